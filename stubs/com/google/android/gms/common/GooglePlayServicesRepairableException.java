// Stand-in for Play Services' com.google.android.gms.common.GooglePlayServicesRepairableException.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    /**
     * Drops the error code, which the real exception keeps for getConnectionStatusCode.
     */
    public GooglePlayServicesRepairableException(int errorCode, String message) {
        super(message);
    }
}
