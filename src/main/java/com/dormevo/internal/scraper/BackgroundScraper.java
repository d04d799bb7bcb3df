package com.dormevo.internal.scraper;

import com.dormevo.internal.PricingSession;

/**
 * pricingSession and userId stay null until withPricingSession is called.
 */
public abstract class BackgroundScraper implements Scraper {
    protected PricingSession pricingSession;

    protected String userId;

    /**
     * Associates the pricingSession and the userId with this BackgroundScraper.
     */
    public void withPricingSession(PricingSession pricingSession, String userId) {
        this.pricingSession = pricingSession;
        this.userId = userId;
    }
}
