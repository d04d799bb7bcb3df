package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

/**
 * Describes a daily return bonus popup: the player's own MultiplierDetails, a list of configured
 * MultiplierDetails and an int count, along with the type and priority fields it inherits from
 * AbstractPopup. toJson writes type and priority itself, then the nested player entry, the list
 * converted by ListConverter, and the count. fromJson reads those same keys back, building the
 * player entry through MessageFactory from its "classID" and the list through ListConverter.
 */
public class DailyReturnBonusPopup extends AbstractPopup {
    private MultiplierDetails playerMultiplierDetails;
    private List<MultiplierDetails> multiplierConfig;
    private int multiplierGCount;

    public DailyReturnBonusPopup() {
        super(2097247, 0, 0);
    }

    @Override
    public int getType() {
        // Returns the inherited type field, which fromJson sets from the "type" key.
        return this.type;
    }

    public MultiplierDetails getPlayerMultiplierDetails() {
        return this.playerMultiplierDetails;
    }

    public List<MultiplierDetails> getMultiplierConfig() {
        return this.multiplierConfig;
    }

    public int getMultiplierGCount() {
        return this.multiplierGCount;
    }

    @Override
    public String toString() {
        return "DailyReturnBonusPopup{type=" + this.type + ",priority=" + this.priority + ",playerMultiplierDetails=" + this.playerMultiplierDetails + ",multiplierConfig=" + this.multiplierConfig + ",multiplierGCount=" + this.multiplierGCount + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("type", this.type);
        jsonObject.put("priority", this.priority);
        // playerMultiplierDetails must be non-null here, because its toJson is called directly.
        jsonObject.put("playerMultiplierDetails", this.playerMultiplierDetails.toJson());
        jsonObject.put("multiplierConfig", new ListConverter().toJson(this.multiplierConfig));
        jsonObject.put("multiplierGCount", this.multiplierGCount);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        // type and priority are read after super.fromJson, so the values under these keys are what
        // is left in the fields.
        this.type = jsonObject.getInt("type");
        // priority is read as a float and put back as stored, so both methods must change together
        // if its type changes.
        this.priority = jsonObject.getFloat("priority");
        // The nested "classID" picks the type MessageFactory builds, and the cast throws
        // ClassCastException if the result is not a MultiplierDetails.
        this.playerMultiplierDetails = (MultiplierDetails) MessageFactory.create(jsonObject.getJson("playerMultiplierDetails").getInt("classID"), jsonObject.getJson("playerMultiplierDetails").toString());
        this.multiplierConfig = new ListConverter().toList(jsonObject.getJson("multiplierConfig"));
        this.multiplierGCount = jsonObject.getInt("multiplierGCount");
    }
}
