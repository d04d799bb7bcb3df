/*
 * Describes one past tournament result as a message: a tournament id, name, rank and a nested
 * PrizeDetails. load reads the scalars after BaseMessage and builds the prize object through
 * ObjectFactory; toJson writes them back and embeds the prize object's own JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TournamentHistoryDetails extends BaseMessage {
    /**
     * trnmntId is a long read with getLong; it appears only in load, toJson and toString.
     */
    private long trnmntId;
    private String name;
    private int rank;
    private PrizeDetails prizeDetails;

    public TournamentHistoryDetails() {
        super(7340048, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        trnmntId = jsonobject.getLong("trnmntId");
        name = jsonobject.getString("name");
        rank = jsonobject.getInt("rank");
        // The nested classID selects the message that ObjectFactory builds. A result other than
        // PrizeDetails fails the cast with ClassCastException.
        prizeDetails = (PrizeDetails) ObjectFactory.create(jsonobject.getJsonObject("prizeDetails").getInt("classID"),jsonobject.getJsonObject("prizeDetails").toString());
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putLong("trnmntId", trnmntId);
        jsonobject.put("name", name);
        jsonobject.putInt("rank", rank);
        // prizeDetails must be non-null, as load leaves it; on an instance that was never loaded
        // this line throws NullPointerException.
        jsonobject.put("prizeDetails", prizeDetails.toJson());
        return jsonobject;
    }

    public String getName() {
        return name;
    }

    public PrizeDetails getPrizeDetails() {
        return prizeDetails;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return "TournamentHistoryDetails{trnmntId=" + trnmntId + ",name=" + name + ",rank=" + rank + ",prizeDetails="
                + prizeDetails + "}";
    }
}
