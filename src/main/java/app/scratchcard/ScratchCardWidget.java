/*
 * Builds one scratch-card shop tile from a ScratchCardDetail. The tile has layered images and
 * labels, a transparent hit area over the card that buys or claims it, an optional info button and
 * new tag, and tween animations that run on BaseScreen.tweenManager. The constructor calls
 * buildLayout, which adds pieces in a fixed order because later pieces position themselves from
 * cardBackground, chipsBackground, cardImage and the group height. The group ends up scaled to
 * zero. The end callback of animateIn, stopAnimations and playScratchPulse(false) each set the
 * scale back to 1. Callers set selectedIndex, which feeds the click handlers and the banner-sheen
 * completion check.
 */
package app.scratchcard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.controller.LobbyScreenController;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.ScratchCardDetail;
import app.message.ScratchCardRequest;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class ScratchCardWidget extends Group {
	
	private ScratchCardDetail shopItem;
	/**
	 * Stays -1 until setSelectedIndex is called. The buy click stores this value plus one, so the
	 * default stores 0.
	 */
	private int selectedIndex = -1;
	/**
	 * Appended to the drawable names, so tier 2 gives "SC_card_bg2" and "SC_card2". It also picks
	 * the guaranteed-text key through tierKey.
	 */
	private int tier;
	SparkleEffect sparkle;
	private Tween currentTween;
	private Image hammerBackground;
	/**
	 * borderFront and borderBack are overlays of one drawable. They stay hidden except while
	 * animateIn's reveal sequence runs.
	 */
	private Image borderFront;
	private Image borderBack;

	private static final float CARD_WIDTH = 210.54001f;
	private static final float CARD_HEIGHT = 349.80002f;
	
	private static final float CARD_IMAGE_WIDTH = 178.20001f;
	private static final float CARD_IMAGE_HEIGHT = 112.200005f;
	
	private static final float ITEM_CARD_WIDTH = 213.18001f;
	private static final float ITEM_CARD_HEIGHT = 351.78f;
	
	private Image chipsBackground;
	private Image cardImage;
	private Image cardBackground;
	
	private TextureAtlas atlas;
	
	/**
	 * Extra width beyond the background, which sits at x 10. The widget is 210.54 + 60 = 270.54
	 * wide.
	 */
	private int cardPadding = 60;
	private boolean showInfoButton = false;
	/**
	 * Set by addBuyButton when the price is not above 0. The buy click handler reads it to pick
	 * the free or the paid path.
	 */
	private boolean isFree = false;
	private Skin uiSkin;
	/**
	 * Created in animateIn's end callback. stopAnimations kills it.
	 */
	private Timeline revealSequence;
	/**
	 * Both are set only for free cards. setStage skips all pulse handling when freePriceLbl is
	 * null.
	 */
	private Group freePriceLbl;
	private Tween freePulse;
	
	/**
	 * Both sheens are created hidden and shown only while their frames play.
	 */
	private AnimatedImage cardSheen = null;
	private AnimatedImage bannerSheen = null;
	
	public ScratchCardWidget(TextureAtlas atlas,
			Skin uiSkin, TweenManager tweenManager, ScratchCardDetail shopItem, int tier) {
		
		this.uiSkin = uiSkin;
		this.atlas = atlas;
		this.tier = tier;
		this.shopItem = shopItem;
		
		// This is read before buildLayout because addInfoButton checks it during the build.
		this.showInfoButton = shopItem.isShowInfo();
		
		buildLayout();
	}
	
	/**
	 * Tiers 1 to 3 map to keys. Any other tier gives an empty key, so the label text becomes
	 * "@###" alone.
	 */
	private String tierKey() {
		switch (tier) {
		case 1: return "sc_get_guaranteed_bronze";
		case 2: return "sc_get_guaranteed_silver";
		case 3: return "sc_get_guaranteed_gold";
		default: return "";
		}
	}
	
	/**
	 * Undoes whatever state an interrupted reveal left behind. It starts short tweens of type 5
	 * back to 1 on both borders, hides them, restores borderFront's scale and resets the widget's
	 * scale to 1.
	 */
	private void resetBorders() {
		Tween.to(borderBack, 5, 0.1f)
        .target(1)
        .start(BaseScreen.tweenManager); 
		borderBack.setVisible(false);
		
		Tween.to(borderFront, 5, 0.1f)
        .target(1)
        .start(BaseScreen.tweenManager); 
		borderFront.setScale(1f,1f);
		borderFront.setVisible(false);
		
		this.setScale(1f, 1f);
	}
	
	/**
	 * Order matters here. addCardBackground sets the group size that later steps read. addChipsRow
	 * must precede addBannerSheen, and addCardImage must precede the guaranteed label, win amount
	 * and card sheen. addBuyListener comes after the visual layers, so its hit area lies above
	 * them. scene2d hit-tests the last-added children first, so the info button and new tag added
	 * afterwards sit above that hit area.
	 */
	private void buildLayout() {
		addCardBackground();
		addBuyButton();
		addChipsRow();
		addCardImage();
		addGuaranteedLabel();
		addWinAmount();
		addMoreChipsBadge();
		addCardSheen();
		addBannerSheen();
		addBorderImages();
		
		// The centre origin makes scale tweens on the widget work about its middle. A scale of 0
		// keeps it invisible until one of them runs.
		this.setOrigin(getWidth()/2, getHeight()/2);
		this.setScale(0f, 0f);
		addBuyListener();
		
		addInfoButton();
		
		addNewTag();
	}
	
	private void addBorderImages() {
		borderFront = new Image(uiSkin.getDrawable("SC_item_border"));
		borderFront.setSize(ITEM_CARD_WIDTH, ITEM_CARD_HEIGHT);
		borderFront.setTouchable(Touchable.disabled);
		borderFront.setOrigin(borderFront.getWidth()/2, borderFront.getHeight()/2);
		// Vertical placement uses 0.485 rather than 0.5 of the border height. With the
		// background's y of 0 and half height of 174.9, y is 174.9 - 170.61 = 4.29, about 5.3
		// higher than an exact centre.
		borderFront.setPosition(cardBackground.getX() + cardBackground.getWidth() / 2 - borderFront.getWidth()/2, 
				cardBackground.getY() + cardBackground.getHeight() / 2 - borderFront.getHeight()*0.485f);
		addActor(borderFront);
		borderFront.setVisible(false);
		
		borderBack = new Image(uiSkin.getDrawable("SC_item_border"));
		borderBack.setSize(ITEM_CARD_WIDTH, ITEM_CARD_HEIGHT);
		borderBack.setTouchable(Touchable.disabled);
		borderBack.setOrigin(borderBack.getWidth()/2, borderBack.getHeight()/2);
		borderBack.setPosition(cardBackground.getX() + cardBackground.getWidth() / 2 - borderBack.getWidth()/2, 
				cardBackground.getY() + cardBackground.getHeight() / 2 - borderBack.getHeight()*0.485f);
		addActor(borderBack);
		borderBack.setVisible(false);
	}
	
	
	private void addBannerSheen() {
		bannerSheen = new AnimatedImage(
				new AnimatedDrawable("SC_banner_sheen",
						atlas.createSprites("SC_banner_sheen_anim")));

		// Frames play at 0.05 seconds each. The sheen is laid over chipsBackground, which must
		// already exist.
		bannerSheen.getDrawable().setFrames(
				GamePlayScreen.createIndexArray(bannerSheen.getDrawable().getFrameCount()), 0.05f);

		bannerSheen.setTouchable(Touchable.disabled);
		bannerSheen.setSize(199.98001f, 57.420002f);
		bannerSheen.setPosition(chipsBackground.getX() + chipsBackground.getWidth() / 2 - bannerSheen.getWidth()/2, 
				chipsBackground.getY() + chipsBackground.getHeight() / 2 - bannerSheen.getHeight()*0.42f);

		addActor(bannerSheen);
		bannerSheen.setVisible(false);
	}

	
	private void addCardBackground() {
		cardBackground = new Image(uiSkin.getDrawable("SC_card_bg" + tier));
		cardBackground.setSize(CARD_WIDTH, CARD_HEIGHT);
		cardBackground.setPosition(10, 0);
		addActor(cardBackground);
		
		// The size is 270.54 by 349.8. addCardImage and addMoreChipsBadge read getHeight() from
		// it.
		setSize(cardBackground.getWidth() + cardPadding, cardBackground.getHeight());
}

	/**
	 * A price above 0 shows the "buy for" text. A zero or negative price marks the card free,
	 * which switches the click behaviour in addBuyListener. GameConfig.getState() chooses between
	 * an IconLabel and a TextLabel for the text.
	 */
	private void addBuyButton() {
		
		LocalizedButton button = GameHelper.createCustomButton("SC_buy_btn", "SC_buy_btn", uiSkin);
		button.setSize(192.06001f, 49.500004f);
		// The button is centred under the card background and sits 15 above the widget's bottom.
		button.setPosition(cardBackground.getX() + cardBackground.getWidth() / 2 - button.getWidth()/2, 15);
		addActor(button);

		if (shopItem != null && shopItem.getPrice() > 0) {
			String lblText = (int) shopItem.getPrice()+"";
			
			if(GameConfig.getState() == 0) {
			
				IconLabel buyLbl = new IconLabel("", new Label.LabelStyle(GamePlayScreen.dealerSeatGroupThree.getFont(), Color.valueOf("fcd401")));
				buyLbl.setForceLabel(true);
				buyLbl.setAlignment(Align.center);
				buyLbl.setTouchable(Touchable.disabled);
				buyLbl.setFormattedText("@###sc_buy_for", lblText);
				buyLbl.setPosition(button.getWidth() / 2 - buyLbl.getWidth() / 2, button.getHeight() / 2 - buyLbl.getHeight() / 2);
				button.addActor(buyLbl);
				System.out.println("addBuyButton 1");
				
			} else {
			
				TextLabel buyLbl = new TextLabel();
				buyLbl.setTag("Roboto-Medium_0.ttf");
				buyLbl.setFontSize(30);
				buyLbl.setTextColor("#fcd401");
				buyLbl.setLocked(true);
				buyLbl.setShadow("#052601", 3, 3, 2);
				buyLbl.setFormattedText("@###sc_buy_for", lblText);
				// The TextLabel branch offsets vertically by 0.6 of the label height, where the
				// IconLabel branch uses 0.5.
				buyLbl.setPosition(button.getWidth() / 2 - buyLbl.getWidth() / 2, button.getHeight() / 2 - buyLbl.getHeight() * 0.6f);
				button.addActor(buyLbl);
				System.out.println("addBuyButton 2");
			}
		}
		else {
			isFree = true;
			Group priceLbl = new Group();
			String lblText = (int) shopItem.getPrice()+"";
			
			if(GameConfig.getState() == 0){
				IconLabel freeLbl = new IconLabel("", new Label.LabelStyle(GamePlayScreen.dealerSeatGroupThree.getFont(), Color.valueOf("fcd401")));
				freeLbl.setForceLabel(true);
				freeLbl.setAlignment(Align.center);
				freeLbl.setTouchable(Touchable.disabled);
				freeLbl.setFormattedText("@###sc_free", lblText);
				priceLbl.addActor(freeLbl);
				priceLbl.setSize(freeLbl.getWidth(), freeLbl.getHeight());
				System.out.println("addBuyButton 3");
			} else {
				
				TextLabel freeLbl = new TextLabel();
				freeLbl.setTag("Roboto-Medium_0.ttf");
				freeLbl.setFontSize(30);
				freeLbl.setTextColor("#fcd401");
				freeLbl.setLocked(true);
				freeLbl.setShadow("#052601", 3, 3, 2);
				freeLbl.setText("@###sc_free");
				priceLbl.addActor(freeLbl);
				priceLbl.setSize(freeLbl.getWidth(), freeLbl.getHeight());
				System.out.println("addBuyButton 4");
			}
			
			// The centre origin keeps any scaling from the pulse about the label's middle instead
			// of its corner.
			priceLbl.setOrigin(priceLbl.getWidth() / 2,priceLbl.getHeight() / 2);
			priceLbl.setPosition(button.getWidth() / 2 - priceLbl.getWidth() / 2, button.getHeight() / 2 - priceLbl.getHeight() / 2);
			button.addActor(priceLbl);
			
			// Endless pulse on the free label
			freePriceLbl = priceLbl;
			// The handle is kept so setStage can kill this endlessly repeating tween when the
			// widget leaves the stage.
			freePulse = Tween.to(priceLbl, 3, 0.5f)
		        .target(1.35f, 1.35f)
		        .repeat(Tween.INFINITY, 0)
		        .start(BaseScreen.tweenManager);
		}
	}

	private void addCardSheen() {
		cardSheen = new AnimatedImage(
				new AnimatedDrawable("SC_card_sheen",
						atlas.createSprites("SC_card_sheen_anim")));

		// Frames play at 0.07 seconds each, over cardImage. addCardImage must run first.
		cardSheen.getDrawable().setFrames(
				GamePlayScreen.createIndexArray(cardSheen.getDrawable().getFrameCount()), 0.07f);

		cardSheen.setTouchable(Touchable.disabled);
		cardSheen.setSize(171.6f, 99.00001f);
		cardSheen.setPosition(cardImage.getX() + cardImage.getWidth() / 2 - cardSheen.getWidth()/2, 
				cardImage.getY() + cardImage.getHeight() / 2 - cardSheen.getHeight()*0.46f);

		addActor(cardSheen);
		cardSheen.setVisible(false);
	}

	private void addChipsRow() {
		chipsBackground = new Image(uiSkin.getDrawable("SC_chips_bg"));
		chipsBackground.setSize(203.94f, 69.96f);
		// y 66 puts the strip just above the buy button, whose top is 15 + 49.5 = 64.5.
		chipsBackground.setPosition(cardBackground.getX() + cardBackground.getWidth() / 2 - chipsBackground.getWidth()/2, 66);
		
		addActor(chipsBackground);
		
		TextLabel winLbl = new TextLabel();
		winLbl.setText("@###sc_win_upto");
		
		winLbl.setPosition(chipsBackground.getX() + chipsBackground.getWidth() / 2 - winLbl.getWidth()/2,
				chipsBackground.getY() + chipsBackground.getHeight() - winLbl.getHeight()*1.5f);
		addActor(winLbl);

		Group chip = new Group();

		Image icon = new Image(uiSkin.getDrawable("successful_chip"));
		icon.setSize(33, 33);
		chip.addActor(icon);

		Label.LabelStyle CHIPS_LABEL = new Label.LabelStyle(GamePlayScreen.goldTexture.getFont(), Color.valueOf("a1db1d"));
		
		// The top label shows the item's maximum chips in compact form.
		IconLabel chipsLbl = new IconLabel(GameState.formatCrLabel(NumberFormatter.formatCompact(shopItem.getMaxChips(), 2, 4)), CHIPS_LABEL);
		chipsLbl.setSubtitle("Roboto-Medium_0.ttf");
		chipsLbl.setAlignment(Align.left);
		chipsLbl.setPosition(icon.getWidth() + 5, icon.getY() + icon.getHeight() / 2 - chipsLbl.getHeight() * 0.47f);
		chip.addActor(chipsLbl);

		// The width is icon plus a 5 gap plus the label, so the centring on the next line uses the
		// real content width.
		chip.setSize(icon.getWidth() + chipsLbl.getWidth() + 5, icon.getHeight());
		chip.setPosition(chipsBackground.getX() + chipsBackground.getWidth() / 2 - chip.getWidth() / 2,chipsBackground.getY() + 12);

		addActor(chip);
	}

	private void addBuyListener() {
		hammerBackground = new Image(uiSkin.getDrawable("rb_chip_hammer_bg"));
		// Width is the background's x plus 0.9 of its width, which is 10 + 189.49 = 199.49.
		// Starting at x 10, the hit area reaches 209.49, short of the background's right edge at
		// 220.54.
		hammerBackground.setSize(cardBackground.getX() + cardBackground.getWidth()*0.9f, cardBackground.getHeight());
		hammerBackground.setPosition(cardBackground.getX() ,cardBackground.getY());
		addActor(hammerBackground);
		// A zero alpha hides the image but leaves it touchable, because scene2d hit tests ignore
		// colour.
		hammerBackground.setColor(1,1,1,0);
		
		hammerBackground.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
			
				GameHelper.playSound("button_click");
				// For example, a selectedIndex of 0 stores card index 1. The free request below
				// reads that value back.
				GlobalData.getInstance().setCardIndex(getSelectedIndex()+1);
				
				Map<String,String> allDataIn = new HashMap<>();
				
				// The analytics fields are the SKU, new tag as 1 or 0, and 0 for a free card or 1
				// for a paid one. The event name and the player's chip stack follow.
				allDataIn.put("st1", shopItem.getSkusid()+"");
				
				allDataIn.put("st2", (shopItem.isNewTag()?"1":"0")+"");
				
				allDataIn.put("st3", (shopItem.getPrice() <= 0?"0":"1")+"");
			
				
				allDataIn.put("n", "ClickedScratchCardBuy");
				allDataIn.put("v",GlobalData.getInstance().getAccountDetails().getChipsStack()+"");
				TrackingUtility.sendMap(allDataIn);
				
				// Free cards send a ScratchCardRequest straight away. Paid cards mark the purchase
				// as a scratch card's and pass the SKU to the current controller instead.
				if(isFree){
					TeenPattiGame.getInstance().refreshPopupLayer(true);
					ScratchCardRequest request = new ScratchCardRequest(-1, GlobalData.getInstance().getPlayerId(), shopItem.getScratchCardId(), shopItem.getSkusid(), true, 1, GlobalData.getInstance().getCardIndex());
					MessageHandler.peekInstance().sendMessage(request);
					GlobalData.getInstance().setPendingPurchase(false);
				} else {
					GlobalData.getInstance().setScratchCardPurchase(true);
					GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", shopItem.getSkusid());
				}
				
			}
		});
	}

	private void addWinAmount() {
		long amount = shopItem.getMinChips();
		String labelTxt = "";
		
		// Amounts above 9,999,999 use the compact label: 25,000,000 takes the compact path and
		// 5,000,000 goes through formatInr.
		if (amount > 9999999) {
			labelTxt = GameState.formatCrLabel(NumberFormatter.formatCompact(amount, 2, 4));
		} else {
			labelTxt = NumberFormatter.formatInr(amount);
		}

		Group chip = new Group();

		Image icon = new Image(uiSkin.getDrawable("successful_chip"));
		icon.setSize(23.1f, 23.1f);
		chip.addActor(icon);

		Label.LabelStyle LABEL = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.WHITE);

		IconLabel label = new IconLabel(labelTxt, LABEL);
		label.setSubtitle("Roboto-Medium_0.ttf");
		
		label.setFontSize(GamePlayScreen.buttonTexture.getSize());
		
		label.setAlignment(Align.left);
		
		label.setPosition(icon.getWidth() + 5, icon.getY() + icon.getHeight() / 2 - label.getHeight() * 0.45f);
		
		chip.addActor(label);

		chip.setSize(icon.getWidth() + label.getWidth() + 5, icon.getHeight());
		
		// The row sits 60 below the card image's bottom, so cardImage must exist already.
		chip.setPosition(cardBackground.getX() + cardBackground.getWidth() / 2 - chip.getWidth() / 2, cardImage.getY() - 60);
		
		addActor(chip);
	}

	private void addGuaranteedLabel() {
		
		TextLabel gtLbl = new TextLabel();
		gtLbl.setText("@###" + tierKey());
		// x is the background's left plus half the label's draw width plus 22. y is 22 below the
		// card image.
		gtLbl.setPosition(cardBackground.getX() + gtLbl.getDrawWidth() / 2 + 22, cardImage.getY() - 22);
	
		addActor(gtLbl);
	}

	/**
	 * Shown only when shopItem.isShowInfo() was true at construction. The click is forwarded only
	 * when the current controller is a LobbyScreenController.
	 */
	private void addInfoButton() {
		if(!showInfoButton)
		return;
		
		Actor button = GameHelper.createButton("SC_store_info_btn", "SC_store_info_btn", uiSkin);
		button.setSize(29.7f, 31.68f);
		// x is 220.54 - 39.5 ≈ 181.04, just inside the background's right edge, at a fixed height
		// of 150.
		button.setPosition(cardBackground.getX() + cardBackground.getWidth()- button.getWidth()*1.33f , 150);
		
		addActor(button);
		
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
			
				GameHelper.playSound("button_click");
				if(GlobalData.getInstance().getCurrentController() instanceof LobbyScreenController){
					((LobbyScreenController)GlobalData.getInstance().getCurrentController()).onStoreItemClick(getSelectedIndex());
				}
			}
		});
	}

	private void addMoreChipsBadge() {
		Group banner = new Group();

		Image back = new Image(uiSkin.getDrawable("SC_more_banner"));
		back.setSize(94.380005f, 82.5f);
		back.setOrigin(back.getWidth()/2,back.getHeight()/2);
		// The image is turned -40 inside a group later turned +40, so the image ends up upright
		// while both labels end up at +40.
		back.setRotation(-40);
		banner.addActor(back);
		banner.setSize(back.getWidth(), back.getHeight());

		TextLabel moreChipsLabel = new TextLabel();
		moreChipsLabel.setText("@###sc_more_chips");
		moreChipsLabel.setPosition(banner.getWidth() / 2 - (moreChipsLabel.getWidth() / 2 + 3),back.getY() + 53);

		banner.addActor(moreChipsLabel);

		Label headerLabel = new Label("" + shopItem.getHeader(), new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.valueOf("fcd401")));
		headerLabel.setAlignment(Align.center);

		headerLabel.setPosition(banner.getWidth() / 2 - (headerLabel.getWidth() / 2 + 5), moreChipsLabel.getY() + moreChipsLabel.getHeight() - 2);
		banner.addActor(headerLabel);

		banner.setOrigin(banner.getWidth() / 2, banner.getHeight() / 2);
		// This reads the height set by addCardBackground: 349.8 - 77.55 = 272.25.
		banner.setPosition(9.2f, getHeight() - back.getHeight() * 0.94f);
		banner.setRotation(40);

		addActor(banner);
	}

	private void addNewTag() {
		if(!shopItem.isNewTag())
			return;
		
		Group newTag = new Group();

		Image back = new Image(uiSkin.getDrawable("SC_new_tag_bg"));
		back.setSize(54.120003f, 54.120003f);
		back.setPosition(cardBackground.getX() + cardBackground.getWidth() - back.getWidth()*0.8f, cardBackground.getHeight() - back.getHeight()*0.8f);
		// The tag background goes straight onto the widget. The text sits in its own group, tilted
		// -7 about its centre.
		addActor(back);

		TextLabel text = new TextLabel();
		text.setText("@###sc_new_tag");
		
		newTag.addActor(text);
		newTag.setSize(text.getWidth(), text.getHeight());
		newTag.setPosition(back.getX() + back.getWidth() / 2 - text.getWidth() / 2,  back.getY() + back.getHeight() / 2 - 3);
		newTag.setOrigin(newTag.getWidth() / 2, newTag.getHeight() / 2);
		newTag.setRotation(-7);
		addActor(newTag);
	}

	private void addCardImage() {
		cardImage = new Image(uiSkin.getDrawable("SC_card" + tier));
		cardImage.setSize(CARD_IMAGE_WIDTH, CARD_IMAGE_HEIGHT);
		// y is 349.8 - 129.03 = 220.77, near the top of the card.
		cardImage.setPosition(cardBackground.getX() + cardBackground.getWidth() / 2 - cardImage.getWidth()/2, getHeight() - cardImage.getHeight() * 1.15f);

		addActor(cardImage);
		
		// The sparkle is centred on the card image and played at the end of playScratchPulse.
		sparkle = new SparkleEffect(uiSkin);
		addActor(sparkle);
		sparkle.setPosition(cardImage.getX() + cardImage.getWidth() / 2 - sparkle.getWidth() / 2,
							cardImage.getY() + cardImage.getHeight() / 2 - sparkle.getHeight() / 2);
	}
	
	/**
	 * A false val does nothing. With true, the widget tweens (type 3) to 1.05 over 0.3 s after the
	 * delay. At the end it starts the sheens, shows both borders and snaps the scale to 1. It then
	 * runs three 0.7 s steps in sequence: fade borderBack, move borderFront to 1.1, fade
	 * borderFront. The whole reveal takes 2.1 s after the snap.
	 */
	public void animateIn(boolean val, float delay) {
		if (val) {
			currentTween = Tween.to(this, 3, 0.3f)
					.target(1.05f, 1.05f)
					.delay(delay)
					.setCallbackTriggers(TweenCallback.END)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							playCardSheen();
							
							borderBack.setVisible(true);
							borderFront.setVisible(true);
							ScratchCardWidget.this.setScale(1f, 1f);
							
							revealSequence = Timeline.createSequence();
							
							// Fade out the back border
							Tween reduce = Tween.to(borderBack, 5, 0.7f)
									.target(0)
									.setCallbackTriggers(TweenCallback.END)
									.setCallback(new TweenCallback() {
										
										@Override
										public void onEvent(int type, BaseTween<?> source) {
											// The border is restored to 1 and hidden at once, so
											// the restoring tween runs while it is invisible and
											// the next reveal starts from 1.
											Tween.to(borderBack, 5, 0.1f)
									        .target(1)
									        .start(BaseScreen.tweenManager); 
											borderBack.setVisible(false);
										}
									});
							revealSequence.push(reduce);
							
							Tween setStartPoint = Tween.to(borderFront, 3, 0.7f)
									.target(1.1f, 1.1f);
							revealSequence.push(setStartPoint);
							
							Tween growScale = Tween.to(borderFront, 5, 0.7f)
									.target(0)
									.setCallbackTriggers(TweenCallback.END)
									.setCallback(new TweenCallback() {
										
										@Override
										public void onEvent(int type, BaseTween<?> source) {
											Tween.to(borderFront, 5, 0.1f)
									        .target(1)
									        .start(BaseScreen.tweenManager); 
											// This undoes the 1.1 step so the next reveal starts
											// from normal size.
											borderFront.setScale(1,1);
											borderFront.setVisible(false);
										}
									});
							
							revealSequence.push(growScale);
							revealSequence.start(BaseScreen.tweenManager);
						}
					});
			currentTween.start(BaseScreen.tweenManager);
		}
	}
	

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * scene2d calls this with null when the widget leaves a stage. Killing the pulse then stops
	 * the manager from driving a detached label. On return, the null check on freePulse keeps a
	 * second pulse from stacking. The scale reset makes the new pulse start from rest.
	 */
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (freePriceLbl == null)
			return;
		if (stage == null) {
			if (freePulse != null) {
				freePulse.kill();
				freePulse = null;
			}
		} else if (freePulse == null) {
			freePriceLbl.setScale(1f, 1f);
			freePulse = Tween.to(freePriceLbl, 3, 0.5f)
		        .target(1.35f, 1.35f)
		        .repeat(Tween.INFINITY, 0)
		        .start(BaseScreen.tweenManager);
		}
	}

	/**
	 * Kills the entry tween and the reveal sequence, then resetBorders clears any half-finished
	 * border or scale state.
	 */
	public void stopAnimations() {
		if(currentTween != null)
			currentTween.kill();
		if(revealSequence != null)
			revealSequence.kill();
		
		resetBorders();
	}
	
	public void playBannerSheen() {
		if (bannerSheen != null) {
			bannerSheen.setVisible(true);
			bannerSheen.start();
			bannerSheen.setListener(new AnimatedImage.CompletionListener() {
				
				@Override
				public void onComplete() {
					bannerSheen.setVisible(false);
					// Only the widget at index 2 notifies the lobby controller when its banner
					// sheen finishes.
					if(getSelectedIndex() == 2 && GlobalData.getInstance().getCurrentController() instanceof LobbyScreenController){
						((LobbyScreenController)GlobalData.getInstance().getCurrentController()).onSheenCompleted();
					}
				}
			});
		}
	}
	
	public void playCardSheen() {
		// The tween targets a fresh Image that is never added, so only its END callback matters.
		// With a 0.4 delay plus 0.1 duration, the card sheen starts about 0.5 s after the call.
		Tween sheen = Tween.to(new Image(), 1, 0.1f).delay(0.4f).setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (cardSheen != null) {
							cardSheen.setVisible(true);
							cardSheen.start();
							cardSheen.setListener(new AnimatedImage.CompletionListener() {
								
								@Override
								public void onComplete() {
									cardSheen.setVisible(false);
								}
							});
						}
					}
				});
		sheen.start(BaseScreen.tweenManager);
		
		// 0.65 + 0.1 starts the banner sheen about 0.75 s after the call, after the card sheen has
		// begun.
		sheen = Tween.to(new Image(), 1, 0.1f).delay(0.65f).setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						playBannerSheen();
					}
				});
		
		
		
		sheen.start(BaseScreen.tweenManager);
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * With true, the widget tweens (type 3) to 1.1 over 0.3 s after the delay, then to 1 over 0.1
	 * s, then plays the sparkle. With false, it only sets the scale to 1.
	 */
	public void playScratchPulse(boolean val, float delay) {
		if(val) {
			 Tween.to(this, 3, 0.3f)
		        .target(1.1f, 1.1f)
		        .delay(delay)
		        .setCallbackTriggers(TweenCallback.END)
		        .setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(ScratchCardWidget.this, 3, 0.1f)
				        .target(1, 1)
				        .setCallbackTriggers(TweenCallback.END)
				        .setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								sparkle.play();
							}
						})
				        .start(BaseScreen.tweenManager);
					}
				})
		        .start(BaseScreen.tweenManager);
		 } else {
				this.setScale(1f);
		}
	}
}
