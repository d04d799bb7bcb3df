/*
 * Response carrying a list of RedeemHistoryDetails. ListConverter turns the list into a JSON value
 * in toJson and turns it back into a list in fromJson. The list is exposed through a getter and
 * set only by fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class RedeemHistoryResponse extends AbstractMessage {

    private List<RedeemHistoryDetails> redeemHistoryDetailsList;

    public RedeemHistoryResponse() {
        super(2097256, 0, 0);
    }

    public List<RedeemHistoryDetails> getRedeemHistoryDetailsList() {
        return redeemHistoryDetailsList;
    }

    @Override
    public String toString() {
        return "RedeemHistoryResponse" +
                "{" +
                "redeemHistoryDetailsList=" + redeemHistoryDetailsList +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        // Passes the field to ListConverter as is; the default constructor leaves it null until
        // fromJson runs.
        json.put("redeemHistoryDetailsList" , new ListConverter().convert(redeemHistoryDetailsList));

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        // The unchecked cast trusts ListConverter to build RedeemHistoryDetails elements from the
        // nested JSON, so a mismatch shows up only when an element is used.
        redeemHistoryDetailsList = (List<RedeemHistoryDetails>)new ListConverter().convert(json.getJson("redeemHistoryDetailsList"));
    }
}
