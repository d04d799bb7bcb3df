/*
 * Shows a fixed 667.92 by 371.4 popup that announces the reward in a SwitchGameBonusResponse. The
 * constructor derives the banner band from the height, then buildLayout() adds the background, a
 * localized title, the okay button, the close button and the reward row to content in that order,
 * so each later actor draws over the earlier ones. The title key is chosen from the table info
 * held in GlobalData. The popup closes on either button, or once the time that act() and
 * tickTimer() add to elapsed passes autoCloseDelay seconds.
 */
package app.belrolin;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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
import app.message.SwitchGameBonusResponse;
import app.message.TableInfo;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class BonusPopup extends BasePopup {
    protected final float width = 667.92004f;
    protected final float height = 371.40002f;
    /**
     * Top band of the popup, used only to centre the title: 371.4 / 3.5 = 106.11 high, so its
     * bottom edge bannerY is 371.4 - 106.11 = 265.29.
     */
    protected final float bannerHeight;
    protected final float bannerY;
    /**
     * Static, so one value serves every instance; act() compares it with elapsed, which grows by
     * frame deltas in seconds.
     */
    public static long autoCloseDelay = 10L;
    private float elapsed;
    SwitchGameBonusResponse bonus;
    private Image backgroundImage;

    public BonusPopup(Skin skin, SwitchGameBonusResponse bonus) {
        super(skin);
        bannerHeight = height / 3.5f;
        bannerY = height - bannerHeight;
        this.bonus = bonus;
        buildLayout();
    }

    private Button createCloseButton() {
        Button close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        close.setSize(62.4f, 62.4f);
        // Places the 62.4 button so 40 percent of it overhangs the top-right corner: x = 667.92 -
        // 37.44 = 630.48, y = 371.4 - 37.44 = 333.96.
        close.setPosition(width - close.getWidth() * 0.6f, height - close.getHeight() * 0.6f);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        return close;
    }

    private void addBonusRow() {
        Group container = new Group();
        Image bgContainer = new Image(skin.getDrawable("switchjointag"));
        bgContainer.setSize(648.12006f, 83.16f);
        content.addActor(bgContainer);
        // Reads backgroundImage, so this must run after createBackground(). The tag is centred
        // horizontally (x = 9.9) and vertically, then lowered by 20.
        bgContainer.setPosition(backgroundImage.getWidth() / 2f - bgContainer.getWidth() / 2f, backgroundImage.getY() + (backgroundImage.getHeight() / 2f - bgContainer.getHeight() / 2f) - 20);
        TextLabel title = new TextLabel();
        title.setText("@###switch_gotbonus_text");
        title.setPosition(backgroundImage.getWidth() / 2f, bgContainer.getY() + bgContainer.getHeight() + 20);
        content.addActor(title);
        Image chip = new Image(skin.getDrawable("successful_chip"));
        chip.setSize(47.52f, 47.52f);
        container.addActor(chip);
        String winningString;
        long wAmount = bonus.getReward();
        // Rewards above 99,999,999,999 use the compact formatter; anything smaller is printed in
        // full with the India locale.
        if (wAmount > 99999999999L) {
            winningString = NumberFormatter.formatCompact(wAmount, 2, 4);
        } else {
            winningString = NumberFormatter.formatAmount(wAmount, GameState.getIndiaLocale());
        }
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.goldTexture.getFont(), Color.YELLOW);
        Label chipCountLabel = new Label(winningString + "", style);
        chipCountLabel.setPosition(chip.getX() + chip.getWidth(), 0f);

        container.addActor(chipCountLabel);
        // The label starts at the chip's right edge (x = 47.52) and the width covers both, so the
        // next line centres chip and amount as one unit.
        container.setSize(chip.getWidth() + chipCountLabel.getWidth(), bgContainer.getHeight() + 10);
        // Centred on the background; y sits 20 below the tag's midline, 124.12 + 41.58 - 20 =
        // 145.7, with the background left at y 0.
        container.setPosition(backgroundImage.getWidth() / 2f - container.getWidth() / 2f, bgContainer.getY() + bgContainer.getHeight() / 2f - 20);
        content.addActor(container);
    }

    private void buildLayout() {
        sizeContent(width, height);
        content.addActor(createBackground());
        content.addActor(createTitle());
        content.addActor(createOkayButton());
        content.addActor(createCloseButton());
        addBonusRow();
    }

    private Image createBackground() {
        backgroundImage = new Image(skin.getDrawable("big_popup_bg"));
        backgroundImage.setSize(width, height);
        return backgroundImage;
    }

    protected Image createTitle() {
        // With no table info in GlobalData the key stays no_limit_bonus. Otherwise a variant table
        // wins over CCD, and only then does the limit check apply: a pot limit of 0 makes the
        // table non-progressive and selects switch_gotbonus_title1.
        String gmId = "no_limit_bonus";
        boolean isProgressive = false;
        TableInfo tInfo = GlobalData.getInstance().getTableInfo();
        if (tInfo != null) {
            isProgressive = tInfo.getPotLimit() > 0 && tInfo.getChaalLimit() > 0;
            if (tInfo.isVariant()) {
                gmId = "switch_gotbonus_title2";
            } else {
                if (tInfo.isCcdEnable()) {
                    gmId = "switch_gotbonus_title3";
                } else if (!isProgressive) {
                    gmId = "switch_gotbonus_title1";
                } else {
                    gmId = "no_limit_bonus";
                }
            }
        }
        TextLabel img = new TextLabel();
        img.setText("@###" + gmId);
        img.setSize(287.76f, 27.720001f);
        // x = (667.92 - 287.76) / 2 = 190.08; y centres the label in the banner and then raises it
        // by 10: 265.29 + 39.2 + 10 = 314.49.
        img.setPosition((width - img.getWidth()) / 2.0f, bannerY + ((bannerHeight - img.getHeight()) / 2f) - 3 + 13);
        return img;
    }

    protected Button createOkayButton() {
        LocalizedButton okayButton = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayButton.setTooltip("Roboto-Medium_0.ttf");
        okayButton.setFontSize(50);
        okayButton.setTextLimit(GameConfig.STATE_4);
        okayButton.setOffset(0, 5);
        okayButton.setText("@###okay_button");
        okayButton.setSize(170, 81);
        // Centred on the bottom edge: x = (667.92 - 170) / 2 = 248.96.
        okayButton.setPosition((width - okayButton.getWidth()) / 2.0f, 5.0f);
        okayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        return okayButton;
    }

    /**
     * Adds the seconds reported by GameState.getPausedSeconds() to elapsed, so that time counts
     * toward the auto-close check in act().
     */
    public void tickTimer() {
        long secondsElapsed = GameState.getPausedSeconds();
        elapsed += secondsElapsed;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // Strictly greater, so with the default of 10 the popup closes on the first frame after
        // more than 10 seconds have built up.
        if (elapsed > autoCloseDelay) {
            close();
        }
    }
}
