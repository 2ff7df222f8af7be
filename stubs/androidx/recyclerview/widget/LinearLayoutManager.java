package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Stand-in for LinearLayoutManager: always one vertical list (orientation and reverse are not used). */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    /** Supports predictive item animations. */
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    /** The layout pass: replaces the rows with a new bound view per item; views inflated without a parent get full width. */
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        LinearLayout rows = recycler.rows();
        rows.removeAllViews();
        for (int i = 0; i < recycler.count(); i++) {
            View item = recycler.bind(i);
            if (item.getLayoutParams() == null) {
                // Full width here, where AndroidX defaults to wrap content.
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            rows.addView(item);
        }
    }

    /** Index of the row that shows the position. */
    int rowOf(int position) {
        return position;
    }
}
