/*
 * Carries one int, playerId3, serialized under the key gPlayerID. The only constructor leaves it
 * at 0, so a value arrives only through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetPlayerInfo extends AbstractMessage {
    private int playerId3;
    public GetPlayerInfo ()
    {
        super(4194334,0,0);
    }

    @Override
    public String toString()
    {
        return "GetPlayerInfo{" +
                "gPlayerID=" + playerId3+
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // The key differs from the field name; toString prints the same gPlayerID label and
        // fromJson reads the same key.
        json.put("gPlayerID", playerId3);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        playerId3 = json.getInt("gPlayerID");
    }
}
