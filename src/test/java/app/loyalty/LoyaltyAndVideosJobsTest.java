package app.loyalty;

import static store.LobbyJobs.awaitSent;
import static store.LobbyJobs.awaitShown;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

import app.core.GlobalData;
import app.lobby.TeenPattiGame;
import app.message.AdvVideoCompleteRequest;
import app.message.GetLotteryCount;
import app.ui.SweepstakesScreen;
import app.ui.TicketPanel;
import app.ui.TicketView;
import app.ui.VideoAdRewardPopup;
import app.lobby.LobbyScreen;
import store.LobbyJobs;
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
		LobbyJobs.closePopups();
		LobbyJobs.mark();
	}

	@Test(timeout = 120000)
	public void theLoyaltyClubShowsItsBenefits() throws Exception {
		// the lobby's level bar asks the stand-in server, whose answer opens the benefits
		GameHarness.click(lobby, "BTN_LOYALTY");
		awaitShown(LoyaltyBenefitsDialog.class);
	}

	@Test(timeout = 120000)
	public void aWatchedVideoAdGivesItsBonusChips() throws Exception {
		long chips = GlobalData.getInstance().getStoreClient().getChipsStack();
		// the lobby's video button goes to the platform's ad; a watched ad reports to the server as the ad's reward does
		LobbyJobs.action("Button_VideoAdsLobby", null);
		GameHarness.waitFor(() -> !GameHarness.eventValues("initvideoads").isEmpty());
		GameHarness.onRender(() -> {
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", new AdvVideoCompleteRequest(0, GlobalData.getInstance().getStatsCount(), 1));
			return null;
		});
		awaitShown(VideoAdRewardPopup.class);
		GameHarness.waitFor(() -> GlobalData.getInstance().getStoreClient().getChipsStack() == chips + 500);
	}

	@Test(timeout = 120000)
	public void aLuckyDrawTicketIsCollectedAndShown() throws Exception {
		// the lobby's lucky draw button (the login turned the draw on): the server's draw, a ticket collected, then the player's tickets
		GameHarness.click(lobby, "Button_Lucky_Draw");
		SweepstakesScreen draw = awaitShown(SweepstakesScreen.class);
		LobbyJobs.tap(LobbyJobs.widget(draw, "collectButton"));
		awaitSent(GetLotteryCount.class);
		// the new ticket flies to the tickets button, which then opens the player's tickets
		GameHarness.waitFor(() -> LobbyJobs.widget(draw, "rewardActor") != null && !((Button) LobbyJobs.widget(draw, "yourTicketsButton")).isDisabled());
		LobbyJobs.tap(LobbyJobs.widget(draw, "yourTicketsButton"));
		GameHarness.waitFor(() -> LobbyJobs.shown(LobbyJobs.shown(TicketPanel.class).get(0), TicketView.class).size() == 1);
	}
}
