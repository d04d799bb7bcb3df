package store;

import static org.junit.Assert.assertEquals;
import static store.LobbyJobs.awaitSent;
import static store.LobbyJobs.awaitShown;
import static store.LobbyJobs.msg;
import static testsupport.GameHarness.fromServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.lobby.LobbyScreen;
import app.message.PaymentCompleteResponse;
import app.message.PaymentInitRequest;
import app.message.PaymentInitResponse;
import app.message.PaymentShopDetails;
import app.message.PaymentShopRequest;
import app.message.PaymentShopResponse;
import app.message.SubscriptionPackInfo;
import app.message.SubscriptionPackListResp;
import app.message.SubscriptionPackRequest;
import app.ui.LocalizedButton;
import app.ui.OutOfChipsPopup;
import subscription.SubscriptionItem;
import testsupport.GameHarness;

/** The store from the lobby: a pack bought that billing leaves unpaid ends in the failure popup; a subscription bought. */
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
		fromServer(msg(new PaymentShopResponse(), "status", 1, "shopDetails", Arrays.asList(msg(new PaymentShopDetails(),
				"productId", 7, "chipType", 1, "tabId", 1, "chips", 50000, "price", 10f, "partnerId", "p"))));
		// status 1 is the player out of chips: that popup comes over the store first
		final OutOfChipsPopup outOfChips = awaitShown(OutOfChipsPopup.class);
		LobbyJobs.tap(GameHarness.onRender(() -> LobbyJobs.shown(outOfChips, LocalizedButton.class).get(0)));
		LobbyJobs.tap(StoreItemView.class);
		assertEquals(7, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));
		fromServer(msg(new PaymentInitResponse(), "orderId", "o-1", "productId", 7, "price", 10f, "chips", 50000));
		GameHarness.waitFor(() -> !GameHarness.eventValues("makePayment").isEmpty());
		// billing answers unpaid; the server answers the failed PaymentCompleteRequest with status 2
		fromServer(msg(new PaymentCompleteResponse(), "status", 2, "errorMsg", "unpaid", "productId", 7));
		awaitShown(TransactionFailPopup.class);
		LobbyJobs.closePopups();
	}

	@Test(timeout = 120000)
	public void aSubscriptionPackIsBoughtThroughTheStore() throws Exception {
		LobbyJobs.open(lobby, "Sub_Daily-Chip_big");
		awaitSent(SubscriptionPackRequest.class);
		fromServer(msg(new SubscriptionPackListResp(), "url", "", "subPackList", Arrays.asList(msg(new SubscriptionPackInfo(),
				"spid", 1, "skusid", 21, "expiryInDays", 30, "chipsPerDay", 1000, "totalChips", 30000, "subscriptionAmt", 99))));
		LobbyJobs.tap(SubscriptionItem.class);
		assertEquals(21, awaitSent(PaymentInitRequest.class).toJson().getInt("productId"));
		LobbyJobs.closePopups();
	}
}
