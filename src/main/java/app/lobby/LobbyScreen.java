/*
 * Runs the game lobby. The constructor calls buildLayout first, which creates and places the HUD:
 * the profile panel, the chip and token counters, the top icon row, the bottom button bar and the
 * deal banner. Every later method assumes those widgets exist. Button taps reach onButtonClicked
 * through the shared clickListener and are matched by the actor names set in setupButtons; most
 * are then forwarded to the current controller's dispatchAction. Server and platform events arrive
 * in handleMessage(TimedEvent), a long chain keyed by tag string that calls the private show and
 * update methods, which build popups, add them to the stage and usually register this screen as
 * their listener. State is shared through the GlobalData singleton, PreferenceStore flags (often
 * suffixed with the player id) and BaseScreen.tweenManager, which render advances every frame
 * while it also hides an expired deal banner, finishes a language atlas reload and steps the Dutch
 * auction list.
 */
package app.lobby;

import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.challenge.ChallengePopup;
import app.collectibles.Tooltip;
import app.config.GameConfig;
import app.core.Analytics;
import app.core.GlobalData;
import app.ui.InviteFriendsPopup;
import app.loyalty.LoyaltyGameWidget;
import app.lucky7.ui.GameMessageRouter;
import app.lucky7.ui.Lucky7Manager;
import app.message.ScratchCardWinningPopUp;
import app.message.DailyReturnBonusPopup;
import app.message.EventProcessingDealInfo;
import app.message.PaymentShopResponse;
import app.message.PrizeDetails;
import app.message.PromotionalStoreMessage;
import app.message.RewardStoreComplete;
import app.message.ShareWorthyLobbyPopUpResponse;
import app.message.SubscriptionDailychips;
import app.message.SubscriptionPackListResp;
import app.message.TargetDealConfigResponse;
import app.message.TournamentWinner;
import app.melviRen.MelviRenPopup;
import reward.ReturningBonusPopup;
import app.scratchcard.ClaimSuccessPopup;
import app.scratchcard.ScratchCardSaleScreen;
import app.scratchcard.ScratchCardView;
import app.scratchcard.ScratchScreen;
import app.share.ShareManager;
import subscription.DailyChipsPopup;
import subscription.ExtensionPopup;
import subscription.SubscriptionsPopup;
import app.tournament.PrizeItem;
import app.tournament.TournamentFinishPopup;
import app.variation.ui.SelectVariationTablePopup;
import inbox.InviteInboxPopup;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Linear;
import app.ui.TargetDealPopup;
import app.ui.EnterCodePopup;
import app.ui.IconLabel;
import app.ui.LuckyDrawPopup;
import app.ui.OutOfChipsPopup;
import app.ui.PermissionPopup;
import app.ui.PlayNowButtons;
import app.ui.PrivateTablePopup;
import app.ui.RateUsPopup;
import app.ui.RequestFriendsPopup;
import app.ui.SettingsPopup;
import app.ui.TextLabel;
import store.DailyRewardPopup;
import store.NoLimitModePopup;
import store.StorePackagePopup;
import store.StorePromoPopup;
import store.StoreWindow;
import store.TxnFailPopup;
import store.VipStoreView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.paymentwall.PaymentWall;
import com.badlogic.gdx.Application;
import app.friends.FriendsInfraManager;
import ui.bankroll.HistoryEntry;
import ui.bankroll.HistoryModel;
import app.loyalty.LoyaltyPopup;
import app.message.ABFeatures;
import app.message.AdvVideoCompleteResponse;
import app.message.AllLotteryTicket;
import app.message.EarnChipsRequest;
import app.message.EarnChipsResponse;
import app.message.FriendsLeaderBoardResponse;
import app.message.GiftHistoryDetails;
import app.message.GiftHistoryResponse;
import app.message.InboxDetailsResponse;
import app.message.LotteryCount;
import app.message.LoyaltyIntroPopup;
import app.message.PlayerLoyaltyPointsDetails;
import app.message.ScratchCardDetail;
import app.message.ScratchCardRequest;
import app.message.ScratchCardStoreRequest;
import app.message.ScratchCardStoreResponse;
import app.message.VerifyCodeResponse;
import app.message.VipCongratulationMessage;
import app.message.VipPlayerDealResponse;
import app.message.VipShopResponse;
import app.messaging.MessageHandler;
import app.ui.FreeChipsPopup;
import app.ui.LeaderboardPopup;
import app.ui.RewardDetailsDialog;
import app.ui.VideoAdRewardPopup;
import app.ui.VideoAdsPopup;
import app.ui.WinSuccessPopup;
import ui.bankroll.BankRollPopup;
import store.VipHelpPopup;
import store.VipPaymentSuccessPopup;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import analytics2.NumberFormatter;
import app.friends.EditProfileDialog;
import app.message.LimitFbDetails;
import app.message.LotteryPopup;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.ui.BasePopup;
import app.ui.InviteFriendsPopup3;
import app.ui.VipPopup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.ui.HelpPopup;
import app.ui.LocalizedButton;
import app.ui.AdhocMessagePopup;
import app.ui.NfbLoginPopup;
import app.ui.QuizConfirmPopup;
import app.ui.QuizResultPopup;
import app.ui.QuizScreen;
import app.ui.SweepstakesScreen;
import app.collectibles.SocialState;
import app.message.NLBootResponse;
import app.message.PaymentCompleteResponse;
import app.messaging2.AnimatedDrawable;
import app.messaging2.CountingLabel;
import store.TransactionFailPopup;
import store.TransactionSuccessPopup;
import java.util.Date;
import app.challenge.ChallengeLobbyWidget;
import app.challenge.ChallengeStatus;
import app.message.LotteryHistory;
import app.message.QuizFeatureResponse;
import app.message.QuizResultResponse;
import app.message.ShareWorthyLobbyPopUpRequest;
import app.message.UltimateChallenges;
import app.scratchcard.RewardStars;
import app.ui.AvatarPopup;
import app.ui.DailyBonusPopup;
import app.ui.ReferralInvitePopup;
import app.ui.LobbyPopup;
import app.ui.PremiumHighlight;
import app.ui.QuizPopup;
import app.ui.VideoAdsSuccessPopup;
import store.RewardStoreView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.collectibles.SocialNujPopup;
import app.cyrolia.CyroLiaManager;
import app.loyalty.LoyaltyBenefitsDialog;
import app.loyalty.LoyaltyWelcomePopup;
import app.message.CommonAccountUxResponse;
import app.message.CouponCodeResponse;
import app.message.CouponCreationRes;
import app.message.LoyaltyBenefitInfo;
import app.message.PaymentAuctionShopDetail;
import app.message.RedeemCouponResponse;
import app.message.RedeemHistoryResponse;
import app.message.RewardStoreDetails;
import app.message.RewardWinnerBroadcastPopup;
import app.message.ChallengesBundle;
import app.ui.AllowAccessPopup;
import app.ui.BootedOutPopup;
import app.ui.CommonAccountPopup;
import app.ui.InfoPopup;
import app.ui.InviteContactsPopup;
import app.ui.InviteContactsScreen;
import app.ui.RewardWinnersPopup;
import app.ui.ScratchCardPopup;
import store.StorePopup;
import ui.bankroll.CouponSharePopup;
import app.forceshow.ForceTokensPopupManager;
import app.variation.ui.GameOverlay;
import app.collectibles.CollectiblesPanel;
import app.message.LoyaltyBenefitInfoReq;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import app.message.InviteFriendPopUpStatus;
import app.message.GiftChips;
import app.message.UserProfileDetailsResponse;
import app.message.CtsButtonResponse;
import app.message.PayTMResponse;
import app.message.CtsInviteUpdates;
import app.message.CollectAndSendBackRes;
import app.message.RatePopup;
import app.message.ChallengeClaimResponse;
import app.message.CollectPlayerDetResponse;
import app.message.CtsClaimResponse;
import app.notification.LocalNotificationScheduler;
import app.belrolin.BelroLinManager;
import app.collectibles.CollectiblesScreen;
import app.messaging2.TimedEvent;
import app.ui.RewardsPopup;
import app.ui.PixmapSlice;
import com.badlogic.gdx.graphics.GL20;
import app.controller.LobbyScreenController;
import ui.bankroll.RedeemSuccessPopup;

/**
 * The lobby screen. It is the listener for the lobby timer controller and for most popups it
 * opens, which call setListener(this). It also keeps references to popups it reuses or replaces,
 * such as the store window and the tournament finish popup.
 * Lobby screen. It acts as listener for its countdown timers and for the popups it opens.
 * The lobby registers itself as listener on its popups and on the deal countdown, so popup and
 * timer callbacks come back to this screen.
 * Lobby screen. Popups opened here that call setListener report back to this screen, which also
 * acts as a countdown finish listener.
 * Lobby screen that handles every lobby event in one tag-keyed dispatcher. It also listens for
 * countdown completion and popup callbacks, and registers itself as listener on the confirmation
 * popup it creates.
 * Main lobby screen
 */
public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {

	/**
	 * Built in buildLayout from uiAtlas and handed to GameState.setSkin as well; every popup and
	 * widget this screen creates takes it. Because the field is static, it always holds the skin
	 * of the most recently built lobby, and any other code reading LobbyScreen.uiSkin sees that
	 * one.
	 */
	public static Skin uiSkin;
	IconLabel nameLabel;
	Drawable backgroundDrawable;
	Drawable silhouetteDrawable;
	IconLabel levelNameLabel;
	CountdownTimer lobbyTimerController;
	CountdownTimer dealTimerController;
	float bannerTime;
	Image backgroundImage;
	Image headerImage;
	Image playerInfoBackground;
	private IconLabel inboxCountLabel;
	Button settingsButton;
	private Group dealGroup;
	Button privateTableButton;
	private Group bannerGroup;
	Button storeButton;
	private Group bonusGroup;
	private Pixmap backgroundPixmap;
	Button inboxButton;
	Group chipsGroup;
	TournamentFinishPopup tournamentFinishPopup;
	TargetDealConfigResponse targetDeal;
	Button extraButton;
	Image dealBanner;
	Image dealBadge;
	Button backButton;
	private int pendingCount;
	Image bonusGlow;
	IconLabel levelLabel;
	IconLabel levelProgressLabel;
	private Group dialogGroup;
	Image logoImage;
	Image chipsIcon;
	Image coinsIcon;
	EnterCodePopup enterCodePopup;
	Image levelIcon;
	Image tooltipArrow;
	IconLabel clubLabel;
	Image bonusIcon;
	Drawable highlightDrawable;
	Image loyaltyImage;
	Image storeIcon;
	Image buyChipsGlow;
	Label coinLabel;
	Image inboxIcon;
	Image buyChipsShine;
	Group clubGroup;
	Image settingsIcon;
	Image friendsIcon;
	OutOfChipsPopup outOfChipsPopup;
	LocalizedButton buyChipsButton;
	Image notificationDot;
	CountingLabel bonusLabel;
	NoLimitModePopup noLimitModePopup;
	IconLabel bonusTimerLabel;
	IconLabel coinsLabel;
	IconLabel vipLabel;
	private Timeline tweenTimeline;
	IconLabel dealLabel;
	Image levelImage;
	IconLabel dealTimerLabel;
	private Group loyaltyGroup;
	TextLabel chipsText;
	QuizPopup quizPopup;
	private ScratchCardView scratchCardView;
	TextLabel coinsText;
	private Group offerGroup;
	TextLabel levelText;
	ChallengePopup challengePopup;
	Image avatarImage;
	private ReturningBonusPopup returningBonusPopup;
	public LoyaltyGameWidget loyaltyWidget;
	Image avatarFrame;
	RateUsPopup rateUsPopup;
	CountdownTimer offerTimer;
	Image vipBadge;
	Group topBarGroup;
	CountdownTimer dealCountdown;
	Group bottomBarGroup;
	Group sideBarGroup;
	private Group contentGroup;
	Group menuGroup;
	Group popupGroup;
	private boolean lobbyReady = false;
	/**
	 * Three sign-in reward labels built in buildLayout, index 1 in the yellow style and 0 and 2 in
	 * white. They are shown and hidden together with signInButton and placed around it by
	 * layoutBonusLabels. The loops over them, and layoutButtons' offsets, need all three slots
	 * filled.
	 */
	IconLabel[] avatarButtons = new IconLabel[3];
	/**
	 * The play-now panel, built in buildLayout. showBonusPopup, resetTimeout, refreshGame,
	 * showPremiumBanner and the render reload path call it without a null check, so they need
	 * buildLayout to have run; the other callers check it first.
	 */
	PlayNowButtons activePanel = null;
	InviteInboxPopup inviteInboxPopup = null;
	RequestFriendsPopup requestFriendsPopup = null;
	boolean helpVisible = false;
	Tooltip tooltip = null;
	/**
	 * Set to true by a tap on an actor named btnFreechips and cleared by any tap that falls into
	 * the final else of onButtonClicked. Its value is passed into the invite, referral and offer
	 * popups when they are built or refreshed.
	 */
	boolean freeChipsRequested = false;
	private final float baseY = 92.4F;
	private final float headerHeight = 95.700005F;
	private final float bonusPadding = 29.7F;
	/**
	 * Filled from the USERID entry of the TAG_PLAYER_DETAILS payload. It is passed to the settings
	 * popup, EnterCodePopup, BootedOutPopup, the sweepstakes screen and EarnChipsRequest, so until
	 * player details arrive they all receive 0.
	 */
	long lastEventId = 0L;
	long lastUpdateTime = 0L;
	private boolean firstLoad = true;
	private boolean hasNews = false;
	private boolean dealShown = false;
	Group buyChipsPanel = null;
	private int presentNumber = -1;
	private boolean returningBonusShown = false;
	private boolean popupQueueEnabled = true;
	private boolean genericPopupVisible = false;

	// Restarts the finished timer and resumes the banner timer when nothing else is running
	TweenCallback timerCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			((CountdownTimer) source.getUserData()).start();
			if (!lobbyTimerController.isRunning() && !bannerTimer.isRunning()) {
				bannerTimer.start();
			}
		}
	};
	private long lastBonusTime = 0L;
	private long lastDealTime = 0L;
	private long lastShareTime = 0L;
	private long lastSyncTime = 0L;
	private boolean hasBonus = false;
	LuckyDrawPopup luckyDrawPopup = null;
	LeaderboardPopup leaderboardPopup = null;
	/**
	 * The grid store window. showStoreWindow removes any earlier one from the stage before
	 * building the next, and showPaymentMessage and the two store promo tags in handleMessage act
	 * on it while it is set.
	 */
	StoreWindow storeWindow = null;
	VipStoreView vipStoreView = null;
	StorePackagePopup storePackagePopup = null;
	private MelviRenPopup melviRenPopup = null;
	DailyRewardPopup dailyRewardPopup = null;
	TxnFailPopup txnFailPopup = null;
	private SelectVariationTablePopup selectVariationPopup = null;
	private InviteFriendsPopup inviteFriendsPopup = null;
	PermissionPopup permissionPopup = null;
	/**
	 * The deal popup most recently built by showContextualDeal. updateReturningBonusImage adds
	 * banner images to it, resume syncs its timer, and dismissNudgeDialog closes it while it is
	 * attached.
	 */
	TargetDealPopup contextualDealPopup = null;
	/**
	 * Written by showDefaultDeal before it hands off, and read in showContextualDeal, where true
	 * lets a new deal popup open even while the banner group is still visible.
	 */
	boolean bonusDealReady = false;
	SubscriptionsPopup subscriptionsPopup = null;
	private ScratchCardSaleScreen scratchCardSaleScreen = null;
	private ScratchScreen scratchScreen = null;
	private int retryCount = 3;

	public LobbyScreen(TeenPattiGame teenPattiGame) {
		super(teenPattiGame);
		// buildLayout must come first: it creates every widget, group and countdown that the rest
		// of the constructor and all later callbacks rely on.
		buildLayout();
		GameState.clearPauseTime();
		GameHelper.stopAllSounds();

		// The full lobby is built only for a session that GlobalData reports as neither expired
		// nor played. In every other case control skips this block and reaches showLoadingScreen
		// at the end.
		if (!GlobalData.getInstance().checkExpired() && !GlobalData.getInstance().checkPlayed()) {
			initLobby();
			// getReferralType must not be null, since equalsIgnoreCase is called on it. A link
			// referral sends one ABI_PushClick tracking map, and the type is then cleared so a
			// lobby built later in the same session does not send it again.
			if (GlobalData.getInstance().getReferralType().equalsIgnoreCase("linkreferral")) {
				Map<String, String> partnerParams = new HashMap<String, String>();
				Map<String, String> eventParams = new HashMap<String, String>();
				eventParams.put("st1", "ABI_PushClick");
				TrackingUtility.sendMap(eventParams);

				GlobalData.getInstance().setReferralType("");
			}
			// Records the current time under Analytics.START_KEY; the trackEvent calls below are
			// sent against the same key.
			Analytics.getInstance().setLong(Analytics.START_KEY, System.currentTimeMillis());
			// When the player returns from a Lucky 7 table, the manager is first rebound to this
			// screen's stage, skin, tweens and atlas, and only then is its state cleared and the
			// table left, so any popup it raises lands on the lobby.
			if (GameMessageRouter.getInstance().isInGame()) {
				Lucky7Manager.getInstance().initialize(stage, uiSkin, BaseScreen.tweenManager, BaseScreen.uiAtlas);
				Lucky7Manager.getInstance().clearState();
				Lucky7Manager.getInstance().onLeaveTable();
			}
			// Chooses the session-start analytics event: an unlinked account sends EVENT_NEW_USER,
			// a linked one sends EVENT_RETURNING when GlobalData is dirty and EVENT_FAILED_DEAL
			// otherwise. Both branches return early without any event once GlobalData reports
			// itself initialized.
			if (!GlobalData.getInstance().isFacebookLinked()) {
				if (GlobalData.getInstance().isInitialized()) {
					return;
				}
				Analytics.getInstance().trackEvent(Analytics.EVENT_NEW_USER, Analytics.START_KEY,
						Analytics.SOURCE_LOBBY, "", "", "", false);
			} else {
				if (GlobalData.getInstance().isInitialized()) {
					return;
				}
				if (GlobalData.getInstance().isDirty()) {
					Analytics.getInstance().trackEvent(Analytics.EVENT_RETURNING, Analytics.START_KEY,
							Analytics.SOURCE_PLAY, "", "", "", false);
				} else {
					Analytics.getInstance().trackEvent(Analytics.EVENT_FAILED_DEAL, Analytics.START_KEY,
							Analytics.SOURCE_PLAY, "", "", "", false);
				}
			}
			return;
		}
		// Reached only when the session is expired or played. The loading screen is added over the
		// layout buildLayout already made, and initLobby is skipped, so the scratch card button
		// group and the sale button are not built on this path.
		showLoadingScreen();
	}

	/**
	 * The reward store view, if one has been opened, gets the completed reward; otherwise an open
	 * sweepstakes screen gets it. With neither open, the result is dropped.
	 */
	private void dispatchMessage(RewardStoreComplete data) {
		if (dialogHost != null) {
			dialogHost.showSelectedItem(data);
		} else if (sweepstakesScreen != null) {
			sweepstakesScreen.onPrizeWon(data);
		}
	}

	private void showSettings() {
		// lastEventId is passed as a string, so the popup receives "0" until player details have
		// arrived.
		SettingsPopup wnd = new SettingsPopup(uiSkin, GlobalData.getInstance().isFacebookLinked(), "" + lastEventId);
		stage.addActor(wnd);
		wnd.show(true, true);
		wnd.animateIn(BaseScreen.tweenManager);
		wnd.setListener(this);
		// Only with the avatar feature on does the settings popup get the lobby avatar image and
		// the name nameLabel currently shows.
		if (GlobalData.getInstance().getAbFeatures().isAvatarEnable()) {
			wnd.updateAvatar(avatarImage, nameLabel.getText().toString(), true);
		}

		// Publishing event tracking for Settings
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("st1", "Settings");
		eventParams.put("st3", "Lobby");
		eventParams.put("n", "SettingsOpened");
		TrackingUtility.sendMap(eventParams);
	}

	private void showBonusPopup(SubscriptionDailychips response) {
		// The play buttons are restyled for an extension pack, or on the first day of a pack, when
		// daysLeft + 1 equals totalDays; for example totalDays 30 with daysLeft 29. activePanel
		// must exist.
		if (response.isExtendPack() || (response.getDaysLeft() + 1) == response.getTotalDays()) {
			activePanel.refreshButtonStyles();
		}

		// Only two of the four combinations open a popup: an extension pack with zero chips opens
		// ExtensionPopup, and a normal pack with chips opens DailyChipsPopup. An extension with
		// chips, or a normal pack with none, shows nothing.
		if (response.isExtendPack() && response.getChips() == 0) {
			BasePopup popup = new ExtensionPopup(uiSkin, response);
			stage.addActor(popup);
			popup.animateIn(BaseScreen.tweenManager);
			popup.show(true, true);
		} else if (!response.isExtendPack() && response.getChips() != 0) {
			BasePopup popup = new DailyChipsPopup(uiSkin, response);
			stage.addActor(popup);
			popup.animateIn(BaseScreen.tweenManager);
			popup.show(true, true);
		}

		// Any pending daily-chips response held in GlobalData is cleared once a response has been
		// handled here, whichever popup (if any) was shown.
		if (GlobalData.getInstance().getPendingDailyChips() != null) {
			GlobalData.getInstance().setPendingDailyChips(null);
		}
	}

	private void showLobbyTooltip() {
		// The share button becomes visible whenever the share-worthy feature is on, but the
		// tooltip beside it only on the first such call, because the swLobbyToolTip flag is set
		// right after the tooltip is shown.
		if (GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isShareWorthy()) {
			extraButton.setVisible(true);
			if (PreferenceStore.getFlag("swLobbyToolTip")) {
				return;
			}
			contentGroup.setVisible(true);
			PreferenceStore.setFlagSameName("swLobbyToolTip", true);
			// Each call creates a new java.util.Timer whose task hides the tooltip 10 000 ms
			// later; the share button's tap handler in createShareButton can hide it sooner.
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					contentGroup.setVisible(false);
				}
			}, 10000);
		}
	}

	private void showSubscriptionPacks(SubscriptionPackListResp response) {
		// An open subscriptions popup is closed and the loading flag raised; the flag is lowered
		// again at the end, once the replacement popup is on screen.
		if (subscriptionsPopup != null) {
			subscriptionsPopup.close();
			GlobalData.getInstance().setLoading(true);
		}

		// The daily-chips payment wall is fetched and stored only while the SDK is ready;
		// otherwise the previously stored wall is left unchanged.
		if (DormeVoGameApi.getInstance().isSdkReady()) {
			PaymentWall pw = DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.dailyChipsKey, false);
			GameState.logDebug("~~~~~~ handleSubscriptionPackList : pw = " + pw);
			DormeVoGameApi.getInstance().setDailyChipsWall(pw);
		}

		List subPackList = response.getSubPackList();
		float y = 0.0F;
		// The popup closes toward the daily-chips button, scrolled into view, or 0 without a panel.
		if (activePanel != null) {
			y = activePanel.scrollToEnd();
		}
		// The last argument is the y the popup closes toward: what scrollToEnd returned, or 0 when
		// there is no play panel.
		subscriptionsPopup = new SubscriptionsPopup(uiSkin, subPackList, response.getUrl(), y);
		stage.addActor(subscriptionsPopup);
		subscriptionsPopup.animateIn(BaseScreen.tweenManager);
		subscriptionsPopup.show(true, false);

		GlobalData.getInstance().setLoading(false);
	}

	private void handleOffer(ShareWorthyLobbyPopUpResponse rsp) {
		// A response with isClick set opens the saved videos, using the lobby avatar image.
		// Otherwise a non-empty share-worthy list shows the lobby tooltip; getShareWorthyLobbyList
		// must not be null on that path, and an empty list does nothing.
		if (rsp.isClick()) {
			ShareManager.getInstance().showSavedVideos(stage, BaseScreen.tweenManager, uiSkin, rsp, avatarImage);
		} else if (!rsp.getShareWorthyLobbyList().isEmpty()) {
			showLobbyTooltip();
		}
	}

	private void showDefaultDeal(TargetDealConfigResponse response, PaymentWall pw, boolean bonusDeal, boolean targeted) {
		// Stored before branching because showContextualDeal, called just below, reads it to
		// decide whether a deal popup may open while the banner is visible.
		bonusDealReady = bonusDeal;

		// Outside test mode the deal opens at once, with the response and wall under the two keys
		// showContextualDeal reads. In test mode the response goes under a key equal to
		// TAG_CONTEXTUAL_DEAL and an SKU-details request is sent instead of opening the popup
		// here.
		if (!GameConfig.isTestMode) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("keyPaymentShopResponse", response);
			map.put("keyPaymentWallAd", pw);
			showContextualDeal(map, targeted);
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("targeteddealgplobby", response);
			map.put("keyPaymentWallAd", pw);

			// A badge message of "0" marks a side deal. A side deal, or any deal while the SDK is
			// not ready, takes its single SKU from the response's product id instead of the
			// payment wall's list.
			boolean isSideDeal = response.getBadgeMessage().equals("0");
			ArrayList<String> itemList = new ArrayList<String>();
			if (DormeVoGameApi.getInstance().isSdkReady() && !isSideDeal) {
				// A targeted deal without a payment wall hides the banner group and returns before
				// any SKU list is stored or requested.
				if (targeted && pw == null) {
					bannerGroup.setVisible(false);
					return;
				}
				itemList = DormeVoGameApi.getInstance().getSkuIdList(pw);
			} else {
				// The product id is turned into a string so it fits the same list type as the
				// wall's SKU ids.
				itemList.add("" + response.getProdId());
			}
			GlobalData.getInstance().setItemList(itemList);

			TeenPattiGame.messageHandler.onEvent("skuDetails", map);
		}
	}

	private void resetTimeout() {
		// Counterpart of refreshGame: hides the play panel's sheens and resets the banner
		// countdown if it is running. dispose calls this, so activePanel and bannerTimer must both
		// exist by then.
		activePanel.hideSheens();

		if (bannerTimer.isRunning()) {
			bannerTimer.reset();
		}
	}

	private void showContextualDeal(Map<String, Object> mPaymentWall, boolean targeted) {
		TargetDealConfigResponse response = (TargetDealConfigResponse) mPaymentWall.get("keyPaymentShopResponse");
		PaymentWall pw = (PaymentWall) mPaymentWall.get("keyPaymentWallAd");
		GlobalData.getInstance().getSkuDataMap();
		// The response is kept in targetDeal even when the condition below decides not to open
		// anything.
		targetDeal = response;

		// Only one deal is shown at a time, unless a bonus deal replaces the banner
		if (!dealGroup.isVisible() && !bannerGroup.isVisible() || bonusDealReady && !dealGroup.isVisible()) {
			// A fresh group replaces the one from createTargetDeal, and the popup receives it
			// together with bannerGroup so it can manage both.
			dealGroup = null;
			dealGroup = new Group();
			contextualDealPopup = new TargetDealPopup(uiSkin, targetDeal, pw, dealGroup, bannerGroup);
			stage.addActor(contextualDealPopup);

			// When the returning bonus popup has already been shown and is still attached with a
			// valid index, the deal popup takes that popup's z-index, putting it at the same place
			// in the stage's child order.
			boolean returningBonusFlag = PreferenceStore.getFlag("RETURNINGBONUSPOPUPSHOWN");
			if (GlobalData.getInstance().getReturningBonusState() != null && returningBonusFlag) {
				if (returningBonusPopup != null && returningBonusPopup.hasParent() && returningBonusPopup.getZIndex() >= 0) {
					if (contextualDealPopup != null) {
						contextualDealPopup.setZIndex(returningBonusPopup.getZIndex());
					}
				}
			}

			// The popup starts paused and reports its callbacks back to this screen.
			contextualDealPopup.setPaused(true);
			contextualDealPopup.setListener(this);

			// backgroundPixmap is set by updateReturningBonusImage. A new Texture is built from it
			// for each deal popup, and the pixmap itself stays alive until dispose.
			if (backgroundPixmap != null) {
				contextualDealPopup.addBannerImage(new TextureRegion(new Texture(backgroundPixmap)));
			}

			contextualDealPopup.show(true, false);

			// Requests SKU details for this deal's one product under the contextualdeallobby key,
			// after storing the list in GlobalData where the request reads it from.
			ArrayList<String> itemList = new ArrayList<String>();
			Map<String, Object> skuDetailsMap = new HashMap<String, Object>();
			itemList.add("" + targetDeal.getProdId());
			GlobalData.getInstance().setItemList(itemList);
			skuDetailsMap.put("contextualdeallobby", null);
			TeenPattiGame.messageHandler.onEvent("skuDetails", skuDetailsMap);

			// The display is reported only with a ready SDK and a wall; the type string separates
			// a targeted deal from a contextual one.
			if (DormeVoGameApi.getInstance().isSdkReady() && pw != null) {
				String type = targeted ? "TargetedDeal" : "ContextualDeal";
				DormeVoGameApi.getInstance().sendPaymentWallDisplayed(pw, type);
			}
		}
	}

	private void showPromoPopup(PromotionalStoreMessage promo) {
		// The wall is looked up only with a ready SDK, and null is passed otherwise. This popup is
		// shown before it is added to the stage.
		PaymentWall paymentWall = DormeVoGameApi.getInstance().isSdkReady()
				? DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.lobbySpecialAltKey, false)
				: null;
		BasePopup popup = new StorePromoPopup(uiSkin, promo, paymentWall);

		popup.show(true, true);
		stage.addActor(popup);
	}

	private void animateBuyChips() {
		// Returns the button to its plain buy-chips look first: sale panel hidden and button text
		// restored. buildSaleButton calls this after sizing the panel and placing it at (3, -5).
		buyChipsPanel.setVisible(false);
		buyChipsButton.setVisible(true);
		buyChipsButton.setText("@###lobby_buy_chips");
		// The y of the origin is (y + height) / 2 rather than y + height / 2. With the panel at
		// (3, -5) and a height of 50, the origin is (3 + width / 2, 22.5).
		buyChipsPanel.setOrigin(buyChipsPanel.getX() + buyChipsPanel.getWidth() / 2.0F,
				(buyChipsPanel.getY() + buyChipsPanel.getHeight()) / 2.0F);

		// A 0.2 s type-3 tween toward (0.2, 0.2) repeats forever with a 5 s delay between runs;
		// its END callback fires after each run and plays the rest of the sale sequence.
		Tween.to(buyChipsPanel, 3, 0.2F).target(0.2F, 0.2F).repeat(-1, 5.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// With the sale animation on, the sale panel replaces the button text, and the
				// hammer is set to scale 0 and its glow to alpha 0 until animateHammer brings them
				// back.
				if (GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null
						&& GlobalData.getInstance().getAbFeatures().isSaleAnimation()) {
					buyChipsPanel.setVisible(true);
					buyChipsButton.setText("");
					if (buyChipsGlow != null) {
						// buyChipsGlow and auctionImage are created together in animateHammer, so
						// checking the glow also guarantees the hammer exists.
						auctionImage.setScale(0.0F, 0.0F);
						buyChipsGlow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
					}
				}

				// A zero-length type-4 tween jumps to 90 and a 0.5 s one goes back to 0. At the
				// same time a 0.5 s type-3 tween goes to (1.5, 1.5); when it completes, a 0.2 s
				// one settles at (1, 1) and its END starts playChipsAnimation.
				Tween rotation = Tween.to(buyChipsPanel, 4, 0.0F);
				Linear easing = TweenEquations.easeNone;
				rotation.ease(easing).target(90.0F).setCallbackTriggers(TweenCallback.ANY).start(BaseScreen.tweenManager);
				Tween.to(buyChipsPanel, 4, 0.5F).ease(easing).target(0.0F).setCallbackTriggers(TweenCallback.ANY).start(BaseScreen.tweenManager);
				Tween.to(buyChipsPanel, 3, 0.5F).target(1.5F, 1.5F).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(buyChipsPanel, 3, 0.2F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								playChipsAnimation(true);
							}
						}).start(BaseScreen.tweenManager);
					}
				}).start(BaseScreen.tweenManager);
			}
		}).start(BaseScreen.tweenManager);
	}

	private void showWelcomePopup() {
		// Kept in storePackagePopup so that the image arriving later under TAG_WELCOME_IMAGE can
		// be added by updateWelcomeImage.
		storePackagePopup = new StorePackagePopup(uiSkin);
		stage.addActor(storePackagePopup);
		storePackagePopup.show(true, true);
		storePackagePopup.animateIn(BaseScreen.tweenManager);
		storePackagePopup.setListener(this);
	}

	private void showStoreWindow(Map<String, Object> mPaymentWall, String shopName) {
		// local is true when the game is not busy, and is passed into the store window's
		// constructor.
		boolean local = !GameState.isBusyNow();
		PaymentShopResponse response = (PaymentShopResponse) mPaymentWall.get("keyPaymentShopResponse");
		PaymentWall pw = (PaymentWall) mPaymentWall.get("keyPaymentWallAd");

		// The previous store window is taken off the stage, so only the newest one is shown and
		// referenced.
		if (storeWindow != null) {
			storeWindow.remove();
		}

		GameState.logDebug("showStoreWindow : psr = " + response);
		GameState.logDebug("showStoreWindow : pwa = " + pw);
		// The window is attached to the stage before initSizes and setStoreData run, then shown
		// and animated in.
		storeWindow = new StoreWindow(uiSkin, GlobalData.getInstance().getPlatformIndex(), shopName, local, true, mPaymentWall);
		stage.addActor(storeWindow);
		storeWindow.initSizes();
		storeWindow.setStoreData(mPaymentWall, shopName);
		storeWindow.show(true, false);
		storeWindow.animateIn(BaseScreen.tweenManager);
		if (DormeVoGameApi.getInstance().isSdkReady() && pw != null) {
			DormeVoGameApi.getInstance().sendPaymentWallDisplayed(pw, "StoreInLobby");
		}

		storeWindow.setListener(this);

		// Store flags are keyed by player id, so each id value has its own pair, for example
		// FAILEDTXTET1_5 and FAILEDDEALPURCHASE_5. The failed-transaction popup needs all three
		// conditions; otherwise the daily popup is shown.
		if (GlobalData.getInstance().isBlocked() && PreferenceStore.getIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getPlayerId()) == 0 && !PreferenceStore.getFlag("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId())) {
			sendSkuDetails();
		} else {
			showDailyPopup(response);
		}

		// The purchase flag is cleared only after the check above has read it, so a set flag skips
		// the failed-deal offer for exactly one store opening.
		if (GlobalData.getInstance().isBlocked() && PreferenceStore.getFlag("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId())) {
			PreferenceStore.setFlagSameName("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId(), false);
		}

		// The tracking below needs the blocked state, a non-null event-processing object and at
		// least one deal.
		if (GlobalData.getInstance().isBlocked() && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0) {
			// Publishing tracking
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("st1", "FailedDeal");
			eventParams.put("st3", "lobby");
			eventParams.put("n", "StoreLoaded");
			List dealList = GlobalData.getInstance().getEventProcessing().getEventProcessingDeals();
			// With FAILEDSECBOOL set for this player the second deal's price is logged, so the
			// list then needs at least two entries; otherwise the first deal's price is used.
			eventParams.put("v", "" + (PreferenceStore.getFlag("FAILEDSECBOOL_" + GlobalData.getInstance().getPlayerId()) ? ((EventProcessingDealInfo) dealList.get(1)).getPrice() : ((EventProcessingDealInfo) dealList.get(0)).getPrice()));
			TrackingUtility.sendMap(eventParams);
		}
	}

	private void updateWelcomeImage(Pixmap pm) {
		if (storePackagePopup != null) {
			// The Texture copies the pixels, so the pixmap is disposed right after, and is
			// disposed as well when no package popup exists to take the image.
			storePackagePopup.addImage(new TextureRegion(new Texture(pm)));
		}
		if (pm != null) {
			pm.dispose();
		}
	}

	private void showLoadingScreen() {
		Image img = new Image(uiSkin.getDrawable("whiteimg"));
		img.setColor(Color.valueOf("3f040c"));

		Group loadingScreen = new Group();
		// A window wider than GameHelper.aspectRatio uses portraitHeight; otherwise the height is
		// zoom + 1. The float result is cut to an int before sizing the backdrop.
		int sh = (int) ((((float) Gdx.graphics.getWidth()) / ((float) Gdx.graphics.getHeight())) > GameHelper.aspectRatio ? GameHelper.portraitHeight
				: (GameHelper.zoom + 1.0F));
		img.setSize(GameHelper.designWidth, sh);
		loadingScreen.addActor(img);

		Image logo = new Image(uiSkin.getDrawable("Logo-_placeholder"));
		logo.setSize(322.74002F, 157.74F);
		logo.setPosition((GameHelper.designWidth / 2) - (logo.getWidth() / 2), GameHelper.designHeight - logo.getHeight() - 40);
		loadingScreen.addActor(logo);

		TextLabel lbl = new TextLabel();
		lbl.setText("@###switch_lobby_loadingtxt");
		lbl.setPosition(GameHelper.designWidth / 2, logo.getY() - 50);
		loadingScreen.addActor(lbl);

		Image loader = new Image(uiSkin.getDrawable("roundloader_white"));
		loader.setSize(87.78001F, 87.78001F);
		loader.setPosition((GameHelper.designWidth / 2) - (loader.getWidth() / 2), lbl.getY() - 110);
		loadingScreen.addActor(loader);

		stage.addActor(loadingScreen);
	}

	private void showChipsPopup() {
		// The scratch card win must be non-null. It is cleared after reading, so each reward shows one
		// claim popup.
		ScratchCardWinningPopUp scratchCardWin = GlobalData.getInstance().getScratchCardWin();
		BasePopup popup = new ClaimSuccessPopup(uiSkin, (long) scratchCardWin.getChipsWon());
		popup.show(true, false);
		stage.addActor(popup);
		popup.animateIn(BaseScreen.tweenManager);
		GlobalData.getInstance().setScratchCardWin(null);
		// Runs after the claim so the scratch card label group reflects the reduced count; see
		// updateRewardPanel.
		updateRewardPanel();
	}

	private void showWheelPopup() {
		// Opens the rate-us popup with this screen as listener; reached from the rate button and
		// from TAG_RATE_US.
		BasePopup popup = new RateUsPopup(uiSkin);
		stage.addActor(popup);
		popup.show(true, true);
		popup.animateIn(BaseScreen.tweenManager);
		popup.setListener(this);
	}

	private void updateReturningBonusImage(Pixmap pm) {
		// The pixmap is kept rather than disposed, because showContextualDeal builds a fresh
		// banner from it for every later deal popup; dispose frees it when the screen goes away.
		backgroundPixmap = pm;

		if (contextualDealPopup != null) {
			contextualDealPopup.addBannerImage(new TextureRegion(new Texture(pm)));
		}
	}

	private void updateOfferPopup() {
		// scratchCardSaleScreen must already have been built by updateScratchCardState when
		// TAG_SC_LAST_SHEEN arrives.
		scratchCardSaleScreen.updateItemStates();
	}

	private void showInfoWindow(DailyReturnBonusPopup msg) {
		// The reward popup opens only while this screen is GlobalData's current screen; otherwise
		// the message is dropped.
		if (GlobalData.getInstance().getCurrentScreen() != this) {
			return;
		}

		dailyRewardPopup = new DailyRewardPopup(uiSkin);
		dailyRewardPopup.showReward(msg);
		dailyRewardPopup.show(true, true);
		stage.addActor(dailyRewardPopup);
		dailyRewardPopup.setListener(this);
	}

	private void showPrizeWindow(TournamentWinner msg) {
		// A message whose prize details have no chip types returns before any popup is made. A
		// null message still creates or reuses the popup but shows no results.
		if (msg != null && msg.getPrizeDetails().getChipTypes() == null) {
			return;
		}

		// An attached popup is reused, so repeated results update one window rather than stacking
		// several.
		if (tournamentFinishPopup == null || !tournamentFinishPopup.hasParent()) {
			tournamentFinishPopup = new TournamentFinishPopup(uiSkin, BaseScreen.tweenManager);
			stage.addActor(tournamentFinishPopup);
			tournamentFinishPopup.animateIn(BaseScreen.tweenManager);
			tournamentFinishPopup.show(true, true);
			tournamentFinishPopup.setListener(this);
		}

		if (msg != null) {
			PrizeDetails prizeDetails = msg.getPrizeDetails();
			ArrayList<PrizeItem> items;
			if (prizeDetails.getChipTypes() != null) {
				items = new ArrayList<PrizeItem>();
				for (int i = 0; i < prizeDetails.getChipTypes().size(); i++) {
					// Chip types and chip values are parallel lists, each index pairing a type
					// with its amount, so the value list must be at least as long as the type
					// list.
					int type = (Integer) prizeDetails.getChipTypes().get(i);
					long value = (Long) prizeDetails.getChipValues().get(i);
					// Server chip types map to the prize item types
					if (type == 4) {
						type = PrizeItem.TYPE_CHIP;
					} else if (type == 1) {
						type = PrizeItem.TYPE_U_CHIP;
					}
					// Prize lines with zero or negative amounts are left out, so the popup can
					// receive an empty list.
					if (value > 0L) {
						items.add(new PrizeItem(type, value));
					}
				}
			} else {
				items = null;
			}

			tournamentFinishPopup.showResults(msg.getRank(), msg.getNoOfPlayers(), items);
		}
	}

	private void openScratchScreen(boolean challenge) {
		// Any open sale screen closes first, then the result appears on scratchScreen, which
		// showScratchCardPurchase must already have created.
		if (scratchCardSaleScreen != null) {
			scratchCardSaleScreen.close();
		}
		scratchScreen.showResult(challenge);
		// Only dismiss does anything: it opens the claim popup, which reads and then clears the
		// stored scratch card win.
		scratchScreen.setListener(new BasePopup.PopupListener() {
			@Override
			public void onOpen() {
			}

			@Override
			public void onClose() {
			}

			@Override
			public void dismiss() {
				showChipsPopup();
			}
		});
	}
    Image promoBanner;
    Image lobbyImage;
    private IconLabel statusLabel;
    private Group headerGroup;
    private Group footerGroup;
    private Pixmap promoPixmap;
    Group hammerGroup;
    Button menuButton;
    Image bannerImage;
    IconLabel titleLabel;
    private Group overlayGroup;
    Image badgeImage;
    Image collectiblesGlow;
    Image iconImage;
    LocalizedButton signInButton;
    BankRollPopup bankRollPopup;
    LocalizedButton leaderboardButton;
    LocalizedButton helpButton;
    private Timeline tweenSequence;
    TextLabel helpBubble;
    private Group bankRollGroup;
    Image glowImage;
    Group bottomGroup;
    /**
     * Always exactly three profileFrame buttons. The loops iterate over the whole array.
     */
    long eventTime;
    private boolean initialized;
    private boolean refreshPending;
    Group hammerOverlay;
    private int avatarIndex;
    private boolean dailyBonusShown;
    Group dealOverlay;
    Group eventOverlay;
    boolean storeOpen;
    private int avatarCount;

    private void sendSkuDetails()
    {
        // In test mode this list must not be null, because its size is read without a check.
        List<EventProcessingDealInfo> skuItems = GlobalData.getInstance().getEventProcessing().getEventProcessingDeals();
        // Outside test mode the stored deals are shown at once by showSkuOffer. In test mode SKU
        // details for every deal are requested under a key equal to TAG_FAILED_TXN_DEAL, and
        // nothing is sent when the list is empty.
        if(!GameConfig.isTestMode)
            showSkuOffer();
        else {
            Map<String, Object> map = new HashMap<String, Object>();
            Object data = null;
            map.put("failedtxndeal", data);
            ArrayList<String> skuDetailsSendReq = new ArrayList<String>();
            for (int i = 0; i < skuItems.size(); i++) {
                skuDetailsSendReq.add(skuItems.get(i).getProdId() + "");
            }
            if (skuItems.size() > 0) {
                GlobalData.getInstance().setItemList(skuDetailsSendReq);
                TeenPattiGame.messageHandler.onEvent("skuDetails", map);
            }
        }
    }

    private void dismissPurchaseResult()
    {
        // Runs on TAG_SC_PLACE_BET; scratchScreen must exist by then.
        scratchScreen.hideHand();
    }

    private void blinkPromoButton()
    {
        // The help button and its bubble both follow GameConfig.isEnabled.
        helpButton.setVisible(GameConfig.isEnabled);
        helpBubble.setVisible(GameConfig.isEnabled);
        // The image is never attached: a 10 s tween on it serves only as a timer that hides the
        // bubble again.
        Image image = new Image();
        if(GameConfig.isEnabled)
        {
            Tween tween = Tween.to(image, 2, 10F);
            tween.setCallbackTriggers(TweenCallback.END);
            tween.setCallback(new TweenCallback() {

                public void onEvent(int type, BaseTween<?> source)
                {
                    helpBubble.setVisible(false);
                }
            });
            tween.start(tweenManager);
        }
    }

    private void showSkuOffer()
    {
        // One failed-deal popup is created on the first call and reused afterwards.
        if(txnFailPopup == null)
            txnFailPopup = new TxnFailPopup(uiSkin, tweenManager);

        // Nothing is shown when the deal list is null or empty.
        if(GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0)
        {
            List<EventProcessingDealInfo> deals = GlobalData.getInstance().getEventProcessing().getEventProcessingDeals();
            // a stored flag selects the second deal instead of the first
            if(!PreferenceStore.getFlag("FAILEDSECBOOL_"+GlobalData.getInstance().getPlayerId()))
            {
                txnFailPopup.show(((EventProcessingDealInfo)deals.get(0)).getProdId(), ((EventProcessingDealInfo)deals.get(0)).getPrice(), ((EventProcessingDealInfo)deals.get(0)).getStrikeAmount(),((EventProcessingDealInfo)deals.get(0)).getChips(),((EventProcessingDealInfo)deals.get(0)).getHeader(),((EventProcessingDealInfo)deals.get(0)).getSpecialOfferTag(),((EventProcessingDealInfo)deals.get(0)).getPopupContent(),((EventProcessingDealInfo)deals.get(0)).getPercentageNumber(),((EventProcessingDealInfo)deals.get(0)).getDealId());
            }
            else {
                txnFailPopup.show(((EventProcessingDealInfo)deals.get(1)).getProdId(), ((EventProcessingDealInfo)deals.get(1)).getPrice(), ((EventProcessingDealInfo)deals.get(1)).getStrikeAmount(),((EventProcessingDealInfo)deals.get(1)).getChips(),((EventProcessingDealInfo)deals.get(1)).getHeader(),((EventProcessingDealInfo)deals.get(1)).getSpecialOfferTag(),((EventProcessingDealInfo)deals.get(1)).getPopupContent(),((EventProcessingDealInfo)deals.get(1)).getPercentageNumber(),((EventProcessingDealInfo)deals.get(1)).getDealId());

            }

            // show and the open animation run before the popup is attached to the stage.
            txnFailPopup.show(true, false);
            txnFailPopup.playOpenAnimation();
            // The failed-deal popup is reused across calls. Re-adding it is harmless, because scene2d
            // detaches an actor from its old parent before adding it again.
            stage.addActor(txnFailPopup);
        }
    }

    /**
     * scratchCardSaleScreen exists only after updateScratchCardState has handled an active sale.
     */
    private void setScratchCount(int i)
    {
        scratchCardSaleScreen.openOddsPopup(i);
    }

    private void showHelpPopup(boolean earnMode,Object group)
    {
        // A new help popup replaces the field on each call; its pages arrive later under the
        // HELPBANNER and EARNBANNER tags, which handleMessage routes to showHowToPlay.
        howToPlayPopup = new HelpPopup(uiSkin,earnMode);
        howToPlayPopup.show(true, false);
        // When a group is given, the popup goes inside it and is marked rewarded, which makes
        // showHowToPlay log v 3 instead of 1 when the last page arrives.
        if(group != null)
        {
            ((Group)group).addActor(howToPlayPopup);
            howToPlayPopup.setRewarded(true);
        }
        else
            stage.addActor(howToPlayPopup);

        howToPlayPopup.animateIn(tweenManager);
        howToPlayPopup.setListener(this);
    }

    private void showDealWindow(VipPlayerDealResponse dealResponse)
    {
        VipHelpPopup vipdealwindow;
        // The VIP help popup is neither kept in a field nor given a listener.
        vipdealwindow = new VipHelpPopup(uiSkin, dealResponse);
        vipdealwindow.show(true, true);
        stage.addActor(vipdealwindow);
        vipdealwindow.animateIn(tweenManager);
    }

    private void updateScratchCardState(ScratchCardStoreResponse storeResponse)
    {

        // isClicked false refreshes the lobby's scratch card button; true opens the sale screen
        // for the response.
        if(!storeResponse.isClicked()) {
            ABFeatures feat = GlobalData.getInstance().getAbFeatures();
            // The button group shows only with the feature on and at least one card; it then
            // replaces the sign-in button, the leaderboard button and the reward labels.
            if (feat != null && GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() && GlobalData.getInstance().getScratchCardData() != null
                    && GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() > 0) {
                dialogGroup.setVisible(true);
                signInButton.setVisible(false);
                leaderboardButton.setVisible(false);
                for (int i = 0; i < avatarButtons.length; i++) {
                    avatarButtons[i].setVisible(false);
                }

                HashMap<String, String> map = new HashMap<String, String>();
                Map<String, String> v = new HashMap<>();
                v.put("n", "SawScratchCardButton");
                v.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(v);
            } else {
                // Without cards the group hides and the previous controls come back: the sign-in
                // button and its labels for an unlinked account, the leaderboard button and
                // layoutBottomButtons for a linked one.
                dialogGroup.setVisible(false);

                if (!GlobalData.getInstance().isFacebookLinked()) {
                    signInButton.setVisible(true);
                    for (int i = 0; i < avatarButtons.length; i++)
                        avatarButtons[i].setVisible(true);
                } else {
                    leaderboardButton.setVisible(true);
                    layoutBottomButtons();
                }
            }
            // Runs for both outcomes above so the label over the gift box matches the current
            // cards.
            updateScratchCard();
        }
        else
        {
            // Any previous sale screen is closed first, so at most one is open, and scratchCardSaleScreen
            // always refers to the visible one.
            if(this.scratchCardSaleScreen != null)
                this.scratchCardSaleScreen.close();

            // Built from the response and kept for setScratchCount, updateOfferPopup and
            // openScratchScreen.
            this.scratchCardSaleScreen = new ScratchCardSaleScreen(uiSkin, uiAtlas, tweenManager,storeResponse);
            this.scratchCardSaleScreen.show(true, true);
            stage.addActor(this.scratchCardSaleScreen);
            this.scratchCardSaleScreen.animateIn(tweenManager);

            // Tracks the sale screen's item ids, winning ids and free item id together with the
            // player's chip stack.
            Map<String, String> v = new HashMap<>();
            v.put("st1", "" + this.scratchCardSaleScreen.getAllItemIds());
            v.put("st2", "" + this.scratchCardSaleScreen.getWinningIds());
            v.put("st3", "" + this.scratchCardSaleScreen.getFreeItemId());
            v.put("n", "SawScratchCardSaleScreen");
            v.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
            TrackingUtility.sendMap(v);
        }
    }

    private void updateRankList(GiftHistoryResponse historyResponse)
    {
        // Each gift becomes one history entry holding expiry, coupon code, chips, status and
        // message, in list order.
        ArrayList<HistoryEntry> items = new ArrayList<HistoryEntry>();
        for(int i=0; i<historyResponse.getGiftHistory().size(); i++){
            GiftHistoryDetails det = (GiftHistoryDetails) historyResponse.getGiftHistory().get(i);
            int collect = det.getStatus();
            String date = det.getExpiry();

            HistoryEntry entry = new HistoryEntry(date, det.getCouponCode(), det.getChips(), collect, det.getMessage());
            items.add(entry);
        }
        HistoryModel model = new HistoryModel(items);

        // The model reaches only a bank roll popup that is attached; otherwise it is discarded.
        if(bankRollPopup != null && bankRollPopup.hasParent())
            bankRollPopup.setContent(model);
    }

    private void showMessageDialog(String message)
    {

        BasePopup basepopup;
        basepopup = new InfoPopup(uiSkin, message);
        stage.addActor(basepopup);
        basepopup.show(true, true);
        basepopup.setListener(this);
    }

    private void showScratchCardPurchase(ScratchCardWinningPopUp winningPopUp)
    {
        // Does nothing without AB features or with scratch cards off, so no scratch screen is
        // made.
        if(GlobalData.getInstance().getAbFeatures() == null || GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() == false)
            return;

        Map<String, String> v;
        if(GlobalData.getInstance().getScratchCardData() != null) {
            // getCardIndex is 1-based: an index of 1 reads list element 0, so it must be between 1
            // and the list size.
            ScratchCardDetail det = (ScratchCardDetail) GlobalData.getInstance().getScratchCardData().getScratchCardDetails().get(GlobalData.getInstance().getCardIndex()-1);

            HashMap<String, String> map = new HashMap<String, String>();
            v = new HashMap<>();
            v.put("st1", det.getSkusid() + "");
            v.put("st2", (det.isNewTag() ? "1" : "0") + "");
            v.put("st3", (det.getExpiryTime() > 0 ? "1" : "0") + "");
            v.put("n", "PurchasedScratchCard");
            v.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
            TrackingUtility.sendMap(v);
        }


        // A new scratch screen replaces any earlier one, and the later scratch tags act on this
        // one.
        scratchScreen = new ScratchScreen(uiSkin, uiAtlas, winningPopUp);
        scratchScreen.show(false, false);
        stage.addActor(scratchScreen);
    }

    private void showInfoDialog(String info)
    {
        BasePopup basepopup = new LoyaltyPopup(uiSkin, BaseScreen.tweenManager, info);
        basepopup.show(true, false);
        stage.addActor(basepopup);
        basepopup.setListener(this);
        basepopup.animateIn(BaseScreen.tweenManager);
    }

    private void showInviteDialog(VipCongratulationMessage congratulation)
    {
        VipPaymentSuccessPopup dialog = new VipPaymentSuccessPopup(uiSkin,null);
        stage.addActor(dialog);
        dialog.showPaymentResult(congratulation);
        dialog.show(true,true);
        dialog.animateIn(tweenManager);
        dialog.setListener(this);

        GameHelper.playSound("button_click");
    }

    private void handleInviteResponse(VerifyCodeResponse resp)
    {
        // Status 2 keeps the code popup open with an error message, status 5 closes it with no
        // popup, and any other status closes it and shows the win popup.
        if(resp.getStatus() == 2)
        {
            if(enterCodePopup != null) {
                enterCodePopup.showMessage("@###invt_frnds_entercodeerr");
            }

        }
        else if(resp.getStatus() == 5)
        {
            if(enterCodePopup != null)
                enterCodePopup.close();
        }
        else{
            if(enterCodePopup != null)
                enterCodePopup.close();
            WinSuccessPopup winPopup;
            winPopup = new WinSuccessPopup(uiSkin, resp);
            winPopup.show(true, true);
            stage.addActor(winPopup);
            winPopup.setListener(this);
        }
    }

    private void updateDailyBonus(InboxDetailsResponse inboxResponse)
    {
        // With friends infra on, this inbox popup is not used at all.
        if(FriendsInfraManager.getInstance().isFriendsInfraEnabled())
            return;
        if(inviteInboxPopup == null)
            inviteInboxPopup = new InviteInboxPopup(uiSkin);
        // The second argument is true when eventTime is above 1000.
        inviteInboxPopup.showFriends(inboxResponse.getInboxDetails(), eventTime>1000L);
        // dailyBonusShown is set by TAG_DAILY_BONUS_NOTIFICATION. While it is set, this opening
        // closes the popup instead and clears the flag, so exactly one inbox opening is skipped.
        if(dailyBonusShown == false) {
            inviteInboxPopup.show(true, true);
            inviteInboxPopup.setListener(this);
            inviteInboxPopup.animateIn(tweenManager);
        }else
        {
            inviteInboxPopup.close();
            dailyBonusShown = false;
        }
        // The popup is reused, so it is added to the stage only when it is not attached already.
        if(!inviteInboxPopup.hasParent())
            stage.addActor(inviteInboxPopup);
    }

    private void showWelcomeDialog()
    {
        BasePopup basepopup = new VideoAdsPopup(uiSkin);
        basepopup.show(true, false);
        basepopup.animateIn(tweenManager);
        stage.addActor(basepopup);
        basepopup.setListener(this);
    }

    private void showRateDialog()
    {
        BasePopup basepopup = new RewardDetailsDialog(uiSkin);
        stage.addActor(basepopup);
        basepopup.animateIn(tweenManager);
        basepopup.show(true, false);
        basepopup.setListener(this);
    }

    private void showPrizeDialog(AdvVideoCompleteResponse resp)
    {
        BasePopup dialog = new VideoAdRewardPopup(uiSkin, resp);
        dialog.show(true, true);
        stage.addActor(dialog);
        dialog.animateIn(tweenManager);
        dialog.setListener(this);
    }

    /**
     * Tracking records how many video ads GlobalData has counted so far.
     */
    private void showVideoAdPopup()
    {
        BasePopup basepopup = new FreeChipsPopup(uiSkin);
        basepopup.show(true, true);
        stage.addActor(basepopup);
        basepopup.animateIn(tweenManager);
        basepopup.setListener(this);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("st1", "VideoAd");
        map.put("st3", "" + GlobalData.getInstance().getVideoAdCount());
        map.put("n", "AdPopUpSeen");
        TrackingUtility.sendMap(map);
    }

    private void showOfferPopup(EarnChipsResponse inviteData,boolean fromLink)
    {
        InviteFriendsPopup3 offerpopup = new InviteFriendsPopup3(uiSkin,  inviteData, lastEventId, fromLink, freeChipsRequested);

        offerpopup.show(true, true);
        stage.addActor(offerpopup);
        offerpopup.setListener(this);
        offerpopup.animateIn(tweenManager);
        // While a deal or event overlay is visible the popup is still built and attached, but left
        // hidden.
        if(dealOverlay != null && dealOverlay.isVisible())
        {
            offerpopup.setVisible(false);
        }
        if(eventOverlay != null && eventOverlay.isVisible())
        {
            offerpopup.setVisible(false);
        }

    }

    private void updateTournament(AllLotteryTicket tickets)
    {
        if(sweepstakesScreen != null)
            sweepstakesScreen.showWinnerPanel(true, tickets);

    }

    private void showInviteScreen(EarnChipsResponse inviteData,boolean fromLink)
    {
        // getAbFeatures must not be null here.
        boolean contactInviteEnabled =  GlobalData.getInstance().getAbFeatures().isContactInviteEnabled();
        // On iOS nothing is shown. Elsewhere the contact-invite feature chooses between the invite
        // popup and the referral popup; both are cached and get fresh invite data each time.
        if(Gdx.app.getType() != Application.ApplicationType.iOS) {
            if (!contactInviteEnabled) {
                if (inviteFriendsPopup == null) {
                    inviteFriendsPopup = new InviteFriendsPopup(uiSkin);
                }
                inviteFriendsPopup.applyInviteData(inviteData, lastEventId, fromLink, freeChipsRequested);
                inviteFriendsPopup.show(true, true);
                stage.addActor(inviteFriendsPopup);
                inviteFriendsPopup.setListener(this);
                inviteFriendsPopup.animateIn(tweenManager);
                if (dealOverlay != null && dealOverlay.isVisible()) {
                    inviteFriendsPopup.setVisible(false);
                }
                if (eventOverlay != null && eventOverlay.isVisible()) {
                    inviteFriendsPopup.setVisible(false);
                }
            } else {

                Map<String, String> map = new HashMap<String, String>();
                map.put("st1", "ABI_InviteScreen");
                map.put("st2", "1");
                map.put("v", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
                TrackingUtility.sendMap(map);

                if (referralInvitePopup == null) {
                    referralInvitePopup = new ReferralInvitePopup(uiSkin);
                }
                referralInvitePopup.applyInviteData(inviteData, lastEventId, fromLink, freeChipsRequested);
                referralInvitePopup.show(true, true);
                stage.addActor(referralInvitePopup);
                referralInvitePopup.setListener(this);
                referralInvitePopup.animateIn(tweenManager);

                if (dealOverlay != null && dealOverlay.isVisible()) {
                    referralInvitePopup.setVisible(false);
                }
                if (eventOverlay != null && eventOverlay.isVisible()) {
                    referralInvitePopup.setVisible(false);
                }
            }

        }

    }

    private void playChipsAnimation(boolean flag)
    {
        // Does nothing for a false flag or before buildSaleButton has created the shine.
        if(!flag || buyChipsShine == null)
            return;
        // The alpha is set to 1 first so the tween has something to lower. Each pass lasts 0.8 s,
        // so with three repeats the COMPLETE callback arrives after about 3.2 s.
        buyChipsShine.setColor(buyChipsShine.getColor().r, buyChipsShine.getColor().g, buyChipsShine.getColor().b, 1.0F);
        // The tween repeats three times. When its event fires, the listener hides the sale glow,
        // swaps the sale panel back for the hammer, restores the buy-chips text and kills the glow tweens.
        Tween tween = Tween.to(buyChipsShine, 5, 0.8F).target(0.0F).repeat(3, 0.0F);
        tween.setCallbackTriggers(TweenCallback.COMPLETE);
        tween.setCallback(new TweenCallback() {

            public void onEvent(int type, BaseTween<?> source)
            {
                buyChipsShine.setVisible(false);
                if(auctionImage != null)
                {
                    buyChipsPanel.setVisible(false);
                    animateHammer(false);
                }
                if(buyChipsButton != null)
                    buyChipsButton.setText("@###lobby_buy_chips");
                BaseScreen.tweenManager.killTarget(buyChipsShine);
            }
        });
        tween.start(tweenManager);
        // The glow becomes visible only when the session enables the buy-chips animation.
        // Otherwise the tween runs on a hidden image.
        if(GlobalData.getInstance() != null)
        {
            ABFeatures feat = GlobalData.getInstance().getAbFeatures();
            if(feat != null && feat.isSaleAnimation())
                buyChipsShine.setVisible(true);
        }
    }

    private void handleTournamentList(EarnChipsResponse inviteData, List friendCount) {
   }

    private void refreshGame() {
        // Counterpart of resetTimeout; runs on TAG_SHEEN_ANIM and needs activePanel.
        activePanel.showSheens();
    }

    private void showInviteCodePopup()
    {
        // Kept in enterCodePopup so handleInviteResponse can show an error in it or close it.
        enterCodePopup = new EnterCodePopup(uiSkin, lastEventId);
        enterCodePopup.show(true, false);
        stage.addActor(enterCodePopup);
        enterCodePopup.setListener(this);

    }

    private void updateRewardPanel()
    {
        // avatarCount is set by updateScratchCard to 3, 1 or 0, and this method also tests for 2.
        // The label group is hidden at 0, or at 2 when the bank roll is off.
        if((avatarCount == 0) || (avatarCount == 2 && !GlobalData.getInstance().isBankRollEnabled()))
        {
            if(bankRollGroup != null)
                bankRollGroup.setVisible(false);
        }
        // After a claim the count becomes 1 when it was 2 with the bank roll off, and 3 in every
        // other case; for example 0 becomes 3, so the free label does not come back on its own.
        if(avatarCount == 2 && !GlobalData.getInstance().isBankRollEnabled())
            avatarCount = 1;
        else
            avatarCount = 3;
    }

    private void showWinnerDialog(FriendsLeaderBoardResponse resp)
    {
        // eventTime is passed to the leaderboard popup.
        BasePopup dialog = new LeaderboardPopup(uiSkin, resp, eventTime);
        dialog.show(true, true);
        stage.addActor(dialog);
        dialog.setListener(this);
        dialog.animateIn(tweenManager);
    }

    private void updateCodeEntry(Map response)
    {
        // With no popup yet, the enter-code step is opened first, so the response always has a
        // popup to go to.
        if(scratchCardPopup == null)
            showEventPopup(ScratchCardPopup.Stage2.ENTER_CODE);
        scratchCardPopup.handleResponse(response);


    }

    private void hideCollectibleNudge()
    {
        // Acts only while the glow has running tweens: its colour is restored to opaque white, its
        // tweens killed and it is hidden.
        if(collectiblesGlow != null && tweenManager != null && tweenManager.containsTarget(collectiblesGlow))
        {
            collectiblesGlow.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            tweenManager.killTarget(collectiblesGlow);
            collectiblesGlow.setVisible(false);
        }
    }

    /**
     * Takes ownership of the pixmap and disposes it in every case, even when there is no chipIcon to
     * receive it. The Texture has already copied the pixels by then, so disposing afterwards does
     * not affect the chipIcon.
     */
    private void setPromoTexture(final Pixmap pixmap)
    {
        // A 0.2 s tween on a throwaway image delays applying the texture to promoBanner until its
        // END callback.
        Image image = new Image();
        Tween tween = Tween.to(image, 2, 0.2F);
        tween.setCallbackTriggers(TweenCallback.END);
        tween.setCallback(new TweenCallback() {

            public void onEvent(int type, BaseTween<?> source)
            {
                if(promoBanner != null)
                    promoBanner.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(pixmap))));
                if(pixmap != null)
                    pixmap.dispose();
            }
        });
        tween.start(tweenManager);
    }

    private void showPaymentDialog(VipPlayerDealResponse resp, String type)
    {
        // An open VIP view is closed first so only one is referenced.
        if(vipStoreView != null)
        {
            vipStoreView.close();
        }
        vipStoreView = new VipStoreView(uiSkin,pendingCount,type);
        stage.addActor(vipStoreView);
        vipStoreView.loadItemWidth();
        vipStoreView.showDeals(resp,type);
        vipStoreView.show(true, false);
        vipStoreView.animateIn(tweenManager);
        vipStoreView.setListener(this);
        // Requests SKU details for the deal's product under the viddealpayment key, after storing
        // the single-entry list in GlobalData.
        List<String> skuIds = new ArrayList<>();
        Map<String, Object> params = new HashMap<String, Object>();
        skuIds.add("" + resp.getProductId());
        GlobalData.getInstance().setItemList(skuIds);
        params.put("viddealpayment", null);
        TeenPattiGame.messageHandler.onEvent("skuDetails", params);
        // This anonymous listener refreshes the play button styles when the view is dismissed.
        vipStoreView.setListener(new BasePopup.PopupListener(){
            @Override
            public void onOpen(){
            }
            @Override
            public void onClose(){
            }
            @Override
            public void dismiss()
            {
                activePanel.refreshButtonStyles();
            }
        });
    }

    private void sendSocketMessage(int eventType)
    {
        // With friends infra on, whatever type was passed is replaced by 7.
        if(FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
            eventType = 7;
        }
        // The request carries lastEventId and is sent through the SENDSOCKETMESSAGE event.
        EarnChipsRequest req = new EarnChipsRequest(-1L, lastEventId, eventType, 1);
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", req);
    }

    private void setTournamentImage(Pixmap pixmap)
    {
        // The banner texture goes to the sweepstakes screen when one is open; the pixmap is
        // disposed in both cases.
        if(sweepstakesScreen != null)
            sweepstakesScreen.addBannerImage(new TextureRegion(new Texture(pixmap)));
        if(pixmap != null)
            pixmap.dispose();

    }

    private void showVipStore(Map resp, String type)
    {
        if(vipStoreView != null)
        {
            vipStoreView.close();
        }
        // The payload map uses the same two keys as the grid store: the shop response and the
        // payment wall.
        VipShopResponse shopResponse = (VipShopResponse) resp.get("keyPaymentShopResponse");
        PaymentWall paymentWall = (PaymentWall) resp.get("keyPaymentWallAd");
        GameState.logDebug("LobbyScreen : vipStoreWindow : vipShopResponse = " + shopResponse);
        vipStoreView = new VipStoreView(uiSkin,GlobalData.getInstance().getPlatformIndex(),type);
        stage.addActor(vipStoreView);
        vipStoreView.loadItemWidth();
        vipStoreView.populateStore(shopResponse,paymentWall,type);
        vipStoreView.show(true, false);
        vipStoreView.animateIn(tweenManager);

        if (DormeVoGameApi.getInstance().isSdkReady() && paymentWall!=null) {
            DormeVoGameApi.getInstance().sendPaymentWallDisplayed(
                    paymentWall, "StoreInLobby");
        }
        vipStoreView.setListener(this);

        HashMap<String, String> map = new HashMap<String, String>();
        HashMap<String, String> v = new HashMap<String, String>();
        v.put("st1", "VIP");
        v.put("st2", "store");
        v.put("st3", GlobalData.getInstance().getVipLevelName());
        v.put("n", "VIPStoreLoaded");
        TrackingUtility.sendMap(v);
     }

    private void sendScratchCardRequest()
    {
         // GlobalData must hold scratch card data and getCardIndex is 1-based, as in
         // showScratchCardPurchase.
         ScratchCardDetail det = (ScratchCardDetail) GlobalData.getInstance().getScratchCardData().getScratchCardDetails().get(GlobalData.getInstance().getCardIndex()-1);
         ScratchCardRequest req = new ScratchCardRequest(-1L, GlobalData.getInstance().getPlayerId(), det.getScratchCardId(),det.getSkusid(),false,1, GlobalData.getInstance().getCardIndex());
         MessageHandler.peekInstance().sendMessage(req);
   }

    private void updateTournamentInfo(LotteryCount lotteryCount)
    {
     if(sweepstakesScreen != null)
         sweepstakesScreen.showReward(lotteryCount.getTicketNumber(), lotteryCount.getLotterCnt());
    }

    private void sendDailyClaim()
    {
        // Runs on a tap of the scratch card button; skipped without AB features or with the
        // feature off.
        if(GlobalData.getInstance().getAbFeatures() == null || GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() == false)
            return;
        ScratchCardStoreRequest req = new ScratchCardStoreRequest(-1L, GlobalData.getInstance().getPlayerId(), true);
        MessageHandler.peekInstance().sendMessage(req);

    }

    private void showClubInvite(LoyaltyIntroPopup introPopup)
    {
        // Does nothing with loyalty off.
        if(!GlobalData.getInstance().isLoyaltyEnabled())
            return;
        // The club id stored under ly_club_id plus the player id is compared with the current one,
        // and the welcome opens only when they differ; this method does not write the stored
        // value.
        int prevClub = PreferenceStore.getIntSameKey("ly_club_id" + GlobalData.getInstance().getPlayerId());
        PlayerLoyaltyPointsDetails info = GlobalData.getInstance().getLoyaltyInfo();
        if((info != null) && (prevClub != info.getClubId()))
        {
            // An attached welcome popup blocks a second one.
            if((loyaltyPopup != null) && (loyaltyPopup.hasParent()))
                return;
            loyaltyPopup = new LoyaltyWelcomePopup(uiSkin, introPopup);
            loyaltyPopup.show(false, false);
            // Added to bottomGroup, one of the groups buildLayout adds last, so it draws above the
            // HUD.
            bottomGroup.addActor(loyaltyPopup);
            loyaltyPopup.setListener(this);
            loyaltyPopup.animateIn(tweenManager);
        }
    }
	/**
	 * Daily bonus countdown built in buildLayout. TAG_PLAYER_DETAILS starts it with the time left,
	 * onFinish switches the bonus button to its collect state, and resume adds the paused time.
	 */
	CountdownTimer bonusCollector;
	/**
	 * Target deal countdown built in createTargetDeal. render hides the banner once it has
	 * stopped, and refreshTimerState restarts it.
	 */
	CountdownTimer bannerTimer;
	Image bottomBar;
	private HelpPopup howToPlayPopup;
	Button rateButton;
	Button secondaryInfoButton;
	LocalizedButton freeChipsButton;
	private Group clubPanel;

	QuizScreen quizScreen;
	Image profileFrame;
	QuizConfirmPopup quizConfirmPopup;
	Image chipIcon;
	QuizResultPopup quizResultPopup;
	Image uChipIcon;
	Image background3;

	LocalizedButton levelBar;
	Image upIcon;
	Image inviteImage;
	Image hammerIcon;
	Image dealIconA;
	Group auctionGroup;
	Image gemImage;
	Image blankImage;
	LocalizedButton inviteButton;
	LocalizedButton chipsButton;

	LocalizedButton auctionBar;
	Image hintImage;
	TextLabel bonusButton;
	TextLabel errorLabel;
	EditProfileDialog avatarPanel;
	Image profileImage;
	AnimatedImage bonusShine;
	private boolean cyroLiaShown;
	private boolean giftShown;
	private SweepstakesScreen sweepstakesScreen;
	AdhocMessagePopup adhocMessagePopup;

	private void buildProfileHud() {
		// Compact profile layout, used when the avatar feature is on together with challenges or
		// friends infra.
		playerInfoBackground.setDrawable(uiSkin.getDrawable("ch_profile_base"));
		playerInfoBackground.setSize(274.56f, 97.020004f);
		playerInfoBackground.setPosition(0, GameHelper.designHeight
				- playerInfoBackground.getHeight());
		// Replaces the y set just above, so the panel's top edge sits at GameHelper.zoom.
		playerInfoBackground.setY(GameHelper.zoom - playerInfoBackground.getHeight());

		profileFrame.setDrawable(uiSkin.getDrawable("ch_profile_player"));

		profileFrame.setSize(69.96f, 69.96f);
		profileFrame.setPosition(
				playerInfoBackground.getX() + 10,
				playerInfoBackground.getY() + playerInfoBackground.getHeight() / 2
						- profileFrame.getHeight() / 2 + 5);

		profileImage.setSize(profileFrame.getWidth() * 0.8f, profileFrame.getHeight() * 0.8f);
		profileImage.setPosition(profileFrame.getX() + 7, profileFrame.getY() + 7);

		vipBadge.setDrawable(uiSkin.getDrawable("ch_profile_vip-tag"));
		vipBadge.setSize(33.66f, 37.620003f);
		vipBadge.setPosition(
				profileFrame.getX() + profileFrame.getWidth() - vipBadge.getWidth() / 2
						- 5, profileFrame.getY() + profileFrame.getHeight() - 32);

		nameLabel.setPosition(profileFrame.getX() + profileFrame.getWidth() + 13,
				vipBadge.getY() + 12);

		chipIcon.setSize(23.1f, 24.42f);
		chipIcon.setPosition(profileFrame.getX() + profileFrame.getWidth() + 5, profileFrame.getY());

		hammerIcon.setPosition(profileFrame.getX() + profileFrame.getWidth() + 110,
				chipIcon.getY() - 1);
		hammerIcon.setSize(23.1f, 27.720001f);
		gemImage = new Image(uiSkin.getDrawable("ch_profile_timer_back"));
		gemImage.setSize(124.08f, 5.28f);
		gemImage.setPosition(chipIcon.getX() + chipIcon.getWidth() - 12,
				chipIcon.getY() + chipIcon.getHeight() + 4);
		// Club 6 gets no progress bar: neither the back nor the front bar is added, and its club
		// icon further down uses a smaller size.
		if (GlobalData.getInstance().getLoyaltyInfo().getClubId() != 6)
			clubPanel.addActor(gemImage);

		hintImage = new Image(uiSkin.getDrawable("ch_profile_timer_front"));

		hintImage.setSize(124.08f, 5.28f);
		// The front bar starts at scale 0; setCounterValue sets its width scale to statusPoints /
		// maxStatusPoints.
		hintImage.setScale(0f);
		if (GlobalData.getInstance().getLoyaltyInfo().getClubId() != 6)
			clubPanel.addActor(hintImage);
		hintImage.setPosition(gemImage.getX(), gemImage.getY());

		auctionBar = GameHelper
				.createCustomButton("ch_profile_info", "ch_profile_info",
						uiSkin);
		auctionBar.setSize(26.400002f, 26.400002f);

		auctionBar.setPosition(gemImage.getX() + gemImage.getWidth() + 7,
				gemImage.getY() - 5);
		// BTN_LOYALTY is the name onButtonClicked handles by sending a loyalty benefit request.
		auctionBar.setName("BTN_LOYALTY");
		auctionBar.addListener(clickListener);

		clubPanel.addActor(auctionBar);

		// The drawable name ends with the club id, as does the text key of the label below.
		dealIconA = new Image(uiSkin.getDrawable("ly_lvl"
				+ GlobalData.getInstance().getLoyaltyInfo().getClubId()));
		if (GlobalData.getInstance().getLoyaltyInfo().getClubId() == 6)
			dealIconA.setSize(36.0f, 25.920002f);
		else
			dealIconA.setSize(36.899998f, 36.899998f);

		dealIconA.setScale(0.55f);
		dealIconA.setPosition(gemImage.getX(), gemImage.getY() + 6);
		clubPanel.addActor(dealIconA);
		errorLabel = new TextLabel();
		errorLabel.setText("@###ch_ly_txt_lvlpurple"
				+ GlobalData.getInstance().getLoyaltyInfo().getClubId()
		);
		errorLabel.setPosition(dealIconA.getX() + dealIconA.getWidth()
				+ errorLabel.getDrawWidth() / 2 - 30, dealIconA.getY() + 6);
		clubPanel.addActor(errorLabel);

		// With friends infra on, an invisible tap area covering two thirds of the panel's width
		// plus 20 sends an accept-invite request.
		if (GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
			Image tapArea = new Image();
			tapArea.setSize(
					playerInfoBackground.getWidth() - playerInfoBackground.getWidth() / 3 + 20,
					playerInfoBackground.getHeight()
			);
			tapArea.setPosition(playerInfoBackground.getX(), playerInfoBackground.getY());
			clubPanel.addActor(tapArea);
			tapArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound("button_click");
					// A tap from any pointer after the first is ignored.
					if (event.getPointer() > 0)
						return;

					FriendsInfraManager.getInstance().sendAcceptInviteRequest(
							0L, -1L);
				}
			});
		}
	}

	private void resetLoyaltyButtons() {
		hasNews = false;
		// Clears the news flag, sets the session count to 1, and shows the primary info button in place of
		// the secondary one.
		GlobalData.getInstance().getAvatarList().setSessionCount(1);
		if (rateButton != null) {
			rateButton.setVisible(true);
			rateButton.setTouchable(Touchable.enabled);
		}
		if (secondaryInfoButton != null) {
			secondaryInfoButton.setVisible(false);
			secondaryInfoButton.setTouchable(Touchable.disabled);
			// On iOS the rate button moves to the slot left of settings, one inbox-button width
			// plus a gap of designWidth / 80 away.
			if (Gdx.app.getType() == Application.ApplicationType.iOS) {
				rateButton.setPosition(settingsButton.getX() - GameHelper.designWidth / 80 - inboxButton.getWidth(), settingsButton.getY());
			}
		}
	}

	private void updateTicketWidget() {

		// Only local-only sessions get the ticket widget.
		if (!GlobalData.getInstance().isLocalOnly()) {
			return;
		}

		// Created once, centred on the chip icon; every call refreshes it.
		if (loyaltyWidget == null) {

			Vector2 chipCentre = new Vector2();
			chipCentre.x = chipIcon.getX() + chipIcon.getWidth() / 2;
			chipCentre.y = chipIcon.getY() + chipIcon.getHeight()/2;
			loyaltyWidget = new LoyaltyGameWidget(uiAtlas, chipCentre);

			clubPanel.addActor(loyaltyWidget);
		}
		loyaltyWidget.refresh();
	}

	private void addBackdrop() {
		// GlobalData must hold a background pixmap.
		Texture texture = new Texture(GlobalData.getInstance().getBackgroundPixmap());
		TextureRegion region = new TextureRegion(texture);

		float ratio = Gdx.graphics.getWidth() / (Gdx.graphics.getHeight() * 1.0f);
		// Same height rule as the loading screen; on wider screens the image is also centred
		// vertically.
		int cutHeight = (int) (!(ratio > GameHelper.aspectRatio) ? GameHelper.zoom + 1 : GameHelper.portraitHeight);

		Image backdrop = new Image(region);
		backdrop.setSize(GameHelper.designWidth, cutHeight);
		if (ratio > GameHelper.aspectRatio) {
			backdrop.setPosition(0, (GameHelper.designHeight - cutHeight) / 2);
		}
		// Added after the other actors, so it draws above them; touch is disabled so taps still
		// reach the controls underneath.
		backdrop.setTouchable(Touchable.disabled);
		stage.addActor(backdrop);

	}

	private void forwardReward(PaymentShopResponse playerData) {
		// bankRollPopup must exist whenever playerData is not null; showBankRollPopup creates it
		// before calling here.
		if (playerData == null || GlobalData.getInstance() == null
				|| GlobalData.getInstance().getAbFeatures() == null)
			return;

		if (!GlobalData.getInstance().getAbFeatures().isBankChipsDisable())
			bankRollPopup.setData(playerData);
	}

	private void showScratchCard(LotteryPopup popup) {

		// A new sweepstakes screen each time; the lucky-draw ticket, offer and count tags update
		// it afterwards.
		sweepstakesScreen = new SweepstakesScreen(uiSkin, GlobalData.getInstance().getPlatformIndex());
		sweepstakesScreen.setDraw(popup, lastEventId);
		sweepstakesScreen.show(true, false);
		stage.addActor(sweepstakesScreen);
		sweepstakesScreen.animateIn(tweenManager);
		sweepstakesScreen.setListener(this);
	}

	private void showHowToPlay(Pixmap pixmap, boolean fullAnimation) {
		// Each page pixmap becomes a page of the current help popup, if there is one.
		if (howToPlayPopup != null) {
			howToPlayPopup.addPage(new TextureRegion(new Texture(pixmap)), fullAnimation);
		}
		// fullAnimation marks the last page, which sends one tracking map: how-to-earn with v 3
		// when the popup was opened inside a group and 1 otherwise, or how-to-play with v 1.
		if (fullAnimation && howToPlayPopup != null) {
			if (howToPlayPopup.getEarnMode()) {
				Map<String, String> valueMap = new HashMap<String, String>();
				valueMap.put("st1", "HowToEarn");
				valueMap.put("n", "SawH2EPopup");

				if (howToPlayPopup.getRewarded()) {
					valueMap.put("v", "3");
				} else {
					valueMap.put("v", "1");
				}

				TrackingUtility.sendMap(valueMap);
			} else {
				Map<String, String> valueMap = new HashMap<String, String>();
				valueMap.put("st1", "HowToPlay");
				valueMap.put("n", "SawH2PPopup");
				valueMap.put("v", "1");
				TrackingUtility.sendMap(valueMap);
			}
		}
		// The pixmap is disposed once its Texture has been made.
		if (pixmap != null)
			pixmap.dispose();
	}

	private void layoutButtons() {
		// The bottom bar is split into four equal slots, bonus, chips, invite and sign-in, each
		// button centred in its slot. With a 1280 bar, factor is 320; 130-wide buttons land at 95,
		// 415 and 735, and a 118-wide sign-in button at 1061.
		float factor = bottomBar.getWidth() / 4f;

		float chips = factor * 3 + (factor - signInButton.getWidth()) / 2;
		float bonus = (factor - bonusButton.getWidth()) / 2;
		float chip = (factor - chipsGroup.getWidth()) / 2 + factor;
		float invite = factor * 2 + (factor - inviteButton.getWidth()) / 2;

		// A visible sign-in button hides the leaderboard and free chips buttons.
		if (signInButton.isVisible()) {
			leaderboardButton.setVisible(false);
			freeChipsButton.setVisible(false);
		} else {
			// && binds tighter than ||: the free chips button shows for a linked account with
			// scratch cards off, or when scratch card data exists with no cards, and only while
			// GameState.isMusicOn is true.
			if (GlobalData.getInstance().isFacebookLinked() && !GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() || GlobalData.getInstance().getScratchCardData() != null && GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() <= 0) {
				leaderboardButton.setVisible(false);
				if (GameState.isMusicOn()) freeChipsButton.setVisible(true);
				bottomBar.getWidth();
			}
		}

		// With GameConfig.isEnabled off the buttons sit in their slots. With it on, the chips
		// group moves 15 left, invite 20 right, and the help button and bubble are placed right of
		// the chips group.
		if (!GameConfig.isEnabled) {

			bonusButton.setPosition(bonus,
					bottomBar.getHeight() / 3 - bonusButton.getHeight() / 3);
			chipsGroup.setPosition(chip, bottomBar.getHeight() / 3
					- chipsGroup.getHeight() / 3);
			inviteButton.setPosition(invite, bottomBar.getHeight() / 3
					- inviteButton.getHeight() / 3);

			signInButton.setPosition(chips, bottomBar.getHeight() / 3
					- signInButton.getHeight() / 3);

		} else {

			bonusButton.setPosition(bonus,
					bottomBar.getHeight() / 3 - bonusButton.getHeight() / 3);
			chipsGroup.setPosition(
					chip - 15,
					bottomBar.getHeight() / 3 - chipsGroup.getHeight() / 3);
			inviteButton.setPosition(invite + 20, bottomBar.getHeight() / 3
					- inviteButton.getHeight() / 3);

			signInButton.setPosition(chips, bottomBar.getHeight() / 3
					- signInButton.getHeight() / 3);

			helpButton.setPosition(
					chip + chipsGroup.getWidth() + helpButton.getWidth() / 2
							- 20,
					bottomBar.getHeight() / 3 - chipsGroup.getHeight() / 3
							- 7);
			helpBubble.setPosition(
					helpButton.getX() + helpButton.getWidth() / 2
							- helpBubble.getWidth() / 2 - 13 + 17,
					helpButton.getY() + helpButton.getHeight() / 2 + 5);
		}
		if (helpVisible
				&& (!GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() || GlobalData
				.getInstance().getScratchCardData() != null && GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() <= 0))
			animateBuyChips();
		layoutBonusLabels();

		// Small offsets pull the outer reward labels toward the centre.
		avatarButtons[0].setOffset(18, -3);
		avatarButtons[2].setOffset(-18, -3);
		avatarButtons[1].setOffset(0, -3);

		// The shine is centred on the bonus button, and the countdown placed a little left of its
		// middle and above its bottom.
		bonusShine.setPosition(bonusButton.getX() + bonusButton.getWidth()
				/ 2 - bonusShine.getWidth() / 2, bonusButton.getY()
				+ bonusButton.getHeight() / 2 - bonusShine.getHeight() / 2);
		bonusCollector.setPosition(bonusButton.getX()
				+ bonusButton.getWidth() / 2 - bonusButton.getWidth() / 8.5f,
				bonusButton.getY() + bonusButton.getHeight() / 7);
	}

	private void showInfoPopup(LimitFbDetails details) {

		NfbLoginPopup popup = new NfbLoginPopup(uiSkin);
		popup.showInfo(details);
		stage.addActor(popup);
		popup.show(false, false);
	}

	private void buildLoyaltyProfile() {
		// Needs a loyalty profile; buildLayout calls this when the avatar feature is on without
		// challenges or friends infra and lottery data exists.
		if (!GlobalData.getInstance().hasLoyaltyProfile())
			return;

		playerInfoBackground.setDrawable(uiSkin
				.getDrawable("loyalty_HUD_player_profile_bg"));
		// Taller than the compact panel; the next setY again puts its top edge at GameHelper.zoom.
		playerInfoBackground.setSize(267.30002f, 163.68001f);
		playerInfoBackground.setPosition(0, GameHelper.designHeight
				- playerInfoBackground.getHeight());
		playerInfoBackground.setY(GameHelper.zoom - playerInfoBackground.getHeight());

		levelBar = GameHelper.createCustomButton("loyalty_profile",
				"loyalty_profile_sel", uiSkin);
		levelBar.setText("@###ly_txt_lvlpurple"
				+ GlobalData.getInstance().getLoyaltyInfo().getClubId());
		levelBar.setName("BTN_LOYALTY");
		levelBar.setOffset(3, 8);
		levelBar.setSize(148.5f, 42.24f);

		// The level bar, chip icon and hammer icon are stacked from the panel's y: the bar at y +
		// 90, the chip below the bar and the hammer below the chip.
		levelBar.setPosition(95.700005f, playerInfoBackground.getY() + 90);
		levelBar.addListener(clickListener);

		chipIcon.setPosition(95.700005f, levelBar.getY() - levelBar.getHeight() + 10);
		hammerIcon
				.setPosition(
						hammerIcon.getWidth() + 93.30751f - 40,
						chipIcon.getY() - chipIcon.getHeight() - 15);
		clubPanel.addActor(levelBar);

		inviteImage = new Image(uiSkin.getDrawable("ly_lvl"
				+ GlobalData.getInstance().getLoyaltyInfo().getClubId()));
		if (GlobalData.getInstance().getLoyaltyInfo().getClubId() == 6)
			inviteImage.setSize(36.0f, 25.920002f);
		else
			inviteImage.setSize(36.899998f, 36.899998f);
		inviteImage.setPosition(
				levelBar.getX( ) + 4,
				levelBar.getY() + levelBar.getHeight()
						/ 2 - inviteImage.getHeight() / 2);
		clubPanel.addActor(inviteImage);
		inviteImage.setTouchable(Touchable.disabled);

		Label.LabelStyle labelStyle = new Label.LabelStyle(ChipStore.font15.getFont(),
				Color.WHITE);
		String coin;
		String max;

		// Points above 10000 use the compact format and smaller ones the India-locale amount
		// format; 12500 is compacted, 9000 is not. The maximum follows the same rule.
		if (GlobalData.getInstance().getLoyaltyInfo().getStatusPoints() > 10000) {
			coin = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getStatusPoints(),2,4);
		}
		else
			coin = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getStatusPoints(),GameState.getIndiaLocale());

		if (GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints() > 10000) {
			max = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints(),2,4);
		}
		else
			max = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints(),GameState.getIndiaLocale());
		auctionGroup = new Group();

		// When the maximum formats to "-1", only the points are shown, without the slash.
		if (max.equals("-1"))
			coinLabel = new Label(coin, labelStyle);
		else
			coinLabel = new Label(coin + " / " + max, labelStyle);
		coinLabel.setName("loyalty_points");
		coinLabel.pack();
		auctionGroup.setSize(coinLabel.getWidth(), coinLabel.getHeight());
		auctionGroup.setOrigin(auctionGroup.getWidth() / 2,
				auctionGroup.getHeight() / 2);
		// The label group is scaled to 0.6 about its centre and then centred over the level bar.
		auctionGroup.setScale(0.6f, 0.6f);
		auctionGroup.setPosition(
				levelBar.getX( ) + (levelBar.getWidth()-coinLabel.getWidth()) / 2 + 3,
				levelBar.getY());
		clubPanel.addActor(auctionGroup);
		auctionGroup.addActor(coinLabel);
		auctionGroup.setTouchable(Touchable.disabled);

	}

	private void showPermission(String value) {
		// The permission window is requested through the message handler with the permission name.
		TeenPattiGame.messageHandler.onEvent("showpermissionwindow", value);
	}

	/**
	 * Update scratch cards to appear as needed
	 */
	private void updateScratchCard() {

		// Without scratch card data nothing changes.
		if (GlobalData.getInstance().getScratchCardData() != null) {

			boolean isFree = false;
			boolean gotNew = false;
			// One pass records whether any card carries the new tag and whether any card costs
			// nothing (price 0 or less).
			for (int i = 0; i < GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size(); ++i) {
				ScratchCardDetail card = (ScratchCardDetail) GlobalData.getInstance().getScratchCardData().getScratchCardDetails().get(i);

				if (card.isNewTag())
					gotNew = true;

				if (card.getPrice() <= 0)
					isFree = true;
			}

			// 3 means no label. A new card outranks a free one: one new paid card plus one free
			// card gives 1, while free cards alone give 0 and set the free-card flag in
			// GlobalData.
			avatarCount = 3;

			if (gotNew) {
				avatarCount = 1;
			} else if (isFree) {
				avatarCount = 0;
				GlobalData.getInstance().setFreeScratchCard(true);
			} else if (isFree && gotNew) {
				avatarCount = 2;
				GlobalData.getInstance().setFreeScratchCard(true);
			}

			new HashMap<String, String>();
			Map<String, String> valueMap = new HashMap<String, String>();
			valueMap.put("st3", avatarCount + "");
			valueMap.put("n", "SawScratchCardAnimation");
			valueMap.put("v",
					GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
			TrackingUtility.sendMap(valueMap);

			// A label is built for any count other than 3, except that 0 needs GlobalData to
			// report a refresh.
			if (avatarCount != 3 && (avatarCount != 0 || GlobalData.getInstance().isRefreshed())) {
				String text = "";

				// Free counts get the free text and count 1 gets the new text.
				if (avatarCount == 0 && GlobalData.getInstance().isRefreshed())
					text = "SC_lobby_btn_free";
				else if ((avatarCount == 2 && GlobalData.getInstance().isRefreshed()) || avatarCount == 0)
					text = "SC_lobby_btn_free";
				else if (avatarCount == 1)
					text = "SC_lobby_btn_new";

				// A new label group is built each time; bankRollGroup holds the latest one, which
				// updateRewardPanel may hide.
				bankRollGroup = new Group();
				bankRollGroup.setTouchable(Touchable.disabled);
				TextLabel label = new TextLabel();
				label.setText("@###" + text);
				label.setTouchable(Touchable.disabled);
				bankRollGroup.addActor(label);

				bankRollGroup.setSize(
						label.getWidth(),
						label.getHeight()
				);

				bankRollGroup.setOrigin(bankRollGroup.getWidth() / 2, bankRollGroup.getHeight() / 2);
				// Placed over the gift box image that createScratchCardButton named giftBox, so
				// dialogGroup and that image must exist.
				Image gift = ((Image) dialogGroup.findActor("giftBox"));
				bankRollGroup.setPosition(gift.getX() + gift.getWidth() / 2 - bankRollGroup.getWidth() * 0.6f, gift.getY() + gift.getHeight() / 2 - bankRollGroup.getHeight() * 0.8f);

				// A zero-length type-3 tween sets (0.7, 0.7), then a 0.5 s one yoyos toward (1, 1)
				// forever.
				Tween.to(bankRollGroup, 3, 0.0f).target(0.7f, 0.7f)
						.start(tweenManager);

				Tween.to(bankRollGroup, 3, 0.5f).target(1.0f, 1.0f).repeatYoyo(-1, 0.0f)
						.start(tweenManager);
				dialogGroup.addActor(bankRollGroup);
			}
		}
	}

	private void refreshLoyaltyProfile() {
		// Needs the loyalty feature, and updates only the widgets buildLoyaltyProfile has created.
		if (!GlobalData.getInstance().getAbFeatures().isLoyaltyEnable())
			return;
		playerInfoBackground.setY(GameHelper.zoom - playerInfoBackground.getHeight());

		// The level text key and the club icon follow the new club id.
		if (levelBar != null)
			levelBar.setText("@###ly_txt_lvlpurple"
					+ GlobalData.getInstance().getLoyaltyInfo().getClubId());

		// The icon branch also reads levelBar's position, so both come from buildLoyaltyProfile.
		if (inviteImage != null) {
			inviteImage.setDrawable(uiSkin.getDrawable("ly_lvl"
					+ GlobalData.getInstance().getLoyaltyInfo().getClubId()));
			if (GlobalData.getInstance().getLoyaltyInfo().getClubId() == 6)
				inviteImage.setSize(36.0f, 25.920002f);
			else
				inviteImage.setSize(36.899998f, 36.899998f);

			inviteImage.setPosition(
					levelBar.getX() + 4,
					levelBar.getY() + levelBar.getHeight()
							/ 2 - inviteImage.getHeight() / 2);
		}

		// Uses the same formatting rules as buildLoyaltyProfile; the group is resized and
		// re-centred over the bar after the text changes width.
		if (coinLabel != null) {
			String coin;
			String max;

			if (GlobalData.getInstance().getLoyaltyInfo().getStatusPoints() > 10000) {
				coin = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getStatusPoints(),2,4);
			}
			else
				coin = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getStatusPoints(),GameState.getIndiaLocale());

			if (GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints() > 10000) {
				max = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints(),2,4);
			}
			else
				max = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints(),GameState.getIndiaLocale());
			if (max.equals("-1"))
				coinLabel.setText(coin);
			else
				coinLabel.setText(coin + " / " + max);
			coinLabel.pack();
			auctionGroup.setSize(coinLabel.getWidth(), coinLabel.getHeight());
			auctionGroup.setOrigin(auctionGroup.getWidth() / 2,
					auctionGroup.getHeight() / 2);
			auctionGroup.setScale(0.6f, 0.6f);
			auctionGroup.setPosition(
					levelBar.getX() + (levelBar.getWidth()-coinLabel.getWidth()) / 2 + 3,
					levelBar.getY());
		}
	}

	private void updateBanner(Pixmap fullDrawable) {
		// The pixmap is disposed once the Texture has been built, even when there is no
		// adhocMessagePopup to receive it.
		if (adhocMessagePopup != null) adhocMessagePopup.setContentImage(new TextureRegion(new Texture(fullDrawable)));
		if (fullDrawable != null)
			fullDrawable.dispose();
	}

	private void buildSaleButton() {
		// Builds the sale look: a red button and a glow that animateBuyChips and
		// playChipsAnimation swap in over the buy-chips button.
		chipsButton = GameHelper.createCustomButton("redbutton",
				"redbutton_sel", uiSkin);
		chipsButton.setText("@###lobby_sale");
		buyChipsShine = new Image(uiSkin.getDrawable("lobby_sale_glow"));

		buyChipsPanel = new Group();

		buyChipsPanel.addActor(chipsButton);
		// The panel and the glow ignore touch so taps reach the buy-chips button beneath.
		buyChipsPanel.setTouchable(Touchable.disabled);
		buyChipsShine.setTouchable(Touchable.disabled);
		chipsGroup.addActor(buyChipsPanel);
		chipsGroup.addActor(buyChipsShine);
		buyChipsShine.setVisible(false);
		// The red button is fitted to a width of 130, keeping the chips group's aspect ratio.
		Vector2 dim = GameHelper.computeAspectVector(chipsGroup.getWidth(),
				chipsGroup.getHeight(), 130, true);
		chipsButton.setSize(dim.x, dim.y);
		chipsButton.setOffset(0, 3);

		buyChipsShine.setPosition(-3, -2);
		buyChipsShine.setSize(137.9f, 54.6f);
		// The chips group is narrowed to the sale button's width.
		chipsGroup.setSize(chipsButton.getWidth(), chipsGroup.getHeight());
		buyChipsPanel.setSize(chipsButton.getWidth(), chipsButton.getHeight());
		buyChipsPanel.setPosition(3, -5);
		// Starts the repeating sale cycle once everything is sized and placed.
		this.animateBuyChips();

	}
    private CountingLabel chipCounter;
    private CountingLabel forceTokensLabel;
    IconLabel timerLabel;
    private LocalizedButton targetDealButton;
    Button inboxCountButton;
    Button collectibleButton;
    Image avatarOverlay;
    LocalizedButton descriptionLabel;
    LocalizedButton shopButton;
    LocalizedButton offersButton;
    Image extraAvatarImage;
    AnimatedImage currentDialog;
    AnimatedImage challengeButtonActor;
    private CountingLabel uPointsLabel;
    private CountingLabel chipCounter3;
    private boolean fbLoggedIn;
    private int lobbyState;
    private long forceBonusValue;

    private void updateForceBonus(String value, boolean animate) {
        // A null or empty value counts as "0"; any other non-numeric text makes parseLong throw.
        if (value == null || value.isEmpty()) {
            value = "0";
        }
        // x position grows with the number of digits and their group separators
        int labelX = (int) (125 + (value.length() + (value.length() - 2) / 2) * 4.5F);
        // For "12345", (5 - 2) / 2 is 1 in integer division, so labelX is 125 + 6 × 4.5 = 152, and
        // 156 after the 4 added in the non-compact branch.
        long newValue = Long.parseLong(value);
        // In the compact profile the counter is anchored beside the hammer icon; otherwise it uses
        // labelX + 4 and the icon's middle.
        if (GlobalData.getInstance().getAbFeatures().isAvatarEnable()
                && (GlobalData.getInstance().getAbFeatures().isChallengeEnable() || FriendsInfraManager.getInstance().isFriendsInfraEnabled())) {
            forceTokensLabel.setAnchor(hammerIcon.getX() + 45.0F, hammerIcon.getY() + 16.0F);
        } else {
            labelX += 4;
            forceTokensLabel.setAnchor(labelX, hammerIcon.getY() + hammerIcon.getHeight() * 0.5F + 5.0F);
        }
        // The label counts from the last shown value to the new one.
        forceTokensLabel.setRange(forceBonusValue, newValue);
        forceTokensLabel.setAnimated(false);
        forceTokensLabel.updateText(newValue, true, false);
        forceTokensLabel.setAlignment(Align.left);
        Map<String, String> params = new HashMap<>();
        params.put("st1", "ForceTokens");
        params.put("st3", "" + forceBonusValue);
        params.put("n", "ForceBonus");
        params.put("v", "" + newValue);
        TrackingUtility.sendMap(params);
        // Updated after tracking, so st3 carries the previous value and v the new one.
        forceBonusValue = newValue;
    }

    private void showMelviRenPopup(NLBootResponse response) {
        // A new popup is built only when none is showing; a popup already showing instead has its
        // boot row cleared.
        if (melviRenPopup == null || !melviRenPopup.isShowing()) {
            melviRenPopup = new MelviRenPopup(uiSkin, response);
            stage.addActor(melviRenPopup);
            melviRenPopup.show(true, true);
            melviRenPopup.callback = tweenManager;
            melviRenPopup.setListener(this);
        }
        if (melviRenPopup.isShowing()) {
            melviRenPopup.clearBootRow();
        }
        // melviRenPopup is non-null from here on because the first block creates it whenever it
        // was missing.
        GlobalData.getInstance().setBootResponse(response);
        // The response is stored in GlobalData before the popup displays it.
        melviRenPopup.show(response);
        Map<String, String> params = new HashMap<>();
        params.put("st1", "NoLimit");
        params.put("n", "BootPopUpShown");
        params.put("st3", "0");
        TrackingUtility.sendMap(params);
    }

    private void setupLobbyButtons() {
        // Built once. Two zero-length tweens repeat every 5 s: the first shows and starts the
        // animation, the second, 0.55 s behind it, hides it, so the animation is visible for 0.55
        // s each cycle.
        if (currentDialog == null) {
            currentDialog = new AnimatedImage(new AnimatedDrawable("fi_friendsBtn", uiAtlas.createSprites("fi_friendsBtn")));
            currentDialog.setSize(93.72F, 76.560005F);
            currentDialog.getDrawable().setFrames(GamePlayScreen.createIndexArray(currentDialog.getDrawable().getFrameCount()), 0.05F);
            currentDialog.setTouchable(Touchable.disabled);
            Tween.to(new Image(), 1, 0.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    currentDialog.setVisible(true);
                    currentDialog.start();
                }
            }).repeat(-1, 5.0F).start(tweenManager);
            Tween.to(new Image(), 1, 0.0F).delay(0.55F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    currentDialog.setVisible(false);
                }
            }).repeat(-1, 5.0F).start(tweenManager);
        }

        // Same pattern for the gift animation, visible for 0.4 s out of every 5 s cycle.
        if (challengeButtonActor == null) {
            challengeButtonActor = new AnimatedImage(new AnimatedDrawable("collectibles_gift", uiAtlas.createSprites("collectibles_gift")));
            challengeButtonActor.setSize(106.26F, 77.880005F);
            challengeButtonActor.getDrawable().setFrames(GamePlayScreen.createIndexArray(challengeButtonActor.getDrawable().getFrameCount()), 0.05F);
            challengeButtonActor.setTouchable(Touchable.disabled);
            Tween.to(new Image(), 1, 0.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    challengeButtonActor.setVisible(true);
                    challengeButtonActor.start();
                }
            }).repeat(-1, 5.0F).start(tweenManager);
            Tween.to(new Image(), 1, 0.0F).delay(0.4F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    challengeButtonActor.setVisible(false);
                }
            }).repeat(-1, 5.0F).start(tweenManager);
        }

        // A new friends button is built on every call; a tap opens the friends tab and tracks the
        // friend count.
        friendsButton = GameHelper.createCustomButton("lord_friendsBtn", "lord_friendsBtn_highlighted", uiSkin);
        friendsButton.setSize(106.26F, 77.880005F);
        friendsButton.setName("lobbySocialButton");
        friendsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                FriendsInfraManager.getInstance().openFriendsInfraTab("navFriends", null, false);
                Map<String, String> params = new HashMap<>();
                params.put("n", "ClickedFriendsInfraLobby");
                params.put("v", "" + FriendsInfraManager.getInstance().getFriendCount());
                TrackingUtility.sendMap(params);
            }
        });
        createCardBadge(friendsButton, true);
        // The collectibles button stays hidden until layoutLobbyButtons shows it for a player with
        // a social profile.
        collectibleButton = GameHelper.createCustomButton("lrd_giftBtn", "lrd_giftBtn_highlighted", uiSkin);
        collectibleButton.setSize(106.26F, 77.880005F);
        collectibleButton.setName("collectibleBtn");
        collectibleButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // A tap refreshes the popup layer, resets the social rank to 0, tracks the tap and
                // stops the glow nudge.
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                SocialState.getInstance().setRank(0);
                Map<String, String> params = new HashMap<>();
                // (nothing known of the collectibles before their first answer)
                params.put("st3", "" + (GlobalData.getInstance().getCollectibles() != null ? GlobalData.getInstance().getCollectibles().getMaxCnt() : 0));
                params.put("n", "ClickedCollectiblesButton");
                params.put("v", "0");
                TrackingUtility.sendMap(params);
                GameHelper.playSound("button_click");
                setCollectiblesEnabled(false);
                if (collectiblesGlow != null && tweenManager != null && tweenManager.containsTarget(collectiblesGlow)) {
                    BaseScreen.tweenManager.killTarget(collectiblesGlow);
                    collectiblesGlow.setVisible(false);
                }
            }
        });
        createCollectibleBadge(collectibleButton, true);
        collectibleButton.setVisible(false);
        stage.addActor(friendsButton);
        stage.addActor(currentDialog);
        // Only a player with a social profile gets the collectibles button, the gift animation
        // over it and the tooltip.
        if (SocialState.getInstance().hasProfile()) {
            stage.addActor(collectibleButton);
            // The gift animation overlays collectibleButton. tooltip exists only on this path,
            // which is why the layout code null-checks it.
            stage.addActor(challengeButtonActor);
            tooltip = new Tooltip(true);
            stage.addActor(tooltip);
        }

    }

    /**
     * The count text updates even when hidden. The badge shows only for a positive count while
     * logged in. inboxCountButton must be set whenever timerLabel is.
     */
    private void updateBadgeCount(int count) {
        if (timerLabel != null) {
            boolean show = count > 0 && fbLoggedIn;
            timerLabel.setText("" + count);
            timerLabel.setVisible(show);
            inboxCountButton.setVisible(show);
        }

    }

    private void showPaymentMessage(String resultMessage) {
        // A failed scratch card purchase shows only a toast and clears the purchase flag.
        if (GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() && GlobalData.getInstance().isScratchCardPurchase()) {
            TeenPattiGame.messageHandler.onEvent("showToast", "Transaction Failure");
            GlobalData.getInstance().setScratchCardPurchase(false);
        } else {
            if (GameConfig.paymentMode != "bankRollPayment" && GlobalData.getInstance().isBlocked()) {
                int flag = PreferenceStore.getIntSameKey("FAILEDTXTET2_" + GlobalData.getInstance().getPlayerId());
                int flag3 = PreferenceStore.getIntSameKey("FAILEDTXTET3_" + GlobalData.getInstance().getPlayerId());
                // The failed-deal refresh needs both stored counters at 0, turn index 1, a
                // non-empty SKU list, an open store window, and no VIP store view attached to the stage.
                if (flag == 0 && flag3 == 0 && GameState.getTurnIndex() == 1 && storeWindow != null && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null &&
                        GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0 && (this.vipStoreView == null || !this.vipStoreView.hasParent())) {
                    storeWindow.showFirstChipCoin();
                    this.sendSkuDetails();
                }
            }

            // Every other failure shows the failure popup.
            TransactionFailPopup ss = new TransactionFailPopup(uiSkin, true);
            ss.showTransactionResult(resultMessage, 0, 0L, false, null);
            ss.show(true, false);
            stage.addActor(ss);
            // This screen listens to the popup only for a contextual payment with a target deal
            // config.
            if (GlobalData.getInstance().getTargetDealConfig() != null && GameConfig.paymentMode == "contextualPayment") {
                ss.setListener(this);
            }

            // Trial mode is switched off after a failed purchase.
            if (GlobalData.getInstance().isTrialMode()) {
                GlobalData.getInstance().setTrialMode(false);
            }

        }
    }

    private void refreshTimerState() {
        // Same offset rule as createTargetDeal.
        if (targetDealButton != null) {
            if (GameConfig.getState() == 0) {
                this.targetDealButton.setOffset(55.0F, 5.0F);
            } else {
                this.targetDealButton.setOffset(60.0F, 5.0F);
            }
        }

        // A remaining time restarts the banner countdown with it; none hides the deal.
        if (GameState.getTargetDealTimeLeft() > 0L) {
            this.bannerTimer.setDuration(GameState.getTargetDealTimeLeft());
            this.bannerTimer.start();
        } else {
            hideTargetDeal();
        }

        // A running countdown shows the banner and hides bonusGroup in its place.
        if (bannerTimer.isRunning()) {
            bannerGroup.setVisible(true);
            bonusGroup.setVisible(false);
        }

    }

    private void showRewardPopup() {
        if (this.luckyDrawPopup != null) {
            this.luckyDrawPopup = null;
        }

        // A new lucky draw popup on every call, with the tween manager as its callback.
        this.luckyDrawPopup = new LuckyDrawPopup(uiSkin, tweenManager);
        stage.addActor(this.luckyDrawPopup);
        this.luckyDrawPopup.show(true, false);
        this.luckyDrawPopup.callback = tweenManager;
        this.luckyDrawPopup.setListener(this);
    }

    /**
     * settingsButton and bonusGroup must already exist; the group sits in the top-right corner, below
     * the play button's height.
     */
    private void setupVideoAdsButton() {
        this.descriptionLabel = GameHelper.createCustomButton("video_ads_icon", "video_ads_icon_sel", uiSkin);
        this.descriptionLabel.setSize(144.54001F, 62.7F);
        this.descriptionLabel.setText("@###videoadsfree");
        this.descriptionLabel.setName("btnVideoAds");
        // bonusGroup sits at the right edge, below the settings button by this button's height.
        this.bonusGroup.setPosition(GameHelper.designWidth - this.descriptionLabel.getWidth(),
                GameHelper.designHeight - this.settingsButton.getHeight() - this.descriptionLabel.getHeight());
        this.descriptionLabel.setOffset(15.0F, 7.0F);

        this.bonusGroup.addActor(this.descriptionLabel);
        TextLabel bl = new TextLabel();
        bl.setPosition(35.0F, 5.0F);
        bl.setText("@###videoads_get");
        bl.setTouchable(Touchable.disabled);
        bl.setName("lobbyVideoAds");
        this.bonusGroup.addActor(bl);
        Image cx = new Image(uiSkin.getDrawable("bonuschip"));
        cx.setSize(11.700001F, 12.0F);
        cx.setPosition(this.descriptionLabel.getWidth() / 2.0F + 3.0F, 3.0F);
        cx.setTouchable(Touchable.disabled);
        this.bonusGroup.addActor(cx);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        Label bonusLabel = new Label("", labelStyle);
        long freeChips = GlobalData.getInstance().getAbFeatures().getAdsBonusAmt();
        // Amounts above 999 use the compact format, so 500 stays plain and 1500 is compacted.
        bonusLabel.setText(freeChips > 999L ? NumberFormatter.formatCompact(freeChips, 2, 4) : NumberFormatter.formatAmount(freeChips, GameState.getIndiaLocale()));
        bonusLabel.setTouchable(Touchable.disabled);
        bonusLabel.setPosition(cx.getX() + cx.getWidth(), 10.0F);
        this.bonusGroup.addActor(bonusLabel);
        this.descriptionLabel.addListener(this.clickListener);
        // This second name replaces btnVideoAds, so BTN_VIDEOADS is the name onButtonClicked
        // forwards to the controller.
        this.descriptionLabel.setName("BTN_VIDEOADS");
    }

    private void setPlayerName(String name) {
        // The limit is 14 in the compact profile and 23 otherwise.
        int length = GlobalData.getInstance().getAbFeatures().isChallengeEnable() || GlobalData.getInstance().getAbFeatures().isFriendsInfra() ? 14 : 23;
        // A name at or over the limit keeps limit - 2 characters plus "...": with a limit of 14, a
        // 14-character name becomes 12 characters and the dots. name must not be null.
        if (name.length() >= length) {
            name = name.substring(0, length - 2) + "...";
        }

        nameLabel.setText(name);
        // The compact profile re-packs the label and left-aligns it just right of the avatar
        // frame.
        if (GlobalData.getInstance().getAbFeatures().isAvatarEnable() && (GlobalData.getInstance().getAbFeatures().isChallengeEnable() || GlobalData.getInstance().getAbFeatures().isFriendsInfra())) {
            nameLabel.pack();
            nameLabel.setAlignment(Align.left);
            nameLabel.setPosition(profileFrame.getX() + profileFrame.getWidth() + 13.0F, profileFrame.getY() + profileFrame.getWidth() - 18.0F);
        }

    }

    private void handlePurchaseResult(PaymentCompleteResponse response) {
        // A scratch card purchase sends the scratch card request instead of showing the success
        // popup.
        if (GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() && GlobalData.getInstance().isScratchCardPurchase()) {
            sendScratchCardRequest();
            GlobalData.getInstance().setScratchCardPurchase(false);
        } else {
            TransactionSuccessPopup ss = new TransactionSuccessPopup(uiSkin, true);
            ss.showTransactionResult(response.getChips(), response.getChipType(), response.getOfferChips(), response.isTransactionComplete(), response.getChipDetails());
            ss.show(true, false);
            stage.addActor(ss);
            ss.setListener(this);
            // A contextual purchase with a target deal config hides the deal banner and tracks the
            // deal's price.
            if (GlobalData.getInstance().getTargetDealConfig() != null && GameConfig.paymentMode == "contextualPayment") {
                if (GlobalData.getInstance().getTargetDealConfig() != null) {
                    hideTargetDeal();
                }

                new HashMap<String, String>();
                Map<String, String> params = new HashMap<>();
                params.put("st1", "TargetDeal");
                params.put("st3", "" + GlobalData.getInstance().getTargetDealType());
                params.put("v", "" + GlobalData.getInstance().getTargetDealConfig().getPrice());
                params.put("n", "TDealPurchased");
                TrackingUtility.sendMap(params);
            }

            // After a purchase while blocked at turn index 1, the three failed-transaction
            // counters reset to 0 and FAILEDDEALPURCHASE is set, which showStoreWindow reads to
            // skip the failed-deal offer once.
            if (GlobalData.getInstance().isBlocked() && GameState.getTurnIndex() == 1) {
                PreferenceStore.setIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getPlayerId(), 0);
                PreferenceStore.setIntSameKey("FAILEDTXTET2_" + GlobalData.getInstance().getPlayerId(), 0);
                PreferenceStore.setIntSameKey("FAILEDTXTET3_" + GlobalData.getInstance().getPlayerId(), 0);
                PreferenceStore.setFlagSameName("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getPlayerId(), true);
            }

            // getPurchaseType must be non-null whenever a Dutch auction is active. The auction is
            // cleared after its purchase, and its lobby button removed.
            if (GlobalData.getInstance().getAuction() != null && response.getPurchaseType().equalsIgnoreCase("dutch_auction")) {
                if (activePanel != null) {
                    activePanel.removeCyroLia();
                }

                GlobalData.getInstance().setAuction(null);
            }

        }
    }

    private void layoutBottomButtons() {
        // Used once the account is linked, so the sign-in button goes away.
        this.signInButton.setVisible(false);
        float desWidth = bottomBar.getWidth() / 4.0F;
        float midX = desWidth * 2.0F;
        // With a 1280 bar and a 130-wide chips group: desWidth 320, midX 640, slot offset 95, so
        // chips land at 615 and the leaderboard at 935.
        float leftBtnX = midX + (desWidth - chipsGroup.getWidth()) / 2.0F - 120.0F;
        float rightBtnX = midX + (desWidth - chipsGroup.getWidth()) / 2.0F + 200.0F;
        // With friends infra the social layout in layoutLobbyButtons is used instead.
        if (!GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
            chipsGroup.setPosition(leftBtnX, bottomBar.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
            leaderboardButton.setPosition(rightBtnX, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F);
        }

        if (GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
            layoutLobbyButtons();
        }

    }

    /**
     * With no pixmap, or while signInButton is visible, the default card drawable is used instead
     * of the photo.
     */
    private void setAvatar(Pixmap pixmap) {
        // A fresh Texture is built from the pixmap for each image, and the pixmap is not disposed
        // in this method.
        if (pixmap != null && !signInButton.isVisible()) {
            if (!signInButton.isVisible()) {
                profileImage.setDrawable((new Image(new Texture(pixmap))).getDrawable());
                if (this.extraAvatarImage != null) {
                    this.extraAvatarImage.setDrawable((new Image(new Texture(pixmap))).getDrawable());
                }

                // An avatar picked in setPlayerPicture overrides both the photo and the default
                // drawable whenever it is set.
                if (avatarOverlay != null) {
                    profileImage.setDrawable(avatarOverlay.getDrawable());
                }
            }
        } else {
            profileImage.setDrawable(silhouetteDrawable);
            if (this.extraAvatarImage != null) {
                this.extraAvatarImage.setDrawable(silhouetteDrawable);
            }

            if (avatarOverlay != null) {
                profileImage.setDrawable(avatarOverlay.getDrawable());
            }
        }

    }

    private void requestStoragePermission(final String permission) {
        // A popup is built only when none is attached.
        if (this.permissionPopup == null || !this.permissionPopup.hasParent()) {
            this.permissionPopup = new PermissionPopup(uiSkin, true, "UTP would like to access\nyour storage", false, new PermissionPopup.PermissionCallback() {
                @Override
                public void onAccepted() {
                    showPermission(permission);
                }

                @Override
                public void onDeclined() {
                }
            }, "");
            this.permissionPopup.show(true, true);
            // The time is stored so that TAG_PERMISSION_WINDOW waits 24 hours (86 400 000 ms)
            // before asking again.
            PreferenceStore.setLongSameKey("curretntimeforpermission", (new Date()).getTime());
            stage.addActor(this.permissionPopup);
        }

    }

    /**
     * With a 1280-wide background and a 100-wide chipsGroup: desWidth = 320, midX = 640, leftBtnX =
     * 640 + 110 - 270 = 480, rightBtnX = 640 + 110 - 85 = 665.
     */
    private void layoutLobbyButtons() {
        float desWidth = bottomBar.getWidth() / 4.0F;
        float midX = desWidth * 2.0F;
        float leftBtnX = midX + (desWidth - chipsGroup.getWidth()) / 2.0F - 270.0F;
        float rightBtnX = midX + (desWidth - chipsGroup.getWidth()) / 2.0F - 85.0F;
        // Social-bar layout applies only while no scratch cards are offered. Otherwise the
        // new-layout and collectibles placements below are used.
        if (GlobalData.getInstance().isSocialBarEnabled() && (!GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() || GlobalData.getInstance().getScratchCardData() == null || GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() <= 0)) {
            if (GlobalData.getInstance().isSocialBarEnabled() && (!GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() || GlobalData.getInstance().getScratchCardData() == null || GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() <= 0)) {
                // Friends infra layout: the friends button at the far right with its animation,
                // the bonus button moved 10 left with its shine and countdown, and the chips and
                // free chips buttons moved toward the middle.
                if (FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
                    if (friendsButton != null) {
                        friendsButton.setPosition(rightBtnX + 340.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                    }

                    if (currentDialog != null) {
                        currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                    }

                    bonusButton.setX(bonusButton.getX() - 10.0F);
                    if (bonusShine != null) {
                        bonusShine.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusShine.getWidth() / 2.0F);
                    }

                    if (bonusCollector != null) {
                        bonusCollector.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusButton.getWidth() / 8.5F);
                    }

                    chipsGroup.setPosition(leftBtnX + 70.0F, bottomBar.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
                    freeChipsButton.setPosition(rightBtnX + 125.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                }

                // With a social profile the collectibles button sits between free chips and
                // friends, and its glow, gift animation and tooltip follow it.
                if (SocialState.getInstance().hasProfile()) {
                    collectibleButton.setVisible(true);
                    chipsGroup.setPosition(leftBtnX + 15.0F, bottomBar.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
                    if (friendsButton != null) {
                        friendsButton.setPosition(rightBtnX + 340.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                        if (currentDialog != null) {
                            currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                        }
                    }

                    if (collectibleButton != null) {
                        collectibleButton.setPosition(rightBtnX + 160.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                        if (collectiblesGlow != null) {
                            collectiblesGlow.setPosition(collectibleButton.getX() + 13.0F, collectibleButton.getY() - 7.0F);
                        }

                        if (challengeButtonActor != null) {
                            challengeButtonActor.setPosition(collectibleButton.getX() + 1.0F, collectibleButton.getY() + 1.0F);
                        }
                    }

                    if (tooltip != null) {
                        tooltip.setPosition(collectibleButton.getX() + collectibleButton.getWidth() / 2.0F - 15.0F, collectibleButton.getY() + collectibleButton.getHeight() - 10.0F);
                    }

                    freeChipsButton.setPosition(rightBtnX + 30.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                }

                // The social bar layout hides the scratch card button group.
                if (this.dialogGroup != null) {
                    this.dialogGroup.setVisible(false);
                }

            }
        } else {
            // Used when scratch cards are offered. With friends infra the scratch group moves to x
            // 702, and the friends, chips and free chips buttons take the remaining spots.
            if (GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
                if (this.dialogGroup != null) {
                    this.dialogGroup.setX(702.0F);
                }

                if (friendsButton != null) {
                    friendsButton.setPosition(rightBtnX + 152.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                }

                if (currentDialog != null) {
                    currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                }

                if (bonusShine != null) {
                    bonusButton.setX(bonusButton.getX() - 10.0F);
                }

                if (bonusShine != null) {
                    bonusShine.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusShine.getWidth() / 2.0F);
                }

                if (bonusCollector != null) {
                    bonusCollector.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusButton.getWidth() / 8.5F);
                }

                chipsGroup.setPosition(leftBtnX, bottomBar.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
                freeChipsButton.setPosition(rightBtnX, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                signInButton.setX(signInButton.getX() + 30.0F);
            }

            // With a social profile the collectibles button goes between free chips and friends.
            if (SocialState.getInstance().hasProfile()) {
                collectibleButton.setVisible(true);
                freeChipsButton.setPosition(rightBtnX - 20.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                if (friendsButton != null) {
                    friendsButton.setPosition(rightBtnX + 200.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                    if (currentDialog != null && currentDialog != null) {
                        currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                    }
                }

                if (collectibleButton != null) {
                    collectibleButton.setPosition(rightBtnX + 80.0F, bottomBar.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                    if (collectiblesGlow != null) {
                        collectiblesGlow.setPosition(collectibleButton.getX() + 13.0F, collectibleButton.getY() - 7.0F);
                    }

                    if (challengeButtonActor != null) {
                        challengeButtonActor.setPosition(collectibleButton.getX() + 1.0F, collectibleButton.getY() + 1.0F);
                    }

                    if (tooltip != null) {
                        tooltip.setPosition(collectibleButton.getX() + collectibleButton.getWidth() / 2.0F - 15.0F, collectibleButton.getY() + collectibleButton.getHeight() - 10.0F);
                    }
                }
            }
        }

    }
    private CountingLabel loyaltyPointsLabel;
    DailyBonusPopup bonusPanel;
    RewardStoreView dialogHost;
    Image backdropImage;
    Button infoButton;
    Image auctionImage;
    AvatarPopup avatarPopup;
    private RewardStars rewardStars;
    Group highlightGroup;
    private CountingLabel chipsLabel;
    Group lotteryButtonGroup;
    TweenCallback tweenCallback;
    private long lastCounterValue;
    private long lastAnimTime;
    private long lastPrizeValue;
    private long lastBalanceValue;
    ReferralInvitePopup referralInvitePopup;

    private void setCounterValue(String target, boolean flag) {
        // A null or empty value counts as "0".
        String charsToAdd = "0";
        if (target == null || target.isEmpty()) {
            target = charsToAdd;
        }
        int length = target.length();
        // Same x formula as updateForceBonus: for "1000000", 125 + (7 + 2) × 4.5 = 165.5, cut to
        // 165.
        int posX = (int) (125 + (target.length() + (length - 2) / 2) * 4.5f);
        long value = Long.parseLong(target);
        if (GlobalData.getInstance().getLoyaltyInfo() != null) {
            // Progress is statusPoints / maxStatusPoints, the two ×100 factors cancelling: 2500 of
            // 10000 gives 0.25. A zero-length tween sets the front bar's width scale to that at
            // once.
            float finalWidth = (GlobalData.getInstance().getLoyaltyInfo().getStatusPoints() * 100.0f) / (GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints() * 100.0f);
            Tween.to(hintImage, 3, 0.0f).target(finalWidth, 1.0f).start(tweenManager);
        }
        if (GlobalData.getInstance().getAbFeatures().isAvatarEnable() && (GlobalData.getInstance().getAbFeatures().isChallengeEnable() || FriendsInfraManager.getInstance().isFriendsInfraEnabled())) {
            // In compact mode the counter sits right of the banner with the smaller limit, and the
            // force-token counter is limited to 1000. Otherwise it uses the computed x and the larger
            // limit.
            chipsLabel.setMaxValue(10000000L);
            chipsLabel.setAnchor(chipIcon.getX() + chipIcon.getWidth() + 39.0f, chipIcon.getY() + 14.0f);
            this.forceTokensLabel.setMaxValue(1000L);
        } else {
            chipsLabel.setAnchor((float) posX, chipIcon.getY() + (chipIcon.getHeight() * 0.6f));
            chipsLabel.setMaxValue(1000000000L);
        }
        // Counts from the previous value; lastCounterValue then becomes the start for the next
        // call.
        chipsLabel.setRange(lastCounterValue, value);
        chipsLabel.setZeroVisible(false);
        chipsLabel.start();
        chipsLabel.setAlignment(Align.left);
        lastCounterValue = value;
    }

    private void showTableChooser(int gameType) {
        // A new popup replaces the field every time.
        this.noLimitModePopup = new NoLimitModePopup(uiSkin);
        this.noLimitModePopup.setMode(gameType);
        this.noLimitModePopup.show(true, true);
        stage.addActor(this.noLimitModePopup);
        this.noLimitModePopup.animateIn(tweenManager);
        this.noLimitModePopup.setListener(this);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "Lobby");
        // With the premium flag set it tracks NoLimit and clears the flag; otherwise it tracks
        // Premium with the seat index.
        if (GameState.isPremium()) {
            eventParameters.put("st3", "NoLimit");
            GameState.setPremium(Boolean.valueOf(false));
            eventParameters.put("n", "SawChooseNoLimitTable");
        } else {
            eventParameters.put("st3", "Premium");
            eventParameters.put("st2", "" + GameState.getSeatIndex());
            eventParameters.put("n", "SawChoosePremiumTable");
        }
        TrackingUtility.sendMap(eventParameters);
    }

    private void showBonusIcon() {
        // Needs challenges on and stored challenges.
        if (GlobalData.getInstance().getAbFeatures().isChallengeEnable() && GlobalData.getInstance().getUltimateChallenges() != null) {
            ChallengeLobbyWidget.getInstance().setup(GlobalData.getInstance().getUltimateChallenges(), uiSkin, clickListener, stage, tweenManager);
            boolean shouldHighlight = false;
            if (GlobalData.getInstance().getUltimateChallenges().getChallenges().size() > 0) {
                shouldHighlight = ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).isNew();
            }
            // The popup opens 0.02 s later when a challenge request was sent, or when the first
            // challenge is new and the popup has not been shown yet.
            if (ChallengeStatus.challengeRequestSent || (shouldHighlight && !ChallengeStatus.challengesShown)) {
                Tween.to(new Image(), 1, 0.0f).delay(0.02f).start(tweenManager).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int entryState, BaseTween<?> entryCode) {
                        LobbyScreen.this.showChallengeScreen(GlobalData.getInstance().getUltimateChallenges());
                    }
                });
            }
        }
    }

    private void onConnectionState(String newState) {
        // A disconnect hides the selected card of an open scratch screen.
        if (newState.equals("DISCONNECTED") && this.scratchScreen != null) {
            this.scratchScreen.hideSelectedCard();
        }
    }

    private void showPremiumBanner() {
        // The premium and redeem x values are relative to the play panel, so the panel's x is
        // added.
        float y = this.activePanel.getY();
        float premiumX = this.activePanel.getX() + this.activePanel.getPremiumX();
        float redeemX = this.activePanel.getX() + this.activePanel.getRedeemX();
        BasePopup highlightPopup = new PremiumHighlight(uiSkin, y, premiumX, redeemX);
        highlightPopup.setListener(this);
        highlightPopup.show(true, false);
        this.highlightGroup.addActor(highlightPopup);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "PremiumHighlight");
        eventParameters.put("n", "SawHighlightScreen");
    }

    private void createTargetDeal() {
        // Runs once: the null check on dealGroup guards against building the deal banner twice.
        // bonusGroup and settingsButton must already exist.
        if (this.dealGroup == null) {
            this.dealGroup = new Group();
            this.dealGroup.setVisible(false);
            this.bannerGroup = new Group();
            this.bannerGroup.setVisible(false);
            this.bonusGroup.setVisible(true);
            this.stage.addActor(this.bannerGroup);
            this.targetDealButton = GameHelper.createCustomButton("deal_timer", "deal_timer_sel", uiSkin);
            this.targetDealButton.setSize(178.5f, 56.95f);
            this.targetDealButton.setText("@###deal_buy");
            this.targetDealButton.setName("targetdeal");
            if (GameConfig.getState() == 0) {
                this.targetDealButton.setOffset(55.0f, 5.0f);
            } else {
                this.targetDealButton.setOffset(60.0f, 5.0f);
            }
            this.bannerGroup.addActor(this.targetDealButton);
            // The countdown hides itself when done and reports to onFinish.
            this.bannerTimer = new CountdownTimer(ChipStore.font21Bordered.getFont(), "ffffff");
            this.bannerTimer.setTouchable(Touchable.disabled);
            this.bannerTimer.setFinishListener(this);
            this.bannerTimer.setHideOnFinish(true);
            this.bannerTimer.setTouchable(Touchable.disabled);
            this.bannerTimer.setPosition(this.targetDealButton.getX() + 50.0f, this.targetDealButton.getY() + 22.0f);
            this.bannerGroup.addActor(this.bannerTimer);
            this.bannerGroup.setSize(this.targetDealButton.getWidth(), this.targetDealButton.getHeight());
            // Placed at the right edge, below the settings button by 1.3 times its own height.
            this.bannerGroup.setPosition(GameHelper.designWidth - this.bannerGroup.getWidth(), this.settingsButton.getY() - (this.bannerGroup.getHeight() * 1.3f));
            // A tap hides the banner and bonusGroup, then reopens the stored deal as neither bonus
            // nor targeted.
            this.bannerGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    LobbyScreen.this.bannerGroup.setVisible(false);
                    LobbyScreen.this.bonusGroup.setVisible(false);
                    GameHelper.playSound("button_click");
                    if (GlobalData.getInstance().getTargetDealConfig() != null) {
                        PaymentWall wall;
                        if (DormeVoGameApi.getInstance().isSdkReady()) {
                            wall = DormeVoGameApi.getInstance().getTargetDealWall();
                        } else {
                            wall = null;
                        }
                        LobbyScreen.this.showDefaultDeal(GlobalData.getInstance().getTargetDealConfig(), wall, false, false);
                    }
                    if (GlobalData.getInstance().getTargetDealConfig() != null) {
                        Map<String, String> eventParameters = new HashMap();
                        eventParameters = new HashMap();
                        eventParameters.put("st1", "TargetDeal");
                        eventParameters.put("st3", "" + GlobalData.getInstance().getTargetDealStage());
                        eventParameters.put("v", "" + GlobalData.getInstance().getTargetDealConfig().getDealId());
                        eventParameters.put("n", "TDealMinimizeClick");
                        TrackingUtility.sendMap(eventParameters);
                    }
                }
            });
        }
    }

    private void setAvatarImage(final Pixmap texture) {
        this.profileImage.setDrawable(new Image(new Texture(texture)).getDrawable());
    }

    private void notifyOfferChanged(final LotteryHistory offerResponse) {
        if (this.sweepstakesScreen != null) {
            this.sweepstakesScreen.showClaimPanel(true, offerResponse);
        }
    }

    private void showPrizePopup(int randomPower) {
        // One confirm popup is reused; the count is set on every call.
        if (this.quizConfirmPopup == null) {
            this.quizConfirmPopup = new QuizConfirmPopup(uiSkin);
        }
        this.quizConfirmPopup.setCount(randomPower);
        this.quizConfirmPopup.show(true, false);
        this.stage.addActor(this.quizConfirmPopup);
        this.quizConfirmPopup.animateIn(tweenManager);
        this.quizConfirmPopup.setListener(this);
    }

    private void setPrizeLabel(String target, boolean flag) {
        String charsToAdd = "0";
        if (target == null || target.isEmpty()) {
            target = charsToAdd;
        }
        int length = target.length();
        int posX = (int) (125 + (target.length() + (length - 2) / 2) * 4.5f);
        long value = Long.parseLong(target);
        // Same x formula as setCounterValue, anchored at the middle of the u-chip icon.
        this.uPointsLabel.setAnchor((float) posX, this.uChipIcon.getY() + (this.uChipIcon.getHeight() * 0.5f));
        this.uPointsLabel.setRange(this.lastPrizeValue, value);
        this.uPointsLabel.setZeroVisible(false);
        this.uPointsLabel.start();
        this.uPointsLabel.setAlignment(Align.left);
        this.lastPrizeValue = value;
    }

    private void showBigWinList(List userList) {
        // The popup is built only once, with the first list; later calls attach and show that same
        // popup.
        if (this.privateTablePopup == null) {
            this.privateTablePopup = new PrivateTablePopup(uiSkin, userList);
        }
        this.stage.addActor(this.privateTablePopup);
        this.privateTablePopup.show(true, true);
        this.privateTablePopup.animateIn(tweenManager);
        this.privateTablePopup.setListener(this);
    }

    private void scheduleBonusCheck() {
        // A 2 s tween is used as a delay before the limit details are shown and the connection
        // cleared.
        Tween.to(new Image(), 1, 2.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                LimitFbDetails fbDetails = GlobalData.getInstance().getLimitFbDetails();
                if (fbDetails != null) {
                    LobbyScreen.this.showInfoPopup(fbDetails);
                }
                GlobalData.getInstance().setConnection(null);
            }
        }).start(tweenManager);
    }

    private void setBalanceLabel(String target, boolean flag) {
        String charsToAdd = "0";
        if (target == null || target.isEmpty()) {
            target = charsToAdd;
        }
        int length = target.length();
        int posX = (int) (125 + (target.length() + (length - 2) / 2) * 4.5f);
        long value = Long.parseLong(target);
        this.loyaltyPointsLabel.setAnchor((float) posX, this.upIcon.getY() + (this.upIcon.getHeight() * 0.6f));
        this.loyaltyPointsLabel.setRange(this.lastBalanceValue, value);
        this.loyaltyPointsLabel.setZeroVisible(false);
        this.loyaltyPointsLabel.start();
        this.loyaltyPointsLabel.setAlignment(Align.left);
        this.lastBalanceValue = value;
    }

    private void setResultImage(final Pixmap texture) {
        // A 2 s delay comes before the result image is set; the pixmap is disposed in the
        // callback.
        Tween.to(new Image(), 2, 2.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (LobbyScreen.this.quizResultPopup != null) {
                    LobbyScreen.this.quizResultPopup.setQuizImage(new TextureRegion(new Texture(texture)));
                }
                if (texture != null) {
                    texture.dispose();
                }
            }
        }).start(tweenManager);
    }

    private void hideTargetDeal() {
        // Hides both deal groups and brings bonusGroup back; dealGroup and bannerGroup must exist.
        dismiss();
        this.dealGroup.setVisible(false);
        this.bannerGroup.setVisible(false);
        this.bonusGroup.setVisible(true);
    }

    private void showIntroPopup() {
        BasePopup helpPopup = new LobbyPopup(uiSkin);
        helpPopup.show(true, true);
        this.stage.addActor(helpPopup);
        helpPopup.setListener(this);
        helpPopup.animateIn(tweenManager);
    }

    private void showQuizResult(QuizResultResponse quizResultResponse) {
        // An open quiz screen makes it clear the screens first.
        if (this.quizScreen != null) {
            GameState.clearScreens();
        }
        if (!(quizResultResponse == null || this.quizResultPopup != null || quizResultResponse == null)) {
            this.quizResultPopup = new QuizResultPopup(uiSkin, false, quizResultResponse.getQuizResult().getUrl());
        }
        this.quizResultPopup.showResult(quizResultResponse.getQuizResult().getTimer(), quizResultResponse.getQuizResult(), quizResultResponse.getQuizResult().getRemainingCount());
        this.quizResultPopup.show(true, false);
        this.stage.addActor(this.quizResultPopup);
        this.quizResultPopup.animateIn(tweenManager);
        this.quizResultPopup.setListener(this);
        GlobalData.getInstance().getQuizData().setFirstTimeQuiz(false);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "Quiz");
        eventParameters.put("st3", quizResultResponse.getQuizResult().getUrl());
        eventParameters.put("n", "ResultShown");
        TrackingUtility.sendMap(eventParameters);
        // With no quizzes left, a completed event is tracked too.
        if (quizResultResponse.getQuizResult().getRemainingCount() <= 0) {
            Map<String, String> completedParameters = new HashMap();
            completedParameters.put("st1", "Quiz");
            completedParameters.put("st3", "Completed");
            completedParameters.put("n", "QuizPopUpLoaded");
            TrackingUtility.sendMap(completedParameters);
        }
    }

    private void showDealPopup(TargetDealConfigResponse dealResponse) {
        PaymentWall wall = null;
        // dealShown stays set until an invite-friends tap clears it in onButtonClicked.
        this.dealShown = true;
        refreshTimerState();
        // giftShown records whether the target deal wall was missing.
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            wall = DormeVoGameApi.getInstance().getTargetDealWall();
            if (wall == null) {
                this.giftShown = true;
            } else {
                this.giftShown = false;
            }
        }
        // The deal goes to showDefaultDeal as a bonus, targeted deal, and bonusGroup is then
        // hidden.
        if (!this.hasBonus) {
            showDefaultDeal(dealResponse, wall, true, true);
        }
        if (this.bonusGroup != null) {
            this.bonusGroup.setVisible(false);
        }
    }

    private void showAdhocMessagePopup() {
        // Kept so updateBanner can add the image that arrives later.
        this.adhocMessagePopup = new AdhocMessagePopup(uiSkin);
        this.stage.addActor(this.adhocMessagePopup);
        this.adhocMessagePopup.show(true, false);
        this.adhocMessagePopup.animateIn(tweenManager);
        this.adhocMessagePopup.setListener(this);
    }

    private void showFirstQuiz() {
        BasePopup gamePopup = new QuizPopup(uiSkin);
        gamePopup.show(true, true);
        this.stage.addActor(gamePopup);
        gamePopup.animateIn(tweenManager);
        gamePopup.setListener(this);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "Quiz");
        eventParameters.put("st3", "FirstTime");
        eventParameters.put("n", "QuizPopUpLoaded");
        TrackingUtility.sendMap(eventParameters);
    }

    private void showInviteScreen() {
        if (this.requestFriendsPopup == null) {
            this.requestFriendsPopup = new RequestFriendsPopup(uiSkin);
        }
        this.requestFriendsPopup.show(true, true);
        this.stage.addActor(this.requestFriendsPopup);
        this.requestFriendsPopup.setListener(this);
        this.requestFriendsPopup.animateIn(tweenManager);
    }

    private void showPromoScreen(QuizFeatureResponse featureResponse) {
        // The quiz screen is built once and receives the new quiz on each call.
        if (this.quizScreen == null) {
            this.quizScreen = new QuizScreen(uiSkin, featureResponse);
            this.quizScreen.animateIn(tweenManager);
        }
        this.quizScreen.setQuiz(featureResponse);
        this.quizScreen.show(true, false);
        this.stage.addActor(this.quizScreen);
        this.quizScreen.setListener(this);
    }

    private void createScratchCardButton() {
        if (GlobalData.getInstance().getAbFeatures().isScratchCardEnabled()) {
            // Only with scratch cards on; dialogGroup, the scratch button group, is created here.
            this.rewardStars = new RewardStars(uiSkin);
            this.rewardStars.setTouchable(Touchable.disabled);
            this.rewardStars.play();
            this.dialogGroup = new Group();
            // Hidden when data exists with no cards; with no data yet it stays visible until
            // updateScratchCardState decides.
            if (GlobalData.getInstance().getScratchCardData() != null && GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() <= 0) {
                this.dialogGroup.setVisible(false);
            }
            Button button = GameHelper.createButton("SC_button", "SC_button_sel", uiSkin);
            button.setSize(132.66f, 62.04f);
            this.dialogGroup.addActor(button);
            this.dialogGroup.setSize(button.getWidth(), button.getHeight());
            Image giftImage = new Image(uiSkin.getDrawable("SC_button_gift_box"));
            giftImage.setSize(43.56f, 46.86f);
            giftImage.setPosition(10.0f, 10.0f);
            giftImage.setName("giftBox");
            giftImage.setTouchable(Touchable.disabled);
            this.dialogGroup.addActor(giftImage);
            giftImage.setOrigin(giftImage.getWidth() / 2.0f, giftImage.getHeight() / 2.0f);
            // Gift box hops up, shakes and settles back, repeating forever
            this.tweenTimeline = Timeline.createSequence();
            this.tweenTimeline.beginSequence();
            this.tweenTimeline.push(Tween.to(giftImage, 1, 0.07f).target(giftImage.getX(), giftImage.getY() + 5.0f).delay(0.2f));
            this.tweenTimeline.push(Tween.to(giftImage, 4, 0.07f).target(6.0f, 0.0f));
            this.tweenTimeline.push(Tween.to(giftImage, 4, 0.07f).target(-6.0f, 0.0f));
            this.tweenTimeline.push(Tween.to(giftImage, 4, 0.07f).target(6.0f, 0.0f));
            this.tweenTimeline.push(Tween.to(giftImage, 4, 0.07f).target(-6.0f, 0.0f));
            this.tweenTimeline.push(Tween.to(giftImage, 4, 0.07f).target(0.0f, 0.0f));
            this.tweenTimeline.push(Tween.to(giftImage, 1, 0.07f).target(giftImage.getX(), giftImage.getY()));
            this.tweenTimeline.end().repeat(-1, 1.0f);
            this.tweenTimeline.start(tweenManager);
            Image chipImage = new Image(uiSkin.getDrawable("SC_button_chips"));
            chipImage.setSize(23.1f, 20.460001f);
            chipImage.setPosition(32.0f, 10.0f);
            chipImage.setTouchable(Touchable.disabled);
            this.dialogGroup.addActor(chipImage);
            TextLabel simpleLabel = new TextLabel();
            simpleLabel.setText("@###SC_btn_label");
            simpleLabel.setPosition(giftImage.getX() + giftImage.getWidth() + 30.0f, (this.dialogGroup.getHeight() / 2.0f) - (simpleLabel.getHeight() * 0.2f));
            simpleLabel.setTouchable(Touchable.disabled);
            this.dialogGroup.addActor(simpleLabel);
            // Placed 40 in from the right edge and vertically around the bottom bar's lower third.
            this.dialogGroup.setPosition(GameHelper.designWidth - button.getWidth() - 40.0f, (this.bottomBar.getHeight() / 3.0f) - (this.dialogGroup.getHeight() * 0.46f));
            this.stage.addActor(this.dialogGroup);
            this.dialogGroup.addActor(this.rewardStars);
            this.rewardStars.setPosition((this.dialogGroup.getWidth() / 2.0f) - (this.rewardStars.getWidth() / 2.0f), (this.dialogGroup.getHeight() / 2.0f) - (this.rewardStars.getHeight() / 2.0f));
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Only the first pointer acts.
                    if (event.getPointer() <= 0) {
                        GlobalData.getInstance().getCurrentScreen().setActive(true);
                        GameHelper.playSound("button_click");
                        LobbyScreen.this.sendDailyClaim();
                        if (GlobalData.getInstance().getScratchCardData() != null) {
                            Map<String, String> eventParameters = new HashMap();
                            eventParameters = new HashMap();
                            eventParameters.put("st3", "" + LobbyScreen.this.avatarCount);
                            eventParameters.put("n", "ClickedScratchCardButton");
                            eventParameters.put("v", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
                            TrackingUtility.sendMap(eventParameters);
                        }
                    }
                }
            });
            // Tracked once when the button is built.
            Map<String, String> eventParameters = new HashMap();
            eventParameters.put("n", "SawScratchCardButton");
            eventParameters.put("v", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
            TrackingUtility.sendMap(eventParameters);
        }
    }

    private void showPlayerDetails() {
        // The avatar popup is built once and reused.
        if (this.avatarPopup == null) {
            this.avatarPopup = new AvatarPopup(uiSkin);
        }
        // Moves the current display name into the second slot of the name options
        for (int i = 0; i < GlobalData.getInstance().getAvatarList().getAvatarNameList().size(); i++) {
            if (((String) GlobalData.getInstance().getAvatarList().getAvatarNameList().get(i)).equalsIgnoreCase(GlobalData.getInstance().getAvatarList().getCurAvatarName())) {
                List<String> list = GlobalData.getInstance().getAvatarList().getAvatarNameList();
                list.remove(i);
                GlobalData.getInstance().getAvatarList().getAvatarNameList().add(1, GlobalData.getInstance().getAvatarList().getCurAvatarName());
                GlobalData.getInstance().getAvatarList().setAvatarNameList(list);
            }
        }
        this.stage.addActor(this.avatarPopup);
        // The name label shows the player name when the current avatar name is "na", and the
        // avatar name otherwise.
        if (GlobalData.getInstance().getAvatarList().getCurAvatarName().equalsIgnoreCase("na")) {
            this.nameLabel.setText(GlobalData.getInstance().getAvatarList().getPlayerName());
        } else {
            this.nameLabel.setText(GlobalData.getInstance().getAvatarList().getCurAvatarName());
        }
        this.avatarPopup.refreshChoices(this.extraAvatarImage, this.profileImage, this.nameLabel.getText().toString());
        this.avatarPopup.show(true, false);
        this.avatarPopup.animateIn(tweenManager);
        this.avatarPopup.setListener(this);
        new HashMap();
        Map<String, String> evenetParameters = new HashMap();
        evenetParameters.put("st1", "PlayerDetails");
        evenetParameters.put("n", "ChangeDetailsLoaded");
        TrackingUtility.sendMap(evenetParameters);
    }

    private void showMessage(String message) {
        BasePopup videoAdsPopup = new VideoAdsSuccessPopup(uiSkin, message);
        videoAdsPopup.show(true, true);
        this.stage.addActor(videoAdsPopup);
        videoAdsPopup.animateIn(tweenManager);
        videoAdsPopup.setListener(this);
    }

    private void createShareButton() {
        // Called from buildLayout once rateButton and settingsButton are placed.
        this.extraButton = GameHelper.createCustomButton("sw_share_lobby_button_normal", "sw_share_lobby_button_sel", uiSkin);
        this.extraButton.setSize(52.800003f, 52.140003f);
        // Needs rateButton and settingsButton positioned first. The share button sits left of the
        // info button, on the play button's row.
        this.extraButton.setPosition(this.rateButton.getX() - GameHelper.designWidth / 80 - (this.extraButton.getWidth() + 10.0f), this.settingsButton.getY() + 8.0f);
        // Hidden until showLobbyTooltip finds the share-worthy feature on.
        this.extraButton.setVisible(false);
        // A tap sends a share-worthy request with the click flag set, tracks it and hides the
        // tooltip.
        this.extraButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GlobalData.getInstance().getCurrentScreen().setActive(true);
                GameHelper.playSound("button_click");
                ShareWorthyLobbyPopUpRequest swrequest = new ShareWorthyLobbyPopUpRequest(-1L, GlobalData.getInstance().getPlayerId(), true);
                MessageHandler.peekInstance().sendMessage(swrequest);
                Map<String, String> eventParameters = new HashMap();
                eventParameters.put("n", "TappedSavedVideos");
                TrackingUtility.sendMap(eventParameters);
                if (LobbyScreen.this.contentGroup != null) {
                    LobbyScreen.this.contentGroup.setVisible(false);
                }
            }
        });
        // The tooltip is placed at 0.925 of the button's x, below the button.
        this.contentGroup = ShareManager.getInstance().createTooltip(uiSkin);
        this.contentGroup.setPosition(this.extraButton.getX() * 0.925f, this.extraButton.getY() - (this.contentGroup.getHeight() * 0.88f));
        this.contentGroup.setVisible(false);
    }

    private void setPlayerPicture(Pixmap texture, int picIndex) {
        // Linear filtering for the avatar when it is scaled.
        Texture image = new Texture(texture);
        image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        if (this.avatarPopup != null) {
            this.avatarPopup.setSilhouette(new TextureRegion(image), picIndex);
        }
        if (this.avatarPanel != null) {
            this.avatarPanel.setAvatarRegion(new TextureRegion(image), picIndex);
        }
        // The profile image changes only when the slot at picIndex holds the current avatar id.
        // picIndex must be within getAvatarImageList().
        if (GlobalData.getInstance().getAvatarList().getCurAvatarImg().equalsIgnoreCase((String) GlobalData.getInstance().getAvatarList().getAvatarImageList().get(picIndex))) {
            this.avatarOverlay = new Image(new TextureRegion(image));
            this.avatarIndex = picIndex;
            this.profileImage.setDrawable(this.avatarOverlay.getDrawable());
        }
        // The pixmap is disposed once its Texture exists.
        if (texture != null) {
            texture.dispose();
        }
    }

    private void setBackgroundImage(Pixmap texture) {
        // The contact-invite feature picks which cached popup receives the image, creating it if
        // needed.
        if (!GlobalData.getInstance().getAbFeatures().isContactInviteEnabled()) {
            if (this.inviteFriendsPopup == null) {
                this.inviteFriendsPopup = new InviteFriendsPopup(uiSkin);
            }
            this.inviteFriendsPopup.addInviteImage(new TextureRegion(new Texture(texture)));
        } else {
            if (this.referralInvitePopup == null) {
                this.referralInvitePopup = new ReferralInvitePopup(uiSkin);
            }
            this.referralInvitePopup.addInviteImage(new TextureRegion(new Texture(texture)));
        }
        if (texture != null) {
            texture.dispose();
        }
    }
	Drawable background;
	ScratchCardPopup scratchCardPopup;
	Button rewardButton;
	Image dailyBonusButtonImage;
	LoyaltyWelcomePopup loyaltyPopup;
	Image missionButtonImage;
	Group lobbyGroup;
	AnimatedImage storeDealActor;
	PrivateTablePopup privateTablePopup = null;
	boolean androidPromotionPeriod = false;
	StorePopup storePopup;

	void animateHammer(boolean animate) {
		// Needs AB features and the force-token sale; otherwise nothing happens.
		if (GlobalData.getInstance().getAbFeatures() == null) {
			return;
		}

		if (GlobalData.getInstance().getAbFeatures().isForceTokenSale()) {
			// The glow and the hammer are created once and added to the chips group.
			if (this.buyChipsGlow == null) {
				this.buyChipsGlow = new Image(uiSkin.getDrawable("ftsale_hammerglow"));
				this.buyChipsGlow.setTouchable(Touchable.disabled);
				this.buyChipsGlow.setSize(48.600002F, 47.4F);
				this.buyChipsGlow.setX(12.0F);
				this.buyChipsGlow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
				this.auctionImage = new Image(uiSkin.getDrawable("ftsale_hammer"));
				this.auctionImage.setTouchable(Touchable.disabled);
				this.auctionImage.setSize(48.600002F, 47.4F);
				this.auctionImage.setX(12.0F);
				Actor hammer = this.auctionImage;
				// The origin is the bottom-right corner, so scaling grows from there.
				hammer.setOrigin(hammer.getWidth(), 0.0F);
				this.auctionImage.setScale(0.0F, 0.0F);
				this.chipsGroup.addActor(this.buyChipsGlow);
				this.chipsGroup.addActor(this.auctionImage);
			}

			// With the sale animation on, the hammer scales to (1, 1) after 4 s and repeats every
			// 4 s. Each start resets the glow's alpha; each end runs a glow tween and then resets
			// the glow alpha to 0.
			if (animate && GlobalData.getInstance().getAbFeatures().isSaleAnimation()) {
				Tween.to(this.auctionImage, 3, 0.3F).delay(4.0F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.ANY)
						.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type == TweenCallback.START) {
							LobbyScreen.this.buyChipsGlow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						} else if (type == TweenCallback.END) {
							Tween.to(LobbyScreen.this.buyChipsGlow, 5, 0.3F).target(1.0F, 0.0F).repeat(2, 0.0F).setCallbackTriggers(TweenCallback.COMPLETE)
									.setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									LobbyScreen.this.buyChipsGlow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
								}
							}).start(tweenManager);
						}

					}
				}).repeat(-1, 4.0F).start(tweenManager);
			} else if (!animate) {
				// The same grow-and-glow runs once with no delay; playChipsAnimation calls this
				// with false.
				Tween.to(this.auctionImage, 3, 0.3F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type == TweenCallback.START) {
							LobbyScreen.this.buyChipsGlow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						} else if (type == TweenCallback.END) {
							Tween.to(LobbyScreen.this.buyChipsGlow, 5, 0.3F).target(1.0F, 0.0F).repeat(2, 0.0F).setCallbackTriggers(TweenCallback.COMPLETE)
									.setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									LobbyScreen.this.buyChipsGlow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
								}
							}).start(tweenManager);
						}

					}
				}).start(tweenManager);
			}
		}

	}

	// Drops the auction deals whose time has run out and updates the timer of the current one.
	private void updateTimers(long elapsed) {
		// Needs auction data to be set, since neither it nor its shop list is checked for null.
		// The list is changed in place and then stored back.
		List deals = GlobalData.getInstance().getAuction().getAuctionSkusList();
		// Deals are dropped only when the elapsed time overruns the current one. Example: 30 s
		// left, 100 s elapsed, next durations 40, 50, 60. The current deal goes, 70 s remain, 40
		// fits leaving 30, 50 does not fit, so one more is dropped and the new time is 50 - 30 =
		// 20.
		if (GameState.getDutchDealTimeLeft() - elapsed < 0L) {
			if (deals.size() > 0) {
				deals.remove(0);
			}

			// What is left of the elapsed time after the current deal ran out.
			elapsed -= GameState.getDutchDealTimeLeft();
			int expiredCount = 0;

			// Counts the deals, in order, whose duration is strictly below the remaining time and
			// subtracts each one. The first deal that does not fit ends the scan: it is the current one.
			for (int i = 0; i < deals.size(); ++i) {
				if (elapsed > ((PaymentAuctionShopDetail) deals.get(i)).getDuration()) {
					elapsed -= ((PaymentAuctionShopDetail) deals.get(i)).getDuration();
					++expiredCount;
				} else {
					break;
				}
			}

			// The counted deals are the ones at the front of the list.
			for (int i = 0; i < expiredCount; ++i) {
				if (deals.size() > 0) {
					deals.remove(0);
				}
			}

			// The new head's time left is its duration less the leftover time.
			if (deals.size() > 0) {
				GameState.setDutchDealTime(((PaymentAuctionShopDetail) deals.get(0)).getDuration() - elapsed);
				GlobalData.getInstance().getAuction().setAuctionSkusList(deals);
				if (this.activePanel != null && deals.size() > 0) {
					float auctionX = this.activePanel.getX() + this.activePanel.getCyroLiaX();
					CyroLiaManager.getInstance().showCyroLia(auctionX);
					this.activePanel.refreshCyroLia();
				}
			} else {
				PlayNowButtons buttons = this.activePanel;
				if (buttons != null) {
					buttons.removeCyroLia();
				}

				// With no deals left the auction data is cleared, so the timer update below is
				// skipped.
				GlobalData.getInstance().setAuction(null);
			}
		}

		// Otherwise the manager's timers receive the whole elapsed time unchanged.
		if (GlobalData.getInstance().getAuction() != null) {
			CyroLiaManager.getInstance().updateTimers(elapsed);
		}

	}

	private void showNotification(LoyaltyBenefitInfo info) {
		// The popup gets the custom tag and no listener.
		BasePopup popup = new LoyaltyBenefitsDialog(uiSkin, tweenManager, info, info.getCustomTag());
		this.stage.addActor(popup);
		popup.show(true, false);
		popup.animateIn(tweenManager);
	}

	private void forwardToOverlay(CouponCodeResponse response) {
		BankRollPopup popup = this.bankRollPopup;
		if (popup != null && popup.hasParent()) {
			this.bankRollPopup.updateServerTime(response);
		}

	}

	private void refreshOnResume() {
		if (GlobalData.getInstance().getBackgroundPixmap() != null) {
			this.addBackdrop();
		}

	}

	private void showRewardStoreScreen(List args) {
		// The list must hold the details, the points (parsed from their string form) and a Boolean
		// first-time flag, in that order.
		RewardStoreDetails details = (RewardStoreDetails) args.get(0);
		long rewardPoints = Long.parseLong(args.get(1).toString());
		boolean isFirstTime = (Boolean) args.get(2);
		// Kept in dialogHost so reward results and redeem history reach it.
		this.dialogHost = new RewardStoreView(uiSkin, GlobalData.getInstance().getPlatformIndex(), GlobalData.getInstance().isFacebookLinked(), "LobbyScreen");
		this.dialogHost.showRewardPage(details, rewardPoints, isFirstTime);
		this.dialogHost.show(true, false);
		this.stage.addActor(this.dialogHost);
		this.dialogHost.setListener(this);
		HashMap event = new HashMap();
		event.put("st1", "RewardStore");
		event.put("st3", GameState.getMaxPlayers() + "");
		event.put("n", "VisitedRewardStore");
		TrackingUtility.sendMap(event);
	}

	private void showOfferPopup(CommonAccountUxResponse response) {
		// Shown only with at least one chip conversion.
		if (response.getChipsConversionList().size() > 0) {
			BasePopup popup = new CommonAccountPopup(uiSkin, response);
			this.stage.addActor(popup);
			popup.animateIn(tweenManager);
			popup.show(true, true);
		}

	}

	private void showDailyPopup(PaymentShopResponse response) {
		// Any earlier out-of-chips popup closes first.
		OutOfChipsPopup previous = this.outOfChipsPopup;
		if (previous != null) {
			previous.close();
			this.outOfChipsPopup = null;
		}

		// A new one opens for status 1 or an alpha value of 1; alpha is reset to 0 so that trigger
		// fires once.
		if (response.getStatus() == 1 || GlobalData.getInstance().getAlpha() == 1) {
			if (GlobalData.getInstance().getAlpha() == 1) {
				GlobalData.getInstance().setAlpha(0);
			}

			this.outOfChipsPopup = new OutOfChipsPopup(uiSkin);
			this.outOfChipsPopup.show(true, true);
			this.stage.addActor(this.outOfChipsPopup);
		}
	}

	private void handleEmptyAction(String action) {
	}

	private void showInfoPopup(boolean leaveOnOkay) {
		// leaveOnOkay is passed through to the popup.
		BootedOutPopup popup = new BootedOutPopup(uiSkin, this.lastEventId);
		popup.setLeaveOnOkay(leaveOnOkay);
		popup.show(true, false);
		popup.animateIn(tweenManager);
		this.stage.addActor(popup);
		popup.setListener(this);
	}

	private void showEventPopup(ScratchCardPopup.Stage2 step) {
		// A new popup replaces the field and opens at the given step.
		this.scratchCardPopup = new ScratchCardPopup(uiSkin, tweenManager);
		this.scratchCardPopup.showStage(step, null);
		this.scratchCardPopup.show(true, false);
		this.stage.addActor(this.scratchCardPopup);
		this.scratchCardPopup.animateIn(tweenManager);
	}

	private void handleMessage(RedeemCouponResponse response) {
		BankRollPopup popup = this.bankRollPopup;
		if (popup != null && popup.hasParent()) {
			this.bankRollPopup.handleStatus(response);
		}

		// Status 0 shows the win popup with the chips even when no bank roll popup is attached.
		if (response.getStatus() == 0) {
			this.showWinPopup(response.getChips());
		}

	}

	private void showGiftPopup(RewardWinnerBroadcastPopup broadcast) {
		// Shown only while GameState.isMusicOn is true.
		if (!GameState.isMusicOn()) {
			return;
		}

		RewardWinnersPopup popup = new RewardWinnersPopup(uiSkin);
		popup.show(true, true);
		popup.showProducts(broadcast);
		this.stage.addActor(popup);
		popup.setListener(this);
	}

	private void showMissionPopup(PaymentShopResponse response, String source) {
		// Row-layout counterpart of showStoreWindow: the previous popup is removed, and the
		// out-of-chips check runs at the end.
		boolean notBusy = !GameState.isBusyNow();
		Actor previous = this.storePopup;
		if (previous != null) {
			previous.remove();
		}

		this.storePopup = new StorePopup(uiSkin, GlobalData.getInstance().getPlatformIndex(), source, notBusy, true);
		this.stage.addActor(this.storePopup);
		this.storePopup.initLayout();
		this.storePopup.setItems(response, source);
		this.storePopup.show(true, false);
		this.storePopup.animateIn(tweenManager);
		this.storePopup.setListener(this);
		this.showDailyPopup(response);
	}

	private void forwardToLobby(RedeemHistoryResponse history) {
		RewardStoreView view = this.dialogHost;
		if (view != null) {
			view.showProduct(history);
		}

	}

	private void showChipsPopup(CouponCreationRes coupon) {
		BasePopup popup = new CouponSharePopup(uiSkin, coupon.getCouponCode(), coupon.getChips(), coupon.getMessageContent(), false, coupon.getExpiryDays());
		// Goes into overlayGroup rather than straight onto the stage.
		this.overlayGroup.addActor(popup);
		popup.animateIn(tweenManager);
		popup.show(false, false);
	}

	public void showChallengeScreen(ChallengesBundle bundle) {
		Actor current = this.challengePopup;
		// A visible popup just receives the new data.
		if (current != null && current.isVisible()) {
			this.challengePopup.applyData(bundle);
		} else {
			boolean hasNew;
			if (bundle.getChallenges().size() > 0) {
				hasNew = ((UltimateChallenges) bundle.getChallenges().get(0)).isNew();
			} else {
				hasNew = false;
			}

			// An empty challenge list counts as nothing new. The request flag is cleared below so that
			// one request shows the popup once.
			if (!hasNew && !ChallengeStatus.challengeRequestSent) {
				return;
			}

			ChallengeStatus.challengeRequestSent = false;
			ChallengeStatus.challengesShown = true;
			this.challengePopup = new ChallengePopup(uiSkin, bundle, tweenManager, uiAtlas);
			// Added to lobbyGroup, one of the groups buildLayout adds last.
			this.lobbyGroup.addActor(this.challengePopup);
			this.challengePopup.showWithOptions(true, false, true);
			this.challengePopup.setListener(this);
			this.challengePopup.animateIn(tweenManager);
			// The key is prefixed by the player id, so the sound plays once for each value of
			// that id.
			if (!PreferenceStore.getFlag(GlobalData.getInstance().getPlayerId() + "CHALLENGES_FIRST_TIME_SHOWN")) {
				PreferenceStore.setFlagSameName(GlobalData.getInstance().getPlayerId() + "CHALLENGES_FIRST_TIME_SHOWN", true);
				GameHelper.playSound("ly_get_button_ready_to_collect");
			}
		}
	}

	public void showRewardTooltip() {
		if (this.tooltip != null) {
			// Shown after a 0.5 s delay, with tracking.
			Tween.to(new Image(), 1, 0.5F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					LobbyScreen.this.tooltip.show(true, tweenManager);
					HashMap event = new HashMap();
					event.put("n", "RewardToolTipShown");
					event.put("v", "0");
					TrackingUtility.sendMap(event);
				}
			}).start(tweenManager);
		}

	}

	public void showCollectiblePopup() {
		// showCollectibleNudge runs before the flag below is set, so the glow starts on this call
		// only if the flag was already set.
		if (SocialState.getInstance().hasProfile()) {
			BasePopup popup = new SocialNujPopup(uiSkin);
			popup.show(true, false);
			this.stage.addActor(popup);
			this.showCollectibleNudge(true);
			PreferenceStore.setFlagSameName("COLLECTIBLENUJPOPUP" + GlobalData.getInstance().getPlayerId(), true);
		}

	}

	public boolean isOverlayVisible() {
		QuizScreen window = this.quizScreen;
		return window != null && window.hasParent();
	}

	public void showAvatarIcon() {
		// A copy of the current profile drawable, sized 88 × 88, goes to a new edit dialog that
		// replaces any earlier one.
		Image avatarImage = new Image(this.profileImage.getDrawable());
		EditProfileDialog previous = this.avatarPanel;
		if (previous != null) {
			previous.close();
			this.avatarPanel = null;
		}

		this.avatarPanel = new EditProfileDialog(uiSkin, avatarImage);
		avatarImage.setSize(88.0F, 88.0F);
		this.avatarPanel.show(true, false);
		this.stage.addActor(this.avatarPanel);
		this.avatarPanel.setListener(this);
		this.avatarPanel.addAvatarPicker(this.extraAvatarImage, this.profileImage, this.badgeImage);
		this.avatarPanel.animateIn(tweenManager);
	}

	public void showDailyBonus() {
		BasePopup popup = new AllowAccessPopup(uiSkin);
		popup.show(true, true);
		this.stage.addActor(popup);
		popup.animateIn(tweenManager);
	}

	public void showTextPopup(String message) {
		BasePopup popup = new InfoPopup(uiSkin, message);
		popup.show(true, true);
		this.stage.addActor(popup);
		popup.setListener(this);
		popup.animateIn(tweenManager);
	}

	public void showPromo() {
		BasePopup popup = new InviteContactsPopup(uiSkin);
		popup.show(true, true);
		this.stage.addActor(popup);
		popup.animateIn(tweenManager);
	}

	public void showCollectibleNudge(boolean fromPopup) {
		// Any running nudge is stopped first.
		if (SocialState.getInstance().hasProfile()) {
			this.hideCollectibleNudge();
			int showNudge;
			if (SocialState.getInstance().getPlayer() != null) {
				boolean claimed = SocialState.getInstance().getPlayer().getNujSeen();
				int target = SocialState.getInstance().getTargetCount();
				int count = SocialState.getInstance().getCount();
				// No nudge when the player has seen it and the target is not reached, or there is
				// no button or target. Seen with target 5 and count 3 gives none, count 5 gives
				// the nudge, and not yet seen always gives it.
				if ((this.collectibleButton == null || target <= 0 || count < target) && claimed) {
					showNudge = 0;
				} else {
					showNudge = 1;
				}
			} else {
				showNudge = 0;
			}

			// The glow also needs the flag that showCollectiblePopup sets; collectiblesGlow and
			// collectibleButton must exist.
			if (showNudge != 0 && PreferenceStore.getFlag("COLLECTIBLENUJPOPUP" + GlobalData.getInstance().getPlayerId())) {
				this.collectiblesGlow.setPosition(this.collectibleButton.getX() + 13.0F, this.collectibleButton.getY() - 7.0F);
				this.collectiblesGlow.setVisible(true);
				// The glow fades over 1 s after 0.2 s, is reset to opaque at each end and repeats
				// every 1 s.
				Tween.to(this.collectiblesGlow, 5, 1.0F).target(0.0F).delay(0.2F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						LobbyScreen.this.collectiblesGlow.setColor(1.0F, 1.0F, 1.0F, 1.0F);
					}
				}).repeat(-1, 1.0F).start(tweenManager);
			}

		}
	}

	public void showListPopup(ArrayList contacts) {
		BasePopup popup = new InviteContactsScreen(uiSkin, contacts);
		popup.show(true, true);
		this.stage.addActor(popup);
		popup.animateIn(tweenManager);
	}

	public void updateGiftChips(long giftChips) {
		GameState.logDebug("LobbyScreen : updateGiftChipsValue : giftChips = " + giftChips + " : this.playNowButtons = " + this.activePanel);
		PlayNowButtons buttons = this.activePanel;
		if (buttons != null) {
			buttons.updateGiftAmount(giftChips);
		}

	}

	public void dismissNudgeDialog() {
		TargetDealPopup dialog = this.contextualDealPopup;
		// Closes the deal popup only while it is attached.
		if (dialog != null && dialog.hasParent()) {
			this.contextualDealPopup.close();
		}

	}
   Drawable bonusHighlightedDrawable;
   /**
    * Holds the player info background's width after its aspect fit in buildLayout.
    */
   float transitionTimeAfterPlaceHolder;
   Image lobbyBackground;
   Button newsButton;
   Button rewardHelpButton;
   Button promoButton;
   Button eventButton;
   LocalizedButton askFriendGiftButton;
   LocalizedButton friendsButton;
   Image levelBadge;
   Image promoImage;
   TextLabel bonusLabelImage;
   Group bonusWindowGroup;
   boolean isRefreshing = false;
   private boolean showNews;
   private boolean lobbyShown;
   private boolean bonusChecked;
   private long lastRefreshTime;

   public void buildLayout() {
      // The skin is built here and shared through the static field and GameState.
      GameState.setSkin(uiSkin = new Skin(uiAtlas));
      this.lobbyGroup = new Group();
      this.bonusWindowGroup = new Group();
      this.highlightGroup = new Group();
      this.lotteryButtonGroup = new Group();
      this.bottomGroup = new Group();
      this.clubPanel = new Group();
      this.background3 = new Image();
      this.silhouetteDrawable = uiSkin.getDrawable("silhoutte_male");
      // The managers get the tweens, skin and stage they add their popups to.
      ForceTokensPopupManager.getInstance().initialize(tweenManager, uiSkin, stage);
      FriendsInfraManager.getInstance().setReferences(tweenManager, uiSkin, stage);
      GameOverlay.getInstance().init(tweenManager, uiSkin, stage, this.lotteryButtonGroup);
      // The Dutch auction manager is set up when either the auction or its compensation is present. Its
      // footer is shown at 500 only when the compensation exists.
      if (GlobalData.getInstance().getAuction() != null || GlobalData.getInstance().getAuctionCompensation() != null) {
         CyroLiaManager.getInstance().init(tweenManager, uiSkin, stage);
      }

      // The background comes from hudAtlas; the height rule matches the loading screen.
      this.lobbyBackground = new Image(new Skin(hudAtlas).getDrawable("Lobby_BG"));
      float aspect = (float)Gdx.graphics.getWidth() / (Gdx.graphics.getHeight() * 1.0F);
      int backgroundHeight = (int)(aspect > GameHelper.aspectRatio ? GameHelper.portraitHeight : GameHelper.zoom + 1.0F);
      this.lobbyBackground.setSize((float)GameHelper.designWidth, (float)backgroundHeight);
      if (aspect > GameHelper.aspectRatio) {
         this.lobbyBackground.setY((float)((GameHelper.designHeight - GameHelper.portraitHeight) / 2));
      }

      this.bonusHighlightedDrawable = uiSkin.getDrawable("Bonus_hihglighted" + GameHelper.languageSuffix);
      this.backgroundDrawable = uiSkin.getDrawable("Bonus_default" + GameHelper.languageSuffix);
      this.logoImage = new Image(uiSkin.getDrawable("Logo-_placeholder"));
      this.bottomBar = new Image(uiSkin.getDrawable("Bottom_bar"));
      this.settingsButton = GameHelper.createButton("setting_icon_default", "setting_icon_highlighted", uiSkin);
      this.inboxButton = GameHelper.createButton("inbox_button_default", "inbox_button_highlighted", uiSkin);
      this.rateButton = GameHelper.createButton("rate_icon", "rate_icon_sel", uiSkin);
      // A session count of 0 shows the news button; resetLoyaltyButtons sets it to 1.
      if (GlobalData.getInstance().getAvatarList() != null && GlobalData.getInstance().getAvatarList().getSessionCount() == 0) {
         this.showNews = true;
      }

      // News and rate share one slot left of inbox, so the rate button hides when news shows or
      // the locale is not the default.
      if (this.showNews || !GlobalData.getInstance().isDefaultLocale()) {
         this.rateButton.setVisible(false);
         this.rateButton.setTouchable(Touchable.disabled);
      }

      this.newsButton = GameHelper.createButton("newsicon", "newsicon_sel", uiSkin);
      this.newsButton.setVisible(this.showNews);
      Image newsTip = new Image(uiSkin.getDrawable("newsicontip"));
      newsTip.setSize(33.66F, 33.66F);
      // The two half-width terms cancel, so the tip sits its own width right of the button's x at
      // this point.
      newsTip.setPosition(this.newsButton.getX() + this.newsButton.getWidth() / 2.0F - this.newsButton.getWidth() / 2.0F + newsTip.getWidth(), 30.0F);
      this.newsButton.addActor(newsTip);
      if (!this.showNews) {
         this.newsButton.setVisible(false);
         this.newsButton.setTouchable(Touchable.disabled);
      }

      this.rewardHelpButton = GameHelper.createButton("rewardhelpnewbtn", "rewardhelpnewbtn_sel", uiSkin);
      this.rewardHelpButton.setSize(54.780003F, 64.020004F);
      this.askFriendGiftButton = GameHelper.createCustomButton("asdfrnd_gift", "askfrnd_gift_sel", uiSkin);
      this.inboxCountButton = GameHelper.createImageButton("inbox_count_bg", uiSkin);
      this.infoButton = GameHelper.createButton("info_icon_default", "info_icon_highlighted", uiSkin);
      this.leaderboardButton = GameHelper.createCustomButton("lobbyFB_invite", "lobbyFB_inviteSel", uiSkin);
      this.playerInfoBackground = new Image(uiSkin.getDrawable("HUD_player-info_bg"));
      this.profileImage = new Image(this.silhouetteDrawable);
      this.profileImage.setName("lobbyProfilePic");
      this.profileFrame = new Image(uiSkin.getDrawable("HUD_player_profile_bg"));
      this.chipIcon = new Image(uiSkin.getDrawable("chip_red"));
      this.uChipIcon = new Image(uiSkin.getDrawable("u_chip"));
      this.upIcon = new Image(uiSkin.getDrawable("up_icon"));
      this.hammerIcon = new Image(uiSkin.getDrawable("lobby_hammer_icon"));
      // With friends infra a tap on the photo sends an accept-invite request.
      if (GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
         this.profileImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               if (event.getPointer() <= 0) {
                  FriendsInfraManager.getInstance().sendAcceptInviteRequest(0L, -1L);
               }
            }
         });
      }

      if (GlobalData.getInstance().getAbFeatures().isAvatarEnable()) {
         this.extraAvatarImage = new Image(this.silhouetteDrawable);
      }

      this.avatarImage = new Image(this.silhouetteDrawable);
      this.buyChipsButton = GameHelper.createCustomButton("Buy_chips_default", "Buy_chips_highlighted", uiSkin);
      this.bonusButton = new TextLabel(this.backgroundDrawable);
      this.chipsGroup = new Group();
      this.signInButton = GameHelper.createCustomButton("f_sign_in_default", "f_sign_in_highlighted", uiSkin);
      this.inviteButton = GameHelper.createCustomButton("lobby_invite", "lobby_invite_sel", uiSkin);
      this.freeChipsButton = GameHelper.createCustomButton("lrd_freechips", "lrd_freechips_highlight", uiSkin);
      this.helpBubble = new TextLabel(uiSkin.getDrawable("lobby_help_bubble" + GameHelper.languageSuffix));
      this.helpButton = GameHelper.createCustomButton("lobby_help_sel", "lobby_help", uiSkin);
      this.leaderboardButton.setFontSize(22);
      this.buyChipsButton.setFontSize(22);
      this.signInButton.setFontSize(22);
      this.inviteButton.setFontSize(22);
      this.bonusButton.setFontSize(22);
      this.leaderboardButton.setTooltip("Roboto-Medium_0.ttf");
      this.buyChipsButton.setTooltip("Roboto-Medium_0.ttf");
      this.signInButton.setTooltip("Roboto-Medium_0.ttf");
      this.inviteButton.setTooltip("Roboto-Medium_0.ttf");
      this.bonusButton.setTag("Roboto-Medium_0.ttf");
      this.leaderboardButton.setTextColor("#f1b703");
      this.buyChipsButton.setTextColor("#f1b703");
      this.inviteButton.setTextColor("#f1b703");
      this.signInButton.setTextColor("#ffffff");
      this.bonusButton.setTextColor("#f1b703");
      this.leaderboardButton.setActive(true);
      this.buyChipsButton.setActive(true);
      this.inviteButton.setActive(true);
      this.bonusButton.setLocked(true);
      this.bonusButton.setOffset(14.0F, 10.0F);
      this.signInButton.setOffset(7.0F, 5.0F);
      this.buyChipsButton.setOffset(17.0F, 0.0F);
      this.inviteButton.setOffset(15.0F, 0.0F);
      this.leaderboardButton.setOffset(7.0F, 0.0F);
      this.helpBubble.setOffset(0.0F, 10.0F);
      this.buyChipsButton.setText("@###lobby_buy_chips");
      this.signInButton.setText("@###lobby_fsignin");
      this.inviteButton.setText("@###lobby_invite_friends");
      this.bonusButton.setText("@###lobby_bonus");
      this.leaderboardButton.setText("@###lobbybutton_leaderboard");
      this.helpBubble.setText("@###lobby_helptxt");
      // Most icons are aspect-fitted to a target width.
      Vector2 logoSize = GameHelper.computeAspectVector(this.logoImage.getWidth(), this.logoImage.getHeight(), 323.0F, true);
      this.logoImage.setSize(logoSize.x, logoSize.y);
      Vector2 iconSize = GameHelper.computeAspectVector(this.settingsButton.getWidth(), this.settingsButton.getHeight(), 67.0F, true);
      this.settingsButton.setSize(iconSize.x, iconSize.y);
      this.leaderboardButton.setSize(161.0F, 51.0F);
      this.rateButton.setSize(66.66F, 66.0F);
      this.newsButton.setSize(66.66F, 66.0F);
      this.inboxButton.setSize(iconSize.x, iconSize.y);
      this.infoButton.setSize(iconSize.x, iconSize.y);
      this.askFriendGiftButton.setSize(162.0F, 61.0F);
      Vector2 countSize = GameHelper.computeAspectVector(this.inboxCountButton.getWidth(), this.inboxCountButton.getHeight(), 27.0F, true);
      this.inboxCountButton.setSize(countSize.x, countSize.y);
      this.bottomBar.setSize((float)GameHelper.designWidth, 97.0F);
      Vector2 infoSize = GameHelper.computeAspectVector(this.playerInfoBackground.getWidth(), this.playerInfoBackground.getHeight(), 254.1F, true);
      this.playerInfoBackground.setSize(infoSize.x, infoSize.y);
      this.transitionTimeAfterPlaceHolder = this.playerInfoBackground.getWidth();
      Vector2 frameSize = GameHelper.computeAspectVector(this.profileFrame.getWidth(), this.profileFrame.getHeight(), 76.0F, true);
      this.profileFrame.setSize(frameSize.x, frameSize.y);
      Vector2 chipSize = GameHelper.computeAspectVector(this.chipIcon.getWidth(), this.chipIcon.getHeight(), 28.380001F, true);
      this.chipIcon.setSize(chipSize.x, chipSize.y);
      GameHelper.computeAspectVector(this.hammerIcon.getWidth(), this.hammerIcon.getHeight(), 45.54F, true);
      this.hammerIcon.setSize(38.940002F, 48.84F);
      Vector2 uChipSize = GameHelper.computeAspectVector(this.uChipIcon.getWidth(), this.uChipIcon.getHeight(), 31.025002F, true);
      this.uChipIcon.setSize(uChipSize.x, uChipSize.y);
      Vector2 upSize = GameHelper.computeAspectVector(this.upIcon.getWidth(), this.upIcon.getHeight(), 31.0F, false);
      this.upIcon.setSize(upSize.x, upSize.y);
      Vector2 buyChipsSize = GameHelper.computeAspectVector(this.buyChipsButton.getWidth(), this.buyChipsButton.getHeight(), 130.0F, true);
      this.buyChipsButton.setSize(buyChipsSize.x, buyChipsSize.y);
      this.chipsGroup.setSize(this.buyChipsButton.getWidth(), this.buyChipsButton.getHeight());
      Vector2 bonusSize = GameHelper.computeAspectVector(this.bonusButton.getWidth(), this.bonusButton.getHeight(), 130.0F, true);
      this.bonusButton.setSize(bonusSize.x, bonusSize.y);
      Vector2 bubbleSize = GameHelper.computeAspectVector(this.helpBubble.getWidth(), this.helpBubble.getHeight(), 132.66F, true);
      this.helpBubble.setSize(bubbleSize.x, bubbleSize.y);
      Vector2 signInSize = GameHelper.computeAspectVector(this.signInButton.getWidth(), this.signInButton.getHeight(), 118.0F, true);
      this.signInButton.setSize(signInSize.x, signInSize.y);
      GameHelper.computeAspectVector(this.inviteButton.getWidth(), this.inviteButton.getHeight(), 130.0F, true);
      this.inviteButton.setSize(130.0F, 51.0F);
      this.freeChipsButton.setSize(93.72F, 66.66F);
      Vector2 helpSize = GameHelper.computeAspectVector(this.helpButton.getWidth(), this.helpButton.getHeight(), 61.38F, true);
      this.helpButton.setSize(helpSize.x, helpSize.y);
      this.profileImage.setSize(this.profileFrame.getWidth() * 0.95F, this.profileFrame.getHeight() * 0.95F);
      // The top icon row hangs from GameHelper.zoom.
      this.settingsButton.setPosition((float)GameHelper.designWidth - this.settingsButton.getWidth(), (float)GameHelper.zoom - this.settingsButton.getHeight());
      int designWidth = GameHelper.designWidth;
      this.rewardHelpButton.setPosition(designWidth - designWidth / 4 - this.rateButton.getWidth() + 10.0F, (float)GameHelper.designHeight - this.settingsButton.getHeight());
      // Info and inbox get the same slot left of settings, with a gap of designWidth / 80.
      this.infoButton.setPosition(this.settingsButton.getX() - (float)(GameHelper.designWidth / 80) - this.infoButton.getWidth(), this.settingsButton.getY());
      this.inboxButton.setPosition(this.settingsButton.getX() - (float)(GameHelper.designWidth / 80) - this.inboxButton.getWidth(), this.settingsButton.getY());
      this.newsButton.setPosition(this.inboxButton.getX() - (float)(GameHelper.designWidth / 80) - this.newsButton.getWidth(), this.settingsButton.getY());
      this.rateButton.setPosition(this.inboxButton.getX() - (float)(GameHelper.designWidth / 80) - this.rateButton.getWidth(), this.settingsButton.getY());
      // Needs rateButton placed just above.
      this.createShareButton();
      // The count badge sits at the inbox button's top-right corner.
      this.inboxCountButton.setPosition(this.inboxButton.getX() + this.inboxButton.getWidth() - this.inboxCountButton.getWidth(), this.inboxButton.getY() + this.inboxButton.getHeight() - this.inboxCountButton.getHeight());
      this.askFriendGiftButton.setPosition((float)GameHelper.designWidth - this.askFriendGiftButton.getWidth(), (float)GameHelper.designHeight - this.settingsButton.getHeight() - this.askFriendGiftButton.getHeight());
      // The ask-friend button sets the minimum bet to 2 and shows the bonus shine.
      this.askFriendGiftButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (event.getPointer() <= 0) {
               GameHelper.playSound("button_click");
               GameState.setMinBet(2);
               LobbyScreen.this.showTabs();
            }
         }
      });
      this.playerInfoBackground.setPosition(0.0F, (float)GameHelper.designHeight - this.playerInfoBackground.getHeight());
      this.playerInfoBackground.setY((float)GameHelper.zoom - this.playerInfoBackground.getHeight());
      // The frame is centred in the left third of the panel and across 71.5% of its height,
      // starting 6% up from the bottom.
      this.profileFrame.setPosition((this.playerInfoBackground.getWidth() * 0.33F - this.profileFrame.getWidth()) / 2.0F, this.playerInfoBackground.getY() + this.playerInfoBackground.getHeight() * 0.06F + (this.playerInfoBackground.getHeight() * 0.715F - this.profileFrame.getWidth()) / 2.0F);
      this.leaderboardButton.setPosition((float)GameHelper.designWidth - this.leaderboardButton.getWidth() - 20.0F, this.bottomBar.getHeight() / 3.0F - this.leaderboardButton.getHeight() / 3.0F);
      boolean largeScreen = GameHelper.screenWidth > GameHelper.designWidth;
      this.chipIcon.getHeight();
      // Icon rows are placed from the panel's y.
      this.chipIcon.setPosition(95.700005F, this.playerInfoBackground.getY() + 90 - this.chipIcon.getHeight() + 10.0F);
      float iconRowY = 60;
      this.hammerIcon.getHeight();
      this.hammerIcon.setPosition(this.hammerIcon.getWidth() + 93.30751F - 40.0F, this.playerInfoBackground.getY() + iconRowY - this.chipIcon.getHeight() - 13.0F);
      this.uChipIcon.getHeight();
      this.uChipIcon.setPosition(93.30751F, this.playerInfoBackground.getY() + iconRowY - this.chipIcon.getHeight() + 10.0F);
      this.upIcon.getHeight();
      this.upIcon.setPosition(95.700005F, this.playerInfoBackground.getY() + 30 - this.chipIcon.getHeight() + 10.0F);
      Label.LabelStyle yellowStyle = new Label.LabelStyle(ChipStore.font20.getFont(), Color.YELLOW);
      Color white;
      Label.LabelStyle whiteStyle = new Label.LabelStyle(ChipStore.font20.getFont(), white = Color.WHITE);
      this.timerLabel = new IconLabel("0", whiteStyle);
      this.timerLabel.setFontSize(ChipStore.font20.getSize());
      this.timerLabel.setWidth(this.inboxCountButton.getWidth() * 0.9F);
      this.timerLabel.setAlignment(Align.center);
      this.timerLabel.setPosition(this.inboxCountButton.getX(), this.inboxCountButton.getY() + this.inboxCountButton.getHeight() * 0.175F);
      this.avatarButtons[0] = new IconLabel("", whiteStyle);
      this.avatarButtons[1] = new IconLabel("", yellowStyle);
      this.avatarButtons[2] = new IconLabel("", whiteStyle);
      this.avatarButtons[0].setText("@###lobby_sign_in_reward1");
      this.avatarButtons[1].setText("@###lobby_sign_in_reward2");
      this.avatarButtons[2].setText("@###lobby_sign_in_reward3");
      // In test mode, with GlobalData not enabled and state 0, literal reward text replaces the
      // keys; EUR uses a period for grouping.
      if (GameConfig.isTestMode && !GlobalData.getInstance().isEnabled() && GameConfig.state == 0) {
         this.avatarButtons[0].setText("@###Get");
         this.avatarButtons[1].setText("@###100,000");
         if (GlobalData.getInstance().getCurrency().equals("EUR")) {
            this.avatarButtons[1].setText("@###100.000");
         }

         this.avatarButtons[2].setText("@###chips");
      }

      this.avatarButtons[0].setFontSize(ChipStore.font20.getSize());
      this.avatarButtons[1].setFontSize(ChipStore.font20.getSize());
      this.avatarButtons[2].setFontSize(ChipStore.font20.getSize());
      this.bonusShine = new AnimatedImage(new AnimatedDrawable("bounsshining", uiAtlas.createSprites("bounsshining")));
      this.bonusShine.setSize(211.0F, 133.0F);
      // Each shine frame lasts 0.05 s, which is 20 frames per second, in the order
      // GamePlayScreen.createIndexArray gives for the frame count.
      this.bonusShine.getDrawable().setFrames(GamePlayScreen.createIndexArray(this.bonusShine.getDrawable().getFrameCount()), 0.05F);
      this.bonusShine.getDrawable().setLooping();
      Touchable disabled = Touchable.disabled;
      this.bonusShine.setTouchable(disabled);
      // Its finish is reported to onFinish.
      this.bonusCollector = new CountdownTimer();
      this.bonusCollector.setTouchable(disabled);
      this.bonusCollector.setFinishListener(this);
      this.vipBadge = new Image(uiSkin.getDrawable("vip_batch"));
      this.vipBadge.setSize(52.140003F, 66.66F);
      this.vipBadge.setPosition(this.playerInfoBackground.getX() + this.playerInfoBackground.getWidth() - this.vipBadge.getWidth(), this.playerInfoBackground.getY() - this.vipBadge.getHeight() / 2.0F + 10.0F);
      // The panel is built before the logo, which is centred between the panel top and
      // GameHelper.zoom.
      this.activePanel = new PlayNowButtons(uiSkin, uiAtlas, tweenManager);
      this.bonusGroup = new Group();
      // The logo is centred in the space between the play buttons and the top of the screen
      float panelTop = this.activePanel.getY() + this.activePanel.getHeight();
      float logoY = panelTop + ((float)GameHelper.zoom - panelTop - this.logoImage.getHeight()) * 0.5F;
      this.logoImage.setPosition((float)(GameHelper.designWidth / 2) - this.logoImage.getWidth() / 2.0F, logoY);
      this.collectiblesGlow = new Image(uiSkin.getDrawable("collectibles_game_btn_glow"));
      this.collectiblesGlow.setSize(85.8F, 85.8F);
      this.collectiblesGlow.setVisible(false);
      // Actors draw in the order added, so later ones cover earlier ones.
      stage.addActor(this.lobbyBackground);
      stage.addActor(this.logoImage);
      stage.addActor(this.bottomBar);
      // overlayGroup must exist before it is added further down.
      this.buildPopups();
      stage.addActor(this.activePanel);
      stage.addActor(this.settingsButton);
      stage.addActor(this.rateButton);
      stage.addActor(this.newsButton);
      stage.addActor(this.rewardHelpButton);
      stage.addActor(this.extraButton);
      stage.addActor(this.collectiblesGlow);
      stage.addActor(this.inboxButton);
      stage.addActor(this.inboxCountButton);
      stage.addActor(this.timerLabel);
      stage.addActor(this.askFriendGiftButton);
      stage.addActor(this.bonusGroup);
      stage.addActor(this.overlayGroup);
      stage.addActor(this.playerInfoBackground);
      stage.addActor(this.profileFrame);
      stage.addActor(this.chipIcon);
      stage.addActor(this.hammerIcon);
      stage.addActor(this.profileImage);
      // The VIP badge is added only with seller chips on.
      if (GlobalData.getInstance().getAbFeatures().isSellerChipsEnable()) {
         stage.addActor(this.vipBadge);
      }

      stage.addActor(this.bonusButton);
      stage.addActor(this.chipsGroup);
      this.chipsGroup.addActor(this.buyChipsButton);
      // Without friends infra the invite button is added; with it, the free chips button and the
      // video ads group.
      if (!GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
         stage.addActor(this.inviteButton);
      } else {
         stage.addActor(this.freeChipsButton);
         this.setupVideoAdsButton();
      }

      stage.addActor(this.signInButton);
      stage.addActor(this.leaderboardButton);
      stage.addActor(this.helpButton);
      stage.addActor(this.helpBubble);
      stage.addActor(this.clubPanel);
      // The lobby buttons must exist before layoutButtons places them.
      this.setupLobbyButtons();
      this.layoutButtons();
      Label.LabelStyle nameStyle = new Label.LabelStyle(ChipStore.font20.getFont(), white);
      this.nameLabel = new IconLabel(" ", nameStyle);
      this.nameLabel.setForceLabel(true);
      this.nameLabel.setFontSize(ChipStore.font20.getSize());
      this.nameLabel.setSubtitle("Roboto-Medium_0.ttf");
      this.nameLabel.setSize(this.playerInfoBackground.getWidth(), this.playerInfoBackground.getHeight() * 0.225F);
      this.nameLabel.setAlignment(Align.center);
      this.nameLabel.setPosition(0.0F, (float)GameHelper.designHeight - this.nameLabel.getHeight());
      // This position replaces the one just before.
      this.nameLabel.setPosition(this.playerInfoBackground.getX(), this.playerInfoBackground.getY() + this.playerInfoBackground.getHeight() - 27.0F);
      this.nameLabel.setOffset(0.0F, -6.0F);
      this.nameLabel.setShadow("#000000", 0.1F, 0.1F, 0.1F);
      this.nameLabel.setName("lobbyPlayerName");
      Label.LabelStyle counterStyle = new Label.LabelStyle(ChipStore.font20.getFont(), Color.valueOf("f1b703"));
      this.chipsLabel = new CountingLabel("score", counterStyle);
      // Default ceiling, later replaced by setCounterValue.
      this.chipsLabel.setMaxValue(10000000000L);
      this.chipsLabel.setName("INFO_CHIPS");
      this.uPointsLabel = new CountingLabel("uChips", counterStyle);
      this.loyaltyPointsLabel = new CountingLabel("uPoints", counterStyle);
      this.forceTokensLabel = new CountingLabel("forceTokens", counterStyle);
      this.forceTokensLabel.setName("INFO_FORCETOKENS");
      stage.addActor(this.chipsLabel);
      stage.addActor(this.forceTokensLabel);
      stage.addActor(this.nameLabel);

      for(int i = 0; i < this.avatarButtons.length; ++i) {
         stage.addActor(this.avatarButtons[i]);
      }

      // setupButtons names the buttons and attaches clickListener, so all of them, bonusShine
      // included, must exist first.
      this.setupButtons();
      this.profileImage.setPosition(this.profileFrame.getX() + (this.profileFrame.getWidth() - this.profileImage.getWidth()) / 2.0F, this.profileFrame.getY() + (this.profileFrame.getHeight() - this.profileImage.getHeight()) / 2.0F);
      stage.addActor(this.bonusShine);
      stage.addActor(this.bonusCollector);
      this.lobbyShown = false;
      this.bonusChecked = false;
      // Needs settingsButton placed and bonusGroup built.
      this.createTargetDeal();
      // The bonus shine and the inbox badge start hidden.
      this.hideTabs();
      this.updateBadgeCount(0);
      // These groups go last, above the HUD.
      stage.addActor(this.highlightGroup);
      stage.addActor(this.lobbyGroup);
      stage.addActor(this.bonusWindowGroup);
      stage.addActor(this.lotteryButtonGroup);
      stage.addActor(this.bottomGroup);
      this.blankImage = new Image();
      // The top row is re-aligned to GameHelper.zoom.
      this.settingsButton.setY((float)GameHelper.zoom - this.settingsButton.getHeight());
      this.rateButton.setY(this.settingsButton.getY());
      this.newsButton.setY((float)GameHelper.zoom - this.newsButton.getHeight());
      this.rewardHelpButton.setY((float)GameHelper.zoom - this.rateButton.getHeight());
      this.inboxButton.setY((float)GameHelper.zoom - this.inboxButton.getHeight());
      this.inboxCountButton.setY((float)GameHelper.zoom - this.inboxCountButton.getHeight());
      this.timerLabel.setY((float)GameHelper.zoom - this.timerLabel.getHeight());
      this.askFriendGiftButton.setY((float)GameHelper.zoom - this.askFriendGiftButton.getHeight() - this.settingsButton.getHeight());
      this.askFriendGiftButton.setFontSize(15);
      this.askFriendGiftButton.setText("@###requestbtntext");
      this.askFriendGiftButton.setOffset(8.0F, 0.0F);
      if (tweenManager.containsTarget(this.blankImage)) {
         tweenManager.killTarget(this.blankImage);
      }

      this.blinkPromoButton();
      // A pending reward opens the lucky draw popup.
      if (GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().hasPendingReward()) {
         this.showRewardPopup();
      }

      // The video ad offer needs a positive reward amount of type 1. It also needs either no video
      // ad info or a watched count still below the limit.
      if (GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().getAdsBonusAmt() > 0L && GlobalData.getInstance().getAbFeatures().getVideoAdsButton() == 1 && (GlobalData.getInstance().getVideoAdsDetail() == null || GlobalData.getInstance().getVideoAdsDetail().getVideoAdsCount() < GlobalData.getInstance().getVideoAdsDetail().getLimit())) {
         this.showVideoAdPopup();
      }

      Gdx.input.setOnscreenKeyboardVisible(false);
      // Compact profile with challenges or friends infra, the loyalty profile otherwise when
      // lottery data exists; the ticket widget only with lottery on.
      if (GlobalData.getInstance().getAbFeatures().isAvatarEnable() && (GlobalData.getInstance().getAbFeatures().isChallengeEnable() || GlobalData.getInstance().getAbFeatures().isFriendsInfra())) {
         this.buildProfileHud();
         if (GlobalData.getInstance().getLotteryEnable() != null && GlobalData.getInstance().getLotteryEnable().isLotteryEnabled()) {
            this.updateTicketWidget();
         }
      } else if (GlobalData.getInstance().getAbFeatures().isAvatarEnable() && GlobalData.getInstance().getLotteryEnable() != null) {
         this.buildLoyaltyProfile();
         if (GlobalData.getInstance().getLotteryEnable().isLotteryEnabled()) {
            this.updateTicketWidget();
         }
      }

      // Each time this runs, one tracking map goes out with the auction compensation's state and value.
      if (GlobalData.getInstance().getAuctionCompensation() != null) {
         CyroLiaManager.getInstance().showFooter();
         new HashMap<>();
         Map map = new HashMap<>();
         map.put("st3", "" + GlobalData.getInstance().getAuctionCompensation().getAuctionId());
         map.put("n", "CompensationPopupShown");
         map.put("v", "" + GlobalData.getInstance().getAuctionCompensation().getCompensationChips());
         TrackingUtility.sendMap(map);
      }

      // Starts the hammer sale loop.
      this.animateHammer(true);
      // Ask for the location permission at most once a day and no more than three times
      int displayCount = PreferenceStore.getIntSameKey("locationdisplaynumber");
      // Besides the time and count limits, it stops once either permission flag is set.
      if (new Date().getTime() - PreferenceStore.getLongSameKey("curretntimeforpermissionLocation") > 86400000L && GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isAskToShareLoc() && displayCount < 3 && !PreferenceStore.getFlag("isLocationPermissionGiven") && !PreferenceStore.getFlag("locationPermission")) {
         (new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
               TeenPattiGame.messageHandler.onEvent("showpermissionwindow", "locationPermission");
               PreferenceStore.setLongSameKey("curretntimeforpermissionLocation", (new Date()).getTime());
            }
         }, 1000L);
         // The count rises now, while the time is stored only when the task runs 1 s later.
         PreferenceStore.setIntSameKey("locationdisplaynumber", PreferenceStore.getIntSameKey("locationdisplaynumber") + 1);
      }

      // Black strip that covers the area right of the design width
      Image rightMask = new Image(uiSkin.getDrawable("whiteimg"));
      rightMask.setColor(Color.BLACK);
      rightMask.setSize(300.0F, GlobalData.getInstance().getScreenHeight());
      rightMask.setPosition((float)GameHelper.designWidth, GlobalData.getInstance().getScreenHeight() / 2 - rightMask.getHeight() / 2.0F);
      stage.addActor(rightMask);
      // May open the challenge popup.
      this.showBonusIcon();
      // The collectible nudge runs only once GlobalData is initialized.
      if (GlobalData.getInstance().isInitialized()) {
         this.showCollectibleNudge(false);
      }

   }
    private boolean challengeBusy = false;

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    // Places the three bonus labels below the Facebook button
    public void layoutBonusLabels() {

        // Packed first so the widths used below are current.
        avatarButtons[0].pack();
        avatarButtons[1].pack();
        avatarButtons[2].pack();
        // With challenges on, offset 35 for state 1 and 20 otherwise; 0 without challenges.
        int offset = 0;
        if (GlobalData.getInstance().getAbFeatures().isChallengeEnable()) {
            if (GameConfig.getState() == 1) {
                offset = 35;
            } else
                offset = 20;
        }
        // State above 0, with c the sign-in centre: label 1 ends at c, label 0 is centred 8 left
        // of c, and label 2 starts at c plus half of label 0's width plus 4, each shifted by the
        // offset.
        if (GameConfig.getState() > 0) {
            avatarButtons[1].setPosition(signInButton.getX() + (float) (signInButton.getWidth() / 2)
                    - (float) (avatarButtons[1].getWidth()) + offset, signInButton.getY() - 13f);
            avatarButtons[0].setPosition(signInButton.getX() + (float) (signInButton.getWidth() / 2)
                    - (float) (avatarButtons[0].getWidth() / 2) - 8f + offset, signInButton.getY() - 13f);
            avatarButtons[2].setPosition(signInButton.getX() + (float) (signInButton.getWidth() / 2)
                    + (float) (avatarButtons[0].getWidth() / 2) + 4f + offset, signInButton.getY() - 13f);

        } else {
            // State 0: label 1 centred, 0 left of it and 2 right of it, 4 apart. With centre 1120
            // and widths 40 and 60, label 1 lands at 1090, 0 at 1046 and 2 at 1154. All sit 13
            // below the button.
            avatarButtons[0].setPosition(signInButton.getX() + (float) (signInButton.getWidth() / 2)
                    - (float) (avatarButtons[1].getWidth() / 2) - (float) (avatarButtons[0].getWidth()) - 4f + offset,
                    signInButton.getY() - 13f);
            avatarButtons[1].setPosition(signInButton.getX() + (float) (signInButton.getWidth() / 2)
                    - (float) (avatarButtons[1].getWidth() / 2) + offset, signInButton.getY() - 13f);
            avatarButtons[2].setPosition(signInButton.getX() + (float) (signInButton.getWidth() / 2)
                    + (float) (avatarButtons[1].getWidth() / 2) + 4f + offset, signInButton.getY() - 13f);
        }
    }

    @Override
    public void onFinish() {
        // Both bonusCollector and bannerTimer report here; the bonus button switches to collect
        // whenever bonusCollector is stopped.
        if (bonusCollector != null && !bonusCollector.isRunning()) {
            bonusCollector.reset();
            bonusButton.setDrawable(bonusHighlightedDrawable);
            bonusButton.setText("@###bonus_collect");
            bonusButton.setOffset(14f, 1f);
            showTabs();
        }
    }

    @Override
    public void dismiss() {
        bonusWindowGroup.hasChildren();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Hides the sheens and resets the banner countdown.
        resetTimeout();
        // The returning bonus pixmap kept for deal banners is freed.
        if (backgroundPixmap != null) {
            backgroundPixmap.dispose();
        }
        GameState.clearPauseTime();
        GameHelper.refreshAllTexts();
        if (scratchScreen != null) {
            scratchScreen.dispose();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return super.keyDown(keycode);
    }

    @Override
    public void onButtonClicked(final InputEvent event, float x, float y) {
        super.onButtonClicked(event, x, y);
        GameHelper.playSound("button_click");
        // Actions are chosen by the actor's name, set in setupButtons and elsewhere.
        final Actor actor = event.getListenerActor();

        // This branch returns early and forwards "btnInviteFriends" to the current controller, not its own
        // name, so the shared handleClick at the end is never reached for it.
        if (actor.getName().equals("btnFreechips")) {
            freeChipsRequested = true;
            GameState.setMinBet(1);
            GameState.setMaxBet(3);
            GlobalData.getInstance().getCurrentController().dispatchAction("btnInviteFriends", null);
            return;
        } else if (actor.getName().equals("BTN_SETTINGS")) {
            showSettings();
            return;
        } else if (actor.getName().equals("BTN_LOYALTY")) {
            // The loyalty button sends a benefit request and is disabled for 2 s.
            LoyaltyBenefitInfoReq loyaltyReq = new LoyaltyBenefitInfoReq(-1L, GlobalData.getInstance().getPlayerId(), LoyaltyBenefitsDialog.profileActorName);
            TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", loyaltyReq);
            actor.setTouchable(Touchable.disabled);
            // Re-enable the button once the delay tween has ended
            Image img = new Image();
            Tween.to(img, 2, 2f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    actor.setTouchable(Touchable.enabled);
                }
            }).start(BaseScreen.tweenManager);
        } else if (actor.getName().equals("BTN_HELP")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "HowToPlay");
            dataMap.put("n", "ClickedH2P");
            dataMap.put("v", "1");
            TrackingUtility.sendMap(dataMap);
        } else if (actor.getName().equals("NEWHELP")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "HowToEarn");
            dataMap.put("n", "ClickedH2E");
            dataMap.put("v", "1");
            TrackingUtility.sendMap(dataMap);
        } else if (actor.getName().equals("btn_adhoc_msg")) {
            showAdhocMessagePopup();
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "CustomPopUp");
            dataMap.put("n", "ClickedMessage");
            dataMap.put("st3", "Minimized");
            TrackingUtility.sendMap(dataMap);
        } else if (actor.getName().equals("btnLobbyRateus")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "RateUs");
            dataMap.put("st3", "0");
            dataMap.put("n", "ClickedRateButton");
            TrackingUtility.sendMap(dataMap);
            showWheelPopup();
        } else if (actor.getName().equals("btnLobbyChallenge")) {
            // challengeBusy is set while a language atlas loads, so challenge taps are ignored
            // then.
            if (!challengeBusy) {
                ChallengeLobbyWidget.getInstance().sendChallengeMessage();

                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("st1", "Lobby");
                dataMap.put("st2", "Lobby");
                dataMap.put("st3", ChallengeStatus.defaultChallenge + "");
                dataMap.put("n", "TappedChallengesIcon");
                dataMap.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(dataMap);
            }
        } else {
            // Any other name clears freeChipsRequested.
            freeChipsRequested = false;
        }

        // An invite tap clears dealShown.
        if (actor.getName().equals("btnInviteFriends") && dealShown) {
            dealShown = false;
        }

        // Buy chips stays disabled until the store response re-enables it.
        if (actor.getName().equals("BTN_BUYCHIPS")) {
            actor.setTouchable(Touchable.disabled);
        }

        // Every name except the early returns reaches the controller.
        GlobalData.getInstance().getCurrentController().dispatchAction(actor.getName(), null);
    }

    public void setupButtons() {
        // All listed buttons go through clickListener to onButtonClicked.
        settingsButton.addListener(clickListener);
        inboxButton.addListener(clickListener);
        infoButton.addListener(clickListener);
        signInButton.addListener(clickListener);
        inviteButton.addListener(clickListener);
        freeChipsButton.addListener(clickListener);
        rateButton.addListener(clickListener);
        newsButton.addListener(clickListener);
        buyChipsButton.addListener(clickListener);
        leaderboardButton.addListener(clickListener);
        helpButton.addListener(clickListener);
        rewardHelpButton.addListener(clickListener);

        // These names are what onButtonClicked and the controller match; inviteButton and
        // freeChipsButton share btnInviteFriends.
        settingsButton.setName("BTN_SETTINGS");
        inboxButton.setName("BTN_INBOX");
        infoButton.setName("BTN_INFO");
        inviteButton.setName("btnInviteFriends");
        freeChipsButton.setName("btnInviteFriends");
        rateButton.setName("btnLobbyRateus");
        newsButton.setName("btn_adhoc_msg");
        rewardHelpButton.setName("NEWHELP");
        signInButton.setName("BTN_FB_LOBBY");
        buyChipsButton.setName("BTN_BUYCHIPS");
        bonusButton.setName("BTN_BONUS");
        bonusShine.setName("BTN_BONUSANIM");
        leaderboardButton.setName("BTN_LEADERBOARD");
        helpButton.setName("BTN_HELP");
        // Returning false leaves the touch unhandled, so this listener gets no later events of
        // that touch.
        bonusButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                Actor actor = event.getListenerActor();
                // The bonus button has no clickListener, so this listener is its only route to the
                // current controller. It forwards a tap only while the countdown is stopped.
                if (actor.getName().equals("BTN_BONUS")) {
                    if (!bonusCollector.isRunning())
                        GlobalData.getInstance().getCurrentController().dispatchAction(actor.getName(), null);
                }

                return false;
            }
        });
    }
    /**
     * Shared uiSkin that this screen passes to the popups and widgets it builds: the challenge
     * widget, the confirmation popup and the switch popup.
     */
    /**
     * Matched with a numeric index appended, so the earn chipIcon at index 0 arrives as
     * "EARNBANNER0". The fallthrough branch of handleMessage builds these names.
     */
    public static final String TAG_EARN_SLOT_PICTURE                        = "EARNBANNER";
    private static final String TAG_ULTIMA_CHALLENGES                       = "ultimate_challenges";
    private static final String TAG_ULTIMA_CHALLENGES_CLAIM_RESPONSE        = "challenges_claim_response";
    private static final String TAG_REWARD_MULTIPLIER                       = "rewardMultiplier";
    private static final String TAG_SET_TIME_LEFT                           = "setTimeLeft";
    /**
     * Matched with an profileFrame-list index appended, so the third profileFrame image arrives as
     * "avatarimgtag2".
     */
    public static final String TAG_AVATARIMG                                 = "avatarimgtag";
    /**
     * The payload is a PixmapSlice without friends infra and a Pixmap with it.
     */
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
    /**
     * Equal to the key showDefaultDeal uses in test mode.
     */
    private static final String TAG_CONTEXTUAL_DEAL                         = "targeteddealgplobby";
    /**
     * Equal to the key sendSkuDetails uses in test mode.
     */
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
    private AnimatedImage actionCardsAnimation;
    /**
     * Bonus button resources.
     */
    Image actionCardsImage;
    Group secondBannerGroup;
    SettingsPopup settingsPopup;
    LocalizedButton balanceButton;
    CountingLabel chipsCounter;
    CountingLabel bonusCounter;
    private Group challengeGroup;
    private boolean languageReloaded = false;
    RewardsPopup rewardsPopup = null;
    boolean facebookConnected = false;

    long userId;
    long facebookId;
    // Suppresses the next popup of the kind that checks it.
    private boolean skipNextPopup;
    /**
     * Index into the profileFrame list of the selected profileFrame, or -1 when the selection is "na".
     */
    private boolean belroLinShown;
    private boolean targetDealPending;
    VideoAdsPopup videoAdsPopup;

    boolean canTrackGameClick;

    /**
     * Combined handler for all lobby panel events.
     */
    @Override
    public void handleMessage(TimedEvent event) {
        // Tags are compared in order, and the first match wins.
        if (event.getTag().equals(TAG_PLAYER_DETAILS)) {
            HashMap playerDetails = (HashMap) event.getPayload();
            // userId and lastEventId both take USERID; a missing or non-numeric entry makes
            // parseLong throw.
            this.userId = this.lastEventId = Long.parseLong((String) playerDetails.get("USERID"));
            this.facebookId = Long.parseLong((String) playerDetails.get("fb_id"));
            // Sign-in shows for an account not logged in when scratch cards are off, or on with
            // data holding no cards.
            if (((String) playerDetails.get("fbLoggedIn")).equals("false")
                    && (!GlobalData.getInstance().getAbFeatures().isScratchCardEnabled()
                    || GlobalData.getInstance().getAbFeatures().isScratchCardEnabled() && GlobalData.getInstance().getScratchCardData() != null && GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() <= 0)
            ) {
                this.signInButton.setVisible(true);
                this.facebookConnected = false;
                int i = 0;
                while (true) {
                    IconLabel[] buttons = this.avatarButtons;
                    if (i >= buttons.length) {
                        break;
                    }
                    buttons[i].setVisible(true);
                    i++;
                }
            } else {
                this.signInButton.setVisible(false);
                this.facebookConnected = true;
                int i = 0;
                while (true) {
                    IconLabel[] buttons = this.avatarButtons;
                    if (i >= buttons.length) {
                        break;
                    }
                    buttons[i].setVisible(false);
                    i++;
                }
            }
            // Layout runs after the visibility change, since layoutButtons reads signInButton's
            // visibility.
            layoutButtons();
            if (FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
                layoutLobbyButtons();
            }

            long bonusTimeLeft = Long.parseLong((String) playerDetails.get("bonusTimeLeft"));

            // A time of 0 or less gives the collect state; otherwise the countdown starts with the
            // time left and the shine hides.
            if (bonusTimeLeft <= 0) {

                this.bonusButton.setDrawable(this.bonusHighlightedDrawable);
                this.bonusButton.setText("@###bonus_collect");
                this.bonusButton.setOffset(14.0f, 1.0f);
                this.bonusCollector.reset();
                showTabs();
            } else {
                this.bonusButton.setDrawable(this.backgroundDrawable);
                this.bonusButton.setText("@###bonus_header");
                this.bonusButton.setOffset(14.0f, 10.0f);
                this.bonusCollector.setDuration(bonusTimeLeft);
                this.bonusCollector.start();
                hideTabs();
            }
            // The avatar name wins over the player name; with friends infra a social profile name
            // overrides both.
            if (GlobalData.getInstance().getAvatarList() != null && !GlobalData.getInstance().getAvatarList().getCurAvatarName().equalsIgnoreCase("na")) {
                setPlayerName(GlobalData.getInstance().getAvatarList().getCurAvatarName());
            } else {

                setPlayerName((String) playerDetails.get("playerName"));
            }

            if (GlobalData.getInstance().getAbFeatures().isFriendsInfra() && GlobalData.getInstance().getSocialProfile() != null
                    && GlobalData.getInstance().getSocialProfile().getProfileDetail().getName() != null) {
                setPlayerName(GlobalData.getInstance().getSocialProfile().getProfileDetail().getName());
            }
            // The four counters are updated from their entries.
            setCounterValue((String) playerDetails.get("playerChips"), true);

            updateForceBonus((String) playerDetails.get("playerForceTokens"), true);
            setPrizeLabel((String) playerDetails.get("goldBalance"), true);
            setBalanceLabel((String) playerDetails.get("rewardPoints"), true);


        } else if (event.getTag().equals(TAG_INBOX_COUNT)) {
            updateBadgeCount(Integer.parseInt(event.getPayload().toString()));

        } else if (event.getTag().equals(TAG_ULTIMA_CHALLENGES)) {
            // Challenges are stored, the widget set up, and the popup opened when
            // showChallengeScreen allows it.
            ChallengesBundle ubc = (ChallengesBundle) event.getPayload();
            GlobalData.getInstance().startTimer();
            GlobalData.getInstance().setUltimateChallenges(ubc);
            ChallengeLobbyWidget.getInstance().setup(ubc, uiSkin, this.clickListener, this.stage, BaseScreen.tweenManager);

            showChallengeScreen(ubc);

        } else if (event.getTag().equals(TAG_ULTIMA_CHALLENGES_CLAIM_RESPONSE)) {
            ChallengeClaimResponse ccr = (ChallengeClaimResponse) event.getPayload();
        }

        else if (event.getTag().equals(TAG_REWARD_MULTIPLIER))
        {
            // The payload is parsed as a float and truncated, so 2.5 becomes 2.
            activePanel.setMultiplierText((int) Float.parseFloat(event.getPayload().toString()));
        }
        else if (event.getTag().equals(TAG_SET_TIME_LEFT))
        {
            activePanel.startRewardTimer(Long.parseLong(event.getPayload().toString()));
        }
        else if (event.getTag().equals(TAG_LOCAL_IMG1_WIN)) {
            if (!GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
                setAvatar(((PixmapSlice) event.getPayload()).getPixmap());
            }

            else
            {
                Pixmap pixmap = (Pixmap) event.getPayload();
                if (pixmap != null) {
                    Image image = new Image(new Texture(pixmap));
                    this.profileImage.setDrawable(image.getDrawable());
                }
            }

        }
        else if (event.getTag().equals(TAG_LOCAL_IMG))
        {
            if (!GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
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
            if (event.getPayload() != null) {
                setAvatarImage((Pixmap) event.getPayload());
            }

        } else if (event.getTag().equals(TAG_BONUS_OPEN)) {

            // Missing or empty extra amounts become "0", and loyalty values are "0" with loyalty
            // off; bonusChip1 passes through unchanged.
            HashMap bonusDetails = (HashMap) event.getPayload();
            String bonusMessage = (String) bonusDetails.get("bonusWindowMessage");
            String bonusChip1 = (String) bonusDetails.get("bonusChip1");
            String bonusChip2 = (String) bonusDetails.get("bonusChip2");
            String premiumChips = (String) bonusDetails.get("premiumchips");
            String hammerChips = (String) bonusDetails.get("hammerchips");
            String loyaltyChip;
            String loyaltyStatusPoints;
            String loyaltyMultiplier;
            String loyaltyPrevHammer;

            if (GlobalData.getInstance().getAbFeatures().isLoyaltyEnable()) {
                loyaltyChip = (String) bonusDetails.get("bonus_ly_chip");
                loyaltyStatusPoints = (String) bonusDetails.get("bonus_ly_statuspts");
                loyaltyMultiplier = (String) bonusDetails.get("bonus_ly_multiplier");
                loyaltyPrevHammer = (String) bonusDetails.get("bonus_ly_prevhammer");
            } else {
                loyaltyChip = "0";
                loyaltyStatusPoints = "0";
                loyaltyMultiplier = "0";
                loyaltyPrevHammer = "0";
            }
            DailyBonusPopup.BonusType bonusTypeEnum;

            bonusTypeEnum = (DailyBonusPopup.BonusType) bonusDetails.get("bonusWindowType");
            showNotiPopup(bonusMessage, bonusChip1, bonusChip2 == null || bonusChip2.isEmpty() ? "0" : bonusChip2,
                    premiumChips == null || premiumChips.isEmpty() ? "0" : premiumChips,
                    hammerChips == null || hammerChips.isEmpty() ? "0" : hammerChips, loyaltyChip, loyaltyStatusPoints, loyaltyMultiplier, loyaltyPrevHammer, bonusTypeEnum);

        }
        else if (event.getTag().equals(TAG_DAILY_BONUS_NOTIFICATION)) {
            // Five strings in order: chips, hammer chips, loyalty chip, multiplier and previous
            // hammer.
            List bonusValues = (List) event.getPayload();


            String chips = (String) bonusValues.get(0);
            String hammerChips = (String) bonusValues.get(1);
            String loyaltyChip = (String) bonusValues.get(2);
            String loyaltyMultiplier = (String) bonusValues.get(3);
            String loyaltyPrevHammer = (String) bonusValues.get(4);
            // Makes the next TAG_OPEN_INBOX close the inbox; see updateDailyBonus.
            this.dailyBonusShown = true;
            showNotiPopup("@###daily_bonus_text", chips, "0", "0", hammerChips, loyaltyChip, "0", loyaltyMultiplier, loyaltyPrevHammer, DailyBonusPopup.BonusType.DAILY_BONUS);

        }

        else if (event.getTag().equals(TAG_RATE_US)) {
            // skipNextPopup suppresses one popup here and is cleared either way.
            if (!this.skipNextPopup) {
                Map<String, String> trackingMap = new HashMap<>();
                trackingMap.put("st1", "RateUs");
                trackingMap.put("n", "SawRateUs");
                TrackingUtility.sendMap(trackingMap);
                RatePopup ratePopup = (RatePopup) event.getPayload();
                showWheelPopup();
            }
            this.skipNextPopup = false;

        } else if (event.getTag().equals(TAG_STORE_RESPONSE)) {
            if (GlobalData.getInstance().isLoggedIn()) {
                GlobalData.getInstance().setSyncing(false);
            }
            // Re-enables buy chips, which its tap disabled.
            if (this.buyChipsButton != null) {
                this.buyChipsButton.setTouchable(Touchable.enabled);
            }
            Map map = (Map) event.getPayload();
            // A null payload returns after the button is re-enabled.
            if (event.getPayload() == null) {
                return;
            }
            PaymentShopResponse shopResponse = (PaymentShopResponse) map.get("keyPaymentShopResponse");
            GameState.logDebug("LobbyScreen : pwa = " + ((PaymentWall) map.get("keyPaymentWallAd")));
            String tableType = "tableNormal";
            // Entry point 0: tournament unless status is 1. Otherwise: tournament unless the entry
            // point is 1. Entry 0 with status 1 gives normal, entry 2 gives tournament.
            if (GlobalData.getInstance().getStoreEntryPoint() == 0 ? shopResponse.getStatus() != 1 : GlobalData.getInstance().getStoreEntryPoint() != 1) {
                tableType = "tableTournament";
            }
            // The entry point is reset to 0 for the next opening.
            GlobalData.getInstance().setStoreEntryPoint(0);
            String storeLayout = GlobalData.getInstance().getAbFeatures().getStoreDealLayout();
            Map<String, String> trackingMap = new HashMap<>();
            trackingMap.put("st1", "Store");
            trackingMap.put("st3", "Lobby");
            trackingMap.put("n", "NewStoreLoaded");
            if (GameState.isStoreTabTrackingEnabled()) {
                trackingMap.put("v", "" + StoreWindow.getTabType(StoreWindow.findFtSaleTabType(shopResponse), shopResponse));
            } else {
                StoreWindow.getTabType(StoreWindow.findFtSaleTabType(shopResponse), shopResponse);
                trackingMap.put("v", "1");
            }
            // The Row layout uses showMissionPopup; any other value uses the grid store window.
            if (storeLayout != null && storeLayout.trim().equalsIgnoreCase("Row")) {
                showMissionPopup(shopResponse, tableType);
                trackingMap.put("st2", "Row");
            } else {
                showStoreWindow(map, tableType);
                trackingMap.put("st2", "Grid");
            }
            TrackingUtility.sendMap(trackingMap);

        } else if (event.getTag().equals(TAG_VIP_STORE)) {
            showVipStore((Map) event.getPayload(), "tableNormal");
        } else if (event.getTag().equals(TAG_VIP_DEAL_INFO)) {
            showPaymentDialog((VipPlayerDealResponse) event.getPayload(), "tableNormal");
        } else if (event.getTag().equals(TAG_VIDEO_AD_RESPONSE)) {
            showPrizeDialog((AdvVideoCompleteResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_SHOW_VIDEO_AD_POPUP)) {
            showVideoAdPopup();
        } else if (event.getTag().equals("showWinBroadcastPopup")) {
            showGiftPopup((RewardWinnerBroadcastPopup) event.getPayload());
        } else if (event.getTag().equals("dailyReturnBonusPopupOpen")) {
            showInfoWindow((DailyReturnBonusPopup) event.getPayload());
        } else if (event.getTag().equals("showRewardsStoreWindow")) {
            showRewardStoreScreen((List) event.getPayload());
        } else if (event.getTag().equals("openBankRollPopup")) {
            showBankRollPopup("bRollTabAddChips", (PaymentShopResponse) ((Map) event.getPayload()).get("keyPaymentShopResponse"));
        } else if (event.getTag().equals(TAG_STORE_PURCHASE_SUCCESS)) {
            handlePurchaseResult((PaymentCompleteResponse) event.getPayload());

        } else if (event.getTag().equals(TAG_STORE_PROMO_MESSAGE)) {
            // enablePopup 2 always shows the promo popup; 1 only while the game is active, which
            // it then clears, so it fires once.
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
            showEventPopup(ScratchCardPopup.Stage2.ENTER_CODE);
        } else if (event.getTag().equals("scratchCardWindowUpdate")) {
            updateCodeEntry((HashMap) event.getPayload());
        } else if (event.getTag().equals(TAG_SHEEN_ANIM)) {
            refreshGame();
        } else if (event.getTag().equals(TAG_SHOW_ABOUT_US)) {
            showIntroPopup();
        } else if (event.getTag().equals(TAG_SHOW_LOBBY_BUTTONS)) {
            // Nothing to do in the lobby for this tag.
        } else if (event.getTag().equals(TAG_SEND_INVT_FRND_REQUEST)) {
            sendSocketMessage((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_SHOW_INVT_FRND_POPUP)) {
            List list = (List) event.getPayload();
            handleTournamentList((EarnChipsResponse) list.get(0), (List) list.get(1));
        } else if (event.getTag().equals(TAG_SHOW_INVT_FRND_LOGING_POPUP)) {
            List list = (List) event.getPayload();
            if (!this.skipNextPopup) {
                EarnChipsResponse inviteData = (EarnChipsResponse) list.get(0);
                GameState.logDebug("the image name is " + inviteData.getImage());
                // An image of "NA" opens the plain invite screen; any other image opens the offer
                // popup.
                if (inviteData.getImage().equalsIgnoreCase("NA")) {
                    showInviteScreen((EarnChipsResponse) list.get(0), (Boolean) list.get(1));
                } else {
                    showOfferPopup((EarnChipsResponse) list.get(0), (Boolean) list.get(1));
                }
                Map<String, String> trackingMap = new HashMap<>();
                trackingMap.put("st1", "InviteFreinds");
                trackingMap.put("st2", inviteData.getImage());
                trackingMap.put("st3", "Lobby");
                trackingMap.put("n", "ReferralPopupLoaded");
                // v is popupCount - 1.
                trackingMap.put("v", "" + (inviteData.getPopupCount() - 1));
                TrackingUtility.sendMap(trackingMap);
            }
            this.skipNextPopup = false;
        } else if (event.getTag().equals(TAG_ON_VERIFY_CODE_RESPONSE)) {
            handleInviteResponse((VerifyCodeResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_INVT_FRNDS_ENTER_BTN_CLICKED)) {
            showInviteCodePopup();
        } else if (event.getTag().equals(TAG_OPEN_INBOX)) {
            updateDailyBonus((InboxDetailsResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_INVITE_FRIENDS_POPUP_STATUS)) {
            // Status 1 sends a request: 7 with friends infra, else 4 when the force-token popup is
            // available, else 1.
            if (((InviteFriendPopUpStatus) event.getPayload()).getPopUpStatus() == 1) {
                int inviteSource = ForceTokensPopupManager.getInstance().isForceTokenAbEnabled() && ForceTokensPopupManager.getInstance().isPopupAvailable() ? 4 : 1;
                sendSocketMessage(FriendsInfraManager.getInstance().isFriendsInfraEnabled() ? 7 : inviteSource);
            }
        } else if (event.getTag().equals(TAG_ON_LEADER_BOARD_RES)) {
            showWinnerDialog((FriendsLeaderBoardResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_REWARD_STORE_COMPLETE)) {
            dispatchMessage((RewardStoreComplete) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_REDEEM_HISTORY_RESPONSE)) {
            forwardToLobby((RedeemHistoryResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_READ_REWARD_STORE_PREFERENCE)) {
            handleEmptyAction((String) event.getPayload());
        } else if (event.getTag().equals(TAG_ON_SET_IS_FB_LOGGED_IN)) {
            // Read by updateBadgeCount at the next count.
            fbLoggedIn = (Boolean) event.getPayload();
        } else if (event.getTag().equals(TAG_PREMIUM_TABLE_OVERLAY)) {
            showPremiumBanner();
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_PROMOTION)) {
            LotteryPopup lotteryPopup = (LotteryPopup) event.getPayload();
            if (!this.skipNextPopup) {
                showScratchCard(lotteryPopup);
            }
            this.skipNextPopup = false;
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_TICKET_INFO)) {
            updateTournament((AllLotteryTicket) event.getPayload());
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_OFFER_INFO)) {
            notifyOfferChanged((LotteryHistory) event.getPayload());
        } else if (event.getTag().equals(TAG_LUCKY_DRAW_TOURNAMENT_INFO)) {
            updateTournamentInfo((LotteryCount) event.getPayload());
        } else if (event.getTag().equals(TAG_NO_LIMIT_TABLE_CHOICE)) {
            showTableChooser((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_OPEN_BOOT_SELECTION)) {
            showMelviRenPopup((NLBootResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_OPEN_VARIATION_SELECTION)) {
            NLBootResponse bootResponse = (NLBootResponse) event.getPayload();
            if (bootResponse.getVariation()) {
                showVariationTablePopup(true, bootResponse);
            }
        } else if (event.getTag().equals(TAG_LANGUAGE_SELECTION)) {
            // Nothing to do in the lobby for this tag.
        } else if (event.getTag().equals(TAG_NEW_LANGUAGE_LOAD)) {
            // Unloads a pending atlas, disposes the main atlas, locks the play panel and queues
            // the default atlas; render unlocks and relayouts once the asset manager finishes.
            if (GameHelper.pendingAtlasPath.length() > 0 && ((TeenPattiGame) game).assets.isLoaded(GameHelper.baseTexturePath + GameHelper.pendingAtlasPath)) {
                ((TeenPattiGame) game).assets.unload(GameHelper.baseTexturePath + GameHelper.pendingAtlasPath);
            }
            GameHelper.mainAtlas.dispose();
            this.challengeBusy = true;
            // The lobby's buttons wait for the new language's atlas (render turns them back on).
            if (activePanel != null) {
                activePanel.setTouchable(Touchable.disabled);
            }
            ((TeenPattiGame) game).assets.load(GameHelper.baseTexturePath + GameHelper.defaultAtlasPath, TextureAtlas.class);
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_BANNER)) {
            setTournamentImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_BACKGROUND)) {
            setBackgroundImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_RESULT)) {
            setResultImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_LOADED_PICTURE_TOURNAMENT)) {
            GameState.logDebug("news : UPDATENEWSTAG");
            updateBanner((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_PROMO_TEXTURE)) {
            setPromoTexture((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_WELCOME_IMAGE)) {
            updateWelcomeImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_NOTIF_BONUS)) {
            // All four notification tags reschedule local notifications.
            LocalNotificationScheduler.getInstance().scheduleNotifications();
        } else if (event.getTag().equals(TAG_NOTIF_LOYALTY)) {
            LocalNotificationScheduler.getInstance().scheduleNotifications();
        } else if (event.getTag().equals(TAG_NOTIF_LAST_LAUNCH)) {
            LocalNotificationScheduler.getInstance().scheduleNotifications();
        } else if (event.getTag().equals(TAG_NOTIF_TE)) {
            LocalNotificationScheduler.getInstance().scheduleNotifications();
        } else if (event.getTag().equals(TAG_STORE_PROMO)) {
            if (this.storeWindow != null) {
                Pixmap pixmap = (Pixmap) event.getPayload();
                this.storeWindow.addPromoImage(new TextureRegion(new Texture(pixmap)));
            }
        } else if (event.getTag().equals(TAG_HELP_POPUP)) {
            if (!this.skipNextPopup) {
                showHelpPopup(false, null);
            }
            this.skipNextPopup = false;
        } else if (event.getTag().equals(TAG_EARN_POPUP)) {
            showHelpPopup(true, event.getPayload());
        } else if (event.getTag().equals(TAG_BOOTED_OUT)) {
            showInfoPopup((Boolean) event.getPayload());
        } else if (event.getTag().equals(TAG_BIG_WIN_LIST)) {
            showBigWinList((List) event.getPayload());
        } else if (event.getTag().equals(TAG_BIG_WIN_ERROR)) {
            // privateTablePopup must exist.
            this.privateTablePopup.showError((String) event.getPayload());
        } else if (event.getTag().equals(TAG_PUSH_NOTIFICATION_AMOUNT)) {
            // Shows the push amount as a daily bonus, then clears the amount and message.
            showNotiPopup("@###noti_popup_msg1", "" + GlobalData.getInstance().getPushNotificationAmount(), "0", "0", "0", "0", "0", "0", "0",
                    DailyBonusPopup.BonusType.DAILY_BONUS);
            GlobalData.getInstance().setPushNotificationAmount("");
            GlobalData.getInstance().setPushNotificationMessage("");
        } else if (event.getTag().equals(TAG_WINNER)) {
            showPrizeWindow((TournamentWinner) event.getPayload());

        } else if (event.getTag().equals(TAG_CUE_NUDGE_INVITE_PICTURE)) {
            showRateDialog();
        } else if (event.getTag().equals(TAG_PREMIUM_KNOW_MORE)) {
            showWelcomePopup();
        } else if (event.getTag().equals("adhoc_msg")) {
            showAdhocMessagePopup();
        } else if (event.getTag().equals(TAG_LY_GETPLAYERPARAMS)) {
            onAdhocDetailsSent();
            BasePopup basePopup = new RewardsPopup(uiSkin);
            stage.addActor(basePopup);
            basePopup.show(true, false);
            basePopup.animateIn(BaseScreen.tweenManager);
            basePopup.setListener(this);
            Map<String, String> trackingMap = new HashMap<>();
            trackingMap.put("st1", "CustomPopUp");
            trackingMap.put("n", "GaveDetails");
            TrackingUtility.sendMap(trackingMap);
        } else if (event.getTag().equals(TAG_ALERT)) {
            // The auction must be set with at least one SKU, since the first price is tracked.
            Actor actor = this.activePanel;
            if (actor != null) {
                float auctionX = actor.getX() + this.activePanel.getCyroLiaX();
                CyroLiaManager.getInstance().showCyroLia(auctionX);
                new HashMap<>();
                Map<String, String> trackingMap = new HashMap<>();
                trackingMap.put("st1", GameState.getUserSegment() + "_" + GlobalData.getInstance().getAuction().getPackageItem());
                trackingMap.put("st3", "" + GlobalData.getInstance().getAuction().getAuctionId());
                trackingMap.put("v", "" + (long) ((PaymentAuctionShopDetail) GlobalData.getInstance().getAuction().getAuctionSkusList().get(0)).getPrice());
                trackingMap.put("n", "ShownCyroLia");
                TrackingUtility.sendMap(trackingMap);
            }
        } else if (event.getTag().equals(TAG_ALERT_COMPLETE)) {
            CyroLiaManager.getInstance().showFooter();
        } else if (event.getTag().equals(TAG_CHALLENGE_DEAL_INFO)) {
            showDealPopup((TargetDealConfigResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_CHALLENGE_DEAL_INFO_FIX)) {
            try {
                // Acts only while targetDealPending is set; exceptions are swallowed.
                if (this.targetDealPending) {
                    showDealPopup((TargetDealConfigResponse) event.getPayload());
                    this.targetDealPending = false;
                }
            } catch (Exception e) {}
        } else if (event.getTag().equals(TAG_CHALLENGE_DEAL_TEXTURE)) {
            updateReturningBonusImage((Pixmap) event.getPayload());
        } else if (event.getTag().equals(TAG_RATEUS_FEEDBACK)) {
            // Nothing to do in the lobby for this tag.
        } else if (event.getTag().equals(TAG_VIP_DEAL)) {
            showVipDeal((String) event.getPayload());
        } else if (event.getTag().equals(TAG_VIP_DEAL_COMPLETE)) {
            showInviteDialog((VipCongratulationMessage) event.getPayload());
        } else if (event.getTag().equals(TAG_VIP_HELP)) {
            showDealWindow((VipPlayerDealResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_INVITE_SUCESS)) {
            showWelcomeDialog();
        } else if (event.getTag().equals(TAG_HIDE_TARGET_DEAL)) {
            if (this.skipNextPopup) {
                this.skipNextPopup = false;
            }
        } else if (event.getTag().equals(TAG_UPDATE_CHIP_BAR)) {
            // The force-token icon and its counter both follow the force-token enabled
            // setting.
            boolean actionCardsEnabled = ForceTokensPopupManager.getInstance().isForceTokenAbEnabled();
            this.hammerIcon.setVisible(actionCardsEnabled);
            this.forceTokensLabel.setVisible(actionCardsEnabled);
        } else if (event.getTag().equals(TAG_QUIZ_POPUP)) {
            showFirstQuiz();
        } else if (event.getTag().equals(SHOW_STORE_PROMO_MESSAGE)) {
            showPromoPopup((PromotionalStoreMessage) event.getPayload());
        } else if (event.getTag().equals(TAG_QUIZ_CHECKANSWER)) {
            showMessage("" + ((Long) event.getPayload()).longValue());
        } else if (event.getTag().equals(TAG_START_QUIZ)) {
            showPromoScreen((QuizFeatureResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_QUIZ_COMPLETED)) {
            PlayNowButtons playNowButtons = this.activePanel;
            if (playNowButtons != null) {
                playNowButtons.refreshQuizButton();
            }
            QuizResultResponse quizResult = (QuizResultResponse) event.getPayload();
            GameState.setQuizReward(quizResult.getQuizResult().getEarnChips());
            showQuizResult(quizResult);
        } else if (event.getTag().equals(TAG_QUIZ_CANCEL)) {
            showPrizePopup((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_AVATAR_ANSWER)) {
            // avatarIndex takes the last matching index.
            for (int i = 0; i < GlobalData.getInstance().getAvatarList().getAvatarImageList().size(); i++) {
                if (GlobalData.getInstance().getAvatarList().getCurAvatarImg().equalsIgnoreCase((String) GlobalData.getInstance().getAvatarList().getAvatarImageList().get(i))) {
                    this.avatarIndex = i;
                }
            }
            if (GlobalData.getInstance().getAvatarList().getCurAvatarName().equalsIgnoreCase("na")) {
                this.nameLabel.setText(GlobalData.getInstance().getAvatarList().getPlayerName());
            } else {
                this.nameLabel.setText(GlobalData.getInstance().getAvatarList().getCurAvatarName());
            }
            // An "na" image sets -1 and copies extraAvatarImage, which exists only with the avatar
            // feature.
            if (GlobalData.getInstance().getAvatarList().getCurAvatarImg().equalsIgnoreCase("na")) {
                this.avatarIndex = -1;
                this.avatarImage.setDrawable(this.extraAvatarImage.getDrawable());
            }
        } else if (event.getTag().equals(TAG_SHOW_AVATAR_POPUP)) {
            showPlayerDetails();
        }

        else if (event.getTag().equals(TAG_LY_NEWUSERWELCOME)) {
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
            if (GlobalData.getInstance().getLotteryEnable().isLotteryEnabled())
                updateTicketWidget();
            refreshLoyaltyProfile();
        }
        else if (event.getTag().equals(TAG_LY_HOWTOEARN)) {
            showInfoDialog("" + event.getPayload());
        } else if (event.getTag().equals(TAG_LY_HBETAMOUNT)) {
            refreshLoyaltyProfile();
        } else if (event.getTag().equals(TAG_LY_BENEFITPOPUP)) {
            showNotification((LoyaltyBenefitInfo) event.getPayload());
        }
        else if (event.getTag().equals(TAG_PERMISSION_WINDOW))
        {
            // At most once per 24 hours, and only while neither storage flag is set.
            if (new Date().getTime() - PreferenceStore.getLongSameKey("curretntimeforpermission") > 86400000L
                    && !PreferenceStore.getFlag("isstoragepermissionGiven") && !PreferenceStore.getFlag("storagePermission")) {
                requestStoragePermission(event.getPayload().toString());
                ArrayList<String> passiveInfo = new ArrayList<>();
                passiveInfo.add("Custom");
                passiveInfo.add("storagePermission");
                passiveInfo.add("PermissionRequested");
                GlobalData.getInstance().getCurrentController().dispatchAction("nativeTrackingMarshmallow", passiveInfo);

            }
        }
        else if (event.getTag().equals(TAG_FAILED_TXN)) {
            sendSkuDetails();
        }
        else if (event.getTag().equals(TAG_BROLL_STORE_OPTIONS_CLICK)) {
            showBankRollPopup((String) event.getPayload(), null);
        }
        else if (event.getTag().equals(TAG_BROLL_COUPON_CODE_LINK_CLICK)) {
            showBankRollPopup("bRollCouponCodeLinkClick", null);
        }
        else if (event.getTag().equals(TAG_BROLL_LOBBY_BTN_CLICK)) {
            // The add-chips tab when the total is at or below the minimum with seller status;
            // otherwise the gift tab. Nothing happens without gift chips.
            if (GlobalData.getInstance().getGiftChips() != null) {
                if (GlobalData.getInstance().getGiftChips().getTotalChips() <= GlobalData.getInstance().getGiftChips().getMinimumChips() && GlobalData.getInstance().getGiftChips().isSellerStatus()) {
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
                float auctionX = actor.getX() + this.activePanel.getCyroLiaX();
                if (!this.cyroLiaShown) {
                    CyroLiaManager.getInstance().showCyroLia(auctionX);
                } else {
                    this.cyroLiaShown = false;
                }
                // With no items left, the auction button is hidden and the global auction cleared,
                // which also skips the click tracking below. getCyroLia must be non-null on
                // entry.
                if (GlobalData.getInstance().getAuction().getPackageItem() > 0) {
                    this.activePanel.refreshCyroLia();
                } else {
                    this.activePanel.removeCyroLia();
                    GlobalData.getInstance().setAuction(null);
                }
                if (GlobalData.getInstance().getAuction() != null) {
                    new HashMap<>();
                    Map<String, String> trackingMap = new HashMap<>();
                    trackingMap.put("st1", "Lobby");
                    trackingMap.put("st3", "" + GlobalData.getInstance().getAuction().getAuctionId());
                    trackingMap.put("n", "ClickedOnCyroLia");
                    TrackingUtility.sendMap(trackingMap);
                }
            }
        }
        else if (event.getTag().equals(TAG_ON_ADD_CHIP_BROLL_LINK_CLICK)) {
            showBankRollPopup("bRollTabAddChips", (PaymentShopResponse) ((Map) event.getPayload()).get("keyPaymentShopResponse"));
        }
        else if (event.getTag().equals(TAG_CONTEXTUAL_DEAL)) {
            showContextualDeal((Map) event.getPayload(), true);
        }
        else if (event.getTag().equals(TAG_FAILED_TXN_DEAL)) {
            showSkuOffer();

        }

        else if (event.getTag().equals(TAG_BROLL_GIFTCHIPSMSG)) {
            updateGiftChips(((GiftChips) event.getPayload()).getTotalChips());
        }
        else if (event.getTag().equals(TAG_BROLL_COUPONCREATIONRESMSG)) {
            showChipsPopup((CouponCreationRes) event.getPayload());
        }
        else if (event.getTag().equals(TAG_BROLL_GIFTHISTORYRESMSG)) {
            updateRankList((GiftHistoryResponse) event.getPayload());
        }
        else if (event.getTag().equals(TAG_BROLL_REDEEMCOUPONRESMSG)) {
            handleMessage((RedeemCouponResponse) event.getPayload());
        }
        else if (event.getTag().equals(TAG_BROLL_REDEEMCOUPONRESMSGBTL)) {
            forwardToOverlay((CouponCodeResponse) event.getPayload());
        }
        else if (event.getTag().equals(TAG_SHOW_SUBSCRIPTION_DC_POPUP)) {
            showBonusPopup((SubscriptionDailychips) event.getPayload());
        }
        else if (event.getTag().equals(TAG_SHOW_SUBSCRIPTION_POPUP)) {
            showSubscriptionPacks((SubscriptionPackListResp) event.getPayload());
        }
        else if (event.getTag().equals(TAG_DATA_FOR_ALL)) {
            showListPopup((ArrayList) event.getPayload());
        }
        else if (event.getTag().equals(TAG_COMMON_UX_RESPONSE)) {
            showOfferPopup((CommonAccountUxResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_SHARE_WORTHY_BUY_CLICK)) {
            if (activePanel != null)
                activePanel.refreshButtonStyles();
        } else if (event.getTag().equals(TAG_SHARE_WORTHY_FREE_CHIPS)) {
            if (activePanel != null)
                activePanel.refreshButtonStyles();
        } else if (event.getTag().equals(TAG_ON_SHARE_WORTHY_LOBBY)) {
            handleOffer((ShareWorthyLobbyPopUpResponse) event.getPayload());

        } else if (event.getTag().equals("BelroLinLobby")) {
            this.belroLinShown = true;
            BelroLinManager.getInstance().show(uiSkin, stage);
        } else if (event.getTag().equals(SWITCH_POPUP_BUTTON_SEL)) {
            onBelroLinButtonSelected();
        } else if (event.getTag().equals(TAG_SC_SPEND_INFO)) {
            setScratchCount((Integer) event.getPayload());
        } else if (event.getTag().equals(TAG_SC_LAST_SHEEN)) {
            updateOfferPopup();
        } else if (event.getTag().equals(TAG_SCSTORE_RESPONSE)) {
            ScratchCardStoreResponse scStoreResponse = (ScratchCardStoreResponse) event.getPayload();
            ArrayList<String> skuList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            // The SKU ids of all cards are collected and requested under the scratchcarddeal key.
            for (int i = 0; i < scStoreResponse.getScratchCardDetails().size(); i++) {
                System.out.println("the list of sku is " + ((ScratchCardDetail) scStoreResponse.getScratchCardDetails().get(i)).getSkusid());
                skuList.add("" + ((ScratchCardDetail) scStoreResponse.getScratchCardDetails().get(i)).getSkusid());
            }
            GlobalData.getInstance().setItemList(skuList);
            map.put("scratchcarddeal", null);
            TeenPattiGame.messageHandler.onEvent("skuDetails", map);
            updateScratchCardState(scStoreResponse);
            // GlobalData's scratch card data must be set here.
            if (GlobalData.getInstance().getScratchCardData().getScratchCardDetails().size() > 0 && FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
                layoutLobbyButtons();
            }

        } else if (event.getTag().equals(TAG_SC_WIN_RESPONSE)) {
            ScratchCardWinningPopUp scWinningPopup = (ScratchCardWinningPopUp) event.getPayload();
            // The win is stored so showChipsPopup can read it after scratching.
            GlobalData.getInstance().setScratchCardWin(scWinningPopup);
            showScratchCardPurchase(scWinningPopup);

        } else if (event.getTag().equals(TAG_SC_COMPLETE)) {
            openScratchScreen((Boolean) event.getPayload());

        } else if (event.getTag().equals(TAG_SC_PLACE_BET)) {
            dismissPurchaseResult();

        } else if (event.getTag().equals(TAG_CONNECTION_STATE)) {
            onConnectionState(event.getPayload().toString());

        } else if (event.getTag().equals(TAG_GET_COLLECTIBLE)) {
            showCollectibles();
        } else if (event.getTag().equals(TAG_CTS_LOBBY_RES)) {
            refreshCollectibleBadge();
            showCollectibleNudge(false);
        } else if (event.getTag().equals(TAG_CTS_BUTTON_RES)) {
            forwardEventToPanelM((CtsButtonResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_CTS_CLAIM_RES)) {
            forwardEventToPanel((CtsClaimResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_COLLECTIBLE_RES)) {
            handleCollectibleEvent((CollectAndSendBackRes) event.getPayload());
        } else if (event.getTag().equals(TAG_CTS_INVITE)) {
            handleCardEvent((CtsInviteUpdates) event.getPayload());
        } else if (event.getTag().equals(TAG_COLLECT_PLAYER_DET_RES)) {
            forwardEventToPanelW((CollectPlayerDetResponse) event.getPayload());
        } else if (event.getTag().equals(TAG_SOCIAL_PROFILE_UPLOADED)) {
            EditProfileDialog editProfileDialog = this.avatarPanel;
            if (editProfileDialog != null)
            {
                editProfileDialog.loadCustomPicture();
            }
        }
        else if (event.getTag().equals(TAG_SOCIAL_PROFILE_SELECT))
        {
            showAvatarIcon();
        }
        else if (event.getTag().equals(TAG_SOCIAL_PROFILE_DEFAULT)) {
            avatarImage.setDrawable(silhouetteDrawable);
        } else if (event.getTag().equals(TAG_SOCIAL_PROFILE_POPUP)) {
            UserProfileDetailsResponse profileResponse = (UserProfileDetailsResponse) event.getPayload();
            // Status 0 saves the profile; an empty message type means success, otherwise the
            // message becomes errors in the dialog.
            if (profileResponse.getProfileDetail().getStatusCode() == 0L) {
                GlobalData.getInstance().setSocialProfile(profileResponse);
                if (profileResponse.getMsgType().isEmpty()) {
                    String text = profileResponse.getProfileDetail().getName();
                    if (text != null) {
                        setPlayerName(text);
                    }
                    if (avatarPanel != null)
                    {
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
            // A pending profile panel opens whatever the status.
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
            if (FriendsInfraManager.getInstance() != null) {
                FriendsInfraManager.getInstance().getFriendsInfraWidget().updateFriendsImage((Pixmap) event.getPayload());
            }
        } else if (event.getTag().equals(TAG_CUE_COLLECTIBLES_NO_FRIENDS)) {
            CollectiblesScreen collectiblesScreen = collectiblesPanel;
            if (collectiblesScreen != null) {
                collectiblesScreen.onPixmapReady((Pixmap) event.getPayload());
            }
        } else if (event.getTag().equals(TAG_CUE_INVITE_PIXMAP)) {
            if (FriendsInfraManager.getInstance() != null) {
                FriendsInfraManager.getInstance().getFriendsInfraWidget().updateAddFriendsImage((Pixmap) event.getPayload());
            }
        } else if (event.getTag().equals(TAG_CUE_FRIENDS_NUDGE_CHANGE)) {
            refreshCardBadge();

        }
        else if (event.getTag().equals(TAG_PAYTMPOPUP_IMAGE)) {
            Pixmap pixmap = (Pixmap) event.getPayload();
            updateOverlayPixmap(pixmap);
        }
        else if (event.getTag().equals(TAG_PAYTMINFOPOPUP_IMAGE)) {
            Pixmap pixmap = (Pixmap) event.getPayload();
            onOverlayPixmap(pixmap);

        } else if (event.getTag().equals(TAG_PAYTM_DOWNLOAD)) {
            PayTMResponse paytMResponse = (PayTMResponse) event.getPayload();
            showOverlay(paytMResponse);
        }
        else if (event.getTag().equals(TAG_DOWNLOAD_PAYTMPOPUP_IMAGE)) {
            disposeOverlay();
        }
        else if (event.getTag().equals(TAG_DOWNLOAD_INFOPOPUP_IMAGE)) {
            resumeOverlay();
        }
        else if (event.getTag().equals(TAG_SHOW_INFO_POPUP)) {
            pauseOverlay();

        } else if (event.getTag().equals(TAG_CLEAR_PAYTMOVERLAY_INSTANCE)) {

            hideOverlay();

        }
        else if (event.getTag().equals(TAG_GGENERIC_RESPONSE)) {
            // Lucky 7's popups go on this stage, also before any table bound it to its own.
            Lucky7Manager.getInstance().initialize(stage, uiSkin, BaseScreen.tweenManager, BaseScreen.uiAtlas);
            Lucky7Manager.getInstance().onGameMessage(TAG_GGENERIC_RESPONSE, event);
        }
        else {
            // Fallthrough: tag names built from an index.
            if (GameConfig.getSeatList() != null) {
                for (int i = 0; i < GameConfig.getSeatList().size(); i++) {
                    // HELPBANNER pages; the last index finishes the popup. With three seats,
                    // HELPBANNER2 is last.
                    if (event.getTag().equals("HELPBANNER" + i)) {
                        if (i == GameConfig.getSeatList().size() - 1) {
                            showHowToPlay((Pixmap) event.getPayload(), true);
                        } else {
                            showHowToPlay((Pixmap) event.getPayload(), false);
                        }
                    }
                }
            }
            if (GameConfig.getPlayerList() != null) {
                for (int i = 0; i < GameConfig.getPlayerList().size(); i++) {
                    if (event.getTag().equals(TAG_EARN_SLOT_PICTURE + i)) {
                        if (i == GameConfig.getPlayerList().size() - 1) {
                            showHowToPlay((Pixmap) event.getPayload(), true);
                        } else {
                            showHowToPlay((Pixmap) event.getPayload(), false);
                        }
                    }
                }
            }
            // avatarimgtag plus an index delivers that avatar's picture.
            if (GlobalData.getInstance().getAvatarList() != null) {
                for (int i = 0; i < GlobalData.getInstance().getAvatarList().getAvatarImageList().size(); i++) {
                    if (event.getTag().equals(TAG_AVATARIMG + i)) {
                        setPlayerPicture((Pixmap) event.getPayload(), i);
                    }
                }
            }
            // Any tag reaching here while logged in also ends syncing and opens the store with
            // entry point 1.
            if (GlobalData.getInstance().isLoggedIn()) {
                GlobalData.getInstance().setSyncing(false);
                GlobalData.getInstance().setStoreEntryPoint(1);
                GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYCHIPS", null);
            }
        }

    }
	// skin for the lobby
	// Countdown views
	// ui elements
	// Edit profile panel

	@Override
	public void pause() {
		// The pause time is recorded for resume.
		super.pause();
		// pause all the timers
		GameState.setPauseTimeNow();
		// The overlay is paused only when the scratch screen sits above index 0.
		if (scratchScreen != null && scratchScreen.getZIndex() > 0)
			 scratchScreen.pauseOverlay();
	}

	/**
	 * this function shows the hidden tabs in the lobby including daily bonus
	 */
	public void showTabs() {
		bonusShine.setVisible(true);
		bonusShine.start();
	}

	@Override
	public void render(float delta) {
		try {
			// Clears, acts, draws, then advances the tweens by the frame delta.
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			stage.act(delta);
			stage.draw();

			BaseScreen.tweenManager.update(Gdx.graphics.getDeltaTime());

			// refreshs asset manager
			if (challengeBusy
					&& ((TeenPattiGame) game).assets.update()) {
				// unlock the ui
				challengeBusy = false;
				if (activePanel != null) {
					activePanel.setTouchable(Touchable.enabled);
				}
				// refresh graphics
				String mainAtlasPath = GameHelper.baseTexturePath
						+ GameHelper.defaultAtlasPath;
				// The main atlas is replaced; then text textures, the play panel, the challenge
				// widget, the bonus popups, the labels and the inbox are laid out again.
				GameHelper.mainAtlas = ((TeenPattiGame) game).assets
						.get(mainAtlasPath, TextureAtlas.class);

				TeenPattiGame.getInstance().setStartedFlag(false);

				GameHelper.reloadTextTextures();
				activePanel.refreshButtonStyles();
				if (GlobalData.getInstance().getAbFeatures()
						.isChallengeEnable())
					ChallengeLobbyWidget.getInstance()
							.updateLayout();
				// Every child of bonusWindowGroup is cast to DailyBonusPopup, so only those may be
				// added to it.
				if (bonusPanel != null) {
					// Updates the layout
					for (int i = 0; i < bonusWindowGroup.getChildren().size; i++) {
						((DailyBonusPopup) bonusWindowGroup
								.getChildren().get(i))
								.updateLayout();
					}
				}
				layoutBonusLabels();

				if (inviteInboxPopup != null) {
					inviteInboxPopup.relayout();
				}

				// The controller is notified and the popup layer refreshed.
				GlobalData
						.getInstance()
						.getCurrentController()
						.dispatchAction(
								"LOADNEWLANGUAGE", null);
				TeenPattiGame.getInstance().refreshPopupLayer(false);
			}

			// If banner timer is completed, hide the banner
			if (bannerTimer != null
					&& !bannerTimer.isRunning()
					&& bannerGroup.isVisible())
				hideTargetDeal();

			// Handles the event if deal countdown completed and there is more
			// deal
			// available
			if ((GlobalData
					.getInstance()
					.getAuction() != null)
					&& GameState
							.getDutchDealTimeLeft() <= 0l) {
				// Index 0 of the auction list is always the live deal. While more than one
				// remains, the head is dropped and the next one starts. When only one is left, the
				// widget is removed and the auction object is set to null, which stops this
				// block from running again on later frames.
				List<PaymentAuctionShopDetail> r_auctions = GlobalData
						.getInstance().getAuction()
						.getAuctionSkusList();
				// More than one deal left: move on to the next one
				if (r_auctions.size() > 1) {
					r_auctions.remove(0);
					// set new timing
					GameState.setDutchDealTime(r_auctions
							.get(0).getDuration());
					// The new head starts with its full duration.
					GlobalData
							.getInstance().getAuction()
							.setAuctionSkusList(r_auctions);
					// remove old auction or show new
					if (activePanel != null
							&& r_auctions.size() > 0) {
						// auction x relative to the lobby panel
						float cyroLiaX = activePanel
								.getX()
								+ activePanel
										.getCyroLiaX();

						CyroLiaManager
								.getInstance()
								.showCyroLia(
										cyroLiaX);
						new HashMap<String, String>();
						// logs the values
						final Map<String, String> authRequest = new HashMap<String, String>();
						authRequest
								.put("st1",
										GameState
												.getDutchDealTimeLeft()
												+ "_"
												+ GlobalData
														.getInstance()
														.getAuction()
														.getAuctionId());
						authRequest
								.put("st3",
										""
												+ GlobalData
														.getInstance()
														.getAuction()
														.getPackageItem());
						authRequest
								.put("v",
										""
												+ (long) GlobalData
														.getInstance()
														.getAuction()
														.getAuctionSkusList()
														.get(0)
														.getPrice());
						authRequest
								.put("n",
										"ShownCyroLia");

						TrackingUtility
								.sendMap(authRequest);
						activePanel
								.refreshCyroLia();
					}
				} else {
					// With one deal or none left, the widget is removed and the auction cleared.
					if (activePanel != null)
						activePanel.removeCyroLia();
					// Once this is null, render skips the auction check until auction data is
					// set again.
					GlobalData.getInstance()
							.setAuction(null);
				}
			}

		} catch (Exception e) {
			// Any exception in the frame is tracked and the lobby reopened through its controller.
			final Map<String, String> requestMsg = new HashMap<String, String>();
			requestMsg.put("st1",
					"CrshWarn");
			requestMsg.put("st3",
					"Lobby");
			requestMsg.put("n",
					"BlackScr");
			if (GlobalData.getInstance() != null
					&& GlobalData.getInstance().getAccountDetails() != null)
				requestMsg.put("v",
						GlobalData.getInstance()
								.getAccountDetails().getChipsStack()
								+ "");
			TrackingUtility.sendMap(requestMsg);
			TeenPattiGame.getInstance().showScreen(LobbyScreenController.class);
			e.printStackTrace();
		}

		// Runs every frame, outside the try.
		if (scratchScreen != null)
			scratchScreen.revealOverlay();
	}

	@Override
	public void resume() {
		super.resume();

		// updates the timer accoring to the paused time.
		long elapsedTime = GameState.getPausedSeconds();
		// Checks if daily bonus timer running
		if (bonusCollector != null && bonusCollector.isRunning()) {
			// The paused time is added to the running countdowns.
			bonusCollector.setElapsed(bonusCollector.getElapsed()
					+ elapsedTime);
		}
		// Checks if target deal timer is ongoing
		if (bannerTimer != null && bannerTimer.isRunning()) {
			bannerTimer.setElapsed(bannerTimer.getElapsed()
					+ elapsedTime);
		}
		// updates lobby timers
		if (activePanel != null) {
			// Play panel, deal popup, VIP, loyalty and challenge timers are updated.
			activePanel.updateTimers(elapsedTime);
		}
		if (contextualDealPopup != null) {
			contextualDealPopup.syncTimer();
		}
		if (vipStoreView != null)
			vipStoreView.hideDealsView();

		if (loyaltyWidget != null)
			loyaltyWidget.addTimeBonus();

		if (challengePopup != null) {
			challengePopup.updateTimers();
		}
		ChallengeLobbyWidget.getInstance()
				.updateTimer();

		// In a fresh session inside a tournament, the controller moves to the tournament lobby,
		// once.
		if ((GlobalData
				.getInstance() != null)
				&& (GlobalData.getInstance()
						.getAbFeatures() != null)
				&& (GlobalData
						.getInstance().getAbFeatures() != null)
				&& GlobalData.getInstance()
						.isFreshSession()) {
			if (GlobalData.getInstance()
					.isInTournament()) {
				GlobalData
						.getInstance()
						.getCurrentController()
						.dispatchAction(
								"movetournamentlobby", null);
				GlobalData
						.getInstance().setFreshSession(
								false);
			}
		}

		// Handles Dutch auction timer
		if (GlobalData
				.getInstance()
				.getAuction() != null
				&& CyroLiaManager.instance != null) {
			// Auction deals are advanced by the paused time.
			updateTimers(elapsedTime);
		}
		// Cleared after every timer has used it.
		GameState.clearPauseTime();

		// resume the overlay if it is present in zIndex
		if (scratchScreen != null && scratchScreen.getZIndex() > 0)
			scratchScreen.resumeOverlay();
	}



	/**
	 * Shows the win popup
	 *
	 * @param amt
	 */
	public void showWinPopup(long amt) {
		// Shown with no animation, with this screen as listener.
		RedeemSuccessPopup successPU = new RedeemSuccessPopup(uiSkin, amt);
		successPU.show(true, false);
		stage.addActor(successPU);
		successPU.setListener(this);
	}


	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * this function hides the stage tabs like daily bonus tabs
	 */
	public void hideTabs() {
		// Counterpart to showTabs.
		bonusShine.setVisible(false);
		bonusShine.reset();
	}


	/**
	 * Shows the BankRollPopup for the given bank roll option and forwards the
	 * payment response
	 *
	 * @param paymentBankRoll
	 * @param paymentDetail
	 */
	public void showBankRollPopup(String paymentBankRoll,
                                  PaymentShopResponse paymentDetail) {
		GameState.logDebug("LobbyScreen : showBankRollpopup : bRollOption = " + paymentBankRoll + " : paymentShopResponse = " + paymentDetail );
		// closePopupIfAlreadyOpen
		if (bankRollPopup != null && paymentDetail  == null) {
			// Without payment detail, an existing popup is removed and rebuilt on the requested
			// tab; with detail, the existing one is reused.
			bankRollPopup.remove();
			bankRollPopup = null;
		}

		// only if popup is already not open. else show existing popup.
		if (bankRollPopup  == null) {
			// Creates instance of class bankRollPopup
			bankRollPopup  = new BankRollPopup(uiSkin, paymentBankRoll,
					tweenManager);
			// Adds actor to the stage
			stage.addActor(bankRollPopup);
			// Marks to show the bankroll popup
			bankRollPopup.show(true, true);
			// Animates the bank roll popup
			bankRollPopup.animateIn(tweenManager);
		}

		// Outside test mode the detail is forwarded.
		if(!GameConfig.isTestMode) {
			forwardReward(paymentDetail);
		}
	}

	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The hide_key event is sent first.
		TeenPattiGame.messageHandler.onEvent("hide_key", null);
		return super.touchDown(screenX, screenY, pointer, button);
	}

	/**
	 * Shows the info popup
	 */
	public void showInfoPopup() {
		// Kept so showContextualDeal can layer the deal popup at its index.
		returningBonusPopup = new ReturningBonusPopup(uiSkin, uiAtlas, tweenManager);
		returningBonusPopup.show(true, true);
		stage.addActor(returningBonusPopup);
		returningBonusPopup.setListener(this);
		returningBonusPopup.animateIn(tweenManager);
	}

	/**
	 * Shows a notification popup
	 *
	 * @param bonusText
	 * @param chips
	 * @param extraChips
	 * @param extraValue
	 * @param hammerCount
	 * @param chipsBonus
	 * @param starBonus
	 * @param levelMultiplier
	 * @param hammerTotal
	 * @param type
	 */
	public void showNotiPopup(String bonusText, String chips, String extraChips, String extraValue,
			String hammerCount, String chipsBonus, String starBonus,
			String levelMultiplier, String hammerTotal,
			DailyBonusPopup.BonusType type) {
		// Sounds are enabled before construction.
		DailyBonusPopup.playSounds = true;
		// The field is replaced each time; render checks it.
		bonusPanel = new DailyBonusPopup(uiSkin);
		bonusPanel.resetPosition();
		bonusPanel.populate(bonusText, chips, extraChips, extraValue, hammerCount,
				chipsBonus, starBonus, levelMultiplier, hammerTotal, type);
		if (GlobalData
				.getInstance().getAbFeatures().isLoyaltyEnable())
			bonusPanel.animateIn(uiAtlas,tweenManager);
		// bonusText must not be null, because contains throws on null.
		if (bonusText.contains("noti_popup_msg")) {
			bonusPanel.refreshLayout();
		}
		// Added to bonusWindowGroup.
		bonusWindowGroup.addActor(bonusPanel);
		bonusPanel.animateIn(tweenManager);
		bonusPanel.show(true, true);
		bonusPanel.setListener(this);
	}

	/**
	 * Shows select variation table popup
	 *
	 * @param isDynamic
	 */
	public void showVariationTablePopup(final boolean isDynamic, NLBootResponse result) {
		// removes existing selectVariationTablePopup from LobbyScreen
		if (selectVariationPopup != null) {
			// The previous popup is marked not loaded and removed.
			selectVariationPopup.setTableLoaded(false);
			selectVariationPopup.remove();
			selectVariationPopup = null;
		}
		GameState.logDebug("Variations : showSelectVariationTablePopup : selectVariationTablePopup = " + selectVariationPopup);
		if (selectVariationPopup == null) {
			selectVariationPopup = new SelectVariationTablePopup(uiSkin);
			stage.addActor(selectVariationPopup);
			selectVariationPopup.show(true, true);
			selectVariationPopup.animateIn(tweenManager);
			GameState.logDebug("Variations : showSelectVariationTablePopup : selectVariationTablePopup = " + selectVariationPopup +" : skinRef = " + uiSkin + " : tweenManagerRef = " + tweenManager);
			// This cast requires the current screen to be a LobbyScreen.
			selectVariationPopup.setListener((LobbyScreen) GlobalData
					.getInstance().getCurrentScreen());
		}
		// The boot response is stored before the data is set.
		GlobalData
				.getInstance().setBootResponse(result);
		selectVariationPopup.setData(result);
	}

	/**
	 * Builds the lobby controls that depend on the player's data; the constructor runs it only
	 * when the session is neither expired nor played.
	 */
	private void initLobby() {
		// The scratch button and the sale button are built here.
		createScratchCardButton();
		buildSaleButton();
		// the returning bonus offered at login shows once per offer
		if (GlobalData.getInstance().getReturningBonusState() != null && !PreferenceStore.getFlag("RETURNINGBONUSPOPUPSHOWN")) {
			// The flag is set before the popup opens.
			PreferenceStore.setFlagSameName("RETURNINGBONUSPOPUPSHOWN", true);
			showInfoPopup();
		}
	}

	// The layer that popups such as the coupon share popup are added to, above the lobby controls.
	private void buildPopups() {
		overlayGroup = new Group();
	}

	private void showPaymentLimitPopup() {
		// Shows a toast.
		TeenPattiGame.messageHandler.onEvent("showToast", "Purchase limit reached");
	}

	// The player gave the details the ad-hoc message asked for, so its button is no longer needed.
	private void onAdhocDetailsSent() {
		newsButton.setVisible(false);
	}

	private void showVipDeal(String trackingId) {
		// A VIP popup carrying the tracking id.
		BasePopup popup = new VipPopup(uiSkin, trackingId);
		popup.show(true, false);
		stage.addActor(popup);
		popup.animateIn(tweenManager);
		popup.setListener(this);
	}

	// A choice in the switch popup closes it.
	private void onBelroLinButtonSelected() {
		belroLinShown = false;
		BelroLinManager.getInstance().autoHideTable();
	}
}
