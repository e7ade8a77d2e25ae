/*
 * Checks that ThemeUtils.obtainThemedContext leaves a context alone when the attributes carry no
 * materialThemeOverlay. When they do, it must wrap the context in that overlay theme, and it must
 * not wrap again a context that already carries it.
 */
package app.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    @Test
    public void anOverlayWrapsTheContextOnce() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        AttributeSet plain = Robolectric.buildAttributeSet().build();
        // Both the default style attribute and the style resource are 0, so only the attribute set
        // can supply an overlay; with none, the same instance must come back.
        assertSame(context, ThemeUtils.obtainThemedContext(context, plain, 0, 0));

        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        Context themed = ThemeUtils.obtainThemedContext(context, overlay, 0, 0);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) themed).getThemeResId());
        // Passing the themed context back in returns it unchanged, so a second call never stacks
        // the overlay twice.
        assertSame(themed, ThemeUtils.obtainThemedContext(themed, overlay, 0, 0));
    }
}
