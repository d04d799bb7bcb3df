/*
 * Configures a mini game window under type code 26214402. It holds an image name, two lists
 * (sliderVals and chipsPercentage), a slider count, a default bet, an id, a bonus and two flags.
 * load reads each field after super.load, taking the lists through MessageListCodec from nested
 * JSON objects. toJson writes them back in the same order under the same keys, and the getters
 * return the stored values directly, list references included.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class MiniGameWindowResponse extends BaseMessage{
    private String subHeaderImageName;
    /**
     * sliderVals and sliderCnt come from separate keys, and nothing here checks that the count
     * matches the list size; a list of five with sliderCnt 3 loads unchanged.
     */
    private List sliderVals;
    private int sliderCnt;
    private List chipsPercentage;
    private int defaultBetAmt;
    private int id;
    private int nujBonus;
    private boolean nuj;
    private boolean isButtonClicked;
    public MiniGameWindowResponse(){
        super(26214402,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        subHeaderImageName = json.getString("subHeaderImageName");
        sliderVals =new MessageListCodec().decode(json.getJsonObject("sliderVals"));
        sliderCnt = json.getInt("sliderCnt");
        chipsPercentage =new MessageListCodec().decode(json.getJsonObject("chipsPercentage"));
        defaultBetAmt = json.getInt("defaultBetAmt");
        id = json.getInt("id");
        nujBonus = json.getInt("nujBonus");
        nuj = json.getBoolean("nuj");
        isButtonClicked = json.getBoolean("isButtonClicked");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.put("subHeaderImageName", subHeaderImageName);
        json.put("sliderVals", new MessageListCodec().encode(sliderVals));
        json.putInt("sliderCnt", sliderCnt);
        json.put("chipsPercentage", new MessageListCodec().encode(chipsPercentage));
        json.putInt("defaultBetAmt", defaultBetAmt);
        json.putInt("id", id);
        json.putInt("nujBonus", nujBonus);
        json.putBoolean("nuj", nuj);
        json.putBoolean("isButtonClicked", isButtonClicked);

        return json;
    }


    public List getChipsPercentage() {
        return chipsPercentage;
    }

    public int getDefaultBetAmt() {
        return defaultBetAmt;
    }

    public int getId() {
        return id;
    }

    public int getNujBonus() {
        return nujBonus;
    }


    public int getSliderCnt() {
        return sliderCnt;
    }

    /**
     * Returns the decoded list itself, so edits by the caller also change what toJson later
     * encodes.
     */
    public List getSliderVals() {
        return sliderVals;
    }

    public String getSubHeaderImageName() {
        return subHeaderImageName;
    }

    public boolean isButtonClicked() {
        return isButtonClicked;
    }

    public boolean isNuj() {
        return nuj;
    }

    @Override
    public String toString() {
        // The toString label is MiniGameWindowRes, shorter than the class name.
        return "MiniGameWindowRes{" +
                "subHeaderImageName=" + subHeaderImageName +
                "," + "sliderVals=" + sliderVals +
                "," + "sliderCnt=" + sliderCnt +
                "," + "chipsPercentage=" + chipsPercentage +
                "," + "defaultBetAmt=" + defaultBetAmt +
                "," + "id=" + id +
                "," + "nujBonus=" + nujBonus +
                "," + "nuj=" + nuj +
                ","  + "isButtonClicked=" + isButtonClicked +
                "}";
    }

}
