/*
 * Describes one shop product under type code 2097233. It holds chip type and amount, a float
 * price, an offer type and double offer price, and product and game ids. It also holds a skin
 * type, a discount, a partner id string, status points, a combo flag and a tab id. load reads the
 * thirteen fields from keys of the same names after super.load, and toJson writes them back in the
 * same order.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PaymentShopDetails extends BaseMessage{
    private int chipType;
    private long chips;
    private float price;
    private int offerType;
    /**
     * offerPrice is a double, so getDouble and putDouble carry it without any narrowing.
     */
    private double offerPrice;
    private int productId;
    private int gameId;
    private int paymentSkinType;
    /**
     * discount is taken from the JSON as given; nothing here computes it from price or offerPrice.
     */
    private int discount;
    private String partnerId;
    private int statusPoints;
    private boolean comboPack;
    private int tabId;

    public PaymentShopDetails(){
        super(2097233,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        chipType = json.getInt("chipType");
        chips = json.getLong("chips");
        // price is a float while offerPrice is a double, and both are written with putDouble.
        // Example: price 19.99 is held as about 19.9899998, because only offerPrice keeps double
        // precision.
        price = json.getFloat("price");
        offerType = json.getInt("offerType");
        offerPrice = json.getDouble("offerPrice");
        productId = json.getInt("productId");
        gameId = json.getInt("gameId");
        paymentSkinType = json.getInt("paymentSkinType");
        discount = json.getInt("discount");
        partnerId = json.getString("partnerId");
        statusPoints = json.getInt("statusPoints");
        comboPack = json.getBoolean("comboPack");
        tabId = json.getInt("tabId");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("chipType", chipType);
        json.putLong("chips", chips);
        // Here the float is widened straight to a double, so 19.99f goes out as
        // 19.989999771118164. DealContextConfig instead passes through Float.toString and writes
        // 19.99.
        json.putDouble("price", price);
        json.putInt("offerType", offerType);
        json.putDouble("offerPrice", offerPrice);
        json.putInt("productId", productId);
        json.putInt("gameId", gameId);
        json.putInt("paymentSkinType", paymentSkinType);
        json.putInt("discount", discount);
        // partnerId is the only string field and goes through the generic put.
        json.put("partnerId", partnerId);
        json.putInt("statusPoints", statusPoints);
        json.putBoolean("comboPack", comboPack);
        json.putInt("tabId", tabId);


        return json;
    }



    public int getChipType() {
        return chipType;
    }

    public long getChips() {
        return chips;
    }


    public int getDiscount() {
        return discount;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public int getOfferType() {
        return offerType;
    }


    public float getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getStatusPoints() {
        return statusPoints;
    }

    public int getTabId() {
        return tabId;
    }

    @Override
    public String toString() {
        return "PaymentShopDetails{" +
                "chipType=" + chipType+ "," + 
                "chips=" + chips+ "," + 
                "price=" + price+ "," + 
                "offerType=" + offerType+ "," + 
                "offerPrice=" + offerPrice+ "," + 
                "productId=" + productId+ "," + 
                "gameId=" + gameId+ "," + 
                "paymentSkinType=" + paymentSkinType+ "," + 
                "discount=" + discount+ "," + 
                "partnerId=" + partnerId+ "," + 
                "statusPoints=" + statusPoints+ "," + 
                "comboPack=" + comboPack+ "," + 
                "tabId=" + tabId+ 
                "}";
    }

}
