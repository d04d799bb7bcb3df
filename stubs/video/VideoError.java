// Stand-in for the YouTube player API's initialization error (video.VideoError).
package video;

public enum VideoError {
    SERVICE_MISSING
}
