/*
 * Request carrying nineteen payment fields: status and error code, several ids, payload and
 * signature strings, price and currency, and further types. The full constructor fills all
 * nineteen for sending, and load fills them from JSON after the base fields. toJson writes every
 * field under a key equal to its field name, and toString lists them all. No getters exist, so the
 * data leaves the object only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class PaymentCompleteRequest extends BaseMessage{
        /**
         * status and errorCode are plain ints; this class attaches no meaning to particular
         * values.
         */
        private int status;
        private int errorCode;
        private String orderId;
        private String payload;
        private String signature;
        private int productId;
        private String paymentType;
        private int paymentSkinType;
        private String transactionId;
        /**
         * errMsg is a string kept apart from the int errorCode; each is read and written on its
         * own.
         */
        private String errMsg;
        /**
         * price is a float, and toJson widens it to double with putDouble. For example, 0.1f is
         * written as 0.10000000149011612 rather than 0.1, and load reads the value back with
         * getFloat.
         */
        private float price;
        private String currency;
        /**
         * SRsignature and SRsignData begin with capitals, and their JSON keys keep that exact
         * casing, which load and toJson must both use.
         */
        private String SRsignature;
        private String SRsignData;
        private String signedWall;
        private int gid;
        private int chipType;
        /**
         * srProductId is a string, separate from the int productId, and both are sent.
         */
        private String srProductId;
        private int dealType;

        public PaymentCompleteRequest() {
            // Passes long literals 0L where the other constructors pass int 0; both widen to the
            // same long values.
            super(2097165, 0L, 0L);
         }
        /**
         * Twenty-one parameters: the message id and timestamp for the base class, then the
         * nineteen fields in declaration order. Many neighbouring parameters share a type;
         * orderId, payload and signature, for example, are all strings. A swapped argument
         * therefore compiles without error and shows only in the output.
         */
        public PaymentCompleteRequest(long msgId, long timeStamp, int status, int errorCode, String orderId, String payload, String signature, int productId, String paymentType, int paymentSkinType, String transactionId, String errMsg, float price, String currency, String SRsignature, String SRsignData, String signedWall, int gid, int chipType, String srProductId, int dealType) {
            super(2097165, msgId, timeStamp);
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
            this.srProductId = srProductId;
            this.dealType = dealType;
        }
        @Override
        public void load(String jsonStr) {
            // The base class reads its own fields first; the text is then parsed again here, and
            // each field is read by its exact key.
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            status  = json.getInt("status");
            errorCode  = json.getInt("errorCode");
            orderId  = json.getString("orderId");
            payload  = json.getString("payload");
            signature  = json.getString("signature");
            productId  = json.getInt("productId");
            paymentType  = json.getString("paymentType");
            paymentSkinType  = json.getInt("paymentSkinType");
            transactionId  = json.getString("transactionId");
            errMsg  = json.getString("errMsg");
            price  = json.getFloat("price");
            currency  = json.getString("currency");
            this.SRsignature  = json.getString("SRsignature");
            this.SRsignData  = json.getString("SRsignData");
            signedWall  = json.getString("signedWall");
            gid  = json.getInt("gid");
            chipType  = json.getInt("chipType");
            srProductId  = json.getString("srProductId");
            dealType  = json.getInt("dealType");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("status", status);
            json.putInt("errorCode", errorCode);
            json.put("orderId", orderId);
            json.put("payload", payload);
            json.put("signature", signature);
            json.putInt("productId", productId);
            json.put("paymentType", paymentType);
            json.putInt("paymentSkinType", paymentSkinType);
            json.put("transactionId", transactionId);
            json.put("errMsg", errMsg);
            json.putDouble("price", price);
            json.put("currency", currency);
            json.put("SRsignature", SRsignature);
            json.put("SRsignData", SRsignData);
            json.put("signedWall", signedWall);
            json.putInt("gid", gid);
            json.putInt("chipType", chipType);
            json.put("srProductId", srProductId);
            json.putInt("dealType", dealType);
            return json;
        }
        @Override
        public String toString() {
            // Fields print in declaration order, separated by commas, with no base fields
            // included.
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("PaymentCompleteRequest{");
            innerJson.append("status=").append(status).append(",");
            innerJson.append("errorCode=").append(errorCode).append(",");
            innerJson.append("orderId=").append(orderId).append(",");
            innerJson.append("payload=").append(payload).append(",");
            innerJson.append("signature=").append(signature).append(",");
            innerJson.append("productId=").append(productId).append(",");
            innerJson.append("paymentType=").append(paymentType).append(",");
            innerJson.append("paymentSkinType=").append(paymentSkinType).append(",");
            innerJson.append("transactionId=").append(transactionId).append(",");
            innerJson.append("errMsg=").append(errMsg).append(",");
            innerJson.append("price=").append(price).append(",");
            innerJson.append("currency=").append(currency).append(",");
            innerJson.append("SRsignature=").append(SRsignature).append(",");
            innerJson.append("SRsignData=").append(SRsignData).append(",");
            innerJson.append("signedWall=").append(signedWall).append(",");
            innerJson.append("gid=").append(gid).append(",");
            innerJson.append("chipType=").append(chipType).append(",");
            innerJson.append("srProductId=").append(srProductId).append(",");
            innerJson.append("dealType=").append(dealType);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
