/*
 * Parses the static pricing configuration from a JSON object and serves payment wall packages per
 * locale. The constructor requires billingCountrySku, defaultLocale and paymentWallPackages, and
 * tags every wall in every locale's package with origin STATIC. Lookups fall back to the default
 * locale when the requested one has no package.
 */
package com.dormevo.internal.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dormevo.internal.LogWrapper;
import com.dormevo.internal.protocol.MessageFactory;

import java.util.Locale;
import java.util.Map;

public final class PricingConfigV3 {

    public String billingCountrySku;
    private String defaultLocale;
    private JsonObject paymentWallPackages;

    public PricingConfigV3() {
    }

    public PricingConfigV3(JsonObject pricingConfigObject) {

        this.billingCountrySku = pricingConfigObject
                .get("billingCountrySku").getAsString();
        this.defaultLocale = pricingConfigObject.get("defaultLocale")
                .getAsString();
        this.paymentWallPackages = pricingConfigObject.get("paymentWallPackages")
        		.getAsJsonObject();

        // Each locale entry must be an object holding a paymentWalls array of objects; otherwise a
        // getAs call fails or the loop meets a null array, and construction throws.
        for (Map.Entry<String, JsonElement> walls : paymentWallPackages.entrySet()) {
            for (JsonElement wall : walls.getValue().getAsJsonObject()
                    .getAsJsonArray("paymentWalls")) {
            	MessageFactory.appendPaymentWallOrigin(wall.getAsJsonObject(),
                        "STATIC");
            }
        }
    }

    /**
     * Returns the payment wall package for the given locale, falling back to
     * the default locale (or en_US if none is set) when the locale is not
     * supported.
     * 
     * @param locale
     * @return
     */
    public final JsonObject getPaymentWallPackageForLocale(String locale) {

        // The returned JsonObject is the one held in this config, so callers that add properties
        // to it change what later lookups return.
        if (paymentWallPackages.has(locale)) {
            return paymentWallPackages
                    .get(locale.toString()).getAsJsonObject();
        } else {
            LogWrapper.error("Unable to find static payment wall for locale: "
                            + locale.toString());
            // If the fallback locale has no package either, get returns null and getAsJsonObject
            // throws, so the default locale must be present in paymentWallPackages.
            String defaultLocaleToUse = this.defaultLocale;
            if (defaultLocaleToUse == null) {
                defaultLocaleToUse = Locale.US.toString();
            }
            return paymentWallPackages.get(
             defaultLocaleToUse).getAsJsonObject();
        }
    }

}
