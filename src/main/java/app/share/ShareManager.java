/*
 * Keeps one lazily created instance that opens the share dialog after a game and the saved-videos
 * popup in the lobby, and records analytics for both. popupOpen links them: showSharePopup sets
 * it, the dialog's dismiss listener clears it, and requestShare sends a new share request only
 * while it is false. getRankName turns an event id into the label that the trackers combine with
 * intensity.
 */
package app.share;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import analytics2.TrackingUtility;

import app.controller.GameScreenController;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.ShareWorthyLobbyPopUpResponse;
import app.message.ShareWorthyPopUpResponse;
import app.message.ShareWorthyRequest;
import app.messaging.MessageHandler;
import app.ui.BasePopup;
import app.ui.PlayerView;

import java.util.HashMap;
import java.util.Map;

public class ShareManager {
    private static ShareManager instance;
    private Group tooltipGroup;
    /**
     * True from showSharePopup until the current dialog's dismiss callback runs.
     */
    public boolean popupOpen = false;
    /**
     * The dialog currently shown, or null once it has been dismissed.
     */
    private ShareVideoDialog sharePopup = null;
    public long videoId;

    protected ShareManager() {
    }

    /**
     * Places the dialog at (0, 50) with zero scale and starts a 0.5 s tween toward (1, 1) on the
     * table tween manager; the end callback does nothing.
     */
    private void animateIn() {
        sharePopup.setPosition(0, 50);
        sharePopup.setScale(0, 0);
        Tween.to(sharePopup, 3, 0.5f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            }
        }).start(GamePlayScreen.tableTweenManager);
    }

    // Returns the singleton instance of this class
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Replaces any open share dialog with a new one for the given response and video, wires its
     * dismissal to reset the shared state, adds it to the table group and sends a
     * ShareVideoPopupLoaded event.
     */
    public void showSharePopup(Group tableMapGroup, TweenManager tweenManager, final Skin skin, final PlayerView winnerPlayerView, ShareWorthyPopUpResponse sWFilterResponse, long localGameHistoryListId, long videoId, TextureAtlas origImg, Vector2 sourceVec, Button openShareListButton) {
        this.videoId = videoId;
        if(sharePopup != null) {
            // The previous dialog is dismissed silently, so the field always refers to the newest
            // dialog.
            sharePopup.dismissSilently();
        }
        popupOpen = true;
        sharePopup = new ShareVideoDialog(skin, winnerPlayerView, sWFilterResponse, localGameHistoryListId, videoId, origImg, sourceVec);
        animateIn();
        sharePopup.show(true,false);
        sharePopup.setListener(new BasePopup.PopupListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {

            }

            @Override
            public void dismiss() {
                // Clears the shared state so requestShare can send again, and re-enables the list
                // button if one was passed.
                sharePopup = null;
                popupOpen = false;
                if(openShareListButton != null)
                    openShareListButton.setTouchable(Touchable.enabled);
            }
        });
        tableMapGroup.addActor(sharePopup);
        String rank = "";
        String gameId = "";
        if (sWFilterResponse != null) {
            rank = getRankName(sWFilterResponse) + "_" + sWFilterResponse.getIntensity();
            gameId = sWFilterResponse.getHeaderImage();
        }

        Map<String, String> eventBody = new HashMap<>();
        // st1 is "<videoId>_<localGameHistoryListId>", e.g. 77 and 5 give "77_5"; st2 and st3 stay
        // empty when the response is null.
        eventBody.put("st1", videoId + "_" + localGameHistoryListId);
        eventBody.put("st2", gameId);
        eventBody.put("st3", rank);
        eventBody.put("n", "ShareVideoPopupLoaded");
        TrackingUtility.sendMap(eventBody);
    }

    /**
     * Builds the popup only when there is at least one saved video, which SavedVideosPopup needs
     * in order to select its first thumbnail; otherwise a toast is raised.
     */
    public void showSavedVideos(Stage stage, TweenManager tweenManager, Skin skin, ShareWorthyLobbyPopUpResponse savedVideos, Image thumbnailImage) {
        if (savedVideos != null && savedVideos.getShareWorthyLobbyList() != null && !savedVideos.getShareWorthyLobbyList().isEmpty()) {
            BasePopup savedVideosPopup = new SavedVideosPopup(skin, savedVideos, thumbnailImage);
            savedVideosPopup.animateIn(tweenManager);
            savedVideosPopup.show(true, true);
            stage.addActor(savedVideosPopup);
        } else {
            TeenPattiGame.messageHandler.onEvent("showToast", "There are no saved events");
        }

    }

    /**
     * Each call builds a new tooltip group and replaces the stored one. The label is centered on
     * the 221.76 by 95.04 image and lowered by 7 units.
     */
    public Group createTooltip(Skin skin) {
        tooltipGroup = new Group();

        Image toolTip = new Image(skin.getDrawable("sw_lobby_tool_tip"));
        toolTip.setSize(221.76001f, 95.04f);
        tooltipGroup.setSize(toolTip.getWidth(), toolTip.getHeight());
        tooltipGroup.addActor(toolTip);
        Label.LabelStyle createLogoStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        Label logoMessageLabel = new Label("You can view all your\nsaved videos from here", createLogoStyle);
        logoMessageLabel.setWrap(true);
        logoMessageLabel.setAlignment(Align.center);
        logoMessageLabel.setPosition(toolTip.getWidth() / 2 - logoMessageLabel.getWidth() / 2, toolTip.getHeight() / 2 - (logoMessageLabel.getHeight() / 2 + 7));

        tooltipGroup.addActor(logoMessageLabel);
        return tooltipGroup;
    }

    public void trackTapped(long handId, long videoId) {
        Map<String, String> eventBody = new HashMap<>();
        eventBody.put("st1", handId + "_" + videoId);
        eventBody.put("n", "TappedSWShare");
        TrackingUtility.sendMap(eventBody);
    }

    /**
     * Maps event ids 1 to 4 to display names. A null item or any other id gives an empty string,
     * so the trackers then send, for example, "_2" for intensity 2.
     */
    public String getRankName(ShareWorthyPopUpResponse item) {
        String rank = "";
        if (item == null) {
            return rank;
        }
        switch (item.getEventId()) {
            case 1:
                rank = "Narrow Win";
                break;
            case 2:
                rank = "Big Bluff";
                break;
            case 3:
                rank = "Big Pot";
                break;
            case 4:
                rank = "Big Cards";
                break;
        }
        return rank;
    }

    public void requestShare(long localGameHistoryListId, long videoId) {
        boolean canSpam = GlobalData.getInstance().getCurrentController() instanceof GameScreenController;
        // Only when the current controller is a GameScreenController. The click sound plays even while a
        // dialog is open, but the request is sent only when none is.
        if (canSpam) {
            GameHelper.playSound("button_click");
            if(!popupOpen) {
                ShareWorthyRequest worthyRequest = new ShareWorthyRequest(-1, GlobalData.getInstance().getPlayerId(), true, videoId, localGameHistoryListId);
                MessageHandler.peekInstance().sendMessage(worthyRequest);
            }
        }
    }
}
