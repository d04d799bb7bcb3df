/*
 * Request carrying a tournament id, a chip balance and an entry fee as longs, plus an int rebuy
 * chip type. The six-argument constructor sets them for sending, load fills them from JSON, and
 * toJson writes the same four keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ReBuyRequest extends BaseMessage {
    private long tournamentId;
    private long chipBal;
    private long entryFee;
    private int rebuyChipType;

    public ReBuyRequest() {
        // Every field starts at zero.
        super(7340055, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        tournamentId = json.getLong("tournamentId");
        chipBal = json.getLong("chipBal");
        // The three amounts are read as longs, so values beyond the int range survive the round
        // trip, while rebuyChipType is read as an int.
        entryFee = json.getLong("entryFee");
        rebuyChipType = json.getInt("rebuyChipType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("tournamentId", tournamentId);
        json.putLong("chipBal", chipBal);
        json.putLong("entryFee", entryFee);
        json.putInt("rebuyChipType", rebuyChipType);
        return json;
    }

    @Override
    public String toString() {
        return "ReBuyRequest{tournamentId=" + tournamentId + ",chipBal=" + chipBal + ",entryFee=" + entryFee + ",rebuyChipType=" + rebuyChipType + "}";
    }

    public ReBuyRequest(long receiverId, long senderId, long tournamentId, long chipBal, long entryFee, int rebuyChipType) {
        super(7340055, receiverId, senderId);
        this.tournamentId = tournamentId;
        this.chipBal = chipBal;
        this.entryFee = entryFee;
        this.rebuyChipType = rebuyChipType;
    }

}
