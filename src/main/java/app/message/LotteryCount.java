/*
 * Carries a lottery entry read from JSON: an int lid, a string lotterNo, an int lotterCnt and a
 * long ticketNumber. toJson writes them back under the same keys after the base class fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LotteryCount extends BaseMessage {

    private int lid;
    /**
     * lid and lotterNo have no getters; they pass only through load, toJson and toString.
     */
    private String lotterNo;
    private int lotterCnt;
    private long ticketNumber;

    public LotteryCount() {
        super(2097270,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        lid = object.getInt("lid");
        lotterNo = object.getString("lotterNo");
        lotterCnt = object.getInt("lotterCnt");
        ticketNumber = object.getLong("ticketNumber");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("lid",lid);
        json.put("lotterNo",lotterNo);
        json.putInt("lotterCnt",lotterCnt);
        json.putLong("ticketNumber",ticketNumber);
        return json;
    }

    public int getLotterCnt() {
        return lotterCnt;
    }

    public long getTicketNumber() {
        // Returned as a long, matching getLong in load, so values beyond the int range are kept.
        return ticketNumber;
    }

    @Override
    public String toString() {
        return "LotteryCount{" +
                "lid=" + lid +
                ",lotterNo=" + lotterNo +
                ",lotterCnt=" + lotterCnt +
                ",ticketNumber=" + ticketNumber +
                "}";
    }
}
