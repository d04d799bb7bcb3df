/*
 * Shows a fixed-size jackpot help popup, 690 by 380, with a background, a close button, four hint
 * lines, an okay button and a header. The constructor calls init, which sizes the content and adds
 * the actors in draw order. Both buttons play the click sound and close the popup. The fourth
 * hint's text is picked from the current table's jackpot winning card type.
 */
package app.ui;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class JackpotHelpPopup extends BasePopup {

    /**
     * Content size used by sizeContent and by the background, button and header placement.
     */
    private final int width = 690;
    private final int height = 380;

    private Image popupBackground;

    public JackpotHelpPopup(Skin skin) {
        super(skin);
        init();
    }

    /**
     * Order matters. addBackground must run before addHelpBullets, which reads popupBackground's
     * position to place the first hint. Actors added later draw on top, so the okay button and
     * header sit above the background and hints.
     */
    private void init() {
        sizeContent(width, height);
        addBackground();
        addCloseButton();
        addHelpBullets();
        content.addActor(createOkayButton());
        content.addActor(createHeader());
    }

    private Button createOkayButton() {

        // Centered horizontally: (690 - 193) / 2 = 248.5. At y -40 and 90 tall it spans -40 to 50,
        // so it hangs below the content's bottom edge.
        LocalizedButton okb = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okb.setOffset(0, 5);
        okb.setSize(193, 90);
        okb.setText("@###okay_button");
        okb.setPosition((width - okb.getWidth()) / 2f, -40);
        okb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });

        return okb;
    }

    /**
     * Each hint label sits 10 right of its bullet, at y = bullet y + 12 - label height - 15.
     * Bullets two to four use x 60 (35 + 25) and y 215, 160 and 105.
     */
    private void addHelpBullets() {

        BitmapFont font = GamePlayScreen.buttonTexture.getFont();
        Label.LabelStyle textstyle = new Label.LabelStyle(font, Color.WHITE);

        com.badlogic.gdx.scenes.scene2d.ui.Image bull1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin.getDrawable(
                "reward_help_bullet"));
        bull1.setSize(8f, 12f);
        // bull1 lands at background y + 380 - 12 - 102, which is 266 with the background at the
        // origin. It is hidden but still placed, because the first label and the x of the other
        // bullets are taken from it.
        bull1.setPosition(35, popupBackground.getY() + popupBackground.getHeight() - bull1.getHeight() - 102);
        content.addActor(bull1);
        bull1.setVisible(false);

        IconLabel label = new IconLabel(" ", textstyle);
        label.setAlignment(Align.left);
        label.setOffset(0, 34);
        label.setText("@###jackpot_help1");
        label.setPosition(bull1.getX() + 10, bull1.getY() + bull1.getHeight() - label.getHeight() - 15);
        content.addActor(label);

        com.badlogic.gdx.scenes.scene2d.ui.Image bull2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin.getDrawable(
                "reward_help_bullet"));
        bull2.setSize(8f, 12f);
        bull2.setPosition(bull1.getX() + 25, 215);
        content.addActor(bull2);

        label = new IconLabel(" ", textstyle);
        label.setAlignment(Align.left);
        label.setOffset(0, 35);
        label.setText("@###jackpot_help2");
        label.setPosition(bull2.getX() + 10, bull2.getY() + bull2.getHeight() - label.getHeight() - 15);
        content.addActor(label);

        com.badlogic.gdx.scenes.scene2d.ui.Image bull3 = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin.getDrawable(
                "reward_help_bullet"));
        bull3.setSize(8f, 12f);
        bull3.setPosition(bull1.getX() + 25, 160);
        content.addActor(bull3);

        label = new IconLabel(" ", textstyle);
        label.setAlignment(Align.left);
        label.setOffset(0, 35);
        label.setText("@###jackpot_help3");
        label.setPosition(bull3.getX() + 10, bull3.getY() + bull3.getHeight() - label.getHeight() - 15);
        content.addActor(label);

        com.badlogic.gdx.scenes.scene2d.ui.Image bull4 = new Image(skin.getDrawable("reward_help_bullet"));
        bull4.setSize(8f, 12f);
        bull4.setPosition(bull1.getX() + 25, 105);
        content.addActor(bull4);

        label = new IconLabel(" ", textstyle);
        label.setAlignment(Align.left);
        label.setOffset(0, 35);
        // This first placement uses the label's height with its blank text; the label is placed
        // again once the text is chosen.
        label.setPosition(bull4.getX() + 10, bull4.getY() + bull4.getHeight() - label.getHeight() - 15);
        content.addActor(label);

        // the last hint depends on the current jackpot type
        if (GlobalData.getInstance().getTableInfo().getJackpotWinningCardType() == 1) {
            label.setText("@###jackpot_help4_trio");
        } else if (GlobalData.getInstance().getTableInfo().getJackpotWinningCardType() == 2) {
            label.setText("@###jackpot_help4_pure_run");
        } else if (GlobalData.getInstance().getTableInfo().getJackpotWinningCardType() == 3) {
            label.setText("@###jackpot_help4_normal_run");
        } else if (GlobalData.getInstance().getTableInfo().getJackpotWinningCardType() == 4) {
            label.setText("@###jackpot_help4");
        } else if (GlobalData.getInstance().getTableInfo().getJackpotWinningCardType() == 5) {
            label.setText("@###jackpot_help4_pair");
        } else if (GlobalData.getInstance().getTableInfo().getJackpotWinningCardType() == 6) {
            label.setText("@###jackpot_help4_high_card");
        }

        // Recomputed because the y depends on the label height, which the text set above may
        // change.
        label.setPosition(bull4.getX() + 10, bull4.getY() + bull4.getHeight() - label.getHeight() - 15);
        content.addActor(label);

    }

    /**
     * Never positioned, so it stays at the content origin; addHelpBullets reads its y and height.
     */
    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(width, height);

        content.addActor(popupBackground);
    }

    private void addCloseButton() {
        Button close = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        close.setSize(78, 78);
        // x = 690 - 78 × 0.6 = 643.2 and y = 380 - 78 × 0.8 = 317.6, so the 78-unit button
        // overhangs the top-right corner.
        close.setPosition(width - close.getWidth() * 0.6f, height - close.getHeight() * 0.8f);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(close);
    }

    /**
     * Centers the header at x = 345 - w/2 and y = 380 - (h + 20) + 7 = 367 - h, for a header w
     * wide and h tall. init adds it last, so it draws above every other actor.
     */
    protected Image createHeader() {
        TextLabel header = new TextLabel();
        header.setText("@###jackpothelp_header");
        header.setPosition(width / 2f - header.getWidth() / 2, height - (header.getHeight() + 20) + 7);
        header.setOffset(0, -10);
        return header;
    }

}
