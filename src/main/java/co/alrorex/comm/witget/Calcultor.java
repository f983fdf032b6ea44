package co.alrorex.comm.witget;

import android.app.Dialog;
import android.content.Context;

/**
 * 计算器弹窗 (HomeCreditCycleActivity 只声明了它的字段).
 */
public class Calcultor extends Dialog {

    public Calcultor(Context context) {
        super(context);
    }
}
