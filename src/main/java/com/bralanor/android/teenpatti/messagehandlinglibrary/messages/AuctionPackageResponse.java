/*
 * Carries one integer, packageItem, with code 2097368. It is filled by fromJson and read through
 * getPackageItem.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AuctionPackageResponse extends AbstractMessage {
    /**
     * Uses the same key as AuctionPackageRequest and is 0 until fromJson assigns it.
     */
    private int packageItem;

    public AuctionPackageResponse() {
        super(2097368, 0, 0);
    }

    public int getPackageItem() {
        return this.packageItem;
    }

    @Override
    public String toString() {
        return "AuctionPackageResponse{packageItem=" + this.packageItem +'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("packageItem", this.packageItem);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.packageItem = json.getInt("packageItem");
    }
}
