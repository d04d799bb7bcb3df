/*
 * Request with one boolean, isAuto, which is set through the full constructor or by load and
 * written by toJson under the key isAuto.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class GetCollectiblesReq  extends BaseMessage{
        /**
         * No getter exists, so only toJson and toString expose this flag.
         */
        private boolean isAuto;
        public GetCollectiblesReq() {
            super(18874392, 0, 0);
        }
        /**
         * The message id and timestamp go to the base class; only isAuto is kept here.
         */
        public GetCollectiblesReq(long msgId, long timeStamp, boolean isAuto) {
            super(18874392, msgId, timeStamp);
            this.isAuto = isAuto;
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            isAuto  = json.getBoolean("isAuto");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putBoolean("isAuto", isAuto);
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("GetCollectiblesReq{");
            innerJson.append("isAuto=").append(isAuto);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
