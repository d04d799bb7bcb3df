/*
 * Shows a bonus popup for daily, welcome, Facebook and special grants. The constructor builds the
 * widgets and both particle effects. setBonusData then stores the amounts, sets each optional
 * row's flag from the window type and the parsed amounts, and calls layoutContent. Under active
 * loyalty it also adds the star and multiplier badges, which playMultiplierAnimation later tweens
 * before counting the chip and hammer labels up. Closing runs in two steps: close marks the popup
 * closing and starts the animation, and animateCloseOver finishes the base close. setBonusData
 * must run before layoutContent, applyAlternateLayout or playMultiplierAnimation, because all of
 * them read the fields it stores.
 */
package com.bralanor.engines.components;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bralanor.engines.common.ActorHolder;
import com.bralanor.engines.common.CountingLabel;
import com.bralanor.engines.common.NamedTexture;
import com.bralanor.engines.components.popups.PopupManager;
import com.bralanor.engines.config.Constants;
import com.bralanor.engines.core.EngineHolder;
import com.bralanor.engines.screens.ButtonFactory;
import com.bralanor.engines.screens.ScreenTheme;
import com.bralanor.engines.utils.AnalyticsUtils;
import com.bralanor.engines.utils.GamePlayUtils;
import com.bralanor.engines.utils.PreferenceUtils;
import com.bralanor.engines.utils.RevenueTracker;
import com.bralanor.engines.utils.ValueFormatter;
import com.dormevo.api.constants.BalanceIncreaseReason;

import java.util.HashMap;
import java.util.Map;

public class DailyBonusPopup extends PopupBase {
    /**
     * Static, so one switch covers every instance; it gates the long chip sound in animateOpenOver
     * and the short collection sound in close.
     */
    public static boolean soundEnabled = true;
    /**
     * Grows by each delta passed to the per-frame override and goes back to zero only in close.
     */
    float elapsedTime;
    ActorHolder bonusStarHolder;
    /**
     * Raw strings kept by setBonusData and parsed again later by addStarBadge and
     * playMultiplierAnimation; a value that isn't numeric throws NumberFormatException there
     * rather than here.
     */
    String chipsAmount, hammerAmount, bonusAmount, starAmount, multiplierText, hammerBonusAmount;
    ParticleEffect coinsEffect, goldEffect;
    /**
     * Set only by setBonusData; layoutContent switches on it, so calling layoutContent first
     * switches on null and throws NullPointerException.
     */
    WindowType windowType;
    /**
     * Reset only when loyalty is enabled and active; otherwise it keeps its last value, starting
     * at 0. It feeds both the daily chip icon position and the multiplier tween target, so the two
     * stay in step.
     */
    float yOffset;
    d multiplierBadge;
    Label multiplierLabel;
    Group multiplierGroup;
    /**
     * Starts true and is set false only in applyAlternateLayout on page type 3; nothing sets it
     * back, so that instance never draws the effects or plays the long sound again.
     */
    private boolean coinsVisible = true;
    /**
     * While true, animateOpenOver skips starting the coin effect; playMultiplierAnimation clears
     * it and calls animateOpenOver itself once the chips start counting.
     */
    private boolean bonusAnimating = false;
    /**
     * 0 by default and 30 after alignToTop; the layouts subtract it, and finalOffset = titleOffset
     * - 20 gives -20 or 10.
     */
    private int titleOffset = 0;
    //Content

    d bgImage;
    d chipIcon, chipIcon2, hammerIcon;
    TextButton okayButton;
    SimpleLabel titleLabel;
    d textBg1, textBg2, textBg3;
    StyledLabel bonusLabel;
    CountingLabel chipsText;
    StyledLabel extraValueLabel;
    StyledLabel dailyValueLabel;
    CountingLabel hammerText;
    StyledLabel specialLabel1, specialLabel2;

    /**
     * Widgets come from named skin regions and are all added to contentGroup here.
     * initParticleEffects runs last, and it must finish before setBonusData, whose layout routines
     * pass values to both effects.
     */
    public DailyBonusPopup(final Skin widgetList) {
        super(widgetList);

        bgImage = new d(widgetList.d("bonusbgg"));
        chipIcon = new d(widgetList.d("chip_icon"));
        chipIcon2 = new d(widgetList.d("chip_icon"));
        hammerIcon = new d(widgetList.d("ac_hammer"));
        hammerIcon.i(90.0f);
        okayButton = ButtonFactory.createTextButton("greenbutton", "greenbutton_sel", widgetList);
        okayButton.setFontFile("berlinsansfb.ttf");
        okayButton.setFontSize(50);
        okayButton.setFontColor(Constants.YELLOW_COLOR);
        okayButton.setLabelOffset(0, 5);
        okayButton.setText("@###okay_button");
        okayButton.a("buttonOkay");

        titleLabel = new SimpleLabel();
        titleLabel.setText("@###dailybonus_title");

        bgImage.e(457, 434);

        // Computed once from bgImage and titleLabel; no layout routine recomputes it, so later
        // changes to titleOffset don't reach the title.
        titleLabel.c(bgImage.l() / 2 - titleLabel.l() / 2, bgImage.m() - titleLabel.m() - 120);

        textBg1 = new d(widgetList.d("bonustextbg"));
        textBg2 = new d(widgetList.d("bonustextbg"));
        textBg3 = new d(widgetList.d("bonustextbg"));

        okayButton.a(new ClickListener() {
            public void b(InputEvent event, float x, float y) {
                ButtonFactory.playSound("button_click");
                // close runs first, so the closing flag and the close message come before the
                // delayed PopupManager call.
                DailyBonusPopup.this.close();
                // Wait a second after closing before notifying the popup manager
                Tween.a(new d(), 3, 1.0f).d(1.0f).a(4).a(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {
                        // Only this button notifies PopupManager; the promo code button's listener
                        // closes the popup without this call.
                        PopupManager.getInstance().onPopupClosed();
                    }
                }).a(tweenManager);
            }
        });

        chipIcon.e(37, 37);
        chipIcon2.e(37, 37);
        hammerIcon.e(37, 37);
        okayButton.e(170, 81);

        contentGroup.b(bgImage);
        contentGroup.b(titleLabel);
        contentGroup.b(textBg1);
        contentGroup.b(textBg2);
        contentGroup.b(textBg3);
        contentGroup.b(chipIcon);
        contentGroup.b(chipIcon2);
        contentGroup.b(hammerIcon);
        contentGroup.b(okayButton);

        // chipsStyle (bonusFont) serves the note label and both special labels; valueStyle serves
        // the numeric rows. Every StyledLabel then takes valueFont's scale, while the two
        // CountingLabels keep their default.
        Label.LabelStyle chipsStyle = new Label.LabelStyle(ScreenTheme.bonusFont.getFont(), Color.c);
        Label.LabelStyle valueStyle = new Label.LabelStyle(ScreenTheme.valueFont.getFont(), Color.s);

        bonusLabel = new StyledLabel("", chipsStyle);
        bonusLabel.d(ScreenTheme.valueFont.getScale());
        bonusLabel.a("bonustext");
        // The name given here is replaced with "newGuestChipsVal" in setBonusData; hammerText
        // likewise becomes "newGuestHammerVal".
        chipsText = new CountingLabel("", valueStyle);
        chipsText.a("chipsText");
        extraValueLabel = new StyledLabel("", valueStyle);
        extraValueLabel.d(ScreenTheme.valueFont.getScale());
        dailyValueLabel = new StyledLabel("", valueStyle);
        dailyValueLabel.d(ScreenTheme.valueFont.getScale());
        hammerText = new CountingLabel("", valueStyle);
        hammerText.a("hammerText");
        specialLabel1 = new StyledLabel("", chipsStyle);
        specialLabel1.d(ScreenTheme.valueFont.getScale());
        specialLabel2 = new StyledLabel("", chipsStyle);
        specialLabel2.d(ScreenTheme.valueFont.getScale());

        contentGroup.b(bonusLabel);
        contentGroup.b(chipsText);
        contentGroup.b(extraValueLabel);
        contentGroup.b(specialLabel1);
        contentGroup.b(specialLabel2);

        contentGroup.b(dailyValueLabel);
        contentGroup.b(hammerText);
        a(bgImage.l(), bgImage.m());

        initParticleEffects();
    }

    /**
     * The base call runs first; after that only elapsedTime changes here.
     */
    @Override
    public void a(float delta) {
        super.a(delta);
        elapsedTime += delta;
        float time = elapsedTime;
    }

    /**
     * Both effects load the same coindrop definition and differ only in the second path, coins
     * versus u_gold under ButtonFactory.assetDir. They get identical starting values, and the
     * layout routines later pass them values derived from chipIcon and hammerIcon.
     */
    public void initParticleEffects() {
        coinsEffect = new ParticleEffect();
        goldEffect = new ParticleEffect();
        coinsEffect.a(Gdx.e.b(ButtonFactory.assetDir + "/coindrop"), Gdx.e.b(ButtonFactory.assetDir + "/coins"));
        goldEffect.a(Gdx.e.b(ButtonFactory.assetDir + "/coindrop"), Gdx.e.b(ButtonFactory.assetDir + "/u_gold"));
        coinsEffect.c().c().a(Gdx.b.a() / 2, Gdx.b.b() / 2);
        coinsEffect.a(100, 100);
        goldEffect.c().c().a(Gdx.b.a() / 2, Gdx.b.b() / 2);
        goldEffect.a(100, 100);
    }

    /**
     * The Gdx.b.c() call reaches both effects on every pass, even while they are suppressed; only
     * the batcher hand-off depends on closing and coinsVisible.
     */
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batcher, float parentAlpha) {
        super.a(batcher, parentAlpha);
        coinsEffect.a(Gdx.b.c());
        if (!closing && coinsVisible) coinsEffect.a(batcher);
        goldEffect.a(Gdx.b.c());
        if (!closing && coinsVisible) goldEffect.a(batcher);
    }

    /**
     * When bonusAnimating is true, nothing happens beyond the base call. The effect start and the
     * long chip sound are deferred until playMultiplierAnimation clears the flag and calls this
     * method again.
     */
    @Override
    public void animateOpenOver() {
        super.animateOpenOver();
        GamePlayUtils.logDebug("UUUUU DailyBonusPopp : animateOpenOver : isBonusAnim = "+bonusAnimating);
        if(!bonusAnimating) {
            coinsEffect.a();
            if (!closing && soundEnabled && coinsVisible) {
                ButtonFactory.playSound("chipcollectionlong");
            }
        }
    }

    // Pins the popup to the top of the screen
    public void alignToTop(){
        contentGroup.c(ButtonFactory.screenHeight - bgImage.m());
        titleOffset = 30;
    }

    /**
     * closing is set first so the very next draw stops handing the batcher to the effects. The
     * long sound is stopped before the short one starts. The base close is not called here; it
     * waits for animateCloseOver, so closing stays true for the whole close animation.
     */
    @Override
    public void close() {
        closing = true;
        ButtonFactory.stopSound("chipcollectionlong");
        if (soundEnabled) ButtonFactory.playSound("chips_collection");
        elapsedTime = 0;
        EngineHolder.getInstance().getMessageDispatcher().dispatch("bonusWindowClosed", "");
        animateClose();
    }

    /**
     * The base close runs only after the close animation. closing is cleared last, so a popup
     * opened again draws its effects.
     */
    @Override
    public void animateCloseOver() {
        super.animateCloseOver();
        super.close();
        coinsEffect.d();
        goldEffect.d();
        closing = false;
    }

    /**
     * Parameter mapping: note1 is the note text, chips the granted chips, extraAmount the extra
     * row, amount the daily row, value the hammer count, bonusChipsAmount the count-up start,
     * bonusStarAmount the star badge text, multiplier the badge text, and extraHammers the hammer
     * count-up start. Every numeric argument goes through Double.parseDouble.
     */
    public void setBonusData(String note1, String chips, String extraAmount, String amount, String value, String bonusChipsAmount, String bonusStarAmount, String multiplier, String extraHammers, final WindowType type) {

        windowType = type;
        chipsAmount = chips;
        hammerAmount = value;
        bonusAmount = bonusChipsAmount;
        starAmount = bonusStarAmount;
        multiplierText = multiplier;
        hammerBonusAmount = extraHammers;
        // Both balances come from the granted chips: with a wallet of 1000 and chips "500", pre is
        // 500 and post is 1500. Long.parseLong here rejects a decimal such as "500.0", but only
        // while the tracker is enabled.
        if(RevenueTracker.getInstance().isEnabled()) {
            long preLogChipsBalance = Long.parseLong(""+chipsAmount);
            long postLogChipsBalance = EngineHolder.getInstance().getWallet().getChips() + preLogChipsBalance;
            RevenueTracker.getInstance().trackBalanceIncrease("CHIPS", preLogChipsBalance, postLogChipsBalance, BalanceIncreaseReason.GRANT);
        }
        // Every optional widget first gets a(false), so each case below passes true only for the
        // rows it wants and no flag from an earlier call survives.
        specialLabel1.a(false);
        specialLabel2.a(false);
        extraValueLabel.a(false);
        chipIcon2.a(false);
        textBg2.a(false);
        textBg3.a(false);
        hammerIcon.a(false);
        dailyValueLabel.a(false);
        hammerText.a(false);

        // The CharSequence casts pick the text setter rather than the name setter
        bonusLabel.a((CharSequence) ("" + note1));
        bonusLabel.T();

        // Each amount is formatted in the default locale from GamePlayUtils before it reaches its
        // label.
        String chipsString=    ValueFormatter.format(Double.parseDouble(chips), GamePlayUtils.getDefaultLocale());
        chipsText.a((CharSequence) chipsString);
        chipsText.a("newGuestChipsVal");
        chipsText.T();

        Double dailyAmount = Double.parseDouble(amount);
        String dailyAmtString=    ValueFormatter.format(dailyAmount, GamePlayUtils.getDefaultLocale());
        dailyValueLabel.a((CharSequence) dailyAmtString);
        dailyValueLabel.T();

        String extraAmountString=    ValueFormatter.format(Double.parseDouble(extraAmount), GamePlayUtils.getDefaultLocale());
        extraValueLabel.a((CharSequence) extraAmountString);
        extraValueLabel.T();

        // Defaults to value; under enabled and active loyalty, outside WELCOME_BONUS, extraHammers
        // wins. With value "5" and extraHammers "8", a daily popup shows a formatted 8.
        Double extraHammerValue =Double.parseDouble(value);
        if (EngineHolder.getInstance().getConfig().isLoyaltyEnabled() && EngineHolder.getInstance().isLoyaltyActive() && type != WindowType.WELCOME_BONUS) {
            extraHammerValue = Double.parseDouble(extraHammers);
        }

        String hammerValueString=    ValueFormatter.format(extraHammerValue, GamePlayUtils.getDefaultLocale());
        hammerText.a((CharSequence) hammerValueString);
        hammerText.a("newGuestHammerVal");

        hammerText.T();

        // FACEBOOK_BONUS has no case here, so only the resets above apply to it. A zero amount,
        // for example amount "0", gives false for that row.
        switch (type) {
            case DAILY_BONUS:

                boolean t = dailyAmount > 0 ? true : false;
                boolean h = extraHammerValue > 0 ? true : false;

                textBg2.a(t);
                dailyValueLabel.a(t);

                hammerIcon.a(h);
                hammerText.a(h);
                textBg3.a(h);

                break;
            case WELCOME_BONUS:

                boolean t1 = dailyAmount > 0 ? true : false;
                boolean h1 = extraHammerValue > 0 ? true : false;
                textBg2.a(t1);
                dailyValueLabel.a(t1);

                hammerIcon.a(h1);
                hammerText.a(h1);
                textBg3.a(h1);
                // The promo button also needs both stored preference flags to be false; each
                // WELCOME_BONUS call adds one more button.
                if(EngineHolder.getInstance().getConfig() != null && EngineHolder.getInstance().getConfig().isPromoCodeEnabled() && !PreferenceUtils.getBoolean("isRooted") && !PreferenceUtils.getBoolean("isEmulated")){
                    addPromoCodeButton();
                }
                break;
            // A positive daily amount shows the combined total: chips "1000" plus extraAmount
            // "250" puts a formatted 1250 in chipsText. Otherwise the row with chipIcon2 and
            // extraValueLabel gets true.
            case SPECIAL_BONUS:
                specialLabel1.a(true);
                specialLabel2.a(true);
                boolean special_bonus = dailyAmount > 0 ? true : false;

                if (special_bonus) {
                    textBg2.a(true);
                    hammerIcon.a(true);
                    dailyValueLabel.a(true);
                    Double totalChips= Double.parseDouble(chips) + Double.parseDouble(extraAmount);
                    String newChips= ValueFormatter.format(totalChips, GamePlayUtils.getDefaultLocale());
                    chipsText.a((CharSequence) newChips);
                    chipsText.T();
                } else {
                    textBg2.a(true);
                    chipIcon2.a(true);
                    extraValueLabel.a(true);
                }
                break;

        }
        // Must follow the flag settings above, because layoutDailyOrWelcome reads hammerIcon.i()
        // to choose yOffset.
        layoutContent();

        // The multiplier test is an exact string match, so "0" or "0.00" still sets
        // bonusAnimating. Notes containing "noti_popup_msg1" skip both badges and clear the flag
        // again.
        if (EngineHolder.getInstance().getConfig().isLoyaltyEnabled() && EngineHolder.getInstance().isLoyaltyActive()) {
            if (multiplierText != null && !multiplierText.equals("0.0")) {
                bonusAnimating = true;
            }
            if (!note1.contains("noti_popup_msg1")) {
                addStarBadge();
                addMultiplierBadge();
            } else {
                bonusAnimating = false;
            }
        }

    }

    /**
     * Swaps the note label to largeBonusFont and recomputes the chip row with extra offsets of 15
     * and 30 and a fixed 50 instead of titleOffset. textBg1 is derived from chipIcon before
     * chipIcon is recomputed, so it uses the values from the previous layoutContent call; run that
     * first.
     */
    public void applyAlternateLayout() {

        Label.LabelStyle style = new Label.LabelStyle(ScreenTheme.largeBonusFont.getFont(), Color.c);
        if (bonusLabel != null) {
            bonusLabel.a(style);
            bonusLabel.c(1);
            int finalOffset = titleOffset - 20;

            bonusLabel.c(bgImage.l() / 2 - bonusLabel.l() / 2, bgImage.m() / 2 + bgImage.m() / 12 - 50);

            textBg1.c(chipIcon.j() - 10 - 15, chipIcon.k() - 5 - 30);

            if (EngineHolder.getInstance().getConfig().isLoyaltyEnabled() && EngineHolder.getInstance().isLoyaltyActive()) {
                textBg1.c(chipIcon.j() - 10 - 15, chipIcon.k() - 5);
            }

            chipIcon.c(bgImage.l() / 2 - chipIcon.l() / 2 - chipIcon.l() - 15, bgImage.m() / 2 - chipIcon.m() - finalOffset - 30);
            chipsText.c(bgImage.l() / 2 - chipIcon.l() / 2 - 15, chipIcon.k() + chipIcon.m() / 2 - chipsText.m() / 2);
            coinsEffect.a(contentGroup.j() + chipIcon.j() + chipIcon.l() / 2, contentGroup.k() + chipIcon.k() + chipIcon.m() / 2);

            // No coin shower on page type 3
            if (EngineHolder.getInstance().getPageType() != null && !EngineHolder.getInstance().getPageType().isEmpty() && Integer.parseInt(EngineHolder.getInstance().getPageType()) == 3) {
                coinsEffect.d();
                coinsVisible = false;
            }
        }

    }

    /**
     * DAILY_BONUS, WELCOME_BONUS and SPECIAL_BONUS share one routine; FACEBOOK_BONUS has its own.
     */
    public void layoutContent() {

        switch (windowType) {
            case DAILY_BONUS:
                layoutDailyOrWelcome();
                break;
            case WELCOME_BONUS:
                layoutDailyOrWelcome();
                break;
            case FACEBOOK_BONUS:
                layoutFacebook();
                break;
            case SPECIAL_BONUS:
                layoutDailyOrWelcome();
                break;
        }

    }

    /**
     * chipIcon is computed first because every other row derives from its j() and k(). With
     * titleOffset 0, finalOffset is -20, so 20 is added to chipIcon's second value; after
     * alignToTop it is 10 and is subtracted instead.
     */
    private void layoutDailyOrWelcome() {

        if (EngineHolder.getInstance().getConfig().isLoyaltyEnabled() && EngineHolder.getInstance().isLoyaltyActive()) {

            yOffset = 0;

            // Without the hammer row the chips row moves down
            if (!hammerIcon.i()) {
                yOffset = -30;
            }
        }
        int finalOffset = titleOffset - 20;
        bonusLabel.c(bgImage.l() / 2 - bonusLabel.l() / 2, bgImage.m() / 2 + bgImage.m() / 12 - titleOffset);
        okayButton.c(bgImage.l() / 2 - okayButton.l() / 2 + 2, okayButton.m() / 2 - okayButton.m() / 5);

        chipIcon.c(bgImage.l() / 2 - chipIcon.l() / 2 - chipIcon.l(), bgImage.m() / 2 - chipIcon.m() - finalOffset + yOffset);
        chipsText.c(bgImage.l() / 2 - chipIcon.l() / 2, chipIcon.k() + chipIcon.m() / 2 - chipsText.m() / 2);
        textBg1.e(chipsText.l() + chipIcon.l() + 20, chipIcon.m() + 10);
        textBg1.c(chipIcon.j() - 10, chipIcon.k() - 5);
        // textBg2 and textBg3 receive identical values, as do dailyValueLabel, hammerText and
        // extraValueLabel below, so whichever second row setBonusData enables fills the same slot.
        textBg2.e(chipsText.l() + chipIcon.l() + 20, chipIcon.m() + 10);
        textBg2.c(chipIcon.j() - 10, chipIcon.k() - 5 - textBg1.m());

        textBg3.e(chipsText.l() + chipIcon.l() + 20, chipIcon.m() + 10);
        textBg3.c(chipIcon.j() - 10, chipIcon.k() - 5 - textBg1.m());
        hammerIcon.c(bgImage.l() / 2 - chipIcon.l() / 2 - chipIcon.l() + 30, chipIcon.k() - 5 - textBg1.m() + hammerIcon.m() / 2 - 12);

        dailyValueLabel.c(bgImage.l() / 2 - chipIcon.l() / 2, chipIcon.k() - 5 - textBg1.m() + hammerIcon.m() / 2 - 12);
        hammerText.c(bgImage.l() / 2 - chipIcon.l() / 2, chipIcon.k() - 5 - textBg1.m() + hammerIcon.m() / 2 - 12);
        chipIcon2.c(bgImage.l() / 2 - chipIcon.l() / 2 - chipIcon.l(), chipIcon.k() - 5 - textBg1.m() + chipIcon2.m() / 2 - 12);
        extraValueLabel.c(bgImage.l() / 2 - chipIcon.l() / 2, chipIcon.k() - 5 - textBg1.m() + hammerIcon.m() / 2 - 12);

        // The effect values add contentGroup's own j() and k() to the icon's, since the effects
        // are drawn straight to the batcher and are never added to contentGroup.
        coinsEffect.a(contentGroup.j() + chipIcon.j() + chipIcon.l() / 2, contentGroup.k() + chipIcon.k() + chipIcon.m() / 2);
        goldEffect.a(contentGroup.j() + hammerIcon.j() + hammerIcon.l() / 2, contentGroup.k() + hammerIcon.k() + hammerIcon.m() / 2);
    }

    /**
     * Positions only the note label, button, chip row, textBg1 and coinsEffect; goldEffect keeps
     * its earlier values. The chip icon uses titleOffset directly instead of finalOffset, and is
     * further offset by a third of its l().
     */
    private void layoutFacebook() {

        if (EngineHolder.getInstance().getConfig().isLoyaltyEnabled() && EngineHolder.getInstance().isLoyaltyActive()) {

            yOffset = 0;

            if (!hammerIcon.i()) {
                yOffset = -30;
            }
        }
        bonusLabel.c(bgImage.l() / 2 - bonusLabel.l() / 2, bgImage.m() / 2 + bgImage.m() / 9 - chipIcon.m() - titleOffset);

        okayButton.c(bgImage.l() / 2 - okayButton.l() / 2 + 2, okayButton.m() / 2 - okayButton.m() / 5);

        chipIcon.c(bgImage.l() / 2 - chipIcon.l() / 2 - chipIcon.l() - chipIcon.l()/3, bgImage.m() / 2 - chipIcon.m() / 2 - chipIcon.m() + chipIcon.m() / 4 - titleOffset + yOffset);
        chipsText.c(bgImage.l() / 2 - chipIcon.l() / 2 - chipIcon.l() /3, chipIcon.k() + chipIcon.m() / 2 - chipsText.m() / 2);

        textBg1.e(chipsText.l() + chipIcon.l()+20, chipIcon.m() + 10);
        textBg1.c(chipIcon.j() - 10, chipIcon.k() - 5);

        coinsEffect.a(contentGroup.j() + chipIcon.j() + chipIcon.l() / 2, contentGroup.k() + chipIcon.k() + chipIcon.m() / 2);
    }

    /**
     * okayButton is lowered by 50 first, and the star pieces are placed from its new values, with
     * a gap of 10 when hammerAmount is positive and 30 otherwise. All three pieces are built every
     * time but added only when starAmount isn't "0"; "25" shows as "+25".
     */
    private void addStarBadge() {

        okayButton.c(okayButton.j(), okayButton.k() - 50);
        d bgGroup = new d(skin.d("ly__bonus_bg"));
        bgGroup.e(193.38f, 40.920002f);

        if (Long.parseLong(hammerAmount) > 0) {
            bgGroup.c(bgImage.l() / 2 - bgGroup.l() / 2, okayButton.k() + okayButton.m() + 10);
        } else {
            bgGroup.c(bgImage.l() / 2 - bgGroup.l() / 2, okayButton.k() + okayButton.m() + 30);
        }
        if (!starAmount.equals("0")) {
            contentGroup.b(bgGroup);
        }

        d starIcon = new d(skin.d("ly_bouns_star"));
        starIcon.e(43.56f, 40.260002f);
        starIcon.c(bgImage.l() / 2 - starIcon.l() / 2 + starIcon.l() / 2, bgGroup.k() + 5);
        if (!starAmount.equals("0")) {
            contentGroup.b(starIcon);
        }

        Label.LabelStyle style = new Label.LabelStyle(ScreenTheme.starFont.getFont(), Color.b);
        Label starAmountLbl = new Label("", style);
        starAmountLbl.a((CharSequence) ("+" + starAmount));
        starAmountLbl.T();
        starAmountLbl.c(starIcon.j() - starAmountLbl.l(), starIcon.k() + (starIcon.m() / 2) - (starAmountLbl.m() / 2) - 1);

        if (!starAmount.equals("0")) {
            contentGroup.b(starAmountLbl);
        }

        EngineHolder.getInstance().getLoyaltyInfo().getLevel();
    }

    /**
     * The badge region is "ly_lvl" plus the loyalty level, so level 3 loads "ly_lvl3". Level 6
     * gets its own size and label offsets. The label text is duplicated: multiplierLabel2 sits in
     * multiplierGroup, which playMultiplierAnimation tweens, while multiplierLabel stays at the
     * group's starting values.
     */
    private void addMultiplierBadge() {
        //for Multiplier Badge
        int lv = EngineHolder.getInstance().getLoyaltyInfo().getLevel();
        multiplierBadge = new d(skin.d("ly_lvl" + lv));
        if (lv == 6) {
            multiplierBadge.e(66, 47.52f);
        } else {
            multiplierBadge.e(54.120003f, 54.120003f);
        }
        multiplierBadge.c(bgImage.l() / 2 + multiplierBadge.l() + 40, bgImage.m() / 2 - multiplierBadge.m() - 30);
        if (!multiplierText.equals("0.0")) {
            contentGroup.b(multiplierBadge);
        }
        multiplierBadge.g(0, 0);
        multiplierBadge.f(multiplierBadge.l()/2, multiplierBadge.m()/2);

        float x = 0, y = 0;
        // setBonusData calls this only under active loyalty, so from that path the else branch is
        // the one taken.
        if (!EngineHolder.getInstance().isLoyaltyActive()) {
            x = multiplierBadge.j();
            y = multiplierBadge.k() + 20;
            multiplierBadge.a(false);
        } else {

            x = multiplierBadge.j() + multiplierBadge.l() / 2;
            y = multiplierBadge.k();
            multiplierBadge.a(true);
        }

        multiplierGroup = new Group();
        Label.LabelStyle style = new Label.LabelStyle(ScreenTheme.multiplierFont.getFont(), Color.c);

        Label multiplierLabel2 = new Label("", style);
        multiplierLabel2.a((CharSequence) ("x" + multiplierText));
        multiplierLabel2.T();
        multiplierGroup.e(multiplierLabel2.l(), multiplierLabel2.m());
        if (lv == 6) {
            multiplierGroup.c(x - multiplierLabel2.l() / 2 - 6, y - multiplierLabel2.m() + 2);
        } else {
            multiplierGroup.c(x - multiplierLabel2.l() / 2 - 3, y - multiplierLabel2.m() + 6);
        }

        multiplierGroup.f(multiplierGroup.l() / 2, multiplierGroup.m() / 2);
        multiplierGroup.a(false);
        multiplierGroup.b(multiplierLabel2);

        multiplierLabel = new Label("", style);
        multiplierLabel.a((CharSequence) ("x" + multiplierText));
        multiplierLabel.T();
        multiplierLabel.c(multiplierGroup.j(), multiplierGroup.k());
        if (!multiplierText.equals("0.0")) {
            contentGroup.b(multiplierLabel);
        }

        if (!multiplierText.equals("0.0")) {
            contentGroup.b(multiplierGroup);
        }

        multiplierGroup.g(0, 0);
        multiplierLabel.a(false);
        multiplierGroup.f(multiplierLabel2.l()/2, multiplierLabel2.m()/2);
        multiplierBadge.f(multiplierBadge.l()/2, multiplierBadge.m()/2);

        if (EngineHolder.getInstance().isMultiplierVisible()) {
            multiplierLabel.a(true);
        }

    }

    /**
     * emmitterGroup supplies the "bonus_star" region and onComplete is the TweenManager that runs
     * every tween here. Nothing happens unless loyalty is active and addMultiplierBadge has
     * created multiplierGroup with f() true.
     */
    public void playMultiplierAnimation(TextureAtlas emmitterGroup, TweenManager onComplete) {

        if (EngineHolder.getInstance().isLoyaltyActive()) {

            if (multiplierGroup != null && multiplierGroup.f()) {
                Tween.a(multiplierGroup, 3, 0.5f).a(1.0f, 1.0f).a(0.5f).a(4).a(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {
                        multiplierLabel.a(true);
                    }
                }).a(TweenEquations.D).a(onComplete);
                // The group and the badge get the same type 3 tween with delays of 0.5 and 0.3,
                // and multiplierLabel gets its true flag when the group's tween completes.
                Tween.a(multiplierBadge, 3, 0.5f).a(1.0f, 1.0f).a(0.3f).a(TweenEquations.D).a(onComplete);
                if (multiplierGroup.f()) {
                    ButtonFactory.playSound("ly_bonus_window_statuslogo_appear");
                }
                bonusStarHolder = new ActorHolder(new NamedTexture("bonus_star", emmitterGroup.c("bonus_star")));
                bonusStarHolder.e(41, 41);
                bonusStarHolder.B().a(ScreenTheme.scaledSize(bonusStarHolder.B().l()), 0.1f);
                bonusStarHolder.a(Touchable.disabled);
                bonusStarHolder.c(multiplierBadge.j(), multiplierBadge.k());
                if (multiplierGroup.f()) {
                    contentGroup.b(bonusStarHolder);
                }
                multiplierGroup.a(true);

                // chipsText shows the count-up start amount during the flight, and the count later
                // runs from it to the final amount.
                final String newChips = ValueFormatter.format(Double.parseDouble(bonusAmount), GamePlayUtils.getDefaultLocale());
                chipsText.a((CharSequence) newChips);

                // Fly the multiplier towards the chips, fade it out, then count the chips up
                Tween.a(multiplierGroup, 1, 0.8f).a(1.5f).a(multiplierBadge.j() - 85, multiplierBadge.k() + 25 + yOffset).a(255).a(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {
                        multiplierLabel.a(Color.valueOf("808080"));
                        // The second stage starts only when the first completes; multiplierLabel's
                        // colour changes before it.
                        Tween.a(multiplierGroup, 5, 1.0f).d(0).a(4).a(new TweenCallback() {
                            public void onEvent(int type, BaseTween<?> source) {
                                if (multiplierGroup.i()) {
                                    chipsText.setPivot(chipsText.j() + chipsText.l() / 2, chipsText.k() + chipsText.m() / 2);
                                    // With bonusAmount "1000" and chipsAmount "2000", the count
                                    // runs from 1000 to 2000; both must be whole numbers for
                                    // Long.parseLong.
                                    chipsText.setCountRange(Long.parseLong(bonusAmount), Long.parseLong(chipsAmount));
                                    chipsText.d(false);
                                    chipsText.F();
                                    // Clearing the flag before animateOpenOver lets that call
                                    // start the coin effect and the long sound now.
                                    bonusAnimating = false;
                                    animateOpenOver();
                                    bonusStarHolder.F();

                                    // The hammer count runs from hammerBonusAmount to hammerAmount
                                    // only when hammerAmount is positive; a non-integer
                                    // hammerBonusAmount throws here.
                                    if (Long.parseLong(hammerAmount) > 0) {
                                        hammerText.setCountRange(Long.parseLong(hammerBonusAmount), Long.parseLong(hammerAmount));
                                        hammerText.setPivot(hammerText.j()+ hammerText.l()/2, hammerText.k() + hammerText.m()/2);
                                        hammerText.d(false);

                                        hammerText.F();
                                    }
                                }
                                multiplierGroup.a(false);

                            }
                        }).a(onComplete);
                    }
                }).a(onComplete);

            }
        }

    }

    /**
     * Values are derived from the popup's own j() plus okayButton's, so the button follows
     * okayButton as placed at that moment.
     */
    private void addPromoCodeButton() {
        com.badlogic.gdx.scenes.scene2d.ui.a promoCodeBtn = ButtonFactory.createButton("btl_promo_code", "btl_promo_code_sel", skin);
        promoCodeBtn.e(111.54f, 38.280003f);
        promoCodeBtn.c(j() + okayButton.j() + 180, okayButton.k() + okayButton.m() - 14);
        promoCodeBtn.a(new ClickListener() {
            public void b(InputEvent event, float x, float y) {
                super.b(event, x, y);
                // close runs before the click sound here, the reverse of the okay button, and the
                // analytics event and store message are sent after the close has started.
                DailyBonusPopup.this.close();
                ButtonFactory.playSound("button_click");
                final Map<String, String> sendData = new HashMap<String, String>();
                sendData.put("st1", "AcquisitionCode");
                sendData.put("st3", "welcome");
                sendData.put("n", "TappedRedeem");
                AnalyticsUtils.sendEvent(sendData);
                EngineHolder.getInstance().getMessageDispatcher().dispatch("bRollStoreBtnOptions", "bRollStoreBtnRedeemBTL");
            }
        });
        contentGroup.b(promoCodeBtn);
    }

    /**
     * FACEBOOK_BONUS has a layout routine but no case in setBonusData's switch.
     */
    public enum WindowType {
        DAILY_BONUS, WELCOME_BONUS, FACEBOOK_BONUS, SPECIAL_BONUS;

    }
}
