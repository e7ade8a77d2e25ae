/*
 * Clips a view to a rounded rectangle through its outline when the shape model allows it, and
 * otherwise reports that a clip path is needed. applyClip sets the radius from the left edge's
 * size, decides clipHandled, and then either clips to the outline and invalidates it, or turns
 * outline clipping off and invalidates the view. The type-0 ClipOutlineProvider then reads bounds
 * and radius.
 */
package app.outline;

import android.view.View;

/** Clipping implementation based on Outline.setRoundRect. */
final class RoundRectClip extends ClipShape {

    private boolean clipHandled = false;
    float radius = 0.0F;

    RoundRectClip(View view) {
      attachOutline(view);
    }

    private void attachOutline(View view) {
      view.setOutlineProvider(new ClipOutlineProvider(this, 0));
    }

    @Override
    final void applyClip(View view) {
      // bounds must be non-null, because the next statement calls bounds.isEmpty() without a
      // check.
      this.radius = (model != null && bounds != null)
              ? model.leftEdge.calculateSize(bounds)
              : 0;
      // True when the model already sees the bounds as a round rect. Otherwise it is true when
      // adjustBounds is set and adjusting succeeds. Because of short-circuiting,
      // adjustRoundRectBounds runs only when the bounds are not already a round rect.
      clipHandled = (bounds.isEmpty() || model == null)
                  ? false
                  : model.isRoundRect(bounds)
              || adjustBounds
                  && adjustRoundRectBounds();
      view.setClipToOutline(!needsClipPath());
      if (needsClipPath()) {
        view.invalidate();
      } else {
        view.invalidateOutline();
      }

    }

    // When only one side has rounded corners of equal size, the bounds are grown past the opposite
    // side so that a round-rect outline can still be used.
    private boolean adjustRoundRectBounds() {
      // Adjusts nothing unless all four corners are CornerTreatment instances and the bounds are
      // not already a round rect.
      if (bounds.isEmpty()
              || model == null
              || !adjustBounds
              || model.isRoundRect(bounds)
          || (!(model.topLeftCorner instanceof CornerTreatment)
              || !(model.topRightCorner instanceof CornerTreatment)
              || !(model.bottomLeftCorner instanceof CornerTreatment)
              || !(model.bottomRightCorner instanceof CornerTreatment))) {
        return false;
      }
      float topSize = model.topEdge.calculateSize(bounds);
      float leftSize = model.leftEdge.calculateSize(bounds);
      float bottomSize = model.bottomEdge.calculateSize(bounds);
      float rightSize = model.rightEdge.calculateSize(bounds);
      // Branches are tried in order, so the first match wins. For example, top 0, bottom 0 and
      // left = right = 8 moves bounds.left 8 further out and sets the radius to 8, while all-zero
      // sizes also take this branch, with radius 0.
      if (topSize == 0
          && bottomSize == 0
          && leftSize == rightSize) {
        // extend the left edge
        bounds.set(
            bounds.left - leftSize,
            bounds.top,
            bounds.right,
            bounds.bottom);
        radius = leftSize;
        return true;
      } else if (topSize == 0
          && leftSize == 0
          && bottomSize == rightSize) {
        // extend the top edge
        bounds.set(
            bounds.left,
            bounds.top - bottomSize,
            bounds.right,
            bounds.bottom);
        radius = bottomSize;
        return true;
      } else if (leftSize == 0
          && rightSize == 0
          && topSize == bottomSize) {
        // extend the right edge
        bounds.set(
            bounds.left,
            bounds.top,
            bounds.right + topSize,
            bounds.bottom);
        radius = topSize;
        return true;
      } else if (bottomSize == 0
          && rightSize == 0
          && topSize == leftSize) {
        // extend the bottom edge
        bounds.set(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom + topSize);
        radius = topSize;
        return true;
      }
      return false;
    }

    @Override
    final boolean needsClipPath() {
      return !clipHandled;
    }
  }
