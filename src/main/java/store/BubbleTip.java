/*
 * Shows a speech-bubble tip sized around a message. show builds the background, text label,
 * pointer tip and close button, lays them out around the packed text and schedules a
 * java.util.Timer task that closes the bubble after hideDelayMillis. A close from the button or
 * the timer drops the timer, removes every child and passes closeCode to the listener, which must
 * be set beforehand.
 */
package store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.Timer;
import java.util.TimerTask;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.IconLabel;
import app.ui.RewardMeter;

public class BubbleTip extends Group {
    /**
     * Starting background size only; show resizes the background to fit the text.
     */
    private float bubbleWidth=120;
    private float wideWidth=200;
    private float bubbleHeight=43;

    private IconLabel textLabel;

    Button closeButton;

    private RewardMeter.CloseListener closeListener;
    private int closeCode=0;
    /**
     * 15 seconds from show to the automatic close.
     */
    private int hideDelayMillis=15000;

    Image backgroundImage;
    Image tipImage;

    private Skin skin;
    private Timer hideTimer=null,secondaryTimer=null;

    public BubbleTip(Skin skin)
    {
        this.skin=skin;
    }


    private void buildBackground()
    {
        backgroundImage= new Image(skin.getDrawable("nuj_bubble_bg"));
        backgroundImage.setSize(bubbleWidth,bubbleHeight);
        this.addActor(backgroundImage);

    }


    private void buildCloseButton() {
        closeButton=GameHelper.createButton("round_close_but", "round_close_but_sel", skin);
        closeButton.setSize(35,36);
        closeButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only pointer 0, the mouse or the first finger, closes the bubble.
                if(event.getPointer()>0)
                    return;

                GameHelper.playSound("button_click");
                BubbleTip.this.close();
            }
        });

        this.addActor(closeButton);


    }

    private void buildTextLabel()
    {
        IconLabel.LabelStyle style = new IconLabel.LabelStyle(GamePlayScreen.fontBold.getFont(),  Color.WHITE);
        textLabel =new IconLabel("", style);
        textLabel.setAlignment(Align.left);
        textLabel.setPosition(backgroundImage.getX()+10,backgroundImage.getY()+backgroundImage.getHeight()-textLabel.getHeight()-5);
        this.addActor(textLabel);
    }

    private void buildTip()
    {
        tipImage=new Image(skin.getDrawable("nuj_bubble_tip"));
        tipImage.setSize(16,10);
        this.addActor(tipImage);
    }

    private void close()
    {
        // A close before the hide timer fires cancels it, so the timer cannot close a second time.
        if(hideTimer!=null)
            hideTimer.cancel();
        hideTimer=null;
        // Emptying the group lets the next show build fresh actors instead of stacking them on old
        // ones.
        clearChildren();
        closeListener.onClose(closeCode);
    }


    private void buildAll()
    {
        // The background comes first because buildTextLabel reads its position, and the close
        // button last so it draws above the rest.
        buildBackground();
        buildTextLabel();
        buildTip();
        buildCloseButton();
    }


    private void scheduleHide()
    {
        if(hideTimer==null)
            hideTimer=new Timer();
        hideTimer.schedule(new BubbleTip.HideTask(),hideDelayMillis);
    }



    class HideTask extends TimerTask {


        @Override
        public void run() {

            // The close is handed to the render thread, where the bubble is drawn. It does nothing
            // once the bubble is closed, as close() has dropped the timer. A cancelled
            // java.util.Timer cannot schedule again, so close() drops it and scheduleHide creates
            // a new one.
            Gdx.app.postRunnable(() -> {
                if(hideTimer!=null)
                    close();
            });
        }
    }


    public void setCloseListener(RewardMeter.CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void show(String message)
    {
        buildAll();
        textLabel.setText(message);
        textLabel.pack();

        // The background adds 20 px of width and 30 px of height to the text; a 100 x 20 label
        // gives 120 x 50.
        backgroundImage.setSize(textLabel.getWidth()+20,textLabel.getHeight()+30);

        // In that example the text sits at x 10, y 50 - 20 - 10 = 20.
        textLabel.setPosition(backgroundImage.getX()+10,backgroundImage.getY()+backgroundImage.getHeight()-textLabel.getHeight()-10);

        // The tip overlaps the right edge by 4.4 px and is centred vertically: x 115.6, y 25 - 5 =
        // 20.
        tipImage.setPosition((float) (backgroundImage.getX() + backgroundImage.getWidth() - 4.4), backgroundImage.getY() + backgroundImage.getHeight() / 2 - tipImage.getHeight() / 2);

        // The close button is centred on the top-left corner: x -17.5, y 50 - 18 = 32 for the 35 x
        // 36 button.
        closeButton.setPosition(backgroundImage.getX() - closeButton.getWidth() / 2, backgroundImage.getY() + backgroundImage.getHeight() - closeButton.getHeight() / 2);

        this.setSize(backgroundImage.getWidth(),backgroundImage.getHeight());

        scheduleHide();


    }

    public void setCloseCode(int closeCode) {
        this.closeCode = closeCode;
    }

    public void setTipVisible(boolean bol)
    {
        // tipImage is null until show has run.
        tipImage.setVisible(bol);
    }


}
