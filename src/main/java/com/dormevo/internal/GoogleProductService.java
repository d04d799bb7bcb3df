package com.dormevo.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches SKU details from Play billing on its own handler thread.
 */
public final class GoogleProductService {
  PricingSession pricingSession;
  /**
   * Holds SKUs that have already been queried. Writers lock on this list itself.
   */
  final ArrayList<String> allreadyQurredSkus;
  BillingConnector billingConnector;
  Context context;
  final HandlerThread ecosystemQueryThread;

  public GoogleProductService(BillingConnector billingConnector, Context context) {
    allreadyQurredSkus = new ArrayList<String>();
    this.billingConnector = billingConnector;
    this.context = context;
    // Started once per instance. Its looper runs the billing queries off the caller's thread.
    ecosystemQueryThread = new HandlerThread("EcosystemQueryThread");
    ecosystemQueryThread.start();
  }

  final List<String> fetchSkus(IInAppBillingService billingService, List<String> skus)
          throws RemoteException {
    ArrayList<String> skuList = new ArrayList<String>(skus);
    Bundle querySkus = new Bundle();
    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
    // Uses billing API version 3 and queries in-app products only.
    Bundle skuDetails = billingService.getSkuDetails(3, context.getPackageName(), "inapp", querySkus);

    List<String> response = skuDetails.getStringArrayList("DETAILS_LIST");
    // A null DETAILS_LIST is passed straight through as null, so callers must check for it.
    if (response != null) {
      // A shortfall is only logged. For example, asking for 20 and getting 18 logs "missing: 2".
      if (response.size() != skus.size()) {
        LogWrapper.error("Unable to fetch all sku details from the ecosystem, missing: " + (skus.size() - response.size()));
      }
      if (response.size() == 0) {
        LogWrapper.info("No Sku details found from the ecosystem.");
      }
    }
    return response;
  }
}
