package app.scratchcard;

import static testsupport.GameHarness.onRender;
import static testsupport.GameHarness.waitFor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

import app.core.GlobalData;
import app.json.JsonObject;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import testsupport.GameHarness;

/**
 * For the feature jobs run on the harness: server replies as they arrive, the socket messages the
 * game sends (as its MessageHandler logs each one), and the actors to tap.
 */
public final class Replies {
	private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

	private Replies() {
	}

	/** Logs in: the stand-in server's login turns on the lobby's and the table's features (force tokens, mini game) and sends the force token limits. */
	public static LobbyScreen startWithFeatures() throws Exception {
		recordLog();
		return GameHarness.startInLobby();
	}

	/** Keeps a copy of what the game prints, where MessageHandler logs each socket message it sends. */
	public static void recordLog() {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				synchronized (log) {
					log.write(b);
				}
				out.write(b);
			}
		}, true));
	}

	/** Where the log ends now: later sends are looked for after this mark. */
	public static int mark() {
		synchronized (log) {
			return log.size();
		}
	}

	/** Waits until a socket message of this class (logged as "Class{...") is sent after the mark; returns its text. */
	public static String sent(int mark, String messageClass) throws Exception {
		final String key = "sendingSocketMessage = " + messageClass + "{";
		waitFor(() -> since(mark).contains(key));
		String text = since(mark);
		text = text.substring(text.indexOf(key));
		return text.substring(0, text.indexOf('\n') < 0 ? text.length() : text.indexOf('\n'));
	}

	/** What the game printed after the mark. */
	public static String since(int mark) {
		synchronized (log) {
			return log.toString().substring(mark);
		}
	}

	/** A server message: the keys given over the message's defaults, addressed to this player. */
	public static <T extends BaseMessage> T msg(T blank, Object... keyValues) {
		JsonObject json = new JsonObject();
		json.putLong("playerID", GlobalData.getInstance().getStatsCount());
		for (int i = 0; i < keyValues.length; i += 2) {
			Object v = keyValues[i + 1];
			json.put((String) keyValues[i], v instanceof List ? new MessageListCodec().encode((List) v)
					: v instanceof BaseMessage ? ((BaseMessage) v).toJson() : v);
		}
		blank.load(json.toString());
		return blank;
	}

	/** The message arrives as the socket hands it on: to the current controller, on the render thread. */
	public static void arrive(final BaseMessage message) throws Exception {
		onRender(() -> {
			TeenPattiGame.getInstance().onEvent("socketMessage", message);
			return null;
		});
	}

	/** The newest recorded platform event with this key after index from, or null. */
	public static Object event(int from, String key) {
		Object found = null;
		for (int i = from; i < GameHarness.events.size(); i++)
			if (GameHarness.events.get(i)[0].equals(key))
				found = GameHarness.events.get(i)[1];
		return found;
	}

	/** The first socket message of this class the game sent (as a platform event) after index from, or null. */
	public static <T> T sentEvent(int from, Class<T> type) {
		for (int i = from; i < GameHarness.events.size(); i++)
			if (GameHarness.events.get(i)[0].equals("SENDSOCKETMESSAGE") && type.isInstance(GameHarness.events.get(i)[1]))
				return type.cast(GameHarness.events.get(i)[1]);
		return null;
	}

	/** The first actor under the root named so, or null. */
	public static Actor named(Stage stage, String name) {
		return stage.getRoot().findActor(name);
	}

	/** The first visible button (by its up image) or image under the group showing the skin's drawable of this name. */
	public static Actor drawn(Group group, String drawable) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible())
				continue;
			Object d = a instanceof Button ? ((Button) a).getStyle().up : a instanceof Image ? ((Image) a).getDrawable() : null;
			if (d instanceof BaseDrawable && drawable.equals(((BaseDrawable) d).getName()))
				return a;
			if (a instanceof Group && drawn((Group) a, drawable) != null)
				return drawn((Group) a, drawable);
		}
		return null;
	}

	/** Touches the actor at its middle, on the render thread. */
	public static void tap(final Actor actor) throws Exception {
		onRender(() -> {
			GameHarness.click(actor);
			return null;
		});
	}
}
