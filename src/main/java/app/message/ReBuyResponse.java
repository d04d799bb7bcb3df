/*
 * Carries a single boolean status in a message with type code 7340056, read from and written to
 * the "status" key. The no-argument constructor leaves status false until load runs, and isStatus
 * reports it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ReBuyResponse extends BaseMessage{
    private boolean status;


    public ReBuyResponse(){
        super(7340056,0l,0l);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        status = json.getBoolean("status");


    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putBoolean("status", status);

        return json;
    }





    public boolean isStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ReBuyResponse{" +
                "status=" + status +
                "}";
    }

}
