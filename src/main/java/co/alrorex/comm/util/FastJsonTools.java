/*
 * Parses JSON text into one bean, or a list of beans, of the given class by passing it straight to
 * fastjson.
 */
package co.alrorex.comm.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to beans with fastjson.
 */
public class FastJsonTools {

    public static <T> T getObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }
}
