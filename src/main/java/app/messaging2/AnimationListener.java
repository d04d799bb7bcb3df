/*
 * Callback that receives the AnimatedDrawable whose non-looping animation has finished.
 */
package app.messaging2;

public interface AnimationListener {

    void onAnimationFinished(AnimatedDrawable animation);
}
