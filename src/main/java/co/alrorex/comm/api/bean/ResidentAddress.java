/*
 * Holds an address as province, city and district codes plus a street. It turns the three codes
 * into a display string by looking each up in the Database, and leaves the street out.
 */
package co.alrorex.comm.api.bean;

import co.alrorex.comm.db.Database;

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

	/**
	 * 显示用的“省 市 区”名称；数据库中没有的一级照写编码
	 */
	public String getGeneralAddress(Database db) {
		StringBuilder sb = new StringBuilder();
		// Each level is looked up on its own, so the city code is not checked against the
		// province; a null code skips the query.
		Province p = province == null ? null : db.getProvince(province);
		append(sb, p != null ? p.getName() : province);
		City c = city == null ? null : db.getCity(city);
		append(sb, c != null ? c.getName() : city);
		District d = district == null ? null : db.getDistrict(district);
		append(sb, d != null ? d.getName() : district);
		return sb.toString();
	}

	private static void append(StringBuilder sb, String part) {
		// Null or empty parts are dropped and get no space: a found province, a null city and an
		// unknown district code give the province name, a space, then the district code.
		if (part != null && part.length() > 0) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(part);
		}
	}
}
