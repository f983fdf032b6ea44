// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// a <true/> value.
package com.longevitysoft.android.xml.plist.domain;

public class True extends PListObject {
	public True() {
		super(PListObjectType.TRUE);
	}
}
