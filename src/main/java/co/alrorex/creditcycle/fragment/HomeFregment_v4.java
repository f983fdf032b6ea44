/*
 * Drives the home screen's top area, which switches between a first-apply panel and a credit
 * panel. refreshView asks HomeFragmentPresenter for message status, credit status, pending
 * repayments and banner data, and the public init and set methods redraw the top area from the
 * presenter's credit getters. initFirstApplyData shows the apply panel, initAssessing shows the
 * credit panel in its waiting form, and initCreditNormal fills it with total and available credit
 * and a borrow button. The presenter is created in onViewCreated, so refreshView, setMessageStatus
 * and the init methods need the view to exist first.
 */
package co.alrorex.creditcycle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.MessageActivity;
import co.alrorex.comm.fragment.BasePageFragment;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.creditcycle.activiy.MyLoanListSearchActivity_v4;
import co.alrorex.creditcycle.activiy.QuotaActivity;
import co.alrorex.creditcycle.activiy.WithdrawalsActivity_v4;
import co.alrorex.creditcycle.presenter.HomeFragmentPresenter;
import co.alrorex.creditcycle.widget.MyAmountCircleView;

public class HomeFregment_v4 extends BasePageFragment implements View.OnClickListener {

    /**
     * The two top panels; each init method shows one and hides the other, running an animation
     * only when the visibility actually changes.
     */
    private View i_home_top_first_apply;
    private View i_home_top_assess;

    private View rootView;
    /**
     * Created in onViewCreated with this fragment and the root view; null before that.
     */
    private HomeFragmentPresenter homeFragmentPresenter;


    @Override
    protected void refreshView() {
        // Uses the presenter from onViewCreated, so a refresh before the view exists throws
        // NullPointerException.
        homeFragmentPresenter.getMessageStatus();
        homeFragmentPresenter.getUserCreditStatus(getActivity());
        homeFragmentPresenter.getWaitForPay();
        homeFragmentPresenter.loadBannerInfo();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater applies no layout params from the XML root;
        // the root is kept for the findViewById calls in later methods.
        rootView = inflater.inflate(R.layout.fragment_home_v4, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        i_home_top_first_apply = rootView.findViewById(R.id.i_home_top_first_apply);
        i_home_top_assess = rootView.findViewById(R.id.i_home_top_assess);
        //消息按钮
        RelativeLayout rl_home_message = (RelativeLayout) rootView.findViewById(R.id.rl_home_message);
        rl_home_message.setOnClickListener(this);
        // The presenter must exist before setMessageStatus, which reads its current credit;
        // passing 0 starts the screen with the unread dot hidden.
        homeFragmentPresenter = new HomeFragmentPresenter(this, rootView);
        setMessageStatus(0);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //初始化首次申请数据显示
    public void initFirstApplyData() {
        // The visibility checks make repeat calls harmless: the slide-in and slide-out animations
        // play only on a real change of panel.
        if (i_home_top_first_apply.getVisibility() == View.GONE) {
            i_home_top_first_apply.setVisibility(View.VISIBLE);
            i_home_top_first_apply.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_page_top_in));
        }
        if (i_home_top_assess.getVisibility() == View.VISIBLE) {
            i_home_top_assess.setVisibility(View.GONE);
            i_home_top_assess.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_page_buttom_out));
        }
        TextView tv_first_apply_max_amount = (TextView) rootView.findViewById(R.id.tv_first_apply_max_amount);

        // Appending "" turns the presenter's maximum credit into text.
        tv_first_apply_max_amount.setText(homeFragmentPresenter.getMaxCredit() + "");
        RelativeLayout rl_home_first_apply_alive = (RelativeLayout) rootView.findViewById(R.id.rl_home_first_apply_alive);
        // A new listener is set on each call and replaces the previous one rather than adding to
        // it.
        rl_home_first_apply_alive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCredit();
            }
        });
    }

    //初始化评估数据显示
    public void initAssessing() {
        if (i_home_top_first_apply.getVisibility() == View.VISIBLE) {
            i_home_top_first_apply.setVisibility(View.GONE);
            i_home_top_first_apply.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_page_buttom_out));
        }

        if (i_home_top_assess.getVisibility() == View.GONE) {
            i_home_top_assess.setVisibility(View.VISIBLE);
            i_home_top_assess.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_page_top_in));
        }


        //七天内待还款
        RelativeLayout rl_home_assess_wait_repay = (RelativeLayout) rootView.findViewById(R.id.rl_home_assess_wait_repay);
        // A current credit of 0 hides the repayment row; any other value shows it and makes it
        // open the loan list through onClick.
        if (homeFragmentPresenter.getCurrentCredit() == 0) {
            rl_home_assess_wait_repay.setVisibility(View.GONE);
        } else {
            rl_home_assess_wait_repay.setVisibility(View.VISIBLE);
            rl_home_assess_wait_repay.setOnClickListener(this);
        }

        //评估描述
        TextView tv_home_assess_pingguzhong = (TextView) rootView.findViewById(R.id.tv_home_assess_pingguzhong);
        if (tv_home_assess_pingguzhong.getVisibility() == View.GONE) {
            tv_home_assess_pingguzhong.setVisibility(View.VISIBLE);
        }

        //可用额度
        LinearLayout ll_home_assess_can_use = (LinearLayout) rootView.findViewById(R.id.ll_home_assess_can_use);
        if (ll_home_assess_can_use.getVisibility() == View.VISIBLE) {
            ll_home_assess_can_use.setVisibility(View.GONE);
        }
        //总额度
        LinearLayout ll_home_assess_total = (LinearLayout) rootView.findViewById(R.id.ll_home_assess_total);
        if (ll_home_assess_total.getVisibility() == View.VISIBLE) {
            ll_home_assess_total.setVisibility(View.GONE);
        }
        //评估按钮
        TextView tv_home_assess_pinggu_btn = (TextView) rootView.findViewById(R.id.tv_home_assess_pinggu_btn);
        // The button gets the gray waiting text and background but no listener here, so one set by
        // an earlier initCreditNormal stays attached.
        tv_home_assess_pinggu_btn.setText("额度评估中");
        tv_home_assess_pinggu_btn.setTextColor(getResources().getColor(R.color.text_home_asses_wait_gray));
        tv_home_assess_pinggu_btn.setBackground(getResources().getDrawable(R.drawable.bg_home_assess_pinggu));
    }


    public void initCreditNormal() {
        if (i_home_top_first_apply.getVisibility() == View.VISIBLE) {
            i_home_top_first_apply.setVisibility(View.GONE);
            i_home_top_first_apply.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_page_buttom_out));
        }

        if (i_home_top_assess.getVisibility() == View.GONE) {
            i_home_top_assess.setVisibility(View.VISIBLE);
            i_home_top_assess.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_page_top_in));
        }


        // Unlike initAssessing, this shows the repayment row and makes it clickable whatever the
        // credit.
        rootView.findViewById(R.id.rl_home_assess_wait_repay).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rl_home_assess_wait_repay).setOnClickListener(this);
        //评估描述
        TextView tv_home_assess_pingguzhong = (TextView) rootView.findViewById(R.id.tv_home_assess_pingguzhong);
        if (tv_home_assess_pingguzhong.getVisibility() == View.VISIBLE) {
            tv_home_assess_pingguzhong.setVisibility(View.GONE);
        }
        //可用额度
        LinearLayout ll_home_assess_can_use = (LinearLayout) rootView.findViewById(R.id.ll_home_assess_can_use);
        if (ll_home_assess_can_use.getVisibility() == View.GONE) {
            ll_home_assess_can_use.setVisibility(View.VISIBLE);
        }
        TextView tv_home_assess_can_use = (TextView) rootView.findViewById(R.id.tv_home_assess_can_use);
        tv_home_assess_can_use.setText("" + homeFragmentPresenter.getAvailableCredit());
        //总额度
        LinearLayout ll_home_assess_total = (LinearLayout) rootView.findViewById(R.id.ll_home_assess_total);
        if (ll_home_assess_total.getVisibility() == View.GONE) {
            ll_home_assess_total.setVisibility(View.VISIBLE);
        }
        //我要提额
        TextView tv_home_assess_up = (TextView) rootView.findViewById(R.id.tv_home_assess_up);
        // Used credit is total minus available. Example: 5000 total and 3000 available gives 2000,
        // so the raise-limit link shows; 5000 and 5000 gives 0 and hides it.
        if (homeFragmentPresenter.getCurrentCredit() - homeFragmentPresenter.getAvailableCredit() > 0) {
            if (tv_home_assess_up.getVisibility() == View.GONE) {
                tv_home_assess_up.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_home_assess_up.getVisibility() == View.VISIBLE) {
                tv_home_assess_up.setVisibility(View.GONE);
            }
        }
        tv_home_assess_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCredit();
            }
        });
        //总额度
        final TextView tv_home_assess_total_use = (TextView) rootView.findViewById(R.id.tv_home_assess_total_use);
        tv_home_assess_total_use.setText(homeFragmentPresenter.getCurrentCredit() + "元");

        //评估按钮
        final TextView tv_home_assess_pinggu_btn = (TextView) rootView.findViewById(R.id.tv_home_assess_pinggu_btn);
        tv_home_assess_pinggu_btn.setText("借钱");
        tv_home_assess_pinggu_btn.setTextColor(getResources().getColor(R.color.text_home_asses_wait_red));
        tv_home_assess_pinggu_btn.setBackground(getResources().getDrawable(R.drawable.bg_home_assess_jieqian));
        tv_home_assess_pinggu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The available credit goes through its text form into a Float, so 3000 arrives as
                // 3000.0f.
                WithdrawalsActivity_v4.launch(getActivity(),Float.valueOf(homeFragmentPresenter.getAvailableCredit()+""));
            }
        });
        //总额度大于0
        if (homeFragmentPresenter.getCurrentCredit() > 0) {
            final MyAmountCircleView myAmountCircleView = (MyAmountCircleView) rootView.findViewById(R.id.mc_home_asses_bg_circle);
            // The amounts are set after layout so the circle has its size. The listener removes
            // itself once it has applied them, so refreshes do not pile listeners up.
            myAmountCircleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    myAmountCircleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    myAmountCircleView.setAmountData(homeFragmentPresenter.getCurrentCredit(), homeFragmentPresenter.getAvailableCredit());
                    myAmountCircleView.invalidate();
                }
            });
        } else {
            // With no credit the amounts read zero and the button becomes a reapply button. Its
            // listener is set after the borrow listener above and replaces it, so a tap applies
            // for credit instead of opening withdrawal.
            tv_home_assess_total_use.setText("0.00元");
            tv_home_assess_can_use.setText("0.00");
            tv_home_assess_pinggu_btn.setText("再次申请额度");
            if (tv_home_assess_up.getVisibility() == View.VISIBLE) {
                tv_home_assess_up.setVisibility(View.GONE);
            }
            tv_home_assess_pinggu_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyCredit();
                }
            });
        }
    }

    public void setMessageStatus(int status) {
        ImageButton ib_home_message_bg = (ImageButton) rootView.findViewById(R.id.ib_home_message_bg);
        ImageView iv_home_message_unread = (ImageView) rootView.findViewById(R.id.iv_home_message_unread);
        //当前额度为空时显示红色，否则显示白色
        if (homeFragmentPresenter.getCurrentCredit() == null) {
            //红色
            ib_home_message_bg.setBackground(getResources().getDrawable(R.drawable.icon_home_page_message_red));
            iv_home_message_unread.setImageDrawable(getResources().getDrawable(R.drawable.shape_home_message_unread_red));
        } else {
            //白色
            ib_home_message_bg.setBackground(getResources().getDrawable(R.drawable.icon_home_page_message_white));
            iv_home_message_unread.setImageDrawable(getResources().getDrawable(R.drawable.shape_home_message_unread_white));
        }

        // Any positive count shows the unread dot; 0 or less hides it.
        if (status > 0) {
            if (iv_home_message_unread.getVisibility() == View.GONE) {
                iv_home_message_unread.setVisibility(View.VISIBLE);
            }
        } else {
            iv_home_message_unread.setVisibility(View.GONE);
        }
    }


    public void set7DayRepay(int wait_repay_count) {
        TextView tv_home_assess_wait_repay = (TextView) rootView.findViewById(R.id.tv_home_assess_wait_repay);
        // Example: 3 gives "3笔还款" in red; 0 or a negative count both give "0笔还款" in gray.
        if (wait_repay_count > 0) {
            tv_home_assess_wait_repay.setText(wait_repay_count + "笔还款");
            tv_home_assess_wait_repay.setTextColor(getResources().getColor(R.color.text_home_asses_wait_red));
        } else {
            tv_home_assess_wait_repay.setText("0笔还款");
            tv_home_assess_wait_repay.setTextColor(getResources().getColor(R.color.text_home_asses_wait_gray));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_home_assess_wait_repay:
                Intent allIntent = new Intent(getActivity(), MyLoanListSearchActivity_v4.class);
                startActivity(allIntent);
                // Applies the slide animation pair to the opening of the loan list.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rl_home_message:
                Intent intent = new Intent(view.getContext(), MessageActivity.class);
                view.getContext().startActivity(intent);
                break;
        }
    }


    private void applyCredit() {
        // The profile address is the current environment's node host followed by /wld/profiles.
        QuotaActivity.launch(getActivity(), EnvManager.getInstance().getEnvBean().getNode_host() + "/wld/profiles");
    }
}
