/*
 * Shows the net win from the bet win amount when the icon tween started by TweenCallbackShowCard
 * ends.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;


class TweenCallbackShowIcon implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		card.slot.screen.showNetWin(card.slot.winAmount.getHWonAmt());
	}

	final TweenCallbackShowCard card;

	TweenCallbackShowIcon(TweenCallbackShowCard card) {
		super();
		this.card = card;
	}
}
