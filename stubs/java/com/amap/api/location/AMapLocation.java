/*
 * Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation (a location fix).
 * Only the members the app calls: the province, city and district names of the fix.
 */
package com.amap.api.location;

public class AMapLocation {

	private String province;
	private String city;
	private String district;

	public AMapLocation(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
