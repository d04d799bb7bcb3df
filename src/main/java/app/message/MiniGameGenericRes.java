/*
 * Response carrying an image string and an int popup id. Only load fills them, because the sole
 * constructor sets neither, and getImage and getPopupId expose them.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class MiniGameGenericRes extends BaseMessage{
        private String image;
        private int popupId;

        /**
         * Until load runs, getImage returns null, getPopupId returns 0, and toString prints
         * image=null.
         */
        public MiniGameGenericRes() {
            super(26214408, 0, 0);
        }

        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            image  = json.getString("image");
            popupId  = json.getInt("popupId");
        }
        @Override
        public JsonObject toJson() {
            // The keys written here are the same image and popupId keys that load reads.
            JsonObject json = super.toJson();
            json.put("image", image);
            json.putInt("popupId", popupId);
            return json;
        }

        public String getImage() {
            return image;
        }

        public int getPopupId() {
            return popupId;
        }

        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("MiniGameGenericRes{");
            innerJson.append("image=").append(image).append(",");
            innerJson.append("popupId=").append(popupId);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
