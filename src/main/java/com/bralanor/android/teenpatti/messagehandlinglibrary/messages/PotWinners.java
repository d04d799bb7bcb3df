/*
 * Describes one pot: the winners' and opponents' card lists, the pot type and amounts, two
 * side-show flags, the winning card type, and chip counts for jackpot and system. toJson writes
 * the two lists through ListConverter and the scalars by field name. fromJson reads them back in
 * the same order after the superclass has read its part. potType, totalPotAmount and chipsToSystem
 * have no getter, so they show only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PotWinners extends AbstractMessage {

    private List<PlayerCardDetails> winnerCardList;
    private List<PlayerCardDetails> opponentCardList;
    private int potType;
    private long potAmount;
    private long totalPotAmount;
    private boolean sideShow;
    /**
     * The getter for this field is isForceSideShow(), while sideShow uses isSideShow(). Only
     * sideShow has a setter.
     */
    private boolean isForceSideShow;
    private int winnerCardType;
    private long chipsToJackpot;
    private long chipsToSystem;

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this message.
     */
    public List<PlayerCardDetails> getWinnerCardList() {
        return winnerCardList;
    }

    public List<PlayerCardDetails> getOpponentCardList() {
        return opponentCardList;
    }

    public long getPotAmount() {
        return potAmount;
    }

    public boolean isSideShow() {
        return sideShow;
    }

    public void setSideShow(boolean sideShow) {
        this.sideShow = sideShow;
    }

    public boolean isForceSideShow() {
        return isForceSideShow;
    }

    public int getWinnerCardType() {
        return winnerCardType;
    }

    public long getChipsToJackpot() {
        return chipsToJackpot;
    }

    public PotWinners() {
        // This is the only constructor. Amounts start at zero and both lists at null until
        // fromJson fills them.
        super(4194328,0,0);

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

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("winnerCardList", (new ListConverter()).toJson(winnerCardList));
        json.put("opponentCardList", (new ListConverter()).toJson(opponentCardList));
        json.put("potType", potType);
        json.put("potAmount", potAmount);
        json.put("totalPotAmount", totalPotAmount);
        json.put("sideShow", sideShow);
        json.put("isForceSideShow", isForceSideShow);
        json.put("winnerCardType", winnerCardType);
        json.put("chipsToJackpot", chipsToJackpot);
        json.put("chipsToSystem", chipsToSystem);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        // Each list is rebuilt by its own new ListConverter from the nested JSON under its key,
        // replacing any earlier list.
        winnerCardList = (new ListConverter()).toList(json.getJson("winnerCardList"));
        opponentCardList = (new ListConverter()).toList(json.getJson("opponentCardList"));
        potType = json.getInt("potType");
        // The pot amounts and chip counts are longs read with getLong, which keeps values past the
        // int range intact.
        potAmount = json.getLong("potAmount");
        totalPotAmount = json.getLong("totalPotAmount");
        sideShow = json.getBoolean("sideShow");
        isForceSideShow = json.getBoolean("isForceSideShow");
        winnerCardType = json.getInt("winnerCardType");
        chipsToJackpot = json.getLong("chipsToJackpot");
        chipsToSystem = json.getLong("chipsToSystem");

    }
}
