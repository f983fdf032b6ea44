package co.alrorex.comm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.activity.AxWebViewActivity;
import co.alrorex.comm.activity.MessageActivity;
import co.alrorex.comm.activity.WebviewActivity;
import co.alrorex.comm.activity.XydWebviewActivity;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.presenter.HomePgfmUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.config.ProductEnum;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.creditcycle.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class TbHomePageFragment extends BasePageFragment implements View.OnClickListener,
        BannerLayout.OnBannerItemClickListener {

    private LinearLayout tb_entry_layout;
    private LinearLayout wld_entry_layout;

    private TextView title;
    private View fragmentView;

    private BannerLayout bannerLayout;

    private AppApplication appApplication;
    /**
     * WLD applies only until onCreate replaces it with the product read from R.string.app_product.
     */
    private ProductEnum productEnum = ProductEnum.WLD;

    private ImageView iv_home_message;
    private ImageView iv_home_message_point;
    private RelativeLayout rl_home_message;
    private int unreadMessageCount;

    private List<Promotion> promotionList;

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onStart() {
        // The banner is re-requested on every onStart, so returning to this page reloads the
        // promotions.
        updateBannerData(getActivity());
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The badge is first drawn from the last known count, which is 0 on first creation, and
        // redrawn when the unread-count request answers. The views must already exist from
        // onCreateView.
        setMsgStatus();
        updateMsgStatus(getActivity());
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appApplication = (AppApplication) getActivity().getApplication();
        productEnum = ProductEnum.getProduct(getString(R.string.app_product));
        promotionList = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.tb_homepage, null);
        initView(fragmentView);
        return fragmentView;
    }

    private void initView(View fragmentView) {
        title = (TextView) fragmentView.findViewById(R.id.title);
        tb_entry_layout = (LinearLayout) fragmentView.findViewById(R.id.tb_entry_layout);
        tb_entry_layout.setOnClickListener(this);
        wld_entry_layout = (LinearLayout) fragmentView.findViewById(R.id.wld_entry_layout);
        wld_entry_layout.setOnClickListener(this);

        bannerLayout = (BannerLayout) fragmentView.findViewById(R.id.bannerLayout);
        bannerLayout.setOnBannerItemClickListener(this);

        iv_home_message = (ImageView) fragmentView.findViewById(R.id.iv_home_message);
        iv_home_message.setOnClickListener(this);
        iv_home_message_point = (ImageView) fragmentView.findViewById(R.id.iv_home_message_point);
        iv_home_message_point.setOnClickListener(this);

        rl_home_message = (RelativeLayout) fragmentView.findViewById(R.id.rl_home_message);
        rl_home_message.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 消息
        case R.id.rl_home_message:
        case R.id.iv_home_message:
        case R.id.iv_home_message_point:
            Intent intentMsg = new Intent(v.getContext(), MessageActivity.class);
            startActivity(intentMsg);
            break;

        // 添呗入口
        case R.id.tb_entry_layout:
            Intent intentTb = getProductWebViewIntent();
            // The link is the environment host from getH5Host() followed by the product's entry
            // suffix.
            intentTb.putExtra("webLink", getH5Host() + getString(R.string.TB_entry_suffix));
            intentTb.putExtra("webTitle", getString(R.string.TB_Title_des0));
            startActivity(intentTb);
            break;

        // 我来贷入口
        case R.id.wld_entry_layout:
            Intent intentWLD = new Intent(getActivity(), WebviewActivity.class);
            intentWLD.putExtra("webLink", getH5Host() + getString(R.string.WLD_entry_suffix));
            intentWLD.putExtra("webTitle", getString(R.string.WLD_Title_des0));
            startActivity(intentWLD);

            break;
        default:
            break;
        }
    }

    /**
     * Picks the web activity for the current product. Any product value not listed leaves the
     * intent null.
     */
    private Intent getProductWebViewIntent() {
        Intent intent = null;
        switch (productEnum) {
        case WLD:
            intent = new Intent(getActivity(), WebviewActivity.class);
            break;
        case AX:
            intent = new Intent(getActivity(), AxWebViewActivity.class);
            break;
        case ULE:
            intent = new Intent(getActivity(), WebviewActivity.class);
            break;
        case XYD:
            intent = new Intent(getActivity(), XydWebviewActivity.class);
            break;

        default:
            break;
        }

        return intent;
    }

    @Override
    protected void refreshView() {

    }

    @Override
    public void onItemClick(int index) {
        // index is used directly as a position in promotionList, so banner items must follow the
        // order of that list. An empty list ignores the click.
        if (null != promotionList && promotionList.size() > 0) {
            Promotion promotion = promotionList.get(index);
            Intent intent = getProductWebViewIntent();
            intent.putExtra("webLink", promotion.getUrl());
            // The title is left empty for promotion pages.
            intent.putExtra("webTitle", "");
            startActivity(intent);
        }
    }

    /**
     * 查询未读消息数量
     */
    private void updateMsgStatus(Context context) {
        AlrorexApi.unreadMessageCount(new JSONObjectProcessor(context) {
            @Override
            public void success(JSONObject json) throws Exception {
                try {
                    // If "count" is missing or not an int, the previous count is kept and the
                    // badge is redrawn from it.
                    unreadMessageCount = json.getInt("count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setMsgStatus();
            }
        });
    }

    /**
     * 判断是否有未读消息
     */
    private void setMsgStatus() {
        if (unreadMessageCount > 0) {
            iv_home_message_point.setVisibility(View.VISIBLE);
        } else {
            iv_home_message_point.setVisibility(View.INVISIBLE);
        }
    }

    private void updateBannerData(Context context) {
        // Errors are ignored, so the banner keeps whatever list it last showed.
        AlrorexApi.getPromotionInfo(new JSONArrayProcessor(null, null, context) {
            @Override
            public void error(int state, JSONObject json) throws Exception {

            }

            @Override
            public void success(JSONArray json) throws Exception {
                if (null != json) {
                    // The list is cleared on any non-null response. An empty array therefore
                    // clears the banner, since setBannerData still runs.
                    promotionList.clear();
                    // 只取第一组推广数据
                    if (json.length() > 0) {
                        JSONObject object = json.getJSONObject(0);
                        // The key is the name of the enum constant HomePgfmUtils.KeyVaule.values,
                        // so renaming that constant changes the JSON field that is read.
                        JSONArray array = object.getJSONArray(HomePgfmUtils.KeyVaule.values.name());

                        List<Promotion> list = FastJsonTools.getObjectList(array.toString(),
                                Promotion.class);
                        if (null != list && list.size() > 0) {
                            promotionList.addAll(list);
                        }
                    }
                    setBannerData();
                }
            }
        });
    }

    private void setBannerData() {
        bannerLayout.setViewUrls(promotionList);
    }

    private String getH5Host() {
        String host;
        // The release flag alone chooses between the production and test H5 hosts.
        if (EnvManager.getInstance().isRelease()) {
            host = getString(R.string.tbHomePageH5Host_Production);
        } else {
            host = getString(R.string.tbHomePageH5Host_Test);
        }
        return host;
    }
}
