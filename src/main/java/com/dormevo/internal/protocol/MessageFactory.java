/*
 * Builds the protocol's JSON messages as Gson trees. Most builders fill a payload object or array
 * and pass it to buildMessage, which wraps it as {typeref, payload}. The payment-wall and
 * key-value payload builders instead return a bare payload for the caller to extend or wrap.
 * Headers are built by buildSRMessageHeader, extended by appendTransmistionInfoToHeader, attached
 * with an id by appendHeaderAndMessageIdtoMessage or buildTransmissionEnvelope, and stamped last
 * by setMessageSentAtTime, which depends on that order. The two shared SimpleDateFormat fields are
 * used only inside synchronized blocks on themselves.
 */
package com.dormevo.internal.protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dormevo.internal.config.Configuration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class MessageFactory {
    /**
     * Formats instants in UTC with a numeric zone offset, so every string it produces ends in
     * +0000. SimpleDateFormat keeps mutable state and is not thread-safe, which is why each use
     * locks on this object. Locale.ENGLISH keeps digits and symbols fixed whatever the device
     * locale is.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH) {{
        setTimeZone(TimeZone.getTimeZone("UTC"));
    }};
    /**
     * Uses the same pattern but sets no zone, so it takes the default time zone in effect when
     * this class is initialized. The offset part then reflects that zone, for example +0530.
     */
    private static final DateFormat localDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

    /**
     * Mutates message in place. The id is wrapped as {"value": messageId}, the header is attached
     * as given, and any existing "id" or "header" member is replaced.
     */
    public static void appendHeaderAndMessageIdtoMessage(JsonObject message, JsonObject header, String messageId) {
        message.add("id", buildAbstractId(messageId));
        message.add("header", header);
    }

    /**
     * Adds "origin" to the object from buildPaymentWallViewedPayload and returns that same object
     * so the call can be chained. A null origin is stored as JSON null.
     */
    public static JsonObject appendPaymentWallOrigin(
        JsonObject paymentWallViewedPayload, String paymentWallOrigin
    ) {
        paymentWallViewedPayload.addProperty("origin", paymentWallOrigin);
        return paymentWallViewedPayload;
    }

    /**
     * Must run before setMessageSentAtTime, because it creates the empty "transmissionInfo" object
     * that method writes into. The header is modified in place and also returned.
     */
    public static JsonObject appendTransmistionInfoToHeader(JsonObject header, Configuration configuration) {
        JsonObject deviceSequence = new JsonObject();
        JsonObject transmissionInfo = new JsonObject();

        Date date = new Date();

        // The timestamp is taken in UTC under the shared lock. The sequence number is read from
        // configuration at call time.
        synchronized (dateFormat) {
            deviceSequence.addProperty("timestamp", dateFormat.format(date));
        }
        deviceSequence.addProperty("sequence", configuration.getSequenceNumber());

        // getOffset returns the default zone's offset in milliseconds at the current instant,
        // daylight saving included, and dividing by 1000 and then 60 gives minutes. A +5:30 zone
        // yields 19800000 / 1000 / 60 = 330, and a -8:00 zone yields -480.
        header.addProperty("timezoneOffset", TimeZone.getDefault().getOffset(new Date().getTime()) / 1000 / 60);

        header.add("deviceSequence", deviceSequence);
        // Left empty here; setMessageSentAtTime later adds "sentAt" to it.
        header.add("transmissionInfo", transmissionInfo);
        return header;
    }

    /**
     * Wraps an identifier as {"value": id}; message, user, program, installation, trace, lifecycle
     * and purchase ids all use this shape. A null id gives an object whose value is JSON null.
     */
    private static JsonObject buildAbstractId(String abstractIdValue) {
        JsonObject abstractId = new JsonObject();
        abstractId.addProperty("value", abstractIdValue);
        return abstractId;
    }

    public static JsonObject buildAdvertisingEvent(String advertisingId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("advertisingId", advertisingId);
        return buildMessage(payload, "advertising-info-event");
    }

    public static JsonObject buildAttributationEvent(String provider, String attributionJson) {
        JsonObject payload = new JsonObject();
        payload.addProperty("provider", provider);
        payload.addProperty("attributionJson", attributionJson);
        return buildMessage(payload, "attribution-event");
    }

    public static JsonObject buildCurrencyDecreaseEvent(String referenceCode,
                                                      Long amount,
                                                      Long balance,
                                                      String reason,
                                                      String itemName) {
        JsonObject payload = new JsonObject();
        payload.addProperty("referenceCode", referenceCode);
        payload.addProperty("amount", amount);
        payload.addProperty("balance", balance);
        payload.addProperty("reason", reason);
        payload.addProperty("outcome", "SUCCESS");
        // itemName is left out entirely when absent rather than written as null, while outcome is
        // always the constant "SUCCESS".
        if (itemName != null) {
            payload.addProperty("itemName", itemName);
        }
        return buildMessage(payload, "currency-decrease-completed-event");
    }

    public static JsonObject buildCurrencyIncreaseEvent(String referenceCode,
                                                      Long amount,
                                                      Long balance,
                                                      String reason,
                                                      String purchaseId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("referenceCode", referenceCode);
        payload.addProperty("amount", amount);
        payload.addProperty("balance", balance);
        payload.addProperty("reason", reason);
        payload.addProperty("outcome", "SUCCESS");
        // Unlike itemName in the decrease event, purchaseId is wrapped as an id object, so "p1"
        // becomes {"value": "p1"}.
        if (purchaseId != null) {
            payload.add("purchaseId", buildAbstractId(purchaseId));
        }
        return buildMessage(payload, "currency-increase-completed-event");
    }

    public static JsonObject buildDetectedActivity(
        int inVehicle, int onBicycle, int onFoot, int running, int still,
        int tilting, int unknown, int walking
    ) {
        JsonObject payload = new JsonObject();
        payload.addProperty("inVehicle", inVehicle);
        payload.addProperty("onBicycle", onBicycle);
        payload.addProperty("onFoot", onFoot);
        payload.addProperty("running", running);
        payload.addProperty("still", still);
        payload.addProperty("tilting", tilting);
        payload.addProperty("unknown", unknown);
        payload.addProperty("walking", walking);
        return buildMessage(payload, "detected-activity-event");
    }

    public static JsonObject buildDiagnosticsEvent(final String logLevel,
                                                 final String logMessage,
                                                 final String logTimestamp) {
        JsonObject payload = new JsonObject();
        payload.addProperty("logLevel", logLevel);
        payload.addProperty("logMessage", logMessage);
        payload.addProperty("logTimestamp", logTimestamp);
        return buildMessage(payload, "diagnostics-event");
    }

    /**
     * The array becomes the payload as it is. The String overload at the end of the class builds a
     * one-element array for a single command.
     */
    public static JsonObject buildKeyValueCommand(JsonArray keyValueCommandPayload) {
        return buildMessage(keyValueCommandPayload, "key-value-command");
    }

    /**
     * The first argument goes under "command" and the last under "reason". Callers must pass
     * arguments in that order.
     */
    public static JsonObject buildKeyValueCommandPayload(final String command,
                                                       final String key,
                                                       final String value,
                                                       final String valueType,
                                                       final String reason) {
        JsonObject payload = new JsonObject();
        payload.addProperty("command", command);
        payload.addProperty("key", key);
        payload.addProperty("value", value);
        payload.addProperty("valueType", valueType);
        payload.addProperty("reason", reason);
        return payload;
    }

    /**
     * Produces {"typeref": typeRef, "payload": payload} with no header or id;
     * appendHeaderAndMessageIdtoMessage can add those. The payload may be an object or an array
     * and is attached as given.
     */
    public static JsonObject buildMessage(JsonElement payload, String typeRef) {
        JsonObject message = new JsonObject();
        message.addProperty("typeref", typeRef);
        message.add("payload", payload);
        return message;
    }

    /**
     * Returns a bare payload, not a message. displayPosition is written only when non-null, so a
     * missing position drops the key instead of writing null. The id argument goes under
     * "paymentWallPackageId".
     */
    @SuppressWarnings("UnnecessaryBoxing")
    public static JsonObject buildPaymentWallViewedPayload(String id,
                                                         String key,
                                                         String paymentWallContext,
                                                         String paymentWallId,
                                                         Integer displayPosition) {
        JsonObject paymentWallViewedPayload = new JsonObject();
        paymentWallViewedPayload.addProperty("paymentWallPackageId", id);
        paymentWallViewedPayload.addProperty("paymentWallKey", key);
        paymentWallViewedPayload.addProperty("paymentWallContext", paymentWallContext);
        paymentWallViewedPayload.addProperty("paymentWallId", paymentWallId);
        if (displayPosition != null) {
            paymentWallViewedPayload.addProperty("displayPosition", displayPosition);
        }
        return paymentWallViewedPayload;
    }

    public static JsonObject buildPlayerStatsEvent(float averageSessionLength,
                                                 float churnProbability,
                                                 int daysSinceLastPlayed,
                                                 int numberOfPurchases,
                                                 int numberOfSessions,
                                                 float sessionPercentile,
                                                 float spendPercentile,
                                                 float spendProbability,
                                                 float highPayingSpendProbability,
                                                 float totalSpendNext28Days,
                                                 Map<String, Object> customValues,
                                                 boolean isStale) {
        JsonObject batchCustomFieldsMessagePayload = new JsonObject();
        batchCustomFieldsMessagePayload.addProperty("averageSessionLength", averageSessionLength);
        batchCustomFieldsMessagePayload.addProperty("churnProbability", churnProbability);
        batchCustomFieldsMessagePayload.addProperty("daysSinceLastPlayed", daysSinceLastPlayed);
        batchCustomFieldsMessagePayload.addProperty("numberOfPurchases", numberOfPurchases);
        batchCustomFieldsMessagePayload.addProperty("numberOfSessions", numberOfSessions);
        batchCustomFieldsMessagePayload.addProperty("sessionPercentile", sessionPercentile);
        batchCustomFieldsMessagePayload.addProperty("spendPercentile", spendPercentile);
        batchCustomFieldsMessagePayload.addProperty("spendProbability", spendProbability);
        // The highPayingSpendProbability argument is sent under the key "highSpenderProbability".
        batchCustomFieldsMessagePayload.addProperty("highSpenderProbability", highPayingSpendProbability);
        batchCustomFieldsMessagePayload.addProperty("totalSpendNext28Days", totalSpendNext28Days);
        batchCustomFieldsMessagePayload.addProperty("isStale", isStale);

        // Custom values are added after the fixed fields and converted with toString, so {"level":
        // 7} becomes "level": "7". A key equal to a fixed name such as "isStale" replaces that
        // field, and a null map or null value throws NullPointerException.
        for (String key : customValues.keySet()) {
            batchCustomFieldsMessagePayload.addProperty(key, customValues.get(key).toString());
        }

        return buildMessage(batchCustomFieldsMessagePayload, "player-stats-event");
    }

    /**
     * The payload is an empty object, so the typeref alone carries the request.
     */
    public static JsonObject buildRefreshPaymentWallMessage() {
        JsonObject refreshPaymentWallMessagePayload = new JsonObject();
        return buildMessage(refreshPaymentWallMessagePayload, "refresh-payment-wall-event");
    }

    /**
     * The id fields are always present and wrapped. "lifecycleId" is added only when lifecycleId
     * is non-null.
     */
    @SuppressWarnings("UnnecessaryBoxing")
    public static JsonObject buildSRMessageHeader(String userId,
                                                String lifecycleId,
                                                String sessionId,
                                                String programId,
                                                String traceId,
                                                String installationId,
                                                String localTime,
                                                long sessionStartDelta) {
        // userId, programId, installationId and traceId go through buildAbstractId. sessionId is
        // stored as a plain string, sessionStartDelta as a number, and localTime is passed through
        // as already formatted.
        JsonObject header = new JsonObject();
        header.add("userId", buildAbstractId(userId));
        header.add("programId", buildAbstractId(programId));
        header.add("installationId", buildAbstractId(installationId));
        header.add("traceId", buildAbstractId(traceId));
        header.addProperty("sessionId", sessionId);
        header.addProperty("sessionStartDelta", sessionStartDelta);

        header.addProperty("localTime", localTime);
        if (lifecycleId != null) {
            header.add("lifecycleId", buildAbstractId(lifecycleId));
        }

        return header;
    }

    /**
     * Mutates the caller's sessionStartCommand by adding "tags" and "keyValues", replacing any
     * members with those names, and then uses it as the payload. Tags follow the set's iteration
     * order. Empty inputs give [] and {}, and a null map value becomes JSON null.
     */
    public static JsonObject buildSessionStartCommand(JsonObject sessionStartCommand, Set<String> tags, Map<String, String> keyValues) {
        JsonArray rows = new JsonArray();

        for (String tag : tags) {
            rows.add(new JsonPrimitive(tag));
        }

        JsonObject keyValuesObject = new JsonObject();

        for (String key : keyValues.keySet()) {
            keyValuesObject.addProperty(key, keyValues.get(key));
        }


        sessionStartCommand.add("tags", rows);
        sessionStartCommand.add("keyValues", keyValuesObject);

        return buildMessage(sessionStartCommand, "session-start-command");
    }

    @SuppressWarnings("UnnecessaryBoxing")
    public static JsonObject buildSessionStartTimeDiff(long sessionStartTimeDiff) {
        JsonObject sessionStartTimeDiffPayload = new JsonObject();
        sessionStartTimeDiffPayload.addProperty("value", sessionStartTimeDiff);
        // The long difference goes under "value", and referenceCode is always the constant
        // "timeDiff".
        sessionStartTimeDiffPayload.addProperty("referenceCode", "timeDiff");
        return buildMessage(sessionStartTimeDiffPayload, "session-start-time-diff-event");
    }

    public static JsonObject buildSessionStopEvent(Long sessionDuration) {
        JsonObject sessionStopEventPayload = new JsonObject();
        // A null duration is written as "seconds": null rather than omitted.
        sessionStopEventPayload.addProperty("seconds", sessionDuration);
        return buildMessage(sessionStopEventPayload, "session-stop-event");
    }

    public static JsonObject buildTagAddedEvent(String tag) {
        JsonObject customTagAddedEventPayload = new JsonObject();
        customTagAddedEventPayload.addProperty("tag", tag);
        return buildMessage(customTagAddedEventPayload, "tag-added-event");
    }

    public static JsonObject buildTagRemovedEvent(String tag) {
        JsonObject customTagRemovedEventPayload = new JsonObject();
        customTagRemovedEventPayload.addProperty("tag", tag);
        return buildMessage(customTagRemovedEventPayload, "tag-removed-event");
    }

    /**
     * Builds the envelope itself rather than through buildMessage, because the header and id sit
     * at top level: {header, id: {value}, payload: {messages: [...]}, typeref}. Messages keep the
     * list's order, and an empty list gives an empty messages array. setMessageSentAtTime works on
     * the result when batchMessageHeader carries transmissionInfo.
     */
    public static JsonObject buildTransmissionEnvelope(JsonObject batchMessageHeader, String messageId, List<JsonObject> transmissionEnvelopeMessages) {
        JsonArray rows = new JsonArray();

        for (JsonObject envelopeMessage : transmissionEnvelopeMessages) {
            rows.add(envelopeMessage);
        }

        JsonObject message = new JsonObject();
        message.add("header", batchMessageHeader);
        message.add("id", buildAbstractId(messageId));

        JsonObject payload = new JsonObject();
        payload.add("messages", rows);
        message.add("payload", payload);
        message.addProperty("typeref", "transmission-envelope-event");
        return message;
    }

    /**
     * The payload is a bare JSON array of SKU strings in list order, not an object.
     */
    public static JsonObject buildUpdateSkuDetails(List<String> updateSKUDetailsPayload) {
        JsonArray rows = new JsonArray();

        for (String sku : updateSKUDetailsPayload) {
            rows.add(new JsonPrimitive(sku));
        }

        return buildMessage(rows, "update-sku-details");
    }

    @SuppressWarnings("UnnecessaryBoxing")
    public static JsonObject buildValidatePurchaseCommand(String paymentWallId,
                                                        String paymentWallContext,
                                                        int displayPosition,
                                                        String purchaseData,
                                                        String signature) {
        JsonObject validatePurchaseCommandPayload = new JsonObject();
        validatePurchaseCommandPayload.addProperty("paymentWallId", paymentWallId);
        validatePurchaseCommandPayload.addProperty("paymentWallContext", paymentWallContext);
        // displayPosition is a primitive here, so unlike in buildPaymentWallViewedPayload it is
        // always present.
        validatePurchaseCommandPayload.addProperty("displayPosition", displayPosition);
        validatePurchaseCommandPayload.addProperty("purchaseData", purchaseData);
        validatePurchaseCommandPayload.addProperty("signature", signature);
        return buildMessage(validatePurchaseCommandPayload, "validate-google-play-purchase-command");
    }

    /**
     * Formats in UTC. encodeLocaleDate uses the same pattern with the device-zone formatter
     * instead.
     */
    public static String encodeDate(Date localDate) {
        synchronized (dateFormat) {
            return dateFormat.format(localDate);
        }
    }
    /**
     * Returns null for a null locale instead of throwing. Otherwise it returns Locale.toString, so
     * Locale.US gives "en_US".
     */
    public static String encodeLocale(Locale locale) {
        return locale != null
                ? locale.toString()
                : null;
    }
    public static String encodeLocaleDate(Date localDate) {
        synchronized (localDateFormat) {
            return localDateFormat.format(localDate);
        }
    }

    /**
     * Each call returns a new random UUID in its 36-character hyphenated form, and generateTraceId
     * makes ids the same way.
     */
    public static String generateMessageId() {
        return UUID.randomUUID().toString();
    }

    public static String generateTraceId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Requires a "header" object that already holds a "transmissionInfo" object, as built by
     * appendTransmistionInfoToHeader. Without it, one of the gets returns null and the chained
     * call throws NullPointerException. A second call overwrites the earlier sentAt.
     */
    public static JsonObject setMessageSentAtTime(final JsonObject message, final Date now) {
        final String sentAt;
        synchronized (dateFormat) {
            sentAt = dateFormat.format(now);
        }
        message.get("header")
                .getAsJsonObject()
                .get("transmissionInfo")
                .getAsJsonObject()
                .addProperty("sentAt", sentAt);
        return message;
    }

    /**
     * Convenience overload for one command. The payload is a one-element array holding the object
     * from buildKeyValueCommandPayload, with the arguments passed through in the same order.
     */
    public static JsonObject buildKeyValueCommand(String command, String key, String value, String valueType, String reason) {
        JsonArray rows = new JsonArray();
        rows.add(MessageFactory.buildKeyValueCommandPayload(command, key, value, valueType, reason));
        return MessageFactory.buildMessage(rows, "key-value-command");
    }
}
