/*
 * Bridges a Zapr interstitial into AdMob custom-event mediation. requestInterstitialAd keeps the
 * AdMob listener, reads settings from the JSON server parameter, configures a ZaprInterstitialAd
 * and starts loading, and showInterstitial later displays it. An anonymous Zapr listener relays
 * loaded, shown, failed, clicked and closed events to the stored listener and translates error
 * codes. onDestroy releases the ad.
 */
package com.zalteza.zapr.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.mediation.a_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.d_2;
import com.zalteza.zapr.bannersdk.ZaprInterstitialAd;
import com.zalteza.zapr.bannersdk.ZaprInterstitialAdEventListener;
import com.zalteza.zapr.basesdk.Log;
import com.zalteza.zapr.basesdk.model.UserInfo;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdAdapter implements CustomEventInterstitial {
    private static final String TAG = "InterstitialAdAdapter";
    private static final String JSON_KEY_AD_UNIT_ID = "adUnitId";
    private static final String JSON_KEY_AD_SERVER_URL = "adServerUrl";
    private static final String JSON_KEY_ENABLE_TEST_ADS = "testAds";
    private static final String JSON_KEY_ENABLE_LOCATION_DETECTION = "detectLocation";
    private static final String JSON_KEY_RUNTIME_PERMISSION_REQUEST = "permissionRequest";
    private static final String JSON_KEY_USE_IN_APP_BROWSER = "useInAppBrowser";
    private static final String JSON_KEY_LOG_LEVEL = "logLevel";

    /**
     * Null until a request with a usable ad unit id creates it; while it is null, showInterstitial
     * and onDestroy do nothing.
     */
    private ZaprInterstitialAd mZaprInterstitialAd;
    /**
     * Saved at the start of each request, before any early failure, so callbacks report to the
     * latest request's listener.
     */
    private d_2 mInterstitialListener;

    /**
     * Each relayed callback first checks that a listener has been saved, and events arriving
     * without one are dropped.
     */
    private ZaprInterstitialAdEventListener mZaprInterstitialAdEventListener = new ZaprInterstitialAdEventListener() {
        @Override
        public void onInterstitialAdLoaded() {
            if (mInterstitialListener != null) {
                mInterstitialListener.d();
            }
        }

        @Override
        public void onInterstitialAdShown() {
            if (mInterstitialListener != null) {
                mInterstitialListener.b();
            }
        }

        @Override
        public void onFailedToLoadInterstitialAd(int errorCode, String errorMessage) {
            if(mInterstitialListener != null) {
                // Maps Zapr error codes to AdMob error codes.
                switch (errorCode) {
                    // Example: 1001 becomes 3, 1002 or 1003 becomes 2, and 1004 or 1009 becomes 1.
                    // The codes 1005 to 1007 and 1011, and every unlisted code, become 0.
                    case 1001:
                        mInterstitialListener.a(3);
                        break;
                    case 1002:
                    case 1003:
                        mInterstitialListener.a(2);
                        break;
                    case 1004:
                    case 1009:
                        mInterstitialListener.a(1);
                        break;
                    case 1005:
                    case 1006:
                    case 1007:
                    case 1011:
                        mInterstitialListener.a(0);
                        break;
                    default:
                        mInterstitialListener.a(0);
                        break;
                }
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            if (mInterstitialListener != null) {
                mInterstitialListener.a();
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            if (mInterstitialListener != null) {
                mInterstitialListener.c();
            }
        }
    };

    @Override
    public void requestInterstitialAd(Context context, d_2 interstitialListener, String serverParameter, a_2 mediationAdRequest, Bundle bundle) {
        // These defaults hold for any key that is missing or not reached before a parse error:
        // test ads off, location detection on, log level none.
        String adUnitId = null;
        String adServerUrl = null;
        String runtimePermissionRequest = null;
        String useInAppBrowser = null;
        boolean enableTestAds = false;
        boolean detectLocation = true;
        Log.LOG_LEVEL logLevel = Log.LOG_LEVEL.none;
        mInterstitialListener = interstitialListener;

        // A null or empty server parameter reports code 0 at once and creates no ad.
        if (TextUtils.isEmpty(serverParameter)) {
            if (mInterstitialListener != null) {
                mInterstitialListener.a(0);
            }
            return;
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(serverParameter);
                // A missing key gives an empty string here, which the ad unit check below treats
                // as absent.
                adUnitId = jsonObject.optString(JSON_KEY_AD_UNIT_ID);
                runtimePermissionRequest = jsonObject.optString(JSON_KEY_RUNTIME_PERMISSION_REQUEST);
                useInAppBrowser = jsonObject.optString(JSON_KEY_USE_IN_APP_BROWSER);
                // The null fallback keeps adServerUrl null when the key is missing, so the server
                // URL setter is skipped.
                adServerUrl = jsonObject.optString(JSON_KEY_AD_SERVER_URL, null);
                String logLevelStrValue = jsonObject.optString(JSON_KEY_LOG_LEVEL, Log.LOG_LEVEL.none.name());
                enableTestAds = jsonObject.optBoolean(JSON_KEY_ENABLE_TEST_ADS, false);
                detectLocation = jsonObject.optBoolean(JSON_KEY_ENABLE_LOCATION_DETECTION, true);
                if (!TextUtils.isEmpty(logLevelStrValue)) {
                    // The string must match a LOG_LEVEL constant name exactly, or valueOf throws
                    // IllegalArgumentException. Since it is parsed last, a bad name only leaves
                    // the log level at none.
                    logLevel = Log.LOG_LEVEL.valueOf(logLevelStrValue);
                }
            } catch (JSONException | IllegalArgumentException | NullPointerException e) {
                // Parse errors are only logged. Values read before the failure are kept, so the
                // request goes ahead if adUnitId was already parsed.
                Log.e(TAG, "Error while parsing serverParameter string received from adMob. "
                        + "ServerParameter string received: " + serverParameter);
                Log.printStackTrace(e);
            }
        }

        // A missing or empty ad unit id, including after unparseable JSON, reports code 0 and
        // creates no ad.
        if (TextUtils.isEmpty(adUnitId)) {
            if (mInterstitialListener != null) {
                mInterstitialListener.a(0);
            }
        } else {
            mZaprInterstitialAd = new ZaprInterstitialAd(context);
            Log.setLogLevel(logLevel);
            mZaprInterstitialAd.setAdUnitId(adUnitId);
            mZaprInterstitialAd.setTestModeEnabled(enableTestAds);
            mZaprInterstitialAd.setLocationDetectionEnabled(detectLocation);
            if (null != adServerUrl) {
                mZaprInterstitialAd.setAdServerUrl(adServerUrl);
            }
            mZaprInterstitialAd.setInterstitialAdEventListener(mZaprInterstitialAdEventListener);
            // This overrides the earlier test-mode call, turning test mode on when either the
            // server parameter or the AdMob request is in testing mode.
            mZaprInterstitialAd.setTestModeEnabled(enableTestAds || mediationAdRequest.isTesting());
            UserInfo userInfo = new UserInfo();
            Date dob = mediationAdRequest.getBirthday();
            if (dob != null) {
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(dob);
                // Only the year of the birthday is passed on.
                userInfo.setYob(mCalendar.get(Calendar.YEAR));
            }

            // 1 = male, 2 = female
            switch (mediationAdRequest.getGender()) {
                case 1:
                    userInfo.setGender("M");
                    break;
                case 2:
                    userInfo.setGender("F");
                    break;
                default:
                    // Any other gender value leaves the gender unset.
                    break;
            }
            mZaprInterstitialAd.setUserInfo(userInfo);
            // Only a value that trims and lowercases to "false", such as " False ", disables
            // permission requests. A missing, empty or any other value enables them.
            if (!TextUtils.isEmpty(runtimePermissionRequest)
                    && TextUtils.equals(runtimePermissionRequest.trim().toLowerCase(), "false")) {
                mZaprInterstitialAd.setRequestForPermissionsEnabled(false);
            } else {
                mZaprInterstitialAd.setRequestForPermissionsEnabled(true);
            }

            // The in-app browser uses the same rule, so only "false" after trimming and
            // lowercasing turns it off.
            if (!TextUtils.isEmpty(useInAppBrowser)
                    && TextUtils.equals(useInAppBrowser.trim().toLowerCase(), "false")) {
                mZaprInterstitialAd.setUseInAppBrowser(false);
            } else {
                mZaprInterstitialAd.setUseInAppBrowser(true);
            }
            // The event listener is attached before loading starts, so load results reach the
            // relaying callbacks.
            mZaprInterstitialAd.loadInterstitialAd();
        }
    }

    @Override
    public void showInterstitial() {
        // Does nothing if no request has created an ad yet, for instance after an empty server
        // parameter.
        if (mZaprInterstitialAd != null) {
            mZaprInterstitialAd.showInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        if (mZaprInterstitialAd != null) {
            mZaprInterstitialAd.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
