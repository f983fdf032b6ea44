// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// a <string> value.
package com.longevitysoft.android.xml.plist.domain;

public class String extends PListObject {
	private final java.lang.String value;

	public String(java.lang.String value) {
		super(PListObjectType.STRING);
		this.value = value;
	}

	public java.lang.String getValue() {
		return value;
	}
}
