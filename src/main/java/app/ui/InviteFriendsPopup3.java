/*
 * Builds a fixed-size invite popup whose content is laid out in one pass by buildUi from an
 * EarnChipsResponse: a header, a close button, a panel holding a share button and a social-login
 * button with their captions and the invite code, a row of login texts with the bonus amount, and
 * an "enter code" button. The constructor copies the code and bonus status into fields and stores
 * the bonus amount in GlobalData, which the login row reads back. Each closing button first
 * dispatches "onShowLobbyButtons" through the current controller and then closes. The enter-code
 * button is built last because it repositions the invite panel and the login row.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.config.TableText;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.EarnChipsResponse;

public class InviteFriendsPopup3 extends BasePopup {

	private Group invitePanel;

	IconLabel playPromptLabel;
	IconLabel shareLabel;
	IconLabel codeLabel;
	Label codeValueLabel;

	// login grp
	private Group codeGroup;
	private Group loginGroup;

	/**
	 * Content size of the popup; most positions below are derived from these, e.g. centring uses
	 * width / 2 = 333.
	 */
	protected final int width = 666;
	protected final int height = 409;
	/**
	 * The header band runs from headerY up by headerHeight, 319 + 90 = 409, so it ends exactly at
	 * the popup's top edge.
	 */
	private final int headerHeight = 90;
	private final int headerY = 319;

	boolean freeChips = false;
	String inviteCode;
	/**
	 * Bonus status from the response; only the value 1 shows the enter-code button and selects the
	 * raised layout.
	 */
	int inviteStatus = 0;
	Long reward;
	boolean alternateFbLogin = false;

	/**
	 * Creates new InviteFriendsPopup
	 * 
	 * @param skin
	 */
	public InviteFriendsPopup3(Skin skin, EarnChipsResponse invMessage,
			Long reward, boolean alternateFbLogin, boolean freechip) {
		// Every field is assigned before buildUi runs, since the layout reads inviteCode,
		// inviteStatus, alternateFbLogin and freeChips, and buildLoginTexts reads the bonus amount
		// back from GlobalData.
		super(skin);
		freeChips = freechip;
		inviteCode = invMessage.getCode();
		inviteStatus = invMessage.getBonusStatus();
		GlobalData.getInstance().setInviteBonusAmt(invMessage.getBonusAmt());
		this.reward = reward;
		this.alternateFbLogin = alternateFbLogin;
		buildUi();
	}

	private Button createCloseButton() {
		Button closeAndroidInvite = GameHelper.createButton(
				"close_btn_green_normal", "close_btn_green_click", skin);
		closeAndroidInvite.setSize(73, 73);
		// The button hangs over the top-right corner: x = 666 - 73 * 0.6 = 622.2 and y = 409 - 73
		// * 0.7 = 357.9.
		closeAndroidInvite.setPosition(width - closeAndroidInvite.getWidth()
				* 0.6f, height - closeAndroidInvite.getHeight() * 0.7f);
		closeAndroidInvite.setName("closeInviteFriends");
		closeAndroidInvite.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// Lobby buttons are restored before the popup closes; the other closing buttons
				// below follow the same order.
				showLobbyButtons();
				close();
			}
		});

		return closeAndroidInvite;
	}

	private Image createCodeBackground() {
		Image codeBackground = new Image(
				skin.getDrawable("invt_frnds_code_bg"));
		codeBackground.setSize(161, 34);

		// Centred over a share button, which sits at x = 231 + 62 = 293: x = 293 + (231 / 2 - 161
		// / 2) = 328, and y = -(95 - 65) = -30, below the button row.
		codeBackground.setPosition(
				createOtherShareButton().getX()
						+ (createOtherShareButton().getWidth() / 2 - codeBackground
								.getWidth() / 2),
				-(createOtherShareButton().getHeight() - 65));

		return codeBackground;
	}

	private Button createEnterCodeButton() {
		LocalizedButton codeBtn = GameHelper.createCustomButton(
				"invt_enter_code_btn_normal", "invt_enter_code_btn_highlight",
				skin); 
		codeBtn.setSize(148, 59);
		// Horizontally centred in the popup: 333 - 148 / 2 = 259.
		codeBtn.setPosition(width / 2 - codeBtn.getWidth() / 2, 35);

		codeBtn.setTooltip("Roboto-Medium_0.ttf");
		codeBtn.setActive(true);
		codeBtn.setFontSize(30);
		codeBtn.setTextColor("#deb218");
		codeBtn.setShadow("#000000", 3, 4, 2);
		codeBtn.setText("@###invite_code1");

		// Besides toggling the button, this sets the final y of invitePanel and loginGroup,
		// replacing the 145 and 250 set earlier, so both groups must already exist when this
		// method runs.
		if (inviteStatus == 1) {
			codeBtn.setVisible(true);
			invitePanel.setY(160);
			loginGroup.setY(265);
		} else {
			codeBtn.setVisible(false);
			invitePanel.setY(130);
			loginGroup.setY(250);
		}

		codeBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GlobalData.getInstance().getCurrentController().dispatchAction(
						"onInvtFrndsEnterBtnClicked", null);
				showLobbyButtons();
				close();
			}
		});
		return codeBtn;
	}

	private Button createFacebookButton() {

		LocalizedButton fbButton = GameHelper.createCustomButton(
				"invt_fb_btn_normal", "invt_fb_btn_hilight", skin); 
		fbButton.setSize(231, 95);
		fbButton.setPosition(0, 0);
		fbButton.setFontSize(32);
		fbButton.setTooltip("Roboto-Medium_0.ttf");
		fbButton.setTextLimit(GameConfig.STATE_5);
		fbButton.setText("@###fbbuttonforinvite");
		fbButton.setOffset(28, 0);

		// This listener dispatches the login action and sends tracking, but unlike the other
		// buttons it does not close the popup or restore the lobby buttons.
		fbButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GlobalData.getInstance()
						.getCurrentController()
						.dispatchAction("inviteFrndsFbLogin",
								null);

				Map<String, String> dataMap = new HashMap();

				dataMap.put("st1", "Fconnect");
				dataMap.put("n", "ClickedFconnect");
				// The "st3" value is TableText.count as text, with 6 used when the count is 0; for
				// example, a count of 3 sends "3".
				if (TableText.count == 0) {
					dataMap.put("st3", "6");
				} else {
					dataMap.put("st3", "" + TableText.count);
				}
				TrackingUtility.sendMap(dataMap);
				// The shared count is reset after each send, so the next click reports 6 unless
				// something raises it again.
				TableText.count = 0;

			}
		});
		return fbButton;
	}

	/**
	 * Same look and size as the standard social button but a different caption; it opens a native
	 * invite window and closes the popup.
	 */
	private Button createFacebookAltButton() {

		LocalizedButton fbButton = GameHelper.createCustomButton(
				"invt_fb_btn_normal", "invt_fb_btn_hilight", skin);
		fbButton.setSize(231, 95);
		fbButton.setPosition(0, 0);
		fbButton.setFontSize(32);
		fbButton.setTooltip("Roboto-Medium_0.ttf");
		fbButton.setTextLimit(GameConfig.STATE_5);
		fbButton.setText("@###fbbuttonforinvitealternate");
		fbButton.setOffset(28, 0);

		fbButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GlobalData.getInstance().getCurrentController().dispatchAction(
						"showInvtFrndsNativeWindow", null);
				showLobbyButtons();
				close();
			}
		});

		return fbButton;

	}

	private Button createOtherShareButton() {

		LocalizedButton otherButton = GameHelper.createCustomButton(
				"invt_other_btn_normal", "invt_other_btn_hilight", skin); 
		otherButton.setSize(231, 95);
		// Placed right of a 231-wide social button with a 62-pixel gap, so x = 293.
		otherButton.setPosition(createFacebookButton().getWidth() + 62, 0);
		otherButton.setFontSize(38);
		otherButton.setTooltip("Roboto-Medium_0.ttf");
		otherButton.setTextLimit(GameConfig.STATE_15);
		otherButton.setText("@###invite_buttoninvite1");
		otherButton.setOffset(-64, 0);

		otherButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				GlobalData.getInstance()
						.getCurrentController()
						.dispatchAction("inviteFrndsFromOtherMessaging", null);
				showLobbyButtons();
				close();
			}
		});
		return otherButton;
	}

	/**
	 * Builds a row of five login labels; the one whose key resolves to "X" becomes the yellow
	 * bonus amount with a chip image before it, and the row is then packed left to right and
	 * centred.
	 */
	private void buildLoginTexts() {
		loginGroup = new Group();

		Label.LabelStyle labelStyle = new Label.LabelStyle(
				GamePlayScreen.loginTextFont.getFont(),
				Color.WHITE);
		Label.LabelStyle yellowLabelStyle = new Label.LabelStyle(
				GamePlayScreen.loginTextFont.getFont(),
				Color.YELLOW);

		IconLabel label1 = new IconLabel("", labelStyle);
		loginGroup.addActor(label1);
		String amountStr = NumberFormatter.formatAmount(GlobalData.getInstance().getInviteBonusAmt(),
				GameState.getIndiaLocale());
		IconLabel label2 = new IconLabel("", labelStyle);
		loginGroup.addActor(label2);

		IconLabel label3 = new IconLabel("", labelStyle);
		loginGroup.addActor(label3);

		IconLabel label4 = new IconLabel("", yellowLabelStyle);
		loginGroup.addActor(label4);

		IconLabel label5 = new IconLabel("", labelStyle);
		loginGroup.addActor(label5);

		Actor actor = null;

		String[] strrVals = { "@###invitelogintext1", "@###invitelogintext2",
				"@###invitelogintext3", "@###invitelogintext4",
				"@###invitelogintext5" };

		// Child i of loginGroup is the i-th label added above, so the cast relies on the five
		// labels being the only children at this point.
		for (int i = 0; i < strrVals.length; i++) {
			IconLabel label = (IconLabel) loginGroup.getChildren().get(i);
			// The amount label is the one whose key's text is "X"; if several match, the last
			// becomes the chip's anchor, and at least one must match since actor is dereferenced
			// below.
			if (GameHelper.findTextStyle(strrVals[i]).getText().equals("X")) {
				label.setStyle(yellowLabelStyle);
				label.setText("  " + amountStr);
				label.pack();
				label.setName("X");
				actor = label;
			} else {
				label.setText(strrVals[i]);
				label.pack();
				// Names tag each child for the second layout pass: "MMM" for text, "X" for the
				// amount and "CCC" for the chip.
				label.setName("MMM");
			}
		}
		label2.setX(label1.getWidth());
		label3.setX(label2.getX() + label2.getWidth());
		label4.setX(label3.getX() + label3.getWidth());
		label5.setX(label4.getX() + label4.getWidth());

		Image chipImg = new Image(skin.getDrawable("bonuschip"));
		chipImg.setSize(20, 20);
		// y = 6 stays, but this x is replaced by the loop below; the chip is inserted just before
		// the amount label so it is laid out ahead of it.
		chipImg.setPosition(actor.getX() - chipImg.getWidth(), 6);
		loginGroup.addActorBefore(actor, chipImg);
		chipImg.setName("CCC");
		boolean before = false;
		// Second pass: each child after the first is placed from its predecessor's right edge, so
		// child 0 keeps x = 0.
		for (int i = 0; i < loginGroup.getChildren().size; i++) {
			Actor actor1 = loginGroup.getChildren().get(i);
			if (i != 0) {
				Actor actor2 = loginGroup.getChildren().get(i - 1);

				// In state 0 children simply abut; otherwise text overlaps its predecessor by 24,
				// or by 6 right after the amount, and the chip overlaps by 6, e.g. a predecessor
				// ending at 150 puts a text label at 126, or at 144 after the amount.
				if (GameConfig.getState() == 0) {
					actor1.setX(actor2.getWidth() + actor2.getX());
				} else {

					if (actor1.getName().equals("MMM")) {
						if(before){
							float a = actor2.getWidth() + actor2.getX();
							a -= 6;
							actor1.setX(a);
							before = false;
						}else{
							actor1.setX(actor2.getWidth() + actor2.getX() - 24);
						}

					} else if (actor1.getName().equals("X")) {
						actor1.setX(actor2.getWidth() + actor2.getX());
						before = true;
					} else {
						float a = actor2.getWidth() + actor2.getX();
						a -= 6;
						actor1.setX(a);
					}

				}
			}

		}
		// This local width shadows the field, which is why the centring below uses this.width.
		float width = label5.getX() + label5.getWidth();
		loginGroup.setWidth(width);
		content.addActor(loginGroup);
		// Centred horizontally; y = 250 is later replaced by createEnterCodeButton.
		loginGroup.setPosition((this.width - loginGroup.getWidth()) / 2, 250);

	}

	private void showLobbyButtons() {
		GlobalData.getInstance().getCurrentController().dispatchAction(
				"onShowLobbyButtons",
				null);

	}

	/**
	 * Build UI
	 */
	private void buildUi() {
		GameHelper.stopAllSounds();
		Label.LabelStyle labelStyle1 = new Label.LabelStyle(
				GamePlayScreen
						.promptFont.getFont(),
				Color.WHITE);

		Label.LabelStyle labelYellowStyle = new Label.LabelStyle(
				GamePlayScreen
						.chipTexture.getFont(),
				Color.YELLOW);

		Label.LabelStyle labelWhiteStyle = new Label.LabelStyle(
				GamePlayScreen
						.chipTexture.getFont(),
				Color.WHITE);

		sizeContent(width, height);

		content.addActor(createBackground());

		content.addActor(createHeader());

		content.addActor(createCloseButton());

		invitePanel = new Group();

		Actor button2 = createOtherShareButton();
		// alternateFbLogin picks which social button is shown; both occupy the same spot at (0, 0)
		// in the panel.
		Actor button1 = (alternateFbLogin) ? createFacebookAltButton()
				: createFacebookButton();
		invitePanel.addActor(button2);
		invitePanel.addActor(button1);

		content.addActor(invitePanel);

		// A Group's width stays 0 unless set, so x = 333 - 0 - 260 = 73; the y of 145 is replaced
		// by createEnterCodeButton.
		invitePanel.setPosition(
				width / 2 - invitePanel.getWidth() / 2 - 260, 145);

		playPromptLabel = new IconLabel("@###toseeandplay", labelStyle1);
		// Centred under the social button at x = 0, with y = -(95 - 87) - 10 = -18.
		playPromptLabel
				.setPosition(
						button1.getX()
								+ ((button1.getWidth() - playPromptLabel
										.getWidth()) / 2),
						-(button1.getHeight() - 87) - 10);

		playPromptLabel.setAlignment(Align.center);
		playPromptLabel.setSubtitle("Roboto-Medium_0.ttf");
		playPromptLabel.setFontSize(GamePlayScreen
				.subtitleFont.getSize());
		playPromptLabel.setOffset(0, -43);
		invitePanel.addActor(playPromptLabel);

		invitePanel.addActor(createCodeBackground());

		shareLabel = new IconLabel("@###share_andinvitee", labelStyle1);
		// Centred under the share button, with y = -(34 + 13) = -47, below the code background.
		shareLabel
				.setPosition(
						button2.getX()
								+ ((button2.getWidth() - shareLabel.getWidth()) / 2),
						-(createCodeBackground().getHeight() + 13));
		shareLabel.setSubtitle("Roboto-Medium_0.ttf");
		shareLabel.setFontSize(GamePlayScreen
				.subtitleFont.getSize());
		invitePanel.addActor(shareLabel);

		shareLabel.setOffset(0, -13);

		codeLabel = new IconLabel("@###invitefrd_codetxt", labelWhiteStyle);

		codeValueLabel = new Label(inviteCode, labelYellowStyle);
		codeGroup = new Group();
		codeGroup.addActor(codeLabel);

		codeGroup.addActor(codeValueLabel);

		// The code value follows the code caption with a 2-pixel gap.
		codeValueLabel.setPosition(codeLabel.getWidth() + 2, 0);

		invitePanel.addActor(codeGroup);

		// Inset into the code background: (328 + 13, -30 + 10) = (341, -20).
		codeGroup.setPosition(createCodeBackground().getX() + 13,
				createCodeBackground().getY() + 10);

		// The login row must exist before the enter-code button is created, since that button
		// moves loginGroup.
		buildLoginTexts();

		content.addActor(createEnterCodeButton());
	}

	private Image createBackground() {
		Image bgImg = new Image(skin.getDrawable("big_popup_bg"));
		bgImg.setSize(width, height);
		return bgImg;
	}

	/**
	 * Only freeChips changes the header: its size and text key; both variants are centred in the
	 * header band.
	 */
	protected Image createHeader() {

		TextLabel headerImg;

		if (freeChips) {
			headerImg = new TextLabel();
			headerImg.setSize(346.5f, 44.88f);

			float x = 0;
			float y = headerY;
			// For free chips, x = (666 - 346.5) / 2 = 159.75 and y = 319 + (90 - 44.88) / 2 =
			// 341.56; otherwise x = 196.5 and y = 349.
			x = (width - headerImg.getWidth()) / 2;
			y += (headerHeight - headerImg.getHeight()) / 2;
			headerImg.setText("@###freechipsheader");

			headerImg.setPosition(x, y - 7 + 7);
		} else {

			headerImg = new TextLabel();
			headerImg.setSize(273, 30);
			float x = 0;
			float y = headerY;
			x = (width - headerImg.getWidth()) / 2;
			y += (headerHeight - headerImg.getHeight()) / 2;
			headerImg.setText("@###lobby_invite_friends1");

			headerImg.setPosition(x, y - 7 + 7);
		}

		return headerImg;

	}

}
