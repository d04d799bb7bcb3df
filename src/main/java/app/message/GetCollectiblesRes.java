/*
 * Response with a nested collectible object, a list of invite details, an isAuto flag and a
 * maximum count. load rebuilds the nested object through ObjectFactory from its classID and
 * decodes the list with a fresh MessageListCodec. toJson reverses both, nesting the object's own
 * toJson output and the encoded list.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

    public class GetCollectiblesRes extends BaseMessage{
        private CollectibleDetail ctsList;
        /**
         * This is a raw List, so element types are not checked at compile time, and callers of
         * getCtsAppInviteDetailsList must cast each element.
         */
        private List ctsAppInviteDetailsList;
        private boolean isAuto;
        private int maxCnt;
        public GetCollectiblesRes() {
            super(18874393, 0, 0);
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            // the nested object is built from its own classID and JSON text
            ctsList  = (CollectibleDetail) ObjectFactory.create(json.getJsonObject("ctsList").getInt("classID"), json.getJsonObject("ctsList").toString());
            // The list is decoded from a nested JSON object, fetched with getJsonObject, rather
            // than from a JSON array.
            ctsAppInviteDetailsList  = new MessageListCodec().decode(json.getJsonObject("ctsAppInviteDetailsList"));
            isAuto  = json.getBoolean("isAuto");
            maxCnt  = json.getInt("maxCnt");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            // ctsList must already be set, by load, because calling toJson on a null ctsList
            // throws NullPointerException, and the default constructor leaves it null.
            json.put("ctsList", ctsList.toJson());
            json.put("ctsAppInviteDetailsList", (new MessageListCodec().encode(ctsAppInviteDetailsList)));
            json.putBoolean("isAuto", isAuto);
            json.putInt("maxCnt", maxCnt);
            return json;
        }

        public List getCtsAppInviteDetailsList() {
            return ctsAppInviteDetailsList;
        }

        public CollectibleDetail getCtsList() {
            return ctsList;
        }

        public int getMaxCnt() {
            return maxCnt;
        }

        public boolean isAuto() {
            return isAuto;
        }

        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("GetCollectiblesRes{");
            innerJson.append("ctsList=").append(ctsList).append(",");
            innerJson.append("ctsAppInviteDetailsList=").append(ctsAppInviteDetailsList).append(",");
            innerJson.append("isAuto=").append(isAuto).append(",");
            innerJson.append("maxCnt=").append(maxCnt);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
