/*
 * Request carrying a template id, a minimum boot amount, a game type string and a button-clicked
 * flag. It is built by the six-argument constructor or by load and serialised by toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MiniGameWindowReq extends BaseMessage {
    private int templateId;
    private long minBootAmount;
    private String gameType;
    private boolean buttonClicked;

    public MiniGameWindowReq() {
        super(26214401, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        // The wire keys are tempateId, minBootAmout and isButtonClicked, not the field names.
        // load, toJson and toString all use these spellings, so all three must change together.
        templateId = json.getInt("tempateId");
        minBootAmount = json.getLong("minBootAmout");
        gameType = json.getString("gameType");
        buttonClicked = json.getBoolean("isButtonClicked");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("tempateId", templateId);
        json.putLong("minBootAmout", minBootAmount);
        json.put("gameType", gameType);
        json.putBoolean("isButtonClicked", buttonClicked);
        return json;
    }

    @Override
    public String toString() {
        return "MiniGameWindowReq{tempateId=" + templateId + ",minBootAmout=" + minBootAmount + ",gameType=" + gameType + ",isButtonClicked=" + buttonClicked + "}";
    }

    public MiniGameWindowReq(long receiverId, long senderId, int templateId, long minBootAmount, String gameType, boolean buttonClicked) {
        // Passes the same constant as the no-arg constructor, so both creation paths give the base
        // class the same first argument.
        super(26214401, receiverId, senderId);
        this.templateId = templateId;
        this.minBootAmount = minBootAmount;
        this.gameType = gameType;
        this.buttonClicked = buttonClicked;
    }

}
