/*
 * Shows a fixed-size popup for one table with a header, body text and a single okay button.
 * Pressing okay plays a click sound, sends a PopupRequest for that table through the message
 * handler's "SENDSOCKETMESSAGE" event and closes the popup. The request's last argument is 11 when
 * setLeaveOnOkay(true) was called before the click, and 10 otherwise.
 */
package app.ui;

import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.message.PopupRequest;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BootedOutPopup extends BasePopup {
	Image popupBackground;
	long tableId;
	private boolean leaveOnOkay;

	public BootedOutPopup(Skin skin,long tableId) {
		super(skin);
		this.tableId = tableId;
		// Order matters: addBackground creates popupBackground, which addOkayButton reads, and it
		// calls sizeContent before the labels are positioned from content's size.
		addBackground();
		addHeaderLabel();
		addBodyText();
		addOkayButton();

	}

	private void addHeaderLabel() {
		// header
		TextLabel headerLabel = new TextLabel();
		headerLabel.setText("@###bootedout_header");
		headerLabel.setPosition((content.getWidth() - headerLabel.getWidth())
				/ 2f, content.getHeight() - headerLabel.getHeight()*7.5f + 13f
				+ 20f);
		content.addActor(headerLabel);
	}

	private void addBackground() {
		// background
		popupBackground = new Image(skin.getDrawable("big_popup_bg"));
		popupBackground.setSize(506, 310);
		content.addActor(popupBackground);
		sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
	}

	private void addOkayButton() {
		// okaybutton
		LocalizedButton okaybutton = GameHelper
				.createCustomButton("greenbutton",
						"greenbutton_sel", skin);
		okaybutton.setOffset(0, 5);
		okaybutton.setSize(170, 81);
		okaybutton.setFontSize(50);
		okaybutton.setText("@###okay_button");
		// Centered on the 506-wide background: x = 253 - 85 = 168, and y = 81/2 + 20 - 40 = 20.5
		// above the bottom.
		okaybutton.setPosition(
				(popupBackground.getWidth() / 2f) - okaybutton.getWidth() / 2.0f,
				okaybutton.getHeight() / 2.0f + 20f - 40f);
		okaybutton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// Read at click time, so setLeaveOnOkay may be called at any point before the
				// player presses okay.
				if (leaveOnOkay) {
					PopupRequest popupRequest = new PopupRequest(-1, tableId,
							1, 11);
					TeenPattiGame.messageHandler.onEvent(
									"SENDSOCKETMESSAGE",
									popupRequest);
				}else{
					PopupRequest popupRequest = new PopupRequest(-1, tableId,
							1, 10);
					TeenPattiGame.messageHandler.onEvent(
									"SENDSOCKETMESSAGE",
									popupRequest);
				}
				close();
			}
		});
		content.addActor(okaybutton);
	}

	private void addBodyText() {
		// body text
		TextLabel bodyText = new TextLabel();
		bodyText.setText("@###booted_out_popuptext");
		bodyText.setPosition((content.getWidth() - bodyText.getWidth()) / 2f,
				(content.getHeight() - bodyText.getHeight()) / 2f);
		content.addActor(bodyText);
	}

	public void setLeaveOnOkay(boolean val) {
		this.leaveOnOkay = val;
	}

}
