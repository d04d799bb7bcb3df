/*
 * Describes a player's turn state at a card table. It holds betting options and a bet multiplier,
 * the hand and joker cards, a time value, a replaced card, a trial counter and flags for actions
 * such as show, side show and card see. load reads 17 fields after BaseMessage.load and decodes
 * the four list fields through MessageListCodec. toJson writes the same 17 keys and encodes those
 * lists the same way. Setters exist for show, sideShow, forceSideShow, blind, forceCardSee,
 * betAmounts, betAmountMultiplier and playerHandCard, so a caller can change those between load
 * and toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class GamePlayTurn extends BaseMessage { 

    /**
     * Each flag maps to a JSON key spelled exactly like the field.
     */
    private boolean blind;
    private boolean show;
    private boolean sideShow;
    /**
     * Raw List: the elements are whatever MessageListCodec.decode yields, and this class never
     * looks inside them.
     */
    private List betAmounts;
    private long time;
    private List playerHandCard;
    private int betAmountMultiplier;
    private boolean forceCardSee;
    private boolean lowBal;
    private boolean forceSideShow;
    private List jokerCard;
    private List jokerInHandCard;
    private boolean forceShowBtn;
    private long forceShowHammers;
    private String replacedCard;
    private int remainingCcdTrials;
    /**
     * Unlike the other flags, this field keeps its "is" prefix. The JSON key is
     * "isChangeCardBtnShow" and the getter is isChangeCardBtnShow().
     */
    private boolean isChangeCardBtnShow;

    public GamePlayTurn() {
        // 4194305 is this class's fixed message code.
        super(4194305, 0, 0);
    }

    public void setForceSideShow(boolean forceSideShow) {
        this.forceSideShow = forceSideShow;
    }

    /**
     * Stores the given list reference as is. It is encoded only when toJson runs, so later changes
     * to that list still reach the output.
     */
    public void setPlayerHandCard(List playerHandCard) {
        this.playerHandCard = playerHandCard;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setSideShow(boolean sideShow) {
        this.sideShow = sideShow;
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        blind = js.getBoolean("blind");
        show = js.getBoolean("show");
        sideShow = js.getBoolean("sideShow");
        // Each list field gets a fresh MessageListCodec, so no codec state carries over between
        // the four arrays.
        betAmounts = new MessageListCodec().decode(js.getArray("betAmounts"));
        time = js.getLong("time");
        playerHandCard = new MessageListCodec().decode(js.getArray("playerHandCard"));
        betAmountMultiplier = js.getInt("betAmountMultiplier");
        forceCardSee = js.getBoolean("forceCardSee");
        lowBal = js.getBoolean("lowBal");
        forceSideShow = js.getBoolean("forceSideShow");
        jokerCard = new MessageListCodec().decode(js.getArray("jokerCard"));
        jokerInHandCard = new MessageListCodec().decode(js.getArray("jokerInHandCard"));
        forceShowBtn = js.getBoolean("forceShowBtn");
        forceShowHammers = js.getLong("forceShowHammers");
        replacedCard = js.getString("replacedCard");
        // remainingCcdTrials is an int in both directions. forceShowHammers is a long.
        remainingCcdTrials = js.getInt("remainingCcdTrials");
        isChangeCardBtnShow = js.getBoolean("isChangeCardBtnShow");

    }

    @Override
    public JsonObject toJson() {
        // Keys below are added onto the object BaseMessage.toJson returns.
        JsonObject js = super.toJson();

        js.putBoolean("blind", blind);
        js.putBoolean("show", show);
        js.putBoolean("sideShow", sideShow);
        // Lists are written through MessageListCodec.encode.
        js.put("betAmounts", new MessageListCodec().encode(betAmounts));
        js.putLong("time", time);
        js.put("playerHandCard", new MessageListCodec().encode(playerHandCard));
        js.putInt("betAmountMultiplier", betAmountMultiplier);
        js.putBoolean("forceCardSee", forceCardSee);
        js.putBoolean("lowBal", lowBal);
        js.putBoolean("forceSideShow", forceSideShow);
        js.put("jokerCard", new MessageListCodec().encode(jokerCard));
        js.put("jokerInHandCard", new MessageListCodec().encode(jokerInHandCard));
        js.putBoolean("forceShowBtn", forceShowBtn);
        js.putLong("forceShowHammers", forceShowHammers);
        js.putString("replacedCard", replacedCard);
        js.putInt("remainingCcdTrials", remainingCcdTrials);
        js.putBoolean("isChangeCardBtnShow", isChangeCardBtnShow);

        return js;
    }

    public int getBetAmountMultiplier() {
        return betAmountMultiplier;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List getBetAmounts() {
        return betAmounts;
    }

    public long getForceShowHammers() {
        return forceShowHammers;
    }

    public List getJokerCard() {
        return jokerCard;
    }

    public List getJokerInHandCard() {
        return jokerInHandCard;
    }

    public List getPlayerHandCard() {
        return playerHandCard;
    }

    public int getRemainingCcdTrials() {
        return remainingCcdTrials;
    }

    public String getReplacedCard() {
        return replacedCard;
    }

    public boolean isBlind() {
        return blind;
    }

    public boolean isForceCardSee() {
        return forceCardSee;
    }

    public boolean isForceShowBtn() {
        return forceShowBtn;
    }

    public boolean isForceSideShow() {
        return forceSideShow;
    }

    public boolean isChangeCardBtnShow() {
        return isChangeCardBtnShow;
    }

    public boolean isLowBal() {
        return lowBal;
    }

    @Override
    public String toString() {
        // List fields print through the lists' own toString, not through MessageListCodec.
        return "GamePlayTurn{" + "blind=" + blind + ",show=" + show + ",sideShow=" + sideShow + ",betAmounts=" + betAmounts + ",time=" + time + ",playerHandCard=" + playerHandCard + ",betAmountMultiplier=" + betAmountMultiplier + ",forceCardSee=" + forceCardSee + ",lowBal=" + lowBal + ",forceSideShow=" + forceSideShow + ",jokerCard=" + jokerCard + ",jokerInHandCard=" + jokerInHandCard + ",forceShowBtn=" + forceShowBtn + ",forceShowHammers=" + forceShowHammers + ",replacedCard=" + replacedCard + ",remainingCcdTrials=" + remainingCcdTrials + ",isChangeCardBtnShow=" + isChangeCardBtnShow + '}';
    }

    public boolean isShow() {
        return show;
    }

    public boolean isSideShow() {
        return sideShow;
    }

    public void setBetAmountMultiplier(int betAmountMultiplier) {
        this.betAmountMultiplier = betAmountMultiplier;
    }

    public void setBetAmounts(List betAmounts) {
        this.betAmounts = betAmounts;
    }

    public void setBlind(boolean blind) {
        this.blind = blind;
    }

    public void setForceCardSee(boolean forceCardSee) {
        this.forceCardSee = forceCardSee;
    }

}
