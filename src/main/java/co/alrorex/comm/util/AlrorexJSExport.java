/*
 * Calls that page script can make on the native bridge object.
 */
package co.alrorex.comm.util;

public interface AlrorexJSExport {
	
	String getUserName();
	void goAuthTypeUrlParam(String authType, String url, String submitUrl);
	
	void gotoNativePage(String tabType);
	void getAppHeader();
	void close();
	
	
}
