/*
 * Holds the player id, channel id and current activity in static fields shared across the process;
 * of these, only the player id has a getter.
 */
package app.notifications;

import android.app.Activity;

public abstract class NotificationContext {
    private static String playerId;
    private static String channelId;
    private static Activity currentActivity;

    public static String getPlayerId() {
        return playerId;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void setChannelId(String id) {
        channelId = id;
    }

    public static void setPlayerId(String id) {
        playerId = id;
    }
}
