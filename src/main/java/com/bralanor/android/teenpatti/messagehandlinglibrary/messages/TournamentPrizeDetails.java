/*
 * Pairs a tournament id with its list of prize entries for JSON transfer. toJson extends the base
 * class's object with the id and the list, converted to an array by ListConverter. fromJson lets
 * the base class parse first, then reparses the text and rebuilds the list from the nested JSON
 * under the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class TournamentPrizeDetails extends AbstractMessage {
    private long tournamentId;
    private List<PrizeDetails> prizeDetailsList;

    public TournamentPrizeDetails() {
        // Fixed type number with zeros for the other base arguments. The list stays null until
        // fromJson assigns it.
        super(7340040,0,0);
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public List<PrizeDetails> getPrizeDetailsList() {
        return prizeDetailsList;
    }

    @Override
    public String toString() {
        return "TournamentPrizeDetails{"
                + "tournamentId=" + tournamentId
                + ",prizeDetailsList=" + prizeDetailsList
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("tournamentId",tournamentId);
        messageJson.put("prizeDetailsList",new ListConverter().toJsonArray(prizeDetailsList));
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        tournamentId = messageJson.getLong("tournamentId");
        // The list is replaced outright, not merged, each time fromJson runs.
        prizeDetailsList = new ListConverter().fromJsonArray(messageJson.getMessageJson("prizeDetailsList"));
    }
}
