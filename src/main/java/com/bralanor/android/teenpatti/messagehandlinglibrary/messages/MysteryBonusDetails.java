/*
 * Carries a cool-off value, two lists of chip amounts and a result amount. The fields have no
 * getters or setters, so once fromJson fills them they are reached only through toString and
 * toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class MysteryBonusDetails extends AbstractMessage {
    private long coolOff;
    private List<Long> chips;
    private List<Long> powerChips;
    private long resultChips;

    public MysteryBonusDetails() {
        super(2097215, 0, 0);
    }

    @Override
    public String toString() {
        return "MysteryBonusDetails{coolOff=" + coolOff + ",chips=" + chips + ",powerChips=" + powerChips + ",resultChips=" + resultChips + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("coolOff", coolOff);
        // Each list goes through a fresh ListConverter, the same converter fromJson uses to turn
        // the JSON value back into a list.
        json.put("chips", new ListConverter().convert(chips));
        json.put("powerChips", new ListConverter().convert(powerChips));
        json.put("resultChips", resultChips);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        coolOff = messageJson.getLong("coolOff");
        // The cast to List<Long> is unchecked, so elements of another numeric type are only
        // detected when they are read as Long.
        chips = ((List <Long>) new ListConverter().convert(messageJson.getJsonObject("chips")));
        powerChips = ((List <Long>) new ListConverter().convert(messageJson.getJsonObject("powerChips")));
        resultChips = messageJson.getLong("resultChips");
    }
}
