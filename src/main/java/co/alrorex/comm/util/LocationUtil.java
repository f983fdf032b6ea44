/*
 * Runs an AMap location client, hands each non-null fix to the caller's listener, and lets the
 * caller match that fix's province, city and district names to rows of the local database.
 * startLocate builds the client only on its first call, on the application context, and registers
 * this object as its listener; later calls only restart it. getRelatedLocationInAlrorex is a
 * separate step: the caller passes it a location received in onSuccess and gets back the codes and
 * names of the matched database rows.
 */
package co.alrorex.comm.util;

import android.content.Context;

import co.alrorex.comm.api.bean.City;
import co.alrorex.comm.api.bean.District;
import co.alrorex.comm.api.bean.Province;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;

/**
 * 定位，并把定位到的省市区名称对应到本地数据库中的省市区
 */
public class LocationUtil implements AMapLocationListener {

	public enum LocationKey {
		KEY_PROVINCE_ID, KEY_PROVINCE_NAME, KEY_CITY_ID, KEY_CITY_NAME, KEY_DISTRICT_ID, KEY_DISTRICT_NAME
	}

	public interface OnLocationReturnListener {
		void onSuccess(AMapLocation location);
	}

	private Context context;
	private OnLocationReturnListener listener;
	private AMapLocationClient client;

	public LocationUtil(Context context, OnLocationReturnListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void startLocate() {
		if (client == null) {
			client = new AMapLocationClient(context.getApplicationContext());
			client.setLocationListener(this);
		}
		client.startLocation();
	}

	public void stopLocate() {
		if (client != null) {
			client.stopLocation();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Null fixes are dropped, as is every fix when no listener was given, so onSuccess only
		// ever receives a non-null location.
		if (location != null && listener != null) {
			listener.onSuccess(location);
		}
	}

	/**
	 * 定位结果中的省、市、区在本地数据库中的编码和名称；任何一级找不到时为 null
	 */
	public HashMap<LocationKey, String> getRelatedLocationInAlrorex(AMapLocation location) {
		if (location == null) {
			return null;
		}
		Database db = new DatabaseImpl(context);
		Province province = db.getProvinceByName(location.getProvince());
		if (province == null) {
			return null;
		}
		// Each lookup uses the name matched one level up, so a city is searched only under the
		// found province and a district only under the found city. A miss at any level returns
		// null rather than a partial map.
		City city = db.getCityByName(province.getName(), location.getCity());
		if (city == null) {
			return null;
		}
		District district = db.getDistrictByName(city.getName(), location.getDistrict());
		if (district == null) {
			return null;
		}
		HashMap<LocationKey, String> map = new HashMap<LocationKey, String>();
		map.put(LocationKey.KEY_PROVINCE_ID, province.getId());
		map.put(LocationKey.KEY_PROVINCE_NAME, province.getName());
		map.put(LocationKey.KEY_CITY_ID, city.getId());
		map.put(LocationKey.KEY_CITY_NAME, city.getName());
		map.put(LocationKey.KEY_DISTRICT_ID, district.getId());
		map.put(LocationKey.KEY_DISTRICT_NAME, district.getName());
		return map;
	}
}
