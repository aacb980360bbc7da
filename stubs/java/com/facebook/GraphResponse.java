// Stand-in for the Facebook SDK's GraphResponse (Facebook sign-in is not served).
package com.facebook;

import org.json.JSONObject;

/**
 * The answer to a Graph request.
 */
public class GraphResponse {
    private final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
