/*
 * Message carrying a provider name, an ad length, a watch length and a gid, written to and read
 * from one flat JSON object whose keys match the field names, next to the header fields handled by
 * the base class.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class WatchAdStatus extends AbstractMessage {

    private String providerName;
    private long adLength;
    private long watchLength;
    private int gid;

    public WatchAdStatus() {
        // Fixes the class ID; receiver and player IDs start at zero, and fromJson later fills only
        // the player ID.
        super(2097265, 0, 0);
    }

    public String toString() {
        return "WatchAdStatus{" +
                "providerName=" + providerName +
                ",adLength=" + adLength +
                ",watchLength=" + watchLength +
                ",gid=" + gid
                + "}";
    }

    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("providerName", providerName);
        json.put("adLength", adLength);
        json.put("watchLength", watchLength);
        json.put("gid", gid);

        return json;
    }

    @Override
    public void fromJson(String message) {
        // The base call reads playerID, then the string is parsed a second time here for this
        // class's own keys.
        super.fromJson(message);
        MessageJson params = new MessageJson(message);
        providerName = params.getString("providerName");
        adLength = params.getLong("adLength");
        watchLength = params.getLong("watchLength");
        gid = params.getInt("gid");
    }
}
