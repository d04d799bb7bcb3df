package ui.force;

import tween.TweenCallback;
import tween.TweenEvent;

class HideCallback implements TweenCallback {
	final GlowDoneCallback glowDone;

	HideCallback( GlowDoneCallback glowDone ) {
		this.glowDone = glowDone;	
	}

	@Override
	public void onEvent(int type, TweenEvent source) {
		// Once at endPos, a still-false idle gives one more blue pulse before onGlowDone.
		glowDone.yellow.twirl.panel.hideAnimated();
	}
}
