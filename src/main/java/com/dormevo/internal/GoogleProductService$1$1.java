package com.dormevo.internal;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.dormevo.internal.protocol.MessageFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on ecosystemQueryThread once the billing service has connected.
 */
final class GoogleProductService$1$1
        implements Runnable
{
    final GoogleProductService$1 connection;
    final IBinder binder;

    GoogleProductService$1$1(GoogleProductService$1 connection, IBinder binder)
    {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run()
    {
        try
        {
            IInAppBillingService billingService = IInAppBillingService.Stub.asInterface(binder);
            int billingResponse =
                billingService.isBillingSupported(3, this.connection.productService.context.getPackageName(), "inapp");
            // A response of 0 is the billing success code. Any other value skips the query.
            if (billingResponse == 0)
            {
                GoogleProductService productService = this.connection.productService;
                List newSkuList = this.connection.newSkuList;
                ArrayList allSkuDetails = new ArrayList(newSkuList.size());

                // Query the sku details in batches of 20
                ArrayList batch = new ArrayList(20);
                // A full batch is flushed before the next SKU is added, so 45 SKUs go out as 20,
                // 20, then 5 below.
                for (int i = 0; i < newSkuList.size(); i++)
                {
                    if (batch.size() == 20)
                    {
                        List<String> batchDetails = productService.fetchSkus(billingService, batch);
                        if (batchDetails != null) {
                            allSkuDetails.addAll(batchDetails);
                        }
                        batch.clear();
                    }
                    batch.add(newSkuList.get(i));
                }
                // Handles the final, possibly partial batch. With no SKUs, this sends an empty
                // query.
                List<String> batchDetails = productService.fetchSkus(billingService, batch);
                if (batchDetails != null)
                {
                    allSkuDetails.addAll(batchDetails);
                    productService.pricingSession.send(MessageFactory.buildUpdateSkuDetails(allSkuDetails), null);
                }

                ArrayList skusList = productService.allreadyQurredSkus;
                // SKUs are recorded as queried only after every batch call has returned without
                // throwing.
                synchronized (skusList)
                {
                    for (String sku : (List<String>)newSkuList) {
                        productService.allreadyQurredSkus.add(sku);
                    }
                }
            } else {
                LogWrapper.warn("Billing Services are not supported");
            }
            // Reached only when no exception is thrown, and that includes the unsupported-billing
            // path.
            this.connection.countDownLatch.countDown();
        }
        catch (Exception e)
        {
            LogWrapper.error("Unable to fetch sku information", e);
        }
    }
}
