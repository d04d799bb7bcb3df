/*
 * Handles each activity-recognition update on the IntentService worker thread. It pulls the list
 * of probable activities out of the Play services result and forwards it in an in-process
 * broadcast to any registered local receiver.
 */
package com.dormevo.internal;

import android.app.IntentService;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public class ActivityRecognitionService extends IntentService {

    public ActivityRecognitionService() {
        super("DormeVo");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Get the list of the probable activities associated with the current state of the
        // device.
        ArrayList<DetectedActivity> detectedActivities = (ArrayList)ActivityRecognitionResult.
                extractResult(intent).getProbableActivities();

        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        Intent detectedActivityIntent = new Intent("com.dormevo.service.BROADCAST_ACTION");
        detectedActivityIntent.putExtra("com.dormevo.service.ACTIVITY_DETECTION_RESULT",  detectedActivities);
        LocalBroadcastManager.getInstance(this).sendBroadcast(detectedActivityIntent);
    }

}
