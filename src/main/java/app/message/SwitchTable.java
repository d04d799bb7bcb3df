/*
 * Request carrying a fixed-limit flag, a game id, a premium flag, a template id, nlType and a
 * challenge id. The eight-argument constructor sets them for sending, load fills them from JSON,
 * and toJson writes the six keys back in the same order.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SwitchTable extends BaseMessage {
    private boolean fixedLimit;
    private int gameId;
    private boolean ispremium;
    private int templateId;
    private int nlType;
    private int challengeId;

    public SwitchTable() {
        super(3145735, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        // Keys match the field names exactly, including the lower-case ispremium, so load and
        // toJson round-trip all six values.
        fixedLimit = json.getBoolean("fixedLimit");
        gameId = json.getInt("gameId");
        ispremium = json.getBoolean("ispremium");
        templateId = json.getInt("templateId");
        nlType = json.getInt("nlType");
        challengeId = json.getInt("challengeId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putBoolean("fixedLimit", fixedLimit);
        json.putInt("gameId", gameId);
        json.putBoolean("ispremium", ispremium);
        json.putInt("templateId", templateId);
        json.putInt("nlType", nlType);
        json.putInt("challengeId", challengeId);
        return json;
    }

    @Override
    public String toString() {
        return "SwitchTable{fixedLimit=" + fixedLimit + ",gameId=" + gameId + ",ispremium=" + ispremium + ",templateId=" + templateId + ",nlType=" + nlType + ",challengeId=" + challengeId + "}";
    }

    public SwitchTable(long receiverId, long senderId, boolean fixedLimit, int gameId, boolean ispremium, int templateId, int nlType, int challengeId) {
        // Receiver and sender come from the caller. The base constant equals the no-arg
        // constructor's, so both paths pass the same first base argument.
        super(3145735, receiverId, senderId);
        this.fixedLimit = fixedLimit;
        this.gameId = gameId;
        this.ispremium = ispremium;
        this.templateId = templateId;
        this.nlType = nlType;
        this.challengeId = challengeId;
    }

}
