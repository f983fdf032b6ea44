/*
 * Resolves a getConfig reply against the copy ApiClient loaded from the local database and keeps
 * whichever has the newer timestamp. The kept config's encode value is saved to preferences before
 * the caller is notified, and uploadSocial and uploadErrorMsg read it later. Newer server data is
 * also written to the config table, keyed by city code.
 */
package info.ralrovan.personalsocialreport.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import info.ralrovan.personalsocialreport.utils.SharedPreferencesHelper;

final class ConfigCallback implements RawResponseCallback {
	private ApiClient apiClient;
	private final ApiCallback callback;
	/**
	 * Parsed from the database before the request was sent; left unparsed when the city had no
	 * cached row.
	 */
	private final ConfigResponse cachedConfig;
	private final Context context;
	private final String cityCode;

	ConfigCallback(ApiClient client, ApiCallback callback,
			ConfigResponse cachedConfig, Context context, String cityCode) {
		apiClient = client;
		this.callback = callback;
		this.cachedConfig = cachedConfig;
		this.context = context;
		this.cityCode = cityCode;
	}

	@Override
	public final void onResponse(byte[] buf) {
		if (buf != null) {
			ConfigResponse resp = new ConfigResponse();
			resp.parse(buf);

			if (callback != null) {
				if (resp.getErrorCode() == 0) {
					// The reply must be strictly newer to win. With a cached copy at 120, a reply
					// at 130 is stored and returned, while a reply at 120 or lower falls back to
					// the cached copy.
					if (resp.getTimestamp() > cachedConfig.getTimestamp()) {

						SharedPreferencesHelper.saveEncode(context,
								resp.getEncode());
						// The caller is notified before the row is written, so database errors,
						// which are only printed, never change the outcome.
						callback.onSucceed(resp);

						// 缓存至数据库
						LocalDatabase ld = new LocalDatabase(context);
						String json = resp.getConfigJson();
						try {
							ContentValues values = new ContentValues();
							values.put("cityCode", cityCode);
							values.put("json", json);
							// Counts existing rows for this city to choose between insert and
							// update, so a city that already has a row is updated rather than
							// given a second one.
							Cursor cursor = ld.db.query("config", null, "cityCode=?",
									new String[] { cityCode }, "", "", "");
							int count = cursor.getCount();
							cursor.close();
							if (count == 0) {
								ld.db.insert("config", "_id", values);
							} else {
								ld.db.update("config", values, "cityCode=?",
										new String[] { cityCode });
							}
							ld.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// 仍然是上一缓存的数据
						SharedPreferencesHelper.saveEncode(context,
								cachedConfig.getEncode());
						callback.onSucceed(cachedConfig);
					}
				} else {
					// 异常情况
					callback.onFailed("ErrorCode=" + resp.getErrorCode() + ";ErrorMsg="
							+ resp.getErrorMsg());
					String errorMsg = resp.getErrorMsg();
					apiClient.uploadErrorMsg(context, "getConfig", 1005,
							errorMsg.getBytes(), 0, null);
				}
			}
		} else {
			if (callback != null) {
				callback.onFailed("buf is null!");
			}
			apiClient.uploadErrorMsg(context, "getConfig", 1005,
					"buf is null!".getBytes(), 0, null);
		}
	}
}
