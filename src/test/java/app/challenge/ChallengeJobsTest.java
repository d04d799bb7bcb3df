package app.challenge;

import static testsupport.GameHarness.awaitShown;

import org.junit.Test;

import app.core.GlobalData;
import app.lobby.LobbyScreen;
import app.ui.DailyBonusPopup;
import testsupport.GameHarness;

/** The lobby's challenges, answered by the stand-in server: one reached is claimed. */
public class ChallengeJobsTest {
	@Test(timeout = 120000)
	public void aCompletedChallengeIsClaimed() throws Exception {
		// the popup sends its claim straight through the socket (no platform event): what the socket is handed is logged
		LobbyScreen first = GameHarness.startInLobby();
		// the stand-in server's first challenge is the daily bonus: collected, the lobby opened again shows it reached
		GameHarness.click(first, "BTN_BONUS");
		awaitShown(DailyBonusPopup.class);
		GameHarness.closePopups();
		GameHarness.action("TRYINGLOBBY", null);
		GameHarness.waitFor(() -> GlobalData.getInstance().getSoundPlayer() instanceof LobbyScreen && GlobalData.getInstance().getSoundPlayer() != first);
		long before = GameHarness.onRender(() -> GlobalData.getInstance().getStoreClient().getChipsStack());
		final ChallengePopup popup = awaitShown(ChallengePopup.class);
		GameHarness.tap(GameHarness.widget(popup, "claimButton"));
		GameHarness.waitFor(() -> GameHarness.since(0).contains("sendingSocketMessage = ChallengeClaimRequest"));
		// the server pays the reward into the account
		GameHarness.waitFor(() -> GlobalData.getInstance().getStoreClient().getChipsStack() > before);
	}

}
