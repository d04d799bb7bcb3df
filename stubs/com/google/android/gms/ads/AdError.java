// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (the stand-in ads never fail).
package com.google.android.gms.ads;

public class AdError {
}
