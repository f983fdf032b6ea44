/*
 * Drives the report screen in three steps. onCreate loads the city list. Choosing a city loads
 * that city's site and login field definitions and builds one input per field. The upload button
 * collects every input and hands them to UploadContext. The upload callbacks write the outcome
 * through the static setters, and finish returns status, error type and result json to the caller.
 * config gates the steps: it stays null until a city's config arrives with a site and at least one
 * field.
 */
package info.ralrovan.personalsocialreport.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.ralrovan.personalsocialreport.R;
import info.ralrovan.personalsocialreport.other.ApiCallback;
import info.ralrovan.personalsocialreport.other.ApiClient;
import info.ralrovan.personalsocialreport.other.BaseConfigResponse;
import info.ralrovan.personalsocialreport.other.BaseResponse;
import info.ralrovan.personalsocialreport.other.ConfigResponse;
import info.ralrovan.personalsocialreport.other.UploadContext;
import info.ralrovan.personalsocialreport.other.UploadStatus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The report screen: choose a city (getBaseConfig), fill the login fields of its social site
 * (getConfig), then fetch and upload the record. The caller gets the upload status, error type and
 * result json back as the activity result.
 */
public class MainActivity extends Activity {
	/**
	 * The caller reads the result intent under these extra keys.
	 */
	public static final String EXTRA_UPLOAD_STATUS = "uploadStatus";
	public static final String EXTRA_ERROR_TYPE = "errorType";
	public static final String EXTRA_RESULT_JSON = "resultJson";

	/**
	 * If the user leaves before any upload, these stay at TYPE_NONE, error type 0 and a null json.
	 */
	private int uploadStatus = UploadStatus.TYPE_NONE;
	private int errorType;
	private String resultJson;

	private TextView cityView;
	private TextView messageView;
	private LinearLayout loginLayout;
	private Button getInfoBtn;
	/**
	 * It starts empty so chooseCity can test its length before the base config reply arrives; a
	 * successful reply replaces it.
	 */
	private JSONArray cities = new JSONArray();
	/**
	 * Set only for a city whose config has a site and fields; upload refuses to run while it is
	 * null.
	 */
	private ConfigResponse config;

	/**
	 * These static setters let callbacks in the other package write the private outcome fields.
	 */
	public static void setUploadStatus(MainActivity activity, int status) {
		activity.uploadStatus = status;
	}

	public static void setErrorType(MainActivity activity, int type) {
		activity.errorType = type;
	}

	public static void setResultJson(MainActivity activity, String json) {
		activity.resultJson = json;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kc_psr_activity_main);
		cityView = (TextView) findViewById(R.id.kc_psr_edit_select_city);
		messageView = (TextView) findViewById(R.id.kc_psr_social_message);
		loginLayout = (LinearLayout) findViewById(R.id.kc_psr_login_layout);
		getInfoBtn = (Button) findViewById(R.id.kc_psr_btn_getInfo);

		findViewById(R.id.kc_psr_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cityView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseCity();
			}
		});
		getInfoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upload();
			}
		});

		// The city list loads once per creation; if it fails, cities stays empty and choosing a
		// city shows the no-config message.
		ApiClient.getInstance().getBaseConfig(this, new ApiCallback() {
			@Override
			public void onSucceed(BaseResponse resp) {
				cities = ((BaseConfigResponse) resp).getCities();
			}

			@Override
			public void onFailed(String failedInfo) {
				showMessage(R.string.kc_psr_net_error);
			}
		});
	}

	private void chooseCity() {
		if (cities.length() == 0) {
			showMessage(R.string.kc_psr_no_config);
			return;
		}
		String[] names = new String[cities.length()];
		for (int i = 0; i < names.length; i++) {
			// The dialog lists names in array order, so the clicked index which maps straight back
			// to the same city object.
			names[i] = cities.optJSONObject(i).optString("name");
		}
		new AlertDialog.Builder(this).setTitle(R.string.kc_psr_select_city)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectCity(cities.optJSONObject(which));
					}
				}).show();
	}

	private void selectCity(JSONObject city) {
		cityView.setText(city.optString("name"));
		// Clearing config and the old inputs first means a failed or empty reply for the new city
		// cannot leave the previous city's fields usable.
		config = null;
		loginLayout.removeAllViews();
		showMessage(R.string.kc_psr_wait);
		ApiClient.getInstance().getConfig(this, city.optString("code"), new ApiCallback() {
			@Override
			public void onSucceed(BaseResponse resp) {
				ConfigResponse cityConfig = (ConfigResponse) resp;
				JSONArray fields = cityConfig.getFields();
				// A reply with no site or no fields leaves config null, so upload keeps asking for
				// a city.
				if (cityConfig.getSite() == null || fields.length() == 0) {
					showMessage(R.string.kc_psr_no_config);
					return;
				}
				config = cityConfig;
				for (int i = 0; i < fields.length(); i++) {
					EditText edit = new EditText(MainActivity.this);
					edit.setHint(fields.optJSONObject(i).optString("name"));
					// The field key is carried on the view's tag; upload reads it back as the map
					// key for that input's value.
					edit.setTag(fields.optJSONObject(i).optString("key"));
					loginLayout.addView(edit);
				}
				messageView.setText("");
			}

			@Override
			public void onFailed(String failedInfo) {
				showMessage(R.string.kc_psr_net_error);
			}
		});
	}

	private void upload() {
		if (config == null) {
			showMessage(R.string.kc_psr_city_hint);
			return;
		}
		Map<String, String> fields = new LinkedHashMap<String, String>();
		// Each child of loginLayout is cast to EditText, as selectCity builds them. A single field
		// that is blank after trimming stops the whole upload.
		for (int i = 0; i < loginLayout.getChildCount(); i++) {
			EditText edit = (EditText) loginLayout.getChildAt(i);
			String value = edit.getText().toString().trim();
			if (value.length() == 0) {
				showMessage(R.string.kc_psr_input_null);
				return;
			}
			// The LinkedHashMap keeps layout order, and UploadContext keeps that order when
			// flattening into the request.
			fields.put((String) edit.getTag(), value);
		}
		// The button stays disabled while the request runs; handleFailure turns it back on.
		getInfoBtn.setEnabled(false);
		showMessage(R.string.kc_psr_wait);
		new UploadContext(this).start(config.getSite(), fields);
	}

	public void showMessage(int resId) {
		messageView.setText(resId);
	}

	/** The upload failed: the user may try again; the caller gets the failure back on finish. */
	public void handleFailure() {
		getInfoBtn.setEnabled(true);
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra(EXTRA_UPLOAD_STATUS, uploadStatus);
		data.putExtra(EXTRA_ERROR_TYPE, errorType);
		data.putExtra(EXTRA_RESULT_JSON, resultJson);
		// Only TYPE_SUCCEED gives RESULT_OK; NONE and FAILED both return RESULT_CANCELED, and the
		// three extras are attached either way.
		setResult(uploadStatus == UploadStatus.TYPE_SUCCEED ? RESULT_OK : RESULT_CANCELED, data);
		super.finish();
	}
}
