/*
 * Builds a popup that offers to share a recorded round video and plays a staged entrance animation
 * over a shared tween manager. The constructor loads remote images, lays out the header, the
 * framed player picture, the win badges and the share bar in fixed coordinates, then starts
 * java.util.Timer tasks that hand entrance, share-bar and auto-close work back to the render
 * thread through Gdx.app.postRunnable. Button clicks go through one listener that dispatches on
 * the actor name. Each share path sends a tap metric and a ShareButtonRequest, closes the popup
 * without animation, then posts a share key to the message handler 500 ms later. close() cancels
 * the auto-close timer, removes the popup after a 0.4 s tween delay and sends a one-time
 * ShareVideoClosed metric unless a share path already marked the event as sent.
 */
package app.share;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.SaveWorthyRequest;
import app.message.ShareButtonRequest;
import app.message.ShareWorthyPopUpResponse;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.BasePopup;
import app.ui.PlayerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;


/**
 * Every position below is in the coordinate space of content, which setupPopupBase sizes to 332.64
 * by 410.52, so the x center used in the layout maths is 166.32.
 */
public class ShareVideoDialog extends BasePopup {

    private Image headerGlow;
    private Image remoteThumb;
    private Image header;
    private Image frame;
    private Image picBg;
    /**
     * Only the groups for the win type chosen in addWinGlows are created, and the rest stay null;
     * playWinGlows tests the same flags, so it only touches groups that exist.
     */
    Group potGroup, cardsGroup, multiGroup;

    /**
     * Read by nearly every layout and metric method; several of them guard against null, but the
     * constructor dereferences it straight away.
     */
    private ShareWorthyPopUpResponse roundResult = null;
    /**
     * Makes the ShareVideoClosed metric in close() fire at most once; the three share paths set it
     * first, so closing after a share sends no close metric.
     */
    private boolean eventSent = false;
    /**
     * Only used for the 20 s auto-close; close() cancels it, and a cancelled Timer cannot take new
     * tasks.
     */
    private Timer timer = new Timer();
    private Image defaultImage = null;
    /**
     * Filled by createCardGroup, which overwrites all three entries on each call.
     */
    CardView handCards[] = new CardView[3];
    private Group buttonGroup = null;
    /**
     * Running x cursor for the share buttons; each create*Button method places its button at the
     * cursor and moves it past the button plus buttonGap.
     */
    private float nextButtonX = 0;
    private float buttonGap = 7;
    private Group bottomGroup = null;
    /**
     * Shared by every button; it plays the click sound and then dispatches on the target actor's
     * name, so the names set on the buttons must match the case labels in onButtonClicked, and a
     * name matching no case does nothing.
     */
    ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            String buttonName = event.getTarget().getName();
            GameHelper.playSound("button_click");
            onButtonClicked(buttonName);
        }
    };

    /**
     * Stops a second share-later tap from sending the metric and the SaveWorthyRequest again.
     */
    boolean shareLaterClicked = false;
    /**
     * When false, close() skips the content slide-out but still waits 0.4 s before removal.
     */
    private boolean animateOnClose = true;

    /**
     * Used as the second half of the st1 metric key, the session key and the request fields.
     */
    private long playerId;
    private long sessionId;
    /**
     * Sent as the v value of the close metric: 1 unless the auto-close timer has set it to 2.
     */
    private int closeSource;

    /**
     * Every tween in this popup is started on this manager, so their timing depends on how often
     * that manager is updated.
     */
    private TweenManager interpolation;
    private Vector2 anchor;
    private TextureAtlas atlas;

    public ShareVideoDialog(Skin skin,
                            PlayerView playerView,
                            ShareWorthyPopUpResponse roundResult,
                            long tableId,
                            long sessionId,
                            TextureAtlas atlas,
                            Vector2 anchor) {
        super(skin);

        ShareWorthyPopUpResponse shareResponse = roundResult;
        Image picture = new Image(playerView.getPlayerDrawable());
        this.roundResult = shareResponse;
        // playerId takes the response's game id, not a player id from playerView.
        playerId = shareResponse.getGameId();
        this.sessionId = sessionId;

        // Stored globally before any of the UI is built.
        GlobalData.getInstance().setShareResponse(shareResponse);

        closeSource = 1;

        interpolation = GamePlayScreen.tableTweenManager;
        this.anchor = anchor;
        this.atlas = atlas;


        // setup popup
        downloadThumbnail();

        // Must come before the add* calls, because they place their actors from content's width
        // and height, which this call sets.
        setupPopupBase();

        // addHeader has to precede the entrance animation, since it creates headerGlow and starts
        // the async load that fills remoteThumb.
        addHeader();

        // The frame must exist before addInnerBackground and addPicture, which position their
        // images relative to it.
        addFrame();

        addInnerBackground();

        // Added after the inner background and before the picture, so it draws over the frame's
        // inner fill but under the picture and the badges.
        addDefaultImage();

        addPicture(picture);

        // Needs picBg from addPicture, because every badge group is positioned from picBg.
        addWinGlows();

        addCloseButton();

        setupShareBar();

        setShadeVisible(false);


        // Schedule auto close
        scheduleAutoClose();

        // Start animation
        java.util.Timer animationTimer = new java.util.Timer();
        // TimerTask runs on the Timer's own background thread, so postRunnable moves the scene2d
        // and tween work onto the render thread; the entrance starts 500 ms after construction.
        animationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> playEntrance());
            }
        }, 500);

        java.util.Timer shareTimer = new java.util.Timer();
        // The share bar starts 1000 ms after construction, and animateShareBarIn adds a further
        // 0.3 s tween delay before the bar grows from scale 0.
        shareTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> animateShareBarIn());
            }
        }, 1000);
    }

    private void addFrame() {
        frame = new Image(skin.getDrawable("sw_game_frame"));
        frame.setSize(353.10f, 232.32f);
        // For example, x = 166.32 − 353.10 × 0.487 ≈ −5.64 and y = 410.52 − 232.32 × 1.27 ≈
        // 115.47, so the frame overhangs content's left edge slightly.
        frame.setPosition(content.getWidth() / 2 - frame.getWidth() * 0.487f, content.getHeight() - frame.getHeight() * 1.27f);

        content.addActor(frame);
    }

    private void scheduleAutoClose() {
        // The task fires 20 s after construction unless close() has already cancelled the timer.
        if (timer != null)
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This is set on the timer thread before close is posted, so the close metric
                    // reports source 2 for an auto-close.
                    closeSource = 2;
                    Gdx.app.postRunnable(() -> close());
                }
            }, 20000);
    }

    private void setupPopupBase() {
        Image bg = new Image(skin.getDrawable("sw_shareworthy_pop_up_base"));
        bg.setSize(332.64f, 410.52f);
        content.addActor(bg);

        // content takes the size of the base image, 332.64 × 410.52, and its origin goes to the
        // center so scale animations grow from the middle.
        content.setSize(bg.getWidth(), bg.getHeight());
        content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);
        // Right-aligns the popup to GameHelper.designWidth and puts its top edge 50 units below
        // GameHelper.zoom.
        content.setPosition(GameHelper.designWidth - content.getWidth(), GameHelper.zoom - (content.getHeight() + 50));
    }

    private void setupShareBar() {
        bottomGroup = new Group();

        Image btnBgImg = new Image(skin.getDrawable("sw_game_share_btns_bg"));
        btnBgImg.setSize(332.64f, 213.84f);
        // The bar background is cut to 90 % height, 213.84 × 0.9 ≈ 192.46; addSheen applies the
        // same 0.9 to the sheen.
        btnBgImg.setHeight(btnBgImg.getHeight() * 0.9f);
        btnBgImg.setPosition(0, 0);

        bottomGroup.addActor(btnBgImg);
        // addPopupTags reads bottomGroup.getY() while it is still 0, because setPosition comes
        // later, so the tags land at y 78.
        addPopupTags();
        bottomGroup.addActor(createButtonGroup());
        bottomGroup.setSize(btnBgImg.getWidth(), btnBgImg.getHeight());
        // The position set here is kept; addPopupTags read the y before this line ran.
        bottomGroup.setPosition(1, -12);

        content.addActor(bottomGroup);
        // The origin sits 29 units below the center, at about (166.32, 67.23), so the pop-in scale
        // grows from a point near the buttons; addSheen uses the same offset.
        bottomGroup.setOrigin(bottomGroup.getWidth() / 2, bottomGroup.getHeight() / 2 - 29);
        // Scale 0 hides the bar until animateShareBarIn tweens it up.
        bottomGroup.setScale(0, 0);
    }

    private void addCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        closeButton.setSize(38.94f, 38.94f);
        // Top-left corner: 7 from the left, and y = 410.52 − (38.94 + 4.5) = 367.08.
        closeButton.setPosition(7f, content.getHeight() - (closeButton.getHeight() + 4.5f));
        closeButton.addListener(clickListener);
        closeButton.setName("closeBtn");

        content.addActor(closeButton);
    }

    private void addInnerBackground() {
        Image frameBg = new Image(skin.getDrawable("sw_game_frame_inner_bg"));
        frameBg.setSize(278.52f, 153.78f);
        // Centers the inner background inside the frame and nudges it 1 right and 17 up; for
        // example, x ≈ −5.64 + 176.55 − 139.26 + 1 ≈ 32.65.
        frameBg.setPosition(
                frame.getX() + frame.getWidth() / 2 - frameBg.getWidth() / 2 + 1,
                frame.getY() + frame.getHeight() / 2 - frameBg.getHeight() / 2 + 17
        );

        content.addActor(frameBg);
    }

    private Button createFbButton() {
        Button btn = GameHelper.createButton("sw_fb_share_icon_normal", "sw_fb_share_icon_sel", skin);
        btn.setSize(69.96f, 72.6f);
        btn.setPosition(0, 0);
        btn.addListener(clickListener);
        btn.setName("fbBtn");

        // Because this button sits at x 0, it starts the cursor at 69.96 + 7 = 76.96 whatever
        // value the cursor had before; it therefore has to be created first.
        nextButtonX = btn.getX() + btn.getWidth() + buttonGap;

        return btn;
    }

    private void addHeader() {
        header = new Image(skin.getDrawable("sw_game_header_bg"));
        header.setSize(242.88f, 79.2f);
        header.setPosition(content.getWidth() / 2 - header.getWidth() * 0.465f, content.getHeight() - (header.getHeight() + 10));

        content.addActor(header);

        addHeaderGlow();

        // The image name comes from the response; the same value goes into the st2 field of the
        // close and share-later metrics.
        String headerName = roundResult.getHeaderImage() + ".png";
        String headerImageUrl = "https://assets.share-host.example/images/ShareEvent/" + headerName;
        // The load is asynchronous, so remoteThumb stays null until onLoaded runs; playEntrance
        // does nothing if the image has not arrived by then.
        RemoteTextureLoader.loadTexture(headerImageUrl, new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion textureRegion) {
                remoteThumb = new Image(textureRegion);
                remoteThumb.setSize(144.54f, 13.86f);
                // Centered on the header horizontally and set 13.86 + 2 above the header's bottom
                // edge; it is added last, so it draws over everything added earlier.
                remoteThumb.setPosition(
                        header.getX() + header.getWidth() / 2 - remoteThumb.getWidth() / 2,
                        header.getY() + remoteThumb.getHeight() + 2
                );

                content.addActor(remoteThumb);
            }
        }, false, new ByteChunk());

    }

    private void addHeaderGlow() {
        headerGlow = new Image(skin.getDrawable("sw_game_header_glow"));
        headerGlow.setSize(170.94f, 46.2f);
        // Centered on the header and level with the header's bottom edge.
        headerGlow.setPosition(header.getX() + header.getWidth() / 2 - headerGlow.getWidth() / 2, header.getY());

        content.addActor(headerGlow);
        // Fully transparent until playEntrance fades it in and back out.
        headerGlow.setColor(1, 1, 1, 0);
    }

    private void addPicture(Image img) {
        picBg = new Image(skin.getDrawable("sw_game_pic_bg"));
        picBg.setSize(87.12f, 87.12f);
        // Placed at a fixed offset of (60, 72) from the frame's bottom-left corner.
        picBg.setPosition(frame.getX() + 60, frame.getY() + 72);

        content.addActor(picBg);

        // The photo is 80 % of its backing, 87.12 × 0.8 = 69.696, and centering leaves an 8.712
        // margin on each side.
        img.setSize(picBg.getWidth() * 0.8f, picBg.getHeight() * 0.8f);
        img.setPosition(
                picBg.getX() + picBg.getWidth() / 2 - img.getWidth() / 2,
                picBg.getY() + picBg.getHeight() / 2 - img.getHeight() * 0.5f
        );

        content.addActor(img);
    }

    private Button createShareButton() {
        Button btn = GameHelper.createButton("sw_share_share_icon_normal", "sw_share_share_icon_sel", skin);
        btn.setSize(69.96f, 72.6f);
        // After the fb and the wats buttons the cursor is 153.92, so this button sits there and
        // moves the cursor to 230.88.
        btn.setPosition(nextButtonX, 0);
        btn.addListener(clickListener);
        btn.setName("shareBtn");

        nextButtonX = btn.getWidth() + btn.getX() + buttonGap;

        return btn;
    }

    private Button createShareLaterButton() {
        Button btn = GameHelper.createButton("sw_share_later_btn_sel", "sw_share_later_btn_normal", skin);
        btn.setSize(69.96f, 72.6f);
        btn.setPosition(nextButtonX, 0);
        btn.addListener(clickListener);
        btn.setName("shareLaterBtn");

        // After this last button the cursor is 307.84, and createButtonGroup uses that as the
        // group's width.
        nextButtonX = btn.getX() + btn.getWidth() + buttonGap;

        return btn;
    }

    private void addShareLaterLabel() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        Label shareLabel = new Label("Share later", labelStyle);
        // Right-aligns the label 3 units inside the button group's right edge; buttonGroup is a
        // child of bottomGroup, so both share bottomGroup's coordinates.
        shareLabel.setPosition(buttonGroup.getX() + buttonGroup.getWidth() - (shareLabel.getWidth() + 3), 17.5f);

        bottomGroup.addActor(shareLabel);

    }

    private void addDefaultImage() {
        defaultImage = new Image(skin.getDrawable("sw_game_default_Image"));
        defaultImage.setSize(286.44f, 154.44f);
        // For example, x = 166.32 − 286.44 × 0.489 ≈ 26.25 and y = 410.52 − 154.44 × 1.62 ≈
        // 160.33.
        defaultImage.setPosition(content.getWidth() / 2 - defaultImage.getWidth() * 0.489f, content.getHeight() - defaultImage.getHeight() * 1.62f);

        content.addActor(defaultImage);
    }

    private Button createWatsAppButton() {
        Button btn = GameHelper.createButton("sw_wats_app_share_icon_normal", "sw_wats_app_share_icon_sel", skin);
        btn.setSize(69.96f, 72.6f);
        btn.setPosition(nextButtonX, 0);
        btn.addListener(clickListener);
        btn.setName("watsAppBtn");

        nextButtonX = btn.getX() + btn.getWidth() + buttonGap;

        return btn;
    }

    private void addWinGlows() {
        // Picks one layout from the two flags: a combined pot-and-cards group, a pot-only group, a
        // cards-only group, or nothing when both are false.
        if (roundResult != null) {
            boolean showPot, showCards;

            showPot = roundResult.isShowPot();
            showCards = roundResult.isShowCards();


            if (showPot && showCards) {
                // both cards and pot won

                Image cardsPotImg = new Image(skin.getDrawable("sw_wintype_glow_cards_pot"));
                cardsPotImg.setSize(158.40f, 157.74f);
                cardsPotImg.setOrigin(cardsPotImg.getWidth() / 2, cardsPotImg.getHeight() / 2);
                cardsPotImg.setPosition(-10, 5);
                // Each glow starts transparent and gets a name, so playWinGlows can find it with
                // findActor and fade it in.
                cardsPotImg.setColor(1, 1, 1, 0);
                cardsPotImg.setName("multiGlow");

                multiGroup = new Group();
                potGroup = createWonTag();
                cardsGroup = createHandRankGroup();

                multiGroup.addActor(cardsPotImg);
                // Group.setSize changes only the bounds used for layout, not how the children
                // draw; the pot tag's 151.80 × 83.16 becomes about 106.26 × 58.21.
                potGroup.setSize(potGroup.getWidth() * 0.7f, potGroup.getHeight() * 0.7f);
                potGroup.setPosition(0, 0);

                // Stacks the hand-rank group above the pot tag: y = 0 + 58.212 + 10 = 68.212.
                cardsGroup.setPosition(0, potGroup.getY() + potGroup.getHeight() + 10);

                multiGroup.addActor(cardsGroup);
                multiGroup.addActor(potGroup);
                // The bounds come to 146.52 wide and 58.212 + 46.2 = 104.412 high, and the
                // centered origin they give makes the scale tween grow from the middle.
                multiGroup.setSize(cardsGroup.getWidth(), potGroup.getHeight() + cardsGroup.getHeight());
                multiGroup.setOrigin(multiGroup.getWidth() / 2, multiGroup.getHeight() / 2);
                // Sits just right of the picture backing and 35 units below its bottom.
                multiGroup.setPosition(picBg.getX() + picBg.getWidth() * 0.9f, picBg.getY() - 35);

                content.addActor(multiGroup);

            } else if (showPot) {
                // pot won
                potGroup = new Group();

                Image potImg = new Image(skin.getDrawable("sw_wintype_glow_pot"));
                potImg.setSize(158.40f, 95.70f);
                potImg.setOrigin(potImg.getWidth() / 2, potImg.getHeight() / 2);
                potImg.setPosition(-10, 5);
                potImg.setColor(1, 1, 1, 0);
                potImg.setName("potGlow");
                potGroup.addActor(potImg);

                Group wonTagGrp = createWonTag();
                potGroup.addActor(wonTagGrp);

                // The group takes the glow image's bounds, so its centered origin is the glow's
                // center.
                potGroup.setSize(potImg.getWidth(), potImg.getHeight());
                potGroup.setOrigin(potGroup.getWidth() / 2, potGroup.getHeight() / 2);

                potGroup.setPosition(picBg.getX() + picBg.getWidth() * 0.85f, picBg.getY() - 9);

                content.addActor(potGroup);

            } else if (showCards) {
                // cards won
                cardsGroup = new Group();
                Image cardsImg = new Image(skin.getDrawable("sw_wintype_glow_cards"));
                cardsImg.setSize(158.40f, 110.22f);
                cardsImg.setOrigin(cardsImg.getWidth() / 2, cardsImg.getHeight() / 2);
                cardsImg.setPosition(-12, -15);
                cardsImg.setColor(1, 1, 1, 0);
                cardsImg.setName("cardsGlow");
                cardsGroup.addActor(cardsImg);

                Group cardGrp = createHandRankGroup();

                cardsGroup.addActor(cardGrp);
                // This branch uses half the glow size, 79.2 × 55.11, for the bounds and therefore
                // for the scale origin.
                cardsGroup.setSize(cardsImg.getWidth() / 2, cardsImg.getHeight() / 2);
                cardsGroup.setOrigin(cardsGroup.getWidth() / 2, cardsGroup.getHeight() / 2);

                cardsGroup.setPosition(picBg.getX() + picBg.getWidth() * 0.92f, picBg.getY());

                content.addActor(cardsGroup);
            }
        }
    }

    private void postShareMessage(final String message) {
        // A new Timer waits 500 ms and then calls the handler on that timer's background thread;
        // by then close() has already started, and the callback does not go through postRunnable.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                TeenPattiGame.messageHandler.onEvent(message, getSessionKey());
            }
        }, 500);
    }

    private void downloadThumbnail() {
        // The thumbnail URL comes from the response and is logged before the asynchronous load.
        String url = roundResult.getThumbnailLink();
        System.out.println("downloadThumbnail == " + url);
        RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion textureRegion) {
                Pixmap screenshot = GlobalData.getInstance().getPixmap();

                // compose pixmap
                Pixmap composedPixmap = ScreenshotHelper.composeRegion(textureRegion, screenshot);
                ScreenshotHelper.saveScreenshot(composedPixmap);

                // dispose composedPixmap
                composedPixmap.dispose();
                System.out.println("SavedThumbNail");
            }
        }, false, new ByteChunk());
    }

    private void trackShareTap(int code) {
        // Stays empty if there is no roundResult; otherwise it is the ShareManager rank name plus
        // "_" plus the intensity.
        String rankIntensity = "";

        if (roundResult != null) {
            rankIntensity = ShareManager.getInstance().getRankName(roundResult) + "_" + roundResult.getIntensity();
        }

        Map<String, String> map = new HashMap<>();
        map.put("st1", sessionId + "_" + playerId);
        map.put("st3", rankIntensity);
        map.put("n", "VideoShareTapped");
        // The code tells the share target apart: 1 from shareToWhatsApp, 2 from shareToFacebook, 3
        // from shareToOthers.
        map.put("v", "" + code);

        TrackingUtility.sendMap(map);
    }

    private Group createButtonGroup() {
        buttonGroup = new Group();

        // The order of these calls sets the left-to-right order, because each button reads and
        // moves nextButtonX.
        buttonGroup.addActor(createFbButton());
        buttonGroup.addActor(createWatsAppButton());
        buttonGroup.addActor(createShareButton());
        buttonGroup.addActor(createShareLaterButton());
        buttonGroup.setWidth(nextButtonX);
        // Centers the 307.84-wide group a little left of exact: x = 166.32 − 307.84 × 0.47 ≈
        // 21.64, at y 30.
        buttonGroup.setPosition(content.getWidth() / 2 - buttonGroup.getWidth() * 0.47f, 30);

        // Has to run after setWidth and setPosition, because the label's x comes from the group's
        // final x and width.
        addShareLaterLabel();

        return buttonGroup;
    }

    private Group createWonTag() {
        Group wonTagGrp = new Group();

        Image wonTagImg = new Image(skin.getDrawable("sw_game_won_tag"));
        wonTagImg.setSize(151.80f, 83.16f);
        wonTagImg.setPosition(0, 0);
        wonTagGrp.addActor(wonTagImg);

        wonTagGrp.setSize(wonTagImg.getWidth(), wonTagImg.getHeight());

        // The chip count is formatted in compact form for the label.
        String chipsWon = NumberFormatter.formatCompact(roundResult.getChipsWon(), 2, 4);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(), Color.WHITE);
        Label wonLabel = new Label(chipsWon, labelStyle);
        // The label is centered on the tag horizontally and raised 18 units from its bottom.
        wonLabel.setPosition(
                wonTagImg.getX() + wonTagImg.getWidth() / 2 - wonLabel.getWidth() / 2,
                wonTagImg.getY() + 18
        );

        wonTagGrp.addActor(wonLabel);

        return wonTagGrp;
    }

    private void addPopupTags() {
        Image tags = new Image(skin.getDrawable("sw_game_popup_tags"));
        tags.setSize(353.76f, 83.82f);
        tags.setPosition(-15, bottomGroup.getY() + 78);

        bottomGroup.addActor(tags);
    }

    private Group createHandRankGroup() {
        Group handRank = new Group();

        Group cards = createCardGroup();
        // The card fan is drawn at 1.2 scale, on top of the 0.66 scale each card already has.
        cards.setScale(1.2f, 1.2f);
        handRank.addActor(cards);


        Image rankIcon = new Image(skin.getDrawable("sw_game_hand_rank_bg"));
        rankIcon.setSize(146.52f, 46.20f);
        rankIcon.setPosition(0, 0);

        handRank.addActor(rankIcon);
        handRank.setSize(rankIcon.getWidth(), rankIcon.getHeight());

        // With the 100-wide card group, x = 146.52 / 2 − 100 × 0.6 = 13.26, set 15 above the rank
        // background.
        cards.setPosition(rankIcon.getWidth() / 2 - cards.getWidth() * 0.6f, 15);

        Group labelGrp = new Group();

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("430909"));
        Label handRankName = new Label(getHandRankText(), labelStyle);
        handRankName.setAlignment(Align.center);
        handRankName.setSize(100, 20);
        labelGrp.setSize(handRankName.getWidth(), handRankName.getHeight());
        labelGrp.setScale(0.8f, 0.8f);
        // The 100 × 20 label group is scaled by 0.8 and placed at x = 73.26 − 50 + 7 = 30.26, 19
        // units up, so the text sits on the rank background.
        labelGrp.setPosition(rankIcon.getWidth() / 2 - handRankName.getWidth() / 2 + 7, rankIcon.getY() + 19);
        labelGrp.addActor(handRankName);

        handRank.addActor(labelGrp);

        return handRank;
    }

    private Group createCardGroup() {
        if (roundResult != null) {
            Group group = new Group();

            // Expects at least three entries in getPlayerHandCard, each a String; the cards sit 20
            // apart at x 0, 20 and 40.
            for (int i = 0; i < 3; i++) {
                handCards[i] = new CardView((String) roundResult.getPlayerHandCard().get(i), null, false, skin);
                handCards[i].setPosition(i * 20 + 0, 0);
                handCards[i].setScale(0.66f, 0.66f);
                handCards[i].setTouchable(Touchable.disabled);
                handCards[i].setOrigin(handCards[i].getWidth() / 2, handCards[i].getHeight() / 2);

                // The left card is tilted 18° and nudged (+3, −3), and the right card is tilted
                // −15° and lowered 5, which fans the hand around its centered origins.
                if (i == 0) {
                    handCards[i].setRotation(18);
                    handCards[i].setX(handCards[i].getX() + 3);
                    handCards[i].setY(handCards[i].getY() - 3);
                } else if (i == 2) {
                    handCards[i].setRotation(-15);
                    handCards[i].setY(handCards[i].getY() - 5);
                }

                // Fixed bounds of 100 × 100, which createHandRankGroup uses to center the fan.
                group.setSize(100, 100);
                group.addActor(handCards[i]);
            }

            return group;
        }

        // With no roundResult the caller still gets an empty group to add.
        return new Group();
    }

    private String getHandRankText() {
        String rankName = "";

        if (roundResult != null) {
            int rank = roundResult.getCardRank();

            // Any rank outside 1 to 6 leaves the empty string, so the label shows no text.
            switch (rank) {
                case 1:
                    rankName = "Trio";
                    break;

                case 2:
                    rankName = "Color Run";
                    break;

                case 3:
                    rankName = "Run";
                    break;

                case 4:
                    rankName = "Color";
                    break;

                case 5:
                    rankName = "Pair";
                    break;

                case 6:
                    rankName = "High Card";
                    break;
            }
        }

        return rankName;
    }

    /**
     * The key is built from the own player id and the playerId field, for example "12_345".
     */
    private String getSessionKey() {
        return GlobalData.getInstance().getPlayerId() + "_" + playerId;
    }

    private void sendShareRecord() {
        // Marks a share as in progress in GlobalData before the request is sent.
        GlobalData.getInstance().setShareInProgress(true);

        ShareButtonRequest shareButtonRequest = new ShareButtonRequest(
                -1L,
                GlobalData.getInstance().getPlayerId(),
                playerId,
                false
        );

        MessageHandler.peekInstance().sendMessage(shareButtonRequest);
    }

    private void onButtonClicked(String buttonName) {
        // Each case name matches a setName call on a button; no default case exists.
        switch (buttonName) {
            case "fbBtn":
                shareToFacebook();

                break;

            case "watsAppBtn":
                shareToWhatsApp();

                break;

            case "shareBtn":
                shareToOthers();

                break;

            case "shareLaterBtn":
                shareLater();

                break;

            case "closeBtn":
                close();

                break;
        }
    }

    private void shareToFacebook() {
        // Every share path follows the same order: metric, share request, no close animation,
        // event marked as sent, close, and then the delayed share key.
        trackShareTap(2);
        sendShareRecord();
        // Both flags are set before close(), so the popup is removed without the slide-out and no
        // ShareVideoClosed metric is sent.
        animateOnClose = false;
        eventSent = true;

        close();

        // This is scheduled after close() starts, and the message goes out 500 ms later while the
        // removal delay is still running.
        postShareMessage(GameConfig.SHARE_FB_KEY);
    }

    private void shareToOthers() {
        trackShareTap(3);
        sendShareRecord();
        animateOnClose = false;
        eventSent = true;

        close();

        postShareMessage(GameConfig.SHARE_NATIVE_KEY);
    }

    private void shareLater() {
        if (!shareLaterClicked) {
            shareLaterClicked = true;

            String rankIntensity = "";

            if (roundResult != null) {
                rankIntensity = ShareManager.getInstance().getRankName(roundResult) + "_" + roundResult.getIntensity();
            }

            Map<String, String> map = new HashMap<>();
            map.put("st1", sessionId + "_" + playerId);
            // Unlike the other metrics, this reads roundResult directly, although rankIntensity
            // just above was guarded against null.
            map.put("st2", roundResult.getHeaderImage());
            map.put("st3", rankIntensity);
            map.put("n", "ShareLaterTapped");

            TrackingUtility.sendMap(map);

            // send save worthy request
            SaveWorthyRequest saveWorthyRequest = new SaveWorthyRequest(
                    -1L,
                    GlobalData.getInstance().getPlayerId(),
                    roundResult.isShareWorthy(),
                    playerId,
                    sessionId
            );
            MessageHandler.peekInstance().sendMessage(saveWorthyRequest);

            TeenPattiGame.messageHandler.onEvent("showToast", "Video is saved. You can check this from My videos on Lobby");
            // eventSent is not set on this path, so close() also sends ShareVideoClosed with the
            // current closeSource, normally 1.
            close();
        }
    }

    private void shareToWhatsApp() {
        trackShareTap(1);
        sendShareRecord();
        animateOnClose = false;
        eventSent = true;

        close();

        postShareMessage(GameConfig.SHARE_WHATSAPP_KEY);
    }

    // Tween type 3 animates the scale, type 5 the alpha; callbacks fire on end (4)
    private void playWinGlows() {
        if (roundResult != null) {
            boolean showPot, showCards;

            showPot = roundResult.isShowPot();
            showCards = roundResult.isShowCards();

            // Each branch runs the same chain: grow the group, fade its named glow in, then hide
            // the glow and scale the group back to 1; pot and cards grow to 1.2 over 0.4 s, and
            // the combined group grows only to 1.1 over 0.2 s.
            if (showPot && showCards) {
                Tween.to(multiGroup, 3, 0.2f)
                        .target(1.1f, 1.1f)
                        .start(interpolation)
                        .setCallbackTriggers(TweenCallback.END)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                Actor glow = multiGroup.findActor("multiGlow");

                                // findActor returns null if no child has the name, and then the
                                // group is left at its enlarged scale.
                                if (glow != null) {
                                    Tween.to(glow, 5, 0.2f)
                                            .target(1)
                                            .start(interpolation)
                                            .setCallbackTriggers(TweenCallback.END)
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    glow.setVisible(false);

                                                    Tween.to(multiGroup, 3, 0.2f)
                                                            .target(1f, 1f)
                                                            .start(interpolation);
                                                }
                                            });
                                }
                            }
                        });

            } else if (showPot) {
                Tween.to(potGroup, 3, 0.4f)
                        .target(1.2f, 1.2f)
                        .start(interpolation)
                        .setCallbackTriggers(TweenCallback.END)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                Actor glow = potGroup.findActor("potGlow");
                                if (glow != null) {
                                    Tween.to(glow, 5, 0.2f)
                                            .target(1)
                                            .start(interpolation)
                                            .setCallbackTriggers(TweenCallback.END)
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    glow.setVisible(false);

                                                    Tween.to(potGroup, 3, 0.2f)
                                                            .target(1f, 1f)
                                                            .start(interpolation);
                                                }
                                            });
                                }
                            }
                        });
            } else if (showCards) {
                Tween.to(cardsGroup, 3, 0.4f)
                        .target(1.2f, 1.2f)
                        .start(interpolation)
                        .setCallbackTriggers(TweenCallback.END)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                Actor glow = cardsGroup.findActor("cardsGlow");
                                if (glow != null) {
                                    Tween.to(glow, 5, 0.2f)
                                            .target(1)
                                            .start(interpolation)
                                            .setCallbackTriggers(TweenCallback.END)
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    glow.setVisible(false);

                                                    Tween.to(cardsGroup, 3, 0.2f)
                                                            .target(1f, 1f)
                                                            .start(interpolation);
                                                }
                                            });
                                }
                            }
                        });
            }
        }
    }

    private void animateShareBarIn() {
        // After a 0.3 s delay the bar pops from 0 to 1.2, settles to 1 over 0.1 s, and only then
        // gets the sheen.
        Tween.to(bottomGroup, 3, 0.2f)
                .target(1.2f, 1.2f)
                .delay(0.3f)
                .start(interpolation)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Settle back to normal scale
                        Tween.to(bottomGroup, 3, 0.1f)
                                .target(1f, 1f)
                                .start(interpolation)
                                .setCallbackTriggers(TweenCallback.END)
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        // add sheen effect
                                        addSheen();
                                    }
                                });
                    }
                });
    }

    private void addSheen() {
        // The frames are taken from the atlas passed to the constructor, by region name.
        AnimatedDrawable drawable = new AnimatedDrawable("sw_game_bottom_sheen", atlas.createSprites("sw_game_bottom_sheen"));
        final AnimatedImage sheen = new AnimatedImage(drawable);
        sheen.setSize(642.84f, 231.66f);
        sheen.setHeight(sheen.getHeight() * 0.9f);
        // Plays every frame in index order at 0.05 s per frame.
        sheen.getDrawable().setFrames(GamePlayScreen.createIndexArray(sheen.getDrawable().getFrameCount()), 0.05f);
        // The sheen lies over the buttons, so it must not take touches, or the buttons would stop
        // getting clicks.
        sheen.setTouchable(Touchable.disabled);

        // The sheen uses the same 29-unit origin offset as bottomGroup and overhangs it, starting
        // at x −145.
        sheen.setOrigin(sheen.getWidth() / 2, sheen.getHeight() / 2 - 29);
        sheen.setPosition(-145, -17);
        bottomGroup.addActor(sheen);

        sheen.start();
        // When it completes the sheen is only hidden; it stays a child of bottomGroup.
        sheen.setListener(new AnimatedImage.CompletionListener() {
            @Override
            public void onComplete() {
                if (sheen != null) {
                    sheen.setVisible(false);
                }
            }
        });
    }

    public void dismissSilently() {
        // Skips the slide-out but still goes through the delayed removal and the one-time close
        // metric.
        animateOnClose = false;
        close();
    }

    @Override
    public void onOpened() {
        super.onOpened();
    }

    @Override
    public void close() {
        // Stops a pending auto-close; since a cancelled Timer cannot be reused, this popup cannot
        // start a new auto-close after close.
        if (timer != null) {
            timer.cancel();
        }

        // The slide-out runs only if no share path or dismissSilently turned it off, and content
        // and the tween manager exist.
        if (animateOnClose && content != null && interpolation != null) {
            GameHelper.animateGroup(
                    content,
                    -120,
                    -150,
                    0.25f,
                    0.2f,
                    0.4f,
                    interpolation,
                    false
            );
        }

        // Tween on a throwaway image, used only as a delay before the popup is removed
        Tween.to(new Image(), 1, 0.4f)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        // Each call to close schedules its own removal; only the metric below is
                        // limited to one send by eventSent.
                        ShareVideoDialog.super.close();
                    }
                })
                .start(interpolation);


        String rankIntensity = "";
        String headerImg = "";

        if (roundResult != null) {
            rankIntensity = ShareManager.getInstance().getRankName(roundResult) + "_" + roundResult.getIntensity();
            headerImg = roundResult.getHeaderImage();
        }

        // The first close that gets here sends the metric; later closes and any close after a
        // share path skip it.
        if (!eventSent) {

            eventSent = true;

            Map<String, String> map = new HashMap<>();
            map.put("st1", sessionId + "_" + playerId);
            map.put("st2", headerImg);
            map.put("st3", rankIntensity);
            map.put("n", "ShareVideoClosed");
            map.put("v", "" + closeSource);
            TrackingUtility.sendMap(map);
        }
    }

    public void playEntrance() {
        // Both conditions are needed: without the loaded header image nothing below runs,
        // including the sound and playWinGlows.
        if (roundResult != null && remoteThumb != null) {
            if (roundResult.isShareWorthy()) {
                // play sound
                GameHelper.playSound("sw_popup_sound");
            }

            remoteThumb.setOrigin(remoteThumb.getWidth() / 2, remoteThumb.getHeight() / 2);

            // The header glow fades in over 0.2 s; then, after 0.1 s, the header image pops to 1.3
            // over 0.3 s.
            Tween.to(headerGlow, 5, 0.2f)
                    .target(1)
                    .start(interpolation)
                    .setCallbackTriggers(TweenCallback.END)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            Tween.to(remoteThumb, 3, 0.3f)
                                    .target(1.3f, 1.3f)
                                    .start(interpolation)
                                    .delay(0.1f)
                                    .setCallbackTriggers(TweenCallback.END)
                                    .setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent(int type, BaseTween<?> source) {
                                            // The header image settles back to scale 1 while the
                                            // glow fades out, both over 0.1 s.
                                            Tween.to(remoteThumb, 3, 0.1f)
                                                    .target(1, 1)
                                                    .start(interpolation);

                                            Tween.to(headerGlow, 5, 0.1f)
                                                    .target(0)
                                                    .start(interpolation);
                                        }
                                    });
                        }
                    });

            // The badge animation starts at once, alongside the header sequence rather than after
            // it.
            playWinGlows();
        }
    }
}
