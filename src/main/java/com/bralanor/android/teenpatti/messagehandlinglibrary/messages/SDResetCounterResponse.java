/*
 * Holds a reply with a tempId, a count left and a success flag. fromJson fills the three fields
 * after AbstractMessage parses its part, and toJson writes them back under the same keys. Only
 * cntLeft and success have getters.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SDResetCounterResponse extends AbstractMessage {

    private int tempId;
    private int cntLeft;
    private boolean success;

    public SDResetCounterResponse(){
        super(4194367, 0L, 0L);
    }

    public int getCntLeft() {
        return cntLeft;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "SDResetCounterResponse{" +
                "tempId=" + tempId +
                ",cntLeft=" + cntLeft +
                ",success=" + success +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("tempId", tempId);
        json.put("cntLeft", cntLeft);
        json.put("success", success);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        tempId = json.getInt("tempId");
        cntLeft = json.getInt("cntLeft");
        // success is read with getBoolean, matching the boolean that toJson puts under the same
        // key.
        success = json.getBoolean("success");
    }
}
