/*
 * Draws one row of the friend request list: a strip background, a profile picture loaded
 * asynchronously, an info message and a relative time. Depending on the tab and the request's
 * process state, it also shows Accept/Reject, a cancel button with a "Request Sent" label, or a
 * Claim button. The constructor builds nothing visible; bind stores the request and calls
 * populate, which sets the row size first because every button position is computed from the row's
 * width and height. Click handlers send responses or requests through the friends manager
 * singleton and record analytics.
 */
package friends.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import analytics2.TrackingUtility;

import app.core.GlobalData;

import app.friends.FriendsInfraManager;

import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;

import app.message.InviteMsgDet;
import app.message.ProfileDetails;

import app.messaging2.ByteChunk;
import app.messaging2.TextureDownloadTask;

import app.ui.FontWithSize;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FriendListItem extends Group {

	private final String tag = this.getClass().getSimpleName();

	private Group profileGroup;
	private Skin skin;
	private InviteMsgDet request;
	private Label infoLabel;
	private Label timeLabel;
	/**
	 * Buddy id of the row's target, set by the list after binding; stays 0 when the request has no
	 * profile.
	 */
	public long userId = 0;
	/**
	 * Shared by Accept and Reject: whichever is clicked first sets it, and a later click on either
	 * button then does nothing. It is reset only when populate shows a pending received request.
	 */
	boolean actionInProgress = false;
	Group rejectButton = null;
	Group acceptButton = null;
	Group claimButton = null;
	Group cancelButton = null;

	public FriendListItem(Skin skin) {
		this.skin = skin;
		// Adds nothing here; bind adds the cancel button and the "Request Sent" label once the
		// row is sized.
		addCancelButton(false);
	}

	/**
	 * Must run after addRejectButton, because the position is read from rejectButton, which is
	 * null until that method builds it. Accept sends a positive in-app invite response for the
	 * target's buddy id and the invite id.
	 */
	private void addAcceptButton(boolean toAdd) {

		if (toAdd) {
			acceptButton = GameHelper.createLabeledButton("fi_invite_accept_but_default", "fi_invite_accept_but_highlight",
					skin, "ACCEPT", GameHelper.labelStyleTwo, 2, 3, 92.4f, 41.58f);
			acceptButton.setName("acceptRequest");
			// The literal 07 is octal and equals 7, leaving a 7-unit gap to the right of Reject.
			acceptButton.setPosition(rejectButton.getX() + rejectButton.getWidth() + 07,rejectButton.getY());
			acceptButton.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (!actionInProgress) {
						actionInProgress = true;
						GameHelper.playSound("button_click");
						log("attachAcceptButton : acceptBut Clicked");
						FriendsInfraManager.getInstance().sendInAppInviteResponse(request.getTargetProfileDet().getBuddyId(), true,
								request.getInviteId());
						FriendsInfraManager.getInstance().trackRequestResponse(request.getTargetProfileDet(), true, true);
					}
				}
			});
			addActor(acceptButton);
		}
	}

	private void addStripBackground() {

		Image requestCancel = new Image(skin.getDrawable("fi_list_item_bg_strip"));
		requestCancel.setSize(666.60004f, 52.140003f);
		this.addActor(requestCancel);

	}

	/**
	 * Builds the icon button that opens the invite profile popup, plus a "Request Sent" label to
	 * its right when the bold font is loaded. Example with the 666.6-wide row at x 0: button x =
	 * 666.6 - 59.4 - 120 = 487.2, label x = 487.2 + 59.4 + 10 = 556.6.
	 */
	private void addCancelButton(boolean toAdd) {
		if (toAdd) {

			cancelButton = GameHelper.createButton("fi_invite_already_sent_but_default",
					"fi_invite_already_sent_but_highlight", skin);
			cancelButton.setName("cancelRequestBut");
			cancelButton.setSize(59.4f, 57.420002f);
			// -05 is octal -5, which drops the button slightly below the row's bottom edge.
			cancelButton.setPosition(this.getX() + this.getWidth() - cancelButton.getWidth() - 120, -05);
			cancelButton.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound("button_click");
					log("attachCancelRequestButton : cancelRequestBut Clicked");
					// The stage-space point of the button is what the profile popup receives as
					// its tip position.
					Vector2 tipPos = cancelButton.localToStageCoordinates(new Vector2(cancelButton.getX(), cancelButton.getY()));
					FriendsInfraManager.getInstance().showInviteProfilePopup(request,tipPos);
					FriendsInfraManager.getInstance().trackProfileAction(request.getTargetProfileDet(), true, false, false, false);					
				}
			});
			addActor(cancelButton);
			
			// Added Label

			FontWithSize font = GamePlayScreen.fontBold;
			if(font != null) {
				LabelStyle successLabelStyle = new LabelStyle(font.getFont(), Color.valueOf("c79760"));
				Label successLabel = new Label("Request Sent", successLabelStyle);
				successLabel.setTouchable(Touchable.disabled);
				successLabel.setAlignment(Align.center);
				successLabel.setWrap(true);
				successLabel.setSize(70f, 50f);
				// Centres the label vertically on the button: the button's y, plus half the
				// button's height, minus half the label's 50-unit height.
				successLabel.setPosition(cancelButton.getX() + cancelButton.getWidth() + 10, cancelButton.getY()+(cancelButton.getHeight()/2)-(successLabel.getHeight()/2));
				addActor(successLabel);
			}
			
			// Touch is disabled after the listener is attached, so hits on the button are ignored
			// while it stays this way.
			cancelButton.setTouchable(Touchable.disabled);
		}
	}

	private void addRejectButton(boolean toAdd) {

		if (toAdd) {

			rejectButton = GameHelper.createLabeledButton("fi_invite_reject_but_default", "fi_invite_reject_but_highlight",
					skin, "REJECT", GameHelper.labelStyleTwo, 2, 3, 92.4f, 41.58f);
			rejectButton.setName("rejectRequest");
			// Places Reject two button widths plus 20 in from the right edge, leaving room for
			// Accept beside it. With x 0 that is 666.6 - 184.8 - 20 = 461.8; it is centred
			// vertically and then lowered by 7.
			rejectButton.setPosition(getX() + getWidth() - rejectButton.getWidth() * 2 - 20,
					getY() + getHeight() / 2 - rejectButton.getHeight() / 2 - 7);
			rejectButton.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (!actionInProgress) {
						actionInProgress = true;
						GameHelper.playSound("button_click");
						log("attachRejectButton : rejectBut Clicked");
						FriendsInfraManager.getInstance().sendInAppInviteResponse(request.getTargetProfileDet().getBuddyId(), false,
								request.getInviteId());
						FriendsInfraManager.getInstance().trackRequestResponse(request.getTargetProfileDet(), true, false);
					}
				}
			});
			addActor(rejectButton);
		}
	}

	/**
	 * The claim handler falls back to buddy id 0 and invite id "na" when the request or its
	 * profile is missing. It sends the table request, hides the button so it cannot be clicked
	 * again, records the claim and closes the friends screen.
	 */
	private void addClaimButton(boolean toAdd) {
		if (toAdd) {
			claimButton = GameHelper.createLabeledButton("fi_invite_accept_but_default", "fi_invite_accept_but_highlight", skin,
					"CLAIM", GameHelper.labelStyleTwo, 2, 3, 92.4f, 41.58f);
			claimButton.setName("claimRequest");
			// Right-aligned 15 units in from the row edge and 5 units up from its bottom.
			claimButton.setPosition(
					getX() + getWidth() - claimButton.getWidth() - 15,
					5);
			claimButton.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					GameHelper.playSound("button_click");
					log("attachClaimButton : claimBut Clicked");
					long buddyId = 0l;
					String inviteId = "na";
					if (request != null) {
						ProfileDetails profile = request.getTargetProfileDet();
						if (profile != null) {
							buddyId = profile.getBuddyId();
							inviteId = request.getInviteId();
						}
					}
					FriendsInfraManager.getInstance().sendInviteToTableRequest(3, buddyId, inviteId);
					claimButton.setVisible(false);
					trackClaimReward(buddyId);
					FriendsInfraManager.getInstance().toggleFriendsInfra(false);
				}
			});
			addActor(claimButton);
		}
	}

	private void populate(InviteMsgDet request, boolean viewVisible, String tabType) {

		// The size must be set before any button is added, because button positions read getWidth
		// and getHeight.
		setSize(666.60004f, 60.72f);

		// Defaults used when the request or its profile is missing.
		String profilePicId = "DEFAULT_FB_PROFILE_ID";
		String buddyName = "Player Name";
		long buddyId = 0;
		int profilePicType = 2;

		if (request != null) {
			ProfileDetails profile = request.getTargetProfileDet();
			if (profile != null) {
				profilePicId = profile.getProfileUrl();
				profilePicType = profile.getProfileUrlType();
				buddyName = profile.getName() + "";
				// Names longer than 12 characters are cut to 12 characters plus "...". For
				// example, a 15-character name becomes 12 letters followed by three dots.
				if (buddyName != null && buddyName.length() > 12) {
					buddyName = buddyName.substring(0, 12) + "...";
				}
				buddyId = request.getTargetProfileDet().getBuddyId();
			}
		}

		addStripBackground();
		addProfilePic(profilePicId, profilePicType, buddyId);

		// process state: 0 pending, 1 accepted, 2 rejected, 3 cancelled, 4 reward to claim

		int requestStatus = 0;
		if (request != null)
			requestStatus = request.getProcessState();

		String infoMsg = "You requested TODO: to be your friend";

		// Received rows offer Accept/Reject while pending. Any other tab string is treated as the
		// sent view, where a pending request shows the cancel button and state 4 shows Claim.
		// States without a case keep the placeholder message.
		if (tabType.equalsIgnoreCase("viewReceived")) {

			switch (requestStatus) {
			case 0:
				actionInProgress = false;
				addRejectButton(true);
				addAcceptButton(true);
				// This length test repeats the earlier truncation; on an already shortened name it
				// yields the same string.
				infoMsg = (buddyName.length() > 12 ? buddyName.substring(0, 12) + "..." : buddyName)
						+ " wants to add you as a friend!";
				break;

			case 1:
				infoMsg = "Awesome! You are now friends with " + buddyName + "!";
				break;

			case 2:
				infoMsg = "You rejected friend request from " + buddyName;
				break;

			case 3:
				infoMsg = "RECEIVED : Cancelled!!!" + buddyName;
				break;

			}

		} else {

			switch (requestStatus) {
			case 0:
				addCancelButton(true);
				infoMsg = "You sent a friend request to " + buddyName + "!";
				break;

			case 1:
				infoMsg = "Awesome! You are now friends with  " + buddyName + "!";
				break;

			case 2:
				infoMsg = "Rejected??. This state should not come here!!";
				break;

			case 3:
				infoMsg = "You cancelled your friend request to " + buddyName;
				break;

			case 4:
				infoMsg = "Your friend " + buddyName + " has joined SampleGame! Claim Reward!";
				addClaimButton(true);
				break;
			}

		}

		// The info label must be created before the time label, which is positioned relative to
		// it.
		setInfoMessage(infoMsg);
		String timeAgo = timeAgo(request);
		setTimeMessage(timeAgo);
	}

	/**
	 * Shows the silhouette at once and enqueues a download whose callback swaps in the loaded
	 * texture. The picture type chooses the URL builder, and a type outside 1 to 3 leaves the URL
	 * empty. Clicking the picture opens the friends panel for the target profile.
	 */
	private void addProfilePic(String profilePicId, int profilePicType, long buddyId) {

		profileGroup = new Group();

		profileGroup.setSize(48.84f, 50.820004f);

		profileGroup.setPosition(10, 1);

		addActor(profileGroup);

		// Inner group, offset 4,5 inside the frame, that holds the picture.
		Group profilePicGroup = new Group();

		profilePicGroup.setSize(36.300003f, 36.300003f);
		profilePicGroup.setPosition(4, 5);

		profileGroup.addActor(profilePicGroup);

		// The frame is added after the picture group, so it draws on top of it.
		Image bgProfile = new Image(skin.getDrawable("fi_list_item_profile_bg_default"));
		bgProfile.setSize(48.84f, 50.820004f);
		profileGroup.addActor(bgProfile);

		Image profilePic = new Image(skin.getDrawable("silhoutte_male"));

		profilePic.setSize(40.260002f, 40.260002f);
		profilePicGroup.addActor(profilePic);

		String urlVal = "";
		log("attachProfilePic : profilePicType = " + profilePicType);
		// picture type: 1 avatar, 2 facebook, 3 registered user
		switch (profilePicType) {

		case 1:
			urlVal = avatarUrl(profilePicId);
			break;

		case 2:
			urlVal = facebookPicUrl(profilePicId);
			break;

		case 3:
			urlVal = "https://s3-ap-southeast-1.amazonaws.com/game.player.profile/" + profilePicId;
			break;
		}

		// keep the access token out of the log
		int tokenIndex = urlVal.indexOf("access_token=");
		log("attachProfilePic : urlVal = "
				+ (tokenIndex >= 0 ? urlVal.substring(0, tokenIndex) + "access_token=***" : urlVal));

		TextureDownloadTask.enqueue(
				new TextureDownloadTask(urlVal, new TextureDownloadTask.TextureLoadCallback() {
					@Override
					public void onLoaded(TextureRegion urlTexture) {
						Image profilePicUrl = new Image(urlTexture);
						profilePicUrl.setSize(40.260002f, 40.260002f);
						// Only the drawable is reused; the temporary Image just wraps the
						// downloaded texture region.
						profilePic.setDrawable(profilePicUrl.getDrawable());
					}
				}, false, new ByteChunk()));

		profileGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				if (request.getTargetProfileDet() != null)
					FriendsInfraManager.getInstance().showFriendsPanel(request.getTargetProfileDet(), true, false, false);
			}
		});
	}

	/**
	 * Without the bold font no label is created, and infoLabel keeps its previous value.
	 */
	private void setInfoMessage(String string) {
		if (string == null)
			string = "";
		com.badlogic.gdx.graphics.g2d.BitmapFont bf = null;
		FontWithSize font = GamePlayScreen.fontBold;
		if(font == null)
			return;
		bf = font.getFont();
		LabelStyle infoLabelStyle = new LabelStyle(bf, Color.valueOf("f4d742"));
		infoLabel = new Label(string, infoLabelStyle);
		infoLabel.setTouchable(Touchable.disabled);
		infoLabel.setAlignment(Align.left);
		infoLabel.setName("friendsInfraMsg");
		// Sits 10 units right of the picture frame: 10 + 48.84 + 10 = 68.84, at y 25.
		infoLabel.setPosition(profileGroup.getX() + profileGroup.getWidth() + 10, 25);
		addActor(infoLabel);
	}

	private void setTimeMessage(String string) {
		com.badlogic.gdx.graphics.g2d.BitmapFont bf = null;
		FontWithSize font = GamePlayScreen.fontLarge;
		if(font == null)
			return;
		bf = font.getFont();
		LabelStyle timeLabelStyle = new LabelStyle(bf, Color.valueOf("d37802"));
		timeLabel = new Label(string, timeLabelStyle);
		timeLabel.setTouchable(Touchable.disabled);
		timeLabel.setAlignment(Align.left);
		// Placed 5 units right of the info label's x and 2 units below its bottom.
		timeLabel.setPosition(infoLabel.getX() + 5, infoLabel.getY() - timeLabel.getHeight() - 2);
		addActor(timeLabel);
	}

	/**
	 * Stores the request for the click handlers before populate builds the row; each call adds
	 * another set of actors without removing earlier ones.
	 */
	public void bind(InviteMsgDet request, boolean viewVisible, String tabType) {
		this.request = request;
		populate(request, viewVisible, tabType);
	}

	private String avatarUrl(String profilePicId) {
		String ret = "https://assets.game.example/images/avatar/" + profilePicId + ".png";
		return ret;
	}

	private String facebookPicUrl(String profilePicId) {
		// The referrer tag from global data is sent as the access_token query value.
		String ret = "https://graph.facebook.com/" + profilePicId + "/picture?height=50&width=50&access_token="
				+ GlobalData.getInstance().getReferrerTag();
		return ret;
	}

	/**
	 * Picks the largest whole unit of at least 1, from days down to seconds, with singular wording
	 * for exactly 1. Example: a request recorded 90 minutes ago gives 0 days, then 1 hour, so "1
	 * hour ago". A null request, a gap under one second, or a recorded time in the future all
	 * return "Just Now!".
	 */
	private String timeAgo(InviteMsgDet msgDet) {
		String converted = "Just Now!";
		if (msgDet != null) {
			long now = new Date().getTime();
			long startTime = msgDet.getRecorded();
			long difference = now - startTime;

			long days = TimeUnit.MILLISECONDS.toDays(difference);
			if (days >= 1) {
				String daysStr = "";
				daysStr = days + " " + "days ago";
				if (days == 1) {
					daysStr = days + " " + "day ago";
				}
				converted = daysStr;
			} else {
				long hours = TimeUnit.MILLISECONDS.toHours(difference);
				if (hours >= 1) {
					String hoursStr = "";
					hoursStr = hours + " " + "hours ago";
					if (hours == 1) {
						hoursStr = hours + " " + "hour ago";
					}
					converted = hoursStr;
				} else {
					long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
					if (minutes >= 1) {
						String minutesStr = "";
						minutesStr = minutes + " " + "minutes ago";
						if (minutes == 1) {
							minutesStr = minutes + " " + "minute ago";
						}
						converted = minutesStr;
					} else {
						long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
						if (seconds >= 1) {
							String secondsStr = "";
							secondsStr = seconds + " " + "seconds ago";
							if (seconds == 1) {
								secondsStr = seconds + " " + "second ago";
							}
							converted = secondsStr;
						}
					}
				}
			}

		}
		return converted;
	}
	
	private void log(String msg) {
		GameState.logDebug(tag + " : " + msg);
	}

	/**
	 * Records a claim event: n names the event, st3 is a fixed label and v carries the buddy id as
	 * text.
	 */
	private void trackClaimReward(long buddyId)
	{
		Map<String, String> map = new HashMap<String, String>();

		map.put("n", "UserClaimsReward");

		// st1 is "GameTable" when the current screen is the game screen, else "FriendsInfra".
		String origin = GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen ? "GameTable"
				: "FriendsInfra";
		map.put("st1", origin);

		map.put("st3", "Chips_hammers");

		map.put("v", "" + buddyId);

		TrackingUtility.sendMap(map);
	}
}
