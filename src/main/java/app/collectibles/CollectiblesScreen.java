/*
 * Builds and runs a scene2d popup for a suit-collection feature. The left side shows the target
 * suit card, a count such as 3/7, the chip reward and a claim button. The right side is a
 * CollectiblesPanel that handles friend gifts. The constructor picks a tween manager and atlas
 * from the current screen, then restoreState builds the content through configureLayout; its build
 * helpers run in a fixed order because later ones position against actors made earlier. State is
 * shared through the SocialState and GlobalData singletons, and incoming server messages are
 * either forwarded to the panel or start card-fly, shuffle and reveal animations chained by tween
 * callbacks. A claim tap sets coinsFlying, draw() runs the coin particles to completion, and only
 * then is the claim request sent.
 */
package app.collectibles;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.message.CollectAndSendBackRes;
import app.message.CollectPlayerDetResponse;
import app.message.CollectibleDetail;
import app.message.CtsButtonResponse;
import app.message.CtsClaimReq;
import app.message.CtsClaimResponse;
import app.message.CtsInviteUpdates;
import app.message.GetCollectiblesRes;
import app.messaging.MessageHandler;
import app.ui.BasePopup;

public class CollectiblesScreen extends BasePopup 
{
	private Image popupBg = null;
	private Image graphicsBg = null;
	private CollectiblesPanel cardsPanel = null;
	/**
	 * Fixed popup size. configureLayout gives it to both the popup and its content, which leaves
	 * content at (0,0) inside the popup, so actors added directly to the popup share content's
	 * coordinates.
	 */
	private float popupWidth = 844.80005f;
	private float popupHeight = 475.2f;
	private Image headerImage;
	private Image collectibleIcon;
	private Label collectLabel;
	private Label cardsLabel;
	private Label ofLabel;
	private Image chipsAmountBg;
	private Group chipsGroup;
	private Label getLabel;
	private Image chipsStakeImage;
	private Label amountLabel;
	private Button helpButton;
	private Label hintLabel;
	public Button closeButton;
	private Image cardBase;
	private Image cardBg;
	private Image cardFace;
	private Image chipIcon;
	private Label claimLabel;
	private Button claimButton;
	private Button claimDisabledButton;
	private Label countLabel;
	/**
	 * Holds the latest shuffle timeline; each playShuffleAnimation call replaces it.
	 */
	private Timeline shuffleSequence;
	/**
	 * Every tween in this class starts on this manager. Over GamePlayScreen it is the table's
	 * manager; elsewhere it is the shared BaseScreen manager.
	 */
	private TweenManager actionRunner = null;
	private TextureAtlas atlas = null;
	/**
	 * Created in buildCoinParticles, started by a claim tap, advanced and drawn in draw(), and
	 * disposed in close().
	 */
	ParticleEffect coinParticles;
	AnimatedImage claimRewardImage;
	/**
	 * True from a claim tap until draw() sees the particle effect complete. It gates both the
	 * particle updates and the single claim request.
	 */
	boolean coinsFlying = false;
	/**
	 * Tooltip texts used by configureTip. extraCardsLostText is overwritten there on every step 5
	 * call.
	 */
	private String suitInfoText = "This is the suit you are collecting. Collect suit cards by winning games or as gifts from friends.";
	private String firstCardText = "To get you started, here's a card from us! Tap to collect!";
	private String friendGiftText = "Each friend can gift you one card everyday. Request from Friends here!";
	private String welcomeText = "Welcome to UTP Collectibles. Collect cards and claim amazing rewards!";
	private String friendGiftReceivedText = "Your friend has gifted you a card. Tap here to collect and send one back to them!";
	private String extraCardsLostText = "You will lose these extra cards after claiming reward! Don't forget to send them to Friends!";
	private String extraCardsText = "These are extra cards that you do not need. Send them to your friends to help them. They can help you back!";
	/**
	 * Server collectibles reply, re-read from GlobalData on each configureLayout. collectibleData
	 * is its current entry and stays null when there is no reply, which makes the build helpers
	 * use fixed defaults.
	 */
	private GetCollectiblesRes collectibleSet;
	private Group claimGroup = null;
	/**
	 * Replaced on each showTip call; configureTip works on whichever tooltip is current.
	 */
	public TutorialTooltip tipPopup;
	private Group blurCardGroup = null;
	private Group cardGroup = null;
	/**
	 * flipGroup holds cardGroup (the sharp card) under blurCardGroup. The blurred card is added
	 * last, so it draws on top until the shuffle swaps their visibility.
	 */
	private Group flipGroup = null;
	private CollectibleDetail collectibleData;
	/**
	 * Set by onPendingReward and consumed by the next buildCardFace, which then plays the reveal
	 * from the claimed suit.
	 */
	boolean pendingReward = false;
	private Skin screenSkin;

	public CollectiblesScreen(Skin skin)
	{
		super(skin);
		screenSkin = skin;
		// When opened over a game table, the popup uses that screen's tween manager and atlas, so
		// its animations are started on the table's manager.
		if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen)
		{
			actionRunner = GamePlayScreen.tableTweenManager;
			atlas = GamePlayScreen.atlas;
		}
		else 
		{
			actionRunner = BaseScreen.tweenManager;
			atlas = BaseScreen.uiAtlas;
		}
		// Runs last because the layout and animations need actionRunner and atlas already set.
		restoreState();
	}

	// Timer tween that calls claimChips(10) when it ends, if the popup is still visible
	private void scheduleAutoClose()
	{
		// The image exists only as a tween target. The tween's END callback fires after the
		// 15-unit duration and serves as a delayed call.
		Image timerImage = new Image();
		Tween tweenAction = Tween.to(timerImage, 3, 15).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				
				// If the popup is no longer shown, claimChips is skipped, so close() and its
				// tracking event do not run.
				if(!isVisible())
				{
					return;
				}
				
				// Rank 10 is stored and then sent as the value of the close event.
				claimChips(10);
			}
		});
		tweenAction.start(actionRunner);
	}

	private void buildCardGroups() 
	{
		// Builds the two faces of the shuffle card. It needs cardBg already positioned, because
		// flipGroup is centred on it, and it reads the target suit from SocialState.
		flipGroup = new Group();
		blurCardGroup = new Group();
		Image blurCard = new Image(screenSkin.getDrawable("collectibles_blur_card_bg"));
		blurCard.setSize(119.46001f, 170.94f);
		blurCardGroup.addActor(blurCard);
		blurCardGroup.setSize(blurCard.getWidth(), blurCard.getHeight());
		// Blur drawable for the target suit. Suits outside 1 to 4 get an empty name from
		// suitBackgroundName.
		Image blurIcon = new Image(screenSkin.getDrawable(suitBackgroundName(SocialState.getInstance().getTargetSuit(),true)));
		blurIcon.setSize(95.700005f, 89.100006f);
		// Centres the 95.7 x 89.1 icon in the 119.46 x 170.94 card: x offset (119.46 - 95.7) / 2 =
		// 11.88, y offset (170.94 - 89.1) / 2 = 40.92.
		blurIcon.setPosition(blurCard.getX() + (blurCard.getWidth()/2 - blurIcon.getWidth()/2) , blurCard.getY() + (blurCard.getHeight()/2 - blurIcon.getHeight()/2));
		blurCardGroup.addActor(blurIcon);
		
		cardGroup = new Group();
		Image card = new Image(screenSkin.getDrawable("collectibles_Card_bg"));
		card.setSize(119.46001f, 170.94f);
		cardGroup.addActor(card);
		cardGroup.setSize(card.getWidth(), card.getHeight());
		Image icon = new Image(screenSkin.getDrawable(suitBackgroundName(SocialState.getInstance().getTargetSuit(),false)));
		icon.setSize(95.700005f, 89.100006f);
		icon.setPosition(card.getX() + (card.getWidth()/2 - icon.getWidth()/2) , card.getY() + (card.getHeight()/2 - icon.getHeight()/2));
		cardGroup.addActor(icon);
		// Starts hidden; the shuffle's COMPLETE callback shows it in place of the blurred card.
		cardGroup.setVisible(false);
		
		flipGroup.addActor(cardGroup);
		// Added after cardGroup so the blurred face draws above it.
		flipGroup.addActor(blurCardGroup);
		flipGroup.setSize(blurCardGroup.getWidth(), blurCardGroup.getHeight());
		// flipGroup has the same size as cardBg, so this places it exactly over cardBg. The
		// shuffle later moves it back to cardBg's x and y.
		flipGroup.setPosition(cardBg.getX() + cardBg.getWidth()/2 - blurCardGroup.getWidth()/2 , cardBg.getY() + cardBg.getHeight()/2 - blurCardGroup.getHeight()/2);
		content.addActor(flipGroup);
		// Hidden until playShuffleAnimation shows it.
		flipGroup.setVisible(false);
		
		Image temp = new Image();
		Tween t = Tween.to(temp, 5, 2f).target(0f).delay(0f).setCallbackTriggers(TweenCallback.END);

		t.setCallback(new TweenCallback() {						
			@Override
			public void onEvent(int type, BaseTween<?> source) 
			{
				
			}
		});
		
		t.start(actionRunner);
	}


	private void buildRewardSprite() 
	{
		// Frame animation built from atlas regions named collectiblesClaimReward. It needs atlas
		// set and claimGroup already built.
		claimRewardImage = new AnimatedImage(new AnimatedDrawable("collectiblesClaimReward", atlas.createSprites("collectiblesClaimReward")));
		
		claimRewardImage.getDrawable().setFrames(GamePlayScreen.createIndexArray(claimRewardImage.getDrawable().getFrameCount()), 0.1f);
		claimRewardImage.setTouchable(Touchable.disabled);
		claimRewardImage.setSize(257.40002f, 66.66f);
		claimRewardImage.getDrawable().setLooping();
		claimRewardImage.setPosition(claimGroup.getX() - 60, claimGroup.getY() - 40);
		claimGroup.addActor(claimRewardImage);
		// Stays hidden until showClaimButton's first tween ends. A claim tap or the end of the
		// coin effect hides and resets it again.
		claimRewardImage.setVisible(false);
		
	}


	private void buildDisabledClaimButton() 
	{
		// Greyed, non-interactive claim button, shown while the card count is below the target.
		claimDisabledButton = GameHelper.createCustomButton("collectibles_Claim-reward_Disabled", "collectibles_Claim-reward_Disabled", screenSkin);

		claimDisabledButton.setTouchable(Touchable.disabled);
		claimDisabledButton.setSize(257.40002f, 66.66f);
		// Horizontally centred on graphicsBg at y 40, the same spot buildClaimButton gives
		// claimGroup.
		claimDisabledButton.setPosition(graphicsBg.getX() + graphicsBg.getWidth()/2 - claimDisabledButton.getWidth()/2, 40);
		content.addActor(claimDisabledButton);
		
		// This reassigns chipIcon, and claimLabel below, so after configureLayout both fields
		// refer to the disabled button's children, not the live button's.
		chipIcon = new Image(screenSkin.getDrawable("chipcoin"));
		chipIcon.setSize(25.740002f, 26.400002f);
		chipIcon.setPosition(50, claimDisabledButton.getHeight()/2 - chipIcon.getHeight()/2 - 1);
		chipIcon.setColor(Color.GRAY);
		
		claimDisabledButton.addActor(chipIcon);
		
		LabelStyle style = new LabelStyle(GamePlayScreen.tipPanel.getFont(), Color.GRAY);
		claimLabel = new Label("Claim Reward", style);
		claimLabel.setPosition(claimDisabledButton.getWidth()/2 - claimLabel.getWidth()/2 + 15, claimDisabledButton.getHeight()/2 - claimLabel.getHeight()/2);
		claimLabel.setTouchable(Touchable.disabled);
		claimLabel.setAlignment(Align.center);
		claimDisabledButton.addActor(claimLabel);
		
		// Uses the same threshold as buildClaimButton, so exactly one of the two claim buttons is
		// visible. For example, 7 selected of a target of 7 hides this one; 6 of 7 shows it.
		if(collectibleData != null && SocialState.getInstance().getSelectedCount() >= collectibleData.getTargetCount())
		{
			claimDisabledButton.setVisible(false);
		}
		else
		{
			claimDisabledButton.setVisible(true);
		}
	}


	private void buildClaimButton() 
	{
		// claimGroup wraps the button so it can be tweened around its centre and carry the reward
		// sprite.
		claimGroup = new Group();
		claimButton = new Button(skin.getDrawable("collectibles_Claim-reward_default"), skin.getDrawable("collectibles_Claim-reward_Highlight"));

		claimButton.setTouchable(Touchable.enabled);
		claimButton.setSize(257.40002f, 66.66f);
		
		claimButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{			
				// Records the claimed suit as the level. buildCardFace later shows that suit's
				// card when a pending reward is flagged.
				SocialState.getInstance().setLevel(SocialState.getInstance().getTargetSuit());
				Map<String,String> params = new HashMap<>();
				params.put("st1", SocialState.getInstance().getPlayer().getAmount() +"");
				// st3 packs target count, count and suit, for example 7_9_3 for a target of 7, a
				// count of 9 and suit 3.
				params.put("st3", (SocialState.getInstance().getTargetCount()+"_"+SocialState.getInstance().getCount()+"_"+SocialState.getInstance().getTargetSuit())+"");
				params.put("n", "ClaimedCollectiblesReward");
				params.put("v", SocialState.getInstance().getTargetCount()+"");			
				TrackingUtility.sendMap(params);
				
				GameHelper.playSound("button_click");
				// The first claim tap for a given player id only shows the send-extra-cards
				// reminder (tip 5) and returns. The flag is persisted, so from then on a tap goes
				// on to claim.
				if(!PreferenceStore.getFlag(GlobalData.getInstance().getPlayerId() + "ISCLAIMNUJSHOWN"))
				{
					PreferenceStore.setFlagSameName(GlobalData.getInstance().getPlayerId() + "ISCLAIMNUJSHOWN", true);
					cardsPanel.switchToSend();
					showTip(5, false);
					Map<String,String> reminderParams = new HashMap<>();
					reminderParams.put("st3", (SocialState.getInstance().getTargetCount()+"_"+SocialState.getInstance().getCount()+"_"+SocialState.getInstance().getTargetSuit())+"");
					reminderParams.put("n", "SawReminderToSendPopup");
					reminderParams.put("v", SocialState.getInstance().getTargetCount()+"");
					TrackingUtility.sendMap(reminderParams);
					return;
					
				}
				// Past the reminder, the button is locked so another tap cannot start a second
				// claim, and draw() takes over through coinsFlying.
				claimButton.setTouchable(Touchable.disabled);
				coinsFlying = true;
				if(coinParticles != null)
				{
					coinParticles.start();
					GameHelper.playSound("chipcollectionlong");
				}
				// The looping reward sprite stops while the coins fly.
				claimRewardImage.setVisible(false);
				claimRewardImage.reset();
			}
		});

		claimGroup.addActor(claimButton);
		claimGroup.setSize(claimButton.getWidth(), claimButton.getHeight());
		// Sized to the button and centred on graphicsBg at y 40, in content coordinates.
		claimGroup.setPosition(graphicsBg.getX() + graphicsBg.getWidth()/2 - claimButton.getWidth()/2, 40);
		content.addActor(claimGroup);
		chipIcon = new Image(screenSkin.getDrawable("chipcoin"));
		chipIcon.setSize(38.940002f, 39.600002f);
		chipIcon.setPosition(10, claimButton.getHeight()/2 - chipIcon.getHeight()/2 - 3);
		chipIcon.setColor(Color.WHITE);
		
		
		claimButton.addActor(chipIcon);
		
		Color lbl = Color.valueOf("fff700");
		LabelStyle style = new LabelStyle(GamePlayScreen.fontCaption.getFont(), lbl);
		claimLabel = new Label("Claim Reward", style);
		claimLabel.setPosition(claimButton.getWidth()/2 - claimLabel.getWidth()/2 + 20, claimButton.getHeight()/2 - claimLabel.getHeight()/2);
		claimLabel.setTouchable(Touchable.disabled);
		claimLabel.setAlignment(Align.center);
		claimButton.addActor(claimLabel);
		// The pivot is the group's centre and it starts at 0.7 scale; showClaimButton later drives
		// it with tween type 3 toward (1.2, 1.2) and then (1, 1).
		claimGroup.setOrigin(claimGroup.getWidth()/2, claimGroup.getHeight()/2);
		claimGroup.setScale(0.7f, 0.7f);
		
		
		// If the target is already reached on open, the shuffle runs and ends by calling
		// showClaimButton. Otherwise the button stays hidden until a later card flight reaches the
		// target.
		if(collectibleData != null && SocialState.getInstance().getSelectedCount() >= collectibleData.getTargetCount())
		{
			playShuffleAnimation();
		}
		else
		{
			claimButton.setVisible(false);
		}
		
	}


	private void buildPopupBackground()
	{
		// Popup frame image at (0,0). content takes its size and is centred in the popup, which
		// after configureLayout's setSize leaves content at (0,0).
		popupBg = new Image(screenSkin.getDrawable("collectible_Pop_up_bg"));
		popupBg.setPosition(0, 0);
		popupBg.setSize(popupWidth, popupHeight);
		content.setSize(popupBg.getWidth(), popupBg.getHeight());
		content.setPosition(getWidth()/2 - content.getWidth()/2, getHeight()/2 - content.getHeight()/2);
		content.addActor(popupBg);
		
		// Origin at the centre, so any scale applied to content pivots on its middle.
		content.setOrigin(content.getWidth()/2 , content.getHeight()/2);
	
	}
	
	private void buildCardBase()
	{
		cardBase = new Image(screenSkin.getDrawable("collectibles_Card_Base"));
		cardBase.setSize(155.76001f, 76.560005f);
		// Centred horizontally on graphicsBg's width and 75 below its vertical centre: x = 374.88
		// / 2 - 155.76 / 2 = 187.44 - 77.88 = 109.56.
		cardBase.setPosition(graphicsBg.getWidth()/2 - cardBase.getWidth()/2, graphicsBg.getHeight()/2 - cardBase.getHeight()/2 - 75);
		content.addActor(cardBase);
	}
	
	private void buildCardImage()
	{
		cardBg = new Image(screenSkin.getDrawable("collectibles_Card_bg"));
		cardBg.setSize(119.46001f, 170.94f);
		// Same horizontal centring, 20 above graphicsBg's vertical centre: y = 235.29 - 85.47 + 20
		// = 169.82.
		cardBg.setPosition(graphicsBg.getWidth()/2 - cardBg.getWidth()/2, graphicsBg.getHeight()/2 - cardBg.getHeight()/2 + 20);
		content.addActor(cardBg);
	}
	
	private void buildCardFace(int targetSuit)
	{
		// Needs cardBg built. The face is centred on it, nudged 1.5 to the right.
		cardFace = new Image();
		cardFace.setSize(95.700005f, 89.100006f);
		cardFace.setOrigin(cardFace.getWidth()/2, cardFace.getHeight()/2 );
		cardFace.setPosition(cardBg.getX() + (cardBg.getWidth()/2 - cardFace.getWidth()/2 + 1.5f), cardBg.getY() + (cardBg.getHeight()/2 - cardFace.getHeight()/2));
		content.addActor(cardFace);
		// This local String shadows the cardBg field, so for the rest of this method cardBg means
		// the drawable name, not the image.
		String cardBg = suitCardName(targetSuit);
		cardFace.setDrawable(screenSkin.getDrawable(cardBg));
		
		// With a reward pending and a stored level, the claimed suit's card is shown first.
		// playCardReveal then swaps to the current target suit, and level is cleared to 0 so the
		// reveal runs once.
		if(pendingReward && SocialState.getInstance().getLevel() > 0)
		{
			cardFace.setDrawable(screenSkin.getDrawable(suitCardName(SocialState.getInstance().getLevel())));
			pendingReward = false;
			playCardReveal();
			SocialState.getInstance().setLevel(0);
		}
	}
	
	private void buildCloseButton()
	{
		closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", screenSkin);
		closeButton.setSize(40, 40);
		// Pinned to popupBg's top-right corner: x = 844.8 - 40 = 804.8, y = 475.2 - 40 = 435.2.
		closeButton.setPosition(popupBg.getX() + popupBg.getWidth() - closeButton.getWidth(), popupBg.getY() + popupBg.getHeight() - closeButton.getHeight());
		
		closeButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameHelper.playSound("button_click");
				close();
			}
		});
		content.addActor(closeButton);
	}
	
	private void buildGraphicsBackground()
	{
		graphicsBg = new Image(screenSkin.getDrawable("collectibles_Graphics_bg"));
		// The 2-unit inset matches headerImage's x.
		graphicsBg.setPosition(2, 2);
		graphicsBg.setSize(374.88f, 470.58002f);
		content.addActor(graphicsBg);
	}
	
	private void buildCollectLabels(int targetCount, int targetSuit)
	{
		// Three labels are chained left to right, each placed 3 past the previous label's width,
		// all 15 above collectibleIcon's y. collectibleIcon must be built first.
		LabelStyle style = new LabelStyle(GamePlayScreen.fontSet.getFont(), Color.WHITE);
		collectLabel = new Label("Collect ", style);	
		collectLabel.setTouchable(Touchable.disabled);
		collectLabel.setAlignment(Align.center);
		collectLabel.setPosition(collectibleIcon.getX() + 55, collectibleIcon.getY() + 15);
		content.addActor(collectLabel);
		
		LabelStyle styleCard = new LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.valueOf("ffdf00"));
		cardsLabel = new Label(targetCount+" Cards", styleCard);
		cardsLabel.setTouchable(Touchable.disabled);
		cardsLabel.setAlignment(Align.center);
		cardsLabel.setName("cardsCol");
		cardsLabel.setPosition(collectLabel.getX() + collectLabel.getWidth() + 3, collectibleIcon.getY() + 15f);
		content.addActor(cardsLabel);
		
		ofLabel = new Label(" of "+SocialState.getInstance().getSuitName(targetSuit), style);	
		ofLabel.setTouchable(Touchable.disabled);
		ofLabel.setAlignment(Align.center);
		ofLabel.setPosition(cardsLabel.getX() + cardsLabel.getWidth() + 3, collectibleIcon.getY() + 15f);
		content.addActor(ofLabel);
		
	}
	
	
	private void buildCountLabel(int count, int targetCount)
	{
		LabelStyle style = new LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.BLACK);
		
		// The display is clamped to the target: count 9 with target 7 shows 7/7, count 3 shows
		// 3/7, and the default call with 500 and 700 shows 500/700.
		int countLbl = 0;
		 if(count > targetCount)
		 {
			 countLbl = targetCount;
		 }
		 else
		 {
			 countLbl = count;
		 }
		
		countLabel = new Label(countLbl+"/"+targetCount, style);
		countLabel.setTouchable(Touchable.disabled);
		countLabel.setAlignment(Align.center);
		countLabel.setName("countCT");
		// Centred horizontally on cardBase, 3 above its bottom, so cardBase must be built first.
		countLabel.setPosition(cardBase.getX() + cardBase.getWidth()/2 -countLabel.getWidth()/2, cardBase.getY()+3);
		content.addActor(countLabel);
	}
	
	private void configureLayout()
	{
		// Popup and content both take the fixed size before any child is positioned.
		setSize(popupWidth, popupHeight);
		// Collectibles data is re-read on every call, so a rebuild started from animateCardFly
		// uses whatever GlobalData holds at that moment.
		collectibleSet = GlobalData.getInstance().getCollectibles();
		if(collectibleSet != null)
		{
			collectibleData = collectibleSet.getCtsList();
		}
		// Order matters here. graphicsBg comes before the panel and card images, cardBg before
		// cardFace and the card groups, headerImage before the icon and chips background, and
		// claimGroup before the reward sprite.
		buildPopupBackground();
		buildCloseButton();
		buildGraphicsBackground();
		
		buildCardsPanel();
		buildCardBase();
		buildCardImage();
		buildHeaderImage();
		buildCollectibleIcon();
		// Without server data, suit 3 is shown.
		if(collectibleData != null)
		{
			buildCardFace(collectibleData.getTargetSuit());
		}
		else {
			buildCardFace(3);
		}
		if(collectibleData != null)
		{
			buildCountLabel(SocialState.getInstance().getSelectedCount(), collectibleData.getTargetCount());
		}
		else {
			// Without server data, the fixed counts 500 of 700 are shown.
			buildCountLabel(500,  700);
		}
		if(collectibleData != null)
		{
			buildCollectLabels(collectibleData.getTargetCount(), collectibleData.getTargetSuit());
		}
		else {
			buildCollectLabels(7, 2);
		}
		buildChipsAmountBg();
		buildChipsGroup();
		buildHelpButton();
		buildHintLabel();
		buildCoinParticles();
		buildCardGroups();
		// Must follow buildCardGroups: when the target is already met it starts the shuffle, which
		// animates flipGroup and both card groups.
		buildClaimButton();
		// showClaimButton only runs at the end of the shuffle's tween chain, by which time this
		// disabled button exists for it to hide.
		buildDisabledClaimButton();
		buildRewardSprite();
		
		
		
		if(collectibleData != null)
		{
			// The welcome tip (step 0) and the intro-start event appear only while the server
			// reports the intro as not seen.
			if(!collectibleData.getNujSeen())
			{
				showTip(0, false);
				Map<String,String> params = new HashMap<>();
				params.put("n", "CollectiblesNUJStarted");
				params.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack()+"");			
				TrackingUtility.sendMap(params);
			}
		}
		// The popup closes itself on the timer only when it is shown over a game table.
		if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen)
		{
			scheduleAutoClose();
		}	
		
	}


	private void buildChipsStake() 
	{
		chipsStakeImage = new Image(screenSkin.getDrawable("collectibles_Chips_stake"));
		chipsStakeImage.setSize(52.800003f, 46.86f);
		// Placed 20 to the right of getLabel, so buildGetLabel must run first.
		chipsStakeImage.setPosition(getLabel.getX() + getLabel.getWidth() + 20, 5);
		chipsGroup.addActor(chipsStakeImage);
	}


	private void buildChipsAmountBg() 
	{
		chipsAmountBg = new Image(screenSkin.getDrawable("collectibles_Chips-Amount_bg"));
		chipsAmountBg.setSize(374.88f, 46.86f);
		// Sits directly below headerImage, sharing graphicsBg's x and width.
		chipsAmountBg.setPosition(graphicsBg.getX(), headerImage.getY() - chipsAmountBg.getHeight());
		content.addActor(chipsAmountBg);
	}


	private void buildGetLabel() 
	{
		LabelStyle style = new LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
		getLabel = new Label("Get", style);
		getLabel.setTouchable(Touchable.disabled);
		getLabel.setAlignment(Align.center);
		getLabel.setPosition(0, 10);
		chipsGroup.addActor(getLabel);
	}


	private void buildChipsGroup() 
	{
		chipsGroup = new Group();
		
		// Fixed order: each child is positioned from the right edge of the one before it.
		buildGetLabel();
		buildChipsStake();
		if(collectibleData != null)
		{
			buildAmountLabel(NumberFormatter.formatInr(collectibleData.getAmount()));
		}
		else
		{
			// Without data, a fixed amount of one million is formatted.
			buildAmountLabel(NumberFormatter.formatInr(1E06));	
		}
			
		// The width covers the three children plus two 20-unit gaps. For example, widths 30, 52.8
		// and 100 give 222.8.
		chipsGroup.setSize(getLabel.getWidth() + chipsStakeImage.getWidth() + amountLabel.getWidth() + 40, chipsAmountBg.getHeight());
		// Centred on the chips background's width, measured from content's left edge, and aligned
		// to that background's bottom.
		chipsGroup.setPosition(chipsAmountBg.getWidth()/2 - chipsGroup.getWidth()/2, chipsAmountBg.getY());
		content.addActor(chipsGroup);
	}


	private void buildHelpButton() 
	{
		// Both states use the same drawable, so the button shows no pressed look.
		helpButton = new Button(skin.getDrawable("collectibles_Help_button"), skin.getDrawable("collectibles_Help_button")  );

		helpButton.setPosition(graphicsBg.getX() +5 , graphicsBg.getY() + 7);
		helpButton.setSize(22.44f, 23.76f);
		helpButton.setTouchable(Touchable.enabled);
		
		helpButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				Map<String,String> m = new HashMap<>();
				m.put("n","TappedCollectiblesHelp");
				m.put("v", SocialState.getInstance().getRank()+"");			
				TrackingUtility.sendMap(m);
				// Replays the welcome tip, step 0.
				showTip(0, false);
			}
		});

		content.addActor(helpButton);
	}


	private void buildHintLabel() 
	{
		LabelStyle style = new LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
		hintLabel = new Label("Collect cards by Winning Games or requesting Your Friends!", style);
		hintLabel.setTouchable(Touchable.disabled);
		hintLabel.setAlignment(Align.center);
		hintLabel.setPosition(graphicsBg.getX() + 30, graphicsBg.getY() + 10);
		content.addActor(hintLabel);
		
	}
	

	private void buildCardsPanel()
	{
		// The panel gets this popup, the tween manager and the atlas. The forwarding methods below
		// reach it only once it exists.
		cardsPanel = new CollectiblesPanel(this,actionRunner, atlas);
		cardsPanel.setTouchable(Touchable.childrenOnly);
		// Placed just right of graphicsBg, at x = 2 + 374.88 = 376.88, and given the full popup
		// height.
		cardsPanel.setPosition(graphicsBg.getX() + graphicsBg.getWidth() , 0);
		cardsPanel.setSize(469.92f, 475.2f);
		content.addActor(cardsPanel);
	}
	
	private void buildHeaderImage()
	{
		headerImage = new Image(screenSkin.getDrawable("collectibles_Graphics_bg_header"));
		headerImage.setSize(374.88f, 56.100002f);
		// Top-aligned within graphicsBg's height: y = 470.58 - 56.1 = 414.48.
		headerImage.setPosition(2,graphicsBg.getHeight() - headerImage.getHeight());
		content.addActor(headerImage);
	}
	
	private void buildCollectibleIcon()
	{
		collectibleIcon = new Image(screenSkin.getDrawable("Collectiable_icon"));
		// Needs headerImage built; the icon sits 5 in from its left edge and 2 up from its bottom.
		collectibleIcon.setPosition(headerImage.getX() + 5, headerImage.getY() + 2);
		collectibleIcon.setSize(50.160004f, 52.140003f);
		content.addActor(collectibleIcon);
	}
	
	private void buildAmountLabel(String amount)
	{
		Color line = Color.valueOf("f6cd1e");
		LabelStyle style = new LabelStyle(GamePlayScreen.goldTexture.getFont(),line);
		amountLabel = new Label(amount+"",style);
		amountLabel.setTouchable(Touchable.disabled);
		amountLabel.setAlignment(Align.center);
		// Placed 20 to the right of chipsStakeImage and 2 above the group's bottom.
		amountLabel.setPosition(chipsStakeImage.getX() + chipsStakeImage.getWidth() + 20, 2);
		chipsGroup.addActor(amountLabel);
		
	}
	
	/**
	 * Maps suits 1 to 4 (club, diamond, heart, spade) to a card background name, blurred or sharp.
	 * Any other value returns an empty string.
	 */
	private String suitBackgroundName(int target_suit, boolean isBlur)
	{
		String name = "";
	
		switch (target_suit) 
		{
		case 1:
			if(isBlur)
			{
				name = "collectibles_Card_bg_club_blur";
			}
			else
			{
				name = "collectibles_Card_bg_club";
			}
			break;
		case 2:
			if(isBlur)
			{
				name = "collectibles_Card_bg_diamond_blur";
			}
			else
			{
				name = "collectibles_Card_bg_Diamond";
			}
			break;
		case 3:
			if(isBlur)
			{
				name = "collectibles_Card_bg_heart_blur";
			}
			else
			{
				name = "collectibles_Card_bg_Hearts";
			}
			break;
		case 4:
			if(isBlur)
			{
				name = "collectibles_Card_bg_spade_blur";
			}
			else
			{
				name = "collectibles_Card_bg_Spade";
			}
			
			break;
		default:
			break;
		}
		return name;
	}
	
	private String suitCardName(int target_suit)
	{
		// Gives the same names as suitBackgroundName with isBlur false, except that a suit outside
		// 1 to 4 falls back to the club card instead of an empty name.
		String name = "";
		
		switch (target_suit) 
		{
		case 1:
			
			name = "collectibles_Card_bg_club";
			
			break;
		case 2:
			
			name = "collectibles_Card_bg_Diamond";
			
			break;
		case 3:
			
			name = "collectibles_Card_bg_Hearts";
			
			break;
		case 4:
			
			name = "collectibles_Card_bg_Spade";
			break;
		default:
			
			name = "collectibles_Card_bg_club";
			
			break;
		}
		
		return name;
	}
	
	
	
	private void showClaimButton()
	{
		// Swaps the disabled button for the live one and re-enables touch, which a claim tap may
		// have disabled.
		claimButton.setVisible(true);
		claimButton.setTouchable(Touchable.enabled);
		claimDisabledButton.setVisible(false);
		// claimGroup is driven with tween type 3 toward (1.2, 1.2) over 0.4 with a quintic
		// ease-in. The END callback then settles it at (1, 1) over 0.3 and starts the looping
		// reward sprite.
		Tween scaleAction = Tween.to(claimGroup, 3, 0.4f).target(1.2f,1.2f).ease(TweenEquations.easeInQuint).start(actionRunner);
			
			scaleAction.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
			{
				
				@Override
				public void onEvent(int type, BaseTween<?> source) 
				{
					Tween.to(claimGroup, 3, 0.3f).target(1f,1f).start(actionRunner);
					claimRewardImage.setVisible(true);
					claimRewardImage.start();
				}
			});
	}
	
	private void playCardReveal()
	{
		// Needs collectibleData to be non-null, because the START callback below reads its target
		// suit.
		cardFace.setOrigin(cardFace.getWidth()/2, cardFace.getHeight()/2 );
		GameHelper.playSound("sdb_game_complete");
		// Two tweens run together for 0.4: type 5 toward 0 and type 3 toward (0, 0). The second
		// one's END callback chains the rest.
		Tween.to(cardFace, 5, 0.4f).target(0f).start(actionRunner);
		
		
		Tween.to(cardFace, 3, 0.4f).target(0f,0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {						
			@Override
			public void onEvent(int type, BaseTween<?> source) 
			{
				// Hidden while the drawable changes, so the old suit is not seen as the regrow
				// starts.
				cardFace.setVisible(false);
				// ANY triggers let one callback handle both START and END: START swaps in the
				// target suit's card, makes the colour opaque white and shows the face; END
				// settles it back to (1, 1) over 0.3.
				Tween.to(cardFace, 3, 0.4f).target(1.5f,1.5f).ease(TweenEquations.easeInQuint).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback() {						
					@Override
					public void onEvent(int type, BaseTween<?> source)
					{
						if(type == TweenCallback.START)
						{
							cardFace.setDrawable(skin.getDrawable(suitCardName(collectibleData.getTargetSuit())));
							cardFace.setColor(1,1,1,1);
							cardFace.setVisible(true);
						}
						else if(type == TweenCallback.END)
						{
							Tween.to(cardFace, 3, 0.3f).target(1f,1f).start(actionRunner);
						}
						
					}
				}).start(actionRunner);
				
			}
		}).start(actionRunner);
	}


	private void playShuffleAnimation() 
	{
		// The static card and face are hidden while flipGroup, showing the blurred card, takes
		// their place.
		cardBg.setVisible(false);
		cardFace.setVisible(false);
		flipGroup.setVisible(true);
		// Origins at the centres so the flips pivot in the middle.
		flipGroup.setOrigin(flipGroup.getWidth()/2 , flipGroup.getHeight()/2);
		cardGroup.setOrigin(cardGroup.getWidth()/2 , cardGroup.getHeight()/2);
		blurCardGroup.setOrigin(blurCardGroup.getWidth()/2 , blurCardGroup.getHeight()/2);
		
		// One pass is four 0.05 steps, 0.2 in all. The first type 3 value goes through 0.6, 0.2,
		// 0.6 and 1.0, while the second is held at blurCardGroup's current scaleY.
		shuffleSequence  = Timeline.createSequence();
		shuffleSequence.push(Tween.to(flipGroup, 3, 0.05f).target(0.6f, blurCardGroup.getScaleY()));
		shuffleSequence.push(Tween.to(flipGroup, 3, 0.05f).target(0.2f, blurCardGroup.getScaleY()));
		shuffleSequence.push(Tween.to(flipGroup, 3, 0.05f).target(0.6f, blurCardGroup.getScaleY()));
		shuffleSequence.push(Tween.to(flipGroup, 3, 0.05f).target(1.0f, blurCardGroup.getScaleY()));

		// repeat(5, 0) plays the sequence five more times after the first, so six passes, 1.2 in
		// all, with no gap between them.
		shuffleSequence.repeat(5, 0f);
		shuffleSequence.setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback()
				{
					
					@Override
					public void onEvent(int type, BaseTween<?> source)
					{
						// BEGIN fires once before the first pass, so the shuffle sound plays once,
						// not on each repeat.
						if(type == TweenCallback.BEGIN)
						{
							GameHelper.playSound("Card_Shuffiling_Final");
						}
						else if (type == TweenCallback.COMPLETE)
						{
							// COMPLETE fires after the last repeat. The sharp card replaces the
							// blurred one, then a type 1 tween heads toward (x, y + 70) over 0.5
							// with a circular ease-out.
							cardGroup.setVisible(true);
							blurCardGroup.setVisible(false);
							Tween.to(flipGroup, 1, 0.5f).target(flipGroup.getX(), flipGroup.getY() + 70).ease(TweenEquations.easeOutCirc).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
							{
								@Override
								public void onEvent(int type, BaseTween<?> source)
								{
									// The origin's y becomes cardGroup's y, which is 0 inside
									// flipGroup, so the next type 3 tween pivots on the group's
									// bottom edge.
									flipGroup.setOrigin(flipGroup.getWidth()/2, cardGroup.getY());
									// Two tweens start together. A type 1 tween returns to
									// cardBg's x and y over 0.2 and plays a landing sound at its
									// end. A type 3 tween goes to 1.2 times and 0.5 times the
									// current values, then back to (1, 1).
									Tween.to(flipGroup, 1, 0.2f).target(cardBg.getX(), cardBg.getY()).ease(TweenEquations.easeOutCirc).start(actionRunner).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() 
									{						
										@Override
										public void onEvent(int type, BaseTween<?> source)
										{
											GameHelper.playSound("collectible_card_landing");
											
										}
									});
									Tween.to(flipGroup, 3, 0.2f).target(flipGroup.getScaleX()*1.2f,flipGroup.getScaleY()*0.5f).ease(TweenEquations.easeOutCirc).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
									{
										@Override
										public void onEvent(int type, BaseTween<?> source) 
										{
											Tween.to(flipGroup, 3, 0.2f).target(1f,1f).start(actionRunner).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() 
											{						
												@Override
												public void onEvent(int type, BaseTween<?> source) 
												{
													// Resets for the next shuffle: the blurred face is
													// back on top, flipGroup is hidden, and the static
													// card returns before the claim button appears.
													flipGroup.setVisible(false);
													cardGroup.setVisible(false);
													blurCardGroup.setVisible(true);
													cardBg.setVisible(true);
													cardFace.setVisible(true);
													showClaimButton();
												}
											});
										}
									}).start(actionRunner);
								}
							}).start(actionRunner);
							
							
						}
					}
				});
				shuffleSequence.start(actionRunner);
	}
	
	/**
	 * Each call creates a new TutorialTooltip and replaces the tipPopup reference.
	 */
	public void showTip(int step, boolean isUserLoggedIn)
	{
		tipPopup = new TutorialTooltip(skin, this);
		configureTip(step,isUserLoggedIn);
		// Added to content last, so it draws above every child built so far.
		content.addActor(tipPopup);
	}

	public void configureTip(int step, boolean isUserLoggedIn) 
	{
		// Each step anchors the tooltip to a different actor. Steps 2 to 5 read actors inside
		// cardsPanel, so the panel must already be built.
		switch (step) {
		case 0:
			// Centres the 323.4 x 132 tip by subtracting its half sizes, 161.7 and 66, from
			// content's centre; for example x = 422.4 - 161.7 = 260.7.
			tipPopup.show(0, new Vector2(content.getWidth() / 2 - 161.70001f,
					content.getHeight() / 2 - 66f), welcomeText, new Vector2(323.40002f, 132f), true,false);
			GameHelper.playSound("ly_get_button_ready_to_collect");
			break;
		case 1:
			tipPopup.show(1, new Vector2(cardFace.getWidth() + cardFace.getX() - 5, cardFace.getY() + cardFace.getHeight()/2), suitInfoText, new Vector2(310.2f, 132f),true,true);
			break;
		case 2:
			tipPopup.show(2, new Vector2(cardsPanel.getX() + cardsPanel.giftTabRequest.getX() + cardsPanel.giftTabRequest.getWidth()/2 - 20, cardsPanel.giftTabRequest.getY() + 3), friendGiftText, new Vector2(277.2f, 132f),true,true);
			break;
		case 3:
			// During the intro, the send buttons are disabled while the first-card tip is shown.
			if(collectibleData != null)
			{
				if(!collectibleData.getNujSeen())
				{
					cardsPanel.disableSendButtons();
				}
			}
			tipPopup.show(3, new Vector2(cardsPanel.getX() + cardsPanel.collectGroup.getX() + cardsPanel.collectGroup.getWidth()/2 + 30, cardsPanel.collectGroup.getY() + cardsPanel.collectGroup.getHeight() ), firstCardText, new Vector2(277.2f, 99.00001f),false,true);
			break;
		case 4:
			tipPopup.show(4, new Vector2(cardsPanel.getX() + cardsPanel.collectGroup.getX() + cardsPanel.collectGroup.getWidth()/2 +10, cardsPanel.collectGroup.getY() + cardsPanel.collectGroup.getHeight() ), friendGiftReceivedText, new Vector2(277.2f, 132f),false,true);
			break;
		case 5:
			// The field itself is overwritten: true swaps in the longer extra-cards text and false
			// restores the original warning, so the latest call decides.
			if(isUserLoggedIn)
			{
				extraCardsLostText = extraCardsText;
			}
			else
			{
				extraCardsLostText = "You will lose these extra cards after claiming reward! Don't forget to send them to Friends!";
			}
			tipPopup.show(5, new Vector2(cardsPanel.getX() + cardsPanel.extraCardsGroup.getX() + cardsPanel.extraCardsGroup.getWidth()/2 - 20, cardsPanel.extraCardsGroup.getY() + 15), extraCardsLostText, new Vector2(277.2f, 132f),false,true);
			break;
		default:
			break;
		}
	}


	public void onPendingReward(CtsClaimResponse e) 
	{
		// Only sets a flag; the claimed card is shown the next time buildCardFace runs. The
		// response's contents are not read here.
		pendingReward = true;
	}


	public void onCollectAndSend(CollectAndSendBackRes collectAndSendBackRes) 
	{
		// Picks the reply's count for the current target suit. A suit outside 1 to 4 skips the
		// animation, but the tracking event below is still sent.
		switch (SocialState.getInstance().getTargetSuit()) 
		{
		case 1:
			animateCardFly(collectAndSendBackRes,collectAndSendBackRes.getClubCnt());
			break;
		case 2:
			animateCardFly(collectAndSendBackRes,collectAndSendBackRes.getDiamondCnt());
			break;
		case 3:
			animateCardFly(collectAndSendBackRes,collectAndSendBackRes.getHeartCnt());
			break;
		case 4:
			animateCardFly(collectAndSendBackRes,collectAndSendBackRes.getSpadeCnt());
			break;
		default:
			break;
		}
		
		
		
		Map<String,String> params = new HashMap<>();
		params.put("st1", SocialState.getInstance().getPlayer().getAmount() +"");
		// st3 joins the target count with the number of positive send-back entries, as counted by
		// SocialState.
		params.put("st3", (SocialState.getInstance().getTargetCount()+"_"+SocialState.getInstance().countPositive(collectAndSendBackRes.getCtsSendBackDetails()))+"");
		params.put("n", "ClickedCollectAndSendBack");
		params.put("v", SocialState.getInstance().getPlayer().getSendCount()+"");			
		TrackingUtility.sendMap(params);
	}
	
	
	public void onCardsEvent(CtsButtonResponse response)
	{
		if(cardsPanel!= null)
		{
			cardsPanel.onSendResult(response);
		}
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// Particles are drawn after the popup, so the coins appear above it. They are advanced by
		// the frame's delta only while coinsFlying is set.
		if(coinParticles != null && coinsFlying)
		{
			coinParticles.update(Gdx.graphics.getDeltaTime());
			coinParticles.draw(batch);
			if(coinParticles.isComplete())
			{
				// coinsFlying is cleared first, so the toast and the claim request happen once per
				// run of the effect.
				coinsFlying = false;
				claimRewardImage.setVisible(false);
				claimRewardImage.reset();
				String amount = "Collected " +NumberFormatter.formatCompact(SocialState.getInstance().getPlayer().getAmount() , 2, 4)+" Chips";
				TeenPattiGame.messageHandler.onEvent("showToast",amount);	
				// The claim reaches the server only after the coin effect has finished.
				CtsClaimReq request = new CtsClaimReq(-1L, GlobalData.getInstance().getPlayerId());
				MessageHandler.peekInstance().sendMessage(request);
			}
		}
	}
	
	@Override
	public void close()
	{
		super.close();
		Map<String,String> params = new HashMap<>();
		params.put("st1", SocialState.getInstance().getPlayer().getAmount() +"");
		params.put("st3", (GlobalData.getInstance().getAccountDetails().getChipsStack())+"");
		params.put("n", "ClosedCollectiblesScreen");
		params.put("v", SocialState.getInstance().getRank()+"");	
		TrackingUtility.sendMap(params);
		// The collectible nudge is turned off only when the popup was over the lobby.
		if(GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen)
		{
			LobbyScreen screen = 	(LobbyScreen) GlobalData.getInstance().getCurrentScreen();
			if(screen != null)
			{
				screen.showCollectibleNudge(false);
			}
		}
		// Clears the online flag so a later popup's restoreState builds the normal layout.
		SocialState.getInstance().setOnline(false);
		// The coin effect loaded its own textures for this popup; a later open builds a new popup.
		if(coinParticles != null)
		{
			coinParticles.dispose();
		}
	}
	
	
	
	public void forwardCardData(CollectPlayerDetResponse commonResponse) {
		
		// Data that arrives before the panel exists is dropped.
		if(cardsPanel!= null)
		{
			cardsPanel.onFriendGifts(commonResponse);
		}
	}

	public void forwardCardRequest(CtsInviteUpdates ctsInviteUpdates) 
	{
		// Invite updates that arrive before the panel exists are dropped.
		if(cardsPanel!= null)
		{
			cardsPanel.onGiftUpdate(ctsInviteUpdates);
		}
		
	}
	
	public void disableButtons()
	{
		// Requires configureLayout to have run. The three buttons are locked and unlocked
		// together.
		helpButton.setTouchable(Touchable.disabled);
		closeButton.setTouchable(Touchable.disabled);
		claimButton.setTouchable(Touchable.disabled);
	}
	
	public void enableButtons()
	{
		helpButton.setTouchable(Touchable.enabled);
		closeButton.setTouchable(Touchable.enabled);
		claimButton.setTouchable(Touchable.enabled);
	}
	
	public void buildCoinParticles()
	{
		coinParticles = new ParticleEffect();
		// Loads the coindrophigh effect and takes its particle images from the coins directory
		// under GameHelper.particlePath.
		coinParticles.load(Gdx.files.internal(GameHelper.particlePath + "/coindrophigh"), Gdx.files.internal(GameHelper.particlePath + "/coins"));
		coinParticles.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		// Placed under the horizontal centre of graphicsBg at y 80, in the coordinates of the
		// batch used by draw().
		coinParticles.setPosition(graphicsBg.getX() + graphicsBg.getWidth()/2, 80);
	}
	
	public void animateCardFly(final CollectAndSendBackRes collectAndSendBackRes,final int count)
	{
		// Without the panel there is no start position for the card, so nothing is animated.
		if(cardsPanel == null)
		{
			return;
		}
		
		// The flying card is added to the popup itself. content sits at (0,0) inside the popup, so
		// panel and cardFace coordinates can be used directly.
		final CardView c = new CardView(skin,SocialState.getInstance().getTargetSuit(),true, actionRunner);
		c.setOrigin(c.getWidth()/2, c.getHeight()/2);
		c.setPosition(cardsPanel.getX() + 25, cardsPanel.getY() + 18);
		addActor(c);
		// Chain timing: type 5 toward 1 over 0.3, type 3 to (1.5, 1.5) over 0.3, back to (1, 1)
		// over 0.2, then a 0.5 delay and a 0.8 flight, so the card arrives about 2.1 after the
		// call.
		Tween t = Tween.to(c, 5, 0.3f).target(1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
		{
			
			@Override
			public void onEvent(int type, BaseTween<?> source) 
			{
				Tween.to(c, 3, 0.3f).target(1.5f, 1.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
						{
							
							@Override
							public void onEvent(int type, BaseTween<?> source) 
							{
								Tween.to(c, 3, 0.2f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
										{
											
											@Override
											public void onEvent(int type, BaseTween<?> source) 
											{
												c.playAnimation();
												cardFace.setOrigin(cardFace.getWidth()/2, cardFace.getHeight()/2 );
												// Aims the card's centre at cardFace's centre; the
												// flight target below adds a further 4 on x and 1 on
												// y.
												float targetX = cardFace.getX() + cardFace.getWidth()/2 - c.getWidth()/2;
												float targetY = cardFace.getY() + cardFace.getHeight()/2 - c.getHeight()/2;
												
												Tween.to(c, 1, 0.8f).delay(0.5f).target(targetX + 4f, targetY + 1f).setCallbackTriggers(TweenCallback.END).ease(TweenEquations.easeInQuint).setCallback(new TweenCallback()
														{
															
															@Override
															public void onEvent(int type, BaseTween<?> source) 
															{
																GameHelper.playSound("card_distribution");
																
																// Same clamp as buildCountLabel, but against
																// SocialState's target: count 9 of 7 shows 7/7.
																int countLbl = 0;
																 if(count > SocialState.getInstance().getTargetCount())
																 {
																	 countLbl = SocialState.getInstance().getTargetCount();
																 }
																 else
																 {
																	 countLbl = count;
																 }
																
																
																countLabel.setText(countLbl+"/"+SocialState.getInstance().getTargetCount());
																// cardFace pulses to (1.3, 1.3) and back while the
																// flying card fades toward 0 and is removed.
																Tween.to(cardFace, 3, 0.2f).target(1.3f,1.3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {						
																	@Override
																	public void onEvent(int type, BaseTween<?> source) 
																	{
																		Tween.to(cardFace, 3, 0.4f).target(1f,1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
																		{
																			@Override
																		public void onEvent(int type, BaseTween<?> source)
																		{
																			// Reaching the target runs the shuffle, which ends
																			// by showing the claim button.
																			if(count >= SocialState.getInstance().getTargetCount())
																			{
																				playShuffleAnimation();
																			}
																			// With the online flag clear, the panel only updates
																			// badges and reveals the friend area. With it set,
																			// the flag is cleared, the badges are reset and the
																			// whole layout is rebuilt from current data.
																			if(cardsPanel != null && !SocialState.getInstance().isOnline())
																			{
																				cardsPanel.onBadgeUpdate(collectAndSendBackRes);
																				cardsPanel.revealFriendPanel();
																			}
																			else {
																				SocialState.getInstance().setOnline(false);
																				cardsPanel.setBadgeCounts(SocialState.getInstance().getPlayer().getCollectCount(),  SocialState.getInstance().getPlayer().getSendCount());
																				configureLayout();
																			}
																		}
																		}).start(actionRunner);
																		
																		Tween t = Tween.to(c, 5, 0.3f).target(0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()
																		{
																			
																			@Override
																			public void onEvent(int type, BaseTween<?> source)
																			{
																				if(c != null)
																				{
																					c.remove();
																				}
																			}
																		});
																		t.start(actionRunner);
																	}
																}).start(actionRunner);
															}
														}).start(actionRunner);
											}
										}).start(actionRunner);
							}
						}).start(actionRunner);
			}
		});
		t.start(actionRunner);
	}


	public void claimChips(int chips) {
		
		// Stored as rank, which close() then sends as the event value; the auto-close timer passes
		// 10.
		SocialState.getInstance().setRank(chips);
		close();
	}


	/**
	 * When the online flag is set, the card-fly path runs first. If it throws or finds no panel,
	 * the flag is cleared and the normal layout is built instead.
	 */
	public void restoreState() 
	{
		if(SocialState.getInstance().isOnline())
		{
			try 
			{
				// When called from the constructor, cardsPanel is still null here, so
				// animateCardFly returns at once and the branch below builds the layout.
				animateCardFly(null, SocialState.getInstance().getSelectedCount());
				if(cardsPanel == null)
				{
					SocialState.getInstance().setOnline(false);
					configureLayout();
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				SocialState.getInstance().setOnline(false);
				configureLayout();
			}
		}
		else
		{
			configureLayout();
		}
	}


	public void onPixmapReady(Pixmap pixmap) 
	{
		// Avatar pixmaps that arrive before the panel exists are ignored.
		if(cardsPanel != null)
			cardsPanel.applyAvatar(pixmap);
	}
}
