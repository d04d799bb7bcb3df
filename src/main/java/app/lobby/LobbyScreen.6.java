package app.lobby;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.challenge.ChallengePopup;
import app.challenge.ChallengeStatus;
import app.collectibles.RewardTooltip;
import app.collectibles.SocialNujPopup;
import app.collectibles.SocialState;
import app.core.GlobalData;
import app.cyrolia.CyroLiaManager;
import app.friends.EditProfileDialog;
import app.loyalty.LoyaltyBenefitsDialog;
import app.loyalty.LoyaltyPopup2;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.messaging2.CountingLabel;
import app.message.CommonAccountUxResponse;
import app.message.CouponCodeResponse;
import app.message.CouponCreationRes;
import app.message.LoyaltyBenefitInfo;
import app.message.PaymentAuctionShopDetail;
import app.message.PaymentShopResponse;
import app.message.RedeemCouponResponse;
import app.message.RedeemHistoryResponse;
import app.message.RewardStoreDetails;
import app.message.RewardWinnerBroadcastPopup;
import app.message.ChallengesBundle;
import app.message.UltimateChallenges;

import app.ui.AllowAccessPopup;
import popups.BasePopup;
import app.ui.BootedOutPopup;
import app.ui.CommonAccountPopup;
import app.ui.ContextualDealPopup2;
import app.ui.DailyBonusPopup;
import app.ui.IconLabel;
import app.ui.InfoPopup;
import app.ui.InfoPopup2;
import app.ui.InviteContactsPopup;
import app.ui.InviteContactsScreen;
import app.ui.OutOfChipsPopup;
import app.ui.PermissionPopup;
import app.ui.PlayNowButtons;
import app.ui.PrivateTablePopup;
import app.ui.QuizScreen;
import app.ui.RequestFriendsPopup;
import app.ui.RewardsPopup2;
import app.ui.ScratchCardPopup;

import store.RewardStoreView;
import store.StorePopup;
import store.StoreWindow;

import ui.bankroll.BankRollPopup;
import ui.bankroll.CouponSharePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lobby screen. Popups opened here that call setListener report back to this screen, which also
 * acts as a countdown finish listener.
 */
public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {
	public static Skin skin5;
	IconLabel nameLabel;
	PermissionPopup chipCounter;
	Drawable background;
	float bannerTime;
	ScratchCardPopup challengeTracker;
	RewardStoreView dialogHost;
	Button backButton;
	private InfoPopup2 howToPlayPopup;
	Button friendsButton;
	Group chipsGroup;
	Button rewardButton;
	Button playButton;
	Image blankImage;
	Button collectibleButton;
	private int pendingCount;
	QuizScreen avatarWindow;
	Image dailyBonusButtonImage;
	Image chipIcon;
	Image auctionImage;
	LoyaltyPopup2 chipsPanel;
	Image collectibleNudge;
	Image missionButtonImage;
	DailyBonusPopup bonusPanel;
	private k1.c_2 animationQueue;
	private Group contentGroup;
	EditProfileDialog avatarPanel;
	Image profileImage;
	public ChallengePopup backgroundSkin;
	Image avatarDefaultImage;
	RequestFriendsPopup eventPanel;
	Image badgeImage;
	Group lobbyGroup;
	AnimatedImage bonusAnimActor;
	AnimatedImage storeDealActor;
	Group bannerGroup;
	private CountingLabel chipCounter2;
	private Group bannerGroup2;
	Group lotteryButtonGroup;
	private CountingLabel labelA;
	Group bottomGroup;
	PlayNowButtons activePanel = null;
	PrivateTablePopup bigWinList = null;
	RewardTooltip chatPopup = null;
	boolean androidPromotionPeriod = false;
	private final float baseY;
	long lastEventId;
	StoreWindow lobbyInfo;
	StorePopup dialogGroup;
	private BankRollPopup bankRollPopup;
	OutOfChipsPopup dailyPopup;
	ContextualDealPopup2 collectibleHandler;

	void animateHammer(boolean animate) {
		// Nothing happens until session data exists.
		if (GlobalData.getInstance().getSessionData() == null) {
			return;
		}

		if (GlobalData.getInstance().getSessionData().isAuctionActive()) {
			if (this.chipIcon == null) {
				// Built only once, so repeated calls do not add duplicate actors to chipsGroup.
				// The glow starts fully transparent.
				this.chipIcon = new Image(skin5.getDrawable("ftsale_hammerglow"));
				this.chipIcon.setTouchable(Touchable.disabled);
				this.chipIcon.setSize(48.600002F, 47.4F);
				this.chipIcon.setX(12.0F);
				this.chipIcon.setColor(1.0F, 1.0F, 1.0F, 0.0F);
				this.auctionImage = new Image(skin5.getDrawable("ftsale_hammer"));
				this.auctionImage.setTouchable(Touchable.disabled);
				this.auctionImage.setSize(48.600002F, 47.4F);
				this.auctionImage.setX(12.0F);
				Actor hammer = this.auctionImage;
				// Bottom-right origin, so any scaling pivots on that corner. Scale 0 keeps the
				// hammer invisible until its scale changes.
				hammer.setOrigin(hammer.getWidth(), 0.0F);
				this.auctionImage.setScale(0.0F, 0.0F);
				this.chipsGroup.addActor(this.chipIcon);
				this.chipsGroup.addActor(this.auctionImage);
			}

			// If the auction was already seen and animate is true, nothing is started.
			if (animate && !GlobalData.getInstance().getSessionData().isAuctionSeen()) {
				((k1.d_2) ((k1.d_2) ((k1.d_2) ((k1.d_2) k1.d_2.W(this.auctionImage, 3, 0.3F).d(4.0F)).S(1.0F, 1.0F).z(255))
						.y(new k1.f_2() {
					@Override
					public void a(int type, k1.a_2 source) {
						if (type == 2) {
							LobbyScreen.this.chipIcon.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						} else if (type == 4) {
							((k1.d_2) ((k1.d_2) ((k1.d_2) k1.d_2.W(LobbyScreen.this.chipIcon, 5, 0.3F).S(1.0F, 0.0F).v(2, 0.0F)).z(8))
									.y(new k1.f_2() {
								@Override
								public void a(int type, k1.a_2 source) {
									LobbyScreen.this.chipIcon.setColor(1.0F, 1.0F, 1.0F, 0.0F);
								}
							})).C(tweenManager);
						}

					}
				})).v(-1, 4.0F)).C(tweenManager);
			} else if (!animate) {
				((k1.d_2) ((k1.d_2) k1.d_2.W(this.auctionImage, 3, 0.3F).S(1.0F, 1.0F).z(255)).y(new k1.f_2() {
					@Override
					public void a(int type, k1.a_2 source) {
						if (type == 2) {
							LobbyScreen.this.chipIcon.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						} else if (type == 4) {
							((k1.d_2) ((k1.d_2) ((k1.d_2) k1.d_2.W(LobbyScreen.this.chipIcon, 5, 0.3F).S(1.0F, 0.0F).v(2, 0.0F)).z(8))
									.y(new k1.f_2() {
								@Override
								public void a(int type, k1.a_2 source) {
									LobbyScreen.this.chipIcon.setColor(1.0F, 1.0F, 1.0F, 0.0F);
								}
							})).C(tweenManager);
						}

					}
				})).C(tweenManager);
			}
		}

	}

	// Drops the auction deals whose time has run out and updates the timer of the current one.
	private void updateTimers(long elapsed) {
		// Needs analytics data to be set, since neither it nor its shop list is checked for null.
		// The list is changed in place and then stored back.
		List deals = GlobalData.getInstance().getAnalytics().getShopDetails();
		// Runs only when the elapsed time overruns what is left of the current deal; exactly zero
		// left is not an overrun. Example: 5 left and 12 elapsed drops the head deal and leaves 7.
		// With later durations 3 and 10, the 3 is used up (4 left), one more deal is dropped and
		// the 10 deal gets 10 - 4 = 6 left.
		if (GameState.getDutchDealTimeLeft() - elapsed < 0L) {
			if (deals.size() > 0) {
				deals.remove(0);
			}

			elapsed -= GameState.getDutchDealTimeLeft();
			int expiredCount = 0;

			// Counts every deal whose duration is strictly below the remaining time and subtracts
			// each one. Deals that do not fit are passed over rather than ending the scan.
			for (int i = 0; i < deals.size(); ++i) {
				if (elapsed > ((PaymentAuctionShopDetail) deals.get(i)).getDuration()) {
					elapsed -= ((PaymentAuctionShopDetail) deals.get(i)).getDuration();
					++expiredCount;
				}
			}

			// The counted deals are removed from the front of the list, whatever their positions
			// in the scan were.
			for (int i = 0; i < expiredCount; ++i) {
				if (deals.size() > 0) {
					deals.remove(0);
				}
			}

			if (deals.size() > 0) {
				GameState.setDutchDealTime(((PaymentAuctionShopDetail) deals.get(0)).getDuration() - elapsed);
				GlobalData.getInstance().getAnalytics().setShopDetails(deals);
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

				// With no deals left the analytics data is cleared, so the timer update below is
				// skipped.
				GlobalData.getInstance().setAnalytics(null);
			}
		}

		if (GlobalData.getInstance().getAnalytics() != null) {
			CyroLiaManager.getInstance().updateTimers(elapsed);
		}

	}

	private void showNotification(LoyaltyBenefitInfo info) {
		BasePopup popup = new LoyaltyBenefitsDialog(skin5, tweenManager, info, info.getCustomTag());
		this.stage.addActor(popup);
		popup.show2(true, false);
		popup.animateIn(tweenManager);
	}

	private void forwardToOverlay(CouponCodeResponse response) {
		BankRollPopup popup = this.bankRollPopup;
		// Forwarded only while the bank-roll popup is attached to the stage.
		if (popup != null && popup.hasParent()) {
			this.bankRollPopup.updateServerTime(response);
		}

	}

	private void refreshOnResume() {
		if (GlobalData.getInstance().getBackdrop() != null) {
			this.addBackdrop();
		}

	}

	private void showRewardStoreScreen(List args) {
		// Expects the details at index 0, a value at index 1 whose text parses as a long, and a
		// Boolean at index 2. Anything else throws here.
		RewardStoreDetails details = (RewardStoreDetails) args.get(0);
		long value = Long.parseLong(args.get(1).toString());
		Object flagValue = args.get(2);
		boolean flag = (Boolean) flagValue;
		this.dialogHost = new RewardStoreView(skin5, GlobalData.getInstance().getIndex(), this.active, "LobbyScreen");
		this.dialogHost.showRewardPage(details, value, flag);
		this.dialogHost.show2(true, false);
		this.stage.addActor(this.dialogHost);
		this.dialogHost.setListener(this);
		HashMap event = new HashMap();
		event.put("st1", "RewardStore");
		event.put("st3", GameState.getMaxPlayers() + "");
		event.put("n", "VisitedRewardStore");
		TrackingUtility.sendMap(event);
	}

	private void showOfferPopup(CommonAccountUxResponse response) {
		if (response.getChipsConversionList().size() > 0) {
			BasePopup popup = new CommonAccountPopup(skin5, response);
			this.stage.addActor(popup);
			popup.animateIn(tweenManager);
			popup.show2(true, true);
		}

	}

	private void showDailyPopup(PaymentShopResponse response) {
		// The old popup is closed first, so at most one is held.
		OutOfChipsPopup previous = this.dailyPopup;
		if (previous != null) {
			previous.close();
			this.dailyPopup = null;
		}

		// The alpha flag forces one showing and is reset to 0 once used.
		if (response.getStatus() == 1 || GlobalData.getInstance().getAlpha() == 1) {
			if (GlobalData.getInstance().getAlpha() == 1) {
				GlobalData.getInstance().setAlpha(0);
			}

			this.dailyPopup = new OutOfChipsPopup(skin5);
			this.dailyPopup.show2(true, true);
			this.stage.addActor(this.dailyPopup);
		}
	}

	private void handleEmptyAction(String action) {
	}

	private void showInfoPopup(boolean leaveOnOkay) {
		BootedOutPopup popup = new BootedOutPopup(skin5, this.lastEventId);
		popup.setLeaveOnOkay(leaveOnOkay);
		popup.show2(true, false);
		popup.animateIn(tweenManager);
		this.stage.addActor(popup);
		popup.setListener(this);
	}

	private void showEventPopup(ScratchCardPopup.Stage2 step) {
		this.challengeTracker = new ScratchCardPopup(skin5, tweenManager);
		this.challengeTracker.showStage(step, null);
		this.challengeTracker.show2(true, false);
		this.stage.addActor(this.challengeTracker);
		this.challengeTracker.animateIn(tweenManager);
	}

	private void handleMessage(RedeemCouponResponse response) {
		BankRollPopup popup = this.bankRollPopup;
		// Forwarded only while the bank-roll popup is attached to the stage.
		if (popup != null && popup.hasParent()) {
			this.bankRollPopup.handleStatus(response);
		}

		// Status 0 shows the win popup even when no bank-roll popup is attached.
		if (response.getStatus() == 0) {
			this.showWinPopup(response.getChips());
		}

	}

	private void showGiftPopup(RewardWinnerBroadcastPopup broadcast) {
		// Nothing is shown while music is off.
		if (!GameState.isMusicOn()) {
			return;
		}

		RewardsPopup2 popup = new RewardsPopup2(skin5);
		popup.show2(true, true);
		popup.showProducts(broadcast);
		this.stage.addActor(popup);
		popup.setListener(this);
	}

	private void showMissionPopup(PaymentShopResponse response, String source) {
		// Read before the old store popup is removed.
		boolean notBusy = !GameState.isBusyNow();
		Actor previous = this.dialogGroup;
		if (previous != null) {
			previous.remove();
		}

		this.dialogGroup = new StorePopup(skin5, GlobalData.getInstance().getIndex(), source, notBusy, true);
		this.stage.addActor(this.dialogGroup);
		this.dialogGroup.initLayout();
		this.dialogGroup.setItems(response, source);
		this.dialogGroup.show2(true, false);
		this.dialogGroup.animateIn(tweenManager);
		this.dialogGroup.setListener(this);
		// The same response may also open the out-of-chips popup.
		this.showDailyPopup(response);
	}

	private void forwardToLobby(RedeemHistoryResponse history) {
		RewardStoreView view = this.dialogHost;
		if (view != null) {
			view.showProduct(history);
		}

	}

	private void showChipsPopup(CouponCreationRes coupon) {
		BasePopup popup = new CouponSharePopup(skin5, coupon.getCouponCode(), coupon.getChips(), coupon.getMessageContent(), false, coupon.getExpiryDays());
		// This popup goes on the overlay, not the stage.
		this.getOverlay().addActor(popup);
		popup.animateIn(tweenManager);
		popup.show2(false, false);
	}

	public void showChallengeScreen(ChallengesBundle bundle) {
		Actor current = this.backgroundSkin;
		// A visible popup is refreshed in place instead of being opened again.
		if (current != null && current.isVisible()) {
			this.backgroundSkin.applyData(bundle);
		} else {
			boolean hasNew;
			if (bundle.getChallenges().size() > 0) {
				hasNew = ((UltimateChallenges) bundle.getChallenges().get(0)).isNew();
			} else {
				hasNew = false;
			}

			// An empty challenge list counts as nothing new. Both flags are cleared below so that
			// one request shows the popup once.
			if (!hasNew && !ChallengeStatus.pendingShow && !ChallengeStatus.forceShow) {
				return;
			}

			ChallengeStatus.forceShow = false;
			ChallengeStatus.pendingShow = false;
			this.backgroundSkin = new ChallengePopup(skin5, bundle, tweenManager, uiAtlas);
			this.lobbyGroup.addActor(this.backgroundSkin);
			this.backgroundSkin.showWithOptions(true, false, true);
			this.backgroundSkin.setListener(this);
			this.backgroundSkin.animateIn(tweenManager);
			// The key is prefixed by the stats count, so the sound plays once for each value of
			// that count.
			if (!PreferenceStore.getFlag(GlobalData.getInstance().getStatsCount() + "CHALLENGES_FIRST_TIME_SHOWN")) {
				PreferenceStore.setFlagSameName(GlobalData.getInstance().getStatsCount() + "CHALLENGES_FIRST_TIME_SHOWN", true);
				GameHelper.playSound("ly_get_button_ready_to_collect");
			}
		}
	}

	public void showRewardTooltip() {
		if (this.chatPopup != null) {
			((k1.d_2) ((k1.d_2) k1.d_2.W(new Image(), 1, 0.5F).z(4)).y(new k1.f_2() {
				@Override
				public void a(int type, k1.a_2 source) {
					LobbyScreen.this.chatPopup.show(true, tweenManager);
					HashMap event = new HashMap();
					event.put("n", "RewardToolTipShown");
					event.put("v", "0");
					TrackingUtility.sendMap(event);
				}
			})).C(tweenManager);
		}

	}

	public void showCollectiblePopup() {
		if (SocialState.getInstance().hasProfile()) {
			BasePopup popup = new SocialNujPopup(skin5);
			popup.show2(true, false);
			this.stage.addActor(popup);
			this.showCollectibleNudge(true);
			PreferenceStore.setFlagSameName("COLLECTIBLENUJPOPUP" + GlobalData.getInstance().getStatsCount(), true);
		}

	}

	public boolean isOverlayVisible() {
		QuizScreen window = this.avatarWindow;
		// True only when the quiz window exists and is attached.
		return window != null && window.hasParent();
	}

	public void showAvatarIcon() {
		// The avatar gets a new Image that shares the profile drawable. The profile image itself
		// is passed to the picker.
		Image avatarImage = new Image(this.profileImage.getDrawable());
		EditProfileDialog previous = this.avatarPanel;
		// Any open profile dialog is closed before a new one replaces it.
		if (previous != null) {
			previous.close();
			this.avatarPanel = null;
		}

		this.avatarPanel = new EditProfileDialog(skin5, avatarImage);
		avatarImage.setSize(88.0F, 88.0F);
		this.avatarPanel.show2(true, false);
		this.stage.addActor(this.avatarPanel);
		this.avatarPanel.setListener(this);
		this.avatarPanel.addAvatarPicker(this.avatarDefaultImage, this.profileImage, this.badgeImage);
		this.avatarPanel.animateIn(tweenManager);
	}

	public void showDailyBonus() {
		BasePopup popup = new AllowAccessPopup(skin5);
		popup.show2(true, true);
		this.stage.addActor(popup);
		popup.animateIn(tweenManager);
	}

	public void showTextPopup(String message) {
		BasePopup popup = new InfoPopup(skin5, message);
		popup.show2(true, true);
		this.stage.addActor(popup);
		popup.setListener(this);
		popup.animateIn(tweenManager);
	}

	public void showPromo() {
		BasePopup popup = new InviteContactsPopup(skin5);
		popup.show2(true, true);
		this.stage.addActor(popup);
		popup.animateIn(tweenManager);
	}

	public void showCollectibleNudge(boolean fromPopup) {
		if (SocialState.getInstance().hasProfile()) {
			this.resetNudgeState();
			int showNudge;
			if (SocialState.getInstance().getPlayer() != null) {
				boolean claimed = SocialState.getInstance().getPlayer().isRewardClaimed();
				int target = SocialState.getInstance().getTargetCount();
				int count = SocialState.getInstance().getCount();
				// Hidden only when the reward is claimed and there is no button, no positive
				// target, or the count is below target. An unclaimed reward always asks for the
				// nudge.
				if ((this.collectibleButton == null || target <= 0 || count < target) && claimed) {
					showNudge = 0;
				} else {
					showNudge = 1;
				}
			} else {
				showNudge = 0;
			}

			// On the first call from showCollectiblePopup this flag has not been set yet, because
			// that method sets it after calling here.
			if (showNudge != 0 && PreferenceStore.getFlag("COLLECTIBLENUJPOPUP" + GlobalData.getInstance().getStatsCount())) {
				// Placed at a fixed offset from the collectible button: 13 right and 7 down.
				this.collectibleNudge.setPosition(this.collectibleButton.getX() + 13.0F, this.collectibleButton.getY() - 7.0F);
				this.collectibleNudge.setVisible(true);
				((k1.d_2) ((k1.d_2) ((k1.d_2) ((k1.d_2) k1.d_2.W(this.collectibleNudge, 5, 1.0F).R(0.0F).d(0.2F)).z(4)).y(new k1.f_2() {
					@Override
					public void a(int type, k1.a_2 source) {
						LobbyScreen.this.collectibleNudge.setColor(1.0F, 1.0F, 1.0F, 1.0F);
					}
				})).v(-1, 1.0F)).C(tweenManager);
			}

		}
	}

	public void showListPopup(ArrayList contacts) {
		BasePopup popup = new InviteContactsScreen(skin5, contacts);
		popup.show2(true, true);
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
		ContextualDealPopup2 dialog = this.collectibleHandler;
		// Closed only if it is still attached.
		if (dialog != null && dialog.hasParent()) {
			this.collectibleHandler.close();
		}

	}
}
