/*
 * Shows a scene2d store popup that lists chip or hammer items and dispatches the player's pick to
 * the current controller. Construction lays out the fixed parts, then either a VIP deal tab or the
 * chip-bank buttons, then three hidden sale tabs; items appear once setStoreData receives the
 * store map. setStoreData fills item views from SDK payment-wall slots or from server shop
 * details, and under the force-token-sale feature it defers to applyTabResponse, which shows the
 * tabs the data uses and calls populateItems. The listeners read storeMap, shopResponse, storeType
 * and storeItems as those calls leave them, and close clears the analytics timer keys.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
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
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.message.CouponCodeAvailedRequest;
import app.message.PayTMRequest;
import app.message.PaymentShopDetails;
import app.message.PaymentShopResponse;
import app.message.PromotionalStoreMessage;

import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.lobby.TournamentLobby;

import app.core.Analytics;
import app.core.GlobalData;
import app.config.GameConfig;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

import app.messaging2.ByteChunk;
import app.messaging2.CountdownTimer;
import app.messaging2.RemoteTextureLoader;

import app.json.JsonObject;

public class StoreWindow extends BasePopup {

	public static final int[] tabPositions = {166, 170, 170, 182, 187, 188};
	private static final int popupWidth = 753;

	private static final int popupHeight = 461;
	private static final int headerHeight = 102;
	/**
	 * Bottom edge of the header band, measured from the popup's bottom: 461 - 102 = 359. The
	 * header labels, the out-of-chips label and the scratch button are placed relative to it.
	 */
	private static final int headerY = popupHeight - headerHeight;
	/**
	 * StoreItemView instances made by alignItems, in table order; populateItems and setStoreData
	 * fill them by index and findItemById searches them. The list is created in createItemGroup,
	 * so alignItems relies on createView having run.
	 */
	private List storeItems = null;

	/**
	 * Result codes of getTabType; the sale-tab click listener also sends them as tracking values.
	 */
	public static int TYPE_CHIPS = 1;

	public static int TYPE_HAMMER_CHIPS = 2;

	public static int TYPE_MIXED = 3;

	public static int TYPE_NONE = 4;

	private Button chipTabButton;

	private float contentWidth;

	private Button pchipTabButton;


	private IconLabel outOfChipsLabel;

	Image redTagImage;

	private Group vipDealGroup;
	private Table itemTable;

	private ScrollPane itemScrollPane;

	/**
	 * Store type on screen: tableNormal, storeHammer, storeHammerChips or tableTournament. The
	 * item click listener compares it with equals when it chooses the failed-transaction path.
	 */
	private String storeType;
	LocalizedButton scratchButton;
	/**
	 * The constructor sets this to true, so selectChipTab and setStoreData treat every request as
	 * tableNormal and the two chip tabs stay hidden.
	 */
	private boolean normalOnly = false;
	private boolean vipEnabled = false;

	CountdownTimer countdownLabel;



	private Image chipCoinImage = null;
	private Image pchipCoinImage = null;

	private Button dealTabButton;

	/**
	 * Listener shared by the two chip tabs. touchDown must return true, or scene2d does not
	 * deliver the matching touchUp. The coin image and label on each tab have touch disabled, so
	 * the target is the button itself, whose name createChipTabs set to chipTabButton or
	 * pchipTabButton.
	 */
	private InputListener tabTouchListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// Touches from any pointer but the first are ignored.
			if (event.getPointer() > 0) return;
			GameHelper.playSound("button_click");
			onTabClicked(event.getTarget().getName());
		}
	};

	private Group scrollGroup = null;
	private Image scrollArrow = null;
	/**
	 * alignItems attaches this to every StoreItemView. It reads storeMap, so setStoreData must
	 * already have stored the map when an item is clicked.
	 */
	InputListener itemClickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (event.getPointer() > 0) return;

			// Builds a debug path from the clicked item's name and each ancestor's name and prints
			// it; nothing else reads sPATH.
			String sPATH = "/" + event.getListenerActor().getName();

			Actor current = event.getListenerActor().getParent();
			while(current != null) {
				sPATH += current.getName() + "/";
				current = current.getParent();
			}
			System.out.println("sPATHHHH"+ sPATH);

			// The payment mode is set before either of the dispatches below runs.
			GameConfig.paymentMode = "normalPayment";

			GameHelper.playSound("button_click");
			StoreItemView itemView = (StoreItemView) event.getListenerActor();
			// The first slot of the tableNormal store goes to failTxnClicked while the player is
			// blocked and pending deals exist. Every other click, including slot 0 with an empty
			// or null deal list, takes the purchase path.
			if(GlobalData.getInstance().isBlocked() && itemView.slotIndex == 0  && storeType.equals("tableNormal") && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals() != null && GlobalData.getInstance().getEventProcessing().getEventProcessingDeals().size() > 0) {
				GlobalData.getInstance().getCurrentController().dispatchAction("failTxnClicked", null);
			} else {
				Object param = null;
				// With the SDK ready, payment indexes 0 and 1 are identified by SKU. Any other
				// index, or any item while the SDK is not ready, sends the payment id instead; for
				// example, SDK ready with payment index 2 sends getPaymentId().
				if (DormeVoGameApi.getInstance().isSdkReady() && (itemView.getPaymentIndex() == 0 || itemView.getPaymentIndex() == 1)) {
					param = itemView.getSku();
				} else {
					param = itemView.getPaymentId();
				}
				// For SKU purchases, the start event and the wall consumption both use the wall
				// stored under keyPaymentWallAd, and both run before the generic dispatch.
				if (DormeVoGameApi.getInstance().isSdkReady() && (itemView.getPaymentIndex() == 0 || itemView.getPaymentIndex() == 1)) {
					PaymentWall storeWall = (PaymentWall) storeMap.get("keyPaymentWallAd");
					String sku = (String) param;
					DormeVoGameApi.getInstance().sendPurchaseStarted(sku, storeWall);
					DormeVoGameApi.getInstance().consumePaymentWall(storeWall, sku);
				}
				// The store wall is handed to the SDK API on every purchase click, not only for
				// SKU purchases.
				DormeVoGameApi.getInstance().setStoreWall(getPaymentWall());
				GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", param);
			}
		}
	};
	PromotionalStoreMessage promoMessage = null;
	PaymentShopResponse shopResponse = null;

	/**
	 * Map from the last setStoreData call. The item listener, the chip-tab path through
	 * onTabClicked, the sale tabs and getPaymentWall all read it.
	 */
	Map storeMap =null;
	/**
	 * Holds the promotion red tag and its texts, countdown and image. showPromotion fills it, and
	 * addRedTag puts it on content with its click listener.
	 */
	Group promoGroup = new Group();


	/**
	 * Order matters. createView builds the chip tabs and coin images that selectChipTab restyles,
	 * and attachFtSaleTabs fills tabButtons and tabImages, which resetTabs, enableTab and
	 * applyTabResponse index later. The state argument becomes layoutVariant.
	 */
	public StoreWindow(Skin skin, int state, String gameType,boolean normalOnlyFromTable,boolean vipEnabled, Map storeData) {
		super(skin);	
		// If a store timer was started before opening, the time up to now is tracked as store
		// timing and a session start is stamped. createView then tracks its own duration from that
		// stamp as load timing.
		if(Analytics.getInstance().getLong(Analytics.KEY_TIMER_START) > 0)
		{
			Analytics.getInstance().setLong(Analytics.KEY_TIMER_END, System.currentTimeMillis());
			Analytics.getInstance().trackTiming(Analytics.KEY_TIMER_START, Analytics.KEY_TIMER_END, Analytics.SOURCE_STORE, "", "", "", false);
			Analytics.getInstance().setLong(Analytics.KEY_SESSION_START, System.currentTimeMillis());
		}
		// Set to true whatever normalOnlyFromTable says, which is why the chip tabs are hidden
		// below.
		normalOnly = true;
		this.vipEnabled = vipEnabled;
		layoutVariant = state;
		this.initialTab = gameType;
		createView(storeData);
		selectChipTab(gameType);
		if(normalOnly)
		  setChipTabsHidden(normalOnly);
		attachFtSaleTabs();
	}

	/**
	 * Coin icon on the chip tab, with touch disabled so touches land on the button.
	 * updateChipTabStyles changes its alpha, so it must exist before selectChipTab runs.
	 */
	private void addChipCoin(Button tabButton) {
		chipCoinImage = new Image(skin.getDrawable("chipcoin"));
		chipCoinImage.setPosition(10f, 100f);
		chipCoinImage.setSize(38.94f, 39.6f);
		chipCoinImage.setTouchable(Touchable.disabled);
		tabButton.addActor(chipCoinImage);
	}

	/**
	 * Adds a label rotated 90 degrees about its centre to a chip tab. The offset depends on
	 * GameConfig.state 0 to 3; any other state leaves the label at its default position.
	 */
	private void addGetLabel(Button newButtonText) {
		TextLabel getlabel = new TextLabel();
		getlabel.setText("@###store_get");
		getlabel.setOrigin(Align.center);
		getlabel.setRotation(90);
		getlabel.setTouchable(Touchable.disabled);
		newButtonText.addActor(getlabel);
		if(GameConfig.state == 0){
			getlabel.setPosition(82f,57f);
		}else if(GameConfig.state == 1){
			getlabel.setPosition(73f,65f);
		}else  if(GameConfig.state == 2){
			getlabel.setPosition(78f,55f);
		}else  if(GameConfig.state == 3){
			getlabel.setPosition(97f,25f);
		}

	}

	/**
	 * Two labels rotated -90 degrees so they read along the tall VIP tab. Their offsets depend on
	 * GameConfig.state, as in addGetLabel.
	 */
	private void addVipLabels( Button newButtonText) {
		TextLabel vipLabel = new TextLabel();
		vipLabel.setText("@###vip_storevip");
		vipLabel.setOrigin(Align.center);
		vipLabel.setRotation(-90);
		vipLabel.setTouchable(Touchable.disabled);
		newButtonText.addActor(vipLabel);


		TextLabel dealLabel = new TextLabel();
		dealLabel.setText("@###vip_storedeals");
		dealLabel.setOrigin(Align.center);
		dealLabel.setRotation(-90);
		dealLabel.setTouchable(Touchable.disabled);
		newButtonText.addActor(dealLabel);

		if(GameConfig.state == 0){
			vipLabel.setPosition(22f,230f);
			dealLabel.setPosition(34f,180f);
		}else if(GameConfig.state == 1){
			vipLabel.setPosition(32f,230f);
			dealLabel.setPosition(40f,185f);
		}else  if(GameConfig.state == 2){
			vipLabel.setPosition(32f,230f);
			dealLabel.setPosition(40f,185f);
		}else  if(GameConfig.state == 3){
			vipLabel.setPosition(30f,230f);
			dealLabel.setPosition(38f,185f);
		}

	}
	/**
	 * Same as addChipCoin, but for the pchip tab and with its own icon size.
	 */
	private void addPchipCoin(Button tabButton) {
		pchipCoinImage = new Image(skin.getDrawable("pchipcoin"));
		pchipCoinImage.setPosition(10f, 100f);
		pchipCoinImage.setSize(43.56f, 46.2f);
		pchipCoinImage.setTouchable(Touchable.disabled);
		tabButton.addActor(pchipCoinImage);
	}
   /**
    * Stacks the chip-bank buttons down the popup's right edge at x = popupWidth. Gift chips sit at
    * content height - 120.78 - 65, redeem 3 units below it, and, when show is true, the VIP deal
    * button 3 units below redeem. Each button is rotated -90 degrees about its centre, and content
    * moves 8 units left to make room.
    */
   private void  addBankRollButtons(boolean show){


	   content.setX(content.getX()-8);

	   LocalizedButton btnGiftChips = GameHelper.createCustomButton("broll_store_tab_gift_chips_but", "broll_store_tab_gift_chips_but_sel", skin );
       btnGiftChips.setName("giftChipsTabButton");
       btnGiftChips.setRotation(-90f);

	   // Label offsets for state 1 differ from those of every other state.
	   if ( GameConfig.getState() == 1)
		   btnGiftChips.setOffset(88,17);
	   else
		   btnGiftChips.setOffset(68,-2);

	   btnGiftChips.setSize(44.88f, 120.78f);
	   btnGiftChips.setOrigin(btnGiftChips.getWidth()/2f, btnGiftChips.getHeight()/2f);
	   btnGiftChips.setText("@###brolltabgiftchips");

	   btnGiftChips.setPosition(popupWidth,content.getHeight()-btnGiftChips.getHeight()-65);
       btnGiftChips.setDisabled(true);

	   if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen)
		   btnGiftChips.setVisible(false);

       // The popup closes before the tracking map is sent. The gift-chip totals are added only
       // when gift-chip data exists.
       btnGiftChips.addListener(new ClickListener(){
			 @Override
			 public void clicked(InputEvent event, float x, float y) {
				 GameHelper.playSound("button_click");
				 GlobalData.getInstance().getCurrentController().dispatchAction("bRollStoreBtnOptions","bRollStoreBtnFreeChips");

				 close();

				 Map sMap = new HashMap<String, String>();
				 sMap.put("st1", "ChipsBank");
				 sMap.put("st2", "Store");
				 sMap.put("n", "ClickedOnGiftChipsButton");
				 if(GlobalData.getInstance().getGiftChips() != null){
					 sMap.put("st3", GlobalData.getInstance().getGiftChips().getTotalChips() + "");
					 sMap.put("v", GlobalData.getInstance().getGiftChips().getGiftChipCnt() + "");
				 }
				 TrackingUtility.sendMap(sMap);

			 }
		 });
	   content.addActor(btnGiftChips);

	   // Gift chips are also hidden for a seller account with no chips left to gift.
	   if(GlobalData.getInstance().getGiftChips() != null && GlobalData.getInstance().getGiftChips().getTotalChips()<=0 && GlobalData.getInstance().getAbFeatures().isSellerChipsEnable()){
		   btnGiftChips.setVisible(false);
	   }


	   LocalizedButton btnRedeem = GameHelper.createCustomButton("broll_store_tab_redeem_but", "broll_store_tab_redeem_but_sel", skin );
	   btnRedeem.setName("redeemTabButton");
	   btnRedeem.setRotation(-90f);
	   if ( GameConfig.getState() == 1)
		   btnRedeem.setOffset(77,-6);
	   else
		   btnRedeem.setOffset(60,-19);
	   btnRedeem.setSize(44.88f, 120.78f);
	   btnRedeem.setOrigin(btnRedeem.getWidth()/2f,btnRedeem.getHeight()/2f);
	   btnRedeem.setText("@###brolltabredeem");

	   btnRedeem.setPosition(popupWidth,btnGiftChips.getY() - btnRedeem.getHeight()-3);
       btnRedeem.setDisabled(true);

	   if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen)
		   btnRedeem.setVisible(false);


	   Image imgRedChip = new Image(skin.getDrawable("chip_red")) ;
	   imgRedChip.setSize(23.65f, 24.75f);
	   imgRedChip.setTouchable(Touchable.disabled);
	   btnRedeem.addActor(imgRedChip);
	   imgRedChip.setPosition(btnRedeem.getWidth()/2f - imgRedChip.getWidth()/2f - 4 , btnRedeem.getHeight() - imgRedChip.getHeight() - 3 );

	   btnRedeem.addListener(new ClickListener(){
		   @Override
		   public void clicked(InputEvent event, float x, float y) {
			   GameHelper.playSound("button_click");

			   // When online redeem is allowed, the popup layer is refreshed and a coupon request
			   // with the player id goes out over the socket. Otherwise the lock is released and
			   // the controller handles the redeem option with tracking. The popup closes in both
			   // cases.
			   if(GlobalData.getInstance().getAbFeatures()!=null && GlobalData.getInstance().getAbFeatures().canRedeemOnline())
			   {
				   TeenPattiGame.getInstance().refreshPopupLayer(true);
				   CouponCodeAvailedRequest message = new CouponCodeAvailedRequest(-1L, GlobalData.getInstance().getPlayerId(), 2);

				   TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE",  message);

			   }
			   else {
				   GlobalData.getInstance().setLocked(false);
				   GlobalData.getInstance().getCurrentController().dispatchAction("bRollStoreBtnOptions","bRollStoreBtnRedeem");

				   Map sMap = new HashMap<String, String>();
				   sMap.put("st1", "ChipsBank");
				   sMap.put("st2", "Store");
				   sMap.put("n", "UserClicksOnRedeemChips");
				   TrackingUtility.sendMap(sMap);


			   }

			   close();

		   }
	   });
	   content.addActor(btnRedeem);

       // The VIP deal button joins the stack only when createView found the VIP deal feature on
       // and vipEnabled set.
       if(show) {

			LocalizedButton btnVipDeal = GameHelper.createCustomButton("broll_store_tab_vip_deal_but", "broll_store_tab_vip_deal_but_sel", skin);
			btnVipDeal.setName("vipDealTabButton");
			btnVipDeal.setRotation(-90f);

			if (GameConfig.getState() == 1)
				btnVipDeal.setOffset(87, 13);
			else
				btnVipDeal.setOffset(70, 0);

			btnVipDeal.setSize(44.88f, 120.78f);
			btnVipDeal.setOrigin(btnVipDeal.getWidth() / 2f, btnVipDeal.getHeight() / 2f);
			btnVipDeal.setText("@###brolltabvipdeal");

			btnVipDeal.setPosition(popupWidth, btnRedeem.getY() - btnVipDeal.getHeight() - 3);
			btnVipDeal.setDisabled(true);
			btnVipDeal.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound("button_click");
					GlobalData.getInstance().getCurrentController().dispatchAction("Button_vip_deal","store");
					close();


				}
			});
			content.addActor(btnVipDeal);
		}
   }



	/**
	 * Copied from the constructor's state. Variants 1 and 2 set the scroll-pane geometry in
	 * alignItems; variant 2 also lowers the item group, adds the scratch button and resets its
	 * style on chip-tab clicks.
	 */
	private int layoutVariant;

	/**
	 * Three sale tabs. Index i maps to tab id i + 1 and to the store types tableNormal,
	 * storeHammer and storeHammerChips.
	 */
	int tabCount = 3;
	Button[] tabButtons = new Button[tabCount];
	Image[] tabImages = new Image[tabCount];
	/**
	 * Icon sizes for the selected and unselected state of each sale tab, indexed like tabButtons.
	 */
	Vector2[] selectedTabSizes = new Vector2[]{new Vector2(41.58f, 40.92f), new Vector2(46.86f, 64.02f), new Vector2(39.6f, 100.32f)};
	Vector2[] defaultTabSizes = new Vector2[]{new Vector2(34.32f, 34.98f), new Vector2(38.94f, 52.14f), new Vector2(35.64f, 90.42f)};

	/**
	 * Drawable names are built from these parts with the tab number i + 1. For example, index 1
	 * uses ftsale_tab2, ftsale_tab2dis, ftsale_tab2content and ftsale_tab2contentdis.
	 */
	String tabImagePrefix     = "ftsale_tab";
	String disabledSuffix     = "dis";
	String contentSuffix      = "content";
	String contentDisabledSuffix      = "contentdis";


	/**
	 * Here, disabled marks an unselected sale tab, so a click on the tab that is already enabled
	 * returns at once. The previously selected index must be read before resetTabs disables every
	 * tab.
	 */
	ClickListener tabClickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			Button tab = (Button) event.getListenerActor();
			if (!tab.isDisabled()) return;

			int prevSelected = findEnabledTabIndex();
			resetTabs();
			try {
				GameHelper.playSound("button_click");
				// Tab names are the indexes set in attachFtSaleTabs, so parsing the name gives the
				// index back.
				int tabIndex = Integer.parseInt(tab.getName());
				Map map = new HashMap<String, String>();
				map.put("st1", "Store");
				// Both tracking values are getTabType results, for the new and the previous tab
				// id. For example, moving from index 0 to 1 sends st2 = getTabType(2) and v =
				// getTabType(1). With no tab selected before, findEnabledTabIndex gives -1, so v
				// becomes TYPE_NONE (4).
				map.put("st2", getTabType(tabIndex + 1, shopResponse)+"");
				if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
					map.put("st3", "GameTable");
				} else {
					map.put("st3", "Lobby");
				}
				map.put("n", "ClickedHammersTab");
				map.put("v", getTabType(prevSelected + 1, shopResponse)+"");
				TrackingUtility.sendMap(map);

				enableTab(tabIndex);
				String gameType;
				// Index 0 is tableNormal, 1 is storeHammer and anything else is storeHammerChips.
				// storeType is assigned after populateItems has rebuilt the grid.
				if (tabIndex == 0) {
					gameType = "tableNormal";
				} else if (tabIndex == 1) {
					gameType = "storeHammer";
				} else {
					gameType = "storeHammerChips";
				}
				GameState.logDebug("FTSaleTabsclickListener ************ : storeType = " + gameType);
				populateItems(storeMap, gameType);
				storeType = gameType;

			} catch (Exception ex) {
			}
		}

	};


	/**
	 * When selected is true, the chip tab is the active one: it gets the _sel drawable and goes
	 * one z-index above the pchip tab, its coin and label become opaque, and the pchip coin and
	 * label drop to alpha 0.5. When selected is false, every part swaps, and the pchip tab takes
	 * pchiptab_sel.
	 */
	private void updateChipTabStyles(boolean selected){
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		buttonStyle.up = skin.getDrawable("chiptab" + ((selected)?"_sel":""));
		buttonStyle.down = skin.getDrawable("chiptab" + ((selected)?"_sel":""));
		chipTabButton.setStyle(buttonStyle);
		chipTabButton.setZIndex(selected ? pchipTabButton.getZIndex() + 1 : chipTabButton.getZIndex());
		float alpha = selected?1:0.5f;
		// Both coin images are read here, so createChipTabs must already have run.
		Color color = chipCoinImage.getColor();
		color.a = alpha;
		chipCoinImage.setColor(color);


		for (Actor actor : chipTabButton.getChildren()){
			if (actor instanceof TextLabel){
				Color c = actor.getColor();
				c.a = alpha;
				actor.setColor(c);
				// Each tab button has a single TextLabel, added by addGetLabel, so the loop
				// stops at the first one.
				break;
			}
		}

		buttonStyle = new Button.ButtonStyle();

		buttonStyle.up = skin.getDrawable("pchiptab" + ((selected)?"":"_sel"));
		buttonStyle.down = skin.getDrawable("pchiptab" + ((selected)?"":"_sel"));
		pchipTabButton.setStyle(buttonStyle);
		pchipTabButton.setZIndex(selected ? pchipTabButton.getZIndex() : chipTabButton.getZIndex() + 1);
		alpha = selected?0.5f:1f;
		color = pchipCoinImage.getColor();
		color.a = alpha;
		pchipCoinImage.setColor(color);
		for (Actor actor : pchipTabButton.getChildren()){
			if (actor instanceof TextLabel){
				Color c = actor.getColor();
				c.a = alpha;
				actor.setColor(c);
				break;
			}
		}
	}

	 /**
	  * Clears every analytics timer key so the next store opening does not track timing from stale
	  * stamps; close calls it.
	  */
	 private void resetTimers() {
		Analytics.getInstance().setLong(Analytics.KEY_SESSION_START, 0);
		Analytics.getInstance().setLong(Analytics.KEY_TIMER_START, 0);
		Analytics.getInstance().setLong(Analytics.KEY_SESSION_PREV, 0);
		Analytics.getInstance().setLong(Analytics.KEY_TIMER_AFTER, 0);
		Analytics.getInstance().setLong(Analytics.KEY_TIMER_BEFORE, 0);
	}

	/**
	 * The red tag sits at x = 520, y = 461 - 72.6 + 4 = 392.4, near the top right. The listener is
	 * on promoGroup, so taps on any of its touchable children reach it, and it dispatches only
	 * once showPromotion has stored a message.
	 */
	private void addRedTag(){
		redTagImage = new Image(skin.getDrawable("store_re_red_tag"));
		redTagImage.setSize(126.06f, 72.6f);
		redTagImage.setTouchable(Touchable.disabled);
		redTagImage.setPosition(400 + 120, popupHeight - redTagImage.getHeight() + 7 - 3);
		promoGroup.addActor(redTagImage);

		promoGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				if(promoMessage != null){
					GlobalData.getInstance().getCurrentController().dispatchAction("show_store_promo_msg", promoMessage);
				}
			}
		});
		content.addActor(promoGroup);


	}


	/**
	 * alignItems refills the table inside the pane; the pane's style has no drawables set.
	 */
	private void addItemScrollPane(Group group) 
	{		
		itemTable = new Table();
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		itemScrollPane = new ScrollPane(itemTable, style);	
		group.addActor(itemScrollPane);

	}
	
	
	/**
	 * Rebuilds the item grid: it clears the table and storeItems, then adds count new
	 * StoreItemView instances, three per row. With more than six items a 10x5 spacer row goes
	 * first. For example, count 7 gives the spacer row, then rows of 3, 3 and 1.
	 */
	private void alignItems(int count, String storeType)
	{
		if (itemTable.getCells().size != 0) itemTable.clearChildren();
		if (storeItems != null) storeItems.clear();

		if (count > 6) {
			Group topPad = new Group();
			topPad.setSize(10, 5);
			itemTable.add(topPad);
			itemTable.row();
		}
		
		Actor lastItem = null;
		// Every view gets the same width, contentWidth minus the design height; contentWidth stays
		// 0 until initSizes runs.
		float width = contentWidth - GameHelper.designHeight;
		for (int i = 0; i < count; i++) {
			lastItem = new StoreItemView(skin, width);
			// The third item of a row has no right padding and ends the row; the other two get 33
			// units of right padding.
			if ((i+1) % 3 == 0) {
				itemTable.add(lastItem).padBottom(7);
				itemTable.row();
			} else {
				itemTable.add(lastItem).padRight(33).padBottom(7);
			}
			lastItem.setName("storeItem_" + i);
			lastItem.addListener(itemClickListener);
			storeItems.add(lastItem);
		}

		// The tax note gets its own row after the items, shifted by a negative right pad. It
		// appears only for tableNormal with the tax feature on.
		if (GlobalData.getInstance().getAbFeatures().isTax() && storeType == "tableNormal") {
			TextLabel text = new TextLabel();
			text.setText("@###taxes_extra");
			itemTable.add(text).padRight(-435).padBottom(23);
			itemTable.row();
		}
		
		float x = 0, y = 0, h = 0;
		float M = 14f;
		// Layout variants 1 and 2 set the position and height. Any other variant leaves x, y and h
		// at 0, which gives a pane 15 units high.
		switch(layoutVariant){
			case 1:
			x = -26; y = -20; h = 325;
			break;
			case 2:
			x = -26; y = -2; h = 300;
			break;
		};
		// The width fits three item widths plus 14 and 100 units of margin. With zero items the
		// size is left as it was.
		if (lastItem != null) itemScrollPane.setSize(lastItem.getWidth() * 3 + M + 100f , h + 15);
		itemScrollPane.setPosition(x, y);
	}

	/**
	 * Children are added back to front, so later ones draw on top; the close button ends up over
	 * the items and labels.
	 */
	private void createView(Map storeData) {
		sizeContent(popupWidth, popupHeight);
		
		content.addActor(createBackground());
		content.addActor(createHeader(storeData));
		content.addActor(createChipTabs());
		content.addActor(createItemGroup());
		content.addActor(createScrollBar());
		if (layoutVariant == 2) content.addActor(createScratchButton());
		content.addActor(createOutOfChipsLabel());
		content.addActor(createCloseButton());

		// The chip-bank buttons need the bank feature on, the bank not disabled, and a lobby
		// screen that is not the tournament lobby. needsRestriction needs the VIP deal feature and
		// vipEnabled. Without the bank buttons, the single VIP deal tab appears only in the lobby
		// when needsRestriction holds; with them, needsRestriction decides whether the VIP deal
		// button joins the stack.
		boolean isLobby = GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen;
		boolean needsRestriction = false;
		boolean showBankRollButtons = false;

		if(GlobalData.getInstance()!=null && GlobalData.getInstance().getAbFeatures()!=null)
		    {
			needsRestriction=GlobalData.getInstance().getAbFeatures().isVipdeal()  && vipEnabled;
			   showBankRollButtons = GlobalData.getInstance().getAbFeatures().isBankChipAddChips() && !GlobalData.getInstance().getAbFeatures().isBankChipsDisable() && isLobby  && !(GlobalData.getInstance().getCurrentScreen() instanceof TournamentLobby);
			GameState.logDebug("StoreWindow : createView : showBankRollButtons = "+showBankRollButtons);
	        }

      if(!showBankRollButtons) {


		  if(isLobby && needsRestriction) {
			  vipDealGroup = new Group();
			  vipDealGroup.addActor(createVipDealTab());
			  content.addActor(vipDealGroup);
			  content.setX(content.getX()-8);
		  }
	  }
      else
      {
		  addBankRollButtons(needsRestriction);
	  }

		// Pairs with the constructor: when a session start is set, for example by the constructor
		// while a store timer was running, the time up to now is tracked as load timing.
		if (Analytics.getInstance().getLong(Analytics.KEY_SESSION_START) > 0)
		{
			Analytics.getInstance().setLong(Analytics.KEY_SESSION_END, System.currentTimeMillis());
			Analytics.getInstance().trackTiming(Analytics.KEY_SESSION_START, Analytics.KEY_SESSION_END, Analytics.SOURCE_LOAD, "", "", "", false);

		}

	}

    /**
     * Returns the smallest tab id among entries of chip type 5, or 0 when there are none or
     * shopDetails is null; 1000 marks "not found" during the loop. For example, entries (tab 3,
     * type 5), (tab 2, type 5) and (tab 1, type 1) give 2. applyTabResponse uses 2 or 3 to choose
     * the opening tab.
     */
    public static int findFtSaleTabType(PaymentShopResponse shopDetails){
    	int tabId = 1000;

    	if ( shopDetails != null ) {
			for (int i = 0; i < shopDetails.getShopDetails().size(); i++) {
				if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getChipType() == 5) {
					if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() < tabId)
						tabId = ((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId();
				}
			}
		}

    	if ( tabId == 1000 )
    		tabId = 0;

		return tabId;

	}

	private Image createBackground() {
		Image background = new Image(skin.getDrawable("big_popup_bg"));
		background.setSize(popupWidth, popupHeight);
		background.setTouchable(Touchable.disabled);
		return background;
	}
	
	/**
	 * The item area is 677x323 at x = 38, with y = 36, or 14.4 for layout variant 2. The
	 * storeItems list is created here so that alignItems can clear and fill it later.
	 */
	private Group createItemGroup() {
		Group group = new Group();
		group.setSize(677, 323 );
		float y = 36 ;
		switch (layoutVariant) {
		case 1:
			y *= 1;
			break;
		case 2:
			y *= 0.4f;
			break;
		case 0:
		default:
			y *= 1;
			break;
		}
		group.setPosition(38, y);
		
		storeItems = new ArrayList();
		addItemScrollPane(group);
		
		return group;
	}
	
	/**
	 * A bottom strip at half alpha with the arrow centred on it, 2 units up. Callers set the arrow
	 * visible exactly when more than six items, two full rows, are laid out.
	 */
	private Group createScrollBar() {
		scrollGroup = new Group(); 
		Image bg = new Image(skin.getDrawable("store_scroll_bottom_patch"));
		bg.setSize(728.64f, 36.3f);
		bg.setTouchable(Touchable.disabled);
		bg.setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.5f);
		bg.setPosition(0, 0);
		scrollGroup.addActor(bg);
		
		scrollArrow = new Image(skin.getDrawable("store_scroll_arrow"));
		scrollArrow.setSize(29.7f, 15.18f);
		scrollArrow.setTouchable(Touchable.disabled);
		scrollArrow.setPosition(bg.getX() + bg.getWidth()/2f - scrollArrow.getWidth()/2f, bg.getY() + 2);
		scrollGroup.addActor(scrollArrow);
		
		scrollGroup.setSize(bg.getWidth(), bg.getHeight());
		scrollGroup.setPosition(7, 10);		
		
		return scrollGroup;
	}
	
	/**
	 * Placed 10 units from the right and 7 from the top of the popup. Clicks from any pointer but
	 * the first are ignored.
	 */
	private Button createCloseButton() {
		Button buttonClose = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		buttonClose.setSize(78.0f, 78.0f);
		buttonClose.setPosition(popupWidth -  buttonClose.getWidth() - 10, popupHeight - buttonClose.getHeight() - 7 );
		buttonClose.setName("buttonClose");
		buttonClose.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if ( event.getPointer() > 0 ) return;
				GameHelper.playSound("button_click");
				// The hide_key event and the optional video-ads dispatch run before close; the
				// failed-transaction counting runs after it.
				TeenPattiGame.messageHandler.onEvent("hide_key", "");
				if(GlobalData.getInstance().getAbFeatures().getVideoAdsButton() > 0)
					GlobalData.getInstance().getCurrentController().dispatchAction("videoAdsFreeChips", null);
				close();

				if (!DormeVoGameApi.getInstance().isSdkReady()) {
					if (GlobalData.getInstance().isBlocked()) {
						// The failure count is kept per player id and rises on every close while
						// blocked. Once it reaches the maximum, every later close also resets the
						// last product id and sends the event.
						int count = PreferenceStore.getIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getPlayerId()) + 1;
						PreferenceStore.setIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getPlayerId(), count);
						if (count >= GlobalData.getInstance().getEventProcessing().getEvent1Count()) {
							GlobalData.getInstance().setLastProductId("0");
							GlobalData.getInstance().getCurrentController().dispatchAction("failTxnEvnReq", 1);
						}
					}
				}

			}
		});
		return buttonClose;
	}


	/**
	 * A tall VIP tab on the right edge, centred vertically on the content and 3 units lower. A
	 * click dispatches the VIP deal action, tracks VIPStoreLoaded and closes the store.
	 */
	private Group createVipDealTab() {

		dealTabButton = GameHelper.createButton("store_vip", "store_vip_sel", skin);
		dealTabButton.setName("DealTabButton");
		dealTabButton.setSize(50.16f, 241.56f);
		dealTabButton.setPosition(popupWidth, content.getHeight() / 2 - dealTabButton.getHeight() / 2- 3);
		dealTabButton.setDisabled(true);
		addVipLabels(dealTabButton);
		dealTabButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GlobalData.getInstance().getCurrentController().dispatchAction("Button_vip_deal", "store");
				Map sMap=new HashMap<String,String>();
				Map trackMap=new HashMap<String,String>();
				trackMap.put("st1", "VIP");
				trackMap.put("st2", "store");
				trackMap.put("st3", "store");
				trackMap.put("n", "VIPStoreLoaded");
				TrackingUtility.sendMap(trackMap);
				close();

			}
		});
		return dealTabButton;
	}

	/**
	 * With the SDK API ready for use, the payment wall's heading is shown in a large shadowed
	 * label at y = 359 + 63 * 0.3 + 7 = 384.9, which needs keyPaymentWallAd in data. Otherwise a
	 * pending token shortfall gets the hammer header from createChipCountLabel, and failing that
	 * the localized title is shown at y = 359 + 31.5 + 7 = 397.5. Both fixed labels are 186 wide
	 * at x = (753 - 186) / 2 = 283.5.
	 */
	private TextLabel createHeader(Map data) {
		if (DormeVoGameApi.getInstance().isReadyForUse()) {
			PaymentWall storeWall = (PaymentWall) data.get("keyPaymentWallAd");
			TextLabel label = createFancyLabel(storeWall.getPaymentWallHeading(), "#630408", 70, false, true, "#deca10");
			label.setSize(186, 39);
			label.setPosition((popupWidth - label.getWidth()) / 2, headerY + (headerHeight - label.getHeight()) * 0.3f + 7);
			return label;
		} else {
			if(GlobalData.getInstance().getTokenShortfall()>0){
				return createChipCountLabel();
			}else {
				TextLabel label = new TextLabel();
				label.setText("@###store_popup_header");
				label.setName("popup_header");
				label.setSize(186, 39);
				label.setPosition((popupWidth - label.getWidth()) / 2, headerY + (headerHeight - label.getHeight()) / 2 + 7);
				return label;
			}
		}
	}

	/**
	 * Maps GameConfig.state 0 to 3 to the suffix of the promotion image name; any other state gets
	 * the .png.png literal.
	 */
	private String getLanguageSuffix() {		
		switch (GameConfig.getState())
		{
			case 0: return "_en.png";
			case 1: return "_hi.png";
			case 2: return "_mr.png";
			case 3: return "_gu.png";
			default: return ".png.png";
		}		
	}
	
	/**
	 * Built hidden, just below the header band at y = 359 - height - 6.
	 */
	private IconLabel createOutOfChipsLabel() {			
		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
		outOfChipsLabel = new IconLabel("", style);
		outOfChipsLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
		outOfChipsLabel.setText("@###store_out_of_chips");
		outOfChipsLabel.pack();
		outOfChipsLabel.setPosition(16,  headerY - outOfChipsLabel.getHeight() - 6);
		outOfChipsLabel.setVisible(false);
		return outOfChipsLabel;
	}
	
	/**
	 * Built only for layout variant 2, at x = 753 - 265 * 9 / 8 = 454.875 and y = 359 - 55 = 304,
	 * just under the header.
	 */
	private LocalizedButton createScratchButton() {
		scratchButton = GameHelper.createCustomButton("scratch_button", "scratch_button_sel", skin);
		scratchButton.setSize(265, 55);
		scratchButton.setPosition(popupWidth - scratchButton.getWidth() * 9 / 8, headerY - scratchButton.getHeight());
		scratchButton.setText("@###store_scratch_card");
		scratchButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() > 0) return;
				GameHelper.playSound("button_click");
				GlobalData.getInstance().getCurrentController().dispatchAction("clickedScratchCard", null);
			}
		});	
		return scratchButton;
	}
	
	/**
	 * Counts how many item views storeType needs. Under force token sale, each product id counts
	 * once, and only entries whose tab id matches the type (tableNormal 1, storeHammer 2,
	 * storeHammerChips 3) are counted. Otherwise tableNormal counts chip type 1, tableTournament
	 * counts chip type 4, and any other type counts 0. For example, with the feature on, product
	 * ids 7, 9 and 7 all on tab 2 give 2 for storeHammer.
	 */
	private int countItemsOfType(List shopDetails, String storeType) 
	{
		int ret = 0;
		
		if(GlobalData.getInstance().getAbFeatures().isForceTokenSale())
	    {
			// Hammer layout counts each product only once
			List<Integer> pIds = new ArrayList<>();
			for(int z = 0; z<shopDetails.size(); z++) 
			{
				PaymentShopDetails shopDetail = (PaymentShopDetails)shopDetails.get(z);
			
					// A product id is recorded even when its tab does not match, so a later entry
					// with the same id on the right tab is not counted. populateItems passes lists
					// already filtered to one tab.
					if(!pIds.contains(shopDetail.getProductId())){
						pIds.add(shopDetail.getProductId());
					    if ((storeType.equals("tableNormal") && shopDetail.getTabId()==1) || 
					    	(storeType.equals("storeHammer") && shopDetail.getTabId() == 2) || 	
					    	(storeType.equals("storeHammerChips") && shopDetail.getTabId() == 3)		) {
							ret++;
						}
					}
				
				}
		} else {
		
			for(int z = 0; z<shopDetails.size(); z++) 
			{
				PaymentShopDetails shopDetail = (PaymentShopDetails)shopDetails.get(z);
				
				if (storeType == "tableNormal") 
				{
					if (shopDetail.getChipType() == 1) ret++;
				} else if (storeType == "tableTournament") 
				{
					if (shopDetail.getChipType() == 4) ret++;
				}
			}
		
	    }
		
		return ret;
	}

	/**
	 * The chip tab (55x180) sits at the group origin and the pchip tab (55x176) sits below it,
	 * overlapping by 16: y = 0 - 180 + 16 = -164. The group goes 45 units left of the content at y
	 * = getY() + 178 + 4. Both tabs start disabled and share tabTouchListener.
	 */
	private Group createChipTabs() {
		Group group = new Group();
		group.setSize(55, 356);

		chipTabButton = GameHelper.createImageButton("chiptab", skin);
		chipTabButton.setName("chipTabButton");
		chipTabButton.setSize(55,60*3);

		chipTabButton.setPosition(0, 0);
		chipTabButton.addListener(tabTouchListener);
		chipTabButton.setDisabled(true);

		addGetLabel(chipTabButton);
		addChipCoin(chipTabButton);
		group.addActor(chipTabButton);
		
		
		pchipTabButton = GameHelper.createImageButton("pchiptab_sel", skin);
		pchipTabButton.setName("pchipTabButton");
		pchipTabButton.setSize(55,176);
		pchipTabButton.setPosition(0, chipTabButton.getY() - chipTabButton.getHeight() +16);
		pchipTabButton.addListener(tabTouchListener);
		pchipTabButton.setDisabled(true);

		addGetLabel(pchipTabButton);
		group.addActor(pchipTabButton);

		addPchipCoin(pchipTabButton);
		
		group.setPosition(-45, getY() + group.getHeight() - group.getHeight()/2f + 4);

		return group;
	}

	/**
	 * Enabled marks the selected sale tab. Returns its index, or -1 when all three are disabled,
	 * as right after resetTabs. Needs attachFtSaleTabs to have filled tabButtons.
	 */
	private int findEnabledTabIndex(){
		for (int i = 0; i < tabButtons.length; i++) {
			if (!tabButtons[i].isDisabled()) return i;
		}
		return -1;
	}

	  /**
	   * main is the text colour and size the font size; fixed locks the label. When shadow is set,
	   * the shadow uses shadowColor with a 3, 3 offset.
	   */
	  private TextLabel createFancyLabel(String text, String main, int size, boolean fixed, boolean shadow, String shadowColor) {
		Label.LabelStyle fltStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("ffffff"));
		TextLabel flt = new TextLabel();
		flt.setTag("Roboto-Medium_0.ttf");
		if (shadow) flt.setShadow(shadowColor, 3f, 3f, 1.0f);
		flt.setFontSize(size);
		flt.setTextColor(main);
		flt.setLocked(fixed);
		flt.setText(text);
		return flt;
	}
	
	/**
	 * Fills the grid for one sale tab. With the SDK ready, tableNormal uses the payment wall's
	 * non-null slots; every other case filters the shop details by tab id (tableNormal 1,
	 * storeHammer 2, storeHammerChips 3). An unknown storeType selects nothing and ends with an
	 * empty grid.
	 */
	private void populateItems(Map storeData, String storeType) 
	{
		PaymentShopResponse shopDetails = ((PaymentShopResponse) storeData.get("keyPaymentShopResponse"));
		PaymentWall paymentWall = ((PaymentWall)storeData.get("keyPaymentWallAd"));

		List sci_result = new ArrayList();
		List slots = new ArrayList();
		int count ;
		// The turn index is set once per entry, always to the same value: 1 for tableNormal and 6
		// for the hammer tabs. With an empty list it is left unchanged.
		if (DormeVoGameApi.getInstance().isSdkReady() )
		{
			List allSlots = DormeVoGameApi.getInstance().getSlots(paymentWall);
			if (storeType.equals("tableNormal"))
			{
			for(int k = 0; k <allSlots.size();k++){
				if (allSlots.get(k) != null) {

					slots.add((PaymentWallSlot) allSlots.get(k));
				}
				GameState.setTurnIndex(1);
			}
			} else if(storeType.equals("storeHammer")) {
				for(int i = 0; i<shopDetails.getShopDetails().size(); i++) 
				{
					if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId()==2) {
						sci_result.add(shopDetails.getShopDetails().get(i));
					}
					GameState.setTurnIndex(6);
				}
			} else if(storeType.equals("storeHammerChips")) {
				for(int i = 0; i<shopDetails.getShopDetails().size(); i++) {
					if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() == 3) {
						sci_result.add(shopDetails.getShopDetails().get(i));
					}
					GameState.setTurnIndex(6);
				}
			}
		} else {
			if (storeType.equals("tableNormal")) {
				for(int i = 0; i<shopDetails.getShopDetails().size(); i++) {
					if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() == 1) {
						sci_result.add(shopDetails.getShopDetails().get(i));
					}
					GameState.setTurnIndex(1);
				}
			} else if(storeType.equals("storeHammer")) {
				for(int i = 0; i<shopDetails.getShopDetails().size(); i++) {
					if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId()==2) {
						sci_result.add(shopDetails.getShopDetails().get(i));
					}
					GameState.setTurnIndex(6);
				}
			} else if(storeType.equals("storeHammerChips")) {
				for(int i = 0; i<shopDetails.getShopDetails().size(); i++) {
					if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() == 3) {
						sci_result.add(shopDetails.getShopDetails().get(i));
					}
					GameState.setTurnIndex(6);
				}
			}

		}

		// Slots map one to one onto views. For shop details the grid is sized by unique product
		// ids. A detail whose product id a view already reports through getPaymentDetails goes to
		// setHammerData on that view; the rest take the next free view in order. For example, ids
		// 7, 9 and 7 fill views 0 and 1, and once view 0 reports 7, the second 7 updates it.
		if (DormeVoGameApi.getInstance().isSdkReady() && storeType.equals("tableNormal")) {
			count = slots.size();
			scrollArrow.setVisible(count>6);
			alignItems(count, storeType);
			for(int i = 0; i<count; i++) {
				PaymentWallSlot paymentWallSlot = (PaymentWallSlot)slots.get(i);
				StoreItemView itemView = (StoreItemView)storeItems.get(i);
				itemView.setData(paymentWallSlot, storeType);
			}
		} else {
			count = sci_result.size();
			int checkCount = countItemsOfType(sci_result, storeType);
			scrollArrow.setVisible(checkCount>6);
			alignItems(checkCount, storeType);
			int index = 0;
			for(int i = 0; i<count; i++) {
				StoreItemView itemV = findItemById((PaymentShopDetails)sci_result.get(i));
				if(itemV != null){
					itemV.setHammerData((PaymentShopDetails)sci_result.get(i));
				} else {

					StoreItemView itemView = (StoreItemView) storeItems.get(index);
					itemView.setPaymentDetails((PaymentShopDetails) sci_result.get(i), index, storeType);
					index++;
				}
			}
		}
	}

	/**
	 * Shows the sale tabs the data needs and fills the grid. While GameState is locked, the
	 * opening tab comes from findFtSaleTabType: 2 picks storeHammer, 3 picks storeHammerChips, and
	 * anything else keeps gameType. The lock is then released, so the override applies once per
	 * lock.
	 */
	private void applyTabResponse(Map storeData, String gameType) {
		PaymentShopResponse shopDetails = ((PaymentShopResponse) storeData.get("keyPaymentShopResponse"));
		PaymentWall paymentWall = ((PaymentWall) storeData.get("keyPaymentWallAd"));

		if (GameState.isLockedNow()) {
			int tabType = findFtSaleTabType(shopDetails);
			if (tabType == 2) {
				gameType = "storeHammer";
			} else if (tabType == 3) {
				gameType = "storeHammerChips";
			}
			storeType = gameType;
			GameState.setLocked(false);
		}

			// Each tab id from 1 to 3 present in the details makes its tab visible, and the
			// distinct ids are collected. With a single id all tabs are hidden again; otherwise
			// content moves 12 units right for the tab strip. For example, ids 1, 2 and 2 show
			// tabs 0 and 1 and shift the content.
			ArrayList<Integer> tabIds = new ArrayList<>();
			for (int i = 0; i < shopDetails.getShopDetails().size(); i++) {
				if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() == 1) {
					tabButtons[0].setVisible(true);
				} else if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() == 2) {
					tabButtons[1].setVisible(true);
				} else if (((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() == 3) {
					tabButtons[2].setVisible(true);
				}
				if (!tabIds.contains(((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId()))
					tabIds.add(((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId());
			}

			// enableTab runs without resetTabs; attachFtSaleTabs left every tab reset.
			if (gameType.equals("tableNormal")) {
				enableTab(0);
			} else if (gameType.equals("storeHammer")) {
				enableTab(1);
			} else if (gameType.equals("storeHammerChips")) {
				enableTab(2);
			}
			if (tabIds.size() == 1) {
				hideTabs();
			} else {
				content.setX(content.getX() + 12);
			}

		populateItems(storeData, gameType);
	}

	/**
	 * Puts every sale tab into the unselected state: disabled, with the contentdis icon at its
	 * default size, centred on the button.
	 */
	private void resetTabs(){
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i].setDisabled(true);
			tabImages[i].setDrawable(skin.getDrawable(tabImagePrefix + (i + 1) + contentSuffix + disabledSuffix));
			tabImages[i].setSize(defaultTabSizes[i].x, defaultTabSizes[i].y);
			tabImages[i].setPosition(tabButtons[i].getWidth() /2 - tabImages[i].getWidth() / 2,
					tabButtons[i].getHeight() /2 - tabImages[i].getHeight() / 2);
		}
	}

	/**
	 * Selects one tab: it becomes enabled and gets the content icon at the larger selected size,
	 * re-centred. For example, index 2 uses ftsale_tab3content at 39.6x100.32 on a 61.38x123.42
	 * button, so the icon's offset is (10.89, 11.55).
	 */
	private void enableTab(int index){
		Button tab = tabButtons[index];
		tab.setDisabled(false);
		tabImages[index].setDrawable(skin.getDrawable(tabImagePrefix + (index + 1) + contentSuffix));
		tabImages[index].setSize(selectedTabSizes[index].x, selectedTabSizes[index].y);
		tabImages[index].setPosition(tabButtons[index].getWidth() / 2 -tabImages[index].getWidth()  / 2,
				tabButtons[index].getHeight() / 2 - tabImages[index].getHeight() / 2);
	}

	private void hideTabs(){
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i].setVisible(false);
		}
	}

	/**
	 * Creates the three sale tabs at x = -51 on content, each 61.38x123.42 and named by its index
	 * for tabClickListener. The vertical step is 90% of the height, so y is 240, 128.922 and
	 * 17.844 for indexes 0 to 2. They end reset and hidden until applyTabResponse shows the ones
	 * the data uses.
	 */
	private void attachFtSaleTabs() {
		GameState.logDebug("StoreWindow : attachFTSaleTabs");
		for (int i = 0; i < tabButtons.length; i++) {
			Button.ButtonStyle buttonStyle = new Button.ButtonStyle( skin.getDrawable(tabImagePrefix + (i + 1)), null, null);
			buttonStyle.disabled = skin.getDrawable(tabImagePrefix + (i + 1) + disabledSuffix);
			tabButtons[i] = new Button(buttonStyle);
			tabButtons[i].setSize(61.38f, 123.42f);
			tabButtons[i].setPosition(-55 + 4, 240 - i * tabButtons[i].getHeight() * 0.9f);
			tabButtons[i].setName("" + i);
			tabButtons[i].addListener(tabClickListener);

			tabImages[i] = new Image(skin.getDrawable(tabImagePrefix + (i + 1) + contentSuffix));
			tabImages[i].setTouchable(Touchable.disabled);
			tabImages[i].setPosition(tabButtons[i].getWidth() / 2 - tabImages[i].getWidth() / 2,
					tabButtons[i].getHeight() / 2 - tabImages[i].getHeight() / 2);
			tabButtons[i].addActor(tabImages[i]);
			content.addActor(tabButtons[i]);
		}
		// resetTabs sets the unselected drawable and size and re-centres each icon; hideTabs then
		// hides every tab.
		resetTabs();
		hideTabs();
	}
	
	/**
	 * The chip tab is selected for tableNormal and the pchip tab for any other type; normalOnly
	 * forces tableNormal.
	 */
	private void selectChipTab(String tabType) {
		if (normalOnly) tabType = "tableNormal";
		updateChipTabStyles(tabType == "tableNormal");
	}

	/**
	 * Adds a payment button at (-55, 0) on content and tracks that it was seen. On change, it
	 * tracks the tap and sends a request with the player id over the socket. GameConfig.state 0
	 * uses the _en drawables and any other state the _hin ones; both tracking maps get 0 for state
	 * 0 and 1 otherwise.
	 */
	private void addPaytmButton(){

		Map map = new HashMap<String, String>();
		map.put("st1", "PaytmPurchaseFlow");
		map.put("st3", (GameConfig.state == 0 ? 0 : 1) + "");
		map.put("n", "SeenPaytmStoreButton");
		TrackingUtility.sendMap(map);

		LocalizedButton btnPayTm;
		if(GameConfig.state == 0){
			btnPayTm = GameHelper.createCustomButton("paytm_storeBtn_en","paytm_storeBtn_en_sel",skin);
		}else {
			btnPayTm = GameHelper.createCustomButton("paytm_storeBtn_hin","paytm_storeBtn_hin_sel",skin);
		}
		btnPayTm.setSize(45.54f, 132.66f);
		btnPayTm.setName("paytmplayvideo");
		btnPayTm.setPosition(-55, 0);

		btnPayTm.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Map map = new HashMap<String, String>();
				map.put("st1", "PaytmPurchaseFlow");
				map.put("st3", (GameConfig.state == 0 ? 0 : 1) + "");
				map.put("n", "TappedPaytmStoreButton");
				TrackingUtility.sendMap(map);

				PayTMRequest request = new PayTMRequest(-1L, GlobalData.getInstance().getPlayerId(), true, 0, false);
				TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);
			}
		});
		content.addActor(btnPayTm);
	}

	/**
	 * Maps the chip tab names to tableNormal (tracking label 0) and tableTournament (1); any other
	 * name leaves an empty type. In layout variant 2 the scratch button style is reset first. It
	 * then restyles the chip tabs and reloads from the stored storeMap, so setStoreData must have
	 * run before.
	 */
	private void onTabClicked(String targetName){
		String tabName = "";
		int gaLabel = 0;
		if (targetName == "chipTabButton") {
			tabName = "tableNormal";
			gaLabel = 0;
		} else if (targetName == "pchipTabButton") {
			tabName = "tableTournament";
			gaLabel = 1;
		}
		if (layoutVariant == 2) {
			Button.ButtonStyle style = new Button.ButtonStyle();
			style.up = skin.getDrawable("scratch_button");
			style.down = skin.getDrawable("scratch_button_sel");
			scratchButton.setStyle(style);
		}

			selectChipTab(tabName);
			setStoreData(storeMap, tabName);

		Map map = new HashMap<String, String>();
		map.put("st1", "Store");
		map.put("st3", gaLabel+"");
		map.put("n", "ClickedStoreTab");
		TrackingUtility.sendMap(map);
	}
	
	/**
	 * Classifies a sale tab by the distinct chip types of its entries. Tab id 0 gives TYPE_NONE; a
	 * single type 1 gives TYPE_CHIPS, a single type 5 TYPE_HAMMER_CHIPS, and two or more types
	 * TYPE_MIXED. A single other type, or no entries for the tab, falls through to 2000. For
	 * example, tab 2 with chip types 5, 5 and 1 gives TYPE_MIXED (3).
	 */
	public static int getTabType(int tabId, PaymentShopResponse shopDetails){

	    if(tabId == 0) return TYPE_NONE;

		ArrayList<Integer> chipTypes = new ArrayList<>();
		for(int i=0; i< shopDetails.getShopDetails().size(); i++){
			if(((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getTabId() == tabId && !chipTypes.contains(((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getChipType())){
			   chipTypes.add(((PaymentShopDetails) shopDetails.getShopDetails().get(i)).getChipType());
			}
		}
		if(chipTypes.size() == 1){
            if(chipTypes.get(0) == 1) return TYPE_CHIPS;
			if(chipTypes.get(0) == 5) return TYPE_HAMMER_CHIPS;
		}else if(chipTypes.size() > 1){
			return TYPE_MIXED;
		}
		return 2000;
	}
	
	/**
	 * contentWidth sets the width of every item view in alignItems, so this has to run before item
	 * data arrives for the views to get a nonzero width.
	 */
	public void initSizes() {
		
		getStage();
		
		contentWidth = GameHelper.zoom;
	}

	public void setChipTabsHidden(boolean hidden){
		if(hidden) {
			chipTabButton.setVisible(false);
			pchipTabButton.setVisible(false);
		} else {
			chipTabButton.setVisible(true);
			pchipTabButton.setVisible(true);
		}
	}

	private String initialTab;
	/**
	 * Builds the hammer header for a pending token shortfall. The shadowed localized title at
	 * (content width / 2, 400) is returned, while the hammer icon and the amount label go straight
	 * onto content. The shortfall is reset to 0 at the end, so the next opening shows the normal
	 * header.
	 */
	public TextLabel createChipCountLabel() {

		int crAmount = GlobalData.getInstance().getTokenShortfall();



		String text = crAmount + "";

		// Amounts above 9999 are shortened by NumberFormatter; 9999 and below print in full.
		if(crAmount>9999)
			text = NumberFormatter.formatCompactWithFlag(crAmount,1,3,true);



		Label.LabelStyle fltStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("620502"));
		Label label = new Label(text, fltStyle);

		// State 0 switches the amount to the card-back font, in the same colour.
		if(GameConfig.getState() == 0){
			fltStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("620502"));
			label = new Label("" + text, fltStyle);
		}

		label.pack();

		TextLabel flt = new TextLabel();
		flt.setTag("Roboto-Medium_0.ttf");
		flt.setTextColor("#620502");
		flt.setShadow("#e1cc10", 1f, 3f, 2f);
		flt.setFontSize(45);
		if(GameConfig.getState() == 1){flt.setFontSize(35);}
		if(GlobalData.getInstance().getPromoTag().equals("pTypeOutOfForceTokensFS")){
			flt.setText("@###fssale_store_popup_header");
		}else {
			flt.setText("@###ftsale_store_popup_header");
		}
		flt.setPosition(content.getWidth()/2, 400);
		flt.setLocked(true);

		Image fthammer = new Image(skin.getDrawable("fthammernew"));
		fthammer.setSize(30f*1.4f,32f*1.4f);

		// The hammer sits left of the title, by 142 units for the FS promo tag and 165 otherwise.
		// In state 1 it moves to the right by 101 or 129 units, and the FS tag is cleared there.
		if(GlobalData.getInstance().getPromoTag().equals("pTypeOutOfForceTokensFS")){
			fthammer.setPosition(flt.getX() - 142, flt.getY() - 18);
		}else {
			fthammer.setPosition(flt.getX() - 165, flt.getY() - 18);
		}

		if(GameConfig.getState() == 1){
			if(GlobalData.getInstance().getPromoTag().equals("pTypeOutOfForceTokensFS")){
				fthammer.setPosition(flt.getX() + 101, flt.getY() - 20);
				GlobalData.getInstance().setPromoTag("");
			}else {
				fthammer.setPosition(flt.getX() + 129, flt.getY() - 20);
			}

		}
		content.addActor(fthammer);


		content.addActor(label);
		// The amount follows the hammer on its right and is centred on it vertically, 2 units
		// lower.
		label.setPosition(fthammer.getX() + fthammer.getWidth() ,fthammer.getY()+fthammer.getHeight()/2-label.getHeight()/2-2);
		if(GameConfig.getState() == 1){
			label.setPosition(fthammer.getX() + fthammer.getWidth() ,fthammer.getY()+fthammer.getHeight()/2-label.getHeight()/2-2);
		}
		GlobalData.getInstance().setTokenShortfall(0);



	return flt;
	}

	/**
	 * Reads storeMap, which stays null until setStoreData runs.
	 */
	public PaymentWall getPaymentWall(){
	return (PaymentWall)storeMap.get("keyPaymentWallAd");
	}

	/**
	 * A linear search by product id among the views that already have payment details. Returns
	 * null when nothing matches or before storeItems exists.
	 */
	public StoreItemView findItemById(PaymentShopDetails shopDetails){
		if(storeItems!=null) {
			for (int i = 0; i < storeItems.size(); i++) {
				if(((StoreItemView) storeItems.get(i)).getPaymentDetails()!= null)
					if (((StoreItemView) storeItems.get(i)).getPaymentDetails().getProductId() == shopDetails.getProductId())
						return ((StoreItemView) storeItems.get(i));
			}
		}
		return null;
	}
	/**
	 * The timer keys are cleared and the SDK is told the wall closed before the base popup closes.
	 */
	@Override
	public void close() {
		resetTimers();
		DormeVoGameApi.getInstance().sendPaymentWallClosed();
		super.close();
	}

	/**
	 * Stores the message for the red-tag click, adds the tag and lays out the expiry text by
	 * graphic id. A duration of 0 or less turns the sale animation flag off.
	 */
	public void showPromotion(PromotionalStoreMessage message) {
		promoMessage = message;
		addRedTag();
		int graphicId =  message.getGraphicId();

		if(message.getDuration() <= 0){
			if(GlobalData.getInstance()!= null && GlobalData.getInstance().getAbFeatures()!= null){
				GlobalData.getInstance().getAbFeatures().setSaleAnimation(false);
			}
		}

		TextLabel dayEnd = new TextLabel();
		dayEnd.setOffset(0, 20);
		dayEnd.setText("@###store_dayend");
		dayEnd.setSize(190.74f, 75.9f);
		dayEnd.setTouchable(Touchable.disabled);
		// Graphic 3 centres the text under the tag; other graphics move it 70 units right and 15
		// units higher.
		if (graphicId == 3){
			dayEnd.setPosition(redTagImage.getX() + redTagImage.getWidth() / 2 - dayEnd.getWidth() / 2, redTagImage.getY() - dayEnd.getHeight() * 0.66f - 15);
		}else{
			dayEnd.setPosition(redTagImage.getX() + redTagImage.getWidth() / 2 - dayEnd.getWidth() / 2 + 70, redTagImage.getY() - dayEnd.getHeight() * 0.66f);
		}
		promoGroup.addActor(dayEnd);
		Label.LabelStyle fltStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("ffffff"));
		IconLabel dayEndDays = new IconLabel("", fltStyle);
		dayEndDays.setAlignment(Align.center);
		if(GameConfig.getState() == 0){dayEndDays.setPosition(dayEnd.getX() + dayEnd.getWidth()/2, dayEnd.getY() + dayEnd.getHeight()/2);
		}else{dayEndDays.setPosition(dayEnd.getX() + dayEnd.getWidth()/2, dayEnd.getY() + 10);}
		promoGroup.addActor(dayEndDays);

	// Graphic 0 hides the expiry text. Graphic 3 shows a live countdown for the duration and keeps
	// the minute label hidden. Graphic 2 shows whole hours and graphic 1 whole days plus one, so a
	// duration of 36 hours gives 36 and 2. Other ids keep the default texts.
	if(graphicId == 0){
		dayEnd.setVisible(false);
		dayEnd.setText("");
		dayEndDays.setVisible(false);

	}else if(graphicId == 3){
		dayEndDays.setVisible(false);
		dayEndDays.setText(""+TimeUnit.MILLISECONDS.toMinutes(message.getDuration()));

		countdownLabel = new CountdownTimer(GamePlayScreen.fontBold.getFont(), Color.WHITE);
		countdownLabel.setHideOnFinish(true);
		countdownLabel.setTouchable(Touchable.disabled);
		countdownLabel.setPosition(dayEnd.getX() + dayEnd.getWidth() -47, dayEnd.getY() + dayEnd.getHeight() / 2 - countdownLabel.getHeight()/2 + 8) ;
		countdownLabel.setDuration(message.getDuration());
		countdownLabel.start();
		promoGroup.addActor(countdownLabel);

	}else if(graphicId == 2){
		dayEndDays.setFormattedText("@###store_dayend2", "" + TimeUnit.MILLISECONDS.toHours(message.getDuration()));
	}else if(graphicId == 1){
		dayEndDays.setFormattedText("@###store_dayend1", "" + (TimeUnit.MILLISECONDS.toDays(message.getDuration())+1));
	}


		// The promotion image is named from the message's right message and the language suffix.
		// When the callback delivers it, it is scaled to 0.66 and centred on the red tag; setup
		// errors are printed.
		try {
			String rm = "https://assets.store-host.example/images/storepromotion/" + message.getRightMessage() + "_lyy" +getLanguageSuffix();
			RemoteTextureLoader.loadTexture(rm, new RemoteTextureLoader.TextureCallback() {
				@Override
				public void onLoaded(TextureRegion textureRegion) {
					Image promoImg = new Image();
					promoImg.setSize(textureRegion.getRegionWidth() *0.66f, textureRegion.getRegionHeight() *0.66f);
					promoImg.setDrawable(new Image(textureRegion).getDrawable());
					promoImg.setPosition(redTagImage.getX() + redTagImage.getWidth() / 2 - promoImg.getWidth() / 2, redTagImage.getY() + redTagImage.getHeight() / 2 - promoImg.getHeight() / 2);
					promoGroup.addActor(promoImg);

				}
			}, false, new ByteChunk());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Scales the region to 0.66 and pins it to the top-left corner, 40 units outside the content,
	 * at y = 461 - height.
	 */
	public void addPromoImage(TextureRegion textureRegion) {
		Image img = new Image(textureRegion);
		img.setSize(img.getWidth() * 0.66f, img.getHeight() * 0.66f);
		img.setPosition(-40, popupHeight - img.getHeight());
		content.addActor(img);
	}



	/**
	 * Entry point for item data; it runs again on chip-tab clicks. It stores the map and response
	 * for the listeners and sets the turn index (1 for tableNormal, 4 for tableTournament). It
	 * fills the grid from SDK slots when the SDK is ready, a wall exists and the type is
	 * tableNormal, and from the shop response otherwise. Under force token sale, both paths go
	 * through applyTabResponse.
	 */
	public void setStoreData(Map storeData, String storeType) {
		PaymentShopResponse shopResponse = ((PaymentShopResponse)storeData.get("keyPaymentShopResponse"));
		PaymentWall paymentWall = ((PaymentWall)storeData.get("keyPaymentWallAd"));
		GameState.logDebug("StoreWIndow : setStoreData : storeType = "+storeType +" : PaymentShopResponse = "+shopResponse);
		GameState.logDebug("StoreWIndow : setStoreData : PaymentWallAd = "+paymentWall);
		if(normalOnly ){
			storeType = "tableNormal";
			this.storeType = storeType;
		}
		this.shopResponse = shopResponse;
		storeMap = storeData;

		if(outOfChipsLabel != null && shopResponse != null)
		{		
			shopResponse.getStatus();
		}
		

		if(storeType == "tableNormal")
		{
			GameState.setTurnIndex(1);
		}else if(storeType == "tableTournament")
		{
			GameState.setTurnIndex(4);
		}
		
		boolean skusEnabled = DormeVoGameApi.getInstance().isSdkReady();
		
		if ( skusEnabled && paymentWall!=null && storeType == "tableNormal") {
			List sci_result = DormeVoGameApi.getInstance().getSlots(paymentWall);
		
			if ( sci_result != null ) {
				int count = sci_result.size();
				String labels ="";
				String jsonAdj="";
				// labels joins price_amount_adjustment for every slot with no separator between
				// slots. The event name depends only on the last slot's adjustment; a non-empty
				// one gives ReceivedStoreDealsSR.
				for (int i = 0; i < count; i++) {
					PaymentWallSlot paymentWallSlot = (PaymentWallSlot) sci_result.get(i);
					String orignalAmount = "" + paymentWallSlot.getBaseAmount();
					jsonAdj=paymentWallSlot.getAdjustment();
					String amount = new JsonObject(orignalAmount).get("CHIPS").toString();
					String sku = paymentWallSlot.getSku();
					Map deviceDet = (Map) GlobalData.getInstance().getSkuDataMap().get(sku);
					String price = "";

					// Prices come from the SKU data map. INR prices lose their last three
					// characters, so 199.00 becomes 199; other currencies and unknown SKUs give an
					// empty price.
					if (deviceDet != null) {
						price = (String) deviceDet.get("price");
						String currency = (String) deviceDet.get("price_currency_code");
						if (currency.equals("INR"))
							price = price.substring(0, price.length() - 3);
						else
							price = "";
					}
					labels = labels + price + "_" + amount + "_" + jsonAdj;
				}
				Map sMap = new HashMap<String, String>();
				Map trackMap = new HashMap<String, String>();
				trackMap.put("st1", "SciRev");
				trackMap.put("st2", labels);
				trackMap.put("st3", "StoreClick");
				if(jsonAdj.length()>0) {
					trackMap.put("n", "ReceivedStoreDealsSR");
				}
				else {
					trackMap.put("n", "ReceivedStoreSR");
				}
				TrackingUtility.sendMap(trackMap);
				if (GlobalData.getInstance().getAbFeatures().isForceTokenSale()) {
					applyTabResponse(storeData, storeType);
				}else {
					count = sci_result.size();
					scrollArrow.setVisible(count > 6);
					alignItems(count, storeType);
					for (int i = 0; i < count; i++) {
						PaymentWallSlot paymentWallSlot = (PaymentWallSlot) sci_result.get(i);
						StoreItemView itemView = (StoreItemView) storeItems.get(i);
						itemView.setData(paymentWallSlot, storeType);
					}
				}
			}
		} else if ( shopResponse != null ) {
			if (GlobalData.getInstance().getAbFeatures().isForceTokenSale()) {
				applyTabResponse(storeData, storeType);
			}else {
				List shopDetails = shopResponse.getShopDetails();

				if (shopDetails != null) {
					int count = shopDetails.size();

					int checkCount = countItemsOfType(shopDetails, storeType);
					scrollArrow.setVisible(checkCount > 6);
					alignItems(checkCount, storeType);
					// tableNormal takes chip type 1 and tableTournament chip type 4, each with its
					// own running view index; other types fill nothing. countItemsOfType sized the
					// grid by the same rules, so each index has a view.
					for (int i = 0, index = 0, index1 = 0; i < count; i++) {
						PaymentShopDetails shopDetail = (PaymentShopDetails) shopDetails.get(i);
						StoreItemView itemView;
						if (storeType == "tableNormal") {
							if (shopDetail.getChipType() == 1) {
								itemView = (StoreItemView) storeItems.get(index);
								itemView.setPaymentDetails(shopDetail, index, storeType);
								index++;
							}
						} else if (storeType == "tableTournament") {
							if (shopDetail.getChipType() == 4) {
								itemView = (StoreItemView) storeItems.get(index1);
								itemView.setPaymentDetails(shopDetail, index1, storeType);
								index1++;
							}
						}
					}
				}
			}
		}

		// The payment button is added on each call where both the feature and the response allow
		// it.
		if (GlobalData.getInstance().getAbFeatures().isPaytmEnabled() && this.shopResponse != null && this.shopResponse.getPaytmEnabled()) {
			addPaytmButton();
		}

	}
	/**
	 * Reveals the failed-transaction group of the first item view and makes it touchable, if the
	 * grid has items and that view has the group; an already visible group is left as it is.
	 */
	public void showFirstChipCoin(){
		if( storeItems != null && storeItems.size()>0 && ((StoreItemView) storeItems.get(0)).failedTxnGroup != null) {
			if (!((StoreItemView) storeItems.get(0)).failedTxnGroup.isVisible()) {
				((StoreItemView) storeItems.get(0)).failedTxnGroup.setVisible(true);
				((StoreItemView) storeItems.get(0)).failedTxnGroup.setTouchable(Touchable.enabled);
			}
		}
	}
}
