/*
 * Supplies the built-in configuration as string key-value pairs. KEYS lists fourteen setting
 * names, and defaults() returns a map with one default for each of those same fourteen names, so
 * any name in KEYS can be looked up in it. Every value is stored as a String, including numeric
 * ones such as the port and the repeat count, so callers must parse those themselves.
 */
package app.config2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppConfig {
	public static final String[] KEYS = { "server", "port", "inviteURL",
			"webCollectorURL", "automation", "JSONFileName","atmtnrepeatCnt", "quizImagesURL", "loyaltyImagesURL", "lucky7ImagesURL",
			"helpinfoImagesURL", "bankrollImagesURL", "nlbattleImagesURL", "showdownImagesURL" };
	private static Map settings = null;
	private static List pendingList = null;

	public static Map defaults() {
		// A new HashMap is built on every call, so a caller that edits the result does not change
		// what the next caller gets.
		Map defaultSettings = new HashMap();

		defaultSettings.put("server", "cs.cardgame.example");
		defaultSettings.put("port", "443");
		defaultSettings.put("inviteURL", "https://cardgame.example");
		defaultSettings.put("webCollectorURL", "https://w.cardgame.example");
		defaultSettings.put("automation", "0");
		defaultSettings.put("JSONFileName", "");
		defaultSettings.put("atmtnrepeatCnt", "0");
		defaultSettings.put("quizImagesURL", "https://assets.game-studio.example/images/quiz/");
		defaultSettings.put("loyaltyImagesURL", "https://cdn.example/images/loyalty/");
		defaultSettings.put("lucky7ImagesURL", "https://assets.cardgame.example/images/MiniGames/");
		defaultSettings.put("helpinfoImagesURL", "https://assets.tablegame.example/images/helpinfo/");
		defaultSettings.put("bankrollImagesURL", "https://assets.cardgame.example/images/bankroll/");
		defaultSettings.put("nlbattleImagesURL", "https://assets.cardgame.example/images/nlbattle/");
		defaultSettings.put("showdownImagesURL", "https://assets.cardgame.example/images/showdown/");

		return defaultSettings;
	}

}
