/*
 * Checks which device id DeviceInfo reports under Robolectric. It reads the values placed into
 * Settings.Secure and into the shadow TelephonyManager, with the phone-permission flag both false
 * and true.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * A new Activity for each test, since JUnit creates a new test instance per method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void androidIdIsTheDeviceId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2C3D4E5F60708");

        Map details = DeviceInfo.getInstance().getDeviceDetails(activity, false);

        // The ANDROID_ID comes back lowercased, with id type "7".
        assertEquals("a1b2c3d4e5f60708", details.get("Device-ID"));
        assertEquals("7", details.get("Device-ID Type"));
        assertEquals("Android", details.get("Platform"));
    }

    @Test
    public void sharedAndroidIdFallsBackToTheImeiOncePhonePermissionIsGiven() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("35-209900-176148-1");

        // With this ANDROID_ID and the flag false, no Device-ID is reported at all.
        Map withoutPermission = DeviceInfo.getInstance().getDeviceDetails(activity, false);
        assertEquals(null, withoutPermission.get("Device-ID"));

        Map details = DeviceInfo.getInstance().getDeviceDetails(activity, true);
        // With the flag true the IMEI is used with its dashes stripped, and the id type becomes
        // "1".
        assertEquals("352099001761481", details.get("Device-ID"));
        assertEquals("1", details.get("Device-ID Type"));
    }
}
