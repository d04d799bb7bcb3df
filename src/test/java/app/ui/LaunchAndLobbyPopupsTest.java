package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.GameHarness.await;
import static testsupport.GameHarness.awaitSent;
import static testsupport.GameHarness.awaitShown;
import static testsupport.GameHarness.click;
import static testsupport.GameHarness.loginAgain;
import static testsupport.GameHarness.onRender;
import static testsupport.GameHarness.sent;
import static testsupport.GameHarness.waitFor;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;


import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import analytics2.PreferenceStore;
import app.json.JsonObject;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.EarnChipsRequest;
import app.message.FindMeAGame;
import app.message.FindMePrivateTable;
import app.message.GetUserIDRequest;
import app.message.Setup;
import app.message.SwitchTable;
import app.message.VerifyCode;
import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;
import protocol.PacketCodec;
import core.TableSession;
import app.lobby.LobbyScreen;
import app.lobby.LoginScreen;
import app.message.AgeGateRequest;
import app.message.ObjectFactory;
import app.message.PreferredLanguage;
import testsupport.GameHarness;

/**
 * The popups of the login screen and of the lobby, in one started game: the login screen's first
 * (method names keep the order), then a guest login and the lobby's.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaunchAndLobbyPopupsTest {

	@Test(timeout = 120000)
	public void a_theAgeGateAsksThePlatformForTheDateAndSendsIt() throws Exception {
		GameHarness.start();
		// the stand-in server started with the age gate setting asks for it at login (once answered, a device skips it)
		GameHarness.server.atLogin = "agegate";
		onRender(() -> {
			PreferenceStore.setFlagSameName("AgeGateSavedLocally", false);
			return null;
		});
		final LoginScreen login = await(LoginScreen.class);
		click(login, "btn_guest");
		final AgeGatePopup gate = awaitShown(login, AgeGatePopup.class);
		onRender(() -> {
			click((Actor) field(gate, "monthImage"));
			return null;
		});
		waitFor(() -> GameHarness.eventValues("agepermission").size() > 0);
		// the platform's date picker answers with the month (0-based) and the year
		onRender(() -> {
			GameHarness.game.onEvent("agepermissionvalue", Arrays.asList("0", "1990"));
			return null;
		});
		waitFor(() -> !((com.badlogic.gdx.scenes.scene2d.ui.Button) field(gate, "continueButton")).isDisabled());
		onRender(() -> {
			click((Actor) field(gate, "continueButton"));
			return null;
		});
		JsonObject request = awaitSent(AgeGateRequest.class).toJson();
		assertEquals(1, request.getInt("month"));
		assertEquals(1990, request.getInt("year"));
		// the server finds the player of age: the login goes on to the lobby
		GameHarness.awaitLobby();
	}

	@Test(timeout = 120000)
	public void b_theSettingsSupportButtonAsksThePlatformForSupport() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		click(lobby, "BTN_SETTINGS");
		final SettingsPopup settings = awaitShown(lobby, SettingsPopup.class);
		onRender(() -> {
			click((Actor) field(settings, "supportButton"));
			return null;
		});
		waitFor(() -> GameHarness.eventValues("SUPPORTEVENT").size() > 0);
		// the toggle rows stand one under the other
		Actor[] rows = onRender(() -> {
			java.util.List<Actor> found = new java.util.ArrayList<Actor>();
			for (Actor a : settings.content.getChildren())
				if (a instanceof SettingsToggleRow)
					found.add(a);
			return found.toArray(new Actor[0]);
		});
		for (int i = 1; i < rows.length; i++)
			assertTrue(rows[i - 1].getY() >= rows[i].getY() + rows[i].getHeight());
	}

	@Test(timeout = 120000)
	public void b_bTheSettingsNotificationRowTurnsNotificationsOff() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		click(lobby, "BTN_SETTINGS");
		final SettingsPopup settings = awaitShown(lobby, SettingsPopup.class);
		SettingsToggleRow notifications = onRender(() -> {
			for (Actor a : settings.content.getChildren())
				if (a instanceof SettingsToggleRow && ((SettingsToggleRow) a).key.equals("settingsfixNotif"))
					return (SettingsToggleRow) a;
			return null;
		});
		GameHarness.tap(notifications.toggle);
		waitFor(() -> !app.core.GlobalData.getInstance().isNotificationsOn());
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void c_aLanguageChosenInTheSettingsIsSentAsThePreferredLanguage() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		click(lobby, "BTN_SETTINGS");
		final SettingsPopup settings = awaitShown(lobby, SettingsPopup.class);
		onRender(() -> {
			click((Actor) field(settings, "languageButton"));
			click(((Group) field(settings, "languageMenu")).findActor("1"));
			return null;
		});
		// (the login sent the language the player had)
		waitFor(() -> sent(PreferredLanguage.class) != null && sent(PreferredLanguage.class).toJson().getInt("id") == 1);
		assertEquals("Hindi", sent(PreferredLanguage.class).toJson().getString("name"));
		// the game changes to it: the lobby reloads its texts from the language's atlas, then Play Now works again
		String hindi = GameHelper.baseTexturePath + GameHelper.hindiAtlasPath;
		waitFor(() -> TeenPattiGame.getInstance().assets.isLoaded(hindi) && GameHelper.mainAtlas == TeenPattiGame.getInstance().assets.get(hindi));
		waitFor(() -> ((Actor) field(lobby, "activePanel")).isTouchable());
		click(lobby, "Button_play_now");
		awaitSent(FindMeAGame.class);
		// the player leaves once the table has dealt the player in, as a player sees it
		GamePlayScreen table = await(GamePlayScreen.class);
		waitFor(() -> table.getSeatArray().getSeatByPlayerId(app.core.GlobalData.getInstance().getPlayerId()) != null
				&& table.getSeatArray().getSeatByPlayerId(app.core.GlobalData.getInstance().getPlayerId()).getState() == PlayerView.PlayerState.BLIND);
		GameHarness.inLobby();
	}

	@Test(timeout = 60000)
	public void c_bALabelGivenAnotherTextIsRedrawnAtAChangeOfLanguageByThatTextAlone() throws Exception {
		GameHarness.inLobby();
		// a change of language redraws the labels each text lists: a label is listed by the text it shows now
		boolean[] listed = onRender(() -> {
			TextLabel label = new TextLabel();
			label.setText("@###help_popup_title");
			label.setText("@###earn_popup_title");
			return new boolean[] { GameHelper.findTextStyle("@###help_popup_title").children.contains(label),
					GameHelper.findTextStyle("@###earn_popup_title").children.contains(label) };
		});
		assertEquals("[false, true]", Arrays.toString(listed));
	}

	@Test(timeout = 120000)
	public void d_theThanksForSentDetailsClosesOffThePopupStack() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		// the reward details dialog sends this once the player's details are sent
		onRender(() -> {
			app.core.GlobalData.getInstance().getCurrentController().dispatchAction("sendAdhocPlayerDetails", null);
			return null;
		});
		final RewardsPopup thanks = awaitShown(lobby, RewardsPopup.class);
		onRender(() -> {
			for (Actor a : thanks.content.getChildren())
				if (a.getListeners().size > 0) {
					click(a);
					break;
				}
			return null;
		});
		waitFor(() -> !thanks.isVisible());
	}

	@Test(timeout = 120000)
	public void e_theInviteButtonShowsThePlayersInviteOfferFromTheServer() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		click(lobby, "btnInviteFriends");
		ReferralInvitePopup invite = awaitShown(lobby, ReferralInvitePopup.class);
		// asked for the lobby's player, whose code the server gave
		assertEquals(app.core.GlobalData.getInstance().getPlayerId(), awaitSent(EarnChipsRequest.class).getPlayerID());
		assertEquals(Long.toString(app.core.GlobalData.getInstance().getPlayerId(), 36).toUpperCase(), field(invite, "code"));
	}

	@Test(timeout = 120000)
	public void f_aCodeNoPlayerHasIsRefusedByTheServer() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		// the invite popup's claim button, for a player who has used no code, opens the code's popup
		click(lobby, "btnInviteFriends");
		GameHarness.tap((Actor) field(awaitShown(lobby, ReferralInvitePopup.class), "actionButton"));
		EnterCodePopup popup = awaitShown(lobby, EnterCodePopup.class);
		onRender(() -> {
			((TextField) field(popup, "codeField")).setText("ZZZ999");
			click((Actor) field(popup, "confirmButton"));
			return null;
		});
		assertEquals("ZZZ999", awaitSent(VerifyCode.class).toJson().getString("code"));
		waitFor(() -> ((IconLabel) field(popup, "messageLabel")).getText().toString().contains("invt_frnds_entercodeerr"));
	}

	@Test(timeout = 120000)
	public void g_aQuizPlayedThroughTheServerShowsItsQuestionsItsResultAndItsChips() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		GameHarness.action("Button_quiz", null);
		QuizPopup intro = awaitShown(lobby, QuizPopup.class);
		onRender(() -> {
			for (Actor a : intro.content.getChildren())
				if (a instanceof LocalizedButton)
					click(a);
			return null;
		});
		QuizScreen quiz = awaitShown(lobby, QuizScreen.class);
		long chips = onRender(() -> app.core.GlobalData.getInstance().getAccountDetails().getChipsStack());
		// each answer brings the next question, its image fetched from the server's image address (the launch setting);
		// the last one the result, with its image and the chips it gives in the account
		for (int q = 1; q <= 5; q++) {
			final String asked = q + "/5";
			waitFor(() -> quiz.scoreLabel.getText().toString().equals(asked) && quiz.questionImage.isVisible());
			GameHarness.tap(quiz.answerButtons[q % 4]);
		}
		QuizResultPopup result = awaitShown(lobby, QuizResultPopup.class);
		waitFor(() -> result.quizImage != null && result.quizImage.isVisible());
		waitFor(() -> app.core.GlobalData.getInstance().getAccountDetails().getChipsStack() == chips + result.quizResult.getEarnChips());
	}

	@Test(timeout = 120000)
	public void h_theSettingsAboutRowOpensTheAboutPopupWithTheAppsVersion() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		// the Android activity sets the version from its package
		app.core.GlobalData.getInstance().setAppVersion("1.0");
		click(lobby, "BTN_SETTINGS");
		GameHarness.tap((Actor) field(awaitShown(lobby, SettingsPopup.class), "aboutButton"));
		LobbyPopup about = awaitShown(lobby, LobbyPopup.class);
		assertEquals("v1.0", about.versionLabel.getText().toString());
	}

	@Test(timeout = 120000)
	public void i_theHowToPlayAndHowToEarnPagesAreFetchedAndShownAndClosingLeavesTheLobbyUsable() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		// the lobby's help buttons (the server's account turns "How to play" on); the pages the server listed at login,
		// fetched from its addresses
		GameHarness.closePopups();
		for (String button : new String[] { "BTN_HELP", "NEWHELP" }) {
			GameHarness.tap(lobby.getStage().getRoot(), button);
			HelpPopup help = awaitShown(lobby, HelpPopup.class);
			waitFor(() -> help.loaderHidden);
			onRender(() -> {
				help.close();
				return null;
			});
			waitFor(() -> !help.hasParent() || !help.isVisible());
			assertTrue(((Actor) field(lobby, "activePanel")).isTouchable());
		}
	}

	@Test(timeout = 120000)
	public void j_aCompletedChallengeSlidesInOverTheLobby() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		// the stand-in server's daily challenge is to collect the daily bonus: collected, the server says it is complete
		click(lobby, "BTN_BONUS");
		awaitShown(lobby, app.challenge.RewardPanel.class);
	}

	@Test(timeout = 120000)
	public void aa_theReturningBonusOfferedAtLoginShowsInTheLobbyAndPays() throws Exception {
		// the stand-in server started with returningbonus offers it at each login: a login again, after a dropped connection
		LobbyScreen lobby = loginAgain("returningbonus");
		long chips = app.core.GlobalData.getInstance().getAccountDetails().getChipsStack();
		GameHarness.tap(awaitShown(lobby, reward.ReturningBonusPopup.class), "btn_Collect");
		waitFor(() -> app.core.GlobalData.getInstance().getAccountDetails().getChipsStack() == chips + 10000);
		GameHarness.server.atLogin = null;
	}

	@Test(timeout = 120000)
	public void ad_aReturningBonusOfMoreThanAWeekShowsEachDay() throws Exception {
		// an offer of eight days, as the login brings it: the popup scrolls its cards, the eighth with the first day's chip
		LobbyScreen lobby = GameHarness.inLobby();
		java.util.List<Object> days = new java.util.ArrayList<Object>();
		for (int day = 1; day <= 8; day++)
			days.add(ObjectFactory.create(2097391, "{\"dayCounter\":" + day + ",\"bonusChips\":" + 10000 * day + "}"));
		onRender(() -> {
			app.core.GlobalData.getInstance().setReturningBonusState((app.message.ReturningBonusResponse) ObjectFactory.create(2097390,
					"{\"dayCounter\":1,\"returningBonusInfo\":" + new app.message2.MessageListCodec().encode(days) + "}"));
			lobby.showInfoPopup();
			return null;
		});
		reward.ReturningBonusPopup offer = awaitShown(lobby, reward.ReturningBonusPopup.class);
		assertNotNull(onRender(() -> offer.findActor("dayItem8")));
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void ab_theFailedTransactionDealBoughtUnpaidEndsInTheFailurePopup() throws Exception {
		// with faileddeal the login brings the deal, which the store shows; the desktop's purchase stays unpaid
		LobbyScreen lobby = loginAgain("faileddeal");
		click(lobby, "BTN_BUYCHIPS");
		store.TxnFailPopup deal = awaitShown(lobby, store.TxnFailPopup.class);
		GameHarness.tap(onRender(() -> GameHarness.shown(deal, LocalizedButton.class).get(0)));
		// past the refresh of the deals the login brought
		awaitShown(lobby, store.TransactionFailPopup.class);
		GameHarness.server.atLogin = null;
	}

	@Test(timeout = 120000)
	public void ac_aPlayerSignedInWithFacebookSignsOutInTheSettingsAndIsAGuestAgain() throws Exception {
		// a guest's Settings offer the sign-in, whose yes signs in with Facebook (on the desktop its one local user)
		LobbyScreen guest = loginAgain(null);
		signInOrOut(guest);
		waitFor(() -> app.core.GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen && app.core.GlobalData.getInstance().getCurrentScreen() != guest);
		// signed in, its Settings offer the sign-out, whose yes logs out to the login screen
		signInOrOut(await(LobbyScreen.class));
		await(LoginScreen.class);
		// as a guest again, the Settings offer the sign-in
		LobbyScreen lobby = GameHarness.inLobby();
		click(lobby, "BTN_SETTINGS");
		SettingsPopup settings = awaitShown(lobby, SettingsPopup.class);
		assertEquals("settingsfixsignin", onRender(() -> ((LocalizedButton) field(settings, "signInButton")).getText()));
	}

	@Test(timeout = 120000)
	public void ad_aLogoutAskedToKeepTheFacebookSignInLeavesItSignedIn() throws Exception {
		GameHarness.inLobby();
		int fbLogouts = GameHarness.eventValues("fbLogout").size(), cleared = GameHarness.eventValues("fbClearFriendsData").size();
		java.util.Map<String, Object> params = new java.util.HashMap<String, Object>();
		params.put("dontLogoutFromFB", true);
		TeenPattiGame.getInstance().showScreenWithData(app.controller.LogoutScreen.class, params);
		// the logout runs to its end (the friends data cleared) without the Facebook sign-out
		waitFor(() -> GameHarness.eventValues("fbClearFriendsData").size() > cleared);
		assertEquals(fbLogouts, GameHarness.eventValues("fbLogout").size());
	}

	static void signInOrOut(LobbyScreen lobby) throws Exception {
		click(lobby, "BTN_SETTINGS");
		GameHarness.tap(awaitShown(lobby, SettingsPopup.class), "fb_Btn_Settings");
		GameHarness.tap(awaitShown(lobby, FacebookPopup.class), "buttonYes");
	}

	@Test(timeout = 120000)
	public void k_thePrivateTableSliderShowsTheAnteOfTheTableChosen() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		// three tables, of antes 100, 200 and 300: plus twice, then minus once, chooses the second
		final java.util.List<app.message.TemplateDetailResponse> tables = new java.util.ArrayList<app.message.TemplateDetailResponse>();
		for (int i = 1; i <= 3; i++) {
			app.message.TemplateDetailResponse table = new app.message.TemplateDetailResponse();
			table.load(table.toJson().put("templateID", i).put("ante", 100 * i).toString());
			tables.add(table);
		}
		assertEquals("200", onRender(() -> {
			PrivateTablePopup popup = new PrivateTablePopup(LobbyScreen.uiSkin, tables);
			lobby.getStage().addActor(popup);
			Actor plus = GameHarness.drawn(popup.content, "private_table_plus"), minus = GameHarness.drawn(popup.content, "private_table_minus");
			click(plus);
			click(plus);
			click(minus);
			popup.remove();
			for (Actor a : popup.content.getChildren())
				if (a.getClass() == com.badlogic.gdx.scenes.scene2d.ui.Label.class)
					return String.valueOf(((com.badlogic.gdx.scenes.scene2d.ui.Label) a).getText());
			return null;
		}));
	}

	@Test(timeout = 120000)
	public void l_aPermissionAskedInWordsFetchesNoPictureAndOneAskedWithAPictureShowsIt() throws Exception {
		final LobbyScreen lobby = GameHarness.inLobby();
		// the same picture named to a popup that asks in words and to one that shows the picture
		final String picture = server.GameServer.pages() + "/help/permission";
		final PermissionPopup[] asked = new PermissionPopup[2];
		onRender(() -> {
			asked[0] = new PermissionPopup(LobbyScreen.uiSkin, false, "We need your device details", true, null, picture);
			asked[1] = new PermissionPopup(LobbyScreen.uiSkin, true, "", false, null, picture);
			for (PermissionPopup popup : asked) {
				popup.show(true, true);
				lobby.getStage().addActor(popup);
			}
			return null;
		});
		// the picture comes to the one that shows it; the one in words, with no place for it, stays up on a live screen
		waitFor(() -> !"whiteimg".equals(((com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable) asked[1].contentImage.getDrawable()).getName()));
		Thread.sleep(1000);
		assertTrue(onRender(() -> asked[0].hasParent()));
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void z_aPrivateTableIsMadeAndThePlayerSeatedAtIt() throws Exception {
		LobbyScreen lobby = GameHarness.inLobby();
		GameHarness.action("Button_Private_table", null);
		PrivateTablePopup popup = awaitShown(lobby, PrivateTablePopup.class);
		GameHarness.mark();
		onRender(() -> {
			click(popup.content.findActor("private_table_create"));
			return null;
		});
		// the template the popup offered, kept with the table the server made
		assertEquals(1, awaitSent(FindMePrivateTable.class).toJson().getInt("templateId"));
		assertEquals(1, TableSession.getInstance().getTemplateId());
		// the table the server seated the player at opens
		awaitSent(Setup.class);
		GamePlayScreen table = (GamePlayScreen) app.core.GlobalData.getInstance().getCurrentScreen();
		// once its table info is in, it shows its code to share
		waitFor(() -> table.tableInfo != null && TableSession.getInstance().getShortUrl().equals(String.valueOf(((com.badlogic.gdx.scenes.scene2d.ui.Label) field(field(table, "invitePanel"), "codeLabel")).getText())));
		// no popup of the lobby stays over it: the first menu tap opens the menu
		click(table, "menu_btn");
		assertNotNull(GameHarness.sent(app.message.SwitchBackMenuRequest.class));
		// a second player (another connection) who enters the code sits at this table
		try (java.net.Socket friend = new java.net.Socket("127.0.0.1", GameHarness.server.getPort())) {
			java.io.DataOutputStream out = new java.io.DataOutputStream(friend.getOutputStream());
			java.io.DataInputStream in = new java.io.DataInputStream(friend.getInputStream());
			JsonObject login = new GetUserIDRequest().toJson(), join = new FindMePrivateTable().toJson();
			login.put("name", "Asha");
			join.put("shortUrl", TableSession.getInstance().getShortUrl());
			send(out, login);
			long friendId = new JsonObject(PacketCodec.decode(PacketCodec.read(in).getData())).getLong("playerID");
			send(out, join);
			send(out, new Setup().toJson());
			waitFor(() -> ((app.ui.GameSeats) field(table, "seatManager")).getSeatByPlayerId(friendId) != null);
			// what that player says at the table shows at its seat in this player's window
			JsonObject chat = new app.message.Chat().toJson().put("chatText", "Hi").put("messageName", "hi");
			send(out, chat);
			waitFor(() -> TablePopupsTest.textsNow(((app.ui.GameSeats) field(table, "seatManager")).getSeatByPlayerId(friendId)).contains("Hi"));
		}
		// a challenge accepted at the table is played at the next one, under its id
		app.core.GlobalData.getInstance().setPurchaseState(7);
		GameHarness.action("Button_ChallengePlayInGame", null);
		assertEquals(7, awaitSent(SwitchTable.class).toJson().getInt("challengeId"));
	}

	@Test(timeout = 120000)
	public void y_aPrivateTablesSecondPlayerPlaysAtItsMakersTableAndGoesBackToTheLobbyWhenTheMakerLeaves() throws Exception {
		GameHarness.inLobby();
		long chips = app.core.GlobalData.getInstance().getAccountDetails().getChipsStack();
		// another connection makes a private table of the offered template and sits at it
		try (java.net.Socket maker = new java.net.Socket("127.0.0.1", GameHarness.server.getPort())) {
			java.io.DataOutputStream out = new java.io.DataOutputStream(maker.getOutputStream());
			java.io.DataInputStream in = new java.io.DataInputStream(maker.getInputStream());
			JsonObject login = new GetUserIDRequest().toJson(), create = new app.message.PrivateTableCreate(-1, 0, 1, 1).toJson(),
					join = new FindMePrivateTable().toJson();
			send(out, login);
			long makerId = new JsonObject(PacketCodec.decode(PacketCodec.read(in).getData())).getLong("playerID");
			send(out, create);
			Frame status;
			while ((status = PacketCodec.read(in)).getType() != 3145739) {
			}
			String code = new JsonObject(PacketCodec.decode(status.getData())).getString("shortUrl");
			join.put("shortUrl", code);
			join.put("templateId", 1);
			send(out, join);
			send(out, new Setup().toJson());
			while (PacketCodec.read(in).getType() != 4194317) { // the maker's table (TableInfo)
			}
			// the player enters its code and sits at the maker's table, with the table's extras (the streak button)
			GameHarness.action("private_table_enter", code);
			waitFor(() -> {
				GamePlayScreen table = app.core.GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen
						? (GamePlayScreen) app.core.GlobalData.getInstance().getCurrentScreen() : null;
				return table != null && table.seatManager.getSeatByPlayerId(makerId) != null
						&& GameHarness.drawn(table.getStage().getRoot(), "sdb_streakBtn") != null;
			});
			// the maker packs at each of its turns; the player changes two cards in a hand, and at the next hand is offered card change again
			Thread packs = new Thread(() -> {
				try {
					JsonObject pack = new app.message.GamePlayMessage(0, 0, 3, 0).toJson();
					while (true)
						if (PacketCodec.read(in).getType() == 4194305)
							send(out, pack);
				} catch (java.io.IOException closed) {
				}
			});
			packs.setDaemon(true);
			packs.start();
			GamePlayScreen table = (GamePlayScreen) app.core.GlobalData.getInstance().getCurrentScreen();
			for (int hand = 1; hand <= 2; hand++) {
				waitFor(() -> table.getCurrentTurn() != null && GameHarness.named(table.getStage(), "ccdChangeCardBtn") == null);
				GameHarness.action("seefromPlayerview", null);
				waitFor(() -> GameHarness.named(table.getStage(), "ccdChangeCardBtn") != null);
				for (String pick : hand == 1 ? new String[] { "1", "0" } : new String[0]) {
					// the window opens (the first time with its explanation, whose button starts the change); a card is picked
					if (GameHarness.named(table.getStage(), pick) == null)
						GameHarness.tap(GameHarness.named(table.getStage(), "ccdChangeCardBtn"));
					waitFor(() -> GameHarness.named(table.getStage(), "changecardbtn") != null || GameHarness.named(table.getStage(), pick) != null);
					if (GameHarness.named(table.getStage(), pick) == null)
						GameHarness.tap(GameHarness.named(table.getStage(), "changecardbtn"));
					waitFor(() -> GameHarness.named(table.getStage(), pick) != null && GameHarness.named(table.getStage(), pick).getParent().isTouchable());
					int left = onRender(() -> app.core.GlobalData.getInstance().getCcdAttemptsLeft());
					GameHarness.tap(GameHarness.named(table.getStage(), pick));
					waitFor(() -> app.core.GlobalData.getInstance().getCcdAttemptsLeft() == left - 1);
				}
				GameHarness.action("pack", null);
			}
			// its maker leaves: the player is back in the lobby, with the chips its seat was left with (the boots it paid)
			send(out, new app.message.LeaveTable().toJson());
			await(LobbyScreen.class);
			waitFor(() -> app.core.GlobalData.getInstance().getAccountDetails().getChipsStack() < chips);
		}
	}

	/** Writes a message on another player's connection to the server, as the game's socket frames it. */
	static void send(java.io.DataOutputStream out, JsonObject message) throws java.io.IOException {
		synchronized (out) {
			PacketCodec.write(out, new Frame(message.getInt("classID"), -1, PacketCodec.encode(message.toString())));
		}
	}

	static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				assertNotNull(name, f.get(owner));
				return f.get(owner);
			} catch (NoSuchFieldException e) {
			}
		throw new AssertionError("no field " + name);
	}
}
