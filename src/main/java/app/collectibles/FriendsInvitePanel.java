/*
 * Builds a fixed-size panel shown when the player has no friends: an avatar image, a yellow header
 * with a smiley, a promo line and an INVITE button. The constructor sizes the group first. It then
 * runs the build steps in an order where each later step positions itself from actors an earlier
 * step placed. A click on the button hides the friends widgets, opens the add-friends tab and
 * sends a tracking map built from SocialState. setAvatar can be called any number of times
 * afterwards to swap the avatar texture.
 */
package app.collectibles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class FriendsInvitePanel extends Group {
  private Label noFriendsLabel;
  private Label promoLabel;
  private Button inviteButton;
  private Image avatar;
  private Texture avatarTexture;
  private Image smileyIcon;
  private Group imposterInviteGroup;
  private Skin skin;
  private float width, height;

  /**
   * setSize must come before the build calls, because buildHeader centres against getWidth and
   * getHeight. buildHeader must also come before buildPromoLabel, which reads the header label's
   * Y.
   */
  public FriendsInvitePanel(Skin skin, float width, float height) {
    this.skin = skin;
    this.width = width;
    this.height = height;
    setSize(width, height);
    buildAvatar();
    buildHeader();
    buildPromoLabel();
    buildInviteButton();
  }

  private void buildAvatar() {
    // The null check makes a repeated call a no-op instead of adding a second image; the other
    // build steps that check for null behave the same way.
    if (avatar == null) {
      avatar = new Image();
      // The image is 3 px narrower than the panel and is shifted 2 px left and 2 px up.
      avatar.setSize(width - 3, height);
      avatar.setPosition(-2f, 2f);
      addActor(avatar);
    }
  }

  private void buildPromoLabel() {
    if (promoLabel == null) {
      Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
      promoLabel = new Label("More friends you have, more cards you can get!", style);
      promoLabel.pack();
      promoLabel.setTouchable(Touchable.disabled);

      promoLabel.setAlignment(Align.center);
      // Stacks the promo line directly under the header: its top edge sits at the header's bottom
      // Y, and it is centred horizontally on the panel.
      promoLabel.setPosition(getWidth() / 2 - promoLabel.getWidth() / 2, noFriendsLabel.getY() - promoLabel.getHeight());
      addActor(promoLabel);
    }
  }

  private void buildHeader() {
    if (noFriendsLabel == null) {
      Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("FDDF33"));
      noFriendsLabel = new Label("You have no Friends yet!", style);
      noFriendsLabel.pack();
      noFriendsLabel.setTouchable(Touchable.disabled);
      noFriendsLabel.setAlignment(Align.center);
      // Centred horizontally but pulled 16 px left to leave room for the smiley; for example, a
      // 200 px panel with a 120 px label gives x = 100 - 60 - 16 = 24.
      noFriendsLabel.setPosition(getWidth() / 2 - noFriendsLabel.getWidth() / 2 - 16, getHeight() - 30f);
      addActor(noFriendsLabel);
    }

    if (smileyIcon == null) {
      smileyIcon = new Image(skin.getDrawable("collectibles_smiley"));
      smileyIcon.setSize(29.04f, 29.04f);
      // Sits 7 px past the label's right end at the same Y, so it depends on noFriendsLabel having
      // been created and packed just above.
      smileyIcon.setPosition(noFriendsLabel.getX() + noFriendsLabel.getWidth() + 7, noFriendsLabel.getY());
      addActor(smileyIcon);
    }
  }

  private void buildInviteButton() {
    imposterInviteGroup = new Group();
    imposterInviteGroup.setSize(199.32f, 52.140003f);
    imposterInviteGroup.setPosition(width / 2 - imposterInviteGroup.getWidth() / 2, 13.200001f);
    addActor(imposterInviteGroup);

    inviteButton = GameHelper.createCustomButton("fi_no_friends_invite",
        "fi_no_friends_invite_highlight", skin);
    inviteButton.setSize(imposterInviteGroup.getWidth(), imposterInviteGroup.getHeight());
    inviteButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        GameHelper.playSound("button_click");
        FriendsInfraManager.getInstance().hideWidgets();
        FriendsInfraManager.getInstance().openFriendsInfraTab("navAddFriends", null, false);
        Map<String, String> socialImposterMap = new HashMap<String, String>();
        socialImposterMap.put("st1", "1");
        // Joins four SocialState values with underscores in the order target count, count, target
        // suit, then target count again; for example, 5, 2 and suit S give 5_2_S_5.
        socialImposterMap.put("st3", SocialState.getInstance().getTargetCount() + "_" +
            SocialState.getInstance().getCount() + "_" + SocialState.getInstance().getTargetSuit() + "_" +
            SocialState.getInstance().getTargetCount());
        socialImposterMap.put("n", "ClickedCollectiblesInvite");
        TrackingUtility.sendMap(socialImposterMap);
      }
    });

    imposterInviteGroup.addActor(inviteButton);

    Label.LabelStyle inviteLabelStyle = new Label.LabelStyle(GamePlayScreen.fontCaption.getFont(),
        Color.YELLOW);
    Label inviteLabel = new Label("INVITE", inviteLabelStyle);
    // Not touchable, so a press on the text falls through to the button beneath it in the same
    // group.
    inviteLabel.setTouchable(Touchable.disabled);
    inviteLabel.setAlignment(Align.center);
    inviteLabel.setPosition(imposterInviteGroup.getWidth() / 2 - inviteLabel.getWidth() / 2,
        imposterInviteGroup.getHeight() / 2 - inviteLabel.getHeight() / 2);
    imposterInviteGroup.addActor(inviteLabel);
  }

  /**
   * avatar must already exist, which the constructor guarantees. The new texture is installed
   * before the old one is disposed, so the image never draws a freed texture. The latest texture
   * is kept in avatarTexture so the next call can dispose it. The pixmap is not disposed here.
   */
  public void setAvatar(Pixmap avatarImage) {
    Texture previousTexture = avatarTexture;
    avatarTexture = new Texture(avatarImage);
    Image image = new Image(new TextureRegion(avatarTexture).getTexture());
    avatar.setDrawable(image.getDrawable());
    if (previousTexture != null) {
      previousTexture.dispose();
    }
  }
}
