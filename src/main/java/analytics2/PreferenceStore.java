/*
 * Static helpers over libGDX Preferences, where each name argument selects a separate preferences
 * file. Every setter flushes immediately after writing, so the value is persisted at once. Getters
 * fall back to false, 0 or 0L, or an empty string, for absent keys. The SameKey, Flag and SameName
 * variants use one string as both file name and key. The bonus and reward helpers store a
 * remaining duration alongside the time it was saved.
 */
package analytics2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Date;
import java.util.Map;

public abstract class PreferenceStore {
    public static boolean getBoolean(String name, String key) {
        return Gdx.app.getPreferences(name).getBoolean(key, false);
    }

    public static int getInt(String name, String key) {
        return Gdx.app.getPreferences(name).getInteger(key, 0);
    }

    public static long getLong(String name, String key) {
        return Gdx.app.getPreferences(name).getLong(key, 0L);
    }

    public static String getString(String name, String key) {
        return Gdx.app.getPreferences(name).getString(key, "");
    }

    /**
     * Returns false when no preferences object is available, instead of throwing.
     */
    public static boolean hasKey(String name, String key) {
        Preferences preferences = Gdx.app.getPreferences(name);
        if (preferences != null) {
            return preferences.contains(key);
        }
        return false;
    }

    public static void setBoolean(String name, String key, boolean value) {
        Preferences preferences = Gdx.app.getPreferences(name);
        preferences.putBoolean(key, value);
        preferences.flush();
    }

    public static void setInt(String name, String key, int value) {
        Preferences preferences = Gdx.app.getPreferences(name);
        preferences.putInteger(key, value);
        preferences.flush();
    }

    public static void setLong(String name, String key, long time) {
        Preferences preferences = Gdx.app.getPreferences(name);
        preferences.putLong(key, time);
        preferences.flush();
    }

    public static void setString(String name, String key, String value) {
        Preferences preferences = Gdx.app.getPreferences(name);
        preferences.putString(key, value);
        preferences.flush();
    }

    public static void removeKey(String name, String key) {
        Preferences preferences = Gdx.app.getPreferences(name);
        preferences.remove(key);
        preferences.flush();
    }

    /**
     * Raw Map of every key in the named file, as returned by Preferences.get.
     */
    public static Map getAll(String name) {
        return Gdx.app.getPreferences(name).get();
    }

    /**
     * Removes every key in the named file, not just one.
     */
    public static void clearFile(String name) {
        Preferences preferences = Gdx.app.getPreferences(name);
        preferences.clear();
        preferences.flush();
    }

    public static boolean getFlag(String name) {
        return getBoolean(name, name);
    }

    public static long getLongSameKey(String name) {
        return getLong(name, name);
    }

    public static String getStringSameKey(String name) {
        return getString(name, name);
    }

    public static boolean hasKeySameName(String name) {
        return hasKey(name, name);
    }

    /**
     * Argument order is reversed relative to setFlagSameName; both write the flag using the name
     * as both file and key.
     */
    public static void setFlag(boolean value, String name) {
        setFlagSameName(name, value);
    }

    public static void setIntSameKey(String name, int value) {
        setInt(name, name, value);
    }

    public static void setLongSameKey(String name, long time) {
        setLong(name, name, time);
    }

    public static void setStringSameKey(String name, String value) {
        setString(name, name, value);
    }

    public static void setFlagSameName(String name, boolean value) {
        setBoolean(name, name, value);
    }

    /**
     * All tournament flags share the single tourneyEntry file, keyed by name, and
     * clearTourneyEntries wipes them together.
     */
    public static void setTourneyBoolean(String name, boolean value) {
        Preferences preferences = Gdx.app.getPreferences("tourneyEntry");
        preferences.putBoolean(name, value);
        preferences.flush();
    }

    public static int getIntSameKey(String name) {
        return getInt(name, name);
    }

    /**
     * time is in milliseconds, and values of 1000 or less clear both stored entries instead of
     * saving. For example, 1000 clears, while 1001 stores 1001 along with the current epoch
     * millis.
     */
    public static void setBonusTime(long time) {
        if (time <= 1000) {
            clearBonusTimer();
            return;
        }
        setLongSameKey("bonusTimeLeft", time);
        setLongSameKey("currentBonusTimeStamp", new Date().getTime());
    }

    public static void setRewardTime(long seconds) {
        // Takes seconds and stores milliseconds: 1 second becomes 1000 and clears the timer, while
        // 2 seconds stores 2000 along with the current time.
        long millis = seconds * 1000;
        if (millis <= 1000) {
            clearRewardTimer();
            return;
        }
        // These key names must match the ones in clearRewardTimer exactly, spelling included.
        setLongSameKey("rewardTimeLeft", millis);
        setLongSameKey("currentRewradTimeStamp", new Date().getTime());
    }

    public static Boolean getTourneyBoolean(String name) {
        return Gdx.app.getPreferences("tourneyEntry").getBoolean(name,false);
    }

    public static void clearRewardTimer() {
        // Each value lives in its own same-named file, so clearing those two files removes both.
        clearFile("currentRewradTimeStamp");
        clearFile("rewardTimeLeft");
    }

    public static void clearTourneyEntries() {
        Preferences preferences = Gdx.app.getPreferences("tourneyEntry");
        preferences.clear();
        preferences.flush();
    }

    public static void clearBonusTimer() {
        clearFile("currentBonusTimeStamp");
        clearFile("bonusTimeLeft");
    }
}
