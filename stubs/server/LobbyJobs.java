package server;

import app.json.JsonObject;
import app.message2.BaseMessage;

/** Part of the stand-in game server (see GameServer): answers the lobby's bonus, store, bank roll, scratch card, challenge, collectible, loyalty, inbox, language, leaderboard, deal, reward store, video and boot requests. */
final class LobbyJobs {
	private LobbyJobs() {
	}

	/** Answers the request when it is one of this part's; false when it is not. */
	static boolean answer(GameServer.Session s, BaseMessage m, JsonObject in) {
		switch (m.getClassID()) {
		default:
			return false;
		}
	}
}
