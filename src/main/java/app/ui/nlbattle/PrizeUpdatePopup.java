/*
 * Small notice popup built entirely in its constructor: a background, a title, two bulleted text
 * rows and a close button. It closes on a click or after 7 seconds, whichever comes first. Both
 * paths clear the board dimming through the BattleOverlay singleton. The overridden close cancels
 * a pending timer, so the automatic close does not fire after a manual one.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import app.lobby.GameHelper;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class PrizeUpdatePopup extends BasePopup {

 private Image prizeImage;
 /**
  * Non-null only while the automatic close is still pending.
  */
 private Timer.Task hideTimer = null;

 public PrizeUpdatePopup(Skin skinValue) {
     super(skinValue);
     buildLayout();
 }

 /**
  * The task runs on the render thread 7 s after the popup is built, and does nothing if close() has
  * already cleared hideTimer. It cancels and clears hideTimer first, so the close() it then calls
  * finds null and does not cancel again.
  */
 private void scheduleAutoClose() {
     hideTimer = Timer.schedule(new Timer.Task() {
         @Override
         public void run() {
             if (hideTimer == null)
                 return;
             hideTimer.cancel();
             hideTimer = null;
             try {
                 close();
                 restoreBoard();
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
     }, 7f);
 }

 private void buildBackground() {
     prizeImage = new Image(skin.getDrawable("nlb_progressBarToolTipBg"));
     prizeImage.setSize(337.92f, 122.76f);
     
     // Sizes the popup content to the background, so every other element is placed relative to
     // prizeImage.
     sizeContent(prizeImage.getWidth(), prizeImage.getHeight());
     content.addActor(prizeImage);
     content.setPosition(15.0f, 150.0f);
 }

 private void buildCloseButton() {
     Actor closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
     closeButton.setSize(42.9f, 42.9f);
     // Places the button near the top-right corner, at 92% of the width and 88% of the height
     // minus 15.
     closeButton.setPosition(
             prizeImage.getX() + prizeImage.getWidth() * 0.92f, 
             prizeImage.getY() + prizeImage.getHeight() * 0.88f - 15.0f
     );
     content.addActor(closeButton);

     // The listener is on the popup itself, so a click anywhere on it, not only on the button,
     // closes it.
     addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
             GameHelper.playSound("button_click");
             close();
             restoreBoard();
         }
     });
 }

 private void buildPrizeTitle() {
     TextLabel title = new TextLabel();
     title.setText("@###nlb_prizeupdate_title");
     // The x position halves the background's right edge; with the background at x 0 this centres
     // the title and then shifts it 10 to the right.
     title.setPosition(
             ((prizeImage.getX() + prizeImage.getWidth()) / 2.0f) - (title.getWidth() / 2.0f) + 10f,
             (prizeImage.getY() + prizeImage.getHeight()) - 27f
     );
     content.addActor(title);
 }

 private void buildBulletRows() {
	 Actor bullet1 = new Image(skin.getDrawable("nlbBulletPoint"));
	 bullet1.setSize(11.88f, 12.540001f);
	 // The two bullets sit 30 units apart, and each text row is placed from its bullet.
	 bullet1.setPosition(prizeImage.getX() + 40.0f, prizeImage.getY() + 60.0f);
	 content.addActor(bullet1);

     Actor bullet2 = new Image(skin.getDrawable("nlbBulletPoint"));
     bullet2.setSize(11.88f, 12.540001f);
     bullet2.setPosition(prizeImage.getX() + 40.0f, prizeImage.getY() + 30.0f);
     content.addActor(bullet2);

     
     TextLabel text1 = new TextLabel();
     text1.setText("@###nlb_prizeupdate_txt1");
     text1.setPosition(bullet1.getX()+ (text1.getDrawWidth()/2f), bullet1.getY() + 4.0f);
     content.addActor(text1);
     
     TextLabel text2 = new TextLabel();
     text2.setText("@###nlb_prizeupdate_txt2");
     text2.setPosition(bullet2.getX()+ (text2.getDrawWidth()/2f), bullet2.getY() + 4.0f);
     content.addActor(text2);
 }

 /**
  * The background is built first because the title, bullets and button all read prizeImage bounds;
  * the timer starts last.
  */
 private void buildLayout() {
     buildBackground();
     buildPrizeTitle();
     buildBulletRows();
     buildCloseButton();
     scheduleAutoClose();
 }

 private void restoreBoard() {
     if (BattleOverlay.getInstance().board != null) {
         BattleOverlay.getInstance().board.setDimmed(false);
     }
 }

 /**
  * A manual close cancels the pending task and clears hideTimer, so the task finds null if it
  * still runs.
  */
 @Override
 public void close() {
     super.close();
     if (hideTimer != null) {
         hideTimer.cancel();
         hideTimer = null;
     }
 }
}
