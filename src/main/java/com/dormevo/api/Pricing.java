/*
 * Static entry points that pass through to ap. init without a locale uses the locale from the
 * app's current resource configuration.
 */
package com.dormevo.api;

import android.content.Context;

import com.dormevo.an;
import com.dormevo.ap;

import java.util.Locale;

public class Pricing {
  public static void init(Context applicationContext, Locale locale) {
    ap.a(applicationContext, locale);
  }

  public static void init(Context applicationContext) {
    // A device set to French (France) passes fr_FR.
    Locale defaultLocale = applicationContext.getResources().getConfiguration().locale;
    init(applicationContext, defaultLocale);
  }

  /**
   * No null check here, unlike onScreen and offScreen.
   */
  public static PricingSession getSession() {
    return ap.a().e.a();
  }

  public static PricingSession getSession(String sessionId) {
    return ap.a().e.a(sessionId);
  }

  public static void offScreen(boolean ignorable) {
    an.d(ap.a, "offScreen, ignorable=" + Boolean.toString(ignorable));
    // Before init, these calls log and return instead of forwarding.
    if (ap.a() == null) {
      an.a(ap.a, "offScreen: PricingSingleton instance is null");
      return;
    }
    ap.a().d.a(ignorable);
  }

  public static void onScreen() {
    an.d(ap.a, "onScreen");
    if (ap.a() == null) {
      an.a(ap.a, "onScreen: PricingSingleton instance is null");
      return;
    }
    ap.a().d.a();
  }
}
