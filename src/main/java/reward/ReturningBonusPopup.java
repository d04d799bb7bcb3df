/*
 * Shows a returning-player bonus popup: a row of day cards built from the global returning-bonus
 * state, with a collect button that claims the current day's chips and then animates the next card
 * into place. initLayout builds the whole scene once in the constructor, and later code finds
 * cards again by their actor names "dayItem" plus the day counter. Collecting hides the collect
 * button, reveals the okay button, sends the claim and swaps the titles for a reward line. The
 * claimed flag is shared by the collect, close and okay paths, so one popup sends at most one
 * claim request.
 */
package reward;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ReturningBonusClaimRequest;
import app.message.ReturningBonusInfo;
import app.messaging.MessageHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;


import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class ReturningBonusPopup extends BasePopup {
    /**
     * Popup size in content units; createBackground, createCloseButton and createHeader all place
     * things relative to these values.
     */
    protected final int width = 753, height = 461;
    /**
     * contentY is the bottom edge of the header band: 461 - 102 = 359.
     */
    private final int headerHeight = 102, contentY = height - 102;
    private Table table = null;
    private Group scrollContent = null;
    private int counter = 0;
    private TextLabel titleOne, titleTwo, titleFour;
    /**
     * Holds only the collect button, so the looping bounce and shake tweens move the button
     * without touching other content.
     */
    Group container = new Group();
    private TextureAtlas atlas;
    private TweenManager actionManager;
    private Image headerBg, dayItemsBg;
    /**
     * Set once a claim request has been sent; submitReward checks it so later close or collect
     * calls do not send a second request.
     */
    private boolean claimed = false;
    private LocalizedButton okayButton;

    /**
     * The atlas and tween manager must be assigned before initLayout, because the day cards and
     * the collect button's timeline use them.
     */
    public ReturningBonusPopup(Skin skin, TextureAtlas atlas, TweenManager tweenManager) {
        super(skin);
        this.atlas = atlas;
        actionManager = tweenManager;
        initLayout();
    }

    /**
     * The click listener uses okayButton, which addOkayButton creates afterwards in initLayout;
     * this works because a click can only come after the layout is complete.
     */
    private void addCollectButton() {
        final LocalizedButton collectButton = GameHelper.createCustomButton("rb_collect_btn", "rb_collect_btn", skin);
        collectButton.setSize(168.30f, 69.96f);
        collectButton.setText("@###rb_collect_btn");
        collectButton.setPosition(
                content.getWidth() / 2 - collectButton.getWidth() / 2,
                5);
        collectButton.setName("btn_Collect");
        container.addActor(collectButton);
        container.setSize(collectButton.getWidth(), collectButton.getHeight());
        collectButton.setOffset(-9, 5);

        collectButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Swapping the buttons before collectDay means the collect action cannot be
                // triggered twice.
                collectButton.setVisible(false);
                okayButton.setVisible(true);
                collectDay();
            }
        });

        content.addActor(container);
        // Sets the pivot the container's tweens use.
        container.setOrigin(370, 45);
        // bounce and shake the collect button in a loop
        Timeline sequence = Timeline.createSequence();
        sequence.beginSequence();
        // First step waits 0.3 s, then moves the container 5 units above its starting y.
        sequence.push(
                Tween.to(container, 1, .05f)
                        .target(0, container.getY() + 5).delay(0.3f));
        // Shake amplitudes run 7, 7, 5, 3 and then 0, with each swing lasting 0.05 s, so the shake
        // dies down before the container returns.
        float offset = 7;
        float duration = 0.05f;
        sequence.push(Tween.to(container, 4, duration).target(offset, 0).delay(.2f));
        sequence.push(Tween.to(container, 4, duration).target(-offset, 0));
        sequence.push(Tween.to(container, 4, duration).target(offset, 0));
        sequence.push(Tween.to(container, 4, duration).target(-offset, 0));
        offset -= 2;
        sequence.push(Tween.to(container, 4, duration).target(offset, 0));
        sequence.push(Tween.to(container, 4, duration).target(-offset, 0));
        offset -= 2;
        sequence.push(Tween.to(container, 4, duration).target(offset, 0));
        sequence.push(Tween.to(container, 4, duration).target(-offset, 0));
        sequence.push(Tween.to(container, 4, duration).target(0, 0));

        // Returns the container to the y it had when the timeline was built, so every loop starts
        // from the same place.
        sequence.push(Tween.to(container, 1, .05f).
                target(0, container.getY()));
        // repeat(-1, 1) loops the sequence forever with a one-second pause between rounds; it
        // stops only through the shared tween manager.
        sequence.end().repeat(-1, 1);
        sequence.start(actionManager);
    }

    /**
     * Must run before addDayItems, which positions the scroll pane from this image's width and y.
     */
    private void addDayItemsBackground() {
        dayItemsBg = new Image(skin.getDrawable("rb_day_items_bg"));
        dayItemsBg.setSize(724.68005f, 201.30f);
        dayItemsBg.setPosition(
                content.getWidth() / 2 - dayItemsBg.getWidth() / 2,
                content.getHeight() * .262f);
        dayItemsBg.setName("dayItems");
        content.addActor(dayItemsBg);
    }

    /**
     * addTitles and addRewardLabel center their text on this strip, so it must exist before either
     * runs.
     */
    private void addHeaderBackground() {
        headerBg = new Image(skin.getDrawable("rb_header_bg"));
        headerBg.setSize(512.16003f, 33.66f);
        headerBg.setPosition(
                content.getWidth() / 2 - headerBg.getWidth() / 2,
                content.getHeight() * 0.7f);
        content.addActor(headerBg);
    }

    /**
     * Builds one RewardDayCard per entry in the bonus state and places them in a scroll pane. Day
     * numbers start at 1: a card is past when its position is below the state's day counter,
     * current when it is equal, and future otherwise.
     */
    private void addDayItems() {
        Actor lastActor = null;
        table = new Table();
        scrollContent = new Group();
        counter = 0;
        // This local width shadows the popup's width field; it sums card widths so that a short
        // row gets a scroll pane exactly as wide as its cards.
        float width = 0;
        if (GlobalData.getInstance().getReturningBonusState() != null) {
            List<ReturningBonusInfo> allDays = GlobalData.getInstance().getReturningBonusState().getReturningBonusInfo();
            int count = allDays != null ? allDays.size() : 0;
            table.clearChildren();
            boolean previousFutureItem = false;
            for (int i = 1; i <= count; i++) {
                ReturningBonusInfo roulette = allDays.get(i - 1);
                int currentday = GlobalData.getInstance().getReturningBonusState().getDayCounter();
                boolean isPastDay = i < currentday;
                boolean isCurrentDay = i == currentday;
                RewardDayCard dayItem = new RewardDayCard(atlas, skin, actionManager, isPastDay, isCurrentDay, previousFutureItem, roulette);
                // Cards are named from the info's own day counter, while the lookups in
                // submitReward, collectDay and scheduleNextDayAnimation use "dayItem" plus the
                // state's day counter, so the two numberings have to agree.
                dayItem.setName("dayItem" + roulette.getDayCounter());
                width += dayItem.getWidth();
                table.add(dayItem);
                // Future days start dimmed; scheduleNextDayAnimation undims the next card once the
                // current one is collected.
                if (!isPastDay && !isCurrentDay) {
                    dayItem.showDullItem();
                }
                // On the final day the current card is also the last one, so its animations stop.
                if (isCurrentDay && i == count)
                    dayItem.stopAnimations();
                lastActor = dayItem;
                // The next card is told whether the card before it is the current day; every other
                // card gets false.
                previousFutureItem = isCurrentDay;

                // Sends one tracking event for the current day, with its bonus chips and the day
                // number.
                if (isCurrentDay) {
                    Map<String, String> keysAndValue = new HashMap<>();
                    keysAndValue.put("st3", "" + roulette.getBonusChips());
                    keysAndValue.put("n", "RetBonusPopupReceived");
                    keysAndValue.put("v", "" + currentday);
                    TrackingUtility.sendMap(keysAndValue);
                }
            }
            ScrollPane scrollPane = GameState.addScrollableTable(table, scrollContent, true, true);
            // More than seven cards scroll inside a pane three units narrower than the strip. With
            // fewer, the pane fits the cards: for example, five cards 100 wide give a 500 wide
            // pane at x = 724.68 / 2 - 250 + 19 ≈ 131.3.
            if (count > 7) {
                scrollPane.setSize(dayItemsBg.getWidth() - 3, lastActor.getHeight());
                scrollPane.setPosition(
                        dayItemsBg.getWidth() / 2 - scrollPane.getWidth() / 2 + 14.5f,
                        dayItemsBg.getY() - 15);
            } else {
                scrollPane.setSize(width, lastActor.getHeight());
                scrollPane.setPosition(
                        dayItemsBg.getWidth() / 2 - scrollPane.getWidth() / 2 + 19,
                        dayItemsBg.getY() - 20);
            }
            content.addActor(scrollPane);
            // Forces layout right away so the table's size is known before the first frame.
            scrollPane.layout();
        }
    }

    /**
     * Uses the same drawable and position as the collect button, so the two sit in the same spot
     * and only one is visible at a time.
     */
    private void addOkayButton() {
        okayButton = GameHelper.createCustomButton("rb_collect_btn", "rb_collect_btn", skin);
        okayButton.setSize(168.30f, 69.96f);
        okayButton.setText("@###rb_okay_btn");
        okayButton.setPosition(
                content.getWidth() / 2 - okayButton.getWidth() / 2,
                5);
        content.addActor(okayButton);
        okayButton.setOffset(-9, 5);

        okayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // close() also calls submitReward, so leaving through this button never skips the
                // claim.
                close();
            }
        });

        okayButton.setVisible(false);
    }

    /**
     * Called only after a collect. It builds a reward line from a title label, a chip icon and the
     * formatted amount, and centers it on the header strip where titleOne was.
     */
    private void addRewardLabel(long amount) {
        // This local container shadows the field of the same name; the collect button's container
        // is not affected.
        Group container = new Group();
        TextLabel label = new TextLabel();
        label.setText("@###rb_title_three");
        container.addActor(label);
        label.setColor(Color.YELLOW);

        final Image chipImage = new Image(skin.getDrawable("chip_icon"));
        chipImage.setSize(39.600002f, 39.600002f);
        // Places the chip icon from half the label's draw width, centered vertically on the label.
        chipImage.setPosition(
                label.getX() + label.getDrawWidth() / 2 - 7,
                label.getY() + label.getHeight() / 2 - chipImage.getHeight() / 2);
        container.addActor(chipImage);

        Label amountLabel = new Label(NumberFormatter.formatInr(amount), new Label.LabelStyle(
                GamePlayScreen.bonusPanel.getFont(), Color.WHITE));
        amountLabel.setX(chipImage.getX() + chipImage.getWidth() + 2);
        amountLabel.setY(label.getY() + label.getHeight() / 2 - amountLabel.getHeight() / 2);
        container.addActor(amountLabel);
        // The group size is the sum of its three parts so that it can be centered; the extra 5
        // gives vertical room.
        container.setSize(label.getWidth() + chipImage.getWidth() + amountLabel.getWidth(),
                label.getHeight() + 5);

        content.addActor(container);
        // Centered on the header strip, then shifted a further 10 units left.
        container.setPosition(
                headerBg.getX() + headerBg.getWidth() / 2 - (container.getWidth() / 2 + 10),
                headerBg.getY() + headerBg.getHeight() / 2 - container.getHeight() / 2);
        // add bottom text, either fourth or fifth
        if (GlobalData.getInstance().getReturningBonusState() != null) {
            // When the day counter equals the number of days, this is the final day and the bottom
            // text switches to the five variant; otherwise it is the four variant.
            String text = GlobalData.getInstance().getReturningBonusState().getDayCounter() == GlobalData.getInstance().getReturningBonusState().getReturningBonusInfo().size() ?
                    "rb_title_five" : "rb_title_four";
            titleFour = new TextLabel();
            titleFour.setText("@###" + text);
            titleFour.setPosition(
                    content.getWidth() / 2 - titleFour.getWidth() / 2,
                    90);
            content.addActor(titleFour);
        }
    }

    /**
     * Sets the text shown before collecting. hideTitles removes titleOne and titleTwo later, and
     * addRewardLabel puts text in their place.
     */
    private void addTitles() {
        String text = null;

        titleOne = new TextLabel();
        titleOne.setText("@###rb_title_one");
        titleOne.setPosition(
                headerBg.getX() + headerBg.getWidth() / 2 - titleOne.getWidth() / 2,
                headerBg.getY() + headerBg.getHeight() / 2 - titleOne.getHeight() / 2);
        content.addActor(titleOne);

        // Uses the same final-day test as addRewardLabel: the day counter equal to the list size.
        text = GlobalData.getInstance().getReturningBonusState().getDayCounter() == GlobalData.getInstance().getReturningBonusState().getReturningBonusInfo().size() ?
                "rb_title_five" : "rb_title_two";
        titleTwo = new TextLabel();
        titleTwo.setText("@###" + text);
        titleTwo.setPosition(
                content.getWidth() / 2 - titleTwo.getWidth() / 2,
                90);
        content.addActor(titleTwo);
    }

    /**
     * Pulses titleFour forever, half a second each way; it needs addRewardLabel to have created
     * titleFour first.
     */
    private void animateBottomTitle() {
        Tween.to(titleFour, 5, 0.5f).
                target(0.4f).delay(0.1f).
                repeatYoyo(-1, 0).
                start(actionManager);
    }

    /**
     * The order matters: the background, header and close button come first; the header and
     * day-strip images come before the content that is positioned from them; the collect button
     * comes before the okay button so the okay button is added later; and the titles come last
     * because they read the header strip's position.
     */
    private void initLayout() {
        Label.LabelStyle bonusPanelStyle = new Label.LabelStyle(
                GamePlayScreen.buttonTexture.getFont(), Color.WHITE);

        sizeContent(width, height);

        content.addActor(createBackground());
        content.addActor(createHeader());
        content.addActor(createCloseButton());

        addHeaderBackground();
        addDayItemsBackground();
        addDayItems();
        addCollectButton();
        addOkayButton();
        addTitles();
    }

    /**
     * After 1.5 s, dims the card just collected and plays a grow-and-shrink on the next day's card
     * before lighting it.
     */
    private void scheduleNextDayAnimation() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer inside its own task ends its background thread after this
                // single run.
                timer.cancel();
                // The timer runs on its own thread, so scene changes are posted to the
                // application's render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (GlobalData.getInstance().getReturningBonusState() != null) {
                            int dayIndex = GlobalData.getInstance().getReturningBonusState().getDayCounter();

                            // Looks up the next day as day counter + 1; this only runs when
                            // collectDay found that the current day is not the last.
                            final RewardDayCard nextDayAction = (RewardDayCard) findActor("dayItem" + (dayIndex + 1));
                            nextDayAction.setOrigin(50, 150);

                            final RewardDayCard currentAction = (RewardDayCard) findActor("dayItem" + dayIndex);
                            currentAction.showGlow(false);
                            currentAction.addDullItem(true);
                            currentAction.addTextDullBg();

                            // Grows the card to 110% of its current scale in 0.3 s, then returns
                            // it to scale 1 in 0.3 s. These tweens run on BaseScreen.tweenManager,
                            // not on the manager passed to the constructor.
                            Tween
                                    .to(nextDayAction, 3, 0.3f)
                                    .target(nextDayAction.getScaleX() * 1.1f, nextDayAction.getScaleY() * 1.1f)
                                    .setCallbackTriggers(TweenCallback.END)
                                    .setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent(int type, BaseTween<?> event) {
                                            Tween
                                                    .to(nextDayAction, 3, 0.3f)
                                                    .target(1, 1)
                                                    .setCallbackTriggers(TweenCallback.END)
                                                    .setCallback(new TweenCallback() {
                                                        @Override
                                                        public void onEvent(int type, BaseTween<?> event) {

                                                            // If the newly lit card is the final day, its
                                                            // animations stop, just as addDayItems does for a
                                                            // final-day card.
                                                            if (dayIndex + 1 == GlobalData.getInstance().getReturningBonusState().getReturningBonusInfo().size()) {
                                                                nextDayAction.stopAnimations();
                                                            }
                                                            nextDayAction.showGlow(true);
                                                            nextDayAction.hideTextDull();
                                                            nextDayAction.removeDullItem();
                                                        }
                                                    }).start(BaseScreen.tweenManager);
                                        }
                                    }).start(BaseScreen.tweenManager);
                        }
                    }
                });
            }
        }, 1500);
    }

    /**
     * Sized to the full popup, 753 by 461.
     */
    private Image createBackground() {
        final Image bg = new Image(skin.getDrawable("big_popup_bg"));
        bg.setSize(width, height);

        return bg;
    }

    private Button createCloseButton() {
        final Button closeBtn = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeBtn.setSize(78, 78);

        // Places the close button over the top-right corner: x = 753 - 78 * 0.6 = 706.2 and y =
        // 461 - 78 * 0.8 = 398.6, so part of it extends past the popup edge.
        closeBtn.setPosition(width - (closeBtn.getWidth() * .6f),
                height - (closeBtn.getHeight() * .80f));

        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");

                Map<String, String> keysAndValue = new HashMap<String, String>();
                keysAndValue.put("st3", "Close");
                keysAndValue.put("n", "UserClicksOnReturningBonus");
                TrackingUtility.sendMap(keysAndValue);

                // Closing without collecting still claims the reward; the claimed flag stops
                // close() from sending it again.
                submitReward();
                showLobbyButtons();
                close();
            }
        });

        return closeBtn;
    }

    /**
     * Every close goes through here, so any way of leaving the popup submits the claim if it has
     * not been sent yet.
     */
    @Override
    public void close() {
        super.close();
        submitReward();
    }

    /**
     * Builds the title text, 175 by 38, centered in the header band: x = (753 - 175) / 2 = 289, y
     * = 359 + (102 - 38) / 2 + 7 = 398.
     */
    protected Image createHeader() {
        TextLabel ti = new TextLabel();
        ti.setTag("Roboto-Medium_0.ttf");
        ti.setTextColor("#620502");
        ti.setShadow("#e1cc10", 1, 3, 2);
        ti.setFontSize(80);
        ti.setText("@###rb_header");
        ti.setName("dailyRewardsHeader");
        ti.setSize(175f, 38f);

        float imageWidth = ti.getWidth();
        float imageHeight = ti.getHeight();
        ti.setPosition(
                (width - imageWidth) / 2,
                contentY + (headerHeight - imageHeight) / 2 + 7);

        return ti;
    }

    /**
     * Sends one claim request for the current day's card, using the amount and day index stored on
     * that card, then sets claimed so that later calls return early.
     */
    private void submitReward() {
        if (claimed)
            return;
        int currentDayPosition = GlobalData.getInstance().getReturningBonusState().getDayCounter();
        RewardDayCard dayItem = (RewardDayCard) findActor("dayItem" + currentDayPosition);

        ReturningBonusClaimRequest claimRequest = new ReturningBonusClaimRequest(-1L, GlobalData.getInstance().getPlayerId(),
                1, 0, currentDayPosition, dayItem.getAmount(), dayItem.getDayIndex());
        MessageHandler.peekInstance().sendMessage(claimRequest);
        claimed = true;
    }

    /**
     * Runs after a collect click: shows the blast, claims the reward, shows the reward line and
     * swaps the titles. On the final day it opens the card and pulses the bottom text; otherwise
     * it schedules the animation that moves the highlight to the next day.
     */
    private void collectDay() {
        int currentDayPosition = GlobalData.getInstance().getReturningBonusState().getDayCounter();

        RewardDayCard dayItem = (RewardDayCard) findActor("dayItem" + currentDayPosition);
        dayItem.showBlast();
        if (currentDayPosition == GlobalData.getInstance().getReturningBonusState().getReturningBonusInfo().size())
            dayItem.playOpenAnimation();
        submitReward();
        // Must come before animateBottomTitle, because this call creates titleFour.
        addRewardLabel(dayItem.getAmount());
        hideTitles();
        if (currentDayPosition == GlobalData.getInstance().getReturningBonusState().getReturningBonusInfo().size())
            animateBottomTitle();
        if (currentDayPosition < GlobalData.getInstance().getReturningBonusState().getReturningBonusInfo().size())
            scheduleNextDayAnimation();
        else {
            // On the final day there is no next card, so after the same 1.5 s delay only the
            // collected card is dimmed, again on the render thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (GlobalData.getInstance().getReturningBonusState() != null) {
                                final RewardDayCard currentAction = (RewardDayCard) findActor("dayItem" + currentDayPosition);
                                currentAction.showGlow(false);
                                currentAction.addDullItem(true);
                                currentAction.addTextDullBg();
                            }
                        }
                    });
                }
            }, 1500);
        }

        // Tracking event for the collect choice, matching the "Close" event sent from the close
        // button.
        Map<String, String> keysAndValue = new HashMap<String, String>();
        keysAndValue.put("st3", "Yes");
        keysAndValue.put("n", "UserClicksOnReturningBonus");
        TrackingUtility.sendMap(keysAndValue);
    }

    /**
     * Asks the current controller to show the lobby buttons; only the close button calls this.
     */
    private void showLobbyButtons() {
        GlobalData.getInstance().getCurrentController().dispatchAction(
                "onShowLobbyButtons", null);
    }

    /**
     * The null checks allow this to run even if addTitles did not create the labels.
     */
    private void hideTitles() {
        if (titleOne != null)
            titleOne.setVisible(false);
        if (titleTwo != null)
            titleTwo.setVisible(false);
    }
}
