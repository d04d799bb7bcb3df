package inbox;

import static org.junit.Assert.assertEquals;
import static testsupport.GameHarness.awaitSent;
import static testsupport.GameHarness.awaitShown;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.GlobalData;
import app.lobby.LobbyScreen;
import app.message.PlayerAction;
import app.message.RequestInboxDetails;
import app.ui.DailyBonusPopup;
import app.ui.LocalizedButton;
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
		// the stand-in server's welcome gift waits in a new player's inbox; claimed, its chips join the account
		long before = GameHarness.onRender(() -> GlobalData.getInstance().getAccountDetails().getChipsStack());
		final InboxFriendRow row = awaitShown(InboxFriendRow.class);
		GameHarness.tap(GameHarness.onRender(() -> GameHarness.shown(row, LocalizedButton.class).get(0)));
		assertEquals(3, awaitSent(PlayerAction.class).toJson().getInt("type"));
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() > before);
		// the inbox, sent again without it, closes over the bonus popup that shows what it gave
		awaitShown(DailyBonusPopup.class);
		GameHarness.waitFor(() -> GameHarness.shown(InviteInboxPopup.class).isEmpty());
	}
}
