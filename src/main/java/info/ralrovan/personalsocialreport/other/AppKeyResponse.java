package info.ralrovan.personalsocialreport.other;

import org.json.JSONObject;

/** Reply of doVerifyAppKey: the auth id the server grants, empty when it refuses. */
public class AppKeyResponse extends BaseResponse {
	private String authId = "";

	@Override
	protected void parseData(JSONObject data) {
		if (data != null) {
			authId = data.optString("authId", "");
		}
	}

	public String getAuthId() {
		return authId;
	}
}
