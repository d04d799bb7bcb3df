/*
 * Receives each JSON object from a server response's messages array.
 */
package com.dormevo.internal;

import com.google.gson.JsonObject;

public interface MessageStationDelegate {
    void processMessage(JsonObject message);
}
