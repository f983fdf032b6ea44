/*
 * Row of six equal-width boxes that shows one dot per entered character of a code kept in a
 * StringBuilder. A number pad feeds it through inputString and deleteString, and each change
 * redraws all boxes through update. When the code reaches six characters, the listener gets
 * STATE_COMPLETE with the code. Clicking the row asks the listener to requestFocus.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes of a numeric security code, filled by a number pad: each digit shows as a dot, the
 * sixth one completes the code.
 */
public class SecurityPasswordEditText extends LinearLayout implements View.OnClickListener {

	public interface OnEditTextListener {
		void inputComplete(int state, String password);

		void requestFocus();
	}

	public static final int LENGTH = 6;
	public static final int STATE_COMPLETE = 1;

	private final StringBuilder password = new StringBuilder();
	private final TextView[] boxes = new TextView[LENGTH];
	private OnEditTextListener onEditTextListener;

	public SecurityPasswordEditText(Context context) {
		this(context, null);
	}

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < LENGTH; i++) {
			TextView box = new TextView(context);
			box.setGravity(Gravity.CENTER);
			box.setTextColor(Color.BLACK);
			box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			box.setBackgroundColor(Color.WHITE);
			// Zero width with weight 1 splits the row evenly, and the 1px margins let the grey
			// background show through as box borders.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			params.setMargins(1, 1, 1, 1);
			addView(box, params);
			boxes[i] = box;
		}
		setBackgroundColor(Color.LTGRAY);
		setOnClickListener(this);
	}

	public void setOnEditTextListener(OnEditTextListener listener) {
		this.onEditTextListener = listener;
	}

	public void inputString(String text) {
		// Input after completion is ignored. One call may append several characters: five held
		// plus "12" gives seven, which completes and is reported whole, while only six boxes show
		// dots.
		if (text == null || text.isEmpty() || isEditComplete())
			return;
		password.append(text);
		update();
		// The listener fires only on the call that reaches completion, because later calls return
		// early.
		if (isEditComplete() && onEditTextListener != null)
			onEditTextListener.inputComplete(STATE_COMPLETE, password.toString());
	}

	public void deleteString() {
		// Deleting from an empty code does nothing and does not redraw.
		if (password.length() > 0) {
			password.deleteCharAt(password.length() - 1);
			update();
		}
	}

	/**
	 * Clearing redraws the empty boxes but notifies no listener.
	 */
	public void clear() {
		password.setLength(0);
		update();
	}

	public boolean isEditComplete() {
		return password.length() >= LENGTH;
	}

	private void update() {
		for (int i = 0; i < LENGTH; i++)
			boxes[i].setText(i < password.length() ? "●" : "");
	}

	@Override
	public void onClick(View v) {
		if (onEditTextListener != null)
			onEditTextListener.requestFocus();
	}
}
