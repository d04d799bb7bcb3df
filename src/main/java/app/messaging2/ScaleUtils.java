package app.messaging2;

import com.badlogic.gdx.Gdx;

public abstract class ScaleUtils {
    /**
     * Возвращает наибольший масштаб из scales, который полностью влезает в экран по ширине и высоте.
     */
    public static float pickScale(float w, float h, float[] scales) {
        // Scales are expected in ascending order. The first is kept even if it is too large, the
        // scan stops at the first scale that does not fit, and an empty array gives 32.
        float best = (scales.length > 0) ? scales[0] : 32f;
        float screenW = Gdx.graphics.getWidth();
        float screenH = Gdx.graphics.getHeight();
        for (int i = 1; i < scales.length; i++) {
            float s = scales[i];
            if (s * w > screenW || s * h > screenH) break;
            best = s;
        }
        return best;
    }
}
