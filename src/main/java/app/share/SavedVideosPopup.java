/*
 * Builds a popup that lists saved game videos as a scrollable column of thumbnails beside a large
 * preview screen, from which the player can play the selected video or share it through Facebook,
 * WhatsApp or native share. The constructor runs its init steps in a fixed order, because later
 * steps read actors made by earlier ones, and then selects the first thumbnail. Thumbnails call
 * selectThumbnail on click and onThumbnailImageReady when their image arrives, and the preview
 * shows a spinner until the selected one has a drawable. Each share records an event, sends a save
 * request, stores the video globally and raises a keyed platform event.
 */
package app.share;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.ShareButtonRequest;
import app.message.ShareWorthyLobbyPopUpResponse;
import app.message.ShareWorthyPopUpResponse;
import app.messaging.MessageHandler;
import app.ui.BasePopup;

import java.util.HashMap;
import java.util.Map;

public class SavedVideosPopup extends BasePopup {
    // video screen details
    Group contentGroup;
    Image popupBox;
    Image tabBase;
    Group thumbnailScroll;
    /**
     * Preview area inside contentGroup; setScreenDrawable swaps its drawable between the selected
     * thumbnail's image and the base placeholder.
     */
    Image screenImage;
    // thumbnails
    ItemTable thumbnailGrid;
    // title section
    Image textBox;
    Image profilePic;
    private Label titleLabel;
    Button closeButton;
    Button facebookButton, whatsAppButton, shareButton;
    /**
     * Frame drawn over the preview; its bounds are also used to center the play button and the
     * spinner.
     */
    Image screenTransparency;
    Button playButton;
    // last selected video
    VideoThumbnail selectedThumbnail;
    // video data
    ShareWorthyLobbyPopUpResponse savedVideos;
    private Image thumbnailImage;
    private Image progressSpinner;
    private Label placeholderLabel = new Label("", new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE));
    Image videoTransparencyLayer;

    /**
     * Requires savedVideos to hold at least one entry, because the first thumbnail is selected
     * unconditionally; ShareManager.showSavedVideos checks this before it builds the popup.
     */
    public SavedVideosPopup(Skin skin, ShareWorthyLobbyPopUpResponse savedVideos, Image thumbnailImage) {
        super(skin);
        this.savedVideos = savedVideos;
        this.thumbnailImage = thumbnailImage;
        // Order matters: initPopupBox sizes content, which the header, tab and buttons use for
        // layout; initMainTab creates contentGroup, screenTransparency and titleLabel; initSpinner
        // needs the first two and must come before selectThumbnail, which toggles the spinner and
        // writes titleLabel.
        initPopupBox();
        addHeader();
        initMainTab();
        initShareButtons();
        initThumbnails();
        initSpinner();
        // Passing false selects the first video without sending a SelectedVideo event, so only
        // player clicks are tracked.
        selectThumbnail(thumbnailGrid.items.get(0), false);
        // track opened
        Map<String, String> eventBody = new HashMap<>();
        eventBody.put("n", "SavedVideosLoaded");
        // The event value is the number of saved videos, e.g. "4" for a list of four.
        eventBody.put("v", savedVideos.getShareWorthyLobbyList().size() + "");
        TrackingUtility.sendMap(eventBody);
    }

    /**
     * Centers a 42 by 38 spinner over the preview frame in content coordinates: the frame lives
     * inside contentGroup, so the group's offset is added to the frame's own position. With
     * contentGroup at y 100, the frame at y 83 and height 176.22, the centre is at 271.11 and the
     * spinner's y is 252.11.
     */
    private void initSpinner() {
        progressSpinner = new Image(skin.getDrawable("yellowprogress"));
        progressSpinner.setSize(7 * 6f, 38);
        // Origin at the centre so any rotation or scaling happens around the middle of the image.
        progressSpinner.setOrigin(progressSpinner.getWidth() / 2, progressSpinner.getHeight() / 2);
        progressSpinner.setX(contentGroup.getX() + screenTransparency.getX() + screenTransparency.getWidth() / 2 - progressSpinner.getWidth() / 2);
        progressSpinner.setY(contentGroup.getY() + screenTransparency.getY() + screenTransparency.getHeight() / 2 - progressSpinner.getHeight() / 2);
        content.addActor(progressSpinner);
        // Starts hidden; it is shown only while the selected thumbnail has no drawable.
        toggleSpinner(false);
    }

    /**
     * Sends a SelectedVideo event whose value is the thumbnail's position in the list, with the
     * game id and "<rank name>_<intensity>" as extra fields; e.g. event id 2 with intensity 3
     * gives "Big Bluff_3". It is called only from selectThumbnail, after selectedThumbnail has
     * been set.
     */
    private void trackSelected() {
        String rank = "";
        String gameId = "";
        if (selectedThumbnail != null && selectedThumbnail.getVideo() != null) {
            rank = ShareManager.getInstance().getRankName(selectedThumbnail.getVideo()) + "_" + selectedThumbnail.getVideo().getIntensity();
            gameId = selectedThumbnail.getVideo().getGameId() + "";
        }
        int index = selectedThumbnail.index;
        Map<String, String> eventBody = new HashMap<>();
        eventBody.put("st2", gameId);
        eventBody.put("st3", rank);
        eventBody.put("n", "SelectedVideo");
        eventBody.put("v", index + "");
        TrackingUtility.sendMap(eventBody);
    }

    /**
     * Same fields as trackSelected, but the value is the channel code passed in by the share
     * methods.
     */
    private void trackShared(int shareType) {
        String rank = "";
        String gameId = "";
        if (selectedThumbnail != null && selectedThumbnail.getVideo() != null) {
            rank = ShareManager.getInstance().getRankName(selectedThumbnail.getVideo()) + "_" + selectedThumbnail.getVideo().getIntensity();
            gameId = selectedThumbnail.getVideo().getGameId() + "";
        }
        // share type - 1: WhatsApp, 2: Facebook, 3: native share
        Map<String, String> eventBody = new HashMap<>();
        eventBody.put("st2", gameId);
        eventBody.put("st3", rank);
        eventBody.put("n", "SavedVideoShared");
        eventBody.put("v", shareType + "");
        TrackingUtility.sendMap(eventBody);
    }

    /**
     * Builds the close button at 80 percent of its base size, so each side goes from 77.88 to
     * about 62.3.
     */
    private Button createCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn", "close_btn_sel",skin);
        closeButton.setSize(77.880005f, 77.880005f);
        closeButton.setSize(closeButton.getWidth() * 0.8f, closeButton.getHeight() * 0.8f);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignores every touch except the first pointer, so a second finger in a
                // multi-touch gesture cannot trigger the button.
                if (event.getPointer() > 0)
                    return;
                GameHelper.playSound("button_click");
                TeenPattiGame.messageHandler.onEvent("hide_key", "");
                close();
            }
        });
        return closeButton;
    }

    private String buildShareKey()
    {
        StringBuilder key = new StringBuilder();
        // The format is "<player id>_<game id>", e.g. 12 and 3456 give "12_3456". The selected
        // video must be non-null.
        key.append(GlobalData.getInstance().getPlayerId()).append("_").append(selectedThumbnail.getVideo().getGameId());
        return key.toString();
    }

    /**
     * Marks GlobalData as saving, then sends a save request for the selected video's game id, or
     * for -1 when the thumbnail has no video. Each share method calls this before it raises its
     * share event.
     */
    private void submitSaveRequest()
    {
        long videoId = -1;
        if(selectedThumbnail.getVideo() != null)
        {
            videoId = selectedThumbnail.getVideo().getGameId();
        }
        GlobalData.getInstance().setSaving(true);
        ShareButtonRequest saveRequest = new ShareButtonRequest(-1, GlobalData.getInstance().getPlayerId(), videoId, true);
        MessageHandler.peekInstance().sendMessage(saveRequest);
    }

    /**
     * Stores the selected video in GlobalData before the player dialog is built, then adds the
     * dialog to this popup's stage, so the popup must already be on a stage.
     */
    private void openVideoPlayer()
    {
        GlobalData.getInstance().setLastVideo(selectedThumbnail.getVideo());
        ExitConfirmDialog videoPopup = new ExitConfirmDialog(skin);
        videoPopup.show(true, true);
        videoPopup.animateIn(callback);
        getStage().addActor(videoPopup);
    }

    /**
     * A null drawable means the thumbnail image is not loaded yet: the preview falls back to the
     * base screen, the play button is hidden so nothing can be played, and the spinner runs. A
     * real drawable reverses all three.
     */
    private void setScreenDrawable(Drawable drawable) {
        if (drawable != null) {
            screenImage.setDrawable(drawable);
            playButton.setVisible(true);
            toggleSpinner(false);
        } else {
            screenImage.setDrawable(skin.getDrawable("sw_maintab_screen_base"));
            playButton.setVisible(false);
            toggleSpinner(true);
        }
    }

    /**
     * Enabling resets the spinner and starts a tween toward -360 over 0.9 s on the shared screen
     * tween manager, repeating indefinitely (repeat count -1). Disabling hides the spinner and
     * kills its tweens, and in this class that is the only thing that stops the repeat.
     */
    private void toggleSpinner(boolean enabled) {
        if (enabled) {
            progressSpinner.setVisible(true);
            progressSpinner.setRotation(0);
            // spin endlessly until the thumbnail is ready
            Tween.to(progressSpinner, 4, 0.9f).ease(TweenEquations.easeNone).repeat(-1, 0f)
                    .target(-360f).start(BaseScreen.tweenManager);
        } else {
            progressSpinner.setVisible(false);
            // The containsTarget check means disabling an idle spinner kills nothing.
            if (BaseScreen.tweenManager.containsTarget(progressSpinner))
                BaseScreen.tweenManager.killTarget(progressSpinner);
        }
    }

    /**
     * Centers the header horizontally and places it 51.48 × 1.37 ≈ 70.53 below content's top edge,
     * which leaves about 19 units of margin above it.
     */
    private void addHeader() {
        Drawable drawable = skin.getDrawable("sw_my_shared_videos_header");
        Image header = new Image(drawable);
        header.setSize(465.96002f, 51.480003f);
        header.setPosition(content.getWidth() / 2 - header.getWidth() / 2, content.getHeight() - header.getHeight() * 1.37f);
        content.addActor(header);
    }

    /**
     * Assembles the preview panel in contentGroup's local coordinates. The screen, the tab frame,
     * the transparency and the play button are added in that order, so each one draws over the
     * previous one. It ends by adding the title strip, which is positioned from tabBase.
     */
    void initMainTab() {
        tabBase = new Image(skin.getDrawable("sw_maintab_base"));
        tabBase.setSize(374.88f, 285.78f);
        tabBase.setPosition(0, 0);
        // screen with content
        screenImage = new Image(skin.getDrawable("sw_maintab_screen_base"));
        screenImage.setSize(318.12003f, 176.22f);
        // The screen and the transparency share the offset (30, 83) inside the tab so that they
        // line up; the transparency is then made 3 units narrower.
        screenImage.setPosition(tabBase.getX() + 30, tabBase.getY() + 83f);
        // transparent frame
        screenTransparency = new Image(skin.getDrawable("sw_maintab_screen_transperency"));
        screenTransparency.setSize(318.12003f, 176.22f);
        screenTransparency.setWidth(screenTransparency.getWidth() - 3);
        screenTransparency.setPosition(tabBase.getX() + 30, tabBase.getY() + 83f);
        // play button
        playButton = GameHelper.createButton("sw_play_button_normal", "sw_play_button_highlighted", skin);
        playButton.setSize(188.76001f, 181.5f);
        // Scaled to 80 percent, about 151.0 by 145.2, then centered on the transparency frame.
        playButton.setSize(playButton.getWidth() * 0.8f, playButton.getHeight() * 0.8f);
        playButton.setPosition(screenTransparency.getX() + screenTransparency.getWidth() / 2 - playButton.getWidth() / 2,
                screenTransparency.getY() + screenTransparency.getHeight() / 2 - playButton.getHeight() / 2);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                openVideoPlayer();
            }
        });
        // initialize container
        contentGroup = new Group();
        contentGroup.setSize(tabBase.getWidth(), tabBase.getHeight());
        // x = content width − 374.88 × 1.33; e.g. 844.8 − 498.59 ≈ 346.21, with the group raised
        // 100 units.
        contentGroup.setPosition(content.getWidth() - contentGroup.getWidth() * 1.33f, 100f);
        contentGroup.addActor(screenImage);
        contentGroup.addActor(tabBase);
        contentGroup.addActor(screenTransparency);
        contentGroup.addActor(playButton);
        content.addActor(contentGroup);
        initTextBox();
    }

    /**
     * Must run first: sizeContent receives the background's 844.8 by 475.2 size, and most later
     * steps place actors from content's width and height.
     */
    void initPopupBox() {
        popupBox = new Image(skin.getDrawable("sw_main_popup_box"));
        popupBox.setSize(844.80005f, 475.2f);
        sizeContent(popupBox.getWidth(), popupBox.getHeight());
        content.addActor(popupBox);
    }

    /**
     * Builds one thumbnail per saved video, indexed by list position so that onThumbnailImageReady
     * can match loaded images to the selection. The grid is then wrapped in a top-aligned scroll
     * pane inside a group 220 wide.
     */
    void initThumbnails() {
        // thumbnail holder
        thumbnailGrid = new ItemTable(this);
        final float scrollWidth = 220f;
        for (int i = 0; i < savedVideos.getShareWorthyLobbyList().size(); i++) {
            // List elements are cast to ShareWorthyPopUpResponse; any other element type throws
            // ClassCastException here.
            thumbnailGrid.addItem(skin, i, (ShareWorthyPopUpResponse) savedVideos.getShareWorthyLobbyList().get(i));
        }
        int initialItemCount = 0;
        int loadedItemCount = thumbnailGrid.items.size();
        if (loadedItemCount > 0) {
            // This sizes the popup itself, not the grid, to the first thumbnail's width and to the
            // stacked height of all items plus 5 per item; e.g. three items 134.64 high give 3 ×
            // 134.64 + 15 = 418.92.
            setSize(thumbnailGrid.items.get(initialItemCount).getWidth(),
                    (thumbnailGrid.items.get(initialItemCount).getHeight() * loadedItemCount) + (loadedItemCount * 5));
        }
        thumbnailScroll = new Group();
        thumbnailScroll.setSize(scrollWidth, content.getHeight() * 0.8f);
        thumbnailScroll.setPosition(content.getX() + 3f, 11f);
        ScrollPane scroller = GameState.addAlignedScrollableTable(thumbnailGrid, thumbnailScroll, true, true, Align.top);
        scroller.setOrigin(thumbnailScroll.getWidth() / 2, thumbnailScroll.getHeight());
        content.addActor(thumbnailScroll);
        // transparent layer over the table
        videoTransparencyLayer = new Image(skin.getDrawable("sw_main_popup_video_transperency_layer"));
        videoTransparencyLayer.setSize(219.12001f, 384.78003f);
        videoTransparencyLayer.setPosition(content.getX() + 3f, 8f);
        // With touch disabled, taps and drags pass through the overlay to the thumbnails and the
        // scroll pane below it.
        videoTransparencyLayer.setTouchable(Touchable.disabled);
        content.addActor(videoTransparencyLayer);
    }

    /**
     * Lays out the title strip under the preview: the text box, a profile frame overlapping its
     * left end, the wrapped title label, and a copy of the passed thumbnail image at 60 percent of
     * the frame's size (51.48 square).
     */
    void initTextBox() {
        textBox = new Image(skin.getDrawable("sw_edit_textbox"));
        textBox.setSize(314.82f, 39.600002f);
        textBox.setPosition(tabBase.getX() + 30, tabBase.getY() + 40);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.YELLOW);
        titleLabel = new Label("", style);
        titleLabel.setWrap(true);
        // adjusting the center point
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(tabBase.getX() + 85f, tabBase.getY() + 11);
        titleLabel.setSize(250f, 100f);
        profilePic = new Image(skin.getDrawable("sw_profile_pic"));
        profilePic.setSize(85.8f, 85.8f);
        profilePic.setPosition(textBox.getX() - 16f, textBox.getY() - 25f);
        Image thumbnailImageContainer = new Image(this.thumbnailImage.getDrawable());
        thumbnailImageContainer.setSize(profilePic.getWidth() * 0.6f, profilePic.getHeight() * 0.6f);
        // Centered horizontally, but vertically offset by 0.34 of its height instead of half: y =
        // frame y + 42.9 − 17.5, about 8 units above the true centre.
        thumbnailImageContainer.setPosition(profilePic.getX() + profilePic.getWidth() / 2 - thumbnailImageContainer.getWidth() / 2,
                profilePic.getY() + profilePic.getHeight() / 2 - thumbnailImageContainer.getHeight() * 0.34f);
        // These actors go into contentGroup, so their positions are relative to the preview panel,
        // not to content.
        contentGroup.addActor(textBox);
        contentGroup.addActor(profilePic);
        contentGroup.addActor(titleLabel);
        contentGroup.addActor(thumbnailImageContainer);
    }

    /**
     * Runs in a fixed sequence: track, request a save, store the selected video, then raise the
     * Facebook share event with the player and game key.
     */
    void shareViaFacebook() {
        trackShared(2);
        submitSaveRequest();
        GlobalData.getInstance().setLastVideo(selectedThumbnail.getVideo());
        TeenPattiGame.messageHandler.onEvent(GameConfig.SHARE_FB_KEY, buildShareKey());
    }

    /**
     * Same sequence with channel code 3 and the native share key.
     */
    void shareViaNative() {
        trackShared(3);
        submitSaveRequest();
        GlobalData.getInstance().setLastVideo(selectedThumbnail.getVideo());
        TeenPattiGame.messageHandler.onEvent(GameConfig.SHARE_NATIVE_KEY, buildShareKey());
    }

    /**
     * Moves the selection. The old thumbnail gets setSelected(true), which restores its normal,
     * clickable style. The new one gets setSelected(false), which shows the highlighted style and
     * disables touch so it cannot be clicked again. The preview then shows the new thumbnail's
     * drawable, or the spinner if that is still null.
     */
    public void selectThumbnail(VideoThumbnail thumbnail, boolean operationOccurredViaClick) {
        // Stops any spinner left from the previous selection before setScreenDrawable may start a
        // new one, so spin tweens never stack.
        toggleSpinner(false);
        if (selectedThumbnail != null)
            selectedThumbnail.setSelected(true);
        selectedThumbnail = thumbnail;
        selectedThumbnail.setSelected(false);
        setScreenDrawable(selectedThumbnail.getDrawable());
        if (operationOccurredViaClick) {
            trackSelected();
        }
        titleLabel.setText(selectedThumbnail.getVideo().getContent());
        titleLabel.setAlignment(Align.center);
    }

    /**
     * Same sequence with channel code 1 and the WhatsApp share key.
     */
    void shareViaWhatsApp() {
        trackShared(1);
        submitSaveRequest();
        GlobalData.getInstance().setLastVideo(selectedThumbnail.getVideo());
        TeenPattiGame.messageHandler.onEvent(GameConfig.SHARE_WHATSAPP_KEY, buildShareKey());
    }

    /**
     * Repaints the preview only when the image belongs to the current selection. An image for any
     * other thumbnail stays cached in that thumbnail and is used when it is selected.
     */
    public void onThumbnailImageReady(VideoThumbnail videoThumbnail, Drawable drawable) {
        if (videoThumbnail.index == selectedThumbnail.index) {
            setScreenDrawable(drawable);
        }
    }

    /**
     * Places three share buttons, each 87.45 by 90.75 (69.96 × 72.6 scaled by 1.25), 100 units
     * apart at y 25, starting 30 left of content's centre. The close button goes near the
     * top-right corner.
     */
    void initShareButtons() {
        facebookButton = GameHelper.createButton("sw_fb_share_icon_normal", "sw_fb_share_icon_sel", skin);
        facebookButton.setSize(69.96f, 72.600006f);
        facebookButton.setSize(facebookButton.getWidth() * 1.25f, facebookButton.getHeight() * 1.25f);;
        facebookButton.setPosition(content.getWidth() / 2 - 30, 25f);
        whatsAppButton = GameHelper.createButton("sw_wats_app_share_icon_normal", "sw_wats_app_share_icon_sel", skin);
        whatsAppButton.setSize(69.96f, 72.600006f);
        whatsAppButton.setSize(whatsAppButton.getWidth() * 1.25f, whatsAppButton.getHeight() * 1.25f);;
        whatsAppButton.setPosition(facebookButton.getX() + 100f, 25f);
        shareButton = GameHelper.createButton("sw_share_share_icon_normal", "sw_share_share_icon_sel", skin);
        shareButton.setSize(69.96f, 72.600006f);
        shareButton.setSize(shareButton.getWidth() * 1.25f, shareButton.getHeight() * 1.25f);;
        shareButton.setPosition(facebookButton.getX() + 200f, 25f);

        facebookButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                // Each share listener closes the popup first and then starts the share.
                close();
                shareViaFacebook();
            }
        });

        whatsAppButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                close();
                shareViaWhatsApp();
            }
        });
        shareButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("nativeShare: Done");
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                close();
                shareViaNative();
            }
        });

        closeButton = createCloseButton();
        closeButton.setPosition(content.getWidth() - closeButton.getWidth() * 1.15f, content.getHeight() - closeButton.getHeight() * 1.1f);

        content.addActor(facebookButton);
        content.addActor(whatsAppButton);
        content.addActor(shareButton);
        content.addActor(closeButton);
    }
}
