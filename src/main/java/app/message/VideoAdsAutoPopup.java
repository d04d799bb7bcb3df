/*
 * A PriorityMessage with type code 2097312 that adds two ints, popUpStatus and videoAdsCount, to
 * the inherited type and priority. load sets all four from JSON after super.load, and toJson
 * writes them in the same order.
 */
package app.message;

import app.message2.PriorityMessage;
import app.json.JsonObject;

public class VideoAdsAutoPopup extends PriorityMessage {

    private int popUpStatus;
    private int videoAdsCount ;

    public VideoAdsAutoPopup(){
        super(2097312,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        type = json.getInt("type");
        // priority is read as a float and written back with putDouble.
        priority = json.getFloat("priority");
        popUpStatus = json.getInt("popUpStatus");
        videoAdsCount = json.getInt("videoAdsCount");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("type", type);
        // The float is widened straight to a double, so a priority of 0.1f goes out as
        // 0.10000000149011612.
        json.putDouble("priority", priority);
        json.putInt("popUpStatus", popUpStatus);
        json.putInt("videoAdsCount", videoAdsCount);

        return json;
    }

    /**
     * Returns the inherited type field as last set by load.
     */
    @Override
    public int getType(){
        return type;
    }




    @Override
    public String toString() {
        return "VideoAdsAutoPopup{" +
                "type=" + type +
                "," + "priority=" + priority +
                "," + "popUpStatus=" + popUpStatus +
                "," + "videoAdsCount=" + videoAdsCount +
                "}";
    }

}
