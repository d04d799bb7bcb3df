/*
 * Holds a set of balances read from JSON: chip stock, premium chips, gold chips, force tokens,
 * status points, a multiplier, and previous values for chips and force tokens. fromJson fills
 * every field, and toJson writes them back under the same keys, so a round trip keeps all values.
 * No setters exist, so the fields change only through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ClaimDetailResponse extends AbstractMessage {

    /**
     * These are five long counters declared together. Each maps to its own JSON key, and
     * chipsStock is stored under the key "chipsStck".
     */
    private long chipsStock, premiumChips, goldChips, forceToken, statusPoint;
    private double multiplier;
    /**
     * previousChips and previousForceToken arrive as values of their own next to chipsStock and
     * forceToken, and the class does not compute one from the other.
     */
    private long previousChips;
    private long previousForceToken;

    public ClaimDetailResponse() {
        super(2097158, 0L, 0L);
    }

    public long getChipsStock() {
        return chipsStock;
    }

    public long getGoldChips() {
        return goldChips;
    }

    public long getForceToken() {
        return forceToken;
    }

    public long getStatusPoint() {
        return statusPoint;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public long getPreviousChips() {
        return previousChips;
    }
    public long getPreviousForceToken() {
        return previousForceToken;
    }

    @Override
    public String toString() {
        // toString labels each value with its JSON key spelling, so a log line can be matched
        // against the payload it came from.
        return "ClaimDetailResponse{" +
                "chipsStck=" + chipsStock +
                ",premiumChips=" + premiumChips +
                ",goldChips=" + goldChips +
                ",forceToken=" + forceToken +
                ",statusPoint=" + statusPoint +
                ",multiplier=" + multiplier +
                ",previousChips=" + previousChips +
                ",previodforceToken=" + previousForceToken +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // These keys are spelled exactly as fromJson reads them, including "chipsStck" and
        // "previodforceToken". Changing a key in only one of the two methods would leave that
        // field at 0 after a round trip.
        json.put("chipsStck",chipsStock);
        json.put("premiumChips",premiumChips);
        json.put("goldChips",goldChips);
        json.put("forceToken",forceToken);
        json.put("statusPoint",statusPoint);
        json.put("multiplier", multiplier);
        json.put("previousChips", previousChips);
        json.put("previodforceToken", previousForceToken);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        chipsStock = jsonObject.getLong("chipsStck");
        premiumChips = jsonObject.getLong("premiumChips");
        goldChips = jsonObject.getLong("goldChips");
        forceToken = jsonObject.getLong("forceToken");
        statusPoint = jsonObject.getLong("statusPoint");
        // multiplier is the only double in this class. It is read with getDouble, so a value such
        // as 1.25 keeps its fraction.
        multiplier = jsonObject.getDouble("multiplier");
        previousChips = jsonObject.getLong("previousChips");
        previousForceToken = jsonObject.getLong("previodforceToken");
    }
}
