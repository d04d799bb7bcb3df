/*
 * Lists shop values under type code 2097161 in two lists, chipValueList and powerChipValueList,
 * plus a tab count and a message flag. In load, each list is decoded from a nested JSON object
 * with its own MessageListCodec. In toJson it is encoded back under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class ShopDetailResponse extends BaseMessage{
    private List chipValueList;
    private List powerChipValueList;
    /**
     * countTab is read from its own key, not derived from either list's size, so a count of 3
     * loads as is whatever the list lengths are.
     */
    private int countTab;
    private boolean showMsg;

    public ShopDetailResponse(){
        super(2097161,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        chipValueList =new MessageListCodec().decode(json.getJsonObject("chipValueList"));
        powerChipValueList =new MessageListCodec().decode(json.getJsonObject("powerChipValueList"));
        countTab = json.getInt("countTab");
        showMsg = json.getBoolean("showMsg");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.put("chipValueList", new MessageListCodec().encode(chipValueList));
        json.put("powerChipValueList", new MessageListCodec().encode(powerChipValueList));
        json.putInt("countTab", countTab);
        json.putBoolean("showMsg", showMsg);

        return json;
    }


    @Override
    public String toString() {
        // Each list prints through its own toString, so long lists make long log lines.
        return "ShopDetailResponse{" +
                "chipValueList=" + chipValueList +
                "," + "powerChipValueList=" + powerChipValueList +
                "," + "countTab=" + countTab +
                "," + "showMsg=" + showMsg +
                "}";
    }

}
