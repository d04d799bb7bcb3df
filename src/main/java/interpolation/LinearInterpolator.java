package interpolation;

import aurelienribon.tweenengine.TweenPath;


public class LinearInterpolator implements TweenPath {

    @Override
    public float compute(float x, float[] y, int pitch) {
        // Scale the x-value to the range of point indices.
        float xx = x * (pitch - 1);

        // Find the bounding vertices for the x-offset.
        int seg = Math.max((int)Math.floor(xx), 0);
        // Keeps x = 1 on the last segment so it returns y[pitch - 1]; needs a pitch of at least 2.
        seg = Math.min(seg, pitch - 2);

        float y0 = y[seg];
        float y1 = y[seg + 1];
        return y0 + (xx - seg) * (y1 - y0);
    }
}
