package info.ralrovan.personalsocialreport.other;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of getConfig: a city's config (its social site and login fields), its timestamp and the
 * encode of the site's pages. getConfigJson is what the config table caches; parseJson reads it back.
 */
public class ConfigResponse extends BaseResponse {
	private long timestamp;
	private String encode = "";
	private String configJson;
	private JSONObject config;

	@Override
	protected void parseData(JSONObject data) {
		if (data != null) {
			parseJson(data.toString());
		}
	}

	public void parseJson(String json) {
		try {
			JSONObject parsed = new JSONObject(json);
			timestamp = parsed.optLong("timestamp");
			encode = parsed.optString("encode", "");
			config = parsed.optJSONObject("config");
			configJson = json;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getEncode() {
		return encode;
	}

	public String getConfigJson() {
		return configJson;
	}

	/** Base address of the city's social site, null without a config. */
	public String getSite() {
		return config == null ? null : config.optString("site", null);
	}

	/** The login fields of the site, each {"key", "name"}. */
	public JSONArray getFields() {
		JSONArray fields = config == null ? null : config.optJSONArray("fields");
		return fields == null ? new JSONArray() : fields;
	}
}
