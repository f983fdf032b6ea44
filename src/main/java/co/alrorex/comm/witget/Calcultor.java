/*
 * Bare Dialog subclass; the constructor only passes the context to Dialog.
 */
package co.alrorex.comm.witget;

import android.app.Dialog;
import android.content.Context;

/**
 * 计算器弹窗
 */
public class Calcultor extends Dialog {

    public Calcultor(Context context) {
        super(context);
    }
}
