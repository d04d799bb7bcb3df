/*
 * Message carrying one rating count. load copies ratingCnt out of the JSON text after the base
 * fields are read, toJson writes it back under the same key, and toString shows only that count.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

 public class AppRatingRequest extends BaseMessage{
        private int ratingCnt;
        public AppRatingRequest() {
            // Fixed constant first argument, with a message id and timestamp of zero.
            super(2097203, 0, 0);
        }

        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            ratingCnt  = json.getInt("ratingCnt");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("ratingCnt", ratingCnt);
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("AppRatingRequest{");
            innerJson.append("ratingCnt=").append(ratingCnt);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
