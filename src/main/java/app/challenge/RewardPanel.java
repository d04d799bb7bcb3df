/*
 * Shows a panel that slides in from the left edge listing challenge rows, then slides back out
 * after a delay. It also plays coin and hammer particle effects drawn over the popup. The
 * construction path runs initLayout, then buildLayout, which fills a table with one ChallengeView
 * per listed challenge. The expected order is slideIn, then showDrop(3.5) from its end callback,
 * then slideOut. slideOut disposes the effects, closes the panel and releases each row's actors.
 * All tweens run on the injected TweenManager, so nothing moves unless its owner updates it.
 */
package app.challenge;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import analytics2.TrackingUtility;

import app.lobby.GameHelper;
import app.message.ChallengeCompleteResponse;
import app.message.ChallengeDetails;
import app.ui.BasePopup;

public class RewardPanel extends BasePopup {
    int itemCount;
    ParticleEffect coinEffect;
    ParticleEffect hammerEffect;
    List items = new ArrayList();
    Image dropImage;
    private Table table;
    Vector2 coinPosition = null;
    Vector2 hammerPosition = null;
    TweenManager tweens;
    TextureAtlas atlas;
    Stage stage;
    /**
     * When true, rows already claimed or already at their target are left out. It also suppresses
     * the "SawCompleted" analytics event.
     */
    boolean firstRun;
    private List rows;

    public RewardPanel(Skin skin, ChallengeCompleteResponse response, TweenManager tweenManager, TextureAtlas atlas, Stage stage, boolean firstRun) {
        super(skin);
        this.tweens = tweenManager;
        this.atlas = atlas;
        this.stage = stage;
        this.firstRun = firstRun;
        super.setShadeVisible(false);
        this.rows = response.getCompleteDetails();
        initLayout();
    }

    private void initLayout() {
        buildLayout();
    }

    private void buildLayout() {
        // Fresh copies are made here, not the shared Vector2.Zero constant, so later changes to
        // these vectors do not alter that constant.
        this.coinPosition = new Vector2(Vector2.Zero);
        this.hammerPosition = new Vector2(Vector2.Zero);
        this.coinEffect = new ParticleEffect();
        this.hammerEffect = new ParticleEffect();
        this.content.setSize(415.14f, 92.4f);
        // The panel starts fully off-screen to the left: x = -415.14 - 15 = -430.14. slideIn later
        // moves it to -10.
        this.content.setPosition((-this.content.getWidth()) - 15.0f, (getHeight() / 2.0f) - (this.content.getHeight() / 2.0f));
        this.content.setOrigin(this.content.getWidth() / 2.0f, this.content.getHeight() / 2.0f);
        this.table = new Table();
        this.itemCount = 0;
        for (int index = 0; index < this.rows.size(); index++) {
            // on the first run only challenges that are neither claimed nor finished are listed
            if (!this.firstRun || (!((ChallengeDetails) this.rows.get(index)).isClaimed() && ((ChallengeDetails) this.rows.get(index)).getCurrentCount() != ((ChallengeDetails) this.rows.get(index)).getTargetedCount())) {
                ChallengeView challengeView = new ChallengeView(skin, (ChallengeDetails) this.rows.get(index), this.tweens, this.atlas, this.stage, this);
                this.table.add(challengeView).width(212.52f).pad(4.0f);
                // The table height is built up by hand as the sum of row heights, without padding.
                // It is used below to centre the table vertically.
                this.table.setHeight(challengeView.getHeight() + this.table.getHeight());
                this.table.row();
                this.items.add(challengeView);
                this.itemCount++;
            }
        }
        this.content.addActor(this.table);
        this.table.setPosition(110.0f, (this.content.getHeight() / 2.0f) - (this.table.getHeight() / 2.0f) + 6.0f);
        if (!this.firstRun) {
            HashMap hashMap = new HashMap();
            String challengeIds = "";
            // Every response row is listed here, not only the displayed ones. For example, ids 7
            // level 2 and 9 level 1 give "7_2-9_1-", with a trailing dash.
            for (ChallengeDetails challengeDetails : (List<ChallengeDetails>) this.rows) {
                challengeIds = (challengeIds + challengeDetails.getChallengeId()) + "_" + challengeDetails.getChallengeLevel() + "-";
            }
            hashMap.put("st3", challengeIds);
            hashMap.put("n", "SawCompleted");
            TrackingUtility.sendMap(hashMap);
        }
        this.firstRun = false;
    }

    /**
     * This uses exact equality, so a row whose count overshot its target (7/5) is not switched to
     * the completed look.
     */
    public void refreshItems() {
        for (ChallengeView challengeView : (List<ChallengeView>) this.items) {
            if (challengeView.challengeData.getCurrentCount() == challengeView.challengeData.getTargetedCount()) {
                challengeView.showCompleted();
            }
        }
    }

    /**
     * The effect files are loaded again on every call. Each effect is then placed at its target
     * point, given in the same coordinates the batch draws in.
     */
    public void positionEffects(Vector2 coinTarget, Vector2 hammerTarget) {
        this.coinEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindropLess"), Gdx.files.internal(GameHelper.particlePath + "/coins"));
        this.hammerEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindropLessHammer"), Gdx.files.internal(GameHelper.particlePath + "/hammer"));
        this.coinEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.coinEffect.setPosition(coinTarget.x, coinTarget.y);
        this.hammerEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.hammerEffect.setPosition(hammerTarget.x, hammerTarget.y);
    }

    public void hideItems() {
        if (this.items != null) {
            int size = this.items.size();
            for (int index = 0; index < size; index++) {
                ((ChallengeView) this.items.get(index)).releaseActors();
            }
        }
        if (this.tweens.containsTarget(this.content)) {
            this.tweens.killTarget(this.content);
        }
    }

    /**
     * The list must hold the coin target at index 0 and the hammer target at index 1. An effect
     * starts only if its target x is positive, so passing x 0 skips that effect while still
     * loading it and playing the sound.
     */
    public void startEffects(List list) {
        positionEffects((Vector2) list.get(0), (Vector2) list.get(1));
        GameHelper.playSound("chipcollectionlong");
        if (((Vector2) list.get(0)).x > 0.0f) {
            this.coinEffect.start();
        }
        if (((Vector2) list.get(1)).x > 0.0f) {
            this.hammerEffect.start();
        }
    }

    public void slideIn() {
        // When the 1-second ease-out finishes at x -10, the callback starts the 3.5-second hold
        // that leads to slideOut.
        Tween.to(this.content, 1, 1.0f).target(-10.0f, this.content.getY()).ease(TweenEquations.easeOutCubic).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                RewardPanel.this.showDrop(3.5f);
                GameHelper.playSound("sdb_game_complete");
            }
        }).start(this.tweens);
        GameHelper.playSound("ly_ingame_sliding");
    }

    public void slideOut() {
        // Effects are disposed before close and hideItems. This happens only after the panel has
        // finished moving off-screen, so it vanishes while out of view.
        Tween.to(this.content, 1, 1.0f).target((-15.0f) - this.content.getWidth(), this.content.getY()).ease(TweenEquations.easeInQuad).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                if (RewardPanel.this.coinEffect != null) {
                    RewardPanel.this.coinEffect.dispose();
                }
                if (RewardPanel.this.hammerEffect != null) {
                    RewardPanel.this.hammerEffect.dispose();
                }
                RewardPanel.this.close();
                RewardPanel.this.hideItems();
            }
        }).start(this.tweens);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The effects are stepped and drawn after the popup, so they appear on top. Coins are
        // drawn last and overlap the hammers.
        super.draw(batch, parentAlpha);
        if (this.hammerEffect != null) {
            this.hammerEffect.update(Gdx.graphics.getDeltaTime());
            this.hammerEffect.draw(batch);
        }
        if (this.coinEffect != null) {
            this.coinEffect.update(Gdx.graphics.getDeltaTime());
            this.coinEffect.draw(batch);
        }
    }

    public void showDrop(float delay) {
        // A pending hold timer is cancelled first, so calling this again restarts the countdown
        // instead of queuing a second slideOut.
        if (this.dropImage != null && this.tweens.containsTarget(this.dropImage)) {
            this.tweens.killTarget(this.dropImage);
            this.dropImage = null;
        }
        this.dropImage = new Image();
        // The blank image is only a timer target: after `delay` seconds, the panel slides out.
        Tween.to(this.dropImage, 1, delay).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                RewardPanel.this.slideOut();
            }
        }).start(this.tweens);
    }
}
