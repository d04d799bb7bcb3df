/*
 * Builds the popup for the current auction offer from GlobalData, with every section placed on one
 * group, panel, over a background image. When the auction's package item count is 0, the
 * availability, buy and drop sections give way to a sold-out message. panel starts hidden and is
 * revealed by the two tweens in animateContentIn, and animateClose tweens it towards (0.2, 0.2)
 * before calling close(). The countdown made in the drop section is checked each frame in act,
 * which closes the popup once it stops; extendCountdown lets CyroLiaManager add to its elapsed
 * time.
 */
package app.cyrolia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.messaging2.CountdownTimer;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;


import java.util.HashMap;
import java.util.Map;

/**
 * Popup for the current dutch auction offer. Every layout step is placed relative to backgroundImage.
 * Shop item 0 is read in many places, so the shop item list must not be empty.
 */
public class CyroLiaPopup extends BasePopup {

    /**
     * Made only in addDropSection, so a sold-out popup has no countdown and act never closes it;
     * act sets it to null after expiry so the close runs only once.
     */
    CountdownTimer countdown;
    Image backgroundImage;
    Group panel;
    /**
     * Set in the constructor when the package item count is 0; it picks the sold-out layout and
     * hides the info button in addLowPriceSection.
     */
    boolean soldOut = false;
    /**
     * Stays 0 in this class; addItemInfo and addAvailabilitySection read the shop item at this
     * index, while the click handlers read index 0 directly.
     */
    int itemIndex = 0;
    TweenManager tweenManager;
    float originX;

    /**
     * originX sets the horizontal pivot of panel (see buildBackground). tweenManager is passed to
     * the final start call of every chain this popup starts.
     */
    public CyroLiaPopup(Skin skin, float originX, TweenManager tweenManager) {
        super(skin);
        this.tweenManager = tweenManager;
        this.originX = originX;
        panel = new Group();
        // panel stays hidden until the callback set up in animateContentIn makes it visible.
        panel.setVisible(false);
        // This must run before the other builders. It creates backgroundImage, which they all use for
        // placement, and it attaches panel to the popup.
        buildBackground();
        // Placed from backgroundImage, so it has to follow buildBackground.
        addCloseButton();

        // nothing left to sell: show the sold-out layout instead of the offer
        if(GlobalData.getInstance().getAuction().getPackageItem()==0){
            soldOut = true;
        }

        if (!soldOut) {
            addAvailabilitySection();
        }
        // Sections are added to panel in this order, and scene2d draws later children on top of
        // earlier ones.
        addItemInfo();
        if (!soldOut) {
            addBuyNowButton();
            addDropSection();
        } else {
            addSoldOutSection();
        }
        addLowPriceSection();
        // Both reveal tweens run on tweenManager, so panel only appears as that manager is
        // updated.
        animateContentIn();


    }

    private void addItemInfo() {
        // The price plate is centered horizontally with its bottom edge 22 units above the
        // background's vertical middle.
        Image priceHolder = new Image(skin.getDrawable("dutch_auction_buy_bg"));
        priceHolder.setSize(248.82f, 122.76f);
        priceHolder.setPosition(backgroundImage.getWidth() / 2 - priceHolder.getWidth() / 2, backgroundImage.getHeight() / 2 + 22);
        panel.addActor(priceHolder);
        // chipsGroup is sized only after its label is packed, so its width (chip plus label) can
        // center it on panel; the extra 15 shifts it left, and its y sits 10 below the plate's
        // middle.
        Group chipsGroup = new Group();
        Image chip = new Image(skin.getDrawable("contextual_chip"));
        chip.setSize(75.5f, 52.5f);
        chipsGroup.addActor(chip);
        panel.addActor(chipsGroup);

        Image contextualEffect = new Image(skin.getDrawable("contextual_effect"));
        contextualEffect.setSize(19.5f, 19.5f);
        // Pins the effect to the chip's top right corner, 5 units in from its right edge.
        contextualEffect.setPosition(chip.getX() + chip.getWidth() - contextualEffect.getWidth()-5, chip.getY() + chip.getHeight() -contextualEffect.getHeight());
        chipsGroup.addActor(contextualEffect);

        StringBuilder sb = new StringBuilder();
        sb.append(GameState.formatCrLabel(NumberFormatter.formatCompact(GlobalData.getInstance().getAuction().getAuctionSkusList().get(itemIndex).getCyroLiaChips(), 2, 4)));
        Label.LabelStyle fontStyle = new Label.LabelStyle(GamePlayScreen.fontCaption.getFont(), Color.valueOf("e99c00"));
        Label lblPriceInfo = new Label("", fontStyle);
        lblPriceInfo.setText("" + sb.toString());
        lblPriceInfo.pack();
        lblPriceInfo.setPosition(chip.getX() + chip.getWidth(), chip.getY() + chip.getHeight() / 2 - 10);
        chipsGroup.addActor(lblPriceInfo);
        chipsGroup.setSize(chip.getWidth() + lblPriceInfo.getWidth(), chip.getHeight());
        chipsGroup.setPosition(panel.getWidth() / 2 - chipsGroup.getWidth() / 2-15, priceHolder.getY() + priceHolder.getHeight() / 2 - 10);

        // Prices above 999999999 use the compact format, and smaller ones get full digit grouping
        // in the India locale; for example, 150000 goes through formatAmount, not formatCompact.
        double mprice = GlobalData.getInstance().getAuction().getAuctionSkusList().get(itemIndex).getPrice();
        String price = "";
        if (mprice > 999999999) {
            price += NumberFormatter.formatCompact((long) mprice, 2, 4);
        } else {
            price += NumberFormatter.formatAmount(mprice, GameState.getIndiaLocale());
        }
        // In test mode the shown price is the "price" value of the SKU data map entry for shop
        // item 0's product id. Without such an entry it is mprice / 25000 times GlobalData's
        // price, with the display currency in front: mprice 50000 and price 2 give 4.0 for
        // formatInr. If the map itself is null, priceTxt stays empty.
        if (GameConfig.isTestMode) {
            String priceTxt = "";
            String itemRef = GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getProductId() + "";
            if (GlobalData.getInstance().getSkuDataMap() != null) {
                Map deviceMap = GlobalData.getInstance().getSkuDataMap();
                if (deviceMap != null && deviceMap.containsKey(itemRef)) {
                    priceTxt = ((Map<String, String>) deviceMap.get(itemRef)).get("price");
                } else {
                    float calculatedValue = (float) mprice / 25000f * GlobalData.getInstance().getPrice();
                    priceTxt = GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatInr(calculatedValue);
                }
            }

            Group priceinfo = new Group();

            Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.GREEN);
            Label lblPrice = new Label("", priceStyle);
            lblPrice.setText(priceTxt);
            priceinfo.setOrigin(backgroundImage.getWidth() / 2 - lblPrice.getWidth() / 2, chipsGroup.getY() - chipsGroup.getHeight() / 2 - 35);
            priceinfo.setScale(0.9f, 0.9f);
            // HKD gets a smaller 0.8 scale and, further down, a position 5 units further left and
            // 15 lower than other currencies.
            if(GlobalData.getInstance().getCurrency().equals("HKD")){
                priceinfo.setScale(0.8f, 0.8f);
            }
            // INR prices are shown without their decimals
            if(GlobalData.getInstance().getCurrency().equals("INR") && !priceTxt.isEmpty() && priceTxt.contains(".")){
                lblPrice.setText(priceTxt.substring(0, priceTxt.length() - 3));
            }
            lblPrice.pack();
            priceinfo.setPosition(backgroundImage.getWidth() / 2 - lblPrice.getWidth() / 2-10, chipsGroup.getY() - chipsGroup.getHeight() / 2 - 35);
            if(GlobalData.getInstance().getCurrency().equals("HKD")) {
                priceinfo.setPosition(backgroundImage.getWidth() / 2 - lblPrice.getWidth() / 2 - 15, chipsGroup.getY() - chipsGroup.getHeight() / 2 - 50);
            }
            priceinfo.addActor(lblPrice);
            panel.addActor(priceinfo);
        }else {
            // Outside test mode the price always carries the "Rs." prefix and sits under the chip
            // row, centered on the background.
            Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.fontCaption.getFont(), Color.GREEN);
            Label lblPrice = new Label("", priceStyle);
            lblPrice.setText("Rs." + price);
            lblPrice.pack();
            lblPrice.setPosition(backgroundImage.getWidth() / 2 - lblPrice.getWidth() / 2, chipsGroup.getY() - chipsGroup.getHeight() / 2 - 15);
            panel.addActor(lblPrice);
        }
    }

    /**
     * Builds the drop row, which shows the price of shop item 1 that follows the next drop, and
     * below it the countdown row; with one shop item or fewer it shows the end text and the
     * countdown alone.
     */
    private void addDropSection() {

        Group group = new Group();
        TextLabel offertext = new TextLabel();
        offertext.setText("@###dutch_auction_drop");
        offertext.setPosition(offertext.getDrawWidth() / 2, 0);
        group.addActor(offertext);
        panel.addActor(group);
        Label lblDrop = null;
        StringBuilder sb = new StringBuilder();

        // price after the next drop
        double mprice = 0;
            // mprice stays 0 when there is no second shop item, so the non-test label holds a zero
            // amount until the end branch below clears it.
            if (GlobalData.getInstance().getAuction().getAuctionSkusList().size() > 1) {
                mprice = GlobalData.getInstance().getAuction().getAuctionSkusList().get(1).getPrice();
            }
            // The compact threshold here is 999999, so amounts from one million up are compacted.
            if (mprice > 999999) {
                sb.append(NumberFormatter.formatCompact((long) mprice, 2, 4));
            } else {
                sb.append(NumberFormatter.formatAmount(mprice, GameState.getIndiaLocale()));
            }

        if (GameConfig.isTestMode) {
            // Same lookup as in addItemInfo, but for shop item 1; with only one item priceTxt
            // stays empty.
            String priceTxt = "";
            if (GlobalData.getInstance().getAuction().getAuctionSkusList().size() > 1) {
                String itemRef = GlobalData.getInstance().getAuction().getAuctionSkusList().get(1).getProductId() + "";
                if (GlobalData.getInstance().getSkuDataMap() != null) {
                    Map deviceMap = GlobalData.getInstance().getSkuDataMap();
                    if (deviceMap != null && deviceMap.containsKey(itemRef)) {
                        priceTxt = ((Map<String, String>) deviceMap.get(itemRef)).get("price");
                    } else {
                        float calculatedValue = (float) mprice / 25000f * GlobalData.getInstance().getPrice();
                        priceTxt = GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatInr(calculatedValue);
                    }
                }
            }
            Label.LabelStyle fontStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.valueOf("ffe900"));

            Group priceGroup = new Group();
            lblDrop = new Label("", fontStyle);
            lblDrop.setOrigin(offertext.getDrawWidth() +5, -7);
            // The drop price is scaled to 0.68, or 0.58 for HKD, and for HKD the whole row is also
            // shifted 20 units right.
            priceGroup.setScale(0.68f, 0.68f);
            lblDrop.setText(priceTxt);
            if (GlobalData.getInstance().getCurrency().equals("HKD")) {
                priceGroup.setScale(0.58f, 0.58f);
            }

            if (GlobalData.getInstance().getCurrency().equals("INR") && priceTxt.length() > 0 && !priceTxt.isEmpty() && priceTxt.contains(".")) {
                lblDrop.setText(priceTxt.substring(0, priceTxt.length() - 3));
            }
            lblDrop.pack();
            priceGroup.setPosition(offertext.getDrawWidth() + 5, -7);
            priceGroup.addActor(lblDrop);
            group.addActor(priceGroup);
            // The row width is the text's draw width, plus the label's unscaled width, plus a 5
            // unit gap; the row is centered on the background at y 95.
            group.setWidth(offertext.getDrawWidth() + lblDrop.getWidth() + 5);
            group.setPosition(backgroundImage.getWidth() / 2 - group.getWidth() / 2, 95);
            if(GlobalData.getInstance().getCurrency().equals("HKD")) {
                group.setPosition(backgroundImage.getWidth() / 2 - group.getWidth() / 2 +20, 95);
            }
        }else{
            Label.LabelStyle fontStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("ffe900"));
            lblDrop = new Label("", fontStyle);
            lblDrop.setText("Rs." + sb.toString());
            lblDrop.pack();
            lblDrop.setPosition(offertext.getDrawWidth() + 5, -7);
            group.addActor(lblDrop);
            group.setWidth(offertext.getDrawWidth() + lblDrop.getWidth() + 5);
            group.setPosition(backgroundImage.getWidth() / 2 - group.getWidth() / 2, 95);
        }
        // With one shop item or fewer, the label is cleared and the row is recentered on the end
        // text; the last setPosition, 13 units further left, is the one that holds.
        if (GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 1) {
            offertext.setText("@###dutch_auction_drop_end");
            lblDrop.setText("");
            group.setWidth(offertext.getDrawWidth() + lblDrop.getWidth() + 5);
            group.setPosition(backgroundImage.getWidth() / 2 - group.getWidth() / 2, 95);
            group.setWidth(offertext.getDrawWidth() + lblDrop.getWidth() + 5);
            group.setPosition(backgroundImage.getWidth() / 2 - group.getWidth() / 2-13, 95);
        }
        Group timeGroup = new Group();
        TextLabel ends = new TextLabel();
        ends.setText("@###dutch_auction_drop_in");
        // The timer text is dropped as well, and the countdown then moves to half of the empty
        // text's draw width.
        if (GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 1) {
            ends.setText("");
        }
        ends.setPosition(ends.getDrawWidth() / 2, -10);
        timeGroup.addActor(ends);
        panel.addActor(timeGroup);
        // The countdown is created once and restarted with the time left from GameState. It hides
        // itself when done and ignores touches, so clicks pass to the actors beneath it.
        if (countdown == null) {
            countdown = new CountdownTimer(GamePlayScreen.countdownFont.getFont(), Color.valueOf("ffe900"));
        }
        countdown.setHideOnFinish(true);
        countdown.setTouchable(Touchable.disabled);
        countdown.setDuration(GameState.getDutchDealTimeLeft());
        countdown.start();
        countdown.setPosition(ends.getDrawWidth() + 8, -20);
        if (GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 1) {
            countdown.setPosition(ends.getDrawWidth() / 2, -20);
        }
        timeGroup.addActor(countdown);
        // 135 units are added for the timer so that the text and the timer are centered together
        // at y 75, under the drop row at 95.
        timeGroup.setWidth(ends.getWidth() + 135);
        timeGroup.setPosition(backgroundImage.getWidth() / 2 - timeGroup.getWidth() / 2, 75);
    }

    /**
     * Two centered lines: the first sits 75 units below the background's middle and the second 45
     * below that, while the group itself stays at panel's origin.
     */
    private void addSoldOutSection() {

        Group group = new Group();
        TextLabel offertext = new TextLabel();
        offertext.setText("@###dutch_auction_sorry");
        offertext.setPosition(backgroundImage.getWidth() / 2, backgroundImage.getHeight() / 2 - 75);
        group.addActor(offertext);

        TextLabel soldOutText = new TextLabel();
        soldOutText.setText("@###dutch_auction_soldout");
        soldOutText.setPosition(backgroundImage.getWidth() / 2, offertext.getY() - 45);
        group.addActor(soldOutText);

        panel.addActor(group);

    }

    /**
     * Builds the top row: a lead-in text, the package item count, the availability text and,
     * outside test mode, the per-unit display price wrapped in "Rs." and "/Cr". Each piece is
     * placed at the previous piece's x plus half a draw width, chaining the row left to right, and
     * the row is centered 50 units below the background's top.
     */
    private void addAvailabilitySection() {
        Group group = new Group();
        panel.addActor(group);
        TextLabel offertext = new TextLabel();
        offertext.setText("@###dutch_auction_just");
        offertext.setPosition(offertext.getDrawWidth() / 2, 0);
        // When GameConfig.getState() returns 1, each TextLabel in this row gets a y offset of 3.
        if (GameConfig.getState() == 1) {
            offertext.setOffset(0, 3f);
        }
        group.addActor(offertext);

        StringBuilder sb = new StringBuilder();
        int noOfItems = GlobalData.getInstance().getAuction().getPackageItem();
        // Counts above 9999 use the compact format, and smaller ones use India-locale grouping.
        if (noOfItems > 9999) {
            sb.append(NumberFormatter.formatCompact(noOfItems, 2, 4));
        } else {
            sb.append(NumberFormatter.formatAmount(noOfItems, GameState.getIndiaLocale()));
        }

        Label.LabelStyle fontStyle = new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(), Color.valueOf("e99c00"));

        Label lblNoOfItems = new Label("", fontStyle);
        lblNoOfItems.setText("" + sb.toString());
        lblNoOfItems.pack();
        lblNoOfItems.setPosition(offertext.getX() + offertext.getDrawWidth() / 2, -8);
        group.addActor(lblNoOfItems);

        TextLabel availText;
        // Test mode only swaps the text key; placement and offset are the same in both branches.
        if (GameConfig.isTestMode) {
            availText = new TextLabel();
            availText.setText("@###dutch_auction_avail1");
            availText.setPosition(lblNoOfItems.getX() + availText.getDrawWidth() / 2, 0);
            if (GameConfig.getState() == 1) {
                availText.setOffset(0, 3f);
            }
            group.addActor(availText);
        } else {
            availText = new TextLabel();
            availText.setText("@###dutch_auction_avail");
            availText.setPosition(lblNoOfItems.getX() + availText.getDrawWidth() / 2, 0);
            if (GameConfig.getState() == 1) {
                availText.setOffset(0, 3f);
            }
            group.addActor(availText);
        }
        Label lblItemPrice = new Label("", fontStyle);
        // In test mode the price label is neither packed nor added to the group; only its width
        // enters the row width below.
        if (GameConfig.isTestMode) {
            lblItemPrice.setText("");
        } else {
            lblItemPrice.setText("Rs." + GlobalData.getInstance().getAuction().getAuctionSkusList().get(itemIndex).getDisplayItem() + "/Cr");
            lblItemPrice.pack();
            lblItemPrice.setPosition(availText.getX() + availText.getDrawWidth() / 2, -8);
            group.addActor(lblItemPrice);
        }

        group.setWidth(offertext.getDrawWidth() + availText.getDrawWidth() + lblNoOfItems.getWidth() + lblItemPrice.getWidth());
        group.setPosition(backgroundImage.getWidth() / 2 - group.getWidth() / 2, backgroundImage.getHeight() - 50);
    }

    /**
     * Creates backgroundImage at a fixed 429.66 by 467.28 as panel's first child, so every later
     * section draws over it.
     */
    private void buildBackground() {
        backgroundImage = new Image(skin.getDrawable("broll_popupbg"));
        backgroundImage.setSize(429.66f, 467.28003f);
        panel.addActor(backgroundImage);

        // The side ornaments overhang the top corners by 10 units outward and 7 upward. The right
        // one is a horizontally flipped copy made with new TextureRegion, so the skin's own region
        // stays unflipped.
        Image sideDesign = new Image(skin.getDrawable("side_design"));
        sideDesign.setSize(74.4f, 79.8f);
        sideDesign.setPosition(-10, backgroundImage.getHeight() - sideDesign.getHeight() + 7);
        panel.addActor(sideDesign);

        TextureRegion flippedRegion = new TextureRegion(skin.getRegion("side_design"));
        flippedRegion.flip(true, false);
        sideDesign = new Image(flippedRegion);
        sideDesign.setSize(74.4f, 79.8f);
        sideDesign.setPosition(backgroundImage.getX() + backgroundImage.getWidth() - sideDesign.getWidth() + 10, backgroundImage.getHeight() - sideDesign.getHeight() + 7);
        panel.addActor(sideDesign);

        // The popup is sized to the background before panel is attached and given the same
        // size.
        sizeContent(backgroundImage.getWidth(), backgroundImage.getHeight());
        this.content.addActor(panel);
        panel.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        // The origin is panel's pivot for scaling and rotation, and originX comes from
        // showCyroLia. Unless the current screen is a GamePlayScreen, the pivot sits 60 units
        // lower.
        panel.setOrigin(originX - 40, backgroundImage.getHeight() / 2 - 60);
        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
            panel.setOrigin(originX - 40, backgroundImage.getHeight() / 2);
        }
    }

    private void addCloseButton() {
        Button close = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
        close.setSize(44, 44);
        // At 44 units the button overhangs the top right corner: x is width minus 26.4, so 17.6
        // units sit past the right edge, and y is height minus 35.2, so 8.8 units rise above the
        // top.
        close.setPosition(backgroundImage.getWidth() - close.getWidth() * 0.6f, backgroundImage.getHeight() - close.getHeight() * 0.8f);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first touch pointer counts; taps from further fingers are ignored.
                if (event.getPointer() > 0) {
                    return;
                }
                GameHelper.playSound("button_click");
                // With stock left the panel shrinks before closing; with no stock, or no auction,
                // it closes at once.
                if (GlobalData.getInstance().getAuction() != null && GlobalData.getInstance().getAuction().getPackageItem() > 0) {
                    animateClose();
                } else {
                    close();
                }

                // The tracking map packs the time left and the package count into st1, shop item
                // 0's chips into st2, the auction id into st3, and item 0's price truncated to a
                // long into v.
                if (GlobalData.getInstance().getAuction() != null) {
                    Map<String, String> bundle = new HashMap<>();
                    bundle.put("st1", GameState.getDutchDealTimeLeft()+"_"+GlobalData.getInstance().getAuction().getPackageItem());
                    bundle.put("st2", GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getCyroLiaChips()+"");
                    bundle.put("st3", GlobalData.getInstance().getAuction().getAuctionId() + "");
                    bundle.put("v", (long) GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getPrice() + "");
                    bundle.put("n", "CyroLiaPopUpCloseClicked");
                    TrackingUtility.sendMap(bundle);
                }
            }
        });
        panel.addActor(close);
    }

    /**
     * Notifies the current controller first, then tweens panel to (0.2, 0.2) over 0.5 seconds;
     * close() runs only in the END callback, so it waits for tweenManager to be updated through
     * the whole tween.
     */
    private void animateClose() {
        GlobalData.getInstance().getCurrentController().dispatchAction("cyrolia_info_close", null);


        Tween.to(panel, 3, 0.5f).target(0.2f, 0.2f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                close();
            }
        }).start(tweenManager);
    }

    /**
     * Builds the bottom row at y 25: the low-price text followed by an info button.
     */
    private void addLowPriceSection() {

        Group group = new Group();
        TextLabel offertext = new TextLabel();
        offertext.setText("@###dutch_auction_lowprice");
        offertext.setPosition(offertext.getDrawWidth() / 2, 0);
        group.addActor(offertext);
        panel.addActor(group);

        Button infobtn = new Button(skin.getDrawable("dutch_auction_info"), skin.getDrawable("dutch_auction_info_sel"));
        infobtn.setSize(33, 33);
        infobtn.setPosition(offertext.getDrawWidth(), -10);
        // The info click refreshes the popup layer, dispatches "cyrolia_info" and sends the same
        // tracking fields as the close button under its own event name.
        infobtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) {
                    return;
                }
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("cyrolia_info", null);

                Map<String, String> bundle = new HashMap<>();
                bundle.put("st1", GameState.getDutchDealTimeLeft()+"_"+GlobalData.getInstance().getAuction().getPackageItem());
                bundle.put("st2", GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getCyroLiaChips()+"");
                bundle.put("st3", GlobalData.getInstance().getAuction().getAuctionId() + "");
                bundle.put("v", (long) GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getPrice() + "");
                bundle.put("n", "ClickedOnInfoButton");
                TrackingUtility.sendMap(bundle);
            }
        });
        // When sold out, or at the last shop item, the button is hidden and given zero width, so
        // the row centers on the text alone.
        if (soldOut || GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 1) {
            infobtn.setVisible(false);
            infobtn.setWidth(0);
        }
        group.addActor(infobtn);
        group.setWidth(offertext.getDrawWidth() + infobtn.getWidth());
        group.setPosition(backgroundImage.getWidth() / 2 - group.getWidth() / 2, 25);
    }

    private void addBuyNowButton() {

        LocalizedButton buyNow = new LocalizedButton(skin.getDrawable("dutch_auction_buy"), skin.getDrawable("dutch_auction_buy_sel"));
        buyNow.setText("@###dutch_auction_buynow");
        buyNow.setOffset(0, 5);
        buyNow.setSize(273.90002f, 115.50001f);
        // The buy button is centered with its top edge at the background's vertical middle; the
        // out-of-stock text is a child of the button, 25 units up from its bottom and centered
        // across it.
        buyNow.setPosition(backgroundImage.getWidth() / 2 - buyNow.getWidth() / 2, backgroundImage.getHeight() / 2 - buyNow.getHeight());
        TextLabel outofstocks = new TextLabel();
        outofstocks.setText("@###dutch_auction_outofstocks");
        outofstocks.setPosition(buyNow.getWidth() / 2, 25);
        buyNow.addActor(outofstocks);
        buyNow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) {
                    return;
                }
                GameHelper.playSound("button_click");

                // Buying dispatches "shopItemClicked" with shop item 0's product id, and st2 in
                // this tracking map joins that item's chips and product id with an underscore.
                GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getProductId());
                Map<String, String> bundle = new HashMap<>();
                bundle.put("st1", GameState.getDutchDealTimeLeft()+"_"+GlobalData.getInstance().getAuction().getPackageItem());
                bundle.put("st2", GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getCyroLiaChips() + "_" + GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getProductId());
                bundle.put("st3", GlobalData.getInstance().getAuction().getAuctionId() + "");
                bundle.put("v", (long) GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getPrice() + "");
                bundle.put("n", "ClickedBuyOnCyroLia");
                TrackingUtility.sendMap(bundle);


            }
        });
        panel.addActor(buyNow);
    }

    /**
     * Adds extendMs to the timer's elapsed value; a missing or stopped timer is left as it is.
     */
    public void extendCountdown(long extendMs) {
        if (countdown != null && countdown.isRunning()) {
            countdown.setElapsed(countdown.getElapsed() + extendMs);
        }

    }

    /**
     * panel only becomes visible in the first chain's callback.
     */
    public void animateContentIn() {
        // The zero-length chain sets panel to target (0, 0) so it is shown from that state; the
        // second chain then takes it to (1, 1) over 0.2 seconds, the same tween type that
        // animateClose later runs towards (0.2, 0.2).
        Tween.to(panel, 3, 0f).target(0, 0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                panel.setVisible(true);
            }
        }).start(tweenManager);
        Tween.to(panel, 3, 0.2f).target(1, 1).setCallbackTriggers(TweenCallback.END).start(tweenManager);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // close the popup once the countdown has run out
        if (countdown != null && !countdown.isRunning()) {
            // Resetting and nulling the field keeps this branch from firing again on later frames
            // while the close tween runs.
            countdown.reset();
            countdown = null;
            GameHelper.playSound("button_click");
            animateClose();
        }
    }

}
