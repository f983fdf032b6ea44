package co.alrorex.comm.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the tab pages: a page refreshes its data each time it comes into view (resumed while
 * shown, or shown again by its host).
 */
public class BasePageFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            refreshView();
        }
    }

    /** Loads the page's data again; pages override it. */
    protected void refreshView() {
    }
}
