/*
 * Builds a fixed-size popup that shows the player's force token count beside a hammer icon and
 * offers a Yes and a No choice. The constructor stores the type and then runs buildLayout.
 * buildLayout sizes the content, adds the background, then the header, the messages, the buttons
 * and the close button, and every step after the background positions itself from popupBackground.
 * Yes asks ForceTokensPopupManager to update its popup before closing, while No and the close
 * button only play a click sound and close. Message and icon positions shift with
 * GameConfig.state.
 */
package popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config.GameConfig;
import app.core.GlobalData;
import app.forceshow.ForceTokensPopupManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class ForceCardsPopup extends BasePopup {

    private Image popupBackground;
    TextLabel headerMessage, tokensMessage, footerMessage;

    protected final float popupWidth = 506.88f;
    protected final float popupHeight = 289.20f;
    /**
     * Read only by createHeader, which calls equals on it, so it must be non-null when the
     * constructor runs buildLayout.
     */
    private String type;
    public ForceCardsPopup(Skin skin, String type) {
        super(skin);
        this.type = type;
        buildLayout();
    }


    private void addMessages() {
        // A quarter of the background height, 72.3 at the 289.20 default. The header sits 2.4
        // quarters up (173.52 above the background's bottom), and the footer sits 2 quarters up
        // less 15 (129.6).
        float h = popupBackground.getHeight() / 4;

        headerMessage = new TextLabel();
        headerMessage.setText("@###ac_force_cards_msg1");
        // The header is shifted left of the background centre by an amount chosen by
        // GameConfig.state: 35 for state 3, where it is also scaled to 0.85 with an offset, 55 for
        // state 1, and 50 otherwise.
        if (GameConfig.state == 3) {
            headerMessage.setPosition(((popupBackground.getX() + popupBackground.getWidth() / 2) - 35),
                    popupBackground.getY() + h * 0.4f * 6);
            headerMessage.setOffset(20, 0);
            headerMessage.setScale(0.85f, 0.85f);
        }
        else if (GameConfig.state == 1) {
            headerMessage.setPosition(((popupBackground.getX() + popupBackground.getWidth() / 2) - 55),
                    popupBackground.getY() + h * 0.4f * 6);
        }
        else {
            headerMessage.setPosition(((popupBackground.getX() + popupBackground.getWidth() / 2) - 50),
                    popupBackground.getY() + h * 0.4f * 6);
        }
        content.addActor(headerMessage);
        com.badlogic.gdx.scenes.scene2d.Actor hammer = new Image(skin.getDrawable("ac_hammer"));
        hammer.setRotation(90);
        hammer.setSize(52.140003f, 45.54f);
        // The hammer sits 40 right of the header's horizontal midpoint and 25 below the header.
        // State 3 pulls it to 15 left of the midpoint instead, to suit the scaled-down header.
        hammer.setPosition(headerMessage.getX() + headerMessage.getDrawWidth()/2  + 40, headerMessage.getY() - 25);
        if(GameConfig.state == 3) {
            hammer.setPosition(headerMessage.getX() + headerMessage.getDrawWidth()/2 - 15, headerMessage.getY() - 25);
        }

        content.addActor(hammer);

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle orangeLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
                GamePlayScreen.avatarTexture.getFont(), Color.GOLD);
        com.badlogic.gdx.scenes.scene2d.ui.Label labelTokenCount = new com.badlogic.gdx.scenes.scene2d.ui.Label("",
                orangeLabelStyle);
        // Without force token details the count label stays empty, but it is still added and still
        // anchors tokensMessage.
        if(GlobalData.getInstance().getForceTokenDetails() != null){
            labelTokenCount.setText(GlobalData.getInstance().getForceTokenDetails().getToken()+"");
        }
        // Placed 20 left of the hammer's centre and 3 above the header's y.
        labelTokenCount.setPosition(hammer.getX() + hammer.getWidth()/2 - 20, headerMessage.getY() + 3);
        content.addActor(labelTokenCount);

        tokensMessage = new TextLabel();
        tokensMessage.setText("@###ac_force_cards_msg2");
        tokensMessage.setSize(tokensMessage.getWidth(), tokensMessage.getHeight());
        if(GameConfig.state == 3) {
            tokensMessage.setScale(0.85f, 0.85f);
        }
        // The x adds the count label's width, tokensMessage's own width and 20, so the message
        // starts one message-width past the end of the count rather than directly beside it.
        tokensMessage.setPosition(labelTokenCount.getX() + labelTokenCount.getWidth() + tokensMessage.getWidth() + 20, headerMessage.getY());
        content.addActor(tokensMessage);

        footerMessage = new TextLabel();
        footerMessage.setText("@###ac_force_cards_msg3");
        footerMessage.setSize(footerMessage.getWidth(), footerMessage.getHeight());
        if(GameConfig.state == 3) {
            footerMessage.setScale(0.85f, 0.85f);
        }
        footerMessage.setPosition(((popupBackground.getX() + popupBackground.getWidth() / 2) - 5),
                popupBackground.getY() + h * 0.4f * 5 - 15);
        content.addActor(footerMessage);
    }

    private void addButtons() {

        LocalizedButton button = GameHelper.createCustomButton("button_retry",
                "button_retry_sel", skin);
        button.setText("@###ac_force_cards_btnyes");
        button.setName("btn_Yes");
        button.setSize(176.88f, 87.12f);
        button.setOffset(0, 5);
        // Yes is placed 185 left of the background centre and No 20 to its right. With the
        // background at x 0, Yes lands at 68.44 and No at 68.44 + 176.88 + 20 = 265.32, both at y
        // 72.3 - 60 = 12.3.
        button.setPosition(((popupBackground.getX() + popupBackground.getWidth() / 2) - 185), popupBackground.getY()
                + popupBackground.getHeight() / 4 - 60);
        button.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Only Yes notifies ForceTokensPopupManager, and it does so before close() runs.
                ForceTokensPopupManager.getInstance().updatePopup();
                close();
            }
        });

        LocalizedButton backButton = GameHelper.createCustomButton("button_cancel",
                "button_cancel_sel", skin);
        backButton.setText("@###ac_force_cards_btnno");
        backButton.setName("btn_No");
        backButton.setSize(176.88f, 87.12f);
        backButton.setOffset(0, 5);
        backButton.setPosition(button.getX()+button.getWidth() + 20, button.getY());
        backButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });

        content.addActor(button);
        content.addActor(backButton);

    }

    private Actor createHeader() {
        TextLabel header = new TextLabel();
        if(type.equals("pTypeOutOfForceTokensFS")){
            header.setText("@###ac_force_cards_header");
        }else {
            header.setText("@###ac_force_cards_header");
        }
        // Centred horizontally in the content and 27 below its top, which relies on the content
        // having been sized earlier in buildLayout.
        header.setPosition(
                (content.getWidth() - header.getWidth()) / 2,
                content.getHeight() - header.getHeight() - 40 + 13);
        return header;
    }


    private void addCloseButton() {
        Actor closeButton  = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(78f, 78f);
        closeButton.setName("btn_Close");
        // Each offset is 0.6 of the 78 button size, so 40% of the button overhangs the
        // background's top-right corner, for example x = 506.88 - 46.8 = 460.08.
        closeButton.setPosition(
                popupBackground.getX() + popupBackground.getWidth() - closeButton.getWidth() * 0.6f ,
                popupBackground.getY() + popupBackground.getHeight() - closeButton.getHeight() * 0.6f);
        closeButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(closeButton);
    }


    /**
     * The background must come first. Every later step reads popupBackground, and adding it first
     * draws it beneath the rest.
     */
    private void buildLayout() {
        sizeContent(popupWidth, popupHeight);
        content.addActor(createBackground());
        content.addActor(createHeader());
        addMessages();
        addButtons();
        addCloseButton();
    }


    private Actor createBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(popupWidth, popupHeight);

        // Repeats the sizing buildLayout already applied, with the same dimensions.
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        return popupBackground;
    }

}
