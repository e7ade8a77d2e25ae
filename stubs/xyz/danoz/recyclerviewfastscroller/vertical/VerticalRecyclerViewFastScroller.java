// Stand-in for the served fast scroller, which is built on the old support library: a handle that
// follows the list's scroll position, and a touch on the bar scrolls the list to that point.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalRecyclerViewFastScroller extends FrameLayout {
    private final View handle;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
            float progress = range <= 0 ? 0 : (float) view.computeVerticalScrollOffset() / range;
            handle.setTranslationY(progress * (getHeight() - handle.getHeight()));
        }
    };

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handle is a fixed 96-pixel gray view, and attrs go only to FrameLayout, unlike the
        // library, which reads its bar and handle colours from them.
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, 96));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return false;
        }
        float progress = Math.max(0, Math.min(1, event.getY() / getHeight()));
        recyclerView.scrollToPosition(Math.round(progress * (adapter.getItemCount() - 1)));
        return true;
    }
}
