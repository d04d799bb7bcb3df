/*
 * Builds a NotificationChannel from an id, a display name and an importance level through one
 * static call.
 */
package app.dialog;

import android.app.NotificationChannel;

abstract public class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
