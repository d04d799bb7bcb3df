package app.lobby;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.GlobalData;
import k1.BaseTween;
import k1.Tween;
import k1.TweenCallback;

class TweenCallbackShowCard implements TweenCallback {

	@Override
	public void onEvent(int type, BaseTween source) {
		// Status points are always copied. Timer, multiplier and won amount are copied, and the
		// net-win step started, only when the win amount reports a change.
		GlobalData.getInstance().getProfileData().setTotalStatusPoints(slot.winAmount.getTotalStatusPoints());
		GlobalData.getInstance().getProfileData().setMaxStatusPts(slot.winAmount.getMaxStatusPts());
		if(slot.winAmount.isHBetWinAmountChng()){
			// This image is never added to a stage. It only carries the timing for
			// TweenCallbackShowIcon.
			final Image selectedIcon = new Image();
			Tween.W(selectedIcon, 3, 0.8f).R( 1.0f).setCallbackTriggers(4).setCallback(new TweenCallbackShowIcon(this)).start(GamePlayScreen.tweenManager2);
			GlobalData.getInstance().getProfileData().setHBetTimer(slot.winAmount.getHBetTimer());
			GlobalData.getInstance().getProfileData().setMultiplier(slot.winAmount.getMultiplier());
			GlobalData.getInstance().getProfileData().setHWonAmt(slot.winAmount.getHWonAmt());

		}
		Tween.W(slot.screen.loyaltyGroup, 5, 1.7f)
		.d(3f).S(0,0).setCallbackTriggers(255).setCallback(new TweenCallbackPulse(this)).start(GamePlayScreen.tweenManager2);
	}

	final TweenCallbackShowSlot slot;

	TweenCallbackShowCard(TweenCallbackShowSlot slot) {
		super();
		this.slot = slot;
	}
}
