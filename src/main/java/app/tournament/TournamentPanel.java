package app.tournament;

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

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.CountdownTimer;
import app.messaging2.CountingLabel;
import app.messaging2.ScrollClipGroup;
import app.ui.TextLabel;
import analytics2.NumberFormatter;
import analytics2.GameState;
import analytics2.TrackingUtility;

/**
 * Vertical tournament progress panel: a bar background, a green bar with a brown overlay, a
 * countdown strip with its timer, a button, a trophy and a profile marker that slides along the
 * bar to show the player's standing. Some pieces (timerBar, countdown, brownBar, profileGroup) are
 * moved onto a shared root by attachTo, so their positions are kept in step by hand in setPosition
 * and they are removed by hand in remove.
 */
public class TournamentPanel extends Group {
   private final float barInset = 20.0F;
   Image profileArrow;
   Image silhouette;
   Image avatar;
   /**
    * Score last passed to scrollTo; the score label counts up or down from it on the next call.
    */
   private float lastValue;
   /**
    * Current marker offset above the bottom of the brown bar, in the same units as mainBarHeight;
    * act moves it towards scrollTarget.x.
    */
   private float scrollPos;
   /**
    * Only the sign matters: positive moves scrollPos up, negative down, zero snaps straight to the
    * target.
    */
   private float scrollDelta;
   Image betBackground;
   Image rankBackground;
   Image chipImage;
   Image arrowImage;
   Label rankValue;
   Label betLabel;
   ArrayList popupList;
   ArrayList pendingList;
   CountingLabel scoreLabel;
   Group profileGroup;
   /**
    * Blocks showPopup from creating a popup while true.
    */
   private boolean suppressed;
   TournamentPopup popup;
   Image profileFrame;
   /**
    * Score at which the bar switches from the main section to the top margin section in scrollTo;
    * values at or below it map into the margin.
    */
   float rankScale = 1.0F;
   /**
    * Set once the remaining time drops under 4 seconds so the switch-table message is posted a
    * single time.
    */
   boolean timerWarned = false;
   private Color greenColor;
   private Color redColor;
   float elapsed;
   private final float scrollMargin;
   private final float blinkInterval;
   private float blinkTimer;
   /**
    * Target offset in x and the maxValue of the scrollTo call that set it in y; null when no
    * animation is running.
    */
   Vector2 scrollTarget;
   private final float scrollSpeed;
   /**
    * When set, the detail labels stay hidden and the marker is dimmed once it reaches the main bar
    * top.
    */
   private boolean locked;
   TextLabel rankText;
   Skin skin;
   Image barBackground;
   Image greenBar;
   ScrollClipGroup brownBar;
   ScrollClipGroup timerBar;
   Button tourneButton;
   CountdownTimer countdown;
   Image trophy;
   Image clickArea;

   public TournamentPanel(Skin skin) {
      this.greenColor = Color.valueOf("1e8b13");
      this.redColor = Color.valueOf("ac1313");
      this.elapsed = 0.0F;
      this.scrollMargin = 30.0F;
      this.blinkInterval = 0.25F;
      this.blinkTimer = 0.0F;
      this.scrollTarget = null;
      this.scrollSpeed = 300.0F;
      this.locked = false;
      this.rankText = null;
      this.skin = skin;
      this.barBackground = new Image(skin.getDrawable("tourne_bar_bg"));
      this.barBackground.setSize(97.68F, 346.5F);
      this.addActor(this.barBackground);
      this.setSize(this.barBackground.getWidth(), this.barBackground.getHeight());
      this.greenBar = new Image(skin.getDrawable("green_bar"));
      this.greenBar.setSize(16.5F, 247.50002F);
      this.addActor(this.greenBar);
      this.greenBar.setPosition(7.3F, 16.5F);
      // Not added to this group; it reaches the stage only through attachTo.
      this.brownBar = new ScrollClipGroup(skin.getDrawable("brown_bar"));
      this.brownBar.setPrefSize(16.5F, 247.50002F);
      this.brownBar.setTouchable(Touchable.disabled);
      Drawable timerDrawable = skin.getDrawable("timer_green");
      this.timerBar = new ScrollClipGroup(timerDrawable);
      this.timerBar.setColor(this.greenColor);
      this.timerBar.setPrefSize(83.16F, 23.1F);
      // An empty Image is added ahead of the timer strip, so it sits beneath the strip in draw
      // order.
      this.addActor(new Image());
      // Added here for now; attachTo later moves it to the root group, which takes it out of this
      // one.
      this.addActor(this.timerBar);
      this.timerBar.setPosition(0.0F, 278.5F);
      this.timerBar.setTouchable(Touchable.disabled);
      this.tourneButton = GameHelper.createButton("tourne_barbutton", "tourne_barbutton_sel", skin);
      this.tourneButton.setSize(29.04F, 33.0F);
      this.addActor(this.tourneButton);
      this.tourneButton.setPosition(0.0F, this.timerBar.getY() + this.timerBar.getHeight() + 0.5F);
      this.countdown = new CountdownTimer(GamePlayScreen.avatarTexture.getFont(), "ffffff");
      this.countdown.setTouchable(Touchable.disabled);
      this.countdown.setHideOnFinish(true);
      this.addActor(this.countdown);
      // Both this button and the larger clickArea open the leaderboard, so a tap anywhere on the
      // bar has the same effect.
      this.tourneButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            TournamentPanel.this.openLeaderboard();
         }
      });
      this.initProfile(skin);
      // With the 247.5 pref height, progress 80 of 100 gives an offset of 247.5 * 80 / 100 = 198,
      // which equals mainBarHeight.
      this.setBarProgress(20.0F, 100.0F);
      this.trophy = new Image(skin.getDrawable("trophynew"));
      this.trophy.setSize(29.04F, 31.02F);
      this.addActor(this.trophy);
      // Centres the trophy horizontally on the green bar and vertically in the top margin section:
      // y = greenBar.y + 198 + 49.5 / 2 - trophy height / 2.
      this.trophy
            .setPosition(this.greenBar.getX() + this.greenBar.getWidth() / 2.0F - this.trophy.getWidth() / 2.0F, this.greenBar.getY() + this.mainBarHeight() + this.marginHeight() / 2.0F - this.trophy.getHeight() / 2.0F);
      this.initDetails(skin);
      // A drawable-less Image used only as a transparent hit area over the left part of the panel.
      this.clickArea = new Image();
      this.clickArea.setSize(this.getWidth() / 2.0F + 17.0F, this.getHeight() - 5.0F);
      this.addActor(this.clickArea);
      this.clickArea.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            TournamentPanel.this.openLeaderboard();
         }
      });
   }

   /**
    * Sends the analytics event, opens the popup if none is showing, then tells the current
    * controller about the tour button press.
    */
   private void openLeaderboard() {
      Map<Object, Object> map = new HashMap();
      map.put("st1", "Tournament");
      map.put("st2", "Leaderboard");
      map.put("st3", "GameTable");
      map.put("n", "ExpandedLeaderboard");
      TrackingUtility.sendMap(map);
      this.showPopup(0.0F);
      GlobalData.getInstance().getCurrentController().dispatchAction("TOUR_BUTTON", null);
   }

   /**
    * Lower 80 percent of the brown bar, where scores above rankScale are placed; 198 for a 247.5
    * pref height.
    */
   private float mainBarHeight() {
      return this.brownBar.getPrefHeight() * 80.0F / 100.0F;
   }

   /**
    * Upper 20 percent of the brown bar, where scores at or below rankScale are placed; 49.5 for a
    * 247.5 pref height.
    */
   private float marginHeight() {
      return this.brownBar.getPrefHeight() * 20.0F / 100.0F;
   }

   private void setTimerRunning(boolean running) {
      if (running) {
         this.countdown.start();
      } else {
         this.countdown.reset();
         // Stopping also restores the strip to its full preferred width.
         this.timerBar.setSize(this.timerBar.getPrefWidth(), this.timerBar.getHeight());
      }
   }

   /**
    * Offset grows as current falls below max; current equal to max gives 0, current 0 gives the
    * full pref height.
    */
   private void setBarProgress(float current, float max) {
      float progress = max - current;
      float sectionHeight = this.brownBar.getPrefHeight();
      float offsetPercent = sectionHeight * progress / max;
      this.brownBar.setOffset(this.brownBar.getPrefWidth() + 1.0F, offsetPercent);
   }

   public void setDetailsVisible(boolean visible) {
      this.betBackground.setVisible(visible);
      this.rankBackground.setVisible(visible);
      this.chipImage.setVisible(visible);
      this.arrowImage.setVisible(visible);
      this.rankText.setVisible(visible);
      this.rankValue.setVisible(visible);
      this.betLabel.setVisible(visible);
   }

   public void setRankInfo(String rank, long amount) {
      this.rankValue.setText(rank);
      // Amount is shortened by NumberFormatter; pack then resizes both labels to their new text
      // before layoutDetails measures them.
      this.betLabel.setText(NumberFormatter.formatCompact(amount, 2, 4));
      this.rankValue.pack();
      this.betLabel.pack();
      this.layoutDetails();
      this.setDetailsVisible(true);
   }

   /**
    * Returns the width of the filled part of the timer strip and, as a side effect, sets the strip
    * colour and blinks the countdown label.
    */
   public float computeTimerWidth(float delta) {
      if (this.countdown.isRunning()) {
         float remaining = this.countdown.getDuration() - this.countdown.getElapsed();
         if (remaining < 30.0F) {
            // last 30 seconds: turn the bar red and blink the countdown
            this.timerBar.setColor(this.redColor);
            this.blinkTimer += delta;
            // Visibility flips once each time more than 0.25 seconds of frame time has built up,
            // giving a blink of about two flips per half second.
            if (this.blinkTimer > 0.25F) {
               this.blinkTimer = 0.0F;
               if (!this.countdown.isVisible()) {
                  this.countdown.setVisible(true);
               } else {
                  this.countdown.setVisible(false);
               }

               // In the last second the label is forced back on after any toggle, so it never
               // finishes in the hidden state.
               if (this.countdown.getDuration() - this.countdown.getElapsed() < 1.0F && !this.countdown.isVisible()) {
                  this.countdown.setVisible(true);
               }
            }
         } else {
            this.timerBar.setColor(this.greenColor);
         }

         // Fill grows with elapsed time: duration 300, elapsed 75 and pref width 83.16 give 75 *
         // 83.16 / 300 = 20.79.
         return this.countdown.getElapsed() * this.timerBar.getPrefWidth() / this.countdown.getDuration();
      } else {
         // When stopped, the label is shown, the blink phase is cleared and the strip is drawn
         // full.
         if (!this.countdown.isVisible()) {
            this.countdown.setVisible(true);
         }

         this.blinkTimer = 0.0F;
         return this.timerBar.getPrefWidth();
      }
   }

   public void act(float delta) {
      super.act(delta);
      this.updateTimer(delta);
      // Fires when under 4 seconds remain; timerWarned keeps the message from being posted again
      // on later frames.
      if (this.countdown.getDuration() - this.countdown.getElapsed() < 4.0F && !this.timerWarned) {
         this.timerWarned = true;
         GlobalData.getInstance().getCurrentScreen().postMessage("DisableSwitchTableBtn", null);
      }

      if (this.locked) {
         this.setDetailsVisible(false);
         // Dims the marker once it has reached the top of the main bar, matching the locked branch
         // in updateScroll.
         if (this.scrollPos >= this.mainBarHeight()) {
            this.profileFrame.setColor(1.0F, 1.0F, 1.0F, 0.4F);
            this.silhouette.setColor(this.profileFrame.getColor());
            this.avatar.setColor(this.profileFrame.getColor());
         }
      }

      if (this.scrollTarget != null) {
         // move the profile marker towards its target at a fixed speed
         if (this.scrollDelta > 0.0F) {
            // Moves 300 units per second, so at 60 frames per second the marker travels 5 units
            // per frame and is clamped so it never passes the target.
            this.scrollPos += delta * 300.0F;
            if (this.scrollPos > this.scrollTarget.x) {
               this.scrollPos = this.scrollTarget.x;
            }
         } else if (this.scrollDelta < 0.0F) {
            this.scrollPos -= delta * 300.0F;
            if (this.scrollPos < this.scrollTarget.x) {
               this.scrollPos = this.scrollTarget.x;
            }
         }

         if (this.scrollDelta == 0.0F) {
            this.scrollPos = this.scrollTarget.x;
         }

         // Exact equality holds after clamping or snapping, which ends the animation on that
         // frame.
         if (this.scrollPos == this.scrollTarget.x) {
            this.scrollTarget = null;
         }

         this.updateScroll(this.scrollPos, false);
      }

   }

   /**
    * Order matters: each later actor draws above the earlier ones, so the profile marker ends up
    * above the bars, timer and panel. The moved actors must share the panel's parent for the
    * offsets in setPosition to line up.
    */
   public void attachTo(Group root) {
      root.addActor(this);
      root.addActor(this.timerBar);
      root.addActor(this.countdown);
      root.addActor(this.brownBar);
      root.addActor(this.profileGroup);
   }

   /**
    * Builds the rank and bet labels with their backgrounds, chip and arrow; they stay hidden until
    * setRankInfo supplies real values.
    */
   public void initDetails(Skin skin) {
      Label.LabelStyle headerStyle = new Label.LabelStyle(GamePlayScreen.font.getFont(), Color.valueOf("91a149"));
      Label.LabelStyle valueStyle = new Label.LabelStyle(GamePlayScreen.font.getFont(), Color.WHITE);
      this.rankText = new TextLabel();
      this.rankText.setText("@###rankSmall");
      this.rankValue = new Label("10", headerStyle);
      this.betLabel = new Label("1.25L", valueStyle);
      this.betBackground = new Image(skin.getDrawable("betbg"));
      this.rankBackground = new Image(skin.getDrawable("betbg"));
      this.chipImage = new Image(skin.getDrawable("tourneChip"));
      this.chipImage.setSize(26.099998F, 27.0F);
      this.arrowImage = new Image(skin.getDrawable("greenarrow"));
      this.arrowImage.setSize(79.86F, 11.88F);
      // Backgrounds are added before the labels so the text draws over them.
      this.addActor(this.betBackground);
      this.addActor(this.rankBackground);
      this.addActor(this.betLabel);
      this.addActor(this.rankText);
      this.addActor(this.rankValue);
      this.addActor(this.chipImage);
      this.addActor(this.arrowImage);
      this.rankValue.pack();
      this.betLabel.pack();
      this.layoutDetails();
      this.setDetailsVisible(false);
   }

   public void showPopup(float delta) {
      // A new popup is created only if the old one is missing or detached and popups aren't
      // suppressed; it is added to this panel's parent, so the panel must already have one.
      if ((this.popup == null || !this.popup.hasParent()) && !this.suppressed) {
         this.popup = new TournamentPopup(this.skin);
         this.getParent().addActor(this.popup);
         this.popup.setPosition(this.getX(), this.getY());
         this.popup.slideIn(delta);
      }
   }

   public void updateTimer(float delta) {
      float width = this.computeTimerWidth(delta);
      // The computed fill width becomes the strip's offset, keeping its own height.
      this.timerBar.setOffset(width, this.timerBar.getHeight());
   }

   /**
    * Builds the profile marker: silhouette, avatar drawn over it, frame, then pointer arrow, with
    * a counting score label on top.
    */
   void initProfile(Skin skin) {
      this.profileGroup = new Group();
      this.profileGroup.setTouchable(Touchable.disabled);
      this.profileFrame = new Image(skin.getDrawable("tourne_profile"));
      this.profileArrow = new Image(skin.getDrawable("profile_arrow"));
      this.silhouette = new Image(skin.getDrawable("silhoutte_male"));
      this.avatar = new Image();
      new Array<>().add("ranktext");
      this.profileGroup.addActor(this.silhouette);
      this.profileGroup.addActor(this.avatar);
      this.profileGroup.addActor(this.profileFrame);
      this.profileGroup.addActor(this.profileArrow);
      this.profileArrow.setSize(14.52F, 15.18F);
      this.profileFrame.setSize(60.72F, 76.560005F);
      // Group height is 66 rather than the frame's 76.56, and updateScroll centres the group on
      // the marker offset using this value.
      this.profileGroup.setSize(this.profileFrame.getWidth(), 66.0F);
      this.silhouette.setSize(44.88F, 44.88F);
      this.avatar.setSize(this.silhouette.getWidth(), this.silhouette.getHeight());
      this.profileFrame.setPosition(11.5F, 0.0F);
      // Centres the silhouette on the frame, then shifts it 2.5 left and 7 up.
      this.silhouette
            .setPosition(this.profileFrame.getX() + this.profileFrame.getWidth() / 2.0F - this.silhouette.getWidth() / 2.0F - 2.5F, this.profileFrame.getY() + 7.0F + this.profileFrame.getHeight() / 2.0F - this.silhouette.getHeight() / 2.0F);
      this.avatar.setPosition(this.silhouette.getX(), this.silhouette.getY());
      this.profileArrow.setPosition(0.0F, this.profileFrame.getY() + this.profileFrame.getHeight() / 2.0F - this.profileArrow.getHeight() / 2.0F);
      this.scoreLabel = new CountingLabel("0", new Label.LabelStyle(GamePlayScreen.font.getFont(), Color.WHITE));
      this.scoreLabel.setSpeed(45.0F);
      // A 0 to 0 range shows 0 until scrollTo gives the label real values.
      this.scoreLabel.setRange(0L, 0L);
      this.lastValue = 0.0F;
      this.scoreLabel.start();
      this.scoreLabel.setTouchable(Touchable.disabled);
      this.scoreLabel
            .setAnchor(this.profileFrame.getX() + this.profileFrame.getWidth() / 2.0F - this.scoreLabel.getWidth() / 2.0F, this.profileFrame.getY() + 15.0F);
      this.profileGroup.addActor(this.scoreLabel);
      // Kept hidden until the first scrollTo call places it.
      this.profileGroup.setVisible(false);
   }

   /**
    * Adds the paused seconds reported by GameState to the elapsed time, so a running countdown
    * catches up on time spent paused.
    */
   public void tickCountdown() {
      long deltaSeconds = GameState.getPausedSeconds();
      if (this.countdown != null && this.countdown.isRunning()) {
         this.countdown.setElapsed(this.countdown.getElapsed() + deltaSeconds);
      }

   }

   public void refreshList() {
      // Replays the last list given to setList; a null list does nothing.
      this.setList(this.popupList);
   }

   public void setList(ArrayList list) {
      if (list != null) {
         this.popupList = list;
         this.showPopup(0.0F);
         // Reuses the popup left by showPopup when one is already attached.
         this.popup.showRankings(list);
      }
   }

   public void setAvatar(Drawable drawable) {
      this.avatar.setDrawable(drawable);
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
   }

   /**
    * The timer strip, countdown, brown bar and profile marker live on the root after attachTo, so
    * they have to be removed explicitly along with the panel.
    */
   public boolean remove() {
      this.timerBar.remove();
      this.countdown.remove();
      this.brownBar.remove();
      this.profileGroup.remove();
      this.clickArea.remove();
      // The popup is removed only if still attached.
      if (this.popup != null && this.popup.hasParent()) {
         this.popup.remove();
      }

      return super.remove();
   }

   public void setPendingList(ArrayList list) {
      this.pendingList = list;
   }

   /**
    * Applies the same offsets the constructor used inside the group, now in the root's space, so
    * the moved actors follow the panel: timer strip at 278.5 up, brown bar over the green bar at
    * (7.3, 16.5).
    */
   public void setPosition(float x, float y) {
      super.setPosition(x, y);
      this.timerBar.setPosition(this.getX() + 0.0F, this.getY() + 278.5F);
      this.brownBar.setPosition(this.getX() + 7.3F, this.getY() + 16.5F);
      this.profileGroup.setPosition(this.getX() + 15.0F, this.getY());
   }

   public void setRankScale(float scale) {
      this.rankScale = scale;
   }

   /**
    * Lays out the details from the top of the main bar: arrow on that line, chip to its right, bet
    * label after the chip, bet background behind both, and the rank row just above the chip.
    */
   public void layoutDetails() {
      this.arrowImage.setPosition(this.greenBar.getX(), this.greenBar.getY() + this.mainBarHeight() - this.arrowImage.getHeight() / 2.0F + 1.0F);
      this.chipImage.setPosition(this.arrowImage.getX() + this.greenBar.getWidth() + 10.0F, this.arrowImage.getY() + 6.0F);
      this.betLabel
            .setPosition(this.chipImage.getX() + this.chipImage.getWidth() + 3.0F, this.chipImage.getY() + this.chipImage.getHeight() / 2.0F - this.betLabel.getHeight() / 2.0F);
      // The bet background spans chip plus text plus 10 of padding and takes the label's height.
      this.betBackground.setSize(this.chipImage.getWidth() + this.betLabel.getWidth() + 10.0F, this.betLabel.getHeight());
      this.betBackground.setPosition(this.chipImage.getX(), this.chipImage.getY() + this.chipImage.getHeight() / 2.0F - this.betBackground.getHeight() / 2.0F);
      this.rankBackground.setSize(this.rankValue.getWidth() + 46.0F, this.rankValue.getHeight());
      this.rankBackground.setPosition(this.chipImage.getX(), this.chipImage.getY() + this.chipImage.getHeight() - 2.0F);
      this.rankText.setPosition(this.rankBackground.getX(), this.rankBackground.getY() + this.rankBackground.getHeight() * 0.35F);
      // Padding, text offset and value x depend on GameConfig state 0 to 3; for any other state
      // the +46 width set above stays and no text offset or value position is applied.
      if (GameConfig.getState() == 0) {
         this.rankBackground.setWidth(this.rankValue.getWidth() + 46.0F);
         this.rankText.setOffset(16.0F, 0.0F);
         this.rankValue.setPosition(74.0F, this.rankBackground.getY() + this.rankBackground.getHeight() / 2.0F - this.rankValue.getHeight() * 0.42F - 1.0F);
      } else if (GameConfig.getState() == 1) {
         this.rankBackground.setWidth(this.rankValue.getWidth() + 40.0F);
         this.rankText.setOffset(10.0F, 0.0F);
         this.rankValue.setPosition(64.0F, this.rankBackground.getY() + this.rankBackground.getHeight() / 2.0F - this.rankValue.getHeight() * 0.42F - 1.0F);
      } else if (GameConfig.getState() == 2) {
         this.rankBackground.setWidth(this.rankValue.getWidth() + 40.0F);
         this.rankText.setOffset(10.0F, 0.0F);
         this.rankValue.setPosition(64.0F, this.rankBackground.getY() + this.rankBackground.getHeight() / 2.0F - this.rankValue.getHeight() * 0.42F - 1.0F);
      } else if (GameConfig.getState() == 3) {
         this.rankBackground.setWidth(this.rankValue.getWidth() + 42.0F);
         this.rankText.setOffset(12.0F, 0.0F);
         this.rankValue.setPosition(66.0F, this.rankBackground.getY() + this.rankBackground.getHeight() / 2.0F - this.rankValue.getHeight() * 0.42F - 1.0F);
      }

   }

   /**
    * Places the profile marker for an offset above the bottom of the brown bar and picks its
    * opacity and whether the details show. The boolean argument is not read.
    */
   public void updateScroll(float yOffset, boolean flag) {
      // Highest group bottom allowed: top of the main bar minus the group height minus a 30
      // margin, e.g. 198 - 66 - 30 = 102 above the bar bottom.
      float adjustedY1 =
            this.brownBar.getY() + this.mainBarHeight() - this.profileGroup.getHeight() - 30.0F;
      float baseY = this.brownBar.getY();
      // Group bottom if the group were centred on the offset; diff below is how far that lies
      // outside the band from the bar bottom up to adjustedY1.
      float maxY = this.brownBar.getY() - this.profileGroup.getHeight() / 2.0F + yOffset;
      float diff;
      if (maxY < baseY) {
         diff = maxY - baseY;
      } else if (maxY > adjustedY1) {
         diff = maxY - adjustedY1;
      } else {
         diff = 0.0F;
      }

      // the arrow may leave the frame centre by at most 30 up and 12 down
      if (diff > 30.0F) {
         diff = 30.0F;
      } else if (diff < -12.0F) {
         diff = -12.0F;
      }

      // Subtracting diff pulls the group back into the band, while the arrow moves by the same
      // diff inside it, so the arrow still points at the offset.
      float groupY =
            this.brownBar.getY() - this.profileGroup.getHeight() / 2.0F + yOffset - diff;
      float arrowY =
            this.profileFrame.getY() + this.profileGroup.getHeight() / 2.0F - this.profileArrow.getHeight() / 2.0F + diff;
      this.profileGroup.setPosition(this.getX() + 15.0F, groupY);
      this.profileArrow.setY(arrowY);

      // Dimmed marker with details hidden when locked at or above the main bar top; full opacity
      // with details hidden when past the main bar and not locked; dimmed with details shown when
      // the frame top minus 8 reaches into the margin section; otherwise full opacity with details
      // shown.
      if (this.locked) {
         this.setDetailsVisible(false);
         if (yOffset >= this.mainBarHeight()) {
            this.profileFrame.setColor(1.0F, 1.0F, 1.0F, 0.4F);
            this.silhouette.setColor(this.profileFrame.getColor());
            this.avatar.setColor(this.profileFrame.getColor());
         }
      } else if (yOffset >= this.mainBarHeight()) {
         this.profileFrame.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         this.silhouette.setColor(this.profileFrame.getColor());
         this.avatar.setColor(this.profileFrame.getColor());
         this.setDetailsVisible(false);
      } else if (this.profileGroup.getY() + this.profileFrame.getHeight() - 8.0F > this.brownBar.getY() + this.mainBarHeight()) {
         this.profileFrame.setColor(1.0F, 1.0F, 1.0F, 0.4F);
         this.silhouette.setColor(this.profileFrame.getColor());
         this.avatar.setColor(this.profileFrame.getColor());
         this.setDetailsVisible(true);
      } else {
         this.profileFrame.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         this.silhouette.setColor(this.profileFrame.getColor());
         this.avatar.setColor(this.profileFrame.getColor());
         this.setDetailsVisible(true);
      }

   }

   /**
    * Turns a score into a marker offset and starts the marker and score label moving; smaller
    * values are placed higher.
    */
   public void scrollTo(float value, float maxValue) {
      this.brownBar.getPrefHeight();
      float scrollDelta;
      // Example with rankScale 10 and margin 49.5: value 10 gives pivot 0 and offset 198, value 5
      // gives 24.75 + 198 + 3.95 = 226.7, value 1 gives 44.55 + 198 + 3.95 = 246.5.
      if (value <= this.rankScale) {
         float pivot = value == this.rankScale ? 0.0F : this.marginHeight() / this.rankScale - 1.0F;
         scrollDelta = this.marginHeight() * (this.rankScale - value) / this.rankScale + this.mainBarHeight() + pivot;
      } else {
         // Linear over the main bar from rankScale to maxValue: with rankScale 10, maxValue 100
         // and main height 198, value 55 gives 198 * 45 / 90 = 99 and value 100 gives 0.
         scrollDelta = this.mainBarHeight() * (maxValue - this.rankScale - (value - this.rankScale)) / (maxValue - this.rankScale);
      }

      this.scrollTarget = new Vector2(scrollDelta, maxValue);
      // Once the marker is on screen the score counts from the previous value; on the first call
      // the marker jumps straight to the target and shows the value at once.
      if (this.profileGroup.isVisible()) {
         this.scoreLabel.setRange((long) this.lastValue, (long) value);
         this.scoreLabel.start();
      } else {
         this.scrollPos = scrollDelta;
         this.scoreLabel.setRange((long) value, (long) value);
         this.scoreLabel.start();
      }

      // On the first call scrollPos was just set to the target, so the delta is 0 and act snaps
      // there in one frame.
      this.scrollDelta = scrollDelta - this.scrollPos;
      this.lastValue = value;
      this.profileGroup.setVisible(true);
   }

   /**
    * Total is treated as milliseconds already elapsed and cut to whole seconds, so 1500 gives 1;
    * the duration is passed through unchanged.
    */
   public void setTimeRemaining(long totalMs, long durationMs) {
      this.countdown.setDuration(durationMs);
      // Positioned 1 right and 276.5 up, 2 below the timer strip's 278.5.
      this.countdown.setPosition(this.getX() + 1.0F, this.getY() + 276.5F);
      this.setTimerRunning(true);
      this.countdown.setElapsed(totalMs / 1000L);
   }

   public void refreshPopup() {
      if (this.popup != null) {
         // Shows prizes from the last pending list on the current popup, whether or not it is
         // still attached.
         this.popup.showPrizes(this.pendingList);
      }

   }
}
