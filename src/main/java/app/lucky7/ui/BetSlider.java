/*
 * Builds a horizontal stake selector from a list of bet amounts: a track image, a fill bar, a
 * draggable knob, minus and plus buttons, hidden step dividers and a "max bet" tooltip. The
 * constructor lays out the actors, spaces one step per bet evenly along the track, then selects
 * the index whose bet equals the given value. Taps on the track, knob drags and the two buttons
 * all move selectedIndex, snap the knob, resize the fill bar and call saveSelection, which writes
 * the bet and the index into GameState and passes the index to the game window. A move upward is
 * refused or clamped when the next bet exceeds the figure from GameState.getElapsedTime(), and a
 * "Lucky7BetInsufficient" tracking event fires.
 */
package app.lucky7.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import app.game.GameState;
import app.game.GameTracker;
import app.lobby.GameHelper;
import app.ui.TextLabel;

public class BetSlider extends Group {

	private Skin skin = null;
	/**
	 * Float x-offsets of each step from the track's left edge, one per bet, filled by
	 * computeStepOffsets.
	 */
	private Array stepOffsets = null;
	private Group tooltip;
	/**
	 * 0 for a button press, 1 for a knob drag, 2 for a tap on the track and -1 before any change;
	 * getChangeSourceLabel reads it back.
	 */
	private int changeSource = -1;
	private Button dragger = null;
	private int selectedIndex = 0;
	/**
	 * Every element is cast to Long wherever it is read, so each entry must be a Long.
	 */
	private List bets = null;
	private Lucky7GameWindow selectionListener = null;
	/**
	 * Knob x after the last snap or step change; drag compares against it to tell rightward from
	 * leftward motion.
	 */
	private float lastDragX = 0;
	private Image dragBg = null;
	private Image progressBar = null;
	/**
	 * findBetIndex compares this with bet values, so it holds an amount, not a position.
	 */
	private int bet;
	private int maxIndex;
	private Button plusButton;
	private Button minusButton;
	private float stepWidth;
	/**
	 * The order matters: computeStepOffsets needs the widths of the built track and knob, and
	 * addStakeDividers needs the offsets and maxIndex.
	 */
	public BetSlider(Skin skin, List bets, int noOfSteps, int betIndex, Lucky7GameWindow selectionListener){
		this.skin = skin;
		this.bets = bets;
		this.bet = betIndex;
		this.selectionListener = selectionListener;
		buildActors();
		computeStepOffsets();
		initSelection();
		addStakeDividers();
	}

	private void createDragBackground() {
		dragBg = new Image(skin.getDrawable("lucky7_bet_drag_bg"));
		dragBg.setName("dragerBg");
		dragBg.setY(0);
		dragBg.setSize(backgroundWidth, backgroundHeight);
		addActor(dragBg);
		// touchDown returns true so that the listener keeps the touch and receives touchUp.
		dragBg.addListener(new ClickListener(){
	        public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
	        	return true;
	        }
	        public void touchUp(InputEvent e, float x, float y, int pointer, int button){
	        	// x is local to the track; subtracting half the knob width lines the tap up with
	        	// the knob's left edge, which is what the offsets measure.
	        	int nearestIndex = nearestStepIndex(x - dragger.getWidth()/2);
		        // Only upward moves are checked against the balance; a move down or onto the same
		        // index is taken as is.
		        if(nearestIndex>selectedIndex){
		        	long balance = getBalance();
		        	if(((Long)bets.get(nearestIndex)).longValue()>balance){
		        		// Clamps to the index just before the first bet above the balance; if that
		        		// first bet is at index 0, the selection stays where it was.
		        		for(int i=0;i<bets.size();i++){
		        			long val = ((Long)bets.get(i)).longValue();
		        			if(val>balance){
		        				if(i>0){
		        					selectedIndex = i-1;
		        				}
		        				GameTracker.getInstance().fireTracking("Lucky7BetInsufficient",Lucky7Analytics.getInstance().getGameId(),Lucky7Analytics.getInstance().getVariantCode(),getBalance() + "_" + val,"");
		        				break;
		        			}
		        		}
		        	}else selectedIndex = nearestIndex;
		        }else selectedIndex = nearestIndex;		        
		        changeSource= 2;
				updateDraggerPosition();
				updateDisplay(true);
				saveSelection();
	        }
	    });
	}

	private void createMinusButton() {
		minusButton = new Button(skin.getDrawable("lucky7_bet_minus_btn"),skin.getDrawable("lucky7_bet_minus_btn"));
		minusButton.setSize(42.9f,43.56f);
		minusButton.setX(0);
		// Centres the button vertically on the track, then adds 2: 0 + 11.88 - 21.78 + 2 = -7.9.
		minusButton.setY(dragBg.getY() + dragBg.getHeight() / 2 - minusButton.getHeight()/2 + 2);
		minusButton.setName("Button_minus");
		minusButton.addListener(changeListener);
		// Shifts the track to x = 0 + 42.9 - 11 = 31.9 so it overlaps the minus button; the minus
		// button itself joins the group later, in addStakeDivider.
		dragBg.setX(minusButton.getX() + minusButton.getWidth() -11);

	}

	private void createPlusButton() {
		plusButton = new Button(skin.getDrawable("lucky7_bet_plus_btn"),skin.getDrawable("lucky7_bet_plus_btn"));
		plusButton.setSize(42.9f,43.56f);
		// Uses the track x already moved by createMinusButton: 31.9 + 243.54 - 8 = 267.44.
		plusButton.setX(dragBg.getX() + dragBg.getWidth()-8);
		plusButton.setY(dragBg.getY() + dragBg.getHeight() / 2 - plusButton.getHeight()/2 + 2);
		addActor(plusButton);
		plusButton.setName("Button_plus");
		plusButton.addListener(changeListener);
	}

	private void createProgressBar() {
		progressBar = new Image(skin.getDrawable("lucky7_bet_drag_filler"));
		// Runs before createMinusButton moves the track, so dragBg.getX() is still 0 and the bar
		// starts at x = 20.
		progressBar.setX(dragBg.getX() + 20);
		progressBar.setY(dragBg.getY() + 0.2f);
		progressBar.setName("progressBar");
		progressBar.setSize(5.28f,23.76f);
		addActor(progressBar);
		progressBar.setTouchable(Touchable.disabled);
	}
	private void addStakeDivider(int stake, float x){
		Image dev = new Image(skin.getDrawable("tourney_seperator"));
		dev.setName("stakeDevider_" + stake);
		dev.setSize(3.3000002f,19.800001f);
		// The shift of half the knob width puts the divider under the knob's centre at that step.
		dev.setX(x+dragger.getWidth()/2);
		dev.setTouchable(Touchable.disabled);
		dev.setVisible(false);
		dev.setY(dragBg.getY()+dragBg.getHeight()/2-dev.getHeight()/2);
		addActor(dev);
		// Adding an actor that is already in the group moves it to the end of the child list, so
		// the minus button draws above every divider; this is also the only place it joins the
		// group.
		addActor(minusButton);
	}
	private void applyButtonChange(ChangeListener.ChangeEvent event) {
		changeSource = 0;
		switch(event.getTarget().getName()){
		case "Button_minus":
			if(selectedIndex >= 1){
				selectedIndex--;
				// The deadline receives the bet from before the change, because saveSelection
				// inside updateDisplay overwrites lastTick only afterwards.
				GameState.getInstance().setDeadline(GameState.getInstance().getLastTick());
				updateDraggerPosition();
				updateDisplay(true);
			}
			break;
		case "Button_plus":
			if(selectedIndex < maxIndex){
				long balance = getBalance();
				long val = ((Long)bets.get(selectedIndex+1)).longValue();
				// A plus press needs the next bet to be at most the balance, while a drag needs it
				// to be strictly below.
				if(val<=balance){
					selectedIndex++;
					GameState.getInstance().setDeadline(GameState.getInstance().getLastTick());
					updateDraggerPosition();
					updateDisplay(true);
				}else{
					GameTracker.getInstance().fireTracking("Lucky7BetInsufficient",Lucky7Analytics.getInstance().getGameId(),Lucky7Analytics.getInstance().getVariantCode(),getBalance() + "_" + val,"");
				}
			}
			break;
		}
	}
	private void addStakeDividers(){
		for(int i=0;i<maxIndex+1;i++){
			addStakeDivider(i, dragBg.getX()+(float)stepOffsets.get(i));
		}
	}  
	private long getBalance(){
		return GameState.getInstance().getElapsedTime();
	}
	/**
	 * Returns the last index whose bet equals bet, or 0 when none matches.
	 */
	private int findBetIndex(){
		int index = 0;
		for(int i=0; i < bets.size(); i++){
			if(((Long)bets.get(i)).longValue() == bet){
				index = i;
			}
		}
		return index; 
	}
	/**
	 * Distances are truncated to int and only a strictly smaller one wins, so ties go to the lower
	 * index; with steps at 52.14 and 104.28, x = 78.2 gives 26 and 26, and the method returns 1.
	 */
	private int nearestStepIndex(float x) {
		int sel= 0,dist = (int)Math.abs((float)stepOffsets.get(0) - x);
		for(int i=1;i<stepOffsets .size;i++){
			int d = (int)Math.abs((float)stepOffsets.get(i) - x);
			if(d<dist){
				sel = i;
				dist = d;
			}
		}
		return sel;
	}
	private void updateDraggerPosition(){
		float factor = 0;
		// The end steps are nudged: the knob moves 1 right at index 0 and 3 left at the last
		// index; with a single bet, index 0 takes the first branch.
		if(selectedIndex==0){
			factor = (float)-1;
		}else if(selectedIndex==stepOffsets.size-1){
			factor = 3.0f;
		}
		if(selectedIndex >= 0){
		try {
			dragger.setX(dragBg.getX() + (float)stepOffsets.get(selectedIndex) - factor);
			lastDragX =  dragBg.getX() + (float)stepOffsets.get(selectedIndex) - factor;
		} catch (Exception e) {
		}
		}
	}
	private final float backgroundWidth = 243.54001f;
	private final float backgroundHeight = 23.76f;
	private final float draggerWidth = 34.98f;
	private void initSelection(){
			selectedIndex = findBetIndex();
			updateDraggerPosition();
			updateDisplay(true);
	}
	private void updateDisplay(boolean boolTooltip){
		// The fill reaches the knob's centre: at index 2 with 52.14-wide steps it is 104.28 +
		// 17.49 = 121.77.
		progressBar.setWidth((float)stepOffsets.get(selectedIndex)+(dragger.getWidth()/2));
	    saveSelection();
	    updateButtonStyles();
	    // With a 75.9 by 54.78 tooltip, this puts the tooltip's left edge at knob x - 1.485,
	    // overlapping the top of the knob.
	    tooltip.setPosition(dragger.getX() + dragger.getWidth()/2 - (tooltip.getWidth() *0.25f),
	    		dragger.getY() + dragger.getHeight() -(tooltip.getHeight()*0.34f));
	    // Drags pass false, so the tooltip that dragStart hid stays hidden until the knob snaps.
	    if(boolTooltip)
		updateTooltipVisibility();
	}

	private void computeStepOffsets(){
		maxIndex = bets.size()-1;
		// With five bets, (243.54 - 34.98) / 4 = 52.14, which gives offsets 0, 52.14, 104.28,
		// 156.42 and 208.56; the last offset puts the knob's right edge at the end of the track.
		stepWidth = (dragBg.getWidth() - dragger.getWidth())/maxIndex;
		stepOffsets = new Array(maxIndex+1);
		for(int i=0;i<maxIndex+1;i++){
			stepOffsets.add(stepWidth * i);
		}
	}
	private void updateTooltipVisibility(){
		 // Shown only when the top bet is selected; its label reports that the maximum bet is
		 // reached.
		 if(selectedIndex == bets.size() -1){
			 tooltip.setVisible(true);
		 }else{
			 tooltip.setVisible(false);
		 }
	}
	private void saveSelection(){
		// lastTick holds the bet amount and lives holds the index.
		GameState.getInstance().setLastTick((long)bets.get(selectedIndex));
		GameState.getInstance().setLives(selectedIndex);
		selectionListener.updateBetIndex(selectedIndex);
	}
	private void buildActors(){
		// Creation order fixes the layout: the fill bar and the knob read dragBg's x before
		// createMinusButton shifts it, and the plus button reads it after.
		createDragBackground();
		createProgressBar();
		createDragger();
		createMinusButton();
		createPlusButton();
		createTooltip();
	}
	private void createTooltip(){
		tooltip = new Group();
		Image tooltipbg = new Image(skin.getDrawable("lucky7_bet_bar_tooltip_bg"));
		tooltipbg.setSize(75.9f,54.780003f);
		tooltip.addActor(tooltipbg);
		tooltip.setSize(tooltipbg.getWidth() ,tooltipbg.getHeight());
		TextLabel tNumb = new TextLabel();
		tNumb.setText("@###lucky7_max_bet_reached");
		tooltip.addActor(tNumb);
		tNumb.setPosition(tooltipbg.getX()+tooltipbg.getWidth()/2 - tNumb.getWidth()/2 +1.50f, tooltipbg.getY() + tooltipbg.getHeight() -(tNumb.getHeight() + 12.5f));
		addActor(tooltip);
	}
	private void createDragger() {
		dragger = new Button(skin.getDrawable("lucky7_ bet_selector_drager"),skin.getDrawable("lucky7_ bet_selector_drager"));
		dragger.setSize(draggerWidth,41.58f);
		dragger.setOriginX(0);
		dragger.setY(dragBg.getY() + dragBg.getHeight() / 2 - dragger.getHeight()/2 +2.50f);
		addActor(dragger);
		dragger.setName("Button_dragger");
		DragListener draggerListener = new DragListener(){
			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				changeSource = 1;
				// x is local to the knob, so this centres the knob on the pointer.
				float pos = dragger.getX() + x - dragger.getWidth()/2;
				float ternimalMinX = dragBg.getX();
				float ternimalMaxX = dragBg.getX() + dragBg.getWidth() - (dragger.getWidth()+2);
				// Positions outside the open range from the track start to its end minus the knob
				// width plus 2 are ignored entirely.
				if(pos > ternimalMinX && pos < ternimalMaxX){
					dragger.setX(pos);
					progressBar.setWidth(dragger.getX() + dragger.getWidth()/2 - dragBg.getX());
					if(pos>lastDragX){//right
						if(selectedIndex >= stepOffsets.size -1) return;
						float prevIndexDraggerWidth = dragger.getWidth();
						float nxtIndexStepPointer = Math.round((float)stepOffsets.get(selectedIndex + 1) + dragBg.getX());
						float currentDraggerPoinerPos = Math.round(dragger.getX() + dragger.getWidth()/2);
						// Steps up once the knob centre plus one knob width reaches the next
						// step's rounded x; from index 0, with the track at 31.9, the next step is
						// at 84, so any pos of 32.01 or more qualifies.
						if((currentDraggerPoinerPos + prevIndexDraggerWidth >= nxtIndexStepPointer)){
							if(selectedIndex < (stepOffsets.size)){
								long balance = getBalance();
								long val = ((Long)bets.get(selectedIndex+1)).longValue();
								// The index rises only when the next bet is strictly below the
								// balance, but the display and lastDragX update either way.
								if(val < balance)
								selectedIndex++;
							}
							updateDisplay(false);	
							lastDragX = pos;
							saveSelection();
						}					
					}else{//left
						if(selectedIndex <= 0) return;
						// The extra knob width is subtracted only when selectedIndex is 1, that
						// is, when stepping down to index 0.
						float preveDraggerWidth = (selectedIndex == 1) ? dragger.getWidth() : 0;
						float nxtIndexStepPointer = Math.round((float)stepOffsets.get(selectedIndex - 1) + dragBg.getX());
						float nextDraggerPoinerPos = dragger.getX() - preveDraggerWidth;
						System.out.println("------- " + selectedIndex + " " + nxtIndexStepPointer + " " + nextDraggerPoinerPos);
						// From index 2 with 52.14-wide steps, the previous step sits at round(31.9
						// + 52.14) = 84, so the index drops once the knob's x reaches 84.
						if(nextDraggerPoinerPos <= nxtIndexStepPointer){
							if(selectedIndex >= 1){
								selectedIndex--;
							}
							updateDisplay(false);	
							lastDragX = pos;
							saveSelection();
						}						
					}
				}
			}
			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				tooltip.setVisible(false);	
				// Records the bet in effect before the drag, as the minus and plus paths do.
				GameState.getInstance().setDeadline(GameState.getInstance().getLastTick());
			}
			@Override
			public void dragStop(InputEvent event, float x, float y, int pointer) {
				// Converts the knob x to a track-relative x, matching stepOffsets.
				int sel = nearestStepIndex(Math.round(dragger.getX() - dragBg.getX()));
				if(sel>selectedIndex){
		        	long balance = getBalance();
		        	if(((Long)bets.get(sel)).longValue()>balance){
		        		for(int i=0;i<bets.size();i++){
		        			long val = ((Long)bets.get(i)).longValue();
		        			if(val>balance){
		        				GameTracker.getInstance().fireTracking("Lucky7BetInsufficient",Lucky7Analytics.getInstance().getGameId(),Lucky7Analytics.getInstance().getVariantCode(),getBalance() + "_" + val,"");		        				
		        				sel = i;
		        				break;
		        			}
		        		}
		        		// Unlike a tap on the track, a first bet that is already above the balance
		        		// clamps the index to 0 instead of keeping the old one.
		        		selectedIndex = sel>0 ? sel-1 : 0;
		        	}else selectedIndex = sel;
		        }else selectedIndex = sel;
				System.out.println("after : " + sel + " " +selectedIndex);
				changeSource = 1;
				updateDraggerPosition();
				updateDisplay(true);
				saveSelection();
			}   
		};
		// The drag begins only after the pointer leaves a 2-pixel square, so small taps on the
		// knob do not move it.
		draggerListener.setTapSquareSize(2f); // Size in pixels for tap square
		dragger.addListener(draggerListener);
	}
	public void updateButtonStyles() {
        Button.ButtonStyle plusStyle = new Button.ButtonStyle();
        boolean targetBetInsufficient = false;
        // The check of selectedIndex + 1 against the size runs first, so at the last index the
        // list is not read past its end.
        if(selectedIndex<bets.size() && (selectedIndex+1==bets.size() || (((Long)bets.get(selectedIndex+1)).longValue()>getBalance()))){
        	targetBetInsufficient = true;
        }
        // The plus button looks and acts enabled only when a higher bet exists and is within the
        // balance.
        if(selectedIndex != maxIndex && !targetBetInsufficient){
        	plusStyle.up = skin.getDrawable("lucky7_bet_plus_btn");
        	plusStyle.down = skin.getDrawable("lucky7_bet_plus_btn");
        	// Detaching the listener whenever the disabled look is shown stops the button from
        	// changing the bet; libGDX's addListener skips a listener that is already attached, so
        	// adding it again does not double it.
        	plusButton.addListener(changeListener);
        }else{
        	plusStyle.up = skin.getDrawable("lucky7_bet_plus_btn_disabled");
        	plusStyle.down = skin.getDrawable("lucky7_bet_plus_btn_disabled");
        	plusButton.removeListener(changeListener);
        }
        plusButton.setStyle(plusStyle);
        Button.ButtonStyle minusStyle = new Button.ButtonStyle();
        if(selectedIndex == 0){
        	minusStyle.up = skin.getDrawable("lucky7_bet_minus_btn_disable");
        	minusStyle.down = skin.getDrawable("lucky7_bet_minus_btn_disable");
        	minusButton.removeListener(changeListener);
        }else{
        	minusStyle.up = skin.getDrawable("lucky7_bet_minus_btn");
        	minusStyle.down = skin.getDrawable("lucky7_bet_minus_btn");
        	minusButton.addListener(changeListener);
        }
        minusButton.setStyle(minusStyle);
	}
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * createMinusButton attaches it.
	 */
	private ChangeListener changeListener = new ChangeListener() {
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// The click sound plays before the disabled check, so it plays for disabled buttons
			// too.
			GameHelper.playSound("button_click");
			if(((Button)event.getListenerActor()).isDisabled())
				return;
			applyButtonChange(event);
		}
	};
	public String getChangeSourceLabel(){
		// A drag and a tap on the track both report as a slide.
		switch(changeSource){
		case 0: return "Button Click";
		case 1: 
		case 2: return "Slide";
		default: return "No Change";
		}
	}
	public void showInsufficientBet() {
		// Acts only when the balance is below the saved bet, and then selects the index just
		// before the first bet above the balance.
		if(GameState.getInstance().getElapsedTime() < GameState.getInstance().getLastTick()){
			for(int i=0; i < bets.size(); i++){
				if(GameState.getInstance().getElapsedTime() >=  (long)bets.get(i)) continue;
				if(i>0){
					selectedIndex = i-1;
					saveSelection();
					updateDisplay(true);
					updateDraggerPosition();
				}else{
					saveSelection();
					updateDisplay(true);
					updateDraggerPosition();
					selectionListener.showInsufficientBet(true);
					GameTracker.getInstance().fireTracking("Lucky7BetInsufficient",Lucky7Analytics.getInstance().getGameId(),Lucky7Analytics.getInstance().getVariantCode(),getBalance() + "_" + bets.get(0),"");
				}
				break;
			}
		}
	}
}
