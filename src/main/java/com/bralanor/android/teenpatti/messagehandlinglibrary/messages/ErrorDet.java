/*
 * Carries an int error code and a string description on top of the AbstractMessage fields;
 * fromJson sets both and the getters read them back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ErrorDet extends AbstractMessage {
    /**
     * Until fromJson runs, errorCode is 0 and errorInfo is null.
     */
    private int errorCode;
    private String errorInfo;

    public ErrorDet() {
        super(2097379, 0, 0);
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorInfo() {
        return this.errorInfo;
    }

    @Override
    public String toString() {
        return "ErrorDet{errorCode=" + errorCode + ",errorInfo=" + errorInfo + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("errorCode", this.errorCode);
        jsonObject.put("errorInfo", this.errorInfo);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        this.errorCode = jsonObject.getInt("errorCode");
        // Uses the same "errorInfo" key that toJson writes.
        this.errorInfo = jsonObject.getString("errorInfo");
    }
}
