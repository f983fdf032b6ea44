// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// a <dict> value, keys in document order.
package com.longevitysoft.android.xml.plist.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dict extends PListObject {
	private final Map<java.lang.String, PListObject> configMap = new LinkedHashMap<java.lang.String, PListObject>();

	public Dict() {
		super(PListObjectType.DICT);
	}

	public Map<java.lang.String, PListObject> getConfigMap() {
		return configMap;
	}
}
