/*
 * Builds a settings popup from scene2d actors inside the inherited content group, sized to a fixed
 * background and anchored near the top-right of the design area. The constructor lays the popup
 * out from top to bottom: title, an optional avatar section, a language row with a drop-down menu,
 * three toggle rows, then the rate, sign-in, support and about buttons. Widgets shift depending on
 * whether the avatar section is shown and whether the info row applies on the gameplay screen. The
 * popup is the EventListener handed to the toggle rows and the language menu, and onEvent writes
 * each toggle to per-user Preferences keys and applies it to GameHelper and GlobalData. Order
 * matters: the language button's position and visibility must be set before layoutToggles reads
 * them.
 */
package app.ui;

import app.config.GameConfig;
import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.messaging2.EventListener;
import analytics2.GameState;
import analytics2.TrackingUtility;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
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

/**
 * Several actors are created only in some branches, such as the avatar widgets when isAvatarShown
 * is true, so methods that touch them depend on which branches ran in the constructor.
 */
public class SettingsPopup extends BasePopup implements EventListener {
    Image popupBg;
    TextLabel titleLabel;
    Image avatarBg, silhouette;
    LocalizedButton changeDetailsButton;
    IconLabel nameLabel;
    /**
     * Decided once in the constructor; it chooses between two sets of sizes and offsets for the
     * language row, toggle rows, rate, support and sign-in buttons.
     */
    boolean isAvatarShown = false;
    Image languageButton;
    Label languageLabel;
    Image languageArrow;
    Image languageBadge;
    LocalizedButton rateButton, signInButton;
    TextLabel aboutButton;
    LocalizedButton supportButton;
    /**
     * Time in milliseconds of the last support tap that was acted on; starting at 0 means the
     * first tap always passes the one-second check.
     */
    private long lastSupportClick = 0;

    public SettingsPopup(final Skin skin, boolean isSigned, final String um) {
        super(skin);
        // Must be set before layoutToggles runs, because every preference key is a setting name
        // with this suffix appended, so each user key keeps its own stored values.
        userKey = um;

        // Popup background
        popupBg = new Image(skin.getDrawable("SelectVariationPopupBg"));
        popupBg.setSize(324.6f, 448.80002f);
        content.addActor(popupBg);
        // Content takes the background's size, 324.6 by 448.8, and scales around its centre; every
        // later position is relative to this size.
        content.setSize(popupBg.getWidth(), popupBg.getHeight());
        content.setOrigin(content.getWidth() / 2.0f, content.getHeight() / 2.0f);

        // Title
        titleLabel = new TextLabel();
        titleLabel.setText("@###settingsfixtitle");
        content.addActor(titleLabel);
        // Centred horizontally, with its top 30 below the content's top edge.
        titleLabel.setPosition(
            content.getWidth() / 2.0f - titleLabel.getWidth() / 2.0f,
            content.getHeight() - titleLabel.getHeight() - 30f
        );

        // Position near the top-right of the screen
        content.setPosition(GameHelper.designWidth - content.getWidth() - 30f, GameHelper.zoom - content.getHeight() - 15f);

        // Close button (top-right)
        content.addActor(createCloseButton());

        // Check if avatar should be shown
        if (GlobalData.getInstance().getAbFeatures() != null)
            isAvatarShown = GlobalData.getInstance().getAbFeatures().isAvatarEnable();
        // isAvatarShown stays false when no A/B feature set exists; on the gameplay screen an
        // enabled info feature forces it off, which is also the case in which layoutToggles adds
        // the info row.
        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
            if (GlobalData.getInstance().getAbFeatures().isInfoEnabled())
                isAvatarShown = false;
        }

        // Avatar section (only if enabled)
        if (isAvatarShown) {
            Group avatarGroup = new Group();
            // Avatar background
            avatarBg = new Image(skin.getDrawable("avatar_setting_bg"));
            avatarBg.setSize(289.74002f, 92.4f);
            avatarGroup.addActor(avatarBg);

            // Small avatar icon
            Image avatar = new Image(skin.getDrawable("avatar_player"));
            avatar.setSize(83.82f, 83.82f);
            avatar.setPosition(5, 5);
            avatarGroup.addActor(avatar);

            // silhouette
            silhouette = new Image(skin.getDrawable("silhoutte_male"));
            silhouette.setSize(83.82f, 83.82f);
            silhouette.setPosition(5, 5);
            // The silhouette is added after the avatar image at the same position and size, so it
            // is drawn on top; updateAvatar swaps its drawable.
            avatarGroup.addActor(silhouette);

            // Change details button
            changeDetailsButton = GameHelper.createCustomButton("avatar_setting_grn", "avatar_setting_grn_sel", skin);
            changeDetailsButton.setSize(176.22f, 38.940002f);
            // Right-aligned 10 units inside the avatar background, at y = 5 + 5 = 10 from the
            // group's bottom.
            changeDetailsButton.setPosition(avatarBg.getX() + avatarBg.getWidth() - changeDetailsButton.getWidth() - 10, avatar.getY()+5);
            changeDetailsButton.setText("@###avatar_change_details");
            changeDetailsButton.setOffset(0, 3f);
            avatarGroup.addActor(changeDetailsButton);

            changeDetailsButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The popup closes on every tap, whichever branch runs below.
                    close();
                    GameHelper.playSound("button_click");
                    if (GlobalData.getInstance().getAbFeatures().isFriendsInfra()) {
                        FriendsInfraManager.getInstance().sendAcceptInviteRequest(0L,-1L);
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("st1", "ChangeProfiel");
                        param.put("n", "UserClickedSelfProfile");
                        TrackingUtility.sendMap(param);
                    } else {
                        // With friends infrastructure off and no avatar list, the tap does nothing
                        // beyond closing and playing the sound.
                        if (GlobalData.getInstance().getAvatarList() != null) {
                            GlobalData.getInstance().getCurrentController().dispatchAction("showavatarpopup",null);
                            Map<String,String> param = new HashMap<String,String>();
                            param.put("st1", "Settings");

                            param.put("st2", GlobalData.getInstance().getAvatarList().getCurAvatarImg() + "");

                            // Sends the player name unless it equals "na" in any letter case; for
                            // a stored name "NA", the current avatar name is sent as st3 instead.
                            if(!GlobalData.getInstance().getAvatarList().getPlayerName().equalsIgnoreCase("na")) {
                                param.put("st3", GlobalData.getInstance().getAvatarList().getPlayerName() + "");
                            }else {
                                param.put("st3", GlobalData.getInstance().getAvatarList().getCurAvatarName() + "");
                            }
                            param.put("n","ClickedChangeSettings");
                            TrackingUtility.sendMap(param);

                        }
                    }
                }
            });

            // User name label
            Label.LabelStyle nameLabelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
            nameLabel = new IconLabel(" ", nameLabelStyle);
            nameLabel.setForceLabel(true);
            nameLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
            nameLabel.setSubtitle("Roboto-Medium_0.ttf");
            nameLabel.setSize(avatarBg.getWidth(), avatarBg.getHeight()*0.225f);
            nameLabel.setAlignment(Align.center);
            nameLabel.setPosition(0,GameHelper.designHeight-nameLabel.getHeight());
            // This call sets the final position: centred over the change-details button and 40
            // below the avatar background's top.
            nameLabel.setPosition(changeDetailsButton.getX() + changeDetailsButton.getWidth() / 2.0f - nameLabel.getWidth() / 2.0f, avatarBg.getY() + avatarBg.getHeight() - 40);
            nameLabel.setOffset(0, -6.0f);
            nameLabel.setShadow("#000000", 0.1f,0.1f,0.1f);
            avatarGroup.addActor(nameLabel);

            avatarGroup.setSize(avatarBg.getWidth(), avatarBg.getHeight());
            // Centred and placed 30 below the title; the language row's larger drop when the
            // avatar is shown is measured to clear this group.
            avatarGroup.setPosition(content.getWidth() / 2.0f - avatarGroup.getWidth() / 2.0f, titleLabel.getY() - avatarGroup.getHeight() - 30);

            content.addActor(avatarGroup);
        }

        // Language row
        languageButton = new Image(skin.getDrawable("language_button"));
        languageButton.setSize(289.74002f, 54.780003f);

        // Without the avatar the row's top sits 30 below the title. With it, the top is 130 below,
        // which clears the avatar group (30 gap plus 92.4 height = 122.4) by 7.6.
        if (!isAvatarShown)
            languageButton.setPosition(content.getWidth() / 2.0f - languageButton.getWidth() / 2.0f, titleLabel.getY() - languageButton.getHeight() - 30);
            else
            languageButton.setPosition(content.getWidth() / 2.0f - languageButton.getWidth() / 2.0f, titleLabel.getY() - languageButton.getHeight() - 130);
            // On the gameplay screen with info enabled, when the avatar section is off, the row's
            // top moves to 40 below the title.
            if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
            if(GlobalData.getInstance().getAbFeatures().isInfoEnabled())
        languageButton.setPosition(content.getWidth() / 2.0f - languageButton.getWidth() / 2.0f, titleLabel.getY() - languageButton.getHeight() - 40);
            }


        languageLabel = new Label("Language", new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("AA6405")));
        // The label, arrow and badge lie over the language button with touch disabled, so taps on
        // them fall through to the button's listener.
        languageLabel.setTouchable(Touchable.disabled);

        languageArrow = new Image(skin.getDrawable("language_arrow_down"));
        // Sized like the button, so the arrow drawable covers the whole row.
        languageArrow.setSize(289.74002f, 54.780003f);
        languageArrow.setTouchable(Touchable.disabled);

        languageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // languageMenu is assigned later in the constructor; the listener reads the field
                // only at click time, when it exists. The arrow points up while the menu is open
                // and down while it is closed.
                if (languageMenu.isVisible()) {
                    GameHelper.playSound("button_click");
                    languageMenu.setVisible(false);
                    languageArrow.setDrawable(skin.getDrawable("language_arrow_down"));
                } else {
                    GameHelper.playSound("button_click");
                    languageMenu.setVisible(true);
                    languageArrow.setDrawable(skin.getDrawable("language_arrow_up"));

                }
            }
        });
        // This must run before layoutToggles, which checks languageButton.isVisible() to choose
        // where the toggle rows go.
        if(GameConfig.isReady==true)
            languageButton.setVisible(false);
        // Toggle rows (sound, vibrate, notifications)
        layoutToggles();

        // Rate us button
        rateButton = GameHelper.createCustomButton("rate_setting", "rate_setting_sel", skin);
        // With the avatar section shown, the rate button shrinks from 216.48 × 56.76 to 196.8 ×
        // 51.6 and sits 40 units lower.
        if(!isAvatarShown)
        rateButton.setSize(216.48001f, 56.760002f);
        else
        rateButton.setSize(196.8f, 51.600002f);

        rateButton.setText("@###setting_rateus");
        content.addActor(rateButton);

        // Centred horizontally with its middle at one third of the content height: 448.8 / 3 =
        // 149.6, so without the avatar its bottom is at 149.6 − 28.38 = 121.22.
        if(!isAvatarShown)
        rateButton.setPosition(content.getWidth() / 2.0f - rateButton.getWidth() / 2.0f, content.getHeight() / 3.0f - rateButton.getHeight() / 2.0f);
        else
            rateButton.setPosition(content.getWidth() / 2.0f - rateButton.getWidth() / 2.0f, content.getHeight() / 3.0f - rateButton.getHeight() / 2.0f - 40);

            if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
                if(GlobalData.getInstance().getAbFeatures().isInfoEnabled())
                rateButton.setPosition(content.getWidth() / 2.0f - rateButton.getWidth() / 2.0f, content.getHeight() / 3.0f - rateButton.getHeight() / 2.0f - 40);
        }
        // The text offset depends on the same GameConfig state that selects the language badge at
        // the end of the constructor; any non-zero state shifts the text 18 units right.
        if(GameConfig.getState() != 0)
        	rateButton.setOffset(18, 5);
        else
        	rateButton.setOffset(0, 5);
        // Tracking is sent before the message handler receives "settingRateUs".
        rateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Map<String,String> param=new HashMap<>();
                param.put("st1", "RateUs");
                param.put("st3", "1");
                param.put("n","ClickedRateButton");
                TrackingUtility.sendMap(param);
                TeenPattiGame.messageHandler.onEvent("settingRateUs", null);
            }
        });

        // Outside the default locale, the rate button is both hidden and made non-touchable.
        if (!GlobalData.getInstance().isDefaultLocale()) {
            rateButton.setVisible(false);
            rateButton.setTouchable(Touchable.disabled);
        }
        // About us button
        aboutButton = new TextLabel(skin.getDrawable("but_settings_aboutus_highlighted"));
        aboutButton.setSize(120.12f, 38.940002f);
        content.addActor(aboutButton);
        aboutButton.setText("@###settingsfixabout");
        // popupBg is never moved, so its y is 0 and the about button rests on the content's bottom
        // edge.
        aboutButton.setPosition(content.getWidth() / 2.0f - aboutButton.getWidth() / 2.0f, popupBg.getY());

        // Support button
        supportButton = GameHelper.createCustomButton("menu_btn_normal", "menu_btn_click", skin);
        supportButton.setSize(134.64f, 48.18f);
        supportButton.setText("@###settingsfixsupport");
        content.addActor(supportButton);

        // Support is centred at three quarters of the width and sign-in at one quarter: 324.6 ×
        // 0.75 − 67.32 = 176.13 and 81.15 − 67.32 = 13.83. Without the avatar, both sit 15 above
        // the about button's top; otherwise their bottoms are 5 below it.
        if(!isAvatarShown)
        supportButton.setPosition(content.getWidth() / 2.0f + content.getWidth() / 4.0f - supportButton.getWidth() / 2.0f, aboutButton.getY() + aboutButton.getHeight() + 15);
        
        else
        supportButton.setPosition(content.getWidth() / 2.0f + content.getWidth() / 4.0f - supportButton.getWidth() / 2.0f, aboutButton.getY() + aboutButton.getHeight() - 5);

        if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
            if(GlobalData.getInstance().getAbFeatures().isInfoEnabled())
        supportButton.setPosition(content.getWidth() / 2.0f + content.getWidth() / 4.0f - supportButton.getWidth() / 2.0f, aboutButton.getY() + aboutButton.getHeight() - 5);
        }
        	supportButton.setOffset(0, 5);
        // Sign in / sign out button
        signInButton = GameHelper.createCustomButton("f_sign_in_default", "f_sign_in_highlighted", skin);
        signInButton.setSize(134.64f, 48.18f);
        signInButton.setName("fb_Btn_Settings");
        // The label is chosen once from isSigned; nothing here changes it after toggleSignIn runs.
        if (isSigned)
            signInButton.setText("@###settingsfixsignout");
        else
            signInButton.setText("@###settingsfixsignin");
        signInButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");

                // The global cache is cleared before the sign-in state is toggled, for both
                // sign-in and sign-out.
                GlobalData.getInstance().getCache().clear();

                GlobalData.getInstance().getCurrentController().toggleSignIn();
            }
        });

        content.addActor(signInButton);
        if(!isAvatarShown)
        signInButton.setPosition(content.getWidth() / 4.0f - signInButton.getWidth() / 2.0f, aboutButton.getY() + aboutButton.getHeight() +15);
        else
        signInButton.setPosition(content.getWidth() / 4.0f - signInButton.getWidth() / 2.0f, aboutButton.getY() + aboutButton.getHeight() - 5);

        if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
            if(GlobalData.getInstance().getAbFeatures().isInfoEnabled())
            signInButton.setPosition(content.getWidth() / 4.0f - signInButton.getWidth() / 2.0f, aboutButton.getY() + aboutButton.getHeight() - 5);
        }
        	signInButton.setOffset(5, 5);
        // languageMenu is added before languageButton and its overlays, so the button, arrow,
        // label and badge are drawn above the menu and are hit first.
        languageMenu = new LanguagePopup(skin, this, languageButton.getHeight());
        content.addActor(languageMenu);
        languageMenu.setVisible(false);
        // The menu's top edge lines up with the button's top (y = buttonY + buttonHeight −
        // menuHeight), so the menu hangs down from the row, with its top part under the button.
        languageMenu.setPosition(languageButton.getX(), languageButton.getY() + languageButton.getHeight() - languageMenu.getHeight());
        content.addActor(languageButton);
        aboutButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	close();
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("ABOUTEVENTNN",null);
            }
        });
        supportButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click sound plays on every tap, including taps that the one-second check
                // then ignores.
                GameHelper.playSound("button_click");
                // Ignore repeated taps within a second
                if(System.currentTimeMillis()-lastSupportClick>=1000) {
                	lastSupportClick = System.currentTimeMillis();
                	close();
                	GlobalData.getInstance().getCurrentController().dispatchAction("SUPPORTEVENT",null);
                }
            }
        });
        content.addActor(languageArrow);
        content.addActor(languageLabel);
        languageArrow.setPosition(languageButton.getX(), languageButton.getY());
        // Both branches pass the current state, so the badge reflects GameConfig.getState(). This
        // first call also creates the badge, which must exist before the lines below position it.
        if(GameConfig.getState()==0)
            showLanguageBadge(0);
        else
            showLanguageBadge(GameConfig.getState());
        languageLabel.setPosition(languageButton.getX() + 20, languageButton.getY() + languageButton.getHeight() / 2.0f - languageLabel.getHeight() / 2.0f);
        // Right-aligned 20 inside the button and vertically centred, then lowered by 5.
        languageBadge.setPosition(languageButton.getX() + languageButton.getWidth() - languageBadge.getWidth() - 20, languageButton.getY() + languageButton.getHeight() / 2.0f - languageBadge.getHeight() / 2.0f - 5);
        // When GameConfig.isReady is true, the whole language row is hidden, not only the button
        // hidden earlier.
        if (GameConfig.isReady == true) {
            languageLabel.setVisible(false);
            languageArrow.setVisible(false);
            languageBadge.setVisible(false);
            languageButton.setVisible(false);
        }
    }

    /**
     * Called only from layoutToggles when the language button is visible, the gameplay screen is
     * current and the info feature is on. The background's top is 13 below the language button, so
     * with its 69.3 height its bottom lands at languageY − 82.3.
     */
    private void addInfoRow() {

        Image infoBg = new Image(skin.getDrawable("ch_settings_info_holder_bg"));
        infoBg.setSize(293.04f,69.3f);
        content.addActor(infoBg);
        infoBg.setPosition(languageButton.getX(),languageButton.getY()-infoBg.getHeight() - 13);

        LocalizedButton infoIcon = GameHelper.createCustomButton("info_icon_default","info_icon_highlighted",skin);
        infoIcon.setSize(66.66f,66.0f);
        content.addActor(infoIcon);
        infoIcon.setPosition(infoBg.getX() + 5f,infoBg.getY() + infoBg.getHeight()/2.0f - infoIcon.getHeight()/2.0f -1);
        // Icon and text are non-touchable, so only the background receives taps.
        infoIcon.setTouchable(Touchable.disabled);

        TextLabel infoText = new TextLabel();
        infoText.setText("@###ch_settings_table_info");
        infoText.setPosition(infoBg.getX() + infoIcon.getX() + infoIcon.getWidth() + 75f,infoBg.getY() + infoBg.getHeight()/2.0f - infoText.getDrawHeight()/2.0f + 20);
        content.addActor(infoText);
        infoText.setTouchable(Touchable.disabled);

        infoBg.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only touches from pointer 0, the first finger, act; taps by other simultaneous
                // pointers are ignored.
                if(event.getPointer()>0) return;
                GameHelper.playSound("button_click");
                close();
                // After closing, posts "info_backmenu" with "false" to whichever screen is
                // current.
                GlobalData.getInstance().getCurrentScreen().postMessage("info_backmenu","false");
            }
        });

    }

    /**
     * Relies on content already having its final size. The button is placed so 40% of its width
     * overhangs the right edge and 20% of its height overhangs the top: for 55 units, x = 324.6 −
     * 33 = 291.6 (22 past the edge) and y = 448.8 − 44 = 404.8 (11 above).
     */
    private Button createCloseButton() {
        Button close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        close.setSize(55.0f, 55.0f);
        close.setPosition(content.getWidth() - close.getWidth() * 0.6f, content.getHeight() - close.getHeight() * 0.8f);
        close.setName("close_Settings");
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(event.getPointer()>0) return;
                GameHelper.playSound("button_click");
                // Sends "hide_key" with an empty string before closing.
                TeenPattiGame.messageHandler.onEvent("hide_key", "");
                close();
            }
        });
        return close;
    }

    /**
     * Reads from the Preferences file named by GameHelper.gameName; an absent key yields true, so
     * each setting counts as on until it is first written.
     */
    public static boolean readPreference(String key) {
        Preferences pref = Gdx.app.getPreferences(GameHelper.gameName);
        return pref.getBoolean(key, true);
    }
    String userKey;

    /**
     * Dispatches the chosen index, then calls the popup's listener onClose when one is set.
     */
    private void notifyLanguageChanged(int index) {
        GlobalData.getInstance().getCurrentController().dispatchAction("LANGUAGEEVENT",index);
        if (listener != null)
            listener.onClose();
    }

    public static void writePreference(String key, boolean val) {
        Preferences pref = Gdx.app.getPreferences(GameHelper.gameName);
        pref.putBoolean(key, val);
        // flush writes the value to storage immediately, rather than waiting for a later flush.
        pref.flush();
    }

    /**
     * Creates the three rows with their preference key names, positions them, then loads the
     * stored values into the runtime flags and shows them on the rows.
     */
    private void layoutToggles() {

        SettingsToggleRow toggle1 = new SettingsToggleRow(skin, "settingsfixSound", this,30);
        SettingsToggleRow toggle2 = new SettingsToggleRow(skin, "settingsfixVibrate", this,40);
        SettingsToggleRow toggle3 = new SettingsToggleRow(skin, "settingsfixNotif", this,50);
        content.addActor(toggle1);
        content.addActor(toggle2);
        content.addActor(toggle3);
        boolean show_info_row = GlobalData.getInstance().getAbFeatures().isInfoEnabled();
        // There are three layouts. Rows sit under the language button with a 5 gap when the avatar
        // is shown or info applies on the gameplay screen, and with a 10 gap otherwise. When the
        // language row is hidden, they sit 50 under the title. In every layout the third row sits
        // 10 further down.
        if (languageButton.isVisible()) {
        	if (isAvatarShown || (show_info_row && (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen))) {
                toggle1.setPosition(content.getWidth()/2.0f - toggle1.getWidth() / 2.0f, languageButton.getY() - toggle1.getHeight()+(-5));
                toggle2.setPosition(content.getWidth()/2.0f - toggle2.getWidth() / 2.0f, languageButton.getY()- toggle1.getHeight() - toggle2.getHeight() + (-5));
                toggle3.setPosition(content.getWidth()/2.0f - toggle3.getWidth() / 2.0f, languageButton.getY()- toggle1.getHeight() - toggle2.getHeight() - toggle3.getHeight() -10+(-5));
            }else {
                toggle1.setPosition(content.getWidth()/2.0f - toggle1.getWidth() / 2.0f, languageButton.getY() - toggle1.getHeight()+(-10));
                toggle2.setPosition(content.getWidth()/2.0f - toggle2.getWidth() / 2.0f, languageButton.getY()- toggle1.getHeight() - toggle2.getHeight() - 5+(-10));
                toggle3.setPosition(content.getWidth()/2.0f - toggle3.getWidth() / 2.0f, languageButton.getY()- toggle1.getHeight() - toggle2.getHeight() - toggle3.getHeight() - 10+(-10));
            }

            // With info on the gameplay screen, the first two rows are moved again below the info
            // row: toggle1's top ends at languageY − 90, which is 7.7 under the info row's bottom
            // at languageY − 82.3. Toggle3 keeps its position from the branch above.
            if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                if (show_info_row) {
                    toggle1.setPosition(content.getWidth() / 2.0f - toggle1.getWidth() / 2.0f, languageButton.getY() - toggle1.getHeight() - 90);
                    toggle2.setPosition(content.getWidth() / 2.0f - toggle2.getWidth() / 2.0f, languageButton.getY() - toggle1.getHeight() - toggle2.getHeight() - 19);

                    addInfoRow();
                }
            }
        } else {
            toggle1.setPosition(content.getWidth()/2.0f - toggle1.getWidth() / 2.0f, titleLabel.getY() - toggle1.getHeight()+(-50));
            toggle2.setPosition(content.getWidth()/2.0f - toggle2.getWidth() / 2.0f, titleLabel.getY() - toggle1.getHeight() - toggle2.getHeight() - 5+(-50));
            toggle3.setPosition(content.getWidth()/2.0f - toggle3.getWidth() / 2.0f, titleLabel.getY() - toggle1.getHeight() - toggle2.getHeight() - toggle3.getHeight() - 10+(-50));
        }
        
        // Stored values are loaded into GameHelper and GlobalData first and then read back for the
        // rows, so the rows and the runtime flags start from the same value.
        GameHelper.soundEnabled = readPreference("settingsfixSound" + userKey);
        
        GlobalData.getInstance().setVibrateOn(readPreference("settingsfixVibrate" + userKey));
        
        GlobalData.getInstance().setNotificationsOn(readPreference("settingsfixNotif" + userKey));
        

        boolean soundToggle = GameHelper.soundEnabled;
        boolean vibrateToggle = GlobalData.getInstance().isVibrateOn();
        boolean notifiToggle = GlobalData.getInstance().isNotificationsOn();

        toggle1.setOn(soundToggle);
        toggle2.setOn(vibrateToggle);
        toggle3.setOn(notifiToggle);
    }

    /**
     * Uses silhouette, nameLabel, changeDetailsButton and avatarBg, which exist only when the
     * constructor built the avatar section. Names longer than 17 characters are cut to their first
     * 16: a 17-character name stays whole, while an 18-character one becomes 16. A null name shows
     * as empty.
     */
    public void updateAvatar(Image image, String name, boolean change) {
        silhouette.setDrawable(image.getDrawable());
        if(name==null)
            name = "";
        String nameNew = name.length() > 17 ? name.substring(0, 16) : name;
        nameLabel.setText(nameNew);
        changeDetailsButton.setVisible(change);
        // When change is false, the button is hidden and the name moves down to the avatar
        // background's vertical middle, less 7.
        if (!change) {
            nameLabel.setPosition(changeDetailsButton.getX() + changeDetailsButton.getWidth() / 2.0f - nameLabel.getWidth() / 2.0f, avatarBg.getY() + avatarBg.getHeight() / 2.0f - 7);
        }
    }

    /**
     * The badge image is created and added to content on the first call only; later calls reuse
     * it. Indices 0 to 3 each set a drawable and a width, with height 49; any other index leaves
     * the badge unchanged.
     */
    public void showLanguageBadge(int selectionIndex) {
        if (languageBadge == null) {
            languageBadge = new Image();
            languageBadge.setTouchable(Touchable.disabled);
            content.addActor(languageBadge);
        }
        if(selectionIndex == 0) {
            languageBadge.setDrawable(skin.getDrawable("langenglish"));
            languageBadge.setSize(88f, 49f);

        }else if(selectionIndex == 1) {
            languageBadge.setDrawable(skin.getDrawable("langhindi"));
            languageBadge.setSize(64.5f, 49f);

        }else if(selectionIndex == 2) {
            languageBadge.setDrawable(skin.getDrawable("langmarathi"));
            languageBadge.setSize(76f, 49f);

        }else if(selectionIndex == 3) {
            languageBadge.setDrawable(skin.getDrawable("langgujarati"));
            languageBadge.setSize(100.5f, 49f);

        }
    }

    LanguagePopup languageMenu;

    @Override
    public void onEvent(String event, Object data) {
        // data must be non-null for every event, since this log line calls toString on it.
        GameState.logDebug("SettingsLibgdxPopup : message : tag = " + event + " : object = " + data.toString());
        if (event.equals("settingsfixSound")) {
            // The event tags match the key names given to the toggle rows. The value, which must
            // be a Boolean, is written under the tag plus userKey and then read back, so the
            // runtime flag equals what was stored.
            writePreference(event + userKey, (Boolean) data);
            
            GameHelper.soundEnabled = readPreference("settingsfixSound" + userKey);
            
        } else if (event.equals("settingsfixVibrate")) {
            writePreference(event + userKey, (Boolean) data);
            
            GlobalData.getInstance().setVibrateOn(readPreference("settingsfixVibrate" + userKey));
            
        } else if (event.equals("settingsfixNotif")) {
            writePreference(event + userKey, (Boolean) data);
            
            GlobalData.getInstance().setNotificationsOn(readPreference("settingsfixNotif" + userKey));
            
        } else if (event.equals("langselection")) {	
        	GameHelper.playSound("button_click");
            // data must be an Integer for this event.
            int langInd = (Integer) data;

            // Only a language different from the current GameConfig state is reported. Picking 2
            // while the state is 0 dispatches LANGUAGEEVENT with 2; picking 2 while the state is 2
            // reports nothing. Indices outside 0 to 3 are never reported.
            if (langInd == 0 && (GameConfig.getState() != 0))
                notifyLanguageChanged(langInd);
            else if (langInd == 1 && (GameConfig.getState() != 1))
                notifyLanguageChanged(langInd);
            else if (langInd == 2 && (GameConfig.getState() != 2))
                notifyLanguageChanged(langInd);
            else if (langInd == 3 && (GameConfig.getState() != 3))
                notifyLanguageChanged(langInd);
            // The popup closes after every language pick, whether or not it was reported.
            close();
        }
    }
}
