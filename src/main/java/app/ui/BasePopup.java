/*
 * Builds a full-screen modal layer: a dark shade image sized GameHelper.designWidth by
 * GameHelper.zoom, with a `content` group on top that subclasses fill and centre through
 * sizeContent. A popup stays hidden until show or showWithOptions sets its touch flags and makes
 * it visible; a blocking popup is also pushed onto the GameState screen stack. close hides and
 * detaches the popup, then tells the PopupListener and the current controller. animateIn stores
 * the TweenManager that animateOut later needs, so animateOut does nothing until animateIn has
 * run. The empty on* methods are hooks for subclasses.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import analytics2.GameState;
import app.core.GlobalData;
import app.lobby.GameHelper;

public abstract class BasePopup extends Group {
	public interface PopupListener {
		void onOpen();

		void onClose ();
		
		void dismiss ();
	}
	
	/**
	 * Holds the manager passed to animateIn. It stays null until then.
	 */
	public TweenManager callback;

	protected Group content;
	protected Skin skin;
	/**
	 * showWithOptions copies its dismissable argument into closeOnTouch, not into this field, so
	 * this field changes only when other code assigns it.
	 */
	public boolean dismissable = false;
	protected Image background;
	private String moveName = "PlayedMove";
	PopupListener listener;
	
	protected boolean blocking = false;
	/**
	 * When true, any touch on the shade closes the popup. showWithOptions sets it.
	 */
	protected boolean closeOnTouch = false;
	private String message = "";

	public BasePopup (Skin skin) {
		setSkin (skin);

		this.background = new Image (skin.getDrawable ("whiteimg"));
		this.background.setColor (0, 0, 0, 0.8f);
		// Returns true in every case, so the shade takes the touch even when closeOnTouch is
		// false.
		this.background.addListener (new InputListener () {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				if (closeOnTouch) {
					close ();
					Gdx.input.setOnscreenKeyboardVisible(false);
				}
				return true;
			}
		});
		addActor (this.background);
		// Matches the getWidth and getHeight overrides, so the shade covers the whole design area.
		background.setSize (GameHelper.designWidth, GameHelper.zoom);

		this.content = new Group ();
		this.content.setName ("centerGroup");
		addActor (this.content);
		// The popup starts hidden; show or showWithOptions reveals it.
		setVisible (false);
	}

	/**
	 * Undoes showWithOptions and detaches the popup from its parent. It does not notify the
	 * listener; close does that after calling it.
	 */
	protected void hidePopup () {
		GameState.removeScreen (this);
		setVisible (false);
		remove ();
		Gdx.input.setOnscreenKeyboardVisible(false);
	}

	public void animateOut () {
		if (callback == null) return;

		content.setScale (1, 1);
		// Starts from scale 1 and tweens the content to (0.5, 0.5) in 0.2 s. A second tween on the
		// popup itself runs alongside it, and its END trigger (4) calls onClosed.
		Tween.to (content, 3, 0.2f).target (0.5f, 0.5f).start (callback);

		Tween.to (this, 5, 0.2f).target (0).setCallbackTriggers (4)
				.setCallback (new TweenCallback () {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						onClosed ();
					}
				}).start (callback);
	}
	
	public void onClosed () {
		
	}

	public void animateIn (TweenManager callback) {
		// Saves the manager so that a later animateOut can run its tweens on it.
		this.callback = callback;

		content.setScale (0.9f, 0.9f);
		Tween.to (content, 3, 1).target (1, 1).setCallbackTriggers (4)
				.setCallback (new TweenCallback () {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Snaps the scale to exactly 1 after the elastic ease, then runs the
						// onOpened hook.
						content.setScale (1, 1);
						onOpened ();
					}

				}).ease (TweenEquations.easeOutElastic).start (callback);
	}
	
	
	
	/**
	 * Always reports the design size, whatever size was set, so layout that asks the popup for its
	 * size gets the full screen.
	 */
	@Override
	public float getHeight () {
		return GameHelper.zoom;
	}
	
	@Override
	public float getWidth () {
		return GameHelper.designWidth;
	}


	public void onOpened () {

	}

	public void onPopupChanged(BasePopup newPopup) {
		
	}

	public void close () {
		// Hides the popup first, then calls listener.dismiss if a listener is set, then dispatches
		// "closingPopup" with null data. The last step needs a current controller in GlobalData.
		hidePopup ();
		if (listener != null) listener.dismiss();
		GlobalData.getInstance().getCurrentController().dispatchAction("closingPopup", null);
	}

	public String getMoveName () {
		return moveName;
	}
	
	public String getMessage ()
	{
		return message;
	}

	public void onResume () {

	}

	protected void sizeContent (float w, float h) {
		// Sets the origin to the middle so that scale tweens grow from the centre. For example, w
		// = 600 gives x = designWidth/2 - 300.
		content.setSize (w, h);
		content.setOrigin (content.getWidth () / 2, content.getHeight () / 2);
		content.setPosition (GameHelper.designWidth / 2 - content.getWidth () / 2, GameHelper.zoom / 2f - content.getHeight () / 2);
	}

	public void setListener (PopupListener listener) {
		this.listener = listener;
	}
	
	public void setMoveName (String moveName) {
		this.moveName = moveName;
	}

	public void disableTouch () {
		// Once the shade takes no touches, closeOnTouch can no longer close the popup.
		background.setTouchable (Touchable.disabled);
	}

	public void hideShade () {
		// Only makes the shade transparent; it still takes touches, unlike setShadeVisible(false).
		background.setColor (0, 0, 0, 0);
	}


	public void setSkin (Skin skin) {
		this.skin = skin;
	}

	public void setShadeVisible (boolean b) {
		background.setVisible (b);
	}

	public void setMessage (String message) {
		this.message = message;
	}

	
	public void show (boolean b, boolean dismissable) {
		 // Shows without animation.
		 showWithOptions(b, dismissable, false);		
	}

	public void showWithOptions (boolean blocking, boolean dismissable, boolean animate) {
		this.blocking = blocking;
		closeOnTouch = dismissable;
		// blocking only decides the GameState push; hidePopup still calls removeScreen in either
		// case.
		if (blocking) {
			GameState.pushScreen(this, animate);
		}		
		setVisible (true);
	}

	
}
