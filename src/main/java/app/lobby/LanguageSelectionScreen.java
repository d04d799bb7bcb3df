/*
 * Shows a first-run language picker and starts the switch to the chosen language. The constructor
 * builds the stage: background, logo, title, an optional notice, one button per entry in
 * languageCodes, and a hidden spinner. A click, or the auto-close tween running out, ends in
 * onLanguageSelected, which shows the spinner and either raises CHANGELANGUAGE or goes straight to
 * the lobby. A later LOADNEWLANGUAGE message makes handleMessage queue the default atlas, and
 * render polls the asset manager until it finishes, then swaps the atlas and leaves for the lobby.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.messaging2.TimedEvent;
import app.ui.BasePopup;

public class LanguageSelectionScreen extends BaseScreen implements BasePopup.PopupListener {
    private Group languageGroup;
    private Image loaderImage;
    /**
     * Set by handleMessage and cleared in render once the asset manager reports the queued atlas
     * loaded.
     */
    private boolean loadingNewLanguage = false;
    private String stopSupportText = "We have stopped support for";
    /**
     * Length of the auto-close tween, in seconds, after which English (state 0) is picked.
     */
    private int autoCloseSeconds = 15;

    protected final int screenWidth = 845;
    protected final int popupHeight = 475;
    /**
     * Layout cursor shared across calls to createLanguageButton, so buttons must be created in
     * order.
     */
    private int rowsRemaining = 2;
    private int column = 0;
    private int xOffset = 0;
    private int rowYOffset = 0;
    /**
     * Each code is both a skin drawable name and the button's name; its index is the state the
     * click handler passes on.
     */
    String[] languageCodes = {"langenglish", "langhindi"};
    /**
     * Guard so only the first choice, by click or by timer, takes effect.
     */
    boolean languageChosen = false;
    Skin uiSkin;
    /**
     * Never added to the stage; it only serves as the tween target for the auto-close timer, so
     * that timer can be cancelled with killTarget.
     */
    Image backdrop;

    public LanguageSelectionScreen(TeenPattiGame game) {
        super(game);
        // Every drawable on this screen comes from uiSkin, so the skin must exist before
        // buildLayout runs.
        GameState.setSkin(uiSkin = new Skin(uiAtlas));
        backdrop = new Image();
        buildLayout();
        GameState.clearPauseTime();
        GameHelper.stopAllSounds();
    }

    /**
     * Must run before any call to setLoaderVisible, which uses loaderImage without a null check.
     */
    private void addLoader() {
        loaderImage = new Image(uiSkin.getDrawable("roundloader"));
        loaderImage.setSize(88, 88);
        loaderImage.setOrigin(loaderImage.getWidth() / 2, loaderImage.getHeight() / 2);
        stage.addActor(loaderImage);
        loaderImage.setPosition(GameHelper.designWidth / 2 - loaderImage.getWidth() / 2, GameHelper.designHeight / 2 - loaderImage.getHeight() / 2);
        setLoaderVisible(false);
    }

    private void buildLayout() {
        stage.addActor(createBackground());
        stage.addActor(createLogo());
        stage.addActor(createTitleLabel());
        // Values above 1 get the notice; createSupportLabel picks the language name from that
        // value.
        if (TeenPattiGame.getInstance().getLanguage() > 1)
            stage.addActor(createSupportLabel());
        languageGroup = new Group();
        // Counts from 1 so createLanguageButton's parity check closes a row after every second
        // button.
        for (int i = 1; i <= languageCodes.length; i++) {
            languageGroup.addActor(createLanguageButton(languageCodes[i - 1], i));
        }
        languageGroup.setPosition(130, -30);
        stage.addActor(languageGroup);
        // Flushing persists the flag at once rather than whenever preferences are next written.
        Preferences pref = Gdx.app.getPreferences(GameHelper.gameName);
        pref.putBoolean("LanguageSelectionPopup", true);
        pref.flush();
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("st1", "MultiLingual");
        eventMap.put("n", "SawLanguagePopUP");
        TrackingUtility.sendMap(eventMap);
        startAutoCloseTimer();
        // Added after all other actors so the spinner draws on top of them.
        addLoader();
    }

    private Image createBackground() {
        Image bg = new Image(uiSkin.getDrawable("whiteimg"));
        bg.setColor(Color.valueOf("6a0902"));
        bg.setSize(GameHelper.designWidth, GameHelper.zoom);
        return bg;
    }

    private Label createTitleLabel() {
        Label.LabelStyle style = new Label.LabelStyle(ChipStore.font17Alt.getFont(), Color.WHITE);
        Label title = new Label("Select your Language", style);
        title.setPosition((screenWidth - title.getWidth()) / 2, 280);
        return title;
    }

    /**
     * Places each 251-wide button from the shared cursor: the first sits at x 0, then the cursor
     * moves to column 1 with offset 80, so the second sits at 251 + 80 = 331, and both sit at y
     * 120 inside languageGroup.
     */
    private Button createLanguageButton(String languageCode, final int buttonPosition) {
        Image languageImage = new Image(uiSkin.getDrawable(languageCode));
        // The flag image takes no hits, so touches fall through to the button underneath.
        languageImage.setTouchable(Touchable.disabled);
        Button button = GameHelper.createButton("language_unselected", "language_selected", uiSkin);
        button.setSize(251, 96);
        button.setName(languageCode);
        button.addActor(languageImage);
        languageImage.setPosition(button.getWidth() / 2 - languageImage.getWidth() / 2, button.getHeight() / 2 - languageImage.getHeight() / 2);
        button.setPosition(column * button.getWidth() + xOffset, 120f);
        column++;
        xOffset = 80;
        // After every even position the cursor goes back to column 0 with no offset.
        if (buttonPosition % 2 == 0) {
            rowsRemaining--;
            column = 0;
            xOffset = 0;
            rowYOffset = 40;

        }

        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                Actor actor = event.getListenerActor();
                Integer state = 0;
                // Maps the button name back to its index in languageCodes, so "langhindi" gives
                // state 1.
                if (actor.getName().equals(languageCodes[0])) {
                    state = 0;
                } else if (actor.getName().equals(languageCodes[1])) {
                    state = 1;
                } else if (actor.getName().equals(languageCodes[2])) {
                    state = 2;
                } else {
                    state = 3;
                }
                Map<String, String> eventMap = new HashMap<String, String>();
                eventMap.put("st1", "MultiLingual");
                eventMap.put("st3", "0");
                eventMap.put("n", "SelectedLanguage");
                // Sends the state less one, so the second button reports "0".
                eventMap.put("v", state - 1 + "");
                TrackingUtility.sendMap(eventMap);
                onLanguageSelected(state);
            }
        });

        return button;
    }

    private Image createLogo() {
        Image logo = new Image(uiSkin.getDrawable("Logo-_placeholder"));
        logo.setSize(270, 133);
        logo.setPosition((screenWidth - logo.getWidth()) / 2, 330);
        return logo;
    }

    private void onLanguageSelected(int state) {
        // Cancels the auto-close timer so it cannot fire after a manual choice.
        if (tweenManager.containsTarget(backdrop)) {
            tweenManager.killTarget(backdrop);
        }
        if (languageChosen) {
            return;
        }
        languageChosen = true;
        setLoaderVisible(true);
        //Handled State 0 for English
        if (GameConfig.getState() != state) {
            TeenPattiGame.messageHandler.onEvent("CHANGELANGUAGE", state);
        } else {
            GlobalData.getInstance().getCurrentController().dispatchAction(
                    "mlSelectionToLobby", null);
        }
        // Sent on both branches, after the switch or lobby request.
        GlobalData.getInstance().getCurrentController().dispatchAction("sendPreferredLanguage", null);
    }

    private Label createSupportLabel() {
        String language = "Gujarati";
        // Value 2 names Marathi; any other value above 1 keeps Gujarati.
        if (TeenPattiGame.getInstance().getLanguage() == 2)
            language = "Marathi";
        Label.LabelStyle style = new Label.LabelStyle(ChipStore.font25.getFont(), Color.valueOf("df9f24"));
        Label title = new Label(stopSupportText + " " + language, style);
        title.setPosition((screenWidth - title.getWidth()) / 2, 220);
        return title;
    }

    // Closes the popup with the default language once the timer on the backdrop runs out
    private void startAutoCloseTimer() {
        // The tween only marks time; its END callback records the auto-close and selects state 0,
        // unless onLanguageSelected already killed it.
        Tween.to(backdrop, 2, autoCloseSeconds)
                .target(0, 0)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        Map<String, String> eventMap = new HashMap<String, String>();
                        eventMap.put("st1", "MultiLingual");
                        eventMap.put("n", "PopUpAutoClosed");
                        TrackingUtility.sendMap(eventMap);
                        onLanguageSelected(0);
                    }
                }).start(tweenManager);
    }

    void setLoaderVisible(boolean visible) {
        if (visible) {
            loaderImage.setVisible(true);
            loaderImage.setRotation(0);
            // Rotation is reset to 0 first, so each showing starts from the same angle before
            // repeating forever.
            Tween.to(loaderImage, 4, 0.9f)
                    .ease(TweenEquations.easeNone)
                    .repeat(-1, 0f)
                    .target(-360)
                    .start(tweenManager);
        } else {
            loaderImage.setVisible(false);
            // Without killing the tween it would keep running on the hidden image.
            if (tweenManager.containsTarget(loaderImage)) {
                tweenManager.killTarget(loaderImage);
            }
        }
    }

    /**
     * These PopupListener callbacks have no effect on this screen.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void dispose() {
        // Resets pause time and refreshes text once the base screen has released its resources.
        super.dispose();
        GameState.clearPauseTime();
        GameHelper.refreshAllTexts();
    }

    @Override
    public void handleMessage(TimedEvent event) {
        // Frequent playerDetails and inboxCount messages are ignored here.
        if (!event.getTag().equals("playerDetails") && !event.getTag().equals("inboxCount")) {
            if (event.getTag().equals("LOADNEWLANGUAGE")) {
                // Drops a partly or fully loaded pending atlas so it does not remain in the asset
                // manager next to the default one.
                if (GameHelper.pendingAtlasPath.length() > 0 && ((TeenPattiGame) game).assets.isLoaded(GameHelper.baseTexturePath + GameHelper.pendingAtlasPath)) {
                    ((TeenPattiGame) game).assets.unload(GameHelper.baseTexturePath + GameHelper.pendingAtlasPath);
                }
                // The current atlas is disposed before the default is queued; render replaces
                // GameHelper.mainAtlas once loading ends.
                GameHelper.mainAtlas.dispose();
                loadingNewLanguage = true;
                ((TeenPattiGame) game).assets.load(GameHelper.baseTexturePath + GameHelper.defaultAtlasPath, TextureAtlas.class);
            }
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
        // Tweens advance after drawing, so spinner and timer changes show on the next frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        // update() loads a step at a time and returns true only when the queue is empty, so this
        // block runs once per reload.
        if (loadingNewLanguage && ((TeenPattiGame) game).assets.update()) {
            loadingNewLanguage = false;
            String path = GameHelper.baseTexturePath + GameHelper.defaultAtlasPath;
            // The new atlas must be in place before reloadTextTextures and the actions that follow
            // use it.
            GameHelper.mainAtlas = ((TeenPattiGame) game).assets.get(path, TextureAtlas.class);
            TeenPattiGame.getInstance().setStartedFlag(false);
            GameHelper.reloadTextTextures();
            GlobalData.getInstance().getCurrentController().dispatchAction(
                    "LOADNEWLANGUAGE", null);
            GlobalData.getInstance().getCurrentController().dispatchAction(
                    "mlSelectionToLobby", null);
        }
    }

    /**
     * Returning false leaves scroll and touch-cancel events unconsumed.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    
    public boolean touchCancelled(int screenX, int screenY, int pointer, int keycode) {
        return false;
    }
}
