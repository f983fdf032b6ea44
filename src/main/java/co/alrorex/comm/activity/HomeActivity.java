/*
 * Main screen with four tabs, each backed by a fragment. onCreate adds all four hidden in one
 * transaction, then shows the tab named by the FragmentIndex extra. selectTab checks the matching
 * button in both tab rows and shows only that tab's fragment, so fragments keep their state across
 * switches. The back key goes to the help fragment's listener while that tab shows a sub page.
 * Otherwise it asks for a second press to close, and it falls back to the default handling when
 * the API is not open.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import co.alrorex.anxin.R;
import co.alrorex.comm.fragment.HelpPageFragment;
import co.alrorex.comm.fragment.MoreFragment;
import co.alrorex.comm.fragment.PersonalIndividualFrament;
import co.alrorex.comm.fragment.TbHomePageFragment;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;

/**
 * 旧版首页: 首页, 个人中心, 帮助, 更多四个标签, 与 HomeCreditCycleActivity 一样把四个 Fragment 一次加好, 切换时只显示隐藏.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    public static final String FRAGMENT_INDEX = "FragmentIndex";
    /**
     * Static and set by launch before the screen starts, so it outlives this screen and is shared
     * by every instance.
     */
    public static boolean login = false;

    public interface OnBackpressedListener {
        public void onKeyDown();
    }

    /**
     * Set by the help fragment; while it is null, back on a help sub page does nothing but is
     * still consumed.
     */
    OnBackpressedListener onBackpressed;

    public void setOnBackpressed(OnBackpressedListener onBackpressed) {
        this.onBackpressed = onBackpressed;
    }

    /**
     * These arrays are parallel by tab position: index i names tab i's clickable layout, top
     * button and bottom button, and fragments[i] follows the same order.
     */
    private static final int[] TAB_LAYOUTS = {R.id.btn_home_layout, R.id.btn_usercenter_layout, R.id.btn_help_layout, R.id.btn_more_layout};
    private static final int[] TABS = {R.id.btn_home, R.id.btn_usercenter, R.id.btn_help, R.id.btn_more};
    private static final int[] LOW_TABS = {R.id.low_ll_bt1, R.id.low_ll_bt2, R.id.low_ll_bt3, R.id.low_ll_bt4};

    private Fragment[] fragments;
    private HelpPageFragment helpFragment;
    private Fragment mCurrentFragment;

    public static void launch(Context context, boolean login) {
        HomeActivity.login = login;
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP closes the screens above an existing HomeActivity in the task when it is
        // returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        helpFragment = new HelpPageFragment();
        fragments = new Fragment[]{new TbHomePageFragment(), new PersonalIndividualFrament(), helpFragment, new MoreFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Every fragment is added hidden, so only selectTab decides which one shows.
            transaction.add(R.id.fragment, fragment);
            transaction.hide(fragment);
        }
        transaction.commit();
        for (int id : TAB_LAYOUTS) {
            findViewById(id).setOnClickListener(this);
        }
        int index = getIntent().getIntExtra(FRAGMENT_INDEX, 0);
        // An index outside 0 to 3 falls back to the first tab.
        selectTab(index >= 0 && index < fragments.length ? index : 0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_LAYOUTS.length; i++) {
            if (view.getId() == TAB_LAYOUTS[i]) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < TABS.length; i++) {
            ((RadioButton) findViewById(TABS[i])).setChecked(i == index);
            ((RadioButton) findViewById(LOW_TABS[i])).setChecked(i == index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        // Hiding all fragments and then showing one keeps exactly one visible; the current
        // fragment is remembered for the back key.
        transaction.show(fragments[index]);
        transaction.commit();
        mCurrentFragment = fragments[index];
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true, so the help sub page branch consumes the key whether or not a listener
        // is set.
        boolean consumed = true;
        if (AlrorexApiFactory.isApiOpen()) {
            // 帮助页在子页面时, 返回键交给帮助页的网页后退
            if (mCurrentFragment == helpFragment && !helpFragment.isOriginPage()) {
                if (onBackpressed != null)
                    onBackpressed.onKeyDown();
            } else {
                consumed = doubleBackKeyDownThenExit(keyCode, event);
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
