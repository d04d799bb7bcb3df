/*
 * Shows the popup that opens when the player joins a battle, with the battle's prizes and the time
 * left in the tournament. The constructor stores the prize list and then calls buildLayout, which
 * runs builders that each add actors to content, placed against popupBackground. The popup closes
 * when either button named buttonClose is pressed or when a 5-second timer fires; both paths call
 * close() and then hidePopupPanel to undim the battle overlay board. The info button opens an
 * InfoPopup for the battle's image. Each construction also sends one analytics event.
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

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.BattlePrizeDetails;
import app.message.PlayerBattleDetails;
import app.messaging2.CountdownTimer;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import subscription.InfoPopup;

public class NlBattlePrizePopup extends BasePopup{

	private Image popupBackground;
	/**
	 * A raw list whose elements are cast to BattlePrizeDetails; buildPrizeTable reads it only
	 * once, during construction.
	 */
	List prizes;
	Table prizeTable;
	CountdownTimer countdown;
	/**
	 * Kept as a field so that pressing close can cancel the pending auto-close.
	 */
	private Timer.Task autoCloseTask;
	
	/**
	 * GlobalData must already hold player battle details, because buildTimer reads them during
	 * construction.
	 */
	public NlBattlePrizePopup(Skin skin, List prizes) {
		super(skin);
		this.prizes = prizes;
		buildLayout();
	}

	protected void buildLayout() {
		
		// Must come first: every later step positions against popupBackground, which stays null until
		// this call, and sizeContent takes its size from it.
		buildBackground();
		buildHeaderLabels();
		buildButtons();
		buildPrizeTable();
		buildTimer();
		
		scheduleAutoClose();
		sendAnalytics();
	}
	
	/**
	 * The task runs on the render thread after 5 seconds, unless pressing close cancels it.
	 */
	private void scheduleAutoClose(){
		autoCloseTask = Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				if(NlBattlePrizePopup.this != null){
					NlBattlePrizePopup.this.close();
					hidePopupPanel();
				}
			}
		}, 5f);
	}
	
	private void buildBackground(){
		popupBackground = new Image(skin.getDrawable("big_popup_bg"));
		popupBackground.setSize(198*3, 125.4f*3);
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
		content.addActor(popupBackground);
	}
	
	/**
	 * Field initializers run after super(skin) returns and before the constructor body, so this
	 * listener exists before buildButtons attaches it. The listener chooses its action by the name
	 * of the button: both the okay button and the corner button are named buttonClose; only the
	 * info button, named buttonInfo, reaches the else branch.
	 */
	ChangeListener buttonListener = new ChangeListener() {
		
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			GameHelper.playSound("button_click");
			if(((Button)event.getListenerActor()).getName().equals("buttonClose")) {
				// Cancelling stops the timer from calling close a second time after a manual
				// close.
				autoCloseTask.cancel();
				close();
				hidePopupPanel();
			}else{
				// Without battle details, the info button does nothing.
				if(GlobalData.getInstance().getPlayerBattleDetails() == null)
					return;
				
				// A null image name skips the info popup; otherwise the name is appended to the
				// address of the nlbattleImagesURL setting.
				if(GlobalData.getInstance().getPlayerBattleDetails().getBattleDetails().getBattleImgName() != null) {
					final String url = GlobalData.getInstance().getServerParam("nlbattleImagesURL") + GlobalData.getInstance().getPlayerBattleDetails().getBattleDetails().getBattleImgName();
					// callback is not declared in this class; it is passed both to the InfoPopup
					// constructor and to animateIn.
					BasePopup infoPopup = new InfoPopup(skin, callback,url, true);
					GlobalData.getInstance().getCurrentScreen().getStage().addActor(infoPopup);
					infoPopup.animateIn(callback);
					infoPopup.show(true, false);
				}
			}
			
		}
	};
	
	private void buildButtons(){
		
		// This okay button is named buttonClose, so the shared listener treats it exactly like the
		// corner close button.
		LocalizedButton infoButton = GameHelper.createCustomButton("Sub_Okay-button", "Sub_Okay-button_sel", skin);
		infoButton.setSize(149.82f, 23.98f*3);
		infoButton.setText("@###okay_button");
		infoButton.setName("buttonClose");
		infoButton.setOffset(0, 7);
		
		// When GameConfig.state is 1, only the text offset changes; the button's size and position
		// stay the same.
		if(GameConfig.state == 1)
			infoButton.setOffset(4, 12);
		
		// popupBackground is never moved from 0,0, so x = 594/2 - 149.82/2 ≈ 222.1, and y = -71.94/2 -
		// 5 ≈ -41, hanging below the background.
		infoButton.setPosition((popupBackground.getX()+popupBackground.getWidth())/2f -infoButton.getWidth()/2f,popupBackground.getY() - infoButton.getHeight()/2f - 5);
		infoButton.addListener(buttonListener);
		content.addActor(infoButton);
		
		Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeButton.setSize(24.2f*3, 24.2f*3);
		closeButton.setName("buttonClose");
		// The background is 594 by 376.2, so the button sits at about x 546.5 and y 331, which
		// puts its top-right part past the background's corner.
		closeButton.setPosition((popupBackground.getX()+popupBackground.getWidth()*0.92f), popupBackground.getY() + popupBackground.getHeight()*0.88f);
		closeButton.addListener(buttonListener);
		content.addActor(closeButton);
		
		Actor infoButton2 = GameHelper.createButton("Sub_Info-button", "Sub_Info-button_sel", skin);
		infoButton2.setSize(49.500004f, 49.500004f);
		infoButton2.setName("buttonInfo");
		// Placed at the bottom-left corner of the background, 15 right and 10 up.
		infoButton2.setPosition((popupBackground.getX()+ 15),(popupBackground.getY() + 10));
		infoButton2.addListener(buttonListener);
		content.addActor(infoButton2);
		
	}
	
	private void buildPrizeTable(){
		prizeTable = new Table();
		int counter = 0;
		float width = 108.9f;
		// at most four cells; the fourth one shows the "many more prizes" box
		int length = prizes.size();
		if(prizes.size() > 3)
			length = 4;
		
		// Chip types and chip values are parallel lists: a type id is found with indexOf, and its
		// amount is read at the same index from the values, unboxed as a Long. A missing type
		// gives 0. For example, types [default, five] with values [5000, 3] give the call
		// buildPrizeItem(i+1, 5000, 3).
		for(int i=0; i<= length-1;i++){
			boolean isTypeDefatultPresent = ((BattlePrizeDetails)prizes.get(i)).getChipTypes().contains(TypedReward.defaultTypeId) ;
			
			long typeDefaultAmount = isTypeDefatultPresent ? (Long)((BattlePrizeDetails)prizes.get(i)).getChipValues().get(((BattlePrizeDetails)prizes.get(i)).getChipTypes().indexOf(TypedReward.defaultTypeId)) : 0;
			
			long typedFiveAmount = 0;
			if(((BattlePrizeDetails)prizes.get(i)).getChipTypes().contains(TypedReward.typeFiveId))
				typedFiveAmount = (Long)((BattlePrizeDetails)prizes.get(i)).getChipValues().get(((BattlePrizeDetails)prizes.get(i)).getChipTypes().indexOf(TypedReward.typeFiveId));
			
			// The position i+1 is passed as serialNo, so the fourth cell (i = 3) always draws the
			// "more prizes" box and ignores that prize's amounts.
			prizeTable.add(buildPrizeItem(i+1, typeDefaultAmount, typedFiveAmount)).width(width).padRight(24);
			counter ++;
		}
		// The width counts only the cells and not the 24 of right padding. With four cells the
		// width is 435.6 and x = 297 - 217.8 + 15 = 94.2, while y is fixed at 150. An empty list
		// adds no cells and gives width 0.
		prizeTable.setWidth(width * counter );
		prizeTable.setPosition(popupBackground.getX() + popupBackground.getWidth()/2f -prizeTable.getWidth()/2f +15, 150);
		content.addActor(prizeTable);
	}
	
	
	/**
	 * The header is centred near the top, at y = 376.2 - 45 = 331.2. The two message labels share
	 * one line at y = 251.2; when state is 1, a third label joins that line and the first two move
	 * left.
	 */
	private void buildHeaderLabels(){
		TextLabel nl_batttle = new TextLabel();
		nl_batttle.setText("@###nlb_nolimitbattleHeader");
		nl_batttle.setPosition((popupBackground.getX()+popupBackground.getWidth())/2f -nl_batttle.getWidth()/2f,popupBackground.getY() + popupBackground.getHeight() - 45);
		content.addActor(nl_batttle);
		
		TextLabel batttle = new TextLabel();
		batttle.setText("@###nlb_Youarenowbig");
		batttle.setPosition(210,popupBackground.getY() + popupBackground.getHeight() - 125);
		content.addActor(batttle);
		
		TextLabel gg = new TextLabel();
		gg.setText("@###nlb_nolimitbattle");
		gg.setPosition(385,popupBackground.getY() + popupBackground.getHeight() - 125);
		content.addActor(gg);
		
		if(GameConfig.state == 1){
			TextLabel ugreat = new TextLabel();
			ugreat.setText("@###nlb_Youarenowbiggg");
			content.addActor(ugreat);
			batttle.setPosition(205,popupBackground.getY() + popupBackground.getHeight() - 125);
			gg.setPosition(370,popupBackground.getY() + popupBackground.getHeight() - 125);
			ugreat.setPosition(460,popupBackground.getY() + popupBackground.getHeight() - 125);
		}
	}
	
	/**
	 * The countdown shows the tournament time that is left. Time elapsed is the battle duration
	 * minus GameState's battle result time left. For example, duration 600 with 200 left gives 400
	 * elapsed, and a tournament duration of 3600 then leaves 3200. Units are whatever these
	 * getters return.
	 */
	private void buildTimer(){
		TextLabel endsInLabel = new TextLabel();
		endsInLabel.setText("@###nlb_tournamentendsin");
		endsInLabel.setPosition(popupBackground.getX() + popupBackground.getWidth()/2f - endsInLabel.getWidth()/2f - 33, popupBackground.getY() + 65);
		content.addActor(endsInLabel);
		
		countdown = new CountdownTimer(GamePlayScreen.fontBold.getFont(), "FFFFFF");
		countdown.setHideOnFinish(true);

		PlayerBattleDetails bD = GlobalData.getInstance().getPlayerBattleDetails();
		long epcTimeLeft = GameState.getBattleResultTimeLeft();
		long elapsedTime = bD.getBattleDetails().getDuration() - epcTimeLeft;
		long diff = bD.getBattleDetails().getTournamentDuration() - elapsedTime;
		countdown.setDuration(diff);
		countdown.start();
		
		// This is placed after the label's text is set, because the position depends on the
		// label's drawn width; state 1 uses a larger left shift and is one lower.
		countdown.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 24 *3, endsInLabel.getY() -7);
		if(GameConfig.state == 1){
			countdown.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 30 *3, endsInLabel.getY() -8);
		}
		content.addActor(countdown);
	}
	
	/**
	 * Called only from buildLayout, so one NLBattleJoinedShown event is sent each time a popup is
	 * constructed.
	 */
	private void sendAnalytics(){
		Map params = new HashMap();
		params.put("st1", "NL Battle");
		params.put("st2", "popup");
		params.put("n", "NLBattleJoinedShown");
		TrackingUtility.sendMap(params);
	}
	
	/**
	 * serialNo 4 draws only the "more prizes" box, with hammerRow and chipRow added empty.
	 * Otherwise chipRow shows the chip and compact-formatted chipAmount, and hammerRow the hammer
	 * and raw hammerAmount.
	 */
	private Group buildPrizeItem(int serialNo, long chipAmount, long hammerAmount){
		Group prizeItem = new Group();
		Group hammerRow = new Group();
		Group chipRow = new Group();
		Actor background = new Image(skin.getDrawable("nlbattle_Box"));
		background.setSize(108.9f, 108.9f);
		prizeItem.setSize(108.9f, 108.9f);
		
		Actor header = new Image(skin.getDrawable("nlbattle_Box_top_Baar"));
		header.setSize(108.9f, 11*3);
		// The box is square, so using its width as the height puts the 33-high bar against the top
		// edge, at y = 108.9 - 33 = 75.9.
		header.setPosition(background.getX(), background.getY() + background.getWidth() - header.getHeight());
		
		Actor background_more = new Image(skin.getDrawable("nlbattle_Box"));
		background_more.setSize(108.9f, 108.9f);
		
		if(serialNo == 4) {
			prizeItem.addActor(background_more);
			TextLabel more = new TextLabel();
			more.setText("@###nlb_manymoreprizesbig");
			more.setAlign(Align.center);
			more.setPosition(50, 50);
			prizeItem.addActor(more);
		} else {
			prizeItem.addActor(background);
			prizeItem.addActor(header);
			
			Actor chip = new Image(skin.getDrawable("chipcoin"));
			chip.setSize(7.26f*3, 7.26f*3);
			chipRow.addActor(chip);
			
			Actor hammer = new Image(skin.getDrawable("lobby_hammer_icon"));
			hammer.setSize(7.26f*3, 8.8f*3);
			hammerRow.addActor(hammer);
			
			Label.LabelStyle mstyle =  new Label.LabelStyle(GamePlayScreen.fontBold.getFont(),Color.valueOf("FFFFFF"));
			Label amount_l =  new Label(NumberFormatter.formatCompact(chipAmount,2,4),mstyle);
			Label amount_l_2 =  new Label(""+hammerAmount,mstyle);
			
			chipRow.addActor(amount_l);
			hammerRow.addActor(amount_l_2);
			
			amount_l_2.pack();
			// pack() runs first so that the label's width reflects its text; each row is then
			// sized to the icon width plus the label width, and that width is used to centre the
			// row.
			hammerRow.setSize(hammer.getWidth() + amount_l_2.getWidth() , hammer.getHeight());
			
			amount_l.pack();
			chipRow.setSize(chip.getWidth() + amount_l.getWidth() , chip.getHeight());

			amount_l.setPosition(15, 0);
			amount_l_2.setPosition(15, 0);
			
			// Each row is centred in the 108.9-wide box and then shifted 2 left.
			float chipRowX = prizeItem.getWidth()/2f - chipRow.getWidth()/2f -2;
			float hammerRowX = prizeItem.getWidth()/2f - hammerRow.getWidth()/2f -2;
			
			// With both amounts, both rows use chipRowX so the hammer row lines up with the chip row.
			// With one, that row alone sits near the vertical middle.
			if(chipAmount > 0 && hammerAmount > 0) {
				chipRow.setPosition(chipRowX, 44);
				hammerRow.setPosition(chipRowX, 14);
			} else if(chipAmount > 0 && hammerAmount <= 0) {
				chipRow.setPosition(chipRowX, 32);
				hammerRow.setVisible(false);
			} else if(chipAmount <= 0 && hammerAmount > 0) {
				hammerRow.setPosition(hammerRowX, 31);
				chipRow.setVisible(false);
			}
		
			// Each amount sits 2 right of its icon, raised by 2 for chips and by 3 for hammers.
			amount_l.setPosition(chip.getX()+ chip.getWidth() + 2, chip.getY()+ 2);
			amount_l_2.setPosition(hammer.getX()+ hammer.getWidth() + 2, hammer.getY()+ 3);
			
			// serialNo 1 to 3 pick the 1st, 2nd or 3rd badge. The badge and the "prize" label are
			// grouped and placed at 16 in and 86.9 up, near the top bar.
			Group rankGroup = new Group();
			if(serialNo == 1) {
				Actor serial = new Image(skin.getDrawable("nlb_1st"));
				serial.setSize(19.140001f, 13.860001f);
				rankGroup.addActor(serial);
			} else if(serialNo == 2) {
				Actor serial = new Image(skin.getDrawable("nlb_2nd"));
				serial.setSize(7.92f*3, 5.06f*3);
				rankGroup.addActor(serial);
			} else if(serialNo == 3) {
				Actor serial = new Image(skin.getDrawable("nlb_3rd"));
				serial.setSize(6.82f*3, 5.28f*3);
				rankGroup.addActor(serial);
			} 
			
			TextLabel prize = new TextLabel();
			prize.setText("@###nlb_prize");
			rankGroup.addActor(prize);
			
			prize.setPosition(background.getX() + 49, 3);
			if(GameConfig.state == 1){
				prize.setPosition(background.getX() + 45, 5);
			}
			
			rankGroup.setPosition(background.getX() + 16, background.getY() + background.getHeight() - 22);
			
			prizeItem.addActor(rankGroup);
		}
		// The rows are added last so they draw above the box; for serialNo 4 they are empty
		// groups.
		prizeItem.addActor(hammerRow);
		prizeItem.addActor(chipRow);
		
		return prizeItem;
	}
	
	
	/**
	 * Undims the battle overlay board, if it exists; both closing paths call this after close().
	 */
	private void hidePopupPanel(){
		if(BattleOverlay.getInstance().board != null)
			BattleOverlay.getInstance().board.setDimmed(false);
	}
}
