/*
 * Builds and runs the loyalty best-win panel on the game table. The panel has a background showing
 * the best win, a multiplier tag, a get or restart button over a counting win amount, a countdown
 * bar and a slide-out minute timer. The constructor lays out only the background. A repeating
 * tween on the shared table tween manager then builds the tag, the controls, the bottom bar and
 * the timer, and later steps read fields that earlier ones set. After that, act polls the
 * countdown every frame to fire minute alerts, blink the last seconds and unlock collection.
 * updateView and resume resync the panel from GlobalData and GameState.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.constants.BalanceIncreaseReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.messaging2.CountingLabel;
import app.notification.LocalNotificationScheduler;
import app.ui.CoinShower;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class BestWinWidget extends Group {
   /**
    * Created only when the tag's pop-in tween ends, so updateView checks it for null before
    * writing the multiplier.
    */
   Label multiplierLabel;
   /**
    * Won amount read when the win area was built; updateView makes the counting label run from
    * this value to the current won amount.
    */
   long startChips;
   Image timerImage;
   Image levelBadge;
   Image bottomBg;
   /**
    * Set once the countdown drops under 10 s, so the closing-warning event is sent once; cleared
    * whenever 10 s or more remain.
    */
   boolean warned;
   LocalizedButton restartButton;
   /**
    * One-shot request, consumed by updateView, to show the max strip with its slide-out animation
    * instead of just the short label.
    */
   private boolean maxPending;
   private Group maxStrip;
   private TextLabel maxLabel;
   private Image maxStripImage;
   private Group tooltip;
   Image winBg;
   /**
    * Overlay on the get button while the countdown runs. Being non-null also marks that
    * buildWinArea has run, which both button listeners and the widget tap check.
    */
   Image disabledButtonImage;
   Image glowImage;
   /**
    * Created in buildBottomBar together with bottomBg, glowImage, timeLeftLabel and bottomGroup,
    * so whenever it is non-null those exist too.
    */
   CountdownTimer countdownTimer;
   TextLabel timeLeftLabel;
   AnimatedImage animButton;
   Image chipIcon;
   CountingLabel winAmountLabel;
   Label winLabel;
   Group getGroup;
   Group winGroup;
   Group bottomGroup;
   TextLabel winAGameLabel;
   private final float spacing;
   /**
    * Lets the deal-end glow play once per countdown; act clears it after the glow and
    * resetForNewGame sets it again.
    */
   boolean showDealEnd;
   /**
    * Which build step the constructor's sequencing tween runs next, from 0 to 3.
    */
   int animStep;
   Label.LabelStyle labelStyle;
   Label timerLabel;
   /**
    * Never added to the widget; it only serves as a tween target that delays buildBottomBar by 0.5
    * s.
    */
   Image flashImage;
   /**
    * Keeps the bottom bar to a single build, whether the delayed tween or updateView reaches it
    * first.
    */
   boolean bottomBuilt;
   /**
    * True while the bar caption shows the deal-end text because the countdown stopped; act
    * switches the text back once the countdown runs again.
    */
   boolean timeLeftShown;
   /**
    * Seconds until the next visibility toggle during the last 10 s: 0.7 while the countdown is
    * shown, 0.3 while it is hidden.
    */
   private float blinkInterval;
   private float blinkTimer;
   private boolean alertsEnabled;
   /**
    * One Boolean per entry of alertTimes at the same index. Each is set true when its alert fires
    * and never cleared, so each alert fires at most once per widget.
    */
   private ArrayList alertFlags;
   private Skin skin;
   TextureAtlas atlas;
   /**
    * Shared table tween manager that every tween here is started on; nothing animates unless that
    * manager is updated.
    */
   TweenManager actionStage;
   /**
    * Screen point the coin shower flies to on collect; when null, no coins or collect sound are
    * played.
    */
   private Vector2 collectPos;
   /**
    * When false, every build tween has zero duration and the get-button scale tweens are skipped.
    */
   boolean animated;
   Group timerGroup;
   /**
    * Comma-separated minute marks from the loyalty config; stays null when no config is loaded.
    */
   private String timesString;
   private String[] alertTimes;

   public BestWinWidget(TextureAtlas atlas, boolean animated, Vector2 clickPos) {
      this.spacing = 10.0F;
      this.showDealEnd = true;
      this.animStep = 0;
      // GamePlayScreen.tipPanel must exist before construction; this line runs outside the try, so
      // a null there throws to the caller.
      this.labelStyle = new Label.LabelStyle(GamePlayScreen.tipPanel.getFont(), Color.valueOf("d8ee2a"));
      this.timerLabel = new Label("", this.labelStyle);
      this.flashImage = new Image();
      this.bottomBuilt = false;
      this.timeLeftShown = false;
      this.blinkInterval = 0.7F;
      this.blinkTimer = 0.0F;
      this.alertsEnabled = true;
      this.alertFlags = new ArrayList();

      try {
         this.skin = GameState.getSkin();
         this.atlas = atlas;
         this.actionStage = GamePlayScreen.tableTweenManager;
         this.collectPos = clickPos;
         this.animated = animated;
         this.timerGroup = new Group();
         this.addActor(this.timerGroup);
         // Never added to the widget; it is only the target of the sequencing tween below.
         Image win_bg = new Image();
         // One second per build step when animated; zero lets all four steps run as soon as the
         // manager updates.
         float duration = animated ? 1.0F : 0.0F;
         // Built at once because the tag, the controls, the timer and the max strip all position
         // themselves against winBg.
         this.buildWinBackground();
         if (GlobalData.getInstance().getLoyaltyConfig() != null) {
            this.timesString = GlobalData.getInstance().getLoyaltyConfig().getRemainderTimers();
         }

         // For example "5,10" gives two marks, 5 and 10, and two false flags; with no config there
         // are no marks and act fires no alerts.
         this.alertTimes = this.timesString != null ? this.timesString.split(",") : new String[0];

         for(int index = 0; index < this.alertTimes.length; ++index) {
            this.alertFlags.add(index, false);
         }

         // Each cycle of this tween builds the next part of the widget.
         Tween.to(win_bg, 3, duration).target(1.0F, 1.0F).repeat(3, 0.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
               // repeat(3) gives four iterations and END fires after each, so animStep takes the
               // values 0, 1, 2 and 3 in turn. Step 2 only starts a further 0.5 s tween, so with
               // zero duration the timer step can run before the bottom bar exists.
               switch(BestWinWidget.this.animStep) {
               case 0:
                  BestWinWidget.this.addMultiplierTag();
                  break;
               case 1:
                  BestWinWidget.this.buildControls();
                  break;
               case 2:
                  Tween.to(BestWinWidget.this.flashImage, 3, 0.5F).target(1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                     @Override
                     public void onEvent(int type, BaseTween<?> event) {
                        BestWinWidget.this.buildBottomBar();
                     }
                  }).start(BestWinWidget.this.actionStage);
                  break;
               case 3:
                  BestWinWidget.this.buildTimer();
               }

               BestWinWidget.this.animStep++;
            }
         }).start(this.actionStage);
         // A tap anywhere on the widget shows the tooltip, but only while the countdown runs and
         // the win area has been built.
         this.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               super.clicked(event, x, y);
               if (BestWinWidget.this.countdownTimer != null && BestWinWidget.this.countdownTimer.isRunning() && BestWinWidget.this.disabledButtonImage != null) {
                  BestWinWidget.this.showTooltip();
               }

            }
         });
         // Builds the strip in its short form when the max-win flag is already set at creation.
         if (GlobalData.getInstance().getHBetWinAmount() != null && GlobalData.getInstance().getHBetWinAmount().isMaxWinReach()) {
            this.showMaxStrip(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Step 0: pops the tag in at the top-right corner, scaling it from zero about its top-centre
    * origin. When that tween ends, it adds the level badge and the multiplier text on top.
    */
   private void addMultiplierTag() {
      Image tag = new Image(this.skin.getDrawable("loyalty_game_tag"));
      tag.setSize(60.72F, 63.36F);
      tag.setOrigin(tag.getWidth() / 2.0F, tag.getHeight());
      // Sits 4 px from the right edge, with its top 5 px above winBg's top edge.
      tag.setPosition((float)GameHelper.designWidth - tag.getWidth() - 4.0F, this.winBg.getY() + this.winBg.getHeight() - tag.getHeight() + 5.0F);
      this.addActor(tag);
      float duration = this.animated ? 0.5F : 0.0F;
      tag.setScale(0.0F, 0.0F);
      Tween.to(tag, 3, duration).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
         @Override
         public void onEvent(int type, BaseTween<?> event) {
            BestWinWidget.this.addLevelBadge(tag);
            Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.tagFont.getFont(), Color.WHITE);
            BestWinWidget.this.multiplierLabel = new Label("", style);
            // Text is "x" followed by the bonus multiplier, for example x3.
            BestWinWidget.this.multiplierLabel.setText("x" + GlobalData.getInstance().getLoyaltyInfo().getBonusMultiplier());
            BestWinWidget.this.multiplierLabel.pack();
            // Placed at a default spot first; positionMultiplier then moves it when no level badge
            // is drawn.
            BestWinWidget.this.multiplierLabel.setPosition(tag.getX() + tag.getWidth() / 2.0F - BestWinWidget.this.multiplierLabel.getWidth() / 2.0F, tag.getY() + BestWinWidget.this.multiplierLabel.getHeight() / 2.0F + 3.0F);
            BestWinWidget.this.addActor(BestWinWidget.this.multiplierLabel);
            BestWinWidget.this.positionMultiplier(tag);
         }
      }).start(this.actionStage);
   }

   /**
    * Step 3: builds the timer card inside timerGroup, with the icon, the minute count and the mins
    * and left captions. It parks the card at winBg's left edge. timerGroup was added before winBg,
    * so the card draws behind the panel until flashAlert slides it out.
    */
   private void buildTimer() {
      Actor timerSlide = new Image(this.skin.getDrawable("loyalty_game_slide"));
      timerSlide.setSize(46.86F, 79.200005F);
      this.timerGroup.addActor(timerSlide);
      this.timerImage = new Image(this.skin.getDrawable("loyalty_game_timer"));
      this.timerImage.setSize(21.12F, 33.0F);
      this.timerImage.setPosition(timerSlide.getWidth() / 2.0F - this.timerImage.getWidth() / 2.0F + 2.0F, timerSlide.getHeight() - this.timerImage.getHeight() - 5.0F);
      // The group takes the card's size so flashAlert and the parking position can use
      // timerGroup's width and height.
      this.timerGroup.setSize(timerSlide.getWidth(), timerSlide.getHeight());
      // Centred origin so transforms on the icon pivot about its middle.
      this.timerImage.setOrigin(this.timerImage.getWidth() / 2.0F, this.timerImage.getHeight() / 2.0F);
      this.timerGroup.addActor(this.timerImage);
      // Shows 0 until act writes the minute count of the first alert that fires.
      this.timerLabel.setText("0");
      this.timerLabel.pack();
      this.timerLabel.setPosition(this.timerImage.getX() + this.timerImage.getWidth() / 2.0F - this.timerLabel.getWidth() / 2.0F, this.timerImage.getY() - this.timerLabel.getHeight() + 1.0F);
      this.timerGroup.addActor(this.timerLabel);
      TextLabel minsLabel = new TextLabel();
      minsLabel.setText("@###loyalty_tag_mins");
      minsLabel.setPosition(this.timerImage.getX() + this.timerImage.getWidth() / 2.0F - 5.0F, this.timerLabel.getY() - this.timerLabel.getHeight() + 10.0F);
      this.timerGroup.addActor(minsLabel);
      TextLabel leftLabel = new TextLabel();
      leftLabel.setText("@###loyalty_tag_left");
      leftLabel.setPosition(this.timerLabel.getX() + leftLabel.getDrawWidth() / 2.0F - 3.0F, this.timerLabel.getY() - 12.0F);
      this.timerGroup.addActor(leftLabel);
      // Parked y is winBg.y + 91.74 − 79.2 − 5 = winBg.y + 7.54, the same spot flashAlert and
      // resume return it to.
      this.timerGroup.setPosition(this.winBg.getX(), this.winBg.getY() + this.winBg.getHeight() - this.timerGroup.getHeight() - 5.0F);
   }

   private void showMaxReached() {
      this.maxLabel.setText("@###ly_maximum_reached");
      this.maxLabel.setPosition(this.maxLabel.getDrawWidth() / 2.0F, 11.0F);
      // Taps are blocked while the strip is out, so a second tap cannot stack another pair of
      // tweens.
      this.maxStripImage.setTouchable(Touchable.disabled);
      float startX = this.maxStrip.getX();
      // Slides left by a quarter of the strip's width, 145.2 × 0.25 = 36.3 px, overshooting
      // slightly through easeOutBack.
      Tween.to(this.maxStrip, 1, 0.7F).target(startX - this.maxStrip.getWidth() * 0.25F, this.maxStrip.getY()).ease(TweenEquations.easeOutBack).start(this.actionStage);
      // No trigger is set, so the callback fires on completion, after the 3 s hold and the 1 s
      // return; it restores the short label and re-enables taps.
      Tween.to(this.maxStrip, 1, 1.0F).delay(3.0F).target(startX, this.maxStrip.getY()).setCallback(new TweenCallback() {
         @Override
         public void onEvent(int type, BaseTween<?> event) {
            BestWinWidget.this.maxLabel.setText("@###ly_max");
            BestWinWidget.this.maxLabel.setPosition(BestWinWidget.this.maxLabel.getDrawWidth() / 2.0F - 2.0F, 11.0F);
            BestWinWidget.this.maxStripImage.setTouchable(Touchable.enabled);
         }
      }).start(this.actionStage);
   }

   /**
    * Returns the button area and bottom bar to their pre-collect state after a get or restart tap.
    * Each part is null-checked because the staged build may not have created it yet.
    */
   private void resetForNewGame() {
      if (this.disabledButtonImage != null) {
         this.disabledButtonImage.setVisible(true);
      }

      if (this.animButton != null) {
         this.animButton.setVisible(false);
      }

      if (this.timeLeftLabel != null) {
         this.timeLeftLabel.setText("@###loyalty_timeleft");
      }

      if (this.timeLeftLabel != null && this.bottomBg != null) {
         // The caption's width changes with its text, so the x position is recomputed from the new
         // draw width.
         this.timeLeftLabel.setX(this.bottomBg.getX() + this.timeLeftLabel.getDrawWidth() / 2.0F);
      }

      if (this.timeLeftLabel != null) {
         this.timeLeftLabel.setPosition(this.timeLeftLabel.getX(), this.timeLeftLabel.getY());
      }

      if (this.animButton != null) {
         this.animButton.setVisible(false);
      }

      if (this.animButton != null) {
         this.animButton.reset();
      }

      // Restarts the blink cycle and lets the deal-end glow play again on the next countdown.
      this.blinkTimer = 0.0F;
      this.showDealEnd = true;
   }

   private void collectWinnings() {
      this.getGroup.setVisible(false);
      this.winGroup.setVisible(false);
      Image coin = new Image(this.chipIcon.getDrawable());
      // Coins fly from the chip icon to collectPos only when a point was given and something was
      // won.
      if (this.collectPos != null && GlobalData.getInstance().getLoyaltyInfo().getWonAmt() > 0L) {
         CoinShower.obtain(this.chipIcon.getX(), this.chipIcon.getY(), this.collectPos.x, this.collectPos.y, 5, this.actionStage, this.getStage()).spawnCoin(coin);
         GameHelper.playSound("ly_collect_bestwin");
      }

      // Dispatched on every collect, whether or not anything was won.
      GlobalData.getInstance().getCurrentController().dispatchAction("lyHbetAmtRequest", null);
   }

   /**
    * Builds the Get caption, the chip icon, the counting won amount, the ready animation and the
    * disabled overlay over the get button; button is used only for its height. Called directly
    * from buildControls, or through GetButtonClickHandler and GetButtonAnimDone after the scale
    * tweens.
    */
   final void buildWinArea(Button button) {
      TextLabel getLabelText = new TextLabel();
      getLabelText.setText("@###loyalty_Get");
      getLabelText.setPosition(this.getGroup.getX() + getLabelText.getDrawWidth() / 2.0F - 12.0F, this.winBg.getY() + this.getGroup.getHeight() / 2.0F + 5.0F);
      getLabelText.setTouchable(Touchable.disabled);
      this.winGroup.addActor(getLabelText);
      this.chipIcon = new Image(this.skin.getDrawable("chip_icon"));
      this.chipIcon.setSize(23.43F, 23.43F);
      this.chipIcon.setPosition(getLabelText.getX() + getLabelText.getDrawWidth() / 2.0F, this.winBg.getY() + button.getHeight() / 2.0F - 3.0F);
      if (GameConfig.isTestMode) {
         this.chipIcon.setPosition(getLabelText.getX() + getLabelText.getDrawWidth() / 2.0F - 9.0F, this.winBg.getY() + button.getHeight() / 2.0F - 3.0F);
      }

      this.chipIcon.setTouchable(Touchable.disabled);
      this.winGroup.addActor(this.chipIcon);
      Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("220203"));
      this.winAmountLabel = new CountingLabel("", style);
      this.winAmountLabel.setMaxValue(10000L);
      // The label counts from 0 to this snapshot now; later updateView counts from the snapshot to
      // the current amount.
      this.startChips = GlobalData.getInstance().getLoyaltyInfo().getWonAmt();
      this.winAmountLabel.setTouchable(Touchable.disabled);
      this.winAmountLabel.setRange(0L, this.startChips);
      this.winAmountLabel.setZeroVisible(false);
      this.winAmountLabel.start();
      this.winAmountLabel.setAnchor(this.chipIcon.getX() + this.chipIcon.getWidth() + 29.0F, this.chipIcon.getY() + this.chipIcon.getHeight() / 2.0F + 1.0F);
      this.winAmountLabel.setName("GamePlayHWMBestWinAmt");
      this.winGroup.addActor(this.winAmountLabel);
      this.animButton = new AnimatedImage(new AnimatedDrawable("ly_btn_anim", this.atlas.createSprites("ly_btn_anim")));
      this.animButton.setSize(149.82F, 56.100002F);
      this.animButton.getDrawable().setFrames(GamePlayScreen.createIndexArray(this.animButton.getDrawable().getFrameCount()), 0.08F);
      this.animButton.getDrawable().setLooping();
      this.animButton.setTouchable(Touchable.disabled);
      // Centred on the get group, nudged 2 px left and 2.2 px up.
      this.animButton.setPosition(this.getGroup.getX() + this.getGroup.getWidth() / 2.0F - this.animButton.getWidth() / 2.0F - 2.0F, this.getGroup.getY() + this.getGroup.getHeight() / 2.0F - this.animButton.getHeight() / 2.0F + 2.2F);
      this.animButton.setVisible(false);
      this.animButton.setTouchable(Touchable.disabled);
      this.addActor(this.animButton);
      // Added after animButton, so it draws above it.
      this.disabledButtonImage = new Image(this.skin.getDrawable("loyalty_game_btndisable"));
      this.disabledButtonImage.setSize(133.98001F, 30.36F);
      this.disabledButtonImage.setPosition(this.getGroup.getX() - 1.98F, this.getGroup.getY());
      this.addActor(this.disabledButtonImage);
      // A negative loyalty time left skips the locked state: the overlay is hidden and the ready
      // animation starts at once.
      if (GameState.getLoyaltyTimeLeft() < 0L) {
         this.disabledButtonImage.setVisible(false);
         this.animButton.setVisible(true);
         this.animButton.start();
      }

      // Added last, so the caption, icon and amount draw above both overlays.
      this.addActor(this.winGroup);
   }

   /**
    * Called once from act in the last second. It swaps the bar caption to the deal-end text and
    * tweens the glow up from zero scale over 0.5 s, hiding the glow when done. It relies on
    * buildBottomBar having set the glow's alpha back to 1.
    */
   private void showDealEnd() {
      this.timeLeftLabel.setText("@###loyalty_dealend");
      this.timeLeftLabel.setX(this.bottomBg.getX() + this.timeLeftLabel.getDrawWidth() / 2.0F);
      this.glowImage.setScale(0.0F, 0.0F);
      this.glowImage.setVisible(true);
      this.glowImage.setOrigin(this.glowImage.getWidth() / 2.0F, this.glowImage.getHeight() / 2.0F);
      Tween.to(this.glowImage, 3, 0.5F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
         @Override
         public void onEvent(int type, BaseTween<?> event) {
            BestWinWidget.this.glowImage.setVisible(false);
         }
      }).start(this.actionStage);
   }

   private void flashAlert() {
      GameHelper.playSound("ly_bestwin_timer_alert_slideout");
      // Slides timerGroup left so that only 5 px still overlap winBg; x = winBg.x − 46.86 + 5.
      Tween.to(this.timerGroup, 1, 1.0F).target(this.winBg.getX() - this.timerGroup.getWidth() + 5.0F, this.winBg.getY() + this.winBg.getHeight() - this.timerGroup.getHeight() - 5.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
         @Override
         public void onEvent(int type, BaseTween<?> event) {
            Timeline seq = Timeline.createSequence();
            // Tweens the icon toward −180, then after a 0.8 s delay toward −360.
            seq.push(Tween.to(BestWinWidget.this.timerImage, 4, 0.6F).ease(TweenEquations.easeInOutBack).target(-180.0F));
            seq.push(Tween.to(BestWinWidget.this.timerImage, 4, 1.0F).delay(0.8F).ease(TweenEquations.easeNone).target(-360.0F));
            // repeat(1, 1.0F) plays the sequence twice with a 1 s gap; COMPLETE fires once, after
            // both plays, and then the card slides back to its parked spot.
            seq.repeat(1, 1.0F).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
               @Override
               public void onEvent(int type, BaseTween<?> event) {
                  Tween.to(BestWinWidget.this.timerGroup, 1, 1.0F).target(BestWinWidget.this.winBg.getX(), BestWinWidget.this.winBg.getY() + BestWinWidget.this.winBg.getHeight() - BestWinWidget.this.timerGroup.getHeight() - 5.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                     @Override
                     public void onEvent(int type, BaseTween<?> event) {
                        // Rotation goes back to 0 so the next alert starts from the rest pose.
                        BestWinWidget.this.timerImage.setRotation(0.0F);
                     }
                  }).start(BestWinWidget.this.actionStage);
               }
            }).start(BestWinWidget.this.actionStage);
         }
      }).start(this.actionStage);
   }

   /**
    * Without ads no level badge is added, so the label moves higher. Its y offset above half its
    * height grows from 3 to 16, and it shifts 3 px right.
    */
   private void positionMultiplier(Image tag) {
      if (!GlobalData.getInstance().isShowingAds()) {
         this.multiplierLabel.setPosition(tag.getX() + tag.getWidth() / 2.0F - this.multiplierLabel.getWidth() / 2.0F + 3.0F, tag.getY() + this.multiplierLabel.getHeight() / 2.0F + 16.0F);
      }

   }

   /**
    * Builds a tooltip only when none is showing, so repeated taps do nothing until the current one
    * is gone. It sits 10 px from the right edge and 20 px below timerGroup.
    */
   private void showTooltip() {
      if (this.tooltip == null) {
         this.tooltip = new Group();
         this.tooltip.setSize(336.6F, 90.420006F);
         this.addActor(this.tooltip);
         this.tooltip.setPosition((float)GameHelper.designWidth - 10.0F - this.tooltip.getWidth(), this.timerGroup.getY() - this.tooltip.getHeight() - 20.0F);
         Actor bg = new Image(this.skin.getDrawable("ly_tooltip_bg"));
         bg.setSize(this.tooltip.getWidth(), this.tooltip.getHeight());
         this.tooltip.addActor(bg);
         TextLabel tooltipText = new TextLabel();
         // The lower line's text key depends on whether ads are showing.
         if (GlobalData.getInstance().isShowingAds()) {
            tooltipText.setText("@###loyaltytooltip2");
         } else {
            tooltipText.setText("@###loyaltytooltip22");
         }

         tooltipText.setPosition(this.tooltip.getWidth() / 2.0F - 3.0F, tooltipText.getHeight() / 2.0F + 16.0F);
         this.tooltip.addActor(tooltipText);
         TextLabel tooltipText2 = new TextLabel();
         tooltipText2.setText("@###loyaltytooltip1");
         // The second line is stacked 7 px above the top of the first.
         tooltipText2.setPosition(this.tooltip.getWidth() / 2.0F, tooltipText.getHeight() + tooltipText.getY() + 7.0F);
         this.tooltip.addActor(tooltipText2);
         // After a 6 s delay a 1 s tween runs on the group; at its end the group is removed and
         // the field cleared so the next call can build it again.
         Tween.to(this.tooltip, 5, 1.0F).target(0.0F).delay(6.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
               BestWinWidget.this.tooltip.remove();
               BestWinWidget.this.tooltip = null;
            }
         }).start(this.actionStage);
      }
   }

   /**
    * Adds the best-win title, a chip icon and the best-win amount to winBg's top-left area and
    * plays the appear sound.
    */
   private void buildBestWinLabel() {
      GameHelper.playSound("ly_bestwin_appear_animation");
      TextLabel titleText = new TextLabel();
      titleText.setText("@###loyalty_bestwin");
      titleText.setPosition(this.winBg.getX() + titleText.getDrawWidth() / 2.0F - 4.0F, this.winBg.getY() + this.winBg.getHeight() - 25.0F);
      titleText.setTouchable(Touchable.disabled);
      titleText.setName("GamePlayHWMBestWin");
      this.addActor(titleText);
      Actor icon = new Image(this.skin.getDrawable("chip_icon"));
      icon.setSize(21.300001F, 21.300001F);
      icon.setPosition(this.winBg.getX() + 9.0F, this.winBg.getY() + icon.getHeight() + 18.0F);
      icon.setTouchable(Touchable.disabled);
      this.addActor(icon);
      Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
      this.winLabel = new Label("", style);
      long bestWin = GlobalData.getInstance().getLoyaltyInfo().getMaxWonAmt();
      this.winLabel.setTouchable(Touchable.disabled);
      String winLabelText;
      // Above 9999 the compact format is used, so 10000 goes compact while 9999 is printed in full
      // with the India locale setting; updateView applies the same rule.
      if (bestWin > 9999L) {
         winLabelText = NumberFormatter.formatCompact(bestWin, 2, 4);
      } else {
         winLabelText = NumberFormatter.formatAmount(bestWin, GameState.getIndiaLocale());
      }

      this.winLabel.setText(winLabelText);
      this.winLabel.setPosition(icon.getX() + icon.getWidth(), icon.getY() + (icon.getHeight() + this.winLabel.getHeight()) / 2.0F + 2.0F);
      this.addActor(this.winLabel);
   }

   private void buildWinBackground() {
      this.winBg = new Image(this.skin.getDrawable("loyalty_game_win"));
      this.winBg.setSize(147.84001F, 91.740005F);
      // Right-aligned, with its bottom 91.74 − 5 = 86.74 px above the vertical middle of the
      // design height.
      this.winBg.setPosition((float)GameHelper.designWidth - this.winBg.getWidth(), (float)(GameHelper.designHeight / 2) + this.winBg.getHeight() - 5.0F);
      this.addActor(this.winBg);
      this.buildBestWinLabel();
   }

   private void buildBottomBar() {
      if (!this.bottomBuilt) {
         this.bottomBuilt = true;
         // When updateView builds the bar first, this stops the pending 0.5 s delay tween on
         // flashImage.
         if (this.actionStage != null && this.flashImage != null && this.actionStage.containsTarget(this.flashImage)) {
            this.actionStage.killTarget(this.flashImage);
         }

         this.bottomGroup = new Group();
         this.bottomBg = new Image(this.skin.getDrawable("loyalty_game_bottombg"));
         this.bottomBg.setSize(130.02F, 17.820002F);
         this.bottomBg.setPosition((float)GameHelper.designWidth - this.bottomBg.getWidth() - 8.0F, this.winBg.getY() - this.bottomBg.getHeight() + 3.0F);
         this.bottomGroup.addActor(this.bottomBg);
         this.glowImage = new Image(this.skin.getDrawable("loyalty_game_glow"));
         this.glowImage.setSize(144.54001F, 29.04F);
         this.glowImage.setPosition(this.bottomBg.getX() + this.bottomBg.getWidth() / 2.0F - this.glowImage.getWidth() / 2.0F, this.bottomBg.getY() + this.bottomBg.getHeight() / 2.0F - this.glowImage.getHeight() / 2.0F - 5.0F);
         this.glowImage.setOrigin(this.glowImage.getWidth() / 2.0F, this.glowImage.getHeight() / 2.0F);
         // Alpha starts at 0; after the reveal it is set back to 1 so showDealEnd later shows the
         // glow opaque.
         this.glowImage.setColor(this.glowImage.getColor().r, this.glowImage.getColor().g, this.glowImage.getColor().b, 0.0F);
         this.bottomGroup.addActor(this.glowImage);
         this.timeLeftLabel = new TextLabel();
         this.timeLeftLabel.setText("@###loyalty_timeleft");
         this.timeLeftLabel.setPosition(this.bottomBg.getX() + this.timeLeftLabel.getDrawWidth() / 2.0F, this.bottomBg.getY() + 5.0F);
         this.bottomGroup.addActor(this.timeLeftLabel);
         this.countdownTimer = new CountdownTimer(GamePlayScreen.fontNumber.getFont(), Color.WHITE);
         this.countdownTimer.setTouchable(Touchable.disabled);
         this.countdownTimer.setPosition(this.timeLeftLabel.getX() + this.timeLeftLabel.getDrawWidth() / 2.0F + 5.0F, this.timeLeftLabel.getY() - this.timeLeftLabel.getHeight() + 7.0F);
         // Counts the loyalty time left reported by GameState; act reads duration minus elapsed
         // from this timer every frame.
         this.countdownTimer.setDuration(GameState.getLoyaltyTimeLeft());
         this.countdownTimer.start();
         this.bottomGroup.addActor(this.countdownTimer);
         this.addActor(this.bottomGroup);
         // The group takes winBg's place in the draw order, and inside the group the glow takes
         // the background's place.
         this.bottomGroup.setZIndex(this.winBg.getZIndex());
         this.glowImage.setZIndex(this.bottomBg.getZIndex());
         // Starts raised by the bar's height, 17.82 px, and tweens down to rest over 0.4 s.
         this.bottomGroup.setPosition(0.0F, this.bottomBg.getHeight());
         Tween.to(this.bottomGroup, 1, 0.4F).target(0.0F, 0.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
               // On END the glow is hidden and its alpha restored to 1. The tooltip is shown only
               // when the widget is animated and the countdown is running.
               Tween.to(BestWinWidget.this.glowImage, 5, 0.5F).target(1.0F).setCallbackTriggers(TweenCallback.END).repeatYoyo(1, 0.0F).setCallback(new TweenCallback() {
                  @Override
                  public void onEvent(int type, BaseTween<?> event) {
                     BestWinWidget.this.glowImage.setVisible(false);
                     BestWinWidget.this.glowImage.setColor(BestWinWidget.this.glowImage.getColor().r, BestWinWidget.this.glowImage.getColor().g, BestWinWidget.this.glowImage.getColor().b, 1.0F);
                     if (BestWinWidget.this.countdownTimer != null && BestWinWidget.this.countdownTimer.isRunning() && BestWinWidget.this.disabledButtonImage != null && BestWinWidget.this.animated) {
                        BestWinWidget.this.showTooltip();
                     }

                  }
               }).start(BestWinWidget.this.actionStage);
            }
         }).start(this.actionStage);
         // A negative time left hides the bar at once.
         if (GameState.getLoyaltyTimeLeft() < 0L) {
            this.bottomGroup.setVisible(false);
         }

      }
   }

   /**
    * Step 1: builds the get button group, the win-a-game prompt and a restart button placed
    * exactly over the get button. It picks which of them shows from the won amount and wires both
    * click handlers.
    */
   private void buildControls() {
      this.getGroup = new Group();
      this.winGroup = new Group();
      final Button getButton = GameHelper.createButton("loyalty_game_btngreen", "loyalty_game_btngreen_sel", this.skin);
      getButton.setSize(130.02F, 30.36F);
      getButton.setName("GamePlayHWMGetButton");
      this.getGroup.addActor(getButton);
      this.getGroup.setSize(getButton.getWidth(), getButton.getHeight());
      // The button sits 8 px in from the right edge and 8 px above winBg's bottom.
      this.getGroup.setPosition((float)GameHelper.designWidth - getButton.getWidth() - 8.0F, this.winBg.getY() + 8.0F);
      this.getGroup.setOrigin(getButton.getWidth() / 2.0F, getButton.getHeight() / 2.0F);
      this.addActor(this.getGroup);
      this.winAGameLabel = new TextLabel();
      this.winAGameLabel.setText("@###ly_winagame");
      this.winAGameLabel.setPosition(this.getGroup.getX() + this.winAGameLabel.getDrawWidth() / 2.0F - 3.0F, this.getGroup.getY() + 12.0F);
      this.winAGameLabel.setTouchable(Touchable.disabled);
      this.winAGameLabel.setVisible(false);
      this.winAGameLabel.setTouchable(Touchable.disabled);
      this.winAGameLabel.setName("GamePlayHWMWinAGame");
      this.addActor(this.winAGameLabel);
      this.restartButton = GameHelper.createCustomButton("loyalty_game_btngreen", "loyalty_game_btngreen_sel", this.skin);
      this.restartButton.setText("@###rebuybutton_game");
      this.restartButton.setPosition(this.getGroup.getX(), this.getGroup.getY());
      this.restartButton.setSize(130.02F, 30.36F);
      this.restartButton.setName("GamePlayHWMRestart");
      this.addActor(this.restartButton);
      this.restartButton.setVisible(false);
      // Nothing won yet, so the best win shows dashes and the prompt replaces the get controls;
      // winLabel already exists because the constructor built it.
      if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0L) {
         this.winLabel.setText("-- --");
         this.winAGameLabel.setVisible(true);
         this.getGroup.setVisible(false);
         this.winGroup.setVisible(false);
      }

      if (this.animated) {
         // Tweens the group to 1.3, 1.3 over 0.2 s; GetButtonClickHandler then tweens it back and
         // builds the win area.
         Tween.to(this.getGroup, 3, 0.2F).target(1.3F, 1.3F).setCallbackTriggers(TweenCallback.END).setCallback(new GetButtonClickHandler(this, getButton)).start(this.actionStage);
      } else {
         this.buildWinArea(getButton);
      }

      getButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // Ignores taps until buildWinArea has run, and while no table info is loaded.
            if (BestWinWidget.this.disabledButtonImage != null) {
               if (GlobalData.getInstance().getTableInfo() != null) {
                  GameHelper.playSound("ly_bestwin_get_button_tap");
                  if (GlobalData.getInstance().getHBetWinAmount() != null) {
                     // Clearing the flag keeps the constructor and updateView from bringing the
                     // max strip back.
                     GlobalData.getInstance().getHBetWinAmount().setMaxWinReach(false);
                  }

                  BestWinWidget.this.getGroup.setVisible(false);
                  BestWinWidget.this.clearMaxStrip();
                  BestWinWidget.this.resetForNewGame();
                  BestWinWidget.this.collectWinnings();
                  GlobalData.getInstance().setFlagPending(false);
                  long chipsEarned = GlobalData.getInstance().getLoyaltyInfo().getWonAmt();
                  if (DormeVoGameApi.getInstance().isSdkReady()) {
                     // Reports the new balance as the current chip stack plus the won amount, e.g.
                     // 5000 + 1200 = 6200.
                     long balanceAfter = GlobalData.getInstance().getAccountDetails().getChipsStack() + chipsEarned;
                     DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", chipsEarned, balanceAfter, BalanceIncreaseReason.GRANT);
                  }

                  // A 1 s tween on a throwaway image delays scheduling the loyalty notification.
                  Tween.to(new Image(), 3, 1.0F).target(1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                     @Override
                     public void onEvent(int type, BaseTween<?> event) {
                        LocalNotificationScheduler.getInstance().scheduleLoyaltyBonus();
                     }
                  }).start(BestWinWidget.this.actionStage);
               }

            }
         }
      });
      this.restartButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // Same collect path as the get button, without the get sound or the balance report.
            if (BestWinWidget.this.disabledButtonImage != null) {
               if (GlobalData.getInstance().getTableInfo() != null) {
                  GameHelper.playSound("button_click");
                  BestWinWidget.this.restartButton.setVisible(false);
                  BestWinWidget.this.clearMaxStrip();
                  BestWinWidget.this.resetForNewGame();
                  BestWinWidget.this.collectWinnings();
                  GlobalData.getInstance().setFlagPending(false);
                  Tween.to(new Image(), 3, 1.0F).target(1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                     @Override
                     public void onEvent(int type, BaseTween<?> event) {
                        LocalNotificationScheduler.getInstance().scheduleLoyaltyBonus();
                     }
                  }).start(BestWinWidget.this.actionStage);
               }

            }
         }
      });
      // Shows restart when the bonus timer is 0 and nothing was won.
      if (GlobalData.getInstance().getLoyaltyInfo() != null && GlobalData.getInstance().getLoyaltyInfo().getBonusTimer() == 0L) {
         if (this.restartButton != null && !this.restartButton.isVisible() && GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0L && GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0L) {
            this.restartButton.setVisible(true);
         }
      }

   }

   /**
    * Only while ads show: adds the club-level badge on the tag, with club 6 drawn at a wider,
    * shorter size. The badge is centred on the tag plus 5 px, with its top 2 px above the tag's
    * top.
    */
   private void addLevelBadge(Image image) {
      if (GlobalData.getInstance().isShowingAds()) {
         this.levelBadge = new Image(this.skin.getDrawable("ly_lvl" + GlobalData.getInstance().getLoyaltyInfo().getClubId()));
         if (GlobalData.getInstance().getLoyaltyInfo().getClubId() == 6) {
            this.levelBadge.setSize(45.0F, 32.399998F);
         } else {
            this.levelBadge.setSize(41.0F, 41.0F);
         }

         this.levelBadge.setPosition(image.getX() + image.getWidth() / 2.0F - this.levelBadge.getWidth() / 2.0F + 5.0F, image.getY() + image.getHeight() - this.levelBadge.getHeight() + 2.0F);
         this.addActor(this.levelBadge);
      }

   }

   /**
    * Removes the tooltip at once if one is showing, so the next tap can build a new one.
    */
   public void hideTooltip() {
      if (this.tooltip != null) {
         this.tooltip.remove();
         this.tooltip = null;
      }

   }

   /**
    * Unlocks collection once the countdown has stopped and the disabled overlay is up. Hiding the
    * overlay makes later calls return early until something shows it again.
    */
   public void onRoundEnded() {
      if (this.countdownTimer != null && !this.countdownTimer.isRunning() && this.disabledButtonImage != null && this.disabledButtonImage.isVisible()) {
         this.disabledButtonImage.setVisible(false);
         // The ready sound plays only when something was won.
         if (GlobalData.getInstance().getLoyaltyInfo() != null && GlobalData.getInstance().getLoyaltyInfo().getWonAmt() > 0L) {
            GameHelper.playSound("ly_get_button_ready_to_collect");
         }

         this.bottomGroup.setVisible(false);
         this.animButton.setVisible(true);
         this.animButton.start();
         if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() > 0L) {
            this.winGroup.setVisible(true);
            this.winAGameLabel.setVisible(false);
         }

         // Nothing won shows restart; a positive amount shows get.
         if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0L) {
            this.restartButton.setVisible(true);
            this.getGroup.setVisible(false);
         } else if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() > 0L) {
            this.restartButton.setVisible(false);
            this.getGroup.setVisible(true);
         }

         // Counts again from the time left GameState reports now.
         this.countdownTimer.reset();
         this.countdownTimer.setDuration(GameState.getLoyaltyTimeLeft());
         this.countdownTimer.start();
         new HashMap();
         Map<String, String> map = new HashMap();
         map.put("st1", "HighestWinMultiplier");
         map.put("st2", "" + GlobalData.getInstance().getLoyaltyInfo().getClubId());
         map.put("st3", "" + GlobalData.getInstance().getLoyaltyInfo().getBonusMultiplier());
         map.put("n", "BestWinBonus");
         map.put("v", "" + GlobalData.getInstance().getLoyaltyInfo().getWonAmt());
         TrackingUtility.sendMap(map);
      }

   }

   /**
    * Call this on return from a pause. It moves elapsed forward by the paused seconds, e.g. 30 s
    * elapsed plus 120 s away gives 150, then resyncs the view.
    */
   public void resume() {
      long secsElapsedWhileAway = GameState.getPausedSeconds();
      if (this.countdownTimer != null && this.countdownTimer.isRunning()) {
         this.countdownTimer.setElapsed(this.countdownTimer.getElapsed() + secsElapsedWhileAway);
      }

      this.updateView();
      // Puts the timer card back at the parked spot that buildTimer set.
      if (this.timerGroup != null) {
         this.timerGroup.setPosition(this.winBg.getX(), this.winBg.getY() + this.winBg.getHeight() - this.timerGroup.getHeight() - 5.0F);
      }

   }

   public void clearMaxStrip() {
      // The ad state is reset on every call, even when no strip exists.
      GlobalData.getInstance().setAdStateAlt((String)null);
      if (this.maxStrip != null) {
         this.maxPending = false;
         this.maxStrip.remove();
         this.maxStrip = null;
      }

   }

   /**
    * While false, act skips minute alerts without marking them, so a mark can still fire if alerts
    * are turned back on within that minute.
    */
   public void setAlertsEnabled(boolean enabled) {
      this.alertsEnabled = enabled;
   }

   /**
    * Consumed by the next updateView that runs with the win area and timer built.
    */
   public void setMaxPending(boolean pending) {
      this.maxPending = pending;
   }

   /**
    * Resyncs the panel from GlobalData, but only once both the win area and the timer exist;
    * before that, only the restart logic at the end runs.
    */
   public void updateView() {
      if (this.winAmountLabel != null && this.timerImage != null) {
         try {
            // A pending request plays the full max-strip animation and is cleared; otherwise the
            // max-win flag shows the short label.
            if (this.maxPending) {
               this.maxPending = false;
               this.showMaxStrip(true);
            } else if (GlobalData.getInstance().getHBetWinAmount() != null && GlobalData.getInstance().getHBetWinAmount().isMaxWinReach()) {
               this.showMaxStrip(false);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         long bestWin = 0L;
         long bonusChips = 0L;
         if (GlobalData.getInstance().getLoyaltyInfo() != null) {
            bestWin = GlobalData.getInstance().getLoyaltyInfo().getMaxWonAmt();
            bonusChips = GlobalData.getInstance().getLoyaltyInfo().getWonAmt();
         }

         // Counts from the build-time snapshot to the current won amount.
         this.winAmountLabel.setRange(this.startChips, bonusChips);
         this.winAmountLabel.start();
         if (this.levelBadge != null) {
            this.levelBadge.setDrawable(this.skin.getDrawable("ly_lvl" + GlobalData.getInstance().getLoyaltyInfo().getClubId()));
         }

         String winLabelText;
         if (bestWin > 9999L) {
            winLabelText = NumberFormatter.formatCompact(bestWin, 2, 4);
         } else {
            winLabelText = NumberFormatter.formatAmount(bestWin, GameState.getIndiaLocale());
         }

         this.winLabel.setText(winLabelText);
         if (this.multiplierLabel != null) {
            this.multiplierLabel.setText("x" + GlobalData.getInstance().getLoyaltyInfo().getBonusMultiplier());
         }

         if (this.countdownTimer != null) {
            this.countdownTimer.setVisible(true);
         }

         // Nothing won shows the prompt and the bottom bar. A running bonus timer with a win shows
         // get under the disabled overlay. Any other case keeps the current visibility.
         if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0L) {
            if (!this.bottomBuilt) {
               this.buildBottomBar();
            }

            this.winLabel.setText("-- --");
            this.animButton.setVisible(false);
            this.winAGameLabel.setVisible(true);
            this.getGroup.setVisible(false);
            this.winGroup.setVisible(false);
            this.bottomGroup.setVisible(true);
         } else if (GlobalData.getInstance().getLoyaltyInfo().getBonusTimer() > 0L) {
            if (!this.bottomBuilt) {
               this.buildBottomBar();
            }

            this.animButton.setVisible(false);
            this.disabledButtonImage.setVisible(true);
            this.bottomGroup.setVisible(true);
            this.getGroup.setVisible(true);
            this.winGroup.setVisible(true);
            this.winAGameLabel.setVisible(false);
         }

         // Restarts the countdown from GameState's current time left.
         if (this.countdownTimer != null) {
            this.countdownTimer.reset();
            this.countdownTimer.setDuration(GameState.getLoyaltyTimeLeft());
            this.countdownTimer.start();
         }

         new HashMap();
         Map<String, String> map = new HashMap();
         map.put("st1", "gametable");
         map.put("st2", "" + GlobalData.getInstance().getLoyaltyInfo().getClubId());
         map.put("st3", "" + GlobalData.getInstance().getLoyaltyInfo().getStatusPoints());
         map.put("n", "HWMStarted");
         map.put("v", "" + GameState.getLoyaltyTimeLeft());
         TrackingUtility.sendMap(map);
      }

      // Hidden first, so the check below always finds it hidden. It then shows whenever the bonus
      // timer is 0 and nothing was won, which also hides the bottom bar.
      if (this.restartButton != null) {
         this.restartButton.setVisible(false);
      }

      if (GlobalData.getInstance().getLoyaltyInfo() != null && GlobalData.getInstance().getLoyaltyInfo().getBonusTimer() == 0L) {
         if (this.restartButton != null && !this.restartButton.isVisible() && GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0L) {
            this.restartButton.setVisible(true);
            if (this.bottomGroup != null) {
               this.bottomGroup.setVisible(false);
            }
         }
      }

   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if (this.countdownTimer != null && this.countdownTimer.isRunning() && this.timerImage != null) {
         // Whole minutes left are truncated, e.g. 605 s gives 605 / 60 = 10.08, so minLeft is 10.
         float secondsLeft = this.countdownTimer.getDuration() - this.countdownTimer.getElapsed();
         int minLeft = (int)(secondsLeft / 60.0F);
         if (this.timeLeftShown) {
            this.timeLeftShown = false;
            this.timeLeftLabel.setText("@###loyalty_timeleft");
            this.timeLeftLabel.setX(this.bottomBg.getX() + this.timeLeftLabel.getDrawWidth() / 2.0F);
         }

         for(int index = 0; index < this.alertTimes.length; ++index) {
            // A mark fires when the whole minutes left equal it, it has not fired yet and alerts
            // are on; mark 10 fires while 600 to 659.9 s remain.
            if (minLeft == Integer.parseInt(this.alertTimes[index]) && !(Boolean)this.alertFlags.get(index) && this.alertsEnabled) {
               this.alertFlags.set(index, true);
               this.timerLabel.setText("" + minLeft);
               // Single digits are shifted 5 px right to sit under the icon.
               if (minLeft < 10) {
                  this.timerLabel.setPosition(this.timerImage.getX() + 5.0F, this.timerImage.getY() - this.timerLabel.getHeight());
               } else {
                  this.timerLabel.setPosition(this.timerImage.getX(), this.timerImage.getY() - this.timerLabel.getHeight());
               }

               this.flashAlert();
            }
         }

         // The last 10 s send the warning event once and blink the countdown.
         if (this.countdownTimer.getDuration() - this.countdownTimer.getElapsed() < 10.0F) {
            if (!this.warned) {
               this.warned = true;
               new HashMap();
               Map<String, String> map = new HashMap();
               map.put("st1", "HighestWinMultiplier");
               map.put("st2", "" + GlobalData.getInstance().getLoyaltyInfo().getClubId());
               map.put("st3", "" + GameState.getLoyaltyTimeLeft());
               map.put("n", "ClosingWarned");
               map.put("v", "" + GlobalData.getInstance().getLoyaltyInfo().getWonAmt());
               TrackingUtility.sendMap(map);
            }

            this.blinkTimer += delta;
            // The countdown is hidden for 0.3 s and shown for 0.7 s, per toggle.
            if (this.blinkTimer > this.blinkInterval) {
               this.blinkTimer = 0.0F;
               if (!this.countdownTimer.isVisible()) {
                  this.countdownTimer.setVisible(true);
                  this.blinkInterval = 0.7F;
               } else {
                  this.countdownTimer.setVisible(false);
                  this.blinkInterval = 0.3F;
               }

               // Under 1 s, with the countdown just made visible, it is hidden instead and the
               // deal-end glow plays once.
               if (this.countdownTimer.getDuration() - this.countdownTimer.getElapsed() < 1.0F && this.countdownTimer.isVisible()) {
                  this.countdownTimer.setVisible(false);
                  if (this.showDealEnd) {
                     this.showDealEnd();
                  }

                  this.showDealEnd = false;
                  return;
               }
            }

            return;
         }

         this.warned = false;
         return;
      } else if (this.countdownTimer != null && !this.countdownTimer.isRunning()) {
         if (!this.timeLeftShown) {
            this.timeLeftShown = true;
            this.timeLeftLabel.setText("@###loyalty_dealend");
            this.timeLeftLabel.setX(this.bottomBg.getX() + this.timeLeftLabel.getDrawWidth() / 2.0F);
         }

         // When the table state reports 5, each of the three cases makes sure the overlay is
         // visible and calls onRoundEnded, whose check needs it visible.
         if (GlobalData.getInstance().getTableState() != null && GlobalData.getInstance().getTableState().getTableState() == 5) {
            if (this.bottomGroup != null && this.bottomGroup.isVisible()) {
               this.disabledButtonImage.setVisible(true);
               this.onRoundEnded();
            } else if (this.disabledButtonImage != null && this.disabledButtonImage.isVisible()) {
               this.onRoundEnded();
            } else if (!this.restartButton.isVisible() && !this.getGroup.isVisible()) {
               this.disabledButtonImage.setVisible(true);
               this.onRoundEnded();
            }
         }
      }

   }

   /**
    * Builds the strip once and reuses it. maxReached plays the slide-out with the long label;
    * otherwise only the short label is set.
    */
   public void showMaxStrip(boolean maxReached) {
      if (this.maxStrip == null) {
         this.maxStrip = new Group();
         this.maxStrip.setSize(145.20001F, 25.080002F);
         // Starts 20% of its width, 29.04 px, left of winBg's edge and 10 px above its bottom.
         this.maxStrip.setPosition(this.winBg.getX() - this.maxStrip.getWidth() * 0.2F, this.winBg.getY() + 10.0F);
         this.addActor(this.maxStrip);
         this.maxStripImage = new Image(this.skin.getDrawable("max_strip"));
         this.maxStripImage.setSize(this.maxStrip.getWidth(), this.maxStrip.getHeight());
         this.maxStrip.addActor(this.maxStripImage);
         this.maxLabel = new TextLabel();
         this.maxLabel.setTouchable(Touchable.disabled);
         this.maxStrip.addActor(this.maxLabel);
         this.maxStripImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               super.clicked(event, x, y);
               GameHelper.playSound("button_click");
               BestWinWidget.this.showMaxReached();
            }
         });
         // Kept one step above winBg in draw order.
         this.maxStrip.setZIndex(this.winBg.getZIndex() + 1);
      }

      if (maxReached) {
         this.showMaxReached();
      } else {
         this.maxLabel.setText("@###ly_max");
         this.maxLabel.setPosition(this.maxLabel.getDrawWidth() / 2.0F - 2.0F, 11.0F);
      }

   }
}
