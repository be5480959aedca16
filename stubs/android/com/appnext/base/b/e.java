package com.appnext.base.b;

import com.appnext.base.a.b.c;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for an Appnext SDK internal (ad service, not served for this build): parses an
 * operation config from JSON {"key": ..., "type": ..., "mode": ...}; "key" is required.
 */
public class e {

    /** A start-up hook; nothing needs preparing here. */
    public static void cy() {
    }

    /** Null for a null or empty string; a JSONException for bad JSON or a missing "key". */
    public static c av(String json) throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JSONObject object = new JSONObject(json);
        return new c(object.getString("key"), optString(object, "type"), optString(object, "mode"));
    }

    private static String optString(JSONObject object, String name) throws JSONException {
        return object.isNull(name) ? null : object.getString(name);
    }
}
