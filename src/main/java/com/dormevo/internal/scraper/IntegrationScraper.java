/*
 * Copies eight integration strings from the "PluginPrefs" shared preferences into a new JSON
 * object and stores it as results.integrationInfo, replacing any earlier one; this class only
 * reads those preferences.
 */
package com.dormevo.internal.scraper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.dormevo.internal.LogWrapper;

public final class IntegrationScraper implements Scraper {
    private Context context;

    public IntegrationScraper(Context context) {
        LogWrapper.debug("IntegrationScraper now exists");
        this.context = context;
    }

    /**
     * Returns "UNKNOWN" both when the preferences object is null and when the key is missing. The
     * preferences are opened once per call, and the value is read twice: once for the log line and
     * once for the result.
     */
    private String getPrefsValue(String prefsKey) {
        SharedPreferences prefs = context.getSharedPreferences("PluginPrefs", Context.MODE_PRIVATE);
        if (prefs != null) {
            LogWrapper.debug("SharedPrefs has " + prefsKey + ": " + prefs.getString(prefsKey, "UNKNOWN"));
            return prefs.getString(prefsKey,"UNKNOWN");
        } else {
            LogWrapper.debug("Plugin Shared Prefs not available");
            return "UNKNOWN";
        }
    }

    @Override
    public final void scrape(ScraperResults results) {
        LogWrapper.debug("IntegrationScraper is scraping");
        LogWrapper.debug("Integration Information changed");
        // Each JSON key matches its preference key one for one.
        JsonObject integrationInfo = new JsonObject();
        integrationInfo.addProperty("gameEngineName", getPrefsValue("gameEngineName"));
        integrationInfo.addProperty("gameEngineVersion", getPrefsValue("gameEngineVersion"));
        integrationInfo.addProperty("pluginVersion",getPrefsValue("pluginVersion"));
        integrationInfo.addProperty("sdkVersion", getPrefsValue("sdkVersion"));
        integrationInfo.addProperty("gameVersionName",getPrefsValue("gameVersionName"));
        integrationInfo.addProperty("gameVersionCode",getPrefsValue("gameVersionCode"));
        integrationInfo.addProperty("gamePackageName",getPrefsValue("gamePackageName"));
        integrationInfo.addProperty("gameOS",getPrefsValue("gameOS"));
        results.integrationInfo = integrationInfo;
    }
}
