package co.alrorex.comm.model;

import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.util.userbehavior.CacheModel;
import co.alrorex.comm.util.userbehavior.UserBehaviorOperation;
import co.alrorex.comm.witget.TextEditText;

import java.util.HashMap;

/**
 * 流程表单的输入检查：出错时显示错误文字，并记录用户的编辑行为（开始、空值、正确）
 */
public class CheckAndCollectModel {

	private static final CheckAndCollectModel instance = new CheckAndCollectModel();

	public static CheckAndCollectModel getInstance() {
		return instance;
	}

	/**
	 * 开始编辑：隐藏该输入框的错误文字，记录开始
	 */
	public void sendOnStartStatus(View v, HashMap<Integer, TextView> maps) {
		TextView error = maps.get(v.getId());
		if (error != null) {
			error.setVisibility(View.GONE);
		}
		collect(v, CacheModel.CONTENT_TYPE.start, 0, "");
	}

	/**
	 * 学校名称不能为空，且须是学校列表中的一个（列表为空时不比对）
	 */
	public boolean checkSchollName(String[] schools, TextView view, TextView error) {
		String name = view.getText().toString().trim();
		if (name.length() == 0) {
			showError(error, R.string.efficacy_errouserschool);
			collect(view, CacheModel.CONTENT_TYPE.empty, 1, name);
			return false;
		}
		if (schools != null && schools.length > 0) {
			boolean found = false;
			for (String school : schools) {
				if (name.equals(school)) {
					found = true;
					break;
				}
			}
			if (!found) {
				showError(error, R.string.efficacy_school_not_found);
				collect(view, CacheModel.CONTENT_TYPE.empty, 1, name);
				return false;
			}
		}
		collect(view, CacheModel.CONTENT_TYPE.right, 1, name);
		return true;
	}

	/**
	 * 详细地址不能为空，且不少于 5 个字
	 */
	public boolean checkHomeAddress(TextEditText view, TextView error) {
		String address = view.getText().toString().trim();
		if (address.length() == 0) {
			showError(error, R.string.efficacy_errouser_apply_address);
			collect(view, CacheModel.CONTENT_TYPE.empty, 1, address);
			return false;
		}
		if (address.length() < 5) {
			showError(error, R.string.contact_dress);
			collect(view, CacheModel.CONTENT_TYPE.empty, 1, address);
			return false;
		}
		collect(view, CacheModel.CONTENT_TYPE.right, 1, address);
		return true;
	}

	public static void clearAllStatus(TextView... errors) {
		for (TextView error : errors) {
			error.setVisibility(View.GONE);
		}
	}

	private void showError(TextView error, int resId) {
		error.setVisibility(View.VISIBLE);
		error.setText(resId);
	}

	private void collect(View view, CacheModel.CONTENT_TYPE type, int childAction, String content) {
		String action = view.getResources().getResourceEntryName(view.getId());
		UserBehaviorOperation.getInstance().collectAction(action, CacheModel.ACTION_TYPE.edit.name(), childAction,
				TextEditText.contentJson(type.name(), content).toString());
	}
}
