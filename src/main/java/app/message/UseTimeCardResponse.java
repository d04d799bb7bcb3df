/*
 * Carries a single int status. load reads it and toJson writes it under the capitalized key
 * "Status", and getStatus exposes it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class UseTimeCardResponse
extends BaseMessage {
    private int status;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        // The key starts with a capital S, unlike the "status" key in GameStatus. load and toJson
        // here must both keep "Status".
        this.status = data.getInt("Status");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("Status", this.status);
        return json;
    }

    public UseTimeCardResponse() {
        super(UseTimeCardResponse.UID, 0, 0);
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UseTimeCardResponse{Status=").append(this.status).append("}");
        return sb.toString();
    }

    public static final int UID = 0x200058;
}
