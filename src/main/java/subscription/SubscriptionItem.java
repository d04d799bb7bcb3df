/*
 * Builds one clickable subscription pack card and reports its purchase click. Its data comes from
 * the payment slot when the SDK is ready at construction time, and from SubscriptionPackInfo
 * otherwise. The constructor's build calls must keep their order: buildLayout creates the
 * background, content and bottomGroup, and the later builders position against them.
 * buildChipsInfo places bottomGroup before buildActionLabel reads its Y. The fields days, chips
 * and priceText are filled during construction and read later by the click listener and
 * getPaymentSummary. showPurchased turns the card into a read-only "days left" view.
 */
package subscription;

import aurelienribon.tweenengine.Tween;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.LoyaltyConfigDetails;
import app.message.StoreLPMultiplier;
import app.message.SubscriptionPackInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallSlot;

import app.json.JsonObject;
import app.ui.TextLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionItem extends Group {
	Skin skin;
	SubscriptionPackInfo item;
	private Image background;
	private Image detailBackground;
	private Button buyButton;
	private Image chipIcon;
	private Image smallChipIcon;
	private Image overlay;
	private Image daysLeftBackground;
	TextLabel forLabel;
	TextLabel daysLabel;
	TextLabel actionLabel;
	Label amountLabel;
	TextLabel priceLabel;
	private Group content;
	Group bottomGroup =  null;
	Group bonusGroup = null;
	Label chipsLabel = null;
	private String days = "";
	/**
	 * Set only if isSdkReady() was true at construction, so a non-null slot means the SDK-backed
	 * data path is used throughout.
	 */
	private PaymentWallSlot paymentSlot;
	private String priceText = "";
	
	
	public SubscriptionItem(Skin skin, SubscriptionPackInfo item, PaymentWallSlot slot) {
		
		this.item = item;
		// When the SDK is not ready the slot argument is dropped, and every later "isSdkReady() &&
		// paymentSlot != null" check falls back to item.
		if(DormeVoGameApi.getInstance().isSdkReady()){
			this.paymentSlot = slot;
		}
		this.skin = skin;
		// Field initializers such as purchaseListener and chips run before this body, so
		// buildBuyButton can attach the listener here.
		buildLayout();
		buildBuyButton();
		buildDetails();
		buildChipsInfo();
		buildPriceLabel();
		buildActionLabel();
		if (item != null) {
			// Only pack types 1 and 2 pulse. A null item gets no animation.
			if (item.getPackType() == 1 || item.getPackType() == 2) {
				playPulseAnimation();
			}
		}
	}
	
	private void buildActionLabel() {
		actionLabel = new TextLabel();
		
		// With the SDK ready the label always reads the "get" key. Without it, the key depends on
		// pack type, and any other type or a null item leaves the text unset.
		if (!DormeVoGameApi.getInstance().isSdkReady()) {
			if (item != null) {
				// pack type: 0 = new pack, 1 = same pack (extend), 2 = upgrade
				switch (item.getPackType()) {
				case 0:
					actionLabel.setText("@###" + "sub_item_get");
					break;
				case 1:
					actionLabel.setText("@###" + "sub_item_extend");
					break;
				case 2:
					actionLabel.setText("@###" + "sub_item_upgrade");
					break;
				}
			}
		}else {
			actionLabel.setText("@###" + "sub_item_get");
		}
	
		
		// Sits above bottomGroup by the small chip height plus 11, so buildChipsInfo must already
		// have positioned bottomGroup.
		actionLabel.setPosition(background.getX()+background.getWidth()/2-actionLabel.getWidth()/4-7, bottomGroup.getY()+smallChipIcon.getHeight()+11);
		if(GameConfig.state==1)
			actionLabel.setPosition(background.getX()+background.getWidth()/2-actionLabel.getWidth()/4-10, bottomGroup.getY()+smallChipIcon.getHeight()+11);
		content.addActor(actionLabel);
	}
	
	private void buildPriceLabel() {
		priceLabel = new TextLabel();
		priceLabel.setTag("Roboto-Medium_0.ttf");
		priceLabel.setShadow("#F1F901", -2, 2, 1);
		priceLabel.setTouchable(Touchable.disabled);
		priceLabel.setFontSize(45);
		priceLabel.setTextColor("#000000");
		priceLabel.setLocked(true);
		
		// An empty sku simply finds no entry in the SKU map, and priceText keeps its earlier
		// value.
		String sku = "";
		if (item != null) {
			sku = item.getSkusid() + "";
		}
		
		Map<String, Map<String, String>> deviceInfoMap = (Map<String, Map<String, String>>) GlobalData.getInstance().getSkuDataMap();
		if (deviceInfoMap != null) {
			Map<String, String> deviceMap = deviceInfoMap.get(sku);
			if (deviceMap != null) {
				priceText = deviceMap.get("price");
				priceText = NumberFormatter.filterNumeric(priceText, true);
			}
		}
		
		String currencyCode = GlobalData.getInstance().getDisplayCurrency();
		
		// In this branch the price is the numeric part of the device SKU price, replaced by the
		// slot's base currency price when a slot exists, and prefixed with the display currency.
		// In the other branch it is the pack's subscription amount prefixed with "Rs.".
		if(GameConfig.isTestMode) {
			if (DormeVoGameApi.getInstance().isSdkReady()) {
				if (paymentSlot != null) {
					priceText = paymentSlot.getBaseCurrencyPrice();
				}
			}
			priceLabel.setText(currencyCode+priceText);
		}
		else {
			if (item != null) {
				priceText = item.getSubscriptionAmt() + "";
			}
			
			priceLabel.setText("Rs." + priceText);
		}
		// The label is a child of buyButton, so these coordinates are relative to the button. With
		// the 248.82 background, y is 35.82.
		priceLabel.setPosition(90, background.getY() + background.getHeight() - 213);
		if(GameConfig.state==1)
			priceLabel.setPosition(90, background.getY() + background.getHeight() - 217);
		// buildBuyButton must run first, or buyButton is still null here.
		buyButton.addActor(priceLabel);
	}
	
	private void playPulseAnimation() {
		// Centring the origin makes the tween's target values apply around the label's middle.
		// repeatYoyo(-1, 0) plays it back and forth without end after a one-second delay.
		actionLabel.setOrigin(actionLabel.getDrawWidth()/2, actionLabel.getDrawHeight()/2);
		Tween.to(actionLabel, 3, 0.6f).delay(1).target(1.3f, 1.3f).repeatYoyo(-1, 0).
			start(BaseScreen.tweenManager);
	}
	
	/**
	 * Attached to content rather than to buyButton, so a click anywhere on the card starts a
	 * purchase. showPurchased disables content touch, which stops these clicks.
	 */
	InputListener purchaseListener = new ClickListener() {
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			
			// Ignores every touch pointer but the first, so a second finger on a multi-touch
			// screen does not fire a purchase.
			if (event.getPointer() > 0)
				return;
			GameHelper.playSound("button_click");

			// The slot's SKU is preferred. Otherwise the item's SKU id is used, and with a null
			// item sku stays null.
			Object sku = null;
			if (DormeVoGameApi.getInstance().isSdkReady() && paymentSlot != null) {
				sku = paymentSlot.getSku();
			}else {
				if (item != null)
					sku = item.getSkusid();
			}
			
			if (DormeVoGameApi.getInstance().isSdkReady()) {
				PaymentWall paymentWall = DormeVoGameApi.getInstance().getDailyChipsWall();
				// Purchase-started is sent, the wall is consumed and then stored as the store
				// wall, always with the daily chips wall.
				DormeVoGameApi.getInstance().sendPurchaseStarted((String) sku, paymentWall);
				DormeVoGameApi.getInstance().consumePaymentWall(paymentWall, (String)sku);
				//set storeWall
				DormeVoGameApi.getInstance().setStoreWall(paymentWall);
				
			}
			
			DormeVoGameApi.getInstance().setUserId("SUBSCRIPTIONS");
			GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", sku);
			
			if (item != null) {
				GlobalData.getInstance().setLimit(item.getExpiryInDays());
			}
			
			String subs = "";
			if (item != null) {
				subs += item.getPackType();
			}
			
			// Reads state from construction time: chips is the per-day amount from buildChipsInfo,
			// days comes from buildDetails and priceText from buildPriceLabel. For example, 50000
			// chips, 30 days and price 499 give "50000_30_499".
			String info = chips + "_" + days + "_" + priceText;
			
			Map<String, Object> subsMap = new HashMap<String,Object>();
			subsMap.put("st1", subs);
			subsMap.put("st2", info);
			subsMap.put("n", "userClicksSubscriptionPack");
			TrackingUtility.sendMap(subsMap);
			
		}
	};
	
	/**
	 * Returns the CHIPS base amount, days, SKU and base currency price joined by "~", for example
	 * "50000~30~SKU~499.00". It returns an empty string when there is no slot.
	 */
	public String getPaymentSummary() {
		String summary = "";
		if (paymentSlot != null) {
			summary = paymentSlot.getBaseAmount().get("CHIPS") + "~" + days + "~" + paymentSlot.getSku() + "~" + paymentSlot.getBaseCurrencyPrice();
		}
		return summary;
	}
	
	/**
	 * A false value changes nothing. Once shown, the purchased view is not undone here.
	 */
	public void setPurchased(boolean isPurchased) {
		if (isPurchased) {
			showPurchased();
		}
	}
	
	private void showPurchased() {
		// Moves the big chip icon down from 35 to 20 above the detail panel, taking the space
		// freed by the hidden bonus row.
		chipIcon.setPosition(background.getX() + 30, detailBackground.getY() + detailBackground.getHeight() + 20);
		if (bonusGroup != null) {
			bonusGroup.setVisible(false);
		}
		// The terms cancel to background width / 2 minus label width / 2, which centres the label
		// across the card. With width 212.52 the centre is at 106.26.
		chipsLabel.setPosition((background.getWidth()-(chipIcon.getX()+chipIcon.getWidth())) / 2 - chipsLabel.getWidth()/2 
				+ (chipIcon.getX()+chipIcon.getWidth()) / 2, chipIcon.getY());
		forLabel.setVisible(false);
		daysLabel.setVisible(false);
		amountLabel.setVisible(false);
		actionLabel.setVisible(false);
		// Drawn over everything added so far, while the days-left items added after it stay above
		// the overlay.
		overlay = new Image(skin.getDrawable("Sub_tranperent-Layer"));
		overlay.setSize(209.88f, 246.84001f);
		content.addActor(overlay);
		// Disabling touch on content turns off purchaseListener for this card.
		content.setTouchable(Touchable.disabled);
		buyButton.setVisible(false);
		daysLeftBackground = new Image(skin.getDrawable("Sub_days-left-transperent-BG"));
		daysLeftBackground.setSize(137.28f, 38.280003f);
		daysLeftBackground.setPosition((background.getX()+background.getWidth()) / 2 - daysLeftBackground.getWidth()/2, daysLeftBackground.getY()+25);
		content.addActor(daysLeftBackground);
		TextLabel purchasedLabel = new TextLabel();
		purchasedLabel.setText("@###" + "sub_item_already_purchased");
		purchasedLabel.setPosition((background.getX()+background.getWidth()) / 2 - purchasedLabel.getWidth()/2, daysLeftBackground.getY() + daysLeftBackground.getHeight()+5);
		content.addActor(purchasedLabel);
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FFCB12"));
 		
		String packDays = "";
		if (item != null) {
			packDays += item.getExpiryInDays();
		}
		
 		final Label days = new Label(packDays, labelStyle);
 		// The count sits inside a group scaled by 1.5, so its on-screen position is 1.5 times
 		// these local coordinates.
 		days.setPosition((daysLeftBackground.getX()+daysLeftBackground.getWidth()) / 2 - days.getWidth() / 2 - 48, daysLeftBackground.getY()-7);
 		Group dayCountGroup = new Group();
 		dayCountGroup.setScale(1.5f);
 		dayCountGroup.addActor(days);
 		content.addActor(dayCountGroup);
 		TextLabel daysLeftLabel = new TextLabel();
 		daysLeftLabel.setText("@###" + "sub_item_daysleft");
 		daysLeftLabel.setPosition(days.getX() + days.getWidth() + 63, daysLeftBackground.getY() + 13);
 		if(GameConfig.state ==1)
			daysLeftLabel.setPosition(days.getX() + days.getWidth() + 71, daysLeftBackground.getY() + 15);
		content.addActor(daysLeftLabel);
		
	}
	
	private void buildDetails() {
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.valueOf("FCFF09"));
		// The bonus row exists only with loyalty enabled. Otherwise bonusGroup stays null, which
		// showPurchased checks for.
		if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable()){
			bonusGroup = new Group();
			String totalBonusPoints = "";
			int totalBP = 0;
			if(DormeVoGameApi.getInstance().isSdkReady() && paymentSlot != null){
				// paymentSlot is non-null on this path, so computeBonusChips has a price to parse.
				totalBP = computeBonusChips();
			} else {
				totalBP = item != null ? item.getLoyaltyPoints() : 0;
			}
			totalBonusPoints = NumberFormatter.formatInr(totalBP);
			Label.LabelStyle bonusLabelStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("fffa00"));
			Label bonusLabel = new Label("+" + totalBonusPoints, bonusLabelStyle);
			bonusGroup.addActor(bonusLabel);
			
			Image star  = new Image(skin.getDrawable("ly_bouns_star"));
			star.setSize(43.56f, 40.260002f);
			bonusGroup.addActor(star);
			// Right-aligned 20 px inside the card, just above the detail panel. The label is
			// packed before it is positioned so its real width puts it flush against the star's
			// left edge.
			star.setPosition(background.getX()+background.getWidth() - star.getWidth() - 20, detailBackground.getY()+detailBackground.getHeight()+2);
			
			bonusLabel.pack();
			bonusLabel.setPosition(star.getX()-bonusLabel.getWidth(), star.getY()+star.getHeight()/2-bonusLabel.getHeight()/2);
			
			content.addActor(bonusGroup);
		}
		
		String chipsStr = "";
		
		if (DormeVoGameApi.getInstance().isSdkReady() && paymentSlot != null) {
			String extras = paymentSlot.getExtra();
			JsonObject jsonObject = new JsonObject(extras);
			days = jsonObject.get("Length").toString();
		}else if (item != null) {
			days = item.getExpiryInDays() + "";
		}
		
		Label.LabelStyle chipLabelStyle = new Label.LabelStyle(GamePlayScreen.storagePanel.getFont(), Color.valueOf("FFFFFF"));
		chipsLabel = new Label(" ", chipLabelStyle);
		
		if (DormeVoGameApi.getInstance().isSdkReady() && paymentSlot != null) {
			// The total is the per-day CHIPS times days. For example, 50000 × 30 = 1,500,000,
			// which reaches the one-million threshold and gets compact formatting.
			long totalGems = Long.parseLong(paymentSlot.getBaseAmount().get("CHIPS"));
			totalGems = totalGems * Integer.parseInt(days);
			if (totalGems < 1000000) {
				chipsStr = NumberFormatter.formatInr(totalGems);
			}else {
				chipsStr = NumberFormatter.formatCompact(totalGems, 2, 4);
			}
		}else if (item != null) {
			chipsStr = item.getTotalChips() < 1000000 ? NumberFormatter.formatInr(item.getTotalChips()) : NumberFormatter.formatCompact(item.getTotalChips(), 2, 4);
		}
		
		chipsLabel.setText(chipsStr);
		chipsLabel.pack();
		chipsLabel.setPosition((background.getWidth()-(chipIcon.getX()+chipIcon.getWidth())) / 2 - chipsLabel.getWidth()/2 
				+ (chipIcon.getX()+chipIcon.getWidth()) / 2, chipIcon.getY());
		
		
		content.addActor(chipsLabel);

		final Group group = new Group();
		content.addActor(group);
		
		
		forLabel = new TextLabel();
		forLabel.setText("@###" + "sub_item_for");
		forLabel.setPosition(forLabel.getDrawWidth()/2, 0);
		group.addActor(forLabel);
		
		Label.LabelStyle labelStyle2 = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("FFFFFF"));
		amountLabel = new Label(" ", labelStyle2);
		amountLabel.setText(days);
		amountLabel.pack();
		amountLabel.setPosition(forLabel.getX() + forLabel.getDrawWidth()/2, -10);
		group.addActor(amountLabel);
		
		daysLabel = new TextLabel();
		daysLabel.setText("@###" + "sub_item_days");
 		daysLabel.setPosition(amountLabel.getX() + amountLabel.getWidth() + daysLabel.getDrawWidth()/2-10, 0);
 		group.addActor(daysLabel);
 		
 		group.setWidth((forLabel.getDrawWidth() + amountLabel.getWidth() + daysLabel.getDrawWidth()));
 		group.setPosition(background.getX() + (background.getWidth()/2 - group.getWidth()/2), detailBackground.getY() + 10);
		
	}
	
	private long chips = 0;
	private void buildChipsInfo() {
		String chipsString;
		// Per-day chips come from the slot's CHIPS amount or the item. The threshold here is
		// 100000, one tenth of the total-chips threshold in buildDetails.
		chips = 0;
		if (DormeVoGameApi.getInstance().isSdkReady() && paymentSlot != null) {
			chips = Long.parseLong(paymentSlot.getBaseAmount().get("CHIPS"));
		}else if (item != null) {
			chips = item.getChipsPerDay();
		}
		
		final Group group = new Group();
		Label.LabelStyle labelStyle2 = new Label.LabelStyle(GamePlayScreen.fontChipAmount.getFont(), Color.valueOf("FCFF09"));
		final Label amountLabel = new Label(" ", labelStyle2);

		if (chips < 100000)
			chipsString = NumberFormatter.formatInr(chips);
		else {
			chipsString = NumberFormatter.formatCompact(chips, 2, 4);
			// Compact formatting here also clears the global double-requested flag as a side
			// effect.
			GlobalData.getInstance().setDoubleRequested(false);
		}

		amountLabel.setText(chipsString);
		amountLabel.pack();
		

		// The group is scaled by 0.65, but its width is set to 0.80 of the unscaled label. That
		// width feeds bottomGroup's width and the label positions below.
		group.setScale(0.65f);
		group.setWidth(amountLabel.getWidth()*0.80f);
		group.setPosition(smallChipIcon.getX()+smallChipIcon.getWidth() + 6, 0);
		
		// Matches buildLayout: without the SDK, pack type 1 shows neither the small chip icon nor
		// the amount.
		if (!DormeVoGameApi.getInstance().isSdkReady()) {
			if (item != null && item.getPackType() != 1) {
				group.addActor(amountLabel);
			}
		}else {
			group.addActor(amountLabel);
		}
		
		bottomGroup.addActor(group);
		
		TextLabel label = new TextLabel();
		label.setTouchable(Touchable.disabled);
		label.setText("@###" + "sub_Lakhs_everyday");

		bottomGroup.addActor(label);
		
		bottomGroup.setWidth((smallChipIcon.getWidth() + group.getWidth() + label.getDrawWidth()));
		label.setPosition(group.getX()+group.getWidth()+8, group.getY()+7);
		if(item != null) {
			if(item.getChipsPerDay() >= 100000)
				label.setPosition(group.getX()+group.getWidth()+11, group.getY()+7);	
		}
		if(GameConfig.state ==1) {
			label.setPosition(group.getX()+amountLabel.getWidth(), group.getY()+10);
			if(item != null) {
				if(item.getChipsPerDay() >= 100000)
					label.setPosition(group.getX()+amountLabel.getWidth()+7, group.getY()+10);	
			}
		}
		// Same-pack items switch to another text key, so bottomGroup's width is recomputed from
		// the new text before centring.
		if (item != null && item.getPackType() == 1) {
			label.setText("@###" + "sub_same_package");
			bottomGroup.setWidth((smallChipIcon.getWidth() + group.getWidth() + label.getDrawWidth()));
			label.setPosition(group.getX()+group.getWidth()+12, group.getY()+7);
			if(GameConfig.state ==1)
				label.setPosition(smallChipIcon.getX()+smallChipIcon.getWidth()+70, group.getY()+7);
		}
 		
				
 		// Centred on the card with a 10 px right shift. For example, with width 100, x = 106.26 −
 		// 50 + 10 = 66.26.
 		bottomGroup.setPosition(background.getX() + background.getWidth()/2 - bottomGroup.getWidth()/2 + 10, background.getY() + background.getHeight()/2 - 10);
		
		content.addActor(bottomGroup);
	}
	
	private int computeBonusChips() {
		int bonusPoints = 0;
		LoyaltyConfigDetails config = GlobalData.getInstance().getLoyaltyConfig();
		String priceStr = "";
		if(paymentSlot != null) {
			priceStr += paymentSlot.getBaseCurrencyPrice();
		}
		// Drops the fractional part, e.g. "499.00" becomes "499". buildDetails calls this only with
		// a slot, as an empty string would not parse.
		priceStr = priceStr.split("\\.")[0];
		int packPrice = Integer.parseInt(priceStr);
		List<StoreLPMultiplier> multiList = config.getStoreMultiplierInfo();
		// The loop does not stop at the first match, so when ranges overlap the last matching
		// entry wins. Bounds are inclusive at both ends.
		for (int i = 0; i < multiList.size(); i++) {
			if(packPrice>=multiList.get(i).getLAmt() && packPrice<=multiList.get(i).getUAmt()){
				float bp = packPrice * multiList.get(i).getMultiplier();
				Integer.parseInt(String.format("%.0f", bp));
				// The cast truncates. For example, a price of 499 with multiplier 0.5 gives 249.5,
				// which becomes 249.
				bonusPoints = (int) bp;
			}
		}
		
		return bonusPoints;
	}
	
	private void buildLayout() {
		bottomGroup = new Group();
		content = new Group();
		
		background = new Image(skin.getDrawable("sub_item_bg1"));
		background.setSize(212.52f, 248.82f);
		content.addActor(background);
		
		detailBackground = new Image(skin.getDrawable("sub_item_bg2"));
		detailBackground.setSize(186.78001f, 85.14001f);
		// Centred vertically: 248.82 / 2 − 85.14 / 2 = 81.84.
		detailBackground.setPosition(10, (background.getY()+background.getHeight())/2 - detailBackground.getHeight()/2);
		content.addActor(detailBackground);
		
		chipIcon = new Image(skin.getDrawable("chip_red"));
		chipIcon.setSize(26.400002f, 27.720001f);
		chipIcon.setPosition(background.getX() + 30, detailBackground.getY()+detailBackground.getHeight() + 35);
		content.addActor(chipIcon);
		
		smallChipIcon = new Image(skin.getDrawable("chip_red"));
		smallChipIcon.setSize(20.64f, 21.6f);
		// Without the SDK, pack type 1 and a null item leave the small icon out of bottomGroup.
		// Its size is still read later for layout.
		if (!DormeVoGameApi.getInstance().isSdkReady()) {
			if (item != null && item.getPackType() != 1) {
				bottomGroup.addActor(smallChipIcon);
			}
		}else {
			bottomGroup.addActor(smallChipIcon);
		}
		
		addActor(content);
	}
	
	private void buildBuyButton() {
		buyButton  = GameHelper.createButton("Sub_Green-button", "Sub_Green-button_sel", skin);
		buyButton.setSize(188.76001f, 62.7f);
		// Centred horizontally: 212.52 / 2 − 188.76 / 2 = 11.88, placed 7 px above the card's
		// bottom.
		buyButton.setPosition((background.getX() + background.getWidth())/2 - buyButton.getWidth()/2, background.getY()+7);
		content.addActor(buyButton);
		
		content.addListener(purchaseListener);
	}

}
