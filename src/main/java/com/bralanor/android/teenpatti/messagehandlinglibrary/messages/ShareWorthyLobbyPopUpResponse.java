/*
 * Carries a list of ShareWorthyPopUpResponse entries and a click flag. toJson adds the list,
 * converted by ListConverter, and the flag to the parent's JSON. fromJson lets the parent read the
 * string first, then rebuilds the list from the "shareWorthyLobbyList" array and reads "click".
 * Only the no-argument constructor exists, so instances are filled through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ShareWorthyLobbyPopUpResponse extends AbstractMessage{

    private List<ShareWorthyPopUpResponse> shareWorthyLobbyList;
    private boolean click;

    public ShareWorthyLobbyPopUpResponse(){
        super(14680066, 0L, 0L);
    }

    public List<ShareWorthyPopUpResponse> getShareWorthyLobbyList() {
        return shareWorthyLobbyList;
    }

    public boolean getClick() {
        return click;
    }

    @Override
    public String toString() {
        return "ShareWorthyLobbyPopUpResponse{" +
                "shareWorthyLobbyList=" + shareWorthyLobbyList +
                ",click=" + click +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("shareWorthyLobbyList", new ListConverter<ShareWorthyPopUpResponse>().toJsonArray(shareWorthyLobbyList));
        json.put("click", click);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);

        // The element type given to ListConverter here must match the one used in toJson, because
        // both methods handle the same key and list.
        shareWorthyLobbyList = new ListConverter<ShareWorthyPopUpResponse>().fromJsonArray(json.getJsonArray("shareWorthyLobbyList"));
        click = json.getBoolean("click");
    }

}
