/*
 * Connects the Zapr rewarded video SDK to AdMob mediation as a rewarded video adapter. initialize
 * reads a JSON string from the "parameter" server bundle entry, configures a ZaprRewardedVideoAd
 * from it and reports success. loadAd then attaches the event listener and user details and
 * requests an ad, and showVideo plays it once the SDK has reported it ready. The inner listener
 * turns each SDK event into a call on the stored mediation listener, keeping the ready and
 * finished flags in step. Calls must come in the order initialize, loadAd, showVideo; without a
 * created ad object the later two do nothing but log.
 */
package com.zalteza.zapr.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.b_2;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.zalteza.zapr.basesdk.Log;
import com.zalteza.zapr.basesdk.model.UserInfo;
import com.zalteza.zapr.videosdk.ZaprRewardedVideoAd;
import com.zalteza.zapr.videosdk.ZaprRewardedVideoAdEventListener;
import com.zalteza.zapr.videosdk.net.VideoAdResponse;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Adapter from Zapr to be used as custom event for Google AdMob mediation
 */
public class VideoAdapter implements MediationRewardedVideoAdAdapter {

    private static final String TAG = VideoAdapter.class.getSimpleName();
    //Key names used in the json string that is obtained from adMob
    private static final String JSON_KEY_AD_UNIT_ID = "adUnitId";
    private static final String JSON_KEY_AD_SERVER_URL = "adServerUrl";
    private static final String JSON_KEY_ENABLE_TEST_ADS = "testAds";
    private static final String JSON_KEY_ENABLE_LOCATION_DETECTION = "detectLocation";
    private static final String JSON_KEY_USE_IN_APP_BROWSER = "useInAppBrowser";
    private static final String JSON_KEY_RUNTIME_PERMISSION_REQUEST =
            "permissionRequest";
    private static final String JSON_KEY_LOG_LEVEL = "logLevel";
    private static final java.lang.String JSON_KEY_REWARD_AMOUNT = "rewardAmount";
    private static final java.lang.String JSON_KEY_REWARD_NAME = "rewardName";

    /**
     * Records which reward path ran on completion: true when onVideoCompleted could be called, so
     * rewarding waits for the SDK's gratification callback; false when the immediate-reward
     * fallback was used, so that callback is ignored and no second reward is sent.
     */
    private boolean isAdmobOnVideoCompletedMethodPresent = false;

    private boolean mIsInitialized;
    private ZaprRewardedVideoAd mZaprRewardedVideoAd;
    private com.google.android.gms.ads.reward.mediation.a_2 mMediationRewardedVideoAdListener;
    /**
     * Set only by onAdReady and cleared on error, close and each new load; showVideo refuses to
     * play unless it is true.
     */
    private boolean mIsAdReady;
    /**
     * Guards against reporting one playback twice: the first finish event sets it and later ones
     * are skipped until showVideo clears it.
     */
    private boolean mIsVideoFinished;
    /**
     * Seeded from the JSON in initialize and overwritten by the SDK's gratification callback;
     * ZaprReward reads both fields at the moment it is asked, not when it is created.
     */
    private String mRewardName = "";
    private int mRewardAmount = 0;
    /**
     * Zapr Video SDK callback listener. Once we receive
     * callback from Zapr on each event
     * we notify AdMob by the appropriate call
     */
    private ZaprRewardedVideoAdEventListener mZaprVideoAdEventListener = new ZaprRewardedVideoAdEventListener() {
        @Override
        public void onVideoAdError(int code, String message) {
            mIsAdReady = false;
            mIsVideoFinished = false;
            if (mMediationRewardedVideoAdListener != null) {
                //Convert the error code that we get from Zapr to
                //appropriate error reason as expected by AdMob
                switch (code) {
                    // Each Zapr code maps to an AdMob failure value: 1001 gives 3, 1002 and 1003
                    // give 2, 1004 and 1009 give 1, and every other code, listed or not, gives 0.
                    case 1001:
                        mMediationRewardedVideoAdListener.onAdFailedToLoad(VideoAdapter.this, 3);
                        break;
                    case 1002:
                    case 1003:
                        mMediationRewardedVideoAdListener.onAdFailedToLoad(VideoAdapter.this, 2);
                        break;
                    case 1004:
                    case 1009:
                        mMediationRewardedVideoAdListener.onAdFailedToLoad(VideoAdapter.this, 1);
                        break;
                    case 1005:
                    case 1006:
                    case 1007:
                    case 1011:
                        mMediationRewardedVideoAdListener.onAdFailedToLoad(VideoAdapter.this, 0);
                        break;
                    default:
                        mMediationRewardedVideoAdListener.onAdFailedToLoad(VideoAdapter.this, 0);
                }
            }
        }

        @Override
        public void onResponseReceived(VideoAdResponse videoAdResponse) {
            Log.i(TAG, "Video ad response received.");
        }

        @Override
        public void onAdReady(VideoAdResponse videoAdResponse, String adUnitId) {
            mIsAdReady = true;
            if (mMediationRewardedVideoAdListener != null) {
                mMediationRewardedVideoAdListener.onAdLoaded(VideoAdapter.this);
            }
        }

        @Override
        public void onVideoAdStarted() {
            if (mMediationRewardedVideoAdListener != null) {
                mMediationRewardedVideoAdListener.onVideoStarted(VideoAdapter.this);
            }
        }

        @Override
        public void onVideoAdClicked() {
            if (mMediationRewardedVideoAdListener != null) {
                mMediationRewardedVideoAdListener.onAdClicked(VideoAdapter.this);
            }
        }

        /**
         * This callback is received on completion of video
         */
        @Override
        public void onVideoAdFinished() {
            try {
                // The flag is set even when no listener is stored, so a repeated finish event
                // still reports nothing.
                if (!mIsVideoFinished) {
                    if (mMediationRewardedVideoAdListener != null) {
                        mMediationRewardedVideoAdListener.onVideoCompleted(VideoAdapter.this);
                        isAdmobOnVideoCompletedMethodPresent = true;
                    }
                }
                mIsVideoFinished = true;

            } catch (NoSuchMethodError e) {
                // Older AdMob without onVideoCompleted: reward right away
                if (!mIsVideoFinished) {
                    if (mMediationRewardedVideoAdListener != null) {
                        // Uses the reward name and amount parsed from the JSON in initialize,
                        // since the SDK's gratification callback is ignored on this path.
                        mMediationRewardedVideoAdListener.onRewarded(VideoAdapter.this,
                                new ZaprReward());
                        isAdmobOnVideoCompletedMethodPresent = false;
                    }
                }
                mIsVideoFinished = true;
            } catch (Exception | Error e) {
                Log.printStackTrace(e);
            }
        }

        /**
         * This callback is received from the Zapr SDK on reward gratification.
         */
        @Override
        public void onVideoAdRewardGratified(String userRewardLabel, double
                userRewardValue) {
            try {
                // Only the onVideoCompleted path rewards here; the fallback path has already
                // rewarded in onVideoAdFinished.
                if (!isAdmobOnVideoCompletedMethodPresent)
                    return;

                if (mMediationRewardedVideoAdListener != null) {
                    mRewardName = userRewardLabel;
                    try {
                        // The cast truncates toward zero, so 9.7 becomes 9; values above the int
                        // range clamp to Integer.MAX_VALUE and NaN becomes 0.
                        mRewardAmount = (int) userRewardValue;
                    } catch (Exception | Error e) {/*Do nothing*/}
                    mMediationRewardedVideoAdListener.onRewarded(VideoAdapter.this, new ZaprReward());
                }

            } catch (Exception | Error e) {
                Log.printStackTrace(e);
            }
        }

        @Override
        public void onVideoPlayerClosed() {
            // Clearing readiness here means a played ad cannot be shown again until a new load
            // reports onAdReady.
            mIsAdReady = false;
            if (mMediationRewardedVideoAdListener != null) {
                mMediationRewardedVideoAdListener.onAdClosed(VideoAdapter.this);
            }
        }
    };

    @Override
    public void initialize(Context context, com.google.android.gms.ads.mediation.a_2 mediationAdRequest,
                           String success, com.google.android.gms.ads.reward.mediation.a_2
                                   mediationRewardedVideoAdListener, Bundle
                                   networkExtras, Bundle serverParameters) {
        //Save the listener object
        if (mediationRewardedVideoAdListener != null) {
            mMediationRewardedVideoAdListener = mediationRewardedVideoAdListener;
        }

        // Defaults used when a key is absent: no logging, test ads off, location detection on, and
        // no custom ad server.
        Log.LOG_LEVEL logLevel = Log.LOG_LEVEL.none;
        boolean testAds = false;
        boolean enableLocationDetection = true;
        String adServerUrl = null;
        String adUnitId = null;
        String permissionRequest = null;
        String useInAppBrowser = null;
        String logLevelString;

        mMediationRewardedVideoAdListener = mediationRewardedVideoAdListener;

        //Obtain the Ad unit ID and ad params that is added in AdMob panel and parse it to obtain
        // necessary details
        String passedParameterJsonString = serverParameters.getString("parameter");
        // A missing or empty "parameter" entry fails the request with reason 0 and leaves no ad
        // object, so the later loadAd and showVideo calls do nothing.
        if (!TextUtils.isEmpty(passedParameterJsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(passedParameterJsonString);

                //Unique ad unit ID that is obtained from Zapr panel
                adUnitId = jsonObject.optString(JSON_KEY_AD_UNIT_ID);

                // The null fallback lets the check further down skip setAdServerUrl when the key
                // is absent, keeping the SDK's own server.
                adServerUrl = jsonObject.optString(JSON_KEY_AD_SERVER_URL, null);
                permissionRequest = jsonObject.optString(JSON_KEY_RUNTIME_PERMISSION_REQUEST);
                useInAppBrowser = jsonObject.optString(JSON_KEY_USE_IN_APP_BROWSER);
                testAds = jsonObject.optBoolean(JSON_KEY_ENABLE_TEST_ADS, false);
                enableLocationDetection = jsonObject.optBoolean
                        (JSON_KEY_ENABLE_LOCATION_DETECTION, true);
                // A present but empty value keeps the none default. An unknown name makes valueOf
                // throw IllegalArgumentException, which ends parsing here, so the reward keys
                // below keep their previous values while the keys read above stay set.
                logLevelString = jsonObject.optString(JSON_KEY_LOG_LEVEL, "none");
                if (!TextUtils.isEmpty(logLevelString)) {
                    logLevel = Log.LOG_LEVEL.valueOf(logLevelString);
                }
                mRewardName = jsonObject.optString(JSON_KEY_REWARD_NAME, "");
                // optInt yields 0 when the key is missing or not numeric.
                mRewardAmount = jsonObject.optInt(JSON_KEY_REWARD_AMOUNT);

            } catch (JSONException |
                    IllegalArgumentException | NullPointerException e) {
                // After a parse error, setup still goes ahead with whatever values were read
                // before the exception, provided an ad unit id was among them.
                Log.e(TAG, "Error while parsing serverParameter string received from adMob. "
                        + "ServerParameter string received: " + passedParameterJsonString);
                Log.printStackTrace(e);
            }
        } else {
            if (mMediationRewardedVideoAdListener != null) {
                mMediationRewardedVideoAdListener.onAdFailedToLoad(VideoAdapter.this, 0);
            }
            return;
        }

        // An empty id fails the request with reason 0 before any ad object is built, so
        // isInitialized stays false.
        if (TextUtils.isEmpty(adUnitId)) { // if no adUnitId reported by adMob
            if (mMediationRewardedVideoAdListener != null) {
                mMediationRewardedVideoAdListener.onAdFailedToLoad(VideoAdapter.this, 0);
            }
            return;
        } else {
            mZaprRewardedVideoAd = new ZaprRewardedVideoAd(context);
        }

        //Set the log level passed through the string if any, default is set to none
        Log.setLogLevel(logLevel);

        //Add the ad unit id generated from the Zapr panel
        mZaprRewardedVideoAd.setAdUnitId(adUnitId);

        //Enable test mode based on the value passed
        mZaprRewardedVideoAd.setTestModeEnabled(testAds);

        //Enable location detection for this add unit Id. Default is enabled.
        mZaprRewardedVideoAd.setLocationDetectionEnabled(enableLocationDetection);

        if (adServerUrl != null) {
            mZaprRewardedVideoAd.setAdServerUrl(adServerUrl);
        }

        // Only the word false, ignoring case and surrounding spaces (for example " FALSE "), turns
        // permission requests off; a missing key or any other text leaves them on.
        if (!TextUtils.isEmpty(permissionRequest) && TextUtils.equals(permissionRequest.trim()
                .toLowerCase(), "false")) {
            mZaprRewardedVideoAd.setRequestForPermissionsEnabled(false);
        } else {
            mZaprRewardedVideoAd.setRequestForPermissionsEnabled(true);
        }

        //Allow the user to enable the value of useInAppBrowser from the json string
        if (!TextUtils.isEmpty(useInAppBrowser) && TextUtils.equals(useInAppBrowser.trim().toLowerCase(),
                "false")) {
            mZaprRewardedVideoAd.setUseInAppBrowser(false);
        } else {
            mZaprRewardedVideoAd.setUseInAppBrowser(true); //Set to default value
        }

        mIsInitialized = true;
        // Success is reported only after every setting above has been applied to the new ad
        // object.
        mMediationRewardedVideoAdListener.onInitializationSucceeded(VideoAdapter.this);
    }

    @Override
    public void loadAd(com.google.android.gms.ads.mediation.a_2 mediationAdRequest, Bundle networkExtras,
                       Bundle serverParameters) {
        // A null ad object means initialize returned early; the request is then dropped without
        // any callback to the mediation listener.
        if (mZaprRewardedVideoAd != null) {
            //attach listener to Zapr SDK for callbacks
            mZaprRewardedVideoAd.setZaprRewardedVideoAdEventListener(mZaprVideoAdEventListener);

            // The request's testing flag replaces the testAds value applied during initialize.
            mZaprRewardedVideoAd.setTestModeEnabled(mediationAdRequest.isTesting());

            UserInfo userInfo = new UserInfo();
            if (mediationAdRequest.getBirthday() != null) {
                Calendar yob = Calendar.getInstance();
                // Only the calendar year of the birthday is passed on, for example 1990 for any
                // date in 1990.
                yob.setTime(mediationAdRequest.getBirthday());
                userInfo.setYob(yob.get(Calendar.YEAR));
            }

            // 1 is male, 2 is female
            switch (mediationAdRequest.getGender()) {
                case 1:
                    userInfo.setGender("M");
                    break;
                case 2:
                    userInfo.setGender("F");
                    break;
            }
            mZaprRewardedVideoAd.setUserInfo(userInfo);

            mZaprRewardedVideoAd.setPreCachingEnabled(true);
            // Readiness is reset before loading so showVideo cannot play an older ad while the new
            // one is pending; onAdReady sets it again.
            mIsAdReady = false;
            //call load ad of zapr sdk to load ad
            mZaprRewardedVideoAd.loadAd();
        }
    }


    @Override
    public void showVideo() {
        // Cleared before each show so that the finish event of this playback is reported even when
        // an earlier playback already set it.
        mIsVideoFinished = false;
        if (mZaprRewardedVideoAd != null && mIsAdReady) {
            mZaprRewardedVideoAd.showVideoAd();
        } else {
            android.util.Log.e(TAG, "#ZAPR# Video ad not ready to play. Try calling " +
                    "showVideo after some time.");
        }
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        if (mZaprRewardedVideoAd != null) {
            // The initialized flag is cleared only when an ad object exists; if initialize had
            // failed it was never set.
            mIsInitialized = false;
            mZaprRewardedVideoAd.destroy();
        }
    }

    private class ZaprReward implements b_2 {

        @Override
        public String getType() {
            // A null or empty name, for example a null label from the gratification callback, is
            // reported as an empty string.
            return TextUtils.isEmpty(mRewardName) ? "" : mRewardName;
        }

        @Override
        public int getAmount() {
            // Holds the JSON rewardAmount, or 0 if none, until a gratification callback replaces
            // it with the truncated SDK value.
            return mRewardAmount;
        }
    }

}
