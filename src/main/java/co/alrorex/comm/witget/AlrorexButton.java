/*
 * Plain Button subclass that adds no behaviour; both constructors only pass through to Button.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 流程页面的按钮
 */
public class AlrorexButton extends Button {

	public AlrorexButton(Context context) {
		super(context);
	}

	public AlrorexButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
