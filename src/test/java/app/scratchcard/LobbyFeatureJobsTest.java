package app.scratchcard;

import static testsupport.GameHarness.drawn;
import static testsupport.GameHarness.event;
import static testsupport.GameHarness.mark;
import static testsupport.GameHarness.named;
import static testsupport.GameHarness.sent;
import static testsupport.GameHarness.sentEvent;
import static testsupport.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.GameHarness.await;
import static testsupport.GameHarness.click;
import static testsupport.GameHarness.waitFor;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.controller.LobbyScreenController;
import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.message.FindMeAGame;
import app.message.NLBootRequest;
import app.message.PaymentInitRequest;
import testsupport.GameHarness;

/**
 * Lobby feature jobs on one started game: the scratch card bought and scratched, the Dutch auction
 * and the variation table choice (the no-limit boot choice: TableFeatureJobsTest.e_a).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyFeatureJobsTest {
	static LobbyScreen lobby;

	@BeforeClass
	public static void start() throws Exception {
		lobby = GameHarness.startInLobby();
	}

	@Test(timeout = 120000)
	public void b_theDutchAuctionIsOfferedAndBought() throws Exception {
		// back in the lobby (a boot choice seats the player at a table)
		lobby = GameHarness.inLobby();
		int e = GameHarness.events.size();
		click(lobby, "Button_Dutch_Auction");
		waitFor(() -> drawn(lobby.getStage().getRoot(), "dutch_auction_buy") != null);
		tap(drawn(lobby.getStage().getRoot(), "dutch_auction_buy"));
		waitFor(() -> sentEvent(e, PaymentInitRequest.class) != null);
		assertTrue(String.valueOf(sentEvent(e, PaymentInitRequest.class)).contains("4401"));
	}

	@Test(timeout = 120000)
	public void d_aVariationTableIsChosenAndSeatsThePlayer() throws Exception {
		lobby = GameHarness.inLobby();
		int e = GameHarness.events.size();
		click(lobby, "Button_VariationsLobby");
		waitFor(() -> String.valueOf(sentEvent(e, NLBootRequest.class)).contains("variation=true"));
		waitFor(() -> named(lobby.getStage(), "boot0") != null);
		tap(((Group) named(lobby.getStage(), "boot0")).findActor("variationTableButton"));
		waitFor(() -> sentEvent(e, FindMeAGame.class) != null);
		assertTrue(String.valueOf(sentEvent(e, FindMeAGame.class)).contains("templateID=31"));
		await(GamePlayScreen.class);
	}

	@Test(timeout = 120000)
	public void a_aAStoreCardsOddsOpenBesideItEvenWithNoOddsListed() throws Exception {
		waitFor(() -> drawn(lobby.getStage().getRoot(), "SC_button") != null);
		tap(drawn(lobby.getStage().getRoot(), "SC_button"));
		waitFor(() -> named(lobby.getStage(), "storeItem1") != null && named(lobby.getStage(), "storeItem1").getScaleX() == 1);
		// the stand-in server's cards list no odds: the card's info (as its info button forwards it) opens the odds all the same
		GameHarness.onRender(() -> {
			((LobbyScreenController) GlobalData.getInstance().getCurrentController()).onStoreItemClick(1);
			return null;
		});
		GameHarness.awaitShown(lobby, OddsPopup.class);
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void a_aScratchCardIsBoughtAndScratched() throws Exception {
		int m = mark();
		// the stand-in server's cards (a free one, a paid one): the button shows; its tap asks for the store to buy from
		waitFor(() -> drawn(lobby.getStage().getRoot(), "SC_button") != null);
		tap(drawn(lobby.getStage().getRoot(), "SC_button"));
		assertTrue(sent(m, "ScratchCardStoreRequest").contains("isClick=true"));

		// a paid card goes to the store; the unpaid purchase ends in the scratch card's failure toast
		int e = GameHarness.events.size();
		waitFor(() -> named(lobby.getStage(), "storeItem1") != null && named(lobby.getStage(), "storeItem1").getScaleX() == 1);
		tap(drawn((Group) named(lobby.getStage(), "storeItem1"), "rb_chip_hammer_bg"));
		// the desktop has no billing: the order is reported unpaid
		waitFor(() -> event(e, "makePayment") != null);
		waitFor(() -> "Transaction Failure".equals(event(e, "showToast")));

		// the free card is drawn at once: the server's win (2000 for a first card) opens the cards to scratch
		int m2 = mark();
		tap(drawn((Group) named(lobby.getStage(), "storeItem0"), "rb_chip_hammer_bg"));
		assertTrue(sent(m2, "ScratchCardRequest").contains("scratchCardId=1"));
		waitFor(() -> named(lobby.getStage(), "scratchCardImage1") != null && named(lobby.getStage(), "scratchCardImage1").isVisible());
		tap(named(lobby.getStage(), "scratchCardImage1"));
		assertTrue(sent(m2, "ScratchCompleteRequest").contains("2000"));
		// the server is told of the scratch once, with the free card's price
		waitFor(() -> GameHarness.since(m2).contains("isFree=true"));
		assertEquals(1, GameHarness.since(m2).split("sendingSocketMessage = ScratchCompleteRequest\\{").length - 1);
	}

	@Test(timeout = 120000)
	public void a_bTheScratchedCardsRevealChangesItOnlyBetweenFrames() throws Exception {
		// the card scratched above stays over the lobby; the game sent to the background and back schedules its reveal
		// again (5 ms on): while the render thread is still busy, the card's actors stay as they are
		final ScratchCardView card = GameHarness.awaitShown(lobby, ScratchCardView.class);
		final int[] actors = GameHarness.onRender(() -> {
			GameHarness.game.pause();
			GameHarness.game.resume();
			int before = card.getChildren().size;
			Thread.sleep(500);
			return new int[] { before, card.getChildren().size };
		});
		assertEquals(actors[0], actors[1]);
		// the reveal comes in a later frame
		waitFor(() -> card.getChildren().size > actors[0]);
	}

	@Test(timeout = 120000)
	public void a_cAResetCardReleasesItsTextureAndItsCopyOfTheAtlasPageWhenDisposed() throws Exception {
		// a card of its own, off the stage: its layers and texture come 3 s after it is built (the card, its overlay, three ticks)
		final ScratchCardView card = GameHarness.onRender(() -> new ScratchCardView(LobbyScreen.uiSkin, 2000, 10000));
		waitFor(() -> card.getChildren().size == 5);
		final Texture texture = GameHarness.onRender(() -> {
			card.reset();
			card.dispose();
			java.lang.reflect.Field f = ScratchCardView.class.getDeclaredField("texture");
			f.setAccessible(true);
			return (Texture) f.get(card);
		});
		assertEquals(0, texture.getTextureObjectHandle());
		// each card decodes the atlas page that holds sc_fully_scratched into a pixmap of its own
		assertTrue(card.overlayPixmap.isDisposed());
	}

	@Test(timeout = 120000)
	public void a_cbACardResetInItsFirstThreeSecondsKeepsTheGameRunning() throws Exception {
		// a dropped connection resets the scratch screen's card, here before its mask is made
		GameHarness.onRender(() -> {
			new ScratchCardView(LobbyScreen.uiSkin, 2000, 10000).reset();
			return null;
		});
	}

	@Test(timeout = 120000)
	public void c_aPrizeBelowAThousandIsShownAsAFractionOfAThousand() throws Exception {
		// a card's prize label (formatCrLabel of formatCompact) for 500 chips reads 0.5K, not 5K
		String prize = GameHarness.onRender(() -> GameState.formatCrLabel(NumberFormatter.formatCompact(500, 2, 4)));
		assertTrue(prize, prize.startsWith("0.5"));
	}
}
