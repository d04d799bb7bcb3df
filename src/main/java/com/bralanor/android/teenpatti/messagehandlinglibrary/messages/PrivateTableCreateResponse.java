/*
 * Carries a numeric code and a key value string, converted to and from MessageJson under their
 * field names. Only keyValue has a getter, so code is seen only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PrivateTableCreateResponse extends AbstractMessage {

    private long code;
    private String keyValue;

    public String getKeyValue() {
        return keyValue;
    }

    public PrivateTableCreateResponse() {
        super(3145738,0,0);

    }

    @Override
    public String toString() {
        return "PrivateTableCreateResponse{" +
                "code=" + code +
                "," + "keyValue=" + keyValue +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("code", code);
        json.put("keyValue", keyValue);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        // code is a long read with getLong, so it keeps values beyond the int range.
        code = json.getLong("code");
        keyValue = json.getString("keyValue");

    }
}
