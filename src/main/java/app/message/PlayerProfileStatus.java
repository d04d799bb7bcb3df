/*
 * Message carrying two int codes, transmitType and processState, plus an invite id string. load
 * fills all three from JSON after the base fields, and getters expose each one. setInviteId is the
 * only setter, so the two codes can change only through load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class PlayerProfileStatus extends BaseMessage {
       private int transmitType;
       private int processState;
       /**
        * The invite id is a string, like the inviteId in CancelInAppInvite, not a number.
        */
       private String inviteId;
       public PlayerProfileStatus() {
           super(18874396, 0, 0);
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            transmitType  = json.getInt("transmitType");
            processState  = json.getInt("processState");
            inviteId  = json.getString("inviteId");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("transmitType", transmitType);
            json.putInt("processState", processState);
            json.put("inviteId", inviteId);
            return json;
        }

       public String getInviteId() {
           return inviteId;
       }

       public int getProcessState() {
           return processState;
       }

       public int getTransmitType() {
           return transmitType;
       }
       /**
        * Replaces only the invite id; a later toJson writes the new value, while the two codes
        * keep what load set.
        */
       public void setInviteId(String inviteId) {
           this.inviteId = inviteId;
       }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("PlayerProfileStatus{");
            innerJson.append("transmitType=").append(transmitType).append(",");
            innerJson.append("processState=").append(processState).append(",");
            innerJson.append("inviteId=").append(inviteId);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
