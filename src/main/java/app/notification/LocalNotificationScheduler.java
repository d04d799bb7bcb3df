package app.notification;

import app.core.GlobalData;

import app.lobby.TeenPattiGame;

import analytics2.GameState;
import analytics2.PreferenceStore;

import app.challenge.ChallengeStatus;

import app.message.UltimateChallenges;
import app.message.NotificationDetails;
import app.message.NotificationEnbleList;

import java.util.ArrayList;
import java.util.List;

public class LocalNotificationScheduler {
    private static LocalNotificationScheduler instance;

    public static LocalNotificationScheduler getInstance() {
        if (instance == null) {
            instance = new LocalNotificationScheduler();
        }
        return instance;
    }

    /**
     * Sends at most one "localNotification" event per entry. The payload is header, content, image
     * URL, delay and ID. Entries whose names match none of the branches below are skipped. The
     * first matching branch wins.
     */
    public void scheduleNotifications() {
        PreferenceStore.setLongSameKey("PlayerId", GlobalData.getInstance().getStatsCount());
        GameState.logDebug("Notification localNotifInit");

        List inputArrray;
        List notificationList = GlobalData.getInstance().getNotificationEnableList().getNotificationList();
        // A fresh list for each entry keeps payloads from sharing items.
        for (NotificationDetails mNotifList : (List<NotificationDetails>) notificationList) {
            inputArrray = new ArrayList();
            inputArrray.add(mNotifList.getHeader());
            inputArrray.add(mNotifList.getContent());
            // The image URL is the fixed base path followed by the entry's own url value.
            inputArrray.add("https://assets.cardgame.example/images/notification/" + mNotifList.getUrl());
            // the loyalty notification name also contains the daily bonus name
            if (mNotifList.getName().contains("Daily_Bonus_Notif")
                    && !mNotifList.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                // The daily bonus delay is the ad manager's bonus time left, not the timer in the
                // notification data.
                inputArrray.add("" + GlobalData.getInstance().getAdManager().getBonusTimeLeft());
                // Each kind adds its own offset to the stats count: 10 daily, 11 loyalty, 12 last
                // launch, 13 TE. A count of 500 gives 510 here. The int cast applies before the
                // add, so a count beyond int range wraps.
                inputArrray.add("" + ((int) GlobalData.getInstance().getStatsCount() + 10));
                TeenPattiGame.messageHandler.onEvent("localNotification", inputArrray);
            } else if (mNotifList.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                inputArrray.add("" + GameState.getLoyaltyTimeLeft());
                System.out.println("xxxxxxxxxxxxxxxx : " + mNotifList.getUrl());
                inputArrray.add("" + ((int) GlobalData.getInstance().getStatsCount() + 11));
                TeenPattiGame.messageHandler.onEvent("localNotification", inputArrray);
            } else if (mNotifList.getName().contains("Last_Launch")) {
                // Last-launch and TE entries use the timer carried in the notification data as
                // their delay.
                inputArrray.add("" + mNotifList.getTimer());
                inputArrray.add("" + ((int) GlobalData.getInstance().getStatsCount() + 12));
                TeenPattiGame.messageHandler.onEvent("localNotification", inputArrray);
            } else if (mNotifList.getName().contains("TE_Notifi")) {
                inputArrray.add("" + mNotifList.getTimer());
                inputArrray.add("" + ((int) GlobalData.getInstance().getStatsCount() + 13));
                TeenPattiGame.messageHandler.onEvent("localNotification", inputArrray);
            }
        }
    }

    /**
     * Returns on a null or empty list. Otherwise it sends only the first daily-bonus entry, with
     * the same payload and ID offset (+10) as scheduleNotifications.
     */
    public void scheduleDailyBonus() {
        List inputArrray;
        NotificationEnbleList list = GlobalData.getInstance().getNotificationEnableList();
        if (list == null || list.getNotificationList() == null || list.getNotificationList().size() == 0) {
            return;
        }
        for (NotificationDetails mNotifList : (List<NotificationDetails>) list.getNotificationList()) {
            inputArrray = new ArrayList();
            // the loyalty notification name also contains the daily bonus name
            if (mNotifList.getName().contains("Daily_Bonus_Notif")
                    && !mNotifList.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                inputArrray.add(mNotifList.getHeader());
                inputArrray.add(mNotifList.getContent());
                inputArrray.add("https://assets.cardgame.example/images/notification/" + mNotifList.getUrl());
                inputArrray.add("" + GlobalData.getInstance().getAdManager().getBonusTimeLeft());
                inputArrray.add("" + ((int) GlobalData.getInstance().getStatsCount() + 10));
                TeenPattiGame.messageHandler.onEvent("localNotification", inputArrray);
                break;
            }
        }
    }

    /**
     * Uses only the first challenge, and only when it has notification details. The image URL uses
     * the details' image name.
     */
    public void scheduleCancelableNotification() {
        if (GlobalData.getInstance().getUltimateChallenges() != null &&
                GlobalData.getInstance().getUltimateChallenges().getChallenges() != null
                && GlobalData.getInstance().getUltimateChallenges().getChallenges().size() != 0
                && ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails() != null) {
            List inputArrray = new ArrayList();
            inputArrray.add("" + ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getHeader());
            inputArrray.add("" + ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getDesc());
            inputArrray.add("https://assets.cardgame.example/images/notification/" + ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getImageUrl());
            // The delay is the challenge expiry minus the notification timer. For example, an
            // expiry of 3600 and a timer of 600 give 3000.
            inputArrray.add("" + (((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getExpiry() - ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getNotifExpiry()));
            // A fixed ID of 14, not derived from the stats count, is used for both the schedule
            // event and the cancel event.
            inputArrray.add(14 + "");
            // Once every challenge reward is collected, the same payload goes out as a cancel
            // event instead of a schedule event.
            if (ChallengeStatus.allCollected()) {
                TeenPattiGame.messageHandler.onEvent("localNotificationCancle", inputArrray);
            } else {
                TeenPattiGame.messageHandler.onEvent("localNotification", inputArrray);
            }
        }
    }

    /**
     * An empty list just loops zero times. Only the first loyalty entry is sent, with ID offset
     * +11 to match scheduleNotifications.
     */
    public void scheduleLoyaltyBonus() {
        List inputArrray;
        NotificationEnbleList list = GlobalData.getInstance().getNotificationEnableList();
        if (list == null || list.getNotificationList() == null) {
            return;
        }
        for (NotificationDetails mNotifList : (List<NotificationDetails>) list.getNotificationList()) {
            inputArrray = new ArrayList();
            if (mNotifList.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                inputArrray.add(mNotifList.getHeader());
                inputArrray.add(mNotifList.getContent());
                inputArrray.add("https://assets.cardgame.example/images/notification/" + mNotifList.getUrl());
                inputArrray.add("" + GameState.getLoyaltyTimeLeft());
                inputArrray.add("" + ((int) GlobalData.getInstance().getStatsCount() + 11));
                TeenPattiGame.messageHandler.onEvent("localNotification", inputArrray);
                break;
            }
        }
    }
}
