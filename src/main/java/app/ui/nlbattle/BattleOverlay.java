/*
 * Singleton that builds and drives a battle side overlay inside a scene2d root group: a title
 * badge with a blinking live dot, a tooltip, a last-result button, a prize board, and status and
 * result banners. attachTo must run before initOverlay, because every builder reads skin and
 * rootGroup. initOverlay must run before the show and update methods, which use the built actors
 * without null checks. handleBattleState is the main entry: it hides the board, then, for a battle
 * with prizes and a positive duration, fills the board from the server prize lists and picks which
 * popup to open. PreferenceStore keys that end in the player id keep counters and last-seen battle
 * ids from one session to the next.
 */
package app.ui.nlbattle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.BattlePrizeDetails;
import app.message.BattleWinner;
import app.message.PlayerBattleDetails;
import app.tournament.PrizeItem;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class BattleOverlay {

    /**
     * Created lazily by getInstance; popups such as PrizeUpdatePopup reach the board through it.
     */
    public static BattleOverlay instance;
    private Skin skin;
    Group rootGroup;
    public Group gameGroup;
    public Group battleTextGroup;
    /**
     * Shows the timer, max rank and prize rows; it lives inside gameGroup, so hiding that group
     * hides the board.
     */
    public TourneyPanel board;
    public NlBattleStartBanner statusPanel;
    BattleStatBanner resultPanel;
    LocalizedButton lastResultButton;
    public Group lastResultGroup;
    NlBattleTooltip tooltip;
    Image battleTitle;
    NlBattleWinnerPopup joinPopup;
    NlBattlePrizePopup startedPopup;
    NlBattleRulesPopup greenTooltip;
    PrizeUpdatePopup prizePopup;
    Stage stage;
    /**
     * Set by handleBattleState after the board is shown; the next updateVisibility(false) that
     * reaches a matching branch opens resultPanel once and clears the flag.
     */
    public boolean pendingTooltip = false;
    /**
     * Supplied by attachTo and passed to every popup's animateIn.
     */
    private TweenManager animator;
    
    /**
     * Instances come from getInstance rather than direct construction outside the package or
     * subclasses.
     */
    protected BattleOverlay() {
    }

    /**
     * Centres the board vertically on the design height and raises it by 30; for example, a design
     * height of 480 and a board height of 200 give y = 240 - 100 + 30 = 170.
     */
    private void initBoard() {
        gameGroup = new Group();
        rootGroup.addActor(gameGroup);

        board = new TourneyPanel(skin);
        board.addToGroup(gameGroup);
        board.setPosition(0,
                (GameHelper.designHeight / 2) - (board.getHeight() / 2) + 30);

        // Stays hidden until showBattleBoard makes it visible.
        gameGroup.setVisible(false);
    }

    /**
     * Every later position derives from battleTitle's bounds, so the badge image must be sized and
     * placed first.
     */
    private void buildTitleGroup() {
        battleTextGroup = new Group();
        rootGroup.addActor(battleTextGroup);

        battleTitle = new Image(skin.getDrawable("nlbattle_game"));
        battleTitle.setSize(126.060005f, 52.140003f);
        battleTitle.setPosition(0, 360);
        battleTextGroup.addActor(battleTitle);

        TextLabel battleText = new TextLabel();
        battleText.setText("@###nlb_battletext");
        battleText.setPosition(
                (battleTitle.getX() + battleTitle.getWidth() / 2) - 5 ,
                (battleTitle.getY() + battleTitle.getHeight() / 2) + 8);
        battleTextGroup.addActor(battleText);

        Actor live = new Image(skin.getDrawable("nlblive"));
        live.setSize(54.780003f, 22.44f);
        live.setPosition(
                (battleTitle.getWidth() / 2 - live.getWidth() / 2) - 5 ,
                (battleTitle.getY() + battleTitle.getHeight() / 2) - 19
        );
        battleTextGroup.addActor(live);

        // red and dot get the same size and position, so dot is drawn over red and its fading
        // reveals red beneath it.
        Actor red = new Image(skin.getDrawable("nlbred"));
        red.setSize(11.88f, 11.88f);
        red.setPosition(
                live.getX() + 5,
                live.getY() + live.getHeight() / 2 - red.getHeight() / 2
        );
        battleTextGroup.addActor(red);

        Image dot = new Image(skin.getDrawable("nlbdot"));
        dot.setSize(11.88f, 11.88f);
        dot.setPosition(
                live.getX() + 5,
                live.getY() + live.getHeight() / 2 - dot.getHeight() / 2
        );
        battleTextGroup.addActor(dot);

        if (GamePlayScreen.tableTweenManager.containsTarget(red))
            GamePlayScreen.tableTweenManager.killTarget(red);

        // Blinking "live" dot; restores full opacity once the tween completes
        Tween.to(dot, 5, 0.25f)
                .target(0).repeatYoyo(-1, 0.5f)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        Tween.to(dot, 5, 0.25f).target(1)
                                .start(GamePlayScreen.tableTweenManager);
                    }
                })
                .start(GamePlayScreen.tableTweenManager);

        TextLabel liveText = new TextLabel();
        liveText.setText("@###nlb_live");
        liveText.setPosition(
                red.getX() + liveText.getDrawWidth() / 2,
                red.getY() + red.getHeight() / 2 - 5);
        // With GameConfig.state equal to 1, the label moves 1 unit left and 5 units up compared
        // with the default placement.
        if (GameConfig.state == 1) {
            liveText.setPosition(
                    red.getX() + liveText.getDrawWidth() / 2 - 1,
                    red.getY() + red.getHeight() / 2);
        }
        battleTextGroup.addActor(liveText);

        // tooltip is created after this group in initOverlay, so the listener reads the field only
        // when a click happens, not when it is added.
        battleTextGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                tooltip.setVisible(true);
            }
        });
    }

    /**
     * The banner takes lastResultButton, so initLastResultButton must already have run.
     */
    private void initResultPanel() {
        resultPanel = new BattleStatBanner(skin, lastResultButton);
        rootGroup.addActor(resultPanel);
    }

    private void initStatusPanel() {
        statusPanel = new NlBattleStartBanner(skin);
        rootGroup.addActor(statusPanel);
    }

    /**
     * The tooltip is given battleTitle, so buildTitleGroup must already have run.
     */
    private void initTooltip() {
        tooltip = new NlBattleTooltip(skin, battleTitle);
        rootGroup.addActor(tooltip);
    }

    private void initLastResultButton() {
        lastResultGroup = new Group();
        rootGroup.addActor(lastResultGroup);

        lastResultButton = new LocalizedButton(skin.getDrawable("nlbattle_last_result"),
                skin.getDrawable("nlbattle_last_result_sel"), null);
        lastResultButton.setSize(126.060005f, 52.140003f);
        lastResultButton.setPosition(0, 305);
        lastResultGroup.addActor(lastResultButton);

        TextLabel text = new TextLabel();
        text.setText("@###nlb_lastbattleres");
        text.setPosition(
                lastResultButton.getX() + lastResultButton.getWidth() / 2 - 5,
                lastResultButton.getY() + lastResultButton.getHeight()/ 2 - 3);
        // Disabling touch on the label lets presses over the text reach the button beneath it.
        text.setTouchable(Touchable.disabled);
        lastResultGroup.addActor(text);

        lastResultGroup.setVisible(false);

        // The listener sits on the group, so a press on any child triggers it.
        lastResultGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Asks the controller for fresh results when the status panel is hidden, or when a
                // next-result time remains while the current result time has run out; in every
                // other case it only opens the waiting banner.
                if ((statusPanel != null && !statusPanel.isVisible())
                        || (GameState.getBattleResultNextTimeLeft() > 0 && GameState
                        .getBattleResultTimeLeft() <= 0)) {
                    GlobalData.getInstance().getCurrentController()
                            .dispatchAction("NLBATTLE_battle_result", null);
                } else {
                    resultPanel.setVisible(true);
                    Map<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("st1", "NLBattle");
                    eventMap.put("n", "WaitingForResultsShown");
                    TrackingUtility.sendMap(eventMap);
                }
                // Sent on every click, whichever branch ran above.
                Map<String, String> eventMap = new HashMap<String, String>();
                eventMap.put("st1", "NL Battle");
                eventMap.put("st2", "side_switch");
                eventMap.put("n", "ClicksOnResults");
                TrackingUtility.sendMap(eventMap);
            }
        });
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static BattleOverlay getInstance() {
        if (instance == null)
            instance = new BattleOverlay();

        return instance;
    }

    /**
     * Last avatar drawable handed to the board; it is kept even when the board does not exist yet.
     */
    Drawable boardDrawable;

    private void setBoardDrawable(Drawable drawable) {
        this.boardDrawable = drawable;
        // Only stores the drawable when initBoard has not run; showBattleBoard applies it again
        // later.
        if (board != null) {
            board.setAvatar(drawable);
        }
    }

    /**
     * Sends the battle length and the participant count as decimal strings.
     */
    private void reportJoinedBattle(long duration, long totalUserParticipated) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("st1", "NLBattle");
        eventMap.put("st2", "" + duration); // Battle duration
        eventMap.put("st3", "" + totalUserParticipated);
        eventMap.put("n", "PlayerJoinedBattleWithTime");
        TrackingUtility.sendMap(eventMap);
    }

    /**
     * Hides every side widget before it shows gameGroup, so only the board is visible afterwards.
     */
    public void showBattleBoard(long timerStart, long timerEnd, long maxRank, List<BattlePrizeDetails> prizes, long totalUserParticipated) {
        battleTextGroup.setVisible(false);
        statusPanel.setVisible(false);
        lastResultGroup.setVisible(false);
        tooltip.setVisible(false);
        resultPanel.setVisible(false);

        gameGroup.setVisible(true);

        board.startTimer(timerStart, timerEnd);
        board.setMaxRank(maxRank);
        ArrayList<RankInfo> cash = new ArrayList<RankInfo>();

        // Turns each server prize entry into a board row; getChipTypes and getChipValues are
        // parallel lists read by the same index, so the values list must be at least as long as
        // the types list.
        for (int i = 0; i < prizes.size(); i++) {
            BattlePrizeDetails battlePrizeDetails = prizes.get(i);

            ArrayList<RankReward> rewards = new ArrayList<RankReward>();
            for (int j = 0; j < battlePrizeDetails.getChipTypes().size(); j++) {
                // The raw list elements must be an Integer and a Long, or the casts throw
                // ClassCastException.
                int chipType = (Integer) battlePrizeDetails.getChipTypes().get(j);
                long chipValue = (Long) battlePrizeDetails.getChipValues().get(j);
                // Code 5 maps to TypedReward.typeFiveId and code 1 to TypedReward.typeOneId; any
                // other code passes through unchanged.
                if (chipType == 5) {
                    chipType = TypedReward.typeFiveId;
                } else if (chipType == 1) {
                    chipType = TypedReward.typeOneId;
                }
                // Zero and negative amounts are dropped, but the rank still gets a row even when
                // no reward is left; for example, types [1, 5] with values [1000, 0] give a single
                // RankReward(typeOneId, 1000).
                if (chipValue > 0) {
                    rewards.add(new RankReward(chipType, chipValue));
                }
            }

            RankInfo rankInfo = new RankInfo(battlePrizeDetails.getRank(), rewards);
            cash.add(rankInfo);

        }

        board.setPrizes(cash);

        // Applies the cached avatar to the board again.
        setBoardDrawable(boardDrawable);
        // The reported duration is the span of the board timer, timerEnd - timerStart.
        reportJoinedBattle(timerEnd - timerStart, totalUserParticipated);
    }

    /**
     * Hides the board's own popup before another popup opens over it.
     */
    private void resetBoard() {
        if (board != null) {
            board.hidePopup();
        }
    }

    /**
     * Closes each open popup and clears its field, so a second call finds every field null and
     * does nothing.
     */
    public void disposePopups() {
        if (startedPopup != null) {
            startedPopup.close();
            startedPopup = null;
        }

        if (joinPopup != null) {
            joinPopup.close();
            joinPopup = null;
        }

        if (greenTooltip != null) {
            greenTooltip.close();
            greenTooltip = null;
        }

        if (prizePopup != null) {
            prizePopup.close();
            prizePopup = null;
        }
    }

    /**
     * Always hides resultPanel first. Extra state is applied only when hiding the board and player
     * battle details exist.
     */
    public void updateVisibility(boolean visible) {
        resultPanel.setVisible(false);

        if (gameGroup != null)
            gameGroup.setVisible(visible);

        if (GlobalData.getInstance().getPlayerBattleDetails() != null && !visible) {
            PlayerBattleDetails playerBattleDetails = GlobalData.getInstance()
                    .getPlayerBattleDetails();

            // Both branches show the last-result group, and the button looks deselected while
            // result time remains; they differ only in when pendingTooltip opens the result
            // banner.
            if (playerBattleDetails.isLastBattleDetAvailable()) {
                lastResultGroup.setVisible(true);
                if (GameState.getBattleResultTimeLeft() > 0) {
                    lastResultButton.setStyle(GameHelper.createButtonStyle(
                            "nlbattle_last_result_desel",
                            "nlbattle_last_result_desel", skin));
                    if (pendingTooltip) {
                        resultPanel.setVisible(true);
                        pendingTooltip = false;
                    }
                } else {
                    lastResultButton.setStyle(GameHelper.createButtonStyle(
                            "nlbattle_last_result", "nlbattle_last_result_sel",
                            skin));
                }
            } else {
                lastResultGroup.setVisible(true);
                if (GameState.getBattleResultTimeLeft() > 0) {
                    lastResultButton.setStyle(GameHelper.createButtonStyle(
                            "nlbattle_last_result_desel",
                            "nlbattle_last_result_desel", skin));
                } else {
                    lastResultButton.setStyle(GameHelper.createButtonStyle(
                            "nlbattle_last_result", "nlbattle_last_result_sel",
                            skin));
                }
                if (pendingTooltip) {
                    resultPanel.setVisible(true);
                    pendingTooltip = false;
                }
            }

            // A live battle with result time left shows the countdown banner; a live battle whose
            // result time has run out shows the title badge instead.
            if (playerBattleDetails.getBattleDetails().isLive()) {
                if (GameState.getBattleResultTimeLeft() > 0) {
                    battleTextGroup.setVisible(false);
                    statusPanel.setVisible(true);
                    statusPanel.restartCountdown();
                } else {
                    battleTextGroup.setVisible(true);
                    // Per-player counter shared with initOverlay: values 0, 1 and 2 show the
                    // tooltip and store 1, 2 and 3, so it appears at most three times.
                    int counter = PreferenceStore
                            .getIntSameKey("nlbcompletegametooltip"
                                    + GlobalData.getInstance().getGameStats().getPlayerId());
                    if (counter < 3) {
                        tooltip.setVisible(true);
                        PreferenceStore.setIntSameKey("nlbcompletegametooltip"
                                + GlobalData.getInstance().getGameStats().getPlayerId(),
                                ++counter);
                    }
                    statusPanel.setVisible(false);
                }
            }

            // A battle that is not live replaces the title with the waiting countdown.
            if (!playerBattleDetails.getBattleDetails().isLive()) {
                battleTextGroup.setVisible(false);
                statusPanel.setVisible(true);
                statusPanel.startWaitCountdown();
            }
        }
    }

    /**
     * rewards stays null when the prize details carry no rank, and the popup receives that null.
     */
    public void showResultOverlay(BattleWinner winner) {
        BattlePrizeDetails prizeDetails = winner.getPrizeDetails();

        ArrayList<TypedReward> rewards = null;

        if (prizeDetails.getRank() != null) {
            rewards = new ArrayList<TypedReward>();
            for (int i = 0; i < prizeDetails.getChipTypes().size(); i++) {
                int chipType = (Integer) prizeDetails.getChipTypes().get(i);
                long chipValue = (Long) prizeDetails.getChipValues().get(i);

                // Uses the same type remapping and the same rule for dropping non-positive amounts
                // as showBattleBoard.
                if (chipType == 5) {
                    chipType = TypedReward.typeFiveId;
                } else if (chipType == 1) {
                    chipType = TypedReward.typeOneId;
                }

                if (chipValue > 0) {
                    rewards.add(new TypedReward(chipType, chipValue));
                }
            }
        }

        // The rank and player count shown come from the winner record, not from the prize details.
        showRewardPopup(winner.getRank(), winner.getNoOfPlayers(), rewards);
    }

    public void updateBoardValues(int filledSlots, int totalSlots) {
        board.setRange(filledSlots, totalSlots);
    }

    /**
     * Hides the board first, so a battle without prizes or with a non-positive duration leaves
     * only the side widgets showing.
     */
    public void handleBattleState(PlayerBattleDetails playerBattleDetails,
                                  boolean firstTime) {

        updateVisibility(false);

        // The last prize entry holds the lowest rank band, and parseBattleId of its rank becomes
        // the board's max rank; for example, "11-50" gives 50.
        BattlePrizeDetails battlePrizeDetails = null;
        if (playerBattleDetails.getBattleDetails().getPrizeDetailsList().size() > 0)
            battlePrizeDetails = (BattlePrizeDetails) playerBattleDetails.getBattleDetails().getPrizeDetailsList()
                    .get(playerBattleDetails.getBattleDetails().getPrizeDetailsList().size() - 1);

        if (playerBattleDetails.getBattleDetails().getPrizeDetailsList().size() == 0) {
            getInstance().updateVisibility(false);
        } else if (battlePrizeDetails != null) {
            if (playerBattleDetails.getBattleDetails().getDuration() <= 0) {
                getInstance().updateVisibility(false);
            } else {
                // The timer runs from endTime - timeOffset - duration to endTime - timeOffset; for
                // example, end 10000, offset 200 and duration 3000 give 6800 to 9800.
                getInstance().showBattleBoard(playerBattleDetails.getBattleDetails().getEndTime() - playerBattleDetails.getBattleDetails().getTimeOffset() - playerBattleDetails.getBattleDetails().getDuration(),
                        playerBattleDetails.getBattleDetails().getEndTime() - playerBattleDetails.getBattleDetails().getTimeOffset(),
                        parseBattleId(battlePrizeDetails.getRank()),
                        playerBattleDetails.getBattleDetails().getPrizeDetailsList(),
                        playerBattleDetails.getBattleDetails().getTotalParticipants());
                getInstance().pendingTooltip = true;
                // Popups open only when the stored battle id already equals this battle, or when
                // this is not the first call. A first call for a new battle therefore only records
                // the id.
                if (PreferenceStore
                        .getLongSameKey("nlbattle_battleid_switch"
                                + GlobalData.getInstance().getGameStats().getPlayerId()) == playerBattleDetails
                        .getBattleDetails().getBattleId() || !firstTime) {
                    showStartedPopup(playerBattleDetails.getBattleDetails().getPrizeDetailsList(),
                            playerBattleDetails.getBattleDetails().getBattleId());
                    // A pending winner result is shown once and then cleared, so it does not show
                    // again on the next call.
                    if (GlobalData.getInstance().getBattleWinner() != null) {
                        getInstance().showResultOverlay(
                                GlobalData.getInstance().getBattleWinner());
                        GlobalData.getInstance().setBattleWinner(null);
                    }
                }
                // Written after the check above, so the comparison always sees the battle id from
                // the previous call.
                PreferenceStore
                        .setLongSameKey(
                                "nlbattle_battleid_switch"
                                        + GlobalData.getInstance().getGameStats().getPlayerId(),
                                playerBattleDetails.getBattleDetails().getBattleId());
            }
        }
    }

    /**
     * Does nothing unless the board is visible. The stored id here uses its own key, separate from
     * the one handleBattleState keeps.
     */
    public void showStartedPopup(List<BattlePrizeDetails> prizes, long battleId) {
        long userId = GlobalData.getInstance().getGameStats().getPlayerId();

        long coolOff = PreferenceStore.getLongSameKey(
                "nlbattlestartedpopupcooloff" + userId);
        long currentTime = new Date().getTime();

        if (gameGroup != null && gameGroup.isVisible()) {
            // The full popup is shown for a new battle at most once a day
            if (PreferenceStore.getLongSameKey("nlbattlebattleidd" + userId) != battleId
                    && currentTime - coolOff > 86400000) {
                if (startedPopup != null)
                    startedPopup = null;

                startedPopup = new NlBattlePrizePopup(skin, prizes);

                // Only this popup is added to the stage; the other two go into rootGroup.
                stage.addActor(startedPopup);
                startedPopup.animateIn(animator);
                startedPopup.show(false, false);
                PreferenceStore.setLongSameKey("nlbattlestartedpopupcooloff"
                        + userId, currentTime);
                PreferenceStore.setLongSameKey("nlbattlebattleidd" + userId,
                        battleId);

                if (getInstance().board != null)
                    getInstance().board.setDimmed(true);
                resetBoard();
            } else if (PreferenceStore.getLongSameKey("nlbattlebattleidd"
                    + userId) != battleId) {
                if (joinPopup != null)
                    joinPopup = null;

                joinPopup = new NlBattleWinnerPopup(skin, prizes);
                rootGroup.addActor(joinPopup);
                joinPopup.animateIn(animator);
                joinPopup.show(false, false);
                joinPopup.setShadeVisible(false);
                if (getInstance().board != null)
                    getInstance().board.setDimmed(true);
                resetBoard();

                PreferenceStore.setLongSameKey("nlbattlebattleidd" + userId,
                        battleId);
            } else {
                // For a battle already seen, the rules popup appears while the per-player counter
                // is below 3. The counter is never reset here, so the popup shows three times in
                // total.
                int counter = PreferenceStore
                        .getIntSameKey("nlbattlegreentooltipcooloff"
                                + userId);
                if (counter < 3) {
                    counter++;

                    if (greenTooltip != null)
                        greenTooltip = null;

                    greenTooltip = new NlBattleRulesPopup(skin);
                    rootGroup.addActor(greenTooltip);
                    greenTooltip.animateIn(animator);
                    greenTooltip.show(true, true);
                    greenTooltip.setShadeVisible(false);
                    if (getInstance().board != null)
                        getInstance().board.setDimmed(true);
                    resetBoard();

                    PreferenceStore.setIntSameKey(
                            "nlbattlegreentooltipcooloff" + userId,
                            counter);
                }
            }
        }
    }

    /**
     * Builds a new popup on every call. The board is dimmed here, and the popup clears the dimming
     * when it closes.
     */
    public void showPrizePopup() {
        if (prizePopup == null)
            prizePopup = null;

        prizePopup = new PrizeUpdatePopup(skin);
        rootGroup.addActor(prizePopup);
        prizePopup.animateIn(animator);
        prizePopup.show(true, true);
        prizePopup.setShadeVisible(false);
        if (getInstance().board != null)
            getInstance().board.setDimmed(true);
    }

    /**
     * Builders run in dependency order: the tooltip needs battleTitle, and the result banner needs
     * lastResultButton.
     */
    public void initOverlay() {
        buildTitleGroup();
        initTooltip();
        initLastResultButton();
        initBoard();
        initStatusPanel();
        initResultPanel();

        statusPanel.setVisible(false);
        lastResultGroup.setVisible(false);
        tooltip.setVisible(false);
        resultPanel.setVisible(false);

        // A new scene2d Group is visible by default, so when battles are enabled the tooltip
        // counter check runs.
        if (!GlobalData.getInstance().isBattleEnabled()) {
            battleTextGroup.setVisible(false);
        }
        else if (battleTextGroup.isVisible()) {
            int counter = PreferenceStore.getIntSameKey("nlbcompletegametooltip"
                    + GlobalData.getInstance().getGameStats().getPlayerId());
            if (counter < 3) {
                tooltip.setVisible(true);
                PreferenceStore.setIntSameKey("nlbcompletegametooltip"
                                + GlobalData.getInstance().getGameStats().getPlayerId(),
                        ++counter);
            }
        }
    }

    /**
     * Same conversion as showBattleBoard, except that code 1 maps to PrizeItem.TYPE_CHIP instead
     * of TypedReward.typeOneId.
     */
    public void updateBoardRewards(List<BattlePrizeDetails> battlePrizeDetails) {
        ArrayList<RankInfo> cash = new ArrayList<RankInfo>();
        for (int i = 0; i < battlePrizeDetails.size(); i++) {
            BattlePrizeDetails prizeDetails = battlePrizeDetails.get(i);

            ArrayList<RankReward> rewards = new ArrayList<RankReward>();

            for (int j = 0; j < prizeDetails.getChipTypes().size(); j++) {
                int chipType = (Integer) prizeDetails.getChipTypes().get(j);
                long chipValue = (Long) prizeDetails.getChipValues().get(j);
                if (chipType == 5) {
                    chipType = TypedReward.typeFiveId;
                } else if (chipType == 1) {
                    chipType = PrizeItem.TYPE_CHIP;
                }
                if (chipValue > 0) {
                    rewards.add(new RankReward(chipType, chipValue));
                }
            }

            RankInfo rankInfo = new RankInfo(prizeDetails.getRank(), rewards);

            cash.add(rankInfo);
        }
        board.setPrizes(cash);
    }

    /**
     * Must be called before initOverlay, which reads every value stored here.
     */
    public void attachTo(TweenManager animator, Skin skin,
                         Group rootGroup, Stage stage) {
        this.animator = animator;
        this.skin = skin;
        this.rootGroup = rootGroup;
        this.stage = stage;
    }

    /**
     * rewards may be null when showResultOverlay found no rank.
     */
    public void showRewardPopup(long boardRank, long totalRank,
                                ArrayList<TypedReward> rewards) {
        ResultPopup newDialog = new ResultPopup(skin);
        newDialog.show(true, true);
        stage.addActor(newDialog);
        newDialog.animateIn(animator);
        newDialog.showResult(boardRank, totalRank, rewards);
    }

    // For a rank range such as "1-10" the part after the dash is used
    public long parseBattleId(String rank) {
        // Without a dash the whole string is parsed, so "5" gives 5; a non-numeric rank throws
        // NumberFormatException.
        if (rank.contains("-"))
            return Long.parseLong(rank.substring(rank.indexOf("-") + 1, rank.length()));
        return Long.parseLong(rank);
    }
}
