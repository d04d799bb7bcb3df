/*
 * A single shared overlay object that runs the variation-selection step of a card game scene. When
 * a turn starts, the local dealer gets a popup to choose a variation, and any other player's view
 * gets a pulsing turn marker with a "selecting a variation" label and animated dots. It also keeps
 * copies of joker card lists, builds a help button whose presence depends on lobby, table and
 * spectator state, and keeps a per-player count of help views in PreferenceStore. init should run
 * first, because it supplies the tween manager and the root layer the popup is added to. The skin
 * is taken from GameState.getSkin() whenever it is still null.
 */
package app.variation.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lucky7.ui.GameMessageRouter;
import app.lucky7.ui.Lucky7Manager;
import app.message.LobbyItemList;
import app.message.TableInfo;
import app.message.TemplateDetailResponse;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import analytics2.GameState;
import analytics2.PreferenceStore;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.ArrayList;
import java.util.List;
import app.ui.PlayerView;
import app.ui.TextLabel;

public class GameOverlay {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static GameOverlay instance;

    /**
     * Root group set by init; showVariationPanel adds its popup here.
     */
    Group layer;
    /**
     * Pulsing marker placed on another player's turn layer; a new one is built on each show and
     * removed on hide.
     */
    private Image turnImage;
    /**
     * Empty image used only as the target of the five-second tween that hides turnImage.
     */
    private Image blankImage;

    /**
     * Tween manager from init, used only for the variation panel's entrance animation; the turn
     * marker tweens run on GamePlayScreen.tweenManager instead.
     */
    private TweenManager assets;
    /**
     * Set by init only while help is enabled; otherwise each user loads it from
     * GameState.getSkin() when first needed.
     */
    private Skin skin;
    private Stage stage;

    private SelectVariationTablePopup hintPanel = null;
    private SelectVariationPopup variationPanel = null;

    private VariationIndicator helpButton = null;

    /**
     * Copies of the lists given to setJokerCards, or null when null was passed.
     */
    private List jokerCards;
    private List jokersInHand;

    /**
     * Holds the label background, the label text and the dots animation, so the hide branch can
     * remove them together.
     */
    private Group variationGroup;

    /**
     * Protected so that outside code normally gets the object through getInstance.
     */
    protected GameOverlay() {
    }

    public static GameOverlay getInstance() {

        if (instance == null) {
            instance = new GameOverlay();
        }
        return instance;
    }

    /**
     * Builds the help indicator on rootLayer only while isHelpEnabled is true, then places it
     * against the current table and wires it to the information popup.
     */
    public void addHelpButton(Group rootLayer) {

        if (!isHelpEnabled()) {

        } else {
            if (skin == null) {
                skin = GameState.getSkin();
            }

            helpButton = new VariationIndicator(skin, stage);
            rootLayer.addActor(helpButton);

            // A current screen that is not a GamePlayScreen throws ClassCastException here. With no
            // screen, the button gets no position and no click listener.
            GamePlayScreen screen = (GamePlayScreen) GlobalData.getInstance().getCurrentScreen();
            if (screen != null) {
                Actor parent = screen.getCurrentTable();

                if (parent != null) {
                    // With a table 1280 wide and a button 60 wide, x = 1280 - 60 - 140 - 70 =
                    // 1010; y sits 2 below the table's height.
                    helpButton.setPosition(parent.getWidth() - helpButton.getWidth() - 140 - 70, (parent.getHeight() - 2));
                }

                helpButton.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        GameHelper.playSound("button_click");
                        // The listener keeps the screen found at build time and opens its
                        // information popup with false, true.
                        screen.showInformationPopup(false, true);
                    }
                });
            }
        }

        // Runs whether or not a button was built, and starts it hidden with count 0 and no arrows;
        // updateHelpButton checks isHelpEnabled again.
        updateHelpButton(false, 0, false);
    }

    /**
     * The key is suffixed with getPlayerId and must match the key built in
     * incrementHelpShownCount.
     */
    public int getHelpShownCount() {
        return PreferenceStore.getIntSameKey("helpInfoShownCount" + GlobalData.getInstance().getPlayerId());
    }

    public List getJokerCards() {
        // Returns the stored list itself, so a caller's changes show up here.
        return jokerCards;
    }

    // Puts the three cards of originalHand into the order of modifiedHand; cards not found there fill the empty slots.
    public String[] arrangeHand(List modifiedHand, List originalHand) {

        String[] original = new String[originalHand.size()];
        // Fixed at three slots, so modifiedHand may hold at most three cards.
        String[] modified = new String[3];

        original = (String[]) originalHand.toArray(original);

        int  x = 0;
        for (x = 0; x < modifiedHand.size(); x++) {
            // A matched card is removed from originalHand, so a duplicate in modifiedHand can't
            // take the same card twice; the caller's list is changed by this.
            int index = originalHand.indexOf(modifiedHand.get(x));
            if(index != -1) {
                modified[x] = (String) originalHand.get(index);
                originalHand.remove(index);
            } else {
                // An empty string marks a slot to fill in the next pass.
                modified[x] = "";
            }

        }

        // Each marked slot takes the first card still left. For modifiedHand [As, Kd, 2c] and
        // originalHand [Kd, Qh, As], the result is [As, Kd, Qh], and originalHand ends up empty.
        for(x = 0; x < modified.length; x++) {
            if (modified[x].equals("")) {
                modified[x] = (String) originalHand.get(0);
                originalHand.remove(0);
            }
        }

        List newCards = new ArrayList();
        for(x = 0; x < modifiedHand.size(); x++) {
            String card = (String) modifiedHand.get(x);
            if (!card.equals(modified[x])){
                newCards.add(modified[x]);
            }
        }
        return modified;
    }

    /**
     * Help starts enabled only when indexOf(9) finds a match in the lobby item ids. The later
     * checks can only turn it off, for a private table code >= 0 or a spectator, and each only
     * while the game screen is the current screen.
     */
    public boolean isHelpEnabled() {

        LobbyItemList info = GlobalData.getInstance().getLobbyItems();
        boolean enabled = false;
        if (info != null) {
            if (info.getItemId().indexOf(9) != -1) {
                enabled = true;
            }
        }

        // no help on a private table in the game screen
        if (GlobalData.getInstance() != null) {
            TableInfo tableInfo = GlobalData.getInstance().getTableInfo();
            if (tableInfo != null) {
                if (tableInfo.getPrivateTableCode() >= 0 && (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen)) {
                    enabled = false;
                }
            }
        }

        if (GameState.isSpectatorNow()
                && (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen)) {
            enabled = false;
        }

        return enabled;
    }

    /**
     * Stores copies of non-null lists, so later changes to the caller's lists do not reach the
     * stored ones; a null argument is stored as null.
     */
    public void setJokerCards(List cards, List jokers) {
        GameState.logDebug("Variations : setJokerCards : jokerCards = "
                + cards + " : jokersInHandCards = " + jokers);

        if (cards != null) {
            jokerCards = new ArrayList(cards);
        } else {
            jokerCards = cards;
        }

        if (jokers != null) {
            jokersInHand = new ArrayList(jokers);
        } else {
            jokersInHand = jokers;
        }
    }

    /**
     * Stores the skin and stage only while help is enabled. showVariationPanel adds its popup to
     * layer, so it depends on init having run.
     */
    public void init(TweenManager tween, Skin skins, Stage stage, Group rootLayer) {

        // The tween manager and the layer are stored even when help is off; only the skin and the
        // stage depend on it.
        assets = tween;
        layer = rootLayer;
        if (isHelpEnabled()) {
            skin = skins;
            this.stage = stage;
        }
    }

    /**
     * Maps joker type codes 1 to 7 to display names; any other code gives an empty string.
     */
    public String getJokerName(int type) {

        String name = "";

        switch (type) {

            case 1:
                name = "Mufliss";
                break;
            case 2:
                name = "Lowest Joker";
                break;
            case 3:
                name = "AK47";
                break;
            case 4:
                name = "10x Boot";
                break;
            case 5:
                name = "Hukum";
                break;
            case 6:
                name = "Royal Teen Patti";
                break;
            case 7:
                name = "Highest Joker";
                break;
        }

        return name;
    }

    /**
     * Scans the whole template list for a template whose ID equals badgeId. Null entries are
     * skipped, and the loop doesn't stop early, so with duplicate IDs the last match wins. Returns
     * null when there is no list or no match.
     */
    public TemplateDetailResponse findPlayer(int badgeId) {
        List<TemplateDetailResponse> list = GlobalData.getInstance().getTemplateList();

        TemplateDetailResponse template = null;

        if (list != null) {
            int length = list.size();
            for (int x = 0; x < length; x++) {
                TemplateDetailResponse candidate = list.get(x);
                if (candidate != null) {
                    if (candidate.getTemplateID() == badgeId) {
                        template = candidate;
                    }
                }
            }
        }
        return template;
    }

    public void onTurnStarted(long dealerId, long currentDealerId, PlayerView currentDealer,
                              long timeLeft) {

        GameState.logDebug("currentDealerId = " + dealerId + " : playerID = "
                + currentDealerId);


        // Finds the template for the table's template ID once and caches it. If findPlayer returns
        // null, null is cached, and the lookup runs again on the next turn.
        if (GlobalData.getInstance().getVariationTemplate() == null) {


            if (GlobalData.getInstance().getTableInfo() != null) {
                TableInfo  tableInfo = GlobalData.getInstance().getTableInfo();
                TemplateDetailResponse template = findPlayer(tableInfo.getTemplateId());
                GlobalData.getInstance().setVariationTemplate(template);
            }

        }

        // Equal IDs send the variation panel, with the remaining time, to this player; otherwise
        // the turn marker goes on currentDealer's view.
        if (dealerId == currentDealerId) {
            getInstance().showVariationPanel(true, GlobalData.getInstance().getVariationTemplate(), timeLeft);

            if (GameMessageRouter.getInstance().isInGame()) {
                // While GameMessageRouter reports being in game, the Lucky7Manager window is also
                // updated with false, false, -1.
                Lucky7Manager.getInstance().updateWindow(false, false, -1);
            }

        } else {
            getInstance().showTurnIndicator(true, currentDealer);

        }
    }

    /**
     * True when indexOf finds card, by equals, anywhere in cards.
     */
    public boolean containsCard(List cards, String card) {

        boolean cardContained = false;

        int index = cards.indexOf(card);

        if (index != -1) {
            cardContained = true;
        }

        return cardContained;
    }

    public void showVariationPanel(boolean show, TemplateDetailResponse template, long timeout) {

        // Any earlier panel is removed first, so at most one panel is ever on the layer.
        if (variationPanel != null) {
            variationPanel.remove();
            variationPanel = null;
        }

        List list = null;

        int length = 0;
        if (template != null) {
            list = template.getVariationList();
            if (list != null) {
                length = list.size();
            }
        }

        // The panel is shown only when show is true and the template has a non-empty variation
        // list; a null template or list shows nothing.
        if (show && (variationPanel == null) && (list != null) && (length > 0)) {

            if (skin == null) {
                skin = GameState.getSkin();
            }

            variationPanel = new SelectVariationPopup(skin);

            layer.addActor(variationPanel);
            variationPanel.show(false, false);
            variationPanel.animateIn(assets);
            // The current screen is cast to GamePlayScreen to act as the panel's listener.
            variationPanel.setListener((GamePlayScreen) GlobalData
                    .getInstance().getCurrentScreen());


            variationPanel.showPopup(template, timeout);

        }

        if (!(show)) {
            if (variationPanel != null) {
                variationPanel.close();
                variationPanel.remove();
                variationPanel = null;
            }
        }

    }

    /**
     * Show puts the pulsing marker, its auto-hide timer and the "selecting a variation" group on
     * the player's turn layer. Hide stops the marker's tweens and removes the marker and the
     * group.
     */
    public void showTurnIndicator(boolean show, PlayerView player) {

        if (show) {

            if (skin == null) {
                skin = GameState.getSkin();
            }

            blankImage = new Image();
            turnImage = new Image(skin.getDrawable("turnongoing"));

            turnImage.setSize(102f, 133f);

            player.getTurnLayer().addActor(turnImage);
            turnImage.setVisible(true);
            turnImage.setPosition(0f, player.getHeight() / 40f);

            // Alpha is reset to 1 so that each repeat of the tween starts from a fully opaque
            // image.
            turnImage.setColor(turnImage.getColor().r, turnImage.getColor().g, turnImage.getColor().b, 1.0f);
            // Tween type 5 runs for 1.5 seconds toward 0; repeat(-1, 0) repeats it with no end and
            // no pause, until killTarget in the hide branch.
            Tween tween = Tween.to(turnImage, 5, 1.5f)
                    .target(0).repeat(-1, 0);
            tween.start(GamePlayScreen.tweenManager);

            // an empty tween on blankImage whose callback hides the turn image
            Tween turnCompletedTween = Tween.to(blankImage, 1, 5.0f).setCallbackTriggers(TweenCallback.ANY);
            turnCompletedTween.setCallback(new TweenCallback(){
            	@Override
            	public void onEvent(int type, BaseTween source) {
            		turnImage.setVisible(false);
            	}
            	
            });
            
            // The 5-second delay comes before a 5-second tween. With TweenCallback.ANY the
            // callback can run on several tween events, and each run does the same hide.
            turnCompletedTween.delay(5.0f);
            
            turnCompletedTween.start(GamePlayScreen.tweenManager);


            variationGroup = new Group();


            // The group sits 8 left of the layer origin and 20 below the marker's y.
            variationGroup.setPosition(-1 * 8f, turnImage.getY() - 20f);
            player.getTurnLayer().addActor(variationGroup);


            // add "selecting_a_variation" text
            Image selectVariationText = new Image(skin.getDrawable("selecting_variation_text_bg"));
            selectVariationText.setSize(137.94f, 26.400002f);

            variationGroup.addActor(selectVariationText);


            TextLabel variationTex = new TextLabel();
            variationTex.setText("@###selecting_a_variation");

            // Centres the text on the background, moved 7 left, and centres it vertically.
            variationTex.setPosition(selectVariationText.getX() + selectVariationText.getWidth() / 2f - variationTex.getWidth() / 2f - 7f,
                    selectVariationText.getY() + selectVariationText.getHeight() / 2f - variationTex.getHeight() / 2f);

            variationGroup.addActor(variationTex);

            AnimatedDrawable animatedDraw = new AnimatedDrawable("dotsAnimation",
                    GamePlayScreen.atlas.createSprites("dot_animation"));

            AnimatedImage animatedImage = new AnimatedImage(animatedDraw);
            animatedImage.setSize(15.84f, 5.28f);

            // Plays every frame index returned by createIndexArray, 0.1 seconds each, looping.
            animatedImage.getDrawable().setFrames(GamePlayScreen.createIndexArray(animatedImage.getDrawable().getFrameCount()), 0.1f);
            animatedImage.getDrawable().setLooping();
            animatedImage.setTouchable(Touchable.disabled);
            // The dots start 1 right of the text's centre point and are centred vertically, then
            // lowered by 2.
            animatedImage.setPosition(variationTex.getX() + variationTex.getDrawWidth() / 2f + 1f, variationTex.getY() + variationTex.getHeight() / 2f - animatedImage.getHeight() / 2f - 2);

            variationGroup.addActor(animatedImage);

            if (!animatedImage.isRunning()) {
                animatedImage.start();
            }


        } else {

            // Kills the pulsing tween first so it stops updating an image that is about to be
            // removed.
            if (GamePlayScreen.tweenManager.containsTarget(turnImage)) {
                GamePlayScreen.tweenManager.killTarget(turnImage);
            }


            // Null checks cover a hide that comes before any show.
            Actor turn = turnImage;
            if (turn != null) {
                turn.setVisible(false);
                turn.remove();
            }

            turn = variationGroup;
            if (turn != null) {
                turn.setVisible(false);
                turn.remove();
            }

        }
    }

    /**
     * Passes the state to the help button only while isHelpEnabled is true.
     */
    public void updateHelpButton(boolean show, int count, boolean showArrows) {

        if (!isHelpEnabled()) {

        } else {
            helpButton.update(show, count, showArrows);
        }
    }

    public void incrementHelpShownCount() {

        String key = "helpInfoShownCount" + GlobalData.getInstance().getPlayerId();
        // Reads the stored count and adds one. The key matches getHelpShownCount.
        int count = PreferenceStore.getIntSameKey(key) + 1;
        // The new count is saved only if it does not exceed getVariantInfoCount. With a limit of 3
        // and a stored 3, the count becomes 4 and is not saved, so the count stops at the limit.
        if (count <= GlobalData.getInstance().getGamePlayPopup().getVariantInfoCount()) {
            PreferenceStore.setIntSameKey(key, count);
        }


    }
}
