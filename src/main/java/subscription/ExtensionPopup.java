/*
 * Builds a fixed-size popup telling the player that their daily chips subscription was extended.
 * It shows the remaining days from a SubscriptionDailychips response, and shows GlobalData's limit
 * as the subscription length. The build steps run once from the constructor, share the background
 * and chips strip through fields, and assume the background stays at the origin. Either button
 * closes the popup. Every close sends a collect request over the socket message handler and a
 * tracking event.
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

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.message.SubscriptionDailychips;
import app.message.SubscriptionPackRequest;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import java.util.HashMap;
import java.util.Map;

public class ExtensionPopup extends BasePopup {

    private Image popupBackground;
    private SubscriptionDailychips response;

    private Image chipsBackground;
    /**
     * Both buttons are named "buttonClose", so both close the popup. Unlike the daily chips popup,
     * nothing notifies GlobalData here.
     */
    ChangeListener closeListener = new ChangeListener() {
        @Override
        public void changed(ChangeListener.ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
            GameHelper.playSound("button_click");
            Button b = (Button) event.getListenerActor();
            if (b.getName().equals("buttonClose")) {
                close();
            }
        }
    };

    public ExtensionPopup(Skin skin, SubscriptionDailychips response) {
        super(skin);
        this.response = response;
        // Runs after response is stored, because the chips section and close() read it.
        buildLayout();
    }

    private void buildChipsSection() {
        chipsBackground = new Image(skin.getDrawable("Sub_Chips-BG"));
        chipsBackground.setSize(250.14001f, 54.780003f);

        chipsBackground.setX((popupBackground.getX() + popupBackground.getWidth()) / 2 - chipsBackground.getWidth() / 2);
        // With the background at y 0 this gives 188.1 - 54.78 - 36 = 97.32, lower than the daily
        // chips layout places the strip.
        chipsBackground.setY((popupBackground.getY() + popupBackground.getHeight()) / 2 - chipsBackground.getHeight() - 36);

        content.addActor(chipsBackground);


        TextLabel desc1 = new TextLabel();
        desc1.setText("@###sub_days_left_extend");
        // The text starts at x = 171.93 + 90 = 261.93. When GameConfig.state is 1 it is moved 4
        // units higher.
        desc1.setPosition(chipsBackground.getX() + 90, chipsBackground.getY() + 21);
        if (GameConfig.state == 1) {
            desc1.setPosition(chipsBackground.getX() + 90, chipsBackground.getY() + 25);

        }
        content.addActor(desc1);

        Label.LabelStyle numberFont = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("FFFFFF"));
        Actor daysLeft = new Label("" + response.getDaysLeft(), numberFont);
        // The number is placed 80 units past the right end of the text and below its baseline.
        // When GameConfig.state is 1 it drops 5 units further.
        daysLeft.setPosition(desc1.getX() + desc1.getWidth() + 80, desc1.getY() - 12);
        if (GameConfig.state == 1) {
            daysLeft.setPosition(desc1.getX() + desc1.getWidth() + 80, desc1.getY() - 17);
        }
        content.addActor(daysLeft);



            // Unlike the daily chips popup, there is no day test: the points show whenever the
            // loyalty feature is on.
            if (GlobalData.getInstance().getAbFeatures().isLoyaltyEnable()) {

                String spAmount = NumberFormatter.formatInr(response.getLoyalityPoints());
                Label spLabel = new Label("+" + spAmount, new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("FFFFFF")));
                content.addActor(spLabel);
                Image glowImage = new Image(skin.getDrawable("ly_bouns_star"));
                glowImage.setSize(43.56f, 40.260002f);
                content.addActor(glowImage);
                spLabel.pack();
                // The label is centred over the strip, shifted 20 units left, and raised by half
                // the star's height above the strip's top: 97.32 + 54.78 + 20.13 = 152.23.
                spLabel.setPosition(chipsBackground.getX() + chipsBackground.getWidth() /2 - spLabel.getWidth()/2 - 20, chipsBackground.getY() + chipsBackground.getHeight()  +glowImage.getHeight()/2);
                glowImage.setPosition(spLabel.getX() + spLabel.getWidth() + 6, spLabel.getY() + spLabel.getHeight() / 2 - glowImage.getHeight() / 2);
            }


    }

    private void addHeader() {
        TextLabel header = new TextLabel();
        header.setText("@###sub_Daily_chips_header");
        header.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 - header.getWidth() / 2, popupBackground.getY() + popupBackground.getHeight() - 45);
        content.addActor(header);
    }

    private void addMessages() {
        TextLabel desc = new TextLabel();
        desc.setText("@###sub_congrats_success");
        // With the background at the origin this gives x = 288.1 and y = 376.2 * 0.67 = 252.054.
        desc.setPosition(popupBackground.getY() + popupBackground.getHeight() / 2 + 100, (popupBackground.getY() + popupBackground.getHeight()) * 0.67f);
        content.addActor(desc);

        // The group sits at the origin and is not scaled, so its children keep the same
        // coordinates they would have in content.
        Group g = new Group();

        TextLabel desc3 = new TextLabel();
        desc3.setText("@###sub_daily_subscription");
        desc3.setPosition(250, desc.getY() - desc3.getHeight() - 25);
        if (GameConfig.state == 1) {
            desc3.setPosition(230, desc.getY() - desc3.getHeight() - 25);
        }

        g.addActor(desc3);

        Label.LabelStyle numberFont = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("FCFF0D"));
        // This number comes from GlobalData.getLimit(), not from the response.
        Actor daysLeft = new Label("" + GlobalData.getInstance().getLimit(), numberFont);
        daysLeft.setPosition(desc3.getX() + desc3.getWidth() + 125, desc3.getY() - 12);
        g.addActor(daysLeft);

        TextLabel desc4 = new TextLabel();
        desc4.setText("@###sub_daily_subscription_days");
        // desc4 takes its x from the number before the state-1 move below, so it keeps the +125
        // placement and does not follow the number.
        desc4.setPosition(daysLeft.getX() + 42, desc3.getY() - 2);
        g.addActor(desc4);
        if (GameConfig.state == 1) {
            daysLeft.setPosition(desc3.getX() + desc3.getWidth() + 100, desc3.getY() - 15);
        }
        content.addActor(g);

    }

    /**
     * The background must be added first, because the other steps read popupBackground for their
     * positions.
     */
    private void buildLayout() {
        addBackground();
        addHeader();
        // Buttons only need the background, so they can be added before the chips section.
        // addMessages has no dependency on the chips strip.
        addButtons();
        buildChipsSection();
        addMessages();
    }

    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(594f, 376.2f);
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        content.addActor(popupBackground);
    }

    private void addButtons() {
        LocalizedButton okButton = GameHelper.createCustomButton("Sub_Okay-button", "Sub_Okay-button_sel", skin);
        okButton.setSize(149.82f, 71.94f);
        okButton.setText("@###okay_button");
        okButton.setName("buttonClose");
        okButton.setOffset(0.0f, 7.0f);
        if (GameConfig.state == 1) {
            // When GameConfig.state is 1, the label inside the OK button gets a different offset;
            // the button's own position does not change.
            okButton.setOffset(5.0f, 10.0f);

        }
        okButton.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 - okButton.getWidth() / 2, popupBackground.getY() + 12);
        okButton.addListener(closeListener);
        content.addActor(okButton);
        Button closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(72.600006f, 72.600006f);
        closeButton.setName("buttonClose");
        // The same top-right placement as the daily chips popup: (546.48, 331.056) on a 594 by
        // 376.2 background.
        closeButton.setPosition(popupBackground.getX() + popupBackground.getWidth() * 0.92f, popupBackground.getY() + popupBackground.getHeight() * 0.88f);
        closeButton.addListener(closeListener);
        content.addActor(closeButton);
    }

    @Override
    public void close() {
        // Unlike the daily chips popup, the collect request is sent on every close, with no
        // feature flag or day test.
        super.close();
        long playerId = GlobalData.getInstance().getPlayerId();
        SubscriptionPackRequest request = new SubscriptionPackRequest(-1L, playerId, GlobalData.getInstance().getSubscriptionState(), 1);
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);
        Map<String, Object> eventMap = new HashMap<String, Object>();
        eventMap.put("st1", "Extension");
        eventMap.put("n", "UserClicksOnPopup");
        TrackingUtility.sendMap(eventMap);
    }
}
