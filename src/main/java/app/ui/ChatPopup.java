/*
 * Builds a centered chat dialog on BasePopup's content group: a narrowed background, a close
 * button and a heading, then a ChatList whose constructor argument depends on whether GlobalData
 * reports chat enabled. With chat enabled it also adds a 40-character text field, a send button at
 * the field's right end and a hint label over it. Sending dispatches the text as the
 * "chattextfield" action on the current controller and closes. Later steps read the content size
 * set by the background and the field's bounds, so the constructor order matters.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class ChatPopup extends BasePopup {

	private TextField chatField;
	TextLabel hintLabel;
	ChatList inputPanel;

	public ChatPopup(Skin skin) {
		super(skin);
		addBackground();
		addCloseButton();
		addHeading();
		
		// Centers content vertically in the design height as (designHeight - contentHeight) / 2.
		// Content height comes from addBackground, which must run first.
		content.setX(getX());
		content.setY((GameHelper.designHeight - content.getHeight())
				* .5f);
		
		content.setName("centerGroup");
		
		// When chat is disabled only the list is added, and chatField, the send button and
		// hintLabel stay unset.
		if (!GlobalData.getInstance().isChatEnabled()) {
		inputPanel = new ChatList(skin, 0);
		content.addActor(inputPanel);
		}else {
			inputPanel = new ChatList(skin, 100);
			content.addActor(inputPanel);
			addChatField();
			addSendButton();
			addHintLabel();
		}
		
		
		
		hideShade();

		// Centers the list horizontally in content and keeps it 10 units above the bottom edge.
		inputPanel.setPosition(content.getWidth() / 2
				- inputPanel.getWidth() / 2, 10f);
	}

	private void addHintLabel() {
		hintLabel = new TextLabel();
		hintLabel.setText("@###chatInputHint");
		// Sits 75 units right of the field's left edge, vertically centered in it, so addChatField
		// must run before this.
		hintLabel
				.setPosition(chatField.getX() + 75, chatField.getY()
						+ (chatField.getHeight() - hintLabel.getHeight()) / 2);
		content.addActor(hintLabel);
	}

	private void addHeading() {
		TextLabel heading = new TextLabel();
		heading.setText("@###chatheading");
		// Horizontally centered, with a top gap of 3.5 times the heading's own height.
		heading.setPosition((content.getWidth() - heading.getWidth()) / 2, content.getHeight() - heading.getHeight() * 3.5f);
		content.addActor(heading);
	}

	private void addBackground() {
		Image bg = new Image(skin.getDrawable("SelectVariationPopupBg"));
		bg.setSize(398.25f,434.94f);
		
		// Keeps 90% of the set width (398.25 × 0.9 = 358.425) and the full height. sizeContent
		// then gives content these bounds, which every later layout step reads.
		bg.setSize((float)(bg.getWidth()*.9),bg.getHeight());
		content.addActor(bg);
		sizeContent(bg.getWidth() , bg.getHeight() );
	}

	private void addCloseButton() {
		Button closeButton = GameHelper.createButton("close_btn_green_normal",
				"close_btn_green_click", skin);

		closeButton.setSize(55, 55);
		// Places the 55-unit button so 90% of its width and 80% of its height lie inside content's
		// top-right corner; the rest overhangs.
		closeButton.setPosition(content.getWidth() - closeButton.getWidth()*.9f,
				content.getHeight() - closeButton.getHeight() * .8f);
		content.addActor(closeButton);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				Gdx.input.setOnscreenKeyboardVisible(false);
				close();

			}
		});
	}

	private void addSendButton() {
		LocalizedButton sendButton = GameHelper.createCustomButton(
				"chatview_send_btn_normal", "chatview_send_btn_click", skin);
		sendButton.setOffset(0, 5);
		sendButton.setSize(66f, 62.7f);
		// Aligns the button's right edge with the field's right edge and centers it vertically, so
		// it overlays the end of the field.
		sendButton.setPosition(chatField.getX()
				+ chatField.getWidth() - sendButton.getWidth(), chatField.getY()
				+ (chatField.getHeight() - sendButton.getHeight()) / 2);

		sendButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				Gdx.input.setOnscreenKeyboardVisible(false);

				// Sends the raw field text, which may be empty. Hiding the keyboard before closing
				// keeps it from staying up after the popup is gone.
				GlobalData.getInstance()
						.getCurrentController()
						.dispatchAction("chattextfield", chatField.getText().toString());

				close();
			}
		});

		content.addActor(sendButton);
	}

	private void addChatField() {
		TextFieldStyle style = new TextFieldStyle();
		style.background = skin.getDrawable("chat_entertext");
		style.disabledFontColor = Color.BLACK;
		style.font = GamePlayScreen.cardBackTexture.getFont();
		style.fontColor = Color.WHITE;
		style.cursor = skin.getDrawable("input_cursor");
		style.selection = skin.getDrawable("input_cursor");
		chatField = new TextField("", style);
		chatField.setMaxLength(40);
		chatField.setSelection(0, 0);
		chatField.setAlignment(Align.center);
		chatField.setName("chattextfield");
		chatField.setSize(324.72f, 76.560005f);
		// Horizontally centered and 80 units below content's top edge.
		chatField.setPosition((content.getWidth()- chatField.getWidth()) / 2, content.getHeight()
				- chatField.getHeight() - 80);
		content.addActor(chatField);

		// clear the hint label when tapped
		chatField.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hintLabel.setText("");
			}
		});
	}

	@Override
	public void hideShade() {
		// Tints the inherited background actor black at 40% opacity in place of BasePopup's own
		// shade.
		background.setColor(0, 0, 0, 0.4f);
	}
}
