/*
 * Builds a ScraperDispatcher: it creates each scraper from the given device, locale and context
 * inputs and puts them in one list, which runScrapers goes through in that order. The one
 * PlayerStatsScraper instance goes into this list and also into the background list, so
 * runBackgroundScrapers later passes the pricing session to the same object that already scraped.
 */
package com.dormevo.internal.scraper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Builds the dispatcher with every scraper of this package.
 */
public final class ScraperFactory {
    private ScraperFactory() {
    }

    public static ScraperDispatcher createScraperDispatcher(InfoUtils infoUtils, String walletKind, String marketKind, Context context,
                                                            BillingCountryPriceScraper billingCountryPriceScraper,
                                                            ScheduledThreadPoolExecutor internalThread) {
        // Created once, before both lists, so both lists share this instance.
        PlayerStatsScraper playerStatsScraper = new PlayerStatsScraper(context, internalThread);
        List<Scraper> scrapers = new ArrayList<>(Arrays.asList(
                new DeviceScraper(infoUtils, walletKind, marketKind, context),
                new LocaleScraper(infoUtils),
                new IntegrationScraper(context),
                new BarometricScraper(context),
                billingCountryPriceScraper,
                playerStatsScraper));
        List<BackgroundScraper> backgroundScrapers = new ArrayList<>();
        backgroundScrapers.add(playerStatsScraper);
        return new ScraperDispatcher(scrapers, backgroundScrapers);
    }
}
