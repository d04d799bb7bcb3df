package com.bralanor.android.platform.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTaskTest {

    @Test
    public void pushMessageShowsNotificationThatOpensTheGameWithItsPayload() {
        Application app = RuntimeEnvironment.getApplication();
        PushNotificationTask task = new PushNotificationTask(app);
        task.setPayload("", "Your bonus is ready", "", "ref7", "500", "bonus", "C42", "Bonus", "1");
        task.executeOnExecutor(Runnable::run);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your bonus is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Teen Patti", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.bralanor.android.games.teenpatti.views.TeenPattiActivity", opened.getComponent().getClassName());
        assertEquals("500", opened.getStringExtra("chipsAmt"));
        assertEquals("C42", opened.getStringExtra("code"));
        // no image name: the message and ref stay out of the launch extras
        assertEquals("", opened.getStringExtra("data"));
    }
}
