package app.core;

import analytics2.PreferenceStore;
import analytics2.TrackingUtility;

/**
 * Time tracking: moments are stored as long values by key (kept in preferences, so a timing may
 * span a restart), and a timing between two stored moments, or from one to now, is reported as a
 * tech metric through TrackingUtility.
 */
public class Analytics {
	public static final String APP_LAUNCH_TIME = "appLaunchTime";
	public static final String APP_RESUME_TIME = "appResumeTime";
	public static final String FB_LOGIN_TIME = "fbLoginTime";
	public static final String LAUNCH_TIME = "launchTime";
	public static final String SCREEN_START_TIME = "screenStartTime";
	public static final String LOBBY_BUTTON_CLICK = "lobbyButtonClick";
	public static final String START_KEY = "startTime";
	public static final String END_KEY = "endTime";
	public static final String SESSION_START_KEY = "sessionStart";
	public static final String SESSION_END_KEY = "sessionEnd";
	public static final String FACEBOOK_CLICK_KEY = "facebookClick";
	public static final String FACEBOOK_RESET_KEY = "facebookReset";
	public static final String GUEST_CLICK_KEY = "guestClick";
	public static final String KEY_SESSION_START = "storeSessionStart";
	public static final String KEY_SESSION_END = "storeSessionEnd";
	public static final String KEY_SESSION_PREV = "storeSessionPrev";
	public static final String KEY_TIMER_START = "storeTimerStart";
	public static final String KEY_TIMER_END = "storeTimerEnd";
	public static final String KEY_TIMER_BEFORE = "storeTimerBefore";
	public static final String KEY_TIMER_AFTER = "storeTimerAfter";
	public static final String SEE_CLICKED = "seeClicked";
	public static final String EVENT_SEE_TAP = "seeTap";
	public static final String EVENT_NEW_USER = "newUserLobby";
	public static final String EVENT_RETURNING = "returningUserLobby";
	public static final String EVENT_FAILED_DEAL = "failedDealLobby";
	public static final String eventKey = "gameScreenLoad";
	public static final String startTimeKey = "gameScreenStart";
	public static final String LAUNCH_TO_LOGIN = "launchToLogin";
	public static final String RESUME_TO_LOGIN = "resumeToLogin";
	public static final String DEFAULT_CATEGORY = "timing";
	public static final String DEFAULT_TYPE = "timing";
	public static final String defaultSource = "game";
	public static final String SOURCE_LOBBY = "lobby";
	public static final String SOURCE_PLAY = "play";
	public static final String SOURCE_STORE = "storeOpen";
	public static final String SOURCE_LOAD = "storeLoad";
	/** Aggregated metrics (TrackingUtility.flushEntries sends their min and max). */
	public static final String FIRST_METRIC = "firstMetric";
	public static final String SECOND_METRIC = "secondMetric";

	private static final String FILE = "timeTracking";
	private static Analytics instance;

	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public void setLong(String key, long value) {
		PreferenceStore.setLong(FILE, key, value);
	}

	public long getLong(String key) {
		return PreferenceStore.getLong(FILE, key);
	}

	/**
	 * Reports the time from the moment stored under startKey to the one under endKey (or to now
	 * when none is stored) as metric. An aggregate metric is queued for flushEntries; any other is
	 * sent at once.
	 */
	public void trackTiming(String startKey, String endKey, String metric, String st1, String st2, String st3,
			boolean aggregate) {
		long start = getLong(startKey);
		if (start <= 0) {
			return;
		}
		long end = endKey != null ? getLong(endKey) : 0;
		long duration = (end > 0 ? end : System.currentTimeMillis()) - start;
		TrackingUtility.beginEntry(metric, "" + duration, aggregate);
		if (!aggregate) {
			TrackingUtility.sendCurrentEntry();
		}
	}

	/**
	 * Reports the time from the moment stored under startKey to now as metric.
	 */
	public void trackEvent(String metric, String startKey, String source, String st1, String st2, String st3,
			boolean aggregate) {
		trackTiming(startKey, null, metric, st1, st2, st3, aggregate);
	}
}
