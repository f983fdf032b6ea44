/*
 * Collects a user's education details (school, degree, enrollment year, region and street) during
 * the application process and sends them to the server. onCreate builds the views, fills the
 * school autocomplete from the local Database, then loads any saved record with getEducation,
 * which replaces educationInfo. Whether that record has an id other than -1 decides between create
 * and update on submit. The degree comes from a dropdown of db.getDegrees, while the enrollment
 * year and region come back through onActivityResult from other screens. Field checks run when a
 * field loses focus and again in areFieldsFilled before any request is sent.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.api.bean.Address;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.api.bean.EducationInfo;
import co.alrorex.comm.api.bean.School;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.model.CheckAndCollectModel;
import co.alrorex.comm.process.BaseProcessActivity;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.util.userbehavior.CacheModel;
import co.alrorex.comm.witget.TextAutoCompleteTextView;
import co.alrorex.comm.witget.TextEditText;
import co.alrorex.comm.witget.TextTextView;
import co.alrorex.comm.witget.AlrorexButton;
import co.alrorex.comm.witget.AlrorexPopupWindow;
import co.alrorex.comm.x.WeDefendReporter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请信息页面
 *
 */
public class ApplyEducationInfoActivity extends BaseProcessActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	private RelativeLayout btn_back;
	private TextView head_title;
	private RelativeLayout head_right;
	private TextView head_right_text;
	private TextAutoCompleteTextView ed_aeim_school;
	private TextView tv_pin_errouserschool;
	private TextView tv_aeim_education;
	private TextView tv_aeim_educationerror;
	private TextView tv_aeim_entrance;
	private TextView tv_aeim_entranceerror;
	private TextView tv_aeim_student_id_photos;
	private TextView tv_aeim_student_id_photoserror;
	private TextView ed_aeim_provincecity;
	private TextView ed_aeim_provincecityerror;
	private EditText ed_aeim_detailed_address;
	private TextView ed_aeim_detailed_addresserror;
	private AlrorexButton btn_nextstep;
	/**
	 * Built once in schooldate; used both by the autocomplete adapter and by the school-name check
	 * on focus loss.
	 */
	private String[] schoolNames;
	/**
	 * Acts as a focus sink: requesting focus on it makes the field being edited lose focus, so
	 * that field's check runs.
	 */
	private EditText et_nextstep;

	/**
	 * Holds the degree id, the enrollment date and the server id; getEducation swaps in the parsed
	 * server record when one exists.
	 */
	private EducationInfo educationInfo = new EducationInfo();
	private Database db;
	/**
	 * Request code for the enrollment-year picker.
	 */
	private final int YEAR_CODE = 1000;
	/**
	 * Year chosen in the picker, 0 until then; SubmitEducationInfo turns it into a date, e.g. 2015
	 * becomes "2015-09-01".
	 */
	private int enrolled;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, ApplyEducationInfoActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public static void launch(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, ApplyEducationInfoActivity.class);
		intent.putExtra(PARAMS, bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		educationInfo = new EducationInfo();
		// db must exist before schooldate and getEducation, which both read from it; initview must
		// run first because schooldate sets the adapter on the school field.
		db = new DatabaseImpl(this);
		initview();
		schooldate();
		getEducation();
	}

	private void initview() {
		btn_back = (RelativeLayout) findViewById(R.id.head_back);
		btn_back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText(R.string.application_process_details_educational_information);
		head_right = (RelativeLayout) findViewById(R.id.head_right);
		head_right.setOnClickListener(this);
		head_right_text = (TextView) findViewById(R.id.head_right_text);
		head_right_text.setText(R.string.application_process_failed_ok);
		ed_aeim_school = (TextAutoCompleteTextView) findViewById(R.id.ed_aeim_school);
		ed_aeim_school.setOnFocusChangeListener(this);
		tv_pin_errouserschool = (TextView) findViewById(R.id.tv_pin_errouserschool);
		tv_aeim_education = (TextView) findViewById(R.id.tv_aeim_education);
		tv_aeim_education.setOnClickListener(this);
		tv_aeim_educationerror = (TextView) findViewById(R.id.tv_aeim_educationerror);
		tv_aeim_entrance = (TextView) findViewById(R.id.tv_aeim_entrance);
		tv_aeim_entrance.setOnClickListener(this);
		tv_aeim_entranceerror = (TextView) findViewById(R.id.tv_aeim_entranceerror);
		tv_aeim_student_id_photos = (TextView) findViewById(R.id.tv_aeim_student_id_photos);
		tv_aeim_student_id_photos.setOnClickListener(this);
		tv_aeim_student_id_photoserror = (TextView) findViewById(R.id.tv_aeim_student_id_photoserror);
		ed_aeim_provincecity = (TextView) findViewById(R.id.ed_aeim_provincecity);
		ed_aeim_provincecity.setOnClickListener(this);
		ed_aeim_provincecityerror = (TextView) findViewById(R.id.ed_aeim_provincecityerror);
		ed_aeim_detailed_address = (EditText) findViewById(R.id.ed_aeim_detailed_address);
		ed_aeim_detailed_address.setOnFocusChangeListener(this);
		ed_aeim_detailed_addresserror = (TextView) findViewById(R.id.ed_aeim_detailed_addresserror);
		btn_nextstep = (AlrorexButton) findViewById(R.id.btn_next);
		btn_nextstep.setOnClickListener(this);
		et_nextstep = (EditText) findViewById(R.id.et_nextstep);
		et_nextstep.setOnFocusChangeListener(this);
		// All five editable inputs follow the global canEditProfile flag; the student ID photo row
		// is left enabled.
		ed_aeim_school.setEnabled(AppApplication.canEditProfile);
		tv_aeim_education.setEnabled(AppApplication.canEditProfile);
		tv_aeim_entrance.setEnabled(AppApplication.canEditProfile);
		ed_aeim_provincecity.setEnabled(AppApplication.canEditProfile);
		ed_aeim_detailed_address.setEnabled(AppApplication.canEditProfile);

		// Maps input ids to their error labels for CheckAndCollectModel.sendOnStartStatus; the map
		// is a field initializer, so it already exists when onCreate calls initview.
		maps.put(R.id.ed_aeim_school, tv_pin_errouserschool);
		maps.put(R.id.ed_aeim_detailed_address, ed_aeim_detailed_addresserror);
	}

	/**
	 * 数据提交
	 */
	private void submit() {
		// Moving focus to et_nextstep makes the field being edited lose focus, which runs its
		// onFocusChange check before areFieldsFilled.
		et_nextstep.requestFocus();
		// A request is sent only when every check passes; a record without a server id is created,
		// otherwise it is updated.
		if (areFieldsFilled()) {
			if (isNewEducation()) {
				SubmitEducationInfo();
			} else {
				UpdateEducationInfo();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
		case R.id.head_right:
			submit();
			break;
		case R.id.tv_aeim_education:
			createPopforEducation();// 学历信息
			break;
		case R.id.tv_aeim_entrance:
			Intent intent = new Intent(this, ChooseEnrolledAndGraduatedActivity.class);
			// The chosen year comes back in onActivityResult under YEAR_CODE.
			startActivityForResult(intent, YEAR_CODE);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.ed_aeim_provincecity:
			// Logs the start of an edit on the region field before opening the region picker with
			// request code 100.
			CollectEditAction((TextTextView) ed_aeim_provincecity,
					CacheModel.CONTENT_TYPE.start, 0);
			ProvinceCityActivity.launch(this, 100);
			overridePendingTransition(
					R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.head_back:
			onBackPressed();
			break;

		}
	}

	/**
	 * 页面的点击后退处理
	 */
	@Override
	public void onBackPressed() {
		onBackPressed(getString(R.string.application_process_education_info_quit));
	}

	/**
	 * 判断控件是否为空
	 */
	private boolean areFieldsFilled() {
		// Every field is checked without returning early, so all missing fields show their errors
		// at once.
		boolean isok = true;
		String schoolname = ed_aeim_school.getText().toString().trim();
		String education = tv_aeim_education.getText().toString().trim();
		String entrance = tv_aeim_entrance.getText().toString().trim();
		String provincecity = ed_aeim_provincecity.getText().toString().trim();
		String detailed_address = ed_aeim_detailed_address.getText().toString().trim();

		if ("".equals(schoolname) || schoolname == null) {
			tv_pin_errouserschool.setVisibility(View.VISIBLE);
			tv_pin_errouserschool.setText(R.string.efficacy_errouserschool);
			isok = false;
		}
		if ("".equals(education) || education == null) {
			tv_aeim_educationerror.setVisibility(View.VISIBLE);
			tv_aeim_educationerror.setText(R.string.efficacy_educationerror);
			isok = false;
		}
		if ("".equals(entrance) || entrance == null) {
			tv_aeim_entranceerror.setVisibility(View.VISIBLE);
			tv_aeim_entranceerror.setText(R.string.efficacy_entranceerror);
			isok = false;
		}
		if ("".equals(provincecity) || provincecity == null) {
			ed_aeim_provincecityerror.setVisibility(View.VISIBLE);
			ed_aeim_provincecityerror.setText(R.string.efficacy_errouser_apinfo_address);
			isok = false;
		}
		if ("".equals(detailed_address) || detailed_address == null) {
			ed_aeim_detailed_addresserror.setVisibility(View.VISIBLE);
			ed_aeim_detailed_addresserror.setText(R.string.efficacy_errouser_apply_address);
			isok = false;
		} else {
			// A trimmed street shorter than 5 characters fails with its own message, e.g. "Rd 1"
			// (4 characters).
			if (detailed_address.length() < 5) {
				ed_aeim_detailed_addresserror.setVisibility(View.VISIBLE);
				ed_aeim_detailed_addresserror.setText(R.string.contact_dress);
				isok = false;
			}
		}
		return isok;
	}

	/**
	 * 选择数据
	 */
	public void createPopforEducation() {
		// The dropdown opens only when degree data is available; picking an entry stores its id as
		// a string and shows its name.
		if (db != null && db.getDegrees() != null) {
			tv_aeim_educationerror.setVisibility(View.GONE);
			AlrorexPopupWindow pop = new AlrorexPopupWindow(this,
					new AlrorexPopupWindow.AlrorexPopupListener() {
						@Override
						public void onFinished(DropDownBean object) {
							educationInfo.setDegree_id(String.valueOf(object.getId()));
							tv_aeim_education.setText(object.getName());
						}
					}, "tv_aeim_education");
			pop.showDropdownView(tv_aeim_education, db.getDegrees());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			int flag = data.getIntExtra("idcardpic", 0);
			// A count of 2 or more hides the photo row and its error; a missing extra defaults to
			// 0 and changes nothing.
			if (flag >= 2) {
				tv_aeim_student_id_photos.setVisibility(View.GONE);
				tv_aeim_student_id_photoserror.setVisibility(View.GONE);
			}
		}
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == YEAR_CODE) {
				// Falls back to 2010 if the picker sent no year; the value updates the label, the
				// enrolled field and educationInfo.
				enrolled = data.getIntExtra("enrolled", 2010);
				tv_aeim_entrance.setText(enrolled + "");
				tv_aeim_entranceerror.setVisibility(View.GONE);
				educationInfo.setEnrolled_at(enrolled+"");
			}
		}
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// Joins province, city and area names into one display string; an empty result is
			// logged as empty and any other as right.
			Bundle cityCountyName = data.getBundleExtra(PARAMS);
			String generalAddress = Address.getGeneralAddress(
					cityCountyName.getString("pro_name"),
					cityCountyName.getString("city_name"),
					cityCountyName.getString("area_name"));
			ed_aeim_provincecity.setText(generalAddress);
			ed_aeim_provincecityerror.setVisibility(View.GONE);
			if (generalAddress == null || generalAddress.length() == 0) {
				CollectEditAction((TextTextView) ed_aeim_provincecity,
						CacheModel.CONTENT_TYPE.empty, 1);
			} else {
				CollectEditAction((TextTextView) ed_aeim_provincecity,
						CacheModel.CONTENT_TYPE.right, 1);
			}
		}
	}

	/**
	 * 提交教育信息
	 */
	public void SubmitEducationInfo() {
		// Sends a new record; the region is split back into province, city and district by parsing
		// the display text against db.
		try {
			JSONObject json = new JSONObject();
			json.put("school", ed_aeim_school.getText().toString());
			json.put("degree_id", educationInfo.getDegree_id());
			json.put("enrolled_at", enrolled
					+ "-09-01");
			Address address = new Address(db, ed_aeim_provincecity.getText().toString());
			json.put("province", address.getProvince());
			json.put("city", address.getCity());
			json.put("district", address.getDistrict());
			json.put("street", ed_aeim_detailed_address.getText().toString());
			// On success moves to the next step through next().
			AlrorexApi.createEducation(json, new JSONObjectProcessor(this, btn_nextstep, head_right, process_back_btn, process_next_btn) {
				@Override
				public void success(JSONObject json) {
					next();
                    }
                });

			// Reported right after the request is queued, whatever its outcome; if building the
			// JSON throws, the exception is printed and no request is sent.
			WeDefendReporter.getInstance().doWeDefendReport("Apply_SubmitEduInfo", null);
		} catch (Exception e) { e.printStackTrace();
        }
	}

    public void UpdateEducationInfo() {
        try {
            JSONObject json = new JSONObject();
            json.put("school", ed_aeim_school.getText().toString());
            json.put("degree_id", educationInfo.getDegree_id());
            // Takes the date from educationInfo, which holds the server value or the year chosen
            // this session, because the enrolled field is set only by the picker.
            json.put("enrolled_at", educationInfo.getRequestEnrolledDate());
            Address address = new Address(db, ed_aeim_provincecity.getText().toString());
            json.put("province", address.getProvince());
            json.put("city", address.getCity());
            json.put("district", address.getDistrict());
            json.put("street", ed_aeim_detailed_address.getText().toString());
            // Updates the record identified by the id loaded in getEducation.
            AlrorexApi.updateEducation(educationInfo.getId(), json, new JSONObjectProcessor(this, btn_nextstep, head_right, process_back_btn, process_next_btn) {
                @Override
                public void success(JSONObject json) {
                    next();
                }
			});
            WeDefendReporter.getInstance().doWeDefendReport("Apply_UpdateEduInfo", null);
		} catch (Exception e) { e.printStackTrace();
        }
	}

	/**
	 * 获得教育信息
	 */
	public void getEducation() {
		AlrorexApi.getEducations(new JSONArrayProcessor(this) {
			@Override
			public void success(JSONArray json) {
				// Only the first record is used; an empty array leaves the form blank and
				// educationInfo new, so submit will create a record.
				if (json.length() > 0) {
					try {
						JSONObject jsonObject = json.getJSONObject(0);
						if (jsonObject != null) {
							educationInfo = FastJsonTools.getObject(
									jsonObject.toString(), EducationInfo.class);
							tv_aeim_entrance
									.setText(AlrorexUtil.getDateInSchool(
											educationInfo.getEnrolled_at(), null));
							// The degree name is looked up locally by id; when no match is found
							// the degree field stays blank.
							DropDownBean education = db
									.getDegrees(educationInfo.getDegree_id());
							if (education != null) {
								tv_aeim_education.setText(education.getName());
							}
							ed_aeim_school.setText(educationInfo.getSchool());
							ed_aeim_provincecity.setText(educationInfo
									.getAddress().getGeneralAddress(db));
							ed_aeim_detailed_address.setText(educationInfo
									.getAddress().getStreet());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private boolean isNewEducation() {
		// A null record or an id of -1 both mean nothing has been saved on the server yet.
		return educationInfo == null || educationInfo.getId() == -1;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus reports a start status; losing focus first clears the four cleared error
		// labels, then rechecks only the field that lost focus.
		if (hasFocus) {
			CheckAndCollectModel.getInstance().sendOnStartStatus(v, maps);
		} else {
			// In submit this clearing happens before areFieldsFilled, which then shows any errors
			// again.
			clearError();
			switch (v.getId()) {
			case R.id.ed_aeim_school:
				CheckAndCollectModel.getInstance().checkSchollName(schoolNames, ed_aeim_school, tv_pin_errouserschool);
				break;
			case R.id.ed_aeim_detailed_address:
				CheckAndCollectModel.getInstance().checkHomeAddress((TextEditText) ed_aeim_detailed_address, ed_aeim_detailed_addresserror);
				break;
			}
		}
	}

	private HashMap<Integer, TextView> maps = new HashMap<Integer, TextView>();

	/**
	 * 清空所有错误信息
	 */
	private void clearError() {
		// The entrance error is not in this list; it is hidden only when a year is chosen.
		CheckAndCollectModel.clearAllStatus(
				tv_pin_errouserschool, tv_aeim_educationerror, ed_aeim_provincecityerror, ed_aeim_detailed_addresserror);
	}

	/**
	 * 获取所有的学校名称
	 */
	private void schooldate() {
		// The name array has exactly as many entries as schools returned by db.
		School[] schools = db.getSchools();
		schoolNames = new String[schools.length];
		for (int i = 0; i < schools.length; i++) {
			schoolNames[i] = schools[i].getName();
		}
		ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, schoolNames);
		ed_aeim_school.setAdapter(schoolAdapter);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_applyeducationinformationiation;
	}

	@Override
	public void save() {
		// Runs the same submit path as the confirm buttons.
		et_nextstep.requestFocus();
		submit();
	}

}
