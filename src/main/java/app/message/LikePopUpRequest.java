/*
 * Message with two ints, a pop-up count and a pop-up type, which load reads and toJson writes
 * under the keys popUpCnt and popUpType. There are no getters, so the values are seen only through
 * toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LikePopUpRequest extends BaseMessage {
    private int popUpCnt;
    private int popUpType;

    public LikePopUpRequest() {
        super(2097208, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        popUpCnt = json.getInt("popUpCnt");
        popUpType = json.getInt("popUpType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("popUpCnt", popUpCnt);
        json.putInt("popUpType", popUpType);
        return json;
    }

    @Override
    public String toString() {
        return "LikePopUpRequest{popUpCnt=" + popUpCnt + ",popUpType=" + popUpType + "}";
    }

}
