package server;

import app.json.JsonObject;
import app.message2.BaseMessage;

/** Part of the stand-in game server (see GameServer): answers the tournament, friends, lucky draw and video-ad requests. */
final class SocialJobs {
	private SocialJobs() {
	}

	/** Answers the request when it is one of this part's; false when it is not. */
	static boolean answer(GameServer.Session s, BaseMessage m, JsonObject in) {
		switch (m.getClassID()) {
		default:
			return false;
		}
	}
}
