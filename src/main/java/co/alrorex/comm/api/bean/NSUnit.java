package co.alrorex.comm.api.bean;

import java.io.Serializable;

/**
 * 工作单位信息
 */
public class NSUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String categoryCode;
	private String industryCode;
	private Integer position_id;
	private String entry_time;
	private ResidentAddress company_address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(String industryCode) {
		this.industryCode = industryCode;
	}

	public Integer getPosition_id() {
		return position_id;
	}

	public void setPosition_id(Integer position_id) {
		this.position_id = position_id;
	}

	public String getEntry_time() {
		return entry_time;
	}

	public void setEntry_time(String entry_time) {
		this.entry_time = entry_time;
	}

	public ResidentAddress getCompany_address() {
		return company_address;
	}

	public void setCompany_address(ResidentAddress company_address) {
		this.company_address = company_address;
	}
}
