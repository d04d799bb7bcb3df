// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdapterResponseInfo: the stand-in ad's source.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    public String getAdSourceName() {
        return "stand-in";
    }

    public String getAdSourceId() {
        return "";
    }

    public String getAdSourceInstanceName() {
        return "";
    }

    public String getAdSourceInstanceId() {
        return "";
    }
}
