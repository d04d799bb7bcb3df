/*
 * Builds a popup confirming a switch to another game: a banner with the variant's image, its
 * localized message and the bid, plus a chip-award row when chips is positive. chips sets the
 * layout: zero shrinks the popup to 506 by 350 and scales the banner image up, while a positive
 * value keeps 667.92 by 420 and adds the chips row. The constructor settles the size before
 * deriving the banner geometry, then buildLayout() creates the actors and positions them from
 * backgroundImage. The buttons, or elapsed passing autoCloseDelay in act(), close it.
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
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class JoinPopup extends BasePopup {
    protected float width = 667.92004f;
    protected float height = 420.00003f;
    protected float bannerHeight = 0.0f;
    protected float bannerY = 0.0f;
    public static long autoCloseDelay = 10L;
    private float elapsed;
    String gameTitle;
    String variant;
    long amount = 0L;
    long chips = 0L;
    private Image backgroundImage;

    public JoinPopup(Skin skin, String gametype, String variant, long bid, long chips) {
        super(skin);
        // The size must be settled here, before bannerHeight and bannerY are derived and before
        // buildLayout() runs, because every position reads width and height.
        if (chips == 0) {
            width = 506.0f;
            height = 350.0f;
        }
        // With chips this is 420 / 3.5 = 120 and bannerY = 300; without chips it is 350 / 3.5 =
        // 100 and bannerY = 250.
        bannerHeight = height / 3.5f;
        bannerY = height - bannerHeight;
        this.gameTitle = gametype;
        this.variant = variant;
        this.amount = bid;
        this.chips = chips;
        buildLayout();
    }

    private Image createBackground() {
        backgroundImage = new Image(skin.getDrawable("big_popup_bg"));
        backgroundImage.setSize(width, height);
        return backgroundImage;
    }

    private Button createCloseButton() {
        Button close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        close.setSize(62.4f, 62.4f);
        // 40 percent of the button overhangs the top-right corner; with zero chips that gives x =
        // 506 - 37.44 = 468.56 and y = 350 - 37.44 = 312.56.
        close.setPosition(width - close.getWidth() * 0.6f, height - close.getHeight() * 0.6f);
        close.setName("btn_Close");
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                close();
            }
        });
        return close;
    }

    private void addChipsRow() {
        Group container = new Group();
        Image bgContainer = new Image(skin.getDrawable("switchjointag"));
        bgContainer.setSize(648.12006f, 83.16f);
        content.addActor(bgContainer);
        // Only reached with chips above zero, so the popup is 420 high: x = (667.92 - 648.12) / 2
        // = 9.9, and y puts the tag's top 25 below the centre, 210 - 83.16 - 25 = 101.84.
        bgContainer.setPosition(backgroundImage.getWidth() / 2f - bgContainer.getWidth() / 2f, backgroundImage.getHeight() / 2f - bgContainer.getHeight() - 25);
        TextLabel title = new TextLabel();
        title.setText("@###switch_join_bonustxt");
        title.setPosition(backgroundImage.getWidth() / 2f, bgContainer.getY() + bgContainer.getHeight() + 15);
        content.addActor(title);
        Image chip = new Image(skin.getDrawable("switch_chips"));
        chip.setSize(220.44f, 157.74f);
        // The 157.74-high chip image is lowered by half its height less 15, to y = -63.87, so it
        // hangs below the container origin and straddles the tag.
        chip.setY((-chip.getHeight() / 2f) + 15);
        container.addActor(chip);
        long wAmount = chips;
        String winningString;
        if (wAmount > 99999999999L) {
            winningString = NumberFormatter.formatCompact(wAmount, 2, 4);
        } else {
            winningString = NumberFormatter.formatAmount(wAmount, GameState.getIndiaLocale());
        }
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.goldTexture.getFont(), Color.YELLOW);
        Label chipCountLabel = new Label(winningString + "", style);
        chipCountLabel.setName("switchChipLabel");
        // Overlaps the chip image's right edge by 40: x = 220.44 - 40 = 180.44.
        chipCountLabel.setPosition(chip.getX() + chip.getWidth() - 40.0f, -5.0f);
        container.addActor(chipCountLabel);
        container.setSize(chip.getWidth() + chipCountLabel.getWidth(), bgContainer.getHeight() + 10);
        // Centred on the tag and then shifted 50 left; y = 101.84 + 41.58 - 20 = 123.42.
        container.setPosition((bgContainer.getX() + bgContainer.getWidth() / 2f) - (container.getWidth() / 2f) - 50, bgContainer.getY() + bgContainer.getHeight() / 2f - 20);
        content.addActor(container);
    }

    private void buildJoinBanner() {
        int imgWidth = 0;
        int imgheight = 0;
        String imgBanner = "";
        String msgBanner = "";
        // Matching ignores case, and variant must be non-null or equalsIgnoreCase throws. Any
        // other value leaves imgBanner empty, so gameTypeImg gets no drawable and a size of 0 by
        // 0.
        if (variant.equalsIgnoreCase("No Limit")) {
            imgBanner = "switchimgjoin1";
            msgBanner = "switch_nolimit";
            imgWidth = 174;
            imgheight = 127;
        } else if (variant.equalsIgnoreCase("Variation")) {
            imgBanner = "switchimgjoin2";
            msgBanner = "switch_variations";
            imgWidth = 180;
            imgheight = 122;
        } else if (variant.equalsIgnoreCase("ccd")) {
            imgBanner = "switchimgjoin3";
            msgBanner = "switch_ccd";
            imgWidth = 152;
            imgheight = 164;
        }
        Image mainTitleBg;
        Image gameTypeImg = imgBanner.isEmpty() ? new Image() : new Image(skin.getDrawable(imgBanner));
        // With chips: the smaller header and a 0.55 scale, so No Limit's 174 by 127 becomes 95.7
        // by 69.85. Without chips: the wider header and a 0.66 scale, giving 114.84 by 83.82.
        if (chips > 0) {
            mainTitleBg = new Image(skin.getDrawable("switchjoinheader"));
            mainTitleBg.setSize(337.26f, 36.960003f);
            gameTypeImg.setSize(((float) imgWidth) * 0.55f, ((float) imgheight) * 0.55f);
        } else {
            mainTitleBg = new Image(skin.getDrawable("switchjoinheader1"));
            mainTitleBg.setSize(452.76f, 42.559998f);
            gameTypeImg.setSize(((float) imgWidth) * 0.66f, ((float) imgheight) * 0.66f);
        }
        content.addActor(mainTitleBg);
        content.addActor(gameTypeImg);
        Group betContainer = new Group();
        TextLabel title = new TextLabel();
        title.setText("@###" + msgBanner);
        if (chips > 0) {
            title.setPosition(title.getDrawWidth() / 2f, 10f);
        } else {
            title.setPosition(0f, 10f);
        }
        betContainer.addActor(title);
        Image chip = new Image(skin.getDrawable("chip_red"));
        chip.setSize(28.380001f, 29.7f);
        // The chip is placed from the title's x and half its draw width, so its position follows
        // the chips-dependent title offset above.
        chip.setPosition(title.getX() + title.getDrawWidth() / 2f, -1.0f);
        betContainer.addActor(chip);
        String betString;
        long betAmount = amount;
        // The bet switches to the compact formatter above 99,999, a much lower threshold than the
        // one used for the chips row.
        if (betAmount > 99999L) {
            betString = NumberFormatter.formatCompact(betAmount, 2, 4);
        } else {
            betString = NumberFormatter.formatAmount(betAmount, GameState.getIndiaLocale());
        }
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE);
        Label betAmt = new Label(betString + "", style);
        betAmt.setName("swithAmtLabel");
        betAmt.setPosition(chip.getX() + chip.getWidth(), 0f);
        betContainer.addActor(betAmt);
        // The width sums the three parts; the zero-chips branch below reads it to centre the
        // group, so it must be set before positioning.
        betContainer.setSize(title.getWidth() + chip.getWidth() + betAmt.getWidth(), mainTitleBg.getHeight());
        if (chips > 0) {
            // Header x = 333.96 - 168.63 + 20 = 185.33 and y = 210 + 36.96 = 246.96. The game
            // image starts 20 left of the header and is centred on it vertically, and the bet
            // group begins 10 inside the image's right edge.
            mainTitleBg.setPosition((backgroundImage.getWidth() / 2f) - (mainTitleBg.getWidth() / 2f) + 20, (backgroundImage.getHeight() / 2f) + mainTitleBg.getHeight());
            gameTypeImg.setPosition((backgroundImage.getWidth() / 2f) - (mainTitleBg.getWidth() / 2f), mainTitleBg.getY() + ((mainTitleBg.getHeight() / 2f) - (gameTypeImg.getHeight() / 2f)));
            betContainer.setPosition(gameTypeImg.getX() + gameTypeImg.getWidth() - 10, mainTitleBg.getY() + 3);
        } else {
            // Stacked about the centre of the 506 by 350 popup: the image bottom sits at 175 - 22
            // = 153, the header 7 below it at 153 - 42.56 - 7 = 103.44, and the bet group is
            // centred, 5 above the header's bottom.
            gameTypeImg.setPosition((backgroundImage.getWidth() / 2f) - (gameTypeImg.getWidth() / 2f), (backgroundImage.getHeight() / 2f) - 22);
            mainTitleBg.setPosition((backgroundImage.getWidth() / 2f) - (mainTitleBg.getWidth() / 2f), gameTypeImg.getY() - mainTitleBg.getHeight() - 7);
            betContainer.setPosition((backgroundImage.getWidth() / 2f) - (betContainer.getWidth() / 2f), mainTitleBg.getY() + 5.0f);
        }
        content.addActor(betContainer);
    }

    private void buildLayout() {
        // Order matters. createBackground() sets backgroundImage, which buildJoinBanner() and
        // addChipsRow() read, and actors added later are drawn above earlier ones.
        sizeContent(width, height);
        content.addActor(createBackground());
        content.addActor(createTitle());
        content.addActor(createOkayButton());
        content.addActor(createCloseButton());
        buildJoinBanner();
        // The chips row needs the 420-high layout chosen in the constructor, so it is added only
        // when chips is positive.
        if (chips > 0) {
            addChipsRow();
        }
    }

    protected Image createTitle() {
        TextLabel img = new TextLabel();
        img.setText("@###switch_join_title");
        img.setSize(287.76f, 27.720001f);
        // With chips, x = (667.92 - 287.76) / 2 = 190.08 and y = 300 + 46.14 + 10 = 356.14; both
        // follow the smaller size when chips is zero.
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
        // Centred on the current width, so it also fits the smaller layout: x = (506 - 170) / 2 =
        // 168.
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
     * Adds the seconds reported by GameState.getPausedSeconds() to elapsed, so they count toward
     * auto-close in act().
     */
    public void tickTimer() {
        long secondsElapsed = GameState.getPausedSeconds();
        elapsed += secondsElapsed;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        if (elapsed > autoCloseDelay) {
            close();
        }
    }
}
