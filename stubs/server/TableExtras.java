package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonObject;
import app.message.BattleDetails;
import app.message.BattleLeaderBoard;
import app.message.BattlePlayerDetails;
import app.message.BattlePrizeDetails;
import app.message.BattlePrizeDetailsInfo;
import app.message.BattleWinner;
import app.message.BroadcastMessage;
import app.message.BuyTimePopup;
import app.message.CcdCardClickResponse;
import app.message.CcdChangeCardBtnClickResponse;
import app.message.ChangeSeatBalance;
import app.message.ChatResponse;
import app.message.CurrentTableInfo;
import app.message.GetAllTemplateResponse;
import app.message.JackpotBroadcastCriteria;
import app.message.JackpotSideshowWinner;
import app.message.JackpotWinner;
import app.message.MiniGameGenericRes;
import app.message.MiniGamePlayEnabledRes;
import app.message.MiniGamePlayRes;
import app.message.MiniGameWindowResponse;
import app.message.PlayerBattleDetails;
import app.message.PlayerRewardDetails;
import app.message.RewardMeterTimeout;
import app.message.SDBroken;
import app.message.SDButton;
import app.message.SDStreakDetail;
import app.message.SdResetCounterResponse;
import app.message.ShareWorthyPopUpResponse;
import app.message.SmileResponse;
import app.message.SwitchBackMenuOption;
import app.message.SwitchBackMenuResponse;
import app.message.TemplateDetailResponse;
import app.message.TippingDealerResponse;
import app.message.UseTimeCardResponse;
import app.message.VariationSelectResponse;
import app.message2.BaseMessage;

/**
 * Part of the stand-in game server (see GameServer): answers the table's extras from the table's and
 * the player's state: tipping, chat and emoticons, the jackpot, the showdown bonus streak, the
 * no-limit battle, Lucky 7, card change, variations, the back menu's switch options, buy time and the
 * share-worthy hand.
 */
final class TableExtras {
	static final long TIP = 50, FORCE_PRICE = 5, SD_BONUS = 5000, SD_RESTORE = 1000, TIME_CARD_MS = 5 * 60 * 1000L,
			REWARD_TIME_MS = 30 * 60 * 1000L;
	static final int STREAK = 5, CARD_CHANGES = 2;
	/** The jackpot every table adds to (one boot a hand) and a trail or pure sequence wins. */
	static long jackpot = 50000;

	/** What the server keeps of a player for the extras, by player id. */
	static class Extras {
		long forceTokens = 20, rewardEnds = System.currentTimeMillis() + REWARD_TIME_MS, battleEnds, battleLength, battleWon;
		int timeCards = 2, streakLeft = STREAK, brokenAt = -1, rewardGames, battleId, cardChanges;
		boolean buyTimeOffered, lucky7Played;
		BattleWinner lastBattle;
	}

	static final Map<Long, Extras> players = new HashMap<Long, Extras>();

	static Extras of(GameServer.Session s) {
		Extras e = players.get(s.playerId);
		if (e == null) {
			players.put(s.playerId, e = new Extras());
		}
		return e;
	}

	private TableExtras() {
	}

	/** Answers the request when it is one of this part's; false when it is not. */
	static boolean answer(GameServer.Session s, BaseMessage m, JsonObject in) {
		GameServer.Table t = s.table;
		Extras e = of(s);
		long tableId = t != null ? t.tableId : -1;
		switch (m.getClassID()) {
		case 2097225: // Chat: every player at the table sees it at the sender's seat
			toTable(s, GameServer.make(new ChatResponse(), tableId, s.playerId, "chatPalyer", s.playerId, "chatText", in.getString("chatText"),
					"messageId", in.getInt("messageId"), "messageName", in.getString("messageName")));
			return true;
		case 4194332: // SmileRequest
			toTable(s, GameServer.make(new SmileResponse(), tableId, s.playerId, "smilePalyer", s.playerId, "smileId", in.getInt("smileId")));
			return true;
		case 4194374: // TippingDealerReq: the tip leaves the player's seat
			boolean tipped = t != null && t.seatOf(s).balance >= TIP;
			if (tipped) {
				t.pay(t.seatOf(s), TIP);
				t.pot -= TIP;
			}
			s.send(GameServer.make(new TippingDealerResponse(), tableId, s.playerId, "status", tipped, "tippingPlayerId", s.playerId,
					"message", tipped ? "Thank you " + s.name + " for " + TIP : "Not enough chips"));
			return true;
		case 4194368: // SDBonusClaim: a full streak pays its bonus and starts again
			if (e.streakLeft == 0) {
				s.chips += SD_BONUS;
				if (t != null) {
					t.seatOf(s).balance += SD_BONUS;
					balance(t, t.seatOf(s));
				}
				e.streakLeft = STREAK;
				s.sendAccount();
			}
			sdButton(s, e);
			return true;
		case 4194366: // SdResetCounterRequest: the broken streak is restored for its price
			boolean restored = e.brokenAt >= 0 && s.chips >= in.getLong("chips") && in.getLong("chips") >= SD_RESTORE;
			if (restored) {
				s.chips -= in.getLong("chips");
				if (t != null) {
					t.seatOf(s).balance -= in.getLong("chips");
					balance(t, t.seatOf(s));
				}
				e.streakLeft = e.brokenAt;
				s.sendAccount();
			}
			e.brokenAt = -1;
			s.send(GameServer.make(new SdResetCounterResponse(), tableId, s.playerId, "tempId", 1, "cntLeft", e.streakLeft, "success", restored));
			sdButton(s, e);
			return true;
		case 12582915: // GetBattleLeaderBoard: the table's players by the chips they won in the battle
			if (t != null) {
				List rows = new ArrayList();
				for (int i = 0; i < t.seats.size(); i++) {
					GameServer.Seat seat = t.seats.get(i);
					rows.add(GameServer.make(new BattlePlayerDetails(), tableId, seat.id, "tplayerId", seat.id, "tplayerName", seat.name,
							"rank", battleRank(t, e, seat), "chipBal", seat == t.seatOf(s) ? e.battleWon : 0, "trnId", in.getLong("trnId"),
							"battleId", e.battleId));
				}
				s.send(GameServer.make(new BattleLeaderBoard(), tableId, s.playerId, "playerDetailsList", rows));
			}
			return true;
		case 12582923: // GetBattlePrizes
			s.send(GameServer.make(new BattlePrizeDetailsInfo(), tableId, s.playerId, "trnId", in.getLong("trnId"), "prizeDetailsList", prizes(),
					"push", false));
			return true;
		case 12582922: // GetLastBattleDet
			if (e.lastBattle != null) {
				s.send(e.lastBattle);
			}
			return true;
		case 12582924: // GetPlayerBattleRequest (the panel's timer ran out): the battle's result, then the next battle
			if (t == null || e.battleEnds - System.currentTimeMillis() > 1000) {
				return true;
			}
			if (e.battleEnds > 0) {
				int rank = battleRank(t, e, t.seatOf(s));
				e.lastBattle = (BattleWinner) GameServer.make(new BattleWinner(), tableId, s.playerId, "rank", rank, "noOfPlayers", t.seats.size(),
						"battleId", e.battleId, "trnId", (long) e.battleId, "tplayerId", s.playerId, "prizeDetails", prizes().get(rank - 1));
				s.send(e.lastBattle);
				e.battleEnds = 0;
			}
			battle(s, e);
			return true;
		case 26214405: // MiniGamePlayEnabledReq: Lucky 7 is offered at every table, with its help's and its nudge's images
			s.send(GameServer.make(new MiniGamePlayEnabledRes(), tableId, s.playerId, "isMiniGameButtonEnable", true, "buttonType", 1,
					"helpImageName", "lucky7help", "nujSelectMessageImageName", "lucky7nuj"));
			return true;
		case 26214401: // MiniGameWindowReq: the bets the window offers, from the table's boot
			s.send(GameServer.make(new MiniGameWindowResponse(), tableId, s.playerId, "isButtonClicked", in.getBoolean("isButtonClicked"),
					"sliderVals", Arrays.asList(GameServer.BOOT, 5 * GameServer.BOOT, 10 * GameServer.BOOT), "sliderCnt", 3,
					"chipsPercentage", Arrays.asList("1", "4", "1"), "defaultBetAmt", GameServer.BOOT, "id", 1));
			return true;
		case 26214403: // MiniGamePlayReq: two dice; under 7, 7 or over 7, paid as the window's percentages say
			long bet = in.getLong("betAmount");
			int bid = in.getInt("betNumber");
			boolean ok = t != null && bet > 0 && t.seatOf(s).balance >= bet;
			int d1 = t != null ? t.roll() : 1, d2 = t != null ? t.roll() : 1, sum = d1 + d2;
			boolean won = ok && (sum < 7 ? 0 : sum == 7 ? 1 : 2) == bid;
			long chips = won ? bet + bet * (bid == 1 ? 4 : 1) : 0;
			if (ok) {
				e.lucky7Played = true;
				t.seatOf(s).balance += chips - bet;
				s.chips = t.seatOf(s).balance;
				s.send(GameServer.make(new ChangeSeatBalance(), tableId, s.playerId, "gplayerID", s.playerId, "updateBal", t.seatOf(s).balance,
						"seatId", 2, "isMiniGameUpdate", true));
			}
			s.send(GameServer.make(new MiniGamePlayRes(), tableId, s.playerId, "isGamePlaySuccessful", ok, "isWinner", won, "chips", chips,
					"randomNumber", sum, "diceValue1", d1, "diceValue2", d2, "betNumber", bid));
			return true;
		case 26214407: // MiniGameGenericReq: the game's intro popup for a player who has not played it yet, else "na" (none)
			s.send(GameServer.make(new MiniGameGenericRes(), tableId, s.playerId, "image", e.lucky7Played ? "na" : "lucky7intro", "popupId", 1));
			return true;
		case 4194352: // CcdChangeCardBtnClickRequest: the changes left this hand
			if (t != null && t.seatOf(s).seen) {
				s.send(GameServer.make(new CcdChangeCardBtnClickResponse(), tableId, s.playerId, "cardCount", 3, "attemptsLeft",
						CARD_CHANGES - e.cardChanges, "requiredHammer", 0, "bestHand", GameServer.HandRank.weakest(t.seatOf(s).cards)));
			}
			return true;
		case 4194354: // CcdCardClickRequest: the weakest card is replaced from the deck
			if (t != null && t.playing && t.seatOf(s).seen && e.cardChanges < CARD_CHANGES && !t.deck.isEmpty()) {
				List<String> hand = t.seatOf(s).cards;
				String weak = GameServer.HandRank.weakest(hand), card = t.deck.remove(0);
				hand.set(hand.indexOf(weak), card);
				e.cardChanges++;
				s.send(GameServer.make(new CcdCardClickResponse(), tableId, s.playerId, "cardToShow", card, "isCardShow", 1, "replacedCard", weak,
						"playerHandCard", hand, "nextTrialRequiredHammer", 0));
			}
			return true;
		case 4194345: // VariationSelectRequest: the dealer's choice
			if (t != null && t.choosing && t.seats.get(t.dealer) == t.seatOf(s)) {
				t.pending.cancel(false);
				variation(t, in.getInt("variationType"));
			}
			return true;
		case 4194369: // SwitchBackMenuRequest: a no-limit table from a table with a pot limit; none from a no-limit table
			List options = new ArrayList();
			if (t == null || !t.noLimit) {
				options.add(GameServer.make(new SwitchBackMenuOption(), tableId, s.playerId, "tempId", LobbyJobs.TEMPLATES[0][0], "text",
						"No Limit", "bootAmount", GameServer.BOOT, "isFixedLimit", false));
			}
			s.send(GameServer.make(new SwitchBackMenuResponse(), tableId, s.playerId, "options", options));
			return true;
		case 4194360: // SwitchGameHandlerRequest: a table of the chosen template
			if (t == null) {
				return true;
			}
			s.leaveTable();
			s.table = t.another(in.getInt("newTemplateId"));
			s.send(GameServer.make(new CurrentTableInfo(), -1, s.playerId, "tableId", s.table.tableId));
			return true;
		case 2097239: // UseTimeCardRequest: a time card adds to the reward meter's time
			boolean used = e.timeCards > 0;
			if (used) {
				e.timeCards--;
				e.rewardEnds = Math.max(e.rewardEnds, System.currentTimeMillis()) + TIME_CARD_MS;
				e.buyTimeOffered = false;
			}
			// the account first: the answer's popup counts the cards left from it
			s.sendAccount();
			s.send(GameServer.make(new UseTimeCardResponse(), tableId, s.playerId, "Status", used ? 1 : 0));
			reward(s, e);
			return true;
		case 2097250: // CloseBuyTimePopup
			return true;
		default:
			return false;
		}
	}

	/** The extras of a table the player joins. */
	static void joined(GameServer.Table t, GameServer.Session s) {
		Extras e = of(s);
		s.send(GameServer.make(new SDStreakDetail(), t.tableId, s.playerId, "sdCnt", STREAK - e.streakLeft, "totalCnt", STREAK, "bonus",
				SD_BONUS, "tempId", 1, "imageName", "sdinfo"));
		sdButton(s, e);
		reward(s, e);
		if (t.noLimit) {
			battle(s, e);
		}
	}

	/** At login: the templates of the tables chosen by their boot, with the variations their dealer chooses from. */
	static void atLogin(GameServer.Session s) {
		List templates = new ArrayList();
		for (int[] t : LobbyJobs.TEMPLATES) {
			templates.add(GameServer.make(new TemplateDetailResponse(), -1, s.playerId, "templateID", t[0], "ante", t[1], "maxPlayer",
					GameServer.MAX_PLAYERS, "variationList", Arrays.asList(1, 2, 3, 4, 5, 6, 7)));
		}
		s.send(GameServer.make(new GetAllTemplateResponse(), -1, s.playerId, "getAllTemplate", templates));
	}

	/** After a hand: the jackpot, the streak, the reward meter, the battle and a hand worth sharing. */
	static void handEnded(GameServer.Table t, List<GameServer.Seat> winners, boolean shown) {
		GameServer.Session s = t.session;
		Extras e = of(s);
		GameServer.Seat me = t.me();
		for (GameServer.Seat seat : t.seats) {
			if (seat.session != null) {
				of(seat.session).cardChanges = 0;
			}
		}
		jackpot += GameServer.BOOT;
		GameServer.Seat first = winners.get(0);
		if (shown && GameServer.HandRank.type(first.cards) <= 2) {
			first.balance += jackpot;
			s.send(GameServer.make(new JackpotWinner(), t.tableId, first.id, "potAmount", jackpot, "type", GameServer.HandRank.type(first.cards)));
			balance(t, first);
			broadcast(t, first);
		}
		if (winners.contains(me)) {
			e.battleWon += t.pot / winners.size();
			if (shown && GameServer.HandRank.type(me.cards) <= 3) {
				s.send(GameServer.make(new ShareWorthyPopUpResponse(), t.tableId, s.playerId, "shareWorthy", true, "playerHandCard", me.cards,
						"cardRank", GameServer.HandRank.type(me.cards), "chipsWon", t.pot / winners.size(), "gameId", t.tableId, "showCards", true,
						"showPot", true, "content", s.name + " won " + t.pot / winners.size(), "TimeStamp", System.currentTimeMillis()));
			}
		}
		// a hand played to the show counts for the streak; a pack breaks it
		if (shown && !me.packed && e.streakLeft > 0) {
			e.streakLeft--;
			sdButton(s, e);
		} else if (me.packed && me.cards != null && e.streakLeft < STREAK && e.streakLeft > 0) {
			e.brokenAt = e.streakLeft;
			s.send(GameServer.make(new SDBroken(), t.tableId, s.playerId, "amount", SD_RESTORE, "counter", STREAK - e.streakLeft, "ctype", 1,
					"skusId", 0, "autoClsTime", 10));
			e.streakLeft = STREAK;
		}
		e.rewardGames++;
		if (System.currentTimeMillis() >= e.rewardEnds) {
			s.send(GameServer.make(new RewardMeterTimeout(), t.tableId, s.playerId, "rewardMeterLevel", 1, "noOfGamesPlayed", 0));
			e.rewardGames = 0;
			e.rewardEnds = System.currentTimeMillis() + REWARD_TIME_MS;
		} else if (e.rewardEnds - System.currentTimeMillis() < 5 * 60 * 1000L && !e.buyTimeOffered) {
			e.buyTimeOffered = true;
			s.send(GameServer.make(new BuyTimePopup(), t.tableId, s.playerId));
		}
		s.chips = me.balance;
		reward(s, e);
		s.sendAccount();
	}

	/** A side show won with a trail or a pure sequence wins the jackpot. */
	static void sideShowJackpot(GameServer.Table t, GameServer.Seat winner) {
		if (GameServer.HandRank.type(winner.cards) <= 2) {
			winner.balance += jackpot;
			t.session.send(GameServer.make(new JackpotSideshowWinner(), t.tableId, winner.id, "potAmount", jackpot));
			balance(t, winner);
			broadcast(t, winner);
		}
	}

	/** The jackpot's winner is announced at the table (name, chips, no picture), and the jackpot starts again. */
	static void broadcast(GameServer.Table t, GameServer.Seat winner) {
		t.session.send(GameServer.make(new BroadcastMessage(), t.tableId, t.session.playerId, "message", "won the jackpot", "params",
				Arrays.asList(winner.name, "" + jackpot, "", "na"), "broadcastCriteria",
				GameServer.make(new JackpotBroadcastCriteria(), -1, winner.id, "templateId", t.templateId, "fixedLimit", !t.noLimit)));
		jackpot = 50000;
	}

	/** The dealer's variation: the hand's boot stands and play begins. */
	static void variation(GameServer.Table t, int type) {
		t.choosing = false;
		t.variation = type;
		t.session.send(GameServer.make(new VariationSelectResponse(), t.tableId, t.session.playerId, "variationType", type, "bootAmount",
				t.boot, "potSize", t.pot));
		t.nextTurn();
	}

	/** To every player at the player's table; to the player alone away from a table. */
	static void toTable(GameServer.Session s, BaseMessage m) {
		if (s.table != null) {
			s.table.send(m);
		} else {
			s.send(m);
		}
	}

	static void balance(GameServer.Table t, GameServer.Seat seat) {
		t.send(GameServer.make(new ChangeSeatBalance(), t.tableId, t.session.playerId, "gplayerID", seat.id, "updateBal", seat.balance,
				"seatId", GameServer.PLACES[t.seats.indexOf(seat)]));
	}

	static void sdButton(GameServer.Session s, Extras e) {
		s.send(GameServer.make(new SDButton(), s.table != null ? s.table.tableId : -1, s.playerId, "tempId", 1, "cntLeft", e.streakLeft,
				"broken", false, "showCollect", e.streakLeft == 0, "autoClsTime", 10));
	}

	static void reward(GameServer.Session s, Extras e) {
		s.send(GameServer.make(new PlayerRewardDetails(), s.table != null ? s.table.tableId : -1, s.playerId, "rewardMeterLevel", Math.min(7, 2 + e.rewardGames / 3),
				"noOfGamesPlayed", e.rewardGames % 3, "rewardPoints", (long) e.rewardGames * 10, "rewardMultiplier", 1,
				"expiryTime", Math.max(0, e.rewardEnds - System.currentTimeMillis())));
	}

	/** The running battle of the no-limit tables, one after another, each -Dserver.battleSeconds long (ten minutes by default). */
	static void battle(GameServer.Session s, Extras e) {
		long now = System.currentTimeMillis(), length = Long.getLong("server.battleSeconds", 600) * 1000;
		if (e.battleEnds <= now) {
			e.battleId++;
			e.battleEnds = now + length;
			e.battleLength = length;
			e.battleWon = 0;
		}
		// the board's timer runs from endTime - timeOffset - duration (the time gone) to endTime - timeOffset (the battle's
		// length); the popup counts tournamentDuration - duration (the time left)
		long left = e.battleEnds - now;
		BaseMessage det = GameServer.make(new BattleDetails(), -1, s.playerId, "battleId", e.battleId, "trnId", (long) e.battleId, "live", true,
				"startTime", e.battleEnds - e.battleLength, "endTime", e.battleEnds, "timeLeft", left, "timeOffset", e.battleEnds - e.battleLength,
				"duration", left, "tournamentDuration", 2 * left, "prizeDetailsList", prizes(), "pollInterval", 30,
				"totalParticipants", s.table != null ? s.table.seats.size() : 1, "battleImgName", "battleinfo");
		s.send(GameServer.make(new PlayerBattleDetails(), s.table != null ? s.table.tableId : -1, s.playerId, "battleDet", det,
				"lastBattleDetAvailable", e.lastBattle != null));
	}

	/** The player ranks first with the most chips won, last with none. */
	static int battleRank(GameServer.Table t, Extras e, GameServer.Seat seat) {
		return seat == t.me() ? (e.battleWon > 0 ? 1 : t.seats.size()) : 1 + t.seats.indexOf(seat) - (e.battleWon > 0 ? 0 : 1);
	}

	static List prizes() {
		List list = new ArrayList();
		long[] chips = { 20000, 10000, 5000 };
		for (int i = 0; i < chips.length; i++) {
			list.add(GameServer.make(new BattlePrizeDetails(), -1, 0, "rank", "" + (i + 1), "chipTypes", Arrays.asList(1), "chipValues",
					Arrays.asList(chips[i])));
		}
		return list;
	}
}
