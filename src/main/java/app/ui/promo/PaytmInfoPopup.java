/*
 * Shows a popup that explains the wallet promo. The constructor lays out a background, a header
 * label, a close button and a language-specific help button, then posts "paytmdownloadinfoimage"
 * to the current screen so the picture can be fetched. addImage later puts that picture into
 * contentGroup, which buildLayout adds last. One ChangeListener tells the buttons apart by actor
 * name; it sends a tracking map, then either closes the popup or asks the game to play the help
 * video.
 */
package app.ui.promo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.message.PayTMResponse;

import analytics2.TrackingUtility;

import java.util.HashMap;
import java.util.Map;

import app.ui.BasePopup;
import app.ui.TextLabel;

public class PaytmInfoPopup extends BasePopup {

	
	private Image popupBackground;
	private PayTMResponse promo;
	protected Group contentGroup = null;
	
	public PaytmInfoPopup(com.badlogic.gdx.scenes.scene2d.ui.Skin skin, PayTMResponse multiplierRewardInfo) {
		super(skin);
		promo = multiplierRewardInfo;
		// buildLayout creates contentGroup, so it has to run before anything calls addImage.
		buildLayout();
		requestImage();
	}

	private void addBackground() {
		popupBackground = new Image(skin.getDrawable("paytm_Howitwork_POPUP_bg"));
		popupBackground.setSize(654.72003f, 388.74002f);
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
		content.addActor(popupBackground);
	}

	private void addButtons() {
		com.badlogic.gdx.scenes.scene2d.ui.Button closeButton=GameHelper.createCustomButton("round_close_but", "round_close_but_sel", skin);
		closeButton.setSize(34.98f,35.640003f);
		closeButton.setName("buttonClose");
		// With the 654.72x388.74 background, the button sits at x = bg.x + 627.3 and y = bg.y +
		// 367.1. That is the top-right corner, partly past the edge.
		closeButton.setPosition(popupBackground.getX() + popupBackground.getWidth() * .92f + 25,
				popupBackground.getY() + popupBackground.getHeight() * .88f + 25);
		closeButton.addListener(clickListener);
		content.addActor(closeButton);
		com.badlogic.gdx.scenes.scene2d.ui.Button buyButton = null;
		// State 0 selects the _en images; any other value selects the _hin ones.
		if(GameConfig.state == 0) 
			buyButton=GameHelper.createCustomButton("paytm_howitworks_en", "paytm_howitworks_sel_en", skin);
		else 
			buyButton=GameHelper.createCustomButton("paytm_howitworks_hin", "paytm_howitworks_sel_hin", skin);
		buyButton.setSize(102.3f,87.78001f);
		// The listener matches on this name, so renaming it breaks the video action.
		buyButton.setName("paytmplayvideo");
		// x = 654.72 - 102.3 - 120 = 432.42, measured from the background's left edge when it sits
		// at 0.
		buyButton.setPosition(popupBackground.getWidth()-buyButton.getWidth()-120, popupBackground.getY()+22);
		buyButton.addListener(clickListener);
		content.addActor(buyButton);
	}

	private void addHeader() {
    	TextLabel header = new TextLabel();
        header.setText("@###paytm_howitworksSimple");
        // Centred on half of (x + width), which is 327.36 when the background is at x 0. getWidth
        // is read after setText so the label's measured width is used.
        header.setPosition(((popupBackground.getX()+popupBackground.getWidth()) / 2)-header.getWidth()/2, popupBackground.getY()+popupBackground.getHeight() - 30);
        content.addActor(header);
	}
	
	protected void buildLayout() {
		addBackground();
		addHeader();
		addButtons();
		// The guard stops a second call from adding a duplicate group.
		if (contentGroup == null) {
			contentGroup = new Group();
			content.addActor(contentGroup);
		}
	}
			
    ChangeListener clickListener = new ChangeListener() {

        @Override
        public void changed(ChangeEvent changeEvent, Actor actor) {

        	GameHelper.playSound("button_click");
        	// The listener is attached to each button, so the listener actor is the button itself
        	// and the cast holds.
        	Button clicked = ((Button) changeEvent.getListenerActor());
            if (clicked.getName().equals("buttonClose")) { 	
            	// st2 is "0" on the lobby screen and "1" elsewhere; st3 is "1" for any nonzero
            	// GameConfig.state.
            	trackEvent("PaytmPurchaseFlow", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1", (GameConfig.state != 0 ? "1" : "0"), "ClosedPaytmInfo","");
            	close();
            } else if(clicked.getName().equals("paytmbuybutton")){
            	GlobalData.getInstance().getCurrentScreen().postMessage("paytshowinfopopup",PaytmInfoPopup.this.promo);
            } else if(clicked.getName().equals("paytmplayvideo")){
            	trackEvent("PaytmPurchaseFlow", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1", (GameConfig.state != 0 ? "1" : "0"), "TappedPaytmVideoHelp","1");
        		// The popup layer is refreshed before the video event is raised.
        		TeenPattiGame.getInstance().refreshPopupLayer(true);
        		TeenPattiGame.messageHandler.onEvent("paytmplayvideo", null);
            }    
        }
    };
    
	/**
	 * Packs the five values under the short keys st1, st2, st3, n and v, then sends them as one
	 * map.
	 */
	private void trackEvent(String state0, String state1,
			String state2, String name, String value) {
		final Map<String, Object> data = new HashMap<String, Object>();
		data.put("st1", state0);
		data.put("st2", state1);
		data.put("st3", state2);
		data.put("n", name);
		data.put("v",value);
		TrackingUtility.sendMap(data);
	}
	
	private void requestImage(){
		GlobalData.getInstance().getCurrentScreen().postMessage("paytmdownloadinfoimage",promo);
	}

	/**
	 * The picture spans x 30..621.36 and y 55..327.58, which covers the help button at x 432.42.
	 * Disabling touch on contentGroup lets taps pass through the picture to that button.
	 */
	public void addImage(TextureRegion textureRegion) {
		Image playerImage;
		
		playerImage = new Image(textureRegion);
		playerImage.setSize(591.36005f, 272.58002f);
		playerImage.setPosition(30,55);
		contentGroup.addActor(playerImage);
		contentGroup.setTouchable(Touchable.disabled);
	}

}
