/*
 * Builds and drives an info popup for a Dutch auction, laid out over a fixed-size background
 * image. The constructor reads the auction entry list from GlobalData and builds every widget once
 * into dialogGroup: a header with the current deal's chips and price, a compensation title with a
 * countdown, and up to three price and reward rows. open() re-reads the list, restarts the
 * countdown and rewrites the existing labels through refreshPrices(). showAnimated() and
 * hideAnimated() scale dialogGroup with tweens on the TweenManager handed to open(), and
 * hideAnimated() ends by closing the popup. In test mode, prices come from a store SKU map or a
 * converted chip price instead of an "Rs." amount.
 */
package app.cyrolia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.PaymentAuctionShopDetail;
import app.messaging2.CountdownTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import app.ui.BasePopup;
import app.ui.TextLabel;

/**
 * Info popup for the Dutch auction. Entry 0 of the auction item list is the current deal shown
 * in the header. Entries 1 to 3 fill the price and reward rows. Every entry must be a
 * PaymentAuctionShopDetail, or the casts throw.
 */
public class CyroLiaDialog extends BasePopup{
    /**
     * Price and reward rows are created here only for the entries in the list at construction
     * time, and refreshPrices later fills only those slots. The list must not be empty, because
     * buildItemPrice reads the entry at selectedIndex without a size check.
     */
    public CyroLiaDialog(Skin skin) {
        super(skin);
        items = GlobalData.getInstance().getAuction().getAuctionSkusList();
        // Must stay first: every later builder positions against introImage and adds to dialogGroup,
        // and this sets both up.
        buildBackground();
        buildCloseButton();
        setShadeVisible(false);
        buildItemPrice();
        buildCompensationTitle();
        buildCompensationDetails();
        buildInfoHeaders();
        buildCompensationNote();


    }

    /**
     * Builds the header: a "you buy" text, a chip icon and the deal's chip amount, grouped and
     * centred near the top. Below it goes the deal price, which is either a scaled store-price
     * group in test mode or a plain "Rs." label otherwise. Both branches assign priceLabel, which
     * refreshPrices later rewrites.
     */
    private void buildItemPrice() {
        Group You_buy = new Group();
        TextLabel youBuyText = new TextLabel();
        youBuyText.setText("@###dutch_auction_you_buy");
        youBuyText.setPosition(youBuyText.getDrawWidth()/2, 5);
        You_buy.addActor(youBuyText);
        dialogGroup.addActor(You_buy);

        Image chipLeft = new Image(skin.getDrawable("chip_icon"));
        chipLeft.setSize(28.4f,28.4f);
        // Lowering the 28.4-unit icon by a quarter of its height (-7.1) aligns it with the text
        // baseline.
        chipLeft.setPosition(youBuyText.getDrawWidth()+3,-chipLeft.getHeight()/4);
        You_buy.addActor(chipLeft);

        long chips;
        chips = ((PaymentAuctionShopDetail) items.get(selectedIndex)).getCyroLiaChips();

        String chipsText = GameState.formatCrLabel(NumberFormatter.formatCompact(chips, 2, 4));

        Label.LabelStyle dealStyle = new Label.LabelStyle(GamePlayScreen.tipPanel.getFont(), Color.valueOf("ffe900"));
        Label dealAmount = new Label("", dealStyle);
        dealAmount.setText(""+chipsText);
        dealAmount.pack();
        dealAmount.setPosition(chipLeft.getX()+chipLeft.getWidth()+5,-1);
        You_buy.addActor(dealAmount);

        // The group width is the sum of its three parts plus 8 for the gaps, so the next line can
        // centre it. For example, a width of 120 gives x = 157.08 - 60 = 97.08 and y = 404.58 - 45
        // = 359.58.
        You_buy.setWidth(youBuyText.getDrawWidth()+chipLeft.getWidth()+dealAmount.getWidth()+8);
        You_buy.setPosition(introImage.getWidth() / 2 - You_buy.getWidth() / 2, introImage.getHeight()-45);

        double lSortPrice =  ((PaymentAuctionShopDetail) items.get(selectedIndex)).getPrice();
        // The header shows the full India-locale amount up to 999,999,999 and switches to the
        // compact form only above that. The rows use a much lower threshold of 999,999.
        String lSortPriceString = "" + ((lSortPrice > 999999999.00) ?   NumberFormatter.formatCompact((long) lSortPrice, 2, 4) :  NumberFormatter.formatAmount(lSortPrice, GameState.getIndiaLocale()));
        String priceString = "";
        // In test mode, the store's price string for the product id is used when the SKU map has
        // it.
        if (GameConfig.isTestMode) {
            String priceId = "" + GlobalData.getInstance().getAuction().getAuctionSkusList().get(selectedIndex).getProductId();
            if (GlobalData.getInstance().getSkuDataMap() != null) {
                Map<String, Object> lMap = (Map<String, Object>)  GlobalData.getInstance().getSkuDataMap();
                if (lMap != null && lMap.containsKey(priceId)) {
                    // Each SKU map value is itself a map, and its "price" entry must be a String
                    // or the cast throws.
                    priceString = (String) ((Map<String, Object>) lMap.get(priceId)).get("price");
                } else {
                    // no store price for this product: convert the chip price
                    float scale = GlobalData.getInstance().getPrice();
                    // Worked case: a price of 50000 with a scale of 2 gives 50000 / 25000 * 2 =
                    // 4.0, which is then formatted and prefixed with the display currency.
                    float converterdPrice = (float) lSortPrice / 25000 * scale;
                    String priceInString = NumberFormatter.formatInr(converterdPrice);
                    priceString = GlobalData.getInstance().getDisplayCurrency() + priceInString;
                }
            } else {
                // With no SKU map at all, the price label ends up empty.
                priceString ="";
            }

            Label.LabelStyle rsDealSale2 = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.GREEN);
            Group priceGroup = new Group();
            priceLabel = new Label("", rsDealSale2);
            priceLabel.setText(priceString);
            // Setting the origin only moves the scale pivot of the label. Its on-screen placement
            // comes from the group position set below.
            priceLabel.setOrigin(introImage.getWidth() / 2 - priceLabel.getWidth() / 2f+40, introImage.getHeight() - 75);
            // Scaling the whole group shrinks the label around the group's origin. HKD gets the
            // smaller factor, and its position is also shifted 10 further right.
            priceGroup.setScale(0.68f, 0.68f);
            if(GlobalData.getInstance().getCurrency().equals("HKD")){
                priceGroup.setScale(0.58f,0.58f);
            }
            // INR prices are shown without the decimal part
            if(GlobalData.getInstance().getCurrency().equals("INR")) {
                if(!priceString.isEmpty()) {
                    if (priceString.contains(".")) {
                        // Drops the last three characters, which removes a two-digit decimal part:
                        // "199.00" becomes "199".
                        priceLabel.setText(priceString.substring(0, priceString.length() - 3));
                    }
                }
            }
            priceLabel.pack();
            // The label width is read after pack, so centring uses the width of the final text
            // before scaling.
            priceGroup.setPosition(introImage.getWidth() / 2 - priceLabel.getWidth() / 2f + 40, introImage.getHeight() - 75);
            if(GlobalData.getInstance().getCurrency().equals("HKD")){
                priceGroup.setPosition(introImage.getWidth() / 2 - priceLabel.getWidth() / 2f + 50, introImage.getHeight() - 75);
            }
            priceGroup.addActor(priceLabel);
            dialogGroup.addActor(priceGroup);
        } else {
        // Outside test mode, the price is a plain "Rs." label added straight to dialogGroup and
        // centred 20 right of the image centre.
        Label.LabelStyle rsDealSale = new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(), Color.GREEN);
        priceLabel = new Label("", rsDealSale);
        priceLabel.setText("Rs." + lSortPriceString);
        priceLabel.pack();
        priceLabel.setPosition(introImage.getWidth() / 2 - priceLabel.getWidth() / 2f+20, introImage.getHeight()-75);
        dialogGroup.addActor(priceLabel);
        }
    }

    /**
     * Kept as a field because compensationText3 is aligned to its draw width, both here and again
     * in open().
     */
    TextLabel compensationText1;
    TextLabel compensationText3;
    TextLabel compensationText4;
    Label priceLabel;
    /**
     * Started in the constructor and restarted by open() with the deal time left. updateCountdown
     * advances it by hand.
     */
    CountdownTimer countdownLabel;
    /**
     * The background image. Its size is the reference for nearly every position in the popup.
     */
    Image introImage;
    TextLabel soOnLabel;
    /**
     * Places the two column headers around the vertical middle, then builds one price row and one
     * reward row per entry after the header entry, up to three.
     */
    private void buildInfoHeaders() {
        TextLabel infoCol1 = new TextLabel();
        infoCol1.setText("@###dutch_auction_info_col1");
        infoCol1.setPosition(introImage.getWidth() / 2 - 50f, introImage.getHeight() / 2 - 10);
        dialogGroup.addActor(infoCol1);
        TextLabel infoCol2 = new TextLabel();
        infoCol2.setText("@###dutch_auction_info_col2");
        infoCol2.setPosition(introImage.getWidth() / 2 + 80, introImage.getHeight() / 2 - 10);
        dialogGroup.addActor(infoCol2);
        int loop = 3;
        // The row count is the number of entries after entry 0, capped at 3. A size of 2 gives one
        // row, a size of 5 gives three, and a size of 1 gives none.
        if (items.size() <= 3) {
            loop = items.size() - 1;
        }
        for (int i = 1; i <= loop; i++) {
            buildPriceLabel(infoCol1, i);
            buildRewardLabel(infoCol2, i);
        }
    }

    /**
     * Parent of every widget in the popup. The tweens scale it as a whole, and it stays invisible
     * until showAnimated.
     */
    Group dialogGroup = new Group();

    /**
     * Adds the 314.16 by 404.58 background, sizes the popup content to it, and hides dialogGroup
     * so that showAnimated controls when it appears.
     */
    private void buildBackground() {
        Drawable background = skin.getDrawable("dutchintro");
        introImage = new Image(background);
        introImage.setSize(314.16f, 404.58002f);
        sizeContent(introImage.getWidth(), introImage.getHeight());
        dialogGroup.addActor(introImage);
        content.addActor(dialogGroup);
        // Moves the content right by the image width minus 50 and sets its y to -10.
        content.setPosition(content.getX() + introImage.getWidth() - 50, -10);
        dialogGroup.setVisible(false);
        dialogGroup.setSize(introImage.getWidth(), introImage.getHeight());
        // The scale pivot sits 30 above the image's lower-left corner, so the grow and shrink
        // tweens anchor there.
        dialogGroup.setOrigin(introImage.getX(), introImage.getY() + 30);
    }

    private void buildCloseButton() {
        Button btnClose = new Button(skin.getDrawable("close_btn_green_normal"), skin.getDrawable("close_btn_green_click"));
        btnClose.setSize(44, 44);
        // For the 44-unit button this works out to x = 314.16 - 26.4 - 10 = 277.76 and y = 404.58
        // - 35.2 = 369.38, which is the top-right corner of the image.
        btnClose.setPosition(introImage.getX() + introImage.getWidth() - btnClose.getWidth() * 0.6f - 10, introImage.getY() + (introImage.getHeight() - btnClose.getHeight() * 0.8f));
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first touch pointer closes the popup. Clicks from extra fingers are
                // ignored.
                if (event.getPointer() > 0) {
                    return;
                }
                GameHelper.playSound("button_click");
                // The shrink animation starts first, and the tracking event is sent straight
                // after, without waiting for the tween to finish.
                hideAnimated();
                new HashMap<String, Object>();
                Map<String, Object> props = new HashMap<String, Object>();
                String auctionId = "" + GlobalData.getInstance().getAuction().getAuctionId();
                props.put("st3", auctionId);
                // Analytics event for the close, keyed by the auction id under "st3".
                props.put("n", "InfoClosed");
                TrackingUtility.sendMap(props);

            }
        });
        dialogGroup.addActor(btnClose);
    }

    /**
     * Raw list of auction entries, replaced in the constructor and on every open(). Index 0 is the
     * header deal, and indexes 1 to 3 are the rows.
     */
    List items = null;
    /**
     * Slot index-1 holds the reward group for row index. A slot stays null when that row was never
     * built.
     */
    Group[] rewardGroups = new Group[3];
    /**
     * Builds one reward row, made of a "+" sign, a chip icon and a compensation amount, centred
     * under the second column header.
     */
    private void buildRewardLabel(TextLabel columnHeader, int index) {


        rewardGroups[index - 1] = new Group();
        long compensationChips = ((PaymentAuctionShopDetail) items.get(index)).getCompensationChips();
        // Amounts above 999,999 use the compact form. Smaller amounts use the full India-locale
        // format.
        String chipsCount = "" + ((compensationChips > 999999) ? NumberFormatter.formatCompact(compensationChips, 2, 4) :  NumberFormatter.formatAmount(compensationChips, GameState.getIndiaLocale()));
        // The same white style is reused for the amount label, which is stored so refreshPrices
        // can rewrite its text.
        Label.LabelStyle plus = new Label.LabelStyle(GamePlayScreen.plusFont.getFont(), Color.WHITE);
        Label plusSign = new Label("", plus);
        plusSign.setText("+");
        plusSign.pack();
        rewardGroups[index - 1].addActor(plusSign);

        Image chipLogo = new Image(skin.getDrawable("chip_icon"));
        chipLogo.setSize(21.300001f, 21.300001f);
        chipLogo.setPosition(plusSign.getWidth() + 5, -3);
        rewardGroups[index - 1].addActor(chipLogo);

        rewardLabels[index - 1] = new Label("", plus);
        rewardLabels[index - 1].setText(chipsCount);
        rewardLabels[index - 1].pack();
        rewardLabels[index - 1].setPosition(chipLogo.getX() + chipLogo.getWidth() + 5, 0);

        rewardGroups[index - 1].setWidth(plusSign.getWidth() + chipLogo.getWidth() + rewardLabels[index - 1].getWidth() + 10);
        // Each row steps down 29.5 units (33 - 3.5). Row 2, for example, sits 59 below the header.
        rewardGroups[index - 1].setPosition(columnHeader.getX() - rewardGroups[index - 1].getWidth() / 2 + 10, columnHeader.getY() - (33 * index) + (3.5f * index));
        rewardGroups[index - 1].addActor(rewardLabels[index - 1]);
        dialogGroup.addActor(rewardGroups[index - 1]);
    }

    /**
     * The price row labels, indexed like rewardGroups. Reward labels share the same slot
     * numbering.
     */
    Label[] priceLabels = new Label[3];
    Label[] rewardLabels = new Label[3];

    /**
     * Builds the price cell for one row under the first column header, with the same test-mode and
     * normal branches as the header price but a 999,999 compact threshold.
     */
    private void buildPriceLabel(TextLabel columnHeader, int index) {
        double lSortPrice =  ((PaymentAuctionShopDetail) items.get(index)).getPrice();
        // Worked case: 2,500,000 is above 999,999, so it takes the compact form. A price of
        // 800,000 would use the full India-locale amount.
        String lSortPriceString = "" + ((lSortPrice >  999999) ?   NumberFormatter.formatCompact((long) lSortPrice, 2, 4) : NumberFormatter.formatAmount(lSortPrice, GameState.getIndiaLocale()));
        String priceString = "";
        if (GameConfig.isTestMode) {
            // In test mode the label sits inside a group so that it can be scaled. Rows step down
            // 30 units each (33 - 3).
            Group priceGroup = new Group();
            String priceId = "" + GlobalData.getInstance().getAuction().getAuctionSkusList().get(index).getProductId();
            if (GlobalData.getInstance().getSkuDataMap() != null) {
                Map<String, Object> lMap = (Map<String, Object>)  GlobalData.getInstance().getSkuDataMap();
                if (lMap != null && lMap.containsKey(priceId)) {
                    priceString = (String) ((Map<String, Object>) lMap.get(priceId)).get("price");
                } else {
                    // no store price for this product: convert the chip price
                    float scale = GlobalData.getInstance().getPrice();
                    float converterdPrice = (float) lSortPrice / 25000 * scale;
                    String priceInString = NumberFormatter.formatInr(converterdPrice);
                    priceString = GlobalData.getInstance().getDisplayCurrency() + priceInString;
                }
            } else {
                priceString ="";
            }
            Label.LabelStyle rsPrice2 = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.valueOf("e99c00"));
            priceLabels[index - 1] = new Label("", rsPrice2);
            priceGroup.addActor(priceLabels[index - 1]);
            dialogGroup.addActor(priceGroup);
            // The "Rs." text is set and packed first, so the label already has a width when its
            // origin is computed.
            priceLabels[index - 1].setText("Rs." + lSortPriceString);
            priceLabels[index - 1].pack();
            priceLabels[index - 1].setOrigin(columnHeader.getX() - priceLabels[index - 1].getWidth() / 2 + 45, columnHeader.getY() - (33 * index) + (3f * index));
            // Rows are scaled to 0.58, or 0.48 for HKD, which is smaller than the header's 0.68
            // and 0.58.
            priceGroup.setScale(0.58f,0.58f);
            if(GlobalData.getInstance().getCurrency().equals("HKD")){
                priceGroup.setScale(0.48f,0.48f);
            }
            priceLabels[index - 1].setText(priceString);
            // INR prices are shown without the decimal part
            if(GlobalData.getInstance().getCurrency().equals("INR")) {
                if(!priceString.isEmpty()) {
                    if (priceString.contains(".")) {
                        priceLabels[index - 1].setText(priceString.substring(0, priceString.length() - 3));
                    }
                }
            }
            // The label is not packed again after its text is replaced, so the width here is the
            // one from the "Rs." text.
            priceGroup.setPosition(columnHeader.getX() - priceLabels[index - 1].getWidth() / 2+45, columnHeader.getY() - (33 * index) + (3f * index));
            if(GlobalData.getInstance().getCurrency().equals("HKD")){
                priceGroup.setPosition(columnHeader.getX() - priceLabels[index - 1].getWidth() / 2+30, columnHeader.getY() - (33 * index) + (3f * index));
            }
        } else {
            // The normal branch adds the label straight to dialogGroup, 5 right of the
            // header-relative centre.
            Label.LabelStyle rsPrice = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("e99c00"));
            priceLabels[index - 1] = new Label("", rsPrice);
            dialogGroup.addActor(priceLabels[index - 1]);
            priceLabels[index - 1].setText("Rs." + lSortPriceString);
            priceLabels[index - 1].pack();
            priceLabels[index - 1].setPosition(columnHeader.getX() - priceLabels[index - 1].getWidth() / 2+5, columnHeader.getY() - (33 * index) + (3f * index));
        }
    }

    /**
     * Index of the header deal. It starts at 0 and is not reassigned anywhere in this class.
     */
    int selectedIndex = 0;
    /**
     * TweenManager supplied by open(). Both animation methods start their tweens on it, so it
     * stays null until open() has run.
     */
    TweenManager closeCallback;
    /**
     * Rewrites the header price, clears every row slot, then refills the rows that fit the current
     * list. It reuses only widgets built in the constructor and creates none.
     */
    private void refreshPrices(){


        double lSortPrice2 =  ((PaymentAuctionShopDetail) items.get(selectedIndex)).getPrice();

        String lSortPriceString = "" + ((lSortPrice2 >  999999999.00) ?  NumberFormatter.formatCompact((long) lSortPrice2, 2, 4) :  NumberFormatter.formatAmount(lSortPrice2, GameState.getIndiaLocale()));
        // Outside test mode this "Rs. " text stays on the label. In test mode it is overwritten
        // just below.
        priceLabel.setText("Rs. " + lSortPriceString);
        if (GameConfig.isTestMode) {
            String priceId = "" + GlobalData.getInstance().getAuction().getAuctionSkusList().get(selectedIndex).getProductId();
            String priceString = "";
            if (GlobalData.getInstance().getSkuDataMap() != null) {
                Map<String, Object> lMap = (Map<String, Object>)  GlobalData.getInstance().getSkuDataMap();
                if (lMap != null && lMap.containsKey(priceId)) {
                    priceString = (String) ((Map<String, Object>) lMap.get(priceId)).get("price");
                } else {
                    float scale = GlobalData.getInstance().getPrice();
                    float converterdPrice = (float) lSortPrice2 / 25000 * scale;
                    String priceInString = NumberFormatter.formatInr(converterdPrice);
                    priceString = GlobalData.getInstance().getDisplayCurrency() + priceInString;
                }
            } else {
                priceString ="";
            }
            priceLabel.setText(priceString);
            if(GlobalData.getInstance().getCurrency().equals("INR")) {
                if(!priceString.isEmpty()) {
                    if (priceString.contains(".")) {
                        priceLabel.setText(priceString.substring(0, priceString.length() - 3));
                    }
                }
            }
            priceLabel.pack();

        }

        // Every slot is cleared and hidden first, so rows left over from a longer list disappear
        // when the list gets shorter.
        for (int i = 0; i < 3; i++) {
            if (priceLabels[i] != null) {
                priceLabels[i].setText("");
            }
            if (rewardGroups[i] != null) {
                rewardGroups[i].setVisible(false);
            }
        }
        int loop = 3;
        if (items.size() <= 3) {
            loop = items.size() - 1;
        }
        // The "and so on" note appears only when there are more than four entries, which is more
        // than the header plus three rows can show. A size of 4 hides it and a size of 5 shows it.
        if (items.size()<=4){
            soOnLabel.setVisible(false);
        } else {
            soOnLabel.setVisible(true);
        }
        // Rows are shown again for entries 1 to loop. Slots that were null at construction are
        // skipped, so a list that has grown since then still shows at most the rows built back
        // then.
        for (int i = 1; i <= loop; i++) {
            if (rewardGroups[i - 1] != null) {
                rewardGroups[i - 1].setVisible(true);
            }
            if (priceLabels[i-1] != null) {
                double lSortPrice =  ((PaymentAuctionShopDetail) items.get(i)).getPrice();
                String lSortPriceString1 = "" + ((lSortPrice >  999999) ?   NumberFormatter.formatCompact((long) lSortPrice, 2, 4) :  NumberFormatter.formatAmount(lSortPrice, GameState.getIndiaLocale()));
                priceLabels[i-1].setText("Rs." +lSortPriceString1);
                priceLabels[i-1].pack();
                String priceString = "";
                if (GameConfig.isTestMode) {
                    String priceId = "" + GlobalData.getInstance().getAuction().getAuctionSkusList().get(i).getProductId();
                    if (GlobalData.getInstance().getSkuDataMap() != null) {
                        Map<String, Object> lMap = (Map<String, Object>)  GlobalData.getInstance().getSkuDataMap();
                        if (lMap != null && lMap.containsKey(priceId)) {
                            priceString = (String) ((Map<String, Object>) lMap.get(priceId)).get("price");
                        } else {
                            float scale = GlobalData.getInstance().getPrice();
                            float converterdPrice = (float) lSortPrice / 25000 * scale;
                            String priceInString = NumberFormatter.formatInr(converterdPrice);
                            priceString = GlobalData.getInstance().getDisplayCurrency() + priceInString;
                        }
                    } else {
                        priceString ="";
                    }
                    priceLabels[i-1].setText(priceString);
                    if(GlobalData.getInstance().getCurrency().equals("INR")) {
                        if(!priceString.isEmpty()) {
                            if (priceString.contains(".")) {
                                priceLabels[i - 1].setText(priceString.substring(0, priceString.length() - 3));
                                priceLabels[i-1].pack();
                            }
                        }
                    }
                }
            }
            // The reward amount uses the same 999,999 compact threshold as buildRewardLabel.
            if (rewardLabels[i-1] != null) {
                long compensationChips = ((PaymentAuctionShopDetail) items.get(i)).getCompensationChips();
                String chipsCount = "" + ( (compensationChips > 999999) ?   NumberFormatter.formatCompact(compensationChips, 2, 4) :  NumberFormatter.formatAmount(compensationChips, GameState.getIndiaLocale()));
                rewardLabels[i-1].setText(chipsCount);
            }
        }
    }
    /**
     * Places the compensation note 40 above the bottom and the "so on" label 85 above it.
     * refreshPrices toggles the "so on" label.
     */
    private void buildCompensationNote() {
        TextLabel compensationText2 = new TextLabel();
        compensationText2.setText("@###dutch_auction_compensation");
        compensationText2.setPosition(introImage.getWidth() / 2 + 20, 40);
        dialogGroup.addActor(compensationText2);
        soOnLabel = new TextLabel();
        soOnLabel.setText("@###dutch_auction_so_on");
        soOnLabel.setPosition(introImage.getWidth() / 2 + 20, 85);
        dialogGroup.addActor(soOnLabel);
    }

    /**
     * Builds two stacked title lines. The second is left-aligned with the first by converting
     * centre positions through half of each draw width, and the countdown sits just right of it.
     */
    private void buildCompensationTitle() {
        Group compensationText = new Group();
        compensationText1 = new TextLabel();
        compensationText1.setText("@###dutch_auction_compensation_txt1");
        compensationText1.setPosition(introImage.getWidth() / 2  + 20, introImage.getHeight()-100);
        compensationText.addActor(compensationText1);

        TextLabel compensationText2 = new TextLabel();
        compensationText2.setText("@###dutch_auction_compensation_txt2");
        compensationText2.setPosition(compensationText1.getX()-compensationText1.getDrawWidth()/2+compensationText2.getDrawWidth()/2, introImage.getHeight()-120);
        compensationText.addActor(compensationText2);

        countdownLabel = new CountdownTimer(GamePlayScreen.chipTexture.getFont(), Color.valueOf("ffe900"));

        // The countdown hides itself when it finishes and lets touches pass through it.
        countdownLabel.setHideOnFinish(true);
        countdownLabel.setTouchable(Touchable.disabled);

        countdownLabel.setDuration(GameState.getDutchDealTimeLeft());
        countdownLabel.start();
        countdownLabel.setPosition(compensationText2.getX()+compensationText2.getDrawWidth()/2 + 5, compensationText2.getY()-7);
        compensationText.addActor(countdownLabel);

        Label.LabelStyle randomMsg = new Label.LabelStyle(GamePlayScreen.goldTexture.getFont(), Color.WHITE);
        Label compensationNote = new Label("", randomMsg);
        compensationNote.setText(".");
        compensationNote.pack();
        // A single "." label placed just left of and below the first title line.
        compensationNote.setPosition(compensationText1.getX()-compensationText1.getDrawWidth()/2-5, compensationText1.getY()-10);
        compensationText.addActor(compensationNote);

        dialogGroup.addActor(compensationText);
    }
    /**
     * Adds two more text lines under the title, each left-aligned to the line above through the
     * same half-width arithmetic, plus another "." marker.
     */
    private void buildCompensationDetails() {
        Group compensationDetails = new Group();
        compensationText3 = new TextLabel();
        compensationText3.setText("@###dutch_auction_compensation_txt3");
        compensationText3.setPosition(compensationText1.getX()-compensationText1.getDrawWidth()/2+compensationText3.getDrawWidth()/2, introImage.getHeight()-145);
        compensationDetails.addActor(compensationText3);
        compensationText4 = new TextLabel();
        compensationText4.setText("@###dutch_auction_compensation_txt4");
        compensationText4.setPosition(compensationText3.getX()-compensationText3.getDrawWidth()/2+compensationText4.getDrawWidth()/2, introImage.getHeight()-165);
        compensationDetails.addActor(compensationText4);

        Label.LabelStyle randomMsg = new Label.LabelStyle(GamePlayScreen.goldTexture.getFont(), Color.WHITE);
        Label compensationNote = new Label("", randomMsg);
        compensationNote.setText(".");
        compensationNote.pack();
        compensationNote.setPosition(compensationText3.getX()-compensationText3.getDrawWidth()/2-5, compensationText3.getY()-10);
        compensationDetails.addActor(compensationNote);

        dialogGroup.addActor(compensationDetails);
    }

    /**
     * The tween type number 3 is passed to the tween engine's accessor for the group. Closing
     * happens only in the END callback, after the 0.5-second tween completes on the manager from
     * open().
     */
    public void hideAnimated() {
        // shrink the panel, then close the popup
        Tween.to(dialogGroup, 3, 0.5f).target(0.2f, 0.2f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
                close();
            }
        }).start(closeCallback);
    }

    /**
     * Advances the countdown by delta, only while it is running. A stopped or finished timer
     * ignores the call.
     */
    public void updateCountdown(long delta) {
        if (countdownLabel != null && countdownLabel.isRunning()) {
            countdownLabel.setElapsed(countdownLabel.getElapsed() + delta);
        }
    }

    /**
     * Stores the tween manager, resets the countdown to the current time left, and re-reads the
     * auction list. An empty list skips refreshPrices, so the old labels stay as they were.
     */
    public void open(TweenManager callback) {
        closeCallback = callback;
        countdownLabel.reset();
        countdownLabel.setDuration(GameState.getDutchDealTimeLeft());
        items = GlobalData.getInstance().getAuction().getAuctionSkusList();
        if(items.size()>0) {
            refreshPrices();
        }
        countdownLabel.start();
        // Re-runs the constructor's left alignment of the two detail lines against the line above,
        // using the current draw widths.
        if (compensationText3 != null) {
            compensationText3.setPosition(compensationText1.getX() - compensationText1.getDrawWidth() / 2 +
                    compensationText3.getDrawWidth() / 2, introImage.getHeight() - 145);
        }

        if (compensationText4 != null) {
            compensationText4.setPosition(compensationText3.getX() - compensationText3.getDrawWidth() / 2 +
                    compensationText4.getDrawWidth() / 2, introImage.getHeight() - 165);
        }
    }

    /**
     * The first tween has zero duration, so the group collapses to scale 0 at once. It is then
     * made visible and grows to full size over 0.2 seconds, all on the manager from open().
     */
    public void showAnimated() {
        // collapse instantly, then grow the panel to full size
        Tween.to(dialogGroup, 3, 0f).target(0.0f, 0.0f).setCallbackTriggers(TweenCallback.END).start(closeCallback);
        dialogGroup.setVisible(true);
        Tween.to(dialogGroup, 3, 0.2f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
            }
        }).start(closeCallback);
    }

}
