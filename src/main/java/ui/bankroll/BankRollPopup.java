/*
 * Hosts the chip-bank screens in a single popup: a left column of up to five named side buttons
 * and a content area on the right that holds one panel at a time. A side-button click, or the
 * initial tab chosen in the constructor, goes through performLHSButtonClick. That method either
 * builds a data model and passes it to setContent, or sends a request whose reply comes back
 * through setData, updateServerTime, handleStatus or refreshContent. setContent clears
 * contentGroup, adds the panel that matches the model's type, and moves the arrow next to the
 * matching button. For this reason, the response handlers only inspect child 0 of contentGroup.
 */
package ui.bankroll;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.LoginScreen;
import app.lobby.TeenPattiGame;
import app.message.CouponCodeResponse;
import app.message.GiftHistoryReq;
import app.message.HighPriceSku;
import app.message.HighPriceSkuDetails;
import app.message.PaymentShopDetails;
import app.message.PaymentShopResponse;
import app.message.RedeemCouponResponse;
import app.ui.BasePopup;
import app.ui.LocalizedButton;

/**
 * This popup works as container to show bankroll panels
 * One popup with different content
 */
public class BankRollPopup extends BasePopup {

	/**
	 * All tab panels are added here; setContent clears it first, so it never holds more than one
	 * panel.
	 */
	private Group contentGroup;
	/**
	 * This is the last model passed to setContent, and its runtime type selects which panel is
	 * built.
	 */
	BaseChipsData currentContent;
	/**
	 * Set from the last coupon response and passed to each new PromoCodePanel, so the amount
	 * persists when that tab is rebuilt.
	 */
	private long lastBonusAmount = 0;
	boolean limitedMode = GlobalData.getInstance().getAbFeatures().isUtpPromoEnabled();// when false the last side button is hidden
	/**
	 * Entries stay null for buttons the constructor skips; index i always matches the name
	 * "leftButtons" + i, whether or not the button exists.
	 */
	LocalizedButton[] sideButtons = new LocalizedButton[5];// array of navigating buttons
	String[] sideButtonKeys = new String[]{"brollHistory", "brollRedeem", "brollGiftChips", "brollAddchips", "brollRedeem_BTL"};// localized text keys for buttons
	Image arrowImage;

	/**
	 * bankRollTabClicked selects the opening tab and must match one of the switch keys at the end;
	 * any other key opens no panel and leaves the arrow hidden. The background, the left column
	 * and the content position are laid out before the buttons, because button positions read
	 * content's height.
	 */
	public BankRollPopup(final Skin skin, String bankRollTabClicked, final TweenManager callback) {
		super(skin);

		this.callback = callback;
		Image popupBG = new Image(skin.getDrawable("broll_popupbg"));
		popupBG.setSize(826.98004f, 465.30002f);

		Image lhsBG = new Image(skin.getDrawable("broll_lhs"));
		lhsBG.setSize(227.04001f, 459.36002f);
		lhsBG.setPosition(0.0f, popupBG.getHeight() / 2.0f - lhsBG.getHeight() / 2.0f);

		content.addActor(popupBG);
		content.addActor(lhsBG);

		content.setSize(popupBG.getWidth(), popupBG.getHeight());
		content.setPosition(getWidth() / 2.0f - content.getWidth() / 2.0f, getHeight() / 2.0f - content.getHeight() / 2.0f);
		content.setOrigin(content.getWidth() / 2.0f, content.getHeight() / 2.0f);

		// With seller chips enabled there are 3 slots instead of 5, and 2 when the gift-chip total
		// is also zero or less. The count only feeds the divisor of the vertical offset below;
		// when no GlobalData or A/B features are available, the defaults are kept.
		boolean isVipUser = false;
		int numberOfButtons = 5;
		if (GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null) {
			isVipUser = GlobalData.getInstance().getAbFeatures().isSellerChipsEnable();
			numberOfButtons = isVipUser ? 3 : 5;
			if ((GlobalData.getInstance().getGiftChips().getTotalChips() <= 0) && GlobalData.getInstance().getAbFeatures().isSellerChipsEnable()) {
				numberOfButtons = 2;
			}
		}

		boolean toCreate;
		// Buttons are skipped only outside the LoginScreen: index 3 (add chips) for seller-chips
		// users, and index 2 (gift chips) when those users also have no gift chips. A skipped
		// index leaves its slot null and an empty gap in the column.
		for (int i = 0; i < sideButtons.length; i++) {
			toCreate = true;
			if (!(GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen)) {

				if (sideButtonKeys[i].equals("brollAddchips") && isVipUser) {
					toCreate = false;
				}
				if (sideButtonKeys[i].equals("brollGiftChips")) {

					if ((GlobalData.getInstance().getGiftChips().getTotalChips() <= 0) && GlobalData.getInstance().getAbFeatures().isSellerChipsEnable()) {
						toCreate = false;
					}
				}
			}
			if (toCreate) {
				sideButtons[i] = GameHelper.createCustomButton("broll_sideyellowbtn", "broll_sideyellowbtnsel", skin);
				sideButtons[i].setText("@###" + sideButtonKeys[i]);
				sideButtons[i].setSize(157.08f, 58.74f);
				sideButtons[i].setOffset(0, 5);
				sideButtons[i].setName("leftButtons" + i);

				content.addActor(sideButtons[i]);
				// The y position is (58.74 + 12) * i + height / numberOfButtons. With 5 slots, the
				// base is 465.3 / 5 = 93.06, so button 0 sits at 93.06 and button 1 at 163.8.
				sideButtons[i].setPosition(25, (sideButtons[i].getHeight() + 12) * i + (content.getHeight() / numberOfButtons));
				sideButtons[i].addListener(leftButtonListener);
			}
		}


		/**
		 * To show the contents from clicking the side buttons
		 */
		contentGroup = new Group();
		// The group starts at x = 210, just right of the 227-wide left panel it overlaps slightly,
		// and fills the rest of the popup.
		contentGroup.setSize(610, 450);
		contentGroup.setPosition(210, 10);
		content.addActor(contentGroup);


		Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeButton.setSize(66, 66);
		// The button sits about 71% of its width inside the right edge and 88% of its height below
		// the top, so part of it extends past the corner.
		closeButton.setPosition(content.getWidth() - closeButton.getWidth() * 3.00f / 4.2f, content.getHeight() - closeButton.getHeight() * 3.00f / 3.4f);
		closeButton.setName("buttonClose");
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				close();
			}
		});
		content.addActor(closeButton);

		LocalizedButton infoBtn = GameHelper.createCustomButton("broll_info", "broll_infosel", skin);
		infoBtn.setText("@###brollInfo");
		infoBtn.setOffset(0, -4);
		infoBtn.setSize(99.00001f, 33.66f);
		infoBtn.setPosition(55, 5);
		infoBtn.setName("buttonInfo");
		infoBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				if (GlobalData.getInstance().getGiftChips() != null) {
					showInfoPopup(GlobalData.getInstance().getGiftChips().getBankInfoImg());
				}
			}
		});
		content.addActor(infoBtn);

		arrowImage = new Image(skin.getDrawable("broll_arrow"));
		arrowImage.setSize(32.34f, 34.32f);
		arrowImage.setVisible(false);
		content.addActor(arrowImage);

		// The two rewrites send the opening tab to a button that exists. Seller-chips users asking
		// for add chips get the gift tab, and gift-tab requests with no gift chips under seller
		// chips go to redeem; this is the same condition under which button 2 is not created.
		String name = bankRollTabClicked;
		if (bankRollTabClicked.equals("bRollTabAddChips") && isVipUser) {//for VIP user on click of addchips tab the gift chip tab should be shown
			name = "bRollTabGiftChips";
		}

		if ((name.equals("bRollTabGiftChips") || name.equals("bRollStoreBtnFreeChips")) && (GlobalData.getInstance().getGiftChips().getTotalChips() <= 0) && GlobalData.getInstance().getAbFeatures().isSellerChipsEnable()) {
			name = "bRollStoreBtnRedeem";
		}

		switch (name) {
			case "bRollTabGiftChips":
			case "bRollStoreBtnFreeChips":
				performLHSButtonClick(this.sideButtons[2].getName(), null);
				break;
			case "bRollTabAddChips":
				boolean isNonVipUser = GlobalData.getInstance() == null || GlobalData.getInstance().getAbFeatures() == null || !GlobalData.getInstance().getAbFeatures().isSellerChipsEnable();
				if (isNonVipUser) {
					performLHSButtonClick(this.sideButtons[3].getName(), null);
				} else {
					performLHSButtonClick(this.sideButtons[2].getName(), null);
				}
				break;
			case "bRollStoreBtnRedeem":
				performLHSButtonClick(this.sideButtons[1].getName(), null);
				break;
			// A coupon-link open fills the redeem tab with the stored code, then clears the stored
			// code so it is not applied again.
			case "bRollCouponCodeLinkClick":
				String couponCode = "";
				couponCode = GlobalData.getInstance().getCouponCode();
				GameState.logDebug("BankRollPopup : BankRollPopup : couponCode = " + couponCode);
				performLHSButtonClick(this.sideButtons[1].getName(), couponCode);
				GlobalData.getInstance().setCouponCode("");
				break;
			case "bRollStoreBtnRedeemBTL":
				performLHSButtonClick(this.sideButtons[4].getName(), null);
				break;
		}
	}

	/**
	 * The same listener serves every side button. It routes by the clicked actor's name, then
	 * sends a tracking map whose keys depend on which button was pressed; names outside
	 * leftButtons0 to 4 send nothing.
	 */
	ClickListener leftButtonListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			GameHelper.playSound("button_click");
			Actor actorClicked = event.getListenerActor();
			GameState.logDebug("BankRollPopup : leftButtonListener : actorClicked.getName() = " + actorClicked.getName());

			performLHSButtonClick(actorClicked.getName(), null);

			if ((actorClicked.getName() != null) && (actorClicked.getName().equals("leftButtons3"))) {//Add Chips
				Map<String, String> tr = new HashMap<>();
				tr.put("st1", "ChipsBank");
				tr.put("st2", "SideClick");
				tr.put("n", "ClicksOnAddChips");
				TrackingUtility.sendMap(tr);
			} else if ((actorClicked.getName() != null) && (actorClicked.getName().equals("leftButtons2"))) {//Gift Chips

				Map<String, String> tr = new HashMap<>();
				tr.put("st1", "ChipsBank");
				tr.put("st2", "SideClick");
				tr.put("n", "ClickedOnGiftChipsButton");

				if (GlobalData.getInstance().getGiftChips() != null) {
					tr.put("st3", "" + GlobalData.getInstance().getGiftChips().getMinimumChips());
					tr.put("v", "" + GlobalData.getInstance().getGiftChips().getGiftChipCnt());
				}
				TrackingUtility.sendMap(tr);

			} else if ((actorClicked.getName() != null) && (actorClicked.getName().equals("leftButtons1"))) {//Redeem Chips

				Map<String, String> tr = new HashMap<>();
				tr.put("st1", "ChipsBank");
				tr.put("st2", "SideClick");
				tr.put("n", "UserClicksOnRedeemChips");
				TrackingUtility.sendMap(tr);

			} else if ((actorClicked.getName() != null) && (actorClicked.getName().equals("leftButtons0"))) {//Chips History

				Map<String, String> tr = new HashMap<>();
				tr.put("st1", "ChipsBank");
				tr.put("n", "UserClicksOnHistory");
				TrackingUtility.sendMap(tr);

			} else if ((actorClicked.getName() != null) && (actorClicked.getName().equals("leftButtons4"))) {//Redeem Chips

				Map<String, String> tr = new HashMap<>();
				tr.put("st1", "AcquisitionCode");
				tr.put("st2", "chipsbank");
				tr.put("n", "TappedRedeem");
				TrackingUtility.sendMap(tr);
				System.out.println("the tracking value" + "********** " + tr);

			}
		}
	};


	/**
	 * Finds the high price sku with the given sku id
	 *
	 * @param skuId sku id of high price sku
	 * @return  High price sku
	 */

	public static HighPriceSku findHighPriceSku(long skuId) {

		HighPriceSkuDetails highPriceSkuDetails = GlobalData.getInstance().getHighPriceSkus();
		GameState.logDebug("BankRollPopup : getHighPriceSku  : skuId = " + skuId + " : highPriceSkuDetails = " + highPriceSkuDetails);
		if ((highPriceSkuDetails != null) && (highPriceSkuDetails.getPriceDetails() != null)) {
			List<HighPriceSku> highPriceSkuList = highPriceSkuDetails.getPriceDetails();

			int count = highPriceSkuList.size();
			for (int i = 0; i < count; i++) {
				HighPriceSku highSkuObject = highPriceSkuList.get(i);

				if ((highSkuObject != null) && (highSkuObject.getParentSkuId() == skuId)) {
					return highSkuObject;
				}
			}
		}
		return null;
	}

	/**
	 *
	 * @param value amount which needs to be converted into a formatted string
	 * @return formatted string
	 */
	public static String formatChips(long value) {
		String result;
		if (value > 99999) {
			result = NumberFormatter.formatCompact(value, 2, 4);
		} else {
			result = NumberFormatter.formatAmount(value, GameState.getIndiaLocale());
		}

		//formating for crore value
		String formatedStr;
		if (result.contains("Cr") && (value <= 9999999999l)) {
			String fthD = "" + digitAt(value, 6);
			String svnD = "" + digitAt(value, 7);

			formatedStr = result;
			if (formatedStr.contains(".")) {
				formatedStr = formatedStr.substring(0, formatedStr.indexOf("."));
			} else {
				formatedStr = formatedStr.substring(0, formatedStr.indexOf("Cr"));
			}
			result = "" + formatedStr + "." + svnD + fthD + "Cr";

		}

		return result;
	}


	/**
	 * move arrow image next to the specified button
	 *
	 * @param index index of the side button
	 */
	private void moveArrowTo(int index) {
		arrowImage.setVisible(true);
		// The arrow overlaps the button's right edge by 5.73 and is vertically centred on it,
		// raised by 5.
		arrowImage.setPosition(sideButtons[index].getX() + sideButtons[index].getWidth() - 5.73f, sideButtons[index].getY() + sideButtons[index].getHeight() / 2f - arrowImage.getHeight() / 2f + 5.0f);
	}

	private void showInfoPopup(String imageName) {
		// The info popup shares this popup's skin and TweenManager and is added to the stage on
		// top, so closing it returns to this popup unchanged.
		BasePopup infoPopup = new BankRollInfoPopup(skin, callback, imageName);
		infoPopup.show(true, false);
		getStage().addActor(infoPopup);
		infoPopup.animateIn(callback);
	}

	/**
	 * return character an found at specified position on specified long number
	 *
	 * @param digit    long number
	 * @param position position of a character where it finds
	 * @return character at specified position
	 */
	static char digitAt(long digit, int position) {
		String digitStr = "" + digit;
		char[] digitArray = digitStr.toCharArray();
		return digitArray[digitArray.length - position];
	}

	public Group getContentGroup() {
		return contentGroup;
	}


	/**
	 * The response is handled only while a PromoCodePanel is the displayed panel, and its chip
	 * amount is kept in lastBonusAmount for later rebuilds of that tab.
	 */
	public void updateServerTime(CouponCodeResponse couponCodeResponse) {
		if ((getContentGroup().getChildren().size > 0) && (getContentGroup().getChildren().get(0) instanceof PromoCodePanel)) {
			PromoCodePanel promoCodePanel = (PromoCodePanel) getContentGroup().getChildren().get(0);
			if (promoCodePanel != null) {
				lastBonusAmount = couponCodeResponse.getChips();
				promoCodePanel.onServerResponse(couponCodeResponse);
			}
		}
	}

	public void handleStatus(RedeemCouponResponse redeemCouponResponse) {
		// Status 0 closes the popup, but a ChipCodePanel still receives the response afterwards.
		if (redeemCouponResponse.getStatus() == 0)
			close();

		if ((getContentGroup().getChildren().size > 0) && (getContentGroup().getChildren().get(0) instanceof ChipCodePanel)) {
			ChipCodePanel chipCodePanel = (ChipCodePanel) getContentGroup().getChildren().get(0);
			if (chipCodePanel != null) {
				chipCodePanel.onServerResponse(redeemCouponResponse);
			}
		}

	}

	/**
	 * Names must be "leftButtons0" to "leftButtons4", and any other name does nothing. On the
	 * LoginScreen, the history, gift and add-chips tabs show sample or default data. Elsewhere,
	 * history sends a request and add chips dispatches an action, so neither calls setContent
	 * here. A non-null code pre-fills the redeem or promo tab, and only the redeem tab tracks it.
	 */
	public void performLHSButtonClick(String name, String code) {
		switch (name) {
			case "leftButtons0":
				if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) {
					setContent(HistoryModel.createSample());
				} else {
					requestBalance();
				}
				break;
			case "leftButtons1":
				ChipCodeHolder chipsCodeHolder = ChipCodeHolder.create();
				GameState.logDebug("BankRollPopup : performLHSButtonClick : data = " + code);
				if (code != null) {
					chipsCodeHolder.setCode(code);
					Map<String, String> tr = new HashMap<>();
					tr.put("st1", "ChipsBank");
					tr.put("st2", "InviteClick");
					tr.put("st3", "" + code);
					tr.put("n", "UserClicksOnRedeemChips");
					TrackingUtility.sendMap(tr);
				}
				setContent(chipsCodeHolder);
				break;
			case "leftButtons2":

				if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) {
					setContent(GiftChipsData.createDefault());
				} else {
					GameState.logDebug("BankRollPopup : leftButtonListener : GlobalData.getInstance().getGiftChips() = " + GlobalData.getInstance().getGiftChips());

					long distributerChips = 0;
					long sliderMinValue = 0;
					if ((GlobalData.getInstance() != null) && (GlobalData.getInstance().getGiftChips() != null)) {
						distributerChips = GlobalData.getInstance().getGiftChips().getTotalChips();
						sliderMinValue = GlobalData.getInstance().getGiftChips().getMinimumChips();
					}
					GameState.logDebug("BankRollPopup : leftButtonListener : distributerChips = " + distributerChips + " : sliderMinValue = " + sliderMinValue);
					// The gift counts read getGiftChips() directly, outside the null check above,
					// so this branch expects gift-chip data to be present.
					setContent(new GiftChipsData(distributerChips, sliderMinValue, GlobalData.getInstance().getGiftChips().getGiftChipCnt(), GlobalData.getInstance().getGiftChips().getTotalCnt()));

				}
				break;
			case "leftButtons3":
				if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) {
					setContent(ChipsPackList.createSample());
				} else {
					GlobalData.getInstance().getCurrentController().dispatchAction("bRollOnAddChips", null);
				}
				break;
			case "leftButtons4":
				PromoCodeHolder promoCodeHolder = PromoCodeHolder.create();
				GameState.logDebug("BankRollPopup : performLHSButtonClick : data = " + code);
				if (code != null) {
					promoCodeHolder.setCode(code);
				}
				setContent(promoCodeHolder);
				break;
		}

	}

	protected void requestBalance() {
		// The request carries 0 and the player id.
		TeenPattiGame.getInstance().refreshPopupLayer(true);

		long curr = GlobalData.getInstance().getPlayerId();
		long begCount = 0;

		GiftHistoryReq request = new GiftHistoryReq(begCount, curr);
		TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);
	}

	/**
	 * Without limitedMode the last side button is hidden on every call, whichever tab is shown.
	 * Arrow targets: pack list at 3, gift at 2, chip code at 1, history at 0. Promo uses 1 without
	 * limitedMode and 4 with it, so the arrow never points at the hidden button.
	 */
	public void setContent(BaseChipsData content) {
		this.currentContent = content;

		if (!limitedMode) {
			sideButtons[sideButtons.length - 1].setVisible(false);
		}

		contentGroup.clear();
		if (currentContent instanceof ChipsPackList) {
			ChipsBankPopup gPanel = new ChipsBankPopup(skin, contentGroup, (ChipsPackList) content);
			contentGroup.addActor(gPanel);
			if (!limitedMode) {
				moveArrowTo(sideButtons.length - 2);
			} else {
				moveArrowTo(3);
			}

		} else if (currentContent instanceof GiftChipsData) {
			GiftChipsData giftChipData = (GiftChipsData) content;
			// A positive distributor balance shows the gift-chips widget; zero or less shows the
			// add-chips panel instead.
			if (giftChipData.getDistributerChips() > 0) {
				GiftChipsWidget gPanel = new GiftChipsWidget(skin, contentGroup, giftChipData, callback, this, false, false);
				contentGroup.addActor(gPanel);
			} else {
				AddChipsPanel gPanel = new AddChipsPanel(skin, contentGroup, this);
				contentGroup.addActor(gPanel);
			}

			if (!limitedMode) {
				moveArrowTo(2);
			} else {
				moveArrowTo(2);
			}
		} else if (currentContent instanceof ChipCodeHolder) {
			ChipCodeHolder currentContent1 = (ChipCodeHolder) currentContent;
			ChipCodePanel gPanel = new ChipCodePanel(skin, contentGroup, currentContent1);
			contentGroup.addActor(gPanel);

			if (!limitedMode) {
				moveArrowTo(1);
			} else {
				moveArrowTo(1);
			}
		} else if (currentContent instanceof HistoryModel) {
			HistoryPanel gPanel = new HistoryPanel(skin, contentGroup, (HistoryModel) content, callback);
			contentGroup.addActor(gPanel);

			if (!limitedMode) {
				moveArrowTo(0);
			} else {
				moveArrowTo(0);
			}

		} else if (currentContent instanceof PromoCodeHolder) {
			PromoCodeHolder currentContent1 = (PromoCodeHolder) currentContent;
			PromoCodePanel gPanel = new PromoCodePanel(skin, contentGroup, currentContent1, lastBonusAmount);
			contentGroup.addActor(gPanel);

			if (!limitedMode) {
				moveArrowTo(1);
			} else {
				moveArrowTo(sideButtons.length - 1);
			}
		}
	}

	/**
	 * A null response or a null detail list changes nothing. Otherwise one ChipsPack is built per
	 * non-null detail and the pack list is shown, even when the list is empty.
	 */
	public void setData(PaymentShopResponse paymentShopResponse) {
		GameState.logDebug("BankRollPopup : setData : paymentShopResponse = " + paymentShopResponse);

		if (paymentShopResponse != null) {
			ArrayList<ChipsPack> dataFromServer = new ArrayList<>();
			List<PaymentShopDetails> serverData = paymentShopResponse.getShopDetails();

			if (serverData != null) {
				int count = serverData.size();

				for (int i = 0; i < count; i++) {
					PaymentShopDetails paymentShopDetails = serverData.get(i);
					if (paymentShopDetails != null) {
						String priceStr = "" + paymentShopDetails.getPrice();
						// In test mode, prices under 25001 come from the device SKU map. For INR
						// the last three characters are removed, so "499.00" becomes "499"; higher
						// prices keep the server value.
						if (GameConfig.isTestMode) {
							String key = "" + paymentShopDetails.getProductId();
							float price = paymentShopDetails.getPrice();
							if (price < 25001.0f) {
								Map<String, String> localDeviceMap = (Map<String, String>) GlobalData.getInstance().getSkuDataMap().get(key);
								priceStr = localDeviceMap.get("price");
								String priceCode = localDeviceMap.get("price_currency_code");
								if (priceCode.equals("INR")) {
									priceStr = priceStr.substring(0, priceStr.length() - 3);
								}
							} else {
								priceStr = "" + paymentShopDetails.getPrice();
							}
						}

						long chipsPackChips = paymentShopDetails.getChips();
						long skuId = paymentShopDetails.getProductId();

						HighPriceSku highSkuObject = findHighPriceSku(skuId);

						GameState.logDebug("BankRollPopup : setData : highPriceSku = " + highSkuObject);

						int counter = 0;
						long maxGooglePurchaseAmount = 0;
						long nextSlabAmt = 0;
						long chipsPackChipQty = 0;
						long chipsPackPurchasedAmt = 0;
						long chipsPackextraChips = 0;
						long offerPeriod = 0;
						long purchaseExpiryPeriod = 0;
						float chipsPackBasePrice = 0f;


						if (highSkuObject != null) {
							// The counter is the price divided by the maximum store purchase
							// amount, rounded; for example, a price of 50000 with a maximum of
							// 25000 gives 2. Without a matching high-price SKU, this field and
							// every field below stay 0.
							counter = Integer.parseInt("" + Math.round(paymentShopDetails.getPrice() / highSkuObject.getMaxGooglePurchaseAmount()));
							chipsPackPurchasedAmt = highSkuObject.getPurchasedAmt();
							chipsPackextraChips = highSkuObject.getRemainingAmt();
							chipsPackChipQty = highSkuObject.getChipQuantity();
							chipsPackBasePrice = highSkuObject.getPrice();

							offerPeriod = highSkuObject.getTimer();
							GameState.logDebug("BankRollPopup : setData : time = " + offerPeriod);

							// without a timer the overall time is used for both periods
							if (offerPeriod == 0) {
								offerPeriod = highSkuObject.getOverAllTime();
							}
							purchaseExpiryPeriod = offerPeriod;
							GameState.logDebug("BankRollPopup : setData : offerPeriod = " + offerPeriod + " : purchaseExpiryPeriod = " + purchaseExpiryPeriod);
							nextSlabAmt = highSkuObject.getNextSlabAmt();
							maxGooglePurchaseAmount = highSkuObject.getMaxGooglePurchaseAmount();
						}

						ChipsPack model = new ChipsPack(chipsPackChips, priceStr, skuId, counter, chipsPackPurchasedAmt, chipsPackextraChips, chipsPackChipQty, chipsPackBasePrice, offerPeriod, purchaseExpiryPeriod, nextSlabAmt, maxGooglePurchaseAmount);
						dataFromServer.add(model);
					}
				}

				setContent(new ChipsPackList(dataFromServer));
			}
		}
	}

	/**
	 * Only a displayed GiftChipsWidget is affected; its ticks are hidden, and any other panel is
	 * left as it is.
	 */
	public void refreshContent() {
		if ((getContentGroup().getChildren().size > 0) && (getContentGroup().getChildren().get(0) instanceof GiftChipsWidget)) {
			GiftChipsWidget giftChipsPanel = (GiftChipsWidget) getContentGroup().getChildren().get(0);
			if (giftChipsPanel != null) {
				giftChipsPanel.hideTicks();
			}
		}
	}
}
