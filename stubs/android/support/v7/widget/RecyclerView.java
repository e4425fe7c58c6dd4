// Stand-in for the support library's RecyclerView, built on the framework: a vertical LinearLayout whose children are one row per adapter position (no recycling), scrolled by scrollTo and by dragging.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends LinearLayout {
    public static abstract class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Every RecyclerView showing this adapter rebuilds all its rows. */
        public final void notifyDataSetChanged() {
            // Rows are recreated at once here. The support RecyclerView rebinds its holders on the
            // next layout pass.
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.rebuild();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int layoutPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return layoutPosition;
        }
    }

    public static abstract class LayoutManager {
    }

    /**
     * onScrollStateChanged is never called in this stub. The support RecyclerView reports
     * dragging, settling and idle through it.
     */
    public static abstract class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final Map<View, ViewHolder> holders = new HashMap<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    /** Height of all rows plus padding, from the last measure. */
    private int contentHeight;

    /**
     * The scroll position last reported to listeners. It follows scrollTo requests even where the
     * content is too short to really move, so scrolling down and back up always reaches the
     * listeners with dy > 0 and then dy < 0 (scrollBy reports the distance asked for and then
     * resyncs it with the real position).
     */
    private int reportedX, reportedY;
    private float lastTouchY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The rows are always laid out as a vertical list. */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    /**
     * Ignored here: the rows are remeasured on every layout regardless.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** The holder of a row's itemView, or null if the view is not one of this list's rows. */
    public ViewHolder getChildViewHolder(View child) {
        return holders.get(child);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.layoutPosition = position;
            adapter.onBindViewHolder(holder, position);
            holders.put(holder.itemView, holder);
            addView(holder.itemView);
        }
    }

    /** Rows take their natural height; the list itself takes the height it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int clamped = clampY(getScrollY());
        if (clamped != getScrollY()) {
            // The rows shrank below the current position: move back and report the real distance.
            super.scrollTo(getScrollX(), clamped);
            report(0, clamped - reportedY);
            reportedY = clamped;
        }
    }

    /** Moves the rows (as far as they reach) and tells listeners the distance asked for. */
    @Override
    public void scrollTo(int x, int y) {
        // The support RecyclerView ignores scrollTo and only logs a warning. This stub really
        // scrolls and reports it.
        super.scrollTo(x, clampY(y));
        report(x - reportedX, y - reportedY);
        reportedX = x;
        reportedY = y;
    }

    /** Moves the rows by (x, y) as far as they reach and tells listeners the distance asked for. */
    @Override
    public void scrollBy(int x, int y) {
        super.scrollTo(getScrollX() + x, clampY(getScrollY() + y));
        report(x, y);
        reportedX = getScrollX();
        reportedY = getScrollY();
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    private void report(int dx, int dy) {
        if (scrollListeners == null || (dx == 0 && dy == 0)) {
            return; // scrollListeners is still null while the View constructor runs
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    /** Tracks the gesture as onInterceptTouchEvent does and scrolls by the finger's moves. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        onInterceptTouchEvent(ev);
        // No fling: scrolling stops when the finger lifts, unlike the support RecyclerView, which
        // keeps moving with the release velocity.
        if (dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dy = (int) (lastTouchY - ev.getY());
            if (dy != 0) {
                scrollBy(0, dy);
                lastTouchY -= dy;
            }
        }
        return true;
    }

    private void startDragIfMoved(float y) {
        if (!dragging && Math.abs(y - lastTouchY) > touchSlop) {
            dragging = true;
            lastTouchY = y;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
