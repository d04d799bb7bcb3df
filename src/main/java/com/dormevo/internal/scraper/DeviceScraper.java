/*
 * Builds one JSON object describing the device and stores it in ScraperResults.deviceInfo when
 * scrape is called. It adds fields in a fixed sequence: Build constants, the configured wallet and
 * market labels, time zone, display metrics, RAM from /proc/meminfo, storage of the data and
 * external directories, screen size class, carrier names, connectivity and battery state. The
 * window manager and configuration come from the shared InfoUtils, while telephony, connectivity
 * and battery are read through the Context. If reading RAM or connectivity fails, the error is
 * logged, those keys are left out, and the remaining fields are still filled.
 */
package com.dormevo.internal.scraper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.gson.JsonObject;
import com.dormevo.internal.LogWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DeviceScraper implements Scraper {
    private InfoUtils infoUtils;
    private String walletKind;
    private String marketKind;
    /**
     * Captures the number and unit word of a MemTotal line; for example "MemTotal:   3809932 kB"
     * gives the groups 3809932 and kB. The pattern is compiled once per instance.
     */
    private Pattern memTotalPattern;
    private final Context context;

    public DeviceScraper(InfoUtils infoUtils, String walletKind, String marketKind, Context context) {
        this.infoUtils = infoUtils;
        this.walletKind = walletKind;
        this.marketKind = marketKind;
        this.context = context;
        memTotalPattern = Pattern.compile("MemTotal:\\s+(\\d+)\\s+(\\w+)");
    }

    /**
     * Multiplies in long before dividing, then divides by 1024 twice; for example 262144 blocks of
     * 4096 bytes is 1073741824 bytes, which gives 1024 MB. Fractions of a megabyte are truncated.
     */
    private static int blocksToMB(long blocks, long blockSize) {
        return (int)((blocks * blockSize) / 1024L / 1024L);
    }

    /**
     * Free space counts only the blocks available to applications (getAvailableBlocks), not every
     * free block.
     */
    private static int getFreeInMB(StatFs path) {
        return blocksToMB(path.getAvailableBlocks(), path.getBlockSize());
    }

    private static int getTotalInMB(StatFs path) {
        return blocksToMB(path.getBlockCount(), path.getBlockSize());
    }

    /**
     * Adds totalRAMInKB only when a MemTotal line is found, matches the pattern and has a known
     * unit; every other outcome logs and leaves the key out. The reader is closed in finally on
     * every path, including the early return.
     */
    private void scrapeTotalRam(JsonObject deviceInfo) {
        String memTotalLine = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/meminfo"))), 1024);
            String readLine = reader.readLine();
            // Stops at the first line starting with MemTotal, or at end of file with readLine left
            // null.
            while (true) {
                if (readLine == null) {
                    break;
                } else if (readLine.startsWith("MemTotal")) {
                    break;
                } else {
                    readLine = reader.readLine();
                }
            }
            memTotalLine = readLine;
            if (memTotalLine != null) {
                Matcher memTotalMatcher = this.memTotalPattern.matcher(memTotalLine);
                if (!memTotalMatcher.find()) {
                    LogWrapper.debug("memTotalMatcher did not match: " + memTotalLine);
                } else if (memTotalMatcher.groupCount() != 2) {
                    LogWrapper.debug("memTotalMatcher number of groups: " + memTotalLine);
                } else {
                    int totalRamInKB = Integer.parseInt(memTotalMatcher.group(1));
                    String memoryUnit = memTotalMatcher.group(2);
                    // Values are normalised to kilobytes: kb in any case is kept as is, mb is
                    // multiplied by 1024 and gb by 1048576, so 2 gb becomes 2097152.
                    if (memoryUnit.equalsIgnoreCase("mb")) {
                        totalRamInKB *= 1024;
                    } else if (memoryUnit.equalsIgnoreCase("gb")) {
                        totalRamInKB *= 1048576;
                    } else if (!memoryUnit.equalsIgnoreCase("kb")) {
                        LogWrapper.debug("Unexpected memory unit: " + memoryUnit);
                        return;
                    }
                    deviceInfo.addProperty("totalRAMInKB", totalRamInKB);
                }
            } else {
                LogWrapper.debug("No MemTotal");
            }
        } catch (IOException e) {
            // An IOException while opening or reading the file leaves the key out; closing is
            // still attempted in finally.
            LogWrapper.debug("IOException reading /proc/meminfo");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogWrapper.debug("IOException closing /proc/meminfo");
                }
            }
        }
    }

    @Override
    public final void scrape(ScraperResults results) {
        // The object is attached to results before any field is filled, so if a later step throws,
        // results.deviceInfo still holds the fields added up to that point.
        JsonObject deviceInfo = new JsonObject();
        results.deviceInfo = deviceInfo;
        deviceInfo.addProperty("manufacturer", Build.MANUFACTURER);
        deviceInfo.addProperty("model", Build.MODEL);
        deviceInfo.addProperty("deviceBrand", Build.BRAND);
        deviceInfo.addProperty("product", Build.PRODUCT);
        deviceInfo.addProperty("osVersion", Build.VERSION.RELEASE);
        deviceInfo.addProperty("sdkVersion", Integer.toString(Build.VERSION.SDK_INT));
        deviceInfo.addProperty("androidDevice", Build.DEVICE);
        deviceInfo.addProperty("androidBoard", Build.BOARD);
        deviceInfo.addProperty("androidDisplay", Build.DISPLAY);
        // Wallet and ecosystem echo the strings given to the constructor unchanged.
        deviceInfo.addProperty("wallet", this.walletKind);
        deviceInfo.addProperty("ecosystem", this.marketKind);
        TimeZone timeZone = TimeZone.getDefault();
        // getOffset at the current instant includes any daylight saving shift, in milliseconds;
        // dividing by 1000 and then by 60 gives minutes, so 19800000 ms becomes 330.
        deviceInfo.addProperty("utcOffsetMinutes", (timeZone.getOffset(new Date().getTime()) / 1000) / 60);
        deviceInfo.addProperty("timeZone", timeZone.getID());
        // Width and height come from the default display of the window manager held by InfoUtils;
        // DisplayMetrics adds physical dpi per axis and the density bucket.
        Display display = this.infoUtils.windowMgr.getDefaultDisplay();
        deviceInfo.addProperty("screenWidthPixels", display.getWidth());
        deviceInfo.addProperty("screenHeightPixels", display.getHeight());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        deviceInfo.addProperty("xDpi", displayMetrics.xdpi);
        deviceInfo.addProperty("yDpi", displayMetrics.ydpi);
        deviceInfo.addProperty("densityDpi", displayMetrics.densityDpi);
        scrapeTotalRam(deviceInfo);
        // The data directory counts as primary storage and the external storage directory as
        // secondary; each StatFs is read twice, once for total and once for free blocks.
        StatFs dataStat = new StatFs(Environment.getDataDirectory().getPath());
        deviceInfo.addProperty("primaryStorageTotalInMB", getTotalInMB(dataStat));
        deviceInfo.addProperty("primaryStorageFreeInMB", getFreeInMB(dataStat));
        StatFs sdStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        deviceInfo.addProperty("secondaryStorageTotalInMB", getTotalInMB(sdStat));
        deviceInfo.addProperty("secondaryStorageFreeInMB", getFreeInMB(sdStat));
        // Masking keeps only the size bits of screenLayout; values 1 to 4 map to names, and
        // anything else, including 0, keeps UNDEFINED.
        int screenSize = this.infoUtils.config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String androidScreenSize = "UNDEFINED";
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL /*1*/:
                androidScreenSize = "SMALL";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL /*2*/:
                androidScreenSize = "NORMAL";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE /*3*/:
                androidScreenSize = "LARGE";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE /*4*/:
                androidScreenSize = "XLARGE";
                break;
            default:
                break;
        }
        deviceInfo.addProperty("androidScreenSize", androidScreenSize);
        // carrierName is the operator of the registered network, while mvnoName is the operator
        // name stored on the SIM; the two can differ.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceInfo.addProperty("carrierName", telephonyManager.getNetworkOperatorName());
        deviceInfo.addProperty("mvnoName", telephonyManager.getSimOperatorName());
        // A SecurityException or any other exception here is caught and logged, and then no
        // connectivity key is written at all, because the property is added inside the try.
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            String connectivity = "UNKNOWN";
            // "UNKNOWN" stays when there is no active or connected network, for network types
            // other than WIFI and MOBILE, and for mobile subtypes not listed below.
            if (!(networkInfo == null || !networkInfo.isConnected())) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    connectivity = "WIFI";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS /*1*/:
                            connectivity = "MOBILE_GPRS";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE /*2*/:
                            connectivity = "MOBILE_EDGE";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS /*3*/:
                            connectivity = "MOBILE_UMTS";
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA /*4*/:
                            connectivity = "MOBILE_CDMA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/:
                            connectivity = "MOBILE_EVDO0";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/:
                            connectivity = "MOBILE_EVDOA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT /*7*/:
                            connectivity = "MOBILE_1xRTT";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA /*8*/:
                            connectivity = "MOBILE_HSDPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA /*9*/:
                            connectivity = "MOBILE_HSUPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA /*10*/:
                            connectivity = "MOBILE_HSPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN /*11*/:
                            connectivity = "MOBILE_IDEN";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B /*12*/:
                            connectivity = "MOBILE_EVDOB";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE /*13*/:
                            connectivity = "MOBILE_LTE";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD /*14*/:
                            connectivity = "MOBILE_EHRPD";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP /*15*/:
                            connectivity = "MOBILE_HSPAP";
                            break;
                        default:
                            break;
                    }
                }
            }
            deviceInfo.addProperty("connectivity", connectivity);
        } catch (SecurityException e) {
            LogWrapper.debug("scrapeConnectivity security exception " + e.getMessage());
        } catch (Exception e) {
            LogWrapper.debug("scrapeConnectivity caught error: " + e.getMessage());
        }
        // Registering a null receiver for the sticky battery broadcast returns the latest battery
        // intent without subscribing to further updates.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status != BatteryManager.BATTERY_STATUS_DISCHARGING;
        // batteryLevel is the raw EXTRA_LEVEL value, not divided by EXTRA_SCALE, and is -1 when
        // the extra is absent.
        deviceInfo.addProperty("batteryLevel", batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        deviceInfo.addProperty("charging", isCharging);
        results.deviceInfo = deviceInfo;
    }
}
