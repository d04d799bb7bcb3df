/*
 * Represents one lottery winner entry: a name, a numeric id, lottery and ticket numbers, a prize
 * name, a position, a published flag, an image, a lottery id and a nested ProductDetails object.
 * toJson writes the scalar fields and embeds productDetails.toJson() under "productDetails".
 * fromJson reads the scalars and then builds a new ProductDetails from that nested value.
 * LotteryHistory holds lists of this type.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LotteryWinner extends AbstractMessage {
  private String winnerName;
  private long facebookId;
  private String lotteryNumber;
  private long ticketNumber;
  /**
   * prizeName and winnerPosition have no getters and reach outside only through toJson and
   * toString.
   */
  private String prizeName;
  private int winnerPosition;
  private boolean resultPublished;
  private String image;
  private int lotteryId;
  /**
   * Assigned a new ProductDetails on every fromJson call. toJson dereferences it, so it must be
   * non-null before toJson runs, for example after a fromJson.
   */
  private ProductDetails productDetails;

  public LotteryWinner() {
    super(2097273, 0L, 0L);
  }

  public String getWinnerName() {
    return winnerName;
  }

  public long getFacebookId() {
    return facebookId;
  }

  public String getLotteryNumber() {
    return lotteryNumber;
  }

  public long getTicketNumber() {
    return ticketNumber;
  }

  public boolean getResultPublished() {
    return resultPublished;
  }

  public String getImage() {
    return image;
  }

  public int getLotteryId() {
    return lotteryId;
  }

  public ProductDetails getProductDetails() {
    return productDetails;
  }

  @Override
  public String toString() {
    return "LotteryWinner{" +
        "name=" + winnerName +
        ",fbid=" + facebookId +
        ",lotterNo=" + lotteryNumber +
        ",ticketNo=" + ticketNumber +
        ",prizeName=" + prizeName +
        ",winnerposition=" + winnerPosition +
        ",isResultPublish=" + resultPublished +
        ",image=" + image +
        ",lid=" + lotteryId +
        ",productDetails=" + productDetails +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("name", winnerName);
    json.put("fbid", facebookId);
    json.put("lotterNo", lotteryNumber);
    json.put("ticketNo", ticketNumber);
    json.put("prizeName", prizeName);
    json.put("winnerposition", winnerPosition);
    json.put("isResultPublish", resultPublished);
    json.put("image", image);
    json.put("lid", lotteryId);
    // Nests the product's own JSON as a value, so ProductDetails' keys sit inside the
    // "productDetails" object rather than at this level.
    json.put("productDetails", productDetails.toJson());
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    winnerName = json.getString("name");
    facebookId = json.getLong("fbid");
    lotteryNumber = json.getString("lotterNo");
    ticketNumber = json.getLong("ticketNo");
    prizeName = json.getString("prizeName");
    winnerPosition = json.getInt("winnerposition");
    resultPublished = json.getBoolean("isResultPublish");
    image = json.getString("image");
    lotteryId = json.getInt("lid");
    productDetails = new ProductDetails();
    // The nested value is turned back into text with toString because ProductDetails.fromJson
    // takes a String, and the new instance then parses it on its own.
    productDetails.fromJson(json.get("productDetails").toString());
  }
}
