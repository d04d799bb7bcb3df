package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

import app.json.JsonObject;
import app.message.CurrentTableInfo;
import app.message.EarnChipsResponse;
import app.message.FindMeAGame;
import app.message.GetAllPrivateTemplateResponse;
import app.message.HowtoEarnpopup;
import app.message.HowtoPlaypopup;
import app.message.PrivateTableStatus;
import app.message.QuizFeatureInfo;
import app.message.QuizFeatureProperties;
import app.message.QuizFeatureResponse;
import app.message.QuizResult;
import app.message.QuizResultResponse;
import app.message.TemplateDetailResponse;
import app.message.VerifyCodeResponse;
import app.message2.BaseMessage;

/**
 * Part of the stand-in game server (see GameServer): answers the invite friends, enter code, free chips, quiz and private table
 * requests; at login it sends the quiz's state and the pages of "How to play" and "How to earn", placeholder images (one
 * solid block a page) that it serves itself over HTTP on 127.0.0.1, with the quiz's images (questions, results), loyalty's how-to-earn page,
 * Lucky 7's images and the info popups' images.
 */
final class LobbyOffers {
	/** The chips a friend's code gives, the chips a right quiz answer earns, the questions of a quiz. */
	static final long INVITE_BONUS = 10000, QUIZ_CHIPS = 2000;
	static final int QUIZ_QUESTIONS = 5;

	/** Each player's invite code (its id in base 36) once asked for, to the player; the players who used a code. */
	static final Map<String, Long> inviteCodes = new ConcurrentHashMap<String, Long>();
	static final Map<Long, String> codeUsed = new ConcurrentHashMap<Long, String>();
	/** Each player's quiz under way: the right option of the question asked, the right answers so far; and the last result. */
	static final Map<Long, int[]> quizzes = new ConcurrentHashMap<Long, int[]>();
	static final Map<Long, QuizResult> quizResults = new ConcurrentHashMap<Long, QuizResult>();
	/** The private tables made, by code: table id and template; and the table that plays under each code once its maker sits at it. */
	static final Map<String, long[]> privateTables = new ConcurrentHashMap<String, long[]>();
	static final Map<String, GameServer.Table> playing = new ConcurrentHashMap<String, GameServer.Table>();
	static final AtomicLong privateIds = new AtomicLong(700000);
	static final Random random = new Random();

	/** The help pages' HTTP server, started with the first login. */
	static HttpServer pages;

	private LobbyOffers() {
	}

	/** At login: the quiz (a first one until the player has a result) and the addresses of the two help popups' pages. */
	static void atLogin(GameServer.Session s) {
		s.send(GameServer.make(new QuizFeatureInfo(), -1, s.playerId, "isFirstTimeQuiz", !quizResults.containsKey(s.playerId),
				"maxWinningAmount", QUIZ_QUESTIONS * QUIZ_CHIPS, "retakeHidden", false));
		String at = "http://127.0.0.1:" + pages().getAddress().getPort() + "/help/";
		s.send(GameServer.make(new HowtoPlaypopup(), -1, s.playerId, "showpopup", false, "image", Arrays.asList(at + "play0.png", at + "play1.png")));
		s.send(GameServer.make(new HowtoEarnpopup(), -1, s.playerId, "showpopup", false, "image", Arrays.asList(at + "earn0.png")));
	}

	/** The help pages' and the quiz's images' server: each page a solid block, blue for how to play, green for how to earn; a quiz
	 * image (under /quiz/: each question, each result) a colour of its own over its top half, the rest clear so the answers under it show;
	 * Lucky 7's and the info popups' each a block of its own colour. */
	static synchronized HttpServer pages() {
		if (pages == null) {
			try {
				pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			pages.createContext("/", x -> {
				String path = x.getRequestURI().getPath();
				boolean quiz = path.startsWith("/quiz/");
				// Lucky 7's (under /lucky7/): width, height and colour of the intro, the help (shown at 66%) and the nudge's message; an info
				// popup's: the table's hand ranking (under /helpinfo/, shown at 66%), the bank roll's, the battle's, the streak's, the subscription's
				int[] block = path.startsWith("/lucky7/") ? path.contains("intro") ? new int[] { 681, 423, 0xb71c1c }
						: path.contains("help") ? new int[] { 450, 300, 0x6a1b9a } : new int[] { 284, 49, 0xef6c00 }
						: path.startsWith("/helpinfo/") ? new int[] { 450, 450, 0x00838f } : path.startsWith("/bankroll/") ? new int[] { 1200, 600, 0x5d4037 }
						: path.startsWith("/nlbattle/") ? new int[] { 1200, 600, 0x283593 } : path.startsWith("/showdown/") ? new int[] { 1200, 600, 0xad1457 }
						: path.startsWith("/subscription/") ? new int[] { 1200, 600, 0x558b2f } : null;
				BufferedImage page = new BufferedImage(block != null ? block[0] : quiz ? 600 : 410, block != null ? block[1] : quiz ? 400 : 233,
						BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = page.createGraphics();
				g.setColor(block != null ? new Color(block[2]) : quiz ? Color.getHSBColor((path.hashCode() & 15) / 16f, 0.6f, 0.8f) : path.contains("earn") ? new Color(0x2e7d32) : new Color(0x1565c0));
				g.fillRect(0, 0, page.getWidth(), quiz ? 200 : page.getHeight());
				g.dispose();
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(page, "png", png);
				x.sendResponseHeaders(200, png.size());
				x.getResponseBody().write(png.toByteArray());
				x.close();
			});
			pages.start();
		}
		return pages;
	}

	/** Answers the request when it is one of this part's; false when it is not. */
	static boolean answer(GameServer.Session s, BaseMessage m, JsonObject in) {
		switch (m.getClassID()) {
		case 5242889: { // EarnChipsRequest: the player's invite offer, with the player's own code
			String code = Long.toString(s.playerId, 36).toUpperCase();
			inviteCodes.put(code, s.playerId);
			s.send(GameServer.make(new EarnChipsResponse(), -1, s.playerId, "code", code, "encodedId", code, "image", "NA",
					"subject", s.name + " invites you", "content", "Enter " + s.name + "'s code " + code, "bonusAmt", INVITE_BONUS,
					"reqType", in.getInt("reqType"), "bonusStatus", codeUsed.containsKey(s.playerId) ? 0 : 1, "popupCount", 1));
			return true;
		}
		case 5242891: { // VerifyCode: another player's code gives the bonus once; status 2 is a wrong code, 5 one already used
			String code = String.valueOf(in.getString("code")).trim().toUpperCase();
			Long friend = inviteCodes.get(code);
			int status = friend == null || friend == s.playerId ? 2 : codeUsed.containsKey(s.playerId) ? 5 : 1;
			if (status == 1) {
				codeUsed.put(s.playerId, code);
				s.chips += INVITE_BONUS;
			}
			s.send(GameServer.make(new VerifyCodeResponse(), -1, s.playerId, "code", code, "status", status, "chips",
					status == 1 ? INVITE_BONUS : 0));
			if (status == 1) {
				s.sendAccount();
			}
			return true;
		}
		case 2097317: { // QuizFeatureRequest: question 0 starts a quiz; each answer is checked and the next question asked, the last ends it
			JsonObject props = in.getJsonObject("quizFeatureprops");
			int asked = props.getInt("questionCount");
			int[] quiz = asked == 0 ? new int[2] : quizzes.get(s.playerId);
			if (quiz == null) {
				return true;
			}
			if (asked > 0 && props.getInt("selectedOption") == quiz[0]) {
				quiz[1]++;
			}
			if (asked < QUIZ_QUESTIONS) {
				quiz[0] = 1 + random.nextInt(4);
				quizzes.put(s.playerId, quiz);
				QuizFeatureProperties next = (QuizFeatureProperties) GameServer.make(new QuizFeatureProperties(), -1, s.playerId,
						"questionCount", asked + 1, "maxQuestionNumber", QUIZ_QUESTIONS, "questionUrl", "question" + (asked + 1));
				s.send(GameServer.make(new QuizFeatureResponse(), -1, s.playerId, "quizFeatureprops", next));
				return true;
			}
			quizzes.remove(s.playerId);
			s.chips += quiz[1] * QUIZ_CHIPS;
			quizResults.put(s.playerId, (QuizResult) GameServer.make(new QuizResult(), -1, s.playerId, "earnChips", quiz[1] * QUIZ_CHIPS,
					"header", quiz[1] + "/" + QUIZ_QUESTIONS, "content", s.name + " answered " + quiz[1] + " of " + QUIZ_QUESTIONS,
					"imageName", "result" + quiz[1], "url", "", "remainingCount", 0));
			sendQuizResult(s);
			s.sendAccount();
			return true;
		}
		case 2097321: // QuizResultRequest: the last quiz's result again
			sendQuizResult(s);
			return true;
		case 3145740: // GetAllPrivateTemplate: the one table this server runs
			s.send(GameServer.make(new GetAllPrivateTemplateResponse(), -1, s.playerId, "getAllTemplate", Arrays.asList(
					GameServer.make(new TemplateDetailResponse(), -1, s.playerId, "templateID", 1, "ante", (int) GameServer.BOOT,
							"minBuyin", (int) GameServer.BOOT, "maxBuyin", (int) GameServer.START_CHIPS, "maxPlayer", GameServer.MAX_PLAYERS,
							"variationList", new ArrayList()))));
			return true;
		case 3145736: { // PrivateTableCreate: a new table and its code (its id)
			long id = privateIds.incrementAndGet();
			String code = Long.toString(id);
			privateTables.put(code, new long[] { id, in.getInt("templateId") });
			sendTable(s, code);
			return true;
		}
		case 3145737: // GetPrivateTable: the table of the code given
			sendTable(s, String.valueOf(in.getString("codeValue")).trim().toUpperCase());
			return true;
		case 3145742: { // FindMePrivateTable: a second player sits at the table of the code while its maker is at it; else the player is
			// seated as for FindMeAGame, at a table that shows its code
			String code = String.valueOf(in.getString("shortUrl"));
			GameServer.Table open = playing.get(code);
			if (open != null && open.session.table == open && open.session != s
					&& (open.seats.size() < GameServer.PLACES.length || open.seatOf(s).session == s)) {
				s.table = open;
				open.seat(s);
				s.send(GameServer.make(new CurrentTableInfo(), -1, s.playerId, "tableId", open.tableId));
				return true;
			}
			s.handle(new FindMeAGame(), in);
			long[] table = privateTables.get(code);
			s.table.privateTableCode = table == null ? -1 : table[0];
			if (table != null) {
				playing.put(code, s.table);
			}
			return true;
		}
		default:
			return false;
		}
	}

	static void sendQuizResult(GameServer.Session s) {
		QuizResult result = quizResults.get(s.playerId);
		if (result != null) {
			s.send(GameServer.make(new QuizResultResponse(), -1, s.playerId, "quizResult", result));
		}
	}

	/** The private table of the code (status 1, the table id as the receiver), or status 0 and the text key of a wrong code. */
	static void sendTable(GameServer.Session s, String code) {
		long[] table = privateTables.get(code);
		s.send(table == null ? GameServer.make(new PrivateTableStatus(), -1, s.playerId, "status", 0, "errMsg", "code_fail")
				: GameServer.make(new PrivateTableStatus(), table[0], s.playerId, "status", 1, "templateId", (int) table[1], "shortUrl", code));
	}
}
