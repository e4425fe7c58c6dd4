// Stand-in for the design library's TabLayout, built on a horizontal LinearLayout of equal-weight tabs that follow a ViewPager.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    /** One tab: a clickable container holding the page title or a custom view. */
    public static final class Tab {
        private final FrameLayout view;

        private Tab(FrameLayout view) {
            this.view = view;
        }

        public Tab setCustomView(View customView) {
            boolean selected = view.isSelected();
            view.removeAllViews();
            view.addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            customView.setSelected(selected);
            return this;
        }
    }

    /**
     * These colours are fixed here, while the design library takes them from the tabTextColor
     * attributes.
     */
    private static final ColorStateList TAB_TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}},
            new int[]{0xFFFFFFFF, 0xB3FFFFFF});

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = this::select;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFFFFFFF);
    }

    /** One tab per adapter page, titled by getPageTitle; taps switch the pager and the tabs follow it. */
    public void setupWithViewPager(ViewPager pager) {
        // Calling this again adds a second set of tabs here, while the design library's TabLayout
        // removes the old tabs first.
        viewPager = pager;
        FragmentPagerAdapter adapter = pager.getAdapter();
        int minHeight = dp(48);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            FrameLayout tabView = new FrameLayout(getContext());
            tabView.setMinimumHeight(minHeight);
            tabView.setClickable(true);
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextColor(TAB_TEXT_COLORS);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            tabView.addView(title, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(new Tab(tabView));
        }
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    /** White when selected, translucent white otherwise: the tabs sit on the coloured toolbar. */
    public ColorStateList getTabTextColors() {
        return TAB_TEXT_COLORS;
    }

    /** Marks the tab at position selected (its content, custom view included, gets setSelected). */
    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position); // also sets it on the tab's content
        }
        invalidate();
    }

    /** A thin white bar under the selected tab. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Tab tab : tabs) {
            View v = tab.view;
            if (v.isSelected()) {
                canvas.drawRect(v.getLeft(), v.getBottom() - dp(2), v.getRight(), v.getBottom(),
                        indicatorPaint);
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
