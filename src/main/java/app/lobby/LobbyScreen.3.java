package app.lobby;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.HashMap;
import java.util.Map;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.friends.EditProfileDialog;
import app.friends.FriendsInfraManager;
import app.loyalty.LoyaltyGameWidget;
import app.message.LimitFbDetails;
import app.message.LotteryPopup;
import app.message.PaymentShopResponse;
import app.message.ScratchCardDetail;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.InfoPopup2;
import app.ui.LocalizedButton;
import app.ui.LuckyDrawPopup2;
import app.ui.NfbLoginPopup;
import app.ui.PrivateTablePopup;
import app.ui.QuizConfirmPopup;
import app.ui.QuizPopup2;
import app.ui.QuizScreen;
import app.ui.StyledTextImage;
import app.ui.SweepstakesScreen;
import ui.bankroll.BankRollPopup;

public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {

	public static Skin skin5;

	IconLabel nameLabel;
	CountdownTimer bonusCollector;
	CountdownTimer bannerTimer;
	Image background2;
	Button playButton;
	Button inboxButton;
	private InfoPopup2 howToPlayPopup;
	Button infoButton2;
	Button secondaryInfoButton;
	Group chipsGroup;

	Image avatarImage;
	Image avatarImage2;
	LocalizedButton freeChipsButton;
	private Group clubPanel;

	Image footerImage;

	QuizScreen avatarWindow;
	Image avatar;
	QuizConfirmPopup chatPanel;
	Image banner;
	QuizPopup2 leaderboardView;
	Image dataLabelImage;
	Image background3;

	LocalizedButton levelBar;
	Image cardImage;
	Drawable cardDrawable;
	Image inviteImage;
	Image checkImage;

	Label coinLabel;
	Image dealIconA;
	Group auctionGroup;
	Image gemImage;
	LocalizedButton buyChipsButton;
	Image blankImage;
	PrivateTablePopup bigWinList;
	LocalizedButton counterLabel;
	LocalizedButton inviteButton;
	LocalizedButton leaderboardButton;
	LocalizedButton helpButton;
	LocalizedButton chipsButton;

	LocalizedButton auctionBar;
	Image hintImage;

	private Group dialogGroup;
	StyledTextImage bonusButton;
	StyledTextImage countLabel;
	private Group bankRollGroup;
	StyledTextImage errorLabel;
	EditProfileDialog avatarPanel;
	Image profileImage;
	AnimatedImage bonusAnimActor;
	IconLabel[] avatarButtons = new IconLabel[3];
	boolean helpVisible = false;
	long lastEventId;
	private boolean hasNews;
	Group buyChipsPanel;
	private boolean dailyBonusShown;
	private boolean cyroLiaShown;
	private boolean hasBonus;
	private boolean giftShown;
	private BankRollPopup bankRollPopup;
	private SweepstakesScreen bankRollHandler;
	LuckyDrawPopup2 levelSelector;
	LoyaltyGameWidget loyaltyManager;
	private int avatarCount;

	private void buildProfileHud() {
		footerImage.setDrawable(skin5.getDrawable("ch_profile_base"));
		footerImage.setSize(274.56f, 97.020004f);
		footerImage.setPosition(0, GameHelper.designHeight
				- footerImage.getHeight());
		footerImage.setY(GameHelper.zoom - footerImage.getHeight());

		avatar.setDrawable(skin5.getDrawable("ch_profile_player"));

		avatar.setSize(69.96f, 69.96f);
		avatar.setPosition(
				footerImage.getX() + 10,
				footerImage.getY() + footerImage.getHeight() / 2
						- avatar.getHeight() / 2 + 5);

		profileImage.setSize(avatar.getWidth() * 0.8f, avatar.getHeight() * 0.8f);
		profileImage.setPosition(avatar.getX() + 7, avatar.getY() + 7);

		avatarImage2.setDrawable(skin5.getDrawable("ch_profile_vip-tag"));
		avatarImage2.setSize(33.66f, 37.620003f);
		avatarImage2.setPosition(
				avatar.getX() + avatar.getWidth() - avatarImage2.getWidth() / 2
						- 5, avatar.getY() + avatar.getHeight() - 32);

		nameLabel.setPosition(avatar.getX() + avatar.getWidth() + 13,
				avatarImage2.getY() + 12);

		banner.setSize(23.1f, 24.42f);
		banner.setPosition(avatar.getX() + avatar.getWidth() + 5, avatar.getY());

		checkImage.setPosition(avatar.getX() + avatar.getWidth() + 110,
				banner.getY() - 1);
		checkImage.setSize(23.1f, 27.720001f);
		gemImage = new Image(skin5.getDrawable("ch_profile_timer_back"));
		gemImage.setSize(124.08f, 5.28f);
		gemImage.setPosition(banner.getX() + banner.getWidth() - 12,
				banner.getY() + banner.getHeight() + 4);
		// Level 6 gets no progress bar. The back and front bars are added only below that level.
		if (GlobalData.getInstance().getLoyaltyInfo().getLevel() != 6)
			clubPanel.addActor(gemImage);

		hintImage = new Image(skin5.getDrawable("ch_profile_timer_front"));

		hintImage.setSize(124.08f, 5.28f);
		// The front bar starts at scale 0, so none of it shows until its scale is changed.
		hintImage.setScale(0f);
		if (GlobalData.getInstance().getLoyaltyInfo().getLevel() != 6)
			clubPanel.addActor(hintImage);
		hintImage.setPosition(gemImage.getX(), gemImage.getY());

		auctionBar = GameHelper
				.createCustomButton("ch_profile_info", "ch_profile_info",
						skin5);
		auctionBar.setSize(26.400002f, 26.400002f);

		auctionBar.setPosition(gemImage.getX() + gemImage.getWidth() + 7,
				gemImage.getY() - 5);
		auctionBar.setName("BTN_LOYALTY");
		auctionBar.addListener(clickListener);

		clubPanel.addActor(auctionBar);

		dealIconA = new Image(skin5.getDrawable("ly_lvl"
				+ GlobalData.getInstance().getLoyaltyInfo().getLevel()));
		// The level 6 icon has its own non-square size, and all other levels use a square one.
		if (GlobalData.getInstance().getLoyaltyInfo().getLevel() == 6)
			dealIconA.setSize(36.0f, 25.920002f);
		else
			dealIconA.setSize(36.899998f, 36.899998f);

		dealIconA.setScale(0.55f);
		dealIconA.setPosition(gemImage.getX(), gemImage.getY() + 6);
		clubPanel.addActor(dealIconA);
		errorLabel = new StyledTextImage();
		// The level number is appended to form the key. For example, level 3 gives
		// ch_ly_txt_lvlpurple3.
		errorLabel.setText("@###ch_ly_txt_lvlpurple"
				+ GlobalData.getInstance().getLoyaltyInfo().getLevel()
		);
		// The x depends on the label's draw width, so the text must be set first.
		errorLabel.setPosition(dealIconA.getX() + dealIconA.getWidth()
				+ errorLabel.getDrawWidth() / 2 - 30, dealIconA.getY() + 6);
		clubPanel.addActor(errorLabel);

		if (GlobalData.getInstance().getSessionData().isProfileClickable()) {
			// This image has no drawable, so it draws nothing but catches taps over the left part
			// of the footer. For example, 274.56 - 91.52 + 20 = 203.04 wide.
			Image imm2 = new Image();
			imm2.setSize(
					footerImage.getWidth() - footerImage.getWidth() / 3 + 20,
					footerImage.getHeight()
			);
			imm2.setPosition(footerImage.getX(), footerImage.getY());
			clubPanel.addActor(imm2);
			imm2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound("button_click");
					// The click sound plays for any pointer, but only the first pointer sends the
					// request.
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
		// Clears the news flag, sets profile mode 1, and shows the primary info button in place of
		// the secondary one.
		GlobalData.getInstance().getProfile().setMode(1);
		if (infoButton2 != null) {
			infoButton2.setVisible(true);
			infoButton2.setTouchable(Touchable.enabled);
		}
		if (secondaryInfoButton != null) {
			secondaryInfoButton.setVisible(false);
			secondaryInfoButton.setTouchable(Touchable.disabled);
			if (Gdx.app.getType() == Application.ApplicationType.iOS) {
				// This runs on iOS only. The info button moves left of the play button by one
				// eightieth of the design width plus the inbox button's width.
				infoButton2.setPosition(playButton.getX() - GameHelper.designWidth / 80 - inboxButton.getWidth(), playButton.getY());
			}
		}
	}

	private void updateTicketWidget() {

		// This only runs when GlobalData is local-only. The widget is created once, anchored at
		// the banner's centre, and refreshed on every call.
		if (!GlobalData.getInstance().isLocalOnly()) {
			return;
		}

		if (loyaltyManager == null) {

			Vector2 s = new Vector2();
			s.x = banner.getX() + banner.getWidth() / 2;
			s.y = banner.getY() + banner.getHeight()/2;
			loyaltyManager = new LoyaltyGameWidget(uiAtlas, s);

			clubPanel.addActor(loyaltyManager);
		}
		loyaltyManager.refresh();
	}

	private void addBackdrop() {
		Texture texture = new Texture(GlobalData.getInstance().getPixmapJ());
		TextureRegion region = new TextureRegion(texture);

		float ratio = Gdx.graphics.getWidth() / (Gdx.graphics.getHeight() * 1.0f);
		// A screen no wider than GameHelper.aspectRatio gets a backdrop zoom + 1 tall at y 0. A
		// wider one gets portraitHeight, centred vertically below. The int cast truncates.
		int cutHeight = (int) (!(ratio > GameHelper.aspectRatio) ? GameHelper.zoom + 1 : GameHelper.portraitHeight);

		Image backdrop = new Image(region);
		backdrop.setSize(GameHelper.designWidth, cutHeight);
		if (ratio > GameHelper.aspectRatio) {
			backdrop.setPosition(0, (GameHelper.designHeight - cutHeight) / 2);
		}
		backdrop.setTouchable(Touchable.disabled);
		stage.addActor(backdrop);

	}

	private void forwardReward(PaymentShopResponse playerData) {
		// Nothing is forwarded while the session data is missing or payments are disabled.
		if (playerData == null || GlobalData.getInstance() == null
				|| GlobalData.getInstance().getSessionData() == null)
			return;

		if (!GlobalData.getInstance().getSessionData().isPaymentDisabled())
			bankRollPopup.setData(playerData);
	}

	private void showScratchCard(LotteryPopup popup) {

		bankRollHandler = new SweepstakesScreen(skin5, GlobalData.getInstance().getIndex());
		bankRollHandler.setDraw(popup, lastEventId);
		bankRollHandler.show2(true, false);
		stage.addActor(bankRollHandler);
		bankRollHandler.animateIn(tweenManager);
		// The listener is attached after the screen is added and its animation started.
		bankRollHandler.setListener(this);
	}

	private void showHowToPlay(Pixmap pixmap, boolean fullAnimation) {
		if (howToPlayPopup != null) {
			// The Texture is built from the pixmap's pixels, and the pixmap is disposed at the end
			// of this method, so callers must not use it afterwards.
			howToPlayPopup.addPage(new TextureRegion(new Texture(pixmap)), fullAnimation);
		}
		if (fullAnimation) {
			if (howToPlayPopup.getEarnMode()) {
				Map<String, String> valueMap = new HashMap<String, String>();
				valueMap.put("st1", "HowToEarn");
				valueMap.put("n", "SawH2EPopup");

				// A rewarded earn popup is tracked with value 3, and an unrewarded one with 1.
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
		if (pixmap != null)
			pixmap.dispose();
	}

	private void layoutButtons() {
		// The background is split into four equal columns, and each control is centred in its own
		// column: bonus in 0, chips in 1, invite in 2, counter in 3. For example, width 800 gives
		// factor 200, and a 120-wide button at column 2 gets x = 400 + 40 = 440.
		float factor = background2.getWidth() / 4f;

		float chips = factor * 3 + (factor - counterLabel.getWidth()) / 2;
		float bonus = (factor - bonusButton.getWidth()) / 2;
		float chip = (factor - chipsGroup.getWidth()) / 2 + factor;
		float invite = factor * 2 + (factor - inviteButton.getWidth()) / 2;

		if (counterLabel.isVisible()) {
			leaderboardButton.setVisible(false);
			freeChipsButton.setVisible(false);
		} else {
			// && binds tighter than ||, so either clause alone hides the leaderboard button.
			if (GlobalData.getInstance().getPremiumFlag() && !GlobalData.getInstance().getSessionData().isPremiumActive() || GlobalData.getInstance().getScratchCardData() != null && GlobalData.getInstance().getScratchCardData().getCards().size() <= 0) {
				leaderboardButton.setVisible(false);
				if (GameState.isMusicOn()) freeChipsButton.setVisible(true);
				background2.getWidth();
			}
		}

		// When enabled, chips shifts 15 left and invite 20 right to make room for helpButton,
		// which sits just right of chipsGroup with countLabel centred above it.
		if (!GameConfig.isEnabled) {

			bonusButton.setPosition(bonus,
					background2.getHeight() / 3 - bonusButton.getHeight() / 3);
			chipsGroup.setPosition(chip, background2.getHeight() / 3
					- chipsGroup.getHeight() / 3);
			inviteButton.setPosition(invite, background2.getHeight() / 3
					- inviteButton.getHeight() / 3);

			counterLabel.setPosition(chips, background2.getHeight() / 3
					- counterLabel.getHeight() / 3);

		} else {

			bonusButton.setPosition(bonus,
					background2.getHeight() / 3 - bonusButton.getHeight() / 3);
			chipsGroup.setPosition(
					chip - 15,
					background2.getHeight() / 3 - chipsGroup.getHeight() / 3);
			inviteButton.setPosition(invite + 20, background2.getHeight() / 3
					- inviteButton.getHeight() / 3);

			counterLabel.setPosition(chips, background2.getHeight() / 3
					- counterLabel.getHeight() / 3);

			helpButton.setPosition(
					chip + chipsGroup.getWidth() + helpButton.getWidth() / 2
							- 20,
					background2.getHeight() / 3 - chipsGroup.getHeight() / 3
							- 7);
			countLabel.setPosition(
					helpButton.getX() + helpButton.getWidth() / 2
							- countLabel.getWidth() / 2 - 13 + 17,
					helpButton.getY() + helpButton.getHeight() / 2 + 5);
		}
		if (helpVisible
				&& (!GlobalData.getInstance().getSessionData().isPremiumActive() || GlobalData
				.getInstance().getScratchCardData() != null && GlobalData.getInstance().getScratchCardData().getCards().size() <= 0))
			animateBuyChips();
		layoutBonusLabels();

		// The outer avatar buttons are offset 18 inward and the middle one is not. All three drop
		// by 3.
		avatarButtons[0].setOffset(18, -3);
		avatarButtons[2].setOffset(-18, -3);
		avatarButtons[1].setOffset(0, -3);

		// The animation is centred on bonusButton, so bonusButton must already be positioned.
		bonusAnimActor.setPosition(bonusButton.getX() + bonusButton.getWidth()
				/ 2 - bonusAnimActor.getWidth() / 2, bonusButton.getY()
				+ bonusButton.getHeight() / 2 - bonusAnimActor.getHeight() / 2);
		bonusCollector.setPosition(bonusButton.getX()
				+ bonusButton.getWidth() / 2 - bonusButton.getWidth() / 8.5f,
				bonusButton.getY() + bonusButton.getHeight() / 7);
	}

	private void showInfoPopup(LimitFbDetails details) {

		NfbLoginPopup popup = new NfbLoginPopup(skin5);
		popup.showInfo(details);
		stage.addActor(popup);
		popup.show2(false, false);
	}

	private void buildLoyaltyProfile() {
		if (!GlobalData.getInstance().hasLoyaltyProfile())
			return;

		footerImage.setDrawable(skin5
				.getDrawable("loyalty_HUD_player_profile_bg"));
		footerImage.setSize(267.30002f, 163.68001f);
		footerImage.setPosition(0, GameHelper.designHeight
				- footerImage.getHeight());
		footerImage.setY(GameHelper.zoom - footerImage.getHeight());

		levelBar = GameHelper.createCustomButton("loyalty_profile",
				"loyalty_profile_sel", skin5);
		levelBar.setText("@###ly_txt_lvlpurple"
				+ GlobalData.getInstance().getLoyaltyInfo().getLevel());
		levelBar.setName("BTN_LOYALTY");
		levelBar.setOffset(3, 8);
		levelBar.setSize(148.5f, 42.24f);

		// This x value is shared with the banner below, so both keep the same left edge.
		levelBar.setPosition(95.700005f, footerImage.getY() + 90);
		levelBar.addListener(clickListener);

		banner.setPosition(95.700005f, levelBar.getY() - levelBar.getHeight() + 10);
		checkImage
				.setPosition(
						checkImage.getWidth() + 93.30751f - 40,
						banner.getY() - banner.getHeight() - 15);
		clubPanel.addActor(levelBar);

		inviteImage = new Image(skin5.getDrawable("ly_lvl"
				+ GlobalData.getInstance().getLoyaltyInfo().getLevel()));
		if (GlobalData.getInstance().getLoyaltyInfo().getLevel() == 6)
			inviteImage.setSize(36.0f, 25.920002f);
		else
			inviteImage.setSize(36.899998f, 36.899998f);
		inviteImage.setPosition(
				levelBar.getX( ) + 4,
				levelBar.getY() + levelBar.getHeight()
						/ 2 - inviteImage.getHeight() / 2);
		clubPanel.addActor(inviteImage);
		inviteImage.setTouchable(Touchable.disabled);

		Label.LabelStyle labelStyle = new Label.LabelStyle(ChipStore.POINTS_FONT.getFont(),
				Color.WHITE);
		String coin;
		String max;

		// Above 10000 the compact format is used, and otherwise the full amount in the locale from
		// GameState.
		if (GlobalData.getInstance().getLoyaltyInfo().getPoints() > 10000) {
			coin = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getPoints(),2,4);
		}
		else
			coin = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getPoints(),GameState.getIndiaLocale());

		if (GlobalData.getInstance().getLoyaltyInfo().getMaxPoints() > 10000) {
			max = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getMaxPoints(),2,4);
		}
		else
			max = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getMaxPoints(),GameState.getIndiaLocale());
		auctionGroup = new Group();

		// When the maximum formats as "-1", only the points are shown, with no " / max" part.
		if (max.equals("-1"))
			coinLabel = new Label(coin, labelStyle);
		else
			coinLabel = new Label(coin + " / " + max, labelStyle);
		coinLabel.setName("loyalty_points");
		coinLabel.pack();
		// The group takes the label's unscaled size and origin, so the 0.6 scale shrinks it about
		// its centre. Centring the unscaled box on levelBar therefore also centres the scaled
		// text. For example, a 100-wide label on the 148.5-wide bar gets an offset of 24.25 + 3.
		auctionGroup.setSize(coinLabel.getWidth(), coinLabel.getHeight());
		auctionGroup.setOrigin(auctionGroup.getWidth() / 2,
				auctionGroup.getHeight() / 2);
		auctionGroup.setScale(0.6f, 0.6f);
		auctionGroup.setPosition(
				levelBar.getX( ) + (levelBar.getWidth()-coinLabel.getWidth()) / 2 + 3,
				levelBar.getY());
		clubPanel.addActor(auctionGroup);
		auctionGroup.addActor(coinLabel);
		auctionGroup.setTouchable(Touchable.disabled);

	}

	private void showPermission(String value) {
		Network.platform.call("showpermissionwindow", value);
	}

	/**
	 * Update scratch cards to appear as needed
	 */
	private void updateScratchCard() {

		if (GlobalData.getInstance().getScratchCardData() != null) {

			boolean isFree = false;
			boolean gotNew = false;
			// One pass sets two flags: gotNew if any card has a new tag, and isFree if any card's
			// price is zero or less. An empty list leaves both false.
			for (int i = 0; i < GlobalData.getInstance().getScratchCardData().getCards().size(); ++i) {
				ScratchCardDetail card = (ScratchCardDetail) GlobalData.getInstance().getScratchCardData().getCards().get(i);

				if (card.isNewTag())
					gotNew = true;

				if (card.getPrice() <= 0)
					isFree = true;
			}

			// 3 means no badge. A new-tagged card gives 1 and wins over a free card, which gives 0
			// and marks the free card in GlobalData. The tracking event below is sent for every
			// code, 3 included.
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
					GlobalData.getInstance().getStoreClient().getVersion() + "");
			TrackingUtility.sendMap(valueMap);

			// The badge shows for every code except 3, and code 0 shows only after GlobalData
			// reports a refresh. Codes 0 and 2 use the free text, and code 1 uses the new text.
			if (avatarCount != 3 && (avatarCount != 0 || GlobalData.getInstance().isRefreshed())) {
				String text = "";

				if (avatarCount == 0 && GlobalData.getInstance().isRefreshed())
					text = "SC_lobby_btn_free";
				else if ((avatarCount == 2 && GlobalData.getInstance().isRefreshed()) || avatarCount == 0)
					text = "SC_lobby_btn_free";
				else if (avatarCount == 1)
					text = "SC_lobby_btn_new";

				bankRollGroup = new Group();
				bankRollGroup.setTouchable(Touchable.disabled);
				StyledTextImage style2 = new StyledTextImage();
				style2.setText("@###" + text);
				style2.setTouchable(Touchable.disabled);
				bankRollGroup.addActor(style2);

				bankRollGroup.setSize(
						style2.getWidth(),
						style2.getHeight()
				);

				bankRollGroup.setOrigin(bankRollGroup.getWidth() / 2, bankRollGroup.getHeight() / 2);
				// dialogGroup must already hold an Image named giftBox, because findActor returns
				// null when none matches.
				Image gift = ((Image) dialogGroup.findActor("giftBox"));
				bankRollGroup.setPosition(gift.getX() + gift.getWidth() / 2 - bankRollGroup.getWidth() * 0.6f, gift.getY() + gift.getHeight() / 2 - bankRollGroup.getHeight() * 0.8f);

				k1.d_2.W(bankRollGroup, 3, 0.0f).S(0.7f, 0.7f)
						.C(tweenManager);

				((k1.d_2) k1.d_2.W(bankRollGroup, 3, 0.5f).S(1.0f, 1.0f).w(-1, 0.0f))
						.C(tweenManager);
				dialogGroup.addActor(bankRollGroup);
			}
		}
	}

	private void refreshLoyaltyProfile() {
		if (!GlobalData.getInstance().getSessionData().isLoyaltyEnabled())
			return;
		footerImage.setY(GameHelper.zoom - footerImage.getHeight());

		if (levelBar != null)
			levelBar.setText("@###ly_txt_lvlpurple"
					+ GlobalData.getInstance().getLoyaltyInfo().getLevel());

		// inviteImage and levelBar are created together in buildLoyaltyProfile, so levelBar is
		// expected to exist here too.
		if (inviteImage != null) {
			inviteImage.setDrawable(skin5.getDrawable("ly_lvl"
					+ GlobalData.getInstance().getLoyaltyInfo().getLevel()));
			if (GlobalData.getInstance().getLoyaltyInfo().getLevel() == 6)
				inviteImage.setSize(36.0f, 25.920002f);
			else
				inviteImage.setSize(36.899998f, 36.899998f);

			inviteImage.setPosition(
					levelBar.getX() + 4,
					levelBar.getY() + levelBar.getHeight()
							/ 2 - inviteImage.getHeight() / 2);
		}

		if (coinLabel != null) {
			String coin;
			String max;

			if (GlobalData.getInstance().getLoyaltyInfo().getPoints() > 10000) {
				coin = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getPoints(),2,4);
			}
			else
				coin = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getPoints(),GameState.getIndiaLocale());

			if (GlobalData.getInstance().getLoyaltyInfo().getMaxPoints() > 10000) {
				max = NumberFormatter.formatCompact(GlobalData.getInstance().getLoyaltyInfo().getMaxPoints(),2,4);
			}
			else
				max = NumberFormatter.formatAmount(GlobalData.getInstance().getLoyaltyInfo().getMaxPoints(),GameState.getIndiaLocale());
			if (max.equals("-1"))
				coinLabel.setText(coin);
			else
				coinLabel.setText(coin + " / " + max);
			coinLabel.pack();
			// auctionGroup comes from the same build step as coinLabel. It is resized and
			// re-centred because the new text can change the label's width.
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
		// levelSelector to receive it.
		if (levelSelector != null) levelSelector.setContentImage(new TextureRegion(new Texture(fullDrawable)));
		if (fullDrawable != null)
			fullDrawable.dispose();
	}

	private void buildSaleButton() {
		chipsButton = GameHelper.createCustomButton("redbutton",
				"redbutton_sel", skin5);
		chipsButton.setText("@###lobby_sale");
		avatarImage = new Image(skin5.getDrawable("lobby_sale_glow"));

		buyChipsPanel = new Group();

		buyChipsPanel.addActor(chipsButton);
		// Neither the sale panel nor the glow takes touches.
		buyChipsPanel.setTouchable(Touchable.disabled);
		avatarImage.setTouchable(Touchable.disabled);
		chipsGroup.addActor(buyChipsPanel);
		chipsGroup.addActor(avatarImage);
		// The glow is added hidden.
		avatarImage.setVisible(false);
		Vector2 dim = GameHelper.computeAspectVector(chipsGroup.getWidth(),
				chipsGroup.getHeight(), 130, true);
		chipsButton.setSize(dim.x, dim.y);
		chipsButton.setOffset(0, 3);

		avatarImage.setPosition(-3, -2);
		avatarImage.setSize(137.9f, 54.6f);
		// chipsGroup takes the button's width and keeps its own height.
		chipsGroup.setSize(chipsButton.getWidth(), chipsGroup.getHeight());
		buyChipsPanel.setSize(chipsButton.getWidth(), chipsButton.getHeight());
		buyChipsPanel.setPosition(3, -5);
		this.animateSaleButton();

	}

}
