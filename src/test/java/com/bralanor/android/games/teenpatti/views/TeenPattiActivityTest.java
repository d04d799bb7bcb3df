/*
 * Drives TeenPattiActivity as the game's platform handler from a single shared launch, built in
 * startOnce before the first test and kept in static fields. Every later test reuses the same
 * activity, game, server and relay. relayTo puts a relay between the game and the server: it
 * forwards each frame and records each decoded message in toServer, which awaitSent searches.
 * waitFor polls a condition on the render thread while idling the Android main looper. await,
 * awaitSent and lobby are built on it, and post delivers a platform event the way the game does.
 * Tests act through the game's widgets, actions or events, then check what reached the server, the
 * Android-side dialogs, toasts, intents and logs, and the stored preferences.
 */
package com.bralanor.android.games.teenpatti.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bralanor.android.games.teenpatti.util.UpdateReceiver;
import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;

import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import app.config.GameConfig;
import app.controller.MlLobbyScreen;
import app.core.FriendsManager;
import app.core.GlobalData;
import app.dialog.ReportDialogs;
import app.lobby.GameHelper;
import app.lobby.LanguageSelectionScreen;
import app.lobby.LobbyScreen;
import app.lobby.LoginScreen;
import app.lobby.TeenPattiGame;
import app.message.AdvVideoCompleteRequest;
import app.message.FacebookInvite;
import app.message.GetUserIDRequest;
import app.message.ObjectFactory;
import app.message.PaymentCompleteRequest;
import app.message.PaymentInitRequest;
import app.message.PaymentShopRequest;
import app.message2.BaseMessage;
import app.ui.AgeGatePopup;
import app.ui.DisconnectPopup;
import app.ui.LocalizedButton;
import app.ui.SettingsPopup;
import app.ui.InviteContactsScreen;
import app.ui.ReferralInvitePopup;
import protocol.PacketCodec;
import server.GameServer;
import store.StoreItemView;
import store.VipStoreView;
import testsupport.GameHarness;

/**
 * The Android start serving the game's platform events. Robolectric builds TeenPattiActivity up to libGDX's
 * GL surface, which can't start here (EGL is native); libGDX's headless backend then runs the activity's own
 * game, with the activity as its handler, against the stand-in server on this machine. One game for the
 * class, so the tests run in name order: the age gate is on the login screen (a_), the Facebook login leaves it (b_).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TeenPattiActivityTest {
    /**
     * Static so it survives JUnit making a new test instance per method; null only until the first
     * test's startOnce has run.
     */
    static TeenPattiActivity activity;
    /** every message the game sent to its server, in order */
    static final List<BaseMessage> toServer = new CopyOnWriteArrayList<>();
    /** the relay's open sockets, to and from the game */
    static final List<Socket> relayed = new CopyOnWriteArrayList<>();
    /** what the start's automation commands answered (the log is kept for the first test only) */
    static List<ShadowLog.LogItem> automationReplies;

    @Before
    public void startOnce() throws Exception {
        // Every later test returns here, so the server, relay and game are built exactly once per
        // run.
        if (activity != null) return;
        // Runs on its own thread so startOnce can go on to launch the game against it.
        GameServer server = new GameServer(0, 3, 0, 60);
        // The server's accept loop runs on its own thread, so it keeps serving while the tests
        // run.
        new Thread(server::serve).start();
        // "port" is the relay's port, not the server's, so every frame the game sends passes
        // through relayTo. The automation extras point the launch at commands.json in the test
        // resources.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TeenPattiActivity.class)
                .putExtra("server", "127.0.0.1").putExtra("port", "" + relayTo(server.getPort())).putExtra("automation", "1")
                .putExtra("JSONFileName", new File(TeenPattiActivityTest.class.getResource("/automation/commands.json").toURI()).getPath())
                .putExtra("atmtnrepeatCnt", "2");
        // With natives off, create() gets through the activity's own set-up and fails only at
        // libGDX's GL surface.
        GdxNativesLoader.disableNativesLoading = true;
        ActivityController<TeenPattiActivity> controller = Robolectric.buildActivity(TeenPattiActivity.class, start);
        // start() is still run on the controller, so the activity reaches the started state
        // despite the failed create.
        assertThrows(UnsatisfiedLinkError.class, controller::create);
        activity = controller.start().get();

        // Turned back on because the headless backend loads its own natives.
        GdxNativesLoader.disableNativesLoading = false;
        // Java assertions are off for classes of that package loaded from now on, so this must
        // come before the game first uses the tween engine.
        GameHarness.class.getClassLoader().setPackageAssertionStatus("aurelienribon.tweenengine", false);
        // the game's downloads go to this run's own home, as on the desktop
        System.setProperty("user.home", GameHarness.home.getPath());
        // The headless application runs the game's loop on its own thread, the render thread the
        // helpers below post to.
        new HeadlessApplication(TeenPattiGame.getInstance(), new HeadlessApplicationConfiguration()) {
            @Override
            protected void mainLoop() {
                // files and graphics here are the headless application's own fields; they are
                // wrapped on the render thread before super.mainLoop, and so before the game
                // starts using them.
                Gdx.files = GameHarness.assetFiles(files);
                Gdx.gl = Gdx.gl20 = GameHarness.noGL();
                Gdx.graphics = GameHarness.designSized(graphics);
                super.mainLoop();
            }

            @Override
            public Preferences getPreferences(String name) {
                // as on Android, the game's preferences are the activity's shared preferences
                return activity.getPreferences(name);
            }
        };
        // Blocks until the game has loaded and shown its login screen, which the a_ test relies
        // on.
        await(LoginScreen.class);
        // Captured here because the automation replies are logged during this first launch, which
        // only the first test sees.
        automationReplies = ShadowLog.getLogsForTag("AUTOMATION_HOOKS");
    }

    /** Passes the game's frames to the server and back, keeping each message the game sends. */
    static int relayTo(final int serverPort) throws Exception {
        ServerSocket listen = null;
        // Starts at 20000 plus the process id mod 10000, so separate runs tend to pick different
        // ports. Each port already in use throws, and the loop tries the next one until a bind
        // succeeds on loopback with a backlog of 5.
        for (int port = 20000 + (int) (ProcessHandle.current().pid() % 10000); listen == null; port++) {
            try {
                listen = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
            } catch (java.io.IOException inUse) {
            }
        }
        final ServerSocket relay = listen;
        // Accept loop: each connection the game makes, including reconnects after a drop, gets its
        // own new connection to the server.
        new Thread(() -> {
            try {
                while (true) {
                    // A reconnect from the game is accepted here again, since the listening socket
                    // itself is never closed.
                    final Socket game = relay.accept();
                    final Socket server = new Socket("127.0.0.1", serverPort);
                    relayed.addAll(Arrays.asList(game, server));
                    // Server to game is copied as raw bytes; only the game's side is decoded.
                    new Thread(() -> copy(server, game)).start();
                    // Game to server, one frame at a time. Any failure, such as the game's socket
                    // closing, closes the server side too, which also ends the copy thread.
                    new Thread(() -> {
                        try {
                            DataInputStream in = new DataInputStream(game.getInputStream());
                            DataOutputStream out = new DataOutputStream(server.getOutputStream());
                            while (true) {
                                // Each frame is decoded into a message by its type before it is
                                // forwarded.
                                Frame frame = PacketCodec.read(in);
                                // Recorded before being forwarded, so a message is in toServer no
                                // later than the server gets it.
                                toServer.add(ObjectFactory.create(frame.getType(), PacketCodec.decode(frame.getData())));
                                PacketCodec.write(out, frame);
                            }
                        } catch (Exception closed) {
                            // Closing the server side makes the copy thread reach end of stream
                            // and close the game side, so the whole pair goes down together.
                            close(server);
                        }
                    }).start();
                }
            } catch (Exception closed) {
            }
        }).start();
        // The port actually bound, which may be above the first one tried.
        return relay.getLocalPort();
    }

    private static void copy(Socket from, Socket to) {
        // Copies until end of stream or an error; either way the destination is then closed so its
        // peer sees the end.
        try (InputStream in = from.getInputStream()) {
            in.transferTo(to.getOutputStream());
        } catch (Exception closed) {
        }
        // Runs whether the copy ended normally or by an exception.
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }

    /** Waits, up to 30 s, for the condition asked on the render thread, running the main looper meanwhile. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // One deadline for the whole wait, however long each check takes.
        long end = System.currentTimeMillis() + 30000;
        // onRender runs the condition on the render thread and returns its result, so game state
        // is read on the thread that changes it.
        while (!GameHarness.onRender(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Runs Android-side work the game posted to the main thread, such as dialogs and
            // permission requests, which conditions may depend on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static <T> T await(Class<T> screen) throws Exception {
        // The screen is read from GlobalData, where the game records its current screen.
        waitFor(() -> screen.isInstance(GlobalData.getInstance().getCurrentScreen()));
        return screen.cast(GlobalData.getInstance().getCurrentScreen());
    }

    /** The last message of the type the game sent to its server, waited for. */
    static <T> T awaitSent(Class<T> type) throws Exception {
        waitFor(() -> toServer.stream().anyMatch(type::isInstance));
        // toServer is never cleared, so the last match is taken; a request from this test wins
        // over earlier ones of the same type.
        T last = null;
        for (BaseMessage m : toServer) if (type.isInstance(m)) last = type.cast(m);
        return last;
    }

    /** The game posts the platform event on its render thread, as its widgets do. */
    static void post(String key, Object value) throws Exception {
        // Returns only after the event has been handled on the render thread.
        GameHarness.onRender(() -> {
            TeenPattiGame.messageHandler.onEvent(key, value);
            return null;
        });
        // Then runs whatever the handler posted to the main thread, so its effects can be checked
        // right after post returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LobbyScreen lobby() throws Exception {
        // Logs in only when not already in the lobby, so tests can call lobby() repeatedly and in
        // any order after b_.
        if (!(GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen)) {
            GameHarness.click(await(LoginScreen.class), "btn_facebook");
        }
        return await(LobbyScreen.class);
    }

    @Test(timeout = 120000)
    public void a_theAgeGateMonthOpensTheDatePickerWhoseDateGoesBackToTheGate() throws Exception {
        // Relies on still being at the login screen, which holds only while a_ runs first in name
        // order.
        final LoginScreen login = await(LoginScreen.class);
        GameHarness.onRender(() -> {
            login.postMessage("showAgeGatePopup", null);
            return null;
        });
        waitFor(() -> !GameHarness.shown(AgeGatePopup.class).isEmpty());
        // the month box: the touchable image beside the "Month" heading
        GameHarness.onRender(() -> {
            for (Label heading : GameHarness.shown(Label.class)) {
                if (heading.getText().toString().equals("Month")) {
                    for (Actor box : heading.getParent().getChildren()) {
                        // Requiring listeners skips the decorative images beside the heading.
                        if (box instanceof Image && box.getListeners().size > 0) {
                            GameHarness.click(box);
                            return null;
                        }
                    }
                }
            }
            // Thrown on the render thread when no such box is found, so the test fails instead of
            // timing out.
            throw new AssertionError("no month box");
        });
        // The date picker is a native Android dialog, shown once the game's request reaches the
        // main thread.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Android months are zero-based, so 4 is May, which is what the gate must show below.
        picker.updateDate(2001, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The gate's year label updates once the picked date crosses back to the render thread.
        waitFor(() -> GameHarness.shown(Label.class).stream().anyMatch(l -> l.getText().toString().equals("2001")));
        assertTrue(GameHarness.onRender(() -> GameHarness.shown(Label.class).stream().anyMatch(l -> l.getText().toString().equals("May"))));
    }

    @Test(timeout = 120000)
    public void b_theFacebookButtonLogsInThroughTheStandInAndReachesTheLobby() throws Exception {
        // The first call to lobby() clicks the Facebook button, which performs the login.
        lobby();
        GetUserIDRequest login = awaitSent(GetUserIDRequest.class);
        // the game sends the Facebook profile's name under "email", its id under "name"
        assertTrue(login.toJson().getString("email"), login.toJson().getString("email").startsWith("Facebook User "));
        // the server counts it a first login, which goes to AppsFlyer
        assertTrue(ShadowLog.getLogsForTag("AppsFlyerLib").toString().contains("event af_login"));
        // signed in: the Settings offer the sign-out
        GameHarness.click(lobby(), "BTN_SETTINGS");
        waitFor(() -> !GameHarness.shown(SettingsPopup.class).isEmpty());
        // The settings popup's signInButton shows the sign-out text once a user is signed in.
        assertEquals("settingsfixsignout", GameHarness.onRender(() -> ((LocalizedButton) GameHarness.widget(GameHarness.shown(SettingsPopup.class).get(0), "signInButton")).getText()));
        GameHarness.closePopups();
    }

    @Test(timeout = 120000)
    public void theAutomationCommandsOfTheLaunchFileAreAnsweredByTheRunningGameAndLogged() throws Exception {
        // currentSceneIndex, twice: the loading screen's controller is the first scene
        assertEquals(2, automationReplies.size());
        // The second reply is the scene index "1".
        assertEquals("1", automationReplies.get(1).msg);
    }

    @Test(timeout = 120000)
    public void theLaunchMarksTheLaunchTimeAndTheAppsVersion() throws Exception {
        // The launch time is set and also stored in shared preferences, whose file and key share
        // one name.
        assertTrue(GameConfig.launchTime > 0);
        assertEquals(GameConfig.launchTime, activity.getSharedPreferences(GameConfig.LAUNCH_TIME_KEY, 0).getLong(GameConfig.LAUNCH_TIME_KEY, 0));
        // the version the about popup shows, from the manifest
        assertEquals("1.0", GlobalData.getInstance().getAppVersion());
    }

    @Test(timeout = 120000)
    public void theServerGoneShowsTheDisconnectOverlayUntilTheGameIsConnectedAgain() throws Exception {
        lobby();
        // Closing every relayed socket cuts both directions, so the game sees its connection drop.
        // The relay's listening socket stays open for the reconnect.
        for (Socket socket : relayed) close(socket);
        // First the overlay must appear for the drop.
        waitFor(() -> !GameHarness.shown(DisconnectPopup.class).isEmpty());
        // Then it must go away again with the game connected, which can only happen through a new
        // connection accepted by the relay.
        waitFor(() -> GameHarness.shown(DisconnectPopup.class).isEmpty() && GlobalData.getInstance().isConnected());
        lobby();
    }

    @Test(timeout = 120000)
    public void theNetworkBackTurnsTheNoNetworkOverlayToReconnecting() throws Exception {
        lobby();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network is reported as gone; the original info is kept to restore afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameHarness.onRender(() -> {
            // The overlay is forced into RECONNECTING so the test can see the game switch it to
            // NETWORK_OFF with no network.
            DisconnectPopup.setState(DisconnectPopup.ConnectionState.RECONNECTING);
            return null;
        });
        // The game switches the overlay to NETWORK_OFF on its own once it finds no active network.
        waitFor(() -> DisconnectPopup.getState() == DisconnectPopup.ConnectionState.NETWORK_OFF);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // (the receiver the activity registered in the first test's sandbox)
        new UpdateReceiver().onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A connectivity broadcast with the network back must return the overlay to RECONNECTING.
        waitFor(() -> DisconnectPopup.getState() == DisconnectPopup.ConnectionState.RECONNECTING);
        GameHarness.onRender(() -> {
            DisconnectPopup.dismiss();
            return null;
        });
    }

    @Test(timeout = 120000)
    public void c_theLobbysBackKeyAsksWhetherToExitAndTheNextBackKeyClosesTheQuestion() throws Exception {
        lobby();
        // The engine's back action in the lobby must open the native exit question.
        GameHarness.action("enginebackPressed", null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.bralanor.android.games.teenpatti.R.string.exit_game), shadowOf((AlertDialog) exit).getMessage().toString());
        // A second back while the question shows must close it instead of exiting.
        GameHarness.action("enginebackPressed", null);
        waitFor(() -> !exit.isShowing());
        // The game's count of open native popups must be back to zero after the question closes.
        assertEquals(0, GlobalData.getInstance().getNativePopupCount());
    }

    @Test(timeout = 120000)
    public void vipSupportOpensASupportMailWithItsSubject() throws Exception {
        lobby();
        GameHarness.action("vipSupportBtn", null);
        shadowOf(Looper.getMainLooper()).idle();
        // (the instrumentation the activity was made with, in the first test)
        Intent mail = ReflectionHelpers.callInstanceMethod(Shadow.extract(ReflectionHelpers.getField(activity, "mInstrumentation")), "getNextStartedActivity");
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Teen Patti - VIP Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test(timeout = 120000)
    public void theContactsInviteAsksForThePermissionThenListsThePhonesContacts() throws Exception {
        // the player's invite offer first: the server's bonus is 10000 chips a friend
        lobby();
        GameHarness.action("btnInviteFriends", null);
        waitFor(() -> !GameHarness.shown(ReferralInvitePopup.class).isEmpty());
        GameHarness.closePopups();
        // A one-row contacts cursor: column 0 gives the name and any other column the phone
        // number; close does nothing so the rows stay readable.
        shadowOf(activity.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
            boolean read;

            @Override
            public boolean moveToNext() {
                // True on the first call, because the assignment both sets read and yields true;
                // false on every later call, so there is exactly one contact.
                return !read && (read = true);
            }

            @Override
            public String getString(int column) {
                // Every column other than 0 is read as the phone number.
                return column == 0 ? "Asha" : "+91 98000 00001";
            }

            @Override
            public void close() {
            }
        });
        // Events posted in this order: the game first checks the permission, then asks for the
        // permission window.
        post("checkExternalPermission", null);
        post("showpermissionwindow", "contactPermission");
        // Not yet granted, so the flag must still be unset.
        assertFalse(PreferenceStore.getFlag("isContactPermissionGiven"));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The result is delivered by hand with the same request code, because the shadow's grant
        // alone does not call back into the activity.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});

        // With the permission granted, the activity reads the contacts and the game opens its
        // invite screen.
        waitFor(() -> !GameHarness.shown(InviteContactsScreen.class).isEmpty());
        assertTrue(PreferenceStore.getFlag("isContactPermissionGiven"));
        assertTrue(GameHarness.onRender(() -> GameHarness.shown(Label.class).stream().anyMatch(l -> l.getText().toString().equals("Asha"))));
        // the totals row offers the bonus for the one contact
        assertEquals(NumberFormatter.formatInr(10000), GameHarness.onRender(() -> GameHarness.shown(GameHarness.widget(GameHarness.shown(InviteContactsScreen.class).get(0),
                "totalsGroup"), Label.class).get(0).getText().toString()));
        GameHarness.onRender(() -> {
            GameHarness.shown(InviteContactsScreen.class).get(0).close();
            return null;
        });
    }

    @Test(timeout = 120000)
    public void theRootedOrEmulatedDeviceIsFlaggedForTheLogin() throws Exception {
        // On Robolectric's default build, neither check may set its flag.
        post("CheckIsRooted", null);
        post("CheckIsEmulated", null);
        assertFalse(PreferenceStore.getFlag("isRooted") || PreferenceStore.getFlag("isEmulated"));
        // Build values are changed: tags including test-keys and a fingerprint starting with
        // generic.
        ShadowBuild.setTags("release-keys,test-keys");
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:14/UE1A/1:user/release-keys");
        post("CheckIsRooted", null);
        post("CheckIsEmulated", null);
        // Re-posting the same events after the Build changes must now set both flags.
        assertTrue(PreferenceStore.getFlag("isRooted") && PreferenceStore.getFlag("isEmulated"));
    }

    @Test(timeout = 120000)
    public void theLanguageChosenOnTheFirstStartScreenIsKeptAndTheLobbyOpens() throws Exception {
        lobby();
        GameHarness.onRender(() -> {
            // Opening this screen from the lobby leads to the language selection screen.
            TeenPattiGame.getInstance().showScreen(MlLobbyScreen.class);
            return null;
        });
        GameHarness.click(await(LanguageSelectionScreen.class), "langhindi");
        await(LobbyScreen.class);
        // Choosing Hindi stores 1 under LANGUAGE for the game, and the lobby opens again.
        assertEquals(1, PreferenceStore.getInt(GameHelper.gameName, "LANGUAGE"));
    }

    @Test(timeout = 120000)
    public void theDirectFacebookInviteGoesThroughTheGameRequestDialogToTheServer() throws Exception {
        lobby();
        // The list holds the two friend ids to invite.
        post("sendDirectFacebookInvite", Arrays.asList("1001", "1002"));
        awaitSent(FacebookInvite.class);
    }

    @Test(timeout = 120000)
    public void signingOutClearsTheFacebookFriends() throws Exception {
        // An empty entry is added so the list is not empty before the clear.
        FriendsManager.getInstance().getFriendList().add(new java.util.HashMap<>());
        post("fbClearFriendsData", null);
        assertTrue(FriendsManager.getInstance().getFriendList().isEmpty());
    }

    @Test(timeout = 120000)
    public void showToastShowsTheTextInAToast() throws Exception {
        post("showToast", "Transaction Failure");
        // The toast's own view is the TextView that carries the text.
        TextView text = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("Transaction Failure", text.getText().toString());
    }

    @Test(timeout = 120000)
    public void skuDetailsOfAVipDealFromTheServerAreAskedOfBilling() throws Exception {
        lobby();
        // the VIP store's deal chosen: the server answers with the player's deal (product 31)
        GameHarness.action("vipShopItemClicked", 1);
        waitFor(() -> !GameHarness.shown(VipStoreView.class).isEmpty());
        // The billing log must show a query for product 31 as an in-app product.
        waitFor(() -> ShadowLog.getLogsForTag("BillingClient").toString().contains("querySkuDetails inapp [31]"));
    }

    @Test(timeout = 120000)
    public void purchaseInTheStoreThatBillingLeavesUnpaidIsReportedToTheServerAsFailed() throws Exception {
        GameHarness.click(lobby(), "BTN_BUYCHIPS");
        // the game's requests go out through SENDSOCKETMESSAGE
        awaitSent(PaymentShopRequest.class);
        // the store slides in with the server's packs: touch the first until the game asks to buy it
        waitFor(() -> {
            for (StoreItemView item : GameHarness.shown(StoreItemView.class)) {
                GameHarness.click(item);
                // Only one item is clicked per poll.
                break;
            }
            return toServer.stream().anyMatch(PaymentInitRequest.class::isInstance);
        });
        // The pack the test touched is product 7, and the completion below must name the same
        // product.
        assertEquals(7, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));

        PaymentCompleteRequest failed = awaitSent(PaymentCompleteRequest.class);
        assertTrue(ShadowLog.getLogsForTag("BillingClient").toString().contains("launchBillingFlow unpaid"));
        // The completion is sent after billing logged an unpaid flow, with status 2 for that
        // product.
        assertEquals(2, failed.toJson().getInt("status"));
        assertEquals(7, failed.toJson().getInt("productId"));
    }

    @Test(timeout = 120000)
    public void rewardedVideoTheGameAsksForIsShownAndItsRewardClaimed() throws Exception {
        lobby();
        // a login's call (no value) shows no ad
        post("initvideoads", null);
        assertFalse(toServer.stream().anyMatch(AdvVideoCompleteRequest.class::isInstance));
        // A play request with the placement "LowBalance" must show the ad and lead to a claim sent
        // to the server.
        GameHarness.action("onUnityVideoAdPlay", "LowBalance");
        shadowOf(Looper.getMainLooper()).idle();
        awaitSent(AdvVideoCompleteRequest.class);
    }

    @Test(timeout = 120000)
    public void returningPlayerDaysGoToAppsFlyer() throws Exception {
        lobby();
        // Three days comes out as a zero-padded event, ut_return_day_003, logged next to
        // af_re_engage.
        post("trackAppsflyerReturningPlayer", 3);
        String events = ShadowLog.getLogsForTag("AppsFlyerLib").toString();
        assertTrue(events, events.contains("event af_re_engage") && events.contains("event ut_return_day_003"));
    }

    @Test(timeout = 120000)
    public void theReportDialogsSendWhatIsTypedToTheGame() throws Exception {
        lobby();
        ReportDialogs dialogs = new ReportDialogs(activity);
        dialogs.showIssueDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the text field as its first child.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        input.setText("cards dealt twice ");
        // Enter alone submits: the dialog must close without a button being pressed.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(dialog.isShowing());
        // The text is stored exactly as typed, trailing space included.
        assertEquals("cards dealt twice ", PreferenceStore.getStringSameKey("keyTypeval"));
    }
}
