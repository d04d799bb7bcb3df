/*
 * Shows a bonus-collection popup with optional chip, extra-value and hammer rows, plus two coin
 * particle effects. populate stores the raw amounts as strings, hides or shows rows by bonus type,
 * formats the labels and lays them out. With loyalty and ads active it also adds a star strip and
 * a level-multiplier badge. animateIn then chains tweens that bring the badge in, count the chips
 * and hammer labels up from bonus to total, and finally call onOpened to start the coin particles.
 * populate must run before updateLayout or animateIn, because both read bonusType and the stored
 * strings.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.constants.BalanceIncreaseReason;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountingLabel;
import app.notification.LocalNotificationScheduler;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

/**
 * Popup whose actors all hang off the inherited content group, so their coordinates are relative
 * to the 457x434 background rather than the stage.
 */
public class DailyBonusPopup extends BasePopup {
    /**
     * Static, so turning it off silences the chip sounds for every instance, including popups
     * created later.
     */
    public static boolean playSounds = true;
    Image popupBackground;
    Image chipIcon;
    Image chipIconSecond;
    LocalizedButton okayButton;
    TextLabel titleLabel;
    Image textBgFirst;
    Image textBgSecond;
    Image textBgThird;
    ParticleEffect coinDropEffect;
    ParticleEffect goldDropEffect;
    IconLabel bonusTextLabel;
    CountingLabel chipsLabel;
    IconLabel extraChipsLabel;
    IconLabel extraValueLabel;
    CountingLabel hammerLabel;
    IconLabel rewardLabel;
    IconLabel rewardValueLabel;
    Image hammerIcon;
    /**
     * Extra vertical shift for the first chip row. It is reset only when loyalty and ads are both
     * on, so otherwise it keeps its previous value (0 at start). It is -30 when the hammer row is
     * hidden.
     */
    float yOffset;
    Image levelImage;
    Group multiplierGroup;
    Label multiplierOverlay;
    /**
     * Cleared by refreshLayout for one experiment group. When false, draw skips both particle
     * effects and onOpened skips the long chip sound.
     */
    private boolean particlesEnabled = true;
    /**
     * True while the multiplier animation is pending. onOpened holds back the coin particles until
     * animateIn's final callback clears this flag.
     */
    private boolean bonusAnimating = false;
    AnimatedImage bonusStar;
    float elapsedTime;
    /**
     * The amount strings are kept exactly as given to populate and parsed later with
     * Long.parseLong, so the chip and hammer values must be plain integers.
     */
    String chipsTotal;
    String hammerBonus;
    String chipsBonus;
    String starBonus;
    String levelMultiplier;
    String hammerTotal;
    BonusType bonusType;
    /**
     * Shifts rows downward: 0 normally, 30 after resetPosition. layoutDefault uses layoutOffset -
     * 20, so the chip row moves up 20 by default and down 10 after a reset.
     */
    private int layoutOffset = 0;

    public DailyBonusPopup(Skin skin) {
        super(skin);
        popupBackground = new Image(skin.getDrawable("bonusbgg"));
        chipIcon = new Image(skin.getDrawable("chip_icon"));
        chipIconSecond = new Image(skin.getDrawable("chip_icon"));
        hammerIcon = new Image(skin.getDrawable("ac_hammer"));
        hammerIcon.setRotation(90);
        okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayButton.setTooltip("Roboto-Medium_0.ttf");
        okayButton.setFontSize(50);
        okayButton.setTextLimit(GameConfig.STATE_4);
        okayButton.setOffset(0f, 5f);
        okayButton.setText("@###okay_button");
        okayButton.setName("buttonOkay");
        titleLabel = new TextLabel();
        titleLabel.setText("@###dailybonus_title");
        popupBackground.setSize(457, 434);

        titleLabel.setPosition(popupBackground.getWidth() / 2 - titleLabel.getWidth() / 2, popupBackground.getHeight() - titleLabel.getHeight() - 120);
        textBgFirst = new Image(skin.getDrawable("bonustextbg"));
        textBgSecond = new Image(skin.getDrawable("bonustextbg"));
        textBgThird = new Image(skin.getDrawable("bonustextbg"));
        // The popup closes immediately, and the daily-bonus notification is scheduled only when
        // the follow-up tween reaches its end.
        okayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();


                // A tween on a fresh, unattached Image with duration 1 acts only as a delay. It
                // runs on the manager held in the inherited callback field, so the notification
                // waits until that manager has advanced the tween to its end.
                Tween.to(new Image(), 3, 1).target(1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        LocalNotificationScheduler.getInstance().scheduleDailyBonus();
                    }
                }).start(callback);

            }
        });
        this.chipIcon.setSize(37, 37);
        this.chipIconSecond.setSize(37, 37);
        this.hammerIcon.setSize(37, 37);
        this.okayButton.setSize(170, 81);
        // The order of addActor sets the z-order: the background goes first, the row backgrounds
        // next, and icons, button and labels are drawn on top.
        this.content.addActor(this.popupBackground);


        this.content.addActor(this.titleLabel);
        this.content.addActor(this.textBgFirst);
        this.content.addActor(this.textBgSecond);
        this.content.addActor(this.textBgThird);
        this.content.addActor(this.chipIcon);
        this.content.addActor(this.chipIconSecond);
        this.content.addActor(this.hammerIcon);
        this.content.addActor(this.okayButton);
        // Title rows use the white style and amount rows the yellow one. CountingLabels get no
        // font size of their own, unlike the IconLabels.
        Label.LabelStyle chipsTitleStyle = new Label.LabelStyle(GamePlayScreen.font22Alt.getFont(), Color.WHITE);
        Label.LabelStyle chipsValueStyle = new Label.LabelStyle(GamePlayScreen.dailyBonus.getFont(), Color.YELLOW);
        this.bonusTextLabel = new IconLabel("", chipsTitleStyle);
        this.bonusTextLabel.setFontSize(GamePlayScreen.dailyBonus.getSize());
        this.bonusTextLabel.setName("bonustext");
        this.chipsLabel = new CountingLabel("", chipsValueStyle);
        this.chipsLabel.setName("chipsText");
        this.extraChipsLabel = new IconLabel("", chipsValueStyle);
        this.extraChipsLabel.setFontSize(GamePlayScreen.dailyBonus.getSize());
        this.extraValueLabel = new IconLabel("", chipsValueStyle);
        this.extraValueLabel.setFontSize(GamePlayScreen.dailyBonus.getSize());
        this.hammerLabel = new CountingLabel("", chipsValueStyle);
        this.hammerLabel.setName("hammerText");
        this.rewardLabel = new IconLabel("", chipsTitleStyle);
        this.rewardLabel.setFontSize(GamePlayScreen.dailyBonus.getSize());
        this.rewardValueLabel = new IconLabel("", chipsTitleStyle);
        this.rewardValueLabel.setFontSize(GamePlayScreen.dailyBonus.getSize());
        this.content.addActor(this.bonusTextLabel);
        this.content.addActor(this.chipsLabel);
        this.content.addActor(this.extraChipsLabel);
        this.content.addActor(this.rewardLabel);
        this.content.addActor(this.rewardValueLabel);
        this.content.addActor(this.extraValueLabel);
        this.content.addActor(this.hammerLabel);
        // Content is sized to the background so later positioning can use its width and height as
        // the frame.
        sizeContent(this.popupBackground.getWidth(), this.popupBackground.getHeight());
        // Must come last. Both layout methods position coinDropEffect and goldDropEffect, and they
        // would fail on null effects if this step were skipped.
        setupParticles();
    }

    /**
     * Lays out the three-row variant. Worked with the 457x434 background, 37px icons and
     * layoutOffset 0: the chip icon lands at x = 228.5 - 18.5 - 37 = 173 and y = 217 - 37 + 20 +
     * yOffset = 200 + yOffset. The okay button (170x81) lands at 145.5, 24.3.
     */
    private void layoutDefault() {
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()) {
            yOffset = 0;
            if(!hammerIcon.isVisible())
            {
                yOffset = -30;
            }
        }
        int adjustedOffset = layoutOffset - 20;
        bonusTextLabel.setPosition(popupBackground.getWidth() / 2 - bonusTextLabel.getWidth() / 2, popupBackground.getHeight() / 2 + popupBackground.getHeight() / 12 - layoutOffset);
        okayButton.setPosition(popupBackground.getWidth() / 2 - okayButton.getWidth() / 2 + 2, okayButton.getHeight() / 2 - okayButton.getHeight() / 5);
        // The row background is sized after chipsLabel is positioned, so populate must pack
        // chipsLabel first or the background will not fit its width.
        chipIcon.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2 - chipIcon.getWidth(), popupBackground.getHeight() / 2 - chipIcon.getHeight() - adjustedOffset + yOffset);
        this.chipsLabel.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2, chipIcon.getY() + chipIcon.getHeight() / 2 - chipsLabel.getHeight() / 2);
        // Each row background is the label width plus icon plus 20 wide and 47 tall, starting 10
        // left of and 5 below the chip icon.
        this.textBgFirst.setSize(chipsLabel.getWidth() + chipIcon.getWidth() + 20, chipIcon.getHeight() + 10);
        this.textBgFirst.setPosition(chipIcon.getX() - 10, chipIcon.getY() - 5);
        this.textBgSecond.setSize(chipsLabel.getWidth() + chipIcon.getWidth() + 20, chipIcon.getHeight() + 10);
        // textBgSecond sits 47 below the first row. textBgThird gets the identical position, so
        // the extra-value and hammer rows share one slot.
        this.textBgSecond.setPosition(chipIcon.getX() - 10, chipIcon.getY() - 5 - textBgFirst.getHeight());
        this.textBgThird.setSize(chipsLabel.getWidth() + chipIcon.getWidth() + 20, chipIcon.getHeight() + 10);
        this.textBgThird.setPosition(chipIcon.getX() - 10, chipIcon.getY() - 5 - textBgFirst.getHeight());
        // The hammer icon is shifted 30 right of the chip column and sits at chipIcon.y - 45.5
        // with the default sizes. The second-row labels share that y.
        this.hammerIcon.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2 - chipIcon.getWidth() + 30, chipIcon.getY() - 5 - textBgFirst.getHeight() + hammerIcon.getHeight() / 2 - 12);
        this.extraValueLabel.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2, chipIcon.getY() - 5 - textBgFirst.getHeight() + hammerIcon.getHeight() / 2 - 12);
        this.hammerLabel.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2, chipIcon.getY() - 5 - textBgFirst.getHeight() + hammerIcon.getHeight() / 2 - 12);
        this.chipIconSecond.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2 - chipIcon.getWidth(), chipIcon.getY() - 5 - textBgFirst.getHeight() + chipIconSecond.getHeight() / 2 - 12);
        this.extraChipsLabel.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2, chipIcon.getY() - 5 - textBgFirst.getHeight() + hammerIcon.getHeight() / 2 - 12);
        // Particle effects are drawn in the batch's space rather than inside content, so content's
        // offset is added to center them on the icons.
        this.coinDropEffect.setPosition(content.getX() + chipIcon.getX() + chipIcon.getWidth() / 2, content.getY() + chipIcon.getY() + chipIcon.getHeight() / 2);
        this.goldDropEffect.setPosition(content.getX() + hammerIcon.getX() + hammerIcon.getWidth() / 2, content.getY() + hammerIcon.getY() + hammerIcon.getHeight() / 2);
    }

    /**
     * Single-row layout used only for FACEBOOK_BONUS. With defaults it puts the chip icon at about
     * x 160.67 and y 170.75 + yOffset, and only the coin effect is repositioned.
     */
    private void layoutAlternate() {
        if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()) {
            yOffset = 0;
            if(!hammerIcon.isVisible())
            {
                yOffset = -30;
            }
        }
        bonusTextLabel.setPosition(popupBackground.getWidth() / 2 - bonusTextLabel.getWidth() / 2, popupBackground.getHeight() / 2 + popupBackground.getHeight() / 9 - chipIcon.getHeight() - layoutOffset);
        okayButton.setPosition(popupBackground.getWidth() / 2 - okayButton.getWidth() / 2 + 2, okayButton.getHeight() / 2 - okayButton.getHeight() / 5);
        chipIcon.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2 - chipIcon.getWidth() - chipIcon.getWidth() / 3, popupBackground.getHeight() / 2 - chipIcon.getHeight() / 2 - chipIcon.getHeight() + chipIcon.getHeight() / 4 - layoutOffset + yOffset);
        this.chipsLabel.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2 - chipIcon.getWidth() / 3, chipIcon.getY() + chipIcon.getHeight() / 2 - chipsLabel.getHeight() / 2);
        this.textBgFirst.setSize(chipsLabel.getWidth() + chipIcon.getWidth() + 20, chipIcon.getHeight() + 10);
        this.textBgFirst.setPosition(chipIcon.getX() - 10, chipIcon.getY() - 5);
        this.coinDropEffect.setPosition(content.getX() + chipIcon.getX() + chipIcon.getWidth() / 2, content.getY() + chipIcon.getY() + chipIcon.getHeight() / 2);
    }

    /**
     * Must run after updateLayout. It moves the okay button 50 down from its current place, so
     * calling it twice would shift the button twice.
     */
    private void layoutStarBonus() {
        okayButton.setPosition(okayButton.getX(), okayButton.getY() - 50);
        Image starStrip = new Image(skin.getDrawable("ly__bonus_bg"));
        starStrip.setSize(193.38f, 40.920002f);
        // With hammers to show, the strip sits 10 above the button; otherwise it sits 30 above it
        // to fill the space.
        if (Long.parseLong(hammerBonus) > 0) {
            starStrip.setPosition(popupBackground.getWidth() / 2 - starStrip.getWidth() / 2, okayButton.getY() + okayButton.getHeight() + 10);
        } else {
            starStrip.setPosition(popupBackground.getWidth() / 2 - starStrip.getWidth() / 2, okayButton.getY() + okayButton.getHeight() + 30);
        }

        // starStrip is always built because starIcon and the label are placed from it. It is
        // attached only when starBonus is not exactly "0".
        if (!starBonus.equals("0")) {
            this.content.addActor(starStrip);
        }

        Image starIcon = new Image(skin.getDrawable("ly_bouns_star"));
        starIcon.setSize(43.56f, 40.260002f);
        // The two half-width terms cancel, so the star's left edge sits at the popup's center (x
        // 228.5). The +N label is then placed to end at that edge.
        starIcon.setPosition(popupBackground.getWidth() / 2 - starIcon.getWidth() / 2 + starIcon.getWidth() / 2, starStrip.getY() + 5);
        if (!starBonus.equals("0")) {
            this.content.addActor(starIcon);
        }
        Label.LabelStyle chipsValueStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.BLACK);
        Label starLabel = new Label("", chipsValueStyle);
        // The value is shown as given after a plus sign, e.g. "5" becomes "+5". Only the exact
        // string "0" hides it.
        starLabel.setText("" + "+" + starBonus);
        starLabel.pack();
        starLabel.setPosition(starIcon.getX() - starLabel.getWidth(), starIcon.getY() + starIcon.getHeight() / 2 - starLabel.getHeight() / 2 -1);
        if (!starBonus.equals("0")) {
            this.content.addActor(starLabel);
        }
        GlobalData.getInstance().getLoyaltyInfo().getClubId();

    }


    /**
     * Builds the loyalty level badge and its "x" multiplier text. The badge starts scaled to 0 and
     * the text group starts hidden and scaled to 0, so animateIn can bring them in.
     */
    private void setupLevelMultiplier() {

        int level = GlobalData.getInstance().getLoyaltyInfo().getClubId();

        // The drawable name is built from the club id. Skin.getDrawable throws if no drawable with
        // that name exists.
        levelImage = new Image(skin.getDrawable("ly_lvl" + level));
        if (level == 6)
            levelImage.setSize(66.0f, 47.52f);
        else
            levelImage.setSize(54.120003f, 54.120003f);


        // With the default badge size: x = 228.5 + 54.12 + 40 = 322.62 and y = 217 - 54.12 - 30 =
        // 132.88.
        levelImage.setPosition(popupBackground.getWidth() / 2 + levelImage.getWidth() + 40, popupBackground.getHeight() / 2 - levelImage.getHeight() - 30);

        // Only the exact text "0.0" counts as no multiplier; "0" or "0.00" would still attach the
        // badge.
        if (!levelMultiplier.equals("0.0")) {
            this.content.addActor(levelImage);
        }

        levelImage.setScale(0, 0);
        levelImage.setOrigin(levelImage.getWidth() / 2, levelImage.getHeight() / 2);

        float x, y;
        // Chooses where the multiplier text anchors. Without ads it uses the badge's left edge 20
        // up and hides the badge; with ads it uses the badge's bottom center.
        if (!GlobalData.getInstance().isShowingAds()) {
            x = levelImage.getX();
            y = levelImage.getY() + 20;
            levelImage.setVisible(false);
        } else {
            x = levelImage.getX() + levelImage.getWidth() / 2;
            y = levelImage.getY();
            levelImage.setVisible(true);
        }

        multiplierGroup = new Group();


        Label.LabelStyle chipsValueStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
        Label mul = new Label("", chipsValueStyle);
        mul.setText("x" + levelMultiplier);
        mul.pack();
        // The group is sized to its single label so its origin can be set to the text center.
        multiplierGroup.setSize(mul.getWidth(), mul.getHeight());
        if (level == 6)
            multiplierGroup.setPosition(x - mul.getWidth() / 2 - 6, y - mul.getHeight() + 2);
        else
            multiplierGroup.setPosition(x - mul.getWidth() / 2 - 3, y - mul.getHeight() + 6);

        multiplierGroup.setOrigin(multiplierGroup.getWidth() / 2, multiplierGroup.getHeight() / 2);
        multiplierGroup.setVisible(false);
        multiplierGroup.addActor(mul);

        // A second label with the same text stays at the group's starting spot. It is hidden until
        // the group's first tween ends, and it is greyed when the group starts to leave.
        multiplierOverlay = new Label("", chipsValueStyle);
        multiplierOverlay.setText("x" + levelMultiplier);
        multiplierOverlay.pack();
        multiplierOverlay.setPosition(multiplierGroup.getX(), multiplierGroup.getY());

        if (!levelMultiplier.equals("0.0")) {
            this.content.addActor(multiplierOverlay);
        }
        if (!levelMultiplier.equals("0.0")) {
            this.content.addActor(multiplierGroup);
        }

        multiplierGroup.setScale(0, 0);
        multiplierOverlay.setVisible(false);

        multiplierGroup.setOrigin(mul.getWidth() / 2, mul.getHeight() / 2);
        levelImage.setOrigin(levelImage.getWidth() / 2, levelImage.getHeight() / 2);

        // In local-only mode the overlay text is shown at once instead of waiting for animateIn.
        if (GlobalData.getInstance().isLocalOnly()) {
            multiplierOverlay.setVisible(true);
        }
    }

    /**
     * Adds a promo-code button only for the welcome bonus. The local okayButton hides the field of
     * the same name, and this.okayButton is used only as a position reference.
     */
    private void addPromoButton() {


        Actor okayButton = GameHelper.createButton("btl_promo_code", "btl_promo_code_sel", skin);

        okayButton.setSize(111.54f, 38.280003f);
        // Placed 180 right of the okay button and 14 below its top. getX() of the popup is added
        // to the offset.
        okayButton.setPosition(getX() +  this.okayButton.getX() + 180, this.okayButton.getY() + this.okayButton.getHeight() - 14);

        okayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closes the popup before tracking the tap, then hands control to the controller's
                // redeem-store action.
                super.clicked(event, x, y);
                close();
                GameHelper.playSound("button_click");
                Map<String,String> actionData = new HashMap<String,String>();
                actionData.put("st1","AcquisitionCode");
                actionData.put("st3", "welcome");
                actionData.put("n","TappedRedeem");
                TrackingUtility.sendMap(actionData);
                GlobalData.getInstance().getCurrentController().dispatchAction("bRollStoreBtnOptions","bRollStoreBtnRedeemBTL");

            }
        });

        this.content.addActor(okayButton);
    }


    /**
     * Pins the content to the top of the design area and pushes the rows down 30. It takes effect
     * only if called before populate lays the rows out.
     */
    public void resetPosition() {
        this.content.setY(GameHelper.designHeight - this.popupBackground.getHeight());
        layoutOffset = 30;
    }

    /**
     * Both effects share one effect definition but load images from different folders. Their
     * emitter positions here are temporary, since the layout methods later place the whole effect
     * on the chip or hammer icon.
     */
    public void setupParticles() {
        this.coinDropEffect = new ParticleEffect();
        this.goldDropEffect = new ParticleEffect();
        this.coinDropEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindrop"), Gdx.files.internal(GameHelper.particlePath + "/coins"));
        this.goldDropEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindrop"), Gdx.files.internal(GameHelper.particlePath + "/u_gold"));

        this.coinDropEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.coinDropEffect.setPosition(100, 100);
        this.goldDropEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        this.goldDropEffect.setPosition(100, 100);
    }

    /**
     * Does nothing unless ads are shown and setupLevelMultiplier attached the group. The chain
     * runs as follows: the badge and text tween toward (1, 1) with delays 0.3 and 0.5, the chips
     * label shows only the bonus, and after 1.5s a second tween on the group begins.
     */
    public void animateIn(TextureAtlas sprites, TweenManager tweenManager) {
        if (GlobalData.getInstance().isShowingAds()) {
            if (multiplierGroup != null && multiplierGroup.hasParent()) {
                Tween.to(multiplierGroup, 3, 0.5f).target(1, 1).delay(0.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> tweenEvent) {

                        multiplierOverlay.setVisible(true);

                    }
                }).ease(TweenEquations.easeOutElastic).start(tweenManager);
                Tween.to(levelImage, 3, 0.5f).target(1, 1).delay(0.3f).ease(TweenEquations.easeOutElastic).start(tweenManager);
                if (multiplierGroup.hasParent())
                    GameHelper.playSound("ly_bonus_window_statuslogo_appear");

                bonusStar = new AnimatedImage(new AnimatedDrawable("bonus_star", sprites.createSprites("bonus_star")));
                bonusStar.setSize(41, 41);
                bonusStar.getDrawable().setFrames(GamePlayScreen.createIndexArray(bonusStar.getDrawable().getFrameCount()), 0.1f);
                bonusStar.setTouchable(Touchable.disabled);
                bonusStar.setPosition(levelImage.getX(), levelImage.getY());
                if (multiplierGroup.hasParent())
                    content.addActor(bonusStar);


                multiplierGroup.setVisible(true);
                // Shows the pre-multiplier bonus first. The counting step below later runs the
                // label from chipsBonus up to chipsTotal.
                String chipsBonusString = NumberFormatter.formatAmount(Double.parseDouble(chipsBonus), GameState.getIndiaLocale());
                chipsLabel.setText(chipsBonusString);
                // TweenCallback.ANY fires this callback on each tween event, not only at the end,
                // so the fade tween inside may be started more than once.
                Tween.to(multiplierGroup, 1, 0.8f).delay(1.5f).target((levelImage.getX() - 85), (levelImage.getY() + 25 + yOffset)).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> tweenEvent) {
                        multiplierOverlay.setColor(Color.valueOf("808080"));
                        Tween.to(multiplierGroup, 5, 1.0f).target(0.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> tweenEvent) {
                                // The visibility check, followed by hiding the group, limits the
                                // counting and onOpened to the first fade that ends. Later ends
                                // find the group hidden and skip.
                                if (multiplierGroup.isVisible()) {
                                    chipsLabel.setAnchor(chipsLabel.getX() + chipsLabel.getWidth() / 2, chipsLabel.getY() + chipsLabel.getHeight() / 2);
                                    chipsLabel.setRange(Long.parseLong(chipsBonus), Long.parseLong(chipsTotal));
                                    chipsLabel.setZeroVisible(false);
                                    chipsLabel.start();

                                    // The flag is cleared before onOpened so that onOpened starts
                                    // the coin effect and plays the long chip sound at this point
                                    // rather than earlier.
                                    bonusAnimating = false;
                                    onOpened();
                                    bonusStar.start();

                                    if (Long.parseLong(hammerBonus) > 0) {
                                        hammerLabel.setRange(Long.parseLong(hammerBonus), Long.parseLong(hammerTotal));
                                        hammerLabel.setAnchor(hammerLabel.getX() + hammerLabel.getWidth() / 2, hammerLabel.getY() + hammerLabel.getHeight() / 2);
                                        hammerLabel.setZeroVisible(false);
                                        hammerLabel.start();
                                    }
                                }
                                multiplierGroup.setVisible(false);

                            }
                        }).start(tweenManager);
                    }
                }).start(tweenManager);
            }
        }
    }

    /**
     * Stores every argument as a string for later parsing. When the game API is ready it reports
     * the grant: for chips "5000" and a current stack of 20000, it reports an increase of 5000
     * with a new balance of 25000.
     */
    public void populate(String bonusText, String chips, String extraChips, String extraValue, String hammerCount, String chipsBonus, String starBonus, String levelMultiplier, String hammerTotal, BonusType type) {
        bonusType = type;
        this.chipsTotal = chips;
        this.hammerBonus = hammerCount;
        this.chipsBonus = chipsBonus;
        this.starBonus = starBonus;
        this.levelMultiplier = levelMultiplier;
        this.hammerTotal = hammerTotal;
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            long newBalance = Long.parseLong(chips + "") + GlobalData.getInstance().getAccountDetails().getChipsStack();
            DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", Long.parseLong(chips + ""), newBalance, BalanceIncreaseReason.GRANT);
        }
        // Every optional row starts hidden so a reused popup does not keep rows from a previous
        // bonus. The switch below re-enables only those needed.
        this.rewardLabel.setVisible(false);
        this.rewardValueLabel.setVisible(false);
        this.extraChipsLabel.setVisible(false);
        this.chipIconSecond.setVisible(false);
        this.textBgSecond.setVisible(false);
        this.textBgThird.setVisible(false);
        this.hammerIcon.setVisible(false);
        this.extraValueLabel.setVisible(false);
        this.hammerLabel.setVisible(false);

        this.bonusTextLabel.setText(bonusText + "");
        this.bonusTextLabel.pack();
        String chipsString = NumberFormatter.formatAmount(Double.parseDouble(chips), GameState.getIndiaLocale());
        this.chipsLabel.setText(chipsString);
        this.chipsLabel.setName("newGuestChipsVal");
        this.chipsLabel.pack();
        Double extraValueDouble = Double.parseDouble(extraValue);
        String extraValueString = NumberFormatter.formatAmount(extraValueDouble, GameState.getIndiaLocale());
        this.extraValueLabel.setText(extraValueString);
        this.extraValueLabel.pack();
        String extraChipsString = NumberFormatter.formatAmount(Double.parseDouble(extraChips), GameState.getIndiaLocale());
        this.extraChipsLabel.setText(extraChipsString + "");
        this.extraChipsLabel.pack();
        Double hammersCountDouble = Double.parseDouble(hammerCount);
        // With loyalty and ads on, non-welcome bonuses show the hammer total instead of the hammer
        // bonus. That value also decides whether the hammer row is shown.
        if (GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds() && type != BonusType.WELCOME_BONUS) {
            hammersCountDouble = Double.parseDouble(hammerTotal);
        }
        String hammerString = NumberFormatter.formatAmount(hammersCountDouble, GameState.getIndiaLocale());
        this.hammerLabel.setText(hammerString + "");
        this.hammerLabel.setName("newGuestHammerVal");
        this.hammerLabel.pack();
        switch (type) {
            case DAILY_BONUS:
                // The extra-value row appears only for a positive amount, and the hammer row only
                // for a positive hammer count.
                boolean isShowSegment2 = extraValueDouble > 0;
                boolean isShowSegment3 = hammersCountDouble > 0;

                this.textBgSecond.setVisible(isShowSegment2);
                this.extraValueLabel.setVisible(isShowSegment2);

                this.hammerIcon.setVisible(isShowSegment3);
                this.hammerLabel.setVisible(isShowSegment3);
                this.textBgThird.setVisible(isShowSegment3);
                break;
            case WELCOME_BONUS:
                boolean isShowSegmentWelc2 = extraValueDouble > 0;
                boolean isShowSegmentWelc3 = hammersCountDouble > 0;

                this.textBgSecond.setVisible(isShowSegmentWelc2);
                this.extraValueLabel.setVisible(isShowSegmentWelc2);

                this.hammerIcon.setVisible(isShowSegmentWelc3);
                this.hammerLabel.setVisible(isShowSegmentWelc3);
                this.textBgThird.setVisible(isShowSegmentWelc3);

                if (GlobalData.getInstance().getAbFeatures() != null) {
                    if (GlobalData.getInstance().getAbFeatures().isUtpPromoEnabled()) {
                        // The promo button is added only when the feature is enabled and neither
                        // stored flag is set. It is not added when the AB features object is null.
                        if (!PreferenceStore.getFlag("isRooted") && !PreferenceStore.getFlag("isEmulated")) {
                            addPromoButton();
                        }
                    }
                }
                break;
            case SPECIAL_BONUS:
                this.rewardLabel.setVisible(true);
                this.rewardValueLabel.setVisible(true);
                // With a positive extra value, the hammer row is shown and the chips line shows
                // the sum, e.g. chips 1000 plus extraChips 500 reads 1500. Otherwise a second chip
                // row shows extraChips.
                if (extraValueDouble > 0) {
                    this.textBgSecond.setVisible(true);
                    this.hammerIcon.setVisible(true);
                    this.extraValueLabel.setVisible(true);
                    String newChipsValue = NumberFormatter.formatAmount(Double.parseDouble(chips) + Double.parseDouble(extraChips), GameState.getIndiaLocale());
                    this.chipsLabel.setText(newChipsValue);
                    this.chipsLabel.pack();
                } else {
                    this.textBgSecond.setVisible(true);
                    this.chipIconSecond.setVisible(true);
                    this.extraChipsLabel.setVisible(true);
                }
                break;
        }
        // Runs after labels are packed and rows are toggled, because layoutDefault sizes
        // backgrounds from chipsLabel and reads the hammer icon's visibility for yOffset.
        updateLayout();
        if (GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds()) {
            if (levelMultiplier != null && !levelMultiplier.equals("0.0")) {
                bonusAnimating = true;
            }
            // A bonus text containing that key skips the star strip and multiplier, and clears
            // bonusAnimating so the coin particles start normally.
            if (!bonusText.contains("noti_popup_msg1")) {
                layoutStarBonus();
                setupLevelMultiplier();
            } else {
                bonusAnimating = false;
            }
        }
    }


    /**
     * Needs populate to have set bonusType, since a switch on a null enum throws. FACEBOOK_BONUS
     * is the only type that takes the single-row layout.
     */
    public void updateLayout() {
        switch (bonusType) {
            case DAILY_BONUS:
                layoutDefault();
                break;
            case WELCOME_BONUS:
                layoutDefault();
                break;
            case SPECIAL_BONUS:
                layoutDefault();
                break;
            case FACEBOOK_BONUS:
                layoutAlternate();
                break;
        }
    }

    /**
     * Restyles the bonus text and moves the first chip row 15 left and 30 down, with a fixed -50
     * for the text. textBgFirst is placed from chipIcon's position as it stood before this call
     * moves the icon.
     */
    public void refreshLayout() {
        Label.LabelStyle chipsTitleStyle2 = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        if (bonusTextLabel != null) {
            bonusTextLabel.setStyle(chipsTitleStyle2);
            bonusTextLabel.setAlignment(Align.center);
            int adjustedOffset = layoutOffset - 20;
            bonusTextLabel.setPosition(popupBackground.getWidth() / 2 - bonusTextLabel.getWidth() / 2, popupBackground.getHeight() / 2 + popupBackground.getHeight() / 12 - 50);

            textBgFirst.setPosition(chipIcon.getX() - 10 - 15, chipIcon.getY() - 5 - 30);
            if (GlobalData.getInstance().getAbFeatures().isLoyaltyEnable() && GlobalData.getInstance().isShowingAds())
                textBgFirst.setPosition(chipIcon.getX() - 10 - 15, chipIcon.getY() - 5);

            chipIcon.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2 - chipIcon.getWidth() - 15, popupBackground.getHeight() / 2 - chipIcon.getHeight() - adjustedOffset - 30);
            chipsLabel.setPosition(popupBackground.getWidth() / 2 - chipIcon.getWidth() / 2 - 15, chipIcon.getY() + chipIcon.getHeight() / 2 - chipsLabel.getHeight() / 2);
            coinDropEffect.setPosition(content.getX() + chipIcon.getX() + chipIcon.getWidth() / 2, content.getY() + chipIcon.getY() + chipIcon.getHeight() / 2);
            // Experiment group 3 runs without the coin particles
            if (GlobalData.getInstance().getExperimentGroup() != null && !GlobalData.getInstance().getExperimentGroup().isEmpty()) {
                // The group value must be numeric, or Integer.parseInt throws.
                if (Integer.parseInt(GlobalData.getInstance().getExperimentGroup()) == 3) {
                    coinDropEffect.dispose();
                    particlesEnabled = false;
                }
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Time since the last close. close resets it to 0.
        this.elapsedTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Both effects advance on every frame, but they are drawn only while the popup is not
        // dismissable and particles are enabled. They are drawn after super.draw, so they appear
        // on top of the popup.
        this.coinDropEffect.update(Gdx.graphics.getDeltaTime());
        if (!dismissable) {
            if (particlesEnabled)
                this.coinDropEffect.draw(batch);
        }
        this.goldDropEffect.update(Gdx.graphics.getDeltaTime());
        if (!dismissable) {
            if (particlesEnabled)
                this.goldDropEffect.draw(batch);
        }
    }

    /**
     * Disposes both effects, so this popup instance cannot draw particles again. dismissable is
     * reset to false afterward.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        // Calls the base close directly, bypassing this class's close and therefore its sounds and
        // controller dispatch.
        super.close();
        this.coinDropEffect.dispose();
        this.goldDropEffect.dispose();
        this.dismissable = false;
    }

    @Override
    public void onOpened() {
        super.onOpened();
        GameState.logDebug("UUUUU DailyBonusPopp : animateOpenOver : isBonusAnim = " + bonusAnimating);
        // During the multiplier animation the coin effect and sound are held back. animateIn later
        // clears the flag and calls this again.
        if (!bonusAnimating) {
            this.coinDropEffect.start();
            if (!this.dismissable && playSounds && particlesEnabled) {
                GameHelper.playSound("chipcollectionlong");
            }
        }
    }

    /**
     * Setting dismissable stops the particle drawing at once. The long chip sound is stopped and
     * replaced by a short one before the controller is told and the exit animation runs.
     */
    @Override
    public void close() {
        dismissable = true;
        GameHelper.stopSoundLater("chipcollectionlong");
        if (playSounds)
            GameHelper.playSound("chips_collection");
        elapsedTime = 0;
        GlobalData.getInstance().getCurrentController().dispatchAction("bonusWindowClosed", "");
        animateOut();
    }

    /**
     * Only FACEBOOK_BONUS uses layoutAlternate. populate has no case for it, so its optional rows
     * stay hidden.
     */
    public enum BonusType {
        DAILY_BONUS, WELCOME_BONUS, FACEBOOK_BONUS, SPECIAL_BONUS
    }
}
