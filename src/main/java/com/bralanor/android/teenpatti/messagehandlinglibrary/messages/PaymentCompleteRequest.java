/*
 * Carries nineteen fields: status and error code, order and transaction ids, payload and several
 * signature strings, product, price, currency and deal data. The full constructor fills every
 * field along with the given receiver and sender ids. toJson puts them after the base fields and
 * fromJson reads them back by the same keys. The no-argument constructor leaves them null or zero
 * until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentCompleteRequest extends AbstractMessage {
    /**
     * Fields declared on one line share a type. paymentType below is a String here, while
     * PaymentCompleteResponse declares its paymentType as an int.
     */
    private int status, errorCode;
    private String orderId, payload, signature;
    private int productId;
    private String paymentType;
    private int paymentSkinType;
    private String transactionId, errMsg;
    /**
     * price is a float, so a value such as 0.1 is held as the nearest float rather than exactly;
     * fromJson reads it back with getFloat.
     */
    private float price;
    private String currency;
    /**
     * The JSON keys repeat these field names with their exact capitals, such as "SRsignature" and
     * "srProductId". PaymentInitRequest and PaymentInitResponse spell their product key
     * "SrProductId", so the key strings of the two message groups cannot be swapped.
     */
    private String SRsignature;
    private String SRsignData;
    private String signedWall;
    private int gid, chipType;
    private String srProductId;
    private int dealType;

    public PaymentCompleteRequest() {
        super(2097165, 0, 0);
    }

    /**
     * Parameters follow the field declaration order after the two ids. Several neighbours share a
     * type, such as the Strings orderId, payload and signature or the ints gid and chipType, so
     * arguments passed in the wrong order still compile.
     */
    public PaymentCompleteRequest(long receiverId, long senderId, int status, int errorCode, String orderId, String payload, String signature, int productId, String paymentType, int paymentSkinType, String transactionId, String errMsg, float price, String currency, String SRsignature, String SRsignData, String signedWall, int gid, int chipType, String srProductId, int dealType) {
        super(2097165, receiverId, senderId);
        this.status = status;
        this.errorCode = errorCode;
        this.orderId = orderId;
        this.payload = payload;
        this.signature = signature;
        this.productId = productId;
        this.paymentType = paymentType;
        this.paymentSkinType = paymentSkinType;
        this.transactionId = transactionId;
        this.errMsg = errMsg;
        this.price = price;
        this.currency = currency;
        this.SRsignature = SRsignature;
        this.SRsignData = SRsignData;
        this.signedWall = signedWall;
        this.gid = gid;
        this.chipType = chipType;
        this.srProductId =  srProductId;
        this.dealType = dealType;
    }

    @Override
    public String toString() {
        return "PaymentCompleteRequest{" +
                "status=" + status +
                ",errorCode=" + errorCode +
                ",orderId=" + orderId +
                ",payload=" + payload +
                ",signature=" + signature +
                ",productId=" + productId +
                ",paymentType=" + paymentType +
                ",paymentSkinType=" + paymentSkinType +
                ",transactionId=" + transactionId +
                ",errMsg=" + errMsg +
                ",price=" + price +
                ",currency=" + currency +
                ",SRsignature=" + SRsignature +
                ",SRsignData=" + SRsignData +
                ",signedWall=" + signedWall +
                ",gid=" + gid +
                ",chipType=" + chipType +
                ",srProductId=" + srProductId +
                ",dealType=" + dealType +
                '}';
    }

    @Override
    public MessageJson toJson() {
        // Every field goes into the object the base toJson returned, so the header and the payment
        // data are carried together as one JSON message.
        MessageJson messageJson = super.toJson();
        messageJson.put("status", status);
        messageJson.put("errorCode", errorCode);
        messageJson.put("orderId", orderId);
        messageJson.put("payload", payload);
        messageJson.put("signature", signature);
        messageJson.put("productId", productId);
        messageJson.put("paymentType", paymentType);
        messageJson.put("paymentSkinType", paymentSkinType);
        messageJson.put("transactionId", transactionId);
        messageJson.put("errMsg", errMsg);
        messageJson.put("price", price);
        messageJson.put("currency", currency);
        messageJson.put("SRsignature", SRsignature);
        messageJson.put("SRsignData", SRsignData);
        messageJson.put("signedWall", signedWall);
        messageJson.put("gid", gid);
        messageJson.put("chipType", chipType);
        messageJson.put("srProductId", srProductId);
        messageJson.put("dealType", dealType);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        // The base class reads its own fields from the string first; this second parse picks out
        // the nineteen keys that toJson wrote.
        MessageJson messageJson = new MessageJson(string);
        status = messageJson.getInt("status");
        errorCode = messageJson.getInt("errorCode");
        orderId = messageJson.getString("orderId");
        payload = messageJson.getString("payload");
        signature = messageJson.getString("signature");
        productId = messageJson.getInt("productId");
        paymentType = messageJson.getString("paymentType");
        paymentSkinType = messageJson.getInt("paymentSkinType");
        transactionId = messageJson.getString("transactionId");
        errMsg = messageJson.getString("errMsg");
        price = messageJson.getFloat("price");
        currency = messageJson.getString("currency");
        SRsignature = messageJson.getString("SRsignature");
        SRsignData = messageJson.getString("SRsignData");
        signedWall = messageJson.getString("signedWall");
        gid = messageJson.getInt("gid");
        chipType = messageJson.getInt("chipType");
        srProductId = messageJson.getString("srProductId");
        dealType = messageJson.getInt("dealType");
    }
}
