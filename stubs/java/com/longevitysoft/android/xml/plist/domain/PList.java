// Stand-in for the plist library com.longevitysoft.android.xml.plist (not served by any registry):
// a parsed document. The parsing is done by dd-plist (com.googlecode.plist:dd-plist); this class
// turns its objects into the domain values above.
package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;

import java.io.InputStream;

public class PList {
	private final PListObject rootElement;

	public PList(PListObject rootElement) {
		this.rootElement = rootElement;
	}

	public PListObject getRootElement() {
		return rootElement;
	}

	/** Parses an XML or binary plist. */
	public static PList parse(InputStream in) throws Exception {
		return new PList(convert(PropertyListParser.parse(in)));
	}

	static PListObject convert(NSObject object) {
		if (object instanceof NSDictionary) {
			Dict dict = new Dict();
			NSDictionary nsDict = (NSDictionary) object;
			for (java.lang.String key : nsDict.allKeys()) {
				dict.getConfigMap().put(key, convert(nsDict.objectForKey(key)));
			}
			return dict;
		} else if (object instanceof NSArray) {
			Array array = new Array();
			for (NSObject item : ((NSArray) object).getArray()) {
				array.getItems().add(convert(item));
			}
			return array;
		} else if (object instanceof NSString) {
			return new String(((NSString) object).getContent());
		} else if (object instanceof NSNumber) {
			NSNumber number = (NSNumber) object;
			if (number.isBoolean()) {
				return number.boolValue() ? new True() : new False();
			}
			if (number.isInteger()) {
				return new Integer(number.intValue());
			}
		}
		throw new IllegalArgumentException("unsupported plist value: " + object.getClass().getSimpleName());
	}
}
