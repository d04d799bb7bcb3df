/*
 * Runs the launch screen: the constructor builds the splash art, the fonts and the loading text,
 * and queues atlases, the currency font and sounds on the game's asset manager. Each render call
 * advances that manager, stretches the progress bar and cycles the loading-text images with
 * animated dots. When loading completes, it stores the atlas and currency font, fills the sound
 * map and fetches remote config. Depending on the config result, it either shows a custom-message
 * popup or fires "assetsloadingdone" toward login. handleMessage shows update, maintenance,
 * account-limit, block-support and age-gate popups. progressMessage and popupShown decide which
 * loading text render may still show.
 */
package app.lobby;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.PlayerImage;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.config.SoundNames;
import app.core.Analytics;
import app.core.GlobalData;
import app.json.JsonObject;
import app.message.BlockUserIdMsg;
import app.message.DownTimePage;
import app.message.LimitFbDetails;
import app.message.VersionUpdateResponse;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.ByteChunk;
import app.messaging2.ConfigData;
import app.messaging2.RemoteConfigLoader;
import app.messaging2.TimedEvent;
import app.ui.AgeGatePopup;
import app.ui.BlockedAccountPopup;
import app.ui.CustomMessagePopup;
import app.ui.FontWithSize;
import app.ui.IconLabel;
import app.ui.MaintenancePopup;
import app.ui.NfbLoginPopup;
import app.ui.PixmapSlice;

public class LaunchScreen extends GameScreen implements PlayerImage.PixmapCallback {
	Image loadingBarBg;
	Image loadingBar;
	Image topLogo;

	Image splashBg;
	Image titleImage;
	/**
	 * Full bar width (236), captured in buildSplashUi before render starts resizing loadingBar by
	 * progress.
	 */
	float barFullWidth;
	Image greenRightEdge;
	AnimatedImage shineEffect;
	Image splashRay;
	Image loadingTextImage;
	Label dotsLabel;
	Skin skin;


	/**
	 * Language codes; langPrefix is prepended to drawable names, so "@###loading_text2" becomes
	 * "engloading_text2".
	 */
	String langEnglish="eng",langHindi="hin",langMarathi="mar",langGujarati="guj";
	/**
	 * Stays empty for any GameConfig state other than 0 to 3.
	 */
	String langPrefix="";
	String[] loadingTexts={"@###loading_text4","@###loading_text1","@###loading_text2","@###loading_text3"};
	/**
	 * Set once the asset manager first reports done, so the post-load work in render runs only
	 * once.
	 */
	boolean textureLoaded=false;
	/**
	 * When non-null, render shows this text instead of the shuffled list. Only "@###" keys change
	 * the image; the empty string set by the age gate leaves the current image in place.
	 */
	String progressMessage=null;
	/**
	 * The four loading keys in shuffled order; render indexes it by stepIndex.
	 */
	java.util.ArrayList loadingTextList=new java.util.ArrayList();
	/**
	 * Key of the image now shown; showLoadingText skips rebuilding when asked for the same key.
	 */
	String currentTextKey="";
	AgeGatePopup ageGatePopup;

	/**
	 * Order matters: buildSplashUi creates the skin that setupFontsAndLabels reads, and the fonts
	 * must exist before font22 is used below.
	 */
	public LaunchScreen(TeenPattiGame teenPattiGame) {
		super(teenPattiGame);
		// States 0, 2 and 3 map to English and 1 to Hindi.
		if(GameConfig.getState()==0)
			langPrefix=langEnglish;
		else if(GameConfig.getState()==1)
			langPrefix=langHindi;
		else if(GameConfig.getState()==2)
			langPrefix=langEnglish;
		else if(GameConfig.getState()==3)
			langPrefix=langEnglish;
		Analytics.getInstance().setLong(Analytics.LAUNCH_TIME,System.currentTimeMillis());
		GameHelper.loadTextStyles();
		buildSplashUi();
		trackLoadingStarted();

		setupFontsAndLabels();

		// Only queues assets; the actual loading happens step by step in render through
		// assets.update().
		loadAssets();
		LabelStyle style = new LabelStyle(ChipStore.font22.getFont(), Color.WHITE);
		IconLabel dummyLabel=new IconLabel(" ",style);
		dummyLabel.setForceLabel(true);
		dummyLabel.setFontSize(ChipStore.font22.getSize());
		dummyLabel.setSubtitle("Roboto-Medium_0.ttf");
		dummyLabel.setSize(100, 200);
		dummyLabel.setAlignment(Align.center);
		dummyLabel.setPosition(0, GameHelper.designHeight-dummyLabel.getHeight());
		dummyLabel.setOffset(0, -6);
		dummyLabel.setText("<DUMMY>");


        TeenPattiGame.getInstance().markReady();

	}
	/**
	 * Returns its argument unchanged, so loadConfigJson hands the selected URL straight to the
	 * loader.
	 */
	private String resolveUrl(String key) {
		return key;
	}

	/**
	 * Removes the current text image from the stage and hides the dots; the fields stay usable,
	 * since showLoadingText checks loadingTextImage for null.
	 */
	private void hideLoadingText() {
		if (loadingTextImage != null) {
			loadingTextImage.remove();
			loadingTextImage = null;
		}
		if (dotsLabel != null) dotsLabel.setVisible(false);
	}

	private void clearLoadingText() {
		hideLoadingText();
	}

	/**
	 * Must run only after loading has finished, because AssetManager.get throws for assets that
	 * are not loaded; render calls it only once update() returns true.
	 */
	private void loadSounds() {
		for (int i = 0; i < SoundNames.SOUND_NAMES.length; i++)
			GameHelper.sounds.put(SoundNames.SOUND_NAMES[i],
					((TeenPattiGame) game).assets.get(
							"data/sounds/" + SoundNames.SOUND_NAMES[i] + ".mp3",
							Sound.class));
	}
	private void loadAssets() {
		// A failure while queuing the atlases or font is printed and swallowed, so the sound
		// queuing below still runs.
		try{
			((TeenPattiGame) game).assets.load(GameHelper.currentTexturePath + GameHelper.mainAtlasPath,
					TextureAtlas.class);
			((TeenPattiGame) game).assets.load(GameHelper.baseTexturePath
					+ GameHelper.jpegAtlasPath, TextureAtlas.class);
			((TeenPattiGame) game).assets.load(GameHelper.baseTexturePath
					+ GameHelper.defaultAtlasPath, TextureAtlas.class);
			((TeenPattiGame) game).assets.load(
					"data/fonts/currencyfont.fnt", BitmapFont.class);

		}
		catch(Exception e){
			e.printStackTrace();
		}

		for (int i = 0; i < SoundNames.SOUND_NAMES.length; i++)
			((TeenPattiGame) game).assets.load("data/sounds/"
					+ SoundNames.SOUND_NAMES[i] + ".mp3", Sound.class);
	}

	private void loadConfigJson() {
		logLaunch("loadConfigJsonData : LoadJsonFromURL.loadJson");
		String staging = RemoteConfigLoader.stagingUrl;
		String production = RemoteConfigLoader.productionUrl;
		// Uses the production URL when GlobalData says the production server is active, otherwise
		// staging.
		String jsonURL = resolveUrl(GlobalData.getInstance().isProductionServer()?production:staging);
		// All paths except onConfigLoaded and onCustomMessage lead to proceedToLogin(false). A
		// custom message defers login until its popup is closed.
		RemoteConfigLoader.startLoad(jsonURL, new RemoteConfigLoader.ConfigListener() {
			@Override
			public void onConfigLoaded(JsonObject json) {
				logLaunch("screenLoaded : jsonLoaded : jsonObject = " + json.toString());
			}
			@Override
			public void onCustomMessage(ConfigData config) {
				logLaunch("screenLoaded : showCustomMsgPopup : configDataObj = " + config.toString());
				showCustomMessage(config);
			}
			@Override
			public void onDismiss() {
				logLaunch("screenLoaded : proceedToLoginScrn");
				proceedToLogin(false);
			}
			@Override
			public void onLoadFailed() {
				logLaunch("screenLoaded : jsonLoadFailed");
				proceedToLogin(false);
			}
		}, new ByteChunk());
	}
	/**
	 * Shuffling randomizes the order in which render shows the four texts; the first image shown
	 * is still loadingTexts[0].
	 */
	private void setupFontsAndLabels() {

		loadingTextList.add(loadingTexts[0]);
		loadingTextList.add(loadingTexts[1]);
		loadingTextList.add(loadingTexts[2]);
		loadingTextList.add(loadingTexts[3]);

		Collections.shuffle(loadingTextList);
		ChipStore.font15 = createFont(15, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font12 = createFont(12, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font25 = createFont(25, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font35 = createFont(35, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font22 = createFont(22, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font20 = createFont(20, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font17 = createFont(17, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font12Alt = createFont(12, 0f, "Roboto-Medium_0.ttf");
		ChipStore.font17Alt = createFont(17, 0f, "Roboto-Medium_0.ttf");
		// The bordered variants differ only in border color and width: 2 for these, 1.5 for
		// font21Bordered, 1 for the green ones and 0.5 for the yellow one.
		ChipStore.font28Bordered = createBorderedFont(28, 0f, "Roboto-Medium_0.ttf", "224701");
		ChipStore.font60Bordered = createBorderedFont(60, 0, "Roboto-Medium_0.ttf", "000000");
		ChipStore.font20Green = createGreenBorderedFont(20, 0, "Roboto-Medium_0.ttf");
		ChipStore.font17Green = createGreenBorderedFont(17, 0, "Roboto-Medium_0.ttf");
		ChipStore.font25Bordered = createBorderedFont(25, 0, "Roboto-Medium_0.ttf", "224701");
		ChipStore.font15Bordered = createBorderedFont(15, 0, "Roboto-Medium_0.ttf", "224701");
		ChipStore.font22Dark = createDarkBorderedFont(22, 0, "Roboto-Medium_0.ttf");
		ChipStore.font25Alt = createFont(25, 0, "Roboto-Medium_0.ttf");
		ChipStore.font22Alt = createFont(22, 0, "Roboto-Medium_0.ttf");
		ChipStore.font30Shadow = createShadowFont(30, 0, "Roboto-Medium_0.ttf");
		ChipStore.font38Shadow = createShadowFont(38, 0, "Roboto-Medium_0.ttf");
		ChipStore.font22Shadow = createShadowFont(22, 0, "Roboto-Medium_0.ttf");
		ChipStore.font20Yellow = createYellowFont(20, 0, "Roboto-Medium_0.ttf");
		ChipStore.font21Bordered = createBorderedFontColor(21, "000000", "Roboto-Medium_0.ttf");
		GamePlayScreen.mapFonts();
        
		LabelStyle style = new LabelStyle(ChipStore.font17Alt.getFont(), Color.valueOf("da910e"));
		dotsLabel = new Label("", style);
		// Placeholder image. showLoadingText below replaces it at once, because currentTextKey is
		// still empty.
		loadingTextImage = new Image(skin.getDrawable(langPrefix+"loading_text1"));
		stage.addActor(loadingTextImage);
		stage.addActor(dotsLabel);

		showLoadingText(loadingTexts[0]);
	}


	@Override
	public void render(float delta) {
		super.render(delta);
		// elapsedTime grows every frame, and the step advances when its whole seconds exceed
		// nextStepTime, which then becomes elapsedTime × 1.2. With nextStepTime 2, steps happen at
		// about 3 s (next 3.6), 4 s (next 4.8) and 5 s (next 6.0).
		if((int)(elapsedTime+=delta)>nextStepTime){
			nextStepTime=elapsedTime*1.2f;
			stepIndex++;
		}
		// Clamps to the last list entry, so the list index never goes out of range after the third
		// step.
		if(stepIndex>loadingTexts.length-1) stepIndex=loadingTexts.length-1;
		frameCount++;
		// frameCount is incremented before the test, so the first update is on frame 10 ("..").
		// Each 30-frame cycle then shows ".", "..", "...". showLoadingText itself ignores repeats
		// of the current key.
		if (progressMessage != null) {
			if (frameCount % 30 == 0) {
				dotsLabel.setText(".");
				showLoadingText(progressMessage);
			} else if (frameCount % 30 == 10) {
				dotsLabel.setText("..");
				showLoadingText(progressMessage);
			} else if (frameCount % 30 == 20) {
				dotsLabel.setText("...");
				showLoadingText(progressMessage);
			}
		} else {
			if (frameCount % 30 == 0) {
				dotsLabel.setText(".");
				showLoadingText((String)loadingTextList.get(stepIndex));
			} else if (frameCount % 30 == 10) {
				dotsLabel.setText("..");
				showLoadingText((String)loadingTextList.get(stepIndex));
			} else if (frameCount % 30 == 20) {
				dotsLabel.setText("...");
				showLoadingText((String)loadingTextList.get(stepIndex));
			}
		}

		// Loads the next queued asset slice; it returns true only once the whole queue has
		// finished.
		boolean isDone = ((TeenPattiGame) game).assets.update();

		// Bar width tracks progress: at 0.5 progress, 236 × 0.5 = 118.
		loadingBar.setWidth(barFullWidth * ((TeenPattiGame) game).assets.getProgress());

		// Keeps the shine sprite at the bar's growing right end, centered vertically; both are 17
		// high, so its y equals the bar's y.
		shineEffect.setPosition(loadingBar.getX() + loadingBar.getWidth(),
				loadingBar.getY() + loadingBar.getHeight() / 2 - shineEffect.getHeight() / 2);
		// Places the 15×12 edge cap inside the bar's right end, 2.5 above the bar's bottom (8.5 −
		// 6).
		greenRightEdge.setPosition(loadingBar.getX() + loadingBar.getWidth() - greenRightEdge.getWidth(),
				loadingBar.getY() + loadingBar.getHeight() / 2 - greenRightEdge.getHeight() / 2);
		loadingBar.invalidate();

		if (isDone && !textureLoaded) {
			textureLoaded = true;
			String textureFile = GameHelper.baseTexturePath
					+ GameHelper.defaultAtlasPath;
			System.out.println("textureFile" + textureFile);
			// mainAtlas is taken from the default atlas path, not the currentTexturePath atlas
			// that the popups below use.
			GameHelper.mainAtlas = ((TeenPattiGame) game).assets.get(textureFile,
					TextureAtlas.class);
			ChipStore.currencyFont = new FontWithSize(((TeenPattiGame) game).assets.get(
					"data/fonts/currencyfont.fnt", BitmapFont.class), 17);
			ChipStore.currencyFont.getFont().getRegion()
					.getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			loadSounds();
			loadConfigJson();

		}

		// The "LAUNCHSCREEN" event goes out on the first render only.
		if(!launchSent) {
			TeenPattiGame.messageHandler.onEvent("LAUNCHSCREEN",null);
			launchSent = true;
		}
	}

	/**
	 * Returning false leaves scroll and cancel events unconsumed by this screen.
	 */
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	
	public boolean touchCancelled(int screenX, int screenY, int pointer,
								  int button) {
		return false;
	}

	/**
	 * The flag tells the message handler whether to clear the Facebook login; only the
	 * custom-message close path passes true.
	 */
	private void proceedToLogin(boolean clearFbLogin) {
		logLaunch("proceedToLoginScreen : toClearFbLogin = " + clearFbLogin);
		TeenPattiGame.messageHandler.onEvent("assetsloadingdone",
				clearFbLogin);
	}

	/**
	 * Shows the age gate popup, replacing any one already shown.
	 */

	private void showAgeGate() {	
		if (ageGatePopup != null) {
			ageGatePopup.close();
			ageGatePopup = null;
		}
		// Like every popup here, it needs the main atlas loaded, because AssetManager.get throws
		// otherwise.
		Skin skin = new Skin(((TeenPattiGame) game).assets.get(GameHelper.currentTexturePath
				+ GameHelper.mainAtlasPath, TextureAtlas.class));
		ageGatePopup = new AgeGatePopup(skin);
		ageGatePopup.show(false, false);
		stage.addActor(ageGatePopup);
	}
	BlockedAccountPopup blockSupportPopup=null;

	/**
	 * The Texture copies the pixmap's data, so the pixmap is disposed here whether or not a popup
	 * exists to receive the banner.
	 */
	private void setBlockSupportTexture(Pixmap texture) {
		if(blockSupportPopup!=null)
			blockSupportPopup.setBanner(new TextureRegion(new Texture(texture)));
		if (texture != null)
			texture.dispose();
	}

	/**
	 * Starts its own image download with the same id and cache name as the message handler. The
	 * banner arrives later through onPixmapReady and the "updatenewstag" message.
	 */
	private void showBlockSupport(String url) {
		// The -2701 id is the value onPixmapReady checks for before forwarding the pixmap.
		PlayerImage	playerImage = new PlayerImage(PlayerImage.directUrlPlayerId, -2701L,
				"https://assets.example/images/adhoc/"+url+".png", "BlockSupport");
		playerImage.setCallback(this);
		playerImage.configureCache(true,url);
		playerImage.startDownload();
		Skin skin = new Skin(((TeenPattiGame) game).assets.get(GameHelper.currentTexturePath
				+ GameHelper.mainAtlasPath, TextureAtlas.class));
		blockSupportPopup = new BlockedAccountPopup(skin,url);
		stage.addActor(blockSupportPopup);
		blockSupportPopup.animateIn(tweenManager);
		blockSupportPopup.show(false,false);
	}

	/**
	 * Clearing the text and setting popupShown stop render from putting loading text back over the
	 * popup.
	 */
	private void showCustomMessage(ConfigData configData) {
		clearLoadingText();
		Skin skin = new Skin(((TeenPattiGame) game).assets.get(GameHelper.currentTexturePath + GameHelper.mainAtlasPath, TextureAtlas.class));
		// Only onClose continues to login (with true); the other buttons just log.
		CustomMessagePopup customMessagePopup = new CustomMessagePopup(skin, new CustomMessagePopup.CustomMessageListener() {
			@Override
            public void onClose() {
				logLaunch("showCustomMessagePopup : onOkButClick");
				proceedToLogin(true);
            }
            @Override
            public void onUpdate() {
				logLaunch("showCustomMessagePopup : onPlaystoreButClick");
            }
            @Override
            public void onLink() {
				logLaunch("showCustomMessagePopup : onLinkButClick");
            }
            @Override
            public void onSupport() {
				logLaunch("showCustomMessagePopup : onSupportButClick");
            }
		});
		stage.addActor(customMessagePopup);
		// The first show fills the popup with the config content; the second displays it.
		customMessagePopup.show(configData, CustomMessagePopup.CUSTOM_MESSAGE_TYPE);
		customMessagePopup.show(false, false);
		trackPreLoginPopup();
		popupShown = true;
	}

	/**
	 * Once true, showLoadingText returns early for the rest of this screen.
	 */
	private boolean popupShown = false;

	private void logLaunch(String message) {
		GameState.logDebug("#utp_custom_msg_config" + " : LaunchScreen : " + message);
	}

	/**
	 * Counters used by render to time dot animation (frames) and text steps (seconds).
	 */
	long frameCount=0;
	float elapsedTime=0;
	int stepIndex=0;
	float nextStepTime=2f;
	/**
	 * Shows the account-limit popup for the details sent with the "LIMITFBDETAILS" message.
	 */
	private void showFbLimit(LimitFbDetails limitFbDetails) {
		Skin skin = new Skin(((TeenPattiGame) game).assets.get(
				GameHelper.currentTexturePath + GameHelper.mainAtlasPath,
				TextureAtlas.class));
		NfbLoginPopup limitFBPopup = new NfbLoginPopup(skin);
		limitFBPopup.showInfo(limitFbDetails);
		stage.addActor(limitFBPopup);
		limitFBPopup.show(false, false);
	}

	/**
	 * Sends one tracking event named "LoadingAssetsFired" when the constructor starts loading.
	 */
	private void trackLoadingStarted() {
		Map map = new HashMap();
		map.put("n", "LoadingAssetsFired");
		TrackingUtility.sendEncodedMap(map, "/cf");
	}

	private void trackPreLoginPopup() {
		Map map = new HashMap();
		String screen = "";
		String title="";
		String button="";
		ConfigData configDataObj = GlobalData.getInstance().getConfigData();
		// Without config data, the three fields are sent as empty strings.
		if (configDataObj != null) {
			screen = configDataObj.getDescription();
			title = configDataObj.getTitle();
			button = configDataObj.getHint();
		}
		map.put("st1", screen);
		map.put("st2", title);
		map.put("st3", button);
		map.put("n", "UserSeesPreLoginPopup");
		TrackingUtility.sendEncodedMap(map, "/cf");
	}



	public void buildSplashUi() {
		// atlas is the screen's base atlas. The skin is shared through GameState and later used by
		// showLoadingText.
		skin = new Skin(atlas);
		GameState.setSkin(skin);
		loadingBarBg = new Image(skin.getDrawable("loadingloaderbg"));
		splashBg = new Image(skin.getDrawable("splashbg"));
		loadingBar = new Image(skin.getDrawable("loadingloader"));
		topLogo = new Image(skin.getDrawable("loadingtop1"));
		titleImage = new Image(skin.getDrawable("loadingtitle"));
		splashRay = new Image(skin.getDrawable("splashray"));
		greenRightEdge = new Image(skin.getDrawable("greenright"));
		greenRightEdge.setSize(15,12);
		greenRightEdge.setPosition(0,0);
		
		// Sizes are in design units; vertical positions center on zoom / 2.
		splashBg.setSize(GameHelper.designWidth,GameHelper.zoom);
		titleImage.setSize(336, 248);
		titleImage.setPosition(GameHelper.designWidth / 2 - titleImage.getWidth() / 2, GameHelper.zoom / 2f - titleImage.getHeight()/2+20);
		loadingBarBg.setSize (236,17);
		// The bar sits 160 below the vertical center, and topLogo is centered on it, 10 lower.
		loadingBarBg.setPosition(GameHelper.designWidth / 2 - loadingBarBg.getWidth() / 2,GameHelper.zoom / 2f - loadingBarBg.getHeight()/2 - 160);
		topLogo.setSize(292,82);
		topLogo.setPosition(loadingBarBg.getX() + loadingBarBg.getWidth()/2 - topLogo.getWidth()/2,
				loadingBarBg.getY()+ loadingBarBg.getHeight()/2 - topLogo.getHeight()/2 - 10);
		splashRay.setSize(337, 335);
		splashRay.setPosition(GameHelper.designWidth / 2 - splashRay.getWidth()/2, GameHelper.zoom / 2f - splashRay.getHeight()/2);
		loadingBar.setSize (236,17);
		loadingBar.setPosition(loadingBarBg.getX(), loadingBarBg.getY());
		loadingBar.setColor(Color.valueOf("74b709"));
		// Captured before render starts shrinking the bar, so it stays the 100% width.
		barFullWidth = loadingBar.getWidth();
		stage.addActor(splashBg);
		stage.addActor(splashRay);
		stage.addActor(titleImage);
		stage.addActor(loadingBarBg);
		stage.addActor(loadingBar);
		stage.addActor(greenRightEdge);
		stage.addActor(topLogo);
		stage.addActor(greenRightEdge);
		stage.addActor(topLogo);

		shineEffect = new AnimatedImage(new AnimatedDrawable("fbshine", atlas.createSprites("loadingstar")));
		shineEffect.setSize (23,17);
		shineEffect.setPosition(0,0);
		// One frame per sprite, each shown for 0.05 s, looping.
		shineEffect.getDrawable().setFrames (GamePlayScreen.createIndexArray(shineEffect.getDrawable().getFrameCount()), 0.05f);
		shineEffect.getDrawable().setLooping();
		stage.addActor(shineEffect);
		shineEffect.start();
		// The origin is set to the center before the tween starts, so the image turns about its
		// middle.
		splashRay.setOrigin(splashRay.getWidth()/ 2, splashRay.getHeight() / 2);
		// endless rotation of the ray image
		 Tween.to(splashRay, 4, 12).ease(TweenEquations.easeNone).repeat(-1, 0).target(-360)
				.start(tweenManager);

	}

	/**
	 * The generator is disposed right after generating, and the returned font keeps its own glyph
	 * textures. param.size is rounded while FontWithSize gets the truncated size, so 17.6 gives a
	 * pixel size of 18 but reports 17.
	 */
	public FontWithSize createFont(float size, float yOffset, String textureFile) {
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files
				.internal("data/fonts/" + textureFile));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.magFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;
		param.size = Math.round(size);
		BitmapFont font = gen.generateFont(param);
		gen.dispose();
		return new FontWithSize(font, (int) size);
	}

	public FontWithSize createBorderedFont(float size, float yOffset, String textureFile, String strokeColor) {
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files
				.internal("data/fonts/" + textureFile));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.magFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;
		param.size = Math.round(size);
		param.borderColor = Color.valueOf(strokeColor);
		param.borderWidth = 2.0f;
		param.shadowOffsetX = -1;
		param.shadowOffsetY = 1;
		BitmapFont font = gen.generateFont(param);
		gen.dispose();
		return new FontWithSize(font, (int) size);
	}

	/**
	 * textColor is used as the border color, with a 1.5 border and a (-1, 1) shadow.
	 */
	public FontWithSize createBorderedFontColor(float size, String textColor, String textureFile) {
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files
				.internal("data/fonts/" + textureFile));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.magFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;
		param.size = Math.round(size);
		param.borderColor = Color.valueOf(textColor);
		param.borderWidth = 1.5f;
		param.shadowOffsetX = -1;
		param.shadowOffsetY = 1;
		BitmapFont font = gen.generateFont(param);
		gen.dispose();
		return new FontWithSize(font, (int) size);
	}

	public FontWithSize createDarkBorderedFont(float size, float yOffset, String textureFile) {
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files
				.internal("data/fonts/" + textureFile));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.magFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;
		param.size = Math.round(size);
		param.borderColor = Color.valueOf("052601");
		param.borderWidth = 2.0f;
		param.shadowOffsetX = -1;
		param.shadowOffsetY = 1;
		BitmapFont font = gen.generateFont(param);
		gen.dispose();
		return new FontWithSize(font, (int) size);
	}

	public FontWithSize createGreenBorderedFont(float size, float yOffset, String textureFile) {
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files
				.internal("data/fonts/" + textureFile));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.magFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;
		param.size = Math.round(size);
		param.borderColor = Color.valueOf("224701");
		param.borderWidth = 1.0f;
		param.shadowOffsetX = -1;
		param.shadowOffsetY = 1;
		BitmapFont font = gen.generateFont(param);
		gen.dispose();
		return new FontWithSize(font, (int) size);
	}

	public FontWithSize createYellowFont(float size, float yOffset, String textureFile) {
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files
				.internal("data/fonts/" + textureFile));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.magFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;
		param.size = Math.round(size);
		param.borderColor = Color.YELLOW;
		param.borderWidth = 0.5f;
		param.shadowOffsetX = -1;
		param.shadowOffsetY = 1;
		BitmapFont font = gen.generateFont(param);
		gen.dispose();
		return new FontWithSize(font, (int) size);
	}

	/**
	 * No border; only a shadow offset 2 right and 2 down from the glyphs.
	 */
	public FontWithSize createShadowFont(float size, float yOffset, String textureFile) {
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files
				.internal("data/fonts/" + textureFile));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.magFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;
		param.size = Math.round(size);
		param.shadowOffsetX = 2;
		param.shadowOffsetY = 2;
		BitmapFont font = gen.generateFont(param);
		gen.dispose();
		return new FontWithSize(font, (int) size);
	}

	/**
	 * Rejects repeats of the current key, text without the "@###" marker, and any call after a
	 * popup has set popupShown. Otherwise it swaps in the image named langPrefix plus the key
	 * without its marker.
	 */
	public void showLoadingText(String text) {
		if(currentTextKey.equals(text) || !text.contains("@###") || popupShown) return;

		currentTextKey = text;
		if(loadingTextImage!=null){
			loadingTextImage.remove();
			loadingTextImage=null;
		}
		Image image=new Image(skin.getDrawable(langPrefix+currentTextKey.replace("@###", "")));
		loadingTextImage=image;
		// Centered horizontally, with its vertical middle on topLogo's bottom edge.
		loadingTextImage.setPosition(GameHelper.designWidth / 2 - loadingTextImage.getWidth() / 2, topLogo.getY()-loadingTextImage.getHeight()/2);
		// Puts the dots 8 units inside the image's right edge and 18 above its bottom.
		dotsLabel.setPosition(loadingTextImage.getX() + loadingTextImage.getWidth()-8,loadingTextImage.getY() + 18);
		stage.addActor(loadingTextImage);

	}
	/**
	 * Set after the first render call sends "LAUNCHSCREEN".
	 */
	public boolean launchSent=false;

	/**
	 * Only pixmaps from downloads made with the -2701 id are forwarded. They go as "updatenewstag"
	 * to whichever screen is current, which may be this one.
	 */
	@Override
	public void onPixmapReady(PixmapSlice slice) {
		if(slice.getEndFrame()==-2701L)
			GlobalData.getInstance().getCurrentScreen().postMessage("updatenewstag",slice.getPixmap());

	}

	/**
	 * Disposes the base atlas after the parent's cleanup.
	 */
	@Override
	public void dispose() {
		super.dispose();
		atlas.dispose();
	}

	/**
	 * Dispatches by tag; the payload type depends on the tag, and an unknown tag is ignored.
	 */
	@Override
	public void handleMessage(TimedEvent msg) {
		if(msg.getTag().equals("showLoadProgressMessage")){
			progressMessage = (String) msg.getPayload();
		} else
		if(msg.getTag().equals("showMandatoryUpdatePopup")){

			Skin skin = new Skin(((TeenPattiGame) game).assets.get(GameHelper.currentTexturePath
					+ GameHelper.mainAtlasPath, TextureAtlas.class));
			MaintenancePopup maintenancePopup = new MaintenancePopup(skin);
			maintenancePopup.showUpdate((VersionUpdateResponse)msg.getPayload());
			maintenancePopup.show(false, false);
			stage.addActor(maintenancePopup);
			// Any exception from looking up or disconnecting the message handler is ignored; the
			// popup has already been added.
			try {
				MessageHandler.peekInstance().disconnect();
			} catch (Exception e) {
			}
		}
		else if(msg.getTag().equals("showMaintenancePopup")){
			Skin skin = new Skin(((TeenPattiGame) game).assets.get(GameHelper.currentTexturePath
					+ GameHelper.mainAtlasPath, TextureAtlas.class));
			MaintenancePopup maintenancePopup = new MaintenancePopup(skin);
			maintenancePopup.showMaintenance((DownTimePage)msg.getPayload());
			maintenancePopup.show(false, false);
			stage.addActor(maintenancePopup);
			try {
				MessageHandler.peekInstance().disconnect();
			} catch (Exception e) {
			}
		}
		else if(msg.getTag().equals("LIMITFBDETAILS")){
			showFbLimit((LimitFbDetails)msg.getPayload());
		}

		else  if(msg.getTag().equals("updatenewstag")){
			GameState.logDebug("blocksupport : BLOCKSUPPORTTAG");
			setBlockSupportTexture((Pixmap)msg.getPayload());
		}
		else if(msg.getTag().equals("showBlockSupportPopup")){
			GameState.logDebug("blocksupport : BLOCKSUPPORTTAG");
			// Downloads the banner now, while the popup itself appears only when the one-step
			// tween below ends.
			final BlockUserIdMsg userIdMsg=(BlockUserIdMsg)msg.getPayload();
			PlayerImage	playerImage = new PlayerImage(PlayerImage.directUrlPlayerId, -2701L,
					"https://assets.example/images/adhoc/"+userIdMsg.getImageName()+".png", "BlockSupport");
			playerImage.setCallback(this);
			playerImage.configureCache(true,userIdMsg.getImageName());
			playerImage.startDownload();
			// show the block popup after a delay of 4
			Tween.to(new Image(), 1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

				// The tween on a throwaway Image serves only as a timer; its END callback opens
				// the popup through showBlockSupport.
				@Override
				public void onEvent(int type, BaseTween<?> event) {
					showBlockSupport(userIdMsg.getImageName());
				}
			}).start(tweenManager);
		}
		else if(msg.getTag().equals("showAgeGatePopup")){
			// An empty progress message fails the "@###" check, so the loading image stays as it
			// is while the age gate is up.
			progressMessage = "";
			showAgeGate();

		}
		else if(msg.getTag().equals("agepermissionvalue")){
			// Expects at least two String entries, which are passed to the popup as its two
			// birth-date arguments.
			List list = (List)msg.getPayload();
			if (ageGatePopup != null)
				ageGatePopup.setBirthDate((String) list.get(0), (String) list.get(1));
		}
		else if(msg.getTag().equals("showAgeGatePopupFail")){
			// Each age-gate reply is ignored when no age-gate popup has been shown.
			if (ageGatePopup != null)
				ageGatePopup.setPopupVisible(true);
		}
		else if(msg.getTag().equals("showAgeGatePopupSuccess")){
			if (ageGatePopup != null)
				ageGatePopup.confirmAge();
		}

	}
}
