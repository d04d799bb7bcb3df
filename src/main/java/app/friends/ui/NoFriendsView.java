/*
 * Empty-state panel for a player with no friends: a background image, a yellow title with a smiley
 * beside it, a subtitle and an invite button that opens the add-friends tab. All actors are built
 * once in init and placed relative to the background's fixed size. The background picture can be
 * swapped through setBackgroundImage, and the view keeps the resulting texture until it is
 * replaced or the view leaves its stage.
 */
package app.friends.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;

import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class NoFriendsView extends Group {
	String userId;
	private Skin skin;
	Image background;
	Label title;
	Image smiley;
	Label subtitle;
	Button inviteButton;
	private final String tag = getClass().getSimpleName();
	private Texture backgroundTexture;

	public NoFriendsView(Skin skin, String userId) {
		this.skin = skin;
		this.userId = userId;
		init();
	}

	/**
	 * Takes ownership of the pixmap: it is turned into a new texture and then disposed, so callers
	 * must not use it afterwards. The previous texture is released only after the new drawable is
	 * in place.
	 */
	public void setBackgroundImage(Pixmap pixmap) {
		Texture texture = new Texture(pixmap);
		Image image = new Image(new TextureRegion(texture).getTexture());
		background.setDrawable(image.getDrawable());
		if (backgroundTexture != null) {
			backgroundTexture.dispose();
		}
		backgroundTexture = texture;
		pixmap.dispose();

	}

	@Override
	protected void setStage(Stage stage) {
		// The background texture is released when the view is discarded.
		if (stage == null && getStage() != null && backgroundTexture != null) {
			backgroundTexture.dispose();
			backgroundTexture = null;
		}
		super.setStage(stage);
	}

	void init() {
		background = new Image();
		background.setSize(667.92004f, 357.72f);
		background.setPosition(0, -2);
		addActor(background);

		title = new Label("You have no friends yet!",
				new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.YELLOW));
		// Centred horizontally on the background and aligned to its top edge, using the label's
		// size as measured at construction.
		title.setPosition(background.getX() + background.getWidth() / 2 - (title.getWidth() / 2),
				background.getY() + background.getHeight() - title.getHeight());
		addActor(title);

		smiley = new Image(skin.getDrawable("fi_no_friends_smiley"));
		smiley.setSize(29.04f, 29.04f);
		// Sits 4 units to the right of the title's end and 2 units below the title's y.
		smiley.setPosition(title.getX() + title.getWidth() + 4, title.getY() - 2);
		addActor(smiley);

		subtitle = new Label("Invite your friends and earn huge rewards!",
				new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.WHITE));
		// Placed just under the title, overlapping it by 1 unit, and centred like the title.
		subtitle.setPosition(background.getX() + background.getWidth() / 2 - (subtitle.getWidth() / 2),
				title.getY() - subtitle.getHeight() + 1);
		subtitle.setAlignment(Align.center);
		addActor(subtitle);

		inviteButton = GameHelper.createButton("fi_no_friends_invite", "fi_no_friends_invite_highlight",
				skin);
		inviteButton.setName("InviteBtn");
		inviteButton.setSize(199.32f, 52.140003f);
		inviteButton.setPosition(
				background.getX() + background.getWidth() / 2 - (inviteButton.getWidth() / 2),
				background.getY() + 15);

		inviteButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GameState.logDebug("addSearchButton : searchButton ClicXked");
				// Records the click under the user id given to the constructor before switching
				// tabs.
				FriendsInfraManager.getInstance().trackEvent("Friends_Online", userId,
						"InviteFriendButtonClicked");
				FriendsInfraManager.getInstance().openFriendsInfraTab("navAddFriends", null,
						false);
			}
		});
		addActor(inviteButton);

		Actor inviteLabel = new Label("INVITE",
				new Label.LabelStyle(GamePlayScreen.fontCaption.getFont(), Color.valueOf("fff000")));
		// The caption is a child of the button, so its position is in button coordinates: centred
		// across, shifted 3 right, and 15 below the vertical middle.
		inviteLabel.setPosition(inviteButton.getWidth() / 2 - ((inviteLabel.getWidth() / 2)) + 3,
				(inviteButton.getHeight() / 2) - 15);
		inviteButton.addActor(inviteLabel);

	}

}
