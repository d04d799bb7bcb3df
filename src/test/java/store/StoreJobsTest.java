package store;

import static org.junit.Assert.assertEquals;
import static testsupport.GameHarness.awaitSent;
import static testsupport.GameHarness.awaitShown;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.message.CouponCreationReq;
import app.message.EventProcessingMessageRequest;
import app.message.PaymentInitRequest;
import app.message.PaymentShopDetails;
import app.message.PaymentShopRequest;
import app.message.PaymentShopResponse;
import app.message.SubscriptionPackRequest;
import app.message.VipShopRequest;
import app.message2.MessageListCodec;
import app.ui.TextLabel;
import app.ui.TargetDealPopup;
import app.ui.VideoAdsPopup;
import subscription.SubscriptionItem;
import testsupport.GameHarness;
import ui.bankroll.ChipCodePanel;

/**
 * The store from the lobby, answered by the stand-in server: a pack bought that billing leaves unpaid ends in the
 * failure popup; a subscription bought; the deal after failed purchases; the target deal for a player without chips; the VIP shop
 * and its deal chosen; a prize of the reward store paid with reward points, then in the redeem history.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoreJobsTest {
	static LobbyScreen lobby;

	@BeforeClass
	public static void start() throws Exception {
		lobby = GameHarness.startInLobby();
	}

	@Before
	public void mark() {
		GameHarness.mark();
	}

	@Test(timeout = 120000)
	public void aPurchaseTheBillingLeavesUnpaidEndsInTheFailurePopup() throws Exception {
		int paid = GameHarness.eventValues("makePayment").size();
		GameHarness.click(lobby, "BTN_BUYCHIPS");
		awaitSent(PaymentShopRequest.class);
		// the server's packs; the first is the smallest
		GameHarness.tap(StoreItemView.class);
		assertEquals(7, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));
		GameHarness.waitFor(() -> GameHarness.eventValues("makePayment").size() > paid);
		// the desktop has no billing: the order is reported unpaid, and the server answers the failure
		awaitShown(TransactionFailPopup.class);
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void aVipShopTheServerSendsWithNoPackagesStillOpens() throws Exception {
		GameHarness.fromServer(2097299, "{\"VIPShopDetailsList\":" + new MessageListCodec().encode(new ArrayList()) + ",\"expiryInDays\":7}");
		awaitShown(VipStoreView.class);
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void theStoreClosedOffersTheFreeChipsVideoWhichOnlyItsButtonPlays() throws Exception {
		int asked = GameHarness.eventValues("initvideoads").size();
		GameHarness.click(lobby, "BTN_BUYCHIPS");
		GameHarness.tap(awaitShown(StoreWindow.class), "buttonClose");
		VideoAdsPopup offer = awaitShown(VideoAdsPopup.class);
		assertEquals(asked, GameHarness.eventValues("initvideoads").size());
		GameHarness.tap(GameHarness.onRender(() -> GameHarness.drawn(offer, "video_ads_icon")));
		GameHarness.waitFor(() -> GameHarness.eventValues("initvideoads").size() > asked);
		assertEquals("StoreClose", GameHarness.event(0, "initvideoads"));
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void aSubscriptionPackIsBoughtThroughTheStore() throws Exception {
		GameHarness.open(lobby, "Sub_Daily-Chip_big");
		awaitSent(SubscriptionPackRequest.class);
		// the server's pack (product 21)
		GameHarness.tap(SubscriptionItem.class);
		assertEquals(21, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));
		// unpaid on the desktop: its failure popup comes before the lobby is clear again
		awaitShown(TransactionFailPopup.class);
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void theRowStoreOpensForAShopWithNoPackOfItsChips() throws Exception {
		// the row store (the server's "Row" store layout) lists chip packs: a shop of tournament chips only leaves it open, empty
		final PaymentShopResponse shop = new PaymentShopResponse();
		shop.load("{\"status\":0,\"shopDetails\":" + new MessageListCodec().encode(Arrays.asList(pack(4, 10))) + "}");
		GameHarness.onRender(() -> {
			StorePopup store = new StorePopup(LobbyScreen.uiSkin, 1, "tableTournament", true, false);
			store.initLayout();
			store.setItems(shop, "tableTournament");
			return null;
		});
	}

	@Test(timeout = 120000)
	public void theRowStoreShowsItsRowsOnThePopup() throws Exception {
		final PaymentShopResponse shop = new PaymentShopResponse();
		shop.load("{\"status\":0,\"shopDetails\":" + new MessageListCodec().encode(Arrays.asList(pack(1, 10))) + "}");
		// built as the lobby builds it, for this build's platform
		final StorePopup store = GameHarness.onRender(() -> {
			StorePopup popup = new StorePopup(LobbyScreen.uiSkin, GlobalData.getInstance().getPlatformIndex(), "tableNormal", true, true);
			lobby.getStage().addActor(popup);
			popup.initLayout();
			popup.setItems(shop, "tableNormal");
			popup.show(true, false);
			return popup;
		});
		// the row lies within the popup's background, once a frame has laid it out
		GameHarness.waitFor(() -> {
			Actor row = GameHarness.shown(store, StoreOfferBar.class).get(0), background = GameHarness.drawn(store, "broll_popupbg");
			float left = row.localToStageCoordinates(new Vector2()).x, backgroundLeft = background.localToStageCoordinates(new Vector2()).x;
			return left > backgroundLeft && left + row.getWidth() < backgroundLeft + background.getWidth();
		});
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void theRowStoreShowsAPackPricedWithPaiseInFull() throws Exception {
		assertEquals("Rs. 99.99", GameHarness.onRender(() -> {
			StoreOfferBar row = new StoreOfferBar(LobbyScreen.uiSkin, 0);
			row.setOffer(pack(1, 99.99f), 0, "tableNormal");
			for (Actor a : row.getChildren())
				if (a.getClass() == Label.class && ((Label) a).getText().toString().startsWith("Rs."))
					return ((Label) a).getText().toString();
			return null;
		}));
	}

	@Test(timeout = 120000)
	public void aTileTheHammersOfItsPackAreAddedToShowsOnePrice() throws Exception {
		// as the hammer store merges a pack's hammers (chip type 5, same product) into the pack's tile
		assertEquals(1, (int) GameHarness.onRender(() -> {
			StoreItemView tile = new StoreItemView(LobbyScreen.uiSkin, 0);
			tile.setPaymentDetails(pack(1, 10), 0, "storeHammer");
			tile.setHammerData(pack(5, 10));
			int prices = 0;
			for (Actor a : tile.getChildren())
				prices += a instanceof TextLabel ? 1 : 0;
			return prices;
		}));
	}

	@Test(timeout = 120000)
	public void aTipClosedByItsButtonIsNotClosedAgainWhenItsHideTimeIsUp() throws Exception {
		final int[] closes = { 0 };
		BubbleTip tip = GameHarness.onRender(() -> {
			BubbleTip bubble = new BubbleTip(LobbyScreen.uiSkin);
			bubble.show("tip");
			bubble.setCloseListener(event -> closes[0]++);
			bubble.setPosition(400, 300);
			lobby.getStage().addActor(bubble);
			return bubble;
		});
		GameHarness.tap(tip.closeButton);
		GameHarness.waitFor(() -> closes[0] == 1);
		// the tip hides itself 15 s after it shows
		Thread.sleep(16000);
		assertEquals(1, (int) GameHarness.onRender(() -> closes[0]));
	}

	static PaymentShopDetails pack(int chipType, float price) {
		PaymentShopDetails pack = new PaymentShopDetails();
		pack.load(pack.toJson().put("chipType", chipType).put("chips", 50000).put("price", price).put("productId", 7).toString());
		return pack;
	}

	@Test(timeout = 120000)
	public void theStoreClosedAfterFailedPurchasesOffersTheServersDeal() throws Exception {
		// what the store sends when it closes after failed purchases
		GameHarness.action("failTxnEvnReq", 1);
		awaitSent(EventProcessingMessageRequest.class);
		// the server's first deal: the smallest pack (50,000 chips for 10) with half as many chips again
		TxnFailPopup deal = awaitShown(TxnFailPopup.class);
		assertEquals("75,000", GameHarness.onRender(() -> ((Label) GameHarness.widget(deal, "valueLabel")).getText().toString()));
		assertEquals("Rs.10", GameHarness.onRender(() -> ((Label) GameHarness.widget(deal, "priceLabel")).getText().toString()));
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void aPlayerWhoGivesAwayEveryChipIsOfferedTheServersTargetDeal() throws Exception {
		long chips = GameHarness.onRender(() -> GlobalData.getInstance().getAccountDetails().getChipsStack());
		// every chip gifted as a coupon in the bank roll: the server's first stack, whole steps of the gift slider (this test runs first)
		String coupon = GameHarness.giftCoupon(GameHarness.openBankRoll(lobby), true);
		assertEquals(chips, awaitSent(CouponCreationReq.class).toJson().getLong("chips"));
		awaitShown(TargetDealPopup.class);
		// at a table the deal is offered once the hand ends (a turn the player gets, the player packs); back from the table, the
		// lobby offers it again once it is up
		GameHarness.closePopups();
		GameHarness.click(lobby, "Button_play_now");
		GamePlayScreen table = GameHarness.await(GamePlayScreen.class);
		GameHarness.waitFor(() -> {
			if (table.getCurrentTurn() != null)
				GlobalData.getInstance().getCurrentController().dispatchAction("pack", null);
			return !GameHarness.shown(app.ui.ContextualDealPopup.class).isEmpty();
		});
		GameHarness.action("exit_to_lobby", null);
		lobby = GameHarness.await(LobbyScreen.class);
		TargetDealPopup deal = awaitShown(TargetDealPopup.class);
		// its close leaves the deal counting down in the lobby's banner
		GameHarness.tap(GameHarness.onRender(() -> GameHarness.drawn(deal, "close_btn_green_normal")));
		Group banner = (Group) GameHarness.widget(lobby, "bannerGroup");
		GameHarness.waitFor(banner::isVisible);
		// the chips back: the coupon redeemed in the bank roll's redeem tab
		long left = GameHarness.onRender(() -> GlobalData.getInstance().getAccountDetails().getChipsStack());
		GameHarness.tap(GameHarness.openBankRoll(lobby), "leftButtons1");
		final ChipCodePanel redeem = awaitShown(ChipCodePanel.class);
		GameHarness.onRender(() -> {
			GameHarness.shown(redeem, TextField.class).get(0).setText(coupon);
			return null;
		});
		GameHarness.tap(redeem, "redeemButton");
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() == left + chips);
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void theVipShopShowsTheServersDeal() throws Exception {
		// the strip's button (off screen until the strip is scrolled) sends this
		GameHarness.action("Button_vip_deal", null);
		awaitSent(VipShopRequest.class);
		// past the store's introduction, the deal chosen is the player's from the server
		GameHarness.tap(awaitShown(VipStoreView.class), "buttonOkay");
		GameHarness.tap(StorePackageView.class);
		GameHarness.waitFor(() -> GameHarness.sent(VipShopRequest.class).toJson().getInt("vipId") == 1);
		awaitShown(VipDealPanel.class);
		GameHarness.closePopups();
	}

	@Test(timeout = 120000)
	public void aPrizeOfTheRewardStoreIsPaidWithRewardPoints() throws Exception {
		GameHarness.open(lobby, "Button_Redeem_Prizes");
		awaitShown(RewardStoreView.class);
		long points = GameHarness.onRender(() -> GlobalData.getInstance().getAccountDetails().getRewardPoints());
		// the prize's claim form sends the player's details
		Map<String, Object> claim = new HashMap<String, Object>();
		claim.put("rewardClaimEmail", "guest@example.com");
		claim.put("rewardClaimMobile", "9000000000");
		claim.put("rewardClaimProduct", 1);
		claim.put("rewardClaimOperator", "");
		GameHarness.action("sendRewardStorePurchase", claim);
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getRewardPoints() < points);
		// the redeem history holds the prize
		GameHarness.action("sendRedeemHistoryRequest", null);
		awaitShown(RedeemHistoryItem.class);
		GameHarness.closePopups();
	}
}
