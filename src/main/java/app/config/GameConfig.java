/*
 * Holds process-wide game session state and settings as static fields: game and table ids, seat
 * and player lists, payment mode, a numeric state code with named values, key strings, language
 * names and lobby button colours. Most fields are public and non-final, so any code can read and
 * overwrite them. Values last as long as the class stays loaded, and nothing here synchronizes
 * access.
 */
package app.config;

import java.util.List;

import app.message.DealContextConfig;

public abstract class GameConfig {

    /**
     * gameId and tableId start as empty strings rather than null.
     */
    public static String gameId = "";
    public static String tableId = "";
    /**
     * seatList and playerList stay null until their setters run; the getters return the stored
     * list itself, so callers share it and can change it.
     */
    private static List seatList;
    private static List playerList;
    public static String paymentMode = "normalPayment";
    public static DealContextConfig chipsListener;
    public static boolean isReady = false;
    public static boolean isIndianLang = false;
    /**
     * state starts at 0, which equals STATE_0. There is a getter but no setter, so code changes it
     * by assigning the public field directly.
     */
    public static int state = 0;
    public static int count;
    public static boolean isEnabled = false;

    /**
     * Each STATE_n equals its own number, but none is final, so they are not compile-time
     * constants and cannot be used as switch case labels.
     */
    public static int STATE_1 = 1;
    public static int STATE_2 = 2;
    public static int STATE_3 = 3;
    public static int STATE_4 = 4;
    public static int STATE_5 = 5;
    public static int STATE_6 = 6;
    public static int STATE_7 = 7;
    public static int STATE_8 = 8;
    public static int STATE_9 = 9;
    public static int STATE_10 = 10;
    public static int STATE_11 = 11;
    public static int STATE_12 = 12;
    public static int STATE_13 = 13;
    public static int STATE_14 = 14;
    public static int STATE_15 = 15;
    public static int STATE_16 = 16;
    public static int STATE_17 = 17;
    public static int STATE_18 = 18;
    public static int STATE_19 = 19;
    public static int STATE_20 = 20;
    public static int STATE_21 = 21;
    public static int STATE_22 = 22;
    public static int STATE_23 = 23;
    public static int STATE_24 = 24;
    public static int STATE_25 = 25;
    public static int STATE_26 = 26;
    public static int STATE_27 = 27;
    public static int STATE_28 = 28;
    public static int STATE_29 = 29;
    public static int STATE_30 = 30;
    public static int STATE_31 = 31;
    public static int STATE_32 = 32;
    public static int STATE_33 = 33;
    public static int STATE_34 = 34;
    public static int STATE_35 = 35;
    public static int STATE_36 = 36;
    public static int STATE_37 = 37;
    public static int STATE_38 = 38;
    public static int STATE_0 = 0;

    public static String SOCKET_SERVER_KEY = "Socket Server";
    public static String SOCKET_PORT_KEY = "Socket Port";
    public static String INVITE_URL_KEY = "Invite URL";
    public static String WEB_COLLECTOR_URL_KEY = "webCollectorURL";
    public static boolean isTestMode = false;
    /**
     * LANGUAGES is final, but its elements can still be reassigned.
     */
    public static final String[] LANGUAGES = {"English", "Hindi", "Marathi", "Gujarathi"};
    public static long launchTime = 0;
    public static String LAUNCH_TIME_KEY = "LAUNCHTIME";
    public static String SHARE_NATIVE_KEY = "ShareWorthyEventNative";
    public static String SHARE_WHATSAPP_KEY = "ShareWorthyEventWhatsapp";
    public static String SHARE_FB_KEY = "ShareWorthyEventFB";
    public static int lastIndex = -1;
    /** Label colours of the lobby's play buttons. */
    public static String defaultColor = "#ffffff";
    public static String playNowColor = "#620502";
    public static String privateTableColor = "#ffffff";
    public static String tournamentColor = "#deb218";
    public static String premiumColor = "#ffff00";
    public static String rewardColor = "#deb218";
    /** The sweepstakes slot whose prize is being claimed, and the state of the claim popup. */
    public static int prizeSlot;
    public static int rewardClaimState;

    /**
     * Getters and Setters
     */
    public static int getState() {
        return state;
    }

    public static List getSeatList() {
        return seatList;
    }

    public static List getPlayerList() {
        return playerList;
    }

    public static int getCount() {
        return count;
    }

    public static void setSeatList(List seatList) {
        GameConfig.seatList = seatList;
    }

    public static void setPlayerList(List playerList) {
        GameConfig.playerList = playerList;
    }

    public static void setCount(int count) {
        GameConfig.count = count;
    }
}
