/*
 * Builds a popup where the player edits a display name, a player ID and a profile picture, then
 * sends the changes to the server as an EditUserProfileRequest. The constructor lays out the
 * background, the close and save buttons, and, when a social profile exists, the two text sections
 * seeded from the stored profile. The avatar picker is added later through addAvatarPicker, and
 * loadCustomPicture fills customPictureUrl and the preview image. Pressing save runs
 * validateInput, which marks errorLabels and reports failures to analytics, then picks a request
 * code from the picker's selected slot. Errors reported after a save come back through showErrors,
 * which reuses the same errorLabels and errorMessages arrays.
 */
package app.friends;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.EditUserProfileRequest;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.BasePopup;
import app.ui.LocalizedButton;

/**
 * Keeps the widgets as fields so the save listener, validateInput and showErrors can read and
 * update them after buildLayout has run.
 */
public class EditProfileDialog extends BasePopup {
   private Image backgroundImage;
   AvatarPicker avatarPicker;
   TextField nameField;
   TextField playerIdField;
   /**
    * Set by the save listener from validateInput before it chooses which request to send.
    */
   boolean inputValid;
   /**
    * These match the 417.78 by 475.2 size that is also passed as literals to sizeContent and the
    * background image.
    */
   protected final float panelWidth = 417.78003F;
   protected final float panelHeight = 475.2F;
   /**
    * Horizontal distance of the close button from the background's left edge.
    */
   int buttonOffset = 90;
   /**
    * Index 0 holds the name error, 1 the player ID error, and 2 the picture error shown below both
    * sections.
    */
   Label[] errorLabels = new Label[3];
   /**
    * Indexed by the codes handled in showErrors: 1 for the picture, 2 for the name, 3 and 4 for
    * the player ID.
    */
   String[] errorMessages = new String[]{"", "* Offensive images are not allowed.", "* Offensive content is not allowed", "* Offensive content is not allowed", "* This playerID is already taken"};
   /**
    * Filled by loadCustomPicture; while it is still empty, the save handler cannot take its
    * picture-only branch.
    */
   String customPictureUrl = "";
   Skin skin;
   /**
    * Preview image handed to the avatar picker; loadCustomPicture swaps its drawable once the
    * remote picture loads.
    */
   Image profileImage;

   public EditProfileDialog(Skin skin, Image initialProfileImage) {
      super(skin);
      this.skin = skin;
      this.profileImage = initialProfileImage;
      // The sections read the social profile from GlobalData, so the name and ID fields are
      // created only when that profile is set.
      this.buildLayout();
      this.hideShade();
   }

   private void addCloseButton() {
      LocalizedButton closeButton = GameHelper.createCustomButton("soc_editProfback", "soc_editProfback", this.skin);
      closeButton.setSize(42.24F, 42.9F);
      // Placed buttonOffset (90) right of the background's left edge and flush with its top, since
      // y is the background top minus the 42.9 button height.
      closeButton.setPosition(this.backgroundImage.getX() + (float)this.buttonOffset, this.backgroundImage.getY() + this.backgroundImage.getHeight() - closeButton.getHeight());
      closeButton.setName("edit_close_btn");
      this.content.addActor(closeButton);
      closeButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            // Tracking reads the profile detail, so the close is reported only when a social
            // profile exists.
            if(GlobalData.getInstance().getSocialProfile() != null) {
               FriendsInfraManager.getInstance().trackEditProfile(GlobalData.getInstance().getSocialProfile().getProfileDetail(), true);
            }

            EditProfileDialog.this.close();
         }
      });
   }

   private void addNameSection() {
      Group nameSection = new Group();
      Image sectionTitle = new Image(this.skin.getDrawable("soc_editProfname"));
      sectionTitle.setSize(279.18002F, 34.32F);
      // Centres the 279.18-wide strip and shifts it 60 right; with a 417.78 content width, x is
      // 208.89 - 139.59 + 60 = 129.3, and y sits 35 below the top.
      nameSection.setPosition(this.content.getWidth() / 2.0F - sectionTitle.getWidth() / 2.0F + 60.0F, this.content.getHeight() - sectionTitle.getHeight() - 35.0F);
      nameSection.addActor(sectionTitle);
      Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.valueOf("d9d9d9"));
      Label sectionTitleLabel = new Label("Edit your name", labelStyle);
      sectionTitleLabel.setName("EditNameTxt");
      // Centred over the strip and raised one label height plus 10 above it.
      sectionTitleLabel.setPosition(sectionTitle.getX() + sectionTitle.getWidth() / 2.0F - sectionTitleLabel.getWidth() / 2.0F, sectionTitle.getY() + sectionTitleLabel.getHeight() + 10.0F);
      nameSection.addActor(sectionTitleLabel);
      this.content.addActor(nameSection);
      TextField.TextFieldStyle style = new TextField.TextFieldStyle();
      style.disabledFontColor = Color.BLACK;
      style.font = GamePlayScreen.avatarTexture.getFont();
      style.fontColor = Color.valueOf("f6ff00");
      style.cursor = this.skin.getDrawable("input_cursor");
      style.selection = this.skin.getDrawable("input_cursor");
      this.nameField = new TextField("", style);
      // Seeded from the stored name; the save handler compares the text against that same stored
      // value to decide whether the name changed.
      this.nameField.setText("" + GlobalData.getInstance().getSocialProfile().getProfileDetail().getName());
      // The 25-character cap matches the upper bound in validateInput, so typing alone cannot
      // exceed it.
      this.nameField.setMaxLength(25);
      this.nameField.setSelection(0, 0);
      this.nameField.setAlignment(Align.left);
      this.nameField.setOnlyFontChars(true);
      this.nameField.setSize(sectionTitle.getWidth(), 35.0F);
      // Inset 10 from the strip's left edge, with its top placed 3 above the strip's top.
      this.nameField.setPosition(sectionTitle.getX() + 10.0F, sectionTitle.getY() + sectionTitle.getHeight() - this.nameField.getHeight() + 3.0F);
      this.nameField.setName("EditNameField");
      nameSection.addActor(this.nameField);
      this.nameField.setTextFieldFilter(new TextField.TextFieldFilter() {
         public boolean acceptChar(TextField textField, char c) {
            // Each typed character is lower-cased before the lookup, so capitals pass as well;
            // names accept letters, digits, underscore, period and space, and any other character
            // is dropped.
            return "abcdefghijklmnopqrstuvwxyz0123456789_. ".contains(("" + c).toLowerCase())?true:false;
         }
      });
      this.nameField.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Only forwards the click to ClickListener's default handling.
            super.clicked(event, x, y);
         }
      });
      this.nameField.setTextFieldListener(new TextField.TextFieldListener() {
         public void keyTyped(TextField textField, char c) {
            // Codes 13 and 10 are carriage return and line feed, so pressing Enter hides the
            // on-screen keyboard.
            if(c == 13 || c == 10) {
               EditProfileDialog.this.hideKeyboard(textField);
            }

         }
      });
      Image fieldEditIcon = new Image(this.skin.getDrawable("soc_editProfedit"));
      fieldEditIcon.setSize(27.720001F, 28.380001F);
      fieldEditIcon.setPosition(sectionTitle.getX() + sectionTitle.getWidth() - fieldEditIcon.getWidth() - 3.0F, sectionTitle.getY() + (sectionTitle.getHeight() / 2.0F - fieldEditIcon.getHeight() / 2.0F));
      nameSection.addActor(fieldEditIcon);
      // Disabled so that taps on the pencil icon reach the text field beneath it.
      fieldEditIcon.setTouchable(Touchable.disabled);
      Label.LabelStyle errorLabelStyle = new Label.LabelStyle(GamePlayScreen.redFontSet.getFont(), Color.valueOf("ff0000"));
      // Placeholder text; validateInput and showErrors replace it before the label is made
      // visible.
      this.errorLabels[0] = new Label("* Name already taken, choose unique name", errorLabelStyle);
      this.errorLabels[0].setPosition(sectionTitle.getX() - 7.0F, sectionTitle.getY() - 20.0F);
      nameSection.addActor(this.errorLabels[0]);
      this.errorLabels[0].setVisible(false);
   }

   private void addPlayerIdSection() {
      Group playerIdSection = new Group();
      Image sectionTitle = new Image(this.skin.getDrawable("soc_editProfname"));
      sectionTitle.setSize(279.18002F, 34.32F);
      // Same placement as the name section, but 125 below the top instead of 35, which puts it 90
      // lower.
      playerIdSection.setPosition(this.content.getWidth() / 2.0F - sectionTitle.getWidth() / 2.0F + 60.0F, this.content.getHeight() - sectionTitle.getHeight() - 125.0F);
      playerIdSection.addActor(sectionTitle);
      Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.valueOf("d9d9d9"));
      Label sectionTitleLabel = new Label("Edit Player ID", labelStyle);
      sectionTitleLabel.setPosition(sectionTitle.getX() + sectionTitle.getWidth() / 2.0F - sectionTitleLabel.getWidth() / 2.0F, sectionTitle.getY() + sectionTitleLabel.getHeight() + 10.0F);
      sectionTitleLabel.setName("EditCustIdTxt");
      playerIdSection.addActor(sectionTitleLabel);
      this.content.addActor(playerIdSection);
      TextField.TextFieldStyle style = new TextField.TextFieldStyle();
      style.disabledFontColor = Color.BLACK;
      style.font = GamePlayScreen.avatarTexture.getFont();
      style.fontColor = Color.valueOf("f6ff00");
      style.cursor = this.skin.getDrawable("input_cursor");
      style.selection = this.skin.getDrawable("input_cursor");
      this.playerIdField = new TextField("", style);
      // The 12-character cap matches validateInput's upper bound for the player ID.
      this.playerIdField.setMaxLength(12);
      this.playerIdField.setText("" + GlobalData.getInstance().getSocialProfile().getProfileDetail().getCustomId());
      this.playerIdField.setSelection(0, 0);
      this.playerIdField.setAlignment(Align.left);
      this.playerIdField.setOnlyFontChars(true);
      this.playerIdField.setSize(sectionTitle.getWidth(), 35.0F);
      this.playerIdField.setPosition(sectionTitle.getX() + 10.0F, sectionTitle.getY() + sectionTitle.getHeight() - this.playerIdField.getHeight() + 3.0F);
      this.playerIdField.setName("EditCustIdField");
      playerIdSection.addActor(this.playerIdField);
      this.playerIdField.setTextFieldFilter(new TextField.TextFieldFilter() {
         public boolean acceptChar(TextField textField, char c) {
            // After lower-casing, player IDs accept only letters, digits and underscore; unlike
            // names, they reject space and period.
            return "abcdefghijklmnopqrstuvwxyz0123456789_".contains(("" + c).toLowerCase())?true:false;
         }
      });
      this.playerIdField.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
         }
      });
      this.playerIdField.setTextFieldListener(new TextField.TextFieldListener() {
         public void keyTyped(TextField textField, char c) {
            if(c == 13 || c == 10) {
               EditProfileDialog.this.hideKeyboard(textField);
            }

         }
      });
      Image fieldEditIcon = new Image(this.skin.getDrawable("soc_editProfedit"));
      fieldEditIcon.setSize(27.720001F, 28.380001F);
      fieldEditIcon.setPosition(sectionTitle.getX() + sectionTitle.getWidth() - fieldEditIcon.getWidth() - 3.0F, sectionTitle.getY() + (sectionTitle.getHeight() / 2.0F - fieldEditIcon.getHeight() / 2.0F));
      fieldEditIcon.setTouchable(Touchable.disabled);
      playerIdSection.addActor(fieldEditIcon);
      Label.LabelStyle errorLabelStyle = new Label.LabelStyle(GamePlayScreen.redFontSet.getFont(), Color.valueOf("ff0000"));
      this.errorLabels[1] = new Label("* Name already taken, choose unique name", errorLabelStyle);
      this.errorLabels[1].setPosition(sectionTitle.getX() - 7.0F, sectionTitle.getY() - 20.0F);
      playerIdSection.addActor(this.errorLabels[1]);
      this.errorLabels[1].setVisible(false);
      this.errorLabels[2] = new Label("" + this.errorMessages[1], errorLabelStyle);
      // Added to content rather than to the section group, at a fixed y of 65 below both sections;
      // errorMessages[1] is the same text that showErrors uses for code 1.
      this.errorLabels[2].setPosition(playerIdSection.getX() + 3.0F, 65.0F);
      this.content.addActor(this.errorLabels[2]);
      this.errorLabels[2].setVisible(false);
   }

   private void addSaveButton() {
      final LocalizedButton saveButton = GameHelper.createCustomButton("soc_editProfsave", "soc_editProfsave", this.skin);
      saveButton.setSize(114.18001F, 50.820004F);
      saveButton.setPosition(this.backgroundImage.getWidth() / 2.0F - saveButton.getWidth() / 2.0F + 50.0F, 7.0F);
      saveButton.setName("saveBtn");
      Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.seatTexture.getFont(), Color.valueOf("d9d9d9"));
      Label saveButtonTitleLabel = new Label("Save", labelStyle);
      saveButtonTitleLabel.setPosition(saveButton.getWidth() / 2.0F - saveButtonTitleLabel.getWidth() / 2.0F, saveButton.getHeight() / 2.0F - saveButtonTitleLabel.getHeight() / 2.0F - 3.0F);
      saveButton.addActor(saveButtonTitleLabel);
      saveButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Ignores secondary pointers, and does nothing until a social profile and the player
            // ID field exist.
            if(event.getPointer() <= 0 && GlobalData.getInstance().getSocialProfile() != null && EditProfileDialog.this.playerIdField != null) {
               String usernameToChange;
               // The name is sent only when it differs from the stored one, ignoring case;
               // otherwise an empty value is sent. The comparison uses the raw text, but the
               // trimmed text is what gets sent.
               if(GlobalData.getInstance().getSocialProfile() != null && GlobalData.getInstance().getSocialProfile().getProfileDetail() != null && GlobalData.getInstance().getSocialProfile().getProfileDetail().getName() != null && !GlobalData.getInstance().getSocialProfile().getProfileDetail().getName().equalsIgnoreCase(EditProfileDialog.this.nameField.getText())) {
                  usernameToChange = EditProfileDialog.this.nameField.getText().trim();
               } else {
                  usernameToChange = "";
               }

               String playerIdToCHange;
               // Same rule for the player ID, but its text is sent untrimmed; a change in letter
               // case alone counts as unchanged.
               if(!GlobalData.getInstance().getSocialProfile().getProfileDetail().getCustomId().equalsIgnoreCase(EditProfileDialog.this.playerIdField.getText())) {
                  playerIdToCHange = EditProfileDialog.this.playerIdField.getText();
               } else {
                  playerIdToCHange = "";
               }

               // Validation also shows the field errors and reports failures, so it runs before
               // any request is built.
               EditProfileDialog.this.inputValid = EditProfileDialog.this.validateInput();
               // Branch order: a selected slot of 0 or more sends code 1 with that avatar's name,
               // slot -2 sends code 2 or -1, and any other state sends code 3. For example, slot 3
               // sends the fourth entry of getAvatarNameList.
               if(EditProfileDialog.this.inputValid && GlobalData.getInstance().getAvatarList() != null && EditProfileDialog.this.avatarPicker.selectedSlot >= 0) {
                  EditUserProfileRequest editProfileRequest = new EditUserProfileRequest(-1L, GlobalData.getInstance().getPlayerId(), usernameToChange, (String)GlobalData.getInstance().getAvatarList().getAvatarNameList().get(EditProfileDialog.this.avatarPicker.selectedSlot), 1, playerIdToCHange);
                  TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", editProfileRequest);
                  TeenPattiGame.getInstance().refreshPopupLayer(true);
                  EditProfileDialog.this.sendProfileUpdate("Avatar_" + (String)GlobalData.getInstance().getAvatarList().getAvatarNameList().get(EditProfileDialog.this.avatarPicker.selectedSlot));
               } else if(EditProfileDialog.this.avatarPicker != null && EditProfileDialog.this.avatarPicker.selectedSlot == -2) {
                  // When the account is linked, code 2 carries the id from getGameStats as the
                  // picture value; otherwise code -1 is sent with no picture value.
                  if(EditProfileDialog.this.inputValid && GlobalData.getInstance().isFacebookLinked()) {
                     long fbUserId = GlobalData.getInstance().getGameStats().getPlayerId();
                     EditUserProfileRequest editProfileRequest = new EditUserProfileRequest(-1L, GlobalData.getInstance().getPlayerId(), usernameToChange, "" + fbUserId, 2, playerIdToCHange);
                     TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", editProfileRequest);
                     TeenPattiGame.getInstance().refreshPopupLayer(true);
                     EditProfileDialog.this.sendProfileUpdate("facebook");
                  } else if(EditProfileDialog.this.inputValid) {
                     EditUserProfileRequest editProfileRequest = new EditUserProfileRequest(-1L, GlobalData.getInstance().getPlayerId(), usernameToChange, "", -1, playerIdToCHange);
                     TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", editProfileRequest);
                     TeenPattiGame.getInstance().refreshPopupLayer(true);
                     EditProfileDialog.this.sendProfileUpdate("Guest");
                  }
               } else {
                  // Remaining case, for example when no slot is chosen: code 3 carries
                  // customPictureUrl whenever the name or the ID changed.
                  GameHelper.playSound("button_click");
                  if(EditProfileDialog.this.inputValid && (!usernameToChange.isEmpty() || !playerIdToCHange.isEmpty())) {
                     EditUserProfileRequest editProfileRequest = new EditUserProfileRequest(-1L, GlobalData.getInstance().getPlayerId(), usernameToChange, EditProfileDialog.this.customPictureUrl, 3, playerIdToCHange);
                     TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", editProfileRequest);
                     TeenPattiGame.getInstance().refreshPopupLayer(true);
                     EditProfileDialog.this.sendProfileUpdate("");
                  } else if(EditProfileDialog.this.inputValid && !EditProfileDialog.this.customPictureUrl.isEmpty()) {
                     // Removes the locally stored picture for this player id before requesting
                     // the custom picture change.
                     FileHandle customPicture = Gdx.files.external("com.example.cardgame/SocialProfPic/FriendInfra/" + GlobalData.getInstance().getPlayerId() + ".png");
                     if(customPicture.exists()) {
                        customPicture.delete();
                     }

                     EditUserProfileRequest editProfileRequest = new EditUserProfileRequest(-1L, GlobalData.getInstance().getPlayerId(), usernameToChange, EditProfileDialog.this.customPictureUrl, 3, playerIdToCHange);
                     TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", editProfileRequest);
                     TeenPattiGame.getInstance().refreshPopupLayer(true);
                     EditProfileDialog.this.sendProfileUpdate("Custom");
                  }

                  // Closes the dialog here only when neither value changed and the fields still
                  // validate; the branches that send a request leave closing to other code.
                  if(usernameToChange.isEmpty() && playerIdToCHange.isEmpty() && EditProfileDialog.this.validateInput()) {
                     EditProfileDialog.this.close();
                  }
               }

            }
         }
      });
      this.content.addActor(saveButton);
   }

   // Error codes sent to analytics: 0 none, 1 empty, 2 wrong length, 3 player id starts with a digit
   private boolean validateInput() {
      // Both field labels are reset first, so only this pass's errors show; later checks overwrite
      // earlier text, so the last failing check's message is the one displayed.
      boolean valid = false;
      this.errorLabels[0].setVisible(false);
      this.errorLabels[1].setVisible(false);
      this.errorLabels[0].setText("");
      this.errorLabels[1].setText("");
      this.errorLabels[0].setName("NameErrorMsg");
      this.errorLabels[1].setName("PlayerIdErrorMsg");
      // Starts at 2, the wrong-length code, and drops to 0 only when the length check passes.
      int playeridErrorValue = 2;
      boolean lengthsValid;
      int nameErrorValue;
      // The minimum counts trimmed text and the maximum counts raw text; for example, " a " has a
      // trimmed length of 1 and fails with code 2.
      if(this.nameField.getText().trim().length() >= 2 && this.nameField.getText().length() <= 25) {
         lengthsValid = true;
         nameErrorValue = 0;
      } else {
         this.errorLabels[0].setText("Name can be only 2 - 25 char long.");
         this.errorLabels[0].setVisible(true);
         lengthsValid = false;
         nameErrorValue = 2;
      }

      if(this.playerIdField.getText().trim().length() >= 5 && this.playerIdField.getText().length() <= 12) {
         playeridErrorValue = 0;
      } else {
         this.errorLabels[1].setText("PlayerID can be only 5 - 12 char long");
         this.errorLabels[1].setVisible(true);
         lengthsValid = false;
      }

      // Runs after the length check, so a blank name shows "cannot be empty" and reports code 1
      // instead of 2.
      if(this.nameField.getText().trim().isEmpty()) {
         this.errorLabels[0].setText("Name cannot be empty");
         this.errorLabels[0].setVisible(true);
         lengthsValid = false;
         nameErrorValue = 1;
      }

      // Likewise, a blank player ID overrides the length message and reports code 1.
      if(this.playerIdField.getText().trim().isEmpty()) {
         this.errorLabels[1].setText("PlayerID cannot be empty");
         this.errorLabels[1].setVisible(true);
         lengthsValid = false;
         playeridErrorValue = 1;
      }

      if(this.playerIdField.getText().trim().length() > 0) {
         char firstCharacter = this.playerIdField.getText().charAt(0);
         // Codes 48 to 57 are the characters '0' to '9'. "9lives" fails with code 3 and leaves
         // valid false even when the lengths passed, while "abc12" sets valid to lengthsValid.
         boolean firstcharValid = firstCharacter < 48 || firstCharacter > 57;
         if(!firstcharValid) {
            this.errorLabels[1].setText("PlayerID should start with only character");
            this.errorLabels[1].setVisible(true);
            playeridErrorValue = 3;
         } else {
            valid = lengthsValid;
         }
      } else {
         valid = lengthsValid;
      }

      // Each failed pass sends one analytics map; for example, the name "A" with the ID "1abcd"
      // gives st3 "playerName_2&custId_3".
      if(!valid) {
         Map<String, String> map = new HashMap();
         map.put("st1", "" + this.nameField.getText());
         map.put("st2", "" + this.playerIdField.getText());
         map.put("st3", "playerName_" + nameErrorValue + "&custId_" + playeridErrorValue);
         map.put("n", "UserShownErrorInProfileEdit");
         TrackingUtility.sendMap(map);
      }

      return valid;
   }

   private void buildLayout() {
      // Content is sized before the children are added, because the sections place themselves from
      // content width and height.
      this.sizeContent(417.78003F, 475.2F);
      this.addBackground();
      this.addCloseButton();
      this.addSaveButton();
      // The text sections and the picture heading need the stored profile, so without one only the
      // background and buttons are built.
      if(GlobalData.getInstance().getSocialProfile() != null) {
         this.addNameSection();
         this.addPlayerIdSection();
         Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.valueOf("d9d9d9"));
         Label sectionTitleLabel = new Label("Edit Profile Picture", labelStyle);
         // Centred on the background and shifted 60 right, 14 above its middle, which is 251.6 up
         // on the 475.2-high panel.
         sectionTitleLabel.setPosition(this.backgroundImage.getWidth() / 2.0F - sectionTitleLabel.getWidth() / 2.0F + 60.0F, this.backgroundImage.getHeight() / 2.0F + 14.0F);
         this.content.addActor(sectionTitleLabel);
      }

      // Pins the panel to the right edge of the design width; 237.6 is half of the 475.2 panel
      // height, so y is 0 when the content has that height.
      this.content.setPosition((float)GameHelper.designWidth - this.backgroundImage.getWidth(), this.content.getHeight() / 2.0F - 237.6F);
   }

   private String avatarUrl(String pictureName) {
      // Appends the picture name and ".png" to a fixed image path.
      return "https://assets.cardgame.example/images/avatar/" + pictureName + ".png";
   }

   private String facebookPictureUrl(String referrer) {
      // Puts the referrer tag from GlobalData into the access token query parameter.
      return "https://graph.facebook.com/" + referrer + "/picture?height=50&width=50&access_token=" + GlobalData.getInstance().getReferrerTag();
   }

   /**
    * Sends one analytics event with the current field texts and a label naming the chosen picture
    * source, such as "Guest" or "Avatar_" plus the avatar name.
    */
   private void sendProfileUpdate(String st3) {
      Map<String, String> map = new HashMap();
      map.put("st1", "" + this.nameField.getText());
      map.put("st2", "" + this.playerIdField.getText());
      map.put("st3", "" + st3);
      map.put("n", "UserSavesProfile");
      TrackingUtility.sendMap(map);
   }

   private void addBackground() {
      this.backgroundImage = new Image(this.skin.getDrawable("soc_editProfbg"));
      // The background takes the full panel size, and content is resized to match before the
      // background is added.
      this.backgroundImage.setSize(417.78003F, 475.2F);
      this.sizeContent(417.78003F, 475.2F);
      this.content.addActor(this.backgroundImage);
   }

   public void hideKeyboard(TextField textFiled) {
      // Called from the Enter handling of both text fields.
      textFiled.getOnscreenKeyboard().show(false);
   }

   public void setAvatarRegion(TextureRegion textureRegion, int slotIndex) {
      // Delegates to the picker, so addAvatarPicker must have created it first.
      this.avatarPicker.setAvatarImage(textureRegion, slotIndex);
   }

   /**
    * Clears all three labels, then maps each code in list order onto a label, for codes 1 to 4;
    * other codes are ignored. Codes 3 and 4 share the player ID label, so with [3, 4] the "already
    * taken" text stays.
    */
   public void showErrors(List<Integer> errorCodes) {
      this.errorLabels[0].setVisible(false);
      this.errorLabels[1].setVisible(false);
      this.errorLabels[2].setVisible(false);
      this.errorLabels[0].setText("");
      this.errorLabels[1].setText("");

      for(int i = 0; i < errorCodes.size(); ++i) {
         switch(errorCodes.get(i)) {
         case 1:
            this.errorLabels[2].setVisible(true);
            this.errorLabels[2].setText(this.errorMessages[1]);
            break;
         case 2:
            this.errorLabels[0].setVisible(true);
            this.errorLabels[0].setText(this.errorMessages[2]);
            break;
         case 3:
            this.errorLabels[1].setVisible(true);
            this.errorLabels[1].setText(this.errorMessages[3]);
            break;
         case 4:
            this.errorLabels[1].setVisible(true);
            this.errorLabels[1].setText(this.errorMessages[4]);
         }
      }

   }

   public void addAvatarPicker(Image avatarImage, Image fbImage, Image googleImage) {
      // The picker exists only when an avatar list is loaded; the save handler checks the list or
      // the picker before it reads selectedSlot.
      if(GlobalData.getInstance().getAvatarList() != null) {
         this.avatarPicker = new AvatarPicker(this.skin);
         this.avatarPicker.showPreview(this.profileImage, googleImage);
         this.avatarPicker.setPosition(40.0F, 50.0F);
         this.content.addActor(this.avatarPicker);
      }
   }

   public void loadCustomPicture() {
      // Built from the player id; the save handler sends this value with code 3, so it must be set
      // here for the picture-only branch.
      this.customPictureUrl = "https://s3-ap-southeast-1.amazonaws.com/cardgame.player.profile/FriendInfra/" + GlobalData.getInstance().getPlayerId() + ".png";
      RemoteTextureLoader.loadTexture(this.customPictureUrl, new RemoteTextureLoader.TextureCallback() {
         // Replaces the preview's drawable with the loaded texture, so profileImage shows the
         // custom picture.
         public void onLoaded(TextureRegion textureRegion) {
            Image userImage = new Image(textureRegion);
            EditProfileDialog.this.profileImage.setDrawable(userImage.getDrawable());
         }
      }, false, new ByteChunk());
      int picType = GlobalData.getInstance().getSocialProfile().getProfileDetail().getProfileUrlType();
      String pictureId = GlobalData.getInstance().getSocialProfile().getProfileDetail().getProfileUrl();
      switch(picType) {
      case 1:
         this.avatarUrl(pictureId);
         break;
      case 2:
         this.facebookPictureUrl(pictureId);
      }

   }

   /**
    * Sets the inherited background actor to fully transparent black, so no shade shows behind the
    * panel.
    */
   @Override
   public void hideShade() {
      this.background.setColor(0.0F, 0.0F, 0.0F, 0.0F);
   }
}
