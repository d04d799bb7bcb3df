/*
 * Shows a confirmation popup with a centred warning label and two buttons over a fixed background
 * image. The constructor builds everything through buildLayout, which sizes the content area, adds
 * the background, then the label, then the buttons, each placed relative to the content size. The
 * yes button plays a click sound, opens the video link of the last video held by GlobalData when
 * there is one, and closes the popup. The no button plays the sound and only closes it.
 */
package app.share;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.LocalizedButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Popup asking the player to confirm leaving the game; "yes" opens the
 * configured link, "no" just closes the popup.
 */
public class ExitConfirmDialog extends BasePopup {

    /**
     * Starting content size only; createBackground later resizes the content to the background, so
     * the final area is 405.9 by 200.64.
     */
    protected final float width = 615f;
    protected final float height = 304f;

    public ExitConfirmDialog(Skin skin) {
        super(skin);
        buildLayout();
    }

    private void addExitWarning() {
        Label message = new Label(
                "This will take you out of the game.\nDo you want to proceed?",
                new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE));
        // Centres the label horizontally from its preferred width and puts it at 60% of the
        // content height, e.g. y = 200.64 * 0.6 = 120.384.
        message.setX(content.getWidth() / 2 - message.getWidth() / 2);
        message.setAlignment(Align.center);
        message.setY(content.getHeight() * 0.6f);
        content.addActor(message);
    }

    private void addButtons() {

        LocalizedButton yesButton = GameHelper.createCustomButton("button_retry", "button_retry_sel", skin);
        yesButton.setText("@###ac_force_cards_btnyes_sw");
        // Both buttons start at 176.88 by 87.12 and are then scaled by 0.8, ending at 141.504 by
        // 69.696.
        yesButton.setSize(176.88f, 87.12f);
        yesButton.setSize(yesButton.getWidth() * 0.8f, yesButton.getHeight() * 0.8f);
        yesButton.setOffset(-3f, 5f);
        // Yes sits 100 units left of centre and 20 units up, e.g. x = 202.95 - 70.752 - 100 =
        // 32.198; the no button mirrors it 100 units right of centre and reuses this y.
        yesButton.setPosition(
                content.getWidth() / 2 - yesButton.getWidth() / 2 - 100,
                20
        );
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                openLink();
                close();
            }
        });
        LocalizedButton noButton = GameHelper.createCustomButton("button_cancel", "button_cancel_sel", skin);
        noButton.setText("@###ac_force_cards_btnno_sw");
        noButton.setSize(176.88f, 87.12f);
        noButton.setSize(noButton.getWidth() * 0.8f, noButton.getHeight() * 0.8f);
        noButton.setOffset(-2f, 5f);
        noButton.setPosition(content.getWidth() / 2 - noButton.getWidth() / 2 + 100, yesButton.getY());
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });

        content.addActor(yesButton);
        content.addActor(noButton);
    }

    private void openLink() {
        // With no last video nothing is opened, but the yes handler still closes the popup.
        if (GlobalData.getInstance().getLastVideo() != null)
            Gdx.net.openURI(GlobalData.getInstance().getLastVideo().getVideoLink());

    }

    /**
     * Order matters: createBackground resizes the content before the label and buttons read its
     * width and height to place themselves. The background is added first, so it draws behind
     * them.
     */
    private void buildLayout() {
        sizeContent(width, height);

        Actor background = createBackground();
        content.addActor(background);
        // Text / buttons layer anchored within the background area
        addExitWarning();
        addButtons();           // bottom button strip
    }

    private Actor createBackground() {
        Image bg = new Image(skin.getDrawable("ch_confirmationBg"));
        bg.setSize(405.90002f, 200.64001f);
        sizeContent(bg.getWidth(), bg.getHeight());
        return bg;
    }


}
