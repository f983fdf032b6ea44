// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// the kinds of plist values.
package com.longevitysoft.android.xml.plist.domain;

public enum PListObjectType {
	ARRAY, DICT, STRING, INTEGER, REAL, TRUE, FALSE, DATE, DATA
}
