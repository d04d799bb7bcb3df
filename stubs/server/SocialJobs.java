package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.json.JsonObject;
import app.message.AdvVideoCompleteResponse;
import app.message.AllLotteryTicket;
import app.message.AvatarList;
import app.message.BuddyDetails;
import app.message.CurrentTableInfo;
import app.message.FindMeAGame;
import app.message.InviteMsgDet;
import app.message.InviteMsgList;
import app.message.LotteryCount;
import app.message.LotteryEnable;
import app.message.LotteryHistory;
import app.message.LotteryPopup;
import app.message.LotteryWinner;
import app.message.MultipleRebuyButton;
import app.message.PlayerProfileStatus;
import app.message.PrizeDetails;
import app.message.ProductDetails;
import app.message.ProfileDetails;
import app.message.ReBuyResponse;
import app.message.TournamentDetails;
import app.message.TournamentHistoryDetails;
import app.message.TournamentHistoryDetailsList;
import app.message.TournamentLeaderBoard;
import app.message.TournamentList;
import app.message.TournamentPlayerDetails;
import app.message.TournamentWinner;
import app.message.TrnRebuy;
import app.message.TrnTopup;
import app.message.UserProfileDetailsResponse;
import app.message.UserProfileList;
import app.message2.BaseMessage;

/**
 * Part of the stand-in game server (see GameServer): answers the tournament, friends, lucky draw
 * and video-ad requests from what it keeps of each player (by id) in {@link #players}.
 * Tournaments run in cycles of {@code -Dserver.tournamentSeconds} (default an hour), lucky draws of
 * {@code -Dserver.drawSeconds} (default a day); a tournament
 * table is a table of the server's game, and the player's tournament chips are the start stack
 * and what the player won or lost at the tournament's tables. The known players are the players
 * that logged in and the computer players of their tables; a computer player takes a friend
 * request at once, and one of them asks each new player to be friends.
 */
final class SocialJobs {
	/** id, name, entry fee, start stack, prize of rank 1, 2, 3 */
	static final Object[][] TOURNAMENTS = { { 9001L, "Daily Cup", 1000L, 200L, 50000L, 20000L, 10000L },
			{ 9002L, "Hourly Sprint", 500L, 200L, 20000L, 8000L, 4000L } };
	static final long AD_BONUS = 500, TICKET_WAIT = 3600 * 1000L, DRAW_PRIZE = 100000;
	static final int MAX_ADS = 5;
	static final List<String> AVATARS = Arrays.asList("avatar1", "avatar2", "avatar3", "avatar4");
	static final Map<Long, Known> players = new LinkedHashMap<Long, Known>();
	/** friend requests by id: from, to, state (0 pending, 1 accepted, 2 declined, 3 cancelled), time asked */
	static final Map<String, long[]> invites = new LinkedHashMap<String, long[]>();
	/** the lucky draw's tickets: draw number → ticket number → owner */
	static final Map<Long, Map<Long, Long>> draws = new HashMap<Long, Map<Long, Long>>();
	static long nextTicket = 10000001; // eight digits, as the ticket shows them

	private SocialJobs() {
	}

	/** A player the server knows, and what it keeps of the player for these jobs. */
	static final class Known {
		final long id;
		String name, avatar = "avatar1", customId;
		int avatarType = 1;
		boolean computer;
		final Set<Long> friends = new LinkedHashSet<Long>();
		final Map<Long, Entry> tournaments = new HashMap<Long, Entry>();
		final List<TournamentHistoryDetails> history = new ArrayList<TournamentHistoryDetails>();
		long lastTicket, paidDraw = -1;
		int videoAds;
		GameServer.Session session;

		Known(long id, String name) {
			this.id = id;
			this.name = name;
			customId = "TP" + id;
		}
	}

	/** The player's place in a tournament: its end, chips, and the tournament table it sits at. */
	static final class Entry {
		long joined, chips;
		GameServer.Table table;
		long seatedWith;
		long[] offer; // the top-up offered: chips, fee

		/** Chips bought: the stack now and the chips, counted from the seat's balance now. */
		void add(long bought) {
			chips = chips() + bought;
			seatedWith = table == null ? 0 : table.me().balance;
		}

		/** The tournament's cycle ends (its length is read now, so a setting's change counts). */
		boolean ended() {
			return System.currentTimeMillis() >= (joined / length() + 1) * length();
		}

		/** The tournament chips: the stack and what the player won or lost at the tournament table (none below 0). */
		long chips() {
			return Math.max(0, chips + (table == null ? 0 : table.me().balance - seatedWith));
		}
	}

	/** The session's player, known from now on with the computer players of its tables. */
	static synchronized Known player(GameServer.Session s) {
		Known me = players.get(s.playerId);
		if (me == null) {
			me = new Known(s.playerId, s.name);
			players.put(s.playerId, me);
			for (int i = 1; i <= 2; i++) {
				Known bot = new Known(s.playerId + 1000000 + i, "Bot " + i);
				bot.computer = true;
				players.put(bot.id, bot);
			}
			// a computer player the new player sits with asks to be friends
			invites.put("i" + s.playerId, new long[] { s.playerId + 1000002, s.playerId, 0, System.currentTimeMillis() });
		}
		me.session = s;
		return me;
	}

	/** At login, after the account: the lucky draw's state and the avatars the profile offers. */
	static void login(GameServer.Session s) {
		Known me = player(s);
		s.send(GameServer.make(new LotteryEnable(), -1, s.playerId, "lotteryEnabled", true, "lotteryCnt", tickets(me, draw()).size()));
		s.send(GameServer.make(new AvatarList(), -1, s.playerId, "AvatarNameList", AVATARS, "AvatarImageList", AVATARS, "playerName", s.name,
				"curAvatarName", "na", "curAvatarImg", me.avatar, "sessionCount", 1));
	}

	/** Answers the request when it is one of this part's; false when it is not. */
	static boolean answer(GameServer.Session s, BaseMessage m, JsonObject in) {
		synchronized (SocialJobs.class) {
			Known me = player(s);
			switch (m.getClassID()) {
			case 7340034: // GetTournamentList, then the result of each of the player's tournaments that ended
				List<BaseMessage> ended = ended(s, me);
				s.send(tournamentList(s, me));
				sendAll(s, ended);
				return true;
			case 7340033: // FindMeATournamentGame: the fee joins (gameId 1 with the last field 1), then a seat
				join(s, me, in.getLong("tournamentId"), in.getInt("entryFeeChipType") == 1);
				return true;
			case 7340055: // ReBuyRequest: the chips bought for the fee
				rebuy(s, me, in.getLong("tournamentId"), in.getLong("chipBal"), in.getLong("entryFee"));
				return true;
			case 7340060: // TopupRequest: the top-up offered at the table
				Entry topped = me.tournaments.get(in.getLong("tournamentId"));
				if (topped != null && topped.offer != null && s.chips >= topped.offer[1]) {
					pay(s, topped, topped.offer[1]);
					topped.add(topped.offer[0]);
					topped.offer = null;
					s.sendAccount();
				}
				return true;
			case 7340047: // GetTournamentHistory
				sendAll(s, ended(s, me));
				s.send(GameServer.make(new TournamentHistoryDetailsList(), -1, s.playerId, "trnDetails", me.history));
				return true;
			case 7340038: // GetTournamentLeaderBoard
				Entry at = me.tournaments.get(in.getLong("tournamentId"));
				s.send(GameServer.make(new TournamentLeaderBoard(), m.getReceiverID(), s.playerId, "playerDetailsList",
						at == null ? new ArrayList() : standings(me, in.getLong("tournamentId"), at)));
				return true;
			case 18874369: // GetBuddies
				sendBuddies(s, me);
				return true;
			case 18874378: // SearchByNameOrCustId: by name (a part of it) or by player id
				String name = in.getString("name").trim().toLowerCase();
				List found = new ArrayList();
				for (Known k : players.values()) {
					if (k != me && (k.name.toLowerCase().contains(name) || name.equalsIgnoreCase(k.customId))) {
						found.add(profile(me, k));
					}
				}
				s.send(GameServer.make(new UserProfileList(), -1, s.playerId, "getBuddiesDetails", buddies(s, found)));
				return true;
			case 18874383: // GetInviteRequests
				List list = new ArrayList();
				for (Map.Entry<String, long[]> e : invites.entrySet()) {
					if (e.getValue()[0] == me.id || e.getValue()[1] == me.id) {
						list.add(inviteMessage(me, e.getKey()));
					}
				}
				s.send(GameServer.make(new InviteMsgList(), -1, s.playerId, "msgDetList", list));
				return true;
			case 18874372: // InviteInAppPlayer
				Known invitee = players.get(in.getLong("inviteeId"));
				if (invitee != null && invitee != me && !me.friends.contains(invitee.id)) {
					String id = "i" + me.id + "-" + invitee.id;
					invites.put(id, new long[] { me.id, invitee.id, 0, System.currentTimeMillis() });
					if (invitee.computer) {
						decide(id, true);
					}
					notify(id);
				}
				return true;
			case 18874373: // InAppInviteResponse: the player takes or turns down a request
				long[] asked = invites.get(in.getString("inviteId"));
				if (asked != null && asked[1] == me.id && asked[2] == 0) {
					decide(in.getString("inviteId"), in.getBoolean("accepted"));
					notify(in.getString("inviteId"));
				}
				return true;
			case 18874398: // CancelInAppInvite: a request the player sent is taken back
				long[] sent = invites.get(in.getString("inviteId"));
				if (sent != null && sent[0] == me.id && sent[2] == 0) {
					sent[2] = 3;
					notify(in.getString("inviteId"));
				}
				return true;
			case 18874389: // UnFriendRequest
				Known buddy = players.get(in.getLong("buddyId"));
				if (buddy != null) {
					me.friends.remove(buddy.id);
					buddy.friends.remove(me.id);
				}
				sendBuddies(s, me);
				return true;
			case 18874375: // GetUserProfileRequest: buddy id 0 is the player's own profile
				Known who = in.getLong("buddyId") > 0 ? players.get(in.getLong("buddyId")) : me;
				if (who != null) {
					s.send(GameServer.make(new UserProfileDetailsResponse(), -1, s.playerId, "profileDetail", profile(me, who), "msgType",
							new ArrayList()));
				}
				return true;
			case 18874377: // EditUserProfileRequest: the name, the player id (4: taken by another), the avatar
				String newName = in.getString("name"), newId = in.getString("customId");
				List errors = new ArrayList();
				for (Known k : players.values()) {
					if (k != me && newId != null && newId.equalsIgnoreCase(k.customId)) {
						errors.add(4);
					}
				}
				if (errors.isEmpty()) {
					if (newId != null && !newId.isEmpty()) {
						me.customId = newId;
					}
					if (newName != null && !newName.isEmpty()) {
						me.name = s.name = newName;
					}
					if (in.getInt("profileUrlType") > 0 && !in.getString("profileUrl").isEmpty()) {
						me.avatar = in.getString("profileUrl");
						me.avatarType = in.getInt("profileUrlType");
					}
				}
				s.send(GameServer.make(new UserProfileDetailsResponse(), -1, s.playerId, "profileDetail", profile(me, me), "msgType", errors));
				return true;
			case 2097277: // GetLotteryPopup
				s.send(lotteryPopup(s, me));
				return true;
			case 2097269: // GetLotteryCount: a ticket for the draw, one an hour
				long draw = draw();
				if (System.currentTimeMillis() - me.lastTicket >= TICKET_WAIT) {
					me.lastTicket = System.currentTimeMillis();
					long ticket = nextTicket++;
					draws.computeIfAbsent(draw, d -> new LinkedHashMap<Long, Long>()).put(ticket, me.id);
					s.send(GameServer.make(new LotteryCount(), -1, s.playerId, "lid", (int) draw, "lotterNo", "LD" + draw, "ticketNumber", ticket,
							"lotterCnt", tickets(me, draw).size()));
				}
				return true;
			case 2097274: // GetLotteryTicket
				s.send(GameServer.make(new AllLotteryTicket(), -1, s.playerId, "ticketList", tickets(me, in.getInt("lid"))));
				return true;
			case 2097271: // GetLotteryHistory: the winners of the draws that ended
				List winners = new ArrayList();
				for (long d = draw() - 1; d >= 0 && winners.size() < 10; d--) {
					long[] won = winner(d);
					if (won != null) {
						ProductDetails prize = (ProductDetails) GameServer.make(new ProductDetails(), -1, 0, "productName", DRAW_PRIZE + " chips");
						winners.add(GameServer.make(new LotteryWinner(), -1, won[1], "lid", (int) d, "lotterNo", "LD" + d, "ticketNo", won[0],
								"name", players.get(won[1]).name, "fbid", won[1], "count", draws.get(d).size(), "isResultPublish", true,
								"winnerposition", 1, "prizeName", DRAW_PRIZE + " chips", "productDetails", prize));
					}
				}
				s.send(GameServer.make(new LotteryHistory(), -1, s.playerId, "lotterywinnerList", winners, "amount", DRAW_PRIZE,
						"lotterwinner", me.paidDraw >= 0));
				return true;
			case 2097307: // AdvVideoCompleteRequest: the bonus of a watched video, a few a day (past them, none)
				boolean paid = me.videoAds < MAX_ADS;
				if (paid) {
					me.videoAds++;
					s.chips += AD_BONUS;
				}
				s.send(GameServer.make(new AdvVideoCompleteResponse(), -1, s.playerId, "advBonusAmt", paid ? AD_BONUS : 0L, "videoAdsCount", me.videoAds,
						"maxVideoAdsCount", MAX_ADS, "addToDisplay", me.videoAds < MAX_ADS));
				s.sendAccount();
				return true;
			default:
				return false;
			}
		}
	}

	static long length() {
		return Long.getLong("server.tournamentSeconds", 3600) * 1000;
	}

	static Object[] tournament(long id) {
		for (Object[] t : TOURNAMENTS) {
			if ((Long) t[0] == id) {
				return t;
			}
		}
		return null;
	}

	static PrizeDetails prize(int rank, long chips) {
		return (PrizeDetails) GameServer.make(new PrizeDetails(), -1, 0, "rank", "" + rank, "name", "Rank " + rank, "chipTypes",
				Arrays.asList(1), "chipValues", Arrays.asList(chips), "imageUrl", "");
	}

	static TournamentList tournamentList(GameServer.Session s, Known me) {
		List details = new ArrayList(), mine = new ArrayList();
		long now = System.currentTimeMillis(), end = (now / length() + 1) * length();
		for (Object[] t : TOURNAMENTS) {
			List prizes = new ArrayList();
			long total = 0;
			for (int rank = 1; rank <= 3; rank++) {
				prizes.add(prize(rank, (Long) t[3 + rank]));
				total += (Long) t[3 + rank];
			}
			details.add(GameServer.make(new TournamentDetails(), -1, 0, "tournamentId", t[0], "name", t[1], "entryFee", ((Long) t[2]).intValue(),
					"entryFeeInRegChips", t[2], "entryFeeChipType", 1, "timeLeft", end - now, "startTime", end - length(), "endTime", end,
					"noOfPlayers", 3, "tierDetails", new ArrayList(), "cumPrizeDetails", prize(0, total), "prizeList", prizes, "imageUrl", "",
					"name", t[1], "specialImage", "", "prizeSpecialImage", ""));
			Entry e = me.tournaments.get(t[0]);
			// 1 may join, 2 plays on
			int status = e == null ? 1 : 2;
			mine.add(GameServer.make(new TournamentPlayerDetails(), -1, s.playerId, "tournamentId", t[0], "joinStatus", status, "chipBal",
					e == null ? 0 : e.chips()));
		}
		return (TournamentList) GameServer.make(new TournamentList(), -1, s.playerId, "tournamentDetList", details, "playerTournaments", mine,
				"pollInterval", 30);
	}

	/**
	 * A seat at the tournament's table, a table of the server's game that names the tournament;
	 * joining pays the entry fee for the start stack. At the table the player is offered a rebuy
	 * when the tournament chips are gone, a top-up when they are under the start stack.
	 */
	static void join(GameServer.Session s, Known me, long id, boolean join) {
		Object[] t = tournament(id);
		Entry e = me.tournaments.get(id);
		if (t == null || (join ? s.chips < (Long) t[2] : e == null)) {
			return;
		}
		if (join) {
			s.chips -= (Long) t[2];
			e = new Entry();
			e.joined = System.currentTimeMillis();
			e.chips = (Long) t[3];
			me.tournaments.put(id, e);
			s.sendAccount();
		}
		e.chips = e.chips();
		s.handle(new FindMeAGame(), new JsonObject());
		s.table.tournamentId = id;
		s.table.seats.subList(1, s.table.seats.size()).forEach(bot -> bot.balance = (Long) t[3]); // computer players sit with the stack
		e.table = s.table;
		e.seatedWith = s.table.me().balance;
		// the offer comes once the table has opened (the client asks for it on the seat's answer)
		final Entry at = e;
		s.table.later(1500, () -> offer(s, id, at));
	}

	static synchronized void offer(GameServer.Session s, long id, Entry e) {
		Object[] t = tournament(id);
		long stack = (Long) t[3], fee = (Long) t[2], chips = e.chips();
		if (chips <= 0) {
			s.send(GameServer.make(new TrnRebuy(), s.table.tableId, s.playerId, "tournamentId", id, "chipBal", chips, "entryFee", (int) fee,
					"rebuyChipType", 1, "multipleRebuyList", Arrays.asList(rebuyOption(stack, fee), rebuyOption(2 * stack, 2 * fee))));
		} else if (chips < stack) {
			e.offer = new long[] { stack - chips, fee * (stack - chips) / stack };
			s.send(GameServer.make(new TrnTopup(), s.table.tableId, s.playerId, "chipValue", e.offer[0], "fee", e.offer[1], "feeType", 1));
		}
	}

	static BaseMessage rebuyOption(long chips, long fee) {
		return GameServer.make(new MultipleRebuyButton(), -1, 0, "chipBal", chips, "entryFee", (int) fee, "rebuyInRegChips", fee, "rebuyChipType", 1);
	}

	/** Buys tournament chips at a price the server offers (the rebuy's options). */
	static void rebuy(GameServer.Session s, Known me, long id, long chips, long fee) {
		Object[] t = tournament(id);
		Entry e = me.tournaments.get(id);
		boolean offered = t != null && e != null && fee > 0 && chips * (Long) t[2] == fee * (Long) t[3];
		boolean paid = offered && s.chips >= fee;
		if (paid) {
			pay(s, e, fee);
			e.add(chips);
		}
		s.send(GameServer.make(new ReBuyResponse(), -1, s.playerId, "status", paid));
		s.sendAccount();
	}

	/** The fee comes off the account, and off the seat of the tournament table the player sits at (the table hears of it). */
	static void pay(GameServer.Session s, Entry e, long fee) {
		s.chips -= fee;
		if (e.table != null && s.table == e.table) {
			s.table.me().balance -= fee;
			e.seatedWith -= fee;
			s.table.sendSeats();
		}
	}

	/** The tournament's standings: the player and the computer players of its tournament table. */
	static List standings(Known me, long id, Entry e) {
		List<Object[]> rows = new ArrayList<Object[]>();
		rows.add(new Object[] { me.id, me.name, e.chips() });
		if (e.table != null) {
			for (GameServer.Seat seat : e.table.seats.subList(1, e.table.seats.size())) {
				rows.add(new Object[] { seat.id, seat.name, seat.balance });
			}
		}
		rows.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
		List list = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			list.add(GameServer.make(new TournamentPlayerDetails(), -1, 0, "tournamentId", id, "tplayerId", rows.get(i)[0], "tplayerName",
					rows.get(i)[1], "rank", i + 1, "chipBal", rows.get(i)[2], "joinStatus", 2, "avatarImageURL", ""));
		}
		return list;
	}

	static void sendAll(GameServer.Session s, List<BaseMessage> messages) {
		for (BaseMessage m : messages) {
			s.send(m);
		}
		if (!messages.isEmpty()) {
			s.sendAccount();
		}
	}

	/** The tournaments of the player that ended: the prize is paid, a line goes in the history; the results to send. */
	static List<BaseMessage> ended(GameServer.Session s, Known me) {
		List<BaseMessage> results = new ArrayList<BaseMessage>();
		for (Long id : new ArrayList<Long>(me.tournaments.keySet())) {
			Entry e = me.tournaments.get(id);
			if (!e.ended()) {
				continue;
			}
			List rows = standings(me, id, e);
			int rank = 1;
			for (Object row : rows) {
				if (((TournamentPlayerDetails) row).getTplayerId() == me.id) {
					rank = ((TournamentPlayerDetails) row).getRank();
				}
			}
			long chips = e.chips() > 0 && rank <= 3 ? (Long) tournament(id)[3 + rank] : 0;
			s.chips += chips;
			PrizeDetails prize = prize(rank, chips);
			me.history.add((TournamentHistoryDetails) GameServer.make(new TournamentHistoryDetails(), -1, 0, "trnmntId", id, "name",
					tournament(id)[1], "rank", rank, "prizeDetails", prize));
			results.add(GameServer.make(new TournamentWinner(), -1, s.playerId, "tournamentId", id, "tplayerId", me.id, "rank", rank,
					"noOfPlayers", rows.size(), "prizeDetails", prize));
			me.tournaments.remove(id);
		}
		return results;
	}

	/** How the viewer sees the player: the profile, and the friend request between them if any. */
	static ProfileDetails profile(Known viewer, Known k) {
		int transmit = 0, state = 0;
		String inviteId = "";
		for (Map.Entry<String, long[]> e : invites.entrySet()) {
			long[] v = e.getValue();
			if (v[0] == viewer.id && v[1] == k.id || v[1] == viewer.id && v[0] == k.id) {
				transmit = v[0] == viewer.id ? 1 : 2;
				state = (int) v[2];
				inviteId = e.getKey();
			}
		}
		BaseMessage status = GameServer.make(new PlayerProfileStatus(), -1, 0, "transmitType", transmit, "processState", state, "inviteId",
				inviteId);
		boolean online = k.computer || k.session != null && !k.session.socket.isClosed();
		// the player's own profile has buddy id 0
		return (ProfileDetails) GameServer.make(new ProfileDetails(), -1, 0, "buddyId", k == viewer ? 0L : k.id, "name", k.name, "customId", k.customId,
				"profileUrl", k.avatar, "profileUrlType", k.avatarType, "presenceStatus", online ? "online" : "offline", "statusCode", 0L,
				"friendsCount", k.friends.size(), "playerScore", k.session != null ? k.session.chips : GameServer.START_CHIPS, "spLevel", "1",
				"playerProfileStatus", status);
	}

	static BuddyDetails buddies(GameServer.Session s, List profiles) {
		return (BuddyDetails) GameServer.make(new BuddyDetails(), -1, s.playerId, "buddyDetList", profiles, "image", "");
	}

	static void sendBuddies(GameServer.Session s, Known me) {
		List list = new ArrayList();
		for (Long id : me.friends) {
			list.add(profile(me, players.get(id)));
		}
		s.send(buddies(s, list));
	}

	/** A friend request as the player sees it: sent (1) or received (2), with the other player's profile. */
	static BaseMessage inviteMessage(Known me, String id) {
		long[] v = invites.get(id);
		Known other = players.get(v[0] == me.id ? v[1] : v[0]);
		return GameServer.make(new InviteMsgDet(), -1, me.id, "inviteId", id, "msgId", (long) id.hashCode(), "transmitType", v[0] == me.id ? 1 : 2,
				"processState", (int) v[2], "recorded", v[3], "targetProfileDet", profile(me, other));
	}

	static void decide(String id, boolean accepted) {
		long[] v = invites.get(id);
		v[2] = accepted ? 1 : 2;
		if (accepted) {
			players.get(v[0]).friends.add(v[1]);
			players.get(v[1]).friends.add(v[0]);
		}
	}

	/** Both players of the request hear of it, where they are connected. */
	static void notify(String id) {
		for (long who : Arrays.copyOf(invites.get(id), 2)) {
			Known k = players.get(who);
			if (k != null && k.session != null) {
				k.session.send(inviteMessage(k, id));
			}
		}
	}

	/** A draw lasts {@code -Dserver.drawSeconds}, a day by default. */
	static long drawLength() {
		return Long.getLong("server.drawSeconds", 24 * 3600) * 1000;
	}

	static long draw() {
		return System.currentTimeMillis() / drawLength();
	}

	static List tickets(Known me, long draw) {
		List list = new ArrayList();
		Map<Long, Long> held = draws.get(draw);
		if (held != null) {
			for (Map.Entry<Long, Long> e : held.entrySet()) {
				if (e.getValue() == me.id) {
					list.add(e.getKey());
				}
			}
		}
		return list;
	}

	/** The draw's winning ticket and its owner, drawn from the draw's tickets; null with none. */
	static long[] winner(long draw) {
		Map<Long, Long> held = draws.get(draw);
		if (held == null || held.isEmpty()) {
			return null;
		}
		List<Long> numbers = new ArrayList<Long>(held.keySet());
		long ticket = numbers.get(new Random(draw).nextInt(numbers.size()));
		return new long[] { ticket, held.get(ticket) };
	}

	/** The draw now running (a ticket every TICKET_WAIT, the wait left); a prize of a draw the player won is paid first. */
	static LotteryPopup lotteryPopup(GameServer.Session s, Known me) {
		long draw = draw(), now = System.currentTimeMillis();
		long[] won = winner(draw - 1);
		if (won != null && won[1] == me.id && me.paidDraw != draw - 1) {
			me.paidDraw = draw - 1;
			s.chips += DRAW_PRIZE;
			s.sendAccount();
		}
		long wait = Math.max(0, me.lastTicket + TICKET_WAIT - now);
		return (LotteryPopup) GameServer.make(new LotteryPopup(), -1, s.playerId, "lid", (int) draw, "lotterNo", "LD" + draw, "lotteryDuration",
				TICKET_WAIT, "lastlotterytime", wait, "ticketCnt", (long) tickets(me, draw).size(), "lotteryActive", wait == 0,
				"lotteryWinner", me.paidDraw == draw - 1, "resultDate", (draw + 1) * drawLength(), "image", "", "type", 1);
	}
}
