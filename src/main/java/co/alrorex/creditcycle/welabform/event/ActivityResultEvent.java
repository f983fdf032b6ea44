/*
 * Carries the three arguments of one onActivityResult call as an immutable value; a receiver tells
 * results apart by the request code.
 */
package co.alrorex.creditcycle.welabform.event;

import android.content.Intent;

/**
 * onActivityResult 的结果，由 Activity 转发给表单单元格。
 */
public class ActivityResultEvent {
    private final int requestCode;
    private final int resultCode;
    /**
     * Stored as given; Android passes null here when the result carried no intent.
     */
    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
