/*
 * Gathers device details for an Android activity: model, OS release, manufacturer, network
 * operator, a normalised device identifier with a numeric type code, the advertising ID and a
 * coarse network type. getInstance creates one shared instance on first call and returns it
 * afterwards. getDeviceDetails prefers the normalised Android ID and falls back to
 * readDeviceIdMap. That method tries the telephony identifier and then the Wi-Fi MAC address. The
 * type code is 7 when the Android ID is kept, 1 or 5 from readDeviceIdMap, and 0 when reading the
 * Android ID throws and no fallback runs.
 */
package device;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import deviceid.IdNormalizer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    /**
     * Map keys readDeviceIdMap uses to hand back the identifier and its type code.
     */
    private static String KEY_VALUE = "device_id_value";
    private static String KEY_TYPE = "device_id_type";


    private static DeviceInfo instance = null;

    /**
     * Protected, so code outside the package and subclasses obtains the object through
     * getInstance.
     */
    protected DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * On API 26 and above, tries getImei and then getMeid when the IMEI is null or empty; below
     * that it uses getDeviceId. Any exception, such as a SecurityException without phone
     * permission, is printed and leaves the ID null.
     */
    private HashMap readDeviceIdMap(Activity activity){
        HashMap hashMap = new HashMap();
        String deviceID = null;
        int deviceIDType = 0;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(activity.TELEPHONY_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                deviceID = telephonyManager.getImei();
                log("\n**** InfoFromDeviceLibrary : getIMEIorMAC : imei = "+deviceID);
                if(deviceID == null || deviceID.isEmpty()){
                    deviceID = telephonyManager.getMeid();
                    log("\n**** InfoFromDeviceLibrary : getIMEIorMAC : meid = "+deviceID);
                    // An empty MEID counts as no ID at all
                    if(deviceID != null && deviceID.isEmpty()){
                        deviceID = null;
                    }
                }
            }else {
                deviceID = telephonyManager.getDeviceId();
                log("\n**** InfoFromDeviceLibrary : getIMEIorMAC : deviceID = "+deviceID);
            }
            // Type 1 is set even when normalising yields null or empty; the MAC fallback below
            // then replaces it with 5.
            deviceID = IdNormalizer.normalizeImei(deviceID);
            deviceIDType = 1;
            log("\n**** InfoFromDeviceLibrary : getIMEIorMAC : ConsistentDeviceID.getConsistentIMEIorMEID(deviceID) = "+deviceID);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Runs when telephony gave nothing or threw. This block has no try, so an exception thrown
        // here propagates to the caller.
        if(deviceID == null || deviceID.isEmpty()){
            WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(activity.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            String address = info.getMacAddress();
            deviceID = IdNormalizer.normalizeMac(address);
            deviceIDType = 5;
            log("\n**** InfoFromDeviceLibrary : getIMEIorMAC : deviceID ( MAC ID ) = "+deviceID);
        }

        // The type is autoboxed to Integer; getDeviceDetails unboxes it with an (int) cast.
        hashMap.put(KEY_VALUE, deviceID);
        hashMap.put(KEY_TYPE, deviceIDType);
        return hashMap;
    }

    /**
     * getAdvertisingIdInfo blocks while talking to Google Play services and throws
     * IllegalStateException on the main thread, so this must be called from a background thread.
     */
    public String getAdvertisingId(Context applicationContext){
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext);
        } catch (IOException e) {
            // Unrecoverable error connecting to Google Play services (e.g.,
            // the old version of the service doesn't support getting AdvertisingId).
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available entirely.
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (GooglePlayServicesRepairableException ex) {
            ex.printStackTrace();
        }
        final String id = adInfo.getId();
        final boolean limitAdTracking = adInfo.isLimitAdTrackingEnabled();

        return id;
    }

    /**
     * Discards every message, so the log calls throughout the class produce no output.
     */
    private void log(String msg) {
    }

    /**
     * Gives "WiFi" for a connected Wi-Fi network. Any other connected network is classified by
     * subtype alone: "2G", "3G" or "4G", with "?" for any subtype not listed. It gives
     * "No-Connection" when there is no active connected network.
     */
    public String getNetworkType(Activity activity) {
        String networkType;
        ConnectivityManager connec = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                networkType = "WiFi";
            else {
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "4G";
                        break;
                    default:
                        networkType = "?";
                        break;
                }
            }
        } else {
            networkType = "No-Connection";
        }
        return networkType;
    }

    public Map getDeviceDetails(Activity activity, boolean isPhonePermissionNeeded) {


        WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(activity.WIFI_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(activity.TELEPHONY_SERVICE);


        // Starts at 7, the code kept when the Android ID is used; the fallback paths below
        // overwrite it.
        int deviceIDType = 7;
        Map deviceDetails = new HashMap();
        deviceDetails.put("Model", android.os.Build.MODEL);
        deviceDetails.put("Version", Build.VERSION.RELEASE);
        deviceDetails.put("Manufacturer", android.os.Build.MANUFACTURER);
        deviceDetails.put("Network-Operator", telephonyManager.getNetworkOperatorName());
        deviceDetails.put("Platform", "Android");


        String deviceID = null;

        // The raw Android ID is read on every API level and stored both raw and normalised, apart
        // from the Device-ID entry.
        String androidIdRawVal = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        deviceDetails.put("Android-ID", androidIdRawVal);
        deviceDetails.put("Android-ID-Modified", IdNormalizer.normalizeAndroidId(androidIdRawVal));
        log("**** InfoFromDeviceLibrary : getDeviceDetails : androidIdRawVal = "+androidIdRawVal);
        log("**** InfoFromDeviceLibrary : getDeviceDetails : ConsistentDeviceID.ConsistentAndroidID(androidIdRawVal) = "+IdNormalizer.normalizeAndroidId(androidIdRawVal));
        // On API 23 and above, the telephony fallback runs only when the normalised Android ID is
        // null or empty and isPhonePermissionNeeded is true. Below API 23 it runs whenever that ID
        // is null or empty, whatever the flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                String androidID = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                deviceID = IdNormalizer.normalizeAndroidId(androidID);
            } catch (Exception e) {
                e.printStackTrace();
                // Type 0 survives to the result whenever the fallback is skipped, e.g. when
                // isPhonePermissionNeeded is false.
                deviceIDType = 0;
            }
            log("**** InfoFromDeviceLibrary : getDeviceDetails : deviceID = "+deviceID+" : permissionAllowed = "+isPhonePermissionNeeded);
            if ((deviceID == null || deviceID.isEmpty()) && isPhonePermissionNeeded) {
                HashMap hashMap = readDeviceIdMap(activity);
                log("**** InfoFromDeviceLibrary : getDeviceDetails : deviceDetailsMap = "+hashMap);
                if(hashMap != null){
                    // String.valueOf turns a null map value into the text "null", so Device-ID can
                    // hold "null" rather than a null reference.
                    deviceID = String.valueOf(hashMap.get(KEY_VALUE));
                    deviceIDType = (int) hashMap.get(KEY_TYPE);
                    log("**** InfoFromDeviceLibrary : getDeviceDetails : deviceID 3 = "+deviceID+" : deviceIDType = "+deviceIDType);
                }
            }

        }else {
            String androidID = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            deviceID = IdNormalizer.normalizeAndroidId(androidID);
            log("**** InfoFromDeviceLibrary : getDeviceDetails : deviceID 4 (Android ID) = "+deviceID+" : deviceIDType = "+deviceIDType);
            if(deviceID == null || deviceID.isEmpty()){
                HashMap hashMap = readDeviceIdMap(activity);
                if(hashMap != null){
                    deviceID = String.valueOf(hashMap.get(KEY_VALUE));
                    deviceIDType = (int) hashMap.get(KEY_TYPE);
                    log("**** InfoFromDeviceLibrary : getDeviceDetails : deviceID 4 (IMEI ID) = "+deviceID+" : deviceIDType = "+deviceIDType);
                }
            }
        }


        deviceDetails.put("Device-ID", deviceID);
        // The type is stored as a string, e.g. 7 -> "7".
        deviceDetails.put("Device-ID Type", deviceIDType + "");


        // These two keys are always present, holding an empty string and "0".
        deviceDetails.put("Device-ID1", "");
        deviceDetails.put("Device-ID Type1", 0+"");

        return deviceDetails;
    }


}
