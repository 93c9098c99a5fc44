/*
 * Turns a JSON object of numbered certificate entries into a map from each number to a "CN:...
 * issue:..." label. It returns null when parsing fails or there are too few keys.
 */
package com.selladex.sdk.utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class JsonHelper {
    /*
     * Keys "1" .. "n-2" hold [CN, issuer] arrays; the remaining two keys are skipped.
     */
    public static HashMap<String, String> getCertMapFromJsonStr(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject dlgJo = new JSONObject(json);
            int elemLen = dlgJo.length();
            // For example, an object with 5 keys reads keys "1" to "3". An object with 2 or fewer
            // keys gives null.
            if (elemLen > 2) {
                for (int i = 1; i <= elemLen - 2; i++) {
                    // A missing numbered key, or an array with fewer than two entries, throws
                    // JSONException. The catch below then discards the whole map.
                    JSONArray tmpJo = dlgJo.getJSONArray(Integer.toString(i));
                    map.put(Integer.toString(i), "CN:" + tmpJo.getString(0) + " issue:" + tmpJo.getString(1));
                }
            } else {
                Logger.e("getCertMapFromJsonStr error,elemLen:" + elemLen);
                map = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            map = null;
        }

        return map;
    }
}
