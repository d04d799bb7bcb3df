/*
 * Builds a strip with two modes chosen by setMode. SHARE_CODE shows the share background, a
 * caption and a code label; INVITE_FRIENDS shows a top background with invite text. In both modes
 * an invite button on the right dispatches "shareInviteClicked", or "btnInviteFriends" in
 * INVITE_FRIENDS mode, to the current controller. The panel takes its size from the background
 * images and every other child is placed relative to that size, so the backgrounds must be added
 * first.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class InvitePanel extends Group {

	public enum InvitePanelMode {
		SHARE_CODE, INVITE_FRIENDS
	}

	Skin skin = null;
	private TextLabel shareCodeLabel = null;
	private Label codeLabel = null;
	private Image shareBg = null;
	private Image topBg = null;
	private TextLabel inviteTextLabel = null;
	private InvitePanelMode mode = null;
	private LocalizedButton inviteButton = null;

	public InvitePanel() {
		skin = GamePlayScreen.tableSkin;
		buildLayout();
		// Horizontally centered in the design width, with the top edge at GameHelper.zoom.
		setPosition(GameHelper.designWidth / 2 - getWidth() / 2,
				GameHelper.zoom - getHeight());
	}

	private void addBackgrounds() {
		shareBg = new Image(skin.getDrawable("share_bg"));
		topBg = new Image(skin.getDrawable("plain_top_bg"));

		addBackgroundImage(shareBg);
		addBackgroundImage(topBg);
	}

	private void addCodeLabel() {
		LabelStyle style = new LabelStyle(GamePlayScreen.codeFont.getFont(), Color.WHITE);

		// The placeholder text lets pack size the label for the first layout; setMode later
		// replaces it with the real code.
		codeLabel = new Label("123456", style);
		codeLabel.pack();
		// Centered on 52.9% of the panel width. Vertically, the bottom sits lh/3 + lh/10 below the
		// midline, where lh is the label height.
		codeLabel.setPosition(getWidth() * 0.529f - codeLabel.getWidth() / 2,
				(getHeight() / 2) - (codeLabel.getHeight() / 3)
						- (codeLabel.getHeight() / 10));
		addActor(codeLabel);
	}

	private void addInviteButton() {
		String normal = "invite";
		String sel = "invite_sel";
		// The "_mul" language suffix swaps in the red button drawables.
		if (GameHelper.languageSuffix.equals("_mul")) {
			normal = "redbutton";
			sel = "redbutton_sel";
		}
		inviteButton = GameHelper.createCustomButton(normal, sel, skin);
		inviteButton.setFontSize(23);
		inviteButton.setTooltip("Roboto-Medium_0.ttf");
		inviteButton.setTextLimit(GameConfig.STATE_12);
		inviteButton.setText("@###invite_button");
		inviteButton.setOffset(-1, 3);
		Vector2 gs = GameHelper
				.computeAspectVector(inviteButton.getWidth(),
						inviteButton.getHeight(), 82, true);
		inviteButton.setSize(gs.x, gs.y);
		// Right-aligned and vertically centered; setMode later shifts x according to the mode.
		inviteButton.setPosition(getWidth() - inviteButton.getWidth(),
				getHeight() / 2 - inviteButton.getHeight() / 2);
		addActor(inviteButton);

		inviteButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onInviteClicked();
			}

		});
	}

	private void addInviteText() {
		inviteTextLabel = new TextLabel(skin.getDrawable("transparent"));
		Vector2 gs = GameHelper.computeAspectVector(inviteTextLabel.getWidth(),
				inviteTextLabel.getHeight(), 156, true);
		inviteTextLabel.setSize(gs.x, gs.y);
		inviteTextLabel.setPosition(getWidth() / 15,
				getHeight() / 2 - inviteTextLabel.getHeight() / 2);
		addActor(inviteTextLabel);
		inviteTextLabel.setAlign(GameConfig.STATE_13);
		inviteTextLabel.setTag("Roboto-Medium_0.ttf");
		inviteTextLabel.setFontSize(24);
		inviteTextLabel.setText("@###invite_text");
		inviteTextLabel.setOffset(-12, 3.5f);
	}

	private void addShareCodeText() {
		shareCodeLabel = new TextLabel();

		Vector2 gs = GameHelper.computeAspectVector(shareCodeLabel.getWidth(),
				shareCodeLabel.getHeight(), 101, true);
		shareCodeLabel.setSize(gs.x, gs.y);
		shareCodeLabel.setText("@###share_code_private_table");

		shareCodeLabel.setPosition(getWidth() / 25, getHeight() / 2
				- shareCodeLabel.getHeight() / 2 + getHeight() / 14);
		addActor(shareCodeLabel);
	}

	private void buildLayout() {
		addBackgrounds();
		addShareCodeText();
		addInviteText();
		addInviteButton();
		addCodeLabel();
	}

	private void onInviteClicked() {
		GameHelper.playSound("button_click");
		String key = "shareInviteClicked";
		// mode is null until setMode is first called, so a click before then dispatches
		// "shareInviteClicked".
		if (mode == InvitePanelMode.INVITE_FRIENDS) {
			key = "btnInviteFriends";
		}
		GlobalData.getInstance().getCurrentController().dispatchAction(key, null);
	}

	private void addBackgroundImage(Image bg) {
		Vector2 gs = GameHelper.computeAspectVector(bg.getWidth(),
				bg.getHeight(), 283, true);

		bg.setSize(gs.x, gs.y);
		// Each call resizes the panel to the image just added, so topBg, added last, sets the
		// final panel size. Both images sit at the origin and overlap.
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
	}

	public void setMode(InvitePanelMode mode, Object code) {
		// A null mode throws NullPointerException in the switch. In SHARE_CODE mode, code must be
		// non-null because toString is called on it.
		switch (mode) {
		case SHARE_CODE:
			inviteTextLabel.setVisible(false);
			topBg.setVisible(false);
			inviteButton.setX(getWidth() - inviteButton.getWidth());
			shareCodeLabel.setVisible(true);
			codeLabel.setVisible(true);
			codeLabel.setText(code.toString());
			shareBg.setVisible(true);
			break;

		case INVITE_FRIENDS:
			inviteTextLabel.setVisible(true);
			topBg.setVisible(true);
			// In INVITE_FRIENDS mode the button moves left by width/15, the same inset the invite
			// text has from the left edge.
			inviteButton.setX(getWidth() - inviteButton.getWidth() - getWidth()
					/ 15);
			shareCodeLabel.setVisible(false);
			codeLabel.setVisible(false);
			shareBg.setVisible(false);
			break;
		}
		this.mode = mode;
	}
}
