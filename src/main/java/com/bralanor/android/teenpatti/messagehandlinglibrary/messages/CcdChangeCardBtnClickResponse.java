/*
 * Inbound result of a change-card click, which fromJson fills with five fields: a best hand
 * string, a card count, the hammers required, a buy-button flag and the attempts left. There is
 * only a no-argument constructor and there are no setters, so these fields change only through
 * fromJson. toJson writes the same five keys after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CcdChangeCardBtnClickResponse extends AbstractMessage {
    private String bestHand;
    private int cardCount;
    /**
     * requiredHammer is read with getLong and written as a long, unlike the int counts beside it.
     */
    private long requiredHammer;
    private boolean showHammerBuyButton;
    private int attemptsLeft;

    public CcdChangeCardBtnClickResponse() {
        super(4194353, 0L, 0L);
    }

    public String getBestHand() {
        return bestHand;
    }

    public int getCardCount() {
        return cardCount;
    }

    public long getRequiredHammer() {
        return requiredHammer;
    }

    public boolean isShowHammerBuyButton() {
        return showHammerBuyButton;
    }


    public int getAttemptsLeft() {
        return attemptsLeft;
    }

    @Override
    public String toString() {
        return "CcdChangeCardBtnClickResponse{" +
                "bestHand=" + bestHand +
                ",cardCount=" + cardCount +
                ",requiredHammer=" + requiredHammer +
                ",showHammerBuyButton=" + showHammerBuyButton +
                ",attemptsLeft=" + attemptsLeft +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("bestHand", bestHand);
        json.put("cardCount", cardCount);
        json.put("requiredHammer", requiredHammer);
        json.put("showHammerBuyButton", showHammerBuyButton);
        json.put("attemptsLeft", attemptsLeft);
        return json;
    }

    @Override
    public void fromJson(String json) {
        // The base fields are parsed from the text first; then a separate MessageJson is built
        // over the same text to read the keys of this subclass.
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        bestHand = messageJson.getString("bestHand");
        cardCount = messageJson.getInt("cardCount");
        requiredHammer = messageJson.getLong("requiredHammer");
        showHammerBuyButton = messageJson.getBoolean("showHammerBuyButton");
        attemptsLeft = messageJson.getInt("attemptsLeft");
    }
}
