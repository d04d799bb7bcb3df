/*
 * Builds a fixed-size popup that shows an auction compensation read from GlobalData: the pack that
 * was bought with its price, the auction chips, the price of the last pack sold, and the extra
 * chips granted. The constructor runs the builders in sequence, and each one adds actors to the
 * inherited content group. Every builder centres itself against backgroundImage's size. The
 * builders call methods on getAuctionCompensation() without checking for null, so a compensation
 * must be set before construction. The OK button closes the popup, sends a tracking map and then
 * clears the compensation in GlobalData.
 */
package app.cyrolia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

import java.util.HashMap;
import java.util.Map;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class CompensationPopup extends BasePopup {
    /**
     * Set by buildBackground. Its position is never changed, so its x stays 0 and its width and
     * height serve as the reference frame for every other actor in content.
     */
    Image backgroundImage;

    /**
     * The order matters: buildBackground must run first, because every other builder reads
     * backgroundImage's size, and the field is still null until then.
     */
    public CompensationPopup(Skin skin) {
        super(skin);
        buildBackground();
        addBoughtRow();
        addExtraRow();
        addOkButton();
    }

    /**
     * Builds the lower band, which shows the compensation chips with a heading above the band, a
     * chip icon, the amount and two sparkle images.
     */
    private void addExtraRow() {

        Image extraBGImage = new Image(skin.getDrawable("ducth_auction_comp_bg2"));
        extraBGImage.setSize(333.30002f, 63.36f);
        // The band's y is its own height plus 25, so 63.36 + 25 = 88.36, and its top edge sits at
        // 151.72; the heading below is placed 15 above that, at 166.72.
        extraBGImage.setPosition(backgroundImage.getWidth() / 2 - extraBGImage.getWidth() / 2, extraBGImage.getHeight() + 25f);
        content.addActor(extraBGImage);

        //text
        TextLabel headingLabel = new TextLabel();
        headingLabel.setText("@###dutch_auction_extra");
        headingLabel.setPosition(backgroundImage.getWidth() / 2, extraBGImage.getY() + extraBGImage.getHeight() + 15f);
        content.addActor(headingLabel);

        //chip icon
        Group chipGroup = new Group();
        long chips = GlobalData.getInstance().getAuctionCompensation().getCompensationChips();

        // Amounts above 999,999,999 go through formatCompact; smaller ones are grouped using the
        // India locale.
        String chipText = "" + (chips > 999999999 ? NumberFormatter.formatCompact(chips, 2, 4) : NumberFormatter.formatAmount(chips, GameState.getIndiaLocale()));
        Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.fontLight.getFont(), Color.valueOf("e99c00"));
        Image chipIcon = new Image(skin.getDrawable("chip_icon"));
        chipIcon.setSize(46.86f,46.86f);

        //position chips and effect
        chipIcon.setPosition(0, -7f);
        // The icon sits at the group's origin, and the label starts 5 past its right edge, so the
        // group's layout runs left to right.
        chipGroup.addActor(chipIcon);


        Label chipLabel = new Label("", chipStyle);
        chipLabel.setText(chipText + "");
        // pack() sizes the label to its text, and the group width and both effect positions below
        // read that width.
        chipLabel.pack();
        chipLabel.setPosition(chipIcon.getX() + chipIcon.getWidth() + 5, 0);

        // The group width is the icon plus the label plus 10. For example, an 80-wide label gives
        // 136.86, and centring in 429.66 puts the group at x = 214.83 - 68.43 = 146.4.
        float width = chipIcon.getWidth() + chipLabel.getWidth() + 10;
        chipGroup.setWidth(width);
        // With the values above, y = 88.36 + 23.43 - 10 = 101.79, which lifts the row to about the
        // middle of the band.
        chipGroup.setPosition(backgroundImage.getWidth() / 2 - chipGroup.getWidth() / 2,
                extraBGImage.getY() + chipIcon.getHeight() / 2 - 10);

        chipGroup.addActor(chipLabel);
        content.addActor(chipGroup);


        // The effect images are added after the label, so they draw over the text; their positions
        // are in chipGroup coordinates relative to the label.
        Image contextualEffect1 = new Image(skin.getDrawable("contextual_effect"));
        contextualEffect1.setSize(19.5f,19.5f);
        //position chips and effect
        contextualEffect1.setPosition(chipLabel.getX() + 2f, chipLabel.getY() + chipLabel.getHeight() / 2 - 2);
        chipGroup.addActor(contextualEffect1);


        Image contextualEffect2 = new Image(skin.getDrawable("contextual_effect"));
        contextualEffect2.setSize(19.5f,19.5f);
        //position chips and effect
        contextualEffect2.setPosition(chipLabel.getX() + (chipLabel.getWidth() / 2), chipLabel.getY() + chipLabel.getHeight() / 2 - 7f);
        chipGroup.addActor(contextualEffect2);
    }

    /**
     * Creates the main background, sizes the content area to it, and adds one corner decoration
     * plus its mirror image.
     */
    private void buildBackground() {
        backgroundImage = new Image(skin.getDrawable("broll_popupbg"));
        backgroundImage.setSize(429.66f,467.28003f);
        content.addActor(backgroundImage);
        sizeContent(backgroundImage.getWidth(), backgroundImage.getHeight());

        Image sideDesign = new Image(skin.getDrawable("side_design"));
        sideDesign.setSize(74.40f,79.8f);
        // x = -10 lets the decoration overhang the left edge by 10. y = 467.28 - 79.8 + 7 =
        // 394.48, so it rises 7 above the top.
        sideDesign.setPosition(-10,backgroundImage.getHeight() - sideDesign.getHeight() + 7f);
        content.addActor(sideDesign);

        // Flipping a copy leaves the skin's own region unflipped, so the left decoration and later
        // users of the same region still draw unmirrored.
        TextureRegion region = new TextureRegion(skin.getRegion("side_design"));
        region.flip(true, false);
        Image flipped = new Image(region);
        flipped.setSize(74.40f,79.8f);
        // x = 0 + 429.66 - 74.4 + 10 = 365.26, which mirrors the left side's 10-unit overhang on
        // the right edge.
        flipped.setPosition(backgroundImage.getX() + backgroundImage.getWidth() - flipped.getWidth() + 10,backgroundImage.getHeight() - flipped.getHeight() + 7f);
        content.addActor(flipped);
    }

    private void addOkButton() {
        LocalizedButton okButton;
        okButton = new LocalizedButton(skin.getDrawable("dutch_auction_ok"), skin.getDrawable("dutch_auction_ok_sel"));
        okButton.setText("@###dutch_auction_okay");
        okButton.setOffset(0, 5);
        okButton.setSize(100.80f,50.40f);
        // y = 50.4 - 45 = 5.4, so the button sits just above the background's bottom edge.
        okButton.setPosition(backgroundImage.getWidth() / 2 - okButton.getWidth() / 2, okButton.getHeight() - 45.0f);
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first pointer triggers the action; clicks from other touch points are
                // ignored.
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                // The compensation record is still read after close(), for the tracking values,
                // and is cleared only as the last step.
                close();
                HashMap<String, Object> gameInfoMap = new HashMap<>();
                Map<String, Object> configMap = new HashMap<>();
                if (GlobalData.getInstance().getAuctionCompensation() != null) {
                    // The "st3" key carries the auction id and is only added when a compensation
                    // record is present.
                    configMap.put("st3", "" + GlobalData.getInstance().getAuctionCompensation().getAuctionId());
                }
                configMap.put("n", "CompensationPopupClosed");
                configMap.put("v", "" + GlobalData.getInstance().getAuctionCompensation().getCompensationChips());
                TrackingUtility.sendMap(configMap);
                // Clearing the record in GlobalData ends the compensation, so later reads of
                // getAuctionCompensation() return null.
                GlobalData.getInstance().setAuctionCompensation(null);
            }
        });
        content.addActor(okButton);
    }

    /**
     * Builds the upper band: a heading, the last-pack label with its price, a chip image with the
     * auction chips, and the price the last pack sold for.
     */
    private void addBoughtRow() {
        Image boughtBGImg = new Image(skin.getDrawable("ducth_auction_comp_bg1"));
        boughtBGImg.setSize(234.30f,137.28f);
        // y = 233.64 + 25 = 258.64, which puts the band's top at 395.92; the heading is placed at
        // 467.28 - 100 = 367.28, inside the band.
        boughtBGImg.setPosition(backgroundImage.getWidth() / 2 - boughtBGImg.getWidth() / 2, backgroundImage.getHeight() / 2 + 25f);
        content.addActor(boughtBGImg);

        //text
        TextLabel headingLabel = new TextLabel();
        headingLabel.setText("@###dutch_auction_bought");
        headingLabel.setPosition(backgroundImage.getWidth() / 2, backgroundImage.getHeight() - 100f);
        content.addActor(headingLabel);

        Group chipGroup = new Group();

        //pack name
        TextLabel packName = new TextLabel();
        packName.setText("@###dutch_auction_lastpack");
        packName.setPosition(packName.getDrawWidth() / 2, 0);
        // The price actors added to this group start at packName.getDrawWidth(), so they follow
        // the pack-name text on the same line.
        chipGroup.addActor(packName);
        content.addActor(chipGroup);

        //chip pack
        if (GameConfig.isTestMode) {
            // In test mode, the price is looked up in the SKU data map under the product id; the
            // matching entry is a string map whose "price" key holds the displayed text.
            Group priceGroup = new Group();

            Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.YELLOW);
            Label priceLabel = new Label("", priceStyle);
            String purPrice = "";
            String packId = GlobalData.getInstance().getAuctionCompensation().getProductId() + "";
            // When the SKU map is null, purPrice stays empty and the label shows nothing.
            if (GlobalData.getInstance().getSkuDataMap() != null) {
                Map packMap = GlobalData.getInstance().getSkuDataMap();
                if (packMap != null && packMap.containsKey(packId)) {
                    Map<String, String> dummyMap = (Map<String, String>) packMap.get(packId);
                    purPrice = dummyMap.get("price");
                } else {
                    // no store price for this pack: derive a local price from the base price
                    float price = (float) GlobalData.getInstance().getAuctionCompensation().getPrice() / 25000.0f * GlobalData.getInstance().getPrice();
                    // The compensation price is divided by 25000 and multiplied by the global
                    // price. For example, 50000 / 25000 * 2.0 = 4.0, which is then formatted and
                    // prefixed with the display currency.
                    purPrice = GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatInr(price);
                }
            }
            priceLabel.setText(purPrice);

            // The origin is set where the label starts, so scaling shrinks the price toward the
            // pack name: 0.6 in general and 0.5 for HKD.
            priceGroup.setOrigin(packName.getDrawWidth(), -5f);
            priceGroup.setScale(.6f, .6f);
            if (GlobalData.getInstance().getCurrency().equals("HKD"))
                priceGroup.setScale(.5f, .5f);

            // INR prices are shown without the decimal part
            if (GlobalData.getInstance().getCurrency().equals("INR")) {
                // Removing the last three characters turns "₹1,299.00" into "₹1,299"; this only
                // runs when the text contains a dot.
                if (!purPrice.isEmpty() && purPrice.contains(".")) {
                    int index = purPrice.length() - 3;
                    String val = purPrice.substring(0, index);
                    priceLabel.setText(val);
                }
            }

            priceLabel.pack();
            priceLabel.setPosition(packName.getDrawWidth(), -5f);
            priceGroup.addActor(priceLabel);
            chipGroup.addActor(priceGroup);

            float groupWidth = packName.getDrawWidth() + priceLabel.getWidth();
            chipGroup.setWidth(groupWidth);
            // The group is centred on its unscaled width and then shifted 15 to the right, sitting
            // 25 below the band.
            chipGroup.setPosition(backgroundImage.getWidth() / 2 - (chipGroup.getWidth() / 2) + 15f,
                    boughtBGImg.getY() - 25f);
        } else {

            // Outside test mode, the price is taken directly from the record and shown with an
            // "Rs." prefix. Here compact formatting starts above 9999, a lower threshold than the
            // one used for chip amounts.
            double packPrice = GlobalData.getInstance().getAuctionCompensation().getPrice();
            String chipValue = " " + (packPrice > 9999 ? NumberFormatter.formatCompact((long) packPrice, 2, 4) : NumberFormatter.formatAmount(packPrice, GameState.getIndiaLocale()));

            Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.fontPackPrice.getFont(), Color.YELLOW);
            Label priceLabel = new Label("", priceStyle);
            priceLabel.setText("Rs." + chipValue);

            priceLabel.pack();
            priceLabel.setPosition(packName.getDrawWidth(), -7f);
            chipGroup.addActor(priceLabel);

            float groupWidth = packName.getDrawWidth() + priceLabel.getWidth();
            // Adds 5 of padding so the centred group leaves a gap after the price text.
            chipGroup.setWidth(groupWidth + 5);
            chipGroup.setPosition(backgroundImage.getWidth() / 2 - (chipGroup.getWidth() / 2),
                    boughtBGImg.getY() - 25f);

        }


        Image contextualChipImage = new Image(skin.getDrawable("contextual_chip"));
        contextualChipImage.setSize(75.5f,52.5f);
        //position chips and effect
        contextualChipImage.setPosition(boughtBGImg.getX() + 15f,
                boughtBGImg.getY() + boughtBGImg.getHeight() / 2 - 20f);
        content.addActor(contextualChipImage);

        Image contextualEffect = new Image(skin.getDrawable("contextual_effect"));
        contextualEffect.setSize(19.5f,19.5f);

        // Places the sparkle at the chip image's top-right corner, inset 5 from its right edge.
        contextualEffect.setPosition(contextualChipImage.getX() + contextualChipImage.getWidth() - contextualEffect.getWidth() - 5f,
                contextualChipImage.getY() + contextualChipImage.getHeight() - contextualEffect.getHeight());

        content.addActor(contextualEffect);


        // The auction chips use the same 999,999,999 compact-format threshold as the compensation
        // chips.
        long adChips = GlobalData.getInstance().getAuctionCompensation().getAuctionChips();
        String adChipText = "" + (adChips > 999999999 ? NumberFormatter.formatCompact(adChips, 2, 4) : NumberFormatter.formatAmount(adChips, GameState.getIndiaLocale()));
        //bonus chips
        Label.LabelStyle adChipStyle = new Label.LabelStyle(GamePlayScreen.fontBonusChips.getFont(), Color.valueOf("e99c00"));
        Label adChipLabel = new Label("", adChipStyle);
        adChipLabel.setText(adChipText + "");
        adChipLabel.pack();
        // The amount starts at the chip image's right edge, 10 below its vertical middle.
        adChipLabel.setPosition(contextualChipImage.getX() + contextualChipImage.getWidth(),
                contextualChipImage.getY() + contextualChipImage.getHeight() / 2 - 10);
        content.addActor(adChipLabel);

        //new pack
        if (GameConfig.isTestMode) {
            // In test mode, this repeats the SKU lookup using the last product id, with the last
            // price sold as the fallback input.
            Group newPackGroup = new Group();
            Label.LabelStyle newPackChipStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.GREEN);
            Label newPackLabel = new Label("", newPackChipStyle);
            String newPurPrice = "";
            String newPackId = GlobalData.getInstance().getAuctionCompensation().getLastProductId() + "";
            if (GlobalData.getInstance().getSkuDataMap() != null) {
                Map packMap = GlobalData.getInstance().getSkuDataMap();
                if (packMap != null && packMap.containsKey(newPackId)) {
                    Map<String, String> dummyMap = (Map<String, String>) packMap.get(newPackId);
                    newPurPrice = dummyMap.get("price");
                } else {
                    // no store price for this pack: derive a local price from the base price
                    float price = (float) GlobalData.getInstance().getAuctionCompensation().getLastPriceSold() / 25000.0f * GlobalData.getInstance().getPrice();
                    newPurPrice = GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatInr(price);
                }
            }
            newPackLabel.setText(newPurPrice);

            newPackGroup.setOrigin(backgroundImage.getWidth() / 2 - newPackLabel.getWidth() / 2 - 10f,
                    contextualChipImage.getY() - contextualChipImage.getHeight() / 2 - 35f);
            // The group is scaled to 0.9, or 0.8 for HKD, around the same point it is later
            // positioned at.
            newPackGroup.setScale(.9f, .9f);
            if (GlobalData.getInstance().getCurrency().equals("HKD"))
                newPackGroup.setScale(.8f, .8f);

            // INR prices are shown without the decimal part
            if (GlobalData.getInstance().getCurrency().equals("INR")) {
                if (!newPurPrice.isEmpty() && newPurPrice.contains(".")) {
                    int index = newPurPrice.length() - 3;
                    String val = newPurPrice.substring(0, index);
                    newPackLabel.setText(val);
                }
            }

            newPackLabel.pack();
            // This uses the packed width, so the price is centred 10 left of the background's
            // middle, at y = 307.28 - 26.25 - 35 = 246.03.
            newPackGroup.setPosition(backgroundImage.getWidth() / 2 - newPackLabel.getWidth() / 2 - 10f,
                    contextualChipImage.getY() - contextualChipImage.getHeight() / 2 - 35f);
            newPackGroup.addActor(newPackLabel);
            content.addActor(newPackGroup);
        } else {

            // Outside test mode, the last price sold is shown in rupees, centred below the chip
            // image at y = 307.28 - 26.25 - 10 = 271.03.
            double lastPrice = GlobalData.getInstance().getAuctionCompensation().getLastPriceSold();
            String lastPriceText = "" + (lastPrice > 999999999 ? NumberFormatter.formatCompact((long) lastPrice, 2, 4) : NumberFormatter.formatAmount(lastPrice, GameState.getIndiaLocale()));
            Label.LabelStyle lastPriceStyle = new Label.LabelStyle(GamePlayScreen.fontCaption.getFont(), Color.GREEN);
            Label lastPriceLabel = new Label("", lastPriceStyle);
            lastPriceLabel.setText("Rs." + lastPriceText);
            lastPriceLabel.pack();
            lastPriceLabel.setPosition(backgroundImage.getWidth() / 2 - lastPriceLabel.getWidth() / 2,
                    contextualChipImage.getY() - contextualChipImage.getHeight() / 2 - 10f);
            content.addActor(lastPriceLabel);
        }

    }
}
