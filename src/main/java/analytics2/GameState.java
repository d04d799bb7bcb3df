/*
 * Holds process-wide client state in static fields: seat, turn, bet and table numbers, on/off
 * flags, the current player and table messages, and the UI skin. Keeps an ordered list of open
 * popups that pushScreen, hideTopScreen, removeScreen and clearScreens act on, telling existing
 * popups whenever a new one is pushed. Timed offers and pauses are saved in the shared preferences
 * file as absolute millisecond timestamps and read back as time left, with -1 meaning unset. Small
 * helpers cover compact crore labels, scroll-pane wrapping, animated sprites and debug printing;
 * every member is static.
 */
package analytics2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.GlobalData;
import app.message.ClaimNoLimitBonusResponse;
import app.message.LotteryEnable;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.BasePopup;

public abstract class GameState {

	/**
	 * Numeric codes for table events; fromCode turns a received code back into a constant.
	 */
	public enum GameEventType {

		FORCE_SHOW(1),
		BLIND(2),
		CHAAL(3),
		PACK(4),
		SHOW(5),
		SIDE_SHOW_REQ(6),
		SIDE_SHOW_ACCETPTED(7),
		SIDE_SHOW_REJECTED(8),
		CARD_SEEN(9),
		PLAYER_TURN(10),
		PLAY_TIMEOUT(11),
		PLAYER_LEFT(12),
		BOOT_OUT(13),
		SIDE_SHOW_TIMEOUT(14),
		SIDE_SHOW_WON(15),
		TOUR_REBUY(16),
		TOUR_TOPUP(17),
		FORCE_SIDESHOW(18), VARIANT_SELECT(19), FORCE_SHOW_REFUND(20), FORCE_SHOW_CHAAL(21);

		private int code;

		private GameEventType(int code) {
			this.code = code;
		}

		/**
		 * Scans all constants in declaration order, so 21 gives FORCE_SHOW_CHAAL, while an unknown
		 * code such as 0 gives null, which callers must check.
		 */
		public static GameEventType fromCode(int code) {
			for (GameEventType gameEventType : GameEventType.values()) {
				if (gameEventType.code == code) {
					return gameEventType;
				}
			}
			return null;
		}
	}

	/**
	 * Actions a player can take, each with a fixed code that getCode exposes.
	 */
	public enum PlayerAction {
		BET(1), RAISE(2), PACK(3), SHOW(4), SIDE_SHOW(5), FORCE_SIDESHOW(6), FORCE_SHOW(7);

		private int code;

		private PlayerAction(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

	}

	/**
	 * Shared by every caller in the process; each starts at 0 until its setter runs.
	 */
	private static int seatIndex, turnIndex, chipValue, minBet, maxBet, tableLimit, maxPlayers;

	private static boolean musicEnabled = false, isBusy = false, isConnected = false, isReady = false,
			isSideShow = false, isRefreshing = false, isRoundOver = false, isMuted = false, isLocked = false,
			isSpectator = false, isPremium = false;

	/**
	 * Holds Map objects that setCardsBySeat searches for the seat it has just updated.
	 */
	private static ArrayList mapListeners = new ArrayList();

	/**
	 * Seat index to that seat's card list; a later put for the same seat replaces the earlier
	 * list.
	 */
	private static Map cardsBySeat = new HashMap();

	private static ClaimNoLimitBonusResponse currentPlayer = null;

	private static LotteryEnable currentTable = null;

	/**
	 * Open popups in push order; hideTopScreen treats the element at the last index as the top
	 * one, and the raw list is cast to BasePopup on every read.
	 */
	private static List screenStack = new ArrayList();

	private static Skin uiSkin = null;

	private static long timeStamp;

	/**
	 * Strings of 6 or more characters lose their last two characters, which become " Cr"; shorter
	 * strings keep their last character as the label. For example, "12.50Cr" becomes "12.5 Cr",
	 * and "2.0K" becomes "2K". An empty string throws StringIndexOutOfBoundsException.
	 */
	public static String formatCrLabel(String s) {
		String num, lab;
		if (s.length() >= 6) {
			num = s.substring(0, s.length() - 2);
			lab = " Cr";
		} else {
			num = s.substring(0, s.length() - 1);
			lab = s.substring(s.length() - 1, s.length());
		}
		return trimTrailingZeros(num) + lab;
	}

	public static boolean isScreenStackEmpty() {
		return screenStack.isEmpty();
	}

	/**
	 * The size is read once before the loop. An exception from any one popup is printed and the
	 * loop moves on, so the list is cleared at the end even when a close fails.
	 */
	public static void clearScreens() {
		int slen = screenStack.size();
		for (int x = 0; x < slen; x++) {
			try {
				hideTopScreen(false);
				((BasePopup) screenStack.get(x)).close();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		screenStack.clear();
	}

	private static boolean storeTabTracking;

	private static String userSegment;

	private static long quizReward;

	public static boolean isStoreTabTrackingEnabled() {
		return storeTabTracking;
	}

	public static String getUserSegment() {
		return userSegment;
	}

	public static void setQuizReward(long chips) {
		quizReward = chips;
	}

	public static int getTableLimit() {
		return tableLimit;
	}

	public static void setTableLimit(int tableLimit) {
		GameState.tableLimit = tableLimit;
	}

	public static int getMaxPlayers() {
		return maxPlayers;
	}

	public static void setMaxPlayers(int maxPlayers) {
		GameState.maxPlayers = maxPlayers;
	}

	/**
	 * Returns 0 when no deadline was ever stored; otherwise the milliseconds until it. The result
	 * goes negative once the deadline has passed, so callers compare it with 0.
	 */
	public static long getQuizTimeLeft() {
		long quizTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("quizExp", -1);
		return quizTime == -1 ? 0 : (quizTime - System.currentTimeMillis());
	}

	/**
	 * Stores now plus the given duration, so the deadline still holds across restarts; flush
	 * writes it to disk at once.
	 */
	public static void setQuizExpiry(long expInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("quizExp", System.currentTimeMillis() + expInMillis);
		prefs.flush();
	}

	/**
	 * Same absolute-deadline pattern under the key "vipExp", which getVipTimeLeft reads.
	 */
	public static void setVipExpiry(long expInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("vipExp", System.currentTimeMillis() + expInMillis);
		prefs.flush();
	}

	public static void setVipProductExpiry(long expInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("vipProdExp", System.currentTimeMillis() + expInMillis);
		prefs.flush();
	}

	public static long getVipProductTimeLeft() {
		long vipProdTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("vipProdExp", -1);
		return vipProdTime == -1 ? 0 : (vipProdTime - System.currentTimeMillis());
	}

	/**
	 * Together with getPausedSeconds, this measures how long the app stayed paused; clearPauseTime
	 * resets the key to the -1 sentinel.
	 */
	public static void setPauseTimeNow() {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("timeAtPause", System.currentTimeMillis());
		prefs.flush();
	}

	public static void clearPauseTime() {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("timeAtPause", -1);
		prefs.flush();
	}

	/**
	 * Integer division drops the remainder, so a 2500 ms pause reports 2 seconds; a cleared or
	 * never-set pause reports 0.
	 */
	public static long getPausedSeconds() {
		long timeAtPause = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("timeAtPause", -1);
		return timeAtPause == -1 ? 0 : (System.currentTimeMillis() - timeAtPause) / 1000;
	}

	/**
	 * The deadline for the battle result is kept apart from the "battle_result_next" key, so both
	 * timers can run at once.
	 */
	public static void setBattleResultTime(long timeInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("battle_result", System.currentTimeMillis() + timeInMillis);
		prefs.flush();
	}

	public static long getBattleResultTimeLeft() {
		long battleTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("battle_result", -1);
		return battleTime == -1 ? 0 : (battleTime - System.currentTimeMillis());
	}

	public static void setBattleResultNextTime(long timeInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("battle_result_next", System.currentTimeMillis() + timeInMillis);
		prefs.flush();
	}

	public static long getBattleResultNextTimeLeft() {
		long nextTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("battle_result_next", -1);
		return nextTime == -1 ? 0 : (nextTime - System.currentTimeMillis());
	}

	public static void setDutchDealTime(long timeInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("dutch_Deal", System.currentTimeMillis() + timeInMillis);
		prefs.flush();
	}

	public static long getDutchDealTimeLeft() {
		long dutchDealTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("dutch_Deal", -1);
		return dutchDealTime == -1 ? 0 : (dutchDealTime - System.currentTimeMillis());
	}

	public static void setTargetDealTime(long timeInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("targetdeal", System.currentTimeMillis() + timeInMillis);
		prefs.flush();
	}

	public static long getVipTimeLeft() {
		long vipTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("vipExp", -1);
		return vipTime == -1 ? 0 : (vipTime - System.currentTimeMillis());
	}

	public static long getLoyaltyTimeLeft() {
		long loyaltyTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("loyaltyExp", -1);
		return loyaltyTime == -1 ? 0 : (loyaltyTime - System.currentTimeMillis());
	}

	public static void setLoyaltyExpiry(long expInMillis) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putLong("loyaltyExp", System.currentTimeMillis() + expInMillis);
		prefs.flush();
	}

	public static long getTargetDealTimeLeft() {
		long dealTime = Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getLong("targetdeal", -1);
		return dealTime == -1 ? 0 : (dealTime - System.currentTimeMillis());
	}

	public static int getTurnIndex() {
		return turnIndex;
	}

	/**
	 * Whether the player last played at a tournament table (per-player preference).
	 */
	private static boolean tournamentFlag;

	public static void setTournamentFlag(boolean tournamentFlag) {
		GameState.tournamentFlag = tournamentFlag;
	}

	public static void setTurnIndex(int turnIndex) {
		GameState.turnIndex = turnIndex;
	}

	public static LotteryEnable getCurrentTable() {
		return currentTable;
	}

	public static void setCurrentTable(LotteryEnable currentTable) {
		GameState.currentTable = currentTable;
	}

	public static void setChipValue(int chipValue) {
		GameState.chipValue = chipValue;

	}

	public static int getChipValue() {
		return chipValue;
	}

	public static int getSeatIndex() {
		return seatIndex;
	}

	public static void setSeatIndex(int seatIndex) {
		GameState.seatIndex = seatIndex;
	}

	public static boolean isMusicOn() {
		return musicEnabled;
	}

	public static void setMusicEnabled(boolean musicEnabled) {
		GameState.musicEnabled = musicEnabled;
	}

	public static int getMinBet() {
		return minBet;
	}

	public static void setMinBet(int minBet) {
		GameState.minBet = minBet;
	}

	public static int getMaxBet() {
		return maxBet;
	}

	public static void setMaxBet(int maxBet) {
		GameState.maxBet = maxBet;
	}

	public static boolean isBusyNow() {
		return isBusy;
	}

	public static void setBusy(boolean isBusy) {
		GameState.isBusy = isBusy;
	}

	public static boolean isConnectedNow() {
		return isConnected;
	}

	public static void setConnected(boolean isConnected) {
		GameState.isConnected = isConnected;
	}

	public static boolean isReadyNow() {
		return isReady;
	}

	public static void setReady(boolean isReady) {
		GameState.isReady = isReady;
	}

	public static boolean isSideShowNow() {
		return isSideShow;
	}

	public static void setSideShow(boolean isSideShow) {
		GameState.isSideShow = isSideShow;
	}

	public static boolean isRoundOverNow() {
		return isRoundOver;
	}

	public static boolean isSpectatorNow() {
		return isSpectator;
	}

	public static void setSpectator(boolean spectator) {
		GameState.isSpectator = spectator;
	}

	public static boolean isMutedNow() {
		return isMuted;
	}

	public static void setMuted(boolean isMuted) {
		GameState.isMuted = isMuted;
	}

	public static boolean isLockedNow() {
		return isLocked;
	}

	public static void setLocked(boolean isLocked) {
		GameState.isLocked = isLocked;
	}

	public static boolean isPremium() {
		return isPremium;
	}

	/**
	 * Takes a boxed Boolean; passing null throws NullPointerException on unboxing.
	 */
	public static void setPremium(Boolean isPremium) {
		GameState.isPremium = isPremium;
	}

	/**
	 * A null Long throws NullPointerException on unboxing.
	 */
	public static void setTimeStamp(Long timestamp) {
		GameState.timeStamp = timestamp;
	}

	public static long getTimeStamp() {
		return timeStamp;
	}

	public static ClaimNoLimitBonusResponse getCurrentPlayer() {
		return currentPlayer;
	}

	public static void setCurrentPlayer(ClaimNoLimitBonusResponse currentPlayer) {
		GameState.currentPlayer = currentPlayer;
	}

	public static void setRefreshing(boolean flag) {
		isRefreshing = flag;
	}

	/**
	 * Returns 0, 1, ..., count-1, so a count of 3 gives {0, 1, 2}; a count of 0 gives an empty
	 * array, and a negative count throws NegativeArraySizeException.
	 */
	public static int[] createSeatIndices(int count) {
		int idx[] = new int[count];
		for (int x = 0; x < count; x++) {
			idx[x] = x;
		}
		return idx;
	}

	/**
	 * A popup that is already present is ignored. The existing popups are told about the new one
	 * before it is added, so the new popup is not notified about itself. With top set and a
	 * non-empty list, it goes in at index 0; otherwise it goes at the end.
	 */
	public static void pushScreen(BasePopup childTable, boolean top) {
		if (!screenStack.contains(childTable)) {
			notifyPopupChanged(childTable);
			if (top && screenStack.size() > 0) {
				screenStack.add(0, childTable);
			} else {
				screenStack.add(childTable);
			}
		}
	}

	/**
	 * Closes the popup at the last index but does not remove it from the list itself. With animate
	 * set, onResume runs before close. Returns false only when the list is empty.
	 */
	public static boolean hideTopScreen(boolean animate) {
		if (!screenStack.isEmpty()) {
			BasePopup toBhide = (BasePopup) screenStack.get(screenStack.size() - 1);
			if (animate) {
				toBhide.onResume();
			}
			toBhide.close();
			return true;
		}
		return false;
	}

	/**
	 * An exception from one popup is printed and does not stop the others from being notified.
	 */
	private static void notifyPopupChanged(BasePopup childTable) {
		int x = screenStack.size();
		for (int i = 0; i < x; i++) {
			try {
				((BasePopup) screenStack.get(i)).onPopupChanged(childTable);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

	public static boolean popScreen() {
		return hideTopScreen(false);
	}

	/**
	 * Removal goes by equals; a popup that is not present leaves the list unchanged.
	 */
	public static void removeScreen(BasePopup childTable) {
		if (screenStack.contains(childTable)) {
			screenStack.remove(childTable);
		}

	}

	public static void addScrollableTableSimple(Table table, Group parent) {
		addScrollableTable(table, parent, true, true);
	}

	/**
	 * ScrollPane takes "disabled" flags, hence the negation: horizontal false and vertical true
	 * give setScrollingDisabled(true, false), so only vertical scrolling works. The fill-parent
	 * container centres the pane in the parent.
	 */
	public static ScrollPane addScrollableTable(Table table, Group parent, boolean horizontal, boolean vertical) {
		ScrollPane scroller = new ScrollPane(table);
		Table container = new Table();
		container.setFillParent(true);
		container.add(scroller);
		scroller.setScrollingDisabled(!horizontal, !vertical);
		parent.addActor(container);
		return scroller;
	}

	/**
	 * Same wrapping as addScrollableTable, but the container puts the pane where the libGDX Align
	 * bit flags passed in say.
	 */
	public static ScrollPane addAlignedScrollableTable(Table table, Group parent, boolean horizontal, boolean vertical,
			int align) {
		ScrollPane scroller = new ScrollPane(table);
		Table container = new Table();
		container.setFillParent(true);
		container.add(scroller);
		container.align(align);
		scroller.setScrollingDisabled(!horizontal, !vertical);
		parent.addActor(container);
		return scroller;
	}

	private static Locale makeLocale(String language, String country) {
		return new Locale(language, country);
	}

	/**
	 * English with the India country code, which gives lakh/crore-style grouping where a formatter
	 * supports it.
	 */
	public static Locale getIndiaLocale() {
		return makeLocale("en", "IN");
	}

	/**
	 * Frames come from every atlas region named path, in atlas order; the index array 0..n-1 plays
	 * them once each per cycle, frameDuration apart.
	 */
	public static AnimatedImage createAnimatedSprite(TextureAtlas atlas, String path, float frameDuration) {
		AnimatedImage img = new AnimatedImage(new AnimatedDrawable(path, atlas.createSprites(path)));
		img.getDrawable().setFrames(createSeatIndices(img.getDrawable().getFrameCount()), frameDuration);
		return img;
	}

	/**
	 * Prints only when GlobalData reports a non-production server.
	 */
	public static void logDebug(String msg) {
		if (!GlobalData.getInstance().isProductionServer()) {
			System.out.println(msg);
		}
	}

	public static Skin getSkin() {
		return uiSkin;
	}

	public static void setSkin(Skin ass) {
		uiSkin = ass;
	}

	public static void setCardsBySeat(int seatIdx, List cards) {
		// The seat index is boxed as an Integer key, so later lookups must use the same int value.
		cardsBySeat.put(seatIdx, cards);
		for (int x = 0; x < mapListeners.size(); x++) {
			Map mp = (Map) mapListeners.get(x);
			if (mp.containsKey(seatIdx)) {
				mp.get(seatIdx);
				throw null;
			}
		}
	}

	public static void savePreferenceBoolean(String key, boolean value) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putBoolean(key, value);
		prefs.flush();
	}

	/**
	 * A key that was never saved reads as false.
	 */
	public static boolean getSavedFlag(String key) {
		return Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getBoolean(key, false);
	}

	/**
	 * The game name prefixes the key, so each game keeps its own flag, e.g. "poker" is stored as
	 * "pokersaveHowtoEarn".
	 */
	public static void setHowToEarnSeen(String gameName) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putBoolean(gameName + "saveHowtoEarn", true);
		prefs.flush();
	}

	public static boolean hasSeenHowToEarn(String gameName) {
		return Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getBoolean(gameName + "saveHowtoEarn", false);
	}

	public static void setHowToPlaySeen(String gameName) {
		Preferences prefs = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		prefs.putBoolean(gameName + "saveHowtoPlay", true);
		prefs.flush();
	}

	public static boolean hasSeenHowToPlay(String gameName) {
		return Gdx.app.getPreferences("ULTIMATE-TEENPATTI").getBoolean(gameName + "saveHowtoPlay", false);
	}

	/**
	 * Drops trailing zeros after the decimal point and the point itself when nothing is left:
	 * "12.50" gives "12.5", and "3.00" gives "3".
	 */
	private static String trimTrailingZeros(String number) {
		// For the variable naming below we assume the number has a decimal
		// separator .
		String trimmed = number;
		// A bare trailing dot is removed first, so "5." would give the index of no dot at all.
		if (number.endsWith(".")) {
			trimmed = number.substring(0, number.length() - 1);
		}
		int index = trimmed.indexOf('.');
		int endIndex = trimmed.length();

		// Without a dot, the input is returned unchanged, including any trailing dot.
		if (index < 0)
			return number;
		// Integer.parseInt also drops leading zeros ("007.5" gives "7.5") and throws
		// NumberFormatException on non-digits or values beyond int range.
		int left = Integer.parseInt(trimmed.substring(0, index));
		// The regex strips the trailing run of zeros and dots from the fraction, so "500" becomes
		// "5" and "000" becomes empty.
		String right = trimmed.substring(index + 1, endIndex).replaceAll("[.0]*$", "");
		if (right.equals("")) {
			return Integer.toString(left);
		}
		// The original integer text is reused here, so "-0.50" keeps its sign as "-0.5" instead of
		// becoming "0.5".
		if (left == 0) {
			return trimmed.substring(0, index) + "." + right;
		}
		return left + "." + right;
	}

}
