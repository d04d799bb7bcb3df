package app.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.GameHarness.await;
import static testsupport.GameHarness.click;
import static testsupport.GameHarness.onRender;
import static testsupport.GameHarness.waitFor;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import analytics2.GameState.PlayerAction;
import analytics2.PreferenceStore;
import app.controller.GameScreenController;
import app.controller.MlLobbyScreen;
import app.core.GlobalData;
import app.json.JsonObject;
import app.message.FindMeAGame;
import app.message.GamePlayMessage;
import app.message.GamePlayTurn;
import app.message.MiniGamePlayEnabledRes;
import app.messaging.MessageHandler;
import app.ui.DisconnectPopup;
import app.ui.GameSeats;
import app.ui.IconLabel;
import app.ui.PlayerView;
import app.ui.PlayerView.PlayerState;
import testsupport.GameHarness;

/**
 * The desktop start under the headless backend, against the stand-in server, one game for the
 * class in the order of the names: guest login to the lobby, Play Now to a table, the table's
 * messages as the player sees them, the action panel's turn messages, and a hand to its winner; then
 * the platform events the window serves: the disconnect overlay, the first-start language, closing.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DesktopRunTest {
	static LobbyScreen lobby;
	static GamePlayScreen table;
	static GamePlayTurn turn;

	@BeforeClass
	public static void logInAsGuest() throws Exception {
		lobby = GameHarness.startInLobby();
	}

	@Test(timeout = 60000)
	public void lobby2_playNowReachesTheServerWhichSeatsThePlayer() throws Exception {
		click(lobby, "Button_play_now");
		assertTrue(sent().stream().anyMatch(m -> m instanceof FindMeAGame));
		table = await(GamePlayScreen.class);
		assertTrue(onRender(() -> GlobalData.getInstance().getCurrentController()) instanceof GameScreenController);
	}

	@Test(timeout = 60000)
	public void table1_seatsDealAndTurnShowAsThePlayerSeesThem() throws Exception {
		waitFor(() -> table.getCurrentTurn() != null);
		onRender(() -> {
			GameSeats seats = table.getSeatArray();
			long myId = GlobalData.getInstance().getPlayerId();
			PlayerView me = seats.getSeatByPlayerId(myId);
			// the player sits in the middle seat under the name the server gave, dealt in blind
			assertEquals(2, me.getSeatIndex());
			String shown = ((IconLabel) me.findActor("PlayerName")).getText().toString();
			assertTrue(shown.length() > 0 && seats.findPlayerById(myId).getPlayer().getLoginId().startsWith(shown));
			assertEquals(PlayerState.BLIND, me.getState());
			int seated = 0;
			for (int i = 0; i < seats.getSeatCount(); i++) {
				seated += seats.getSeat(i).getState() != PlayerState.LEFT ? 1 : 0;
			}
			assertEquals(3, seated);
			// the turn offers the chaal at the boot
			assertEquals(100L, table.getBetAmount());
			return null;
		});
	}

	@Test(timeout = 90000)
	public void table2_chaalRaiseAndPackSendTheTurnMessage() throws Exception {
		// the computer players wait a moment, so the player's next turn comes after the check that this one ended
		GameHarness.botsWait(3000);
		try {
			click(table, "chal");
			assertTurnSent(PlayerAction.BET, 100);
			assertNull(onRender(table::getCurrentTurn));
		} finally {
			GameHarness.botsWait(0);
		}

		// plus moves the amount to the raise
		waitFor(() -> table.getCurrentTurn() != null);
		click(table, "plus");
		long raise = onRender(table::getBetAmount);
		assertTrue(raise > 100);
		click(table, "chal");
		assertTurnSent(PlayerAction.RAISE, raise);

		waitFor(() -> (turn = table.getCurrentTurn()) != null);
		click(table, "pack");
		assertTurnSent(PlayerAction.PACK, 0);
	}

	@Test(timeout = 60000)
	public void table3_theHandEndsWithAWinnerAndThePlayersSeatPacked() throws Exception {
		waitFor(() -> {
			for (int i = 0; i < table.getSeatArray().getSeatCount(); i++) {
				PlayerState state = table.getSeatArray().getSeat(i).getState();
				if (state == PlayerState.WINNERWITHCLOSE || state == PlayerState.WINNERWITHOPEN)
					return true;
			}
			return false;
		});
		assertEquals(PlayerState.PACKED, onRender(() -> table.getSeatArray().getSeat(2).getState()));
	}

	@Test(timeout = 60000)
	public void table4_showOnATurnThatOffersItSendsTheShow() throws Exception {
		// the server's turn as the controller receives it, now with two players left
		long chaal = onRender(() -> {
			JsonObject json = turn.toJson();
			json.put("show", true);
			GamePlayTurn show = new GamePlayTurn();
			show.load(json.toString());
			GlobalData.getInstance().getCurrentController().handleSocketMessage(show);
			return ((Number) show.getBetAmounts().get(0)).longValue();
		});
		click(table, "show");
		assertTurnSent(PlayerAction.SHOW, chaal);
	}

	@Test(timeout = 60000)
	public void window2_aLanguageChosenOnTheFirstStartScreenIsKeptAndTheLobbyOpens() throws Exception {
		// from the lobby: the table's messages, still coming at a table, are for the table's screen
		GameHarness.inLobby();
		// the answer to the table's Lucky 7 request that comes after the player left it
		MiniGamePlayEnabledRes late = new MiniGamePlayEnabledRes();
		late.load("{\"isMiniGameButtonEnable\":true,\"buttonType\":1}");
		table.postMessage("gameButtonEnabledResponse", late);
		onRender(() -> {
			GameHarness.game.showScreen(MlLobbyScreen.class);
			return null;
		});
		click(await(LanguageSelectionScreen.class), "langhindi");
		lobby = await(LobbyScreen.class);
		assertEquals(1, PreferenceStore.getInt(GameHelper.gameName, "LANGUAGE"));
		// the screen reloaded its texts from the language's atlas
		assertTrue(onRender(() -> GameHelper.mainAtlas == GameHarness.game.assets.get(GameHelper.baseTexturePath + GameHelper.hindiAtlasPath)));
	}

	@Test(timeout = 60000)
	public void window1_aDroppedConnectionShowsTheDisconnectOverlayUntilTheGameIsConnectedAgain() throws Exception {
		// what the connection reports when the server goes away, at the table
		long tableId = onRender(() -> table.tableInfo.getTableId());
		MessageHandler.peekInstance().onClosed();
		waitFor(() -> !GameHarness.shown(DisconnectPopup.class).isEmpty());
		waitFor(() -> GameHarness.shown(DisconnectPopup.class).isEmpty() && GlobalData.getInstance().isConnected());
		// the table screen sets up again (a new one, once the login tells the table), and the server, which has no table for the
		// new connection, seats the player
		GamePlayScreen before = table;
		waitFor(() -> GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen && GlobalData.getInstance().getCurrentScreen() != before);
		table = await(GamePlayScreen.class);
		waitFor(() -> table.tableInfo != null && table.tableInfo.getTableId() != tableId);
	}

	@Test(timeout = 60000)
	public void window3_theBackKeyInTheLobbyClosesTheGame() throws Exception {
		await(LobbyScreen.class);
		GameHarness.action("enginebackPressed", null);
		for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("HeadlessApplication")); i++)
			Thread.sleep(50);
		assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("HeadlessApplication")));
	}

	static List<Object> sent() {
		return GameHarness.eventValues("SENDSOCKETMESSAGE");
	}

	static void assertTurnSent(PlayerAction action, long bet) {
		List<Object> sent = sent();
		JsonObject m = ((GamePlayMessage) sent.get(sent.size() - 1)).toJson();
		assertEquals(action.getCode(), m.getInt("actionType"));
		assertEquals(bet, m.getLong("betAmount"));
	}
}
