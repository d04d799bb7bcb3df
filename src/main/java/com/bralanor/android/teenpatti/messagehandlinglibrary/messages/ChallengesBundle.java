/*
 * Inbound bundle of UltimateChallenges entries. fromJson parses the "challenges" array into the
 * list through ListConverter, the getter returns that list, and toJson converts it back to an
 * array under the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ChallengesBundle extends AbstractMessage {

    private List<UltimateChallenges> challenges;

    public ChallengesBundle() {
        super(13631489, 0L, 0L);
    }

    /**
     * The getter returns the held list itself, so any changes a caller makes to it appear in a
     * later toJson.
     */
    public List<UltimateChallenges> getChallenges() {
        return challenges;
    }

    @Override
    public String toString() {
        return "ChallengesBundle{" +
                "challenges=" + challenges +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("challenges", new ListConverter<UltimateChallenges>().toJsonArray(challenges));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        challenges = new ListConverter<UltimateChallenges>().toList(messageJson.getJsonArray("challenges"));
    }
}
