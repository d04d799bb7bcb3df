/*
 * Static logging front end. Each call writes to the Android log under the "DormeVo" tag, except
 * the two debug methods, which skip this step. Once init has run, each call also builds a
 * diagnostics event holding the level, the "[SRLOG]"-prefixed message and the current time, and
 * adds a header and message id when a pricing session has been set. The event is posted through
 * the message station if diagnostics are enabled, or if it is an error and error reporting is
 * enabled.
 */
package com.dormevo.internal;

import android.util.Log;

import com.google.gson.JsonObject;
import com.dormevo.internal.config.Configuration;
import com.dormevo.internal.protocol.MessageFactory;

import java.util.Date;

public class LogWrapper {
    private static Configuration configuration = null;
    private static LoggerMessageStation loggerMessageStation = null;
    private static boolean isInitialized = false;
    private static PricingSession pricingSession =null;

    public static void debug(String message) {
        sendDiagnosticsMessage("DEBUG", "[SRLOG]" + message);
    }

    public static void debugDiagnostic(String message) {
        sendDiagnosticsMessage("DEBUG", "[SRLOG]" + message);
    }

    public static void error(String message) {
        Log.e("DormeVo", message);
        sendDiagnosticsMessage("ERROR", "[SRLOG]"+message);
    }

    public static void error(String message, Throwable th) {
        Log.e("DormeVo", message, th);
        sendDiagnosticsMessage("ERROR", "[SRLOG]"+message);
    }

    public static void info(String message) {
        Log.i("DormeVo", message);
        sendDiagnosticsMessage("INFO", "[SRLOG]" + message);
    }

    public static synchronized void init(Configuration configuration, LoggerMessageStation loggerMessageStation) {
        LogWrapper.configuration = configuration;
        LogWrapper.loggerMessageStation = loggerMessageStation;
        isInitialized = true;
    }

    /**
     * Before init this returns at once, so earlier calls reach only the Android log. With
     * sendDiagnostics off, a "WARNING" or "DEBUG" event is never sent.
     */
    private static void sendDiagnosticsMessage(String level, String message) {
        if (!isInitialized) { return; }

        JsonObject diagnosticEvent = MessageFactory.buildDiagnosticsEvent(level, message, MessageFactory.encodeDate(new Date()));

        PricingSession session = pricingSession;
        if(session!=null){
            session.appendHeaderAndMessageIdtoMessage(diagnosticEvent, MessageFactory.generateMessageId(), false);
        }

        if (configuration.sendDiagnostics ||
                ("ERROR".equals(level) && configuration.sendErrorMessages)) {
            loggerMessageStation.placeOnOutgoing(diagnosticEvent);
        }
    }

    public static void setPricingSession(PricingSession pricingSession) {
        LogWrapper.pricingSession=pricingSession;
    }

    public static void warn(String message) {
        Log.w("DormeVo", message);
        sendDiagnosticsMessage("WARNING", "[SRLOG]"+message);
    }

    public static void warn(String message, Throwable th) {
        Log.w("DormeVo", message, th);
        sendDiagnosticsMessage("WARNING", "[SRLOG]"+message);
    }

}
