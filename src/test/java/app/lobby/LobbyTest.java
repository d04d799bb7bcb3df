package app.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.GameHarness.click;
import static testsupport.GameHarness.onRender;
import static testsupport.GameHarness.waitFor;

import java.io.File;
import java.util.List;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import analytics2.GameState;
import app.controller.LobbyScreenController;
import app.core.GlobalData;
import app.message.CouponCreationReq;
import app.message.LotteryEnable;
import app.message.ObjectFactory;
import app.message.PaymentAuctionShopDetail;
import app.message.PlayerRequest;
import app.message.RequestInboxDetails;
import app.messaging2.CountingLabel;
import app.messaging2.TimedEvent;
import app.ui.DailyBonusPopup;
import app.ui.HelpPopup;
import app.ui.ScratchCardPopup;
import app.ui.TextLabel;
import inbox.InboxFriendRow;
import inbox.InviteInboxPopup;
import store.StoreWindow;
import testsupport.GameHarness;

/**
 * The lobby as a guest reaches it: its buttons, the player bar, a tap that becomes a request to the
 * server, and the server's answers that open the lobby's popups.
 */
public class LobbyTest {
	static LobbyScreen lobby;

	@BeforeClass
	public static void start() throws Exception {
		// the language the player chose at an earlier start
		Preferences saved = new HeadlessPreferences(new FileHandle(new File(GameHarness.home, ".prefs/" + GameHelper.gameName)));
		saved.putInteger("LANGUAGE", 1);
		saved.flush();
		lobby = GameHarness.startInLobby();
	}

	@Test
	public void theLanguageChosenAtAnEarlierStartIsTheLoginsLanguage() throws Exception {
		assertTrue(GameHarness.sent(0, "PreferredLanguage").contains("id=1,name=Hindi"));
	}

	/** The first actor of the type on the lobby's stage that is shown (with its parents) and passes; on the render thread. */
	static <T extends Actor> T shown(Class<T> type, Predicate<T> passes) {
		return find(lobby.getStage().getRoot(), type, passes);
	}

	static <T extends Actor> T find(Actor actor, Class<T> type, Predicate<T> passes) {
		if (actor == null || !actor.isVisible())
			return null;
		if (type.isInstance(actor) && passes.test(type.cast(actor)))
			return type.cast(actor);
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				T found = find(child, type, passes);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void theLobbyItsControllerBuiltShowsItsButtons() throws Exception {
		assertTrue(GlobalData.getInstance().getCurrentController() instanceof LobbyScreenController);
		// with the features the stand-in server turns on at login: each lobby item it lists (the subscription's waits for
		// the pricing SDK's wall; the scratch card button takes the place of the sign-in, leaderboard and invite buttons)
		for (String name : new String[] { "BTN_SETTINGS", "BTN_INBOX", "BTN_BUYCHIPS", "NEWHELP", "BTN_BONUS",
				"Button_play_now", "Button_No_limit", "Button_VideoAdsLobby", "Button_Tournaments", "Button_vip_deal", "Button_Premium_Table",
				"Button_Redeem_Prizes", "Button_Lucky_Draw", "Button_Private_table", "Button_VariationsLobby", "Button_quiz", "Button_broll",
				"Button_Dutch_Auction" })
			assertTrue(name, onRender(() -> shown(Actor.class, a -> name.equals(a.getName())) != null));
	}

	@Test
	public void aLobbyBuiltInASessionWithNoLuckyDrawStateShowsItsButtons() throws Exception {
		// the lobby built anew (as showScreen does, coming back from a table) with avatars and challenges on and no lucky draw state
		LotteryEnable lottery = GlobalData.getInstance().getLotteryEnable();
		try {
			onRender(() -> {
				GlobalData.getInstance().setLotteryEnable(null);
				new LobbyScreenController(null).onScreenShown();
				return null;
			});
		} finally {
			GlobalData.getInstance().setLotteryEnable(lottery);
		}
		lobby = GameHarness.await(LobbyScreen.class);
		assertTrue(onRender(() -> shown(Actor.class, a -> "BTN_SETTINGS".equals(a.getName())) != null));
	}

	@Test
	public void thePlayerBarShowsTheGuestsNameAndTheChipsOfTheServersAccount() throws Exception {
		waitFor(() -> shown(CountingLabel.class, l -> l.getEndValue() == GlobalData.getInstance().getAccountDetails().getChipsStack()) != null);
		// the name the server gave the guest at login
		assertEquals("Guest" + GlobalData.getInstance().getPlayerId(), onRender(() -> lobby.nameLabel.getText().toString()));
	}

	@Test
	public void aRequestForFacebookFriendsGoesFromThePlayerToTheServer() throws Exception {
		GameHarness.mark();
		onRender(() -> {
			TeenPattiGame.getInstance().onEvent("sendPlayerRequestForFB", java.util.Arrays.asList(java.util.Arrays.asList(1001L), "1"));
			return null;
		});
		PlayerRequest request = GameHarness.awaitSent(PlayerRequest.class);
		assertEquals(-1L, request.getReceiverID());
		assertEquals(GlobalData.getInstance().getPlayerId(), request.getPlayerID());
	}

	@Test
	public void theInboxButtonAsksTheServerAndItsAnswerOpensTheInbox() throws Exception {
		click(lobby, "BTN_INBOX");
		waitFor(() -> {
			for (Object m : GameHarness.eventValues("SENDSOCKETMESSAGE"))
				if (m instanceof RequestInboxDetails)
					return true;
			return false;
		});
		// the server's welcome gift waits in a new player's inbox
		waitFor(() -> find(shown(InviteInboxPopup.class, p -> true), InboxFriendRow.class, r -> true) != null);
	}

	@Test
	public void theHowToEarnButtonOpensTheEarnPopup() throws Exception {
		String earnTitle = onRender(() -> GameHelper.findTextStyle("@###earn_popup_title").getText());
		assertNotEquals(earnTitle, onRender(() -> GameHelper.findTextStyle("@###help_popup_title").getText()));
		click(lobby, "NEWHELP");
		waitFor(() -> find(shown(HelpPopup.class, p -> true), TextLabel.class, t -> earnTitle.equals(t.getText())) != null);
	}

	@Test
	public void theLastHelpPageComingBeforeAnyHelpPopupIsLeft() throws Exception {
		// a lobby built anew (as showScreen does) has no how-to-play popup; the last of the server's two pages comes to it
		onRender(() -> {
			new LobbyScreenController(null).onScreenShown();
			return null;
		});
		LobbyScreen fresh = lobby = GameHarness.await(LobbyScreen.class);
		onRender(() -> {
			fresh.handleMessage(new TimedEvent("HELPBANNER1", new Pixmap(2, 2, Pixmap.Format.RGBA8888), true, System.currentTimeMillis()));
			return null;
		});
		assertNull(onRender(() -> shown(HelpPopup.class, p -> true)));
	}

	@Test
	public void aPlayerNewToLucky7IsShownItsIntroAtTheFirstLobby() throws Exception {
		// the lobby asks the server for the game's popup; the stand-in answers a player who has not played it with its
		// intro, which the lobby shows (and tracks as shown; the start has closed it)
		waitFor(() -> GameHarness.since(0).contains("n=Lucky7LobbyPopupShown"));
	}

	@Test
	public void theServersDailyBonusOpensTheBonusPopup() throws Exception {
		// a new player's bonus is due at once
		long before = onRender(() -> GlobalData.getInstance().getAccountDetails().getChipsStack());
		click(lobby, "BTN_BONUS");
		waitFor(() -> shown(DailyBonusPopup.class, p -> true) != null);
		waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() > before);
	}

	@Test
	public void aResumeDropsOnlyTheAuctionDealsThatRanOutWhileAway() throws Exception {
		// the login's auction deal ran out 10 s ago; after it come deals of 100 s, 5 s and 50 s: the 100 s one runs now
		onRender(() -> {
			List deals = GlobalData.getInstance().getAuction().getAuctionSkusList();
			for (long ms : new long[] { 100000, 5000, 50000 })
				deals.add(ObjectFactory.create(2097364, "{\"productId\":4401,\"cyroLiaChips\":200000,\"price\":99,\"duration\":" + ms + "}"));
			GameState.setDutchDealTime(-10000);
			GameHarness.game.pause();
			GameHarness.game.resume();
			return null;
		});
		assertEquals(100000L, ((PaymentAuctionShopDetail) GlobalData.getInstance().getAuction().getAuctionSkusList().get(0)).getDuration());
		assertTrue(GameState.getDutchDealTimeLeft() > 80000);
	}

	@Test
	public void aScratchCodeTypedInTheStoresCodeWindowPaysAndAWrongOneShowsItsError() throws Exception {
		// a coupon of the server (gifted in the bank roll); SC and a coupon is a code the server takes
		String scratchCode = "SC" + GameHarness.giftCoupon(GameHarness.openBankRoll(lobby));
		String chips = "" + GameHarness.awaitSent(CouponCreationReq.class).toJson().getLong("chips");
		GameHarness.closePopups();
		// the store's scratch button opens the code window
		click(lobby, "BTN_BUYCHIPS");
		GameHarness.tap(GameHarness.widget(GameHarness.awaitShown(StoreWindow.class), "scratchButton"));
		ScratchCardPopup window = GameHarness.awaitShown(ScratchCardPopup.class);
		TextField field = (TextField) GameHarness.widget(window, "codeField");
		onRender(() -> {
			field.setText("SCG0000000");
			return null;
		});
		GameHarness.tap(GameHarness.widget(window, "enterButton"));
		waitFor(() -> GameHarness.widget(window, "failButton").isVisible());
		onRender(() -> {
			field.setText(scratchCode);
			return null;
		});
		GameHarness.tap(GameHarness.widget(window, "failButton"));
		waitFor(() -> find(window, Label.class, l -> l.getText().toString().equals(chips)) != null);
	}
}
