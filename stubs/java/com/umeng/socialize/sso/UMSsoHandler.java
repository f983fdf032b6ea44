// Stand-in for the Umeng social SDK (com.umeng.socialize): a platform's single sign-on handler.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public abstract int getRequestCode();

	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
