/*
 * Supplies a view's Outline from a clip object that ClipShape subclasses install through
 * setOutlineProvider. Type 0 reads a RoundRectClip's bounds and radius, and any other type reads a
 * PathClip's path. These fields are read on every getOutline call, so a clip sets them first and
 * then invalidates the outline.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Supplies a view's outline from its clip shape: a rounded rectangle for type 0, the clip path
 * otherwise.
 */
final class ClipOutlineProvider extends ViewOutlineProvider {
      public final int type;
      final ClipShape clip;

      public ClipOutlineProvider(ClipShape clip, int type) {
        this.type = type;
        this.clip = clip;
      }

      @Override
      public final void getOutline(View view, Outline outline) {
        // The type must match the class of clip, or the cast below throws ClassCastException.
        switch (type) {
          case 0: {
            RoundRectClip roundRectClip = (RoundRectClip) clip;
            // When there is no model or the bounds are empty, the outline is left unchanged.
            if (roundRectClip.model != null
                && !roundRectClip.bounds.isEmpty()) {
              // Float bounds are truncated by the int casts, so a left edge of 10.7 becomes 10.
              outline.setRoundRect(
                  (int) roundRectClip.bounds.left,
                  (int) roundRectClip.bounds.top,
                  (int) roundRectClip.bounds.right,
                  (int) roundRectClip.bounds.bottom,
                  roundRectClip.radius);
            }
            return;
          }
          default: {
            PathClip pathClip = (PathClip) clip;
            if (!pathClip.path.isEmpty()) {
              outline.setPath(pathClip.path);
            }
            return;
          }
        }
      }
    }
