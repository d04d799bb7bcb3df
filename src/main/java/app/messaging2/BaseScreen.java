/*
 * Base class for screens that handle their own input. The constructor makes the screen the global
 * input processor and catches the back and menu keys. Key presses are tracked in one shared
 * KeyState and passed to the subclass's handleKey. All other input events are left unhandled.
 */
package app.messaging2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

public abstract class BaseScreen implements Screen,InputProcessor {
    public Object game;
    public BaseScreen(Object game)
    {
        this.game=game;
        // Because registration happens at construction, the most recently constructed screen
        // receives input.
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
    public boolean keyDown(int keycode) {
        keys.keycode=keycode;
        // Each keyDown increments the count until any keyUp clears it; for example, pressing A
        // then B before releasing gives 2 with keycode B.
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
    public boolean keyUp(int keycode) {
        // Any key release resets the count, whichever key it was.
        keys.repeatCount=0;
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
