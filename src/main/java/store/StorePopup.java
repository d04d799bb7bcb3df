/*
 * Builds the chip store popup. It has a background, a header, a scrollable item area, a bottom bar
 * with a scroll arrow, a hidden out-of-chips label and a close button. A VIP deal button is added
 * when the A/B features allow it. After construction, initLayout records the view height, and
 * setItems filters the shop response by chip type, rebuilds one StoreOfferBar per matching item
 * through populateRows and fills the bars in response order. showPromotion adds a red tag,
 * countdown or day/hour text and a remotely loaded offer image to promoGroup.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics2.GameState;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.message.PaymentShopDetails;
import app.message.PaymentShopResponse;
import app.message.PromotionalStoreMessage;
import app.messaging2.ByteChunk;
import app.messaging2.CountdownTimer;
import app.messaging2.RemoteTextureLoader;

import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class StorePopup extends BasePopup {
	private float viewHeight;

	public static final int[] SLOT_WIDTHS = new int[] { 166, 170, 170, 182, 187, 188 };
	CountdownTimer countdownTimer;

	private Group timerGroup;
	private LocalizedButton dealButton;

	private IconLabel outOfChipsLabel;
	private Table itemTable;

	private ScrollPane itemScroll;
	Image redTag;
	private final int popupWidth = 753;
	private final int popupHeight = 461;
	private final int headerSize = 102;
	private final int headerY = 359;

	/**
	 * Raw list of the StoreOfferBar rows currently in itemTable, in display order. setItems
	 * indexes it by the running count of matching items, so it must stay in step with the rows
	 * built by populateRows.
	 */
	private List rows = null;
	private boolean normalOnly = false;
	private boolean vipDealEnabled = false;

	private PaymentShopDetails selectedEntry = null;

	private Group bottomGroup = null;
	private Image scrollArrow = null;

	/**
	 * Holds the last response passed to setItems.
	 */
	PaymentShopResponse itemList = null;

	Group promoGroup = new Group();
	private int tier;
	private String tableType;

	public StorePopup(Skin skin, int tier, String tableType, boolean normalOnly, boolean vipDealEnabled) {
		super(skin);
		this.normalOnly = true;
		this.vipDealEnabled = vipDealEnabled;
		this.tier = tier;
		this.tableType = tableType;
		buildContent();
	}

	private void buildScrollPane(Group parent) {
		itemTable = new Table();
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		itemScroll = new ScrollPane(itemTable, scrollPaneStyle);
		parent.addActor(itemScroll);

	}

	/**
	 * Actors are added in draw order, so the close button sits above the item area and labels.
	 * When GlobalData exists but has no A/B features, the method returns after the close button
	 * and no VIP button is built. The button also needs isVipdeal and the vipDealEnabled argument.
	 */
	private void buildContent() {

		sizeContent(popupWidth, popupHeight);

		content.addActor(createBackground());
		content.addActor(createHeader());
		content.addActor(createItemArea());
		content.addActor(createBottomBar());
		content.addActor(createOutOfChipsLabel());
		content.addActor(createCloseButton());
		if (GlobalData.getInstance() != null) {
			if (GlobalData.getInstance().getAbFeatures() == null)
				return;
			if (GlobalData.getInstance().getAbFeatures().isVipdeal() && vipDealEnabled) {
				timerGroup = new Group();
				timerGroup.addActor(createVipButton());
				content.addActor(timerGroup);
			}
		}
	}

	private Image createBackground() {
		Image background = new Image(skin.getDrawable("broll_popupbg"));
		background.setSize(775.50006f, 476.52002f);
		background.setTouchable(Touchable.disabled);
		return background;
	}

	private Group createItemArea() {
		Group itemGroup = new Group();
		itemGroup.setSize(677, 323);
		// Tier 2 lowers the item area to y 14.4 (36 * 0.4); tier 1 and every other tier use 36.
		itemGroup.setPosition(38, tier == 1 ? 36 : (tier == 2 ? 36 * 0.4f : 36));
		rows = new ArrayList();
		buildScrollPane(itemGroup);
		return itemGroup;

	}

	private Group createBottomBar() {

		bottomGroup = new Group();
		Image bottomBar = new Image(skin.getDrawable("store_re_bottom"));
		bottomBar.setSize(754.38f, 35.640003f);
		bottomBar.setTouchable(Touchable.disabled);
		bottomBar.setPosition(3, -10);

		bottomGroup.addActor(bottomBar);

		scrollArrow = new Image(skin.getDrawable("store_scroll_arrow"));
		scrollArrow.setSize(29.700000f, 15.180000f);
		scrollArrow.setTouchable(Touchable.disabled);
		// Centres the arrow horizontally on the bar: 3 + 754.38 / 2 - 29.7 / 2 gives x about
		// 365.3, with the arrow 2 above the bar's bottom edge.
		scrollArrow.setPosition(bottomBar.getX() + bottomBar.getWidth() / 2 - (scrollArrow.getWidth() / 2),
				bottomBar.getY() + 2);

		bottomGroup.addActor(scrollArrow);

		bottomGroup.setSize(bottomBar.getWidth(), bottomBar.getHeight());
		bottomGroup.setPosition(7, 10);
		return bottomGroup;
	}

	private Button createCloseButton() {
		Button closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeBtn.setSize(55, 55);
		// With the 55 size, x is 753 - 33 - 20 = 700 and y is 461 - 55 - 30 = 376, near the top
		// right corner.
		float x = popupWidth - closeBtn.getWidth() * 0.60f - 20;
		closeBtn.setPosition(x, popupHeight - closeBtn.getHeight() - 30);
		closeBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Only the first pointer closes the popup. The video-ads action is dispatched
				// before closing only when the A/B features give a positive video ads button
				// value.
				if (event.getPointer() > 0)
					return;
				GameHelper.playSound("button_click");
				TeenPattiGame.messageHandler.onEvent("hide_key", "");
				if (GlobalData.getInstance().getAbFeatures() != null
						&& GlobalData.getInstance().getAbFeatures().getVideoAdsButton() > 0)
					GlobalData.getInstance().getCurrentController().dispatchAction("videoAdsFreeChips", null);
				close();
			}
		});
		return closeBtn;
	}

	private Group createVipButton() {
		dealButton = GameHelper.createCustomButton("store_re_vip", "store_re_vip_sel", skin);
		dealButton.setName("DealTabButton");
		dealButton.setSize(149.820000f, 41.580000f);
		// Places the button at x 94.91 (half its width plus 20) and y 399.42, which is 20 below
		// the popup's top edge.
		dealButton.setPosition(dealButton.getWidth() / 2 + 20, popupHeight - dealButton.getHeight() - 20);
		dealButton.setDisabled(true);
		dealButton.setText("@###restore_vip");
		dealButton.setOffset(-10, 7);
		dealButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The click sends the VIP deal action and a tracking map tagged VIPStoreLoaded,
				// then closes the store.
				GlobalData.getInstance().getCurrentController().dispatchAction("Button_vip_deal", "store");
				Map<String, Object> data = new HashMap();
				Map<String, Object> stMap = new HashMap();
				stMap.put("st1", "VIP");
				stMap.put("st2", "store");
				stMap.put("st3", "store");
				stMap.put("n", "VIPStoreLoaded");
				TrackingUtility.sendMap(stMap);
				close();
			}
		});
		return dealButton;

	}

	private Image createHeader() {
		TextLabel header = new TextLabel();
		header.setText("@###store_re_popup_header");
		header.setSize(149.160000f, 40.260002f);
		// Centres the header horizontally at x 301.92 and vertically in the 102-high band starting
		// at 359. State 0 lifts it 2 more, giving y about 391.87; any other state lifts it 7.
		if (GameConfig.getState() == 0)
			header.setPosition((popupWidth - header.getWidth()) / 2,
					headerY + (headerSize - header.getHeight()) / 2 + 2);
		else
			header.setPosition((popupWidth - header.getWidth()) / 2,
					headerY + (headerSize - header.getHeight()) / 2 + 7);
		return header;
	}

	// File name ending of the promotion image for the current language
	private String getImageSuffix() {
		// Any state other than 1 falls back to the English suffix, so state 1 gives _sm_hi.png and
		// every other state gives _sm_en.png.
		String suffix = "_sm_en";
		switch (GameConfig.getState()) {
		case 0:
			suffix = "_sm_en";
			break;
		case 1:
			suffix = "_sm_hi";
			break;
		}

		return suffix + ".png";
	}

	private IconLabel createOutOfChipsLabel() {
		Label.LabelStyle style2 = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
		outOfChipsLabel = new IconLabel("", style2);
		outOfChipsLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
		outOfChipsLabel.setText("@###store_out_of_chips");
		outOfChipsLabel.pack();
		// Its top sits 6 below headerY, just under the header band.
		outOfChipsLabel.setPosition(16, headerY - outOfChipsLabel.getHeight() - 6);
		outOfChipsLabel.setVisible(false);
		return outOfChipsLabel;
	}

	/**
	 * Counts items whose chip type matches the table: type 1 for tableNormal, type 4 for
	 * tableTournament. Any other tableType yields 0. Each element must be a PaymentShopDetails or
	 * the cast throws.
	 */
	private int countRowsOfType(List items, String tableType) {
		int tableNormalCount = 0;
		int tableTournamentCount = 0;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			PaymentShopDetails entry = (PaymentShopDetails) items.get(i);
			int row = entry.getChipType();

			if (tableType == "tableNormal") {
				if (row == 1) {
					tableNormalCount++;
				}
			} else if (tableType == "tableTournament") {
				if (row == 4) {
					tableTournamentCount++;
				}
			}
		}
		int rowsOfType = 0;
		if (tableType == "tableNormal") {
			rowsOfType = tableNormalCount;
		} else if (tableType == "tableTournament") {
			rowsOfType = tableTournamentCount;
		}
		return rowsOfType;
	}

	/**
	 * Rebuilds one row per matching item. The pane is sized from the last row built, and keeps its
	 * size when no row is built.
	 */
	private void populateRows(int numRows) {
		StoreOfferBar lastRow = null;

		// Clearing the children and the rows list first makes repeated calls replace the old bars
		// instead of appending to them.
		if (itemTable.getCells().size != 0)
			itemTable.clearChildren();

		if (rows != null)
			rows.clear();

		// Extra view height over the design height that each bar is built with. viewHeight is only
		// set by initLayout and stays 0 before it.
		float increased = viewHeight - GameHelper.designHeight;
		for (int i = 0; i < numRows; i++) {
			lastRow = new StoreOfferBar(skin, increased);
			itemTable.add(lastRow).padBottom(0);
			itemTable.row();
			// Every bar shares the single rowClickListener. Field initializers run before the
			// constructor body, so it is non-null here.
			lastRow.addListener(rowClickListener);
			rows.add(lastRow);
		}

		int scrollHeight;
		int scrollX;
		int scrollY;

		// Tier 1 gives a 345-high pane at (-778, -20). Any tier other than 1 or 2 gives height 0
		// at the origin.
		switch (tier) {
		case 1:
			scrollHeight = 345;
			scrollX = -778;
			scrollY = -20;
			break;
		case 2:
			scrollHeight = 300;
			// As tier 1: the pane is three rows wide and its table centres the rows, which this x
			// brings onto the popup.
			scrollX = -778;
			scrollY = -2;
			break;
		default:
			scrollHeight = 0;
			scrollX = 0;
			scrollY = 0;
			break;
		}

		if (lastRow != null)
			itemScroll.setSize(lastRow.getWidth() * 3 + 100, scrollHeight);
		itemScroll.setPosition(scrollX, scrollY);

	}

	/**
	 * The tag sits 100 in from the right edge and 10 below the top. showPromotion positions its
	 * labels and the offer image from it, so this must run first.
	 */
	private void createRedTag() {
		redTag = new Image(skin.getDrawable("store_re_red_tag"));
		redTag.setSize(126.060005f, 72.600006f);
		redTag.setTouchable(Touchable.disabled);
		redTag.setPosition(popupWidth - redTag.getWidth() - 100, popupHeight - redTag.getHeight() - 10);
		promoGroup.addActor(redTag);
		content.addActor(promoGroup);

	}

	public void showPromotion(PromotionalStoreMessage promo) {
		createRedTag();
		int promotionPosition = promo.getGraphicId();
		// A non-positive duration switches off the sale animation in the A/B features; the text
		// below is still built.
		if (promo.getDuration() <= 0) {
			if (GlobalData.getInstance() != null)
				if (GlobalData.getInstance().getAbFeatures() != null)
					GlobalData.getInstance().getAbFeatures().setSaleAnimation(false);
		}

		TextLabel headerTf = new TextLabel();
		headerTf.setOffset(0, 20);
		headerTf.setText("@###store_dayend");
		headerTf.setSize(190.740000f, 75.900000f);
		headerTf.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		// Positions the header left of the red tag. The day-end label and countdown are placed
		// from the header's position and draw width, so they follow it.
		headerTf.setPosition(redTag.getX() - headerTf.getDrawWidth() / 2 - 10,
				popupHeight - headerTf.getHeight() - headerTf.getHeight() / 2 - 30);
		promoGroup.addActor(headerTf);
		Label.LabelStyle dayendLabel = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(),
				Color.valueOf("ffffff"));
		IconLabel dayEndTf = new IconLabel("", dayendLabel);

		dayEndTf.setAlignment(Align.center);
		if (GameConfig.getState() == 0)
			dayEndTf.setPosition(headerTf.getX() + headerTf.getDrawWidth() + headerTf.getDrawWidth() / 2 + 10,
					headerTf.getY() + headerTf.getHeight() / 2 + 20);
		else
			dayEndTf.setPosition(headerTf.getX() + headerTf.getDrawWidth() + headerTf.getDrawWidth() / 2,
					headerTf.getY() + headerTf.getHeight() / 2 + 5);
		promoGroup.addActor(dayEndTf);

		// The graphic id picks the text: 0 hides both labels, 3 hides the label and shows a live
		// countdown, 2 shows whole hours left, and 1 shows days left plus one. Other ids leave the
		// label empty.
		if (promotionPosition == 0) {
			headerTf.setVisible(false);
			headerTf.setText("");
			dayEndTf.setVisible(false);

		}

		else if (promotionPosition == 3) {
			dayEndTf.setVisible(false);
			// This minutes text goes on a hidden label. The visible time comes from the countdown
			// timer, which hides itself when it finishes.
			dayEndTf.setText("" + TimeUnit.MILLISECONDS.toMinutes(promo.getDuration()));
			countdownTimer = new CountdownTimer(GamePlayScreen.font22Alt.getFont(), Color.WHITE);
			countdownTimer.setHideOnFinish(true);
			countdownTimer.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
			countdownTimer.setPosition(
					headerTf.getX() + headerTf.getDrawWidth() + headerTf.getDrawWidth() / 2 - 25,
					headerTf.getY() + headerTf.getHeight() / 2 + 5);
			countdownTimer.setDuration(promo.getDuration());
			countdownTimer.start();
			promoGroup.addActor(countdownTimer);

		}

		else if (promotionPosition == 2) {

			// Hours are truncated, so a 90-minute duration shows 1.
			dayEndTf.setFormattedText("@###store_dayend2", "" + TimeUnit.MILLISECONDS.toHours(promo.getDuration()));

		}

		else if (promotionPosition == 1) {
			// Adds one to the truncated day count, so 36 hours (129,600,000 ms) gives toDays 1 and
			// shows 2.
			dayEndTf.setFormattedText("@###store_dayend1", ""
					+ (TimeUnit.MILLISECONDS.toDays(promo.getDuration())
							+ 1));

		}
		try {

			// The image name is the promotion's right message plus the language suffix. The load
			// completes through the callback, and an exception thrown while starting it is only
			// printed.
			RemoteTextureLoader.loadTexture("https://assets.cardgame.example/images/storepromotion/"
					+ promo.getRightMessage() + getImageSuffix(), new RemoteTextureLoader.TextureCallback() {

						@Override
						public void onLoaded(TextureRegion region) {
							Image offer = new Image();
							// Scales the loaded region to 66 percent and places it at the red
							// tag's position, drawn above the tag in promoGroup.
							offer.setSize(region.getRegionWidth() * 0.66f, region.getRegionHeight() * 0.66f);
							Image regionImage = new Image(region);
							offer.setDrawable(regionImage.getDrawable());
							offer.setPosition(redTag.getX(), redTag.getY());
							promoGroup.addActor(offer);

						}
					}, false, new ByteChunk());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setItems(PaymentShopResponse all, String tableType) {

		// When normalOnly is set, the tableType argument is overridden and only chip type 1 items
		// are shown.
		if (normalOnly) {
			tableType = "tableNormal";
		}

		this.itemList = all;
		if (outOfChipsLabel != null && all != null) {
			all.getStatus();
		}

		// Records the chip type being shown in GameState: 1 for normal, 4 for tournament.
		if (tableType == "tableNormal") {
			GameState.setTurnIndex(1);
		} else if (tableType == "tableTournament") {
			GameState.setTurnIndex(4);
		}

		if (all != null) {
			List items = all.getShopDetails();
			if (items != null) {
				int size = items.size();
				int numRows = countRowsOfType(items, tableType);
				// The arrow only shows when more than six rows are built.
				scrollArrow.setVisible(numRows > 6);
				populateRows(numRows);

				// A second pass in response order gives each matching item the next bar. For
				// example, chip types [1, 4, 1] on tableNormal build two bars, and items 0 and 2
				// go to bars 0 and 1 with indexes 0 and 1.
				int tableNormalCount = 0;
				int tableTournamentCount = 0;
				for (int i = 0; i < size; i++) {
					int row = ((PaymentShopDetails) items.get(i)).getChipType();

					if (tableType == "tableNormal") {
						if (row == 1) {
							((StoreOfferBar) rows.get(tableNormalCount)).setOffer((PaymentShopDetails) items.get(i),
									tableNormalCount, tableType);
							tableNormalCount++;
						}
					} else if (tableType == "tableTournament") {
						if (row == 4) {
							((StoreOfferBar) rows.get(tableTournamentCount)).setOffer((PaymentShopDetails) items.get(i),
									tableTournamentCount, tableType);
							tableTournamentCount++;
						}
					}
				}
			}
		}
	}

	// Takes the current view height that the item rows are sized against
	public void initLayout() {
		this.getStage();

		// populateRows reads this value, so call this before setItems for the bars to get the
		// right extra height.
		viewHeight = GameHelper.zoom;
	}

	/**
	 * Shared by every StoreOfferBar. A click sets the payment mode to normalPayment, clears the
	 * store wall in the game API and dispatches shopItemClicked with the bar's offer count.
	 */
	InputListener rowClickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Only the first pointer counts. The listener actor is always the StoreOfferBar that the
			// listener was added to.
			if (event.getPointer() > 0)
				return;
			GameConfig.paymentMode = "normalPayment";
			GameHelper.playSound("button_click");
			StoreOfferBar panel = (StoreOfferBar) event.getListenerActor();
			DormeVoGameApi.getInstance().setStoreWall(null);

			GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", panel.getOfferCount());

		}
	};

}
