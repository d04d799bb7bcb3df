/*
 * Builds the list of payment walls offered to a user by combining a live package with the static
 * walls for the user's locale. The constructor first prepares the static walls. It then loads the
 * cached package from PaymentWallPackageFile, or the static package for the locale if there is
 * none, and calls selectCurrentPaymentWallPackage. That method rebuilds currentPaymentWalls only
 * when currentPackages carries a package id different from the last one applied, and then notifies
 * adListener. Code that assigns currentPackages must call selectCurrentPaymentWallPackage again
 * for the change to show.
 */
package com.dormevo.internal.paymentwall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dormevo.api.PaymentWallAdListener;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.internal.LogWrapper;
import com.dormevo.internal.config.PricingConfigV3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Handles incoming paymentwall packages and returns the correct PaymentWall ads
 *
 */
public final class PaymentWallAdProviderImpl {

    private final String userId;
    private final String paymentWallLocale;
    private final PricingConfigV3 staticConfig;
    public final PaymentWallPackageFile paymentWallPackageFile;
    public final PaymentWallPackageValidator validator;

    /**
     * Built once from the static config; these walls fill in any ad key that the current package
     * lacks.
     */
    private final List<PaymentWall> staticPaymentWalls;

    /**
     * Cleared and refilled in place rather than reassigned, so references held elsewhere see the
     * new contents.
     */
    public final List<PaymentWall> currentPaymentWalls = new ArrayList<PaymentWall>();

    /**
     * Id of the package last applied. It is null until the first rebuild, so the first selection
     * always populates the list.
     */
    private volatile String currentPaymentWallPackageId;

    public PaymentWallAdListener adListener;
    public final HashSet<String> allSkaUserPotentiallySaw = new HashSet<String>();
    public JsonObject currentPackages;

    /**
     * Attaches each static ad to its wall before wrapping, so every PaymentWall is built with its
     * ad. The merge writes into the JsonObjects held by the static config, so the same package
     * reused as currentPackages already carries these paymentWallAd entries.
     */
    private static List<PaymentWall> getStaticPaymentWall(PricingConfigV3 config, String locale) {
        JsonObject staticPaymentWall = config.getPaymentWallPackageForLocale(locale);
        JsonArray staticPaymentWallAds = staticPaymentWall.getAsJsonArray("paymentWallAds");
        JsonArray staticPaymentWalls = staticPaymentWall.getAsJsonArray("paymentWalls");
        mergePaymentWallAndAds(staticPaymentWalls, staticPaymentWallAds);
        List<PaymentWall> paymentWalls = new ArrayList<PaymentWall>();
        for (JsonElement jsonele : staticPaymentWalls) {
            paymentWalls.add(new PaymentWall(jsonele.getAsJsonObject()));
        }
        return paymentWalls;
    }

    public PaymentWallAdProviderImpl(
            String userId,
            PricingConfigV3 staticConfig,
            PaymentWallPackageFile paymentWallPackageFile,
            PaymentWallPackageValidator validator,
            String currentLocale) {

        this.staticConfig = staticConfig;
        this.userId = userId;
        this.paymentWallPackageFile = paymentWallPackageFile;
        this.validator = validator;
        this.paymentWallLocale = currentLocale;
        this.staticPaymentWalls = getStaticPaymentWall(staticConfig, paymentWallLocale);
        currentPaymentWallPackageId = null;

        LogWrapper.info("Attempting to retrieve payment wall cache for " + userId);
        // A cached package arrives with its walls tagged CACHED. A missing or unreadable cache
        // gives null, and the static package for the locale, whose walls are tagged STATIC, is
        // used instead.
        this.currentPackages = paymentWallPackageFile.retrieveCurrentPackage();
        if (this.currentPackages == null) {
            LogWrapper.info("Unable to retrieve payment wall from the cache defaulting to static wall for user " + userId);
            this.currentPackages = staticConfig.getPaymentWallPackageForLocale(paymentWallLocale);
        }

        selectCurrentPaymentWallPackage();
    }

    /**
     * For each ad, stores it under paymentWallAd on the first wall with an equal paymentWallKey
     * and stops looking. With ads [a] and walls [a, b], only wall a gets an ad. An ad with no
     * matching wall is dropped, and when keys repeat only the first wall gets the ad.
     */
    private static void mergePaymentWallAndAds(JsonArray mergeObj, JsonArray payload) {
        for (JsonElement ad : payload) {
            JsonObject adObj = ad.getAsJsonObject();
            for (JsonElement entry : mergeObj) {
                JsonObject objEntry = entry.getAsJsonObject();
                if (adObj.get("paymentWallKey").equals(objEntry.get("paymentWallKey"))) {
                    objEntry.add("paymentWallAd", adObj);
                    break;
                }
            }
        }
    }

    private void populateCurrentPaymentWalls(
            JsonObject packageMsg
    ) {
        LogWrapper.debug("new PaymentWallPackage received. Updating ...");
        JsonArray adArray = packageMsg.getAsJsonArray("paymentWallAds");
        JsonArray paymentWallArray = packageMsg.getAsJsonArray("paymentWalls");
        mergePaymentWallAndAds(paymentWallArray, adArray);
        // requestedLocale is used only in the log message below.
        String locale = packageMsg.has("requestedLocale") ? packageMsg.get("requestedLocale").getAsString() : paymentWallLocale;

        List<PaymentWall> walls = new ArrayList<PaymentWall>();
        for (JsonElement jsonele : paymentWallArray) {
            walls.add(new PaymentWall(jsonele.getAsJsonObject()));
        }

        // Static fallback: each static wall whose ad key has no equal among the package walls is
        // appended after them. For example, package walls with keys A and B plus static walls A
        // and C give A, B, C, where C comes from the static config.
        for (PaymentWall staticPaymentWall: staticPaymentWalls) {
            boolean found = false;
            for (PaymentWall paymentWall : walls) {
                if (paymentWall.getPaymentWallAdKey().equals(staticPaymentWall.getPaymentWallAdKey())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                walls.add(staticPaymentWall);
                LogWrapper.debug("Missing ad " + staticPaymentWall.getPaymentWallAdKey() + " for locale: " + locale.toString() + " retrieving static payment wall");
            }
        }
        // The shared list changes only after the merged list is complete, so an exception while
        // building it leaves the previous walls in place.
        currentPaymentWalls.clear();
        currentPaymentWalls.addAll(walls);
        // Recording the id here is what lets selectCurrentPaymentWallPackage skip the same package
        // next time.
        currentPaymentWallPackageId = packageMsg.get("paymentWallPackageId").getAsString();
        LogWrapper.debug("New payment walls have been updated and are ready to be displayed");
    }

    public final void selectCurrentPaymentWallPackage() {
        if (this.currentPackages == null) {
            LogWrapper.debug("No current packages");
            return;
        }

        // The package must carry paymentWallPackageId; if it is absent, get returns null and this
        // line throws.
        String newPaymentWallPackageId = this.currentPackages.get("paymentWallPackageId").getAsString();
        if ((newPaymentWallPackageId != null) && newPaymentWallPackageId.equals(currentPaymentWallPackageId)) {
            // No update
            return;
        }
        LogWrapper.debug("Selected PaymentWall: currentPaymentWallPackageId=" + currentPaymentWallPackageId
                + ", newPaymentWallPackageId=" + newPaymentWallPackageId);
        populateCurrentPaymentWalls(this.currentPackages);

        // The listener hears only about rebuilds, never about a package whose id is unchanged.
        if (this.adListener != null) {
            this.adListener.currentAdsChanged();
        }
    }
}
