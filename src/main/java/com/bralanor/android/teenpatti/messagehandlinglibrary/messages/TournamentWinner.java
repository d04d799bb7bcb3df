/*
 * One winner entry: player id, rank, player count, tournament id and a nested prize message.
 * toJson appends the scalars and embeds the prize's own JSON. fromJson reparses the text after the
 * base class does, reads the scalars, and rebuilds the prize through MessageFactory by the classID
 * stored inside it. Changing the prize's type or key means changing both methods together.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TournamentWinner extends AbstractMessage {
    private long tplayerId;
    private int rank;
    private PrizeDetails prizeDetails;
    private int noOfPlayers;
    private long tournamentId;

    public TournamentWinner() {
        // Fixed type number with zeros for the other base arguments. prizeDetails stays null until
        // fromJson sets it.
        super(7340043,0,0);
    }

    public int getRank()
    {
        return rank;
    }
    public PrizeDetails getPrizeDetails()
    {
        return prizeDetails;
    }
    public int getNoOfPlayers() {
        return noOfPlayers;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    @Override
    public String toString() {
        return "TournamentWinner{"
                + "tplayerId=" + tplayerId
                + ",rank=" + rank
                + ",prizeDetails=" + prizeDetails
                + ",noOfPlayers=" + noOfPlayers
                + ",tournamentId=" + tournamentId
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();;
        messageJson.put("tplayerId",tplayerId);
        messageJson.put("rank",rank);
        // prizeDetails must be set before toJson, otherwise this throws NullPointerException.
        messageJson.put("prizeDetails",prizeDetails.toJson());
        messageJson.put("noOfPlayers",noOfPlayers);
        messageJson.put("tournamentId",tournamentId);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        tplayerId = messageJson.getLong("tplayerId");
        rank = messageJson.getInt("rank");
        // The factory picks the class from the nested classID and gets the nested object's text.
        // The cast throws ClassCastException if it returns anything other than PrizeDetails.
        prizeDetails = (PrizeDetails)MessageFactory.createMessage(messageJson.getMessageJson("prizeDetails").getInt("classID"),messageJson.getMessageJson("prizeDetails").toString());
        noOfPlayers = messageJson.getInt("noOfPlayers");
        tournamentId = messageJson.getLong("tournamentId");
    }
}
