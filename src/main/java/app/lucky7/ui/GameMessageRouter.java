/*
 * dispatch turns incoming server messages into GameState updates, calls on Lucky7Manager, or named
 * messages posted to the current screen. The post methods build the matching requests and send
 * them through MessageHandler. GameState holds the state the two sides share: a table update
 * stores score, stage index and title, and postButtonState later reads them back into its window
 * request. Messages are handled in the order they arrive, so a window request sent before any
 * table update carries whatever GameState held at that moment.
 */
package app.lucky7.ui;

import app.core.GlobalData;
import app.game.GameState;
import app.message.ABFeatures;
import app.message.AccountDetailResponse;
import app.message.GameStatus;
import app.message.MiniGameGenericReq;
import app.message.MiniGameGenericRes;
import app.message.MiniGamePlayEnabledReq;
import app.message.MiniGamePlayEnabledRes;
import app.message.MiniGamePlayReq;
import app.message.MiniGamePlayRes;
import app.message.MiniGameWindowReq;
import app.message.MiniGameWindowResponse;
import app.message.TableInfo;
import app.message2.BaseMessage;
import app.messaging.MessageHandler;

/**
 * A lazily created singleton. It routes messages by class id to GameState, Lucky7Manager and the
 * current screen's message queue.
 */
public class GameMessageRouter {

	/**
	 * Created on the first getInstance call and reused afterwards; the null check takes no lock.
	 */
	private static GameMessageRouter instance;

	protected GameMessageRouter() {
	}

	public static GameMessageRouter getInstance() {
		if (instance == null) {
			instance = new GameMessageRouter();
		}
		return instance;
	}

	private void handleStatusUpdate(ABFeatures message) {

	}

	private void handleBalance(AccountDetailResponse message) {
		// Copies the chip stack only while elapsed time is zero or below, so once it is set, later
		// balance responses leave it alone.
		if (GameState.getInstance().getElapsedTime() <= 0)
			GameState.getInstance().setElapsedTime(message.getChipsStack());

	}

	private void forwardMessage(GameStatus gameStatus) {
		Lucky7Manager.getInstance().onGameStateChange(gameStatus);
	}

	private void handleButtonEnabled(MiniGamePlayEnabledRes message) {
		// Config is stored before the screen is told, so the screen's handler can read it back
		// through getConfig.
		GameState.getInstance().setConfig(message);
		GlobalData.getInstance().getCurrentScreen().postMessage("gameButtonEnabledResponse", message);
		// When in game and paused with music enabled, sends a window request with enabled set to
		// false.
		if (isInGame() && GameState.getInstance().isPaused()) {
			if (GameState.getInstance().isMusicEnabled())
				postButtonState(false);
		}

	}

	private void handleGamePlay(MiniGamePlayRes message) {
		GlobalData.getInstance().getCurrentScreen().postMessage("gamePlayReponse", message);
	}

	private void handleWindowUpdate(MiniGameWindowResponse message) {
		GameState.getInstance().setMapData(message);
		GlobalData.getInstance().getCurrentScreen().postMessage("gameWindowResponse", message);
	}

	private void handleGenericResponse(MiniGameGenericRes message) {
		GlobalData.getInstance().getCurrentScreen().postMessage("gameGenericResponse", message);
	}

	private void handleReset() {
		GameState.getInstance().setHidden(true);
		Lucky7Manager.getInstance().setGameWindowVisible(true);
		GameState.getInstance().setMusicEnabled(false);
		Lucky7Manager.getInstance().updateWindow(true, false,5);
	}

	private void handleTableUpdate(TableInfo message) {
		if (message == null)
			return;

		GameState.getInstance().setScore(message.getTemplateId());
		GameState.getInstance().setStageIndex(message.getAnte());

		// Title precedence: a tournament gives TT, then a private table gives PT. Variant tables
		// get NLV or FLV without CCD and NLVCCD or FLVCCD with it. Other tables get NL or FL
		// without CCD and CCD with it, whatever the pot limit. A pot limit of 0 picks the NL
		// forms.
		if (message.getTournamentId() > 0)
			GameState.getInstance().setTitle("TT");
		else if (message.getPrivateTableCode() > 0)
			GameState.getInstance().setTitle("PT");
		else if (message.isVariant() || message.isVarOutSide()) {
			if (!message.isCcdEnable()) {
				if (message.getPotLimit() == 0)
					GameState.getInstance().setTitle("NLV");
				else
					GameState.getInstance().setTitle("FLV");
			} else {
				// Inside this branch CCD is on and the table is a variant, so this test is false
				// and the else picks the VCCD titles.
				if (!message.isCcdEnable() || (!message.isVariant() && !message.isVarOutSide())) {
					if (message.isCcdEnable())
						GameState.getInstance().setTitle("CCD");
				} else {
					if (message.getPotLimit() == 0)
						GameState.getInstance().setTitle("NLVCCD");
					else
						GameState.getInstance().setTitle("FLVCCD");
				}

			}
		} else {
			if (!message.isCcdEnable()) {
				if (message.getPotLimit() == 0)
					GameState.getInstance().setTitle("NL");
				else
					GameState.getInstance().setTitle("FL");
			} else {
				// Here the table is not a variant and CCD is on, so this test is true and the
				// title becomes CCD.
				if (!message.isCcdEnable() || (!message.isVariant() && !message.isVarOutSide())) {
					if (message.isCcdEnable())
						GameState.getInstance().setTitle("CCD");
				} else {
					if (message.getPotLimit() == 0)
						GameState.getInstance().setTitle("NLVCCD");
					else
						GameState.getInstance().setTitle("FLVCCD");
				}
			}
		}

		// Sent after GameState is updated, so the request carries the new stage index and title.
		postSeatEvent(message.getTableId(), GlobalData.getInstance().getPlayerId(), message.getTemplateId(),
				GameState.getInstance().getStageIndex(), GameState.getInstance().getTitle());

	}

	public boolean isInGame() {
		return GlobalData.getInstance().getAbFeatures() != null
				&& GlobalData.getInstance().getAbFeatures().isMiniGameEnabled();
	}

	public void onActionSent(String action) {
		// Any of these player actions sets the music flag; when the stored config's isFtue is true
		// and mode is 0, tooltip 0 is shown.
		if ("pack".equals(action) || "chal".equals(action) || "show".equals(action)
				|| "sideshow".equals(action) || "force_side_show".equals(action)) {
			GameState.getInstance().setMusicEnabled(true);
			MiniGamePlayEnabledRes config = GameState.getInstance().getConfig();
			if (config != null && config.isFtue() && GameState.getInstance().getMode() == 0)
				Lucky7Manager.getInstance().showTooltip(0);
		}
	}

	public void resetWindow() {
		GameState.getInstance().setMusicEnabled(true);
		GameState.getInstance().setMapData(null);

	}

	// Routes an incoming message by its class id
	public void dispatch(BaseMessage message) {
		// Null messages and unknown class ids are ignored. Each id is paired with the message
		// class it is cast to, so a mismatch throws ClassCastException.
		if (message == null)
			return;
		switch (message.getClassID()) {
			case 4194317:
				handleTableUpdate((TableInfo) message);
				break;
			case 2097156:
				handleBalance((AccountDetailResponse) message);
				break;
			case 2097283:
				handleStatusUpdate((ABFeatures) message);
				break;
			case 4194328:
				handleReset();
				break;
			case 4194323:
				forwardMessage((GameStatus) message);
				break;
			case 26214406:
				handleButtonEnabled((MiniGamePlayEnabledRes) message);
				break;
			case 26214404:
				handleGamePlay((MiniGamePlayRes) message);
				break;
			case 26214402:
				handleWindowUpdate((MiniGameWindowResponse) message);
				break;
			case 26214408:
				handleGenericResponse((MiniGameGenericRes) message);
				break;
		}

	}

	public void postSeatEvent(long userId, long tableId, int score, long statsCount, String title) {
		MiniGamePlayEnabledReq request = new MiniGamePlayEnabledReq(userId, tableId, score, statsCount, title);
		MessageHandler.peekInstance().sendMessage(request);
	}

	public void postPlainEvent(long userId, long tableId, String title) {
		MiniGameGenericReq request = new MiniGameGenericReq(userId, tableId, title);
		MessageHandler.peekInstance().sendMessage(request);
	}

	public void postButtonState(boolean enabled) {
		// The flag is kept in GameState before sending. Score, stage and title come from the last
		// table update, and the first argument is always -1.
		GameState.getInstance().setSoundEnabled(enabled);
		long userId = GlobalData.getInstance().getPlayerId();
		int score = GameState.getInstance().getScore();
		int stage = GameState.getInstance().getStageIndex();
		String title = GameState.getInstance().getTitle();
		MiniGameWindowReq request = new MiniGameWindowReq(-1, userId, score, stage, title, enabled);
		MessageHandler.peekInstance().sendMessage(request);

	}

	public void postExtendedEvent(long userId, long tableId, int score, long statsCount, String title, int betNumber,
			long currentStack, int betScore, long currentElapsedTime) {
		MiniGamePlayReq request = new MiniGamePlayReq(userId, tableId, score, statsCount, title, betNumber,
				currentStack, betScore, currentElapsedTime);
		MessageHandler.peekInstance().sendMessage(request);

	}

	public void refreshBalance() {
		// Asks the current controller to run the BTN_BUYCHIPS action for the current store type.
		GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYCHIPS", GlobalData.getInstance().getStoreType());

	}

}
