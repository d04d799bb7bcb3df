package store;

import static org.junit.Assert.assertEquals;
import static store.LobbyJobs.awaitSent;
import static store.LobbyJobs.awaitShown;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.lobby.LobbyScreen;
import app.message.ObjectFactory;
import app.message.PaymentInitRequest;
import app.message.PaymentInitResponse;
import app.message.PaymentShopRequest;
import app.message.SubscriptionPackRequest;
import app.messaging.MessageHandler;
import subscription.SubscriptionItem;
import testsupport.GameHarness;

/**
 * The store from the lobby, answered by the stand-in server: a pack bought that billing leaves unpaid ends in the
 * failure popup; a subscription bought.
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
		GameHarness.click(lobby, "BTN_BUYCHIPS");
		awaitSent(PaymentShopRequest.class);
		// the server's packs; the first is the smallest
		LobbyJobs.tap(StoreItemView.class);
		assertEquals(7, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));
		GameHarness.waitFor(() -> !GameHarness.eventValues("makePayment").isEmpty());
		PaymentInitResponse order = (PaymentInitResponse) GameHarness.eventValues("makePayment").get(0);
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
}
