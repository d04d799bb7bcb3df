/*
 * A help or earn popup that shows a column of page images inside a scroll area, with a title, a
 * close button and a loading spinner shown until the final page arrives. The constructor builds
 * the views and then the loader, and pages are appended later through addPage. When an origin
 * point is set, animateIn and animateOut scale the content from and back to that point, and
 * animateIn stores the tween manager in the shared callback field. That field is also used by
 * spinLoader, hideLoader and animateOut, and the loaderHidden flag stops the spinner from starting
 * if every page loaded before the popup finished opening.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import app.lobby.GameHelper;
import analytics2.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class HelpPopup extends BasePopup {
    private final int popupWidth = 728;
    private final int popupHeight = 406;
    Group scrollGroup;
    private Table table = null;
    private boolean rewarded;
    private Vector2 origin = null;
    private Image loader;
    private boolean earnMode;

    private Image popupBackground = null;
    boolean loaderHidden = false;

    public HelpPopup(Skin skin, boolean earnMode) {
        super(skin);
        this.earnMode = earnMode;
        // The content starts at 728 by 406, but addBackground resizes it to the background image's
        // size.
        sizeContent(popupWidth, popupHeight);
        // Must run before addLoader, which reads popupBackground's position and size.
        initViews();
        addLoader();
    }

    private void initViews() {
        if (table == null) {
            table = new Table();
        }
        if (scrollGroup == null) {
            scrollGroup = new Group();
        }
        addBackground();
        addContent();
        addCloseButton();
        addTitle();
    }

    private void addTitle() {
        TextLabel title = new TextLabel();
        if (earnMode) {
            title.setText("@###earn_popup_title");
        } else {
            title.setText("@###help_popup_title");
        }
        // If the content is 839.52 wide, the title's x is (839.52 - 483.78) / 2 = 177.87, which
        // centres it horizontally.
        title.setSize(483.78003f, 38.940002f);
        title.setPosition(
            (content.getWidth() - title.getWidth()) / 2,
            content.getHeight() - title.getHeight() * 1.75f
        );
        content.addActor(title);
    }


    private void addLoader() {
        loader = new Image(skin.getDrawable("roundloader"));
        loader.setSize(88, 88);
        loader.setOrigin(loader.getWidth()/2, loader.getHeight()/2);
        // This centres the loader on the background horizontally. Its y is the background's y plus
        // 44 (half of 88) plus 125, so 169 above the background's bottom edge.
        loader.setPosition(popupBackground.getX() + popupBackground.getWidth()/2 - loader.getWidth()/2, popupBackground.getY() + loader.getHeight()/2 + 125);
        content.addActor(loader);
        loader.setVisible(false);
    }

    private void hideLoader() {
        // The flag is set before the null check, so a later spinLoader call from onOpened does
        // nothing even when pages finished before the opening animation.
        loaderHidden=true;

        if (loader != null) {
            loader.setVisible(false);
            // Kills any running loader tween in the shared manager so it stops updating the hidden
            // image.
            if (callback.containsTarget(loader)) {
                callback.killTarget(loader);
            }
        }
    }

    private void addCloseButton() {
        Actor closeButton = GameHelper.createButton("close_btn","close_btn_sel",skin);

        closeButton.setSize(77.880005f, 77.880005f);

        // 77.88 * 0.9 = 70.09 puts the button about 7.79 past the right edge, and 77.88 * 0.8 =
        // 62.30 puts it about 15.58 above the top edge.
        closeButton.setPosition(
            content.getWidth()-(closeButton.getWidth()*0.9f),
            content.getHeight()-(closeButton.getHeight()*0.8f)
        );

        content.addActor(closeButton);

        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // close() is overridden to run animateOut, so clicking the button plays the exit
                // animation.
                close();
            }
        });
    }


    private void spinLoader(float length) {
        if (loaderHidden) return; // pages already loaded, no need to spin

        if (loader!=null) {
            loader.setVisible(true);
            loader.setRotation(0);
            // The loader is reset to 0, then tweened toward -360 linearly over length * 3 seconds,
            // and repeat(-1) makes the cycle endless.
            Tween
                    .to(loader, 4, length*3f)
                    .ease(TweenEquations.easeNone)
                    .repeat(-1,0f)
                    .target(-360)
                    .start(callback);
        }
    }

    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(839.52f, 461.34003f);

        content.addActor(popupBackground);

        sizeContent(popupBackground.getWidth(),popupBackground.getHeight());

    }

    private void addContent() {
        content.addActor(scrollGroup);
    }

    public Vector2 getOrigin() {
        return origin;
    }

    public boolean getRewarded() {
        return rewarded;
    }

    public boolean getEarnMode(){return earnMode;}

    public void setOrigin(Vector2 origin) {
        this.origin = origin;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public void animateOut() {
        if (listener!=null) {
            // The screen is removed and the listener notified before the animation begins, not
            // when it ends.
            GameState.removeScreen(this);
            listener.onClose();
        }

        if (getOrigin()!=null) {
            // With an origin set but no manager stored, the method returns here without animating
            // or calling onClosed.
            if (callback==null) return;

            content.setOrigin(getOrigin().x,getOrigin().y);
            content.setScale(1f,1f);
            // shrink the content towards the origin point while the popup fades
            Tween.to(content, 3, .5f).target(0f,0f).start(callback);
            // This tweens the popup itself toward 0.2 over one second, and onClosed runs only when
            // that tween ends.
            Tween.to(this, 5, 1f).target(0.2f).setCallbackTriggers(TweenCallback.END)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            onClosed();
                        }
                    })
                    .ease(TweenEquations.easeOutExpo).start(callback);

        } else {
            super.animateOut();
        }

    }

    @Override
    public void onClosed() {
        super.onClosed();
        // super.close() is called rather than close(), because this class's close() calls
        // animateOut again.
        super.close();
    }

    @Override
    public void animateIn(final TweenManager tweenManager) {
        if (getOrigin()!=null) {

            callback = tweenManager;

            // The content starts at zero scale so it appears to grow out of the origin point.
            content.setScale(0f,0f);
            content.setOrigin(getOrigin().x,getOrigin().y);

            // grow the content out of the origin point
            Tween.to(content, 3, 1f)
                    .target(1f,1f)
                    .setCallbackTriggers(TweenCallback.END)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // The scale is forced to exactly 1 when the tween ends, before
                            // onOpened starts the loader.
                            content.setScale(1f,1f);
                            onOpened();
                        }
                    })
                    .ease(TweenEquations.easeOutExpo).start(tweenManager);

        } else {
            super.animateIn(tweenManager);
        }
    }

    @Override
    public void onOpened() {
        super.onOpened();
        spinLoader(1f);
    }

    @Override
    public void close() {
        animateOut();
    }


    public void addPage(TextureRegion tx, boolean last) {
        // Each page gets its own group holding an 819 by 465.3 image and takes a separate table
        // row, so pages stack vertically in the order they are added.
        Image i = new Image(tx);
        i.setSize(819f,465.30002f);

        Group g = new Group();
        g.addActor(i);
        g.setSize(i.getWidth(),i.getHeight());

        table.add(g);
        table.row();

        if (last) {
            // Only the last page fixes the scroll area at 819 by 351. On an 839.52-wide content
            // its x is (839.52 - 819) / 2 = 10.26, at y 15.
            scrollGroup.setSize(i.getWidth(),351);
            scrollGroup.setPosition(
                    (content.getWidth()-scrollGroup.getWidth())/2,
                    15
            );

            // The table is handed over only after every row is added, and then the spinner is
            // hidden.
            GameState.addScrollableTableSimple(table,scrollGroup);
            hideLoader();
        }
    }
}
