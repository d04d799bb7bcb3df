/*
 * Carries one prize entry under message code 7340041. It has the same fields, JSON keys and list
 * handling as BattlePrizeDetails. It differs from that class only in its message code and in
 * offering getImageUrl. Each list passes through a fresh MessageListCodec in both load and toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class PrizeDetails extends BaseMessage {

    private String rank;
    private String name;
    private String imageUrl;
    private List chipTypes;
    private List chipValues;

    public PrizeDetails() {
        super(7340041, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        rank = js.getString("rank");
        name = js.getString("name");
        imageUrl = js.getString("imageUrl");
        // chipTypes and chipValues are decoded independently, and nothing here checks that the two
        // lists have the same length.
        chipTypes = new MessageListCodec().decode(js.getArray("chipTypes"));
        chipValues = new MessageListCodec().decode(js.getArray("chipValues"));

    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();

        json.putString("rank", rank);
        json.putString("name", name);
        json.putString("imageUrl", imageUrl);
        json.put("chipTypes", new MessageListCodec().encode(chipTypes));
        json.put("chipValues", new MessageListCodec().encode(chipValues));
        return json;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in a later
     * toJson.
     */
    public List getChipTypes() {
        return chipTypes;
    }

    public List getChipValues() {
        return chipValues;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return "PrizeDetails{" + "rank=" + rank + ",name=" + name + ",imageUrl=" + imageUrl + ",chipTypes=" + chipTypes + ",chipValues=" + chipValues + '}';
    }

}
