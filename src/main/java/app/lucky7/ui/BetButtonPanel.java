/*
 * Shows three bet buttons whose amounts are a base amount raised by a per-button percentage from
 * the window response. Picking one stores its index both as GameState's scene index and in the
 * "defaultBid" preference, which is read back to restore the highlight on construction and on
 * reset. Highlighting compares only the last character of actor names, and play results restyle
 * the buttons after each round.
 */
package app.lucky7.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;
import java.util.List;

import analytics2.PreferenceStore;
import app.game.GameState;
import app.game.GameTracker;
import app.lobby.GameHelper;
import app.message.MiniGamePlayRes;
import app.message.MiniGameWindowResponse;

public class BetButtonPanel extends Group {
	private Skin skin;
	private int buttonCount = 3;
	private Lucky7Button selectedButton = null;
	private Lucky7GameWindow listener;
	private MiniGameWindowResponse state;
	private List buttons = null;

	public BetButtonPanel(Skin skin, Lucky7GameWindow listener, MiniGameWindowResponse state) {
		this.skin = skin;
		this.listener = listener;
		this.state = state;
		createButtons();
	}

	private void createButtons() {
		buttons = new ArrayList();
		for (int i = 0; i < buttonCount; i++) {
			// selectedButton is reused as the loop variable; buttons step right by two thirds of a
			// button width, so neighbours overlap.
			selectedButton = new Lucky7Button(skin, i, 1, this, computeBetAmount(i));
			selectedButton.setPosition((i * selectedButton.getWidth() * 0.67f),
					getHeight() / 2 - selectedButton.getHeight() / 2 - selectedButton.getHeight());
			selectedButton.setName("lucky7_btns_" + i);
			addActor(selectedButton);
			buttons.add(selectedButton);
		}
		// Size is set after positioning, so the y offsets above use the group's height from before
		// these calls.
		setHeight(173);
		setWidth(600);
		if (!state.isNuj() && PreferenceStore.getIntSameKey("defaultBid") > -1) {
			// The prefix differs from the actor names, but highlightButton compares only the last
			// digit, so the match still works.
			highlightButton("lucky7_btn_" + PreferenceStore.getIntSameKey("defaultBid"));
			GameState.getInstance().setSceneIndex(PreferenceStore.getIntSameKey("defaultBid"));
		} else if (state.isNuj()) {
			GameState.getInstance().setSceneIndex(-1);
		}

	}

	// Base amount plus the button's percentage of it
	private long computeBetAmount(int index) {
		float chipPercentage = 0;
		if (state != null && state.getChipsPercentage() != null)
			chipPercentage = Float.parseFloat((String) state.getChipsPercentage().get(index)) * 100;

		if (state.isNuj())
			return (long) state.getNujBonus() * (long) chipPercentage / 100 + (long) (state.getNujBonus());

		return (long) state.getDefaultBetAmt() * (long) chipPercentage / 100 + (long) state.getDefaultBetAmt();
	}

	public List getButtons() {
		return buttons;
	}

	public void onButtonSelected(String name) {
		String track = "";
		int betValue = -1;
		int len = name.length();
		// The button index is the name's last character, so only indexes 0 to 9 parse. Only 0 to 2
		// set betValue (equal to the index) and a track value one lower; any other index leaves -1
		// and an empty track.
		int buttonId = Integer.parseInt(name.substring(len - 1, name.length()));

		switch (buttonId) {
			case 0:
				betValue = 0;
				track = "-1";
				break;

			case 1:
				betValue = 1;
				track = "0";
				break;
			case 2:
				betValue = 2;
				track = "1";
				break;
		}

		GameState.getInstance().setSceneIndex(betValue);
		if (state != null && listener != null && state.isNuj())
			listener.resetDiceView();
		// Compared before the preference is overwritten below, so the click sound plays only when
		// the selection changes.
		if (betValue != PreferenceStore.getIntSameKey("defaultBid"))
			GameHelper.playSound("button_click");
		GameState.getInstance().setSceneIndex(betValue);
		PreferenceStore.setIntSameKey("defaultBid", betValue);
		GameTracker.getInstance().fireTracking("Lucky7BetSideClick", Lucky7Analytics.getInstance().getGameId(),
				Lucky7Analytics.getInstance().getVariantCode(), track, "Changed");
		highlightButton("lucky7_btn_" + betValue);
	}

	/**
	 * A non-empty name sets every button to state 0 and then the one whose last digit matches to
	 * state 2; an empty name sets them all to state 1.
	 */
	public void highlightButton(String name) {
		for (Lucky7Button button : (List<Lucky7Button>) buttons) {
			if (name.length() > 0)
				button.setState(0);
			else
				button.setState(1);

		}

		if (name.length() > 0)
			for (Lucky7Button button : (List<Lucky7Button>) buttons) {
				int len = button.getName().length();
				int buttonId = Integer.parseInt(button.getName().substring(len - 1, button.getName().length()));
				len = name.length();
				int buttonNum = Integer.parseInt(name.substring(len - 1, name.length()));
				if (buttonId == buttonNum) {
					button.setState(2);
					break;
				}

			}

	}

	public void restoreBets() {
		if (listener != null && listener.isWindowOpen()) {
			listener.handleRollResult();
			resetButtons(true);

		}
	}

	public void setButtonsEnabled(boolean flag) {

		for (int i = 0; i < buttons.size(); i++) {
			Lucky7Button button = (Lucky7Button) buttons.get(i);
			if (button != null)
				button.setClickEnabled(flag);
		}
	}

	public void resetButtons(boolean hightLight) {
		if (!listener.isWindowOpen())
			return;
		for (int i = 0; i < buttons.size(); i++) {
			Lucky7Button button = (Lucky7Button) buttons.get(i);
			button.applyStateAndClear(1);
			// Buttons end up clickable only when the call is not re-highlighting.
			setButtonsEnabled(!hightLight);
		}
		if (hightLight && PreferenceStore.getIntSameKey("defaultBid") > -1)
			highlightButton("lucky7_btns_" + PreferenceStore.getIntSameKey("defaultBid"));

	}

	/**
	 * Nothing changes on an unsuccessful play. On a win the button at betNumber gets the win
	 * animation and the rest show the result; on a loss all buttons are reset, enabled and shown
	 * as lost.
	 */
	public void onGamePlay(MiniGamePlayRes gamePlay) {

		int betNumber = gamePlay.getBetNumber();

		boolean won = gamePlay.isWinner();
		if (gamePlay.isGamePlaySuccessful()) {

			if (won) {

				for (int i = 0; i < buttons.size(); i++) {
					Lucky7Button button = (Lucky7Button) buttons.get(i);
					if (i == betNumber)

						button.showWinAnimation(gamePlay.isWinner());
					else
						button.showResult(won);

				}
			} else {

				resetButtons(false);

				for (int i = 0; i < buttons.size(); i++) {
					Lucky7Button button = (Lucky7Button) buttons.get(i);
					button.showResult(won);

				}
			}
		}
	}

	public void updateAmounts(long amount) {

		for (int i = 0; i < buttons.size(); i++) {
			Lucky7Button button = (Lucky7Button) buttons.get(i);

			float chipPercentage = 0;
			chipPercentage = Float.parseFloat((String) state.getChipsPercentage().get(i)) * 100;
			// Same formula as computeBetAmount but with the given base; needs one percentage entry
			// per button.
			long finalAmount = amount * (long) chipPercentage / 100 + amount;

			button.updateBidButton(finalAmount, false);
		}

	}

}
