/*
 * Keeps a static flag so that only the first call initializes AppsFlyerAdRevenue for the
 * application.
 */
package com.bralanor.android.games.teenpatti.views;

import android.app.Application;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;

/**
 * Helper class which initializes AppsFlyerAdRevenue once.
 */
abstract class AppsFlyerInitializer {

    private static boolean initialized;

    /**
     * The flag is set only after initialize returns, and the class lock keeps two threads from
     * both initializing.
     */
    public synchronized static void initAppsFlyer(Application application) {
        if (!initialized) {
            System.out.println("Init AppsFlyerAdRevenue!");

            AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(application).build());
            initialized = true;
        }
    }
}
