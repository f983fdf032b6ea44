/*
 * EditText subclass with no extra view behaviour, plus a static helper that builds a JSON record
 * of a type and its content.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流程页面的输入框；contentJson 生成用户行为记录的内容
 */
public class TextEditText extends EditText {

	public TextEditText(Context context) {
		super(context);
	}

	public TextEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param type 内容类型（CacheModel.CONTENT_TYPE 的名字）
	 * @param content 输入的内容
	 */
	public static JSONObject contentJson(String type, String content) {
		JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			// A null content becomes an empty string, so the key is always present; a
			// JSONException is only logged, and whatever was already put is returned.
			json.put("content", content == null ? "" : content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
