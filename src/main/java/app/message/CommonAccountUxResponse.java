/*
 * Carries an int type and a list of chips conversion entries. load reads both after the base class
 * has read its part, and toJson writes them back under the same keys, passing the list through a
 * new MessageListCodec each time.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class CommonAccountUxResponse extends BaseMessage {

    private int type;
    private List chipsConversionList;

    public CommonAccountUxResponse() {
        super(2097389,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        type = object.getInt("type");
        MessageListCodec chipsConversionListCodec = new MessageListCodec();
        chipsConversionList = chipsConversionListCodec.decode(object.getArray("chipsConversionList"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("type",type);
        MessageListCodec chipsConversionListCodec = new MessageListCodec();
        json.put("chipsConversionList",chipsConversionListCodec.encode(chipsConversionList));
        return json;
    }

    /**
     * Only the list has a getter; type goes through load and toJson but is not exposed otherwise.
     */
    public List getChipsConversionList() {
        return chipsConversionList;
    }

    @Override
    public String toString() {
        return "CommonAccountUxResponse{" +
                "type=" + type +
                ",chipsConversionList=" + chipsConversionList +
                "}";
    }
}
