/*
 * Builds a fixed-size, 753-unit-wide scene2d panel for a VIP purchase deal from one
 * VipPlayerDealResponse. The constructor runs four builders in a set order. They draw the deal
 * totals, the remaining purchase count, the progress amounts with a live countdown, and a help
 * button. It then sends an analytics event. Callers can add a purchase-summary button and a
 * change-deal button afterwards. When GameConfig.isTestMode is set, the rupee labels are not
 * added, and scaled groups show amounts converted through GlobalData's price and display currency
 * instead. updateCountdown adjusts the countdown created in buildDealPanel after a pause.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.VipPlayerDealResponse;

import app.ui.LocalizedButton;
import app.ui.TextLabel;
import app.ui.IconLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.messaging2.CountdownTimer;

/**
 * Group children draw in the order they are added, so actors added by later builders and by the
 * add methods paint over earlier ones.
 */
public class VipDealPanel extends Group {
    Skin skin;
    private final int screenHeight = 461;
    private final int screenWidth = 753;
    /**
     * Shared by every builder, the help-button listener and the add methods. It must be set before
     * any builder runs, which the constructor does first.
     */
    VipPlayerDealResponse deal;
    /**
     * Created only in buildDealPanel. updateCountdown reads it later, so it stays null until the
     * constructor has reached that builder.
     */
    CountdownTimer countdown;

    public VipDealPanel(Skin skin, VipPlayerDealResponse deal) {
        this.skin = skin;
        this.deal = deal;
        // Actors are added in this order: deal info, current deal, progress panel, then help
        // button. Reordering these calls changes which overlapping actors are drawn on top.
        buildDealInfo();
        buildCurrentDeal();
        buildDealPanel();
        buildHelpButton();
        Map<String, String> recievedProperties = new HashMap<>();
        Map<String, String> properties = new HashMap<>();
        // The event keys are st1 (fixed to VIP), st3 (VIP id), n (event name) and v (purchase
        // amount). The help-button click sends the same layout under a different event name.
        properties.put("st1", "VIP");
        properties.put("st3", deal.getVipId() + "");
        properties.put("n", "AddMoneyLoaded");
        properties.put("v", deal.getPurchaseAmt() + "");
        TrackingUtility.sendMap(properties);

    }

    /**
     * Writes the deal expiry into GameState, then lays out the title, the countdown, the amount
     * bar, and the completed and remaining amount labels. Positions are relative to the title
     * image, which is centred horizontally.
     */
    private void buildDealPanel() {
        GameState.setVipProductExpiry(deal.getVipDealExpiry());
        // This only ever raises the stored VIP expiry to the deal's expiry and never lowers it.
        // For example, with 5,000 time left and a 9,000 expiry it becomes 9,000, while with 12,000
        // left it stays unchanged.
        if (GameState.getVipTimeLeft() < deal.getVipDealExpiry()) {
            GameState.setVipExpiry(deal.getVipDealExpiry());
        }
        long vipCountdown = deal.getVipDealExpiry();
        long days = TimeUnit.MILLISECONDS.toDays(vipCountdown);
        long hours = TimeUnit.MILLISECONDS.toHours(vipCountdown);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(vipCountdown);
        //Title
        Image titleImage = new Image(skin.getDrawable("vip_deal"));
        titleImage.setSize(209.88f, 57.420002f);
        // This centres the title horizontally: (753 - 209.88) / 2 = 271.56.
        titleImage.setPosition((screenWidth - titleImage.getWidth()) / 2, 25f);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
        TextLabel vipDealLbl = new TextLabel();
        vipDealLbl.setPosition(titleImage.getX() + titleImage.getWidth() / 2 - 30, titleImage.getY() + 18);
        // GameConfig.state selects small per-state layout offsets throughout the class. State 0
        // gets its own offsets here and in the countdown label placement.
        if (GameConfig.state == 0)
            vipDealLbl.setOffset(-8, 0);
        vipDealLbl.setText("@###vip_deal_txt");
        addActor(vipDealLbl);
        IconLabel countdownLabel = new IconLabel("", labelStyle);
        countdownLabel.setAlignment(Align.center);
        if (GameConfig.state == 0)
            countdownLabel.setPosition(titleImage.getX() + titleImage.getWidth() / 2 + 70, vipDealLbl.getY() + 5);
        else
            countdownLabel.setPosition(titleImage.getX() + titleImage.getWidth() / 2 + 70, vipDealLbl.getY() - 9);
        countdownLabel.setAlignment(Align.left);
        countdown = new CountdownTimer(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        // The timer hides itself when it reaches zero and ignores touches, so it never blocks
        // input to actors beneath it.
        countdown.setHideOnFinish(true);
        countdown.setTouchable(Touchable.disabled);
        // deal.getVipDealExpiry() is read as milliseconds, matching the TimeUnit conversions above.
        countdown.setDuration(vipCountdown);
        countdown.start();
        // States 2 and 3 and all other states only change the timer's x offset (+70, +80 and +75
        // from the title centre). The vertical placement is the same in every case.
        if (GameConfig.state == 2) {
            countdown.setPosition(titleImage.getX() + titleImage.getWidth() / 2 + 70, vipDealLbl.getY() - countdown.getHeight() / 2 - 11);
        }
        else if (GameConfig.state == 3) {
            countdown.setPosition(titleImage.getX() + titleImage.getWidth() / 2 + 80, vipDealLbl.getY() - countdown.getHeight() / 2 - 11);
        } else {
            countdown.setPosition(titleImage.getX() + titleImage.getWidth() / 2 + 75, vipDealLbl.getY() - countdown.getHeight() / 2 - 11);
        }
        countdown.setScale(1.2f);
        addActor(countdown);


        Image amountImage = new Image(skin.getDrawable("vip_amount"));
        amountImage.setSize(421.74002f, 64.020004f);
        amountImage.setPosition((screenWidth - amountImage.getWidth()) / 2 + 20, 230 - amountImage.getHeight() / 2 - 20);
        addActor(amountImage);

        TextLabel barLabel = new TextLabel();
        barLabel.setText("@###vip_bar_completed");
        // The "completed" caption is placed using its own width, so its position depends on the
        // localized text length set on the line above.
        barLabel.setPosition(amountImage.getX() + (amountImage.getWidth() / 2 + barLabel.getWidth()) / 2 - 10, amountImage.getY() + amountImage.getHeight() - barLabel.getHeight() - 10);
        addActor(barLabel);

        TextLabel barLabelLeft = new TextLabel();
        barLabelLeft.setText("@###vip_bar_left");
        barLabelLeft.setPosition(amountImage.getX() + (amountImage.getWidth() / 2 + barLabelLeft.getWidth()) + barLabelLeft.getWidth() / 2 + 60, amountImage.getY() + amountImage.getHeight() - barLabelLeft.getHeight() - 10);
        addActor(barLabelLeft);


        Label.LabelStyle dealAmountStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        // The completed amount is drawn in brown, while the remaining amount further down uses the
        // white dealAmountStyle.
        Label.LabelStyle brownDivisionStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.valueOf("7f4601"));
        Label completedAmount = new Label("", brownDivisionStyle);
        String amountStr = "";
        // Amounts above 9,999,999,999 switch to the compact formatter with arguments 2 and 4.
        // Anything smaller is written in full using the India-locale setting.
        if (deal.getPurchaseAmt() > 9999999999L) {
            amountStr = NumberFormatter.formatCompact(deal.getPurchaseAmt(), 2, 4);
        } else {
            amountStr = NumberFormatter.formatAmount(deal.getPurchaseAmt(), GameState.getIndiaLocale());
        }
        completedAmount.setText("Rs." + amountStr);
        completedAmount.setName("VIPPurchasedAmount");
        // In test mode with state 0, a converted-currency label replaces the rupee one. The value
        // is purchaseAmt / 25000 times the GlobalData price; for example, 50,000 with a price of 2
        // gives 4.0.
        if (GameConfig.isTestMode && GameConfig.state == 0) {
            Group chipGroup = new Group();
            Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.valueOf("7f4601"));
            float scale = app.core.GlobalData.getInstance().getPrice();
            float chipValue = (deal.getPurchaseAmt() / 25000f) * scale;
            Label chipLabel = new Label(GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatAmount(chipValue, GameState.getIndiaLocale()), chipStyle);
            chipLabel.setPosition(barLabel.getX() + 250, barLabel.getY() - completedAmount.getHeight() + 150);
            // Scaling the group also scales the child's position from the group origin. A label
            // set at x = barLabel.getX() + 250 therefore appears at half that distance.
            chipGroup.setScale(0.5f, 0.5f);
            chipGroup.addActor(chipLabel);
            addActor(chipGroup);
        }
        // Purchase amounts below 100 sit 10 units further right (−20 instead of −30), because the
        // shorter text needs less left shift.
        if (deal.getPurchaseAmt() < 100) {
            completedAmount.setPosition(barLabel.getX() - 20, barLabel.getY() - completedAmount.getHeight() - 25);
        } else {
            completedAmount.setPosition(barLabel.getX() - 30, barLabel.getY() - completedAmount.getHeight() - 25);
        }

        // Outside test mode the rupee label is shown. In test mode it is built but not added, and
        // only the converted label, if any, appears.
        if (!GameConfig.isTestMode)
            addActor(completedAmount);
        Label leftAmount = new Label("", dealAmountStyle);
        // This is the remaining amount, total minus purchased. For example, 50,000 − 20,000 =
        // 30,000, which is then formatted with the same 9,999,999,999 threshold as the completed
        // amount.
        long leftAmountVal = deal.getTotalAmt() - deal.getPurchaseAmt();
        String amountleftStr = "";
        if (leftAmountVal > 9999999999L) {
            amountleftStr = NumberFormatter.formatCompact(leftAmountVal, 2, 4);
        } else {
            amountleftStr = NumberFormatter.formatAmount(leftAmountVal, GameState.getIndiaLocale());
        }
        leftAmount.setText("Rs." + amountleftStr);
        leftAmount.setName("VIPPurchaseAmountLeft");
        if (GameConfig.isTestMode && GameConfig.state == 0) {
            Group chipGroup = new Group();
            Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
            float scale = GlobalData.getInstance().getPrice();
            float chipValue = ((deal.getTotalAmt() - deal.getPurchaseAmt()) / 25000f) * scale;
            Label chipLabel = new Label(GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatAmount(chipValue, GameState.getIndiaLocale()), chipStyle);
            chipLabel.setPosition(barLabelLeft.getX() + 280, barLabelLeft.getY() - leftAmount.getHeight() + 90);
            // This group uses scale 0.6, not the 0.5 used for the completed amount, so its +280 /
            // +90 offsets shrink by a different factor.
            chipGroup.setScale(0.6f, 0.6f);
            chipGroup.addActor(chipLabel);
            addActor(chipGroup);
        }
        leftAmount.setPosition(barLabelLeft.getX() - 30, barLabelLeft.getY() - leftAmount.getHeight() - 25);
        if (!GameConfig.isTestMode)
            addActor(leftAmount);


    }

    /**
     * Shows how many more shop-priced purchases finish the deal. The order of the two format
     * arguments differs between state 0 and the other states.
     */
    private void buildCurrentDeal() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
        IconLabel label = new IconLabel("", labelStyle);
        int dealValue = deal.getShopPrice();
        // This uses integer division on the remaining amount, so it truncates: (50,000 − 15,000) /
        // 10,000 = 3, not 3.5. A shop price of zero throws ArithmeticException here.
        int dealCount = (int) ((deal.getTotalAmt() - deal.getPurchaseAmt()) / dealValue);
        if (GameConfig.getState() == 0) {
            label.setFormattedText("@###vip_currendeal", dealCount + "", NumberFormatter.formatAmount(dealValue, GameState.getIndiaLocale()));
            if (GameConfig.isTestMode) {
                Group labelGroup = new Group();
                Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
                float scale = GlobalData.getInstance().getPrice();
                float chipVal = (deal.getShopPrice() / 25000f) * scale;
                // The test-mode sentence is built in English from the count and the converted shop
                // price, instead of going through the localized key.
                Label labelChip = new Label("Make " + dealCount + " purchases of " + GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatAmount(chipVal, GameState.getIndiaLocale()) + " to complete the deal", chipStyle);
                labelChip.setPosition(176, labelChip.getHeight() + 230 + 120);
                labelGroup.setScale(0.7f, 0.7f);
                labelGroup.addActor(labelChip);
                addActor(labelGroup);
            }

        } else {
            label.setFormattedText("@###vip_currendeal", NumberFormatter.formatAmount(dealValue, GameState.getIndiaLocale()), dealCount + "");
        }
        label.setAlignment(Align.center);
        // State 0 places the label 10 units higher (230 + 50) than the other states (230 + 40), on
        // top of the label's own height.
        if (GameConfig.state == 0)
            label.setPosition(376, label.getHeight() + 230 + 50);
        else
            label.setPosition(376, label.getHeight() + 230 + 40);
        label.setTouchable(Touchable.disabled);
        if (!GameConfig.isTestMode)
            addActor(label);

    }


    /**
     * Adds a help button in the top-right corner at x = 753 − 37.2 − 15 = 700.8. Clicks forward
     * the deal to the current screen and log an analytics event.
     */
    private void buildHelpButton() {
        Actor helpButton = GameHelper.createButton("lobby_help_sel", "lobby_help", skin);
        helpButton.setSize(37.2f, 36.8f);
        helpButton.setPosition(screenWidth - helpButton.getWidth() - 15, helpButton.getHeight() + 230 + 50);
        helpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Touches from any pointer other than the first are ignored, so a second finger in
                // a multi-touch gesture cannot trigger the help action.
                if (event.getPointer() > 0)
                    return;
                GameHelper.playSound("button_click");
                // The current screen receives the "viphelp" message together with the whole deal
                // object, so it can show deal-specific help.
                GlobalData.getInstance().getCurrentScreen().postMessage("viphelp", deal);
                Map<String, String> recievedProperties = new HashMap<>();
                Map<String, String> properties = new HashMap<>();
                properties.put("st1", "VIP");
                properties.put("st3", "" + deal.getVipId());
                properties.put("n", "ClickedInfo");
                properties.put("v", deal.getPurchaseAmt() + "");
                TrackingUtility.sendMap(properties);


            }
        });

        addActor(helpButton);
    }


    /**
     * Draws the deal-info banner: a chip icon, the total chip count in yellow, and the deal's
     * total amount. Test mode instead shows a converted-currency amount in a scaled group.
     */
    private void buildDealInfo() {
        TextLabel dealInfo = new TextLabel(skin.getDrawable("vip_deal_info"));
        dealInfo.setSize(550.44f, 58.08f);
        dealInfo.setPosition((screenWidth - dealInfo.getWidth()) / 2, dealInfo.getHeight() + 230 + 8);
        addActor(dealInfo);

        Image dealChipImage = new Image(skin.getDrawable("bonuschip"));
        dealChipImage.setSize(19.5f, 20f);
        dealChipImage.setPosition(258, dealChipImage.getHeight() + 230 + 70);
        addActor(dealChipImage);

        Label.LabelStyle dealNumberStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.YELLOW);
        Label.LabelStyle dealAmountStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
        Label dealChipLabel = new Label("", dealNumberStyle);
        String _str = "";
        // Chip totals above 9,999 use the compact formatter. Smaller counts are written in full.
        if (deal.getTotalChips() > 9999) {
            _str = NumberFormatter.formatCompact(deal.getTotalChips(), 2, 4);
        } else {
            _str = NumberFormatter.formatAmount(deal.getTotalChips(), GameState.getIndiaLocale());
        }
        // In test mode outside the local region, the compact form is forced whatever the size of
        // the count. Otherwise the result of the threshold check above is kept.
        _str = (!GameConfig.isTestMode || GlobalData.getInstance().isLocalRegion()) ? _str : NumberFormatter.formatCompact(deal.getTotalChips(), 2, 4);
        dealChipLabel.setText(_str + "  - ");
        dealChipLabel.setPosition(dealChipImage.getX() + 20, dealChipImage.getY() + dealChipLabel.getHeight() + 10);
        addActor(dealChipLabel);
        IconLabel spentAmountLabel = new IconLabel("", dealAmountStyle);
        String amountStr = "";
        // Totals of 100,000 or more are shown as a multiple of 100,000 through a localized key.
        // For example, 250,000 becomes "2.5". Smaller totals get a plain "Rs." prefix.
        if (deal.getTotalAmt() >= 100000) {
            spentAmountLabel.setFormattedText("@###vip_currendeal_amt", deal.getTotalAmt() / 100000f + "");
            // In state 0 the label stays on the chip label's baseline. Other states drop it 15
            // units.
            if (GameConfig.state == 0)
                spentAmountLabel.setPosition(dealChipLabel.getX() + 160, dealChipLabel.getY());
            else
                spentAmountLabel.setPosition(dealChipLabel.getX() + 160, dealChipLabel.getY() - 15);
        } else {
            if (deal.getTotalAmt() > 99999) {
                amountStr = NumberFormatter.formatCompact(deal.getTotalAmt(), 2, 4);
            } else {
                amountStr = NumberFormatter.formatAmount(deal.getTotalAmt(), GameState.getIndiaLocale());
            }
            spentAmountLabel.setText("Rs." + amountStr);
            spentAmountLabel.setPosition(dealChipLabel.getX() + 150, dealChipLabel.getY());
        }
        if (GameConfig.isTestMode) {
            Group chipGroup = new Group();
            Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
            float scale = GlobalData.getInstance().getPrice();
            float chipValue = (deal.getTotalAmt() / 25000f) * scale;
            Label chipLabel = new Label(GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatAmount(chipValue, GameState.getIndiaLocale()), chipStyle);
            // Like the other test-mode groups, the +350 / +200 offset is scaled by the group's
            // 0.6, so the label lands closer to the origin than these numbers suggest.
            chipLabel.setPosition(dealChipLabel.getX() + 350, dealChipLabel.getY() + 200);
            chipGroup.setScale(0.6f, 0.6f);
            chipGroup.addActor(chipLabel);
            addActor(chipGroup);
        }
        spentAmountLabel.setAlignment(Align.center);
        if (!GameConfig.isTestMode)
            addActor(spentAmountLabel);
    }


    /**
     * Places the caller's buy button centred near the bottom. The button's price, chip icon and
     * chip count are added as its children, so their coordinates are relative to the button. The
     * plus sign, bonus chips and last-purchase caption are added to the panel.
     */
    public void addPurchaseSummary(LocalizedButton button) {
        button.setSize(201.30f, 81.840004f);
        button.setPosition((screenWidth - button.getWidth()) / 2, button.getHeight() - 20);
        addActor(button);

        Image chipImage = new Image(skin.getDrawable("bonuschip"));
        chipImage.setSize(25.740002f, 26.400002f);
        // The chip sits left of the button's centre by its own width plus 20, in button-local
        // coordinates.
        chipImage.setPosition(button.getWidth() / 2 - chipImage.getWidth() - 20, chipImage.getHeight() - 8);
        chipImage.setTouchable(Touchable.disabled);
        button.addActor(chipImage);

        Label.LabelStyle amountStyle = new Label.LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.WHITE);
        Label amount = new Label("", amountStyle);
        // Shop prices above 99,999 switch to the compact form. Otherwise the full India-locale
        // format is used.
        amount.setText("Rs." + (deal.getShopPrice() > 99999 ? NumberFormatter.formatCompact(deal.getShopPrice(), 2, 4) : NumberFormatter.formatAmount(deal.getShopPrice(), GameState.getIndiaLocale())));
        if (GameConfig.isTestMode) {
            Group chipGroup = new Group();
            float scale = GlobalData.getInstance().getPrice();
            float chipValue = (deal.getShopPrice() / 25000f) * scale;
            Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
            Label labelChip = new Label(GlobalData.getInstance().getDisplayCurrency() + NumberFormatter.formatAmount(chipValue, GameState.getIndiaLocale()), chipStyle);
            labelChip.setPosition(70, chipImage.getY() + chipImage.getHeight() + 10);
            chipGroup.setScale(0.8f, 0.8f);
            chipGroup.addActor(labelChip);
            button.addActor(chipGroup);
        }
        amount.setPosition(35, chipImage.getY() + chipImage.getHeight() + 17);
        if (!GameConfig.isTestMode)
            button.addActor(amount);
        Label.LabelStyle chipNumberStyle = new Label.LabelStyle(GamePlayScreen.font22Alt.getFont(), Color.WHITE);

        Label chipAmount = new Label("", chipNumberStyle);
        chipAmount.setText("" + (deal.getShopChips() > 99999 ? NumberFormatter.formatCompact(deal.getShopChips(), 2, 4) : NumberFormatter.formatAmount(deal.getShopChips(), GameState.getIndiaLocale())));
        // The chip count is offset right by its own width as well as the icon width. Longer
        // numbers are therefore pushed further from the icon.
        chipAmount.setPosition(chipImage.getX() + chipImage.getWidth() + chipAmount.getWidth() + 10, chipImage.getY() + chipImage.getHeight() / 2);
        button.addActor(chipAmount);

        Image plusImage = new Image(skin.getDrawable("vip_plus"));
        plusImage.setSize(25.740002f, 25.740002f);
        // This reads the button's panel position, which is set at the top of this method. The plus
        // sign is placed just past the button's right edge at its vertical middle.
        plusImage.setPosition(button.getX() + button.getWidth(), button.getY() + button.getHeight() / 2);
        plusImage.setTouchable(Touchable.disabled);
        addActor(plusImage);

        Image bonusImage = new Image(skin.getDrawable("bonuschip"));
        bonusImage.setSize(25.740002f, 26.400002f);
        bonusImage.setPosition(plusImage.getX() + plusImage.getWidth() + 5, plusImage.getY());
        bonusImage.setTouchable(Touchable.disabled);
        addActor(bonusImage);

        Label.LabelStyle bonuseAmountStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
        Label bonusAmount = new Label("", bonuseAmountStyle);
        String _str = "";
        if (deal.getExtraChips() > 99999) {
            _str = NumberFormatter.formatCompact(deal.getExtraChips(), 2, 4);
        } else {
            _str = NumberFormatter.formatAmount(deal.getExtraChips(), GameState.getIndiaLocale());
        }
        // This uses the same rule as the deal-info chip count. In test mode outside the local
        // region the compact form is forced; otherwise the 99,999 threshold result is kept.
        bonusAmount.setText("" + ((!GameConfig.isTestMode || GlobalData.getInstance().isLocalRegion()) ? _str : NumberFormatter.formatCompact(deal.getExtraChips(), 2, 4)));
        bonusAmount.setPosition(bonusImage.getX() + bonusImage.getWidth(), bonusImage.getY() + bonusImage.getHeight() / 2);
        addActor(bonusAmount);

        TextLabel lastPurchaseLabel = new TextLabel();
        lastPurchaseLabel.setText("@###vip_lastPurchase");
        lastPurchaseLabel.setAlign(Align.center);
        lastPurchaseLabel.setPosition(plusImage.getX() + 90, plusImage.getY() - plusImage.getHeight() + 10);
        addActor(lastPurchaseLabel);
    }

    /**
     * Sizes, labels and names the caller's button, then pins it to the left edge at y = 38.28 +
     * 230 + 40 = 308.28. The name lets other code find it among the panel's children.
     */
    public void addChangeDealButton(LocalizedButton button) {
        button.setSize(100.32001f, 38.280003f);
        button.setOffset(0, 5);
        button.setText("@###vip_changedeal");
        button.setPosition(20, button.getHeight() + 230 + 40);
        button.setName("VIPChangeDeal");
        addActor(button);
    }

    // Moves the running countdown forward by the time the game was paused.
    public void updateCountdown() {
        // This is read before the null check, but it is only applied when the timer exists and is
        // still running. A finished or hidden timer is left untouched.
        long pausedSeconds = GameState.getPausedSeconds();
        if (countdown != null) {
            if (countdown.isRunning()) {
                countdown.setElapsed(countdown.getElapsed() + pausedSeconds);
            }
        }
    }

}
