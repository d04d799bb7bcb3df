/*
 * Tier record of a tournament holding a nested template message. toJson writes the scalar fields
 * and embeds the nested message's own JSON. fromJson reads the scalars, then rebuilds the nested
 * message through MessageFactory from its classID. The nested object therefore carries its own
 * type number, so it can be rebuilt as the right class.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TournamentTierDetails extends AbstractMessage {
    private long tournamentId;
    private int tierId;
    private long time;
    private TournamentTemplateDetails tournamentTemplateDetails;

    public TournamentTierDetails() {
        // Fixed type number with zeros for the other base arguments. The nested template is null
        // until fromJson sets it.
        super(7340044,0,0);
    }

    @Override
    public String toString() {
        return "TournamentTierDetails{"
                + "tournamentId=" + tournamentId
                + ",tierId=" + tierId
                + ",time=" + time
                + ",tournamentTemplateDetails=" + tournamentTemplateDetails
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("tournamentId",tournamentId);
        messageJson.put("tierId",tierId);
        messageJson.put("time",time);
        // tournamentTemplateDetails must be non-null here, or this call throws
        // NullPointerException.
        messageJson.put("tournamentTemplateDetails",tournamentTemplateDetails.toJson());
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        tournamentId = messageJson.getLong("tournamentId");
        tierId = messageJson.getInt("tierId");
        time = messageJson.getLong("time");
        // Reads the nested object's classID and passes it, with the nested object's text, to
        // MessageFactory, then casts the result. The cast throws ClassCastException unless the
        // factory returns a TournamentTemplateDetails.
        tournamentTemplateDetails = (TournamentTemplateDetails)MessageFactory.createMessage(messageJson.getMessageJson("tournamentTemplateDetails").getInt("classID"),messageJson.getMessageJson("tournamentTemplateDetails").toString());

    }
}
