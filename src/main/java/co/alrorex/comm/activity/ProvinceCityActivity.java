/*
 * Lets the user pick a province, city and district from the local database, or take a GPS-located
 * one, and hands the choice back to the caller as an activity result. One ListView is reused for
 * all three levels. onItemClick swaps in the next adapter and advances step, and the province and
 * city header buttons step back by reattaching an earlier adapter. Locating starts in onCreate,
 * and its ids and names are kept in map until the location row is tapped. finishAndBack packs the
 * six id and name fields into a bundle under PARAMS with RESULT_OK.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.adapter.AreaAdapter;
import co.alrorex.comm.adapter.CityAdapter;
import co.alrorex.comm.adapter.CityAreaAdapter;
import co.alrorex.comm.api.bean.City;
import co.alrorex.comm.api.bean.District;
import co.alrorex.comm.api.bean.Province;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.util.LocationUtil;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;

public class ProvinceCityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Which list ls_area shows: 0 provinces, 1 cities, 2 districts. onItemClick reads it to know
	 * which adapter's list the tapped position indexes.
	 */
	private int step = 0;

	private TextView provinceButton;
	private TextView cityButton;

	private ListView ls_area;
	private AreaAdapter areaAdapter;
	private CityAdapter cityAdapter;
	private CityAreaAdapter cityareaAdapter;

	private Database db;
	
	/**
	 * Ids and names of the current choice, filled level by level as the user drills down. They
	 * start empty.
	 */
	private String pro_id = "";
	private String pro_name = "";
	private String city_id = "";
	private String city_name = "";
	private String area_id = "";
	private String area_name = "";
	
	private View btn_back;
	private TextView head_title;
	private LocationUtil locationUtil;
	private TextView tvCurLocation;
	private TextView tvCurLocationContent;
	private RelativeLayout rlCurLocation;
	/**
	 * Becomes true only once a fix was turned into map. Until then a tap on the location row
	 * starts locating again instead of returning.
	 */
	private boolean hasLocationed;
	
	/**
	 * Located province, city and district ids and names keyed by LocationKey. It is set on every
	 * onSuccess and may be null when the fix could not be matched.
	 */
	HashMap<LocationUtil.LocationKey, String> map;

	/**
	 * Opens the picker for a result, so the caller receives the bundle built in finishAndBack.
	 */
	public static void launch(Activity activity,int requestCode) {
		Intent intent = new Intent(activity, ProvinceCityActivity.class);
		activity.startActivityForResult(intent,requestCode);
		activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province_city);

		// db must exist before init, because init reads the provinces from it. Locating starts
		// after init because the listener writes to views that init looks up.
		db = new DatabaseImpl(this);
		init();
		locationUtil = new LocationUtil(this, locationListener);
		locationUtil.startLocate();
	}
	
	private void init(){
		findViewById(R.id.head_right).setVisibility(View.GONE);
		btn_back = findViewById(R.id.head_back);
		btn_back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("省市区选择");
		
		tvCurLocation = (TextView) findViewById(R.id.tv_cur_location);
		tvCurLocationContent = (TextView) findViewById(R.id.tv_cur_location_content);
		rlCurLocation = (RelativeLayout) findViewById(R.id.rl_cur_location);
		rlCurLocation.setOnClickListener(this);

		provinceButton = (TextView) findViewById(R.id.tv_province);
		provinceButton.setOnClickListener(this);
		cityButton = (TextView) findViewById(R.id.tv_city);
		cityButton.setOnClickListener(this);

		ls_area = (ListView) findViewById(R.id.ls_area);
		ls_area.setItemsCanFocus(false);
		ls_area.setOnItemClickListener(this);
		areaAdapter = new AreaAdapter(this);

		// If the database returns null the adapter stays empty but is still attached.
		Province[] provinces = db.getProvinces();
		if (provinces != null) {
			areaAdapter.setList(provinces);
		}
		ls_area.setAdapter(areaAdapter);
	}

	
	private LocationUtil.OnLocationReturnListener locationListener = new LocationUtil.OnLocationReturnListener() {

		@Override
		public void onSuccess(AMapLocation location) {

			// A null map means the fix could not be related to local areas. Locating stops, a
			// toast shows, and hasLocationed stays false, so a tap on the row retries.
			map = locationUtil.getRelatedLocationInAlrorex(location);
			if (map == null) {
				locationUtil.stopLocate();
				Toast.makeText(ProvinceCityActivity.this,getResources().getString(R.string.gps_location_failed), Toast.LENGTH_LONG).show();
			} else {
				// Only shown here: the fields keep what the user picks, and a tap on this row takes
				// the located values from map.
				tvCurLocation.setText(R.string.gps_location_cur_location);
				tvCurLocationContent.setText(map.get(LocationUtil.LocationKey.KEY_PROVINCE_NAME) + " "
						+ map.get(LocationUtil.LocationKey.KEY_CITY_NAME) + " "
						+ map.get(LocationUtil.LocationKey.KEY_DISTRICT_NAME));
				hasLocationed = true;
				// Locating stops after the first fix that maps, so the shown text and map stay
				// fixed.
				locationUtil.stopLocate();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cur_location:
			if(!hasLocationed){
				locationUtil.startLocate();
			}else{
				// The located values, from map: the fields hold what was tapped in onItemClick.
				pro_id = map.get(LocationUtil.LocationKey.KEY_PROVINCE_ID);
				city_id = map.get(LocationUtil.LocationKey.KEY_CITY_ID);
				area_id = map.get(LocationUtil.LocationKey.KEY_DISTRICT_ID);
				pro_name = map.get(LocationUtil.LocationKey.KEY_PROVINCE_NAME);
				city_name = map.get(LocationUtil.LocationKey.KEY_CITY_NAME);
				area_name = map.get(LocationUtil.LocationKey.KEY_DISTRICT_NAME);
				
				this.finishAndBack();
			}
			break;
		case R.id.tv_province:
			// Back to the first level: the existing province adapter is reattached, both
			// breadcrumbs are cleared and hidden, and the location row shows again.
			ls_area.setAdapter(areaAdapter);
			provinceButton.setText("");
			provinceButton.setVisibility(View.GONE);
			cityButton.setText("");
			cityButton.setVisibility(View.GONE);
			rlCurLocation.setVisibility(View.VISIBLE);
			step = 0;

			break;
		case R.id.tv_city:
			// Back to the cities of the province picked last. cityAdapter is the one built at that
			// tap, and the province breadcrumb stays visible.
			ls_area.setAdapter(cityAdapter);
			cityButton.setText("");
			cityButton.setVisibility(View.GONE);
			rlCurLocation.setVisibility(View.GONE);
			step = 1;
			break;
		case R.id.head_back: {
			finish();
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * 将选定的省市区返回并关闭当前页面
	 */
	private void finishAndBack(){
		
		Bundle bundle = new Bundle();  
        bundle.putString("pro_id", pro_id);  
        bundle.putString("pro_name", pro_name);
        bundle.putString("city_id", city_id);  
        bundle.putString("city_name", city_name);
        bundle.putString("area_id", area_id);  
        bundle.putString("area_name", area_name);
        
        Intent intent = new Intent();  
		intent.putExtra(PARAMS, bundle);
		ProvinceCityActivity.this.setResult(RESULT_OK, intent); 
		this.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// step decides which list the position belongs to. Example: tapping position 3 at step 0
		// takes the fourth province, loads its cities, shows its name in provinceButton and sets
		// step to 1.
		if (step == 0) {
			// A new adapter is built on every province tap so the cities of an earlier province do
			// not remain. A null result from db leaves it empty.
			cityAdapter = new CityAdapter(this);
			Province province = areaAdapter.getList().get(position);
			pro_id = province.getId();
			pro_name = province.getName();
			City[] citys = db.getCitys(pro_id);
			if (citys != null) {
				cityAdapter.setList(citys);
			}
			ls_area.setAdapter(cityAdapter);
			ls_area.startLayoutAnimation();
			provinceButton.setText(province.getName());
			provinceButton.setVisibility(View.VISIBLE);
			rlCurLocation.setVisibility(View.GONE);
			step = 1;
		} else if (step == 1) {
			// The same pattern one level down: a fresh district adapter filled from the tapped
			// city, and step becomes 2.
			cityareaAdapter = new CityAreaAdapter(this);
			City city = cityAdapter.getList().get(position);
			city_id = city.getId();
			city_name = city.getName();
			District[] districts = db.getDistricts(city_id);
			if (districts != null) {
				cityareaAdapter.setList(districts);
			}
			ls_area.setAdapter(cityareaAdapter);
			ls_area.startLayoutAnimation();
			cityButton.setText(city.getName());
			cityButton.setVisibility(View.VISIBLE);
			rlCurLocation.setVisibility(View.GONE);
			step = 2;
		} else {
			// At step 2 a tapped district completes the choice, and the screen returns at once.
			District district = cityareaAdapter.getList().get(position);
			area_id = district.getId();
			area_name = district.getName();
			this.finishAndBack();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Locating is stopped here as well, because a fix may never have arrived to stop it in
		// onSuccess.
		locationUtil.stopLocate();
	}
}
