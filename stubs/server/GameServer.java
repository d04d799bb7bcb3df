package server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.json.JsonObject;
import app.message.ABFeatures;
import app.message.AccountDetailResponse;
import app.message.AgeGateResponse;
import app.message.BlockUserIdMsg;
import app.message.CurrentTableInfo;
import app.message.DownTimePage;
import app.message.EmoticonList;
import app.message.ForceTokenDetails;
import app.message.GamePlayNotif;
import app.message.GamePlayTurn;
import app.message.GameSetup;
import app.message.GameStatus;
import app.message.HandShakeResponse;
import app.message.HeartBeatResponse;
import app.message.LobbyItemList;
import app.message.MessageDetails;
import app.message.ObjectFactory;
import app.message.Player;
import app.message.PlayerCardDetails;
import app.message.PotWinners;
import app.message.PredefinedMsgResponse;
import app.message.PrivateTableStatus;
import app.message.ReturningBonusInfo;
import app.message.ReturningBonusResponse;
import app.message.ShowCardsResponse;
import app.message.SideShowRequest;
import app.message.TableInfo;
import app.message.TableSeat;
import app.message.TableSeats;
import app.message.TakeToLobby;
import app.message.UserIDResponse;
import app.message.UserPreferenceResponse;
import app.message.VersionUpdateResponse;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;
import protocol.PacketCodec;

/**
 * Stand-in for the game's server, which can't be had: a plain TCP server on 127.0.0.1 speaking the
 * framing of protocol.PacketCodec with the project's own app.message classes. It logs a player in
 * (user id, handshake, account, preferences, heartbeat) and runs a Teen Patti table of the player
 * and two computer players: boot, deal, turns (blind/chaal/raise, pack, see, side show, show) and
 * the pot to the best hand. Run: java -cp ... server.GameServer [port] [message].
 * At login it turns on the lobby's features and buttons and sends the table's chat messages and
 * emoticon list; a second argument names a message that only the login handles, sent at every
 * login: maintenance, update, blocked, agegate, privatetable, faileddeal or returningbonus.
 */
public class GameServer {
	/** The table's five seats; the player and the two computer players sit apart, at these places. */
	static final int MAX_PLAYERS = 5;
	static final int[] PLACES = { 0, 1, 4, 2 };
	static final long BOOT = 100, CHAAL_LIMIT = 12800, POT_LIMIT = 102400, START_CHIPS = 100000, RETURNING_BONUS = 10000;
	// GameEventType codes of the notifications and PlayerAction codes of the turn messages
	static final int N_BLIND = 2, N_CHAAL = 3, N_PACK = 4, N_SHOW = 5, N_SIDE_SHOW_REQ = 6, N_SIDE_SHOW_ACCEPTED = 7,
			N_SIDE_SHOW_REJECTED = 8, N_CARD_SEEN = 9, N_TURN = 10, N_TIMEOUT = 11, N_SIDE_SHOW_TIMEOUT = 14;
	static final int A_BET = 1, A_RAISE = 2, A_PACK = 3, A_SHOW = 4, A_SIDE_SHOW = 5, A_FORCE_SIDE_SHOW = 6, A_FORCE_SHOW = 7;
	static final int N_FORCE_SIDE_SHOW = 18, N_FORCE_SHOW_CHAAL = 21;

	private final ServerSocket serverSocket;
	private final Random random;
	private final long botDelayMs;
	private final int turnSeconds;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private final AtomicLong ids = new AtomicLong(1000);
	/** Each player's last session, by player id (its chips and lobby state go on at the next login); the player of each Facebook id. */
	private final Map<Long, Session> players = new ConcurrentHashMap<Long, Session>();
	private final Map<Long, Long> facebookPlayers = new ConcurrentHashMap<Long, Long>();
	/** The table each player sits at, kept from one connection to the next: a login names it (0, none). */
	private final Map<Long, Long> seated = new ConcurrentHashMap<Long, Long>();
	/** The login-time message each login gets (see the class comment), or null. */
	public String atLogin;

	public GameServer(int port, long seed, long botDelayMs, int turnSeconds) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		random = new Random(seed);
		this.botDelayMs = botDelayMs;
		this.turnSeconds = turnSeconds;
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 7070, System.nanoTime(), 1200, 20);
		server.atLogin = args.length > 1 ? args[1] : null;
		System.out.println("GameServer listening on 127.0.0.1:" + server.getPort());
		System.out.println("Quiz, loyalty, Lucky 7 and info images: launch the game with quizImagesURL=" + pages() + "/quiz/ loyaltyImagesURL=" + pages()
				+ "/loyalty/ lucky7ImagesURL=" + pages() + "/lucky7/ helpinfoImagesURL=" + pages() + "/helpinfo/ bankrollImagesURL=" + pages()
				+ "/bankroll/ nlbattleImagesURL=" + pages() + "/nlbattle/ showdownImagesURL=" + pages() + "/showdown/");
		server.serve();
	}

	/** The address of the help pages' and the quiz's, loyalty's, Lucky 7's and the info popups' images. */
	public static String pages() {
		return "http://127.0.0.1:" + LobbyOffers.pages().getAddress().getPort();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Accepts clients until close(); each gets its own reading thread. */
	public void serve() {
		try {
			while (true) {
				final Session session = new Session(serverSocket.accept());
				Thread t = new Thread(session::run, "GameServerSession");
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	public void close() throws IOException {
		timer.shutdownNow();
		serverSocket.close();
	}

	/** A reply message: the keys given over the message's defaults, loaded into the blank message. */
	static BaseMessage make(BaseMessage blank, long receiver, long player, Object... keyValues) {
		JsonObject json = new JsonObject();
		json.putLong("playerID", player);
		for (int i = 0; i < keyValues.length; i += 2) {
			Object v = keyValues[i + 1];
			json.put((String) keyValues[i], v instanceof List ? new MessageListCodec().encode((List) v)
					: v instanceof BaseMessage ? ((BaseMessage) v).toJson() : v);
		}
		blank.load(json.toString());
		blank.setReceiverID(receiver);
		return blank;
	}

	/** One connected client: its player and, once it plays, its table. */
	class Session {
		final Socket socket;
		DataOutputStream out;
		long playerId;
		String name = "Guest";
		long chips = START_CHIPS;
		Table table;
		/** Signed in with Facebook: the player's friends (the friends window replaces the inbox) and leaderboard (in the scratch card's place: no cards) */
		boolean facebook;
		LobbyJobs.State lobby = new LobbyJobs.State();

		Session(Socket socket) {
			this.socket = socket;
		}

		void run() {
			try {
				out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				while (true) {
					Frame f = PacketCodec.read(in);
					String payload = PacketCodec.decode(f.getData());
					BaseMessage m = ObjectFactory.create(f.getType(), payload);
					if (m != null) {
						synchronized (GameServer.this) {
							handle(m, new JsonObject(payload));
						}
					}
				}
			} catch (IOException e) {
				synchronized (GameServer.this) {
					leaveTable();
				}
			}
		}

		void send(BaseMessage m) {
			try {
				synchronized (out) {
					PacketCodec.write(out, new Frame(m.getClassID(), m.getReceiverID(), PacketCodec.encode(m.toJson().toString())));
				}
			} catch (IOException e) {
				// the reader sees the closed socket
			}
		}

		void handle(BaseMessage m, JsonObject in) {
			switch (m.getClassID()) {
			case 2097178: // GetUserIDRequest: a known player, or the player of a known Facebook id, keeps the id and the account; a new one gets one
				facebook = in.getLong("fbUid") > 0;
				playerId = m.getPlayerID() > 0 ? m.getPlayerID() : facebook ? facebookPlayers.computeIfAbsent(in.getLong("fbUid"), fb -> ids.incrementAndGet())
						: ids.incrementAndGet();
				Session before = players.put(playerId, this);
				if (before != null) {
					chips = before.chips;
					lobby = before.lobby;
				}
				String given = in.getString("email") != null && !in.getString("email").isEmpty() ? in.getString("email") : in.getString("name");
				name = given != null && !given.isEmpty() && !given.equals("na") ? given : "Guest" + playerId;
				send(make(new UserIDResponse(), -1, playerId, "firstUser", before == null && m.getPlayerID() <= 0, "name", name,
						"bonusInfo", new ArrayList(), "loginCnt", 1, "isInstallDay", before == null && m.getPlayerID() <= 0, "myUiqueId", "u" + playerId,
						"isAgeGate", "agegate".equals(atLogin)));
				break;
			case 1048580: // HandShake
				send(make(new HandShakeResponse(), -1, playerId, "connStatus", true));
				break;
			case 2097153: // AccountDetail: features first, then the account and the preferences
				if (loginStops()) {
					break;
				}
				send(make(new ABFeatures(), -1, playerId, "isTournament", true, "vipdeal", true, "adsBonusAmt", 500L, "videoAdsButton", 2,
						"isQuizEnable", true, "bankChipAddChips", true, "subscriptionEnable", true, "loyaltyEnable", true,
						"scratchCardEnabled", true, "challengeEnable", true, "shareWorthy", true, "friendsInfra", facebook, "collectible", true,
						"isInviteFeatureEnable", true, "avatarEnable", true, "infoEnabled", true, "tippingDealerEnabled", true,
						"showDownBonusEnabled", true, "miniGameEnabled", true, "showForceToken", true, "forceShowEnable", true,
						"battleEnabled", true, "utpPromoEnabled", true));
				// the lobby's buttons: Play Now (1), No Limit (2), video ads (3), tournaments (4), VIP (5), premium and
				// reward store (6), lucky draw (7), private table (8), variations (9), quiz (10), bank roll (11),
				// Dutch auction (12), subscription (13)
				send(make(new LobbyItemList(), -1, playerId, "itemId", Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)));
				send(make(new EmoticonList(), -1, playerId, "count", 10, "emoticonName", "smiley", "emoticonFilename", "smileys"));
				LobbyJobs.atLogin(this);
				TableExtras.atLogin(this);
				// the player's tokens, three uses a day, a first use confirmed once
				send(make(new ForceTokenDetails(), -1, playerId, "token", TableExtras.of(this).forceTokens, "maxTimesTokenUsed", 3,
						"forceCardpopupcount", 1));
				sendAccount();
				SocialJobs.login(this);
				LobbyOffers.atLogin(this);
				sendAtLogin();
				send(make(new CurrentTableInfo(), -1, playerId, "tableId", seated.getOrDefault(playerId, 0L)));
				send(make(new UserPreferenceResponse(), -1, playerId, "userPreferences", new ArrayList()));
				break;
			case 2097222: // PredefinedMsgRequest: the table's chat messages, by the names the chat list has texts for
				send(make(new PredefinedMsgResponse(), -1, playerId, "msgDetails", Arrays.asList(make(new MessageDetails(), -1, playerId,
						"msgId", 1, "msgName", "i_love_ultimate_teenpatti", "msg", "I love Ultimate Teen Patti", "status", true))));
				break;
			case 2097410: // AgeGateRequest: 18 years or more by the month and year given
				java.time.YearMonth now = java.time.YearMonth.now();
				int months = (now.getYear() - in.getInt("year")) * 12 + now.getMonthValue() - in.getInt("month");
				send(make(new AgeGateResponse(), -1, playerId, "isValidaAge", months >= 18 * 12));
				break;
			case 2097392: // ReturningBonusClaimRequest: the returning bonus offered at login, once
				if ("returningbonus".equals(atLogin) && !lobby.returningClaimed) {
					lobby.returningClaimed = true;
					chips += RETURNING_BONUS;
					sendAccount();
				}
				break;
			case 1048583: // HeartBeatRequest
				send(make(new HeartBeatResponse(), m.getReceiverID(), playerId, "msgIdResponse", in.getInt("msgId")));
				break;
			case 3145729: // FindMeAGame
			case 3145735: // SwitchTable
				leaveTable();
				table = new Table(this, in.has("templateID") ? in.getInt("templateID") : in.getInt("templateId"));
				send(make(new CurrentTableInfo(), -1, playerId, "tableId", table.tableId));
				break;
			case 4194315: // Setup: the table screen opened, or reopened by a reconnect that this connection has no table for
				if (table == null) {
					table = new Table(this, 0);
				}
				table.join(this);
				seated.put(playerId, table.tableId);
				break;
			case 4194306: // GamePlayMessage
				if (table != null) {
					table.onAction(table.seatOf(this), in.getInt("actionType"), in.getLong("betAmount"));
				}
				break;
			case 4194312: // SideShowResponse: the player's answer to a computer player's side show
				if (table != null) {
					table.onSideShowAnswer(in.getLong("fromUser"), in.getInt("accepted") == 1);
				}
				break;
			case 4194309: // ShowCardsRequest
				if (table != null) {
					table.onSee(table.seatOf(this));
				}
				break;
			case 4194314: // LeaveTable: the account; a deal for a player short of chips waits for the lobby (LobbyJobs)
				leaveTable();
				seated.remove(playerId);
				lobby.leftTable = true;
				sendAccount();
				break;
			default:
				if (!LobbyJobs.answer(this, m, in) && !SocialJobs.answer(this, m, in) && !LobbyOffers.answer(this, m, in)
						&& !TableExtras.answer(this, m, in)) {
					System.out.println("GameServer: no answer to " + m.getClass().getSimpleName());
				}
			}
		}

		/** The player leaves the table; the players still seated at a table the player made go back to the lobby, with their accounts. */
		void leaveTable() {
			for (Seat seat : table != null && table.session == this ? table.seats : new ArrayList<Seat>()) {
				if (seat.session != null && seat.session != this && seat.session.table == table) {
					seat.session.table = null;
					seated.remove(seat.id);
					seat.session.send(make(new TakeToLobby(), table.tableId, seat.id, "gplayerID", seat.id));
					seat.session.sendAccount();
				}
			}
			table = null;
		}

		void sendAccount() {
			send(make(new AccountDetailResponse(), -1, playerId, "chipsStck", chips, "level", 1, "title", "Beginner",
					"timeduration", LobbyJobs.bonusLeft(this), "levelEndSlab", 100, "nextTitle", "Amateur", "premiumEnabled", true,
					"rewardPoints", lobby.rewardPoints, "forceToken", TableExtras.of(this).forceTokens, "timeCards", TableExtras.of(this).timeCards,
					"noOfGamePlayed", TableExtras.of(this).rewardGames, "tutorialEnabled", true));
			LobbyJobs.dealWhenShort(this);
		}

		/** A maintenance, update or blocked setting answers the login with its message alone. */
		boolean loginStops() {
			if ("maintenance".equals(atLogin)) {
				send(make(new DownTimePage(), -1, playerId, "startTime", System.currentTimeMillis(), "duration", 3600000L));
			} else if ("update".equals(atLogin)) {
				send(make(new VersionUpdateResponse(), -1, playerId, "updateStatus", true, "header", "Update", "content1",
						"A new version is out", "label", "Update", "url", "", "closeEnabled", false));
			} else if ("blocked".equals(atLogin)) {
				send(make(new BlockUserIdMsg(), -1, playerId, "imageName", ""));
			}
			return "maintenance".equals(atLogin) || "update".equals(atLogin) || "blocked".equals(atLogin);
		}

		/** The other login-time messages of the setting, before the preferences end the login. */
		void sendAtLogin() {
			if ("privatetable".equals(atLogin)) {
				send(make(new PrivateTableStatus(), -1, playerId, "status", 0, "errMsg", "No private table is open"));
			} else if ("faileddeal".equals(atLogin)) {
				send(LobbyJobs.failedDeal(this, 1));
			} else if ("returningbonus".equals(atLogin)) {
				List week = new ArrayList(); // the offer's seven days, the first one due
				for (int day = 1; day <= 7; day++)
					week.add(make(new ReturningBonusInfo(), -1, playerId, "dayCounter", day, "bonusChips", RETURNING_BONUS * day));
				send(make(new ReturningBonusResponse(), -1, playerId, "dayCounter", 1, "returningBonusInfo", week));
			}
		}
	}

	/** One seat holder: the session's player or a computer player. */
	static class Seat {
		final long id;
		final String name;
		long balance;
		/** The connection of a player's seat (null for a computer player). */
		Session session;
		List<String> cards;
		boolean seen, packed, asked;
		int turns;

		Seat(long id, String name, long balance) {
			this.id = id;
			this.name = name;
			this.balance = balance;
		}
	}

	/** A table of the session's player and two computer players; every change goes to the player. */
	class Table {
		final Session session;
		final long tableId = ids.incrementAndGet();
		long tournamentId; // the tournament the table plays for (SocialJobs), 0 for none
		long privateTableCode = -1; // the code of a private table (LobbyOffers), -1 for none
		final List<Seat> seats = new ArrayList<Seat>();
		/** The table's template: one of the login's no-limit templates (boot or variation selection) makes a no-limit battle table with variations. */
		final int templateId;
		final boolean noLimit;
		/** The boot of the table's template (boot selection), else BOOT. */
		final long boot;
		int dealer, turn;
		long stake, pot;
		boolean playing;
		ScheduledFuture<?> pending;
		/** The cards not dealt; a card change draws from them. */
		List<String> deck;
		/** A variation table waits for its dealer's choice before the first turn; then the hand's variation (1-7). */
		boolean choosing;
		int variation;
		/** The computer player waiting for the player's answer to its side show, or null. */
		Seat asking;

		Table(Session session, int templateId) {
			this.session = session;
			this.templateId = templateId;
			int[] chosen = null;
			for (int[] t : LobbyJobs.TEMPLATES)
				chosen = t[0] == templateId ? t : chosen;
			noLimit = chosen != null;
			boot = noLimit ? chosen[1] : BOOT;
			seats.add(new Seat(session.playerId, session.name, session.chips));
			me().session = session;
			seats.add(new Seat(session.playerId + 1000001, "Bot 1", START_CHIPS));
			seats.add(new Seat(session.playerId + 1000002, "Bot 2", START_CHIPS));
		}

		Seat me() {
			return seats.get(0);
		}

		/** The seat of the session's player: the table's own, or a second player's who joined by the private table's code. */
		Seat seatOf(Session s) {
			for (Seat seat : seats) {
				if (seat.session == s) {
					return seat;
				}
			}
			return me();
		}

		/** A second player sits down (at the next deal, when a hand is on), or back in its left seat. */
		void seat(Session s) {
			for (Seat left : seats) {
				if (left.session == s) { // back before the next deal: its left seat with its chips now, packed while a hand is on
					left.balance = s.chips;
					left.packed |= playing;
					return;
				}
			}
			Seat seat = new Seat(s.playerId, s.name, s.chips);
			seat.session = s;
			seat.packed = playing;
			seats.add(seat);
		}

		/** To every player seated at this table, until leaving it. */
		void send(BaseMessage m) {
			for (Seat seat : seats) {
				if (seat.session != null && seat.session.table == this) {
					seat.session.send(m);
				}
			}
		}

		/** The cards of a hand that are jokers in the hand's variation: lowest (2), A-K-4-7 (3), highest (7). */
		List<String> jokers(List<String> hand) {
			List<String> list = new ArrayList<String>();
			for (String card : hand) {
				int r = HandRank.rank(card);
				if (variation == 2 && r == HandRank.ranks(hand)[2] || variation == 7 && r == HandRank.high(hand)
						|| variation == 3 && (r == 14 || r == 13 || r == 4 || r == 7)) {
					list.add(card);
				}
			}
			return list;
		}

		/** The hand the seat's jokers make, each taking the card that makes the best hand (the cards themselves where there are none). */
		List<String> made(Seat s) {
			return HandRank.best(s.cards, jokers(s.cards), 0);
		}

		Table another(int templateId) {
			return new Table(session, templateId);
		}

		int roll() {
			return 1 + random.nextInt(6);
		}

		void join(Session who) {
			who.send(make(new TableInfo(), tableId, who.playerId, "tableID", tableId, "maxPlayer", MAX_PLAYERS, "ante", (int) boot,
					"noOfCards", 3, "chaalLimit", (int) CHAAL_LIMIT, "minBuyin", (int) boot,
					"maxBuyin", (int) START_CHIPS, "templateId", templateId, "privateTableCode", privateTableCode, "potLimit", noLimit ? 0 : (int) POT_LIMIT,
					"tippingDealerAmt", TableExtras.TIP, "jackpotEnabled", true, "jackpotValue", TableExtras.jackpot,
					"jackpotWinningCardType", 2, "battleEnabled", noLimit, "isVariant", noLimit, "isCcdEnable", true,
					"forceToken", (int) TableExtras.FORCE_PRICE, "tournamentId", tournamentId));
			sendSeats();
			TableExtras.joined(this, who);
			if (who != session) {
				return;
			}
			if (!playing) {
				send(make(new GameStatus(), tableId, session.playerId, "status", 1, "time", 2));
				later(2000, this::deal);
			}
		}

		/** Every seat of the table in its order, the empty ones (state 0) between the players. */
		void sendSeats() {
			List list = new ArrayList();
			for (int place = 0; place < MAX_PLAYERS; place++) {
				list.add(make(new TableSeat(), tableId, 0, "id", 0L, "state", 0, "player", make(new Player(), tableId, 0)));
			}
			for (int i = 0; i < seats.size(); i++) {
				Seat s = seats.get(i);
				Player p = (Player) make(new Player(), tableId, s.id, "userID", s.id, "loginID", s.name, "level", 1, "balance", s.balance);
				list.set(PLACES[i], make(new TableSeat(), tableId, s.id, "id", s.id, "state", 1, "player", p, "seatPlayerBalance", s.balance));
			}
			send(make(new TableSeats(), tableId, session.playerId, "seats", list));
		}

		/** Runs the task later on the timer thread, under the sessions' lock, while this is its session's table. */
		void later(long ms, final Runnable task) {
			pending = timer.schedule(() -> {
				synchronized (GameServer.this) {
					if (session.table == this) {
						task.run();
					}
				}
			}, ms, TimeUnit.MILLISECONDS);
		}

		void deal() {
			deck = new ArrayList<String>();
			for (String suit : new String[] { "h", "d", "c", "s" }) {
				for (int rank = 2; rank <= 14; rank++) {
					deck.add(rank + suit);
				}
			}
			Collections.shuffle(deck, random);
			seats.removeIf(s -> s.session != null && s.session.table != this);
			List seq = new ArrayList();
			stake = boot;
			pot = 0;
			// a seat that can't pay the boot is not dealt in; a hand needs two
			int in = 0;
			for (Seat s : seats) {
				in += s.balance >= boot ? 1 : 0;
			}
			if (in < 2) {
				send(make(new GameStatus(), tableId, session.playerId, "status", 1, "time", 5));
				later(5000, this::deal);
				return;
			}
			do {
				dealer = (dealer + 1) % seats.size();
			} while (seats.get(dealer).balance < boot);
			for (int i = 0; i < seats.size(); i++) {
				Seat s = seats.get((dealer + 1 + i) % seats.size());
				s.seen = s.asked = false;
				s.packed = s.balance < boot;
				s.turns = 0;
				s.cards = s.packed ? null : new ArrayList<String>(deck.subList(3 * i, 3 * i + 3));
				if (s.packed) {
					continue;
				}
				s.balance -= boot;
				pot += boot;
				seq.add(s.id);
			}
			deck = new ArrayList<String>(deck.subList(3 * seats.size(), deck.size()));
			variation = 0;
			asking = null;
			keepChips();
			playing = true;
			// the seats as the boot left them
			sendSeats();
			send(make(new GameSetup(), tableId, session.playerId, "playerSeq", seq, "dealer", seats.get(dealer).id,
					"potSize", pot, "gameId", tableId));
			turn = dealer;
			// on a variation table the dealer picks the hand's variation first; a computer dealer picks at once
			choosing = noLimit;
			if (choosing && dealer == 0) {
				later(turnSeconds * 1000L, () -> TableExtras.variation(this, 1));
			} else if (choosing) {
				TableExtras.variation(this, 1 + random.nextInt(7));
			} else {
				nextTurn();
			}
		}

		List<Seat> active() {
			List<Seat> list = new ArrayList<Seat>();
			for (Seat s : seats) {
				if (!s.packed) {
					list.add(s);
				}
			}
			return list;
		}

		/** What the seat pays to stay in: the stake blind, twice the stake once its cards are seen. */
		long cost(Seat s) {
			return s.seen ? 2 * stake : stake;
		}

		/** The active seat that played before the one in turn (the side show's opponent). */
		Seat previous() {
			for (int i = 1; i < seats.size(); i++) {
				Seat s = seats.get((turn - i + seats.size()) % seats.size());
				if (!s.packed) {
					return s;
				}
			}
			return null;
		}

		void notif(int type, Seat s, long bet, long opponent) {
			send(make(new GamePlayNotif(), tableId, session.playerId, "notifType", type, "playingUser", s.id,
					"opponentUser", opponent, "betAmount", bet, "potSize", pot, "playTimeout", turnSeconds, "jackpotValue", TableExtras.jackpot));
		}

		void nextTurn() {
			if (active().size() < 2) {
				finish(active(), new ArrayList<Seat>(), false);
				return;
			}
			if (pot >= POT_LIMIT && !noLimit) {
				// the pot limit ends the hand with a show of every player still in it (a no-limit table has none)
				showdown(active());
				return;
			}
			do {
				turn = (turn + 1) % seats.size();
			} while (seats.get(turn).packed);
			Seat s = seats.get(turn);
			notif(N_TURN, s, 0, 0);
			if (s.session != null) {
				s.session.send(turnMessage(s, true));
				later(turnSeconds * 1000L, () -> {
					notif(N_TIMEOUT, s, 0, 0);
					s.packed = true;
					nextTurn();
				});
			} else {
				later(botDelayMs, this::botPlays);
			}
		}

		GamePlayTurn turnMessage(Seat me, boolean mine) {
			long c = cost(me);
			Seat prev = previous();
			boolean two = active().size() == 2;
			List<String> jokers = me.seen ? jokers(me.cards) : new ArrayList<String>();
			return (GamePlayTurn) make(new GamePlayTurn(), tableId, me.id, "blind", !me.seen, "show", two,
					"sideShow", !two && me.seen && prev != null && prev.seen,
					"betAmounts", mine ? Arrays.asList(c, Math.min(2 * c, me.seen ? 2 * CHAAL_LIMIT : CHAAL_LIMIT)) : new ArrayList(),
					"time", mine ? (long) turnSeconds : 0L, "playerHandCard", me.seen ? me.cards : new ArrayList(),
					"jokerCard", jokers.isEmpty() ? jokers : made(me), "jokerInHandCard", jokers, "lowBal", me.balance < c,
					"forceShowBtn", forceShow(me), "forceShowHammers", TableExtras.FORCE_PRICE);
		}

		/** With more than two players in and a pot of ten boots, a seen player may force the show for tokens. */
		boolean forceShow(Seat me) {
			return me.seen && active().size() > 2 && pot >= 10 * boot && TableExtras.of(me.session).forceTokens >= TableExtras.FORCE_PRICE;
		}

		/** The player's action on the turn; anything else than a turn's own action is ignored. */
		void onAction(Seat me, int action, long bet) {
			if (!playing || seats.get(turn) != me) {
				return;
			}
			pending.cancel(false);
			long c = cost(me);
			if (action == A_PACK) {
				me.packed = true;
				notif(N_PACK, me, 0, 0);
			} else if (action == A_BET || action == A_RAISE) {
				long amount = action == A_RAISE && bet > c ? Math.min(bet, 2 * c) : c;
				if (amount > c) {
					stake *= 2;
				}
				pay(me, amount);
				notif(me.seen ? N_CHAAL : N_BLIND, me, amount, 0);
			} else if (action == A_SHOW && active().size() == 2) {
				pay(me, c);
				notif(N_SHOW, me, c, 0);
				showdown(active());
				return;
			} else if (action == A_FORCE_SHOW && forceShow(me)) {
				// a show of every player still in, for the chaal and the tokens
				TableExtras.of(me.session).forceTokens -= TableExtras.FORCE_PRICE;
				pay(me, c);
				notif(N_FORCE_SHOW_CHAAL, me, c, 0);
				me.session.sendAccount();
				showdown(active());
				return;
			} else if ((action == A_SIDE_SHOW || action == A_FORCE_SIDE_SHOW && TableExtras.of(me.session).forceTokens >= TableExtras.FORCE_PRICE)
					&& previous() != null && previous().seen && me.seen) {
				Seat other = previous();
				pay(me, c);
				boolean forced = action == A_FORCE_SIDE_SHOW;
				if (forced) {
					TableExtras.of(me.session).forceTokens -= TableExtras.FORCE_PRICE;
					me.session.sendAccount();
				}
				notif(forced ? N_FORCE_SIDE_SHOW : N_SIDE_SHOW_REQ, me, c, other.id);
				// a computer player holding a pair or better refuses a side show; a forced one can't be refused
				if (!forced && HandRank.score(other.cards) >= HandRank.PAIR) {
					notif(N_SIDE_SHOW_REJECTED, other, 0, me.id);
				} else {
					sideShow(me, other, forced);
				}
			} else {
				me.session.send(turnMessage(me, true));
				return;
			}
			nextTurn();
		}

		/** The side show of the seat that asked and the one before it, accepted: the lower hand packs. */
		void sideShow(Seat asker, Seat other, boolean forced) {
			notif(N_SIDE_SHOW_ACCEPTED, other, 0, asker.id);
			boolean won = HandRank.score(made(asker)) > HandRank.score(made(other));
			Seat winner = won ? asker : other, loser = won ? other : asker;
			loser.packed = true;
			sendWinners(Collections.singletonList(winner), Collections.singletonList(loser), true, forced);
			TableExtras.sideShowJackpot(this, winner);
			notif(N_PACK, loser, 0, 0);
		}

		/** The player's answer to a computer player's side show (none in the turn's time is a refusal); then the next turn. */
		void onSideShowAnswer(long from, boolean accepted) {
			if (asking == null || asking.id != from) {
				return;
			}
			pending.cancel(false);
			Seat asker = asking;
			asking = null;
			if (accepted) {
				sideShow(asker, me(), false);
			} else {
				notif(N_SIDE_SHOW_REJECTED, me(), 0, asker.id);
			}
			nextTurn();
		}

		/** The player sees the cards; in the player's turn the turn comes again at the seen amounts. */
		void onSee(Seat me) {
			if (!playing || me.packed) {
				return;
			}
			me.seen = true;
			boolean mine = seats.get(turn) == me;
			me.session.send(make(new ShowCardsResponse(), tableId, me.id, "playerHandCard", me.cards,
					"playerTurn", turnMessage(me, mine), "weakCard", HandRank.weakest(me.cards),
					"isChangeCardbtnShow", TableExtras.of(me.session).cardChanges < TableExtras.CARD_CHANGES));
			notif(N_CARD_SEEN, me, 0, 0);
		}

		void pay(Seat s, long amount) {
			s.balance -= amount;
			pot += amount;
			keepChips();
			TableExtras.balance(this, s);
		}

		/**
		 * A computer player sees its cards from its second turn, stays in with a pair or better
		 * (with a high queen or better for two more turns), and asks for the show with a pair or
		 * better; once a hand it asks the player before it, when both have seen, for a side show. A
		 * player short of the chaal packs.
		 */
		void botPlays() {
			Seat s = seats.get(turn);
			if (!s.seen && ++s.turns > 1) {
				s.seen = true;
				notif(N_CARD_SEEN, s, 0, 0);
			}
			int score = HandRank.score(s.cards);
			boolean strong = score >= HandRank.PAIR;
			long c = cost(s);
			if (s.seen && !strong && (HandRank.high(s.cards) < 12 || ++s.turns > 3) || s.balance < c) {
				s.packed = true;
				notif(N_PACK, s, 0, 0);
			} else if (s.seen && strong && active().size() == 2) {
				pay(s, c);
				notif(N_SHOW, s, c, 0);
				showdown(active());
				return;
			} else if (s.seen && !s.asked && previous() == me() && me().seen && active().size() > 2) {
				s.asked = true;
				asking = s;
				pay(s, c);
				notif(N_SIDE_SHOW_REQ, s, c, me().id);
				session.send(make(new SideShowRequest(), tableId, session.playerId, "fromUser", s.id));
				later(turnSeconds * 1000L, () -> {
					notif(N_SIDE_SHOW_TIMEOUT, me(), 0, s.id);
					onSideShowAnswer(s.id, false);
				});
				return;
			} else {
				pay(s, c);
				notif(s.seen ? N_CHAAL : N_BLIND, s, c, 0);
			}
			nextTurn();
		}

		/** The best hand (the one its jokers make) wins; equal best hands share the pot. */
		void showdown(List<Seat> in) {
			Map<Seat, Integer> score = new java.util.HashMap<Seat, Integer>();
			for (Seat s : in) {
				score.put(s, HandRank.score(made(s)));
			}
			List<Seat> sorted = new ArrayList<Seat>(in);
			sorted.sort((a, b) -> Integer.compare(score.get(b), score.get(a)));
			int n = 1;
			while (n < sorted.size() && score.get(sorted.get(n)).equals(score.get(sorted.get(0)))) {
				n++;
			}
			finish(sorted.subList(0, n), sorted.subList(n, sorted.size()), true);
		}

		void sendWinners(List<Seat> winners, List<Seat> losers, boolean sideShow, boolean forced) {
			send(make(new PotWinners(), tableId, session.playerId, "winnerCardList", details(winners),
					"opponentCardList", details(losers), "potAmount", pot, "totalPotAmount", pot, "sideShow", sideShow, "isForceSideShow", forced,
					"winnerCardType", losers.isEmpty() ? 0 : HandRank.type(made(winners.get(0)))));
		}

		/** The players' chips are their seats' balances. */
		void keepChips() {
			for (Seat s : seats) {
				if (s.session != null && s.session.table == this) {
					s.session.chips = s.balance;
				}
			}
		}

		List details(List<Seat> list) {
			List out = new ArrayList();
			for (Seat s : list) {
				out.add(make(new PlayerCardDetails(), tableId, s.id, "playerHandCard", s.cards, "jokersInModifiedCards", jokers(s.cards)));
			}
			return out;
		}

		/** The pot goes to the winners, shared; the next hand starts after a pause. */
		void finish(List<Seat> winners, List<Seat> losers, boolean shown) {
			sendWinners(winners, shown ? losers : new ArrayList<Seat>(), false, false);
			for (Seat winner : winners) {
				winner.balance += pot / winners.size();
				if (winner.session != null) {
					winner.session.lobby.bestWin = Math.max(winner.session.lobby.bestWin, pot / winners.size());
				}
				TableExtras.balance(this, winner);
			}
			keepChips();
			LobbyJobs.dealWhenShort(session);
			TableExtras.handEnded(this, winners, shown);
			playing = false;
			for (Seat s : seats) {
				// a tournament's computer players keep their tournament chips
				if (s.session == null && s.balance < CHAAL_LIMIT && tournamentId == 0) {
					s.balance = START_CHIPS;
				}
			}
			send(make(new GameStatus(), tableId, session.playerId, "status", 1, "time", 5));
			later(5000, this::deal);
		}
	}

	/** Teen Patti hands: trail, pure sequence, sequence, colour, pair, high card. */
	static class HandRank {
		static final int PAIR = 2000000;

		static int rank(String card) {
			return Integer.parseInt(card.substring(0, card.length() - 1));
		}

		static int[] ranks(List<String> cards) {
			int[] r = new int[cards.size()];
			for (int i = 0; i < r.length; i++) {
				r[i] = rank(cards.get(i));
			}
			Arrays.sort(r);
			return new int[] { r[2], r[1], r[0] };
		}

		static int high(List<String> cards) {
			return ranks(cards)[0];
		}

		/** Higher is better: the kind times a million, then the ranks that break a tie. */
		static int score(List<String> cards) {
			int[] r = ranks(cards);
			String suit = cards.get(0).substring(cards.get(0).length() - 1);
			boolean colour = cards.get(1).endsWith(suit) && cards.get(2).endsWith(suit);
			// A-K-Q is the highest sequence and A-2-3 the next
			int run = r[0] == 14 && r[1] == 3 && r[2] == 2 ? 15 : r[0] - 1 == r[1] && r[1] - 1 == r[2] ? (r[0] == 14 ? 16 : r[0]) : 0;
			int kickers = r[0] * 225 + r[1] * 15 + r[2];
			if (r[0] == r[2]) {
				return 6000000 + r[0];
			} else if (run > 0) {
				return (colour ? 5000000 : 4000000) + run;
			} else if (colour) {
				return 3000000 + kickers;
			} else if (r[0] == r[1] || r[1] == r[2]) {
				return PAIR + r[1] * 15 + (r[0] == r[1] ? r[2] : r[0]);
			}
			return 1000000 + kickers;
		}

		/** The winner's rank badge: 1 trail ... 6 high card. */
		static int type(List<String> cards) {
			return 7 - score(cards) / 1000000;
		}

		/** The hand with each joker from the slot on taking the card, not one of the hand's others, that makes the best hand. */
		static List<String> best(List<String> hand, List<String> jokers, int from) {
			int i = from;
			while (i < hand.size() && !jokers.contains(hand.get(i))) {
				i++;
			}
			if (i == hand.size()) {
				return hand;
			}
			List<String> top = null;
			for (String suit : new String[] { "h", "d", "c", "s" }) {
				for (int rank = 2; rank <= 14; rank++) {
					String card = rank + suit;
					if (card.equals(hand.get(i)) || !hand.contains(card)) {
						List<String> h = new ArrayList<String>(hand);
						h.set(i, card);
						h = best(h, jokers, i + 1);
						top = top == null || score(h) > score(top) ? h : top;
					}
				}
			}
			return top;
		}

		static String weakest(List<String> cards) {
			String weak = cards.get(0);
			for (String c : cards) {
				if (rank(c) < rank(weak)) {
					weak = c;
				}
			}
			return weak;
		}
	}
}
