// Stand-in for the support library's LinearLayoutManager: the stand-in RecyclerView always lays rows out as a vertical list.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
