/*
 * Draws a tip bubble next to an anchor image. It starts hidden and hides again when clicked, or
 * after it has been visible for more than 5 seconds, counted from act deltas.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.lobby.GameHelper;

import app.ui.TextLabel;

public class NlBattleTooltip extends Group{

	Skin skin;
	Image anchor;
	float elapsed;
	
	public NlBattleTooltip(Skin skin, Image anchor){
		this.skin = skin;
		this.anchor = anchor;
		
		buildTip();
	}
	
	private void buildTip(){
		Actor ui = new Image(skin.getDrawable("nlbattle_tip"));
		ui.setSize(225.72002f, 23.32f*3);
		// The position is taken from the anchor once, at construction; later moves of the anchor
		// do not move the tip.
		ui.setPosition(anchor.getX() + anchor.getWidth() - 15, anchor.getY() - anchor.getHeight()/2f + 10);
		addActor(ui);
		
		TextLabel text = new TextLabel();
		text.setText("@###nlb_completeagame");
		text.setPosition(ui.getX() + ui.getWidth()/2f + 3, ui.getY() + ui.getHeight()/2f);
		addActor(text);
		
		this.setVisible(false);

		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				setVisible(false);
				elapsed = 0;
			}
		});
	}
	
	@Override
	public void act(float delta){
		if(this.isVisible()){
			// delta is in seconds, so at 60 frames per second the tip hides after about 300 frames
			// of being visible.
			elapsed += delta;
			// elapsed is cleared here and when a click closes the tip, so each showing starts from
			// zero.
			if(elapsed > 5){
				this.setVisible(false);
				elapsed = 0;
			}
		}
	}
}
