// Stand-in for the YouTube Android Player API's player fragment (com.google.android.youtube.player.YouTubePlayerFragment).
// There is no YouTube service here, so initialize always answers SERVICE_MISSING, as the API does on a device without YouTube.
package com.google.android.youtube.player;

import android.app.Fragment;

public class YouTubePlayerFragment extends Fragment {
    private final YouTubePlayer.Provider provider = new YouTubePlayer.Provider() { };

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(provider, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
