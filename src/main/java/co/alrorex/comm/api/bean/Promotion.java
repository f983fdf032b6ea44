package co.alrorex.comm.api.bean;

import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One promotion (image, text, link). The promotion info of the server is a list of
 * {"resource": key, "values": [promotion, ...]}; the last answer is kept in the Promotion slot of
 * AlrorexCacheManager.
 */
public class Promotion implements Serializable {

    /** Resources of the promotion info that screens look up. */
    public enum PromotionKey {
        home_title, withdraw_page
    }

    private String image;
    private String text;
    private String url;

    /** The entry of that resource from the cached promotion info, or null. */
    public static JSONObject getJsonPromotion(String resource) {
        try {
            String cache = AlrorexCacheManager.getInstance().getCache(AlrorexCacheManager.Promotion);
            if (cache == null) {
                return null;
            }
            JSONArray array = new JSONObject(cache).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (resource.equals(item.optString("resource"))) {
                    return item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The promotions of one entry of the promotion info; empty for null. */
    public static Set<Promotion> getPromotions(JSONObject jsonPromotion) {
        Set<Promotion> promotions = new LinkedHashSet<Promotion>();
        JSONArray values = jsonPromotion == null ? null : jsonPromotion.optJSONArray("values");
        if (values != null) {
            promotions.addAll(JSON.parseArray(values.toString(), Promotion.class));
        }
        return promotions;
    }

    /** The promotions of that resource from the cached promotion info, in order. */
    public static List<Promotion> getBannerPromotions(String resource) {
        return new ArrayList<Promotion>(getPromotions(getJsonPromotion(resource)));
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
