/*
 * Builds a fixed store-offer popup on BasePopup's content group, with every value hard-coded. It
 * holds a background with a shine, a close button, a header, a package cell with a chip amount, a
 * price, a Deal button and a discount badge. The constructor runs build once, and each step
 * centres its actors against content, whose size createBackground takes from the background image.
 * Actors are added in build order, so later ones draw above earlier ones. addImage can add a
 * scaled prize picture afterwards, and the close button sends a tracking event before closing.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class StorePackagePopup extends BasePopup {
	private Group detailGroup;
	private Button buyButton;
	/**
	 * Size of the package cell. createBadge also uses cellHeight to place the badge vertically.
	 */
	private final int cellWidth = 204, cellHeight = 141;
	private Image popupBackground = null;

	public StorePackagePopup(Skin skin) {
		super(skin);
		build();
	}

	/**
	 * Needs buyButton to exist, so it must run after createBuyButton. It swaps in a style built
	 * from the same two drawables.
	 */
	private void applyButtonStyle() {
		Button.ButtonStyle buttonStyle = GameHelper.createButtonStyle("store_single_package_background",
				"store_single_package_background_sel", skin);
		buyButton.setStyle(buttonStyle);
	}

	/**
	 * `createBackground` must run first. It sizes `content`, which every later step centres
	 * against, and sets `popupBackground`, which `createBadge` reads.
	 */
	private void build() {
		createBackground();
		createCloseButton();
		createHeader();
		content.addActor(createBuyButton());
		content.addActor(createPriceGroup("50000", "100", "tableTournament"));
		applyButtonStyle();
		createPriceLabel();
		createDealButton();
		createBadge();
	}

	private Button createBuyButton() {
		buyButton = GameHelper.createButton("store_single_package_background", 
				"store_single_package_background_sel", skin);
		buyButton.setSize(cellWidth, cellHeight);
		// Centred horizontally on content, 90 px above its bottom.
		buyButton.setPosition((content.getWidth() - buyButton.getWidth()) / 2, 90);
		return buyButton;
	}

	private Group createPriceGroup(String amount, String label, String icon_name) {
		detailGroup = new Group();

		float icon_width = 47, icon_height = 47;
		String icon = "";
		// tableNormal uses chip_icon at 47 by 47, and tableTournament uses u_chip at 48.18 by
		// 48.84; build passes tableTournament.
		switch (icon_name) {
		case "tableNormal":
			icon = "chip_icon";
			icon_width = 47;
			icon_height = 47;
			break;
		case "tableTournament":
			icon = "u_chip";
			icon_width = 48.18f;
			icon_height = 48.84f;
			break;
		}

		Image iconImage = new Image(skin.getDrawable(icon));
		iconImage.setSize(icon_width, icon_height);
		detailGroup.addActor(iconImage);

		// label
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
		IconLabel amountLabel = new IconLabel(amount, labelStyle);
		amountLabel.setSubtitle("Roboto-Medium_0.ttf");
		amountLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
		// The amount sits to the right of the icon, vertically centred on it. The sub label is
		// stacked directly above the amount.
		amountLabel.setPosition(iconImage.getWidth(),
				(iconImage.getHeight() - amountLabel.getHeight()) / 2);

		// sub label
		Label.LabelStyle subLabelStyle = new Label.LabelStyle(GamePlayScreen.fontSubLabel.getFont(), Color.ORANGE);
		// An empty label is replaced by a space so the sub label still has a measurable height.
		// The group's height, and therefore its position, come from the sub label's top even when
		// the sub label is not added.
		IconLabel subLabel = new IconLabel(label.isEmpty() ? " " : label, subLabelStyle);
		subLabel.setSubtitle("Roboto-Medium_0.ttf");
		subLabel.setFontSize(GamePlayScreen.fontSubLabel.getSize());
		subLabel.setPosition(iconImage.getWidth(), amountLabel.getY() + amountLabel.getHeight());

		// The width covers only the icon plus the amount. The height runs from 0 to the sub
		// label's top edge.
		detailGroup.setSize(iconImage.getWidth() + amountLabel.getWidth(),
				subLabel.getY() + subLabel.getHeight());
		detailGroup.setPosition((content.getWidth() - detailGroup.getWidth()) / 2 - 30,
				content.getHeight() - detailGroup.getHeight() - 185);
		// Not touchable, so presses over the amount reach the buy button under it.
		detailGroup.setTouchable(Touchable.disabled);

		detailGroup.addActor(iconImage);
		detailGroup.addActor(amountLabel);

		if (!label.isEmpty()) {
			// The line is as wide as the sub label and sits at its vertical middle, so it strikes
			// through the text.
			Image under_line = new Image(skin.getDrawable("whiteimg"));
			under_line.setSize(subLabel.getWidth(), 1);
			under_line.setPosition(iconImage.getWidth(), subLabel.getY()
					+ (subLabel.getHeight() - under_line.getHeight()) / 2);
			detailGroup.addActor(subLabel);
			detailGroup.addActor(under_line);
		}
		return detailGroup;
	}

	private void createDealButton() {
		LocalizedButton dealButton = GameHelper.createCustomButton("green_button_312_105_default",
				"green_button_312_105_default_sel", skin);
		dealButton.setSize(156, 52.5f);
		dealButton.setText("@###custstop_Deal");
		dealButton.setPosition((content.getWidth() - dealButton.getWidth()) / 2, 10);
		content.addActor(dealButton);
	}

	private void createHeader() {
		TextLabel heading = new TextLabel();
		heading.setText("@###custstop_header");
		// Placed 4.5 heading heights below the top of content, then raised 7 px.
		heading.setPosition((content.getWidth() - heading.getWidth()) / 2,
				content.getHeight() - heading.getHeight() * 4.5f + 7);
		content.addActor(heading);
	}

	private void createPriceLabel() {
		Label.LabelStyle smallTitleStyle = new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(),
				Color.valueOf("ffbf00"));
		Label priceLabel = new Label("Rs 50", smallTitleStyle);
		priceLabel.setPosition((content.getWidth() - priceLabel.getWidth()) / 2, 100);
		content.addActor(priceLabel);
	}

	private void createBadge() {
		// circle
		Image badge = new Image(skin.getDrawable("custstore_badge"));
		badge.setSize(106.920006f, 109.560005f);
		// Placed 142 px in from the background's right edge. Vertically it sits at cellHeight plus
		// half the badge minus 40, that is 141 + 54.78 - 40 = 155.78.
		badge.setPosition(popupBackground.getWidth() - 102 - 40, cellHeight + 
				(badge.getHeight() / 2) - 40);
		content.addActor(badge);

		// 50%
		Label.LabelStyle percentageLabelStyle = new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(),
				Color.valueOf("ffe468"));
		Label percentageLabel = new Label("50%", percentageLabelStyle);
		percentageLabel.setAlignment(Align.center);
		// The percentage sits 25 px below the badge's top. The promo text is centred under it with
		// a 2 px gap.
		percentageLabel.setPosition(badge.getX() + (badge.getWidth() - percentageLabel.getWidth())
				/ 2, badge.getY() + badge.getHeight() - percentageLabel.getHeight() - 25);
		content.addActor(percentageLabel);

		// Promo
		TextLabel promoLabel = new TextLabel();
		promoLabel.setText("@###cd_promo_label");
		promoLabel.setPosition(percentageLabel.getX()
				+ (percentageLabel.getWidth() - promoLabel.getWidth()) / 2,
				percentageLabel.getY() - promoLabel.getHeight() - 2);
		content.addActor(promoLabel);
	}

	private void createBackground() {
		popupBackground = new Image(skin.getDrawable("big_popup_bg"));
		popupBackground.setSize(428.34003f , 381.48f );
		// Every later build step centres against content, so content's size is taken from the
		// background here.
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
		content.addActor(popupBackground);

		Image shine = new Image(skin.getDrawable("lobby_sfx"));
		shine.setSize(496.32f , 446.82f );
		// The shine is larger than the background and centred 30 px low, so it overhangs every
		// edge: x = (428.34 - 496.32) / 2 = -33.99 and y = (381.48 - 446.82) / 2 - 30 = -62.67.
		shine.setPosition((popupBackground.getWidth() - shine.getWidth()) / 2,
				(popupBackground.getHeight() - shine.getHeight()) / 2 - 30);
		content.addActor(shine);
	}

	private void createCloseButton() {
		Actor close = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		close.setSize(77.880005f, 77.880005f);
		// Only 80% of the button lies inside content; the other 20% sticks out past the top-right
		// corner.
		close.setPosition(content.getWidth() - close.getWidth() * 0.8f, content.getHeight()
				- close.getHeight() * 0.8f);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Touches from any pointer other than the first are ignored, so a second finger
				// cannot trigger the close.
				if (event.getPointer() > 0)
					return;
				GameHelper.playSound("button_click");
				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("st1", "Sweepstakes");
				parameters.put("n", "CloseSweepstakes");
				TrackingUtility.sendMap(parameters);
				close();
			}
		});
		content.addActor(close);
	}

	public void addImage(TextureRegion texture) {
		Image prizeImage = new Image(texture);
		// The Image starts at the region's size, so this shrinks it to 66%; for example, 300 by
		// 200 becomes 198 by 132. It is then centred 90 px below the top of content.
		prizeImage.setSize(prizeImage.getWidth() * 0.66f, prizeImage.getHeight() * 0.66f);
		prizeImage.setPosition((content.getWidth() - prizeImage.getWidth()) / 2, content.getHeight()
				- prizeImage.getHeight() - 90);
		content.addActor(prizeImage);
	}
}
