/*
 * Puts every spanCount items into one LinearLayout row of equal-weight cells, rebuilt on each pass
 * without reusing views, unlike the real class.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Stand-in for GridLayoutManager: rows of spanCount equal-width cells, one item per cell. */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        LinearLayout rows = recycler.rows();
        rows.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < recycler.count(); i++) {
            if (i % spanCount == 0) {
                row = new LinearLayout(rows.getContext());
                row.setWeightSum(spanCount);
                rows.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            View item = recycler.bind(i);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            row.addView(item, new LinearLayout.LayoutParams(0, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height, 1));
        }
    }

    @Override
    int rowOf(int position) {
        return position / spanCount;
    }
}
