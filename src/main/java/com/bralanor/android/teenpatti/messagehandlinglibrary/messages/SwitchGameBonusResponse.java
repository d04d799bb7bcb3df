/*
 * Carries a gid, a text and a reward, read from JSON by fromJson and written back by toJson under
 * the same keys. Only the reward has a getter, so gid and text reach callers only through toString
 * and toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SwitchGameBonusResponse extends AbstractMessage {
    private int gid;
    private String text;
    /**
     * Stored as a long and read with getLong, unlike the int gid.
     */
    private long reward;

    public SwitchGameBonusResponse() {
        super(4194359, 0, 0);
    }

    public long getReward() {
        return reward;
    }

    @Override
    public String toString() {
        return "SwitchGameBonusResponse{" +
                "gid=" + gid +
                ",text=" + text +
                ",reward=" + reward +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("text", text);
        json.put("reward", reward);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gid = messageJson.getInt("gid");
        text = messageJson.getString("text");
        reward = messageJson.getLong("reward");
    }
}
