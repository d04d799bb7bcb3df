// Stand-in for the Facebook SDK's com.facebook.GraphRequest: answers the few Graph paths the game asks for
// from the stand-in login's own user (no friends, no pending app requests), on the main thread as the SDK does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject() != null
                        ? response.getJSONObject().optJSONArray("data") : null, response));
    }

    /**
     * Stored but never read here, while the SDK sends these parameters with the request.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Builds the answer at once on the calling thread and only posts the callback, while the SDK
     * sends the request on a background thread and returns a GraphRequestAsyncTask.
     */
    public void executeAsync() {
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCompleted(response);
        });
    }

    private GraphResponse execute() {
        // Refuses any token that is not the very current one, while the SDK sends whatever token
        // the request holds and lets Facebook judge it.
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used to query information about the current user."));
        }
        try {
            String path = graphPath.replaceAll("^/+|/+$", "");
            JSONObject json = new JSONObject();
            if (path.equals("me") && httpMethod == HttpMethod.GET) {
                json.put("id", accessToken.userId);
                json.put("name", "Facebook User " + accessToken.userId);
            } else if (path.equals("me/friends") || path.equals("me/apprequests")) {
                json.put("data", new JSONArray());
            } else if (path.equals("me/permissions") && httpMethod == HttpMethod.DELETE) {
                json.put("success", true);
            } else {
                return new GraphResponse(null, new FacebookRequestError("Unknown path components: /" + path));
            }
            return new GraphResponse(json, null);
        } catch (org.json.JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
    }
}
