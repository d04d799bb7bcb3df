/*
 * Request carrying one free-form string under the key request. The string is set by the full
 * constructor or by load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class  MiniGameGenericReq extends BaseMessage{
        /**
         * The string is held as is; this class never parses it, so any structure inside it is up
         * to the code that builds and reads it.
         */
        private String request;
        public MiniGameGenericReq() {
            super(26214407, 0, 0);
        }
        /**
         * The message id and timestamp go to the base class.
         */
        public MiniGameGenericReq(long msgId, long timeStamp, String req) {
            super(26214407, msgId, timeStamp);
            this.request = req;
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            request  = json.getString("request");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.put("request", request);
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("MiniGameGenericReq{");
            innerJson.append("request=").append(request);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
