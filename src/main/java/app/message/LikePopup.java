/*
 * A PriorityMessage with type code 2097261 that declares no fields of its own. The type and
 * priority it reads in load and writes in toJson are inherited fields, assigned directly here.
 */
package app.message;

import app.message2.PriorityMessage;
import app.json.JsonObject;

public class LikePopup extends PriorityMessage{


    public LikePopup(){
        super(2097261,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        type = json.getInt("type");
        priority = json.getFloat("priority");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("type", type);
        // priority arrives through getFloat and leaves through putDouble, so the float is widened
        // on output: 0.1f is written as 0.10000000149011612.
        json.putDouble("priority", priority);

        return json;
    }

    @Override
    public int getType(){
        return type;
    }




    @Override
    public String toString() {
        return "LikePopup{" +
                "type=" + type +
                "," + "priority=" + priority +
                "}";
    }

}
