/*
 * Builds a small popup that offers to change a card. It holds a background image, a change-card
 * button, a close button, a half-scale card from CardFactory, and four localized labels plus a
 * question mark, all inside an inner container group. The constructor runs initialize, which sends
 * a tracking event, bumps a stored counter, lays out the pieces and starts a 0.5-second tween on
 * the container. Both buttons share one click listener. It plays hide, and for the change button
 * it also posts the held response to the current screen.
 */
package app.ccd;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;
import app.message.CcdChangeCardBtnClickResponse;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import analytics2.PreferenceStore;
import analytics2.TrackingUtility;


import java.util.HashMap;
import java.util.Map;

public class CardChangeTooltip extends Group {
	
	Skin skin;
	TextureAtlas atlas;
	Image background;
	CcdChangeCardBtnClickResponse card;
	public Group container;
	
	public CardChangeTooltip(Skin skin, TextureAtlas atlas, CcdChangeCardBtnClickResponse card) {
		container = new Group();
		this.skin = skin;
		this.atlas = atlas;
		this.card = card;
		// initialize runs only after container and the fields are set. clickListener is already
		// assigned here because field initializers run before the constructor body.
		initialize();
	}
	
	private void buildBackground()
	{
		background = new Image(skin.getDrawable("CCD_toolTipSmall"));
		background.setSize(310.86002f, 124.740005f);
		container.setSize(background.getWidth(), background.getHeight());
		container.addActor(background);
		addActor(container);		
	}
	
	private void buildButtons()
	{
		LocalizedButton button = GameHelper.createCustomButton("CCD_ChangeCard_Btn","CCD_ChangeCard_Btn_Sel", skin);
		button.setSize(141.90001f, 49.500004f);
		button.setText("@###ccd_yeschangecard");
		button.setOffset(-3,3);
		button.setName("changecardbtn");
		// The background sits at x 0 with width 310.86, so the button's x is 155.43 - 70.95 + 13 =
		// 97.48. That centers it, then shifts it 13 units right.
		button.setPosition(background.getX()+background.getWidth()/2-button.getWidth()/2 + 13, 2);
		button.addListener(clickListener);
		container.addActor(button);
		
		button = GameHelper.createCustomButton("close_btn","close_btn_sel", skin);
		button.setSize(49.500004f, 49.500004f);
		button.setName("buttonClose");
		// Puts the close button near the top-right corner, at x = 310.86 * 0.88 ≈ 273.56 and y =
		// 124.74 * 0.85 ≈ 106.03.
		button.setPosition(background.getX() + background.getWidth() * 0.88f, 
							background.getY() + background.getHeight() * 0.85f);
		button.addListener(clickListener);
		container.addActor(button);
	}
	private void buildCards()
	{
		// The card is built from the code in GlobalData, not from the card field. setScale leaves
		// getWidth and getHeight at the unscaled 48.18 by 69.3, which gives x = 310.86 - 48.18 -
		// 14 = 248.68 and y = 124.74 - 69.3 + 28 = 83.44.
		Group CardGroup = CardFactory.getInstance().createCard(GlobalData.getInstance().getCardCode(), skin, atlas);
		CardGroup.setScale(0.5f);
		CardGroup.setPosition(background.getX() + background.getWidth() - CardGroup.getWidth() - 14, 
				background.getY() + background.getHeight() - CardGroup.getHeight() + 28);
		container.addActor(CardGroup);
		
		TextLabel text1 = new TextLabel();
		text1.setText("@###ccd_wouldyou1");
		text1.setPosition(background.getX()+105, CardGroup.getY() + CardGroup.getHeight() - text1.getDrawHeight()/2f - 45);
		container.addActor(text1);
		
		TextLabel text2 = new TextLabel();
		text2.setText("@###ccd_wouldyou2");
		text2.setPosition(text1.getX() + text1.getDrawWidth()-56,text1.getY());
		container.addActor(text2);
		
		TextLabel text3 = new TextLabel();
		text3.setText("@###ccd_wouldyou3");
		text3.setPosition(text1.getX() + 16,text1.getY() - text1.getDrawHeight() + 15);
		container.addActor(text3);
		
		TextLabel text4 = new TextLabel();
		text4.setText("@###ccd_wouldyou4");
		text4.setPosition(text3.getX() + text3.getDrawWidth() + 10,text3.getY());
		container.addActor(text4);
		
		Label qMark = new Label("?", new Label.LabelStyle(GamePlayScreen.fontBold.getFont(),Color.valueOf("FFFFFF")));
		qMark.setPosition(text4.getX() + text4.getDrawWidth() - 50, text3.getY()-5);
		container.addActor(qMark);
		
		// When GameConfig.state is 1, all five labels are placed again with other offsets,
		// replacing the positions set above.
		if(GameConfig.state == 1) {
			text1.setPosition(background.getX()+140, CardGroup.getY() + CardGroup.getHeight() - text1.getDrawHeight()/2f - 35);
			text2.setPosition(text1.getX() + text1.getDrawWidth()-27,text1.getY());
			text3.setPosition(text1.getX() + 15,text1.getY() - text1.getDrawHeight()+15);
			text4.setPosition(text3.getX() + text3.getDrawWidth() + 2,text3.getY());
			qMark.setPosition(text4.getX() + text4.getDrawWidth() - 45, text3.getY()-8);
		}
	}
	
	private void playShowAnimation()
	{
		container.setOrigin(0, 20);
		Tween.to(container, 3, 0.5f).target(1f, 1f).start(GamePlayScreen.tableTweenManager);
	}
	
	public void hide() {
		container.setOrigin(0, .3f);
		Tween.to(container, 3, 0.5f).target(0f, 0f)
		.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// The container is made invisible only when the tween ends, and the tooltip stays
				// attached to its parent.
				container.setVisible(false);
			}
		}).start(GamePlayScreen.tableTweenManager);	
	}
	
	public void initialize()
	{
		Map<String,String> map = new HashMap<String, String>();
		map.put("st1", "CCD_NUJ");
		map.put("n", "CCDToolTipAppears");
		TrackingUtility.sendMap(map);
		int count = PreferenceStore.getIntSameKey("ccdnuj");
		count++;	PreferenceStore.setIntSameKey("ccdnuj",count);
		
		container.setPosition(510, 125);
		// buildBackground must run first, because the buttons and the card read background's
		// position and size.
		buildBackground();
		buildButtons();
		buildCards();
		container.setScale(0);
		playShowAnimation();
	}
	ChangeListener clickListener = new ChangeListener()
	{
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			GameHelper.playSound("button_click");
			
			Button button = (Button)event.getListenerActor();
			
			Map<String,String> map = new HashMap<String, String>();
			map.put("st1", "CCD_NUJ");		
			hide();
			// Any button not named buttonClose is treated as the change-card button.
			if (!button.getName().equals("buttonClose"))
			{
				map.put("st2", "Yes");
				GlobalData.getInstance().getCurrentScreen().postMessage("ccdopencardchangepopup", card);
			}
			else
				map.put("st2", "No");
			
			map.put("n", "CCDNUJClicked");		
			TrackingUtility.sendMap(map);
		}
	};
}
