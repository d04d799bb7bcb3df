/*
 * Shows a coupon popup with the code, its chip value, a validity line in days, two share buttons
 * and a close button. Each share button dispatches "shareRedeemCodeWithFriends" through the
 * current controller with the chosen share type, then closes the popup and sends a click event.
 * Building the popup sends "GiftCouponSuccessPopupShown". In every event, the history flag selects
 * st1 between "ChipsBank_History" and "ChipsBank_Side", and v carries the chip value.
 */
package ui.bankroll;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class CouponSharePopup extends BasePopup {

	private String couponCode;
	private long chipsValue;
	private String messageContent;
	boolean history;
	private int days;
	
	/**
	 * All layout and the shown event happen here. The fields are assigned first because the click
	 * listeners and shareCoupon read them later.
	 */
	public CouponSharePopup(Skin skin, String couponCode, long chipsValue, String messageContent, boolean history, int days) {
		super(skin);
		this.couponCode = couponCode;
		this.chipsValue = chipsValue;
		this.messageContent = messageContent;
		this.history = history;
		this.days = days;
		
		Actor content = new Image(skin.getDrawable("big_popup_bg"));
		content.setSize(506.88f, 318.12003f);
		this.content.addActor(content);
		
		// The content group takes the background's size before anything else is placed, because
		// addCloseButton and every later position are computed from content's width and height.
		this.content.setSize(content.getWidth(), content.getHeight());
	    this.content.setPosition(getWidth() / 2 - this.content.getWidth() / 2, getHeight() / 2 - this.content.getHeight() / 2);
	    // The origin is set at the centre of content, so any scaling or rotation of content
	    // happens about its middle.
	    this.content.setOrigin(this.content.getWidth() / 2, this.content.getHeight() / 2);
	    
	    addCloseButton();
	    
	    Actor whatsappButton = GameHelper.createButton("brollwhatsapp", "brollwhatsappsel", skin);
	    whatsappButton.setSize(78.54f, 79.200005f);
	    // The two share buttons mirror each other at 70 units either side of the centre, both at y
	    // = 40.
	    whatsappButton.setPosition(this.content.getWidth() / 2 - whatsappButton.getWidth() / 2 - 70 , 40);
	    this.content.addActor(whatsappButton);
	    whatsappButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	GameHelper.playSound("button_click");
            	// The share action is dispatched before the popup closes, and the tracking event
            	// is sent afterwards.
            	shareCoupon("shareWhatsApp");
            	close();
            	
            	Map<String, String> map = new HashMap<>();
                if(history) {
                    map.put("st1", "ChipsBank_History");
                } else {
                    map.put("st1", "ChipsBank_Side");
                }
                map.put("st3", couponCode);
                map.put("n", "UserClicksOnWhatsappShare");
                map.put("v", "" + chipsValue);
                TrackingUtility.sendMap(map);
            }
        });
	    
	    
	    Actor shareButton = GameHelper.createButton("brollshare", "brollsharesel", skin);
	    shareButton.setSize(78.54f, 79.200005f);
	    shareButton.setPosition(this.content.getWidth() / 2 - shareButton.getWidth() / 2 + 70, 40);
	    this.content.addActor(shareButton);
	    shareButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	GameHelper.playSound("button_click");
            	shareCoupon("shareOthers");
            	close();
            	
            	Map<String, String> map = new HashMap<>();
                if(history) {
                    map.put("st1", "ChipsBank_History");
                } else {
                    map.put("st1", "ChipsBank_Side");
                }
                map.put("st3", couponCode);
                map.put("n", "UserClicksOnAndoidShare");
                map.put("v", "" + chipsValue);
                TrackingUtility.sendMap(map);
            }
        });
	    
	    Actor couponBg = new Image(skin.getDrawable("brollcouponbg"));
	    couponBg.setSize(309.54f, 47.52f);
	    // The coupon box sits 15 units above the share buttons' top: 40 + 79.2 + 15 = 134.2.
	    couponBg.setPosition(this.content.getWidth() / 2 - couponBg.getWidth() / 2, shareButton.getY() + shareButton.getHeight() + 15);
	    this.content.addActor(couponBg);
	    
	    Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("fef600"));
	    Label buttonText = new Label(couponCode, style);
	    // pack() gives the label its natural size, which the centring on the next lines depends
	    // on.
	    buttonText.pack();
	    this.content.addActor(buttonText);
	    buttonText.setPosition(couponBg.getX() + couponBg.getWidth() / 2 - buttonText.getWidth() / 2, couponBg.getY() + couponBg.getHeight() / 2 - buttonText.getHeight() / 2);
	    
	    Actor chipimage = new Image(skin.getDrawable("chip_red"));
	    chipimage.setSize(25.800001f, 27.000002f);
	    this.content.addActor(chipimage);
	    
	    Label.LabelStyle style2 = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("fef600"));
		Label label = new Label("" + BankRollPopup.formatChips(chipsValue), style2);
		label.pack();
		this.content.addActor(label);
	    
	    // The chip icon is centred 17 units above the coupon box, at about 134.2 + 47.52 + 17 =
	    // 198.72. The value label follows it, raised 2 units.
	    chipimage.setPosition(this.content.getWidth() / 2 - chipimage.getWidth() / 2, couponBg.getY() + couponBg.getHeight() + 17);
	    label.setPosition(chipimage.getX() + chipimage.getWidth(), chipimage.getY() + chipimage.getHeight() / 2 - label.getHeight() / 2 + 2);
	    
	    TextLabel textImage = new TextLabel();
	    textImage.setText("@###brollshareworth");
	    // The "worth" text starts 50 units left of the chip icon.
	    textImage.setPosition(chipimage.getX() - 50, chipimage.getY() + chipimage.getHeight() / 2 - 4);
        this.content.addActor(textImage);
	    
	    TextLabel titleLabel = new TextLabel();
	    titleLabel.setText("@###brollsharetitle");
	    titleLabel.setPosition(this.content.getWidth() / 2, this.content.getHeight() - 40);
        this.content.addActor(titleLabel);
        
        Map<String, String> map = new HashMap<>();
        if(history) {
            map.put("st1", "ChipsBank_History");
        } else {
            map.put("st1", "ChipsBank_Side");
        }
        // Here st3 joins the code and the day count, so code "ABC" with 7 days gives "ABC_7". The
        // click events send only the code.
        map.put("st3", couponCode + "_" + this.days);

        // Sent only when gift-chip data exists. GlobalData.getInstance() itself is not checked
        // here.
        if(GlobalData.getInstance().getGiftChips() != null) {
            map.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
        }

        map.put("n", "GiftCouponSuccessPopupShown");

        map.put("v", "" + chipsValue);

        TrackingUtility.sendMap(map);
        
        // The three validity labels share a group so they can be moved together by the group's
        // final position.
        Group validGroup = new Group(); 
        this.content.addActor(validGroup);
        
        TextLabel validOnLabel = new TextLabel();
        validOnLabel.setText("@###vip_expire");
        validOnLabel.setPosition(this.content.getWidth() / 2, 40);
        validGroup.addActor(validOnLabel);
        
        // Layout gaps depend on the platform state
        int extraGap = 5;
        if(GameConfig.getState() == 1){
        	extraGap = 8;
        }
        
        Label.LabelStyle dayLabelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("ffffff"));
        Label dayLabel = new Label(days + "", dayLabelStyle);
        dayLabel.pack();
        // The day number sits 35 units right of the "expire" label's right edge, lowered by
        // extraGap (5, or 8 in state 1).
        dayLabel.setPosition(validOnLabel.getX() + validOnLabel.getWidth() + 35, validOnLabel.getY() - extraGap);
        validGroup.addActor(dayLabel);
        
        int extraGap1 = 22;
        
        if(GameConfig.getState() == 1){
        	extraGap1 = 16;
        }
        
        String dayText = "vip_day";
        // Only counts of 2 or more use the plural key. For example, days = 1 gives "@###vip_day"
        // and days = 5 gives "@###vip_days". Zero and negatives take the singular.
        if(days >= 2){
        	dayText = "vip_days";
        }
        TextLabel dateLabel = new TextLabel();
        dateLabel.setText("@###" + dayText);
        // The unit label follows the number after extraGap1 (22, or 16 in state 1) and stays on
        // the expire label's baseline.
        dateLabel.setPosition(dayLabel.getX() + dayLabel.getWidth() + extraGap1, validOnLabel.getY());
        validGroup.addActor(dateLabel);
        
        int extraGap2 = 23;
        
        if(GameConfig.getState() == 1){
        	extraGap2 = 18;
        }
        
        // The group width is the three label widths plus 20. Its x is the centre minus half that
        // width minus 265, and its y is -23, or -18 in state 1.
        validGroup.setWidth(validOnLabel.getWidth() + dayLabel.getWidth() + dateLabel.getWidth() + 20);
        validGroup.setPosition(this.content.getWidth() / 2 - validGroup.getWidth() / 2 - 265, -extraGap2);
	}

	/**
	 * Packs the share type, code, chip value and message into one parameter map for the controller
	 * action.
	 */
	private void shareCoupon(String type) {
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("type", type);
		paramMap.put("couponcode", couponCode);
		paramMap.put("chipsval", "" + chipsValue);
		// String concatenation turns a null messageContent into the text "null".
		paramMap.put("messageString", "" + messageContent);
		GlobalData.getInstance().getCurrentController().dispatchAction("shareRedeemCodeWithFriends", paramMap);
	}

	private void addCloseButton() {
		Actor close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		close.setSize(51.7f,51.7f);
		// The close button is centred on content's top-right corner, so half of it sticks out on
		// each side.
		close.setPosition((content.getWidth() - close.getWidth() * 0.5f),(content.getHeight() - close.getHeight() * 0.5f));
		content.addActor(close);
	    close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	GameHelper.playSound("button_click");

            	// The close event is sent before close() runs.
            	Map<String, String> map = new HashMap<>();
                if(history) {
                    map.put("st1", "ChipsBank_History");
                } else {
                    map.put("st1", "ChipsBank_Side");
                }
                map.put("st3", couponCode);
                
                map.put("n", "UserClosesGiftCouponSuccessPopup");

                map.put("v", "" + chipsValue);
                
                TrackingUtility.sendMap(map);
            	
            	close();
            }
        });
	}

}
