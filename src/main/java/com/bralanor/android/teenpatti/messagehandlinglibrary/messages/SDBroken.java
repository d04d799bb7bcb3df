/*
 * Holds a message with a counter, a ctype, an amount, a skusId and an autoClsTime. The no-argument
 * constructor makes it empty. fromJson fills it after AbstractMessage parses its part, and toJson
 * writes the same keys onto the base map, each key equal to its field name. amount is the only
 * long; the rest are ints.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SDBroken extends AbstractMessage {

    private int counter;
    private int ctype;
    private long amount;
    private int skusId;
    private int autoClsTime;

    public SDBroken(){
        super(4194364, 0L, 0L);
    }

    public int getCounter() {
        return counter;
    }

    public int getCtype() {
        return ctype;
    }

    public long getAmount() {
        return amount;
    }

    public int getSkusId() {
        return skusId;
    }

    public int getAutoClsTime() {
        return autoClsTime;
    }

    @Override
    public String toString() {
        return "SDBroken{" +
                "counter=" + counter +
                ",ctype=" + ctype +
                ",amount=" + amount +
                ",skusId=" + skusId +
                ",autoClsTime=" + autoClsTime +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("counter", counter);
        json.put("ctype", ctype);
        json.put("amount", amount);
        json.put("skusId", skusId);
        json.put("autoClsTime", autoClsTime);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        counter = json.getInt("counter");
        ctype = json.getInt("ctype");
        // amount is read with getLong to match the long that toJson puts; the other four fields go
        // through getInt.
        amount = json.getLong("amount");
        skusId = json.getInt("skusId");
        autoClsTime = json.getInt("autoClsTime");
    }
}
