/*
 * Builds and posts one push notification in the background. The caller fills the fields with
 * setPayload and then executes the task. doInBackground calls buildNotification, which creates the
 * "id_product" channel, downloads an optional big picture from a fixed image host, fills the tap
 * intent with payload extras and returns the notification for posting. buildNotification also sets
 * the notification manager field that doInBackground posts with, so the build has to come first.
 */
package com.bralanor.android.platform.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.dialog.NotificationChannelFactory;

import app.notifications.NotificationContext;

import resourceids.DrawableIds;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class PushNotificationTask extends AsyncTask<Void, Void, Void> {

    Context context;

    NotificationManager notificationManager;

    /**
     * These defaults apply only until setPayload. It replaces message, imageUrl and ref with ""
     * when they are given as null, but stores chips, type, code, title and friendRedirect as
     * passed, null included.
     */
    String message = "";
    String tag;
    String imageUrl = "";
    String ref = "";
    String title = "";
    String chips = null, type = null, code = null, friendRedirect = "";


    public PushNotificationTask(Context context) {
        this.context = context;
    }



    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android keeps a channel's sound and importance from when it was first created, so
            // later edits to these values do not reach devices that already have the channel.
            NotificationChannel channel = NotificationChannelFactory.createNotificationChannel("id_product", "Game Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Bonuses and Contests");

            channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/game_win"),
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                            .build());


            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    private Notification buildNotification() {

        createChannel();
        notificationManager = (NotificationManager) context.getSystemService(android.app.Service.NOTIFICATION_SERVICE);
        String packName = this.context.getPackageName();
        PackageManager pm = this.context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packName);
        String coreClassName = "";

        try {
            // Without a launch intent this call throws, the exception is swallowed, and the class
            // name stays empty.
            coreClassName = launchIntent.getComponent().getClassName();
        } catch (Exception e) {
        }

        Intent targetIntent = new Intent();
        targetIntent.setClassName(this.context, coreClassName);

        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        // Both the expanded title and the content title use the app label, not the payload title.
        style.setBigContentTitle(this.context.getString(context.getApplicationInfo().labelRes))
                .setSummaryText(this.message);

        Bitmap myLargeIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.notification_large_icon);

        if (imageUrl != null) {
            // An empty image name or "na" drops the big-picture style and leaves a plain
            // notification. Any other name is appended to the fixed image host, so "promo.png"
            // becomes a URL ending in /images/notification/promo.png. That URL is stored in
            // NotificationContext and read back for the download.
            if (imageUrl.equals("") || imageUrl.equals("na")) {
                style = null;
            } else {
                Bitmap bitmap = null;

                try {
                    NotificationContext.setPlayerId("https://assets.cardgame.example/images/notification/" + imageUrl);
                    try (InputStream in = (InputStream) new URL(NotificationContext.getPlayerId()).getContent()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                } catch (IOException e) {
                    // A failed or malformed download leaves bitmap null, and bigPicture is still
                    // called with it.
                    e.printStackTrace();
                }

                style.bigPicture(bitmap);
            }
        }

        int smallIcon = DrawableIds.notification_small_icon;
        targetIntent
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Optional extras are added only when they are non-null: chips as chipsAmt, type as
        // chipsType, code as code and friendRedirect as fs.
        if (chips != null) {
            targetIntent
                    .putExtra("chipsAmt", chips);
        }

        if (type != null) {
            targetIntent
                    .putExtra("chipsType", type);
        }

        if (code != null) {
            targetIntent
                    .putExtra("code", code);
        }

        if (friendRedirect != null) {
            targetIntent
                    .putExtra("fs", friendRedirect);
        }

        // Any non-empty image name, "na" included, makes the intent carry the message as data plus
        // ref. With no image name, data is an empty string and ref is left out.
        if (!imageUrl.equals("")) {
            targetIntent
                    .putExtra("data", message);

            targetIntent
                    .putExtra("ref", ref);
        } else {
            targetIntent
                    .putExtra("data", "");
        }

        // FLAG_ONE_SHOT lets this pending intent fire only once; Android 12 and later need the
        // mutability flag as well. Its request code is the notification's id (see notify below), so
        // each notification keeps its own intent and extras.
        PendingIntent pending = PendingIntent.getActivity(this.context, this.hashCode(), targetIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder mBuilder;
        // The pre-O builder takes no channel, since those systems have no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(this.context, "id_product")
                    .setChannelId("id_product")
                    .setSmallIcon(smallIcon).setLargeIcon(myLargeIcon)
                    .setContentText(this.message).setAutoCancel(true)
                    .setStyle(style)
                    .setContentTitle(this.context.getString(context.getApplicationInfo().labelRes))
                    .setContentText(this.message)
                    .setAutoCancel(true);
        } else {
            mBuilder = new NotificationCompat.Builder(this.context)
                    .setSmallIcon(smallIcon).setLargeIcon(myLargeIcon)
                    .setContentTitle(this.context.getString(context.getApplicationInfo().labelRes))
                    .setAutoCancel(true)
                    .setContentText(this.message).setStyle(style);
        }

        mBuilder.setContentIntent(pending);

        Notification notification = mBuilder.build();

        return notification;
    }


    @Override
    protected Void doInBackground(Void... params) {
        // This call has to come first, because buildNotification assigns notificationManager,
        // which notify uses below.
        Notification newNotification = buildNotification();
        newNotification.defaults |= Notification.DEFAULT_LIGHTS;
        newNotification.sound = Uri.parse("android.resource://"
                + this.context.getPackageName() + "/raw/game_win");
        newNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        // Each task's hash code serves as its own notification id, so separate pushes normally
        // appear as separate entries instead of replacing one another.
        this.notificationManager.notify(this.hashCode(), newNotification);
        return null;
    }

    /**
     * Call this before execute, because buildNotification reads these fields on the background
     * thread.
     */
    public void setPayload(String tag, String msg, String img, String ref, String chips, String type, String code
            , String title, String friendRedirect) {
        this.tag = tag;
        this.message = msg;
        if (this.message == null) {
            this.message = "";
        }
        this.imageUrl = img;
        if (this.imageUrl == null) {
            this.imageUrl = "";
        }
        this.ref = ref;
        if (this.ref == null) {
            this.ref = "";
        }

        this.chips = chips;

        this.type = type;

        this.code = code;
        this.title = title;
        this.friendRedirect = friendRedirect;
    }
}
