/*
 * Carries a list of lottery tickets. load lets BaseMessage parse the text first, then decodes the
 * ticketList object into a List through MessageListCodec; toJson encodes the list back under the
 * same key on top of the base JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class AllLotteryTicket extends BaseMessage {
    private List ticketList;

    public AllLotteryTicket() {
        super(2097275, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        ticketList = (new MessageListCodec()).decode(jsonobject.getJsonObject("ticketList"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.put("ticketList", (new MessageListCodec()).encode(ticketList));
        return jsonobject;
    }

    /**
     * Returns the held list itself, so a caller's changes to it appear in a later toJson.
     */
    public List getTicketList() {
        return ticketList;
    }

    @Override
    public String toString() {
        return "AllLotteryTicket{ticketList=" + ticketList + "}";
    }
}
