package app.friends;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.GamePlayScreen;
import app.ui.PlayerView;
import k1.a_2;
import k1.c_2;
import k1.d_2;
import k1.f_2;
import k1.h_2;

/**
 * Group holding a glow over the player's avatar, plus a hand image and its shadow. All three start
 * hidden and are shown from playAnimation.
 */
public class FriendHandHint extends Group {

    private final String className = this.getClass().getSimpleName();

    private Skin skin;
    Image glow;
    Image hand;
    Image handShadow;

    PlayerView screen;

    public FriendHandHint(Skin skin, PlayerView screen) {
        this.screen = screen;
        this.skin = skin;

        // the glow
        glow = new Image(skin.getDrawable("fi_profilepic_glow"));
        // The position reads getWidth and getHeight, so setSize must come first. For example, x =
        // avatarCenter.x - 73.92 / 2 + 1 = avatarCenter.x - 35.96, and y is lowered by 2 in the
        // same way.
        glow.setSize(73.920006F, 73.920006F);
        glow.setPosition((screen.getAvatarCenter().x - glow.getWidth() / 2.0F) + 1.0F,
                (screen.getAvatarCenter().y - glow.getHeight() / 2.0F) - 2.0F);

        // the hand
        hand = new Image(skin.getDrawable("fi_hand"));
        hand.setSize(196.68001F, 174.90001F);
        // The origin is the top-right corner, so the setScale calls below scale toward that corner
        // rather than the bottom-left.
        hand.setOrigin(hand.getWidth(), hand.getHeight());
        hand.setPosition(-150f, -148f);

        // the hand shadow
        handShadow = new Image(skin.getDrawable("fi_hand_shadow"));
        handShadow.setSize(128.04001F, 152.46F);
        handShadow.setOrigin(handShadow.getWidth(), handShadow.getHeight());
        // The shadow is placed from the hand's coordinates (60 to the right, same y), so the hand
        // must be positioned first.
        handShadow.setPosition(hand.getX() + 60f, hand.getY());

        // Add order is draw order: the glow is drawn under the shadow and the shadow under the
        // hand.
        addActor(glow);
        addActor(handShadow);
        addActor(hand);

        // hide the hands
        hand.setVisible(false);
        handShadow.setVisible(false);
        glow.setVisible(false);
        // The hand starts at 0.8 scale and the shadow at 0.4, while both are still hidden.
        hand.setScale(0.8f);
        handShadow.setScale(0.4f);
    }

    public void playAnimation() {

        // Both vectors hold (-15, -6) here. The first is used for the hand and the second for the
        // shadow.
        Vector2 handPositionFrom = new Vector2(-15f, -6f);
        Vector2 handPositionTo = new Vector2(-15f, -6f);

        // show the hand and its shadow
        hand.setVisible(true);
        handShadow.setVisible(true);

        c_2 scrollSequence = c_2.L();
        scrollSequence.I();
        scrollSequence.P(d_2.W(hand, 3, 0.5F).d(0.2F).S(0.6F, 0.6F).J(
                h_2.a));
        scrollSequence.P(d_2.W(hand, 2, 0.5F).d(0.2F)
                .S(handPositionFrom.x, handPositionFrom.y)
                .J(h_2.a));

        scrollSequence.P(d_2.W(handShadow, 3, 0.5F).d(0.2F)
                .S(0.42F, 0.42F).J(h_2.a));
        scrollSequence
                .P(d_2.W(handShadow, 2, 0.5F)
                        .d(0.20F)
                        .S(handPositionTo.x, handPositionTo.y)
                        .z(4)
                        .y(new f_2() {

                            @Override
                            public void a(int type, a_2 source) {

                                // hand end position
                                Vector2 handPositionFrom = new Vector2(-30f, -16f);
                                // shadow end position
                                Vector2 handPositionTo = new Vector2(-17f, -8f);

                                c_2 scrollSequence = c_2.L();
                                scrollSequence.I();
                                scrollSequence
                                        .P(d_2.W(hand, 3, 0.4F).S(0.45F, 0.45F)
                                                .J(h_2.a));
                                scrollSequence.P(d_2.W(hand, 2, 0.4F)
                                        .S(handPositionFrom.x, handPositionFrom.y)
                                        .J(h_2.a));

                                scrollSequence.P(d_2
                                        .W(handShadow, 3, 0.4F).S(0.45F, 0.45F)
                                        .J(h_2.a));
                                scrollSequence
                                        .P(d_2.W(handShadow, 2, 0.4F)
                                                .S(handPositionTo.x,
                                                        handPositionTo.y)
                                                .J(h_2.a)
                                                .z(4)
                                                .y(new f_2() {

                                                    @Override
                                                    public void a(int type,
                                                                   a_2 source) {
                                                        // show the profile
                                                        // play some suggesting
                                                        // effect
                                                        Vector2 target = new Vector2(
                                                                310f, 150f);

                                                        // The hint text is shown at the fixed target (310,
                                                        // 150).
                                                        screen.showPlayerEffect(
                                                                "Click here, to add this player as your friend!",
                                                                true, false,
                                                                false, target);

                                                        // show the glow effect
                                                        // over the profile pic
                                                        glow.setVisible(true);
                                                        // The glow's colour is reset to opaque white every
                                                        // time it is shown, before it is handed to d_2.W.
                                                        glow.setColor(new Color(
                                                                1f, 1f, 1f, 1f));
                                                        d_2.W(glow,
                                                                5,
                                                                0.5f)
                                                                .d(1f)
                                                                .R(0.1f)
                                                                .w(
                                                                        10,
                                                                        0f)
                                                                .z(8)
                                                                .y(new f_2() {

                                                                    @Override
                                                                    public void a(
                                                                            int type,
                                                                            a_2 source) {
                                                                        // This callback is the only place that hides the
                                                                        // glow again.
                                                                        glow.setVisible(false);
                                                                    }
                                                                })
                                                                .C(GamePlayScreen.tweenManager2);
                                                    }
                                                }));
                                scrollSequence.C(GamePlayScreen.tweenManager2);
                            }
                        }));
        // The same scrollSequence object carries on below. C(GamePlayScreen.tweenManager2) is
        // called only on the result of the last P call in the hide steps.
        scrollSequence.J();

        // hide the hand and its shadow
        scrollSequence.I();
        scrollSequence.P(d_2.W(hand, 5, 0.5F).d(3F)
                .R(0f));
        scrollSequence.P(d_2.W(handShadow, 5, 0.5F).d(3F)
                .R(0f).z(4)
                .y(new f_2() {
                    @Override
                    public void a(int type, a_2 source) {
                        // The hand and the shadow are hidden only here, and hideHands is called
                        // after that.
                        hand.setVisible(false);
                        handShadow.setVisible(false);
                        hideHands();
                    }
                })).C(GamePlayScreen.tweenManager2);
    }

    /**
     * Only the hand and the shadow are checked here; the glow is never passed to tweenManager2.
     * Each actor goes to d only when b returns true for it.
     */
    void hideHands() {
        if (GamePlayScreen.tweenManager2.b(hand))
            GamePlayScreen.tweenManager2.d(hand);
        if (GamePlayScreen.tweenManager2.b(handShadow))
            GamePlayScreen.tweenManager2.d(handShadow);
    }

}
