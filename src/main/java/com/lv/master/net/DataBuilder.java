/*
 * Builds a JSON object string through chained key and value puts, ready for a POST body.
 */
package com.lv.master.net;

import org.json.JSONException;
import org.json.JSONObject;

public class DataBuilder {
    private JSONObject jsonObject = new JSONObject();

    public DataBuilder() {
    }

    /**
     * A JSONException is only printed: that pair is skipped and the chain goes on. A repeated key
     * replaces the earlier value.
     */
    public DataBuilder add(String key, Object obj) {
        try {
            jsonObject.put(key, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String build() {
        return jsonObject.toString();
    }
}
