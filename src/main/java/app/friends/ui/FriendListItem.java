/*
 * Builds one row of a friends list: rank, avatar, name, online status or custom id, games won, an
 * optional Add Friend button and a menu button. setData stores the profile, index and flags, then
 * bind creates every child actor in a fixed order. Later pieces are positioned from the ones built
 * before them, so that order cannot be changed freely. Clicking the avatar or menu button hands
 * the stored profile to the friends manager. The add-buddy button picks its action from the
 * profile's transmit type and process state. After building, setOnline, setFriend and
 * setAddBuddyVisible update parts of the row.
 */
package app.friends.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.PlayerProfileStatus;
import app.message.ProfileDetails;
import app.messaging2.ByteChunk;
import app.messaging2.TextureDownloadTask;
import app.ui.IconLabel;

public class FriendListItem extends Group {
    private final String tag = getClass().getSimpleName();
    private Skin skin;
    private Group rankGroup, avatarGroup, onlineGroup, winsGroup;
    private IconLabel nameLabel;
    private Label customIdLabel;
    private Image dividerLeft;
    private Image dividerRight;
    private ProfileDetails friend;
    /**
     * Zero-based position in the list; the rank label shows index + 1.
     */
    private int index = 0;
    public long lastSeen = 0L;
    /**
     * Chooses the subtitle under the name: true shows the custom id, false shows the online
     * status.
     */
    private boolean showAddBuddy = false;
    /**
     * Passed to the profile popup when the menu button is clicked; it is read at click time, so
     * later calls to setFriend take effect on the next click.
     */
    private boolean menuEnabled = false;

    Group addBuddyButton = null;
    Label addFriendLabel;

    public FriendListItem(Skin skin) {
        this.skin = skin;
    }

    private void log(String s) {
        GameState.logDebug(tag + " : " + s);
    }

    private void setOnlineVisible(boolean val) {
        onlineGroup.setVisible(val);
    }

    private void setCustomIdVisible(boolean val) {
        customIdLabel.setVisible(val);
    }

    private void setMenuEnabled(boolean val) {
        menuEnabled = val;
    }

    private void setDividerRightVisible(boolean val) {
        dividerRight.setVisible(val);
    }

    /**
     * Build order matters: the avatar is placed from rankGroup and the name from avatarGroup.
     * Online status and custom id use nameLabel, and custom id also uses onlineGroup's height. The
     * left divider uses onlineGroup, wins uses the left divider, and the right divider and
     * add-buddy button use winsGroup. The row size is set first because addHamburger right-aligns
     * against getWidth.
     */
    private void bind(ProfileDetails data, boolean enableMenu) {
        this.setSize(666.60004f, 60.72f);
        long rank = index + 1;
        long wins = 12345678L;
        boolean online = false;
        String name = "Player Name";
        String customId = "";
        String profileUrl = "FACEBOOK_PROFILE_ID";
        int profilePicType = 2;
        long buddyId = 0;
        // When data is null the row keeps the fixed defaults above, and the rank still comes from
        // index.
        if (data != null) {
            profileUrl = data.getProfileUrl();
            profilePicType = data.getProfileUrlType();
            name = data.getName();
            String stat = data.getPresenceStatus();
            if (stat != null && stat.equals("online")) {
                online = true;
            }
            wins = data.getGamesWon();
            buddyId = data.getBuddyId();
            customId = data.getCustomId();
        }
        addBackground();
        addRank(rank);
        addAvatar(profileUrl, profilePicType, buddyId);
        addName(name);
        addOnlineStatus(online, 0L);
        addCustomId(customId);
        addDividerLeft(false);
        addWins(wins);
        addDividerRight();
        // The add-buddy button is built only when the menu is not enabled, i.e. setData was called
        // with friend false.
        buildAddBuddy(!enableMenu);
        addHamburger();
        // Online status and custom id occupy the same spot, so exactly one of them is left
        // visible.
        setOnlineVisible(!showAddBuddy);
        setCustomIdVisible(showAddBuddy);
    }

    private void addHamburger() {
        Button hamburger = new Button(skin.getDrawable("fi_friend_item_menubut_normal"), skin.getDrawable("fi_friend_item_menubut_highlight"));
        hamburger.setSize(37.620003f, 52.140003f);
        hamburger.setPosition((this.getWidth() - hamburger.getWidth()) - 2.0f, 0.0f);
        hamburger.setName("hamburgerBtn");
        hamburger.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first pointer opens the popup; clicks from additional touches are
                // ignored.
                if (event.getPointer() > 0) {
                    return;
                }
                GameHelper.playSound("button_click");
                // The button's bottom-left corner in stage coordinates is passed on as the anchor
                // for the popup.
                Vector2 localToStageCoordinates = hamburger.localToStageCoordinates(new Vector2(0.0f, 0.0f));
                FriendsInfraManager.getInstance().showProfilePopup(friend, localToStageCoordinates, menuEnabled);
            }
        });
        this.addActor(hamburger);
    }

    private void addName(String name) {
        // Example: a 15-character name becomes its first 12 characters plus "...", 15 characters
        // in all.
        if (name != null && name.length() > 12) {
            name = name.substring(0, 12) + "...";
        }
        Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), com.badlogic.gdx.graphics.Color.WHITE);
        nameLabel = new IconLabel(" ", textStyle);
        nameLabel.setForceLabel(true);
        nameLabel.setFontSize(GamePlayScreen.fontBold.getSize());
        nameLabel.setSubtitle("Roboto-Medium_0.ttf");
        nameLabel.setAlignment(Align.left);
        nameLabel.setText(name);
        if (IconLabel.isPlainText(name)) {
            // With rank at x 10 and width 30, the avatar starts at 33, so a plain-text name starts
            // at 33 + 48.84 + 10 = 91.84.
            nameLabel.setPosition(avatarGroup.getX() + avatarGroup.getWidth() + 10, 23.0f);
        } else {
            int length = 0;
            if (name != null) {
                length = name.length();
            }
            // Text that is not plain is shifted right by 4 per character, e.g. 40 units for a
            // 10-character name.
            nameLabel.setPosition(avatarGroup.getX() + avatarGroup.getWidth() + 10 + (length * 4), 23.0f);
        }
        nameLabel.setOffset(0.0f, -6.0f);
        nameLabel.setShadow("#000000", 0.1f, 0.1f, 0.1f);
        this.addActor(nameLabel);
    }

    private void addOnlineStatus(boolean isOnline, long lastSeenVal) {
        this.onlineGroup = new Group();
        this.onlineGroup.setSize(100.0f, 20.0f);
        if (IconLabel.isPlainText(nameLabel.getText().toString())) {
            // y = 23 - 20 + 2 = 5, just below the name.
            this.onlineGroup.setPosition(nameLabel.getX(), (nameLabel.getY() - this.onlineGroup.getHeight()) + 2.0f);
        } else {
            // Subtracts the same 4-per-character shift used in addName, so the status lines up
            // with the unshifted name position when the label text length matches the name length.
            this.onlineGroup.setPosition(nameLabel.getX() - (nameLabel.getText().length() * 4), (nameLabel.getY() - this.onlineGroup.getHeight()) + 2.0f);
        }
        this.addActor(this.onlineGroup);
        Image onlineStatusImgGreen = new Image(this.skin.getDrawable("fi_friend_item_online_icon"));
        onlineStatusImgGreen.setName("onlineStatusImgGreen");
        onlineStatusImgGreen.setSize(10.56f, 11.88f);
        this.onlineGroup.addActor(onlineStatusImgGreen);
        // Both icons start in the offline-text state and are then set consistently by setOnline at
        // the end of this method.
        onlineStatusImgGreen.setVisible(true);
        Image onlineStatusImgGrey = new Image(this.skin.getDrawable("fi_friend_item_offline_icon"));
        onlineStatusImgGrey.setName("onlineStatusImgGrey");
        onlineStatusImgGrey.setSize(10.56f, 11.88f);
        this.onlineGroup.addActor(onlineStatusImgGrey);
        onlineStatusImgGrey.setVisible(false);
        Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), com.badlogic.gdx.graphics.Color.valueOf("000000"));
        Label onlineStatusTxt = new Label("offline", textStyle);
        onlineStatusTxt.setName("onlineStatusTxt");
        onlineStatusTxt.setTouchable(Touchable.disabled);
        onlineStatusTxt.setAlignment(Align.center);
        onlineStatusTxt.setPosition(onlineStatusImgGreen.getX() + onlineStatusImgGreen.getWidth() + 5.0f, onlineStatusImgGreen.getY() - 1.0f);
        this.onlineGroup.addActor(onlineStatusTxt);
        setOnline(isOnline);
    }

    private void addCustomId(String customId) {
        Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), com.badlogic.gdx.graphics.Color.valueOf("d37802"));
        customIdLabel = new Label(customId, textStyle);
        customIdLabel.setName("customIdLabel");
        customIdLabel.setTouchable(Touchable.disabled);
        customIdLabel.setAlignment(Align.left);
        // Uses the same x rule and y as the online group, because the two are alternatives drawn
        // in the same place.
        if (IconLabel.isPlainText(nameLabel.getText().toString())) {
            customIdLabel.setPosition(nameLabel.getX(), (nameLabel.getY() - this.onlineGroup.getHeight()) + 2.0f);
        } else {
            customIdLabel.setPosition(nameLabel.getX() - (nameLabel.getText().length() * 4), (nameLabel.getY() - this.onlineGroup.getHeight()) + 2.0f);
        }
        this.addActor(customIdLabel);
        // Hidden here; bind decides its final visibility after all actors exist.
        setCustomIdVisible(false);
    }

    private void addWins(long wins) {
        winsGroup = new Group();
        winsGroup.setSize(250.0f, 85.0f);
        winsGroup.setTouchable(Touchable.disabled);
        // Starts 15 units past the left divider, which itself sits 40 units past the 100-wide
        // online group.
        winsGroup.setPosition(dividerLeft.getX() + dividerLeft.getWidth() + 15, dividerLeft.getY() + 3.0f);
        this.addActor(this.winsGroup);
        Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("c47322"));
        Label labelTxt = new Label("Games Won : ", textStyle);
        labelTxt.setTouchable(Touchable.disabled);
        labelTxt.setAlignment(Align.left);
        labelTxt.setPosition(20.0f, 10.0f);
        this.winsGroup.addActor(labelTxt);
        Label.LabelStyle textStyleWins = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), com.badlogic.gdx.graphics.Color.valueOf("ffffff"));
        Label numberTxt = new Label(wins + "", textStyleWins);
        numberTxt.setTouchable(Touchable.disabled);
        numberTxt.setAlignment(Align.left);
        // The number is placed from the caption's measured width, so it follows the caption
        // wherever its text ends.
        numberTxt.setPosition(labelTxt.getX() + labelTxt.getWidth() + 5.0f, labelTxt.getY() - 1.0f);
        this.winsGroup.addActor(numberTxt);
    }

    private void addDividerLeft(boolean showBoost) {
        dividerLeft = new Image(this.skin.getDrawable("fi_friend_item_divider_strip"));
        dividerLeft.setSize(1.98f, 52.140003f);
        dividerLeft.setPosition(onlineGroup.getX() + onlineGroup.getWidth() + 40, onlineGroup.getY() - 5.0f);
        this.addActor(dividerLeft);
    }

    private void addDividerRight() {
        dividerRight = new Image(this.skin.getDrawable("fi_friend_item_divider_strip"));
        dividerRight.setSize(1.98f, 52.140003f);
        // Sits 200 units into the 250-wide wins group, 20 units left of where the add-buddy button
        // is placed.
        dividerRight.setPosition(winsGroup.getX() + winsGroup.getWidth() - 50.0f, winsGroup.getY() - 3.0f);
        this.addActor(dividerRight);
        // Hidden by default; buildAddBuddy makes it visible only when it builds the button.
        setDividerRightVisible(false);
    }

    private void addAvatar(String profileUrl, int profilePicType, long profileId) {
        avatarGroup = new Group();
        avatarGroup.setSize(48.84f, 50.820004f);
        avatarGroup.setPosition((rankGroup.getX() + rankGroup.getWidth()) - 7.0f, 1.0f);
        this.addActor(avatarGroup);
        Group imgGroup = new Group();
        imgGroup.setSize(36.300003f, 36.300003f);
        imgGroup.setPosition(4.0f, 5.0f);
        avatarGroup.addActor(imgGroup);
        // The frame image is added after imgGroup, so it draws on top of the avatar picture.
        Actor profilePicBg = new Image(this.skin.getDrawable("fi_list_item_profile_bg_default"));
        profilePicBg.setSize(48.84f, 50.820004f);
        avatarGroup.addActor(profilePicBg);
        // The silhouette stays visible until a download finishes; the callback then swaps in the
        // downloaded texture's drawable.
        Image avatarImage = new Image(this.skin.getDrawable("silhoutte_male"));
        avatarImage.setSize(40.260002f, 40.260002f);
        imgGroup.addActor(avatarImage);
        String urlVal = "";
        log("attachProfilePic : profilePicType = " + profilePicType);
        // Types 1 to 3 each build a download URL from profileUrl; any other type leaves urlVal
        // empty.
        switch (profilePicType) {
            case 1:
                //URL of the image to download
                urlVal = avatarUrl(profileUrl);
                break;
            case 2:
                //URL of the image to download
                urlVal = facebookUrl(profileUrl);
                break;
            case 3:
                //URL of the image to download
                urlVal = "https://s3-ap-southeast-1.amazonaws.com/example-player-profile/" + profileUrl;
                break;
        }
        log("attachProfilePic : urlVal = " + urlVal);

        TextureDownloadTask.enqueue(new TextureDownloadTask(urlVal,
                new TextureDownloadTask.TextureLoadCallback() {
                    @Override
                    public void onLoaded(TextureRegion textureRegion) {
                        Image image = new Image(textureRegion);
                        image.setSize(40.260002f, 40.260002f);
                        avatarImage.setDrawable(image.getDrawable());
                    }
                }
                , false, new ByteChunk()));
        avatarGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Clicking the avatar does nothing when the row has no profile.
                if (friend != null)
                    FriendsInfraManager.getInstance().showFriendsPanel(friend, true, false, false);
            }
        });
    }

    private void addRank(long rank) {
        rankGroup = new Group();
        rankGroup.setSize(30.0f, 30.0f);
        rankGroup.setPosition(10.0f, 13.0f);
        this.addActor(rankGroup);
        Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), com.badlogic.gdx.graphics.Color.valueOf("ffffff"));
        Label label = new Label(rank + ".", textStyle);
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        rankGroup.addActor(label);
    }

    private void addBackground() {
        Image bgImage = new Image(this.skin.getDrawable("fi_list_item_bg_strip"));
        bgImage.setSize(666.60004f, 52.140003f);
        this.addActor(bgImage);
    }

    private String avatarUrl(String profileId) {
        return "https://assets.game.example/images/avatar/" + profileId + ".png";
    }

    private String facebookUrl(String profileId) {
        return "https://graph.facebook.com/" + profileId + "/picture?height=50&width=50&access_token=" + GlobalData.getInstance().getReferrerTag();
    }

    /**
     * Sends the invite by buddy id, records the add-friend click and shows a "request sent" toast.
     */
    private void sendFriendRequest(ProfileDetails friend) {
        FriendsInfraManager.getInstance().sendInviteInAppPlayer(friend.getBuddyId());
        FriendsInfraManager.getInstance().trackAddFriendClicked(friend, true, false);
        TeenPattiGame.messageHandler.onEvent("showToast", "Friend request sent to " + this.friend.getName());
    }

    private void buildAddBuddy(boolean addBuddy) {
        if (addBuddy) {
            setDividerRightVisible(addBuddy);
            addBuddyButton = GameHelper.createButton("fi_friend_item_addbuddy_but", "fi_friend_item_addbuddy_but_sel", skin);
            addBuddyButton.setName("addBuddyBut");
            addBuddyButton.setSize(44.22f, 46.86f);
            addBuddyButton.setPosition(winsGroup.getX() + winsGroup.getWidth() - 30, winsGroup.getY());
            addBuddyButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("button_click");
                    log("attachAddBuddyButton : addBuddyBut Clicked : profileDetailsVal = " + friend);
                    if (friend != null) {
                        PlayerProfileStatus playerProfileStatus = friend.getPlayerProfileStatus();
                        if (playerProfileStatus != null) {
                            int transmitType = playerProfileStatus.getTransmitType();
                            int processState = playerProfileStatus.getProcessState();
                            log("attachAddBuddyButton : addBuddyBut Clicked : transmitType = " + transmitType + " : processState = " + processState);
                            // Type 2 with state 0 hides the button, sends the request and shows a
                            // second "now Friends" toast. Type 2 with any other state only sends
                            // the request. Type 1 with state 0 shows an "already sent" toast
                            // without sending; other states send. Type 0 sends. Any other type, or
                            // a null status, does nothing.
                            if (transmitType == 2) {
                                if (processState == 0) {
                                    setAddBuddyVisible(false);
                                    sendFriendRequest(friend);
                                    TeenPattiGame.messageHandler.onEvent("showToast", "You are now Friends with " + friend.getName());
                                } else if (transmitType == 2) {
                                    sendFriendRequest(friend);
                                }
                            } else if (transmitType == 1) {
                                if (processState == 0) {
                                    TeenPattiGame.messageHandler.onEvent("showToast", "You already sent a Friend request to " + friend.getName());
                                } else {
                                    sendFriendRequest(friend);
                                }
                            } else if (transmitType == 0) {
                                sendFriendRequest(friend);
                            }
                        }
                    }
                }
            });
            this.addActor(addBuddyButton);
            Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), com.badlogic.gdx.graphics.Color.valueOf("ffffff"));
            addFriendLabel = new Label("Add Friend", textStyle);
            addFriendLabel.setTouchable(Touchable.disabled);
            addFriendLabel.setAlignment(Align.left);
            // Vertically centred on the button: label y = button y + half button height - half
            // label height.
            addFriendLabel.setPosition(addBuddyButton.getX() + addBuddyButton.getWidth() + 10, addBuddyButton.getY() + addBuddyButton.getHeight() / 2.0f - addFriendLabel.getHeight() / 2.0f);
            this.addActor(addFriendLabel);
        }
    }

    /**
     * Replaces the profile and sets menuEnabled from the manager's buddy check, without rebuilding
     * any actors.
     */
    public void setFriend(ProfileDetails profileDetails) {
        this.friend = profileDetails;
        boolean isB = FriendsInfraManager.getInstance().isBuddy(this.friend.getBuddyId());
        setMenuEnabled(isB);
    }

    /**
     * Call once, after construction: each call runs bind, which adds a new set of actors. The
     * friend flag both enables the menu and suppresses the add-buddy button.
     */
    public void setData(ProfileDetails data, int index, boolean friend, boolean addBuddy) {
        this.index = index;
        this.friend = data;
        this.showAddBuddy = addBuddy;
        this.menuEnabled = friend;
        bind(data, friend);
    }

    public void setOnline(boolean val) {
        String online = "C6C6C6";
        if (val) {
            online = "04FF00";
        }
        if (onlineGroup != null) {
            Image imgGreen = (Image) onlineGroup.findActor("onlineStatusImgGreen");
            Image imgGrey = (Image) onlineGroup.findActor("onlineStatusImgGrey");
            if (imgGreen != null) {
                imgGreen.setVisible(val);
            }
            if (imgGrey != null) {
                imgGrey.setVisible(!val);
            }
            Label txtOnline = (Label) onlineGroup.findActor("onlineStatusTxt");
            if (txtOnline != null) {
                // The style was created for this label alone in addOnlineStatus, so changing its
                // colour in place only affects this row.
                Label.LabelStyle style = txtOnline.getStyle();
                style.fontColor = com.badlogic.gdx.graphics.Color.valueOf(online);
                txtOnline.setStyle(style);
                // Does nothing if the online group has not been built yet, so calling it before
                // setData is harmless.
                txtOnline.setText(!val ? "offline" : "online");
            }
        }
    }

    /**
     * Requires that buildAddBuddy created the button and label, i.e. setData was called with
     * friend false; otherwise both fields are null.
     */
    public void setAddBuddyVisible(boolean val) {
        addBuddyButton.setVisible(val);
        addFriendLabel.setVisible(val);
    }
}
