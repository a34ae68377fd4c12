// Stand-in for Tinkoff's ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator, not served): a row of dots for the
// pages of a RecyclerView, the current one highlighted (none for a single page); with more pages than fit, a window around it.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingPagerIndicator extends View {
    private static final int VISIBLE_DOTS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float spacing;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) { invalidate(); }
    };
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() { requestLayout(); }
    };

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    /**
     * The Tinkoff view reads its dot colours, sizes, spacing and visible count from its spi_
     * attributes. This stub ignores attrs and always draws five visible white dots, 3 dp in radius
     * and 8 dp apart.
     */
    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        spacing = 8 * density;
    }

    /** Follows this list (a previous one is let go); its adapter must be set first. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(scrollListener);
        if (adapter != null) adapter.unregisterAdapterDataObserver(dataObserver);
        this.recyclerView = recyclerView;
        adapter = recyclerView.getAdapter();
        recyclerView.addOnScrollListener(scrollListener);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        requestLayout();
    }

    private int count() { return adapter == null ? 0 : adapter.getItemCount(); }

    private int current() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return 0;
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = lm.findFirstCompletelyVisibleItemPosition();
        return position != RecyclerView.NO_POSITION ? position : Math.max(0, lm.findFirstVisibleItemPosition());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.min(count(), VISIBLE_DOTS);
        int width = (int) (dots * 2 * dotRadius + Math.max(0, dots - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (4 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (recyclerView == null || count < 2) return;
        int current = Math.min(current(), count - 1);
        int dots = Math.min(count, VISIBLE_DOTS);
        int first = Math.max(0, Math.min(current - dots / 2, count - dots));
        float rowWidth = dots * 2 * dotRadius + (dots - 1) * spacing;
        float x = (getWidth() - rowWidth) / 2 + dotRadius;
        float y = getHeight() / 2f;
        for (int i = first; i < first + dots; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            // Every dot in the window has the same size here, and only the current one is
            // enlarged. The Tinkoff view shrinks the dots at the window's edges instead.
            canvas.drawCircle(x, y, i == current ? dotRadius * 1.3f : dotRadius, paint);
            x += 2 * dotRadius + spacing;
        }
    }
}
