/*
 * Reports a streak under type code 3145752: a tempId, a total count, an sd count, a long bonus and
 * an image name. load reads them by key after super.load, and toJson writes them back with
 * imageName last. Getters return each field directly.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SDStreakDetail extends BaseMessage{
    private int tempId;
    private int totalCnt;
    /**
     * sdCnt and totalCnt are separate values from the JSON, and nothing here keeps sdCnt within
     * totalCnt; 7 of 5 loads unchanged.
     */
    private int sdCnt;
    private long bonus;
    private String imageName;
    public SDStreakDetail(){
        super(3145752,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        tempId = json.getInt("tempId");
        totalCnt = json.getInt("totalCnt");
        sdCnt = json.getInt("sdCnt");
        bonus = json.getLong("bonus");
        imageName = json.getString("imageName");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("tempId", tempId);
        json.putInt("totalCnt", totalCnt);
        json.putInt("sdCnt", sdCnt);
        json.putLong("bonus", bonus);

        json.put("imageName", imageName);
        return json;
    }


    public long getBonus() {
        return bonus;
    }

    public int getSdCnt() {
        return sdCnt;
    }

    public int getTempId() {
        return tempId;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public String getImageName() {
        return imageName;
    }

    @Override
    public String toString() {
        // The toString label is SDStreakDet, and imageName prints unquoted, so a null name shows
        // as the text null.
        return "SDStreakDet{" +
                "tempId=" + tempId +
                "," + "totalCnt=" + totalCnt +
                "," + "sdCnt=" + sdCnt +
                "," + "bonus=" + bonus +
                ",imageName=" + imageName +
                "}";
    }

}
