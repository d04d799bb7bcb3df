/*
 * Builds an invite popup that lists friends for selection, shows an invite code, and hands the
 * chosen action to the current controller as a named action. The constructor stores the code, mode
 * and ids, then buildUi lays out the background, title, close button, friend list, the two main
 * buttons, a secondary button group, the code line and a search field. Friend rows are built once
 * into friendRows, and filterFriends rebuilds the visible table from that list on each keystroke,
 * so ticks survive filtering. Ticking a row swaps the share button for the send button, which
 * dispatches the ticked ids. Every button plays a click sound, asks for the lobby buttons and
 * closes the popup.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import analytics2.GameState;

public class FacebookInvitePopup
        extends BasePopup
{
    /**
     * buttonGroup is added to the popup itself rather than to content, while codeGroup sits inside
     * content.
     */
    private Group buttonGroup, codeGroup;
    private TextField searchField;
    Long senderId, recipientId;
    Table friendTable;
    /**
     * Holds every FriendRow made from the friends list, including rows hidden by the current
     * filter; the trailing blank row is never added here.
     */
    List friendRows;
    String inviteCode;
    /**
     * A value of 1 makes the enter-code button visible; any other value hides it.
     */
    int inviteMode;
    LocalizedButton shareButton, sendButton;
    Label codeLabel, codeValueLabel;
    /**
     * Used both to size content and background and to place the close button against the top-right
     * corner.
     */
    protected final int popupWidth = 837;
    protected final int popupHeight = 459;
    /**
     * titleOffset is the height of the band above titleY in which the title is vertically centred.
     */
    private final int titleOffset = 102;
    private final int titleY = 357;

    /**
     * Each entry of friends is read as a Map with "id", "picture" and "name" string values. The
     * list fields are cleared before buildUi so they only ever hold what buildUi creates.
     */
    public FacebookInvitePopup(Skin skin, String inviteCode, int inviteMode, Long recipientId, Long senderId, List friends)
    {
        super(skin);

        friendRows = null;
        friendTable = null;

        this.inviteCode = inviteCode;
        this.inviteMode = inviteMode;

        this.recipientId = recipientId;
        this.senderId = senderId;

        buildUi(friends);
    }

    /**
     * The scroll group takes the width of the last row built, so it matches a row's background
     * width. For content 837 wide and a row 436.92 wide: 837 - 436.92 - (502.2 - 436.92) / 2 =
     * 367.44, which centres the list in the right-hand 60% of the popup. Its height is 65% of
     * content, centred vertically.
     */
    private void buildFriendList(List friends)
    {
        friendTable = new Table();

        Group scrollGroup = new Group();
        GameState.addScrollableTableSimple(friendTable, scrollGroup);

        friendRows = new ArrayList();
        FriendRow row = null;
        for(Map friend : (List<Map>)friends)
        {
            row = new FriendRow(friend);
            friendRows.add(row);
        }

        scrollGroup.setSize(row.getWidth(), content.getHeight() * 0.65f);
        scrollGroup.setPosition(content.getWidth() - scrollGroup.getWidth() - (content.getWidth() * 0.6f - scrollGroup.getWidth()) / 2.0f, (content.getHeight() - scrollGroup.getHeight()) / 2);
        content.addActor(scrollGroup);

        // Fills the table with every row, since the empty string is contained in any name.
        filterFriends("");

        Image shade = new Image(skin.getDrawable("inviteFriendsScrollShade"));
        shade.setSize(438.24002f, 40.260002f);
        // The shade is centred under the list and overlaps its bottom edge by 20% of its own
        // height.
        shade.setPosition(scrollGroup.getX() + ((scrollGroup.getWidth() - shade.getWidth()) / 2.0f), scrollGroup.getY() - shade.getHeight() * 0.2f);
        content.addActor(shade);
    }

    /**
     * Text changes re-run filterFriends with the whole field text, so the list updates after each
     * key.
     */
    private void buildSearchField()
    {
        TextField.TextFieldStyle fieldStyle = new TextField.TextFieldStyle();
        fieldStyle.background = skin.getDrawable("invt_frnds_search_bar");
        fieldStyle.disabledFontColor = Color.BLACK;
        fieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
        fieldStyle.fontColor = Color.WHITE;
        fieldStyle.cursor = skin.getDrawable("input_cursor");
        fieldStyle.selection = skin.getDrawable("input_cursor");
        searchField = new TextField("", fieldStyle);
        searchField.setMaxLength(20);
        searchField.setSelection(0, 0);
        searchField.setAlignment(Align.left);
        searchField.setSize(378f, 47f);
        searchField.setPosition(369f, 395f);
        content.addActor(searchField);
        searchField.setTextFieldListener(new TextField.TextFieldListener()             {
            public void keyTyped(TextField textField, char key)
            {
                filterFriends(searchField.getText());
            }
        });
    }

    /**
     * Order matters: sizeContent runs before anything reads content's size, and buildFriendList
     * runs before the share and send buttons are added so those buttons draw above the list.
     */
    private void buildUi(List friends)
    {
        GameHelper.stopAllSounds();
        Label.LabelStyle yellowLabel = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.YELLOW);
        Label.LabelStyle whiteLabel = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        sizeContent(popupWidth, popupHeight);
        content.addActor(createBackground());
        content.addActor(createTitle());
        content.addActor(createCloseButton());
        buildFriendList(friends);
        content.addActor(createShareButton());
        content.addActor(createSendButton());
        buttonGroup = new Group();
        buttonGroup.addActor(createOtherButton());
        buttonGroup.addActor(createEnterCodeButton());
        addActor(buttonGroup);
        buttonGroup.setPosition(19, 47);
        codeLabel = new Label("CODE : ", whiteLabel);
        codeValueLabel = new Label(inviteCode, yellowLabel);
        codeGroup = new Group();
        codeGroup.addActor(codeLabel);
        codeGroup.addActor(codeValueLabel);
        // Places the code value 2 px to the right of the "CODE : " label so both read as one line.
        codeValueLabel.setPosition(codeLabel.getWidth() + 2, 0f);
        content.addActor(codeGroup);
        codeGroup.setPosition(20f, 11f);
        buildSearchField();
    }

    /**
     * Display names are stored upper-cased, and the search text is upper-cased here, so matching
     * is a case-insensitive substring test. Rows are reused, not rebuilt, so a ticked row keeps
     * its tick while hidden and shows it again when it matches.
     */
    private void filterFriends(String searchString)
    {
        friendTable.clearChildren();
        for (FriendRow row : (List<FriendRow>)friendRows)
        {
            if (row.getDisplayName().contains(searchString.toUpperCase()))
            {
                friendTable.add(row);
                friendTable.row();
            }
        }
        // Empty row at the end of the list
        friendTable.add(new FriendRow(null));
    }

    private Image createBackground()
    {
        Image bg = new Image(skin.getDrawable("luckydrawnewbg"));
        bg.setSize(popupWidth, popupHeight);
        return bg;
    }

    /**
     * The button is set 20% of its width past the right edge and 10% of its height past the top,
     * e.g. x = 837 - 58.4 = 778.6 and y = 459 - 65.7 = 393.3.
     */
    private Button createCloseButton()
    {
        Button closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeBtn.setSize(73f, 73f);
        closeBtn.setPosition(popupWidth - closeBtn.getWidth() * 0.8f, popupHeight - closeBtn.getHeight() * 0.9f);
        closeBtn.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                showLobbyButtons();
                close();
            }
        });
        return closeBtn;
    }

    private Button createEnterCodeButton()
    {
        LocalizedButton enterCodeBtn = GameHelper.createCustomButton("invt_enter_code_btn_normal", "invt_enter_code_btn_highlight", skin);
        enterCodeBtn.setSize(149f, 59f);
        // Starts 10 px after the end of a freshly built other-style button at x 0 with width 149,
        // so x = 159.
        enterCodeBtn.setPosition(createOtherButton().getX() + createOtherButton().getWidth() + 10f, 0);
        enterCodeBtn.setTooltip("Roboto-Medium_0.ttf");
        enterCodeBtn.setActive(true);
        enterCodeBtn.setFontSize(30);
        enterCodeBtn.setTextColor("#deb218");
        enterCodeBtn.setShadow("#000000", 3f, 4f, 2f);
        enterCodeBtn.setText("@###invite_code");
        if (inviteMode == 1)
        {
            enterCodeBtn.setVisible(true);
        }
        else
        {
            enterCodeBtn.setVisible(false);
        }
        enterCodeBtn.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                // The controller receives the action with a null payload, then the popup closes.
                GlobalData.getInstance().getCurrentController().dispatchAction("onInvtFrndsEnterBtnClicked", null);
                showLobbyButtons();
                close();
            }
        });
        return enterCodeBtn;
    }

    private Button createOtherButton()
    {
        LocalizedButton otherBtn = GameHelper.createCustomButton("invt_other_btn_normal", "invt_other_btn_hilight", skin);
        otherBtn.setSize(149f, 59f);
        otherBtn.setPosition(0f, 0);
        otherBtn.setFontSize(23);
        otherBtn.setTooltip("Roboto-Medium_0.ttf");
        otherBtn.setTextLimit(GameConfig.STATE_15);
        otherBtn.setText("@###invite_buttoninvite");
        otherBtn.setOffset(-40f, 0f);
        otherBtn.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("inviteFrndsFromOtherMessaging", null);
                showLobbyButtons();
                close();
            }
        });
        return otherBtn;
    }

    /**
     * Collects the ids of ticked rows in list order, including rows hidden by the filter; the
     * result is empty when nothing is ticked.
     */
    private List getSelectedIds()
    {
        List friends = new ArrayList();
        for (FriendRow row : (List<FriendRow>)friendRows)
        {
            if (row.isSelected())
            {
                friends.add(row.getFriendId());
            }
        }
        return friends;
    }

    /**
     * Shown while no friend is ticked. Its click clears every tick first, so sendDirectInvite
     * dispatches an empty id list.
     */
    private Button createShareButton()
    {
        shareButton = GameHelper.createCustomButton("greenbtnlong", "greenbtnlong_sel", skin);
        shareButton.setSize(261, 65);
        shareButton.setPosition(445, 20);
        shareButton.setTooltip("Roboto-Medium_0.ttf");
        shareButton.setFontSize(40);
        shareButton.setTextLimit(GameConfig.STATE_4);
        shareButton.setOffset(0f, 1.0f);
        shareButton.setText("@###share_andinviteegreenbtn");
        shareButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                deselectAllFriends();
                sendDirectInvite();
                showLobbyButtons();
                close();
            }
        });
        return shareButton;
    }

    /**
     * Starts hidden and occupies the same 445,20 spot as the share button; updateButtons shows
     * exactly one of the two. Its click dispatches the currently ticked ids.
     */
    private LocalizedButton createSendButton()
    {
        sendButton = GameHelper.createCustomButton("greenbtnlong", "greenbtnlong_sel", skin);
        sendButton.setSize(261, 65);
        sendButton.setPosition(445, 20);
        sendButton.setVisible(false);
        sendButton.setTooltip("Roboto-Medium_0.ttf");
        sendButton.setFontSize(30);
        sendButton.setTextLimit(GameConfig.STATE_4);
        sendButton.setOffset(0f, 1.0f);
        sendButton.setText("@###share_andsend");
        sendButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                sendDirectInvite();
                showLobbyButtons();
                close();
            }
        });
        return sendButton;
    }

    private void deselectAllFriends()
    {
        for (FriendRow row : (List<FriendRow>)friendRows)
        {
            row.deselect();
        }
    }

    private void sendDirectInvite()
    {
        GlobalData.getInstance().getCurrentController().dispatchAction("sendDirectFacebookInvite", getSelectedIds());
    }

    private void showLobbyButtons()
    {
        GlobalData.getInstance().getCurrentController().dispatchAction("onShowLobbyButtons", null);
    }

    /**
     * y = 357 + (102 - 30) / 2 + 2 = 395, which centres the 30-px label in the band above titleY
     * and shifts it up by 2.
     */
    protected Image createTitle()
    {
        TextLabel dTitle = new TextLabel();
        dTitle.setSize(273.0f, 30f);
        dTitle.setPosition(25.0f, (float)titleY + (titleOffset - dTitle.getHeight()) / 2f + 2.0f);
        dTitle.setTag("Roboto-Medium_0.ttf");
        dTitle.setTextColor("#620502");
        dTitle.setShadow("#e1cc10",1f,3f,2f);
        dTitle.setFontSize(60);
        dTitle.setText("@###lobby_invite_friends1");
        return dTitle;
    }

    @Override
    public void close()
    {
        Gdx.input.setOnscreenKeyboardVisible(false);
        super.close();
    }

    /**
     * A row with null data gets only a background, an empty id and an empty display name, and it
     * has no checkbox.
     */
    private class FriendRow
            extends Group
    {
        Image avatarImage = null;
        Image checkButton = null;
        boolean selected = false;
        String displayName = "";
        String friendId = "";

        public FriendRow(Map data)
        {
            // Runs first because it sets the row size, and the avatar, checkbox and name positions
            // are all derived from getHeight and getWidth.
            buildBackground();

            if (data != null)
            {
                // The id is read before the avatar because loadPicture and buildName depend on
                // avatarImage already existing.
                friendId = (String)data.get("id");
                buildAvatar();
                loadPicture((String)data.get("picture"));
                buildCheckbox();
                buildName((String)data.get("name"));
            }
        }

        private void buildBackground()
        {
            Image bg = new Image(skin.getDrawable("individualUserBg"));
            bg.setSize(436.92f, 59.4f);
            addActor(bg);
            setSize(bg.getWidth(), bg.getHeight());
        }

        /**
         * With row height 59.4 and box height 48.18, padding is 5.61. The box sits at x = 436.92 -
         * 44.22 - 11.22 = 381.48, leaving twice the vertical gap on its right.
         */
        private void buildCheckbox()
        {
            checkButton = new Image(skin.getDrawable("invt_frnds_check_btn"));
            checkButton.setSize(44.22f, 48.18f);
            float padding = (getHeight() - checkButton.getHeight()) / 2;
            checkButton.setPosition(getWidth() - checkButton.getWidth() - padding * 2.0f, padding);
            addActor(checkButton);
            // Sets the untick image and a false state before any click.
            deselect();
            checkButton.addListener(new ClickListener()
            {
                public void clicked(InputEvent event, float x, float y)
                {
                    if (selected)
                    {
                        deselect();
                    }
                    else
                    {
                        select();
                    }
                    // After each toggle, the state of all rows is recounted through the outer
                    // getSelectedIds, so the buttons reflect the whole list and not just this row.
                    if (getSelectedIds().size() > 0)
                    {
                        updateButtons(true);
                    }
                    else
                    {
                        updateButtons(false);
                    }
                }
            });
        }

        private void buildAvatar()
        {
            avatarImage = new Image(skin.getDrawable("invt_frnds_profile_bg"));
            avatarImage.setSize(52.800003f, 52.800003f);
            // (59.4 - 52.8) / 2 = 3.3, so the frame has an equal 3.3 margin on the left and
            // bottom.
            float padding = (getHeight() - avatarImage.getHeight()) / 2;
            avatarImage.setPosition(padding, padding);
            addActor(avatarImage);
        }

        private void loadPicture(String urlString)
        {
            // (int)(52.8 * 0.9) = 47, so the request asks for a 47×47 picture that fits inside the
            // 52.8 frame.
            int imgH = (int)(avatarImage.getWidth() * 0.9f);
            String profPicUrl = urlString + "?height=" + imgH + "&width=" + imgH;
            RemoteTextureLoader.loadTexture(profPicUrl, new RemoteTextureLoader.TextureCallback()
            {
                // Runs when the texture arrives; the picture is centred on the frame using its own
                // natural size and added above it.
                public void onLoaded(TextureRegion textureRegion)
                {
                    Actor profileImage = new Image(textureRegion);
                    profileImage.setPosition(avatarImage.getX() + (avatarImage.getWidth() - profileImage.getWidth()) / 2, avatarImage.getY() + (avatarImage.getHeight() - profileImage.getHeight()) / 2);
                    addActor(profileImage);
                }
            }, false, new ByteChunk());
        }

        private void buildName(String name)
        {
            // Stored upper-cased so filterFriends can compare it with upper-cased search text.
            displayName = name.toUpperCase();
            Label.LabelStyle nameStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
            Actor nameLabel = new Label(displayName, nameStyle);
            // x = 3.3 + 52.8 × 1.2 = 66.66, leaving a gap of a fifth of the frame width after the
            // avatar.
            nameLabel.setPosition(avatarImage.getX() + avatarImage.getWidth() * 1.2f, (getHeight() - nameLabel.getHeight()) / 2);
            addActor(nameLabel);
        }

        private void updateButtons(boolean userSelected)
        {
            if (userSelected)
            {
                sendButton.setVisible(true);
                shareButton.setVisible(false);
            }
            else
            {
                sendButton.setVisible(false);
                shareButton.setVisible(true);
            }
        }

        public String getFriendId()
        {
            return friendId;
        }

        public String getDisplayName()
        {
            return displayName;
        }

        public boolean isSelected()
        {
            return selected;
        }

        /**
         * Callable only on rows built with data, since checkButton is created by buildCheckbox.
         */
        public void select()
        {
            this.selected = true;
            checkButton.setDrawable(skin.getDrawable("invt_frnds_check_btn_with_tick"));
        }

        public void deselect()
        {
            this.selected = false;
            checkButton.setDrawable(skin.getDrawable("invt_frnds_check_btn"));
        }
    }

}
