package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

 /**
  * Holds one potAmount long and a winner type int, like JackpotSideshowWinner but with its own constant first argument,
  * and is filled only by load.
  */
 public class JackpotWinner extends BaseMessage{
     private long potAmount;
     private int type;
     public JackpotWinner() {
         super(4194342, 0, 0);
     }
     @Override
     public void load(String jsonStr) {
         super.load(jsonStr);
         JsonObject json  = new JsonObject(jsonStr);
         potAmount  = json.getLong("potAmount");
         type = json.getInt("type");
     }
     @Override
     public JsonObject toJson() {
         JsonObject json = super.toJson();
         json.putLong("potAmount", potAmount);
         json.putInt("type", type);
         return json;
     }

     public long getPotAmount() {
         return potAmount;
     }

     public int getType() {
         return type;
     }

     @Override
     public String toString() {
         StringBuilder innerJson = new StringBuilder();
         innerJson.append("JackpotWinner{");
         innerJson.append("potAmount=").append(potAmount);
         innerJson.append(",type=").append(type);
         innerJson.append("}");
         return innerJson.toString();
     }
 }
