/*
 * Describes one deal offer in fourteen flat fields, all primitives or strings, on top of the
 * AbstractMessage fields. toJson writes each field under a key equal to its name, and fromJson
 * reads each one back with the getter matching its type. Since there are no setters, an instance
 * gets its values only through fromJson. offerPrice, gid and isShow have no getters, so they are
 * reachable only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class DealContextConfig extends AbstractMessage {
    private int dealId;
    private int popType;
    private String header;
    private String message;
    private int chipsType;
    private long chips;
    private long premiumChips;
    /**
     * price is a float, while offerPrice is an int; fromJson reads them with getFloat and getInt,
     * so changing either field's type means changing both methods.
     */
    private float price;
    /**
     * Has no getter; it is only carried through serialization and toString.
     */
    private int offerPrice;
    private String badgeMessage;
    private int autoCloser;
    private int gid;
    /**
     * Boolean flag read with getBoolean under "isShow"; like gid, it has no getter.
     */
    private boolean isShow;
    private int prodId;

    public DealContextConfig() {
        super(4194343, 0, 0);
    }

    public int getDealId() {
        return this.dealId;
    }

    public int getPopType() {
        return this.popType;
    }

    public String getHeader() {
        return this.header;
    }

    public String getMessage() {
        return this.message;
    }

    public int getChipsType() {
        return this.chipsType;
    }

    public long getChips() {
        return this.chips;
    }

    public long getPremiumChips() {
        return this.premiumChips;
    }

    public float getPrice() {
        return this.price;
    }

    public String getBadgeMessage() {
        return this.badgeMessage;
    }

    public int getAutoCloser() {
        return this.autoCloser;
    }

    public int getProdId() {
        return this.prodId;
    }

    @Override
    public String toString() {
        // Lists every field, including the three that have no getter.
        return "DealContextConfig{dealId=" + this.dealId + ",popType=" + this.popType + ",header=" + this.header + ",message=" + this.message + ",chipsType=" + this.chipsType + ",chips=" + this.chips + ",premiumChips=" + this.premiumChips + ",price=" + this.price + ",offerPrice=" + this.offerPrice + ",badgeMessage=" + this.badgeMessage + ",autoCloser=" + this.autoCloser + ",gid=" + this.gid + ",isShow=" + this.isShow + ",prodId=" + this.prodId + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("dealId", this.dealId);
        jsonObject.put("popType", this.popType);
        jsonObject.put("header", this.header);
        jsonObject.put("message", this.message);
        jsonObject.put("chipsType", this.chipsType);
        jsonObject.put("chips", this.chips);
        jsonObject.put("premiumChips", this.premiumChips);
        jsonObject.put("price", this.price);
        jsonObject.put("offerPrice", this.offerPrice);
        jsonObject.put("badgeMessage", this.badgeMessage);
        jsonObject.put("autoCloser", this.autoCloser);
        jsonObject.put("gid", this.gid);
        jsonObject.put("isShow", this.isShow);
        jsonObject.put("prodId", this.prodId);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        // The base class reads its fields first, and then the string is parsed a second time for
        // the fields of this class.
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        this.dealId = jsonObject.getInt("dealId");
        this.popType = jsonObject.getInt("popType");
        this.header = jsonObject.getString("header");
        this.message = jsonObject.getString("message");
        this.chipsType = jsonObject.getInt("chipsType");
        this.chips = jsonObject.getLong("chips");
        this.premiumChips = jsonObject.getLong("premiumChips");
        this.price = jsonObject.getFloat("price");
        this.offerPrice = jsonObject.getInt("offerPrice");
        this.badgeMessage = jsonObject.getString("badgeMessage");
        this.autoCloser = jsonObject.getInt("autoCloser");
        this.gid = jsonObject.getInt("gid");
        this.isShow = jsonObject.getBoolean("isShow");
        // Each key has to match the one toJson writes, or the value will not come back on a round
        // trip.
        this.prodId = jsonObject.getInt("prodId");
    }
}
