// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// a <false/> value.
package com.longevitysoft.android.xml.plist.domain;

public class False extends PListObject {
	public False() {
		super(PListObjectType.FALSE);
	}
}
