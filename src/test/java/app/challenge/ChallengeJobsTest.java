package app.challenge;

import static store.LobbyJobs.awaitShown;
import static store.LobbyJobs.msg;
import static testsupport.GameHarness.fromServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.message.ChallengeDetails;
import app.message.ChallengeNotifDetails;
import app.message.ChallengesBundle;
import app.message.UltimateChallenges;
import store.LobbyJobs;
import testsupport.GameHarness;

/** The lobby's challenges: one reached is claimed. */
public class ChallengeJobsTest {
	@Test(timeout = 120000)
	public void aCompletedChallengeIsClaimed() throws Exception {
		// the popup sends its claim straight through the socket (no platform event): what the socket is handed is logged
		final StringBuilder out = new StringBuilder();
		final java.io.PrintStream console = System.out;
		System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				console.write(b);
				synchronized (out) {
					out.append((char) b);
				}
			}
		}, true));
		GameHarness.startInLobby();
		// the lobby asks for the challenges when it opens; the answer holds a new one, reached
		fromServer(msg(new ChallengesBundle(), "challenges", Arrays.asList(msg(new UltimateChallenges(), "type", 1, "isNew", true,
				"expiry", 86400000L, "notifDetails", new ChallengeNotifDetails(), "rewards", new ArrayList(), "challengeButtons", new ArrayList(), "challengeList", Arrays.asList(msg(new ChallengeDetails(),
						"challengeId", 5, "description", "win 3", "currentCount", 3, "targetedCount", 3, "image", "", "expiry", 86400000L))))));
		final ChallengePopup popup = awaitShown(ChallengePopup.class);
		LobbyJobs.tap(LobbyJobs.widget(popup, "claimButton"));
		GameHarness.waitFor(() -> {
			synchronized (out) {
				return out.indexOf("sendingSocketMessage = ChallengeClaimRequest") >= 0;
			}
		});
	}

}
