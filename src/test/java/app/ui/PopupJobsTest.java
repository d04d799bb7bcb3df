package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.controller.BaseController;
import app.core.GlobalData;
import app.json.JsonObject;
import app.lobby.ChipStore;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.ABFeatures;
import app.message.BattleWinner;
import app.messaging2.ActorAccessor;
import app.ui.nlbattle.BattleOverlay;
import app.ui.nlbattle.ResultPopup;
import app.message.AccountDetailResponse;
import app.message.SwitchBackMenuOption;
import app.message.SwitchBackMenuResponse;
import app.message.TableInfo;
import app.message2.MessageListCodec;

/**
 * Popup jobs, headless: each popup is built the way its opener builds it, and its buttons are
 * checked for the action key, socket message or platform event they send.
 */
public class PopupJobsTest {
	static final List<String> events = new ArrayList<String>();
	static final List<Object> payloads = new ArrayList<Object>();
	static final List<String> actions = new ArrayList<String>();
	static Skin skin;

	@BeforeClass
	public static void startHeadless() throws Exception {
		new HeadlessApplication(new ApplicationAdapter() {
		});
		// The headless backend has no GL; a do-nothing GL lets textures and fonts be created.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
						: method.getReturnType() == int.class ? Integer.valueOf(0) : null);
		final Texture texture = new Texture(new Pixmap(2, 2, Pixmap.Format.RGBA8888));
		skin = new Skin() {
			public Drawable getDrawable(String name) {
				BaseDrawable d = new BaseDrawable();
				d.setMinWidth(10);
				d.setMinHeight(10);
				return d;
			}
		};
		GameHelper.mainAtlas = new TextureAtlas() {
			public AtlasRegion findRegion(String name) {
				return new AtlasRegion(texture, 0, 0, 2, 2);
			}
		};
		FontWithSize font = new FontWithSize(new BitmapFont(), 20);
		for (Field f : ChipStore.class.getFields())
			if (f.getType() == FontWithSize.class && Modifier.isStatic(f.getModifiers()))
				f.set(null, font);
		GamePlayScreen.mapFonts();
		GamePlayScreen.skin3 = skin;
		TrackingUtility.setBaseUrl("http://127.0.0.1:9");
		TeenPattiGame.messageHandler = (tag, payload) -> {
			events.add(tag);
			payloads.add(payload);
		};
	}

	@AfterClass
	public static void stopHeadless() {
		Gdx.app.exit();
	}

	@Before
	public void reset() {
		events.clear();
		payloads.clear();
		actions.clear();
		while (GameState.popScreen())
			;
		GlobalData.getInstance().setAdManager(new BaseController(null, null) {
			public void dispatchAction(String actionKey, Object actionParams) {
				actions.add(actionKey);
			}
		});
	}

	/** Taps an actor: its click listeners run (a Button's own one fires its change event). */
	static void tap(Actor actor) {
		InputEvent event = new InputEvent();
		event.setTarget(actor);
		event.setListenerActor(actor);
		for (EventListener l : actor.getListeners().toArray(EventListener.class))
			if (l instanceof ClickListener)
				((ClickListener) l).clicked(event, 0, 0);
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static Actor find(Group group, String name) {
		Actor found = group.findActor(name);
		assertNotNull(name, found);
		return found;
	}

	@Test
	public void thanksPopupClosesOffTheStackAndHidesTheKeyboardKey() {
		RewardsPopup popup = new RewardsPopup(skin);
		popup.show2(true, false);
		assertTrue(popup.isVisible());

		Actor close = null;
		for (Actor a : popup.content.getChildren())
			if (a.getListeners().size > 0 && close == null)
				close = a;
		tap(close);

		assertTrue(events.contains("hide_key"));
		assertTrue(actions.contains("closingPopup"));
		assertFalse(popup.isVisible());
		// close took the popup off the popup stack, so nothing is left to pop.
		assertFalse(GameState.popScreen());
	}

	@Test
	public void ageGateContinueSendsTheBirthDateTheDevicePicked() throws Exception {
		AgeGatePopup popup = new AgeGatePopup(skin);
		tap((Actor) field(popup, "monthImage"));
		assertTrue(events.contains("agepermission"));
		// The platform's date picker answers "agepermissionvalue"; LaunchScreen hands it in here.
		popup.setBirthDate("0", "1990");
		Button next = (Button) field(popup, "continueButton");
		assertFalse(next.isDisabled());
		tap(next);

		int sent = events.indexOf("SENDSOCKETMESSAGE");
		assertTrue(sent >= 0);
		JsonObject request = ((app.message2.BaseMessage) payloads.get(sent)).toJson();
		assertEquals(1, request.getInt("month"));
		assertEquals(1990, request.getInt("year"));
	}

	@Test
	public void backMenuSwitchOptionAsksTheServerForThatGame() throws Exception {
		GlobalData.getInstance().setSessionData(new ABFeatures());
		GlobalData.getInstance().setStoreClient(new AccountDetailResponse());
		TableInfo table = new TableInfo();
		table.load("{\"tableId\":77}");
		GlobalData.getInstance().setTableInfo(table);

		List<SwitchBackMenuOption> options = new ArrayList<SwitchBackMenuOption>();
		String[] names = { "No Limit", "Variation" };
		for (int i = 0; i < names.length; i++) {
			SwitchBackMenuOption option = new SwitchBackMenuOption();
			option.load("{\"tempId\":" + (40 + i) + ",\"text\":\"" + names[i] + "\",\"played\":false}");
			options.add(option);
		}
		JsonObject json = new JsonObject();
		json.put("options", new MessageListCodec().encode(options));
		SwitchBackMenuResponse response = new SwitchBackMenuResponse();
		response.load(json.toString());

		BackToLobbyMenu menu = new BackToLobbyMenu(skin);
		menu.show(response);
		tap(find(menu.content, "1"));

		int sent = events.indexOf("SENDSOCKETMESSAGE");
		assertTrue(sent >= 0);
		JsonObject request = ((app.message2.BaseMessage) payloads.get(sent)).toJson();
		assertEquals(41, request.getInt("newTemplateId"));
	}
	@Test
	public void battleResultShowsTheHammersAndChipsThePrizeCarries() {
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		JsonObject prize = new JsonObject();
		prize.put("classID", 12582918);
		prize.put("rank", "1-10");
		prize.put("chipTypes", new MessageListCodec().encode(new ArrayList<Object>(Arrays.asList(5, 1))));
		prize.put("chipValues", new MessageListCodec().encode(new ArrayList<Object>(Arrays.asList(2L, 5000L))));
		JsonObject json = new JsonObject();
		json.put("rank", 3);
		json.put("noOfPlayers", 40);
		json.put("prizeDetails", prize);
		BattleWinner winner = new BattleWinner();
		winner.load(json.toString());

		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		Stage stage = new Stage(new ScreenViewport(), batch);
		BattleOverlay.getInstance().attachTo(new TweenManager(), skin, new Group(), stage);
		BattleOverlay.getInstance().showResultOverlay(winner);

		ResultPopup popup = null;
		for (Actor a : stage.getActors())
			if (a instanceof ResultPopup)
				popup = (ResultPopup) a;
		assertNotNull(popup);
		List<String> texts = new ArrayList<String>();
		collectTexts(popup, texts);
		assertTrue(texts.toString(), texts.contains("3") && texts.contains("40"));
		assertTrue(texts.toString(), texts.contains("2") && texts.contains("5,000"));
	}

	static void collectTexts(Group group, List<String> texts) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label)
				texts.add(((Label) a).getText().toString());
			if (a instanceof Group)
				collectTexts((Group) a, texts);
		}
	}
}
