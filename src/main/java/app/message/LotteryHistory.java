/*
 * load and toJson share three keys. The winners list is a nested JSON object that the codec turns
 * into a List and back, and the flag has no getter.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

/**
 * Lottery result: a winner flag, a draw amount and a list of winners decoded with MessageListCodec.
 */
public class LotteryHistory extends BaseMessage {
   private boolean isLotteryWinner;
   private List lotteryWinnerList;
   private long amount;

   public LotteryHistory() {
      super(2097272, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      // The key is lotterwinner, spelled the same in load, toJson and toString; changing it on
      // only one side breaks the round trip.
      this.isLotteryWinner = data.getBoolean("lotterwinner");
      // The list key lotterywinnerList differs in form from the flag key, and both must stay
      // exactly as written.
      this.lotteryWinnerList = (new MessageListCodec()).decode(data.getJsonObject("lotterywinnerList"));
      amount = data.getLong("amount");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putBoolean("lotterwinner", this.isLotteryWinner);
      obj.put("lotterywinnerList", (new MessageListCodec()).encode(this.lotteryWinnerList));
      obj.putLong("amount", amount);
      return obj;
   }

   public List getLotteryWinnerList() {
      return this.lotteryWinnerList;
   }

   public long getAmount() {
       return amount;
   }

   @Override
   public String toString() {
      String result = "LotteryHistory{lotterwinner=" + this.isLotteryWinner + ",lotterywinnerList=" + this.lotteryWinnerList + ",amount=" + amount + "}";
      return result;
   }
}
