/*
 * Loads Google Play Games player statistics and turns them into a player stats event sent through
 * the inherited pricing session. scrape first tries a short blocking connect and load; on success
 * the stats are kept in fields, and withPricingSession sends them once a session arrives. When the
 * blocking path fails, the object registers itself for connection callbacks and schedules delayed
 * reconnects on the shared executor. onConnected then loads the stats asynchronously and sends
 * them at once if a user id is already known. playerStats and isStalePlayerStatsData are the state
 * shared between these paths.
 */
package com.dormevo.internal.scraper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;
import com.google.gson.JsonObject;
import com.dormevo.internal.LogWrapper;
import com.dormevo.internal.PricingSession;
import com.dormevo.internal.protocol.MessageFactory;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlayerStatsScraper extends BackgroundScraper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * A new client is built on each scrape that finds an app id; scheduled reconnects and
     * callbacks use whichever client is current.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Last loaded stats; null until a load succeeds or returns status code 3. withPricingSession
     * sends it if set.
     */
    PlayerStats playerStats;
    private final Context context;
    private final ScheduledThreadPoolExecutor internalSRThreadPool;
    /**
     * True when the held stats came from a status code 3 result; it is passed to the event as its
     * stale flag.
     */
    boolean isStalePlayerStatsData;
    private long initialWait;
    private long retryDelay;
    private int  maxRetryAttempts;


    PlayerStatsScraper(Context context, ScheduledThreadPoolExecutor internalSRThreadPool) {
        this.context = context;
        this.internalSRThreadPool = internalSRThreadPool;

        // The blocking connect and the stats await each wait at most 500 ms. Each reconnect runs
        // 5000 ms after it is scheduled, and at most five are scheduled over the object's life
        // because the counter is never restored.
        this.initialWait = 500L;
        this.retryDelay = 5000L;
        this.maxRetryAttempts = 5;
    }

    /**
     * Passes ten named statistics as typed arguments and every other get-prefixed value as a
     * name-to-value map. If a named getter is absent from the installed library, getMethod throws
     * NoSuchMethodException before the direct call runs, so that value falls back to -1.
     */
    private static JsonObject createPlayerStatsEvent(PlayerStats playerStats, boolean stale) {
        Map<String, Object> extraStatsMap = new HashMap();

        // Names of PlayerStats getters not read explicitly below
        Set<String> extraStats = new HashSet();

        float averageSessionLength;
        float churnProbability;
        int   daysSinceLastPlayed;
        int   numberOfPurchases;
        int   numberOfSessions;
        float sessionPercentile;
        float spendPercentile;
        float spendProbability;
        float highSpenderProbability;
        float totalSpendNext28Days;

        // Enumerate all getters of PlayerStats.class with their names
        for (Method method: PlayerStats.class.getMethods()) {
            if (method.getName().startsWith("get")) {
                extraStats.add(method.getName());
            }
        }

        // A getter may not exist in the installed library version; each one that is read is
        // removed from the set, so only the remaining getters are collected generically below.
        try {
            averageSessionLength = (PlayerStats.class.getMethod("getAverageSessionLength") == null) ? -1.0f : playerStats.getAverageSessionLength();
            extraStats.remove("getAverageSessionLength");
        } catch (NoSuchMethodException e) {
            averageSessionLength = -1.0f;
        }

        try {
            churnProbability = (PlayerStats.class.getMethod("getChurnProbability") == null) ? -1.0f : playerStats.getChurnProbability();
            extraStats.remove("getChurnProbability");

        } catch (NoSuchMethodException e) {
            churnProbability = -1.0f;
        }

        try {
            daysSinceLastPlayed = (PlayerStats.class.getMethod("getDaysSinceLastPlayed") == null) ? -1 : playerStats.getDaysSinceLastPlayed();
            extraStats.remove("getDaysSinceLastPlayed");

        } catch (NoSuchMethodException e) {
            daysSinceLastPlayed = -1;
        }

        try {
            numberOfPurchases = (PlayerStats.class.getMethod("getNumberOfPurchases") == null) ? -1 : playerStats.getNumberOfPurchases();
            extraStats.remove("getNumberOfPurchases");

        } catch (NoSuchMethodException e) {
            numberOfPurchases = -1;
        }

        try {
            numberOfSessions = (PlayerStats.class.getMethod("getNumberOfSessions") == null) ? -1 : playerStats.getNumberOfSessions();
            extraStats.remove("getNumberOfSessions");

        } catch (NoSuchMethodException e) {
            numberOfSessions = -1;
        }


        try {
            sessionPercentile = (PlayerStats.class.getMethod("getSessionPercentile") == null) ? -1.0f : playerStats.getSessionPercentile();
            extraStats.remove("getSessionPercentile");

        } catch (NoSuchMethodException e) {
            sessionPercentile = -1.0f;
        }

        try {
            spendProbability = (PlayerStats.class.getMethod("getSpendProbability") == null) ? -1.0f : playerStats.getSpendProbability();
            extraStats.remove("getSpendProbability");

        } catch (NoSuchMethodException e) {
            spendProbability = -1.0f;
        }

        try {
            spendPercentile = (PlayerStats.class.getMethod("getSpendPercentile") == null) ? -1.0f : playerStats.getSpendPercentile();
            extraStats.remove("getSpendPercentile");

        } catch (NoSuchMethodException e) {
            spendPercentile = -1.0f;
        }

        try {
            highSpenderProbability = (PlayerStats.class.getMethod("getHighSpenderProbability") == null) ? -1.0f : playerStats.getHighSpenderProbability();
            extraStats.remove("getHighSpenderProbability");

        } catch (NoSuchMethodException e) {
            highSpenderProbability = -1.0f;
        }

        try {
            totalSpendNext28Days = (PlayerStats.class.getMethod("getTotalSpendNext28Days") == null) ? -1.0f : playerStats.getTotalSpendNext28Days();
            extraStats.remove("getTotalSpendNext28Days");

        } catch (NoSuchMethodException e) {
            totalSpendNext28Days = -1.0f;
        }

        // for all the other stats, we invoke them in order to create our map of stats
        if (!extraStats.isEmpty()) {
            // Each remaining name is looked up as a no-argument method, invoked, and stored under
            // its name without the leading get, so a getter named getX lands under key X. A name
            // with no such overload, or a call that throws, is logged and left out of the map.
            for (String getter : extraStats) {
                try {
                    Method m = PlayerStats.class.getMethod(getter);
                    Object result = m.invoke(playerStats);
                    extraStatsMap.put(getter.replaceFirst("get",""), result);
                } catch (Exception e) {
                    LogWrapper.error("Invoking " + getter + " on PlayerStats threw exception", e);
                }
            }
        }

        // A -1 in any numeric argument means that getter was not found.
        return MessageFactory.buildPlayerStatsEvent(averageSessionLength,
                                                    churnProbability,
                                                    daysSinceLastPlayed,
                                                    numberOfPurchases,
                                                    numberOfSessions,
                                                    sessionPercentile,
                                                    spendPercentile,
                                                    spendProbability,
                                                    highSpenderProbability,
                                                    totalSpendNext28Days,
                                                    extraStatsMap,
                                                    stale);
    }

    /**
     * Sends through the inherited pricingSession with a null second argument, so that session must
     * be set before this is called.
     */
    final void createPlayerStatsEventMessage(PlayerStats playerStats, boolean stale) {
        pricingSession.send(createPlayerStatsEvent(playerStats, stale), null);
    }

    /**
     * Decrements the counter, then schedules one connect on the shared executor after retryDelay
     * while attempts remain; with the initial five, a sixth request does nothing. A failed connect
     * arrives in onConnectionFailed, which may call this again, and a successful one arrives in
     * onConnected, because scrape registers the callbacks before its first schedule.
     */
    private void scheduleClientConnect() {
        if (this.maxRetryAttempts > 0) {
            this.maxRetryAttempts--;
            this.internalSRThreadPool.schedule(new Runnable() {
                @Override
                public final void run() {
                    PlayerStatsScraper.this.mGoogleApiClient.connect();
                }
            }, this.retryDelay, TimeUnit.MILLISECONDS);
        }
    }

    // Game Services connection callbacks
    @Override
    public void onConnected(Bundle hint) {
        // Runs after a scheduled reconnect succeeds; the load is asynchronous and its callback
        // handles the result.
        PendingResult statsPending = Games.Stats.loadPlayerStats(this.mGoogleApiClient, false);

        statsPending.setResultCallback(new ResultCallback() {
            @Override
            public final void onResult(Result result) {
                Stats.LoadPlayerStatsResult loadStats = (Stats.LoadPlayerStatsResult) result;
                Status status = loadStats.getStatus();

                // Success stores fresh stats and status code 3 stores them as stale. Either case
                // sends an event only when the stats and the inherited userId are both non-null;
                // without a userId the stats stay in playerStats for withPricingSession to send.
                if (status.isSuccess()) {
                    PlayerStatsScraper.this.playerStats = loadStats.getPlayerStats();
                    if ((PlayerStatsScraper.this.playerStats != null) && (PlayerStatsScraper.this.userId != null)) {
                        PlayerStatsScraper.this.createPlayerStatsEventMessage(PlayerStatsScraper.this.playerStats, false);
                        PlayerStatsScraper.this.isStalePlayerStatsData = false;
                    }
                } else if (status.getStatusCode() == 3) {
                    PlayerStatsScraper.this.playerStats = loadStats.getPlayerStats();
                    if ((PlayerStatsScraper.this.playerStats != null) && (PlayerStatsScraper.this.userId != null)) {
                        PlayerStatsScraper.this.createPlayerStatsEventMessage(playerStats, true);
                        PlayerStatsScraper.this.isStalePlayerStatsData = true;
                    }

                }
                else {
                    LogWrapper.debug("PlayerStatsScraper Failed to fetch Stats Data status: " + status.getStatusMessage());
                }
                // The client is disconnected after every result, failures included, so no further
                // retry follows from this path.
                mGoogleApiClient.disconnect();
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only these five error codes lead to another delayed reconnect; any other failure ends
        // the retry chain.
        if (connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED ||
                connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_FAILED ||
                connectionResult.getErrorCode() == ConnectionResult.SERVICE_UPDATING ||
                connectionResult.getErrorCode() == ConnectionResult.NETWORK_ERROR ||
                connectionResult.getErrorCode() == ConnectionResult.RESOLUTION_REQUIRED) {
            scheduleClientConnect();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public final void scrape(ScraperResults results) {
        // Every exception, and the two listed linkage errors, is recorded in results and logged
        // rather than propagated. A missing meta-data bundle surfaces through the
        // NullPointerException handler.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Without the Games app id in the manifest meta-data, no client is built and only an
            // error is recorded.
            String appID = applicationInfo.metaData.getString("com.google.android.gms.games.APP_ID");
            if (appID == null) {
                results.addError("PlayerStatsScraper: AndroidManifest not properly configured");
                LogWrapper.debug("PlayerStatsScraper: AndroidManifest not properly configured");
            } else {
                this.mGoogleApiClient = new GoogleApiClient.Builder(context)
                        .addOnConnectionFailedListener(this)
                        .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                        .build();

                // Blocks the calling thread up to initialWait for the connection and again up to
                // initialWait for the stats, so one pass can take about twice that time.
                final ConnectionResult connectionResult = mGoogleApiClient.blockingConnect(this.initialWait, TimeUnit.MILLISECONDS);
                if (connectionResult.isSuccess()) {
                    PendingResult statsPending = Games.Stats.loadPlayerStats(this.mGoogleApiClient, false);
                    Stats.LoadPlayerStatsResult loadStats = (Stats.LoadPlayerStatsResult) statsPending.await(this.initialWait, TimeUnit.MILLISECONDS);
                    if (loadStats.getStatus().isSuccess()) {
                        this.playerStats = loadStats.getPlayerStats();
                        this.isStalePlayerStatsData = false;
                    } else if (loadStats.getStatus().getStatusCode() == 3) {
                        // Status code 3 still carries stats; they are kept and flagged stale.
                        this.playerStats = loadStats.getPlayerStats();
                        this.isStalePlayerStatsData = true;
                    } else {
                        // Any other status is reported, and a delayed reconnect is scheduled with
                        // this object registered for callbacks, so onConnected retries the load.
                        results.addError("PlayerStatsScraper got " + loadStats.getStatus().toString());
                        this.mGoogleApiClient.registerConnectionCallbacks(this);
                        scheduleClientConnect();
                    }
                    // The blocking client is disconnected after the load attempt; a scheduled
                    // reconnect, if any, opens it again later.
                    mGoogleApiClient.disconnect();
                } else {
                    // The failure is reported and callbacks are registered, but a reconnect is
                    // scheduled only for error code 14.
                    results.addError("PlayerStatsScraper Blocking connect failed with code: " + connectionResult.getErrorCode());
                    this.mGoogleApiClient.registerConnectionCallbacks(this);
                    if (connectionResult.getErrorCode() == 14) {
                        // retry connection
                        scheduleClientConnect();
                    }
                }
            }
        } catch (NoClassDefFoundError e) {
            results.addError("PlayerStatsScraper " + e.getMessage());
            LogWrapper.debug("Google Play Services library not present " + e.getMessage());
        } catch (PackageManager.NameNotFoundException e) {
            results.addError("PlayerStatsScraper " + e.getMessage());
            LogWrapper.debug("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            results.addError("PlayerStatsScraper " + e.getMessage());
            LogWrapper.debug("Failed to load meta-data, NullPointer: " + e.getMessage());
        } catch (IncompatibleClassChangeError e) {
            results.addError("PlayerStatsScraper " + e.getMessage());
            LogWrapper.debug("Incompatible Play versions: " + e.getMessage());
        } catch (Exception e) {
            results.addError("PlayerStatsScraper " + e.getMessage());
            LogWrapper.debug("PlayerStatsScraper caught error: " + e.getMessage());
        }
    }

    /**
     * Covers the case where scrape loaded stats before a session existed: once the session and
     * user id are passed in, any held stats are sent with their stale flag.
     */
    @Override
    public final void withPricingSession(PricingSession pricingSession, String userId) {
        super.withPricingSession(pricingSession, userId);
        if (this.playerStats != null) {
            createPlayerStatsEventMessage(this.playerStats, this.isStalePlayerStatsData);
        }
    }
}
