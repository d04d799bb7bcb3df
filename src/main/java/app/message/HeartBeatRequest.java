/*
 * Heartbeat request carrying one int counter under the key msgId. The counter is set at
 * construction, by setMsgId or by load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class HeartBeatRequest extends BaseMessage{
        /**
         * This int field shares its name with the long msgId that the constructor passes to the
         * base class, but it holds a separate value: the constructor stores msgIdCount here.
         */
        private int msgId;
        public HeartBeatRequest() {
            super(1048583, 0, 0);
        }
        public HeartBeatRequest(long msgId, long timeStamp, int msgIdCount) {
            super(1048583, msgId, timeStamp);
            this.msgId = msgIdCount;
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            msgId = json.getInt("msgId");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("msgId", msgId);
            return json;
        }

        /**
         * Replaces only the int counter; the base message id passed at construction is left
         * unchanged.
         */
        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("HeartBeatRequest{");
            innerJson.append("msgId=").append(msgId);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
