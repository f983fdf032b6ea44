/*
 * TextView subclass that adds nothing; its two constructors only forward to TextView.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 点击选择内容的文本框（如省市区），其操作按 id 名记录
 */
public class TextTextView extends TextView {

	public TextTextView(Context context) {
		super(context);
	}

	public TextTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
