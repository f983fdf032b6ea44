package info.ralrovan.personalsocialreport.other;

import org.json.JSONObject;

/**
 * A reply of the SDK server: {"status": ..., "data": ..., "message": ...}. Status 200 is error
 * code 0; any other status is the error code, with the message as error text.
 */
public class BaseResponse {
	private int errorCode = -1;
	private String errorMsg = "";

	public void parse(byte[] buf) {
		try {
			JSONObject json = new JSONObject(new String(buf, "UTF-8"));
			int status = json.optInt("status", -1);
			errorCode = status == 200 ? 0 : status;
			errorMsg = json.optString("message", "");
			if (errorCode == 0) {
				parseData(json.optJSONObject("data"));
			}
		} catch (Exception e) {
			errorCode = -1;
			errorMsg = "bad reply: " + e.getMessage();
		}
	}

	/** Reads the payload of a successful reply (null when there is none). */
	protected void parseData(JSONObject data) throws Exception {
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
