/*
 * Builds request parameters: builderParams turns a bean's public fields into a string map, encode
 * turns a map into a query string, and loadWebRequest appends that string to a URL. getLogURL
 * reads the log endpoint from resources through AppStaticData's context.
 */
package com.zalbezo.ljsl.utils;

import com.zalbezo.ljsl.AppStaticData;
import com.zalbezo.ljsl.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {
    /**
     * The public instance fields of clazz and its superclasses, read from object, as strings.
     */
    public static HashMap<String, String> builderParams(Object object, Class<?> clazz) {
        HashMap<String, String> params = new HashMap<>();
        // Starts at clazz and climbs to Object. A superclass is read later, so its field replaces
        // a subclass field of the same name. Nulls become "" and an int 0 becomes "0".
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers)) {
                    try {
                        Object value = field.get(object);
                        params.put(field.getName(), value == null ? "" : String.valueOf(value));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }

    public static String loadWebRequest(String url, Map<String, String> params) {
        // Adds "&" when the URL already has a query: a URL ending "p?x=1" with a=1 gives
        // "p?x=1&a=1", and one ending "p" gives "p?a=1".
        return url + (url.contains("?") ? "&" : "?") + encode(params);
    }

    /**
     * key=value pairs joined by "&", both URL-encoded.
     */
    public static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            // HashMap order is unspecified, so the order of the pairs can differ between runs.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this only rethrows the checked
            // exception as an unchecked one.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    public static String getLogURL() {
        return AppStaticData.getInstance().context.getString(R.string.log_url);
    }
}
