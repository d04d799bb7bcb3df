/*
 * Response holding one list, trnDetails. load decodes it from a nested JSON object using a fresh
 * MessageListCodec, and toJson encodes it the same way under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class TournamentHistoryDetailsList extends BaseMessage
{
    private List trnDetails;

    public TournamentHistoryDetailsList() {
        super(7340054, 0, 0);
    }



    @Override
    public void load(String jsonStr) {
        super.load(jsonStr);
        JsonObject json = new JsonObject(jsonStr);
        MessageListCodec codec = new MessageListCodec();
        trnDetails = codec.decode(json.getJsonObject("trnDetails"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        MessageListCodec codec = new MessageListCodec();
        json.put("trnDetails", codec.encode(trnDetails));
        return json;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it appear in the next toJson.
     */
    public List getTrnDetails() {
        return trnDetails;
    }

    @Override
    public String toString() {
        return "TournamentHistoryDetailsList" +
                "{trnDetails=" + trnDetails +
                "}";
    }
}
