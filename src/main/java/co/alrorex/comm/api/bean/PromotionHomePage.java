/*
 * Holds one home-page promotion as a map from element name to string. The map is filled either
 * from a server JSON array or from the SharedPreferences file that saveToLocal writes. A fresh
 * server copy is checked against the stored one with isSameAsOld. saveToLocal replaces the stored
 * copy and drops its show time. needShow combines this copy's image with the stored show time.
 */
package co.alrorex.comm.api.bean;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页弹窗推广: 推广列表中 resource 为 home_page 的第一项; 本地存在 SharedPreferences "HomePage"
 * (各元素名为键, 弹出时另写 showTime).
 */
public class PromotionHomePage {

    /**
     * Constant names double as JSON keys and SharedPreferences keys, so renaming one changes what
     * is read and written.
     */
    public enum PromotionElement {
        image, link_type, text, url
    }

    public static final String RESOURCE = "home_page";
    private static final String SP_NAME = "HomePage";
    private static final String SHOW_TIME = "showTime";

    private final Map<String, String> values = new HashMap<String, String>();

    private PromotionHomePage() {
    }

    public PromotionHomePage(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject resource = jsonArray.getJSONObject(i);
            // Only the first entry whose resource is home_page is used, and only the first object
            // of its values array; break ends the scan even when that array is empty.
            if (RESOURCE.equals(resource.optString("resource"))) {
                JSONArray list = resource.optJSONArray("values");
                if (list != null && list.length() > 0) {
                    JSONObject item = list.getJSONObject(0);
                    for (PromotionElement element : PromotionElement.values()) {
                        // A JSON null is skipped rather than read as a string, so that element
                        // stays absent from the map.
                        if (item.has(element.name()) && !item.isNull(element.name())) {
                            values.put(element.name(), item.getString(element.name()));
                        }
                    }
                }
                break;
            }
        }
    }

    public static PromotionHomePage createPromotionByLocal(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        PromotionHomePage promotion = new PromotionHomePage();
        for (PromotionElement element : PromotionElement.values()) {
            String value = sp.getString(element.name(), null);
            if (value != null) {
                promotion.values.put(element.name(), value);
            }
        }
        return promotion;
    }

    public String getValue(String key) {
        return values.get(key);
    }

    /** 存下的推广有图片且还没弹出过 */
    public boolean needShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // A missing show time reads as 0, so a promotion counts as unshown until a non-zero time
        // is written.
        return values.get(PromotionElement.image.name()) != null && sp.getLong(SHOW_TIME, 0) == 0;
    }

    public boolean isSameAsOld(Context context) {
        // Map equality needs the same keys and values: a server copy that adds a url to a stored
        // image-only one is not the same.
        return values.equals(createPromotionByLocal(context).values);
    }

    /** 替换本地存的推广, 弹出时间一并清除 */
    public void saveToLocal(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        // clear also removes showTime, so a newly saved promotion is shown again; commit writes
        // synchronously before returning.
        editor.clear();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
