package app.messaging2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

/**
 * Screen that is also its own input processor. Subclasses handle keys through handleKey.
 */
public abstract class BaseScreen implements Screen,InputProcessor {
    public Object game;
    public BaseScreen(Object game)
    {
        this.game=game;
        // Constructing a screen makes it the global input processor at once, replacing the
        // previous one, and catches the back and menu keys.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        keys=new KeyState();

    }
    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
    @Override
    public boolean keyDown(int i) {
        keys.keycode=i;
        // Counts keyDown calls since the last keyUp of any key, so the first press gives 1.
        keys.repeatCount++;
        return handleKey(keys);

        }
    public class KeyState{
    public int keycode;
        public int repeatCount;
    }

    public abstract boolean handleKey(KeyState keys);

    KeyState keys;
    @Override
    public boolean keyUp(int i) {
        keys.repeatCount=0;
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        return false;
    }

    @Override
    public boolean touchDown(int i, int i1, int i2, int i3) {
        return false;
    }

    @Override
    public boolean touchUp(int i, int i1, int i2, int i3) {
        return false;
    }

    @Override
    public boolean touchDragged(int i, int i1, int i2) {
        return false;
    }

    @Override
    public boolean mouseMoved(int i, int i1) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
