package com.dormevo.internal.scraper;

import com.dormevo.internal.LogWrapper;
import com.dormevo.internal.PricingSession;

import java.util.List;
import java.util.Locale;

/**
 * Runs every scraper for a session start, then hands the session to the background scrapers,
 * which report later on their own.
 */
public final class ScraperDispatcher {
    private final List<Scraper> scrapers;
    private final List<BackgroundScraper> backgroundScrapers;

    ScraperDispatcher(List<Scraper> scrapers, List<BackgroundScraper> backgroundScrapers) {
        this.scrapers = scrapers;
        this.backgroundScrapers = backgroundScrapers;
    }

    /**
     * One scraper's failure is recorded in the results and the others still run.
     */
    public ScraperResults runScrapers(boolean isNewUser, Locale uiLocale, Float rmtLifetime) {
        ScraperResults results = new ScraperResults();
        results.batchScraperPayload.addProperty("newUser", isNewUser);
        results.batchScraperPayload.addProperty("uiLocale", uiLocale != null ? uiLocale.toString() : null);
        results.batchScraperPayload.addProperty("rmtLifetime", rmtLifetime);
        for (Scraper scraper : scrapers) {
            try {
                scraper.scrape(results);
            } catch (Exception e) {
                LogWrapper.debug("Scraper failed: " + e);
                results.addError(scraper.getClass().getSimpleName() + " " + e.getMessage());
            }
        }
        return results;
    }

    public void runBackgroundScrapers(PricingSession pricingSession, String userId) {
        for (BackgroundScraper scraper : backgroundScrapers) {
            scraper.withPricingSession(pricingSession, userId);
        }
    }
}
