/*
 * Loads and shows rewarded video ads with the Google Mobile Ads SDK and reports clicks, rewards
 * and ad revenue. init stores the activity, starts the SDK and loads the first ad; each load fills
 * the shared rewardedAd field or clears it on failure. showAd sends a click event, then shows the
 * loaded ad or sends a not-loaded event and starts a new load. A reward sends an
 * AdvVideoCompleteRequest and a tracking event, and a reward, a dismissal or a failed show each
 * start another load. Paid events forward their value and mediation details to reportAdRevenue.
 */
package analytics;

import android.app.Activity;
import android.os.BaseBundle;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.core.GlobalData;
import app.message.AdvVideoCompleteRequest;
import app.messaging.MessageHandler;
import analytics2.GameState;
import analytics2.TrackingUtility;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoManager {

    private static RewardedVideoManager instance = null;
    /**
     * useTestAds selects the test ad unit in loadAd, and showErrorToasts makes a failed load show
     * a toast.
     */
    private boolean useTestAds = false;
    private boolean showErrorToasts = false;

    protected RewardedVideoManager() {
        // Exists only to defeat instantiation.
    }

    /**
     * Creates the instance on the first call and returns it afterwards, so the ad field and
     * activity are shared by every caller.
     */
    public static RewardedVideoManager getInstance() {
        if(instance == null) {
            instance = new RewardedVideoManager();
        }
        return instance;
    }

    private RewardedAd rewardedAd = null;
    private Activity activity = null;

    /**
     * Label set by showAd and read by onRewardEarned, so a reward is tagged with the label from
     * the most recent showAd call.
     */
    private String watchAdsTrack;

    /**
     * Called through show's reward callback: sends the completion request with the player id, then
     * tracks WatchedVideoAd with the stored label.
     */
    private void onRewardEarned(RewardItem rewardItem) {
        AdvVideoCompleteRequest videoCompleteRequest = new AdvVideoCompleteRequest(0, GlobalData.getInstance().getPlayerId(), 1);
        MessageHandler.peekInstance().sendMessage(videoCompleteRequest);

        Map<String, String> tracker = new HashMap<>();
        tracker.put("st1", "VideoAd");
        GameState.logDebug("UnityAdsView : onVideoCompleted : watchAdsTrack = " + watchAdsTrack);
        tracker.put("st3", watchAdsTrack);
        tracker.put("n", "WatchedVideoAd");
        // Falls back to "ValueNotReceived" when GlobalData, its reward info or its session data is
        // null, the same rule showAd uses.
        tracker.put("v", GlobalData.getInstance() != null && GlobalData.getInstance().getVideoAdsDetail() != null
                && GlobalData.getInstance().getAbFeatures() != null ?
                "" + GlobalData.getInstance().getAbFeatures().getAdsBonusAmt() : "ValueNotReceived");
        TrackingUtility.sendMap(tracker);

        // Load next ad
        loadAd();
    }

    /**
     * A successful load replaces rewardedAd and a failed one sets it to null. Several loads can be
     * in flight at once, because a reward, a dismissal, a failed show and showAd each start one.
     */
    private void loadAd() {
        // Uses the test ad unit when useTestAds is set, otherwise the app's own unit id.
        String adUnit = useTestAds ? "ca-app-pub-3940256099942544/5224354917" : "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, adUnit,
                adRequest, new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if(showErrorToasts) Toast.makeText(activity, "onRewardedVideoAdFailedToLoad ", Toast.LENGTH_SHORT).show();
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                    	rewardedAd = ad;
                        // A dismissal or a failed show clears the ad so showAd cannot show it
                        // again, then starts the next load.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Called when fullscreen content is dismissed
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                rewardedAd = null;
                                // Load next ad
                                loadAd();
                            }

                            // Called when fullscreen content fails to show.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
                                rewardedAd = null;
                                // Try again
                                loadAd();
                            }
                        });

                        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {

                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // The value is in micros of currencyCode; for example, 12000
                                // micros means 0.012 in that currency.
                                long revenue = adValue.getValueMicros();
                                String currencyCode = adValue.getCurrencyCode();
                                int precisionType = adValue.getPrecisionType();

                                // Reads the ad unit, the loaded adapter's source details and the
                                // mediation extras from the current rewardedAd and passes them
                                // with the value to reportAdRevenue.
                                String adUnitId = rewardedAd.getAdUnitId();
                                AdapterResponseInfo loadedAdapter = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                                String network = loadedAdapter.getAdSourceName();
                                String networkUnitId = loadedAdapter.getAdSourceId();

                                String networkInstanceName = loadedAdapter.getAdSourceInstanceName();
                                String networkInstanceId = loadedAdapter.getAdSourceInstanceId();

                                ResponseInfo mediationInfo = rewardedAd.getResponseInfo();
                                BaseBundle mediationExtras = mediationInfo.getResponseExtras();
                                String mediationGroupName = mediationExtras.getString("mediation_group_name");
                                String mediationABTestName = mediationExtras.getString("mediation_ab_test_name");
                                String mediationABTestVariant = mediationExtras.getString("mediation_ab_test_variant");

                                AppsFlyerTracker.getInstance().reportAdRevenue(
                                        revenue, currencyCode, precisionType, adUnitId, network,
                                        networkUnitId, networkInstanceId, networkInstanceName,
                                        mediationGroupName, mediationABTestName, mediationABTestVariant);
                            }
                        });
                    }
                });
    }

    /**
     * Must run before showAd, because both loadAd and show use the stored activity.
     */
    public void init(Activity a) {
        activity = a;
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(activity);

        loadAd();
    }

    /**
     * Returns true only when a loaded ad was shown; the reward arrives later through
     * onRewardEarned. The click event is sent first in every case.
     */
    public boolean showAd(String enterAdTrack) {
        watchAdsTrack = enterAdTrack;

        GameState.logDebug("UnityAdsView : showVideo : watchAdsTrack = " + watchAdsTrack);

        Map<String, String> tracker = new HashMap<>();
        tracker.put("st1", "VideoAd");
        tracker.put("st3", watchAdsTrack);
        tracker.put("n", "ClickedVideoAd");
        // Uses the same fallback rule as onRewardEarned, and the value is reused by the not-loaded
        // event.
        String trackValue = GlobalData.getInstance() != null && GlobalData.getInstance().getVideoAdsDetail() != null
                && GlobalData.getInstance().getAbFeatures() != null ?
                "" + GlobalData.getInstance().getAbFeatures().getAdsBonusAmt() : "ValueNotReceived";
        tracker.put("v", trackValue);
        TrackingUtility.sendMap(tracker);

        try {
            if (rewardedAd != null) {
                rewardedAd.show(activity, it -> onRewardEarned(it));
                return true;
            }

            // No ad is loaded, so this records VideoNotLoaded, starts a load and lets the method
            // return false.
            Map<String, String> notLoadedTracker = new HashMap<>();
            notLoadedTracker.put("st1", "VideoAd");
            notLoadedTracker.put("st3", watchAdsTrack);
            notLoadedTracker.put("n", "VideoNotLoaded");
            notLoadedTracker.put("v", trackValue);
            TrackingUtility.sendMap(notLoadedTracker);

            // Try loading again.
            loadAd();
        } catch (Exception e) {
            // An exception from show or tracking is printed, and the call returns false.
            e.printStackTrace();
        }
        return false;
    }
}
