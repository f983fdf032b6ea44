package co.alrorex.comm.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.FixedTitleWebViewActivity;
import co.alrorex.comm.activity.HelpFagActivity;
import co.alrorex.comm.activity.WebviewActivity;
import co.alrorex.comm.model.UpdateVersionInfoModel;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.EnvEnum;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.Helper;

import org.json.JSONObject;

/**
 * 更多
 */
public class MoreFragment extends BasePageFragment implements View.OnClickListener {
    private View view;
    private LinearLayout logout, newGuideLines, security, versionUpdate,aboutUs;
    private TextView head_center_title;
    private LinearLayout head_center_right;
    private ImageView env_indicator;

    private ImageView ivVersionUpdateDot;
    private TextView tvVersionNumber;

    private ProgressDialog progressDialog;

    /**
     * 创建view，并初始化界面控件，显示内容
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent, so layout params set on the root element are not
        // applied. The lint warning is suppressed for this reason.
        view = inflater.inflate(R.layout.activity_more_fragment, null);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 初始化界面控件
     * */
    private void initView(View view) {
        ivVersionUpdateDot = (ImageView) view.findViewById(R.id.iv_version_update_dot);
        tvVersionNumber = (TextView) view.findViewById(R.id.tv_versoin_number);
        // The version name is shown with a leading "v", for example "v1.2.0".
        tvVersionNumber.setText("v" + EnvManager.getInstance().getAppVersionName());

        head_center_title = (TextView) view.findViewById(R.id.head_center_title);
        head_center_title.setText(R.string.more_character_set);
        head_center_right = (LinearLayout) view.findViewById(R.id.head_center_right);
        head_center_right.setOnClickListener(this);

        // 退出
        logout = (LinearLayout) view.findViewById(R.id.ll_more_log_out);
        logout.setOnClickListener(this);

        // 新手指引
        newGuideLines = (LinearLayout) view.findViewById(R.id.rl_more_new_guidelines);
        newGuideLines.setOnClickListener(this);

        // 安全保障
        security = (LinearLayout) view.findViewById(R.id.rl_more_security);
        security.setOnClickListener(this);
        
        // 关于我们
        aboutUs = (LinearLayout) view.findViewById(R.id.rl_more_about_us);
        aboutUs.setOnClickListener(this);

        // 版本更新
        versionUpdate = (LinearLayout) view.findViewById(R.id.rl_version_update);
        versionUpdate.setOnClickListener(this);

        // 环境标识
        env_indicator = (ImageView) view.findViewById(R.id.env_indicator);

        // 连续点击三次显示渠道
        env_indicator.setOnClickListener(this);
        // Shows the channel after three presses within 600 ms. The window is timed from the first
        // press of a series, because clickTime is only reset when the window has run out. For
        // example, presses at 0, 300 and 550 ms show the toast. Presses at 0, 500 and 700 ms do
        // not: at 700 ms the count restarts at 1 and clickTime becomes 700.
        env_indicator.setOnTouchListener(new View.OnTouchListener() {
            int count = 0;
            long clickTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - clickTime < 600) {
                        count++;
                    } else {
                        count = 1;
                        clickTime = System.currentTimeMillis();
                    }

                    if (count >= 3) {
                        Toast.makeText(getActivity(), EnvManager.getInstance().getChannel(), Toast.LENGTH_SHORT).show();
                        // Both are reset after showing, so a fourth quick press begins a new
                        // series instead of toasting again.
                        count = 0;
                        clickTime = 0;
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // and the env_indicator case in onClick also runs.
                return false;
            }
        });
    }

    /**
     * 控件的点击事件
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.rl_more_security:
            intent = new Intent();
            intent.putExtra("webLink", getString(R.string.url_safety));
            intent.putExtra("webTitle", "安全保障");
            intent.setClass(getActivity(), FixedTitleWebViewActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        case R.id.rl_more_new_guidelines:
            HelpFagActivity.launch(view.getContext());
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        case R.id.rl_more_about_us:
            intent = new Intent();
            intent.putExtra("webLink", getResources().getString(R.string.url_about_us));
            intent.putExtra("webTitle", getResources().getString(R.string.more_fg_about_us));
            intent.setClass(getActivity(), WebviewActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        case R.id.rl_version_update:
            AlrorexApi.checkUpdateVersion(new JSONObjectProcessor(getActivity()) {
                @Override
                public void success(JSONObject json) throws Exception {
                    UpdateVersionInfoModel model = FastJsonTools.getObject(json.toString(), UpdateVersionInfoModel.class);
                    // A forced update is checked before an optional one. When neither flag is set,
                    // only the newest-version toast is shown.
                    if (model.isNeedFaceUpdate())
                        Helper.showForceUpdateDialog(getActivity(), model.title, model.content, model.url);
                    else if (model.isNeedUpdate())
                        Helper.showUpdateDialog(getActivity(), model.title, model.content, model.url);
                    else
                        Helper.showToast(getActivity(), R.string.newest_version);
                }
            });
            break;
        case R.id.ll_more_log_out:
            logOutConfirm();
            break;
        case R.id.env_indicator:
            String productionServer = EnvEnum.Production.getEnv().getRock2Server();
            StringBuffer buffer = new StringBuffer();
            buffer.append(EnvManager.getInstance().getProduct()).append("\n");
            buffer.append(EnvManager.getInstance().getAppVersionName()).append("\n");
            buffer.append(EnvManager.getInstance().getRock2Server()).append("\n");
            // The details dialog appears only when the current server differs from the production
            // server, so on production a press shows nothing here.
            if (!EnvManager.getInstance().getRock2Server().equals(productionServer)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext())
                        .setTitle(EnvManager.getInstance().getChannel()).setMessage(buffer.toString())
                        .setPositiveButton("OK", null).setCancelable(false);
                builder.show();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 退出登陆对话框
     */
    public void logOutConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setTitle(R.string.alertDialog_logout_confirm_info)
                .setPositiveButton(R.string.alertDialog_popup_logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The progress dialog must be created and shown before logOut(), because
                        // every exit path in logOut() dismisses this field.
                        progressDialog = Helper.getCommonProgressDialog(view.getContext(),"正在退出");
                        progressDialog.show();
                        logOut();
                        // This runs right after the logout request is issued, not when it
                        // completes, so the stored data is cleared whatever the server answers.
                        clearSharedData();

                    }
                });
        builder.setNegativeButton(R.string.alertDialog_popup_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create().show();
    }

    /**
     * 退出登录接口
     */
    public void logOut() {
        AlrorexApi.logout(new JSONObjectProcessor(getActivity()) {
            @Override
            public void error(int state, JSONObject json) throws Exception {
                // The error path also logs out locally, so a failed request still ends the session
                // on the device.
                Helper.logout(getActivity());
                progressDialog.dismiss();
            }

            @Override
            public void success(JSONObject json) {
                Helper.logout(getActivity());
                progressDialog.dismiss();
            }
        });
        //判断api开关，退出
        if (!AlrorexApiFactory.isApiOpen()) {
            progressDialog.dismiss();
            Helper.logout(getActivity());
        }
    }

    /**
     * 获取shared,清空code和一些页面内数据
     */
    private void clearSharedData() {
        // The invite code is overwritten with an empty string rather than
        // removed, so the key stays present.
        SharedPreferences codrShared = getActivity().getSharedPreferences("inviteCode_settings", Context.MODE_PRIVATE);
        if (codrShared != null) {
            SharedPreferences.Editor editor = codrShared.edit();
            editor.putString("code", "");
            editor.commit();
        }
        // Every entry in the HomePage preferences file is cleared, not just selected keys.
        SharedPreferences sp = getActivity().getSharedPreferences("HomePage", Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().clear().commit();
        }
    }

    @Override
    public void refreshView() {
        // Only toggles the update dot here, with no dialog. INVISIBLE keeps the dot's space in the
        // layout, so the row does not shift.
        AlrorexApi.checkUpdateVersion(new JSONObjectProcessor(getActivity()) {
            @Override
            public void success(JSONObject json) throws Exception {
                UpdateVersionInfoModel model = FastJsonTools.getObject(json.toString(), UpdateVersionInfoModel.class);
                if (model.isNeedFaceUpdate() || model.isNeedUpdate()) {
                    ivVersionUpdateDot.setVisibility(View.VISIBLE);
                } else {
                    ivVersionUpdateDot.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
