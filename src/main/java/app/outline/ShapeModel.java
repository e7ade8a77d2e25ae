/*
 * Describes an outline by four corner shapes and four sizes; buildPath draws the corners in turn
 * through one PathBuilder, and isRoundRect tells whether all four are CornerTreatment with one
 * shared size.
 */
package app.outline;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Four corners and their sizes. The path goes round clockwise from the top-left corner; the sizes
 * are named by the corner each one starts: topEdge the top-left, leftEdge the top-right, rightEdge
 * the bottom-right and bottomEdge the bottom-left.
 */
public final class ShapeModel {
    final ShapeBuilder topLeftCorner;
    final ShapeBuilder topRightCorner;
    final ShapeBuilder bottomRightCorner;
    final ShapeBuilder bottomLeftCorner;
    final CornerSize topEdge;
    final CornerSize leftEdge;
    final CornerSize rightEdge;
    final CornerSize bottomEdge;

    public ShapeModel(ShapeBuilder topLeftCorner, CornerSize topEdge, ShapeBuilder topRightCorner, CornerSize leftEdge,
                      ShapeBuilder bottomRightCorner, CornerSize rightEdge, ShapeBuilder bottomLeftCorner, CornerSize bottomEdge) {
        this.topLeftCorner = topLeftCorner;
        this.topEdge = topEdge;
        this.topRightCorner = topRightCorner;
        this.leftEdge = leftEdge;
        this.bottomRightCorner = bottomRightCorner;
        this.rightEdge = rightEdge;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomEdge = bottomEdge;
    }

    /** Rounded corners all of one size: what an outline's round rect can draw. */
    boolean isRoundRect(RectF bounds) {
        // Sizes are compared after clamping to the bounds, so 20 and 30 in 40 by 40 bounds both
        // become 20 and count as equal.
        float size = topEdge.calculateSize(bounds);
        return topLeftCorner instanceof CornerTreatment && topRightCorner instanceof CornerTreatment
                && bottomRightCorner instanceof CornerTreatment && bottomLeftCorner instanceof CornerTreatment
                && leftEdge.calculateSize(bounds) == size && rightEdge.calculateSize(bounds) == size
                && bottomEdge.calculateSize(bounds) == size;
    }

    void buildPath(RectF bounds, Path path) {
        PathBuilder builder = new PathBuilder(path);
        // Each corner gets its point and a turn of 0, 90, 180 or 270 degrees, so one corner
        // drawing serves all four; arcTo with forceMoveTo false adds a line from each arc's end to
        // the next arc's start, which forms the straight edges. In 0,0,100,50 bounds with size 10,
        // the top-left arc runs from 0,10 to 10,0 and the top-right arc from 90,0 to 100,10.
        builder.moveToCorner(bounds.left, bounds.top, 0);
        topLeftCorner.buildPath(topEdge.calculateSize(bounds), 1f, builder);
        builder.moveToCorner(bounds.right, bounds.top, 90);
        topRightCorner.buildPath(leftEdge.calculateSize(bounds), 1f, builder);
        builder.moveToCorner(bounds.right, bounds.bottom, 180);
        bottomRightCorner.buildPath(rightEdge.calculateSize(bounds), 1f, builder);
        builder.moveToCorner(bounds.left, bounds.bottom, 270);
        bottomLeftCorner.buildPath(bottomEdge.calculateSize(bounds), 1f, builder);
        // Closing draws the left edge, from the end of the bottom-left arc back to the start of
        // the top-left arc.
        path.close();
    }
}
