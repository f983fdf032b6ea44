// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// an <array> value.
package com.longevitysoft.android.xml.plist.domain;

import java.util.ArrayList;
import java.util.List;

public class Array extends PListObject {
	private final List<PListObject> items = new ArrayList<PListObject>();

	public Array() {
		super(PListObjectType.ARRAY);
	}

	public List<PListObject> getItems() {
		return items;
	}
}
