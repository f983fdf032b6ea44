package co.alrorex.comm.api.bean;

import java.io.Serializable;

/**
 * 教育信息。id 为 -1 时表示服务器上还没有这条记录
 */
public class EducationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id = -1;
	private String school;
	private String degree_id;
	private String enrolled_at;
	private ResidentAddress address;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getDegree_id() {
		return degree_id;
	}

	public void setDegree_id(String degree_id) {
		this.degree_id = degree_id;
	}

	public String getEnrolled_at() {
		return enrolled_at;
	}

	public void setEnrolled_at(String enrolled_at) {
		this.enrolled_at = enrolled_at;
	}

	public ResidentAddress getAddress() {
		return address;
	}

	public void setAddress(ResidentAddress address) {
		this.address = address;
	}

	/**
	 * 提交用的入学日期：只有年份（如“2015”）时为当年 9 月 1 日
	 */
	public String getRequestEnrolledDate() {
		if (enrolled_at != null && enrolled_at.length() == 4) {
			return enrolled_at + "-09-01";
		}
		return enrolled_at;
	}
}
