/*
 * Builds and animates a streak button inside parentGroup: a button with a count label, a green
 * glow behind it and a red glow above it. playIntro plays a timed crack-and-fall animation and
 * then calls setupStreak. setupStreak rebuilds the button and chooses an animation by fromAlpha: a
 * red glow followed by the blinds dialog, a short pop for a finished game, or a pulsing glow.
 * Streak data comes from the shared GlobalData singleton. Every tween starts on the TweenManager
 * passed in, so nothing moves unless that manager is updated.
 */
package app.ui.bonus;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Timer;
import java.util.TimerTask;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;
import app.core.GlobalData;
import app.message.SDBonusClaim;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.TextLabel;
import app.ui.LocalizedButton;


public class StreakButtonGroup extends Group {
    GamePlayScreen gameHandler;
    /**
     * buttonGroup holds the glows, the button and labelGroup, and is reused across setupStreak
     * calls; labelGroup is rebuilt on each call and holds numberLabel.
     */
    Group buttonGroup, labelGroup;
    Skin skin;
    Stage stage;
    Label numberLabel;
    LocalizedButton streakButton;
    Group parentGroup;
    /**
     * TweenManager that every tween and timeline here is started on; only the click handler checks
     * it for null.
     */
    TweenManager onDoneListener;
    Image redGlow, greenGlow;
    AnimatedImage fallingAnimation;
    TextureAtlas atlas;

    public StreakButtonGroup(Skin skin, Stage stage, TextureAtlas atlas, Group parentGroup, TweenManager onDoneListener, GamePlayScreen gameHandler) {
        this.skin = skin;
        this.stage = stage;
        this.parentGroup = parentGroup;
        this.onDoneListener = onDoneListener;
        this.gameHandler = gameHandler;
        this.atlas = atlas;
    }

    /**
     * Nothing runs without streak detail or with the showdown bonus feature off. The three tweens
     * below all start now on throwaway Images that serve only as timers, so their durations are
     * offsets from this call: the sound at 1.8 s, the swap to the falling animation at 2.05 s and
     * the button rebuild at 3.4 s.
     */
    public void playIntro() {
        if (GlobalData.getInstance().getStreakDetail() == null) return;
        if (!GlobalData.getInstance().getAbFeatures().isShowDownBonusEnabled()) return;
        final AnimatedImage cracking = new AnimatedImage(new AnimatedDrawable("sdb_cracking", atlas.createSprites("sdb_cracking")));
        cracking.setSize(120.78f, 120.12f);
        // Frames advance every 0.05 s across all frames of the cracking sprites.
        cracking.getDrawable().setFrames(GamePlayScreen.createIndexArray(cracking.getDrawable().getFrameCount()), 0.05f);
        cracking.setPosition(209, 38);
        cracking.start();
        parentGroup.addActor(cracking);
        Tween.to(new Image(), 1, 1.8f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> e) {
                GameHelper.playSound("sdb_cracking");
            }
        }).start(onDoneListener);

        Tween.to(new Image(), 1, 2.05f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> e) {
                if (cracking != null) cracking.remove();
                // The old button group is emptied and detached so the falling animation plays
                // without it.
                if (buttonGroup != null) {
                    buttonGroup.clearChildren();
                    buttonGroup.remove();
                }
                fallingAnimation = new AnimatedImage(new AnimatedDrawable("sdb_Falling", atlas.createSprites("sdb_Falling")));
                fallingAnimation.setSize(95.04f, 209.22f);
                fallingAnimation.getDrawable().setFrames(GamePlayScreen.createIndexArray(fallingAnimation.getDrawable().getFrameCount()), 0.05f);
                fallingAnimation.setPosition(220, -65);
                fallingAnimation.start();
                parentGroup.addActor(fallingAnimation);
            }
        }).start(onDoneListener);

        Tween.to(new Image(), 1, 3.4f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> e) {
                if (fallingAnimation != null) fallingAnimation.remove();
                if (buttonGroup == null) buttonGroup = new Group();
                // buttonGroup is set to scale 0 before setupStreak animates it.
                buttonGroup.setScale(0);

                // The count falls back to 0 if the streak detail disappeared during the 3.4 s
                // wait; fromAlpha 2 selects the completed-game branch of setupStreak.
                int streakNumber = 0;
                if (GlobalData.getInstance().getStreakDetail() != null) {
                    streakNumber = GlobalData.getInstance().getStreakDetail().getSdCnt();
                }
                setupStreak(streakNumber, 2, false, false, false);
                // The showdown entry is cleared only after the button is rebuilt.
                GlobalData.getInstance().setShowdownEntry(null);
            }
        }).start(onDoneListener);
    }

    /**
     * Rebuilds the button for count and runs the animation chosen by fromAlpha: 0 gives the red
     * glow and then the blinds dialog, 2 gives the completed pop, and any other value gives the
     * pulsing path. addWithIntro adds a grow-in before the number shows. isContinue keeps the
     * existing numberLabel. hideGreenWithoutNumber changes the pulse and the final delay, and is
     * forced false whenever streak detail exists.
     */
    public void setupStreak(final int count, int fromAlpha, boolean addWithIntro, boolean isContinue, boolean hideGreenWithoutNumber) {
        if (GlobalData.getInstance().getStreakDetail() != null) hideGreenWithoutNumber = false;
        // Created before the click listener so that a click can kill it; only the pulsing branch
        // ever starts it.
        final Timeline sequence = Timeline.createSequence();

        if (buttonGroup == null) buttonGroup = new Group();
        else buttonGroup.clearChildren();

        streakButton = GameHelper.createCustomButton("sdb_streakBtn", "sdb_streakBtn_highlight", skin);
        streakButton.setSize(67.98f, 69.3f);
        streakButton.setText("@###sdb_left");

        streakButton.setName("buttonClose");
        streakButton.setOffset(7, -21);
        // The label offset moves 2 units left when GameConfig.state is 1.
        if (GameConfig.state == 1) streakButton.setOffset(5, -21);

        streakButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float xx, float yy) {
                GameHelper.playSound("button_click");
                // The bonus and image name come from the streak detail, or are 0 and an empty
                // string without it.
                long addTime = 0;
                String adProvider = "";
                if (GlobalData.getInstance().getStreakDetail() != null) {
                    addTime = GlobalData.getInstance().getStreakDetail().getBonus();
                    adProvider = GlobalData.getInstance().getStreakDetail().getImageName();
                }

                // A count of 0 sends an SDBonusClaim for the current table and player and clears
                // the stored ad; any other count opens the rank popup with that count.
                if (count == 0) {
                    SDBonusClaim claim = new SDBonusClaim(GlobalData.getInstance().getTableInfo().getTableId(), GlobalData.getInstance().getPlayerId());
                    MessageHandler.peekInstance().sendMessage(claim);
                    GlobalData.getInstance().setDataAd(null);
                } else {
                    gameHandler.showRankPopup(1, addTime, count, false, false, adProvider);
                }
                // Killing sequence stops the endless pulse of the count-0 cases once the button is
                // used.
                if (onDoneListener != null) sequence.kill();
            }
        });

        buttonGroup.setPosition(235, 65);
        parentGroup.addActor(buttonGroup);

        final Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FFFF00"));
        labelGroup = new Group();
        // With isContinue the label from the previous call is kept, along with its text.
        if (!isContinue) numberLabel = new Label("" + count, style);

        try {
            numberLabel.setPosition(15, 2);
            // Two-digit counts start 5 units further left so that the wider number still sits over
            // the button.
            if (count > 9) numberLabel.setPosition(10, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        labelGroup.addActor(numberLabel);
        labelGroup.setScale(0.9f);
        labelGroup.setOrigin(19, 11);

        // Both glows are 104.94 wide against a 67.98 button and sit at (-20, -20), so they extend
        // about 18 to 20 units beyond it on each side.
        greenGlow = new Image(skin.getDrawable("sdb_green_glow"));
        greenGlow.setSize(104.94f, 106.26f);
        greenGlow.setPosition(-20, -20);

        redGlow = new Image(skin.getDrawable("sdb_red_glow"));
        redGlow.setSize(104.94f, 106.26f);
        redGlow.setColor(1, 1, 1, 0);
        redGlow.setPosition(-20, -20);

        // The add order sets drawing order: the green glow behind the button and the red glow
        // above it.
        buttonGroup.addActor(greenGlow);
        buttonGroup.addActor(streakButton);
        buttonGroup.addActor(redGlow);

        redGlow.setVisible(false);
        greenGlow.setVisible(false);
        greenGlow.setOrigin(50, 50);
        // The origins sit near the centres, so scaling grows each piece around its middle.
        buttonGroup.setOrigin(35, 35);

        // fromAlpha 0: the red glow tweens toward 0.4 over 1 s after a 1 s delay, and the blinds
        // dialog opens when that ends, about 2 s after this call.
        if (fromAlpha == 0) {
            redGlow.setVisible(true);
            Tween.to(redGlow, 5, 1).delay(1).target(0.4f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> e) {
                    gameHandler.showBlindsDialog();
                }
            }).start(onDoneListener);
        } else if (fromAlpha == 2) {//Sdb Game Completed
            // Completed game: the button group and the green glow tween to 1.2 together over 0.3
            // s; at the end the number is set, both return to 1 and the glow fades, taking another
            // 0.3 s.
            greenGlow.setVisible(false);
            redGlow.setVisible(false);
            greenGlow.setVisible(true);
            GameHelper.playSound("sdb_game_complete");
            Timeline seq = Timeline.createParallel();
            Timeline.createParallel();
            seq.push(Tween.to(buttonGroup, 3, 0.3f).target(1.2f, 1.2f));
            seq.push(Tween.to(greenGlow, 3, 0.3f).target(1.2f, 1.2f));
            seq.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> e) {
                    numberLabel.setText("" + count);
                    redGlow.setVisible(false);
                    Timeline seq1 = Timeline.createParallel();
                    Timeline.createParallel();
                    seq1.push(Tween.to(buttonGroup, 3, 0.3f).target(1f, 1f));
                    seq1.push(Tween.to(greenGlow, 3, 0.3f).target(1f, 1f));
                    seq1.push(Tween.to(greenGlow, 5, 0.3f).target(0f, 0f));
                    seq1.start(onDoneListener);
                }
            }).start(onDoneListener);

        } else {
            // The intro is skipped when this count already equals the streak detail's count.
            if (GlobalData.getInstance().getStreakDetail() != null && (GlobalData.getInstance().getStreakDetail().getSdCnt() == count)) {
                addWithIntro = false;
            }
            greenGlow.setVisible(true);
            final TextLabel collectText = new TextLabel();
            collectText.setText("@###sdb_collect");
            collectText.setPosition(28, 8);
            collectText.setOrigin(35, 15);
            collectText.setScale(1.5f, 1.5f);
            collectText.setVisible(false);
            buttonGroup.addActor(collectText);
            // Alpha 0, so the pulse starts from invisible.
            greenGlow.setColor(1, 1, 1, 0);

            sequence.beginSequence();
            // One pulse is two 0.2 s tweens of greenGlow, to 1 and then to 0, which gives 0.4 s
            // per run.
            sequence.push(Tween.to(greenGlow, 5, 0.2f).target(1f, 1f));
            sequence.push(Tween.to(greenGlow, 5, 0.2f).target(0, 0));

            // startScale is used only as the delay, in seconds, before the final callback below:
            // 1.1 normally and 0 with hideGreenWithoutNumber.
            float startScale = 1.1f;
            if (hideGreenWithoutNumber) startScale = 0;
            // Pulse cases: a shown count of 0 displays 1 and repeats forever; a count above 0
            // plays two runs (0.8 s); a hidden count of 0 repeats forever; a hidden count above 0
            // starts no pulse.
            if (count == 0 && !hideGreenWithoutNumber) {
                numberLabel.setText("1");
                sequence.repeat(-1, 0).start(onDoneListener);
            }
            if (count > 0 && !hideGreenWithoutNumber) {
                sequence.repeat(1, 0).start(onDoneListener);
            }
            if (count == 0 && hideGreenWithoutNumber) {
                sequence.repeat(-1, 0).start(onDoneListener);
            }
            // The intro waits 0.9 s, plays a sound and grows the glow and the group to 1.1 over
            // 0.2 s. The number then appears at three times size and shrinks back to 0.9 over 0.2
            // s, while the glow fades and the group returns to 1.
            if (addWithIntro) {
                Tween.to(new Image(), 3, 0)
                        .delay(0.9f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> e) {
                                GameHelper.playSound("sdb_button_appear");
                            }
                        }).start(onDoneListener);

                Timeline inner2 = Timeline.createParallel();
                inner2.beginParallel();
                inner2.delay(0.9f);

                inner2.push(Tween.to(greenGlow, 5, 0.2f).target(1f, 1f));
                inner2.push(Tween.to(greenGlow, 3, 0.2f).target(1.1f, 1.1f));
                inner2.push(Tween.to(buttonGroup, 3, 0.2f).target(1.1f, 1.1f));

                inner2.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> e) {
                        numberLabel.setText("" + count);

                        // A zero duration sets labelGroup to 3 at once, so the next tween shrinks
                        // it from there.
                        Tween.to(labelGroup, 3, 0).target(3f, 3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int ii, BaseTween<?> ee) {
                                Timeline seq = Timeline.createParallel();
                                seq.beginParallel();

                                seq.push(Tween.to(labelGroup, 3, 0.2f).target(0.9f, 0.9f));
                                seq.push(Tween.to(greenGlow, 5, 0.2f).target(0, 0));
                                seq.push(Tween.to(greenGlow, 3, 0.2f).target(1, 1));
                                seq.push(Tween.to(buttonGroup, 3, 0.2f).target(1, 1));
                                seq.start(onDoneListener);
                            }
                        }).start(onDoneListener);
                    }
                }).start(onDoneListener);
            }
            // The final step runs after startScale seconds; the throwaway Image target only serves
            // as a timer.
            Tween.to(new Image(), 5, 0).delay(startScale).target(0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> e) {
                    // A count of 0 swaps the number for the collect text, which shrinks from 1.5
                    // to 1 over 0.4 s; a separate java.util.Timer then plays the finished sound 2
                    // s later.
                    if (count == 0) {
                        GameHelper.playSound("sdb_game_complete");
                        collectText.setVisible(true);
                        streakButton.setText("");
                        numberLabel.setText("");
                        labelGroup.setVisible(false);
                        Tween.to(collectText, 3, 0.4f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> e) {
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        GameHelper.playSound("sdb_finished");
                                    }
                                }, 2000);
                            }
                        }).start(onDoneListener);
                    } else {
                        numberLabel.setText("" + count);
                    }
                }
            }).start(onDoneListener);
        }
        // Added last, so the number draws above the glows and the button.
        buttonGroup.addActor(labelGroup);
    }

    /**
     * In GlobalData this clears the showdown entry, the vibration config and the stored ad, drops
     * the pending purchase flag and resets the close count to 0; none of this group's actors
     * change.
     */
    public void resetGameState() {
        GlobalData.getInstance().setShowdownEntry(null);
        GlobalData.getInstance().setVibrationConfig(null);

        GlobalData.getInstance().setDataAd(null);
        GlobalData.getInstance().setSdbPurchasePending(false);
        GlobalData.getInstance().setSdbCloseCount(0);
    }

    /**
     * Requires buttonGroup, which exists only after setupStreak has run or after the last step of
     * playIntro.
     */
    public void hide() {
        buttonGroup.setVisible(false);
    }
}
