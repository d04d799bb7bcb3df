/*
 * Describes one range with a lower and an upper long amount, a name, a type and a value. fromJson
 * reads these after AbstractMessage parses its part, and toJson writes them back under identical
 * keys. Getters expose every field except name.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * Element type of DormeVoConfig's srDataRangeList. name has no getter but is serialized.
 */
public class SRDataRange extends AbstractMessage {

    /**
     * lAmt and uAmt are longs read with getLong, while type and value are ints read with getInt.
     */
    private long lAmt;
    private long uAmt;
    private String name;
    private int type;
    private int value;

    public SRDataRange(){
        super(2097375, 0L, 0L);
    }

    public long getLAmt() {
        return lAmt;
    }

    public long getUAmt() {
        return uAmt;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "SRDataRange{" +
                "lAmt=" + lAmt +
                ",uAmt=" + uAmt +
                ",name=" + name +
                ",type=" + type +
                ",value=" + value +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("lAmt", lAmt);
        json.put("uAmt", uAmt);
        json.put("name", name);
        json.put("type", type);
        json.put("value", value);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        lAmt = json.getLong("lAmt");
        uAmt = json.getLong("uAmt");
        name = json.getString("name");
        type = json.getInt("type");
        value = json.getInt("value");
    }
}
