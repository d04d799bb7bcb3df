/*
 * Holds a list of seats decoded from the JSON array under the key seats. A new MessageListCodec is
 * used for each decode in load and each encode in toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class TableSeats extends BaseMessage {

    private List seats;

    public TableSeats() {
        super(4194318,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        MessageListCodec seatsCodec = new MessageListCodec();
        seats = seatsCodec.decode(object.getArray("seats"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        MessageListCodec seatsCodec = new MessageListCodec();
        json.put("seats",seatsCodec.encode(seats));
        return json;
    }

    public List getSeats() {
        // Returns the stored list itself, so any change made through it appears in the next
        // toJson.
        return seats;
    }

    @Override
    public String toString() {
        return "TableSeats{" +
                "seats=" + seats +
                "}";
    }
}
