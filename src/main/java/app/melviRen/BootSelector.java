/*
 * Builds one selectable stake tile for a popup: a button whose art and size depend on the compact,
 * hdStyle and sdbEnabled flags, a chip image picked by stackIndex, a formatted amount label, a
 * lock icon, and optionally a variation label and a streak footer. The constructor stores every
 * argument and then calls buildLayout, which builds the button first because the chip, label, lock
 * and footer all read its position and size. A click plays a sound and passes the tile's stake
 * values back to the popup handler, which decides what a locked tile does.
 */
package app.melviRen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.SDStreakDetail;
import app.ui.TextLabel;

public class BootSelector extends Group{

	private Skin skin = null;
	private MelviRenPopup handler = null;
	private Button button;
	private String caption = "";
	/**
	 * Stored only to be passed unchanged to the handler on click; amount is also the number the
	 * value label shows.
	 */
	private int amount = 0, minStake = 0, maxStake = 0;
	private int limitMode = 0;
	private boolean bonus = false;
	private boolean compact = false;
	/**
	 * Chooses the chip art in buildChip, where only 1 to 5 are handled; the constructor forces 5
	 * for bonus tiles.
	 */
	private int stackIndex = 1;
	private boolean hdStyle = false;
	private boolean locked = false;
	private boolean showFooter = false;
	
	private SDStreakDetail bootData;
	private boolean sdbEnabled;
	
	public BootSelector(Skin skin, MelviRenPopup handler, int stackIndex, int amount, boolean locked, int minStake, int maxStake, int limitMode, boolean bonus, boolean compact, boolean showFooter, SDStreakDetail data,boolean sdbEnabled){
		this.skin = skin;
		this.handler = handler;
		this.stackIndex = stackIndex;
		this.bonus = bonus;
		// Read once from the feature flags, so a later flag change does not restyle a tile that
		// already exists.
		this.hdStyle = GlobalData.getInstance().getAbFeatures().isShowDownBonusEnabled();
		
		// This must be set before buildLayout runs so that buildChip takes case 5, the small chip
		// shifted left of centre.
		if(bonus){
			this.stackIndex = 5;
		}
		
		this.amount = amount;
		this.locked = locked;
		this.minStake = minStake;
		this.maxStake = maxStake;
		this.limitMode = limitMode;
		this.compact = compact;
		this.showFooter = showFooter;
		this.bootData = data;
		this.sdbEnabled = sdbEnabled;
		
		// The layout is built here, so every field above must already be assigned; this includes
		// bootData, which buildFooter dereferences.
		buildLayout();
	}
	
	/**
	 * Needs a non-null bootData and an existing button, which it reads for position and to which
	 * it adds the footer strip.
	 */
	private void buildFooter() {
		
		Group footer = new Group();
		
		Image imgFooterBg = new Image(skin.getDrawable("sdb_bootSelectorBg"));
		imgFooterBg.setSize(106.26f, 67.32f);
		footer.addActor(imgFooterBg);
		footer.setSize(imgFooterBg.getWidth(), imgFooterBg.getHeight());
		// The footer is centred under the tile and shifted 2 left; with a height of 67.32 it
		// starts about 55.2 below the tile's origin, so roughly its lower 82% hangs beneath the
		// button.
		footer.setPosition(getWidth() / 2 - footer.getWidth() / 2 - 2, -footer.getHeight() * 0.82f);
		
		addActor(footer);
		
		Label.LabelStyle minMaxStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
		Label minMaxLabel = new Label(bootData.getSdCnt() + "/" + bootData.getTotalCnt(), minMaxStyle);
		minMaxLabel.setPosition(imgFooterBg.getX() + 56, imgFooterBg.getY() + 26);
		footer.addActor(minMaxLabel);
		
		
		Group valueGroup = new Group();
		
		TextLabel getLabelStyledTxt = new TextLabel();
		getLabelStyledTxt.setText("@###sdb_get");
		
		valueGroup.addActor(getLabelStyledTxt);
		
		Image imgChip = new Image(skin.getDrawable("chip_red"));
		imgChip.setSize(16.5f, 17.820002f);
		imgChip.setX(getLabelStyledTxt.getX() + getLabelStyledTxt.getWidth() + 13);
		imgChip.setY(getLabelStyledTxt.getY() - 6);
		valueGroup.addActor(imgChip);
		
		// The bonus is first compacted with the arguments 2 and 4, then passed through
		// formatCrLabel, and all whitespace is removed so the width sum below fits the visible
		// text.
		String value = GameState.formatCrLabel(NumberFormatter.formatCompact(bootData.getBonus(), 2, 4));
		value = value.replaceAll("\\s", "");
		
		Label.LabelStyle lblStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.YELLOW);
		Label valueLabel = new Label(value, lblStyle);
		valueLabel.setX(imgChip.getX() + imgChip.getWidth() + 1);
		valueLabel.setY(imgChip.getY() - 2);
		valueGroup.addActor(valueLabel);
		
		// The group width is the sum of the text, chip and value widths plus 3; the 13 and 1 pixel
		// gaps between the pieces are not included.
		valueGroup.setSize((getLabelStyledTxt.getWidth() + imgChip.getWidth() + valueLabel.getWidth()) + 3, imgChip.getHeight());
		valueGroup.setPosition(imgFooterBg.getWidth() / 2 - valueGroup.getWidth() / 2, imgFooterBg.getY() + 8);
		
		// Bonuses above 9,999,999,999 are drawn at 90% scale, and when GameConfig.state is 0 they
		// are nudged 4 pixels right.
		if(bootData.getBonus() > 9999999999L){
			valueGroup.setScale(0.9f);
			if(GameConfig.state == 0){
				valueGroup.setPosition(imgFooterBg.getWidth() / 2 - valueGroup.getWidth() / 2 + 4, imgFooterBg.getY() + 8);		
			}
		}

		footer.addActor(valueGroup);
		
		
		Image sdbBootSelectorBtnFooter = new Image(skin.getDrawable("sdbBootSelectorBtnFooter"));
		sdbBootSelectorBtnFooter.setSize(122.76f,40.920002f);
		sdbBootSelectorBtnFooter.setPosition(button.getX(), button.getY() + 10);
		button.addActor(sdbBootSelectorBtnFooter);
		
		// In scene2d, setZIndex moves the footer to the button's child index, which is 0 because
		// the button is added first. The button is pushed up one place, so the footer draws behind
		// the whole tile.
		footer.setZIndex(button.getZIndex());
		
	}

	private void buildVariationLabel() {

		TextLabel variationLabel = new TextLabel();
		
		// A limitMode of 1 shows the fixed-limit text; any other value, 0 included, shows the
		// no-limit text.
		if(limitMode == 1){
			variationLabel.setText("@###variation_fixed_limit_txt");
		}
		else{
			variationLabel.setText("@###variation_nolimit_txt");
		}
		
		variationLabel.setPosition(46, 60);
		
		addActor(variationLabel);
	}

	private void buildButton() {

		float btnWidth = 161, btnHeight = 153;
		Button.ButtonStyle btnStyle = new Button.ButtonStyle();
		
		// The large art is used only for a non-compact tile with both hdStyle and sdbEnabled set;
		// buildLock uses the same test.
		if(!compact && hdStyle && sdbEnabled){
			btnStyle.up = skin.getDrawable("sdb_bootSelectionBut");
			btnStyle.down = skin.getDrawable("sdb_bootSelectionBut_sel");
			btnWidth = 194;
			btnHeight = 184;
		}
		else{
			btnStyle.up = skin.getDrawable("bootSelectionBut");
			btnStyle.down = skin.getDrawable("bootSelectionBut_sel");
			
		}
		
		button = new Button();
		button.setStyle(btnStyle);
		button.setName("bootSelectionButton");
		
		// All art is scaled by 0.66: the default tile is 161 by 153, which gives 106.26 by 100.98,
		// and the large tile is 194 by 184, which gives 128.04 by 121.44.
		button.setSize(btnWidth * 0.66f, btnHeight * 0.66f);
		button.setPosition(0, 0);
		
		button.addListener(clickListener);
		
		addActor(button);
		
		// Gives the group the button's size, so getWidth() in buildFooter returns the tile width.
		setSize(button.getWidth(), button.getHeight());
	}
	
	/**
	 * This field initialiser runs before the constructor body, so the listener exists when
	 * buildButton attaches it.
	 */
	InputListener clickListener = new ClickListener(){

		@Override
		public void clicked(InputEvent event, float x, float y) {
			trackEvent("button_click");
			handler.onBootClicked(stackIndex, locked, amount, minStake, maxStake);
		}
		
	};
	
	/**
	 * Despite its name, this only plays the named sound, and only when sound is not muted.
	 */
	private void trackEvent(String event){
		if(!GameHelper.soundMuted)
			GameHelper.playSound(event);
	}
	
	
	private void buildValueLabel() {

		Label.LabelStyle lblStyle = new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.WHITE);
		
		// An amount of 150000 is above 99999 and gets the compact form, while 50000 gets the full
		// India-locale form. A bonus tile uses a lower threshold of 9999 below, so 50000 is
		// compacted there.
		String value = amount > 99999 ? NumberFormatter.formatCompact(amount, 2, 4) : NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
		valueLabel = new Label(value, lblStyle);
		valueLabel.setAlignment(Align.center);
		valueLabel.setTouchable(Touchable.disabled);
		valueLabel.pack();
		
		valueLabel.setPosition(button.getX() + (button.getWidth() / 2) - (valueLabel.getWidth() / 2), button.getY() + (button.getHeight() / 2) - (valueLabel.getHeight() / 2) - 25);
		
		// For bonus tiles, the label built above is replaced by one in a smaller font placed 18
		// right of centre, and only this replacement is added.
		if(bonus){
			value = amount > 9999 ? NumberFormatter.formatCompact(amount, 2, 4) : NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
			lblStyle = new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(), Color.WHITE);
			valueLabel = new Label(value, lblStyle);
			valueLabel.setAlignment(Align.center);
			valueLabel.setTouchable(Touchable.disabled);
			valueLabel.pack();
			
			valueLabel.setPosition(button.getX() + (button.getWidth() / 2) - 18, button.getY() + (button.getHeight() / 2) - (valueLabel.getHeight() / 2) - 19);
		}
		
		addActor(valueLabel);
	}

	private void buildChip() {
		
		String path = "";
		float chipW = 0, chipH = 0;
		
		// Cases 1, 2 and 5 use the single-stack drawable at different sizes; for example, 53
		// scaled by 0.66 gives 34.98, and 33 scaled gives 21.78.
		switch(stackIndex){
		
			case 1:
				path = "bootSelectionChipStack1";
				chipW = 53;
				chipH = 53;
				break;
			case 2:
				// Stack 2 is drawn as two single stacks: this extra one sits 10 left and 15 up,
				// and the main chip is offset 5 right and 10 up.
				Image imgStack1 = new Image(skin.getDrawable("bootSelectionChipStack1"));
				imgStack1.setSize(34.98f, 34.98f);
				imgStack1.setTouchable(Touchable.disabled);
				imgStack1.setPosition(button.getX() + (button.getWidth() / 2) - (imgStack1.getWidth() / 2) - 10, button.getY() + (button.getHeight() / 2) - (imgStack1.getHeight() / 2) + 15);
				addActor(imgStack1);

				path = "bootSelectionChipStack1";
				chipW = 53;
				chipH = 53;
				break;
			case 3:
				path = "bootSelectionChipStack3";
				chipW = 76f;
				chipH = 68f;
				break;	
			case 4: 
				path = "bootSelectionChipStack4";
				chipW = 92f;
				chipH = 70f;
			
				break;
				
			case 5: 
				path = "bootSelectionChipStack1";
				chipW = 33f;
				chipH = 33f;
			
				break;
		}
		
		Image imgChip = new Image(skin.getDrawable(path));
		imgChip.setSize(chipW * 0.66f, chipH * 0.66f);
		imgChip.setTouchable(Touchable.disabled);
	
		// The default offset raises the chip 15 above centre; stack 2 and the bonus stack 5
		// override it.
		int posDiff = 0, yPosDiff = 15;
		
		if(stackIndex == 2){
			posDiff = 5;
			yPosDiff = 10;
		}
		
		if(stackIndex == 5){
			posDiff = -32;
			yPosDiff = -20;
		}
		
		imgChip.setPosition(button.getX() + (button.getWidth() / 2) - (imgChip.getWidth() / 2) + posDiff, button.getY() + (button.getHeight() / 2) - (imgChip.getHeight() / 2) + yPosDiff);
		
		addActor(imgChip);
		
	}
	
	private Label valueLabel = null;

	private Image lockIcon = null; 
	
	private void buildLock() {
		
		if(!compact && hdStyle && sdbEnabled){
			lockIcon = new Image(skin.getDrawable("sdb_bootSelectionButLock"));
			lockIcon.setSize(33, 48.18f);
		}
		else{
			lockIcon = new Image(skin.getDrawable("bootSelectionButLock"));
			lockIcon.setSize(23.76f, 32.34f);
		}
		
		lockIcon.setTouchable(Touchable.disabled);
		// The icon is pinned to the button's top-right corner and raised 10 pixels, so it
		// overhangs the top edge.
		lockIcon.setPosition(button.getX() + button.getWidth() - lockIcon.getWidth(), button.getY() + button.getHeight() - lockIcon.getHeight() + 10);
		
		// The icon is always created and only hidden, so it exists whether or not the tile is
		// locked.
		lockIcon.setVisible(locked);
		
		addActor(lockIcon);		
		
	}
	
	private void buildLayout() {
		buildButton();
		buildChip();
		buildValueLabel();
		buildLock();
		if(compact && bonus){
			buildVariationLabel();	
		}
		// The footer does not depend on sdbEnabled, unlike the button art, so it can appear under
		// the default-size button too.
		if(!compact && hdStyle && showFooter){
			buildFooter();
		}
	}

	
}
