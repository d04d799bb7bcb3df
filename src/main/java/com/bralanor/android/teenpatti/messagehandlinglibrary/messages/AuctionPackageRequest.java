/*
 * Sends one integer, packageItem, with code 2097367. It is written and read under that key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AuctionPackageRequest extends AbstractMessage {
    private int packageItem;

    public AuctionPackageRequest() {
        super(2097367, 0, 0);
    }

    /**
     * Sets the player and receiver ids on the superclass and stores packageItem as given.
     * AuctionPackageResponse uses the same packageItem key.
     */
    public AuctionPackageRequest(long playerId, long receiverId, int packageItem) {
        super(2097367, playerId, receiverId);
        this.packageItem = packageItem;
    }

    @Override
    public String toString() {
        return "AuctionPackageRequest{packageItem=" + this.packageItem +'}';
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
