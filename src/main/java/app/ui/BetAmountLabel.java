/*
 * Shows a bet amount beside a chip image on top of the inherited amount group, and can pulse the
 * amount's font colour while a sun image fades and turns behind the chip. Callers place the parts
 * with positionChip or layoutForSide, and both recentre the sun on the chip. playEffect starts the
 * colour pulse, which act advances each frame, and two endless tweens on the shared table tween
 * manager. reset stops both and hides the sun.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import app.lobby.GamePlayScreen;
import app.messaging2.CountingButton;
import app.messaging2.PotAmountGroup;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class BetAmountLabel extends PotAmountGroup
{
	Image chip;
	Color highlightColor = Color.valueOf("fca600");
	boolean pulsing = false;
	/**
	 * pulseTime grows by three units per second while pulsing; lastPulse holds its value at the
	 * last colour flip.
	 */
	float pulseTime, lastPulse;

	private Image sunEffect;

	public BetAmountLabel(CountingButton label, Image bg)
	{
		super(label, bg);
		bg.setSize(50.0f, 20.0f);

		setSize(bg.getWidth(), bg.getHeight());

		chip = new Image(GamePlayScreen.tableSkin.getDrawable("chip_red"));
		fitChip();

		sunEffect = new Image(GamePlayScreen.tableSkin.getDrawable("sun_effects"));

		sunEffect.setSize(64.200005f, 64.200005f);
		// The origin sits at the centre so the rotation tween spins the sun in place.
		sunEffect.setOrigin(sunEffect.getWidth()/2, sunEffect.getHeight()/2);
		sunEffect.setVisible(false);
		// The sun is added before the chip, so the chip is drawn over it.
		addActor(sunEffect);

		addActor(chip);

		amountButton.setHeight(2.0f);
		amountButton.setName("static_betAmount");
	}

	private void resetPulse()
	{
		pulsing = false;
		amountButton.getStyle().fontColor = highlightColor;
		lastPulse = 0;
		pulseTime = 0;
	}

	private void fitChip()
	{
		final float chipHeight = 25.0f;

		// Keeps the drawable's aspect ratio at a fixed height of 25: a 40 by 20 chip becomes 50 by
		// 25.
		float ratio = chip.getWidth() * chipHeight /  chip.getHeight();

		chip.setSize(ratio, chipHeight);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		if (pulsing)
		{
			pulseTime += delta * 3;

			// Flips when pulseTime passes a new whole number, about every third of a second.
			// Starting from 0, a frame that takes pulseTime to 1.02 flips and stores 1.02, and the
			// next flip waits until pulseTime reaches 2.
			if (lastPulse < (int)pulseTime)
			{
				lastPulse = pulseTime;

				// A reference comparison is enough because only Color.WHITE and highlightColor are
				// ever assigned here; resetPulse sets highlightColor, so the first flip goes to
				// white.
				if (amountButton.getStyle().fontColor == Color.WHITE) {
					amountButton.getStyle().fontColor = highlightColor;
				}
				else {
					amountButton.getStyle().fontColor = Color.WHITE;
				}
			}
		}
	}

	public void reset()
	{
		resetPulse();

		sunEffect.setVisible(false);
		// Kills the tweens that playEffect started, so they do not keep running on the hidden
		// image.
		if (GamePlayScreen.tableTweenManager.containsTarget(sunEffect)) {
			GamePlayScreen.tableTweenManager.killTarget(sunEffect);
		}
	}

	@Override public float getWidth()
	{
		if (icon != null) {
			return icon.getWidth();
		}
		return super.getWidth();
	}

	public void setChip(String name)
	{
		chip.setDrawable(GamePlayScreen.tableSkin.getDrawable(name));
	}

	public void positionChip(boolean isMine)
	{
		if (isMine)
		{
			// For the player's own bet, the chip is centred on the icon's right edge and the
			// amount sits one chip width to its left. Otherwise the chip is centred on the icon's
			// left edge and the amount follows it to the right.
			chip.setPosition(icon.getX() + icon.getWidth() - chip.getWidth()/2.0f,  icon.getY() + icon.getHeight() / 2 - chip.getHeight() / 2.0f);
			amountButton.setX(chip.getX() - chip.getWidth());
		}
		else
		{
			chip.setPosition(icon.getX() - chip.getWidth()/2.0f,  icon.getY() + icon.getHeight() / 2 - chip.getHeight() / 2.0f);
			amountButton.setX(chip.getX() + chip.getWidth());
		}

		sunEffect.setPosition(chip.getX() + chip.getWidth()/2f - sunEffect.getWidth() / 2f, chip.getY() + chip.getHeight()/2f - sunEffect.getHeight() / 2f);
	}

	public void playEffect(float time)
	{
		resetPulse();

		// Start pulsing the amount colour
		pulsing = true;

		sunEffect.setVisible(true);
		// The sun starts fully transparent and unrotated, so each play begins from the same state.
		sunEffect.setColor(sunEffect.getColor().r, sunEffect.getColor().g, sunEffect.getColor().b, 0.0f);
		sunEffect.setRotation(0);
		Tween.to(sunEffect, 4, time).ease(TweenEquations.easeNone)
				.repeat(-1, 0).target(-200).start(GamePlayScreen.tableTweenManager);

		// Play sun anim ..
		Tween.to(sunEffect, 5, time/2.0f).ease(TweenEquations.easeNone)
				.repeatYoyo(-1, 0).target(0.5f).start(GamePlayScreen.tableTweenManager);
	}

	public void layoutForSide(boolean isLeft)
	{
		if (isLeft)
		{
			// Icon width must be set first here because the chip is placed from the icon's right
			// edge. The other branch uses only the icon's left edge, so there the width is set
			// afterwards.
			icon.setWidth(amountButton.getWidth() + 65);

			chip.setPosition(icon.getX() + icon.getWidth() - 10.0f,  icon.getY() + icon.getHeight() / 2 - chip.getHeight() / 2.0f);
			amountButton.setX(chip.getX() - (amountButton.getWidth() + 25.0f));

			amountButton.align(Align.left);
		}
		else
		{
			chip.setPosition(icon.getX() - chip.getWidth()/2.0f,  icon.getY() + icon.getHeight() / 2 - chip.getHeight() / 2.0f);
			amountButton.setX(chip.getX() + chip.getWidth() + 25.0f);
			icon.setWidth(amountButton.getWidth() + 65);
			amountButton.align(Align.center);
		}

		sunEffect.setPosition(chip.getX() + chip.getWidth()/2f - sunEffect.getWidth() / 2f, chip.getY() + chip.getHeight()/2f - sunEffect.getHeight() / 2f);
	}

	@Override public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		// Anchoring is skipped while amountButton is still null.
		if (amountButton != null) {
			amountButton.setAnchor(getWidth()/2, getHeight()/2);
		}
	}
}
