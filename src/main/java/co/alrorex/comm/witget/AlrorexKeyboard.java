/*
 * Number pad view that inflates its key layout into itself and wires every tagged view as a key. A
 * click parses the key's tag into an int and forwards it, with the key's label text, to the
 * registered listener. showKeyboard and hideKeyboard only toggle visibility.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * Number pad of the security code screens. Each key of layout_alrorex_keyboard carries its value
 * as tag: 1-9 the digits, 10 the zero, 11 delete.
 */
public class AlrorexKeyboard extends LinearLayout implements View.OnClickListener {

	public interface OnKeyboardClickListener {
		void keyClick(int value, String text);
	}

	private OnKeyboardClickListener keyboardClickListener;

	public AlrorexKeyboard(Context context) {
		this(context, null);
	}

	public AlrorexKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.layout_alrorex_keyboard, this, true);
		bindKeys(this);
	}

	/**
	 * Walks the tree depth first. A tagged view becomes a key and is not searched inside; untagged
	 * groups are searched further.
	 */
	private void bindKeys(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getTag() != null)
				child.setOnClickListener(this);
			else if (child instanceof ViewGroup)
				bindKeys((ViewGroup) child);
		}
	}

	public void setKeyboardClickListener(OnKeyboardClickListener listener) {
		this.keyboardClickListener = listener;
	}

	public void showKeyboard() {
		setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The tag must parse as an integer and the key must be a TextView, otherwise parseInt or
		// the cast throws.
		if (keyboardClickListener != null)
			keyboardClickListener.keyClick(Integer.parseInt(v.getTag().toString()),
					((TextView) v).getText().toString());
	}
}
