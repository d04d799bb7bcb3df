/*
 * Builds a fixed-layout popup that tells the player a tournament has finished, with a header, a
 * centred message and an okay button that plays a click sound and closes the popup. The
 * constructor's call order matters: addBackground sizes the content area from the background
 * image, and every later step positions its actor from content's width and height.
 */
package app.tournament;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.lobby.GameHelper;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class TournamentCompletedPopup extends BasePopup {

    public TournamentCompletedPopup(Skin skin) {
        super(skin);

        // Must run first: the background is 126.5 × 4.8 = 607.2 wide and 77.5 × 4.8 = 372 high,
        // and sizeContent gives content those dimensions for the centring done by the later steps.
        addBackground();
        addHeader();
        addMessage();
        addOkayButton();
    }

    // Add background image
    private void addBackground() {
        Image bg = new Image(skin.getDrawable("big_popup_bg"));
        bg.setSize(126.5f * 4.8f, 77.5f * 4.8f);

        content.addActor(bg);

        sizeContent(bg.getWidth(), bg.getHeight());
    }

    // Add the centred message text
    private void addMessage() {
        TextLabel message= new TextLabel();
        message.setText("@###tournamentCompletedMessage");
        message.setX((content.getWidth() - message.getWidth()) * 0.5f);
        message.setY((content.getHeight() - message.getHeight()) * 0.5f);

        content.addActor(message);
    }

    // Add the header image
    private void addHeader() {
        TextLabel header= new TextLabel();

        header.setText("@###tournamentCompletedHeader");

        // Centred horizontally; vertically it sits seven header heights below the top of content,
        // then 8 units higher (13 - 5).
        header.setPosition((content.getWidth() - header.getWidth()) / 2f, content.getHeight() - header.getHeight() * 7f + 13f - 5f);

        content.addActor(header);
    }

    // Add the okay button
    private void addOkayButton() {

        LocalizedButton btn = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        btn.setOffset(0, 5);
        btn.setSize(150f + 20f, 81f);
        btn.setFontSize(50);
        btn.setText("@###okay_button");

        // Centred horizontally with its bottom edge half a button height up: a 170-wide button on
        // 607.2 gives x = 303.6 - 85 = 218.6, and y = 81 / 2 = 40.5.
        btn.setPosition((content.getWidth() / 2f) - btn.getWidth() / 2f, btn.getHeight() / 2f);

        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");

                close();
            }
        });

        content.addActor(btn);
    }
}
