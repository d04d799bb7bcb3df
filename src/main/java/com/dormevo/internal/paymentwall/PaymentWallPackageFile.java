/*
 * Stores a user's latest payment wall package as JSON in an AtomicFile and reads it back. Both
 * methods synchronize on the instance, so a read and a write through the same object never
 * overlap. A read tags each wall with origin CACHED. It returns null when the file is missing,
 * unreadable, malformed or not a JSON object, and the ad provider treats that as having no cache.
 */
package com.dormevo.internal.paymentwall;

import android.util.AtomicFile;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevo.internal.LogWrapper;
import com.dormevo.internal.protocol.MessageFactory;

import java.io.FileOutputStream;

public final class PaymentWallPackageFile {

    private Gson mapper;
    private JsonParser parser;

    private AtomicFile packageFile;
    private String userId;

    public PaymentWallPackageFile(
            String userId,
            AtomicFile packageFile,
            Gson mapper,
            JsonParser parser) {
        this.mapper = mapper;
        this.parser = parser;
        this.userId = userId;
        this.packageFile = packageFile;
    }

    /**
     * The whole package replaces the file; on failure failWrite rolls back, so the previous file
     * is kept and the error is only logged.
     */
    public final synchronized void persistFileToDisc(JsonObject newPackage) {
        FileOutputStream stream = null;
        try {
            stream = this.packageFile.startWrite();
            stream.write(mapper.toJson(newPackage).getBytes());
            this.packageFile.finishWrite(stream);
        } catch (Exception ex) {
            if (stream != null) {
                this.packageFile.failWrite(stream);
            }
            LogWrapper.error("Unable to save the new payment wall package for user: " + this.userId, ex);
        }
    }
    
    public final synchronized JsonObject retrieveCurrentPackage() {
        // A missing file returns null without logging, while read failures below are logged.
        if (!this.packageFile.getBaseFile().exists()) {
            return  null;
        }
        try {
            byte[] fileData = packageFile.readFully();
            // Decodes with the platform default charset, the same one getBytes uses when the
            // package is written.
            JsonElement result = parser.parse(new String(fileData));
            if (result.isJsonObject()) {
                JsonObject paymentWallPackage = result.getAsJsonObject();
                // A package object without a paymentWalls array makes this loop throw; the
                // exception is caught below and the method returns null.
                for (JsonElement wall : paymentWallPackage.getAsJsonArray("paymentWalls")) {
                	MessageFactory.appendPaymentWallOrigin(wall.getAsJsonObject(),
                            "CACHED");
                }
                return paymentWallPackage;
            } else {
                LogWrapper.error("Unable to read the paymentwall cache for user: " + this.userId);
            }
        } catch (Exception ex) {
            LogWrapper.error("Unable to read the paymentwall cache for user: " + this.userId, ex);
        }
        return null;
    }


}
