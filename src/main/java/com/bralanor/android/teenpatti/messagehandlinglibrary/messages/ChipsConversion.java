/*
 * Holds an input game id and chip count, a multiplier, and a result game id and chip count, all as
 * plain stored values. No setters exist, so fromJson is the only way these fields get values other
 * than 0. toJson writes the fields back under the same keys that fromJson reads. Instances also
 * travel as list elements inside CommonAccountUxResponse.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChipsConversion extends AbstractMessage {

    private int gid;
    private long chips;
    private double multiplier;
    private int resultGid;
    private long resultChips;

    public ChipsConversion() {
        // The no-argument constructor uses zero for both superclass values, and fromJson then
        // fills the fields.
        super(2097388, 0L, 0L);
    }

    public int getGid() {
        return gid;
    }

    public long getChips() {
        return chips;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public long getResultChips() {
        return resultChips;
    }

    @Override
    public String toString() {
        return "ChipsConversion{" +
                "gid=" + gid +
                ",chips=" + chips +
                ",multiplier=" + multiplier +
                ",resultgid=" + resultGid +
                ",resultchips=" + resultChips +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("chips", chips);
        // multiplier is a double, written with put and read with getDouble, so it keeps a
        // fractional value such as 1.5 that the integer fields could not hold.
        json.put("multiplier", multiplier);
        // The keys "resultgid" and "resultchips" are lower case while the fields are not. fromJson
        // reads these same keys, so changing a key in one method alone would leave that field at 0
        // after a round trip.
        json.put("resultgid", resultGid);
        json.put("resultchips", resultChips);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        gid = jsonObject.getInt("gid");
        chips = jsonObject.getLong("chips");
        multiplier = jsonObject.getDouble("multiplier");
        resultGid = jsonObject.getInt("resultgid");
        resultChips = jsonObject.getLong("resultchips");
    }
}
