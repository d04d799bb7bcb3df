/*
 * Wraps a list of PotWinners entries and converts it to and from MessageJson through
 * ListConverter. The list has no getter or setter, so it is reached only through fromJson, toJson
 * and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PlayerWinnerList extends AbstractMessage {

    private List<PotWinners> winnerList;

    public PlayerWinnerList() {
        super(4194327,0,0);

    }

    @Override
    public String toString() {
        return "PlayerWinnerList{" +
                "winnerList=" + winnerList +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("winnerList", (new ListConverter()).toJson(winnerList));

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        // A new ListConverter is given the nested JSON under winnerList, and its result replaces
        // any earlier list.
        winnerList = (new ListConverter()).toList(json.getJson("winnerList"));

    }
}
