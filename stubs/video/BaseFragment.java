// Stand-in for the YouTube player API's player fragment (video.BaseFragment). There is no YouTube service
// here, so initialize always answers SERVICE_MISSING, as the API does on a device without YouTube.
package video;

import android.app.Fragment;

public class BaseFragment extends Fragment {
    private final VideoPlayer.Session session = new VideoPlayer.Session() { };

    public void initialize(String developerKey, VideoPlayer.Listener listener) {
        listener.onError(session, VideoError.SERVICE_MISSING);
    }
}
