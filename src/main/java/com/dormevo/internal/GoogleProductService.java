/*
 * Fetches SKU price details from the Play billing service off the main thread and forwards them to
 * the pricing session. A caller binds a SkuQueryConnection, which posts a SkuQueryTask to the
 * dedicated ecosystem thread once connected. The task checks billing support, queries details in
 * batches and sends the combined result through pricingSession. It then records the queried SKUs
 * and counts down the connection's latch, so a waiting caller can block until the query is done.
 */
package com.dormevo.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dormevo.internal.protocol.MessageFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class GoogleProductService {
  /**
   * Must be set before a query task runs, because the task sends its results through it.
   */
  PricingSession pricingSession;
  /**
   * Holds the SKUs already queried; the task appends to it while holding the list's own lock.
   */
  final ArrayList<String> allreadyQurredSkus;
  BillingConnector billingConnector;
  Context context;
  /**
   * Started in the constructor; its looper runs the posted SkuQueryTasks one at a time.
   */
  final HandlerThread ecosystemQueryThread;

  public GoogleProductService(BillingConnector billingConnector, Context context) {
    allreadyQurredSkus = new ArrayList<String>();
    this.billingConnector = billingConnector;
    this.context = context;
    ecosystemQueryThread = new HandlerThread("EcosystemQueryThread");
    ecosystemQueryThread.start();
  }

  /**
   * Sends one batch using API version 3 and type "inapp" and returns the DETAILS_LIST strings,
   * which may be null. If 20 SKUs are requested and 18 come back, it logs "missing: 2".
   */
  final List<String> fetchSkus(IInAppBillingService billingService, List<String> skus)
          throws RemoteException {
    ArrayList<String> skuList = new ArrayList<String>(skus);
    Bundle querySkus = new Bundle();
    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
    Bundle skuDetails = billingService.getSkuDetails(3, context.getPackageName(), "inapp", querySkus);

    List<String> response = skuDetails.getStringArrayList("DETAILS_LIST");
    if (response != null) {
      if (response.size() != skus.size()) {
        LogWrapper.error("Unable to fetch all sku details from the ecosystem, missing: " + (skus.size() - response.size()));
      }
      if (response.size() == 0) {
        LogWrapper.info("No Sku details found from the ecosystem.");
      }
    }
    return response;
  }

  static final class SkuQueryConnection
      implements ServiceConnection
  {
    final GoogleProductService productService;
    final List newSkuList;
    final CountDownLatch countDownLatch;

    SkuQueryConnection(GoogleProductService productService, List newSkuList, CountDownLatch countDownLatch)
    {
      this.productService = productService;
      this.newSkuList = newSkuList;
      this.countDownLatch = countDownLatch;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
      // Posting moves the blocking billing calls off the main thread, where service connection
      // callbacks arrive.
      Handler handler = new Handler(this.productService.ecosystemQueryThread.getLooper());
      Runnable task = new SkuQueryTask(this, binder);
      try
      {
        handler.post(task);
      }
      catch (Exception e)
      {
        LogWrapper.error("Unable to fetch sku information", e);
      }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {}
  }

  static final class SkuQueryTask
      implements Runnable
  {
    final SkuQueryConnection connection;
    final IBinder binder;

    SkuQueryTask(SkuQueryConnection connection, IBinder binder)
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
        if (billingResponse == 0)
        {
          GoogleProductService productService = this.connection.productService;
          List newSkuList = this.connection.newSkuList;
          ArrayList allSkuDetails = new ArrayList(newSkuList.size());

          // Query the sku details in batches of 20
          ArrayList batch = new ArrayList(20);
          // A full batch is sent before the next SKU is added. For example, 45 SKUs go out as 20
          // at index 20, 20 at index 40, and the remaining 5 after the loop; an empty list sends
          // one empty batch.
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
          // The combined details are sent only when this last batch returns non-null, so earlier
          // batch results are dropped if it returns null.
          List<String> batchDetails = productService.fetchSkus(billingService, batch);
          if (batchDetails != null)
          {
            allSkuDetails.addAll(batchDetails);
            productService.pricingSession.send(MessageFactory.buildUpdateSkuDetails(allSkuDetails), null);
          }

          ArrayList skusList = productService.allreadyQurredSkus;
          synchronized (skusList)
          {
            for (String sku : (List<String>)newSkuList) {
              productService.allreadyQurredSkus.add(sku);
            }
          }
        } else {
          LogWrapper.warn("Billing Services are not supported");
        }
        // Reached whether billing is supported (response 0) or not; an exception skips it and
        // leaves the latch uncounted.
        this.connection.countDownLatch.countDown();
      }
      catch (Exception e)
      {
        LogWrapper.error("Unable to fetch sku information", e);
      }
    }
  }
}
