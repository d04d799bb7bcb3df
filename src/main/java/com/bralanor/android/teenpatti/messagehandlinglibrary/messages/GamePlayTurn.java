/*
 * Describes one turn offered to the player, decoded from JSON: which moves are open (blind, show,
 * side show), the allowed bet amounts, the hand and joker cards, a turn time, forced-action flags
 * and card-change data. fromJson lets the base class read the string, then re-parses it, filling
 * scalars with typed getters and the four list fields by passing the raw arrays through
 * ListConverter. toJson reverses this, converting each list back before putting it. Setters exist
 * for the move flags, bet amounts, hand and multiplier, so a decoded turn can be edited and
 * re-serialized under the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class GamePlayTurn extends AbstractMessage
{
    private boolean blind;

    private boolean show;

    private boolean sideShow;

    /**
     * This list of allowed bets is replaced wholesale by fromJson and by setBetAmounts. The getter
     * returns the stored list itself, so any changes a caller makes show up in the next toJson.
     */
    private List<Long> betAmounts;

    /**
     * time has no getter or setter, so it reaches the outside only through toJson and toString.
     */
    private long time;

    private List<String> playerHandCard;

    private int betAmountMultiplier;

    private boolean forceCardSee;

    /**
     * lowBal can be read but not set; only fromJson changes it.
     */
    private boolean lowBal;

    private boolean forceSideShow;

    /**
     * jokerCard, jokerInHandCard, replacedCard, forceShowBtn, forceShowHammers, remainingCcdTrials
     * and isChangeCardBtnShow have getters only, so they come solely from fromJson.
     */
    private List<String> jokerCard;

    private List<String> jokerInHandCard;

    private boolean forceShowBtn;

    private long forceShowHammers;

    private String replacedCard;

    private int remainingCcdTrials;

    /**
     * The field name and the JSON key both keep the is prefix, and the getter of the same name
     * returns the field.
     */
    private boolean isChangeCardBtnShow;



    public GamePlayTurn()
    {
        super(4194305, 0, 0);
    }



    public boolean isBlind()
    {
        return this.blind;
    }



    public void setBlind(boolean blind)
    {
        this.blind = blind;
    }



    public boolean isShow()
    {
        return this.show;
    }



    public void setShow(boolean show)
    {
        this.show = show;
    }



    public boolean isSideShow()
    {
        return this.sideShow;
    }



    public void setSideShow(boolean sideShow)
    {
        this.sideShow = sideShow;
    }



    public List<Long> getBetAmounts()
    {
        return this.betAmounts;
    }



    /**
     * Stores the caller's list as is, without copying, so later edits to that list change what
     * toJson sends.
     */
    public void setBetAmounts(List<Long> betAmounts)
    {
        this.betAmounts = betAmounts;
    }



    public List<String> getPlayerHandCard()
    {
        return this.playerHandCard;
    }



    public void setPlayerHandCard(List<String> playerHandCard)
    {
        this.playerHandCard = playerHandCard;
    }



    public int getBetAmountMultiplier()
    {
        return this.betAmountMultiplier;
    }



    public void setBetAmountMultiplier(int betAmountMultiplier)
    {
        this.betAmountMultiplier = betAmountMultiplier;
    }



    public boolean isForceCardSee()
    {
        return this.forceCardSee;
    }



    public void setForceCardSee(boolean forceCardSee)
    {
        this.forceCardSee = forceCardSee;
    }



    public boolean isLowBal()
    {
        return this.lowBal;
    }



    public boolean isForceSideShow()
    {
        return this.forceSideShow;
    }



    public void setForceSideShow(boolean forceSideShow)
    {
        this.forceSideShow = forceSideShow;
    }



    public List<String> getJokerCard()
    {
        return this.jokerCard;
    }



    public List<String> getJokerInHandCard()
    {
        return this.jokerInHandCard;
    }



    public boolean isForceShowBtn()
    {
        return this.forceShowBtn;
    }



    public long getForceShowHammers()
    {
        return this.forceShowHammers;
    }



    public String getReplacedCard()
    {
        return this.replacedCard;
    }



    public int getRemainingCcdTrials()
    {
        return this.remainingCcdTrials;
    }



    public boolean isChangeCardBtnShow()
    {
        return this.isChangeCardBtnShow;
    }



    @Override
    public String toString()
    {
        return("GamePlayTurn{" + "blind=" + this.blind + "," + "show=" + this.show + "," + "sideShow=" + this.sideShow + "," + "betAmounts=" + this.betAmounts + "," + "time=" + this.time + "," + "playerHandCard=" + this.playerHandCard + "," + "betAmountMultiplier=" + this.betAmountMultiplier + "," + "forceCardSee=" + this.forceCardSee + "," + "lowBal=" + this.lowBal + "," + "forceSideShow=" + this.forceSideShow + "," + "jokerCard=" + this.jokerCard + "," + "jokerInHandCard=" + this.jokerInHandCard + "," + "forceShowBtn=" + this.forceShowBtn + "," + "forceShowHammers=" + this.forceShowHammers + "," + "replacedCard=" + this.replacedCard + "," + "remainingCcdTrials=" + this.remainingCcdTrials + "," + "isChangeCardBtnShow=" + this.isChangeCardBtnShow + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("blind", this.blind);
        json.put("show", this.show);
        json.put("sideShow", this.sideShow);

        // Each list passes through a fresh ListConverter before being put, which is the
        // counterpart of the conversion done in fromJson.
        json.put("betAmounts",(new ListConverter()).convert(this.betAmounts));

        json.put("time", this.time);

        json.put("playerHandCard",(new ListConverter()).convert(this.playerHandCard));

        json.put("betAmountMultiplier", this.betAmountMultiplier);
        json.put("forceCardSee", this.forceCardSee);
        json.put("lowBal", this.lowBal);
        json.put("forceSideShow", this.forceSideShow);

        json.put("jokerCard",(new ListConverter()).convert(this.jokerCard));
        json.put("jokerInHandCard",(new ListConverter()).convert(this.jokerInHandCard));

        json.put("forceShowBtn", this.forceShowBtn);
        json.put("forceShowHammers", this.forceShowHammers);
        json.put("replacedCard", this.replacedCard);
        json.put("remainingCcdTrials", this.remainingCcdTrials);
        json.put("isChangeCardBtnShow", this.isChangeCardBtnShow);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.blind = json.getBoolean("blind");
        this.show = json.getBoolean("show");
        this.sideShow = json.getBoolean("sideShow");

        // getArray fetches the raw JSON array for the key, and ListConverter turns it into the
        // list assigned here. The same pattern repeats for the hand and joker lists.
        this.betAmounts =(new ListConverter()).convert(json.getArray("betAmounts"));

        this.time = json.getLong("time");

        this.playerHandCard =(new ListConverter()).convert(json.getArray("playerHandCard"));

        this.betAmountMultiplier = json.getInt("betAmountMultiplier");
        this.forceCardSee = json.getBoolean("forceCardSee");
        this.lowBal = json.getBoolean("lowBal");
        this.forceSideShow = json.getBoolean("forceSideShow");

        this.jokerCard =(new ListConverter()).convert(json.getArray("jokerCard"));

        this.jokerInHandCard =(new ListConverter()).convert(json.getArray("jokerInHandCard"));

        this.forceShowBtn = json.getBoolean("forceShowBtn");
        this.forceShowHammers = json.getLong("forceShowHammers");

        // replacedCard is a single card string, not a list, so it is read directly with getString.
        this.replacedCard = json.getString("replacedCard");

        this.remainingCcdTrials = json.getInt("remainingCcdTrials");
        this.isChangeCardBtnShow = json.getBoolean("isChangeCardBtnShow");
    }
}
