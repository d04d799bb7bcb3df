/*
 * Looks up the price details of one configured SKU through the in-app billing service and adds its
 * price, currency code, title and micros to the scrape results. On a scrape with nothing cached,
 * it binds the service through BillingConnector, waits up to one second for the connection,
 * queries the SKU and caches the matching details JSON string. Later scrapes reuse that string
 * without binding again, and while it stays null each scrape tries again. Failures are logged and,
 * except for a SKU missing from configuration, also recorded as errors on the results.
 */
package com.dormevo.internal.scraper;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dormevo.internal.BillingConnector;
import com.dormevo.internal.LogWrapper;
import com.dormevo.internal.config.PricingConfigV3;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingCountryPriceScraper implements Scraper {

    private final Context context;
    /**
     * Cached details JSON for billingCountrySku. It stays null until a query finds a matching
     * productId.
     */
    String billingCountrySkuDetails;
    final String billingCountrySku;
    private final BillingConnector connector;

    public BillingCountryPriceScraper(PricingConfigV3 pricingConfig, Context context, BillingConnector connector) {
        this.context = context;
        billingCountrySku = pricingConfig.billingCountrySku;
        this.connector = connector;
    }

    /**
     * Queries the single SKU as an "inapp" item and stores the details string whose productId
     * matches. Unsupported billing or a missing DETAILS_LIST only logs and leaves the cache
     * unchanged. A RemoteException from either service call is logged the same way.
     */
    private void readBillingCountrySkuPrice(Context context, IInAppBillingService billingService) {
        try {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(billingCountrySku);
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

            int apiVersion = 3;

            Bundle skuDetails = billingService.getSkuDetails(apiVersion, context.getPackageName(), "inapp", querySkus);
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

            // Any non-zero result from isBillingSupported is treated as unsupported.
            if (billingService.isBillingSupported(apiVersion, this.context.getPackageName(), "inapp") != 0) {
                LogWrapper.warn("InAppBillingServices not supported");
            } else if (responseList == null) {
                LogWrapper.error("readBillingCountrySkuPrice skuDetails doesn't contain details_list");
            } else {
                // Entries that fail to parse or carry another productId are logged and skipped. If
                // several entries match, the last one wins.
                for (String thisResponse : responseList) {
                    try {
                        JSONObject jsonObject = new JSONObject(thisResponse);
                        String sku = jsonObject.getString("productId");

                        if (sku != null && sku.equals(billingCountrySku)) {
                            this.billingCountrySkuDetails = thisResponse;
                        } else {
                            LogWrapper.error("readBillingCountrySkuPrice sku not valid " + sku);
                        }
                    } catch (JSONException e) {
                        LogWrapper.error("Bad JSON when reading billingCountrySku from Google Play", e);
                    }
                }
            }

        } catch (RemoteException e) {
            LogWrapper.error("Can't read billingCountrySku from Google Play", e);
        }
    }

    /**
     * Connection callback that hands the binder to the waiting scrape thread: onServiceConnected
     * stores it and releases the latch. Disconnection is ignored, so the stored binder is not
     * cleared.
     */
    private final class EcosystemQueryService implements ServiceConnection {

        CountDownLatch countDownLatch;
        IBinder bindingService;

        EcosystemQueryService(CountDownLatch countDownLatch) {
            this.countDownLatch = countDownLatch;
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            this.bindingService = iBinder;
            countDownLatch.countDown();
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) { }
    }

    @Override
    public final void scrape(ScraperResults scraperResults) {
        // Without a configured SKU there is nothing to query, and this path only logs without
        // adding an error to the results.
        if (billingCountrySku == null) {
            LogWrapper.error("BillingCountryPriceScraper: Undefined billingCountrySku in default.json");
            return;
        }
        if (billingCountrySkuDetails == null) {
            EcosystemQueryService serviceConnection = null;
            try {
                try {
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    serviceConnection = new EcosystemQueryService(countDownLatch);
                    connector.bindService(serviceConnection);
                    // await returns after at most one second whether or not the connection has
                    // arrived. If it has not, bindingService is still null, asInterface returns
                    // null, and the call on it throws. The catch below reports any such exception
                    // as a timeout and returns.
                    countDownLatch.await(1, TimeUnit.SECONDS);
                    IInAppBillingService billingService = IInAppBillingService.Stub.asInterface(serviceConnection.bindingService);
                    readBillingCountrySkuPrice(context, billingService);
                } catch (Exception e) {
                    scraperResults.addError("Timeout while querying for billingCountryScraper");
                    LogWrapper.error("Timeout while querying for billingCountryScraper");
                    return;
                }
            } finally {
                // Runs on every path through the lookup, including the early return in the catch,
                // so the service is unbound after each attempt.
                connector.unbindService(serviceConnection);
            }
        }
        // If no matching details were stored, or a field is missing, parsing or a getString
        // throws. The catch then records "Unable to add Billing Sku Info", and because all reads
        // come before the adds, no partial fields are written.
        try {
            JSONObject jsonObject = new JSONObject(billingCountrySkuDetails);
            String billingCountryPrice = jsonObject.getString("price");
            String billingCountryPriceMicros = jsonObject.getString("price_amount_micros");
            String billingCountryPriceCurrencyCode = jsonObject.getString("price_currency_code");
            String billingCountryTitle = jsonObject.getString("title");

            LogWrapper.debug("readBillingCountrySkuPrice=" + billingCountryPrice
                    + ", readBillingCountrySkuPriceMicros=" + billingCountryPriceMicros
                    + ", readBillingCountrySkuCurrencyCode=" + billingCountryPriceCurrencyCode
                    + ", readBillingCountrySkuCountryTitle=" + billingCountryTitle);
            scraperResults.batchScraperPayload.addProperty("billingCountryPrice", billingCountryPrice);
            scraperResults.batchScraperPayload.addProperty("billingCountryCurrencyCode", billingCountryPriceCurrencyCode);
            scraperResults.batchScraperPayload.addProperty("billingCountryTitle", billingCountryTitle);
            scraperResults.batchScraperPayload.addProperty("billingCountryPriceMicros", billingCountryPriceMicros);
        } catch (Exception e) {
            scraperResults.addError("Unable to add Billing Sku Info");
            LogWrapper.error("Unable to add Billing Sku Info", e);
        }
    }
}
