/*
 * Inbound response to a challenge claim, holding a list of ChallengeRewards, a list of claimed
 * challenge ids and the challenge type. Both lists travel as JSON arrays through ListConverter.
 * The id list is stored in the field challengeIds but uses the key "challengeId" in toJson,
 * fromJson and toString alike. No getters are exposed.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ChallengeClaimResponse extends AbstractMessage {
    private List<ChallengeRewards> rewards;
    private List<Integer> challengeIds;
    private int challengeType;

    public ChallengeClaimResponse() {
        super(13631495, 0L, 0L);
    }

    @Override
    public String toString() {
        return "ChallengeClaimResponse{" +
                "rewards=" + rewards +
                ",challengeId=" + challengeIds +
                ",challengeType=" + challengeType +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("rewards", new ListConverter<ChallengeRewards>().toJsonArray(rewards));
        json.put("challengeId", new ListConverter<Integer>().toJsonArray(challengeIds));
        json.put("challengeType", challengeType);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        rewards = new ListConverter<ChallengeRewards>().toList(messageJson.getJsonArray("rewards"));
        // This key matches the one toJson writes, so the id list survives a round trip.
        challengeIds = new ListConverter<Integer>().toList(messageJson.getJsonArray("challengeId"));
        challengeType = messageJson.getInt("challengeType");
    }
}
