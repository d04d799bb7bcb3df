/*
 * Message carrying one boolean foreground flag. The flag is set either by the full constructor or
 * by load, and toJson sends it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class FgBgDetails extends BaseMessage{
        /**
         * The flag is stored under the JSON key "fg", not under the field name; load, toJson and
         * toString all use fg.
         */
        private boolean foreground;
        public FgBgDetails() {
            super(18874381, 0, 0);
        }
        /**
         * The message id and timestamp go to the base class; only the flag is kept here.
         */
        public FgBgDetails(long msgId, long timeStamp, boolean foreground) {
            super(18874381, msgId, timeStamp);
            this.foreground = foreground;
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            foreground  = json.getBoolean("fg");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putBoolean("fg", foreground );
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("FgBgDetails{");
            innerJson.append("fg=").append(foreground);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
