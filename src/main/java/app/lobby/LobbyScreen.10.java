package app.lobby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.message.NLBootResponse;
import app.message.PaymentAuctionShopDetail;
import app.message.PaymentShopResponse;
import app.messaging2.CountdownTimer;
import app.messaging2.AnimatedImage;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.StyledTextImage;
import app.ui.IconLabel;
import app.ui.PermissionPopup;
import app.ui.PlayNowButtons;
import app.ui.ContextualDealPopup2;
import app.ui.DailyBonusPopup;
import store.VipStoreView;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.controller.LobbyScreenController;
import app.cyrolia.CyroLiaManager;
import app.challenge.ChallengePopup;
import app.challenge.ChallengeLobbyWidget;
import app.loyalty.LoyaltyGameWidget;
import app.scratchcard.ScratchScreen;
import inbox.InviteInboxPopup;
import ui.bankroll.BankRollPopup;
import ui.bankroll.RedeemSuccessPopup;
import reward.ReturningBonusPopup;
import app.friends.EditProfileDialog;
import app.variation.ui.SelectVariationTablePopup;

/**
 * Main lobby screen
 */
public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener,
		BasePopup.PopupListener {
	// skin for the lobby
	public static Skin skin5;
	DailyBonusPopup bonusPanel;
	// Countdown views
	IconLabel timerLabel;
	CountdownTimer bonusCollector;
	CountdownTimer bannerTimer;
	float bannerTime;
	private Group bannerGroup;
	// ui elements
	Button backButton;
	Image background3;
	Image chipIcon;
	Image blankImage;
	LocalizedButton auctionBar;
	StyledTextImage bonusButton;
	// Edit profile panel
	EditProfileDialog avatarPanel;
	Image profileImage;
	private ReturningBonusPopup anchorActor;
	public ChallengePopup backgroundSkin;
	Image avatarDefaultImage;
	PermissionPopup chipCounter;
	AnimatedImage bonusAnimActor;
	Group bonusWindowGroup;
	private boolean challengeBusy = false;
	PlayNowButtons activePanel = null;
	InviteInboxPopup chatView = null;
	private boolean cyroLiaShown;
	VipStoreView inboxWindow;
	private BankRollPopup bankRollPopup;
	private SelectVariationTablePopup socialHandler;
	ContextualDealPopup2 collectibleHandler;
	LoyaltyGameWidget loyaltyManager;
	private ScratchScreen connectionDialog;

	@Override
	public void pause() {
		super.pause();
		// pause all the timers
		GameState.setPauseTimeNow();
		// The overlay is paused only when it sits above index 0 in its parent.
		if (connectionDialog != null && connectionDialog.getZIndex() > 0)
			 connectionDialog.pauseOverlay();
	}

	/**
	 * this function shows the hidden tabs in the lobby including daily bonus
	 */
	public void showTabs() {
		bonusAnimActor.setVisible(true);
		bonusAnimActor.start();
	}

	@Override
	public void render(float delta) {
		try {
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			stage.act(delta);
			stage.draw();

			BaseScreen.tweenManager.update(Gdx.graphics.getDeltaTime());

			// refreshs asset manager
			if (challengeBusy
					&& ((TeenPattiGame) game).assets.update()) {
				// unlock the ui
				challengeBusy = false;
				// Touch input is re-enabled only after the asset load has finished.
				if (activePanel != null) {
					activePanel.setTouchable(Touchable.enabled);
				}
				// refresh graphics
				String mainAtlasPath = GameHelper.baseTexturePath
						+ GameHelper.defaultAtlasPath;
				// The main atlas is fetched only after assets.update() has reported that loading
				// is complete. Reading it earlier would fail because the asset is not loaded yet.
				GameHelper.mainAtlas = ((TeenPattiGame) game).assets
						.get(mainAtlasPath, TextureAtlas.class);

				TeenPattiGame.getInstance().setStartedFlag(false);

				GameHelper.reloadTextTextures();
				activePanel.refreshButtonStyles();
				if (GlobalData.getInstance().getSessionData()
						.isChallengeEnabled())
					ChallengeLobbyWidget.getInstance()
							.updateLayout();
				if (bonusPanel != null) {
					// Updates the layout
					for (int i = 0; i < bonusWindowGroup.getChildren().size; i++) {
						((DailyBonusPopup) bonusWindowGroup
								.getChildren().get(i))
								.updateLayout();
					}
				}
				layoutBonusLabels();

				if (chatView != null) {
					chatView.relayout();
				}

				GlobalData
						.getInstance()
						.getAdManager()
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
					.getAnalytics() != null)
					&& GameState
							.getDutchDealTimeLeft() <= 0l) {
				// Index 0 of the auction list is always the live deal. While more than one
				// remains, the head is dropped and the next one starts. When only one is left, the
				// widget is removed and the analytics object is set to null, which stops this
				// block from running again on later frames.
				List<PaymentAuctionShopDetail> r_auctions = GlobalData
						.getInstance().getAnalytics()
						.getAuctions();
				// More than one deal left: move on to the next one
				if (r_auctions.size() > 1) {
					// The head must be removed before reading get(0), so the new timer uses the
					// next deal's duration. For example, three deals become two, and the timer
					// takes the former second deal's duration.
					r_auctions.remove(0);
					// set new timing
					GameState.setDutchDealTime(r_auctions
							.get(0).getDuration());
					GlobalData
							.getInstance().getAnalytics()
							.setAuctions(r_auctions);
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
						// Sent as "<timeLeft>_<auctionId>". A time left of 300 and an id of 42
						// give "300_42".
						authRequest
								.put("st1",
										GameState
												.getDutchDealTimeLeft()
												+ "_"
												+ GlobalData
														.getInstance()
														.getAnalytics()
														.getAuctionId());
						authRequest
								.put("st3",
										""
												+ GlobalData
														.getInstance()
														.getAnalytics()
														.getSequence());
						// The cast drops any fractional part of the price, so 9.99 is logged as
						// "9".
						authRequest
								.put("v",
										""
												+ (long) GlobalData
														.getInstance()
														.getAnalytics()
														.getAuctions()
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
					if (activePanel != null)
						activePanel.removeCyroLia();
					// Once this is null, render skips the auction check until analytics data is
					// set again.
					GlobalData.getInstance()
							.setAnalytics(null);
				}
			}

		} catch (Exception e) {
			// Any exception thrown during a frame is reported as a crash warning and the lobby is
			// reopened through its controller. The "v" key is only added when a store client
			// exists.
			final Map<String, String> requestMsg = new HashMap<String, String>();
			requestMsg.put("st1",
					"CrshWarn");
			requestMsg.put("st3",
					"Lobby");
			requestMsg.put("n",
					"BlackScr");
			if (GlobalData.getInstance() != null
					&& GlobalData.getInstance().getStoreClient() != null)
				requestMsg.put("v",
						GlobalData.getInstance()
								.getStoreClient().getVersion()
								+ "");
			TrackingUtility.sendMap(requestMsg);
			TeenPattiGame.getInstance().showScreen(LobbyScreenController.class);
			e.printStackTrace();
		}

		// This runs on every frame, including frames that threw, because it sits outside the try.
		if (connectionDialog != null)
			connectionDialog.revealOverlay();
	}

	@Override
	public void resume() {
		super.resume();

		// updates the timer accoring to the paused time.
		long elapsedTime = GameState.getPausedSeconds();
		// Checks if daily bonus timer running
		if (bonusCollector != null && bonusCollector.isRunning()) {
			// Time spent paused is added only to timers that are still running, so they end as if
			// the app had never been paused.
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
			activePanel.updateTimers(elapsedTime);
		}
		if (collectibleHandler != null) {
			collectibleHandler.syncTimer();
		}
		if (inboxWindow != null)
			inboxWindow.hideDealsView();

		if (loyaltyManager != null)
			loyaltyManager.addTimeBonus();

		if (backgroundSkin != null) {
			backgroundSkin.updateTimers();
		}
		ChallengeLobbyWidget.getInstance()
				.updateTimer();

		if ((GlobalData
				.getInstance() != null)
				&& (GlobalData.getInstance()
						.getSessionData() != null)
				&& (GlobalData
						.getInstance().getSessionData() != null)
				&& GlobalData.getInstance()
						.getSessionData().isRoundOverNow()) {
			// If the round ended while the app was paused during a tournament, the player is moved
			// to the tournament lobby.
			if (GlobalData.getInstance()
					.isInTournament()) {
				GlobalData
						.getInstance()
						.getAdManager()
						.dispatchAction(
								"movetournamentlobby", null);
				GlobalData
						.getInstance().setEnabledFlag(
								false);
			}
		}

		// Handles Dutch auction timer
		if (GlobalData
				.getInstance()
				.getAnalytics() != null
				&& CyroLiaManager.instance != null) {
			// Auction timers are advanced only when both auction data and the auction manager
			// exist.
			updateTimers(elapsedTime);
		}
		// The pause time is cleared only after every timer has consumed it, so a later resume
		// cannot add the same interval twice.
		GameState.clearPauseTime();

		// resume the overlay if it is present in zIndex
		if (connectionDialog != null && connectionDialog.getZIndex() > 0)
			connectionDialog.resumeOverlay();
	}



	/**
	 * Shows the win popup
	 *
	 * @param amt
	 */
	public void showWinPopup(long amt) {
		RedeemSuccessPopup successPU = new RedeemSuccessPopup(skin5, amt);
		successPU.show2(true, false);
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
		bonusAnimActor.setVisible(false);
		bonusAnimActor.reset();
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
			bankRollPopup.remove();
			bankRollPopup = null;
		}

		// only if popup is already not open. else show existing popup.
		if (bankRollPopup  == null) {
			// Creates instance of class bankRollPopup
			bankRollPopup  = new BankRollPopup(skin5, paymentBankRoll,
					tweenManager);
			// Adds actor to the stage
			stage.addActor(bankRollPopup);
			// Marks to show the bankroll popup
			bankRollPopup.show2(true, true);
			// Animates the bank roll popup
			bankRollPopup.animateIn(tweenManager);
		}

		// The reward is forwarded even when paymentDetail is null, but never in test mode.
		if(!GameConfig.isTestMode) {
			forwardReward(paymentDetail);
		}
	}

	@Override
	public boolean touchCancelled(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The keyboard-hide event is sent before normal touch handling runs.
		TeenPattiGame.messageHandler.onEvent("hide_key", null);
		return super.touchDown(screenX, screenY, pointer, button);
	}

	/**
	 * Shows the info popup
	 */
	public void showInfoPopup() {
		anchorActor = new ReturningBonusPopup(skin5, uiAtlas, tweenManager);
		anchorActor.show2(true, true);
		stage.addActor(anchorActor);
		anchorActor.setListener(this);
		anchorActor.animateIn(tweenManager);
	}

	/**
	 * Shows a notification popup
	 *
	 * @param headStr
	 * @param note1
	 * @param note2
	 * @param note3
	 * @param note4
	 * @param bonusValue
	 * @param btnText
	 * @param paymentId
	 * @param showHide
	 * @param type
	 */
	public void showNotiPopup(String headStr, String note1, String note2, String note3,
			String note4, String bonusValue, String btnText,
			String paymentId, String showHide,
			DailyBonusPopup.BonusType type) {
		// This static flag is set before the popup is constructed.
		DailyBonusPopup.playSound = true;
		bonusPanel = new DailyBonusPopup(skin5);
		bonusPanel.resetPosition();
		bonusPanel.populate(headStr, note1, note2, note3, note4,
				bonusValue, btnText, paymentId, showHide, type);
		// Premium sessions get the instant animation before the normal animateIn.
		if (GlobalData
				.getInstance().getSessionData().isPremium())
			bonusPanel.animateInstantly(uiAtlas,tweenManager);
		// headStr must not be null, because contains throws on null.
		if (headStr.contains("noti_popup_msg")) {
			bonusPanel.refreshLayout();
		}
		// Every child of bonusWindowGroup is cast to DailyBonusPopup in render, so only
		// DailyBonusPopup instances may be added to this group.
		bonusWindowGroup.addActor(bonusPanel);
		bonusPanel.animateIn(tweenManager);
		bonusPanel.show2(true, true);
		bonusPanel.setListener(this);
	}

	/**
	 * Shows select variation table popup
	 *
	 * @param isDynamic
	 */
	public void showVariationTablePopup(final boolean isDynamic, NLBootResponse result) {
		// removes existing selectVariationTablePopup from LobbyScreen
		if (socialHandler != null) {
			// Any existing variation popup is always discarded and replaced with a new one.
			socialHandler.setTableLoaded(false);
			socialHandler.remove();
			socialHandler = null;
		}
		GameState.logDebug("Variations : showSelectVariationTablePopup : selectVariationTablePopup = " + socialHandler);
		if (socialHandler == null) {
			socialHandler = new SelectVariationTablePopup(skin5);
			stage.addActor(socialHandler);
			socialHandler.show2(true, true);
			socialHandler.animateIn(tweenManager);
			GameState.logDebug("Variations : showSelectVariationTablePopup : selectVariationTablePopup = " + socialHandler +" : skinRef = " + skin5 + " : tweenManagerRef = " + tweenManager);
			// This cast requires the global sound player to be a LobbyScreen.
			socialHandler.setListener((LobbyScreen) GlobalData
					.getInstance().getSoundPlayer());
		}
		// The result is cached globally before it is handed to the popup.
		GlobalData
				.getInstance().setDataCacheAlt(result);
		socialHandler.setData(result);
	}

}
