package app.loyalty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.GameHarness.awaitSent;
import static testsupport.GameHarness.awaitShown;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.GlobalData;
import app.loyalty.LoyaltyPopup;
import app.message.GetLotteryCount;
import app.ui.PrevWinItem;
import app.ui.SweepstakesScreen;
import app.ui.TicketPanel;
import app.ui.TicketView;
import app.ui.VideoAdRewardPopup;
import app.lobby.LobbyScreen;
import testsupport.GameHarness;

/** What the lobby shows of the player: the loyalty club's benefits, a video ad's bonus, the lucky draw. */
public class LoyaltyAndVideosJobsTest {
	static LobbyScreen lobby;

	@BeforeClass
	public static void start() throws Exception {
		lobby = GameHarness.startInLobby();
	}

	@Before
	public void mark() throws Exception {
		GameHarness.closePopups();
		GameHarness.mark();
	}

	@Test(timeout = 120000)
	public void theLoyaltyClubShowsItsBenefits() throws Exception {
		// a touch on the level bar's button (where the hammer count, shown beside it, leaves it free) asks the stand-in
		// server, whose answer opens the benefits
		GameHarness.waitFor(() -> ((Label) lobby.getStage().getRoot().findActor("INFO_FORCETOKENS")).getText().length() > 0);
		GameHarness.tap(lobby.getStage().getRoot(), "BTN_LOYALTY");
		final LoyaltyBenefitsDialog benefits = awaitShown(LoyaltyBenefitsDialog.class);
		// the first club's multiplier in the server's list
		GameHarness.waitFor(() -> GameHarness.shown(benefits, Label.class).stream().anyMatch(l -> "1.1x".contentEquals(l.getText())));
		// how to earn shows its page, fetched from the server's image address (the launch setting)
		GameHarness.tap(GameHarness.onRender(() -> GameHarness.drawn(benefits, "ly_howtoearn")));
		LoyaltyPopup page = awaitShown(LoyaltyPopup.class);
		GameHarness.waitFor(() -> ((Image) GameHarness.widget(page, "contentImage")).getDrawable() != null);
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void aWatchedVideoAdGivesItsBonusChipsAndALoginNone() throws Exception {
		// a login again (after a dropped connection) loads the ads and shows none
		int printed = GameHarness.mark();
		lobby = GameHarness.loginAgain(null);
		assertFalse(GameHarness.since(printed).contains("AdvVideoCompleteRequest"));
		long chips = GlobalData.getInstance().getAccountDetails().getChipsStack();
		// the lobby's video button goes to the platform's ad (on the desktop a blank one), whose reward reports to the server
		GameHarness.action("Button_VideoAdsLobby", null);
		awaitShown(VideoAdRewardPopup.class);
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() == chips + 500);
	}

	@Test(timeout = 120000)
	public void aLuckyDrawTicketIsCollectedShownAndWins() throws Exception {
		// draws of 20 seconds; the lucky draw opened as one begins
		System.setProperty("server.drawSeconds", "20");
		try {
			Thread.sleep(20000 - System.currentTimeMillis() % 20000 + 200);
			// the lobby's lucky draw button (the login turned the draw on): the server's draw, a ticket collected, then the player's tickets
			GameHarness.click(lobby, "Button_Lucky_Draw");
			SweepstakesScreen draw = awaitShown(SweepstakesScreen.class);
			GameHarness.tap(GameHarness.widget(draw, "collectButton"));
			awaitSent(GetLotteryCount.class);
			// the new ticket flies to the tickets button, which then opens the player's tickets
			GameHarness.waitFor(() -> GameHarness.widget(draw, "rewardActor") != null && !((Button) GameHarness.widget(draw, "yourTicketsButton")).isDisabled());
			GameHarness.tap(GameHarness.widget(draw, "yourTicketsButton"));
			GameHarness.waitFor(() -> GameHarness.shown(GameHarness.shown(TicketPanel.class).get(0), TicketView.class).size() == 1);
			// the ticket shows the draw and the server's eight-digit number
			assertTrue(GameHarness.onRender(() -> ((Label) GameHarness.widget(GameHarness.shown(TicketView.class).get(0), "numberLabel")).getText()
					.toString().matches("LD\\d+-\\d{4}-\\d{4}")));
			// the draw over, its only ticket wins: opened again, the prize is in the account and the past winners show the player
			GameHarness.closePopups();
			long chips = GlobalData.getInstance().getAccountDetails().getChipsStack();
			Thread.sleep(20000 - System.currentTimeMillis() % 20000 + 200);
			GameHarness.click(lobby, "Button_Lucky_Draw");
			GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() == chips + 100000);
			GameHarness.waitFor(() -> !GameHarness.shown(SweepstakesScreen.class).isEmpty() && GameHarness.shown(SweepstakesScreen.class).get(0) != draw);
			GameHarness.tap(GameHarness.widget(GameHarness.shown(SweepstakesScreen.class).get(0), "pastWinnersButton"));
			GameHarness.waitFor(() -> GameHarness.shown(PrevWinItem.class).size() == 1);
		} finally {
			System.clearProperty("server.drawSeconds");
		}
	}
}
