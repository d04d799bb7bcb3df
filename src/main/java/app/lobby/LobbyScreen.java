package app.lobby;

import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.analytics.EventTracker;
import app.challenge.ChallengePopup;
import app.collectibles.Tooltip;
import app.config.GameConfig;
import app.core.Analytics;
import app.core.GlobalData;
import app.friends.FriendListView;
import app.friends.FriendRequestView;
import app.ui.InviteFriendsPopup;
import app.loyalty.LoyaltyGameWidget;
import app.lucky7.ui.GameMessageRouter;
import app.lucky7.ui.Lucky7Manager;
import app.message.ChipsRewardResponse;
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
import app.timer.CountdownEntry;
import app.timer.GameTimer;
import app.timer.TimerController;
import app.tournament.PrizeItem;
import app.tournament.TournamentFinishPopup;
import app.variation.ui.SelectVariationTablePopup;
import inbox.InviteInboxPopup;
import popups.BasePopup;
import popups.BonusWheelPopup;
import popups.CollectiblePopup;
import app.ui.ContextualDealPopup2;
import app.ui.EnterCodePopup;
import popups.FriendsPopup;
import popups.HelpPopup;
import app.ui.IconLabel;
import popups.InvitePopup;
import popups.LeaderboardPopup;
import popups.LocalizedLabel;
import app.ui.LuckyDrawPopup;
import popups.MissionPopup;
import popups.OfferBanner;
import app.ui.OutOfChipsPopup;
import app.ui.PermissionPopup;
import app.ui.PlayNowButtons;
import app.ui.PrivateTablePopup;
import popups.ProfilePopup;
import popups.QuizPopup;
import app.ui.RateUsPopup;
import app.ui.RequestFriendsPopup;
import popups.RewardStorePopup;
import app.ui.SettingsPopup;
import app.ui.StyledTextImage;
import store.DailyRewardPopup;
import store.NoLimitModePopup;
import store.RewardStoreWindow;
import store.StorePackagePopup;
import store.StorePromoPopup;
import store.StoreWindow;
import store.TxnFailPopup;
import store.VipStoreView;
import store.WelcomeOfferPopup;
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
import com.dormevo.api.paymentwall.PaymentWall;

/**
 * The lobby screen. It is the listener for the lobby timer controller and for most popups it
 * opens, which call setListener(this). It also keeps references to popups it reuses or replaces,
 * such as the store window and the tournament finish popup.
 */
public class LobbyScreen extends BaseScreen implements TimerController.Listener, BasePopup.PopupListener {

	public static Skin skin5;
	private CountdownEntry thirdCountdown;
	PrivateTablePopup privateTablePopup;
	private CountdownEntry fourthCountdown;
	IconLabel nameLabel;
	Drawable backgroundDrawable;
	Drawable cardDrawable;
	IconLabel levelNameLabel;
	TimerController lobbyTimerController;
	TimerController dealTimerController;
	float bannerTime;
	MissionPopup missionPopup;
	CollectiblePopup collectiblePopup;
	Image backgroundImage;
	RewardStoreWindow rewardStoreWindow;
	Image headerImage;
	Image footerImage;
	private LocalizedLabel inboxCountLabel;
	Button playButton;
	private Group dealGroup;
	Button privateTableButton;
	private Group bannerGroup;
	Button storeButton;
	private Group bonusGroup;
	Button settingsButton;
	private Pixmap backgroundPixmap;
	private HelpPopup helpPopup;
	Button inboxButton;
	Button friendsButton;
	Group chipsGroup;
	TournamentFinishPopup tournamentFinishPopup;
	Button leaderboardButton;
	TargetDealConfigResponse targetDeal;
	Button shareWorthyButton;
	Image dealBanner;
	Button bonusButton;
	Image dealBadge;
	Button backButton;
	private int pendingCount;
	Image bonusGlow;
	LocalizedLabel levelLabel;
	LocalizedLabel levelProgressLabel;
	private Group dialogGroup;
	Image logoImage;
	OfferBanner offerBanner;
	Image chipsIcon;
	ProfilePopup profilePopup;
	Image coinsIcon;
	EnterCodePopup enterCodePopup;
	Image levelIcon;
	Image tooltipArrow;
	LocalizedLabel clubLabel;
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
	FriendListView friendListView;
	Image friendsIcon;
	WelcomeOfferPopup welcomeOfferPopup;
	OutOfChipsPopup outOfChipsPopup;
	LocalizedLabel buyChipsLabel;
	Image notificationDot;
	InvitePopup invitePopup;
	LocalizedLabel bonusLabel;
	NoLimitModePopup noLimitModePopup;
	LocalizedLabel bonusTimerLabel;
	LocalizedLabel chipsLabel;
	LocalizedLabel coinsLabel;
	LocalizedLabel vipLabel;
	private k1.c_2 tweenTimeline;
	LocalizedLabel dealLabel;
	Image levelImage;
	LocalizedLabel dealTimerLabel;
	private Group loyaltyGroup;
	StyledTextImage chipsText;
	QuizPopup quizPopup;
	private ScratchCardView scratchCardView;
	StyledTextImage coinsText;
	private Group offerGroup;
	StyledTextImage levelText;
	ChallengePopup challengePopup;
	Image avatarImage;
	private ReturningBonusPopup returningBonusPopup;
	public LoyaltyGameWidget loyaltyWidget;
	Image avatarFrame;
	RateUsPopup rateUsPopup;
	GameTimer offerTimer;
	Image vipBadge;
	Group topBarGroup;
	GameTimer dealCountdown;
	GameTimer bannerTimer;
	Group bottomBarGroup;
	Group sideBarGroup;
	private CountdownEntry firstCountdown;
	private Group tooltipGroup;
	Group menuGroup;
	private CountdownEntry secondCountdown;
	Group popupGroup;
	private boolean lobbyReady = false;
	IconLabel[] avatarLabels = new IconLabel[3];
	PlayNowButtons activePanel = null;
	InviteInboxPopup inviteInboxPopup = null;
	RequestFriendsPopup requestFriendsPopup = null;
	boolean helpVisible = false;
	Tooltip tooltip = null;
	boolean freeChipsRequested = false;
	private final float baseY = 92.4F;
	private final float headerHeight = 95.700005F;
	private final float bonusPadding = 29.7F;
	long lastEventId = 0L;
	long lastUpdateTime = 0L;
	private boolean firstLoad = true;
	private boolean hasNews = false;
	private boolean dealShown = false;
	Group buyChipsGroup = null;
	private int presentNumber = -1;
	private boolean returningBonusShown = false;
	private boolean popupQueueEnabled = true;
	private boolean genericPopupVisible = false;

	// Restarts the finished timer and resumes the banner timer when nothing else is running
	k1.f_2 timerCallback = new k1.f_2() {
		@Override
		public void a(int type, k1.a_2 source) {
			((GameTimer) source.m()).start();
			if (!lobbyTimerController.isActive() && !bannerTimer.isRunning()) {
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
	StoreWindow storeWindow = null;
	VipStoreView vipStoreView = null;
	StorePackagePopup storePackagePopup = null;
	private MelviRenPopup melviRenPopup = null;
	FriendsPopup friendsPopup = null;
	DailyRewardPopup dailyRewardPopup = null;
	TxnFailPopup txnFailPopup = null;
	private SelectVariationTablePopup selectVariationPopup = null;
	private InviteFriendsPopup inviteFriendsPopup = null;
	private RewardStorePopup rewardStorePopup = null;
	PermissionPopup permissionPopup = null;
	ContextualDealPopup2 contextualDealPopup = null;
	boolean bonusDealReady = false;
	FriendRequestView friendRequestView = null;
	SubscriptionsPopup subscriptionsPopup = null;
	private ScratchCardSaleScreen scratchCardSaleScreen = null;
	private ScratchScreen scratchScreen = null;
	private int retryCount = 3;

	public LobbyScreen(TeenPattiGame teenPattiGame) {
		super(teenPattiGame);
		buildLayout();
		GameState.clearPauseTime();
		GameHelper.stopAllSounds();

		if (!GlobalData.getInstance().checkExpired() && !GlobalData.getInstance().checkPlayed()) {
			initLobby();
			// getReferralType() must be non-null here. Resetting it makes the push-click event
			// fire only once.
			if (GlobalData.getInstance().getReferralType().equalsIgnoreCase("linkreferral")) {
				Map<String, String> partnerParams = new HashMap<String, String>();
				Map<String, String> eventParams = new HashMap<String, String>();
				eventParams.put("st1", "ABI_PushClick");
				TrackingUtility.track(eventParams);

				GlobalData.getInstance().setReferralType("");
			}
			Analytics.getInstance().logEvent(Analytics.START_KEY, System.currentTimeMillis());
			// Coming back from a table, Lucky7 is bound to this stage before its state is cleared
			// and the table is left.
			if (GameMessageRouter.getInstance().isInGame()) {
				Lucky7Manager.getInstance().initialize(stage, skin5, BaseScreen.tweenManager, BaseScreen.uiAtlas);
				Lucky7Manager.getInstance().clearState();
				Lucky7Manager.getInstance().onLeaveTable();
			}
			// Once the data is initialized, both branches return before tracking, so these start
			// events are sent only before initialization. The isDirty flag chooses the returning
			// event or the failed-deal event.
			if (!GlobalData.getInstance().getPremiumFlag()) {
				if (GlobalData.getInstance().isInitialized()) {
					return;
				}
				EventTracker.getInstance().trackEvent(Analytics.EVENT_NEW_USER, Analytics.START_KEY,
						EventTracker.SOURCE_LOBBY, "", "", "", false);
			} else {
				if (GlobalData.getInstance().isInitialized()) {
					return;
				}
				if (GlobalData.getInstance().isDirty()) {
					EventTracker.getInstance().trackEvent(Analytics.EVENT_RETURNING, Analytics.START_KEY,
							EventTracker.SOURCE_PLAY, "", "", "", false);
				} else {
					EventTracker.getInstance().trackEvent(Analytics.EVENT_FAILED_DEAL, Analytics.START_KEY,
							EventTracker.SOURCE_PLAY, "", "", "", false);
				}
			}
			return;
		}
		// The loading screen is reached only when the expiry or played check fails; initLobby runs
		// only otherwise.
		showLoadingScreen();
	}

	private void dispatchMessage(RewardStoreComplete data) {
		// The reward store window takes precedence over the popup; if neither is open the message
		// is dropped.
		if (rewardStoreWindow != null) {
			rewardStoreWindow.onRewardStoreComplete(data);
		} else if (rewardStorePopup != null) {
			rewardStorePopup.onRewardStoreComplete(data);
		}
	}

	private void showSettings() {
		SettingsPopup wnd = new SettingsPopup(skin5, this.active, "" + lastEventId);
		stage.addActor(wnd);
		wnd.show(true, true);
		wnd.animateIn(BaseScreen.tweenManager);
		wnd.setListener(this);
		// nameLabel must be set when profiles are enabled, since its text is copied into the
		// settings avatar.
		if (GlobalData.getInstance().getLobbyConfig().isProfileEnabled()) {
			wnd.updateAvatar(avatarImage, nameLabel.getText().toString(), true);
		}

		// Publishing event tracking for Settings
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("st1", "Settings");
		eventParams.put("st3", "Lobby");
		eventParams.put("n", "SettingsOpened");
		TrackingUtility.track(eventParams);
	}

	private void showBonusPopup(SubscriptionDailychips response) {
		// The panel refreshes for extension packs, or when daysLeft is exactly one below
		// totalDays, for example 29 of 30.
		if (response.isExtendPack() || (response.getDaysLeft() + 1) == response.getTotalDays()) {
			activePanel.refresh();
		}

		// Only two combinations show a popup: an extension pack with zero chips, or a
		// non-extension with non-zero chips. The other two show nothing, but pending daily chips
		// are cleared in every case.
		if (response.isExtendPack() && response.getChips() == 0) {
			BasePopup popup = new ExtensionPopup(skin5, response);
			stage.addActor(popup);
			popup.animateIn(BaseScreen.tweenManager);
			popup.show(true, true);
		} else if (!response.isExtendPack() && response.getChips() != 0) {
			BasePopup popup = new DailyChipsPopup(skin5, response);
			stage.addActor(popup);
			popup.animateIn(BaseScreen.tweenManager);
			popup.show(true, true);
		}

		if (GlobalData.getInstance().getPendingDailyChips() != null) {
			GlobalData.getInstance().setPendingDailyChips(null);
		}
	}

	private void showLobbyTooltip() {
		if (GlobalData.getInstance().getLobbyConfig() != null && GlobalData.getInstance().getLobbyConfig().isTooltipEnabled()) {
			shareWorthyButton.setVisible(true);
			// The share button shows whenever tooltips are enabled, but the tooltip itself shows
			// only once, guarded by a stored preference.
			if (PreferenceStore.getBoolean("swLobbyToolTip")) {
				return;
			}
			tooltipGroup.setVisible(true);
			PreferenceStore.putBoolean("swLobbyToolTip", true);
			// This hide runs on a java.util.Timer thread after 10 000 ms, not on the libGDX render
			// thread. Each call creates its own Timer.
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					tooltipGroup.setVisible(false);
				}
			}, 10000);
		}
	}

	private void showSubscriptionPacks(SubscriptionPackListResp response) {
		if (subscriptionsPopup != null) {
			subscriptionsPopup.close();
			// Loading is set only when an old popup is replaced, and is cleared at the end in
			// every case.
			GlobalData.getInstance().setLoading(true);
		}

		if (DormeVoGameApi.getInstance().isSdkReady()) {
			PaymentWall pw = DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.dailyChipsKey, false);
			GameState.logDebug("~~~~~~ handleSubscriptionPackList : pw = " + pw);
			DormeVoGameApi.getInstance().setDailyChipsWall(pw);
		}

		List subPackList = response.getSubPackList();
		float y = 0.0F;
		// The popup is placed at the panel's scroll position, or at 0 when there is no panel.
		if (activePanel != null) {
			y = activePanel.getScrollY();
		}
		subscriptionsPopup = new SubscriptionsPopup(skin5, subPackList, response.getUrl(), y);
		stage.addActor(subscriptionsPopup);
		subscriptionsPopup.animateIn(BaseScreen.tweenManager);
		subscriptionsPopup.show(true, false);

		GlobalData.getInstance().setLoading(false);
	}

	private void handleOffer(ShareWorthyLobbyPopUpResponse rsp) {
		if (rsp.isClick()) {
			ShareManager.getInstance().showSavedVideos(stage, BaseScreen.tweenManager, skin5, rsp, avatarImage);
		} else if (!rsp.getShareWorthyLobbyList().isEmpty()) {
			showLobbyTooltip();
		}
	}

	private void showDefaultDeal(TargetDealConfigResponse response, PaymentWall pw, boolean bonusDeal, boolean targeted) {
		// Store this before branching, because showContextualDeal reads bonusDealReady to decide
		// whether a deal may replace a visible banner.
		bonusDealReady = bonusDeal;

		if (!GameConfig.paytagAvailable) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("keyPaymentShopResponse", response);
			map.put("keyPaymentWallAd", pw);
			showContextualDeal(map, targeted);
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("targeteddealgplobby", response);
			map.put("keyPaymentWallAd", pw);

			// getBadgeMessage() must be non-null. When isSideDeal is set, or the SDK is not ready,
			// only the response's own product id is requested.
			boolean isSideDeal = response.getBadgeMessage().equals("0");
			ArrayList<String> itemList = new ArrayList<String>();
			if (DormeVoGameApi.getInstance().isSdkReady() && !isSideDeal) {
				// A targeted deal without a payment wall hides the banner and stops, so no SKU
				// request is sent.
				if (targeted && pw == null) {
					bannerGroup.setVisible(false);
					return;
				}
				itemList = DormeVoGameApi.getInstance().getSkuIdList(pw);
			} else {
				itemList.add("" + response.getProdId());
			}
			GlobalData.getInstance().setItemListAlt(itemList);

			TeenPattiGame.bus.send("skuDetails", map);
		}
	}

	private void resetTimeout() {
		activePanel.resetSelection();

		// A stopped banner timer stays stopped; only a running one is reset.
		if (bannerTimer.isRunning()) {
			bannerTimer.reset();
		}
	}

	private void showContextualDeal(Map<String, Object> mPaymentWall, boolean targeted) {
		TargetDealConfigResponse response = (TargetDealConfigResponse) mPaymentWall.get("keyPaymentShopResponse");
		PaymentWall pw = (PaymentWall) mPaymentWall.get("keyPaymentWallAd");
		GlobalData.getInstance().getDeviceMap();
		targetDeal = response;

		// Only one deal is shown at a time, unless a bonus deal replaces the banner
		if (!dealGroup.isVisible() && !bannerGroup.isVisible() || bonusDealReady && !dealGroup.isVisible()) {
			// The old group reference is dropped and a fresh group is handed to the new popup, so
			// each contextual deal builds into its own group.
			dealGroup = null;
			dealGroup = new Group();
			contextualDealPopup = new ContextualDealPopup2(skin5, targetDeal, pw, dealGroup, bannerGroup);
			stage.addActor(contextualDealPopup);

			boolean returningBonusFlag = PreferenceStore.getBoolean("RETURNINGBONUSPOPUPSHOWN");
			if (GlobalData.getInstance().getReturningBonus() != null && returningBonusFlag) {
				// In scene2d, setZIndex(i) moves the actor to index i and shifts the one already
				// there up by one. The deal, just added on top, therefore ends up drawn directly
				// beneath the returning bonus popup.
				if (returningBonusPopup != null && returningBonusPopup.hasParent() && returningBonusPopup.getZIndex() >= 0) {
					if (contextualDealPopup != null) {
						contextualDealPopup.setZIndex(returningBonusPopup.getZIndex());
					}
				}
			}

			contextualDealPopup.setPaused(true);
			contextualDealPopup.setListener(this);

			if (backgroundPixmap != null) {
				contextualDealPopup.addBannerImage(new TextureRegion(new Texture(backgroundPixmap)));
			}

			contextualDealPopup.show(true, false);

			ArrayList<String> itemList = new ArrayList<String>();
			Map<String, Object> skuDetailsMap = new HashMap<String, Object>();
			itemList.add("" + targetDeal.getProdId());
			GlobalData.getInstance().setItemListAlt(itemList);
			skuDetailsMap.put("contextualdeallobby", null);
			TeenPattiGame.bus.send("skuDetails", skuDetailsMap);

			// The display is reported only when the SDK is ready and a payment wall exists,
			// labelled by the targeted flag.
			if (DormeVoGameApi.getInstance().isSdkReady() && pw != null) {
				String type = targeted ? "TargetedDeal" : "ContextualDeal";
				DormeVoGameApi.getInstance().sendPaymentWallDisplayed(pw, type);
			}
		}
	}

	private void showPromoPopup(PromotionalStoreMessage promo) {
		PaymentWall paymentWall = DormeVoGameApi.getInstance().isSdkReady()
				? DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.promoStoreKey, false)
				: null;
		// The payment wall is null whenever the SDK is not ready; the popup is shown before it is
		// added to the stage.
		BasePopup popup = new StorePromoPopup(skin5, promo, paymentWall);

		popup.show(true, true);
		stage.addActor(popup);
	}

	private void animateBuyChips() {
		buyChipsGroup.setVisible(false);
		buyChipsLabel.setVisible(true);
		buyChipsLabel.setText("@###lobby_buy_chips");
		// While the group is hidden, the label shows the buy-chips text. The callback below shows
		// the group again and clears the label only when the chips offer is enabled.
		buyChipsGroup.setOrigin(buyChipsGroup.getX() + buyChipsGroup.getWidth() / 2.0F,
				(buyChipsGroup.getY() + buyChipsGroup.getHeight()) / 2.0F);

		k1.d_2.W(buyChipsGroup, 3, 0.2F).S(0.2F, 0.2F).v(-1, 5.0F).z(4).y(new k1.f_2() {
			@Override
			public void a(int type, k1.a_2 source) {
				if (GlobalData.getInstance() != null && GlobalData.getInstance().getLobbyConfig() != null
						&& GlobalData.getInstance().getLobbyConfig().isChipsOfferEnabled()) {
					buyChipsGroup.setVisible(true);
					buyChipsLabel.setText("");
					if (buyChipsGlow != null) {
						buyChipsShine.setScale(0.0F, 0.0F);
						buyChipsGlow.setColor(1.0F, 1.0F, 1.0F, 0.0F);
					}
				}

				k1.d_2 rotation = k1.d_2.W(buyChipsGroup, 4, 0.0F);
				l1.g_2 easing = k1.h_2.a;
				rotation.J(easing).R(90.0F).z(255).C(BaseScreen.tweenManager);
				k1.d_2.W(buyChipsGroup, 4, 0.5F).J(easing).R(0.0F).z(255).C(BaseScreen.tweenManager);
				k1.d_2.W(buyChipsGroup, 3, 0.5F).S(1.5F, 1.5F).z(8).y(new k1.f_2() {
					@Override
					public void a(int type, k1.a_2 source) {
						k1.d_2.W(buyChipsGroup, 3, 0.2F).S(1.0F, 1.0F).z(4).y(new k1.f_2() {
							@Override
							public void a(int type, k1.a_2 source) {
								// The nested steps run in order and finish by starting
								// playChipsAnimation(true).
								playChipsAnimation(true);
							}
						}).C(BaseScreen.tweenManager);
					}
				}).C(BaseScreen.tweenManager);
			}
		}).C(BaseScreen.tweenManager);
	}

	private void showWelcomePopup() {
		welcomeOfferPopup = new WelcomeOfferPopup(skin5);
		stage.addActor(welcomeOfferPopup);
		welcomeOfferPopup.show(true, true);
		welcomeOfferPopup.animateIn(BaseScreen.tweenManager);
		welcomeOfferPopup.setListener(this);
	}

	private void showStoreWindow(Map<String, Object> mPaymentWall, String shopName) {
		boolean local = !GameState.isBusyNow();
		PaymentShopResponse response = (PaymentShopResponse) mPaymentWall.get("keyPaymentShopResponse");
		PaymentWall pw = (PaymentWall) mPaymentWall.get("keyPaymentWallAd");

		// Only one store window is kept on the stage; any previous one is removed before the new
		// one is built.
		if (storeWindow != null) {
			storeWindow.remove();
		}

		GameState.logDebug("showStoreWindow : psr = " + response);
		GameState.logDebug("showStoreWindow : pwa = " + pw);
		storeWindow = new StoreWindow(skin5, GlobalData.getInstance().getIndex(), shopName, local, true, mPaymentWall);
		stage.addActor(storeWindow);
		// build() runs before populate(), so the layout exists when the payment wall data is
		// filled in.
		storeWindow.build();
		storeWindow.populate(mPaymentWall, shopName);
		storeWindow.show(true, false);
		storeWindow.animateIn(BaseScreen.tweenManager);
		if (DormeVoGameApi.getInstance().isSdkReady() && pw != null) {
			DormeVoGameApi.getInstance().sendPaymentWallDisplayed(pw, "StoreInLobby");
		}

		storeWindow.setListener(this);

		// Store flags are keyed by stats count, so each count value has its own pair, for example
		// FAILEDTXTET1_5 and FAILEDDEALPURCHASE_5. The failed-transaction popup needs all three
		// conditions; otherwise the daily popup is shown.
		if (GlobalData.getInstance().isBlocked() && PreferenceStore.getInt("FAILEDTXTET1_" + GlobalData.getInstance().getStatsCount()) == 0 && !PreferenceStore.getBoolean("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getStatsCount())) {
			showFailedTxnPopup();
		} else {
			showDailyPopup(response);
		}

		// The purchase flag is cleared once it has been consulted. A later store open with the
		// same count and a zero counter can then show the failed-transaction popup.
		if (GlobalData.getInstance().isBlocked() && PreferenceStore.getBoolean("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getStatsCount())) {
			PreferenceStore.putBoolean("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getStatsCount(), false);
		}

		if (GlobalData.getInstance().isBlocked() && GlobalData.getInstance().getDataProvider().getDeals() != null && GlobalData.getInstance().getDataProvider().getDeals().size() > 0) {
			// Publishing tracking
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("st1", "FailedDeal");
			eventParams.put("st3", "lobby");
			eventParams.put("n", "StoreLoaded");
			List dealList = GlobalData.getInstance().getDataProvider().getDeals();
			// The price is taken from deal 1 when FAILEDSECBOOL_ is set, else from deal 0. With
			// the flag set, the list must hold at least two deals.
			eventParams.put("v", "" + (PreferenceStore.getBoolean("FAILEDSECBOOL_" + GlobalData.getInstance().getStatsCount()) ? ((EventProcessingDealInfo) dealList.get(1)).getPrice() : ((EventProcessingDealInfo) dealList.get(0)).getPrice()));
			TrackingUtility.track(eventParams);
		}
	}

	private void updateWelcomeImage(Pixmap pm) {
		if (welcomeOfferPopup != null) {
			welcomeOfferPopup.setBannerImage(new TextureRegion(new Texture(pm)));
		}
		// The pixmap is disposed here even when no popup takes it, so callers must not reuse it
		// afterwards.
		if (pm != null) {
			pm.dispose();
		}
	}

	private void showLoadingScreen() {
		Image img = new Image(skin5.getDrawable("whiteimg"));
		img.setColor(Color.valueOf("3f040c"));

		Group loadingScreen = new Group();
		// The backdrop height is portraitHeight on screens wider than aspectRatio, otherwise zoom
		// + 1, truncated to int.
		int sh = (int) ((((float) Gdx.graphics.getWidth()) / ((float) Gdx.graphics.getHeight())) > GameHelper.aspectRatio ? GameHelper.portraitHeight
				: (GameHelper.zoom + 1.0F));
		img.setSize(GameHelper.designWidth, sh);
		loadingScreen.addActor(img);

		Image img2 = new Image(skin5.getDrawable("Logo-_placeholder"));
		img2.setSize(322.74002F, 157.74F);
		// Each element is centred horizontally and placed relative to the one above it, so moving
		// the logo moves the label and loader too.
		img2.setPosition((GameHelper.designWidth / 2) - (img2.getWidth() / 2), GameHelper.designHeight - img2.getHeight() - 40);
		loadingScreen.addActor(img2);

		StyledTextImage lbl = new StyledTextImage();
		lbl.setText("@###switch_lobby_loadingtxt");
		lbl.setPosition(GameHelper.designWidth / 2, img2.getY() - 50);
		loadingScreen.addActor(lbl);

		Image img3 = new Image(skin5.getDrawable("roundloader_white"));
		img3.setSize(87.78001F, 87.78001F);
		img3.setPosition((GameHelper.designWidth / 2) - (img3.getWidth() / 2), lbl.getY() - 110);
		loadingScreen.addActor(img3);

		stage.addActor(loadingScreen);
	}

	private void showChipsPopup() {
		// The reward cache must be non-null. It is cleared after reading, so each reward shows one
		// claim popup.
		ChipsRewardResponse rewardCache = GlobalData.getInstance().getRewardCache();
		BasePopup popup = new ClaimSuccessPopup(skin5, rewardCache.getChipsWon());
		popup.show(true, false);
		stage.addActor(popup);
		popup.animateIn(BaseScreen.tweenManager);
		GlobalData.getInstance().setRewardCache(null);
		updateRewardPanel();
	}

	private void showWheelPopup() {
		BasePopup popup = new BonusWheelPopup(skin5);
		stage.addActor(popup);
		popup.show(true, true);
		popup.animateIn(BaseScreen.tweenManager);
		popup.setListener(this);
	}

	private void updateReturningBonusImage(Pixmap pm) {
		// Unlike updateWelcomeImage, this keeps the pixmap, because later contextual deals build
		// their banner texture from backgroundPixmap.
		backgroundPixmap = pm;

		if (contextualDealPopup != null) {
			contextualDealPopup.addBannerImage(new TextureRegion(new Texture(pm)));
		}
	}

	private void updateOfferPopup() {
		// Requires the sale screen to exist.
		scratchCardSaleScreen.refresh();
	}

	private void showInfoWindow(DailyReturnBonusPopup msg) {
		// Daily rewards arriving while the lobby is inactive are ignored rather than queued.
		if (!GameState.isLobbyActive()) {
			return;
		}

		dailyRewardPopup = new DailyRewardPopup(skin5);
		dailyRewardPopup.setData(msg);
		dailyRewardPopup.show(true, true);
		stage.addActor(dailyRewardPopup);
		dailyRewardPopup.setListener(this);
	}

	private void showPrizeWindow(TournamentWinner msg) {
		// A message without prizes is ignored entirely. A null message still opens the popup but
		// sets no result.
		if (msg != null && msg.getPrizeDetails().getPrizes() == null) {
			return;
		}

		// The finish popup is reused while it is on the stage, so several winner messages update
		// one popup.
		if (tournamentFinishPopup == null || !tournamentFinishPopup.hasParent()) {
			tournamentFinishPopup = new TournamentFinishPopup(skin5, BaseScreen.tweenManager);
			stage.addActor(tournamentFinishPopup);
			tournamentFinishPopup.animateIn(BaseScreen.tweenManager);
			tournamentFinishPopup.show(true, true);
			tournamentFinishPopup.setListener(this);
		}

		if (msg != null) {
			PrizeDetails prizeDetails = msg.getPrizeDetails();
			ArrayList<PrizeItem> items;
			if (prizeDetails.getPrizes() != null) {
				items = new ArrayList<PrizeItem>();
				// getChipValues() must have at least as many entries as getChipTypes(). Types
				// other than 4 and 1 pass through unchanged, and values of 0 or below are dropped.
				for (int i = 0; i < prizeDetails.getChipTypes().size(); i++) {
					int type = prizeDetails.getChipTypes().get(i);
					long value = prizeDetails.getChipValues().get(i);
					// Server chip types map to the prize item types
					if (type == 4) {
						type = PrizeItem.TYPE_CHIP;
					} else if (type == 1) {
						type = PrizeItem.TYPE_U_CHIP;
					}
					if (value > 0L) {
						items.add(new PrizeItem(type, value));
					}
				}
			} else {
				items = null;
			}

			tournamentFinishPopup.setResult(msg.getRank(), msg.getNoOfPlayers(), items);
		}
	}

	private void openScratchScreen(boolean challenge) {
		// Any sale screen is closed before scratching starts. scratchScreen must already exist.
		if (scratchCardSaleScreen != null) {
			scratchCardSaleScreen.close();
		}
		scratchScreen.open(challenge);
		scratchScreen.setListener(new BasePopup.PopupListener() {
			@Override
			public void onOpen() {
			}

			@Override
			public void onClose() {
			}

			// Only dismissal shows the claimed-chips popup; onOpen and onClose do nothing.
			@Override
			public void dismiss() {
				showChipsPopup();
			}
		});
	}
}
