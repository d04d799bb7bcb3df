/*
 * Builds a fixed-size popup that shows a subscription's daily chip grant from one
 * SubscriptionDailychips response, and reports that grant as a balance increase while the popup is
 * built. buildLayout runs once from the constructor, and its steps share the positioned actors
 * stored in the fields: popupBackground, then chipsBackground, then daysLeftBackground. The layout
 * assumes the background stays at the origin. Closing through either button runs close(). close()
 * may post a collect request over the socket message handler, always sends a tracking event, and
 * then notifies GlobalData that the popup closed.
 */
package subscription;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dormevo.api.constants.BalanceIncreaseReason;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

import app.message.SubscriptionDailychips;
import app.message.SubscriptionPackRequest;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import java.util.HashMap;
import java.util.Map;

/**
 * Every position below is computed from actors placed earlier, so the order of calls in
 * buildLayout matters.
 */
public class DailyChipsPopup extends BasePopup {

    /**
     * Never positioned, so it stays at (0,0); the centring formulas below rely on that.
     */
    private Image popupBackground;
    private SubscriptionDailychips response;
    Image chipIcon = new Image(skin.getDrawable("chip_icon"));
    private Image chipsBackground;
    /**
     * Left null when the response has no days left, so later steps check it before use.
     */
    Image daysLeftBackground;
    private Image successIcon;

    /**
     * Shared by both buttons. Both are named "buttonClose", so either one closes the popup.
     */
    ChangeListener closeListener = new ChangeListener() {
        @Override
        public void changed(ChangeListener.ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
            GameHelper.playSound("button_click");
            Button b = (Button) event.getListenerActor();
            // getName() is read without a null check, so any Button this listener is attached to
            // must have a name.
            if (b.getName().equals("buttonClose")) {
                // close() runs first, so its collect request and tracking event go out before
                // GlobalData is told the popup closed.
                close();
                GlobalData.getInstance().onDailyChipsPopupClosed();
            }
        }
    };

    public DailyChipsPopup(Skin skin, SubscriptionDailychips response) {
        super(skin);
        this.response = response;
        // Called last, after response is stored, because every build step reads response.
        buildLayout();
    }

    private void buildChipsSection() {
        chipsBackground = new Image(skin.getDrawable("Sub_Chips-BG"));
        chipsBackground.setSize(250.14001f, 54.780003f);

        // Centres horizontally only because the background sits at x 0: (0 + 594) / 2 - 250.14 / 2
        // = 171.93.
        chipsBackground.setX((popupBackground.getX() + popupBackground.getWidth()) / 2 - chipsBackground.getWidth() / 2);
        // With the background at y 0 this gives 188.1 - 54.78 + 19 = 152.32.
        chipsBackground.setY((popupBackground.getY() + popupBackground.getHeight()) / 2 - chipsBackground.getHeight() + 19);

        content.addActor(chipsBackground);

        if (response.getDaysLeft() > 0) {


            daysLeftBackground = new Image(skin.getDrawable("Sub_Days-left-BG"));
            daysLeftBackground.setSize(173.58f, 42.24f);
            // Sits directly under the chips strip: x = (171.93 + 250.14) / 2 = 211.035, and y =
            // 152.32 - 42.24 = 110.08.
            daysLeftBackground.setPosition((chipsBackground.getX() + chipsBackground.getWidth()) / 2, chipsBackground.getY() - daysLeftBackground.getHeight());
            content.addActor(daysLeftBackground);


            Label.LabelStyle numberCBFont = new Label.LabelStyle(GamePlayScreen.storagePanel.getFont(), Color.valueOf("E6F7FF"));

            // Each number gets its own group so that it can be scaled to 0.6. Each group sits at
            // the origin, so the label's local position is scaled too, and the offsets are in
            // unscaled units. For example, x = 211.035 + 173.58 + 138 = 522.615 ends up drawn at
            // about 313.57.
            Group daysLeftGroup = new Group();
            Actor daysLeft = new Label("" + response.getDaysLeft(), numberCBFont);

            daysLeftGroup.addActor(daysLeft);
            daysLeftGroup.setScale(0.6f);
            daysLeft.setPosition(daysLeftBackground.getX() + daysLeftBackground.getWidth() + 138, daysLeftBackground.getY() + 97);

            Group totalDaysGroup = new Group();
            Actor dayleftTV = new Label("" + response.getTotalDays(), numberCBFont);
            // The total is placed relative to the days-left label, so it must be positioned after
            // that label.
            dayleftTV.setPosition(daysLeft.getX() + 76, daysLeft.getY());
            totalDaysGroup.addActor(dayleftTV);
            totalDaysGroup.setScale(0.6f);

            content.addActor(daysLeftGroup);
            content.addActor(totalDaysGroup);
            // When GameConfig.state is 1, both numbers are repositioned. Values below 9 take the
            // larger offsets, and 9 or more take the smaller ones. daysLeft moves first, because
            // dayleftTV is then placed from its new x.
            if (GameConfig.state == 1) {
                if (response.getDaysLeft() < 9) {
                    daysLeft.setPosition(daysLeftBackground.getX() + daysLeftBackground.getWidth() + 119, daysLeftBackground.getY() + 97);

                } else {
                    daysLeft.setPosition(daysLeftBackground.getX() + daysLeftBackground.getWidth() + 114, daysLeftBackground.getY() + 97);

                }
                if (response.getTotalDays() < 9) {
                    dayleftTV.setPosition(daysLeft.getX() + 101, daysLeft.getY());

                } else {
                    dayleftTV.setPosition(daysLeft.getX() + 97, daysLeft.getY());

                }
            }


        }

        // Loyalty points are shown on the last day of the subscription
        if (GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && response.getDaysLeft()+1 == response.getTotalDays()) {

            // The condition above holds when daysLeft is one less than totalDays, for example 29
            // of 30. close() uses the same day test for its collect request.
            String spAmount = NumberFormatter.formatInr(response.getLoyalityPoints());
            GameState.logDebug("LLLL SubscriptionDailyChipsPopup : spAmount = "+spAmount+" : dailychipsResponse.getLoyalityPoints() = "+response.getLoyalityPoints());
            Label spLabel = new Label("+" + spAmount, new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("fffa00")));
            content.addActor(spLabel);
            Image glowImage = new Image(skin.getDrawable("ly_bouns_star"));
            glowImage.setSize(43.56f, 40.260002f);
            content.addActor(glowImage);
            // pack() sizes the label to its text before that width and height are used to place it
            // and the star.
            spLabel.pack();
            // The label goes 3 units right of the chips strip and is centred on it vertically. The
            // star goes 6 units right of the label and is centred on the label.
            spLabel.setPosition(chipsBackground.getX() + chipsBackground.getWidth() + 3, chipsBackground.getY() + chipsBackground.getHeight() / 2 - spLabel.getHeight() / 2);
            glowImage.setPosition(spLabel.getX() + spLabel.getWidth()+6, spLabel.getY() + spLabel.getHeight() / 2 - glowImage.getHeight() / 2);


        }

    }

    private void buildAmountSection() {
        String chipsText;
        successIcon = new Image(skin.getDrawable("successful_chip"));
        successIcon.setSize(47.52f, 47.52f);
        // setScale does not change getHeight, so the centring below uses the unscaled 47.52. It
        // gives y = 152.32 + 27.39 - 23.76 + 8 = 163.95, and the icon is drawn 28.512 tall from
        // that corner.
        successIcon.setScale(0.6f);
        successIcon.setPosition(chipsBackground.getX() + 15, chipsBackground.getY() + chipsBackground.getHeight() / 2 - successIcon.getHeight() / 2 + 8);

        content.addActor(successIcon);

        Label chipsLabel;
        // Amounts under 1,000,000 use formatInr. Larger amounts use formatCompact and also set
        // GlobalData's doubleRequested flag, so showing this popup changes global state.
        if (response.getChips() < 1000000) {
            chipsText = NumberFormatter.formatInr(response.getChips());
            chipsLabel = new Label(chipsText, new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE));

        } else {
            GlobalData.getInstance().setDoubleRequested(true);
            chipsText = NumberFormatter.formatCompact(response.getChips(), 2, 4);
            chipsLabel = new Label(chipsText, new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE));
        }

        chipsLabel.pack();
        // The label is centred across the chips strip and sits 1 unit below the icon's y.
        chipsLabel.setPosition(chipsBackground.getX() + chipsBackground.getWidth() / 2 - chipsLabel.getWidth() / 2, successIcon.getY() - 1);
        content.addActor(chipsLabel);
    }

    private void addHeader() {
        TextLabel header = new TextLabel();
        header.setText("@###sub_Daily_chips_header");
        // With the background at the origin this gives x = 297 minus half the header width, and y
        // = 376.2 - 45 = 331.2.
        header.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 - header.getWidth() / 2, popupBackground.getY() + popupBackground.getHeight() - 45);
        content.addActor(header);
    }

    private void addMessages() {
        TextLabel desc = new TextLabel();
        desc.setText("@###sub_congrats_yougot");
        // With the background at the origin this gives x = 0 + 188.1 + 100 = 288.1 and y = 376.2 *
        // 0.70 = 263.34.
        desc.setPosition(popupBackground.getY() + popupBackground.getHeight() / 2 + 100, (popupBackground.getY() + popupBackground.getHeight()) * 0.70f);
        content.addActor(desc);



        TextLabel desc3 = new TextLabel();
        desc3.setText("@###sub_subscribed_daily_chips");
        // Placed 31 units plus its own height below the first message.
        desc3.setPosition(290, desc.getY() - desc3.getHeight() -31);
        content.addActor(desc3);

        // This depends on addButtons having already run, because that method may hide
        // daysLeftBackground.
        if (daysLeftBackground != null && daysLeftBackground.isVisible()) {
            TextLabel dayslefttext = new TextLabel();
            dayslefttext.setText("@###sub_daysleft_daily_chips");
            // x = (171.93 + 250.14) / 2 + 68 = 279.035, which lines the text up with the days-left
            // strip.
            dayslefttext.setPosition((chipsBackground.getX() + chipsBackground.getWidth()) / 2 + 68, daysLeftBackground.getY() + 20);
            content.addActor(dayslefttext);

            if (GameConfig.state == 1){
                dayslefttext.setScale(0.95f);
                dayslefttext.setPosition((chipsBackground.getX() + chipsBackground.getWidth()) / 2 + 76, daysLeftBackground.getY() + 23);
            }

        }


    }

    // Reports the granted chips to the revenue SDK
    private void grantChips() {
        // Nothing is reported unless the SDK says it is ready and the grant is positive.
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            if (response.getChips() > 0)
            {
                long current_balance;
                long balancedifference = response.getChips();
                // The reported balance is the account's current stack plus the grant. For example,
                // a stack of 50,000 and 10,000 chips gives 60,000. Because buildLayout calls this,
                // each new popup reports its grant once.
                current_balance = GlobalData.getInstance().getAccountDetails().getChipsStack() + balancedifference;

                DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", balancedifference, current_balance, BalanceIncreaseReason.GRANT);
            }
        }
    }

    private void sendCollectRequest() {
        long playerId = GlobalData.getInstance().getPlayerId();
        // Builds a SubscriptionPackRequest from the player id and the subscription state, then
        // sends it as a "SENDSOCKETMESSAGE" event.
        SubscriptionPackRequest request = new SubscriptionPackRequest(-1L, playerId, GlobalData.getInstance().getSubscriptionState(), 1);
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);
    }

    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(594f, 376.2f);
        // Content is sized to the background before anything else reads popupBackground for
        // positioning.
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        // Added first so that it is drawn under every later actor.
        content.addActor(popupBackground);
    }

    private void addButtons() {
        GameState.logDebug("JJJJJ SubscriptionDailyChipsPopup : addButtons");
        if(response !=null) {
            // This runs after buildChipsSection, which creates daysLeftBackground only when
            // daysLeft is above 0.
            if (response.getDaysLeft()==0 && daysLeftBackground != null) {
                daysLeftBackground.setVisible(false);
            }
        }

        LocalizedButton okButton = GameHelper.createCustomButton("Sub_Okay-button", "Sub_Okay-button_sel", skin);
        okButton.setSize(149.82f, 71.94f);
        okButton.setText("@###okay_button");
        okButton.setName("buttonClose");
        okButton.setOffset(0.0f, 7.0f);
        if (response != null && response.getDaysLeft() == 0) {
            // With no days left, the OK button sits 30 units up instead of 12. Both cases centre
            // it at x = 297 - 74.91 = 222.09.
            okButton.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 - okButton.getWidth() / 2, popupBackground.getY() + 30);

        } else {
            okButton.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 - okButton.getWidth() / 2, popupBackground.getY() + 12);
        }
        okButton.addListener(closeListener);
        content.addActor(okButton);
        Button closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(72.600006f, 72.600006f);
        closeButton.setName("buttonClose");
        // x = 594 * 0.92 = 546.48 and y = 376.2 * 0.88 = 331.056, so the 72.6-unit button extends
        // beyond the background's top-right corner.
        closeButton.setPosition(popupBackground.getX() + popupBackground.getWidth() * 0.92f, popupBackground.getY() + popupBackground.getHeight() * 0.88f);
        closeButton.addListener(closeListener);
        content.addActor(closeButton);
    }

    @Override
    public void close() {
        super.close();
        // response is read here without a null check. The collect request needs both the
        // subscription feature flag and the same day test used for the loyalty points.
        if (GlobalData.getInstance().getAbFeatures().isSubscriptionEnable() && response.getDaysLeft()+1 == response.getTotalDays()) {

            sendCollectRequest();
        }
        Map<String, Object> eventMap = new HashMap<String, Object>();
        eventMap.put("st1", "DailyChips");
        eventMap.put("n", "UserClicksOnPopup");
        TrackingUtility.sendMap(eventMap);
        GameHelper.playSound("chipcollectionlong");
    }

    /**
     * The order matters. The background comes first. The chips section must run before addButtons
     * and addMessages, and addButtons before addMessages, because of the days-left strip. The
     * amount section needs chipsBackground. The grant report comes last.
     */
    protected void buildLayout() {
        addBackground();
        addHeader();
        buildChipsSection();
        addButtons();
        addMessages();
        buildAmountSection();
        grantChips();
    }
}
