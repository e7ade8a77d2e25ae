/*
 * Resolves the context a view should inflate with when a Material theme overlay applies. It reads
 * materialThemeOverlay from the attribute set and the default style. If that attribute is set and
 * the context is not already a ContextThemeWrapper built on the same resource, it wraps the
 * context with the overlay and then reapplies the view's own theme attribute on top. Otherwise the
 * caller's context is returned as it is.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeUtils {
    // android:theme first; the second attribute is used when it is not set
    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    private static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context obtainThemedContext(Context context,
                                             AttributeSet attributeSet,
                                             int defStyleAttr,
                                             int defStyleRes) {
        Context themedContext = null;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayThemeResourceId = typedArray.getResourceId(0, 0);
        boolean needOverlay = (overlayThemeResourceId != 0);
        typedArray.recycle();

        // already wrapped with the same overlay theme
        if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResourceId) {
            needOverlay = false;
        }

        if (needOverlay) {
            themedContext = new ContextThemeWrapper(context, overlayThemeResourceId);
            typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int themeResId = typedArray.getResourceId(0, 0);
            int appThemeResId = typedArray.getResourceId(1, 0);
            typedArray.recycle();

            if (themeResId == 0) {
                themeResId = appThemeResId;
            }

            if (themeResId != 0) {
                // Applied with force true after the overlay, so values from an explicit view theme
                // override those the overlay set.
                themedContext.getTheme().applyStyle(themeResId, true);
            }
        } else {
            themedContext = context;
        }

        return themedContext;
    }
}
