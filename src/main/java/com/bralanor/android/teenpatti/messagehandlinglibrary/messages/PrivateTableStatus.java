/*
 * Reports a status, a template id, an error message and a short URL, each readable through a
 * getter. There are no setters, and the only constructor takes no arguments and leaves the fields
 * at zero and null. So these values arrive only through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PrivateTableStatus extends AbstractMessage {

    private int status;
    private int templateId;
    private String errMsg;
    private String shortUrl;

    public int getStatus() {
        return status;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public PrivateTableStatus() {
        super(3145739,0,0);

    }

    @Override
    public String toString() {
        return "PrivateTableStatus{" +
                "status=" + status +
                "," + "templateId=" + templateId +
                "," + "errMsg=" + errMsg +
                "," + "shortUrl=" + shortUrl +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("status", status);
        json.put("templateId", templateId);
        // errMsg and shortUrl are the two string fields. They are put as they are, and fromJson
        // reads them back with getString under the same keys.
        json.put("errMsg", errMsg);
        json.put("shortUrl", shortUrl);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        // The superclass reads its part first. The same payload is then parsed again for this
        // class's four keys.
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        status = json.getInt("status");
        templateId = json.getInt("templateId");
        errMsg = json.getString("errMsg");
        shortUrl = json.getString("shortUrl");

    }
}
