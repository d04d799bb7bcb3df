/*
 * Plays one of two configured help videos full screen through the YouTube player, once startVideo
 * has been called. When the view is destroyed, the playback position goes into a static GameConfig
 * field. When the fragment is destroyed, a tracking event reports how long the fragment existed
 * and whether the lobby was showing.
 */
package analytics;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PaytmVideoHelpFragment extends YouTubePlayerFragment {
    private YouTubePlayer videoPlayer;
    /**
     * Set when the fragment object is created, so the st3 duration runs from creation to
     * onDestroy, in milliseconds.
     */
    long startTime = new Date().getTime();

    public void startVideo() {
        // Without AB features the player is never initialised, videoPlayer stays null, and
        // onDestroyView records -1.
        if (GlobalData.getInstance().getAbFeatures() != null) {
            initialize(GlobalData.getInstance().getAbFeatures().getApiKey(), new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer videoPlayer, boolean wasRestored) {
                    // When the player was restored it is not kept, so onDestroyView records -1.
                    if (!wasRestored) {
                        PaytmVideoHelpFragment.this.videoPlayer = videoPlayer;
                        PaytmVideoHelpFragment.this.videoPlayer.setFullscreen(true);
                        PaytmVideoHelpFragment.this.videoPlayer.setShowFullscreenButton(false);
                        // The config holds two video ids separated by ':'
                        if (GameConfig.state == 0) {
                            PaytmVideoHelpFragment.this.videoPlayer.loadVideo(GlobalData.getInstance().getHelpVideoIds().split(":")[0]);
                        } else {
                            PaytmVideoHelpFragment.this.videoPlayer.loadVideo(GlobalData.getInstance().getHelpVideoIds().split(":")[1]);
                        }
                        PaytmVideoHelpFragment.this.videoPlayer.play();
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The popup layer is refreshed before the event is sent and before the framework teardown
        // in super.onDestroy.
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        Map map = new HashMap();
        map.put("st1", "PaytmPurchaseFlow");
        // Sends 1 when the current screen is not a LobbyScreen, otherwise 0.
        map.put("st2", "" + (!(GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) ? 1 : 0));
        map.put("st3", "" + (new Date().getTime() - this.startTime));
        map.put("n", "ClosedPaytmVideoHelp");
        map.put("v", "1");
        TrackingUtility.sendMap(map);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (this.videoPlayer != null) {
            // Position in milliseconds of the kept player.
            GameConfig.lastIndex = this.videoPlayer.getCurrentTimeMillis();
        } else {
            GameConfig.lastIndex = -1;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
