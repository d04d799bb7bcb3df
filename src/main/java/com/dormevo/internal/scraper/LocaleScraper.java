/*
 * Records the SIM country code and the configuration's default locale from InfoUtils as
 * results.localeInfo, then logs the object.
 */
package com.dormevo.internal.scraper;

import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.dormevo.internal.LogWrapper;

import java.util.Locale;

final class LocaleScraper implements Scraper {
    private InfoUtils infoUtils;

    LocaleScraper(InfoUtils infoUtils) {
        this.infoUtils = infoUtils;
    }

    @Override
    public final void scrape(ScraperResults results) {
        Configuration config = this.infoUtils.config;
        Locale defaultLocale = config.locale;
        TelephonyManager telMgr = this.infoUtils.telephonyMgr;
        // Without a telephony manager the SIM code is null, which Gson stores as a JSON null.
        String simCountryIso = (telMgr != null ? telMgr.getSimCountryIso() : null);
        JsonObject localeInfo = new JsonObject();
        localeInfo.addProperty("simCountryIso", simCountryIso);
        // toString joins the locale's language and country with an underscore, for example en_US.
        localeInfo.addProperty("defaultLocale", defaultLocale.toString());
        results.localeInfo = localeInfo;
        LogWrapper.debug("Locale changed: " + localeInfo.toString());
    }
}
