package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class LobbyPopup extends BasePopup {
    IconLabel versionLabel;
    private final int aboutY = 359;
    private final int aboutHeight = 102;
    private Group copyrightGroup;
    private Group linksGroup;
    protected final int height = 461;
    protected final int width = 753;
    /**
     * Field initializers run after super(skin) but before buildLayout(), so the label shows the
     * version read at construction.
     */
    private String version = GlobalData.getInstance().getAppVersion();
    private Group versionGroup;

    public LobbyPopup(Skin skin) {
        super(skin);
        buildLayout();
    }

    private Button createCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn", "close_btn_sel", this.skin);
        closeButton.setSize(78.0f, 78.0f);
        // Puts 40% of the button past the right edge and 20% past the top: x = 753 − 46.8 = 706.2
        // and y = 461 − 62.4 = 398.6.
        closeButton.setPosition(width - (closeButton.getWidth() * 0.6f), height - (closeButton.getHeight() * 0.8f));
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                LobbyPopup.this.showLobbyButtons();
                LobbyPopup.this.close();
            }
        });
        return closeButton;
    }

    private Image createLogo() {
        Image logo = new Image(this.skin.getDrawable("Logo-_placeholder"));
        logo.setSize(323.0f, 158.0f);
        // Centred horizontally: (753 − 323) / 2 = 215.
        logo.setPosition((width - logo.getWidth()) / 2.0f, 185.0f);
        return logo;
    }

    private Button createPrivacyButton() {
        Button privacyButton = GameHelper.createImageButton("privacy_btn", this.skin);
        privacyButton.setSize(189.0f, 32.0f);
        privacyButton.setPosition(100.0f, 0.0f);
        privacyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Gdx.net.openURI("https://www.game-studio.example/html/privacy-policy.html");
                LobbyPopup.this.showLobbyButtons();
                LobbyPopup.this.close();
            }
        });
        return privacyButton;
    }

    private Button createTermsButton() {
        Button termsButton = GameHelper.createImageButton("terms_btn", this.skin);
        termsButton.setSize(211.0f, 30.0f);
        // The negative x inside linksGroup puts terms to the left of the privacy button, which
        // sits at x 100.
        termsButton.setPosition(-120.0f, 0.0f);
        termsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Gdx.net.openURI("https://www.game-studio.example/html/terms-of-service.html");
                LobbyPopup.this.showLobbyButtons();
                LobbyPopup.this.close();
            }
        });
        return termsButton;
    }

    private void showLobbyButtons() {
        // Sends the action with a null payload through whichever controller is current at click
        // time.
        GlobalData.getInstance().getCurrentController().dispatchAction("onShowLobbyButtons", null);
    }

    private void buildLayout() {
        Label.LabelStyle valueStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        // Content is sized before any child is added. Children are added in draw order, so the
        // background goes first and stays behind.
        sizeContent(width, height);
        this.content.addActor(createBackground());
        this.content.addActor(createAboutLabel());
        this.content.addActor(createLogo());
        this.content.addActor(createCloseButton());
        this.versionGroup = new Group();
        this.versionLabel = new IconLabel("v" + this.version, valueStyle);
        this.versionLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
        this.versionLabel.pack();
        this.versionGroup.addActor(this.versionLabel);
        this.content.addActor(this.versionGroup);
        this.versionGroup.setPosition((376.0f - this.versionGroup.getWidth()) + 25.0f - 50.0f, 160.0f);
        this.copyrightGroup = new Group();
        Label copyrightLabel = new Label("", valueStyle);
        copyrightLabel.setText("(C)2014 Game Studio Pvt Ltd.");
        copyrightLabel.pack();
        this.copyrightGroup.addActor(copyrightLabel);
        this.content.addActor(this.copyrightGroup);
        this.copyrightGroup.setPosition(((376.0f - this.copyrightGroup.getWidth()) - 120.0f) - 50.0f, 130.0f);
        this.linksGroup = new Group();
        this.linksGroup.addActor(createTermsButton());
        this.linksGroup.addActor(createPrivacyButton());
        this.content.addActor(this.linksGroup);
        this.linksGroup.setPosition((376.0f - this.linksGroup.getWidth()) - 30.0f - 50.0f, 70.0f);
    }

    private Image createBackground() {
        Image bg = new Image(this.skin.getDrawable("big_popup_bg"));
        bg.setSize(width, height);
        return bg;
    }

    protected Image createAboutLabel() {
        TextLabel label = new TextLabel();
        label.setTag("Roboto-Medium_0.ttf");
        label.setTextColor("#620502");
        label.setShadow("#e1cc10", 1.0f, 3.0f, 2.0f);
        label.setFontSize(80);
        label.setText("@###about");
        label.setSize(175.0f, 38.0f);
        // y = (102 − 38) / 2 + 359 + 7 = 398 and x = (753 − 175) / 2 = 289, centring the title in
        // a 102-high band that starts at 359.
        label.setPosition((width - label.getWidth()) / 2.0f, ((aboutHeight - label.getHeight()) / 2.0f) + aboutY + 7.0f);
        return label;
    }
}
