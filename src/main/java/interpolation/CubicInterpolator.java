package interpolation;

import aurelienribon.tweenengine.TweenPath;


public class CubicInterpolator implements TweenPath {

    @Override
    public float compute(float x, float[] y, int pitch) {
        int n = pitch - 1;

        // Localize x to the corresponding position within a sub-section of the spline.
        float xx = x * n;
        int seg = Math.max((int)Math.floor(xx), 0);
        // Clamping keeps x = 1 in the last segment with t = 1 instead of reading past y. With
        // pitch 5, x = 1 gives xx = 4, seg 3, t = 1.
        seg = Math.min(seg, pitch - 2);
        float t = xx - seg;

        // Needs at least three points. With pitch 3, seg is always 0, so only this branch runs.
        if (seg == 0) {
            // The first section repeats the first point as its leading control point.
            float d = y[0];
            return hermite(d, d, y[1], y[2], t);
        } else if (seg == pitch - 2) {
            // The last section repeats the last point as its trailing control point.
            return hermite(y[pitch - 3], y[pitch - 2], y[pitch - 1], y[pitch - 1], t);
        }

        // Inner sections use the points on both sides of the segment.
        return hermite(y[seg - 1], y[seg], y[seg + 1], y[seg + 2], t);
    }


    // This is a Catmull-Rom spline.
    // This interpolates between p1 and p2. The control points are assumed to be the
    // points before p1 and after p2.
    private float hermite(float p0, float p1, float p2, float p3, float t) {
        float t2 = t * t;
        float t3 = t * t * t;

        return (2 * t3 - 3 * t2 + 1) * p1
                + (-2 * t3 + 3 * t2) * p2
                + .5f * (t3 - 2 * t2 + t) * (p2 - p0)
                + .5f * (t3 - t2) * (p3 - p1);
    }
}
