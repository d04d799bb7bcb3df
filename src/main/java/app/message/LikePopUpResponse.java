/*
 * Reports a click on a popup as two ints, typeOfClick and popUpType, under type code 2097209. load
 * and toJson move each int through the key of the same name. The default constructor leaves both
 * at 0, and in this class only load sets them.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LikePopUpResponse extends BaseMessage{
    private int typeOfClick ;
    private int popUpType;

    public LikePopUpResponse(){
        super(2097209,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        typeOfClick = json.getInt("typeOfClick");
        popUpType = json.getInt("popUpType");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("typeOfClick", typeOfClick);
        json.putInt("popUpType", popUpType);

        return json;
    }


    @Override
    public String toString() {
        return "LikePopUpResponse{" +
                "typeOfClick=" + typeOfClick +
                "," + "popUpType=" + popUpType +
                "}";
    }

}
