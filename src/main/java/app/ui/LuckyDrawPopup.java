/*
 * Shows a lucky-draw panel with a spinning loader until the caller passes the prize image to
 * showPrize. buildLayout adds the background, which also creates the prize area near its top edge.
 * It then adds the close and OK buttons, sizes the content to 724 × 413, and adds and starts the
 * loader. The loader tween runs on the TweenManager given to the constructor, and hideLoader
 * removes it from that manager. Both buttons send the same metric map and close the popup.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.lobby.GameHelper;

public class LuckyDrawPopup extends BasePopup {

	Image backgroundImage;
	
	private Image loader;
	/**
	 * Used by sizeContent, the background size and the button positions.
	 */
	protected final float width = 724;
	protected final float height = 413;
	private Group prizeArea = null;
	private TweenManager loaderCallback = null;
	/**
	 * The constructor starts the loader tween on this manager straight away, so the caller must
	 * supply and update it for the loader to turn.
	 */
	private TweenManager drawCallback;

	public LuckyDrawPopup (Skin skin, TweenManager drawCallback) {
		super (skin);
		this.drawCallback = drawCallback;
		buildLayout ();
	}

	private void buildLayout () {
		addBackground ();		
		addCloseButton ();
		
		addOkButton ();

		sizeContent (width, height);
		
		// Must run after addBackground, because the loader is placed relative to backgroundImage.
		// Its y is -15 + 44 + 125 = 154.
		addLoader (drawCallback);		
		
		// With durationLoop 1, each -360 target takes 3 s. repeat(-1, 0) makes the tween loop
		// forever with no delay.
		spinLoader(1);
		
	}
	
	private void addLoader (TweenManager callback) {
		this.loaderCallback = callback;
		loader = new Image (skin.getDrawable ("roundloader"));
		loader.setSize (88, 88);
		loader.setOrigin (loader.getWidth () / 2, loader.getHeight () / 2);
		loader.setPosition (backgroundImage.getX () + backgroundImage.getWidth () / 2 - loader.getWidth () / 2, backgroundImage.getY () + loader.getHeight () / 2 + 125);
		
		content.addActor (loader);
		
		// Starts hidden; spinLoader makes it visible, and buildLayout calls spinLoader straight
		// afterwards.
		loader.setVisible (false);
	}
	
	private void hideLoader () {
		if (loader != null) {
			loader.setVisible (false);
			// Kills the loader's tweens only when the manager still holds them, which stops the
			// endless spin.
			if (loaderCallback.containsTarget (loader))
				loaderCallback.killTarget (loader);
		}
	}
	
	// Spins the loader endlessly, one full turn per three loop durations
	private void spinLoader (float durationLoop) {
		if (loader != null) {
			loader.setVisible (true);
			loader.setRotation (0);
			Tween.to (loader, 4, durationLoop * 3).ease (TweenEquations.easeNone).repeat (-1, 0).target (-360).start (loaderCallback);						
		}
	}
	
	/**
	 * Hides the loader, then hangs the prize image downward from the prizeArea origin, since its y
	 * is -277.2. Each call adds one more image; the earlier ones stay in place.
	 */
	public void showPrize (TextureRegion texture) {
		
		hideLoader ();
		
		Actor image = new Image (texture);
		image.setSize (712.14f, 277.2f);
		image.setPosition (0, -image.getHeight ());
		
		prizeArea.addActor (image);
	
	}
	

	private void addBackground () {
		backgroundImage = new Image (skin.getDrawable ("luckydrawnewbg"));
		backgroundImage.setSize (width, height);
		// Resolves to 206.5 - 206.5 - 15 = -15.
		backgroundImage.setY (206.5f - backgroundImage.getHeight () / 2-15);
		backgroundImage.setTouchable (Touchable.disabled);
		content.addActor (backgroundImage);
		
		// The null check means prizeArea is created only once, on the first background build.
		if (prizeArea == null) {
			prizeArea = new Group ();
			// Resolves to (7, -15 + 413 - 5) = (7, 393), just below the background's top edge.
			prizeArea.setPosition (backgroundImage.getX () + 7 , backgroundImage.getY () + backgroundImage.getHeight () - 5);
			content.addActor (prizeArea);
		}
		
	}

	private void addCloseButton () {
		Actor closeButton = GameHelper.createButton ("close_btn", "close_btn_sel", skin);
		closeButton.setSize (78, 78);
		// Sets the button 40% inside the top-right corner: (724 - 46.8, 413 - 46.8) = (677.2,
		// 366.2).
		closeButton.setPosition (width - closeButton.getWidth () * 0.6f, height - closeButton.getHeight () * 0.6f);
		closeButton.addListener (new ClickListener () {

			public void clicked (InputEvent event, float x, float y) {
				
				GameHelper.playSound ("button_click");

				Map<String,Object> metrics = new HashMap<String,Object>();
				metrics.put("st3", "");
				metrics.put("n", "PurchaseLimitPopupClicked");
				TrackingUtility.sendMap(metrics);
				
				close ();

			};
		});

		content.addActor (closeButton);
	}

	

	/**
	 * buildLayout calls this from the constructor, so an override runs before any subclass fields
	 * are initialised.
	 */
	protected void addOkButton () {
		LocalizedButton ok = GameHelper.createCustomButton ("greenbutton",
				"greenbutton_sel", skin);
		ok.setSize (170, 81);
		ok.setOffset(0, 5);
		ok.setText ("@###okay_button");
		// Resolves to x = (724 - 170)/2 = 277 and y = 24.3 - 55 = -30.7, just below the content.
		ok.setPosition ((width - ok.getWidth())
				/ 2, ok.getHeight ()*0.3f - 40-15);
		ok.setName ("paymentLimitingOkBtn");
	
		ok.addListener (new ClickListener () {
			public void clicked (InputEvent event, float x, float y) {
				GameHelper.playSound ("button_click");

				Map<String,Object> metrics = new HashMap<String,Object>();
				metrics.put("st3", "");
				metrics.put("n", "PurchaseLimitPopupClicked");
				TrackingUtility.sendMap(metrics);
				
				close ();
			};
		});

		content.addActor (ok);
	}

}
