import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

/**
 * Makes the placeholder assets the game loads by name into assets/ (the working directory of a run):
 * one atlas page for every region the code asks for (a solid block per thing, a lighter block for a
 * control's pressed state, grey for disabled, the name as a faint word on buttons, a faint glow for an
 * effect's frames, the text of each "@###key" drawn for its key), the strings files, the fonts (copies
 * of the machine's), the currency bitmap font, silent sounds, particle effects and the scratch-card
 * shader; and the table's emoticon set, in the game's external cache. Region names are the
 * string literals of the files that fetch regions, so names built from literals are covered too.
 * Run from the repository root: java -cp <compile classpath> src/tools/MakeAssets.java
 */
public class MakeAssets {
	static final Path SRC = Paths.get("src/main/java"), OUT = Paths.get("assets");
	/**
	 * Blocks whose proportions the layout reads (it scales them to a width): the lobby's player panel,
	 * its logo, its bonus button, the big popups' background and the private table's code panel, shaped so that what is placed on and around them stays on screen.
	 */
	static final java.util.Map<String, int[]> SHAPES = java.util.Map.of("HUD_player-info_bg", new int[] { 64, 32 },
			"Logo-_placeholder", new int[] { 96, 32 }, "Bonus_default", new int[] { 100, 32 }, "Bonus_hihglighted", new int[] { 100, 32 },
			"big_popup_bg", new int[] { 69, 43 }, "share_bg", new int[] { 96, 20 }, "plain_top_bg", new int[] { 96, 20 });
	static final Pattern LITERAL = Pattern.compile("\"([A-Za-z][A-Za-z0-9_-]*)\"");
	static final Pattern ARG = Pattern.compile("[(,]\\s*\"([A-Za-z][A-Za-z0-9_-]*)\"");
	/** a name or "@###" key that the code completes with a number: "ly_txt_lvl" + level */
	static final Pattern NUMBERED = Pattern.compile("\"(@###)?([A-Za-z][A-Za-z0-9_-]*[A-Za-z_])\"\\s*\\+");
	/** a region fetched by name and index: createSprite("chatbubble", seat) */
	static final Pattern INDEXED = Pattern.compile("(?:createSprite|findRegion)\\(\\s*\"([^\"]+)\"\\s*,");
	/** the frames of an effect drawn over things: createSprites("ssheen") */
	static final Pattern EFFECT = Pattern.compile("createSprites\\(\\s*\"([^\"]+)\"");
	/** a "@###" key of a name and a literal ending: "@###" + name + "nnn" */
	static final Pattern SUFFIXED = Pattern.compile("\"@###\"\\s*\\+\\s*\\w+((?:\\s*\\+\\s*\"[\\w-]*\")+)");
	static final Pattern TEXT_KEY = Pattern.compile("\"@###([A-Za-z0-9_.-]+)\"");
	/** a key whose text is formatted with the values after it (a key or a variable holding one): setFormattedText("@###sc_buy_for", price) */
	static final Pattern FORMATTED = Pattern.compile("setFormattedText\\(\\s*(?:\"@###([A-Za-z0-9_.-]+)\"|(\\w+))\\s*,");
	static final Pattern SOUND = Pattern.compile("(?:playSound|loopSound|playFallbackSound|stopSoundLater|stopSound)\\(([^;]*)\\);");
	static final Pattern BUTTON = Pattern.compile("(?:createButton|createCustomButton|createButtonStyle|createLabeledButton|createImageButton|createCustomImageButton|createUniformButtonStyle|createLobbyButton|createMenuButton)\\(\\s*\"([^\"]+)\"");
	static final String[] STATES = { "", "_sel", "_dis", "_mul", "_sel_mul" };
	static final int PAGE_W = 2048;

	final Set<String> art = new TreeSet<String>(), buttons = new TreeSet<String>(), texts = new TreeSet<String>(),
			sounds = new TreeSet<String>(), indexed = new TreeSet<String>(),
			effects = new TreeSet<String>();
	Font font;
	BufferedImage page;
	Graphics2D g;
	int x, y, rowH;
	final StringBuilder atlas = new StringBuilder();
	/** the keys formatted with values, and how many values */
	final java.util.Map<String, Integer> formats = new java.util.TreeMap<String, Integer>();

	public static void main(String[] args) throws Exception {
		new MakeAssets().run();
	}

	void run() throws Exception {
		try (Stream<Path> files = Files.walk(SRC)) {
			for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java")
					&& !f.toString().contains("com/bralanor/engines") && !f.toString().contains("messagehandlinglibrary"))::iterator) {
				scan(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
			}
		}
		// names computed from a number
		for (int i = 0; i <= 20; i++) {
			String n = (i < 10 ? "0" : "") + i;
			art.addAll(List.of("ly_lvl" + i, "soc_prof_loyalty_circle_" + i, "meter_design" + n, "meeter_top" + n,
					"ftsale_tab" + i, "ftsale_tab" + i + "content", "ftsale_tab" + i + "dis", "ftsale_tab" + i + "contentdis"));
		}
		// the keys labels are given as "@###" + a value that the code sets (a value from the server is no key):
		// the values each such label is given, and the prefixes a number completes ("winner_type" + type)
		texts.addAll(List.of("brollHistory", "brollRedeem", "brollGiftChips", "brollAddchips", "brollRedeem_BTL", "vip_day", "vip_days",
				"settingsfixSound", "settingsfixVibrate", "settingsfixNotif", "you_won", "view_past_winners", "fblogoutdesctext",
				"fblogindesctext", "cd_hurry_msg_big", "cd_hurry_msg_small", "switch_back_switchtable", "switch_back_backtolobby",
				"switch_join_gametitle1", "switch_join_gametitle2", "switch_join_gametitle3", "switch_table", "store_backmenu",
				"settings_backmenu", "exit_to_lobby", "no_network_text", "disconnected_message", "disconnect_settings", "disconnect_cancel",
				"disconnect_try_again", "title_reconnecting", "title_disconnected", "SC_lobby_btn_free", "SC_lobby_btn_new",
				"lucky7_failure_message", "lucky7_play_your_turn", "lucky7_window_minmize_info_for_turn",
				"lucky7_window_minmize_info_for_tp_end", "lucky7_wait_for_tp_start", "lucky7_under7_disabled", "lucky7_under7_normal",
				"lucky7_under7_sel", "lucky7_disabled", "lucky7_normal", "lucky7_sel", "lucky7_over7_disabled", "lucky7_over7_normal",
				"lucky7_over7_sel", "lucky7_win", "lucky7_balance", "lucky7_Bet_Amount", "lucky7_Max", "lucky7_Min", "sc_get_guaranteed_bronze",
				"sc_get_guaranteed_silver", "sc_get_guaranteed_gold", "tournaments_join", "tournaments_rejoin", "ReportSubmitFailed",
				"no_limit_bonus", "switch_gotbonus_title1", "switch_gotbonus_title2", "switch_gotbonus_title3", "switch_nolimit",
				"switch_variations", "switch_ccd", "variation_fixed_limit_txt", "variation_nolimit_txt", "rb_title_two", "rb_title_four",
				"rb_title_five", "btn_claim", "btn_gift", "btn_accept", "btn_send", "inbox_gift_you", "inbox_send_invite_bonus",
				"inbox_accept_send", "inbox_clim_reward", "tourney_formatNoLimit", "tourney_formatLimit", "rb_day", "rb_today", "rb_tomorrow",
				"sub_item_get", "sub_item_extend", "sub_item_upgrade", "sub_item_already_purchased", "sub_item_daysleft", "sub_item_for",
				"sub_item_days", "sub_Lakhs_everyday", "sub_same_package"));
		for (int i = 0; i <= 20; i++) {
			texts.addAll(List.of("winner_type" + i, "benefitstext" + i));
		}
		// the friends window's tab icons, named from the tab: "fi_leftnav_icon_" + iconName + "_default"
		for (String n : new String[] { "friends", "search", "addfriends", "giftbox", "request" }) {
			art.addAll(List.of("fi_leftnav_icon_" + n + "_default", "fi_leftnav_icon_" + n + "_highlight"));
		}
		// the loading screen shows its texts as regions of the language's prefix
		for (String key : new TreeSet<String>(texts)) {
			if (key.startsWith("loading_text")) {
				for (String lang : new String[] { "eng", "hin", "mar", "guj" }) {
					texts.add(lang + key);
				}
			}
		}
		Path fonts = Files.createDirectories(OUT.resolve("data/fonts"));
		copyFont(fonts.resolve("Roboto-Medium_0.ttf"), "/usr/share/fonts/truetype/roboto/unhinted/RobotoTTF/Roboto-Medium.ttf");
		copyFont(fonts.resolve("DroidSansFallback.ttf"), "/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf");
		font = Font.createFont(Font.TRUETYPE_FONT, fonts.resolve("Roboto-Medium_0.ttf").toFile());
		System.out.println(art.size() + " names, " + buttons.size() + " buttons, " + texts.size() + " texts, " + sounds.size() + " sounds");
		writeAtlas();
		writeStrings();
		writeCurrencyFont(fonts);
		writeSounds();
		writeParticles();
		writeEmoticons();
		block(OUT.resolve("loadingtitle.png"), 320, 80, new Color(0x8a1c1c), "loading");
		block(OUT.resolve("whiteimg.png"), 8, 8, Color.WHITE, null);
		block(OUT.resolve("lucky7_intro_popup_bg.png"), 400, 240, new Color(0x3b1f5c), "lucky7_intro_popup_bg");
		block(OUT.resolve("sc_fully_scratched.png"), 280, 171, new Color(0x2e6b4a), null);
		block(OUT.resolve("sc_chip_bg.png"), 200, 60, new Color(0x0e2a30), null);
		block(OUT.resolve("successful_chip.png"), 40, 40, new Color(0xd4a017), null);
	}

	void scan(String s) {
		find(TEXT_KEY, s, texts);
		// the values each formatted key is given: the call's arguments after the key
		for (Matcher f = FORMATTED.matcher(s); f.find();) {
			int values = 1;
			boolean quoted = false;
			for (int i = f.end(), depth = 0; depth >= 0; i++) {
				char c = s.charAt(i);
				quoted ^= c == '"' && s.charAt(i - 1) != '\\';
				depth += quoted ? 0 : c == '(' ? 1 : c == ')' ? -1 : 0;
				values += !quoted && depth == 0 && c == ',' ? 1 : 0;
			}
			Set<String> keys = new TreeSet<String>();
			if (f.group(1) != null) {
				keys.add(f.group(1));
			} else {
				// a variable: the keys the file gives it
				find(Pattern.compile("\\b" + f.group(2) + "\\s*=\\s*\"@###([A-Za-z0-9_.-]+)\""), s, keys);
			}
			for (String key : keys) {
				formats.merge(key, values, Math::max);
			}
		}
		// the names of the file with each ending its keys are made with
		for (Matcher k = SUFFIXED.matcher(s); k.find();) {
			String suffix = k.group(1).replaceAll("[\\s+\"]", "");
			Set<String> names = new TreeSet<String>();
			find(LITERAL, s, names);
			for (String n : names) {
				texts.add(n + suffix);
			}
		}
		boolean fetches = s.matches("(?s).*((getDrawable|getRegion|createSprite|findRegion|createButton|createCustomButton|createImageButton) *\\(|\"@###\" *\\+).*");
		for (Matcher n = NUMBERED.matcher(s); n.find();) {
			for (int i = 0; i <= 20 && (n.group(1) != null || fetches); i++) {
				(n.group(1) != null ? texts : art).add(n.group(2) + i);
			}
		}
		// the literals of each sound call (a name, or the names of a choice), and of the list of sounds
		Matcher m = SOUND.matcher(s);
		while (m.find()) {
			find(Pattern.compile("\"([^\"]+)\""), m.group(1), sounds);
		}
		if (s.contains("SOUND_NAMES =")) {
			find(LITERAL, s, sounds);
		}
		find(BUTTON, s, buttons);
		find(INDEXED, s, indexed);
		find(EFFECT, s, effects);
		find(EFFECT, s, art);
		// names with a space, fetched as they stand: getDrawable("collectibles_online icon")
		find(Pattern.compile("(?:getDrawable|createSprite|findRegion)\\(\\s*\"([A-Za-z][^\"]* [^\"]*)\""), s, art);
		// the literals of a file that fetches regions, or that makes "@###" keys of its names
		if (!fetches) {
			return;
		}
		Set<String> names = new TreeSet<String>();
		find(LITERAL, s, names);
		art.addAll(names);
		// names a method of the file turns into its states: name + "_sel", name + "_mul" ...
		if (s.matches("(?s).*([+?] *\"_(sel|mul|dis)|\"_sel_mul\"|\\+ *suffix).*")) {
			Set<String> args = new TreeSet<String>();
			find(ARG, s, args);
			args.add("common");
			for (String a : args) {
				for (String st : STATES) {
					art.add(a + st);
				}
			}
		}
	}

	static void find(Pattern p, String s, Set<String> into) {
		Matcher m = p.matcher(s);
		while (m.find()) {
			into.add(m.group(1));
		}
	}

	static void copyFont(Path to, String from) throws IOException {
		Path src = Paths.get(from);
		Files.copy(Files.exists(src) ? src : Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), to,
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** The base name without its state; the hue comes from it, so a control's states share a hue. */
	static String base(String name) {
		for (String st : new String[] { "_sel_mul", "_dis", "_sel", "_mul" }) {
			if (name.endsWith(st)) {
				return name.substring(0, name.length() - st.length());
			}
		}
		return name;
	}

	static Color colour(String name) {
		float hue = (base(name).hashCode() & 0xffff) / 65536f;
		if (name.endsWith("_dis")) {
			return Color.GRAY;
		} else if (name.contains("white")) {
			return Color.WHITE;
		}
		// pressed states are lighter, both dark enough for white text
		return Color.getHSBColor(hue, 0.65f, name.contains("_sel") ? 0.7f : 0.42f);
	}

	static boolean isButton(String name, Set<String> buttons) {
		String b = base(name), l = b.toLowerCase();
		return buttons.contains(b) || buttons.contains(name) || l.contains("btn") || l.contains("button");
	}

	void writeAtlas() throws IOException {
		page = new BufferedImage(PAGE_W, 16384, BufferedImage.TYPE_INT_ARGB);
		g = page.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// the plain blocks, one 32x32 cell per colour, shared by the names of that colour
		java.util.Map<Integer, int[]> cells = new java.util.HashMap<Integer, int[]>();
		StringBuilder regions = new StringBuilder();
		for (String name : art) {
			if (texts.contains(name)) {
				continue;
			}
			if (isButton(name, buttons)) {
				// the word is faint, so that a text the code puts on the button reads over it
				region(regions, name, cell(100, 32, colour(name), base(name).replaceFirst("^(?i)(button|btn)_", ""), 12,
						new Color(255, 255, 255, 90)), -1);
				continue;
			}
			// an effect's frames, and a light laid over things (emoticons_light), are a faint glow over what they cover
			Color c = effects.contains(name) || name.endsWith("_light") ? new Color(255, 255, 255, 40) : colour(name);
			int[] shape = SHAPES.get(name);
			int[] r = shape != null ? cell(shape[0], shape[1], c, null, 0) : cells.computeIfAbsent(c.getRGB(), k -> cell(32, 32, c, null, 0));
			region(regions, name, r, -1);
		}
		// the regions fetched by index, indexes 0 to 9
		for (String name : indexed) {
			Color c = colour(name);
			int[] r = cells.computeIfAbsent(c.getRGB(), k -> cell(32, 32, c, null, 0));
			for (int i = 0; i <= 9; i++) {
				region(regions, name, r, i);
			}
		}
		// the card corners: rank sprites by index
		for (String name : new String[] { "card", "cardred" }) {
			for (int i = 0; i <= 53; i++) {
				region(regions, name, cell(22, 20, Color.WHITE, i == 1 ? "A" : i == 11 ? "J" : i == 12 ? "Q" : i == 13 ? "K" : "" + i, 14,
						name.equals("cardred") ? Color.RED : Color.BLACK), i);
			}
		}
		// the texts of the "@###key" keys, white with a dark outline on a clear ground
		Font f = font.deriveFont(16f);
		FontMetrics fm = g.getFontMetrics(f);
		for (String key : texts) {
			int w = fm.stringWidth(key) + 4, h = fm.getHeight() + 2;
			int[] r = place(w, h);
			g.setFont(f);
			g.setColor(new Color(0, 0, 0, 200));
			g.drawString(key, r[0] + 3, r[1] + fm.getAscent() + 2);
			g.setColor(Color.WHITE);
			g.drawString(key, r[0] + 2, r[1] + fm.getAscent() + 1);
			region(regions, key, r, -1);
		}
		BufferedImage used = page.getSubimage(0, 0, PAGE_W, y + rowH);
		Path dir = Files.createDirectories(OUT.resolve("data/textures/32"));
		ImageIO.write(used, "png", dir.resolve("teenpatti.png").toFile());
		String text = "teenpatti.png\nsize: " + PAGE_W + ", " + used.getHeight()
				+ "\nformat: RGBA8888\nfilter: Linear, Linear\nrepeat: none\n" + regions;
		// every atlas the game loads holds every region, all on the one page; a language's atlas has its
		// own copy of the page, since a language change disposes that atlas with its page
		for (String n : new String[] { "teenpatti.atlas", "teenpattijpeg.atlas", "teenpatti-eng.atlas", "teenpatti-hin.atlas", "splash.pack" }) {
			String own = n.contains("-") ? n.replace(".atlas", ".png") : "teenpatti.png";
			Files.copy(dir.resolve("teenpatti.png"), dir.resolve(own), StandardCopyOption.REPLACE_EXISTING);
			Files.write(dir.resolve(n), text.replaceFirst("teenpatti.png", own).getBytes(StandardCharsets.UTF_8));
		}
	}

	int[] place(int w, int h) {
		if (x + w > PAGE_W) {
			x = 0;
			y += rowH + 1;
			rowH = 0;
		}
		int[] r = { x, y, w, h };
		x += w + 1;
		rowH = Math.max(rowH, h);
		return r;
	}

	int[] cell(int w, int h, Color c, String word, int size) {
		return cell(w, h, c, word, size, Color.WHITE);
	}

	/** A solid block, with a word on it when given. */
	int[] cell(int w, int h, Color c, String word, int size, Color ink) {
		int[] r = place(w, h);
		g.setColor(c);
		g.fillRect(r[0], r[1], w, h);
		if (word != null) {
			Font f = font.deriveFont((float) size);
			FontMetrics fm = g.getFontMetrics(f);
			String s = word;
			while (fm.stringWidth(s) > w - 4 && s.length() > 1) {
				s = s.substring(0, s.length() - 1);
			}
			g.setFont(f);
			g.setColor(ink);
			g.drawString(s, r[0] + (w - fm.stringWidth(s)) / 2, r[1] + (h + fm.getAscent() - fm.getDescent()) / 2);
		}
		return r;
	}

	static void region(StringBuilder sb, String name, int[] r, int index) {
		sb.append(name).append("\n  bounds: ").append(r[0]).append(", ").append(r[1]).append(", ").append(r[2]).append(", ")
				.append(r[3]).append('\n');
		if (index >= 0) {
			sb.append("  index: ").append(index).append('\n');
		}
	}

	void writeStrings() throws IOException {
		Path dir = Files.createDirectories(OUT.resolve("data/strings"));
		Files.write(dir.resolve("style.json"), "{\"styles\":[]}".getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder("{\"string\":[");
		for (String key : texts) {
			// a formatted key's text marks where each of its values goes
			String text = key + " %s".repeat(formats.getOrDefault(key, 0));
			sb.append(sb.length() > 11 ? "," : "").append("\n{\"-name\":\"").append(key).append("\",\"#text\":\"").append(text).append("\"}");
		}
		byte[] strings = sb.append("\n]}\n").toString().getBytes(StandardCharsets.UTF_8);
		Files.write(dir.resolve("string-en.json"), strings);
		Files.write(dir.resolve("string-hi.json"), strings);
	}

	/** The currency digits and signs as a BMFont text file with its page. */
	void writeCurrencyFont(Path dir) throws IOException {
		BufferedImage img = new BufferedImage(512, 128, BufferedImage.TYPE_INT_ARGB);
		Graphics2D cg = img.createGraphics();
		cg.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Font f = font.deriveFont(24f);
		cg.setFont(f);
		cg.setColor(Color.WHITE);
		FontMetrics fm = cg.getFontMetrics();
		StringBuilder chars = new StringBuilder();
		int cx = 0, cy = 0, n = 0, h = fm.getHeight();
		for (char c = 32; c < 127; c++) {
			int w = Math.max(1, fm.charWidth(c));
			if (cx + w > 512) {
				cx = 0;
				cy += h + 1;
			}
			cg.drawString("" + c, cx, cy + fm.getAscent());
			chars.append("char id=").append((int) c).append(" x=").append(cx).append(" y=").append(cy).append(" width=").append(w)
					.append(" height=").append(h).append(" xoffset=0 yoffset=0 xadvance=").append(w).append(" page=0 chnl=0\n");
			cx += w + 1;
			n++;
		}
		ImageIO.write(img, "png", dir.resolve("currencyfont.png").toFile());
		String fnt = "info face=\"currency\" size=24 bold=0 italic=0 charset=\"\" unicode=1 stretchH=100 smooth=1 aa=1 padding=0,0,0,0 spacing=1,1\n"
				+ "common lineHeight=" + h + " base=" + fm.getAscent() + " scaleW=512 scaleH=128 pages=1 packed=0\n"
				+ "page id=0 file=\"currencyfont.png\"\nchars count=" + n + "\n" + chars;
		Files.write(dir.resolve("currencyfont.fnt"), fnt.getBytes(StandardCharsets.UTF_8));
	}

	/** A quarter second of silence: MPEG-1 layer III frames, 32 kbit/s mono, all side info zero. */
	void writeSounds() throws IOException {
		byte[] mp3 = new byte[10 * 104];
		for (int i = 0; i < 10; i++) {
			System.arraycopy(new byte[] { (byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC0 }, 0, mp3, i * 104, 4);
		}
		Path dir = Files.createDirectories(OUT.resolve("data/sounds"));
		for (String s : sounds) {
			Files.write(dir.resolve(s + ".mp3"), mp3);
		}
	}

	/** A short burst of round dots for each effect, its image in each images folder. */
	void writeParticles() throws IOException {
		Path dir = Files.createDirectories(OUT.resolve("data/particle"));
		ParticleEmitter e = new ParticleEmitter();
		e.setName("placeholder");
		e.setImagePaths(Array.with("particle.png"));
		e.getDuration().setLow(800);
		e.getEmission().setHigh(40);
		e.getLife().setHigh(900);
		e.setMaxParticleCount(40);
		e.getVelocity().setActive(true);
		e.getVelocity().setHigh(60, 160);
		e.getAngle().setActive(true);
		e.getAngle().setHigh(0, 360);
		e.getXScale().setHigh(12);
		e.getTransparency().setHigh(1);
		StringWriter w = new StringWriter();
		e.save(w);
		for (String n : new String[] { "parttttnew", "parttttnew1", "coindrop", "coindropLess", "coindropLessHammer", "blast", "coindrophigh" }) {
			Files.write(dir.resolve(n), w.toString().getBytes(StandardCharsets.UTF_8));
		}
		for (String d : new String[] { "images", "coins", "u_coins", "u_gold", "hammer" }) {
			BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
			Graphics2D pg = img.createGraphics();
			pg.setColor(d.contains("gold") || d.contains("coin") ? new Color(0xf2c230) : new Color(0xff7ac8));
			pg.fillOval(0, 0, 16, 16);
			ImageIO.write(img, "png", Files.createDirectories(dir.resolve(d)).resolve("particle.png").toFile());
		}
		Path shaders = Files.createDirectories(dir.resolve("native"));
		Files.write(shaders.resolve("vertex.glsl"), ("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\n"
				+ "uniform mat4 u_projTrans;\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\n"
				+ "void main() {\n  v_color = a_color;\n  v_texCoords = a_texCoord0;\n  gl_Position = u_projTrans * a_position;\n}\n")
				.getBytes(StandardCharsets.UTF_8));
		// the mask's alpha is what is scratched away
		Files.write(shaders.resolve("fragment.glsl"), ("#ifdef GL_ES\nprecision mediump float;\n#endif\n"
				+ "varying vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nuniform sampler2D u_mask;\n"
				+ "void main() {\n  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
				+ "  gl_FragColor = vec4(c.rgb, c.a * (1.0 - texture2D(u_mask, v_texCoords).a));\n}\n").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The table's emoticon set, which the game keeps in its external cache (on the desktop the home
	 * folder) under the file name the server's EmoticonList gives, "smileys": regions "smiley" + index
	 * for the 10 the stand-in server lists, two frames each, a round block of the emoticon's colour.
	 */
	void writeEmoticons() throws IOException {
		Path dir = Files.createDirectories(Paths.get(System.getProperty("user.home"), "com.example.cardgame.playstore", "smileys"));
		BufferedImage img = new BufferedImage(20 * 33, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics2D eg = img.createGraphics();
		StringBuilder sb = new StringBuilder("smileys.png\nsize: " + img.getWidth() + ", 32\nformat: RGBA8888\nfilter: Linear, Linear\nrepeat: none\n");
		for (int i = 0; i < 20; i++) {
			eg.setColor(Color.getHSBColor(i / 2 / 10f, 0.8f, i % 2 == 0 ? 0.95f : 0.75f));
			eg.fillOval(i * 33, 0, 32, 32);
			region(sb, "smiley" + i / 2, new int[] { i * 33, 0, 32, 32 }, 1 + i % 2);
		}
		ImageIO.write(img, "png", dir.resolve("smileys.png").toFile());
		Files.write(dir.resolve("smileys.atlas"), sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	void block(Path file, int w, int h, Color c, String word) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D bg = img.createGraphics();
		bg.setColor(c);
		bg.fillRect(0, 0, w, h);
		if (word != null) {
			bg.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			bg.setFont(font.deriveFont(20f));
			bg.setColor(Color.WHITE);
			bg.drawString(word, 10, h / 2 + 7);
		}
		ImageIO.write(img, "png", file.toFile());
	}
}
