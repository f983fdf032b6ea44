/*
 * Defines a RadioButton that Android can inflate from XML layouts through the two-argument
 * constructor, which receives the layout's attribute set.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import co.alrorex.anxin.R;

public class AlrorexRadioButton extends RadioButton {

	public AlrorexRadioButton(Context context, AttributeSet attrs) {
		super(context,attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.alrorex_radiobutton);
		a.recycle();
	}
}
