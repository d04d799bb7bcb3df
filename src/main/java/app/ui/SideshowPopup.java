/*
 * Shows a sideshow question with tick and cross buttons and a countdown bar, and stays hidden
 * until show is called. show fills in the question with a player name, recentres the label in the
 * space left of the buttons, and restarts the timer from GameConfig.getCount(). Pressing either
 * button hides the popup and dispatches the button's name through the current controller. pause
 * and resume pass through to the timer only while it is running.
 */
package app.ui;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.SideShowRequest;
import app.messaging2.TimedEvent;
import app.messaging2.TimerBar;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A popup asking the sideshow question, with yes/no buttons and a timer bar. Pressing a named
 * button hides it and passes that name to the current controller's handleAction.
 */
public class SideshowPopup extends Group
{
	private IconLabel questionLabel = null;
	private Button yesButton = null;
	private Button noButton = null;

	Skin skin;
	Image background;
	TimerBar timer;
	
	public boolean enabled = true;
	
	public SideshowPopup(float popupWidth, float popupHeight)
	{
		this.setSize(popupWidth, popupHeight);
		skin = GamePlayScreen.tableSkin;
		buildLayout();
	}
	
	private void buildLayout(){
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(app.lobby.GamePlayScreen.fontBold.getFont(), Color.valueOf("fca600"));
		// Blank placeholder text gives the label a width for the first layout pass; show replaces
		// it.
		questionLabel = new IconLabel("                                                      ", labelStyle );
        questionLabel.setFontSize(app.lobby.GamePlayScreen.fontBold.getSize());
        
        background = new Image(skin.getDrawable("announcementbg"));
        background.setSize(getWidth(), getHeight());
        yesButton = GameHelper.createButton("newtick", "newtick_sel", skin);
        noButton = GameHelper.createButton("cross", "cross_sel", skin);
        yesButton.setSize(53.0f, 51.0f);
        noButton.setSize(53.0f, 51.0f);
        
        addActor(background);
        addActor(questionLabel);
        addActor(yesButton);
        addActor(noButton);
        
        yesButton.addListener(clickListener);
        noButton.addListener(clickListener);
        
        yesButton.setName("popup_yes");
        noButton.setName("popup_no");
        
        timer = new TimerBar(true);
        addActor(timer);
        
        // For example, a 600 wide popup gives a spacing of 30, so the cross sits at x 517 and the
        // tick at x 434, both centred vertically.
        float buttonSpacing = getWidth()/20.0f;
        yesButton.setPosition(getWidth() - (yesButton.getWidth() + noButton.getWidth() + (2.0f * buttonSpacing)), (getHeight() / 2.0f - yesButton.getHeight() / 2.0f));
        noButton.setPosition(getWidth() - (noButton.getWidth() + (buttonSpacing)), getHeight() / 2.0f - noButton.getHeight() / 2.0f);
        float padding = getWidth() / 30.0f;
        
        questionLabel.pack();
        questionLabel.setPosition(0, getHeight() / 2.0f - questionLabel.getHeight() / 2.0f);
        // Centres the label in the space left of the tick, less a padding of width/30. With the
        // numbers above, that is (434 - 20) / 2 = 207, minus half the label width, placed 5 below
        // the vertical centre.
        questionLabel.setPosition((yesButton.getX() - padding) / 2.0f - questionLabel.getWidth() / 2.0f, getHeight() / 2.0f - questionLabel.getHeight() / 2.0f - 5.0f);
        // The timer is centred on the label horizontally and raised by three timer heights.
        timer.setPosition(questionLabel.getX() + questionLabel.getWidth() / 2.0f - timer.getWidth() / 2.0f, questionLabel.getHeight() / 2.0f - timer.getHeight() / 2.0f + timer.getHeight()*3.0f - 2.0f);
        
        this.setVisible(false);
	}
	
	private void playClickSound(String sound)
    {
        // Stays silent when sound is muted or the popup is disabled.
        if (!GameHelper.soundMuted && enabled)
        {
        	GameHelper.playSound(sound);
        }
    }
	
	InputListener clickListener = new ClickListener(){
        // Acts when the button is pressed, not on release. Returning false leaves the touch
        // unhandled, so later events of the same touch do not come back to this listener.
        @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
        	Actor actor = event.getListenerActor();

            if (actor == null) {
				return false;
			}

            if ((actor instanceof Button)){
                // Presses on disabled buttons are ignored.
                if (((Button)actor).isDisabled()) {
					return false;
				}
            }

            String btnName = actor.getName();

            playClickSound("button_click");
            // Only the two popup names can match here, because this listener is attached to those
            // two buttons alone. On a match the popup hides before the action is dispatched.
            if (btnName=="popup_yes" || btnName=="popup_no" || btnName =="chat_btn" || btnName == "chat_mute_icon")
            {
            	setVisible(false);
            	app.core.GlobalData.getInstance().getCurrentController().dispatchAction(btnName,null);
            }

            return false;
        }
    };
	
    public void show(String name, TimedEvent timerEvent) {
        this.setVisible(true);
        background.setVisible(true);
        questionLabel.setVisible(true);
        yesButton.setVisible(true);
        noButton.setVisible(true);
        
        questionLabel.setFormattedText("@###sideshowquestion", name);
        questionLabel.pack();
        float padding = getWidth() / 30.0f;
        questionLabel.setPosition((yesButton.getX() - padding) / 2.0f - questionLabel.getWidth() / 2.0f, getHeight() / 2.0f - questionLabel.getHeight() / 2.0f - 5.0f);
        timer.setPosition(questionLabel.getX() + questionLabel.getWidth() / 2.0f - timer.getWidth() / 2.0f, questionLabel.getHeight() / 2.0f - timer.getHeight() / 2.0f + timer.getHeight()*3.0f - 2.0f);
        timer.setVisible(true);
        // Integer division converts to whole seconds: 15000 gives 15 and 999 gives 0.
        int endTime = GameConfig.getCount()/1000;
        timer.setDuration(endTime);
        timer.start();
    }

    public void showResult(SideShowRequest rslt, String name, TimedEvent timerEvent)
    {
        // A null request hides the popup; any other request shows it just as show does.
        if (rslt == null) {
			this.setVisible(false);
		}
        else {
			show(name, timerEvent);
		}
    }

    public void pause() {
        if (timer != null && timer.isRunning()) {
			timer.pause();
		}
    }

    public void resume() {
        if (timer != null && timer.isRunning()) {
			timer.resume();
		}
    }
}
