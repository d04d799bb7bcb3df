// Stand-in for the YouTube player API's player interface (video.VideoPlayer), with the members the game calls.
package video;

public interface VideoPlayer {
    interface Session {
    }

    interface Listener {
        void onSuccess(Session session, VideoPlayer videoPlayer, boolean isTestMode);

        void onError(Session session, VideoError videoError);
    }

    void setFullscreen(boolean fullscreen);

    void setShowControls(boolean show);

    void loadVideo(String videoId);

    void play();

    int getCurrentPosition();
}
