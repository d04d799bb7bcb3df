/*
 * Sends queued JSON messages to the server one at a time over OkHttp, keeping cookies in a store
 * backed by shared preferences. Callers add messages through placeOnOutgoing or
 * placeOnOutgoingBatch, which run on the supplied executor and then call sendNextMessageInQueue.
 * That method posts the queue head and holds it in currentRequest until the response callback pops
 * it and starts the next one. Retryable server errors resend the same request after randomized,
 * exponentially growing delays. Messages returned by the server are passed to the delegate, and
 * shared state is guarded by the instance monitor.
 */
package com.dormevo.internal;

import app.collections.WrapperSet;
import app.cookies.SharedPrefsCookieStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevo.internal.protocol.MessageFactory;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import cookiejar.PersistentCookieJar;

public final class MessageStation {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    private final OkHttpClient client;
    private final String serverUrl;
    private final String programId;
    /**
     * While non-null, a message is in flight or waiting for a retry, and sendNextMessageInQueue
     * sends nothing else.
     */
    private Request currentRequest;
    private Call currentCall;
    private final CookieJar cookieJar;
    /**
     * Set once a session-stop-event is queued; successful responses then stop chaining to the next
     * message until a different message type is queued.
     */
    private boolean lastMessageSessionStop = false;
    /**
     * After this many scheduled retries of one message, the next retryable failure discards it
     * instead.
     */
    private final int MAX_RETRIES = 42;
    /**
     * Caps the backoff exponent, so retry delays stop growing after the eleventh retry.
     */
    private final int MAX_POWER_OFFSET = 11;
    private int numberOfRetires = 0;

    /**
     * Once the queue is larger than this, most new messages and flushed batches are not added.
     */
    private final int MAX_MESSAGE_QUEUE_SIZE = 128;

    private boolean isStarted = false;

    protected final ApplicationMessageQueue<JsonObject> outgoingQueue;
    private MessageBatcher outgoingBatcher;

    MessageStationDelegate delegate;

    private ScheduledThreadPoolExecutor internalThreadExecutor;

    public MessageStation(String programId,
                          ApplicationMessageQueue<JsonObject> queue,
                          MessageBatcher batcher,
                          String serverUrl,
                          Context context,
                          ScheduledThreadPoolExecutor threadExecutor) {
        this.outgoingQueue = queue;
        this.outgoingBatcher = batcher;
        this.serverUrl = serverUrl;
        this.programId = programId;
        this.cookieJar = new PersistentCookieJar(new WrapperSet(),
                new SharedPrefsCookieStore(context));
        this.client = new OkHttpClient.Builder().cookieJar(this.cookieJar).build();
        this.internalThreadExecutor = threadExecutor;

        isStarted = true;
        // Starts sending whatever the queue already holds; isStarted must be set first or the call
        // returns at once.
        sendNextMessageInQueue();
    }

    private synchronized void clearRequest() {
        currentRequest = null;
    }

    private synchronized void retrySendingMessage() {
        if (!isStarted) {
            return;
        }

        // Backoff: power is the retry count capped at 11, and the delay is picked in [2^power,
        // 2^(power+1)) seconds.
        if (currentRequest != null && numberOfRetires < MAX_RETRIES) {
            numberOfRetires++;
            int power = numberOfRetires > MAX_POWER_OFFSET ? MAX_POWER_OFFSET : numberOfRetires;
            // For example, on the first retry lower is 2 and upper is 4, so the delay is 2 or 3
            // seconds; from the eleventh retry on it falls between 2048 and 4095 seconds.
            int lower = 2 << (power - 1);
            int upper = 2 << (power);
            int randNum = (int) (Math.random() * (upper - lower) + lower);

            internalThreadExecutor.schedule(new Callable<Object>() {
                @Override
                public Object call(){
                    // The task rechecks isStarted under the lock, so a stop() during the delay
                    // cancels the retry. currentRequest stayed set, so no other message was sent
                    // in the meantime.
                    synchronized (MessageStation.this) {
                        if (!isStarted) {
                            return null;
                        }
                        MessageStation.this.sendRequest(currentRequest);
                    }
                    return null;
                }
            }, randNum, TimeUnit.SECONDS);
            return;
        }
        // Reached when retries are used up or no request is pending: the head message is dropped
        // and the counter is reset for the next message.
        currentRequest = null;
        popElementFromQueue();

        numberOfRetires = 0;
    }

    private synchronized void sendRequest(final Request request) {
        currentCall = this.client.newCall(request);

        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogWrapper.debug("IOException while sending message= " + e.getMessage());
                // A transport failure only clears the request; the message stays at the queue head
                // and is sent again the next time sendNextMessageInQueue runs.
                clearRequest();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Ignores responses to a call that stop() cancelled.
                if (call.isCanceled()) {
                    return;
                }

                if (!processResponse(response)) {
                    return;
                }

                synchronized (MessageStation.this) {
                    // A delivered or dropped message leaves the queue here; clearing
                    // currentRequest lets the next one start.
                    numberOfRetires = 0;
                    popElementFromQueue();
                    clearRequest();

                    // Sending pauses after a queued session stop
                    if (!lastMessageSessionStop) {
                        sendNextMessageInQueue();
                    }
                }
            }

            // Returns false when the message has been handed over for a retry
            private boolean processResponse(Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    // Closing only releases the body; the status code is still read from the
                    // Response afterwards.
                    switch (response.code()) {
                        case 502:
                        case 503:
                        case 504:
                        case 404:
                            LogWrapper.info("Request returned " + response.code() + " will retry " +
                                    "message later");
                            retrySendingMessage();
                            return false;
                        // Any other error returns true, so onResponse pops the message as if it
                        // had been delivered.
                        default:
                            LogWrapper.info("Request returned " + response.code() + " dropping the " +
                                    "message");
                            return true;
                    }
                }

                ResponseBody body = null;
                try {
                    body = response.body();
                    JsonParser parser = new JsonParser();
                    String bodyString = body.string();
                    // An empty body counts as a successful delivery.
                    if (bodyString.isEmpty()) {
                        return true;
                    }

                    JsonObject bodyObject = parser.parse(bodyString).getAsJsonObject();

                    // batched incoming messages
                    if (bodyObject != null && bodyObject.has("messages")) {
                        JsonArray messages = bodyObject.get("messages").getAsJsonArray();

                        for (JsonElement message : messages) {
                            processMessage(message.getAsJsonObject());
                        }
                    }
                } catch (Exception ex) {
                    // Parse errors are logged and still return true, so a malformed reply cannot
                    // hold up the queue.
                    LogWrapper.error("An error occured when processing response from Scientific " +
                            "Revenue Servers", ex);
                } finally {
                    body.close();
                }
                return true;
            }
        });
    }

    private void processMessage(JsonObject message) {
        // Once stop() clears the delegate, incoming messages are discarded.
        if (getDelegate() == null) {
            return;
        }

        this.delegate.processMessage(message);
    }

    public synchronized MessageStationDelegate getDelegate() {
        return delegate;
    }

    public synchronized void placeOnOutgoing(final JsonObject message) {
        internalThreadExecutor.execute(new Runnable() {
            @Override
        public void run() {
            // Any pending batch is queued ahead of this message so batched events keep their
            // order. clearBatch runs even when the queue is full, so in that case the batch is
            // discarded.
            JsonObject batch = outgoingBatcher.getBatch();

            if (batch != null && outgoingQueue.size() <= MAX_MESSAGE_QUEUE_SIZE) {
                outgoingQueue.add(batch);
            }

            outgoingBatcher.clearBatch();

            String type = message.get("typeref").getAsString();

            // With more than 128 entries queued, only purchase validation, session start and
            // session stop messages are still accepted.
            if (outgoingQueue.size() > MAX_MESSAGE_QUEUE_SIZE && !(
                    "validate-google-play-purchase-command".equals(type) || "session-start-command".equals(type) || "session-stop-event".equals(type))) {
                return;
            }

            synchronized (MessageStation.this) {
                outgoingQueue.add(message);
                // Session stops are queued but not sent; the next message of another type resets
                // the flag and sends everything queued, the stop included.
                if (!"session-stop-event".equals(message.get("typeref").getAsString())) {
                    lastMessageSessionStop = false;
                    sendNextMessageInQueue();
                } else {
                    // A queued session stop is not sent right away
                    lastMessageSessionStop = true;
                }
            }
            }});
    }
    public synchronized void placeOnOutgoingBatch(final JsonObject message) {
        internalThreadExecutor.execute(new Runnable() {
            @Override
        public void run() {
            outgoingBatcher.queue.add(message);

            // Flush the batch once it is old enough or holds enough messages
            long now = new Date().getTime();
            JsonObject batch;
            // Holds the batch while it is younger than millisBeforeFlush and has fewer than
            // messagesBeforeFlush entries. For example, with a threshold of 10, the tenth queued
            // message forces a flush whatever the batch's age.
            if (outgoingBatcher.lastBatchClearTime + outgoingBatcher.config.millisBeforeFlush > now
                    && outgoingBatcher.queue.size() < outgoingBatcher.config.messagesBeforeFlush) {
                batch = null;
            } else {
                batch = outgoingBatcher.getBatch();
            }

            if (batch != null) {
                if (outgoingQueue.size() <= MAX_MESSAGE_QUEUE_SIZE) {
                    outgoingQueue.add(batch);
                }
                outgoingBatcher.clearBatch();
                sendNextMessageInQueue();
            }
            }});
    }

    synchronized void popElementFromQueue() {
        this.outgoingQueue.remove();
    }

    synchronized void sendNextMessageInQueue() {
        if (!isStarted) {
            return;
        }
        // Already sending a message
        if (currentRequest != null) {
            LogWrapper.debug("Already processing a request. waiting for the request to finish " +
                    "before sending");
            return;
        }

        if (this.outgoingQueue.size() == 0) {
            return;
        }

        JsonObject message = this.outgoingQueue.peek();
        // Removes a null head so it cannot stall the queue.
        if (message == null) {
            this.outgoingQueue.remove();
            return;
        }

        LogWrapper.info("Preparing to send of type: " + message.get("typeref").getAsString());

        // A session-start-command goes to serverUrl + "/" + programId + "/message/sessionstart".
        String url = this.serverUrl + getUrlFromMessageType(message.get("typeref").getAsString()).toString();

        // The sent-at time is stamped when the request is built; retries reuse the built request,
        // so they keep that first timestamp.
        MessageFactory.setMessageSentAtTime(message, new Date());

        Gson gson = GsonMapper.getInstance();

        String json = gson.toJson(message);
        currentRequest = new Request.Builder()
                .url(url)
                .header("User-Agent", "OkHttp Headers.java")
                .addHeader("Accept", "application/vnd.dormevo.api+json; minVersion=1.0" +
                        ".0; maxVersion=1.0.0")
                .post(RequestBody.create(MEDIA_TYPE, json))
                .build();

        sendRequest(currentRequest);
    }

    private String getUrlFromMessageType(String type) {
        if (type.equals("session-start-command")) {
            return "/" + programId + "/message/sessionstart";
        } else if (type.equals("session-stop-event")) {
            return "/" + programId + "/message/sessionstop";
        } else if (type.equals("validate-google-play-purchase-command")) {
            return "/" + programId + "/message/validate";
        } else {
            // Any unrecognised type is posted to the eventdrop endpoint.
            return "/" + programId + "/message/eventdrop";
        }
    }

    public synchronized void setDelegate(MessageStationDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * isStarted is only set in the constructor, so a stopped station is never restarted.
     * Afterwards, scheduled retries and sends return early, and the cancelled call's response is
     * ignored.
     */
    public synchronized void stop() {
        setDelegate(null);
        if (isStarted) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            LogWrapper.debug("Stopping MessageStation");
            isStarted = false;
        }
    }
}
