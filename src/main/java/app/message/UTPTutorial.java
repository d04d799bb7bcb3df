/*
 * Holds three image name strings, read from JSON in load and written back under the same keys in
 * toJson after the base class fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class UTPTutorial extends BaseMessage {

    private String image1;
    private String image2;
    private String image3;

    public UTPTutorial() {
        // All three names stay null until load runs.
        super(2097278,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        image1 = object.getString("image1");
        image2 = object.getString("image2");
        // image3 has no getter, unlike image1 and image2, so it can be seen only through toJson
        // and toString.
        image3 = object.getString("image3");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.put("image1",image1);
        json.put("image2",image2);
        json.put("image3",image3);
        return json;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    @Override
    public String toString() {
        return "UTPTutorial{" +
                "image1=" + image1 +
                ",image2=" + image2 +
                ",image3=" + image3 +
                "}";
    }
}
