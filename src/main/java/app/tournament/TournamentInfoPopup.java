/*
 * Builds a fixed-size popup showing a tournament rules header, three bulleted rows of text (the
 * third split over two labels) and an okay button that closes it. Every element is a child of the
 * inherited content group, and everything after the background is placed from content's width and
 * height. Horizontal offsets and small vertical shifts change with GameConfig's state value, read
 * through both the state field and getState(). Text is set as "@###"-prefixed strings on TextLabel
 * and LocalizedButton.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class TournamentInfoPopup extends BasePopup {
    /**
     * Call order matters: the background step sizes content, and the header, text and button all
     * read content's width or height.
     */
    public TournamentInfoPopup(Skin skin) {
        super(skin);
        addPopupBackground();
        addRulesHeader();    // Add header first
        addAboutText();      // Then add the main text
        addOkayButton();
    }

    private void addPopupBackground() {
        Image background = new Image(skin.getDrawable("big_popup_bg"));
        background.setSize(607.2f, 372f);
        content.addActor(background);
        // Content is sized from the background's 607.2 by 372, the two numbers later positions are
        // derived from.
        sizeContent(background.getWidth(), background.getHeight());
    }

    private void addAboutText() {
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("ffb400"));

       // State above zero puts bullets at x 80 and text at startX 260; otherwise bullets at 100
       // and startX 280.
       int xPadding= GameConfig.state > 0 ? 80 : 100;
       int startX=xPadding+180;

        // Row 1
        Label bullet1 = new Label("*", style);
        bullet1.setX(xPadding);
        // The first bullet sits at 57.5% of content height, 213.9 for a 372-high content, and each
        // later row is 35 lower.
        bullet1.setY(content.getHeight() * 0.575f);
        content.addActor(bullet1);

        TextLabel about1 = new TextLabel();
        about1.setText("@###aboutTourney1");
        content.addActor(about1);

        // Row 2
        Label bullet2 = new Label("*", style);
        bullet2.setX(xPadding);
        bullet2.setY(bullet1.getY() - 35);
        content.addActor(bullet2);

        TextLabel about2 = new TextLabel();
        about2.setText("@###aboutTourney2");
        content.addActor(about2);

        // Row 3
        Label bullet3 = new Label("*", style);
        bullet3.setX(xPadding);
        bullet3.setY(bullet2.getY() - 35);
        content.addActor(bullet3);

        TextLabel about31 = new TextLabel();
        about31.setText("@###aboutTourney31");
        content.addActor(about31);

        // Continuation line of row 3
        TextLabel about32 = new TextLabel();
        about32.setText("@###aboutTourney32");
        content.addActor(about32);
        // Each branch aligns text to the bullet Y values set above; for example a 30-high bullet
        // and 20-high text give text Y = bullet Y + 7. A state outside 0 to 3 runs no branch, so
        // the four text labels keep the position they were created with.
        if(GameConfig.getState()==0) {
            about1.setPosition(startX, bullet1.getY() + (bullet1.getHeight() - about1.getHeight()) * 0.7f);
            about2.setPosition(startX + 4, bullet2.getY() + (bullet2.getHeight() - about2.getHeight()) * 0.7f);
            about31.setPosition(startX + 27, bullet3.getY() + (bullet3.getHeight() - about31.getHeight()) * 0.7f);  // Adjusted for bullet
            // about32 reads about31's Y, so it must follow about31's setPosition; with state 0,
            // startX is 280 and the line starts at x 174, 23 below row 3.
            about32.setPosition(startX - 106, about31.getY() - 23);
        } else  if(GameConfig.getState()==1) {
            about1.setPosition(startX+21, bullet1.getY() + (bullet1.getHeight() - about1.getHeight()) * 0.7f);
            about2.setPosition(startX + 4, bullet2.getY() + (bullet2.getHeight() - about2.getHeight()) * 0.7f);
            about31.setPosition(startX + 55, bullet3.getY() + (bullet3.getHeight() - about31.getHeight()) * 0.7f);  // Adjusted for bullet
            about32.setPosition(startX - 105, about31.getY() - 23);
        } else  if(GameConfig.getState()==2) {
            about1.setPosition(startX+31, bullet1.getY() + (bullet1.getHeight() - about1.getHeight()) * 0.7f);
            about2.setPosition(startX - 6, bullet2.getY() + (bullet2.getHeight() - about2.getHeight()) * 0.7f);  // Adjusted for bullet
            about31.setPosition(startX + 22, bullet3.getY() + (bullet3.getHeight() - about31.getHeight()) * 0.7f);  // Adjusted for bullet
            about32.setPosition(startX - 105, about31.getY() - 23);


        } else if(GameConfig.getState()==3) {
            about1.setPosition(startX + 16, bullet1.getY() + (bullet1.getHeight() - about1.getHeight()) * 0.7f);
            about2.setPosition(startX + 10, bullet2.getY() + (bullet2.getHeight() - about2.getHeight()) * 0.7f);
            about31.setPosition(startX + 27, bullet3.getY() + (bullet3.getHeight() - about31.getHeight()) * 0.7f);  // Adjusted for bullet
            about32.setPosition(startX - 115, about31.getY() - 23);
        }
    }

    private void addRulesHeader() {
        // Raises the header by 7 when state is above zero.
        int loggedIn = GameConfig.state > 0 ? 7:0;
        TextLabel rulesHeader = new TextLabel();
        rulesHeader.setText("@###tournamentRulesHeader");
        // Example: a 372-high content and a 20-high header with state 0 give Y = 372 - 150 + 23 =
        // 245.
        rulesHeader.setPosition( (content.getWidth() - rulesHeader.getWidth()) /2,
                content.getHeight() - rulesHeader.getHeight() * 7.5f + 13f + 10f+loggedIn
        );
        content.addActor(rulesHeader);
    }

    private void addOkayButton() {
        LocalizedButton okayBtn = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayBtn.setOffset(0, 5);
        okayBtn.setSize(170, 81);
        okayBtn.setFontSize(50);
        okayBtn.setText("@###okay_button");
        // The 170-wide button is centered; with its 81 height, Y is 40.5 - 30 = 10.5.
        okayBtn.setPosition(
                content.getWidth() / 2 - (okayBtn.getWidth() / 2),
                (okayBtn.getHeight() / 2) - 30
        );
        okayBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(okayBtn);
    }
}
