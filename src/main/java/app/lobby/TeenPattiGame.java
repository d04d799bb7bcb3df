/*
 * Serves as the libGDX application root, tying the host platform, the socket layer and the screen
 * controllers together. The constructor wires up the socket and heartbeat singletons and an
 * AssetManager, and create() prepares a loading title and reports "GAMELOADED" to the host through
 * messageHandler. Until markReady() is called, render() draws only that title. Host events, socket
 * messages and image downloads all flow into onEvent, which handles a few startup actions itself
 * and hands the rest to the current controller or screen held in GlobalData. onLoginFinished
 * attaches the socket callback, starts the skin downloads and picks the first screen, and dispose
 * tears down assets and singletons so a later start begins fresh.
 */
package app.lobby;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.config.GameConfig;
import app.config.SoundNames;
import app.config2.AppConfig;
import app.controller.BaseController;
import app.controller.FallbackScreen;
import app.controller.GameScreenController;
import app.controller.LobbyScreenController;
import app.controller.LogoutScreen;
import app.controller.MlLobbyScreen;
import app.controller.TournamentScreen;
import app.core.GlobalData;
import app.core.ShareCodeStore;
import app.device.RegionInfo;
import app.message.CurrentTableInfo;
import app.message.GetPrivateTable;
import app.message2.BaseMessage;
import app.messaging.MessageHandler;
import app.messaging2.EventListener;
import app.messaging2.MenuItem;
import app.ui.DisconnectPopup;
import app.ui.LoadingOverlay;
import app.ui.PixmapSlice;
import app.ui.nlbattle.BattleOverlay;
import app.cyrolia.CyroLiaManager;
import app.friends.FriendsInfraManager;
import app.collectibles.SocialState;
import app.belrolin.BelroLinManager;
import analytics2.GameState;
import analytics2.LoginFlow;
import analytics2.PlayerImage;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import automation.AutomationHooks;
import emoticon.EmoticonManager;
import network.Heartbeat;

/**
 * Implements AssetErrorListener so asset failures reach error(), and EventListener so host and
 * socket actions arrive at onEvent; the constructor stores each new game as the static instance.
 */
public class TeenPattiGame extends Game implements AssetErrorListener, EventListener {
    /**
     * The host-side listener, written through setMessageHandler. create() and applyServerConfig
     * call it without a null check, so it must be set before either runs; dispose sets it back to
     * null.
     */
    public static EventListener messageHandler = null;
    /**
     * Holds the most recently constructed game; getInstance returns null before the constructor
     * has run.
     */
    private static TeenPattiGame instance;
    /**
     * Static list filled by registerMessageNames from the constructor; a second construction in
     * the same process appends the nine names again, leaving duplicates.
     */
    public static ArrayList passThroughMessages = new ArrayList();
    public boolean initialized = false;
    /**
     * Becomes true once loadTextureAtlas has run, even if that load failed; from then on error()
     * only logs asset failures instead of exiting the app.
     */
    private boolean atlasLoading = false;
    /**
     * Makes only the first GAMELOAD_ACKNOWLEDGE show FallbackScreen; dispose sets it back to true
     * so the next start behaves the same way.
     */
    boolean gameLoadPending = true;
    MessageHandler socket;
    Heartbeat dataManager;
    boolean isActive = true;
    public AssetManager assets = null;
    /**
     * The loading title texture, its size and its position are built in create() and drawn by
     * render() while ready is false.
     */
    private Texture loadingTexture = null;
    private Vector2 loadingSize = null;
    private Vector2 loadingPosition = null;
    private Texture whiteTexture = null;
    private SpriteBatch spriteBatch = null;
    /**
     * Flipped by markReady; until then render() skips super.render(), so the active screen is
     * never drawn.
     */
    private boolean ready = false;
    /**
     * Attached to the socket by addSocketListener; each incoming message is re-sent to onEvent as
     * "socketMessage", which passes it to the current controller.
     */
    private MessageHandler.SocketCallback socketListener = new MessageHandler.SocketCallback() {
        @Override
        public void onSocket(BaseMessage event) {
            TeenPattiGame.this.onEvent("socketMessage", event);
        }

        @Override
        public void onFailure(int ns, String file) {
            if (GlobalData.getInstance().isDebugMode()) {
                AutomationHooks.getInstance().putHook(ns, file);
            }
        }
    };
    /**
     * Download of the player's own image, kept so dispose can cancel it.
     */
    PlayerImage skinDownloader = null;
    /**
     * One callback is shared by all three downloads in startSkinDownloads and tells them apart by
     * getEndFrame. The player's id stores the avatar pixmap and forwards "MYPLAYERIMAGEDATA".
     * -2501L is the id given to the lobby skin download, and -2901L the one given to the game
     * table skin. Any other value is ignored.
     */
    private PlayerImage.PixmapCallback skinDownloadListener = new PlayerImage.PixmapCallback() {
        @Override
        public void onPixmapReady(PixmapSlice result) {
            // The player id is checked first, so a result matching it never reaches the skin
            // branches below.
            if (result.getEndFrame() == GlobalData.getInstance().getGameStats().getPlayerId()) {
                GlobalData.getInstance().setAvatarPixmap(result.getPixmap());
                TeenPattiGame.this.onEvent("MYPLAYERIMAGEDATA", result);
            } else if (result.getEndFrame() == -2501L) {
                GlobalData.getInstance().setBackgroundPixmap(result.getPixmap());
            } else if (result.getEndFrame() == -2901L) {
                GlobalData.getInstance().setFramePixmap(result.getPixmap());
            }
        }
    };
    /**
     * Set at the start of dispose and read through isDisposed.
     */
    private boolean disposed = false;

    public TeenPattiGame() {
        instance = this;
        socket = MessageHandler.getInstance();
        dataManager = Heartbeat.getInstance();
        initialized = true;
        AssetManager assetManager;
        // Only these three resolutions are offered to libGDX's ResolutionFileResolver, which picks
        // the closest one to the screen and resolves each texture name through the matching
        // suffix.
        ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[]{
                new ResolutionFileResolver.Resolution(320, 480, ".320480"),
                new ResolutionFileResolver.Resolution(480, 800, ".480800"),
                new ResolutionFileResolver.Resolution(480, 856, ".480854")};
        ResolutionFileResolver resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
        assetManager = new AssetManager();
        // Only the Texture loader is replaced, so atlases, sounds and other asset types still
        // resolve through the manager's default resolver.
        assetManager.setLoader(Texture.class, new TextureLoader(resolver));
        assets = assetManager;
        // Registers this game so error() runs whenever an asset load fails.
        assetManager.setErrorListener(this);
        GameState.logDebug("Assets TeenPattiGameconstructor");
        registerMessageNames();
    }

    public static TeenPattiGame getInstance() {
        return instance;
    }

    /**
     * The tournament screen opens at most once per fresh session, and only while the tournament
     * feature is enabled; clearing the flag sends every later call to the lobby.
     */
    private void showInitialScreen() {
        if (GlobalData.getInstance().getAbFeatures().isTournament() && GlobalData.getInstance().isFreshSession()) {
            this.showScreen(TournamentScreen.class);
            GlobalData.getInstance().setFreshSession(false);
        } else {
            this.showScreen(LobbyScreenController.class);
        }
    }

    /**
     * Picks the server parameter map. A resume always takes the defaults. Otherwise, a non-empty
     * "server" launch parameter takes each AppConfig key from the launch params, falling back to
     * the default for keys not given; an empty "server" takes the defaults. Without a "server"
     * launch parameter, values saved in the "server" preference file are used, and if there are
     * none the defaults. For example, a launch param naming a non-default server yields a
     * non-production setup, shows a toast and saves every key for later launches.
     */
    private void applyServerConfig(boolean isResume) {
        GlobalData globalData = GlobalData.getInstance();
        Map defaults = AppConfig.defaults();
        // This map is only filled in the launch-param and stored branches; every other branch
        // replaces it with the defaults map.
        Map params = new HashMap<String, String>();
        if (isResume) {
            params = defaults;
        } else {
            Map<String, String> pending = globalData.getPendingParams();
            if (pending != null && pending.containsKey("server")) {
                if (!pending.get("server").isEmpty()) {
                    for (String key : AppConfig.KEYS) {
                        // remove() consumes each key from the pending map, so the launch params
                        // apply only once. A key not given keeps its default.
                        params.put(key, pending.containsKey(key) ? pending.remove(key) : (String) defaults.get(key));
                    }
                } else {
                    params = defaults;
                }
            } else if (!PreferenceStore.getAll("server").isEmpty()) {
                for (String key : AppConfig.KEYS) {
                    // Reads each key back from the "server" file written below on an earlier
                    // non-production run.
                    params.put(key, PreferenceStore.getString("server", key));
                }
            } else {
                params = defaults;
            }
        }
        // Production is decided only by comparing the "server" value with the default one, so
        // stored or launch params naming the default server also count as production.
        globalData.setProductionServer(((String) params.get("server")).equals(defaults.get("server")));
        globalData.setServerParams(params);
        // On the default (production) server the stored choice is wiped; otherwise it is announced in a
        // toast and saved for the next non-resume launch.
        if (GlobalData.getInstance().isProductionServer()) {
            PreferenceStore.clearFile("server");
        } else {
            // messageHandler must already be set, since this call has no null check.
            messageHandler.onEvent("showToast", "Connecting to : " + (String) params.get("server"));
            for (String key : AppConfig.KEYS) {
                PreferenceStore.setString("server", key, (String) params.get(key));
            }
        }
        // The tracking base URL follows the chosen map, so non-production servers also redirect
        // tracking.
        TrackingUtility.setBaseUrl((String) params.get("webCollectorURL"));
    }

    /**
     * Runs from create(), after libGDX has set up Gdx.graphics, so the screen size read here is
     * available; locale, region and size are captured once per start.
     */
    private void setGlobalData() {
        GlobalData globalData = GlobalData.getInstance();
        GameState.logDebug("TeenPattiGame : setGlobalData : globalData.getAppPackage() = " + globalData.getAppPackage());
        // Packages whose name contains any of these markers get platform index 1; all others get 2.
        if (globalData.getAppPackage().contains("playstore") || globalData.getAppPackage().contains("ios") || globalData.getAppPackage().contains("playphone") || globalData.getAppPackage().contains("ninegame") || globalData.getAppPackage().contains("nativeapp")) {
            globalData.setPlatformIndex(1);
        } else {
            globalData.setPlatformIndex(2);
        }
        globalData.setLocale(Locale.getDefault());
        globalData.setRegion(RegionInfo.getRegion());
        globalData.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * Returns 0 whenever the no-language-support flag (GameConfig.isReady) is on; otherwise it
     * returns the saved LANGUAGE preference if it is above 0, and 0 if it is zero, negative or
     * missing. setLanguage maps 0 to the English atlas and any other value to the Hindi one.
     */
    public int getLanguage() {
        if (GameConfig.isReady) {
            return 0;
        }
        int values = PreferenceStore.getInt(GameHelper.gameName, "LANGUAGE");
        if (values > 0) {
            return values;
        }
        return 0;
    }

    @Override
    public void onEvent(String actionId, Object object) {
        String permissionLabel;
        MessageQueueScreen currentScreen = GlobalData.getInstance().getCurrentScreen();
        BaseController controller = GlobalData.getInstance().getCurrentController();
        // These first three actions are handled before the current controller check, so they still work
        // when it is null. Every later action is dropped silently while it is null.
        if (actionId.equals("setNoLanguageSupport")) {
            this.setNoLanguageSupport((Boolean) object);
            return;
        }
        if (actionId.equals("loadConfig")) {
            // A null object is treated as a fresh launch rather than a resume.
            this.applyServerConfig(object != null ? (Boolean) object : false);
            return;
        }
        if (actionId.equals("GAMELOAD_ACKNOWLEDGE")) {
            if (gameLoadPending) {
                setLanguage(getLanguage(), false); // the language saved at an earlier start, before its atlas loads
                this.showScreen(FallbackScreen.class);
            }
            // Cleared even when it is already false, so any acknowledge after the first does
            // nothing.
            gameLoadPending = false;
            return;
        }
        if (controller == null) {
            return;
        }
        if (actionId.equals("socketMessage")) {
            controller.handleSocketMessage((BaseMessage) object);
            return;
        }
        if (actionId.equals("showCustomRateusPDopup")) {
            // The object's string form is parsed as an int; a non-numeric value throws
            // NumberFormatException.
            controller.sendTournamentSelection(Integer.parseInt(object.toString()));
            return;
        }
        if (actionId.equals("sendPopupUpdate")) {
            controller.sendPlayerProgressUpdate();
            return;
        }
        if (actionId.equals("showNextPopup")) {
            controller.onPopupClosed();
            return;
        }
        if (actionId.equals("attachHandler")) {
            controller.onVisibilityChanged((Boolean) object);
            return;
        }
        if (actionId.equals("clearAllHandler")) {
            controller.resetLobbyPopups();
            return;
        }
        if (actionId.equals("sendLeaveTableRequest")) {
            // The object must be a Boolean, which is passed straight to sendTableJoinRequest.
            controller.sendTableJoinRequest((Boolean) object);
        } else if (actionId.equals("sendPlayerRequestForFB")) {
            // Expects a two-element list: the first element is itself a List, and the second is
            // parsed as an int.
            List participants = (List) object;
            controller.sendItemRequest((List) participants.get(0), Integer.parseInt(participants.get(1).toString()));
        } else if (actionId.equals("showLoadProgressMessage") || actionId.equals("setSignalStrength") || actionId.equals("LOADNEWLANGUAGE")) {
            // These three actions are queued on the current screen instead of going to the
            // controller.
            currentScreen.postMessage(actionId, object);
        } else if (actionId.equals("HASNETWORK")) {
            DisconnectPopup.show((Boolean) object);
        } else if (actionId.equals("bonus_ly_inbox")) {
            controller.handleBonusLyInbox((List) object);
        } else if (actionId.equals("showcustompermissionwindow")) {
            GlobalData.getInstance().getCurrentScreen().postMessage("showcustompermissionwindow", object);
        } else if (actionId.equals("nativeTrackingMarshmallow")) {
            // Expects a list of [id, permission, status]. Both the internal key and the display
            // label map to the same label, and anything else becomes an empty string. For example,
            // ["7", "storagePermission", "1"] is forwarded as ["7", "Storage", "1"].
            List params = (List) object;
            String id = params.get(0).toString();
            String param = params.get(1).toString();
            String status = params.get(2).toString();
            if (param.equals("idPermission") || "Device id".equals(param)) {
                permissionLabel = "Device id";
            } else if ("storagePermission".equals(param) || "Storage".equals(param)) {
                permissionLabel = "Storage";
            } else if (param.equals("locationPermission") || "Location".equals(param)) {
                permissionLabel = "Location";
            } else {
                permissionLabel = "";
            }
            params = new ArrayList<>();
            params.add(id);
            params.add(permissionLabel);
            params.add(status);
            GlobalData.getInstance().getCurrentController().dispatchAction("nativeTrackingMarshmallow", params);
        } else if (actionId.equals("SCIENTIFIC_REVENUE_RESPONSE")) {
            GameState.logDebug("TeenPattiGame : message : DormeVoGameApi.SCIENTIFIC_REVENUE_RESPONSE : object = " + object.toString());
            // The object must be a Map; the debug line above also requires it to be non-null.
            controller.handleDormeVoResponse((Map) object);
        } else if (actionId.equals("Social_profileimg_uploaded")) {
            GlobalData.getInstance().getCurrentScreen().postMessage("Social_profileimg_uploaded", object);
        } else if (actionId.equals("agepermissionvalue")) {
            GlobalData.getInstance().getCurrentScreen().postMessage("agepermissionvalue", object);
        } else if (actionId.equals("reportkeypadenter")) {
            // Unboxing a null object throws NullPointerException here; otherwise the same Boolean
            // value is posted to the screen.
            boolean status = ((Boolean) object).booleanValue();
            GlobalData.getInstance().getCurrentScreen().postMessage("reportkeypadenter", Boolean.valueOf(status));
        } else if (actionId.equals("reportkeypademailenter")) {
            boolean status = ((Boolean) object).booleanValue();
            GlobalData.getInstance().getCurrentScreen().postMessage("reportkeypademailenter", Boolean.valueOf(status));
        }
    }

    /**
     * Called from the constructor; appends nine names to the static passThroughMessages list.
     */
    public void registerMessageNames() {
        passThroughMessages.add("ts");
        passThroughMessages.add("onTableInfo");
        passThroughMessages.add("showShopWindow");
        passThroughMessages.add("paymentSuccess");
        passThroughMessages.add("paymentFailure");
        passThroughMessages.add("PLAYERIMAGEDATA");
        passThroughMessages.add("MYPLAYERIMAGEDATA");
        passThroughMessages.add("fb_image");
        passThroughMessages.add("scratchCardWindowOpen");
    }

    @Override
    public void create() {
        loadingTexture = new Texture(Gdx.files.internal("loadingtitle.png"));
        loadingTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        whiteTexture = new Texture(Gdx.files.internal("whiteimg.png"));
        spriteBatch = new SpriteBatch();
        // Layout is scaled from a 1280x720 design size. For a 2400x1080 screen the ratios are
        // 1.875 and 1.5; the larger one gives a 954.375x705 title placed at (722.8125, 187.5).
        float finalScaleFactor = Gdx.graphics.getWidth() / 1280.0f;
        float scaleFactorY = Gdx.graphics.getHeight() / 720.0f;
        // Use the larger of the two axis scales for the loading title
        if (!(finalScaleFactor > scaleFactorY)) {
            finalScaleFactor = scaleFactorY;
        }
        loadingSize = new Vector2(509.0f * finalScaleFactor,
                finalScaleFactor * 376.0f);
        loadingPosition = new Vector2((Gdx.graphics.getWidth() - loadingSize.x) * 0.5f,
                (Gdx.graphics.getHeight() - loadingSize.y) * 0.5f);
        setGlobalData();
        // Tells the host the game is loaded, which requires messageHandler to be set before
        // create() runs.
        messageHandler.onEvent("GAMELOADED", this);
        // -1 marks that no pause time is stored; pause() later writes the real time.
        setCurrentTime(-1);
    }

    @Override
    public void dispose() {
        super.dispose();
        this.disposed = true;
        if (loadingTexture != null) {
            loadingTexture.dispose();
        }
        if (whiteTexture != null) {
            whiteTexture.dispose();
        }
        if (spriteBatch != null) {
            spriteBatch.dispose();
        }
        if (assets == null) {
            return;
        }
        if (getScreen() != null) {
            getScreen().dispose();
        }
        // The isLoaded checks mean only atlases and sounds that actually finished loading are
        // unloaded before the manager itself is disposed.
        if (assets.isLoaded(GameHelper.currentTexturePath + GameHelper.mainAtlasPath)) {
            assets.unload(GameHelper.currentTexturePath + GameHelper.mainAtlasPath);
        }
        if (assets.isLoaded(GameHelper.baseTexturePath + GameHelper.jpegAtlasPath)) {
            assets.unload(GameHelper.baseTexturePath + GameHelper.jpegAtlasPath);
        }
        if (assets.isLoaded(GameHelper.baseTexturePath + GameHelper.defaultAtlasPath)) {
            assets.unload(GameHelper.baseTexturePath + GameHelper.defaultAtlasPath);
        }
        // Each sound is looked up under soundPath as "<name>.mp3", one entry per name in
        // SoundNames.SOUND_NAMES.
        for (int i = 0; i < SoundNames.SOUND_NAMES.length; i++) {
            if (assets.isLoaded(GameHelper.soundPath + "/" + SoundNames.SOUND_NAMES[i] + ".mp3")) {
                assets.unload(GameHelper.soundPath + "/" + SoundNames.SOUND_NAMES[i] + ".mp3");
            }
        }
        assets.dispose();
        MenuItem menuItem;
        // Each stored text style is cast to MenuItem, and its texture is released.
        if (GameHelper.textStyles != null) {
            for (int i = 0; i < GameHelper.textStyles.size(); i++) {
                menuItem = (MenuItem) GameHelper.textStyles.get(i);
                menuItem.disposeTexture();
            }
        }
        // These singletons are cleared by nulling their static instance field, while the others
        // are told to destroy or reset themselves.
        if (EmoticonManager.getInstance() != null) {
            EmoticonManager.instance = null;
        }
        if (DormeVoGameApi.getInstance() != null) {
            DormeVoGameApi.getInstance().clearState();
        }
        if (GameHelper.secondaryAtlas != null) {
            GameHelper.secondaryAtlas.dispose();
            GameHelper.secondaryAtlas = null;
        }
        if (CyroLiaManager.getInstance() != null) {
            CyroLiaManager.instance = null;
        }
        if (this.skinDownloader != null) {
            this.skinDownloader.cancel();
        }
        if (BattleOverlay.getInstance() != null) {
            BattleOverlay.instance = null;
        }
        if (FriendsInfraManager.getInstance() != null) {
            FriendsInfraManager.getInstance().destroy();
        }
        if (SocialState.getInstance() != null) {
            SocialState.getInstance().reset();
        }
        // The skin pixmaps are disposed before GlobalData is reset below, because after the reset
        // they can no longer be reached through GlobalData.
        if (GlobalData.getInstance().getBackgroundPixmap() != null) {
            (GlobalData.getInstance().getBackgroundPixmap()).dispose();
        }
        if (GlobalData.getInstance().getFramePixmap() != null) {
            GlobalData.getInstance().getFramePixmap().dispose();
        }
        if (BelroLinManager.getInstance() != null) {
            BelroLinManager.instance = null;
        }
        LoginFlow.reset();
        GlobalData.resetInstance();
        GameState.logDebug("Assets main dispose");
        messageHandler = null;
        // Re-armed so the next GAMELOAD_ACKNOWLEDGE after a restart shows FallbackScreen again.
        gameLoadPending = true;
        // The connection is closed first, and the running flag is cleared before the socket and
        // heartbeat objects are released.
        MessageHandler.peekInstance().disconnect();
        DisconnectPopup.dismiss();
        setCurrentTime(-1L);
        MessageHandler.running = false;
        socket.release();
        dataManager.destroy();
    }

    /**
     * Reads the time stored by pause() in milliseconds, or -1 after create() or dispose().
     */
    public long getCurrentTime() {
        return PreferenceStore.getLong(prefsName, "currenttime");
    }

    private static String prefsName = "TEENPATITIME";

    @Override
    public void error(AssetDescriptor assetDescriptor, Throwable throwable) {
        GameState.logDebug("Assets ERRORR" + assetDescriptor.toString());
        if (!atlasLoading) {
            Gdx.app.exit();
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Acts only when the player id is above 0 and launch params are pending, and returns true when
     * it handled a link. A share code ("KEYVALUE") takes priority over "tableid" if both are
     * present. The share code is stored, both share keys are removed so the link runs once, and a
     * private-table request is sent. A table id instead opens the game screen directly.
     */
    public boolean tryOpenDeepLink() {

        if (GlobalData.getInstance().getPlayerId() > 0) {
            Map<String, String> pending = GlobalData.getInstance().getPendingParams();

            if (pending != null) {
                if (pending.containsKey("KEYVALUE")) {
                    String shareCode = pending.get("KEYVALUE");
                    pending.remove("KEYVALUE");
                    pending.remove("SHARECODE");

                    ShareCodeStore.getInstance().storeShareCode(shareCode);

                    long userId = GlobalData.getInstance().getPlayerId();
                    long serverTime = GlobalData.getInstance().getServerTime();

                    GetPrivateTable getPrivateTable =
                            new GetPrivateTable(-1, userId, shareCode, serverTime, 1, 0);

                    MessageHandler.peekInstance().sendMessage(getPrivateTable);

                    return true;
                } else if (pending.containsKey("tableid")) {
                    // A non-numeric "tableid" throws NumberFormatException.
                    long tableId = Long.parseLong(pending.get("tableid"));

                    CurrentTableInfo tableInfo =
                            new CurrentTableInfo(tableId, GlobalData.getInstance().getPlayerId(), tableId);

                    GlobalData.getInstance().setCurrentTableInfo(tableInfo);

                    // Turning ads on also makes startSkinDownloads skip choosing a first screen.
                    GlobalData.getInstance().setAdsEnabled(true);

                    Map<String, Object> data = new HashMap<>();
                    data.put("sendSetup", true);

                    getInstance().showScreenWithData(GameScreenController.class, data);

                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Reads the persisted flag; resume() copies it into GameConfig.isReady.
     */
    public boolean isNoLanguageSupport() {
        return PreferenceStore.getBoolean(GameHelper.gameName, "ISNOLANGUAGESUPPORT");
    }

    public void showScreen(final Class<?> screenClass) {
        showScreenWithData(screenClass, null);
    }

    /**
     * The controller is built inside postRunnable, so it is created on the render thread during
     * the next frame. Only the six listed classes are recognised, and any other class does
     * nothing. Each call builds a new controller and calls its onScreenShown.
     */
    public void showScreenWithData(final Class<?> screenClass, final Map<String, Object> params) {

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                BaseController screen = null;

                if (screenClass == FallbackScreen.class) {
                    screen = new FallbackScreen(params);
                } else if (screenClass == LogoutScreen.class) {
                    screen = new LogoutScreen(params);
                } else if (screenClass == MlLobbyScreen.class) {
                    screen = new MlLobbyScreen(params);
                } else if (screenClass == LobbyScreenController.class) {
                    screen = new LobbyScreenController(params);
                } else if (screenClass == TournamentScreen.class) {
                    screen = new TournamentScreen(params);
                } else if (screenClass == GameScreenController.class) {
                    screen = new GameScreenController(params);
                }
                if (screen != null) {
                    screen.onScreenShown();
                }
            }
        });
    }

    /**
     * After this call, render() hands every frame to the active screen.
     */
    public void markReady() {
        ready = true;
    }

    /**
     * Loads from external storage, not internal. atlasLoading is set before the attempt and stays
     * set, so later asset errors never exit the app. On success the atlas is also kept in
     * GameHelper.secondaryAtlas, which dispose frees. On failure the stack trace is printed, null
     * is returned and secondaryAtlas keeps its previous value.
     */
    public TextureAtlas loadTextureAtlas(String fullPath) {
        atlasLoading = true;
        try {
            GameHelper.secondaryAtlas = new TextureAtlas(Gdx.files.external(fullPath));
            return GameHelper.secondaryAtlas;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The player's own image always downloads, while the lobby and table skins download only when
     * a skin config exists. The skins are cached under the image name plus ".png".
     */
    public void startSkinDownloads() {
        skinDownloader = new PlayerImage(GlobalData.getInstance().getPlayerId(),
                GlobalData.getInstance().getGameStats().getPlayerId(), null);

        skinDownloader.setCallback(skinDownloadListener);
        skinDownloader.startDownload();

        if (GlobalData.getInstance().getSkinConfig() != null) {
            PlayerImage lobbySkinImg = new PlayerImage(PlayerImage.directUrlPlayerId, -2501L,
                    "https://assets.skinhost.example/images/skins/" + GlobalData.getInstance().getSkinConfig().getLobbyImage() + ".png", "LobbySkin");
            lobbySkinImg.setCallback(skinDownloadListener);
            lobbySkinImg.configureCache(true,
                    GlobalData.getInstance().getSkinConfig().getLobbyImage() + ".png");
            lobbySkinImg.startDownload();

            PlayerImage gameSkinImg = new PlayerImage(PlayerImage.directUrlPlayerId, -2901L,
                    "https://assets.skinhost.example/images/skins/" + GlobalData.getInstance().getSkinConfig().getGameTableImage() + ".png", "GameSkin");
            gameSkinImg.setCallback(skinDownloadListener);
            gameSkinImg.configureCache(true,
                    GlobalData.getInstance().getSkinConfig().getGameTableImage() + ".png");
            gameSkinImg.startDownload();
        }


        // A first screen is chosen only when ads are off. With no-language-support on, or with the
        // language popup already seen and a language of 0 or 1, the initial screen opens;
        // otherwise MlLobbyScreen does. For example, a saved LANGUAGE of 2 with the flag off leads
        // to MlLobbyScreen.
        if (!GlobalData.getInstance().isAdsEnabled()) {
            if (GameConfig.isReady) {
                showInitialScreen();
            } else if (Gdx.app.getPreferences(GameHelper.gameName).getBoolean("LanguageSelectionPopup", false) && getLanguage() <= 1) {
                showInitialScreen();
            } else {
                showScreen(MlLobbyScreen.class);
            }
        }

    }

    /**
     * Writes the static field, so the handler is shared by every game instance.
     */
    public void setMessageHandler(EventListener handler) {
        this.messageHandler = handler;
    }

    @Override
    public void pause() {
        super.pause();
        GlobalData.getInstance().setMuted(true, false);
        GlobalData.getInstance().setInBackground(true);
        GameHelper.stopSoundLater("timer_alert");
        setCurrentTime(System.currentTimeMillis());
    }

    /**
     * The previous default atlas is kept in pendingAtlasPath before being replaced. State 0
     * selects the English atlas and any other state the Hindi one, with an empty suffix in both
     * cases. When add is true, the state is saved, so setLanguage(2, true) makes getLanguage
     * return 2 while no-language-support is off.
     */
    public void setLanguage(int state, boolean add) {
        GameConfig.state = state;
        // The language's atlas takes the place of the last one, which the reload (LOADNEWLANGUAGE) unloads.
        GameHelper.pendingAtlasPath = GameHelper.defaultAtlasPath;
        switch (state) {
            case 0:
                GameHelper.languageSuffix = "";
                GameHelper.defaultAtlasPath = GameHelper.englishAtlasPath;
                break;
            default:
                GameHelper.languageSuffix = "";
                GameHelper.defaultAtlasPath = GameHelper.hindiAtlasPath;
                break;
        }
        if (add) {
            PreferenceStore.setInt(GameHelper.gameName, "LANGUAGE", GameConfig.state);
        }
    }

    @Override
    public void render() {
        if (!ready) {
            spriteBatch.begin();
            spriteBatch.setColor(Color.valueOf("3D050C"));
            spriteBatch.draw(whiteTexture, 0, 0,
                    Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            spriteBatch.setColor(Color.WHITE);
            spriteBatch.draw(loadingTexture, loadingPosition.x, loadingPosition.y,
                    loadingSize.x, loadingSize.y);
            spriteBatch.end();
        } else {
            super.render();
        }
    }

    @Override
    public void resume() {
        super.resume();
        GameConfig.isReady = isNoLanguageSupport();
        GameHelper.stopAllSounds();
        GlobalData.getInstance().setMuted(false, false);
        GlobalData.getInstance().setInBackground(false);
    }

    /**
     * Called by LoginFlow once the login is complete: the game takes over the socket's messages,
     * then the skins download and the first screen is chosen.
     */
    public void onLoginFinished() {
        addSocketListener();
        startSkinDownloads();
    }

    /**
     * Replaces the socket's callback with socketListener, so socket messages reach onEvent from
     * then on.
     */
    public void addSocketListener() {
        MessageHandler.peekInstance().setSocketCallback(socketListener);
    }

    /**
     * Persists the flag and mirrors it into GameConfig.isReady, so getLanguage returns 0
     * immediately.
     */
    public void setNoLanguageSupport(boolean noLanguageSupport) {
        PreferenceStore.setBoolean(GameHelper.gameName, "ISNOLANGUAGESUPPORT", noLanguageSupport);
        GameConfig.isReady = noLanguageSupport;

    }

    /**
     * Runs on the render thread. The overlay is always hidden first, then shown again only when
     * show is true, a current screen exists, it is not a LaunchScreen and it has a stage.
     */
    public void refreshPopupLayer(final boolean show) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                MessageQueueScreen currentScreen = GlobalData.getInstance().getCurrentScreen();
                LoadingOverlay.getInstance().hide();
                if(show && currentScreen != null && !(currentScreen instanceof LaunchScreen)) {
                    Stage stage = currentScreen.getStage();
                    if(stage != null) {
                        LoadingOverlay.getInstance().show(stage, true);
                    }
                }
            }
        });
    }

    /**
     * Works like refreshPopupLayer but passes false to show() and does not check the screen or its
     * stage for null before showing the overlay.
     */
    public void clearStageAndRedraw(final boolean show, final String screenName) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                MessageQueueScreen currentScreen = GlobalData.getInstance().getCurrentScreen();
                LoadingOverlay.getInstance().hide();
                boolean isLaunch = currentScreen instanceof LaunchScreen;
                if(show && !isLaunch) {
                    LoadingOverlay.getInstance().show(currentScreen.getStage(), false);
                }
            }
        });
    }

    /**
     * Writes GameHelper.assetsLoaded directly.
     */
    public void setStartedFlag(boolean started) {
        GameHelper.assetsLoaded = started;
    }

    /**
     * Stores the time under "currenttime" in the TEENPATITIME preference file, read back by
     * getCurrentTime.
     */
    public void setCurrentTime(long time) {
        PreferenceStore.setLong(prefsName, "currenttime", time);
    }
}
