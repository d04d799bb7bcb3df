/*
 * Holds a lottery popup payload on top of PriorityMessage: a lid, a lotterNo string, a result
 * date, a ticket count, winner and active flags, the last lottery time, a duration and an image.
 * Besides its nine own fields, load also sets the inherited type and priority from the JSON after
 * PriorityMessage.load has run. toJson writes those two back along with the nine.
 */
package app.message;

import app.message2.PriorityMessage;
import app.json.JsonObject;

public class LotteryPopup extends PriorityMessage {

    private int lid;
    private String lotterNo;
    private long resultDate;
    private long ticketCnt;
    private boolean lotteryWinner;
    private long lastlotterytime;
    private long lotteryDuration;
    private String image;
    private boolean lotteryActive;

    public LotteryPopup() {
        super(2097268, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        // type and priority are inherited fields. Because they are set here after super.load, any
        // value the parent's load gave them is replaced by the keys "type" and "priority".
        type = js.getInt("type");
        // priority is read with getFloat but written with putDouble, so it goes out widened to
        // double.
        priority = js.getFloat("priority");
        lid = js.getInt("lid");
        lotterNo = js.getString("lotterNo");
        resultDate = js.getLong("resultDate");
        ticketCnt = js.getLong("ticketCnt");
        lotteryWinner = js.getBoolean("lotteryWinner");
        lastlotterytime = js.getLong("lastlotterytime");
        lotteryDuration = js.getLong("lotteryDuration");
        image = js.getString("image");
        lotteryActive = js.getBoolean("lotteryActive");
    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putInt("type", type);
        js.putDouble("priority", priority);
        js.putInt("lid", lid);
        js.putString("lotterNo", lotterNo);
        js.putLong("resultDate", resultDate);
        js.putLong("ticketCnt", ticketCnt);
        js.putBoolean("lotteryWinner", lotteryWinner);
        js.putLong("lastlotterytime", lastlotterytime);
        js.putLong("lotteryDuration", lotteryDuration);
        js.putString("image", image);
        js.putBoolean("lotteryActive", lotteryActive);

        return js;
    }
    
    /**
     * Returns the type field that load fills from the "type" key.
     */
    @Override
    public int getType(){
        return type;
    }

    public String getImage() {
        return image;
    }

    /**
     * The getter name is camel-cased, but the field and the JSON key stay "lastlotterytime".
     */
    public long getLastLotteryTime() {
        return lastlotterytime;
    }

    public int getLid() {
        return lid;
    }

    public String getLotterNo() {
        return lotterNo;
    }

    public long getLotteryDuration() {
        return lotteryDuration;
    }

    public long getTicketCnt() {
        return ticketCnt;
    }

    public boolean isLotteryActive() {
        return lotteryActive;
    }

    public boolean isLotteryWinner() {
        return lotteryWinner;
    }

    @Override
    public String toString() {
        return "LotteryPopup{" + "type=" + type + ",priority=" + priority + ",lid=" + lid + ",lotterNo=" + lotterNo + ",resultDate=" + resultDate + ",ticketCnt=" + ticketCnt + ",lotteryWinner=" + lotteryWinner + ",lastlotterytime=" + lastlotterytime + ",lotteryDuration=" + lotteryDuration + ",image=" + image + ",lotteryActive=" + lotteryActive + '}';
    }

}
