/*
 * Keeps a view's clip in step with its shape: update stores the model, copies the bounds and
 * rebuilds path before calling applyClip, so a subclass always clips with the current shape.
 */
package app.outline;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Clips a view to a shape model within bounds. Each change rebuilds the shape's path and applies
 * the clip again; a subclass decides how the view's outline does the clipping.
 */
abstract class ClipShape {
    ShapeModel model;
    final RectF bounds = new RectF();
    /** Lets a round-rect clip grow its bounds when only one side is rounded. */
    boolean adjustBounds;
    final Path path = new Path();

    final void update(View view, ShapeModel model, RectF bounds) {
        this.model = model;
        this.bounds.set(bounds);
        // The path is reset first, so with a null model applyClip sees an empty path.
        path.reset();
        if (model != null) {
            model.buildPath(bounds, path);
        }
        applyClip(view);
    }

    abstract void applyClip(View view);

    abstract boolean needsClipPath();
}
