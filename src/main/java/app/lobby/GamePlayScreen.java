package app.lobby;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dormevo.api.paymentwall.PaymentWall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import analytics2.DormeVoGameApi;
import analytics2.GameState.GameEventType;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.ccd.CardChangeTooltip;
import app.challenge.TableJoinedPopUp;
import app.ccd.CardWindow;
import app.collectibles.CardView;
import app.collectibles.CollectButton;
import app.collectibles.SocialState;
import app.config.TableText;
import app.core.GlobalData;
import app.forceshow.ForceTokensPopupManager;
import app.loyalty.ChipWinBadge;
import app.lucky7.ui.Lucky7Manager;
import app.message.BattleLeaderBoard;
import app.message.BattlePlayerDetails;
import app.message.BattlePrizeDetailsInfo;
import app.message.BattleWinner;
import app.message.CcdCardClickResponse;
import app.message.CcdChangeCardBtnClickResponse;
import app.message.ChangeSeatBalance;
import app.message.ChatResponse;
import app.message.DealContextConfig;
import app.message.GamePlayNotif;
import app.message.GamePlayTurn;
import app.message.GameSetup;
import app.message.GameStatus;
import app.message.HBetWinAmount;
import app.message.JackpotSideshowWinner;
import app.message.JackpotWinner;
import app.message.PlayerBattleDetails;
import app.message.PaymentCompleteResponse;
import app.message.PlayerRewardDetails;
import app.message.RewardMeterTimeout;
import app.message.RewardStoreDetails;
import app.message.SdResetCounterResponse;
import app.message.ShareWorthyPopUpResponse;
import app.message.UseTimeCardResponse;
import app.message.PotWinners;
import app.message.RewardWinner;
import app.message.SDBroken;
import app.message.SDButton;
import app.message.ShowCardsResponse;
import app.message.SideShowRequest;
import app.message.SmileResponse;
import app.message.SwitchBackMenuResponse;
import app.message.TableInfo;
import app.message.TableSeat;
import app.message.TableSeats;
import app.message.TournamentLeaderBoard;
import app.message.TournamentPlayerDetails;
import app.message.TippingDealerResponse;
import app.message.VariationSelectRequest;
import app.message.VariationSelectResponse;
import app.message.AccountDetailResponse;
import app.message.TournamentDetails;
import app.message.PrizeDetails;
import app.message.TrnRebuy;
import app.message.TrnTopup;
import app.messaging.MessageHandler;
import app.messaging2.ActorAccessor;
import app.messaging2.CountingButton;
import app.messaging2.MenuItem;
import app.messaging2.PotAmountGroup;
import app.messaging2.TimedEvent;
import app.messaging2.TurnStartBanner;
import app.share.ShareManager;
import app.tournament.PlayerInfo;
import app.tournament.PrizeItem;
import app.tournament.RankPrize;
import app.tournament.TournamentPanel;
import app.tournament.RebuyPopup;
import app.tournament.TopUpPopup;
import app.ui.ActionPanel;
import app.ui.BackToLobbyMenu;
import app.ui.BasePopup;
import app.ui.OutOfTimePopup;
import app.ui.ChatPopup;
import app.ui.ContextualDealPopup;
import app.ui.FontWithSize;
import app.ui.GameSeats;
import app.ui.InformationPopup;
import app.ui.InvitePanel;
import app.ui.JackpotBanner;
import app.ui.JackpotHelpPopup;
import app.ui.JackpotPopup;
import app.ui.JackpotSplitPopup;
import app.ui.PlayerView.PlayerState;
import app.ui.PlayerView;
import app.ui.ProgressTimer;
import app.ui.RewardMeter;
import app.ui.SettingsPopup;
import app.ui.SideshowPopup;
import app.ui.TableInfoPanel;
import app.ui.TextLabel;
import app.ui.TippingOverlay;
import app.ui.bonus.PaymentSuccessTooltip;
import app.ui.bonus.PlayAgainTooltip;
import app.ui.bonus.ShowdownBonusPopup;
import app.ui.bonus.ShowdownOfferPopup;
import app.ui.bonus.StreakButtonGroup;
import app.ui.nlbattle.BattleOverlay;
import app.variation.ui.GameOverlay;
import chatmute.ChatMutePopup;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import emoticon.EmoticonPopup;
import store.RewardStoreView;
import store.StoreWindow;
import store.TransactionFailPopup;
import store.TransactionSuccessPopup;
import ui.force.ForcePopup;

/**
 * The table screen. Its static skin, atlas, tween manager and fonts are shared by the table's
 * components; the fonts are the ones LaunchScreen puts in ChipStore, under the names the components
 * read. GameScreenController posts the table messages to it as tags, and it turns them into seats,
 * cards, the pot, the turn timer and the action panel a player sees.
 */
public class GamePlayScreen extends BaseScreen implements BasePopup.PopupListener {
	/** The table's tween manager, updated by render while this screen shows. */
	public static TweenManager tableTweenManager = new TweenManager();
	public static Skin tableSkin;
	public static TextureAtlas atlas;
	public static FontWithSize tipPanel, smallFont, offerFont, badgeFont, tagFont, COUPON_COUNT_FONT, fontSmall,
			avatarTexture, labelFont, fontCaption, fontInfo, seatTexture, redFontSet, hintFont, fontSubLabel,
			errorFont, priceTagFont, localPriceFont, fontFaint, auctionCountFont, CAPTION_FONT, subtitleFont,
			liveTimerFont, countFont, vipTimerFont, cardBackTexture, fontLarge, nameFont, rewardTimerFont, ratingFont,
			productNameFont, fontHolder, COMPACT_CHIP_VALUE_FONT, promptFont, font17Alt, fontLight, storagePanel,
			fontBold, fontRegular, dealerSeatGroupThree, font, loginTextFont, fontMedium, fontChipAmount,
			buyPriceFont, H4, fontSet, goldTexture, timerFont, fontTimer, countdownFont, bonusPanel, font22,
			priceFont, quizFont, fontPackPrice, codeFont, diceCountFont, accentFont, CHIP_VALUE_FONT, font22Alt,
			buttonFont, fontNumber, buttonTexture, chipTexture, AMOUNT_FONT, scoreFont, plusFont, rewardPanel,
			outlineFont, fontTitle, bonusFont, fontBonusChips, largeFont, symbolFont, dailyBonus;

	/**
	 * Points the names the components read at the fonts in ChipStore; LaunchScreen calls it once
	 * it has made them (a field initializer would read them before they exist).
	 */
	public static void mapFonts() {
		tipPanel = smallFont = offerFont = badgeFont = tagFont = COUPON_COUNT_FONT = ChipStore.font12;
		fontSmall = ChipStore.font12Alt;
		avatarTexture = labelFont = fontCaption = fontInfo = seatTexture = redFontSet = hintFont = fontSubLabel =
				errorFont = priceTagFont = localPriceFont = fontFaint = auctionCountFont = CAPTION_FONT =
				subtitleFont = ChipStore.font15;
		liveTimerFont = countFont = vipTimerFont = ChipStore.font15Bordered;
		cardBackTexture = fontLarge = nameFont = rewardTimerFont = ratingFont = productNameFont = fontHolder =
				COMPACT_CHIP_VALUE_FONT = promptFont = ChipStore.font17;
		font17Alt = fontLight = ChipStore.font17Alt;
		storagePanel = ChipStore.font17Green;
		fontBold = fontRegular = dealerSeatGroupThree = font = loginTextFont = fontMedium = fontChipAmount =
				buyPriceFont = H4 = ChipStore.font20;
		fontSet = ChipStore.font20Green;
		goldTexture = ChipStore.font20Yellow;
		timerFont = fontTimer = countdownFont = ChipStore.font21Bordered;
		bonusPanel = font22 = priceFont = quizFont = fontPackPrice = codeFont = diceCountFont =
				accentFont = CHIP_VALUE_FONT = ChipStore.font22;
		font22Alt = ChipStore.font22Alt;
		buttonFont = ChipStore.font22Dark;
		fontNumber = ChipStore.font22Shadow;
		buttonTexture = chipTexture = AMOUNT_FONT = scoreFont = plusFont = ChipStore.font25;
		rewardPanel = ChipStore.font25Alt;
		outlineFont = ChipStore.font25Bordered;
		fontTitle = ChipStore.font28Bordered;
		bonusFont = fontBonusChips = ChipStore.font30Shadow;
		largeFont = symbolFont = ChipStore.font35;
		dailyBonus = ChipStore.font38Shadow;
	}


	/** Seats, left to right as GameHelper.playerSeatsLower lists them; seat 2 is the player's own. */
	static final int SEAT_COUNT = 5;

	public TableInfo tableInfo;
	public long tableId;
	/** Seconds a turn lasts, from the last GamePlayNotif. */
	public int maxSeats = 30;
	/** When the current turn began, and the pot it left; startRoundTimer restarts from them. */
	public long lastEventTime;
	public long newPotValue;
	/** False from a result until the next deal; GameSeats sets it back when the player wins. */
	public boolean actionsEnabled;
	/** True while the emoticon sheet is open. */
	public boolean autoFold;
	public GameSeats seatManager;
	public ActionPanel actionPanel;
	public ProgressTimer tableState;
	public ParticleEffect chipEffect;
	public Image alertImageA, alertImageB, backgroundImage;
	public Group loyaltyGroup, spawnCardGroup, cardGroup2;
	public CardView spawnCard;
	public CollectButton collectiblesButton;
	public MenuItem cardOverlay;

	PlayerView[] seats;
	Group tableGroup, popupLayer;
	TableInfoPanel infoPanel;
	SideshowPopup sideshowPopup;
	BackToLobbyMenu backMenu;
	PotAmountGroup potGroup;
	Label statusLabel;
	TextLabel statusText;
	GamePlayTurn currentTurn;
	int betIndex;
	long activeSeatPlayer;
	long lastPot;
	boolean hintEnabled;
	StreakButtonGroup streakGroup;
	SDBroken sdBroken;
	DealContextConfig dealConfig;
	Group dealGroup;
	JackpotBanner jackpotBanner;
	CardWindow cardWindow;
	CardChangeTooltip cardTooltip;
	boolean battleShown;
	InvitePanel invitePanel;
	TournamentPanel tournamentPanel;
	TurnStartBanner turnBanner;
	InformationPopup infoPopup;
	RewardMeter rewardMeter;
	OutOfTimePopup buyTimePopup;
	ForcePopup forcePopup;

	static {
		Tween.registerAccessor(Actor.class, new ActorAccessor());
	}

	public GamePlayScreen(TeenPattiGame game) {
		super(game);
		tableSkin = skin;
		atlas = uiAtlas;
		tableTweenManager.killAll();
		buildTable();
	}

	/**
	 * Layers bottom to top: the table background, the seats, the panels, then the popup layer.
	 */
	private void buildTable() {
		tableGroup = new Group();
		tableGroup.setSize(GameHelper.designWidth, GameHelper.designHeight);
		stage.addActor(tableGroup);

		// A downloaded game skin replaces the packed table background.
		if (GlobalData.getInstance().getFramePixmap() != null) {
			backgroundImage = new Image(new Texture(GlobalData.getInstance().getFramePixmap()));
		} else {
			backgroundImage = new Image(new Skin(hudAtlas).getDrawable("Game_BG"));
		}
		backgroundImage.setSize(tableGroup.getWidth(), tableGroup.getHeight());
		backgroundImage.setTouchable(Touchable.disabled);
		tableGroup.addActor(backgroundImage);

		Label.LabelStyle statusStyle = new Label.LabelStyle(fontBold.getFont(), Color.WHITE);
		statusLabel = new Label("", statusStyle);
		statusLabel.setAlignment(Align.center);
		statusLabel.setPosition(tableGroup.getWidth() / 2, tableGroup.getHeight() / 2 + 40);
		tableGroup.addActor(statusLabel);
		statusText = new TextLabel();
		statusText.setPosition(statusLabel.getX() - statusText.getWidth() / 2, statusLabel.getY() + 30);
		tableGroup.addActor(statusText);

		CountingButton potButton = new CountingButton("0", new TextButtonStyle(tableSkin.getDrawable("betbg"), null, null, fontBold.getFont()));
		potButton.setSize(120, 30);
		potButton.setAnchor(potButton.getWidth() / 2, potButton.getHeight() + 12);
		potGroup = new PotAmountGroup(potButton, new Image(atlas.createSprite("potchips", 1)));
		potGroup.setPosition(tableGroup.getWidth() / 2 - potButton.getWidth() / 2, tableGroup.getHeight() / 2 - 20);
		tableGroup.addActor(potGroup);

		seats = new PlayerView[SEAT_COUNT];
		for (int i = 0; i < SEAT_COUNT; i++) {
			seats[i] = new PlayerView(i);
			// playerSeatsLower holds top-left corners measured from the top of the screen.
			seats[i].setPosition(GameHelper.playerSeatsLower[i].x, GameHelper.playerSeatsLower[i].y - seats[i].getHeight());
			seats[i].changeState(PlayerState.LEFT);
			tableGroup.addActor(seats[i]);
		}
		seatManager = new GameSeats(seats, this);
		for (int i = 0; i < SEAT_COUNT; i++) {
			seats[i].attachTooltip(stage);
		}

		turnBanner = new TurnStartBanner(tableTweenManager, tableSkin);
		tableState = new ProgressTimer();
		tableState.setVisible(false);
		alertImageA = new Image(tableSkin.getDrawable("tickalert"));
		alertImageB = new Image(tableSkin.getDrawable("tickalert"));
		alertImageA.setVisible(false);
		alertImageB.setVisible(false);
		chipEffect = new ParticleEffect();

		cardGroup2 = new Group();
		tableGroup.addActor(cardGroup2);
		spawnCardGroup = new Group();
		tableGroup.addActor(spawnCardGroup);
		loyaltyGroup = new Group();
		loyaltyGroup.setScale(0);
		tableGroup.addActor(loyaltyGroup);

		infoPanel = new TableInfoPanel(GameHelper.designWidth, 68);
		infoPanel.setPosition(0, 0);
		tableGroup.addActor(infoPanel);
		actionPanel = new ActionPanel();
		tableGroup.addActor(actionPanel);

		sideshowPopup = new SideshowPopup(420, 70);
		sideshowPopup.setPosition(tableGroup.getWidth() / 2 - sideshowPopup.getWidth() / 2, 70);
		tableGroup.addActor(sideshowPopup);

		Button menuButton = GameHelper.createButton("menu_btn", "menu_btn_sel", tableSkin);
		menuButton.setSize(60, 60);
		menuButton.setName("menu_btn");
		menuButton.setPosition(8, tableGroup.getHeight() - menuButton.getHeight() - 8);
		menuButton.addListener(clickListener);
		tableGroup.addActor(menuButton);
		Button emoticonsButton = GameHelper.createImageButton("emoticons_btn", tableSkin);
		emoticonsButton.setSize(60, 60);
		emoticonsButton.setName("emoticons_btn");
		emoticonsButton.setPosition(menuButton.getX() + menuButton.getWidth() + 8, menuButton.getY());
		emoticonsButton.addListener(clickListener);
		tableGroup.addActor(emoticonsButton);

		rewardMeter = new RewardMeter(tableSkin, atlas, tableTweenManager);
		rewardMeter.setPosition(tableGroup.getWidth() - rewardMeter.getWidth() - 8, tableGroup.getHeight() - rewardMeter.getHeight() - 8);
		tableGroup.addActor(rewardMeter);
		streakGroup = new StreakButtonGroup(tableSkin, stage, atlas, tableGroup, tableTweenManager, this);
		forcePopup = new ForcePopup();
		tableGroup.addActor(forcePopup);
		dealGroup = new Group();
		dealGroup.setSize(tableGroup.getWidth(), tableGroup.getHeight());
		dealGroup.setTouchable(Touchable.childrenOnly);
		tableGroup.addActor(dealGroup);

		// The collected cards count up on this button while collectibles are on.
		if (SocialState.getInstance().getPlayer() != null) {
			collectiblesButton = new CollectButton(tableSkin);
			collectiblesButton.setPosition(tableGroup.getWidth() - collectiblesButton.getWidth() - 8, 80);
			collectiblesButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound("button_click");
					showCollectibles();
				}
			});
			tableGroup.addActor(collectiblesButton);
			collectiblesButton.resume();
		}

		popupLayer = new Group();
		stage.addActor(popupLayer);
		GameOverlay.getInstance().init(tableTweenManager, tableSkin, stage, tableGroup);
		Lucky7Manager.getInstance().initialize(stage, tableSkin, tableTweenManager, atlas);
		ForceTokensPopupManager.getInstance().initialize(tableTweenManager, tableSkin, stage);
	}

	@Override
	protected void onCollectiblesRefreshed() {
		if (collectiblesButton != null) {
			collectiblesButton.resume();
		}
	}

	/** The menu button acts as the back key; both buttons reach GameScreenController. */
	@Override
	public void onButtonClicked(InputEvent event, float x, float y) {
		String name = event.getListenerActor().getName();
		GameHelper.playSound("button_click");
		GlobalData.getInstance().getCurrentController().dispatchAction(name.equals("menu_btn") ? "enginebackPressed" : name, null);
	}

	/** n = 3 gives {0, 1, 2}: every frame in its stored order. */
	public static int[] createIndexArray(int n) {
		int[] r = new int[n];
		for (int i = 0; i < r.length; i++) {
			r[i] = i;
		}
		return r;
	}

	public static int[] toRegions(Array sprites) {
		return createIndexArray(sprites.size);
	}

	/** A seat's card before the deal: no card data, so CardView draws nothing until setCard. */
	public static String drawCard() {
		return "";
	}

	public Group getCurrentTable() {
		return tableGroup;
	}

	public Group getPopupLayer() {
		return popupLayer;
	}

	/** The table's tags under the names the Lucky 7 mini game reads them. */
	private static final Map<String, String> LUCKY7_TAGS = new HashMap<String, String>();
	static {
		LUCKY7_TAGS.put("gamePlayNotif", "GAMEPLAYNOTIF");
		LUCKY7_TAGS.put("playerTurn", "GAMEPLAYTURN");
		LUCKY7_TAGS.put("seatBalance", "CHANGESEATBALANCE");
		for (String own : new String[] { "gameButtonEnabledResponse", "gameWindowResponse", "gameGenericResponse", "gamePlayReponse" }) {
			LUCKY7_TAGS.put(own, own);
		}
	}

	public GameSeats getSeatArray() {
		return seatManager;
	}

	/** Table messages arrive from GameScreenController under these tags. */
	@Override
	public void handleMessage(TimedEvent event) {
		String tag = event.getTag();
		Object payload = event.getPayload();
		// the Lucky 7 mini game follows the play of the table shown and gets its own answers
		String lucky7 = LUCKY7_TAGS.get(tag);
		if (lucky7 != null && GlobalData.getInstance().getCurrentScreen() == this) {
			Lucky7Manager.getInstance().onGameMessage(lucky7, event);
		}
		if (tag.equals("tableInfo")) {
			showTableInfo((TableInfo) payload);
		} else if (tag.equals("tableSeats")) {
			showSeats((TableSeats) payload);
		} else if (tag.equals("gameStatus")) {
			showStatus((GameStatus) payload);
		} else if (tag.equals("gameSetup")) {
			startHand((GameSetup) payload);
		} else if (tag.equals("playerTurn")) {
			showMyTurn((GamePlayTurn) payload);
		} else if (tag.equals("gamePlayNotif")) {
			showNotif((GamePlayNotif) payload);
		} else if (tag.equals("showCards")) {
			ShowCardsResponse cards = (ShowCardsResponse) payload;
			if (cards.getPlayerTurn() != null) {
				GameOverlay.getInstance().setJokerCards(cards.getPlayerTurn().getJokerCard(), cards.getPlayerTurn().getJokerInHandCard());
			}
			seatManager.showSeatTwoOpenCards(cards.getPlayerHandCard(), GameOverlay.getInstance().getJokerCards(),
					cards.getPlayerTurn() != null ? cards.getPlayerTurn().getJokerInHandCard() : new ArrayList(), false);
			// The weakest card is the one a card change replaces.
			GlobalData.getInstance().setCardCode(cards.getWeakCard());
			if (cards.getChangeCardbtnShow()) {
				seats[2].showChangeCardButton();
			}
			// out of the player's turn the server sends a turn without amounts
			if (cards.getPlayerTurn() != null && cards.getPlayerTurn().getBetAmounts() != null
					&& !cards.getPlayerTurn().getBetAmounts().isEmpty()) {
				showMyTurn(cards.getPlayerTurn());
			}
		} else if (tag.equals("sideShowRequest")) {
			TableSeat from = seatManager.getPlayerById(((SideShowRequest) payload).getFromUser());
			sideshowPopup.show(from != null ? from.getPlayer().getLoginId() : "", event);
		} else if (tag.equals("potWinners")) {
			showWinners((PotWinners) payload);
		} else if (tag.equals("seatBalance")) {
			ChangeSeatBalance balance = (ChangeSeatBalance) payload;
			PlayerView seat = seatManager.getSeatByPlayerId(balance.getPlayerId());
			if (seat != null) {
				seat.setPotAmount(balance.getUpdateBalance());
			}
		} else if (tag.equals("switchBackMenu")) {
			showBackMenu();
			backMenu.show((SwitchBackMenuResponse) payload);
		} else if (tag.equals("chat")) {
			ChatResponse chat = (ChatResponse) payload;
			PlayerView seat = seatManager.getSeatByPlayerId(chat.getChatPlayer());
			if (seat != null) {
				seat.showChat(chat.getChatText(), false, seat.getSeatIndex() > 2);
			}
		} else if (tag.equals("smile")) {
			SmileResponse smile = (SmileResponse) payload;
			PlayerView seat = seatManager.getSeatByPlayerId(smile.getSmilePlayer());
			if (seat != null) {
				seat.showSmiley(smile.getSmileId());
			}
		} else if (tag.equals("jackpotWinner")) {
			seatManager.handleJackpotWin((JackpotWinner) payload);
		} else if (tag.equals("hBetWin")) {
			// The win pops up over the player's seat; the chain of TweenCallbackShowSlot follows.
			loyaltyGroup.setPosition(seats[2].getX() + seats[2].getWidth() / 2, seats[2].getY() + seats[2].getHeight());
			Tween.call(new TweenCallbackShowSlot(this, (HBetWinAmount) payload)).start(tableTweenManager);
		} else if (tag.equals("sdButton")) {
			SDButton sd = (SDButton) payload;
			// A collect-ready streak shows 0, which the button claims on tap.
			streakGroup.setupStreak(sd.isShowCollect() ? 0 : sd.getCntLeft(), sd.isBroken() ? 0 : 1, false, false, false);
		} else if (tag.equals("sdButtonState")) {
			streakGroup.setupStreak((Integer) payload, 1, false, true, false);
		} else if (tag.equals("sdBroken")) {
			sdBroken = (SDBroken) payload;
			streakGroup.setupStreak(sdBroken.getCounter(), 0, false, false, false);
		} else if (tag.equals("sdHide")) {
			streakGroup.hide();
		} else if (tag.equals("dealConfig")) {
			dealConfig = (DealContextConfig) payload;
			PaymentWall wall = DormeVoGameApi.getInstance().isSdkReady() && dealConfig.getChipsType() != 10
					? DormeVoGameApi.getInstance().getPaymentWall(DormeVoGameApi.tableSpecialKey, false) : null;
			showDealPopup(dealConfig, wall, false);
		} else if (tag.equals("JACKPOTPASS")) {
			// Part of the pot went to the jackpot; the notice shows unless the player turned it off.
			if (jackpotBanner != null && GlobalData.getInstance().getJackpotWinner() != null && !JackpotSplitPopup.shouldHide("" + tableId)) {
				JackpotSplitPopup split = new JackpotSplitPopup(tableSkin, "" + tableId);
				split.setAnchor(new Vector2(jackpotBanner.getX() + jackpotBanner.getWidth() / 2, jackpotBanner.getY()));
				showPopup(split);
			}
		} else if (tag.equals("jackpotSideshow")) {
			showPopup(new JackpotPopup(tableSkin, (JackpotSideshowWinner) payload, false));
		} else if (tag.equals("tip")) {
			TippingDealerResponse tip = (TippingDealerResponse) payload;
			PlayerView seat = seatManager.getSeatByPlayerId(tip.getTippingPlayerId());
			if (seat != null && tip.isStatus()) {
				seat.showTipping(tip);
			}
		} else if (tag.equals("battleState")) {
			BattleOverlay.getInstance().handleBattleState((PlayerBattleDetails) payload, !battleShown);
			battleShown = true;
		} else if (tag.equals("battleWinner")) {
			BattleOverlay.getInstance().showResultOverlay((BattleWinner) payload);
		} else if (tag.equals("battleLeaderboard") && BattleOverlay.getInstance().board != null) {
			// The standings the battle panel asked for, the player's own row selected.
			ArrayList<app.ui.nlbattle.PlayerInfo> rows = new ArrayList<app.ui.nlbattle.PlayerInfo>();
			for (Object o : ((BattleLeaderBoard) payload).getPlayerDetailsList()) {
				BattlePlayerDetails row = (BattlePlayerDetails) o;
				rows.add(new app.ui.nlbattle.PlayerInfo(row.getTplayerName(), "" + row.getRank(), "" + row.getFbUId(), "" + row.getChipBal(),
						row.getTplayerId() == GlobalData.getInstance().getPlayerId(), row.getRank() == 1, row.getAvatarImageURL(),
						row.getImageType(), row.getCustomImageURL()));
			}
			BattleOverlay.getInstance().board.showLeaderboard(rows);
		} else if (tag.equals("battlePrizes") && BattleOverlay.getInstance().board != null) {
			// The prizes the panel asked for, or a change the server pushes, which its popup tells.
			BattlePrizeDetailsInfo prizes = (BattlePrizeDetailsInfo) payload;
			BattleOverlay.getInstance().updateBoardRewards(prizes.getPrizeDetails());
			BattleOverlay.getInstance().board.onPrizesChanged(prizes.getPush());
		} else if (tag.equals("ccdButton")) {
			// New players get the card change explained three times before the window opens directly.
			CcdChangeCardBtnClickResponse ccd = (CcdChangeCardBtnClickResponse) payload;
			if (PreferenceStore.getIntSameKey("ccdnuj") < 3) {
				tableGroup.addActor(cardTooltip = new CardChangeTooltip(tableSkin, atlas, ccd));
			} else {
				openCardWindow(ccd);
			}
		} else if (tag.equals("ccdopencardchangepopup")) {
			openCardWindow((CcdChangeCardBtnClickResponse) payload);
		} else if (tag.equals("ccdCard")) {
			CcdCardClickResponse card = (CcdCardClickResponse) payload;
			if (cardWindow != null) {
				cardWindow.showEffect(card.getCardToShow(), card.getIsCardShow());
			}
			// the change replaced this card, which the seat swaps for the new one
			GlobalData.getInstance().setCardCode(card.getReplacedCard());
			seats[2].updateOpenCards(card.getCardToShow());
		} else if (tag.equals("closeccd")) {
			if (cardWindow != null) {
				cardWindow.hide((Boolean) payload);
			}
			hideCardTooltip();
		} else if (tag.equals("sendVariationSelectRequest")) {
			MessageHandler.peekInstance().sendMessage(new VariationSelectRequest(tableId, GlobalData.getInstance().getPlayerId(), (Integer) payload));
		} else if (tag.equals("variationSelected")) {
			VariationSelectResponse variation = (VariationSelectResponse) payload;
			GameOverlay.getInstance().showVariationPanel(false, null, 0);
			GameOverlay.getInstance().showTurnIndicator(false, null);
			newPotValue = variation.getPotSize();
			setPot(newPotValue);
		} else if (tag.equals("helpinfo")) {
			if (infoPopup != null) {
				infoPopup.showTicketImage(new TextureRegion(new Texture((Pixmap) payload)));
			}
		} else if (tag.equals("rewardDetails")) {
			// The meter fills with the games played; its timer counts down the time left in seconds.
			PlayerRewardDetails reward = (PlayerRewardDetails) payload;
			rewardMeter.updateRewardMeter(reward.getRewardMeterLevel(), reward.getNoOfGamesPlayed(), reward.getRewardPoints(),
					(int) reward.getRewardMultiplier(), true);
			rewardMeter.setTimer(reward.getExpiryTime() / 1000);
		} else if (tag.equals("rewardWinner")) {
			rewardMeter.collectReward(((RewardWinner) payload).getRewardMeterLevel(), null);
		} else if (tag.equals("animatePotbyPlayer")) {
			setPot(newPotValue);
		} else if (tag.equals("SettingPlayerState")) {
			// Seat 2 out of the hand shows the table limits in place of the action panel.
			PlayerState state = (PlayerState) payload;
			boolean out = state == PlayerState.PACKED || state == PlayerState.JOINED || state == PlayerState.LEFT;
			actionPanel.setVisible(!out);
			infoPanel.updateVisibility(out, state, !hintEnabled);
		} else if (tag.equals("trnRebuy") || tag.equals("trnTopup")) {
			// the tournament's rebuy or top-up offer for the tournament the player joined from the lobby
			TournamentDetails tournament = (TournamentDetails) GlobalData.getInstance().getTournamentData();
			AccountDetailResponse account = GlobalData.getInstance().getAccountDetails();
			showPopup(tag.equals("trnRebuy") ? new RebuyPopup(tableSkin, tournament, account, (TrnRebuy) payload)
					: new TopUpPopup(tableSkin, tournament, account, (TrnTopup) payload));
		} else if (tag.equals("tourLeaderboard") && tournamentPanel != null) {
			// The standings the tournament panel's leaderboard asked for; the player's own row is
			// selected and the first rank is the winner.
			ArrayList<PlayerInfo> rows = new ArrayList<PlayerInfo>();
			for (Object o : ((TournamentLeaderBoard) payload).getPlayerDetailsList()) {
				TournamentPlayerDetails row = (TournamentPlayerDetails) o;
				rows.add(new PlayerInfo(row.getTplayerName(), "" + row.getRank(), "" + row.getFbUId(), "" + row.getChipBal(),
						row.getTplayerId() == GlobalData.getInstance().getPlayerId(), row.getRank() == 1, row.getAvatarImageURL()));
			}
			tournamentPanel.setList(rows);
		} else if (tag.equals("btn_leader") && tournamentPanel != null) {
			tournamentPanel.refreshList();
		} else if (tag.equals("btn_prize") && tournamentPanel != null) {
			tournamentPanel.refreshPopup();
		} else if (tag.equals("showShopWindow")) {
			showStore((Map) payload);
		} else if (tag.equals("paymentSuccess")) {
			PaymentCompleteResponse done = (PaymentCompleteResponse) payload;
			TransactionSuccessPopup success = new TransactionSuccessPopup(tableSkin, true);
			success.showTransactionResult(done.getChips(), done.getChipType(), done.getOfferChips(), done.isTransactionComplete(), done.getChipDetails());
			showPopup(success);
			// a purchase the showdown bonus offer sent the player to restores the streak
			if (GlobalData.getInstance().isSdbPurchasePending()) {
				GlobalData.getInstance().setSdbPurchasePending(false);
				showPopup(new PaymentSuccessTooltip(tableSkin));
			}
		} else if (tag.equals("paymentFailure")) {
			TransactionFailPopup failure = new TransactionFailPopup(tableSkin, true);
			failure.showTransactionResult(payload, 0, 0L, false, null);
			showPopup(failure);
		} else if (tag.equals("showRewardsStoreWindow")) {
			List args = (List) payload;
			RewardStoreView rewardStore = new RewardStoreView(tableSkin, GlobalData.getInstance().getPlatformIndex(), active, "GamePlayScreen");
			rewardStore.showRewardPage((RewardStoreDetails) args.get(0), ((Number) args.get(1)).longValue(), (Boolean) args.get(2));
			popupLayer.addActor(rewardStore);
			rewardStore.show(true, false);
		} else if (tag.equals("buyTime")) {
			AccountDetailResponse account = GlobalData.getInstance().getAccountDetails();
			if (buyTimePopup != null) {
				buyTimePopup.close();
			}
			buyTimePopup = new OutOfTimePopup(tableSkin, account != null ? account.getTimeCards() : 0, 0, 0);
			showPopup(buyTimePopup);
		} else if (tag.equals("timeCardUsed") && buyTimePopup != null) {
			// the account that came before the answer counts the cards left
			if (((UseTimeCardResponse) payload).getStatus() == 1) {
				buyTimePopup.setCount(GlobalData.getInstance().getAccountDetails().getTimeCards());
				rewardMeter.playTimerBuyAnim();
			} else {
				buyTimePopup.setMessageText("No time cards left");
			}
		} else if (tag.equals("rewardTimeout")) {
			app.json.JsonObject timeout = ((RewardMeterTimeout) payload).toJson();
			rewardMeter.updateRewardMeter(timeout.getInt("rewardMeterLevel"), timeout.getInt("noOfGamesPlayed"), 0, 1, true);
		} else if (tag.equals("sdReset")) {
			SdResetCounterResponse reset = (SdResetCounterResponse) payload;
			if (!reset.getSuccess()) {
				GlobalData.getInstance().setSdbPurchasePending(false);
				showPopup(new PlayAgainTooltip(tableSkin, reset.getCntLeft(),
						GlobalData.getInstance().getStreakDetail() != null ? (int) GlobalData.getInstance().getStreakDetail().getBonus() : 0));
			} else if (GlobalData.getInstance().isSdbPurchasePending()) {
				GlobalData.getInstance().setSdbPurchasePending(false);
				showPopup(new PaymentSuccessTooltip(tableSkin));
			}
		} else if (tag.equals("shareWorthy")) {
			ShareWorthyPopUpResponse share = (ShareWorthyPopUpResponse) payload;
			ShareManager.getInstance().showSharePopup(popupLayer, tableTweenManager, tableSkin, seats[2], share, share.getGameId(), share.getGameId(), atlas,
					seats[2].getAvatarCenter(), null);
		} else if (tag.equals("jackpotHelp")) {
			showPopup(new JackpotHelpPopup(tableSkin));
		} else if (tag.equals("ccdchangecardview")) {
			seats[2].refreshChangeCardButton(GlobalData.getInstance().getCcdAttemptsLeft() <= 0);
		} else if (tag.equals("DisableSwitchTableBtn") && backMenu != null) {
			// the tournament's last seconds: the table can't be switched
			backMenu.updateSwitchButton(false);
		}
	}

	private void showTableInfo(TableInfo info) {
		tableInfo = info;
		tableId = info.getTableId();
		// A blind stakes half a chaal, so the blind limit is half the chaal limit.
		infoPanel.setAmounts("" + info.getChaalLimit() / 2, "" + info.getChaalLimit(), "" + info.getAnte(), "" + info.getPotLimit());
		infoPanel.updateVisibility(true, PlayerState.JOINED, true);
		ForceTokensPopupManager.getInstance().attachTo(tableGroup);
		if (info.isJackpotEnabled() && jackpotBanner == null) {
			jackpotBanner = new JackpotBanner();
			tableGroup.addActor(jackpotBanner);
		}
		if (jackpotBanner != null) {
			jackpotBanner.setJackpotId("" + info.getJackpotValue());
		}
		// The dealer sits at the top of the table; a tipping table puts the tip button by her.
		if (info.getTippingDealerAmt() > 0) {
			Image dealerAnchor = new Image();
			dealerAnchor.setSize(80, 80);
			dealerAnchor.setPosition(tableGroup.getWidth() / 2 - dealerAnchor.getWidth() / 2, tableGroup.getHeight() - 150);
			tableGroup.addActor(dealerAnchor);
			TippingOverlay.getInstance().bind(tableTweenManager, tableSkin, stage, tableGroup);
			TippingOverlay.getInstance().initialize(dealerAnchor, info.getTippingDealerAmt());
		}
		// A private table shows its code to share; a tournament table its timer and ranking.
		if (info.getPrivateTableCode() > 0 && invitePanel == null) {
			invitePanel = new InvitePanel();
			tableGroup.addActor(invitePanel);
			invitePanel.setMode(InvitePanel.InvitePanelMode.SHARE_CODE, info.getPrivateTableCode());
		}
		if (info.getTournamentId() > 0 && tournamentPanel == null) {
			tournamentPanel = new TournamentPanel(tableSkin);
			tournamentPanel.attachTo(tableGroup);
			// the prize tab: the prizes of each rank of the tournament the player joined from the lobby
			ArrayList<RankPrize> prizes = new ArrayList<RankPrize>();
			TournamentDetails tournament = (TournamentDetails) GlobalData.getInstance().getTournamentData();
			for (Object o : tournament != null ? tournament.getPrizeList() : new ArrayList()) {
				PrizeDetails prize = (PrizeDetails) o;
				ArrayList<PrizeItem> items = new ArrayList<PrizeItem>();
				for (int i = 0; i < prize.getChipTypes().size(); i++) {
					int type = (Integer) prize.getChipTypes().get(i);
					long chips = ((Number) prize.getChipValues().get(i)).longValue();
					if (chips > 0)
						items.add(new PrizeItem(type == 4 ? PrizeItem.TYPE_U_CHIP : type == 1 ? PrizeItem.TYPE_CHIP : type, chips));
				}
				prizes.add(new RankPrize(prize.getRank(), items));
			}
			tournamentPanel.setPendingList(prizes);
		}
		if (info.isBattleEnabled() && !battleShown) {
			BattleOverlay.getInstance().attachTo(tableTweenManager, tableSkin, tableGroup, stage);
			BattleOverlay.getInstance().initOverlay();
		}
		// a table joined from a challenge's Play welcomes the player to it once
		if (GlobalData.getInstance().getChallengeDetails() != null) {
			showPopup(new TableJoinedPopUp(tableSkin));
			GlobalData.getInstance().setChallengeDetails(null);
		}
	}

	private void showSeats(TableSeats tableSeats) {
		seatManager.setPlayers(tableSeats.getSeats());
		seatManager.setActivePlayerId(GlobalData.getInstance().getPlayerId());
		seatManager.rotateToMyPlayer(false);
	}

	private void showStatus(GameStatus status) {
		statusLabel.clearActions();
		if (status.getTime() > 0) {
			final int[] left = { status.getTime() };
			statusText.setText("@###next_in");
			statusLabel.setText("" + left[0]);
			// one second less each second, until the deal clears it
			statusLabel.addAction(Actions.repeat(left[0] - 1, Actions.delay(1, Actions.run(() -> statusLabel.setText("" + --left[0])))));
		} else {
			statusText.setText(TableText.getNextShortlyText());
			statusLabel.setText("");
		}
	}

	/**
	 * A deal: every seated player of the sequence gets closed cards, the dealer its icon and the
	 * pot the boot.
	 */
	private void startHand(GameSetup setup) {
		statusLabel.clearActions();
		statusLabel.setText("");
		statusText.setText("");
		hideTimerAlert();
		// the last hand's card change button and best-hand tag go; this hand's cards seen build them again
		for (Group own : new Group[] { seats[2].changeCardGroup, seats[2].bestHandGroup }) {
			if (own != null) {
				own.remove();
			}
		}
		seats[2].changeCardGroup = null;
		seats[2].bestHandGroup = null;
		actionPanel.reset();
		actionsEnabled = true;
		hintEnabled = false;
		currentTurn = null;
		seatManager.resetSeats();
		for (int i = 0; i < SEAT_COUNT; i++) {
			seats[i].setDealerIconVisible(false);
		}
		List sequence = setup.getPlayerSeq();
		for (int i = 0; i < sequence.size(); i++) {
			PlayerView seat = seatManager.getSeatByPlayerId(((Number) sequence.get(i)).longValue());
			if (seat != null) {
				seat.changeState(PlayerState.DEALME);
				seat.changeState(PlayerState.BLIND);
			}
		}
		PlayerView dealer = seatManager.getSeatByPlayerId(setup.getDealer());
		if (dealer != null) {
			dealer.setDealerIconVisible(true);
			// On a variation table the dealer picks the hand's variation within one turn's time.
			if (tableInfo != null && tableInfo.isVariant()) {
				GameOverlay.getInstance().onTurnStarted(setup.getDealer(), GlobalData.getInstance().getPlayerId(), dealer, maxSeats * 1000L);
			}
		}
		GameHelper.playSound("card_distribution");
		newPotValue = setup.getPotSize();
		setPot(newPotValue);
	}

	/** The player's own turn: the action panel offers the amounts of the turn. */
	private void showMyTurn(GamePlayTurn turn) {
		if (currentTurn == null) {
			GameHelper.playSound("player_turn");
		}
		currentTurn = turn;
		betIndex = 0;
		// A joker variation names the hand's jokers with each turn.
		GameOverlay.getInstance().setJokerCards(turn.getJokerCard(), turn.getJokerInHandCard());
		actionPanel.onTurnUpdate(turn, true);
		if (turn.getBetAmounts() != null && !turn.getBetAmounts().isEmpty()) {
			actionPanel.setBetAmount(getBetAmount());
		}
		actionPanel.setSliderButtonEnabled("minus", false);
	}

	/** Moves the chosen amount within the turn's amounts, e.g. plus from the chaal to the raise. */
	public void changeBet(int step) {
		if (currentTurn == null || currentTurn.getBetAmounts() == null) {
			return;
		}
		int last = currentTurn.getBetAmounts().size() - 1;
		betIndex = Math.max(0, Math.min(last, betIndex + step));
		actionPanel.setBetAmount(getBetAmount());
		actionPanel.setSliderButtonEnabled("minus", betIndex > 0);
		actionPanel.setSliderButtonEnabled("plus", betIndex < last);
	}

	public long getBetAmount() {
		if (currentTurn == null || currentTurn.getBetAmounts() == null || currentTurn.getBetAmounts().isEmpty()) {
			return 0;
		}
		return ((Number) currentTurn.getBetAmounts().get(betIndex)).longValue();
	}

	public GamePlayTurn getCurrentTurn() {
		return currentTurn;
	}

	public int getBetIndex() {
		return betIndex;
	}

	/** Ends the player's own turn once an action is sent. */
	public void endMyTurn() {
		currentTurn = null;
		actionPanel.resetButtons();
		hideTimerAlert();
	}

	/**
	 * Every player sees each action: the seat shows it, the pot grows and the next turn's timer
	 * starts.
	 */
	private void showNotif(GamePlayNotif notif) {
		GameEventType type = GameEventType.fromCode(notif.getNotifType());
		if (type == null) {
			return;
		}
		PlayerView seat = seatManager.getSeatByPlayerId(notif.getPlayingUser());
		int seatIndex = seat != null ? seat.getSeatIndex() : -1;
		if (notif.getPotSize() > 0) {
			newPotValue = notif.getPotSize();
		}
		if (jackpotBanner != null && notif.getJackpotValue() > 0) {
			jackpotBanner.setJackpotId("" + notif.getJackpotValue());
		}
		boolean mine = notif.getPlayingUser() == GlobalData.getInstance().getPlayerId();
		// The server's echo of the player's own action ends the panel's wait for it.
		if (mine && (type == GameEventType.PACK || type == GameEventType.BLIND || type == GameEventType.CHAAL || type == GameEventType.SHOW)) {
			actionPanel.finishAction(type == GameEventType.PACK ? "pack" : type == GameEventType.SHOW ? "show" : "chal");
		}
		switch (type) {
			case BLIND:
			case CHAAL:
			case SHOW:
			case FORCE_SHOW_CHAAL:
				GameHelper.playSound(type == GameEventType.SHOW ? "showsound" : "chips_pot");
				// the hammer marks the seat that forced the show
				if (type == GameEventType.FORCE_SHOW_CHAAL && seat != null) {
					forcePopup.show(seat, true);
				}
				if (seatIndex >= 0) {
					seatManager.showPlayerAction(seatIndex, type.name(), notif, true);
				} else {
					setPot(newPotValue);
				}
				break;
			case PACK:
			case PLAY_TIMEOUT:
				GameHelper.playSound("pack");
				if (seatIndex >= 0) {
					seatManager.setSeatState(seatIndex, PlayerState.PACKED);
				}
				break;
			case CARD_SEEN:
				if (seatIndex >= 0 && seatIndex != 2) {
					GameHelper.playSound("opponent_seen");
					seatManager.setSeatState(seatIndex, PlayerState.SEEN);
				}
				break;
			case PLAYER_LEFT:
			case BOOT_OUT:
				if (seatIndex >= 0) {
					seatManager.setSeatState(seatIndex, PlayerState.LEFT);
				}
				break;
			case PLAYER_TURN:
				maxSeats = notif.getPlayTimeout();
				lastEventTime = System.currentTimeMillis();
				activeSeatPlayer = notif.getPlayingUser();
				startRoundTimer(lastEventTime, newPotValue);
				turnBanner.removeBanner();
				if (mine) {
					seats[2].getTurnLayer().addActor(turnBanner);
					turnBanner.playAnimation();
				}
				// While another player acts, a player still in the hand can preselect an action.
				PlayerState own = seats[2].getState();
				if (!mine && (own == PlayerState.BLIND || own == PlayerState.SEEN || own == PlayerState.OPENCARDS)) {
					actionPanel.setPhase(3);
				}
				break;
			case SIDE_SHOW_REQ:
				GameHelper.playSound("sideshow_starting_cue");
				statusLabel.setText("Side show asked");
				break;
			case SIDE_SHOW_ACCETPTED:
				GameHelper.playSound("sideshowaccept");
				endSideShow();
				break;
			case SIDE_SHOW_REJECTED:
				GameHelper.playSound("sideshow_reject");
				endSideShow();
				break;
			case SIDE_SHOW_TIMEOUT:
				endSideShow();
				break;
			default:
				break;
		}
	}

	private void endSideShow() {
		statusLabel.setText("");
		sideshowPopup.setVisible(false);
	}

	/**
	 * Restarts the active seat's timer for the time left of its turn and shows the pot it left.
	 */
	public void startRoundTimer(long eventTime, long potValue) {
		setPot(potValue);
		PlayerView seat = seatManager.getSeatByPlayerId(activeSeatPlayer);
		if (seat == null) {
			return;
		}
		hideTimerAlert();
		float left = maxSeats - (System.currentTimeMillis() - eventTime) / 1000f;
		seat.getTurnLayer().addActor(tableState);
		tableState.setPosition(seat.getWidth() / 2 - tableState.getWidth() / 2, seat.getHeight() / 2);
		tableState.setDuration(left);
		tableState.start();
		if (seat.getSeatIndex() == 2) {
			// The alert shows for the last five seconds of the player's own turn.
			seat.getTurnLayer().addActor(alertImageA);
			seat.getTurnLayer().addActor(alertImageB);
			Tween.call(new TweenCallbackHideTimer(this, seat, tableId)).delay(Math.max(0, left - 5)).start(tableTweenManager);
		}
	}

	public void hideTimerAlert() {
		tableTweenManager.killTarget(alertImageA);
		tableTweenManager.killTarget(alertImageB);
		tableTweenManager.killTarget(backgroundImage);
		alertImageA.setVisible(false);
		alertImageB.setVisible(false);
		GameHelper.stopSoundLater("timer_alert");
	}

	private void setPot(long pot) {
		// the same pot again leaves a count that is under way running to it
		if (pot == lastPot) {
			return;
		}
		CountingButton potButton = potGroup.getAmountButton();
		potButton.setRange(lastPot, pot);
		potButton.startCounting();
		lastPot = pot;
	}

	private void showWinners(PotWinners winners) {
		tableState.stop();
		hideTimerAlert();
		actionPanel.reset();
		currentTurn = null;
		seatManager.handlePotWinners(winners);
		if (!winners.isSideShow()) {
			newPotValue = 0;
			setPot(0);
			hideCardTooltip();
		}
	}

	/** The card change's explanation goes once the player's hand is over. */
	private void hideCardTooltip() {
		if (cardTooltip != null) {
			cardTooltip.hide();
			cardTooltip = null;
		}
	}

	/** Called by GameSeats when the player wins a hand: the table hint shows once out of it. */
	public void enableHint() {
		hintEnabled = true;
	}

	/** A collected card flies from the winner's seat to the collectibles button after the result. */
	public void scheduleTimeout(long playerId, int slotIndex) {
		final CardSpawnTask task = new CardSpawnTask(this, playerId, slotIndex);
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Gdx.app.postRunnable(task);
				timer.cancel();
			}
		}, 2000);
	}

	private void showPopup(BasePopup popup) {
		popupLayer.addActor(popup);
		popup.show(false, true);
		popup.animateIn(tableTweenManager);
	}

	/** The store over the table, as the lobby opens it. */
	private void showStore(Map data) {
		StoreWindow store = new StoreWindow(tableSkin, GlobalData.getInstance().getPlatformIndex(), "tableNormal", true, true, data);
		popupLayer.addActor(store);
		store.initSizes();
		store.setStoreData(data, "tableNormal");
		store.show(true, false);
		store.animateIn(tableTweenManager);
	}

	private void openCardWindow(CcdChangeCardBtnClickResponse state) {
		if (cardWindow != null) {
			cardWindow.remove();
		}
		cardWindow = new CardWindow(tableSkin, atlas, tableTweenManager, state);
		popupLayer.addActor(cardWindow);
	}

	/** Closes the popup on top of the table, if any. */
	public void dismissPopup() {
		for (int i = popupLayer.getChildren().size - 1; i >= 0; i--) {
			if (popupLayer.getChildren().get(i) instanceof BasePopup) {
				((BasePopup) popupLayer.getChildren().get(i)).close();
				return;
			}
		}
	}

	/** A used force feature no longer needs its tooltip. */
	public void sendTooltipEvent(String event) {
		dismissPopup();
		Map map = new HashMap();
		map.put("st1", "Tooltip");
		map.put("n", event);
		TrackingUtility.sendMap(map);
	}

	public void showForceSideShowTooltip() {
		seats[2].showTooltip(GameHelper.findTextStyle("@###force_sideshow_tooltip").getText(), true, false, false, seats[2].getAvatarCenter());
	}

	public void showForceTokensTooltip() {
		seats[2].showTooltip(GameHelper.findTextStyle("@###force_tokens_tooltip").getText(), true, false, false, seats[2].getAvatarCenter());
	}

	public void showProfileHint() {
		seats[2].showTooltip(GameHelper.findTextStyle("@###loyaltytooltip1").getText(), true, false, true, seats[2].getAvatarCenter());
	}

	/** The net win of the hand, on the badge that TweenCallbackShowSlot pops up. */
	public void showNetWin(long amount) {
		loyaltyGroup.clearChildren();
		loyaltyGroup.addActor(new ChipWinBadge(atlas, amount));
	}

	/** Called when the loyalty slider closes: the win badge goes with it. */
	public void hideOverlayImages() {
		loyaltyGroup.clearChildren();
	}

	/** After a collected card lands: a full set makes the button glow until it is opened. */
	public void showRewardTooltip() {
		if (collectiblesButton != null && SocialState.getInstance().getCount() >= SocialState.getInstance().getTargetCount()) {
			collectiblesButton.setGlow(true, true);
		}
	}

	/** The streak button's bonus: type 1 is the showdown bonus of count games. */
	public void showRankPopup(int type, long amount, int count, boolean resumeGame, boolean animate, String image) {
		showPopup(new ShowdownBonusPopup(tableSkin, tableTweenManager, amount, count, resumeGame, animate, image));
	}

	/** A broken streak offers to restore it. */
	public void showBlindsDialog() {
		if (sdBroken != null) {
			showPopup(new ShowdownOfferPopup(tableSkin, sdBroken));
		}
	}

	/** The last contextual deal the server offered at this table, or null; the chips bank offers it again. */
	public DealContextConfig getTournamentPopup() {
		return dealConfig;
	}

	public void showDealPopup(DealContextConfig config, PaymentWall wall, boolean fromBank) {
		showPopup(new ContextualDealPopup(tableSkin, config, wall, dealGroup, fromBank ? "ChipsBank" : "Game"));
	}

	public void showBackMenu() {
		if (backMenu != null) {
			backMenu.close();
		}
		backMenu = new BackToLobbyMenu(tableSkin);
		showPopup(backMenu);
	}

	public void showChat() {
		showPopup(new ChatPopup(tableSkin));
	}

	/** Mutes chat per seated player. */
	public void showChatMute() {
		if (seatManager.getPlayers() == null) {
			return;
		}
		ChatMutePopup mute = new ChatMutePopup(tableSkin, actionPanel.getHeight(), seatManager.getPlayers());
		popupLayer.addActor(mute);
		mute.show(tableTweenManager);
	}

	public void showEmoticons() {
		showPopup(new EmoticonPopup(tableSkin, GlobalData.getInstance().getPlayerId(), tableId, false, this));
	}

	/** The table's limits; help adds the rules image. */
	public void showInformationPopup(boolean withHelp, boolean autoClose) {
		if (tableInfo == null) {
			return;
		}
		// The rules image of the table's template is downloaded; GameScreenController hands it back.
		infoPopup = new InformationPopup(tableSkin, "" + tableInfo.getChaalLimit(), "" + tableInfo.getPotLimit(),
				"" + tableInfo.getChaalLimit() / 2, "" + tableInfo.getAnte(), false, true, tableInfo.getTournamentId() > 0,
				"" + tableInfo.getTemplateId(), withHelp, autoClose);
		showPopup(infoPopup);
	}

	public void showSettings() {
		showPopup(new SettingsPopup(tableSkin, active, "" + GlobalData.getInstance().getPlayerId()));
	}

	public void showHelpPopup() {
		showInformationPopup(true, false);
	}

	@Override
	public void onOpen() {
		actionPanel.setDimmed(true);
	}

	@Override
	public void onClose() {
		actionPanel.setDimmed(false);
	}

	@Override
	public void dismiss() {
		actionPanel.setDimmed(false);
	}

}
