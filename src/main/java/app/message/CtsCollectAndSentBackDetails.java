/*
 * Message holding a received-gift id, a suit, a count, a name, an image reference and a profile
 * type. load fills all six after the base class, toJson writes them back under matching keys, and
 * toString prints all six. Getters cover cnt, name, profileImage and profileType; giftReceivedId
 * and suit are exposed only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class CtsCollectAndSentBackDetails extends BaseMessage{
        private long giftReceivedId;
        private int suit;
        /**
         * suit and cnt are ints read with getInt; giftReceivedId alone is a long.
         */
        private int cnt;
        private String name;
        private String profileImage;
        private int profileType;
        /**
         * This is the only constructor, so every field stays at its default until load runs;
         * getName and getProfileImage return null before that.
         */
        public CtsCollectAndSentBackDetails() {
            super(18874403, 0, 0);
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            giftReceivedId  = json.getLong("giftReceivedId");
            suit  = json.getInt("suit");
            cnt  = json.getInt("cnt");
            name  = json.getString("name");
            profileImage  = json.getString("profileImage");
            profileType  = json.getInt("profileType");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putLong("giftReceivedId", giftReceivedId);
            json.putInt("suit", suit);
            json.putInt("cnt", cnt);
            json.put("name", name);
            json.put("profileImage", profileImage);
            json.putInt("profileType", profileType);
            return json;
        }

        public int getCnt() {
            return cnt;
        }

        public String getName() {
            return name;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public int getProfileType() {
            return profileType;
        }

        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("CtsCollectAndSentBackDetails{");
            innerJson.append("giftReceivedId=").append(giftReceivedId).append(",");
            innerJson.append("suit=").append(suit).append(",");
            innerJson.append("cnt=").append(cnt).append(",");
            innerJson.append("name=").append(name).append(",");
            innerJson.append("profileImage=").append(profileImage).append(",");
            innerJson.append("profileType=").append(profileType);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
