package store;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.core.GlobalData;
import app.json.JsonObject;
import app.lobby.BaseScreen2;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.ui.BasePopup;
import testsupport.GameHarness;

/** What the feature tests share: server replies as they arrive, the messages sent, the actors shown. */
public final class LobbyJobs {
	private LobbyJobs() {
	}

	/** A message as the server writes it: the keys given over the blank message's own defaults. */
	public static <T extends BaseMessage> T msg(T blank, Object... keyValues) {
		JsonObject json;
		try {
			json = blank.toJson();
		} catch (NullPointerException noDefault) { // a nested message it can't write blank: the keys give it
			json = new JsonObject();
		}
		for (int i = 0; i < keyValues.length; i += 2) {
			Object v = keyValues[i + 1];
			json.put((String) keyValues[i], v instanceof List ? new MessageListCodec().encode((List) v)
					: v instanceof BaseMessage ? ((BaseMessage) v).toJson() : v);
		}
		blank.load(json.toString());
		return blank;
	}

	/** Waits for the message of this type that the game sends to the server, and returns the last one. */
	public static <T> T awaitSent(final Class<T> type) throws Exception {
		GameHarness.waitFor(() -> sent(type) != null);
		return sent(type);
	}

	/** The last message of the type sent since {@link #mark()}, or null. */
	public static <T> T sent(Class<T> type) {
		T last = null;
		List<Object> values = GameHarness.eventValues("SENDSOCKETMESSAGE");
		for (Object m : values.subList(Math.min(mark, values.size()), values.size()))
			if (type.isInstance(m))
				last = type.cast(m);
		return last;
	}

	private static int mark;

	/** From now on only the messages sent after this count (a test calls it first). */
	public static void mark() {
		mark = GameHarness.eventValues("SENDSOCKETMESSAGE").size();
	}

	/** Waits until an actor of the type is on the current screen's stage, and returns it. */
	public static <T extends Actor> T awaitShown(final Class<T> type) throws Exception {
		GameHarness.waitFor(() -> !shown(type).isEmpty());
		return GameHarness.onRender(() -> shown(type).get(0));
	}

	/** The visible actors of the type on the current stage; call it on the render thread. */
	public static <T extends Actor> List<T> shown(Class<T> type) {
		return shown(GlobalData.getInstance().getSoundPlayer().getStage().getRoot(), type);
	}

	/** The visible actors of the type in the group; call it on the render thread. */
	public static <T extends Actor> List<T> shown(Actor in, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(in, type, found);
		return found;
	}

	private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
		if (!actor.isVisible())
			return;
		if (type.isInstance(actor))
			found.add(type.cast(actor));
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				collect(child, type, found);
	}

	/** Touches the first visible actor of the type (see {@link #tap(Actor)}). */
	public static void tap(Class<? extends Actor> type) throws Exception {
		tap(awaitShown(type));
	}

	/** Touches the named actor inside the group (see {@link #tap(Actor)}). */
	public static void tap(final Group in, final String name) throws Exception {
		GameHarness.waitFor(() -> in.findActor(name) != null);
		tap(GameHarness.onRender(() -> (Actor) in.findActor(name)));
	}

	/**
	 * Touches the actor, once it has come in (opening animations end), where a touch reaches it:
	 * the touch goes to the actor the stage finds there, and bubbles up through the actor.
	 */
	public static void tap(final Actor actor) throws Exception {
		final Actor[] hit = new Actor[1];
		final Vector2 at = new Vector2();
		try {
			GameHarness.waitFor(() -> {
				for (float[] f : new float[][] { { .5f, .5f }, { .3f, .3f }, { .7f, .3f }, { .3f, .7f }, { .7f, .7f }, { .5f, .15f } }) {
					at.set(actor.localToStageCoordinates(new Vector2(actor.getWidth() * f[0], actor.getHeight() * f[1])));
					hit[0] = actor.getStage() == null ? null : actor.getStage().hit(at.x, at.y, true);
					if (hit[0] != null && hit[0].isDescendantOf(actor))
						return true;
				}
				return false;
			});
		} catch (AssertionError e) {
			String path = "";
			for (Actor a = hit[0]; a != null; a = a.getParent())
				path += " < " + a.getClass().getSimpleName() + (a.getName() != null ? " " + a.getName() : "");
			throw new AssertionError("a touch on " + actor.getClass().getSimpleName() + " reaches" + path);
		}
		GameHarness.onRender(() -> {
			for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
				InputEvent event = new InputEvent();
				event.setType(type);
				event.setStage(actor.getStage());
				event.setStageX(at.x);
				event.setStageY(at.y);
				hit[0].fire(event);
			}
			return null;
		});
	}

	/**
	 * Opens a feature from the lobby: its button when the lobby shows one (the server's layout
	 * decides), else the action that button sends.
	 */
	public static void open(BaseScreen2 lobby, String button) throws Exception {
		Actor shown = GameHarness.onRender(() -> lobby.getStage().getRoot().findActor(button));
		if (shown != null)
			tap(shown);
		else
			action(button, null);
	}

	/** Closes the popups left open. */
	public static void closePopups() throws Exception {
		GameHarness.onRender(() -> {
			for (BasePopup popup : shown(BasePopup.class))
				popup.close();
			return null;
		});
	}

	/** A widget the popup keeps in a field of its own (buttons that have no name to find them by). */
	public static Actor widget(Object popup, String field) throws Exception {
		java.lang.reflect.Field f = popup.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return (Actor) f.get(popup);
	}

	/** Runs the current controller's action as the widget sends it. */
	public static void action(final String key, final Object value) throws Exception {
		GameHarness.onRender(() -> {
			GlobalData.getInstance().getAdManager().dispatchAction(key, value);
			return null;
		});
	}
}
