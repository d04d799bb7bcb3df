/*
 * Common entry point: each implementation writes what it collects into the shared ScraperResults.
 */
package com.dormevo.internal.scraper;

interface Scraper {
    void scrape(ScraperResults results);
}
