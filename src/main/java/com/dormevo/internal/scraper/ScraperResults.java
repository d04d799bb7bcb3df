package com.dormevo.internal.scraper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * What one run of the scrapers found. Each scraper fills its own part; failures are collected in
 * scraperErrors instead of stopping the run.
 */
public final class ScraperResults {
    public final JsonObject batchScraperPayload = new JsonObject();
    public JsonObject deviceInfo;
    public JsonObject localeInfo;
    public JsonObject integrationInfo;
    public final JsonArray scraperErrors = new JsonArray();
    public final JsonArray subscriptions = new JsonArray();

    public void addError(String error) {
        scraperErrors.add(error);
    }
}
