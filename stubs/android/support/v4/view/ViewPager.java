// Stand-in for the support library's ViewPager, built on the framework: one container per page, every page's fragment kept alive, only the current page shown.
package android.support.v4.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no swipe gesture: the page changes only through setCurrentItem, unlike the support
 * ViewPager, which pages on a horizontal drag.
 */
public class ViewPager extends FrameLayout {
    /** Called when another page becomes the current one. */
    public interface OnPageChangeListener {
        /**
         * This is the only callback here. The support library's listener also has onPageScrolled
         * and onPageScrollStateChanged.
         */
        void onPageSelected(int position);
    }

    /**
     * Container ids per (pager id, page), kept for the process so a recreated activity gets the
     * same ids and the fragments the framework restores find their containers again.
     */
    private static final Map<String, Integer> CONTAINER_IDS = new HashMap<>();

    private final List<View> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        FragmentManager fm = null;
        FragmentTransaction tx = null;
        if (newAdapter != null) {
            fm = newAdapter.getFragmentManager();
            tx = fm.beginTransaction();
        } else if (adapter != null) {
            fm = adapter.getFragmentManager();
            tx = fm.beginTransaction();
        }
        int oldCount = pages.size();
        int newCount = newAdapter == null ? 0 : newAdapter.getCount();
        for (int i = 0; i < Math.max(oldCount, newCount); i++) {
            // Drop the fragment an earlier adapter (or a restored activity) left in this page.
            android.app.Fragment old = fm.findFragmentByTag(tag(i));
            if (old != null) {
                tx.remove(old);
            }
        }
        removeAllViews();
        pages.clear();
        adapter = newAdapter;
        for (int i = 0; i < newCount; i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(containerId(i));
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            tx.add(page.getId(), newAdapter.getItem(i), tag(i));
        }
        if (tx != null) {
            tx.commit();
        }
        currentItem = 0;
        showCurrent();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /** Every page is kept alive anyway, so the limit changes nothing. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setCurrentItem(int item) {
        if (pages.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showCurrent();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }

    private String tag(int position) {
        return "stub-pager:" + getId() + ":" + position;
    }

    private int containerId(int position) {
        String key = getId() + ":" + position;
        synchronized (CONTAINER_IDS) {
            Integer id = CONTAINER_IDS.get(key);
            if (id == null) {
                id = View.generateViewId();
                CONTAINER_IDS.put(key, id);
            }
            return id;
        }
    }
}
