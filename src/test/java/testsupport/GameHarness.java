package testsupport;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.core.GlobalData;
import app.message.ObjectFactory;
import app.message2.BaseMessage;
import app.lobby.BaseScreen2;
import app.lobby.DesktopLauncherAccess;
import app.lobby.GameHelper;
import app.lobby.LobbyScreen;
import app.lobby.LoginScreen;
import app.lobby.TeenPattiGame;
import app.messaging2.EventListener;
import server.GameServer;

/**
 * The game as the desktop start runs it, under the headless backend (a GL that draws nothing) with
 * the assets of assets/, against the stand-in server on this machine. Every platform event the game
 * posts is recorded in {@link #events} before the desktop handler serves it. Surefire runs each test
 * class in a JVM of its own, so one game per class.
 */
public final class GameHarness {
	/** key and value of each platform event, in order */
	public static final List<Object[]> events = new CopyOnWriteArrayList<Object[]>();
	public static GameServer server;
	public static TeenPattiGame game;

	private GameHarness() {
	}

	/** Starts the server and the game, and logs in as a guest: returns the lobby. */
	public static LobbyScreen startInLobby() throws Exception {
		start();
		click(await(LoginScreen.class), "btn_guest");
		return await(LobbyScreen.class);
	}

	/** Starts the server and the game; the game goes on to its login screen. */
	public static void start() throws Exception {
		// as in a run (no -ea): the tween engine's internal asserts on its step times would stop the render thread
		GameHarness.class.getClassLoader().setPackageAssertionStatus("aurelienribon.tweenengine", false);
		// the game reads the port as a short
		for (int port = 20000 + (int) (ProcessHandle.current().pid() % 10000); server == null; port++) {
			try {
				server = new GameServer(port, Long.getLong("server.seed", 3), 0, 60);
			} catch (java.io.IOException inUse) {
			}
		}
		new Thread(server::serve).start();
		game = DesktopLauncherAccess.prepare("127.0.0.1", "" + server.getPort());
		final EventListener desktop = TeenPattiGame.messageHandler;
		game.setMessageHandler(new EventListener() {
			public void onEvent(String key, Object value) {
				events.add(new Object[] { key, value });
				desktop.onEvent(key, value);
			}
		});
		new HeadlessApplication(game, new HeadlessApplicationConfiguration()) {
			@Override
			protected void mainLoop() {
				Gdx.files = assetFiles(files);
				Gdx.gl = Gdx.gl20 = noGL();
				Gdx.graphics = designSized(graphics);
				super.mainLoop();
			}
		};
	}

	/** Waits until the current screen is of the type, and returns it. */
	public static <T> T await(Class<T> type) throws Exception {
		waitFor(() -> type.isInstance(GlobalData.getInstance().getSoundPlayer()));
		return type.cast(GlobalData.getInstance().getSoundPlayer());
	}

	/** Waits, up to 30 s, until the condition, asked on the render thread, holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!onRender(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Runs the task on the render thread and returns its result. */
	@SuppressWarnings("unchecked")
	public static <T> T onRender(final Callable<T> task) throws Exception {
		final LinkedBlockingQueue<Object[]> result = new LinkedBlockingQueue<Object[]>();
		Gdx.app.postRunnable(() -> {
			try {
				result.add(new Object[] { task.call() });
			} catch (Throwable e) {
				result.add(new Object[] { null, e });
			}
		});
		Object[] r = result.poll(30, java.util.concurrent.TimeUnit.SECONDS);
		if (r == null)
			throw new AssertionError("the render thread did not answer (did it die? see the log)");
		if (r.length > 1)
			throw new AssertionError((Throwable) r[1]);
		return (T) r[0];
	}

	/** Touches the named actor of the screen's stage at its middle, on the render thread. */
	public static void click(final BaseScreen2 screen, final String name) throws Exception {
		waitFor(() -> screen.getStage().getRoot().findActor(name) != null);
		onRender(() -> {
			click(screen.getStage().getRoot().findActor(name));
			return null;
		});
	}

	/** Fires a touch down and up at the actor's middle; call it on the render thread. */
	public static void click(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(at.x);
			event.setStageY(at.y);
			actor.fire(event);
		}
	}

	/** A message arrives as the connection hands it to the game, on the render thread. */
	public static void fromServer(final BaseMessage message) throws Exception {
		onRender(() -> {
			TeenPattiGame.getInstance().onEvent("socketMessage", message);
			return null;
		});
	}

	/** A message as the connection hands it to the game: decoded from the server's JSON. */
	public static void fromServer(int classId, String json) throws Exception {
		fromServer(ObjectFactory.create(classId, json));
	}

	/** The values of the recorded events with this key, oldest first. */
	public static List<Object> eventValues(String key) {
		List<Object> values = new CopyOnWriteArrayList<Object>();
		for (Object[] e : events)
			if (e[0].equals(key))
				values.add(e[1]);
		return values;
	}

	/** Internal files are read from assets/, the folder the game runs in. */
	public static Files assetFiles(final Files files) {
		return (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[] { Files.class }, (proxy, m, args) -> {
			boolean internal = m.getName().equals("internal")
					|| m.getName().equals("getFileHandle") && args[1] == Files.FileType.Internal;
			if (internal && !new File((String) args[0]).isAbsolute())
				return files.absolute(new File("assets", (String) args[0]).getAbsolutePath());
			return m.invoke(files, args);
		});
	}

	/** The graphics of a window of the design size, as the desktop start opens (headless has 0 x 0). */
	public static Graphics designSized(final Graphics graphics) {
		return (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class[] { Graphics.class }, (proxy, m, args) -> {
			String n = m.getName();
			if (n.endsWith("Width") && m.getParameterCount() == 0 && m.getReturnType() == int.class)
				return GameHelper.designWidth;
			if (n.endsWith("Height") && m.getParameterCount() == 0 && m.getReturnType() == int.class)
				return GameHelper.designHeight;
			return m.invoke(graphics, args);
		});
	}

	/** A GL that draws nothing: shaders compile, names are handed out, queries answer 0. */
	public static GL20 noGL() {
		final int[] next = { 1 };
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (proxy, m, a) -> {
			String n = m.getName();
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && a[2] instanceof IntBuffer)
				((IntBuffer) a[2]).put(((IntBuffer) a[2]).position(), 1);
			else if (n.equals("glGetIntegerv") && a[1] instanceof IntBuffer)
				((IntBuffer) a[1]).put(((IntBuffer) a[1]).position(), 4096);
			Class<?> r = m.getReturnType();
			if (r == int.class)
				return n.startsWith("glGen") || n.startsWith("glCreate") ? next[0]++ : 0;
			return r == boolean.class ? Boolean.FALSE : r == float.class ? (Object) 0f : r == String.class ? "" : null;
		});
	}
}
