/*
 * Hosts the credit auth pages and hands most of the work to CreditInfoPresenter. onCreate builds
 * the views, then the presenter loads the person info and the auth status. The presenter reports
 * back through the ICreditInfoActivity methods: the loaded pages, which page opens first, whether
 * the button is enabled, and when to move on. The button saves through the presenter. toNextPage
 * then either leaves through next or asks for the required auths, and in process mode next opens
 * the submit screen with the same extras before closing.
 */
package co.alrorex.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.iview.ICreditInfoActivity;
import co.alrorex.comm.presenter.CreditInfoPresenter;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.process.BaseProcessActivity;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.util.Helper;

import java.util.List;

/**
 * Credit info: the auth pages (CreditInfoPresenter), opened on the first page not complete or on
 * the "PageIndex" extra. As a step of the application process (PROCESS_MODE) it goes on to
 * submitting; otherwise it just closes once every page is complete.
 */
public class CreditInfoActivity extends BaseActivity implements ICreditInfoActivity {

	public static final String PAGE_INDEX = "PageIndex";

	protected LinearLayout content_title;
	protected Button btn_start;
	protected CreditInfoPresenter creditPresenter;
	private TextView titleView;
	private List<AuthBean> pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses can change the layout by overriding getContentViewId, but initView still
		// expects content_title, tv_title and btn_start in it.
		setContentView(getContentViewId());
		initView();
		// The presenter is created after initView, so its callbacks find the views ready.
		creditPresenter = new CreditInfoPresenter(this);
		creditPresenter.loadPersonInfoData();
		creditPresenter.loadAuthStatusData();
	}

	@Override
	protected void onDestroy() {
		// The presenter is released before the base class tears the screen down.
		creditPresenter.release();
		super.onDestroy();
	}

	public int getContentViewId() {
		return R.layout.activity_new_credit_info;
	}

	protected void initView() {
		content_title = (LinearLayout) findViewById(R.id.content_title);
		titleView = (TextView) findViewById(R.id.tv_title);
		btn_start = (Button) findViewById(R.id.btn_start);
		// The label follows the mode: 下一步 inside the application process, 保存 otherwise.
		btn_start.setText(isProcess() ? "下一步" : "保存");
		btn_start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_start) {
			save();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the presenter first, whatever its request code.
		creditPresenter.authCallBack(requestCode, resultCode, data);
		if (requestCode == CreditInfoUtils.REQUEST_CODE_WEB_AUTH) {
			// Back from a web auth: its item may be waiting or done now.
			creditPresenter.loadAuthStatusData();
		}
	}

	public void save() {
		creditPresenter.save();
	}

	public void next() {
		if (isProcess()) {
			// All the extras, including the process flag, are passed on to the submit screen.
			AlrorexUtil.pushSubmitApplicationActivity(this, getIntent().getExtras());
		}
		finish();
	}

	@Override
	public boolean isProcess() {
		return getIntent().getBooleanExtra(BaseProcessActivity.PROCESS_MODE, false);
	}

	@Override
	public void showNotCompletePage(int index, ViewPager viewPager) {
		// A PageIndex extra, when present, wins over the first incomplete page the presenter
		// found.
		int page = getIntent().getIntExtra(PAGE_INDEX, index);
		viewPager.setCurrentItem(page);
		// The item is read back from the pager, so the title matches the page actually shown.
		pageSelected(viewPager.getCurrentItem());
	}

	@Override
	public void refreshBtnStart(boolean allComplete) {
		btn_start.setEnabled(allComplete);
	}

	@Override
	public void authStatusLoadFinish(List<AuthBean> list) {
		// Kept only for the page count in the title.
		pages = list;
	}

	@Override
	public void pageSelected(int position) {
		// Before the list arrives, or for a position past its end, the title keeps its current
		// text; with 4 pages, position 0 shows 信用信息 1/4.
		if (pages != null && position < pages.size()) {
			titleView.setText("信用信息 " + (position + 1) + "/" + pages.size());
		}
	}

	@Override
	public void toNextPage(boolean allComplete) {
		if (allComplete) {
			next();
		} else {
			Helper.showToast(this, "请先完成必填的认证");
		}
	}
}
