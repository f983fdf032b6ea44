package info.ralrovan.personalsocialreport.other;

import org.json.JSONObject;

/** Reply of uploadSocial: the server's result for the report, as JSON. */
public class UploadSocialResponse extends BaseResponse {
	private String resultJson;

	@Override
	protected void parseData(JSONObject data) {
		resultJson = data == null ? null : data.toString();
	}

	public String getResultJson() {
		return resultJson;
	}
}
