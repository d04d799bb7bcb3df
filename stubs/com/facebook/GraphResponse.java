// Stand-in for the Facebook SDK's com.facebook.GraphResponse.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject json;
    private final FacebookRequestError error;

    GraphResponse(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    /**
     * The format differs from the Facebook SDK, whose text also holds the response code.
     */
    @Override
    public String toString() {
        return "{Response: " + json + ", error: " + (error != null ? error.getErrorMessage() : null) + "}";
    }
}
