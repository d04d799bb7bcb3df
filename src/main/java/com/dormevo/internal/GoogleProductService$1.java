package com.dormevo.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Billing connection callback. It carries the SKUs to look up and the latch to release.
 */
final class GoogleProductService$1
        implements ServiceConnection
{
    final GoogleProductService productService;
    final List newSkuList;
    final CountDownLatch countDownLatch;

    GoogleProductService$1(GoogleProductService productService, List newSkuList, CountDownLatch countDownLatch)
    {
        this.productService = productService;
        this.newSkuList = newSkuList;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        // Hands the work to ecosystemQueryThread, because onServiceConnected is delivered on the
        // main thread.
        Handler handler = new Handler(this.productService.ecosystemQueryThread.getLooper());
        Runnable task = new GoogleProductService$1$1(this, binder);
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
