package server;

import app.json.JsonObject;
import app.message2.BaseMessage;

/** Part of the stand-in game server (see GameServer): answers the table's extras: tipping, chat, jackpot, showdown bonus, battle panel, Lucky 7, card change, force show, variations, menu and buy time. */
final class TableExtras {
	private TableExtras() {
	}

	/** Answers the request when it is one of this part's; false when it is not. */
	static boolean answer(GameServer.Session s, BaseMessage m, JsonObject in) {
		switch (m.getClassID()) {
		default:
			return false;
		}
	}
}
