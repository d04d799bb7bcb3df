package ui.bankroll;

import static org.junit.Assert.assertEquals;
import static store.LobbyJobs.awaitSent;
import static store.LobbyJobs.awaitShown;
import static store.LobbyJobs.msg;
import static testsupport.GameHarness.fromServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import app.core.GlobalData;
import app.lobby.LobbyScreen;
import app.message.CouponCreationReq;
import app.message.CouponCreationRes;
import app.message.GiftChips;
import app.message.GiftHistoryDetails;
import app.message.GiftHistoryReq;
import app.message.GiftHistoryResponse;
import app.message.RedeemCouponRequest;
import app.message.RedeemCouponResponse;
import app.ui.LocalizedButton;
import store.LobbyJobs;
import testsupport.GameHarness;

/** The bank roll from the lobby: gift chips as a coupon, redeem a code, the gift history. */
public class BankRollJobsTest {
	static LobbyScreen lobby;
	BankRollPopup bankRoll;

	@BeforeClass
	public static void start() throws Exception {
		lobby = GameHarness.startInLobby();
		// the player's bank roll, as the login's GiftChips stores it (the stand-in server sends none)
		GameHarness.onRender(() -> {
			GlobalData.getInstance().setRatingConfig(msg(new GiftChips(), "totalChips", 500000, "minimumChips", 1000,
					"giftChipCnt", 3, "totalCnt", 5, "stepMultiplier", 1000, "bankInfoImg", ""));
			return null;
		});
	}

	@Before
	public void openBankRoll() throws Exception {
		LobbyJobs.closePopups();
		LobbyJobs.mark();
		LobbyJobs.open(lobby, "Button_broll");
		bankRoll = awaitShown(BankRollPopup.class);
	}

	@Test(timeout = 120000)
	public void chipsGiftedAsACouponComeBackAsACodeToShare() throws Exception {
		LobbyJobs.tap(bankRoll, "leftButtons2");
		LobbyJobs.tap(awaitShown(GiftChipsWidget.class).couponButton);
		final ChipsConfirmPopup confirm = awaitShown(ChipsConfirmPopup.class);
		// the green yes comes first
		LobbyJobs.tap(GameHarness.onRender(() -> LobbyJobs.shown(confirm, LocalizedButton.class).get(0)));
		assertEquals(2, awaitSent(CouponCreationReq.class).toJson().getInt("type"));
		fromServer(msg(new CouponCreationRes(), "couponCode", "GIFT42", "chips", 1000, "status", 0, "expiryDays", 2,
				"messageContent", "for you"));
		awaitShown(CouponSharePopup.class);
	}

	@Test(timeout = 120000)
	public void aRedeemedCodeIsSentAndItsChipsShown() throws Exception {
		LobbyJobs.tap(bankRoll, "leftButtons1");
		final AddChipsPanel2 panel = awaitShown(AddChipsPanel2.class);
		GameHarness.onRender(() -> {
			LobbyJobs.shown(panel, TextField.class).get(0).setText("ab12cd34");
			return null;
		});
		LobbyJobs.tap(panel, "redeemButton");
		assertEquals("AB12CD34", awaitSent(RedeemCouponRequest.class).toJson().getString("couponCode"));
		fromServer(msg(new RedeemCouponResponse(), "status", 0, "chips", 25000));
		awaitShown(RedeemSuccessPopup.class);
	}

	@Test(timeout = 120000)
	public void theGiftHistoryListsEachCoupon() throws Exception {
		LobbyJobs.tap(bankRoll, "leftButtons0");
		awaitSent(GiftHistoryReq.class);
		fromServer(msg(new GiftHistoryResponse(), "giftHistory", Arrays.asList(
				msg(new GiftHistoryDetails(), "couponCode", "GIFT42", "chips", 1000, "status", 1, "expiry", "2026-12-20", "name", "a", "message", ""),
				msg(new GiftHistoryDetails(), "couponCode", "GIFT43", "chips", 2000, "status", 0, "expiry", "2026-12-21", "name", "b", "message", ""))));
		GameHarness.waitFor(() -> LobbyJobs.shown(bankRoll, HistoryRow.class).size() == 2);
	}
}
