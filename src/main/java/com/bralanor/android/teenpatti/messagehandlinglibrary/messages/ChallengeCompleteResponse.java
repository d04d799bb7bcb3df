/*
 * Inbound notice listing completed challenges as ChallengeDetails entries. fromJson parses the
 * "completeDetails" array into that list through ListConverter, and toJson converts it back the
 * same way. A getter and a setter expose the list, so callers can replace it before serializing
 * again.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ChallengeCompleteResponse extends AbstractMessage {
    private List<ChallengeDetails> completeDetails;

    public ChallengeCompleteResponse() {
        super(13631496, 0L, 0L);
    }

    public List<ChallengeDetails> getCompleteDetails() {
        return completeDetails;
    }

    /**
     * The setter stores the given list reference, and toJson later converts whatever list is held
     * at that moment.
     */
    public void setCompleteDetails(List<ChallengeDetails> completeDetails) {
        this.completeDetails = completeDetails;
    }

    @Override
    public String toString() {
        return "ChallengeCompleteResponse{" +
                "completeDetails=" + completeDetails +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("completeDetails", new ListConverter<ChallengeDetails>().toJsonArray(completeDetails));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        completeDetails = new ListConverter<ChallengeDetails>().toList(messageJson.getJsonArray("completeDetails"));
    }
}
