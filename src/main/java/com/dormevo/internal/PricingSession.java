/*
 * Reports one user's session activity: notify methods guard their arguments where needed, build a
 * protocol message through MessageFactory and pass it to send, which stamps a header and queues
 * it. The queue is flushed to the MessageStation only after sendSessionStart has run, with
 * high-priority messages going to the outgoing queue and the rest to the batch queue. A
 * payment-wall display lifecycle ties messages together: notifyPaymentWallDisplayed creates
 * lifecycleId and fixes paymentWallContext, and notifyPaymentWallClosed clears both. Server
 * messages arrive through processMessage, which updates the shared Configuration, installs
 * validated payment-wall packages and records user attributes. Methods that touch mutable session
 * state lock on the instance.
 */
package com.dormevo.internal;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dormevo.api.PaymentWallAdListener;
import com.dormevo.api.constants.AttributionProvider;
import com.dormevo.api.constants.BalanceDecreaseReason;
import com.dormevo.api.constants.BalanceIncreaseReason;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallContainer;
import com.dormevo.api.paymentwall.PaymentWallSlot;
import com.dormevo.internal.config.Configuration;
import com.dormevo.internal.paymentwall.PaymentWallAdProviderImpl;
import com.dormevo.internal.paymentwall.PaymentWallContainerImpl;
import com.dormevo.internal.paymentwall.PaymentWallPackageValidator;
import com.dormevo.internal.protocol.MessageFactory;
import com.dormevo.internal.scraper.ScraperDispatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PricingSession implements MessageStationDelegate {
    /**
     * Executor on which notifyPaymentWallDisplayed schedules its price query, so the caller never
     * waits on the billing service.
     */
    public final ScheduledThreadPoolExecutor interalThread;
    private final PaymentWallAdProviderImpl paymentWallAdProvider;
    private final Configuration configuration;
    /**
     * Monotonic start instant in milliseconds from SystemClock.elapsedRealtime; every
     * elapsed-seconds value in headers and session events is measured from it.
     */
    private final long sessionStartTime;
    private final String installationId;
    private final String programId;
    private final String sessionId;
    /**
     * Filled by setUserAttributesMap key-value commands from the server; a later value for the
     * same key overwrites the earlier one.
     */
    public HashMap<String, String> userAttributesMap;
    /**
     * Identifier of the open payment-wall display, or null outside one; messages are sent under
     * it, so events between display and close share one id.
     */
    String lifecycleId;
    GoogleProductService googleProductService;
    final ScraperDispatcher scraperDispatcher;
    final String userId;
    private MessageStation messageStation;
    private MessageFactory messageFactory;
    private Gson gson;
    /**
     * Ensures the time-since-session-start message goes out at most once, on the first install
     * command carrying this session's id.
     */
    private boolean sentSessionRountTripMessage;
    /**
     * Context of the open payment wall, fixed by the first display call and reset to null on
     * close.
     */
    private String paymentWallContext;
    /**
     * Gate for sendBuffer: stays false until sendSessionStart has queued the start message, and is
     * never reset.
     */
    private boolean hasSentSessionStart;
    /**
     * Messages already stamped with a header but not yet handed to the station; it is only drained
     * once the session start has gone out.
     */
    private LinkedList<JsonObject> buffer;

    /**
     * Registers the session as the station's delegate for incoming messages, as the product
     * service's back-reference and as LogWrapper's current session, so all three reach this
     * instance from construction on.
     */
    public PricingSession(String userId, String installationId, String programId, String sessionId, MessageStation messageStation, MessageFactory messageFactory, ScraperDispatcher scraperDispatcher, PaymentWallAdProviderImpl paymentWallAdProvider, Gson gson, GoogleProductService googleProductService, Configuration configuration, ScheduledThreadPoolExecutor internalThread) {
        this.sessionStartTime = SystemClock.elapsedRealtime();
        this.userAttributesMap = new HashMap<String, String>();
        this.sentSessionRountTripMessage = false;
        this.hasSentSessionStart = false;
        this.buffer = new LinkedList<JsonObject>();
        this.userId = userId;
        this.installationId = installationId;
        this.programId = programId;
        this.sessionId = sessionId;
        this.messageStation = messageStation;
        this.messageFactory = messageFactory;
        this.scraperDispatcher = scraperDispatcher;
        this.paymentWallAdProvider = paymentWallAdProvider;
        this.gson = gson;
        this.googleProductService = googleProductService;
        this.configuration = configuration;
        this.interalThread = internalThread;
        messageStation.setDelegate(this);
        this.googleProductService.pricingSession = this;
        LogWrapper.setPricingSession(this);
    }

    public void notifyAttributionData(AttributionProvider provider, Object attributionData) {
        synchronized (this) {
            if (provider == null) {
                LogWrapper.error("No Provider set when notifying Scientific Revenue of attribution");
                return;
            }
            if (attributionData == null) {
                LogWrapper.error("The Attribution Data to notify Scientific Revenue is null");
                return;
            }
            try {
                // Strings are sent as given and any other object is first serialized with the
                // shared Gson; failures while building or sending are logged, not thrown.
                String attributionJson = attributionData instanceof String ? (String) attributionData : gson.toJson(attributionData);
                JsonObject message = MessageFactory.buildAttributationEvent(provider.name(), attributionJson);
                send(message, lifecycleId);
                LogWrapper.debug("Send Attribution event");
            } catch (Exception e) {
                LogWrapper.error("Error notifying Scientific Revenue of attribution information", e);
            }
        }
    }

    public void notifyBalance(String currencyCode, long currentBalance) {
        synchronized (this) {
            if (currencyCode == null) {
                LogWrapper.error("Attempting to notify balance with a null  reference code");
                return;
            }
            // An absolute balance is reported as an increase of 0 with reason BALANCE_ADJUSTMENT,
            // e.g. a balance of 250 goes out as delta 0, new balance 250; the false flag routes it
            // to the batch queue.
            JsonObject balanceNotification = MessageFactory.buildCurrencyIncreaseEvent(currencyCode, Long.valueOf(0), Long.valueOf(currentBalance), "BALANCE_ADJUSTMENT", null);
            send(balanceNotification, lifecycleId, false);
        }
    }

    public void notifyBalanceIncrease(String currencyCode, long deltaAmount, long newBalance, BalanceIncreaseReason reason) {
        synchronized (this) {
            if (currencyCode == null || reason == null) {
                LogWrapper.error("Attempting to notify of increase balance with a null reference code or reason");
                return;
            }
            // Zero is accepted; only strictly negative deltas are refused before anything is
            // queued.
            if (deltaAmount < 0) {
                LogWrapper.error("Attempting to increase balance with a negative amount (" + deltaAmount + ")");
                return;
            }
            JsonObject message = MessageFactory.buildCurrencyIncreaseEvent(currencyCode, Long.valueOf(deltaAmount), Long.valueOf(newBalance), reason.name(), null);
            send(message, lifecycleId, false);
        }
    }

    public void notifyBalanceIncreaseAfterPurchase(String currencyCode, long deltaAmount, long newBalance, String purchaseId) {
        synchronized (this) {
            if (currencyCode == null) {
                LogWrapper.error("Attempting to notify of increase balance with a null reference code");
                return;
            }
            if (purchaseId == null) {
                LogWrapper.error("Attempting to notify of increase balance of purchase with a null orderId");
                return;
            }
            if (deltaAmount < 0) {
                LogWrapper.error("Attempting to increase balance with a negative amount (" + deltaAmount + ")");
                return;
            }
            // Same shape as notifyBalanceIncrease, but the reason is fixed to PURCHASE and the
            // purchase id travels with the event.
            JsonObject message = MessageFactory.buildCurrencyIncreaseEvent(currencyCode, Long.valueOf(deltaAmount), Long.valueOf(newBalance), "PURCHASE", purchaseId);
            send(message, lifecycleId, false);
        }
    }

    public void notifyBalanceDecrease(String currencyCode, long deltaAmount, long newBalance, String itemDisplayName, BalanceDecreaseReason reason) {
        synchronized (this) {
            if (currencyCode == null || reason == null) {
                LogWrapper.error("Attempting to notify of decrease balance with a null reference code or reason");
                return;
            }
            if (deltaAmount < 0) {
                LogWrapper.error("Attempting to decrease balance with a negative amount (" + deltaAmount + ")");
                return;
            }
            // A missing item name for SPEND only yields an info log; the event is still sent with
            // a null name.
            if (reason == BalanceDecreaseReason.SPEND && itemDisplayName == null) {
                LogWrapper.info("itemName is null for a spend reason, please set the itemName parameter");
            }
            JsonObject message = MessageFactory.buildCurrencyDecreaseEvent(currencyCode, Long.valueOf(deltaAmount), Long.valueOf(newBalance), reason.name(), itemDisplayName);
            send(message, lifecycleId, false);
        }
    }

    public void sendSessionStart(JsonObject sessionStartMesssage, String lifecycleId) {
        synchronized (this) {
            // The start message skips the buffer and goes straight to the outgoing queue with
            // transmission info already added, then the gate opens and the flush follows, so it
            // always precedes every message queued before it.
            this.appendHeaderAndMessageIdtoMessage(sessionStartMesssage, lifecycleId, true);
            MessageFactory.appendTransmistionInfoToHeader(sessionStartMesssage.get("header").getAsJsonObject(), configuration);
            this.messageStation.placeOnOutgoing(sessionStartMesssage);
            this.hasSentSessionStart = true;
            this.sendBuffer();
        }
    }

    public void notifySetCounter(String key, long value, String sourceTag) {
        synchronized (this) {
            if (key == null) {
                LogWrapper.error("Attempting to notify of a set counter event with a null counter");
                return;
            }
            if (sourceTag == null) {
                LogWrapper.error("Attempting to notify of a set counter event with a null reason");
                return;
            }
            // The value is sent as a string typed INT64 under the set command.
            JsonObject counter = MessageFactory.buildKeyValueCommand("set", key, String.valueOf(value), "INT64", sourceTag);
            send(counter, lifecycleId);
        }
    }

    public void notifyCounterChanged(String key, long value, String sourceTag) {
        synchronized (this) {
            if (key == null) {
                LogWrapper.error("Attempting to notify of a set counter event with a null counter");
                return;
            }
            if (sourceTag == null) {
                LogWrapper.error("Attempting to notify of a set counter event with a null reason");
                return;
            }
            // A change of zero sends nothing.
            if (value == 0) {
                return;
            }
            // Unlike notifySetCounter, the value goes out under the add command.
            JsonObject counter = MessageFactory.buildKeyValueCommand("add", key, String.valueOf(value), "INT64", sourceTag);
            send(counter, lifecycleId);
        }
    }

    public void notifyKeyValuePairWithMap(Map<String, String> keyValuePairs) {
        synchronized (this) {
            if (keyValuePairs == null) {
                LogWrapper.error("Detected attempting to notify Key Value Pairs with a null map");
                return;
            }
            // An empty map sends nothing; otherwise each pair becomes one STRING set command, all
            // in a single message.
            if (keyValuePairs.size() == 0) {
                return;
            }
            JsonArray commands = new JsonArray();
            for (String key : keyValuePairs.keySet()) {
                JsonObject command = MessageFactory.buildKeyValueCommandPayload("set", key, keyValuePairs.get(key), "STRING", "notifyWithDictonary");
                commands.add(command);
            }
            JsonObject message = MessageFactory.buildKeyValueCommand(commands);
            send(message, lifecycleId);
        }
    }

    public void notifyLevelChanged(long newLevel) {
        synchronized (this) {
            // Level, XP and health reuse the absolute-balance shape under fixed currency codes,
            // e.g. level 12 goes out as delta 0 and new balance 12, batched.
            JsonObject message = MessageFactory.buildCurrencyIncreaseEvent("SR_LEVEL", Long.valueOf(0), Long.valueOf(newLevel), "BALANCE_ADJUSTMENT", null);
            send(message, lifecycleId, false);
        }
    }

    public void notifyXPChanged(long newXP) {
        synchronized (this) {
            JsonObject message = MessageFactory.buildCurrencyIncreaseEvent("SR_XP", Long.valueOf(0), Long.valueOf(newXP), "BALANCE_ADJUSTMENT", null);
            send(message, lifecycleId, false);
        }
    }

    public void notifyHealthChanged(long newHealth) {
        synchronized (this) {
            JsonObject message = MessageFactory.buildCurrencyIncreaseEvent("SR_HEALTH", Long.valueOf(0), Long.valueOf(newHealth), "BALANCE_ADJUSTMENT", null);
            send(message, lifecycleId, false);
        }
    }

    public void notifyAdvertisingId(String advertisingId) {
        synchronized (this) {
            JsonObject message = MessageFactory.buildAdvertisingEvent(advertisingId);
            send(message, lifecycleId);
            LogWrapper.debug("Sent AdvertisingInfo event");
        }
    }

    public void notifyAddUserTag(String tagValue) {
        synchronized (this) {
            if (tagValue == null) {
                LogWrapper.error("Tired to add a null tag");
                return;
            }
            JsonObject tag = MessageFactory.buildTagAddedEvent(tagValue);
            send(tag, lifecycleId);
        }
    }

    public void notifyRemoveUserTag(String tagValue) {
        synchronized (this) {
            if (tagValue == null) {
                LogWrapper.error("Tired to remove a null tag");
                return;
            }
            JsonObject tag = MessageFactory.buildTagRemovedEvent(tagValue);
            send(tag, lifecycleId);
        }
    }

    public void notifyPurchaseSucceded(String productId, int count, String receipt, String signature) {
        synchronized (this) {
            // The purchase is tied to the open wall's context, which is null outside a display
            // lifecycle.
            JsonObject purchaseMessage = MessageFactory.buildValidatePurchaseCommand(productId, paymentWallContext, count, receipt, signature);
            send(purchaseMessage, lifecycleId);
        }
    }

    public void notifyPaymentWallDisplayed(String paymentWallKey, String paymentWallContext) {
        synchronized (this) {
            // The skus are copied under the session lock, so the background task works on a
            // snapshot while getCurrentPaymentWalls keeps adding to the source set.
            final List<String> skus = new ArrayList<>(paymentWallAdProvider.allSkaUserPotentiallySaw);
            // Scheduled with zero delay; the display event below is sent without waiting for this
            // task.
            interalThread.schedule(new Runnable() {
                @Override
                public void run() {
                    GoogleProductService productService = googleProductService;
                    // Only query prices for skus that were not queried before
                    synchronized (productService.allreadyQurredSkus) {
                        // Locking the product service's set keeps removal consistent with other
                        // threads recording queried skus.
                        for (String queriedSku : productService.allreadyQurredSkus) {
                            skus.remove(queriedSku);
                        }
                    }
                    // When every sku was already queried, the billing service is not bound at all.
                    if (skus.size() == 0) {
                        LogWrapper.info("No new sku to query for prices");
                    } else {
                        // Waits at most 3 seconds for the connection to count the latch down; a
                        // timeout or exception is only logged, and the finally block unbinds the
                        // service in every case.
                        CountDownLatch latch = new CountDownLatch(1);
                        GoogleProductService.SkuQueryConnection connection = new GoogleProductService.SkuQueryConnection(productService, skus, latch);
                        productService.billingConnector.bindService(connection);
                        try {
                            if (!latch.await(3, TimeUnit.SECONDS)) {
                                LogWrapper.error("Timeout while querying for Product SKUs");
                            }
                        } catch (Exception e) {
                            LogWrapper.error("Exception while querying for Product SKUs: " + e);
                        } finally {
                            productService.billingConnector.unbindService(connection);
                        }
                    }
                }
            }, 0, TimeUnit.MILLISECONDS);
            // The first display call opens a lifecycle with a random UUID; further display calls
            // before close reuse it.
            if (lifecycleId == null) {
                LogWrapper.info("New paymentWall display opened");
                lifecycleId = UUID.randomUUID().toString();
            }
            if (paymentWallKey == null) {
                // A null key is only logged; the viewed event is still sent.
                LogWrapper.error("PaymentWallId is null when calling notifyPaymentWallDisplayed");
            }
            if (this.paymentWallContext != null && !this.paymentWallContext.equals(paymentWallContext)) {
                // A differing context only triggers a warning; the first context stays in force
                // until close.
                LogWrapper.warn("Detected Discrepancy with the paymentWallContext, old context: " + this.paymentWallContext + " new: " + paymentWallContext);
            }
            if (this.paymentWallContext == null) {
                // Without a caller context the fixed SR_AUTO_CONTEXT value is used.
                this.paymentWallContext = paymentWallContext != null ? paymentWallContext : "SR_AUTO_CONTEXT";
            }
            JsonObject paymentWallOpenedMessage = MessageFactory.buildPaymentWallViewedPayload(null, paymentWallKey, this.paymentWallContext, paymentWallKey, null);
            paymentWallOpenedMessage = MessageFactory.buildMessage(paymentWallOpenedMessage, "payment-wall-viewed-event");
            send(paymentWallOpenedMessage, lifecycleId);
        }
    }

    public void notifyPurchaseStarted(String paymentWallKey, int tierDisplayPosition) {
        synchronized (this) {
            // Unlike the display call, a null key here stops the event from being sent.
            if (paymentWallKey == null) {
                LogWrapper.error("Attempting to notifyPurchaseStarted with a null paymentWallId or paymentWallKey");
                return;
            }
            JsonObject paymentWallViewed = MessageFactory.buildPaymentWallViewedPayload(null, paymentWallKey, paymentWallContext, paymentWallKey, tierDisplayPosition);
            paymentWallViewed = MessageFactory.buildMessage(paymentWallViewed, "ecosystem-payment-method-viewed-event");
            send(paymentWallViewed, lifecycleId);
        }
    }

    public void notifyPaymentWallClosed() {
        synchronized (this) {
            // Closing with no open lifecycle sends nothing and leaves the context untouched.
            if (lifecycleId == null) {
                LogWrapper.warn("Detected closing a payment wall view, without a corresponding payment wall display call");
                return;
            }
            JsonObject closeMessage = MessageFactory.buildPaymentWallViewedPayload(null, null, paymentWallContext, null, null);
            closeMessage = MessageFactory.buildMessage(closeMessage, "payment-wall-closed-event");
            send(closeMessage, lifecycleId);
            // Cleared only after the close event is queued under the old id, so the next display
            // starts a fresh lifecycle and accepts a new context.
            this.lifecycleId = null;
            this.paymentWallContext = null;
        }
    }

    public void appendHeaderAndMessageIdtoMessage(JsonObject message, String lifecycleId, boolean highPriority) {
        // Whole seconds since the session began, truncated by integer division, e.g. 4,750 ms
        // elapsed gives 4.
        long processStartTime = (SystemClock.elapsedRealtime() - this.sessionStartTime) / 1000;
        // The header carries user, lifecycle, session, program and installation ids, a new trace
        // id and the encoded local date, and each call also assigns a new message id.
        MessageFactory.appendHeaderAndMessageIdtoMessage(message, MessageFactory.buildSRMessageHeader(this.userId, lifecycleId, this.sessionId, this.programId, MessageFactory.generateTraceId(), this.installationId, MessageFactory.encodeLocaleDate(new Date()), processStartTime), MessageFactory.generateMessageId());
        // Stored on the message itself because sendBuffer reads it at flush time to choose the
        // queue.
        message.addProperty("isHighPriority", highPriority);
    }

    public synchronized void setAdListener(PaymentWallAdListener listener) {
        LogWrapper.debug("requesting ad updates");
        this.paymentWallAdProvider.adListener = listener;
        if (listener != null) {
            // A new listener is notified at once so it can read the current walls without waiting
            // for the next update; passing null just clears the listener.
            listener.currentAdsChanged();
        }
    }

    public synchronized void removeAdListener() {
        this.paymentWallAdProvider.adListener = null;
    }

    public synchronized PaymentWallContainer getCurrentPaymentWalls() {
        // Keyed by ad key, so walls sharing a key leave only the last one in the container.
        HashMap<String, PaymentWall> paymentWalls = new HashMap<>();
        for (PaymentWall paymentWall : this.paymentWallAdProvider.currentPaymentWalls) {
            paymentWalls.put(paymentWall.getPaymentWallAdKey(), paymentWall);
        }
        // Every sku handed out here may be seen by the user
        for (PaymentWall paymentWall : this.paymentWallAdProvider.currentPaymentWalls) {
            for (PaymentWallSlot slot : paymentWall.getPaymentWallSlots()) {
                // This set only grows here; notifyPaymentWallDisplayed later snapshots it to pick
                // skus for price queries.
                this.paymentWallAdProvider.allSkaUserPotentiallySaw.add(slot.getSku());
            }
        }
        return new PaymentWallContainerImpl(paymentWalls);
    }

    @Override
    public synchronized void processMessage(JsonObject message) {
        // Messages without a typeref are ignored.
        if (message.has("typeref")) {
            String typeRef = message.get("typeref").getAsString();
            try {
                // Both command types update the same flush and diagnostics settings; only fields
                // present in the payload change, and the result is saved to disk.
                if (typeRef.equals("configure-message-batching-command") || typeRef.equals("configure-client-command")) {
                    JsonObject payload = message.get("payload").getAsJsonObject();
                    if (payload.has("messagesBeforeFlush")) {
                        configuration.messagesBeforeFlush = payload.get("messagesBeforeFlush").getAsInt();
                    }
                    if (payload.has("millisBeforeFlush")) {
                        configuration.millisBeforeFlush = payload.get("millisBeforeFlush").getAsLong();
                    }
                    if (payload.has("sendDiagnostics")) {
                        configuration.sendDiagnostics = payload.get("sendDiagnostics").getAsBoolean();
                    }
                    if (payload.has("sendErrorMessages")) {
                        configuration.sendErrorMessages = payload.get("sendErrorMessages").getAsBoolean();
                    }
                    configuration.saveDataToDisc();
                }
                // Read for every typeref after the configure step, so a message without a header
                // sessionId throws here and is logged, after any configuration change was already
                // saved.
                String messageSessionId = message.get("header").getAsJsonObject().get("sessionId").getAsString();
                if ("install-new-payment-walls-command".equals(typeRef)) {
                    // Reported once per session and only for an install command carrying this
                    // session's own id.
                    if (!this.sentSessionRountTripMessage && sessionId.equals(messageSessionId)) {
                        long processStartTime = (SystemClock.elapsedRealtime() - this.sessionStartTime) / 1000;
                        JsonObject timeSinceSessionStartMessage = MessageFactory.buildSessionStartTimeDiff(processStartTime);
                        send(timeSinceSessionStartMessage, lifecycleId);
                        sentSessionRountTripMessage = true;
                    }
                    JsonObject packages = message.get("payload").getAsJsonObject();
                    if (packages == null) {
                        LogWrapper.error("Installing payment wall called with null");
                    } else {
                        Iterator<Map.Entry<String, JsonElement>> entries = packages.entrySet().iterator();
                        // Only the first entry of the payload object is used; an empty payload
                        // installs nothing but still reruns the selection below.
                        if (entries.hasNext()) {
                            JsonObject paymentWallPackage = entries.next().getValue().getAsJsonObject();
                            // An invalid package is dropped and the current selection is kept
                            if (!isValidPaymentWallPackage(paymentWallPackage)) {
                                return;
                            }
                            // The package is persisted, then stored as current; tagging each wall
                            // with origin DYNAMIC afterwards mutates the same objects that
                            // currentPackages holds.
                            paymentWallAdProvider.paymentWallPackageFile.persistFileToDisc(paymentWallPackage);
                            paymentWallAdProvider.currentPackages = paymentWallPackage;
                            for (JsonElement paymentWall : paymentWallPackage.getAsJsonArray("paymentWalls")) {
                                MessageFactory.appendPaymentWallOrigin(paymentWall.getAsJsonObject(), "DYNAMIC");
                            }
                        }
                        // Runs after any install and picks from whatever packages the provider now
                        // holds.
                        paymentWallAdProvider.selectCurrentPaymentWallPackage();
                    }
                }
                else if ("key-value-command".equals(typeRef)) {
                    JsonArray commands = message.get("payload").getAsJsonArray();
                    for (JsonElement element : commands) {
                        JsonObject command = element.getAsJsonObject();
                        // Other commands in the array are skipped; a repeated key keeps its last
                        // value.
                        if ("setUserAttributesMap".equals(command.get("command").getAsString())) {
                            String key = command.get("key").getAsString();
                            String value = command.get("value").getAsString();
                            userAttributesMap.put(key, value);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any failure while handling a message is logged with its typeref and not rethrown
                // to the station.
                LogWrapper.error("Exception when processing " + typeRef, e);
            }
        }
    }

    /**
     * Checks in order and stops at the first failure, logging why: an id, a non-empty paymentWalls
     * array whose walls all pass isValidPaymentWall, then a non-empty paymentWallAds array whose
     * ads PaymentWallPackageValidator accepts against those walls and the package id.
     */
    private static boolean isValidPaymentWallPackage(JsonObject paymentWallPackage) {
        if (paymentWallPackage == null) {
            LogWrapper.error("paymentWallPackage is null");
            return false;
        }
        if (!paymentWallPackage.has("paymentWallPackageId")) {
            LogWrapper.error("paymentWallPackageId is null");
            return false;
        }
        String paymentWallPackageId = paymentWallPackage.get("paymentWallPackageId").getAsString();
        if (!(paymentWallPackage.has("paymentWalls") && paymentWallPackage.get("paymentWalls").isJsonArray()
                && paymentWallPackage.get("paymentWalls").getAsJsonArray().size() != 0)) {
            LogWrapper.error("Invalid PaymentWallPackage: No Payment Wall");
            return false;
        }
        JsonArray paymentWalls = paymentWallPackage.get("paymentWalls").getAsJsonArray();
        for (JsonElement paymentWall : paymentWalls) {
            if (!isValidPaymentWall(paymentWall.getAsJsonObject())) {
                return false;
            }
        }
        if (!(paymentWallPackage.has("paymentWallAds") && paymentWallPackage.get("paymentWallAds").isJsonArray()
                && paymentWallPackage.get("paymentWallAds").getAsJsonArray().size() != 0)) {
            LogWrapper.error("Invalid PaymentWallPackage: No Payment Wall Ads");
            return false;
        }
        for (JsonElement paymentWallAd : paymentWallPackage.get("paymentWallAds").getAsJsonArray()) {
            if (!PaymentWallPackageValidator.validatePaymentWallAd(paymentWallAd.getAsJsonObject(), paymentWalls, paymentWallPackageId)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidPaymentWall(JsonObject paymentWall) {
        if (!(paymentWall.has("paymentWallSlots") && paymentWall.get("paymentWallSlots").isJsonArray()
                && paymentWall.get("paymentWallSlots").getAsJsonArray().size() != 0)) {
            LogWrapper.error("Invalid PaymentWall: No slots");
            return false;
        }
        if (!paymentWall.has("defaultSlotPosition")) {
            LogWrapper.error("Invalid PaymentWall: No default slot in the paymentWall");
            return false;
        }
        int defaultSlotPosition = paymentWall.get("defaultSlotPosition").getAsInt();
        JsonArray slots = paymentWall.get("paymentWallSlots").getAsJsonArray();
        // The default must index an existing slot: with 3 slots, positions 0 to 2 pass and 3
        // fails.
        if (defaultSlotPosition < 0 || defaultSlotPosition >= slots.size()) {
            LogWrapper.error("Invalid PaymentWall: defaultSlotPosition is not between 0 and " + slots.size());
            return false;
        }
        for (JsonElement slot : slots) {
            if (!isValidPaymentWallSlot(slot.getAsJsonObject())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A slot needs a catalog entry whose marketKind is exactly GOOGLE_PLAY and whose sku is
     * non-blank after trimming, so a sku of spaces fails, plus merchandise and labels objects.
     */
    private static boolean isValidPaymentWallSlot(JsonObject slot) {
        if (!(slot.has("marketCatalogEntry") && slot.get("marketCatalogEntry").isJsonObject())) {
            LogWrapper.error("Invalid PaymentWallSlot: No Market Catalog Entry");
            return false;
        }
        JsonObject marketCatalogEntry = slot.get("marketCatalogEntry").getAsJsonObject();
        if (!(marketCatalogEntry.has("marketKind") && "GOOGLE_PLAY".equals(marketCatalogEntry.get("marketKind").getAsString()))) {
            LogWrapper.error("Invalid PaymentWallSlot: Wrong market");
            return false;
        }
        if (!(marketCatalogEntry.has("sku") && !marketCatalogEntry.get("sku").getAsString().trim().equals(""))) {
            LogWrapper.error("Invalid PaymentWallSlot: No Sku");
            return false;
        }
        if (!(slot.has("merchandise") && slot.get("merchandise").isJsonObject())) {
            LogWrapper.error("Invalid PaymentWallSlot: No merchandise");
            return false;
        }
        if (!(slot.has("labels") && slot.get("labels").isJsonObject())) {
            LogWrapper.error("Invalid PaymentWallSlot: No Labels");
            return false;
        }
        return true;
    }

    public synchronized void refreshPaymentWallFromServer() {
        JsonObject refreshMessage = MessageFactory.buildRefreshPaymentWallMessage();
        send(refreshMessage, lifecycleId);
    }

    /**
     * Messages sent through this overload are always marked high priority, so they skip the batch
     * queue once flushed.
     */
    public synchronized void send(JsonObject message, String lifecycleId) {
        this.appendHeaderAndMessageIdtoMessage(message, lifecycleId, true);
        buffer.add(message);
        sendBuffer();
    }

    /**
     * Called with false by the balance, level, XP and health events, which puts them on the batch
     * queue.
     */
    private synchronized void send(JsonObject message, String lifecycleId, boolean highPriority) {
        this.appendHeaderAndMessageIdtoMessage(message, lifecycleId, highPriority);
        this.buffer.add(message);
        this.sendBuffer();
    }

    public synchronized void stopSession() {
        LogWrapper.debug("Stopping session: " + this);
        // The stop event reports whole seconds since session start and is queued before the
        // station stops; if the session start never went out, it stays in the buffer.
        long processStartTime = (SystemClock.elapsedRealtime() - this.sessionStartTime) / 1000;
        JsonObject stopSessionMessaage = MessageFactory.buildSessionStopEvent(processStartTime);
        send(stopSessionMessaage, lifecycleId);
        messageStation.stop();
    }

    @Override
    public String toString() {
        return "PricingSession{userId=" + this.userId + '}';
    }

    @Override
    public boolean equals(Object object) {
        // Sessions compare and hash by userId alone, so two sessions of one user are equal
        // whatever their sessionId.
        return this == object || !(object == null || this.getClass() != object.getClass()) && this.userId.equals(((PricingSession)object).userId);
    }

    @Override
    public int hashCode() {
        return this.userId.hashCode();
    }

    // Messages are held back until the session start message went out
    private void sendBuffer() {
        if (this.hasSentSessionStart) {
            for (JsonObject message : this.buffer) {
                // Transmission info is added at flush time, so messages buffered before the start
                // get the configuration as it stands when they leave.
                MessageFactory.appendTransmistionInfoToHeader(message.get("header").getAsJsonObject(), this.configuration);
                if (message.get("isHighPriority").getAsBoolean()) {
                    this.messageStation.placeOnOutgoing(message);
                    continue;
                }
                this.messageStation.placeOnOutgoingBatch(message);
            }
            // Empties the whole buffer after the loop; every caller holds the session lock, so
            // nothing is added during the flush.
            this.buffer.removeAll(this.buffer);
        }
    }

}
