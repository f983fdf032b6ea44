/*
 * Personal center tab page: it inflates its layout and sets the header title, and it keeps the
 * base page's refresh hooks.
 */
package co.alrorex.comm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 个人中心标签页.
 */
public class PersonalIndividualFrament extends BasePageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_personal_individual_center, null);
        ((TextView) view.findViewById(R.id.head_center_title)).setText("个人中心");
        return view;
    }

    /**
     * Left empty, so resuming or showing this page reloads nothing.
     */
    @Override
    protected void refreshView() {
    }
}
