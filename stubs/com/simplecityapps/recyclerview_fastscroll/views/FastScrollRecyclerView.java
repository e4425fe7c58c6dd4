// Stand-in for the fast-scroll library's FastScrollRecyclerView: a plain RecyclerView stand-in, without the scroll thumb.
package com.simplecityapps.recyclerview_fastscroll.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FastScrollRecyclerView extends RecyclerView {
    /** Implemented by adapters that name the section of a position (shown on the thumb's popup). */
    public interface SectionedAdapter {
        @NonNull
        String getSectionName(int position);
    }

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
