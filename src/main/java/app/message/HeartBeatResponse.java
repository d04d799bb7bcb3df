/*
 * Heartbeat response carrying one int, msgIdResponse, which load reads and toJson writes back
 * under that key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class HeartBeatResponse  extends BaseMessage{
        /**
         * No getter exists, so the value is reachable only through toJson and toString; with only
         * the default constructor, it stays 0 until load runs.
         */
        private int msgIdResponse;
        public HeartBeatResponse() {
            super(1048584, 0, 0);
        }

        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            msgIdResponse  = json.getInt("msgIdResponse");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("msgIdResponse", msgIdResponse);
            return json;
        }

        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("HeartBeatResponse{");
            innerJson.append("msgIdResponse=").append(msgIdResponse);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
