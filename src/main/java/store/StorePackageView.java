/*
 * Renders one store package as a scene2d card. A fixed-size buy button is the background, with a
 * chip count, a price label, an optional popularity badge, a discount promo and a VIP banner
 * layered on top. The constructor builds only the button, so the card stays empty until setPackage
 * is called. Each setPackage call first detaches the actors from the previous call, so the same
 * view can be reused for another package. Actors built per call are tracked either in fields or in
 * the overlays list, and removeViews walks both.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.VIPShopDetails;
import app.ui.IconLabel;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class StorePackageView extends Group {

    private Button buyButton;
    private Group chipGroup;
    private float labelX;
    private float labelY;
    TextLabel rateLabel;
    private final int WIDTH = 204;
    private final int HEIGHT = 141;
    private final int PADDING = 40;
    private Image banner;
    private VIPShopDetails packageData = null;
    float scale;
    Skin skin;
    private TextLabel popularLabel = null;
    private String tableStyle = "tableNormal";
    /**
     * Actors added through addOverlay are recorded here so that removeViews can detach them and
     * clear the list; otherwise repeated setPackage calls would stack promo, VIP and rate-note
     * actors.
     */
    private final List<Actor> overlays = new ArrayList<>();

    /**
     * Sizes the group to 204x141 and adds the background button; package content is added later by
     * setPackage.
     */
    public StorePackageView(final Skin skin, float scale) {
        this.scale = scale;
        this.skin = skin;
        setSize(WIDTH, HEIGHT);
        addActor(createButton());


    }

    /**
     * The translucent layer is slightly wider than the card (214.5 against 204) and sits 8 px left
     * of and 8 px above the button. With the button at y 0, the banner's y is (133.32 - 75.24) + 8
     * = 66.08, so its top lands at 141.32, level with the layer's top.
     */
    private void addVipBanner(){
        float vipTransparentWidth=214.50002f;
        float vipTransparentHeight=66.66f*2f;

        Image vipTransparent=new Image(skin.getDrawable("vip_transparent"));
        vipTransparent.setSize(vipTransparentWidth, vipTransparentHeight);
        vipTransparent.setPosition(buyButton.getX()-8,buyButton.getY()+8);
        addOverlay(vipTransparent);

        Image vipBanner=new Image(skin.getDrawable("vip_banner"));
        float vipBannerWidth=56.76f*2f;
        float vipBannerHeight=37.62f*2f;
        vipBanner.setSize(vipBannerWidth, vipBannerHeight);
        vipBanner.setPosition(vipTransparent.getX()+9,buyButton.getY()+(vipTransparent.getHeight()-vipBanner.getHeight())+8);
        addOverlay(vipBanner);
    }

    /**
     * Draws nothing unless the discount is positive. The badge is 108.24x44.22 and placed at x
     * -10, y 141 - 44.22 = 96.78, so it hangs over the card's top-left edge.
     */
    private void addPromoOffer(){
        if(packageData.getDiscount()>0){
            Image promoImage=new Image(skin.getDrawable("store_promo_offer"));
            promoImage.setSize(54.12f*2,22.11f*2f);
            promoImage.setTouchable(Touchable.disabled);
            promoImage.setPosition(-10,HEIGHT-promoImage.getHeight());
            addOverlay(promoImage);
            Label percentageLabel=new Label(""+packageData.getDiscount(),new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.valueOf("ffffff")));

            // Discounts below 100 are inset 15 px; 100 or more gets only 5 px to make room for the
            // third digit.
            if(packageData.getDiscount()<100) {
                percentageLabel.setPosition(promoImage.getX()+15f, promoImage.getY() + 18f);
            }
            else
                percentageLabel.setPosition(promoImage.getX()+5f, promoImage.getY() + 18f);

            addOverlay(percentageLabel);
            // This local label shadows the popularLabel field, so it is detached only through the
            // overlays list and never through the field check in removeViews.
            TextLabel popularLabel=new TextLabel();
            popularLabel.setTouchable(Touchable.disabled);
            popularLabel.setText("@###store_extra");
            popularLabel.setPosition(promoImage.getX()+promoImage.getWidth()/2f, promoImage.getY() + 25f);
            addOverlay(popularLabel);
        }
    }

    /**
     * Builds a new ButtonStyle with only up and down drawables. Tournament tables get the "p_"
     * pair, and any other type gets the normal pair that createButton starts with.
     */
    private void applyButtonStyle(String tableType){

        if(tableType == "tableTournament") {
            Button.ButtonStyle style = new Button.ButtonStyle();
            style.up = skin.getDrawable("p_store_single_package_background");
            style.down = skin.getDrawable("p_store_single_package_background_sel");
            buyButton.setStyle(style);
        }
        else {
            Button.ButtonStyle style = new Button.ButtonStyle();
            style.up = skin.getDrawable("store_single_package_background");
            style.down = skin.getDrawable("store_single_package_background_sel");
            buyButton.setStyle(style);
        }
    }
    private void refreshStyle(String tableType){
        applyButtonStyle(tableType);
    }
    /**
     * Undoes the previous setPackage. The fields are not nulled afterwards, but scene2d's
     * removeActor does nothing for an actor that is no longer a child.
     */
    private void removeViews(){
        if(chipGroup!=null)
            removeActor(chipGroup);
        if(banner!=null)
            removeActor(banner);
        if(popularLabel!=null)
            removeActor(popularLabel);
        if(rateLabel!=null)
            removeActor(rateLabel);
        for(Actor overlay:overlays)
            removeActor(overlay);
        overlays.clear();
    }

    /**
     * Use this for every actor that a later setPackage must remove and that is not held in a
     * field.
     */
    private void addOverlay(Actor overlay){
        addActor(overlay);
        overlays.add(overlay);
    }

    /**
     * The button fills the whole card; the other methods position their overlays relative to
     * buyButton.
     */
    private Button createButton(){
        buyButton =GameHelper.createButton("store_single_package_background", "store_single_package_background_sel", skin);
        buyButton.setSize(WIDTH, HEIGHT);

        return buyButton;
    }

    /**
     * Puts the icon and the coin text in chipGroup. The rate note goes onto this view as an
     * overlay instead, and only when the currency is INR.
     */
    private Group createChipGroup(String coins, String tableType, int rate){


        chipGroup=new Group();
        Image image;
        // Defaults suit the normal chip icon; the tournament icon is 48.18x48.84.
        float width=47, height=47f;
        if(tableType == "tableNormal"){
            image=new Image(skin.getDrawable("chip_icon"));

        }
        else if(tableType == "tableTournament"){
            image=new Image(skin.getDrawable("u_chip"));
            width=48.18f;
            height=48.84f;
        }
        else {
            image=new Image(skin.getDrawable(""));
        }
        image.setSize(width, height);
        chipGroup.addActor(image);

        // Text starts at the icon's right edge.
        float xPosition=image.getWidth();

        Label.LabelStyle defaultLabelStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        IconLabel chiplabelRate=new IconLabel("", defaultLabelStyle);
        chiplabelRate.setPosition(xPosition-7f, 103f);
        if(GameConfig.state == 0){
            chiplabelRate.setFontSize(25);
        }else {
            chiplabelRate.setFontSize(27);
        }
        chiplabelRate.setFormattedText("@###vip_store_get", "" + rate);

        // In test mode an alternate per-cr note is shown, scaled to 0.6 and again only for INR;
        // the plain rate label is then skipped.
        if(GameConfig.isTestMode) {
            Group labelGroup=new Group();

            defaultLabelStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
            Label chiplabel=new Label("@ "+GlobalData.getInstance().getDisplayCurrency()+" "+rate+"/cr", defaultLabelStyle);
            chiplabel.setPosition(xPosition+25-17f, 153f);
            labelGroup.setScale(0.6f,0.6f);
            labelGroup.addActor(chiplabel);

            if(GlobalData.getInstance().getCurrency().equals("INR"))
                addOverlay(labelGroup);
        }

        if (GlobalData.getInstance().getCurrency().equals("INR") && !GameConfig.isTestMode) {
            addOverlay(chiplabelRate);
        }


        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        IconLabel ratelabel=new IconLabel(coins, labelStyle);
        ratelabel.setSubtitle("Roboto-Medium_0.ttf");
        // Vertically centres the coin text against the icon.
        ratelabel.setPosition(xPosition, (image.getHeight()-ratelabel.getHeight())/2);
        // Moves the group origin from (0,0) to (20, icon height), e.g. (20,47) for the normal
        // icon.
        chipGroup.setPosition(chipGroup.getX()+20f, chipGroup.getY()+image.getHeight());
        chipGroup.addActor(image);
        chipGroup.addActor(ratelabel);
        return chipGroup;
    }

    /**
     * An offer type above 1 picks the "most popular" text; otherwise the plain banner text is
     * used. The 66x52 badge goes at x 204 - 66 - 4.4 = 133.6 and y 141 - 52 = 89, in the top-right
     * corner.
     */
    private Image createPopularBadge(boolean isMostPopular) {

        popularLabel=new TextLabel(skin.getDrawable("most_popular"));

        popularLabel.setTextColor("#fff000");
        popularLabel.setTag("Roboto-Medium_0.ttf");
        popularLabel.setFontSize(21);
        popularLabel.setOffset(5f, 5f);
        if(isMostPopular)
            popularLabel.setText("@###store_bannerspop");
        else
            popularLabel.setText("@###store_banners");
        popularLabel.setSize(66, 52);
        popularLabel.setPosition(WIDTH-popularLabel.getWidth()-popularLabel.getWidth()/15f, HEIGHT-popularLabel.getHeight());
        popularLabel.setTouchable(Touchable.disabled);

        return popularLabel;
    }

    private TextLabel createRateLabel(int index){

        rateLabel=new TextLabel();
        rateLabel.setTag("Roboto-Medium_0.ttf");
        rateLabel.setShadow("#000000", -2f, 2f, 1);

        // Default size is 35, or 32 when state is 1. In test mode a display currency longer than
        // one character overrides this with 30.
        rateLabel.setFontSize(35);
        String priceText;
        if(GameConfig.getState() == 1)
        {
            rateLabel.setFontSize(32);
        }
        if(GameConfig.isTestMode && (GlobalData.getInstance().getDisplayCurrency().length()>1))
            rateLabel.setFontSize(30);
        rateLabel.setTextColor("#fec300");
        rateLabel.setLocked(true);
        if(GameConfig.isTestMode){

            String sku="" + packageData.getProductId();

            Map productDetailsMap = GlobalData.getInstance().getSkuDataMap();
            Map eachProductDetails=null;
            if(productDetailsMap!=null){
                eachProductDetails=(Map)productDetailsMap.get(sku);
                if(eachProductDetails!=null) {
                    NumberFormatter.filterNumeric((CharSequence) eachProductDetails.get("price"), true);
                }
            }
            // Scales the global price by the package price over 25000; for example, a package
            // price of 50000 gives factor 2, which doubles the global price.
            float factor=packageData.getPrice() / 25000.0f;
            String plainCrRate=""+GlobalData.getInstance().getPrice()*factor;
            priceText=GlobalData.getInstance().getDisplayCurrency()+" "+ NumberFormatter.formatInr(Double.parseDouble(plainCrRate));
            // Product details may not be loaded yet
            if(eachProductDetails!=null && ((String)eachProductDetails.get("price_currency_code")).equals("INR")){
                // With an INR product and a package price above 99999, the amount is shown in
                // lakh. For example, 250000.0 / 100000 gives "2.5", which formatPrice turns into
                // "2.50 lakh".
                if(packageData.getPrice()>99999){
                    plainCrRate=""+Float.parseFloat(plainCrRate)/100000;
                    plainCrRate=formatPrice(new BigDecimal(plainCrRate).stripTrailingZeros().toPlainString());
                    priceText=plainCrRate+" lakh";
                }
            }
            rateLabel.setText(priceText);

        }else {

            priceText = Float.toString(packageData.getPrice());
            // drop a trailing ".0" (plain form, so 99.99 stays "99.99")
            priceText=new BigDecimal(priceText).stripTrailingZeros().toPlainString();
            // Whole lakh multiples pass an integer, e.g. 200000 gives "2". Others pass the float
            // quotient, e.g. 250000 gives "2.5".
            if(packageData.getPrice()>99999){

                if(packageData.getPrice()%100000==0)
                {
                    rateLabel.setFormattedText("@###vip_store_rate_in_lakh",""+(int)packageData.getPrice()/100000);
                }else {

                    rateLabel.setFormattedText("@###vip_store_rate_in_lakh",""+(packageData.getPrice()/100000));
                }
            }else {

                // For example, 99.0 becomes "99" after stripping and then "Rs.99".
                priceText="Rs."+priceText;
                rateLabel.setText(priceText);
            }

        }
        GameConfig.getState();
        // Centres the label horizontally with a 3 px left nudge; the vertical position is fixed at
        // 20 px above the button's bottom.
        labelX=((WIDTH-rateLabel.getWidth())*0.5f)-3f;
        labelY=buyButton.getY()+buyButton.getHeight()/5-rateLabel.getHeight()/2;
        rateLabel.setPosition(labelX, buyButton.getY()+20);

        return rateLabel;
    }

    /**
     * Requires a prior setPackage; packageData starts as null.
     */
    public float getPrice(){
        return packageData.getPrice();
    }

    /**
     * Truncates to two decimals rather than rounding and pads a single decimal: "3.456" gives
     * "3.45", "3.4" gives "3.40", and "3" stays "3".
     */
    public String formatPrice(String price){
        String formattedPrice;
        if (!price.contains(".")){
            formattedPrice=price;
        }else{
            String[] formatText=price.split("\\.");
            formattedPrice=formatText[0];
            if (formatText[1].length()>=2) {
                formattedPrice = formattedPrice + "." + formatText[1].substring(0, 2);
            }
            else if(formatText[1].length()==1)
            {
                formattedPrice = formattedPrice + "." + formatText[1] + "0";
            }
        }
        return formattedPrice;
    }


    /**
     * Returns the package's vipdeal id and, like getPrice, needs setPackage first.
     */
    public int getQuantity(){
        return packageData.getVipdealId();
    }

    /**
     * The order matters. Old actors are removed before new ones are added, and packageData is
     * assigned before the creators read it. Actors added later draw on top, so the VIP banner ends
     * up uppermost. Chips above 999,999,999 use the compact format; smaller counts use the
     * India-locale amount, unless test mode has GlobalData disabled.
     */
    public void setPackage(VIPShopDetails packageData, int key, String tableType){
        removeViews();
        this.packageData=packageData;
        String chip;
        if(packageData.getChips() > 999999999)
            chip = NumberFormatter.formatCompact(this.packageData.getChips(), 2, 4);
        else
            chip = NumberFormatter.formatAmount(this.packageData.getChips(), GameState.getIndiaLocale());

        if(GameConfig.isTestMode){
            if(!GlobalData.getInstance().isEnabled())
                chip=NumberFormatter.formatCompact(this.packageData.getChips(), 2,4);
        }
        if(packageData.getOfferType()>0){
            addActor(createPopularBadge(packageData.getOfferType()>1));

        }
        addActor(createChipGroup(chip, tableType, this.packageData.getRate()));
        addActor(createRateLabel(key));
        // Restyles only when the passed table type is not the stored one, which starts as
        // "tableNormal".
        if (this.tableStyle != tableType) {
            this.tableStyle = tableType;
            refreshStyle(tableType);
        }
        addPromoOffer();
        // The VIP highlight is shown only for the package whose vipdeal id matches the one held in
        // GlobalData.
        if(GlobalData.getInstance().getVipdealId()==packageData.getVipdealId()){
            addVipBanner();
        }


    }


}
