/*
 * Draws the battle-start banner: a background image, two labels, a timer icon and a countdown.
 * Callers choose which time the countdown shows: restartCountdown uses the battle result time
 * left, and startWaitCountdown uses the time until the next battle. addCountdownTime moves a
 * running countdown forward by the time spent paused. Each frame, act hides the banner and the
 * battle overlay once the countdown has stopped and the relevant time has run out.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import analytics2.GameState;

import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.messaging2.CountdownTimer;

import app.ui.TextLabel;

public class NlBattleStartBanner extends Group{

	CountdownTimer countdown;
	Skin skin;
	
	public NlBattleStartBanner(Skin skin) {
		this.skin = skin;
		buildStartBanner();
	}
	
	private void buildStartBanner(){
		Actor banner = new Image(skin.getDrawable("nlbattle_game"));
		banner.setSize(126.060005f, 52.140003f);
		// Positions are in this group's coordinates, so the banner sits 360 above the group's
		// origin.
		banner.setPosition(00.00f, 360);
		addActor(banner);
		
		TextLabel text = new TextLabel();
		text.setText("@###nlb_battle_start");
		text.setPosition(banner.getX() + banner.getWidth()/2f - 7, banner.getY() + banner.getHeight()/2f + 8);
		addActor(text);
		
		TextLabel text2 = new TextLabel();
		text2.setText("@###nlb_battle_start_in");
		text2.setPosition(12, banner.getY() + banner.getHeight()/2f - 12);
		addActor(text2);
		
		Actor timer = new Image(skin.getDrawable("nlb_battle_timer"));
		timer.setSize(26.4f*3.2f, 18.480001f);
		timer.setPosition(banner.getWidth()/2f - timer.getWidth()/2f + 10, banner.getY() + banner.getHeight()/2f -18);
		addActor(timer);
		
		countdown = new CountdownTimer(GamePlayScreen.timerFont.getFont(),"ffffff");
		countdown.setTouchable(Touchable.disabled);
		countdown.setHideOnFinish(true);
		countdown.setPosition(timer.getX()+12, timer.getY()-2);
		addActor(countdown);
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
		// This branch hides the banner when the countdown has stopped and the battle result time
		// left is 0 or less. The next branch covers a battle that is not live, once its
		// next-battle wait has run out. Both branches require isVisible(), so each hide, and its
		// updateVisibility(false) call, happens once.
		if(GlobalData.getInstance().getPlayerBattleDetails() != null && countdown != null && !countdown.isRunning() && isVisible() && GameState.getBattleResultTimeLeft() <= 0){ 
			this.setVisible(false);
			BattleOverlay.getInstance().updateVisibility(false);
		} else if(GlobalData.getInstance().getPlayerBattleDetails() != null && !GlobalData.getInstance().getPlayerBattleDetails().getBattleDetails().isLive() && GameState.getBattleResultNextTimeLeft() <= 0 && countdown != null && !countdown.isRunning() && isVisible()){
			this.setVisible(false);
			BattleOverlay.getInstance().updateVisibility(false);
		}
	}
	
	
	public void restartCountdown(){
		countdown.reset();
		long epcTimeLeft = GameState.getBattleResultTimeLeft();
		countdown.setDuration(epcTimeLeft);
		countdown.start();
	}
	
	public void startWaitCountdown(){
		countdown.reset();
		long epcTimeLeft = GameState.getBattleResultNextTimeLeft();
		countdown.setDuration(epcTimeLeft);
		countdown.start();
	}
	
	public void addCountdownTime(){
		// shift the running countdown by the time spent paused
		long pausedTime = GameState.getPausedSeconds();
		if(countdown != null && countdown.isRunning()) {
			// For example, 30 elapsed plus 10 paused becomes 40, which shortens the time shown. A
			// stopped countdown is left unchanged.
			countdown.setElapsed(countdown.getElapsed() + pausedTime);
		}
	}
}
