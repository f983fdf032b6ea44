package info.ralrovan.personalsocialreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import info.ralrovan.personalsocialreport.other.ApiClient;
import info.ralrovan.personalsocialreport.other.ReportCallbackAdapter;
import info.ralrovan.personalsocialreport.ui.MainActivity;
import info.ralrovan.personalsocialreport.utils.Tools;

/**
 * Entry of the social-report SDK: init verifies the app key, startReport opens the report screen
 * for a person (the id card goes with the upload). MainActivity's result tells how it went.
 */
public class PersonalSocialReportApi {
	private static PersonalSocialReportApi instance;
	public final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized PersonalSocialReportApi getInstance() {
		if (instance == null) {
			instance = new PersonalSocialReportApi();
		}
		return instance;
	}

	public void init(Context context, PersonalSocialReportListener listener) {
		ApiClient.getInstance().verifyAppKey(context.getApplicationContext(),
				new ReportCallbackAdapter(this, listener));
	}

	public void startReport(Activity activity, String idCard, int requestCode) {
		Tools.putFormsParam("idCard", idCard);
		activity.startActivityForResult(new Intent(activity, MainActivity.class), requestCode);
	}
}
