/*
 * Converts between org.json JSONObject and Java maps or string arrays. Arrays are stored as
 * objects keyed by decimal indices, so jsonToStringArray reads back what stringArrayToJson writes.
 * Conversion errors are logged with Log.e and a partial or empty result is returned instead of an
 * exception, or null for a string array whose JSON could not be parsed.
 */
package com.lannebex.vdc;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {
    public final static String TAG = "JsonUtils";

    private JsonUtils() {}

    /**
     * Transform a Map<String, String> to JSONObject
     *
     * @return JSONObject
     */
    public static JSONObject mapToJson(Map<String, String> map){
        final JSONObject jsonObject = new JSONObject();
        // A null map yields an empty object; an entry that throws is logged and skipped while the
        // others are still added.
        if (map != null) {
            for(final Map.Entry<String, String> entry : map.entrySet()){
                try {
                    jsonObject.put(String.valueOf(entry.getKey()), entry.getValue());
                } catch (JSONException e) {
                    Log.e(TAG, "Error while converting to json", e);
                }
            }
        }

        return jsonObject;
    }

    /**
     * Transform a JSON to a Map<String, String>
     *
     * @return Map<String, String>
     */
    public static Map<String, String> jsonToMap(final String jsonString)
    {
        final Map<String, String> map = new HashMap<>();
        try {
            // If parsing fails here, the empty map is returned; if a later getString fails, the
            // entries read so far are kept.
            final JSONObject jObject  = new JSONObject(jsonString);
            final Iterator<?> keys = jObject.keys();

            while( keys.hasNext() ){
                final String key = (String)keys.next();
                final String value = jObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error while converting from json", e);
        }

        return map;
    }

    /**
     * Transform a String [] to JSONObject
     *
     * @return JSONObject
     */
    public static JSONObject stringArrayToJson(String[] array){
        final JSONObject jsonObject = new JSONObject();
        if (array != null) {
            for(int i = 0; i < array.length; i++){
                try {
                    // Keys are the decimal indices, e.g. {"a", "b"} becomes {"0":"a","1":"b"}.
                    jsonObject.put(String.valueOf(i), array[i]);
                } catch (JSONException e) {
                    Log.e(TAG, "Error while converting to json", e);
                }
            }
        }

        return jsonObject;
    }

    /**
     * Transform a JSON to a String[]
     *
     * @return String[]
     */
    public static String[] jsonToStringArray(final String jsonString)
    {
        // Stays null when the string cannot be parsed.
        String[] array = null;
        try {
            final JSONObject jObject = new JSONObject(jsonString);
            final Iterator<?> keys = jObject.keys();

            // Sized to the key count and filled by parsing each key as an index, so the keys must
            // be 0 to length−1; e.g. {"1":"b","0":"a"} gives ["a", "b"].
            array = new String[jObject.length()];
            while(keys.hasNext()) {
                final String key = (String) keys.next();
                final String value = jObject.getString(key);
                array[Integer.parseInt(key)] = value;
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error while converting from json", e);
        }

        return array;
    }
}
