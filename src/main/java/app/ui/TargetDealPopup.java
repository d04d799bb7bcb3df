/*
 * Builds and animates a lobby popup that offers a targeted deal of chips, gold or both, with a buy
 * button, a price, an optional badge and a countdown clock. The constructor stores the deal,
 * derives the auto-close seconds and the analytics parameters, then calls buildPopup. buildPopup
 * sizes the content, stacks each part onto popupGroup in drawing order, sets the scale origin on
 * the lobby group and starts animateIn. Many parts choose between the first slot of the payment
 * wall (when the SDK is ready and the badge message is not "0") and the deal's own fields. When
 * the countdown is not running, act() closes and hides the popup once; close() shrinks it and then
 * sets the lobby group's visibility from the deal's expiry time.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallSlot;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.message.TargetDealConfigResponse;
import app.messaging2.ByteChunk;
import app.messaging2.CountdownTimer;
import app.messaging2.RemoteTextureLoader;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.json.JsonObject;

/**
 * Acts as the countdown's finish listener; onFinish only resets the timer, and act() performs the
 * auto-close.
 */
public class TargetDealPopup extends BasePopup implements CountdownTimer.FinishListener{
	
	/**
	 * Supplies amounts, prices, the badge message, image names and the auto-close time to every
	 * builder method.
	 */
	private TargetDealConfigResponse deal;
	/**
	 * Set by buildPopup before any part is added, so every layout formula below reads the final
	 * size.
	 */
	private int popupWidth;
	private int popupHeight;
	Image backgroundImg;
	Image headingImage;
	Image offerImage;
	private Image chipImage;
	private Image coinImage;
	private Group popupGroup;
	private Group lobbyGroup;
	private Label.LabelStyle priceStyle;
	 
	/**
	 * The background is always sized to these values, whatever popupType is passed.
	 */
	protected final int bigWidth = 678;
	protected final int bigHeight = 415;
	
	/**
	 * Used only when buildPopup receives a name other than "contextualDealPopupBig"; the
	 * constructor always passes that name.
	 */
	protected final int smallWidth = 284;
	protected final int smallHeight = 347;
	
	CountdownTimer countdown;
	/**
	 * One map shared by the buy, close and show handlers; each handler overwrites "n" before
	 * sending, so the map always carries the name of the last event set.
	 */
	private Map eventParams;
	int offsetX = 0;
	int offsetY = 0;
	/**
	 * Static, so every instance shares it and each new popup overwrites it; the value is whole
	 * seconds, e.g. an autoCloser of 15500 ms gives 15 through integer division.
	 */
	public static int secondsLeft = 15;
	/**
	 * True only when the deal has both chips and gold; it switches the icon layout and the
	 * thresholds for compact number formatting.
	 */
	private boolean dualReward = false;
    PaymentWall paymentWall = null;
    private final String tag = getClass().getSimpleName();
	 
	private boolean paused = false;
	/**
	 * Guards act() so that closeAndHide runs only once, even though the countdown stays stopped on
	 * every later frame.
	 */
	private boolean closedByTimer = false;
	
	/**
	 * Both groups must be assigned before buildPopup runs, because every part is added to
	 * popupGroup and the scale origin reads lobbyGroup's bounds. A null wall leaves paymentWall
	 * null, which sends the title, heading and hurry message to their image or localized-key
	 * branches.
	 */
	public TargetDealPopup(Skin skin,TargetDealConfigResponse deal, PaymentWall paymentWall2, Group group,Group lobbyg) {
		super(skin);
		GameState.logDebug(tag + " : ContextualLobbyDealPopup");
		
		if (paymentWall2 != null) {
			 GameState.logDebug(tag + " : ContextualLobbyDealPopup/TargetedLobbyDealPopup = "+paymentWall2.toString() +" "+deal.toString());
	            this.paymentWall = paymentWall2;
	      }
		
		this.deal = deal;
		
		if(deal.getChips() > 0 && deal.getGold() > 0){
			dualReward = true;
		}
		secondsLeft = this.deal.getAutoCloser()/1000;
		 this.lobbyGroup = lobbyg;
		 this.popupGroup = group;
		 // Read only by the non-test branch of addPriceLabel; addOfferBadge declares its own local
		 // style with the same name.
		 priceStyle = new Label.LabelStyle( GamePlayScreen.font22Alt.getFont(),Color.YELLOW);
			popupGroup.setVisible(true);

			// "st3" records the player state as it was when the popup was constructed, not when
			// the events are later sent.
			eventParams = new HashMap();
			eventParams.put("st1", "TargetDeal");
			eventParams.put("st3", ""+GlobalData.getInstance().getPlayerState());
			eventParams.put("v", ""+deal.getDealId());
			
			// Runs last, because the builders read deal, dualReward, the groups and the payment
			// wall.
			buildPopup("contextualDealPopupBig");
	}
	
	/**
	 * Adds nothing when the badge message is "0" in any letter case. When the SDK is ready, the
	 * text is the first slot's adjustment with its last six characters removed, e.g. a
	 * 10-character value keeps its first 4. A null or literal "null" adjustment skips the whole
	 * badge. Without the SDK, the text is "+" plus the badge message, e.g. "20" becomes "+20".
	 */
	private void addOfferBadge() {
		if(deal.getBadgeMessage().equalsIgnoreCase("0")) {
			return;
		}
		
		Label label;
		
		String chips = "";
		if(DormeVoGameApi.getInstance().isSdkReady()) {
			List<PaymentWallSlot> slots = DormeVoGameApi.getInstance().getSlots(paymentWall);
			PaymentWallSlot slot = slots.get(0);
			
			chips = slot.getAdjustment();
			if(chips == null || chips.equals("null")) {
				return;
			}
			chips = chips.substring(0, chips.length() - 6);
		}
		else {
			chips = "+"+deal.getBadgeMessage();
		}
		
		Image badge = new Image(this.skin.getDrawable("contextual_badge"));
		badge.setSize(75.24f, 79.86f);
		// The x position is 2 × 75.24 − 30 = 120.48, and the badge's top edge sits flush with
		// popupHeight.
		badge.setPosition(badge.getWidth() * 2 - 30, popupHeight - badge.getHeight());
		badge.setName("badgeImg");
		popupGroup.addActor(badge);
		
		BitmapFont boldFont = GamePlayScreen.fontBold.getFont();
		// With the SDK ready, the amount uses the button font; otherwise it uses the same bold
		// font as the caption below it.
		BitmapFont chipsFont = DormeVoGameApi.getInstance().isSdkReady() ? GamePlayScreen.buttonTexture.getFont() : boldFont;
		
		Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("224000"));
		Label.LabelStyle chipsStyle = new Label.LabelStyle(chipsFont, Color.valueOf("224000"));
		
		label = new Label(chips, chipsStyle);
		label.setAlignment(Align.center);
		// Centres the label horizontally on the badge and places it 11 units below the badge's top
		// edge.
		label.setPosition(badge.getX() + (badge.getWidth() - label.getWidth()) / 2, badge.getY() + (badge.getHeight() - label.getHeight()) - 11);
		label.setName("TD_offerText");
		popupGroup.addActor(label);
		
		// The caption under the amount is the literal "more" for SDK slots and a localized promo
		// key for deal data.
		if(DormeVoGameApi.getInstance().isSdkReady()) {
			Label moreLabel = new Label("more", priceStyle);
			moreLabel.setAlignment(Align.center);
			moreLabel.setPosition(label.getX() + (label.getWidth() - moreLabel.getWidth()) / 2, label.getY() - moreLabel.getHeight() + 7);
			popupGroup.addActor(moreLabel);	
		}
		else {
			TextLabel textLabel = new TextLabel();
			textLabel.setText("@###cd_promo_label");
			textLabel.setPosition(label.getX() + (label.getWidth() - textLabel.getWidth()) / 2, label.getY() - textLabel.getHeight() - 2);
			popupGroup.addActor(textLabel);	
		}
		
	}

	/**
	 * Adds three decorative images; buildPopup calls this only when the deal's special image is
	 * "na", and after most parts, so they are drawn above those parts. bg1's x works out to 678/2
	 * + 2 × 84.48 − 20 = 487.96, using integer halving of the width.
	 */
	private void addBackgrounds() {
		Image bg3 = new Image(this.skin.getDrawable("contextual_bg3"));
		bg3.setSize(70.62f, 89.76f);
		bg3.setPosition(30, popupHeight - 10);
		popupGroup.addActor(bg3);
		
		Image bg1 = new Image(this.skin.getDrawable("contextual_bg1"));
		bg1.setSize(84.48f, 102.30f);
		bg1.setPosition(popupWidth / 2 + bg1.getWidth() * 2 - 20, popupHeight / 2 + 40);
		popupGroup.addActor(bg1);
		
		Image bg2 = new Image(this.skin.getDrawable("contextual_bg2"));
		bg2.setSize(203.94f, 160.38f);
		bg2.setPosition(80, 10);
		popupGroup.addActor(bg2);
	}

	/**
	 * Places the button at x = (678 − 106.26)/2 − 4 ≈ 281.87 and y = 415 − 45.54 − 138 = 231.46.
	 */
	private void addBuyButton() {
		LocalizedButton button;
		
		button = GameHelper.createCustomButton("contextual_buy", "contextual_buy_sel", this.skin);
		
		button.setSize(106.26f, 45.54f);
		button.setText("@###cd_buy_but_big");
		button.setPosition((popupWidth - button.getWidth()) / 2 - 4, popupHeight - button.getHeight() - 138);
		button.setName("buyTargetDeal");
		button.addListener(new ClickListener() {
			// Sets the payment mode and logs TDealBuyClick before choosing the product. The
			// product is the first slot's SKU when the SDK is ready and the badge is not "0";
			// otherwise it is the deal's product id. Only the SKU path reports a purchase start
			// and consumes the wall. The store wall is set in both paths, so it may be null. The
			// chosen id is then dispatched to the current controller as "shopItemClicked".
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GameConfig.paymentMode = "contextualPayment";
				eventParams.put("n", "TDealBuyClick");
				TrackingUtility.sendMap(eventParams);
				
				// Typed Object because the deal's product id is passed on as is; the String cast
				// happens only in the branch where the value came from the slot SKU.
				Object prod_id;
				if(DormeVoGameApi.getInstance().isSdkReady() && !deal.getBadgeMessage().equals("0")) {
					List<PaymentWallSlot> slots = DormeVoGameApi.getInstance().getSlots(paymentWall);
					PaymentWallSlot slot = slots.get(0);
					prod_id = slot.getSku();
				}
				else {
					prod_id = deal.getProdId();
				}
				if(DormeVoGameApi.getInstance().isSdkReady() && !deal.getBadgeMessage().equals("0")) {
					String sku = (String) prod_id;
					DormeVoGameApi.getInstance().sendPurchaseStarted(sku, paymentWall);
					DormeVoGameApi.getInstance().consumePaymentWall(paymentWall, sku);
				}
				DormeVoGameApi.getInstance().setStoreWall(paymentWall);
				
				GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", prod_id);
			}
		});
		popupGroup.addActor(button);
	}
	
	/**
	 * With dual rewards the larger chip sits left of centre, e.g. x = (678 − 75.5)/2 − 75.5 − 45 =
	 * 180.75. With a single reward it sits 50 left of centre, and addChipsValue then re-centres it
	 * next to its label.
	 */
	private void addChipIcon() {
		chipImage = new Image(this.skin.getDrawable("contextual_chip"));
		if(dualReward){
			chipImage.setSize(75.5f,52.5f);			
			chipImage.setPosition((popupWidth - chipImage.getWidth()) / 2 - chipImage.getWidth() -45 , popupHeight - chipImage.getHeight() - 40);
		}else{
			chipImage.setSize(67.95f, 47.25f);			
			chipImage.setPosition((popupWidth - chipImage.getWidth()) / 2 - 50, popupHeight - chipImage.getHeight() - 40);
		}
		popupGroup.addActor(chipImage);
	}
	
	/**
	 * Places the gold icon 45 right of centre for dual rewards, with a plus sign centred
	 * horizontally between the two icons at the icon's vertical middle. With a single reward it
	 * uses the same left-of-centre slot as the chip, and addAmountLabel then re-centres it.
	 */
	private void addCoinIcon() {
		Image plus;
		
		coinImage = new Image(this.skin.getDrawable("u_chip"));
		coinImage.setSize(48.18f,48.84f);			
		if(dualReward){
			coinImage.setPosition((popupWidth - coinImage.getWidth()) / 2 + 45 , popupHeight - coinImage.getHeight() - 40);
		}else{
			coinImage.setPosition((popupWidth - coinImage.getWidth()) / 2 - 50, popupHeight - coinImage.getHeight() - 40);
		}
		popupGroup.addActor(coinImage);
		
		if(dualReward){
			plus = new Image(this.skin.getDrawable("deal_plus"));
			plus.setSize(24.42f,24.42f);			
			plus.setPosition((popupWidth - plus.getWidth()) / 2, coinImage.getY() + (coinImage.getHeight() - plus.getHeight()) / 2);
			popupGroup.addActor(plus);
		}
	}
	
	/**
	 * Must follow addCoinIcon, because it reads and moves coinImage. Gold above 9999 (dual) or
	 * 999,999,999 (single) uses the compact format; anything else uses the full India-locale
	 * format. For a single reward, the icon and label are centred as a pair: x1 = (content width −
	 * icon width − label width)/2. The label always starts at the icon's right edge, at y = 415 −
	 * 85 = 330.
	 */
	private void addAmountLabel(){
		Label.LabelStyle priceStyle;
		Label label;
		String mystring =  null;
		
		priceStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
		Long amount = deal.getGold();
		
		if(dualReward){
			if(amount > 9999){
	    		 mystring = NumberFormatter.formatCompact(amount,2,4);
		     }else{
		    	 mystring = NumberFormatter.formatAmount(amount,GameState.getIndiaLocale());
		     }
		     label = new Label(mystring, priceStyle);
			}else{
				if(amount > 999999999){
		    		 mystring = NumberFormatter.formatCompact(amount,2,4);
			     }else{
			    	 mystring = NumberFormatter.formatAmount(amount,GameState.getIndiaLocale());
			     }
				label = new Label(mystring,priceStyle);
				  float x1 = (content.getWidth() - coinImage.getWidth()-label.getWidth()) / 2;
				  coinImage.setPosition(x1, coinImage.getY());
			}
		 label.setPosition(coinImage.getX() + coinImage.getWidth(), popupHeight - 85);
		 label.setAlignment(Align.center);
		popupGroup.addActor(label);
	}
	
	/**
	 * In test mode the price text comes from the "price" entry of the SKU data map, keyed by the
	 * slot SKU or by the deal's product id as a string. A positive "displayPrice" in the slot's
	 * extra JSON replaces it with the currency plus that number. A non-number in that field makes
	 * parseLong throw. Outside test mode, the label is "Rs." plus the deal price formatted for the
	 * India locale, in the constructor's yellow style, at y = 415 − 130 = 285.
	 */
	private void addPriceLabel() {
		if(GameConfig.isTestMode) {
			PaymentWallSlot paymentWallSlot = null;
			String prod_id;
			if(DormeVoGameApi.getInstance().isSdkReady() && !deal.getBadgeMessage().equals("0")) {
				List<PaymentWallSlot> slots = DormeVoGameApi.getInstance().getSlots(paymentWall);
				paymentWallSlot = slots.get(0);
				prod_id = paymentWallSlot.getSku();
			}
			else {
				prod_id =""+ deal.getProdId();
			}
			
			long displayPriceLong = 0;
			TextLabel priceLabel = new TextLabel();
			String price = (String)((Map) GlobalData.getInstance().getSkuDataMap().get(prod_id)).get("price");
			
			if(DormeVoGameApi.getInstance().isSdkReady() && paymentWallSlot != null) {
				if(paymentWallSlot != null && paymentWallSlot.getExtra() != null && paymentWallSlot.getExtra().length() > 0) {
					String extra = paymentWallSlot.getExtra();
					if(extra != null && extra.length() > 0) {
						JsonObject jsonObject = new JsonObject(extra);
						if(jsonObject.get("displayPrice") != null) {
						String stringDisplayPrice = jsonObject.get("displayPrice").toString();
						displayPriceLong = Long.parseLong(stringDisplayPrice);
						String currency = GlobalData.getInstance().getCurrency();
						if (displayPriceLong > 0){
							price = currency+stringDisplayPrice;
						}
						}
					}
				}
			}
			priceLabel.setTag("Roboto-Medium_0.ttf");
			priceLabel.setFontSize(40);
			priceLabel.setTextColor("#FFFF00");
			priceLabel.setText(price);
			// This branch applies only when the store has prices and no display price was found.
			// For INR the last three characters are dropped, e.g. an 8-character price keeps its
			// first 5.
			if(GlobalData.getInstance().hasStorePrices()){
				if(displayPriceLong <= 0){
					priceLabel.setText(price);
					if(GlobalData.getInstance().getCurrency().equals("INR"))
						priceLabel.setText(price.substring(0, price.length() - 3));
				}
			}	            
			priceLabel.setPosition(backgroundImg.getX() + (backgroundImg.getWidth() - priceLabel.getWidth()) / 2, popupHeight - 120);
			priceLabel.pack();
			popupGroup.addActor(priceLabel);
		}
		else {
			Label price = new Label("Rs."+NumberFormatter.formatAmount(deal.getPrice(), GameState.getIndiaLocale()), priceStyle);
			
			price.setPosition(backgroundImg.getX() + (backgroundImg.getWidth() - price.getWidth()) / 2 -7, popupHeight - 130);
			price.setAlignment(Align.center);
			price.setName("TD_PriceValue");
			popupGroup.addActor(price);
		}
	}
	
	/**
	 * Centres the clock image 25 units above the bottom and lays the countdown over it at 27.5% of
	 * the spare height. The countdown starts only when GameState reports more than zero seconds
	 * left. A countdown that was never started counts as not running, which act() treats as time
	 * up.
	 */
	private void addTimer() {
			Image clock;
			clock = new Image(this.skin.getDrawable("deal_clock"));
			clock.setSize(186.78f, 67.98f);
			
	        clock.setPosition((content.getWidth() - clock.getWidth()) / 2, 25);
	        
	        countdown = new CountdownTimer(GamePlayScreen.fontTimer.getFont(), Color.WHITE);
	        countdown.setHideOnFinish(true);
	        countdown.setTouchable(Touchable.disabled);
	        countdown.setPosition(((content.getWidth() - countdown.getWidth()) / 2) -35, 
	        		clock.getY() + (clock.getHeight() - countdown.getHeight()) * 0.275f);
	        
	        if(GameState.getTargetDealTimeLeft() > 0) {
	        	countdown.setDuration(GameState.getTargetDealTimeLeft());
	        	countdown.start();
	        }
	        
	        popupGroup.addActor(clock);
	        popupGroup.addActor(countdown);
	}
	
	/**
	 * Must follow addChipIcon, because it moves chipImage. With SDK slots the amount is the slot's
	 * "CHIPS" redemption value, converted through its string form. That value must be whole: a
	 * fraction or a missing value makes parseLong throw. The thresholds match addAmountLabel. For
	 * a single reward the chip is shifted 10 left of the centred pair, and the label overlaps the
	 * icon's right edge by 5.
	 */
	private void addChipsValue(){
		Label.LabelStyle priceStyle;
		Label label;
		String mystring =  null;
		
		priceStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
		Long amount;
		if(DormeVoGameApi.getInstance().isSdkReady() && !deal.getBadgeMessage().equals("0")) {
			List<PaymentWallSlot> slots = DormeVoGameApi.getInstance().getSlots(paymentWall);
			PaymentWallSlot slot = slots.get(0);
			
			BigDecimal orig = slot.getRedemptionValue().get("CHIPS");
			
			Long origLong = Long.parseLong(""+orig);
			
			amount = origLong;
		}
		else {
			amount = deal.getChips();
		}
		
		Long amount1 = amount;
		if(dualReward){
			if(amount1 > 9999){
	    		 mystring = NumberFormatter.formatCompact(amount,2,4);
		     }else{
		    	 mystring = NumberFormatter.formatAmount(amount,GameState.getIndiaLocale());
		     }
			label = new Label(mystring,priceStyle);
		}else{
			if(amount1 > 999999999L){
	    		 mystring = NumberFormatter.formatCompact(amount,2,4);
		     }else{
		    	 mystring = NumberFormatter.formatAmount(amount,GameState.getIndiaLocale());
		     }
			label = new Label(mystring,priceStyle);
			  float x = (content.getWidth() - chipImage.getWidth() - label.getWidth()) / 2;
	          chipImage.setPosition(x - 10, chipImage.getY());
		}
       
        label.setPosition(chipImage.getX() + chipImage.getWidth() - 5, popupHeight - 85);
        label.setAlignment(Align.center);
        label.setName("TD_ChipsValue");
		
		popupGroup.addActor(label);
	}

	/**
	 * Ignores popupType, and being the first actor added it sits behind every other part. It stays
	 * at (0,0) inside the group, so the later centring formulas that use backgroundImg's x and y
	 * work from the group's origin.
	 */
	private void addBackground(String popupType) {
		backgroundImg = new Image(skin.getDrawable("big_popup_bg"));
		backgroundImg.setSize(bigWidth, bigHeight);
		popupGroup.addActor(backgroundImg);
	}
	
	/**
	 * The 78-unit button hangs over the top-right corner, at x = 678 − 46.8 = 631.2 and y = 415 −
	 * 58.5 = 356.5 for the big size. A click logs TDealMinimized and runs the animated close().
	 */
	private void addCloseButton(String popupType) {
		Actor button;
		int postionx,positiony;
		button = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click",this.skin);
		button.setSize(78, 78);

		
		 if(popupType == "contextualDealPopupBig") {
			 postionx = this.bigWidth;
			 positiony = this.bigHeight;
		  }
		 else {
			 postionx = this.smallWidth;
			 positiony = this.smallHeight;
		 }
		 
		 popupGroup.setPosition(0, 0);
		 button.setPosition(postionx - button.getWidth() * 0.6f, positiony - button.getHeight() * 0.75f);

		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if(deal.getDealExpiryTime() > 0)
				GameHelper.playSound("button_click");
				eventParams.put("n", "TDealMinimized");
				TrackingUtility.sendMap(eventParams);
				close();
			}
		});
		popupGroup.addActor(button);
	
		
	}
	
	/**
	 * Timer path: unlike the close button, it hides both groups at once. The end callback of
	 * close() can make the lobby group visible again afterwards when the deal has an expiry time.
	 */
	private void closeAndHide() {
		if(deal.getDealExpiryTime() > 0)
		GameHelper.playSound("button_click");
		close();
		popupGroup.setVisible(false);
		lobbyGroup.setVisible(false);
	}

	/**
	 * Centres the panel horizontally, at x = (678 − 329.34)/2 = 174.33, with its top 15 units
	 * below the popup's top.
	 */
	private void addLayout(){
		Image layout;
		
		layout = new Image(this.skin.getDrawable("contextual_layout"));
		layout.setSize(329.34f, 175.56f);
		layout.setPosition((popupWidth - layout.getWidth()) / 2, popupHeight - layout.getHeight() - 15);
		popupGroup.addActor(layout);
	}
	
	/**
	 * Order sets both layering and correctness: the background goes first because it is the lowest
	 * layer and the centring reference. Each icon is added before its value method, which
	 * repositions it. The badge, buy button and price come after the layout panel so they are
	 * drawn above it.
	 */
	private void buildPopup(String popupType) {
		if(deal == null) {
			return;
		}
		
		// The big name gives 678 × 415; any other name gives 284 × 347.
		popupWidth = popupType == "contextualDealPopupBig" ? bigWidth : smallWidth;
		popupHeight = popupType == "contextualDealPopupBig" ? bigHeight : smallHeight;
		
		sizeContent(popupWidth, popupHeight);
		
		addBackground(popupType);
		addCloseButton(popupType);
		
		addHeading();
        addTitle();
        addLayout();
		if (deal.getChips() > 0) {
			addChipIcon();
			addChipsValue();
		}
		if (deal.getGold() > 0) {
			addCoinIcon();
			addAmountLabel();
		}
	
		addOfferBadge();
		addBuyButton();
        addPriceLabel();
       
        addHurryMessage();
     		
		if(deal.getSpecialImage().equalsIgnoreCase("na")){
			addBackgrounds();
		}
		addTimer();
		// The group takes the background's size, and then content is resized to match the group.
		popupGroup.setSize(backgroundImg.getWidth(),backgroundImg.getHeight());
		content.addActor(popupGroup);
		this.sizeContent(popupGroup.getWidth(), popupGroup.getHeight());
		
		// scale around the centre of the lobby group so the popup grows out of it
		float originX = lobbyGroup.getX() + lobbyGroup.getWidth() / 2 - content.getX();
        // The origin is relative to content, so content's own position is subtracted from the
        // lobby group's centre.
        float originY = lobbyGroup.getY() + lobbyGroup.getHeight() / 2 - content.getY();
        popupGroup.setOrigin(originX, originY);
		
        offsetX = -678;
    	offsetY = 35;
		animateIn();
		
		// This reporting uses a local map with the same name as the field, so the shared analytics
		// map is left untouched. It sends the deal price, the reward and adjustment joined by "_",
		// and the SKU's store price.
		if( DormeVoGameApi.getInstance().isSdkReady() && !"0".equalsIgnoreCase(deal.getBadgeMessage())) {
			List<PaymentWallSlot> slots = DormeVoGameApi.getInstance().getSlots(paymentWall);
			PaymentWallSlot slot = slots.get(0);
			BigDecimal orig = slot.getRedemptionValue().get("CHIPS");
			String reward = ""+orig;
			String ref = slot.getAdjustment();
			
			String product = slot.getSku();
			String price = (String)((Map) GlobalData.getInstance().getSkuDataMap().get(product)).get("price");
			
			Map<String, String> hashMap = new HashMap<String, String>();
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("st1", ""+deal.getPrice());
			eventParams.put("st2", reward + "_"+ref);
			eventParams.put("st3", "PostLobby");
			eventParams.put("n", "ReceivedTargtedDealsSR");
			eventParams.put("v", "" + price);
			TrackingUtility.sendMap(eventParams);
		}
		
	}

    /**
     * Calls the base close directly; calling this class's close() here would start another shrink
     * tween from the tween's own callback.
     */
    private void onPaymentWallClosed() {      
    	DormeVoGameApi.getInstance().sendPaymentWallClosed();
    	
        super.close();
    }
    
    /**
     * When the SDK is ready for use, a wall is present and the badge is not "0", the title is the
     * wall's long title in yellow at the popup's top. Otherwise an empty image is added straight
     * away, so it keeps its layer whenever the texture arrives. The texture is named by the deal's
     * message plus the locale suffix, and is scaled to 66% and centred once loaded.
     */
    private void addTitle() {
    	
    	if(DormeVoGameApi.getInstance().isReadyForUse() && paymentWall != null && !deal.getBadgeMessage().equals("0")) 
    	{
    		
    		TextLabel title = createStyledLabel(paymentWall.getLongTitle(), "#ffde00", 26,false, false, "");
    		
    		title.setPosition(backgroundImg.getX() + (backgroundImg.getWidth() - title.getWidth()) / 2, popupHeight - 5);
    		popupGroup.addActor(title);
     }
    	else
    	{
    		offerImage = new Image();
    		popupGroup.addActor(offerImage);
    		
    		String url = "https://assets.cardgame.example/images/targeteddeals/"+deal.getMessage()+localeSuffix();
    		
    		RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
    			@Override
    			public void onLoaded(TextureRegion textureRegion) {
    				offerImage.setSize(0.66f*textureRegion.getRegionWidth(), 0.66f*textureRegion.getRegionHeight());
    				offerImage.setDrawable(new Image(textureRegion).getDrawable());
    				offerImage.setPosition(backgroundImg.getX() + (backgroundImg.getWidth() - offerImage.getWidth()) / 2, popupHeight - 15);
    				
    				
    			}
    		}, false, new ByteChunk());
    		
    	}
    }
    
    /**
     * Uses the same condition as addTitle: the wall's short title in white at y = 17, or a
     * localized key at y = 15.
     */
    private void addHurryMessage() {
    	if(DormeVoGameApi.getInstance().isReadyForUse() && paymentWall != null && !deal.getBadgeMessage().equals("0")) {
    		TextLabel hurryMessage = createStyledLabel(paymentWall.getShortTitle(), "#ffffff", 22,false, false, "");
    		hurryMessage.setPosition((content.getWidth() - hurryMessage.getWidth()) / 2, 17);
    		popupGroup.addActor(hurryMessage);
    	}
    	else {
	    	TextLabel hurryMessage = new TextLabel();
	        hurryMessage.setText("@###cd_hurry_msg_big");
	        hurryMessage.setPosition((content.getWidth() - hurryMessage.getWidth()) / 2, 15);
	
	        popupGroup.addActor(hurryMessage);
    	}
    }
    
    /**
     * With wall data, the heading is 70-point dark red text with a gold shadow, shrunk to 66% and
     * placed 43 units below the background's top edge. In the remote-image branch, the placeholder
     * is added before loading for the same layering reason as addTitle. A badge message of "0"
     * lowers the image by a further 20 units, since no badge occupies that space.
     */
    private void addHeading() {
    	if(DormeVoGameApi.getInstance().isReadyForUse() && paymentWall != null && !deal.getBadgeMessage().equals("0")) {
    		TextLabel heading = createStyledLabel(paymentWall.getPaymentWallHeading(), "#630408", 70,true, true, "#deca10");
    		heading.setSize(heading.getWidth()*0.66f, heading.getHeight()*0.66f);
			popupGroup.addActor(heading);
    		heading.setPosition(backgroundImg.getX() + backgroundImg.getWidth() / 2 - heading.getWidth() / 2 - 0, backgroundImg.getY() + backgroundImg.getHeight() - heading.getHeight() - 50 +7);
    	}
    	else {

	        headingImage = new Image();
			
			popupGroup.addActor(headingImage);
			
			String url = "https://assets.cardgame.example/images/targeteddeals/"+deal.getHeader()+localeSuffix(); 
			
			RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
				@Override
				public void onLoaded(TextureRegion textureRegion) {
					headingImage.setSize(0.66f*textureRegion.getRegionWidth(), 0.66f*textureRegion.getRegionHeight());
					headingImage.setDrawable(new Image(textureRegion).getDrawable());
					
					int yAdjust = 15;
	    			if(deal.getBadgeMessage().equals("0")) {
	    				yAdjust = 35;
	    			}
					headingImage.setPosition(backgroundImg.getX() + backgroundImg.getWidth() / 2 - headingImage.getWidth() / 2 - 0, backgroundImg.getY() + backgroundImg.getHeight() - headingImage.getHeight() - yAdjust +7);
				}
			}, false, new ByteChunk());
			
			
    	}
    }
    
    /**
     * Maps GameConfig.getState() values 0 to 3 to a language suffix; any other value adds none.
     * ".png" is always appended, e.g. 2 gives "_mr.png" and 7 gives ".png".
     */
    private String localeSuffix() {
    	int stateLocale = GameConfig.getState();
    	String retStr = "";
    	switch(stateLocale) {
    	case 0:
    		retStr = "_en";
    		break;
    	case 1:
    		retStr = "_hi";
    		break;
    	case 2:
    		retStr = "_mr";
    		break;
    	case 3:
    		retStr = "_gu";
    		break;
    	default:
    		retStr = "";
    		break;
    	}
    	retStr += ".png";
    	return retStr;
    }
    
    /**
     * The shadow, offset 3,3 at full strength, is applied only when shadow is true. The label is
     * returned unplaced, and callers position it.
     */
    private TextLabel createStyledLabel(String titleStr, String fontColor, int fontSize, boolean italic, boolean shadow, String shadowColor) {
    	 Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("ffffff"));
    	 TextLabel titleLabel = new TextLabel();
         titleLabel.setTag("Roboto-Medium_0.ttf");
        
         if(shadow) {
        	 titleLabel.setShadow(shadowColor, 3, 3 ,1.0f);
         }
			
         titleLabel.setFontSize(fontSize);
         titleLabel.setTextColor(fontColor);
         titleLabel.setLocked(italic);
        
         titleLabel.setText(titleStr);
         return titleLabel;
    }
    
    /**
     * Shrinks the group over 0.3 s and then closes through onPaymentWallClosed. The lobby group is
     * shown again only when the deal has a positive expiry time; otherwise both groups end up
     * hidden.
     */
    @Override
    public void close() {
    	// tween type 3 scales the group; 4 fires the callback when the tween ends
    	Tween.to(popupGroup, 3, 0.3f)
        .target(0, 0).setCallbackTriggers(TweenCallback.END)
        .setCallback(new TweenCallback() {
            public void onEvent(int tweenType, BaseTween<?> source) {
            	onPaymentWallClosed();
            	popupGroup.setVisible(false);
            	if(deal.getDealExpiryTime() > 0)
            	lobbyGroup.setVisible(true);
            	else
            	lobbyGroup.setVisible(false);       
            }
        })
        .start(BaseScreen.tweenManager);

       
    }
    
	/**
	 * The zero-duration tween snaps the scale to 0.2 before the second tween grows it to 1 over
	 * 0.3 s. The lobby group is hidden only when that growth finishes.
	 */
	private void animateIn(){
		
		Tween.to(popupGroup, 3, 0)
        .target(0.2f, 0.2f)
        .setCallbackTriggers(TweenCallback.ANY)
        .start(BaseScreen.tweenManager);

        Tween.to(popupGroup, 3, 0.3f)
        .target(1, 1).setCallbackTriggers(TweenCallback.END)
        .setCallback(new TweenCallback() {
	        public void onEvent(int tweenType, BaseTween<?> source) {
	            lobbyGroup.setVisible(false);
	        }
	    })
        .start(BaseScreen.tweenManager);

	}
	
	/**
	 * Adds the seconds GameState reports as paused to a running countdown's elapsed time, so time
	 * spent away still counts against the deal.
	 */
	public void syncTimer() {
		long pausedSeconds = GameState.getPausedSeconds();
		
		if(countdown != null && countdown.isRunning()) {
			countdown.setElapsed(countdown.getElapsed() + pausedSeconds);
		}
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	 /**
	  * Must be called after buildPopup, because it reads backgroundImg and the popup size. The
	  * overlay covers the whole popup; being non-touchable, it lets clicks reach the buttons it is
	  * drawn over.
	  */
	 public void addBannerImage(TextureRegion componentBackgroundImg) 
	 {
				Image bannerBG = new Image(componentBackgroundImg);
				bannerBG.setSize(popupWidth, popupHeight);
				bannerBG.setPosition(backgroundImg.getX(), backgroundImg.getY());
				
				bannerBG.setTouchable(Touchable.disabled);
				
				popupGroup.addActor(bannerBG);
				 
	 }
	 
	 @Override
	public void act(float delta) {
		super.act(delta);
		// The first frame where the countdown exists but is not running calls closeAndHide() once.
		// The countdown is only started when GameState reports time left above zero, so a deal with
		// no time left closes on its first act().
		if(countdown != null && !countdown.isRunning() && !closedByTimer) {
			closedByTimer = true;
			closeAndHide();
		}
		
	}
	
	@Override
	public void onFinish() {
		countdown.reset();
	}

	@Override
	public void show(boolean keepHUD, boolean year) {
		super.show(keepHUD, year);
		if(GlobalData.getInstance().isInLobby()) {
			if(deal.getDealExpiryTime() > 0)
			GameHelper.playSound("deal_open");
			eventParams.put("n", "SawDealPopup");
			TrackingUtility.sendMap(eventParams);
		}
	}
}
