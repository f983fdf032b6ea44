package co.alrorex.comm.api.bean;

import java.io.Serializable;

/**
 * 联系人。type 1 为亲属联系人，type 2 为其他联系人；isNew 表示尚未保存到服务器的占位项
 */
public class ContactInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 关系及其所属的联系人类型
	 */
	public enum RelationEnum {
		spouse(1), parents(1), sibling(1), friend(2), colleague(2), classmate(2);

		private final int type;

		RelationEnum(int type) {
			this.type = type;
		}

		public static boolean isRelationInType(String relation, int type) {
			for (RelationEnum e : values()) {
				if (e.name().equals(relation)) {
					return e.type == type;
				}
			}
			return false;
		}
	}

	private int id = -1;
	private String name;
	private String mobile;
	private String relationship;
	private int type;
	private boolean isNew;

	public ContactInfo() {
	}

	public ContactInfo(boolean isNew, int type) {
		this.isNew = isNew;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isRelatives() {
		return type == 1;
	}

	public boolean isComplete() {
		return !isEmpty(name) && !isEmpty(mobile) && !isEmpty(relationship);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
