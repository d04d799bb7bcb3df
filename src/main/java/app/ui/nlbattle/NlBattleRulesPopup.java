/*
 * Shows a small rules popup with a title, two bullet lines and a close button, with its content
 * fixed at 25, 250. buildContent draws the background first, because the other builders position
 * against it, and then schedules a 5-second auto-close. A click anywhere on the popup cancels that
 * timer, plays a click sound, closes the popup and undims the battle overlay board. The same close
 * steps run when the timer fires.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.utils.Timer;

import app.config.GameConfig;
import app.lobby.GameHelper;

import app.ui.BasePopup;
import app.ui.TextLabel;

public class NlBattleRulesPopup extends BasePopup{

	private Image popupBackground;
	private Timer.Task autoCloseTask;
	
	public NlBattleRulesPopup(Skin skin) {
		super(skin);
		buildContent();
	}
	
	
	/**
	 * The close button has no listener of its own; the one below is added to the whole popup, so
	 * clicking anywhere closes it.
	 */
	private void buildCloseButton(){
		Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeButton.setSize(14.3f*3, 14.3f*3);
		closeButton.setPosition((popupBackground.getX()+popupBackground.getWidth()*0.92f), popupBackground.getY() + popupBackground.getHeight()*0.88f);
		content.addActor(closeButton);
		
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The task is scheduled after this listener is added, so the check covers any
				// click that arrives before scheduling.
				if(autoCloseTask != null){
					autoCloseTask.cancel();
				}
				close();
				closePopup();
			}
		});
	}
	
	private void buildTitle(){
		TextLabel bulletHeader = new TextLabel();
		bulletHeader.setText("@###nlb_nolimit_tournament_header");
		// The title is centred with a 10 shift to the right, and its y is 122.76 - 27 = 95.76,
		// near the top edge.
		bulletHeader.setPosition((popupBackground.getX()+popupBackground.getWidth())/2f - bulletHeader.getWidth()/2f + 10,
								 popupBackground.getY()+popupBackground.getHeight() - 9*3);
		content.addActor(bulletHeader);
	}
	
	private void buildBullets(){
		
		Actor image = new Image(skin.getDrawable("nlbBulletPoint"));
		image.setSize(11.88f, 12.540001f);
		image.setPosition(popupBackground.getX() + 40 , popupBackground.getY() + 50);
		content.addActor(image);
		
		Actor image2 = new Image(skin.getDrawable("nlbBulletPoint"));
		image2.setSize(11.88f, 12.540001f);
		image2.setPosition(popupBackground.getX() + 40, popupBackground.getY() + 20);
		content.addActor(image2);
		
		TextLabel prize = new TextLabel();
		prize.setText("@###nlb_your_net_winning");
		prize.setPosition(image.getX() + 134, image.getY() + 4);
		content.addActor(prize);
		
		TextLabel result = new TextLabel();
		result.setText("@###nlb_stay_in_green");
		result.setPosition(image2.getX() + 145, image2.getY() + 4);
		content.addActor(result);
		
		// When state is 1, both bullets move 10 left and each label gets a different offset from
		// its bullet.
		if(GameConfig.state == 1){
			image.setPosition(popupBackground.getX() + 30 , popupBackground.getY() + 50);
			image2.setPosition(popupBackground.getX() + 30, popupBackground.getY() + 20);
			prize.setPosition(image.getX() + 145, image.getY() + 4);
			result.setPosition(image2.getX() + 132, image2.getY() + 4);
		}
	}
	
	private void buildContent(){
		
		// Must come first: the title, bullets and close button all position against popupBackground.
		buildBackground();
		buildTitle();
		buildBullets();
		buildCloseButton();
		
		scheduleAutoClose();
	}
	
	private void closePopup(){
		if(BattleOverlay.getInstance().board != null){
			BattleOverlay.getInstance().board.setDimmed(false);
		}
	}
	
	/**
	 * A click cancels the timer; otherwise close() and closePopup() run on the render thread after 5 seconds.
	 */
	private void scheduleAutoClose(){
		autoCloseTask = Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				close();
				closePopup();				
			}
		}, 5f);
	}
	
	private void buildBackground(){
		popupBackground = new Image(skin.getDrawable("nlb_progressBarToolTipBg"));
		popupBackground.setSize(337.92f, 122.76f);
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
		content.addActor(popupBackground);
		
		// content is placed at a fixed stage position rather than centred.
		content.setPosition(25, 250);
	}
}
