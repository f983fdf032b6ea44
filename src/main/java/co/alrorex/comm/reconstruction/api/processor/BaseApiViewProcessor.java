package co.alrorex.comm.reconstruction.api.processor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;

import org.json.JSONObject;

/**
 * Base of the processors: while a request runs, the control views are disabled, the indicator
 * shows and the title view says it is loading. Failures end in a message dialog.
 */
public abstract class BaseApiViewProcessor implements IApiViewProcessor {

    /** Status handed to error() for a 5xx answer. */
    public static final int SERVER_ERROR = 500;

    private Context context;
    private View[] controlViews;
    private View indicator;
    private TextView titleView;
    private CharSequence title;

    public BaseApiViewProcessor(Context context) {
        this.context = context;
    }

    /** The envelope of a failed answer, with its status (-1: no connection). */
    public abstract void error(int errorCode, JSONObject resultInfo) throws Exception;

    public void setControlViews(View... controlViews) {
        this.controlViews = controlViews;
    }

    public void setIndicator(View indicator) {
        this.indicator = indicator;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void beginToReceive() {
        setControlViewsEnabled(false);
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
        if (titleView != null) {
            title = titleView.getText();
            titleView.setText("加载中...");
        }
    }

    @Override
    public void endToReceive() {
        setControlViewsEnabled(true);
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    private void setControlViewsEnabled(boolean enabled) {
        if (controlViews != null) {
            for (View view : controlViews) {
                if (view != null) {
                    view.setEnabled(enabled);
                }
            }
        }
    }

    /** The body as a JSON object; a body that is none goes to localError. */
    @Override
    public void doError(int status, String json) throws Exception {
        JSONObject resultInfo;
        try {
            resultInfo = new JSONObject(json);
        } catch (Exception e) {
            localError();
            return;
        }
        error(status, resultInfo);
    }

    /** A 5xx answer: by default a failure like any other, with a message of its own. */
    @Override
    public void serverError() {
        try {
            error(SERVER_ERROR, new JSONObject().put("status", SERVER_ERROR).put("message", "服务器繁忙，请稍后再试"));
        } catch (Exception e) {
            e.printStackTrace();
            localError();
        }
    }

    @Override
    public void localError() {
        showMessageDialog("数据异常，请稍后再试");
    }

    /** A dialog with the message over a running activity, otherwise a toast. */
    public void showMessageDialog(String message) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(R.string.Helper_dialog_message_PositiveButton, null).show();
        } else if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
