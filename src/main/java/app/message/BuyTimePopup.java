/*
 * Message with no fields of its own: load and toJson add nothing to the base handling, and
 * toString prints only an empty labelled pair of braces, so the message carries just its constant
 * and the base fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class BuyTimePopup  extends BaseMessage{
        public BuyTimePopup() {
            super(2097238, 0, 0);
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
            innerJson.append("BuyTimePopup{");
            innerJson.append("}");
            return innerJson.toString();
        }
    }
