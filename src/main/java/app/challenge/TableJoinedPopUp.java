/*
 * Builds a popup shown after joining a challenge table and closes it by itself after a delay. The
 * constructor builds a background panel (content), a header, a description with the table name,
 * and an OK and a close button. It then reports an analytics map with where the popup was seen and
 * the challenge progress. The auto-close runs on a java.util.Timer thread, and that task hands
 * close() back to the libGDX thread. close() cancels the timer, so a manual close stops the
 * pending auto-close.
 */
package app.challenge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ChallengeDetails;
import app.message.TableInfo;
import analytics2.TrackingUtility;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import app.ui.IconLabel;

public class TableJoinedPopUp extends BasePopup {

    /**
     * Set by scheduleClose and cancelled in close(); stays null until scheduleClose runs.
     */
    public Timer closeTimer;
    Image backgroundImage = null;
    Skin popupSkin;


    /**
     * buildBackground must run first: the header, description and buttons all read backgroundImage
     * and the size and position of content, so any other order fails on a null backgroundImage.
     */
    public TableJoinedPopUp(Skin skin) {
        super(skin);

        this.popupSkin = skin;
        buildBackground();
        addHeader();
        addDescription();
        addButtons();

        // Close automatically after 6 seconds.
        scheduleClose(6000);
        // st1 records where the popup appeared: on GamePlayScreen with table info it is
        // "tableId_offset", for example table 42 at offset 3 gives "42_3"; on GamePlayScreen
        // without table info it is "Game"; on any other screen it is "Lobby".
        Map map = new HashMap();
        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
            TableInfo info = GlobalData.getInstance().getTableInfo();
            if (info != null)
                map.put("st1", "" + info.getTableId() + "_" + GlobalData.getInstance().getOffset());
            else map.put("st1", "Game");
        } else map.put("st1", "Lobby");

        ChallengeDetails details = GlobalData.getInstance().getChallengeDetails();

        // st2 joins challenge id and level, and st3 joins progress and target, so 3 of 5 gives
        // "3_5".
        String id = details.getChallengeId() + "_" + details.getChallengeLevel();

        map.put("st2", "" + id);
        map.put("st3", details.getCurrentCount() + "_" + details.getTargetedCount());
        map.put("n", "SawJoinedTablePopUp");

        TrackingUtility.sendMap(map);
    }

    private void addButtons() {

        LocalizedButton okButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel",
                popupSkin);
        okButton.setTooltip("Roboto-Medium_0.ttf");
        okButton.setFontSize(50);
        okButton.setTextLimit(GameConfig.STATE_4);
        okButton.setOffset(0, 5);
        okButton.setText("@###okay_button");
        okButton.setSize(112.200005f, 59.4f);
        okButton.setScale(.9f);
        // When GameConfig.state is 1, the final offset is (11, 6) instead of (4, 6).
        okButton.setOffset(4, 6);
        if (GameConfig.state == 1) {
            okButton.setOffset(11, 6);
        }
        okButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                close();
            }
        });
        content.addActor(okButton);
        // Puts the OK button's right edge 100 units left of the background's horizontal midpoint
        // and 70 units below content's y.
        okButton.setPosition(content.getX() + backgroundImage.getWidth() / 2 - okButton.getWidth() - 100, content.getY() - 70);

        Actor close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", popupSkin);
        close.setSize(69.3f, 69.3f);
        // Lets the close button hang over the top-right corner: with a 69.3 size, x = 536.58 −
        // 50.59 ≈ 485.99 and y = 312.18 − 63.76 ≈ 248.42, so about a quarter sticks out past the
        // right edge.
        close.setPosition(content.getWidth() - close.getWidth() * .73f, content.getHeight() - close.getHeight() * .92f);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                close();
            }
        });
        content.addActor(close);
    }

    private void addHeader() {

        TextLabel header = new TextLabel();
        header.setText("@###ch_welcome_header");
        // Centres on the background's midpoint. backgroundImage sits at x 0 inside content, so this
        // is 268.29 minus half the header width.
        header.setPosition((backgroundImage.getX() + backgroundImage.getWidth()) / 2 - header.getWidth() / 2,
                backgroundImage.getY() + backgroundImage.getHeight() - 37);
        content.addActor(header);
    }

    private void buildBackground() {


        backgroundImage = new Image(popupSkin.getDrawable("big_popup_bg"));
        backgroundImage.setSize(536.58f, 312.18002f);
        // content takes the background's size so that the buttons and header can place themselves
        // from either one.
        content.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        // Centres content within this popup's current width and height.
        float x = getWidth() / 2 - content.getWidth() / 2;
        float y = getHeight() / 2 - content.getHeight() / 2;
        content.setPosition(x, y);
        content.addActor(backgroundImage);
        // A centred origin makes any scale or rotation on content pivot around its middle.
        content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);
    }

    private void addDescription() {

        Group group = new Group();
        TextLabel description = new TextLabel();
        description.setText("@###ch_welcome_description");

        content.addActor(description);
        // The description is a child of content but still adds content's position and sits 110
        // above content's y.
        description.setPosition(content.getX() + backgroundImage.getWidth() / 2 - description.getDrawWidth() / 2 + 7,
                content.getY() + 110);

        /* Drawing Table Name */
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("#c09208"));
        IconLabel label = new IconLabel("", labelStyle);
        label.setFontSize(25);
        label.setText(GlobalData.getInstance().getTableName());
        label.setAlignment(Align.center);
        label.setClipped(false);
        label.pack();
        label.setPosition(content.getX() + backgroundImage.getWidth() / 2 - label.getWidth() / 2, description.getY() - 10);
        // On GameConfig.state 1 the description moves 14 units right and the table name 25 units
        // down.
        if (GameConfig.state == 1) {
            description.setX(description.getX() + 14);
            label.setY(label.getY() - 25);
        }
        group.addActor(label);

        addActor(group);
    }

    /**
     * Plays the click sound, closes through BasePopup, then cancels the timer so no later
     * auto-close task is scheduled.
     */
    @Override
    public void close() {
        GameHelper.playSound("button_click");
        super.close();
        if (closeTimer != null)
            closeTimer.cancel();
    }

    /**
     * The TimerTask runs on the Timer's background thread, so postRunnable moves close() onto the
     * libGDX application thread, where scene2d actors are changed.
     */
    public void scheduleClose(int millis) {

        closeTimer = new Timer();
        closeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> close());
            }
        }, millis);
    }
}
