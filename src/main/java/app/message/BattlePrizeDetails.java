/*
 * Carries one prize row under message code 12582918: a rank, a name, an image URL and two lists,
 * chipTypes and chipValues. load reads the three strings and decodes each JSON array through a
 * fresh MessageListCodec. toJson encodes the lists the same way and writes them back under the
 * same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class BattlePrizeDetails extends BaseMessage {

    /**
     * Rank is kept as a String in both directions, so it is never parsed as a number here.
     */
    private String rank;
    private String name;
    private String imageUrl;
    private List chipTypes;
    private List chipValues;

    public BattlePrizeDetails() {
        super(12582918, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        rank = js.getString("rank");
        name = js.getString("name");
        imageUrl = js.getString("imageUrl");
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
     * Returns the stored list itself, not a copy, so any change made through it shows up in a
     * later toJson.
     */
    public List getChipTypes() {
        return chipTypes;
    }

    public List getChipValues() {
        return chipValues;
    }

    public String getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return "BattlePrizeDetails{" + "rank=" + rank + ",name=" + name + ",imageUrl=" + imageUrl + ",chipTypes=" + chipTypes + ",chipValues=" + chipValues + '}';
    }

}
