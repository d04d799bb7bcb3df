/*
 * A scene2d row that pairs a player-name label with a checkbox image; clicking toggles the check
 * mark, recolours the name and posts chatMuted or chatUnMuted with the row's player id to the
 * current screen. The popup sets the id and initial state through setPlayerId and setMuted, and
 * shifts the box with offsetBox. On click the new state is chosen from the check mark's
 * visibility, not from the muted field.
 */
package chatmute;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.lobby.GamePlayScreen;


import app.ui.IconLabel;

public class PlayerMuteRow extends Group {
    /**
     * Backs the overridden getName and setName; setName does not call super, so the inherited
     * Actor name stays unset.
     */
    private String playerName;
    private Image muteBox;
    private Image checkSign;
    private Skin skin;
    private IconLabel nameLabel;
    private float boxX,boxY;
    private long playerId;
    private boolean muted;

    public PlayerMuteRow(final Skin skin) {
        this.skin = skin;

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.WHITE);
        nameLabel = new IconLabel("", style);
        nameLabel.setForceLabel(true);
        nameLabel.setTinted(true);
        nameLabel.setFontSize(14);
        nameLabel.setText("No Player");
        nameLabel.pack();
        addActor(nameLabel);
        nameLabel.setSubtitle("DroidSansFallback.ttf");

        muteBox = new Image(skin.getDrawable("chat_mute_box"));
        checkSign = new Image(skin.getDrawable("chat_mute_right"));
        checkSign.setName("checkSign");
        muteBox.setSize(38.280003f,29.04f);
        checkSign.setSize(21.78f,22.44f);
        addActor(muteBox);
        addActor(checkSign);
        checkSign.setVisible(false);
        // The box x is measured from the label width with the "No Player" text and saved in boxX,
        // so later name changes do not move the box.
        muteBox.setPosition(nameLabel.getWidth() + 15,-5);
        boxX = muteBox.getX();
        boxY = muteBox.getY();
        // Centres the mark in the box: with a 38.28 × 29.04 box and a 21.78 × 22.44 mark, it sits
        // 8.25 right and 3.3 up from the box corner.
        checkSign.setPosition(boxX + muteBox.getWidth()/2  - checkSign.getWidth()/2, boxY + muteBox.getHeight()/2 - checkSign.getHeight()/2);

        Tween.to(PlayerMuteRow.this,
                5, 0).target(0.5f).start(GamePlayScreen.tableTweenManager);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Every click posts chatMuteTimerStart with no payload before toggling.
                GlobalData.getInstance().getCurrentScreen().postMessage("chatMuteTimerStart",null);
                if(checkSign.isVisible()){
                    muted = false;
                    checkSign.setVisible(false);
                    // The label's own style object is edited and set back; unmuting repacks the
                    // label, muting does not.
                    Label.LabelStyle fontColor = nameLabel.getStyle();
                    fontColor.fontColor = Color.valueOf("#ffffff");
                    nameLabel.setStyle(fontColor);
                    nameLabel.pack();
                    GlobalData.getInstance().getCurrentScreen().postMessage("chatUnMuted", playerId);
                }
                else {
                    muted = true;
                    checkSign.setVisible(true);
                    Label.LabelStyle fontColor = nameLabel.getStyle();
                    fontColor.fontColor = Color.valueOf("#e7fb06");
                    nameLabel.setStyle(fontColor);
                    GlobalData.getInstance().getCurrentScreen().postMessage("chatMuted", playerId);
                }
            }
        });
    }

    @Override
    public String getName() {
        return playerName;
    }

    /**
     * When b is true the box moves a left and b2 up from its saved spot, otherwise it returns
     * there; the mark is re-centred either way so it follows the box.
     */
    public void offsetBox(boolean b,float a,float b2){
        if(b){
            muteBox.setPosition(boxX - a,boxY + b2);
            checkSign.setPosition(muteBox.getX() + muteBox.getWidth()/2  - checkSign.getWidth()/2, muteBox.getY() + muteBox.getHeight()/2 - checkSign.getHeight()/2);
        }
        else {
            muteBox.setPosition(boxX,boxY);
            checkSign.setPosition(muteBox.getX() + muteBox.getWidth()/2  - checkSign.getWidth()/2, muteBox.getY() + muteBox.getHeight()/2 - checkSign.getHeight()/2);
        }
    }

    public IconLabel getNameLabel() {
        return nameLabel;
    }

    /**
     * Posts a message on every call, even when the state does not change.
     */
    public void setMuted(boolean b){
        muted = b;
        if(b){
            checkSign.setVisible(true);
            Label.LabelStyle fontColor = nameLabel.getStyle();
            fontColor.fontColor = Color.valueOf("#e7fb06");
            nameLabel.setStyle(fontColor);
            GlobalData.getInstance().getCurrentScreen().postMessage("chatMuted", playerId);
        }
        else {
            checkSign.setVisible(false);
            Label.LabelStyle fontColor = nameLabel.getStyle();
            fontColor.fontColor = Color.valueOf("#ffffff");
            nameLabel.setStyle(fontColor);
            GlobalData.getInstance().getCurrentScreen().postMessage("chatUnMuted", playerId);
        }
    }

    public void setPlayerId(long playerId){
        this.playerId = playerId;
    }

    @Override
    public void setName(String name){
        playerName = name;
    }
}
