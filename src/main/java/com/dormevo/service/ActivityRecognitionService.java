/*
 * Takes each incoming intent, pulls the activity recognition result out of it, and forwards the
 * list of probable activities in a new intent. The new intent carries the action
 * "com.dormevo.service.BROADCAST_ACTION" and keeps the list under the "ACTIVITY_DETECTION_RESULT"
 * extra.
 */
package com.dormevo.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.a.f;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.dormevo.ap;

import java.util.ArrayList;

/**
 * IntentService to handle activity recognition provided by the 'Google Play Services'
 * libraries.
 */
public class ActivityRecognitionService extends IntentService {
    public ActivityRecognitionService() {
        // IntentService takes a name for its worker thread, and here the name is ap.a.
        super(ap.a);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ActivityRecognitionResult result = ActivityRecognitionResult.b(intent);

        // The raw cast assumes the returned list is an ArrayList, and any other list type throws
        // ClassCastException.
        ArrayList<DetectedActivity> probableActivities = (ArrayList) result.a();

        // Broadcast the probable activities locally.
        Intent localIntent = new Intent("com.dormevo.service.BROADCAST_ACTION");
        localIntent.putExtra("com.dormevo.service.ACTIVITY_DETECTION_RESULT", probableActivities);
        f.a(this).a(localIntent);
    }
}
