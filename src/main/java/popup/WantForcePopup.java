/*
 * Builds a popup that shows what the player gets for inviting a friend: chips and force tokens,
 * plus how many tokens and players have been seen. It follows OutOfTokensPopup's layout scheme:
 * buildBackground sizes content first, rows are left-to-right Groups centered by their summed
 * widths, and the buttons place against popupBackground. It has no moveName and sends no event
 * when shown. Its invite click follows the same steps but posts 2 and tracks st3 as "ForceAd".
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

public class WantForcePopup extends BasePopup{
    private Image popupBackground;
    /**
     * Every row here reads this field (chips, token, total token, total player), so GlobalData
     * must hold force token details when the popup is built.
     */
    ForceTokenDetails stats = GlobalData.getInstance().getForceTokenDetails();

    public WantForcePopup(Skin skin) {
        super(skin);
        // Runs first for the same reason as in OutOfTokensPopup: later steps center on content's
        // size and place against popupBackground.
        buildBackground();
        buildTitle();
        buildGetForceRows();
        buildSeenStats();
        buildInviteButton();
        buildCloseButton();
    }

    /**
     * One grouped row: text, chip icon, chip amount, text, hammer, token amount, text. A fourth
     * text line is centered on content below it.
     */
    private void buildGetForceRows(){
        Label.LabelStyle tokenLabelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.YELLOW);
        Group getGroup = new Group();
        TextLabel getFirstText = new TextLabel();
        getFirstText.setText("@###ac_outoftoken_get_cont1");
        getFirstText.setPosition(getFirstText.getDrawWidth()/2,0);
        getGroup.addActor(getFirstText);
        Actor chipIcon = new Image(skin.getDrawable("chip_icon"));
        chipIcon.setSize(35.5f, 35.5f);
        chipIcon.setPosition(getFirstText.getX() + getFirstText.getDrawWidth()/2  , -chipIcon.getHeight()/2);
        getGroup.addActor(chipIcon);
        Actor forceChip = new Label(stats.getChips() + "", tokenLabelStyle);
        // x adds half the label's own width to the chip's x, so the amount overlaps into the icon.
        // y is the chip's bottom (-17.75) + 5.
        forceChip.setPosition(chipIcon.getX() + forceChip.getWidth()/2 , -chipIcon.getHeight()/2 +5);
        getGroup.addActor(forceChip);

        TextLabel getSecondText = new TextLabel();
        getSecondText.setText("@###ac_outoftoken_get_cont2");
        // Counted from the chip amount's center plus a 50 gap, not from its right edge as the
        // other pieces are.
        getSecondText.setPosition(forceChip.getX() + forceChip.getWidth()/2 + 50  , 0);
        getGroup.addActor(getSecondText);

        Actor getForce = new Image(skin.getDrawable("ac_hammer"));
        getForce.setSize(52.140003f, 45.54f);
        getForce.setRotation(90);
        // getForce.getY() is 0 on a new actor, so y = -22.77.
        getForce.setPosition(getSecondText.getX() + getSecondText.getDrawWidth()/2 + 40 , getForce.getY() - getForce.getHeight()/2);
        getGroup.addActor(getForce);

        Actor forceToken = new Label(stats.getToken() + "", tokenLabelStyle);
        // Drawn over the hammer at its x, lowered by a quarter of its height plus 2.
        forceToken.setPosition(getForce.getX(), -forceToken.getHeight()/4 - 2);
        getGroup.addActor(forceToken);

        TextLabel getThirdText = new TextLabel();
        getThirdText.setText("@###ac_outoftoken_get_cont3");
        getThirdText.setPosition(forceToken.getX() + forceToken.getWidth() + getThirdText.getDrawWidth()/2 , 0);
        getGroup.addActor(getThirdText);


        TextLabel getFourthText = new TextLabel();
        getFourthText.setText("@###ac_outoftoken_get_cont4");
        // Sits 10 above content's vertical middle, higher than OutOfTokensPopup's -15 because this
        // popup has only one grouped row.
        getFourthText.setPosition(content.getWidth()/2, (content.getHeight() - getFourthText.getHeight())/2 + 10);

        // Adds the chip amount's width, since this row carries that label; gaps such as the 40 and
        // 50 are not counted.
        getGroup.setWidth(getFirstText.getDrawWidth() + getSecondText.getDrawWidth() + getThirdText.getDrawWidth() + chipIcon.getWidth() + forceChip.getWidth() + getForce.getWidth());
        // The group's height is 0, so the baseline lands 40 above content's vertical middle.
        getGroup.setPosition((content.getWidth() - getGroup.getWidth())/2,  (content.getHeight() - getGroup.getHeight())/2 + 40);

        content.addActor(getGroup);
        content.addActor(getFourthText);
    }

    private void buildTitle() {
        TextLabel title = new TextLabel();
        title.setText("@###ac_wantforcetitle");
        title.setPosition((content.getWidth() - title.getWidth())/2, content.getHeight() - title.getHeight()*7.5f + 13);
        content.addActor(title);
    }

    private void buildInviteButton() {
        LocalizedButton inviteButton = GameHelper.createCustomButton("green_button_big", "green_button_big_sel", skin);
        inviteButton.setSize(198, 49);
        inviteButton.setFontSize(50);
        inviteButton.setText("@###ac_invitefrnd");
        inviteButton.setPosition(popupBackground.getWidth()/2 - inviteButton.getWidth()/2  , inviteButton.getHeight()/2 + 80);
        inviteButton.addListener(new ClickListener() {
            @Override

            public void clicked(InputEvent inputEvent, float x, float y) {
                GameHelper.playSound("button_click");
                GameState.setMinBet(5);
                GlobalData.getInstance().setProfileId("Force");
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                // Same handoff as OutOfTokensPopup's invite, except the message argument is 2
                // instead of 6.
                GlobalData.getInstance().getCurrentScreen().postMessage("onSendInvtFrndRequest", 2);
                Map map = new HashMap();
                map.put("st1" , "ForceTokens");
                // "ForceAd" marks this popup as the invite's source, in place of
                // "ForceInsufficient".
                map.put("st3", "ForceAd");
                map.put("n" , "ForceInvite");
                TrackingUtility.sendMap(map);
                close();
            }
        });

        content.addActor(inviteButton);
    }

    private void buildBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(607.2f, 372f);

        content.addActor(popupBackground);
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
    }

    /**
     * Same as OutOfTokensPopup's seen row but without the hammer icon. The token count starts at x
     * 0, and the width sum leaves out the icon.
     */
    private void buildSeenStats(){
        Group seenGroup = new Group();
        Label.LabelStyle lblStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.YELLOW);

        Actor tokenCount = new Label(stats.getTotalToken()+"", lblStyle);
        tokenCount.setPosition(0,-tokenCount.getHeight()/4 -1);
        seenGroup.addActor(tokenCount);

        TextLabel tokenText = new TextLabel();
        tokenText.setText("@###ac_outoftoken_force_seen1");
        // The count's right edge is its width because it starts at x 0, so the text's left edge
        // touches it.
        tokenText.setPosition(tokenCount.getWidth() + tokenText.getDrawWidth()/2, 0);
        seenGroup.addActor(tokenText);

        Actor playerCount = new Label(stats.getTotalplayer()+"", lblStyle);
        playerCount.setPosition(tokenText.getX() + tokenText.getDrawWidth()/2 + 3, -playerCount.getHeight()/4 - 1);
        seenGroup.addActor(playerCount);

        TextLabel playerText = new TextLabel();
        playerText.setText("@###ac_outoftoken_force_seen2");
        playerText.setPosition(playerCount.getX() + playerCount.getWidth() + playerText.getDrawWidth()/2 , 0);
        seenGroup.addActor(playerText);

        seenGroup.setWidth(tokenText.getDrawWidth() + playerText.getDrawWidth() + tokenCount.getWidth() + playerCount.getWidth());
        seenGroup.setPosition((content.getWidth() - seenGroup.getWidth())/2, 50 + 20);

        content.addActor(seenGroup);
    }

    private void buildCloseButton() {
        Actor button = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        button.setSize(78, 78);
        // Same corner overhang as the other popup: x = 560.4 and y = 325.2 relative to the
        // background at (0,0).
        button.setPosition(popupBackground.getX() + popupBackground.getWidth() - button.getWidth()     * 0.6f,
                popupBackground.getY() + popupBackground.getHeight() - button.getHeight()    * 0.6f);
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
