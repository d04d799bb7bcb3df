/*
 * Carries a large set of flag and numeric settings as one message: mostly booleans, plus int and
 * long counts, two doubles and two strings. fromJson first lets AbstractMessage read its part of
 * the JSON text, then parses the same text again and copies each named key into its field; toJson
 * does the reverse on top of the object the base class builds. Getters expose only some fields,
 * and saleAnimation is the only one that can also be set. A new field needs matching lines in
 * toString, toJson and fromJson, with identical key strings, or it will not survive a round trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * The JSON form is flat: each value is a top-level key beside the keys AbstractMessage writes,
 * with no nested objects.
 */
public class ABFeatures extends AbstractMessage {

	/**
	 * Fields with no getter, such as this one, defaultOption, isMergeStake or dollerValue, are
	 * still written by toJson, restored by fromJson and printed by toString, so they travel with
	 * the message even though callers cannot read them directly.
	 */
	private boolean	showHelpPopup;
	private boolean	isToggleOption;
	/**
	 * Read back with getInt, while the long fields use getLong and the two doubles getDouble;
	 * changing a field's type means changing the matching getter call in fromJson as well.
	 */
	private int		defaultOption;
	private boolean	isTournament;
	private boolean	nlVariableBoot;
	private boolean	isBigStoreButton;
	private boolean	isFormatedValue;
	private boolean	isMergeStake;
	private boolean	isExtreamStake;
	/**
	 * Ints like extreamStakePopup and rummyNUJPopup are copied exactly as received; nothing in
	 * this class limits them to a set of allowed values.
	 */
	private int		extreamStakePopup;
	private int		rummyNUJPopup;
	private boolean	saleAnimation;
	/**
	 * One of only two String fields, with storeDealLayout; it stays null until fromJson assigns
	 * it, and toString then prints the text null for it.
	 */
	private String	feedBackURL;
	private boolean	trnAnimation;
	/**
	 * Longs such as salePrize, vipDuration and vipDealEndTime are read with getLong and stored
	 * without any range check, so any value the JSON carries, negative included, ends up here.
	 */
	private long	salePrize;
	private boolean	vipdeal;
	private long	vipDuration;
	private long	vipDealEndTime;
	private long	adsBonusAmt;
	private int		bootoutPopupType;
	private boolean	showGoldChip;
	private boolean	showForceToken;
	private int		loobyAdsDisplay;
	private int		playerType;
	private int		videoAdsButton;
	private boolean	isQuizEnable;
	private boolean	isInviteFeatureEnable;
	private int		maxNewRateFeedback;
	private boolean newRates;
	/**
	 * Like feedBackURL, this is null on a fresh instance and is passed to put in toJson as it is.
	 */
	private String	storeDealLayout;
	private boolean	isBRBootSelector;
	private boolean	maxBetsEnabled;
	private int		nlgCountThreshold;
	private long	firstPaymentThresholdTime;
	private long	totalPurchaseThreshold;
	private boolean	loyaltyEnable;
	private boolean	dealsRummyEnable;
	private boolean	knockoutEnable;
	private boolean	forceTokenNUJ;
	private boolean	forceTokenSale;
	private boolean	avatarEnable;
	private boolean	blogsEnable;
	private int		forceTokenCnt;
	private boolean	askToShareLoc;
	private boolean	emoticonEnable;
	private boolean	isMultiTableEnable;
	private boolean	forceShowEnable;
	private boolean forceShowPopUp;
	private boolean isHSPopupEnable;
	private int		endGameCount;
	private boolean	nlButtonLook;
	private boolean	scratchCardEnabled;
	private boolean	challengeEnable;
	private boolean	shareWorthy;
	private boolean	friendsInfra;
	private boolean	collectible;
	/**
	 * The capital first letter is part of the JSON key written in toJson and read in fromJson, so
	 * renaming the field to lower case must leave the key string unchanged.
	 */
	private boolean	InviteFriendEnterCodeRemoval;
	private boolean utpPromoEnabled;
	
	private boolean	paytmEnabled;
	private boolean clientTechMetrixEnabled;

	private boolean isHSBonusEnable;
	private boolean sellerChipsEnable;
	private int		rummyHSBonusPopUp;

	private boolean	bankChipAddChips;
	private boolean	bankChipsDisable;

	private boolean autoRaiseEnabled;
	/**
	 * autoRaiseMaxSteps and autoRaiseDialogCount are ints while the two close times after them are
	 * longs; fromJson uses getInt and getLong to match.
	 */
	private int	autoRaiseMaxSteps;
	private int	autoRaiseDialogCount;
	private long autoRaiseDialogCloseTime;
	private long autoRaiseSpeechBubbleCloseTime;
	private boolean currencyLocalize;

	private boolean	srEnabled;
	private boolean	isChatMute;
	private boolean	subscriptionEnable;
	private boolean	isLinkReferalEnable;
	/**
	 * Held as a double and copied with getDouble; toString prints it in Java's default double
	 * form, for example 0.0 before any fromJson.
	 */
	private double	dollerValue;
	private double	exchangeRate;
	//loyality club
	private boolean loyaltyClubEnable;
    private boolean bestWinBonusEnable;
	private boolean srAppsflyer;
	private boolean tax;
	private boolean	battleEnabled;
	private boolean	returningBonus;
	/**
	 * Capitalized like InviteFriendEnterCodeRemoval; the key ZaprEnabled in toJson and fromJson
	 * has the same spelling and has to keep it.
	 */
	private boolean	ZaprEnabled;

	private boolean	showDownBonusEnabled;
	private boolean	switchGameEnabled;


	/**
	 * The getter shares its name with the field isTournament, which Java allows because fields and
	 * methods live in separate namespaces.
	 */
	public boolean isTournament() {
		return isTournament;
	}

	public boolean isNlVariableBoot() {
		return nlVariableBoot;
	}

	public boolean isBigStoreButton() {
		return isBigStoreButton;
	}

	public boolean isSaleAnimation() {
		return saleAnimation;
	}

	/**
	 * The only setter in this class; a value set here is sent by the next toJson but replaced when
	 * fromJson runs again.
	 */
	public void setSaleAnimation(boolean saleAnimation) {
		this.saleAnimation = saleAnimation;
	}

	/**
	 * Returns the stored reference, which is null on a fresh instance because the constructor
	 * assigns none of these fields.
	 */
	public String getFeedBackURL() {
		return feedBackURL;
	}

	public boolean isTrnAnimation() {
		return trnAnimation;
	}

	public long getSalePrize() {
		return salePrize;
	}

	public boolean isVipdeal() {
		return vipdeal;
	}

	public long getVipDuration() {
		return vipDuration;
	}

	public long getVipDealEndTime() {
		return vipDealEndTime;
	}

	public long getAdsBonusAmt() {
		return adsBonusAmt;
	}

	public boolean isShowForceToken() {
		return showForceToken;
	}

	public int getVideoAdsButton() {
		return videoAdsButton;
	}

	public boolean isQuizEnable() {
		return isQuizEnable;
	}

	public String getStoreDealLayout() {
		return storeDealLayout;
	}

	public int getNlgCountThreshold() {
		return nlgCountThreshold;
	}

	public long getFirstPaymentThresholdTime() {
		return firstPaymentThresholdTime;
	}

	public long getTotalPurchaseThreshold() {
		return totalPurchaseThreshold;
	}

	public boolean isLoyaltyEnable() {
		return loyaltyEnable;
	}

	public boolean isForceTokenNUJ() {
		return forceTokenNUJ;
	}

	public boolean isForceTokenSale() {
		return forceTokenSale;
	}

	public boolean isAvatarEnable() {
		return avatarEnable;
	}

	public int getForceTokenCnt() {
		return forceTokenCnt;
	}

	public boolean isAskToShareLoc() {
		return askToShareLoc;
	}

	public boolean isEmoticonEnable() {
		return emoticonEnable;
	}

	public boolean isForceShowEnable() {
		return forceShowEnable;
	}

	public boolean isForceShowPopUp() {
		return forceShowPopUp;
	}

	public boolean isSellerChipsEnable() {
		return sellerChipsEnable;
	}

	public boolean isBankChipAddChips() {
		return bankChipAddChips;
	}

	public boolean isBankChipsDisable() {
		return bankChipsDisable;
	}

	public boolean isCurrencyLocalize() {
		return currencyLocalize;
	}

	public boolean isSrEnabled() {
		return srEnabled;
	}

	public boolean isChatMute() {
		return isChatMute;
	}

	public boolean isSubscriptionEnable() {
		return subscriptionEnable;
	}

	public boolean isLinkReferalEnable() {
		return isLinkReferalEnable;
	}

	public boolean isLoyaltyClubEnable() {
		return loyaltyClubEnable;
	}

	public boolean isBestWinBonusEnable() {
		return bestWinBonusEnable;
	}

	public boolean isSrAppsflyer() {
		return srAppsflyer;
	}

	public boolean isTax() {
        return tax;
    }

	public boolean isBattleEnabled() {
		return battleEnabled;
	}

	public boolean isZaprEnabled() {
		return ZaprEnabled;
	}

	public boolean isShowDownBonusEnabled() {
		return showDownBonusEnabled;
	}

	public boolean isSwitchGameEnabled() {
		return switchGameEnabled;
	}

	public int getEndGameCount() {
		return endGameCount;
	}

	public boolean isScratchCardEnabled() {
		return scratchCardEnabled;
	}

	public boolean isChallengeEnable() {
		return challengeEnable;
	}

	public boolean isShareWorthy() {
		return shareWorthy;
	}

	public boolean isFriendsInfra() {
		return friendsInfra;
	}

	public boolean isCollectible() {
		return collectible;
	}

	public boolean isInviteFriendEnterCodeRemoval() { return InviteFriendEnterCodeRemoval; }
	public boolean isUtpPromoEnabled() { return utpPromoEnabled; }

	public boolean isPaytmEnabled() {
		return paytmEnabled;
	}

	public boolean isClientTechMetrixEnabled() {
		return clientTechMetrixEnabled;
	}

	/**
	 * The no-argument constructor is the only one, so an instance starts with Java defaults
	 * (false, 0, 0.0, null) and gets real values only from fromJson; the type constant goes to
	 * AbstractMessage with two zeros in the positions AccountDetail fills with receiver and sender
	 * ids.
	 */
	public ABFeatures() {
		super(2097283, 0, 0);
	}

	/**
	 * Builds the text by plain concatenation in an order that differs from the declaration order,
	 * with endGameCount through clientTechMetrixEnabled last; a fresh instance prints
	 * showHelpPopup=false and feedBackURL=null.
	 */
	@Override
	public String toString() {
		return "ABFeatures{" +
				"showHelpPopup=" + showHelpPopup +
				",isToggleOption=" + isToggleOption +
				",defaultOption=" + defaultOption +
				",isTournament=" + isTournament +
				",nlVariableBoot=" + nlVariableBoot +
				",isBigStoreButton=" + isBigStoreButton +
				",isFormatedValue=" + isFormatedValue +
				",isMergeStake=" + isMergeStake +
				",isExtreamStake=" + isExtreamStake +
				",extreamStakePopup=" + extreamStakePopup +
				",rummyNUJPopup=" + rummyNUJPopup +
				",saleAnimation=" + saleAnimation +
				",feedBackURL=" + feedBackURL +
				",trnAnimation=" + trnAnimation +
				",salePrize=" + salePrize +
				",vipdeal=" + vipdeal +
				",vipDuration=" + vipDuration +
				",vipDealEndTime=" + vipDealEndTime +
				",adsBonusAmt=" + adsBonusAmt +
				",bootoutPopupType=" + bootoutPopupType +
				",showGoldChip=" + showGoldChip +
				",showForceToken=" + showForceToken +
				",loobyAdsDisplay=" + loobyAdsDisplay +
				",playerType=" + playerType +
				",videoAdsButton=" + videoAdsButton +
				",isQuizEnable=" + isQuizEnable +
				",isInviteFeatureEnable=" + isInviteFeatureEnable +
				",maxNewRateFeedback=" + maxNewRateFeedback +
				",newRates=" + newRates +
				",storeDealLayout=" + storeDealLayout +
				",isBRBootSelector=" + isBRBootSelector +
				",maxBetsEnabled=" + maxBetsEnabled +
				",nlgCountThreshold=" + nlgCountThreshold +
				",firstPaymentThresholdTime=" + firstPaymentThresholdTime +
				",totalPurchaseThreshold=" + totalPurchaseThreshold +
				",loyaltyEnable=" + loyaltyEnable +
				",dealsRummyEnable=" + dealsRummyEnable +
				",knockoutEnable=" + knockoutEnable +
				",forceTokenNUJ=" + forceTokenNUJ +
				",forceTokenSale=" + forceTokenSale +
				",avatarEnable=" + avatarEnable +
				",blogsEnable=" + blogsEnable +
				",forceTokenCnt=" + forceTokenCnt +
				",askToShareLoc=" + askToShareLoc +
				",emoticonEnable=" + emoticonEnable +
				",isMultiTableEnable=" + isMultiTableEnable +
				",forceShowEnable=" + forceShowEnable + 
				",forceShowPopUp=" + forceShowPopUp + 
				",isHSPopupEnable=" + isHSPopupEnable + 
				",isHSBonusEnable=" + isHSBonusEnable + 
				",sellerChipsEnable=" + sellerChipsEnable + 
				",rummyHSBonusPopUp=" + rummyHSBonusPopUp + 
				",bankChipAddChips=" + bankChipAddChips + 
				",bankChipsDisable=" + bankChipsDisable + 
				",autoRaiseEnabled=" + autoRaiseEnabled + 
				",autoRaiseMaxSteps=" + autoRaiseMaxSteps + 
				",autoRaiseDialogCount=" + autoRaiseDialogCount +
				",autoRaiseDialogCloseTime=" + autoRaiseDialogCloseTime +
				",autoRaiseSpeechBubbleCloseTime=" + autoRaiseSpeechBubbleCloseTime +
				",currencyLocalize=" + currencyLocalize +
				",srEnabled=" + srEnabled +
				",isChatMute=" + isChatMute +
				",subscriptionEnable=" + subscriptionEnable +
				",isLinkReferalEnable=" + isLinkReferalEnable +
				",dollerValue=" + dollerValue +
				",exchangeRate=" + exchangeRate +
				",loyaltyClubEnable=" + loyaltyClubEnable +
				",bestWinBonusEnable=" + bestWinBonusEnable +
				",srAppsflyer=" + srAppsflyer +
				",tax=" + tax +
				",battleEnabled=" + battleEnabled +
				",returningBonus=" + returningBonus +
				",ZaprEnabled=" + ZaprEnabled +
				",showDownBonusEnabled=" + showDownBonusEnabled +
				",switchGameEnabled=" + switchGameEnabled +
				",endGameCount=" + endGameCount +
				",nlButtonLook=" + nlButtonLook +
				",scratchCardEnabled=" + scratchCardEnabled +
				",challengeEnable=" + challengeEnable +
				",shareWorthy=" + shareWorthy +
				",friendsInfra=" + friendsInfra +
				",collectible=" + collectible +
				",InviteFriendEnterCodeRemoval=" + InviteFriendEnterCodeRemoval +
				",utpPromoEnabled=" + utpPromoEnabled +
				",paytmEnabled=" + paytmEnabled +
				",clientTechMetrixEnabled=" + clientTechMetrixEnabled +
				'}';
	}

	/**
	 * Returns the same MessageJson that super.toJson supplied, after adding this class's keys to
	 * it.
	 */
	@Override
	public MessageJson toJson() {
		// Starting from the base object puts the AbstractMessage keys in first; each put below
		// then adds one key spelled exactly like its field.
		final MessageJson json = super.toJson();
		json.put("showHelpPopup", showHelpPopup);
		json.put("isToggleOption", isToggleOption);
		json.put("defaultOption", defaultOption);
		json.put("isTournament", isTournament);
		json.put("nlVariableBoot", nlVariableBoot);
		json.put("isBigStoreButton", isBigStoreButton);
		json.put("isFormatedValue", isFormatedValue);
		json.put("isMergeStake", isMergeStake);
		json.put("isExtreamStake", isExtreamStake);
		json.put("extreamStakePopup", extreamStakePopup);
		json.put("rummyNUJPopup", rummyNUJPopup);
		json.put("saleAnimation", saleAnimation);
		// Both strings are handed to put as they are, including null on an instance that never
		// went through fromJson.
		json.put("feedBackURL", feedBackURL);
		json.put("trnAnimation", trnAnimation);
		json.put("salePrize", salePrize);
		json.put("vipdeal", vipdeal);
		json.put("vipDuration", vipDuration);
		json.put("vipDealEndTime", vipDealEndTime);
		json.put("adsBonusAmt", adsBonusAmt);
		json.put("bootoutPopupType", bootoutPopupType);
		json.put("showGoldChip", showGoldChip);
		json.put("showForceToken", showForceToken);
		json.put("loobyAdsDisplay", loobyAdsDisplay);
		json.put("playerType", playerType);
		json.put("videoAdsButton", videoAdsButton);
		json.put("isQuizEnable", isQuizEnable);
		json.put("isInviteFeatureEnable", isInviteFeatureEnable);
		json.put("maxNewRateFeedback", maxNewRateFeedback);
		json.put("newRates", newRates);
		json.put("storeDealLayout", storeDealLayout);
		json.put("isBRBootSelector", isBRBootSelector);
		json.put("maxBetsEnabled", maxBetsEnabled);
		json.put("nlgCountThreshold", nlgCountThreshold);
		json.put("firstPaymentThresholdTime", firstPaymentThresholdTime);
		json.put("totalPurchaseThreshold", totalPurchaseThreshold);
		json.put("loyaltyEnable", loyaltyEnable);
		json.put("dealsRummyEnable", dealsRummyEnable);
		json.put("knockoutEnable", knockoutEnable);
		json.put("forceTokenNUJ", forceTokenNUJ);
		json.put("forceTokenSale", forceTokenSale);
		json.put("avatarEnable", avatarEnable);
		json.put("blogsEnable", blogsEnable);
		json.put("forceTokenCnt", forceTokenCnt);
		json.put("askToShareLoc", askToShareLoc);
		json.put("emoticonEnable", emoticonEnable);
		json.put("isMultiTableEnable", isMultiTableEnable);
		json.put("forceShowEnable", forceShowEnable);
		json.put("forceShowPopUp", forceShowPopUp);
		json.put("isHSPopupEnable", isHSPopupEnable);
		json.put("isHSBonusEnable", isHSBonusEnable);
		json.put("sellerChipsEnable", sellerChipsEnable);
		json.put("rummyHSBonusPopUp", rummyHSBonusPopUp);
		json.put("bankChipAddChips", bankChipAddChips);
		json.put("bankChipsDisable", bankChipsDisable);
		json.put("autoRaiseEnabled", autoRaiseEnabled);
		json.put("autoRaiseMaxSteps", autoRaiseMaxSteps);
		json.put("autoRaiseDialogCount", autoRaiseDialogCount);
		json.put("autoRaiseDialogCloseTime", autoRaiseDialogCloseTime);
		json.put("autoRaiseSpeechBubbleCloseTime", autoRaiseSpeechBubbleCloseTime);
		json.put("currencyLocalize", currencyLocalize);
		json.put("srEnabled", srEnabled);
		json.put("isChatMute", isChatMute);
		json.put("subscriptionEnable", subscriptionEnable);
		json.put("isLinkReferalEnable", isLinkReferalEnable);
		// The two doubles are the only fractional values written; all other numbers go out as int
		// or long.
		json.put("dollerValue", dollerValue);
		json.put("exchangeRate", exchangeRate);
		json.put("loyaltyClubEnable", loyaltyClubEnable);
		json.put("bestWinBonusEnable", bestWinBonusEnable);
		json.put("srAppsflyer", srAppsflyer);
		json.put("tax", tax);
		json.put("battleEnabled", battleEnabled);
		json.put("returningBonus", returningBonus);
		json.put("ZaprEnabled", ZaprEnabled);
		json.put("showDownBonusEnabled", showDownBonusEnabled);
		json.put("switchGameEnabled", switchGameEnabled);
		json.put("endGameCount", endGameCount);
		json.put("nlButtonLook", nlButtonLook);
		json.put("scratchCardEnabled", scratchCardEnabled);
		json.put("challengeEnable", challengeEnable);
		json.put("shareWorthy", shareWorthy);
		json.put("friendsInfra", friendsInfra);
		json.put("collectible", collectible);
		json.put("InviteFriendEnterCodeRemoval",InviteFriendEnterCodeRemoval);
		json.put("utpPromoEnabled",utpPromoEnabled);
		json.put("paytmEnabled",paytmEnabled);
		json.put("clientTechMetrixEnabled",clientTechMetrixEnabled);
		return json;
	}

	/**
	 * Overwrites the fields from the given text; what a field receives when its key is absent
	 * depends on what MessageJson's getters do for a missing key.
	 */
	@Override
	public void fromJson(String json) {
		// AbstractMessage reads the text first; this class then parses the same string again into
		// its own MessageJson rather than sharing a parsed object.
		super.fromJson(json);
		final MessageJson messageJson = new MessageJson(json);
		// Each assignment reads the key toJson writes for the same field, so output from toJson
		// fed back here finds the key it looks for; the read order need not match the write order.
		showHelpPopup = messageJson.getBoolean("showHelpPopup");
		isToggleOption = messageJson.getBoolean("isToggleOption");
		defaultOption = messageJson.getInt("defaultOption");
		isTournament = messageJson.getBoolean("isTournament");
		nlVariableBoot = messageJson.getBoolean("nlVariableBoot");
		isBigStoreButton = messageJson.getBoolean("isBigStoreButton");
		isFormatedValue = messageJson.getBoolean("isFormatedValue");
		isMergeStake = messageJson.getBoolean("isMergeStake");
		isExtreamStake = messageJson.getBoolean("isExtreamStake");
		extreamStakePopup = messageJson.getInt("extreamStakePopup");
		rummyNUJPopup = messageJson.getInt("rummyNUJPopup");
		saleAnimation = messageJson.getBoolean("saleAnimation");
		// String values come back through getString; feedBackURL and storeDealLayout are the only
		// two.
		feedBackURL = messageJson.getString("feedBackURL");
		trnAnimation = messageJson.getBoolean("trnAnimation");
		salePrize = messageJson.getLong("salePrize");
		vipdeal = messageJson.getBoolean("vipdeal");
		vipDuration = messageJson.getLong("vipDuration");
		vipDealEndTime = messageJson.getLong("vipDealEndTime");
		adsBonusAmt = messageJson.getLong("adsBonusAmt");
		bootoutPopupType = messageJson.getInt("bootoutPopupType");
		showGoldChip = messageJson.getBoolean("showGoldChip");
		showForceToken = messageJson.getBoolean("showForceToken");
		loobyAdsDisplay = messageJson.getInt("loobyAdsDisplay");
		playerType = messageJson.getInt("playerType");
		videoAdsButton = messageJson.getInt("videoAdsButton");
		isQuizEnable = messageJson.getBoolean("isQuizEnable");
		isInviteFeatureEnable = messageJson.getBoolean("isInviteFeatureEnable");
		maxNewRateFeedback = messageJson.getInt("maxNewRateFeedback");
		newRates = messageJson.getBoolean("newRates");
		storeDealLayout = messageJson.getString("storeDealLayout");
		isBRBootSelector = messageJson.getBoolean("isBRBootSelector");
		maxBetsEnabled = messageJson.getBoolean("maxBetsEnabled");
		nlgCountThreshold = messageJson.getInt("nlgCountThreshold");
		firstPaymentThresholdTime = messageJson.getLong("firstPaymentThresholdTime");
		totalPurchaseThreshold = messageJson.getLong("totalPurchaseThreshold");
		loyaltyEnable = messageJson.getBoolean("loyaltyEnable");
		dealsRummyEnable = messageJson.getBoolean("dealsRummyEnable");
		knockoutEnable = messageJson.getBoolean("knockoutEnable");
		forceTokenNUJ = messageJson.getBoolean("forceTokenNUJ");
		forceTokenSale = messageJson.getBoolean("forceTokenSale");
		avatarEnable = messageJson.getBoolean("avatarEnable");
		blogsEnable = messageJson.getBoolean("blogsEnable");
		forceTokenCnt = messageJson.getInt("forceTokenCnt");
		askToShareLoc = messageJson.getBoolean("askToShareLoc");
		emoticonEnable = messageJson.getBoolean("emoticonEnable");
		isMultiTableEnable = messageJson.getBoolean("isMultiTableEnable");
		forceShowEnable = messageJson.getBoolean("forceShowEnable");
		forceShowPopUp = messageJson.getBoolean("forceShowPopUp");
		isHSPopupEnable = messageJson.getBoolean("isHSPopupEnable");
		isHSBonusEnable = messageJson.getBoolean("isHSBonusEnable");
		sellerChipsEnable = messageJson.getBoolean("sellerChipsEnable");
		rummyHSBonusPopUp = messageJson.getInt("rummyHSBonusPopUp");
		bankChipAddChips = messageJson.getBoolean("bankChipAddChips");
		bankChipsDisable = messageJson.getBoolean("bankChipsDisable");
		autoRaiseEnabled = messageJson.getBoolean("autoRaiseEnabled");
		autoRaiseMaxSteps = messageJson.getInt("autoRaiseMaxSteps");
		autoRaiseDialogCount = messageJson.getInt("autoRaiseDialogCount");
		autoRaiseDialogCloseTime = messageJson.getLong("autoRaiseDialogCloseTime");
		autoRaiseSpeechBubbleCloseTime = messageJson.getLong("autoRaiseSpeechBubbleCloseTime");
		currencyLocalize = messageJson.getBoolean("currencyLocalize");
		srEnabled = messageJson.getBoolean("srEnabled");
		isChatMute = messageJson.getBoolean("isChatMute");
		subscriptionEnable = messageJson.getBoolean("subscriptionEnable");
		isLinkReferalEnable = messageJson.getBoolean("isLinkReferalEnable");
		dollerValue = messageJson.getDouble("dollerValue");
		exchangeRate = messageJson.getDouble("exchangeRate");
		loyaltyClubEnable = messageJson.getBoolean("loyaltyClubEnable");
		bestWinBonusEnable = messageJson.getBoolean("bestWinBonusEnable");
		srAppsflyer = messageJson.getBoolean("srAppsflyer");
        tax = messageJson.getBoolean("tax");
		battleEnabled = messageJson.getBoolean("battleEnabled");
		returningBonus = messageJson.getBoolean("returningBonus");
		ZaprEnabled = messageJson.getBoolean("ZaprEnabled");
		showDownBonusEnabled = messageJson.getBoolean("showDownBonusEnabled");
		switchGameEnabled = messageJson.getBoolean("switchGameEnabled");
		// endGameCount and the flags after it are declared earlier but read last, in the same
		// relative order in which toJson writes them.
		endGameCount = messageJson.getInt("endGameCount");
		nlButtonLook = messageJson.getBoolean("nlButtonLook");
		scratchCardEnabled = messageJson.getBoolean("scratchCardEnabled");
		challengeEnable = messageJson.getBoolean("challengeEnable");
		shareWorthy = messageJson.getBoolean("shareWorthy");
		friendsInfra = messageJson.getBoolean("friendsInfra");
		collectible = messageJson.getBoolean("collectible");
		InviteFriendEnterCodeRemoval = messageJson.getBoolean("InviteFriendEnterCodeRemoval");
		utpPromoEnabled = messageJson.getBoolean("utpPromoEnabled");
		paytmEnabled = messageJson.getBoolean("paytmEnabled");
		clientTechMetrixEnabled = messageJson.getBoolean("clientTechMetrixEnabled");

	}
}
