/*
 * Draws the tournament side panel: a vertical bar whose lower 80% maps ranks outside the prize
 * zone and whose upper 20% maps prize ranks, a horizontal countdown bar that shrinks and blinks
 * red near the end, and a profile marker that slides along the bar to the player's rank.
 * setMaxRank must be called before setRange, which turns a rank and a target into a bar offset;
 * act then moves the marker toward that offset at 300 units per second through updatePosition.
 * addToGroup moves the timer bar, timer, brown bar and profile group into the parent, so
 * setPosition and remove handle them alongside the panel. Clicks on the button or the overlay open
 * an NlBattlePanel popup, which also receives prize and leaderboard data.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.CountdownTimer;
import app.messaging2.CountingLabel;
import app.messaging2.ScrollClipGroup;
import app.ui.TextLabel;

/**
 * Side panel showing the tournament timer, the progress bar and the player's rank marker.
 */
public class TourneyPanel extends Group {
NlBattlePanel popup;
private boolean popupHidden;
Image betBackground, betBackgroundAlt, chipImage, arrowImage;
Label betLabel, amountLabel;
/**
 * rankList holds the rewards last passed to showPrizes, which refresh shows again; prizeList is
 * set by setPrizes and forwarded by onPrizesChanged.
 */
ArrayList rankList, prizeList;
CountingLabel scoreLabel,targetLabel;
Label slashLabel;
/**
 * The rank and target most recently given to setRange. The counting labels animate from these to
 * the new values, and a lastTargetA of 1 or 2 shifts the marker lower.
 */
private float lastTargetA,lastTargetB;

Group scoreGroup;

Image barBackground, greenBar;
ScrollClipGroup brownBar,timerBar;
Button button;
CountdownTimer timer;
Image profileImage;
Image profileArrow;
Group profileGroup;
Image silhouetteImage;
Image avatarImage;

private final float margin=20;

Image trophyImage;
/**
 * Set once fewer than 4 time units remain; startTimer does not reset it.
 */
boolean nearEnd=false;
private boolean timerEndTracked=false;
private Color greenColor=Color.valueOf("1e8b13");
private Color redColor=Color.valueOf("ac1313");
Vector2 targetPosition=null;


/**
 * Below this many remaining time units, the timer bar turns red and the countdown text blinks,
 * toggling every blinkInterval.
 */
private final float blinkThreshold=30;
private final float blinkInterval=0.25f;
private float blinkTimer=0;

Skin skin;

public TourneyPanel(Skin skin) {
	// Initialize the bar background
	this.skin=skin;
	barBackground = new Image(skin.getDrawable("nlbattle_bar"));
	barBackground.setSize(80.52f, 305.58f);
	addActor(barBackground);

	setSize(barBackground.getWidth(), barBackground.getHeight());

	// Initialize the green bar
	greenBar = new Image(skin.getDrawable("nlbattle_green_bar"));
	greenBar.setSize(16.5f, 222.42f);
	addActor(greenBar);
	greenBar.setPosition(7.3f, 16.5f);
	// Initialize the brown bar
	brownBar = new ScrollClipGroup(skin.getDrawable("nlbattle_brown_bar"));
	brownBar.setPrefSize(16.5f, 222.42f);
	brownBar.setTouchable(Touchable.disabled);
	timerBar= new ScrollClipGroup(skin.getDrawable("timer_green"));
	timerBar.setColor(greenColor);
	timerBar.setPrefSize(66, 18.48f);
	addActor(new Image());
	addActor(timerBar);
	// timerBar and timer become children here, but addToGroup re-adds them to the outer group,
	// which takes them out of this panel; brownBar is only ever added there.
	timerBar.setPosition(0, 245.5f);
	timerBar.setTouchable(Touchable.disabled);
	// Initialize the button
	button = GameHelper.createButton("nlbattle_barbutton", "nlbattle_barbutton_sel", skin);
	button.setSize(29.04f, 33);
	addActor(button);
	button.setPosition(0, timerBar.getY()+timerBar.getHeight()+.5f);

	timer = new CountdownTimer(GamePlayScreen.fontInfo.getFont(), "ffffff");
	timer.setTouchable(Touchable.disabled);
	timer.setHideOnFinish(true);
	addActor(timer);
	button.addListener(new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			GameHelper.playSound("button_click");
			openTour();

		}
	});

	
	initProfile(skin);
	// Called before the trophy is placed; it offsets the brown bar by 222.42 × (100 − 20) / 100 =
	// 177.936.
	setBarRange(20, 100);
	trophyImage = new Image(skin.getDrawable("nlbattle_trophynew"));

	trophyImage.setSize(29.04f, 31.02f);
	addActor(trophyImage);

	// Position the trophy image relative to the greenBar
	float initialX = greenBar.getX() + (greenBar.getWidth() / 2) - (trophyImage.getWidth() / 2);
	// Centres the trophy horizontally on the green bar and vertically in the middle of the top 20%
	// zone: 16.5 + 177.936 + 22.242.
	float initialY = greenBar.getY() + getBarHeight() + getBarMargin() / 2 - trophyImage.getHeight() / 2;
	trophyImage.setPosition(initialX, initialY);
	initRank(skin);
	overlay=new Image();
	// An invisible clickable area over most of the panel; besides opening the tour, it closes
	// other battle popups and posts CloseSmiley with false.
	overlay.setSize(getWidth()/2+17, getHeight()-5);
	addActor(overlay);
	overlay.addListener(new ClickListener()
	{
@Override
public void clicked(InputEvent event, float x, float y) {
	GameHelper.playSound("button_click");
	openTour();
	BattleOverlay.getInstance().disposePopups();
	GlobalData.getInstance().getCurrentScreen().postMessage("CloseSmiley", Boolean.FALSE);
}
	});
}

Image overlay;
/**
 * Opens the popup at slide offset 0 and tells the controller that the tour button was used.
 */
private void openTour() {
	showPopup(0);
	GlobalData.getInstance().getCurrentController().dispatchAction("NLBATTLE_TOUR_BUTTON", null);
}


/**
 * 80% of the brown bar's preferred height (177.936 of 222.42), the span used for ranks outside the
 * prize zone.
 */
private float getBarHeight() {
	return brownBar.getPrefHeight() * 80 / 100;
}

/**
 * The remaining 20% (44.484) above that span, used for prize ranks.
 */
private float getBarMargin() {
	return brownBar.getPrefHeight() * (20) / 100;

}

/**
 * Stopping resets the timer and returns the timer bar to its full preferred width.
 */
private void setTimerRunning(boolean val)
{
	if(val)
		timer.start();
	else
	{
		timer.reset();
		timerBar.setSize(timerBar.getPrefWidth(), timerBar.getHeight());
	}
}


private void setBarRange(float min, float max) {
	// Offsets the clipped brown bar by (max − min) / max of its height; for example, (20, 100)
	// gives 177.936, the boundary of the prize zone.
	float y=brownBar.getPrefHeight()*(max-min)/max;
	brownBar.setOffset(brownBar.getPrefWidth()+1, y);
}
/**
 * The first argument is divided by 1000 before it becomes the timer's elapsed value (45000 becomes
 * 45), while the total is passed on unchanged. Resetting timerEndTracked lets the end-of-timer
 * action fire once per start.
 */
public void startTimer(long currentRemainingDuration,long totalDuration)
{
	timer.setDuration(totalDuration);
	timer.setPosition(getX()+1, getY()+241);
	timerEndTracked=false;
	setTimerRunning(true);
	timer.setElapsed(currentRemainingDuration/1000);
}

/**
 * A true flag hides the popup, shows the prize popup and sends a tracking event. In both cases, a
 * popup object that exists, even a detached one, receives the stored prizeList.
 */
public void onPrizesChanged(boolean b) {
	if(b)
	{
		hidePopup();
		BattleOverlay.getInstance().showPrizePopup();
		Map map = new HashMap();
		map.put("st1", "NLBattle");
		map.put("n", "ChangedPrizesShown");
		TrackingUtility.sendMap(map);
	}
		if(popup!=null)
		{
			popup.showPrizes(prizeList);
		}
}

/**
 * The standings for an open popup.
 */
public void showLeaderboard(ArrayList list) {
		if(popup!=null)
		{
			popup.showLeaderboard(list);
		}
}

/**
 * Shows or hides all seven rank-zone actors together.
 */
public void setRankVisible(boolean val)
{
	betBackground.setVisible(val);
	betBackgroundAlt.setVisible(val);
	chipImage.setVisible(val);
	arrowImage.setVisible(val);
	rankText.setVisible(val);
	betLabel.setVisible(val);
	amountLabel.setVisible(val);	
}

/**
 * While the timer runs, returns the timer bar offset as elapsed / duration of its full width: with
 * duration 300, elapsed 150 and width 66, the result is 33. With under 30 remaining, the bar turns
 * red and the countdown text flips visibility each time blinkTimer passes 0.25; with under 1
 * remaining, the text is forced visible after the flip. When the timer is stopped, the method
 * returns the full width and restores both visibility and the blink counter.
 */
public float getBarValue(float delta) {
	if(timer.isRunning()) {
		if((timer.getDuration()-timer.getElapsed())<blinkThreshold) {
			timerBar.setColor(redColor);
			
			blinkTimer+= delta;
			if(blinkTimer> blinkInterval) {
			blinkTimer=0;
				if(!timer.isVisible())
				{
					timer.setVisible(true);
				}
				else
				{
					timer.setVisible(false);
				}
				if(timer.getDuration()-timer.getElapsed()<1)
				{
					if(!timer.isVisible())
						timer.setVisible(true);
				}
			}
		}
		else
		timerBar.setColor(greenColor);
	return (timer.getElapsed()*timerBar.getPrefWidth())/timer.getDuration();
	}
	if(!timer.isVisible())
		timer.setVisible(true);
	blinkTimer=0;
	return timerBar.getPrefWidth();

	
}



@Override
public void act(float delta) {
	super.act(delta);
	// Set the position of the timer bar
	if(timer.isRunning()) {
		updateBar(delta);
		float timeLeft=timer.getDuration()-timer.getElapsed();
		if(timeLeft<4 && !nearEnd)
		{
			nearEnd=true;
		}
		// While highlighted, the rank zone stays hidden. Once the marker sits in the prize zone
		// (currentX at or above the bar height), the marker fades to 40% opacity.
		if(highlighted) {
		setRankVisible(false);
		if(currentX>=getBarHeight()) {
			profileImage.setColor(1f, 1f, 1, 0.4f);
			silhouetteImage.setColor(profileImage.getColor());
			avatarImage.setColor(profileImage.getColor());
		}
		}
		// Moves currentX toward the target at scrollSpeed, in the direction fixed by scrollDelta,
		// and clamps so it never overshoots; for example, moving from 50 toward 100 at 300 per
		// second, a 0.1 s frame gives 80. A zero delta snaps straight to the target, and reaching
		// the target clears it so movement stops.
		if(targetPosition!=null) {
			if(scrollDelta>0) {
			currentX+=delta*scrollSpeed;
			if(currentX>targetPosition.x)
				currentX=targetPosition.x;
			
			}
			else
				if(scrollDelta<0) {
					currentX-=delta*scrollSpeed;
					if(currentX<targetPosition.x)
						currentX=targetPosition.x;	
				}
				
			if(scrollDelta==0) {
				currentX=targetPosition.x;
			}
			if(currentX==targetPosition.x) {
				targetPosition=null;
			}
			updatePosition(currentX,false);
		}
		//track
		if(timeLeft<=1 && !timerEndTracked) {
		timerEndTracked=true;
		GlobalData.getInstance().getCurrentController().dispatchAction("NLBATTLE_Timer_Ends", null);
		}

			
	}	
}

/**
 * Adds the panel and then its detached parts to g in this order, so the timer bar, timer, brown
 * bar and profile marker draw over the panel.
 */
public void addToGroup(Group g){
	g.addActor(this);
	g.addActor(timerBar);
	g.addActor(timer);
	g.addActor(brownBar);
	g.addActor(profileGroup);
}
/**
 * Does nothing while a popup is attached or popupHidden is set. Otherwise it creates a new
 * NlBattlePanel in the panel's parent, which must exist, places it at the panel's position and
 * slides it in by y.
 */
public void showPopup(float y) {
	if(popup!=null)
		if(popup.hasParent())
			return;	
	if(popupHidden)
		return;
	popup=new NlBattlePanel(skin);
	getParent().addActor(popup);
	popup.setPosition(getX(),getY());
	popup.slideIn(y);
}
	
private final float scrollSpeed=300f;
/**
 * Builds the rank-zone chip, amount, rank text and arrow, lays them out once from their packed
 * sizes, and leaves them hidden until setRankVisible(true).
 */
public void initRank(Skin skin) {
	
	Label.LabelStyle nstyle=new Label.LabelStyle(GamePlayScreen.fontInfo.getFont(),Color.valueOf("91a149"));
	Label.LabelStyle bstyle=new Label.LabelStyle(GamePlayScreen.fontInfo.getFont(),Color.WHITE);
	 rankText = new TextLabel();
	rankText.setText("@###rankSmall");
	 betLabel=new Label("10", nstyle);
	 amountLabel=new Label("1.25L", bstyle);
	betBackground = new Image(skin.getDrawable("betbg"));
	betBackgroundAlt = new Image(skin.getDrawable("betbg"));
	chipImage = new Image(skin.getDrawable("tourneChip"));
	chipImage.setSize(26.1f, 27);
	arrowImage = new Image(skin.getDrawable("greenarrow"));
	arrowImage.setSize(79.86f, 11.88f);
	
	addActor(betBackground);
	addActor(betBackgroundAlt);
	addActor(amountLabel);
	addActor(rankText);
	addActor(betLabel);
	addActor(chipImage);
	addActor(arrowImage);
	
	betLabel.pack();
	amountLabel.pack();
	layoutRank();
	setRankVisible(false);
}


public void updateBar(float delta) {
	timerBar.setOffset(getBarValue(delta), timerBar.getHeight());
}

/**
 * Detaches the popup but keeps the reference; showPopup then builds a fresh panel because this one
 * has no parent.
 */
public void hidePopup() {
	if(popup!=null)

			if(popup.hasParent())
popup.remove();		

}
/**
 * Sets alpha 0.3 or 1 on the frame and arrow, then copies the frame's colour to the two pictures
 * and the three score labels so all seven match.
 */
public void setDimmed(boolean val) {
	float x;
	if(val)
	{
		x=0.3f;
		profileImage.setColor(1,1,1,x);
		profileArrow.setColor(1,1,1,x);
		silhouetteImage.setColor(profileImage.getColor());
		avatarImage.setColor(profileImage.getColor());
		scoreLabel.setColor(profileImage.getColor());
		targetLabel.setColor(profileImage.getColor());
		slashLabel.setColor(profileImage.getColor());	
	}
	else
	{
		x=1;
		profileImage.setColor(1,1,1,x);
		profileArrow.setColor(1,1,1,x);
		silhouetteImage.setColor(profileImage.getColor());
		avatarImage.setColor(profileImage.getColor());
		scoreLabel.setColor(profileImage.getColor());
		targetLabel.setColor(profileImage.getColor());
		slashLabel.setColor(profileImage.getColor());	
	}
}

/**
 * Builds the marker from back to front: the silhouette, the avatar over it (empty until
 * setAvatar), the frame and the arrow, plus the score / target labels. Both counters start at 0
 * with matching last targets, and the group stays hidden until the first setRange.
 */
void initProfile(Skin skin) {
	profileGroup=new Group();
	profileGroup.setTouchable(Touchable.disabled);
	profileImage = new Image(skin.getDrawable("nlbattle_tourne_profile"));
	profileArrow=new Image(skin.getDrawable("nlbattle_profile_arrow"));
	silhouetteImage = new Image(skin.getDrawable("silhoutte_male"));
	avatarImage=new Image();
	Array<String> nlbattle=new Array<String>();
	nlbattle.add("ranktext");
	
	profileGroup.addActor(silhouetteImage);
	profileGroup.addActor(avatarImage);
	profileGroup.addActor(profileImage);
	profileGroup.addActor(profileArrow);
	profileArrow.setSize(16.5f, 20.46f);
	profileImage.setSize(59.40f, 71.94f);
	profileGroup.setSize(profileImage.getWidth(), 66);
	silhouetteImage.setSize(44.88f, 44.88f);
	avatarImage.setSize(silhouetteImage.getWidth(), silhouetteImage.getHeight());

	profileImage.setPosition(11.5f, 0);
	// Centres the picture in the frame, shifted 2.5 left and 7 up from the frame's centre.
	silhouetteImage.setPosition(profileImage.getX()+profileImage.getWidth()/2-silhouetteImage.getWidth()/2-2.5f, profileImage.getY()+7+profileImage.getHeight()/2-silhouetteImage.getHeight()/2);
	avatarImage.setPosition(silhouetteImage.getX(), silhouetteImage.getY());
	profileArrow.setPosition(0, profileImage.getY()+profileImage.getHeight()/2-profileArrow.getHeight()/2);

	scoreGroup=new Group();
	scoreLabel= new CountingLabel("0", new Label.LabelStyle(GamePlayScreen.fontNumber.getFont(), Color.WHITE));
	scoreLabel.setSpeed(45);
	scoreLabel.setRange(0, 0);
	lastTargetA=0;
	scoreLabel.start();
	scoreLabel.setTouchable(Touchable.disabled);
	
	scoreGroup.addActor(scoreLabel);
	profileGroup.addActor(scoreGroup);
	targetLabel=new CountingLabel("0", new Label.LabelStyle(GamePlayScreen.fontNumber.getFont(), Color.WHITE));
	targetLabel.setSpeed(45);
	targetLabel.setRange(0, 0);
	lastTargetB=0;
	targetLabel.start();
	targetLabel.setTouchable(Touchable.disabled);
	scoreGroup.addActor(targetLabel);
	
	scoreLabel.setAnchor(profileImage.getX()+profileImage.getWidth()/2-15, profileImage.getY()+15);
	targetLabel.setAnchor(profileImage.getX()+profileImage.getWidth()/2+11, profileImage.getY()+15);
	slashLabel=new Label("/", new Label.LabelStyle(GamePlayScreen.fontNumber.getFont(), Color.WHITE));
	slashLabel.setPosition(profileImage.getX()+profileImage.getWidth()/2-5, profileImage.getY()+7);
	scoreGroup.addActor(slashLabel);
	
	
	profileGroup.setVisible(false);
}

/**
 * Adds GameState's paused seconds to a running timer so the paused time still counts; for example,
 * an elapsed value of 100 plus 12 paused becomes 112.
 */
public void addElapsed() {
	long delta=GameState.getPausedSeconds();
	if(timer!=null && timer.isRunning())
	{
		timer.setElapsed(timer.getElapsed()+delta);	
	}
}
public void refresh()
{
showPrizes(rankList);
}
/**
 * With null rewards, nothing is stored and only the tour action is dispatched. Otherwise the list
 * is kept for refresh and shown in a popup, which is opened if needed.
 */
public void showPrizes(ArrayList rewards)
{
	if(rewards==null)
	{
		GlobalData.getInstance().getCurrentController().dispatchAction("NLBATTLE_TOUR_BUTTON", null);
		return;	
	}

	rankList=rewards;
		showPopup(0);
	popup.showPrizes(rewards);
}


@Override
public boolean remove() {
	timerBar.remove();
	timer.remove();
	brownBar.remove();
	profileGroup.remove();
	overlay.remove();
	if(popup!=null)
		if(popup.hasParent())
	popup.remove();
	return super.remove();
}
public void setAvatar(Drawable avatar)
{
	avatarImage.setDrawable(avatar);
	
}
@Override
public void setPosition(float x,float y) {
	super.setPosition(x, y);
	timerBar.setPosition(getX()+0, getY()+242.5f);
	brownBar.setPosition(getX()+7.3f, getY()+16.5f);
	profileGroup.setPosition(getX()+18, getY());
	
	
}
private boolean highlighted=false;
public void setHighlight(boolean b) {
highlighted=b;
	
}

public void setPrizes(ArrayList prizes) {
	prizeList=prizes;
	
}
float maxRank=1;
public void setMaxRank(float r) {
	maxRank=r;
	
}
TextLabel rankText;

/**
 * Anchors the arrow on the boundary between the two bar zones, puts the chip and amount to its
 * right, and places the rank background on top of the chip. Each GameConfig state from 0 to 3 sets
 * its own background width, text offset and label x; any other state keeps the width set just
 * above and leaves the label's position unchanged.
 */
public void layoutRank()
{
	// Configure the positions of UI components using the updated relative height
	

    float arrowY = greenBar.getY() + getBarHeight() - arrowImage.getHeight() / 2+1;

    arrowImage.setPosition(greenBar.getX(), arrowY);
	chipImage.setPosition(arrowImage.getX()+greenBar.getWidth()+10, arrowImage.getY()+6);
	amountLabel.setPosition(chipImage.getX()+chipImage.getWidth()+3, chipImage.getY()+chipImage.getHeight()/2-amountLabel.getHeight()/2);

	betBackground.setSize(chipImage.getWidth()+amountLabel.getWidth()+10, amountLabel.getHeight());
	betBackground.setPosition(chipImage.getX(), chipImage.getY()+chipImage.getHeight()/2-betBackground.getHeight()/2);
	
	betBackgroundAlt.setSize(betLabel.getWidth()+46, betLabel.getHeight());
	betBackgroundAlt.setPosition(chipImage.getX(), chipImage.getY()+chipImage.getHeight()-2);
	
	rankText.setPosition(betBackgroundAlt.getX(), betBackgroundAlt.getY()+betBackgroundAlt.getHeight()*.35f);
	if(GameConfig.getState()==0)
	{

	betBackgroundAlt.setWidth(betLabel.getWidth()+46);
	rankText.setOffset(16, 0);
	betLabel.setPosition(74, betBackgroundAlt.getY()+betBackgroundAlt.getHeight()/2-betLabel.getHeight()*.42f-1);
	

	}
	else
	if(GameConfig.getState()==1) {
		betBackgroundAlt.setWidth(betLabel.getWidth()+40);
		 rankText.setOffset(10, 0);
			betLabel.setPosition(64, betBackgroundAlt.getY()+betBackgroundAlt.getHeight()/2-betLabel.getHeight()*.42f-1); 
		
	}
	else
	if(GameConfig.getState()==2) {
		betBackgroundAlt.setWidth(betLabel.getWidth()+40);
		 rankText.setOffset(10, 0);
			betLabel.setPosition(64, betBackgroundAlt.getY()+betBackgroundAlt.getHeight()/2-betLabel.getHeight()*.42f-1); 
		
	}
	else
		if(GameConfig.getState()==3) {
			betBackgroundAlt.setWidth(betLabel.getWidth()+42);
			 rankText.setOffset(12, 0);
			betLabel.setPosition(66, betBackgroundAlt.getY()+betBackgroundAlt.getHeight()/2-betLabel.getHeight()*.42f-1); 	
		}
}

/**
 * Puts the marker's bottom half its height below top. When that point lies below the bar's bottom
 * or more than barHeight − 88 above it, the overshoot is clamped to the range −12 to 22. The group
 * is pulled back by that amount and the arrow pushed forward by it, so the arrow still points near
 * the spot; for example, an overshoot of 30 moves the group back by 22. Last ranks of 1 and 2 drop
 * the marker a further 10 or 5.
 */
public void updatePosition(float top,boolean up)
{
	
	float rangeMax=brownBar.getY()+getBarHeight()-profileGroup.getHeight()-22;
	float min=brownBar.getY();
	float max=rangeMax;
	float target=brownBar.getY()-profileGroup.getHeight()/2+top;
	float padding=0;
	if(target<min)
		padding=target-min;
	else
	if(target>max)
	{
		padding=target-max;
	}

	// keep the arrow offset within the marker's bounds
	if(padding>22)
		padding=22;
	else
		if(padding<-12)
			padding=-12;
	profileGroup.setPosition(getX()+18,brownBar.getY()-profileGroup.getHeight()/2+top-padding);
	profileArrow.setY(profileImage.getY()+profileGroup.getHeight()/2-profileArrow.getHeight()/2+padding); 
	if(lastTargetA==1)
		profileGroup.setPosition(getX()+18,brownBar.getY()-profileGroup.getHeight()/2+top-padding-10);
	else
		if(lastTargetA==2)
			profileGroup.setPosition(getX()+18,brownBar.getY()-profileGroup.getHeight()/2+top-padding-5);

	if(highlighted)
	{
		setRankVisible(false);
	}
}
private float currentX;
private float scrollDelta;
/**
 * Converts rank a and target b into a bar offset. Ranks up to maxRank fall in the top zone: a
 * equal to maxRank lands at the boundary, 177.936, and with maxRank 10, a = 5 gives 177.936 +
 * (44.484 / 10 − 1) + 22.242 ≈ 203.63. Larger ranks scale into the lower zone as barHeight × (b −
 * a) / (b − maxRank), which needs b above maxRank; with b = 100 and maxRank 10, a = 55 gives
 * 88.968 and a = b gives 0.
 */
public void setRange(float a, float b) {
	
	float first,last;
	if(a<=maxRank)
	{
		float deltaPadding=getBarMargin();
		if(a==maxRank)
			deltaPadding=0;
		else
			deltaPadding=getBarMargin()/maxRank-1;
		first=getBarHeight()+deltaPadding+(getBarMargin()*(maxRank-a)/(maxRank));	
	}
	else	
		first=getBarHeight()*((b-maxRank)-(a-maxRank))/(b-maxRank);
	
	 // act reads only x; y holds b.
	 targetPosition=new Vector2(first, b);//first for x value and second for extra value
	if(profileGroup.isVisible())
	{
	scoreLabel.setRange((long)lastTargetA,(long) a);
	scoreLabel.start();
	targetLabel.setRange((long)lastTargetB, (long) b);
	targetLabel.start();
	

	}
	else
	{
		// On first display the marker jumps straight to the offset and the counters start at the
		// new values; once the marker is visible, the counters animate from the previous values.
		currentX=first;
		scoreLabel.setRange((long) a,(long) a);
		scoreLabel.start();
		targetLabel.setRange((long) b, (long) b);
		targetLabel.start();	
		
	}
	// Its sign sets the direction act scrolls in; it is zero after a jump.
	scrollDelta=first-currentX;
	lastTargetA=a;
	lastTargetB=b;
	profileGroup.setVisible(true);
}

}
