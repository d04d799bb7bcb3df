/*
 * Request carrying one share code string. Only load sets it, because the constructor sets nothing,
 * and toJson writes it under the key shareCode.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class ShareChipRequest extends BaseMessage{
        /**
         * No getter or setter exists, so on a new instance shareCode stays null until load runs,
         * and toString then prints shareCode=null.
         */
        private String shareCode;
        public ShareChipRequest() {
            super(2097195, 0, 0);

        }

        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            shareCode  = json.getString("shareCode");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.put("shareCode", shareCode);
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("ShareChipRequest{");
            innerJson.append("shareCode=").append(shareCode);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
