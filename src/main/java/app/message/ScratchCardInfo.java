/*
 * Carries two doubles, percentage and chipsQuantity, under message code 2097405. load reads them
 * with getDouble and toJson writes them with putDouble, so both keep full double precision through
 * a round trip.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ScratchCardInfo extends BaseMessage {

    private double percentage;
    /**
     * Held as a double, so fractional chip quantities pass through unchanged.
     */
    private double chipsQuantity;

    public ScratchCardInfo() {
        super(2097405, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        percentage = js.getDouble("percentage");
        chipsQuantity = js.getDouble("chipsQuantity");
    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putDouble("percentage", percentage);
        js.putDouble("chipsQuantity", chipsQuantity);

        return js;
    }

    public double getChipsQuantity() {
        return chipsQuantity;
    }

    public double getPercentage() {
        return percentage;
    }

    @Override
    public String toString() {
        return "ScratchCardInfo{" + "percentage=" + percentage + ",chipsQuantity=" + chipsQuantity + '}';
    }

}
