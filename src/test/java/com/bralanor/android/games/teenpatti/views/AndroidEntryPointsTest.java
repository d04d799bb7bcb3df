/*
 * Robolectric tests of the ways the game is started or shown from outside its own screens. A push
 * intent given to the Firebase messaging service, or an alarm that the activity's
 * "localNotification" event schedules, ends in a posted notification. That notification's content
 * intent opens TeenPattiActivity with the payload. An install-referrer broadcast stores its values
 * in GlobalData and starts the activity, and OutOfRoom picks its update or downtime view from its
 * intent extras. Notifications appear off the test thread, so tests that read them go through
 * awaitNotifications, which polls the shared application's NotificationManager shadow and idles
 * the main looper.
 */
package com.bralanor.android.games.teenpatti.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.bralanor.android.platform.pushnotification.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

import app.core.GlobalData;
import com.badlogic.gdx.Gdx;
import java.lang.reflect.Proxy;
import resourceids.ViewIds;

/** What starts or shows the game from outside it: push and local notifications, the referrer, OutOfRoom. */
@RunWith(RobolectricTestRunner.class)
public class AndroidEntryPointsTest {
    /**
     * The one application whose system services (notifications, alarms) and started activities the
     * shadows below inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits, up to 10 s, for the notifications that background tasks post. */
    private List<Notification> awaitNotifications() throws InterruptedException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // At most 200 rounds of 50 ms. The loop stops as soon as any notification exists, so it
        // returns on the first one posted; callers that need a second one must loop again.
        for (int i = 0; i < 200 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After a timeout this can be empty, and the caller's size or get(0) check then fails.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aPushMessageToTheServiceShowsANotificationThatOpensTheGameWithItsPayload() throws Exception {
        // The messaging service takes these extras as the message's data: "chips" comes back on
        // the opened intent as "chipsAmt", and "code" as "code".
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("alert", "Your bonus is ready")
                .putExtra("chips", "500").putExtra("type", "bonus").putExtra("code", "C42").putExtra("title", "Bonus");
        // create() then one start command with flags 0 and start id 1 delivers the push intent, as
        // the system would.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        // Exactly one notification is expected, so the service must post one and only one for a
        // push.
        List<Notification> shown = awaitNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your bonus is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent the notification's PendingIntent wraps, which is what tapping it would send.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        // Android 12 and later refuse a pending intent without its mutability
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        assertEquals(TeenPattiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("500", opened.getStringExtra("chipsAmt"));
        assertEquals("C42", opened.getStringExtra("code"));

        // a second push beside the first, unopened, opens the game with its own payload, also once the first was opened
        push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("alert", "Chips for you").putExtra("chips", "100").putExtra("code", "C77");
        // A fresh service instance, so this checks that two separate pushes each get their own
        // notification.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // awaitNotifications returns at once while the first notification is there, so this outer
        // loop does the waiting for the second, for up to another 200 × 50 ms.
        for (int i = 0; i < 200 && (shown = awaitNotifications()).size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Picks by identity the notification that is not the first one; get() throws if only one
        // was posted.
        Notification second = shown.stream().filter(n -> n != notification).findFirst().get();
        // Both content intents are sent, first one first, before the second one's saved extras are
        // read. Its "C77" and "100" must therefore survive the first being opened.
        notification.contentIntent.send();
        second.contentIntent.send();
        assertEquals("C77", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("code"));
        assertEquals("100", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("chipsAmt"));
    }

    @Test
    public void aSecondPushToTheSameServiceKeepsNoneOfTheFirstPushsKeys() throws Exception {
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("alert", "Bonus").putExtra("code", "C42")).create();
        service.startCommand(0, 1);
        Notification first = awaitNotifications().get(0);
        // Same service instance, new intent, start id 2, and this push carries no "code".
        service.withIntent(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("alert", "Hello")).startCommand(0, 2);
        // Returns at once because the first notification is already posted; the loop below waits
        // for the second.
        List<Notification> shown = awaitNotifications();
        for (int i = 0; i < 200 && (shown = awaitNotifications()).size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification second = shown.stream().filter(n -> n != first).findFirst().get();
        // The second push never set "code", so its presence would mean data from the first push
        // leaked into the second.
        assertFalse(shadowOf(second.contentIntent).getSavedIntent().hasExtra("code"));
    }

    @Test
    public void aLocalNotificationTheGameSchedulesIsPostedByItsReceiverWhenTheAlarmFires() throws Exception {
        // Stops libGDX loading native libraries in the JVM, so the activity's creation gets as far
        // as the GL surface instead of failing earlier.
        GdxNativesLoader.disableNativesLoading = true;
        ActivityController<TeenPattiActivity> controller = Robolectric.buildActivity(TeenPattiActivity.class);
        // the activity is set up up to libGDX's GL surface, which can't start here (EGL is native)
        assertThrows(UnsatisfiedLinkError.class, controller::create);
        // no libGDX application runs here: what billing's set-up hands to the game's thread is dropped
        Gdx.app = (com.badlogic.gdx.Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { com.badlogic.gdx.Application.class }, (proxy, method, args) -> null);
        // The game is marked as in the background before the event, the state in which this test
        // expects the notification.
        GlobalData.getInstance().setInBackground(true);

        // Taken before scheduling, so the alarm's trigger time can be bounded against it below.
        long before = System.currentTimeMillis();
        // The values are title, text, an empty third value, a delay of "3600000" ms, and "10",
        // which comes back as the opened intent's int extra "id".
        controller.get().onEvent("localNotification", Arrays.asList("Daily bonus", "Collect your chips", "", "3600000", "10"));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // the delay the game gives is in milliseconds
        assertTrue(Math.abs(alarm.triggerAtTime - before - 3600000) < 60000);
        // Sending the alarm's PendingIntent delivers its broadcast to the receiver without waiting
        // an hour.
        alarm.operation.send();

        List<Notification> shown = awaitNotifications();
        assertEquals(1, shown.size());
        assertEquals("Collect your chips", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(TeenPattiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10, opened.getIntExtra("id", 0));
    }

    @Test
    public void theInstallReferrerIsStoredAndOpensTheGameWithIt() {
        // setPackage makes the broadcast explicit to this app; the referrer is a query string of
        // key=value pairs.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "acreferrerid=77&c=summer"));
        // Runs the receiver, which is dispatched on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // "acreferrerid=77" gives the referrer id "77", and "c=summer" gives the campaign id
        // "summer".
        assertEquals("77", GlobalData.getInstance().getAcReferrerId());
        assertEquals("summer", GlobalData.getInstance().getCampaignId());
        // The receiver also starts the game, passing the whole raw referrer string as
        // "installReferrer".
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TeenPattiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("acreferrerid=77&c=summer", started.getStringExtra("installReferrer"));
    }

    @Test
    public void outOfRoomShowsTheUpdateViewWhoseButtonOpensTheLink() {
        // "upgradepopup" selects the update view, and "closeEnabled" false hides its close button
        // (INVISIBLE, not GONE).
        Intent intent = new Intent(app, OutOfRoom.class).putExtra("upgradepopup", true).putExtra("header", "Update")
                .putExtra("content1", "A new version").putExtra("label", "Update now")
                .putExtra("url", "market://details?id=x").putExtra("closeEnabled", false);
        // setup() runs the activity through create, start and resume, so the views are laid out
        // before they are checked.
        OutOfRoom screen = Robolectric.buildActivity(OutOfRoom.class, intent).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.upgrade_layout).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(ViewIds.close_button).getVisibility());
        assertEquals("A new version", ((TextView) screen.findViewById(ViewIds.content1_text)).getText().toString());
        // The click must both start an activity whose data is the "url" extra and finish the
        // screen.
        screen.findViewById(ViewIds.upgrade_button).performClick();
        assertEquals("market://details?id=x", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outOfRoomShowsTheDowntimeViewCountingDown() throws Exception {
        // Start now with a duration of one hour as a long; the screen counts down from starttime +
        // durationtime.
        Intent intent = new Intent(app, OutOfRoom.class).putExtra("downTimepopup", true)
                .putExtra("starttime", System.currentTimeMillis()).putExtra("durationtime", 3600000L);
        // The controller is kept so the screen can be paused at the end.
        ActivityController<OutOfRoom> controller = Robolectric.buildActivity(OutOfRoom.class, intent).setup();
        OutOfRoom screen = controller.get();

        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.downtime_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(ViewIds.upgrade_layout).getVisibility());
        assertEquals("Maintenance Time!", ((TextView) screen.findViewById(ViewIds.header_text)).getText().toString());
        TextView message = screen.findViewById(ViewIds.downtime_message);
        // Up to 100 × 50 ms for the countdown's first tick to write its text.
        for (int i = 0; i < 100 && !message.getText().toString().contains("back in"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // About 3 600 000 ms remain when the screen opens and only seconds pass, so the text reads
        // 00:59:5x. If ten seconds or more passed it would read 00:59:4x and fail.
        assertTrue(message.getText().toString(), message.getText().toString().contains("back in 00:59:5"));
        // leaving the screen ends its countdown (else its timer goes on into the next test's set-up)
        controller.pause();
        // Pausing the screen also finishes it.
        assertTrue(screen.isFinishing());
    }
}
