/*
 * Reads a per-game boolean flag from a message. gameId travels under the key gid and the flag
 * under isMLSupport, and toJson and fromJson both use those keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class MLSupport extends AbstractMessage {
    private int gameId;
    private boolean mlSupport;
    public MLSupport() {
        super(2097266,0,0);
    }

    public boolean isMLSupport() {
        return mlSupport;
    }

    @Override
    public String toString() {
        return "MLSupport{gid=" + gameId + ",isMLSupport=" + mlSupport + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gameId);
        json.put("isMLSupport", mlSupport);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gameId = messageJson.getInt("gid");
        // The isMLSupport key maps to the mlSupport field, and only this line assigns it, since
        // the class has no setter.
        mlSupport = messageJson.getBoolean("isMLSupport");
    }
}
