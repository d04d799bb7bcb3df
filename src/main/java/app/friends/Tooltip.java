/*
 * Builds a speech-bubble tooltip, made of a pointer image, a bubble image and a wrapped, centred
 * label, next to a given point, with the bubble on either side of the pointer. show must run
 * before setMessage or resize, because it creates the pointer, bubble and label those methods use.
 * playAnimation runs a tween timeline on the shared table tween manager that raises the group,
 * holds it and lowers it again, then hides it. resize rescales the bubble from a reference size
 * and repositions it with the same side rule show uses.
 */
package app.friends;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.lobby.GamePlayScreen;
import app.messaging2.TintableGroup;
import app.ui.PlayerView;

public class Tooltip extends TintableGroup
{
    Image pointer;
    Label label;
    Image bubble;
    Image placeholder;
    /**
     * Chosen in show and reused by resize to decide which side of the pointer the bubble goes on.
     */
    boolean pointsRight;
    PlayerView context;
    private Skin skin;

    private final String tag = getClass().getSimpleName();

    public Tooltip(Skin skin, PlayerView ctx)
    {
         context = ctx;
         placeholder = new Image();
         this.skin = skin;
    }

    /**
     * Each call creates and adds a fresh pointer, bubble and label.
     */
    public void show(boolean pointsRight, Vector2 statsBarBounds)
    {
        this.pointsRight = pointsRight;

        pointer = new Image(skin.getDrawable("fi_tooltip_pointer"));
        pointer.setSize(53.460003f, 34.32f);
        if (pointsRight)
            pointer.setOrigin(0, pointer.getHeight() / 2);
        else
        {
            // A scale of -1 on X about an origin at x = 0 mirrors the pointer so it extends
            // leftward from the anchor point.
            pointer.setScaleX(-1.0f);
            pointer.setOrigin(0, pointer.getHeight() / 2);
        }

        pointer.setPosition(statsBarBounds.x, statsBarBounds.y);

        bubble = new Image(skin.getDrawable("fi_tooltip"));
        bubble.setSize(204.60f, 105.600006f);
        if (pointsRight)
        {
            // The bubble starts 26 short of the pointer's right end so the two overlap, and its
            // centre sits 20 above the pointer's y. Its origin is on the edge nearest the pointer.
            bubble.setPosition(pointer.getX() + pointer.getWidth() - 26, pointer.getY() - bubble.getHeight() / 2 + 20);
            bubble.setOrigin(0, bubble.getHeight() / 2);
        }
        else
        {
            // Mirrored case: the bubble's right edge ends 16 past the point one pointer width left
            // of the anchor, and its origin is on its right edge next to the pointer.
            bubble.setPosition(pointer.getX() - pointer.getWidth() - bubble.getWidth() + 16, pointer.getY() - bubble.getHeight() / 2 + 20);
            bubble.setOrigin(bubble.getWidth(), bubble.getHeight() / 2);
        }
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(),Color.WHITE);
        label = new Label("", style);
        // The label is 25 narrower and 5 shorter than the bubble, centred on it with offsets of 4
        // right and 5 up.
        label.setSize(bubble.getWidth() - 25, bubble.getHeight() - 5);
        label.setPosition(bubble.getX() + bubble.getWidth() / 2 - label.getWidth() / 2 + 4, bubble.getY() + bubble.getHeight() / 2 - label.getHeight() / 2 + 5);
        label.setWrap(true);
        label.setAlignment(Align.center);

        addActor(bubble);
        addActor(pointer);
        addActor(label);
    }

    public void playAnimation()
    {
        // Alpha starts at zero and the group is made visible before the timeline starts.
        setColor(new Color(1.0f, 1.0f, 1.0f, 0));
        setVisible(true);
        Timeline sequence = Timeline.createSequence();
                sequence.beginSequence();
                // Runs 0.5 s toward 1.0, then after a 5 s delay runs 0.5 s back to 0.0, about 6 s
                // in all; the END callback then hides the group.
                sequence.push(Tween.to(this, 5, 0.5f).target(1.0f));
                sequence.push(Tween.to(this, 5, 0.5f).target(0.0f).delay(5.0f));
                sequence.setCallbackTriggers(TweenCallback.END);
                sequence.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> event) {
                        setVisible(false);
                    }
                }).start(GamePlayScreen.tableTweenManager);

    }


    public void setMessage(String message)
    {
        label.setText(message);
    }

    public void resize(Vector2 referenceSize)
    {
        float widthRatio = 0.66f;
        float heightRatio = 0.66f;

        // Example: a reference of 300 by 160 gives a bubble of 198 by 105.6. The pointer and label
        // are not resized.
        bubble.setSize(referenceSize.x * widthRatio, referenceSize.y * heightRatio);

        if (pointsRight)
        {
            // These are the same placements as in show, with offsets of 25 and 15 in place of 26
            // and 16.
            bubble.setPosition(pointer.getX() + pointer.getWidth() - 25, pointer.getY() - bubble.getHeight() / 2 + 20);
            bubble.setOrigin(0, bubble.getHeight() / 2);
        }
        else
        {
            bubble.setPosition(pointer.getX() - pointer.getWidth() - bubble.getWidth() + 15, pointer.getY() - bubble.getHeight() / 2 + 20);
            bubble.setOrigin(bubble.getWidth(), bubble.getHeight() / 2);
        }
    }
}
