package ui.bankroll;

import static org.junit.Assert.assertEquals;
import static testsupport.GameHarness.awaitSent;
import static testsupport.GameHarness.awaitShown;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import analytics2.NumberFormatter;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.LobbyScreen;
import app.message.CouponCreationReq;
import app.message.GiftChips;
import app.message.GiftHistoryReq;
import app.message.PaymentShopRequest;
import app.message.RedeemCouponRequest;
import app.message2.MessageListCodec;
import app.ui.LocalizedButton;
import testsupport.GameHarness;

/** The bank roll from the lobby, answered by the stand-in server: gift chips as a coupon, the gift history, redeem it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BankRollJobsTest {
	static LobbyScreen lobby;
	/** the coupon the first test made */
	static String code;
	BankRollPopup bankRoll;

	@BeforeClass
	public static void start() throws Exception {
		lobby = GameHarness.startInLobby();
	}

	@Before
	public void openBankRoll() throws Exception {
		GameHarness.closePopups();
		GameHarness.mark();
		bankRoll = GameHarness.openBankRoll(lobby);
	}

	static long chips() throws Exception {
		return GameHarness.onRender(() -> GlobalData.getInstance().getAccountDetails().getChipsStack());
	}

	@Test(timeout = 120000)
	public void a_chipsGiftedAsACouponComeBackAsACodeToShare() throws Exception {
		long before = chips();
		code = GameHarness.giftCoupon(bankRoll);
		long gifted = awaitSent(CouponCreationReq.class).toJson().getLong("chips");
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() == before - gifted);
	}

	@Test(timeout = 120000)
	public void c_theCouponRedeemedGivesItsChips() throws Exception {
		long before = chips();
		GameHarness.tap(bankRoll, "leftButtons1");
		final ChipCodePanel panel = awaitShown(ChipCodePanel.class);
		GameHarness.onRender(() -> {
			GameHarness.shown(panel, TextField.class).get(0).setText(code.toLowerCase());
			return null;
		});
		GameHarness.tap(panel, "redeemButton");
		assertEquals(code, awaitSent(RedeemCouponRequest.class).toJson().getString("couponCode"));
		awaitShown(RedeemSuccessPopup.class);
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() > before);
	}

	@Test(timeout = 120000)
	public void b_theGiftHistoryListsEachCouponToShareAgain() throws Exception {
		GameHarness.tap(bankRoll, "leftButtons0");
		awaitSent(GiftHistoryReq.class);
		GameHarness.waitFor(() -> GameHarness.shown(bankRoll, HistoryRow.class).size() == 1);
		// a coupon not yet redeemed is shared again with the days it has left
		final HistoryRow row = GameHarness.onRender(() -> GameHarness.shown(bankRoll, HistoryRow.class).get(0));
		GameHarness.tap(GameHarness.onRender(() -> GameHarness.shown(row, Button.class).get(0)));
		awaitShown(CouponSharePopup.class);
	}

	@Test(timeout = 120000)
	public void d_aPromoCodeTypedInThePromoTabPaysAndAWrongOneShowsItsError() throws Exception {
		// a coupon of the server (gifted in the gift tab) is a promo code it takes
		String promo = GameHarness.giftCoupon(bankRoll);
		long promoChips = awaitSent(CouponCreationReq.class).toJson().getLong("chips");
		// its yes closed the bank roll: it is opened again
		openBankRoll();
		long before = chips();
		// the promo tab (the login's utpPromoEnabled shows it) takes a code the player types
		GameHarness.tap(bankRoll, "leftButtons4");
		final PromoCodePanel panel = awaitShown(PromoCodePanel.class);
		final TextField field = GameHarness.onRender(() -> GameHarness.shown(panel, TextField.class).get(0));
		GameHarness.onRender(() -> {
			field.setText("NOSUCH01");
			return null;
		});
		GameHarness.tap(panel, "redeemButton");
		GameHarness.waitFor(() -> GameHarness.shown(panel, Label.class).stream().anyMatch(l -> "Invalid Promo Code".contentEquals(l.getText())));
		GameHarness.onRender(() -> {
			field.setText(promo);
			return null;
		});
		GameHarness.tap(panel, "redeemButton");
		GameHarness.waitFor(() -> GlobalData.getInstance().getAccountDetails().getChipsStack() == before + promoChips);
	}

	@Test(timeout = 120000)
	public void d_bASelfTransferBeforeTheGiftChipsCameGoesOnToItsConfirmAndCloses() throws Exception {
		final GiftChips gifts = GameHarness.onRender(() -> GlobalData.getInstance().getGiftChips());
		try {
			final SelfTransferPopup popup = GameHarness.onRender(() -> {
				GlobalData.getInstance().setGiftChips(null);
				SelfTransferPopup p = new SelfTransferPopup(LobbyScreen.uiSkin, GiftChipsData.createDefault(), BaseScreen.tweenManager, false);
				p.show(true, true);
				lobby.getStage().addActor(p);
				return p;
			});
			// continue (the last of its buttons) opens the confirm; the close button (the first) closes the popup
			final List<LocalizedButton> buttons = GameHarness.onRender(() -> GameHarness.shown(popup, LocalizedButton.class));
			GameHarness.tap(buttons.get(buttons.size() - 1));
			final ChipsConfirmPopup confirm = awaitShown(ChipsConfirmPopup.class);
			// its red no closes it alone
			GameHarness.tap(GameHarness.onRender(() -> GameHarness.shown(confirm, LocalizedButton.class).get(1)));
			GameHarness.tap(GameHarness.onRender(() -> GameHarness.shown(popup, Button.class).get(0)));
			GameHarness.waitFor(() -> !popup.hasParent());
		} finally {
			GameHarness.onRender(() -> {
				GlobalData.getInstance().setGiftChips(gifts);
				return null;
			});
		}
	}

	@Test(timeout = 120000)
	public void e_aRupeePriceWithOneDecimalShowsThatDecimal() throws Exception {
		// a chips row's rupee price (formatInr) of 12.1 reads 12.1, not 12.09
		assertEquals("12.1", GameHarness.onRender(() -> NumberFormatter.formatInr(12.1)));
	}

	@Test(timeout = 120000)
	public void f_anAddChipsShopWithNoPacksShowsAnEmptyList() throws Exception {
		GameHarness.tap(bankRoll, "leftButtons3");
		awaitSent(PaymentShopRequest.class);
		awaitShown(ChipsBankPopup.class);
		// the server's shop for the tab, with no packs
		GameHarness.fromServer(2097236, "{\"shopDetails\":" + new MessageListCodec().encode(new ArrayList()) + "}");
		GameHarness.waitFor(() -> GameHarness.shown(bankRoll, ChipsBankPopup.class).size() == 1 && GameHarness.shown(bankRoll, AddChipsRowView.class).isEmpty());
	}
}
