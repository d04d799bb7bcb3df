package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.GameHarness.awaitSent;
import static testsupport.GameHarness.awaitShown;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import app.collectibles.CollectiblesScreen;
import app.collectibles.RequestCard;
import app.collectibles.SendCard;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.LanguageSelectionScreen;
import app.lobby.LobbyScreen;
import app.lobby.LoginScreen;

import app.message.CtsButtonResponse;
import app.message.BuddyDetails;
import app.message.EditUserProfileRequest;
import app.message.InAppInviteResponse;
import app.message.InviteInAppPlayer;
import app.message.InviteMsgDet;
import app.message.ProfileDetails;
import app.message.SearchByNameOrCustId;
import app.ui.LeaderboardPopup;
import friends.FriendSearchPanel;
import testsupport.GameHarness;

/** The friends window from the lobby: a player searched for by name and befriended, a friend request accepted, the own profile edited; collectibles sent and asked for. */
public class FriendsJobsTest {
	static LobbyScreen lobby;
	FriendsPopup friends;

	@BeforeClass
	public static void start() throws Exception {
		// a first start signed in with Facebook (on the desktop, its one local user): the stand-in server turns friends and
		// collectibles on, and the language screen follows the login
		GameHarness.start();
		GameHarness.onRender(() -> {
			Gdx.app.getPreferences(GameHelper.gameName).remove("LanguageSelectionPopup");
			return null;
		});
		GameHarness.click(GameHarness.await(LoginScreen.class), "btn_facebook");
		GameHarness.click(GameHarness.await(LanguageSelectionScreen.class), "langenglish");
		lobby = GameHarness.awaitLobby();
	}

	@Before
	public void openFriends() throws Exception {
		GameHarness.closePopups();
		GameHarness.mark();
		GameHarness.tap(lobby.getStage().getRoot(), "lobbySocialButton");
		friends = awaitShown(FriendsPopup.class);
	}

	@Test(timeout = 120000)
	public void aPlayerIsSearchedForByNameAndBefriended() throws Exception {
		GameHarness.tap(friends, "navSearch");
		final FriendSearchPanel search = awaitShown(FriendSearchPanel.class);
		GameHarness.onRender(() -> {
			((TextField) search.findActor("searchField")).setText("bot");
			return null;
		});
		GameHarness.tap(search, "Search");
		assertEquals("bot", awaitSent(SearchByNameOrCustId.class).toJson().getString("name"));
		// the server finds the computer players of the player's table; a touch on the middle of the first one's add icon
		// (the row below reaches up to it) asks Bot 1, who takes the request at once
		final Actor[] hit = new Actor[1];
		GameHarness.waitFor(() -> {
			java.util.List<app.friends.ui.FriendListItem> rows = GameHarness.shown(app.friends.ui.FriendListItem.class);
			Actor add = rows.size() > 1 ? rows.get(0).findActor("addBuddyBut") : null;
			Vector2 at = add == null ? null : add.localToStageCoordinates(new Vector2(add.getWidth() / 2, add.getHeight() / 2));
			hit[0] = at == null ? null : lobby.getStage().hit(at.x, at.y, true);
			return hit[0] != null && hit[0].isDescendantOf(add);
		});
		GameHarness.tap(hit[0]);
		awaitSent(InviteInAppPlayer.class);
		GameHarness.waitFor(() -> friendNamed("Bot 1"));
		// the friends tab shows the server's list with the new friend
		GameHarness.tap(friends, "navFriends");
		awaitShown(app.friends.ui.FriendListItem.class);
	}

	@Test(timeout = 120000)
	public void theLeaderboardTakesTheScratchCardsPlaceForAFacebookPlayer() throws Exception {
		GameHarness.closePopups();
		GameHarness.tap(lobby.getStage().getRoot(), "BTN_LEADERBOARD");
		awaitShown(LeaderboardPopup.class);
	}

	@Test(timeout = 120000)
	public void aFriendRequestIsAccepted() throws Exception {
		// the server's computer player asked the new player to be friends (the requests come with the login)
		GameHarness.tap(friends, "navRequests");
		// the tab, drawn before the requests came, is drawn again with them
		GameHarness.waitFor(() -> FriendsInfraManager.getInstance().inviteMsgListReceived && !FriendsInfraManager.getInstance().renderingWithoutData);
		GameHarness.tap(lobby.getStage().getRoot(), "acceptRequest");
		awaitSent(InAppInviteResponse.class);
		GameHarness.waitFor(() -> friendNamed("Bot 2"));
		// the server's word that the request was taken comes again (one request, one entry): Bot 2 stays listed once
		InviteMsgDet taken = GameHarness.onRender(() -> {
			for (Object m : FriendsInfraManager.getInstance().getInviteMsgMap().values())
				if (((InviteMsgDet) m).getProcessState() == 1 && "Bot 2".equals(((InviteMsgDet) m).getTargetProfileDet().getName()))
					return (InviteMsgDet) m;
			return null;
		});
		GameHarness.fromServer(taken);
		GameHarness.onRender(() -> null);
		assertEquals(1, friendsNamed("Bot 2"));
	}

	@Test(timeout = 120000)
	public void theOwnProfileIsShownAndItsNameEdited() throws Exception {
		GameHarness.closePopups();
		// a touch on the lobby's avatar (with avatars and friends on, the player panel's left part catches it) asks the
		// server for the player's profile; its edit button opens the editor
		final Actor avatar = GameHarness.widget(lobby, "profileImage");
		GameHarness.tap(GameHarness.onRender(() -> {
			Vector2 at = avatar.localToStageCoordinates(new Vector2(avatar.getWidth() / 2, avatar.getHeight() / 2));
			return lobby.getStage().hit(at.x, at.y, true);
		}));
		awaitPrinted("sendingSocketMessage = GetUserProfileRequest{buddyId=0}");
		GameHarness.tap(lobby.getStage().getRoot(), "myProfileEditBtn");
		final EditProfileDialog editor = awaitShown(EditProfileDialog.class);
		GameHarness.onRender(() -> {
			((TextField) editor.findActor("EditNameField")).setText("Asha");
			return null;
		});
		GameHarness.tap(editor, "saveBtn");
		awaitSent(EditUserProfileRequest.class);
		GameHarness.waitFor(() -> GlobalData.getInstance().getSocialProfile() != null
				&& "Asha".equals(GlobalData.getInstance().getSocialProfile().getProfileDetail().getName()));
	}

	@Test(timeout = 120000)
	public void theOwnProfileClosedLeavesNoPulseOfItsInfoButtonRunning() throws Exception {
		GameHarness.closePopups();
		// the own profile (a touch on the lobby's avatar) pulses its loyalty info button over and over while it is open
		final Actor avatar = GameHarness.widget(lobby, "profileImage");
		GameHarness.tap(GameHarness.onRender(() -> {
			Vector2 at = avatar.localToStageCoordinates(new Vector2(avatar.getWidth() / 2, avatar.getHeight() / 2));
			return lobby.getStage().hit(at.x, at.y, true);
		}));
		final ProfilePanel profile = awaitShown(ProfilePanel.class);
		GameHarness.tap(profile, "closePlayerProfile");
		GameHarness.waitFor(() -> !profile.hasParent());
		assertFalse(GameHarness.onRender(() -> BaseScreen.tweenManager.containsTarget(profile.loyaltyGroup)));
	}

	/** The friends manager's list (the server's, with the requests taken since) holds a friend of this name. */
	static boolean friendNamed(String name) {
		return friendsNamed(name) > 0;
	}

	static int friendsNamed(String name) {
		BuddyDetails buddies = FriendsInfraManager.getInstance().getBuddyList();
		int count = 0;
		for (Object p : buddies == null ? new java.util.ArrayList() : buddies.getBuddyDetList())
			if (name.equals(((ProfileDetails) p).getName()))
				count++;
		return count;
	}

	@Test(timeout = 120000)
	public void aCollectibleIsSentAndAnotherAskedFor() throws Exception {
		GameHarness.closePopups();
		// the lobby's button asks the stand-in server; its answer opens the window: the player's two cards, a computer
		// player who asks for one, one who can be asked
		GameHarness.tap(lobby.getStage().getRoot(), "collectibleBtn");
		awaitPrinted("sendingSocketMessage = GetCollectiblesReq{isAuto=false}");
		final CollectiblesScreen window = awaitShown(CollectiblesScreen.class);
		long me = GlobalData.getInstance().getPlayerId(), asks = me + 1000001, gives = me + 1000002;
		GameHarness.tap(GameHarness.widget(awaitShown(SendCard.class), "sendButton"));
		awaitPrinted("sendingSocketMessage = CtsButtonReq{userId=" + me + ",senderId=" + asks + ",reqType=2,objectId=cts2-" + asks + "}");
		// the server's answer: one club left
		awaitPrinted("onSocket = CtsButtonResponse{msg=,cardId=2,cnt=1,senderId=" + asks + ",reqType=2}");
		GameHarness.tap(window, "reqGiftBtn");
		GameHarness.tap(GameHarness.widget(awaitShown(RequestCard.class), "requestButton"));
		awaitPrinted("sendingSocketMessage = CtsButtonReq{userId=" + me + ",senderId=" + gives + ",reqType=1,objectId=cts1-" + gives + "}");
	}

	@Test(timeout = 120000)
	public void theCollectiblesWindowClosedReleasesItsCoinTextures() throws Exception {
		GameHarness.closePopups();
		GameHarness.tap(lobby.getStage().getRoot(), "collectibleBtn");
		final CollectiblesScreen window = awaitShown(CollectiblesScreen.class);
		// the window loads its coin effect's textures for itself; its close button lets them go
		java.lang.reflect.Field coins = CollectiblesScreen.class.getDeclaredField("coinParticles");
		coins.setAccessible(true);
		final Texture texture = ((ParticleEffect) coins.get(window)).getEmitters().first().getSprites().first().getTexture();
		GameHarness.tap(window.closeButton);
		GameHarness.waitFor(() -> !window.hasParent());
		assertEquals(0, (int) GameHarness.onRender(() -> texture.getTextureObjectHandle()));
	}

	/** What the game prints: the messages it hands the socket itself, with no platform event, show there. */
	static void awaitPrinted(String text) throws Exception {
		GameHarness.waitFor(() -> GameHarness.since(0).contains(text));
	}
}
