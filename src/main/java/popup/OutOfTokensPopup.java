/*
 * Builds the popup shown when the player lacks force tokens for a move, then sends one tracking
 * event. The constructor adds every piece to the inherited content group in order. buildBackground
 * runs first, and the later steps center on content's size or place against popupBackground. The
 * rows are Groups whose pieces are chained left to right from x 0, and each Group's width is set
 * to the sum of its pieces so it can be centered. moveName only picks the wording of the first
 * row; the invite button hands off to the current screen and closes the popup.
 */
package popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.core.GlobalData;

import java.util.HashMap;
import java.util.Map;

import app.message.ForceTokenDetails;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class OutOfTokensPopup extends BasePopup{
    private Image popupBackground;
    /**
     * Read once, after super(skin) returns and before the constructor body runs. Only
     * buildSeenStats uses this field; buildMessageRows reads GlobalData again.
     */
    ForceTokenDetails stats = GlobalData.getInstance().getForceTokenDetails();
    private String moveName;

    public OutOfTokensPopup(Skin skin , String moveName) {
        super(skin);
        this.moveName = moveName;
        // Must run first. It sets popupBackground and sizes content, and every later step centers on
        // content's size or places against popupBackground.
        buildBackground();
        buildTitle();
        buildMessageRows();
        buildSeenStats();
        buildInviteButton();
        buildCloseButton();
        // Report that the popup was shown
        Map map = new HashMap();
        map.put("st1" , "ForceTokens");
        if(GlobalData.getInstance().getAccountDetails()!=null){
            map.put("st3" , "" + GlobalData.getInstance().getAccountDetails().getForceToken());
        }
        map.put("n", "ForceInsufficient");
        if(GlobalData.getInstance().getForceTokenDetails()!=null) {
            map.put("v", "" + GlobalData.getInstance().getForceTokenDetails().getForceTokenUsed());
        }
        TrackingUtility.sendMap(map);
    }

    /**
     * Lays out two inline rows and one extra line. First row: text, hammer icon, used-token count,
     * text. Second row: text, hammer, text, chip icon, text. The fourth text goes straight onto
     * content rather than into a group.
     */
    private void buildMessageRows(){
        Group messageGroup = new Group();
        TextLabel firstText = new TextLabel();
        firstText.setText("@###ac_outoftoken_cont1");
        // The code treats a TextLabel's x as its horizontal center. Half its draw width puts
        // its left edge at 0, and its right edge is always x + getDrawWidth()/2.
        firstText.setPosition(firstText.getDrawWidth()/2,0);
        messageGroup.addActor(firstText);
        Actor youRoot = new Image(skin.getDrawable("ac_hammer"));
        youRoot.setSize(52.140003f, 45.54f);
        // Rotation turns the drawn image, but getWidth still reports the unrotated 52.14, and
        // every x below and the group width use that value.
        youRoot.setRotation(90);
        // youRoot.getY() is still 0 on a fresh actor, so y = -22.77, which centers the icon on the
        // row's baseline at 0.
        youRoot.setPosition(firstText.getX() + firstText.getDrawWidth()/2 + 40 , youRoot.getY() - youRoot.getHeight()/2);
        messageGroup.addActor(youRoot);

        Label.LabelStyle tokenLabelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.YELLOW);
        Actor tokenLabel = new Label(""+GlobalData.getInstance().getForceTokenDetails().getForceTokenUsed(), tokenLabelStyle);
        // Uses the hammer's own x, so the count is drawn over the icon; the -height/4 - 2 offset
        // lowers it slightly.
        tokenLabel.setPosition(youRoot.getX() ,-tokenLabel.getHeight()/4 -2);
        messageGroup.addActor(tokenLabel);

        TextLabel secondText = new TextLabel();
        secondText.setOffset(-10 , 0);
        // moveName must be non-null because equals is called on it. Only "pTypeOutOfForceTokensFS"
        // selects the fscont2 wording; every other value falls back to cont2.
        if(moveName.equals("pTypeOutOfForceTokensFS")) {
            secondText.setText("@###ac_outoftoken_fscont2");
        } else {
            secondText.setText("@###ac_outoftoken_cont2");
        }
        // Center = the count's right edge + half the text's draw width, so the text's left edge
        // touches the count.
        secondText.setPosition(tokenLabel.getX() + tokenLabel.getWidth() + secondText.getDrawWidth()/2 , secondText.getY());
        messageGroup.addActor(secondText);

        // This sum covers the pieces only, not the 40 gap after the first text. It is used only to
        // center the row below.
        messageGroup.setWidth(firstText.getDrawWidth() + secondText.getDrawWidth() + youRoot.getWidth() + tokenLabel.getWidth());

        // The group's height is never set, so it stays 0 and the baseline sits at content's
        // vertical middle plus 50. The second row uses +10, which puts it 40 lower.
        messageGroup.setPosition((content.getWidth() - messageGroup.getWidth())/2, ((content.getHeight() - messageGroup.getHeight())/2 ) + 50);

        Group getGroup = new Group();
        TextLabel getFirstText = new TextLabel();
        getFirstText.setText("@###ac_outoftoken_get_cont1");
        getFirstText.setPosition(getFirstText.getDrawWidth()/2,0);
        getGroup.addActor(getFirstText);
        Actor getForce = new Image(skin.getDrawable("ac_hammer"));
        getForce.setSize(52.140003f, 45.54f);
        getForce.setRotation(90);
        // Same size and offset as the first row's hammer, giving y = -22.77.
        getForce.setPosition(getFirstText.getX() + getFirstText.getDrawWidth()/2 + 40 , -getForce.getHeight()/2);
        getGroup.addActor(getForce);
        TextLabel getSecondText = new TextLabel();
        getSecondText.setText("@###ac_outoftoken_get_cont2");
        // Only a quarter of the hammer's width is added here. The other text pieces add half their
        // own draw width, so this text is centered close to the icon.
        getSecondText.setPosition(getForce.getX() + getForce.getWidth()/4  , 0);
        getGroup.addActor(getSecondText);
        Actor chipIcon = new Image(skin.getDrawable("chip_icon"));
        chipIcon.setSize(35.5f, 35.5f);
        // chipIcon.getY() is 0 here, so y = -17.75, which centers the 35.5 icon on the baseline.
        chipIcon.setPosition(getSecondText.getX() + getSecondText.getDrawWidth()/2  , chipIcon.getY() - chipIcon.getHeight()/2);
        getGroup.addActor(chipIcon);

        TextLabel getThirdText = new TextLabel();
        getThirdText.setText("@###ac_outoftoken_get_cont3");
        getThirdText.setPosition(chipIcon.getX() + chipIcon.getWidth() + getThirdText.getDrawWidth()/2 , 0);
        getGroup.addActor(getThirdText);

        TextLabel getFourthText = new TextLabel();
        getFourthText.setText("@###ac_outoftoken_get_cont4");
        // x is content's horizontal middle, which centers the text because a TextLabel's x is its
        // center. y is 15 below the vertical middle less half its height.
        getFourthText.setPosition(content.getWidth()/2, (content.getHeight() - getFourthText.getHeight()) /2 -15);

        getGroup.setWidth(getFirstText.getDrawWidth() + getSecondText.getDrawWidth() + getThirdText.getDrawWidth() + chipIcon.getWidth() + getForce.getWidth());
        getGroup.setPosition((content.getWidth() - getGroup.getWidth())/2, ((content.getHeight() - getGroup.getHeight())/2 ) +10);

        // Added only after both groups are fully laid out. Actors added later draw on top of
        // earlier ones, including the background.
        content.addActor(messageGroup);
        content.addActor(getGroup);
        content.addActor(getFourthText);
    }


    private void buildTitle() {
        TextLabel title = new TextLabel();
        title.setText("@###ac_outoftoken_header");
        // Centered with getWidth, not getDrawWidth. y = content height - 7.5 × title height + 13,
        // so the title's height sets its distance from the top.
        title.setPosition((content.getWidth() - title.getWidth())/2, content.getHeight() - title.getHeight()*7.5f + 13);
        content.addActor(title);
    }

    private void buildInviteButton() {
        LocalizedButton inviteButton = GameHelper.createCustomButton("green_button_big", "green_button_big_sel", skin);
        inviteButton.setSize(198, 49);
        inviteButton.setFontSize(50);
        inviteButton.setText("@###ac_invitefrnd");
       // Placed against popupBackground, so buildBackground must have run first. x = 303.6 - 99 =
       // 204.6, and y = 24.5 + 80 = 104.5.
       inviteButton.setPosition(popupBackground.getWidth()/2 - inviteButton.getWidth()/2  , inviteButton.getHeight()/2 + 80);
       inviteButton.addListener(new ClickListener() {
            @Override

            public void clicked(InputEvent inputEvent, float x, float y) {
                // The steps run in this order: set min bet to 5, set profile id "Force", refresh
                // the popup layer, post onSendInvtFrndRequest with 6, send tracking, and close.
                // WantForcePopup posts the same message with 2.
                GameHelper.playSound("button_click");
                GameState.setMinBet(5);
                GlobalData.getInstance().setProfileId("Force");
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                GlobalData.getInstance().getCurrentScreen().postMessage("onSendInvtFrndRequest", 6);
                Map map = new HashMap();
                map.put("st1" , "ForceTokens");
                // Here st3 carries a reason string; the constructor's event puts the token count
                // in st3.
                map.put("st3", "ForceInsufficient");
                map.put("n" , "ForceInvite");
                TrackingUtility.sendMap(map);
                close();
            }
        });

        content.addActor(inviteButton);
    }

    private void buildBackground() {
        // Never positioned, so it sits at content's origin (0,0). Both button placements rely on
        // that.
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(607.2f, 372f);
        content.addActor(popupBackground);
        // Content takes the background's 607.2 × 372 size, which every later centering step reads.
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
    }

    /**
     * Builds the row: hammer, total-token count over it, text, player count, text. The counts come
     * from the stats field. The group is centered horizontally at a fixed y of 70 from content's
     * bottom.
     */
    private void buildSeenStats(){
        Group seenGroup = new Group();
        Label.LabelStyle lblStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.YELLOW);
        Actor totalForceTokens = new Image(skin.getDrawable("ac_hammer"));

        totalForceTokens.setSize(52.140003f, 45.54f);
        totalForceTokens.setRotation(90);
        // x = 52.14 / 2 = 26.07, so the icon starts right of the group's left edge. y = 0 - 22.77.
        totalForceTokens.setPosition(totalForceTokens.getWidth()/2, totalForceTokens.getY() - totalForceTokens.getHeight()/2);
        seenGroup.addActor(totalForceTokens);

        Actor tokenCount = new Label(stats.getTotalToken()+"", lblStyle);
        tokenCount.setPosition(totalForceTokens.getX(),-tokenCount.getHeight()/4 -1);
        seenGroup.addActor(tokenCount);

        TextLabel tokenText = new TextLabel();
        tokenText.setText("@###ac_outoftoken_force_seen1");
        tokenText.setPosition(tokenCount.getX() + tokenCount.getWidth() + tokenText.getDrawWidth()/2, 0);
        seenGroup.addActor(tokenText);

        Actor playerCount = new Label(stats.getTotalplayer()+"", lblStyle);
        // The count starts 3 units past the first text's right edge.
        playerCount.setPosition(tokenText.getX() + tokenText.getDrawWidth()/2 + 3, -playerCount.getHeight()/4 - 1);
        seenGroup.addActor(playerCount);

        TextLabel playerText = new TextLabel();
        playerText.setText("@###ac_outoftoken_force_seen2");
        playerText.setPosition(playerCount.getX() + playerCount.getWidth() + playerText.getDrawWidth()/2 , 0);
        seenGroup.addActor(playerText);

        // Includes the hammer's width, unlike WantForcePopup's seen row, which has no hammer.
        seenGroup.setWidth(tokenText.getDrawWidth() + playerText.getDrawWidth() + tokenCount.getWidth() + playerCount.getWidth() + totalForceTokens.getWidth());
        seenGroup.setPosition((content.getWidth() - seenGroup.getWidth())/2, 50 + 20);

        content.addActor(seenGroup);
    }
    private void buildCloseButton() {
        Actor button = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        button.setSize(78, 78);
        // 60% of the button lies inside the background's top-right corner and 40% overhangs it. x
        // = 0 + 607.2 - 46.8 = 560.4 and y = 0 + 372 - 46.8 = 325.2.
        button.setPosition(popupBackground.getX() + popupBackground.getWidth() - button.getWidth() 	    * 0.6f,
                popupBackground.getY() + popupBackground.getHeight() - button.getHeight()	* 0.6f);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent inputEvent, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }

        });
        content.addActor(button);
    }
}
