package com.dalvetix.remberpassword.util;

import android.support.v7.widget.RecyclerView;

/**
 * 列表向下滚动超过一段距离时 hide()，向上滚动超过一段距离时 show()
 */
public abstract class MyRecyclerScroll extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
        if (controlsVisible && scrolledDistance > HIDE_THRESHOLD) {
            hide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (!controlsVisible && scrolledDistance < -HIDE_THRESHOLD) {
            show();
            controlsVisible = true;
            scrolledDistance = 0;
        }
    }

    public abstract void show();

    public abstract void hide();
}
