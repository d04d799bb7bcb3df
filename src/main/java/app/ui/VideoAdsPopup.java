/*
 * Builds a fixed-size popup that offers free chips for watching a video ad. The constructor adds
 * the background first because it sizes the content group that the title and balance row are
 * positioned from. It then adds the title, a chip row, the watch-button group and a close button.
 * The watch button sends an "onUnityVideoAdPlay" action with "StoreClose" to the current
 * controller and closes the popup. The row and the button group both show the value of
 * getAdsBonusAmt, but they switch to compact format at different thresholds.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class VideoAdsPopup extends BasePopup {
    Image backgroundImage;
    private Group chipsGroup;
    LocalizedButton watchAdsButton;

    public VideoAdsPopup(Skin skin) {
        super(skin);
        this.addBackground();
        this.addTitleText();
        this.addChipsBalanceRow();
        this.addFreeChipsButton();
        this.addCloseButton();
    }

    private void addTitleText() {
        TextLabel titleLabel = new TextLabel();
        int topOffset = 12;
        titleLabel.setText("@###videoads_freechips_title");
        // y is the content height minus 7.5 label heights, raised by 13 plus the topOffset of 12.
        float labelY = this.content.getHeight() - titleLabel.getHeight() * 7.5F + 13.0f + topOffset;
        titleLabel.setPosition((this.content.getWidth() - titleLabel.getWidth()) / 2.0f, labelY);
        this.content.addActor(titleLabel);
    }

    private void addBackground() {
        this.backgroundImage = new Image(this.skin.getDrawable("big_popup_bg"));
        this.backgroundImage.setSize(607.2f, 372);
        this.content.addActor(this.backgroundImage);
        // The content takes the background's 607.2 by 372 size, which later positions read.
        this.sizeContent(this.backgroundImage.getWidth(), this.backgroundImage.getHeight());
    }

    private void addCloseButton() {
        Actor closeBtn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", this.skin);
        closeBtn.setSize(73.0f, 73.0f);
        // 60% of the close button lies inside the background's top-right corner and 40% extends
        // past it.
        closeBtn.setPosition(this.backgroundImage.getWidth() - closeBtn.getWidth() * 0.6f, this.backgroundImage.getHeight() - closeBtn.getHeight() * 0.6f);
        this.content.addActor(closeBtn);
        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
    }

    private void addFreeChipsButton() {

        this.chipsGroup = new Group();
        this.watchAdsButton = GameHelper.createCustomButton("video_ads_icon", "video_ads_icon_sel", this.skin);
        this.watchAdsButton.setSize(145.860f, 67.32f);
        this.watchAdsButton.setText("@###videoadsfree");
        // The group's x centres the button on the background. Its y is half the button height plus
        // 20, which is 53.66 for a height of 67.32. The button sits at the group's origin, with
        // the other parts drawn over it.
        this.chipsGroup.setPosition(this.backgroundImage.getWidth() / 2.0f - this.watchAdsButton.getWidth() / 2.0f, (this.watchAdsButton.getHeight() / 2.0f + 20.0f));
        this.watchAdsButton.setOffset(15.0f, 7.0f);
        // The text offset is (15, 7), replaced by (15, 12) when state is above 0.
        if(GameConfig.state > 0)
            this.watchAdsButton.setOffset(15.0f, 12.0f);
        this.chipsGroup.addActor(this.watchAdsButton);
        this.watchAdsButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                GlobalData.getInstance().getCurrentController().dispatchAction("onUnityVideoAdPlay", "StoreClose");
                close();
            }

        });

        TextLabel getLabel = new TextLabel();
        getLabel.setText("@###videoads_get");

        // The width is set to the drawn text width, so bonusChip, placed at offsetX plus this
        // width, follows the text directly.
        getLabel.setWidth(getLabel.getDrawWidth());
        float offsetX = 0.0f;

        if(GameConfig.getState() == 0)
            offsetX = offsetX + 10;

        getLabel.setPosition(offsetX, 6.0f);
        // The label, chip and amount ignore touch, so taps over them reach the button underneath.
        getLabel.setTouchable(Touchable.disabled);
        getLabel.setOffset(5.0f, 0.0f);
        this.chipsGroup.addActor(getLabel);
        Image bonusChip = new Image(this.skin.getDrawable("bonuschip"));
        bonusChip.setSize(11.700001f,12f);

        bonusChip.setPosition(offsetX + getLabel.getWidth(), 3);
        bonusChip.setTouchable(Touchable.disabled);

        this.chipsGroup.addActor(bonusChip);
        Label.LabelStyle bonusStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        Label bonusLabel = new Label("", bonusStyle);

        long bonus = GlobalData.getInstance().getAbFeatures().getAdsBonusAmt();
        // Amounts of 1000 and up use formatCompact(bonus, 2, 4); 999 and below use formatAmount
        // with the India locale.
        if (bonus > 999L) {
            bonusLabel.setText(NumberFormatter.formatCompact(bonus,2,4));
        } else {
            bonusLabel.setText(NumberFormatter.formatAmount(bonus, GameState.getIndiaLocale()));
        }

        bonusLabel.setTouchable(Touchable.disabled);
        bonusLabel.setPosition(bonusChip.getX() + bonusChip.getWidth(), 10);
        this.chipsGroup.addActor(bonusLabel);
        this.content.addActor(this.chipsGroup);
    }

    private void addChipsBalanceRow() {
        TextLabel topLabel = new TextLabel();
        topLabel.setText("@###videoads_watchAdstxt");
        topLabel.setPosition((this.content.getWidth() - topLabel.getWidth()) / 2.0f, (this.content.getHeight() - topLabel.getHeight()) / 2.0f + 30.0f);
        this.content.addActor(topLabel);

        Image chipIcon = new Image(this.skin.getDrawable("chip_icon"));
        chipIcon.setSize(35.50f, 35.50f);
        // The icon's right edge sits 20 left of a centred icon slot. For a width of 607.2 this
        // gives x = (607.2 - 35.5) / 2 - 35.5 - 20 = 230.35.
        float chipX = (this.content.getWidth() - chipIcon.getWidth()) / 2.0f - chipIcon.getWidth() - 20.0f;
        chipIcon.setPosition(chipX, topLabel.getY() - 70);
        chipIcon.setTouchable(Touchable.disabled);
        this.content.addActor(chipIcon);

        Label.LabelStyle balanceLabelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
        Label balanceLabel = new Label("", balanceLabelStyle);

        long balance = GlobalData.getInstance().getAbFeatures().getAdsBonusAmt();
        // This row switches to compact form only above 999999, while the button group switches
        // above 999, so the same value can appear in two forms.
        if (balance > 999999L)
            balanceLabel.setText(NumberFormatter.formatCompact(balance,2,4));
        else
            balanceLabel.setText(NumberFormatter.formatAmount(balance, GameState.getIndiaLocale()));

        balanceLabel.setTouchable(Touchable.disabled);
        // The label starts at the icon's right edge; its y is the icon's y plus half the sum of
        // the icon and label heights.
        balanceLabel.setPosition(chipIcon.getX() + chipIcon.getWidth(), chipIcon.getY() + (chipIcon.getHeight() + balanceLabel.getHeight()) / 2.0f);
        this.content.addActor(balanceLabel);
    }

}
