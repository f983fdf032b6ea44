/*
 * A LinearLayout that adds one styled TextView for each push-back reason found in the hosting
 * Activity's "reason" intent extra. Nothing is added when the context is not an Activity, or when
 * the extra is missing or is not a PushBackReasonBean.
 */
package co.alrorex.comm.witget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.PushBackReasonBean;

import java.util.List;

public class PushBackReasonTitle extends LinearLayout {
    public PushBackReasonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        if(context instanceof Activity) {
            Object obj = ((Activity)context).getIntent().getSerializableExtra("reason");
            if(obj != null && obj instanceof PushBackReasonBean) {
                PushBackReasonBean reason = (PushBackReasonBean)obj;
                List<LoanApplication.PushBackServerReasonBean> reasons = reason.getReasons();
                for(LoanApplication.PushBackServerReasonBean r : reasons) {
                    TextView text = new TextView(context);
                    text.setBackgroundColor(getResources().getColor(R.color.push_back_background));
                    // Padding is 32dp on the sides and 10dp top and bottom. The text size turns
                    // 14dp into pixels and back into sp: at density and scaledDensity 1.5, 14
                    // becomes 21px and then 14sp.
                    text.setPadding(dip2px(context, 32), dip2px(context, 10), dip2px(context, 32), dip2px(context, 10));
                    text.setTextColor(getResources().getColor(R.color.push_back_title));
                    text.setText(r.getDescription());
                    text.setTextSize(px2sp(context, dip2px(context, 14)));
                    addView(text);
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 14dp at density 1.5 gives 21.5,
     * so 21px.
     */
    public static int dip2px(Context context, float dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The inverse for font sizes, dividing by scaledDensity and rounding the same way: 21px at 1.5
     * gives 14.5, so 14.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
