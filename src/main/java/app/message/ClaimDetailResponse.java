/*
 * Response holding seven long values and one double multiplier. load reads all eight from the JSON
 * text after the base class has read its own fields, toJson writes them under identical keys, and
 * toString lists all eight. Getters expose seven of them; premiumChips is reachable only through
 * toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class ClaimDetailResponse extends BaseMessage{
        private long chipsStck;
        private long premiumChips;
        private long goldChips;
        private long forceToken;
        private long statusPoint;
        /**
         * multiplier is the only non-integral field; it is read with getDouble and written with
         * putDouble, so it stays a double end to end.
         */
        private double multiplier;
        private long previousChips;
        /**
         * The key is spelled previodforceToken in both load and toJson, so that exact spelling is
         * what the JSON must carry.
         */
        private long previodforceToken;
        public ClaimDetailResponse() {
            super(2097158, 0, 0);
        }
        @Override
        public void load(String jsonStr) {
            // The base class reads its fields from jsonStr first; this class then parses the same
            // text again into its own JsonObject.
            super.load(jsonStr);
            JsonObject json = new JsonObject(jsonStr);
            chipsStck       = json.getLong("chipsStck");
            premiumChips    = json.getLong("premiumChips");
            goldChips       = json.getLong("goldChips");
            forceToken      = json.getLong("forceToken");
            statusPoint     = json.getLong("statusPoint");
            multiplier      = json.getDouble("multiplier");
            previousChips   = json.getLong("previousChips");
            previodforceToken = json.getLong("previodforceToken");
        }
        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            json.putLong("chipsStck", chipsStck);
            json.putLong("premiumChips", premiumChips);
            json.putLong("goldChips", goldChips);
            json.putLong("forceToken", forceToken);
            json.putLong("statusPoint", statusPoint);
            json.putDouble("multiplier", multiplier);
            json.putLong("previousChips", previousChips);
            json.putLong("previodforceToken", previodforceToken);
            return json;
        }

        public long getChipsStck() {
            return chipsStck;
        }

        public long getForceToken() {
            return forceToken;
        }

        public long getGoldChips() {
            return goldChips;
        }

        public double getMultiplier() {
            return multiplier;
        }

        public long getPreviodforceToken() {
            return previodforceToken;
        }

        public long getPreviousChips() {
            return previousChips;
        }

        public long getStatusPoint() {
            return statusPoint;
        }

        /**
         * Fields print in declaration order, separated by commas, with no base fields included.
         */
        @Override
        public String toString() {
            StringBuilder innerJson = new StringBuilder();
            innerJson.append("ClaimDetailResponse{");
            innerJson.append("chipsStck=").append(chipsStck).append(",");
            innerJson.append("premiumChips=").append(premiumChips).append(",");
            innerJson.append("goldChips=").append(goldChips).append(",");
            innerJson.append("forceToken=").append(forceToken).append(",");
            innerJson.append("statusPoint=").append(statusPoint).append(",");
            innerJson.append("multiplier=").append(multiplier).append(",");
            innerJson.append("previousChips=").append(previousChips).append(",");
            innerJson.append("previodforceToken=").append(previodforceToken);
            innerJson.append("}");
            return innerJson.toString();
        }
    }
