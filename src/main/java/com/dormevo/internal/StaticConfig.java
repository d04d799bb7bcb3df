/*
 * Loads a bundled pricing configuration from a stream and validates it before wrapping its V3
 * section in PricingConfigV3. The V3 section must have paymentWallPackages and defaultLocale, and
 * the packages must have an entry for either the given locale or the configured default. Each call
 * also stores the given locale in a static field. Missing sections raise RuntimeException, and IO
 * failures are logged and rethrown wrapped in one.
 */
package com.dormevo.internal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevo.internal.config.PricingConfigV3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class StaticConfig {
    private static final JsonParser parser = new JsonParser();

    private static Locale locale;

    private StaticConfig() {}

    public static PricingConfigV3 retrievePricingConfig(InputStream inputStream, Locale defaultLocale) {
        // Overwritten on every call. A null locale fails with NullPointerException at the package
        // check below.
        StaticConfig.locale = defaultLocale;
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Reads the whole stream in 1024-byte chunks before decoding it as UTF-8. The input
            // stream is closed only when reading succeeds.
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }

            inputStream.close();
            String content = result.toString("UTF-8");
            result.close();
            JsonObject configPackages = parser.parse(content).getAsJsonObject();
            if (!configPackages.has("V3")) {
                throw new RuntimeException("Invalid default.json unknown version");
            }

            JsonObject pricingConfigV3Object = configPackages.get("V3").getAsJsonObject();
            if (!pricingConfigV3Object.has("paymentWallPackages")) {
                throw new RuntimeException("Invalid default.json missing packages");
            }

            if (!pricingConfigV3Object.has("defaultLocale")) {
                throw new RuntimeException("Invalid default.json missing defaultLocale");
            }

            JsonObject paymentWallPackages = pricingConfigV3Object.get("paymentWallPackages").getAsJsonObject();
            String defaultLocaleString = pricingConfigV3Object.get("defaultLocale").getAsString();

            // Locale.toString() gives keys such as "en_US". Only one of the two keys has to be
            // present.
            if (!paymentWallPackages.has(StaticConfig.locale.toString()) &&
                    !paymentWallPackages.has(defaultLocaleString)) {
                throw new RuntimeException("Invalid locale default.json missing default locale");
            }

            return new PricingConfigV3(pricingConfigV3Object);

        } catch (IOException e) {
            LogWrapper.error("IOException loading default.json",e);
            throw new RuntimeException(e);
        }
    }
}
