package com.bralanor.teenpatti.playstore.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;
import com.bralanor.b.f.b_2;

import java.util.Map;

/**
 * Reads the install referrer and opens TeenPattiActivity with it, except for AppsFlyer referrers.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String dataString = intent.getDataString();
        log("ReferrerReceiver : onReceive : link = " + dataString);
        final String stringExtra = intent.getStringExtra("referrer");
        log("ReferrerReceiver : onReceive : referrer = " + stringExtra);
        // With no referrer extra the broadcast is ignored and no activity starts.
        if (stringExtra == null) {
            return;
        }
        // These referrers are left alone and start no activity, whichever check matches.
        if (stringExtra.contains("AppFlyer") || (dataString != null && dataString.contains("appsflyer_device_id"))) {
            log("ReferrerReceiver : onReceive : AppFlyer");
            return;
        }
        b_2.a().g(stringExtra);
        // M() is read only after g() has received this referrer, so keep that order.
        final Map<String, String> m = b_2.a().M();
        log("ReferrerReceiver : onReceive : urlQueries = " + m);
        final String s = m.get("acreferrerid");
        final String s2 = m.get("c");
        final String s3 = m.get("quizplayerid");
        final String s4 = m.get("quizimagename");
        // The quiz values are passed on only when non-empty; the referrer id and c below are
        // passed on as read, even if null.
        if (s3 != null && !s3.isEmpty()) {
            b_2.a().u(s3);
        }
        if (s4 != null && !s4.isEmpty()) {
            b_2.a().v(s4);
        }
        b_2.a().t(s);
        b_2.a().E(s2);
        log("ReferrerReceiver : onReceive : referrer = " + stringExtra);
        final Intent intent2 = new Intent(context, TeenPattiActivity.class);
        // The raw referrer string is handed to the activity unchanged.
        intent2.putExtra("installReferrer", stringExtra);
        intent2.addFlags(268435456);
        context.startActivity(intent2);
    }

    // Logging is disabled.
    private static void log(final String s) {
    }
}
