/*
 * Binds a caller's ServiceConnection to the Play Store in-app billing service and later unbinds
 * it. Before binding, it checks that the device can resolve that service, so a missing billing
 * service becomes an unchecked BillingServicesNotInstalledException instead of a silently failed
 * bind.
 */
package com.dormevo.internal;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class BillingConnector {
  public static final class BillingServicesNotInstalledException extends RuntimeException {
    private BillingServicesNotInstalledException(String message) {
      super(message);
    }

    public BillingServicesNotInstalledException() {
      this("Google Play billing services not installed on device");
    }
  }

  private final Context context;

  public BillingConnector(Context context) {
    this.context = context;
  }

  /**
   * Naming the Play Store package makes the service intent explicit; a fresh intent is built for
   * the query and again for the bind.
   */
  private static Intent createBindIntent() {
    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    intent.setPackage("com.android.vending");
    return intent;
  }

  /**
   * Logs a warning and throws when no service matches; otherwise the bind starts asynchronously,
   * and the result arrives through the connection's callbacks.
   */
  public final void bindService(ServiceConnection connection) {
    PackageManager packageManager = this.context.getPackageManager();
    Intent bindIntent = createBindIntent();
    List<ResolveInfo> resolveInfo = packageManager.queryIntentServices(bindIntent, 0);
    if (resolveInfo == null || resolveInfo.isEmpty()) {
      LogWrapper.warn("No matching services for InAppBillingService");
    }

    if ((resolveInfo == null) || (resolveInfo.isEmpty())) {
      throw new BillingServicesNotInstalledException();
    }

    // BIND_AUTO_CREATE starts the service if it isn't running.
    this.context.bindService(createBindIntent(), connection, Context.BIND_AUTO_CREATE);
  }

  public final void unbindService(ServiceConnection connection) {
    this.context.unbindService(connection);
  }
}
