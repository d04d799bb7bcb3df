/*
 * Shows the end-of-tournament popup: a waiting state with a spinning loader first, then the
 * player's rank and coins and any prizes once showResults is called. The constructor builds the
 * background, title, close button and wait group, and setWaiting(true) shows the loader until
 * results arrive. showResults hides the wait group, lays out the result row and prize rows, and
 * loads particle effects whose timing act() drives through celebrateTime. close() starts the exit
 * animation once and marks the popup dismissable. onClosed disposes the effects and can ask the
 * current controller to go to the lobby.
 */
package app.tournament;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.constants.BalanceIncreaseReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

public class TournamentFinishPopup extends BasePopup {

    Image backgroundImage;

    TextLabel titleLabel;
    ParticleEffect confetti;

    /**
     * When false, onClosed dispatches "TRYINGLOBBY" to the current controller; the default true
     * dispatches nothing.
     */
    boolean closeToLobby = true;

    public void setCloseToLobby(boolean closeToLobby) {
        this.closeToLobby = closeToLobby;
    }

    /**
     * Seconds after showResults before act() closes the popup by itself; elapsed counts up only
     * while resultShown is true.
     */
    private int autoCloseSeconds = 7;
    private float elapsed = 0;

    Image spinner;

    ParticleEffect chipEffect;
    ParticleEffect coinEffect;

    /**
     * Starts confetti and the winner sound at most once, since celebrateTime leaves -1 here. It
     * needs both the effect loaded by createEffects and opponentWinner set by onOpened, and both
     * call it, so whichever runs second triggers it. Without prizes nothing is celebrated.
     */
    void startWinEffect() {
        if (confetti != null && opponentWinner && prizes != null) {
            if (celebrateTime == -1) {
                confetti.start();
                GameHelper.playSound("opponent_winner");
                celebrateTime = 0;

            }
        }
    }

    /**
     * The loader tween is registered on the shared TweenManager held in callback, so callback must
     * be set before the first call, as the constructor does.
     */
    void setSpinning(boolean spin) {
        if (spin) {
            spinner.setVisible(true);
            spinner.setRotation(0);
            // endless rotation of the loader
            Tween.to(spinner, 4, 0.9f).ease(TweenEquations.easeNone).repeat(-1, 0).target(-360).start(callback);
        } else {
            spinner.setVisible(false);
            // Only tweens aimed at the spinner are killed, so other tweens on the same manager
            // keep running.
            if (callback.containsTarget(spinner)) callback.killTarget(spinner);
        }
    }

    /**
     * chipImage is created for TYPE_U_CHIP prizes and coinImage for TYPE_CHIP prizes; each stays
     * null when no such prize exists, which decides which drop effects and layouts are used.
     */
    Image chipImage = null;
    Image coinImage = null;

    /**
     * Must run after the prize icons are placed, because the drop effects read their positions.
     * Adding content's position to an icon's local position gives the icon centre in popup
     * coordinates.
     */
    private void createEffects() {
        confetti = new ParticleEffect();
        confetti.load(Gdx.files.internal(GameHelper.particlePath + "/parttttnew"), Gdx.files.internal(GameHelper.particlePath + "/images"));
        confetti.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        confetti.setPosition(content.getX() + content.getWidth() / 2f, content.getY() + content.getHeight() / 2f);
        confetti.scaleEffect(1.5f);
        startWinEffect();
        if (chipImage != null) {
            chipEffect = new ParticleEffect();
            chipEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindrop"), Gdx.files.internal(GameHelper.particlePath + "/u_gold"));
            chipEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
            chipEffect.setPosition(content.getX() + chipImage.getX() + chipImage.getWidth() / 2f, content.getY() + chipImage.getY() + chipImage.getHeight() / 2f);
        }
        if (coinImage != null) {
            coinEffect = new ParticleEffect();
            coinEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindrop"), Gdx.files.internal(GameHelper.particlePath + "/coins"));
            coinEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
            coinEffect.setPosition(content.getX() + coinImage.getX() + coinImage.getWidth() / 2f, content.getY() + coinImage.getY() + coinImage.getHeight() / 2f);
        }
    }

    /**
     * Set by onOpened; together with prizes it gates startWinEffect.
     */
    boolean opponentWinner = false;
    /**
     * -1 means the celebration has not started; otherwise it holds seconds since confetti started,
     * and act() starts the coin drops after 2.
     */
    float celebrateTime = -1;
    /**
     * Raw list whose elements showResults casts to PrizeItem; null means no prize was won.
     */
    ArrayList prizes;

    public void setWaiting(boolean isWaiting) {
        waitGroup.setVisible(isWaiting);
        setSpinning(isWaiting);
    }

    Group waitGroup;

    /**
     * callback is assigned before buildWaitGroup because that method calls setWaiting(true), which
     * starts a tween on callback.
     */
    public TournamentFinishPopup(Skin skin, TweenManager tween) {
        super(skin);


        this.callback = tween;

        backgroundImage = new Image(skin.getDrawable("big_popup_bg"));
        backgroundImage.setSize(556.60004f, 341f);

        content.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());

        // Centres the content group in the popup, and the origin set below is its centre.
        content.setPosition(getWidth() / 2f - content.getWidth() / 2f, getHeight() / 2f - content.getHeight() / 2f);


        content.addActor(backgroundImage);

        content.setOrigin(content.getWidth() / 2f, content.getHeight() / 2f);

        titleLabel = new TextLabel();
        titleLabel.setText("@###tournecomplete");

        content.addActor(titleLabel);
        // The title sits 45 units below the top of the 341-high panel, at y 296.
        titleLabel.setPosition(content.getWidth() / 2f - titleLabel.getWidth() / 2f, content.getHeight() - 47 + 7 - 5);

        spinner = new Image(skin.getDrawable("roundloader"));
        spinner.setSize(58.08f, 58.08f);
        spinner.setOrigin(spinner.getWidth() / 2f, spinner.getHeight() / 2f);
        spinner.setTouchable(Touchable.disabled);

        buildWaitGroup();

        final Actor closeButton = GameHelper.createButton("close_btn", "close_btn_sel", this.skin);
        closeButton.setSize(77.880005f, 77.880005f);
        // 35% of the button's width sticks out past the right edge and 30% of its height above the
        // top, so it overlaps the panel corner.
        closeButton.setPosition(content.getWidth() - closeButton.getWidth() * 0.65f, content.getHeight() - closeButton.getHeight() * 0.7f);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                close();
            }
        });

        content.addActor(closeButton);


    }

    /**
     * Advances the celebration timer, auto-closes 7 seconds after results appear, and starts the
     * coin drops once the celebration has run for more than 2 seconds.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        if (celebrateTime != -1) {
            celebrateTime += delta;
        }

        if (resultShown) {
            elapsed += delta;
            // close() returns early once dismissable is set, so calling it on every later frame is
            // harmless.
            if (elapsed > autoCloseSeconds) {
                close();
            }
        }

        // chipSoundPlayed makes this run once; the drops start whether or not their effects exist,
        // and the long collection sound always plays.
        if (celebrateTime > 2 && !chipSoundPlayed) {
            chipSoundPlayed = true;
            if (chipEffect != null) chipEffect.start();
            if (coinEffect != null) coinEffect.start();
            GameHelper.playSound("chipcollectionlong");

        }

    }


    /**
     * Particles are drawn after super.draw so they appear above the popup content. They advance
     * with the frame's delta time, and from the moment close() sets dismissable they are still
     * updated but no longer drawn.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (confetti != null) {
            confetti.update(Gdx.graphics.getDeltaTime());
            if (!dismissable) confetti.draw(batch);
        }

        if (chipEffect != null) {
            chipEffect.update(Gdx.graphics.getDeltaTime());
            if (!dismissable) chipEffect.draw(batch);
        }

        if (coinEffect != null) {
            coinEffect.update(Gdx.graphics.getDeltaTime());
            if (!dismissable) coinEffect.draw(batch);
        }

    }

    /**
     * Calls the base close directly, past this class's dismissable guard, then frees the particle
     * effects loaded in createEffects.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        super.close();

        if (confetti != null) confetti.dispose();
        if (chipEffect != null) chipEffect.dispose();
        if (coinEffect != null) coinEffect.dispose();

        if (!closeToLobby) {
            GlobalData.getInstance().getCurrentController().dispatchAction("TRYINGLOBBY", null);
        }
    }

    @Override
    public void onOpened() {
        super.onOpened();

        opponentWinner = true;
        startWinEffect();
    }

    /**
     * The dismissable flag makes repeated clicks or auto-close call animateOut only once; the long
     * chip sound is stopped first.
     */
    @Override
    public void close() {

        if (dismissable) return;
        GameHelper.stopSoundLater("chipcollectionlong");

        animateOut();

        dismissable = true;
    }

    boolean resultShown = false;

    /**
     * Replaces the waiting state with the result view, and a tracking event with the rank is sent
     * first. A null prizesList gives the "well played" title and a consolation label; otherwise
     * the prize rows and particle effects are built.
     */
    public void showResults(long rank, long coins, ArrayList prizesList) {

        prizes = prizesList;

        resultShown = true;

        Map<String, Object> targetValues = new HashMap<String, Object>();
        targetValues.put("st1", "Tournament");
        targetValues.put("n", "SawFinishPopup");
        targetValues.put("v", rank + "");
        TrackingUtility.sendMap(targetValues);

        if (prizesList == null) {
            titleLabel.setText("@###tournewellplayed");
        } else {
            titleLabel.setText("@###tournecongrats");
        }


        setWaiting(false);


        LabelStyle style = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("ffaa01"));


        final Label rankLabel = new Label(rank + "", style);
        final Label coinsLabel = new Label(coins + "", style);
        rankLabel.pack();
        coinsLabel.pack();

        final Image finished1 = new Image(GameHelper.mainAtlas.findRegion("tournfinished1"));
        final Image finished2 = new Image(GameHelper.mainAtlas.findRegion("tournfinished2"));
        final Image finished3 = new Image(GameHelper.mainAtlas.findRegion("tournfinished3"));

        // Scales the three text images to 72% of their region size before their widths are summed
        // for centring.
        float factor = 0.72f;
        finished1.setSize(finished1.getWidth() * factor, finished1.getHeight() * factor);
        finished2.setSize(finished2.getWidth() * factor, finished2.getHeight() * factor);
        finished3.setSize(finished3.getWidth() * factor, finished3.getHeight() * factor);

        // The row is five actors side by side, centred as one block. With widths 100, 30, 120, 50
        // and 80 the total is 380, so it starts at 278.3 - 190 = 88.3 on the 556.6-wide panel, the
        // first label at 188.3, and so on.
        float totalWidth = finished1.getWidth() + rankLabel.getWidth() + finished2.getWidth() + coinsLabel.getWidth() + finished3.getWidth();
        float heightY = 200;
        // With prizes the row moves 40 units up, to y 240, to leave room for the prize title and
        // prize panel below it.
        if (prizesList != null) heightY = 200 + 40;
        finished1.setPosition(content.getWidth() / 2f - totalWidth / 2f, heightY - finished1.getHeight() / 2f);

        // When GameConfig.getState() returns 0 the rank label comes before the coins label;
        // otherwise the two labels swap places and the images stay in order.
        if (GameConfig.getState() == 0) {
            content.addActor(finished1);
            content.addActor(rankLabel);
            content.addActor(finished2);
            content.addActor(coinsLabel);
            content.addActor(finished3);
        } else {
            content.addActor(finished1);
            content.addActor(coinsLabel);
            content.addActor(finished2);
            content.addActor(rankLabel);
            content.addActor(finished3);

        }


        if (GameConfig.getState() == 0) {

            // Labels are raised 12 units above the images' bottom edge here, and 9 in the other
            // order, to line up with the image text.
            rankLabel.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth(), heightY - finished1.getHeight() / 2f + 12);
            finished2.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth() + rankLabel.getWidth(), heightY - finished1.getHeight() / 2f);
            coinsLabel.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth() + rankLabel.getWidth() + finished2.getWidth(), heightY - finished1.getHeight() / 2f + 12);
            finished3.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth() + rankLabel.getWidth() + finished2.getWidth() + coinsLabel.getWidth(), heightY - finished1.getHeight() / 2f);


        } else {
            coinsLabel.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth(), heightY - finished1.getHeight() / 2f + 9);
            finished2.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth() + coinsLabel.getWidth(), heightY - finished1.getHeight() / 2f);
            rankLabel.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth() + coinsLabel.getWidth() + finished2.getWidth(), heightY - finished1.getHeight() / 2f + 9);
            finished3.setPosition(content.getWidth() / 2f - totalWidth / 2f + finished1.getWidth() + rankLabel.getWidth() + finished2.getWidth() + coinsLabel.getWidth(), heightY - finished1.getHeight() / 2f);
        }


        LocalizedButton button = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        button.setOffset(0, 5);
        button.setSize(170f, 81f);
        button.setFontSize(50);
        button.setText("@###okay_button");
        // The OK button sits 6 units above the panel bottom and reaches y 87; the prize panel and
        // the consolation label are placed relative to its top.
        button.setPosition(backgroundImage.getWidth() / 2f - button.getWidth() / 2f, 6);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(button);

        if (prizesList != null) {
            Image prizet = new Image(GameHelper.mainAtlas.findRegion("tournepprize"));
            float prize = 0.7f;
            prizet.setSize(prizet.getWidth() * prize, prizet.getHeight() * prize);
            prizet.setColor(Color.valueOf("CC8B0B"));
            prizet.setPosition((content.getWidth() - prizet.getWidth()) * 0.5f, finished1.getY() - prizet.getHeight() + 10);
            content.addActor(prizet);

            prizeBg = new Image(skin.getDrawable("tourneprizebg"));

            prizeBg.setSize(200, 87);
            content.addActor(prizeBg);


            LabelStyle greenLabelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("ffaa01"));
            LabelStyle whiteStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);

            Actor chipsLabel = null;
            Actor uChipsLabel = null;

            // Each element must be a PrizeItem or the cast throws. Each U-chip or chip item
            // creates a new icon and label, and the fields keep the last one of each type, which
            // is the one laid out below.
            for (int i = 0; i < prizesList.size(); i++) {
                PrizeItem item = (PrizeItem) prizesList.get(i);
                long amount = item.getAmount();
                String amountStr;
                // Amounts over 999,999,999 use the compact format; smaller ones use the full
                // grouped format.
                if (amount > 999999999) {
                    amountStr = NumberFormatter.formatCompact(amount, 0, 4);
                } else {
                    amountStr = NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
                }

                // One balance increase is sent per chip prize item, and only when the SDK reports
                // ready. The total is the stored balance plus this item's amount.
                if (item.getType() == PrizeItem.TYPE_CHIP && DormeVoGameApi.getInstance().isSdkReady()) {
                    long currentBalance = GlobalData.getInstance().getAccountDetails().getChipsStack();

                    long totalBalance = currentBalance + amount;
                    DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", amount, totalBalance, BalanceIncreaseReason.GRANT);
                }

                if (item.getType() == PrizeItem.TYPE_U_CHIP) {


                    chipImage = new Image(skin.getDrawable("u_chip"));
                    chipImage.setSize(36.5f, 37f);
                    content.addActor(chipImage);

                    uChipsLabel = new Label(amountStr, whiteStyle);
                    content.addActor(uChipsLabel);

                } else if (item.getType() == PrizeItem.TYPE_CHIP) {
                    coinImage = new Image(skin.getDrawable("chip_icon"));
                    content.addActor(coinImage);

                    coinImage.setSize(37.5f, 37f);

                    chipsLabel = new Label(amountStr, greenLabelStyle);
                    content.addActor(chipsLabel);
                }

            }

            // The prize panel starts 10 units above the button top, at y 97 with the sizes set
            // above.
            prizeBg.setPosition(content.getWidth() / 2f - prizeBg.getWidth() / 2f, button.getY() + button.getHeight() + 10);

            // uChipsLabel is set together with chipImage and chipsLabel with coinImage, so each
            // label is non-null in the branch that uses it.
            if (chipImage != null) {

                if (coinImage != null) {

                    float margin = 7;
                    // Each row's left margin centres that row in the panel. With both rows, the
                    // smaller margin is used, so the rows share one left edge and the wider row is
                    // centred. For example, rows 103.5 and 124.5 wide in the 200-wide panel give
                    // margins 48.25 and 37.75, and 37.75 is used.
                    float startX1 = (prizeBg.getWidth() - (chipImage.getWidth() + margin + uChipsLabel.getWidth())) * 0.5f;
                    float startX2 = (prizeBg.getWidth() - (coinImage.getWidth() + margin + chipsLabel.getWidth())) * 0.5f;

                    float startPos = startX1;
                    if (startX1 < startX2) startPos = startX1;
                    else startPos = startX2;

                    startPos = prizeBg.getX() + startPos;

                    // The U-chip row goes 45 units above the panel bottom and the chip row 5 above
                    // it, with small nudges so the chip icon and its label line up with the row
                    // above.
                    chipImage.setPosition(startPos, prizeBg.getY() + 60 - 15);
                    uChipsLabel.setPosition(chipImage.getX() + chipImage.getWidth() + margin, chipImage.getY() + chipImage.getHeight() / 2f - uChipsLabel.getHeight() / 2f);

                    coinImage.setPosition(startPos + 2, prizeBg.getY() + 20 - 15);
                    chipsLabel.setPosition(coinImage.getX() + coinImage.getWidth() + margin - 4, coinImage.getY() + coinImage.getHeight() / 2f - chipsLabel.getHeight() / 2f + 1);
                } else {
                    float margin = 7;
                    // With one row, a factor of 0.4 instead of 0.5 puts the row a little left of
                    // centre, and it sits 30 units above the panel bottom.
                    float startX1 = (prizeBg.getWidth() - (chipImage.getWidth() + margin + uChipsLabel.getWidth())) * 0.4f;


                    float startPos = startX1;

                    startPos = prizeBg.getX() + startPos;


                    chipImage.setPosition(startPos, prizeBg.getY() + 45 - 15);
                    uChipsLabel.setPosition(chipImage.getX() + chipImage.getWidth() + margin, chipImage.getY() + chipImage.getHeight() / 2f - uChipsLabel.getHeight() / 2f);

                }
            } else {
                if (coinImage != null) {

                    float margin = 5;
                    float startX1 = (prizeBg.getWidth() - (coinImage.getWidth() + margin + chipsLabel.getWidth())) * 0.4f;


                    float startPos = startX1;

                    startPos = prizeBg.getX() + startPos;


                    coinImage.setPosition(startPos, prizeBg.getY() + 45 - 15);
                    chipsLabel.setPosition(coinImage.getX() + coinImage.getWidth() + margin, coinImage.getY() + coinImage.getHeight() / 2f - chipsLabel.getHeight() / 2f + 1);

                }

            }


            // Runs after every icon has its final position, because the drop effects are placed on
            // those icons.
            createEffects();


        } else {
            // With no prizes, a consolation label goes 35 units above the button top, at y 122.
            TextLabel aww = new TextLabel();
            aww.setText("@###tourneawww");
            aww.setPosition(content.getWidth() / 2f - aww.getWidth() / 2f, button.getY() + button.getHeight() + 35);
            content.addActor(aww);

        }


    }

    Image prizeBg;

    boolean chipSoundPlayed = false;

    /**
     * Stacks the calculating text, spinner, wait text and others text downward from the panel top
     * at offsets 120, 210, 250 and 285. It ends by calling setWaiting(true), so the popup opens in
     * the waiting state until showResults turns it off.
     */
    void buildWaitGroup() {
        waitGroup = new Group();
        waitGroup.setSize(content.getWidth(), content.getHeight());
        waitGroup.addActor(spinner);
        content.addActor(waitGroup);

        TextLabel calcLabel = new TextLabel();
        TextLabel waitLabel = new TextLabel();
        TextLabel othersLabel = new TextLabel();

        calcLabel.setText("@###tournecalc");
        waitLabel.setText("@###tournewait");
        othersLabel.setText("@###tourneothers");

        waitGroup.addActor(calcLabel);
        waitGroup.addActor(waitLabel);
        waitGroup.addActor(othersLabel);

        calcLabel.setPosition(content.getWidth() / 2f - calcLabel.getWidth() / 2f, content.getHeight() - 120);
        spinner.setPosition(content.getWidth() / 2f - spinner.getWidth() / 2f, content.getHeight() - 210);
        waitLabel.setPosition(content.getWidth() / 2f - waitLabel.getWidth() / 2f, content.getHeight() - 250);
        othersLabel.setPosition(content.getWidth() / 2f - othersLabel.getWidth() / 2f, content.getHeight() - 285);

        setWaiting(true);
    }


}
