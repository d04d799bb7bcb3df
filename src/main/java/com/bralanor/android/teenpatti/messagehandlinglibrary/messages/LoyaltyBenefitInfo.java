package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

/**
 * Carries loyalty club information: a list of BenefitInfo entries, current and maximum status
 * points, current and future club ids, a benefit image and a custom tag. toJson turns the list
 * into a JSON array with a new ListConverter and appends the scalar fields. fromJson builds the
 * list from that array and reads each scalar, all after the base class parses the same text. Every
 * field except futureClubId has a getter.
 */
public class LoyaltyBenefitInfo extends AbstractMessage {
  private List<BenefitInfo> benefitInformation;
  /**
   * statusPoints and maxStatusPoints are stored as separate raw ints, and nothing here checks how
   * the two relate.
   */
  private int statusPoints;
  private int maxStatusPoints;
  private int currentClubId;
  private int futureClubId;
  private String benefitImage;
  /**
   * LoyaltyBenefitInfoReq carries a field under the same key, customTag.
   */
  private String customTag;

  public LoyaltyBenefitInfo() {
    super(2097332,0L,0L);
  }

  public List<BenefitInfo> getBenefitInformation() {
    // Returns the list field directly, which is null until fromJson assigns the converted list.
    return benefitInformation;
  }

  public int getStatusPoints() {
    return statusPoints;
  }

  public int getMaxStatusPoints() {
    return maxStatusPoints;
  }

  public int getCurrentClubId() {
    return currentClubId;
  }

  public String getBenefitImage() {
    return benefitImage;
  }

  public String getCustomTag() {
    return customTag;
  }

  @Override
  public String toString() {
    return "LoyaltyBenefitInfo{" +
        "benefitInformation=" + benefitInformation +
        ",statusPoints=" + statusPoints +
        ",maxStatusPoints=" + maxStatusPoints +
        ",currentClubId=" + currentClubId +
        ",futureClubId=" + futureClubId +
        ",benefitImage=" + benefitImage +
        ",customTag=" + customTag +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    // The keys here equal the field names. Renaming a field must leave the key strings alone
    // unless fromJson and the other side of the message change too.
    json.put("benefitInformation",new ListConverter<BenefitInfo>().toJsonArray(benefitInformation));
    json.put("statusPoints",statusPoints);
    json.put("maxStatusPoints",maxStatusPoints);
    json.put("currentClubId",currentClubId);
    json.put("futureClubId",futureClubId);
    json.put("benefitImage",benefitImage);
    json.put("customTag",customTag);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    benefitInformation = new ListConverter<BenefitInfo>().toList(json.get("benefitInformation"));
    statusPoints = json.getInt("statusPoints");
    maxStatusPoints = json.getInt("maxStatusPoints");
    currentClubId = json.getInt("currentClubId");
    futureClubId = json.getInt("futureClubId");
    benefitImage = json.getString("benefitImage");
    customTag = json.getString("customTag");
  }
}
