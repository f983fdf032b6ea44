/*
 * Handles a social-data reply for one ID card. On error code 0 it stores the social JSON in the
 * social table keyed by that card, then passes the response to the caller. Other codes and null
 * replies go to onFailed and are uploaded as getSocial errors with type 1005.
 */
package info.ralrovan.personalsocialreport.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class GetSocialCallback implements RawResponseCallback {
	private ApiClient apiClient;
	private final ApiCallback callback;
	private final Context context;
	private final String idCard;

	public GetSocialCallback(ApiClient client, ApiCallback callback,
			Context context, String idCard) {
		apiClient = client;
		this.callback = callback;
		this.context = context;
		this.idCard = idCard;
	}

	@Override
	public final void onResponse(byte[] buf) {
		if (buf != null) {
			GetSocialResponse response = new GetSocialResponse();
			response.parse(buf);
			if (callback != null) {
				if (response.getErrorCode() == 0) {
					// 缓存至数据库
					LocalDatabase ld = new LocalDatabase(context);
					String json = response.getSocialJson();
					try {
						ContentValues values = new ContentValues();
						values.put("idCard", idCard);
						values.put("json", json);
						// Insert or update by idCard: a lookup count of 0 inserts a row, otherwise
						// the existing row is overwritten with the latest JSON.
						Cursor cursor = ld.db.query("social", null, "idCard=?",
								new String[] { idCard }, "", "", "");
						int count = cursor.getCount();
						cursor.close();
						if (count == 0) {
							ld.db.insert("social", "_id", values);
						} else {
							ld.db.update("social", values, "idCard=?",
									new String[] { idCard });
						}
						ld.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					callback.onSucceed(response);
				} else {
					callback.onFailed("ErrorCode=" + response.getErrorCode()
							+ ";ErrorMsg=" + response.getErrorMsg());
					String errorMsg = response.getErrorMsg();
					apiClient.uploadErrorMsg(context, "getSocial", 1005,
							errorMsg.getBytes(), 0, null);
				}
			}
		} else {
			if (callback != null) {
				callback.onFailed("buf is null!");
			}
			apiClient.uploadErrorMsg(context, "getSocial", 1005,
					"buf is null!".getBytes(), 0, null);
		}
	}
}
