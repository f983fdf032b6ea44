/*
 * Opens the screens of the loan application flow and turns stored codes into display text.
 * pushProcessActivity picks the next step with up to two API calls. For a student it first loads
 * educations; then, for everyone, it loads liaisons. Screens open only inside each success
 * callback, so a failed request opens nothing and the processor shows its failure message instead.
 * The code-to-name helpers read the local database through DatabaseImpl and give empty text when
 * nothing matches.
 */
package co.alrorex.comm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.ApplyContactActivity;
import co.alrorex.comm.activity.ApplyEducationInfoActivity;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.activity.CreditInfoActivity;
import co.alrorex.comm.activity.NSSubmitApplicationActivity;
import co.alrorex.comm.activity.PersonalHomeActivity;
import co.alrorex.comm.api.bean.City;
import co.alrorex.comm.api.bean.District;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.api.bean.Province;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.process.BaseProcessActivity;
import co.alrorex.comm.process.UserInfoProcessManager;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;

import org.json.JSONArray;

/**
 * 申请流程的跳转，以及编码到名称的转换（字典数据在本地数据库中）
 */
public class AlrorexUtil {

	public static String getMobile() {
		return AlrorexUserManager.getInstance().getUserMobile();
	}

	/**
	 * 打开提交申请页面
	 */
	public static void pushSubmitApplicationActivity(Activity activity, Bundle bundle) {
		push(activity, NSSubmitApplicationActivity.class, bundle, false);
	}

	/**
	 * 打开借款计算器首页
	 */
	public static void pushPersonalHomeActivity(Activity activity, Bundle bundle) {
		push(activity, PersonalHomeActivity.class, bundle, false);
	}

	/**
	 * 打开申请流程中第一个未完成的步骤：学生先填教育信息，然后是联系人，都已完成时进入信用信息页（bundle 中的
	 * PageIndex 选择页面）
	 */
	public static void pushProcessActivity(final Activity activity, final Bundle bundle) {
		// Only students go through the education check; every other identity goes straight to the
		// contacts check.
		if (AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_STUDENT) {
			AlrorexApi.getEducations(new JSONArrayProcessor(activity) {
				@Override
				public void success(JSONArray json) throws Exception {
					// An empty list means no education record has been saved yet, so that step
					// opens first.
					if (json.length() == 0) {
						push(activity, ApplyEducationInfoActivity.class, bundle, true);
					} else {
						pushAfterEducation(activity, bundle);
					}
				}
			});
		} else {
			pushAfterEducation(activity, bundle);
		}
	}

	private static void pushAfterEducation(final Activity activity, final Bundle bundle) {
		AlrorexApi.getLiaisons(new JSONArrayProcessor(activity) {
			@Override
			public void success(JSONArray json) throws Exception {
				// Whether the contacts are complete is decided by
				// UserInfoProcessManager.checkLiaisons. Only when they pass does the flow reach
				// the credit information screen.
				if (!UserInfoProcessManager.checkLiaisons(json)) {
					push(activity, ApplyContactActivity.class, bundle, true);
				} else {
					push(activity, CreditInfoActivity.class, bundle, true);
				}
			}
		});
	}

	private static void push(Activity activity, Class<?> screen, Bundle bundle, boolean processMode) {
		Intent intent = new Intent(activity, screen);
		if (bundle != null) {
			// The bundle goes in twice: once as a single nested extra under BaseActivity.PARAMS,
			// and once copied out as top-level extras. The target screen can read it either way.
			intent.putExtra(BaseActivity.PARAMS, bundle);
			intent.putExtras(bundle);
		}
		if (processMode) {
			// Only the flow steps get PROCESS_MODE; the submit and home screens open without it.
			intent.putExtra(BaseProcessActivity.PROCESS_MODE, true);
		}
		activity.startActivity(intent);
		// The slide-in transition must follow startActivity to apply to this launch.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public static String getDegreeNameViaCode(String code, Context context) {
		DropDownBean degree = new DatabaseImpl(context).getDegrees(code);
		// An unknown code gives an empty name rather than null.
		return degree == null ? "" : degree.getName();
	}

	public static String getPositionViaCode(String code, Context context) {
		DropDownBean position = new DatabaseImpl(context).getPosition(code);
		return position == null ? "" : position.getName();
	}

	/**
	 * 省、市、区编码对应的名称连在一起，如“广东省深圳市南山区”；找不到的一级略去
	 */
	public static String getAddressViaCode(String provinceCode, String cityCode, String districtCode,
			Context context) {
		Database db = new DatabaseImpl(context);
		StringBuilder sb = new StringBuilder();
		// Each level is looked up on its own, so a null or unknown city still lets the province
		// and district names join. The example would then read "广东省南山区".
		Province province = provinceCode == null ? null : db.getProvince(provinceCode);
		if (province != null) {
			sb.append(province.getName());
		}
		City city = cityCode == null ? null : db.getCity(cityCode);
		if (city != null) {
			sb.append(city.getName());
		}
		District district = districtCode == null ? null : db.getDistrict(districtCode);
		if (district != null) {
			sb.append(district.getName());
		}
		return sb.toString();
	}

	/**
	 * 去掉时间中日期之后的部分，如“2015-09-01T08:00:00”为“2015-09-01”
	 */
	public static String cutTailForTime(String time) {
		if (time == null) {
			return "";
		}
		// A 'T' takes priority over a space. "2015-09-01 08:00" gives "2015-09-01", and text with
		// neither separator comes back unchanged.
		int cut = time.indexOf('T');
		if (cut < 0) {
			cut = time.indexOf(' ');
		}
		return cut < 0 ? time : time.substring(0, cut);
	}

	/**
	 * 在校时间：入学年份，有毕业时间时为“入学年份-毕业年份”，如“2015-2019”
	 */
	public static String getDateInSchool(String enrolledAt, String graduatedAt) {
		String enrolled = year(enrolledAt);
		String graduated = year(graduatedAt);
		// For example, "2015-09-01" with a null graduation date gives "2015"; two missing dates
		// give an empty string.
		return graduated.length() == 0 ? enrolled : enrolled + "-" + graduated;
	}

	private static String year(String date) {
		// Takes the first four characters as the year, whatever they are; anything shorter counts
		// as no date.
		if (date == null || date.length() < 4) {
			return "";
		}
		return date.substring(0, 4);
	}
}
