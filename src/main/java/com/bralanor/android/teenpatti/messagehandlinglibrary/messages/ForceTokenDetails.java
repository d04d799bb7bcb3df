/*
 * Receives nine counters and totals about chips and tokens and hands each out through a getter.
 * Only the empty constructor exists, so the values appear only after fromJson parses a message;
 * toJson writes them back under the same keys. Four fields are longs and five are ints, and each
 * is read with the matching getter.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ForceTokenDetails extends AbstractMessage {

    private long chips;
    private long token;
    private int maxTimesTokenUsed;
    private int forceTokenUsed;
    private long totaltoken;
    private long totalplayer;
    private int wantforcetokentype;
    private int forceCardpopupcount;
    private int forceTokensRunningLow;

    public ForceTokenDetails() {
        super(0x20009D, 0L, 0L);
    }

    public long getChips() {
        return chips;
    }

    public long getToken() {
        return token;
    }

    public int getMaxTimesTokenUsed() {
        return maxTimesTokenUsed;
    }

    public int getForceTokenUsed() {
        return forceTokenUsed;
    }

    /**
     * Getter names use camel case, while the fields and JSON keys such as "totaltoken" are all
     * lower case; the keys follow the fields.
     */
    public long getTotalToken() {
        return totaltoken;
    }

    public long getTotalPlayer() {
        return totalplayer;
    }

    public int getWantForceTokenType() {
        return wantforcetokentype;
    }

    public int getForceCardPopupCount() {
        return forceCardpopupcount;
    }

    public int getForceTokensRunningLow() {
        return forceTokensRunningLow;
    }

    @Override
    public String toString() {
        return "ForceTokenDetails{"
                + "chips=" + chips + ","
                + "token=" + token + ","
                + "maxTimesTokenUsed=" + maxTimesTokenUsed + ","
                + "forceTokenUsed=" + forceTokenUsed + ","
                + "totaltoken=" + totaltoken + ","
                + "totalplayer=" + totalplayer + ","
                + "wantforcetokentype=" + wantforcetokentype + ","
                + "forceCardpopupcount=" + forceCardpopupcount + ","
                + "forceTokensRunningLow=" + forceTokensRunningLow + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("chips", chips);
        json.put("token", token);
        json.put("maxTimesTokenUsed", maxTimesTokenUsed);
        json.put("forceTokenUsed", forceTokenUsed);
        // Keys match the field names exactly, mixed case included, and must stay the same as those
        // fromJson reads.
        json.put("totaltoken", totaltoken);
        json.put("totalplayer", totalplayer);
        json.put("wantforcetokentype", wantforcetokentype);
        json.put("forceCardpopupcount", forceCardpopupcount);
        json.put("forceTokensRunningLow", forceTokensRunningLow);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        // chips, token, totaltoken and totalplayer use getLong; the other five use getInt,
        // matching their field types.
        chips = json.getLong("chips");
        token = json.getLong("token");
        maxTimesTokenUsed = json.getInt("maxTimesTokenUsed");
        forceTokenUsed = json.getInt("forceTokenUsed");
        totaltoken = json.getLong("totaltoken");
        totalplayer = json.getLong("totalplayer");
        wantforcetokentype = json.getInt("wantforcetokentype");
        forceCardpopupcount = json.getInt("forceCardpopupcount");
        forceTokensRunningLow = json.getInt("forceTokensRunningLow");
    }
}
