/*
 * Request holding nine values: template, game, bonus and challenge ids, a chip balance and four
 * booleans. The long constructor sets all nine for sending, and load sets them from received JSON
 * after the base fields. toJson writes each value under a key equal to its field name, and
 * toString lists them in the same order. There are no getters, so the values leave the object only
 * through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class FindMeAGame extends BaseMessage{
        /**
         * The key is "templateID" with a capital ID, unlike gameId, bonusId and challengeId; load
         * and toJson must use exactly this spelling.
         */
        private int templateID;
        private boolean fixedLimit;
        /**
         * chipsBal is the only long field; the rest are ints or booleans.
         */
        private long chipsBal;
        /**
         * Boolean fields named with an is prefix keep that prefix in their JSON keys, so
         * isRealPlayer is written as "isRealPlayer".
         */
        private boolean isRealPlayer;
        private int gameId;
        private boolean isPremium;
        private int bonusId;
        private boolean isMegaBonus;
        private int challengeId;
        public FindMeAGame() {
            super(3145729, 0, 0);
        }
        /**
         * The arguments follow field declaration order, so callers pass templateID first and
         * challengeId last. Several adjacent arguments are ints or booleans, so a swapped pair
         * still compiles and shows up only in the sent values.
         */
        public FindMeAGame(long msgId, long timeStamp, int templateID, boolean fixedLimit, long chipsBal, boolean isRealPlayer, int gameId, boolean isPremium, int bonusId, boolean isMegaBonus, int challengeId) {
            super(3145729, msgId, timeStamp);
            this.templateID = templateID;
            this.fixedLimit = fixedLimit;
            this.chipsBal = chipsBal;
            this.isRealPlayer = isRealPlayer;
            this.gameId = gameId;
            this.isPremium = isPremium;
            this.bonusId = bonusId;
            this.isMegaBonus = isMegaBonus;
            this.challengeId = challengeId;
        }
        @Override
        public void load(String jsonStr) {
            super.load(jsonStr);
            JsonObject json  = new JsonObject(jsonStr);
            templateID  = json.getInt("templateID");
            fixedLimit  = json.getBoolean("fixedLimit");
            chipsBal  = json.getLong("chipsBal");
            isRealPlayer  = json.getBoolean("isRealPlayer");
            gameId  = json.getInt("gameId");
            isPremium  = json.getBoolean("isPremium");
            bonusId  = json.getInt("bonusId");
            isMegaBonus  = json.getBoolean("isMegaBonus");
            challengeId  = json.getInt("challengeId");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putInt("templateID", templateID);
            json.putBoolean("fixedLimit", fixedLimit);
            json.putLong("chipsBal", chipsBal);
            json.putBoolean("isRealPlayer", isRealPlayer);
            json.putInt("gameId", gameId);
            json.putBoolean("isPremium", isPremium);
            json.putInt("bonusId", bonusId);
            json.putBoolean("isMegaBonus", isMegaBonus);
            json.putInt("challengeId", challengeId);
            return json;
        }
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("FindMeAGame{");
            innerJson.append("templateID=").append(templateID).append(",");
            innerJson.append("fixedLimit=").append(fixedLimit).append(",");
            innerJson.append("chipsBal=").append(chipsBal).append(",");
            innerJson.append("isRealPlayer=").append(isRealPlayer).append(",");
            innerJson.append("gameId=").append(gameId).append(",");
            innerJson.append("isPremium=").append(isPremium).append(",");
            innerJson.append("bonusId=").append(bonusId).append(",");
            innerJson.append("isMegaBonus=").append(isMegaBonus).append(",");
            innerJson.append("challengeId=").append(challengeId);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
