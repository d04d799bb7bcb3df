/*
 * Runs the card-change popup from build to close. init builds the window and its parts, then show
 * scales it in and either offers hammers or starts a shuffle. A shuffle is a chain of tween
 * callbacks: showEffect flips the selected back, CardFlip and CardFlipDone follow, and effect 4
 * leads through shakeCard to finishShuffle, which unlocks the backs. A tap spends an attempt and
 * sends a click request; showResult and showBadCard then drop one card, rebuild the row and
 * shuffle again or post closeccd. Every tween starts on the constructor's manager, and
 * selectedIndex, cardCount and baseX are shared by these steps.
 */
package app.ccd;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.lucky7.ui.GameMessageRouter;
import app.lucky7.ui.Lucky7Manager;
import app.message.CcdCardClickRequest;
import app.message.CcdChangeCardBtnClickResponse;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountingLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import analytics2.TrackingUtility;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


/**
 * Card-change popup. The window holds a row of card backs, plus blurred copies that are shown only
 * while shuffling. cardCount starts at the ccd response's card count, and each bad or better pick
 * removes one card and rebuilds the row.
 */
public class CardWindow extends Group 
{
	
	/**
	 * Clickable backs in row order, each named by its index so the click listener can parse
	 * selectedIndex back out of the name; buildCards replaces the list each time.
	 */
	ArrayList cardBacks;
	/**
	 * Index-aligned with cardBacks; these copies are only made visible while finishShuffle runs.
	 */
	ArrayList cardBlurs;
	Group blursGroup;
	Group backsGroup;
	Group glowGroup;
	Image background;
	Image glowImage;
	private int clickCount=0;
	/**
	 * Face-up card made by showEffect; it is a child of this group, not of window, so its position
	 * has to add window's and the row's offsets.
	 */
	Group effectActor;
	Image sunImage;
	Group hammerGroup;
	public Group window = null;
	/**
	 * Index into cardBacks of the card being flipped; after a card is removed it steps down by one
	 * so it still fits the shorter row, for example 3 becomes 2 when four cards drop to three.
	 */
	int selectedIndex = 0;
	/**
	 * Loaded from the ccd response in init and lowered by one in showResult and showBadCard before
	 * the row is rebuilt.
	 */
	private int cardCount = 0;
	TextLabel tryLuckLabel = null;
	Group buyPanel = null;
	/**
	 * X for the next row: buildCards copies it to baseX and adds 32, about half of one 61.76 px
	 * card slot, so each shorter row starts further right.
	 */
	int cardOffsetX = 22;
	int baseX = 0;
	/**
	 * Home X of each blur, appended by buildCards and read by finishShuffle to put the blurs back
	 * in place.
	 */
	ArrayList cardXs = new ArrayList();
	Image hammerIcon = null;
	CountingLabel hammerCountLabel = null;
	Group attemptsGroup = null;
	Group oopsGroup = null;
	Skin skin;
	TextureAtlas atlas;
	TweenManager tweens;
	/**
	 * Supplies the best hand for the flip and exchange row and the required hammers for the
	 * counter and tracking; show replaces it.
	 */
	CcdChangeCardBtnClickResponse playerState;

	
	/**
	 * init reads the card count from GlobalData's ccd response, so that response must be set
	 * before construction; the popup is built and shown here.
	 */
	public CardWindow(Skin skin, TextureAtlas atlas, TweenManager tweenManager, CcdChangeCardBtnClickResponse playerState) 
	{
		this.skin = skin;
		this.atlas = atlas;
		this.tweens = tweenManager;
		this.playerState = playerState;
		init();
	}
	
	/**
	 * Pops a red strip for a bad card: a 0.3 s type-3 tween to (1,1) from the (0,0) set below, and
	 * once it ends another back to (0,0) after a 1.2 s hold. A new oopsGroup is made on every
	 * call.
	 */
	private void showOops()
	{
		oopsGroup = new Group();
		Image oopsStrip = new Image(skin.getDrawable("ccd_oops_red_strip"));
		oopsStrip.setSize(380.82f, 29.04f);
		oopsGroup.setSize(380.82f, 29.04f);
		oopsGroup.setPosition(465, 234);
		oopsGroup.setOrigin(Align.center);
		oopsGroup.setScale(0,0);
		TextLabel oopsLabel = new TextLabel();
		oopsLabel.setText("@###ccd_oops");
		// Centres the label on the strip and then shifts it right by 100 (160 when
		// GameConfig.state is 1); with the strip at x 0 and a 200-wide label that is 190.41 - 100
		// + 100 = 190.41.
		oopsLabel.setPosition(oopsStrip.getX()+oopsStrip.getWidth()/2-oopsLabel.getDrawWidth()/2+100, 6);
		if(GameConfig.state == 1)
			oopsLabel.setPosition(oopsStrip.getX()+oopsStrip.getWidth()/2-oopsLabel.getDrawWidth()/2+160, 6);
		Tween.to(oopsGroup,3,0.3f).target(1,1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) 
			{
				Tween.to(oopsGroup,3,0.3f).delay(1.2f).target(0, 0).start(tweens);
			}
		}).start(tweens);
		
		oopsGroup.addActor(oopsStrip);
		oopsGroup.addActor(oopsLabel);
		addActor(oopsGroup);
		
	}
	
	/**
	 * Puts one glow behind the position of every back, offset by (-3, +1), in a group inside
	 * backsGroup so it moves with the row. The group is untouchable, so taps reach the backs under
	 * it.
	 */
	private void showGlow()
	{
		glowGroup = new Group();
		backsGroup.addActor(glowGroup);
		glowGroup.setTouchable(Touchable.disabled);
		Timeline blinkTween = Timeline.createParallel();
		
		for(int i=0;i < cardBacks.size();++i)
		{
			glowImage = new Image(skin.getDrawable("CCDCard_glow"));
			glowImage.setSize(53.460003f,79.86f);
			glowImage.setPosition(((Image)cardBacks.get(i)).getX()-3,((Image)cardBacks.get(i)).getY()+1);
			glowGroup.addActor(glowImage);
		}
		// Sets the whole group's alpha to 0, keeping the last glow's colour; the type-5 tween then
		// runs to 0.95 and yoyos with no repeat limit until the click listener kills it.
		glowGroup.setColor(glowImage.getColor().r,glowImage.getColor().g,glowImage.getColor().b,0);
		blinkTween.push(Tween.to(glowGroup,5,0.8f).target(0.95f)).repeatYoyo(-1,0);		
		blinkTween.beginParallel();
		blinkTween.start(tweens);
	}

	/**
	 * Shakes the face-up card in nine 0.06 s type-4 steps between ±15, ±10, ±5 and 0, then tweens
	 * it to (0,1) and the given back to (1,1) over 0.3 s each. Pushing all steps into one sequence
	 * makes them run strictly in order, and finishShuffle runs when the sequence ends.
	 */
	final void shakeCard(final Image card) 
	{
		Timeline shake = Timeline.createSequence();
		shake.beginSequence();
		shake.push(Tween.to(effectActor, 4, .06f).target(15, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(-15, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(15, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(-15, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(10, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(-10, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(5, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(-5, 0));
		shake.push(Tween.to(effectActor, 4, .06f).target(0, 0));
		shake.push(Tween.to(effectActor, 3, .3f).target(0, 1.0f));
		shake.push(Tween.to(card, 3, .3f).target(1, 1.0f));
		// end closes the sequence opened above; with no trigger set, the callback fires on the
		// default COMPLETE event.
		shake.end().setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> event) {
				finishShuffle();
			}
		});
		shake.start(this.tweens);
	}
	
	private void finishShuffle()
	{
		// Stops any blur tween still running and puts each blur back at its recorded X, so a
		// shuffle that was cut short does not leave a blur out of place.
		for(int m=0;m<cardBlurs.size();++m)
		{
			if(tweens.containsTarget(cardBlurs.get(m)))
				tweens.killTarget(cardBlurs.get(m));
			((Image)cardBlurs.get(m)).setX(((Float)cardXs.get(m)).floatValue());
		}
		
		// Swaps the clickable row for the blurred one for the length of the shuffle.
		backsGroup.setVisible(false);
		blursGroup.setVisible(true);
		GameHelper.playSound("Card_Shuffiling_Final");
		final AnimatedImage shuffleAnim = new AnimatedImage(new AnimatedDrawable("CCDshafling lines",atlas.createSprites("CCDshafling lines")));
		// Spans the row at 95 * 0.66 = 62.7 px per card, for example 250.8 px for four cards.
		shuffleAnim.setSize(cardBacks.size()*95*0.66f, 46.2f);
		shuffleAnim.getDrawable().setFrames(GamePlayScreen.createIndexArray(shuffleAnim.getDrawable().getFrameCount()),0.005f);
		shuffleAnim.setPosition(baseX+10, 95);
		shuffleAnim.getDrawable().setLooping();
		shuffleAnim.start();
		window.addActor(shuffleAnim);
		Timeline shuffle =Timeline.createParallel();
		// The end cards are started on their own and swing 100 px inward over four 0.065 s legs
		// (repeatYoyo(3)), so they finish where they began. The inner cards go into the timeline:
		// even indexes move 70 px right and odd ones 70 px left. With four cards, card 1 moves
		// left and card 2 moves right.
		for(int m=0;m<cardBacks.size();++m)
		{
			if(m==0)
			{	
				((Image)cardBlurs.get(m)).setZIndex(0);
				Tween.to(cardBlurs.get(m),1,.065f).target(((Image)cardBlurs.get(m)).getX()+100,((Image)cardBlurs.get(m)).getY()).repeatYoyo(3,0).start(tweens);
			}
			else
			if(m==cardBacks.size()-1)
					Tween.to(cardBlurs.get(m),1,.065f).target(((Image)cardBlurs.get(m)).getX()-100,((Image)cardBlurs.get(m)).getY()).repeatYoyo(3,0).start(tweens);
			else
			{
				// push returns the Timeline, so repeatYoyo(1) here is applied to the whole
				// parallel group, which plays forward once and then back once.
				if (m%2==0)
					shuffle.push(Tween.to(cardBlurs.get(m),1,.13f).target(((Image)cardBlurs.get(m)).getX()+70,((Image)cardBlurs.get(m)).getY())).repeatYoyo(1,0);
				else
					shuffle.push(Tween.to(cardBlurs.get(m),1,.13f).target(((Image)cardBlurs.get(m)).getX()-70,((Image)cardBlurs.get(m)).getY())).repeatYoyo(1,0);
			}
		}
		shuffle.beginParallel();
		// Only the inner cards' timeline drives this end handler. It restores the clickable row,
		// then shows the buy offer if the ccd response asks for it, otherwise starts the glow.
		shuffle.end().setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> event) 
			{
				shuffleAnim.setVisible(false);
				blursGroup.setVisible(false);
				backsGroup.setVisible(true);
				backsGroup.setTouchable(Touchable.enabled);
				if(GlobalData.getInstance().getCcdResponse() != null && GlobalData.getInstance().getCcdResponse().isShowHammerBuyButton())
					showBuyHammer();
				else
					showGlow();
			}
		});
		shuffle .start(tweens);
		
		
		
	}
	
	/**
	 * Moves the face-up card off the row and rebuilds the row with one card fewer. The target X
	 * comes from the level count: 0 gives 405, 1 gives 440, 2 gives 475, and any other value
	 * leaves 0.
	 */
	final void showResult(boolean good) 
	{
		if(good)
			GameHelper.playSound("Best_Card");
		int levelCount = GlobalData.getInstance().getLevelCount();
		int effectX=0;
		switch(levelCount)
        {
            case 0:
            	effectX = 405;
                break;
            case 1:
            	effectX = 440;
                break;
            case 2:
            	effectX = 475;
                break;
            default:
            	break;
        }
		
		// The sun image is created once and reused by later best-card results.
		if(sunImage == null)
			sunImage  = new Image(skin.getDrawable("CCDsun_effects"));
		if(good)
		{	
			// Only for the best card: the sun sits behind the card at z 0 and turns through a 10 s
			// type-4 tween to 35. hide(true) then closes the popup but keeps effectActor visible.
			sunImage.setSize(121.44f, 121.44f);
			sunImage.setOrigin(Align.center);
			sunImage.setPosition(-35,-25);
			effectActor.addActor(sunImage);
			sunImage.setZIndex(0);
			Tween.to(sunImage,4,10).target(35, 0).start(tweens);
			hide(true);
		}
		final int xPos = effectX;
		// Over 0.5 s the card's type-1 values go to (effectX, 65); everything after that waits for
		// this tween to end.
		Tween.to(effectActor, 1, .5f).target(xPos,65).setCallbackTriggers(TweenCallback.END).setCallback
		(new TweenCallback() 
		{
			@Override
			public void onEvent(int type, BaseTween<?> event)
			{
				Tween.to(effectActor, 5, 0.5f).target(0,0).start(tweens);
				
				// Lowering selectedIndex keeps the next showEffect inside the rebuilt cardBacks,
				// which is one shorter.
				--cardCount;
				if(selectedIndex>0)
					selectedIndex = selectedIndex-1;
				backsGroup.clear();
				blursGroup.clear();
				buildCards();
				// buildButtons starts a new effect-4 shuffle, so the row shuffles again only while
				// attempts remain.
				if(GlobalData.getInstance().getCcdAttemptsLeft() > 0)
					buildButtons();
				// Two messages go to the current screen, one carrying the ccd response and one
				// carrying null.
				GlobalData.getInstance().getCurrentScreen().postMessage("ccdshuffleplayerhandcard",GlobalData.getInstance().getCcdResponse());
				GlobalData.getInstance().getCurrentScreen().postMessage("ccdchangecardview",null);
				// A good result or no attempts left ends the session, and the flag passed on says
				// whether the best card was won.
				if(GlobalData.getInstance().getCcdAttemptsLeft() <=0 || good)
				{
					closeWindow(good);
				}
								
			}
		}).start(tweens);
	}
	
	/**
	 * Shows the oops strip and plays a sound. After 1 s a 0.5 s type-3 tween takes the face-up
	 * card to (0,0), and the row loses one card. If any of the three groups is null, nothing past
	 * the sound happens.
	 */
	final void showBadCard() 
	{
		showOops();
		GameHelper.playSound("Bad_Card");
		if(effectActor != null && backsGroup != null && blursGroup!=null)
		{
			Tween.to(effectActor, 3, 0.5f).target(0,0).delay(1).setCallbackTriggers(TweenCallback.END).setCallback
			 (new TweenCallback() 
			 {
				@Override
				public void onEvent(int type, BaseTween<?> event) 
				{
					--cardCount;
					if(selectedIndex>0)
						selectedIndex = selectedIndex-1;
					backsGroup.clear();
					blursGroup.clear();
					// With no attempts left the row stays cleared and the popup closes as not won;
					// otherwise a new row and a new shuffle follow.
					if(GlobalData.getInstance().getCcdAttemptsLeft() <=0)
					{
						closeWindow(false);
					}
					else
					{
						buildCards();
						buildButtons();
					}
				}
			}).start(tweens);
		}
	}
	
	/**
	 * Closing is requested by posting closeccd to the current screen with the flag as payload.
	 */
	private void closeWindow(final boolean fullscraped)
	{
		GlobalData.getInstance().getCurrentScreen().postMessage("closeccd",fullscraped);
	}
	
	
	/**
	 * Adds no widgets: it locks the backs and starts the shuffle chain by flipping the selected
	 * back into the best hand with effect 4.
	 */
	private void buildButtons() 
	{
		if(backsGroup != null)
			backsGroup.setTouchable(Touchable.disabled);
		showEffect(playerState.getBestHand(),4);
	}
	
		
	/**
	 * Sizes window to the background art and attaches window to this group. Later builders add
	 * into window and position against background, so this must run first.
	 */
	private void buildBackground() 
	{
		background = new Image(skin.getDrawable("CCD_ToolTip_Big"));
		background.setSize(421.08002f, 302.28f);
		window.setSize(421.08002f, 302.28f);
		window.addActor(background);
		addActor(window);
	}
	
	//build the attempts breakup
	final void buildAttempts(boolean isAnimate) 
	{
		// Clearing the old group's children also detaches the shared hammerGroup before it is
		// added to the new group below.
		if(attemptsGroup != null)
		{
			if(attemptsGroup.hasChildren())
				attemptsGroup.clear();
		}
		
		attemptsGroup = new Group();
		Image leftRedStrip = new Image(skin.getDrawable("ccd_small_box"));
		leftRedStrip.setSize(52.800003f,33);
		leftRedStrip.setPosition(-85,-2);
		attemptsGroup.addActor(leftRedStrip);
		Image rightRedStrip = new Image(skin.getDrawable("ccd_big_box"));
		rightRedStrip.setSize(75.9f,33);
		rightRedStrip.setPosition(45,-2);
		attemptsGroup.addActor(rightRedStrip);
		
		TextLabel attemptsLabel = new TextLabel();
		attemptsLabel.setText("@###ccd_attemptsleft");
		attemptsLabel.setPosition(leftRedStrip.getX()-attemptsLabel.getDrawWidth()+70, 10);
		attemptsGroup.addActor(attemptsLabel);
		
		TextLabel costLabel = new TextLabel();
		costLabel.setText("@###ccd_cost");
		costLabel.setPosition(rightRedStrip.getX()-costLabel.getDrawWidth()+38, 10);
		costLabel.setName("costLabel");
		attemptsGroup.addActor(costLabel);
		
		if(GameConfig.state == 1)
		{
			attemptsLabel.setPosition(leftRedStrip.getX()-attemptsLabel.getDrawWidth()+55, 13);
			costLabel.setPosition(rightRedStrip.getX()-costLabel.getDrawWidth()+40, 13);
		}
		// The count is read once at build time, so it changes on screen only when this method runs
		// again.
		Label lable = new Label(""+GlobalData.getInstance().getCcdAttemptsLeft(), new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("ffff00")));
		lable.setName("attemptLeft");
		attemptsGroup.addActor(lable);
		lable.setPosition(leftRedStrip.getX()+20,leftRedStrip.getY()+3);
		
		// The hammer group, icon and counting label are created once and moved into each new
		// attemptsGroup, so the counter keeps its last end value across rebuilds.
		if(hammerGroup == null)
			hammerGroup = new Group();
		if(hammerIcon == null)
			hammerIcon = new Image(skin.getDrawable("ccd_hammer"));
		hammerIcon.setSize(27.060001f,25.080002f);
		hammerIcon.setPosition(rightRedStrip.getX()+5,3);
		hammerGroup.addActor(hammerIcon);
		if(hammerCountLabel == null)
		{
			// Starts at the required hammer count. Later values come only through setRange
			// when the change is animated.
			hammerCountLabel = new CountingLabel(""+playerState.getRequiredHammer(),new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("FFFFFF")));
			hammerCountLabel.setPosition(hammerIcon.getX()+hammerIcon.getWidth()+3,hammerIcon.getY()-2);
			hammerCountLabel.setAnchor(hammerIcon.getX()+hammerCountLabel.getWidth()+19,hammerIcon.getY()+12);
			hammerCountLabel.setName("hammerAmt");
			hammerCountLabel.pack();
		}
		hammerGroup.addActor(hammerCountLabel);
		hammerGroup.setSize(hammerIcon.getWidth()+hammerCountLabel.getWidth(),hammerCountLabel.getHeight()+hammerIcon.getHeight());
		hammerGroup.setOrigin(50, 15);
		// When animated, hammerGroup goes to (1.3,1.3) over 0.75 s. The label then counts from its
		// previous end value to the response's required hammers, and the group returns to (1,1)
		// over 1 s after a 0.5 s delay.
		if(isAnimate)
			Tween.to(hammerGroup, 3, 0.75f).target(1.3f,1.3f).setCallbackTriggers(TweenCallback.END).setCallback
			(new TweenCallback() 
			{
				@Override
				public void onEvent(int type, BaseTween<?> source) 
				{
					hammerCountLabel.setRange(hammerCountLabel.getEndValue(),GlobalData.getInstance().getCcdResponse().getRequiredHammer());
					hammerCountLabel.start();
					Tween.to(hammerGroup, 3, 1.0f).delay(0.5f).target(1.0f,1.00f).start(tweens);
				}
			}).start(tweens);
			
		attemptsGroup.setSize(hammerGroup.getWidth(),0);
		// Centres the strip on the background using hammerGroup's width, then moves it 60 px right
		// and 50 px above the background's bottom.
		attemptsGroup.setPosition((background.getX()+background.getWidth()/2-attemptsGroup.getWidth()/2)+60,background.getY()+50);
		attemptsGroup.addActor(hammerGroup);
		window.addActor(attemptsGroup);
		
	}
	
	private void buildControls()
	{
		// The OK button is built hidden; both buttons report through buttonListener, which tells
		// them apart by name.
		LocalizedButton okButton = GameHelper.createCustomButton("CCD_BuyBtn","CCD_BuyBtn_Sel",skin);
		okButton.setSize(96.36f,32.34f);
		okButton.setText("@###okay_button");
		okButton.setName("changecardbtn");
		okButton.setPosition(background.getX()+background.getWidth()/2-okButton.getWidth()/2,7);
		okButton.addListener(buttonListener);
		window.addActor(okButton);
		okButton.setVisible(false);
		LocalizedButton closeButton = GameHelper.createCustomButton("close_btn","close_btn_sel",skin);
		closeButton.setSize(49.500004f,49.500004f);
		closeButton.setName("buttonClose");
		// Places the close button at 82% and 74% of the background size: 421.08 * 0.82 = 345.29
		// and 302.28 * 0.74 = 223.69.
		closeButton.setPosition(background.getX()+background.getWidth()*0.82f,background.getY()+background.getHeight()*0.74f);
		closeButton.addListener(buttonListener);
		window.addActor(closeButton);
	}
	
	//lays out the clickable card backs and their blurred copies used while shuffling
	private void buildCards()
	{
		System.out.println("card array size : " + cardCount);
		cardBacks = new ArrayList();
		cardBlurs = new ArrayList();
		backsGroup = new Group();
		blursGroup = new Group();
		// Backs and blurs share one grid at y 85: the first is at x 5, and each later one sits
		// 56.76 + 5 px after the previous. For three cards x is 5, 66.76 and 128.52.
		for(int i=0;i<cardCount;++i)
		{
			cardBacks.add(new Image(skin.getDrawable("CCD_Card_Back")));
			((Image)cardBacks.get(i)).setSize(56.760002f,74.58f);
			((Image)cardBacks.get(i)).setName(""+i);
			((Image)cardBacks.get(i)).addListener(cardClickListener);
			backsGroup.addActor((Actor)cardBacks.get(i));
			if(i>0)
				((Image)cardBacks.get(i)).setPosition(((Image)cardBacks.get(i-1)).getX()+56.760002f+5,85);
			else
				((Image)cardBacks.get(i)).setPosition(5,85);
			cardBlurs.add(new Image(skin.getDrawable("CCDcardBlur")));
			((Image)cardBlurs.get(i)).setSize(56.760002f,74.58f);
			blursGroup.addActor((Actor)cardBlurs.get(i));
			if(i>0)
				((Image)cardBlurs.get(i)).setPosition(((Image)cardBlurs.get(i-1)).getX()+56.760002f+5,85);
			else
				((Image)cardBlurs.get(i)).setPosition(5,85);
			cardXs.add(Float.valueOf(((Image)cardBlurs.get(i)).getX()));
			((Image)cardBlurs.get(i)).setTouchable(Touchable.disabled);
			blursGroup.setVisible(false);
		}
		window.addActor(backsGroup);
		window.addActor(blursGroup);
		// baseX keeps this row's offset so showEffect and the shuffle animation can add it to card
		// positions.
		baseX = cardOffsetX;
		backsGroup.setPosition(baseX,0);
		blursGroup.setPosition(cardOffsetX,0);
		cardOffsetX += 32;
	}
	
	/**
	 * Shows the current hand and the best hand at 0.6 scale between two labels. Each piece is
	 * placed after the drawn width of the one before it, so the layout follows the text lengths.
	 */
	final void buildExchange()
	{
		Actor currentHandCard = CardFactory.getInstance().createCard(GlobalData.getInstance().getCardCode(), skin, atlas);
		Actor bestHandCard = CardFactory.getInstance().createCard(playerState.getBestHand(), skin, atlas);
		currentHandCard.setScale(0.6f);
		bestHandCard.setScale(0.6f);
		TextLabel exchangeLabel1 = new TextLabel();
		exchangeLabel1.setText("@###ccd_exchange1");
		exchangeLabel1.setPosition(140, 190);
		window.addActor(exchangeLabel1);
		// getWidth ignores setScale, which is why the next label's X multiplies the card width by
		// 0.6.
		currentHandCard.setPosition(exchangeLabel1.getX()+exchangeLabel1.getDrawWidth()-52,173);
		
		TextLabel exchangeLabel2 = new TextLabel();
		exchangeLabel2.setText("@###ccd_exchange2");
		exchangeLabel2.setPosition(currentHandCard.getX()+currentHandCard.getWidth()*0.6f+15, exchangeLabel1.getY());
		window.addActor(exchangeLabel2);
		bestHandCard.setPosition(exchangeLabel2.getX()+exchangeLabel2.getDrawWidth()-16,currentHandCard.getY());
		// For state 1 only the labels move; both cards keep the positions worked out from the
		// default label positions.
		if(GameConfig.state == 1)
		{
			exchangeLabel1.setPosition(110, 190);
			exchangeLabel2.setPosition(currentHandCard.getX()+currentHandCard.getWidth()*0.6f+35, exchangeLabel1.getY());
		}
		window.addActor(currentHandCard);
		window.addActor(bestHandCard);
	}
	
	private void buildTryLuck()
	{
		if(tryLuckLabel == null)
			tryLuckLabel = new TextLabel();
		tryLuckLabel.setText("@###ccd_tryluck");
		// Puts the label at x 200, 10 px below the background's top edge.
		tryLuckLabel.setPosition(200, background.getY()+background.getHeight()-tryLuckLabel.getDrawHeight()-10);
		window.addActor(tryLuckLabel);
	}
	
	/**
	 * Locks the backs and shows a buy button with a red alert strip directly on top of it.
	 * buttonListener removes the panel on purchase, and show removes it when no purchase is
	 * needed.
	 */
	public void showBuyHammer()
	{
		backsGroup.setTouchable(Touchable.disabled);
		buyPanel = new Group();
		LocalizedButton buyButton = GameHelper.createCustomButton("CCD_BuyBtn","CCD_BuyBtn_Sel",skin);
		buyButton.setSize(89.76f,32.34f);
		buyButton.setText("@###ccd_buy");
		buyButton.setOffset(8, 0);
		buyButton.setName("hammerbuybtn");
		buyButton.addListener(this.buttonListener);
		buyButton.setPosition(background.getX()+(background.getWidth())/2-buyButton.getWidth()/2,78);
		buyPanel.addActor(buyButton);
		window.addActor(buyPanel);
		Image redStrip  = new Image(skin.getDrawable("CCD_Redstrip"));
		redStrip.setSize(321.42f,27.060001f);
		redStrip.setPosition(background.getX()+background.getWidth()/2-redStrip.getWidth()/2,buyButton.getY()+buyButton.getHeight());
		buyPanel.addActor(redStrip);
		TextLabel alertLabel = new TextLabel();
		alertLabel.setText("@###ccd_notenoughhammer");
		alertLabel.setPosition(redStrip.getX()+redStrip.getWidth()/2-alertLabel.getDrawWidth()/2+85, redStrip.getY()+redStrip.getHeight()/2-alertLabel.getDrawHeight()/2+13);
		buyPanel.addActor(alertLabel);
	}
	
	/**
	 * Routes button presses by actor name. Close hides the popup. Buy removes the offer, sends
	 * tracking with the required hammers, the chip stack and the number of taps so far, hides the
	 * popup and dispatches BTN_BUYHAMMER to the current controller.
	 */
	ChangeListener buttonListener = new ChangeListener() 
    {
        
        @Override
        public void changed(ChangeEvent event, Actor actor) {
        	GameHelper.playSound("button_click");
        	Button button = (Button) event.getListenerActor();
        	if(button.getName().equals("buttonClose"))
        	{
        		hide(false);
        	}
        	if(button.getName().equals("hammerbuybtn"))
        	{
        		if(buyPanel != null)
        			buyPanel.remove();
        		Map hammerBuyMap = new HashMap();
            	hammerBuyMap.put("st1", "CCD");
            	hammerBuyMap.put("st2", ""+playerState.getRequiredHammer());
            	hammerBuyMap.put("st3", ""+GlobalData.getInstance().getAccountDetails().getChipsStack());
            	hammerBuyMap.put("v", ""+clickCount);                        
            	hammerBuyMap.put("n", "CCDHammerBuyClicked");
            	TrackingUtility.sendMap(hammerBuyMap);
            	hide(false);
                
        		GlobalData.getInstance().getCurrentController().dispatchAction("BTN_BUYHAMMER",null);
        	}
        }
    };
    
	/**
	 * Handles a tap on a back: stops and removes the glow, spends one attempt, sends a click
	 * request over the socket, records the tapped index and locks further taps. Nothing here flips
	 * the card.
	 */
	InputListener cardClickListener = new ClickListener() 
	{
		@Override
		public void clicked(InputEvent event, float x, float y) 
		{
			super.clicked(event, x, y);
			tweens.killTarget(glowGroup);
			if(glowGroup != null)
				glowGroup.remove();
			// The attempt count is lowered at tap time, and CardFlipDone, showResult and
			// showBadCard later read this lowered value.
			GlobalData.getInstance().setCcdAttemptsLeft(GlobalData.getInstance().getCcdAttemptsLeft()-1);
			long playerId = GlobalData.getInstance().getGameStats().getPlayerId();
			long statsCount = GlobalData.getInstance().getPlayerId();
			CcdCardClickRequest request = new CcdCardClickRequest(playerId, statsCount);
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);
			GameHelper.playSound("button_click");
			Image card = (Image) event.getListenerActor();
			// Parses the "0", "1", … name set in buildCards.
			selectedIndex = Integer.parseInt(card.getName());
			clickCount++;
			Map cardClickMap = new HashMap();
			cardClickMap.put("st1", "CCD");
			cardClickMap.put("st2", ""+selectedIndex);
			cardClickMap.put("st3", playerState.getBestHand()+"_1");
			cardClickMap.put("v", ""+clickCount);
			cardClickMap.put("n", "CCDCardClicked");
			TrackingUtility.sendMap(cardClickMap);
			if(backsGroup != null)
				backsGroup.setTouchable(Touchable.disabled);
			if(effectActor != null)
				effectActor.setTouchable(Touchable.disabled);
		}
	};
	
    /**
     * Scales window in from zero over 0.5 s. When that ends, it starts a shuffle through
     * buildButtons, or shows the buy offer if the response asks for it. The appear tracking and
     * the Lucky7 update run at once, not after the tween.
     */
    public void show(CcdChangeCardBtnClickResponse state)
	{
		playerState = state;
		window.setScale(0);
		window.setOrigin(0,0.3f);
		window.setVisible(true);
		Tween.to(window, 3, 0.5f).target(1,1).start(tweens).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() 
		{
			@Override
			public void onEvent(int type, BaseTween<?> event) 
			{
				if(!playerState.isShowHammerBuyButton())
				{
					if(backsGroup != null)
						backsGroup.setTouchable(Touchable.disabled);
					if(buyPanel != null)
						buyPanel.remove();
					buildButtons();
				}
				else
					showBuyHammer();
			}
		});
		Map appearMap = new HashMap();
		appearMap.put("st1", "CCD");
		appearMap.put("st2", ""+playerState.getRequiredHammer());
		appearMap.put("st3", GlobalData.getInstance().getCardCode());
		appearMap.put("n", "CCDCardWindowAppears");
		TrackingUtility.sendMap(appearMap);
		if(GameMessageRouter.getInstance().isInGame())
			Lucky7Manager.getInstance().updateWindow(false, false, -1);
	}

	/**
	 * isOnBack true leaves effectActor and its tweens alone, which lets the best card keep flying
	 * to its spot in showResult.
	 */
	public void hide(boolean isOnBack)
	{
		window.setVisible(false);
		if(glowGroup != null)
			glowGroup.remove();
		if(window != null && window.hasChildren())
		{
			if(oopsGroup != null)
				oopsGroup.clear();
			if(!isOnBack)
			{
				if(effectActor != null)
				{
					GamePlayScreen.tableTweenManager.killTarget(effectActor);
					effectActor.setVisible(false);
				}
			}
			if(cardBacks != null)
			{	
				// Returns the selected back to scale 1 after the flip tweened it down.
				GamePlayScreen.tableTweenManager.killTarget(cardBacks.get(selectedIndex));
				((Image)cardBacks.get(selectedIndex)).setScale(1);
			}
			
			
			// Shrinks window to (0,0) over 0.5 s around this new origin, then hides it again.
			window.setOrigin(0,50);
			Tween.to(window, 3, 0.5f).target(0,0).setCallbackTriggers(TweenCallback.END).setCallback
			(new TweenCallback() 
			{
				@Override
				public void onEvent(int type, BaseTween<?> source) 
				{
					window.setVisible(false);
				}
			}).start(tweens);
		}
	}
	
	/**
	 * Builds in a fixed order: background first because it attaches window, then controls,
	 * exchange row, cards, the try-luck label and an unanimated attempts strip, and finally show.
	 */
	public void init()
	{
		window = new Group();
		cardCount = GlobalData.getInstance().getCcdResponse().getCardCount();
		window.setVisible(true);
		window.setPosition(450, 146);
		buildBackground();
		buildControls();
		buildExchange();
		buildCards();
		buildTryLuck();
		buildAttempts(false);
		show(playerState);
	}
	
	//flips the selected card into the given hand, then runs the result effect
	public void showEffect(String hand, int effect)
	{
		// A flip asked for while window is hidden is dropped.
		if(!window.isVisible())
			return;
		if(effectActor != null)
			effectActor.clear();
		addActor(effectActor = CardFactory.getInstance().createCard(hand, skin, atlas));
		// only shown: put down on the seat, it must not take the taps meant for See
		effectActor.setTouchable(Touchable.disabled);
		effectActor.setOrigin(Align.center);
		effectActor.setScale(0, 1);
		((Image)cardBacks.get(selectedIndex)).setOrigin(Align.center);
		effectActor.setVisible(false);
		// Converts the selected back's position to this group's space: with window at (450,146),
		// baseX 22 and the first back at (5,85), the card goes to (477,236).
		effectActor.setPosition(window.getX()+((Image)cardBacks.get(selectedIndex)).getX()+baseX, window.getY()+((Image)cardBacks.get(selectedIndex)).getY()+5);
		// The back is tweened to the same (0,1) that effectActor starts at. CardFlip takes over
		// when this ends, so the face-up card appears only after the back has turned.
		Tween.to(cardBacks.get(selectedIndex), 3, 0.3f).target(0,1).setCallbackTriggers(TweenCallback.END).setCallback(new CardFlip(this, effect)).start(tweens);
	}
}
