/*
 * A Fragment that lays a dimmed full-screen overlay over android.R.id.content. A white panel of
 * option buttons, with an optional cancel button, sits at its bottom. Builder writes the titles,
 * listener and touch-outside flag directly onto one ActionSheet, and its show adds the fragment.
 * Every way out goes through dismiss, which removes the fragment and reports to the listener. The
 * dismissed flag lets show and dismiss act once each per showing.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 从屏幕底部弹出的选项菜单（iOS 风格）：若干选项按钮和一个取消按钮，盖在 Activity 的内容之上。
 */
public class ActionSheet extends Fragment {

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    private static final String TAG = "ActionSheet";

    private String cancelButtonTitle;
    private String[] otherButtonTitles = new String[0];
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    private FragmentManager fragmentManager;
    /**
     * Starts true so the first show goes through. show and dismiss flip it so that repeated calls
     * are ignored.
     */
    private boolean dismissed = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public void show() {
        if (!dismissed) {
            return;
        }
        dismissed = false;
        // Here and in dismiss, commitAllowingStateLoss lets the sheet open or close even after the
        // host has saved its state, where commit would throw.
        fragmentManager.beginTransaction().add(android.R.id.content, this, TAG).commitAllowingStateLoss();
    }

    private void dismiss(boolean isCancel) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        if (listener != null) {
            // The listener hears of the dismissal right after the remove is committed. isCancel is
            // true for the cancel button and outside taps, and false after an option.
            listener.onDismiss(this, isCancel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x88000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the dim area close the sheet only when the builder enabled it, and they
                // count as a cancel.
                if (cancelableOnTouchOutside) {
                    dismiss(true);
                }
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // A clickable panel takes its own taps, so touches between the buttons never reach the
        // root's outside-tap handler.
        panel.setClickable(true);
        for (int i = 0; i < otherButtonTitles.length; i++) {
            final int index = i;
            panel.addView(createButton(context, otherButtonTitles[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the option is reported, so onDismiss(false) reaches
                    // the listener before onOtherButtonClick gets the tapped position, e.g. 1 for
                    // the second title.
                    dismiss(false);
                    if (listener != null) {
                        listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                }
            }));
        }
        // With no cancel title, only the option buttons are shown.
        if (cancelButtonTitle != null) {
            panel.addView(createButton(context, cancelButtonTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(true);
                }
            }));
        }
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private Button createButton(Context context, String title, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(title);
        button.setTextColor(0xFF007AFF);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(onClick);
        return button;
    }

    public static class Builder {
        /**
         * Each builder owns one sheet, so calling show on it again returns the same instance,
         * which opens only if it was dismissed.
         */
        private final ActionSheet actionSheet = new ActionSheet();

        /**
         * The context is not kept; only the fragment manager is stored.
         */
        public Builder(Context context, FragmentManager fragmentManager) {
            actionSheet.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            actionSheet.cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            actionSheet.otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            actionSheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            actionSheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            actionSheet.show();
            return actionSheet;
        }
    }
}
