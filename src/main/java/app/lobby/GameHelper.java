/*
 * Shared static state and helpers for the lobby screens: layout margins, asset paths, seat
 * positions, sound flags and a registry of localized text styles, plus builders for buttons,
 * labelled buttons and tween sequences. Calls must come in order: updateLayoutScale sets the
 * margins from the screen size and platform, then initPaths uses those margins to pick a texture
 * scale and build the texture, font and sound paths, which is the order GameScreen's constructor
 * follows before loading atlases. loadTextStyles fills textStyles from JSON; findTextStyle
 * searches it, and refreshAllTexts and reloadTextTextures walk it. Every field is static, so all
 * screens read and change the same values.
 */
package app.lobby;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.FloatArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import analytics2.GameState;
import app.config.GameConfig;
import app.json.JsonArray;
import app.json.JsonObject;
import app.messaging2.MenuItem;
import app.messaging2.ScaleUtils;
import app.ui.LocalizedButton;

/**
 * Holds only static members; the abstract modifier just keeps it from being instantiated.
 */
public abstract class GameHelper {
    public static String redColorHex = "#ffff0000";
    public static float minWidth = 320f;
    public static float minHeight = 480f;
    public static float baseTextureSize;
    public static float currentTextureSize;
    public static String currentTexturePath;
    public static String fontPath;
    public static String soundPath;
    public static String languageSuffix = "";
    public static String baseTexturePath;
    public static boolean assetsLoaded;
    public static float zoom;
    public static String gameName = "Teenpatti";
    public static String mainAtlasPath = "/teenpatti.atlas";
    public static TextureAtlas mainAtlas;
    public static TextureAtlas secondaryAtlas;
    public static String englishAtlasPath = "/teenpatti-eng.atlas";
    public static String hindiAtlasPath = "/teenpatti-hin.atlas";
    public static String defaultAtlasPath = "/teenpatti-eng.atlas";
    public static String pendingAtlasPath = "";
    public static String jpegAtlasPath = "/teenpattijpeg.atlas";
    public static String splashPackPath = "/splash.pack";
    public static String particlePath = "";
    public static float largeScale = 1.5f;
    public static float normalScale = 1.0f;
    public static int designWidth = 854;
    public static int designHeight = 480;
    public static int portraitHeight = 615;
    public static int portraitHeightLarge = 650;
    /**
     * Starts at the design size and becomes the real backbuffer size once updateLayoutScale runs.
     */
    public static int screenWidth = designWidth;
    public static int screenHeight = designHeight;
    public static float largeMarginIos = 32.5f;
    public static float smallMarginIos = 20f;
    public static float largeMargin = 30f;
    public static float smallMargin = 20f;
    /**
     * Width-over-height ratio of the portrait design, 854 / 615 ≈ 1.389; the float multiply forces
     * float division instead of integer division.
     */
    public static float aspectRatio = designWidth / (portraitHeight * 1.0f);
    /**
     * Maps a sound name to a Sound object; the play, loop and stop helpers cast each value to
     * Sound, so anything else stored here fails at that cast.
     */
    public static Map sounds = new HashMap();
    // Declared after designHeight, which flipY reads during static initialization
    public static final Vector2[] playerSeatsUpper = {
            new Vector2(618f, flipY(118)),
            new Vector2(719f, flipY(229)),
            new Vector2(357f, flipY(352)),
            new Vector2(144f, flipY(229)),
            new Vector2(262f, flipY(118))
    };
    /**
     * Same five seats as playerSeatsUpper but for the lower layout, given top-down and flipped,
     * e.g. flipY(18) = 462.
     */
    public static final Vector2[] playerSeatsLower = {
            new Vector2(636f, flipY(18)),
            new Vector2(676f, flipY(116)),
            new Vector2(359f, flipY(253)),
            new Vector2(35f, flipY(116)),
            new Vector2(79f, flipY(18))
    };
    public static boolean soundEnabled = true;
    public static boolean soundMuted = false;
    public static boolean musicPaused = false;
    /**
     * Registry of MenuItem text entries, one per string name, built by loadTextStyles and searched
     * linearly by findTextStyle.
     */
    public static ArrayList textStyles = new ArrayList();
    public static int textStyleCount = 0;
    public static String placeholderText = "";
    public static float buttonScale = 0.85f;
    /**
     * Values match the switch cases in createLabeledButton, which picks the label colour and font
     * from them.
     */
    public static int labelStyleOne = 1;
    public static int labelStyleTwo = 2;
    public static int labelStyleThree = 3;
    public static int labelStyleFour = 4;
    public static int labelStyleFive = 5;

    /**
     * Skin.getDrawable throws if either name is not registered in the skin.
     */
    public static Button createButton(String upName, String downName, Skin skin) {
        return new Button(skin.getDrawable(upName), skin.getDrawable(downName));
    }

    public static Button createImageButton(String name, Skin skin) {
        return new Button(skin.getDrawable(name));
    }

    /**
     * Returns a bare style, not a button, so one style can be shared by several buttons.
     */
    public static Button.ButtonStyle createButtonStyle(String upName, String downName, Skin skin) {
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = skin.getDrawable(upName);
        style.down = skin.getDrawable(downName);
        return style;
    }

    /**
     * Up and down use the same drawable, so pressing the button gives no visual change.
     */
    public static Button.ButtonStyle createUniformButtonStyle(String name, Skin skin) {
        Drawable drawable = skin.getDrawable(name);
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = drawable;
        style.down = drawable;
        return style;
    }

    public static LocalizedButton createCustomButton(String upName, String downName, Skin skin) {
        return new LocalizedButton(skin.getDrawable(upName), skin.getDrawable(downName));
    }

    public static LocalizedButton createCustomImageButton(String name, Skin skin) {
        return new LocalizedButton(skin.getDrawable(name));
    }

    /**
     * Each pushed tween starts when the previous one ends, so the whole run takes 2 × duration, or
     * 3 × duration when resetFirst adds the leading tween to (0, 0). Nothing moves until the given
     * manager is updated each frame.
     */
    public static void animateGroup(Group group, float x, float y, float startX, float startY, float duration, TweenManager tweenManager, boolean resetFirst) {
        Timeline sequence = Timeline.createSequence();
        sequence.beginSequence();
        if (resetFirst) {
            sequence.push(Tween.to(group, 5, duration).target(0f, 0f));
        }
        sequence.push(Tween.to(group, 3, duration).target(startX, startY));
        sequence.push(Tween.to(group, 1, duration).target(x, y));
        sequence.start(tweenManager);
    }

    /**
     * Treats every entry in data/textures/ whose name parses as a float as a candidate scale and
     * skips the rest, so entries "32", "48" and "fonts" give [32, 48]. The sorted candidates and
     * the current margins go to ScaleUtils.pickScale.
     */
    private static float computeTextureScale() {
        FileHandle dir = Gdx.files.internal("data/textures/");
        FileHandle[] entries = dir.list();
        FloatArray candidates = new FloatArray();
        for (int i = 0; i < entries.length; i++) {
            try {
                candidates.add(Float.parseFloat(entries[i].name()));
            } catch (NumberFormatException ignored) {
            }
        }
        // FloatArray's backing array can be longer than its size; shrink trims it to size so that
        // items, passed raw below, holds no trailing zeros.
        candidates.shrink();
        candidates.sort();
        return ScaleUtils.pickScale(largeMargin, smallMargin, candidates.items);
    }

    /**
     * Detaches the actors registered on every text entry.
     */
    public static void refreshAllTexts() {
        for (int i = 0; i < textStyles.size(); i++) {
            ((MenuItem) textStyles.get(i)).clearChildren();
        }
    }

    /**
     * Only state 1 selects the Hindi strings; every other state, including 2 and 3, loads English
     * and differs only in the debug tag. Styles from style.json act as templates; each string is
     * matched to a template through MenuItem.equals via indexOf and inherits its settings.
     */
    public static void loadTextStyles() {
        String stringsPath;
        if (GameConfig.getState() == 1) {
            GameState.logDebug("TTTTHINDI");
            stringsPath = "data/strings/string-hi.json";
        } else {
            if (GameConfig.getState() == 2) {
                GameState.logDebug("TTTTMARATHI");
            } else if (GameConfig.getState() == 3) {
                GameState.logDebug("TTTTGUJARATHI");
            } else {
                GameState.logDebug("TTTTENGLISH");
            }
            stringsPath = "data/strings/string-en.json";
        }
        FileHandle styleFile = Gdx.files.internal("data/strings/style.json");
        JsonArray root = new JsonObject(styleFile.readString()).getJsonArray("styles");
        ArrayList stylesList = new ArrayList();
        for (int i = 0; i < root.length(); i++) {
            JsonObject styleJson = root.getJsonObject(i);
            MenuItem style = new MenuItem(styleJson.getString("-name"), "");
            if (styleJson.has("textColor")) {
                style.setTextColor(styleJson.getString("textColor"));
            }
            if (styleJson.has("textSize")) {
                style.setFontSize(styleJson.getInt("textSize"));
            }
            if (styleJson.has("font")) {
                style.setFont(styleJson.getString("font"));
            }
            if (styleJson.has("styleID")) {
                style.setStyleId(styleJson.getInt("styleID"));
            }
            if (styleJson.has("bold")) {
                style.setBold(styleJson.getBoolean("bold"));
            }
            // The custom style is applied only when all four keys are present; a partial set is
            // ignored.
            if (styleJson.has("sC") && styleJson.has("sX") && styleJson.has("sY") && styleJson.has("sR")) {
                style.setCustomStyle(styleJson.getString("sC"), styleJson.getInt("sX"), styleJson.getInt("sY"), styleJson.getInt("sR"));
            }
            if (styleJson.has("lingual")) {
                // Only the key's presence is read, so any value, including false, passes true.
                style.setLingual(styleJson.has("lingual"));
            }
            if (styleJson.has("html")) {
                style.setHtml(styleJson.has("html"));
            }
            if (styleJson.has("left")) {
                style.setEnabled(styleJson.getBoolean("left"));
            }
            if (styleJson.has("eX")) {
                style.setMinWidth(styleJson.getFloat("eX"));
            }
            if (styleJson.has("eY")) {
                style.setMinHeight(styleJson.getFloat("eY"));
            }
            stylesList.add(style);
        }
        FileHandle stringsFile = Gdx.files.internal(stringsPath);
        JsonArray stringsArray = new JsonObject(stringsFile.readString()).getJsonArray("string");
        for (int i = 0; i < stringsArray.length(); i++) {
            JsonObject stringJson = stringsArray.getJsonObject(i);
            MenuItem item = new MenuItem(stringJson.getString("-name"), stringJson.getString("#text"));
            if (stringJson.has("textColor")) {
                item.setTextColor(stringJson.getString("textColor"));
            }
            // A string with no matching style keeps only its own text and colour.
            int idx = stylesList.indexOf(item);
            MenuItem style = idx != -1 ? (MenuItem) stylesList.get(idx) : null;
            if (style != null) {
                // A string colour of #ffffff counts as unset and is replaced by the style's
                // colour, so a string cannot force white over a coloured style.
                if (item.getTextColor().equals("#ffffff")) {
                    item.setTextColor(style.getTextColor());
                }
                if (stringJson.has("textSize")) {
                    item.setFontSize(stringJson.getInt("textSize"));
                } else {
                    item.setFontSize(style.getFontSize());
                }
                if (stringJson.has("eX")) {
                    item.setMinWidth(stringJson.getFloat("eX"));
                } else {
                    item.setMinWidth(style.getMinWidth());
                }
                if (stringJson.has("eY")) {
                    item.setMinHeight(stringJson.getFloat("eY"));
                } else {
                    item.setMinHeight(style.getMinHeight());
                }
                // Unlike size and extents, these settings always come from the style; the string
                // file cannot override them.
                item.setFont(style.getFont());
                item.setStyleId(style.getStyleId());
                item.setBold(style.isBold());
                item.setCustomStyle(style.getColor(), style.getPrefWidth(), style.getPrefHeight(), style.getScale());
                item.setLingual(style.isLingual());
                item.setHtml(style.isHtml());
                item.setEnabled(style.isEnabled());
            }
            // When an entry with the same identity is already registered, its actors move to the
            // new item before the old one is removed. A reload therefore keeps existing labels
            // attached. textStyleCount still rises on every string, so it counts strings loaded,
            // not distinct entries.
            int existingIdx = textStyles.indexOf(item);
            if (existingIdx != -1) {
                ArrayList actors = (ArrayList) ((MenuItem) textStyles.get(existingIdx)).getChildren();
                for (int j = 0; j < actors.size(); j++) {
                    item.addChild((com.badlogic.gdx.scenes.scene2d.Actor) actors.get(j));
                }
                textStyles.remove(existingIdx);
            }
            textStyles.add(item);
            textStyleCount++;
        }
        new MenuItem("lobby_sign_in_reward1", "aaaa");
    }

    /**
     * The group takes the given size and the button fills it. The name "buttonComponent" lets
     * callers find the button inside the group with findActor.
     */
    public static Group createLabeledButton(String upName, String downName, Skin skin, String text, int labelStyle, int offsetX, int offsetY, float width, float height) {
        Group group = new Group();
        group.setSize(width, height);
        Button button = new Button(skin.getDrawable(upName), skin.getDrawable(downName));
        button.setSize(width, height);
        button.setName("buttonComponent");
        group.addActor(button);
        BitmapFont font = GamePlayScreen.buttonTexture.getFont();
        String color = "000000";
        // Style 1 keeps the button font in black. Styles 2, 3 and 5 switch to a different font in
        // white. Style 4 and any unknown value keep the button font in white.
        switch (labelStyle) {
            case 1:
                break;
            case 2:
                color = "ffffff";
                font = GamePlayScreen.fontBold.getFont();
                break;
            case 3:
                color = "ffffff";
                font = GamePlayScreen.tipPanel.getFont();
                break;
            case 4:
                color = "ffffff";
                break;
            case 5:
                font = GamePlayScreen.fontLarge.getFont();
                color = "ffffff";
                break;
            default:
                color = "ffffff";
                break;
        }
        Label.LabelStyle style = new Label.LabelStyle(font, Color.valueOf(color));
        Label label = new Label(text, style);
        // Untouchable so taps on the text reach the button underneath.
        label.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        label.setAlignment(Align.left);
        // Centres the label on the button using the label's preferred size, then shifts it by the
        // offsets. For a 200×60 button, an 80×20 label and offset (0, 2), the label lands at (60,
        // 22).
        label.setPosition(button.getWidth() / 2f - label.getWidth() / 2f + offsetX, button.getHeight() / 2f - label.getHeight() / 2f + offsetY);
        group.addActor(label);
        return group;
    }

    /**
     * Works out the margins that computeTextureScale hands to pickScale, so it must run before
     * initPaths.
     */
    public static void updateLayoutScale() {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        // In landscape, iOS takes its own margin pair and other platforms keep the current values.
        if (screenWidth >= screenHeight) {
            largeMargin = (Gdx.app.getType() == Application.ApplicationType.iOS) ? largeMarginIos : largeMargin;
            smallMargin = (Gdx.app.getType() == Application.ApplicationType.iOS) ? smallMarginIos : smallMargin;
        } else {
            // Saved because largeMargin is overwritten before smallMargin is computed from it. In
            // portrait, non-iOS gets the smaller value as largeMargin and the larger as
            // smallMargin, e.g. 30/20 becomes 20/30. A later landscape call on non-iOS keeps the
            // swapped pair.
            float previousLargeMargin = largeMargin;
            largeMargin = (Gdx.app.getType() == Application.ApplicationType.iOS) ? smallMarginIos : Math.min(smallMargin, largeMargin);
            smallMargin = (Gdx.app.getType() == Application.ApplicationType.iOS) ? largeMarginIos : Math.max(smallMargin, previousLargeMargin);
        }
    }

    /**
     * Must run after updateLayoutScale, and before any atlas load that builds on baseTexturePath.
     */
    public static void initPaths() {
        particlePath = "data/particle/";
        currentTextureSize = computeTextureScale();
        baseTextureSize = 32;
        baseTexturePath = "data/textures/" + (int) baseTextureSize;
        // The int cast turns a scale of 48.0 back into the directory name "48" that it was parsed
        // from.
        currentTexturePath = "data/textures/" + (int) currentTextureSize;
        fontPath = "data/fonts/" + 32;

        soundPath = "data/sounds";
    }

    /**
     * Plays at full volume only when sound is enabled, not muted and the name is loaded; unknown
     * names are silently ignored.
     */
    public static void playSound(String name) {
        if (soundEnabled && !soundMuted && sounds.containsKey(name)) {
            ((Sound) sounds.get(name)).play(1.0f);
        }
    }

    /**
     * Looping also stops when music is paused; loop() starts a new looping instance on each call.
     */
    public static void loopSound(String name) {
        if (soundEnabled && !soundMuted && !musicPaused && sounds.containsKey(name)) {
            ((Sound) sounds.get(name)).loop();
        }
    }

    /**
     * Fires only while soundEnabled is false, the opposite of playSound, but still respects the
     * mute flag.
     */
    public static void playFallbackSound(String name) {
        if (!soundEnabled && !soundMuted && sounds.containsKey(name)) {
            ((Sound) sounds.get(name)).play(1.0f);
        }
    }

    /**
     * Asks every registered text entry to update its actors, for example after a language or
     * texture change.
     */
    public static void reloadTextTextures() {
        GameState.logDebug("generateTextTexturesreload");
        for (int i = 0; i < textStyles.size(); i++) {
            ((MenuItem) textStyles.get(i)).updateChildren();
        }
    }

    /**
     * Keeps the longer screen axis at multiplier and scales the other by the aspect ratio. For
     * 854×480 with multiplier 1, landscape gives (1, 0.562) and portrait gives (1.779, 1).
     */
    public static Vector2 computeAspectVector(float width, float height, float multiplier, boolean isLandscape) {
        return isLandscape
                ? new Vector2(multiplier, (multiplier * height) / (width * 1.0f))
                : new Vector2((multiplier * width) / (height * 1.0f), multiplier);
    }

    /**
     * Stops every loaded sound, including loops started by loopSound.
     */
    public static void stopAllSounds() {
        for (Map.Entry entry : (Set<Map.Entry>) sounds.entrySet()) {
            ((Sound) sounds.get(entry.getKey())).stop();
        }
    }

    /**
     * Defers the stop to the render thread via postRunnable. Any exception from posting is
     * swallowed, so the call never throws to the caller.
     */
    public static void stopSoundLater(final String name) {
        try {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs on a later frame, not when it is posted.
                    if (sounds != null && name != null && sounds.containsKey(name)) {
                        ((Sound) sounds.get(name)).stop();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Removes every "@###" marker before an exact name match, so "@###lobby_title" finds
     * "lobby_title".
     */
    public static MenuItem findTextStyle(String name) {
        String lookupName = name.replace("@###", "");
        for (int i = 0; i < textStyles.size(); i++) {
            if (((MenuItem) textStyles.get(i)).getName().equals(lookupName)) {
                return (MenuItem) textStyles.get(i);
            }
        }
        // A miss returns a new entry whose text is the key itself, so the key shows on screen. The
        // entry is not added to textStyles, so the refresh and reload calls never reach it.
        return new MenuItem(lookupName, lookupName);
    }

    // Converts a top-down y coordinate to bottom-up within the design height
    public static int flipY(int y) {
        // For example, flipY(118) = 480 − 118 = 362.
        return designHeight - y;
    }
}
