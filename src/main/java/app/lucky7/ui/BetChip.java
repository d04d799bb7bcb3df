/*
 * Builds a chip badge: a TextLabel chip, an optional icon to its right, and the amount as either a
 * plain Label or, in large mode, a CountingLabel inside its own group. contentWidth adds up the
 * chip and icon widths as they are created, and getTotalWidth adds the amount label's width to it.
 * setAmount updates whichever label exists, counting the large one up from its last shown value
 * and optionally wrapping that in tweens toward 1.2 and back to 1.0.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import analytics2.NumberFormatter;
import app.game.GameState;
import app.lobby.GamePlayScreen;
import app.messaging2.CountingLabel;
import app.ui.TextLabel;

public class BetChip extends Group {

	private Group contentGroup = null;
	private TextLabel chipImage = null;
	private Image iconImage = null;
	private Skin skin;
	private Label amountLabel = null;
	private String chipText;
	private String iconName;
	private float iconWidth;
	private float iconHeight;
	private long amount;
	private Label.LabelStyle labelStyle;

	/**
	 * Holds the chip and icon widths only; the amount label's width is added in getTotalWidth.
	 */
	private float contentWidth = 0;
	private boolean showIcon;
	private CountingLabel bigAmountLabel = null;
	private boolean large;
	private long largeThreshold;
	private Group bigLabelGroup;
	private String actorName;

	public BetChip(Skin betSkin, String chipText, String iconName, float iconWidth, float iconHeight, long amount,
			Label.LabelStyle style, boolean showIcon, boolean large, long largeThreshold, String actorName) {
		this.skin = betSkin;
		this.chipText = chipText;
		this.iconName = iconName;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		this.amount = amount;
		this.labelStyle = style;
		this.showIcon = showIcon;
		this.large = large;
		this.largeThreshold = largeThreshold;
		this.actorName = actorName;
		layout();
		System.out.println(chipText + " -- " + actorName);
	}

	/**
	 * Order matters: createChip sets chipImage, which the icon and the plain label are positioned
	 * against, and large mode places its group after iconImage, so it relies on showIcon having
	 * created the icon.
	 */
	private void layout() {
		contentGroup = new Group();
		contentGroup.addActor(createChip());
		if (showIcon) {
			contentGroup.addActor(createIcon());
		}
		if (large) {

			contentGroup.addActor(createBigAmountLabel());
		} else
			contentGroup.addActor(createAmountLabel());

		contentGroup.setSize(contentWidth, chipImage.getDrawHeight());
		addActor(contentGroup);

	}

	private Image createIcon() {
		iconImage = new Image(skin.getDrawable(iconName));
		iconImage.setSize(iconWidth * 0.66f, iconHeight * 0.66f);
		// The icon is two thirds of the given size, with its left edge 3 units left of the chip's
		// horizontal middle, and it is vertically centred on the chip less 2.
		iconImage.setPosition(chipImage.getDrawWidth() / 2 - 3, chipImage.getY()+chipImage.getHeight()/2 - (iconImage.getHeight() / 2 +2));
		contentWidth += iconImage.getWidth();
		return iconImage;

	}

	private Label createAmountLabel() {
		// Amounts up to largeThreshold use the full INR format; larger ones use the compact
		// format.
		String value = amount <= largeThreshold ? NumberFormatter.formatInr(amount)
				: NumberFormatter.formatCompact(amount, 2, 4);
		amountLabel = new Label(value, labelStyle);
		amountLabel.setName(actorName );
		// Sits 1 unit right of the icon and centred on it; without an icon it sits 10 units right
		// of the chip.
		if (showIcon)
			amountLabel.setPosition(iconImage.getX() + iconImage.getWidth() + 1,
					iconImage.getY() + iconImage.getHeight() / 2 - amountLabel.getHeight() / 2 + 1);
		else
			amountLabel.setPosition(chipImage.getX() + chipImage.getWidth() + 10,
					chipImage.getY() + chipImage.getHeight() / 2 - (amountLabel.getHeight() / 2 + 1));

		return amountLabel;

	}

	private Group createBigAmountLabel() {
		bigLabelGroup = new Group();
		bigAmountLabel = new CountingLabel("" + NumberFormatter.formatCompact(amount, 2, 4),
				new Label.LabelStyle(GamePlayScreen.H4.getFont(), Color.WHITE));
		bigAmountLabel.pack();
		if (amount > 999999)
			bigAmountLabel.setAnchor(25, 4);
		else
			bigAmountLabel.setAnchor(35, 4);
		bigAmountLabel.setAlignment(Align.left);
		// A range from amount to amount, so the label starts on a fixed value with nothing to
		// count.
		bigAmountLabel.setRange(amount, amount);
		bigAmountLabel.start();
		bigAmountLabel.setTouchable(Touchable.disabled);
		bigAmountLabel.setName(actorName );
		bigLabelGroup.setX(iconImage.getX() + iconImage.getWidth());
		bigLabelGroup.addActor(bigAmountLabel);
		return bigLabelGroup;

	}

	private Image createChip() {
		chipImage = new TextLabel();
		chipImage.setText("@###" + chipText);
		chipImage.setPosition(0, 0);
		chipImage.setTouchable(Touchable.disabled);
		contentWidth += chipImage.getDrawWidth();
		return chipImage;
	}

	/**
	 * Prefers the plain label's width, falls back to the counting label's, and returns 0 when
	 * neither exists.
	 */
	public float getTotalWidth() {
		float tWidth = 0;
		if (amountLabel != null) {
			tWidth = amountLabel.getWidth();
		} else if (bigAmountLabel != null) {
			tWidth = bigAmountLabel.getWidth();
		} else
			return 0;

		return contentWidth + tWidth;
	}

	/**
	 * amount is final because the tween callbacks below capture it. Both tweens run on GameState's
	 * tween manager, so they advance only as that manager is updated.
	 */
	public void setAmount(final long amount, boolean anim) {
		if (bigAmountLabel != null)
			if (anim) {
				// Pop the label up, count to the new amount, then scale back after a delay
				Tween.to(bigLabelGroup, 3, 0.5f).target(1.2f, 1.2f).setCallbackTriggers(TweenCallback.END)
						.setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> event) {
								if (amount > 999999)
									bigAmountLabel.setAnchor(25, 4);
								else
									bigAmountLabel.setAnchor(35, 4);
								// Counting starts from the previous end value, so the label rolls
								// from the last shown amount to the new one.
								bigAmountLabel.setRange(bigAmountLabel.getEndValue(), amount);
								bigAmountLabel.start();

							}
						}).start(GameState.getInstance().getTweenManager());

				// A zero-length tween on a throwaway Image acts as a 0.7 s timer. At 0.5 s the
				// first tween ends and counting starts, and at 0.7 s the group tweens back to 1.0
				// over 0.5 s.
				Tween.to(new Image(), 3, 0.0f).delay(0.7f).setCallbackTriggers(TweenCallback.END)
						.setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> event) {

								Tween.to(bigLabelGroup, 3, 0.5f).target(1.0f, 1.0f)
										.start(GameState.getInstance().getTweenManager());

							}
						}).start(GameState.getInstance().getTweenManager());
			} else {

				if (amount > 999999)
					bigAmountLabel.setAnchor(25, 4);
				else
					bigAmountLabel.setAnchor(35, 4);
				bigAmountLabel.setRange(bigAmountLabel.getEndValue(), amount);
				bigAmountLabel.start();

			}

		if (amountLabel != null) {
			String value = amount <= largeThreshold ? NumberFormatter.formatInr(amount)
					: NumberFormatter.formatCompact(amount, 2, 4);
			amountLabel.setText(value);
			// Repacked so its width, and with it getTotalWidth, follows the new text.
			amountLabel.pack();
		}

	}

}
