/*
 * Builds a 724x413 message popup whose background is added by the constructor, while show later
 * adds an optional remote image, at most one action button and a close button, all taken from a
 * config record. Which getters of the record are read depends on popupType: the custom-message
 * type reads subtitle, description, footer, caption and hint, and any other type reads tooltip,
 * status, note and title. buildActionButton maps the action string to one of four button builders.
 * Each button plays a click sound and calls the CustomMessageListener, and the link, update and
 * support buttons also raise an event on the game's message handler. Each call to show adds more
 * actors to content and never removes earlier ones.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.core.GlobalData;
import app.messaging2.RemoteTextureLoader;
import analytics2.GameState;

public class CustomMessagePopup extends BasePopup {
    protected final int popupWidth = 724;
    protected final int popupHeight = 413;
    private Image popupBackground;
    /**
     * Action codes matched against the action string in buildActionButton; any other value adds no
     * action button.
     */
    private final String ACTION_NONE = "NA";
    private final String ACTION_SUPPORT = "SUPPORT";
    private final String ACTION_PLAYSTORE = "PLAYSTORE";
    private final String ACTION_GENERICLINK = "GENERICLINK";
    private app.messaging2.ConfigData messageData;
    private CustomMessageListener messageListener;
    private Image contentImage;
    /**
     * Overwritten by show before any button is built, and read by buildActionButton to choose
     * where the link URI comes from.
     */
    private String popupType = CUSTOM_MESSAGE_TYPE;
    /**
     * Static and mutable: buildImageContent switches it to the staging base when not on the
     * production server, and the change then holds for every later popup as well.
     */
    public static String imageBaseUrl = "https://assets.cardgame.example/custom_msg_config/img/";
    public static String CUSTOM_MESSAGE_TYPE = "CustomMessagePopup";
    public static String LOGIN_FAILURE_TYPE = "LoginFailurePopup";

    public CustomMessagePopup(Skin skin, CustomMessageListener listener) {
        super(skin);
        messageListener = listener;
        buildBackground();
    }

    /**
     * The background sits at the content origin with the popup size, and sizeContent makes content
     * match it, so the close button can be placed from the background's corners.
     */
    private void buildBackground() {
        popupBackground = new Image(skin.getDrawable("luckydrawnewbg"));

        popupBackground.setSize(popupWidth, popupHeight);
        content.addActor(popupBackground);

        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
    }

    private void buildActionButton(String buttonText, String actionType) {
        // A null action adds no button, and so does a string that matches no case, because the
        // switch has no default.
        if (actionType == null) return;
        switch (actionType) {
            case ACTION_NONE:
                buildOkButton(buttonText);
                break;
            case ACTION_PLAYSTORE:
                buildUpdateButton(buttonText);
                break;
            case ACTION_GENERICLINK:
                String uri;
                // For a generic link the URI is the hint for the custom-message type and the title
                // otherwise; it is the empty string only when no record has been stored.
                if (messageData != null) {
                    if (popupType.equalsIgnoreCase(CUSTOM_MESSAGE_TYPE)) {
                        uri = messageData.getHint();
                    } else {
                        uri = messageData.getTitle();
                    }
                } else {
                    uri = "";
                }
                buildLinkButton(buttonText, uri);
                break;
            case ACTION_SUPPORT:
                buildSupportButton(buttonText);
                break;
        }
    }

    private void buildCloseButton() {
        Actor cBtn = app.lobby.GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        cBtn.setSize(78, 78);
        // The button is pulled in by 0.6 of its size from the top-right corner, so 40% of it
        // overhangs: with 78 px, x = 724 - 46.8 = 677.2 and y = 413 - 46.8 = 366.2, leaving 31.2
        // px outside on the right and on the top.
        cBtn.setPosition(popupBackground.getX() + popupBackground.getWidth() - cBtn.getWidth() * 0.6f,
                popupBackground.getY() + popupBackground.getHeight() - cBtn.getHeight() * 0.6f);
        cBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                app.lobby.GameHelper.playSound("button_click");
                if (messageListener != null) messageListener.onClose();
                // Runs after the listener, so onClose is seen while the popup is still open.
                close();
            }
        });
        content.addActor(cBtn);
    }

    private void buildLinkButton(String message, final String uri) {
        LocalizedButton btnPlay = app.lobby.GameHelper.createCustomButton("brolloutchips",
                "brolloutchipssel", skin);
        btnPlay.setSize(159.72f, 64.020004f);
        // popupWidth / 2 is integer division (362), so x = 362 - 79.86 = 282.14 and y = 64.02 - 30
        // = 34.02, which bottom-centres the button.
        btnPlay.setPosition(popupWidth / 2 - btnPlay.getWidth() / 2, btnPlay.getHeight() - 30);
        btnPlay.setText(message);
        btnPlay.setOffset(0, 6);
        btnPlay.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                app.lobby.GameHelper.playSound("button_click");
                messageListener.onLink();
                // The URI was captured when the button was built, so a later change to messageData
                // does not change the link.
                app.lobby.TeenPattiGame.messageHandler.onEvent("openUrl", uri);
            }
        });
        content.addActor(btnPlay);
    }

    private void buildOkButton(String message) {
        LocalizedButton btnPlay = app.lobby.GameHelper.createCustomButton("green_button_312_105_default",
                "green_button_312_105_default_sel", skin);
        btnPlay.setSize(205.92001f, 69.3f);
        btnPlay.setPosition(popupWidth / 2 - btnPlay.getWidth() / 2, btnPlay.getHeight() - 30);
        btnPlay.setText("@###okay_button");
        btnPlay.setName("okBut");
        btnPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                app.lobby.GameHelper.playSound("button_click");
                // Unlike the close button, this calls the listener without a null check before
                // closing.
                messageListener.onClose();
                close();
            }
        });
        content.addActor(btnPlay);
    }

    private void buildUpdateButton(String message) {
        LocalizedButton btnPlay = app.lobby.GameHelper.createCustomButton("green_button_big",
                "green_button_big_sel", skin);
        btnPlay.setSize(261.36002f, 64.68f);
        btnPlay.setText("@###mandatory_update");
        btnPlay.setName("updateBut");
        btnPlay.setPosition(popupWidth / 2 - btnPlay.getWidth() / 2, btnPlay.getHeight() - 30);
        btnPlay.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                app.lobby.GameHelper.playSound("button_click");
                messageListener.onUpdate();
                // The update action raises the "settingRateUs" event with no argument, after the
                // listener's onUpdate.
                app.lobby.TeenPattiGame.messageHandler.onEvent("settingRateUs", null);
            }
        });
        content.addActor(btnPlay);
    }

    private void buildSupportButton(String message) {
        // A plain Button is used here, so its text is a separate Label child placed at (13, 22) in
        // the button's own coordinates.
        Button btnPlay = app.lobby.GameHelper.createButton("green_button_312_105_default",
                "green_button_312_105_default_sel", skin);
        btnPlay.setSize(158.40001f, 59.4f);
        btnPlay.setPosition(popupWidth / 2 - btnPlay.getWidth() / 2, btnPlay.getHeight() - 30);
        btnPlay.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                app.lobby.GameHelper.playSound("button_click");
                messageListener.onSupport();
                app.lobby.TeenPattiGame.messageHandler.onEvent("SUPPORTEVENT", " - Quick Support");
            }
        });
        content.addActor(btnPlay);

        Label.LabelStyle style = new Label.LabelStyle(app.lobby.GamePlayScreen.fontBold.getFont(), Color.valueOf("ffffff"));
        Label support = new Label("Contact Support", style);
        btnPlay.addActor(support);
        support.setPosition(13, 22);
    }

    private static void logDebug(String msg) {
        GameState.logDebug("#app_custom_msg_config : CustomMessagePopup : " + msg);
    }

    private void buildImageContent(String imageResource) {
        // The hidden placeholder is added to content before show adds the buttons, so the image is
        // drawn beneath them once it appears.
        contentImage = new Image(skin.getDrawable("whiteimg"));
        contentImage.setVisible(false);
        content.addActor(contentImage);
        logDebug("CustomMessagePopup : addImageContent : isProductionServer = " + GlobalData.getInstance().isProductionServer());
        if (!GlobalData.getInstance().isProductionServer()) {
            imageBaseUrl = "https://assets.cardgame.example/custom_msg_config_staging/img/";
        }
        String urlVal = imageBaseUrl + imageResource;
        logDebug("addImageContent : urlVal = " + urlVal);
        RemoteTextureLoader.TextureCallback callback = new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion textureRegion) {
                // Size and place the image only after the texture arrives: x = 362 - 356.07 = 5.93
                // and y = 413 - 277.2 - 5 = 130.8, so it is centred horizontally and sits 5 px
                // below the top edge.
                contentImage.setSize(712.14f, 277.2f);
                contentImage.setDrawable(new TextureRegionDrawable(new TextureRegion(
                        textureRegion
                )));
                contentImage.setPosition(popupWidth / 2 - contentImage.getWidth() / 2,
                        popupHeight - contentImage.getHeight() - 5);
                contentImage.setVisible(true);
            }
        };
        // The image becomes visible only when this callback runs; until then the popup shows just
        // its background and buttons.
        RemoteTextureLoader.loadTexture(urlVal, callback, false, new app.messaging2.ByteChunk());
    }

    public void show(app.messaging2.ConfigData messageData, String popupType) {
        // Stored first because buildActionButton reads the field; a null popupType throws at the
        // first equalsIgnoreCase when messageData is not null.
        this.popupType = popupType;
        if (messageData != null) {
            this.messageData = messageData;
            if (popupType.equalsIgnoreCase(CUSTOM_MESSAGE_TYPE)) {
                String isImage = messageData.getSubtitle();
                // Only the subtitle text "true", in any letter case, turns on the image; the null
                // and empty checks only guard that comparison.
                if (isImage != null && !isImage.equalsIgnoreCase("") && isImage.equalsIgnoreCase("true")) {
                    String imageResource = messageData.getDescription();
                    buildImageContent(imageResource);
                }
            } else {
                // For every other popup type an image is always requested, using the tooltip as
                // the file name.
                String imageResource = messageData.getTooltip();
                buildImageContent(imageResource);
            }

            String footer, actionType;
            if (this.popupType.equalsIgnoreCase(CUSTOM_MESSAGE_TYPE)) {
                footer = messageData.getFooter();
                actionType = messageData.getCaption();
            } else {
                footer = messageData.getStatus();
                actionType = messageData.getNote();
            }
            buildActionButton(footer, actionType);
        }
        // Added last even when messageData is null, so the popup can always be dismissed and the
        // button draws above the image and the action button.
        buildCloseButton();
    }

    /**
     * onClose is called by the close and OK buttons; onUpdate, onLink and onSupport are called by
     * their buttons before the matching handler event is raised.
     */
    public interface CustomMessageListener {
        void onClose();

        void onUpdate();

        void onLink();

        void onSupport();
    }
}
