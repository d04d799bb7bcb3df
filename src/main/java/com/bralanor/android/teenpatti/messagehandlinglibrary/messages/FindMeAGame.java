/*
 * Bundles nine values into one message: ints for template, game, bonus and challenge ids, a long
 * chip balance and four booleans. The full constructor sets them all for sending; toJson writes
 * each under a key spelled like its field, and fromJson reads them back, after the base fields,
 * with the getter that matches each field's type.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FindMeAGame extends AbstractMessage {

    private int templateID;
    private boolean fixedLimit;
    private long chipsBal;
    private boolean isRealPlayer;
    private int gameId;
    private boolean isPremium;
    private int bonusId;
    private boolean isMegaBonus;
    private int challengeId;

    public FindMeAGame() {
        super(0x300001, 0L, 0L);
    }

    /**
     * Parameter order is templateID, fixedLimit, chipsBal, isRealPlayer, gameId, isPremium,
     * bonusId, isMegaBonus, challengeId; four ints and four booleans sit among them, so swapping
     * two of the same type compiles but sends wrong values.
     */
    public FindMeAGame(long receiverUID, long senderUID, int templateID, boolean fixedLimit, long chipsBal, boolean isRealPlayer, int gameId, boolean isPremium, int bonusId, boolean isMegaBonus, int challengeId) {
        super(0x300001, receiverUID, senderUID);
        this.templateID = templateID;
        this.fixedLimit = fixedLimit;
        this.chipsBal = chipsBal;
        this.isRealPlayer = isRealPlayer;
        this.gameId = gameId;
        this.isPremium = isPremium;
        this.bonusId = bonusId;
        this.isMegaBonus = isMegaBonus;
        this.challengeId = challengeId;
    }

    @Override
    public String toString() {
        return "FindMeAGame{"
                + "templateID=" + templateID + ","
                + "fixedLimit=" + fixedLimit + ","
                + "chipsBal=" + chipsBal + ","
                + "isRealPlayer=" + isRealPlayer + ","
                + "gameId=" + gameId + ","
                + "isPremium=" + isPremium + ","
                + "bonusId=" + bonusId + ","
                + "isMegaBonus=" + isMegaBonus + ","
                + "challengeId=" + challengeId + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        // The key is "templateID" with an upper-case ID, unlike "templateId" in the private table
        // message; fromJson reads this exact spelling.
        json.put("templateID", templateID);
        json.put("fixedLimit", fixedLimit);
        json.put("chipsBal", chipsBal);
        json.put("isRealPlayer", isRealPlayer);
        json.put("gameId", gameId);
        json.put("isPremium", isPremium);
        json.put("bonusId", bonusId);
        json.put("isMegaBonus", isMegaBonus);
        json.put("challengeId", challengeId);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        templateID = json.getInt("templateID");
        fixedLimit = json.getBoolean("fixedLimit");
        // chipsBal is the only long here and is read with getLong, so balances beyond the int
        // range are kept.
        chipsBal = json.getLong("chipsBal");
        isRealPlayer = json.getBoolean("isRealPlayer");
        gameId = json.getInt("gameId");
        isPremium = json.getBoolean("isPremium");
        bonusId = json.getInt("bonusId");
        isMegaBonus = json.getBoolean("isMegaBonus");
        challengeId = json.getInt("challengeId");
    }
}
