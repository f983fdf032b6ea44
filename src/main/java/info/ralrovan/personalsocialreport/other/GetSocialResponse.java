package info.ralrovan.personalsocialreport.other;

import org.json.JSONObject;

/** Reply of getSocial: the stored social report as JSON. */
public class GetSocialResponse extends BaseResponse {
	private String socialJson;

	@Override
	protected void parseData(JSONObject data) {
		socialJson = data == null ? null : data.toString();
	}

	public String getSocialJson() {
		return socialJson;
	}
}
