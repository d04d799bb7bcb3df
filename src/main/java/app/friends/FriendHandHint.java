/*
 * Builds a hand-gesture hint that points at a player's avatar: a glow placed over the avatar
 * centre, plus a hand and its shadow, all hidden at first. playAnimation then runs the gesture on
 * GamePlayScreen.tableTweenManager in stages joined by END callbacks. The first tweens move the
 * hand and shadow in. The end of the last one starts a second timeline, and the end of that one
 * shows a tooltip and pulses the glow. Hide steps in the outer timeline end by hiding the hand and
 * shadow and calling hideHands. The constructor must run first, because every stage tweens the
 * actors it creates.
 */
package app.friends;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.GamePlayScreen;
import app.ui.PlayerView;

public class FriendHandHint extends Group {

    private final String className = this.getClass().getSimpleName();

    /**
     * Kept from the constructor; the drawables are all read there.
     */
    private Skin skin;
    Image glow;
    Image hand;
    Image handShadow;

    /**
     * Supplies the avatar centre for the glow in the constructor, and later the tooltip, which the
     * nested callbacks reach through this field.
     */
    PlayerView screen;

    public FriendHandHint(Skin skin, PlayerView screen) {
        this.screen = screen;
        this.skin = skin;

        // the glow
        glow = new Image(skin.getDrawable("fi_profilepic_glow"));
        // The glow is centred on the avatar centre and then nudged 1 right and 2 down. For a
        // centre x of 100: 100 - 36.96 + 1 = 64.04.
        glow.setSize(73.920006F, 73.920006F);
        glow.setPosition((screen.getAvatarCenter().x - glow.getWidth() / 2.0F) + 1.0F,
                (screen.getAvatarCenter().y - glow.getHeight() / 2.0F) - 2.0F);

        // the hand
        hand = new Image(skin.getDrawable("fi_hand"));
        hand.setSize(196.68001F, 174.90001F);
        // The origin is the image's top-right corner, so transforms of the hand pivot about that
        // corner and not about its bottom-left.
        hand.setOrigin(hand.getWidth(), hand.getHeight());
        // This offset is relative to this group, so the hand starts below and to the left of the
        // group's own origin.
        hand.setPosition(-150f, -148f);

        // the hand shadow
        handShadow = new Image(skin.getDrawable("fi_hand_shadow"));
        handShadow.setSize(128.04001F, 152.46F);
        handShadow.setOrigin(handShadow.getWidth(), handShadow.getHeight());
        // The shadow follows the hand's start point, shifted 60 right: x = -150 + 60 = -90, y =
        // -148.
        handShadow.setPosition(hand.getX() + 60f, hand.getY());

        // Add order is draw order: glow at the back, then the shadow, with the hand drawn on top
        // of both.
        addActor(glow);
        addActor(handShadow);
        addActor(hand);

        // hide the hands
        hand.setVisible(false);
        handShadow.setVisible(false);
        glow.setVisible(false);
        // These are the type-3 start values the first stage tweens from: the hand 0.8 down to 0.6,
        // the shadow 0.4 up to 0.42.
        hand.setScale(0.8f);
        handShadow.setScale(0.4f);
    }

    public void playAnimation() {

        // Both vectors hold the same point (-15, -6), so in the first stage the hand and the
        // shadow head for the same place.
        Vector2 handPositionFrom = new Vector2(-15f, -6f);
        Vector2 handPositionTo = new Vector2(-15f, -6f);

        // show the hand and its shadow
        hand.setVisible(true);
        handShadow.setVisible(true);

        Timeline scrollSequence = Timeline.createParallel();
        scrollSequence.beginParallel();
        // All four first-stage tweens share a 0.2 s delay and 0.5 s linear duration, so they
        // finish together, about 0.7 s after starting.
        scrollSequence.push(Tween.to(hand, 3, 0.5F).delay(0.2F).target(0.6F, 0.6F).ease(
                TweenEquations.easeNone));
        scrollSequence.push(Tween.to(hand, 2, 0.5F).delay(0.2F)
                .target(handPositionFrom.x, handPositionFrom.y)
                .ease(TweenEquations.easeNone));

        scrollSequence.push(Tween.to(handShadow, 3, 0.5F).delay(0.2F)
                .target(0.42F, 0.42F).ease(TweenEquations.easeNone));
        // Only this tween carries a callback, so the second stage starts when the shadow's type-2
        // tween reaches END.
        scrollSequence
                .push(Tween.to(handShadow, 2, 0.5F)
                        .delay(0.20F)
                        .target(handPositionTo.x, handPositionTo.y)
                        .setCallbackTriggers(TweenCallback.END)
                        .setCallback(new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween<?> source) {

                                // hand end position
                                Vector2 handPositionFrom = new Vector2(-30f, -16f);
                                // shadow end position
                                Vector2 handPositionTo = new Vector2(-17f, -8f);

                                // A new timeline, started on its own at the end of this callback,
                                // and not part of the outer one.
                                Timeline scrollSequence = Timeline.createParallel();
                                scrollSequence.beginParallel();
                                // Both actors reach 0.45 on type 3 in 0.4 s: the hand from 0.6 and
                                // the shadow from 0.42.
                                scrollSequence
                                        .push(Tween.to(hand, 3, 0.4F).target(0.45F, 0.45F)
                                                .ease(TweenEquations.easeNone));
                                scrollSequence.push(Tween.to(hand, 2, 0.4F)
                                        .target(handPositionFrom.x, handPositionFrom.y)
                                        .ease(TweenEquations.easeNone));

                                scrollSequence.push(Tween
                                        .to(handShadow, 3, 0.4F).target(0.45F, 0.45F)
                                        .ease(TweenEquations.easeNone));
                                // The END of the shadow's second move is the trigger for the
                                // tooltip and glow stage.
                                scrollSequence
                                        .push(Tween.to(handShadow, 2, 0.4F)
                                                .target(handPositionTo.x,
                                                        handPositionTo.y)
                                                .ease(TweenEquations.easeNone)
                                                .setCallbackTriggers(TweenCallback.END)
                                                .setCallback(new TweenCallback() {

                                                    @Override
                                                    public void onEvent(int type, BaseTween<?> source) {
                                                        // show the profile
                                                        // play some suggesting
                                                        // effect
                                                        Vector2 target = new Vector2(
                                                                310f, 150f);

                                                        // The tooltip is placed at a fixed (310, 150),
                                                        // whatever the avatar centre used for the glow.
                                                        screen.showTooltip(
                                                                "Click here, to add this player as your friend!",
                                                                true, false,
                                                                false, target);

                                                        // show the glow effect
                                                        // over the profile pic
                                                        glow.setVisible(true);
                                                        // The glow's colour is reset to opaque white every
                                                        // time it is shown, before it is handed to Tween.W.
                                                        glow.setColor(new Color(
                                                                1f, 1f, 1f, 1f));
                                                        // The glow waits 1 s, then runs type 5 toward 0.1
                                                        // over 0.5 s, yoyoing back and forth for 10 repeats
                                                        // with no gap. It is not hand or handShadow, so
                                                        // hideHands never stops it.
                                                        Tween.to(glow,
                                                                5,
                                                                0.5f)
                                                                .delay(1f)
                                                                .target(0.1f)
                                                                .repeatYoyo(
                                                                        10,
                                                                        0f)
                                                                .setCallbackTriggers(TweenCallback.COMPLETE)
                                                                .setCallback(new TweenCallback() {

                                                                    @Override
                                                                    public void onEvent(int type, BaseTween<?> source) {
                                                                        // COMPLETE fires only after all the repeats, so the
                                                                        // glow stays visible for the whole pulse.
                                                                        glow.setVisible(false);
                                                                    }
                                                                })
                                                                .start(GamePlayScreen.tableTweenManager);
                                                    }
                                                }));
                                // This goes to the shared manager directly, which is what lets
                                // hideHands reach its tweens by target.
                                scrollSequence.start(GamePlayScreen.tableTweenManager);
                            }
                        }));
        // The same scrollSequence object carries on below. C(GamePlayScreen.tableTweenManager) is
        // called only on the result of the last P call in the hide steps.
        scrollSequence.beginSequence();

        // hide the hand and its shadow
        scrollSequence.beginParallel();
        // Each hide tween waits 3 s, then takes type 5 to 0 over 0.5 s.
        scrollSequence.push(Tween.to(hand, 5, 0.5F).delay(3F)
                .target(0f));
        // Only the shadow's hide tween has the callback; with the same delay and duration, both
        // hide tweens end together.
        scrollSequence.push(Tween.to(handShadow, 5, 0.5F).delay(3F)
                .target(0f).setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Hiding here means the actors stay hidden even if hideHands stops a tween
                        // that is still running.
                        hand.setVisible(false);
                        handShadow.setVisible(false);
                        hideHands();
                    }
                })).start(GamePlayScreen.tableTweenManager);
    }

    /**
     * Only the hand and the shadow are checked here; the glow is never passed to tableTweenManager.
     * Each actor goes to d only when b returns true for it.
     */
    void hideHands() {
        // Called from the hide callback, this also stops any second-stage tween the manager still
        // holds for these actors.
        if (GamePlayScreen.tableTweenManager.containsTarget(hand))
            GamePlayScreen.tableTweenManager.killTarget(hand);
        if (GamePlayScreen.tableTweenManager.containsTarget(handShadow))
            GamePlayScreen.tableTweenManager.killTarget(handShadow);
    }

}
