/*
 * Base for form screens: onCreate sets the shared form layout, builds a FormDefine from the
 * subclass's file path and an empty FormData, then calls initData and then initView.
 */
package co.alrorex.creditcycle.activiy;

import android.os.Bundle;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;

/**
 * 用于认证类Activity的基础类。
 */
public abstract class AuthActivity extends BaseActivity {
    protected FormDefine formDefine;
    protected FormData formData;
    /**
     * Not assigned here; a subclass creates the adapter, usually in initView.
     */
    protected FormAdapter formAdapter;

    //生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_alrorex_form);
		initFormDefine();
		// Created before both hooks run, so initData can fill it and initView can pass it to an
		// adapter.
		formData = new FormData();
		initData();
		initView();
	}

    /*abstract methods*/
    protected abstract String getFormDefineFilePath();
    /**
     * 初始化Data
     */
    protected abstract void initData();
    /**
     * 初始化界面
     */
    protected abstract void initView();
    /*abstract methods over*/

    protected void initFormDefine() {
        formDefine = new FormDefine(this, getFormDefineFilePath());
    }
}
