/*
 * Looks up the window manager, telephony manager and current resource configuration once from a
 * Context and exposes them through package-private fields to DeviceScraper and LocaleScraper.
 */
package com.dormevo.internal.scraper;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

public final class InfoUtils {
    WindowManager windowMgr;
    TelephonyManager telephonyMgr;
    Configuration config;

    public InfoUtils(Context context) {
        this.windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.config = context.getResources().getConfiguration();
    }
}
