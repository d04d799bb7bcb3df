/*
 * Schedules and cancels one-shot local notifications through AlarmManager, each delivered as a
 * broadcast to LocalNotificationReceiver. Scheduling puts the title, content, delay value, id, two
 * data strings and the player id into the intent's extras. The notification id also serves as the
 * PendingIntent request code. Cancelling rebuilds an intent for the same receiver with that
 * request code, which matches the scheduled PendingIntent because Android ignores extras when
 * comparing intents.
 */
package app.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bralanor.android.platform.pushnotification.LocalNotificationReceiver;

import java.util.Calendar;

public abstract class LocalNotificationScheduler extends Service {
    public static void cancelScheduledNotification(Context context, int notificationId) {
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleNotification(Context context, String title, String content, int minutesFromNow, int notificationId, String data1, String data2, long appId) {
        PendingIntent scheduledIntent;
        System.err.println("LPN : LocalNotificationService : LocalNoti");
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra("TITLE_KEY", title);
        intent.putExtra("CONTENT_KEY", content);
        intent.putExtra("SCHEDULEDTIME_KEY", minutesFromNow);
        intent.putExtra("ID_KEY", notificationId);
        intent.putExtra("REF_KEY", data1);
        intent.putExtra("URL_KEY", data2);
        intent.putExtra("PLAYERID_KEY", appId);
        Calendar time = Calendar.getInstance();
        time.add(14, minutesFromNow);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Scheduling again with the same id replaces the earlier alarm, and
            // FLAG_UPDATE_CURRENT swaps in the new extras.
            scheduledIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            scheduledIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(0, time.getTimeInMillis(), scheduledIntent);
    }
}
