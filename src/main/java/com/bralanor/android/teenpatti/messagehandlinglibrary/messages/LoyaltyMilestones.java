/*
 * Describes one loyalty milestone entry with game, club and milestone numbers. The fields have no
 * setters and only fromJson assigns them, and the type is used as the list element for milestones
 * in LoyaltyConfigDetails.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LoyaltyMilestones extends AbstractMessage {
    private int gameId;
    private int clubId;
    private int milestones;

    public LoyaltyMilestones() {
        super(2097328, 0, 0);
    }

    public int getClubId() {
        return clubId;
    }

    public int getMilestones() {
        return milestones;
    }

    @Override
    public String toString() {
        return "LoyaltyMilestones{gid=" + gameId + ",clubId=" + clubId + ",milestones=" + milestones + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // gameId goes out under the short key gid, which fromJson reads back, so a rename must
        // change both places.
        json.put("gid", gameId);
        json.put("clubId", clubId);
        json.put("milestones", milestones);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gameId = messageJson.getInt("gid");
        clubId = messageJson.getInt("clubId");
        milestones = messageJson.getInt("milestones");
    }
}
