package testsupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

import app.core.GlobalData;
import app.message.GamePlayTurn;
import app.message.ObjectFactory;
import app.message2.BaseMessage;
import app.lobby.MessageQueueScreen;
import app.lobby.DesktopLauncherAccess;
import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;
import app.lobby.LobbyScreen;
import app.lobby.LoginScreen;
import app.lobby.TeenPattiGame;
import app.lucky7.ui.Lucky7IntroPopup;
import app.messaging.MessageHandler;
import app.messaging2.EventListener;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.SideshowPopup;
import server.GameServer;
import ui.bankroll.BankRollPopup;
import ui.bankroll.ChipsBankPopup;
import ui.bankroll.ChipsConfirmPopup;
import ui.bankroll.CouponSharePopup;
import ui.bankroll.GiftChipsWidget;

/**
 * The game as the desktop start runs it, under the headless backend (a GL that draws nothing) with
 * the assets of assets/, against the stand-in server on this machine. Every platform event the game
 * posts is recorded in {@link #events} before the desktop handler serves it, and what it prints (where
 * MessageHandler logs each socket message) is kept. Surefire runs each test class in a JVM of its own, so one
 * game per class. Below: server replies as they arrive, the messages sent, the actors shown and tapped.
 */
public final class GameHarness {
	/** key and value of each platform event, in order */
	public static final List<Object[]> events = new CopyOnWriteArrayList<Object[]>();
	public static GameServer server;
	public static TeenPattiGame game;
	/** This run's own home (one game, one device): the game keeps its preferences (.prefs) and its downloads there. */
	public static final File home = new File("target/home-" + ProcessHandle.current().pid() + "-" + System.currentTimeMillis()).getAbsoluteFile();
	private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
	/** the count of socket messages sent before {@link #mark()} */
	private static int sentMark;
	/** whether the Lucky 7 intro of the game's first lobby was closed ({@link #awaitLobby()}) */
	private static boolean introClosed;

	private GameHarness() {
	}

	/** Starts the server and the game, and logs in as a guest: returns the lobby. */
	public static LobbyScreen startInLobby() throws Exception {
		start();
		click(await(LoginScreen.class), "btn_guest");
		return awaitLobby();
	}

	/**
	 * Waits for the lobby. The game's first lobby asks the server for the Lucky 7 intro, which a new player is shown
	 * over the lobby a moment later: then, once, its close button (added once its image has come) closes it.
	 */
	public static LobbyScreen awaitLobby() throws Exception {
		LobbyScreen lobby = await(LobbyScreen.class);
		if (!introClosed && since(0).contains("sendingSocketMessage = MiniGameGenericReq{")) {
			introClosed = true;
			waitFor(() -> since(0).contains("onSocket = MiniGameGenericRes{"));
			if (!since(0).contains("onSocket = MiniGameGenericRes{image=na,")) {
				Lucky7IntroPopup intro = awaitShown(Lucky7IntroPopup.class);
				waitFor(() -> widget(intro, "closeButton") != null);
				tap(widget(intro, "closeButton"));
				waitFor(() -> shown(Lucky7IntroPopup.class).isEmpty());
			}
		}
		return lobby;
	}

	/**
	 * Back in the lobby: the game started and logged in as a guest if it isn't yet, a guest again from the login
	 * screen, out of a table as its exit does.
	 */
	public static LobbyScreen inLobby() throws Exception {
		if (game == null)
			return startInLobby();
		if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen)
			click(await(LoginScreen.class), "btn_guest");
		else if (!(GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen))
			action("exit_to_lobby", null);
		return awaitLobby();
	}

	/** The connection drops and the game logs in again, the stand-in server sending the atLogin message given: returns the new lobby. */
	public static LobbyScreen loginAgain(String atLogin) throws Exception {
		LobbyScreen before = inLobby();
		server.atLogin = atLogin;
		MessageHandler.peekInstance().onClosed();
		waitFor(() -> GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen && GlobalData.getInstance().getCurrentScreen() != before);
		return await(LobbyScreen.class);
	}

	/** Starts the server and the game; the game goes on to its login screen. */
	public static void start() throws Exception {
		// the emoticon set, downloaded content that the build placed in the machine's cache, comes to the run's home
		new FileHandle(new File(System.getProperty("user.home"), "com.example.cardgame.playstore/smileys")).copyTo(new FileHandle(new File(home, "com.example.cardgame.playstore")));
		System.setProperty("user.home", home.getPath());
		// a device past its first start's language popup (the tests of that screen open it themselves)
		Preferences saved = new HeadlessPreferences(new FileHandle(new File(home, ".prefs/" + GameHelper.gameName)));
		saved.putBoolean("LanguageSelectionPopup", true);
		saved.flush();
		recordLog();
		// as in a run (no -ea): the tween engine's internal asserts on its step times would stop the render thread
		GameHarness.class.getClassLoader().setPackageAssertionStatus("aurelienribon.tweenengine", false);
		for (int port = 20000 + (int) (ProcessHandle.current().pid() % 10000); server == null; port++) {
			try {
				server = new GameServer(port, Long.getLong("server.seed", 3), 0, 60);
			} catch (java.io.IOException inUse) {
			}
		}
		new Thread(server::serve).start();
		// launched as the README's desktop start, with the quiz's, loyalty's, Lucky 7's and the info popups' images at the server's address
		game = DesktopLauncherAccess.prepare("127.0.0.1", "" + server.getPort(), "quizImagesURL=" + GameServer.pages() + "/quiz/",
				"loyaltyImagesURL=" + GameServer.pages() + "/loyalty/", "lucky7ImagesURL=" + GameServer.pages() + "/lucky7/",
				"helpinfoImagesURL=" + GameServer.pages() + "/helpinfo/", "bankrollImagesURL=" + GameServer.pages() + "/bankroll/",
				"nlbattleImagesURL=" + GameServer.pages() + "/nlbattle/", "showdownImagesURL=" + GameServer.pages() + "/showdown/");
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

	/**
	 * Plays the player's turns at the table (sees, then chaal; the show when it is offered; a computer player's side
	 * show declined) until done, hand after hand.
	 */
	public static void play(GamePlayScreen table, Callable<Boolean> done) throws Exception {
		final GamePlayTurn[] acted = new GamePlayTurn[1];
		long end = System.currentTimeMillis() + 200000;
		while (!onRender(() -> {
			if (done.call())
				return true;
			for (SideshowPopup asked : shown(table.getStage().getRoot(), SideshowPopup.class))
				click(asked.findActor("popup_no"));
			GamePlayTurn turn = table.getCurrentTurn();
			if (turn != null && turn != acted[0])
				GlobalData.getInstance().getCurrentController().dispatchAction(turn.isBlind() ? "seefromPlayerview" : turn.isShow() ? "show" : "chal", null);
			acted[0] = turn;
			return false;
		})) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the hand did not come there");
			Thread.sleep(300);
		}
	}

	/** Waits until the current screen is of the type, and returns it. */
	public static <T> T await(Class<T> type) throws Exception {
		waitFor(() -> type.isInstance(GlobalData.getInstance().getCurrentScreen()));
		return type.cast(GlobalData.getInstance().getCurrentScreen());
	}

	/** The stand-in's computer players wait this long before each play from their next turn on (the start gave none). */
	public static void botsWait(long ms) throws Exception {
		java.lang.reflect.Field delay = GameServer.class.getDeclaredField("botDelayMs");
		delay.setAccessible(true);
		delay.setLong(server, ms);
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
	public static void click(final MessageQueueScreen screen, final String name) throws Exception {
		waitFor(() -> screen.getStage().getRoot().findActor(name) != null);
		onRender(() -> {
			click(screen.getStage().getRoot().findActor(name));
			return null;
		});
	}

	/** Fires a touch down and up at the actor's middle; call it on the render thread. */
	public static void click(Actor actor) {
		touch(actor, actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
	}

	/** Fires a touch down and up at that stage point on the actor; call it on the render thread. */
	private static void touch(Actor target, Vector2 at) {
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(target.getStage());
			event.setStageX(at.x);
			event.setStageY(at.y);
			target.fire(event);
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

	/**
	 * From now on only the messages sent after this count ({@link #sent(Class)}); returns where the log ends now,
	 * after which {@link #sent(int, String)} and {@link #since(int)} look.
	 */
	public static int mark() {
		sentMark = eventValues("SENDSOCKETMESSAGE").size();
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

	/** The newest recorded platform event with this key after index from, or null. */
	public static Object event(int from, String key) {
		Object found = null;
		for (int i = from; i < events.size(); i++)
			if (events.get(i)[0].equals(key))
				found = events.get(i)[1];
		return found;
	}

	/** The first socket message of this class the game sent (as a platform event) after index from, or null. */
	public static <T> T sentEvent(int from, Class<T> type) {
		for (int i = from; i < events.size(); i++)
			if (events.get(i)[0].equals("SENDSOCKETMESSAGE") && type.isInstance(events.get(i)[1]))
				return type.cast(events.get(i)[1]);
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

	/** Waits for the message of this type that the game sends to the server, and returns the last one. */
	public static <T> T awaitSent(final Class<T> type) throws Exception {
		waitFor(() -> sent(type) != null);
		return sent(type);
	}

	/** The last message of the type sent since {@link #mark()}, or null. */
	public static <T> T sent(Class<T> type) {
		T last = null;
		List<Object> values = eventValues("SENDSOCKETMESSAGE");
		for (Object m : values.subList(Math.min(sentMark, values.size()), values.size()))
			if (type.isInstance(m))
				last = type.cast(m);
		return last;
	}

	/** Waits until an actor of the type is on the current screen's stage, and returns it. */
	public static <T extends Actor> T awaitShown(final Class<T> type) throws Exception {
		waitFor(() -> !shown(type).isEmpty());
		return onRender(() -> shown(type).get(0));
	}

	/** Waits until an actor of the type is on the screen's stage (shown with its parents), and returns it. */
	public static <T extends Actor> T awaitShown(final MessageQueueScreen screen, final Class<T> type) throws Exception {
		waitFor(() -> !shown(screen.getStage().getRoot(), type).isEmpty());
		return onRender(() -> shown(screen.getStage().getRoot(), type).get(0));
	}

	/** The visible actors of the type on the current stage; call it on the render thread. */
	public static <T extends Actor> List<T> shown(Class<T> type) {
		return shown(GlobalData.getInstance().getCurrentScreen().getStage().getRoot(), type);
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
		waitFor(() -> in.findActor(name) != null);
		tap(onRender(() -> (Actor) in.findActor(name)));
	}

	/**
	 * Touches the actor, once it has come in (opening animations end), where a touch reaches it:
	 * the touch goes to the actor the stage finds there, and bubbles up through the actor.
	 */
	public static void tap(final Actor actor) throws Exception {
		final Actor[] hit = new Actor[1];
		final Vector2 at = new Vector2();
		try {
			waitFor(() -> {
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
		onRender(() -> {
			touch(hit[0], at);
			return null;
		});
	}

	/**
	 * Opens a feature from the lobby: its button when the lobby shows one (the server's layout
	 * decides), else the action that button sends.
	 */
	public static void open(MessageQueueScreen lobby, String button) throws Exception {
		Actor shown = onRender(() -> lobby.getStage().getRoot().findActor(button));
		if (shown != null)
			tap(shown);
		else
			action(button, null);
	}

	/** Opens the bank roll from the lobby, once it shows the server's packs (they replace the tab a touch opened before them). */
	public static BankRollPopup openBankRoll(MessageQueueScreen lobby) throws Exception {
		open(lobby, "Button_broll");
		final BankRollPopup bankRoll = awaitShown(BankRollPopup.class);
		waitFor(() -> !shown(bankRoll, ChipsBankPopup.class).isEmpty());
		return bankRoll;
	}

	/** In the open bank roll, gifts chips as a coupon (the gift tab, its coupon button, the confirm's yes): returns the code the server made. */
	public static String giftCoupon(Group bankRoll) throws Exception {
		return giftCoupon(bankRoll, false);
	}

	/** As {@link #giftCoupon(Group)}; every chip: the slider's knob pushed first to the end of its track. */
	public static String giftCoupon(Group bankRoll, boolean everyChip) throws Exception {
		tap(bankRoll, "leftButtons2");
		final GiftChipsWidget gift = awaitShown(GiftChipsWidget.class);
		if (everyChip)
			onRender(() -> {
				Slider slider = shown(gift, Slider.class).get(0);
				touch(slider, slider.localToStageCoordinates(new Vector2(slider.getWidth(), slider.getHeight() / 2)));
				return null;
			});
		tap(widget(gift, "couponButton"));
		final ChipsConfirmPopup confirm = awaitShown(ChipsConfirmPopup.class);
		// the green yes comes first
		tap(onRender(() -> shown(confirm, LocalizedButton.class).get(0)));
		java.lang.reflect.Field code = CouponSharePopup.class.getDeclaredField("couponCode");
		code.setAccessible(true);
		return (String) code.get(awaitShown(CouponSharePopup.class));
	}

	/** Closes the popups left open. */
	public static void closePopups() throws Exception {
		onRender(() -> {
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
		onRender(() -> {
			GlobalData.getInstance().getCurrentController().dispatchAction(key, value);
			return null;
		});
	}
}
