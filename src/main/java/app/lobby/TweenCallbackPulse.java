package app.lobby;

import k1.BaseTween;
import k1.Tween;
import k1.TweenCallback;

class TweenCallbackPulse implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		// Animates loyaltyGroup once more, then ends in TweenCallbackFinish.
		Tween.W(card.slot.screen.loyaltyGroup, 3, 1.7f).S(0.5f, 0.5f)
		.setCallbackTriggers(4).setCallback(new TweenCallbackFinish(this)).start(GamePlayScreen.tweenManager2);


	}

	final TweenCallbackShowCard card;

	TweenCallbackPulse(TweenCallbackShowCard card) {
		super();
		this.card = card;
	}
}
