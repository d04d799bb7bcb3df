/*
 * Shows a full-screen dimmed overlay with a spinning loader on a stage, through one lazily created
 * shared instance. Each show builds a fresh root group, backdrop and spinner, starts the spinner
 * and adds the root to the stage. hide stops the spinner, detaches the root and clears its
 * children. Progress mode uses a different texture and puts a background image under the spinner.
 */
package app.ui;

import analytics2.GameState;
import app.lobby.GameHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class LoadingOverlay
{
    private Skin skin = null;
    private Group root = null;
    private Boolean visible = null;
    private LoadingSpinner spinner = null;

    private Image spinnerBackground = null;

    private String dotsTexture = "loadingDots";
    private String progressTexture = "progress_loader";

    private static LoadingOverlay instance = null;
    protected LoadingOverlay(){}

    private void addBackdrop()
    {
        Image bg = new Image(skin.getDrawable("whiteimg"));
        // Black at 70% opacity, covering the whole screen.
        bg.setColor(0.0f, 0.0f, 0.0f, 0.7f);
        bg.setSize(root.getWidth(), root.getHeight());
        bg.setPosition(0.0f, 0.0f);
        bg.setAlign(com.badlogic.gdx.utils.Align.center);
        root.addActor(bg);
    }

    private void addSpinner(String texture, boolean isProgressSpin)
    {
        spinner = new LoadingSpinner(skin.getDrawable(texture), 0.7f, isProgressSpin ? 109 : 133);

        if (isProgressSpin)
        {
            // Added before the spinner, so the spinner is drawn on top.
            addSpinnerBackground();
            // For example, on a 1280 by 720 screen the progress spinner sits at 615, 313.
            spinner.setPosition(root.getWidth()/2.0f - 25.0f, root.getHeight()/2.0f - 47.0f);
        }
        else
        {
            spinner.setPosition(root.getWidth()/2.0f - 30.0f, root.getHeight()/2.0f - 50.0f);
        }

        root.addActor(spinner);
    }

    private void addSpinnerBackground()
    {
        spinnerBackground = new Image(skin.getDrawable("uanimbg"));
        spinnerBackground.setSize(61.0f, 57.0f);
        spinnerBackground.setPosition(root.getWidth()/2.0f - 30.0f, root.getHeight()/2.0f - 50.0f);
        root.addActor(spinnerBackground);
    }

    private void build(boolean isProgressSpin)
    {
        skin = GameState.getSkin();

        root = new Group();
        root.setSize(GameHelper.screenWidth, GameHelper.screenHeight);
        root.setPosition(0.0f, 0.0f);

        addBackdrop();
        addSpinner(isProgressSpin ? progressTexture : dotsTexture, isProgressSpin);
    }

    public static LoadingOverlay getInstance()
    {
        // Created on the first request; later calls return the same object.
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    public void show(Stage stage, boolean isProgressSpin)
    {
        // Each call replaces the root and spinner references, so a root still on the stage from an
        // earlier show can no longer be reached by hide.
        build(isProgressSpin);
        spinner.start();
        stage.addActor(root);
    }

    public void hide()
    {
        // The null checks let hide run before any show.
        if (spinner != null) {
			spinner.stop();
		}

        if (root != null)
        {
            root.remove();
            root.clear();
        }
    }
}
