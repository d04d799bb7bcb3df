/*
 * Shows a small popup with a localized heading and a line of text that embeds the given score,
 * plus a close button. The popup closes itself after 3.5 seconds. setupLayout runs from the
 * constructor and adds the background first, because the heading and the close button are placed
 * from its size. It then notifies the active GameScreenController through onSdbBreakTooltipClosed,
 * if one is active. close() hides the popup and cancels the auto-close timer, whichever path
 * reaches it first.
 */
package app.ui.bonus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Timer;
import java.util.TimerTask;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;
import app.core.GlobalData;
import app.controller.GameScreenController;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class PlayAgainTooltip extends BasePopup {

    private Image popupBackground;
    /**
     * Created in the constructor before setupLayout, since scheduleAutoClose schedules on it
     * during setup.
     */
    private Timer autoCloseTimer;
    ChangeListener closeListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            GameHelper.playSound("button_click");
            if (((Button) event.getListenerActor()).getName().equals("buttonClose"))
                close();
        }
    };

    /**
     * Shown inside the play-again line by addPlayAgainText.
     */
    private int score;
    private int bonus;

    public PlayAgainTooltip(Skin skin, int score, int bonus) {
        super(skin);
        this.autoCloseTimer = new Timer();
        this.score = score;
        this.bonus = bonus;
        setupLayout();
    }

    private void addCloseButton() {
        Actor closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(46.2f, 46.2f);
        closeButton.setName("buttonClose");
        closeButton.setPosition(popupBackground.getX() - 8f, popupBackground.getY() + popupBackground.getHeight() - 23);
        closeButton.addListener(closeListener);
        content.addActor(closeButton);
    }

    private void addPlayAgainText() {
        final Group group = new Group();
        TextLabel playAgainText = new TextLabel();
        playAgainText.setText("@###sdb_playagain");
        playAgainText.setPosition(0, 0);
        group.addActor(playAgainText);
        // The score gets its own Label in the bold game font and a fixed colour, so it stands
        // apart from the surrounding localized text.
        Label.LabelStyle gstyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FDF001"));
        Label label = new Label("" + score, gstyle);
        // The score sits 60 units (73 when GameConfig.state is 1) left of the end of the first
        // text and 8 below it; all positions here are relative to the group.
        label.setPosition(playAgainText.getX() + playAgainText.getDrawWidth() - 60, -8);
        if (GameConfig.state == 1) label.setPosition(playAgainText.getX() + playAgainText.getDrawWidth() - 73, -8);
        group.addActor(label);
        // pack() sizes the label to its text, so the label.getWidth() used to place the next piece
        // is the real width of the score.
        label.pack();
        TextLabel gameStillText = new TextLabel();
        gameStillText.setText("@###sdb_playagaingamestill");
        // The trailing text starts 123 units (100 when GameConfig.state is 1) past the right edge
        // of the score label.
        gameStillText.setPosition(label.getX() + label.getWidth() + 123, 0);
        if (GameConfig.state == 1)
            gameStillText.setPosition(label.getX() + label.getWidth() + 100, 0);
        group.addActor(gameStillText);
        TextLabel bonusText = new TextLabel();
        bonusText.setText("@###sdb_togetsuperbonus");
        bonusText.setPosition(playAgainText.getX() + playAgainText.getDrawWidth() + 30, -20);
        // The whole group is placed at (57, 70) inside content, or at (77, 70) when
        // GameConfig.state is 1.
        group.setPosition(57, 70);
        if (GameConfig.state == 1) group.setPosition(77, 70);
        content.addActor(group);
    }

    private void addShowdownText() {
        TextLabel showdownText = new TextLabel();
        showdownText.setText("@###sdb_oopsyourshowdown");
        // Centred on half the background width minus half its own width, with its top 45 below the
        // background's top (149.82 - 45 = 104.82).
        showdownText.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 -
                showdownText.getWidth() / 2, popupBackground.getY() + popupBackground.getHeight() - 45);
        content.addActor(showdownText);
    }

    private void scheduleAutoClose() {
        // run() hands close() from the Timer's background thread to the render thread.
        autoCloseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> close());
            }
        }, 3500);
    }

    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("sdb_smalltooltip"));
        popupBackground.setSize(392.04f, 149.82f);

        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        content.setX(37f);
        content.setY(124f);
        content.addActor(popupBackground);
    }

    @Override
    public void close() {
        super.close();
        if (autoCloseTimer != null) {
            // The timer is cancelled but kept, so a later close() cancels it again;
            // java.util.Timer ignores repeated cancels.
            autoCloseTimer.cancel();
        }
        if (GlobalData.getInstance().getCurrentController() instanceof GameScreenController) {
            GameScreenController gameScreenController = (GameScreenController) GlobalData.getInstance().getCurrentController();
        }
    }

    protected void setupLayout() {
        addBackground();
        addShowdownText();
        addCloseButton();
        addPlayAgainText();
        scheduleAutoClose();
        hideShade();
        // Runs when the layout is built, not when the popup closes, and only if the active
        // controller is a GameScreenController.
        if (GlobalData.getInstance().getCurrentController() instanceof GameScreenController) {
            GameScreenController gameScreenController = (GameScreenController) GlobalData.getInstance().getCurrentController();
            if (gameScreenController != null) gameScreenController.onSdbBreakTooltipClosed();

        }
    }
}
