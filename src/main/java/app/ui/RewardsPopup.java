/*
 * Shows a thank-you popup with a header and a results text, plus a close button and an OK button.
 * buildUi sizes the content to 506.88 × 289.2 before adding anything, so every position below is
 * relative to that box. Both buttons send a "hide_key" event with an empty payload to
 * TeenPattiGame.messageHandler, then close the popup.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;

public class RewardsPopup extends BasePopup {

	Image backgroundImage;
	
	protected final float width = 506.88f;
	protected final float height = 289.2f;
	
	private TextLabel headerLabel;
	private TextLabel resultsLabel;
	
	public RewardsPopup (Skin skin) {
		super (skin);
		buildUi ();
	}

	private void addHeader () {
		headerLabel = new TextLabel();		
		headerLabel.setSize (176, 35);
		headerLabel.setText ("@###thanksheader");
		// Resolves to x = 253.44 - 88 = 165.44 and y = 289.2 - 35 - 36 + 18 = 236.2.
		headerLabel.setPosition (backgroundImage.getX () + backgroundImage.getWidth () / 2 - headerLabel.getWidth () / 2,
				backgroundImage.getHeight () - headerLabel.getHeight () - 36 + 13+5);
		content.addActor (headerLabel);		
	}

	private void buildUi () {
		sizeContent (width, height);
		addBackground ();
		addHeader ();
		addCloseButton ();
		addOkButton ();
		
		addResultsLabel ();		
	}

	
	private void addBackground () {
		backgroundImage = new Image (skin.getDrawable ("big_popup_bg"));
		backgroundImage.setSize (width, height);
		content.addActor (backgroundImage);

		Actor titleActor = new Image (skin.getDrawable ("rewards_header_bg"));
		titleActor.setSize (457, 62);
		// Places the header strip at (20.94, 221.2), 4 units left of centre.
		titleActor.setPosition (backgroundImage.getX () + backgroundImage.getWidth () / 2 - titleActor.getWidth () / 2
				- 4, backgroundImage.getHeight () - titleActor.getHeight () - 19 + 13);
		content.addActor (titleActor);
	}

	private void addCloseButton () {
		Actor closeButton = GameHelper.createButton ("close_btn", "close_btn_sel", skin);
		closeButton.setSize (78, 78);
		// Resolves to (506.88 - 46.8, 289.2 - 46.8) = (460.08, 242.4).
		closeButton.setPosition (width - closeButton.getWidth () * 0.6f, height - closeButton.getHeight () * 0.6f);
		closeButton.addListener (new ClickListener () {
			
			public void clicked (InputEvent event, float x, float y) {
				GameHelper.playSound ("button_click");
				TeenPattiGame.messageHandler.onEvent("hide_key", "");
				close ();
			};
		});

		content.addActor (closeButton);
	}
	
	private void addResultsLabel () {
		resultsLabel = new TextLabel();	
		resultsLabel.setText ("@###news_results");
		resultsLabel.setAlign (Align.right);
		// Anchored at the content's horizontal middle, 253.44, with right alignment.
		resultsLabel.setPosition (content.getWidth () / 2 , 140);
		content.addActor (resultsLabel);
	}
		

	
	
	/**
	 * buildUi calls this from the constructor, so an override runs before any subclass fields are
	 * initialised.
	 */
	protected void addOkButton () {
		LocalizedButton ok = GameHelper.createCustomButton ("greenbutton",
				"greenbutton_sel", skin);
		ok.setSize (170, 81);
		ok.setOffset(0, 5);
		ok.setText ("@###okay_button");
		// Resolves to x = (506.88 - 170)/2 = 168.44 and y = -30.7, just below the content.
		ok.setPosition ((width - ok.getWidth())
				/ 2, ok.getHeight ()*0.3f - 40-15);
	
		ok.addListener (new ClickListener () {
			public void clicked (InputEvent event, float x, float y) {
				GameHelper.playSound ("button_click");
				// Sends the event before close, so the handler runs while the popup is still
				// shown.
				TeenPattiGame.messageHandler.onEvent("hide_key", "");
				close ();
			};
		});

		content.addActor (ok);
	}

}
