/*
 * Builds one row of the bankroll chip-pack list and switches it between a collapsed layout and an
 * expanded high-value offer panel. The constructor draws the collapsed row into rowGroup. Its buy
 * button either buys through buyShopItem or, when BankRollPopup.findHighPriceSku returns a SKU,
 * calls addExpandedView. addExpandedView puts expandedGroup behind the row, lifts the row, hides
 * the buy controls, shows chipIcon with priceLabel and fills in the offer details. The cancel icon
 * calls removeExpandedView, which restores the collapsed layout, so both methods share the fields
 * set up in the constructor.
 */
package ui.bankroll;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LoginScreen;
import app.message.HighPriceSku;
import app.ui.TextLabel;

public class AddChipsRowView extends Group {

	/**
	 * Panel behind the lifted row while expanded; null until addExpandedView first runs, which
	 * removeExpandedView checks before removing it.
	 */
	Group expandedGroup;

	Skin skin;

	/**
	 * Pack whose getId, getName, getChips and other values feed every label, price and SKU lookup
	 * in both layouts.
	 */
	ChipsPack rowData;

	/**
	 * Collapsed row contents. It sits at (0,0) when collapsed and is moved up above expandedGroup
	 * when expanded, so everything in it moves together.
	 */
	Group rowGroup;

	/**
	 * chipsRowBg is resized and recentred on expand and restored on collapse. redChipIcon shows
	 * only when collapsed and chipIcon only when expanded.
	 */
	Image chipsRowBg, redChipIcon, chipIcon;

	/**
	 * priceLabel is hidden in the collapsed layout and shown beside chipIcon when expanded.
	 * chipCountLabel is the reverse.
	 */
	Label priceLabel, chipCountLabel;

	/**
	 * Hidden while expanded so the pack cannot be bought from the row itself; the green button
	 * inside the panel takes its place.
	 */
	private Button buyButton;

	/**
	 * Created together with expandedGroup and added to this group rather than rowGroup, so
	 * removeExpandedView has to remove it separately.
	 */
	Image cancelIcon;

	/**
	 * Price text drawn over buyButton; it is hidden and shown together with the button.
	 */
	Label rupeeLabel;

	/**
	 * When isNonPopularOffer is true and a HighPriceSku exists for the pack, the row is built
	 * already expanded with no cancel icon. Otherwise it starts collapsed.
	 */
	public AddChipsRowView(Skin skin, ChipsPack rowData,
			boolean isNonPopularOffer) {

		this.skin = skin;
		this.rowData = rowData;

		// All collapsed-row actors go into rowGroup so that addExpandedView can shift them as one
		// unit.
		rowGroup = new Group();

		Image listRowBg = new Image(skin.getDrawable("broll_listrow"));
		listRowBg.setSize(563.64f, 67.32f);
		rowGroup.addActor(listRowBg);

		// The row background sets the size of both rowGroup and this group. Vertical centring
		// below uses this.getHeight() of 67.32.
		rowGroup.setSize(listRowBg.getWidth(), listRowBg.getHeight());
		this.setSize(rowGroup.getWidth(), rowGroup.getHeight());

		chipsRowBg = new Image(skin.getDrawable("broll_listchipsrow"));
		chipsRowBg.setSize(244.5f, 42.24f);
		rowGroup.addActor(chipsRowBg);
		// Example: 67.32 / 2 - 42.24 / 2 + 5 = 17.54, so the strip sits 5 units above true centre.
		// removeExpandedView uses the same formula.
		chipsRowBg.setPosition(60,
				this.getHeight() / 2 - chipsRowBg.getHeight() / 2 + 5);

		redChipIcon = new Image(skin.getDrawable("chip_red"));
		redChipIcon.setSize(28.380001f, 29.7f);
		redChipIcon.setPosition(
				chipsRowBg.getX() + 10,
				chipsRowBg.getY() + chipsRowBg.getHeight() / 2
						- redChipIcon.getHeight() / 2);
		rowGroup.addActor(redChipIcon);

		chipIcon = new Image(skin.getDrawable("chip_icon"));
		chipIcon.setSize(34.32f, 34.32f);
		chipIcon.setPosition(
				chipsRowBg.getX() + 10,
				chipsRowBg.getY() + chipsRowBg.getHeight() / 2
						- chipIcon.getHeight() / 2 - 6);
		rowGroup.addActor(chipIcon);
		// chipIcon is only needed for the expanded layout, but it is placed now because priceLabel
		// below is positioned against it.
		chipIcon.setVisible(false);

		Label.LabelStyle chipsLabelStyle = new Label.LabelStyle(
				GamePlayScreen.storagePanel.getFont(), Color.WHITE);

		priceLabel = new Label(
				BankRollPopup.formatChips(rowData.getId()) + " - " + "Rs. "
						+ rowData.getName(), chipsLabelStyle);

		// When GameConfig.isTestMode is set, the price text is rebuilt from GlobalData's display
		// currency and price and wrapped in its own Group; otherwise the plain "Rs." text is used.
		if (GameConfig.isTestMode) {

			Group priceLabelGroup = new Group();

			// The numeric part of getName is scaled by getPrice over 25000. For example, if
			// filterNumeric yields 50000, rupee is twice getPrice().
			float rupee = GlobalData.getInstance().getPrice()
					* (Float.parseFloat(NumberFormatter
							.filterNumeric(rowData.getName(), true)) / 25000f);

			priceLabel = new Label(BankRollPopup.formatChips(rowData.getId())
					+ " - "
					+ GlobalData.getInstance().getDisplayCurrency()
					+ NumberFormatter.formatInr(rupee), new Label.LabelStyle(
					GamePlayScreen.font22.getFont(), Color.WHITE));
			// The group origin is set to the label's own position, so any later scale on the group
			// would shrink the label around that point.
			priceLabelGroup.setOrigin(chipIcon.getX() + chipIcon.getWidth(),
					chipIcon.getY() + chipIcon.getHeight() / 2
							- priceLabel.getHeight() / 2);
			priceLabel.setPosition(chipIcon.getX() + chipIcon.getWidth(),
					chipIcon.getY() + chipIcon.getHeight() / 2
							- priceLabel.getHeight() / 2);
			priceLabelGroup.addActor(priceLabel);
			rowGroup.addActor(priceLabelGroup);

		} else {
			priceLabel.setPosition(chipIcon.getX() + chipIcon.getWidth(),
					chipIcon.getY() + chipIcon.getHeight() / 2
							- priceLabel.getHeight() / 2);
			rowGroup.addActor(priceLabel);
		}

		// pack runs after positioning, so the y above used the label's height from construction.
		priceLabel.pack();

		// Hidden until addExpandedView recentres it next to chipIcon.
		priceLabel.setVisible(false);

		Label.LabelStyle textLabelStyle = new Label.LabelStyle(
				GamePlayScreen.buttonTexture.getFont(), Color.WHITE);

		// In the collapsed row the chip count is shown after redChipIcon, and priceLabel stays
		// hidden.
		chipCountLabel = new Label(
				"" + BankRollPopup.formatChips(rowData.getId()), textLabelStyle);
		chipCountLabel.pack();
		chipCountLabel.setPosition(
				redChipIcon.getX() + redChipIcon.getWidth(),
				redChipIcon.getY() + redChipIcon.getHeight() / 2
						- chipCountLabel.getHeight() / 2);
		rowGroup.addActor(chipCountLabel);

		// The button is right-aligned with a 6-unit margin: x = 563.64 - 177.54 - 6 = 380.1.
		buyButton = GameHelper.createButton("broll_greenbtn",
				"broll_greenbtnsel", skin);
		buyButton.setSize(177.54001f, 53.460003f);
		buyButton.setPosition(this.getWidth() - buyButton.getWidth() - 6,
				this.getHeight() - buyButton.getHeight() - 2);
		buyButton.setName("bankBrollBuyChips");
		// On a LoginScreen the row expands with a new, empty HighPriceSku. On any other screen the
		// SKU is looked up, and the row either expands or buys directly, after which a tracking
		// map is sent.
		buyButton.addListener(new ClickListener() {
			public void clicked(InputEvent pEvent, float x, float y) {
				super.clicked(pEvent, x, y);
				GameHelper.playSound("button_click");
				// When the current screen is a LoginScreen, the row expands with a new, empty
				// HighPriceSku. No SKU lookup, purchase or tracking happens in that case.
				if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) {
					HighPriceSku highPrice = new HighPriceSku();
					addExpandedView(highPrice, false);
				} else {
					// The pack's getChips value is used as the SKU id, both for the high-price
					// lookup and for the direct purchase.
					long itemSkuId = rowData.getChips();

					GameState.logDebug("BrollAddChipsRowView : Constructor : buybtn.addListener : itemSkuId = "
							+ itemSkuId);
					// A non-null result means the pack has a multi-purchase offer, so the row
					// expands instead of buying.
					HighPriceSku highPriceSku = BankRollPopup.findHighPriceSku(itemSkuId);
					GameState
							.logDebug("BrollAddChipsRowView : Constructor : buybtn.addListener : highPriceSku = "
									+ highPriceSku);
					String skuId = itemSkuId + "";
					if (highPriceSku != null) {
						addExpandedView(highPriceSku, false);
					} else {
						buyShopItem(itemSkuId);
					}
					// The same tracking event is sent whether the row expanded or the purchase was
					// dispatched.
					Map<String, String> hashMap = new HashMap<>();
					hashMap.put("st1", "ChipsBank");
					hashMap.put("st2", "" + rowData.getName());
					hashMap.put("st3", skuId);
					hashMap.put("n", "UserClicksOnDistributorPackage");
					hashMap.put("v", "" + rowData.getId());
					TrackingUtility.sendMap(hashMap);
				}
			}
		});
		rowGroup.addActor(buyButton);

		TextLabel purchaseImage = new TextLabel();
		purchaseImage.setTag("Roboto-Medium_0.ttf");
		purchaseImage.setFontSize(35);

		Label.LabelStyle rupeeLabelStyle = new Label.LabelStyle(
				GamePlayScreen.buttonTexture.getFont(), Color.WHITE);

		// Default price text over the buy button; test mode replaces it below.
		rupeeLabel = new Label("Rs. " + rowData.getName(), textLabelStyle);

		// In test mode the label starts as the raw name, is reformatted with commas for EUR, and
		// is replaced again with a converted price when the name's number exceeds 25000. The last
		// matching rule wins.
		if (GameConfig.isTestMode) {

			Group rupeeLabelGroup = new Group();
			rupeeLabel = new Label(rowData.getName(), new Label.LabelStyle(
					GamePlayScreen.font22.getFont(), Color.WHITE));

			if (GlobalData.getInstance().getCurrency().equals("EUR")) {
				String num = NumberFormatter.toEuroFormat(rowData.getName());
				rupeeLabel = new Label(num.replace(".", ","),
						new Label.LabelStyle(
								GamePlayScreen.font22.getFont(), Color.WHITE));
			}

			// Example: a name filtering to 50000 passes the test and shows display currency +
			// formatInr(2 × getPrice()). A name filtering to 25000 keeps the earlier text.
			if (Float.parseFloat(NumberFormatter.filterNumeric(
					rowData.getName(), true)) > 25000f) {
				String rupee = NumberFormatter.formatInr(Float
						.parseFloat(NumberFormatter.filterNumeric(
								rowData.getName(), true)) / 25000f
						* GlobalData.getInstance().getPrice());
				rupeeLabel = new Label(GlobalData.getInstance()
						.getDisplayCurrency() + rupee, new Label.LabelStyle(
						GamePlayScreen.font22.getFont(), Color.WHITE));
			}

			rupeeLabelGroup.setOrigin(buyButton.getX() + 50,
					buyButton.getY() + buyButton.getHeight() / 2
							- rupeeLabel.getHeight() / 2);
			rupeeLabel.setPosition(
					buyButton.getX() + 50,
					buyButton.getY() + buyButton.getHeight() / 2
							- rupeeLabel.getHeight() / 2 + 3);
			// HKD text is shifted 20 units further left than the default 50-unit offset from the
			// button's x.
			if (GlobalData.getInstance().getCurrency().equals("HKD")) {
				rupeeLabel.setPosition(buyButton.getX() + 30, buyButton.getY()
						+ buyButton.getHeight() / 2 - rupeeLabel.getHeight()
						/ 2 + 3);
			}
			// The 0.7 scale shrinks the label about the group origin set above.
			rupeeLabelGroup.setScale(0.7f, 0.7f);
			rupeeLabelGroup.addActor(rupeeLabel);

			rowGroup.addActor(rupeeLabelGroup);

		} else {
			rupeeLabel.setPosition(buyButton.getX() + 50,
					buyButton.getY() + buyButton.getHeight() / 2
							- rupeeLabel.getHeight() / 2);
			rowGroup.addActor(rupeeLabel);
		}
		rupeeLabel.pack();
		// Touches on the label fall through to buyButton underneath, because scene2d hit-tests the
		// later-added label first.
		rupeeLabel.setTouchable(Touchable.disabled);

		this.addActor(rowGroup);

		// At this point the row has not yet been added to a parent, so addExpandedView skips its
		// table pack and scroll invalidation.
		if (isNonPopularOffer) {
			long skuId = rowData.getChips();
			GameState
					.logDebug("BrollAddChipsRowView : Constructor : itemSkuId = "
							+ skuId);
			HighPriceSku highPriceSku = BankRollPopup.findHighPriceSku(skuId);
			GameState
					.logDebug("BrollAddChipsRowView : Constructor : highPriceSku = "
							+ highPriceSku);
			if (highPriceSku != null) {
				addExpandedView(highPriceSku, true);
			}
		}

	}

	/**
	 * Sets the payment mode and clears the store wall before dispatching "shopItemClicked" with
	 * the id to the current controller. Both the collapsed buy button and the expanded green
	 * button use it.
	 */
	private void buyShopItem(long shopId) {
		GameConfig.paymentMode = "bankRollPayment";
		DormeVoGameApi.getInstance().setStoreWall(null);
		GlobalData.getInstance().getCurrentController()
				.dispatchAction("shopItemClicked", shopId);
	}

	/**
	 * Builds the offer panel from highPriceSku and rowData, and rearranges the row on top of it.
	 * removeCancelBtn hides the cancel icon, so the panel can then only be closed by calling
	 * removeExpandedView from outside.
	 */
	public void addExpandedView(final HighPriceSku highPriceSku,
			boolean removeCancelBtn) {

		// A new group is created on each call and is referenced only through this field.
		expandedGroup = new Group();

		Image brollShopHighValueMainBg = new Image(
				skin.getDrawable("brollshophighvaluemainbg"));
		brollShopHighValueMainBg.setSize(563.64f, 292.38f);
		expandedGroup.setSize(brollShopHighValueMainBg.getWidth(),
				brollShopHighValueMainBg.getHeight());
		expandedGroup.addActor(brollShopHighValueMainBg);

		// addActorBefore draws the panel under rowGroup, so the row draws on top and is hit-tested
		// first.
		this.addActorBefore(rowGroup, expandedGroup);
		// The panel and row overlap by 45 units. Example: 67.32 + 292.38 - 45 = 314.7 total
		// height.
		this.setSize(this.getWidth(),
				rowGroup.getHeight() + expandedGroup.getHeight() - 45);

		// The row moves to y = 292.38 - 45 = 247.38, and the panel then lands at 247.38 - 292.38 +
		// 45 = 0, filling the bottom of this group.
		rowGroup.setPosition(0, brollShopHighValueMainBg.getHeight() - 45);

		expandedGroup.setPosition(rowGroup.getX(), rowGroup.getY()
				- expandedGroup.getHeight() + 45);

		// The icon is placed in this group's coordinates against rowGroup's new position: 20 units
		// in from its right edge, vertically centred plus 5.
		cancelIcon = new Image(skin.getDrawable("brollwhitecancel"));
		cancelIcon.setSize(22.44f, 21.78f);
		this.addActor(cancelIcon);
		cancelIcon.setPosition(
				rowGroup.getX() + rowGroup.getWidth()
						- cancelIcon.getWidth() - 20,
				rowGroup.getY() + rowGroup.getHeight() / 2
						- cancelIcon.getHeight() / 2 + 5);

		// Closing sends a tracking map with the parent SKU id before collapsing the row.
		cancelIcon.addListener(new ClickListener() {
			public void clicked(InputEvent pEvent, float x, float y) {
				super.clicked(pEvent, x, y);
				GameHelper.playSound("button_click");

				Map<String, String> hashMap = new HashMap<>();
				hashMap.put("st1", "ChipsBank");
				hashMap.put("st3", "" + highPriceSku.getParentSkuId());
				hashMap.put("n", "ClosesMultiplePurchaseWindow");
				TrackingUtility.sendMap(hashMap);

				removeExpandedView();
			}
		});

		cancelIcon.setVisible(!removeCancelBtn);

		if (buyButton != null) {
			buyButton.setVisible(false);
		}

		if (rupeeLabel != null)
			rupeeLabel.setVisible(false);

		// When the row is already in a Table, the table is repacked and its ScrollPane invalidated
		// so the list picks up the new 314.7 height. Both steps are skipped when there is no
		// parent.
		Table parentTable = (Table) getParent();
		if (parentTable != null) {
			parentTable.pack();
		}
		if (getParent() != null) {
			ScrollPane parentScroll = (ScrollPane) getParent().getParent();
			if (parentScroll != null) {
				parentScroll.invalidate();
			}
		}

		// The strip is widened and centred on the unchanged width: 563.64 / 2 - 322.74 / 2 =
		// 120.45.
		if (chipsRowBg != null) {
			chipsRowBg.setSize(322.74002f, 42.24f);
			chipsRowBg.setX(this.getWidth() / 2 - chipsRowBg.getWidth() / 2);
		}

		if (chipCountLabel != null) {
			chipCountLabel.setVisible(false);
		}

		if (redChipIcon != null)
			redChipIcon.setVisible(false);

		Image barrierImg = new Image();
		rowGroup.addActor(barrierImg);

		if (chipIcon != null) {

			// chipIcon plus priceLabel form one block. The icon starts half the block's width left
			// of the strip's centre, less 5, so the pair sits about centred.
			float width = chipIcon.getWidth() + priceLabel.getWidth();

			chipIcon.setPosition(
					(chipsRowBg.getX() + chipsRowBg.getWidth() / 2)
							- (width / 2) - 5,
					chipsRowBg.getY() + chipsRowBg.getHeight() / 2
							- chipIcon.getHeight() / 2);

			chipIcon.setVisible(true);
			priceLabel.setPosition((chipIcon.getX() + chipIcon.getWidth()),
					chipIcon.getY() + chipIcon.getHeight() / 2
							- priceLabel.getHeight() / 2);
			priceLabel.setVisible(true);
		}

		// Inner offer box. Example: x = 281.82 - 253.44 = 28.38 and y = 146.19 - 40.26 + 10 =
		// 115.93 inside the 292.38-high panel.
		Image brollShopHighValuebg = new Image(
				skin.getDrawable("brollshophighvaluebg"));
		brollShopHighValuebg.setSize(506.88f, 80.520004f);
		brollShopHighValuebg.setPosition(
				expandedGroup.getWidth() / 2 - brollShopHighValuebg.getWidth()
						/ 2,
				expandedGroup.getHeight() / 2
						- brollShopHighValuebg.getHeight() / 2 + 10);
		expandedGroup.addActor(brollShopHighValuebg);

		// Four anchor points at the quarter positions of the inner box. Columns are at 1/4 and 3/4
		// of its width (offsets 126.72 and 380.16). The lower row is at 1/4 height + 6 and the
		// upper row at 3/4 height + 1.
		Vector2 point1 = new Vector2(brollShopHighValuebg.getX()
				+ brollShopHighValuebg.getWidth() / 4,
				brollShopHighValuebg.getY() + brollShopHighValuebg.getHeight()
						/ 4 + 6);
		Vector2 point2 = new Vector2(brollShopHighValuebg.getX()
				+ brollShopHighValuebg.getWidth() * 3 / 4,
				brollShopHighValuebg.getY() + brollShopHighValuebg.getHeight()
						/ 4 + 6);
		Vector2 point3 = new Vector2(brollShopHighValuebg.getX()
				+ brollShopHighValuebg.getWidth() / 4,
				brollShopHighValuebg.getY() + brollShopHighValuebg.getHeight()
						* 3 / 4 + 1);
		Vector2 point4 = new Vector2(brollShopHighValuebg.getX()
				+ brollShopHighValuebg.getWidth() * 3 / 4,
				brollShopHighValuebg.getY() + brollShopHighValuebg.getHeight()
						* 3 / 4 + 1);

		// The two text labels sit on the upper anchors point3 and point4. The amounts maxLabel2
		// and minLabel go on the lower anchors point1 and point2.
		TextLabel brollExpandPurchasesText = new TextLabel();
		brollExpandPurchasesText.setText("@###brollexpandpurchase");
		brollExpandPurchasesText.setOffset(0, -5);
		expandedGroup.addActor(brollExpandPurchasesText);
		brollExpandPurchasesText.setPosition(point3.x, point3.y);

		TextLabel brollExpandLeftText = new TextLabel();
		brollExpandLeftText.setText("@###brollexpandleft");
		brollExpandLeftText.setOffset(0, -5);
		expandedGroup.addActor(brollExpandLeftText);
		brollExpandLeftText.setPosition(point4.x, point4.y);

		// The green button is centred horizontally and placed 10 units below the inner box.
		// Clicking it buys highPriceSku.getSkuId() rather than the row's own SKU.
		final Button brollGreenbtnStroke = GameHelper.createButton(
				"brollgreenbtnstrokesmall", "brollgreenbtnstrokesmallsel", skin);
		brollGreenbtnStroke.setSize(169.62001f, 77.22f);
		brollGreenbtnStroke.setPosition(expandedGroup.getWidth() / 2
				- brollGreenbtnStroke.getWidth() / 2, brollShopHighValuebg.getY()
				- brollGreenbtnStroke.getHeight() - 10);
		brollGreenbtnStroke.addListener(new ClickListener() {
			public void clicked(InputEvent pEvent, float x, float y) {
				super.clicked(pEvent, x, y);
				GameHelper.playSound("button_click");
				long itemSkuId = highPriceSku.getSkuId();
				GameState
						.logDebug("BrollAddChipsBaseView : addExpandedView : IF : brollgreenbtnstroke.clicked : itemSkuId = "
								+ itemSkuId);
				buyShopItem(itemSkuId);
			}
		});
		expandedGroup.addActor(brollGreenbtnStroke);

		Label.LabelStyle dollarLabelStyle = new Label.LabelStyle(
				GamePlayScreen.font17Alt.getFont(), Color.WHITE);

		// Price drawn on the green button, taken from getRatio truncated to a long.
		Label dollarLabel = new Label("Rs." + ((long) rowData.getRatio()),
				dollarLabelStyle);

		if (GameConfig.isTestMode) {

			Group dollarLabelGroup = new Group();

			// Same scaling as the row price: ratio / 25000 × getPrice. Example: ratio 75000 gives
			// three times getPrice.
			float rupee = rowData.getRatio() / 25000f * GlobalData
					.getInstance().getPrice();

			dollarLabel = new Label(GlobalData.getInstance()
					.getDisplayCurrency() + NumberFormatter.formatInr(rupee),
					new Label.LabelStyle(GamePlayScreen.font22.getFont(),
							Color.WHITE));

			dollarLabelGroup.setOrigin(
					(brollGreenbtnStroke.getX() + brollGreenbtnStroke
							.getWidth() / 2)
							- (dollarLabel.getWidth() / 2),
					brollGreenbtnStroke.getY() + brollGreenbtnStroke.getHeight()
							/ 2 - dollarLabel.getHeight() / 2 + 20);
			// In test mode the label is nudged 25 units right of centre, and its group is then
			// scaled by 0.7 about the origin set just above.
			dollarLabel.setPosition(
					brollGreenbtnStroke.getX()
							+ 25
							+ (brollGreenbtnStroke.getWidth() / 2)
							- (dollarLabel.getWidth() / 2),
					brollGreenbtnStroke.getY() + brollGreenbtnStroke.getHeight()
							/ 2 - dollarLabel.getHeight() / 2 + 20);
			dollarLabelGroup.setScale(0.7f, 0.7f);
			dollarLabelGroup.addActor(dollarLabel);

			expandedGroup.addActor(dollarLabelGroup);

		} else {
			dollarLabel.setPosition((brollGreenbtnStroke.getX() + brollGreenbtnStroke
					.getWidth() / 2) - (dollarLabel.getWidth() / 2),
					brollGreenbtnStroke.getY() + brollGreenbtnStroke.getHeight()
							/ 2 - dollarLabel.getHeight() / 2 + 20);
			// Disabled so taps on the label reach the green button beneath it.
			dollarLabel.setTouchable(Touchable.disabled);
			expandedGroup.addActor(dollarLabel);
		}
		dollarLabel.pack();

		Image redChipIconSmall = new Image(skin.getDrawable("chip_red"));
		redChipIconSmall.setSize(25.800001f, 27.000002f);
		redChipIconSmall.setTouchable(Touchable.disabled);
		expandedGroup.addActor(redChipIconSmall);

		Label.LabelStyle chipCountLabelSmallStyle = new Label.LabelStyle(
				GamePlayScreen.font17Alt.getFont(), Color.valueOf("ffbf01"));

		Label chipCountSmallLabel = new Label(
				""
						+ BankRollPopup.formatChips(rowData
								.getCost()), chipCountLabelSmallStyle);
		chipCountSmallLabel.pack();
		chipCountSmallLabel.setTouchable(Touchable.disabled);
		expandedGroup.addActor(chipCountSmallLabel);

		// Width of the icon-plus-count pair, including its 2-unit gap. It is used to centre the
		// pair on the green button, just under dollarLabel.
		float length = redChipIconSmall.getWidth()
				+ chipCountSmallLabel.getWidth() + 2;

		redChipIconSmall.setPosition(
				brollGreenbtnStroke.getX() + brollGreenbtnStroke.getWidth()
						/ 2 - length / 2, dollarLabel.getY()
						- redChipIconSmall.getHeight() - 1);
		chipCountSmallLabel.setPosition(redChipIconSmall.getX()
				+ redChipIconSmall.getWidth() + 2,
				redChipIconSmall.getY() + redChipIconSmall.getHeight() / 2
						- chipCountSmallLabel.getHeight() / 2 + 2);

		// The plus sign, extra-chip count and its caption run to the right of the green button, 15
		// units past its edge.
		Image brollBrownPlusImg = new Image(skin.getDrawable("brollbrownplus"));
		brollBrownPlusImg.setSize(23.76f, 23.76f);
		brollBrownPlusImg.setPosition(
				brollGreenbtnStroke.getX() + brollGreenbtnStroke.getWidth()
						+ 15,
				brollGreenbtnStroke.getY() + brollGreenbtnStroke.getHeight()
						/ 2 - brollBrownPlusImg.getHeight() / 2 + 5);
		expandedGroup.addActor(brollBrownPlusImg);

		Label.LabelStyle extraChipCountLabelStyle = new Label.LabelStyle(
				GamePlayScreen.avatarTexture.getFont(), Color.WHITE);

		Label extraChipCountLabel = new Label(
				""
						+ BankRollPopup.formatChips(rowData
								.getValue()) + " Chips",
				extraChipCountLabelStyle);
		extraChipCountLabel.pack();

		extraChipCountLabel.setPosition(brollBrownPlusImg.getX()
				+ brollBrownPlusImg.getWidth() + 10, brollBrownPlusImg.getY()
				+ brollBrownPlusImg.getHeight() / 2
				- extraChipCountLabel.getHeight() / 2 + 9);
		expandedGroup.addActor(extraChipCountLabel);

		TextLabel brollExpandExtraText = new TextLabel();
		brollExpandExtraText.setText("@###brollexpandextra");
		brollExpandExtraText.setPosition(extraChipCountLabel.getX()
				+ extraChipCountLabel.getWidth() / 2 - 5,
				extraChipCountLabel.getY() - 10);
		expandedGroup.addActor(brollExpandExtraText);

		// A zero getValue hides all three extra-chip actors, while leaving them in the group.
		if (rowData.getValue() == 0) {
			extraChipCountLabel.setVisible(false);
			brollBrownPlusImg.setVisible(false);
			brollExpandExtraText.setVisible(false);
		}

		// A positive getBonus shows an offer-period line made of a caption, a count, a unit text
		// and a second caption. Otherwise an expiry line with a count and unit is shown.
		if (rowData.getBonus() > 0) {
			Label.LabelStyle extraChipCountLabelStyle2 = new Label.LabelStyle(
					GamePlayScreen.offerFont.getFont(), Color.valueOf("aeb0af"));

			Group offerPeriodLabelsGroup = new Group();

			TextLabel brollExpandOfferText = new TextLabel();
			brollExpandOfferText.setText("@###broll_offerperiod");
			brollExpandOfferText.setPosition(
					brollExpandOfferText.getDrawWidth() / 2, 0);
			offerPeriodLabelsGroup.addActor(brollExpandOfferText);

			expandedGroup.addActor(offerPeriodLabelsGroup);

			Label.LabelStyle daysCountLabelStyleSmall = new Label.LabelStyle(
					GamePlayScreen.offerFont.getFont(), Color.valueOf("aeb0af"));

			// 3600000 ms is one hour, so this gives whole hours + 1, with a floor of 1. The text
			// is replaced below by the unit-based value.
			int days = (int) (rowData.getLimit() / 3600000L) + 1;
			if (days < 1)
				days = 1;
			GameState
					.logDebug("BrollAddChipsRowView : addExpandedView : if : days = "
							+ days
							+ " : brollAddChipsRowData.getOfferPeriod() = "
							+ rowData.getLimit()
							+ " : 1000*60*60 = " + (1000 * 60 * 60));

			Label daysCountSmallLabel = new Label("" + days,
					daysCountLabelStyleSmall);
			daysCountSmallLabel.setTouchable(Touchable.disabled);
			daysCountSmallLabel.pack();

			if (GameConfig.getState() == 0)
				daysCountSmallLabel.setPosition(
						brollExpandOfferText.getDrawWidth(), -5);
			else
				daysCountSmallLabel.setPosition(
						brollExpandOfferText.getDrawWidth(), -7);

			offerPeriodLabelsGroup.addActor(daysCountSmallLabel);

			TextLabel daySmallImage = new TextLabel();
			long time = rowData.getLimit();

			// Unit choice: more than 48 hours shows whole days, 1 to 48 hours shows hours, and
			// under one hour shows minutes. Examples: 72 h gives "3" with the day text, exactly 48
			// h gives "48" hours, and 30 min gives "30" minutes.
			long hours = TimeUnit.MILLISECONDS.toHours(time);

			if (hours > 48) {
				daysCountSmallLabel.setText("" + TimeUnit.MILLISECONDS
						.toDays(time));
				daysCountSmallLabel.pack();
				daySmallImage.setText("@###broll_daysmall");

			} else if (hours <= 48 && hours >= 1) {
				daysCountSmallLabel.setText("" + hours);
				daysCountSmallLabel.pack();
				daySmallImage.setText("@###broll_makehrs");

			} else {
				daysCountSmallLabel.setText("" + TimeUnit.MILLISECONDS
						.toMinutes(time));
				daysCountSmallLabel.pack();
				daySmallImage.setText("@###broll_makemin");

			}

			// Each TextLabel is placed at the running x plus half its getDrawWidth, while the
			// Label count is placed at the running x itself.
			daySmallImage.setPosition(
					daysCountSmallLabel.getX() + daysCountSmallLabel.getWidth()
							+ (daySmallImage.getDrawWidth() / 2), 0);
			offerPeriodLabelsGroup.addActor(daySmallImage);

			TextLabel brollExpandOfferNextText = new TextLabel();
			brollExpandOfferNextText
					.setText("@###broll_offerperiod_next");
			brollExpandOfferNextText
					.setPosition(
							brollExpandOfferText.getDrawWidth()
									+ daySmallImage.getDrawWidth()
									+ daysCountSmallLabel.getWidth()
									+ (brollExpandOfferNextText.getDrawWidth() / 2) - 10,
							0);
			offerPeriodLabelsGroup.addActor(brollExpandOfferNextText);

			// The summed width of the four pieces is used to centre the whole line in the panel,
			// at y 15 or 18 depending on GameConfig.getState().
			offerPeriodLabelsGroup.setWidth(brollExpandOfferText
					.getDrawWidth()
					+ daySmallImage.getDrawWidth()
					+ brollExpandOfferNextText.getDrawWidth()
					+ daysCountSmallLabel.getWidth());

			if (GameConfig.getState() == 0) {
				offerPeriodLabelsGroup.setPosition(expandedGroup.getWidth() / 2
						- offerPeriodLabelsGroup.getWidth() / 2, 15);
			} else {
				offerPeriodLabelsGroup.setPosition(expandedGroup.getWidth() / 2
						- offerPeriodLabelsGroup.getWidth() / 2, 18);
			}

		} else {

			TextLabel brollExpiryText = new TextLabel();
			brollExpiryText.setText("@###broll_expiry");
			brollExpiryText.setPosition(250, 18);
			expandedGroup.addActor(brollExpiryText);

			// Offsets for the count and unit text beside the fixed expiry caption. They change
			// when GameConfig.getState() is 1.
			int strX = 80;
			int imageX = 13;
			int yReduce = 5;

			if (GameConfig.getState() == 1) {
				strX = 65;
				imageX = 12;
				yReduce = 7;
			}

			Label.LabelStyle expiryCountLabelStyleSmall = new Label.LabelStyle(
					GamePlayScreen.offerFont.getFont(), Color.valueOf("aeb0af"));

			Label expiryCountSmallLabel = new Label("",
					expiryCountLabelStyleSmall);
			expiryCountSmallLabel.setTouchable(Touchable.disabled);
			expiryCountSmallLabel.pack();
			expiryCountSmallLabel.setPosition(brollExpiryText.getX() + strX,
					brollExpiryText.getY() - yReduce);
			expandedGroup.addActor(expiryCountSmallLabel);

			// Uses the same days / hours / minutes thresholds as the offer-period branch above.
			long time = rowData.getLimit();

			long hours = TimeUnit.MILLISECONDS.toHours(time);

			if (hours > 48) {
				expiryCountSmallLabel.setText("" + TimeUnit.MILLISECONDS
						.toDays(time));
				expiryCountSmallLabel.pack();

				TextLabel daySmallImage = new TextLabel();
				daySmallImage.setText("@###broll_daysmall");

				daySmallImage.setPosition(
						expiryCountSmallLabel.getX()
								+ expiryCountSmallLabel.getWidth() + imageX,
						brollExpiryText.getY());

				expandedGroup.addActor(daySmallImage);

			} else if (hours <= 48 && hours >= 1) {
				expiryCountSmallLabel.setText("" + hours);
				expiryCountSmallLabel.pack();

				TextLabel maxHrsSmallImage = new TextLabel();
				maxHrsSmallImage.setText("@###broll_makehrs");
				maxHrsSmallImage.setPosition(expiryCountSmallLabel.getX()
						+ expiryCountSmallLabel.getWidth() + imageX + 5,
						brollExpiryText.getY());

				expandedGroup.addActor(maxHrsSmallImage);

			} else {
				expiryCountSmallLabel.setText("" + TimeUnit.MILLISECONDS
						.toMinutes(time));
				expiryCountSmallLabel.pack();

				TextLabel maxMinSmallImage = new TextLabel();
				maxMinSmallImage.setText("@###broll_makemin");
				maxMinSmallImage.setPosition(expiryCountSmallLabel.getX()
						+ expiryCountSmallLabel.getWidth() + imageX + 5,
						brollExpiryText.getY());

				expandedGroup.addActor(maxMinSmallImage);

			}

		}

		// The title text is added only outside test mode. In test mode a scaled worthLabel is
		// shown instead.
		TextLabel brollExpandText = new TextLabel();
		brollExpandText.setText("@###brollexpandtitle");

		if (GameConfig.isTestMode) {

			Group expandGroup = new Group();

			Label.LabelStyle worth = new Label.LabelStyle(
					GamePlayScreen.font22.getFont(), Color.YELLOW);
			Label worthLabel = new Label("Make       purchases of "
					+ GlobalData.getInstance().getDisplayCurrency()
					+ "               to complete the deal", worth);
			worthLabel.setPosition(this.getWidth() / 2 - 210f,
					brollShopHighValuebg.getY()
							+ brollShopHighValuebg.getHeight() + 167);

			expandGroup.setScale(0.6f, 0.6f);
			expandGroup.addActor(worthLabel);
			expandedGroup.addActor(expandGroup);
		}

		brollExpandText.setPosition(this.getWidth() / 2,
				brollShopHighValuebg.getY() + brollShopHighValuebg.getHeight()
						+ 25);
		if (!GameConfig.isTestMode) {
			expandedGroup.addActor(brollExpandText);
		}

		// Positions of maxLabel and maxValue above the inner box. They change when
		// GameConfig.getState() is 1.
		int x = 100;
		int x2 = 282;
		int y = 17;

		if (GameConfig.getState() == 1) {
			x = 388;
			x2 = 292;
			y = 15;
		}

		Label.LabelStyle maxStyle = new Label.LabelStyle(
				GamePlayScreen.buttonTexture.getFont(), Color.WHITE);

		// Shows getIndex as a plain number.
		Label maxLabel = new Label("" + rowData.getIndex(), maxStyle);
		maxLabel.setPosition(x, brollShopHighValuebg.getY()
				+ brollShopHighValuebg.getHeight() + y);
		maxLabel.pack();

		expandedGroup.addActor(maxLabel);

		// Outside test mode it shows getRatio truncated to a long. In test mode it is replaced by
		// getPrice, with EUR formatting and an HKD shift 40 units to the right of the default.
		Label maxValue = new Label("" + ((long) rowData.getRatio()),
				extraChipCountLabelStyle);

		if (GameConfig.isTestMode) {
			Group expandGroup = new Group();

			Label.LabelStyle worth = new Label.LabelStyle(
					GamePlayScreen.font22.getFont(), Color.WHITE);
			maxValue = new Label(
					""
							+ GlobalData.getInstance()
									.getPrice(), worth);

			if (GlobalData.getInstance().getCurrency().equals("EUR")) {
				String num = NumberFormatter.toEuroFormat(""
						+ GlobalData.getInstance().getPrice());
				maxValue = new Label("" + num, worth);
			}

			expandGroup.setOrigin(x2, brollShopHighValuebg.getY()
					+ brollShopHighValuebg.getHeight() + y);
			maxValue.setPosition(x2 - 20, brollShopHighValuebg.getY()
					+ brollShopHighValuebg.getHeight() + y + 8);

			if (GlobalData.getInstance().getCurrency().equals("HKD")) {
				maxValue.setPosition(x2 + 20, brollShopHighValuebg.getY()
						+ brollShopHighValuebg.getHeight() + y + 8);
			}

			expandGroup.setScale(0.6f, 0.6f);
			expandGroup.addActor(maxValue);
			expandedGroup.addActor(expandGroup);

		} else {
			expandedGroup.addActor(maxValue);
			maxValue.setPosition(x2, brollShopHighValuebg.getY()
					+ brollShopHighValuebg.getHeight() + y);

		}
		maxValue.pack();

		// The amounts below go on the lower anchors point1 and point2, centred on them.
		Label.LabelStyle maxStyle2 = new Label.LabelStyle(
				GamePlayScreen.fontSet.getFont(), Color.valueOf("ffbf01"));

		Label maxLabel2 = new Label("Rs." + rowData.getBonus(),
				maxStyle2);

		if (GameConfig.isTestMode) {

			Group expandGroup = new Group();
			// whole units of 25000 only, as the amount is divided as a long
			maxLabel2 = new Label(
					""
							+ (GlobalData.getInstance()
									.getDisplayCurrency() + NumberFormatter
									.formatInr(rowData.getBonus() / 25000L
											* GlobalData.getInstance().getPrice())),
					new Label.LabelStyle(GamePlayScreen.font22.getFont(),
							Color.valueOf("ffbf01")));
			expandGroup.setOrigin(point1.x - maxLabel2.getWidth() / 2,
					point1.y - maxLabel2.getHeight() / 2);
			maxLabel2.setPosition(point1.x - maxLabel2.getWidth() / 2, point1.y
					- maxLabel2.getHeight() / 2 + 8);

			expandGroup.setScale(0.6f, 0.6f);
			expandGroup.addActor(maxLabel2);
			expandedGroup.addActor(expandGroup);

		} else {
			maxLabel2.setPosition(point1.x - maxLabel2.getWidth() / 2, point1.y
					- maxLabel2.getHeight() / 2);
			expandedGroup.addActor(maxLabel2);
		}

		maxLabel2.pack();

		Label.LabelStyle maxStyle3 = new Label.LabelStyle(
				GamePlayScreen.fontSet.getFont(), Color.valueOf("ffbf01"));

		// In test mode it is divided by 25000L before being multiplied by getPrice, as maxLabel2
		// is, and shifted 35 units right and 9 up of point2.
		Label minLabel = new Label("Rs." + rowData.getBonusPercent(),
				maxStyle3);

		if (GameConfig.isTestMode) {

			Group expandGroup = new Group();

			minLabel = new Label(GlobalData.getInstance().getDisplayCurrency()
					+ NumberFormatter.formatInr(rowData
							.getBonusPercent() / 25000L
							* GlobalData.getInstance().getPrice()),
					new Label.LabelStyle(GamePlayScreen.font22.getFont(),
							Color.valueOf("ffbf01")));

			expandGroup.setOrigin(point2.x - minLabel.getWidth() / 2,
					point2.y - minLabel.getHeight() / 2);

			minLabel.setPosition(point2.x - minLabel.getWidth() / 2 + 35,
					point2.y - minLabel.getHeight() / 2 + 9);

			expandGroup.setScale(0.6f, 0.6f);
			expandGroup.addActor(minLabel);
			expandedGroup.addActor(expandGroup);

		} else {
			minLabel.setPosition(point2.x - minLabel.getWidth() / 2, point2.y
					- minLabel.getHeight() / 2);
			expandedGroup.addActor(minLabel);
		}

		minLabel.pack();

	}

	/**
	 * Undoes addExpandedView and restores the constructor's geometry. It needs a parent Table
	 * inside a ScrollPane, since it casts both without checking for null.
	 */
	public void removeExpandedView() {

		// cancelIcon is created together with expandedGroup, so it is removed only when the panel
		// exists.
		if (expandedGroup != null) {
			expandedGroup.remove();

			cancelIcon.remove();
		}

		// The collapsed size has to be set before chipsRowBg is repositioned below, because that y
		// uses this.getHeight(). Example: with 67.32 it gives 17.54, but with the expanded 314.7
		// it would give 141.23.
		this.setSize(rowGroup.getWidth(), rowGroup.getHeight());
		buyButton.setVisible(true);
		// The row returns to the origin, the table is repacked and the scroll pane invalidated, so
		// the list shrinks back to the 67.32-high row.
		rowGroup.setPosition(0, 0);
		((Table) getParent()).pack();
		((ScrollPane) getParent().getParent()).invalidate();

		rupeeLabel.setVisible(true);
		// Same size and position as in the constructor: 244.5 wide, at x 60.
		chipsRowBg.setSize(244.5f, 42.24f);
		chipsRowBg.setPosition(60,
				this.getHeight() / 2 - chipsRowBg.getHeight() / 2 + 5);
		chipCountLabel.setVisible(true);
		redChipIcon.setVisible(true);

		// chipIcon keeps its expanded position but is hidden. addExpandedView recomputes that
		// position on the next expansion.
		chipIcon.setVisible(false);
		priceLabel.setVisible(false);
	}
}
