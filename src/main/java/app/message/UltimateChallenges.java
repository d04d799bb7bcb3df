/*
 * A challenge-set message: a type, an expiry, three lists decoded by MessageListCodec, some flags
 * and counters, and one notification-details object whose concrete class ObjectFactory picks at
 * load time. toJson writes the same keys back, and the details object writes itself through its
 * own toJson. Only the no-arg constructor exists, so all fields come from load. challengeButtons
 * has no getter and is reached only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class UltimateChallenges extends BaseMessage {
   private int type;
   private long expiry;
   private List rewards;
   private List challengeList;
   private List challengeButtons;
   private boolean isNew;
   private int completeCnt;
   private boolean newlyIntroduce;
   private long animationTime;
   private ChallengeNotifDetails notifDetails;

   public UltimateChallenges() {
      super(13631490, 0L, 0L);
   }

   @Override
   public void load(String json) {
      // The parent takes the whole string first; the fields below come from a second parse of it.
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.type = data.getInt("type");
      this.expiry = data.getLong("expiry");
      // Each list is decoded by its own new codec instance, from a nested JSON object.
      this.rewards = (new MessageListCodec()).decode(data.getJsonObject("rewards"));
      this.challengeList = (new MessageListCodec()).decode(data.getJsonObject("challengeList"));
      this.challengeButtons = (new MessageListCodec()).decode(data.getJsonObject("challengeButtons"));
      this.isNew = data.getBoolean("isNew");
      // completeCnt is read as given and is not checked against the size of challengeList.
      this.completeCnt = data.getInt("completeCnt");
      this.newlyIntroduce = data.getBoolean("newlyIntroduce");
      // The notifDetails object is looked up twice in the next statement: once for classID and
      // once for the string handed to the factory. If the factory returns another type, the cast
      // throws ClassCastException.
      this.animationTime = data.getLong("animationTime");
      // The concrete details type is chosen by the "classID" stored in the nested object
      this.notifDetails = (ChallengeNotifDetails)ObjectFactory.create(data.getJsonObject("notifDetails").getInt("classID"), data.getJsonObject("notifDetails").toString());
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putInt("type", this.type);
      obj.putLong("expiry", this.expiry);
      obj.put("rewards", (new MessageListCodec()).encode(this.rewards));
      obj.put("challengeList", (new MessageListCodec()).encode(this.challengeList));
      obj.put("challengeButtons", (new MessageListCodec()).encode(this.challengeButtons));
      obj.putBoolean("isNew", this.isNew);
      obj.putInt("completeCnt", this.completeCnt);
      obj.putBoolean("newlyIntroduce", this.newlyIntroduce);
      obj.putLong("animationTime", this.animationTime);
      // notifDetails must be set before toJson runs. It is null until load, and a null here throws
      // NullPointerException.
      obj.put("notifDetails", this.notifDetails.toJson());
      return obj;
   }

   public long getAnimationTime() {
      return this.animationTime;
   }

   public List getChallengeList() {
      return this.challengeList;
   }

   public int getCompleteCnt() {
      return this.completeCnt;
   }

   public long getExpiry() {
      return this.expiry;
   }

   public ChallengeNotifDetails getNotifDetails() {
      return this.notifDetails;
   }

   public List getRewards() {
      return this.rewards;
   }

   public int getType() {
      return this.type;
   }

   public boolean isNew() {
      return this.isNew;
   }

   public boolean isNewlyIntroduce() {
      return this.newlyIntroduce;
   }

   @Override
   public String toString() {
      String result = "UltimateChallenges{type=" + this.type + ",expiry=" + this.expiry + ",rewards=" + this.rewards + ",challengeList=" + this.challengeList + ",challengeButtons=" + this.challengeButtons + ",isNew=" + this.isNew + ",completeCnt=" + this.completeCnt + ",newlyIntroduce=" + this.newlyIntroduce + ",animationTime=" + this.animationTime + ",notifDetails=" + this.notifDetails + "}";
      return result;
   }
}
