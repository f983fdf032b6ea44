package co.alrorex.comm.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the tab pages.
 */
public class BasePageFragment extends Fragment {
}
