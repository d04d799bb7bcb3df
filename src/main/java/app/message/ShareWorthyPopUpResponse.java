/*
 * Describes a share-worthy moment shown in a popup: header image, text content, thumbnail and
 * video links, the player's hand cards, a card rank, chips won, game and event ids, display flags,
 * an intensity, a link message and a timestamp. load reads fifteen keys after the base fields,
 * decoding the hand cards from a nested object with MessageListCodec. toJson writes the same
 * fifteen keys back in the same order, and the getters return the held values, the card list
 * included.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class ShareWorthyPopUpResponse extends BaseMessage {

  private String headerImage;
  private String content;
  private String thumbnailLink;
  private String videoLink;
  private boolean shareWorthy;
  /**
   * Raw List filled by MessageListCodec.decode from the nested playerHandCard object; toJson
   * encodes it with a new codec instance.
   */
  private List playerHandCard;
  private int cardRank;
  /**
   * chipsWon and gameId are longs, while cardRank, eventId and intensity are ints; the accessors
   * used in load and toJson follow those types.
   */
  private long chipsWon;
  private long gameId;
  private int eventId;
  private boolean showCards;
  private boolean showPot;
  private int intensity;
  private String linkMessage;
  /**
   * The field and its JSON key both start with a capital T. JSON keys are case-sensitive, so the
   * sender must use TimeStamp exactly for load to read it.
   */
  private long TimeStamp;

  public ShareWorthyPopUpResponse() {
    super(0xE00001, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.headerImage = jsonObject.getString("headerImage");
    this.content = jsonObject.getString("content");
    this.thumbnailLink = jsonObject.getString("thumbnailLink");
    this.videoLink = jsonObject.getString("videoLink");
    this.shareWorthy = jsonObject.getBoolean("shareWorthy");
    // The hand cards come from a nested JSON object rather than a plain array, because
    // MessageListCodec.decode takes the result of getJsonObject.
    this.playerHandCard = new MessageListCodec().decode(jsonObject.getJsonObject("playerHandCard"));
    this.cardRank = jsonObject.getInt("cardRank");
    this.chipsWon = jsonObject.getLong("chipsWon");
    this.gameId = jsonObject.getLong("gameId");
    this.eventId = jsonObject.getInt("eventId");
    this.showCards = jsonObject.getBoolean("showCards");
    this.showPot = jsonObject.getBoolean("showPot");
    this.intensity = jsonObject.getInt("intensity");
    this.linkMessage = jsonObject.getString("linkMessage");
    this.TimeStamp = jsonObject.getLong("TimeStamp");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.put("headerImage",this.headerImage);
    jsonObject.put("content",this.content);
    jsonObject.put("thumbnailLink",this.thumbnailLink);
    jsonObject.put("videoLink",this.videoLink);
    jsonObject.putBoolean("shareWorthy",this.shareWorthy);
    jsonObject.put("playerHandCard",new MessageListCodec().encode(this.playerHandCard));
    jsonObject.putInt("cardRank",this.cardRank);
    jsonObject.putLong("chipsWon",this.chipsWon);
    jsonObject.putLong("gameId",this.gameId);
    jsonObject.putInt("eventId",this.eventId);
    jsonObject.putBoolean("showCards",this.showCards);
    jsonObject.putBoolean("showPot",this.showPot);
    jsonObject.putInt("intensity",this.intensity);
    jsonObject.put("linkMessage",this.linkMessage);
    // Written last, matching its place at the end of load.
    jsonObject.putLong("TimeStamp",this.TimeStamp);
    return jsonObject;
  }

  public int getCardRank() {
    return this.cardRank;
  }

  public long getChipsWon() {
    return this.chipsWon;
  }

  public String getContent() {
    return this.content;
  }

  public int getEventId() {
    return this.eventId;
  }

  public long getGameId() {
    return this.gameId;
  }

  public String getHeaderImage() {
    return this.headerImage;
  }

  public int getIntensity() {
    return this.intensity;
  }

  public String getLinkMessage() {
    return this.linkMessage;
  }

  /**
   * Returns the held list, not a copy.
   */
  public List getPlayerHandCard() {
    return this.playerHandCard;
  }

  public String getThumbnailLink() {
    return this.thumbnailLink;
  }

  public long getTimeStamp() {
    return this.TimeStamp;
  }

  public String getVideoLink() {
    return this.videoLink;
  }

  public boolean isShareWorthy() {
    return this.shareWorthy;
  }

  public boolean isShowCards() {
    return this.showCards;
  }

  @Override
  public String toString() {
    return "ShareWorthyPopUpResponse{" + "headerImage=" + headerImage +","+ "content=" + content +","+ "thumbnailLink=" + thumbnailLink +","+ "videoLink=" + videoLink +","+ "shareWorthy=" + shareWorthy +","+ "playerHandCard=" + playerHandCard +","+ "cardRank=" + cardRank +","+ "chipsWon=" + chipsWon +","+ "gameId=" + gameId +","+ "eventId=" + eventId +","+ "showCards=" + showCards +","+ "showPot=" + showPot +","+ "intensity=" + intensity +","+ "linkMessage=" + linkMessage +","+ "TimeStamp=" + TimeStamp + "}";
  }

  public boolean isShowPot() {
    return this.showPot;
  }
}
