/*
 * Builds a popup that shows one player's profile. It holds a frame and title, a close button, the
 * picture and name, game stats, a social widget and a collectible badge, then either a loyalty bar
 * or an online indicator. The constructor stores its inputs and calls buildLayout, which runs the
 * add steps in a fixed order because each step measures against backgroundImage or profilePic made
 * by an earlier one. For another player's profile the shade is dimmed and a 15 second timer closes
 * the panel on the render thread. Several tweens repeat for ever, and close() stops them along
 * with the timer.
 */
package app.friends;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.message.LoyaltyBenefitInfoReq;
import app.message.ProfileDetails;

import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.loyalty.LoyaltyBenefitsDialog;
import app.collectibles.SocialState;
import app.messaging2.ScrollClipGroup;
import analytics2.GameState;
import analytics2.NumberFormatter;


import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.TextLabel;

public class ProfilePanel extends BasePopup
{
   /**
    * Created by buildLayout only when suppressTitle ends true, so it stays null for the own
    * profile and whenever there is no session state.
    */
   FriendsSubPanel               subPanel;
   private java.util.List        friends;
   private Image                 profilePic;
   SocialProfileWidget           extraPanel;
   private Image                 backgroundImage;


   protected final float         panelWidth       = 347.82f;
   protected final float         panelHeight      = 475.20f;
   /**
    * Set in buildLayout: true when a session state exists, but forced back to false for buddy id
    * 0. It hides the bottom rule in buildFrame and decides whether a FriendsSubPanel is added.
    */
   boolean                       suppressTitle    = false;
   /**
    * Holds only the loyalty info button, and its centered origin lets playEntranceAnimation scale
    * it around its middle. addLoyaltyBar also has a local of the same name for the progress clip,
    * so this field is always written as this.loyaltyGroup there.
    */
   Group                         loyaltyGroup     = new Group();
   /**
    * Set only when the collectible badge is built in its collecting form; close() takes a non-null
    * value to mean the glow tweens exist.
    */
   private Image                 profileOverlayGlow;
   private Image                 profileOverlayGlow2;
   /**
    * Non-null only between scheduleAutoClose and the first of the timed close or close(); both
    * cancel it and set it back to null.
    */
   private Timer                 autoCloseTimer   = null;
   ProfileDetails                profile;

   Skin                          panelSkin;
   Image                         avatar;
   boolean                       isMine;
   boolean                       readOnly;
   /**
    * Manager that runs the collectible badge's tweens; close() kills the glow targets on this same
    * manager.
    */
   private TweenManager                   tweens;


   /**
    * Fields are set before buildLayout because every build step reads panelSkin, avatar, profile,
    * isMine, readOnly or tweens. Only when isMine is false does the panel get the dimmed shade and
    * the auto-close timer.
    */
   public ProfilePanel( Skin skin, Image img, ProfileDetails profile, boolean isMine, TweenManager tweens,
         boolean readOnly )
   {
      super( skin );
      panelSkin = skin;
      avatar = img;
      this.isMine = isMine;
      this.readOnly = readOnly;
      this.tweens = tweens;
      this.profile = profile;

      buildLayout();

      if( !isMine )
         hideShade();
      if( !isMine )
         scheduleAutoClose();
   }


   private void scheduleAutoClose()
   {
      // One-shot task after 15000 ms. java.util.Timer runs it on its own background thread, which
      // lives until cancel() is called; both the timed path and close() cancel it.
      autoCloseTimer = new Timer();
      autoCloseTimer.schedule( new TimerTask()
      {
         @Override
         public void run()
         {
            // The close and the field are handed to the render thread, where the panel is drawn.
            Gdx.app.postRunnable( () -> {
               // Closed meanwhile: close() has cancelled the timer and cleared the field.
               if( autoCloseTimer == null )
                  return;
               // Cancelled before closing so the timer thread ends even when the lock below keeps
               // the panel open; no second attempt is scheduled.
               autoCloseTimer.cancel();
               autoCloseTimer = null;
               try
               {
                  // A lock in GlobalData skips the close. Any exception from close() is printed,
                  // not rethrown, so the render thread carries on.
                  if( !GlobalData.getInstance().isLocked() )
                     close();
               }
               catch( Exception e )
               {
                  e.printStackTrace();
               }
            } );
         }
      }, 15000 );
   }


   private void buildFrame()
   {
      // The background is panelWidth by panelHeight, 347.82 by 475.20, and later steps place their
      // actors from its size.
      backgroundImage = new Image( panelSkin.getDrawable( "soc_prof_bg" ) );
      backgroundImage.setSize( panelWidth, panelHeight );
      sizeContent( panelWidth, panelHeight );
      content.addActor( backgroundImage );

      Image verticalLine = new Image( panelSkin.getDrawable( "soc_prof_linevr" ) );
      verticalLine.setSize( 1, 93.72f );
      // The divider sits 30 left of the center and 60 below the vertical middle: x = 173.91 - 30 =
      // 143.91, y = 237.6 - 60 = 177.6.
      verticalLine.setPosition( backgroundImage.getWidth() / 2 - 30, backgroundImage.getHeight() / 2 - 60 );

      content.addActor( verticalLine );

      Image line_btm = new Image( panelSkin.getDrawable( "soc_prof_linehr" ) );
      line_btm.setSize( 302.94f, 1f );
      // The rule lies 10 above the divider's top: 177.6 + 93.72 + 10 = 281.32, and 40 in from the
      // left.
      line_btm.setPosition( backgroundImage.getX() + 40, verticalLine.getY() + verticalLine.getHeight() + 10 );
      content.addActor( line_btm );
      if( suppressTitle )
         line_btm.setVisible( false );

      LabelStyle style = new LabelStyle( GamePlayScreen.fontSet.getFont(), Color.valueOf( "d9d9d9" ) );
      Label myProfileTitleTxt = new Label( "", style );
      // Buddy id 0 gets the own-profile title; the same test also picks the player id, the edit
      // button and the loyalty bar further on.
      if( profile.getBuddyId() == 0 )
         myProfileTitleTxt.setText( "My Profile Details" );
      else
         myProfileTitleTxt.setText( "Player Profile Details" );

      myProfileTitleTxt.pack();
      myProfileTitleTxt.setName( "myProfileTitleTxt" );
      // Centered on the background, then shifted 30 right, with its top 5 below the background's
      // top. pack() must run first so getWidth and getHeight give the text's size.
      myProfileTitleTxt.setPosition( backgroundImage.getX() + backgroundImage.getWidth() / 2 - myProfileTitleTxt.getWidth()
            / 2 + 30, backgroundImage.getHeight() - myProfileTitleTxt.getHeight() - 5 );
      content.addActor( myProfileTitleTxt );

   }


   /**
    * Close button.
    */
   private void addCloseButton()
   {
      Actor close = GameHelper.createCustomButton( "round_close_but", "round_close_but_sel", panelSkin );
      close.setSize( 37.1f, 37.8f );
      // Top-left corner, 25 in from the left edge, its top flush with the background's top.
      close.setPosition( backgroundImage.getX() + 25, backgroundImage.getY() + backgroundImage.getHeight() - close.getHeight() );
      close.setName( "closePlayerProfile" );
      content.addActor( close );
      close.addListener( new ClickListener()
      {
         @Override
         public void clicked( InputEvent event, float x, float y )
         {
            GameHelper.playSound( "button_click" );
            // The close is tracked before close() runs, with the same profile and isMine the panel
            // was given.
            FriendsInfraManager.getInstance().trackProfileClosed( profile, isMine );
            close();

            // After closing, when a session is active and locked and a sub panel exists, that sub
            // panel is told to show the failed report message.
            if( GlobalData.getInstance().getSessionState() != null && GlobalData.getInstance().isLocked()
                  && subPanel != null )
            {
               subPanel.showMessage( "ReportSubmitFailed" );
            }
         }
      } );
   }


   /**
    * Draws nothing unless SocialState has a profile. The badge is a group holding a background
    * plus one of two forms. The collecting form adds a card with suit art, a label, two glow
    * strips and looping tweens; the other form adds a label and an icon.
    */
   private void addCollectibleBadge( final boolean isCollecting )
   {
      SocialState socialState = SocialState.getInstance();
      if( !socialState.hasProfile() )
      {
         return;
      }

      final Group group = new Group();
      final Group card = new Group();

      Image badgeImage = new Image( panelSkin.getDrawable( "collectible_player_profile_bg" ) );
      badgeImage.setSize( 141.24f, 48.84f );

      group.setSize( badgeImage.getWidth(), badgeImage.getHeight() );
      group.addActor( badgeImage );
      if( isCollecting )
      {
         Image cardBack = new Image( panelSkin.getDrawable( "collectible_player_profile_cardBg" ) );
         cardBack.setSize( 39.600002f, 50.820004f );
         // In the collecting form the group takes the card's height, 50.82, and the badge
         // background drops 4.5 so the taller card fits.
         group.setHeight( cardBack.getHeight() );
         card.setSize( cardBack.getWidth(), cardBack.getHeight() );
         card.setOrigin( card.getWidth() / 2, card.getHeight() / 2 );
         card.addActor( cardBack );
         // The card sits 12 in from the badge's right edge: 141.24 - (39.6 + 12) = 89.64.
         card.setX( badgeImage.getWidth() - ( card.getWidth() + 12 ) );
         badgeImage.setY( -4.5f );

         Image badgetLbl = new Image( panelSkin.getDrawable( "collectible_player_profile_collectng_label" ) );
         badgetLbl.setSize( 71.94f, 17.820002f );
         badgetLbl.setPosition( badgeImage.getX() + 13, badgeImage.getY() + badgeImage.getHeight() / 2 - ( badgetLbl.getHeight() * 0.32f ) );
         group.addActor( badgetLbl );

         // getCardBackground maps the suit number to its art; this branch runs only for values
         // above 0.
         Image suiteArt = new Image( panelSkin.getDrawable( getCardBackground( profile.getSuiteCollecting() ) ) );
         suiteArt.setSize( 95.700005f, 89.100006f );
         // The art is set to full size and then cut to a quarter, so 95.70 x 89.10 becomes about
         // 23.93 x 22.28. It is centered on the card back and shifted 2.5 to the right.
         suiteArt.setSize( suiteArt.getWidth() * 0.25f, suiteArt.getHeight() * 0.25f );
         suiteArt.setPosition( cardBack.getX() + cardBack.getWidth() / 2 - suiteArt.getWidth() / 2 + 2.5f, cardBack.getY() + cardBack.getHeight()
               / 2 - suiteArt.getHeight() / 2 );
         card.addActor( suiteArt );

         profileOverlayGlow = new Image( panelSkin.getDrawable( "collectible_player_profile_bg_glow" ) );
         profileOverlayGlow.setSize( 33.0f, 1.32f );
         // Both glow strips start 30 left of the badge: this one near its top, the next one 10.8
         // above its bottom.
         profileOverlayGlow.setPosition( badgeImage.getX() - 30, badgeImage.getY() + badgeImage.getHeight() - 1.5f );
         group.addActor( profileOverlayGlow );

         profileOverlayGlow2 = new Image( panelSkin.getDrawable( "collectible_player_profile_bg_glow" ) );
         profileOverlayGlow2.setSize( 33.0f, 1.32f );
         profileOverlayGlow2.setPosition( badgeImage.getX() - 30, badgeImage.getY() + 10.8f );
         group.addActor( profileOverlayGlow2 );

         group.addActor( card );

         // Glow sweeps across the badge; each pass pulses the card.
         Tween.to( profileOverlayGlow, 1, 1.0f ).target( profileOverlayGlow.getX() + 120.0f, profileOverlayGlow.getY() )
               .ease( TweenEquations.easeInQuint ).setCallbackTriggers( TweenCallback.END ).setCallback( new TweenCallback()
               {
                  @Override
                  public void onEvent(int type, BaseTween<?> event)
                  {
                     // Each END of the sweep chains two card tweens: 0.2 seconds to 1.1 with
                     // easeOutCirc, then, from that tween's own END, 0.3 seconds back to 1.0. The
                     // sweep itself replays for ever with a 1 second gap (repeat(-1, 1)).
                     Tween.to( card, 3, 0.2f ).target( 1.1f, 1.1f ).setCallbackTriggers( TweenCallback.END ).ease( TweenEquations.easeOutCirc ).setCallback( new TweenCallback()
                     {
                        @Override
                        public void onEvent(int iTypei, BaseTween<?> event)
                        {
                           Tween.to( card, 3, 0.3f ).target( 1.0f, 1.0f ).start( tweens );
                        }
                     } ).start( tweens );
                  }
               } ).repeat( -1, 1 ).start( tweens );

         // The lower strip runs the same looping sweep, with its end x taken from the upper strip;
         // both start at the same x, so they end level. Its END callback does nothing.
         Tween.to( profileOverlayGlow2, 1, 1.0f ).target( profileOverlayGlow.getX() + 120.0f, profileOverlayGlow2.getY() )
               .ease( TweenEquations.easeInQuint )
               .setCallbackTriggers( TweenCallback.END )
               .setCallback( new TweenCallback()
               {
                  @Override
                  public void onEvent(int type, BaseTween<?> event)
                  {

                  }
               } )
               .repeat( -1, 1 )
               .start( tweens );
      }
      else
      {
         Image badgetLbl = new Image( panelSkin.getDrawable( "collectible_player_profile_not_collectng_label" ) );
         badgetLbl.setSize( 69.96f, 29.04f );
         badgetLbl.setPosition( badgeImage.getX() + 13, badgeImage.getY() + badgeImage.getHeight() / 2 - ( badgetLbl.getHeight() * 0.34f ) );
         group.addActor( badgetLbl );

         Image cardBack = new Image( panelSkin.getDrawable( "collectibles_not_collecting_icon" ) );
         cardBack.setSize( 50.160004f, 48.84f );
         // The not-collecting icon is right-aligned on the badge and raised 11.
         cardBack.setPosition( badgeImage.getX() + badgeImage.getWidth() - cardBack.getWidth(), badgeImage.getY() + 11 );
         group.addActor( cardBack );
      }

      // Placed at 95% of the picture's width, so it overlaps the frame's right edge, and 5 above
      // the frame's bottom.
      group.setPosition( profilePic.getX() + profilePic.getWidth() * 0.95f, profilePic.getY() + 5 );
      content.addActor( group );
      // Moving the group to the picture's z-index pushes the picture up one place, so the picture
      // and the avatar draw over the badge where they overlap.
      group.setZIndex( profilePic.getZIndex() );
   }


   private void addExtraPanel()
   {
      // Rebuilding replaces any earlier widget reference. The widget reads its bounds from
      // backgroundImage, so the frame must exist first.
      if( extraPanel != null )
         extraPanel = null;
      extraPanel = new SocialProfileWidget();
      extraPanel.bindProfile( backgroundImage, profile, panelSkin, this, isMine, readOnly );
      content.addActor( extraPanel );
   }


   private void addGameStats()
   {
      // The labels and gamesVal arrays must keep the same length and order, since the loop pairs
      // them by index.
      String[] gamesLabelsTxt = { "Games Won", "NL Games Won", "Variation Won", "NL Battle Won" };
      String[] gamesVal = new String[gamesLabelsTxt.length];

      if( profile != null )
      {
         gamesVal[0] = "" + profile.getGamesWon();
         gamesVal[1] = "" + profile.getNlGamesWon();
         gamesVal[2] = "" + profile.getVariationWon();
         gamesVal[3] = "" + profile.getNlBattleWon();
      }

      Group gameStatTitle = new Group();
      content.addActor( gameStatTitle );

      Image badge = new Image( panelSkin.getDrawable( "soc_prof_badge" ) );
      badge.setSize( 47.52f, 42.90f );
      badge.setPosition( 0, -15f );
      gameStatTitle.addActor( badge );

      LabelStyle style = new LabelStyle( GamePlayScreen.fontSet.getFont(), Color.valueOf( "d9d9d9" ) );
      Label title = new Label( "Game Stats", style );
      title.setName( "gameStatsText" );
      title.setPosition( badge.getX() + badge.getHeight(), -2 );
      gameStatTitle.addActor( title );
      gameStatTitle.setSize( badge.getWidth() + title.getWidth(), badge.getHeight() );
      // The heading is centered on the background and shifted 20 right. Its y is a quarter of the
      // background's height plus the badge height: 118.8 + 42.9 = 161.7.
      gameStatTitle.setPosition( backgroundImage.getWidth() / 2 - gameStatTitle.getWidth() / 2 + 20,
            backgroundImage.getHeight() / 4 + badge.getHeight() );

      Group titleGroup = new Group();
      content.addActor( titleGroup );
      // Rows start 40 below the heading, 25 in from the left.
      titleGroup.setPosition( backgroundImage.getX() + 25, gameStatTitle.getY() - 40 );

      LabelStyle titleLblstyle = new LabelStyle( GamePlayScreen.avatarTexture.getFont(), Color.WHITE );
      LabelStyle valueLblstyle = new LabelStyle( GamePlayScreen.avatarTexture.getFont(), Color.YELLOW );

      Label[] valuesLbl = new Label[gamesLabelsTxt.length];
      for( int i = 0; i < gamesLabelsTxt.length; i++ )
      {
         Label titleLbl = new Label( gamesLabelsTxt[i], titleLblstyle );
         titleLbl.setPosition( badge.getX() + badge.getHeight(), -2 );
         // Rows step 35 down: y = 0, -35, -70 and -105 for the four stats.
         titleLbl.setY( -i * 35 );
         titleLbl.setName( "gamesLabelTxt" + i );
         titleGroup.addActor( titleLbl );

         Label valLbl = new Label( "" + gamesVal[i], valueLblstyle );
         valuesLbl[i] = valLbl;
         valLbl.setPosition( badge.getX() + badge.getHeight(), -2 );
         // This second call sets the value column's x to half the background width plus 50, which
         // is 223.91 inside the row group, on the same y as its label.
         valLbl.setPosition( backgroundImage.getX() + backgroundImage.getWidth() / 2 + 50, titleLbl.getY() );
         valLbl.setName( "gamesVal" + i );
         titleGroup.addActor( valLbl );
      }
   }


   /**
    * Builds the bar from GlobalData's loyalty info, not from the shown profile. It holds a
    * background, a clip for the fill, a stroke, the points text, the club icon and name, and the
    * info button, then starts the button's pulse.
    */
   private void addLoyaltyBar()
   {
      Group rightGroup = new Group();
      content.addActor( rightGroup );

      LabelStyle style = new LabelStyle( GamePlayScreen.fontLarge.getFont(), Color.WHITE );
      Label loyaltyPoint = new Label( "", style );
      loyaltyPoint.setName( "playerLoyaltyPoints" );
      int num = GlobalData.getInstance().getLoyaltyInfo().getStatusPoints();
      int end = GlobalData.getInstance().getLoyaltyInfo().getMaxStatusPoints();

      Image bg = new Image( panelSkin.getDrawable( "soc_prof_loyalty_bg" ) );
      bg.setSize( 119.46001f, 23.1f );
      rightGroup.addActor( bg );

      Group loyaltyGroup = new Group();
      // Added between the background and the stroke, so the stroke draws on top of the fill.
      final ScrollClipGroup prog = new ScrollClipGroup( panelSkin.getDrawable( "soc_prof_loyalty_mask" ) );
      prog.setPrefSize( 119.46001f, 23.1f );
      prog.setPosition( bg.getX(), bg.getY() );
      loyaltyGroup.addActor( prog );

      rightGroup.addActor( loyaltyGroup );

      Image storke = new Image( panelSkin.getDrawable( "soc_prof_loyalty_storke" ) );
      storke.setSize( 119.46001f, 23.1f );
      rightGroup.addActor( storke );

      // -1 means there is no next level: the bar is full.
      if( end == -1 )
      {
         // The offset is set to the clip's full width and height, and the text shows only the
         // current points.
         prog.setOffset( prog.getWidth(), prog.getHeight() );
         // Points above 10000 use the compact format and the rest use the India locale amount
         // format; the same rule formats the maximum below.
         loyaltyPoint
               .setText( ( num > 10000 ) ? NumberFormatter.formatCompact( num, 2, 4 ) : NumberFormatter.formatAmount(
                     num, GameState.getIndiaLocale() ) );
         loyaltyPoint.pack();
         loyaltyPoint.setPosition(
               prog.getX() + 0 + prog.getWidth() / 2 - loyaltyPoint.getWidth() / 2,
               prog.getY()
                     + prog.getHeight()
                     / 2
                     - loyaltyPoint.getHeight()
                     / 2
                     + 1 );
      }
      else
      {
         // The fill is num / end of the bar width, computed in float: 500 of 2000 points gives 500
         // * 119.46 / 2000 = 29.865.
         prog.setOffset(
               0f + ( ( num * ( prog.getWidth() - 0f ) / end ) ),
               prog.getHeight() );

         loyaltyPoint
               .setText( ( ( num > 10000 ) ? NumberFormatter.formatCompact( num, 2, 4 ) : NumberFormatter.formatAmount(
                     num, GameState.getIndiaLocale() ) )
                     + " / "
                     + ( ( end > 10000 ) ? NumberFormatter.formatCompact( end, 2, 4 ) : NumberFormatter.formatAmount(
                           end, GameState.getIndiaLocale() ) ) );
         loyaltyPoint.pack();
         // Text centered on the bar; only the full case adds 1 to y.
         loyaltyPoint.setPosition(
               prog.getX() + 0 + prog.getWidth() / 2 - loyaltyPoint.getWidth() / 2,

               prog.getY() + prog.getHeight() / 2 - loyaltyPoint.getHeight() / 2 );
      }

      rightGroup.addActor( loyaltyPoint );

      final Image level_bg = new Image( panelSkin.getDrawable( "soc_prof_loyalty_circle_" ) );
      level_bg.setSize( 37.620003f, 36.300003f );
      level_bg.setPosition( -15, -level_bg.getHeight() / 4 );
      rightGroup.addActor( level_bg );

      Image level = new Image( panelSkin.getDrawable( "ly_lvl" + GlobalData.getInstance().getLoyaltyInfo().getClubId() ) );

      // Club id 6 gets a wider, shorter icon; every other club uses a 29.52 square.
      if( GlobalData.getInstance().getLoyaltyInfo().getClubId() == 6 )
      {
         level.setSize( 36f, 25.920002f );
      }
      else
      {
         level.setSize( 29.52f, 29.52f );
      }

      rightGroup.addActor( level );
      level.setTouchable( Touchable.disabled );
      // Centered in the circle behind it, nudged 1 left; touch is disabled on the icon, so it
      // takes no taps.
      level.setPosition( level_bg.getX() + ( level_bg.getWidth() / 2 - level.getWidth() / 2 ) - 1, level_bg.getY()
            + ( level_bg.getHeight() / 2 - level.getHeight() / 2 ) );

      // The group's x is the background's horizontal middle plus 10; its y is the background's top
      // minus the icon height and 77.
      rightGroup.setPosition( backgroundImage.getWidth() / 2 + 10, backgroundImage.getHeight() - level.getHeight() - 77 );

      TextLabel styledText = new TextLabel();
      // The club id is appended to the text key, so the shown text depends on the club.
      styledText.setText( "@###ch_ly_txt_lvlpurple" + GlobalData.getInstance().getLoyaltyInfo().getClubId() );
      styledText.setScale( 0.9f, 0.9f );
      styledText.setPosition( prog.getX() + prog.getWidth() / 2, level.getY() + level.getHeight() + 2 );
      rightGroup.addActor( styledText );

      Actor loyaltyInfo = GameHelper.createCustomButton( "soc_prof_info", "soc_prof_info_sel", panelSkin );
      loyaltyInfo.setSize( 35.640003f, 31.68f );
      this.loyaltyGroup.setSize( loyaltyInfo.getWidth(), loyaltyInfo.getHeight() );
      // The info button group sits 5 right of the bar and 3 lower. Its size equals the button's,
      // so the centered origin is the button's middle.
      this.loyaltyGroup.setPosition( bg.getX() + bg.getWidth() + 5f, bg.getY() - 3 );
      loyaltyInfo.setPosition( 0, 0 );
      loyaltyInfo.setName( "loyaltyInfoBtn" );
      this.loyaltyGroup.setOrigin( this.loyaltyGroup.getWidth() / 2, this.loyaltyGroup.getHeight() / 2 );
      this.loyaltyGroup.addActor( loyaltyInfo );

      rightGroup.addActor( this.loyaltyGroup );

      loyaltyInfo.addListener( new ClickListener()
      {
         @Override
         public void clicked( InputEvent event, float x, float y )
         {
            super.clicked( event, x, y );
            GameHelper.playSound( "button_click" );
            // A click sends a LoyaltyBenefitInfoReq built from the player id and the dialog's
            // profile actor name through the SENDSOCKETMESSAGE event. No reply is handled here.
            LoyaltyBenefitInfoReq request = new LoyaltyBenefitInfoReq( -1L, GlobalData.getInstance().getPlayerId(),
                  LoyaltyBenefitsDialog.profileActorName );
            TeenPattiGame.messageHandler.onEvent( "SENDSOCKETMESSAGE", request );
         }
      } );

      // Started last, once this.loyaltyGroup has its size and origin.
      playEntranceAnimation();
   }


   /**
    * Places the picture frame near the top left and centers the avatar in it. When there is a
    * profile it also adds the name, the player id and the edit button.
    */
   private void addPictureAndName()
   {
      profilePic = new Image( panelSkin.getDrawable( "soc_prof_pic" ) );
      profilePic.setSize( 128.04001f, 128.04001f );
      // x = 64.02 - 20 = 44.02; y puts the frame's top 40 below the background's top.
      profilePic.setPosition( profilePic.getWidth() / 2 - 20,
            backgroundImage.getY() + backgroundImage.getHeight() - profilePic.getHeight() - 40 );
      content.addActor( profilePic );
      avatar.setSize( 112.52f, 112.52f );
      // The 112.52 avatar is centered in the 128.04 frame, leaving 7.76 on each side.
      avatar.setPosition( profilePic.getX() + ( profilePic.getWidth() / 2 - avatar.getWidth() / 2 ),
            profilePic.getY() + ( profilePic.getHeight() / 2 - avatar.getHeight() / 2 ) );

      content.addActor( avatar );

      if( profile != null )
      {
         String name;
         // Names of 15 or more characters are cut to their first 13 plus "...", so a 15 character
         // name shows as 16 characters and a 14 character one shows whole. A null name becomes
         // empty.
         if( profile.getName() != null && profile.getName().length() >= 15 )
         {
            String substring = profile.getName().substring( 0, 13 );
            name = substring + "...";
         }
         else
         {
            name = profile.getName();
            if( name == null )
               name = "";
         }

         LabelStyle style = new LabelStyle( GamePlayScreen.fontRegular.getFont(), Color.YELLOW );
         IconLabel myProfileName = new IconLabel( "", style );
         myProfileName.setForceLabel( true );
         myProfileName.setFontSize( GamePlayScreen.fontRegular.getSize() );
         myProfileName.setSize( avatar.getWidth(), avatar.getHeight() * 0.225f );
         myProfileName.setAlignment( Align.center );
         myProfileName.setShadow( "#000000", 0.1f, 0.1f, 0.1f );
         myProfileName.setHexColor( "#FFFF00" );
         myProfileName.setName( "myProfileName" );
         myProfileName.setText( "" + name );
         myProfileName.pack();

         if( IconLabel.isPlainText( name ) )
         {
            myProfileName.setPosition( profilePic.getX() + profilePic.getWidth() + 3,
                  profilePic.getY() + profilePic.getHeight() - myProfileName.getHeight() );
         }
         else
         {
            myProfileName.setPosition( profilePic.getX() + profilePic.getWidth() + 5 + ( name.length() * 4 ), profilePic.getY()
                  + profilePic.getHeight() - myProfileName.getHeight() - 10 );
         }

         // Final placement: 3 right of the frame, its top level with the frame's top.
         myProfileName.setPosition( profilePic.getX() + profilePic.getWidth() + 3,
               profilePic.getY() + profilePic.getHeight() - myProfileName.getHeight() );
         content.addActor( myProfileName );

         // The player id shows when isMine is true or the buddy id is 0.
         if( isMine || profile.getBuddyId() == 0 )
         {
            LabelStyle custstyle = new LabelStyle( GamePlayScreen.fontBold.getFont(), Color.valueOf( "A56900" ) );
            Label customId = new Label( "Player ID: " + profile.getCustomId(), custstyle );
            customId.setPosition( backgroundImage.getX() + ( backgroundImage.getWidth() / 2 - customId.getWidth() / 2 ) + 20,
                  backgroundImage.getHeight() / 2 + 45 );
            customId.setName( "myProfileCustId" );
            content.addActor( customId );
         }

         Actor editBtn = GameHelper.createCustomButton( "soc_editProficon", "soc_editProficon_sel", panelSkin );
         editBtn.setSize( 48.18f, 42.24f );
         editBtn.setName( "myProfileEditBtn" );
         // Right-aligned 5 in from the background's right edge, 24 above the name's y.
         editBtn.setPosition( backgroundImage.getX() + backgroundImage.getWidth() - editBtn.getWidth() - 5, myProfileName.getY()
               + 24 );
         content.addActor( editBtn );

         // Visible only when isMine is true and the buddy id is 0.
         if( !isMine || profile.getBuddyId() != 0 )
            editBtn.setVisible( false );

         editBtn.addListener( new ClickListener()
         {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
               super.clicked( event, x, y );
               GameHelper.playSound( "button_click" );

               // Touches from any pointer but the first are ignored, though the click sound has
               // already played.
               if( event.getPointer() > 0 )
                  return;
               // The avatar picker action is sent only when the feature flag allows it; the edit
               // is tracked either way.
               if( GlobalData.getInstance().getAbFeatures().isAvatarEnable() )
                  GlobalData.getInstance().getCurrentController().dispatchAction( "Social_profileimg_selected", null );
               if( profile != null )
                  FriendsInfraManager.getInstance().trackEditProfile( profile, false );

            }
         } );

      }

   }


   /**
    * Shows an icon with Online or Offline text. Offline is chosen only when isMine is true and the
    * presence status is not exactly "online", and a null status counts as empty. Other players'
    * profiles always show Online.
    */
   private void addOnlineStatus()
   {
      Group onlineStatus = new Group();
      content.addActor( onlineStatus );

      Image onlineIcon = new Image( panelSkin.getDrawable( "fi_friend_item_online_icon" ) );
      onlineIcon.setSize( 12.8f, 14.400001f );
      onlineStatus.addActor( onlineIcon );
      boolean isOnline = true;
      String status = profile.getPresenceStatus();
      if( status == null )
         status = "";
      if( !status.equals( "online" ) && isMine )
         isOnline = false;

      if( !isOnline )
      {
         // The offline art replaces the icon's drawable, taken from a new Image built just for it.
         onlineIcon.setDrawable( new Image( panelSkin.getDrawable( "fi_friend_item_offline_icon" ) ).getDrawable() );
      }

      LabelStyle style = new LabelStyle( GamePlayScreen.avatarTexture.getFont(), Color.GREEN );
      // The first hex is for online and the second for offline; the chosen color is written into
      // the style after the label is made.
      String txt = isOnline ? "04FF00" : "C6C6C6";
      Label onlineLbl = new Label( "Online", style );
      style.fontColor = Color.valueOf( txt );
      if( isOnline )
         onlineLbl.setText( "Online" );
      else
         onlineLbl.setText( "Offline" );

      onlineLbl.pack();
      onlineLbl.setAlignment( Align.center );
      onlineLbl.setPosition( onlineIcon.getX() + onlineIcon.getWidth() + 3, -4 );
      onlineStatus.addActor( onlineLbl );

      // The group's x is the background's horizontal middle; its y is the background's top minus
      // the text height and 70.
      onlineStatus.setPosition( backgroundImage.getWidth() / 2, backgroundImage.getHeight() - onlineLbl.getHeight() - 70 );
   }


   /**
    * Order matters here. buildFrame creates backgroundImage, which every later step measures against,
    * and the picture must exist before the collectible badge is placed.
    */
   private void buildLayout()
   {
      sizeContent( panelWidth, panelHeight );

      // A session state turns suppressTitle on, then buddy id 0 turns it off again, and the second
      // test wins.
      if( GlobalData.getInstance().getSessionState() != null )
         suppressTitle = true;
      if( profile != null && profile.getBuddyId() == 0 )
         suppressTitle = false;

      // Background.
      buildFrame();

      // Close button.
      addCloseButton();

      if( profile != null )
      {
         // Picture.
         addPictureAndName();

         // Game stats.
         addGameStats();

         addExtraPanel();

         // Uses the collecting form for any suit number above 0.
         addCollectibleBadge( ( profile.getSuiteCollecting() > 0 ) ? true : false );

         // Loyalty Bar
         if( profile.getBuddyId() == 0 && GlobalData.getInstance().getLoyaltyInfo() != null )
         {
            // Only buddy id 0 with loyalty info present gets the loyalty bar; every other profile
            // gets the online indicator.
            addLoyaltyBar();
         }
         else
         {
            addOnlineStatus();
         }
      }

      // Docks the panel against the right edge of the design width. Every child is positioned
      // relative to backgroundImage, so the whole layout moves with this one call.
      content.setPosition( GameHelper.designWidth - backgroundImage.getWidth(), content.getHeight() / 2 - ( panelHeight / 2 ) );

      if( suppressTitle )
      {
         if( subPanel != null )
            subPanel = null;
         // Bound to the background, the profile's name and buddy id, this panel and GlobalData's
         // offset. It is added last, so it draws over the rest.
         subPanel = new FriendsSubPanel();
         subPanel.bind( backgroundImage, panelSkin, profile.getName(), profile.getBuddyId(), this, GlobalData.getInstance()
               .getOffset() );
         content.addActor( subPanel );
      }
   }


   /**
    * Maps suit numbers 1 to 4 to card art; any other value, 0 or negative included, keeps the
    * first art.
    */
   private String getCardBackground( int suiteCollecting )
   {
      String artName = "collectibles_Card_bg_club";

      switch( suiteCollecting )
      {
      case 1:
         artName = "collectibles_Card_bg_club";
         break;
      case 2:
         artName = "collectibles_Card_bg_Diamond";
         break;
      case 3:
         artName = "collectibles_Card_bg_Hearts";
         break;
      case 4:
         artName = "collectibles_Card_bg_Spade";
         break;
      default:
         break;
      }

      return artName;
   }


   /**
    * Pulses the info button to 1.5x and back, starting after a 0.5 delay. The tween manager is
    * chosen by the type of the current screen.
    */
   void playEntranceAnimation()
   {
      Timeline actionSeq = Timeline.createSequence();
      actionSeq.beginSequence();
      actionSeq.push( Tween.to( loyaltyGroup, 3, 0.3f ).delay( 0.5f ).target( 1.5f, 1.5f ).ease( TweenEquations.easeOutCubic ) );
      actionSeq.push( Tween.to( loyaltyGroup, 3, 0.6f ).target( 1.0f, 1.0f ).ease( TweenEquations.easeOutCubic ) );

      // repeat(-1, 1) replays the whole sequence for ever with a 1 second gap.
      actionSeq.repeat( -1, 1 );
      if( GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen )
         actionSeq.start( GamePlayScreen.tableTweenManager );
      else
         actionSeq.start( BaseScreen.tweenManager );
   }


   public void setFriends( List friends )
   {
      // Stored, and passed on to the sub panel only when one was built.
      this.friends = friends;
      if( subPanel != null )
         subPanel.setFriendList( friends );

   }


   public void setAvatar( Image avatar )
   {
      // Replaces only the reference; the image that addPictureAndName already added to content
      // stays where it is.
      this.avatar = avatar;

   }


   public void updateSubPanel( boolean isRequest, boolean isChallenge )
   {
      // Needs a sub panel, and subPanel is null unless suppressTitle was true when the layout was
      // built.
      subPanel.updateSections( isRequest, isChallenge );
   }


   @Override
   public void close()
   {
      // The base close runs first, then the timer is cancelled, so a pending auto-close finds the
      // field null and returns.
      super.close();
      if( autoCloseTimer != null )
      {
         autoCloseTimer.cancel();
         autoCloseTimer = null;
      }
      // The tweens that repeat for ever end with the panel: the info button's pulse, on whichever
      // manager playEntranceAnimation chose, and the collectible badge's glow sweeps.
      BaseScreen.tweenManager.killTarget( loyaltyGroup );
      GamePlayScreen.tableTweenManager.killTarget( loyaltyGroup );
      // Both glow strips are made together, so a non-null first strip means both have tweens to
      // kill.
      if( profileOverlayGlow != null )
      {
         tweens.killTarget( profileOverlayGlow );
         tweens.killTarget( profileOverlayGlow2 );
      }
   }


   @Override
   public void hideShade()
   {
      // The shade stays but is tinted black at 40% alpha; the constructor calls this only when
      // isMine is false.
      background.setColor( 0, 0, 0, 0.4f );
   }

}
