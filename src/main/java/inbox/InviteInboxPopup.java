/*
 * Shows a popup that lists inbox messages as InboxFriendRow rows in a scrollable table, with
 * request buttons, an accept-all button, an empty-list label and a sign-in prompt. The constructor
 * builds these in a fixed order: the background sizes content before anything reads that size, and
 * the shade exists before layoutButtons places it above the buttons. showFriends then refills the
 * table and decides which buttons, labels and groups are visible, using the shade's position to
 * cap the list height. relayout re-centres the label and the sign-in group when content or text
 * sizes change.
 */
package inbox;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.InboxDetails;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import java.util.HashMap;
import java.util.List;

public class InviteInboxPopup extends BasePopup {
    IconLabel sendReceiveLabel;
    LocalizedButton signInButton;
    private Image shadeImage = null;
    private Table friendTable = null;
    private Group friendGroup = null;
    private LocalizedButton premiumChipsButton = null;
    private LocalizedButton timeCardsButton = null;
    private LocalizedButton acceptAllButton = null;
    private IconLabel noCurrentLabel = null;
    private Group signInGroup = null;

    public InviteInboxPopup(Skin skin) {
        super(skin);
        buildBackground();
        buildCloseButton();
        buildTitle();
        buildFriendList();
        buildShade();
        layoutButtons();
        buildNoCurrentLabel();
        buildSignInSection();
    }

    private void buildSignInSection() {
        this.sendReceiveLabel = new IconLabel("", new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE));
        this.sendReceiveLabel.setText("@###tosendandrecieve");
        // Packing first gives the label its text width, which sets the button's x and the group's
        // width below.
        this.sendReceiveLabel.pack();
        this.sendReceiveLabel.setOffset(0.0f, 5.0f);
        this.signInButton = GameHelper.createCustomButton("f_sign_in_default", "f_sign_in_highlighted", this.skin);
        this.signInButton.setFontSize(22);
        this.signInButton.setTooltip("Roboto-Medium_0.ttf");
        this.signInButton.setTextColor("#ffffff");
        this.signInButton.setOffset(7.0f, 5.0f);
        this.signInButton.setText("@###lobby_fsignin");
        this.signInButton.setSize(118.14001f, 49.500004f);
        // The button sits directly to the right of the label inside the group.
        this.signInButton.setX(this.sendReceiveLabel.getWidth());
        this.signInButton.addListener(new ClickListener() {
            @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
            public void clicked(InputEvent inputEvent, float x, float y) {
                GameHelper.playSound("button_click");
                // Dispatches the lobby sign-in action with no argument, then sends a tracking map
                // that describes the click.
                GlobalData.getInstance().getCurrentController().dispatchAction("BTN_FB_LOBBY", null);
                HashMap hashMap = new HashMap();
                hashMap.put("st1", "Fconnect");
                hashMap.put("n", "ClickedFconnect");
                hashMap.put("st3", "3");
                TrackingUtility.sendMap(hashMap);
            }
        });
        // Raises the label by 60% of the height difference between the button and the label.
        this.sendReceiveLabel.setY((this.signInButton.getHeight() - this.sendReceiveLabel.getHeight()) * 0.6f);
        this.signInGroup = new Group();
        this.signInGroup.addActor(this.signInButton);
        this.signInGroup.addActor(this.sendReceiveLabel);
        // Hidden until showFriends finds neither requests nor rows to show.
        this.signInGroup.setVisible(false);
        this.signInGroup.setHeight(this.signInButton.getHeight());
        this.signInGroup.setWidth(this.signInButton.getX() + this.signInButton.getWidth());
        // The group sits 0.7 of its own height above the content bottom and is centred across the
        // content.
        this.signInGroup.setY(0.7f * this.signInGroup.getHeight());
        this.signInGroup.setX((this.content.getWidth() - this.signInGroup.getWidth()) / 2.0f);
        this.content.addActor(this.signInGroup);
    }

    private void buildNoCurrentLabel() {
        this.noCurrentLabel = new IconLabel("@###nocurrent", new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE));
        // Centred in content using the label's initial size; relayout recomputes this position.
        this.noCurrentLabel.setPosition((this.content.getWidth() - this.noCurrentLabel.getWidth()) / 2.0f, (this.content.getHeight() - this.noCurrentLabel.getHeight()) / 2.0f);
        this.noCurrentLabel.setAlignment(Align.center);
        this.noCurrentLabel.setVisible(false);
        // Not touchable, so while it shows, taps go to the actors underneath it.
        this.noCurrentLabel.setTouchable(Touchable.disabled);
        this.content.addActor(this.noCurrentLabel);
    }

    private void buildFriendList() {
        this.friendTable = new Table();
        this.friendGroup = new Group();
        // The group is what showFriends later sizes and places; the table is what it fills with
        // rows.
        GameState.addScrollableTableSimple(this.friendTable, this.friendGroup);
        this.content.addActor(this.friendGroup);
    }

    private void buildShade() {
        this.shadeImage = new Image(this.skin.getDrawable("shadeItems"));
        // Same width as a row background, 806.52.
        this.shadeImage.setSize(806.52f, 43.56f);
        this.content.addActor(this.shadeImage);
    }

    private void buildBackground() {
        Image image = new Image(this.skin.getDrawable("big_popup_bg"));
        image.setSize(839.52f, 461.34003f);
        this.content.addActor(image);
        // Content size is set here and every later builder reads it, so this must run first.
        sizeContent(image.getWidth(), image.getHeight());
    }

    private void buildCloseButton() {
        Actor closeButton = GameHelper.createButton("close_btn", "close_btn_sel", this.skin);
        closeButton.setSize(77.880005f, 77.880005f);
        // Lets 10% of the button's width and 20% of its height overhang the top-right corner.
        closeButton.setPosition(this.content.getWidth() - (closeButton.getWidth() * 0.9f), this.content.getHeight() - (closeButton.getHeight() * 0.8f));
        this.content.addActor(closeButton);
        closeButton.addListener(new ClickListener() {
            @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
            public void clicked(InputEvent inputEvent, float x, float y) {
                GameHelper.playSound("button_click");
                InviteInboxPopup.this.close();
            }
        });
    }

    /**
     * Builds one of three buttons: the two request keys get identical 190.74 by 88.44 buttons
     * labelled Requestcommon, and redbutton gets the smaller accept-all button.
     */
    private LocalizedButton createActionButton(String key) {
        LocalizedButton button;
        if (key.equals("btn_req_premium_chips")) {
            button = GameHelper.createCustomButton(key, key + "_sel", this.skin);
            button.setSize(190.74f, 88.44f);
            button.setName(key);
            button.setTooltip("Roboto-Medium_0.ttf");
            button.setFontSize(40);
            button.setTextLimit(GameConfig.STATE_16);
            button.setOffset(-8.0f, 1.0f);
            button.setText("@###Requestcommon");
        } else if (key.equals("btn_req_time_cards")) {
            button = GameHelper.createCustomButton(key, key + "_sel", this.skin);
            button.setSize(190.74f, 88.44f);
            button.setName(key);
            button.setTooltip("Roboto-Medium_0.ttf");
            button.setFontSize(40);
            button.setTextLimit(GameConfig.STATE_16);
            button.setOffset(-8.0f, 1.0f);
            button.setText("@###Requestcommon");
        } else if (key.equals("redbutton")) {
            button = GameHelper.createCustomButton(key, key + "_sel", this.skin);
            button.setSize(196.68001f, 75.240005f);
            button.setName(key);
            button.setTooltip("Roboto-Medium_0.ttf");
            button.setFontSize(40);
            button.setTextLimit(GameConfig.STATE_12);
            button.setOffset(0.0f, 1.0f);
            button.setText("@###acceptalltext");
        } else {
            button = null;
        }
        button.addListener(new ClickListener() {
            @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
            public void clicked(InputEvent inputEvent, float x, float y) {
                GameHelper.playSound("button_click");
                // Depends on setName(key) above: the target name picks the branch. Only the
                // time-cards key sends 2; every other button sends 1.
                if (inputEvent.getTarget().getName().equalsIgnoreCase("btn_req_time_cards")) {
                    GameState.setMaxBet(2);
                } else {
                    GameState.setMaxBet(1);
                }
                // Dispatches the clicked button's name with no argument; setName made that name
                // the button's key.
                GlobalData.getInstance().getCurrentController().dispatchAction(inputEvent.getTarget().getName(), null);
            }
        });
        this.content.addActor(button);
        return button;
    }

    private void buildTitle() {
        TextLabel titleLabel = new TextLabel();
        titleLabel.setSize(178.20001f, 40.920002f);
        // The title's y is 461.34 - 1.75 * 40.92 + 7 = 396.73, near the top of the content, and
        // the title is centred horizontally.
        titleLabel.setPosition((this.content.getWidth() - titleLabel.getWidth()) / 2.0f, (this.content.getHeight() - (titleLabel.getHeight() * 1.75f)) + 7.0f);
        titleLabel.setTag("Roboto-Medium_0.ttf");
        titleLabel.setTextColor("#620502");
        titleLabel.setShadow("#e1cc10", 1.0f, 3.0f, 2.0f);
        titleLabel.setFontSize(80);
        titleLabel.setText("@###inboxtitle");
        this.content.addActor(titleLabel);
    }

    private void layoutButtons() {
        this.premiumChipsButton = createActionButton("btn_req_premium_chips");
        this.timeCardsButton = createActionButton("btn_req_time_cards");
        this.acceptAllButton = createActionButton("redbutton");
        this.acceptAllButton.setOffset(0.0f, 5.0f);
        // The premium button goes at x = 0.25 * 190.74 = 47.685 and y = 0.15 * 88.44 = 13.266. The
        // time-cards button follows a quarter width further right, at x = 286.11.
        this.premiumChipsButton.setPosition(this.premiumChipsButton.getWidth() * 0.25f, this.premiumChipsButton.getHeight() * 0.15f);
        this.timeCardsButton.setPosition(this.premiumChipsButton.getX() + (this.premiumChipsButton.getWidth() * 1.25f), this.premiumChipsButton.getY());
        // Right-aligned against GameHelper.designWidth and centred vertically on the time-cards
        // button: y = 13.266 + (88.44 - 75.24) / 2 = 19.866.
        this.acceptAllButton.setPosition(GameHelper.designWidth - (this.acceptAllButton.getWidth() * 1.25f), this.timeCardsButton.getY() + ((this.timeCardsButton.getHeight() - this.acceptAllButton.getHeight()) / 2.0f));
        // The shade straddles the top of the premium button, half above and half below: y =
        // 101.706 - 21.78 = 79.926. showFriends uses this as the list's lower bound.
        this.shadeImage.setPosition((this.content.getWidth() - this.shadeImage.getWidth()) / 2.0f, (this.premiumChipsButton.getY() + this.premiumChipsButton.getHeight()) - (this.shadeImage.getHeight() * 0.5f));
    }

    /**
     * Each step is skipped while its fields are still null; the sign-in button's x is reset to
     * follow the label width, as it was when built.
     */
    public void relayout() {
        IconLabel iconLabel = this.noCurrentLabel;
        if (iconLabel != null) {
            iconLabel.setPosition((this.content.getWidth() - this.noCurrentLabel.getWidth()) / 2.0f, (this.content.getHeight() - this.noCurrentLabel.getHeight()) / 2.0f);
        }
        Group group = this.signInGroup;
        if (group != null) {
            group.setY(0.7f * group.getHeight());
            this.signInGroup.setX((this.content.getWidth() - this.signInGroup.getWidth()) / 2.0f);
        }
        LocalizedButton localizedButton = this.signInButton;
        if (localizedButton == null || this.sendReceiveLabel == null) {
            return;
        }
        localizedButton.setX(this.sendReceiveLabel.getWidth());
    }

    public void showFriends(List list, boolean showRequests) {
        boolean showSignIn = true;
        // Request buttons show only when requests are asked for and GameState.isMusicOn is true.
        this.timeCardsButton.setVisible(showRequests && GameState.isMusicOn());
        this.premiumChipsButton.setVisible(showRequests && GameState.isMusicOn());
        // Old rows are cleared, so each call rebuilds the list from scratch.
        this.friendTable.clearChildren();
        int rowCount = 0;
        if (list.size() > 0) {
            int shownCount = 0;
            for (int i = 0; i < list.size(); i++) {
                InboxDetails inboxDetails = (InboxDetails) list.get(i);
                // Message types 1 and 2 are listed only when GameState.isMusicOn is true; all
                // other types are always listed.
                if (GameState.isMusicOn() || (inboxDetails.getMsgType() != 2 && inboxDetails.getMsgType() != 1)) {
                    this.friendTable.add(new InboxFriendRow(this.skin, inboxDetails));
                    this.friendTable.row();
                    shownCount++;
                }
            }
            // This dataless row is never shown. It gives the standard row size for measuring and,
            // when the list overflows, is added as an extra invisible row at the end.
            InboxFriendRow inboxFriendRow = new InboxFriendRow(this.skin, null);
            inboxFriendRow.setVisible(false);
            float listTop = this.content.getHeight() * 0.775f;
            float listBottom = this.shadeImage.getY() + (this.shadeImage.getHeight() * 0.15f);
            float listHeight = inboxFriendRow.getHeight() * shownCount;
            float maxHeight = listTop - listBottom;
            // With 79.2-high rows and the default layout, the space is 357.54 - 86.46 = 271.08.
            // Three rows (237.6) fit, while four rows (316.8) are clamped to 271.08.
            if (listHeight > maxHeight) {
                this.friendTable.add(inboxFriendRow);
                listHeight = maxHeight;
            }
            this.friendGroup.setSize(inboxFriendRow.getWidth(), listHeight);
            // The group's top edge stays at listTop, and the group grows downward as rows are
            // added.
            this.friendGroup.setPosition((this.content.getWidth() - this.friendGroup.getWidth()) / 2.0f, listTop - listHeight);
            rowCount = shownCount;
        }
        // Counts shown rows, not list entries, so a list filtered down to nothing still shows the
        // empty label.
        this.noCurrentLabel.setVisible(rowCount <= 0);
        // Accept-all needs at least two shown rows.
        this.acceptAllButton.setVisible(rowCount > 1);
        // The sign-in prompt appears only when requests are off and no rows are shown.
        if (showRequests || rowCount > 0) {
            showSignIn = false;
        }
        this.signInGroup.setVisible(showSignIn);
    }
}
