/*
 * Carries several compensation entries as one list under code 2097374. ListConverter turns the
 * list into a JSON array in toJson and back into a List in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class AuctionCompensationResponseList extends AbstractMessage {
    /**
     * Declared as a list of AuctionCompensationResponse, but the element objects are produced
     * entirely by ListConverter.toList. This class does no per-element parsing.
     */
    private List<AuctionCompensationResponse> auctionCompensationList;

    public AuctionCompensationResponseList() {
        super(2097374, 0, 0);
    }

    /**
     * Returns the field itself, so a caller that edits the list changes what a later toJson sends.
     */
    public List<AuctionCompensationResponse> getAuctionCompensationList() {
        return this.auctionCompensationList;
    }

    @Override
    public String toString() {
        return "AuctionCompensationResponseList{auctionCompensationList=" + this.auctionCompensationList +'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("auctionCompensationList", (new ListConverter()).fromList(this.auctionCompensationList));
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.auctionCompensationList = (new ListConverter()).toList(json.getArray("auctionCompensationList"));
    }
}
