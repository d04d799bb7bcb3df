/*
 * Shows a small popup with a localized title, a close button and a continue button on a fixed-size
 * background. The constructor builds everything through setupLayout, which adds the background
 * first because the other pieces are placed from its size. The close button, the continue button
 * and the ten-second timer all end in close(), which also stops the timer so a scheduled close
 * cannot fire after the popup is gone.
 */
package app.ui.bonus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Timer;
import java.util.TimerTask;

import app.lobby.GameHelper;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class PaymentSuccessTooltip extends BasePopup {

    private Image popupBackground;
    /**
     * Milliseconds before the popup closes itself; 10000 is ten seconds.
     */
    private int autoCloseDelay = 10000;
    private Timer closeTimer = new Timer();
    ChangeListener closeListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            GameHelper.playSound("button_click");
            // Closes only when the actor holding this listener is named buttonClose, the name
            // addCloseButton gives the close button.
            if (((Button) event.getListenerActor()).getName().equals("buttonClose"))
                close();
        }
    };

    public PaymentSuccessTooltip(Skin skin) {
        super(skin);
        setupLayout();
    }

    private void addCloseButton() {
        Actor closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(46.2f, 46.2f);
        closeButton.setName("buttonClose");
        // Inside content the background sits at (0, 0), so this lands 8 units left of its left
        // edge and 23 below its top: y = 149.82 - 23 = 126.82.
        closeButton.setPosition(popupBackground.getX() - 8f, popupBackground.getY() + popupBackground.getHeight() - 23);
        closeButton.addListener(closeListener);
        content.addActor(closeButton);
    }

    private void addTitle() {
        TextLabel title = new TextLabel();
        title.setText("@###sdb_payment_success");
        // With the background at x 0 this is half its width minus half the title width, 196.02
        // minus half the title, which centres it; the title sits 35 below the background's top.
        title.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 -
                title.getWidth() / 2, popupBackground.getY() + popupBackground.getHeight() - 35);
        content.addActor(title);
    }


    private void addContinueButton() {
        LocalizedButton continueButton = GameHelper.createCustomButton("sdb_continueBtn", "sdb_continueBtn_highlight", skin);
        continueButton.setSize(171.6f, 66f);
        continueButton.setText("@###sdb_okay_btn");
        continueButton.setOffset(0, 4);
        // Centred horizontally: 392.04 / 2 - 171.6 / 2 = 110.22, and 35 up from the bottom of
        // content.
        continueButton.setPosition(popupBackground.getWidth() / 2 - continueButton.getWidth() / 2, 35);
        content.addActor(continueButton);

        continueButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float xx, float yy) {
                GameHelper.playSound("button_click");
                close();
            }
        });
    }

    private void scheduleAutoClose() {
        // run() hands close() from the Timer's background thread to the render thread.
        closeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> close());
            }
        }, autoCloseDelay);
    }

    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("sdb_smalltooltip"));
        popupBackground.setSize(392.04f, 149.82f);

        // Content is sized to the background before anything is placed, then shifted to (37, 124)
        // in the popup.
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        content.setX(37f);
        content.setY(124f);
        content.addActor(popupBackground);
    }

    @Override
    public void close() {
        super.close();
        // The timer is nulled after cancel, so a second close(), such as a button click followed
        // by an auto-close already posted to the render thread, skips this block.
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
    }

    protected void setupLayout() {
        // The background must come first, because the title, close button and continue button read
        // popupBackground's size and position.
        addBackground();
        addTitle();
        addCloseButton();
        scheduleAutoClose();
        addContinueButton();
        hideShade();
    }
}
