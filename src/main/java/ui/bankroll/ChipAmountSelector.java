/*
 * Lays out a chip-amount picker: a horizontal slider between minus and plus buttons, with a chip
 * icon and a formatted amount centred on a background above the slider. The slider holds the
 * current value. The buttons move it by one step, and each slider change runs updateDisplay, which
 * snaps the value to a step multiple, stores it in selectedAmount and re-centres the label. The
 * contextual flag picks the background art and the font. Both flags pick the screen tag sent with
 * each button click's analytics event.
 */
package ui.bankroll;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class ChipAmountSelector extends Group {

	private Slider slider;
	/**
	 * Hard cap on the slider maximum; a larger maxValue passed to the constructor is lowered to
	 * this.
	 */
	private long upperLimit = 9999899999L;
	private Label amountLabel;
	/**
	 * Snapped amount computed by updateDisplay and read through getSelectedAmount; it can differ
	 * from the raw slider value.
	 */
	long selectedAmount;
	Group valueGroup;
	Image chipIcon;
	Image chipBackground = null;
	/**
	 * Extra vertical gap that, added to a fixed 49, sets how far above the slider's bottom the
	 * chip background sits.
	 */
	float backgroundOffset = 9.900001f;
	private float minValue;
	private float maxValue;
	private float step;
	private float value;
	private Skin skin;
	boolean contextual, gameTable;


	public ChipAmountSelector(float minValue, float maxValue, float step, float value, Skin skin, boolean contextual, boolean gameTable) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		// Only maxValue is capped; minValue and the starting value are passed on unchanged.
		if (maxValue > upperLimit)
			this.maxValue = upperLimit;
		this.step = step;
		this.value = value;
		this.skin = skin;
		this.contextual = contextual;
		this.gameTable = gameTable;
		// build reads every field assigned above, so it has to run last.
		build();
	}

	private void build() {

		Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
		sliderStyle.knob = skin.getDrawable("brollscrollbtn");

		sliderStyle.background = skin.getDrawable("brollscrollbg");

		sliderStyle.knobBefore = skin.getDrawable("brollscrollbggreen");

		slider = new Slider(minValue, maxValue, step, false, sliderStyle);
		slider.setSize(318.78f, 46.2f);
		// The starting value is set before the change listener is attached, so it cannot call
		// updateDisplay while amountLabel is still null; build calls it explicitly once the label
		// exists.
		slider.setValue(value);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				updateDisplay();
			}
		});
		addActor(slider);
		Image plusMinusBG = new Image(skin.getDrawable("brollplusminusbg"));
		plusMinusBG.setSize(49.500004f, 49.500004f);
		addActor(plusMinusBG);
		// The slider sits to the right of the minus background, centred on its vertical midline;
		// the plus background is then placed to the right of the slider.
		slider.setPosition(plusMinusBG.getX() + plusMinusBG.getWidth(), plusMinusBG.getY() + plusMinusBG.getHeight() / 2 - slider.getHeight() / 2);

		Image plusBG = new Image(skin.getDrawable("brollplusminusbg"));
		plusBG.setSize(49.500004f, 49.500004f);
		plusBG.setPosition(slider.getX() + slider.getWidth(), plusMinusBG.getY());
		addActor(plusBG);

		Button minusBtn = GameHelper.createButton("brollminus", "brollminussel", skin);
		minusBtn.setSize(40.920002f, 42.24f);
		// Centred in its background, then lowered 2 px; the plus button copies this y.
		minusBtn.setPosition(plusMinusBG.getX() + plusMinusBG.getWidth() / 2 - minusBtn.getWidth() / 2, plusMinusBG.getY() + plusMinusBG.getHeight() / 2 - minusBtn.getHeight() / 2 - 2);
		addActor(minusBtn);

		Button plusBtn = GameHelper.createButton("brollplus", "brollplussel", skin);
		plusBtn.setSize(40.920002f, 42.24f);
		plusBtn.setPosition(plusBG.getX() + plusBG.getWidth() / 2 - plusBtn.getWidth() / 2, minusBtn.getY());
		addActor(plusBtn);

		minusBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				value = slider.getValue();
				value = value - step;
				// Slider.setValue clamps to the slider's range, so a press at the minimum leaves
				// it unchanged; when the value does change, the change listener runs updateDisplay
				// before the tracking map is built.
				slider.setValue(value);
				Map<String, String> dataMap = new HashMap<>();
				// gameTable takes precedence over contextual when picking the screen tag.
				if(gameTable){
					dataMap.put("st1", "GameTable");
				}
				else{
					if(contextual)
						dataMap.put("st1", "Contextual");
					else
						dataMap.put("st1", "ChipsBank");
				}				
				dataMap.put("n", "ClickedOnDecrement");
				if(GlobalData.getInstance().getGiftChips() != null)
					dataMap.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
				dataMap.put("st3", "" + step);
				// If setValue fired a change, updateDisplay has already reset value to the
				// slider's value, so this logs the position after the click, before snapping.
				dataMap.put("v", "" + (long) value);
				TrackingUtility.sendMap(dataMap);
			}
		});

		plusBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				value = slider.getValue();
				value = value + step;
				// Same as the minus handler, with the step added instead of subtracted.
				slider.setValue(value);
				Map<String, String> dataMap = new HashMap<>();
				if(gameTable){
					dataMap.put("st1", "GameTable");
				}
				else{
					if(contextual)
						dataMap.put("st1", "Contextual");
					else
						dataMap.put("st1", "ChipsBank");
				}
				dataMap.put("n", "ClickedOnIncrement");
				if(GlobalData.getInstance().getGiftChips() != null)
					dataMap.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
				dataMap.put("st3", "" + step);
				dataMap.put("v", "" + (long) value);
				TrackingUtility.sendMap(dataMap);
			}
		});

		// Both branches centre the background horizontally over the slider at the same height;
		// only the art and size differ.
		if(contextual){
			chipBackground = new Image(skin.getDrawable("brollrunning_out_of_chip_bg"));
			chipBackground.setSize(256.74002f, 47.52f);
			chipBackground.setPosition(slider.getX() + slider.getWidth() / 2 - chipBackground.getWidth() / 2, slider.getY() + backgroundOffset + 34 + 15);
			addActor(chipBackground);
		}
		else{
			chipBackground = new Image(skin.getDrawable("brollgiftchipsamybg"));
			chipBackground.setSize(199.98001f, 48.18f);
			chipBackground.setPosition(slider.getX() + slider.getWidth() / 2 - chipBackground.getWidth() / 2, slider.getY() + backgroundOffset + 34 + 15);
			addActor(chipBackground);
		}
		valueGroup = new Group();
		chipIcon = new Image(skin.getDrawable("bootSelectionChipStack1"));
		chipIcon.setSize(31.800001f, 31.800001f);
		valueGroup.addActor(chipIcon);

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("f9b900"));
		if(contextual)
			labelStyle = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("f9b900"));
		amountLabel = new Label("", labelStyle);
		// First call fills and positions the label; chipIcon and chipBackground must already
		// exist, since updateDisplay positions against them.
		updateDisplay();

		valueGroup.addActor(amountLabel);
		addActor(valueGroup);
	}

	public float getStep() {
		return step;
	}

	public long getSelectedAmount() {
		return selectedAmount;
	}

	public void updateDisplay() {
		value = slider.getValue();
		// Snap the slider value to the nearest step, staying within the maximum
		long amountToAdd = 0L;
		// Snaps to the nearest step multiple: a remainder above half a step rounds up, otherwise
		// it rounds down. With step 1000, 2600 has remainder 600 and becomes 3000, 2400 has
		// remainder 400 and becomes 2000, and an exact multiple is kept.
		if(value % step != 0){
			if(value % step > step / 2){
				amountToAdd = (long) (step - value % step);
			}
			else{
				amountToAdd = - (long) (value % step);
			}
		}
		selectedAmount = (long) value + amountToAdd;
		// If rounding up went past maxValue, it rounds down instead. With maxValue 2800, 2600
		// would give 3000, so it falls back to 2600 - 600 = 2000.
		if(selectedAmount > maxValue)
			selectedAmount = (long)value + (value % step != 0 ? -(long)(value % step) : amountToAdd);
		String valueAmount = "" + BankRollPopup.formatChips(selectedAmount);
		
		amountLabel.setText(valueAmount);
		amountLabel.pack();
		// The label goes to the right of the icon, then the icon is re-centred on the label's
		// vertical midline.
		amountLabel.setPosition(chipIcon.getWidth(), chipIcon.getY() + chipIcon.getHeight() / 2 - amountLabel.getHeight() / 2);
		chipIcon.setPosition(0, amountLabel.getY() + amountLabel.getHeight() / 2 - chipIcon.getHeight() / 2);
		// Group height is the taller of icon and label, so the centring below uses the real
		// extent.
		if(chipIcon.getHeight() > amountLabel.getHeight()){
			valueGroup.setSize(chipIcon.getWidth() + amountLabel.getWidth(), chipIcon.getHeight());
		}
		else{
			valueGroup.setSize(chipIcon.getWidth() + amountLabel.getWidth(), amountLabel.getHeight());
		}
		// Centres the icon-and-amount row on the chip background.
		valueGroup.setPosition(chipBackground.getX() + chipBackground.getWidth() / 2 - valueGroup.getWidth() / 2, chipBackground.getY() + chipBackground.getHeight() / 2 - valueGroup.getHeight() / 2);
	}
}
