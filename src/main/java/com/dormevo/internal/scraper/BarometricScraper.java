/*
 * Reads a single air-pressure sample from the device sensor and reports it as barometricPSI. The
 * constructor registers for updates, and the first onSensorChanged converts hectopascals to psi
 * and unregisters. scrape then adds the stored value, or an error message until a reading has
 * arrived.
 */
package com.dormevo.internal.scraper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * This Scraper is funny because the pressure data only becomes available asynchronously due to a
 * SensorEventListener
 */
final class BarometricScraper implements SensorEventListener, Scraper {
    /**
     * Replaced in the constructor when there is no sensor manager or no pressure sensor. In those
     * cases no reading can ever arrive, so every scrape reports that error.
     */
    private String errorMessage = "no barometricPSI yet";
    private Float barometricPSI; // in pounds per square inch
    private static final Float hPaToPSI = 0.0145038f; // from hectoPascals to psi

    private SensorManager sensorManager;
    private Sensor presureSensor;
    private SensorEventListener sensorEventListener;
    private Context context;

    BarometricScraper(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            presureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (presureSensor != null) {
                sensorManager.registerListener(this, presureSensor, SensorManager.SENSOR_DELAY_FASTEST);
            } else {
                this.errorMessage = "no pressure sensor found";
            }
        } else {
            this.errorMessage = "no sensorManager";
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float millibars_of_pressure = event.values[0];
        // For example, 1013.25 hPa × 0.0145038 ≈ 14.70 psi. Unregistering right away keeps this
        // first sample and stops the fastest-rate updates.
        barometricPSI = millibars_of_pressure * hPaToPSI;
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void scrape(ScraperResults scraperResults) {
        if (barometricPSI != null) {
            scraperResults.batchScraperPayload.addProperty("barometricPSI", barometricPSI);
        } else {
            scraperResults.addError(this.errorMessage);
        }
    }
}
