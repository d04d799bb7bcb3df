/*
 * Sends an int template id and a short URL string as a message, adding both to the base message's
 * JSON and reading them back in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FindMePrivateTable extends AbstractMessage {

    private int templateId;
    private String shortUrl;

    public FindMePrivateTable() {
        super(0x30000E, 0L, 0L);
    }

    public FindMePrivateTable(long receiverUID, long senderUID, int templateId, String shortUrl) {
        super(0x30000E, receiverUID, senderUID);
        this.templateId = templateId;
        this.shortUrl = shortUrl;
    }

    @Override
    public String toString() {
        return "FindMePrivateTable{"
                + "templateId=" + templateId + ","
                + "shortUrl=" + shortUrl + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        // Written as "templateId" with a lower-case d, which differs from the key the game search
        // message uses; fromJson reads this spelling.
        json.put("templateId", templateId);
        json.put("shortUrl", shortUrl);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        // Base fields first, then both keys from a second parse of the same string.
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        templateId = json.getInt("templateId");
        shortUrl = json.getString("shortUrl");
    }
}
