package app.tournament;

import static testsupport.GameHarness.drawn;
import static testsupport.GameHarness.sentEvent;
import static testsupport.GameHarness.named;
import static testsupport.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.GameHarness.await;
import static testsupport.GameHarness.click;
import static testsupport.GameHarness.onRender;
import static testsupport.GameHarness.waitFor;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import analytics2.GameState.PlayerAction;
import analytics2.PreferenceStore;
import app.ccd.CardWindow;
import app.config.GameConfig;
import app.core.GlobalData;
import app.json.JsonObject;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.TournamentLobby;
import app.lucky7.ui.Lucky7FeatureButton;
import app.lucky7.ui.Lucky7Manager;
import app.message.AccountDetailResponse;
import app.message.CcdCardClickRequest;
import app.message.CcdCardClickResponse;
import app.message.CcdChangeCardBtnClickRequest;
import app.message.CcdChangeCardBtnClickResponse;
import app.message.GamePlayMessage;
import app.message.MiniGamePlayEnabledRes;
import app.message.NLBootRequest;
import app.message.MiniGamePlayRes;
import app.message.MiniGameWindowResponse;
import app.message.ReBuyRequest;
import app.message.ShowCardsResponse;
import app.message.TableInfo;
import app.message.TournamentDetails;
import app.message.TournamentList;
import app.share.SavedVideosPopup;
import app.share.ShareVideoDialog;
import app.ui.JackpotHelpPopup;
import app.variation.ui.GameOverlay;
import testsupport.GameHarness;

/**
 * Table feature jobs on one started game: force side show, the trail's video saved and shared from
 * the lobby, a Lucky 7 round, a tournament joined (standings, prizes, rebuy), a card change, and the
 * tournament's result and history.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TableFeatureJobsTest {
	static GamePlayScreen table;

	@BeforeClass
	public static void start() throws Exception {
		// the stand-in's first hand at Play Now deals the player a trail of kings, the computer players an ace high and a
		// pair of sevens
		System.setProperty("server.seed", "90");
		GameHarness.startInLobby();
		// a player new to card change and force side show (their first uses are counted in the preferences)
		PreferenceStore.setIntSameKey("ccdnuj", 0);
		PreferenceStore.setIntSameKey("forceSideShowAttempts" + GlobalData.getInstance().getPlayerId(), 0);
		atTable();
	}

	/** At a table of the stand-in server, with the player's turn come once (from the lobby: Play Now). */
	static void atTable() throws Exception {
		if (GlobalData.getInstance().getCurrentScreen() != table || table.getCurrentTurn() == null) {
			click(GameHarness.inLobby(), "Button_play_now");
			waitFor(() -> GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen);
			table = await(GamePlayScreen.class);
		}
		waitFor(() -> table.getCurrentTurn() != null);
	}

	@Test(timeout = 120000)
	public void d_aCardIsChangedWithHammers() throws Exception {
		atTable();
		int e = GameHarness.events.size();
		// the player sees the cards; the server offers the card change with them
		onRender(() -> {
			GlobalData.getInstance().getCurrentController().dispatchAction("seefromPlayerview", null);
			return null;
		});
		waitFor(() -> named(table.getStage(), "ccdChangeCardBtn") != null);
		tap(named(table.getStage(), "ccdChangeCardBtn"));
		waitFor(() -> sentEvent(e, CcdChangeCardBtnClickRequest.class) != null);
		// new players get the change explained first; its button opens the window
		waitFor(() -> named(table.getStage(), "changecardbtn") != null);
		tap(named(table.getStage(), "changecardbtn"));
		waitFor(() -> named(table.getStage(), "1") != null);
		int e2 = GameHarness.events.size();
		tap(named(table.getStage(), "1"));
		waitFor(() -> sentEvent(e2, CcdCardClickRequest.class) != null);
		// the chosen card turns over to show the new one; then the two cards left are shuffled and glow for another try
		waitFor(() -> named(table.getStage(), "1").getScaleX() == 0);
		waitFor(() -> drawn(table.getStage().getRoot(), "CCDCard_glow") != null && GlobalData.getInstance().getCcdAttemptsLeft() == 1);
		// the hand over (the player packs), the change's button goes with it
		click(table, "pack");
		waitFor(() -> named(table.getStage(), "ccdChangeCardBtn") == null);
		// at the next hands the button is no longer explained; they are packed until the weakest card, the one a change
		// replaces, lies right, where the changed card is put down below See
		while (true) {
			waitFor(() -> table.getCurrentTurn() != null);
			onRender(() -> {
				GlobalData.getInstance().getCurrentController().dispatchAction("seefromPlayerview", null);
				return null;
			});
			waitFor(() -> named(table.getStage(), "ccdChangeCardBtn") != null && GameHarness.shown(table.seatManager.getSeat(2), app.ui.CardView.class).size() == 3);
			if (onRender(() -> GameHarness.shown(table.seatManager.getSeat(2), app.ui.CardView.class).get(2).getCardData().equals(GlobalData.getInstance().getCardCode())))
				break;
			click(table, "pack");
			waitFor(() -> named(table.getStage(), "ccdChangeCardBtn") == null);
		}
		// the button opens the window: it offers that hand's weakest card
		tap(named(table.getStage(), "ccdChangeCardBtn"));
		String code = onRender(() -> GlobalData.getInstance().getCardCode());
		waitFor(() -> GameHarness.shown(CardWindow.class).size() == 1 && named(table.getStage(), "1") != null);
		String suit = code.substring(code.length() - 1).toUpperCase();
		TextureRegion number = GamePlayScreen.atlas.findRegion("DH".contains(suit) ? "cardred" : "card", Integer.parseInt(code.replaceAll("\\D", "")));
		assertTrue(onRender(() -> {
			for (Actor card : GameHarness.shown(CardWindow.class).get(0).window.getChildren())
				if (card.getScaleX() == 0.6f) {
					TextureRegion shown = ((TextureRegionDrawable) ((Image) ((Group) card).getChild(1)).getDrawable()).getRegion();
					return ("card" + suit).equals(((BaseDrawable) ((Image) ((Group) card).getChild(0)).getDrawable()).getName())
							&& shown.getRegionX() == number.getRegionX() && shown.getRegionY() == number.getRegionY();
				}
			return false;
		}));
		changeCard();
		click(table, "pack");
		waitFor(() -> named(table.getStage(), "ccdChangeCardBtn") == null);
		// at the next hand See takes a tap at its middle (the card put down there takes none); two changes follow
		waitFor(() -> table.getCurrentTurn() != null);
		Actor see = named(table.getStage(), "see");
		waitFor(() -> {
			Vector2 at = see.localToStageCoordinates(new Vector2(see.getWidth() / 2, see.getHeight() / 2));
			return see.isVisible() && table.getStage().hit(at.x, at.y, true).isDescendantOf(see);
		});
		tap(see);
		waitFor(() -> named(table.getStage(), "ccdChangeCardBtn") != null);
		tap(named(table.getStage(), "ccdChangeCardBtn"));
		changeCard();
		changeCard();
	}

	/** A card changed in the open window once its cards glow for a pick: the player's cards show the server's hand. */
	static void changeCard() throws Exception {
		waitFor(() -> drawn(table.getStage().getRoot(), "CCDCard_glow") != null);
		int m = GameHarness.mark();
		tap(named(table.getStage(), "1"));
		waitFor(() -> GameHarness.since(m).contains("onSocket = CcdCardClickResponse{"));
		Matcher changed = Pattern.compile("CcdCardClickResponse\\{.*?playerHandCard=\\[(.*?)\\]").matcher(GameHarness.since(m));
		assertTrue(changed.find());
		java.util.List<String> hand = Arrays.asList(changed.group(1).split(", "));
		waitFor(() -> {
			java.util.List<String> shown = new java.util.ArrayList<String>();
			for (app.ui.CardView card : GameHarness.shown(table.seatManager.getSeat(2), app.ui.CardView.class))
				shown.add(card.getCardData());
			return shown.equals(hand) && (GlobalData.getInstance().getCcdAttemptsLeft() == 0 || drawn(table.getStage().getRoot(), "CCDCard_glow") != null);
		});
	}

	@Test(timeout = 120000)
	public void a_aForceSideShowSpendsTokens() throws Exception {
		// the server gives the player tokens and the table its token price
		assertTrue(GlobalData.getInstance().getAccountDetails().getForceToken() == 20 && table.tableInfo.getForceToken() == 5);
		// the player sees and plays on until the player before has seen too: the turn offers a side show, and the force side show
		GameHarness.play(table, () -> table.getCurrentTurn() != null && table.getCurrentTurn().isSideShow());
		waitFor(() -> named(table.getStage(), "force_side_show") != null && named(table.getStage(), "force_side_show").getParent().isVisible());
		// the seat's tooltip tells of the tokens in the language's text
		String tokens = GameHelper.findTextStyle("@###force_tokens_tooltip").getText();
		waitFor(() -> GameHarness.shown(Label.class).stream().anyMatch(label -> tokens.equals(label.getText().toString())));
		int e = GameHarness.events.size(), m = GameHarness.mark();
		tap(named(table.getStage(), "force_side_show"));
		// a player's first use asks to confirm
		waitFor(() -> named(table.getStage(), "btn_Yes") != null);
		tap(named(table.getStage(), "btn_Yes"));
		waitFor(() -> sentEvent(e, GamePlayMessage.class) != null);
		assertTrue(String.valueOf(sentEvent(e, GamePlayMessage.class)).contains("actionType=" + PlayerAction.FORCE_SIDESHOW.getCode()));
		// the server takes the tokens, and the player's trail wins the side show
		waitFor(() -> GlobalData.getInstance().getAccountDetails().getForceToken() == 15);
		waitFor(() -> GameHarness.since(m).matches("(?s).*onSocket = PotWinners\\{winnerCardList=\\[PlayerCardDetails\\{playerHandCard=\\[13d, 13s, 13h\\][^\\n]*sideShow=true.*"));
		// a side show won with a trail wins the jackpot: its popup closes on OK
		app.ui.JackpotPopup jackpot = GameHarness.awaitShown(app.ui.JackpotPopup.class);
		GameHarness.tap(GameHarness.widget(jackpot, "okButton"));
		waitFor(() -> GameHarness.shown(app.ui.JackpotPopup.class).isEmpty());
	}

	@Test(timeout = 120000)
	public void a_bATrailWonAtTheShowWinsTheJackpot() throws Exception {
		// the same hand, two players left: at the show the trail wins the jackpot, which the player's seat shows
		long me = GlobalData.getInstance().getPlayerId();
		GameHarness.play(table, () -> GameHarness.since(0).contains("onSocket = JackpotWinner{"));
		Matcher won = Pattern.compile("onSocket = JackpotWinner\\{.*potAmount=(\\d+)").matcher(GameHarness.since(0));
		assertTrue(won.find());
		waitFor(() -> table.seatManager.getSeatByPlayerId(me).getChipsWon() == Long.parseLong(won.group(1)));
		// the table hears of the jackpot's winner
		GameHarness.awaitShown(app.ui.WinnerBanner.class);
	}

	@Test(timeout = 120000)
	public void a_cTheTrailsVideoIsSavedAndSharedFromTheLobby() throws Exception {
		// the trail won at the show is worth sharing: the table offers its video, which the player saves for later
		ShareVideoDialog offer = GameHarness.awaitShown(ShareVideoDialog.class);
		// its picture sits on the frame's inner background
		assertTrue(onRender(() -> drawn(offer, "sw_game_frame_inner_bg") != null));
		int m = GameHarness.mark();
		GameHarness.tap(offer, "shareLaterBtn");
		waitFor(() -> GameHarness.since(m).contains("sendingSocketMessage = SaveWorthyRequest"));
		// the lobby's saved-videos button shows from the next login on, when the login's request finds videos: the connection
		// drops and the game logs in again; the button asks the server, whose list holds the trail; its popup shares it
		int login = GameHarness.mark();
		LobbyScreen lobby = GameHarness.loginAgain(null);
		waitFor(() -> GameHarness.since(login).contains("onSocket = ShareWorthyLobbyPopUpResponse{"));
		GameHarness.tap(GameHarness.widget(lobby, "extraButton"));
		SavedVideosPopup videos = GameHarness.awaitShown(SavedVideosPopup.class);
		assertTrue(GameHarness.since(m).matches(
				"(?s).*onSocket = ShareWorthyLobbyPopUpResponse\\{shareWorthyLobbyList=\\[ShareWorthyPopUpResponse\\{[^\\n]*playerHandCard=\\[13d, 13s, 13h\\].*"));
		GameHarness.tap(GameHarness.widget(videos, "shareButton"));
		waitFor(() -> !GameHarness.eventValues(GameConfig.SHARE_NATIVE_KEY).isEmpty());
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void b_aLucky7RoundIsPlayed() throws Exception {
		atTable();
		int m = GameHarness.mark();
		// the server offers the game at every table the player joins
		waitFor(() -> named(table.getStage(), "lucky7FeatureBtn") != null);
		// a popup over the table (the jackpot's help) covers the button
		onRender(() -> {
			table.postMessage("jackpotHelp", null);
			return null;
		});
		GameHarness.awaitShown(JackpotHelpPopup.class);
		Actor button = named(table.getStage(), "lucky7FeatureBtn");
		assertFalse(onRender(() -> {
			Vector2 at = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
			return table.getStage().hit(at.x, at.y, true).isDescendantOf(button);
		}));
		GameHarness.closePopups();
		// the dice are rolled while another player has the turn (the game's window closes at the hand's end and at the
		// player's turn): here after the player packed, the computer players playing the hand out, each thinking a while
		// as a person does (the harness's start has them play at once)
		GameHarness.botsWait(8000);
		try {
			click(table, "pack");
			waitFor(() -> table.tableState.hasParent() && !table.tableState.isDescendantOf(table.seatManager.getSeat(2)));
			tap(named(table.getStage(), "lucky7FeatureBtn"));
			assertTrue(GameHarness.sent(m, "MiniGameWindowReq").contains("isButtonClicked=true"));
			// the window takes a roll once it has opened
			waitFor(() -> named(table.getStage(), "buttonRollDice") != null && named(table.getStage(), "buttonRollDice").getParent().getScaleX() == 1);
			tap(named(table.getStage(), "buttonRollDice"));
			assertTrue(GameHarness.sent(m, "MiniGamePlayReq").contains("betAmount=100"));
			// the server rolls the dice; the window counts up to their sum
			waitFor(() -> GameHarness.since(m).contains("onSocket = MiniGamePlayRes{"));
			Matcher roll = Pattern.compile("onSocket = MiniGamePlayRes\\{.*randomNumber=(\\d+)").matcher(GameHarness.since(m));
			assertTrue(roll.find());
			waitFor(() -> named(table.getStage(), "diceCountLabel") != null
					&& ((Label) named(table.getStage(), "diceCountLabel")).getText().toString().contains(roll.group(1)));
		} finally {
			GameHarness.botsWait(0);
		}
	}

	@Test(timeout = 120000)
	public void b_bLucky7OfferedAgainAtTheTableKeepsOneButton() throws Exception {
		atTable();
		waitFor(() -> named(table.getStage(), "lucky7FeatureBtn") != null);
		final Actor first = GameHarness.widget(Lucky7Manager.getInstance(), "seatButton");
		// the server offers the game again, as at each table info it sends
		GameHarness.fromServer(26214406, "{\"isMiniGameButtonEnable\":true,\"buttonType\":1,\"helpImageName\":\"lucky7help\","
				+ "\"nujSelectMessageImageName\":\"lucky7nuj\"}");
		waitFor(() -> GameHarness.widget(Lucky7Manager.getInstance(), "seatButton") != first);
		assertEquals(1, (int) onRender(() -> GameHarness.shown(table.getStage().getRoot(), Lucky7FeatureButton.class).size()));
	}

	@Test(timeout = 120000)
	public void e_aTableChosenByItsBootRunsABattleAndItsHandsAVariation() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		int m = GameHarness.mark(), e = GameHarness.events.size();
		// the No Limit button lists the stand-in server's tables 31, 32, 33 by their boot; the second is chosen
		click(lobby, "Button_No_limit");
		waitFor(() -> String.valueOf(sentEvent(e, NLBootRequest.class)).contains("variation=false"));
		waitFor(() -> named(lobby.getStage(), "NL_boot1") != null);
		// the table's battle lasts five seconds
		System.setProperty("server.battleSeconds", "5");
		tap(((Group) named(lobby.getStage(), "NL_boot1")).findActor("bootSelectionButton"));
		waitFor(() -> GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen);
		table = await(GamePlayScreen.class);
		// a no-limit table at the boot chosen: the battle's board shows, and a computer dealer picks the hand's variation
		waitFor(() -> table.tableInfo != null && table.tableInfo.getPotLimit() == 0 && table.tableInfo.isVariant() && table.tableInfo.getAnte() == 1000);
		waitFor(() -> app.ui.nlbattle.BattleOverlay.getInstance().board != null && app.ui.nlbattle.BattleOverlay.getInstance().board.hasParent());
		waitFor(() -> GameHarness.since(m).contains("onSocket = VariationSelectResponse{variationType="));
		System.clearProperty("server.battleSeconds");
		// the board's timer runs out: the server tells the player's rank, shown in the result popup, and starts the next battle
		waitFor(() -> GameHarness.since(m).contains("onSocket = BattleWinner{") && GameHarness.since(m).contains("lastBattleDetAvailable=true"));
		GameHarness.awaitShown(app.ui.nlbattle.ResultPopup.class);
		waitFor(() -> table.getCurrentTurn() != null);
	}

	@Test(timeout = 120000)
	public void e_aTableVariationIsOfferedOnATableSetUpWithHelpOff() throws Exception {
		// a table set up while help is off (as a private table is): the player's variation choice shows on that table
		final Group tableGroup = new Group();
		final app.message.LobbyItemList items = GlobalData.getInstance().getLobbyItems();
		try {
			assertTrue(onRender(() -> {
				table.getStage().addActor(tableGroup);
				GlobalData.getInstance().setLobbyItems(null);
				GameOverlay.getInstance().init(GamePlayScreen.tableTweenManager, analytics2.GameState.getSkin(), table.getStage(), tableGroup);
				GameOverlay.getInstance().showVariationPanel(true, GameOverlay.getInstance().findPlayer(table.tableInfo.getTemplateId()), 5000);
				return tableGroup.findActor("buttonGroup") != null;
			}));
		} finally {
			onRender(() -> {
				GameOverlay.getInstance().showVariationPanel(false, null, 0);
				GlobalData.getInstance().setLobbyItems(items);
				tableGroup.remove();
				GameOverlay.getInstance().init(GamePlayScreen.tableTweenManager, analytics2.GameState.getSkin(), table.getStage(), table.getCurrentTable());
				return null;
			});
		}
	}

	@Test(timeout = 120000)
	public void e_aTableVariationIsPickedByThePlayerWhenDealing() throws Exception {
		// the player packs each hand until the deal comes to the player: the variations of the table's template are offered
		long end = System.currentTimeMillis() + 60000;
		while (!onRender(() -> {
			if (named(table.getStage(), "buttonGroup") != null && ((Group) named(table.getStage(), "buttonGroup")).findActor("2") != null)
				return true;
			if (table.getCurrentTurn() != null)
				GlobalData.getInstance().getCurrentController().dispatchAction("pack", null);
			return false;
		})) {
			assertTrue("the deal did not come to the player", System.currentTimeMillis() < end);
			Thread.sleep(300);
		}
		int m = GameHarness.mark();
		onRender(() -> {
			click(((Group) named(table.getStage(), "buttonGroup")).findActor("2"));
			return null;
		});
		assertTrue(GameHarness.sent(m, "VariationSelectRequest").contains("variationType=2"));
		waitFor(() -> GameHarness.since(m).contains("onSocket = VariationSelectResponse{variationType=2"));
	}

	@Test(timeout = 120000)
	public void e_aTableVariationJokerHandIsSeenAndShown() throws Exception {
		// Lowest Joker: the hand's lowest card is a joker. Seen, the player's cards show the hand the joker makes, a
		// card the joker took marked with the dealt one
		int m = GameHarness.mark();
		waitFor(() -> table.getCurrentTurn() != null);
		onRender(() -> {
			GlobalData.getInstance().getCurrentController().dispatchAction("seefromPlayerview", null);
			return null;
		});
		waitFor(() -> GameHarness.since(m).contains("onSocket = ShowCardsResponse{"));
		Matcher seen = Pattern.compile("ShowCardsResponse\\{playerHandCard=\\[(.*?)\\],.*?jokerCard=\\[(.*?)\\]").matcher(GameHarness.since(m));
		assertTrue(seen.find());
		java.util.List<String> dealt = Arrays.asList(seen.group(1).split(", ")), made = Arrays.asList(seen.group(2).split(", "));
		waitFor(() -> {
			java.util.List<String> shown = new java.util.ArrayList<String>();
			for (app.ui.CardView card : GameHarness.shown(table.seatManager.getSeat(2), app.ui.CardView.class))
				if (card.getCardData() != null && (dealt.contains(card.getCardData()) || card.hasJokerCard()))
					shown.add(card.getCardData());
			return shown.size() == 3 && shown.containsAll(made);
		});
		// the card the joker took is marked once its reveal ends
		waitFor(() -> GameHarness.shown(table.seatManager.getSeat(2), app.ui.CardView.class).stream().anyMatch(card -> card.isJokerConverted()));
		// the hand goes on to its showdown (a show, or the others packing); at the next hand, seen, no card is marked any more
		// (a joker of that hand in its slot would show the dealt card)
		GameHarness.play(table, () -> GameHarness.since(m).contains("onSocket = PotWinners{"));
		int next = GameHarness.mark();
		GameHarness.play(table, () -> GameHarness.since(next).contains("onSocket = ShowCardsResponse{"));
		waitFor(() -> GameHarness.shown(table.seatManager.getSeat(2), app.ui.CardView.class).size() == 3
				&& GameHarness.shown(table.seatManager.getSeat(2), app.ui.CardView.class).stream().noneMatch(card -> card.isJokerConverted()));
	}

	/** The tournament lobby, opened from the lobby, once the server's list shows its cards. */
	static TournamentLobby tournamentLobby() throws Exception {
		click(GameHarness.inLobby(), "Button_Tournaments");
		TournamentLobby lobby = await(TournamentLobby.class);
		waitFor(() -> named(lobby.getStage(), "tour_prizes") != null);
		return lobby;
	}

	/** A card's button: join (or play on) the first tournament; its table opens. */
	static GamePlayScreen tournamentTable(String button) throws Exception {
		TournamentLobby lobby = tournamentLobby();
		waitFor(() -> named(lobby.getStage(), button) != null);
		tap(named(lobby.getStage(), button));
		waitFor(() -> GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen
				&& ((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).tableInfo != null);
		GamePlayScreen at = await(GamePlayScreen.class);
		waitFor(() -> at.tableInfo.getTournamentId() == 9001);
		return at;
	}

	@Test(timeout = 120000)
	public void c_aTournamentIsJoinedItsStandingsAndPrizesShownAndRebought() throws Exception {
		// the daily bonus, ready since the login, is claimed as the tournament lobby first opens, and shown there
		tournamentLobby();
		GameHarness.awaitShown(app.ui.DailyBonusPopup.class);
		GameHarness.closePopups();
		GameHarness.action("TRYINGLOBBY", null); // the tournament lobby's back button
		long chips = GlobalData.getInstance().getAccountDetails().getChipsStack();
		table = tournamentTable("tour_join");
		// the entry fee is paid; the panel shows the standings of the table's players and the prizes of each rank
		waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() < chips);
		TournamentPanel panel = onRender(() -> GameHarness.shown(TournamentPanel.class).get(0));
		GameHarness.tap(panel);
		waitFor(() -> GameHarness.shown(PlayerRankRow.class).size() == 3);
		onRender(() -> {
			click(panel.popup.prizeButton);
			return null;
		});
		waitFor(() -> GameHarness.shown(PrizeRow.class).size() == 3);
		// the start stack goes in two hands (boot, then the pack; the next boot), and the next visit offers a rebuy
		waitFor(() -> table.getCurrentTurn() != null);
		int m = GameHarness.mark();
		click(table, "pack");
		waitFor(() -> GameHarness.since(m).contains("onSocket = PotWinners{") && GameHarness.since(m).indexOf("onSocket = GameSetup{") > 0);
		table = tournamentTable("tour_play");
		waitFor(() -> drawn(table.getStage().getRoot(), "resetnew_sel") != null);
		int e = GameHarness.events.size();
		tap(drawn(table.getStage().getRoot(), "resetnew_sel"));
		waitFor(() -> sentEvent(e, ReBuyRequest.class) != null);
		assertTrue(sentEvent(e, ReBuyRequest.class).toString().contains("tournamentId=9001,chipBal=200,entryFee=1000"));
		waitFor(() -> "Rebuy done".equals(GameHarness.event(e, "showToast")));
	}

	@Test(timeout = 120000)
	public void c_bATournamentWhosePrizePoolIsStillEmptyIsListed() throws Exception {
		TournamentLobby lobby = tournamentLobby();
		GameHarness.closePopups();
		java.lang.reflect.Field held = TournamentLobby.class.getDeclaredField("tournamentList"), cards = TournamentLobby.class.getDeclaredField("tournamentCards");
		held.setAccessible(true);
		cards.setAccessible(true);
		TournamentList list = (TournamentList) held.get(lobby);
		Object before = ((Object[]) cards.get(lobby))[0];
		// the list comes again, the first tournament's prize pool at nothing yet: the lobby builds its cards again
		onRender(() -> ((TournamentDetails) list.getTournamentDetList().get(0)).getCumPrizeDetails().getChipValues().set(0, 0L));
		GameHarness.fromServer(list);
		waitFor(() -> ((Object[]) cards.get(lobby))[0] != before && named(lobby.getStage(), "tour_prizes") != null);
		// back to the lobby, where the next tests start
		GameHarness.action("TRYINGLOBBY", null);
		GameHarness.awaitLobby();
	}

	@Test(timeout = 120000)
	public void c_cATitleImageOfATournamentNotOnTheCardsIsLeftAside() throws Exception {
		// the stand-in lists two tournaments, so the lobby's third card slot stays empty
		TournamentLobby lobby = tournamentLobby();
		GameHarness.closePopups();
		// the title image of a tournament no longer listed (dropped since it was asked for) arrives
		onRender(() -> {
			app.ui.PixmapSlice slice = new app.ui.PixmapSlice(new com.badlogic.gdx.graphics.Pixmap(4, 4, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888), 0, -8701);
			slice.setSliceId(9003);
			lobby.handleMessage(new app.messaging2.TimedEvent("TOURTITLETAG0", slice, true, System.currentTimeMillis()));
			return null;
		});
		GameHarness.action("TRYINGLOBBY", null);
		GameHarness.awaitLobby();
	}

	@Test(timeout = 120000)
	public void c_dAPrizeSkinGoesToTheCardOfItsTournament() throws Exception {
		TournamentLobby lobby = tournamentLobby();
		GameHarness.closePopups();
		java.lang.reflect.Field held = TournamentLobby.class.getDeclaredField("tournamentList"), cards = TournamentLobby.class.getDeclaredField("tournamentCards");
		held.setAccessible(true);
		cards.setAccessible(true);
		// the list comes again with a third tournament, the three ending in 50, 10 and 30 seconds: the cards show them 2nd, 3rd, 1st
		TournamentList list = new TournamentList();
		onRender(() -> {
			list.load(((TournamentList) held.get(lobby)).toJson().toString());
			TournamentDetails third = new TournamentDetails();
			third.load(((TournamentDetails) list.getTournamentDetList().get(0)).toJson().put("tournamentId", 9003).toString());
			list.getTournamentDetList().add(third);
			list.getPlayerTournaments().add(list.getPlayerTournaments().get(0));
			long[] left = { 50000, 10000, 30000 };
			for (int i = 0; i < 3; i++)
				((TournamentDetails) list.getTournamentDetList().get(i)).setTimeLeft(left[i]);
			return null;
		});
		GameHarness.fromServer(list);
		waitFor(() -> ((Object[]) cards.get(lobby))[2] != null);
		// the first tournament's prize skin arrives: its card, not another, keeps it for its prizes
		TournamentCard card = onRender(() -> {
			lobby.handleMessage(new app.messaging2.TimedEvent("TOURPRICESKINTAG0", new com.badlogic.gdx.graphics.Pixmap(4, 4, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888), true, System.currentTimeMillis()));
			for (Object c : (Object[]) cards.get(lobby))
				if (((TournamentCard) c).getPrizePool() == 9001)
					return (TournamentCard) c;
			return null;
		});
		assertTrue(card.priceSkin != null);
		GameHarness.action("TRYINGLOBBY", null);
		GameHarness.awaitLobby();
	}

	@Test(timeout = 120000)
	public void c_eTheListSentAgainShowsItsCardsAndTheChipsOnce() throws Exception {
		TournamentLobby lobby = tournamentLobby();
		GameHarness.closePopups();
		java.lang.reflect.Field held = TournamentLobby.class.getDeclaredField("tournamentList"), cards = TournamentLobby.class.getDeclaredField("tournamentCards");
		held.setAccessible(true);
		cards.setAccessible(true);
		Object before = ((Object[]) cards.get(lobby))[0];
		// the list comes again: the two tournaments' cards and the chip icon with its count take the old ones' place
		GameHarness.fromServer((TournamentList) held.get(lobby));
		waitFor(() -> ((Object[]) cards.get(lobby))[0] != before);
		assertEquals(2, (int) onRender(() -> GameHarness.shown(lobby.getStage().getRoot(), TournamentCard.class).size()));
		assertEquals(2, (int) onRender(() -> ((Group) GameHarness.widget(lobby, "goldGroup")).getChildren().size));
		GameHarness.action("TRYINGLOBBY", null);
		GameHarness.awaitLobby();
	}

	@Test(timeout = 120000)
	public void e_aTournamentThatEndedGivesItsResultAndHistory() throws Exception {
		// the tournament's time is up (its cycle now lasts a second): the lobby shows the player's rank, then the history
		System.setProperty("server.tournamentSeconds", "1");
		try {
			Thread.sleep(1100);
			TournamentLobby lobby = tournamentLobby();
			waitFor(() -> GameHarness.shown(TournamentFinishPopup.class).size() == 1);
			GameHarness.closePopups();
			click(lobby, "tour_histroy");
			waitFor(() -> !GameHarness.shown(TournamentHistoryPopup.class).isEmpty());
			assertTrue(onRender(() -> ((Group) GameHarness.widget(GameHarness.shown(TournamentHistoryPopup.class).get(0), "rowTable"))
					.getChildren().size) >= 1);
		} finally {
			System.clearProperty("server.tournamentSeconds");
		}
	}
}
