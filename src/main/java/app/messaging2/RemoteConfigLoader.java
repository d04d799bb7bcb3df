/*
 * Static loader that fetches a JSON config on a background thread, retries on failure, and turns
 * the result into a ConfigData stored in GlobalData plus a listener call. startLoad records the
 * URL, listener and buffer, counts an attempt and runs a ConfigDownloadTask. A failed download
 * calls onLoadFailed, which after retryDelayMs restarts the load through retryLoad until the
 * attempt limit is passed, then reports listener.onLoadFailed. A successful download reaches
 * parseCustomMsgConfig through ConfigReadyNotifier. All state is static, so only one load sequence
 * is tracked at a time.
 */
package app.messaging2;

import analytics2.GameState;
import app.core.GlobalData;
import app.json.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

public abstract class RemoteConfigLoader {
    public interface ConfigListener {
        void onConfigLoaded(JsonObject json);

        void onCustomMessage(ConfigData configData);

        void onDismiss();

        void onLoadFailed();
    }

    public static String productionUrl = "https://assets.example/custom_msg_config/json/gp_custom_msg_config.json";
    public static String stagingUrl = "https://assets.example/custom_msg_config_staging/json/gp_custom_msg_config.json";

    /**
     * Read by ConfigDownloadTask on each attempt; retries reuse it.
     */
    static String currentUrl = "";
    private static ConfigListener listener;
    private static ByteChunk buffer;
    private static int maxAttempts = 3;
    /**
     * Trace with maxAttempts 3: attempts 1, 2 and 3 each fail and retry because the count is still
     * at most 3. Attempt 4 then runs, and its failure finds 4 > 3 and gives up, so up to four
     * downloads run.
     */
    private static int attemptCount = 0;
    private static Timer retryTimer = null;
    /**
     * Set by retryLoad just before it calls startLoad, so the attempt count carries over instead
     * of being reset.
     */
    private static boolean retrying = false;
    private static int retryDelayMs = 200;


    /**
     * Each call counts one attempt. A call that is not a retry starts a fresh count.
     */
    public static void startLoad(String url, ConfigListener cb, ByteChunk b) {
        currentUrl = url;
        if (!retrying) {
            // A fresh call from outside restarts the count.
            attemptCount = 0;
        }
        retrying = false;
        attemptCount++;
        listener = cb;
        buffer = b;
        // A new thread runs each attempt; on retries this call comes from the Timer thread.
        new Thread(new ConfigDownloadTask(b, cb)).start();
    }


    /**
     * Runs on the application thread. The lf_* keys are always read and stored, while the message
     * keys are read only when show_custom_msg is "true" in any letter case. A missing key keeps
     * its default: empty for most, "0" for the version bounds.
     */
    static void parseCustomMsgConfig(JsonObject json) {

        ConfigData configData = new ConfigData();

        String lf_msg_img_url = "";
        String lf_button_label = "";
        String lf_button_action = "";
        String lf_redirect_url = "";
        String appId = "";
        String appVersionMin = "0";
        String appVersionMax = "0";
        String messageStr = "";
        String isImgMsg = "";
        String imgUrl = "";
        String buttonLabel = "";
        String buttonAction = "";
        String redirectUrl = "";
        String showCustomMsg = "false";

        if (json.has("lf_msg_img_url")) {
            lf_msg_img_url = json.getString("lf_msg_img_url");
        }

        if (json.has("lf_button_label")) {
            lf_button_label = json.getString("lf_button_label");
        }

        if (json.has("lf_button_action")) {
            lf_button_action = json.getString("lf_button_action");
        }

        if (json.has("lf_redirect_url")) {
            lf_redirect_url = json.getString("lf_redirect_url");
        }

        log("parseCustomMsgConfigJson : lf_msg_img_url = " + lf_msg_img_url);
        log("parseCustomMsgConfigJson : lf_button_label = " + lf_button_label);
        log("parseCustomMsgConfigJson : lf_button_action = " + lf_button_action);
        log("parseCustomMsgConfigJson : lf_redirect_url = " + lf_redirect_url);


        // The values go into setters whose names differ from the keys; the trailing comments give
        // the key each one holds.
        configData.setTooltip(lf_msg_img_url);//lf_msg_img_url
        configData.setStatus(lf_button_label);//lf_button_label
        configData.setNote(lf_button_action);//lf_button_action
        configData.setTitle(lf_redirect_url);//lf_redirect_url


        // Published before the show_custom_msg check, so the lf_* fields reach GlobalData even
        // when the listener gets onDismiss.
        GlobalData.getInstance().setConfigData(configData);


        if (json.has("show_custom_msg")) {
            showCustomMsg = json.getString("show_custom_msg");
        }

        log("parseCustomMsgConfigJson : show_custom_msg = " + showCustomMsg);


        if (showCustomMsg.equalsIgnoreCase("true")) {

            if (json.has("app_id")) {
                appId = json.getString("app_id");
            }else{
                appId = "UTP";
            }

            if (json.has("app_version_min")) {
                appVersionMin = json.getString("app_version_min");
            }

            if (json.has("app_version_max")) {
                appVersionMax = json.getString("app_version_max");
            }

            if (json.has("message_str")) {
                messageStr = json.getString("message_str");
            }

            if (json.has("is_img_msg")) {
                isImgMsg = json.getString("is_img_msg");
            }

            if (json.has("msg_img_url")) {
                imgUrl = json.getString("msg_img_url");
            }

            if (json.has("button_label")) {
                buttonLabel = json.getString("button_label");
            }

            if (json.has("button_action")) {
                buttonAction = json.getString("button_action");
            }

            if (json.has("redirect_url")) {
                redirectUrl = json.getString("redirect_url");
            }

            log("parseCustomMsgConfigJson : app_id = " + appId);
            log("parseCustomMsgConfigJson : app_version_min = " + appVersionMin);
            log("parseCustomMsgConfigJson : app_version_max = " + appVersionMax);
            log("parseCustomMsgConfigJson : message_str = " + messageStr);
            log("parseCustomMsgConfigJson : is_img_msg = " + isImgMsg);
            log("parseCustomMsgConfigJson : msg_img_url = " + imgUrl);
            log("parseCustomMsgConfigJson : button_label = " + buttonLabel);
            log("parseCustomMsgConfigJson : button_action = " + buttonAction);
            log("parseCustomMsgConfigJson : redirect_url = " + redirectUrl);


            configData.setHeader(messageStr);//message_str
            configData.setSubtitle(isImgMsg);//is_img_msg
            configData.setDescription(imgUrl);//msg_img_url
            configData.setFooter(buttonLabel);//button_label
            configData.setCaption(buttonAction);//button_action
            configData.setHint(redirectUrl);//redirect_url


            // Stored again on the same ConfigData object, now with the message fields added.
            GlobalData.getInstance().setConfigData(configData);


            boolean isVersionInRange = isVersionInRange(appVersionMin, appVersionMax);
            log("parseCustomMsgConfigJson : isVersionInRange = " + isVersionInRange);

            // Each parse calls exactly one of onCustomMessage or onDismiss; a missing or false
            // show flag and an out-of-range version both dismiss.
            if (isVersionInRange) {
                listener.onCustomMessage(configData);
            } else {
                listener.onDismiss();
            }
        } else {
            listener.onDismiss();
        }
    }

    /**
     * "0" means unset, and an unset or non-positive bound makes the result false. Otherwise
     * GlobalData's getLevel value must be non-zero and within min..max inclusive: min 10 and max
     * 20 accept 10 through 20 and reject 21. A non-numeric bound makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static boolean isVersionInRange(String appVersionMin, String appVersionMax) {

        int buildVersionCode = 0;

        boolean isVersionInRangeBool = false;

        if (!appVersionMin.equalsIgnoreCase("0")) {
            int appVersionMinInt = Integer.parseInt(appVersionMin);
            log("parseCustomMsgConfigJson : appVersionMinInt = " + appVersionMinInt);
            if (appVersionMinInt != 0 && appVersionMinInt > 0) {

                buildVersionCode = GlobalData.getInstance().getLevel();
                log("parseCustomMsgConfigJson : buildVersionCode = " + buildVersionCode);
                if (!appVersionMax.equalsIgnoreCase("0")) {
                    int appVersionMaxInt = Integer.parseInt(appVersionMax);
                    log("parseCustomMsgConfigJson : appVersionMaxInt = " + appVersionMaxInt);
                    if (appVersionMaxInt != 0 && appVersionMaxInt > 0) {
                        isVersionInRangeBool = appVersionMaxInt > appVersionMinInt ? buildVersionCode != 0 && buildVersionCode >= appVersionMinInt && buildVersionCode <= appVersionMaxInt : buildVersionCode != 0 && buildVersionCode >= appVersionMinInt && buildVersionCode <= appVersionMaxInt;
                    }
                }
            }

        }
        return isVersionInRangeBool;
    }

    static void onLoadFailed() {
        scheduleRetry();
    }

    /**
     * java.util.Timer runs the task on its own thread after retryDelayMs (200 ms).
     */
    private static void scheduleRetry() {
        retryTimer = new Timer();
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                retryLoad();
            }
        }, retryDelayMs);
    }

    private static void retryLoad() {
        // The timer has fired its single task; cancelling ends its thread.
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }

        log("tryLoadJson : attemptCount = " + attemptCount + " : MAX_ATTEMPT = " + maxAttempts);

        if (attemptCount <= maxAttempts) {
            retrying = true;
            startLoad(currentUrl, listener, buffer);
        } else {
            log("tryLoadJson : Failed Loading the file after " + maxAttempts + " attempts");
            // The count is reset before reporting, and listener.onLoadFailed runs on the Timer
            // thread, not the application thread.
            attemptCount = 0;
            listener.onLoadFailed();
        }
    }


    static void logLoad(String msg) {
        log(msg);
    }


    private static void log(String msg) {
        GameState.logDebug("#utp_custom_msg_config : LoadJsonFromURL : " + msg);
    }
}
