/*
 * Builds an invite-friends panel from an EarnChipsResponse, and builds nothing until setData is
 * called. setData stores the response, picks the share subject and body, records the bonus amount,
 * hammers and partner id in GlobalData, sends a load tracking event and only then lays out the
 * banner, footer, share buttons and, when the daily bonus is positive, a reward row. Each share
 * button sends its own tracking map. The Facebook button then hands the whole response to
 * FriendsInfraManager, while the WhatsApp and Others buttons dispatch a controller action carrying
 * the stored subject and body. setBannerImage needs the banner actor that layout creates, so it
 * must follow setData.
 */
package app.friends2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.EarnChipsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.GameConfig;

public class FriendsInviteView extends Group {

	private final String logTag = this.getClass().getSimpleName();
	
	private Skin skin;
	/**
	 * Set by setData before layout, then read by initLayout, addRewardRow and the Facebook click
	 * listener.
	 */
	private EarnChipsResponse inviteData;
	private String inviteHeader = "";
	Button facebookButton;
	Button othersButton;
	Button whatsAppButton;
	private int inviteCount = 0;
	/**
	 * Holds the response image value, which setData also stores in GlobalData as the partner id.
	 */
	private String shareLink ="";
	/**
	 * Subject and body are chosen in setData and sent unchanged by sendInvite.
	 */
	private String shareBody = "";
	private String shareSubject = "";

	Image bannerImage;
	Image footerImage;
	
	/**
	 * Only keeps the skin; every child actor is created later by setData through initLayout.
	 */
	public FriendsInviteView(Skin skin) {
		super();
		
		this.skin = skin;
	}
	
	/**
	 * Order matters: the footer is placed from the banner's position, and the buttons and reward
	 * row are placed from the footer. For example, a banner at (-1, 100) puts the footer at x 0
	 * and y 100 - 103.62 = -3.62.
	 */
	private void initLayout() {
		
		// add banner
		bannerImage = new Image();
		bannerImage.setSize(667.92004f, 291.06f);
		bannerImage.setPosition(-1, 100);		
		this.addActor(bannerImage);
		
		// add footer background
		footerImage = new Image(skin.getDrawable("fi_add_friends_below_bg"));
		footerImage.setSize(665.28f, 103.62f);
		footerImage.setPosition(bannerImage.getX() + 1, bannerImage.getY() - footerImage.getHeight());
		this.addActor(footerImage);		
		
		// add share buttons
		addShareButtons();
		
		if (inviteData.getInviteFriendDailyBonus() > 0) {
			addRewardRow();
		}
	}
	
	/**
	 * Builds an ordered list of subject, body, the constant "true", then the via flag. The
	 * WhatsApp button passes "true" and the Others button passes "false".
	 */
	private void sendInvite(String via) {
		List<String> trackData = new ArrayList<String>();		
		trackData.add(shareSubject);
		trackData.add(shareBody);
		trackData.add("true");
		trackData.add(via);
		 
		GlobalData.getInstance().getCurrentController().dispatchAction("inviteFrndsFromOtherMessaging", trackData);

	}
	
	/**
	 * The spaces in the label text leave a gap that the chip image and amount fill. The chip sits
	 * 32 px from the label's left edge, and the amount sits 5 px to the right of the chip. The
	 * label is centred on the footer, 3 px above its bottom.
	 */
	void addRewardRow() {
		
		LabelStyle labelStyleGet = new LabelStyle(GamePlayScreen.fontSmall.getFont(), Color.WHITE);
		final Label getLabel = new Label("Get                     daily for inviting", labelStyleGet);
		getLabel.setPosition(footerImage.getX() + (footerImage.getWidth() / 2) - (getLabel.getWidth() / 2), footerImage.getY() + 3);
		this.addActor(getLabel);
		
		Image img = new Image(skin.getDrawable("chip_red"));
		img.setSize(15.4800005f, 16.20f);
		img.setPosition(getLabel.getX() + 32, getLabel.getY());
		this.addActor(img);
		
		// The bonus is formatted with the India locale from GameState before it is shown in
		// yellow.
		String txt = NumberFormatter.formatAmount(inviteData.getInviteFriendDailyBonus(), GameState.getIndiaLocale());
		LabelStyle labelStyleTxt = new LabelStyle(GamePlayScreen.fontSmall.getFont(), Color.YELLOW);
		Label txtLabel = new Label(txt, labelStyleTxt);
		txtLabel.setPosition(img.getX() + img.getWidth() + 5, getLabel.getY());
		this.addActor(txtLabel);
	}


	
	/**
	 * Facebook sits 40 px in from the footer's left, Others 40 px in from its right, and the
	 * larger WhatsApp button is centred. Each label is added as a child of its button, so its
	 * position is relative to that button.
	 */
	void addShareButtons() {
				
		// add facebook button & handle
		facebookButton = GameHelper.createButton("fi_facebook_button_default", "fi_acebook_button_Highlight", skin);
		facebookButton.setName("fbBtn");
		facebookButton.setSize(137.94f, 56.760002f);
		facebookButton.setPosition(footerImage.getX() + 40, footerImage.getY() + 22);
		this.facebookButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The tracking source is "FB" when a Facebook account is linked, otherwise
				// "Guest".
				String source = (GlobalData.getInstance().isFacebookLinked())?"FB":"Guest";
	    		Map<String, String> map = new HashMap<String, String>();
				map.put("st3", source);  
				map.put("n", "FacebookShareClicked");
				
	    		TrackingUtility.sendMap(map);
		    	FriendsInfraManager.getInstance().postInstallFbInvite(inviteData);
			}
		});
		
		this.addActor(facebookButton);
		
		LabelStyle facebookLabelStyle = new LabelStyle(GamePlayScreen.seatTexture.getFont(), Color.valueOf("ffffff"));
		Label facebookLabel = new Label("Invite", facebookLabelStyle);		
		facebookLabel.setPosition(55, 20);
		facebookButton.addActor(facebookLabel);
		
		// add others button & handle
		othersButton = GameHelper.createButton("fi_invite_button_default", "fi_invite_button_highlight", skin);
		othersButton.setName("othersBtn");
		othersButton.setSize(137.94f, 56.760002f);
		// With the footer at x 0 this gives 0 + 665.28 - 137.94 - 40 = 487.34.
		othersButton.setPosition(footerImage.getX() + footerImage.getWidth() - othersButton.getWidth() - 40, footerImage.getY() + 22);
		othersButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
	        	
	        	Map<String, String> map = new HashMap<String, String>();
				map.put("n", "AndroidShareClicked");
				
				TrackingUtility.sendMap(map);
				sendInvite("false");
			}
		});
		this.addActor(othersButton);
		
		LabelStyle othersLabelStyle = new LabelStyle(GamePlayScreen.seatTexture.getFont(), Color.valueOf("fff000"));
		Label othersLabel = new Label("Others", othersLabelStyle);
		othersLabel.setPosition(50, 20);
		othersButton.addActor(othersLabel);
		
		
		// add whatsapp button & handle
		whatsAppButton = GameHelper.createButton("fi_whatsapp_button_default", "fi_whatsapp_button_Highlight", skin);
		whatsAppButton.setName("whatsAppBtn");
		whatsAppButton.setSize(203.28001f, 69.30f);
		// Centred on the footer: 0 + 332.64 - 101.64 = 231.0.
		whatsAppButton.setPosition(footerImage.getX() + (footerImage.getWidth() / 2) - (whatsAppButton.getWidth() / 2), footerImage.getY() + 18);
		
		whatsAppButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("n", "WhatsappButtonClicked");
				
				TrackingUtility.sendMap(map);
				sendInvite("true");
			}
		});
		this.addActor(whatsAppButton);
		
		LabelStyle whatsAppLabelStyle = new LabelStyle(GamePlayScreen.fontCaption.getFont(), Color.valueOf("fff000"));
		Label whatsAppLabel = new Label("Invite", whatsAppLabelStyle);		
		whatsAppLabel.setAlignment(Align.center);
		whatsAppLabel.setPosition(80, 26);
		whatsAppButton.addActor(whatsAppLabel);
	}
	
	/**
	 * The pixmap is disposed only after a texture has been built from it, so the caller must not
	 * use the pixmap after this call. bannerImage must already exist, which means setData has run.
	 */
	public void setBannerImage(Pixmap bannerPixmap) {
		
		Texture bannerImageTexture = new Texture(bannerPixmap);
		Image bannerImageNew = new Image(new TextureRegion(bannerImageTexture).getTexture());		
		bannerImage.setDrawable(bannerImageNew.getDrawable());
		bannerPixmap.dispose();		
	}
	
	
	/**
	 * Copies the share fields from the response, stores the invite bonus amount, hammers and partner id in
	 * GlobalData, then builds the layout. The tracking map reads data.getImage() when it is
	 * constructed.
	 */
	public void setData(EarnChipsResponse data) {
		
		// Stored first because initLayout, called at the end of this method, reads it.
		this.inviteData = data;
		// Tracking
		HashMap<String, String> screenDetail = new HashMap<String, String>() {{
			put("st1", "InviteFriendsLoaded");
			put("st2", data.getImage()); 
        	put("n", "InviteFriendsLoaded");
        	
		}};
    	TrackingUtility.sendMap(screenDetail);
		
    	this.inviteHeader = data.getCode();
    	this.inviteCount = data.getBonusStatus();
    	
    	GlobalData.getInstance().setInviteBonusAmt(data.getBonusAmt() );
    	GlobalData.getInstance().setInviteHammers(data.getHammers());
    	shareLink = data.getImage();
    	
		// The USD subject and body are used only in test mode while GlobalData reports not
		// enabled; every other case uses the default content and subject.
		if( GameConfig.isTestMode ){
			if(!GlobalData.getInstance().isEnabled()){
				shareBody = data.getContentUsd();
				shareSubject = data.getSubjectUsd();
			}
			else{
				shareBody = data.getContent();
				shareSubject = data.getSubject();
			}
		}
		else {
			shareBody = data.getContent();
			shareSubject = data.getSubject();
		}
		
		GlobalData.getInstance().setPartnerId(shareLink);
		// Layout is built on each call, and children from an earlier call are not removed.
		initLayout();
	}

}
