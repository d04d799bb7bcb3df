// Stand-in for Play Services' com.google.android.gms.location.DetectedActivity.
package com.google.android.gms.location;

import java.io.Serializable;

public class DetectedActivity implements Serializable {
}
