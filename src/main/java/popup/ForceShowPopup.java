/*
 * Builds the force-token offer popup, choosing its layout from the isForceShowEnable AB flag.
 * addCloseButton reads that flag again, so the flag must give the same answer throughout
 * construction. In the enabled layout the buy button sends a tracking map tagged with the
 * constructor's stageId and value, then dispatches BTN_BUYHAMMER to the current controller. Both
 * layouts route invite clicks to sendInvite, which plays the click sound, posts an invite request
 * to the current screen, sends its own tracking map and closes. Several x offsets are tuned per
 * GameConfig state.
 */
package popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import java.util.HashMap;
import java.util.Map;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

/**
 * Popup with two layouts chosen by isForceEnabled(). The enabled one shows buy and invite offers;
 * the other shows a description and an invite button. popupBackground is set only in the second
 * layout.
 */
public class ForceShowPopup extends BasePopup {
    private Image popupBackground;

    /**
     * value and stageId are used only in the buy button's tracking map, as v and st2.
     */
    public ForceShowPopup(Skin skin, int value,long stageId) {
        super(skin);
        if (GlobalData.getInstance().getAbFeatures().isForceShowEnable()) {
            Actor bigBackground = new Image(skin.getDrawable("big_popup_bg"));
            bigBackground.setSize(609.84f, 370.92f);
            content.addActor(bigBackground);

            // The content is sized to the background before addHeader and addCloseButton, because
            // both position from the content size.
            content.setSize(bigBackground.getWidth(), bigBackground.getHeight());
            sizeContent(content.getWidth(), content.getHeight());

            Actor header = addHeader(GlobalData.getInstance().getAbFeatures().isForceShowEnable());
            // addHeader(true) applies an offset of -3 and this line adds 20, giving +17, against
            // the +15 the disabled layout uses.
            header.setY(header.getY() + 20);


            Actor middlePanel = new Image(skin.getDrawable("ftsalemiddlebg"));
            middlePanel.setSize(548.46f, 186.78001f);
            // Centred horizontally, (609.84 - 548.46) / 2 = 30.69, with its bottom at y 75.
            middlePanel.setPosition(bigBackground.getWidth() / 2 - middlePanel.getWidth() / 2, 75);

            content.addActor(middlePanel);

            //buy button
            LocalizedButton buyBtn = GameHelper.createCustomButton("ftsale_buybtn",
                    "ftsale_buybtnsel", skin);
            buyBtn.setText("@###ftsale_buy");
            buyBtn.setSize(139.92f, 65.340004f);
            buyBtn.setOffset(15, 5);
            // Centred in the middle panel and 15 above its bottom, which gives y 90.
            buyBtn.setPosition(middlePanel.getX() + middlePanel.getWidth() / 2 - buyBtn.getWidth()/2, middlePanel.getY() + 15);
            content.addActor(buyBtn);

            buyBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    GameHelper.playSound("button_click");
                    // The ClickedForceBuy event is sent before the buy action is dispatched and
                    // before the popup closes.
                    Map<String,String> map = new HashMap<>();
                    map.put("st1", "ForceTokens");
                    map.put("st2", stageId+"");
                    map.put("st3","-");
                    map.put("n", "ClickedForceBuy");
                    map.put("v",value+"");
                    TrackingUtility.sendMap(map);
                    GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYHAMMER",null);

                    close();
                }
            });

            //invite button
            LocalizedButton sellBtn = GameHelper.createCustomButton("ftsale_invitebtn",
                    "ftsale_invitebtnsel", skin);
            sellBtn.setText("@###ftsale_invite");
            sellBtn.setSize(139.92f, 65.340004f);
            sellBtn.setOffset(0, 4);
            content.addActor(sellBtn);

            sellBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    sendInvite();
                }
            });

            TextLabel header2 = new TextLabel();
            header2.setText("@###ftsale_ac_force_show_msgfull");
            header2.setWidth(middlePanel.getWidth());
            // Vertically halfway between the buy button's top (90 + 65.34 = 155.34) and the
            // panel's top (75 + 186.78 = 261.78), giving 155.34 + 53.22 = 208.56.
            header2.setPosition(middlePanel.getX(), buyBtn.getY() + buyBtn.getHeight() + (middlePanel.getY() + middlePanel.getHeight() - (buyBtn.getY() + buyBtn.getHeight())) / 2);
            content.addActor(header2);

            TextLabel header3 = new TextLabel();
            header3.setText("@###ftsale_ac_force_show_msgfull1");
            header3.setWidth(middlePanel.getWidth());
            // Half the panel's y, 37.5, which puts this invite row below the middle panel.
            header3.setPosition(middlePanel.getX(), middlePanel.getY() / 2);
            content.addActor(header3);

            Actor hammer1 = new Image(this.skin.getDrawable("ac_hammer"));
            hammer1.setSize(52.140003f, 45.54f);
            hammer1.setRotation(90);
            // Fixed coordinates, independent of the panel. State 1 moves the icon 100 to the left.
            hammer1.setPosition(270, 200);
            content.addActor(hammer1);

            if(GameConfig.getState() == 1)
                hammer1.setPosition(170, 200);

            Actor hammer2 = new Image(this.skin.getDrawable("ac_hammer"));
            hammer2.setSize(52.140003f, 45.54f);
            hammer2.setRotation(90);
            content.addActor(hammer2);
            // Centres the icon vertically on the row's y of 37.5: 37.5 - 22.77 = 14.73.
            hammer2.setY(middlePanel.getY() / 2 - hammer2.getHeight() / 2);
            // This x is provisional, because it and hammer2's x are both reset once header3 is
            // recentred below.
            sellBtn.setPosition(header3.getX() + header3.getWidth() + hammer2.getWidth(), middlePanel.getY() / 2 - sellBtn.getHeight() / 2);

            // The row width is text plus icon plus button, 548.46 + 52.14 + 139.92 = 740.52, so
            // header3 starts at 304.92 - 370.26 = -65.34.
            float payloadWidth = header3.getWidth() + hammer2.getWidth() + sellBtn.getWidth();
            header3.setX((content.getWidth() / 2 - payloadWidth / 2));

            // hammer2 and the invite button get the same x: 92% across header3 for state 1 and 85%
            // otherwise.
            if(GameConfig.getState() == 1) {
                hammer2.setX(header3.getX() + header3.getWidth() * 0.92f);
                sellBtn.setX(header3.getX() + header3.getWidth() * 0.92f);
            }
            else {
                hammer2.setX(header3.getX() + header3.getWidth() * 0.85f);
                sellBtn.setX(header3.getX() + header3.getWidth() * 0.85f);
            }

            // Here popupBackground is null, so this branch of addCloseButton positions from content
            // size.
            addCloseButton();

            Actor hammer = new Image(this.skin.getDrawable("ac_hammer"));
            // Disabling touch lets hits on the icon fall through to the buy button, so the icon
            // does not swallow the button's clicks.
            hammer.setTouchable(Touchable.disabled);
            hammer.setSize(52.140003f, 45.54f);
            hammer.setRotation(90);
            // These coordinates are local to buyBtn, because the icon is its child.
            hammer.setPosition(55, 8);
            buyBtn.addActor(hammer);



        } else {
            // addBackground must run first. The next steps read popupBackground and the content size
            // it sets.
            addBackground();
            addHeader(false);
            addDescription();
            addInviteButton();
            addCloseButton();
        }
    }

    private TextLabel addHeader(boolean enabled) {
        TextLabel header = new TextLabel();
        header.setText("@###ac_force_show_header");
        // The header's y is content height minus 7.5 header heights plus 13 plus this offset,
        // which is -3 when enabled and 15 otherwise.
        float y = enabled ? -3 : 15;
        header.setPosition((content.getWidth() - header.getWidth()) / 2, content.getHeight() - header.getHeight() * 7.5f + 13 + y);
        content.addActor(header);
        return header;
    }



    private void addInviteButton() {
        LocalizedButton button = GameHelper.createCustomButton("greenbutton",
                "greenbutton_sel", skin);
        button.setOffset(0, 5);
        button.setSize(170, 81);
        button.setFontSize(50);
        button.setText("@###ac_force_show_btninvite");
        // Centred on the background, with y = 372 / 4 - 60 = 33 when the background is at y 0.
        button.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - button.getWidth() / 2, popupBackground.getY()
                + popupBackground.getHeight() / 4 - 60);
        button.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                sendInvite();
            }
        });
        content.addActor(button);

    }

    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(607.20f, 372f);
        content.addActor(popupBackground);
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
    }


    /**
     * The branch must match the constructor's. The disabled branch reads popupBackground, which only
     * that layout creates.
     */
    private void addCloseButton() {
        if (GlobalData.getInstance().getAbFeatures().isForceShowEnable()) {
            Actor closeButton = GameHelper.createButton("close_btn",
                    "close_btn_sel", skin);
            closeButton.setSize(78, 78);
            // Placed 0.6 of the 78 size inward from the content's top-right corner, which gives
            // (563.04, 324.12) for the 609.84 by 370.92 content.
            closeButton.setPosition(content.getWidth() - closeButton.getWidth() * 0.6f, content.getHeight()
                    - closeButton.getHeight() * 0.6f);
            closeButton.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("button_click");
                    close();
                }
            });
            content.addActor(closeButton);
        } else {
            Actor closeButton = GameHelper.createButton("close_btn_green_normal",
                    "close_btn_green_click", skin);
            closeButton.setSize(78, 78);
            // Placed half the button plus 30 in from the right and half the button plus 20 down
            // from the top: x = 607.2 - 39 - 30 = 538.2 and y = 372 - 39 - 20 = 313.
            closeButton.setPosition(popupBackground.getX() + popupBackground.getWidth() - closeButton.getWidth() / 2 - 30,
                    popupBackground.getY() + popupBackground.getHeight() - closeButton.getHeight() / 2 - 20);
            closeButton.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("button_click");
                    close();
                }
            });
            content.addActor(closeButton);

        }
    }

    private void addDescription() {
        float h = popupBackground.getHeight();
        com.badlogic.gdx.scenes.scene2d.Group msggroup_1 = new com.badlogic.gdx.scenes.scene2d.Group();
        com.badlogic.gdx.scenes.scene2d.Group msggroup_2 = new com.badlogic.gdx.scenes.scene2d.Group();

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle orangeLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(
                GamePlayScreen.buttonTexture.getFont(), Color.WHITE);

        TextLabel label = new TextLabel();
        label.setText("@###ac_force_show_msg1");
        label.setSize(label.getWidth(), label.getHeight());
        // Children of msggroup_1 use group-local coordinates, so the label starts half its draw
        // width in, at y 0.
        label.setPosition(label.getDrawWidth() / 2, 0);
        msggroup_1.addActor(label);

        Actor hammer = new Image(skin.getDrawable("ac_hammer"));
        hammer.setSize(52.140003f, 45.54f);
        hammer.setRotation(90);
        // A new Image has y 0, so the hammer is centred vertically on 0 (y -22.77) and placed 40
        // right of the label's midpoint.
        hammer.setPosition(label.getX() + label.getDrawWidth() / 2 + 40, hammer.getY() - hammer.getHeight() / 2);
        msggroup_1.addActor(hammer);

        TextLabel usetoken = new TextLabel();
        usetoken.setText("@###ac_force_show_msg12");
        usetoken.setPosition(hammer.getX() + hammer.getWidth() / 2 + usetoken.getDrawWidth() / 2 - 40, 0);
        msggroup_1.addActor(usetoken);

        // The group width is the sum of the three pieces. Its height is never set and stays 0, so
        // the centring formula gives content height / 2 + 50, which is 236 for the 372 background.
        msggroup_1.setWidth(label.getDrawWidth() + usetoken.getDrawWidth() + hammer.getWidth());
        msggroup_1.setPosition((content.getWidth() - msggroup_1.getWidth()) / 2, (content.getHeight() - msggroup_1.getHeight()) / 2 + 50);
        content.addActor(msggroup_1);

        TextLabel msg11 = new TextLabel();
        msg11.setText("@###ac_force_show_msg13");
        // The indent is 90 when GameConfig.state is 0 and 75 otherwise, plus half the label's draw
        // width, and the line sits 30 below msggroup_1.
        float off = GameConfig.state != 0 ? 75 : 90;
        msg11.setPosition(msg11.getDrawWidth() / 2 + off, msggroup_1.getY() - 30);
        content.addActor(msg11);

        TextLabel msg2 = new TextLabel();
        msg2.setText("@###ac_force_show_msg2");
        msggroup_2.addActor(msg2);


        hammer = new Image(skin.getDrawable("ac_hammer"));
        hammer.setSize(52.140003f, 45.54f);
        hammer.setRotation(90);
        hammer.setPosition(msg2.getX() + msg2.getDrawWidth() / 2 + 40, hammer.getY() - hammer.getHeight() / 2);
        msggroup_2.addActor(hammer);

        msggroup_2.setWidth(msg2.getDrawWidth() + hammer.getWidth());

        // The x is half msg2's draw width plus the hammer width, then adjusted per state: minus 10
        // for 1, minus 8 for 2 and plus 5 for 3. The row sits 80 below msggroup_1, at 156.
        float posx = msg2.getDrawWidth() / 2 + hammer.getWidth();
        if (GameConfig.state == 1)
            posx -= 10;
        if (GameConfig.state == 2)
            posx -= 8;
        else if (GameConfig.state == 3)
            posx += 5;
        msggroup_2.setPosition(posx, msggroup_1.getY() - 80);
        content.addActor(msggroup_2);
    }

    /**
     * Both invite listeners call this without playing a sound themselves, so the click sound lives
     * here. The minimum bet and the profile id are set, and the popup layer is refreshed, before
     * the invite request is posted with 5 to the current screen. The ForceInvite tracking map is
     * sent last, just before close.
     */
    void sendInvite(){
        GameHelper.playSound("button_click");
        GameState.setMinBet(5);
        GlobalData.getInstance().setProfileId("Force");
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        GlobalData.getInstance().getCurrentScreen().postMessage("onSendInvtFrndRequest", 5);
        HashMap<String,String> map=new HashMap<>();
        map.put("st1", "ForceTokens");
        map.put("st3", "ForceCount");
        map.put("n", "ForceInvite");
        TrackingUtility.sendMap(map);
        close();
    }

}
