/*
 * AutoCompleteTextView subclass with no added behaviour; both constructors pass straight through
 * to the superclass.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 流程页面的自动完成输入框
 */
public class TextAutoCompleteTextView extends AutoCompleteTextView {

	public TextAutoCompleteTextView(Context context) {
		super(context);
	}

	public TextAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
