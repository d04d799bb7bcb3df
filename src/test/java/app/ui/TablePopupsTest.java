package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.GameHarness.await;
import static testsupport.GameHarness.awaitSent;
import static testsupport.GameHarness.awaitShown;
import static testsupport.GameHarness.click;
import static testsupport.GameHarness.onRender;
import static testsupport.GameHarness.sent;
import static testsupport.GameHarness.shown;
import static testsupport.GameHarness.waitFor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.GlobalData;
import app.json.JsonObject;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.challenge.ChallengeItem;
import app.challenge.TableJoinedPopUp;
import app.message.Chat;
import app.message.SmileRequest;
import app.ui.bonus.PlayAgainTooltip;
import app.ui.bonus.ShowdownOfferPopup;
import ui.force.ForcePopup;
import emoticon.EmoticonPopup;
import app.message.CloseBuyTimePopup;
import app.message.GamePlayMessage;
import app.message.GamePlayNotif;
import app.message.PaymentShopRequest;
import app.message.RequestRewardStore;
import app.message.TippingDealerReq;
import app.message.UseTimeCardRequest;
import app.message.GetBattleLeaderBoard;
import app.message.GetBattlePrizes;
import app.message.ObjectFactory;
import app.message.SideShowResponse;
import app.message.SwitchBackMenuOption;
import app.message.SwitchBackMenuRequest;
import app.message.SwitchGameHandlerRequest;
import app.message2.MessageListCodec;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.nlbattle.NlBattlePanel;
import app.ui.nlbattle.RankRow;
import app.ui.nlbattle.TourneyPanel;
import app.ui.bonus.PaymentSuccessTooltip;
import store.RewardStoreView;
import store.StoreWindow;
import store.TransactionSuccessPopup;
import static testsupport.GameHarness.drawn;
import app.message.GamePlayTurn;
import server.GameServer;
import testsupport.GameHarness;

/**
 * The table's popups, in one started game at the table Play Now joined: each opened by its button
 * or by the server's message, showing what the message carries and sending what its buttons mean.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TablePopupsTest {
	static GamePlayScreen table;

	@BeforeClass
	public static void start() throws Exception {
		click(GameHarness.startInLobby(), "Button_play_now");
		table = await(GamePlayScreen.class);
		waitFor(() -> table.tableInfo != null);
	}

	@Test(timeout = 60000)
	public void z_theBackMenuAsksForTheSwitchOptionsAndAChosenOneAsksForThatGame() throws Exception {
		// the back key closes the popups on top first, then opens the menu
		GameHarness.mark();
		waitFor(() -> {
			if (sent(SwitchBackMenuRequest.class) == null)
				click(table.getStage().getRoot().findActor("menu_btn"));
			return sent(SwitchBackMenuRequest.class) != null;
		});
		// the server offers the other kind of table, a no-limit one (the menu opens again with it); choosing it moves the player there
		final BackToLobbyMenu[] menu = new BackToLobbyMenu[1];
		waitFor(() -> {
			for (BackToLobbyMenu shown : shown(table.getStage().getRoot(), BackToLobbyMenu.class))
				if (shown.content.findActor("0") != null)
					menu[0] = shown;
			return menu[0] != null;
		});
		long before = table.tableId;
		onRender(() -> {
			click(menu[0].content.findActor("0"));
			return null;
		});
		assertEquals(31, awaitSent(SwitchGameHandlerRequest.class).toJson().getInt("newTemplateId"));
		waitFor(() -> GlobalData.getInstance().getCurrentScreen() != table);
		final GamePlayScreen noLimit = await(GamePlayScreen.class);
		waitFor(() -> noLimit.tableInfo != null && noLimit.tableInfo.getTableId() != before && noLimit.tableInfo.getPotLimit() == 0);
	}

	@Test(timeout = 120000)
	public void b_aSideShowAskedOfThePlayerIsAnsweredYes() throws Exception {
		// the player sees and plays on until a computer player after the player asks for a side show
		int m = GameHarness.mark();
		GameHarness.play(table, () -> !shown(table.getStage().getRoot(), SideshowPopup.class).isEmpty());
		final SideshowPopup popup = awaitShown(table, SideshowPopup.class);
		onRender(() -> {
			click(popup.findActor("popup_yes"));
			return null;
		});
		assertEquals(1, awaitSent(SideShowResponse.class).toJson().getInt("accepted"));
		// the server holds the side show: the lower of the two hands packs
		waitFor(() -> GameHarness.since(m).matches("(?s).*onSocket = PotWinners\\{[^\\n]*sideShow=true.*"));
	}

	@Test(timeout = 60000)
	public void c_aReadyMadeChatMessageIsSentToTheTable() throws Exception {
		// the server's predefined messages, as LoginFlow stores them at login
		click(table, "chat_btn");
		final ChatPopup popup = awaitShown(table, ChatPopup.class);
		onRender(() -> {
			click(popup.content.findActor("0"));
			return null;
		});
		JsonObject chat = awaitSent(Chat.class).toJson();
		assertEquals("I love Ultimate Teen Patti", chat.getString("chatText"));
		// the server's answer shows the text at the player's seat (cut to the bubble)
		waitFor(() -> textsNow(table.getSeatArray().getSeatByPlayerId(GlobalData.getInstance().getPlayerId())).stream()
				.anyMatch(t -> t.startsWith("I love")));
	}

	@Test(timeout = 60000)
	public void c_bAnEmoticonTappedIsSentAndShowsAtThePlayersSeat() throws Exception {
		// the set the server lists at login, its atlas loaded from the game's cache
		click(table, "emoticons_btn");
		final EmoticonPopup popup = awaitShown(table, EmoticonPopup.class);
		onRender(() -> {
			click(popup.findActor("smiley_icon3"));
			return null;
		});
		assertEquals(3, awaitSent(SmileRequest.class).toJson().getInt("smileId"));
		// the server's answer plays the emoticon at the player's seat
		final PlayerView seat = table.getSeatArray().getSeatByPlayerId(GlobalData.getInstance().getPlayerId());
		waitFor(() -> seat.findActor("smiley3") != null);
	}

	@Test(timeout = 60000)
	public void c_cATipToTheDealerIsThankedAndPaidFromTheSeat() throws Exception {
		click(table, "tippingbtn");
		awaitSent(TippingDealerReq.class);
		waitFor(() -> textsNow(table.getStage().getRoot()).toString().contains("Thank you"));
	}

	@Test(timeout = 60000)
	public void d_bTheJackpotBannerShowsTheJackpotAndItsHelp() throws Exception {
		final JackpotBanner banner = awaitShown(table, JackpotBanner.class);
		waitFor(() -> textsNow(banner).toString().matches(".*5\\d,\\d00.*"));
		onRender(() -> {
			click(drawn(banner, "jhtlp_btn_normal"));
			return null;
		});
		awaitShown(table, JackpotHelpPopup.class);
	}

	@Test(timeout = 60000)
	public void d_bbAJackpotWinnerSentWithoutAPictureTypeIsAnnounced() throws Exception {
		// the broadcast names the winner, the chips and the picture, but gives no picture type
		GameHarness.fromServer(1048586, "{\"message\":\"won the jackpot\",\"params\":" + new MessageListCodec().encode(Arrays.asList("Asha", "50000", "na"))
				+ ",\"broadcastCriteria\":" + new app.message.JackpotBroadcastCriteria().toJson() + "}");
		awaitShown(table, WinnerBanner.class);
	}

	@Test(timeout = 60000)
	public void d_cTheTablesInfoShowsTheHandRankingInPlaceOfItsSpinner() throws Exception {
		// the back menu's info: the hand ranking's image, fetched from the address of the helpinfo setting, takes the spinner's place
		GameHarness.action("info_backmenu", null);
		final InformationPopup info = awaitShown(table, InformationPopup.class);
		waitFor(() -> ((Group) GameHarness.widget(info, "infoTable")).hasChildren() && !GameHarness.widget(info, "loaderImage").isVisible());
		GameHarness.closePopups();
	}

	@Test(timeout = 60000)
	public void d_dAFourDigitJackpotShareIsGroupedBesideAShortPot() throws Exception {
		// the player's seat wins a pot of 500 and passes 1500 of it to the jackpot: the share is grouped as every four-digit amount
		String share = onRender(() -> {
			PlayerView seat = table.seatManager.getSeat(2);
			seat.setPotPassAmount(1500);
			seat.animatePotChips("500", true, false, false);
			seat.setPotPassAmount(-1);
			GamePlayScreen.tableTweenManager.killTarget(seat.potGroupB);
			GamePlayScreen.tableTweenManager.killTarget(seat.potGroup);
			return seat.potChipsButtonB.getText().toString();
		});
		assertEquals("1,500", share);
	}

	@Test(timeout = 60000)
	public void d_eAShowClearsTheBetsOfTheOtherSeats() throws Exception {
		boolean otherBetShown = onRender(() -> {
			table.seatManager.getSeat(3).setBetText("100");
			GamePlayNotif notif = new GamePlayNotif();
			JsonObject json = notif.toJson();
			json.putLong("betAmount", 200);
			json.putBoolean("recon", true);
			notif.load(json.toString());
			table.seatManager.showPlayerAction(2, "SHOW", notif, false);
			return GameHarness.widget(table.seatManager.getSeat(3), "betButton").isVisible();
		});
		assertEquals(false, otherBetShown);
	}

	@Test(timeout = 60000)
	public void d_fTheJackpotShareNoticeTellsItsListenerItClosed() throws Exception {
		// the table's jackpot was won, and the player's seat passed part of its pot to the jackpot: the notice shows under the banner
		GameHarness.fromServer(4194342, "{\"potAmount\":50000,\"type\":1}");
		onRender(() -> {
			table.postMessage("JACKPOTPASS", 1500L);
			return null;
		});
		final JackpotSplitPopup split = awaitShown(table, JackpotSplitPopup.class);
		final List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<String>();
		onRender(() -> {
			split.setListener(new BasePopup.PopupListener() {
				public void onOpen() {
					heard.add("open");
				}

				public void onClose() {
					heard.add("close");
				}

				public void dismiss() {
					heard.add("dismiss");
				}
			});
			split.close();
			return null;
		});
		assertEquals("close", heard.get(0));
	}

	@Test(timeout = 60000)
	public void z_zTheBattlePanelAsksForTheBattlesPrizesAndShowsThem() throws Exception {
		// the battle the no-limit table the back menu moved to runs, then a touch on the battle board opens its panel
		table = await(GamePlayScreen.class);
		final TourneyPanel board = awaitShown(table, TourneyPanel.class);
		final long trnId = GlobalData.getInstance().getPlayerBattleDetails().getBattleDetails().getTrnId();
		onRender(() -> {
			click(board.hit(board.getWidth() / 4, board.getHeight() / 2, true));
			return null;
		});
		assertEquals(trnId, awaitSent(GetBattleLeaderBoard.class).toJson().getLong("trnId"));
		// the prize tab, the one the panel opens on unselected, asks for this battle's prizes
		final NlBattlePanel panel = awaitShown(table, NlBattlePanel.class);
		onRender(() -> {
			click(disabledButton(panel));
			return null;
		});
		assertEquals(trnId, awaitSent(GetBattlePrizes.class).toJson().getLong("trnId"));
		// the server's prizes: the first rank's shows
		waitFor(() -> !shown(panel, RankRow.class).isEmpty() && textsNow(panel).toString().matches(".*\\b20(\\.0)?K.*"));
	}

	@Test(timeout = 60000)
	public void zz_signingInFromTheSettingsIsAskedFirst() throws Exception {
		// last, as the sign-in logs in again; at the table the switch moved to
		table = await(GamePlayScreen.class);
		onRender(() -> {
			GlobalData.getInstance().getCurrentController().dispatchAction("settings_backmenu", null);
			return null;
		});
		awaitShown(table, SettingsPopup.class);
		click(table, "fb_Btn_Settings");
		awaitShown(table, FacebookPopup.class);
		assertTrue(GameHarness.eventValues("CLICK_FACEBOOK").isEmpty());
		click(table, "buttonYes");
		waitFor(() -> GameHarness.eventValues("CLICK_FACEBOOK").size() == 1);
	}

	@Test(timeout = 90000)
	public void zzz_aLaunchNamingAServerPortAbove32767LogsInThere() throws Exception {
		// once the sign-in above has seated the player again, the game leaves the harness's server for one on a port
		// above 32767, named by launch params as the launcher sets them
		waitFor(() -> GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen && GlobalData.getInstance().getCurrentScreen() != table);
		GameServer high = null;
		for (int port = 40000 + (int) (ProcessHandle.current().pid() % 10000); high == null; port++)
			try {
				high = new GameServer(port, 3, 0, 60);
			} catch (java.io.IOException inUse) {
			}
		new Thread(high::serve).start();
		GameHarness.server.close();
		Map<String, String> launch = new HashMap<String, String>();
		launch.put("server", "127.0.0.1");
		launch.put("port", "" + high.getPort());
		GlobalData.getInstance().setPendingParams(launch);
		int m = GameHarness.mark();
		onRender(() -> {
			GameHarness.game.onEvent("loadConfig", false);
			TeenPattiGame.messageHandler.onEvent("CLICK_GUEST", null);
			return null;
		});
		waitFor(() -> GameHarness.since(m).contains("onSocket = UserIDResponse{"));
	}

	@Test(timeout = 60000)
	public void g_aTimeCardBuysTimeFromTheRewardMetersTimer() throws Exception {
		onRender(() -> {
			click(drawn(table.getStage().getRoot(), "reward_point_button"));
			return null;
		});
		final OutOfTimePopup popup = awaitShown(table, OutOfTimePopup.class);
		waitFor(() -> textsNow(popup).contains("2"));
		click(table, "buy_time_use_timecard");
		awaitSent(UseTimeCardRequest.class);
		// the server takes a card: one left
		waitFor(() -> textsNow(popup).contains("1") && !textsNow(popup).contains("2"));
		// or an ad is watched for the time
		click(table, "buy_time_watch_ads");
		waitFor(() -> !GameHarness.eventValues("initvideoads").isEmpty());
		// its close button is on the screen, where a touch closes it
		Actor close = onRender(() -> drawn(popup, "close_btn"));
		assertTrue(onRender(() -> close.localToStageCoordinates(new Vector2(close.getWidth() / 2, close.getHeight() / 2)).y) < table.getStage().getHeight());
		GameHarness.tap(close);
		awaitSent(CloseBuyTimePopup.class);
	}

	@Test(timeout = 60000)
	public void g_bTheMetersTimeUpSignAtAThirdOfItsSizeIsDrawnAThirdOfItsSizeAboutItsOrigin() throws Exception {
		// the sign as the meter makes it, between its grow and shrink: the frame drawn (x, width) as the batch places it
		float[] drawn = onRender(() -> {
			AnimatedImage timeUp = new AnimatedImage(new AnimatedDrawable("timeUp", GamePlayScreen.atlas.createSprites("time_out")));
			timeUp.getDrawable().setFrames(new int[] { 0 }, 0.3f);
			timeUp.setSize(90.42f, 33f);
			timeUp.setOrigin(63.294f, 23.1f);
			timeUp.setScale(0.3f, 0.3f);
			float[] box = new float[2];
			timeUp.draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class }, (p, m, a) -> {
				if (m.getName().equals("draw") && a.length == 10) {
					box[0] = (float) a[1] + (float) a[3] - (float) a[3] * (float) a[7];
					box[1] = (float) a[5] * (float) a[7];
				}
				return null;
			}), 1);
			return box;
		});
		assertEquals(63.294f * 0.7f, drawn[0], 0.01f);
		assertEquals(90.42f * 0.3f, drawn[1], 0.01f);
	}

	@Test(timeout = 60000)
	public void h_theStoreOpensAtTheTableAndABonusRestorePurchaseIsConfirmed() throws Exception {
		onRender(() -> {
			GlobalData.getInstance().getCurrentController().dispatchAction("store_backmenu", null);
			return null;
		});
		awaitSent(PaymentShopRequest.class);
		awaitShown(table, StoreWindow.class);
		// a purchase the showdown bonus offer sent the player to, paid (as only a test may set it; the stand-in verifies no payment): pack 7
		GlobalData.getInstance().setSdbPurchasePending(true);
		GameHarness.fromServer(2097166, "{\"status\":1,\"chips\":50000,\"productId\":7,\"chipDetails\":" + new MessageListCodec().encode(new ArrayList()) + "}");
		awaitShown(table, TransactionSuccessPopup.class);
		awaitShown(table, PaymentSuccessTooltip.class);
	}

	@Test(timeout = 60000)
	public void h_thenThePaymentTooltipLeftOpenClosesItselfOnTheRenderThread() throws Exception {
		// the tooltip of the purchase above, left open, closes itself 10 s after it came, as the render thread's work
		final PaymentSuccessTooltip tooltip = awaitShown(table, PaymentSuccessTooltip.class);
		final Thread render = onRender(() -> Thread.currentThread());
		final Thread[] closedOn = new Thread[1];
		onRender(() -> {
			tooltip.setListener(new BasePopup.PopupListener() {
				public void onOpen() {
				}

				public void onClose() {
				}

				public void dismiss() {
					closedOn[0] = Thread.currentThread();
				}
			});
			return null;
		});
		waitFor(() -> closedOn[0] != null);
		assertEquals(render, closedOn[0]);
	}

	@Test(timeout = 60000)
	public void i_theRewardStoreOpensOverTheTable() throws Exception {
		onRender(() -> {
			click(drawn(table.getStage().getRoot(), "up_icon"));
			return null;
		});
		awaitSent(RequestRewardStore.class);
		awaitShown(table, RewardStoreView.class);
	}

	@Test(timeout = 90000)
	public void j_betweenHandsTheCountdownRunsAndTheBetLabelIsEmpty() throws Exception {
		// the player packs: the hand ends and the next one is counted down
		GameHarness.mark();
		waitFor(() -> {
			if (table.getCurrentTurn() != null)
				GlobalData.getInstance().getCurrentController().dispatchAction("pack", null);
			return sent(GamePlayMessage.class) != null;
		});
		// the language's "next in" text, the seconds beside it
		String nextIn = GameHelper.findTextStyle("@###next_in").getText();
		waitFor(() -> Collections.indexOfSubList(textsNow(table.getStage().getRoot()), Arrays.asList("5", nextIn)) >= 0);
		assertEquals("", onRender(() -> ((Label) table.getStage().getRoot().findActor("betAmount")).getText().toString()));
		waitFor(() -> Collections.indexOfSubList(textsNow(table.getStage().getRoot()), Arrays.asList("3", nextIn)) >= 0);
		// the next hand's pot shows at the player's turn (the boots and the blinds before it)
		waitFor(() -> table.getCurrentTurn() != null && table.newPotValue > 0 && String.valueOf(table.newPotValue)
				.equals(shown(table.getStage().getRoot(), app.messaging2.PotAmountGroup.class).get(0).getAmountButton().getText().toString()));
	}

	@Test(timeout = 240000)
	public void k_aDeclinedStreakRestoreSaysHowManyGamesAreLeft() throws Exception {
		// the server's streak button; a hand played to the show counts for the streak, and a pack in the next one breaks it
		waitFor(() -> drawn(table.getStage().getRoot(), "sdb_streakBtn") != null);
		int m = GameHarness.mark();
		GameHarness.play(table, () -> GameHarness.since(m).matches("(?s).*onSocket = SDButton\\{tempId=1,cntLeft=[0-4],.*"));
		final GamePlayTurn[] before = { table.getCurrentTurn() };
		waitFor(() -> {
			if (table.getCurrentTurn() != null && table.getCurrentTurn() != before[0])
				GlobalData.getInstance().getCurrentController().dispatchAction("pack", null);
			before[0] = table.getCurrentTurn();
			return GameHarness.since(m).contains("onSocket = SDBroken{");
		});
		// the restore offer opens; closed, it asks for the reset, and the server declines to restore
		waitFor(() -> {
			for (ShowdownOfferPopup offer : shown(table.getStage().getRoot(), ShowdownOfferPopup.class))
				click(offer.findActor("buttonClose"));
			return !shown(table.getStage().getRoot(), PlayAgainTooltip.class).isEmpty();
		});
	}

	@Test(timeout = 240000)
	public void l_aForcedShowMarksTheSeatWithTheHammer() throws Exception {
		// the player plays on until the turn offers the forced show (three players in, a pot of ten boots), and forces it
		GameHarness.play(table, () -> table.getCurrentTurn() != null && table.getCurrentTurn().isForceShowBtn() && drawn(table.getStage().getRoot(), "forceshowbut") != null);
		onRender(() -> {
			click(drawn(table.getStage().getRoot(), "forceshowbut"));
			return null;
		});
		ForcePopup force = awaitShown(table, ForcePopup.class);
		waitFor(() -> force.hasChildren());
		// the next hand's turn offers no forced show: the chaal button, hidden while it was offered, is back
		waitFor(() -> table.getCurrentTurn() != null && !table.getCurrentTurn().isForceShowBtn() && table.getStage().getRoot().findActor("chal").isVisible());
	}

	@Test(timeout = 60000)
	public void m_aTableJoinedFromAChallengesPlayWelcomesThePlayer() throws Exception {
		// the lobby's challenges, from the server: the Play of its challenge joins a table. The popup's items are made again
		// with each of the server's replies (the lobby asks at its arrival, the touch asks again): they are taken after the last
		int m = GameHarness.mark();
		click(GameHarness.inLobby(), "btnLobbyChallenge");
		waitFor(() -> GameHarness.since(m).split("onSocket = ChallengesBundle\\{").length >= GameHarness.since(m).split("sendingSocketMessage = ChallengeRequest\\{").length);
		ChallengeItem challenge = awaitShown(ChallengeItem.class);
		GameHarness.tap(GameHarness.widget(challenge, "playButton"));
		table = await(GamePlayScreen.class);
		awaitShown(table, TableJoinedPopUp.class);
	}

	static Button disabledButton(Actor actor) {
		if (actor instanceof Button && ((Button) actor).isDisabled())
			return (Button) actor;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				if (disabledButton(child) != null)
					return disabledButton(child);
		return null;
	}

	/** A list as the server's JSON carries it. */
	static String list(Object... values) {
		return new MessageListCodec().encode(Arrays.asList(values)).toString();
	}

	static SwitchBackMenuOption option(int templateId, String text) {
		SwitchBackMenuOption option = new SwitchBackMenuOption();
		option.load("{\"tempId\":" + templateId + ",\"text\":\"" + text + "\"}");
		return option;
	}

	static List<String> texts(final Actor popup) throws Exception {
		return onRender(() -> textsNow(popup));
	}

	/** The texts under the actor; call it on the render thread. */
	static List<String> textsNow(Actor actor) {
		List<String> texts = new ArrayList<String>();
		collect(actor, texts);
		return texts;
	}

	static void collect(Actor actor, List<String> texts) {
		if (actor instanceof Label)
			texts.add(((Label) actor).getText().toString());
		if (actor instanceof TextLabel)
			texts.add(((TextLabel) actor).getText());
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				collect(child, texts);
	}
}
