/*
 * Message carrying two int meter values and two long point values. Only load fills the four
 * fields, because the sole constructor sets none. Getters expose each field, toJson writes them
 * under the same keys, and toString lists all four.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class RewardWinner extends BaseMessage{
      /**
       * rewardMeterLevel and nextRewardMeter are ints, read with getInt.
       */
      private int rewardMeterLevel;
      /**
       * rewardPoints and earnedRewardPoints are longs, so they can hold values beyond the int
       * range, such as 3000000000.
       */
      private long rewardPoints;
      private int nextRewardMeter;
      private long earnedRewardPoints;
      /**
       * All four fields stay at zero until load runs.
       */
      public RewardWinner() {
            super(4194341, 0, 0);
        }

        @Override
        public void load(String jsonStr) {
            // The base fields load first; the same text is then parsed again for the four reward
            // fields.
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            rewardMeterLevel  = json.getInt("rewardMeterLevel");
            rewardPoints  = json.getLong("rewardPoints");
            nextRewardMeter  = json.getInt("nextRewardMeter");
            earnedRewardPoints  = json.getLong("earnedRewardPoints");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("rewardMeterLevel", rewardMeterLevel);
            json.putLong("rewardPoints", rewardPoints);
            json.putInt("nextRewardMeter", nextRewardMeter);
            json.putLong("earnedRewardPoints", earnedRewardPoints);
            return json;
        }

        public long getEarnedRewardPoints() {
            return earnedRewardPoints;
        }

        public int getNextRewardMeter() {
            return nextRewardMeter;
        }

        public int getRewardMeterLevel() {
            return rewardMeterLevel;
        }

        public long getRewardPoints() {
            return rewardPoints;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("RewardWinner{");
            innerJson.append("rewardMeterLevel=").append(rewardMeterLevel).append(",");
            innerJson.append("rewardPoints=").append(rewardPoints).append(",");
            innerJson.append("nextRewardMeter=").append(nextRewardMeter).append(",");
            innerJson.append("earnedRewardPoints=").append(earnedRewardPoints);
            innerJson.append("}");
            return innerJson.toString();
        }
}
