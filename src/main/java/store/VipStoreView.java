/*
 * Builds a VIP store popup with two side tabs: one fills a three-column scrolling grid with chip
 * packages and shows the player's deal panel, the other hides them and shows a customer-support
 * block. The constructor lays out the fixed widgets and styles the start tab. Callers then pass
 * server data through populateStore and showDeals, which cache it so onTabClicked can rebuild the
 * view for the other tab. A package click either dispatches a purchase and closes, or, when a
 * different deal is already active in GlobalData, opens a confirm dialog whose Yes button
 * dispatches the saved selectedItemId. Three overlay dialogs (intro, change-deal confirm, expired
 * timer) are built lazily, at most once each, and then only shown or hidden.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.dormevo.api.paymentwall.PaymentWall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.VIPShopDetails;
import app.message.VipPlayerDealResponse;
import app.message.VipShopResponse;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class VipStoreView extends BasePopup {
	
	 public static final int SIZES[]={166,170,170,182,187,188};
	/**
	 * Overlay dialogs are null until first needed and are then toggled by visibility.
	 * dealPriceGroup holds the test-mode price label, which is replaced on each conflicting click.
	 */
	Group changeDealGroup, storeIntroGroup, timerExpiredGroup,dealPriceGroup; 
	/**
	 * Title and text of the change-deal dialog; they are attached to it only outside test mode.
	 */
	IconLabel changeDealTitle;
	Group dealTitleGroup;
	Label changeDealText;
	private TextLabel balanceLabel, headerLabel;
	private Button chipTabButton, pchipTabButton;
	private Table itemTable;
	private ScrollPane scrollPane;
	private IconLabel outOfChipsLabel;

	/**
	 * Created on the first showDeals call and reused afterwards; hideDealsView does nothing while
	 * it is null.
	 */
	VipDealPanel dealsView;
	
	/**
	 * Zero until loadItemWidth copies GameHelper.zoom into it; populateItems subtracts
	 * GameHelper.designHeight from it to get each package width.
	 */
	private float itemWidth;

	Group customerSupportGroup;
	/**
	 * Popup design size. headerY is 461 - 102 = 359, the bottom edge of the header band that the
	 * header and out-of-chips labels are placed from.
	 */
	private final int screenWidth = 753;
	private final int screenHeight = 482 - 21;
	private final int headerHeight = 120 - 18;
	private final int headerY = screenHeight - headerHeight;

	/**
	 * Package views in build order, created in createItemArea and cleared and refilled by
	 * populateItems, so index i is the i-th cell of itemTable.
	 */
	private List<StorePackageView> storeItems = null;
	/**
	 * Quantity of the package last clicked while another deal was active; the confirm dialog's Yes
	 * button dispatches it.
	 */
	private int selectedItemId = 0;
	/**
	 * Set only by createConfirmDialog; the test-mode price labels in itemClickListener are
	 * positioned from it. The intro and timer dialogs use local images of the same name instead.
	 */
	Image confirmBackground = null;
	/**
	 * True while the deals tab is showing; showTimerPopup returns at once when it is false.
	 */
	private Boolean showChipTab = true;

	/**
	 * Shared by both tabs, which are told apart by the event target's name as set in createTabs.
	 */
	private InputListener tabClickListener = new InputListener() {
	    @Override
	    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	        // returning true lets the touch be considered "taken"
	        return true;
	    }

	    @Override
	    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	        // Only the first pointer reacts; each click handler in this class has the same check,
	        // so a second finger triggers nothing.
	        if (event.getPointer() > 0)
	            return;
	        GameHelper.playSound("button_click");
	        onTabClicked(event.getTarget().getName());
	    }
	};

	private Group scrollBottomGroup = null;
	private Image scrollArrow = null;

	/**
	 * mode picks the item-area and scroll-pane geometry; defaultTab only decides which tab is
	 * styled as selected, while the contents wait for populateStore and showDeals.
	 */
	public VipStoreView(Skin skin, int mode, String defaultTab) {
		super(skin);
		this.layoutMode = mode;
		this.initialTab = defaultTab;
		buildUi();
	    selectTab(defaultTab);
	}

	/**
	 * Adds the button to the deal panel's purchase summary, so dealsView must already exist. The
	 * handler reads the dealInfo field when clicked, so it follows the latest deal passed to
	 * showDeals.
	 */
	private void addChangeButton() {
		LocalizedButton changeBtn = GameHelper.createCustomButton("vip_change_btn", "vip_change_btn_sel", skin);

		dealsView.addPurchaseSummary(changeBtn);

		changeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() > 0)
					return;

				Map<String, String> paramMap = new HashMap<>();
				Map<String, String> vipSelectedMap = paramMap;
				vipSelectedMap.put("st1", "VIP");
				vipSelectedMap.put("st3", "AddMoney");
				vipSelectedMap.put("n", "SelectBuy");
				vipSelectedMap.put("v", dealInfo.getPurchaseAmt() + "");
				TrackingUtility.sendMap(vipSelectedMap);

				GameHelper.playSound("button_click");
				Integer productId = dealInfo.getProductId();
				// While the VIP product timer still runs, the purchase of this deal's product
				// starts here; once it has run out the popup closes and the lobby is asked for the
				// VIP deal instead.
				if (GameState.getVipProductTimeLeft() > 0) {
					DormeVoGameApi.getInstance().setStoreWall(null);
					GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", productId);
				} else {
					close();
					GlobalData.getInstance().getCurrentController().dispatchAction("Button_vip_deal", "Lobby");
				}
			}
		});
	}

	/**
	 * Mode 1 labels the deals tab and mode 2 the support tab; the caption is turned 90 degrees to
	 * run along the tall narrow tab. Any other mode leaves the text empty.
	 */
	private void addTabCaption(Button button, int mode) {
		TextLabel tabTextLabel = new TextLabel();

		if (mode == 1) {
			tabTextLabel.setText("@###vip_deals");
			tabTextLabel.setOffset(35, -5);
		} else if (mode == 2) {
			tabTextLabel.setText("@###vip_Support");
			tabTextLabel.setOffset(25, 2);
		}

		tabTextLabel.setOrigin(Align.center);
		tabTextLabel.setRotation(90);

		// The caption never becomes the touch target, so touches land on the tab itself.
		tabTextLabel.setTouchable(Touchable.disabled);

		button.addActor(tabTextLabel);

		// Positions exist for GameConfig.state values 0 to 3; any other state keeps the label at
		// its default position.
		if (mode == 1) {
			if (GameConfig.state == 0) {
				tabTextLabel.setPosition(86, 45);
			} else if (GameConfig.state == 1) {
				tabTextLabel.setPosition(78, 44);
			} else if (GameConfig.state == 2) {
				tabTextLabel.setPosition(77, 43);
			} else if (GameConfig.state == 3) {
				tabTextLabel.setPosition(80, 42);
			}

		} else if (mode == 2) {
			if (GameConfig.state == 0) {
				tabTextLabel.setPosition(87, 54);
			} else if (GameConfig.state == 1) {
				tabTextLabel.setPosition(65, 72);
			} else if (GameConfig.state == 2) {
				tabTextLabel.setPosition(73, 62);
			} else if (GameConfig.state == 3) {
				tabTextLabel.setPosition(67, 70);
			}

		}
	}

	/**
	 * Unlike addChangeButton, the handler uses the deal captured here, the first one given to
	 * showDeals, not later values of dealInfo. It stores that deal's VIP id and amount in
	 * GlobalData before dispatching the change-deal action and closing.
	 */
	private void addStoreButton(final VipPlayerDealResponse deal) {
		LocalizedButton storeBtn = GameHelper.createCustomButton("vip_store", "vip_store_sel", skin);

		dealsView.addChangeDealButton(storeBtn);
		storeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() > 0)
					return;
				GameHelper.playSound("button_click");
				GlobalData.getInstance().setActiveVipId(deal.getVipId());
				GlobalData.getInstance().setActiveVipAmount(deal.getPurchaseAmt());
				GlobalData.getInstance().getCurrentController().dispatchAction("vipshopchangedeal", deal.getVipId());

				Map<String, String> paramMap = new HashMap<>();
				Map<String, String> vipSelectedMap = paramMap;
				vipSelectedMap.put("st1", "VIP");
				vipSelectedMap.put("st3", deal.getProductId() + "");
				vipSelectedMap.put("n", "ChangeDealClicked");
				vipSelectedMap.put("v", deal.getPurchaseAmt() + "");
				TrackingUtility.sendMap(vipSelectedMap);
				close();
			}
		});

	}

	/**
	 * Builds the support block hidden; showDeals and populateStore show it for any tab other than
	 * tableNormal.
	 */
	private void addCustomerSupport() {
		customerSupportGroup = new Group();
		TextLabel supportText = new TextLabel();

		supportText.setText("@###vip_cust_supp");
		// Adding the label's size to the popup's and halving puts its lower-left corner half a
		// label right of and above the popup center; for a zero-size label that is (376.5, 230.5).
		supportText.setPosition((supportText.getWidth() + screenWidth) / 2, (supportText.getHeight() + screenHeight) / 2);
		customerSupportGroup.addActor(supportText);

		LocalizedButton supportBtn = GameHelper.createCustomButton("bootSelectionBuyChipsBut", "bootSelectionBuyChipsBut_sel", skin);
		supportBtn.setSize(188.76001f, 74.58f);
		supportBtn.setText("@###vip_btnsupp");
		// Centred horizontally at (753 - 188.76) / 2 = 282.12, with y = 74.58 - 15 = 59.58.
		supportBtn.setPosition((screenWidth - supportBtn.getWidth()) / 2, supportBtn.getHeight() - 15);
		supportBtn.setOffset(0, 5);

		supportBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() > 0)
					return;
				GameHelper.playSound("button_click");
				close();
				GlobalData.getInstance().getCurrentController().dispatchAction("vipSupportBtn", null);

				Map<String, String> paramMap = new HashMap<>();
				Map<String, String> vipSelectedMap = paramMap;
				vipSelectedMap.put("st1", "VIP");
				vipSelectedMap.put("n", "CustomerSupport");
				// dealInfo is null until showDeals runs, so the deal fields are reported only once
				// known.
				if (dealInfo != null) {
					vipSelectedMap.put("st3", dealInfo.getProductId() + "");
					vipSelectedMap.put("v", dealInfo.getPurchaseAmt() + "");
				}
				TrackingUtility.sendMap(vipSelectedMap);
			}
		});

		customerSupportGroup.addActor(supportBtn);
		customerSupportGroup.setVisible(false);
		content.addActor(customerSupportGroup);
	}

	/**
	 * Rebuilds the grid with packageCount blank package views, three per row, then sizes the
	 * scroll pane and makes sure the intro and confirm dialogs exist. Callers fill the slots
	 * afterwards through storeItems.
	 */
	private void populateItems(int packageCount) {
		if (itemTable.getCells().size != 0)
			itemTable.clearChildren();

		if (storeItems != null)
			storeItems.clear();

		StorePackageView newItem = null;
		// While itemWidth is still 0 this width is just the negated designHeight.
		float width = itemWidth - GameHelper.designHeight;

		for (int i = 0; i < packageCount; i++) {
			newItem = new StorePackageView(skin, width);
			
			newItem.setName("VIPStoreitem" +i);
			// Every third item ends a row: with 5 packages, items 0 and 1 get a 33-pixel right
			// gap, item 2 closes the first row, and items 3 and 4 begin the second.
			if ((i + 1) % 3 == 0) {
				itemTable.add(newItem).padBottom(7);
				itemTable.row();
			} else {
				itemTable.add(newItem).padRight(33).padBottom(7);
			}

			newItem.addListener(itemClickListener);
			storeItems.add(newItem);
		}

		int xPos = 0;
		int yPos = 0;
		int height = 0;

		if (newItem == null) {
			// No packages were built, so the pane keeps its size.
		} else if (layoutMode == 1) {
			xPos = -26;
			height = 325;
			yPos = -20;
			// The pane is sized from the last item built in the loop. Its width is three item
			// widths plus 114.
			scrollPane.setSize(14 + 100 + (3 * newItem.getWidth()), height);
			scrollPane.setPosition(xPos, yPos);
		} else if (layoutMode == 2) {
			height = 300;
			xPos = -26;
			yPos = -2;
			scrollPane.setSize(14 + 100 + (3 * newItem.getWidth()), height);
			scrollPane.setPosition(xPos, yPos);

		} else {

			// Any other layout mode leaves x, y and height at 0, so the pane gets the computed
			// width but zero height.
			scrollPane.setSize(14 + 100 + (3 * newItem.getWidth()), height);
			scrollPane.setPosition(xPos, yPos);

		}
		// Runs only while no deal is active. In populateStore this check comes before an expired
		// deal resets the active id, so the intro appears on a later populate, not the one that
		// reports the expiry.
		if (storeIntroGroup == null && GlobalData.getInstance().getActiveVipId() == 0) {
			createStoreIntro();
		}
		// The confirm dialog is created once and hidden on every rebuild, which also closes it if
		// it was open.
		if (changeDealGroup == null)
			createConfirmDialog();
		if (changeDealGroup != null)
			changeDealGroup.setVisible(false);

	}

	/**
	 * Gives exactly one tab its _sel drawable, raises it above the other and dims the other tab's
	 * caption to half alpha. The tabs overlap by 16 pixels, so the z-order decides which edge is
	 * drawn on top.
	 */
	private void updateTabStyles(boolean chipsTabSelected) {
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.up = skin.getDrawable("chiptab" + (chipsTabSelected ? "_sel" : ""));
		style.down = skin.getDrawable("chiptab" + (chipsTabSelected ? "_sel" : ""));

		chipTabButton.setStyle(style);

		float chipTabAlpha;

		// When the deals tab is selected it goes one above the support tab; otherwise it keeps its
		// index and the support tab is raised above it further down.
		chipTabButton.setZIndex(
				chipsTabSelected ? ((Actor) (pchipTabButton)).getZIndex() + 1 : ((Actor) (chipTabButton)).getZIndex());

		chipTabAlpha = chipsTabSelected ? 1 : .5f;

		// Only the first TextLabel child, the caption, is dimmed: full alpha on the selected
		// tab, half alpha on the other. The color is changed in place.
		for (Actor message : chipTabButton.getChildren()) {
			if (message instanceof TextLabel) {
				Color temp = message.getColor();
				temp.a = chipTabAlpha;
				message.setColor(temp);
				break;
			}
		}

		Button.ButtonStyle stylepchip = new Button.ButtonStyle();
		stylepchip.up = skin.getDrawable("pchiptab" + (chipsTabSelected ? "" : "_sel"));
		stylepchip.down = skin.getDrawable("pchiptab" + (chipsTabSelected ? "" : "_sel"));

		pchipTabButton.setStyle(stylepchip);

		pchipTabButton.setZIndex(
				chipsTabSelected ? ((Actor) (pchipTabButton)).getZIndex() : ((Actor) (chipTabButton)).getZIndex() + 1);
		chipTabAlpha = chipsTabSelected ? .5f : 1;

		for (Actor messages : pchipTabButton.getChildren()) {
			if (messages instanceof TextLabel) {
				Color temp = messages.getColor();
				temp.a = chipTabAlpha;
				messages.setColor(temp);
				break;
			}
		}

	}

	/**
	 * Shared by every package view. A click buys at once when no deal is active or the package
	 * quantity equals the active VIP id; otherwise the confirm dialog opens with the active and
	 * clicked prices.
	 */
	ClickListener itemClickListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			if (event.getPointer() > 0)
				return;
			// The payment mode is set before any action is dispatched.
			GameConfig.paymentMode = "normalPayment";
			GameHelper.playSound("button_click");
			StorePackageView listenerActor = (StorePackageView) event.getListenerActor();
			// For example, active id 0, or a package whose quantity equals the active id,
			// dispatches at once; active id 5 and a package of quantity 10 opens the dialog with
			// selectedItemId 10.
			if (GlobalData.getInstance().getActiveVipId() != listenerActor.getQuantity()
					&& GlobalData.getInstance().getActiveVipId() != 0) {
				selectedItemId = listenerActor.getQuantity();
				changeDealGroup.setVisible(true);

				
				// Looks up the package whose quantity matches the active VIP id to show its price
				// as the current deal; if none matches, the title keeps its previous text.
				for (int i = 0; i < storeItems.size(); i++) {

					if (storeItems.get(i).getQuantity() == GlobalData.getInstance().getActiveVipId() && changeDealTitle != null) {
						String CurrentPrice = formatChips(storeItems.get(i).getPrice());
						changeDealTitle.setFormattedText("@###vip_changedeal_title", "" + CurrentPrice);
						// In test mode the title label is not attached to the dialog, so a fresh
						// label group replaces the previous one on each click, placed 200 above
						// the dialog center inside a group scaled to 0.6.
						if (GameConfig.isTestMode) {
							if (dealTitleGroup != null)
								dealTitleGroup.remove();
							Group group = new Group();
							dealTitleGroup = group;
							Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(),
									Color.WHITE);
							// Test-mode price: the chip price divided by 25000, times the global
							// scale. For example, a price of 2500000 gives 100 at scale 1.
							float	txt = (storeItems.get(i).getPrice()/(float)25000) *GlobalData.getInstance().getPrice();
							Label priceBig1 = new Label("",priceStyle);
							Label priceBig = new Label("Are you sure you want to change\ndeal from "+GlobalData.getInstance().getDisplayCurrency()+NumberFormatter.formatInr(txt)+" to",
									priceStyle);
							if (GlobalData.getInstance().getCurrency().equals("EUR")){
								    CurrentPrice= (formatChips(storeItems.get(i).getPrice()));
								  // For EUR, the same chip price and divisor 25000 are used.
								  txt = (storeItems.get(i).getPrice()/(float)25000) * GlobalData.getInstance().getPrice();
								    priceBig =new Label("Are you sure you want to change\ndeal from "+GlobalData.getInstance().getDisplayCurrency()+NumberFormatter.formatInr(txt)+" to",
										priceStyle);
							}	

							priceBig.setPosition(
									confirmBackground.getX() + (confirmBackground.getWidth() / 2),
									confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 200);
							group.setScale((float) 0.6, (float) 0.6);

							group.addActor(priceBig);
							
                            
							changeDealGroup.addActor(group);}

					}
				}
				// Second line of the dialog: the clicked package's price. Outside test mode it
				// becomes Rs. plus the formatted price plus a question mark.
				if (changeDealText != null){
					String CurrentPrice = formatChips(listenerActor.getPrice());
					if (GameConfig.isTestMode) {
						// Same conversion as the title: a price of 5000000 at a global price of 2
						// gives 5000000 / 25000 × 2 = 400.
						float	txt = (listenerActor.getPrice()/(float)25000) *GlobalData.getInstance().getPrice();
						
								// The old price group is removed first so repeated clicks do not
								// stack labels.
								if(dealPriceGroup!=null)
								{
									dealPriceGroup.remove();
								}
						dealPriceGroup = new Group();
						Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(),
								Color.WHITE);
						Label priceBig1 = new Label("",priceStyle);
						Label priceBig = new Label(GlobalData.getInstance().getDisplayCurrency()+NumberFormatter.formatInr(txt)+"?",
								priceStyle);
						if (GlobalData.getInstance().getCurrency().equals("EUR")){
							  CurrentPrice= (formatChips(listenerActor.getPrice()));
							  CurrentPrice=CurrentPrice.replace(".", "");
							  txt=(listenerActor.getPrice()/(float)25000)* GlobalData.getInstance().getPrice();
							  priceBig =new Label(GlobalData.getInstance().getDisplayCurrency()+NumberFormatter.formatInr(txt)+"?",
								priceStyle);
						}	

						priceBig.setOrigin(confirmBackground.getX() + (confirmBackground.getWidth() / 2),
								confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 10);
						priceBig.setPosition(
								confirmBackground.getX() + (confirmBackground.getWidth() / 2) + 200,
								confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 165);
						priceBig.setAlignment(Align.center);
						dealPriceGroup.setScale((float) 0.6, (float) 0.6);
                         
						dealPriceGroup.addActor(priceBig);
						changeDealGroup.addActor(dealPriceGroup);}
					else {
					changeDealText.setText("Rs."+ CurrentPrice+"?");}
				}
				

				

			} else {
				// No conflicting deal: the package quantity is dispatched directly and the popup
				// closes without confirmation.
				GlobalData.getInstance().getCurrentController().dispatchAction("vipShopItemClicked", listenerActor.getQuantity());
				close();
			}

		}

	};

	/**
	 * Last data given to populateStore and showDeals, kept so onTabClicked can rebuild the other
	 * tab without new data.
	 */
	VipShopResponse storeList = null;
	VipPlayerDealResponse dealInfo = null;
	PaymentWall paymentWall = null;
	/**
	 * Values 1 and 2 choose the scroll-pane geometry in populateItems; 1 also lowers the item area
	 * to 70% of its y offset.
	 */
	private int layoutMode;
	private String initialTab;

	/**
	 * The pane scrolls itemTable, which populateItems fills; its style is a new ScrollPaneStyle,
	 * so no scroll-bar drawables are set.
	 */
	private void createItemScroll(Group parent) {
		itemTable = new Table();
		ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
		scrollPane = new ScrollPane(itemTable, scrollStyle);

		parent.addActor(scrollPane);
	}

	// Creates the view

	private void buildUi() {

		// Children are placed against the 753 by 461 content, so it is sized first. The order of
		// addActor is the draw order, so later widgets draw over earlier ones.
		sizeContent(screenWidth, screenHeight);

		content.addActor(createBackground());
		content.addActor(createHeader());
		content.addActor(createTabs());
		content.addActor(createItemArea());
		content.addActor(createScrollBottom());
		content.addActor(createBalanceLabel());
		content.addActor(createOutOfChipsLabel());
		content.addActor(createCloseButton());

		addCustomerSupport();
	}
	
	// Shows the timer popup if timer is expired
	private void showTimerPopup(float prevItem) {
		// Leaves timerExpiredGroup null on the support tab, so a later populateStore call can
		// still build the popup.
		if(!showChipTab)
		{
			return;
		}
		{
			timerExpiredGroup = new Group();
			Image bg = new Image(skin.getDrawable("whiteimg"));
			// A half-transparent black image larger than the popup and shifted 60 left shades
			// everything behind the dialog; the intro and confirm dialogs use the same overlay.
			bg.setColor(0, 0, 0, 0.5f);
			bg.setSize(853, 481);
			bg.setPosition(-60, 0);

			timerExpiredGroup.addActor(bg);

			Image confirmBackground = new Image(skin.getDrawable("vip_confirm"));
			confirmBackground.setSize(364.32f, 203.94f);
			// Centred at ((753 - 364.32) / 2, (461 - 203.94) / 2) = (194.34, 128.53).
			confirmBackground.setPosition((screenWidth - confirmBackground.getWidth()) / 2,
					(screenHeight - confirmBackground.getHeight()) / 2);

			timerExpiredGroup.addActor(confirmBackground);

			Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
			
			IconLabel titleLabel = new IconLabel("", labelStyle);
			String text = "";
			if(prevItem > 99999)
			{
				titleLabel.setFormattedText("@###vip_timerexp2", "Rs." + prevItem / 100000);
			}
			// Whatever was set above is replaced here. Test mode shows timerexp2 with the display
			// currency and the price divided by 100000 (250000 gives 2.5); otherwise timerexp1
			// shows Rs. and the formatted price.
			if(GameConfig.isTestMode)
			{
				titleLabel.setFormattedText("@###vip_timerexp2", GlobalData.getInstance().getDisplayCurrency() + prevItem / 100000);
			}
			else{
				// Prices above 1e9 use the compact form; smaller ones use the grouping of the
				// locale from GameState.getIndiaLocale.
				if(prevItem > (long)1000000000f){
					long itemPrice = (long)prevItem;
					text = NumberFormatter.formatCompact(itemPrice, 2, 4);
				}
				else {
					text = NumberFormatter.formatAmount(prevItem, GameState.getIndiaLocale());
				}
				titleLabel.setFormattedText("@###vip_timerexp1", "Rs." + text);
				if(GameConfig.isTestMode)
				{
					titleLabel.setFormattedText("@###vip_timerexp1", GlobalData.getInstance().getDisplayCurrency() + text);
				}
			}
			
			
			int y = 0;
			if(GameConfig.getState() == 0){
				y = 30;
			}
			
			titleLabel.setPosition(confirmBackground.getX() + (confirmBackground.getWidth() / 2),
					confirmBackground.getY() + (confirmBackground.getHeight() / 2) + y);
			titleLabel.setAlignment(Align.center);

			timerExpiredGroup.addActor(titleLabel);

			LocalizedButton okButton = GameHelper.createCustomButton("greenbutton",
					"greenbutton_sel", skin);
			// State 2 gets a larger OK button placed further left and down; the intro dialog uses
			// the same sizes.
			if(GameConfig.state==2)
			{
				okButton.setSize(148.61f, 69.299995f);
				okButton.setPosition(confirmBackground.getX() + okButton.getWidth() - 30,
						confirmBackground.getY() + okButton.getHeight() - 40);
			}
			else{
				okButton.setSize(127.380005f, 59.4000f);
				okButton.setPosition(confirmBackground.getX() + okButton.getWidth(),
						confirmBackground.getY() + okButton.getHeight() - 30);
			}
			
			okButton.setText("@###okay_button");
			timerExpiredGroup.addActor(okButton);

			// Both the close and OK buttons only hide the group, and timerExpiredGroup stays set,
			// so populateStore never builds it again for this view.
			Button closeExpire = GameHelper.createButton("close_btn", "close_btn_sel", skin);
			closeExpire.setSize(59, 59);
			
			closeExpire.setPosition(confirmBackground.getX() + confirmBackground.getWidth() - closeExpire.getWidth(),
					confirmBackground.getY() + confirmBackground.getHeight() - closeExpire.getHeight() + 10);
			closeExpire.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getPointer() > 0)
						return;
					GameHelper.playSound("button_click");
					timerExpiredGroup.setVisible(false);
				}
			});
			timerExpiredGroup.addActor(closeExpire);

			okButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getPointer() > 0)
						return;
					GameHelper.playSound("button_click");
					timerExpiredGroup.setVisible(false);
				}
			});

			content.addActor(timerExpiredGroup);

		}
	}

	private Image createBackground() {

		Image bg = new Image(this.skin.getDrawable("big_popup_bg"));
		bg.setSize(screenWidth, screenHeight);
		bg.setTouchable(Touchable.disabled);

		return bg;
	}

	/**
	 * Also creates storeItems, so populateItems depends on buildUi having run. Layout mode 1 puts
	 * the area at y = 36 × 0.7 = 25.2 instead of 36.
	 */
	private Group createItemArea() {
		Group scroll = new Group();

		scroll.setSize(677, 323);
		float tempYsmall = layoutMode == 1 ? .7f : 1;
		scroll.setPosition(38, 36 * tempYsmall);

		storeItems = new ArrayList<StorePackageView>();
		createItemScroll(scroll);
		return scroll;
	}

	private Group createScrollBottom() {

		scrollBottomGroup = new Group();
		Image bottomPatch = new Image(this.skin.getDrawable("store_scroll_bottom_patch"));
		bottomPatch.setSize(728.64f, 36.300003f);
		bottomPatch.setTouchable(Touchable.disabled);
		bottomPatch.setPosition(0, 0);

		scrollBottomGroup.addActor(bottomPatch);

		scrollArrow = new Image(this.skin.getDrawable("store_scroll_arrow"));
		scrollArrow.setSize(29.7f, 15.18f);
		scrollArrow.setTouchable(Touchable.disabled);
		scrollArrow.setVisible(false);
		// Centred on the patch at x = 364.32 - 14.85 = 349.47. It stays hidden until populateStore
		// gets more than six packages.
		scrollArrow.setPosition((bottomPatch.getX() + (bottomPatch.getWidth() / 2)) - (scrollArrow.getWidth() / 2),
				bottomPatch.getY() + 2);
		scrollBottomGroup.addActor(scrollArrow);

		scrollBottomGroup.setSize(bottomPatch.getWidth(), bottomPatch.getHeight());
		scrollBottomGroup.setPosition(7, 10);

		return scrollBottomGroup;
	}

	private Button createCloseButton() {

		Button btnClose = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		btnClose.setSize(78, 78);
		// Shifted so 40% of its width and 20% of its height overhang the top-right corner: x = 753
		// - 46.8 = 706.2, y = 461 - 62.4 = 398.6.
		btnClose.setPosition((screenWidth) - btnClose.getWidth() * (0.6f), (screenHeight) - (btnClose.getHeight() * (0.8f)));
		btnClose.setName("closeVIPStore");
		btnClose.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() > 0)
					return;
				GameHelper.playSound("button_click");
				close();
				// After closing, hide_key is also sent to the game's message handler.
				app.lobby.TeenPattiGame.messageHandler.onEvent("hide_key", "");
			}
		});

		return btnClose;

	}

	private Image createHeader() {

		headerLabel = new TextLabel();
		// The text depends on whether a deal is already active; showDeals resets it to the generic
		// header on the deals tab.
		if( GlobalData.getInstance().getActiveVipId() > 0)
			headerLabel.setText("@###vip_popup_header1");
		else
			headerLabel.setText("@###vip_popup_header");
		
		headerLabel.setSize(186, 39);
		// x = (753 - 186) / 2 = 283.5 and y = 359 + (102 - 39) / 2 + 7 = 397.5, centred in the
		// header band and raised by 7.
		headerLabel.setPosition((screenWidth - headerLabel.getWidth()) / 2,
				(headerY + (headerHeight - headerLabel.getHeight()) / 2) + 7);
		headerLabel.setName("VIPDealsHeader");

		return headerLabel;
	}

	private IconLabel createOutOfChipsLabel() {

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
		outOfChipsLabel = new IconLabel("", labelStyle);
		outOfChipsLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
		outOfChipsLabel.setText("@###store_out_of_chips");
		outOfChipsLabel.pack();

		// Sits just under the header band, at 359 minus the packed label height minus 6.
		outOfChipsLabel.setPosition(16, headerY - outOfChipsLabel.getHeight() - 6);
		outOfChipsLabel.setVisible(false);

		return outOfChipsLabel;
	}

	/**
	 * Prices above 1e9 use the compact form. Above 1e11 they are first divided by 1e7 and shown
	 * with a "Cr" suffix, unless the quotient is still above 99999. For example, 5e11 gives 50000
	 * with "Cr", while 2e12 gives 200000, so the compact form of the full price is kept.
	 */
	private String formatChips(float itemPrice) {
		String value = "";
		if(itemPrice > (long)1000000000){
			long price = (long)itemPrice;
			value = NumberFormatter.formatCompact(price, 2, 4);
		}
		else {
			// Up to 1e9 the full amount is grouped with the locale from GameState.getIndiaLocale.
			value = NumberFormatter.formatAmount(itemPrice, GameState.getIndiaLocale());
		}
		if(itemPrice>(long)100000000000f) {
			// The cast applies to itemPrice before dividing, so this is whole-number division by
			// 1e7 that drops any remainder.
			long price = (long)itemPrice/(long)10000000;
			if(price>99999) {
				return value;
			}
			return NumberFormatter.formatAmount(price, GameState.getIndiaLocale()) + "Cr";
		}

		return value;
	}

	/**
	 * Stacks the two tabs down the popup's left side; at x -45 they stick out past the background.
	 */
	private Group createTabs() {
		Group tabs = new Group();
		tabs.setSize(55, 356);

		chipTabButton = GameHelper.createImageButton("chiptab", skin);
		chipTabButton.setName("chipTabButton");
		chipTabButton.setSize(55, 180);
		chipTabButton.setPosition(0, 0);
		
		chipTabButton.addListener(tabClickListener);
		// setDisabled does not stop tabClickListener, which is a separate InputListener, so both
		// tabs still switch content.
		chipTabButton.setDisabled(true);
		addTabCaption(chipTabButton, 1);
		tabs.addActor(chipTabButton);

		pchipTabButton = GameHelper.createImageButton("pchiptab_sel", skin);
		pchipTabButton.setName("pchipTabButton");
		pchipTabButton.setSize(55, 176);
		// Placed 180 - 16 = 164 below the deals tab, so the two overlap by 16 pixels and
		// updateTabStyles decides which one is on top.
		pchipTabButton.setPosition(0, (chipTabButton.getY() - chipTabButton.getHeight()) + 16);
		pchipTabButton.addListener(tabClickListener);
		pchipTabButton.setDisabled(true);
		addTabCaption(pchipTabButton, 2);
		tabs.addActor(pchipTabButton);

		// y = getY() + 356 - 178 + 4, so it depends on the popup's position at construction time.
		tabs.setPosition(-45, (getY() + tabs.getHeight()) - (tabs.getHeight() / 2) + 4);

		return tabs;
	}

	/**
	 * Shows the amount already paid only while a deal is active; otherwise it stays empty until
	 * populateStore gives it the reward-visibility text. showDeals hides it, and populateStore
	 * shows it again when it places a chip type 1 package on the deals tab.
	 */
	private TextLabel createBalanceLabel() {

		balanceLabel = new TextLabel();
		balanceLabel.setAlign(Align.center);
		balanceLabel.setFontSize(30);
		String GameName = GameConfig.gameId;
		balanceLabel.setTextColor("#ffffff");
		if ( GlobalData.getInstance().getActiveVipId() > 0)
		{
			if(GameConfig.isTestMode){
				balanceLabel.setFormattedText(
						"You have already paid " + GlobalData.getInstance().getDisplayCurrency()
								+ " %s . Tap on any deal to change",
						NumberFormatter.formatInr(GlobalData.getInstance().getActiveVipAmount()));
			}
			else {
				balanceLabel.setFormattedText("@###vip_current_bal",
						NumberFormatter.formatInr(GlobalData.getInstance().getActiveVipAmount()));
			}
		}
		
		balanceLabel.setTag("Roboto-Medium_0.ttf");
		// State 0 places it 2 pixels lower: y is 331 instead of 333.
		int y = GameConfig.state==0?130:128;
		balanceLabel.setPosition(376, screenHeight-y);

		return balanceLabel;
	}
	
	// Shows the VIP store intro popup
	private void createStoreIntro() {
		{
			// Built by populateItems only while no deal is active, and only once; its close and OK
			// buttons just hide it.
			storeIntroGroup = new Group();
			Image bg = new Image(skin.getDrawable("whiteimg"));
			bg.setColor(0, 0, 0, 0.5f);
			bg.setSize(853, 481);
			bg.setPosition(-60, 0);

			storeIntroGroup.addActor(bg);

			Image confirmBackground = new Image(skin.getDrawable("vip_confirm"));
			confirmBackground.setSize(364.32f, 203.94f);
			confirmBackground.setPosition((screenWidth - confirmBackground.getWidth()) / 2,
					(screenHeight - confirmBackground.getHeight()) / 2);

			storeIntroGroup.addActor(confirmBackground);

			TextLabel titleLabel = new TextLabel();
			titleLabel.setText("@###vip_store_intro");
			titleLabel.setPosition(confirmBackground.getX() + (confirmBackground.getWidth() / 2),
					confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 30);
			

			storeIntroGroup.addActor(titleLabel);

			LocalizedButton okButton = GameHelper.createCustomButton("greenbutton",
					"greenbutton_sel", skin);
			if(GameConfig.state==2)
			{
				okButton.setSize(148.61f, 69.299995f);
				okButton.setPosition(confirmBackground.getX() + okButton.getWidth() - 30,
						confirmBackground.getY() + okButton.getHeight() - 40);
			}
			else{
				okButton.setSize(127.380005f, 59.4000f);
				okButton.setPosition(confirmBackground.getX() + okButton.getWidth(),
						confirmBackground.getY() + okButton.getHeight() - 30);
			}

			okButton.setText("@###okay_button");
			okButton.setName("buttonOkay");
			storeIntroGroup.addActor(okButton);

			Button closeConfirm = GameHelper.createButton("close_btn", "close_btn_sel", skin);
			closeConfirm.setSize(59, 59);
			closeConfirm.setPosition(confirmBackground.getX() + confirmBackground.getWidth() - closeConfirm.getWidth(),
					confirmBackground.getY() + confirmBackground.getHeight() - closeConfirm.getHeight() + 10);
			closeConfirm.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getPointer() > 0)
						return;
					GameHelper.playSound("button_click");
					storeIntroGroup.setVisible(false);

				}
			});
			storeIntroGroup.addActor(closeConfirm);
			okButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getPointer() > 0)
						return;

					GameHelper.playSound("button_click");

					storeIntroGroup.setVisible(false);

				}
			});

			content.addActor(storeIntroGroup);

		}
	}

	// Shows product price confirm popup
	private void createConfirmDialog() {
		{
			// Builds the change-deal dialog and sets the confirmBackground field used by the
			// test-mode price labels. populateItems creates it and hides it before any package
			// view exists, so a package click always finds it.
			changeDealGroup = new Group();
			Image bg = new Image(skin.getDrawable("whiteimg"));
			bg.setColor(0, 0, 0, 0.5f);
			bg.setSize(853, 481);
			bg.setPosition(-60, 0);

			changeDealGroup.addActor(bg);

			confirmBackground  = new Image(skin.getDrawable("vip_confirm"));
			confirmBackground.setSize(364.32f, 203.94f);
			confirmBackground.setPosition((screenWidth - confirmBackground.getWidth()) / 2,
					(screenHeight - confirmBackground.getHeight()) / 2);

			changeDealGroup.addActor(confirmBackground);

			Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
			changeDealTitle = new IconLabel("", labelStyle);
			changeDealTitle.setFormattedText("@###vip_changedeal_title", "");
			changeDealTitle.setAlignment(Align.center);
			
			changeDealText = new Label("", labelStyle);
			changeDealText.setText(" ?");
			changeDealText.setAlignment(Align.center);
			// State 0 spreads the two lines further apart (title 50 and text 10 above center) than
			// other states (20 and 5).
			if(GameConfig.state==0){
				changeDealTitle.setPosition(confirmBackground.getX() + (confirmBackground.getWidth() / 2),
						confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 50);
				changeDealText.setPosition(confirmBackground.getX() + (confirmBackground.getWidth() / 2),
						confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 10);
			}
			else{
				changeDealTitle.setPosition(confirmBackground.getX() + (confirmBackground.getWidth() / 2),
						confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 20);
				changeDealText.setPosition(confirmBackground.getX() + (confirmBackground.getWidth() / 2),
						confirmBackground.getY() + (confirmBackground.getHeight() / 2) + 5);
			}
			
			

			// Outside test mode these labels carry the prices; in test mode itemClickListener adds
			// separate label groups instead.
			if(!GameConfig.isTestMode)
			changeDealGroup.addActor(changeDealTitle);
			if(!GameConfig.isTestMode)
			changeDealGroup.addActor(changeDealText);

			LocalizedButton yesButton = GameHelper.createCustomButton("greenbutton",
					"greenbutton_sel", skin);

				yesButton.setSize(106.15f, 49.5f);
			yesButton.setText("@###vip_yesbtn");

			// Yes sits at x = 194.34 + 106.15 - 58 = 242.49; No mirrors it on the right at 194.34
			// + 364.32 - 106.15 - 40 = 412.51.
			yesButton.setPosition(confirmBackground.getX() + yesButton.getWidth() - 58,
					confirmBackground.getY() + yesButton.getHeight() - 20);

			 yesButton.setOffset(0, 4);
			changeDealGroup.addActor(yesButton);

			LocalizedButton noButton = GameHelper.createCustomButton("greenbutton",
					"greenbutton_sel", skin);

			noButton.setSize(106.15f, 49.5f);

			noButton.setText("@###vip_nobtn");
			noButton.setPosition(confirmBackground.getX() + confirmBackground.getWidth() - noButton.getWidth() - 40,
					confirmBackground.getY() + noButton.getHeight() - 20);

			noButton.setOffset(0, 4);
			changeDealGroup.addActor(noButton);

			
			yesButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getPointer() > 0)
						return;
					GameHelper.playSound("button_click");
					// Dispatches the quantity saved by itemClickListener, not the active VIP id.
					GlobalData.getInstance().getCurrentController().dispatchAction("vipShopItemClicked", selectedItemId);
					
					close();
					
				}
			});
			
			noButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getPointer() > 0)
						return;
					GameHelper.playSound("button_click");
					// No only hides the dialog; selectedItemId keeps its value until the next
					// conflicting click.
					changeDealGroup.setVisible(false);
					
				}
			});
			
				

			content.addActor(changeDealGroup);

		}
	}

	/*
	 * adds the selection highlight to the tab
	 */
	private void selectTab(String tabGroupName) {
		
		
		// Only tableNormal gives the deals tab the selected style; any other name, including
		// tableTournament and the empty name, styles the support tab as selected.
		updateTabStyles(tabGroupName == "tableNormal");
	}

	/*
	 * switches between the deals and the support tab and reloads the shown content
	 */
	private void onTabClicked(String tabGroupName) {
		final String loadName;
		int tabName=0;
		// A target name other than the two tab names gives an empty load name, which selectTab,
		// populateStore and showDeals treat like the support tab, while showChipTab keeps its
		// value and tab 0 is reported.
		if (tabGroupName == "chipTabButton") {
			loadName = "tableNormal";
			tabName=0;
			 showChipTab = true;
		} else if (tabGroupName == "pchipTabButton") {
			 showChipTab = false;
			loadName = "tableTournament";
			tabName=1;

		} else {
			loadName = "";
		}
		selectTab(loadName);
		// Rebuilds from the data cached by the last populateStore and showDeals calls; before
		// those, only the tab style changes.
		if(storeList != null)
		populateStore(storeList,paymentWall,loadName);
		if(dealInfo != null)
		{
			showDeals(dealInfo, loadName);
		}
		Map<String, String> paramMap = new HashMap<>();
		Map<String, String> vipSelectedMap = paramMap;
		vipSelectedMap.put("st1", "VIP");
		vipSelectedMap.put("st3",tabName+"");
		vipSelectedMap.put("n", "ClickedStoreTab");
		TrackingUtility.sendMap(vipSelectedMap);
	}

	public void loadItemWidth() {
		// populateItems reads itemWidth on each rebuild, so the zoom copied here sets the width of
		// packages built afterwards.
		itemWidth = GameHelper.zoom;
	}

	public void hideDealsView() {
		if (dealsView != null) {
			// Only refreshes the deal panel's countdown, and does nothing before showDeals has
			// built the panel.
			dealsView.updateCountdown();
		}
	}

	public void showDeals(VipPlayerDealResponse result, String tab) {

		// The panel and its two buttons are built from the first result only; later calls reuse
		// them and just update dealInfo.
		if (dealsView == null) {
			dealsView = new VipDealPanel(skin, result);
			addStoreButton(result);
			addChangeButton();
		}
		dealInfo=result;
		// Adding it again moves it to the end of the content's children, so each call draws the
		// deal panel over widgets added earlier, including the dialogs.
		content.addActor(dealsView);
		if(tab=="tableNormal")
		{
			dealsView.setVisible(true);
			customerSupportGroup.setVisible(false);
			headerLabel.setText("@###vip_popup_header");
		}
		else{
			// Showing support hides the deal panel every time, and the scroll arrow only on the
			// first switch.
			if (!customerSupportGroup.isVisible()){
			
				customerSupportGroup.setVisible(true);
				scrollArrow.setVisible(false);
			}
			dealsView.setVisible(false);
		}
		// Hidden on both tabs; populateStore shows it again when it places a chip type 1 package
		// on the deals tab.
		if (balanceLabel != null)
		{
			balanceLabel.setVisible(false);
		}
		
	}

	/**
	 * Caches the arguments for tab switches, then rebuilds one slot per listed package and fills
	 * them for the chosen tab. A null result or list leaves the grid as it is. Afterwards a
	 * package matching the expired deal id clears the active deal and opens the timer popup.
	 */
	public void populateStore(VipShopResponse result, PaymentWall paymentWallobj, String tab) {
		storeList=result;
		paymentWall=paymentWallobj;
		int itemCount=0;
			if(result!=null){
				// This local list hides the storeList field, which keeps the whole response.
				List<VIPShopDetails> storeList = result.getVIPShopDetailsList();
				if(storeList!=null)
				{
		itemCount = storeList.size();
		
			// More than six packages is more than two full rows of three, so the arrow hints that
			// the grid scrolls.
			scrollArrow.setVisible(itemCount > 6);

		// With no active deal, the balance label shows how many days the rewards stay visible.
		if( GlobalData.getInstance().getActiveVipId() == 0)
			balanceLabel.setFormattedText("@###VIP_store_reward_visibility_text",
				""+ result.getExpiryInDays());

		
		
		int slotIndex=0;
		// Builds one empty slot per listed package before the loop fills them, so
		// storeItems.get(slotIndex) stays in range because slotIndex never exceeds i.
		populateItems(itemCount);
		for (int i = 0; i < itemCount; i++) {

			int chipType=storeList.get(i).getChipType();
		
			// Only the "tableNormal" tab fills slots, and only with packages of chip type 1,
			// packed in order through slotIndex. Slots beyond the last matching package keep whatever
			// they held before. Any other tab hides every slot and shows customer support instead.
			if(tab=="tableNormal"){
				if(chipType==1)
				{
				storeItems.get(slotIndex).setPackage(storeList.get(i),slotIndex,tab);
				slotIndex++;
			if (customerSupportGroup.isVisible())
				customerSupportGroup.setVisible(false);
			if (balanceLabel != null && !balanceLabel.isVisible())
			{
				balanceLabel.setVisible(true);
			}
				}
			}
			else{
				storeItems.get(slotIndex).setVisible(false);
				slotIndex++;
				if (!customerSupportGroup.isVisible()){
					customerSupportGroup.setVisible(true);
					scrollArrow.setVisible(false);
				}
				if (balanceLabel != null && balanceLabel.isVisible())
				{
					balanceLabel.setVisible(false);
				}
			}
		}
		// The expiry check covers every listed package, not only those of chip type 1.
		for(int i=0;i<storeList.size();i++)
		{
			
			if( result.getExpiredDealId() == storeList.get(i).getVipdealId()){
				// Once the popup has been built, later matching packages and later calls skip
				// this; only a positive product id resets the active deal id and amount to 0 and
				// shows that package's price.
				if(timerExpiredGroup == null)
				{
					if(storeList.get(i).getProductId() > 0){
						GlobalData.getInstance().setActiveVipId(0);
						GlobalData.getInstance().setActiveVipAmount(0);

						Map<String, String> paramMap = new HashMap<>();
						Map<String, String> vipSelectedMap = paramMap;
						vipSelectedMap.put("st1", "VIP");
						vipSelectedMap.put("st3", "SawDealsClosed");

						TrackingUtility.sendMap(vipSelectedMap);

						showTimerPopup(storeList.get(i).getPrice());
					
					}
	
			}
			}
		 }
		}}}

}
