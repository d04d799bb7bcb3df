/*
 * Response that load fills from JSON with a tempId, a count left and a success flag. getCntLeft
 * and getSuccess expose two of them; tempId is seen only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SdResetCounterResponse extends BaseMessage {
    private int tempId;
    private int cntLeft;
    private boolean success;

    public SdResetCounterResponse() {
        // This is the only constructor, so cntLeft is 0 and getSuccess returns false until load
        // runs.
        super(4194367, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        tempId = json.getInt("tempId");
        cntLeft = json.getInt("cntLeft");
        success = json.getBoolean("success");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("tempId", tempId);
        json.putInt("cntLeft", cntLeft);
        json.putBoolean("success", success);
        return json;
    }

    public int getCntLeft() {
        return cntLeft;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "SDResetCounterResponse{tempId=" + tempId + ",cntLeft=" + cntLeft + ",success=" + success + "}";
    }

}
