// Stand-in for the support library's DrawerLayout, built on FrameLayout: the start-gravity child is the drawer, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public static final int STATE_IDLE = 0;
    private static final int SCRIM_COLOR = 0x99000000;

    private View drawer;
    private boolean open;
    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        return open && isStart(gravity);
    }

    public void openDrawer(int gravity) {
        // Unlike the support library, which throws IllegalArgumentException when no drawer has the
        // given gravity, this stub returns silently and handles only a start-gravity drawer, never
        // an end one.
        if (drawer == null || open || !isStart(gravity)) {
            return;
        }
        // Opens at once with no animation, so listeners get a single slide at 1 and then
        // STATE_IDLE, with no intermediate offsets or settling state as in the library.
        open = true;
        drawer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onDrawerSlide(drawer, 1f);
            listener.onDrawerOpened(drawer);
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawer(int gravity) {
        if (drawer == null || !open || !isStart(gravity)) {
            return;
        }
        open = false;
        drawer.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerSlide(drawer, 0f);
            listener.onDrawerClosed(drawer);
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (drawer == null && lp != null && lp.gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && isStart(lp.gravity)) {
            drawer = child;
            drawer.setClickable(true); // touches on the drawer must not reach the content below
            drawer.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /** Dims the content behind the open drawer. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == drawer && open) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private boolean isStart(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }
}
