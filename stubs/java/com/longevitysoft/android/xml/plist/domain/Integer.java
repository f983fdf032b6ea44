// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// an <integer> value.
package com.longevitysoft.android.xml.plist.domain;

public class Integer extends PListObject {
	private final java.lang.Integer value;

	public Integer(java.lang.Integer value) {
		super(PListObjectType.INTEGER);
		this.value = value;
	}

	public java.lang.Integer getValue() {
		return value;
	}
}
