package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.message.AccountDetail;
import app.message.AccountDetailResponse;
import app.message.CurrentTableInfo;
import app.message.DeviceDetails;
import app.message.FacebookDetails;
import app.message.FindMeAGame;
import app.message.GamePlayMessage;
import app.message.GamePlayNotif;
import app.message.GamePlayTurn;
import app.message.GameSetup;
import app.message.GetUserIDRequest;
import app.message.HandShake;
import app.message.HandShakeResponse;
import app.message.PotWinners;
import app.message.Setup;
import app.message.TableInfo;
import app.message.TableSeats;
import app.message.UserIDResponse;
import app.message.UserPreferenceResponse;
import app.message2.BaseMessage;
import app.messaging.MessageHandler;
import quality.SignalQualityMapper.SignalQuality;

/** A guest logs in to the stand-in server through the client's connection and plays a hand. */
public class GameServerTest {
	final BlockingQueue<BaseMessage> received = new LinkedBlockingQueue<BaseMessage>();

	<T> T next(Class<T> type) throws InterruptedException {
		while (true) {
			BaseMessage m = received.poll(10, TimeUnit.SECONDS);
			if (m == null || type.isInstance(m)) {
				return type.cast(m);
			}
		}
	}

	@Test(timeout = 60000)
	public void guestLogsInJoinsATableAndThePotGoesToAWinnerWhenThePlayerPacks() throws Exception {
		GameServer server = new GameServer(0, 7, 0, 60);
		new Thread(server::serve).start();
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		MessageHandler handler = MessageHandler.getInstance();
		try {
			handler.setSocketCallback(new MessageHandler.SocketCallback() {
				public void onSocket(BaseMessage message) {
					received.add(message);
				}

				public void onFailure(int id, String msg) {
				}
			});
			handler.startSession("127.0.0.1", (short) server.getPort(), new MessageHandler.MessageListener() {
				public void onReady() {
					events.add("ready");
				}

				public void onError(String code, String msg, Throwable cause) {
				}

				public void onClosed() {
				}

				public void onMessage(SignalQuality signalQuality) {
				}
			});
			assertEquals("ready", events.poll(10, TimeUnit.SECONDS));

			handler.sendMessage(new GetUserIDRequest(-1, 0, "", "", 0, "", "na", 1, "d", 1, 1, "", "en", "", new ArrayList(),
					"Desktop", 0, "", -1, "", 0, "", 0, 1, "NA", 3, "NA"));
			UserIDResponse user = next(UserIDResponse.class);
			assertTrue(user.isFirstUser());
			long me = user.getPlayerID();
			assertTrue(me > 0);
			handler.sendMessage(new HandShake(0, me, 1, 0, false, 1, "en", "d"));
			assertTrue(next(HandShakeResponse.class) != null);
			handler.sendMessage(new AccountDetail(0, me, "en", 1, 1, "", "", 0, "", 1, "IN", false, "", "",
					new DeviceDetails(), new FacebookDetails()));
			long chips = next(AccountDetailResponse.class).getChipsStack();
			assertTrue(next(UserPreferenceResponse.class) != null);

			handler.sendMessage(new FindMeAGame(-1, me, 0, true, chips, true, 1, false, 0, false, 0));
			long tableId = next(CurrentTableInfo.class).getTableId();
			handler.sendMessage(new Setup(tableId, me, true, 0));
			TableInfo table = next(TableInfo.class);
			assertEquals(tableId, table.getTableId());
			assertEquals(5, next(TableSeats.class).getSeats().size());
			// the seats again once the boot is taken, then the deal
			app.message.TableSeat mine = (app.message.TableSeat) next(TableSeats.class).getSeats().get(0);
			assertEquals(chips - table.getAnte(), mine.getSeatPlayerBalance());
			GameSetup deal = next(GameSetup.class);
			assertEquals(3, deal.getPlayerSeq().size());
			assertEquals(3 * table.getAnte(), deal.getPotSize());

			// the computer players play until the player's turn, which offers the chaal and its double
			GamePlayTurn turn = next(GamePlayTurn.class);
			assertTrue(turn.isBlind());
			long stake = ((Number) turn.getBetAmounts().get(0)).longValue();
			assertEquals(2 * stake, ((Number) turn.getBetAmounts().get(1)).longValue());
			handler.sendMessage(new GamePlayMessage(tableId, me, 3, 0));
			GamePlayNotif notif;
			do {
				notif = next(GamePlayNotif.class);
			} while (notif.getPlayingUser() != me);
			assertEquals(4, notif.getNotifType());
			PotWinners result = next(PotWinners.class);
			assertEquals(1, result.getWinnerCardList().size());
			assertTrue(((BaseMessage) result.getWinnerCardList().get(0)).getPlayerID() != me);
			assertTrue(result.getPotAmount() >= deal.getPotSize());
		} finally {
			handler.disconnect();
			handler.release();
			server.close();
		}
	}
}
