package com.dormevo.internal;

import app.http.Call;
import app.http.Callback;
import http.MediaType;
import http.PopupBase;
import http.Request;
import http.RequestBody;
import http.Response;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Posts diagnostics events as JSON to the auxiliary server's logging endpoint.
 */
public final class LoggerMessageStation {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    private final PopupBase client = new PopupBase();
    private final String auxiliaryServerUrl;
    private final String programId;
    private final String serverUrl;

    public LoggerMessageStation(String auxiliaryServerUrl, String programId) {
        this.auxiliaryServerUrl = auxiliaryServerUrl;
        this.programId = programId;
        // For example, base X and program P give X/P/logging/eventdrop.
        this.serverUrl = this.auxiliaryServerUrl+"/"+programId+"/logging/eventdrop";
    }

    public synchronized final void placeOnOutgoing(JsonObject json) {
        final String payload = GsonMapper.getInstance().toJson(json);

        final Request request = new Request.Builder()
                .url(serverUrl)
                .header("User-Agent", "OkHttp Headers.java")
                .addHeader("Accept", "application/vnd.dormevo.api+json; minVersion=1.0.0; maxVersion=1.0.0")
                .post(RequestBody.create(MEDIA_TYPE, payload))
                .build();

        // Fire-and-forget: enqueue returns at once and both callbacks ignore the outcome, so a
        // failed post is dropped silently.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(final Call call, final IOException e) {
            }

            @Override
            public final void onResponse(final Call call, final Response response) {
            }
        });
    }
}
