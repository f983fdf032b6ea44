/*
 * Lets a cell hear its dialog open, confirm with data, or close by back.
 */
package co.alrorex.creditcycle.welabform.cell.Interface;

/**
 * 表单弹框的回调
 */
public interface OnDialogInterfaceLisenter {
    void onSureclick(Object userData);

    void onStartShow();

    void onBackPress();
}
