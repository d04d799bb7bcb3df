package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.json.JsonObject;
import app.message.BenefitInfo;
import app.message.ChallengeClaimResponse;
import app.message.ChallengeCompleteResponse;
import app.message.ChallengeDetails;
import app.message.ChallengeNotifDetails;
import app.message.ChallengeRewards;
import app.message.ChallengesBundle;
import app.message.ClaimDetailResponse;
import app.message.CollectAndSendBackRes;
import app.message.CollectibleDetail;
import app.message.CouponCodeResponse;
import app.message.CouponCreationRes;
import app.message.CtsAppInviteDetails;
import app.message.CtsButtonResponse;
import app.message.CtsClaimResponse;
import app.message.CtsLobbyRes;
import app.message.CyroLiaPopup;
import app.message.DealContextConfig;
import app.message.EventProcessingDealInfo;
import app.message.EventProcessingMessageResponse;
import app.message.FriendsLeaderBoardResponse;
import app.message.GetCollectiblesRes;
import app.message.GiftChips;
import app.message.GiftHistoryDetails;
import app.message.GiftHistoryResponse;
import app.message.InboxActionResponse;
import app.message.InboxCnt;
import app.message.InboxDetails;
import app.message.InboxDetailsResponse;
import app.message.LeaderBoardsFriendsDetail;
import app.message.LoyaltyBenefitInfo;
import app.message.NLBootResponse;
import app.message.PaymentAuctionShopDetail;
import app.message.PaymentCompleteResponse;
import app.message.PaymentInitResponse;
import app.message.PaymentShopDetails;
import app.message.PaymentShopResponse;
import app.message.PlayerLoyaltyPointsDetails;
import app.message.ProductDetails;
import app.message.RedeemCouponResponse;
import app.message.RedeemHistoryDetails;
import app.message.RedeemHistoryResponse;
import app.message.RewardStoreComplete;
import app.message.RewardStoreDetails;
import app.message.ScratchCardDetail;
import app.message.ScratchCardStoreResponse;
import app.message.ScratchCardWinningPopUp;
import app.message.ScratchCodeResponse;
import app.message.ShareWorthyLobbyPopUpResponse;
import app.message.ShareWorthyPopUpResponse;
import app.message.SubscriptionPackInfo;
import app.message.SubscriptionPackListResp;
import app.message.TargetDealConfigResponse;
import app.message.TemplateDetailResponse;
import app.message.UltimateChallenges;
import app.message.VIPShopDetails;
import app.message.VipPlayerDealResponse;
import app.message.VipShopResponse;
import app.message2.BaseMessage;

/**
 * Part of the stand-in game server (see GameServer): answers the lobby's daily bonus (Claim), store
 * and purchase (shop list, payment init, payment complete: the billing stand-in pays nothing, so the
 * completion reports the client's failure), VIP shop and the deal chosen, subscription packs, failed-transaction deals,
 * the deal for a player short of chips (target in the lobby, contextual at a table),
 * bank roll (coupon creation, gift history, coupon redeem and coupon code), scratch cards (store,
 * free card, scratch complete) and scratch codes, challenges (list, claim, the one completed told),
 * collectibles (state, send, ask, claim, collect), loyalty benefits and best win, inbox (count, details, claim), language preference
 * (kept), friends leaderboard, reward store (list, purchase with reward points, redeem history),
 * share-worthy videos (save, list) and the no-limit/variation boot list. Every answer is built from
 * the player's own state here (chips, reward points, coupons, inbox, cards, what was claimed); chips
 * given or taken change the account that is sent next.
 */
final class LobbyJobs {
	static final int MAX_GIFTS = 5;
	static final long BONUS = 5000, BONUS_EVERY = 4 * 3600 * 1000L, MIN_GIFT = 1000, INBOX_GIFT = 2000, CHALLENGE_REWARD = 3000,
			CARDS_REWARD = 10000;
	/** The store's packs: product id, chips, price. */
	static final long[][] PACKS = { { 7, 50000, 10 }, { 8, 150000, 25 }, { 9, 500000, 70 } };
	/** VIP deals: product id, chips, price; subscription packs: id, product id, days, chips a day, price. */
	static final long[][] VIP_DEALS = { { 31, 400000, 50 } }, SUB_PACKS = { { 1, 21, 30, 1000, 99 } };
	/** The Dutch auction's packs: product id, chips, price (offered at login, bought through the store). */
	static final long[][] AUCTION = { { 4401, 200000, 99 } };
	/** The reward store: product id, reward points. */
	static final long[][] REWARDS = { { 1, 300 }, { 2, 800 } };
	/** The no-limit tables: template id, ante. */
	static final int[][] TEMPLATES = { { 31, 100 }, { 32, 1000 }, { 33, 10000 } };
	static final long FREE_CARD = 1, PAID_CARD = 2, CARD_MIN = 1000, CARD_MAX = 50000, CARD_PRICE = 30;
	/** The coupons made on this server, so each has a code of its own. */
	static int couponsIssued;

	/** Coupons of every player of this server (a coupon one player makes, another redeems): code to chips. */
	static final Map<String, Long> coupons = new HashMap<String, Long>();
	/** The share-worthy hands each player saved (kept from one login to the next): player id to videos. */
	static final Map<Long, List<BaseMessage>> videos = new ConcurrentHashMap<Long, List<BaseMessage>>();

	/** What the lobby keeps of one player. */
	static class State {
		long bonusAt, rewardPoints = 1000, statusPoints = 120, scratchWin, bestWin;
		int bonusesClaimed, couponsMade, clubs = 2, hearts, cardsSent, cardsDrawn, orders;
		String language;
		boolean returningClaimed, challengeClaimed, dealOffered, leftTable;
		final List<Object[]> gifts = new ArrayList<Object[]>(); // coupon code, chips, redeemed
		final List<String> redeemed = new ArrayList<String>();
		final List<long[]> inbox = new ArrayList<long[]>(Arrays.asList(new long[][] { { 3, INBOX_GIFT } })); // msgType, chips
		GameServer.Table dealTable; // where the deal for a player short of chips was offered (null: the lobby)
	}

	private LobbyJobs() {
	}

	/** Milliseconds until the daily bonus can be collected again (0: now). */
	static long bonusLeft(GameServer.Session s) {
		return Math.max(0, s.lobby.bonusAt - System.currentTimeMillis());
	}

	static void give(GameServer.Session s, long chips) {
		s.chips += chips;
		s.sendAccount();
		giftChips(s);
	}

	/** The login-time offers of these jobs: the Dutch auction, the loyalty club's points and the bank roll's gift chips. */
	static void atLogin(GameServer.Session s) {
		List skus = new ArrayList();
		for (long[] p : AUCTION)
			skus.add(GameServer.make(new PaymentAuctionShopDetail(), -1, s.playerId, "productId", p[0], "cyroLiaChips", p[1], "price", p[2],
					"duration", 3600000L, "exchangeRate", (double) p[1] / p[2], "displayItem", p[2] * 10000000.0 / p[1]));
		s.send(GameServer.make(new CyroLiaPopup(), -1, s.playerId, "auctionId", 1, "packageItem", skus.size(), "auctionSkusList", skus));
		s.send(GameServer.make(new PlayerLoyaltyPointsDetails(), -1, s.playerId, "clubId", 1, "clubName", "Silver", "statusPoints",
				(int) s.lobby.statusPoints, "maxStatusPoints", 500, "wonAmt", s.lobby.bestWin, "maxWonAmt", s.lobby.bestWin));
		giftChips(s);
	}

	static void giftChips(GameServer.Session s) {
		s.send(GameServer.make(new GiftChips(), -1, s.playerId, "totalChips", s.chips, "minimumChips", MIN_GIFT, "sellerStatus", true,
				"giftChipCnt", MAX_GIFTS - s.lobby.couponsMade,
				"totalCnt", MAX_GIFTS, "stepMultiplier", MIN_GIFT, "bankInfoImg", "bankinfo"));
	}

	/** The failed-transaction deals (a first and a second offer): the two smallest store packs with half as many chips again. */
	static BaseMessage failedDeal(GameServer.Session s, int eventType) {
		List deals = new ArrayList();
		for (long[] p : Arrays.asList(PACKS[0], PACKS[1]))
			deals.add(GameServer.make(new EventProcessingDealInfo(), -1, s.playerId, "dealId", deals.size() + 1, "prodId", (int) p[0], "chips",
					p[1] * 3 / 2, "price", (int) p[2], "header", "Deal", "popupContent", (p[1] * 3 / 2) + " chips", "strikeAmount", p[1]));
		return GameServer.make(new EventProcessingMessageResponse(), -1, s.playerId, "eventType", eventType, "EventProcessingDeal", deals);
	}

	/**
	 * A player whose chips can't pay a boot is offered the smallest pack with half as many chips again, once a place until
	 * the chips are back: the target deal in the lobby, the contextual deal at a table.
	 */
	static void dealWhenShort(GameServer.Session s) {
		if (s.chips >= GameServer.BOOT || s.lobby.dealOffered && s.lobby.dealTable == s.table || s.lobby.leftTable) {
			s.lobby.dealOffered &= s.chips < GameServer.BOOT;
			return;
		}
		s.lobby.dealOffered = true;
		s.lobby.dealTable = s.table;
		long[] p = PACKS[0];
		Object[] deal = { "dealId", 1, "prodId", (int) p[0], "chips", p[1] * 3 / 2, "price", (float) p[2], "header", "Out of chips?", "message",
				(p[1] * 3 / 2) + " chips", "badgeMessage", "50%", "autoCloser", 30000, "specialImage", "na", "tag", "", "show", true, "isShow", true,
				"dealExpiryTime", 3600000L, "popType", 2, "chipsType", 1 };
		s.send(GameServer.make(s.table != null ? new DealContextConfig() : new TargetDealConfigResponse(), -1, s.playerId, deal));
	}

	static long[] product(long[][] list, long id) {
		for (long[] p : list)
			if (p[0] == id)
				return p;
		return null;
	}

	/** A pack of the store, the VIP shop, a subscription (all its days' chips), the auction or the paid scratch card (no chips: a card), or null. */
	static long[] sold(long id) {
		if (id == 500 + PAID_CARD)
			return new long[] { id, 0, CARD_PRICE };
		for (long[] p : SUB_PACKS)
			if (p[1] == id)
				return new long[] { p[1], p[2] * p[3], p[4] };
		return product(PACKS, id) != null ? product(PACKS, id) : product(VIP_DEALS, id) != null ? product(VIP_DEALS, id) : product(AUCTION, id);
	}

	/** Answers the request when it is one of this part's; false when it is not. */
	static boolean answer(GameServer.Session s, BaseMessage m, JsonObject in) {
		State st = s.lobby;
		long me = s.playerId;
		switch (m.getClassID()) {
		case 2097157: { // Claim: the daily bonus, once its time has come
			if (bonusLeft(s) == 0) {
				long before = s.chips;
				s.chips += BONUS;
				st.bonusAt = System.currentTimeMillis() + BONUS_EVERY;
				st.bonusesClaimed++;
				s.send(GameServer.make(new ClaimDetailResponse(), -1, me, "chipsStck", BONUS, "previousChips", before, "multiplier", 1));
				if (st.bonusesClaimed == 1) // the daily challenge reached its count
					s.send(GameServer.make(new ChallengeCompleteResponse(), -1, me, "completeDetails", Arrays.asList(challenge(s))));
			} else {
				s.send(GameServer.make(new ClaimDetailResponse(), -1, me, "chipsStck", 0L));
			}
			s.sendAccount();
			return true;
		}
		case 2097232: { // PaymentShopRequest: the packs; status 1 when the player can't pay a boot
			List packs = new ArrayList();
			for (long[] p : PACKS)
				packs.add(GameServer.make(new PaymentShopDetails(), -1, me, "productId", p[0], "chips", p[1], "price", (float) p[2],
						"chipType", Math.max(1, in.getInt("chipType")), "tabId", 1, "partnerId", ""));
			s.send(GameServer.make(new PaymentShopResponse(), -1, me, "status", s.chips < GameServer.BOOT ? 1 : 0, "shopDetails", packs));
			return true;
		}
		case 2097234: { // PaymentInitRequest: an order for a pack of the store, the VIP shop, a subscription or the auction
			long id = in.getInt("productId");
			long[] p = sold(id);
			long chips = p != null ? p[1] : in.getLong("chips");
			s.send(GameServer.make(new PaymentInitResponse(), -1, me, "orderId", "o" + me + "-" + ++st.orders, "productId", (int) id, "chips", chips,
					"price", p != null ? (float) p[2] : in.getFloat("price")));
			return true;
		}
		case 2097165: { // PaymentCompleteRequest: a stand-in for the store's server verifies no payment, so every completion failed
			String error = in.getString("errMsg");
			s.send(GameServer.make(new PaymentCompleteResponse(), -1, me, "status", 2, "errorCode", in.getInt("errorCode"), "errorMsg",
					error != null && !error.isEmpty() ? error : "payment not completed", "productId", in.getInt("productId"), "chipDetails",
					new ArrayList()));
			return true;
		}
		case 2097297: { // VipShopRequest: the deals, or the deal chosen (vipId) unless it is to be changed
			int vip = in.getInt("vipId");
			if (vip > 0 && vip <= VIP_DEALS.length && !in.getBoolean("changeDeal")) {
				long[] p = VIP_DEALS[vip - 1];
				s.send(GameServer.make(new VipPlayerDealResponse(), -1, me, "vipId", vip, "productId", (int) p[0], "shopChips", p[1], "shopPrice",
						(int) p[2], "chips", p[1], "totalChips", p[1], "purchaseAmt", 0L, "totalAmt", p[2], "maxPurchase", 1, "vipDealExpiry",
						7 * 86400000L));
				return true;
			}
			List deals = new ArrayList();
			for (long[] p : VIP_DEALS)
				deals.add(GameServer.make(new VIPShopDetails(), -1, me, "productId", (int) p[0], "chips", p[1], "price", (float) p[2], "vipdealId",
						deals.size() + 1, "chipType", 1));
			s.send(GameServer.make(new VipShopResponse(), -1, me, "VIPShopDetailsList", deals, "expiryInDays", 7));
			return true;
		}
		case 2097382: { // SubscriptionPackRequest
			List packs = new ArrayList();
			for (long[] p : SUB_PACKS)
				packs.add(GameServer.make(new SubscriptionPackInfo(), -1, me, "spid", (int) p[0], "skusid", (int) p[1], "expiryInDays", (int) p[2],
						"chipsPerDay", p[3], "totalChips", p[2] * p[3], "subscriptionAmt", (float) p[4]));
			s.send(GameServer.make(new SubscriptionPackListResp(), -1, me, "subPackList", packs, "url", GameServer.pages() + "/subscription/info"));
			return true;
		}
		case 2097350: // EventProcessingMessageRequest: a purchase failed; the deal offered instead
			s.send(failedDeal(s, in.getInt("eventType")));
			return true;
		case 2097351: { // CouponCreationReq: chips of the player become a coupon for another (status 0 made, 1 refused)
			long chips = in.getLong("chips");
			if (chips < MIN_GIFT || chips > s.chips || st.couponsMade >= MAX_GIFTS) {
				s.send(GameServer.make(new CouponCreationRes(), -1, me, "status", 1, "chips", chips, "updatedChips", s.chips, "messageContent",
						"Gift between " + MIN_GIFT + " and " + s.chips + " chips, " + MAX_GIFTS + " coupons at most"));
				return true;
			}
			// eight letters and digits, as the bank roll's redeem panel takes them
			st.couponsMade++;
			String code = String.format("G%07d", ++couponsIssued);
			coupons.put(code, chips);
			st.gifts.add(new Object[] { code, chips, false });
			s.chips -= chips;
			s.send(GameServer.make(new CouponCreationRes(), -1, me, "status", 0, "couponCode", code, "chips", chips, "updatedChips", s.chips,
					"expiryDays", 7, "messageContent", "Coupon " + code + " holds " + chips + " chips"));
			s.sendAccount();
			giftChips(s);
			return true;
		}
		case 2097355: { // GiftHistoryReq: the coupons this player made
			List history = new ArrayList();
			for (Object[] g : st.gifts) {
				boolean used = !coupons.containsKey(g[0]);
				history.add(GameServer.make(new GiftHistoryDetails(), -1, me, "couponCode", g[0], "chips", g[1], "expiry", "7", "status",
						used ? 2 : 0, "name", s.name, "message", "Coupon " + g[0] + " holds " + g[1] + " chips"));
			}
			s.send(GameServer.make(new GiftHistoryResponse(), -1, me, "giftHistory", history));
			return true;
		}
		case 2097352: { // RedeemCouponRequest: status 0 redeemed, 1 no such coupon
			Long chips = coupons.remove(String.valueOf(in.getString("couponCode")).trim().toUpperCase());
			s.send(GameServer.make(new RedeemCouponResponse(), -1, me, "status", chips != null ? 0 : 1, "chips", chips != null ? chips : 0L));
			if (chips != null)
				give(s, chips);
			return true;
		}
		case 2097414: { // CouponCodeRequest: the same coupons, from the promo code panel: status 4 redeemed, 1 invalid
			Long chips = coupons.remove(String.valueOf(in.getString("couponcode")).trim().toUpperCase());
			s.send(GameServer.make(new CouponCodeResponse(), -1, me, "status", chips != null ? 4 : 1, "chips", chips != null ? chips : 0L,
					"hammers", 0));
			if (chips != null)
				give(s, chips);
			return true;
		}
		case 2097402: { // ScratchCardStoreRequest: a free card and a paid one for a guest; none for a Facebook player, whose lobby shows the
			// leaderboard in the scratch card's place
			List cards = new ArrayList();
			for (long id : s.facebook ? new long[0] : new long[] { FREE_CARD, PAID_CARD })
				cards.add(GameServer.make(new ScratchCardDetail(), -1, me, "scratchCardId", id, "skusid", 500 + id, "price", id == FREE_CARD ? 0 : CARD_PRICE,
						"minChips", CARD_MIN * id, "maxChips", CARD_MAX * id, "header", id == FREE_CARD ? "Free card" : "Gold card",
						"scratchCardInfo", new ArrayList()));
			s.send(GameServer.make(new ScratchCardStoreResponse(), -1, me, "isClick", in.getBoolean("isClick"), "scratchCardDetails", cards));
			return true;
		}
		case 2097408: { // ScratchCardRequest: the free card is drawn at once (a paid one goes through the store)
			if (in.getLong("scratchCardId") != FREE_CARD)
				return false;
			st.scratchWin = CARD_MIN * (2 + st.cardsDrawn++ % 5);
			s.send(GameServer.make(new ScratchCardWinningPopUp(), -1, me, "chipsWon", (double) st.scratchWin, "maxChips", CARD_MAX,
					"autoScratchTime", 5, "scratchCardTier", 1));
			return true;
		}
		case 2097407: // ScratchCompleteRequest: the drawn win is paid once
			give(s, st.scratchWin);
			st.scratchWin = 0;
			return true;
		case 2097230: { // ScratchCodeRequest: a code is SC and one of this server's coupons (the ten characters the code window takes)
			String code = String.valueOf(in.getString("scratchCode")).trim().toUpperCase();
			Long chips = code.startsWith("SC") ? coupons.remove(code.substring(2)) : null;
			s.send(GameServer.make(new ScratchCodeResponse(), -1, me, "status", chips != null ? 1 : 2, "scratchCode", code, "chips",
					chips != null ? chips : 0L, "chipType", 1, "error", chips != null ? "" : "Unknown code"));
			if (chips != null)
				give(s, chips);
			return true;
		}
		case 13631493: { // ChallengeRequest (the last of the lobby's arrival requests): the daily set, to collect the daily bonus (new: reached,
			// not claimed); back from a table, the lobby is up for the deal of a player short of chips
			if (st.leftTable) {
				st.leftTable = false;
				dealWhenShort(s);
			}
			boolean reached = st.bonusesClaimed > 0;
			s.send(GameServer.make(new ChallengesBundle(), -1, me, "challenges", Arrays.asList(GameServer.make(new UltimateChallenges(), -1, me,
					"type", 1, "isNew", reached && !st.challengeClaimed, "expiry", 86400000L, "notifDetails", new ChallengeNotifDetails(), "rewards",
					Arrays.asList(reward(s)), "challengeButtons", new ArrayList(), "challengeList", Arrays.asList(challenge(s))))));
			return true;
		}
		case 13631494: { // ChallengeClaimRequest: the set reached pays its reward once
			boolean pays = st.bonusesClaimed > 0 && !st.challengeClaimed;
			st.challengeClaimed |= pays;
			s.send(GameServer.make(new ChallengeClaimResponse(), -1, me, "challengeId", Arrays.asList(in.getInt("challengeId")), "challengeType",
					in.getInt("challengeType"), "rewards", pays ? Arrays.asList(reward(s)) : new ArrayList()));
			if (pays)
				give(s, CHALLENGE_REWARD);
			return true;
		}
		case 18874406: // CtsLobbyReq
			s.send(GameServer.make(new CtsLobbyRes(), -1, me, "ctsList", cards(s), "nujImageURL", "", "noFriendsImage", ""));
			return true;
		case 18874392: { // GetCollectiblesReq: the cards, a computer player who asks for one and one who can be asked
			List friends = Arrays.asList(cardFriend(s, 2, me + 1000001, "Bot 1"), cardFriend(s, 1, me + 1000002, "Bot 2"));
			s.send(GameServer.make(new GetCollectiblesRes(), -1, me, "ctsList", cards(s), "maxCnt", 5, "isAuto", in.getBoolean("isAuto"),
					"ctsAppInviteDetailsList", friends));
			return true;
		}
		case 18874400: { // CtsButtonRequest: 2 sends a club to the one who asked, 1 asks for a heart (the target suit; given)
			int type = in.getInt("reqType");
			if (type == 2 && st.clubs > 0) {
				st.clubs--;
				st.cardsSent++;
			} else if (type == 1) {
				st.hearts++;
			}
			s.send(GameServer.make(new CtsButtonResponse(), -1, me, "senderId", in.getLong("senderId"), "reqType", type, "cardId", type == 2 ? 2 : 1,
					"cnt", type == 2 ? st.clubs : st.hearts, "msg", ""));
			return true;
		}
		case 18874397: { // CtsClaimReq: a full set of the target suit pays
			boolean full = st.hearts >= 5;
			if (full)
				st.hearts -= 5;
			s.send(GameServer.make(new CtsClaimResponse(), -1, me, "claimSuccess", full));
			if (full)
				give(s, CARDS_REWARD);
			return true;
		}
		case 18874402: // CtsCollectAndSentBackReq
			s.send(GameServer.make(new CollectAndSendBackRes(), -1, me, "clubCnt", st.clubs, "heartCnt", st.hearts, "reqCnt", 1, "sendTabCnt", 1, "ctsSendBackDetails",
					new ArrayList()));
			return true;
		case 2097330: { // LoyaltyBenefitInfoReq: each club's daily chips and hammers, then its multiplier
			List benefits = new ArrayList();
			for (int type = 1; type <= 2; type++)
				for (int club = 1; club <= 6; club++)
					benefits.add(GameServer.make(new BenefitInfo(), -1, me, "clubId", club, "type", type, "chips", type == 1 ? "" + club * 1000 : "na",
							"hammers", type == 1 ? "" + club : "na", "multiplier", "1." + club));
			s.send(GameServer.make(new LoyaltyBenefitInfo(), -1, me, "benefitInformation", benefits, "statusPoints", st.statusPoints,
					"maxStatusPoints", 500L, "currentClubId", 1,
					"futureClubId", 2, "benefitImage", "howtoearn", "customTag", in.getString("customTag")));
			return true;
		}
		case 5242883: // RequestPlayerInboxCount
			s.send(GameServer.make(new InboxCnt(), -1, me, "cnt", st.inbox.size()));
			return true;
		case 5242885: // RequestInboxDetails
			s.send(inboxDetails(s));
			return true;
		case 5242884: { // PlayerAction: an inbox item of that type claimed (other actions are the friends part's)
			List chips = new ArrayList();
			for (long[] i : new ArrayList<long[]>(st.inbox))
				if (i[0] == in.getInt("type") && in.getLong("fbuId") == 0) {
					chips.add(i[1]);
					st.inbox.remove(i);
				}
			if (chips.isEmpty())
				return false;
			long total = 0;
			for (Object c : chips)
				total += (Long) c;
			s.send(GameServer.make(new InboxActionResponse(), -1, me, "giftItems", chips, "giftForceToken", Arrays.asList(0L), "multipliter", 1,
					"previousChips", s.chips, "players", new ArrayList()));
			give(s, total);
			s.send(GameServer.make(new InboxCnt(), -1, me, "cnt", st.inbox.size()));
			s.send(inboxDetails(s)); // the inbox without it (the lobby closes it over the claim's bonus)
			return true;
		}
		case 2097333: // LpHBetAmountClaimRequest: the loyalty best win (the biggest pot the player won since the last claim) is paid
			give(s, st.bestWin);
			st.bestWin = 0;
			return true;
		case 2097220: // PreferredLanguage: kept, no answer
			st.language = in.getString("name");
			return true;
		case 2097174: { // FriendsLeaderBoardRequest: the player and the player's friends (a guest has none), by chips
			List rows = new ArrayList(Arrays.asList(GameServer.make(new LeaderBoardsFriendsDetail(), -1, me, "fbuid", me, "name", s.name,
					"chipsBal", s.chips, "noOfGamePlayed", st.bonusesClaimed)));
			for (long id : new ArrayList<Long>(SocialJobs.player(s).friends)) {
				SocialJobs.Known k = SocialJobs.players.get(id);
				rows.add(GameServer.make(new LeaderBoardsFriendsDetail(), -1, id, "fbuid", id, "name", k.name, "chipsBal",
						k.session != null ? k.session.chips : GameServer.START_CHIPS));
			}
			rows.sort((a, b) -> Long.compare(((LeaderBoardsFriendsDetail) b).getChipsBal(), ((LeaderBoardsFriendsDetail) a).getChipsBal()));
			s.send(GameServer.make(new FriendsLeaderBoardResponse(), -1, me, "leaderBoardsFriendsDetail", rows));
			return true;
		}
		case 2097245: { // RequestRewardStore
			List products = new ArrayList();
			for (long[] p : REWARDS)
				products.add(GameServer.make(new ProductDetails(), -1, me, "productId", (int) p[0], "productName", "Prize " + p[0], "rewardPoint",
						p[1], "availableCnt", 10, "header", "Prize " + p[0], "description", p[1] + " reward points", "image", "", "price", 0));
			s.send(GameServer.make(new RewardStoreDetails(), -1, me, "productDetails", products));
			return true;
		}
		case 2097243: { // RewardStorePurchase: paid with reward points
			long[] p = product(REWARDS, in.getInt("productId"));
			boolean ok = p != null && st.rewardPoints >= p[1];
			if (ok) {
				st.rewardPoints -= p[1];
				st.redeemed.add(p[0] + "," + p[1] + "," + new java.util.Date());
			}
			s.send(GameServer.make(new RewardStoreComplete(), -1, me, "status", ok ? 1 : 0, "productId", in.getInt("productId"), "productName",
					"Prize " + in.getInt("productId"), "rewardPoints", st.rewardPoints, "availCnt", 10, "email", in.getString("email"), "phone",
					in.getString("phone"), "orderId", "r" + st.redeemed.size()));
			s.sendAccount();
			return true;
		}
		case 2097254: { // RedeemHistoryRequest
			List history = new ArrayList();
			for (String r : st.redeemed) {
				String[] f = r.split(",");
				history.add(GameServer.make(new RedeemHistoryDetails(), -1, me, "id", Integer.parseInt(f[0]), "productName", "Prize " + f[0], "rpCost",
						Long.parseLong(f[1]), "claimedDate", f[2], "image", ""));
			}
			s.send(GameServer.make(new RedeemHistoryResponse(), -1, me, "redeemHistoryDetailsList", history));
			return true;
		}
		case 14680069: // SaveWorthyRequest: the player's hand of that game is kept
			if (in.getBoolean("saveWorthy") && s.table != null && s.table.me().cards != null)
				videos.computeIfAbsent(me, id -> new ArrayList<BaseMessage>()).add(GameServer.make(new ShareWorthyPopUpResponse(), -1, me,
						"gameId", in.getLong("gameId"), "cardRank", GameServer.HandRank.type(s.table.me().cards), "playerHandCard",
						s.table.me().cards, "content", s.name + "'s hand", "videoLink", "", "thumbnailLink", "", "headerImage", "", "linkMessage", ""));
			return true;
		case 14680067: // ShareWorthyLobbyPopUpRequest: the videos saved
			s.send(GameServer.make(new ShareWorthyLobbyPopUpResponse(), -1, me, "click", in.getBoolean("click"), "shareWorthyLobbyList",
					videos.getOrDefault(me, new ArrayList<BaseMessage>())));
			return true;
		case 14680068: // ShareWorthyRequest and ShareButtonRequest: shared on the platform, nothing to answer
		case 14680070:
			return true;
		case 3145743: { // NLBootRequest: the tables, those the player's chips reach eligible
			List all = new ArrayList(), eligible = new ArrayList();
			for (int[] t : TEMPLATES) {
				all.add(GameServer.make(new TemplateDetailResponse(), -1, me, "templateID", t[0], "ante", t[1], "minBuyin", t[1] * 10,
						"maxBuyin", t[1] * 1000, "maxPlayer", GameServer.MAX_PLAYERS, "variationList", new ArrayList()));
				if (s.chips >= t[1] * 10L)
					eligible.add(t[0]);
			}
			s.send(GameServer.make(new NLBootResponse(), -1, me, "variation", in.getBoolean("variation"), "getAllTemplate", all,
					"eligibleTemplateId", eligible, "ImageList", new ArrayList(), "sdStreakDet", new ArrayList(), "challengeList", new ArrayList()));
			return true;
		}
		default:
			return false;
		}
	}

	static BaseMessage reward(GameServer.Session s) {
		return GameServer.make(new ChallengeRewards(), -1, s.playerId, "chipType", 1, "quantity", CHALLENGE_REWARD);
	}

	static BaseMessage challenge(GameServer.Session s) {
		return GameServer.make(new ChallengeDetails(), -1, s.playerId, "challengeId", 1, "description", "Collect the daily bonus", "currentCount",
				s.lobby.bonusesClaimed > 0 ? 1 : 0, "targetedCount", 1, "image", "", "expiry", 86400000L, "claimed", s.lobby.challengeClaimed,
				"action", 1, "rewards", Arrays.asList(reward(s)));
	}

	static BaseMessage inboxDetails(GameServer.Session s) {
		List items = new ArrayList();
		for (long[] i : s.lobby.inbox)
			items.add(GameServer.make(new InboxDetails(), -1, s.playerId, "name", "Server", "count", 1, "msg", i[1] + " chips", "messageStatus", 0,
					"msgType", (int) i[0]));
		return GameServer.make(new InboxDetailsResponse(), -1, s.playerId, "inboxDetails", items);
	}

	static BaseMessage cards(GameServer.Session s) {
		return GameServer.make(new CollectibleDetail(), -1, s.playerId, "targetSuit", 1, "targetCount", 5, "clubCount", s.lobby.clubs, "heartCount",
				s.lobby.hearts, "sendCount", s.lobby.cardsSent, "collectCount", s.lobby.hearts, "amount", CARDS_REWARD, "nujSeen", true);
	}

	static BaseMessage cardFriend(GameServer.Session s, int msgType, long id, String name) {
		return GameServer.make(new CtsAppInviteDetails(), -1, id, "msgType", msgType, "senderId", id, "autoId", "cts" + msgType + "-" + id, "name",
				name, "status", true, "online", true, "profileImage", "", "errMsg", "");
	}
}
