package com.bralanor.teenpatti.playstore.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;
import app.core.GlobalData;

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
        GlobalData.getInstance().setUrlQueries(stringExtra);
        // The map is read only after setUrlQueries has received this referrer, so keep that order.
        final Map<String, String> m = GlobalData.getInstance().getUrlQueryMap();
        log("ReferrerReceiver : onReceive : urlQueries = " + m);
        final String s = m.get("acreferrerid");
        final String s2 = m.get("c");
        final String s3 = m.get("quizplayerid");
        final String s4 = m.get("quizimagename");
        // The quiz values are passed on only when non-empty; the referrer id and c below are
        // passed on as read, even if null.
        if (s3 != null && !s3.isEmpty()) {
            GlobalData.getInstance().setQuizPlayerId(s3);
        }
        if (s4 != null && !s4.isEmpty()) {
            GlobalData.getInstance().setQuizImageName(s4);
        }
        GlobalData.getInstance().setAcReferrerId(s);
        GlobalData.getInstance().setCampaignId(s2);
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
