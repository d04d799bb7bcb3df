package app.loyalty;

import static store.LobbyJobs.awaitShown;
import static store.LobbyJobs.msg;
import static testsupport.GameHarness.fromServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.config.GameConfig;
import app.lobby.LobbyScreen;
import app.message.ShareWorthyLobbyPopUpResponse;
import app.message.ShareWorthyPopUpResponse;
import app.share.SavedVideosPopup;
import store.LobbyJobs;
import testsupport.GameHarness;

/** What the lobby shows of the player: the loyalty club's benefits, the share-worthy videos saved. */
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
	public void aSavedVideoIsSharedThroughThePlatform() throws Exception {
		// the server's answer to the lobby's saved-videos button
		fromServer(msg(new ShareWorthyLobbyPopUpResponse(), "click", true, "shareWorthyLobbyList", Arrays.asList(msg(
				new ShareWorthyPopUpResponse(), "gameId", 77, "cardRank", 1, "videoLink", "v", "thumbnailLink", "", "content", "big win",
				"headerImage", "", "linkMessage", "watch", "playerHandCard", Arrays.asList("14h", "13h", "12h")))));
		SavedVideosPopup videos = awaitShown(SavedVideosPopup.class);
		LobbyJobs.tap(LobbyJobs.widget(videos, "shareButton"));
		GameHarness.waitFor(() -> !GameHarness.eventValues(GameConfig.SHARE_NATIVE_KEY).isEmpty());
	}
}
