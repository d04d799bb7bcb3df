/*
 * Response carrying the player's hand, a nested GamePlayTurn, a flag for showing the change-card
 * button, a weakCard string and a trial count. fromJson rebuilds the nested turn through
 * MessageFactory and casts it. toJson embeds the turn's own toJson output, so the nested object
 * written and the one read use the same form.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ShowCardsResponse extends AbstractMessage {

    private List<String> playerHandCard;
    /**
     * Must be non-null before toJson is called, because toJson calls playerTurn.toJson() directly.
     */
    private GamePlayTurn playerTurn;

    /**
     * Sent and read under the key "isChangeCardbtnShow", which differs from the field name;
     * toString uses that key too.
     */
    private boolean isChangeCardButtonShow;
    private String weakCard;
    private int ccdTrialCount;

    public ShowCardsResponse() {
        super(4194310, 0L, 0L);
    }
    /**
     * @return the playerTurn
     */
    public GamePlayTurn getPlayerTurn() {
        return playerTurn;
    }

    /**
     * @return the isChangeCardButtonShow
     */
    public boolean isChangeCardButtonShow() {
        return isChangeCardButtonShow;
    }

    /**
     * @return the weakCard
     */
    public String getWeakCard() {
        return weakCard;
    }
    @Override
    public String toString() {
        return "ShowCardsResponse" + "{" + "playerHandCard="
            + this.playerHandCard + "," + "playerTurn=" + this.playerTurn
            + "," + "isChangeCardbtnShow=" + this.isChangeCardButtonShow + ","
            + "weakCard=" + this.weakCard + "," + "ccdTrialCount="
            + this.ccdTrialCount + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("playerHandCard",
                new ListConverter().fromList(this.playerHandCard));
        messageJson.put("playerTurn", this.playerTurn.toJson());
        messageJson.put("isChangeCardbtnShow", this.isChangeCardButtonShow);
        messageJson.put("weakCard", this.weakCard);
        messageJson.put("ccdTrialCount", this.ccdTrialCount);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // After the hand, the turn is read from getObject twice, once for its classID integer and
        // once as text. If MessageFactory returns anything other than a GamePlayTurn, the cast
        // throws ClassCastException.
        this.playerHandCard =
                new ListConverter().toList(messageJson.getObject("playerHandCard"));
        // Nested message is built from its own class id
        this.playerTurn =
                (GamePlayTurn) MessageFactory.createMessage(
                        messageJson.getObject("playerTurn").getInt("classID"),
                        messageJson.getObject("playerTurn").toString());
        this.isChangeCardButtonShow =
                messageJson.getBoolean("isChangeCardbtnShow");
        this.weakCard = messageJson.getString("weakCard");
        this.ccdTrialCount = messageJson.getInt("ccdTrialCount");
    }
}
