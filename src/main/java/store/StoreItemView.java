/*
 * Builds and rebuilds one clickable store-package tile as a scene2d Group: a styled button
 * background with overlays for the chip amount, an optional bonus amount, a tag, a price or "buy
 * for" text, a promo corner and a hidden failed-transaction popup. Content arrives through setData
 * (an SDK wall slot) or setPaymentDetails (package details). Each first strips the previous
 * overlays, then rebuilds them in a fixed order: tag, chip view, price, style, promo, popup. The
 * order matters because later steps read fields such as chipIcon, promoImage and failedTxnGroup
 * that earlier steps set. setHammerData calls setPaymentDetails and then hangs a hammer count
 * inside chipGroup. Global flags pick sizes, texts and offsets: loyalty with ads, SDK readiness,
 * blocked state, GameConfig state and platform type.
 */
package store;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.paymentwall.PaymentWallSlot;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.DormeVoGameApi;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.PaymentShopDetails;
import app.message.StoreLPMultiplier;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.IconLabel;
import app.ui.TextLabel;
import app.json.JsonObject;

/**
 * One store package tile: a button background with overlays for chips, tag, price, promo and a
 * failed-transaction popup. "Ly layout" below means getCurrentController() and isShowingAds() both hold;
 * it changes the tile size, backgrounds and offsets.
 */
public class StoreItemView extends Group {
    /**
     * Overlay fields are reassigned on every fill and stay non-null after removal, so
     * removeOverlays can call removeActor on actors that are no longer children.
     */
    TextLabel priceText;
    Image promoImage;
    Label discountLabel;
    TextLabel styledTextImage;
    Group failedTxnGroup;
    private Button button;
    private Group chipGroup;
    IconLabel nameLabel;
    private Group hammerGroup;
    Image chipIcon;
    IconLabel subLabel;
    Image divider;
    private Image badgeImage;
    private float labelX;
    private float labelY;
    IconLabel buyForLabel;
    /**
     * Default tile size. applyLyDimensions replaces it with 203.28 x 154.44 when loyalty is
     * enabled and ads are showing.
     */
    private float itemWidth = 204f;
    private float itemHeight = 141f;
    /**
     * Computed in the field initializer from the default height before the constructor body runs:
     * 141 / 3.5 = 40.28, cast to 40. applyLyDimensions does not change it.
     */
    private final int cellSize = (int) (itemHeight / 3.5f);
    /**
     * Null until setPaymentDetails runs. The getters guard against null, but addPromoOffer,
     * createPriceText and addBonusStar dereference it on their non-SDK paths.
     */
    private PaymentShopDetails paymentDetails = null;
    private PaymentShopDetails hammerDetails = null;
    private TextLabel tagLabel = null;
    /**
     * Last background type applied. setData and setPaymentDetails compare the incoming type to it
     * with != and call refreshStyle when they differ.
     */
    private String tableType = "tableNormal";
    /**
     * Stays -1 until setPaymentDetails stores it. setData reuses whatever value is stored here
     * when it decides on the failed-transaction popup.
     */
    int slotIndex = -1;
    /**
     * When non-null, it supplies the badge, promo text, SKU, display price and bonus-point base in
     * place of paymentDetails.
     */
    public PaymentWallSlot wallSlot = null;
    float scale;

    Skin skin;

    /**
     * applyLyDimensions must run first, because setSize and createButton both read itemWidth and
     * itemHeight.
     */
    public StoreItemView(Skin skin, float scale){
        applyLyDimensions();
        this.scale = scale;
        this.skin = skin;
        setSize(itemWidth, itemHeight);

        addActor(createButton());
    }

    /**
     * Picks the discount source. With the SDK ready and a slot present, any non-empty adjustment
     * text acts as a show flag of 1, and the label later shows that text. Otherwise the numeric
     * discount comes from paymentDetails. With the SDK ready but no slot, promoText stays empty.
     */
    private void addPromoOffer(){
        int discount = 0;
        String promoText = "";
        if(DormeVoGameApi.getInstance().isSdkReady()){
            if(wallSlot != null){
                promoText = wallSlot.getAdjustment();
                discount = promoText.length() > 0 || !promoText.equalsIgnoreCase("") ? 1 : 0;
            }else {
                discount = paymentDetails.getDiscount();
            }
        }else {
            discount = paymentDetails.getDiscount();
        }
        if (discount > 0) {
            promoImage = new Image(skin.getDrawable("store_promo_offer"));
            promoImage.setSize(108.240005f, 44.22f);
            promoImage.setTouchable(Touchable.disabled);
            // The x of -10 hangs the corner past the tile's left edge. The y puts its top flush
            // with the tile top, for example 141 - 44.22 = 96.78.
            promoImage.setPosition(-10, itemHeight - promoImage.getHeight());
            addActor(promoImage);
            discountLabel = new Label(" ", new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.valueOf("ffffff")));

            if (!DormeVoGameApi.getInstance().isSdkReady()){
                discountLabel.setText("" + discount);

                // Values below 100 start 15 from the promo's left edge and larger ones start 5, so
                // a third digit still fits inside the corner.
                if (discount < 100) {
                    discountLabel.setPosition((promoImage.getX() + 15), (promoImage.getY() + 18f));
                } else {
                    discountLabel.setPosition((promoImage.getX() + 5), (promoImage.getY() + 18f));
                }

            }else {
                discountLabel.setText(promoText);
                discountLabel.setPosition(promoImage.getX() + 5, promoImage.getY() + 18f);
            }

            addActor(discountLabel);
            // The SDK path ends here, so it never gets the extra-text label or the downward shift
            // for the loyalty layout.
            if (DormeVoGameApi.getInstance().isSdkReady()){
                return;
            }
            styledTextImage = new TextLabel();
            styledTextImage.setTouchable(Touchable.disabled);
            styledTextImage.setText("@###store_extra");
            styledTextImage.setPosition(promoImage.getX() + promoImage.getWidth() / 2, promoImage.getY() + 25);
            addActor(styledTextImage);
            // Runs after all three positions are set, because it offsets them by their current y.
            shiftDownForLy(promoImage, discountLabel, styledTextImage);
        }
    }

    /**
     * Chooses among three background pairs: tournament, loyalty-with-ads, or default. It replaces
     * the style on the button that createButton made, without creating a new button.
     */
    private void applyStyle(String type){

        if(type == "tableTournament"){
            Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
            buttonStyle = GameHelper.createButtonStyle("p_store_single_package_background","p_store_single_package_background_sel",skin);
            this.button.setStyle(buttonStyle);

        }else{
            if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()){
                Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
                buttonStyle = GameHelper.createButtonStyle("ly_store_single_package_background","ly_store_single_package_background_sel",skin);
                this.button.setStyle(buttonStyle);

            }else{
                Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
                buttonStyle = GameHelper.createButtonStyle("store_single_package_background","store_single_package_background_sel",skin);
                this.button.setStyle(buttonStyle);
            }
        }

    }

    private void refreshStyle(String type){
        applyStyle(type);
    }

    /**
     * Removes every overlay from the previous fill but leaves the button. Each check only guards
     * against the null state before the first fill. discountLabel and styledTextImage are removed
     * under promoImage's check, because addPromoOffer creates them only alongside it.
     */
    private void removeOverlays(){
        if(chipGroup != null){
            removeActor(chipGroup);
        }
        if(badgeImage != null){
            removeActor(badgeImage);
        }
        if(tagLabel != null){
            removeActor(tagLabel);
        }

        if(buyForLabel != null){
            removeActor(buyForLabel);
        }

        if(hammerGroup != null){
            removeActor(hammerGroup);
        }

        if(priceText != null){
            removeActor(priceText);
        }
        if(promoImage != null){
            removeActor(promoImage);
            removeActor(discountLabel);
            removeActor(styledTextImage);
        }
        if(failedTxnGroup != null){
            removeActor(failedTxnGroup);
        }
    }

    /**
     * Builds the popup as a group the size of the tile. It is added hidden and untouchable, and
     * the two fill methods reveal it when the player is blocked and deals are pending. The promo
     * corner is hidden here so it does not sit over the popup; the fill methods show it again if
     * the popup stays hidden.
     */
    private void addFailedTxnPopup() {
        failedTxnGroup = new Group();
        final Image popupImg =  new Image(skin.getDrawable("failedTxnPopup"));
        popupImg.setSize(itemWidth, itemHeight);
        failedTxnGroup.addActor(popupImg);

        final Image buyTitleImg =  new Image(skin.getDrawable("failedTxnTag"));
        buyTitleImg.setSize(221.1f, 38.280003f);
        // Hangs the title tag 8 left of the tile and 10 below the top. With the default height its
        // y is 141 - 38.28 - 10 = 92.72.
        buyTitleImg.setPosition(-8,  popupImg.getY() + popupImg.getHeight() - buyTitleImg.getHeight()  -10);
        failedTxnGroup.addActor(buyTitleImg);

        final Image txnImg = new Image();
        // The remote image name comes from the event-processing offer image plus the suffix for
        // the current GameConfig state.
        String textureUrl = "https://assets.cardgame.example/images/txnfail/" + GlobalData.getInstance().getEventProcessing().getStoreOfferImage() + getLanguageSuffix();
        // Loads asynchronously. On arrival the image is sized to 66% of the texture and centred
        // horizontally on the title tag, 10 above its bottom.
        RemoteTextureLoader.loadTexture(textureUrl, new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion texture) {
                txnImg.setSize(texture.getRegionWidth() *  0.66f , texture.getRegionHeight() * 0.66f);
                Image txnImgTemp = new Image(texture);
                txnImg.setDrawable(txnImgTemp.getDrawable());
                txnImg.setPosition(buyTitleImg.getX() + buyTitleImg.getWidth() / 2 -txnImg.getWidth()/2 , buyTitleImg.getY()+ 10);
            }

        }, false,new ByteChunk());
        // Added while still empty, so the image appears in place whenever its drawable arrives.
        failedTxnGroup.addActor(txnImg);

        if (promoImage != null){
            promoImage.setVisible(false);
        }

        addActor(failedTxnGroup);
        failedTxnGroup.setVisible(false);
        failedTxnGroup.setTouchable(Touchable.disabled);

    }


    /**
     * useLyStyle creates and sizes the loyalty button as a side effect when it returns true. Only
     * the false case builds the default button here, so button is set on either path.
     */
    private Button createButton() {
        if (!useLyStyle()){
            button = GameHelper.createButton("store_single_package_background", "store_single_package_background_sel", skin);
            button.setSize(itemWidth, itemHeight);
        }
        return button;
    }

    /**
     * Builds chipGroup from an icon, an amount label and an optional bonus line struck through by
     * a 1-pixel white bar. It stores chipIcon, nameLabel, subLabel and divider for later use by
     * setHammerData. It finishes by passing the group to addBonusStar.
     */
    private Group createChipView(String chipAmount, String bonousChipAmount, final String tableType, float packSize) {
        chipGroup = new Group();
        float chipWidth, chipHeight;
        String imageName = "";
        int chipIconYPos = 0;
        int chipViewPadding=0;
        int chipIconXPos = 0;
        int groupYSize = 0;
        int statusPointYPos = 0;

        // A non-zero packSize (28 from the hammer-chips path) replaces the 47-pixel square. The
        // tournament and hammer branches overwrite the size again with their own values.
        if(packSize!=0){
            chipWidth = packSize;
            chipHeight = packSize;
        }else {
            chipWidth = 47;
            chipHeight = 47;
        }
        if(tableType == "tableNormal"){
            imageName = "chip_icon";

        }else if(tableType == "tableTournament"){
            imageName = "u_chip";
            chipWidth = 48.18f;
            chipHeight = 48.84f;
        }else if(tableType.equals("storeHammer")){
            imageName = "fthammernewbig";
            chipWidth = 46.2f;
            chipHeight = 54.120003f;
            chipIconXPos = 20;
            chipViewPadding=5;
            groupYSize =16;
            statusPointYPos = 18;
            // Outside the loyalty-with-ads layout, the hammer icon is lifted 13 pixels.
            if(!(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds())){
                chipIconYPos = 13;
            }
        }

        chipIcon = new Image(skin.getDrawable(imageName));
        chipIcon.setSize(chipWidth, chipHeight);
        chipIcon.setPosition(chipIconXPos, chipIconYPos);
        chipGroup.addActor(chipIcon);

        // The labels start at the icon width plus padding plus the icon's x. For the hammer type
        // that is 46.2 + 5 + 20 = 71.2.
        float chipViewWidth = chipIcon.getWidth() + chipViewPadding;

        Label.LabelStyle titleStyle = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.WHITE);
        nameLabel = new IconLabel(chipAmount, titleStyle);
        nameLabel.setSubtitle("Roboto-Medium_0.ttf");
        nameLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());

        // Centres the amount label vertically on the icon, raised by groupYSize (16 for the hammer
        // type, else 0).
        nameLabel.setPosition(chipViewWidth + chipIconXPos, groupYSize + (chipIcon.getHeight() - nameLabel.getHeight()) / 2);

        Label.LabelStyle bonousTitleStyle = new Label.LabelStyle(GamePlayScreen.bonusFont.getFont(), Color.ORANGE);
        // An empty bonus becomes a single space, so the label still has a height that positions
        // the group.
        subLabel = new IconLabel(bonousChipAmount.isEmpty() ? " ":bonousChipAmount, bonousTitleStyle);
        subLabel.setSubtitle("Roboto-Medium_0.ttf");
        subLabel.setFontSize(GamePlayScreen.bonusFont.getSize());
        // The bonus line sits directly above the amount, since y grows upward in scene2d.
        subLabel.setPosition(chipViewWidth + chipIconXPos, nameLabel.getY() + nameLabel.getHeight());

        // The group's height reaches the top of the bonus line, and the next line centres the
        // group using that height.
        chipGroup.setSize(chipViewWidth + chipIconXPos + nameLabel.getWidth(), subLabel.getY() + subLabel.getHeight());

        // x is 5% of the width (204 × 0.05 = 10.2). y takes 60% of the free height; a group 60
        // tall on the default tile gets (141 - 60) × 0.6 = 48.6.
        chipGroup.setPosition(itemWidth * 0.05f, (itemHeight - chipGroup.getHeight()) * .60f);
        chipGroup.setTouchable(Touchable.disabled);
        chipGroup.setName("chipView");

        chipGroup.addActor(chipIcon);
        chipGroup.addActor(nameLabel);

        divider = null;
        // The bonus label and its strike bar join the group only when bonus text exists. Otherwise
        // subLabel is built but stays outside the group.
        if(!bonousChipAmount.isEmpty()){
            divider = new Image(skin.getDrawable("whiteimg"));
            divider.setSize(subLabel.getWidth(), 1);
            divider.setPosition(chipViewWidth + chipIconXPos, subLabel.getY() + (subLabel.getHeight() - divider.getHeight()) / 2);
            chipGroup.addActor(subLabel);
            chipGroup.addActor(divider);
        }
        // The hammer layout drops the bonus line and its bar 5 pixels.
        if(tableType.equals("storeHammer")){
            if(subLabel != null){
                subLabel.setY(subLabel.getY() - 5);
            }
            if(divider != null){
                divider.setY(divider.getY() - 5);
            }
        }
        // Must come after chipGroup is assigned, because addBonusStar moves it and adds actors to
        // it.
        addBonusStar(subLabel,divider,chipIcon,statusPointYPos,tableType,packSize);
        return chipGroup;

    }

    /**
     * State 0 gives "_en.png" and state 1 gives "_hi.png". The result always ends in ".png"
     * because it is appended after the switch.
     */
    private String getLanguageSuffix(int setLanguage) {
        String languageSuffix = "";

        switch (setLanguage) {
            case 0:
                languageSuffix = "_en";
                break;
            case 1:
                languageSuffix = "_hi";
                break;
            default:
                languageSuffix = ".png";
                break;
        }

        return languageSuffix + ".png";
    }

    private String getLanguageSuffix() {
        return getLanguageSuffix(GameConfig.getState());
    }

    /**
     * Creates the top-right tag, hidden by default. With the SDK ready and a slot, it becomes
     * visible only for a non-empty badge. Otherwise it is always shown, with banner text when
     * banner is true and the plain key when it is false.
     */
    private Image createTagLabel(boolean banner){
        tagLabel = new TextLabel(skin.getDrawable("lyTag"));

        tagLabel.setTextColor("#fff000");
        tagLabel.setTag("Roboto-Medium_0.ttf");
        tagLabel.setFontSize(21);
        tagLabel.setVisible(false);

        if (DormeVoGameApi.getInstance().isSdkReady() && wallSlot != null){
            if(wallSlot != null){
                String badge = wallSlot.getBadge();
                if(!badge.isEmpty()){
                    tagLabel.setVisible(true);
                    // Each space becomes a line break so every word gets its own line; "BEST
                    // VALUE" renders as two lines.
                    badge = badge.replaceAll(" ",  "\r\n");
                    tagLabel.setText(badge);
                    tagLabel.setOffset(5, 9);
                }
            }
        }else {
            tagLabel.setVisible(true);
            if(banner){
                tagLabel.setText("@###store_bannerspop");
                tagLabel.setOffset(5, 9);
            }else {
                tagLabel.setText("@###store_banners");
                tagLabel.setOffset(5, 5);
            }
        }

        tagLabel.setSize(65.340004f, 55.440002f);
        // Right-aligned with a gap of one fifteenth of the tag width. On the default tile x is 204
        // - 65.34 - 4.36 = 134.3, and the top sits flush with the tile.
        tagLabel.setPosition(itemWidth  - tagLabel.getWidth() - tagLabel.getWidth() / 15.0f, itemHeight - tagLabel.getHeight());
        tagLabel.setTouchable(Touchable.disabled);
        return  tagLabel;
    }

    /**
     * Used on iOS instead of createPriceText. Reads the price from paymentDetails, so
     * setPaymentDetails must have stored it first.
     */
    private Label createBuyForLabel(int index) {
        String PRICE;
        float val = paymentDetails.getPrice();
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.valueOf("ffbf00"));
        PRICE = "" + Float.toString(val);
        // Float.toString of a whole price ends in ".0", so 499.0 becomes "499"; 99.99 stays "99.99".
        PRICE = new BigDecimal(PRICE).stripTrailingZeros().toPlainString();
        buyForLabel = new IconLabel("Buy For", style);
        buyForLabel.setAlignment(Align.center);
        buyForLabel.setTouchable(Touchable.disabled);
        buyForLabel.setSubtitle("Roboto-Medium_0.ttf");
        buyForLabel.setShadow("#000000", -2, 2, 1.f);
        buyForLabel.setFontSize(20);
        buyForLabel.setHexColor("#fec300");
        buyForLabel.setClipped(true);
        // Prices above 9999 use a literal "Rs." prefix. Smaller ones go through the localized
        // buy-for key.
        if (val > 9999)
            buyForLabel.setText("Rs." + PRICE);
        else {
            buyForLabel.setFormattedText("@###buyfortext", PRICE);
        }

        GameConfig.getState();
        buyForLabel.pack();

        // Centred horizontally, then moved 3 pixels left.
        labelX = ((itemWidth - buyForLabel.getWidth()) * 0.5f) - 3;
        labelY = (button.getY() + 7);
        // State 0 puts the label 7 above the button bottom. Other states centre it on one eighth
        // of the button height; on a 141 button that centre is at 17.6.
        if (GameConfig.getState() != 0) {
            labelY = (button.getY() + (button.getHeight()/8)) - (buyForLabel.getHeight() / 2);
        }
        buyForLabel.setPosition(labelX, labelY);

        return buyForLabel;
    }

    /**
     * Font size depends on GameConfig state: 0 gives 35; 1 and 3 give 32 and lock the label; any
     * other state keeps 35 and locks it. State 1 also gets a downward offset of 6 in the
     * loyalty-with-ads layout and 3 otherwise.
     */
    private TextLabel createPriceText(int count) {
        System.out.println("getPriceTextNew getPriceTextNew");
        String PRICE ="";
        priceText = new TextLabel();

        priceText.setTag("Roboto-Medium_0.ttf");
        int fontSize = 35;
        boolean isLocked = false;
        if (GameConfig.getState() == 0) {
            fontSize = 35;
        } else if (GameConfig.getState() == 3) {
            fontSize = 32;
            isLocked = true;
        } else if (GameConfig.getState() == 1) {
            fontSize = 32;
            isLocked = true;
            if (GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()) {
                priceText.setOffset(0, -6);
            } else {
                priceText.setOffset(0, -3);
            }
        } else {
            isLocked = true;
        }
        // In test mode, a display-currency string longer than two characters shrinks the font to
        // 30.
        if(GameConfig.isTestMode && GlobalData.getInstance().getDisplayCurrency() != null && GlobalData.getInstance().getDisplayCurrency().length() > 2){
            fontSize = 30;
        }
        priceText.setFontSize(fontSize);
        priceText.setTextColor("#112800");
        priceText.setLocked(isLocked);
        String key = "";

        if(GameConfig.isTestMode){
            String lineItemId = "";
            // The lookup key is the slot SKU only when the SDK is ready, a slot exists and the
            // type is "tableNormal". Otherwise it is the product id turned into a string.
            if(DormeVoGameApi.getInstance().isSdkReady() && wallSlot != null && tableType.equalsIgnoreCase("tableNormal")){
                lineItemId = wallSlot.getSku();
            }else {
                lineItemId = "" + paymentDetails.getProductId();
            }
            Map<String, String> mapData = (Map<String, String>) GlobalData.getInstance().getSkuDataMap().get(lineItemId);

            String displayPriceText="";
            String storePrice = "";
            Long displayPriceInLong = 0l;

            // The slot's extra field is JSON, and a "displayPrice" entry must be an integer
            // string, since Long.parseLong throws on text such as "99.5".
            if(wallSlot != null && wallSlot.getExtra() != null && wallSlot.getExtra().length() > 0){
                String extraString = wallSlot.getExtra();
                if(extraString != null && extraString.length() > 0){
                    JsonObject extraJson = new JsonObject(extraString);
                    if(extraJson.get("displayPrice")!= null){
                        Object displayPrice =  extraJson.get("displayPrice");
                        displayPriceText = displayPrice.toString();
                        displayPriceInLong = Long.parseLong(displayPriceText);
                    }
                }
            }

            if(mapData != null ){
                // A positive display price wins over the store price. It is shown with the display
                // currency and reported in a DisplayPrice tracking map as st1, with the store
                // price as st2 and the SKU as st3.
                if(displayPriceInLong > 0){
                    PRICE = GlobalData.getInstance().getDisplayCurrency() + displayPriceText;
                    HashMap<String, String> analyticsMap = new HashMap<String, String>();
                    analyticsMap.put("st1",""+displayPriceInLong);
                    storePrice = mapData.get("price");
                    String currencyCode = mapData.get("price_currency_code");
                    // For INR the last three characters are cut off. Any remaining text then loses
                    // its commas and its first two characters before it is sent as st2.
                    if(currencyCode.equals("INR")){
                        int len = storePrice.length();
                        storePrice = storePrice.substring(0, len - 3);
                    }
                    if(storePrice.length() > 0){
                        storePrice = storePrice.replaceAll(",", "");
                        int length = storePrice.length();
                        storePrice = storePrice.substring(2, length);
                    }
                    analyticsMap.put("st2",storePrice);
                    analyticsMap.put("st3",lineItemId);
                    analyticsMap.put("n","DisplayPrice");
                    TrackingUtility.sendMap(analyticsMap);
                }else {
                    String tempPrice = mapData.get("price");
                    String currencyCode = mapData.get("price_currency_code");
                    if(currencyCode.equals("INR")){
                        int len = tempPrice.length();
                        PRICE = tempPrice.substring(0, len - 3);
                    }else {
                        PRICE = tempPrice;
                    }
                }

                // The key is set only when the SKU map has an entry. Without one, both key and
                // PRICE stay empty.
                key = "@###cl_buyfortxt";
            }
        }else {
            PRICE = "" + paymentDetails.getPrice();
            // Strips a whole price's trailing ".0", so 499.0 shows as "499".
            PRICE = new BigDecimal(PRICE).stripTrailingZeros().toPlainString();
            key = "@###buyfortext";
        }
        // Prices above 9999 show the bare price text, with no localized key.
        if (paymentDetails != null && paymentDetails.getPrice() > 9999)
            priceText.setText(PRICE);
        else {
            priceText.setFormattedText(key, PRICE);
        }

        priceText.pack();
        labelX = ((itemWidth - priceText.getWidth()) * 0.5f);

        // Centres the label vertically on one fifth of the button height, then moves it 7 lower.
        // On a 141 button the centre is at 28.2.
        labelY = (button.getY() + (button.getHeight() / 5)) - (priceText.getHeight() / 2);
        priceText.setPosition(labelX,  labelY - 7);

        return priceText;
    }

    // Bonus points for the package price, taken from the multiplier whose price range contains it.
    private long computeHammerChips(){
        // The integer part is taken by splitting the price's string form at the dot, so 199.0
        // becomes 199.
        int Price;
        long chipsCount = 0;
        if (wallSlot != null){
            String priceString = "" + wallSlot.getBaseCurrencyPrice();
            String[] arr = priceString.split("\\.");
            Price = Integer.parseInt(arr[0]);
            List<StoreLPMultiplier> lpMultiplierList = GlobalData.getInstance().getLoyaltyConfig().getStoreMultiplierInfo();
            for (int j = 0; j < lpMultiplierList.size(); j++) {
                // Ranges are inclusive at both ends. When several match, the last one in the list
                // wins; when none match, the result stays 0.
                if (Price >= lpMultiplierList.get(j).getLAmt() && Price <= lpMultiplierList.get(j).getUAmt() ){
                    float amount = Price * lpMultiplierList.get(j).getMultiplier();
                    String data = String.format("%.0f", amount);
                    float amountFloat = Float.parseFloat(data);
                    // Truncates toward zero. For example, 199 with a multiplier of 1.5 gives 298.5
                    // and returns 298.
                    chipsCount = (long) amount;
                }
            }
        }else {
            String priceString = "" + this.paymentDetails.getPrice();
            String[] arr = priceString.split("\\.");
            Price = Integer.parseInt(arr[0]);
            List<StoreLPMultiplier> lpMultiplierList = GlobalData.getInstance().getLoyaltyConfig().getStoreMultiplierInfo();
            for (int j = 0; j < lpMultiplierList.size(); j++) {
                if (Price >= lpMultiplierList.get(j).getLAmt() && Price <= lpMultiplierList.get(j).getUAmt() ){
                    float amount = Price * lpMultiplierList.get(j).getMultiplier();
                    String data = String.format("%.0f", amount);
                    float amountFloat = Float.parseFloat(data);
                    chipsCount = (long) amount;
                }
            }
        }

        return chipsCount;
    }

    /**
     * Chooses the chip-type-1 details for the main chip view and the chip-type-5 chip count for
     * the hammer row. Each check tries the argument first and then the stored paymentDetails, so a
     * package with the other type must already be stored. It rebuilds through setPaymentDetails,
     * then adds the hammer row inside chipGroup below chipIcon.
     */
    public void setHammerData(PaymentShopDetails paymentDetails) {
        long chipAmount = 0;
        GameState.logDebug("setDataForHammer ************");
        PaymentShopDetails hammerDetails = paymentDetails;
        this.hammerDetails = paymentDetails;
        if (this.hammerDetails.getChipType() == 1) {
            hammerDetails = this.hammerDetails;
        }else if (this.paymentDetails.getChipType() == 1) {
            hammerDetails = this.paymentDetails;
        }

        if (this.hammerDetails.getChipType() == 5) {
            chipAmount = this.hammerDetails.getChips();
        }else if (this.paymentDetails.getChipType() == 5) {
            chipAmount = this.paymentDetails.getChips();
        }

        // "storeHammerChips" makes setPaymentDetails draw a normal chip view with a 28-pixel icon
        // and compact numbers above 9999.
        setPaymentDetails(hammerDetails, slotIndex, "storeHammerChips");
        hammerGroup = new Group();

        Label.LabelStyle statusTitleStyle1 = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.WHITE);
        Label.LabelStyle statusTitleStyle2 = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.valueOf("fffa00"));
        int ly = 0;
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()){
            ly = 2;
        }
        Image hammerIcon = new Image(skin.getDrawable("fthammernew"));
        hammerIcon.setSize(28.8f,30.72f);
        // The hammer icon's top meets the chip icon's bottom, raised 2 pixels in the
        // loyalty-with-ads layout.
        hammerIcon.setPosition(chipIcon.getX(), (chipIcon.getY() - hammerIcon.getHeight()) + ly);
        hammerGroup.addActor(hammerIcon);

        String amountString;
        // Counts above 9999 use compact notation. Smaller counts use Indian-locale grouping.
        if (chipAmount > 9999) {
            amountString = NumberFormatter.formatCompact(chipAmount, 2, 4);
        } else {
            amountString = NumberFormatter.formatAmount(chipAmount, GameState.getIndiaLocale());
        }

        Label hammerCountLabel = new Label("" + amountString, statusTitleStyle1);
        hammerCountLabel.pack();
        hammerCountLabel.setPosition(hammerIcon.getX() + hammerIcon.getWidth(), hammerIcon.getY() + hammerIcon.getHeight() / 2 - hammerCountLabel.getHeight() / 2);
        hammerGroup.addActor(hammerCountLabel);
        chipGroup.addActor(hammerGroup);
        // The loyalty-with-ads layout only lifts the group 4 pixels. The other layout moves it 30
        // right and 24 up and nudges both amount labels 5 to the right.
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()){
            chipGroup.setY(chipGroup.getY() + 3 + 1);
        }else {
            chipGroup.setPosition(chipGroup.getX()+30, chipGroup.getY() + 3 + 8 + 13);
           if (nameLabel != null){
               nameLabel.setX(nameLabel.getX() + 5);
           }
           hammerCountLabel.setX(hammerCountLabel.getX() + 5);
        }
        // The bonus line and its strike bar are hidden, because the hammer row takes their place.
        if(subLabel != null){
            subLabel.setVisible(false);
        }
        if(divider != null){
            divider.setVisible(false);
        }
    }

    /**
     * Applies only in the loyalty-with-ads layout, moving each of the three given actors 7 pixels
     * down.
     */
    void shiftDownForLy(Actor promoImage, Actor discountLabel, Actor tagLabel) {
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()){
            promoImage.setY(promoImage.getY() - 7);
            discountLabel.setY(discountLabel.getY() - 7);
            tagLabel.setY(tagLabel.getY() -7);
        }
    }

    /**
     * Besides returning the layout check, it creates and sizes the loyalty background button when
     * the check passes. createButton depends on this side effect.
     */
    boolean useLyStyle(){
        boolean lyStyle = false;
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()){
            lyStyle = true;
            button =  GameHelper.createButton("ly_store_single_package_background", "ly_store_single_package_background_sel", skin);
            button.setSize(itemWidth, itemHeight);
        }
        return lyStyle;
    }

    /**
     * Does nothing outside the loyalty-with-ads layout. Inside it, it hides the bonus line,
     * resizes a normal chip icon to 42 (or to packSize when non-zero) and lifts chipGroup 8 for
     * the hammer type or 13 otherwise. It then adds a "+points" label and a star at the right, in
     * chipGroup coordinates.
     */
    void addBonusStar(Actor subLabel, Actor divider, Image chipIcon,int statusPointYPosition,String tableType,float packSize){
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()){
            if(subLabel != null){
                subLabel.setVisible(false);
            }
            if(divider != null){
                divider.setVisible(false);
            }
            if(tableType.equals("tableNormal")){
                chipIcon.setSize(42,42);
                if(packSize!=0){
                    chipIcon.setSize(packSize,packSize);
                }
            }
            if(tableType.equals("storeHammer")){
                chipGroup.setY(chipGroup.getY() + 8);
            }else {
                chipGroup.setY(chipGroup.getY() + 13);
            }

            Image bonousStarImage = null;
            String bonousPoint="";
            // With the SDK ready, the points come from computeHammerChips and the price ranges.
            // Otherwise they are the package's status points.
            if (DormeVoGameApi.getInstance().isSdkReady()){
                long pointInLong = computeHammerChips();
                if (pointInLong > 9999) {
                    bonousPoint =  NumberFormatter.formatCompact(pointInLong, 2, 4);
                } else {
                    bonousPoint =  NumberFormatter.formatAmount(pointInLong, GameState.getIndiaLocale());
                }
            }else {
                if (paymentDetails.getStatusPoints() > 9999) {
                    bonousPoint =  NumberFormatter.formatCompact(paymentDetails.getStatusPoints(), 2, 4);
                } else {
                    bonousPoint =  NumberFormatter.formatAmount(paymentDetails.getStatusPoints(), GameState.getIndiaLocale());
                }
            }

            Label.LabelStyle bonousTitleStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("fffa00"));
            String amountString = "+" + bonousPoint;
            bonousStarImage = new Image(skin.getDrawable("ly_bouns_star"));

            bonousStarImage.setSize(43.56f,40.260002f);


            Label statuslabel = new Label(amountString, bonousTitleStyle);
            statuslabel.setName("spLabel");

            chipGroup.addActor(statuslabel);
            chipGroup.addActor(bonousStarImage);

            if (packSize != 0) {
                // The star's x is itemWidth minus 1.5 star widths minus 3; on the loyalty tile
                // that is 203.28 - 65.34 - 3 = 134.94. A non-zero packSize moves it 8 further
                // right, and the label then overlaps the star by 6. Its y is statusPointYPosition
                // - 25, so -7 for the hammer type and -25 otherwise.
                bonousStarImage.setPosition(itemWidth - (bonousStarImage.getWidth() * 1.5f) - 3 + 8, statusPointYPosition - 25);
                statuslabel.pack();
                statuslabel.setPosition(bonousStarImage.getX() - statuslabel.getWidth() + 6, bonousStarImage.getY() + bonousStarImage.getHeight() / 2 - statuslabel.getHeight() / 2);
            } else {
                bonousStarImage.setPosition(itemWidth - (bonousStarImage.getWidth() * 1.5f) - 3, statusPointYPosition - 25);
                statuslabel.pack();
                statuslabel.setPosition(bonousStarImage.getX() - statuslabel.getWidth(), bonousStarImage.getY() + bonousStarImage.getHeight() / 2 - statuslabel.getHeight() / 2);
            }

        }

    }


    public PaymentShopDetails getPaymentDetails() {
        return paymentDetails;
    }

    public int getPaymentId(){
        // Returns 0 when no package details have been set.
        return (paymentDetails != null) ? paymentDetails.getProductId() :0;
    }

    public String getSku() {
        // Returns "0" when no wall slot has been set.
        return wallSlot != null ? wallSlot.getSku() : "0";
    }

    public int getPaymentIndex(){
        return (paymentDetails != null) ? paymentDetails.getTabId() : 0;
    }

    /**
     * Must run before any sizing. Only the constructor calls it, so the tile's size is fixed for
     * its lifetime.
     */
    void applyLyDimensions(){
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()){
            itemWidth = 203.28001f;
            itemHeight = 154.44f;
        }
    }

    /**
     * Fills the tile from an SDK wall slot, which must be non-null because its toString is logged.
     * The slot's base amount must be JSON with an integer "CHIPS" entry. The chip view gets no
     * bonus text, a tag is always created, and iOS gets no price label on this path.
     */
    public void setData(PaymentWallSlot wallSlot, String tableType) {
        this.wallSlot = wallSlot;
        GameState.logDebug("StoreItem : setData : wallSlot = " + wallSlot.toString());

        removeOverlays();
        String descriptionObjStr = "" + wallSlot.getBaseAmount();
        JsonObject descriptionObj = new JsonObject(descriptionObjStr);
        String chipsString = descriptionObj.get("CHIPS").toString();
        Long chipsInLong = Long.parseLong(chipsString);
        String textString = "";
        // Only counts above 999,999,999 use compact notation. Anything smaller uses Indian-locale
        // grouping.
        if (chipsInLong > 999999999) {
            textString = NumberFormatter.formatCompact(chipsInLong, 2, 4);
        } else {
            textString = NumberFormatter.formatAmount(chipsInLong, GameState.getIndiaLocale());
        }
        String badge = wallSlot.getBadge();

        addActor(createTagLabel(false));
        addActor(createChipView(textString,"",tableType,0));

        if (Gdx.app.getType() != Application.ApplicationType.iOS){
            addActor(createPriceText(slotIndex));
        }

        if(this.tableType != tableType){
            this.tableType = tableType;
            refreshStyle(tableType);
        }
        addPromoOffer();

        // The popup is built only for slot 0 on a normal table while blocked. slotIndex here is
        // the value stored by an earlier setPaymentDetails, or -1.
        if(GlobalData.getInstance().isBlocked() && slotIndex == 0 && tableType == "tableNormal"){
            addFailedTxnPopup();
        }

        // The popup becomes visible and touchable only when the player is blocked and at least one
        // processing deal exists.
        if(GlobalData.getInstance().isBlocked() && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0){
            if(failedTxnGroup != null) {
                failedTxnGroup.setVisible(true);
                failedTxnGroup.setTouchable(Touchable.enabled);
            }
        }

        // Shows the promo corner again, after addFailedTxnPopup hid it, whenever the popup stays
        // hidden.
        if(failedTxnGroup != null && !failedTxnGroup.isVisible()){
            if(promoImage != null) {
                promoImage.setVisible(true);
            }
        }

    }

    /**
     * Fills the tile from package details. A chip type of 5 forces the "storeHammer" view.
     * "storeHammerChips" maps to "tableNormal" with a 28-pixel icon and a compact-number threshold
     * of 9999 instead of 999,999,999, so 15000 chips show compactly only on that path.
     */
    public void setPaymentDetails(PaymentShopDetails paymentDetails, int slotIndex,String type) {
        long chipCountMax = 999999999l;
        float packSize = 0;
        GameState.logDebug("StoreItem : setData : PaymentShopDetails = " + paymentDetails);
        if (paymentDetails.getChipType() == 5){
            type = "storeHammer";
        }

        if(type.equals("storeHammerChips")) {
            type = "tableNormal";
            chipCountMax = 9999;
            packSize = 28;
        }

        removeOverlays();
        this.slotIndex = slotIndex;
        this.paymentDetails = paymentDetails;
        String chipsStr = "";
        if (this.paymentDetails.getChips() > chipCountMax) {
            chipsStr = NumberFormatter.formatCompact(this.paymentDetails.getChips(), 2, 4);
        } else {
            chipsStr = NumberFormatter.formatAmount(this.paymentDetails.getChips(), GameState.getIndiaLocale());
        }
        String offerPrice = "";
        // A positive offer price becomes the struck-through bonus line, using the same compact
        // threshold.
        if (this.paymentDetails.getOfferPrice() > 0) {
            if (this.paymentDetails.getOfferPrice() > chipCountMax) {
                offerPrice = NumberFormatter.formatCompact((long) this.paymentDetails.getOfferPrice(), 2, 4);
            } else {
                offerPrice = NumberFormatter.formatAmount(this.paymentDetails.getOfferPrice(), GameState.getIndiaLocale());
            }
        }
        // The tag appears only for offer types above 0. Types above 1 use the banner text.
        if (this.paymentDetails.getOfferType() > 0) {
            addActor(createTagLabel(this.paymentDetails.getOfferType() > 1));
        }
        addActor(createChipView(chipsStr,offerPrice,type,packSize));
        // iOS shows the buy-for label; other platforms show the price text.
        if (Gdx.app.getType() == Application.ApplicationType.iOS){
            addActor(createBuyForLabel(slotIndex));
        }else {
            addActor(createPriceText(slotIndex));
        }

        if(this.tableType != type){
            this.tableType = type;
            refreshStyle(type);
        }

        addPromoOffer();
        if(GlobalData.getInstance().isBlocked() && slotIndex == 0 && type == "tableNormal"){
            addFailedTxnPopup();
        }

        if(GlobalData.getInstance().isBlocked() && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0){
            if(failedTxnGroup != null) {
                failedTxnGroup.setVisible(true);
                failedTxnGroup.setTouchable(Touchable.enabled);
            }
        }

        if(failedTxnGroup != null && !failedTxnGroup.isVisible()){
            if(promoImage != null) {
                promoImage.setVisible(true);
            }
        }

    }
}
