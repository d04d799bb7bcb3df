/*
 * Builds and animates a reward meter column stacked above a countdown timer button, using scene2d
 * groups and the tween engine driven by the shared TweenManager. The constructor runs layout,
 * resets the timer and button text, applies a first meter state, then restores the saved tutorial
 * flags; showNujBubble does nothing until that restore has run. Meter changes go through
 * updateRewardMeter, which drops calls while `animating` is set: collectReward sets it, and the
 * completion of changeRewardMeter's transition clears it and redraws the meter at fill 0. setTimer
 * restarts the countdown unless playTimerBuyAnim has paused it, in which case the value waits in
 * pendingTime until the buy animation completes.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import store.BubbleTip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扭蛋机
 */
public class RewardMeter extends Group {
    // Constants and Configuration
    /** 上对齐 */
    private final short modeFirst = 0;

    /**
     * Alignment code meaning centered in meterAlign; modeFirst means top-aligned, and any other
     * value, such as 2, puts the level image at y = 0.
     */
    private final short modeSecond = 1;

    private final short modeThird = 2;

    /**
     * Passed to BubbleTip.setCloseListener; it receives the close code given to the bubble through
     * setCloseCode.
     */
    public interface CloseListener {
        void onClose(int event);
    }

    /**
     * Called by collectReward once the fill and star timeline completes, with the same rewardType
     * that was passed in.
     */
    public interface RewardCallback {
        void onReward(int event);
    }

    /** 动画进行中标志 */
    public boolean animating = false;

    /** 计时器暂停标志 */
    private boolean timerPaused = false;

    /** 倒计时剩余时间总秒数 */
    private long pendingTime = 0;

    /** 倒计时提示阈值（秒） */
    private final long timerThreshold1 = 300L;

    /**
     * Both thresholds go to the CountdownTimer tick listener, which shows the timer hint on every
     * tick value except this one; setTimer compares only against timerThreshold1.
     */
    private final long timerThreshold2 = 600L;

    // 新手引导气泡
    private BubbleTip bubble;

    /**
     * One entry per meter level, seven in all, so its length sets how many level images buildMeter
     * creates and setCurrentRewardState toggles; index 3 is top-aligned and index 6 centered.
     */
    private final short[] meterAlign = new short[]{
        2, 2, 2,
        0,
        2, 2, 1
    };
    ; // 对齐方向

    /**
     * Target size per level before the 0.66 factor in buildMeter; for level 1 that gives 88 * 0.66
     * = 58.08.
     */
    private final int[] meterWidths = new int[]{
        88, 83, 98,
        100,
        104, 104, 126
    };
    ; // 宽度

    /**
     * Hex colors parsed with Color.valueOf and indexed by rewardType - 1, so rewardType must be
     * 1..7; rewardType 1 uses "55CB39".
     */
    private final String[] meterColors = new String[]{
        "55CB39", "17E8A7", "29DBFF",
        "287CFF",
        "AB28FF", "C745ED", "F23EC5"
    };

    // Keys for meter elements
    private final String designKey = "meter_design";

    /**
     * Serves both as the drawable name prefix for a level's top image and as that image's key in
     * the meterLevels maps.
     */
    private final String topKey = "meeter_top";

    // Size Constants
    private final float meterWidth = 72.600006f;

    /**
     * The top images sit at y = 164.208, so 164.208 + 47.52 = 211.728, which is exactly the
     * meterGroup height.
     */
    private final float meterTopHeight = 47.52f; // 66 * 0.72

    /**
     * Box height used to center the background, the fill and the centered level images; the group
     * itself is taller, 211.728.
     */
    private final float meterHeight = 192.72f;

    // UI Components
    private Image meterBg = null; // 扭蛋机背景图片

    private Image meterFill = null; //  扭蛋机填充图片

    /**
     * Visible only while the multiplier passed to setCurrentRewardState is above 1.
     */
    private Image multiplierIcon = null;

    private Label rewardCountLabel = null; // 奖励总数label

    private Label progressLabel = null; // 计时按钮当前状态label

    private Label multiplierLabel = null; // Multiplier text

    private CountdownTimer countdownTimer = null; // 倒计时

    /**
     * The three animated images are created once by createBubbleAnims; each removes itself when it
     * completes, so it has to be added back to a group before every start.
     */
    private AnimatedImage increasedAnim = null;

    private AnimatedImage bubbleAnim = null;

    private AnimatedImage timerBuyAnim = null;

    private Group meterGroup = null; // 扭蛋机分组

    private Group timerGroup = null; // 计时按钮分组

    /**
     * One map per level, in level order, holding the level image under designKey and its top image
     * under topKey.
     */
    private List meterLevels = null; // 各等级图标

    /**
     * Set only at the end of restoreNujFlags; until then showNujBubble returns early, so the
     * constructor's first meter update cannot open a bubble.
     */
    private boolean initialized = false;

    /**
     * Attached with the BEGIN trigger in addStarBurst; the user data is the star's index i * 2 +
     * j, so only star 0 plays the click and a burst makes one sound.
     */
    TweenCallback playSoundOnEnd = new TweenCallback() {
        public void onEvent(int i, BaseTween<?> arg1) {
            if (Integer.parseInt(arg1.getUserData().toString()) == 0) {
                GameHelper.playSound("button_click");
            }
        }
    };

    /**
     * Its user data is the star Image itself, which it detaches from meterGroup when that star's
     * two-value tween completes.
     */
    TweenCallback removeOnEnd = new TweenCallback() {
        public void onEvent(int i, BaseTween<?> arg1) {
            ((Image)arg1.getUserData()).remove();
        }
    };

    /**
     * These four flags mirror saved preferences; showNujBubble sets them to true as soon as a
     * bubble opens, while the preference is written only when that bubble is closed.
     */
    private boolean finishFirstShown = false;

    private boolean secondRewardMeterShown = false;

    private boolean finishSecondMeterShown = false;

    private boolean afterXShown = false;

    /**
     * Key of the most recently opened tutorial bubble; the close listener saves it as true, except
     * for "nuj2nd", and opens bubble 5 after the first bubble is closed.
     */
    private String pendingNujEvent = "";

    // Assets
    private Skin skin;

    private TextureAtlas atlas;

    private TweenManager actionRunner;

    /**
     * The call order matters: layout must run first, because setTimer, setProgressText and
     * setCurrentRewardState use the labels, timer and groups it creates.
     */
    public RewardMeter(Skin skin, TextureAtlas atlas, TweenManager actionRunner) {
        super();
        this.skin = skin;
        this.atlas = atlas;
        this.actionRunner = actionRunner;

        // 创建扭蛋机
        meterLevels = new ArrayList();

        // 创建布局
        layout();
        // With 0 neither hint branch is taken (0 is below 60 and not above 300), so the countdown
        // simply restarts with a zero duration.
        setTimer(0);
        setProgressText("");

        // 设置扭蛋机初始状态
        // int rewardType, float fillLevel, long rewardCount, int multiplier, boolean animate
        updateRewardMeter(1, 0, 0, 1, false);

        // 读取新手引导相关参数
        restoreNujFlags();
    }

    /**
     * Writes the flag that restoreNujFlags later reads back through GameState.getSavedFlag under
     * the same key.
     */
    private void saveNujValue(String str, boolean value) {
        RewardMeter.log("RewardMeter : saveNujValue : eventType = " + str + " : value = " + value);
        GameState.savePreferenceBoolean(str, value);
    }

    /** 设置当前扭蛋机样式 */
    private void setCurrentRewardState(final int rewardType, final float fillLevel, long rewardCount,
                                       int multiplier, boolean animate) {

        // 设置倒计时的显示
        setTimerVisible(rewardType > 1);

        // 设置等级图标的显示
        for (int i = 0; i < meterAlign.length; i++) {
            // Levels are cumulative: with rewardType 3, indexes 0, 1 and 2 are shown and 3 to 6
            // are hidden, along with their top images.
            Map meter = (Map)meterLevels.get(i);
            Actor image = (Image)meter.get(designKey);
            Actor top = (Image)meter.get(topKey);
            if (i < rewardType) {
                image.setVisible(true);
                top.setVisible(true);
            } else {
                image.setVisible(false);
                top.setVisible(false);
            }
        }

        // 设置multiplier
        if (multiplier > 1) {
            // A multiplier of 3, for example, shows "3X" on the icon; 1 or less clears the text
            // and hides the icon.
            multiplierLabel.setText(multiplier + "X");
            multiplierIcon.setVisible(true);
        } else {
            multiplierLabel.setText("");
            multiplierIcon.setVisible(false);
        }

        // Background and fill both take the level color, so a rewardType outside 1..7 fails here
        // with an index exception.
        meterBg.setColor(Color.valueOf(meterColors[rewardType - 1]));
        meterFill.setColor(Color.valueOf(meterColors[rewardType - 1]));

        // Tweens only when the fill's Y scale differs from the target; tween type 3 runs to (1,
        // fillLevel) over one second, and the callback then plays the rise effects at the new fill
        // top.
        if (animate && meterFill.getScaleY() != fillLevel) {
            // fill bar increase handling
            Tween.to(meterFill, 3, 1.0F).target(1.0F, fillLevel).setCallback(new TweenCallback() {
                // 显示增长动画
                @Override
                public void onEvent(int arg0, BaseTween<?> arg1) {
                    if (fillLevel > 0) {
                        bubbleAnim.setColor(Color.valueOf(meterColors[rewardType-1]));
                        // The effects sit at the fill's new top edge: with fillLevel 0.5 they land
                        // at the fill's y plus half its height, and increasedAnim is centered
                        // vertically on that point.
                        bubbleAnim.setY(meterFill.getY() + (meterFill.getHeight() * fillLevel));
                        increasedAnim.setColor(Color.valueOf(meterColors[rewardType-1]));
                        increasedAnim.setY(meterFill.getY() + (meterFill.getHeight() * fillLevel)
                                           - (increasedAnim.getHeight()/2));
                        // Inserting right after meterFill keeps both effects above the fill but
                        // below the level images added later in buildMeter.
                        meterGroup.addActorAfter(meterFill, bubbleAnim);
                        meterGroup.addActorAfter(bubbleAnim, increasedAnim);
                        bubbleAnim.start();
                        increasedAnim.start();
                        GameHelper.playSound("button_click");
                    }
                }
            }).start(actionRunner);
            // Played when the tween starts; the completion callback plays the same sound again
            // when fillLevel is above 0.
            GameHelper.playSound("button_click");
        } else {
            meterFill.setScaleY(fillLevel);
        }

        // A count of 0 leaves the label empty instead of showing "0"; 12 shows "12".
        String str = "";
        if (rewardCount != 0) {
            str = str + rewardCount;
        }
        rewardCountLabel.setText(str);

        RewardMeter.log("RewardMeter : setCurrentRewardState : meterFill = " + fillLevel);
        // A nonzero fill opens tutorial event 1 for rewardType 1 and event 3 for rewardType 2;
        // other types open no bubble here.
        if (fillLevel > 0) {
            RewardMeter.log("RewardMeter : setCurrentRewardState : rewardType = " + rewardType);
            if (rewardType == 1) {
                showNujBubble(1);
            } else if (rewardType == 2) {
                showNujBubble(3);
            }
        }
    }

    /**
     * Has an empty body, so every log message built in this class is discarded.
     */
    public static void log(String msg) {
    }

    /** 显示或者不显示倒计时 */
    private void setTimerVisible(boolean visible) {
        timerGroup.setVisible(visible);
    }

    /** 显示计时提示 */
    private void showTimerHint() {
        // Dispatches "btnRewardTimer" only while GameState reports not connected, then sets
        // connected to true, so repeated hints dispatch once until setTimer with a value above 300
        // sets it back to false.
        if (!GameState.isConnectedNow()) {
            GlobalData.getInstance().getCurrentController().dispatchAction("btnRewardTimer", null);
        }
        GameState.setConnected(true);
    }

    /** 扭蛋机升级时的动画 */
    private void createBubbleAnims() {
        // Each effect plays all of its atlas frames in order at 0.05 s per frame and is centered
        // on the meter width; for the bubble, (72.6 - 42.9) / 2 = 14.85.
        bubbleAnim = new AnimatedImage(new AnimatedDrawable("meterIncreaseBubbleAnim", atlas.createSprites("buble_sfx")));
        bubbleAnim.setSize(42.9f, 38.940002f);
        bubbleAnim.getDrawable().setFrames(GamePlayScreen.createIndexArray(bubbleAnim.getDrawable().getFrameCount()), 0.05f);
        bubbleAnim.setX((meterWidth-bubbleAnim.getWidth()) / 2);
        bubbleAnim.setRemoveOnComplete(true);
        increasedAnim = new AnimatedImage(new AnimatedDrawable("meterIncreasedAnim", atlas.createSprites("meeter_increases_sfx")));
        increasedAnim.setSize(42.9f, 32.34f);
        increasedAnim.getDrawable().setFrames(GamePlayScreen.createIndexArray(increasedAnim.getDrawable().getFrameCount()), 0.05f);
        increasedAnim.setX((meterWidth-increasedAnim.getWidth()) / 2);
        increasedAnim.setRemoveOnComplete(true);
        timerBuyAnim = new AnimatedImage(new AnimatedDrawable("timerBuyAnimation", atlas.createSprites("timer_sfx")));
        timerBuyAnim.setSize(91.08f, 119.46001f);
        timerBuyAnim.getDrawable().setFrames(GamePlayScreen.createIndexArray(timerBuyAnim.getDrawable().getFrameCount()), 0.05f);
        // The buy effect is larger than the button and offset to the lower left so that it
        // overlaps the button inside timerGroup.
        timerBuyAnim.setPosition(-32.670002f, -11.88f);
        timerBuyAnim.setRemoveOnComplete(true);
    }

    /**
     * eventType picks the bubble's position and whether its tip shows; eventPosition becomes the
     * close code that the listener receives and sends as tracking value "v".
     */
    private void createNujBubble(String msg, int eventType, int eventPosition) {
        final int event = eventPosition;
        bubble = new BubbleTip(skin);
        bubble.setCloseCode(event);
        bubble.show(msg);
        bubble.setCloseListener(new CloseListener() {
            @Override
            public void onClose(int i) {
                // Each close sends a tracking event with the close code before the pending flag is
                // handled.
                Map trackingInfo = new HashMap();
                trackingInfo.put("n", "ClosedRewardsTutorial");
                trackingInfo.put("st1", "PremiumTable");
                trackingInfo.put("v", "" + i);
                TrackingUtility.sendMap(trackingInfo);

                if (pendingNujEvent != "") {
                    RewardMeter.log("RewardMeter : OnNujBubbleCloseCallback : onNujBubbleClose");
                    if (pendingNujEvent != "nuj2nd") {
                        saveNujValue(pendingNujEvent, true);
                    }

                    if (pendingNujEvent == "nujFinishesFirstMoveStr") {
                        showNujBubble(5);
                    }
                }
            }
        });
        float y = 0;
        float x = 0;
        // Positions are taken from meterBg's x and y; an eventType outside 1..5 leaves the bubble
        // at (0, 0) with the tip setting unchanged.
        switch (eventType) {
            case 3:
                if (meterBg != null) {
                    x = meterBg.getX() - bubble.getWidth() - 5;
                    y = meterBg.getY() + meterBg.getHeight() / 2 - bubble.getHeight() / 2 - 60;
                }
                bubble.setTipVisible(true);

                break;
            case 1:
            case 2:
                if (meterBg != null) {
                    x = meterBg.getX() - bubble.getWidth() + 6;
                    y = 5 + (meterBg.getY() + meterBg.getHeight() / 2 - bubble.getHeight() / 2);
                }
                bubble.setTipVisible(true);

                break;
            case 4:
            case 5:
                if (meterBg != null) {
                    x = meterBg.getX() - bubble.getWidth() - 30;
                    y = getHeight() - bubble.getHeight() + 53;
                }
                bubble.setTipVisible(false);

                break;
            default:
                break;
        }
        bubble.setPosition(x, y);
        addActor(bubble);
        RewardMeter.log("RewardMeter : createNujBubble : msg = " + msg + " : eventType = " + eventType);
    }

    // 创建扭蛋机
    private void buildMeter() {
        meterGroup = new Group();

        // background 创建扭蛋机背景
        meterBg = new Image(skin.getDrawable("reward_meter_bg"));

        // Background and fill are both sized through GameHelper.computeAspectVector with 42.24 and
        // then centered in the meterWidth by meterHeight box.
        Vector2 size = GameHelper.computeAspectVector(meterBg.getWidth(), meterBg.getHeight(), 42.24f, true);
        meterBg.setSize(size.x, size.y);
        meterBg.setPosition((meterWidth - meterBg.getWidth()) / 2, (meterHeight - meterBg.getHeight()) / 2);

        // meter fill - used to create the loading effect
        meterFill = new Image(skin.getDrawable("reward_meter_fill"));

        size = GameHelper.computeAspectVector(meterFill.getWidth(), meterFill.getHeight(), 42.24f, true);

        meterFill.setSize(size.x, size.y);
        meterFill.setPosition((meterWidth - meterFill.getWidth()) / 2, (meterHeight - meterFill.getHeight()) / 2);

        meterGroup.addActor(meterBg);
        meterGroup.addActor(meterFill);

        // Meter multiplier graphics
        multiplierIcon = new Image(skin.getDrawable("reward_multiplier_indicaition"));
        multiplierIcon.setSize(42.9f, 37.620003f);
        // y = 211.728 - 0.2 * 37.62 = 204.204, so most of the icon rises above the top of
        // meterGroup.
        multiplierIcon.setPosition((meterWidth - multiplierIcon.getWidth()) / 2.0f,
                                   211.728f - (multiplierIcon.getHeight() * 0.2f));
        Label.LabelStyle multiplierLS = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
        // "3X" is only a placeholder; the constructor's first update clears it because the
        // multiplier is 1.
        multiplierLabel = new Label("3X", multiplierLS);
        multiplierLabel.setX(multiplierIcon.getX() + 1);
        multiplierLabel.setY(multiplierIcon.getY() + (multiplierIcon.getHeight() * 0.35f));
        multiplierLabel.setWidth(multiplierIcon.getWidth());
        multiplierLabel.setAlignment(Align.center);
        meterGroup.addActor(multiplierIcon);
        meterGroup.addActor(multiplierLabel);

        // 设置扭蛋机等级图标(即精灵图)
        for (int i = 0; i < meterAlign.length; ++i) {

            Map layout = new HashMap();
            String levelStr = (i+1) + "";

            // Zero-pads the level number, so index 0 looks up designKey + "01" and index 6 looks
            // up designKey + "07".
            levelStr = (levelStr.length() == 1 ? "0" : "") + levelStr;
            // 等级图标
            Actor image = new Image(skin.getDrawable(designKey + levelStr));
            size = GameHelper.computeAspectVector(image.getWidth(), image.getHeight(),
                           meterWidths[i] * 0.66f, true);
            image.setSize(size.x, size.y);

            // Positions are truncated to whole units; the alignment code then picks the vertical
            // placement from meterHeight.
            int x = (int)((meterWidth - image.getWidth()) / 2);
            int y;
            if (meterAlign[i] == modeSecond) { // 中间对齐
                y = (int)((meterHeight - image.getHeight()) / 2);
            } else if (meterAlign[i] == modeFirst) { // 上对齐
                y = (int)(meterHeight - image.getHeight());
            } else {
                y = 0;
            }
            image.setPosition(x, y);

            meterGroup.addActor(image);

            layout.put(designKey, image);
            // 等级最上面图标
            Actor top = new Image(skin.getDrawable(topKey + levelStr));
            top.setSize(meterWidth, meterTopHeight);
            // All seven top images share this spot; setCurrentRewardState shows only those up to
            // the current level, and the highest one drawn is the last added.
            float yPos = 164.208f;
            top.setPosition(0, yPos);
            meterGroup.addActor(top);
            layout.put(topKey, top);

            // 保存
            meterLevels.add(layout);
        }

        // 奖励金额label
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        rewardCountLabel = new Label("0", style);
        rewardCountLabel.setSize(meterWidth, meterTopHeight);
        // y = 211.728 - 47.52 = 164.208, the same band as the top images; being added after them,
        // the count is drawn on top.
        rewardCountLabel.setPosition(0, 211.728f - rewardCountLabel.getHeight());
        rewardCountLabel.setAlignment(Align.center);

        meterGroup.addActor(rewardCountLabel);

        // 增加三角形图标
        Actor icon = new Image(skin.getDrawable("up_icon"));
        icon.setSize(19.800001f, 22.572f);
        // y = 211.728 - 0.75 * 22.572 = 194.799, so a quarter of the arrow extends above the
        // group.
        icon.setPosition((meterWidth - icon.getWidth()) / 2, 211.728f - icon.getHeight() * 0.75f);
        meterGroup.addActor(icon);

        // 设置步骤扭蛋机分组尺寸
        meterGroup.setSize(meterWidth, 211.728f);

        // 增加扭蛋机组层点击事件
        meterGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent arg0, float arg1, float arg2) {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("clickedRewardMeter", null);
            }
        });
    }

    /** 创建计时按钮 */
    private Group buildTimerButton() {
        // timerGroup takes the button's size; the positions of the countdown and progress label
        // are set later, in layout.
        Actor button = new Image(skin.getDrawable("reward_point_button"));
        Vector2 size = GameHelper.computeAspectVector(button.getWidth(), button.getHeight(),
                                                     93.060005f, true);
        button.setSize(size.x, size.y);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
        progressLabel = new Label("3/3", style);

        // The thresholds are added as boxed long values for the CountdownTimer tick listener.
        List thresholds = new ArrayList();
        thresholds.add(timerThreshold1);
        thresholds.add(timerThreshold2);

        countdownTimer = new CountdownTimer(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
        countdownTimer.setTickListener(thresholds, new CountdownTimer.TickListener() {
            @Override
            public void onTick(long arg0) {
                // 显示时间到tip
                if (arg0 != timerThreshold2) {
                    showTimerHint();
                }
            }
        });

        timerGroup = new Group();
        timerGroup.setSize(button.getWidth(), button.getHeight());

        timerGroup.addActor(button);
        timerGroup.addActor(progressLabel);
        timerGroup.addActor(countdownTimer);

        // The click dispatches the same "btnRewardTimer" action that showTimerHint sends.
        timerGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("btnRewardTimer", null);
            }
        });
        return timerGroup;
    }

    /**
     * Adds four stars, one per quadrant of a 2 by 2 grid over the fill's size measured from
     * meterGroup's origin, each placed at random within the lower-left half of its quadrant, all
     * inside one parallel block.
     */
    private Timeline addStarBurst(Timeline sequence) {
        sequence.beginParallel();

        int offsetX = (int)(meterFill.getWidth() / 2);
        int offsetY = (int)(meterFill.getHeight() / 2);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                float x = offsetX * i + (float)Math.random() * meterFill.getWidth() * 0.5f;
                float y = offsetY * j + (float)Math.random() * meterFill.getHeight() * 0.45f;
                Actor star = new Image(skin.getDrawable("rewardStar"));
                star.setSize(33.66f, 33.0f);
                star.setPosition(x, y);
                star.setScale(0, 0);
                star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
                meterGroup.addActor(star);

                float duration = 0.35f;
                // Star k = i * 2 + j starts after 0.35 * k / 3 s: 0, about 0.117, about 0.233 and
                // 0.35 s.
                float delay = (duration * ((i * 2) + j)) / 3;
                // repeatYoyo(1, 0) plays each tween forward and back, so a star runs for 0.7 s
                // after its delay; the type 3 tween runs from the zero scale set above and back.
                sequence.push(Tween.to(star, 4, duration).target(180).repeatYoyo(1, 0).delay(delay)
                                      .setCallbackTriggers(TweenCallback.BEGIN).setCallback(playSoundOnEnd).setUserData((i * 2) + j));
                sequence.push(Tween.to(star, 3, duration).target(1, 1).repeatYoyo(1, 0).delay(delay)
                                      .setCallbackTriggers(TweenCallback.COMPLETE).setCallback(removeOnEnd).setUserData(star));
            }
        }

        sequence.end();
        return sequence;
    }

    /** 各个部件真正定位的地方 */
    private void layout() {
        // The timer group is built first because the meter's position depends on its size; the
        // meter overlaps it at x = timer width - 0.95 * 72.6 and y = 0.625 * timer height.
        buildTimerButton();
        buildMeter();
        meterGroup.setPosition(timerGroup.getWidth() - (meterGroup.getWidth() * 0.95f),
                               timerGroup.getHeight() * 0.625f);
        addActor(meterGroup);

        addActor(timerGroup);
        createBubbleAnims();

        countdownTimer.setPosition(37, timerGroup.getHeight() * 0.375f);
        progressLabel.setPosition(13, 6);

        // The widget spans the timer's width and reaches the meter's top, then is placed against
        // the right edge of the design area and centered vertically.
        setSize(timerGroup.getWidth(), meterGroup.getY() + meterGroup.getHeight());
        setPosition((GameHelper.designWidth - getWidth()),
                    ((GameHelper.designHeight - getHeight()) / 2));
    }

    private void restoreNujFlags() {
        // Each key here matches a pendingNujEvent value that the bubble close listener saves.
        finishFirstShown = GameState.getSavedFlag("nujFinishesFirstMoveStr");
        secondRewardMeterShown = GameState.getSavedFlag("nujOnSecondRewardMeterStr");
        finishSecondMeterShown = GameState.getSavedFlag("nujFinishesFirstMoveSecondMeterStr");
        afterXShown = GameState.getSavedFlag("nujAfterXRewardPointsStr");

        initialized = true;
        RewardMeter.log("RewardMeter : getSavedNujValues : finishesFirstMoveShown = " + finishFirstShown);
        RewardMeter.log("RewardMeter : getSavedNujValues : onSecondRewardMeterShown = " + secondRewardMeterShown);
        RewardMeter.log("RewardMeter : getSavedNujValues : finishesFirstMoveSecondMeterShown = " + finishSecondMeterShown);
        RewardMeter.log("RewardMeter : getSavedNujValues : afterXRewardPointsShown = " + afterXShown);
    }

    /** 增加倒计时 */
    public void addTime(long duration) {
        // Adds the duration to the timer's elapsed value only while it runs; when the timer is
        // stopped the call does nothing.
        if (countdownTimer.isRunning()) {
            countdownTimer.setElapsed(countdownTimer.getElapsed() + duration);
        }
    }

    // 扭蛋机改变时的操作
    public void collectReward(final int rewardType, final RewardCallback rewardCallback) {
        // Sets animating, so updateRewardMeter ignores calls until changeRewardMeter's completion
        // clears it; nothing in this method clears it.
        animating = true;
        Timeline sequence = Timeline.createSequence();

        // The fill first tweens to (1, 1) over one second, then the star burst plays as a nested
        // parallel block.
        sequence.push(Tween.to(meterFill, 3, 1.0F).target(1, 1)).beginParallel();
        sequence = addStarBurst(sequence);
        sequence.end();

        sequence.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> arg1) {
                // A null callback is allowed; the count label is cleared either way once the whole
                // timeline has completed.
                if (rewardCallback != null) {
                    rewardCallback.onReward(rewardType);
                }
                rewardCountLabel.setText("");
            }
        });

        GameHelper.playSound("button_click");

        sequence.start(actionRunner);
    }

    /**
     *  扭蛋机更新时操作
     *  @param rewardType reward grouping
     *  @param fillLevel fill level of the meter
     *  @param rewardCount number of rewards
     *  @param multiplier the multiplier
     *  @param animate whether to animate or not
     */
    public void updateRewardMeter(final int rewardType, final float fillLevel, final long rewardCount,
                                  final int multiplier, final boolean animate) {

        // 动画进行中时忽略更新
        if (animating) {
            return;
        }

        // The time-up intro plays only for an animated update to rewardType 1 while GameState
        // reports ready; the real state is applied only after the intro timeline completes.
        if (animate && GameState.isReadyNow() && rewardType == 1) {

            final AnimatedImage timeUpAnim = new AnimatedImage(new AnimatedDrawable("timeUp", atlas.createSprites("time_out")));

            // Five frames at 0.3 s last 1.5 s, which matches the 5 * 0.3 duration of the
            // placeholder tween that starts them.
            final int[] frames = new int[] {0, 1, 0, 1, 0};
            timeUpAnim.getDrawable().setFrames(frames, 0.3f);
            timeUpAnim.setSize(90.420006f, 33.0f);
            timeUpAnim.setOrigin(63.294003f, 23.1f);
            // Vertically centered in meterGroup: (211.728 - 33) / 2 = 89.364.
            timeUpAnim.setPosition(-15.0f, (meterGroup.getHeight() - 33.0f) / 2);
            timeUpAnim.setScale(0.3f, 0.3f);

            meterGroup.addActor(timeUpAnim);

            Timeline seq = Timeline.createSequence();

            seq.push(Tween.to(timeUpAnim, 3, 0.3f).target(1, 1));
            // The tween on a fresh Image only holds time in the sequence; its START callback
            // launches the frame animation after a 0.6 s delay.
            seq.push(Tween.to(new Image(), 1, 5 * 0.3f).delay(.6f).setCallbackTriggers(TweenCallback.START).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int arg0, BaseTween<?> arg1) {
                    timeUpAnim.start();
                }
            }));
            // Together with the grow step and the hold, the intro lasts about 0.3 + 0.6 + 1.5 +
            // 0.6 + 0.3 = 3.3 s while the looping sound plays.
            seq.push(Tween.to(timeUpAnim, 3, 0.3f).delay(.6f).target(.3f, .3f));
            seq.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> arg1) {
                    timeUpAnim.remove();
                    GameHelper.stopSoundLater("button_click");
                    setCurrentRewardState(rewardType, fillLevel, rewardCount, multiplier, animate);
                }
            });
            seq.start(actionRunner);

            GameHelper.loopSound("button_click");

        } else {
            setCurrentRewardState(rewardType, fillLevel, rewardCount, multiplier, animate);
        }

        // Cleared after every update that is not dropped, so each ready signal gives at most one
        // time-up intro.
        GameState.setReady(false);
    }

    /** 设置按钮上提示数字 */
    public void setProgressText(String txt) {
        progressLabel.setText(txt);
    }

    /** @param timerValue seconds of time 设置倒计时时间 */
    public void setTimer(long timerValue) {
        // The value is always kept, so a call made during the buy animation is applied when
        // playTimerBuyAnim's completion calls setTimer again.
        pendingTime = timerValue;
        if (!timerPaused) {
            // 120, for example, shows the hint; 900 sets connected to false so a later hint
            // dispatches again; exactly 300, or anything below 60, does neither.
            if (timerValue < timerThreshold1 && timerValue >= 60) {
                // 剩余时间在5分钟以下1分钟以上时显示提示
                showTimerHint();
            } else if (timerValue > timerThreshold1) {
                GameState.setConnected(false);
            }
            countdownTimer.reset();
            // The value is in seconds and the timer takes milliseconds, so 120 becomes 120000.
            countdownTimer.setDuration(timerValue * 1000);
            countdownTimer.start();
            pendingTime = 0;
        }
    }

    /** 购买计时后的动画 */
    public void playTimerBuyAnim() {
        // While paused, setTimer only stores its value; the completion listener, replaced on each
        // call, resumes and applies pendingTime, which is 0 if setTimer was not called during the
        // pause.
        timerPaused = true;
        timerBuyAnim.setListener(new AnimatedImage.CompletionListener() {

            @Override
            public void onComplete() {
                timerPaused = false;
                setTimer(pendingTime);
            }
        });

        // A one-second tween on a throwaway Image delays adding and starting the buy effect until
        // its END trigger.
        Tween.to(new Image(), 1, 1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> arg1) {
                timerGroup.addActor(timerBuyAnim);
                timerBuyAnim.start();
            }
        }).start(actionRunner);
    }

    // 显示新手引导气泡
    public void showNujBubble(int event) {
        RewardMeter.log("RewardMeter : showNujBubble1 : eventType = " + event);
        // Calls made before restoreNujFlags are ignored, not remembered.
        if (!initialized) {
            return;
        }
        RewardMeter.log("RewardMeter : showNujBubble2 : eventType = " + event);
        // Events 1 to 4 open once each, guarded by their flags, with close codes 1, 3, 4 and 5;
        // event 5 opens every time with close code 2, and its "nuj2nd" key is never saved.
        switch (event) {
            case 1:
                if (!finishFirstShown) {
                    createNujBubble("@###rewardhelp1", event, 1);

                    finishFirstShown = true;
                    pendingNujEvent = "nujFinishesFirstMoveStr";
                }

                break;
            case 2:
                if (!secondRewardMeterShown) {
                    createNujBubble("@###rewardhelp3", event, 3);

                    secondRewardMeterShown = true;
                    pendingNujEvent = "nujOnSecondRewardMeterStr";
                }

                break;
            case 3:
                if (!finishSecondMeterShown) {
                    createNujBubble("@###rewardhelp4", event, 4);

                    finishSecondMeterShown = true;
                    pendingNujEvent = "nujFinishesFirstMoveSecondMeterStr";
                }

                break;
            case 4:
                if (!afterXShown) {
                    createNujBubble("@###rewardhelp5", event, 5);

                    afterXShown = true;
                    pendingNujEvent = "nujAfterXRewardPointsStr";
                }

                break;
            case 5:
                createNujBubble("@###rewardhelp2", event, 2);
                pendingNujEvent = "nuj2nd";

                break;
            default:
                break;
        }
        RewardMeter.log("RewardMeter : showNujBubble3 : eventType = " + event);
    }

    /** 扭蛋机变化时的动画 */
    public void changeRewardMeter(final int rewardType, final long rewardCount, final int multiplier) {
        // When the transition sprite finishes, animating is cleared and the meter is redrawn at
        // fill 0 without animation, which also skips the time-up intro; rewardType 2 then opens
        // tutorial event 2.
        final AnimatedImage meterChange = new AnimatedImage(new AnimatedDrawable("meterChangeAnim", atlas.createSprites("meeter_transition")), new AnimatedImage.CompletionListener() {

            @Override
            public void onComplete() {
                animating = false;
                updateRewardMeter(rewardType, 0, rewardCount, multiplier, false);
                RewardMeter.log("RewardMeter : changeRewardMeter : onComplete : rewardType = " + rewardType);
                if (rewardType == 2) {
                    showNujBubble(2);
                }
            }
        });
        meterChange.setSize(265.98f, 242.88f);
        meterChange.getDrawable().setFrames(GamePlayScreen.createIndexArray(meterChange.getDrawable().getFrameCount()), .05f);
        // The effect is wider than the meter, so x goes negative: (72.6 - 265.98) * 0.46 is about
        // -88.95; y sits a quarter of the size difference below the fill's bottom.
        float x = (meterGroup.getWidth() - meterChange.getWidth()) * .46f;
        float y = meterFill.getY() + ((meterFill.getHeight() - meterChange.getHeight()) * .25f);
        meterChange.setPosition(x, y);
        // The sprite removes itself after playing, so each call builds a new one from the atlas.
        meterChange.setRemoveOnComplete(true);
        meterGroup.addActor(meterChange);
        meterChange.start();
        GameHelper.playSound("button_click");
    }
}
