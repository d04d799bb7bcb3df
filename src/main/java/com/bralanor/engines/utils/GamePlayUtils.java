/*
 * Collects static helpers shared by the game screens: flags and deadlines kept in the
 * "ULTIMATE-TEENPATTI" preferences, a process-wide popup stack, plain static flags and values with
 * getters and setters, overlay wrapping, credit-string formatting, and the action and notification
 * code enums. All state is static, so every caller works on the same popup stack, prize-detail map
 * and flags. Deadline setters and their "Remaining" getters work in pairs: the setter stores the
 * current time plus a duration, and the getter subtracts the current time again. A getter returns
 * 0 when its key was never written, because the -1 default acts as an "unset" sentinel.
 */
package com.bralanor.engines.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.h;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.ClaimNoLimitBonusResponse;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.LotteryEnable;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.PrizeDetails;
import com.bralanor.engines.common.ActorHolder;
import com.bralanor.engines.common.NamedTexture;
import com.bralanor.engines.components.PopupBase;
import com.bralanor.engines.core.EngineHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class for gameplay screen
 *
 */
public class GamePlayUtils{

	/**
	 * @return the en-IN locale
	 */
	public static Locale getDefaultLocale() {
		// A new Locale object is built on each call, with language "en" and country "IN".
		return createLocale("en","IN");
	}

	private static Locale createLocale(String language, String country) {
		return new Locale(language, country);
	}

    //Time at which game was paused
    public static void clearPauseTime() {
        // Writing -1 makes getSecondsSincePause report 0 until recordPauseTime runs again.
        Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
        pref.putLong("timeAtPause", -1L);
        pref.b();
    }

    /**
     * The wall-clock time in milliseconds stored here is the starting point that
     * getSecondsSincePause measures from.
     */
    public static void recordPauseTime() {
        Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
        pref.putLong("timeAtPause", System.currentTimeMillis());
        pref.b();
    }

	/**
	 * The userId is prefixed to the key, so each user has a separate flag under the same
	 * preferences file.
	 */
	public static void markHowToPlaySaved(String userId) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putBoolean(userId + "saveHowtoPlay", true);
		pref.b();
	}

	public static void markHowToEarnSaved(String userId) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putBoolean(userId + "saveHowtoEarn", true);
		pref.b();
	}

	/**
	 * An absolute time (now + time) is stored rather than the duration, so the deadline survives
	 * restarts. For example, time 60000 written at now 1000 stores 61000, and
	 * getTargetDealRemaining called at 31000 returns 30000.
	 */
	public static void setTargetDealTime(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("targetdeal", System.currentTimeMillis() + time);
		pref.b();
	}

	public static void setDutchDealTime(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("dutch_Deal", System.currentTimeMillis() + time);
		pref.b();
	}


	/**
	 * Pairs with getVipRemaining and follows the same now + time pattern as setTargetDealTime.
	 */
	public static void setVipExpiry(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("vipExp", System.currentTimeMillis() + time);
		pref.b();
	}
	public static void setVipProdExpiry(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("vipProdExp", System.currentTimeMillis() + time);
		pref.b();
	}

	public static void setQuizExpiry(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("quizExp", System.currentTimeMillis() + time);
		pref.b();
	}

	public static void setLoyaltyExpiry(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("loyaltyExp", System.currentTimeMillis() + time);
		pref.b();
	}
	/**
	 * Returns false when markHowToPlaySaved has never run for this userId.
	 */
	public static boolean isHowToPlaySaved(String userId) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		return pref.getBoolean(userId + "saveHowtoPlay", false);
	}

	public static boolean isHowToEarnSaved(String userId) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		return pref.getBoolean(userId + "saveHowtoEarn", false);
	}

	/**
	 * Integer division truncates, so a pause recorded 2500 ms ago yields 2 seconds.
	 */
	public static long getSecondsSincePause() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long pauseTime = pref.getLong("timeAtPause", -1L);
		if(pauseTime == -1)
			return 0;
		return ((System.currentTimeMillis()) - pauseTime)/1000;
	}

	/**
	 * Returns 0 when unset. After the expiry passes, the value goes negative and is not clamped,
	 * so a caller checking for expiry sees a result of 0 or less. The other Remaining getters
	 * below behave the same way.
	 */
	public static long getVipRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long vip = pref.getLong("vipExp", -1L);
		if(vip == -1)
			return 0;
		return vip - System.currentTimeMillis();
	}
	public static long getDutchDealRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long vip = pref.getLong("dutch_Deal", -1L);
		if(vip == -1)
			return 0;
		return vip - System.currentTimeMillis();
	}

	public static long getVipProdRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long vip = pref.getLong("vipProdExp", -1L);
		if(vip == -1)
			return 0;
		return vip - System.currentTimeMillis();
	}
	public static long getQuizRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long vip = pref.getLong("quizExp", -1L);
		if(vip == -1)
			return 0;
		return vip - System.currentTimeMillis();
	}

	public static long getLoyaltyRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long vip = pref.getLong("loyaltyExp", -1L);
		if(vip == -1)
			return 0;
		return vip - System.currentTimeMillis();
	}

	public static long getTargetDealRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long targetDeal = pref.getLong("targetdeal", -1L);
		if(targetDeal == -1)
			return 0;
		return targetDeal - System.currentTimeMillis();
	}

	/**
	 * The last element is the top of the stack, since closeTopPopup reads from the end and
	 * pushPopup with atBottom inserts at index 0.
	 */
	private static List<PopupBase>  popupStack = new ArrayList<PopupBase>(); //Maintains stack of popups

	/**
	 * Add popup to the top of stack, or to the bottom if atBottom is set
	 * @param popupBase
	 */
	public static void pushPopup(PopupBase popupBase, boolean atBottom) {
		// Pushing a popup that is already in the list (by equals) is ignored, so no popup appears
		// twice.
		if(!popupStack.contains(popupBase)){
			// With an empty stack, atBottom falls through to a plain append, which gives the same
			// result because bottom and top are the same slot.
			if (atBottom && popupStack.size() > 0) {
				popupStack.add(0, popupBase);
			} else {
				popupStack.add(popupBase);
			}
		}
	}

	public static boolean isPopupStackEmpty() {
		return popupStack.isEmpty();
	}

	/**
	 * Close all popups
	 */
	public static void dismissAllPopups() {
		// The size is captured before the loop. Each iteration's exception is printed and
		// swallowed, so the remaining iterations still run, and the list is cleared afterwards in
		// every case.
		int size = popupStack.size();
		for(int i=0; i< size;i++){
			try {
				closeTopPopup(false);
				popupStack.get(i).dismiss();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		popupStack.clear();
	}

	/**
	 * Close top popup in stack, if any
	 * @return true if stack was not empty initially
	 */
	public static boolean closeTopPopupDefault() {
		return closeTopPopup(false);
	}

	/**
	 * The popup is not removed from popupStack here; within this class the list shrinks only
	 * through removePopup or dismissAllPopups.
	 */
	public static boolean closeTopPopup(boolean isCloseButtonClick) {
		if(!popupStack.isEmpty()) {
			PopupBase  pop=   popupStack.get(popupStack.size()-1) ;
			// onCloseButtonClick runs before dismiss, and only when the close was triggered by the
			// close button.
			if(isCloseButtonClick){
				pop.onCloseButtonClick() ;
			}
			pop.dismiss();
			return true;
		}
		return false;
	}


	/**
	 * Remove a popup from the stack
	 * @param popupBase
	 */
	public static void removePopup(PopupBase popupBase) {
		// remove(Object) drops the first equal element, and pushPopup's duplicate check means
		// there is at most one.
		if (popupStack.contains(popupBase)) {
			popupStack.remove(popupBase);
		}
	}

    /**
     * Prints log messages unless logging is disabled
     * @param message
     */
    public static void logDebug(String message) {
        // Reads the EngineHolder singleton on every call, so toggling logging takes effect
        // immediately.
        if(!EngineHolder.getInstance().isLoggingDisabled())
            System.out.println(message);
    }

    public static boolean isLoadingFlag() {
        return loadingFlag;
    }

    public static void setLoadingFlag(boolean loadingFlag) {
        GamePlayUtils.loadingFlag = loadingFlag;
    }

	private static boolean loadingFlag=false;

    public static boolean isSoundMuted() {
        return soundMuted;
    }

    public static void setSoundMuted(boolean soundMuted) {
        GamePlayUtils.soundMuted = soundMuted;
    }

    private static boolean soundMuted=false;

	private static boolean debugMode=false;
	public static boolean isDebugMode() {
		return debugMode;
	}

    public static boolean isTutorialShown() {
        return tutorialShown;
    }

    public static void setTutorialShown(boolean tutorialShown) {
        GamePlayUtils.tutorialShown = tutorialShown;
    }

    private static boolean tutorialShown=false;

	/**
	 * Wraps given table in a container and adds it to the given parent
	 * @param content  actor to wrap
	 *
	 */
	public static void wrapInOverlay(Table content , com.badlogic.gdx.scenes.scene2d.e listener){
		// Both options default to true: the close button is shown and a click outside closes the
		// overlay.
		wrapInOverlayWithOptions(content, listener, true, true);
	}
	/**
	 * Wraps given table in a container and adds it to the given parent
	 *
	 * @param content  actor to wrap
	 *
	 */
	public static com.badlogic.gdx.scenes.scene2d.ui.g wrapInOverlayWithOptions(Table content , com.badlogic.gdx.scenes.scene2d.e listener, boolean showCloseButton, boolean closeOnOutsideClick){
		// Each flag is negated before being passed to the container. The listener receives the
		// background Table holding the container, not the content itself, and the container is
		// returned to the caller.
		com.badlogic.gdx.scenes.scene2d.ui.g overlayContainer  = new com.badlogic.gdx.scenes.scene2d.ui.g(content);
		Table background = new Table() ;
		background.f(true);
		background.d(overlayContainer);
		overlayContainer.b(!showCloseButton, !closeOnOutsideClick);
		listener.b(background) ;
		return overlayContainer;
	}

	/**
	 * Wraps given table in a container and adds it to the given parent, using the given index
	 *
	 * @param content  actor to wrap
	 *
	 */
	public static com.badlogic.gdx.scenes.scene2d.ui.g wrapInOverlayWithIndex(Table content , com.badlogic.gdx.scenes.scene2d.e listener, boolean showCloseButton, boolean closeOnOutsideClick, int index){
		com.badlogic.gdx.scenes.scene2d.ui.g overlayContainer  = new com.badlogic.gdx.scenes.scene2d.ui.g(content);
		Table background = new Table() ;
		background.f(true);
		background.d(overlayContainer);
		// This call with index on the background is the only step that differs from
		// wrapInOverlayWithOptions.
		background.d(index);
		overlayContainer.b(!showCloseButton, !closeOnOutsideClick);
		listener.b(background) ;
		return overlayContainer;
	}

    public static long getLastTimestamp() {
        return lastTimestamp;
    }

    /**
     * The boxed Long is unboxed on assignment, so passing null throws NullPointerException.
     */
    public static void setLastTimestamp(Long time) {
        GamePlayUtils.lastTimestamp = time;
    }

    private static long lastTimestamp;

	public static LotteryEnable getLotteryEnable() {
		return lotteryEnable;
	}

	public static void setLotteryEnable(LotteryEnable lotteryEnable) {
		GamePlayUtils.lotteryEnable = lotteryEnable;
	}

	private static LotteryEnable lotteryEnable=null;

	/**
	 * Each frame is played in its stored order, because the index array is 0..n-1. A sprite with 4
	 * frames gets {0,1,2,3}, and animDuration is passed through unchanged.
	 */
	public static ActorHolder createAssetActor(l assetManager, String pathname, float animDuration) {
		ActorHolder actorHolder=new ActorHolder(new NamedTexture(pathname, assetManager.c(pathname)));
		int []indexArray=GamePlayUtils.createIndexArray(actorHolder.getSprite().getFrameCount());
		actorHolder.getSprite().setFrameOrder(indexArray, animDuration);
		return actorHolder;
	}

	/**
	 * n of 0 gives an empty array, and a negative n throws NegativeArraySizeException.
	 */
	public static int[] createIndexArray(int n) {
		int []r=new int[n];
		for (int i = 0; i < r.length; i++) {
			r[i]=i;
		}
		return r;
	}

	public static boolean isReady() {
		return isReady;
	}
	public static void setReady(boolean isReady) {
		GamePlayUtils.isReady = isReady;
	}
	private static boolean isReady = false;

	public static boolean isMuted() {
		return isMuted;
	}

	public static void setMuted(boolean isMuted) {
		GamePlayUtils.isMuted = isMuted;
	}

	private static boolean isMuted = false;

	public static int getStoredCount() {
		return storedCount;
	}

	public static void setStoredCount(int storedCount) {
		GamePlayUtils.storedCount = storedCount;
	}

	private static int storedCount = 0;

	public static boolean isStateFlag() {
		return stateFlag;
	}

	public static void setStateFlag(boolean stateFlag) {
		GamePlayUtils.stateFlag = stateFlag;
	}

	private static boolean stateFlag = false;

	/**
	 * A generic preferences flag that reads false for any key never saved through saveFlag.
	 */
	public static boolean isSavedFlag(String prefKey) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		return pref.getBoolean(prefKey, false);
	}

	public static void saveFlag(String prefKey, boolean flag) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putBoolean(prefKey, flag);
		pref.b();
	}

	private static int firstValue;

	public static int getFirstValue() {
		return firstValue;
	}

	public static void setFirstValue(int firstValue) {
		GamePlayUtils.firstValue = firstValue;
	}

	public static int getSecondValue() {
		return secondValue;
	}

	public static void setSecondValue(int secondValue) {
		GamePlayUtils.secondValue = secondValue;
	}

	private static int secondValue;

	public static int getThirdValue() {
		return thirdValue;
	}

	public static void setThirdValue(int thirdValue) {
		GamePlayUtils.thirdValue = thirdValue;
	}

	private static int thirdValue;

	public static int getFourthValue() {
		return fourthValue;
	}

	public static void setFourthValue(int fourthValue) {
		GamePlayUtils.fourthValue = fourthValue;
	}

	private static int fourthValue;

	public static int getFifthValue() {
		return fifthValue;
	}

	public static void setFifthValue(int fifthValue) {
		GamePlayUtils.fifthValue = fifthValue;
	}

	private static int fifthValue;

	public static int getSixthValue() {
		return sixthValue;
	}

	public static void setSixthValue(int sixthValue) {
		GamePlayUtils.sixthValue = sixthValue;
	}

	private static int sixthValue;

	public static boolean isClaimFlag() {
		return claimFlag;
	}

	/**
	 * The Boolean argument is unboxed, so null throws NullPointerException.
	 */
	public static void setClaimFlag(Boolean claimFlag) {
		GamePlayUtils.claimFlag = claimFlag;
	}

	private static boolean claimFlag = false;

	public static boolean isStatusFlag() {
		return statusFlag;
	}

	public static void setStatusFlag(boolean statusFlag) {
		GamePlayUtils.statusFlag = statusFlag;
	}

	private static boolean statusFlag = false;

	public static ClaimNoLimitBonusResponse getClaimBonusResponse() {
		return claimBonusResponse;
	}

	public static void setClaimBonusResponse(ClaimNoLimitBonusResponse claimBonusResponse) {
		GamePlayUtils.claimBonusResponse = claimBonusResponse;
	}

	private static ClaimNoLimitBonusResponse claimBonusResponse = null;

	public static void setUpdateFlag(boolean updateFlag) {
		GamePlayUtils.updateFlag = updateFlag;
	}

	private static boolean updateFlag = false;

	/**
	 * Any earlier list for the same matchId is replaced, and then each waiting listener registered
	 * for that matchId is notified once.
	 */
	public static void storePrizeDetails(int matchId, List<PrizeDetails> prizeDetails) {
		prizeDetailsByKey.put(matchId, prizeDetails);

		// Send prize details to all pending requests
		for (int i = 0; i < pendingPrizeListeners.size(); i++) {
			// Each element is a map from matchId to listener, so one entry can match several ids
			// but is notified only for this one.
			Map<Integer, PrizeListener> prizeListener = pendingPrizeListeners.get(i);
			if (prizeListener.containsKey(matchId)) {
				prizeListener.get(matchId).onPrizeDetails(prizeDetails);

				// Remove this request
				pendingPrizeListeners.remove(prizeListener);
				// Removing shifts later entries left, and stepping i back keeps the next entry
				// from being skipped. For example, if entries 0 and 1 both match, i=0 removes
				// entry 0, i becomes -1 then 0, and the former entry 1 is handled next.
				i--;
			}
		}
	}

	public interface PrizeListener {

		void onPrizeDetails(List<PrizeDetails> prizeDetails);
	}

	/**
	 * Keyed by matchId, with the latest list stored for each match.
	 */
	private static Map<Integer, List<PrizeDetails>> prizeDetailsByKey = new HashMap<Integer, List<PrizeDetails>>();
	private static ArrayList<Map<Integer, PrizeListener>> pendingPrizeListeners = new ArrayList<Map<Integer, PrizeListener>>();

	private static boolean displayFlag = false;

	public static void setDisplayFlag(boolean displayFlag) {
		GamePlayUtils.displayFlag = displayFlag;
	}

	public static boolean isDisplayFlag() {
		return displayFlag;
	}

	private static h overlayTable = null;

	public static h getOverlayTable() {
		return overlayTable;
	}

	public static void setOverlayTable(h overlayTable) {
		GamePlayUtils.overlayTable = overlayTable;
	}

	/**
	 * credits must be non-empty, or substring throws. Input ending in "Cr" has it dropped and " Cr"
	 * appended, e.g. "1.50Cr" gives "1.5 Cr". Other input keeps its last character as a suffix,
	 * e.g. "2.0K" gives "2K" and "12.50L" gives "12.5L".
	 */
	public static String formatCredits(String credits) {
		// rupees receives the numeric part and paise receives the unit suffix that is appended
		// unchanged after trailing zeros are stripped.
		String rupees = "";
		String paise = "";

		if (credits.endsWith("Cr")) {
			rupees = credits.substring(0, credits.length() - 2);
			paise = " Cr";
		} else {
			rupees = credits.substring(0, credits.length() - 1);
			paise = credits.substring(credits.length() - 1, credits.length());
		}

		return removeTrailingZeros(rupees) + paise;
	}

	/**
	 * The integer part and the fraction are split at the first '.'. Trailing zeros are stripped
	 * from the fraction, and a bare integer is returned when nothing is left. For example, "12.50"
	 * gives "12.5" and "2.0" gives "2".
	 */
	private static String removeTrailingZeros(String value) {
		String trimmed = value;
		// A trailing '.' is dropped only from trimmed, which is used for the split below.
		if (value.endsWith(".")) {
			trimmed = value.substring(0, value.length() - 1);
		}
		int intValue;
		String s1;
		int point = trimmed.indexOf('.');
		int size = trimmed.length();

		// With no decimal point, the input string is returned as given, for example "150".
		if (point < 0) {
			return value;
		} else {
			// parseInt throws NumberFormatException for an empty integer part such as ".5", for
			// non-digits, or for values outside int range.
			intValue = Integer.parseInt(trimmed.substring(0, point));
			s1 = trimmed.substring(point + 1, size);
			// The pattern removes any run of zeros and dots at the end of the fraction, so "500"
			// becomes "5" and "000" becomes "".
			s1 = s1.replaceAll("[.0]*$", "");
		}

		if (s1.equals("")) {
			return Integer.toString(intValue);
		}

		// When the integer part parses to zero, its original text is kept. This preserves a sign
		// that parseInt would lose: "-0.5" stays "-0.5" rather than becoming "0.5".
		if (intValue == 0) {
			return trimmed.substring(0, point) + "." + s1;
		} else {
			return intValue + "." + s1;
		}

	}

	/**
	 * The codes 1 to 7 are set explicitly, so reordering the constants does not change what
	 * getCode returns.
	 */
	public enum ActionType {

		BET(1),
		RAISE(2),
		PACK(3),
		SHOW(4),
		SIDE_SHOW(5),
		FORCE_SIDESHOW(6),
		FORCE_SHOW(7);

		private int code;

		ActionType(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * Codes run from 1 to 21 and are matched by value, not by ordinal.
	 */
	public static enum NotificationTypes {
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
		FORCE_SIDESHOW(18),
		VARIANT_SELECT(19),
		FORCE_SHOW_REFUND(20),
		FORCE_SHOW_CHAAL(21);

		private int code;

		NotificationTypes(int code) {
			this.code = code;
		}

		/**
		 * fromCode does a linear scan over values() and returns null for an unknown code such as 0
		 * or 22.
		 */
		public static NotificationTypes fromCode(int code) {
			for (NotificationTypes notificationType : NotificationTypes.values()) {
				if (notificationType.code == code) {
					return notificationType;
				}
			}
			return null;
		}
	}

	/**
	 * Uses the same now + time pattern, and pairs with getBattleResultRemaining.
	 */
	public static void setBattleResultTime(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("battle_result", System.currentTimeMillis() + time);
		pref.b();
	}

	public static long getBattleResultRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long battleResult = pref.getLong("battle_result", -1L);
		if (battleResult == -1)
			return 0;
		return battleResult - System.currentTimeMillis();
	}
	/**
	 * Kept under a separate key from battle_result, so the two deadlines count down independently.
	 */
	public static void setBattleResultNextTime(long time) {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		pref.putLong("battle_result_next", System.currentTimeMillis() + time);
		pref.b();
	}


	public static long getBattleResultNextRemaining() {
		Preferences pref = Gdx.app.getPreferences("ULTIMATE-TEENPATTI");
		long battleResultNext = pref.getLong("battle_result_next", -1L);
		if (battleResultNext == -1)
			return 0;
		return battleResultNext - System.currentTimeMillis();
	}

}
