package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for RecyclerView: a ScrollView over one vertical LinearLayout. Every change (adapter,
 * layout manager, notification) runs the layout manager's pass, which rebuilds all rows; no recycling.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private LinearLayoutManager layoutManager;
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        relayout();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter throws here, while RecyclerView accepts null.
        adapter.attached = this;
        relayout();
    }

    /** Scrolls, after the next layout, to the row holding the position. */
    public void smoothScrollToPosition(int position) {
        post(() -> {
            View row = layoutManager == null ? null : rows.getChildAt(layoutManager.rowOf(position));
            if (row != null) {
                smoothScrollTo(0, row.getTop());
            }
        });
    }

    private void relayout() {
        if (layoutManager != null) {
            layoutManager.onLayoutChildren(new Recycler(this), new State());
        }
    }

    /** The adapter: it counts, creates and binds the rows. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView attached;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Data changed. */
        public final void notifyDataSetChanged() {
            changed();
        }

        /** Items inserted. */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            // The range is ignored and all rows are rebuilt, while AndroidX updates only those
            // items.
            changed();
        }

        /** Items removed. */
        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            changed();
        }

        private void changed() {
            if (attached != null) {
                attached.relayout();
            }
        }
    }

    /** The view holder. */
    public abstract static class ViewHolder {
        final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

    /** The recycler: hands the layout manager the row container and a new bound view per position. */
    public static final class Recycler {
        private final RecyclerView recyclerView;

        Recycler(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        LinearLayout rows() {
            return recyclerView.rows;
        }

        int count() {
            return recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        @SuppressWarnings("unchecked")
        View bind(int position) {
            Adapter<ViewHolder> adapter = (Adapter<ViewHolder>) recyclerView.adapter;
            ViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            return holder.view;
        }
    }

    /** The layout state (nothing kept). */
    public static final class State {
        State() {
        }
    }
}
