/*
 * Carries a list of MessageDetails that callers read through getMsgDetails. The list is converted
 * to and from MessageJson with ListConverter under the key msgDetails.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PredefinedMsgResponse extends AbstractMessage {

    private List<MessageDetails> msgDetails;

    /**
     * Returns the stored list, not a copy. It is null on a new instance until fromJson has run.
     */
    public List<MessageDetails> getMsgDetails() {
        return msgDetails;
    }

    public PredefinedMsgResponse() {
        super(2097224,0,0);

    }

    @Override
    public String toString() {
        return "PredefinedMsgResponse{" +
                "msgDetails=" + msgDetails +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("msgDetails", (new ListConverter()).toJson(msgDetails));

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        // A new converter rebuilds the list from the nested JSON, replacing any earlier one.
        msgDetails = (new ListConverter()).toList(json.getJson("msgDetails"));

    }
}
