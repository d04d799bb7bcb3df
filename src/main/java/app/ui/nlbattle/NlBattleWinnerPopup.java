/*
 * Shows a timed popup announcing a battle win, with up to four prize cells built from
 * BattlePrizeDetails entries: one per top prize with its chips and hammers, and a fourth cell
 * standing for the rest. init builds the banner first because the labels, close button and prize
 * table are all placed relative to it, then starts a five-second task that closes the popup.
 * Either that task or the close button closes the popup and clears the dimming on the battle
 * overlay board; the button also cancels the task.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.BattlePrizeDetails;
import app.ui.BasePopup;
import app.ui.TextLabel;
import subscription.InfoPopup;

public class NlBattleWinnerPopup extends BasePopup {

	private Image winnerBanner;
	Table prizeTable;
	
	List prizes;
	/**
	 * Kept so the close button can cancel the pending auto-close.
	 */
	private Timer.Task autoCloseTask;
	/**
	 * Buttons are told apart by name: buttonClose closes the popup, and any other button opens an
	 * info popup on the screen's popup layer.
	 */
	ChangeListener closeListener = new ChangeListener() {

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			GameHelper.playSound("button_click");
			Button btn = (Button) event.getListenerActor();
			if (btn.getName().equals("buttonClose")) {
				autoCloseTask.cancel();
				close();
				hideTopBanner();
			} else {
				BasePopup pw = new InfoPopup(skin, callback,
						GlobalData.getInstance().getServerParam("nlbattleImagesURL") + "nlbattleinfo", true);
				GlobalData.getInstance().getCurrentScreen().getPopupLayer().addActor(pw);
				pw.animateIn(callback);
				pw.show(true, false);
			}
		}

	};
	
	public NlBattleWinnerPopup(Skin skin, List prizes) {
		super(skin);
		this.prizes = prizes;
		init();
	}

	protected void init() {
		// Must run first, since sizeContent and every later position read the banner's place and
		// size.
		addWinnerBanner();
		addHeaderLabels();
		addCloseButton();
		buildPrizeTable();
		scheduleAutoClose();
		trackShown();
	}
	
	/**
	 * The task runs on the render thread after 5 seconds, unless the button cancels it.
	 */
	private void scheduleAutoClose() {
		autoCloseTask = Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				if(NlBattleWinnerPopup.this != null) {
					close();
					hideTopBanner();
				}
			}
		}, 5f);
	}


	private void addWinnerBanner() {
		winnerBanner = new Image(skin.getDrawable("nlb_winner_shortly"));
		// The banner is 470.58 by 187.44 at (-168, -30), and the popup content takes the same
		// size.
		winnerBanner.setSize(470.58002f, 187.44f);
		winnerBanner.setPosition(-168, -30);
		sizeContent(winnerBanner.getWidth(), winnerBanner.getHeight());
		content.addActor(winnerBanner);
	}

	private void addCloseButton() {
		Button closeBtn = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeBtn.setSize(42.9f, 42.9f);
		closeBtn.setName("buttonClose");
		// The close button sits near the top-right corner at x = -168 + 470.58 * .92 ≈ 264.93, y =
		// -30 + 187.44 * .88 ≈ 134.95.
		closeBtn.setPosition(winnerBanner.getX() + winnerBanner.getWidth() * .92f, 
				winnerBanner.getY() + winnerBanner.getHeight() * .88f);
		closeBtn.addListener(closeListener);
		content.addActor(closeBtn);
	}
	
	private void buildPrizeTable() {
		
		prizeTable = new Table();
		// at most four cells; the fourth one stands for all remaining prizes
		int numPrizes = prizes.size();
		if(prizes.size() > 3 )
			numPrizes = 4;
		int cols = 0; 
		for (int i = 0; i <= numPrizes-1; i++) {
			Group cellGroup;
			
			// Finds each type id's position in getChipTypes and reads the same index of
			// getChipValues; an absent type counts as 0. For types [defaultTypeId, typeFiveId]
			// with values [5000, 3], the cell gets 5000 chips and 3 hammers.
			long chipValue = ((BattlePrizeDetails)prizes.get(i)).getChipTypes().contains(TypedReward.defaultTypeId) ? 
					(Long) ((BattlePrizeDetails)prizes.get(i)).getChipValues().get(((BattlePrizeDetails)prizes.get(i)).getChipTypes().indexOf(TypedReward.defaultTypeId)) : 0;
			long hammerValue = ((BattlePrizeDetails)prizes.get(i)).getChipTypes().contains(TypedReward.typeFiveId) ? 
					(Long) ((BattlePrizeDetails)prizes.get(i)).getChipValues().get(((BattlePrizeDetails)prizes.get(i)).getChipTypes().indexOf(TypedReward.typeFiveId)) : 0;
			
			cellGroup = buildPrizeCell(i+1, chipValue, hammerValue);
			prizeTable.add(cellGroup).width(93.060005f).padRight(10);
			cols += 1;
		}
		
		// The width counts only the cells, not the 10-unit right pads. Four cells give 372.24,
		// centred on the banner and moved 19 right: x = -168 + 235.29 - 186.12 + 19 = -99.83, y =
		// -5.
		prizeTable.setWidth(cols * 93.060005f);
		
		prizeTable.setPosition(
				winnerBanner.getX() + winnerBanner.getWidth()/2 - prizeTable.getWidth()/2 + 19, 
				winnerBanner.getY() + 25);
		content.addActor(prizeTable);
	}
	
	
	private void addHeaderLabels() {
		TextLabel your = new TextLabel();
		your.setText("@###nlb_Youarenow");
		// Both lines are centred on 151.29, half the banner's right-edge x, then shifted left by
		// 78 and 75; they sit at y = 132.44 and 94.44.
		your.setPosition(
				(winnerBanner.getX() + winnerBanner.getWidth() )/2 - your.getWidth()/2 - 78, 
				winnerBanner.getY() + winnerBanner.getHeight() - 25);
		content.addActor(your);
				
		TextLabel prize = new TextLabel();
		prize.setText("@###nlb_battleprizes");
		prize.setPosition(
				(winnerBanner.getX() + winnerBanner.getWidth() )/2 - prize.getWidth()/2 - 75, 
				winnerBanner.getY() + winnerBanner.getHeight() - 63);
		content.addActor(prize);
	}

	private void trackShown() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("st1", "NL Battle");
		map.put("st2", "tool-tip");
		map.put("n", "NLBattleJoinedShown");
		TrackingUtility.sendMap(map);
	}

	/**
	 * Builds one 93.06-wide prize cell; rank 4 shows only the many-prizes image and text. Other
	 * ranks stack the chip and hammer rows at y 37 and 13 when both are above zero. When only one
	 * is above zero, it is centred alone and the other is hidden. If both are zero no branch runs,
	 * so both icons stay visible at the cell origin. Ranks 1 to 3 add a place badge to a header
	 * scaled to 0.8 above the cell.
	 */
	private Group buildPrizeCell(int rank, long chips, long hammers) {
		Group group = new Group();
		

		Image price = new Image(skin.getDrawable("nlb_start_price"));
		price.setSize(93.060005f, 87.12f);
		
		Image priceMany = new Image(skin.getDrawable("nlb_start_price_many"));
		priceMany.setSize(93.060005f, 87.12f);
			
		if(rank == 4) {
			group.addActor(priceMany);
			TextLabel many = new TextLabel();
			many.setText("@###nlb_manymoreprizessmall");
			many.setAlign(Align.center);
			many.setPosition(42, 42);
			group.addActor(many);
		}else {
			group.addActor(price);
			Image chipIcon = new Image(skin.getDrawable("chipcoin"));
			chipIcon.setSize(19.800001f, 19.800001f);
			group.addActor(chipIcon);
			
			Image hammerIcon = new Image(skin.getDrawable("lobby_hammer_icon"));
			hammerIcon.setSize(19.800001f, 23.76f);
		
			group.addActor(hammerIcon);
	 		
			Label.LabelStyle stylePoint = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FFFFFF"));
			// Chips use the compact number formatter; hammers are printed as a plain number.
			Label chipLbl = new Label(NumberFormatter.formatCompact(chips, 2, 4), stylePoint);
			Label hammerLbl = new Label(""+hammers, stylePoint);
			
			group.addActor(chipLbl);
			group.addActor(hammerLbl);

			if(chips > 0 && hammers > 0) {
				chipIcon.setPosition(8, 37);
				hammerIcon.setPosition(8, 13);
			}else if(chips > 0 && hammers <= 0){
				chipIcon.setPosition(8, 25);
				hammerIcon.setVisible(false);
				hammerLbl.setVisible(false);
			}else if(chips <= 0 && hammers > 0) {
				hammerIcon.setPosition(8, 24);
				chipIcon.setVisible(false);
				chipLbl.setVisible(false);
			}

			chipLbl.setPosition(chipIcon.getX() + chipIcon.getWidth() + 2, chipIcon.getY());
			hammerLbl.setPosition(hammerIcon.getX() + hammerIcon.getWidth() + 2, hammerIcon.getY() + 2);
			
			Group header = new Group();

			if(rank  == 1) {
				Image first = new Image(skin.getDrawable("nlb_1st"));	
				first.setSize(19.140001f,13.860001f);
				header.addActor(first);
			}else if (rank == 2) {
				Image second = new Image(skin.getDrawable("nlb_2nd"));	
				second.setSize(23.76f,15.18f);
				header.addActor(second);
			}else if (rank == 3) {
				Image third = new Image(skin.getDrawable("nlb_3rd"));	
				third.setSize(20.460001f,15.84f);
				header.addActor(third);
			}
							
			TextLabel prize = new TextLabel();
			prize.setText("@###nlb_prize");
			header.addActor(prize);
			
			prize.setPosition(price.getX() + 49, 3);
			if(GameConfig.state == 1) prize.setPosition(price.getX() + 45, 5);
			
			header.setScale(.8f);
			header.setPosition(price.getX() + 16 , price.getY() + price.getHeight() - 17);
			
			group.addActor(header);
		}


		return group;
	}
	
	/**
	 * Turns off dimming on the battle overlay board when that board exists.
	 */
	private void hideTopBanner() {
		if(BattleOverlay.getInstance().board != null) {
			BattleOverlay.getInstance().board.setDimmed(false);
		}
	}
}
