package app.lobby;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core.GlobalData;
import app.messaging2.ActorAccessor;
import app.messaging2.BaseScreen.KeyState;
import app.core.Analytics;

public abstract class GameScreen extends BaseScreen {
    public static TweenManager activeTweens;
    private TweenManager ownTweens;
    TextureAtlas atlas;

    /**
     * The order matters: margins feed the texture scale in initPaths, and loadAtlases reads the
     * baseTexturePath that initPaths sets.
     */
    public GameScreen(TeenPattiGame game) {
        super(game);
        GameHelper.updateLayoutScale();
        GameHelper.initPaths();
        loadAtlases();
        setupTweens();
        Analytics.getInstance().setLong(Analytics.startTimeKey, System.currentTimeMillis());
        Analytics.getInstance().trackEvent(Analytics.eventKey,
                Analytics.startTimeKey,
                Analytics.defaultSource, "",
                "", "", false);
    }

    @Override
    public void dispose() {
        super.dispose();
        // activeTweens is static and may already hold the next screen's manager, so only the manager
        // this screen created in setupTweens is killed.
        ownTweens.killAll();
    }

    @Override
    public boolean handleKey(KeyState state) {
        int keyCode = state.keycode;
        // Only the first press (repeatCount 1) is handled, and the menu key does nothing. Returning
        // false leaves the key unconsumed.
        if (keyCode == Input.Keys.MENU && state.repeatCount == 1) {
        } else if (keyCode == Input.Keys.BACK && state.repeatCount == 1) {
            if (GlobalData.getInstance() != null && GlobalData.getInstance().getCurrentController() != null) {
                GlobalData.getInstance().getCurrentController().dispatchAction("enginebackPressed", null);
            }
        }
        return false;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Clears the color buffer after super.render, so anything the base class drew is wiped
        // before the stage draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Tweens advance by the graphics delta rather than the delta passed in.
        activeTweens.update(Gdx.graphics.getDeltaTime());
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true recenters the camera on the new viewport.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void loadAtlases() {
        String atlasPath = GameHelper.baseTexturePath + GameHelper.splashPackPath;
        // Resolves to data/textures/32/splash.pack, with page images looked up in
        // data/textures/32. BaseScreen's constructor loads it once already, so that copy is freed.
        if (atlas != null)
            atlas.dispose();
        atlas = new TextureAtlas(Gdx.files.internal(atlasPath), Gdx.files.internal(GameHelper.baseTexturePath));
    }

    public void setupTweens() {
        activeTweens = ownTweens = new TweenManager();
        // The accessor registration is global and applies to every Actor subclass.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
    }
}
