/*
 * Builds the gift-chips panel shown in the bankroll popup. It shows the distributor balance in a
 * title, plus a ChipAmountSelector when the slider minimum is below that balance, or otherwise a
 * fixed readout of the whole balance. In non-compact mode it adds self-transfer and gift-coupon
 * buttons; each opens a ChipsConfirmPopup with getSelectedChips and parentPopup, so that popup can
 * refresh or close the bankroll popup. Coupon availability comes from the minimum, the balance and
 * couponsLeft: it is applied once as a grey tint and checked again on each click. Analytics maps
 * go to TrackingUtility on load and on each button click.
 */
package ui.bankroll;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import analytics2.GameState;
import analytics2.TrackingUtility;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class GiftChipsWidget extends BasePanel{
	TweenManager parentHost;
	TextLabel title;
	Image background;
	/**
	 * Stays null when no slider is built; getSelectedChips and getSliderProgress then fall back.
	 */
	private ChipAmountSelector chipSlider=null;
	private GiftChipsData giftChipsData;
	private BankRollPopup parentPopup;
	LocalizedButton couponButton;
	
	/**
	 * The ticks are created only in non-compact mode. hideTicks dereferences both, so it needs a
	 * non-compact widget.
	 */
	private Image selfTick = null;
	private Image giftTick = null;

	/**
	 * Passed only to the slider; the widget's own buttons do not read it.
	 */
	boolean isReadOnly;
	boolean isCompact;
	
	public GiftChipsWidget(final Skin skin,Group layer, final GiftChipsData chipsData, final TweenManager tweenManager, BankRollPopup bankRollPopup, boolean isCompact, boolean isReadOnly) {
		super(skin, layer);
		this.giftChipsData=chipsData;
		
		this.isCompact=isCompact;
		this.isReadOnly=isReadOnly;
		this.parentHost=tweenManager;
		this.parentPopup=bankRollPopup;
		background=new Image(skin.getDrawable("brollroundrect"));
		background.setSize(562.32f, 198.00002f);
		// The background is positioned even in compact mode, where it is not added, because the
		// slider, title and labels are placed from its coordinates.
		background.setPosition(this.getWidth()/2-background.getWidth()/2, this.getHeight()/2-background.getHeight()/2+30);		
		if(!this.isCompact)
			this.addActor(background);
		
		// Three times the minimum is passed as the selector's fourth argument. With the default
		// data, 100000 gives 300000.
		long minVal=chipsData.getSliderMinValue()*3;
		// Uses a strict comparison, so a slider exists only when the range is non-empty. When the
		// minimum equals the balance, the fixed readout is built instead.
		if(chipsData.getSliderMinValue()<chipsData.getDistributerChips()){
		chipSlider = new ChipAmountSelector(chipsData.getSliderMinValue(), chipsData.getDistributerChips(), chipsData.getSliderMinValue(), minVal, skin, this.isCompact, isReadOnly);
		if(!this.isCompact)
			chipSlider.setPosition(background.getX()+60 , background.getY() + 25);
		else
			chipSlider.setPosition(background.getX()+72, background.getY()-25);
		this.addActor(chipSlider);
		}else {
			Image zeroChipsBg = null;
			if(!this.isCompact)
			{
				zeroChipsBg = new Image(skin.getDrawable("brollgiftchipsamybg"));
				zeroChipsBg.setSize(199.98001f, 48.18f);
				zeroChipsBg.setPosition(this.getWidth()/2 - zeroChipsBg.getWidth()/2, this.getHeight()/2 - zeroChipsBg.getHeight()/2 + 15);
				this.addActor(zeroChipsBg);
				
			}else {
				zeroChipsBg = new Image(skin.getDrawable("brollrunning_out_of_chip_bg"));
				zeroChipsBg.setSize(256.74002f, 47.52f);
				zeroChipsBg.setPosition(this.getWidth()/2 - zeroChipsBg.getWidth()/2, this.getHeight()/2 - zeroChipsBg.getHeight()/2 - 40);
				this.addActor(zeroChipsBg);
			}
			
			Group myBankGroup = new Group();
			
			Image chipIcon = new Image(skin.getDrawable("bootSelectionChipStack1"));
			chipIcon.setSize(31.800001f, 31.800001f);
			myBankGroup.addActor(chipIcon);
			
			LabelStyle ls = new LabelStyle(GamePlayScreen.CHIP_VALUE_FONT.getFont(), Color.valueOf("f9b900"));
			
			if(isCompact)
			{
				ls = new LabelStyle(GamePlayScreen.COMPACT_CHIP_VALUE_FONT.getFont(), Color.valueOf("f9b900"));
			}
			
			// No slider exists on this branch, so this returns the full distributor balance.
			long val = getSelectedChips();
			String valStr = BankRollPopup.formatChips(val);
			
			Label selectedValueLable = new Label(valStr + "", ls);
		
			selectedValueLable.pack();
			// The label goes right of the icon, then the icon is re-centered vertically on the
			// label, so the two share a midline.
			selectedValueLable.setPosition(chipIcon.getWidth(), chipIcon.getY()+chipIcon.getHeight()/2-selectedValueLable.getHeight()/2);
			chipIcon.setPosition(0, selectedValueLable.getY()+selectedValueLable.getHeight()/2-chipIcon.getHeight()/2);
			
			myBankGroup.addActor(selectedValueLable);
			
			// The group's height is the taller of the icon and the label, so centering it on the
			// background works with either font.
			if(chipIcon.getHeight() > selectedValueLable.getHeight())
			{
				myBankGroup.setSize(chipIcon.getWidth()+selectedValueLable.getWidth(), chipIcon.getHeight());
			}else {
				myBankGroup.setSize(chipIcon.getWidth()+selectedValueLable.getWidth(), selectedValueLable.getHeight());
			}
			myBankGroup.setPosition(zeroChipsBg.getX()+zeroChipsBg.getWidth()/2 - myBankGroup.getWidth()/2, zeroChipsBg.getY()+zeroChipsBg.getHeight()/2 - myBankGroup.getHeight()/2);
			
			this.addActor(myBankGroup);
		}
		// Runs after the slider or readout because it reads the background position set earlier.
		this.buildTitle();
		if(!this.isCompact)
		{
			LocalizedButton giftSelf=GameHelper.createCustomButton("brollbluetick", "brollblueticksel", skin);
			giftSelf.setText("@###brollgiftbtn1");
			giftSelf.setOffset(11, 7);
			giftSelf.setSize(162.36f, 64.68f);
			// The two buttons sit 140 units either side of the background's center and 70 units
			// below its bottom.
			giftSelf.setPosition(background.getX()+background.getWidth()/2-giftSelf.getWidth()/2-140, background.getY()-giftSelf.getHeight()-70);
			this.addActor(giftSelf);

			selfTick = new Image(skin.getDrawable("brolltick"));
			selfTick.setSize(23.1f, 19.800001f);
			// Ticks ignore touches, so clicks on them fall through to the button underneath.
			selfTick.setTouchable(Touchable.disabled);
			selfTick.setPosition(giftSelf.getX()+15 , giftSelf.getY()+giftSelf.getHeight()/2 - selfTick.getHeight()/2 +5);
			selfTick.setVisible(false);
			this.addActor(selfTick);
			
			giftSelf.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					GameHelper.playSound("button_click");
					// The self-transfer tick is shown without any coupon check. Its event records
					// the slider step as st3 and the chosen amount as v.
					selfTick.setVisible(true);
					giftTick.setVisible(false);
					BasePopup confirmPopup=new ChipsConfirmPopup(skin, getSelectedChips(), true, parentPopup);
					GiftChipsWidget.this.getStage().addActor(confirmPopup);
					confirmPopup.animateIn(tweenManager);
					confirmPopup.show(true, true);
					
					Map<String, String> data = new HashMap<String, String>();
					data.put("st1", "ChipsBank");
					data.put("n", "ClickedOnMyAccount");
					if(GlobalData.getInstance().getGiftChips() != null)
					{
						data.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
						data.put("st3", "" + getSliderProgress());
						data.put("v", "" + getSelectedChips());
					}
					TrackingUtility.sendMap(data);
				}

			});
			
			
			couponButton = GameHelper.createCustomButton("brollbluetick", "brollblueticksel", skin);
			couponButton.setText("@###brollgiftbtn2");
			couponButton.setOffset(11, 7);
			couponButton.setSize(162.36f, 64.68f);
			couponButton.setPosition(background.getX()+background.getWidth()/2-couponButton.getWidth()/2+140, background.getY()-couponButton.getHeight()-70);
			this.addActor(couponButton);
			
			giftTick = new Image(skin.getDrawable("brolltick"));
			giftTick.setSize(23.1f, 19.800001f);
			giftTick.setTouchable(Touchable.disabled);
			giftTick.setPosition(couponButton.getX()+15 , couponButton.getY()+couponButton.getHeight()/2 - giftTick.getHeight()/2 +5);
			giftTick.setVisible(false);
			this.addActor(giftTick);
			
			
			// Uses <= where the slider test used <. When the minimum equals the balance, there is
			// no slider but the coupon is still enabled, and getSelectedChips returns the whole
			// balance.
			if(chipsData.getSliderMinValue()<=chipsData.getDistributerChips() && chipsData.getCouponsLeft() > 0)
				setCouponEnabled(true);
			else
				setCouponEnabled(false);
			
			
			couponButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					GameHelper.playSound("button_click");
					selfTick.setVisible(false);
					giftTick.setVisible(true);
					GameState.logDebug("BrollGiftChips : giftCoupon.addListener : brollGiftChipsData.getSliderMinValue() = " + chipsData.getSliderMinValue() + " : brollGiftChipsData.getDistributerChips() = " + chipsData.getDistributerChips());
					// The condition is re-checked on click because setCouponEnabled only tints the
					// button; clicks still arrive while it looks disabled.
					if(chipsData.getSliderMinValue()<=chipsData.getDistributerChips() && chipsData.getCouponsLeft() > 0)
					{
						BasePopup confirmPopup=new ChipsConfirmPopup(skin, getSelectedChips(), false, parentPopup);
						GiftChipsWidget.this.getStage().addActor(confirmPopup);
						confirmPopup.animateIn(tweenManager);
						confirmPopup.show(true, true);

						Map<String, String> data = new HashMap<String, String>();
						data.put("st1", "ChipsBank");
						data.put("n", "ClickedOnGiftCoupon");
						if(GlobalData.getInstance().getGiftChips() != null)
						{
							data.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
							data.put("st3", "" + GlobalData.getInstance().getGiftChips().getGiftChipCnt());
							data.put("v", "" + getSelectedChips());
						}
						TrackingUtility.sendMap(data);
					}else if(chipsData.getSliderMinValue()>chipsData.getDistributerChips())
					{	
						String message = "Minimum " + chipsData.getSliderMinValue() + " chips required to make a coupon"; 
						TeenPattiGame.messageHandler.onEvent("showToast", message);
					}else
					{
						String message = "Today's Max limit reached"; 
						TeenPattiGame.messageHandler.onEvent("showToast", message);
					}
				}

			});
			
			TextLabel maxText = new TextLabel(skin.getDrawable("brollmaxtext"));
			maxText.setText("@###brollgiftmax");
			maxText.setOffset(0, -3);
			maxText.setSize(141.24f, 29.70f);
			maxText.setPosition(couponButton.getX() + couponButton.getWidth()/2 - maxText.getWidth()/2, couponButton.getY() + couponButton.getHeight());
			this.addActor(maxText);
			LabelStyle smallLabelStyle = new LabelStyle(GamePlayScreen.COUPON_COUNT_FONT.getFont(), Color.valueOf("fffa00"));
			// Shows the remaining and total coupons, for example "99/99" with the default data.
			Label maxLabel = new Label(chipsData.getCouponsLeft()+"/"+chipsData.getCouponsTotal(),smallLabelStyle);
			
			int offset = 0;
			// The vertical nudge is 3 when the config state is 1 and 2 otherwise.
			if(GameConfig.getState() == 1)
			{
				offset = 3;
			}else
			{
				offset = 2;
			}
			maxLabel.pack();
			// Centers the count 27.5 units into the max tag (10 - 2.5 + 20), lowered by the offset
			// chosen above.
			maxLabel.setPosition(maxText.getX()+10 - 2.5f + 20 - maxLabel.getWidth()/2, maxText.getY()+maxText.getHeight()/2 - maxLabel.getHeight()/2 - offset);
			this.addActor(maxLabel);
			
			final LabelStyle actionLabelStyle = new LabelStyle(GamePlayScreen.CAPTION_FONT.getFont(), Color.valueOf("ffffff"));
			Label minValReqLabel = new Label("Min required", actionLabelStyle);
			minValReqLabel.pack();
			// The "Min required" text sits 40 units left of the coupon button's center, 10 units
			// above the button's bottom; the chip icon and minimum value follow it on the same
			// baseline.
			minValReqLabel.setPosition(couponButton.getX() + couponButton.getWidth()/2 - minValReqLabel.getWidth()/2 - 40, couponButton.getY() - minValReqLabel.getHeight() + 10);
			this.addActor(minValReqLabel);
			
			Image chipIcon = new Image(skin.getDrawable("chip_red"));
			chipIcon.setSize(18.480001f, 19.800001f);
			
			chipIcon.setPosition(minValReqLabel.getX()+minValReqLabel.getWidth()+8, minValReqLabel.getY());
			this.addActor(chipIcon);
			
			Label minValLabel = new Label(BankRollPopup.formatChips(chipsData.getSliderMinValue()),actionLabelStyle);
			minValLabel.pack();
			minValLabel.setPosition(chipIcon.getX()+chipIcon.getWidth() + 5, minValReqLabel.getY());
			this.addActor(minValLabel);
			
			
			// Sent only in non-compact mode. st3 is "First_Time" when seller status is false and
			// empty otherwise, and v repeats the total chips.
			Map<String, String> data = new HashMap<String, String>();
			data.put("st1", "ChipsBank");
			data.put("n", "GiftChipsLoaded");
			if(GlobalData.getInstance().getGiftChips() != null)
			{
				
				data.put("st2", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
				if(!GlobalData.getInstance().getGiftChips().isSellerStatus())
				{
					data.put("st3",  "First_Time");
				}else
				{
					data.put("st3", "");
				}
				data.put("v", "" + GlobalData.getInstance().getGiftChips().getTotalChips());
			}
			TrackingUtility.sendMap(data);
		}
		
		if(!this.isCompact)
		{
			TextLabel chooseLabel=new TextLabel();
			chooseLabel.setText("@###brollchoose");
			chooseLabel.setPosition(getWidth()/2, background.getY()+background.getHeight()-40);
			this.addActor(chooseLabel);
			
			TextLabel transferLabel=new TextLabel();
			transferLabel.setText("@###brollchoosetransfer");
			transferLabel.setPosition(background.getX()+80, background.getY()-40);
			this.addActor(transferLabel);
		}
	
	}

	/**
	 * Builds the title banner; its height depends on compact mode because the background is hidden
	 * there. The distributor balance is drawn beside a chip icon, starting 30 units right of the
	 * banner's center.
	 */
	private void buildTitle()
	{
		title = new TextLabel(skin.getDrawable("broll_addchipstitle"));
		title.setText("@###brollgifttitle");
		title.setOffset(-70, 0);
		title.setSize(551.76f, 31.02f);
		this.addActor(title);
		
		if(!this.isCompact)
			title.setPosition(this.getWidth()/2-title.getWidth()/2, this.background.getY()+this.background.getHeight()+20);
		else
			title.setPosition(this.getWidth()/2-title.getWidth()/2, this.background.getY()+this.background.getHeight()-100);
		
		//chip image
		final Image chipIcon = new Image(skin.getDrawable("chip_red"));
		chipIcon.setSize(28.380001f, 29.70f);
		chipIcon.setPosition(title.getX() + title.getWidth()/2+30, title.getY() + title.getHeight()/2 - chipIcon.getHeight()/2);
		this.addActor(chipIcon);
		
		final LabelStyle selectedChipsLabelStyle = new LabelStyle(GamePlayScreen.AMOUNT_FONT.getFont(), Color.WHITE);
		Label chipsAvailableLabel = new Label(" "+BankRollPopup.formatChips(giftChipsData.getDistributerChips()),selectedChipsLabelStyle);
		chipsAvailableLabel.pack();
		chipsAvailableLabel.setPosition(chipIcon.getX()+chipIcon.getWidth(), chipIcon.getY() + chipIcon.getHeight()/2 - chipsAvailableLabel.getHeight()/2);
		this.addActor(chipsAvailableLabel);
	}
	
	/**
	 * Returns the slider's amount when a slider exists, otherwise the entire distributor balance.
	 */
	public long getSelectedChips()
	{
		if(chipSlider != null)
		{
			return chipSlider.getSelectedAmount();
		}
		return giftChipsData.getDistributerChips();
	}
	
	public void hideTicks()
	{
		selfTick.setVisible(false);
		giftTick.setVisible(false);
	}
	
	/**
	 * Only recolors: full white when enabled, half grey when disabled. It does nothing in compact
	 * mode, where couponButton is null.
	 */
	void setCouponEnabled(boolean flag){

		if(couponButton!=null){
			if(flag)
			couponButton.setColor(1, 1, 1, 1);
			else
				couponButton.setColor(0.5f, 0.5f, 0.5f, 1);
		}
	}

	/**
	 * Returns the slider step truncated to a long, or 0 when there is no slider.
	 */
	public long getSliderProgress() {
		if(chipSlider != null)
		{
			return (long) chipSlider.getStep();
		}
		return 0;
	}
}
