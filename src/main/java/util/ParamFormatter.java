/*
 * Static helpers that turn analytics parameters into JSON text, with nested bundles as nested
 * objects.
 */
package util;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;

/**
 * Formats the map and bundle values of the analytics library's request parameters as JSON text.
 */
public final class ParamFormatter {

    private ParamFormatter() { }

    public static String formatMap(Map<?, ?> map) {
        // The whole map goes to the JSONObject constructor, so a map of "a" to 1 gives {"a":1}.
        return new JSONObject(map).toString();
    }

    public static String formatBundle(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                // A nested Bundle is formatted by recursion and parsed back, so it lands as an
                // object, not a quoted string; other values go through JSONObject.wrap.
                json.put(key, value instanceof Bundle ? new JSONObject(formatBundle((Bundle) value)) : JSONObject.wrap(value));
            } catch (org.json.JSONException e) {
                // A value JSON can't hold is left out.
            }
        }
        return json.toString();
    }
}
