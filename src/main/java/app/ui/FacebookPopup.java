/*
 * Shows a yes/no prompt whose text depends on GlobalData.isFacebookLinked at construction time:
 * the logout text when linked, the login text otherwise. buildPrompt puts a half-transparent
 * shade, an image, a text label and two buttons into one group. The yes button calls
 * FacebookListener.onAccept and the no button calls onDecline; each then closes the popup. The
 * text does not change if the link state changes after construction.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import app.core.GlobalData;
import app.lobby.GameHelper;

public class FacebookPopup extends BasePopup {
	Group promptGroup;
	TextLabel messageLabel;
	private FacebookListener facebookListener;

	public FacebookPopup (FacebookListener facebookListener) {
		// Uses the skin from GameState, not one passed in by the caller.
		super (GameState.getSkin ());
		this.facebookListener = facebookListener;
		if (GlobalData.getInstance().isFacebookLinked()) {
			showLogoutPrompt ();
		}
		else {
			showLoginPrompt ();
		}
	}

	private void showLogoutPrompt () {		
		buildPrompt ("fblogoutdesctext");
	}
	
	private void buildPrompt (String message)
	{
		promptGroup = new Group ();

		Actor shade = new Image (skin.getDrawable ("whiteimg"));
		shade.setColor (0, 0, 0, 0.5f);
		shade.setSize (364.32f, 203.94f);
		// Offsets the shade 60 units to the left of the image, which sits at the group origin.
		shade.setPosition (-60, 0);

		// Centres the group on screen in design coordinates. sizeContent is never called here, so
		// content stays at its default position and these coordinates apply as they are.
		promptGroup.setPosition (GameHelper.designWidth / 2 - shade.getWidth () / 2,
				GameHelper.zoom / 2f - shade.getHeight () / 2);
		
		promptGroup.addActor (shade);

		Actor image = new Image (skin.getDrawable ("vip_confirm"));
		image.setSize (364.32f, 203.94f);
		image.setPosition (0, 0);

		promptGroup.addActor (image);

		messageLabel = new TextLabel();
		messageLabel.setText ("@###" + message);
		messageLabel.setPosition (shade.getX () + 240, shade.getY () + shade.getHeight ()
				- messageLabel.getHeight () - 60);

		promptGroup.addActor (messageLabel);

		LocalizedButton yes = GameHelper.createCustomButton ("greenbutton", "greenbutton_sel",
				skin);
		yes.setSize (106.15f, 49.5f);
		yes.setText ("@###vip_yesbtn");
		yes.setPosition (image.getX () + yes.getWidth () - 58, image.getY () + yes.getHeight ()
				- 20);
		yes.setOffset(0, 4);
		yes.setName ("buttonYes");
		promptGroup.addActor (yes);

		LocalizedButton no = GameHelper.createCustomButton ("greenbutton", "greenbutton_sel",
				skin);
		no.setSize (106.15f, 49.5f);
		no.setText ("@###vip_nobtn");
		no.setPosition (image.getX () + image.getWidth () - no.getWidth ()-40, image.getY ()
				+ no.getHeight () - 20);
		no.setOffset(0, 4);
		no.setName ("buttonNo");
		promptGroup.addActor (no);

		yes.addListener (new ClickListener () {
			public void clicked (InputEvent event, float x, float y) {
				// Only pointer 0 triggers the button; touches from extra fingers are ignored.
				if (event.getPointer () > 0)
					return;

				GameHelper.playSound ("button_click");
				// Calls the listener before close, so it runs while the popup is still on stage.
				// facebookListener must be non-null.
				facebookListener.onAccept ();
				close ();
			};
		});

		no.addListener (new ClickListener () {
			public void clicked (InputEvent event, float x, float y) {
				if (event.getPointer () > 0)
					return;

				GameHelper.playSound ("button_click");
				facebookListener.onDecline ();
				close ();
			};
		});

		content.addActor (promptGroup);

	}

	private void showLoginPrompt () {
		buildPrompt ("fblogindesctext");
	}

	/**
	 * Receives the user's answer: onAccept from the yes button, onDecline from the no button.
	 */
	public interface FacebookListener {
		void onDecline ();

		void onAccept ();
	}
	



}
