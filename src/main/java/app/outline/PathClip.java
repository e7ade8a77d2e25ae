/*
 * Clips a view to a path through the view outline. Construction installs a type-1
 * ClipOutlineProvider, and applyClip turns on outline clipping and asks for the outline to be
 * rebuilt.
 */
package app.outline;

import android.view.View;

/** Clipping implementation based on Outline.setPath. */
final class PathClip extends ClipShape {

  PathClip(View view) {
    attachOutline(view);
  }

  private void attachOutline(View view) {
    view.setOutlineProvider(new ClipOutlineProvider(this, 1));
  }

  @Override
  final void applyClip(View view) {
    view.setClipToOutline(true);
    view.invalidateOutline();
  }

  @Override
  final boolean needsClipPath() {
    return false;
  }
}
