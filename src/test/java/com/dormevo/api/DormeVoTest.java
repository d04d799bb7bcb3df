/*
 * Drives the pricing SDK end to end under Robolectric. A local PricingBackend records what the SDK
 * sends, and the test starts a session for a player. It then polls the recorded messages and the
 * SDK's configuration until the session start and the flush setting appear.
 */
package com.dormevo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bralanor.android.games.teenpatti.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import pricing.PricingBackend;

/** The pricing SDK from the shipped config to its backend (the stand-in, on this machine). */
@RunWith(RobolectricTestRunner.class)
public class DormeVoTest {
    /**
     * Assigned inside the test, so the After method depends on the test having reached that
     * assignment.
     */
    private PricingBackend backend;

    @After
    public void stop() {
        DormeVo.notifyStopSession();
        backend.stop();
    }

    /**
     * Polls up to 200 times at 50 ms apart, about 10 s, for the first recorded message whose
     * "kind" matches. It iterates while holding the list's monitor, and returns null on timeout so
     * the caller's assertNotNull reports the failure.
     */
    private JsonObject await(String kind) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            synchronized (backend.received) {
                for (JsonObject message : backend.received) {
                    if (message.get("kind").getAsString().equals(kind)) return message;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aSessionStartReportsThePlayerAndDeviceAndTakesTheBackendsSettings() throws Exception {
        backend = new PricingBackend(0);
        // Points the SDK at the backend's actual port, read back from port() and set before
        // initialize runs.
        System.setProperty("dormevo.backend", "http://127.0.0.1:" + backend.port());
        Application app = RuntimeEnvironment.getApplication();
        // The Build.DEVICE value set here is what deviceInfo.androidDevice is compared with below.
        ShadowBuild.setDevice("sunfish");
        ShadowBuild.setBoard("sm7150");

        DormeVo.initialize(app, "teenpatti", app.getResources().openRawResource(R.raw.dormevo_config), null);
        DormeVo.notifyStartSession("player42", new SessionConfigurationBuilder());

        JsonObject start = await("sessionstart");
        assertNotNull("no session start reached the backend", start);
        assertEquals("player42", start.getAsJsonObject("header").getAsJsonObject("userId").get("value").getAsString());
        JsonObject payload = start.getAsJsonObject("payload");
        assertTrue(payload.toString(), payload.has("deviceInfo") && payload.has("localeInfo") && payload.has("scraperErrors"));
        assertEquals("sunfish", payload.getAsJsonObject("deviceInfo").get("androidDevice").getAsString());

        // Waits up to 5 s (100 × 50 ms) for messagesBeforeFlush to become 10; the assertion after
        // the loop shows the value last seen if it never does.
        for (int i = 0; i < 100 && DormeVo.configuration.messagesBeforeFlush != 10; i++) Thread.sleep(50);
        assertEquals(10, DormeVo.configuration.messagesBeforeFlush);
    }
}
