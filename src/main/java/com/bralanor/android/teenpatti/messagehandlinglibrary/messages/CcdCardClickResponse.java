/*
 * Inbound response to a card click, which fromJson parses into six fields: a card to show, a show
 * flag stored as an int, the hammers required for the next trial, a buy-button flag, a replaced
 * card and the player's hand as a list of strings. Only the no-argument constructor exists, so
 * instances come from parsing. toJson writes the same keys back and turns the hand list into a
 * JSON array through ListConverter. The buy-button flag is the only field with a setter, so
 * callers can override it after parsing.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class CcdCardClickResponse extends AbstractMessage {
    private String cardToShow;
    /**
     * isCardShow travels as an int rather than a boolean, and getIsCardShow returns the raw number
     * unchanged.
     */
    private int isCardShow;
    private long nextTrialRequiredHammer;
    private boolean showHammerBuyButton;
    private String replacedCard;
    private List<String> playerHandCard;

    public CcdCardClickResponse() {
        super(4194355, 0L, 0L);
    }

    public String getCardToShow() {
        return cardToShow;
    }

    public int getIsCardShow() {
        return isCardShow;
    }

    public long getNextTrialRequiredHammer() {
        return nextTrialRequiredHammer;
    }

    public boolean isShowHammerBuyButton() {
        return showHammerBuyButton;
    }

    public void setShowHammerBuyButton(boolean showHammerBuyButton) {
        this.showHammerBuyButton = showHammerBuyButton;
    }

    public String getReplacedCard() {
        return replacedCard;
    }

    public List<String> getPlayerHandCard() {
        return playerHandCard;
    }

    @Override
    public String toString() {
        return "CcdCardClickResponse{" +
                "cardToShow=" + cardToShow +
                ",isCardShow=" + isCardShow +
                ",nextTrialRequiredHammer=" + nextTrialRequiredHammer +
                ",showHammerBuyButton=" + showHammerBuyButton +
                ",replacedCard=" + replacedCard +
                ",playerHandCard=" + playerHandCard +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("cardToShow", cardToShow);
        json.put("isCardShow", isCardShow);
        json.put("nextTrialRequiredHammer", nextTrialRequiredHammer);
        json.put("showHammerBuyButton", showHammerBuyButton);
        json.put("replacedCard", replacedCard);
        // The hand list goes through ListConverter so that it lands as a JSON array under the same
        // key fromJson reads back.
        json.put("playerHandCard", new ListConverter<String>().toJsonArray(playerHandCard));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        cardToShow = messageJson.getString("cardToShow");
        isCardShow = messageJson.getInt("isCardShow");
        nextTrialRequiredHammer = messageJson.getLong("nextTrialRequiredHammer");
        showHammerBuyButton = messageJson.getBoolean("showHammerBuyButton");
        replacedCard = messageJson.getString("replacedCard");
        // Each key read here matches the key toJson writes, and the hand array is turned back into
        // a list by the same converter type.
        playerHandCard = new ListConverter<String>().toList(messageJson.getJsonArray("playerHandCard"));
    }
}
