/*
 * Draws a small table badge, a box with a joker symbol and a variation-name label, that update
 * shows or hides and can animate. The symbol and label sit in labelGroup, which is positioned at
 * the box center so the animation acts on them together. The constructor ends with update(false,
 * 0, false), so the badge starts hidden and untouchable until update is called with a visible,
 * non-zero type.
 */
package app.variation.ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.GamePlayScreen;
import app.ui.TextLabel;

public class VariationIndicator extends Group {

    private Skin skin;
    private Image box;
    private Group labelGroup;
    private TextLabel label;
    private Stage stage;

    public VariationIndicator(Skin skin, Stage stage) {
        this.skin = skin;
        this.stage = stage;
        build();
    }

    /**
     * labelGroup's alpha is set to 0 before the timeline starts; the first stage runs two tweens
     * together and the second runs after it. All of them advance only as
     * GamePlayScreen.tableTweenManager is updated.
     */
    private void playAnimation() {
        labelGroup.setColor(labelGroup.getColor().r, labelGroup.getColor().g, labelGroup.getColor().b, 0);
        Timeline.createSequence()
                .push(Timeline.createParallel()
                        .push(Tween.to(labelGroup, 3, 0.23f)
                                .target(1.5f, 1.5f).repeatYoyo(1, 0.0575f)
                        )
                        .push(Tween.to(labelGroup, 5, 0.23f)
                                .target(1)
                        )
                )
                .push(Tween.to(labelGroup, 3, 0.0575f)
                        .target(0.8f, 0.8f).repeatYoyo(1, 0.046f)
                )
                .start(GamePlayScreen.tableTweenManager);
    }

    private void build() {

        box = new Image(GamePlayScreen.tableSkin.getDrawable("variation_indication_box"));
        // Math.round makes the size whole, here 113 by 40.
        box.setSize(Math.round(112.86), Math.round(40.26));
        addActor(box);

        labelGroup = new Group();
        // Children of labelGroup are placed relative to the box center, which is why their offsets
        // are negative or small.
        labelGroup.setPosition(box.getWidth() / 2, box.getHeight() / 2);
        addActor(labelGroup);

        Image jokerSymbol = new Image(GamePlayScreen.tableSkin.getDrawable("joker_symbol"));
        jokerSymbol.setSize(Math.round(31.50), Math.round(28));
        jokerSymbol.setPosition(-box.getWidth() / 2 + 5, box.getHeight() / 2 - 8);
        labelGroup.addActor(jokerSymbol);

        label = new TextLabel();

        label.setText("@###variation_type_name1");
        label.setPosition(-5, -5);
        label.setName("VariationTypeLabel");
        labelGroup.addActor(label);

        setSize(box.getWidth(), box.getHeight());

        // Starts hidden and untouchable, with the default type-1 text.
        update(false, 0, false);
    }

    public void update(boolean visible, int type, boolean showAnimation) {

        // Type 0 leaves the previous text; types 2, 6 and 7 use a two-line key, so type 6 gives
        // "variation_type_name6_2line".
        if (visible && type != 0) {
            String suffix = "";
            if (type == 2 || type == 6 || type == 7) {
                suffix = "_2line";
            }
            label.setText("@###variation_type_name" + type + suffix);
            label.setPosition(-5, -5);
        }

        box.setVisible(visible);
        labelGroup.setVisible(visible);

        if (showAnimation) playAnimation();

        // Touchability follows visibility, so the hidden badge does not take input.
        if (visible) {
            setTouchable(Touchable.enabled);
        } else {
            setTouchable(Touchable.disabled);
        }

    }
}
