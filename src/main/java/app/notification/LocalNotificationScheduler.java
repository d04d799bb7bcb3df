/*
 * Turns the notification settings held in GlobalData into localNotification events sent through
 * TeenPattiGame.messageHandler. Each payload is a list of five entries in a fixed order: header,
 * content, image URL, delay and a notification id. scheduleNotifications covers every matching
 * kind in one pass, while the other methods schedule only the daily bonus, the loyalty bonus, or
 * the first challenge, which may be cancelled instead. getInstance creates the instance on its
 * first call and returns that one after.
 */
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

    public void scheduleNotifications() {
        // The player id is saved under PlayerId before any notification is built.
        PreferenceStore.setLongSameKey("PlayerId", GlobalData.getInstance().getPlayerId());
        GameState.logDebug("Notification localNotifInit");

        List payload;
        List notificationList = GlobalData.getInstance().getNotificationEnableList().getNotificationList();
        for (NotificationDetails details : (List<NotificationDetails>) notificationList) {
            // A fresh payload per entry; the first three items are added before the name is
            // checked, so an entry matching no kind builds a payload that is never sent.
            payload = new ArrayList();
            payload.add(details.getHeader());
            payload.add(details.getContent());
            payload.add("https://assets.cardgame.example/images/notification/" + details.getUrl());
            // the loyalty notification name also contains the daily bonus name
            if (details.getName().contains("Daily_Bonus_Notif")
                    && !details.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                // The daily bonus delay is the current controller's bonus time left, not the timer in the
                // notification data.
                payload.add("" + GlobalData.getInstance().getCurrentController().getBonusTimeLeft());
                // Each kind adds its own offset to the player id: 10 daily, 11 loyalty, 12 last
                // launch, 13 TE. An id of 500 gives 510 here. The int cast applies before the
                // add, so an id beyond int range wraps.
                payload.add("" + ((int) GlobalData.getInstance().getPlayerId() + 10));
                TeenPattiGame.messageHandler.onEvent("localNotification", payload);
            } else if (details.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                payload.add("" + GameState.getLoyaltyTimeLeft());
                System.out.println("xxxxxxxxxxxxxxxx : " + details.getUrl());
                payload.add("" + ((int) GlobalData.getInstance().getPlayerId() + 11));
                TeenPattiGame.messageHandler.onEvent("localNotification", payload);
            } else if (details.getName().contains("Last_Launch")) {
                payload.add("" + details.getTimer());
                payload.add("" + ((int) GlobalData.getInstance().getPlayerId() + 12));
                TeenPattiGame.messageHandler.onEvent("localNotification", payload);
            } else if (details.getName().contains("TE_Notifi")) {
                payload.add("" + details.getTimer());
                payload.add("" + ((int) GlobalData.getInstance().getPlayerId() + 13));
                TeenPattiGame.messageHandler.onEvent("localNotification", payload);
            }
        }
    }

    public void scheduleDailyBonus() {
        List payload;
        NotificationEnbleList list = GlobalData.getInstance().getNotificationEnableList();
        if (list == null || list.getNotificationList() == null || list.getNotificationList().size() == 0) {
            return;
        }
        for (NotificationDetails details : (List<NotificationDetails>) list.getNotificationList()) {
            payload = new ArrayList();
            // the loyalty notification name also contains the daily bonus name
            if (details.getName().contains("Daily_Bonus_Notif")
                    && !details.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                payload.add(details.getHeader());
                payload.add(details.getContent());
                payload.add("https://assets.cardgame.example/images/notification/" + details.getUrl());
                payload.add("" + GlobalData.getInstance().getCurrentController().getBonusTimeLeft());
                payload.add("" + ((int) GlobalData.getInstance().getPlayerId() + 10));
                TeenPattiGame.messageHandler.onEvent("localNotification", payload);
                // Stops after the first match, so at most one daily bonus notification is sent per
                // call.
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
            List payload = new ArrayList();
            payload.add("" + ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getHeader());
            payload.add("" + ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getDesc());
            payload.add("https://assets.cardgame.example/images/notification/" + ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getImageUrl());
            // The delay is the challenge expiry minus the notification expiry, e.g. 5000 - 1000
            // gives 4000.
            payload.add("" + (((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getExpiry() - ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getNotifDetails().getNotifExpiry()));
            // A fixed ID of 14, not derived from the player id, is used for both the schedule
            // event and the cancel event.
            payload.add(14 + "");
            // When ChallengeStatus.allCollected() returns true the payload goes out as a cancel
            // event; otherwise it is scheduled.
            if (ChallengeStatus.allCollected()) {
                TeenPattiGame.messageHandler.onEvent("localNotificationCancle", payload);
            } else {
                TeenPattiGame.messageHandler.onEvent("localNotification", payload);
            }
        }
    }

    public void scheduleLoyaltyBonus() {
        List payload;
        NotificationEnbleList list = GlobalData.getInstance().getNotificationEnableList();
        // An empty list just skips the loop; the first loyalty entry found is sent with id offset
        // 11 and the loop stops.
        if (list == null || list.getNotificationList() == null) {
            return;
        }
        for (NotificationDetails details : (List<NotificationDetails>) list.getNotificationList()) {
            payload = new ArrayList();
            if (details.getName().contains("Loyalty_Daily_Bonus_Notif")) {
                payload.add(details.getHeader());
                payload.add(details.getContent());
                payload.add("https://assets.cardgame.example/images/notification/" + details.getUrl());
                payload.add("" + GameState.getLoyaltyTimeLeft());
                payload.add("" + ((int) GlobalData.getInstance().getPlayerId() + 11));
                TeenPattiGame.messageHandler.onEvent("localNotification", payload);
                break;
            }
        }
    }
}
