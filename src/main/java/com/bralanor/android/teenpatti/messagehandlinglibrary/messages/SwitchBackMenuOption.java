/*
 * One entry of the switch-back menu: template id, label text, a played flag, a fixed-limit flag
 * and a boot amount. SwitchBackMenuResponse holds a list of these. With no setters or field
 * constructor, values enter only through fromJson, which uses the same five keys as toJson, so a
 * round trip keeps every field.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SwitchBackMenuOption extends AbstractMessage {
    private int tempId;
    private String text;
    private boolean played;
    private boolean isFixedLimit;
    /**
     * bootAmount is an int read with getInt, while the reward and limit in SwitchTableDetail are
     * longs.
     */
    private int bootAmount;

    public SwitchBackMenuOption() {
        super(4194371, 0, 0);
    }

    public int getTempId() {
        return tempId;
    }

    public String getText() {
        return text;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean isFixedLimit() {
        return isFixedLimit;
    }

    public int getBootAmount() {
        return bootAmount;
    }

    @Override
    public String toString() {
        return "SwitchBackMenuOption{" +
                "tempId=" + tempId +
                ",text=" + text +
                ",played=" + played +
                ",isFixedLimit=" + isFixedLimit +
                ",bootAmount=" + bootAmount +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("tempId", tempId);
        json.put("text", text);
        json.put("played", played);
        json.put("isFixedLimit", isFixedLimit);
        json.put("bootAmount", bootAmount);
        return json;
    }

    @Override
    public void fromJson(String json) {
        // The base parse runs first. A second MessageJson is then built from the same string to
        // read this class's own keys, and every message class here repeats that two-step pattern.
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        tempId = messageJson.getInt("tempId");
        text = messageJson.getString("text");
        played = messageJson.getBoolean("played");
        isFixedLimit = messageJson.getBoolean("isFixedLimit");
        bootAmount = messageJson.getInt("bootAmount");
    }
}
