/*
 * Runs a scratch card. After a 3 s delay it builds a hidden reward overlay, composites the
 * revealed card on the CPU from pixmaps into one texture, and sets up a shader with that texture
 * on unit 0 and an alpha mask on unit 1. Touches on the card image stamp circles into the mask
 * pixmap, which drawMasked uploads before drawing the composite through the shader. Dragging over
 * three tick alerts hides them. Once all ticks are gone, or a hide or auto-reveal timer fires,
 * finishScratch shows the overlay and reports completion to the lobby controller at most once.
 */
package app.scratchcard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.controller.LobbyScreenController;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.LobbyScreen;
import app.messaging2.ScrollClipGroup;
import app.ui.TextLabel;

public class ScratchCardView extends Group {
    /**
     * Owns the mask pixmap and its GPU texture. Brush stamps only touch the pixmap and set dirty,
     * and uploadIfDirty copies the pixmap to the texture, so a drag that stamps many circles costs
     * one upload per draw.
     */
    private static class ScratchMask implements Disposable {
        private final int brushRadius = 15;
        private final Color clearColor = new Color(0f, 0f, 0f, 0f);
        private final Color brushColor = new Color(1f, 1f, 1f, 1f);
        private Pixmap maskPixmap;
        private Texture maskTexture;
        private boolean dirty;

        public void clear() {
            maskPixmap.setColor(clearColor);
            maskPixmap.fill();
        }

        public void scratchAt(Vector2 pos) {
            drawBrush(pos);
            dirty = true;
        }

        /**
         * The pen is set to opaque white once here, and drawBrush relies on that.
         * bind(textureUnit) leaves that unit active, so unit 0 is reactivated afterwards;
         * otherwise later texture binds, such as the batch's, would land on the mask's unit.
         */
        private ScratchMask(Pixmap maskPixmap, int textureUnit) {
            this.maskPixmap = maskPixmap;
            maskPixmap.setColor(brushColor);

            this.maskTexture = new Texture(maskPixmap);
            this.dirty = false;

            maskTexture.bind(textureUnit);
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        }

        private void drawBrush(Vector2 pos) {
            // Flips y, because pixmap rows run downward from the top while actor y runs upward,
            // using the card height 288 * 0.66 = 190.08. For example, a touch at (50, 40) stamps a
            // circle centred at (60, 135).
            maskPixmap.fillCircle((int) (pos.x + 10), (int) (BASE_HEIGHT * 0.66f - (pos.y + 15)), brushRadius);
        }

        private void drawStroke(Vector2 lastPos, Vector2 currentPos) {
            float dist = currentPos.dst(lastPos);
            // Longer moves get smaller steps. A 30-unit move gives step 15 / 240 = 0.0625, so 16
            // stamps plus the final one; a zero-length move makes step infinite and stamps once at
            // t = 0.
            float step = (brushRadius) / (dist * 8f);

            for (float t = 0f; t < 1f; t += step) {
                Vector2 intermediate = lastPos.lerp(currentPos, t);
                drawBrush(intermediate);
            }

            drawBrush(currentPos);
            dirty = true;
        }

        @Override
        public void dispose() {
            maskTexture.dispose();
            maskPixmap.dispose();
        }

        public void uploadIfDirty() {
            if (dirty) {
                maskTexture.draw(maskPixmap, 0, 0);
                dirty = false;
            }
        }
    }

    /**
     * The view is 0.66 of these base sizes, which is 310.86 by 190.08.
     */
    private static int BASE_WIDTH = 471;
    private static int BASE_HEIGHT = 288;
    private TextLabel amountLabel;

    private Vector2 lastTouch = null;

    /**
     * Gates drawMasked; it is true from the end of the 3 s start delay until finishScratch or
     * reset.
     */
    private boolean ready = false;
    /**
     * Set on touch down and cleared on the first drag, so the scratching sound plays once per
     * stroke.
     */
    private boolean scratching = false;
    private Skin skin;

    private Texture texture;
    private ShaderProgram shader;
    private ScratchMask scratchMask;

    private Image cardImage;
    private Pixmap scratchedPixmap = null, chipBgPixmap = null, amountPixmap = null, tintedAmountPixmap = null, chipPixmap = null;
    Pixmap overlayPixmap;

    /**
     * Makes onScratchStarted fire on the first touch only, for the life of this view.
     */
    private boolean rewardClaimed = false;
    private boolean touched = false, dragging = false;
    boolean allTicksCleared = true;
    private boolean revealReported = false;

    private Image chipImage;

    /**
     * Without tick actors, every findActor lookup returns null and checkTicksCleared would count
     * the ticks as cleared, so finishing waits until addTickAlerts has run.
     */
    private boolean hasTicks = false;
    private Timer autoRevealTimer = null, hideTimer = null;
    /**
     * revealDelay is in milliseconds, as passed to Timer.schedule.
     */
    private long prize, revealDelay;
    private String prizeText;

    private Group rewardGroup;
    private Group overlayGroup;

    public ScratchCardView(Skin skin, long prize, long revealDueration) {
        this.skin = skin;
        this.prize = prize;
        this.prizeText = GameState.formatCrLabel(NumberFormatter.formatCompact(prize, 2, 4));
        revealDelay = revealDueration;

        setSize(BASE_WIDTH * 0.66f, BASE_HEIGHT * 0.66f);
        addCardImage();

        createLabel(prize);

        TextureRegion overlayRegion = BaseScreen.uiAtlas.findRegion("sc_fully_scratched");
        overlayRegion.getTexture().getTextureData().prepare();
        // The pixmap comes from the whole atlas page texture that holds this region, not just the
        // region's rectangle; dispose releases it.
        overlayPixmap = overlayRegion.getTexture().getTextureData().consumePixmap();



        // A 3 s tween on an unattached Image works as a delay. ready is set before loadTextures,
        // and drawMasked depends on textures existing once ready is true.
        Tween.to(new Image(), 1, 3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> event) {
                ready = true;
                buildLayers();
                loadTextures();
            }
        }).start(BaseScreen.tweenManager);
    }

    /**
     * Only the text and font size are set here; buildLayers positions the label because it needs
     * the chip size.
     */
    private void createLabel(long prize) {
        amountLabel = new TextLabel();
        amountLabel.setFontSize(50);
        amountLabel.setText(NumberFormatter.formatCompact(prize, 2, 4));
    }

    /**
     * Builds the overlay that finishScratch shows: the fully scratched image, the chip background
     * centred on it, and a chip-plus-amount group inside the background.
     */
    private void buildLayers() {
        overlayGroup = new Group();

        float gizmoWidth = 280.5f;
        float gizmoHeight = 171.6f;
        Image scratchedImg = new Image(skin.getDrawable("sc_fully_scratched"));
        scratchedImg.setSize(gizmoWidth, gizmoHeight);
        scratchedImg.setPosition(0, 0);
        overlayGroup.addActor(scratchedImg);

        Image bgImg = new Image(skin.getDrawable("sc_chip_bg"));
        bgImg.setSize(200.64001f, 61.38f);
        // Centres the background: x = 140.25 - 100.32 = 39.93 and y = 85.8 - 30.69 = 55.11.
        bgImg.setPosition(scratchedImg.getWidth() / 2 - bgImg.getWidth() / 2, scratchedImg.getHeight() / 2 - bgImg.getHeight() / 2);
        overlayGroup.addActor(bgImg);

        rewardGroup = new Group();

        chipImage = new Image(skin.getDrawable("successful_chip"));
        chipImage.setSize(44.22f, 44.22f);
        chipImage.setPosition(0, 0);
        rewardGroup.addActor(chipImage);

        amountLabel.setPosition(chipImage.getWidth() + amountLabel.getDrawWidth() * 0.4f, chipImage.getHeight() / 2 - amountLabel.getHeight() * 0.4f);
        rewardGroup.addActor(amountLabel);

        // The chip moves down 3 only after the label has been placed against its former y.
        chipImage.setPosition(0, -3);
        rewardGroup.setSize(chipImage.getWidth() + amountLabel.getDrawWidth(), chipImage.getHeight());
        // The group sits 20 right of the background's left edge and is centred vertically in it.
        rewardGroup.setPosition(bgImg.getX()+20, bgImg.getY() + bgImg.getHeight()/2 - rewardGroup.getHeight()/2);
        overlayGroup.addActor(rewardGroup);

        overlayGroup.setSize(scratchedImg.getWidth(), scratchedImg.getHeight());
        // Disabled so that touches on top of the card fall through to cardImage's listener.
        overlayGroup.setTouchable(Touchable.disabled);
        addActor(overlayGroup);

        overlayGroup.setVisible(false);
    }

    private void addTickAlerts() {
        for (int i = 0; i < 3; i++) {
            TickAlertWidget tick = new TickAlertWidget(skin, 0, i);
            tick.setSize(33, 33);
            // checkTicksCleared and hitTickAlerts find the ticks by these names, tickalert00 to
            // tickalert02.
            tick.setName("tickalert0" + i);
            tick.setTouchable(Touchable.disabled);

            Tween.to(tick, 5, 0).target(0).start(BaseScreen.tweenManager);
            // Ticks line up at x = 110, 143 and 176, with y = 95.04 - 10 = 85.04.
            tick.setPosition((110) + i * (tick.getWidth()), ((BASE_HEIGHT * 0.66f) * 0.5f) - 0 * tick.getHeight()-10);

            addActor(tick);
        }

        hasTicks = true;
    }

    private void addCardImage() {
        // The drawable follows the card index; for example, index 2 picks "SC_card2".
        cardImage = new Image(skin.getDrawable("SC_card" + GlobalData.getInstance().getCardIndex()));
        cardImage.setSize(280.5f, 171.6f);
        cardImage.setPosition(0, 0);

        Tween.to(cardImage, 5, 0).target(0).start(BaseScreen.tweenManager);
        addActor(cardImage);

        // Inside the anonymous listener, this would mean the listener, so the view is captured
        // first.
        ScratchCardView self = this;
        cardImage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                self.onTouchDown(x, y);
                // Returning true is what makes the stage send this listener the drag and up events
                // for the touch.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                self.onTouchDragged(x, y);
           }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                self.onTouchUp();
            }
        });
    }

    /**
     * Every drag after all ticks are gone starts another 1.5 s tween, so finishScratch can run
     * several times; revealReported keeps the report to one.
     */
    private void checkTicksCleared() {
        allTicksCleared = true;

        for (int i = 0; i < 3; i++) {
            TickAlertWidget tick = findActor("tickalert0" + i);
            if ((tick != null) && tick.isVisible()) {
                allTicksCleared = false;
                break;
            }
        }

        if (allTicksCleared && hasTicks) {
            Tween.to(new Image(), 1, 1.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> event) {
                    finishScratch(false);
                }
            }).start(BaseScreen.tweenManager);
        }
    }

    private void loadTextures() {
        FileHandle vertexFile = Gdx.files.internal(GameHelper.particlePath + "/native/vertex.glsl");
        FileHandle fragmentFile = Gdx.files.internal(GameHelper.particlePath + "/native/fragment.glsl");

        scratchedPixmap = new Pixmap(Gdx.files.internal("sc_fully_scratched.png"));
        chipBgPixmap = new Pixmap(Gdx.files.internal("sc_chip_bg.png"));
        chipPixmap = new Pixmap(Gdx.files.internal("successful_chip.png"));

        if (amountLabel.getRegion() != null)
            amountPixmap = amountLabel.getRegion().getTexture().getTextureData().consumePixmap();

        // RGB888 has no alpha, so the amount ends up on an opaque 0e2a30 box of its own size.
        tintedAmountPixmap = new Pixmap(amountPixmap.getWidth(), amountPixmap.getHeight(), Pixmap.Format.RGB888);
        tintedAmountPixmap.setColor(Color.valueOf("0e2a30"));
        tintedAmountPixmap.fill();

        tintedAmountPixmap.drawPixmap(amountPixmap, 0, 0);

        // Composes the same layout as buildLayers, in pixels: the amount is centred in the chip
        // background and shifted 20 right, the chip sits at x = 20 centred vertically, and then
        // the background is centred on the scratched image.
        chipBgPixmap.drawPixmap(tintedAmountPixmap, chipBgPixmap.getWidth()/2-tintedAmountPixmap.getWidth() / 2 + 20, chipBgPixmap.getHeight()/2-tintedAmountPixmap.getHeight() / 2);
        chipBgPixmap.drawPixmap(chipPixmap, 20, chipBgPixmap.getHeight() / 2-chipPixmap.getHeight() / 2, 0, 0, chipPixmap.getWidth()+10, chipPixmap.getHeight());
        scratchedPixmap.drawPixmap(chipBgPixmap, scratchedPixmap.getWidth() / 2 - chipBgPixmap.getWidth() / 2, scratchedPixmap.getHeight() / 2 - chipBgPixmap.getHeight() / 2);

        // Create a texture from the pixmap
        this.texture = new Texture(scratchedPixmap);
        this.shader = new ShaderProgram(vertexFile, fragmentFile);

        // Bind uniforms
        shader.begin();
        // The unit numbers must match the binds: the composite is drawn by the batch on unit 0,
        // and ScratchMask binds the mask to unit 1.
        shader.setUniformi("u_texture", 0);
        shader.setUniformi("u_mask", 1);
        shader.end();

        // The mask matches the card image at 280 by 171 after the int casts.
        scratchMask = new ScratchMask(new Pixmap((int)cardImage.getWidth(), (int)cardImage.getHeight(), Pixmap.Format.Alpha), 1);

        // Ticks come last, so hasTicks turns true only once the mask and shader exist.
        addTickAlerts();
    }

    /**
     * Before the 3 s delay ends, scratchMask is null, so a touch only sets flags and reports the
     * start.
     */
    private void onTouchDown(float x, float y) {
        cancelAutoReveal();
        touched = true;
        scratching = true;
        dragging = true;

        Vector2 currentTouch = new Vector2(x, y);
        if (scratchMask != null) scratchMask.scratchAt(currentTouch);
        lastTouch = currentTouch;

        if (!rewardClaimed) {
            rewardClaimed = true;
            LobbyScreenController ctrl = (LobbyScreenController) GlobalData.getInstance().getCurrentController();
            if (ctrl != null) ctrl.onScratchStarted();
        }
        // A new touch cancels the pending hide, and touch up schedules a fresh one.
        cancelHide();
    }

    private void onTouchDragged(float x, float y) {
        Vector2 currentTouch;

        if (scratching && (overlayGroup != null) && !overlayGroup.isVisible()) {
            GameHelper.playSound("scratching");
            scratching = false;
        }

        currentTouch = new Vector2(x, y);
        if (scratchMask != null) scratchMask.drawStroke(lastTouch, currentTouch);

        lastTouch = currentTouch;
        // The drag point doubles as the tick hit-test point; cardImage sits at (0, 0), so its
        // local coordinates equal the view's.
        hitTickAlerts(x, y);
        checkTicksCleared();
    }

    private void onTouchUp() {
        scratching = false;
        dragging = false;
        // touched is never reset, so every later touch up restarts the 5 s hide.
        if (touched) scheduleHide();
    }

    private void hitTickAlerts(float x, float y) {
        for (int i = 0; i < 3; i++) {
            TickAlertWidget tick = findActor("tickalert0" + i);
            // Edges are exclusive; for example, tick 0 is hit only for 110 < x < 143.
            if ((tick != null && tick.isVisible()) && (x > tick.getX() && x < tick.getX() + tick.getWidth()) && (y > tick.getY() && y < tick.getY() + tick.getHeight())) {
                tick.setVisible(false);
            }
        }
    }


    /**
     * The batch is begun here, so this has to run outside any other begin and end. An exception
     * from that or from drawing is swallowed, and nothing is drawn that frame.
     */
    public void drawMasked() {
       if (!ready) return;

        if (scratchMask != null) {
            // Ensure mask texture is updated before drawing
            scratchMask.uploadIfDirty();
        }

        try {
            getStage().getBatch().begin();
            getStage().getBatch().setShader(shader);

            Vector2 localCoords;
            localCoords = cardImage.localToStageCoordinates(new Vector2(0, 0));
            // The composite is stretched over the card image's stage rectangle, so it covers the
            // card wherever the view is placed.
            getStage().getBatch().draw(texture, localCoords.x, localCoords.y, cardImage.getWidth(), cardImage.getHeight());
            getStage().getBatch().end();

            // Null puts the batch back on its default shader for the rest of the stage.
            getStage().getBatch().setShader(null);
        } catch (Exception ignored) {}
    }

    /**
     * The Timer's thread hands finishScratch to the render thread. A cancelled Timer cannot be
     * reused, so each call creates a new one.
     */
    public void scheduleAutoReveal() {
        if(autoRevealTimer != null)autoRevealTimer.cancel();

        autoRevealTimer = new Timer();
        autoRevealTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> finishScratch(true));
            }
        }, revealDelay);
    }

    public void scheduleHide() {
        if(hideTimer != null)hideTimer.cancel();

        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> finishScratch(false));
            }
        }, 5000);
    }

    /**
     * Frees the mask, the composite texture and every pixmap, then cancels both timers.
     */
    public void dispose() {
        if (scratchMask != null) scratchMask.dispose();
        if (texture != null) texture.dispose();
        if (scratchedPixmap != null) scratchedPixmap.dispose();
        if (chipBgPixmap != null) chipBgPixmap.dispose();
        if (amountPixmap != null) amountPixmap.dispose();
        if (tintedAmountPixmap != null) tintedAmountPixmap.dispose();
        if (chipPixmap != null) chipPixmap.dispose();
        if (overlayPixmap != null) overlayPixmap.dispose();

        cancelHide();
        cancelAutoReveal();
    }

    public void cancelAutoReveal() {
        if(autoRevealTimer != null)autoRevealTimer.cancel();
    }

    /**
     * Setting ready to false stops drawMasked; the card image is also hidden and the mask cleared.
     */
    public void reset() {
        ready = false;
        if (scratchMask != null) scratchMask.clear();
        cancelAutoReveal();
        cancelHide();
        cardImage.setVisible(false);
    }

    public void cancelHide() {
        if(hideTimer != null)hideTimer.cancel();
    }

    /**
     * Adds a fresh card image, an empty clip group over it, and a transparent glow line starting
     * 37 left of the card. The glow runs tween type 5 to 1 over 0.2 s. Its end callback then
     * drives the group and the glow with type 1 toward x = 280.5 and x = 280.5 - 64.68 * 0.7 =
     * 235.22 over 0.6 s, plus a type 5 tween back to 0 that starts 0.4 s in.
     */
    public void playRevealAnimation() {
        Image cardRestImg = new Image(skin.getDrawable("SC_card" + GlobalData.getInstance().getCardIndex()));
        cardRestImg.setSize(280.5f, 171.6f);
        addActor(cardRestImg);

        ScrollClipGroup rewardContainerAviator = new ScrollClipGroup();
        rewardContainerAviator.setPrefSize(cardRestImg.getWidth(), cardRestImg.getHeight());

        Group revealLayerGroup = new Group();
        revealLayerGroup.addActor(cardRestImg);
        revealLayerGroup.addActor(rewardContainerAviator);

        addActor(revealLayerGroup);

        final Image glowLine = new Image(skin.getDrawable("SC_revealing_glow_line"));
        glowLine.setSize(64.68f, 171.6f);
        glowLine.setPosition(cardRestImg.getX() - 37, 0);
        glowLine.setColor(1, 1, 1, 0f);

        addActor(glowLine);

        Tween.to(glowLine, 5, 0.2f).target(1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> event) {
                Tween.to(rewardContainerAviator, 1, 0.6f).target(cardRestImg.getX() + cardRestImg.getWidth(), rewardContainerAviator.getY()).start(BaseScreen.tweenManager);
                Tween.to(glowLine, 1, 0.6f).target(cardRestImg.getX() + cardRestImg.getWidth()-glowLine.getWidth()*0.7f, glowLine.getY()).start(BaseScreen.tweenManager);

                Tween.to(glowLine, 5, 0.2f).target(0).delay(0.4f).start(BaseScreen.tweenManager);
            }
        }).start(BaseScreen.tweenManager);
    }

    /**
     * Runs on the render thread (timers post it there, tween callbacks run there), and can run more
     * than once. Completion is reported at most once, and only while the current screen is a
     * LobbyScreen.
     */
    public void finishScratch(boolean auto) {
        // Clearing the mask and dropping ready stop the masked drawing, and the overlay is shown
        // instead; only the auto path adds the reveal animation.
        if (scratchMask != null) scratchMask.clear();

        ready = false;

        if (overlayGroup != null) overlayGroup.setVisible(true);

        if (auto) playRevealAnimation();

        // Reporting also requires the lobby to be the current screen, so a finish elsewhere is not
        // reported and a later one can still be.
        if(GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
            LobbyScreenController ctrl = (LobbyScreenController) GlobalData.getInstance().getCurrentController();
            if (ctrl != null && !revealReported) {
                revealReported = true;
                ctrl.onScratchCompleted(auto);
            }
        }
    }
}
