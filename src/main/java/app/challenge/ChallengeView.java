/*
 * Builds one row of the challenges list as a scene2d Group: the challenge icon, title, reward
 * amounts, and either a timer tag with a progress count or a claim button, depending on progress.
 * The constructor copies values from ChallengeDetails and folds the reward list into chip, hammer
 * and SP amounts by reward type. It then stacks the background, the contents and a deactivated
 * strip, in that draw order. A claim click sends a claim request on the gameplay screen, posts
 * particle start points to the current screen, asks the owning RewardPanel to refresh and sends an
 * analytics map; a play click branches on the challenge action. All tweens run on the TweenManager
 * passed in, and releaseActors kills the ones held in fields.
 */
package app.challenge;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.message.ChallengeClaimRequest;
import app.message.ChallengeDetails;
import app.message.ChallengeRewards;
import app.message.EarnChipsRequest;
import app.message.LpHBetAmountClaimRequest;
import app.message.PaymentShopRequest;
import app.message.TableInfo;
import app.message.UltimateChallenges;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.IconLabel;
import app.ui.TextLabel;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The row is sized panelWidth by panelHeight and its origin is set to its centre, so any scaling
 * of the whole row happens in place.
 */
public class ChallengeView extends Group {
    /**
     * Shown only while the target is unreached; it pulses in scale between 1 and 1.1 without end.
     */
    TextLabel endsInLabel;
    /**
     * Holds the claim button and the stake icon, so both are positioned and scale-pulsed as one
     * unit.
     */
    Group claimGroup;
    Image chipIcon;
    Image hammerIcon;
    Image tickIcon;
    Image tagEffectIcon;
    Group chipGroup;
    Group rewardRow;
    /**
     * Created only for an unreached target; its finish listener sets this field back to null.
     */
    CountdownTimer countdown;
    /**
     * A looping frame animation laid over the claim group once the target is reached.
     */
    AnimatedImage sheen;
    Image placeholderImage;
    Image spareImage;
    TextLabel completedLabel;
    IconLabel titleLabel;
    TextLabel subtitleLabel;
    private Image progressSpinner;
    private Image popupStrip;
    private Image stakeIcon;
    private Image popupBackground;
    private Image deactiveStrip;
    private LocalizedButton claimButton;
    private LocalizedButton playButton;
    public float panelWidth = 415.14f;
    private float panelHeight = 79.200005f;
    /**
     * These two vectors are changed in place on every claim click and passed, as the same
     * instances, in the list posted to the current screen.
     */
    Vector2 chipPos = null;
    Vector2 hammerPos = null;
    Image jackpotIcon = null;
    Skin skin;
    private TweenManager tweenManager;
    TextureAtlas atlas;
    Stage stage;
    /**
     * Receives showDrop and refreshItems calls when the claim button is clicked.
     */
    RewardPanel owner;

    public ChallengeDetails challengeData;
    /**
     * Raw list of ChallengeRewards; the constructor casts each element.
     */
    private List items;


    /**
     * Filled from getChallengeId, not from any table, and used in claim requests and as the
     * purchase state for action 1.
     */
    private int tableId;
    private int betLimit;
    /**
     * Together with target this picks the layout: target greater than progress shows the timer
     * tag, anything else shows the claim button.
     */
    private long progress;
    private long target;
    private String title;

    /**
     * The challenge action that selects what the play button does (cases 1 to 4).
     */
    int mode;
    int itemCount;
    /**
     * Type of the last reward in the list; combined with itemCount == 1 it identifies a single
     * reward of one type.
     */
    private int lastItemType;
    /**
     * Each amount is assigned, not added, so if a type appears twice the later quantity wins;
     * amounts of 0 hide that reward's group.
     */
    private long spReward;
    private long hammerReward;
    private long chipReward;
    private int chipStackLevel;


    /**
     * Copies everything it needs out of the challenge before building children, because
     * buildContents reads only these fields and not the ChallengeDetails.
     */
    public ChallengeView(Skin skin, ChallengeDetails challenge,
            TweenManager tweenManager, TextureAtlas atlas,
            Stage stage, RewardPanel owner) {

        this.skin = skin;
        this.tweenManager = tweenManager;
        this.atlas = atlas;
        this.stage = stage;
        this.owner = owner;
        this.challengeData = challenge;

        this.items = challenge.getRewards();
        this.tableId = challenge.getChallengeId();
        this.betLimit = challenge.getChallengeLevel();
        this.progress = challenge.getCurrentCount();
        this.target = challenge.getTargetedCount();
        this.title = challenge.getDescription();
        this.mode = challenge.getAction();
        this.itemCount = items.size();

        // The size must be set before buildContents, which reads getHeight() to centre the jackpot
        // icon and title.
        setSize(panelWidth, panelHeight);

        // Only reward types 1, 5 and 11 are kept; the switch has no default, so any other type is
        // ignored apart from being recorded in lastItemType.
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            ChallengeRewards allChallengeItems = (ChallengeRewards) iterator.next();
            this.lastItemType = allChallengeItems.getChipType();

            switch (this.lastItemType) {
                case 1:
                    this.chipReward = allChallengeItems.getQuantity();
                    this.chipStackLevel = allChallengeItems.getChipStackType();
                    break;
                case 5:
                    this.hammerReward = allChallengeItems.getQuantity();
                    break;
                case 11:
                    this.spReward = allChallengeItems.getQuantity();
                    break;
            }
        }

        // Order sets the draw order: background first, contents over it, and the deactivated strip
        // last so that it covers the whole row when the challenge is claimed.
        addPopupBackground();
        buildContents();
        addDeactiveStrip();
    }

    /**
     * Runs after buildContents, so the null check there always finds no strip and the claimed
     * state is applied by the setVisible call at the end of this method.
     */
    private void addDeactiveStrip() {
        deactiveStrip = new Image(skin.getDrawable("ch_item_strip_deactive"));
        deactiveStrip.setSize(panelWidth, panelHeight);
        setOrigin(panelWidth / 2.0f, panelHeight / 2.0f);
        deactiveStrip.setSize(panelWidth, panelHeight);
        addActor(deactiveStrip);
        deactiveStrip.setVisible(challengeData.isClaimed());
    }

    /**
     * The background is 92.4 high and starts at y -9, so it reaches below the row's 79.2 bounds;
     * the strip sits inside it from y 6 to 72.66 and later anchors the timer tag.
     */
    private void addPopupBackground() {
        popupBackground = new Image(skin.getDrawable("ch_gametablepopup"));
        popupBackground.setSize(415.14f, 92.4f);
        popupBackground.setPosition(0, -9.0f);
        addActor(popupBackground);
        popupStrip = new Image(skin.getDrawable("ch_gametablepopupstrip"));
        popupStrip.setSize(411.84003f, 66.66f);
        popupStrip.setPosition(0, 6.0f);
        setSize(panelWidth, panelHeight);
        addActor(popupStrip);
        setOrigin(panelWidth / 2.0f, panelHeight / 2.0f);
    }

    /**
     * Builds every child in one pass; the claim and play listeners defined here capture the fields
     * set above, and the layout depends on claimed state, on target versus progress, and on
     * GameConfig.state.
     */
    private void buildContents() {
        // Copies Vector2.Zero instead of holding a reference to it, since the claim handler writes
        // x and y into these vectors.
        this.chipPos = new Vector2(Vector2.Zero);
        this.hammerPos = new Vector2(Vector2.Zero);

        if (this.claimGroup == null) {
            this.claimGroup = new Group();
        }

        this.placeholderImage = new Image();
        this.spareImage = new Image();
        this.sheen = new AnimatedImage(new AnimatedDrawable("ch_button sheening", this.atlas.createSprites("ch_button sheening")));


        // Created before the claim listener is attached, because a click reads this icon's stage
        // position to place the chip particles.
        chipIcon = new Image(skin.getDrawable("successful_chip"));
        chipIcon.setSize(24.0f, 24.0f);

        // Sits at x 340.14 near the right edge; visible only in the claimed state, in place of the
        // claim button.
        completedLabel = new TextLabel();
        completedLabel.setText("@###ch_claimBtn_completed");
        completedLabel.setPosition(this.panelWidth - 75, this.panelHeight / 2 - 4.0f);
        addActor(completedLabel);
        // A claimed row keeps a claim button but with the deactivated background, disabled touch
        // and hidden, so later code that sizes and positions claimButton still works.
        if (challengeData.isClaimed()) {
            claimButton = GameHelper.createCustomButton("ch_btn_claim", "ch_btn_claim_pressed", skin);
            claimButton.setBackground(skin.getDrawable("ch_btn_claim_deactive"));
            claimButton.setText("@###ch_claim_deactive");

            if (deactiveStrip != null) {
                deactiveStrip.setVisible(true);
            }
            claimButton.setTouchable(Touchable.disabled);
            claimButton.setVisible(false);
            completedLabel.setVisible(true);
        } else {
            claimButton = GameHelper.createCustomButton("ch_btn_claim", "ch_btn_claim_pressed", skin);
            claimButton.setText("@###ch_claim");
            claimButton.setOffset(-2.0f, 3.0f);
            claimButton.setScale(0.75f);
            claimButton.setOffset(14.0f, 5.0f);
            completedLabel.setVisible(false);
        }

        claimButton.setSize(81.18f, 39.600002f);

        claimGroup.setSize(81.18f, 39.600002f);

        claimGroup.setTouchable(Touchable.enabled);
        // With the button at 81.18 by 39.6 the group lands at x 415.14 - 81.18 - 18 = 315.96 and y
        // 39.6 - 19.8 - 3 = 16.8.
        claimGroup.setPosition(this.panelWidth - claimButton.getWidth() - 18.0f,
                this.panelHeight / 2 - claimButton.getHeight() / 2 - 3.0f);
        claimGroup.addActor(claimButton);
        ChallengeView.this.addActor(claimGroup);

        // The stake icon is a hammer only when the single reward is a hammer, otherwise a chip
        // icon; its position is in claimGroup coordinates, for example the hammer's y is 39.6 -
        // 9.24 - 17 = 13.36.
        if (!challengeData.isClaimed()) {
            if (itemCount == 1 && lastItemType == 5) {
                stakeIcon = new Image(skin.getDrawable("ch_hammer"));
                stakeIcon.setSize(19.140001f, 18.480001f);
                stakeIcon.setPosition(6.0f, this.panelHeight / 2 - stakeIcon.getHeight() / 2 - 17.0f);
            } else {
                stakeIcon = new Image(skin.getDrawable("ch_chip_icon"));
                stakeIcon.setSize(17.820002f, 17.820002f);
                stakeIcon.setPosition(5.0f, this.panelHeight / 2 - stakeIcon.getHeight() / 2 - 17.0f);
            }

            if (stakeIcon != null) {
                claimGroup.addActor(stakeIcon);
            }
        }


        // The claim click sends the server request, starts particles from the reward icons,
        // refreshes the owner and reports an analytics event, in that order.
        this.claimButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                owner.showDrop(2.0f);

                GameHelper.playSound("button_click");
                ChallengeStatus.listDirty = true;

                // The claim message is sent only while a GamePlayScreen is current; elsewhere the
                // UI updates and analytics below still run.
                if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {

                    // Despite its name, this holds the current table's id, or -1 when no table
                    // info exists.
                    long userId = GlobalData.getInstance().getTableInfo() != null ? GlobalData.getInstance().getTableInfo().getTableId() : -1L;

                    ChallengeClaimRequest request = new ChallengeClaimRequest(
                            userId, GlobalData.getInstance().getPlayerId(),
                            1, tableId, 1);
                    MessageHandler.peekInstance().sendMessage(request);
                }

                if (ChallengeView.this.stakeIcon != null) {
                    ChallengeView.this.stakeIcon.setVisible(false);
                }

                // Filled by the analytics loop below and sent as the event value.
                long chipTotal = 0;

                // Start points are the icon's stage origin plus an offset: (10, 8) in general,
                // (20, 15) for a single chip reward at stack level 2 or 3, and (12, 15) at level
                // 1; with no chip reward chipPos keeps its previous value.
                if (ChallengeView.this.chipReward > 0) {
                    chipPos.x = ChallengeView.this.chipIcon.localToStageCoordinates(new Vector2(0, 0)).x + 10.0f;
                    chipPos.y = ChallengeView.this.chipIcon.localToStageCoordinates(new Vector2(0, 0)).y + 8.0f;

                    if (itemCount == 1 && lastItemType == 1) {
                        if (chipStackLevel == 2 || chipStackLevel == 3) {
                            chipPos.x = ChallengeView.this.chipIcon.localToStageCoordinates(new Vector2(0, 0)).x + 20.0f;
                            chipPos.y = ChallengeView.this.chipIcon.localToStageCoordinates(new Vector2(0, 0)).y + 15.0f;
                        } else if (chipStackLevel == 1) {
                            chipPos.x = ChallengeView.this.chipIcon.localToStageCoordinates(new Vector2(0, 0)).x + 12.0f;
                            chipPos.y = ChallengeView.this.chipIcon.localToStageCoordinates(new Vector2(0, 0)).y + 15.0f;
                        }
                    }
                }
                // Both branches apply the same (10, 12) offset from the hammer icon's stage
                // origin; with no hammer reward hammerPos is left unchanged.
                if (ChallengeView.this.hammerReward > 0) {
                    hammerPos.x = ChallengeView.this.hammerIcon.localToStageCoordinates(new Vector2(0, 0)).x + 10.0f;
                    hammerPos.y = ChallengeView.this.hammerIcon.localToStageCoordinates(new Vector2(0, 0)).y + 12.0f;

                    if (itemCount == 1 && lastItemType == 5) {
                        hammerPos.x = ChallengeView.this.hammerIcon.localToStageCoordinates(new Vector2(0, 0)).x + 10.0f;
                        hammerPos.y = ChallengeView.this.hammerIcon.localToStageCoordinates(new Vector2(0, 0)).y + 12.0f;
                    }
                }

                // Always two entries, chip point first and hammer point second, even when a reward
                // is absent.
                List<Vector2> particleList = new ArrayList<>();
                particleList.add(chipPos);
                particleList.add(hammerPos);

                GlobalData.getInstance().getCurrentScreen()
                        .postMessage("challengesplayparticlegame", particleList);

                owner.refreshItems();

                // Key st1 is the table id and the global offset joined by an underscore, and is
                // left out when there is no table info.
                Map<String, String> eventParams = new HashMap<>();

                TableInfo tableInfo = GlobalData.getInstance().getTableInfo();
                if (tableInfo != null) {
                    eventParams.put("st1", tableInfo.getTableId()
                            + "_" + GlobalData.getInstance().getOffset());
                }

                // Built across all challenges held in GlobalData, not only this row; two
                // challenges with id/level 12/2 and 15/1 give "12_2-15_1-", with a trailing dash.
                String challengeIds = "";
                List entriesList = GlobalData.getInstance().getUltimateChallenges().getChallenges();
                Iterator itr = entriesList.iterator();

                while (itr.hasNext()) {
                    ChallengeDetails data = (ChallengeDetails) itr.next();
                    challengeIds = challengeIds + data.getChallengeId() + "_" + data.getChallengeLevel() + "-";
                    Iterator it = data.getRewards().iterator();

                    while (it.hasNext()) {
                        ChallengeRewards rewardData = (ChallengeRewards) it.next();
                        // A local is used so the field read by the offset checks above and the
                        // single-reward layout keeps this row's own reward type.
                        int rewardType = rewardData.getChipType();

                        // Sums the quantities of type 1 rewards over every challenge, so the
                        // reported value is the total for the whole list, not this row's chips.
                        if (rewardType == 1) {
                            chipTotal += rewardData.getQuantity();
                        }
                    }
                }

                eventParams.put("st3", "" + challengeIds);
                eventParams.put("n", "SawClaimed");
                eventParams.put("v", "" + chipTotal);
                TrackingUtility.sendMap(eventParams);
            }
        });

        // Labelled start when progress is 0 and continue once any progress exists.
        playButton = GameHelper.createCustomButton("ch_btn_play", "ch_btn_play_sel", skin);
        playButton.setText("@###ch_start");
        if (progress > 0) {
            this.playButton.setText("@###ch_continue");
        }
        playButton.setSize(79.5f, 38.5f);
        playButton.setOffset(-1.0f, 1.0f);
        // Placed at x 415.14 - 79.5 - 18 = 317.64, so it occupies nearly the same spot as the
        // claim group.
        playButton.setPosition(ChallengeView.this.panelWidth - playButton.getWidth() - 18.0f,
                ChallengeView.this.panelHeight / 2 - playButton.getHeight() / 2 - 3.0f);
        ChallengeView.this.addActor(playButton);

        // Each click records the title as the pending URL and plays a sound before branching on
        // mode; a mode outside 1 to 4 does nothing more.
        ChallengeView.this.playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GlobalData.getInstance().setUrlPending(title);
                GameHelper.playSound("button_click");
                int playType;
                // Action 1 opens a ChallengeDialog on the gameplay screen or dispatches
                // Button_ChallengePlay elsewhere; 2 sends a bet amount claim message; 3 joins a
                // table of the store type; 4 sends an earn chips message with play type 7 when
                // friends infra is enabled, otherwise 1.
                switch (ChallengeView.this.mode) {
                    case 1:
                        GlobalData.getInstance().setPurchaseState(tableId);
                        if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
                            // The dialog is added to the current screen's stage, not the stage
                            // passed to this row.
                            BasePopup dialog = new ChallengeDialog(skin, challengeData, progress, target);
                            dialog.show(true, true);
                            GlobalData.getInstance().getCurrentScreen().getStage().addActor(dialog);
                            dialog.animateIn(tweenManager);
                        } else {
                            GlobalData.getInstance().getCurrentController().dispatchAction("Button_ChallengePlay", null);
                            return;
                        }
                        break;
                    case 2:
                        LpHBetAmountClaimRequest req = new LpHBetAmountClaimRequest(-1, GlobalData.getInstance().getPlayerId(), 1);
                        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", req);
                        return;
                    case 3:
                        new PaymentShopRequest();
                        GlobalData.getInstance().getCurrentController().joinTable(GlobalData.getInstance().getStoreType());
                        return;
                    case 4:
                        if (FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {
                            playType = 7;
                        } else {
                            playType = 1;
                        }
                        EarnChipsRequest request = new EarnChipsRequest(-1, GlobalData.getInstance().getPlayerId(), playType, 1);
                        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);
                        return;

                }
            }

        });

        // Image names of three characters or fewer use the default jackpot drawable; longer names
        // get a suffix picked by GameConfig.state, and Skin.getDrawable throws when no drawable
        // has that name, which the catch turns into the same default.
        if (challengeData.getImage().length() > 3) {
            try {
                String name = "";
                if (GameConfig.state == 0)
                    name = challengeData.getImage() + "_en";
                else
                    name = challengeData.getImage() + "_hin";

                System.out.println("sssss" + name);
                this.jackpotIcon = new Image(skin.getDrawable(name));
            } catch (Exception e) {
                this.jackpotIcon = new Image(skin.getDrawable("ch_jackpot"));
            }
        } else {
            this.jackpotIcon = new Image(skin.getDrawable("ch_jackpot"));
        }

        jackpotIcon.setSize(56.65f, 56.100002f);

        // Centres the 56.1-high icon vertically, 1 lower: 39.6 - 28.05 - 1 = 10.55.
        jackpotIcon.setPosition(10.0f, getHeight() / 2 - jackpotIcon.getHeight() / 2 - 1.0f);

        addActor(this.jackpotIcon);

        ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getExpiry();
        GlobalData.getInstance().getElapsedTime();

        // show is true while the target is unreached, and then the tag, timer and progress count
        // are built instead of the claim button.
        boolean show = false;
        if (target > progress) {
            show = true;
            playButton.setVisible(false);
            claimButton.setVisible(false);
        } else {
            playButton.setVisible(false);
            claimButton.setVisible(true);

            // The tick is only for claimable rows; it sits at the jackpot icon's top-left and its
            // scale tween repeats without end until releaseActors kills it.
            if (!challengeData.isClaimed()) {
                tickIcon = new Image(skin.getDrawable("ch_tick_mark"));
                tickIcon.setSize(20.460001f, 20.460001f);
                tickIcon.setOrigin(tickIcon.getWidth() / 2, tickIcon.getHeight() / 2);
                tickIcon.setPosition(jackpotIcon.getX(), jackpotIcon.getY() + jackpotIcon.getHeight() - tickIcon.getHeight());
                addActor(tickIcon);
                Tween.to(tickIcon, 3, 1.0f)
                        .target(0.6f, 0.6f)
                        .repeat(-1, 0.0f)
                        .start(tweenManager);
            }
        }

        if (show) {
            Image tag = new Image(skin.getDrawable("ch_tag"));
            tag.setSize(54.780003f, 44.88f);
            // Anchored to the strip's top-right: x 0 + 411.84 - 54.78 - 30 = 327.06 and y 6 +
            // 66.66 - 44.88 = 27.78.
            tag.setPosition(popupStrip.getX() + popupStrip.getWidth() - tag.getWidth() - 30, popupStrip.getY() + popupStrip.getHeight() - tag.getHeight());
            addActor(tag);

            tagEffectIcon = new Image(skin.getDrawable("ch_tag_effects"));
            tagEffectIcon.setSize(54.780003f, 44.88f);
            addActor(tagEffectIcon);

            tagEffectIcon.setPosition(tag.getX() + 2f, tag.getY());

            // Starts fully transparent so the endless yoyo tween fades the glow in and out over
            // the tag.
            tagEffectIcon.setColor(1.0f, 1.0f, 1.0f, 0.0f);

            Tween.to(tagEffectIcon, 5, 0.8f).repeatYoyo(-1, 0.0f).target(1.0f).start(tweenManager);

            endsInLabel = new TextLabel();
            endsInLabel.setText("@###ch_Ends_in_w");
            endsInLabel.setPosition(tag.getX() + 24, tag.getY() + 30);
            if (GameConfig.state == 1) {
                endsInLabel.setScale(0.7f);
            }

            addActor(endsInLabel);
            // The origin is set after the text is in place, using its draw size, so the pulse
            // scales around the label's centre.
            endsInLabel.setOrigin(endsInLabel.getDrawWidth() / 2, endsInLabel.getDrawHeight() / 2);
            Tween.to(endsInLabel, 3, 0.4f).target(1.1f, 1.1f).repeatYoyo(-1, 0.0f).start(tweenManager);

            // Remaining time is the expiry of the first challenge entry minus GlobalData's elapsed
            // time; the timer is only given a duration and started when that is positive, and
            // otherwise it is still added, unstarted.
            if (countdown == null) {
                Color color = Color.valueOf("#47010b");
                countdown = new CountdownTimer(GamePlayScreen.fontNumber.getFont(), color);
                countdown.setTouchable(Touchable.disabled);
                countdown.setPosition(tag.getX() + 14, tag.getY() + 12);
                if (((UltimateChallenges) GlobalData.getInstance()
                        .getUltimateChallenges().getChallenges().get(0)).getExpiry()
                        - GlobalData.getInstance().getElapsedTime() > 0) {
                    System.out.println("Ends in : " + (((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().
                            getChallenges().get(0)).getExpiry() - GlobalData.getInstance().getElapsedTime()));
                    countdown.setDuration(((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().
                            get(0)).getExpiry() - GlobalData.getInstance().getElapsedTime());
                    countdown.start();
                    countdown.setShortFormat(true);
                    countdown.setFinishListener(new CountdownTimer.FinishListener() {
                        @Override
                        public void onFinish() {
                            countdown.reset();
                            countdown = null;
                        }
                    });
                }
            }
            addActor(countdown);

            Label label;
            // Shows progress/target, for example "3/10", centred on a small strip; the whole group
            // is scaled to 0.8 and placed just under the tag.
            Group progressbar = new Group();
            Image image = new Image(skin.getDrawable("ch_small_strip"));
            image.setSize(55.440002f, 28.380001f);
            progressbar.setSize(image.getWidth(), image.getHeight());
            progressbar.addActor(image);
            progressbar.setSize(image.getWidth(), image.getHeight());

            addActor(progressbar);

            Color labelColor = Color.valueOf("FFFF00");
            Label.LabelStyle progressStyle = new Label.LabelStyle(GamePlayScreen.fontSmall.getFont(), labelColor);

            label = new Label("", progressStyle);
            label.setText(progress + "/" + target);
            label.pack();

            label.setPosition(image.getWidth() / 2 - label.getWidth() / 2, image.getHeight() / 2 - label.getHeight() / 2);
            progressbar.addActor(label);
            progressbar.setScale(0.8f);

            progressbar.setPosition(tag.getX() + 5f, tag.getY() - image.getHeight() + 7.0F);
            addActor(progressbar);
            // The stake icon belongs to the claim state and is hidden while the timer tag is
            // showing.
            if (stakeIcon != null) {
                stakeIcon.setVisible(false);
            }
        }


        // titleLabel is placed 10 right of the jackpot icon and 14 above centre; it is the visible
        // title unless GameConfig.state is 1.
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("#FFFFFF"));
        titleLabel = new IconLabel("", style);
        titleLabel.setForceLabel(true);
        titleLabel.setFontSize(15);
        titleLabel.setHexColor("#FFFFFF");
        titleLabel.setText(title);
        titleLabel.pack();

        titleLabel.setPosition(jackpotIcon.getX() + jackpotIcon.getWidth() + 10,
                getHeight() / 2 - titleLabel.getHeight() / 2 + 14.0F);
        titleLabel.setOffset(120.0f, -(titleLabel.getHeight()) / 2 + 10);
        addActor(titleLabel);

        this.subtitleLabel = new TextLabel();
        this.subtitleLabel.setFontSize(24);
        this.subtitleLabel.setTag("Roboto-Medium_0.ttf");
        this.subtitleLabel.setText(title);
        this.subtitleLabel.setNeedsLayout(true);
        this.subtitleLabel.pack();
        addActor(this.subtitleLabel);

        // For state 1 both titles start hidden; the spinner's one-second turn reveals
        // subtitleLabel, and this one-second tween on a throwaway Image positions it when it ends.
        if (GameConfig.state == 1) {
            titleLabel.setVisible(false);
            subtitleLabel.setVisible(false);
            startProgressSpin();
            // Positions the subtitle once the delay tween has finished
            Tween.to(new Image(), 1, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    subtitleLabel.setPosition(jackpotIcon.getX() + jackpotIcon.getWidth() + 4 + subtitleLabel.getDrawWidth() / 2,
                            ChallengeView.this.getHeight() / 2 - subtitleLabel.getDrawHeight() / 2 + 30.0F);

                    // Titles with a line break are raised a further 10 so both lines stay inside
                    // the row.
                    if (title.contains("\n")) {
                        subtitleLabel.setY(subtitleLabel.getY() + 10);
                    }
                }
            }).start(tweenManager);
        } else {
            titleLabel.setVisible(true);
            subtitleLabel.setVisible(false);
        }

        // Chip, hammer and SP groups are laid left to right in rewardRow after their widths are
        // known.
        rewardRow = new Group();
        this.chipGroup = new Group();
        Group hammerGroup = new Group();
        Group spGroup = new Group();

        chipGroup.addActor(chipIcon);

        Color labelColor = Color.valueOf("eafd36");

        Label.LabelStyle rewardLabelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), labelColor);
        Label.LabelStyle singleChipLabelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), labelColor);

        Label chipLabel = new Label("", rewardLabelStyle);

        // A single reward shows the full formatted amount up to 999999 and the compact form above
        // that; with several rewards the compact form starts above 999.
        if (itemCount == 1) {
            String chipText;
            if (chipReward > 999999) {
                chipText = NumberFormatter.formatCompact(chipReward, 3, 5);
            } else {
                chipText = NumberFormatter.formatInr(chipReward);
            }

            chipLabel.setText(chipText);
            chipLabel.setStyle(singleChipLabelStyle);
            chipLabel.pack();

            // The stack level picks the drawable, size and offsets; any level other than 1 to 3
            // uses the level 1 look.
            switch (chipStackLevel) {
                case 1:
                    chipIcon.setDrawable(skin.getDrawable("ch_chipstack1"));
                    chipIcon.setSize(24.0f, 26.400002f);
                    chipIcon.setPosition(-5.0f,
                            this.panelHeight / 2 - chipIcon.getHeight() / 2 + 3.0f);
                    chipLabel.setPosition(28.0f,
                            this.panelHeight / 2 - chipLabel.getHeight() / 2 + 7.0f);
                    break;
                case 2:
                    chipIcon.setDrawable(skin.getDrawable("ch_chipstack2"));
                    chipIcon.setSize(36.8f, 27.6f);
                    chipIcon.setPosition(-6.0f,
                            this.panelHeight / 2 - chipIcon.getHeight() / 2 + 4.0f);
                    chipLabel.setPosition(40.0f,
                            this.panelHeight / 2 - chipLabel.getHeight() / 2 + 6.0f);
                    break;
                case 3:
                    chipIcon.setDrawable(skin.getDrawable("ch_chipstack3"));
                    chipIcon.setSize(40.0f, 35.600002f);
                    chipIcon.setPosition(-10.0f,
                            this.panelHeight / 2 - chipIcon.getHeight() / 2 + 7.0f);
                    chipLabel.setPosition(40.0f,
                            this.panelHeight / 2 - chipLabel.getHeight() / 2 + 7.0f);
                    break;
                default:
                    chipIcon.setDrawable(skin.getDrawable("ch_chipstack1"));
                    chipIcon.setSize(24.0f, 26.4f);
                    chipIcon.setPosition(-5.0f,
                            this.panelHeight / 2 - chipIcon.getHeight() / 2 + 3.0f);
                    chipLabel.setPosition(28.0f,
                            this.panelHeight / 2 - chipLabel.getHeight() / 2 + 7.0f);
            }


            // The width covers icon, label and 11 of padding, and later decides where the hammer
            // group starts.
            chipGroup.setSize(chipIcon.getWidth() + chipLabel.getWidth() + 11, this.chipIcon.getHeight());
        } else {
            String chipText;

            if (chipReward > 999) {
                chipText = NumberFormatter.formatCompact(chipReward, 2, 2);
            } else {
                chipText = NumberFormatter.formatInr(chipReward);
            }

            chipLabel.setText(chipText);
            chipLabel.pack();
            chipIcon.setPosition(0.0f, this.panelHeight / 2 - chipIcon.getHeight() / 2 + 8.0f);
            chipLabel.setPosition(chipIcon.getWidth() + 3,
                    chipIcon.getY() + 2.0f);
            chipGroup.setSize(chipIcon.getWidth() + chipLabel.getWidth() + 5.0f, chipIcon.getHeight());
        }

        chipGroup.addActor(chipLabel);
        rewardRow.addActor(chipGroup);


        // Hammer Items

        hammerIcon = new Image(skin.getDrawable("ch_hammer_icon"));
        hammerIcon.setSize(27.9f, 29.25f);
        hammerGroup.addActor(hammerIcon);

        Label hammerLabel = new Label("", rewardLabelStyle);
        if (itemCount == 1) {
            String hammerText;
            if (hammerReward > 999999) {
                hammerText = NumberFormatter.formatCompact(hammerReward, 3, 5);
            } else {
                hammerText = NumberFormatter.formatInr(hammerReward);
            }

            hammerLabel.setText(hammerText);
            hammerLabel.pack();

            hammerIcon.setPosition(0.0f, this.panelHeight / 2 - hammerIcon.getHeight() / 2 + 4.0f);
            hammerLabel.setPosition(hammerIcon.getWidth() + 4.0f,
                    this.panelHeight / 2 - chipLabel.getHeight() / 2 + 8.0f);
            hammerGroup.setSize(hammerIcon.getWidth() + hammerLabel.getWidth() + 8.0f, hammerIcon.getHeight() + hammerLabel.getHeight());
        } else {
            String hammerText;
            if (hammerReward > 999) {
                hammerText = NumberFormatter.formatCompact(hammerReward, 2, 2);
            } else {
                hammerText = NumberFormatter.formatInr(hammerReward);
            }

            hammerLabel.setText(hammerText);
            hammerLabel.pack();
            hammerIcon.setPosition(0.0f,
                    this.panelHeight / 2 - hammerIcon.getHeight() / 2 + 8.0f);
            hammerLabel.setPosition(hammerIcon.getX() + hammerIcon.getWidth() + 2.0f,
                    hammerIcon.getY() + 5.0f);
            hammerGroup.setSize(hammerIcon.getWidth() + hammerLabel.getWidth() + 7.0f, hammerIcon.getHeight());
        }

        hammerGroup.addActor(hammerLabel);
        rewardRow.addActor(hammerGroup);

        // SP Items

        Image spImage = new Image(skin.getDrawable("ch_sp_icon"));
        spImage.setSize(27.0f, 26.099998f);
        spGroup.addActor(spImage);

        Label spLabel = new Label("", rewardLabelStyle);
        if (itemCount == 1) {
            String spText;
            if (spReward > 999999) {
                spText = NumberFormatter.formatCompact(spReward, 3, 5);
            } else {
                spText = NumberFormatter.formatInr(spReward);
            }

            spLabel.setText(spText);
            spLabel.pack();
            spImage.setPosition(0.0f, this.panelHeight / 2 - spImage.getHeight() / 2 + 3.0f);
            spLabel.setPosition(spImage.getWidth(), this.panelHeight / 2 - spLabel.getHeight() / 2 + 4.0f);
            spGroup.setSize(spImage.getWidth() + spLabel.getWidth() + 10.0f, spImage.getHeight() + spLabel.getHeight());
        } else {
            String spText;
            if (spReward > 999) {
                spText = NumberFormatter.formatCompact(spReward, 2, 2);
            } else {
                spText = NumberFormatter.formatInr(spReward);
            }

            spLabel.setText(spText);
            spLabel.pack();
            spImage.setPosition(0.0f, this.panelHeight / 2 - spImage.getHeight() / 2 + 8.0f);
            spLabel.setPosition(spImage.getWidth() + 2.0f, spImage.getY() + 2.0f);
            spGroup.setSize(spImage.getWidth() + spLabel.getWidth() + 5.0f, spImage.getHeight());
        }

        spGroup.addActor(spLabel);
        rewardRow.addActor(spGroup);

        // A zero amount hides its group and sets its width to 0, so the next groups move left;
        // with no chips the hammer group starts at x 0.
        if (chipReward <= 0) {
            this.chipGroup.setVisible(false);
            this.chipGroup.setWidth(0.0f);
        }
        if (hammerReward <= 0) {
            hammerGroup.setVisible(false);
            hammerGroup.setWidth(0.0f);
        }
        if (spReward <= 0) {
            spGroup.setVisible(false);
            spGroup.setWidth(0.0f);
        }

        // The row starts right of the jackpot icon at x 10 + 56.65 + 9 = 75.65 and at y -26.
        rewardRow.setSize(this.chipGroup.getWidth() + hammerGroup.getWidth() + spGroup.getWidth() + 10.0f, this.panelHeight);
        this.chipGroup.setPosition(0.0f, 0.0f);
        hammerGroup.setPosition(this.chipGroup.getWidth(), 0);
        spGroup.setPosition(hammerGroup.getX() + hammerGroup.getWidth(), 0);
        rewardRow.setPosition(this.jackpotIcon.getX() + this.jackpotIcon.getWidth() + 9, -26.0f);
        addActor(rewardRow);

        // Only claimable rows get the sheen and pulse; the claim group scales to 1.2 and back once
        // after a 2.41 second delay, about its centre.
        if (target <= progress) {
            this.sheen.setSize(88.44f, 45.54f);
            this.sheen.setTouchable(Touchable.disabled);
            // Plays every frame of the sheen in index order at 0.13 seconds each, looping.
            this.sheen.getDrawable().setFrames(GamePlayScreen.createIndexArray(ChallengeView.this.sheen.getDrawable().getFrameCount()), 0.13f);
            this.sheen.setPosition(claimGroup.getX() - 7, claimGroup.getY() - 6);
            ChallengeView.this.addActor(ChallengeView.this.sheen);

            this.sheen.getDrawable().setLooping();
            this.sheen.start();

            claimGroup.setOrigin(Align.center);

            Tween.to(claimGroup, 3, 0.2f).delay(2.41f).target(1.2f, 1.2f)
                    .repeatYoyo(1, 0.0f).start(this.tweenManager);
        }
    }

    /**
     * Runs only in the GameConfig.state 1 path; the spinner makes one full turn in one second at a
     * constant rate, then shows subtitleLabel, stops its tween and hides itself.
     */
    private void startProgressSpin() {
        if (progressSpinner != null) {
            progressSpinner = null;
        }
        progressSpinner = new Image(skin.getDrawable("yellowprogress"));
        progressSpinner.setSize(42, 38);

        progressSpinner.setOrigin(progressSpinner.getWidth() / 2, progressSpinner.getHeight() / 2);
        progressSpinner.setPosition(150, 25);
        addActor(progressSpinner);

        progressSpinner.setRotation(0);

        Tween.to(progressSpinner, 4, 1f)
                .ease(TweenEquations.easeNone).target(-360.0f)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        subtitleLabel.setVisible(true);
                        tweenManager.killTarget(progressSpinner);
                        progressSpinner.setVisible(false);
                    }
                }).start(tweenManager);
    }

    /**
     * Turns a row into the claimed look in place, without rebuilding: claim button, stake icon and
     * sheen hidden, completed label and deactivated strip shown.
     */
    public void showCompleted() {
        this.claimButton.setVisible(false);
        if (this.stakeIcon != null) {
            stakeIcon.setVisible(false);
        }

        if (this.sheen != null) {
            this.tweenManager.killTarget(this.placeholderImage);
            this.sheen.setVisible(false);
        }

        this.completedLabel.setVisible(true);
        this.deactiveStrip.setVisible(true);
    }

    /**
     * Kills the tweens on each actor held in a field while the shared manager still has them, then
     * clears the sheen.
     */
    public void releaseActors() {
        if (tickIcon != null && tweenManager.containsTarget(tickIcon)) {
            tweenManager.killTarget(tickIcon);
        }

        if (progressSpinner != null && tweenManager.containsTarget(progressSpinner)) {
            tweenManager.killTarget(progressSpinner);
        }

        if (chipIcon != null && tweenManager.containsTarget(chipIcon)) {
            tweenManager.killTarget(chipIcon);
        }

        if (hammerIcon != null && tweenManager.containsTarget(hammerIcon)) {
            tweenManager.killTarget(hammerIcon);
        }

        if (claimGroup != null && tweenManager.containsTarget(claimGroup)) {
            tweenManager.killTarget(claimGroup);
        }

        if (endsInLabel != null && tweenManager.containsTarget(endsInLabel)) {
            tweenManager.killTarget(endsInLabel);
        }

        if (tagEffectIcon != null && tweenManager.containsTarget(tagEffectIcon)) {
            tweenManager.killTarget(tagEffectIcon);
        }

        if (sheen != null) {
            sheen.clear();
        }
    }
}
