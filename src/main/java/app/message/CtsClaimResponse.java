/*
 * Response reporting a single boolean, which load reads under the key claimSuccess and toJson
 * writes back under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class CtsClaimResponse extends BaseMessage{
        /**
         * No getter exists, so the flag is visible to other code only through toJson and toString.
         */
        private boolean claimSuccess;
        public CtsClaimResponse() {
            super(18874410, 0, 0);
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            claimSuccess  = json.getBoolean("claimSuccess");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putBoolean("claimSuccess", claimSuccess);
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("CtsClaimResponse{");
            innerJson.append("claimSuccess=").append(claimSuccess);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
