/*
 * Extends the referral invite popup into an invite panel with a fixed-size background, a column of
 * share buttons inside a frame on the right, a reward banner above the frame, and a referral bonus
 * button with the code labels below it. initLayout runs the parent layout first and then adds the
 * frame, header, buttons, arrow and banner. The frame must come before the buttons because each
 * button is placed from the frame's position. show rebuilds the header, share buttons and banner,
 * and each of those builders first removes the actor it made last time. Button clicks send a
 * tracking map with an "st1" tag and the account's chip stack before they act.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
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

import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

public class InviteFriendsPopup extends ReferralInvitePopup {
    /**
     * Kept so that addRewardBanner can remove the previous banner before it builds a new one.
     */
    Group rewardGroup;
    TextLabel headerLabel;
    private LocalizedButton watsappButton;
    private LocalizedButton contactsButton;
    LocalizedButton fbButton;
    private Image buttonsBackground;
    private String pendingTag = null;

    public InviteFriendsPopup(Skin skin) {
        super(skin);
    }

    /**
     * The arrow is vertically centred on contactsButton, so it must be added after
     * addContactsButton. Its left edge sits a quarter of its width left of the content's centre
     * line. show does not re-add it, so it keeps the place initLayout gave it.
     */
    private void addArrow() {
        Image arrow = new Image(this.skin.getDrawable("Invt_friends_new_arrow"));
        arrow.setSize(100.32001F, 62.7F);
        arrow.setPosition(this.content.getWidth() / 2.0F - arrow.getWidth() * 0.25f, this.contactsButton.getY() + this.contactsButton.getHeight() / 2.0F - arrow.getHeight() / 2.0F);
        this.content.addActor(arrow);
    }

    private void addButtonsBackground() {
        this.buttonsBackground = new Image(this.skin.getDrawable("Invt_friends_new_btns_bg"));
        this.buttonsBackground.setSize(317.46002F, 268.62003F);
        // The frame's right edge sits 20 in from the content's right edge, and y puts the frame's
        // centre 0.1 of its height below the content centre. With content of 839.52 by 461.34, x =
        // 839.52 - 337.46 = 502.06 and y = 230.67 - 161.17 ≈ 69.5.
        this.buttonsBackground.setPosition(this.content.getWidth() - (this.buttonsBackground.getWidth() + 20.0F), this.content.getHeight() / 2.0F - this.buttonsBackground.getHeight() * 0.6f);
        this.content.addActor(this.buttonsBackground);
    }

    private void addRefBonusButton() {
        // An inviteState of 1 gives a pressable bonus button. Any other value gives a flat image
        // with touch disabled, so the listener added below never fires for it.
        if(this.inviteState == 1) {
            this.actionButton = GameHelper.createCustomButton("Invt_friends_Ref_bonus_btn_normal", "Invt_friends_Ref_bonus_btn_sel", this.skin);
            this.actionButton.setSize(210.54001F, 41.58F);
        } else {
            this.actionButton = GameHelper.createCustomImageButton("Invt_friends_Ref_bonus_claimed_bg", this.skin);
            this.actionButton.setTouchable(Touchable.disabled);
            this.actionButton.setSize(203.28001F, 37.620003F);
        }

        // Centred under the frame's centre line, 6 units above the content bottom.
        this.actionButton.setPosition(this.buttonsBackground.getX() + this.buttonsBackground.getWidth() / 2.0F - this.actionButton.getWidth() / 2.0F, 6.0F);
        this.actionButton.setTooltip("Roboto-Medium_0.ttf");
        this.actionButton.setActive(true);
        this.actionButton.setFontSize(30);
        this.actionButton.setOffset(0.0F, -3.0F);
        this.actionButton.setTextColor("#deb218");
        this.actionButton.setShadow("#000000", 2.0F, 3.0F, 2.0F);

        // The label key follows the same inviteState split as the drawable chosen above.
        if(this.inviteState == 1) {
            this.actionButton.setText("@###invite_code1_ref");
        } else {
            this.actionButton.setText("@###invite_code_ref_claimed");
        }

        this.actionButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
               // The action is dispatched first; only then are the lobby buttons shown and the
               // popup closed.
               GlobalData.getInstance().getCurrentController().dispatchAction("onInvtFrndsEnterBtnClicked", null);
                showLobbyButtons();
                close();
            }
        });
        this.content.addActor(this.actionButton);
        // The code group's width is recomputed from the current label widths. The group is then
        // centred on the action button and placed below the frame, 1.1 of its own height under the
        // frame's bottom.
        this.codeGroup.setWidth(this.codeValue.getWidth() + this.codeTitle.getWidth() + 8.0F);
        this.codeGroup.setPosition(this.actionButton.getX() + this.actionButton.getWidth() / 2.0F - this.codeGroup.getWidth() / 2.0F, (this.buttonsBackground.getY() - (this.codeGroup.getHeight() * 1.1f)));
    }

    private void addFbButton() {
        // The old button is removed first, so that repeated calls from show do not stack copies.
        if(this.fbButton != null) {
            this.fbButton.remove();
        }

        this.fbButton = GameHelper.createCustomButton("Invt_friends_new_fb_btn_normal", "Invt_friends_new_fb_btn_sel", this.skin);
        this.fbButton.setSize(195.36F, 60.06F);
        // Horizontally centred in the frame, with its bottom 15 above the frame's bottom.
        this.fbButton.setPosition(this.buttonsBackground.getX() + this.buttonsBackground.getWidth() / 2.0F - this.fbButton.getWidth() / 2.0F, this.buttonsBackground.getY() + 15.0F);
        this.fbButton.setFontSize(32);
        this.fbButton.setTooltip("Roboto-Medium_0.ttf");
        this.fbButton.setTextLimit(GameConfig.STATE_5);

        // The inherited useAlternateButton picks both this label and, in the listener, whether a
        // click opens the native invite window or calls loginWithFacebook.
        if (useAlternateButton)
            this.fbButton.setText("@###new_invt_frnds_fb_btn");
        else
            this.fbButton.setText("@###new_invt_frnds_fb_connect_btn");

        if(GameConfig.state == 0)
            this.fbButton.setOffset(25.0F, -2.0F);
        else
            this.fbButton.setOffset(25.0F, 0.0F);

        this.content.addActor(this.fbButton);
        this.fbButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Map<String, String> params = new HashMap();
                params.put("st1", "ABI_FBClick");
                params.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(params);
                // Click code "1" is recorded for this button; the watsapp button records "2".
                GlobalData.getInstance().recordClick("1");
                if (useAlternateButton)
                    showNativeInviteWindow();
                else {
                    loginWithFacebook();
                }
            }
        });
    }

    private void addRewardBanner(int amount) {

       // The banner is rebuilt on every show, so the previous group must be removed or the banners
       // would pile up in the content.
       if(this.rewardGroup != null) {
            this.rewardGroup.remove();
        }

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        this.rewardGroup = new Group();
        Image chip = new Image(this.skin.getDrawable("chip_red"));
        chip.setSize(25.800001F, 27.000002F);
        this.rewardGroup.addActor(chip);
        this.rewardGroup.setHeight(chip.getHeight());
        TextLabel getLabel = new TextLabel();
        getLabel.setText("@###new_invt_frnds_get");
        this.rewardGroup.addActor(getLabel);
        getLabel.pack();
        // The chip goes after the "get" label's packed width plus a gap of 20, so pack must run
        // before this line.
        chip.setX(getLabel.getX() + getLabel.getWidth() + 20.0F);
        getLabel.setY(chip.getY() + chip.getHeight() / 2.0F - getLabel.getHeight() * 0.8F);
        Label amountLabel = new Label(NumberFormatter.formatInr(amount), labelStyle);
        amountLabel.setAlignment(Align.left);
        this.rewardGroup.addActor(amountLabel);
        // The amount starts 28 past the chip's x, just beyond the chip's width of 25.8.
        amountLabel.setX(chip.getX() + 28.0F);
        amountLabel.setY(chip.getY() + chip.getHeight() / 2.0F - amountLabel.getHeight() / 2.0F);
        TextLabel dailyLabel = new TextLabel();
        dailyLabel.setText("@###new_invt_frnds_daily");
        this.rewardGroup.addActor(dailyLabel);
        dailyLabel.setY(chip.getY() + chip.getHeight() / 2.0F - dailyLabel.getHeight() / 2.0F);
        if (GameConfig.state == 0) {
            // The daily label follows the amount with a gap of 0.42 of its own draw width when
            // state is 0, and 0.45 otherwise.
            dailyLabel.setX(amountLabel.getX() + amountLabel.getWidth() + dailyLabel.getDrawWidth() * .42f);
        } else {
            dailyLabel.setX(amountLabel.getX() + amountLabel.getWidth() + dailyLabel.getDrawWidth() * .45f);
        }

        // The group width is the sum of the four parts' widths plus 15; it is not measured from
        // their positions.
        this.rewardGroup.setWidth(getLabel.getWidth() + chip.getWidth() + amountLabel.getWidth() + dailyLabel.getWidth() + 15.0f);
        this.content.addActor(this.rewardGroup);

        if(GameConfig.state == 0)
            this.rewardGroup.setX(this.buttonsBackground.getX() + 35.0F);
        else
            this.rewardGroup.setX(this.buttonsBackground.getX() - 35.0F);

        // The banner sits 3 above the frame's top. The chip is lowered by 3 only after the labels
        // were aligned to its old centre, so the labels keep their places.
        this.rewardGroup.setY(this.buttonsBackground.getY() + this.buttonsBackground.getHeight() + 3.0F);
        chip.setY(chip.getY() - 3.0F);
    }


    /**
     * The header is placed from popupBackground's size, 35 units below its top (45 when state is 0).
     */
    private void addHeaderLabel() {
        if(this.headerLabel != null) {
            this.headerLabel.remove();
        }

        this.headerLabel = new TextLabel();
        int topOffset = 35;

        if(GameConfig.state == 0) {
            topOffset += 10;
        }

        this.headerLabel.setPosition(this.popupBackground.getWidth() / 2.0F, this.popupBackground.getHeight() - topOffset);
        this.headerLabel.setText("@###new_invt_frnds_header");
        this.content.addActor(this.headerLabel);
    }

    private void addContactsButton() {
        if(this.contactsButton != null) {
            this.contactsButton.remove();
        }

        this.contactsButton = GameHelper.createCustomButton("Invt_friends_new_contacts_btn_normal", "Invt_friends_new_contacts_btn_sel", this.skin);
        this.contactsButton.setSize(260.7F, 79.200005F);
        // Centred in the frame both ways, then lowered by 0.04 of its own height, because y uses
        // 0.54 of the height instead of 0.5.
        this.contactsButton.setPosition(this.buttonsBackground.getX() + this.buttonsBackground.getWidth() / 2.0F - this.contactsButton.getWidth() / 2.0F, this.buttonsBackground.getY() + this.buttonsBackground.getHeight() / 2.0F - this.contactsButton.getHeight() * 0.54f);
        this.contactsButton.setFontSize(32);
        this.contactsButton.setTooltip("Roboto-Medium_0.ttf");
        this.contactsButton.setTextLimit(GameConfig.STATE_5);
        this.contactsButton.setText("@###new_invt_frnds_contacts_btn");

        if(GameConfig.state == 0)
            this.contactsButton.setOffset(27.0F, 0.0F);
        else
            this.contactsButton.setOffset(15.0F, 0.0F);

        this.content.addActor(this.contactsButton);
        this.contactsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Map params = new HashMap();
                params.put("st1", "ABI_ContactsClick");
                params.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(params);
                // When connected, the external-permission check event is sent. When not connected,
                // contacts are fetched directly, and any exception falls back to showing the
                // contact permission window.
                boolean connected = GlobalData.getInstance().isConnected();
                if(connected) {
                    TeenPattiGame.messageHandler.onEvent("checkExternalPermission", null);
                } else {
                    try {
                        requestContactsPermission();
                    } catch (Exception e) {
                        TeenPattiGame.messageHandler.onEvent("showpermissionwindow", "contactPermission");
                        e.printStackTrace();
                    }
                }

                // Because of &&, the stored permission flag is read only on the connected path.
                // There, a missing flag also requests the permission window.
                if(connected && !PreferenceStore.getFlag("isContactPermissionGiven")) {
                    TeenPattiGame.messageHandler.onEvent("showpermissionwindow", "contactPermission");
                }

            }
        });
    }

    private void addWhatsappButton() {
        if(this.watsappButton != null) {
            this.watsappButton.remove();
        }

        this.watsappButton = GameHelper.createCustomButton("Invt_friends_new_watsapp_btn_normal", "Invt_friends_new_watsapp_btn_sel", this.skin);
        this.watsappButton.setSize(201.96F, 66.66F);
        // Horizontally centred, with its top 15 below the frame's top.
        this.watsappButton.setPosition(this.buttonsBackground.getX() + this.buttonsBackground.getWidth() / 2.0F - this.watsappButton.getWidth() / 2.0F, this.buttonsBackground.getY() + this.buttonsBackground.getHeight() - (this.watsappButton.getHeight() + 15.0F));
        this.watsappButton.setFontSize(32);
        this.watsappButton.setTooltip("Roboto-Medium_0.ttf");
        this.watsappButton.setTextLimit(GameConfig.STATE_5);
        this.watsappButton.setText("@###new_invt_frnds_watsapp_btn");

        if(GameConfig.state == 0)
            this.watsappButton.setOffset(22.0F, 0.0F);
        else
            this.watsappButton.setOffset(20.0F, 5.0F);

        this.content.addActor(this.watsappButton);
        this.watsappButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y){
                Map params = new HashMap();
                params.put("st1", "ABI_WhatsappClick");
                params.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(params);
                GlobalData.getInstance().recordClick("2");
                // The qualified super call runs the parent's shareWithMessaging and bypasses the
                // empty override in this class.
                InviteFriendsPopup.super.shareWithMessaging();
            }
        });
    }

    private void requestContactsPermission() {
        // The popup layer is refreshed before the fetchContacts event is sent.
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        TeenPattiGame.messageHandler.onEvent("fetchContacts", null);
    }

    @Override
    protected void addBottomBar() {
    }

    @Override
    protected void initLayout() {
        // The parent layout runs first. The frame follows before any actor that is positioned from
        // it.
        super.initLayout();
        this.addButtonsBackground();
        this.addHeaderLabel();
        this.addWhatsappButton();
        this.addContactsButton();
        this.addFbButton();
        this.addArrow();
        // The banner amount is fixed at 25000 here and in show; NumberFormatter.formatInr formats
        // it for display.
        this.addRewardBanner(25000);
    }

    @Override
    protected Button createCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn", "close_btn_sel", this.skin);
        closeButton.setSize(77.880005F, 77.880005F);
        // 10% of the button's width and 20% of its height stick out past the top-right corner.
        closeButton.setPosition(this.content.getWidth() - closeButton.getWidth() * 0.9f, this.content.getHeight() - closeButton.getHeight() * 0.8f);
        this.content.addActor(closeButton);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Map params = new HashMap();
                params.put("st1", "ABI_CloseInvite");
                params.put("v", GlobalData.getInstance().getAccountDetails().getChipsStack() + "");
                TrackingUtility.sendMap(params);
                GameHelper.playSound("button_click");
                close();
            }
        });
        return closeButton;
    }

    @Override
    protected void addBackground() {
        this.popupBackground = new Image(this.skin.getDrawable("sub_popup_bg"));
        this.popupBackground.setSize(839.52F, 461.34003F);
        this.content.addActor(this.popupBackground);
        // The content takes the background's fixed size, and the header, frame and close button
        // are all positioned from it.
        this.sizeContent(this.popupBackground.getWidth(), this.popupBackground.getHeight());
    }

    @Override
    protected void shareWithMessaging() {

    }

    @Override
    protected void positionContentGroup(Image image) {
        // The content group is pinned to the content origin, whatever image is passed in.
        this.contentGroup.setPosition(0.0F,0.0F);
    }

    @Override
    protected void sizeInviteImage(Image image) {
        // A fixed size; positionImage places the image at (10, 6).
        image.setSize(819.06006F, 379.5F);
    }

    @Override
    protected void layoutCodeLabels() {
        if (GameConfig.getState() == 0) {
            // codeValue sits right of codeTitle with a gap of 2 when state is 0, and overlaps it
            // by 8 otherwise. The group then takes the two widths plus 8 as its width, and
            // codeValue's height as its height.
            this.codeValue.setPosition(this.codeTitle.getWidth() + 2.0F, 0.0F);
        } else {
            this.codeValue.setPosition(this.codeTitle.getWidth() + 2.0F - 10.0f, 0.0F);
        }

        this.codeGroup.setWidth(this.codeValue.getWidth() + this.codeTitle.getWidth() + 8.0F);
        this.codeGroup.setHeight(this.codeValue.getHeight());
        this.content.addActor(this.codeGroup);
    }

    @Override
    protected void positionImage(Image image) {
        image.setPosition(10.0F, 6.0F);
    }

    @Override
    protected void addActionButton() { }

    @Override
    protected void refreshCodeLabel() {
        // codeValue is repacked after the new text is set, so its width is current when
        // addRefBonusButton sizes the code group from it.
        if(this.codeValue != null) {
            this.codeValue.setText(this.code);
            this.codeValue.pack();
        }
        addRefBonusButton();
    }

    @Override
    public void show(boolean first, boolean second) {
        // After the parent's show, the header, share buttons and banner are rebuilt. The frame and
        // arrow keep the places initLayout gave them.
        super.show(first, second);
        this.addHeaderLabel();
        this.addWhatsappButton();
        this.addContactsButton();
        this.addFbButton();
        this.addRewardBanner(25000);
    }

}
