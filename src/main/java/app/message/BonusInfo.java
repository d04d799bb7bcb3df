/*
 * Holds the figures of a bonus in nine numeric fields and moves them between JSON and Java. load
 * fills them from a JSON string after the base fields, and toJson writes the same nine keys onto
 * the base object. The eleven-argument constructor sets them directly, with explicit sender and
 * receiver ids. Each JSON key equals its field name except previousforceToken, whose lowercase f
 * is spelled the same way in load, toJson and toString, so a round trip keeps the value.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class BonusInfo extends BaseMessage {
    private long bonusType;
    private int chipType;
    private int chipAmount;
    private int secChipAmount;
    private long forceToken;
    private long statusPoint;
    private double multiplier;
    private long previousChips;
    private long previousForceToken;

    public BonusInfo() {
        // The no-argument form starts with zero sender and receiver ids and leaves every bonus
        // field at its Java default until load runs.
        super(2097229, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        // super.load has already been given the same string; it is parsed a second time here to
        // read this class's own keys.
        JsonObject object = new JsonObject(json);
        this.bonusType = object.getLong("bonusType");
        this.chipType = object.getInt("chipType");
        this.chipAmount = object.getInt("chipAmount");
        this.secChipAmount = object.getInt("secChipAmount");
        this.forceToken = object.getLong("forceToken");
        this.statusPoint = object.getLong("statusPoint");
        // multiplier is the only floating-point field; the three chip fields are int, while
        // bonusType, forceToken, statusPoint and the two previous values are long.
        this.multiplier = object.getDouble("multiplier");
        this.previousChips = object.getLong("previousChips");
        this.previousForceToken = object.getLong("previousforceToken");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putLong("bonusType", this.bonusType);
        object.putInt("chipType", this.chipType);
        object.putInt("chipAmount", this.chipAmount);
        object.putInt("secChipAmount", this.secChipAmount);
        object.putLong("forceToken", this.forceToken);
        object.putLong("statusPoint", this.statusPoint);
        object.putDouble("multiplier", this.multiplier);
        object.putLong("previousChips", this.previousChips);
        object.putLong("previousforceToken", this.previousForceToken);
        return object;
    }

    public long getBonusType() {
        return this.bonusType;
    }

    public int getChipAmount() {
        return this.chipAmount;
    }

    public long getForceToken() {
        return this.forceToken;
    }

    public double getMultiplier() {
        return this.multiplier;
    }

    public long getPreviousChips() {
        return this.previousChips;
    }

    public long getPreviousForceToken() {
        return this.previousForceToken;
    }

    public int getSecChipAmount() {
        return this.secChipAmount;
    }

    public long getStatusPoint() {
        return this.statusPoint;
    }

    @Override
    public String toString() {
        return "BonusInfo{bonusType=" + this.bonusType + ",chipType=" + this.chipType + ",chipAmount=" + this.chipAmount + ",secChipAmount=" + this.secChipAmount
                + ",forceToken=" + this.forceToken + ",statusPoint=" + this.statusPoint + ",multiplier=" + this.multiplier + ",previousChips=" + this.previousChips
                + ",previousforceToken=" + this.previousForceToken + "}";
    }

    public BonusInfo(long senderId, long receiverId, long bonusType, int chipType, int chipAmount, int secChipAmount, long forceToken, long statusPoint, double multiplier, long previousChips, long previousForceToken) {
        // Same numeric code as the no-argument constructor, with the given sender and receiver ids
        // passed through to the base.
        super(2097229, senderId, receiverId);
        this.bonusType = bonusType;
        this.chipType = chipType;
        this.chipAmount = chipAmount;
        this.secChipAmount = secChipAmount;
        this.forceToken = forceToken;
        this.statusPoint = statusPoint;
        this.multiplier = multiplier;
        this.previousChips = previousChips;
        this.previousForceToken = previousForceToken;
    }
}
