package co.alrorex.comm.reconstruction.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A picture by URL, kept in the picture cache of AlrorexCacheManager under its key (the document
 * key, or the URL itself).
 */
public class AlrorexPicture {

    private final String key;
    private final String url;

    public AlrorexPicture(String url) {
        this(url, url);
    }

    public AlrorexPicture(String key, String url) {
        this.key = key;
        this.url = url;
    }

    /** The cached bitmap, null when it has not been loaded. */
    public Bitmap getBitmap() {
        return key == null ? null : AlrorexCacheManager.getInstance().getPictureCache(key);
    }

    /**
     * Downloads the picture with the app's headers on the calling thread and caches it; null when
     * it can't be loaded.
     */
    public Bitmap load() {
        if (url == null || key == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(AlrorexApiTask.CONNECT_TIME_OUT);
            conn.setReadTimeout(AlrorexRequest.DEFAULT_READ_TIME_OUT);
            for (Map.Entry<String, String> header : AlrorexApiFactory.getAlrorexHtmlHeaderMap().entrySet()) {
                if (header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                AlrorexCacheManager.getInstance().setPictureCache(key, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
