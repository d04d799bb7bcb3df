/*
 * Builds a small confirmation popup that asks whether to withdraw a sent friend request. The
 * constructor sizes the popup and builds a fixed-size group holding a background, a question label
 * and Yes/No buttons. It then places that group above or below the given stage point, depending on
 * how high the point is. Yes sends the cancel message for the request's buddy id and invite id,
 * records the action and closes; No only records the action and closes.
 */
package friends.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;

import app.friends.FriendsInfraManager;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

import app.message.InviteMsgDet;

import app.ui.BasePopup;

public class FriendCancelTooltip extends BasePopup {

	private final String tag = this.getClass().getSimpleName();

	/**
	 * Skin passed to the popup base and also used for the background and button drawables.
	 */
	Skin tooltipSkin;
	private InviteMsgDet request;
	private Group menuGroup;

	public FriendCancelTooltip(Skin tooltipSkin, InviteMsgDet request, Vector2 tipPos) {
		super(tooltipSkin);

		this.tooltipSkin = tooltipSkin;

		this.request = request;

		setup(tipPos);
	}

	private void setup(Vector2 tipPos)
	{
		// The content area and the menu group share the same 244.2 by 99.66 size, so the
		// background fills the popup exactly.
		sizeContent(244.20001f, 99.66f);
		attachMenuTooltip(tipPos);

		log("FI : createView : tipPos.x = "+tipPos.x+": menuPos.y = "+tipPos.y);
	}
	private void log(String msg)
	{
		GameState.logDebug(tag+" : "+msg);
	}

	private void attachMenuTooltip(Vector2 tipPos) {
		menuGroup = new Group();
		menuGroup.setSize(244.20001f, 99.66f);

		log("FI : attachMenuTooltip : menuTooltip.getX() = " + menuGroup.getX() + " : : menuTooltip.getY() = "
				+ menuGroup.getY());

		content.addActor(menuGroup);

		Image cancelReqBg = new Image(tooltipSkin.getDrawable("fi_cancel_req_tooltip_bg"));
		cancelReqBg.setSize(244.20001f, 99.66f);
		cancelReqBg.setPosition(0, 0);
		menuGroup.addActor(cancelReqBg);

		// Dialogue Label
		LabelStyle questionStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.valueOf("ffffff"));
		Label labelQ = new Label("Do you want to cancel request?", questionStyle);
		labelQ.setTouchable(Touchable.disabled);
		labelQ.setAlignment(Align.center);
		menuGroup.addActor(labelQ);

		//Yes Button
		Group unfriendBut = GameHelper.createLabeledButton("fi_cancel_req_yes_but", "fi_cancel_req_yes_but_sel", tooltipSkin,
				"Yes", GameHelper.labelStyleThree, 2, 4, 98.340004f, 36.960003f);
		unfriendBut.setName("requestCancelYesBut");
		// Sends the withdraw message with the target profile's buddy id and the request's invite
		// id, records the profile action with the Yes flag pattern, then closes the popup.
		unfriendBut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				log("attachCancelTooltip : yesBut Clicked");

				long targetBuddyId = request.getTargetProfileDet().getBuddyId();
				String inviteId = request.getInviteId();
				FriendsInfraManager.getInstance().sendUserMessageRequest(targetBuddyId, inviteId);
				FriendsInfraManager.getInstance().trackProfileAction(request.getTargetProfileDet(), true, true, false,
						false);
				close();
			}
		});
		menuGroup.addActor(unfriendBut);

		Group cancelBut = GameHelper.createLabeledButton("fi_cancel_req_no_but", "fi_cancel_req_no_but_sel", tooltipSkin, "No",
				GameHelper.labelStyleThree, 2, 4, 98.340004f, 36.960003f);
		cancelBut.setName("unfriendBut");
		// No sends nothing to the server; it only records the action with a different flag pattern
		// and closes.
		cancelBut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				log("attachMenuTooltip : unfriendBut Clicked");
				FriendsInfraManager.getInstance().trackProfileAction(request.getTargetProfileDet(), true, false, true,
						false);
				close();
			}
		});
		menuGroup.addActor(cancelBut);

		float placeHt = 0;
		float lVal = 0;
		float pVal = 0;
		// Example: a tip at y = 400 puts the menu at y = 130, with the label 23 units and the
		// buttons 50 units below the top; a tip at y = 80 takes the else branch and puts it at y =
		// 43.
		if (tipPos.y > 100) {
			placeHt = tipPos.y - 270;
			lVal = 23;
			pVal = 50;
		} else {
			// not enough room above: flip the background and show the tooltip below
			cancelReqBg.setScaleY(-1);
			// With the default bottom-left origin, the flipped background draws downward from the
			// group's y, so the offsets grow to 118 and 142 to keep the label and buttons over it.
			placeHt = tipPos.y - 37;
			lVal = 118;
			pVal = 142;
		}

		// positioning elements
		labelQ.setPosition(cancelReqBg.getX() + 25, cancelReqBg.getY() + cancelReqBg.getHeight() - labelQ.getHeight() - lVal);
		unfriendBut.setPosition(cancelReqBg.getX() + 15, cancelReqBg.getHeight() - unfriendBut.getHeight() - pVal);
		// No sits 17 units right of Yes's right edge; the offset uses No's own width, which
		// matches because both buttons are created 98.34 wide: 15 + 98.34 + 17 = 130.34.
		cancelBut.setPosition(unfriendBut.getX() + cancelBut.getWidth() + 17, unfriendBut.getY());

		// The horizontal position is fixed at 215 in the parent's coordinates; only the tip's y
		// affects placement.
		menuGroup.setPosition(215, placeHt);
	}

}
