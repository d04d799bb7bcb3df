/*
 * Builds a small popup menu shown beside a friend row, offering View Profile and, when allowed,
 * Unfriend. Each button plays a click sound, sends a tracking map, closes the popup and asks the
 * friends manager to open the friends panel for the stored profile. The two buttons differ only in
 * the event name and the third flag passed to the panel. The constructor sizes the popup content
 * first and then calls buildMenu. buildMenu lays out the background and buttons and places the
 * menu vertically from the touch point's y, mirroring the background when the touch is low.
 */
package app.friends.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.message.ProfileDetails;
import app.ui.BasePopup;

import java.util.HashMap;
import java.util.Map;

public class FriendItemMenu extends BasePopup {
    Skin menuSkin;
    private final String tag = getClass().getSimpleName();
    private ProfileDetails friend;
    private Group menuGroup;

    public FriendItemMenu(Skin skin, ProfileDetails profileDetails, Vector2 touchPoint, boolean showUnfriend) {
        super(skin);
        this.menuSkin = skin;
        this.friend = profileDetails;
        initLayout(touchPoint, showUnfriend);
    }

    /**
     * The popup content area is sized before the menu group is built and added into it.
     */
    private void initLayout(Vector2 touchPoint, boolean showUnfriend) {
        sizeContent(184.14001f, 146.52f);
        buildMenu(touchPoint, showUnfriend);
    }

    private void log(String str) {
        GameState.logDebug(this.tag + " : " + str);
    }

    private void buildMenu(Vector2 touchPoint, boolean showUnfriend) {
        this.menuGroup = new Group();
        this.menuGroup.setSize(134.64f, 111.54f);
        this.content.addActor(this.menuGroup);
        Actor image = new Image(this.menuSkin.getDrawable("fi_friend_item_menu_bg"));
        image.setSize(134.64f, 111.54f);
        image.setPosition(0.0f, 0.0f);
        this.menuGroup.addActor(image);
        Actor viewProfileButton = GameHelper.createLabeledButton("fi_friend_item_menu_but","fi_friend_item_menu_but_sel", this.menuSkin, "View Profile",  GameHelper.labelStyleFive, 2, 1, 110.22f, 30.36f);
        viewProfileButton.setName("viewProfileBut");
        viewProfileButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                FriendItemMenu.this.log("attachMenuTooltip : viewProfileBut Clicked");
                Map<String, String> parameters = new HashMap<>();
                parameters.put("n", "ClickedOnMenuViewProfile");
                TrackingUtility.sendMap(parameters);
                // The popup is closed before the panel is requested, so the menu does not stay on
                // screen over the panel.
                FriendItemMenu.this.close();
                FriendsInfraManager.getInstance().showFriendsPanel(FriendItemMenu.this.friend, true, false, false);
            }
        });
        this.menuGroup.addActor(viewProfileButton);
        Actor unfriendButton = GameHelper.createLabeledButton("fi_friend_item_menu_but","fi_friend_item_menu_but_sel", this.menuSkin, "Unfriend", GameHelper.labelStyleFive, 2, 1, 110.22f, 30.36f);
        unfriendButton.setName("unfriendBut");
        unfriendButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                FriendItemMenu.this.log("attachMenuTooltip : unfriendBut Clicked");
                Map<String, String> parameters = new HashMap<>();
                parameters.put("n", "ClickedOnMenuUnfriend");
                TrackingUtility.sendMap(parameters);
                FriendItemMenu.this.close();
                // Same call as View Profile except the third argument is true, which is the only
                // thing telling the panel this came from Unfriend.
                FriendsInfraManager.getInstance().showFriendsPanel(FriendItemMenu.this.friend, true, true, false);
            }
        });
        this.menuGroup.addActor(unfriendButton);
        float touchY = touchPoint.y;
        float menuY;
        float buttonOffset;
        // For low touch points the background is flipped and the buttons are shifted
        if (touchY > 100.0f) {
            menuY = touchY - 265.0f;
            buttonOffset = 25.0f;
        } else {
            image.setScaleY(-1.0f);
            menuY = touchPoint.y - 20.0f;
            buttonOffset = 131.0f;
        }
        float x = image.getX() + 12.0f;
        // With offset 25 the top button sits at 111.54 - 30.36 - 25 = 56.18 and Unfriend at 56.18
        // - 30.36 - 7 = 18.82; with offset 131 they fall to -49.82 and -87.18, inside the mirrored
        // background.
        viewProfileButton.setPosition(x, (image.getHeight() - viewProfileButton.getHeight()) - buttonOffset);
        unfriendButton.setPosition(viewProfileButton.getX(), viewProfileButton.getY() - unfriendButton.getHeight() - 7.0f);
        if (!showUnfriend) {
            unfriendButton.setTouchable(Touchable.disabled);
            unfriendButton.setVisible(false);
            // With Unfriend hidden, the remaining button is vertically centred instead: 55.77 -
            // 15.18 - 25 + 25 = 40.59 for a high touch.
            viewProfileButton.setPosition(x, ((image.getY() + (image.getHeight() / 2.0f)) - (viewProfileButton.getHeight() / 2.0f)) - buttonOffset + 25.0f);
        }
        // Only y follows the touch; x is fixed at 353 whatever the touch x was.
        this.menuGroup.setPosition(353.0f, menuY);
    }
}
