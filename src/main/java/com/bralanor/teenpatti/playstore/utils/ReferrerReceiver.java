/*
 * Handles an install-referrer broadcast by reading the "referrer" extra and dropping it when it is
 * absent or when it or the intent's data marks an AppsFlyer referral. Otherwise it stores the
 * referrer and four of its query values in the GlobalData singleton, then starts TeenPattiActivity
 * with the referrer attached.
 */
package com.bralanor.teenpatti.playstore.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;
import app.core.GlobalData;

import java.util.Map;

public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String dataString = intent.getDataString();
        log("ReferrerReceiver : onReceive : link = " + dataString);
        final String referrer = intent.getStringExtra("referrer");
        log("ReferrerReceiver : onReceive : referrer = " + referrer);
        if (referrer == null) {
            return;
        }
        // The check for "AppFlyer" is case-sensitive, and a match returns before GlobalData is
        // touched, so values stored earlier stay.
        if (referrer.contains("AppFlyer") || (dataString != null && dataString.contains("appsflyer_device_id"))) {
            log("ReferrerReceiver : onReceive : AppFlyer");
            return;
        }
        GlobalData.getInstance().setUrlQueries(referrer);
        // The map is read only after setUrlQueries has received this referrer, so keep that order.
        final Map<String, String> urlQueries = GlobalData.getInstance().getUrlQueryMap();
        log("ReferrerReceiver : onReceive : urlQueries = " + urlQueries);
        final String acReferrerId = urlQueries.get("acreferrerid");
        final String campaignId = urlQueries.get("c");
        final String quizPlayerId = urlQueries.get("quizplayerid");
        final String quizImageName = urlQueries.get("quizimagename");
        // The quiz values overwrite GlobalData only when present and non-empty. The referrer id
        // and campaign id below are always set, and become null when their keys are missing.
        if (quizPlayerId != null && !quizPlayerId.isEmpty()) {
            GlobalData.getInstance().setQuizPlayerId(quizPlayerId);
        }
        if (quizImageName != null && !quizImageName.isEmpty()) {
            GlobalData.getInstance().setQuizImageName(quizImageName);
        }
        GlobalData.getInstance().setAcReferrerId(acReferrerId);
        GlobalData.getInstance().setCampaignId(campaignId);
        log("ReferrerReceiver : onReceive : referrer = " + referrer);
        final Intent launchIntent = new Intent(context, TeenPattiActivity.class);
        launchIntent.putExtra("installReferrer", referrer);
        // A receiver's Context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    // Logging is disabled.
    private static void log(final String message) {
    }
}
