/*
 * Request carrying game, skin and VIP ids and a changeDeal flag. The full constructor sets all
 * four for sending, and load sets them from JSON after the base fields. toJson writes each value
 * under a key equal to its field name, and toString lists them. No getters exist.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class VipShopRequest extends BaseMessage{
        private int gameId;
        private int skinId;
        private int vipId;
        /**
         * changeDeal is the only boolean, stored under the key changeDeal.
         */
        private boolean changeDeal;
        public VipShopRequest() {
            super(2097297, 0, 0);
        }
        /**
         * gameId, skinId and vipId come as three ints in a row, so swapping two of them still
         * compiles and is seen only in the sent values.
         */
        public VipShopRequest(long msgId, long timeStamp,int gameId, int skinId, int vipId, boolean changeDeal) {
            super(2097297, msgId, timeStamp);
            this.gameId = gameId;
            this.skinId = skinId;
            this.vipId = vipId;
            this.changeDeal = changeDeal;
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            gameId           = json.getInt("gameId");
            skinId           = json.getInt("skinId");
            vipId            = json.getInt("vipId");
            changeDeal       = json.getBoolean("changeDeal");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("gameId", gameId);
            json.putInt("skinId", skinId);
            json.putInt("vipId", vipId);
            json.putBoolean("changeDeal", changeDeal);
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            // The printed label is VIPShopRequest, spelled differently from the class name, which
            // matters when searching output for it.
            innerJson.append("VIPShopRequest{");
            innerJson.append("gameId=").append(gameId).append(",");
            innerJson.append("skinId=").append(skinId).append(",");
            innerJson.append("vipId=").append(vipId).append(",");
            innerJson.append("changeDeal=").append(changeDeal);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
