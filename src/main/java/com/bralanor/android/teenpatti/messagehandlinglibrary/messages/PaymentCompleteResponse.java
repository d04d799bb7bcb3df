/*
 * Holds a payment result as twenty fields that fromJson fills from one JSON string: status and
 * error details, chip counts, purchase flags, product and price data, and a list of ChipDetails.
 * toJson writes the same keys after the base message fields, turning the list into a JSON array
 * through ListConverter, and fromJson converts the array back the same way. Getters expose
 * seventeen fields. powerchip, paymentType and statusPoint appear only in toString and the two
 * JSON methods.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PaymentCompleteResponse extends AbstractMessage {
    private String requestId;
    private int status;
    private long chips;
    private int powerchip;
    private int errorCode;
    private String errorMsg;
    /**
     * paymentType is an int here and is read with getInt, while PaymentCompleteRequest sends its
     * paymentType as a String.
     */
    private int paymentType;
    private int chipType;
    private boolean isFirstPurchase;
    private int purchaseDaySlab;
    private long offerChips;
    private boolean transactionComplete;
    private int productId;
    /**
     * price is a float as in the request, so 0.1 comes back as the nearest float value, not
     * exactly 0.1.
     */
    private float price;
    private boolean isFirstTXNIn24Hrs;
    private boolean isTPurchaseMoreThan5K;
    private int statusPoint;
    private List<ChipDetails> chipDetails;
    private String srProductId;
    private String limitingPurchaseImgURL;

    public PaymentCompleteResponse() {
        super(2097166, 0L, 0L);
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public long getChips() {
        return chips;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getChipType() {
        return chipType;
    }

    public boolean isFirstPurchase() {
        return isFirstPurchase;
    }

    public int getPurchaseDaySlab() {
        return purchaseDaySlab;
    }

    public long getOfferChips() {
        return offerChips;
    }

    public boolean isTransactionComplete() {
        return transactionComplete;
    }

    public int getProductId() {
        return productId;
    }

    public float getPrice() {
        return price;
    }

    public boolean isFirstTXNIn24Hrs() {
        return isFirstTXNIn24Hrs;
    }

    public boolean isTPurchaseMoreThan5K() {
        return isTPurchaseMoreThan5K;
    }

    /**
     * Returns the list held by the field itself, as built by ListConverter in fromJson. A caller
     * that changes it also changes what a later toJson writes.
     */
    public List<ChipDetails> getChipDetails() {
        return chipDetails;
    }

    public String getSrProductId() {
        return srProductId;
    }

    public String getLimitingPurchaseImgURL() {
        return limitingPurchaseImgURL;
    }

    @Override
    public String toString() {
        return "PaymentCompleteResponse{" +
                "requestId=" + requestId +
                ",status=" + status +
                ",chips=" + chips +
                ",powerchip=" + powerchip +
                ",errorCode=" + errorCode +
                ",errorMsg=" + errorMsg +
                ",paymentType=" + paymentType +
                ",chipType=" + chipType +
                ",isFirstPurchase=" + isFirstPurchase +
                ",purchaseDaySlab=" + purchaseDaySlab +
                ",offerChips=" + offerChips +
                ",transactionComplete=" + transactionComplete +
                ",productId=" + productId +
                ",price=" + price +
                ",isFirstTXNIn24Hrs=" + isFirstTXNIn24Hrs +
                ",isTPurchaseMoreThan5K=" + isTPurchaseMoreThan5K +
                ",statusPoint=" + statusPoint +
                ",chipDetails=" + chipDetails +
                ",srProductId=" + srProductId +
                ",limitingPurchaseImgURL=" + limitingPurchaseImgURL +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("requestId", requestId);
        messageJson.put("status", status);
        messageJson.put("chips", chips);
        messageJson.put("powerchip", powerchip);
        messageJson.put("errorCode", errorCode);
        messageJson.put("errorMsg", errorMsg);
        messageJson.put("paymentType", paymentType);
        messageJson.put("chipType", chipType);
        messageJson.put("isFirstPurchase", isFirstPurchase);
        messageJson.put("purchaseDaySlab", purchaseDaySlab);
        messageJson.put("offerChips", offerChips);
        messageJson.put("transactionComplete", transactionComplete);
        messageJson.put("productId", productId);
        messageJson.put("price", price);
        messageJson.put("isFirstTXNIn24Hrs", isFirstTXNIn24Hrs);
        messageJson.put("isTPurchaseMoreThan5K", isTPurchaseMoreThan5K);
        messageJson.put("statusPoint", statusPoint);
        // The list is written as a JSON array built by ListConverter. fromJson reverses this with
        // toList on the array from getArray, so the two conversions must stay paired.
        messageJson.put("chipDetails", new ListConverter<ChipDetails>().toJsonArray(chipDetails));
        messageJson.put("srProductId", srProductId);
        messageJson.put("limitingPurchaseImgURL", limitingPurchaseImgURL);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        // The base class reads its fields first; this second parse of the same string supplies the
        // twenty keys read below.
        MessageJson messageJson = new MessageJson(string);
        requestId = messageJson.getString("requestId");
        status = messageJson.getInt("status");
        chips = messageJson.getLong("chips");
        powerchip = messageJson.getInt("powerchip");
        errorCode = messageJson.getInt("errorCode");
        errorMsg = messageJson.getString("errorMsg");
        paymentType = messageJson.getInt("paymentType");
        chipType = messageJson.getInt("chipType");
        isFirstPurchase = messageJson.getBoolean("isFirstPurchase");
        purchaseDaySlab = messageJson.getInt("purchaseDaySlab");
        offerChips = messageJson.getLong("offerChips");
        transactionComplete = messageJson.getBoolean("transactionComplete");
        productId = messageJson.getInt("productId");
        price = messageJson.getFloat("price");
        isFirstTXNIn24Hrs = messageJson.getBoolean("isFirstTXNIn24Hrs");
        isTPurchaseMoreThan5K = messageJson.getBoolean("isTPurchaseMoreThan5K");
        statusPoint = messageJson.getInt("statusPoint");
        // The ChipDetails type argument is erased at run time, so the kind of element objects that
        // end up in the list is decided inside ListConverter.toList, not by this line.
        chipDetails = new ListConverter<ChipDetails>().toList(messageJson.getArray("chipDetails"));
        srProductId = messageJson.getString("srProductId");
        limitingPurchaseImgURL = messageJson.getString("limitingPurchaseImgURL");
    }
}
