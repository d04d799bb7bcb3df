/*
 * Shows one store offer as a 720×75 tappable bar whose decorations are rebuilt on each setOffer
 * call. The constructor adds only the background button. setOffer first removes the actors left
 * from the previous offer, then formats the chip count and offer price. It then adds an optional
 * corner banner, the price group, the buy caption with its price and, for a discounted offer, a
 * badge. Each decoration is kept in a field so that the next setOffer call can remove it, and the
 * banner, price group and badge image ignore touches so taps on them reach the button.
 */
package store;

import java.math.BigDecimal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.message.PaymentShopDetails;

import app.ui.TextLabel;
import app.ui.IconLabel;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class StoreOfferBar extends Group {
	/**
	 * Bar size in stage units; the button size and the banner, badge, price group and buy caption
	 * positions are all derived from these two values.
	 */
	private final int barWidth = 720;
	
	private final int barHeight = 75;
	
	private final int fontSize = 21;
	
	private Button barButton;
	
	private Group priceGroup;

    private Image badgeImage;
    private Label badgeNumberLabel;
    private TextLabel badgePercentLabel;
    private TextLabel buyText;
    private Label buyForLabel;
		
	/**
	 * Where the buy caption was last placed: 20 in from the bar's right edge and a fifth of the
	 * button height plus 35 above the button's bottom.
	 */
	private float buyTextX, buyTextY;
	
	/**
	 * Null until setOffer runs; getOfferCount and the helpers that read the offer need it set
	 * first, or they throw NullPointerException.
	 */
	private PaymentShopDetails offer = null;
	private TextLabel bannerLabel = null;
	
	private String tableType = "tableNormal";
	
	float scale;
	Skin skin;
	
	public StoreOfferBar(Skin skin, float scale) {
		this.scale = scale;
		this.skin = skin;
		// The button is added first, so every actor that setOffer adds later is drawn on top of
		// it.
		setSize(barWidth, barHeight);
		addActor(createBarButton());
	}
    /**
     * Adds nothing for a zero or negative discount; otherwise it top-aligns the badge with the bar
     * at y = 75 − 44.22 = 30.78 and lets it hang 10 past the left edge.
     */
    private void addOfferBadge(){
        if(offer.getDiscount()<=0){
            return;
        }
        Image imgBadge=new Image(skin.getDrawable("store_promo_offer"));
        imgBadge.setSize(108.240005f,44.22f);
        imgBadge.setTouchable(Touchable.disabled);
        imgBadge.setPosition(-10,barHeight-imgBadge.getHeight());
        addActor(imgBadge);
        badgeImage = imgBadge;
        
        Label numberLabel = new Label(offer.getDiscount()+"",new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.valueOf("ffffff")));
        // A discount of 100 or more has at least three digits, so its label starts 5 in from the
        // badge's left edge instead of 15 to stay on the badge.
        if(offer.getDiscount()<100) {
            numberLabel.setPosition(imgBadge.getX()+15, imgBadge.getY()+18);
        }
        else{
            numberLabel.setPosition(imgBadge.getX()+5, imgBadge.getY()+18);
        }
        addActor(numberLabel);
        badgeNumberLabel = numberLabel;
        
        TextLabel percentLabel = new TextLabel();
        percentLabel.setTouchable(Touchable.disabled);
        percentLabel.setText("@###store_extra");
        // The label's x is the badge's horizontal midpoint, and its y is 25 above the badge
        // bottom.
        percentLabel.setPosition(imgBadge.getX()+imgBadge.getWidth() / 2.0f, imgBadge.getY() + 25);
        addActor(percentLabel);
        badgePercentLabel = percentLabel;
        
    }
    /**
     * Stops repeated setOffer calls from stacking decorations. The fields keep their old
     * references, but removeActor just returns false for an actor the group no longer holds.
     */
    private void removeBanners() {
		if (priceGroup != null) {
			removeActor(priceGroup);
		}
        if (badgeImage != null) {
            removeActor(badgeImage);
        }
		if (bannerLabel != null) {
			removeActor(bannerLabel);
		}
		if (badgeNumberLabel != null) removeActor(badgeNumberLabel);
		if (badgePercentLabel != null) removeActor(badgePercentLabel);
		if (buyText != null) removeActor(buyText);
		if (buyForLabel != null) removeActor(buyForLabel);
	}
	
	private Button createBarButton() {
		barButton = GameHelper.createButton("store_re_bar", "store_re_bar_sel", skin);
		barButton.setSize(barWidth, barHeight);		
		return barButton;
	}
	
	/**
	 * Builds the chip icon, the formatted chip count and, when there is an offer price, that price
	 * with a line drawn through it, as one group at the bar's left.
	 */
	private Group createPriceGroup(String chipCount, String price, String tableType) {

		priceGroup = new Group();

        String icon = "";
		if(tableType=="tableNormal")  {
			icon = "chip_icon";
		} else if(tableType=="tableTournament") {
			icon = "u_chip";
		}
		
		Image image = new Image(skin.getDrawable(icon));
		image.setSize(28.4f, 28.4f);
		
		// A discounted offer drops the icon to y = −5 instead of 15. The price label follows 5
		// above the icon, and the group's height is taken from the price label's top.
		if(offer.getDiscount()>0 ) {
			image.setY(-5);
		}
		else{
			image.setY(15);
		}
		priceGroup.addActor(image);
		
		float imageWidth = image.getWidth();
		
		Label.LabelStyle countLabelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
		IconLabel countLabel = new IconLabel(chipCount, countLabelStyle);
		countLabel.setSubtitle("Roboto-Medium_0.ttf");
		countLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
		countLabel.setPosition(250, 25+(image.getHeight() - countLabel.getHeight()) / 2.0f);

		Label.LabelStyle priceLabelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.ORANGE);
		
		// With no offer price the icon is hidden, and further down the price label and its line
		// are left out of the group.
		if(price.isEmpty()) {
			image.setVisible(false);
		}
		
		IconLabel priceLabel = new IconLabel(price.isEmpty() ? " " : price, priceLabelStyle);
		priceLabel.setSubtitle("Roboto-Medium_0.ttf");
		priceLabel.setFontSize(GamePlayScreen.priceTagFont.getSize());
		priceLabel.setPosition(imageWidth, image.getY()+5);
		
		// Example: a group height of 40 gives y = 5 + (75 − 40) × 0.2 = 12.
		priceGroup.setSize(imageWidth, priceLabel.getY() + priceLabel.getHeight());
		priceGroup.setPosition(36, 5+(barHeight - priceGroup.getHeight()) * 0.2f);
		priceGroup.setTouchable(Touchable.disabled);
		
		priceGroup.addActor(image);
		priceGroup.addActor(countLabel);
		// The count label was placed in bar coordinates, so shifting it back by the group's own
		// offset leaves it drawn at x = 250 on the bar.
		countLabel.moveBy(-priceGroup.getX(), -priceGroup.getY());
		
		if(!price.isEmpty()) {
			// A 3-high bar as wide as the price label, centered on it vertically, strikes the
			// price through.
			Image lineImage = new Image(skin.getDrawable("whiteimg"));
			lineImage.setSize(priceLabel.getWidth(), 3);
			lineImage.setPosition(imageWidth, priceLabel.getY() + (priceLabel.getHeight() - lineImage.getHeight()) / 2.0f);
			priceGroup.addActor(priceLabel);
			priceGroup.addActor(lineImage);
		}
		return priceGroup;
	}
	
	/**
	 * An offerType above 1 takes the store_re_best drawable and text key, and exactly 1 takes
	 * store_re_popular; setOffer never calls this for 0 or below.
	 */
	private TextLabel createBanner(boolean isBest) {
		if (isBest) {
			bannerLabel = new TextLabel(skin.getDrawable("store_re_best"));
			bannerLabel.setText("@###store_bannerspop");
		} else {
			bannerLabel = new TextLabel(skin.getDrawable("store_re_popular"));
			bannerLabel.setText("@###store_banners");
		}

		bannerLabel.setTextColor("#fff000");
		bannerLabel.setTag("Roboto-Medium_0.ttf");
		bannerLabel.setFontSize(fontSize);
		bannerLabel.setOffset(0, 8);
		bannerLabel.setSize(90.420006f, 72.600006f);
		
		// x = 720 − 90.42 × 3 − 20 = 428.74 and y = 75 − 72.6 + 3 = 5.4, so the banner sits right
		// of center and fills most of the bar's height.
		bannerLabel.setPosition(barWidth - bannerLabel.getWidth() * 3.0f - 20, (barHeight - bannerLabel.getHeight()) + 3.0f);
		bannerLabel.setTouchable(Touchable.disabled);
		return bannerLabel;
	}
	
	/**
	 * The price shown here comes from getPrice, which is a different value from the offer price
	 * drawn in the price group.
	 */
	private void addBuyText(int state) {
		buyText = new TextLabel();
		String price = Float.toString(this.offer.getPrice());
		// Float.toString of a whole price ends in ".0" and may use exponent form. Stripping trailing
		// zeros in plain form turns 99.0 into "99" and keeps 99.99 as "99.99".
		price=new BigDecimal(price).stripTrailingZeros().toPlainString();
		String buyFor = "Rs. "+ price;
		buyText.setText("@###restore_buyfor_text");
		buyTextX = barWidth - buyText.getDrawWidth() - 20;
		buyTextY = barButton.getY() + (barButton.getHeight() / 5) + 35;
		buyText.setPosition(buyTextX, buyTextY);
		addActor(buyText);
		
		Label.LabelStyle priceLabelStyle = new Label.LabelStyle(GamePlayScreen.buyPriceFont.getFont(), Color.WHITE);
		
		buyForLabel = new Label(buyFor, priceLabelStyle);
		// The x simplifies to buyText.getX() − labelWidth / 2 + 5, which centers the price on the
		// caption's x. For example, a label 60 wide under x = 600 starts at 575, and it sits 7
		// below the caption.
		buyForLabel.setPosition((buyText.getX() - (buyText.getDrawWidth() / 2.0f) + (buyText.getDrawWidth() - buyForLabel.getWidth()) / 2.0f) + 5.0f, buyText.getY() - buyForLabel.getHeight() - 7);
		
		addActor(buyForLabel);
	}
	
	/**
	 * Returns the current offer's product id.
	 */
	public int getOfferCount() {
		return offer.getProductId();
	}

	public void setOffer(PaymentShopDetails offer, int index, String tableType) {
		
		removeBanners();
		
		this.offer = offer;

        // Chip counts above 999,999,999 use the compact format, and smaller ones use the
        // India-locale grouped amount.
        String chipCount = "";
        if(offer.getChips()>999999999) {
            chipCount = NumberFormatter.formatCompact(this.offer.getChips(),2,4);
        }
        else {
            chipCount = NumberFormatter.formatAmount(this.offer.getChips(), GameState.getIndiaLocale());
        }
		
		String price = "";
        // An offer price of zero or less leaves the string empty, which createPriceGroup treats as
        // having no price.
        if(this.offer.getOfferPrice() > 0) {
            if(this.offer.getOfferPrice() > 999999999) {
                price = NumberFormatter.formatCompact((long)this.offer.getOfferPrice(),2,4);
            }
            else {
                price = NumberFormatter.formatAmount(this.offer.getOfferPrice(), GameState.getIndiaLocale());
            }
        }

		if(this.offer.getOfferType() > 0) {
			addActor(createBanner(this.offer.getOfferType() > 1));
		}
		
		addActor(createPriceGroup(chipCount, price, tableType));
		addBuyText(index);
		// The badge is added last, so it overlaps the left end of the price group.
		addOfferBadge();
	}
}
