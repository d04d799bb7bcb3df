/*
 * Response message carrying a pop-up flag, a header, content, an autoclosure long and a list of
 * switch options, which load reads from JSON and toJson writes back. The getters return the
 * decoded values; showPopUp has no getter and is seen only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class BelroLinResponse extends BaseMessage {
    private int showPopUp;
    private String header;
    private String content;
    private long autoclosure;
    private List availableSwitchOptions;

    public BelroLinResponse() {
        super(4194357, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        showPopUp = json.getInt("showPopUp");
        header = json.getString("header");
        content = json.getString("content");
        autoclosure = json.getLong("autoclosure");
        // The wire key is spelled availableSwitchOPtion here and in toJson, so renaming it on one
        // side alone would stop the list round-tripping. The list travels as a JSON object and is
        // decoded through MessageListCodec.
        availableSwitchOptions = new MessageListCodec().decode(json.getJsonObject("availableSwitchOPtion"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("showPopUp", showPopUp);
        json.put("header", header);
        json.put("content", content);
        json.putLong("autoclosure", autoclosure);
        json.put("availableSwitchOPtion", new MessageListCodec().encode(availableSwitchOptions));
        return json;
    }

    public long getAutoclosure() {
        return autoclosure;
    }

    public List getAvailableSwitchOptions() {
        return availableSwitchOptions;
    }

    public String getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public String toString() {
        return "BelroLinResponse{showPopUp=" + showPopUp + ",header=" + header + ",content=" + content + ",autoclosure=" + autoclosure + ",availableSwitchOPtion=" + availableSwitchOptions + "}";
    }

}
