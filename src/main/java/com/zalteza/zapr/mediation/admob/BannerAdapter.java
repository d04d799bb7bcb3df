/*
 * Bridges a Zapr banner into AdMob custom-event mediation. requestBannerAd stores the AdMob
 * listener, reads settings from the JSON server parameter, builds and configures a ZaprBannerAd
 * and starts loading it. An anonymous Zapr listener relays load, failure and click events back to
 * the stored listener and translates the error codes. onDestroy releases the ad, and the pause and
 * resume hooks do nothing.
 */
package com.zalteza.zapr.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.mediation.a_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.b_2;
import com.zalteza.zapr.bannersdk.ZaprBannerAd;
import com.zalteza.zapr.bannersdk.ZaprBannerAdEventListener;
import com.zalteza.zapr.basesdk.Log;
import com.zalteza.zapr.basesdk.model.UserInfo;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdapter implements CustomEventBanner {

    private static final String TAG = "BannerAdapter";
    private static final String JSON_KEY_AD_UNIT_ID = "adUnitId";
    private static final String JSON_KEY_AD_SERVER_URL = "adServerUrl";
    private static final String JSON_KEY_ENABLE_TEST_ADS = "testAds";
    private static final String JSON_KEY_ENABLE_LOCATION_DETECTION = "detectLocation";
    private static final String JSON_KEY_RUNTIME_PERMISSION_REQUEST = "permissionRequest";
    private static final String JSON_KEY_USE_IN_APP_BROWSER = "useInAppBrowser";
    private static final String JSON_KEY_LOG_LEVEL = "logLevel";

    /**
     * Assigned only when a request has a usable ad unit id, and reset to null by onDestroy.
     */
    private ZaprBannerAd mZaprBannerAd;
    /**
     * Stored at the start of every request, even one that fails at once, so callbacks report to
     * the latest request's listener.
     */
    private b_2 mBannerListener;
    
    private ZaprBannerAdEventListener mZaprBannerEventListener = new ZaprBannerAdEventListener() {
        @Override
        public void onBannerAdLoaded() {
            if (mBannerListener != null) {
                // The banner view is sized to the full parent width and its own content height
                // before it is handed to the listener.
                mZaprBannerAd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mBannerListener.a(mZaprBannerAd);
            }
        }

        @Override
        public void onFailedToLoadBannerAd(int errorCode, String errorMessage) {
            if(mBannerListener != null) {
                // Maps Zapr error codes to AdMob error codes.
                switch (errorCode) {
                    // For example, 1002 or 1003 is reported as 2 and 1004 or 1009 as 1. The codes
                    // 1005, 1006, 1007 and 1011, and any unlisted code such as 1008, are reported
                    // as 0.
                    case 1001:
                        mBannerListener.a(3);
                        break;
                    case 1002:
                    case 1003:
                        mBannerListener.a(2);
                        break;
                    case 1004:
                    case 1009:
                        mBannerListener.a(1);
                        break;
                    case 1005:
                    case 1006:
                    case 1007:
                    case 1011:
                        mBannerListener.a(0);
                        break;
                    default:
                        mBannerListener.a(0);
                        break;
                }
            }
        }

        @Override
        public void onBannerAdClicked() {
            if (mBannerListener != null) {
                mBannerListener.a();
            }
        }
    };

    @Override
    public void requestBannerAd(Context context, b_2 bannerListener, String serverParameter, d_2 adSize, a_2 mediationAdRequest, Bundle bundle) {

        // These defaults stay for any missing key or any value not reached before a parse error:
        // test ads off, location detection on, log level none.
        String adUnitId = null;
        String adServerUrl = null;
        String runtimePermissionRequest = null;
        String useInAppBrowser = null;
        boolean enableTestAds = false;
        boolean detectLocation = true;
        Log.LOG_LEVEL logLevel = Log.LOG_LEVEL.none;
        mBannerListener = bannerListener;

        // A null or empty server parameter reports code 0 and returns without creating an ad.
        if (TextUtils.isEmpty(serverParameter)) {
            if (mBannerListener != null) {
                mBannerListener.a(0);
            }
            return;
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(serverParameter);
                // optString without a fallback yields an empty string for a missing key, which the
                // ad unit check below treats as no id.
                adUnitId = jsonObject.optString(JSON_KEY_AD_UNIT_ID);
                runtimePermissionRequest = jsonObject.optString(JSON_KEY_RUNTIME_PERMISSION_REQUEST);
                useInAppBrowser = jsonObject.optString(JSON_KEY_USE_IN_APP_BROWSER);
                // With a null fallback, a missing key leaves adServerUrl null, so setAdServerUrl
                // is skipped.
                adServerUrl = jsonObject.optString(JSON_KEY_AD_SERVER_URL, null);
                String logLevelStrValue = jsonObject.optString(JSON_KEY_LOG_LEVEL, Log.LOG_LEVEL.none.name());
                enableTestAds = jsonObject.optBoolean(JSON_KEY_ENABLE_TEST_ADS, false);
                detectLocation = jsonObject.optBoolean(JSON_KEY_ENABLE_LOCATION_DETECTION, true);
                if (!TextUtils.isEmpty(logLevelStrValue)) {
                    // valueOf needs the exact name of a LOG_LEVEL constant, and an unknown name
                    // throws IllegalArgumentException. Because this step runs last, such an error
                    // keeps every other parsed value and only the log level stays none.
                    logLevel = Log.LOG_LEVEL.valueOf(logLevelStrValue);
                }
            } catch (JSONException | IllegalArgumentException | NullPointerException e) {
                Log.e(TAG, "Error while parsing serverParameter string received from adMob. ServerParameter "
                        + "string received: " + serverParameter);
                Log.printStackTrace(e);
            }
        }

        if (TextUtils.isEmpty(adUnitId)) {
            if (mBannerListener != null) {
                mBannerListener.a(0);
            }
        } else {
            mZaprBannerAd = new ZaprBannerAd(context);
            Log.setLogLevel(logLevel);
            mZaprBannerAd.setAdUnitId(adUnitId);
            mZaprBannerAd.setLocationDetectionEnabled(detectLocation);
            mZaprBannerAd.setTestModeEnabled(enableTestAds);
            if (null != adServerUrl) {
                mZaprBannerAd.setAdServerUrl(adServerUrl);
            }
            mZaprBannerAd.setBannerAdEventListener(mZaprBannerEventListener);
            // This replaces the test-mode setting made a few steps earlier, so test mode is on
            // when either the server parameter or the AdMob request asks for it.
            mZaprBannerAd.setTestModeEnabled(enableTestAds || mediationAdRequest.isTesting());
            UserInfo userInfo = new UserInfo();
            Date dob = mediationAdRequest.getBirthday();
            if (dob != null) {
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(dob);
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
                    break;
            }
            mZaprBannerAd.setUserInfo(userInfo);
            // Permission requests are turned off only when the value trims and lowercases to
            // "false". For example, " FALSE " disables them, while a missing key, an empty string
            // or "no" leaves them on.
            if (!TextUtils.isEmpty(runtimePermissionRequest)
                    && TextUtils.equals(runtimePermissionRequest.trim().toLowerCase(), "false")) {
                mZaprBannerAd.setRequestForPermissionsEnabled(false);
            } else {
                mZaprBannerAd.setRequestForPermissionsEnabled(true);
            }

            // The in-app browser follows the same rule: only a value equal to "false" after
            // trimming and lowercasing turns it off.
            if (!TextUtils.isEmpty(useInAppBrowser)
                    && TextUtils.equals(useInAppBrowser.trim().toLowerCase(), "false")) {
                mZaprBannerAd.setUseInAppBrowser(false);
            } else {
                mZaprBannerAd.setUseInAppBrowser(true);
            }
            // Loading starts after the event listener is attached, so load results reach the
            // relaying callbacks.
            mZaprBannerAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        if (mZaprBannerAd != null) {
            mZaprBannerAd.destroy();
            // Clearing the field makes a second onDestroy do nothing.
            mZaprBannerAd = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
