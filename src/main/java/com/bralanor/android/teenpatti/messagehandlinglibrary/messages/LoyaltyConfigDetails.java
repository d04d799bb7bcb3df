/*
 * Carries a loyalty configuration message made of a game id, three lists of nested message objects
 * and a timer string. Only fromJson assigns these fields, and they are read back through getters,
 * toString and toJson. Both JSON methods share one key set, and the game id travels under the
 * short key gid, so a rename in one method needs the same rename in the other.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class LoyaltyConfigDetails extends AbstractMessage {
    private int gameId;
    private List<LoyaltyMilestones> milestones;
    private List<LoyaltyClubsDetails> levelUpdateInfo;
    private String remainderTimers;
    private List<StoreLPMultiplier> storeMultiplierInfo;

    /**
     * Only the first base argument is non-zero here; the two ids after it are 0, and the fields
     * stay at their defaults until fromJson runs.
     */
    public LoyaltyConfigDetails() {
        super(2097329, 0, 0);
    }

    public List<LoyaltyMilestones> getMilestones() {
        return milestones;
    }

    public List<LoyaltyClubsDetails> getLevelUpdateInfo() {
        return levelUpdateInfo;
    }

    public String getRemainderTimers() {
        return remainderTimers;
    }

    public List<StoreLPMultiplier> getStoreMultiplierInfo() {
        return storeMultiplierInfo;
    }

    @Override
    public String toString() {
        return "LoyaltyConfigDetails{gid=" + gameId + ",milestones=" + milestones + ",levelUpdateInfo=" + levelUpdateInfo + ",remainderTimers=" + remainderTimers + ",storeMultiplierInfo=" + storeMultiplierInfo + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gameId);
        json.put("milestones", new ListConverter().convert(milestones));
        json.put("levelUpdateInfo", new ListConverter().convert(levelUpdateInfo));
        json.put("remainderTimers", remainderTimers);
        json.put("storeMultiplierInfo", new ListConverter().convert(storeMultiplierInfo));
        return json;
    }

    @Override
    public void fromJson(String json) {
        // The base class reads its own part from the same string, and the text is parsed again
        // here into a separate MessageJson, so each layer parses the input once.
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gameId = messageJson.getInt("gid");
        // This cast is unchecked because of generic erasure, so a list holding some other element
        // type is only caught when an element is used.
        milestones = ((List <LoyaltyMilestones>) new ListConverter().convert(messageJson.getJsonObject("milestones")));
        levelUpdateInfo = ((List <LoyaltyClubsDetails>) new ListConverter().convert(messageJson.getJsonObject("levelUpdateInfo")));
        remainderTimers = messageJson.getString("remainderTimers");
        storeMultiplierInfo = ((List <StoreLPMultiplier>) new ListConverter().convert(messageJson.getJsonObject("storeMultiplierInfo")));
    }
}
