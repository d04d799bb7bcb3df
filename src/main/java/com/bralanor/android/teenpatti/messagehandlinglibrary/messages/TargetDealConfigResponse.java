/*
 * Describes one offer sent as a message: its id, texts, gold and chip amounts, price and offer
 * price, product id, expiry time, extra percentage, priority, image and tag. All seventeen fields
 * go into JSON in toJson and come back in fromJson under keys equal to the field names, after
 * AbstractMessage has handled the base message fields. Getters expose most of the values;
 * offerPrice, gid, isShow, extraPercentage and priority are kept only for serialisation and
 * toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TargetDealConfigResponse extends AbstractMessage {

    private int autoCloser;
    /**
     * Stored as a float and read with getFloat, so a fractional price survives the round trip only
     * to float precision.
     */
    private float price;
    private int gid;
    private int offerPrice;
    /**
     * chips and gold are longs read with getLong, so amounts above the int range are kept whole.
     */
    private long chips;
    private long gold;
    private boolean isShow;
    private int dealId;
    private String header, message, badgeMessage;
    private int prodId;
    /**
     * Read with getLong like the chip amounts; nothing here compares it with a clock, so callers
     * decide how it is interpreted.
     */
    private long dealExpiryTime;
    private float extraPercentage;
    private int priority;
    private String specialImage;
    private String tag;

    public TargetDealConfigResponse() {
        // The no-argument constructor is the one used before fromJson fills the fields; it passes
        // a fixed code and zero for the other two superclass arguments.
        super(2097293, 0, 0);
    }

    public int getDealId() {
        return dealId;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public long getGold() {
        return gold;
    }

    public long getChips() {
        return chips;
    }

    public float getPrice() {
        return price;
    }

    public String getBadgeMessage() {
        return badgeMessage;
    }

    public int getAutoCloser() {
        return autoCloser;
    }

    public int getProdId() {
        return prodId;
    }

    public long getDealExpiryTime() {
        return dealExpiryTime;
    }

    public String getSpecialImage() {
        return specialImage;
    }

    public String getTag() {
        return tag;
    }


    @Override
    public String toString() {
        return "TargetDealConfigResponse{" +
                "dealId=" + dealId +
                ",header=" + header +
                ",message=" + message +
                ",gold=" + gold +
                ",chips=" + chips +
                ",price=" + price +
                ",offerPrice=" + offerPrice +
                ",badgeMessage=" + badgeMessage +
                ",autoCloser=" + autoCloser +
                ",gid=" + gid +
                ",isShow=" + isShow +
                ",prodId=" + prodId +
                ",dealExpiryTime=" + dealExpiryTime +
                ",extraPercentage=" + extraPercentage +
                ",priority=" + priority +
                ",specialImage=" + specialImage +
                ",tag=" + tag + '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // Each key here matches the one fromJson reads, so a message built by toJson parses back
        // into this class. Renaming a key on only one side makes that field come back empty or
        // zero.
        json.put("dealId",dealId);
        json.put("header",header);
        json.put("message",message);
        json.put("gold",gold);
        json.put("chips",chips);
        json.put("price",price);
        json.put("offerPrice",offerPrice);
        json.put("badgeMessage",badgeMessage);
        json.put("autoCloser",autoCloser);
        json.put("gid",gid);
        json.put("isShow",isShow);
        json.put("prodId",prodId);
        json.put("dealExpiryTime",dealExpiryTime);
        json.put("extraPercentage",extraPercentage);
        json.put("priority",priority);
        json.put("specialImage",specialImage);
        json.put("tag",tag);
        return  json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        // Fields are read in the same order toJson writes them. That order is not needed for
        // parsing, because each value is looked up by its key.
        dealId = json.getInt("dealId");
        header = json.getString("header");
        message = json.getString("message");
        gold = json.getLong("gold");
        chips = json.getLong("chips");
        price = json.getFloat("price");
        offerPrice = json.getInt("offerPrice");
        badgeMessage = json.getString("badgeMessage");
        autoCloser = json.getInt("autoCloser");
        gid = json.getInt("gid");
        isShow = json.getBoolean("isShow");
        prodId = json.getInt("prodId");
        dealExpiryTime = json.getLong("dealExpiryTime");
        extraPercentage = json.getFloat("extraPercentage");
        priority = json.getInt("priority");
        specialImage = json.getString("specialImage");
        tag = json.getString("tag");
    }

}
