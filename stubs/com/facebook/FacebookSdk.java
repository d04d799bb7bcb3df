// Stand-in for the Facebook SDK's com.facebook.FacebookSdk: keeps the application context and debug flags.
package com.facebook;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class FacebookSdk {
    static Context context;
    static boolean debugEnabled;
    static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    /**
     * Only keeps the context, while the SDK also reads the app id from the manifest here.
     */
    public static void sdkInitialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
