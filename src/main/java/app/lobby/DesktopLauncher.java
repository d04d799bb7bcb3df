package app.lobby;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import analytics2.LoginFlow;
import app.config2.AppConfig;
import app.core.GlobalData;
import app.message.AdvVideoCompleteRequest;
import app.message.PaymentCompleteRequest;
import app.message.PaymentInitResponse;
import app.message2.BaseMessage;
import app.messaging.MessageHandler;
import app.messaging2.EventListener;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import automation.AutomationController;
import network.NetworkMonitor;

/**
 * Runs the game in a desktop window (LWJGL3) and serves the platform events the game needs there.
 * Run it in the folder of the assets: java app.lobby.DesktopLauncher [server] [port] [name=value ...]
 * (the game server, 127.0.0.1:7070 unless given; further launch params such as automation=1).
 */
public class DesktopLauncher implements EventListener {
	private final TeenPattiGame game;
	private final Map<String, Font> fonts = new HashMap<String, Font>();

	private DesktopLauncher(TeenPattiGame game) {
		this.game = game;
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Teen Patti");
		config.setWindowedMode(GameHelper.designWidth, GameHelper.designHeight);
		new Lwjgl3Application(prepare(args), config);
		System.exit(0);
	}

	/** The game with this handler, its launch params and the desktop's device details. */
	static TeenPattiGame prepare(String[] args) {
		// text is drawn with AWT off screen, beside GLFW's window
		System.setProperty("java.awt.headless", "true");
		Map<String, String> params = new HashMap<String, String>(AppConfig.defaults());
		params.put("server", args.length > 0 ? args[0] : "127.0.0.1");
		params.put("port", args.length > 1 ? args[1] : "7070");
		for (int i = 2; i < args.length; i++) {
			params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		}
		GlobalData.getInstance().setPendingParams(params);
		Map<String, String> device = new HashMap<String, String>();
		device.put("Platform", "Desktop");
		device.put("Model", System.getProperty("os.name"));
		device.put("Version", System.getProperty("os.version"));
		device.put("Manufacturer", System.getProperty("os.arch"));
		device.put("Device-ID", UUID.nameUUIDFromBytes(System.getProperty("user.home").getBytes()).toString());
		device.put("Device-ID Type", "0");
		// as on Android, the secondary id is empty
		device.put("Device-ID1", "");
		device.put("Device-ID Type1", "0");
		GlobalData.getInstance().setAttributes(device);

		TeenPattiGame game = new TeenPattiGame();
		game.setMessageHandler(new DesktopLauncher(game));
		return game;
	}

	@Override
	public void onEvent(String key, Object value) {
		switch (key) {
		case "GAMELOADED":
			game.onEvent("loadConfig", false);
			game.onEvent("GAMELOAD_ACKNOWLEDGE", null);
			AutomationController.startFromLaunchParams();
			break;
		case "assetsloadingdone":
			LoginFlow.getInstance().connect();
			break;
		case "CLICK_GUEST":
			GlobalData.getInstance().setFacebookLinked(false);
			LoginFlow.getInstance().connect();
			break;
		case "CLICK_FACEBOOK": // the desktop has no Facebook: its one local user signs in (the login sends the account id as fbUid)
			GlobalData.getInstance().setFacebookLinked(true);
			GlobalData.getInstance().getGameStats().setName(System.getProperty("user.name"));
			GlobalData.getInstance().getGameStats().setAccountId(100000000L + (System.getProperty("user.home").hashCode() & 0xfffffff));
			LoginFlow.getInstance().connect();
			break;
		case "initvideoads":
			// the desktop has no ads: the login's call (no value) loads none; a video button's (its key or track) is a blank ad granting its reward
			if (value != null)
				MessageHandler.peekInstance().sendMessage(new AdvVideoCompleteRequest(0, GlobalData.getInstance().getPlayerId(), 1));
			break;
		case "SENDSOCKETMESSAGE":
			MessageHandler.peekInstance().sendMessage((BaseMessage) value);
			break;
		case "CLOSESOCKETCONNECTION":
			MessageHandler.peekInstance().disconnect();
			break;
		case "STARTAUTORECONNECT":
			MessageHandler.peekInstance().ensureConnected();
			break;
		case "flushMessageQueue":
			MessageHandler.peekInstance().flushPending();
			break;
		case "showToast":
			System.out.println("Toast: " + value);
			break;
		case "makePayment": { // the desktop has no billing: the order stays unpaid (3, billing unavailable), reported as the platform's billing does
			PaymentInitResponse order = (PaymentInitResponse) value;
			MessageHandler.peekInstance().sendMessage(new PaymentCompleteRequest(-100, GlobalData.getInstance().getPlayerId(), 2, 3, order.getOrderId(),
					"", "", order.getProductId(), "na", GlobalData.getInstance().getPlatformIndex(), "na", "billing unavailable", 0f, "", "", "", "", 1, 1, "", 0));
			break;
		}
		case "HASNETWORK": {
			final boolean connected = NetworkMonitor.getInstance().isConnected();
			Gdx.app.postRunnable(() -> game.onEvent("HASNETWORK", connected));
			break;
		}
		case "CHANGELANGUAGE":
			game.setLanguage((Integer) value, true);
			// the paused language screen reloads its atlas once resumed, then goes on to the lobby
			game.onEvent("LOADNEWLANGUAGE", null);
			game.getScreen().resume();
			break;
		case "showExitGamePopup":
			Gdx.app.exit();
			break;
		case "AUTOMATION_HOOKS":
			System.out.println("AUTOMATION_HOOKS: " + value);
			break;
		case "ANDROIDTEXT": {
			final IconLabel label = (IconLabel) value;
			final Pixmap pixmap = drawText(label.getText().toString(), label.getFontSize(), label.getHexColor(), label.getSubtitle(),
					label.getShadowSize(), label.getShadowOffsetX(), label.getShadowOffsetY(), label.getShadowColor());
			label.setImageSize(pixmap.getWidth(), pixmap.getHeight());
			Gdx.app.postRunnable(() -> {
				label.setTexture(new Texture(pixmap), pixmap.getWidth(), pixmap.getHeight());
				pixmap.dispose();
			});
			break;
		}
		case "ANDROIDTEXTIMAGE": {
			final TextLabel label = (TextLabel) value;
			final Pixmap pixmap = drawText(label.getText(), label.getFontSize(), label.getTextColor(), label.getTag(),
					label.getShadowRadius(), label.getShadowX(), label.getShadowY(), label.getShadowColor());
			// The Pixmap stays with the texture: ScratchCardView reads a label's pixels back.
			Gdx.app.postRunnable(() -> label.setTexture(new Texture(pixmap), pixmap.getWidth(), pixmap.getHeight()));
			break;
		}
		case "ANDROIDTEXTBUTTON": {
			final LocalizedButton button = (LocalizedButton) value;
			final Pixmap pixmap = drawText(button.getText(), button.getFontSize(), button.getTextColor(), button.getTooltip(),
					button.getShadowSize(), button.getShadowX(), button.getShadowY(), button.getShadowColor());
			Gdx.app.postRunnable(() -> {
				button.setTexture(new Texture(pixmap), pixmap.getWidth(), pixmap.getHeight());
				pixmap.dispose();
			});
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The text in the font file of data/fonts at the size in pixels, in its colour ("#rrggbb" or
	 * "#aarrggbb"), with its shadow, as Android's text view draws it; lines split at "\n".
	 */
	private Pixmap drawText(String text, int size, String color, String fontFile, float shadow, float shadowX, float shadowY,
			String shadowColor) {
		String[] lines = (text == null ? "" : text).split("\n", -1);
		Font font = font(fontFile).deriveFont((float) Math.max(1, size));
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
		int pad = (int) Math.ceil(shadow + Math.max(Math.abs(shadowX), Math.abs(shadowY)));
		int w = 1;
		for (String line : lines) {
			w = Math.max(w, fm.stringWidth(line));
		}
		BufferedImage img = new BufferedImage(w + 2 * pad, fm.getHeight() * lines.length + 2 * pad, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(font);
		for (int i = 0; i < lines.length; i++) {
			int y = pad + i * fm.getHeight() + fm.getAscent();
			if (shadow > 0 && shadowColor != null && !shadowColor.isEmpty()) {
				g.setColor(colour(shadowColor));
				g.drawString(lines[i], pad + shadowX, y + shadowY);
			}
			g.setColor(color != null && !color.isEmpty() ? colour(color) : Color.WHITE);
			g.drawString(lines[i], pad, y);
		}
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			return new Pixmap(png.toByteArray(), 0, png.size());
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	private Font font(String file) {
		String name = file != null && !file.isEmpty() ? file : "Roboto-Medium_0.ttf";
		Font font = fonts.get(name);
		if (font == null) {
			try (java.io.InputStream in = Gdx.files.internal("data/fonts/" + name).read()) {
				font = Font.createFont(Font.TRUETYPE_FONT, in);
			} catch (Exception e) {
				font = name.equals("Roboto-Medium_0.ttf") ? new Font(Font.SANS_SERIF, Font.PLAIN, 1) : font("Roboto-Medium_0.ttf");
			}
			fonts.put(name, font);
		}
		return font;
	}

	private static Color colour(String hex) {
		String h = hex.startsWith("#") ? hex.substring(1) : hex;
		long v = Long.parseLong(h, 16);
		return new Color((int) (h.length() > 6 ? v : 0xff000000L | v), true);
	}
}
