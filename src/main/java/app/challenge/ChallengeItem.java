/*
 * Builds one row of a challenge list as a scene2d Group. The row shows a background strip, an
 * icon, the description, a current/target counter, a strip of chip, hammer and SP reward amounts,
 * and either a play button or a claim button. The constructor copies the ChallengeDetails into
 * fields and sorts rewards by type, then calls buildBackground and buildContent, which lay out
 * every actor against itemWidth and itemHeight. All animation runs on the shared TweenManager
 * passed in, and removeActors stops the tweens that repeat forever. Pressing claim leads, through
 * two chained timers, to showClaimedState(true) and then openResultPopup, which sends the claim.
 */
package app.challenge;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.NumberFormatter;

import app.config.GameConfig;
import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.ChallengeClaimRequest;
import app.message.ChallengeDetails;
import app.message.ChallengeRewards;
import app.message.EarnChipsRequest;
import app.message.LpHBetAmountClaimRequest;
import app.message.UltimateChallenges;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * Renders a single challenge entry including icon, progress, rewards, and claim/play actions.
 */
public class ChallengeItem extends Group {
    /**
     * Shows the counter as "current/target" and is centred inside the progress strip container.
     */
    private Label countLabel;
    /**
     * Created in buildContent before showClaimedState can run, because that method positions this
     * label and moves it into the cup group.
     */
    TextLabel claimedLabel;
    /**
     * Holds the chip, hammer and SP containers side by side. It starts at itemWidth - 280 and is
     * tweened to 0 after a claim, or hidden outright for items that were already claimed.
     */
    Group rewardGroup;
    IconLabel titleLabel;
    TextLabel subtitleLabel;
    Image star1;
    Image star2;
    Image star3;
    Image star4;
    Image tickMark;
    Image spIcon;
    Group chipGroup;
    Label chipLabel;
    Label hammerLabel;
    Label spLabel;
    private Image stripImage;
    /**
     * A looping sheen drawn over the claim button. It is added to the row only when the challenge
     * is complete and unclaimed, and is hidden on the claim click.
     */
    AnimatedImage highlightEffect;
    private Image chipIcon;
    private Image progressImage;
    private Image hammerIcon;
    Image cupImage;
    private Image deactiveStrip;
    Group cupGroup;
    private Image claimIcon;
    private LocalizedButton claimButton;
    private LocalizedButton playButton;
    /**
     * Every horizontal position in the row is measured from this width, so the button, cup and
     * reward x values all shift if it changes.
     */
    public float itemWidth = 759.66003f;
    /**
     * Vertical centring throughout uses itemHeight / 2 = 40.26.
     */
    private float itemHeight = 80.520004f;

    Skin skin;
    /**
     * Shared tween manager. Tweens started here only advance while the owner keeps updating it, so
     * the claim timers and the cup animation depend on those updates.
     */
    TweenManager actionHost;
    /**
     * The owning popup. Most play-button branches close it after dispatching their action.
     */
    private ChallengePopup listener;
    TextureAtlas atlas;
    /**
     * Sent back to the server as the last argument of the ChallengeClaimRequest.
     */
    private int index;
    private ChallengeDetails challengeData;
    private boolean claimed;
    private List rewards;
    private int challengeId;
    private int roundId;
    /**
     * The play button is shown while targetProgress > currentProgress. Otherwise the claim path
     * applies, unless the item is already claimed.
     */
    private long currentProgress;
    private long targetProgress;
    private String description;
    /**
     * Action code from getAction. It selects the branch of the play-button switch.
     */
    private int playType;
    /**
     * Size of the rewards list. A value of exactly 1 selects the single-reward layout, with a
     * larger label beside the icon and the stack-specific chip drawable.
     */
    private int rewardCount;
    /**
     * Holds the chip type of the last reward in the list, because each loop iteration overwrites
     * it.
     */
    private int rewardType;
    private long spAmount;
    private long hammerAmount;
    private long chipAmount;
    /**
     * Chip stack type of the chip reward. Values 1, 2 and 3 pick ch_chipstack1, 2 and 3, and any
     * other value falls back to the stack-1 look.
     */
    private int rewardKind;
    /**
     * Stage-space start points for the claim particles. They are null until buildContent sets both
     * to (0, 0), and the claim click fills in only those whose reward amount is positive.
     */
    Vector2 chipParticlePos;
    Vector2 hammerParticlePos;

    public ChallengeItem(ChallengeDetails challenge, Skin skin, int index, TweenManager actionHost, ChallengePopup listener, TextureAtlas atlas) {
        this.chipParticlePos = null;
        this.hammerParticlePos = null;
        this.skin = skin;
        this.actionHost = actionHost;
        this.listener = listener;
        this.atlas = atlas;
        this.index = index;
        this.challengeData = challenge;
        // When the details say claimed, no claim button is built at all, and the row starts in the
        // cup state.
        this.claimed = challenge.isClaimed();
        this.rewards = challenge.getRewards();
        this.challengeId = challenge.getChallengeId();
        this.roundId = challenge.getChallengeLevel();
        this.currentProgress = challenge.getCurrentCount();
        this.targetProgress = challenge.getTargetedCount();
        // The description is trimmed before it reaches the labels. Line breaks inside it survive,
        // and the subtitle layout later checks for them.
        this.description = challenge.getDescription().trim();
        this.playType = challenge.getAction();
        this.rewardCount = this.rewards.size();

        // The height is set before content is built, because buildContent centres the icon and the
        // title with getHeight().
        setHeight(this.itemHeight);

        // Each reward writes the amount for its type, so a repeated type keeps the last quantity.
        // Types other than 1, 5 and 11 only update rewardType. For example, rewards [type 1 qty
        // 5000 stack 2, type 5 qty 3] give chipAmount 5000, rewardKind 2, hammerAmount 3,
        // rewardType 5 and rewardCount 2.
        Iterator<ChallengeRewards> itr = this.rewards.iterator();
        while (itr.hasNext()) {
            ChallengeRewards reward = itr.next();
            this.rewardType = reward.getChipType();
            switch (reward.getChipType()) {
                case 1:
                    this.chipAmount = reward.getQuantity();
                    this.rewardKind = reward.getChipStackType();
                    // Both continue and the break in case 11 go on to the next reward, since break
                    // leaves only the switch.
                    continue;
                case 5:
                    this.hammerAmount = reward.getQuantity();
                    continue;
                case 11:
                    this.spAmount = reward.getQuantity();
                    break;
            }
        }

        // The background strip must be added first so that it draws beneath everything
        // buildContent adds.
        buildBackground();
        buildContent();
    }

    /**
     * Builds a fresh cup group holding the achieved cup and the completed label and adds it to the
     * row. With animate false, used while constructing an already claimed row, the reward group is
     * hidden at once. With animate true, used after a claim click, the reward group is already
     * being tweened out, and the cup grows in before the claim request is sent.
     */
    private void showClaimedState(boolean animate) {
        this.cupGroup = new Group();

        this.claimedLabel.setVisible(true);

        if (!animate) {
            this.rewardGroup.setVisible(false);
        }

        this.cupImage = new Image(this.skin.getDrawable("ch_achieved_cup"));
        this.cupImage.setSize(133.32f, 60.06f);
        this.cupGroup.addActor(this.cupImage);
        // The cup is placed at x = 759.66 - 210 = 549.66 and y = 40.26 - 30.03 = 10.23, which
        // centres it vertically.
        this.cupImage.setPosition(this.itemWidth - 210.0f, (this.itemHeight / 2.0f) - (this.cupImage.getHeight() / 2.0f));

        // The completed label sits 82 units right of the cup's x and 4 below the vertical centre,
        // at y 36.26. It is then reparented into the cup group.
        this.claimedLabel.setPosition(this.cupImage.getX() + 82.0f, (this.itemHeight / 2.0f) - 4.0f);
        this.cupGroup.addActor(this.claimedLabel);

        addActor(this.cupGroup);
        this.cupGroup.setSize(this.cupImage.getWidth(), this.cupImage.getHeight());
        // Scaling of the cup group pivots on this origin, so the grow-in tween below expands
        // around (350, 25) rather than the group's centre.
        this.cupGroup.setOrigin(350.0f, 25.0f);

        if (animate) {
            this.cupGroup.setScale(0.0f);
            // The group starts at scale 0 and is tweened to target (1, 1) over 0.8 seconds with
            // easeOutBack.
            Tween.to(this.cupGroup, 3, 0.8f).target(1.0f, 1.0f).ease(TweenEquations.easeOutBack).start(actionHost);

            // A throwaway Image is the target of this tween, so it acts purely as a 0.2-second
            // timer. When it ends, it clears claimInProgress and sends the claim through
            // openResultPopup, about 2.7 seconds after the click.
            Tween.to(new Image(), 3, 0.2f).target(1.0f, 1.0f).ease(TweenEquations.easeOutBack).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> tween) {
                    ChallengeStatus.claimInProgress = false;
                    ChallengeItem.this.openResultPopup();
                }
            }).start(actionHost);
        }
    }

    /**
     * Sizes the strip and the group to the full item, and centres the group's origin so that any
     * scaling of the row pivots on its middle.
     */
    private void buildBackground() {
        this.stripImage = new Image(this.skin.getDrawable("ch_item_strip"));
        this.stripImage.setSize(this.itemWidth, this.itemHeight);

        setSize(this.itemWidth, this.itemHeight);

        addActor(this.stripImage);
        setOrigin(this.itemWidth / 2.0f, this.itemHeight / 2.0f);

        this.stripImage.setSize(this.itemWidth, this.itemHeight);
    }

    private void buildContent() {
        // Two separate vectors, so the click handler can write each one without aliasing. A reward
        // type whose amount is not positive keeps its vector at (0, 0).
        this.chipParticlePos = new Vector2(Vector2.Zero);
        this.hammerParticlePos = new Vector2(this.chipParticlePos);
        
        this.rewardGroup = new Group();

        // Only the sprites are gathered here. Frame timing and looping are set later, and only for
        // rows that are ready to claim.
        Array<Sprite> effectSprites = this.atlas.createSprites("ch_button sheening");
        this.highlightEffect = new AnimatedImage(new AnimatedDrawable("ch_button sheening", effectSprites));

        // The dimmed overlay is created hidden and added last, so that when shown it covers the
        // rest of the row. It is shown for claimed rows and immediately on a claim click.
        this.deactiveStrip = new Image(this.skin.getDrawable("ch_item_strip_deactive"));
        this.deactiveStrip.setSize(this.itemWidth, this.itemHeight);

        setOrigin(this.itemWidth / 2.0f, this.itemHeight / 2.0f);
        this.deactiveStrip.setSize(this.itemWidth, this.itemHeight);
        this.deactiveStrip.setVisible(false);

        Image iconImage;

        // Image names longer than 3 characters get a suffix, "_en" when GameConfig.state is 0 and
        // "_hin" otherwise, so "abcd" becomes "abcd_en". Shorter names fall back to ch_jackpot.
        if (this.challengeData.getImage().length() > 3) {
            String iconName = GameConfig.state == 0 ? this.challengeData.getImage() + "_en" : this.challengeData.getImage() + "_hin";
            iconImage = new Image(this.skin.getDrawable(iconName));
        } else {
            iconImage = new Image(this.skin.getDrawable("ch_jackpot"));
        }

        iconImage.setSize(67.98f, 67.32f);
        // The icon sits at x 10, vertically centred at y = 40.26 - 33.66 = 6.6. The title and the
        // tick mark are positioned relative to it.
        iconImage.setPosition(10.0f, (getHeight() / 2.0f) - (iconImage.getHeight() / 2.0f));
        addActor(iconImage);

        this.claimedLabel = new TextLabel();
        this.claimedLabel.setText("@###ch_claimBtn_completed");

        // For a claimed row, claimButton stays null. Later code checks it for null or runs only on
        // the unclaimed path.
        if (this.claimed) {
            this.deactiveStrip.setVisible(true);
            showClaimedState(false);
        } else {
            this.claimButton = GameHelper.createCustomButton("ch_btn_claim", "ch_btn_claim_pressed", this.skin);
            this.claimButton.setText("@###ch_claim");
            this.claimedLabel.setVisible(false);
            this.claimButton.setSize(107.58f, 52.140003f);
            this.claimButton.setOffset(8.0f, 3.0f);
            // The claim button is right-aligned with an 18-unit margin: x = 759.66 - 107.58 - 18 =
            // 634.08 and y = 40.26 - 26.07 = 14.19.
            this.claimButton.setPosition(this.itemWidth - this.claimButton.getWidth() - 18.0f, (this.itemHeight / 2.0f) - (this.claimButton.getHeight() / 2.0f));
            addActor(this.claimButton);

            // The hammer icon is used only when the single reward is type 5. Every other case,
            // including several rewards or an SP-only reward, uses the chip icon.
            if (this.rewardCount == 1 && this.rewardType == 5) {
                this.claimIcon = new Image(this.skin.getDrawable("ch_hammer"));
                this.claimIcon.setSize(25.740002f, 25.080002f);
                // Both icon choices sit 10 units left of the button's right-aligned x. Their
                // raised y offsets of 16 and 19 differ to match the two icon sizes.
                this.claimIcon.setPosition(this.itemWidth - this.claimButton.getWidth() - 10.0f, ((this.itemHeight / 2.0f) - (this.claimButton.getHeight() / 2.0f)) + 16.0f);
            } else {
                this.claimIcon = new Image(this.skin.getDrawable("ch_chip_icon"));
                this.claimIcon.setSize(21.12f, 21.12f);
                this.claimIcon.setPosition(this.itemWidth - this.claimButton.getWidth() - 10.0f, ((this.itemHeight / 2.0f) - (this.claimButton.getHeight() / 2.0f)) + 19.0f);
            }

            if (this.claimIcon != null) {
                addActor(this.claimIcon);
                // With touch disabled, taps on the icon fall through to the claim button
                // underneath.
                this.claimIcon.setTouchable(Touchable.disabled);
            }

            this.claimButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // The chip particle start point is taken from the chip icon's stage position,
                    // at +20, +10 by default. When the only reward is chips, stack kind 1 uses
                    // +30, +22 and kinds 2 or 3 use +40, +22 to match the wider stack drawables.
                    if (ChallengeItem.this.chipAmount > 0) {
                        ChallengeItem.this.chipParticlePos.x = ChallengeItem.this.chipIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).x + 20.0f;
                        ChallengeItem.this.chipParticlePos.y = ChallengeItem.this.chipIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y + 10.0f;

                        if (ChallengeItem.this.rewardCount == 1 && ChallengeItem.this.rewardType == 1) {
                            switch (ChallengeItem.this.rewardKind) {
                                case 1:
                                    ChallengeItem.this.chipParticlePos.x = ChallengeItem.this.chipIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).x + 30.0f;
                                    ChallengeItem.this.chipParticlePos.y = ChallengeItem.this.chipIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y + 22.0f;
                                    break;
                                case 2:
                                case 3:
                                    ChallengeItem.this.chipParticlePos.x = ChallengeItem.this.chipIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).x + 40.0f;
                                    ChallengeItem.this.chipParticlePos.y = ChallengeItem.this.chipIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y + 22.0f;
                                    break;
                            }
                        }
                    }

                    // The hammer start point is taken the same way from the hammer icon, at +10,
                    // +25 by default or +30, +22 when hammers are the single reward.
                    if (ChallengeItem.this.hammerAmount > 0) {
                        ChallengeItem.this.hammerParticlePos.x = ChallengeItem.this.hammerIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).x + 10.0f;
                        ChallengeItem.this.hammerParticlePos.y = ChallengeItem.this.hammerIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y + 25.0f;

                        if (ChallengeItem.this.rewardCount == 1 && ChallengeItem.this.rewardType == 5) {
                            ChallengeItem.this.hammerParticlePos.x = ChallengeItem.this.hammerIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).x + 30.0f;
                            ChallengeItem.this.hammerParticlePos.y = ChallengeItem.this.hammerIcon.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y + 22.0f;
                        }
                    }

                    // The list always holds the chip point first and the hammer point second. The
                    // screen's particle handler receives it under the message name posted below.
                    List particlePositions = new ArrayList();
                    particlePositions.add(ChallengeItem.this.chipParticlePos);
                    particlePositions.add(ChallengeItem.this.hammerParticlePos);

                    GlobalData.getInstance().getCurrentScreen().postMessage("challengesplayparticle", particlePositions);
                    // Sets the shared dirty flag so other challenge code can tell that the list
                    // has changed.
                    ChallengeStatus.listDirty = true;
                    GameHelper.playSound("button_click");

                    if (ChallengeItem.this.highlightEffect != null) {
                        ChallengeItem.this.highlightEffect.setVisible(false);
                    }

                    // Stays true until the cup timer callback in showClaimedState clears it.
                    ChallengeStatus.claimInProgress = true;

                    // A 2.5-second timer on a throwaway Image. When it ends, the cup state is
                    // built with animation.
                    Tween.to(new Image(), 1, 2.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> tween) {
                            ChallengeItem.this.showClaimedState(true);
                        }
                    }).start(ChallengeItem.this.actionHost);
                    
                    // These three tweens start after 1.5 seconds and run for 1 second, so the
                    // reward strip, button and icon reach 0 just as the 2.5-second timer brings in
                    // the cup.
                    Tween.to(ChallengeItem.this.rewardGroup, 5, 1.0f).delay(1.5f).target(0.0f).start(ChallengeItem.this.actionHost);
                    Tween.to(ChallengeItem.this.claimButton, 5, 1.0f).delay(1.5f).target(0.0f).start(ChallengeItem.this.actionHost);
                    Tween.to(ChallengeItem.this.claimIcon, 5, 1.0f).delay(1.5f).target(0.0f).start(ChallengeItem.this.actionHost);

                    ChallengeItem.this.deactiveStrip.setVisible(true);

                    if (ChallengeItem.this.titleLabel != null) {
                        // Title and subtitle switch to the same yellow used for titles of claimed
                        // rows, so the row reads as claimed before the cup appears.
                        ChallengeItem.this.titleLabel.setHexColor("#FED731");
                    }

                    if (ChallengeItem.this.subtitleLabel != null) {
                        ChallengeItem.this.subtitleLabel.setTextColor("#FED731");
                    }

                    // Disabling the button keeps a second tap from sending the particles and the
                    // claim again.
                    ChallengeItem.this.claimButton.setTouchable(Touchable.disabled);
                }
            });
        }

        this.playButton = GameHelper.createCustomButton("ch_btn_play", "ch_btn_play_sel", this.skin);
        this.playButton.setText("@###ch_start");

        // Any progress above zero changes the label from start to continue.
        if (this.currentProgress > 0) {
            this.playButton.setText("@###ch_continue");
        }

        this.playButton.setSize(104.94f, 50.820004f);
        this.playButton.setOffset(-1.0f, 1.0f);
        // Right-aligned like the claim button: x = 759.66 - 104.94 - 18 = 636.72. The two buttons
        // overlap, and only one is made visible.
        this.playButton.setPosition(this.itemWidth - this.playButton.getWidth() - 18.0f, (this.itemHeight / 2.0f) - (this.playButton.getHeight() / 2.0f));
        addActor(this.playButton);

        this.playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");

                switch (ChallengeItem.this.playType) {
                    // Actions 1 and 5 store the challenge id through setPurchaseState, along with
                    // the details and the description, in GlobalData. In a gameplay screen a
                    // ChallengeDialog with the progress is shown and the popup stays open.
                    // Elsewhere Button_ChallengePlay is dispatched and the popup is closed.
                    case 1:
                    case 5:
                        GlobalData.getInstance().setPurchaseState(ChallengeItem.this.challengeId);
                        GlobalData.getInstance().setChallengeDetails(ChallengeItem.this.challengeData);
                        GlobalData.getInstance().setUrlPending(ChallengeItem.this.description);

                        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                            BasePopup dialog = new ChallengeDialog(ChallengeItem.this.skin, ChallengeItem.this.challengeData, ChallengeItem.this.currentProgress, ChallengeItem.this.targetProgress);
                            dialog.show(true, true);
                            GlobalData.getInstance().getCurrentScreen().getStage().addActor(dialog);
                            dialog.animateIn(ChallengeItem.this.actionHost);
                        } else {
                            GlobalData.getInstance().getCurrentController().dispatchAction("Button_ChallengePlay", null);
                            ChallengeItem.this.listener.close();
                        }
                        break;

                    // Action 2 sends an LpHBetAmountClaimRequest over the socket event. It carries
                    // the current table id in gameplay and -1 elsewhere.
                    case 2:
                        LpHBetAmountClaimRequest lpRequest;

                        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                            lpRequest = new LpHBetAmountClaimRequest(GlobalData.getInstance().getTableInfo().getTableId(), GlobalData.getInstance().getPlayerId(), 1);
                        } else {
                            lpRequest = new LpHBetAmountClaimRequest(-1L, GlobalData.getInstance().getPlayerId(), 1);
                        }

                        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", lpRequest);
                        ChallengeItem.this.listener.close();
                        break;

                    // Action 3 joins a table for the stored store type and closes the popup.
                    case 3:
                        GlobalData.getInstance().getCurrentController().joinTable(GlobalData.getInstance().getStoreType());
                        ChallengeItem.this.listener.close();
                        break;

                    case 4:
                        EarnChipsRequest earnRequest;
                        // Action 4 sends an EarnChipsRequest with type 7 when the friends feature
                        // is enabled and 1 otherwise. Its table id follows the same gameplay-or--1
                        // rule as action 2.
                        int earnType = FriendsInfraManager.getInstance().isFriendsInfraEnabled() ? 7 : 1;

                        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                            earnRequest = new EarnChipsRequest(GlobalData.getInstance().getTableInfo().getTableId(), GlobalData.getInstance().getPlayerId(), earnType, 1);
                        } else {
                            earnRequest = new EarnChipsRequest(-1L, GlobalData.getInstance().getPlayerId(), earnType, 1);
                        }

                        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", earnRequest);
                        ChallengeItem.this.listener.close();
                        break;

                    // Action 6 stores the challenge id. It opens the chat menu in gameplay or
                    // dispatches Button_ChallengePlay elsewhere, then closes the popup.
                    case 6:
                        GlobalData.getInstance().setPurchaseState(ChallengeItem.this.challengeId);

                        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                            GlobalData.getInstance().getCurrentScreen().postMessage("showchatmenu", null);
                        } else {
                            GlobalData.getInstance().getCurrentController().dispatchAction("Button_ChallengePlay", null);
                        }

                        ChallengeItem.this.listener.close();
                        break;

                    // Unknown action codes only close the popup.
                    default:
                        ChallengeItem.this.listener.close();
                        break;
                }
            }
        });

        // At 3/5 the play button shows and the claim button is hidden. At 5/5 (or 6/5) the play
        // button hides, and an unclaimed row gets a pulsing tick mark at the icon's top-left
        // corner. The claim button's final visibility is settled again below.
        if (this.targetProgress > this.currentProgress) {
            this.playButton.setVisible(true);

            if (this.claimButton != null) {
                this.claimButton.setVisible(false);
            }
        } else {
            this.playButton.setVisible(false);

            if (!this.claimed) {
                this.tickMark = new Image(this.skin.getDrawable("ch_tick_mark"));
                this.tickMark.setSize(20.460001f, 20.460001f);
                this.tickMark.setOrigin(this.tickMark.getWidth() / 2.0f, this.tickMark.getHeight() / 2.0f);
                this.tickMark.setPosition(iconImage.getX(), (iconImage.getY() + iconImage.getHeight()) - this.tickMark.getHeight());
                addActor(this.tickMark);

                // This tween repeats forever, so removeActors must kill it when the row is
                // discarded.
                Tween.to(this.tickMark, 3, 1.0f).target(0.6f, 0.6f).repeat(-1, 0.0f).start(this.actionHost);
            }
        }

        // Title colour is decided once here, yellow for claimed rows and white otherwise. The
        // claim click recolours it afterwards.
        Label.LabelStyle titleStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), this.claimed ? Color.valueOf("#FED731") : Color.WHITE);

        this.titleLabel = new IconLabel("", titleStyle);
        this.titleLabel.setWrapLength(25);
        this.titleLabel.setText(this.description);
        this.titleLabel.pack();
        // The label's height is forced to the item height, so the centring on the next line places
        // it at y 0 and its text is centred within the row.
        this.titleLabel.setSize(this.titleLabel.getWidth(), this.itemHeight);
        this.titleLabel.setPosition(iconImage.getX() + iconImage.getWidth() + 16.0f, (getHeight() / 2.0f) - (this.titleLabel.getHeight() / 2.0f));
        addActor(this.titleLabel);

        // A second rendering of the description with a 32 font size and a Roboto tag. It is shown
        // only when GameConfig.state is 1, in place of the title.
        this.subtitleLabel = new TextLabel();
        this.subtitleLabel.setFontSize(32);
        this.subtitleLabel.setTag("Roboto-Medium_0.ttf");
        this.subtitleLabel.setText(this.description);
        this.subtitleLabel.pack();

        addActor(this.subtitleLabel);

        // When state is 1, both labels start hidden. A 1-second spinner runs, and its end callback
        // reveals the subtitle. A separate 1-second timer positions the subtitle.
        if (GameConfig.state == 1) {
            this.titleLabel.setVisible(false);
            this.subtitleLabel.setVisible(false);

            showProgressSpinner();

            Tween.to(new Image(), 1, 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> tween) {
                    // The x adds half the subtitle's draw width to the usual 16-unit gap after the
                    // icon, and the y is centred plus 26. Descriptions containing a line break are
                    // raised a further 10.
                    ChallengeItem.this.subtitleLabel.setPosition((iconImage.getX() + iconImage.getWidth()) + 16.0f + (ChallengeItem.this.subtitleLabel.getDrawWidth() / 2.0f), ((ChallengeItem.this.getHeight() / 2.0f) - (ChallengeItem.this.subtitleLabel.getDrawHeight() / 2.0f)) + 26.0f);

                    if (ChallengeItem.this.description.contains("\n")) {
                        ChallengeItem.this.subtitleLabel.setY(ChallengeItem.this.subtitleLabel.getY() + 10.0f);
                    }
                }
            }).start(this.actionHost);
        } else {
            this.titleLabel.setVisible(true);
            this.subtitleLabel.setVisible(false);
        }

        Image progressStrip;
        Group progressContainer = new Group();
        
        // Targets of two or more digits get the wide strip, 116.16 wide at x 342. Targets up to 9
        // get the small strip, 55.44 wide at x 395. For example, target 10 uses the wide strip and
        // target 9 the small one.
        if (this.targetProgress > 9) {
            progressStrip = new Image(this.skin.getDrawable("ch_big_strip"));
            progressStrip.setSize(116.16f, 28.380001f);
            progressContainer.setSize(progressStrip.getWidth(), progressStrip.getHeight());
            progressContainer.setPosition(342.0f, (getHeight() / 2.0f) - (progressContainer.getHeight() / 2.0f));
        } else {
            progressStrip = new Image(this.skin.getDrawable("ch_small_strip"));
            progressStrip.setSize(55.440002f, 28.380001f);
            progressContainer.setSize(progressStrip.getWidth(), progressStrip.getHeight());
            progressContainer.setPosition(395.0f, (getHeight() / 2.0f) - (progressContainer.getHeight() / 2.0f));
        }

        progressContainer.addActor(progressStrip);
        addActor(progressContainer);

        Label.LabelStyle countStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("FFFF00"));
        this.countLabel = new Label("", countStyle);
        // For example, "3/10", centred within the strip container using the packed label size.
        this.countLabel.setText(this.currentProgress + "/" + this.targetProgress);
        this.countLabel.pack();
        this.countLabel.setPosition((progressStrip.getWidth() / 2.0f) - (this.countLabel.getWidth() / 2.0f), (progressStrip.getHeight() / 2.0f) - (this.countLabel.getHeight() / 2.0f));
        progressContainer.addActor(this.countLabel);

        Group chipContainer = new Group();
        Group hammerContainer = new Group();
        Group spContainer = new Group();
        // The chip icon, and for claimable rows a star, live in this group so the pulse tween can
        // scale them together.
        this.chipGroup = new Group();
        
        this.chipIcon = new Image(this.skin.getDrawable("ch_chip_icon"));
        this.chipIcon.setSize(34.32f, 34.32f);
        this.chipGroup.addActor(this.chipIcon);
        
        Label.LabelStyle chipTextStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("eafd36"));
        Label.LabelStyle chipStackStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("eafd36"));
        
        this.chipLabel = new Label("", chipTextStyle);
        
        // With a single reward, amounts above 999999 use the compact format with arguments (3, 5)
        // and smaller ones use the India-locale amount format. With several rewards, the compact
        // threshold drops to 999 with arguments (2, 2).
        if (this.rewardCount == 1) {
            String chipText = this.chipAmount > 999999 ? NumberFormatter.formatCompact(this.chipAmount, 3, 5) : NumberFormatter.formatAmount(this.chipAmount, GameState.getIndiaLocale());
            this.chipLabel.setText(chipText);
            this.chipLabel.setStyle(chipStackStyle);
            this.chipLabel.pack();

            // The stack kind picks the drawable, size and offset. Stars are added only when the
            // claim button exists and is still visible, which after the visibility step above
            // means the row is complete and unclaimed.
            switch (this.rewardKind) {
                case 1:
                    this.chipIcon.setDrawable(this.skin.getDrawable("ch_chipstack1"));
                    this.chipIcon.setSize(39.600002f, 43.56f);
                    this.chipIcon.setPosition(0.0f, ((this.itemHeight / 2.0f) - (this.chipIcon.getHeight() / 2.0f)) - 7.0f);

                    if (this.claimButton != null && this.claimButton.isVisible()) {
                        this.star1 = new Image(this.skin.getDrawable("ch_star"));
                        this.star1.setSize(17.16f, 17.16f);
                        this.chipGroup.addActor(this.star1);
                        this.star1.setColor(1.0f, 1.0f, 1.0f, 0.0f);

                        // Each star's colour alpha starts at 0. The sequence jumps the star to an
                        // offset inside the chip group, then runs a 0.2-second type-5 tween to 1,
                        // three times, and repeats forever.
                        Timeline starSequence1 = Timeline.createSequence();
                        starSequence1.beginSequence();
                        starSequence1.push(Tween.to(this.star1, 1, 0.0f).target(6.0f, 18.0f));
                        starSequence1.push(Tween.to(this.star1, 5, 0.2f).target(1.0f));
                        starSequence1.push(Tween.to(this.star1, 1, 0.0f).target(17.0f, 46.0f));
                        starSequence1.push(Tween.to(this.star1, 5, 0.2f).target(1.0f));
                        starSequence1.push(Tween.to(this.star1, 1, 0.0f).target(27.0f, 26.0f));
                        starSequence1.push(Tween.to(this.star1, 5, 0.2f).target(1.0f));
                        starSequence1.repeat(-1, 0.0f).start(this.actionHost);
                    }
                    break;

                case 2:
                    this.chipIcon.setDrawable(this.skin.getDrawable("ch_chipstack2"));
                    this.chipIcon.setSize(60.72f, 45.54f);
                    this.chipIcon.setPosition(-12.0f, ((this.itemHeight / 2.0f) - (this.chipIcon.getHeight() / 2.0f)) - 5.0f);

                    if (this.claimButton != null && this.claimButton.isVisible()) {
                        this.star2 = new Image(this.skin.getDrawable("ch_star"));
                        this.star2.setSize(17.16f, 17.16f);
                        this.chipGroup.addActor(this.star2);
                        this.star2.setColor(1.0f, 1.0f, 1.0f, 0.0f);

                        Timeline starSequence2 = Timeline.createSequence();
                        starSequence2.beginSequence();
                        starSequence2.push(Tween.to(this.star2, 1, 0.0f).target(-7.0f, 18.0f));
                        starSequence2.push(Tween.to(this.star2, 5, 0.2f).target(1.0f));
                        starSequence2.push(Tween.to(this.star2, 1, 0.0f).target(17.0f, 44.0f));
                        starSequence2.push(Tween.to(this.star2, 5, 0.2f).target(1.0f));
                        starSequence2.push(Tween.to(this.star2, 1, 0.0f).target(39.0f, 28.0f));
                        starSequence2.push(Tween.to(this.star2, 5, 0.2f).target(1.0f));
                        starSequence2.repeat(-1, 0.0f).start(this.actionHost);
                    }
                    break;

                case 3:
                    this.chipIcon.setDrawable(this.skin.getDrawable("ch_chipstack3"));
                    this.chipIcon.setSize(66.0f, 58.74f);
                    this.chipIcon.setPosition(-14.0f, ((this.itemHeight / 2.0f) - (this.chipIcon.getHeight() / 2.0f)) - 3.0f);

                    if (this.claimButton != null && this.claimButton.isVisible()) {
                        this.star3 = new Image(this.skin.getDrawable("ch_star"));
                        this.star3.setSize(17.16f, 17.16f);
                        this.chipGroup.addActor(this.star3);
                        this.star3.setColor(1.0f, 1.0f, 1.0f, 0.0f);

                        Timeline starSequence3 = Timeline.createSequence();
                        starSequence3.beginSequence();
                        // The largest stack cycles its star through five offsets instead of three.
                        starSequence3.push(Tween.to(this.star3, 1, 0.0f).target(21.0f, 40.0f));
                        starSequence3.push(Tween.to(this.star3, 5, 0.2f).target(1.0f));
                        starSequence3.push(Tween.to(this.star3, 1, 0.0f).target(-8.0f, 28.0f));
                        starSequence3.push(Tween.to(this.star3, 5, 0.2f).target(1.0f));
                        starSequence3.push(Tween.to(this.star3, 1, 0.0f).target(41.0f, 13.0f));
                        starSequence3.push(Tween.to(this.star3, 5, 0.2f).target(1.0f));
                        starSequence3.push(Tween.to(this.star3, 1, 0.0f).target(39.0f, 34.0f));
                        starSequence3.push(Tween.to(this.star3, 5, 0.2f).target(1.0f));
                        starSequence3.push(Tween.to(this.star3, 1, 0.0f).target(28.0f, 11.0f));
                        starSequence3.push(Tween.to(this.star3, 5, 0.2f).target(1.0f));
                        starSequence3.repeat(-1, 0.0f).start(this.actionHost);
                    }
                    break;

                default:
                    this.chipIcon.setDrawable(this.skin.getDrawable("ch_chipstack1"));
                    this.chipIcon.setSize(39.600002f, 43.56f);
                    this.chipIcon.setPosition(0.0f, ((this.itemHeight / 2.0f) - (this.chipIcon.getHeight() / 2.0f)) - 7.0f);

                    if (this.claimButton != null && this.claimButton.isVisible()) {
                        this.star4 = new Image(this.skin.getDrawable("ch_star"));
                        this.star4.setSize(17.16f, 17.16f);
                        this.chipGroup.addActor(this.star4);
                        this.star4.setColor(1.0f, 1.0f, 1.0f, 0.0f);

                        Timeline starSequence4 = Timeline.createSequence();
                        starSequence4.beginSequence();
                        starSequence4.push(Tween.to(this.star4, 1, 0.0f).target(6.0f, 18.0f));
                        starSequence4.push(Tween.to(this.star4, 5, 0.2f).target(1.0f));
                        starSequence4.push(Tween.to(this.star4, 1, 0.0f).target(17.0f, 46.0f));
                        starSequence4.push(Tween.to(this.star4, 5, 0.2f).target(1.0f));
                        starSequence4.push(Tween.to(this.star4, 1, 0.0f).target(27.0f, 26.0f));
                        starSequence4.push(Tween.to(this.star4, 5, 0.2f).target(1.0f));
                        starSequence4.repeat(-1, 0.0f).start(this.actionHost);
                    }
                    break;
            }

            // The group takes the icon's size with a centred origin, so the endless yoyo toward
            // 1.1 pulses it about its middle.
            this.chipGroup.setSize(this.chipIcon.getWidth(), this.chipIcon.getHeight());
            this.chipGroup.setOrigin(this.chipGroup.getWidth() / 2.0f, this.chipGroup.getHeight() / 2.0f);

            if (this.claimButton != null && this.claimButton.isVisible()) {
                Tween.to(this.chipGroup, 3, 0.9f).target(1.1f, 1.1f).repeatYoyo(-1, 0.0f).start(this.actionHost);
            }

            // In the single-reward layout the label sits at x 60, beside the icon. The container
            // size covers both the icon and the label.
            this.chipLabel.setPosition(60.0f, (this.itemHeight / 2.0f) - (this.chipLabel.getHeight() / 2.0f));
            chipContainer.setSize(this.chipIcon.getWidth() + this.chipLabel.getWidth() + 6.0f, this.chipIcon.getHeight() + this.chipLabel.getHeight());
        } else {
            String chipText = this.chipAmount > 999 ? NumberFormatter.formatCompact(this.chipAmount, 2, 2) : NumberFormatter.formatAmount(this.chipAmount, GameState.getIndiaLocale());
            this.chipLabel.setText(chipText);
            this.chipLabel.pack();

            // In the multi-reward layout the label sits under the icon. Whichever is wider sets
            // the container width, plus 12, and the narrower one is centred over or under it.
            if (this.chipIcon.getWidth() > this.chipLabel.getWidth()) {
                this.chipIcon.setPosition(0.0f, ((this.itemHeight / 2.0f) - (this.chipIcon.getHeight() / 2.0f)) + 8.0f);
                this.chipLabel.setPosition((this.chipIcon.getX() + (this.chipIcon.getWidth() / 2.0f)) - (this.chipLabel.getWidth() / 2.0f), (this.chipIcon.getY() - this.chipLabel.getHeight()) + 2.0f);
                chipContainer.setSize(this.chipIcon.getWidth() + 12.0f, this.chipIcon.getHeight());
            } else {
                this.chipLabel.setPosition(0.0f, (this.chipIcon.getY() - this.chipLabel.getHeight()) + 32.0f);
                this.chipIcon.setPosition((this.chipLabel.getX() + (this.chipLabel.getWidth() / 2.0f)) - (this.chipIcon.getWidth() / 2.0f), ((this.itemHeight / 2.0f) - (this.chipIcon.getHeight() / 2.0f)) + 8.0f);
                chipContainer.setSize(this.chipLabel.getWidth() + 12.0f, this.chipIcon.getHeight());
            }
        }

        chipContainer.addActor(this.chipLabel);
        this.rewardGroup.addActor(chipContainer);
        chipContainer.addActor(this.chipGroup);

        this.hammerIcon = new Image(this.skin.getDrawable("ch_hammer_icon"));
        this.hammerIcon.setSize(40.920002f, 42.9f);
        hammerContainer.addActor(this.hammerIcon);
        
        this.hammerLabel = new Label("", chipTextStyle);
        
        if (this.rewardCount == 1) {
            // The hammer uses the same thresholds and formats as the chips, but always keeps the
            // plain hammer icon.
            String hammerText = this.hammerAmount > 999999 ? NumberFormatter.formatCompact(this.hammerAmount, 3, 5) : NumberFormatter.formatAmount(this.hammerAmount, GameState.getIndiaLocale());
            this.hammerLabel.setText(hammerText);
            this.hammerLabel.pack();
            this.hammerIcon.setPosition(0.0f, (this.itemHeight / 2.0f) - (this.hammerIcon.getHeight() / 2.0f));
            // In the single-reward layout the hammer label is placed 8 units right of the icon.
            this.hammerLabel.setPosition(this.hammerIcon.getWidth() + 8.0f, (this.itemHeight / 2.0f) - (this.chipLabel.getHeight() / 2.0f));
            hammerContainer.setSize(this.hammerIcon.getWidth() + this.hammerLabel.getWidth() + 8.0f, this.hammerIcon.getHeight() + this.hammerLabel.getHeight());
        } else {
            String hammerText = this.hammerAmount > 999 ? NumberFormatter.formatCompact(this.hammerAmount, 2, 2) : NumberFormatter.formatAmount(this.hammerAmount, GameState.getIndiaLocale());
            this.hammerLabel.setText(hammerText);
            this.hammerLabel.pack();

            if (this.hammerIcon.getWidth() > this.hammerLabel.getWidth()) {
                this.hammerIcon.setPosition(0.0f, ((this.itemHeight / 2.0f) - (this.hammerIcon.getHeight() / 2.0f)) + 8.0f);
                this.hammerLabel.setPosition((this.hammerIcon.getX() + (this.hammerIcon.getWidth() / 2.0f)) - (this.hammerLabel.getWidth() / 2.0f), (this.hammerIcon.getY() - this.hammerLabel.getHeight()) + 6.0f);
                hammerContainer.setSize(this.hammerIcon.getWidth() + 12.0f, this.hammerIcon.getHeight());
            } else {
                this.hammerLabel.setPosition(0.0f, (this.hammerIcon.getY() - this.hammerLabel.getHeight()) + 6.0f);
                this.hammerIcon.setPosition((this.hammerLabel.getX() + (this.hammerLabel.getWidth() / 2.0f)) - (this.hammerIcon.getWidth() / 2.0f), ((this.itemHeight / 2.0f) - (this.hammerIcon.getHeight() / 2.0f)) + 8.0f);
                hammerContainer.setSize(this.hammerLabel.getWidth() + 12.0f, this.hammerIcon.getHeight());
            }
        }

        hammerContainer.addActor(this.hammerLabel);
        this.rewardGroup.addActor(hammerContainer);
        
        this.spIcon = new Image(this.skin.getDrawable("ch_sp_icon"));
        this.spIcon.setSize(39.600002f, 38.280003f);
        spContainer.addActor(this.spIcon);
        
        this.spLabel = new Label("", chipTextStyle);
        
        if (this.rewardCount == 1) {
            // SP amounts follow the same single-reward and multi-reward format and layout rules,
            // with their own small offsets.
            String spText = this.spAmount > 999999 ? NumberFormatter.formatCompact(this.spAmount, 3, 5) : NumberFormatter.formatAmount(this.spAmount, GameState.getIndiaLocale());
            this.spLabel.setText(spText);
            this.spLabel.pack();
            this.spIcon.setPosition(0.0f, (this.itemHeight / 2.0f) - (this.spIcon.getHeight() / 2.0f));
            this.spLabel.setPosition(this.spIcon.getWidth() + 7.0f, (this.itemHeight / 2.0f) - (this.spLabel.getHeight() / 2.0f));
            spContainer.setSize(this.spIcon.getWidth() + this.spLabel.getWidth() + 10.0f, this.spIcon.getHeight() + this.spLabel.getHeight());
        } else {
            String spText = this.spAmount > 999 ? NumberFormatter.formatCompact(this.spAmount, 2, 2) : NumberFormatter.formatAmount(this.spAmount, GameState.getIndiaLocale());
            this.spLabel.setText(spText);
            this.spLabel.pack();

            if (this.spIcon.getWidth() > this.spLabel.getWidth()) {
                this.spIcon.setPosition(0.0f, ((this.itemHeight / 2.0f) - (this.spIcon.getHeight() / 2.0f)) + 8.0f);
                this.spLabel.setPosition((this.spIcon.getX() + (this.spIcon.getWidth() / 2.0f)) - (this.spLabel.getWidth() / 2.0f), (this.spIcon.getY() - this.spLabel.getHeight()) + 4.0f);
                spContainer.setSize(this.spIcon.getWidth() + 12.0f, this.spIcon.getHeight());
            } else {
                this.spLabel.setPosition(0.0f, (this.spIcon.getY() - this.spLabel.getHeight()) + 2.0f);
                this.spIcon.setPosition((this.spLabel.getX() + (this.spLabel.getWidth() / 2.0f)) - (this.spIcon.getWidth() / 2.0f), ((this.itemHeight / 2.0f) - (this.spIcon.getHeight() / 2.0f)) + 4.0f);
                spContainer.setSize(this.spLabel.getWidth() + 12.0f, this.spIcon.getHeight());
            }
        }

        spContainer.addActor(this.spLabel);
        this.rewardGroup.addActor(spContainer);

        // A reward with no positive amount is hidden and its width set to 0. The next container
        // then starts where it would have, so chips 0 with hammer and SP puts the hammer at x 0.
        if (this.chipAmount <= 0) {
            chipContainer.setVisible(false);
            chipContainer.setWidth(0.0f);
        }

        if (this.hammerAmount <= 0) {
            hammerContainer.setVisible(false);
            hammerContainer.setWidth(0.0f);
        }

        if (this.spAmount <= 0) {
            spContainer.setVisible(false);
            spContainer.setWidth(0.0f);
        }

        // Containers are laid left to right as chip, hammer, SP, and the group width is their sum
        // plus 10. The group is placed at x = 759.66 - 280 = 479.66.
        this.rewardGroup.setSize(chipContainer.getWidth() + hammerContainer.getWidth() + spContainer.getWidth() + 10.0f, this.itemHeight);
        chipContainer.setPosition(0.0f, 0.0f);
        hammerContainer.setPosition(chipContainer.getWidth(), 0.0f);
        spContainer.setPosition(hammerContainer.getX() + hammerContainer.getWidth(), 0.0f);
        this.rewardGroup.setPosition(this.itemWidth - 280.0f, 0.0f);

        addActor(this.rewardGroup);

        // A complete, unclaimed row shows the claim button and the looping sheen. The sheen plays
        // every frame at 0.1 seconds each and sits 9 left of and 3 below the button.
        if (this.targetProgress <= this.currentProgress && !this.claimed) {
            this.playButton.setVisible(false);
            this.claimButton.setVisible(true);

            this.highlightEffect.setSize(116.82001f, 44.22f);
            this.highlightEffect.getDrawable().setFrames(GamePlayScreen.createIndexArray(this.highlightEffect.getDrawable().getFrameCount()), 0.1f);
            this.highlightEffect.setPosition(this.claimButton.getX() - 9.0f, this.claimButton.getY() - 3.0f);
            this.highlightEffect.getDrawable().setLooping();
            this.highlightEffect.setTouchable(Touchable.disabled);
            addActor(this.highlightEffect);
            this.highlightEffect.start();

            // The origins are set before the shake and scale tweens, so those tweens pivot near
            // the centres of the icons.
            this.chipIcon.setOrigin((this.chipIcon.getWidth() / 2.0f) - 0.2f, (this.chipIcon.getHeight() / 2.0f) + 0.1f);
            this.spIcon.setOrigin(Align.center);

            Timeline bounceParallel = Timeline.createParallel();
            bounceParallel.beginParallel();

            Timeline spScaleSequence = Timeline.createSequence();

            // The bounce and shake run only with several rewards. The chip icon is tweened between
            // 70 and -70 twice and back to 0. Icons move up 6 and labels down 6 in parallel, and
            // the parallel yoyos once.
            if (this.rewardCount > 1) {
                Timeline chipShakeSequence = Timeline.createSequence();
                chipShakeSequence.beginSequence();
                chipShakeSequence.push(Tween.to(this.chipIcon, 4, 0.2f).target(70.0f).ease(TweenEquations.easeNone));
                chipShakeSequence.push(Tween.to(this.chipIcon, 4, 0.2f).target(-70.0f).ease(TweenEquations.easeNone));
                chipShakeSequence.push(Tween.to(this.chipIcon, 4, 0.2f).target(70.0f).ease(TweenEquations.easeNone));
                chipShakeSequence.push(Tween.to(this.chipIcon, 4, 0.2f).target(-70.0f).ease(TweenEquations.easeNone));
                chipShakeSequence.push(Tween.to(this.chipIcon, 4, 0.2f).target(0.0f).ease(TweenEquations.easeNone));
                chipShakeSequence.start(this.actionHost);

                bounceParallel.push(Tween.to(this.chipIcon, 1, 0.5f).target(this.chipIcon.getX(), this.chipIcon.getY() + 6.0f));
                bounceParallel.push(Tween.to(this.chipLabel, 1, 0.5f).target(this.chipLabel.getX(), this.chipLabel.getY() - 6.0f));
                bounceParallel.push(Tween.to(this.hammerIcon, 1, 0.5f).target(this.hammerIcon.getX(), this.hammerIcon.getY() + 6.0f));
                bounceParallel.push(Tween.to(this.hammerLabel, 1, 0.5f).target(this.hammerLabel.getX(), this.hammerLabel.getY() - 6.0f));
                bounceParallel.push(Tween.to(this.spIcon, 1, 0.5f).target(this.spIcon.getX(), this.spIcon.getY() + 6.0f));
                bounceParallel.push(Tween.to(this.spLabel, 1, 0.5f).target(this.spLabel.getX(), this.spLabel.getY() - 6.0f));

                spScaleSequence.beginSequence();
                // The SP icon's scale is tweened only in x, through 0.4, 0.7 and 0.4, back to 1,
                // over 0.8 seconds.
                spScaleSequence.push(Tween.to(this.spIcon, 3, 0.3f).target(0.4f, 1.0f));
                spScaleSequence.push(Tween.to(this.spIcon, 3, 0.1f).target(0.7f, 1.0f));
                spScaleSequence.push(Tween.to(this.spIcon, 3, 0.1f).target(0.4f, 1.0f));
                spScaleSequence.push(Tween.to(this.spIcon, 3, 0.3f).target(1.0f, 1.0f));
                spScaleSequence.start(this.actionHost);

                // When the yoyo ends, the callback moves each icon down 6 and each label up 6
                // directly, without a tween.
                bounceParallel.repeatYoyo(1, 0.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> tween) {
                        ChallengeItem.this.chipIcon.setY(ChallengeItem.this.chipIcon.getY() - 6.0f);
                        ChallengeItem.this.chipLabel.setY(ChallengeItem.this.chipLabel.getY() + 6.0f);
                        ChallengeItem.this.hammerIcon.setY(ChallengeItem.this.hammerIcon.getY() - 6.0f);
                        ChallengeItem.this.hammerLabel.setY(ChallengeItem.this.hammerLabel.getY() + 6.0f);
                        ChallengeItem.this.spIcon.setY(ChallengeItem.this.spIcon.getY() - 6.0f);
                        ChallengeItem.this.spLabel.setY(ChallengeItem.this.spLabel.getY() + 6.0f);
                    }
                }).start(this.actionHost);
            }
        }

        // Added after all content so the dimmed overlay draws on top of it.
        addActor(this.deactiveStrip);

        if (this.cupGroup != null) {
            // A cup group exists at this point only for rows that were already claimed. It is
            // raised above the overlay so the cup stays undimmed.
            this.cupGroup.setZIndex(this.deactiveStrip.getZIndex() + 1);
        }
    }

    /**
     * Shows a spinner at (250, 25) and turns it to -360 degrees over 1 second at constant speed.
     * When it ends, the subtitle is revealed, any tweens left on the spinner are killed, and the
     * spinner is hidden. It is used only when GameConfig.state is 1.
     */
    private void showProgressSpinner() {
        if (this.progressImage != null) {
            this.progressImage = null;
        }

        this.progressImage = new Image(this.skin.getDrawable("yellowprogress"));
        this.progressImage.setSize(42.0f, 38.0f);
        this.progressImage.setOrigin(this.progressImage.getWidth() / 2.0f, this.progressImage.getHeight() / 2.0f);
        this.progressImage.setPosition(250.0f, 25.0f);

        addActor(this.progressImage);
        this.progressImage.setRotation(0.0f);

        Tween.to(this.progressImage, 4, 1.0f).ease(TweenEquations.easeNone).target(-360.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> tween) {
                ChallengeItem.this.subtitleLabel.setVisible(true);
                ChallengeItem.this.actionHost.killTarget(ChallengeItem.this.progressImage);
                ChallengeItem.this.progressImage.setVisible(false);
            }
        }).start(this.actionHost);
    }

    /**
     * Despite its name, this removes no children. It kills any tweens still registered on the
     * shared manager for the stars, tick mark, chip group and reward icons and labels, then calls
     * clear on the sheen. The owner should call it before dropping the row, because several of
     * those tweens repeat forever.
     */
    public void removeActors() {
        if (this.star1 != null && this.actionHost.containsTarget(this.star1)) {
            this.actionHost.killTarget(this.star1);
        }

        if (this.star2 != null && this.actionHost.containsTarget(this.star2)) {
            this.actionHost.killTarget(this.star2);
        }

        if (this.star3 != null && this.actionHost.containsTarget(this.star3)) {
            this.actionHost.killTarget(this.star3);
        }

        if (this.star4 != null && this.actionHost.containsTarget(this.star4)) {
            this.actionHost.killTarget(this.star4);
        }

        if (this.tickMark != null && this.actionHost.containsTarget(this.tickMark)) {
            this.actionHost.killTarget(this.tickMark);
        }

        if (this.chipGroup != null && this.actionHost.containsTarget(this.chipGroup)) {
            this.actionHost.killTarget(this.chipGroup);
        }

        if (this.spIcon != null && this.actionHost.containsTarget(this.spIcon)) {
            this.actionHost.killTarget(this.spIcon);
        }

        if (this.progressImage != null && this.actionHost.containsTarget(this.progressImage)) {
            this.actionHost.killTarget(this.progressImage);
        }

        if (this.chipIcon != null && this.actionHost.containsTarget(this.chipIcon)) {
            this.actionHost.killTarget(this.chipIcon);
        }

        if (this.hammerIcon != null && this.actionHost.containsTarget(this.hammerIcon)) {
            this.actionHost.killTarget(this.hammerIcon);
        }

        if (this.chipLabel != null && this.actionHost.containsTarget(this.chipLabel)) {
            this.actionHost.killTarget(this.chipLabel);
        }

        if (this.hammerLabel != null && this.actionHost.containsTarget(this.hammerLabel)) {
            this.actionHost.killTarget(this.hammerLabel);
        }

        if (this.spLabel != null && this.actionHost.containsTarget(this.spLabel)) {
            this.actionHost.killTarget(this.spLabel);
        }

        if (this.highlightEffect != null) {
            this.highlightEffect.clear();
        }
    }

    /**
     * Despite its name, this sends the claim request for this challenge and index. In a
     * GamePlayScreen it first posts the event that closes the slide popup and sends the table id;
     * elsewhere, or without table info, the table id is sent as -1.
     */
    public void openResultPopup() {
        ChallengeClaimRequest claimRequest;

        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
            GlobalData.getInstance().getCurrentScreen().postMessage("challengesclosegameslidepopup", null);
            claimRequest = new ChallengeClaimRequest(GlobalData.getInstance().getTableInfo() != null ? GlobalData.getInstance().getTableInfo().getTableId() : -1L, GlobalData.getInstance().getPlayerId(), 1, this.challengeId, this.index);
        } else {
            claimRequest = new ChallengeClaimRequest(-1L, GlobalData.getInstance().getPlayerId(), 1, this.challengeId, this.index);
        }

        // Copies the newly-introduced flag of the first UltimateChallenges entry into
        // ChallengeStatus.isFirstClaimed before sending. The challenge list must be non-empty,
        // since get(0) on an empty list throws.
        boolean isFirst = ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).isNewlyIntroduce();

        if (isFirst) {
            ChallengeStatus.isFirstClaimed = true;
        } else {
            ChallengeStatus.isFirstClaimed = false;
        }

        System.out.println("ChallengeUtils.isFirstClaimed : " + ChallengeStatus.isFirstClaimed);
        // The claim goes out through MessageHandler.peekInstance, not through the
        // SENDSOCKETMESSAGE event that the play-button branches use.
        MessageHandler.peekInstance().sendMessage(claimRequest);
    }
}
