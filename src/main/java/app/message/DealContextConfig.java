/*
 * Describes one deal offer as fourteen fields (ids, popup type, texts, chip amounts, price, flags)
 * sent as a message with type code 4194343. load reads each field from the key named after it once
 * super.load has run. toJson writes them back in the same order on top of the superclass JSON, and
 * the getters return the stored values unchanged.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class DealContextConfig extends BaseMessage{
    private int dealId;
    private int popType;
    private String header;
    private String message;
    private int chipsType;
    private long chips;
    private long premiumChips;
    /**
     * price is the only fractional field; as a float it keeps only about seven significant digits.
     */
    private float price;
    /**
     * offerPrice is an int while price is a float, so the two go through different accessors on
     * both read and write.
     */
    private int offerPrice;
    private String badgeMessage;
    private int autoCloser;
    private int gid;
    private boolean isShow;
    private int prodId;

    public DealContextConfig(){
        super(4194343,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        dealId = json.getInt("dealId");
        popType = json.getInt("popType");
        header = json.getString("header");
        message = json.getString("message");
        chipsType = json.getInt("chipsType");
        chips = json.getLong("chips");
        premiumChips = json.getLong("premiumChips");
        price = json.getFloat("price");
        offerPrice = json.getInt("offerPrice");
        badgeMessage = json.getString("badgeMessage");
        autoCloser = json.getInt("autoCloser");
        gid = json.getInt("gid");
        isShow = json.getBoolean("isShow");
        prodId = json.getInt("prodId");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("dealId", dealId);
        json.putInt("popType", popType);
        json.put("header", header);
        json.put("message", message);
        json.putInt("chipsType", chipsType);
        json.putLong("chips", chips);
        json.putLong("premiumChips", premiumChips);
        // Going through Float.toString gives the double the float's shortest decimal form: 19.99f
        // becomes the text "19.99" and then the double 19.99. Widening the float directly would
        // instead give 19.989999771118164.
        json.putDouble("price", Double.parseDouble(Float.toString(price)));
        json.putInt("offerPrice", offerPrice);
        json.put("badgeMessage", badgeMessage);
        json.putInt("autoCloser", autoCloser);
        json.putInt("gid", gid);
        json.putBoolean("isShow", isShow);
        json.putInt("prodId", prodId);


        return json;
    }


    public int getAutoCloser() {
        return autoCloser;
    }

    public String getBadgeMessage() {
        return badgeMessage;
    }

    public long getChips() {
        return chips;
    }

    public int getChipsType() {
        return chipsType;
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

    public int getPopType() {
        return popType;
    }

    public long getPremiumChips() {
        return premiumChips;
    }

    public float getPrice() {
        return price;
    }

    public int getProdId() {
        return prodId;
    }

    /**
     * The strings header, message and badgeMessage print without quotes, so a null value shows as
     * the text null.
     */
    @Override
    public String toString() {
        return "DealContextConfig{" +
                "dealId=" + dealId+ "," + 
                "popType=" + popType+ "," + 
                "header=" + header+ "," + 
                "message=" + message+ "," + 
                "chipsType=" + chipsType+ "," + 
                "chips=" + chips+ "," + 
                "premiumChips=" + premiumChips+ "," + 
                "price=" + price+ "," + 
                "offerPrice=" + offerPrice+ "," + 
                "badgeMessage=" + badgeMessage+ "," + 
                "autoCloser=" + autoCloser+ "," + 
                "gid=" + gid+ "," + 
                "isShow=" + isShow+ "," + 
                "prodId=" + prodId+ 
                "}";
    }

}
