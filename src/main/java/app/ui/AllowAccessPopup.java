/*
 * Builds a small prompt asking the player to grant an access permission. It shows a fixed-size
 * background, two localized info lines, a title, a green allow button and a round deny button in
 * the top corner. Both buttons send a tracking map with the event tag under "st1" and the current
 * chip stack under "v", play the click sound and close the popup. Only allow then asks the
 * platform message handler to open the application settings. The horizontal offsets of the title
 * and the allow button's text change with GameConfig.state.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;

public class AllowAccessPopup extends BasePopup {
    Image popupBackground;

    public AllowAccessPopup(Skin skin) {
        super(skin);
        // addBackground must run first. It creates popupBackground and sizes content, and every later
        // step reads those sizes.
        addBackground();
        addInfoOne();
        addTitle();
        addAllowButton();
        addInfoTwo();
        addDenyButton();

    }

    private void addInfoOne(){
        TextLabel infoOne = new TextLabel();
        infoOne.setText("@###allow_access_popup_info_one");
        // Placed relative to the content size that sizeContent set from the background, 37 units
        // below the top edge and about centered horizontally.
        infoOne.setPosition(content.getWidth()/2f - 4, content.getHeight() - 37 );
        content.addActor(infoOne);
    }

    private void addInfoTwo(){
        TextLabel infoTwo = new TextLabel();
        infoTwo.setText("@###allow_access_popup_info_two");
        infoTwo.setFontSize(25);
        infoTwo.setPosition(content.getWidth()/2f - 5, 25);
        content.addActor(infoTwo);
    }

    private void addTitle(){
        TextLabel title = new TextLabel();
        title.setText("@###allow_access_popup_title");
        // A state of 0 and any other state value differ only by 2 units of x.
        if(GameConfig.state == 0){
            title.setPosition(content.getWidth()/2f - 5, content.getHeight() - 65 );
        }else {
            title.setPosition(content.getWidth()/2f - 7, content.getHeight() - 65 );
        }

        content.addActor(title);
    }

    private void addAllowButton(){
        LocalizedButton allowBtn = GameHelper.createCustomButton("plain_green_btn_big_normal","plain_green_btn_big_sel",skin);
        if(GameConfig.state == 0) {
            allowBtn.setOffset(0, 5);
        }else{
            allowBtn.setOffset(-8, 5);
        }
        // The button is first set to its nominal 247x86 and then scaled to 82% and 80%, which
        // gives 202.54 x 68.8.
        allowBtn.setSize(247, 86);
        allowBtn.setSize(allowBtn.getWidth() * 0.82f,allowBtn.getHeight() * 0.8f);
        allowBtn.setText("@###allow_access_btn_label");
        // Centered on the background: x = 205.26 - 101.27 = 103.99. Its bottom sits 80% of the
        // button's height below the middle: y = 98.01 - 55.04 = 42.97.
        allowBtn.setPosition(popupBackground.getWidth()/2f - allowBtn.getWidth()/2f, popupBackground.getHeight()/2f - allowBtn.getHeight() * 0.8f);
        allowBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                HashMap<String, String> map = new HashMap<>();
                Map props = new HashMap<>();
                props.put("st1", "ABI_AllowAccess");
                // The chip stack is turned into a string by concatenating it with an empty string,
                // because the tracking map carries string values.
                props.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(props);
                GameHelper.playSound("button_click");
                // The popup closes first, and the handler then gets "showApplicationSettings" with
                // a null payload.
                close();
                TeenPattiGame.messageHandler.onEvent("showApplicationSettings",null);
            }
        });
        content.addActor(allowBtn);
    }



    private void addBackground(){
        popupBackground = new Image(skin.getDrawable("Invt_contacts_allow_access_popup_bg"));
        popupBackground.setSize(410.52002f,196.02f);
        content.addActor(popupBackground);
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
    }

    private void addDenyButton(){
        Actor denyBtn =  GameHelper.createCustomButton("close_btn","close_btn_sel",skin);
        denyBtn.setSize(78, 78);
        // 78 scaled by 0.8 gives a 62.4 x 62.4 button.
        denyBtn.setSize(denyBtn.getWidth() * 0.8f,denyBtn.getHeight() * 0.8f);
        // The background is never moved, so its x is 0. Then x = 410.52 - 31.2 = 379.32 and y =
        // 196.02 - 29.95 = 166.07, which leaves the button hanging half outside the top-right
        // corner.
        denyBtn.setPosition(popupBackground.getX() + popupBackground.getWidth() - denyBtn.getWidth() * 0.5f, popupBackground.getHeight() - denyBtn.getHeight() * 0.48f);
        denyBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                HashMap<String, String> map = new HashMap<>();
                Map props = new HashMap<>();
                props.put("st1", "ABI_DenyAccess");
                props.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(props);
                GameHelper.playSound("button_click");
                // Deny only closes. Unlike allow, it sends no settings event.
                close();
            }
        });
        content.addActor(denyBtn);
    }
}
