/*
 * Asks the player to confirm moving a chip amount either into their own account (selfTransfer) or
 * into a gift coupon. Yes sends a coupon-creation request through the game's message handler, or
 * on the login screen opens a CouponSharePopup instead, and then closes both this popup and the
 * parent popup. No and the close button refresh a parent BankRollPopup and close only this popup.
 * Construction and both Yes and No post an analytics map through TrackingUtility, whose st1, n,
 * st2, v and st3 entries depend on the current screen, the transfer kind and which GlobalData
 * objects are present.
 */
package ui.bankroll;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LoginScreen;
import app.lobby.TeenPattiGame;
import app.message.CouponCreationReq;
import analytics2.TrackingUtility;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class ChipsConfirmPopup extends BasePopup {
	/**
	 * The popup that opened this one; it may be null, and every use checks for that first.
	 */
	private BasePopup previousPopup;
	/**
	 * chips is both the amount shown and the amount sent; selfTransfer picks the transfer type,
	 * the heading text and the analytics event names.
	 */
	public ChipsConfirmPopup(final Skin skin, final long chips, final boolean selfTransfer, BasePopup parent){
		super(skin);
		
		this.previousPopup = parent;
	
		Image roundRectBg = new Image(skin.getDrawable("brollconfirmpopup"));
		roundRectBg.setSize(421.08002f, 225.72002f);
		this.content.addActor(roundRectBg);
		this.content.setSize(roundRectBg.getWidth(), roundRectBg.getHeight());
		
		// Centering needs the content size set on the line above. With a content width of 421.08
		// and a popup width of 800, left = 400 - 210.54 = 189.46.
		float fleft=this.getWidth()/2-this.content.getWidth()/2;
		float fbottom=this.getHeight()/2-this.content.getHeight()/2;
		this.content.setPosition(fleft, fbottom);
		// A centered origin makes any scale or rotation applied to content pivot about its middle
		// rather than its lower-left corner.
		this.content.setOrigin(this.content.getWidth()/2, this.content.getHeight()/2);
		
		
		LocalizedButton greenButton = GameHelper.createCustomButton("brollgreenbtn", "brollgreenbtnsel", skin);
		greenButton.setText("@###brollconfirmyes");
		greenButton.setSize(159.72f, 64.020004f);
		this.content.addActor(greenButton);
		// Yes sits 100 units left of center and No sits 100 units right (see the red button), both
		// 20 units above the content's bottom edge.
		greenButton.setPosition(this.content.getWidth()/2 - greenButton.getWidth()/2 - 100, 20);
		greenButton.setOffset(0, 7);
		greenButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				// When the current screen is a LoginScreen, no request is sent; a CouponSharePopup built
				// from fixed literal values is shown instead.
				if(GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen ){
					BasePopup prizePopup = new CouponSharePopup(skin, "A1234", chips, "TestString", false, 2);
					ChipsConfirmPopup.this.getStage().addActor(prizePopup);
					prizePopup.animateIn(ChipsConfirmPopup.this.callback);
					prizePopup.show(false, false);
				}else{
					// 1 = into own account, 2 = gift coupon
					int transferType = 2;
					// Maps the flag to the request's transfer type, so one constructor serves both
					// confirmation kinds.
					if(selfTransfer)
						transferType = 1;
					sendTransferRequest(chips, transferType);
				}
				// The parent is closed only while it is still attached to a parent actor.
				if(previousPopup!=null )
				{
					if(previousPopup.hasParent())
						previousPopup.close();
				}
				ChipsConfirmPopup.this.close();
				
				// The screen check below runs at click time, so st1 reflects where the player is
				// when they press Yes, not where the popup was built.
				Map<String, String> data = new HashMap<String, String>();
				// st1 records where the popup was opened: GameTable when the current screen is the
				// GamePlayScreen, ChipsBank otherwise.
				if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
					data.put("st1", "GameTable");
				}else{
					data.put("st1", "ChipsBank");
				}
				if(selfTransfer)
				{
					data.put("n", "UserClicksYesOnSelfTransferConfirmationPopUp");
				}else
				{
					data.put("n", "UserClicksYesOnGiftCouponConfirmationPopUp");
				}
				// st2 and v are recorded only when gift-chip data exists. st3 holds the gift chip
				// count for coupons, or for self transfers the account chip stack (set below); the
				// two cases never both write st3.
				if(GlobalData.getInstance().getGiftChips() != null)
				{
					data.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
					data.put("v", "" + chips);
					if(!selfTransfer)
					{
						data.put("st3", "" + GlobalData.getInstance().getGiftChips().getGiftChipCnt());
					}
				}
				if(GlobalData.getInstance().getAccountDetails() != null)
				{
					if(selfTransfer)
					{
						data.put("st3", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
					}
				}
				TrackingUtility.sendMap(data);
			}
		});
		
		
		LocalizedButton redButton = GameHelper.createCustomButton("brollredbtn", "brollredbtnsel", skin);
		redButton.setText("@###brollconfirmno");
		redButton.setOffset(0, 7);
		redButton.setSize(159.72f, 64.020004f);
		this.content.addActor(redButton);
		redButton.setPosition(this.content.getWidth()/2 - redButton.getWidth()/2 + 100, 20);
		
		redButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Refreshes a parent BankRollPopup before closing. Any exception from the refresh
				// is printed and swallowed, so this popup still closes and the analytics still go
				// out.
				if(previousPopup!=null && previousPopup instanceof BankRollPopup)
				{
					try {
						BankRollPopup brollPopup = (BankRollPopup) previousPopup;
						if (brollPopup != null && brollPopup.hasParent()) {
							brollPopup.refreshContent();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				ChipsConfirmPopup.this.close();
				
				Map<String, String> data = new HashMap<String, String>();
				if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
					data.put("st1", "GameTable");
				}else{
					data.put("st1", "ChipsBank");
				}
				if(selfTransfer)
				{
					data.put("n", "UserClicksNoOnSelfTransferConfirmationPopUp");
				}else
				{
					data.put("n", "UserClicksNoOnGiftCouponConfirmationPopUp");
				}
				// The No event records st2 and v like Yes, but it has no gift-count st3 for
				// coupons.
				if(GlobalData.getInstance().getGiftChips() != null)
				{
					data.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
					data.put("v", "" + chips);
				}
				if(GlobalData.getInstance().getAccountDetails() != null)
				{
					if(selfTransfer)
					{
						data.put("st3", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
					}
				}
				TrackingUtility.sendMap(data);
			}
		});
		
		final Image chipIcon = new Image(skin.getDrawable("chip_red"));
		chipIcon.setSize(25.800001f, 27.000002f);
		this.content.addActor(chipIcon);
		
		final LabelStyle lStyle = new LabelStyle(GamePlayScreen.AMOUNT_FONT.getFont(), Color.valueOf("fef600"));
		Label chipAmountLabel = new Label(""+BankRollPopup.formatChips(chips), lStyle);
		chipAmountLabel.pack();
		this.content.addActor(chipAmountLabel);
		
		// The icon and amount form one row centered horizontally. With icon width 25.8 and a label
		// 60 wide, size = 85.8 and the row starts at 210.54 - 42.9 = 167.64. The row sits 10 units
		// above the red button's top.
		final float size = chipIcon.getWidth() + chipAmountLabel.getWidth();
		chipIcon.setPosition(this.content.getWidth()/2- size/2, redButton.getY()+redButton.getHeight() + 10);

		// The amount label is vertically centered on the icon, then nudged up 2 units.
		chipAmountLabel.setPosition(chipIcon.getX()+chipIcon.getWidth(), chipIcon.getY()+chipIcon.getHeight()/2-chipAmountLabel.getHeight()/2 + 2);
		
		// Must follow the content sizing, because the close button is placed from the content's
		// width and height.
		addCloseButton();
		
		// The heading text and its height above the chip row differ by mode: 40 units for a self
		// transfer, and 35 units (shifted 5 left) for a coupon.
		if(selfTransfer)
		{
			TextLabel topLable=new TextLabel();
			topLable.setText("@###brollconfirmmyacc");
			topLable.setPosition(this.content.getWidth()/2, chipIcon.getY()+chipIcon.getHeight()+40);
			this.content.addActor(topLable);	
		}else{
			TextLabel topLable=new TextLabel();
			topLable.setText("@###brollconfirmcoupon");
			topLable.setPosition(this.content.getWidth()/2-5, chipIcon.getY()+chipIcon.getHeight()+35);
			this.content.addActor(topLable);
		}
		
		// Sends a "shown" event once for each construction, using the same key scheme as the
		// button events.
		Map<String, String> data = new HashMap<String, String>();
		if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
			data.put("st1", "GameTable");
		}else{
			data.put("st1", "ChipsBank");
		}
		if(selfTransfer)
		{
			data.put("n", "SelfTransferConfirmationPopupShown");
		}else
		{
			data.put("n", "GiftCouponConfirmationPopUpShown");
		}
		if(GlobalData.getInstance().getGiftChips() != null)
		{
			data.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
			data.put("v", "" + chips);
		}
		if(GlobalData.getInstance().getAccountDetails() != null)
		{
			if(selfTransfer)
			{
				data.put("st3", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
			}
		}
		TrackingUtility.sendMap(data);
	}
	
	/**
	 * Centers a close button on the content's top-right corner, so half of it overhangs. With
	 * width 421.08 and button width 51.7, x = 421.08 - 25.85 = 395.23.
	 */
	private void addCloseButton()
	{
		Actor buttonClose = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		buttonClose.setSize(51.7f, 51.7f);
		buttonClose.setPosition(this.content.getWidth() - buttonClose.getWidth() * 0.5f, this.content.getHeight() - buttonClose.getHeight() * 0.5f);
		this.content.addActor(buttonClose);
		
		buttonClose.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameHelper.playSound("button_click");
				// Plays the click sound, applies the same parent refresh as No, and closes; no
				// analytics event is sent from here.
				if(previousPopup!=null && previousPopup instanceof BankRollPopup)
				{
					try {
						BankRollPopup brollPopup = (BankRollPopup) previousPopup;
						if (brollPopup != null && brollPopup.hasParent()) {
							brollPopup.refreshContent();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				ChipsConfirmPopup.this.close();
			}
		});
	}
	
	/**
	 * Calls refreshPopupLayer(true) first, then builds a CouponCreationReq from the player id,
	 * amount, transfer type and a channel of 1 for the game table or 0 elsewhere, and dispatches
	 * it under the "SENDSOCKETMESSAGE" event.
	 */
	protected void sendTransferRequest(long chips, int transferType) {
		TeenPattiGame.getInstance().refreshPopupLayer(true);

		long myID = GlobalData.getInstance().getPlayerId();
		int channelType = GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen ? 1 : 0;
		CouponCreationReq couponCreationReq = new CouponCreationReq(0L, myID, chips, transferType, channelType);
		TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", couponCreationReq);
	}
}
