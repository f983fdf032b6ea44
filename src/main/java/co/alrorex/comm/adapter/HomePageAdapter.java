package co.alrorex.comm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.ListItem;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表：type 0 的项为借款申请，其余为推广横幅。点击交给 OnViewClickListener
 */
public class HomePageAdapter extends BaseAdapter {

	public interface OnViewClickListener {
		void onClick(View view, ViewGroup parent, ListItem item);
	}

	private static final int TYPE_LOAN = 0;

	private Context context;
	private List<ListItem> items = new ArrayList<ListItem>();
	private OnViewClickListener onViewClickListener;

	public HomePageAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<ListItem> items) {
		this.items = items == null ? new ArrayList<ListItem>() : items;
	}

	public void refresh(List<ListItem> items) {
		setItems(items);
		notifyDataSetChanged();
	}

	public void setOnViewClickListener(OnViewClickListener listener) {
		onViewClickListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType() == TYPE_LOAN ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final ListItem item = items.get(position);
		View clickView;
		if (getItemViewType(position) == 0) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.home_page_loan_item, parent, false);
			}
			LoanApplication loan = (LoanApplication) item.getItem();
			((TextView) convertView.findViewById(R.id.tv_fg_home_amount)).setText("￥" + loan.getAmount());
			((TextView) convertView.findViewById(R.id.tv_fg_home_tenor)).setText(DateUtil.getTenor(loan.getApplied_tenor()));
			((TextView) convertView.findViewById(R.id.tv_fg_home_state)).setText(stateText(loan.getState()));
			clickView = convertView.findViewById(R.id.rl_fg_home_borrows);
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.home_listview_item, parent, false);
			}
			final ImageView banner = (ImageView) convertView.findViewById(R.id.iv_fg_home_banner);
			Promotion promotion = (Promotion) item.getItem();
			banner.setTag(promotion.getImage());
			AlrorexApi.showDocument(promotion.getImage(), new IImageProcessor() {
				@Override
				public void success(Bitmap bitmap) {
					// 行可能已被复用给另一个横幅
					if (item.getItem() instanceof Promotion
							&& ((Promotion) item.getItem()).getImage().equals(banner.getTag())) {
						banner.setImageBitmap(bitmap);
					}
				}

				@Override
				public void error() {
				}
			});
			clickView = banner;
		}
		clickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onViewClickListener != null) {
					onViewClickListener.onClick(v, parent, item);
				}
			}
		});
		return convertView;
	}

	private String stateText(String state) {
		int resId;
		if ("aip".equals(state)) {
			resId = R.string.process_state_aip;
		} else if ("rejected".equals(state)) {
			resId = R.string.process_state_rejected;
		} else if ("push_backed".equals(state)) {
			resId = R.string.process_state_push_backed;
		} else if ("disbursed".equals(state)) {
			resId = R.string.process_state_disbursed;
		} else {
			resId = R.string.process_state_applied;
		}
		return context.getString(resId);
	}
}
