package inbox;

import static org.junit.Assert.assertEquals;
import static store.LobbyJobs.awaitSent;
import static store.LobbyJobs.awaitShown;
import static store.LobbyJobs.msg;
import static testsupport.GameHarness.fromServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import app.lobby.LobbyScreen;
import app.message.InboxDetails;
import app.message.InboxDetailsResponse;
import app.message.PlayerAction;
import app.message.RequestInboxDetails;
import app.ui.LocalizedButton;
import store.LobbyJobs;
import testsupport.GameHarness;

/** The inbox from the lobby: a reward waiting in it is claimed. */
public class InboxJobsTest {
	static LobbyScreen lobby;

	@BeforeClass
	public static void start() throws Exception {
		lobby = GameHarness.startInLobby();
	}

	@Test(timeout = 120000)
	public void aRewardInTheInboxIsClaimed() throws Exception {
		GameHarness.click(lobby, "BTN_INBOX");
		awaitSent(RequestInboxDetails.class);
		fromServer(msg(new InboxDetailsResponse(), "inboxDetails", Arrays.asList(msg(new InboxDetails(), "name", "Asha",
				"count", 1, "msg", "invite bonus", "messageStatus", 0, "msgType", 3))));
		final InboxFriendRow row = awaitShown(InboxFriendRow.class);
		LobbyJobs.tap(GameHarness.onRender(() -> LobbyJobs.shown(row, LocalizedButton.class).get(0)));
		assertEquals(3, awaitSent(PlayerAction.class).toJson().getInt("type"));
	}
}
