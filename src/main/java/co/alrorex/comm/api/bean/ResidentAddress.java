package co.alrorex.comm.api.bean;

import java.io.Serializable;

/**
 * 地址：省、市、区编码与街道
 */
public class ResidentAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	private String province;
	private String city;
	private String district;
	private String street;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}
}
