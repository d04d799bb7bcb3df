/*
 * Response holding a list of VIP shop details plus two ints, expiryInDays and expiredDealId. load
 * decodes the list from a nested JSON object with a fresh MessageListCodec and reads the two ints.
 * toJson encodes the list back the same way and writes the ints under the same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

    public class VipShopResponse  extends BaseMessage{
        /**
         * This is a raw List whose field name and key are both VIPShopDetailsList. The key must
         * match exactly in load and toJson, and callers of the getter must cast the elements.
         */
        private List VIPShopDetailsList;
        private int expiryInDays;
        private int expiredDealId;
        public VipShopResponse() {
            // This is the only constructor, so the list stays null and both ints stay zero until
            // load runs.
            super(2097299, 0, 0);
        }

        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json = new JsonObject(jsonStr);
            MessageListCodec codec = new MessageListCodec();
            VIPShopDetailsList = codec.decode(json.getJsonObject("VIPShopDetailsList"));
            expiryInDays=json.getInt("expiryInDays");
            expiredDealId=json.getInt("expiredDealId");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            MessageListCodec codec = new MessageListCodec();
            json.put("VIPShopDetailsList", codec.encode(VIPShopDetailsList));
            json.putInt("expiryInDays",expiryInDays);
            json.putInt("expiredDealId",expiredDealId);
            return json;
        }
        public int getExpiredDealId() {
            return expiredDealId;
        }
        public int getExpiryInDays() {
            return expiryInDays;
        }
        public List getVIPShopDetailsList() {
            return VIPShopDetailsList;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            // The label prints as VIPShopResponse, not as the class name VipShopResponse.
            innerJson.append("VIPShopResponse{");
            innerJson.append("VIPShopDetailsList=").append(VIPShopDetailsList).append(",");
            innerJson.append("expiryInDays=").append(expiryInDays).append(",");
            innerJson.append("expiredDealId=").append(expiredDealId);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
