/*
 * Builds and sends the session start message: it runs the scrapers of the owning session, merges
 * their results into one payload, passes it to sendSessionStart, which also releases every
 * buffered message, and then starts the background scrapers.
 */
package com.dormevo.internal;

import com.google.gson.JsonObject;
import com.dormevo.api.SessionConfigurationBuilder;
import com.dormevo.internal.protocol.MessageFactory;
import com.dormevo.internal.scraper.ScraperResults;

public final class SessionStarter implements Runnable {
    final PricingSession owner;
    final PricingSession pricingSession;
    final SessionConfigurationBuilder configuration;

    public SessionStarter(PricingSession session, PricingSession pricingSession, SessionConfigurationBuilder configBuilder) {
        this.owner = session;
        this.pricingSession = pricingSession;
        this.configuration = configBuilder;
    }

    @Override
    public final void run() {
        LogWrapper.debug("Starting Session: " + this.pricingSession);
        // The scrapers receive the new-user flag, UI locale and lifetime value from the
        // configuration builder.
        ScraperResults results = owner.scraperDispatcher.runScrapers(configuration.isNewUser(), configuration.getUiLocale(), configuration.getRmtLifetimeValue());
        JsonObject batchScraperPayload = results.batchScraperPayload;
        batchScraperPayload.add("deviceInfo", results.deviceInfo);
        batchScraperPayload.add("localeInfo", results.localeInfo);
        batchScraperPayload.add("integrationInfo", results.integrationInfo);
        batchScraperPayload.add("scraperErrors", results.scraperErrors);
        batchScraperPayload.add("subscriptions", results.subscriptions);
        JsonObject sessionStartMessage = MessageFactory.buildSessionStartCommand(batchScraperPayload, configuration.getTags(), configuration.getKeyValues());
        // Sent only once the payload is complete; background scrapers start after the start
        // message has been queued.
        owner.sendSessionStart(sessionStartMessage, owner.lifecycleId);
        owner.scraperDispatcher.runBackgroundScrapers(this.pricingSession, owner.userId);
    }
}
