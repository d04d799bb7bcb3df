package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * Flags and settings read from one JSON message. Each field is loaded from, and written back
 * under, a key spelled exactly like the field, including case. Adding a field takes four matching
 * edits: the declaration, load, toJson and toString.
 */
public class ABFeatures extends BaseMessage{

/**
 * Only load and setSaleAnimation assign these fields. Before load runs, every boolean is false,
 * every number is 0 and every String is null. Fields with no getter, such as
 * isToggleOption, defaultOption and isFormatedValue, are still read in load, written in toJson and
 * printed in toString.
 */
private boolean  showHelpPopup ;
private boolean  isToggleOption ;
private int  defaultOption ;
private boolean  isTournament ;
private boolean  nlVariableBoot ;
private boolean  isBigStoreButton ;
private boolean  isFormatedValue ;
private boolean  isMergeStake ;
private boolean  isExtreamStake ;
private int  extreamStakePopup ;
private int  rummyNUJPopup ;
private boolean  saleAnimation ;
/**
 * This is one of four String fields, with storeDealLayout, varOutSideImage and apiKey. Unlike the
 * flags and numbers, they are written with plain put in toJson.
 */
private String  feedBackURL ;
private boolean  trnAnimation ;
private long  salePrize ;
private boolean  vipdeal ;
private long  vipDuration ;
private long  vipDealEndTime ;
private long  adsBonusAmt ;
private int  bootoutPopupType ;
private boolean  showGoldChip ;
private boolean  showForceToken ;
private int  loobyAdsDisplay ;
private int  playerType ;
private int  videoAdsButton ;
private boolean  isQuizEnable ;
private boolean  isInviteFeatureEnable ;
private int  maxNewRateFeedback ;
private boolean  newRates ;
private String  storeDealLayout ;
private boolean  isBRBootSelector ;
private boolean  maxBetsEnabled ;
private int  nlgCountThreshold ;
private long  firstPaymentThresholdTime ;
private long  totalPurchaseThreshold ;
private boolean  loyaltyEnable ;
private boolean  dealsRummyEnable ;
private boolean  knockoutEnable ;
private boolean  forceTokenNUJ ;
private boolean  forceTokenSale ;
private boolean  avatarEnable ;
private boolean  blogsEnable ;
private int  forceTokenCnt ;
private boolean  askToShareLoc ;
private boolean  emoticonEnable ;
private boolean  isMultiTableEnable ;
private boolean  forceShowEnable ;
private boolean  forceShowPopUp ;
private boolean  isHSPopupEnable ;
private boolean  isHSBonusEnable ;
private boolean  sellerChipsEnable ;
private int rummyHSBonusPopUp;
private boolean  bankChipAddChips  ;
private boolean  bankChipsDisable  ;
private boolean  autoRaiseEnabled ;
private int  autoRaiseMaxSteps  ;
private int  autoRaiseDialogCount ;
private long  autoRaiseDialogCloseTime ;
private long  autoRaiseSpeechBubbleCloseTime;
private boolean currencyLocalize;
private boolean srEnabled;
private boolean isChatMute;
private boolean subscriptionEnable;
private boolean isLinkReferalEnable;
/**
 * dollerValue and exchangeRate are the only floating-point fields. load reads them with getDouble
 * and toJson writes them with putDouble, so changing their type means changing both sides.
 */
private double dollerValue;
private  double exchangeRate;
private boolean loyaltyClubEnable;
private boolean bestWinBonusEnable;
private boolean srAppsflyer;
private boolean tax;
private boolean battleEnabled;
    private boolean returningBonus;
private boolean ZaprEnabled;
    private boolean showDownBonusEnabled;
    private boolean switchGameEnabled;
    private int endGameCount;
    private boolean nlButtonLook;
    private boolean scratchCardEnabled;
	private boolean challengeEnable;
	private boolean shareWorthy;
	private boolean friendsInfra;
	private boolean collectible;
	private boolean InviteFriendEnterCodeRemoval;
	private boolean utpPromoEnabled;
	private boolean paytmEnabled;
	private boolean clientTechMetrixEnabled;
	private boolean varOutsideEnabled;
	private String varOutSideImage;
	private boolean miniGameEnabled;
	private boolean edsTDEnabled;
    private boolean tippingDealerEnabled;
    private boolean changeDealerEnabled;
    private boolean infoEnabled;
    private boolean infoHidden;
    private boolean webLobbyEnabled;
    private boolean languageSelectionEnabled;
    private boolean pendingReward;
    private boolean analytics;
    private boolean redeemOnline;
    private long tournamentPrize;
    private String apiKey;


    
/**
 * Only passes fixed values to the base constructor. Every field of this class keeps its Java
 * default until load runs.
 */
public  ABFeatures(){
  
	// Each message class in this package passes its own constant as the first argument. The other
	// two arguments are 0L here, as in every class shown.
	super(0x200083, 0L, 0L);
	
}






	



/**
 * Returns the value represented by the field 'ClientTechMetrixEnabled'.
 * @return The value represented by the field 'ClientTechMetrixEnabled'.
**/
public boolean isClientTechMetrixEnabled() {
	return clientTechMetrixEnabled;
}

   



/**
 * Returns the value represented by the field 'Collectible'.
 * @return The value represented by the field 'Collectible'.
**/
public boolean isCollectible() {
	return collectible;
}

   



/**
 * Returns the value represented by the field 'CurrencyLocalize'.
 * @return The value represented by the field 'CurrencyLocalize'.
**/
public boolean isCurrencyLocalize() {
	return currencyLocalize;
}

   



/**
 * Returns the value represented by the field 'EmoticonEnable'.
 * @return The value represented by the field 'EmoticonEnable'.
**/
public boolean isEmoticonEnable() {
	return emoticonEnable;
}

   



/**
 * Returns the value represented by the field 'ForceShowEnable'.
 * @return The value represented by the field 'ForceShowEnable'.
**/
public boolean isForceShowEnable() {
	return forceShowEnable;
}

   



/**
 * Returns the value represented by the field 'ForceShowPopUp'.
 * @return The value represented by the field 'ForceShowPopUp'.
**/
public boolean isForceShowPopUp() {
	return forceShowPopUp;
}

   



/**
 * Returns the value represented by the field 'ForceTokenNUJ'.
 * @return The value represented by the field 'ForceTokenNUJ'.
**/
public boolean isForceTokenNUJ() {
	return forceTokenNUJ;
}

   



/**
 * Returns the value represented by the field 'ForceTokenSale'.
 * @return The value represented by the field 'ForceTokenSale'.
**/
public boolean isForceTokenSale() {
	return forceTokenSale;
}

   



/**
 * Returns the value represented by the field 'FriendsInfra'.
 * @return The value represented by the field 'FriendsInfra'.
**/
public boolean isFriendsInfra() {
	return friendsInfra;
}

   



/**
 * Returns the value represented by the field 'InviteFriendEnterCodeRemoval'.
 * @return The value represented by the field 'InviteFriendEnterCodeRemoval'.
**/
public boolean isInviteFriendEnterCodeRemoval() {
	return InviteFriendEnterCodeRemoval;
}

   



/**
 * Returns the value represented by the field 'IsBigStoreButton'.
 * @return The value represented by the field 'IsBigStoreButton'.
**/
public boolean isBigStoreButton() {
	return isBigStoreButton;
}

   



/**
 * Returns the value represented by the field 'IsChatMute'.
 * @return The value represented by the field 'IsChatMute'.
**/
public boolean isChatMute() {
	return isChatMute;
}

   



/**
 * Returns the value represented by the field 'IsLinkReferalEnable'.
 * @return The value represented by the field 'IsLinkReferalEnable'.
**/
public boolean isLinkReferalEnable() {
	return isLinkReferalEnable;
}

   



/**
 * Returns the value represented by the field 'IsQuizEnable'.
 * @return The value represented by the field 'IsQuizEnable'.
**/
public boolean isQuizEnable() {
	return isQuizEnable;
}

   



/**
 * Returns the value represented by the field 'IsTournament'.
 * @return The value represented by the field 'IsTournament'.
**/
public boolean isTournament() {
	return isTournament;
}

   



/**
 * Returns the value represented by the field 'LoyaltyEnable'.
 * @return The value represented by the field 'LoyaltyEnable'.
**/
public boolean isLoyaltyEnable() {
	return loyaltyEnable;
}

   



/**
 * Returns the value represented by the field 'LoyaltyClubEnable'.
 * @return The value represented by the field 'LoyaltyClubEnable'.
**/
public boolean isLoyaltyClubEnable() {
	return loyaltyClubEnable;
}

   



/**
 * Returns the value represented by the field 'MiniGameEnabled'.
 * @return The value represented by the field 'MiniGameEnabled'.
**/
public boolean isMiniGameEnabled() {
	return miniGameEnabled;
}

   



/**
 * Returns the value represented by the field 'NlVariableBoot'.
 * @return The value represented by the field 'NlVariableBoot'.
**/
public boolean isNlVariableBoot() {
	return nlVariableBoot;
}

   



/**
 * Returns the value represented by the field 'PaytmEnabled'.
 * @return The value represented by the field 'PaytmEnabled'.
**/
public boolean isPaytmEnabled() {
	return paytmEnabled;
}

   



/**
 * Returns the value represented by the field 'SaleAnimation'.
 * @return The value represented by the field 'SaleAnimation'.
**/
public boolean isSaleAnimation() {
	return saleAnimation;
}

   



/**
 * Returns the value represented by the field 'ScratchCardEnabled'.
 * @return The value represented by the field 'ScratchCardEnabled'.
**/
public boolean isScratchCardEnabled() {
	return scratchCardEnabled;
}

   



/**
 * Returns the value represented by the field 'SellerChipsEnable'.
 * @return The value represented by the field 'SellerChipsEnable'.
**/
public boolean isSellerChipsEnable() {
	return sellerChipsEnable;
}

   



/**
 * Returns the value represented by the field 'ShareWorthy'.
 * @return The value represented by the field 'ShareWorthy'.
**/
public boolean isShareWorthy() {
	return shareWorthy;
}

   



/**
 * Returns the value represented by the field 'ShowDownBonusEnabled'.
 * @return The value represented by the field 'ShowDownBonusEnabled'.
**/
public boolean isShowDownBonusEnabled() {
	return showDownBonusEnabled;
}

   



/**
 * Returns the value represented by the field 'ShowForceToken'.
 * @return The value represented by the field 'ShowForceToken'.
**/
public boolean isShowForceToken() {
	return showForceToken;
}

   



/**
 * Returns the value represented by the field 'SrAppsflyer'.
 * @return The value represented by the field 'SrAppsflyer'.
**/
public boolean isSrAppsflyer() {
	return srAppsflyer;
}

   



/**
 * Returns the value represented by the field 'SrEnabled'.
 * @return The value represented by the field 'SrEnabled'.
**/
public boolean isSrEnabled() {
	return srEnabled;
}

   



/**
 * Returns the value represented by the field 'SubscriptionEnable'.
 * @return The value represented by the field 'SubscriptionEnable'.
**/
public boolean isSubscriptionEnable() {
	return subscriptionEnable;
}

   



/**
 * Returns the value represented by the field 'SwitchGameEnabled'.
 * @return The value represented by the field 'SwitchGameEnabled'.
**/
public boolean isSwitchGameEnabled() {
	return switchGameEnabled;
}

   



/**
 * Returns the value represented by the field 'Tax'.
 * @return The value represented by the field 'Tax'.
**/
public boolean isTax() {
	return tax;
}



    /**
     * Fills this object from JSON text. The base class reads s first, then s is parsed again into
     * a JsonObject for this class's keys. Every key is read unconditionally with no default here,
     * so JsonObject decides what happens for an absent key or a value of the wrong type.
     */
    @Override
    public  void load(java.lang.String s){
    // Runs before the parse below. If a read further down throws, the base fields and every field
    // assigned before that read keep their new values, while later fields keep their old ones.
    // Nothing is rolled back.
    super.load(s);
    JsonObject o =new JsonObject(s);
    
// Each line is a lookup by key, so the order of these assignments does not change the result. It
// follows the declaration order, as toJson and toString do.
showHelpPopup  = o.getBoolean("showHelpPopup");
isToggleOption  = o.getBoolean("isToggleOption");
defaultOption  = o.getInt("defaultOption");
isTournament  = o.getBoolean("isTournament");
nlVariableBoot  = o.getBoolean("nlVariableBoot");
isBigStoreButton  = o.getBoolean("isBigStoreButton");
isFormatedValue  = o.getBoolean("isFormatedValue");
isMergeStake = o.getBoolean("isMergeStake");
isExtreamStake  = o.getBoolean("isExtreamStake");
extreamStakePopup  = o.getInt("extreamStakePopup");
rummyNUJPopup  = o.getInt("rummyNUJPopup");
saleAnimation  = o.getBoolean("saleAnimation");
feedBackURL  = o.getString("feedBackURL");
trnAnimation  = o.getBoolean("trnAnimation");
salePrize  = o.getLong("salePrize");
vipdeal  = o.getBoolean("vipdeal");
vipDuration  = o.getLong("vipDuration");
vipDealEndTime  = o.getLong("vipDealEndTime");
adsBonusAmt  = o.getLong("adsBonusAmt");
bootoutPopupType  = o.getInt("bootoutPopupType");
showGoldChip  = o.getBoolean("showGoldChip");
showForceToken  = o.getBoolean("showForceToken");
loobyAdsDisplay  = o.getInt("loobyAdsDisplay");
playerType  =  o.getInt("playerType");
videoAdsButton  = o.getInt("videoAdsButton");
isQuizEnable  = o.getBoolean("isQuizEnable");
isInviteFeatureEnable = o.getBoolean("isInviteFeatureEnable");
maxNewRateFeedback  = o.getInt("maxNewRateFeedback");
newRates  = o.getBoolean("newRates");
// Kept as whatever string is sent. No check against a fixed set of layouts happens here.
storeDealLayout  = o.getString("storeDealLayout");
isBRBootSelector  = o.getBoolean("isBRBootSelector");
maxBetsEnabled  = o.getBoolean("maxBetsEnabled");

nlgCountThreshold  = o.getInt("nlgCountThreshold");
firstPaymentThresholdTime  = o.getLong("firstPaymentThresholdTime");
totalPurchaseThreshold  = o.getLong("totalPurchaseThreshold");
loyaltyEnable  = o.getBoolean("loyaltyEnable");
dealsRummyEnable  = o.getBoolean("dealsRummyEnable");
knockoutEnable  = o.getBoolean("knockoutEnable");
forceTokenNUJ  = o.getBoolean("forceTokenNUJ");
forceTokenSale  = o.getBoolean("forceTokenSale");
avatarEnable  = o.getBoolean("avatarEnable");
blogsEnable  = o.getBoolean("blogsEnable");

forceTokenCnt  = o.getInt("forceTokenCnt");
askToShareLoc  = o.getBoolean("askToShareLoc");
emoticonEnable  = o.getBoolean("emoticonEnable");
isMultiTableEnable  = o.getBoolean("isMultiTableEnable");
forceShowEnable  = o.getBoolean("forceShowEnable");
forceShowPopUp  = o.getBoolean("forceShowPopUp");

isHSPopupEnable  = o.getBoolean("isHSPopupEnable");
isHSBonusEnable  = o.getBoolean("isHSBonusEnable");
sellerChipsEnable  = o.getBoolean("sellerChipsEnable");
rummyHSBonusPopUp = o.getInt("rummyHSBonusPopUp");
bankChipAddChips  = o.getBoolean("bankChipAddChips");
bankChipsDisable  = o.getBoolean("bankChipsDisable");

autoRaiseEnabled  = o.getBoolean("autoRaiseEnabled");
autoRaiseMaxSteps  = o.getInt("autoRaiseMaxSteps");
autoRaiseDialogCount  = o.getInt("autoRaiseDialogCount");
// The two close times are read as long and the step and dialog counts as int. toJson writes them
// with the matching putLong and putInt.
autoRaiseDialogCloseTime  = o.getLong("autoRaiseDialogCloseTime");

autoRaiseSpeechBubbleCloseTime  = o.getLong("autoRaiseSpeechBubbleCloseTime");
currencyLocalize  = o.getBoolean("currencyLocalize");
srEnabled  = o.getBoolean("srEnabled");
isChatMute  = o.getBoolean("isChatMute");
subscriptionEnable =  o.getBoolean("subscriptionEnable");
isLinkReferalEnable =  o.getBoolean("isLinkReferalEnable");
// Read as double. No relation between dollerValue and exchangeRate is checked or computed in this
// class.
dollerValue =  o.getDouble("dollerValue");
exchangeRate =  o.getDouble("exchangeRate");
loyaltyClubEnable =  o.getBoolean("loyaltyClubEnable");
bestWinBonusEnable =  o.getBoolean("bestWinBonusEnable");
srAppsflyer =  o.getBoolean("srAppsflyer");
tax =  o.getBoolean("tax");
battleEnabled =  o.getBoolean("battleEnabled");
returningBonus =  o.getBoolean("returningBonus");
// This key starts with a capital letter, and toJson writes the same spelling. The JSON text must
// use exactly that case for the value to be found.
ZaprEnabled =  o.getBoolean("ZaprEnabled");
showDownBonusEnabled =  o.getBoolean("showDownBonusEnabled");
switchGameEnabled =  o.getBoolean("switchGameEnabled");
endGameCount =  o.getInt("endGameCount");
nlButtonLook = o.getBoolean("nlButtonLook");
scratchCardEnabled =  o.getBoolean("scratchCardEnabled");
challengeEnable =  o.getBoolean("challengeEnable");
shareWorthy =  o.getBoolean("shareWorthy");
friendsInfra =  o.getBoolean("friendsInfra");
collectible =  o.getBoolean("collectible");
// This key also starts with a capital letter and is spelled the same in toJson. Changing the case
// on only one side means load and toJson no longer agree.
InviteFriendEnterCodeRemoval =  o.getBoolean("InviteFriendEnterCodeRemoval");
utpPromoEnabled =  o.getBoolean("utpPromoEnabled");
paytmEnabled =  o.getBoolean("paytmEnabled");
clientTechMetrixEnabled =  o.getBoolean("clientTechMetrixEnabled");
varOutsideEnabled =  o.getBoolean("varOutsideEnabled");
varOutSideImage =  o.getString("varOutSideImage");
miniGameEnabled =  o.getBoolean("miniGameEnabled");
edsTDEnabled  =  o.getBoolean("edsTDEnabled");
tippingDealerEnabled  =  o.getBoolean("tippingDealerEnabled");
changeDealerEnabled  =  o.getBoolean("changeDealerEnabled");
infoEnabled = o.getBoolean("infoEnabled");
infoHidden = o.getBoolean("infoHidden");
webLobbyEnabled = o.getBoolean("webLobbyEnabled");
languageSelectionEnabled = o.getBoolean("languageSelectionEnabled");
pendingReward = o.getBoolean("pendingReward");
analytics = o.getBoolean("analytics");
redeemOnline = o.getBoolean("redeemOnline");
tournamentPrize = o.getLong("tournamentPrize");
// This is the last key read. Any other key in the message, beyond these and the base ones, is not
// read by this class.
apiKey  =  o.getString("apiKey");




    
}

   



/**
 * Returns the value represented by the field 'AvatarEnable'.
 * @return The value represented by the field 'AvatarEnable'.
**/
public boolean isAvatarEnable() {
	return avatarEnable;
}

   



/**
 * Returns the value represented by the field 'BankChipAddChips'.
 * @return The value represented by the field 'BankChipAddChips'.
**/
public boolean isBankChipAddChips() {
	return bankChipAddChips;
}

   



/**
 * Returns the value represented by the field 'BankChipsDisable'.
 * @return The value represented by the field 'BankChipsDisable'.
**/
public boolean isBankChipsDisable() {
	return bankChipsDisable;
}

   



/**
 * Returns the value represented by the field 'BattleEnabled'.
 * @return The value represented by the field 'BattleEnabled'.
**/
public boolean isBattleEnabled() {
	return battleEnabled;
}

   



/**
 * Returns the value represented by the field 'BestWinBonusEnable'.
 * @return The value represented by the field 'BestWinBonusEnable'.
**/
public boolean isBestWinBonusEnable() {
	return bestWinBonusEnable;
}

   



/**
 * Returns the value represented by the field 'ChallengeEnable'.
 * @return The value represented by the field 'ChallengeEnable'.
**/
public boolean isChallengeEnable() {
	return challengeEnable;
}

   



/**
 * Returns the value represented by the field 'AskToShareLoc'.
 * @return The value represented by the field 'AskToShareLoc'.
**/
public boolean isAskToShareLoc() {
	return askToShareLoc;
}

   



/**
 * Returns the value represented by the field 'TrnAnimation'.
 * @return The value represented by the field 'TrnAnimation'.
**/
public boolean isTrnAnimation() {
	return trnAnimation;
}

   



/**
 * Returns the value represented by the field 'TippingDealerEnabled'.
 * @return The value represented by the field 'TippingDealerEnabled'.
**/
public boolean isTippingDealerEnabled() {
	return tippingDealerEnabled;
}

   

/**
 * Returns the value represented by the field 'UtpPromoEnabled'.
 * @return The value represented by the field 'UtpPromoEnabled'.
**/
public boolean isUtpPromoEnabled() {
	return utpPromoEnabled;
}

   



/**
 * Returns the value represented by the field 'VarOutsideEnabled'.
 * @return The value represented by the field 'VarOutsideEnabled'.
**/
public boolean isVarOutsideEnabled() {
	return varOutsideEnabled;
}

   



/**
 * Returns the value represented by the field 'Vipdeal'.
 * @return The value represented by the field 'Vipdeal'.
**/
public boolean isVipdeal() {
	return vipdeal;
}

   

 
/**
 * The only setter in this class. A later load overwrites the value set here, and toJson writes
 * whatever the field holds at the time it runs.
 */
public void setSaleAnimation(boolean b) {
saleAnimation = b;
}



	  

    /**
     * Starts from the base class JSON and adds every field of this class under the same key load
     * reads, including fields with no getter. The output therefore carries every key load looks
     * for.
     */
    @Override
    public  JsonObject toJson(){
    JsonObject o = super.toJson();
    
o.putBoolean("showHelpPopup", showHelpPopup) ;



o.putBoolean("isToggleOption", isToggleOption) ;


o.putInt("defaultOption", defaultOption) ;


o.putBoolean("isTournament", isTournament) ;


o.putBoolean("nlVariableBoot", nlVariableBoot) ;


o.putBoolean("isBigStoreButton", isBigStoreButton) ;


o.putBoolean("isFormatedValue", isFormatedValue) ;


o.putBoolean("isMergeStake", isMergeStake) ;


o.putBoolean("isExtreamStake", isExtreamStake) ;


o.putInt("extreamStakePopup", extreamStakePopup) ;


o.putInt("rummyNUJPopup", rummyNUJPopup) ;


o.putBoolean("saleAnimation", saleAnimation) ;


// Written with plain put. The value is null if load has not run.
o.put("feedBackURL", feedBackURL) ;


o.putBoolean("trnAnimation", trnAnimation) ;


o.putLong("salePrize", salePrize) ;


o.putBoolean("vipdeal", vipdeal) ;


o.putLong("vipDuration", vipDuration) ;
o.putLong("vipDealEndTime", vipDealEndTime) ;
o.putLong("adsBonusAmt", adsBonusAmt) ;
o.putInt("bootoutPopupType", bootoutPopupType) ;
o.putBoolean("showGoldChip", showGoldChip) ;
o.putBoolean("showForceToken", showForceToken) ;
o.putInt("loobyAdsDisplay", loobyAdsDisplay) ;
o.putInt("playerType", playerType) ;

o.putInt("videoAdsButton", videoAdsButton) ;

o.putBoolean("isQuizEnable", isQuizEnable) ;

o.putBoolean("isInviteFeatureEnable", isInviteFeatureEnable) ;

o.putInt("maxNewRateFeedback", maxNewRateFeedback) ;

o.putBoolean("newRates", newRates) ;

o.put("storeDealLayout", storeDealLayout) ;

o.putBoolean("isBRBootSelector", isBRBootSelector) ;

o.putBoolean("maxBetsEnabled", maxBetsEnabled) ;


o.putInt("nlgCountThreshold", nlgCountThreshold) ;

o.putLong("firstPaymentThresholdTime", firstPaymentThresholdTime) ;
o.putLong("totalPurchaseThreshold", totalPurchaseThreshold) ;
o.putBoolean("loyaltyEnable", loyaltyEnable) ;
o.putBoolean("dealsRummyEnable", dealsRummyEnable) ;
o.putBoolean("knockoutEnable", knockoutEnable) ;
o.putBoolean("forceTokenNUJ", forceTokenNUJ) ;
o.putBoolean("forceTokenSale", forceTokenSale) ;
o.putBoolean("avatarEnable", avatarEnable) ;
o.putBoolean("blogsEnable", blogsEnable) ;

o.putInt("forceTokenCnt", forceTokenCnt) ;
o.putBoolean("askToShareLoc", askToShareLoc) ;
o.putBoolean("emoticonEnable", emoticonEnable) ;
o.putBoolean("isMultiTableEnable", isMultiTableEnable) ;
o.putBoolean("forceShowEnable", forceShowEnable) ;
o.putBoolean("forceShowPopUp", forceShowPopUp) ;

o.putBoolean("isHSPopupEnable", isHSPopupEnable) ;
o.putBoolean("isHSBonusEnable", isHSBonusEnable) ;
o.putBoolean("sellerChipsEnable", sellerChipsEnable) ;
o.putInt("rummyHSBonusPopUp", rummyHSBonusPopUp) ;
o.putBoolean("bankChipAddChips", bankChipAddChips) ;
o.putBoolean("bankChipsDisable", bankChipsDisable) ;

o.putBoolean("autoRaiseEnabled", autoRaiseEnabled) ;
o.putInt("autoRaiseMaxSteps", autoRaiseMaxSteps) ;
o.putInt("autoRaiseDialogCount", autoRaiseDialogCount) ;
o.putLong("autoRaiseDialogCloseTime", autoRaiseDialogCloseTime) ;

o.putLong("autoRaiseSpeechBubbleCloseTime", autoRaiseSpeechBubbleCloseTime) ;
o.putBoolean("currencyLocalize", currencyLocalize) ;
o.putBoolean("srEnabled", srEnabled) ;
o.putBoolean("isChatMute", isChatMute) ;
o.putBoolean("subscriptionEnable", subscriptionEnable) ;
o.putBoolean("isLinkReferalEnable", isLinkReferalEnable) ;
// Written as double, matching getDouble in load.
o.putDouble("dollerValue", dollerValue) ;
o.putDouble("exchangeRate", exchangeRate) ;
o.putBoolean("loyaltyClubEnable", loyaltyClubEnable) ;
o.putBoolean("bestWinBonusEnable", bestWinBonusEnable) ;
o.putBoolean("srAppsflyer", srAppsflyer) ;
o.putBoolean("tax", tax) ;
o.putBoolean("battleEnabled", battleEnabled) ;
o.putBoolean("returningBonus", returningBonus) ;
o.putBoolean("ZaprEnabled", ZaprEnabled) ;
o.putBoolean("showDownBonusEnabled", showDownBonusEnabled) ;
o.putBoolean("switchGameEnabled", switchGameEnabled) ;
o.putInt("endGameCount", endGameCount) ;
o.putBoolean("nlButtonLook", nlButtonLook) ;
o.putBoolean("scratchCardEnabled", scratchCardEnabled) ;
o.putBoolean("challengeEnable", challengeEnable) ;
o.putBoolean("shareWorthy", shareWorthy) ;
o.putBoolean("friendsInfra", friendsInfra) ;
o.putBoolean("collectible", collectible) ;
// The capital-letter key, spelled as in load.
o.putBoolean("InviteFriendEnterCodeRemoval", InviteFriendEnterCodeRemoval) ;
o.putBoolean("utpPromoEnabled", utpPromoEnabled) ;
o.putBoolean("paytmEnabled", paytmEnabled) ;
o.putBoolean("clientTechMetrixEnabled", clientTechMetrixEnabled) ;
o.putBoolean("varOutsideEnabled", varOutsideEnabled) ;
o.put("varOutSideImage", varOutSideImage) ;
o.putBoolean("miniGameEnabled", miniGameEnabled) ;
o.putBoolean("edsTDEnabled", edsTDEnabled) ;
o.putBoolean("tippingDealerEnabled", tippingDealerEnabled) ;
o.putBoolean("changeDealerEnabled", changeDealerEnabled) ;
o.putBoolean("infoEnabled", infoEnabled);
o.putBoolean("infoHidden", infoHidden);
o.putBoolean("webLobbyEnabled", webLobbyEnabled);
o.putBoolean("languageSelectionEnabled", languageSelectionEnabled);
o.putBoolean("pendingReward", pendingReward);
o.putBoolean("analytics", analytics);
o.putBoolean("redeemOnline", redeemOnline);
o.putLong("tournamentPrize", tournamentPrize);
// The last key written. A new field's put belongs here together with its matching read in load.
o.put("apiKey", apiKey) ;


return o;
    }


	
    
    
    
    

	   



	  

	 /**
	  * Assigned only by load, so it is 0 until load runs.
	  */
	 public long getAdsBonusAmt() {
		return adsBonusAmt;
	}

	/**
	 * Returns the value represented by the field 'apiKey'.
	 * @return The value represented by the field 'apiKey'..
	 **/
	public String getApiKey() {
		return apiKey;
	}


	   



	  

	 /**
	  * Taken as sent in load. No range check is made on the count.
	  */
	 public int getEndGameCount() {
		return endGameCount;
	}

	/**
	 * Returns the value represented by the field 'firstPaymentThresholdTime'.
	 * @return The value represented by the field 'firstPaymentThresholdTime'.
	 **/
	public long getFirstPaymentThresholdTime() {
		return firstPaymentThresholdTime;
	}
	
	   



	  

	 /**
	  * Taken as sent. A negative count is not rejected anywhere in this class.
	  */
	 public int getForceTokenCnt() {
		return forceTokenCnt;
	}

	  

	 /**
	  * Assigned only by load. It stays 0 when load has not run.
	  */
	 public int getNlgCountThreshold() {
		return nlgCountThreshold;
	}

	/**
	 * Returns the value represented by the field 'salePrize'.
	 * @return The value represented by the field 'salePrize'.
	 **/
	public long getSalePrize() {
		return salePrize;
	}
	
	   



	  

	 /**
	  * null before load. Otherwise it is the string that was sent, unchecked.
	  */
	 public String getStoreDealLayout() {
		return storeDealLayout;
	}

	  

	 /**
	  * A long taken as sent, with no lower or upper bound applied here.
	  */
	 public long getTotalPurchaseThreshold() {
		return totalPurchaseThreshold;
	}

	/**
	 * Returns the value represented by the field 'varOutSideImage'.
	 * @return The value represented by the field 'varOutSideImage'.
	 **/
	public String getVarOutSideImage() {
		return varOutSideImage;
	}
	
	   



	  

	 /**
	  * An int kept as sent. This class gives no meaning to its values.
	  */
	 public int getVideoAdsButton() {
		return videoAdsButton;
	}

	  

	 /**
	  * vipDealEndTime and vipDuration are separate longs. No relation between them is checked or
	  * derived in this class.
	  */
	 public long getVipDealEndTime() {
		return vipDealEndTime;
	}

	 public long getVipDuration() {
		return vipDuration;
	}
	


	

	public boolean isRateUsEnabled() {
		return newRates;
	}

	public boolean isContactInviteEnabled() {
		return isInviteFeatureEnable;
	}

	public boolean isShowHelpPopup() {
		return showHelpPopup;
	}

	public boolean isInfoEnabled() {
		return infoEnabled;
	}

	public boolean isInfoHidden() {
		return infoHidden;
	}

	public boolean isWebLobbyEnabled() {
		return webLobbyEnabled;
	}

	public boolean isLanguageSelectionEnabled() {
		return languageSelectionEnabled;
	}

	public boolean hasPendingReward() {
		return pendingReward;
	}

	public boolean getAnalytics() {
		return analytics;
	}

	public boolean canRedeemOnline() {
		return redeemOnline;
	}

	public long getTournamentPrize() {
		return tournamentPrize;
	}

	/**
	 * Lists every field in declaration order as name=value, joined by commas without spaces inside
	 * ABFeatures{...}. Unset strings print as null. A fresh instance starts
	 * ABFeatures{showHelpPopup=false,isToggleOption=false,defaultOption=0,...
	 */
	public String toString() {
// A new field needs its own "," + "name=" + value piece in this chain, or it will be missing from
// this text.
return "ABFeatures{" +  "showHelpPopup="+showHelpPopup + "," +  "isToggleOption="+isToggleOption + "," +  "defaultOption="+defaultOption + "," +  "isTournament="+isTournament + "," +  "nlVariableBoot="+nlVariableBoot + "," +  "isBigStoreButton="+isBigStoreButton + "," +  "isFormatedValue="+isFormatedValue + "," +  "isMergeStake="+isMergeStake + "," +  "isExtreamStake="+isExtreamStake + "," +  "extreamStakePopup="+extreamStakePopup + "," +  "rummyNUJPopup="+rummyNUJPopup + "," +  "saleAnimation="+saleAnimation + "," +  "feedBackURL="+feedBackURL + "," +  "trnAnimation="+trnAnimation + "," +  "salePrize="+salePrize + "," +  "vipdeal="+vipdeal + "," +  "vipDuration="+vipDuration + "," +  "vipDealEndTime="+vipDealEndTime + "," +  "adsBonusAmt="+adsBonusAmt + "," +  "bootoutPopupType="+bootoutPopupType + "," +  "showGoldChip="+showGoldChip + "," +  "showForceToken="+showForceToken + "," +  "loobyAdsDisplay="+loobyAdsDisplay +  "," +  "playerType="+playerType +  "," +  "videoAdsButton="+videoAdsButton + "," +  "isQuizEnable="+isQuizEnable + "," +  "isInviteFeatureEnable="+isInviteFeatureEnable + "," +  "maxNewRateFeedback="+maxNewRateFeedback + "," +  "newRates="+newRates + "," +  "storeDealLayout="+storeDealLayout + "," +  "isBRBootSelector="+isBRBootSelector + "," +  "maxBetsEnabled="+maxBetsEnabled + 
"," +  "nlgCountThreshold="+nlgCountThreshold + "," +  "firstPaymentThresholdTime="+firstPaymentThresholdTime + "," +  "totalPurchaseThreshold="+totalPurchaseThreshold + "," +  "loyaltyEnable="+loyaltyEnable + "," +  "dealsRummyEnable="+dealsRummyEnable + "," +  "knockoutEnable="+knockoutEnable + "," +  "forceTokenNUJ="+forceTokenNUJ + "," +  "forceTokenSale="+forceTokenSale + "," +  "avatarEnable="+avatarEnable + "," +  "blogsEnable="+blogsEnable + 
"," +  "forceTokenCnt="+forceTokenCnt + "," +  "askToShareLoc="+askToShareLoc + "," +  "emoticonEnable="+emoticonEnable + "," +  "isMultiTableEnable="+isMultiTableEnable + "," +  "forceShowEnable="+forceShowEnable + "," +  "forceShowPopUp="+forceShowPopUp + "," +  "isHSPopupEnable="+isHSPopupEnable + "," +  "isHSBonusEnable="+isHSBonusEnable + "," +  "sellerChipsEnable="+sellerChipsEnable + 
"," +  "rummyHSBonusPopUp="+rummyHSBonusPopUp + "," +  "bankChipAddChips="+bankChipAddChips + "," +  "bankChipsDisable="+bankChipsDisable + 
"," +  "autoRaiseEnabled="+autoRaiseEnabled + "," +  "autoRaiseMaxSteps="+autoRaiseMaxSteps + "," +  "autoRaiseDialogCount="+autoRaiseDialogCount + "," +  "autoRaiseDialogCloseTime="+autoRaiseDialogCloseTime + 
"," +  "autoRaiseSpeechBubbleCloseTime="+autoRaiseSpeechBubbleCloseTime + "," +  "currencyLocalize="+currencyLocalize +"," +  "srEnabled="+srEnabled + "," +  "isChatMute="+isChatMute + "," +  "subscriptionEnable="+subscriptionEnable + "," +  "isLinkReferalEnable="+isLinkReferalEnable + "," +  "dollerValue="+dollerValue + "," +  "exchangeRate="+exchangeRate + "," +  "loyaltyClubEnable="+loyaltyClubEnable + "," +  "bestWinBonusEnable="+bestWinBonusEnable + "," +  "srAppsflyer="+srAppsflyer + "," +  "tax="+tax  + "," +  "battleEnabled="+battleEnabled + "," +  "returningBonus="+returningBonus + "," +  "ZaprEnabled="+ZaprEnabled +
"," +  "showDownBonusEnabled="+showDownBonusEnabled + "," +  "switchGameEnabled="+switchGameEnabled + "," +  "endGameCount="+endGameCount + "," +  "nlButtonLook="+nlButtonLook + "," +  "scratchCardEnabled="+scratchCardEnabled+ "," +  "challengeEnable="+challengeEnable+ "," +  "shareWorthy="+shareWorthy+ "," +  "friendsInfra="+friendsInfra+ "," +  "collectible="+collectible+ "," +  "InviteFriendEnterCodeRemoval="+InviteFriendEnterCodeRemoval+ 
"," +  "utpPromoEnabled="+utpPromoEnabled+ "," +  "paytmEnabled="+paytmEnabled+ "," +  "clientTechMetrixEnabled="+clientTechMetrixEnabled+ "," +  "varOutsideEnabled="+varOutsideEnabled+ "," +  "varOutSideImage="+varOutSideImage+ 
"," +  "miniGameEnabled="+miniGameEnabled+"," +  "edsTDEnabled="+edsTDEnabled+ "," +  "tippingDealerEnabled="+tippingDealerEnabled+ "," +  "changeDealerEnabled="+changeDealerEnabled+
",infoEnabled=" + infoEnabled +
",infoHidden=" + infoHidden +
",webLobbyEnabled=" + webLobbyEnabled +
",languageSelectionEnabled=" + languageSelectionEnabled +
",pendingReward=" + pendingReward +
",analytics=" + analytics +
",redeemOnline=" + redeemOnline +
",tournamentPrize=" + tournamentPrize +
"," +  "apiKey="+apiKey+


    
"}";
    }

}
