package app.friends;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

/**
 * One navigation entry: a background button, a normal icon and a highlight icon on top of each
 * other, a label, and a count badge.
 */
public class NavButton extends Group {

	// String for the class
	private final String className = this.getClass().getSimpleName();

	// components...
	private Button button;
	private Image icon;
	private Image iconHighlight;
	private Label label;
	private Skin skin;
	private String navName;
	private String buttonLabel;
	private NavigationMenu navBar;

	// notifications
	private Group counterGroup = null;
	private Label counterLabel = null;

	/**
	 * Any style string not equal to stateHighlight (ignoring case) is treated as the normal state.
	 */
	public static String stateNormal = "iconStateNormal";
	public static String stateHighlight = "iconStateHightlight";

	public NavButton(Skin skin, NavigationMenu navBar, String navName, String buttonLabel) {
		// set these
		this.skin = skin;
		this.navBar = navBar;
		this.navName = navName;
		this.buttonLabel = buttonLabel;

		// create the button that holds all
		createButton();
		createIcon(navName);
		createLabel();
		createCounter();
	}

	private void createButton() {
		// attach and style the button

		// create the button
		button = GameHelper.createButton("fi_leftnav_but_bg_default",
				"fi_leftnav_but_bg_highlight", skin);
		button.setName(navName);
		button.setSize(118.14001F, 73.920006F);

		// add a click listener to the button
		button.addListener(new ClickListener() {
			// Clicking does not change the button's look; setState does.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");

				logMessage("attachButtonComponent : " + navName + " + clicked");
			}
		});

		// add
		addActor(button);

		// apply the normal style
		updateButtonStyle(stateNormal);

		// adjust components size
		setSize(button.getWidth(), button.getHeight());
	}

	private void createIcon(String navName) {
		// add this group on top of the button
		Group iconGroup = new Group();
		addActor(iconGroup);

		// components are scaled down by 0.66
		// width and height refers to actual size-before-scaling...
		String iconName = "";
		float width = 0f;
		float height = 0f;
		// An unknown navName leaves iconName empty and the size at 0. The drawable names are then
		// built as "fi_leftnav_icon__default" and "fi_leftnav_icon__highlight".
		switch ( navName ) {
			case "navFriends" :
				// Friends
				iconName = "friends";
				width = 56f;
				height = 46f;
				break;
			case "navSearch" :
				iconName = "search";
				// Search
				width = 51f;
				height = 53f;
				break;
			case "navAddFriends" :
				iconName = "addfriends";
				// Add
				width = 59f;
				height = 46f;
				break;
			case "navGift" :
				iconName = "giftbox";
				//Gift
				width = 49f;
				height = 53f;
				break;
			case "navRequests" :
				iconName = "request";
				// Requests
				width = 43;
				height = 45f;
				break;
		}

		// create the icon names
		String iconNormal = "fi_leftnav_icon_" + iconName + "_default";
		String iconHighlighted = "fi_leftnav_icon_" + iconName + "_highlight";

		// create and add this image on top
		icon = new Image(skin.getDrawable(iconNormal));
		// For example, the friends icon is 56 × 46, which becomes 36.96 × 30.36.
		icon.setSize(width * 0.66f, height * 0.66f);
		iconGroup.addActor(icon);

		iconHighlight = new Image(skin.getDrawable(iconHighlighted));
		iconHighlight.setSize(width * 0.66f, height * 0.66f);
		iconGroup.addActor(iconHighlight);

		// set icon position, center it horizontally on top of th button
		float x = button.getX() + button.getWidth() / 2.0f - icon.getWidth()
				/ 2.0f;
		icon.setPosition(x, 29f);
		iconHighlight.setPosition(x, 29f);

		// apply the normal style
		updateIcon(stateNormal);
	}

	private void createLabel() {
		// set the label
		String butLabelStr = buttonLabel;
		logMessage("attachLabel : butLabelStr = " + butLabelStr);

		// create the label, and attach
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(),
				Color.valueOf("dbbc67"));
		label = new Label(butLabelStr, labelStyle);
		label.setSize(100f, 10f);
		label.setWrap(true);
		label.setTouchable(Touchable.disabled);
		label.setAlignment(Align.center);
		label.setPosition(
				(button.getX() + button.getWidth() / 2.0f - label.getWidth() / 2.0f),
				17f);
		addActor(label);

		// apply the normal style
		updateLabelStyle(stateNormal);
	}

	private void createCounter() {
		// add a group for easy setup and show/hide
		counterGroup = new Group();
		counterGroup.setSize(24.42F, 26.400002F);
		// getX and getY are 0 at construction, so the counter sits at (118.14 - 28, 73.92 - 26) =
		// (90.14, 47.92).
		counterGroup.setPosition(getX() + getWidth() - 28f, getY()
				+ getHeight() - 26);
		counterGroup.setTouchable(Touchable.disabled);
		addActor(counterGroup);

		// create the background
		Image counterBg = new Image(
				skin.getDrawable("fi_leftnav_but_notif_counter_bg"));
		counterBg.setSize(24.42F, 26.400002F);
		counterBg.setTouchable(Touchable.disabled);
		counterGroup.addActor(counterBg);

		// create the counter label, center it on the background
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(),
				Color.valueOf("ffffff"));
		// The 40 × 40 label is larger than its 24.42 × 26.4 background and is centred on it,
		// shifted 1 left and 2 up. For example, x = 12.21 - 20 - 1 = -8.79.
		counterLabel = new Label("00", labelStyle);
		counterLabel.setSize(40f, 40f);
		counterLabel.setTouchable(Touchable.disabled);
		counterLabel.setAlignment(Align.center);
		counterLabel.setTouchable(Touchable.disabled);
		counterLabel.setPosition(
				(counterBg.getX() + counterBg.getWidth() / 2.0f
						- counterLabel.getWidth() / 2.0f - 1f),
				(counterBg.getY() + counterBg.getHeight() / 2.0f
						- counterLabel.getHeight() / 2.0f + 2f));
		counterGroup.addActor(counterLabel);

		// hide
		setCounter(false, 0);
	}

	private void updateButtonStyle(String style) {
		// set the style
		String iconName = style.equalsIgnoreCase(stateHighlight) ? "fi_leftnav_but_bg_highlight"
				: "fi_leftnav_but_bg_default";
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		buttonStyle.up = skin.getDrawable(iconName);
		// The pressed drawable is always the highlight one, whatever the current state.
		buttonStyle.down = skin.getDrawable("fi_leftnav_but_bg_highlight");
		button.setStyle(buttonStyle);
	}

	private void updateIcon(String style) {
		// hide the component
		icon.setVisible(false);
		iconHighlight.setVisible(false);

		if ( style.equalsIgnoreCase(stateHighlight) ) {
			iconHighlight.setVisible(true);
		} else {
			// the normal icon must be the default state.
			icon.setVisible(true);
		}
	}

	private void updateLabelStyle(String style) {
		// This changes the label's own style object, which createLabel made for this button alone.
		Label.LabelStyle labelStyle = label.getStyle();
		labelStyle.fontColor = Color
				.valueOf(style.equalsIgnoreCase(stateHighlight) ? "ffffff"
						: "dbbc67");
		label.setStyle(labelStyle);
	}

	/*
	 * Public methods...
	 */
	public void setState(String style) {
		updateIcon(style);
		updateLabelStyle(style);
		updateButtonStyle(style);

		if ( style.equalsIgnoreCase(stateHighlight) ) {
		}
	}

	/**
	 * The text changes only when on is true and count > 0. Turning the badge on with 0 keeps the
	 * old text ("00" at first). Counts above 99 are shown as 99.
	 */
	public void setCounter(boolean on, int count) {
		counterGroup.setVisible(on);
		if ( on && count > 0 ) {
			// the counter shows at most 99
			if ( count > 99 )
				count = 99;
			counterLabel.setText("" + count);
		}
	}

	private void logMessage(String message) {
		GameState.logDebug(className + " : " + message);
	}
}
