/*
 * Exercises MessageStation's delivery against a local HttpServer. The server logs each request's
 * path and Cookie header, answers with a new sid cookie, and refuses the first request only when
 * it is an eventdrop. Messages go into an in-memory queue, and the station sends them on a
 * single-thread executor. The tests then read the log and the queue's size to check send order,
 * cookie reuse, the outcome of a refusal, and what a stopped station leaves behind.
 */
package com.dormevo.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.squareup.tape.InMemoryObjectQueue;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The pricing SDK's delivery to its backend, here a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MessageStationTest {
    private HttpServer backend;
    /**
     * Holds one "path cookie" entry per request; synchronized because the server's handler thread
     * appends while the test thread reads.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final ScheduledThreadPoolExecutor thread = new ScheduledThreadPoolExecutor(1);
    private ApplicationMessageQueue<JsonObject> outgoing;
    /**
     * Status returned to the first eventdrop request; 400 unless a test changes it before placing
     * messages.
     */
    private int refusal = 400;

    @Before
    public void startBackend() throws IOException {
        backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            received.add(exchange.getRequestURI().getPath() + " " + cookie);
            // The value counts requests, so the first response sets sid=s1 and the second sets
            // sid=s2; Max-Age makes the cookie persistent rather than session-only.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=s" + received.size() + "; Max-Age=3600; Path=/");
            // Only the first request gets the refusal status, and only if its path is an
            // eventdrop; all later requests get 200, and -1 means no response body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("eventdrop") && received.size() == 1 ? refusal : 200, -1);
            exchange.close();
        });
        backend.start();
    }

    @After
    public void stop() {
        backend.stop(0);
        // shutdownNow drops any send or retry still scheduled on the station's executor.
        thread.shutdownNow();
    }

    private MessageStation newStation() {
        return newStation(new ApplicationMessageQueue<>(new InMemoryObjectQueue<>()));
    }

    /**
     * Stores the queue in outgoing so awaitRequests and the assertions watch the queue this
     * station drains; passing an existing queue lets a second station take over the first
     * station's messages.
     */
    private MessageStation newStation(ApplicationMessageQueue<JsonObject> queue) {
        outgoing = queue;
        MessageBatcher batcher = new MessageBatcher(new ApplicationMessageQueue<>(new InMemoryObjectQueue<>()), null);
        return new MessageStation("prog1", outgoing, batcher, "http://127.0.0.1:" + backend.getAddress().getPort(),
                RuntimeEnvironment.getApplication(), thread);
    }

    private static JsonObject message(String type) {
        JsonObject message = new JsonObject();
        message.addProperty("typeref", type);
        JsonObject header = new JsonObject();
        header.add("transmissionInfo", new JsonObject());
        message.add("header", header);
        return message;
    }

    private void awaitRequests(int count) throws InterruptedException {
        // Waits up to 5 s until at least count requests have arrived and the queue is empty.
        for (int i = 0; i < 100 && (received.size() < count || outgoing.size() > 0); i++) Thread.sleep(50);
    }

    @Test
    public void messagesGoOutInOrderWithTheSessionCookieAndAStopWaitsForTheNextSession() throws Exception {
        MessageStation station = newStation();
        station.placeOnOutgoing(message("purchase-started-event"));
        station.placeOnOutgoing(message("session-start-command"));
        awaitRequests(2);

        // the refused event (400) is dropped, not retried, and the queue moves on
        assertEquals(2, received.size());
        // The typeref chooses the path. The started event went to eventdrop without a cookie, got
        // 400 and set sid=s1, and the session start then carried sid=s1.
        assertEquals("/prog1/message/eventdrop null", received.get(0));
        assertEquals("/prog1/message/sessionstart sid=s1", received.get(1));
        assertEquals(0, outgoing.size());

        // The stop event is queued but not sent within 300 ms, so it remains as the queue's only
        // entry.
        station.placeOnOutgoing(message("session-stop-event"));
        Thread.sleep(300);
        assertEquals(2, received.size());
        assertEquals(1, outgoing.size());

        // the persistent cookie outlives the station
        newStation().placeOnOutgoing(message("session-start-command"));
        awaitRequests(3);
        // The second response set sid=s2, and the new station, with a fresh queue, still sends
        // that cookie.
        assertTrue(received.get(2), received.get(2).endsWith("sid=s2"));
    }

    @Test
    public void aRetryPendingWhenTheSessionStopsLeavesTheNextSessionsQueueAlone() throws Exception {
        refusal = 503;
        MessageStation station = newStation();
        station.placeOnOutgoing(message("purchase-started-event"));
        for (int i = 0; i < 100 && received.isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300); // the 503 schedules a retry in 2 to 3 seconds
        station.stop();

        // the next session's station shares the queue, sends the event again and queues its stop
        MessageStation next = newStation(outgoing);
        // The second request is the event, sent again by the new station from the shared queue.
        awaitRequests(2);
        next.placeOnOutgoing(message("session-stop-event"));
        // This wait is longer than the retry delay, so a retry left over from the stopped station
        // would have fired by now. The counts show there was no third request and the queued stop
        // event was not taken.
        Thread.sleep(3500);

        assertEquals(2, received.size());
        assertEquals(1, outgoing.size());
    }
}
