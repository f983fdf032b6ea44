package info.ralrovan.personalsocialreport.other;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reply of getBaseConfig: the cities served, each {"code", "name"}. */
public class BaseConfigResponse extends BaseResponse {
	/**
	 * Starts as an empty array and is replaced only when the data holds a "cities" array, so
	 * getCities never returns null, even after a failed or empty reply.
	 */
	private JSONArray cities = new JSONArray();

	@Override
	protected void parseData(JSONObject data) {
		if (data != null && data.optJSONArray("cities") != null) {
			cities = data.optJSONArray("cities");
		}
	}

	public JSONArray getCities() {
		return cities;
	}
}
