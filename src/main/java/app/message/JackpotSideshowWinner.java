/*
 * Message carrying one pot amount as a long. Only load fills it, because the sole constructor sets
 * no field, and getPotAmount reads it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class JackpotSideshowWinner extends BaseMessage{
        private long potAmount;
        public JackpotSideshowWinner() {
            // A fixed constant first argument, with a message id and timestamp of zero.
            super(4194344, 0, 0);
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            // potAmount is a long read with getLong, so amounts above 2147483647 fit in the field.
            potAmount  = json.getLong("potAmount");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putLong("potAmount", potAmount);
            return json;
        }

        public long getPotAmount() {
            return potAmount;
        }

        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("JackpotSideshowWinner{");
            innerJson.append("potAmount=").append(potAmount);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
