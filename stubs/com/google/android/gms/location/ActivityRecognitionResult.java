// Stand-in for Play Services' com.google.android.gms.location.ActivityRecognitionResult: reads the result
// that an activity-recognition intent carries; with no Play services here, intents carry none.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.List;

public class ActivityRecognitionResult implements java.io.Serializable {
    private static final String EXTRA = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";
    private final List<DetectedActivity> probableActivities;

    private ActivityRecognitionResult(List<DetectedActivity> probableActivities) {
        this.probableActivities = probableActivities;
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        Object result = intent.getSerializableExtra(EXTRA);
        return result instanceof ActivityRecognitionResult ? (ActivityRecognitionResult) result : null;
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }
}
