/*
 * Shows an error dialog with a title, a message, a close button and an OK button, and sends
 * analytics when it appears. The constructor builds the UI and at once sends a "shown" metric map
 * for the errorCode it was given. The text arrives later through setMessages, which also stores
 * the error code that both buttons report. Each button logs its own "st2" value, plays a click
 * sound and closes the popup.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class ErrorPopup extends BasePopup {

	Label titleLabel;

	Label messageLabel;
	
	Button closeButton;
	
	/**
	 * The constructor does not store its argument here; only setMessages does. Until setMessages
	 * runs, the button metrics report errorCode=0.
	 */
	int errorCode;

	public ErrorPopup (Skin skin, int errorCode) {
		super (skin);
		buildUi ();
		Map<String,Object> metrics = new HashMap<String,Object>();
		metrics.put("st1", "ErrorMessagePopup");
		metrics.put("st2", "shown");
		metrics.put("n", "errorCode=" + errorCode);		
		TrackingUtility.sendMap(metrics);		
	}

	private void buildUi () {
		// addBackground must run first, because its sizeContent call sets the content size that
		// the close-button and label positions read.
		addBackground ();
		addLabels ();		
		addCloseButton();		
		addOkButton ();
	}
	
	
	private void addCloseButton () {
		closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeButton.setSize(77.880005f, 77.880005f);
		// Pushes the button 30% of its size past the top-right corner. With 613.8 × 376.2 content
		// and a 77.88 button, it sits at (559.28, 321.68).
		closeButton.setPosition(content.getWidth()-closeButton.getWidth()*0.7f, content.getHeight()-closeButton.getHeight()*0.7f);
		content.addActor(closeButton);
		
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Map<String,Object> metrics = new HashMap<String,Object>();
				metrics.put("st1", "ErrorMessagePopup");
				metrics.put("st2", "closeButton");
				metrics.put("n", "errorCode=" + errorCode);		
				TrackingUtility.sendMap(metrics);
				GameHelper.playSound ("button_click");
				close();
			}
		});
	}

	private void addOkButton () {
		LocalizedButton ok = GameHelper.createCustomButton ("greenbutton", "greenbutton_sel", skin);
		ok.setOffset(0, 5);
		ok.setSize(170, 81);
		ok.setText ("@###okay_button");
		// Centres the button horizontally, at x = 613.8/2 - 85 = 221.9. y = 40.5 + 20 - 100 =
		// -39.5, so the button hangs below the content's bottom edge.
		ok.setPosition (content.getWidth () / 2 - ok.getWidth () / 2,
				ok.getHeight () / 2 + 20 - 100);
						
		ok.addListener (new ClickListener () {
			public void clicked (InputEvent event, float x, float y) {
				Map<String,Object> metrics = new HashMap<String,Object>();
				metrics.put("st1", "ErrorMessagePopup");
				metrics.put("st2", "btn_ok");
				metrics.put("n", "errorCode=" + errorCode);		
				TrackingUtility.sendMap(metrics);
				GameHelper.playSound ("button_click");
				close ();
			};
		});

		content.addActor (ok);
	}

	private void addBackground () {
		Image image = new Image (skin.getDrawable ("big_popup_bg"));
		image.setSize(613.80005f,376.2f);
		content.addActor (image);
		
		// The content takes the background's size, 613.8 × 376.2, centred on screen.
		sizeContent (image.getWidth (), image.getHeight ());
	}

	private void addLabels () {

		Label.LabelStyle labelStyle = new Label.LabelStyle (
				GamePlayScreen.avatarTexture.getFont (), Color.WHITE);
		// Both labels start empty and are laid out in setMessages.
		messageLabel = new Label ("", labelStyle);
		content.addActor (messageLabel);
		messageLabel.pack();
		
		Label.LabelStyle labelStyle2 = new Label.LabelStyle (GamePlayScreen.fontLight.getFont (), Color.valueOf ("620502"));
		titleLabel = new Label ("", labelStyle2);
		content.addActor (titleLabel);
		titleLabel.pack ();
	}

	/**
	 * Must be called after construction to give the dialog its text. Each label is packed to fit
	 * the new text before it is centred.
	 */
	public void setMessages (String title, String messages, int errorCode) {
		
		this.errorCode = errorCode;
		
		titleLabel.setText (title);
		messageLabel.setText (messages);

		titleLabel.pack();
		messageLabel.pack();
		
		// Centres the title horizontally, with its middle 45 units below the content's top.
		titleLabel.setPosition (
				content.getWidth () / 2 - titleLabel.getWidth () / 2, content.getHeight ()
						- 45 - titleLabel.getHeight () / 2);

		// Centres the message, with its middle 20 units below the content's vertical centre.
		messageLabel.setPosition (content.getWidth () / 2 - messageLabel.getWidth () / 2,
				content.getHeight () / 2 - messageLabel.getHeight () / 2 - 20);

	}

}
