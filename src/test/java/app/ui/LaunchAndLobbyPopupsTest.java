package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.GameHarness.await;
import static testsupport.GameHarness.click;
import static testsupport.GameHarness.fromServer;
import static testsupport.GameHarness.onRender;
import static testsupport.GameHarness.waitFor;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import analytics2.PreferenceStore;
import app.json.JsonObject;
import app.lobby.BaseScreen2;
import app.lobby.LobbyScreen;
import app.lobby.LoginScreen;
import app.message.AgeGateRequest;
import app.message.ObjectFactory;
import app.message.PreferredLanguage;
import app.message2.BaseMessage;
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
		final AgeGatePopup gate = shown(login, AgeGatePopup.class);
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
		JsonObject request = sent(AgeGateRequest.class).toJson();
		assertEquals(1, request.getInt("month"));
		assertEquals(1990, request.getInt("year"));
		// the server finds the player of age: the login goes on to the lobby
		await(LobbyScreen.class);
	}

	@Test(timeout = 120000)
	public void b_theSettingsSupportButtonAsksThePlatformForSupport() throws Exception {
		LobbyScreen lobby = lobby();
		click(lobby, "BTN_SETTINGS");
		final SettingsPopup settings = shown(lobby, SettingsPopup.class);
		onRender(() -> {
			click((Actor) field(settings, "supportButton"));
			return null;
		});
		waitFor(() -> GameHarness.eventValues("SUPPORTEVENT").size() > 0);
	}

	@Test(timeout = 120000)
	public void c_aLanguageChosenInTheSettingsIsSentAsThePreferredLanguage() throws Exception {
		LobbyScreen lobby = lobby();
		click(lobby, "BTN_SETTINGS");
		final SettingsPopup settings = shown(lobby, SettingsPopup.class);
		onRender(() -> {
			click((Actor) field(settings, "languageButton"));
			click(((Group) field(settings, "languageMenu")).findActor("1"));
			return null;
		});
		// (the login sent the language the player had)
		waitFor(() -> lastSent(PreferredLanguage.class) != null && lastSent(PreferredLanguage.class).toJson().getInt("id") == 1);
		assertEquals("Hindi", lastSent(PreferredLanguage.class).toJson().getString("name"));
	}

	@Test(timeout = 120000)
	public void d_theThanksForSentDetailsClosesOffThePopupStack() throws Exception {
		LobbyScreen lobby = lobby();
		// the reward details dialog sends this once the player's details are sent
		onRender(() -> {
			app.core.GlobalData.getInstance().getAdManager().dispatchAction("sendAdhocPlayerDetails", null);
			return null;
		});
		final RewardsPopup thanks = shown(lobby, RewardsPopup.class);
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

	static LobbyScreen lobby() throws Exception {
		if (GameHarness.game == null)
			return GameHarness.startInLobby();
		if (!(app.core.GlobalData.getInstance().getSoundPlayer() instanceof LobbyScreen))
			click(await(LoginScreen.class), "btn_guest");
		return await(LobbyScreen.class);
	}

	/** Waits for the last socket message of the type the game sent, and returns it. */
	static <T extends BaseMessage> T sent(final Class<T> type) throws Exception {
		waitFor(() -> lastSent(type) != null);
		return lastSent(type);
	}

	static <T extends BaseMessage> T lastSent(Class<T> type) {
		T found = null;
		for (Object m : GameHarness.eventValues("SENDSOCKETMESSAGE"))
			if (type.isInstance(m))
				found = type.cast(m);
		return found;
	}

	/** Waits until an actor of the type is shown (with its parents) on the screen's stage, and returns it. */
	static <T extends Actor> T shown(final BaseScreen2 screen, final Class<T> type) throws Exception {
		final Object[] found = new Object[1];
		waitFor(() -> (found[0] = find(screen.getStage().getRoot(), type)) != null);
		return type.cast(found[0]);
	}

	static <T extends Actor> T find(Actor actor, Class<T> type) {
		if (actor == null || !actor.isVisible())
			return null;
		if (type.isInstance(actor))
			return type.cast(actor);
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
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
