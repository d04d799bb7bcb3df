package app.challenge;

import static testsupport.GameHarness.awaitShown;

import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.core.GlobalData;
import app.lobby.LobbyScreen;
import app.message.ChallengeCompleteResponse;
import app.message.ChallengeDetails;
import app.message.ChallengeRewards;
import app.message2.MessageListCodec;
import app.ui.DailyBonusPopup;
import testsupport.GameHarness;

/** The lobby's challenges, answered by the stand-in server: one reached is claimed. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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
		GameHarness.waitFor(() -> GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen && GlobalData.getInstance().getCurrentScreen() != first);
		long before = GameHarness.onRender(() -> GlobalData.getInstance().getAccountDetails().getChipsStack());
		final ChallengePopup popup = awaitShown(ChallengePopup.class);
		GameHarness.tap(GameHarness.widget(popup, "claimButton"));
		GameHarness.waitFor(() -> GameHarness.since(0).contains("sendingSocketMessage = ChallengeClaimRequest"));
		// the server pays the reward into the account
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() > before);
	}

	@Test(timeout = 120000)
	public void anAlreadyClaimedChallengeIsListedAmongTheCompleted() throws Exception {
		GameHarness.inLobby();
		GameHarness.closePopups();
		GameHarness.waitFor(() -> GlobalData.getInstance().getUltimateChallenges() != null
				&& !GlobalData.getInstance().getUltimateChallenges().getChallenges().isEmpty());
		// the completed challenges slide in, one of them claimed already: its row is built greyed out
		ChallengeRewards reward = new ChallengeRewards();
		reward.load("{\"chipType\":1,\"quantity\":100}");
		ChallengeDetails claimed = new ChallengeDetails();
		claimed.load("{\"challengeId\":1,\"image\":\"\",\"description\":\"Collect the daily bonus\",\"currentCount\":1,\"targetedCount\":1,"
				+ "\"claimed\":true,\"action\":1,\"rewards\":" + new MessageListCodec().encode(Arrays.asList(reward)) + "}");
		ChallengeCompleteResponse completed = new ChallengeCompleteResponse();
		completed.setCompleteDetails(Arrays.asList(claimed));
		GameHarness.fromServer(completed);
		GameHarness.waitFor(() -> GameHarness.shown(ChallengeView.class).stream().anyMatch(row -> row.challengeData.isClaimed()));
		GameHarness.closePopups();
	}

}
