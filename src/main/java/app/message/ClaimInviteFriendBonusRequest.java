/*
 * Request with no payload of its own. It carries only the base fields and its fixed constant; load
 * and toJson add nothing, and toString prints an empty labelled pair of braces.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class ClaimInviteFriendBonusRequest extends BaseMessage{
        /**
         * This is the only constructor, so the message id and timestamp start at zero.
         */
        public ClaimInviteFriendBonusRequest() {
            super(2097192, 0, 0);
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("ClaimInviteFriendBonusRequest{");
            innerJson.append("}");
            return innerJson.toString();
        }
    }
