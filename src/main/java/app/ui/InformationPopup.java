/*
 * Builds a modal popup showing a table's limits and help content, and can dismiss itself after a
 * delay. The constructor lays out the background, close button, title, four limit rows and a
 * loader, in that order. It then requests a help image whose pixmap goes to the current
 * controller's callback rather than to this popup. When showTicketImage is called with a region,
 * the loader is stopped and the image is shown in a scrollable viewport. Both the close button and
 * the auto-close timer in act run close2, which tweens content on the table tween manager and
 * calls close when that tween ends.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import analytics2.GameState;
import analytics2.PlayerImage;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

public class InformationPopup extends BasePopup {
    /**
     * Static, so one value is shared by every popup; it is compared against seconds summed from
     * act deltas.
     */
    public static int autoCloseDelay = 10;
    private Image loaderImage;
    /**
     * Seconds summed by act while autoClose is on; it is never reset, so one popup counts down
     * only once.
     */
    private float elapsed;
    /**
     * Pivot that close2 sets on content before its closing tween; stays null unless setOrigin is
     * called, and then (0, 0) is used.
     */
    Vector2 origin;
    Image popupBackground;
    Image divider;
    IconLabel chaalLabel;
    IconLabel potLabel;
    IconLabel blindLabel;
    IconLabel bootLabel;
    protected final int popupHeight;
    private Table infoTable = null;
    /**
     * Tween manager that owns the loader spin; hideLoader kills the spin through this same
     * manager.
     */
    private TweenManager loaderCallback = null;
    String chaalLimit;
    String potLimit;
    String blindLimit;
    String bootAmount;
    boolean useUChip;
    boolean showChips;
    boolean isTourney;
    boolean hasHelpImage;
    boolean autoClose;

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!autoClose) {
            return;
        }
        // Accumulates frame time so the popup closes in the first frame after the total passes
        // autoCloseDelay.
        elapsed += delta;

        // Closes itself once the delay has passed
        if (elapsed > autoCloseDelay) {
            // Cleared before close2 so later frames return early and no second closing tween is
            // started while the first runs.
            autoClose = false;
            close2();
        }
    }

    /**
     * The steps run in a fixed order. addBackground sizes content, and the close button, title,
     * divider, rows and loader all read content or popupBackground, so it must run first.
     */
    public InformationPopup(Skin skin, String chaalLimit, String potLimit, String blindLimit, String bootAmount, boolean useUChip, boolean showChips, boolean isTourney, String helpImagePath, boolean hasHelpImage, boolean autoClose) {
        super(skin);

        this.popupHeight = 459;
        this.infoTable = null;
        this.loaderCallback = null;
        this.chaalLimit = chaalLimit;
        this.potLimit = potLimit;
        this.blindLimit = blindLimit;
        this.bootAmount = bootAmount;
        this.useUChip = useUChip;
        this.showChips = showChips;
        this.isTourney = isTourney;
        this.hasHelpImage = hasHelpImage;
        this.autoClose = autoClose;

        addBackground();
        addCloseButton();
        addTitleAndHint();

        this.infoTable = new Table();
        buildInfoTable();

        // This must follow addBackground because the loader is placed relative to popupBackground. It
        // must also precede startLoaderSpin, which does nothing while loaderImage is null.
        showLoader(GamePlayScreen.tableTweenManager);
        downloadHelpImage(helpImagePath);
        startLoaderSpin(1.0f);

        // The change-card offer appears only if a cache store exists, change-card info exists, and
        // that info is enabled and not yet used; if any check fails, no button is added.
        if (GlobalData.getInstance().getCacheStore() != null && GlobalData.getInstance().getChangeCardInfo() != null && GlobalData.getInstance().getChangeCardInfo().isEnabled() && !GlobalData.getInstance().getChangeCardInfo().isUsed()) {
            addChangeCardButton();
        }
    }

    private void addTitleAndHint() {
        final TextLabel titleText = new TextLabel();
        titleText.setText("@###info_title");
        titleText.setSize(483.78003f, 38.940002f);
        // Centers the title horizontally, with its bottom edge 1.75 title heights plus 7 below the
        // top of content.
        titleText.setPosition(this.content.getWidth() / 2.0f - titleText.getWidth() / 2.0f, this.content.getHeight() - titleText.getHeight() * 1.75f + 7.0f);
        this.content.addActor(titleText);

        final Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.font22Alt.getFont(), Color.YELLOW);
        final IconLabel handLabel = new IconLabel(" ", style);
        handLabel.setAlignment(Align.center);

        handLabel.setText("@###hand_ranking");
        // Puts the hand-ranking heading 140 units right of center at y 329, above the area where
        // the help image is shown.
        handLabel.setPosition(this.content.getWidth() / 2.0f + 140.0f - handLabel.getWidth() / 2.0f, 329.0f);
        handLabel.setOffset(0.0f, -15);
        this.content.addActor(handLabel);
    }

    // Language suffix appended to the help image file name
    private String getHelpImageSuffix() {
        final int lang = GameConfig.getState();

        return (lang != 0 ? (lang == 1 ? "_hi" : "_en") : "_en") + ".png";
    }

    private void showLoader(final TweenManager tweenManager) {
        this.loaderCallback = tweenManager;
        this.loaderImage = new Image(this.skin.getDrawable("roundloader"));
        this.loaderImage.setSize(88.0f, 88.0f);
        // A centered origin makes the spin turn the loader about its middle, not its corner.
        this.loaderImage.setOrigin(this.loaderImage.getWidth() / 2.0f, this.loaderImage.getHeight() / 2.0f);
        // Places the loader 130 right of the background's center; vertically its bottom sits 44 +
        // 115 = 159 above the background's bottom.
        this.loaderImage.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0f - this.loaderImage.getWidth() / 2.0f + 130.0f, this.popupBackground.getY() + this.loaderImage.getHeight() / 2.0f + 115.0f);
        this.content.addActor(this.loaderImage);
        // Starts hidden; startLoaderSpin makes it visible.
        this.loaderImage.setVisible(false);
    }

    private void hideLoader() {
        if (this.loaderImage != null) {
            this.loaderImage.setVisible(false);
            // The spin repeats forever, so killing its tween is what stops it; hiding alone would
            // leave the tween running.
            if (this.loaderCallback.containsTarget(this.loaderImage)) {
                this.loaderCallback.killTarget(this.loaderImage);
            }
        }
    }

    private void addBackground() {
        (this.popupBackground = new Image(this.skin.getDrawable("big_popup_bg"))).setSize(836.16f, 461.34003f);
        this.content.addActor(this.popupBackground);
        // Content takes the background's size, and every later step positions against content's
        // width and height, so this must come before them.
        this.sizeContent(this.popupBackground.getWidth(), this.popupBackground.getHeight());
        (this.divider = new Image(this.skin.getDrawable("info_divider"))).setSize(4.6200004f, 332.40002f);
        // The divider sits 120 left of center and splits the limit rows on the left from the help
        // image on the right.
        this.divider.setPosition(this.content.getWidth() / 2.0f - 120.0f, 15.0f);
        this.content.addActor(this.divider);
    }

    private void addCloseButton() {
        final Actor btn = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", this.skin);
        btn.setSize(72.600006f, 72.600006f);
        // Anchors the button at the top-right corner, letting 10% of its width stick out past the
        // right edge and 20% of its height above the top.
        btn.setPosition(this.content.getWidth() - btn.getWidth() * 0.9f, this.content.getHeight() - btn.getHeight() * 0.8f);
        this.content.addActor(btn);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                GameHelper.playSound("button_click");
                // Uses the animated close2 rather than close, so the button and auto-close dismiss
                // the popup the same way.
                InformationPopup.this.close2();
            }
        });
    }

    private void startLoaderSpin(final float duration) {
        if (this.loaderImage != null) {
            this.loaderImage.setVisible(true);
            // Resetting rotation before the tween means every start begins from the same angle.
            this.loaderImage.setRotation(0.0f);
            // repeat(-1, 0) loops with no pause; with the constructor's duration of 1.0 each turn
            // to -360 takes 3 seconds.
            Tween.to(this.loaderImage, 4, duration * 3.0f).ease(TweenEquations.easeNone).repeat(-1, 0.0f).target(-360.0f).start(this.loaderCallback);
        }
    }

    private void addChangeCardButton() {
        final Group group = new Group();
        final Group tempContainer = new Group();
        final LocalizedButton changeCardButton = GameHelper.createCustomButton("CCD_ChangeCardBtn_Yellow", "CCD_ChangeCardBtn_Yellow_Sel", GamePlayScreen.tableSkin);
        changeCardButton.setSize(121.44f, 36.960003f);
        changeCardButton.setSize(121.44f, 36.960003f);
        changeCardButton.setText("@###ccd_changecard");
        changeCardButton.setName("changecardbtn");
        changeCardButton.setVisible(true);
        changeCardButton.setOffset(0.0f, 2.0f);
        // The button is drawn through this container, so it appears at 70% of its set size.
        tempContainer.setScale(0.7f);
        tempContainer.addActor(changeCardButton);

        final TextLabel titleLabel1 = new TextLabel();
        titleLabel1.setText("@###ccd_info1");

        final TextLabel titleLabel2 = new TextLabel();
        titleLabel2.setText("@###ccd_info2");
        final TextLabel titleLabel3 = new TextLabel();
        titleLabel3.setText("@###ccd_info3");
        group.addActor(titleLabel1);
        group.addActor(titleLabel2);
        group.addActor(titleLabel3);

        titleLabel1.setPosition(60.0f, 320.0f);
        // Puts the button right after the first line's drawn text, so its x follows that text's
        // length in the current language.
        changeCardButton.setPosition(titleLabel1.getX() + titleLabel1.getDrawWidth(), 448.0f);
        titleLabel2.setPosition(changeCardButton.getX() + changeCardButton.getWidth() - 35.0f, 320.0f);
        titleLabel3.setPosition(150.0f, 300.0f);

        // In language state 1 the first line is hidden, yet its draw width still places the
        // button, now shifted 70 to the left.
        if(GameConfig.state == 1){
            titleLabel1.setVisible(false);
            changeCardButton.setPosition(titleLabel1.getX() + titleLabel1.getDrawWidth() - 70.0f, 443.0f);
            titleLabel2.setPosition(changeCardButton.getX() + changeCardButton.getWidth() + 15.0f, 320.0f);
            titleLabel3.setPosition(145.0f, 300.0f);
        }


        // Added after the labels so the button draws on top of them.
        group.addActor(tempContainer);
        this.content.addActor(group);
    }

    private void buildInfoTable() {
        // Rows are placed on rowContainer, not in infoTable, which leaves infoTable empty for
        // showTicketImage to fill.
        this.infoTable.clearChildren();
        final Group rowContainer = new Group();
        final Actor tableBg1 = new Image(this.skin.getDrawable("table_info"));
        tableBg1.setSize(260.04f, 44.88f);
        // The first row sits at y 75; each next row is 44.88 + 10 higher, so the boot, blind, pot
        // and max-chaal rows start at 75, 129.88, 184.76 and 239.64.
        tableBg1.setPosition(20.0f, 75.0f);
        rowContainer.addActor(tableBg1);

        final Label.LabelStyle normalStyle = new Label.LabelStyle(GamePlayScreen.fontNumber.getFont(), Color.WHITE);
        final Label.LabelStyle valueStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);

        (this.bootLabel = new IconLabel(" ", normalStyle)).setAlignment(Align.center);
        this.bootLabel.setText("@###boot_amount");
        this.bootLabel.setPosition(tableBg1.getX() + 30.0f - this.bootLabel.getWidth() / 2.0f, tableBg1.getY() + tableBg1.getHeight() / 2.0f - this.bootLabel.getHeight() / 2.0f);
        this.bootLabel.setOffset(0.0f, 8);
        rowContainer.addActor(this.bootLabel);
        final Label bootValueLabel = new Label(this.bootAmount, valueStyle);
        bootValueLabel.setPosition(tableBg1.getX() + 130.0f, tableBg1.getY() + 5.0f);
        bootValueLabel.setAlignment(Align.center);
        rowContainer.addActor(bootValueLabel);

        final int iconOffset;
        final Actor bootChip;
        // Tourney chips take precedence over the useUChip flag; iconOffset lifts the chip so it
        // lines up with its row's text.
        if (this.isTourney) {
            bootChip = new Image(this.skin.getDrawable("tourneChip"));
            bootChip.setSize(28.380001f, 29.7f);
            iconOffset = 6;
        } else if (this.useUChip) {
            bootChip = new Image(this.skin.getDrawable("u_chip"));
            bootChip.setSize(28.380001f, 29.7f);
            iconOffset = 2;
        } else {
            bootChip = new Image(this.skin.getDrawable("chip"));
            bootChip.setSize(24.42f, 22.44f);
            iconOffset = 8;
        }

        // The chip's right edge meets the value label's left edge at x + 130, so a wider chip
        // extends further left.
        bootChip.setPosition(tableBg1.getX() + 130.0f - bootChip.getWidth(), tableBg1.getY() + iconOffset);
        rowContainer.addActor(bootChip);
        final Actor tableBg2 = new Image(this.skin.getDrawable("table_info"));
        tableBg2.setSize(260.04f, 44.88f);
        tableBg2.setPosition(20.0f, tableBg1.getY() + tableBg1.getHeight() + 10.0f);
        rowContainer.addActor(tableBg2);
        (this.blindLabel = new IconLabel(" ", normalStyle)).setAlignment(Align.center);
        this.blindLabel.setText("@###max_blind");
        this.blindLabel.setPosition(tableBg2.getX() + 30.0f - this.blindLabel.getWidth() / 2.0f, tableBg2.getY() + tableBg2.getHeight() / 2.0f - this.blindLabel.getHeight() / 2.0f);
        this.blindLabel.setOffset(0.0f, 8);
        rowContainer.addActor(this.blindLabel);
        // The blind row has a value label but no chip.
        final Label blindLimitValueLabel = new Label(this.blindLimit, valueStyle);
        blindLimitValueLabel.setPosition(tableBg2.getX() + 130.0f, tableBg2.getY() + 5.0f);
        blindLimitValueLabel.setAlignment(Align.center);
        rowContainer.addActor(blindLimitValueLabel);
        final Actor tableBg3 = new Image(this.skin.getDrawable("table_info"));
        tableBg3.setSize(260.04f, 44.88f);
        tableBg3.setPosition(20.0f, tableBg2.getY() + tableBg1.getHeight() + 10.0f);
        rowContainer.addActor(tableBg3);

        (this.potLabel = new IconLabel(" ", normalStyle)).setAlignment(Align.center);
        this.potLabel.setText("@###max_pot");
        this.potLabel.setPosition(tableBg3.getX() + 30.0f - this.potLabel.getWidth() / 2.0f, tableBg3.getY() + tableBg3.getHeight() / 2.0f - this.potLabel.getHeight() / 2.0f);
        this.potLabel.setOffset(0.0f, 8);
        rowContainer.addActor(this.potLabel);
        final Actor potChip;
        if (this.isTourney) {
            potChip = new Image(this.skin.getDrawable("tourneChip"));
            potChip.setSize(28.380001f, 29.7f);
        } else if (this.useUChip) {
            potChip = new Image(this.skin.getDrawable("u_chip"));
            potChip.setSize(28.380001f, 29.7f);
        } else {
            potChip = new Image(this.skin.getDrawable("chip"));
            potChip.setSize(24.42f, 22.44f);
        }

        // Reuses the boot row's iconOffset, which is valid because the pot chip comes from the
        // same tourney/U-chip/plain choice.
        potChip.setPosition(tableBg3.getX() + 130.0f - potChip.getWidth(), tableBg3.getY() + iconOffset);
        rowContainer.addActor(potChip);
        final IconLabel potValue = new IconLabel(this.potLimit, valueStyle);
        potValue.setAlignment(Align.left);

        // Case-insensitive, so "no limit" also works; the raw text is replaced with the localized
        // no-limit key and centered 20 right of row middle instead of following the chip.
        if (this.potLimit.equalsIgnoreCase("No Limit")) {
            potValue.setText("@###info_nolimit_txt");
            potValue.setPosition(tableBg3.getX() + tableBg3.getWidth() / 2.0f + 20.0f - potValue.getWidth() / 2.0f, tableBg3.getY() + tableBg3.getHeight() / 2.0f - potValue.getHeight() / 2.0f);
            potValue.setOffset(0.0f, 5);
        } else {
            potValue.setText(this.potLimit);
            // A numeric limit starts 5 units right of the chip and shares its y.
            potValue.setPosition(potChip.getX() + potChip.getWidth() + 5.0f, potChip.getY());
        }

        rowContainer.addActor(potValue);
        final Actor tableBg4 = new Image(this.skin.getDrawable("table_info"));
        tableBg4.setSize(260.04f, 44.88f);
        tableBg4.setPosition(20.0f, tableBg3.getY() + tableBg1.getHeight() + 10.0f);
        rowContainer.addActor(tableBg4);

        (this.chaalLabel = new IconLabel(" ", normalStyle)).setAlignment(Align.center);
        this.chaalLabel.setText("@###max_chaal");
        this.chaalLabel.setPosition(tableBg4.getX() + 30.0f - this.chaalLabel.getWidth() / 2.0f, tableBg4.getY() + tableBg4.getHeight() / 2.0f - this.chaalLabel.getHeight() / 2.0f);
        this.chaalLabel.setOffset(0.0f, 8);
        rowContainer.addActor(this.chaalLabel);

        final Actor chaalChip;
        if (this.isTourney) {
            chaalChip = new Image(this.skin.getDrawable("tourneChip"));
            chaalChip.setSize(28.380001f, 29.7f);
        } else if (this.useUChip) {
            chaalChip = new Image(this.skin.getDrawable("u_chip"));
            chaalChip.setSize(28.380001f, 29.7f);
        } else {
            chaalChip = new Image(this.skin.getDrawable("chip"));
            chaalChip.setSize(24.42f, 22.44f);
        }

        chaalChip.setPosition(tableBg4.getX() + 130.0f - chaalChip.getWidth(), tableBg4.getY() + iconOffset);
        rowContainer.addActor(chaalChip);

        final IconLabel chaalValue = new IconLabel(this.chaalLimit, valueStyle);
        chaalValue.setAlignment(Align.left);

        if (this.chaalLimit.equalsIgnoreCase("No Limit")) {
            chaalValue.setText("@###info_nolimit_txt");
            chaalValue.setPosition(tableBg4.getX() + tableBg4.getWidth() / 2.0f + 20.0f - chaalValue.getWidth() / 2.0f, tableBg4.getY() + tableBg4.getHeight() / 2.0f - chaalValue.getHeight() / 2.0f);
            chaalValue.setOffset(0.0f, 5);
        } else {
            chaalValue.setText(this.chaalLimit);
            chaalValue.setPosition(chaalChip.getX() + chaalChip.getWidth() + 5.0f, chaalChip.getY());
        }

        rowContainer.addActor(chaalValue);

        // Hides only the pot and max-chaal chips; the boot chip stays visible either way.
        if (!this.showChips) {
            potChip.setVisible(false);
            chaalChip.setVisible(false);
        }

        // Moves all four value texts by 3 in x and y while in tourney mode, whichever branch
        // placed them.
        if (this.isTourney) {
            bootValueLabel.setPosition(bootValueLabel.getX() + 3.0f, bootValueLabel.getY() + 3.0f);
            chaalValue.setPosition(chaalValue.getX() + 3.0f, chaalValue.getY() + 3.0f);
            blindLimitValueLabel.setPosition(blindLimitValueLabel.getX() + 3.0f, blindLimitValueLabel.getY() + 3.0f);
            potValue.setPosition(potValue.getX() + 3.0f, potValue.getY() + 3.0f);
        }

        this.content.addActor(rowContainer);
    }

    private void downloadHelpImage(final String path) {
        // The URL is the server's help-image base, then path, then the language suffix; for
        // language state 1 and path "x" it ends in "x_hi.png".
        final String imgUrl = GlobalData.getInstance().getServerParam("helpinfoImagesURL") + path + this.getHelpImageSuffix();
        GameState.logDebug("InformationPopup : downloadHelpInfoImage : imgUrl = " + imgUrl);
        final PlayerImage playerImage = new PlayerImage(PlayerImage.directUrlPlayerId, -4600L, imgUrl, "helpinfo");
        // The pixmap result goes to the current controller, which must implement PixmapCallback or
        // this cast throws.
        playerImage.setCallback((PlayerImage.PixmapCallback) GlobalData.getInstance().getCurrentController());
        // Caches under path plus suffix, so each language version of an image has its own cache
        // entry.
        playerImage.configureCache(true, path + this.getHelpImageSuffix());
        playerImage.startDownload();
    }

    public void close2() {
        float originX = 0.0f;
        float originY = 0.0f;

        if (this.origin != null) {
            originX = this.origin.x;
            originY = this.origin.y;
        }

        // Sets the pivot for the closing tween; with no origin given, content shrinks toward its
        // lower-left corner.
        this.content.setOrigin(originX, originY);
        // Tweens content to target values (0, 0) over 0.3 s on the table tween manager; close runs
        // only on the END trigger, after the animation finishes.
        Tween.to(this.content, 3, 0.3f).target(0.0f, 0.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(final int type, final BaseTween<?> source) {
                InformationPopup.this.close();
            }
        }).start(GamePlayScreen.tableTweenManager);
    }

    public void setOrigin(final Vector2 origin) {
        this.origin = origin;
    }

    public void showTicketImage(final TextureRegion region) {
        // Stops and hides the spinner before the image is shown in its place.
        this.hideLoader();

        final Group tableGroup = new Group();
        this.infoTable.add(tableGroup);

        final Actor img = new Image(region);
        // Shows the image at 66% of its natural size; for example, a 600×900 region becomes
        // 396×594.
        img.setSize(img.getWidth() * 0.66f, img.getHeight() * 0.66f);
        tableGroup.addActor(img);
        // Sizing the wrapper group to the image gives the table cell a real size, since a bare
        // Group reports zero.
        tableGroup.setSize(img.getWidth(), img.getHeight());
        this.infoTable.row();

        final Group viewportGroup = new Group();
        // The viewport is as wide as the scaled image but only 299 tall, so a taller image must
        // scroll.
        viewportGroup.setSize(img.getWidth(), 299.0f);
        // Centers the viewport, then shifts it 145 right to place it on the right side of the
        // divider.
        viewportGroup.setPosition((this.content.getWidth() - viewportGroup.getWidth()) / 2.0f + 145.0f, 10.0f);

        GameState.addScrollableTableSimple(this.infoTable, viewportGroup);
        this.content.addActor(viewportGroup);
    }
}
