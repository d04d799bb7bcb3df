/*
 * Posts diagnostics events as JSON to a logging endpoint built from an auxiliary server URL and a
 * program id. Each call serializes the event with the shared Gson instance and enqueues an
 * asynchronous OkHttp request, so the caller does not wait for the network.
 */
package com.dormevo.internal;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class LoggerMessageStation {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    private final OkHttpClient client = new OkHttpClient();
    private final String auxiliaryServerUrl;
    private final String programId;
    private final String serverUrl;

    public LoggerMessageStation(String auxiliaryServerUrl, String programId) {
        this.auxiliaryServerUrl = auxiliaryServerUrl;
        this.programId = programId;
        // For example, base "A" and program "P" give "A/P/logging/eventdrop".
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

        // Failures are dropped without retry; each response is closed so OkHttp can release its
        // connection.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(final Call call, final IOException e) {
            }

            @Override
            public final void onResponse(final Call call, final Response response) {
                response.close();
            }
        });
    }
}
