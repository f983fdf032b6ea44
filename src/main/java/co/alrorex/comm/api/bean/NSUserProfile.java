package co.alrorex.comm.api.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class NSUserProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String cnid;
	private String degree_id;
	private ResidentAddress resident_address_attributes;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCnid() {
		return cnid;
	}

	public void setCnid(String cnid) {
		this.cnid = cnid;
	}

	public String getDegree_id() {
		return degree_id;
	}

	public void setDegree_id(String degree_id) {
		this.degree_id = degree_id;
	}

	public ResidentAddress getResident_address_attributes() {
		return resident_address_attributes;
	}

	public void setResident_address_attributes(ResidentAddress resident_address_attributes) {
		this.resident_address_attributes = resident_address_attributes;
	}
}
