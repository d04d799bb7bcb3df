/*
 * Request message carrying a tournament id, chip balance, entry fee and rebuy chip type. The full
 * constructor sets these along with user and session ids, and toJson and fromJson map each one to
 * a JSON key of the same name after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ReBuyRequest extends AbstractMessage {

    /**
     * The three long fields are written and read as longs, so values above the int range keep
     * their value through a round trip.
     */
    private long tournamentId;
    private long chipBal;
    private long entryFee;
    /**
     * rebuyChipType is an int read with getInt; it is sent as given, with no range check here.
     */
    private int rebuyChipType;

    public ReBuyRequest() {
        super(7340055, 0, 0);
    }

    public ReBuyRequest(long userId, long sessionId, long tournamentId, long chipBal, long entryFee, int rebuyChipType) {
        super(7340055, userId, sessionId);
        this.tournamentId = tournamentId;
        this.chipBal = chipBal;
        this.entryFee = entryFee;
        this.rebuyChipType = rebuyChipType;
    }

    @Override
    public String toString() {
        return "ReBuyRequest" +
                "{" +
                "tournamentId=" + tournamentId +
                ",chipBal=" + chipBal +
                ",entryFee=" + entryFee +
                ",rebuyChipType=" + rebuyChipType +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("tournamentId" , tournamentId);
        json.put("chipBal" , chipBal);
        json.put("entryFee" , entryFee);
        json.put("rebuyChipType" , rebuyChipType);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.tournamentId = json.getLong("tournamentId");
        this.chipBal = json.getLong("chipBal");
        this.entryFee = json.getLong("entryFee");
        this.rebuyChipType = json.getInt("rebuyChipType");

    }
}
