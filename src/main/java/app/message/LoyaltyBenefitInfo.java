/*
 * Holds a loyalty status snapshot: a list of benefit information, current and maximum status
 * points, current and future club ids, an image name and a custom tag. load fills these from JSON
 * after the base fields, decoding the list through MessageListCodec, and toJson writes them back
 * under matching keys. futureClubId has no getter and is reachable only through toJson and
 * toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class LoyaltyBenefitInfo extends BaseMessage {

    // Fields
    private List benefitInformation;
    private int statusPoints;
    private int maxStatusPoints;
    private int currentClubId;
    private int futureClubId;
    private String benefitImage;
    private String customTag;

    // Constructor
    public LoyaltyBenefitInfo() {
	super(2097332, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	// A fresh codec is created on each call, and the decoded list replaces any list held before.
	benefitInformation = new MessageListCodec()
			.decode(json.getArray("benefitInformation"));
	statusPoints = json.getInt("statusPoints");
	maxStatusPoints = json.getInt("maxStatusPoints");
	currentClubId = json.getInt("currentClubId");
	futureClubId = json.getInt("futureClubId");
	benefitImage = json.getString("benefitImage");
	customTag = json.getString("customTag");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("benefitInformation", new MessageListCodec().encode(
				benefitInformation));
	json.putInt("statusPoints", statusPoints);
	json.putInt("maxStatusPoints", maxStatusPoints);
	json.putInt("currentClubId", currentClubId);
	json.putInt("futureClubId", futureClubId);
	json.put("benefitImage", benefitImage);
	json.put("customTag", customTag);
	return json;
    }

    
    // Setters and Getters
    public String getBenefitImage() {
        return benefitImage;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it also appear in
     * later toJson output.
     */
    public List getBenefitInformation() {
        return benefitInformation;
    }

    public int getCurrentClubId() {
        return currentClubId;
    }

    public String getCustomTag() {
        return customTag;
    }

    public int getMaxStatusPoints() {
        return maxStatusPoints;
    }

    public int getStatusPoints() {
        return statusPoints;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	// Prints the list through its own toString, followed by the six scalar fields. Base fields are
	// not included.
	sb.append("LoyaltyBenefitInfo{").append("benefitInformation=").append(
		benefitInformation).append(",statusPoints=").append(statusPoints)
		.append(",maxStatusPoints=").append(maxStatusPoints).append(
			",currentClubId=").append(currentClubId).append(
			",futureClubId=").append(futureClubId).append(
			",benefitImage=").append(benefitImage).append(
			",customTag=").append(customTag).append("}");
	return sb.toString();
    }
}
