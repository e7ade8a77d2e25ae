/*
 * Adds corner segments to one path: moveToCorner sets the corner point and a rotation in degrees,
 * and addArc and lineTo then rotate their corner-frame points about that point into the path.
 */
package app.outline;

import android.graphics.Path;
import android.graphics.RectF;

/** Adds a corner's segments to a path, turned and moved from the corner's frame to its place. */
public final class PathBuilder {
    private final Path path;
    private float cornerX;
    private float cornerY;
    private int rotation;

    public PathBuilder(Path path) {
        this.path = path;
    }

    void moveToCorner(float x, float y, int rotation) {
        cornerX = x;
        cornerY = y;
        this.rotation = rotation;
    }

    /** Adds the arc of the circle of that radius which touches both sides of the corner. */
    public void addArc(float radius, float startAngle, float sweepAngle) {
        // The centre lies at radius, radius in the corner's frame, so the circle touches both
        // edges; at corner 100,0 with rotation 90 and radius 10 it maps to 90,10, and the start
        // angle turns by 90 as well.
        float[] center = map(radius, radius);
        RectF oval = new RectF(center[0] - radius, center[1] - radius, center[0] + radius, center[1] + radius);
        path.arcTo(oval, startAngle + rotation, sweepAngle, false);
    }

    public void lineTo(float x, float y) {
        float[] point = map(x, y);
        if (path.isEmpty()) {
            path.moveTo(point[0], point[1]);
        } else {
            path.lineTo(point[0], point[1]);
        }
    }

    private float[] map(float x, float y) {
        double angle = Math.toRadians(rotation);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        return new float[] {cornerX + x * cos - y * sin, cornerY + x * sin + y * cos};
    }
}
