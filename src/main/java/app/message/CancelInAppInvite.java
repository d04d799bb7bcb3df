/*
 * Request naming one invite by a numeric invitee id and a string invite id. It is either built
 * with both ids through the full constructor or filled from JSON by load, and toJson writes the
 * same two keys that load reads.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class CancelInAppInvite extends BaseMessage{
        private long inviteeId;
        private String inviteId;
        public CancelInAppInvite() {
            super(18874398, 0, 0);
        }
        /**
         * The message id and timestamp go to the base class; the two ids are kept here.
         */
        public CancelInAppInvite(long msgId, long timeStamp,long inviteeId,String inviteId) {
            super(18874398, msgId, timeStamp);
            this.inviteeId = inviteeId;
            this.inviteId=inviteId;
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            inviteeId  = json.getLong("inviteeId");
            inviteId   = json.getString("inviteId");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putLong("inviteeId", inviteeId);
            json.put("inviteId", inviteId);
            return json;
        }

        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("CancelInAppInvite{");
            innerJson.append("inviteeId=").append(inviteeId).append(",");
            innerJson.append("inviteId=").append(inviteId);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
