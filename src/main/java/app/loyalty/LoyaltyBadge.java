/*
 * Builds a scene2d group that shows one loyalty level: an arrow image, a numbered level image on
 * top of it and a shadow text label, all sized and placed relative to the arrow. For a highlighted
 * level, a tween on a hidden Image repeats forever and fires a callback every 2.5 seconds. That
 * callback schedules staggered animated stars at fixed slots around the arrow. Star actors are
 * created lazily and reused. Every tween runs on the TweenManager passed in, so the stars only
 * appear while that manager is updated.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.TextLabel;

public class LoyaltyBadge extends Group {
  /**
   * Kept across callback cycles, so the star slot rotation carries on from where the previous
   * cycle stopped.
   */
  int starIndex = 0;
  TweenManager  onComplete;

  public LoyaltyBadge(final Skin skin, LoyaltyLevel lvl, TweenManager ofc) {
    onComplete = ofc;
    TextLabel arrowImg = null;
    
    String image;
    // Level 0 uses the start-arrow artwork; a highlighted level of either kind uses the green
    // variant.
    if(lvl.getLevel() == 0) {
      image = lvl.isHighlighted() ? "loyalty_startarrowgreen" : "loyalty_startarrow";
    } else {
      image =lvl.isHighlighted() ? "loyalty_arrowgreen" : "loyalty_arrow";
    }
    
    addActor(
        arrowImg = new TextLabel(
        skin.getDrawable(image)));
    arrowImg.setSize(108.240005f,71.94f);
    // The group takes the arrow's size, so every later position computed from getWidth and
    // getHeight is relative to the arrow.
    setSize(arrowImg.getWidth(),arrowImg.getHeight());
    
    Image lvlImage;
    // Image names are one-based, so level 0 loads "ly_lvl1".
    addActor(lvlImage  = new Image(skin.getDrawable(
        "ly_lvl"+(lvl.getLevel()+1))));
    // All level images sit 10 above centre; level 6 is wider and nudged 4 right, level 1 nudged 5
    // left. For example, a 49.2 image on the 108.24 arrow gets x = 54.12 - 24.6 = 29.52.
    if((lvl.getLevel()+ 1) == 6) {
      lvlImage.setSize(60.000004f,43.2f);
      lvlImage.setPosition(
          getWidth()  / 2 - lvlImage.getWidth() / 2   + 4,
          getHeight() / 2 - lvlImage.getHeight() / 2  + 10f);
    } else if((lvl.getLevel()+ 1) == 1) {
      lvlImage.setSize(49.2f,49.2f);
      lvlImage.setPosition(
          getWidth()  / 2 - lvlImage.getWidth() / 2  - 5f,
          getHeight() / 2 - lvlImage.getHeight() / 2 + 10f);
      
    }else{
      lvlImage.setSize(49.2f,49.2f);
      lvlImage.setPosition(
          getWidth()  / 2 - lvlImage.getWidth() / 2,
          getHeight() / 2 - lvlImage.getHeight() / 2 + 10f);
    
    }
    
    TextLabel lvlShadow;
    addActor(lvlShadow = new TextLabel());
    lvlShadow.setText("@###ly_txt_lvlshadow"+(lvl.getLevel()+1));
    // Level 6 uses the y that a 49.2-high image would give (35.97 - 24.6 + 10 - 9 = 12.37), not
    // its own 43.2 height, and moves 4 left to match its shifted image.
    if((lvl.getLevel()+ 1) == 6) {
      lvlShadow.setPosition(
          lvlImage.getX()+lvlImage.getWidth() /2 - 5f - 4,
          getHeight() / 2 - 24.6f +10f - 9f);
 
    }else{
      lvlShadow.setPosition(
          lvlImage.getX()+lvlImage.getWidth() /2 - 5f,
          lvlImage.getY() - 9f);
    }
    
    if(lvl.isHighlighted()) {
      ///animate stars
      final AnimatedImage stars[] = new AnimatedImage[4];
      // Indexed by position slot, so its five entries space the stars 0.5 s apart within each
      // cycle.
      float starDelay[] = new float[] {
          0f,.5f,1f,1.5f,2f
      };
      
      // The five 33-unit star slots are top-right, bottom-right, top-left, bottom-left and
      // middle-right of the arrow.
      final Vector2 positions[] = new Vector2[] {
          new Vector2(getWidth() - 33f - 5f, +getHeight() - 33f + 5f),
          new Vector2(getWidth() - 33f - 7f, + 4f),
          new Vector2(+10f, +getHeight() - 33f + 4f),
          new Vector2(+7f, + 4f),
          new Vector2(getWidth() - 33f + 5f, getHeight()/2- 33f/2),
      };
      
      // Never added to the stage; it only serves as a tween target, and all timing comes from the
      // callbacks.
      final Image ot = new Image();
      // Zero-duration tween, repeated endlessly with 2.5 s gaps, whose END callback starts each
      // cycle.
      Tween t = Tween.to(ot, 2, 0f)
          .repeat(-1, 2.5f)
          .setCallbackTriggers(TweenCallback.END);
      t.setCallback(new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> event) {
          for (int i = 0; i < positions.length; i++) {
            // cycle through the star slots, wrapping back to the first one
            ++starIndex;
            if(starIndex > stars.length -1) {
              starIndex  = 0;
            }            
            // A star is built only on first use of its slot and reused on later cycles.
            if(stars[starIndex] == null) {
              stars[starIndex] = new AnimatedImage(
                new AnimatedDrawable("bonus_star", 
                    skin.getAtlas().createSprites("bonus_star")));
              
              stars[starIndex].setSize(33f,33f);
              // Plays every atlas frame in order, 0.05 s per frame.
              stars[starIndex].getDrawable().setFrames(GamePlayScreen.createIndexArray(
                  stars[starIndex].getDrawable().getFrameCount()), 0.05f);
              // Keeps the stars from catching touches meant for the badge.
              stars[starIndex].setTouchable(Touchable.disabled);
              addActor(stars[starIndex]);
            }
            
            // Captures the current slot, because starIndex keeps changing before the delayed
            // callback runs.
            final int starPos = starIndex;
              
              Tween.to(ot,2,starDelay[i])
                .setCallbackTriggers(TweenCallback.END)
                .setUserData(i)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type2, BaseTween<?> event2) {
                      // The user data carries which position slot this star should move to.
                      int index = ((Integer)event2.getUserData());
                      Vector2 pos = positions[index];
                      stars[starPos].setPosition(pos.x, pos.y);
                      stars[starPos].start();
                    }
                })
                .start(onComplete);
          }
        }
      });
      t.start(ofc);
    }
  }
}
