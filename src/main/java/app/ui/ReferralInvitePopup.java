/*
 * Builds a referral invite popup with a spinner shown until an invite image arrives, a Facebook
 * button, the player's invite code and, once data is applied, a claim button. initLayout sizes
 * content to 725 by 426, picks the Facebook button variant from whether Facebook is linked, starts
 * the spinner, and builds the buttons and code labels, with buttonGroup created before the labels
 * are laid out. applyInviteData then stores the code, bonus state and share texts and adds the
 * claim button, while addInviteImage stops the spinner and adds a tappable image to contentGroup.
 * Each button plays a click sound and dispatches a named action to the current controller; most
 * also close the popup and ask for the lobby buttons.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.EarnChipsResponse;
import app.config.TableText;

public class ReferralInvitePopup extends BasePopup {
    protected final int width = 725;
    protected final int height = 426;
    /**
     * Holds the invite image; it is created once, emptied on close and filled by addInviteImage.
     */
    protected Group contentGroup = null;
    /**
     * Placeholder values until applyInviteData supplies the real code and share texts.
     */
    String code = "0000";
    String shareMessage = "NA";
    String shareSubject = "NA";
    Image popupBackground;
    protected Group codeGroup;
    IconLabel codeTitle;
    Label codeValue;
    boolean fromLink;
    protected void addBackground() {
        sizeContent(width, height);
        popupBackground = new Image(skin.getDrawable("luckydrawnewbg"));
        popupBackground.setSize(width, height);
        // The image is exactly height tall, so y = 213 - 213 - 15 = -15, which drops it 15 below
        // the content origin.
        popupBackground.setY((height / 2) - popupBackground.getHeight() / 2 - 15);
        popupBackground.setTouchable(Touchable.disabled);
        content.addActor(popupBackground);
    }

    private Image createCodeBackground() {
        Image bg = new Image(skin.getDrawable("invt_frnds_code_bg"));
        bg.setSize(161, 34);
        // Only the position is used, by layoutCodeLabels. It comes from freshly built share-button
        // geometry: x = 281.78 + 231/2 + 161/2 = 477.78 and y = -(95 - 65) = -30. None of the
        // buttons built here is added to the popup.
        bg.setPosition(createOtherShareButton().getX() + (createOtherShareButton().getWidth() / 2 + bg.getWidth() / 2), -(createOtherShareButton().getHeight() - 65));
        return bg;
    }

    /**
     * Set from isFacebookLinked: linked players get the button that opens the native invite
     * window, and others get the login button.
     */
    boolean useAlternateButton;
    private Group buttonGroup;
    private Image loader;
    private TweenManager spinnerHost = null;

    /**
     * Remembers which TweenManager drives the spinner so that hideLoader can kill its tween; the
     * spinner starts hidden, and its origin is centered so it turns about its middle.
     */
    private void showLoader(TweenManager spinnerHost) {
        this.spinnerHost = spinnerHost;
        loader = new Image(skin.getDrawable("roundloader"));
        loader.setSize(88, 88);
        loader.setOrigin(loader.getWidth() / 2, loader.getHeight() / 2);
        // popupBackground keeps x = 0, so x = 362.5 - 44 = 318.5 and y = -15 + 44 + 125 = 154.
        loader.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - loader.getWidth() / 2, popupBackground.getY() + loader.getHeight() / 2 + 125);
        content.addActor(loader);
        loader.setVisible(false);
    }

    private void hideLoader() {
        if (loader != null) {
            loader.setVisible(false);
            // spinnerHost is set together with loader in showLoader, so it is non-null here.
            if (spinnerHost.containsTarget(loader)) spinnerHost.killTarget(loader);
        }
    }

    protected void addBottomBar() {
        Image actor = new Image(skin.getDrawable("lucky_draw_bottombar_bg"));
        actor.setSize(713,113);
        actor.setTouchable(Touchable.disabled);
        actor.setPosition(6.5f, -1);
        content.addActor(actor);
    }

    public ReferralInvitePopup(Skin skin) {
        super(skin);
        initLayout();
    }

    protected void initLayout() {
        sizeContent(width, height);
        addBackground();
        useAlternateButton = GlobalData.getInstance().isFacebookLinked();
        // The lobby's tween manager is used when present, and the game table's otherwise.
        if (BaseScreen.tweenManager != null) showLoader(BaseScreen.tweenManager);
        else showLoader(GamePlayScreen.tableTweenManager);
        // Passing 1 makes each spin cycle last 3 seconds.
        startLoader(1);
        addBottomBar();
        if (contentGroup == null) {
            contentGroup = new Group();
            content.addActor(contentGroup);
        }
        content.addActor(createCloseButton());
        // All sounds are stopped when the popup is built.
        GameHelper.stopAllSounds();
        // addActionButton must run before createLabels, because layoutCodeLabels adds the code
        // group to buttonGroup.
        addActionButton();
        createLabels();

    }

    protected Button createCloseButton() {
        Button close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        close.setSize(73, 73);
        // With size 73 this gives x = 725 - 43.8 = 681.2 and y = 426 - 51.1 = 374.9, so the button
        // overhangs the top-right corner.
        close.setPosition(width - close.getWidth() * .6f, height - close.getHeight() * .7f);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                showLobbyButtons();
                close();
            }
        });
        return close;
    }

    protected Button createClaimButton() {

        // State 1 gives a clickable claim button; any other state shows a non-touchable claimed
        // badge, so its listener does not fire.
        if (inviteState == 1) {
            actionButton = GameHelper.createCustomButton("ref_claimbonus", "ref_claimbouns_sel", skin);
        } else {
            actionButton = GameHelper.createCustomImageButton("ref_claimed_bg", skin);
            actionButton.setTouchable(Touchable.disabled);
        }

        actionButton.setSize(219.78001f, 55.440002f);
        // width / 2 is integer division and gives 362, so x = 362 + 109.89 - 20 = 451.89, just
        // right of center.
        actionButton.setPosition((width / 2) + (actionButton.getWidth() / 2) - 20, 10);
        actionButton.setTooltip("Roboto-Medium_0.ttf");
        actionButton.setActive(true);
        actionButton.setFontSize(30);
        actionButton.setTextColor("#deb218");
        actionButton.setShadow("#000000", 3, 4, 2);
        if (inviteState == 1) {
            actionButton.setText("@###invite_code1_ref");
        } else {
            actionButton.setText("@###invite_code_ref_claimed");
        }
        actionButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("onInvtFrndsEnterBtnClicked", null);
                showLobbyButtons();
                close();
            }
        });
        return actionButton;
    }

/**
 * actionButton stays null until refreshCodeLabel first builds the claim button, which keeps a
 * second one from being added; inviteState comes from the response's bonus status.
 */
LocalizedButton actionButton;
int inviteState;
    protected Button createFbConnectButton() {
        LocalizedButton btn = GameHelper.createCustomButton("fconnect_ref", "fconnect_ref_sel", skin);
        btn.setSize(219.78001f, 55.440002f);
        // x = 362 - 219.78 - 109.89 + 20 = 52.33, mirroring the claim button on the left.
        btn.setPosition((width / 2) - btn.getWidth() - (btn.getWidth() / 2) + 20, 10);
        btn.setFontSize(32);
        btn.setTooltip("Roboto-Medium_0.ttf");
        btn.setTextLimit(GameConfig.STATE_5);
        btn.setText("@###fbbuttonforinvite_ref");
        btn.setOffset(10, 3);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                loginWithFacebook();
            }
        });
        return btn;
    }

    /**
     * Same look and place as createFbConnectButton, but with a different text key, text offset and
     * click action.
     */
    protected Button createFbConnectAltButton() {
        LocalizedButton btn = GameHelper.createCustomButton("fconnect_ref", "fconnect_ref_sel", skin);
        btn.setSize(219.78001f, 55.440002f);
        btn.setPosition((width / 2) - btn.getWidth() - (btn.getWidth() / 2) + 20, 10);
        btn.setFontSize(32);
        btn.setTooltip("Roboto-Medium_0.ttf");
        btn.setTextLimit(GameConfig.STATE_5);
        btn.setText("@###fbbuttonforinvitealternate_ref");
        btn.setOffset(18, 3);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showNativeInviteWindow();
            }
        });
        return btn;
    }

    protected Button createOtherShareButton() {
        LocalizedButton btn = GameHelper.createCustomButton("invt_other_btn_normal", "invt_other_btn_hilight", skin);
        btn.setSize(231, 95);
        // Its x is the connect button's width plus 62, which gives 281.78.
        btn.setPosition(createFbConnectButton().getWidth() + 62, 0);
        btn.setFontSize(38);
        btn.setTooltip("Roboto-Medium_0.ttf");
        btn.setTextLimit(GameConfig.STATE_15);
        btn.setText("@###invite_buttoninvite1");
        btn.setOffset(-64, 0);

        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openOtherMessaging();
            }
        });
        return btn;
    }


    protected void shareWithMessaging() {
        GameHelper.playSound("button_click");
        // Parameters go in a fixed order: subject, message, then two false strings.
        List<String> params = new ArrayList<String>();
        params.add(shareSubject);
        params.add(shareMessage);
        params.add("false");
        params.add("false");
        GlobalData.getInstance().getCurrentController().dispatchAction("inviteFrndsFromOtherMessaging", params);

        showLobbyButtons();
        close();
    }

    protected void loginWithFacebook() {
        GameHelper.playSound("button_click");
        GlobalData.getInstance().getCurrentController().dispatchAction("inviteFrndsFbLogin", null);
        Map<String, String> clickEvent = new HashMap<>();
        clickEvent.put("st1", "Fconnect");
        clickEvent.put("n", "ClickedFconnect");
        // st3 carries TableText.count, and 6 is sent when the count is zero; the counter is reset
        // after sending.
        if (TableText.count == 0) {
            clickEvent.put("st3", "6");
        } else {
            clickEvent.put("st3", "" + TableText.count);
        }
        TrackingUtility.sendMap(clickEvent);
        TableText.count = 0;

    }

    protected void showNativeInviteWindow() {
        GameHelper.playSound("button_click");
        showLobbyButtons();
        close();

        // The popup closes first; 100 ms later a daemon timer cancels itself and posts the
        // dispatch back to the render thread through Gdx.app.postRunnable.
        final Timer tm = new Timer(true);
        tm.schedule(new TimerTask() {

            @Override
            public void run() {
                tm.cancel();
                Gdx.app.postRunnable(new java.lang.Runnable() {

                    @Override
                    public void run() {
                        GlobalData.getInstance().getCurrentController().dispatchAction("showInvtFrndsNativeWindow", null);
                    }
                });

            }
        }, 100);


    }

    protected void openOtherMessaging() {
        GameHelper.playSound("button_click");
        // Unlike shareWithMessaging, no subject or message is passed here.
        GlobalData.getInstance().getCurrentController().dispatchAction("inviteFrndsFromOtherMessaging", null);

        showLobbyButtons();
        close();
    }


    public void addInviteImage(TextureRegion tex) {
        System.out.println("came.............");
        // The arriving image replaces the spinner.
        hideLoader();
        Image img = new Image(tex);
        sizeInviteImage(img);
        positionImage(img);
        img.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                shareWithMessaging();
            }
        });
        // With the default size the image sits at y = 213 - 307.56 + 210 = 115.44 inside
        // contentGroup, which is itself placed at y = 213 - 307.56 + 75 = -19.56.
        positionContentGroup(img);
        contentGroup.addActor(img);
    }

    protected void positionContentGroup(Image img) {
        contentGroup.setX(0);
        contentGroup.setY((height / 2) - img.getHeight() + 75);

    }

    protected void sizeInviteImage(Image img) {

        img.setSize(712.14f, 307.56f);
    }

    protected void addActionButton() {
        buttonGroup = new Group();
        Button btn = useAlternateButton ? createFbConnectAltButton() : createFbConnectButton();
        buttonGroup.addActor(btn);
        content.addActor(buttonGroup);
    }

    protected void createLabels() {
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontSmall.getFont(), Color.WHITE);
        Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.YELLOW);
        // The title uses the chip font in white, and the code value uses it in yellow.
        style = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        codeTitle = new IconLabel("@###invitefrd_codetxt_ref", style);
        codeValue = new Label(code, chipStyle);
        codeGroup = new Group();
        codeGroup.addActor(codeTitle);
        codeGroup.addActor(codeValue);
        layoutCodeLabels();
    }

    protected void layoutCodeLabels() {
        // In state 0 the value sits 2 px right of the title; otherwise it starts 8 px closer.
        if (GameConfig.getState() == 0) {
            codeValue.setPosition(codeTitle.getWidth() + 2, 0);
        } else codeValue.setPosition(codeTitle.getWidth() + 2 - 10, 0);
        buttonGroup.addActor(codeGroup);
        // With the code background at (477.78, -30), the group lands at (467.78, -12).
        codeGroup.setPosition(createCodeBackground().getX() - 10, createCodeBackground().getY() + 18);
        // When the enter-code feature is removed, the title is hidden, an ID label at x 70 takes
        // its place, the value follows 2 px after that label, and the group moves up to y 28.
        if (GlobalData.getInstance().getAbFeatures().isInviteFriendEnterCodeRemoval()) {
            if (codeTitle != null) codeTitle.setVisible(false);
            Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
            Label idTitle = new Label("ID: ", style);
            codeGroup.addActor(idTitle);
            idTitle.pack();
            codeGroup.setPosition(createCodeBackground().getX() - 10, createCodeBackground().getY() + 58);
            idTitle.setPosition(70, 0);
            codeValue.setPosition(idTitle.getWidth() + 72, 0);
        }
        // Lifts the Facebook button and the code labels by 10 px.
        buttonGroup.setPosition(0, 10);
    }

    protected void refreshCodeLabel() {

        // The claim button is added only once, and not at all when the enter-code feature is
        // removed.
        if (actionButton == null && !GlobalData.getInstance().getAbFeatures().isInviteFriendEnterCodeRemoval())
            buttonGroup.addActor(createClaimButton());

        if (codeValue != null) codeValue.setText(code);
    }

    Long userId;
    String referrerName;


    /**
     * Stores the response's code, bonus state and amounts, sets the partner id from the response's
     * image field, and refreshes the code label and claim button. In test mode with GlobalData not
     * enabled, the USD variants of the share texts are used.
     */
    public void applyInviteData(EarnChipsResponse resp, Long id, boolean premiumFlag, boolean forlink) {
        this.fromLink = forlink;
        this.code = resp.getCode();
        inviteState = resp.getBonusStatus();
        GlobalData.getInstance().setInviteBonusAmt(resp.getBonusAmt());
        GlobalData.getInstance().setInviteHammers(resp.getHammers());
        userId = id;
        referrerName = resp.getImage();
        if (GameConfig.isTestMode) {
            if (!GlobalData.getInstance().isEnabled()) {
                shareMessage = resp.getContentUsd();
                shareSubject = resp.getSubjectUsd();
            } else {
                shareMessage = resp.getContent();
                shareSubject = resp.getSubject();
            }
        } else {
            shareMessage = resp.getContent();
            shareSubject = resp.getSubject();
        }
        GlobalData.getInstance().setPartnerId(referrerName);
        refreshCodeLabel();
    }

    protected void positionImage(Image img) {
        img.setPosition(7, (height / 2) - img.getHeight() + 210);
    }

    protected void showLobbyButtons() {
        GlobalData.getInstance().getCurrentController().dispatchAction("onShowLobbyButtons", null);
    }

    /**
     * Resets rotation to 0 and starts an endless tween toward -360 lasting delay * 3 seconds on
     * the manager stored by showLoader; it does nothing if showLoader has not run.
     */
    protected void startLoader(float delay) {
        if (loader != null) {
            loader.setVisible(true);
            loader.setRotation(0);
            // spin the loader endlessly
            Tween.to(loader, 4, delay * 3.0f).ease(TweenEquations.easeNone).repeat(-1, 0.0f).target(-360.0f).start(spinnerHost);
        }
    }

    @Override
    public void close() {
        super.close();
        // Emptying contentGroup removes the invite image once the popup has closed.
        if (contentGroup != null) contentGroup.clear();
    }
}
