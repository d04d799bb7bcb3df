/*
 * Reports a pot result under type code 4194328. It holds winner and opponent card lists, the pot
 * type and amounts, two side-show flags, the winning card type and the chips sent to jackpot and
 * to system. The card lists pass through MessageListCodec as nested JSON objects, and the rest are
 * ints, longs and booleans read by key in load and written back in toJson. setSideShow is the only
 * setter: a caller can change that flag between load and toJson, and the new value is what gets
 * written.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class PotWinners extends BaseMessage{
    private List winnerCardList;
    private List opponentCardList;
    private int potType;
    private long potAmount;
    /**
     * totalPotAmount is read and written separately from potAmount; nothing here adds or compares
     * them.
     */
    private long totalPotAmount;
    private boolean sideShow;
    private boolean isForceSideShow;
    private int winnerCardType;
    /**
     * chipsToJackpot and chipsToSystem are taken from the JSON as they are; no split of potAmount
     * is computed here.
     */
    private long chipsToJackpot;
    private long chipsToSystem;

    public PotWinners(){
        super(4194328,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        // Both card lists are decoded from nested objects rather than arrays and kept as raw lists
        // with unchecked element types.
        winnerCardList =new MessageListCodec().decode(json.getJsonObject("winnerCardList"));
        opponentCardList =new MessageListCodec().decode(json.getJsonObject("opponentCardList"));
        potType = json.getInt("potType");
        potAmount = json.getLong("potAmount");
        totalPotAmount = json.getLong("totalPotAmount");
        sideShow = json.getBoolean("sideShow");
        isForceSideShow = json.getBoolean("isForceSideShow");
        winnerCardType = json.getInt("winnerCardType");
        chipsToJackpot = json.getLong("chipsToJackpot");
        chipsToSystem = json.getLong("chipsToSystem");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.put("winnerCardList", new MessageListCodec().encode(winnerCardList));
        json.put("opponentCardList", new MessageListCodec().encode(opponentCardList));
        json.putInt("potType", potType);
        json.putLong("potAmount", potAmount);
        json.putLong("totalPotAmount", totalPotAmount);
        json.putBoolean("sideShow", sideShow);
        json.putBoolean("isForceSideShow", isForceSideShow);
        json.putInt("winnerCardType", winnerCardType);
        json.putLong("chipsToJackpot", chipsToJackpot);
        json.putLong("chipsToSystem", chipsToSystem);

        return json;
    }

    public long getChipsToJackpot() {
        return chipsToJackpot;
    }


    /**
     * Returns the stored list, so a caller's edits change what toJson encodes.
     */
    public List getOpponentCardList() {
        return opponentCardList;
    }


    public long getPotAmount() {
        return potAmount;
    }

    public List getWinnerCardList() {
        return winnerCardList;
    }

    public int getWinnerCardType() {
        return winnerCardType;
    }


    public boolean isForceSideShow() {
        return isForceSideShow;
    }

    public boolean isSideShow() {
        return sideShow;
    }
    /**
     * Changes only the in-memory flag; it reaches the JSON form the next time toJson runs.
     */
    public void setSideShow(boolean sideShow) {
        this.sideShow = sideShow;
    }

    @Override
    public String toString() {
        return "PotWinners{" +
                "winnerCardList=" + winnerCardList +
                "," + "opponentCardList=" + opponentCardList +
                "," + "potType=" + potType +
                "," + "potAmount=" + potAmount +
                "," + "totalPotAmount=" + totalPotAmount +
                "," + "sideShow=" + sideShow +
                "," + "isForceSideShow=" + isForceSideShow +
                "," + "winnerCardType=" + winnerCardType +
                "," + "chipsToJackpot=" + chipsToJackpot +
                "," + "chipsToSystem=" + chipsToSystem +
                "}";
    }

}
