/*
 * Holds the context and listener that every cell dialog needs; subclasses build and show the
 * dialog in showDialog and report through the listener. The listener is fixed at construction,
 * while the context can be replaced later.
 */
package co.alrorex.creditcycle.welabform.cell.dialog;

import android.content.Context;

import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;

/**
 * 表单单元格弹出的对话框的基类。
 */
public abstract class BaseCellFormDialog {
    protected Context context;
    protected OnDialogInterfaceLisenter dialogListener;

    public BaseCellFormDialog(Context context, OnDialogInterfaceLisenter dialogListener) {
        this.context = context;
        this.dialogListener = dialogListener;
    }

    public abstract void showDialog();

    public void setContext(Context context) {
        this.context = context;
    }
}
