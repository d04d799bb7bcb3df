package deviceid;

/**
 * Brings device ids read from different APIs into one stable form, and turns the values that
 * Android reports when no real id is available into null.
 */
public final class IdNormalizer {

    /** The ANDROID_ID that many devices of one old release share. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";
    /** The MAC address Android reports to apps since 6.0. */
    private static final String PLACEHOLDER_MAC = "020000000000";

    private IdNormalizer() {
    }

    public static String normalizeAndroidId(String androidId) {
        String id = clean(androidId);
        return id == null || id.equalsIgnoreCase(SHARED_ANDROID_ID) ? null : id.toLowerCase();
    }

    /** IMEI or MEID in upper case without separators; all-zero ids count as none. */
    public static String normalizeImei(String imei) {
        String id = clean(imei);
        return id == null || id.matches("0+") ? null : id.toUpperCase();
    }

    public static String normalizeMac(String mac) {
        String id = clean(mac);
        return id == null || id.matches("0+") || id.equals(PLACEHOLDER_MAC) ? null : id.toUpperCase();
    }

    private static String clean(String id) {
        if (id == null) return null;
        String s = id.replaceAll("[^0-9A-Za-z]", "");
        return s.isEmpty() ? null : s;
    }
}
