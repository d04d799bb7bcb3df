package app.lobby;

import app.challenge.ChallengeLobbyWidget;
import app.challenge.ChallengeStatus;
import app.config.GameConfig;
import app.core.GlobalData;
import app.loyalty.LoyaltyBenefitsDialog;
import app.loyalty.LoyaltyPopup2;
import app.message.LoyaltyBenefitInfoReq;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.scratchcard.ScratchScreen;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.NfbLoginPopup;
import app.ui.ScratchCardPopup;
import app.ui.StyledTextImage;
import analytics2.GameState;
import analytics2.TrackingUtility;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.HashMap;
import java.util.Map;

public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {
    Drawable background;
    CountdownTimer bonusCollector;
    ScratchCardPopup scratchCardPopup;
    Button playButton;
    Button infoButton;
    Button inboxButton;
    private Pixmap backgroundPixmap;
    Button infoButton2;
    Button adhocButton;
    Button backButton;
    Image iconImage;
    Image badgeImage;
    LoyaltyPopup2 loyaltyPopup;
    LocalizedButton buyChipsButton;
    LocalizedButton counterLabel;
    LocalizedButton inviteButton;
    LocalizedButton leaderboardButton;
    LocalizedButton helpButton;
    LocalizedButton lobbyButton;
    LocalizedButton freeChipsButton;
    IconLabel bonusButton;
    Image glowImage;
    AnimatedImage bonusAnimActor;
    Group bonusWindowGroup;
    private boolean challengeBusy = false;
    StyledTextImage[] avatarButtons = new StyledTextImage[3];
    NfbLoginPopup activePanel = null;
    boolean freeChipsRequested = false;
    private boolean dealShown;
    private boolean giftShown;
    private ScratchScreen connectionDialog;

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {
        // With no open panel there is nothing to disable.
        if (activePanel != null) {
            activePanel.setTouchable(Touchable.disabled);
        }
    }

    // Places the three bonus labels below the Facebook button
    public void layoutBonusLabels() {

        // Pack first so the widths read below reflect the current text.
        avatarButtons[0].pack();
        avatarButtons[1].pack();
        avatarButtons[2].pack();
        int offset = 0;
        // Offset is 0 when logged out, 35 when logged in with state 1, and 20 for any other
        // logged-in state.
        if (GlobalData.getInstance().getSessionData().isLoggedIn()) {
            if (GameConfig.getState() == 1) {
                offset = 35;
            } else
                offset = 20;
        }
        // For state above 0 a different arrangement is used. Label 1 ends at the centre line of
        // counterLabel.
        if (GameConfig.getState() > 0) {
            avatarButtons[1].setPosition(counterLabel.getX() + (float) (counterLabel.getWidth() / 2)
                    - (float) (avatarButtons[1].getWidth()) + offset, counterLabel.getY() - 13f);
            avatarButtons[0].setPosition(counterLabel.getX() + (float) (counterLabel.getWidth() / 2)
                    - (float) (avatarButtons[0].getWidth() / 2) - 8f + offset, counterLabel.getY() - 13f);
            avatarButtons[2].setPosition(counterLabel.getX() + (float) (counterLabel.getWidth() / 2)
                    + (float) (avatarButtons[0].getWidth() / 2) + 4f + offset, counterLabel.getY() - 13f);

        } else {
            // Label 1 is centred under counterLabel, and labels 0 and 2 sit 4px to each side. With
            // counterLabel x=100, width=200, and widths 60 and 40: label 1 x=170, label 0 x=126,
            // label 2 x=234, all at y = counterLabel.y - 13.
            avatarButtons[0].setPosition(counterLabel.getX() + (float) (counterLabel.getWidth() / 2)
                    - (float) (avatarButtons[1].getWidth() / 2) - (float) (avatarButtons[0].getWidth()) - 4f + offset,
                    counterLabel.getY() - 13f);
            avatarButtons[1].setPosition(counterLabel.getX() + (float) (counterLabel.getWidth() / 2)
                    - (float) (avatarButtons[1].getWidth() / 2) + offset, counterLabel.getY() - 13f);
            avatarButtons[2].setPosition(counterLabel.getX() + (float) (counterLabel.getWidth() / 2)
                    + (float) (avatarButtons[1].getWidth() / 2) + 4f + offset, counterLabel.getY() - 13f);
        }
    }

    @Override
    public void onFinish() {
        // Acts only once the countdown has stopped. It resets the timer and switches the bonus
        // button to its collect state.
        if (bonusCollector != null && !bonusCollector.isRunning()) {
            bonusCollector.reset();
            bonusButton.setDrawable(background);
            bonusButton.setText("@###bonus_collect");
            bonusButton.setOffset(14f, 1f);
            showTabs();
        }
    }

    @Override
    public void dismiss() {
        bonusWindowGroup.hasChildren();
    }

    @Override
    public void dispose() {
        super.dispose();
        resetTimeout();
        // Pixmaps hold native memory and must be disposed explicitly. Null is skipped when none
        // was created.
        if (backgroundPixmap != null) {
            backgroundPixmap.dispose();
        }
        GameState.clearPauseTime();
        GameHelper.refreshAllTexts();
        if (connectionDialog != null) {
            connectionDialog.dispose();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return super.keyDown(keycode);
    }

    @Override
    public void onButtonClicked(final InputEvent event, float x, float y) {
        super.onButtonClicked(event, x, y);
        GameHelper.playSound("button_click");
        final Actor actor = event.getListenerActor();

        // This branch returns early and forwards "btnInviteFriends" to the ad manager, not its own
        // name, so the shared handleClick at the end is never reached for it.
        if (actor.getName().equals("btnFreechips")) {
            freeChipsRequested = true;
            GameState.setMinBet(1);
            GameState.setMaxBet(3);
            GlobalData.getInstance().getAdManager().handleClick("btnInviteFriends", null);
            // The early return also skips the dealShown reset, the buy-chips disabling and the
            // generic forward below.
            return;
        } else if (actor.getName().equals("BTN_SETTINGS")) {
            showSettings();
            return;
        } else if (actor.getName().equals("BTN_LOYALTY")) {
            LoyaltyBenefitInfoReq loyaltyReq = new LoyaltyBenefitInfoReq(-1L, GlobalData.getInstance().getStatsCount(), LoyaltyBenefitsDialog.benefitType);
            Network.dispatcher.dispatch("SENDSOCKETMESSAGE", loyaltyReq);
            // The button stays disabled until the callback below runs, so repeated taps cannot
            // send more loyalty requests in the meantime.
            actor.setTouchable(Touchable.disabled);
            // Re-enable the button once the delay tween has ended
            Image img = new Image();
            k1.d_2.W(img, 2, 2f).z(4).y(new k1.f_2() {
                @Override
                public void a(int type, k1.a_2 source) {
                    actor.setTouchable(Touchable.enabled);
                }
            }).C(BaseScreen.tweenManager);
        } else if (actor.getName().equals("BTN_HELP")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "HowToPlay");
            dataMap.put("n", "ClickedH2P");
            dataMap.put("v", "1");
            TrackingUtility.sendMap(dataMap);
        } else if (actor.getName().equals("NEWHELP")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "HowToEarn");
            dataMap.put("n", "ClickedH2E");
            dataMap.put("v", "1");
            TrackingUtility.sendMap(dataMap);
        } else if (actor.getName().equals("btn_adhoc_msg")) {
            showTutorial();
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "CustomPopUp");
            dataMap.put("n", "ClickedMessage");
            dataMap.put("st3", "Minimized");
            TrackingUtility.sendMap(dataMap);
        } else if (actor.getName().equals("btnLobbyRateus")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("st1", "RateUs");
            dataMap.put("st3", "0");
            dataMap.put("n", "ClickedRateButton");
            TrackingUtility.sendMap(dataMap);
            showWheelPopup();
        } else if (actor.getName().equals("btnLobbyChallenge")) {
            if (!challengeBusy) {
                ChallengeLobbyWidget.getInstance().sendChallengeMessage();

                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("st1", "Lobby");
                dataMap.put("st2", "Lobby");
                dataMap.put("st3", ChallengeStatus.defaultChallenge + "");
                dataMap.put("n", "TappedChallengesIcon");
                dataMap.put("v", GlobalData.getInstance().getStoreClient().getCount() + "");
                TrackingUtility.sendMap(dataMap);
            }
        } else {
            // Only names that match none of the branches above clear the flag. Help, loyalty,
            // rate-us and challenge taps leave it unchanged.
            freeChipsRequested = false;
        }

        // Reached through the else branch, so a tap on either the invite or the free-chips button
        // clears dealShown.
        if (actor.getName().equals("btnInviteFriends") && dealShown) {
            dealShown = false;
        }

        // This class never turns touch back on for the buy-chips button.
        if (actor.getName().equals("BTN_BUYCHIPS")) {
            actor.setTouchable(Touchable.disabled);
        }

        // Every tap that did not return early is forwarded under its own name, including help,
        // loyalty, rate-us and challenge taps after their own handling.
        GlobalData.getInstance().getAdManager().handleClick(actor.getName(), null);
    }

    public void setupButtons() {
        playButton.addListener(clickListener);
        inboxButton.addListener(clickListener);
        infoButton.addListener(clickListener);
        counterLabel.addListener(clickListener);
        inviteButton.addListener(clickListener);
        freeChipsButton.addListener(clickListener);
        infoButton2.addListener(clickListener);
        adhocButton.addListener(clickListener);
        buyChipsButton.addListener(clickListener);
        leaderboardButton.addListener(clickListener);
        helpButton.addListener(clickListener);

        playButton.setName("BTN_SETTINGS");
        inboxButton.setName("BTN_INBOX");
        infoButton.setName("BTN_INFO");
        inviteButton.setName("btnInviteFriends");
        // Both this and the invite button carry the name "btnInviteFriends", so onButtonClicked
        // handles them the same way, including the dealShown reset.
        freeChipsButton.setName("btnInviteFriends");
        infoButton2.setName("btnLobbyRateus");
        adhocButton.setName("btn_adhoc_msg");
        backButton.setName("NEWHELP");
        counterLabel.setName("BTN_FB_LOBBY");
        buyChipsButton.setName("BTN_BUYCHIPS");
        bonusButton.setName("BTN_BONUS");
        bonusAnimActor.setName("BTN_BONUSANIM");
        leaderboardButton.setName("BTN_LEADERBOARD");
        helpButton.setName("BTN_HELP");
        bonusButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                Actor actor = event.getListenerActor();
                // The bonus button has no clickListener, so this listener is its only route to the
                // ad manager. It forwards a tap only while the countdown is stopped.
                if (actor.getName().equals("BTN_BONUS")) {
                    if (!bonusCollector.isRunning())
                        GlobalData.getInstance().getAdManager().handleClick(actor.getName(), null);
                }

                // Returning false leaves the event unhandled, and this listener gets no touchUp
                // for the press.
                return false;
            }
        });
    }
}
