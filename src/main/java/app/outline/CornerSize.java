/*
 * Clamps a fixed corner size to half of the bounds' shorter side; for example, 24 in 100 by 30
 * bounds gives min(24, 15) = 15.
 */
package app.outline;

import android.graphics.RectF;

/** A corner's size: a fixed length, at most half the shorter side of the bounds. */
public final class CornerSize {
    private final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    float calculateSize(RectF bounds) {
        return Math.min(size, Math.min(bounds.width(), bounds.height()) / 2);
    }
}
