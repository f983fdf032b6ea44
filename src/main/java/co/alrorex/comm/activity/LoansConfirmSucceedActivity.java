/*
 * Shows the screen that follows a confirmed loan submission, with a list that can hold promotion
 * banners. launch() passes an optional LoanApplication as a serializable extra, and init() reads
 * it back. Banners for the withdraw page are added only when the product code starts with
 * "WLD-Shortterm". The header button and the confirm button both report an event and close the
 * screen. Tapping a banner with a non-blank URL opens it in WebviewActivity, and onStart()
 * refreshes the service phone text each time the screen becomes visible.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.adapter.HomePageAdapter;
import co.alrorex.comm.api.bean.ListItem;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.presenter.HomePgfmUtils;
import co.alrorex.comm.reporting.AlrorexReporting;
import co.alrorex.comm.util.SharePreManager;
import co.alrorex.comm.util.StringUtils;
import co.alrorex.comm.witget.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LoansConfirmSucceedActivity extends BaseActivity implements View.OnClickListener, HomePageAdapter.OnViewClickListener {

    private LinearLayout head_center_right;
    private Button btn_seek_ok;
    private TextView serviceTelView;
    private ListView mListView;
    private HomePageAdapter adapter;
    private List<ListItem> items;

    /**
     * When loanApplication is null, no bundle is attached, so the receiving side must handle
     * missing extras.
     */
    public static void launch(Context context, LoanApplication loanApplication) {
        Intent intent = new Intent(context, LoansConfirmSucceedActivity.class);
        if (loanApplication != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PARAMS, loanApplication);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_confirm_succeed);
        init();
    }

    private void init() {

        head_center_right = (LinearLayout) findViewById(R.id.head_center_right);
        head_center_right.setOnClickListener(this);
        btn_seek_ok = (Button) findViewById(R.id.btn_seek_ok);
        btn_seek_ok.setOnClickListener(this);

        // The adapter gets an empty list at once, so the ListView has valid data even when no
        // promotions are added later.
        adapter = new HomePageAdapter(this);
        items = new ArrayList<>();
        adapter.setItems(items);
        adapter.setOnViewClickListener(this);

        mListView = (ListView) findViewById(R.id.fragment_loancomfir_listView);
        mListView.setAdapter(adapter);

        // launch() adds no extras when no loan application is given
        Bundle extras = getIntent().getExtras();
        LoanApplication loanApplication = extras != null ? (LoanApplication) extras.getSerializable(PARAMS) : null;
        // The product is checked before the prefix test, so only loans with a product code can
        // trigger the banners.
        if (loanApplication != null && !StringUtil.isEmpty(loanApplication.getProduct())) {
            if (loanApplication.getProduct().startsWith("WLD-Shortterm")) {
                // The returned list replaces items, and a null result leaves the adapter on the
                // empty list set earlier.
                items = HomePgfmUtils.getInstance().listAddPromotions(Promotion.getBannerPromotions(Promotion.PromotionKey.withdraw_page.name()), items);
                if (items != null) {
                    adapter.setItems(items);
                    adapter.refresh(items);
                }
            }
        }

        // Bound here but filled in onStart(), which runs after onCreate() has finished init().
        serviceTelView = (TextView) findViewById(R.id.textView3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_center_right:
            // Both controls fall through to the same branch: report the confirm action, then close
            // the screen.
            case R.id.btn_seek_ok:
                AlrorexReporting.report(v.getContext(), "new_submit_confirm_action", "old_submit_confirm_action");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyDownThenDoNothing(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The number is read from shared preferences with "" as the default and reformatted with
        // "-" as separator, so an updated value appears whenever the activity restarts.
        serviceTelView.setText(StringUtils.splitServerTell(SharePreManager.getServiceTell(this, ""), "-"));
    }

    @Override
    public void onClick(View view, ViewGroup parent, ListItem item) {
        // The cast relies on every list row wrapping a Promotion object.
        Promotion promotion = (Promotion) item.getItem();
        // A null or blank URL makes the tap do nothing.
        if (promotion.getUrl() != null && !promotion.getUrl().trim().isEmpty()) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("webLink", promotion.getUrl());
            intent.putExtra("webTitle", promotion.getText());
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
