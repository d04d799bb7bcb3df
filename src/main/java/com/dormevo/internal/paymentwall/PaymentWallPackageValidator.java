/*
 * Checks one payment wall ad against its package. The ad must carry the expected
 * paymentWallPackageId, and its paymentWallKey must equal the paymentWallId of some wall in the
 * array. A failed check returns false, and only a package id mismatch is logged.
 */
package com.dormevo.internal.paymentwall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dormevo.internal.LogWrapper;

public final class PaymentWallPackageValidator {

  public static boolean validatePaymentWallAd(JsonObject paymentWallAd, JsonArray paymentWalls, String paymentWallPackageId) {
    if ((!paymentWallAd.has("paymentWallPackageId")) || (!paymentWallPackageId.equals(paymentWallAd.get("paymentWallPackageId").getAsString()))) {
      LogWrapper.error("Invalid Payment Wall: ad paymentWallPackageId doesn't match paymentWallPackageId");
      return false;
    }
    boolean found = false;
    for (JsonElement item : paymentWalls) {

      JsonObject wall = item.getAsJsonObject();
      // Compares by JsonElement equality, so with an empty walls array the loop finds nothing and
      // the method returns false.
      if (paymentWallAd.get("paymentWallKey").equals(wall.get("paymentWallId"))) {
        found = true;
        break;
      }
    }
    if (found) {
      return true;
    }

    return false;
  }
}
