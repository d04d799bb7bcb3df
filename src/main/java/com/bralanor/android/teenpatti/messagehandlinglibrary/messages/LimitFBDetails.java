/*
 * Carries a login-limit record: a flag, two thresholds, two current counts, a text id, a text and
 * an image URL. fromJson fills all eight fields from their keys after the base class parses its
 * own, and toJson writes them back under the same keys. Only text and imageUrl have getters, so
 * the flag, thresholds and counts leave the object only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LimitFBDetails extends AbstractMessage {
  /**
   * Sent and read as "isLoginAllowed" with getBoolean, so the JSON key carries an is prefix the
   * field name lacks.
   */
  private boolean loginAllowed;
  private int thresholdValueFb;
  private int thresholdDeviceId;
  private int currentDeviceIdCount;
  private int currentFbIdCount;
  private int textId;
  private String text;
  private String imageUrl;

  public LimitFBDetails() {
    super(2097378, 0L, 0L);
  }

  public String getText() {
    return text;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String toString() {
    return "LimitFBDetails{" +
        "isLoginAllowed=" + loginAllowed +
        ",thresholdValueFB=" + thresholdValueFb +
        ",thresholdDeviceID=" + thresholdDeviceId +
        ",currentDeviceIDCount=" + currentDeviceIdCount +
        ",currentFBIDCount=" + currentFbIdCount +
        ",textId=" + textId +
        ",text=" + text +
        ",imageURL=" + imageUrl +
        "}";
  }

  @Override
  public MessageJson toJson() {
    // Key spellings such as thresholdValueFB, currentDeviceIDCount and imageURL differ in case
    // from the fields. fromJson must use exactly the same strings for a round trip to restore
    // every value.
    MessageJson json = super.toJson();
    json.put("isLoginAllowed", loginAllowed);
    json.put("thresholdValueFB", thresholdValueFb);
    json.put("thresholdDeviceID", thresholdDeviceId);
    json.put("currentDeviceIDCount", currentDeviceIdCount);
    json.put("currentFBIDCount", currentFbIdCount);
    json.put("textId", textId);
    json.put("text", text);
    json.put("imageURL", imageUrl);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    loginAllowed = json.getBoolean("isLoginAllowed");
    thresholdValueFb = json.getInt("thresholdValueFB");
    thresholdDeviceId = json.getInt("thresholdDeviceID");
    currentDeviceIdCount = json.getInt("currentDeviceIDCount");
    currentFbIdCount = json.getInt("currentFBIDCount");
    textId = json.getInt("textId");
    // text and imageUrl are read with getString and are the only values callers can reach through
    // getters.
    text = json.getString("text");
    imageUrl = json.getString("imageURL");
  }
}
