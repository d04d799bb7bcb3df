/*
 * Builds the main wallet promo popup. With a non-null response it adds a background, a header with
 * a bar and caption, and four buttons (buy, help, info and close). It then posts
 * "paytmdownloadimage" to fetch the banner and sends a loaded tracking event. addImage places the
 * banner in contentGroup when it arrives. A single ChangeListener switches on button names: close
 * hides the popup and posts a clear message, info asks the screen for the info popup, buy opens
 * the response's URL, and help raises the video event.
 */
package app.ui.promo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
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
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class PaytmPopup extends BasePopup {

	
	private Image popupBackground;
	private PayTMResponse promo;
	protected Group contentGroup = null;
	
	public PaytmPopup(com.badlogic.gdx.scenes.scene2d.ui.Skin skin, PayTMResponse response) {
		super(skin);
		promo = response;
		// With a null response the popup stays empty: no layout, no image request and no tracking
		// event.
		if(promo==null)
			return;
		buildLayout();
		requestImage();
		// v is "0" when promo.isClick() is true and "1" otherwise.
		trackEvent("PaytmPurchaseFlow", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1", (GameConfig.state == 0 ? "0" : "1"), "PaytmPopupLoaded", promo.isClick() ? "0" : "1");
	}

	private void addBackground() {
		popupBackground = new Image(skin.getDrawable("paytm_popup_BG"));
		popupBackground.setSize(799.26f, 464.64f);
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
		content.addActor(popupBackground);
	}

	private void addButtons() {
		com.badlogic.gdx.scenes.scene2d.ui.Button buyButton=GameHelper.createCustomButton("paytm_gotopaytmBtn", "paytm_gotopaytmBtn_sel", skin);
		buyButton.setSize(227.04001f,71.28001f);
		((LocalizedButton)buyButton).setText("@###paytm_gotopaytm");
		buyButton.setName("paytmbuybutton");
		((LocalizedButton)buyButton).setOffset(0, 7);
		// Centred: 799.26/2 - 227.04/2 = 286.11 when the background is at x 0.
		buyButton.setPosition((popupBackground.getX()+popupBackground.getWidth())/2.0f-buyButton.getWidth()/2.0f, popupBackground.getY()+12);
		buyButton.addListener(clickListener);
		content.addActor(buyButton);
		
		com.badlogic.gdx.scenes.scene2d.ui.Button helpPaytm=null;
		if(GameConfig.state == 0) 
			helpPaytm=GameHelper.createCustomButton("paytm_howitworks_en", "paytm_howitworks_sel_en", skin);
		else 
			helpPaytm=GameHelper.createCustomButton("paytm_howitworks_hin", "paytm_howitworks_sel_hin", skin);
		
		helpPaytm.setSize(102.3f,87.78001f);
		helpPaytm.setName("paytmplayvideomain");
		// x = content.x + 799.26 - 102.3 - 60 = content.x + 636.96.
		helpPaytm.setPosition(content.getX()+popupBackground.getWidth()-helpPaytm.getWidth()-60, popupBackground.getY()+12);
		helpPaytm.addListener(clickListener);
		content.addActor(helpPaytm);
		
		com.badlogic.gdx.scenes.scene2d.ui.Button infoButton=GameHelper.createCustomButton("Sub_Info-button", "Sub_Info-button_sel", skin);
		infoButton.setSize(39.600002f,39.600002f);
		infoButton.setName("BTN_INFO_PAYTM");
		// x = content.x + 716.96 and y = content.y + 329.64. helpPaytm's width (102.3) is used
		// here, so this line must run before helpPaytm is reassigned to the 66-wide close button.
		infoButton.setPosition(content.getX()+popupBackground.getWidth()-helpPaytm.getWidth()+20, content.getY()+popupBackground.getHeight()-135f);
		infoButton.addListener(clickListener);
		content.addActor(infoButton);
		
		// The variable is reused for the close button; the help button stays in content.
		helpPaytm=GameHelper.createCustomButton("close_btn", "close_btn", skin);
		helpPaytm.setSize(66.0f,66.0f);
		helpPaytm.setName("buttonClose");
		// Lands at bg.x + 755.3 and bg.y + 408.88, the top-right corner.
		helpPaytm.setPosition(popupBackground.getX()+popupBackground.getWidth()*.92f+20, popupBackground.getY()+popupBackground.getHeight()*.88f);
		helpPaytm.addListener(clickListener);
		content.addActor(helpPaytm);
	}

	private void addHeader() {
    	TextLabel header = new TextLabel();
        header.setText("@###paytm_popup_header");
        header.setPosition(((popupBackground.getX()+popupBackground.getWidth()) / 2)-header.getWidth()/2, popupBackground.getY()+popupBackground.getHeight() - 35);
        content.addActor(header);
        
        Image headerBar = new Image(skin.getDrawable("paytm_headerBar"));
        headerBar.setSize(793.32f, 30.36f);
        // Fixed position: 4 + 793.32 = 797.32 fits inside the 799.26 background.
        headerBar.setPosition(4,383);
        content.addActor(headerBar);
        
    	TextLabel tf = new TextLabel();
        tf.setText("@###paytm_No_credit_Text");
        // The caption's left edge starts at the horizontal centre, so the caption is not centred.
        // State 1 raises it 3 more units.
        tf.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2, headerBar.getY()+5);
        if(GameConfig.state == 1)
        	tf.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2, headerBar.getY()+8);
        content.addActor(tf);
	}
	
	protected void buildLayout() {
		// The background goes first because the header and buttons are placed from popupBackground's
		// size. contentGroup is added last, so the downloaded image draws above everything else.
		addBackground();
		addHeader();
		addButtons();
		if (contentGroup == null) {
			contentGroup = new Group();
			content.addActor(contentGroup);
		}
	}
			
    ChangeListener clickListener = new ChangeListener() {

        @Override
        public void changed(ChangeEvent changeEvent, Actor actor) {

        	GameHelper.playSound("button_click");
        	Button clicked = ((Button) changeEvent.getListenerActor());
            if (clicked.getName().equals("buttonClose")) { 	
            	trackEvent("PaytmPurchaseFlow", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1", (GameConfig.state != 0 ? "1" : "0"), "PaytmPopupClosed","");
            	close();
            	// Posted after close() so the current screen is told the popup is gone.
            	GlobalData.getInstance().getCurrentScreen().postMessage("paytmclearinstance", null);
            } else if (clicked.getName().equals("BTN_INFO_PAYTM")){
            	trackEvent("PaytmPurchaseFlow", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1", (GameConfig.state != 0 ? "1" : "0"), "TappedPaytmInfo","");
            	GlobalData.getInstance().getCurrentScreen().postMessage("paytshowinfopopup",PaytmPopup.this.promo);
            } else if(clicked.getName().equals("paytmbuybutton")){
            	trackEvent("PaytmPurchaseFlow", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1", (GameConfig.state == 0 ? "0" : "1"), "TappedGoToPaytm",promo.isClick() ? "0" : "1");
            	// Gdx.net.openURI hands the URL to the platform to open.
            	if(promo!=null) 
            		Gdx.net.openURI(promo.getPaytmURL());
            } else if(clicked.getName().equals("paytmplayvideomain")){
            	trackEvent("PaytmPurchaseFlow", GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen ? "0" : "1", (GameConfig.state != 0 ? "1" : "0"), "TappedPaytmVideoHelp","0");
        		// The same video event as the info popup, but tracked with v "0" instead of "1".
        		TeenPattiGame.getInstance().refreshPopupLayer(true);
        		TeenPattiGame.messageHandler.onEvent("paytmplayvideo", null);
            }    
        }
    };
    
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
		GlobalData.getInstance().getCurrentScreen().postMessage("paytmdownloadimage",promo);
	}

	/**
	 * The banner spans x 17..781.28 and y 110..339.68, which starts above the buy button's top at
	 * 83.28 when the background is at y 0.
	 */
	public void addImage(TextureRegion textureRegion) {
		Image playerImage;
		
		playerImage = new Image(textureRegion);
		playerImage.setSize(764.28f, 229.68001f);
		playerImage.setPosition(17,110);
		contentGroup.addActor(playerImage);
	}

}
