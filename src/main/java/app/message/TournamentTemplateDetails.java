/*
 * Message with three ints (templateId, bootAmount and fixedLimit), read by load and written by
 * toJson. It is also nested inside TournamentTierDetails, which builds it through ObjectFactory
 * and embeds its toJson output.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TournamentTemplateDetails extends BaseMessage {
    private int templateId;
    private int bootAmount;
    private int fixedLimit;

    public TournamentTemplateDetails() {
        super(7340045, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        templateId = json.getInt("templateId");
        bootAmount = json.getInt("bootAmount");
        // fixedLimit is an int here, unlike the boolean read under the same key in SwitchTable.
        fixedLimit = json.getInt("fixedLimit");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("templateId", templateId);
        json.putInt("bootAmount", bootAmount);
        json.putInt("fixedLimit", fixedLimit);
        return json;
    }

    @Override
    public String toString() {
        return "TournamentTemplateDetails{templateId=" + templateId + ",bootAmount=" + bootAmount + ",fixedLimit=" + fixedLimit + "}";
    }

}
