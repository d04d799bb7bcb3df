/*
 * Holds an account snapshot: chip, gold and premium balances, level progress and titles,
 * reward-meter values, counters and feature flags. load hands the JSON string to BaseMessage.load
 * and then reads all 23 fields from its own JsonObject over the same string. toJson starts from
 * the object BaseMessage.toJson returns and writes the same 23 keys back, so a loaded message
 * serialises to the same key set. Sixteen fields have getters. The only setters are for forceToken
 * and rewardPoints, so those two can be changed between load and toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AccountDetailResponse extends BaseMessage {

    /**
     * Stored under the JSON key "chipsStck", not "chipsStack". load, toJson and toString all use
     * that spelling, so renaming the key means changing all three together.
     */
    private long chipsStack;
    private int level;
    private long premiumChips;
    private long timeDuration;
    private int bonusCount;
    private boolean firstGame;
    private String title;
    private int levelEndSlab;
    private int levelStartSlab;
    private int noOfGamePlayed;
    private String nextTitle;
    private long rewardPoints;
    private boolean premiumEnabled;
    private int timeCards;
    /**
     * Kept as a float. load reads it with getFloat, but toJson writes it with putDouble, so the
     * JSON carries the float widened to double. For example, 1.1f goes out as about
     * 1.100000023841858.
     */
    private float rewardMultiplier;
    private long rewardMeterExpiry;
    private int dayReturnCount;
    private boolean gamesPlayed;
    private boolean premiumNoLimitEnabled;
    private boolean tutorialEnabled;
    private long goldBal;
    private long forceToken;
    private int noLimitGameCount;

    public AccountDetailResponse() {
        // 2097156 is this class's fixed message code. The two zeros fill the slots that other
        // messages' second constructors fill with fromId and toId.
        super(2097156, 0, 0);
    }

    @Override
    public void load(String json) {
        // BaseMessage.load runs first so that the state the base class keeps is filled from the
        // same string before the fields below are read.
        super.load(json);

        // This class parses the raw string again with its own JsonObject rather than receiving a
        // parsed object from the base class.
        JsonObject js = new JsonObject(json);
        chipsStack = js.getLong("chipsStck");
        level = js.getInt("level");
        premiumChips = js.getLong("premiumChips");
        // The key is all lower case ("timeduration"), unlike the camel-cased field.
        timeDuration = js.getLong("timeduration");
        bonusCount = js.getInt("bonusCount");
        // Boolean fields drop the "is" prefix in Java but keep it in the JSON key: firstGame maps
        // to "isFirstGame" and gamesPlayed maps to "isGamesPlayed".
        firstGame = js.getBoolean("isFirstGame");
        title = js.getString("title");
        levelEndSlab = js.getInt("levelEndSlab");
        levelStartSlab = js.getInt("levelStartSlab");
        noOfGamePlayed = js.getInt("noOfGamePlayed");
        nextTitle = js.getString("nextTitle");
        rewardPoints = js.getLong("rewardPoints");
        premiumEnabled = js.getBoolean("premiumEnabled");
        timeCards = js.getInt("timeCards");
        rewardMultiplier = js.getFloat("rewardMultiplier");
        rewardMeterExpiry = js.getLong("rewardMeterExpiry");
        dayReturnCount = js.getInt("dayReturnCount");
        gamesPlayed = js.getBoolean("isGamesPlayed");
        premiumNoLimitEnabled = js.getBoolean("premiumNoLimitEnabled");
        tutorialEnabled = js.getBoolean("tutorialEnabled");
        goldBal = js.getLong("goldBal");
        forceToken = js.getLong("forceToken");
        noLimitGameCount = js.getInt("noLimitGameCount");
    }

    @Override
    public JsonObject toJson() {
        // Fields are added onto the object BaseMessage.toJson returns, so the base keys and these
        // keys travel in one JSON object.
        JsonObject js = super.toJson();

        js.putLong("chipsStck", chipsStack);
        js.putInt("level", level);
        js.putLong("premiumChips", premiumChips);
        js.putLong("timeduration", timeDuration);
        js.putInt("bonusCount", bonusCount);
        js.putBoolean("isFirstGame", firstGame);
        js.putString("title", title);
        js.putInt("levelEndSlab", levelEndSlab);
        js.putInt("levelStartSlab", levelStartSlab);
        js.putInt("noOfGamePlayed", noOfGamePlayed);
        js.putString("nextTitle", nextTitle);
        js.putLong("rewardPoints", rewardPoints);
        js.putBoolean("premiumEnabled", premiumEnabled);
        js.putInt("timeCards", timeCards);
        js.putDouble("rewardMultiplier", rewardMultiplier);
        js.putLong("rewardMeterExpiry", rewardMeterExpiry);
        js.putInt("dayReturnCount", dayReturnCount);
        js.putBoolean("isGamesPlayed", gamesPlayed);
        js.putBoolean("premiumNoLimitEnabled", premiumNoLimitEnabled);
        js.putBoolean("tutorialEnabled", tutorialEnabled);
        js.putLong("goldBal", goldBal);
        js.putLong("forceToken", forceToken);
        js.putInt("noLimitGameCount", noLimitGameCount);

        return js;
    }

    public long getChipsStack() {
        return chipsStack;
    }

    public int getDayReturnCount() {
        return dayReturnCount;
    }

    public long getForceToken() {
        return forceToken;
    }

    public long getGoldBal() {
        return goldBal;
    }

    public int getNoLimitGameCount() {
        return noLimitGameCount;
    }

    public int getNoOfGamePlayed() {
        return noOfGamePlayed;
    }

    public long getPremiumChips() {
        return premiumChips;
    }

    public long getRewardMeterExpiry() {
        return rewardMeterExpiry;
    }

    public float getRewardMultiplier() {
        return rewardMultiplier;
    }

    public long getRewardPoints() {
        return rewardPoints;
    }

    public int getTimeCards() {
        return timeCards;
    }

    public long getTimeDuration() {
        return timeDuration;
    }

    public boolean isGamesPlayed() {
        return gamesPlayed;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    @Override
    public String toString() {
        // Labels use the JSON key spellings (chipsStck, timeduration, isFirstGame, isGamesPlayed)
        // rather than the field names, so log lines match the wire keys.
        return "AccountDetailResponse{" + "chipsStck=" + chipsStack + ",level=" + level + ",premiumChips=" + premiumChips + ",timeduration=" + timeDuration + ",bonusCount=" + bonusCount + ",isFirstGame=" + firstGame + ",title=" + title + ",levelEndSlab=" + levelEndSlab + ",levelStartSlab=" + levelStartSlab + ",noOfGamePlayed=" + noOfGamePlayed + ",nextTitle=" + nextTitle + ",rewardPoints=" + rewardPoints + ",premiumEnabled=" + premiumEnabled + ",timeCards=" + timeCards + ",rewardMultiplier=" + rewardMultiplier + ",rewardMeterExpiry=" + rewardMeterExpiry + ",dayReturnCount=" + dayReturnCount + ",isGamesPlayed=" + gamesPlayed + ",premiumNoLimitEnabled=" + premiumNoLimitEnabled + ",tutorialEnabled=" + tutorialEnabled + ",goldBal=" + goldBal + ",forceToken=" + forceToken + ",noLimitGameCount=" + noLimitGameCount + '}';
    }

    public boolean isPremiumNoLimitEnabled() {
        return premiumNoLimitEnabled;
    }

    public boolean isTutorialEnabled() {
        return tutorialEnabled;
    }

    /**
     * With this setter a caller can adjust the value on an already loaded message before toJson
     * writes it out again.
     */
    public void setForceToken(long forceToken) {
        this.forceToken = forceToken;
    }

    public void setRewardPoints(long rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

}
