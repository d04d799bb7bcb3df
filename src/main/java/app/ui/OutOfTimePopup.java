/*
 * Builds a popup with two buy buttons, one badged with a count, each labelled with the minutes it
 * adds. The constructor stores the count and second values, and initLayout then builds every part.
 * The background must come first because it sizes content, which all later placement reads, and
 * the badge and message label position themselves from useTimeButton. Each buy button dispatches
 * its own name as an action to the current controller, and repeated ad requests are held back by a
 * three-second cooldown flag.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.Timer;
import java.util.TimerTask;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class OutOfTimePopup extends BasePopup {
    /**
     * These keys are shown as button text and are also matched in createBuyButton to choose each
     * button's placement.
     */
    private final String useTimeCardText = "@###USE_TIME_CARD";
    private final String buyTimeText = "@###BUY_TIME";
    private final String watchAdsText = "@###WATCH_ADS";
    private int count;
    /**
     * Second values are shown as whole minutes on the buy buttons; zero or less shows no minutes
     * line.
     */
    private long useTimeSeconds;
    private long watchAdsSeconds;
    private Button useTimeButton = null;
    private Label countLabel = null;
    private Label messageLabel = null;
    private TextLabel headerLabel = null;
    private TextLabel addHeaderLabel = null;
    private IconLabel descriptionLabel = null;
    /**
     * Set when the ad button fires and cleared by a timer thread 3000 ms later; clicks in between
     * dispatch nothing.
     */
    boolean adCooldown = false;

    public OutOfTimePopup(Skin skin, int countValue, long useTimeSecondsValue, long watchAdsSecondsValue) {
        super(skin);
        count = countValue;
        useTimeSeconds = useTimeSecondsValue;
        watchAdsSeconds = watchAdsSecondsValue;
        initLayout();
    }


    private void addTimeButtons() {

        // The last two arguments are the icon size before the 0.66 scale, so 154 by 165 becomes
        // about 101.6 by 108.9.
        useTimeButton = createBuyButton("buy_time_use_timecard", useTimeSeconds, useTimeCardText, 154, 165);
        createBuyButton("buy_time_watch_ads", watchAdsSeconds, watchAdsText, 185, 140);
        // The badge is added after the buttons because it reads useTimeButton's position.
        addCountBadge();

    }

    private void addHeaders() {
        headerLabel = new TextLabel();
        headerLabel.setSize(551.76f, 34.98f);
        headerLabel.setText("@###TIMEOUTbuy_HEADER");
        // Centered horizontally, with its bottom one and a half label heights below the top edge.
        headerLabel.setPosition((content.getWidth() - headerLabel.getWidth()) / 2, content.getHeight() - headerLabel.getHeight() * 1.5f);
        content.addActor(headerLabel);

        addHeaderLabel = new TextLabel();
        addHeaderLabel.setSize(623.7f, 34.32f);
        addHeaderLabel.setText("@###TIMEOUTbuy_HEADERADD");
        addHeaderLabel.setPosition(10, content.getHeight() - addHeaderLabel.getHeight() * 1.5f);
        // Starts hidden; setHeaderMode swaps which of the two headers is visible.
        addHeaderLabel.setVisible(false);
        content.addActor(addHeaderLabel);
    }

    private void addDescription() {
        float y = content.getHeight() * 0.675f;
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        descriptionLabel = new IconLabel("@###TIMEOUT_desc", labelStyle);
        descriptionLabel.setX((content.getWidth() - descriptionLabel.getWidth()) / 2);
        descriptionLabel.setY(y);
        descriptionLabel.setAlignment(Align.center);
        content.addActor(descriptionLabel);
    }

    private void addMessageLabel() {
        // The text is set and the label is placed under the use-time button later, in
        // setMessageText.
        messageLabel = new Label(" ", new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE));
        messageLabel.setWidth(content.getWidth());
        messageLabel.setAlignment(Align.center);
        content.addActor(messageLabel);
    }

    private void addCountBadge() {
        Image image = new Image(skin.getDrawable("inbox_count_bg"));
        image.setSize(50.820004f, 49.500004f);
        // The badge sits inside the top-right corner of the use-time button.
        image.setX(useTimeButton.getX() + useTimeButton.getWidth() - image.getWidth());
        image.setY(useTimeButton.getY() + useTimeButton.getHeight() - image.getHeight());
        countLabel = new Label("" + count, new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE));
        countLabel.setX(image.getX());
        // The count text is raised by 70 percent of the spare badge height and centered over the
        // left 90 percent of the badge width.
        countLabel.setY(image.getY() + (image.getHeight() - countLabel.getHeight()) * 0.7f);
        countLabel.setWidth(image.getWidth() *.9f);
        countLabel.setAlignment(Align.center);
        content.addActor(image);
        content.addActor(countLabel);
    }

    private void initLayout() {
        // Order matters: addBackground sizes content, and every later step measures content.
        addBackground();
        addCloseButton();
        addHeaders();
        addDescription();
        addTimeButtons();
        addMessageLabel();
    }

    private void addCloseButton() {
        Button close = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        close.setSize(77.880005f, 77.880005f);
        // Placed so that 30 percent of the button hangs past the top-right corner of the content.
        close.setPosition(this.content.getWidth() - close.getWidth() * .7f, this.content.getHeight() - close.getHeight() * .7f);
        content.addActor(close);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // The controller is told the popup closed before the popup closes itself.
                GlobalData.getInstance().getCurrentController().dispatchAction("buyTimePopupClosed", null);
                close();
            }
        });
    }

    private void addBackground() {
        Image actor = new Image(skin.getDrawable("big_popup_bg"));
        // The background's size comes from GameHelper.computeAspectVector applied to the
        // drawable's own size and 690, and content is then sized to match.
        Vector2 size = GameHelper.computeAspectVector(actor.getWidth(), actor.getHeight(), 690, true);
        actor.setSize(size.x, size.y);
        content.addActor(actor);
        sizeContent(size.x, size.y);
    }

    private Button createBuyButton(String type, long value, String buttonText, int imgWidth, int imgHeight) {

        String textToDisplay = "";
        // A positive value adds a second line in whole minutes, so 150 seconds gives + 2 mins
        // because the division truncates; otherwise only the key is shown.
        if (value > 0) {
            textToDisplay = buttonText + "\n+ " + (int) (value / 60) + " mins";
        } else textToDisplay = buttonText;

        Button button = GameHelper.createImageButton("buy_button_background", skin);
        button.setSize(163.02f, 226.38f);
        button.setName(type);
        content.addActor(button);
        // Text fills a band in the lower part of the button: with height 226.38, top is 22.638 and
        // bottomHeight is 90.552 - 22.638 = 67.914.
        float top = button.getHeight() * 0.1f;
        float bottomHeight = button.getHeight() * 0.4f - top;
        float x = button.getWidth() * .75f, y = content.getHeight() * 0.075f;
        float imgX = 0, imgY = 0;
        // Placement depends on which key the text contains. The use-time button sits at x 122.265
        // (0.75 of its width), the buy-time one is centered, the ad button mirrors the first from
        // the right edge, and anything else goes to x 0.
        if (textToDisplay.contains(useTimeCardText)) {
            x = button.getWidth() * .75f;
            imgX = 50;
            imgY = 85;
        } else if (textToDisplay.contains(buyTimeText)) {
            x = (content.getWidth() - button.getWidth()) / 2;
            imgX = 50;
            imgY = 85;
        } else if (textToDisplay.contains(watchAdsText)) {
            x = content.getWidth() - x - button.getWidth();
            imgX = 20;
            imgY = 100;
        } else {
            x = 0;
        }
        y = content.getHeight() * 0.075f;
        button.setPosition(x, y);
        float localY = y;
        float localX = x;


        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("480004"));
        String[] lines = textToDisplay.split("\n");
        // Each line gets an equal slice of the band, and the loop runs from the last line so that
        // slot lines.length - i - 1 puts it lowest. With two lines each slice is 33.957, with the
        // minutes line in slot 0 and the key in slot 1, each centered vertically in its slice.
        float labelHeight = bottomHeight / lines.length;
        for (int i = lines.length - 1; i >= 0; i--) {
            IconLabel label = new IconLabel(lines[i], labelStyle);
            label.setHexColor("#4b0109");
            label.setTouchable(Touchable.disabled);
            label.setAlignment(Align.center);
            label.pack();
            label.setPosition((button.getWidth() - label.getWidth()) / 2 + localX,
                    (localY + top * .75f) + (labelHeight * ((lines.length - i - 1)) + (labelHeight - label.getHeight()) / 2));
            content.addActor(label);
        }

        // The icon drawable has the same name as the button type.
        Image image = new Image(skin.getDrawable(type));
        image.setTouchable(Touchable.disabled);
        image.setSize(imgWidth * .66f, imgHeight * .66f);
        image.setPosition(localX + imgX, localY + imgY);
        content.addActor(image);

        // The shine covers the whole button and is added after the labels and icon, so it is drawn
        // above them; like them it ignores touch, so clicks reach the button.
        Image shine = new Image(skin.getDrawable("buy_time_top_shine"));
        shine.setTouchable(Touchable.disabled);
        shine.setSize(button.getWidth(), button.getHeight());
        shine.setPosition(button.getX(), button.getY());
        content.addActor(shine);

        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Each button's name is its type, which is also the action sent to the controller.
                if (event.getTarget().getName().equals("buy_time_watch_ads")) {
                    // ignore repeated ad requests for a few seconds
                    if (!OutOfTimePopup.this.adCooldown) {
                        OutOfTimePopup.this.adCooldown = true;
                        GlobalData.getInstance().getCurrentController().dispatchAction(event.getTarget().getName(), null);
                        // The timer clears the flag on its own thread after 3000 ms and then
                        // cancels itself.
                        final Timer tm = new Timer();
                        tm.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                OutOfTimePopup.this.adCooldown = false;
                                tm.cancel();
                            }
                        }, 3000);
                    }
                } else {
                    GlobalData.getInstance().getCurrentController().dispatchAction(event.getTarget().getName(), null);
                }
                // Any click on a buy button clears the status message.
                OutOfTimePopup.this.setMessageText("");


            }

        });

        return button;
    }


    public void setCount(int userCount) {
        count = userCount;
        // countLabel is null until the badge is built; the stored count is what the badge shows
        // when it is created.
        if (countLabel != null) countLabel.setText(count + "");
    }


    public void setHeaderMode(String message) {
        boolean s = true;
        // Only openOutOfTimeInMiddle shows the alternate header; any other value, null included,
        // shows the main one.
        if ("openOutOfTimeInMiddle".equals(message)) s = false;
        headerLabel.setVisible(s);
        addHeaderLabel.setVisible(!s);
    }


    public void setMessageText(String message) {
        messageLabel.setText(message);
        // The label is moved to sit just below the use-time button, so this needs addTimeButtons
        // to have run.
        messageLabel.setY(useTimeButton.getY() - messageLabel.getHeight());
    }

    @Override
    public void close() {
        // The message is cleared before the base close runs.
        setMessageText("");
        super.close();
    }

    @Override
    public void onResume() {
        // Resuming reports the same closed action as the close button but does not close the
        // popup.
        GlobalData.getInstance().getCurrentController().dispatchAction("buyTimePopupClosed", null);
    }
}
