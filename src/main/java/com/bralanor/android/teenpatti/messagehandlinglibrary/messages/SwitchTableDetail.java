/*
 * Describes one table-switch choice: an id, display text, a target string, a reward, and the
 * target's gid, template id, game limit and fixed-limit flag. fromJson parses these eight keys
 * after the base fields, and toJson writes them back in the same order. Every field except text
 * has a getter, so text reaches callers only through toString and toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * One switch option. BelroLinResponse holds a list of these. Data only arrives through
 * fromJson, since there are no setters.
 */
public class SwitchTableDetail extends AbstractMessage {
    private int id;
    private String text;
    private String target;
    /**
     * reward and targetGameLimit are longs read with getLong, while the ids are ints read with
     * getInt.
     */
    private long reward;
    private int targetGid;
    private int targetTemplateId;
    private long targetGameLimit;
    /**
     * The JSON key is isFixedLimit, the same name SwitchBackMenuOption uses for its flag.
     */
    private boolean isFixedLimit;

    public SwitchTableDetail() {
        super(4194358, 0, 0);
    }

    public int getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public long getReward() {
        return reward;
    }

    public int getTargetGid() {
        return targetGid;
    }

    public int getTargetTemplateId() {
        return targetTemplateId;
    }

    public long getTargetGameLimit() {
        return targetGameLimit;
    }

    public boolean isFixedLimit() {
        return isFixedLimit;
    }

    @Override
    public String toString() {
        return "SwitchTableDetail{" +
                "id=" + id +
                ",text=" + text +
                ",target=" + target +
                ",reward=" + reward +
                ",targetGid=" + targetGid +
                ",targetTemplateId=" + targetTemplateId +
                ",targetGameLimit=" + targetGameLimit +
                ",isFixedLimit=" + isFixedLimit +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("id", id);
        json.put("text", text);
        json.put("target", target);
        json.put("reward", reward);
        json.put("targetGid", targetGid);
        json.put("targetTemplateId", targetTemplateId);
        json.put("targetGameLimit", targetGameLimit);
        json.put("isFixedLimit", isFixedLimit);
        return json;
    }

    @Override
    public void fromJson(String json) {
        // super.fromJson runs first so the base fields are set, and the same string is then parsed
        // again for this class's keys. All eight keys are read without checks, so what happens
        // when one is absent depends on MessageJson.
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        id = messageJson.getInt("id");
        text = messageJson.getString("text");
        target = messageJson.getString("target");
        reward = messageJson.getLong("reward");
        targetGid = messageJson.getInt("targetGid");
        targetTemplateId = messageJson.getInt("targetTemplateId");
        targetGameLimit = messageJson.getLong("targetGameLimit");
        isFixedLimit = messageJson.getBoolean("isFixedLimit");
    }
}
