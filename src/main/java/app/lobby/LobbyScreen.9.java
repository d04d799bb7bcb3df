package app.lobby;

import app.lucky7.ui.Lucky7Manager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dormevo.api.paymentwall.PaymentWall;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.message.InboxDetailsResponse;
import app.message.RedeemHistoryResponse;
import app.message.LotteryHistory;
import app.message.ScratchCardDetail;
import app.message.EarnChipsResponse;
import app.message.LotteryPopup;
import app.message.NLBootResponse;
import app.message.TargetDealConfigResponse;
import app.message.LoyaltyBenefitInfo;
import app.message.ScratchCardStoreResponse;
import app.message.InviteFriendPopUpStatus;
import app.message.ScratchCardWinningPopUp;
import app.message.GiftChips;
import app.message.SubscriptionDailychips;
import app.message.UserProfileDetailsResponse;
import app.message.LoyaltyIntroPopup;
import app.message.CouponCreationRes;
import app.message.AdvVideoCompleteResponse;
import app.message.PromotionalStoreMessage;
import app.message.SubscriptionPackListResp;
import app.message.VipCongratulationMessage;
import app.message.GiftHistoryResponse;
import app.message.VipPlayerDealResponse;
import app.message.RewardStoreComplete;
import app.message.CtsButtonResponse;
import app.message.PayTMResponse;
import app.message.PaymentAuctionShopDetail;
import app.message.PaymentCompleteResponse;
import app.message.QuizFeatureResponse;
import app.message.RewardWinnerBroadcastPopup;
import app.message.CtsInviteUpdates;
import app.message.ShareWorthyLobbyPopUpResponse;
import app.message.QuizResultResponse;
import app.message.VerifyCodeResponse;
import app.message.CollectAndSendBackRes;
import app.message.RatePopup;
import app.message.DailyReturnBonusPopup;
import app.message.TournamentWinner;
import app.message.ChallengeClaimResponse;
import app.message.CollectPlayerDetResponse;
import app.message.FriendsLeaderBoardResponse;
import app.message.PaymentShopResponse;
import app.message.RedeemCouponResponse;
import app.message.CommonAccountUxResponse;
import app.message.LotteryCount;
import app.message.ChallengesBundle;
import app.message.AllLotteryTicket;
import app.message.CouponCodeResponse;
import app.message.CtsClaimResponse;

import app.tournament.TournamentFinishPopup;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.TrackingUtility;
import analytics2.PreferenceStore;
import app.friends.FriendsInfraManager;
import app.actioncards.ActionCardsManager;
import app.banners.BannerConfig;
import app.notification.LocalNotificationScheduler;
import app.cyrolia.CyroLiaManager;
import app.belrolin.BelroLinManager;
import app.challenge.ChallengeLobbyWidget;
import app.challenge.ChallengePopup;
import app.collectibles.CollectiblesScreen;
import app.scratchcard.RewardStars;
import app.scratchcard.ScratchScreen;
import app.friends.EditProfileDialog;
import app.loyalty.LoyaltyGameWidget;
import app.melviRen.MelviRenPopup;
import app.variation.ui.SelectVariationTablePopup;
import reward.ReturningBonusPopup;
import subscription.SubscriptionsPopup;
import ui.bankroll.BankRollPopup;
import inbox.InviteInboxPopup;
import store.StorePackagePopup;
import store.TxnFailPopup;
import store.NoLimitModePopup;
import store.StorePopup;
import store.StoreWindow;
import anim.ActionSequence;
import anim.TweenCallback;
import app.messaging2.AnimatedImage;
import app.messaging2.CountingLabel;
import app.messaging2.CountdownTimer;
import app.messaging2.TimedEvent;

import popups.AdhocConfirmationPopup;
import app.ui.AvatarPopup;
import popups.BasePopup;
import popups.ContextualDealPopup;
import app.ui.DailyBonusPopup;
import app.ui.IconLabel;
import app.ui.InviteFriendsPopup;
import app.ui.LocalizedButton;
import app.ui.LuckyDrawPopup;
import app.ui.OutOfChipsPopup;
import app.ui.PermissionPopup;
import app.ui.PixmapSlice;
import app.ui.PlayNowButtons;
import app.ui.PrivateTablePopup;
import app.ui.QuizConfirmPopup;
import app.ui.QuizScreen;
import app.ui.RewardsPopup;
import app.ui.ScratchCardPopup;
import app.ui.SettingsPopup;
import app.ui.StyledTextImage;
import app.ui.SweepstakesScreen;
import app.ui.VideoAdsPopup;

/**
 * Lobby screen that handles every lobby event in one tag-keyed dispatcher. It also listens for
 * countdown completion and popup callbacks, and registers itself as listener on the confirmation
 * popup it creates.
 */
public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {
    /**
     * Shared skin that this screen passes to the popups and widgets it builds: the challenge
     * widget, the confirmation popup and the switch popup.
     */
    public static Skin skin;
    /**
     * Matched with a numeric index appended, so the earn banner at index 0 arrives as
     * "EARNBANNER0". The fallthrough branch of handleMessage builds these names.
     */
    public static final String TAG_EARN_SLOT_PICTURE                        = "EARNBANNER";
    private static final String TAG_ULTIMA_CHALLENGES                       = "ultimate_challenges";
    private static final String TAG_ULTIMA_CHALLENGES_CLAIM_RESPONSE        = "challenges_claim_response";
    private static final String TAG_REWARD_MULTIPLIER                       = "rewardMultiplier";
    private static final String TAG_SET_TIME_LEFT                           = "setTimeLeft";
    /**
     * Matched with an avatar-list index appended, so the third avatar image arrives as
     * "avatarimgtag2".
     */
    public static final String TAG_AVATARIMG                                 = "avatarimgtag";
    public static final String TAG_LOCAL_IMG1_WIN                            = "MYPLAYERIMAGEDATA";
    public static final String TAG_LOCAL_IMG                                 = "fb_image";
    private static final String TAG_BONUS_OPEN                              = "bonusWindowOpen";
    private static final String TAG_OPEN_INBOX                              = "openInbox";
    private static final String TAG_INBOX_COUNT                             = "inboxCount";
    private static final String TAG_RATE_US                                 = "rateuspopupOpen";
    private static final String TAG_DAILY_BONUS_NOTIFICATION                = "bonus_ly_inbox";
    private static final String TAG_PLAYER_DETAILS                          = "playerDetails";
    private static final String TAG_STORE_RESPONSE                          = "showShopWindow";
    private static final String TAG_SHOW_VIDEO_AD_POPUP                     = "VideoAdsAutoPopupResponse";
    private static final String TAG_VIDEO_AD_RESPONSE                       = "videocompleteresponse";
    private static final String TAG_VIP_STORE                               = "showVIPWindow";
    private static final String TAG_VIP_DEAL_INFO                           = "vipplayerdealresponse";
    private static final String TAG_STORE_PURCHASE_SUCCESS                  = "paymentSuccess";
    private static final String TAG_STORE_PROMO_MESSAGE                     = "store_promo_msg";
    private static final String TAG_STORE_PURCHASE_FAILURE                  = "paymentFailure";
    private static final String TAG_STORE_PURCHASE_NEARLIMIT                = "paymentLimiting";
    private static final String TAG_SHOW_ABOUT_US                           = "onShowAboutUsPopup";
    private static final String TAG_SHOW_LOBBY_BUTTONS                     = "onShowLobbyButtons";
    private static final String TAG_SHEEN_ANIM                              = "onPlaySheenAnim";
    private static final String TAG_SEND_INVT_FRND_REQUEST                  = "onSendInvtFrndRequest";
    private static final String TAG_SHOW_INVT_FRND_POPUP                    = "onShowInviteFrndsPopup";
    private static final String TAG_SHOW_INVT_FRND_LOGING_POPUP             = "onShowInviteFrndsLogingPopup";
    private static final String TAG_INVITE_FRIENDS_POPUP_STATUS             = "inviteFriendsPopupStatus";
    private static final String TAG_ON_VERIFY_CODE_RESPONSE                 = "onVerifyCodeResponse";
    private static final String TAG_ON_INVT_FRNDS_ENTER_BTN_CLICKED         = "onInvtFrndsEnterBtnClicked";
    private static final String TAG_ON_LEADER_BOARD_RES                     = "onLeaderBoardRes";
    private static final String TAG_ON_REWARD_STORE_COMPLETE                = "onRewardStoreComplete";
    private static final String TAG_ON_REDEEM_HISTORY_RESPONSE              = "onRedeemHistoryResopnse";
    private static final String TAG_ON_READ_REWARD_STORE_PREFERENCE         = "onReadRewardStorePreference";
    private static final String TAG_ON_SET_IS_FB_LOGGED_IN                  = "setIsFbLogin";
    private static final String TAG_LUCKY_DRAW_PROMOTION                    = "showLuckyDrawPopup";
    private static final String TAG_LUCKY_DRAW_TICKET_INFO                  = "AllLotteryTicketMessage";
    private static final String TAG_LUCKY_DRAW_OFFER_INFO                   = "LotteryHistoryMessage";
    private static final String TAG_LUCKY_DRAW_TOURNAMENT_INFO              = "LotteryCountMessage";
    private static final String TAG_PREMIUM_TABLE_OVERLAY                   = "premiumTableOverlay";
    private static final String TAG_NO_LIMIT_TABLE_CHOICE                   = "openPremiumNoLimitChoicePopup";
    private static final String TAG_OPEN_BOOT_SELECTION                     = "openBootSelectionPopup";
    private static final String TAG_OPEN_VARIATION_SELECTION                = "openVariationSelectionPopup";
    private static final String TAG_LANGUAGE_SELECTION                      = "LANGUAGESELECTIONLOGIN";
    private static final String TAG_NEW_LANGUAGE_LOAD                       = "LOADNEWLANGUAGE";
    private static final String TAG_NOTIF_BONUS                             = "NOTIF_BONUS_TAG";
    private static final String TAG_NOTIF_LOYALTY                           = "NOTIF_LOYALTY_TAG";
    private static final String TAG_NOTIF_LAST_LAUNCH                       = "NOTIF_LAST_LAUNCH_TAG";
    private static final String TAG_NOTIF_TE                                = "NOTIF_TE_TAG";

    private static final String TAG_PROMO_TEXTURE                           = "limitingpurchasetag";
    private static final String TAG_WELCOME_IMAGE                           = "custstoretitletag";
    /**
     * Tag strings are compared with case-sensitive equals, so each value must match the sender
     * exactly, even where it differs from the constant's name.
     */
    public static final String TAG_LOADED_PICTURE_BANNER                             = "LUCKYBANNER";
    public static final String TAG_LOADED_PICTURE_BACKGROUND                         = "reffrndtag";
    public static final String TAG_LOADED_PICTURE_RESULT                         = "socialimgtag";
    public static final String TAG_LOADED_PICTURE_TOURNAMENT                         = "updatenewstag";
    private static final String TAG_STORE_PROMO                             = "storepromotag";
    private static final String TAG_HELP_POPUP                              = "showHelpPopup";
    private static final String TAG_EARN_POPUP                              = "showEarnPopup";
    private static final String TAG_BOOTED_OUT                              = "bootedout";
    private static final String TAG_BIG_WIN_LIST                            = "showPrivateTable";
    private static final String TAG_BIG_WIN_ERROR                           = "PrivateTableError";
    private static final String TAG_WINNER                                  = "7340043";
    private static final String TAG_RATEUS_FEEDBACK                         = "rateusfeedback";
    private static final String TAG_CHALLENGE_DEAL_INFO                     = "targetdeal";
    private static final String TAG_CHALLENGE_DEAL_INFO_FIX                 = "TARGETDEALFIX";
    private static final String TAG_CHALLENGE_DEAL_TEXTURE                  = "targetdealtag";
    private static final String TAG_VIP_DEAL_COMPLETE                       = "showvipcomplete";
    private static final String TAG_VIP_HELP                                = "viphelp";
    private static final String TAG_INVITE_SUCESS                           = "videoAdsFreeChips";
    private static final String TAG_VIP_DEAL                                = "showvipdeal";
    private static final String TAG_HIDE_TARGET_DEAL                        = "hideTargetDeal";
    private static final String TAG_UPDATE_CHIP_BAR                         = "checkForActionCards";
    private static final String TAG_QUIZ_POPUP                              = "showquizpopup";
    private static final String TAG_AVATAR_ANSWER                           = "avatarsubmitAnswer";

    private static final String TAG_SHOW_AVATAR_POPUP                       = "showavatarpopup";


    private static final String SHOW_STORE_PROMO_MESSAGE                    = "show_store_promo_msg";
    private static final String TAG_QUIZ_CHECKANSWER                        = "quiz_success";
    private static final String TAG_START_QUIZ                              = "start_quiz";
    private static final String TAG_QUIZ_COMPLETED                          = "quiz_completed";
    private static final String TAG_QUIZ_CANCEL                             = "cancel_quiz";

    public static final String TAG_LY_NEWUSERWELCOME                         = "LY_NEWUSERWELCOME";
    private static final String TAG_LY_SHOW_INTRO                           = "show_ly_intro";
    private static final String TAG_LY_HOWTOEARN                            = "LY_HOWTOEARN";
    private static final String TAG_LY_PGAMEWIN                             = "lyGamewin";
    private static final String TAG_LY_HBETAMOUNT                           = "ly_hbetamout";

    public static final String TAG_LY_BENEFITPOPUP                           = "LYBENEFITPOPUP";
    private static final String TAG_LY_GETPLAYERPARAMS                      = "sendAdhocPlayerDetails";
    private static final String TAG_PUSH_NOTIFICATION_AMOUNT                = "push_notificatio_amt";
    private static final String TAG_ALERT                                   = "dutchAucPopup";
    private static final String TAG_ALERT_COMPLETE                          = "dutchAucCompPopup";

    private static final String TAG_PERMISSION_WINDOW                       = "showcustompermissionwindow";
    private static final String TAG_FAILED_TXN                              = "failTxnClicked";

    private static final String TAG_BROLL_STORE_OPTIONS_CLICK               = "onBrollStoreBtnOptions";
    private static final String TAG_BROLL_LOBBY_BTN_CLICK                   = "onBrollLobbyBtnClick";
    private static final String TAG_BROLL_COUPON_CODE_LINK_CLICK           = "onBrollCouponCodeLinkClick";

    private static final String TAG_ON_ADD_CHIP_BROLL_LINK_CLICK           = "openbankaddchips";
    private static final String TAG_CONTEXTUAL_DEAL                         = "targeteddealgplobby";
    private static final String TAG_FAILED_TXN_DEAL                         = "failedtxndeal";

    private static final String TAG_BROLL_GIFTCHIPSMSG                      = "BROLL_GIFTCHIPSMSG";
    private static final String TAG_BROLL_COUPONCREATIONRESMSG              = "BROLL_COUPONCREATIONRESMSG";
    private static final String TAG_BROLL_GIFTHISTORYRESMSG                 = "BROLL_GIFTHISTORYRESMSG";
    private static final String TAG_BROLL_REDEEMCOUPONRESMSG                = "BROLL_REDEEMCOUPONRESMSG";
    private static final String TAG_BROLL_REDEEMCOUPONRESMSGBTL             = "BROLL_REDEEMCOUPONRESMSGBTL";
    private static final String TAG_SHOW_SUBSCRIPTION_DC_POPUP              = "subscriptiondailychipsresponse";
    private static final String TAG_SHOW_SUBSCRIPTION_POPUP                 = "subscriptionpackresponse";
    public static final String TAG_DATA_FOR_ALL                             = "onphonecontacts";
    private static final String TAG_SCSTORE_RESPONSE                        = "scStoreResponse";
    private static final String TAG_SC_WIN_RESPONSE                         = "scWinResponse";
    private static final String TAG_SC_SPEND_INFO                           = "scStoreItemInfoClick";
    private static final String TAG_SC_PLACE_BET                            = "scOnScratchStrated";
    private static final String TAG_SC_LAST_SHEEN                           = "SCLastSheenCompleted";
    private static final String TAG_SC_COMPLETE                             = "scOnScratchComleted";
    private static final String TAG_COMMON_UX_RESPONSE                      = "commonaccountuxresponse";
    private static final String TAG_SHARE_WORTHY_BUY_CLICK                  = "12582927";
    private static final String TAG_SHARE_WORTHY_FREE_CHIPS                 = "12582913";

    private static final String TAG_ON_SHARE_WORTHY_LOBBY                   = "onShareWorthyLobbyResponse";
    private static final String SWITCH_POPUP_BUTTON_SEL                     = "Swtich_popup_button_sel";
    private static final String TAG_CONNECTION_STATE                        = "setSignalStrength";
    private static final String TAG_GET_COLLECTIBLE                         = "Get_Collectible_res";
    private static final String TAG_CTS_LOBBY_RES                           = "Cts_Lobby_Res";
    private static final String TAG_CTS_BUTTON_RES                          = "Cts_Button_Res";
    private static final String TAG_CTS_CLAIM_RES                           = "Cts_Claim_Res";
    private static final String TAG_COLLECTIBLE_RES                         = "CollectAndSendBackRes";
    private static final String TAG_CTS_INVITE                              = "Cts_Invite_Updates";
    private static final String TAG_COLLECT_PLAYER_DET_RES                  = "COLLECTPLAYERDETRES";
    private static final String TAG_CUE_COLLECTIBLES_NO_FRIENDS             = "COLLECTIBLESNOFRIENDTAG";

    private static final String TAG_SOCIAL_PROFILE_SELECT                   = "Social_profileimg_selected";
    private static final String TAG_SOCIAL_PROFILE_UPLOADED                 = "Social_profileimg_uploaded";
    private static final String TAG_SOCIAL_PROFILE_POPUP                    = "social_profile_popup";
    private static final String TAG_SOCIAL_PROFILE_DEFAULT                  = "social_profile_default";

    private static final String TAG_CUE_FRIENDS_NUDGE_CHANGE = "updatefriendsnotiflobby";
    public static final String TAG_CUE_INVITE_PIXMAP          = "socialinvitetag";
    public static final String TAG_CUE_NO_FRIENDS_PIXMAP      = "socialnofriendtag";

    public static final String TAG_CUE_NUDGE_INVITE_PICTURE   = "updatenews_button1";

    private static final String TAG_PREMIUM_KNOW_MORE               = "custShopItem";

    private static final String TAG_PAYTMPOPUP_IMAGE                         = "paytmpopupimage";
    private static final String TAG_PAYTMINFOPOPUP_IMAGE                     = "paytminfopopupimage";
    private static final String TAG_PAYTM_DOWNLOAD                           = "2097419";
    private static final String TAG_DOWNLOAD_PAYTMPOPUP_IMAGE                = "paytmdownloadimage";
    private static final String TAG_DOWNLOAD_INFOPOPUP_IMAGE                 = "paytmdownloadinfoimage";
    private static final String TAG_SHOW_INFO_POPUP                          = "paytshowinfopopup";
    private static final String TAG_CLEAR_PAYTMOVERLAY_INSTANCE              = "paytmclearinstance";
    private static final String TAG_GGENERIC_RESPONSE                        = "gameGenericResponse";

    DailyBonusPopup bonusPanel;
    private AnimatedImage actionCardsAnimation;
    IconLabel nameLabel;

    /**
     * Bonus button resources.
     */
    Drawable bonusWaitingDrawable;
    Drawable bonusCollectDrawable;

    IconLabel timerLabel;
    CountdownTimer bonusCollector;
    ScratchCardPopup scratchCardPopup;
    QuizConfirmPopup quizConfirmPopup;

    Image backdropImage;
    Image backgroundImage;
    Image bannerImage;
    private LocalizedButton freeChipsButton;
    private Group auctionGroup;
    private Group dealGroup;
    private Group lotteryButtonGroup;
    private Pixmap backgroundPixmap;
    Group bannerGroup;
    TournamentFinishPopup tournamentFinishPopup;
    TargetDealConfigResponse targetDealConfig;
    Image auctionImage;
    Image inviteImage;
    LuckyDrawPopup luckyDrawPopup;
    OutOfChipsPopup outOfChipsPopup;
    Image chipIcon;
    Drawable defaultAvatarDrawable;
    Image checkImage;
    Image actionCardsImage;
    Image hintImage;
    Label coinLabel;
    Image avatarOverlay;
    Group secondBannerGroup;
    StorePackagePopup storePackagePopup;
    SettingsPopup settingsPopup;
    LocalizedButton buyChipsButton;
    PrivateTablePopup privateTablePopup;
    LocalizedButton fbLoginButton;
    NoLimitModePopup noLimitModePopup;
    LocalizedButton helpButton;
    private ActionSequence animationQueue;
    Image badgeImage;
    LocalizedButton balanceButton;
    private Group dialogGroup;
    StyledTextImage bonusButton;
    private RewardStars rewardStars;
    private Group popupGroup;
    EditProfileDialog avatarPanel;
    Image avatarImage;
    private BankRollPopup bankRollPopup;
    public ChallengePopup challengePopup;
    Image avatarDefaultImage;
    InviteFriendsPopup inviteFriendsPopup;
    Image profileImage;
    Group bonusWindowGroup;
    CountingLabel chipsCounter;
    CountingLabel bonusCounter;
    Group chipsGroup;
    Group lobbyGroup;
    private Group challengeGroup;
    Group bonusGroup;
    Group bottomGroup;
    /**
     * Set after the new language atlas is queued for loading.
     */
    private boolean languageReloaded = false;
    /**
     * Fixed at three slots. Player details show all of them when the login button is shown and
     * hide them all otherwise.
     */
    IconLabel[] avatarButtons = new IconLabel[3];
    PlayNowButtons activePanel = null;
    InviteInboxPopup inboxPopup = null;
    RewardsPopup rewardsPopup = null;
    boolean facebookConnected = false;
    boolean freeChipsRequested = false;

    private final float headerHeight;
    private final float baseY;
    private final float bonusDefaultPadding;

    long userId;
    long facebookId;
    private boolean hasNews;
    private boolean giftShown;
    // Suppresses the next popup of the kind that checks it.
    private boolean skipNextPopup;
    /**
     * Index into the avatar list of the selected avatar, or -1 when the selection is "na".
     */
    private int avatarIndex;
    private boolean dailyBonusShown;
    private boolean cyroLiaShown;
    private boolean belroLinShown;

    TweenCallback tweenCallback;

    private long lastAnimTime;
    private long lastPrizeValue;
    private long lastBalanceValue;
    /**
     * Only the TARGETDEALFIX event reads this flag. When it is set, that event shows the deal and
     * then clears the flag.
     */
    private boolean targetDealPending;
    PermissionPopup permissionPopup;
    AvatarPopup avatarPopup;
    StoreWindow storeWindow;
    StorePopup storePopup;
    private SelectVariationTablePopup variationTablePopup;
    ContextualDealPopup contextualDealPopup;
    TxnFailPopup txnFailPopup;
    private LoyaltyGameWidget loyaltyWidget;
    private MelviRenPopup melviRenPopup;
    private SweepstakesScreen sweepstakesScreen;
    QuizScreen quizScreen;
    VideoAdsPopup videoAdsPopup;

    boolean canTrackGameClick;

    ReturningBonusPopup returningBonusPopup;
    SubscriptionsPopup subscriptionsPopup;
    private ScratchScreen scratchScreen;

    private int avatarCount;

    /**
     * Combined handler for all lobby panel events.
     */
    @Override
    public void handleMessage(TimedEvent event) {
        // Each tag is tested in order and the first match wins. A tag that matches no branch
        // reaches the final else, which handles indexed banner and avatar images. The
        // player-details payload is a map of strings. Long.parseLong throws NumberFormatException
        // if USERID or fb_id is missing or not numeric.
        if (event.getTag().equals(TAG_PLAYER_DETAILS)) {
            HashMap hashMap = (HashMap) event.getPayload();
            this.userId = Long.parseLong((String) hashMap.get("USERID"));
            this.facebookId = Long.parseLong((String) hashMap.get("fb_id"));
            // The login button shows only when "fbLoggedIn" is exactly "false" and no scratch
            // cards are on offer. That means scratch cards are disabled, or they are enabled with
            // a loaded store that holds no cards. With scratch cards enabled but no store loaded
            // yet, the else branch runs and hides the button. facebookConnected therefore follows
            // the button's visibility, not only the login value.
            if (((String) hashMap.get("fbLoggedIn")).equals("false")
                    && (!GlobalData.getInstance().getSessionData().isScratchCardEnabled()
                    || GlobalData.getInstance().getSessionData().isScratchCardEnabled() && GlobalData.getInstance().getScratchCardStore() != null && GlobalData.getInstance().getScratchCardStore().getScratchCardDetails().size() <= 0)
            ) {
                this.fbLoginButton.setVisible(true);
                this.facebookConnected = false;
                int i = 0;
                while (true) {
                    IconLabel[] iconLabelArr = this.avatarButtons;
                    if (i >= iconLabelArr.length) {
                        break;
                    }
                    iconLabelArr[i].setVisible(true);
                    i++;
                }
            } else {
                this.fbLoginButton.setVisible(false);
                this.facebookConnected = true;
                int i2 = 0;
                while (true) {
                    IconLabel[] iconLabelArr2 = this.avatarButtons;
                    if (i2 >= iconLabelArr2.length) {
                        break;
                    }
                    iconLabelArr2[i2].setVisible(false);
                    i2++;
                }
            }
            layoutButtons();
            // The lobby button layout is recomputed only when the friends feature is on. The
            // scratch-card store response uses the same condition.
            if (FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
                layoutLobbyButtons();
            }

            // A value of zero or less means the bonus can be collected now. A positive value is
            // passed unchanged to the countdown as its duration.
            long longValue = Long.parseLong((String) hashMap.get("bonusTimeLeft"));

            if (longValue <= 0) {

                // Collect state: the collect artwork with offset (14, 1), a reset countdown and
                // visible tabs. The waiting state below uses offset (14, 10), runs the timer and
                // hides the tabs.
                this.bonusButton.setDrawable(this.bonusCollectDrawable);
                this.bonusButton.setText("@###bonus_collect");
                this.bonusButton.setOffset(14.0f, 1.0f);
                this.bonusCollector.reset();
                showTabs();
            } else {
                this.bonusButton.setDrawable(this.bonusWaitingDrawable);
                this.bonusButton.setText("@###bonus_header");
                this.bonusButton.setOffset(14.0f, 10.0f);
                this.bonusCollector.setDuration(longValue);
                this.bonusCollector.start();
                hideTabs();
            }
            // Name priority, lowest first: the payload's playerName, then the avatar nickname
            // unless it is "na" in any case, then the social profile name when that feature is on
            // and the name is non-null. The last setPlayerName call wins.
            if (GlobalData.getInstance().getAvatarInfo() != null && !GlobalData.getInstance().getAvatarInfo().getNickname().equalsIgnoreCase("na")) {
                setPlayerName(GlobalData.getInstance().getAvatarInfo().getNickname());
            } else {

                setPlayerName((String) hashMap.get("playerName"));
            }

            if (GlobalData.getInstance().getSessionData().isSocialProfileEnabled() && GlobalData.getInstance().getSocialProfile() != null
                    && GlobalData.getInstance().getSocialProfile().getProfileDetail().getName() != null) {
                setPlayerName(GlobalData.getInstance().getSocialProfile().getProfileDetail().getName());
            }
            setCounterValue((String) hashMap.get("playerChips"), true);

            showForceBonus((String) hashMap.get("playerForceTokens"), true);
            setPrizeLabel((String) hashMap.get("goldBalance"), true);
            setBalanceLabel((String) hashMap.get("rewardPoints"), true);


        } else if (event.getTag().equals(TAG_INBOX_COUNT)) {
            // The payload's string form must be an integer, otherwise parseInt throws.
            updateBadgeCount(Integer.parseInt(event.getPayload().toString()));

        } else if (event.getTag().equals(TAG_ULTIMA_CHALLENGES)) {
            ChallengesBundle ubc = (ChallengesBundle) event.getPayload();
            // Global challenge state is set before the lobby widget is built from the same bundle.
            GlobalData.getInstance().markStartTime();
            GlobalData.getInstance().setFlagMap(ubc);
            ChallengeLobbyWidget.getInstance().setup(ubc, skin, this.clickListener, this.stage, BaseScreen.tweenManager);

            showChallengeScreen(ubc);

        } else if (event.getTag().equals(TAG_ULTIMA_CHALLENGES_CLAIM_RESPONSE)) {
            ChallengeClaimResponse ccr = (ChallengeClaimResponse) event.getPayload();
        }

        else if (event.getTag().equals(TAG_REWARD_MULTIPLIER))
        {
            // The payload is parsed as a float and cast, which truncates toward zero. "2.9"
            // becomes a multiplier of 2.
            activePanel.setMultiplierText((int) Float.parseFloat(event.getPayload().toString()));
        }
        else if (event.getTag().equals(TAG_SET_TIME_LEFT))
        {
            activePanel.startRewardTimer(Long.parseLong(event.getPayload().toString()));
        }
        else if (event.getTag().equals(TAG_LOCAL_IMG1_WIN)) {
            if (!GlobalData.getInstance().getSessionData().isSocialProfileEnabled()) {
                setAvatar(((PixmapSlice) event.getPayload()).getPixmap());
            }

            else
            {
                Pixmap pixmap = (Pixmap) event.getPayload();
                if (pixmap != null) {
                    // Each image builds a new Texture. The Image is created only to get a drawable
                    // for profileImage.
                    Image image = new Image(new Texture(pixmap));
                    this.profileImage.setDrawable(image.getDrawable());
                }
            }

        }
        else if (event.getTag().equals(TAG_LOCAL_IMG))
        {
            if (!GlobalData.getInstance().getSessionData().isSocialProfileEnabled()) {
                // A null payload is ignored in both modes.
                if (event.getPayload() != null) {
                    setAvatar((Pixmap) event.getPayload());
                }
            }
            else {
                Pixmap pixmap = (Pixmap) event.getPayload();
                if (pixmap != null)
                {
                    Image image = new Image(new Texture(pixmap));
                    this.profileImage.setDrawable(image.getDrawable());
                }
            }

        } else if (event.getTag().equals("socialproftag")) {
            // A null payload is ignored.
            if (event.getPayload() != null) {
                setSocialProfileImage((Pixmap) event.getPayload());
            }

        } else if (event.getTag().equals(TAG_BONUS_OPEN)) {

            // Payload map of strings plus a DailyBonusPopup.BonusType under "bonusWindowType".
            // bonusChip2, premiumchips and hammerchips fall back to "0" when missing or empty. The
            // message and bonusChip1 are passed unchanged.
            HashMap hashMap2 = (HashMap) event.getPayload();
            String message2 = (String) hashMap2.get("bonusWindowMessage");
            String str5 = (String) hashMap2.get("bonusChip1");
            String str6 = (String) hashMap2.get("bonusChip2");
            String str7 = (String) hashMap2.get("premiumchips");
            String str8 = (String) hashMap2.get("hammerchips");
            String str;
            String str2;
            String str3;
            String str4;

            // The loyalty fields are read only when loyalty is enabled. Otherwise all four are
            // "0", so any loyalty values sent are ignored.
            if (GlobalData.getInstance().getSessionData().isLoyaltyEnabled()) {
                str = (String) hashMap2.get("bonus_ly_chip");
                str2 = (String) hashMap2.get("bonus_ly_statuspts");
                str3 = (String) hashMap2.get("bonus_ly_multiplier");
                str4 = (String) hashMap2.get("bonus_ly_prevhammer");
            } else {
                str = "0";
                str2 = "0";
                str3 = "0";
                str4 = "0";
            }
            DailyBonusPopup.BonusType bonusTypeEnum;

            bonusTypeEnum = (DailyBonusPopup.BonusType) hashMap2.get("bonusWindowType");
            showNotiPopup(message2, str5, str6 == null || str6.isEmpty() ? "0" : str6,
                    str7 == null || str7.isEmpty() ? "0" : str7,
                    str8 == null || str8.isEmpty() ? "0" : str8, str, str2, str3, str4, bonusTypeEnum);

        }
        else if (event.getTag().equals(TAG_DAILY_BONUS_NOTIFICATION)) {
            // The payload list must hold at least five strings, otherwise get throws
            // IndexOutOfBoundsException. Element 0 goes to the first chip slot and element 1 to
            // the hammer-chips slot. Elements 2, 3 and 4 go to the loyalty chip, multiplier and
            // previous-hammer slots. Every other slot is fixed at "0".
            List list2 = (List) event.getPayload();


            String message = (String) list2.get(0);
            String str10 = (String) list2.get(1);
            String str11 = (String) list2.get(2);
            String str12 = (String) list2.get(3);
            String str13 = (String) list2.get(4);
            // Marked before the popup is shown.
            this.dailyBonusShown = true;
            showNotiPopup("@###daily_bonus_text", message, "0", "0", str10, str11, "0", str12, str13, DailyBonusPopup.BonusType.DAILY_BONUS);

        }

        else if (event.getTag().equals(TAG_RATE_US)) {
            // The tracking event is sent only when the popup is actually shown.
            if (!this.skipNextPopup) {
                Map<String, String> hashMap3 = new HashMap<>();
                hashMap3.put("st1", "RateUs");
                hashMap3.put("n", "SawRateUs");
                TrackingUtility.sendEvent(hashMap3);
                RatePopup ratePopup = (RatePopup) event.getPayload();
                showRateUsPopup();
            }
            // The flag is cleared whether or not it suppressed anything, so one setting skips at
            // most one popup. The invite, lucky-draw and help branches follow the same rule.
            this.skipNextPopup = false;

        } else if (event.getTag().equals(TAG_STORE_RESPONSE)) {
            // Syncing is cleared and the buy button re-enabled before the null check. A null store
            // response therefore still unlocks the button.
            if (GlobalData.getInstance().isLoggedIn()) {
                GlobalData.getInstance().setSyncing(false);
            }
            if (this.buyChipsButton != null) {
                this.buyChipsButton.setTouchable(Touchable.enabled);
            }
            Map map = (Map) event.getPayload();
            if (event.getPayload() == null) {
                return;
            }
            PaymentShopResponse shopResponse = (PaymentShopResponse) map.get("keyPaymentShopResponse");
            GameState.logDebug("LobbyScreen : pwa = " + ((PaymentWall) map.get("keyPaymentWallAd")));
            String str15 = "tableNormal";
            // With store entry type 0, the tournament layout is chosen when the shop status is not
            // 1. With any other entry type, it is chosen unless the type is 1. Examples: type 0
            // with status 1 gives "tableNormal", type 0 with status 2 gives "tableTournament",
            // type 1 gives normal, type 2 gives tournament.
            if (GameState.getStoreEntryType() == 0 ? shopResponse.getStatus() != 1 : GameState.getStoreEntryType() != 1) {
                str15 = "tableTournament";
            }
            // The entry type is reset to 0 so the next store open starts from the default.
            GameState.setStoreEntryType(0);
            String storeLayout = GlobalData.getInstance().getSessionData().getStoreLayout();
            Map<String, String> hashMap4 = new HashMap<>();
            hashMap4.put("st1", "Store");
            hashMap4.put("st3", "Lobby");
            hashMap4.put("n", "NewStoreLoaded");
            // getTabType runs in both branches. Its result is logged only when tab tracking is on;
            // otherwise "v" is fixed at "1".
            if (GameState.isStoreTabTrackingEnabled()) {
                hashMap4.put("v", "" + StoreWindow.getTabType(StoreWindow.findFtSaleTabType(shopResponse), shopResponse));
            } else {
                StoreWindow.getTabType(StoreWindow.findFtSaleTabType(shopResponse), shopResponse);
                hashMap4.put("v", "1");
            }
            // A layout of "Row" (trimmed, any case) opens the row popup. Anything else, null
            // included, opens the grid store window. "st2" records which one opened.
            if (storeLayout != null && storeLayout.trim().equalsIgnoreCase("Row")) {
                showMissionPopup(shopResponse, str15);
                hashMap4.put("st2", "Row");
            } else {
                showStoreWindow(map, str15);
                hashMap4.put("st2", "Grid");
            }
            TrackingUtility.sendEvent(hashMap4);

        } else if (event.getTag().equals(TAG_VIP_STORE)) {
            showVipStore((Map) event.getPayload(), "tableNormal");
        } else if (event.getTag().equals(TAG_VIP_DEAL_INFO)) {
            showVipDealInfo((VipPlayerDealResponse) event.getPayload(), "tableNormal");
        } else if (event.getTag().equals(TAG_VIDEO_AD_RESPONSE)) {
            showVideoAdReward((AdvVideoCompleteResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_SHOW_VIDEO_AD_POPUP)) {
            showVideoAdPopup();
        } else if (event.getTag().equals("showWinBroadcastPopup")) {
            showWinBroadcastPopup((RewardWinnerBroadcastPopup) event.getPayload());
        } else if (event.getTag().equals("dailyReturnBonusPopupOpen")) {
            showDailyReturnBonusPopup((DailyReturnBonusPopup) event.getPayload());
        } else if (event.getTag().equals("showRewardsStoreWindow")) {
            showRewardsStore((List) event.getPayload());
        } else if (event.getTag().equals("openBankRollPopup")) {
            // Same payload shape as the store response, with the shop response under
            // "keyPaymentShopResponse".
            showBankRollPopup("bRollTabAddChips", (PaymentShopResponse) ((Map) event.getPayload()).get("keyPaymentShopResponse"));
        } else if (event.getTag().equals(TAG_STORE_PURCHASE_SUCCESS)) {
            onPaymentSuccess((PaymentCompleteResponse) event.getPayload());

        } else if (event.getTag().equals(TAG_STORE_PROMO_MESSAGE)) {
            // The promotion is applied to the store window and the store popup, each if present.
            // enablePopup 2 always shows the promo popup. Value 1 shows it only while the game is
            // active and clears that flag, so with both open only the first block shows it.
            if (this.storeWindow != null) {
                PromotionalStoreMessage promotionalStoreMessage = (PromotionalStoreMessage) event.getPayload();
                this.storeWindow.showPromotion(promotionalStoreMessage);
                if (promotionalStoreMessage.getEnablePopup() == 2) {
                    showPromoPopup(promotionalStoreMessage);
                } else if (promotionalStoreMessage.getEnablePopup() == 1 && ((TeenPattiGame) game).isActive) {
                    ((TeenPattiGame) game).isActive = false;
                    showPromoPopup((PromotionalStoreMessage) event.getPayload());
                }
            }
            if (this.storePopup != null) {
                PromotionalStoreMessage promotionalStoreMessage = (PromotionalStoreMessage) event.getPayload();
                this.storePopup.showPromotion(promotionalStoreMessage);
                if (promotionalStoreMessage.getEnablePopup() == 2) {
                    showPromoPopup(promotionalStoreMessage);
                } else if (promotionalStoreMessage.getEnablePopup() == 1 && ((TeenPattiGame) game).isActive) {
                    ((TeenPattiGame) game).isActive = false;
                    showPromoPopup((PromotionalStoreMessage) event.getPayload());
                }
            }
        } else if (event.getTag().equals(TAG_STORE_PURCHASE_FAILURE)) {
            showPaymentMessage((String) event.getPayload());

        } else if (event.getTag().equals(TAG_STORE_PURCHASE_NEARLIMIT)) {
            showPaymentLimitPopup();

        } else if (event.getTag().equals("scratchCardWindowOpen")) {
            showScratchCardWindow(ScratchCardPopup.Mode.ENTER_CODE);
        } else if (event.getTag().equals("scratchCardWindowUpdate")) {
            updateScratchCardWindow((HashMap) event.getPayload());
        } else if (event.getTag().equals(TAG_SHEEN_ANIM)) {
            playSheenAnimation();
        } else if (event.getTag().equals(TAG_SHOW_ABOUT_US)) {
            showAboutUsPopup();
        } else if (event.getTag().equals(TAG_SHOW_LOBBY_BUTTONS)) {
            // Nothing to do in the lobby for this tag.
        } else if (event.getTag().equals(TAG_SEND_INVT_FRND_REQUEST)) {
            sendInviteFriendRequest((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_SHOW_INVT_FRND_POPUP)) {
            // Payload list: the EarnChipsResponse first, then a list.
            List list = (List) event.getPayload();
            showInviteFriendsPopup((EarnChipsResponse) list.get(0), (List) list.get(1));
        } else if (event.getTag().equals(TAG_SHOW_INVT_FRND_LOGING_POPUP)) {
            // Payload list: the EarnChipsResponse first, then a Boolean. An image name of "NA" in
            // any case picks the text popup; any other name picks the image popup.
            List list = (List) event.getPayload();
            if (!this.skipNextPopup) {
                EarnChipsResponse inviteData = (EarnChipsResponse) list.get(0);
                GameState.logDebug("the image name is " + inviteData.getImageName());
                if (inviteData.getImageName().equalsIgnoreCase("NA")) {
                    showInviteFriendsLoginPopup((EarnChipsResponse) list.get(0), (Boolean) list.get(1));
                } else {
                    showInviteFriendsImagePopup((EarnChipsResponse) list.get(0), (Boolean) list.get(1));
                }
                Map<String, String> trackingMap = new HashMap<>();
                trackingMap.put("st1", "InviteFreinds");
                trackingMap.put("st2", inviteData.getImageName());
                trackingMap.put("st3", "Lobby");
                trackingMap.put("n", "ReferralPopupLoaded");
                // Logs the popup count minus one, so a count of 3 is sent as "2".
                trackingMap.put("v", "" + (inviteData.getPopupCount() - 1));
                TrackingUtility.sendEvent(trackingMap);
            }
            this.skipNextPopup = false;
        } else if (event.getTag().equals(TAG_ON_VERIFY_CODE_RESPONSE)) {
            onVerifyCodeResponse((VerifyCodeResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_INVT_FRNDS_ENTER_BTN_CLICKED)) {
            onInviteFriendsEnterClicked();
        } else if (event.getTag().equals(TAG_OPEN_INBOX)) {
            openInbox((InboxDetailsResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_INVITE_FRIENDS_POPUP_STATUS)) {
            if (((InviteFriendPopUpStatus) event.getPayload()).getStatus() == 1) {
                // Status 1 triggers an invite request. The source is 7 when the friends feature is
                // on. Otherwise it is 4 when action cards are enabled and present, and 1 in all
                // other cases.
                int inviteSource = ActionCardsManager.getInstance().isActionCardsEnabled() && ActionCardsManager.getInstance().hasActionCards() ? 4 : 1;
                sendInviteFriendRequest(FriendsInfraManager.getInstance().isFriendsInfraEnabled() ? 7 : inviteSource);
            }
        } else if (event.getTag().equals(TAG_ON_LEADER_BOARD_RES)) {
            showLeaderBoard((FriendsLeaderBoardResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_REWARD_STORE_COMPLETE)) {
            onRewardStoreComplete((RewardStoreComplete) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_REDEEM_HISTORY_RESPONSE)) {
            showRedeemHistory((RedeemHistoryResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_READ_REWARD_STORE_PREFERENCE)) {
            applyRewardStorePreference((String) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_SET_IS_FB_LOGGED_IN)) {
            // Unboxing a null payload throws NullPointerException.
            isFbLogin = (Boolean) event.getPayload();
        } else if (event.getTag().equals(TAG_PREMIUM_TABLE_OVERLAY)) {
            showPremiumTableOverlay();
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_PROMOTION)) {
            LotteryPopup lotteryPopup = (LotteryPopup) event.getPayload();
            if (!this.skipNextPopup) {
                showLuckyDrawPopup(lotteryPopup);
            }
            this.skipNextPopup = false;
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_TICKET_INFO)) {
            showLotteryTickets((AllLotteryTicket) event.getPayload());
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_OFFER_INFO)) {
            showLotteryHistory((LotteryHistory) event.getPayload());
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_TOURNAMENT_INFO)) {
            showLotteryCount((LotteryCount) event.getPayload());
        } else if (event.getTag().equals(TAG_NO_LIMIT_TABLE_CHOICE)) {
            showNoLimitChoicePopup((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_OPEN_BOOT_SELECTION)) {
            showBootSelectionPopup((NLBootResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_OPEN_VARIATION_SELECTION)) {
            NLBootResponse bootResponse = (NLBootResponse) event.getPayload();
            // The variation picker opens only when the boot response has no variation chosen yet.
            if (!bootResponse.isVariationChosen()) {
                showVariationSelectionPopup(true, bootResponse);
            }
        } else if (event.getTag().equals(TAG_LANGUAGE_SELECTION)) {
            // Nothing to do in the lobby for this tag.
        } else if (event.getTag().equals(TAG_NEW_LANGUAGE_LOAD)) {
            // The current atlas is unloaded only when a current language is set and its atlas is
            // loaded. The shared atlas is then disposed. The selected language is only queued:
            // AssetManager loads in the background, so the new atlas is usable only after its
            // updates finish.
            if (Assets.currentLanguage.length() > 0 && ((TeenPattiGame) game).assetManager.isLoaded(Assets.languagePath + Assets.currentLanguage)) {
                ((TeenPattiGame) game).assetManager.unload(Assets.languagePath + Assets.currentLanguage);
            }
            Assets.languageAtlas.dispose();
            this.languageReloaded = true;
            ((TeenPattiGame) game).assetManager.load(Assets.languagePath + Assets.selectedLanguage, TextureAtlas.class);
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_BANNER)) {
            setLuckyBanner((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_BACKGROUND)) {
            setReferFriendImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_RESULT)) {
            setSocialImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_TOURNAMENT)) {
            GameState.logDebug("news : UPDATENEWSTAG");
            setUpdateNewsImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_PROMO_TEXTURE)) {
            setLimitingPurchaseImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_WELCOME_IMAGE)) {
            setCustomStoreTitleImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_NOTIF_BONUS)) {
            // All four notification tags do the same thing: they reschedule local notifications.
            LocalNotificationScheduler.getInstance().schedule();
        } else if (event.getTag().equals(TAG_NOTIF_LOYALTY)) {
            LocalNotificationScheduler.getInstance().schedule();
        } else if (event.getTag().equals(TAG_NOTIF_LAST_LAUNCH)) {
            LocalNotificationScheduler.getInstance().schedule();
        } else if (event.getTag().equals(TAG_NOTIF_TE)) {
            LocalNotificationScheduler.getInstance().schedule();
        } else if (event.getTag().equals(TAG_STORE_PROMO)) {
            if (this.storeWindow != null) {
                Pixmap pixmap = (Pixmap) event.getPayload();
                // Each promo image creates a new Texture, and only when the store window is open.
                this.storeWindow.setPromoImage(new TextureRegion(new Texture(pixmap)));
            }
        } else if (event.getTag().equals(TAG_HELP_POPUP)) {
            if (!this.skipNextPopup) {
                showHelpPopup(false, null);
            }
            this.skipNextPopup = false;
        } else if (event.getTag().equals(TAG_EARN_POPUP)) {
            showHelpPopup(true, event.getPayload());
        } else if (event.getTag().equals(TAG_BOOTED_OUT)) {
            showBootedOutPopup((Boolean) event.getPayload());
        } else if (event.getTag().equals(TAG_BIG_WIN_LIST)) {
            showPrivateTable((List) event.getPayload());
        } else if (event.getTag().equals(TAG_BIG_WIN_ERROR)) {
            this.privateTablePopup.showError((String) event.getPayload());
        } else if (event.getTag().equals(TAG_PUSH_NOTIFICATION_AMOUNT)) {
            // The stored push amount is shown through the daily-bonus popup with every other value
            // at "0". The amount and message are then reset so the same push is not shown again.
            showNotiPopup("@###noti_popup_msg1", "" + GlobalData.getInstance().getPushNotificationAmount(), "0", "0", "0", "0", "0", "0", "0",
                    DailyBonusPopup.BonusType.DAILY_BONUS);
            GlobalData.getInstance().setPushNotificationAmount("");
            GlobalData.getInstance().setPushNotificationMessage("");
        } else if (event.getTag().equals(TAG_WINNER)) {
            showPrizeWindow((TournamentWinner) event.getPayload());

        } else if (event.getTag().equals(TAG_CUE_NUDGE_INVITE_PICTURE)) {
            onUpdateNewsButtonClicked();
        } else if (event.getTag().equals(TAG_PREMIUM_KNOW_MORE)) {
            showCustomShopItem();
        } else if (event.getTag().equals("adhoc_msg")) {
            showAdhocMessage();
        } else if (event.getTag().equals(TAG_LY_GETPLAYERPARAMS)) {
            onAdhocDetailsSent();
            BasePopup basePopup = new AdhocConfirmationPopup(skin);
            stage.addActor(basePopup);
            basePopup.show(true, false);
            basePopup.animateIn(BaseScreen.tweenManager);
            basePopup.setListener(this);
            Map<String, String> trackingMap = new HashMap<>();
            trackingMap.put("st1", "CustomPopUp");
            trackingMap.put("n", "GaveDetails");
            TrackingUtility.sendEvent(trackingMap);
        } else if (event.getTag().equals(TAG_ALERT)) {
            // Without an active panel, nothing is shown or tracked. The popup is placed at the
            // panel's x plus its auction button's x.
            Actor actor = this.activePanel;
            if (actor != null) {
                float auctionX = actor.getX() + this.activePanel.getAuctionButtonX();
                CyroLiaManager.getInstance().show(auctionX);
                new HashMap<>();
                Map<String, String> trackingMap = new HashMap<>();
                // "st1" is the user segment and items left joined by "_", for example "A_3". "v"
                // is the first shop item's price cast to long, so the auction must have at least
                // one shop detail.
                trackingMap.put("st1", GameState.getUserSegment() + "_" + GlobalData.getInstance().getCyroLia().getItemsLeft());
                trackingMap.put("st3", "" + GlobalData.getInstance().getCyroLia().getAuctionId());
                trackingMap.put("v", "" + (long) ((PaymentAuctionShopDetail) GlobalData.getInstance().getCyroLia().getShopDetails().get(0)).getPrice());
                trackingMap.put("n", "ShownCyroLia");
                TrackingUtility.sendEvent(trackingMap);
            }
        } else if (event.getTag().equals(TAG_ALERT_COMPLETE)) {
            CyroLiaManager.getInstance().showCompleted();
        } else if (event.getTag().equals(TAG_CHALLENGE_DEAL_INFO)) {
            showTargetDeal((TargetDealConfigResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_CHALLENGE_DEAL_INFO_FIX)) {
            try {
                // Shows a deal only when one was left pending. The flag is cleared after showing,
                // so a repeated event does nothing.
                if (this.targetDealPending) {
                    showTargetDeal((TargetDealConfigResponse) event.getPayload());
                    this.targetDealPending = false;
                }
            } catch (Exception e) {}
        } else if (event.getTag().equals(TAG_CHALLENGE_DEAL_TEXTURE)) {
            setTargetDealImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_RATEUS_FEEDBACK)) {
            // Nothing to do in the lobby for this tag.
        } else if (event.getTag().equals(TAG_VIP_DEAL)) {
            showVipDeal((String) event.getPayload());
        } else if (event.getTag().equals(TAG_VIP_DEAL_COMPLETE)) {
            showVipComplete((VipCongratulationMessage) event.getPayload());
        } else if (event.getTag().equals(TAG_VIP_HELP)) {
            showVipHelp((VipPlayerDealResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_INVITE_SUCESS)) {
            showVideoAdsFreeChips();
        } else if (event.getTag().equals(TAG_HIDE_TARGET_DEAL)) {
            // Only clears the skip flag; no deal view is touched.
            if (this.skipNextPopup) {
                this.skipNextPopup = false;
            }
        } else if (event.getTag().equals(TAG_UPDATE_CHIP_BAR)) {
            // The action-cards image and its animation both follow the action-cards enabled
            // setting.
            boolean actionCardsEnabled = ActionCardsManager.getInstance().isActionCardsEnabled();
            this.actionCardsImage.setVisible(actionCardsEnabled);
            this.actionCardsAnimation.setVisible(actionCardsEnabled);
        } else if (event.getTag().equals(TAG_QUIZ_POPUP)) {
            showQuizPopup();
        } else if (event.getTag().equals(SHOW_STORE_PROMO_MESSAGE)) {
            showPromoPopup((PromotionalStoreMessage) event.getPayload());
        } else if (event.getTag().equals(TAG_QUIZ_CHECKANSWER)) {
            // The Long payload is passed on as its decimal string.
            onQuizAnswerSuccess("" + ((Long) event.getPayload()).longValue());
        } else if (event.getTag().equals(TAG_START_QUIZ)) {
            startQuiz((QuizFeatureResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_QUIZ_COMPLETED)) {
            // The quiz button is reset and the chip reward stored before the completion handler
            // runs.
            PlayNowButtons playNowButtons = this.activePanel;
            if (playNowButtons != null) {
                playNowButtons.resetQuizButton();
            }
            QuizResultResponse quizResult = (QuizResultResponse) event.getPayload();
            GameState.setQuizReward(quizResult.getResult().getChips());
            onQuizCompleted(quizResult);
        } else if (event.getTag().equals(TAG_QUIZ_CANCEL)) {
            cancelQuiz((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_AVATAR_ANSWER)) {
            // Case-insensitive match of the selected avatar against the list. The last match wins,
            // and no match leaves avatarIndex unchanged.
            for (int i = 0; i < GlobalData.getInstance().getAvatarInfo().getAvatarList().size(); i++) {
                if (GlobalData.getInstance().getAvatarInfo().getSelectedAvatar().equalsIgnoreCase((String) GlobalData.getInstance().getAvatarInfo().getAvatarList().get(i))) {
                    this.avatarIndex = i;
                }
            }
            // A nickname of "na" means none is set, so the real name is shown instead.
            if (GlobalData.getInstance().getAvatarInfo().getNickname().equalsIgnoreCase("na")) {
                this.nameLabel.setText(GlobalData.getInstance().getAvatarInfo().getName());
            } else {
                this.nameLabel.setText(GlobalData.getInstance().getAvatarInfo().getNickname());
            }
            // A selection of "na" means no avatar: the index becomes -1 and the default image is
            // shown.
            if (GlobalData.getInstance().getAvatarInfo().getSelectedAvatar().equalsIgnoreCase("na")) {
                this.avatarIndex = -1;
                this.avatarImage.setDrawable(this.avatarDefaultImage.getDrawable());
            }
        } else if (event.getTag().equals(TAG_SHOW_AVATAR_POPUP)) {
            showAvatarPopup();
        }

        else if (event.getTag().equals(TAG_LY_NEWUSERWELCOME)) {
            // The welcome intro is cleared after showing, so it appears at most once per stored
            // value.
            LoyaltyIntroPopup introPopup = GlobalData.getInstance().getLoyaltyWelcome();
            if (introPopup != null) {
                showClubInvite(introPopup);
                GlobalData.getInstance().setLoyaltyWelcome(null);
            }
        }
        else if (event.getTag().equals(TAG_LY_SHOW_INTRO)) {
            showClubInvite((LoyaltyIntroPopup) event.getPayload());
        }

        else if (event.getTag().equals(TAG_LY_PGAMEWIN)) {
            // The ticket widget updates only when enabled; the loyalty profile refreshes every
            // time.
            if (GlobalData.getInstance().getLoyaltyInfo().isTicketWidgetEnabled())
                updateTicketWidget();
            refreshLoyaltyProfile();
        }
        else if (event.getTag().equals(TAG_LY_HOWTOEARN)) {
            showInfoDialog("" + event.getPayload());
        } else if (event.getTag().equals(TAG_LY_HBETAMOUNT)) {
            refreshLoyaltyProfile();
        } else if (event.getTag().equals(TAG_LY_BENEFITPOPUP)) {
            showLoyaltyBenefitPopup((LoyaltyBenefitInfo) event.getPayload());
        }
        else if (event.getTag().equals(TAG_PERMISSION_WINDOW))
        {
            // Asks at most once per 24 hours (86,400,000 ms = 24 × 60 × 60 × 1000) since the
            // stored time, and only when neither storage-permission preference is set. The request
            // is reported to the native side.
            if (new Date().getTime() - PreferenceStore.getLong("curretntimeforpermission") > 86400000L
                    && !PreferenceStore.getBoolean("isstoragepermissionGiven") && !PreferenceStore.getBoolean("storagePermission")) {
                requestStoragePermission(event.getPayload().toString());
                ArrayList<String> passiveInfo = new ArrayList<>();
                passiveInfo.add("Custom");
                passiveInfo.add("storagePermission");
                passiveInfo.add("PermissionRequested");
                GlobalData.getInstance().getNativeBridge().sendToNative("nativeTrackingMarshmallow", passiveInfo);

            }
        }
        else if (event.getTag().equals(TAG_FAILED_TXN)) {
            onFailedTransactionClicked();
        }
        else if (event.getTag().equals(TAG_BROLL_STORE_OPTIONS_CLICK)) {
            showBankRollPopup((String) event.getPayload(), null);
        }
        else if (event.getTag().equals(TAG_BROLL_COUPON_CODE_LINK_CLICK)) {
            showBankRollPopup("bRollCouponCodeLinkClick", null);
        }
        else if (event.getTag().equals(TAG_BROLL_LOBBY_BTN_CLICK)) {
            // Opens the add-chips tab when the balance is at or below the limit and adding is
            // allowed, otherwise the gift tab. With a limit of 1000: a balance of 500 with adding
            // allowed opens add chips; 1500 opens gifts. Nothing opens without bankroll data.
            if (GlobalData.getInstance().getBankRoll() != null) {
                if (GlobalData.getInstance().getBankRoll().getBalance() <= GlobalData.getInstance().getBankRoll().getLimit() && GlobalData.getInstance().getBankRoll().isAddChipsAllowed()) {
                    showBankRollPopup("bRollTabAddChips", null);
                } else {
                    showBankRollPopup("bRollTabGiftChips", null);
                }
            }

        }
        else if (event.getTag().equals("Button_Dutch_Auction")) {
            // Without an active panel, this event does nothing. When cyroLiaShown is set, one
            // show is skipped and the flag cleared.
            Actor actor = this.activePanel;
            if (actor != null) {
                float auctionX = actor.getX() + this.activePanel.getAuctionButtonX();
                if (!this.cyroLiaShown) {
                    CyroLiaManager.getInstance().show(auctionX);
                } else {
                    this.cyroLiaShown = false;
                }
                // With no items left, the auction button is hidden and the global auction cleared,
                // which also skips the click tracking below. getCyroLia must be non-null on
                // entry.
                if (GlobalData.getInstance().getCyroLia().getItemsLeft() > 0) {
                    this.activePanel.showCyroLia();
                } else {
                    this.activePanel.hideCyroLia();
                    GlobalData.getInstance().setCyroLia(null);
                }
                if (GlobalData.getInstance().getCyroLia() != null) {
                    new HashMap<>();
                    Map<String, String> trackingMap = new HashMap<>();
                    trackingMap.put("st1", "Lobby");
                    trackingMap.put("st3", "" + GlobalData.getInstance().getCyroLia().getAuctionId());
                    trackingMap.put("n", "ClickedOnCyroLia");
                    TrackingUtility.sendEvent(trackingMap);
                }
            }
        }
        else if (event.getTag().equals(TAG_ON_ADD_CHIP_BROLL_LINK_CLICK)) {
            showBankRollAddChips((PaymentShopResponse) ((Map) event.getPayload()).get("keyPaymentShopResponse"));
        }
        else if (event.getTag().equals(TAG_CONTEXTUAL_DEAL)) {
            showContextualDeal((Map) event.getPayload(), true);
        }
        else if (event.getTag().equals(TAG_FAILED_TXN_DEAL)) {
            showFailedTransactionDeal();

        }

        else if (event.getTag().equals(TAG_BROLL_GIFTCHIPSMSG)) {
            updateGiftChips(((GiftChips) event.getPayload()).getTotalChips());
        }
        else if (event.getTag().equals(TAG_BROLL_COUPONCREATIONRESMSG)) {
            onCouponCreationResponse((CouponCreationRes) event.getPayload());
        }
        else if (event.getTag().equals(TAG_BROLL_GIFTHISTORYRESMSG)) {
            showGiftHistory((GiftHistoryResponse) event.getPayload());
        }
        else if (event.getTag().equals(TAG_BROLL_REDEEMCOUPONRESMSG)) {
            onRedeemCouponResponse((RedeemCouponResponse) event.getPayload());
        }
        else if (event.getTag().equals(TAG_BROLL_REDEEMCOUPONRESMSGBTL)) {
            onRedeemCouponCodeResponse((CouponCodeResponse) event.getPayload());
        }
        else if (event.getTag().equals(TAG_SHOW_SUBSCRIPTION_DC_POPUP)) {
            showSubscriptionDailyChips((SubscriptionDailychips) event.getPayload());
        }
        else if (event.getTag().equals(TAG_SHOW_SUBSCRIPTION_POPUP)) {
            showSubscriptionPacks((SubscriptionPackListResp) event.getPayload());
        }
        else if (event.getTag().equals(TAG_DATA_FOR_ALL)) {
            onPhoneContacts((ArrayList) event.getPayload());
        }
        else if (event.getTag().equals(TAG_COMMON_UX_RESPONSE)) {
            onCommonAccountUxResponse((CommonAccountUxResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_SHARE_WORTHY_BUY_CLICK)) {
            // Both share-worthy tags only refresh the account view, and only when a panel exists.
            if (activePanel != null)
                activePanel.refreshAccountUx();
        } else if (event.getTag().equals(TAG_SHARE_WORTHY_FREE_CHIPS)) {
            if (activePanel != null)
                activePanel.refreshAccountUx();
        } else if (event.getTag().equals(TAG_ON_SHARE_WORTHY_LOBBY)) {
            showShareWorthyPopup((ShareWorthyLobbyPopUpResponse) event.getPayload());

        } else if (event.getTag().equals("BelroLinLobby")) {
            // Marked before the switch popup is built.
            this.belroLinShown = true;
            BelroLinManager.getInstance().show(skin, stage);
        } else if (event.getTag().equals(SWITCH_POPUP_BUTTON_SEL)) {
            onBelroLinButtonSelected();
        } else if (event.getTag().equals(TAG_SC_SPEND_INFO)) {
            onScratchCardItemInfoClicked((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_SC_LAST_SHEEN)) {
            onScratchCardLastSheenCompleted();
        } else if (event.getTag().equals(TAG_SCSTORE_RESPONSE)) {
            // Sku ids are collected as strings in store order and saved globally before
            // "skuDetails" is sent. The map carries the "scratchcarddeal" key with a null value.
            ScratchCardStoreResponse scStoreResponse = (ScratchCardStoreResponse) event.getPayload();
            ArrayList<String> skuList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            for (int i5 = 0; i5 < scStoreResponse.getScratchCardDetails().size(); i5++) {
                System.out.println("the list of sku is " + ((ScratchCardDetail) scStoreResponse.getScratchCardDetails().get(i5)).getSkusid());
                skuList.add("" + ((ScratchCardDetail) scStoreResponse.getScratchCardDetails().get(i5)).getSkusid());
            }
            GlobalData.getInstance().setItemListAlt(skuList);
            map.put("scratchcarddeal", null);
            TeenPattiGame.messageHandler.onEvent("skuDetails", map);
            updateScratchCardState(scStoreResponse);
            // Reads the store back from GlobalData after updateScratchCardState, not the local
            // response. It relays out only when cards exist and the friends feature is on, the
            // same condition that hides the login button.
            if (GlobalData.getInstance().getScratchCardStore().getScratchCardDetails().size() > 0 && FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
                layoutLobbyButtons();
            }

        } else if (event.getTag().equals(TAG_SC_WIN_RESPONSE)) {
            ScratchCardWinningPopUp scWinningPopup = (ScratchCardWinningPopUp) event.getPayload();
            // The win is cached before its popup is shown.
            GlobalData.getInstance().setRewardCache(scWinningPopup);
            showScratchCardWin(scWinningPopup);

        } else if (event.getTag().equals(TAG_SC_COMPLETE)) {
            onScratchCompleted((Boolean) event.getPayload());

        } else if (event.getTag().equals(TAG_SC_PLACE_BET)) {
            onScratchStarted();

        } else if (event.getTag().equals(TAG_CONNECTION_STATE)) {
            onConnectionState(event.getPayload().toString());

        } else if (event.getTag().equals(TAG_GET_COLLECTIBLE)) {
            showCollectibles();
        } else if (event.getTag().equals(TAG_CTS_LOBBY_RES)) {
            refreshCollectibleBadge();
            showCollectibleNudge(false);
        } else if (event.getTag().equals(TAG_CTS_BUTTON_RES)) {
            onCtsButtonResponse((CtsButtonResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_CTS_CLAIM_RES)) {
            onCtsClaimResponse((CtsClaimResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_COLLECTIBLE_RES)) {
            onCollectAndSendBackResponse((CollectAndSendBackRes) event.getPayload());
        } else if (event.getTag().equals(TAG_CTS_INVITE)) {
            onCtsInviteUpdates((CtsInviteUpdates) event.getPayload());
        } else if (event.getTag().equals(TAG_COLLECT_PLAYER_DET_RES)) {
            onCollectPlayerDetails((CollectPlayerDetResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_SOCIAL_PROFILE_UPLOADED)) {
            EditProfileDialog editProfileDialog = this.avatarPanel;
            if (editProfileDialog != null)
            {
                editProfileDialog.loadCustomPicture();
            }
        }
        else if (event.getTag().equals(TAG_SOCIAL_PROFILE_SELECT))
        {
            onSocialProfileImageSelected();
        }
        else if (event.getTag().equals(TAG_SOCIAL_PROFILE_DEFAULT)) {
            avatarImage.setDrawable(defaultAvatarDrawable);
        } else if (event.getTag().equals(TAG_SOCIAL_PROFILE_POPUP)) {
            // Status code 0 is the accepted path; only then is the profile stored globally. An
            // empty msgType means no field errors: the name is updated and the edit panel swapped
            // for the friends panel. A non-empty msgType is shown as errors in the edit panel.
            UserProfileDetailsResponse profileResponse = (UserProfileDetailsResponse) event.getPayload();
            if (profileResponse.getProfileDetail().getStatusCode() == 0L) {
                GlobalData.getInstance().setSocialProfile(profileResponse);
                if (profileResponse.getMsgType().isEmpty()) {
                    String text = profileResponse.getProfileDetail().getName();
                    if (text != null) {
                        setPlayerName(text);
                    }
                    if (avatarPanel != null)
                    {
                        // Open screens are cleared before the edit panel closes and the friends
                        // panel opens.
                        GameState.clearScreens();

                        avatarPanel.close();
                        FriendsInfraManager.getInstance().showFriendsPanel(profileResponse.getProfileDetail(), true, false, true);
                    }
                } else {
                    EditProfileDialog editProfileDialog = this.avatarPanel;
                    if (editProfileDialog != null)
                        editProfileDialog.showErrors(profileResponse.getMsgType());
                }


            }
            // A pending profile panel opens whatever the status code, and the pending flag is then
            // cleared.
            if (GlobalData.getInstance().isProfilePanelPending())
            {
                FriendsInfraManager.getInstance().showFriendsPanel(profileResponse.getProfileDetail(), true, false, false);
                GlobalData.getInstance().setProfilePanelPending(false);
            }

        }
        else if (event.getTag().equals("challengesplayparticle")) {
            ChallengePopup challengePopup = this.challengePopup;
            if (challengePopup != null) {
                challengePopup.playCollectEffects((List) event.getPayload());
            }
        } else if (event.getTag().equals(TAG_CUE_NO_FRIENDS_PIXMAP)) {
            // The widget is reached only when the friends manager instance exists.
            if (FriendsInfraManager.getInstance() != null) {
                FriendsInfraManager.getInstance().getFriendsInfraWidget().setNoFriendsImage((Pixmap) event.getPayload());
            }
        } else if (event.getTag().equals(TAG_CUE_COLLECTIBLES_NO_FRIENDS)) {
            CollectiblesScreen collectiblesScreen = collectiblesPanel;
            if (collectiblesScreen != null) {
                collectiblesScreen.onPixmapReady((Pixmap) event.getPayload());
            }
        } else if (event.getTag().equals(TAG_CUE_INVITE_PIXMAP)) {
            if (FriendsInfraManager.getInstance() != null) {
                FriendsInfraManager.getInstance().getFriendsInfraWidget().setInviteImage((Pixmap) event.getPayload());
            }
        } else if (event.getTag().equals(TAG_CUE_FRIENDS_NUDGE_CHANGE)) {
            refreshFriendsNudge();

        }
        else if (event.getTag().equals(TAG_PAYTMPOPUP_IMAGE)) {
            Pixmap pixmap = (Pixmap) event.getPayload();
            setPaytmPopupImage(pixmap);
        }
        else if (event.getTag().equals(TAG_PAYTMINFOPOPUP_IMAGE)) {
            Pixmap pixmap = (Pixmap) event.getPayload();
            setPaytmInfoPopupImage(pixmap);

        } else if (event.getTag().equals(TAG_PAYTM_DOWNLOAD)) {
            PayTMResponse paytMResponse = (PayTMResponse) event.getPayload();
            showPaytmPopup(paytMResponse);
        }
        else if (event.getTag().equals(TAG_DOWNLOAD_PAYTMPOPUP_IMAGE)) {
            onPaytmPopupImageDownloaded();
        }
        else if (event.getTag().equals(TAG_DOWNLOAD_INFOPOPUP_IMAGE)) {
            onPaytmInfoImageDownloaded();
        }
        else if (event.getTag().equals(TAG_SHOW_INFO_POPUP)) {
            showPaytmInfoPopup();

        } else if (event.getTag().equals(TAG_CLEAR_PAYTMOVERLAY_INSTANCE)) {

            clearPaytmOverlay();

        }
        else if (event.getTag().equals(TAG_GGENERIC_RESPONSE)) {

            Lucky7Manager.getInstance().onGameMessage(TAG_GGENERIC_RESPONSE, event);
        }
        else {
            // Help banners arrive as "HELPBANNER" plus an index. Only the last index passes true,
            // so with 3 banners only "HELPBANNER2" does. The earn-banner and avatar checks below
            // all run for every tag that gets here.
            if (BannerConfig.getHelpBanners() != null) {
                for (int i4 = 0; i4 < BannerConfig.getHelpBanners().size(); i4++) {
                    if (event.getTag().equals("HELPBANNER" + i4)) {
                        if (i4 == BannerConfig.getHelpBanners().size() - 1) {
                            addBannerImage((Pixmap) event.getPayload(), true);
                        } else {
                            addBannerImage((Pixmap) event.getPayload(), false);
                        }
                    }
                }
            }
            if (BannerConfig.getEarnBanners() != null) {
                for (int i4 = 0; i4 < BannerConfig.getEarnBanners().size(); i4++) {
                    if (event.getTag().equals(TAG_EARN_SLOT_PICTURE + i4)) {
                        if (i4 == BannerConfig.getEarnBanners().size() - 1) {
                            addBannerImage((Pixmap) event.getPayload(), true);
                        } else {
                            addBannerImage((Pixmap) event.getPayload(), false);
                        }
                    }
                }
            }
            // Avatar images are matched against every index of the avatar list and applied to that
            // slot.
            if (GlobalData.getInstance().getAvatarInfo() != null) {
                for (int i4 = 0; i4 < GlobalData.getInstance().getAvatarInfo().getAvatarList().size(); i4++) {
                    if (event.getTag().equals(TAG_AVATARIMG + i4)) {
                        setAvatarImage((Pixmap) event.getPayload(), i4);
                    }
                }
            }
            // When logged in, every tag that reaches this branch, banner and avatar images
            // included, clears syncing. It also sets store entry point 1 and sends BTN_BUYCHIPS to
            // the native side.
            if (GlobalData.getInstance().isLoggedIn()) {
                GlobalData.getInstance().setSyncing(false);
                GlobalData.getInstance().setStoreEntryPoint(1);
                GlobalData.getInstance().getNativeBridge().sendToNative("BTN_BUYCHIPS", null);
            }
        }

    }

}
