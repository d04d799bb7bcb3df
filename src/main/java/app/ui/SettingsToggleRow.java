/*
 * One settings row with a label and an on/off toggle image. A compact layout is used when the
 * avatar feature flag is on, or when the info flag is on and the current screen is the game play
 * screen. In compact mode the row uses another background, hides it for every key except
 * settingsfixSound, and moves the vibrate row's parts to the right. Clicking the toggle flips the
 * state, plays a click sound, recolours the label, swaps the drawable through setOn and reports
 * the key and new state to the listener.
 */
package app.ui;

import app.lobby.GameHelper;
import app.messaging2.EventListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SettingsToggleRow extends Group
{
    boolean on = true;
    Image background;
    TextLabel label;
    Skin skin;
    Image toggle;

    String key = "";
    /**
     * Field initializers run before the constructor body, so compact is fixed when the row is
     * built; missing feature flags count as false.
     */
    boolean compact = app.core.GlobalData.getInstance().getAbFeatures() != null ? app.core.GlobalData.getInstance().getAbFeatures().isAvatarEnable() : false;
    boolean compactAllowed = false;

    public SettingsToggleRow(Skin skin, String key, EventListener listener, float x)
    {
        compactAllowed = app.core.GlobalData.getInstance().getAbFeatures() != null ? app.core.GlobalData.getInstance().getAbFeatures().isInfoEnabled() : false;
        this.skin = skin;
        if (compact || (compactAllowed && (app.core.GlobalData.getInstance().getCurrentScreen() instanceof app.lobby.GamePlayScreen)))
        {
            background = new Image(skin.getDrawable("avatar_setting_bgsound"));
            background.setSize(289.74002f, 72.600006f);
            // Here key is the constructor parameter; the field is assigned only further down.
            if (!key.equals("settingsfixSound")) {
            	background.setVisible(false);
            }
        }
        else
        {
            background = new Image(skin.getDrawable("img_settings_item_bg"));
            background.setSize(289.74002f, 58.08f);
        }

        label = new TextLabel();
        label.setText("@###" + key);
        // The row's size follows whichever background was chosen: 58.08 high normally, 72.6 in
        // compact mode.
        this.setSize(background.getWidth(), background.getHeight());

        this.key = key;
        if (compact || (compactAllowed && (app.core.GlobalData.getInstance().getCurrentScreen() instanceof app.lobby.GamePlayScreen)))
        {
            // The row itself ignores touches, while its children still receive them.
            this.setTouchable(Touchable.childrenOnly);
            label.setPosition(20.0f + (label.getDrawWidth()/2),  this.getHeight()/2 - label.getHeight()/2 - 14.0f);
            
            if (key.equals("settingsfixVibrate")){
            	label.setPosition((this.getWidth()/2 + label.getDrawWidth()),  this.getHeight()/2 - label.getHeight()/2 - 14.0f);
            }
        }
        else
        {
            label.setPosition(x, this.getHeight()/2 - label.getHeight()/2);
        }

        toggle = new Image(skin.getDrawable("but_settings_toggle_on"));

        if (compact || (compactAllowed && (app.core.GlobalData.getInstance().getCurrentScreen() instanceof app.lobby.GamePlayScreen)))
        {
            toggle.setSize(77.0f, 30.5f);
            // In compact mode the toggle sits 13 above the centre and the label 14 below it, so
            // the two are stacked.
            toggle.setPosition(20.0f,  this.getHeight()/2 - toggle.getHeight()/2 + 13);
            if (key.equals("settingsfixVibrate"))
            {
            	toggle.setPosition(background.getWidth() - toggle.getWidth() - 20.0f,  this.getHeight()/2 - toggle.getHeight()/2 + 13);
            }
        }
        else
        {
            toggle.setSize(101.64001f, 40.260002f);
            toggle.setPosition(background.getWidth() - toggle.getWidth() - 20.0f,  this.getHeight()/2 - toggle.getHeight()/2);
        }
        
        this.addActor(background);
        this.addActor(label);
        this.addActor(toggle);

        toggle.addListener(new ClickListener(){
            @Override public void clicked(InputEvent event, float x, float y)
            {
                if (on)
                {
                    if (SettingsToggleRow.this.key.equals("settingsfixSound")) {
						// The sound row uses playFallbackSound in both directions; every other row
						// uses playSound.
						GameHelper.playFallbackSound("button_click");
					}
                    else {
						GameHelper.playSound("button_click");
					}
                    label.setColor(com.badlogic.gdx.graphics.Color.valueOf("AA6405"));
                    on = false;
                }
                else {
                	if (SettingsToggleRow.this.key.equals("settingsfixSound")) {
						GameHelper.playFallbackSound("button_click");
					}
                    else {
						GameHelper.playSound("button_click");
					}
                    on = true;
                    label.setColor(com.badlogic.gdx.graphics.Color.valueOf("ffffff"));
                }
                // setOn only swaps the drawable, so calling it from outside does not change the
                // label colour.
                setOn(on);

                EventListener l = listener;
                if (l != null)
                {
                    // The listener is optional; a null listener is skipped.
                    l.onEvent(key, on);
                }
            }
        });
    }

    public void updateToggleDrawable()
    {
        if (on)
        {
            toggle.setDrawable(skin.getDrawable("but_settings_toggle_on"));
        }
        else
        {
            toggle.setDrawable(skin.getDrawable("but_settings_toggle_off"));
        }
    }

    public void setOn(boolean b)
    {
        on = b;
        updateToggleDrawable();
    }
}
