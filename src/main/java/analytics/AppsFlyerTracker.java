/*
 * Sends analytics events for logins, game counts, return days, purchases and ad revenue to the
 * AppsFlyer SDK through one lazily created shared tracker. init has to run before any log method,
 * because it stores the application context and builds the server-type tag that the login, game,
 * return and purchase events carry as af_param_10. Most log methods send a generic AppsFlyer event
 * and then a custom "ut_" event whose name ends in a count or slab. All state lives in memory, so
 * a new process starts with no last login token.
 */
package analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppsFlyerTracker {
    /**
     * Shared tracker, created on the first getInstance call and reused after that.
     */
    private static AppsFlyerTracker instance;
    private Context context;
    /**
     * Login token of the last login sent by logLogin; null until the first one is sent.
     */
    private String lastUserId;
    /**
     * Platform code plus server letter, such as "GPP"; null until init runs, so events logged
     * earlier carry a null af_param_10.
     */
    private String serverType;
    private String appsFlyerKey = null;
    private String currencyCode = null;
    private final String firstLoginEvent = "ut_first_login";
    private final String subsequentLoginEvent = "ut_subsequent_login";
    private final String firstPurchaseSlabPrefix = "ut_first_purchase_slab_";
    private final String purchaseSlabPrefix = "ut_purchase_slab_";
    private final String gameNoPrefix = "ut_game_no_";
    private final String returnDayPrefix = "ut_return_day_";


    /**
     * Creating the object sets nothing up; init does that.
     */
    protected AppsFlyerTracker() {
    }

    public static AppsFlyerTracker getInstance() {
        if (instance == null) {
            instance = new AppsFlyerTracker();
        }
        return instance;
    }

    /**
     * Platform index 2 gives "AD" and any other index gives "GP"; a production server then adds
     * "P" and any other server adds "S", so index 2 on a non-production server yields "ADS".
     */
    private void initServerType() {
        String part;
        if (GlobalData.getInstance().getPlatformIndex() == 2) {
            part = "AD";
        } else {
            part = "GP";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(part);
        if (GlobalData.getInstance().isProductionServer()) {
            part = "P";
        } else {
            part = "S";
        }
        builder.append(part);
        this.serverType = builder.toString();
        GameState.logDebug("AppsFlyer: servertype" + this.serverType);
    }

    /**
     * The activity must not be null; the key and currency are stored before the SDK is set up, and
     * the context and server type set here are read by every log method.
     */
    public void init(TeenPattiActivity activity, String appsFlyerKey, String currencyCode) {
        this.appsFlyerKey = appsFlyerKey;
        this.currencyCode = currencyCode;
        this.context = activity.getApplicationContext();
        initServerType();
        AppsFlyerConversionListener appsFlyerConversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String error) {
            }

            @Override
            public void onConversionDataFail(String error) {
            }

            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                // The raw conversion data is forwarded as one string, and only while the AB
                // feature flag is on.
                if (GlobalData.getInstance().getAbFeatures().isSrAppsflyer()) {
                    HashMap params = new HashMap();
                    params.put("st1", map.toString());
                    params.put("n", "onInstallConversionDataLoaded");
                    TrackingUtility.sendMap(params);
                }
            }
        };
        // The SDK is initialised with the key and listener first, then configured, and start runs
        // last so it uses the currency and customer id set before it.
        AppsFlyerLib.getInstance().init(this.appsFlyerKey, appsFlyerConversionListener, activity.getApplication());
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerLib.getInstance().setCurrencyCode(this.currencyCode);
        // The customer id stays empty when no attributes exist; otherwise string concatenation
        // turns an absent entry into the text "null".
        String customerUserId = "";
        if (!(GlobalData.getInstance() == null || GlobalData.getInstance().getAttributes() == null)) {
            customerUserId = "" + GlobalData.getInstance().getAttributes().get("Android-ID-Modified");
        }
        AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
        AppsFlyerLib.getInstance().start(activity.getApplication());
    }

    /**
     * Ad value arrives in micros and is divided by one million, so 2500000 becomes 2.5 units;
     * Currency.getInstance throws on a null or unknown currency code, and then nothing is logged.
     */
    public void reportAdRevenue(long valueMicros, String currency, int precision, String adUnitId, String adSourceName, String adSourceId, String adSourceInstanceId, String adSourceInstanceName, String mediationGroupName, String mediationAbTestName, String mediationAbTestVariant) {
        double revenue = ((double) valueMicros) / 1000000.0d;
        Map<String, String> params = new HashMap<>();
        params.put("ad_value_micros", String.valueOf(valueMicros));
        params.put("currency_code", currency);
        params.put("precision", String.valueOf(precision));
        params.put("ad_unit_id", adUnitId);
        params.put("ad_source_name", adSourceName);
        params.put("ad_source_id", adSourceId);
        params.put("ad_source_instance_id", adSourceInstanceId);
        params.put("ad_source_instance_name", adSourceInstanceName);
        params.put("mediation_group_name", mediationGroupName);
        params.put("mediation_ab_test_name", mediationAbTestName);
        params.put("mediation_ab_test_variant", mediationAbTestVariant);
        // Revenue is logged with the currency given by the currency argument, which also travels
        // inside the parameter map.
        AppsFlyerAdRevenue.logAdRevenue("googleadmob", MediationNetwork.googleadmob, Currency.getInstance(currency), revenue, params);
    }

    /**
     * The same map is sent twice, first as af_level_achieved and then under a padded name, so a
     * count of 7 gives "ut_game_no_007".
     */
    public void logGameCount(int gameCount) {
        HashMap params = new HashMap();
        params.put("af_customer_user_id", GlobalData.getInstance().getPlayerId());
        params.put("af_level", Integer.valueOf(gameCount));
        GameState.logDebug("AppsFlyer: servertype gamecount" + this.serverType);
        params.put("af_param_10", this.serverType);
        AppsFlyerLib.getInstance().logEvent(this.context, "af_level_achieved", params);
        AppsFlyerLib.getInstance().logEvent(this.context, buildEventName("ut_game_no_", gameCount), params);
    }

    /**
     * getGameStats must not be null; af_login is always sent first, then ut_first_login when the
     * count is exactly 1 and ut_subsequent_login for any other count, including 0.
     */
    public void logLogin(int loginCount) {
        String loginToken = GlobalData.getInstance().getGameStats().getLoginToken();
        // Logs only when the login's unique id is present and differs from the last one logged, so
        // repeats for the same value send nothing; the last value is held in memory only.
        if (loginToken != null && !loginToken.equals(this.lastUserId)) {
            this.lastUserId = loginToken;
            HashMap params = new HashMap();
            params.put("af_customer_user_id", GlobalData.getInstance().getPlayerId());
            params.put("af_param_2", Integer.valueOf(loginCount));
            params.put("af_param_10", this.serverType);
            AppsFlyerLib.getInstance().logEvent(this.context, "af_login", params);
            if (loginCount == 1) {
                AppsFlyerLib.getInstance().logEvent(this.context, "ut_first_login", params);
            } else {
                AppsFlyerLib.getInstance().logEvent(this.context, "ut_subsequent_login", params);
            }
        }
    }

    /**
     * A return day of 12 is sent as af_re_engage and then as "ut_return_day_012".
     */
    public void logReEngage(int returnDay) {
        HashMap params = new HashMap();
        params.put("af_customer_user_id", GlobalData.getInstance().getPlayerId());
        params.put("af_param_1", Integer.valueOf(returnDay));
        params.put("af_param_10", this.serverType);
        AppsFlyerLib.getInstance().logEvent(this.context, "af_re_engage", params);
        AppsFlyerLib.getInstance().logEvent(this.context, buildEventName("ut_return_day_", returnDay), params);
    }

    // Numbers below 1000 are left-padded with zeros to three digits
    private String buildEventName(String eventPrefix, int eventSlab) {
        String eventSlabString = "" + eventSlab;
        StringBuilder eventNameBuilder = new StringBuilder();

        if(eventSlab >= 1000)
            eventNameBuilder.append(eventPrefix).append(eventSlab);
        else {
            // Appends "000" from the digit count up to index 3, so "12" adds one zero to give
            // "012", "0" adds two to give "000", and a three-digit number adds none.
            eventNameBuilder.append(eventPrefix).append("000", eventSlabString.length(), 3).append(eventSlab);
        }


        return eventNameBuilder.toString();
    }

    /**
     * Slab numbers are appended without padding, unlike buildEventName; on a first purchase
     * af_param_4 is put into the shared map before any event, so af_purchase and the slab event
     * that follow also carry it.
     */
    public void logPurchase(int contentId, String revenue, boolean isFirstPurchase, int slab) {
        HashMap params = new HashMap();
        params.put("af_customer_user_id", GlobalData.getInstance().getPlayerId());
        params.put("af_content_id", Integer.valueOf(contentId));
        params.put("af_revenue", revenue);
        params.put("af_param_10", this.serverType);
        if (isFirstPurchase) {
            params.put("af_param_4", "FirstPurchase");
            AppsFlyerLib.getInstance().logEvent(this.context, "ut_first_purchase_slab_" + slab, params);
        }
        AppsFlyerLib.getInstance().logEvent(this.context, "af_purchase", params);
        AppsFlyerLib.getInstance().logEvent(this.context, "ut_purchase_slab_" + slab, params);
    }
}
