/*
 * Sends a single click flag under the key "click". The three-argument constructor forwards both
 * player ids to the parent and stores the flag. The empty constructor uses 0 for both ids and
 * leaves click false until fromJson reads it. ScratchCardStoreRequest uses the key "isClick", but
 * this message's key is plain "click".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShareWorthyLobbyPopUpRequest extends AbstractMessage {


    private boolean click;

    public ShareWorthyLobbyPopUpRequest() {
        super(14680067, 0L, 0L);
    }

    public ShareWorthyLobbyPopUpRequest(long sendFromPlayerId, long toPlayerId, boolean click) {

        super(14680067, sendFromPlayerId, toPlayerId);


        this.click = click;
    }

    @Override
    public String toString() {
        return "ShareWorthyLobbyPopUpRequest{" +
                "click=" + click +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("click", click);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);

        click = json.getBoolean("click");
    }
}
