/*
 * Request to switch tables with code 3145735, carrying a fixed-limit flag, game id, premium flag,
 * template id, nlType and challenge id. The eight-argument constructor sets all six and passes
 * receiver and sender to the base class; toJson writes the six in that order after the base
 * fields. fromJson reads the same keys back, two as booleans and four as ints, so a message
 * survives a round trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SwitchTable extends AbstractMessage {
    private boolean fixedLimit;
    private int gameId;
    /**
     * The key is spelled ispremium in lowercase in both directions, the same key TableInfo uses.
     */
    private boolean ispremium;
    private int templateId;
    private int nlType;
    private int challengeId;


    public SwitchTable() {
        super(3145735, 0, 0);
    }

    public SwitchTable(long reciverId, long senderId, boolean fixedLimit, int gameId, boolean ispremium, int templateId, int nlType, int challengeId) {
        super(3145735, reciverId, senderId);
        this.fixedLimit = fixedLimit;
        this.gameId = gameId;
        this.ispremium = ispremium;
        this.templateId = templateId;
        this.nlType = nlType;
        this.challengeId = challengeId;

    }

    @Override
    public String toString() {
        return "SwitchTable{" +
                "fixedLimit=" + fixedLimit +
                ",gameId=" + gameId +
                ",ispremium=" + ispremium +
                ",templateId=" + templateId +
                ",nlType=" + nlType +
                ",challengeId=" + challengeId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("fixedLimit", fixedLimit);
        json.put("gameId", gameId);
        json.put("ispremium", ispremium);
        json.put("templateId", templateId);
        json.put("nlType", nlType);
        json.put("challengeId", challengeId);
        return json;
    }

    @Override
    public void fromJson(String playerInfoJson) {
        // The argument is the whole message string. The base class parses its part before this
        // method reads the six keys of its own from a second MessageJson.
        super.fromJson(playerInfoJson);
        MessageJson messageJson = new MessageJson(playerInfoJson);
        fixedLimit = messageJson.getBoolean("fixedLimit");
        gameId = messageJson.getInt("gameId");
        ispremium = messageJson.getBoolean("ispremium");
        templateId = messageJson.getInt("templateId");
        nlType = messageJson.getInt("nlType");
        challengeId = messageJson.getInt("challengeId");
    }
}
