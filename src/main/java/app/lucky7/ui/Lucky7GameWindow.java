/*
 * Drives a dice-betting popup. The constructor builds the board, the bet labels and the chip
 * selector once, and the window then repeats a cycle of roll, result and reset. A roll click
 * starts a looping dice animation and posts the bet event. onRoundResult stores the server result
 * in GameState settings; the animation reads it at its 0.84 s mark to draw the final dice and the
 * count, and handleRollResult then pays out with a coin shower or resets. Timing runs on Tween END
 * callbacks, some on throwaway Images used only as timers, and windowOpen gates result handling.
 */
package app.lucky7.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import analytics2.PreferenceStore;
import app.core.GlobalData;
import app.game.GameState;
import app.game.GameTracker;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.MiniGamePlayRes;
import app.message.MiniGameWindowResponse;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.BasePopup;
import app.ui.CoinShower;
import app.ui.LocalizedButton;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

public class Lucky7GameWindow extends BasePopup {

    /**
     * Sized background whose bounds anchor almost every other actor; it sits at content's origin,
     * so bgImage.getY() is 0 here.
     */
    private Image bgImage = null;
    private MiniGameWindowResponse roomInfo = null;
    Group diceLeft, diceRight;
    /**
     * Becomes true only when the opening tween finishes and false as soon as closing starts, so
     * handleRollResult and animateDiceCount do nothing outside that span.
     */
    private boolean windowOpen = false;
    /**
     * Set true by onRoundResult for a winning result, and cleared once the chip collection or an
     * immediate refresh has run.
     */
    private boolean betPending = false;
    private Button closeButton = null;
    private Image betAmountBg = null;
    private BetButtonPanel diceTray = null;
    private BetSlider chipSelector = null;
    private LocalizedButton rollButton = null;
    private Lucky7GetChipsPopup cornerWidget = null;
    /**
     * Set by a failed round result so the waiting roll animation stops restarting itself; cleared
     * again on each roll click.
     */
    private boolean rollPending = false;
    private AnimatedImage diceRollSprite = null;
    /**
     * Counts how many times the roll animation has restarted while no result was present; see
     * setupRollDice for how it bounds the loop.
     */
    private int rollCount = 0;

    /**
     * Tutorial hands and glows created lazily by the createRollSequences callbacks; they stay null
     * until their step runs, so hideDiceSprites null-checks each one.
     */
    AnimatedImage hand1,hand2,hand3,glow1,glow2,glow3;
    private AnimatedImage handSprite = null;
    private BetChip betLabel = null;
    private BetChip balanceLabel = null;
    private BetChip minBetLabel = null;
    private BetChip maxBetLabel = null;
    private Lucky7NujPopup rollResultWidget = null;
    /**
     * Recorded by closeWindow and read in close() to pick the analytics click source.
     */
    private boolean closedByUser = false;
    /**
     * Kept so hideDiceSprites can kill pending tutorial steps; without the kills, their callbacks
     * could re-add hands after a reset.
     */
    Tween rollSeq1,rollSeq2,rollSeq3,rollSeqReset;
    private Tween glowSeq1,glowSeq2,glowSeq3;

    /**
     * One shared listener for the roll, info and close buttons, dispatching on the target actor's
     * name; the names come from the setup methods, and a name with no case is ignored after the
     * click sound plays.
     */
    ClickListener buttonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            String buttonName=event.getTarget().getName();
            GameHelper.playSound("button_click");

            switch (buttonName)
            {
                case "buttonRollDice":
                    onRollDiceClick();
                    break;
                case "buttonInfo":
                    openHelp();
                    break;
                case "buttonClose":
                    closeWindow(false, true, -1);
                    break;
            }
        }
    };
    private Group diceCountGroup = null;
    private Label diceCountLabel = null;
    /**
     * Template for coin images; each chip collection copies only its drawable into a new Image.
     */
    Image chipIcon = new Image(GameState.getInstance().getSkin().getDrawable("chip_icon"));
    private CoinShower chipAnimation = null;

    private TextureAtlas atlas;

    public Lucky7GameWindow(Skin skin, TextureAtlas atlas, MiniGameWindowResponse roomInfo) {
        super(skin);
        this.atlas = atlas;
        this.roomInfo = roomInfo;
        // callback is the tween manager that most tweens below start on, so it is assigned before
        // any setup step creates one.
        callback = GameState.getInstance().getTweenManager();
        // Must run before the chip selector is built, because that step reads the last tick this
        // seeds.
        initDefaultBid();
        setShadeVisible(false);
        // Background goes first because the title, header, bet background and buttons all position
        // themselves against bgImage.
        setupBackground();
        setupTitle();
        setupHeaderImage();
        // The bet background must exist before setupBetLabel and setupBalanceLabel, which centre
        // themselves on it.
        setupBetAmountBg();
        setupDiceRoller();
        setupRollButton();
        // The starting dice show random faces from 1 to 6 until a real result arrives.
        setupDice(GameTracker.getInstance().randomInt(1, 6), GameTracker.getInstance().randomInt(1, 6));        //initial setup

        // Min and max labels are shown only for non-Nuj rooms; Nuj rooms instead get the
        // roll-result widget with value 0, which fades in and then starts the tutorial.
        if (this.roomInfo != null && !roomInfo.isNuj()) {
            setupMinBetLabel();
            setupMaxBetLabel();
        }
        setupBetLabel();
        setupBalanceLabel();
        if(this.roomInfo!=null && this.roomInfo.isNuj())
        {
            showRollResult(0);
        }

        // The corner widget is created here but only added when showInsufficientBet runs, so it
        // must exist before checkBetSufficient.
        setupCornerWidget();
        setupChipSelector();
        animateRootIn();
        checkBetSufficient();
        // checkBetSufficient may already have built a close button; calling setupCloseButton again
        // replaces it, so the button is added after the corner widget and stays on top of it.
        setupCloseButton();
        setupInfoButton();
        setMessage("Lucky7GameWindow");
    }

    /**
     * Order matters here: resetDiceForNewRound redraws the dice from the current settings, so it
     * must run before clearPendingBet nulls them, or the board would fall back to 6, 6.
     */
    private void refreshAfterBet(boolean showBalanceAnimation) {
        updateBalance(GameState.getInstance().getElapsedTime(), showBalanceAnimation);
        resetDiceForNewRound();
        clearPendingBet();
        // In Nuj mode, an open window also sends a button-state message with false after each
        // round.
        if (GameState.getInstance().getMapData().isNuj() && isWindowOpen())
            GameMessageRouter.getInstance().postButtonState(false);
        if (chipSelector != null) {
            chipSelector.updateButtonStyles();
        }
    }

    /**
     * Starts one roll. It removes the tutorial hand, re-enables the tray, clears rollPending and
     * launches the looping roll animation, then reports the bet. No request is made when there is
     * no table info.
     */
    private void onRollDiceClick() {
        if(GlobalData.getInstance().getTableInfo() ==null)
            return;
        if (handSprite != null) {
            handSprite.remove();
        }
        if(diceTray!=null)
            diceTray.setButtonsEnabled(true);
        rollPending = false;
        setRollButtonEnabled(true);
        setupRollDice(6, 6);
        long gameId = GlobalData.getInstance().getTableInfo().getTableId();
        long mySeatId = GlobalData.getInstance().getPlayerId();
        int miniGameId = roomInfo!=null?roomInfo.getId():-1;
        long lobbyId = GameState.getInstance().getStageIndex();
        long dealerId = GlobalData.getInstance().getTableInfo().getTableId();
        String miniGameName = GameState.getInstance().getTitle();
        long extraData = GameState.getInstance().getLastTick();
        int type = GameState.getInstance().getLives();
        long tableUniqueId = GameState.getInstance().getDeadline();

        long lastTick = GameState.getInstance().getLastTick();
        long defaultBet = roomInfo.getDefaultBetAmt();
        System.out.println("onRollDiceClick --- "+tableUniqueId+" "+lastTick+" "+defaultBet);
        // Bet-change tracking fires only when a chip selector exists and the current bet (last
        // tick) differs from the previous one. The previous bet is the stored deadline when it is
        // positive, or the room default otherwise. Example: deadline 0, last tick 500, default 100
        // fires; deadline 500 and last tick 500 does not.
        if(chipSelector!=null && ((tableUniqueId>0 && tableUniqueId!=lastTick) || (tableUniqueId<=0 && lastTick!=defaultBet))) {

            GameTracker.getInstance().fireTracking("Lucky7BetValueChangeClicked", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance().getVariantCode(), Lucky7Analytics.getInstance().getDirection() + "_" + chipSelector.getChangeSourceLabel(), GameState.getInstance().getLastTick() + "");
        }
        // The bet event is posted only while in game, but the counter and deadline below are
        // updated either way.
        if (GameMessageRouter.getInstance().isInGame())
            GameMessageRouter.getInstance().postExtendedEvent(gameId, mySeatId, miniGameId, lobbyId, miniGameName, GameState.getInstance().getSceneIndex(), extraData, type,
                    dealerId);
        GameState.getInstance().setMode(GameState.getInstance().getMode() + 1);
        // Storing the current bet as the deadline makes the next click compare against this bet.
        GameState.getInstance().setDeadline(GameState.getInstance().getLastTick());
    }

    private void clearDiceSprites() {
    }

    /**
     * Staggered tutorial steps: hands and glows appear over tray buttons 0, 1 and 2 at 1, 1.8 and
     * 2.6 s, and the highlight clears at 3.4 s. Each step aborts if getSceneIndex() is not -1. The
     * outer tweens and the nested 0.35 s glow tweens are kept in fields so hideDiceSprites can
     * kill them.
     */
    private void createRollSequences() {
        rollSeq1 = Tween.to(new Image(), 5, 0).delay(1).setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> source) {
                        int sceneIndex = GameState.getInstance().getSceneIndex();
                        if (sceneIndex != -1)
                            return;
                        hand1= new AnimatedImage(new AnimatedDrawable("lucky7_hand", atlas.createSprites("lucky7_hand")));
                        hand1.setSize(178.20001f, 198.00002f);
                        hand1.getDrawable().setFrames(GamePlayScreen.createIndexArray(hand1.getDrawable().getFrameCount()), 0.03f);
                        hand1.setPosition(30, 90);
                        hand1.start();
                        content.addActor(hand1);

                        glowSeq1 = Tween.to(new Image(), 5, 0).delay(0.35f).setCallbackTriggers(TweenCallback.END)
                                .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> source) {
                                diceTray.highlightButton(((Lucky7Button) diceTray.getButtons().get(0)).getName());
                                glow1= new AnimatedImage(new AnimatedDrawable("lucky7_glow", atlas.createSprites("lucky7_glow")));
                                glow1.setSize(137.28f, 141.24f);
                                glow1.getDrawable().setFrames(GamePlayScreen.createIndexArray(glow1.getDrawable().getFrameCount()), 0.05f);
                                glow1.setPosition(1, 187);
                                glow1.start();
                                content.addActor(glow1);
                            }

                        }).start(callback);

                    }
                }).start(callback);
        rollSeq2 = Tween.to(new Image(), 5, 0).delay(1.8f).setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> source) {
                        int sceneIndex = GameState.getInstance().getSceneIndex();
                        if (sceneIndex != -1)
                            return;
                        hand1.setVisible(false);
                        hand2= new AnimatedImage(new AnimatedDrawable("lucky7_hand", atlas.createSprites("lucky7_hand")));
                        hand2.setSize(178.20001f, 198.00002f);
                        hand2.getDrawable().setFrames(GamePlayScreen.createIndexArray(hand2.getDrawable().getFrameCount()), 0.03f);
                        hand2.setPosition(140, 90);
                        hand2.start();
                        content.addActor(hand2);

                        glowSeq2 = Tween.to(new Image(), 5, 0).delay(0.35f).setCallbackTriggers(TweenCallback.END)
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> source) {
                                        glow1.setVisible(false);
                                        diceTray.highlightButton(((Lucky7Button) diceTray.getButtons().get(1)).getName());
                                        glow2= new AnimatedImage(new AnimatedDrawable("lucky7_glow", atlas.createSprites("lucky7_glow")));
                                        glow2.setSize(137.28f, 141.24f);
                                        glow2.getDrawable().setFrames(GamePlayScreen.createIndexArray(glow2.getDrawable().getFrameCount()), 0.05f);
                                        glow2.setPosition(107, 187);
                                        glow2.start();
                                        content.addActor(glow2);
                                    }
                                }).start(callback);

                    }
                }).start(callback);
        rollSeq3 = Tween.to(new Image(), 5, 0).delay(2.6f).setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> source) {
                        int sceneIndex = GameState.getInstance().getSceneIndex();
                        if (sceneIndex != -1)
                            return;
                        hand2.setVisible(false);
                        hand3= new AnimatedImage(new AnimatedDrawable("lucky7_hand", atlas.createSprites("lucky7_hand")));
                        hand3.setSize(178.20001f, 198.00002f);
                        hand3.getDrawable().setFrames(GamePlayScreen.createIndexArray(hand3.getDrawable().getFrameCount()), 0.03f);
                        hand3.setPosition(240, 90);
                        hand3.start();
                        content.addActor(hand3);

                        glowSeq3 = Tween.to(new Image(), 5, 0).delay(0.35f).setCallbackTriggers(TweenCallback.END)
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> source) {
                                        glow2.setVisible(false);
                                        diceTray.highlightButton(((Lucky7Button) diceTray.getButtons().get(2)).getName());
                                        glow3= new AnimatedImage(new AnimatedDrawable("lucky7_glow", atlas.createSprites("lucky7_glow")));
                                        glow3.setSize(137.28f, 141.24f);
                                        glow3.getDrawable().setFrames(GamePlayScreen.createIndexArray(glow3.getDrawable().getFrameCount()), 0.05f);
                                        glow3.setPosition(216, 187);
                                        glow3.start();
                                        content.addActor(glow3);
                                    }
                                }).start(callback);

                    }
                }).start(callback);


        rollSeqReset = Tween.to(new Image(), 5, 0).delay(3.4f).setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> source) {
                        int sceneIndex = GameState.getInstance().getSceneIndex();
                        if (sceneIndex != -1)
                            return;
                        if(glow3!=null) glow3.setVisible(false);
                        if(hand3!=null) hand3.setVisible(false);
                        diceTray.highlightButton("");
                    }
                }).start(callback);

    }

    /**
     * Tears down all roll-result and tutorial visuals: it removes and forgets the result widget,
     * hides every hand and glow, and kills all seven tutorial tweens so none can fire later.
     */
    private void hideDiceSprites() {
        if(rollResultWidget!=null)
        {
            rollResultWidget.remove();
            rollResultWidget=null;
        }
        // Actors are only hidden, not removed, so they stay in content until the window closes.
        if(hand1!=null)
            hand1.setVisible(false);
        if(glow1!=null)
            glow1.setVisible(false);
        if(hand2!=null)
            hand2.setVisible(false);
        if(glow2!=null)
            glow2.setVisible(false);
        if(hand3!=null)
            hand3.setVisible(false);
        if(glow3!=null)
            glow3.setVisible(false);
        if(rollSeq1!=null)
            rollSeq1.kill();
        if(rollSeq2!=null)
            rollSeq2.kill();
        if(rollSeq3!=null)
            rollSeq3.kill();
        if(rollSeqReset!=null)
            rollSeqReset.kill();
        if(glowSeq1!=null)
            glowSeq1.kill();
        if(glowSeq2!=null)
            glowSeq2.kill();
        if(glowSeq3!=null)
            glowSeq3.kill();
    }

    /**
     * Shows the rolled total in two phases. With showCoins it tweens the group with type 5 toward
     * 1 and, after 0.1 s, with type 3 toward (1.7, 1.7). It then settles at (1.3, 1.3), notifies
     * the tray and calls itself with showCoins false. The second phase waits, pops to (1.7, 1.7),
     * then returns to (1, 1) while tweening type 5 toward 0 and removing the group.
     */
    private void animateDiceCount(final int betNumber, boolean showCoins) {
        if (!isWindowOpen())
            return;
        // The group is built only when missing; the recursive call's betNumber of 1 is therefore
        // unused, because the group already exists by then.
        if (diceCountGroup == null) {
            setupDiceCountLabel(betNumber);
        }
        if (!showCoins) {
            // Losing rounds wait 0.7 s instead of 1.7 s before the label pops and clears.
            float delay = 1.7f;
            if (GameState.getInstance().getSettings() != null && !GameState.getInstance().getSettings().isWinner()) {
                delay = 0.7f;
            }
            Tween seq = Tween.to(diceCountGroup, 3, 0.3f).delay(delay).target(1.7f, 1.7f)
                    .setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> source) {
                            Tween seq1 = Tween.to(diceCountGroup, 3, 0.4f).target(1, 1);
                            seq1.start(callback);
                            Tween fadeTween = Tween.to(diceCountGroup, 5, 0.4f).target(0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

                                @Override
                                public void onEvent(int i, BaseTween<?> source) {
                                    if (diceCountGroup != null) {
                                        diceCountGroup.remove();
                                        diceCountGroup = null;
                                    }
                                    // After a loss, the tray gets its bets back once the label is
                                    // gone.
                                    if (GameState.getInstance().getSettings() != null && !GameState.getInstance().getSettings().isWinner()) {
                                        diceTray.restoreBets();
                                    }
                                }
                            });
                            fadeTween.start(callback);
                        }
                    });
            seq.start(callback);
        } else {
            if (diceCountGroup == null)
                return;
            Tween seq = Tween.to(diceCountGroup, 5, 0.6f).target(1);
            seq.start(callback);
            seq = Tween.to(diceCountGroup, 3, 0.3f).delay(0.1f).target(1.7f, 1.7f)
                    .setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> source) {
                            Tween seq1 = Tween.to(diceCountGroup, 3, 0.1f).target(1.3f, 1.3f);
                            seq1.start(callback);
                            diceTray.onGamePlay(GameState.getInstance().getSettings());
                            animateDiceCount(1, false);
                        }
                    });
            seq.start(callback);
        }
    }

    /**
     * Opens the help view and records that it was opened; while help is up, handleRollResult skips
     * the coin shower.
     */
    private void openHelp() {
        Lucky7Manager.getInstance().showBidding();
        GameTracker.getInstance().fireTracking("Lucky7HelpOpen", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance().getVariantCode(), "", "");
    }

    @Override
    public void close() {
        // Closing directly (not through closeWindow) also drops windowOpen and clears any
        // remaining coin images before reporting the close.
        super.close();
        windowOpen = false;
        if (chipAnimation != null) {
            chipAnimation.clearImages();
        }
        GameTracker.getInstance().fireTracking("Lucky7Close",
                Lucky7Analytics.getInstance().getGameId(),
                Lucky7Analytics.getInstance().getVariantCode(),
                Lucky7Analytics.getInstance().getClickSource(closedByUser), "");
    }

    /**
     * Scales content up from 0.2 over 0.4 s around a point at 36% of the width and half the
     * height, adjusted by content's y. Result handling stays disabled until the tween ends and
     * windowOpen is set.
     */
    private void animateRootIn() {
        content.setOrigin(getX() + getWidth() * 0.36f, getY() + getHeight() / 2 - content.getY());
        content.setScale(0.2f, 0.2f);

        Tween seq = Tween.to(content, 3, 0.4f).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {
                windowOpen = true;
            }
        });
        seq.start(callback);
    }

    /**
     * A negative last tick means no bet has been chosen yet, so it is seeded with the room's
     * default amount. The defaultBid preference is created with 0 only when it is absent, leaving
     * any stored value untouched.
     */
    private void initDefaultBid() {
        if (roomInfo != null && GameState.getInstance().getLastTick()<0)
            GameState.getInstance().setLastTick(roomInfo.getDefaultBetAmt());
        if (!PreferenceStore.hasKeySameName("defaultBid")) {
            PreferenceStore.setIntSameKey("defaultBid", 0);
        }
    }

    private void setupBackground() {
        bgImage = new Image(skin.getDrawable("lucky7_bg"));
        bgImage.setSize(355.08002f, 375.54f);
        content.addActor(bgImage);
        // Content takes the background's size, so content.getWidth() later (as in the roll button
        // position) equals 355.08.
        content.setSize(bgImage.getWidth(), bgImage.getHeight());
        content.setOrigin(content.getWidth() / 2.0f, content.getHeight() / 2.0f);
        // x is designWidth − 0.96 × 355.08 = designWidth − 340.88, so about 14.2 px of the panel
        // extends past designWidth. y places the top edge 58 px below GameHelper.zoom.
        content.setPosition(
                GameHelper.designWidth - content.getWidth() * 0.96f,
                GameHelper.zoom - (content.getHeight() + 58));
    }

    private void setupBalanceLabel() {
        if (roomInfo == null)
            return;
        // The value shown as the balance is GameState's elapsed time, the same value
        // checkBetSufficient compares against.
        long balanceVal = GameState.getInstance().getElapsedTime();
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        balanceLabel = new BetChip(skin, "lucky7_balance", "chipcoin", 22, 22, balanceVal, labelStyle, true, true, 0, "balanceAmt");
        // Centred on the bet background and shifted 40 px right; Nuj rooms raise it from y 120 to
        // 130.
        balanceLabel.setPosition(betAmountBg.getX() + betAmountBg.getWidth() / 2.0f - balanceLabel.getTotalWidth() / 2 + 40, 120);
        if(roomInfo!=null && roomInfo.isNuj())
        {
            balanceLabel.setY(130);
        }
        content.addActor(balanceLabel);
    }

    private void setupBetLabel() {
        if (roomInfo == null)
            return;
        // Nuj rooms show their bonus amount in place of the default bet.
        long betvalue = roomInfo.getDefaultBetAmt();
        if (roomInfo.isNuj())
            betvalue = roomInfo.getNujBonus();

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        betLabel = new BetChip(skin, "lucky7_Bet_Amount", "chipcoin", 22, 22, betvalue, labelStyle, true, false, 9999, "betAmt");
        // Horizontal centring on the bet background plus a 48 px shift; updateBetIndex repeats
        // this formula after the amount changes.
        betLabel.setX(betAmountBg.getX() + betAmountBg.getWidth() / 2.0f - (betLabel.getTotalWidth() / 2 + 0) + 48);
        betLabel.setY(betAmountBg.getY() + betAmountBg.getHeight() / 2 - (betLabel.getHeight() + 4));
        content.addActor(betLabel);
    }

    private void setupBetAmountBg() {
        betAmountBg = new Image(skin.getDrawable("lucky7_bet_amt_bg"));
        betAmountBg.setSize(202.62001f, 25.740002f);
        // The top of bgImage minus 7.6 heights: 375.54 − 7.6 × 25.74 ≈ 179.92. Nuj rooms use 8
        // heights, about 169.62. refreshBetLabels restores the 7.6 position.
        betAmountBg.setPosition(bgImage.getX() + bgImage.getWidth() / 2.0f - betAmountBg.getWidth() / 2, bgImage.getY() + bgImage.getHeight() - betAmountBg.getHeight() * 7.6f);
        content.addActor(betAmountBg);
        if(roomInfo!=null && roomInfo.isNuj())
        {
            betAmountBg.setY(bgImage.getY() + bgImage.getHeight() - betAmountBg.getHeight() * 8f);
        }
    }

    /**
     * Builds the bet slider only for non-Nuj rooms that have slider values. Its starting value is
     * the last tick when that is above −1, otherwise the room default. Once built, chipSelector
     * also enables the bet-change tracking in onRollDiceClick.
     */
    private void setupChipSelector() {
        if (roomInfo == null || roomInfo.getSliderVals() == null || roomInfo.getSliderVals().size() <= 0)
            return;
        if (!roomInfo.isNuj()) {
            int minBetIndex = 0, cnt = 0;
            if (roomInfo != null) {
                if (GameState.getInstance().getLastTick() > -1)
                    minBetIndex = (int) GameState.getInstance().getLastTick();
                else
                    minBetIndex = roomInfo.getDefaultBetAmt();
                cnt = roomInfo.getSliderCnt();
            }

            chipSelector = new BetSlider(skin, getBetList(), cnt, minBetIndex, this);
            content.addActor(chipSelector);
            chipSelector.setPosition(bgImage.getX() + 24, 143);
            chipSelector.updateButtonStyles();
        }
    }

    private void setupCornerWidget() {
        cornerWidget = new Lucky7GetChipsPopup(skin);
        cornerWidget.setPosition(bgImage.getX() + 3, 5);
    }

    /**
     * Any previous close button is removed before a new one is added, so repeated calls leave one
     * button, placed last and drawn above earlier actors.
     */
    private void setupCloseButton() {
        if (closeButton != null)
            closeButton.remove();
        closeButton = GameHelper.createButton("lucky7_close_btn", "lucky7_close_btn_sel", skin);
        closeButton.setSize(50.820004f, 50.820004f);
        closeButton.setPosition(bgImage.getX() - closeButton.getWidth() * 0.05f, bgImage.getHeight() - closeButton.getHeight() * 1.02f);
        closeButton.setName("buttonClose");
        closeButton.addListener(buttonListener);
        content.addActor(closeButton);
    }

    /**
     * Builds the centred, initially invisible label group (colour alpha 0) for the rolled total.
     * The text is FF0000 after a loss and fefe98 otherwise. Totals above 9 start 20 px further
     * left, for example 12 at x 85 and 7 at x 105.
     */
    private void setupDiceCountLabel(final int betNumber) {
        diceCountGroup = new Group();
        String colorString = "fefe98";
        if (GameState.getInstance().getSettings() != null && !GameState.getInstance().getSettings().isWinner())
            colorString = "FF0000";
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.diceCountFont.getFont(), Color.valueOf(colorString));
        diceCountLabel = new Label(betNumber + "", labelStyle);
        diceCountLabel.setName("diceCountLabel");
        diceCountGroup.addActor(diceCountLabel);
        content.addActor(diceCountGroup);
        diceCountGroup.setSize(diceCountLabel.getWidth(), diceCountLabel.getHeight());
        diceCountGroup.setOrigin(diceCountGroup.getWidth() / 2.0f, diceCountGroup.getHeight() / 2.0f);
        diceCountGroup.setColor(0, 0, 0, 0);
        if (betNumber > 9)
            diceCountGroup.setPosition(85, 30);
        else
            diceCountGroup.setPosition(105, 30);
    }

    /**
     * Each call creates two new dice groups and adds them to content; callers remove the old
     * diceLeft and diceRight first.
     */
    private void setupDice(int val1, int val2) {
        DiceFace dice1 = new DiceFace(skin);
        DiceFace dice2 = new DiceFace(skin);
        diceLeft = dice1.buildDiceFace(val1);
        diceRight = dice2.buildDiceFace(val2);
        content.addActor(diceLeft);
        content.addActor(diceRight);
        diceLeft.setPosition(45 - 10, 50);
        diceRight.setPosition(143 - 10, 35);
        diceLeft.setRotation(-30);
    }

    /**
     * Plays the rolling-dice animation in place of the static dice. At 0.1 s it plays the sound,
     * and at 0.84 s it checks for a stored result. The val1 and val2 arguments are not read.
     */
    private void setupRollDice(int val1, int val2) {
        diceRollSprite = new AnimatedImage(new AnimatedDrawable("lucky7_dice", atlas.createSprites("lucky7_dice")));
        diceRollSprite.setSize(182.16f, 145.20001f);
        diceRollSprite.getDrawable().setFrames(GamePlayScreen.createIndexArray(diceRollSprite.getDrawable().getFrameCount()), 0.05f);
        diceRollSprite.setPosition(19, -10);
        diceRollSprite.start();
        content.addActor(diceRollSprite);

        if (diceLeft != null) {
            diceLeft.remove();
        }
        if (diceRight != null) {
            diceRight.remove();
        }


        Tween seq = Tween.to(new Image(), 2, 0.1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {
                GameHelper.playSound("lucky7_roll_dice");
            }
        });
        seq.start(GameState.getInstance().getTweenManager());

        seq = Tween.to(new Image(), 2, 0.84f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {

                // When a result has arrived, the final dice faces and the total come from it and
                // the animation is removed.
                if (GameState.getInstance().getSettings() != null) {
                    setupDice(GameState.getInstance().getSettings().getDiceValue1(), GameState.getInstance().getSettings().getDiceValue2());
                    animateDiceCount(GameState.getInstance().getSettings().getRandomNumber(), true);
                    if (diceRollSprite != null) {
                        diceRollSprite.remove();
                    }
                } else {
                    if (diceRollSprite != null) {
                        diceRollSprite.remove();
                    }
                    // Without a result the animation restarts itself unless rollPending is set.
                    // rollCount goes 0→1 and 1→2 on the first two misses, and the third sees
                    // rollCount > 1 and stops, giving at most three 0.84 s cycles.
                    if (rollCount > 1) {
                        clearDiceSprites();
                        diceRollSprite.clear();
                    } else {
                        rollCount++;
                        if (!rollPending)
                            setupRollDice(6, 6);
                    }
                }
            }
        });
        seq.start(GameState.getInstance().getTweenManager());
    }

    private void setupTitle() {
        Image img = new Image(skin.getDrawable("lucky7_game_title"));
        img.setSize(328.68002f, 114.18001f);
        img.setPosition(bgImage.getWidth() / 2.0f - img.getWidth() / 2 + 11,
                bgImage.getY() + bgImage.getHeight() - img.getHeight() * 0.84f);
        img.setTouchable(Touchable.disabled);
        content.addActor(img);
    }

    /**
     * Adds a patch (colour alpha 0) behind a looping hand over the right side of the board. After
     * 0.3 s the patch gets a type-5 tween toward 0.4. These tweens run on BaseScreen.tweenManager
     * rather than the GameState manager.
     */
    private void setupHandAnimation() {
        final Image img = new Image(skin.getDrawable("lucky7_diceBlackPatch"));
        img.setSize(145.20001f, 91.08f);
        content.addActor(img);
        img.setColor(0, 0, 0, 0);
        img.setPosition(193, 26);
        img.setTouchable(Touchable.disabled);
        handSprite = new AnimatedImage(new AnimatedDrawable("lucky7_hand", atlas.createSprites("lucky7_hand")));
        handSprite.setSize(178.20001f, 198.00002f);
        handSprite.getDrawable().setFrames(GamePlayScreen.createIndexArray(handSprite.getDrawable().getFrameCount()), 0.035f);
        handSprite.setTouchable(Touchable.disabled);
        handSprite.setPosition(230, -90);

        // Unlike the tutorial hands, this hand loops until it is removed; onRollDiceClick removes
        // it.
        handSprite.getDrawable().setLooping();
        handSprite.start();
        content.addActor(handSprite);


        Tween allTweens = Tween.to(new Image(), 2, 0).delay(0.3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {
                GlobalData.getInstance().getCurrentScreen();
                Tween.to(img, 5, 0.5f).target(0.4f).start(BaseScreen.tweenManager);
            }
        });
        GlobalData.getInstance().getCurrentScreen();
        allTweens.start(BaseScreen.tweenManager);
    }

    private void setupHeaderImage() {
        Image headerImg = new Image(skin.getDrawable("lucky7_header_bg"));
        headerImg.setSize(242.22002f, 21.78f);
        headerImg.setPosition(bgImage.getX() + bgImage.getWidth() / 2.0f - headerImg.getWidth() / 2, bgImage.getY() + bgImage.getHeight() - headerImg.getHeight() * 3.07f);
        content.addActor(headerImg);
        // roomInfo is dereferenced here without a check, so the constructor expects a non-null
        // room before its later null checks.
        loadHeaderTexture(headerImg, roomInfo.getSubHeaderImageName());
    }

    /**
     * The local callback is a texture-load callback and shadows the tween-manager field of the
     * same name inside this method.
     */
    private void loadHeaderTexture(final Image headerImg, final String challengeIconURL) {
        RemoteTextureLoader.TextureCallback callback = new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion region) {
                Image im = new Image(region);
                // A loaded texture is drawn at 66% size, centred on the header strip and raised 1
                // px.
                im.setSize(im.getWidth() * 0.66f, im.getHeight() * 0.66f);
                im.setTouchable(Touchable.disabled);
                im.setPosition(headerImg.getX() + headerImg.getWidth() / 2 - im.getWidth() / 2, headerImg.getY() + headerImg.getHeight() / 2 - im.getHeight() / 2 + 1);
                content.addActor(im);
            }
        };
        String gameId = GameTracker.getInstance().buildImageName(challengeIconURL, "https://assets.minigames.example/images/MiniGames/");
        RemoteTextureLoader.loadTexture(gameId, callback, false, new ByteChunk());
    }

    private void setupInfoButton() {
        final Actor button = GameHelper.createButton("lucky7_info_btn", "lucky7_info_btn_sel", skin);
        button.setSize(40.260002f, 39.600002f);
        // Inset from the background's top-right corner by 1.45 times the button's own size on each
        // axis.
        button.setPosition(bgImage.getX() + bgImage.getWidth() - button.getWidth() * 1.45f,
                bgImage.getY() + bgImage.getHeight() - button.getHeight() * 1.45f);

        button.setName("buttonInfo");
        button.addListener(buttonListener);
        content.addActor(button);
    }

    private void setupDiceRoller() {
        diceTray = new BetButtonPanel(skin, this, roomInfo);
        // The tray receives this window and the room info.
        diceTray.setPosition(bgImage.getX() + 22, bgImage.getY() + bgImage.getHeight() + diceTray.getHeight() * 0.54f);
        content.addActor(diceTray);
    }

    /**
     * Starts the tutorial only when the tray exists, because every tutorial step highlights tray
     * buttons.
     */
    private void onRollResultShown() {
        if (diceTray == null)
            return;
        createRollSequences();
    }

    private void setupMaxBetLabel() {
        if (getBetList() == null || getBetList().size() <= 0)
            return;
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
        // Max shows the last slider value and min shows the first; both skip when the list is
        // empty.
        maxBetLabel = new BetChip(skin, "lucky7_Max", "chipcoin", 22, 22, (Long) getBetList().get(getBetList().size() - 1), labelStyle, false, false, 9999, "maxBet");
        maxBetLabel.setPosition(bgImage.getX() + bgImage.getWidth() + 2 - maxBetLabel.getTotalWidth(), 123);
        content.addActor(maxBetLabel);
    }

    private void setupMinBetLabel() {
        if (getBetList() == null || getBetList().size() <= 0)
            return;
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
        minBetLabel = new BetChip(skin, "lucky7_Min", "chipcoin", 22, 22, (Long) getBetList().get(0), labelStyle, false, false, 9999, "minBet");
        minBetLabel.setPosition(bgImage.getX() + 35, 123);
        content.addActor(minBetLabel);
    }

    private void setupRollButton() {
        rollButton = GameHelper.createCustomButton("lucky7_roll_dice_btn", "lucky7_roll_dice_btn_sel", skin);
        // 220 × 0.66 = 145.2 by 138 × 0.66 = 91.08; the x below is 355.08 − 1.11 × 145.2 ≈ 193.9.
        rollButton.setSize(220 * 0.66f, 138 * 0.66f);
        rollButton.setText("@###lucky7_roll_dice");
        rollButton.setPosition(content.getWidth() - rollButton.getWidth() * 1.11f, 25);
        rollButton.addListener(buttonListener);
        rollButton.setName("buttonRollDice");
        content.addActor(rollButton);
        rollButton.setOffset(2, -4);
    }

    /**
     * Compares the balance with the first slider value. Example: a balance of 40 against a first
     * value of 50 shows the corner widget and tracks "40_50". An equal or larger balance does
     * nothing.
     */
    private void checkBetSufficient() {
        if (roomInfo == null || roomInfo.getSliderVals() == null || roomInfo.getSliderVals().size() <= 0)
            return;
        long chipCoins = GameState.getInstance().getElapsedTime();
        if (chipCoins < (Long) roomInfo.getSliderVals().get(0)) {
            showInsufficientBet(true);
            GameTracker.getInstance().fireTracking("Lucky7BetInsufficient", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance().getVariantCode(), chipCoins + "_" + roomInfo.getSliderVals().get(0), "");
        }
    }

    /**
     * Rains coins from a start x chosen by bet number (1 → 675, 0 → 565, anything else → 785) with
     * a spread of 170, or 180 in Nuj rooms. After 1.5 s it clears betPending and refreshes with
     * the balance animation.
     */
    private void showChipCollection(int betNumber) {
        Image chip = new Image(chipIcon.getDrawable());

        int pivotX;
        if (betNumber == 1)
            pivotX = 675;
        else if (betNumber == 0)
            pivotX = 565;
        else
            pivotX = 785;

        float width = 170;
        if(roomInfo.isNuj())
            width= 180;

        chipAnimation = CoinShower.obtain(pivotX, 260, 705, width, 4,
                GameState.getInstance().getTweenManager(),
                GameState.getInstance().getStage());
        chipAnimation.spawnCoin(chip);
        GameHelper.playSound("chipcollectionlong");
        final Image timerImage = new Image();
        Tween seq = Tween.to(timerImage, 1, 0).delay(1.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {
                betPending = false;
                refreshAfterBet(true);
            }
        });
        seq.start(GameState.getInstance().getTweenManager());
    }

    /**
     * Returns a fresh copy of the slider values on every call, empty when there are none, so
     * callers can't alter roomInfo's list through it.
     */
    private List getBetList() {
        List<Long> betList = new ArrayList<>();
        if (roomInfo == null || roomInfo.getSliderVals() == null || roomInfo.getSliderVals().size() <= 0)
            return betList;
        for (Long val : (List<Long>) roomInfo.getSliderVals()) {
            betList.add(Long.valueOf(val.longValue()));
        }
        return betList;
    }

    public boolean isWindowOpen() {
        return windowOpen;
    }

    /**
     * Shows the looping hand only when a roll-result widget is present, then clears the result
     * widget and all tutorial visuals.
     */
    public void resetDiceView() {
        if(rollResultWidget!=null)
            setupHandAnimation();
        hideDiceSprites();
    }

    /**
     * Rebuilds the slider and the min and max labels and puts the balance, bet background and bet
     * label back at their non-Nuj positions.
     */
    public void refreshBetLabels() {
        setupChipSelector();
        setupMinBetLabel();
        setupMaxBetLabel();
        if(balanceLabel!=null)
            balanceLabel.setPosition(betAmountBg.getX() + betAmountBg.getWidth() / 2.0f - (balanceLabel.getWidth() / 2 + 32), 120);
        if(betAmountBg!=null)
            betAmountBg.setY(bgImage.getY() + bgImage.getHeight() - betAmountBg.getHeight() * 7.6f);
        if(betLabel!=null)
            betLabel.setY(betAmountBg.getY() + betAmountBg.getHeight() / 2 - (betLabel.getHeight() + 4));
    }

    /**
     * Finishes a round once a result is stored and the window is open. Winners get the coin
     * shower, or an immediate refresh if help is showing; losers get a refresh without the balance
     * animation.
     */
    public void handleRollResult() {
        if (GameState.getInstance().getSettings() == null)
            return;
        if (!windowOpen)
            return;
        if (GameState.getInstance().getSettings().isWinner()) {
            if (Lucky7Manager.getInstance().isBiddingShown()) {
                betPending = false;
                refreshAfterBet(true);
            } else
                showChipCollection(GameState.getInstance().getSettings().getBetNumber());
        } else {
            refreshAfterBet(false);
        }
    }

    public void setDiceRollerEnabled(boolean enable) {
        if (diceTray != null)
            diceTray.setButtonsEnabled(enable);
    }

    /**
     * Resets the tray and the roll button, then replaces the dice with the stored result faces, or
     * 6, 6 when there is none.
     */
    public void resetDiceForNewRound() {
        diceTray.resetButtons(true);
        setRollButtonEnabled(false);
        if (diceLeft != null)
            diceLeft.remove();
        if (diceRight != null)
            diceRight.remove();
        if (GameState.getInstance().getSettings() != null) {
            setupDice(GameState.getInstance().getSettings().getDiceValue1(), GameState.getInstance().getSettings().getDiceValue2());
        } else
            setupDice(6, 6);
    }

    public void setRoomInfo(MiniGameWindowResponse roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setBetPending(boolean betPending) {
        this.betPending = betPending;
    }

    /**
     * Adding the corner widget again re-adds it to content, and rebuilding the close button
     * afterwards keeps the button above it.
     */
    public void showInsufficientBet(boolean visible) {
        content.addActor(cornerWidget);
        cornerWidget.setVisible(visible);
        setupCloseButton();
    }

    /**
     * A missing or failed result sets rollPending so the roll loop stops. It then clears settings,
     * shows 6, 6 and the failure widget (value 1), and closes with tooltip nudge 3 once loaded. A
     * success only stores settings for the roll animation to pick up, and marks betPending for
     * winners.
     */
    public void onRoundResult(MiniGamePlayRes settings) {
        if (settings == null || !settings.isGamePlaySuccessful()) {
            rollPending = true;
            GameState.getInstance().setSettings(null);
            if (diceRollSprite != null) {
                diceRollSprite.remove();
            }
            setupDice(6, 6);
            showRollResult(1);
            if (GlobalData.getInstance().isLoaded())
                closeWindow(true, false, 3);
        } else {
            GameState.getInstance().setSettings(settings);
            if (settings.isWinner())
                betPending = true;
        }
    }

    /**
     * Value 0 starts transparent and fades in over 0.7 s after 0.3 s, then starts the tutorial.
     * Any other value stays for 2 s, and hideDiceSprites then removes it.
     */
    public void showRollResult(int val) {
        rollResultWidget = new Lucky7NujPopup(GameState.getInstance().getSkin(), val);
        rollResultWidget.setPosition(bgImage.getX() + bgImage.getWidth() / 2.0f - (rollResultWidget.getWidth() / 2 + 5), 3);
        content.addActor(rollResultWidget);
        if (val == 0) {
            rollResultWidget.setColor(1, 1, 1, 0);
            Tween seq = Tween.to(rollResultWidget, 5, 0.7f).delay(0.3f).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> source) {
                    onRollResultShown();
                }
            });
            seq.start(GameState.getInstance().getTweenManager());
        } else {
            Tween seq = Tween.to(new Image(), 5, 2.0f).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> source) {
                    hideDiceSprites();
                }
            });
            seq.start(GameState.getInstance().getTweenManager());
        }
    }

    /**
     * betIndex must lie within the slider list, since it indexes it directly. The bet label is
     * updated and re-centred and the tray amounts follow; nothing changes while betLabel is null.
     */
    public void updateBetIndex(int betIndex) {
        if (getBetList() == null || getBetList().size() <= 0)
            return;
        if (betLabel != null) {
            betLabel.setAmount((Long) getBetList().get(betIndex), false);
            betLabel.setX(betAmountBg.getX() + betAmountBg.getWidth() / 2.0f - (betLabel.getTotalWidth() / 2 + 0) + 48);
            diceTray.updateAmounts((Long) getBetList().get(betIndex));
        }
    }

    /**
     * The amount changes at once, but re-centring waits for a 0.4 s timer and reads the label's
     * total width at that moment.
     */
    public void updateBalance(long balance, boolean showAnim) {
        if (balanceLabel != null) {
            balanceLabel.setAmount(balance, false);
            Tween seq = Tween.to(new Image(), 5, 0.4f).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> source) {
                    balanceLabel.setX(betAmountBg.getX() + betAmountBg.getWidth() / 2.0f - (balanceLabel.getTotalWidth() / 2 + 0) + 40);
                }
            });
            seq.start(GameState.getInstance().getTweenManager());
        }
        if (chipSelector != null)
            chipSelector.updateButtonStyles();
    }

    /**
     * Any other popup appearing, except the help window, closes this one without a tooltip.
     */
    @Override
    public void onPopupChanged(BasePopup basePopup) {
        super.onPopupChanged(basePopup);
        if (!basePopup.getMessage().equalsIgnoreCase("Lucky7HelpWindow"))
            closeWindow(false, false, -1);
    }

    /**
     * Nulling settings makes handleRollResult and the roll animation treat the round as having no
     * result.
     */
    public void clearPendingBet() {
        GameState.getInstance().setSettings(null);
    }

    /**
     * The user flag is stored for close() to report. windowOpen drops at once so results arriving
     * during the 0.4 s exit are ignored. After the timer, close() runs, then the tooltip with the
     * given nudge if requested. The pause is lifted immediately.
     */
    public void closeWindow(final boolean showTooltip, boolean closeByUser, final int nudge) {
        closedByUser = closeByUser;
        windowOpen = false;
        GameHelper.animateGroup(content, 510, 50, 0.15f, 0.2f, 0.4f, callback, false);
        if (chipAnimation != null) {
            chipAnimation.clearImages();
        }

        final Image timerImage = new Image();
        Tween.to(timerImage, 5, 0.4f).target(1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {
                close();
                if (showTooltip)
                    Lucky7Manager.getInstance().showTooltip(nudge);
            }
        }).start(callback);
        GameState.getInstance().setPaused(false);
    }

    /**
     * A new style is built on each call, and the click listener is detached or attached in the
     * same branch that picks the drawables.
     */
    public void setRollButtonEnabled(boolean enable) {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        if (enable) {
            buttonStyle.up = skin.getDrawable("lucky7_roll_dice_btn_deactive");
            buttonStyle.down = skin.getDrawable("lucky7_roll_dice_btn_deactive");
            rollButton.removeListener(buttonListener);
        } else {
            buttonStyle.up = skin.getDrawable("lucky7_roll_dice_btn");
            buttonStyle.down = skin.getDrawable("lucky7_roll_dice_btn_sel");
            rollButton.addListener(buttonListener);
        }
        if (rollButton != null)
            rollButton.setStyle(buttonStyle);
    }

    public boolean isBetPending() {
        return betPending;
    }
}
