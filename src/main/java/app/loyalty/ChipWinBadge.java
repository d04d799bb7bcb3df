/*
 * Shows an animated chip badge for a win amount, then reveals the amount, glides the badge aside
 * and hides it. The constructor builds every child, but the chip count, final image and win text
 * start hidden. showAmount formats the amount, resets the children and starts the chip-base
 * animation. When that animation completes, its listener swaps in the final chip, text and count
 * and calls playWinAnimation. playWinAnimation chains two tweens on the shared table tween manager
 * and dispatches "lyGamewin" when the first one ends.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.TextLabel;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class ChipWinBadge extends Group {
    private Image finalChipImage;
    private AnimatedImage chipBase;
    private Group chipCountGroup;
    private TextLabel winText;
    private Label countLabel;
    private Image chipIcon;
    private long amount = 0;
    private Skin skin = GameState.getSkin();
    private TextureAtlas atlas;
    /**
     * Every tween of this badge starts on this shared manager, so the badge only moves while the
     * screen keeps updating GamePlayScreen.tableTweenManager.
     */
    private TweenManager finishAction;

    /**
     * Only builds the actors; the chip-base animation is started from showAmount.
     */
    public ChipWinBadge(TextureAtlas atlas, long amount) {
        this.atlas = atlas;
        this.finishAction = GamePlayScreen.tableTweenManager;
        this.amount = amount;
        buildLayout();
    }

    private void buildLayout() {
        chipBase = new AnimatedImage(new AnimatedDrawable("ly_chip_base", atlas.createSprites("ly_chip_base")));
        chipBase.setSize(138.6f, 72.6f);
        // The frame order comes from createIndexArray over all atlas frames, at 0.05 s per frame.
        chipBase.getDrawable().setFrames(GamePlayScreen.createIndexArray(chipBase.getDrawable().getFrameCount()), 0.05f);
        chipBase.setTouchable(Touchable.disabled);
        addActor(chipBase);
        // The sequence continues only from here: when the base animation finishes, the static
        // final chip, win text and count replace it, and then the movement starts.
        chipBase.setListener(new AnimatedImage.CompletionListener() {
            @Override
            public void onComplete() {
                chipBase.setVisible(false);
                finalChipImage.setVisible(true);
                winText.setVisible(true);
                chipCountGroup.setVisible(true);
                playWinAnimation();
            }
        });

        // The badge takes the base size of 138.6 x 72.6, and later centering uses it. For example,
        // the final chip's x is 69.3 - 110.88 / 2 = 13.86.
        setSize(chipBase.getWidth(), chipBase.getHeight());

        finalChipImage = new Image(skin.getDrawable("ly_chip_base_final"));
        finalChipImage.setSize(110.88f, 51.48f);
        finalChipImage.setPosition(getWidth() / 2 - finalChipImage.getWidth() / 2, 5);
        finalChipImage.setVisible(false);
        addActor(finalChipImage);

        winText = new TextLabel();
        winText.setText("@###ly_net_win");
        winText.setPosition(chipBase.getWidth() / 2 - 2, 43);
        addActor(winText);
        winText.setVisible(false);

        addActor(chipCountGroup = new Group());
        chipIcon = new Image(skin.getDrawable("chip_red"));
        chipIcon.setSize(21.5f, 22.5f);
        chipIcon.setPosition(0, 2);
        chipCountGroup.addActor(chipIcon);

        BitmapFont arialFont = GamePlayScreen.fontBold.getFont();
        Label.LabelStyle labelStyle = new Label.LabelStyle(arialFont, Color.valueOf("000000"));

        countLabel = new Label("", labelStyle);

        String temp = "";
        // Amounts above 9,999,999 use the compact formatter; smaller ones use the full amount in
        // the India locale. showAmount repeats this rule.
        if (amount > 9999999) {
            temp = NumberFormatter.formatCompact(amount, 2, 4);
        } else {
            temp = NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
        }

        countLabel.setText(temp);
        countLabel.pack();
        countLabel.setPosition(chipIcon.getWidth() + 2, 3);
        chipCountGroup.addActor(countLabel);

        // The icon, the label and 5 units of padding make the group width, which is then centered
        // on the base. For example, a 40-wide label gives 66.5, so x = 69.3 - 33.25 = 36.05.
        chipCountGroup.setWidth(chipIcon.getWidth() + countLabel.getWidth() + 5);
        chipCountGroup.setPosition(chipBase.getWidth() / 2 - chipCountGroup.getWidth() / 2, 15);
        chipCountGroup.setVisible(false);
    }

    private void playWinAnimation() {
        // Restores opaque white, so a badge whose color a previous run changed starts this run at
        // full color.
        setColor(1, 1, 1, 1);
        // Waits 1.2 s, then over 1 s moves toward a point 15 units past the right design edge
        // minus the badge width, and 100 above the vertical middle.
        Tween.to(this, 1, 1.0f)
                .target(GameHelper.designWidth - getWidth() + 15, GameHelper.designHeight / 2 + 100)
                .delay(1.2f)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        // The second 0.2 s tween (type 5 toward 0) hides the whole badge when it
                        // ends.
                        Tween.to(ChipWinBadge.this, 5, 0.2f)
                                .target(0)
                                .setCallbackTriggers(TweenCallback.END)
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        setVisible(false);
                                    }
                                })
                                .start(finishAction);

                        // Runs when the first tween ends, at the same moment the second tween
                        // starts, not after the badge is hidden.
                        GlobalData.getInstance().getCurrentController().dispatchAction("lyGamewin", null);
                    }})
                .start(finishAction);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Can be called again on the same badge. It re-formats and re-centers the count, then resets
     * visibility to the base-only state before restarting the animation.
     */
    public void showAmount(long amount) {
        this.amount = amount;
        String temp = "";
        if (amount > 9999999) {
            temp = NumberFormatter.formatCompact(amount, 2, 4);
        } else {
            temp = NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
        }

        countLabel.setText(temp);
        countLabel.pack();

        chipCountGroup.setWidth(chipIcon.getWidth() + countLabel.getWidth() + 5);
        chipCountGroup.setPosition(chipBase.getWidth() / 2 - chipCountGroup.getWidth() / 2, 15);

        setColor(1, 1, 1, 1);
        chipBase.setVisible(true);
        chipBase.start();
        finalChipImage.setVisible(false);
        winText.setVisible(false);
        chipCountGroup.setVisible(false);
        // Centers the badge horizontally with a 17-unit shift right, and vertically on flipY(222).
        setPosition(GameHelper.designWidth / 2 - chipBase.getWidth() / 2 + 17, GameHelper.flipY(222) - chipBase.getHeight() / 2);
        setVisible(true);
    }
}
