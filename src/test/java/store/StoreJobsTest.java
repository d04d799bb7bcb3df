package store;

import static org.junit.Assert.assertEquals;
import static store.LobbyJobs.awaitSent;
import static store.LobbyJobs.awaitShown;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.core.GlobalData;
import app.lobby.LobbyScreen;
import app.message.EventProcessingMessageRequest;
import app.message.ObjectFactory;
import app.message.PaymentInitRequest;
import app.message.PaymentInitResponse;
import app.message.PaymentShopRequest;
import app.message.SubscriptionPackRequest;
import app.message.VipShopRequest;
import app.messaging.MessageHandler;
import subscription.SubscriptionItem;
import testsupport.GameHarness;

/**
 * The store from the lobby, answered by the stand-in server: a pack bought that billing leaves unpaid ends in the
 * failure popup; a subscription bought; the deal after failed purchases; the VIP shop; a prize of the reward store paid with reward points.
 */
public class StoreJobsTest {
	static LobbyScreen lobby;

	@BeforeClass
	public static void start() throws Exception {
		lobby = GameHarness.startInLobby();
	}

	@Before
	public void mark() {
		LobbyJobs.mark();
	}

	@Test(timeout = 120000)
	public void aPurchaseTheBillingLeavesUnpaidEndsInTheFailurePopup() throws Exception {
		int paid = GameHarness.eventValues("makePayment").size();
		GameHarness.click(lobby, "BTN_BUYCHIPS");
		awaitSent(PaymentShopRequest.class);
		// the server's packs; the first is the smallest
		LobbyJobs.tap(StoreItemView.class);
		assertEquals(7, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));
		GameHarness.waitFor(() -> GameHarness.eventValues("makePayment").size() > paid);
		PaymentInitResponse order = (PaymentInitResponse) GameHarness.eventValues("makePayment").get(paid);
		// the platform's billing leaves it unpaid and tells the server so, as GpPaymentManager does
		GameHarness.onRender(() -> {
			MessageHandler.peekInstance().sendMessage(ObjectFactory.create(2097165, "{\"status\":0,\"errorCode\":1,\"errMsg\":\"unpaid\","
					+ "\"orderId\":\"" + order.getOrderId() + "\",\"productId\":" + order.getProductId() + "}"));
			return null;
		});
		awaitShown(TransactionFailPopup.class);
		LobbyJobs.closePopups();
	}

	@Test(timeout = 120000)
	public void aSubscriptionPackIsBoughtThroughTheStore() throws Exception {
		LobbyJobs.open(lobby, "Sub_Daily-Chip_big");
		awaitSent(SubscriptionPackRequest.class);
		// the server's pack (product 21)
		LobbyJobs.tap(SubscriptionItem.class);
		assertEquals(21, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));
		LobbyJobs.closePopups();
	}

	@Test(timeout = 120000)
	public void theStoreClosedAfterFailedPurchasesOffersTheServersDeal() throws Exception {
		// what the store sends when it closes after failed purchases
		LobbyJobs.action("failTxnEvnReq", 1);
		awaitSent(EventProcessingMessageRequest.class);
		awaitShown(TxnFailPopup.class);
		LobbyJobs.closePopups();
	}

	@Test(timeout = 120000)
	public void theVipShopShowsTheServersDeal() throws Exception {
		// the strip's button (off screen until the strip is scrolled) sends this
		LobbyJobs.action("Button_vip_deal", null);
		awaitSent(VipShopRequest.class);
		awaitShown(VipStoreView.class);
		LobbyJobs.closePopups();
	}

	@Test(timeout = 120000)
	public void aPrizeOfTheRewardStoreIsPaidWithRewardPoints() throws Exception {
		LobbyJobs.open(lobby, "Button_Redeem_Prizes");
		awaitShown(RewardStoreView.class);
		long points = GameHarness.onRender(() -> GlobalData.getInstance().getStoreClient().getRewardPoints());
		// the prize's claim form sends the player's details
		Map<String, Object> claim = new HashMap<String, Object>();
		claim.put("rewardClaimEmail", "guest@example.com");
		claim.put("rewardClaimMobile", "9000000000");
		claim.put("rewardClaimProduct", 1);
		claim.put("rewardClaimOperator", "");
		LobbyJobs.action("sendRewardStorePurchase", claim);
		GameHarness.waitFor(() -> GlobalData.getInstance().getStoreClient().getRewardPoints() < points);
		LobbyJobs.closePopups();
	}
}
