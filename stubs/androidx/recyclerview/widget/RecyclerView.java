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
    private g<?> adapter;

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

    public void setAdapter(g<?> adapter) {
        this.adapter = adapter;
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
            layoutManager.X0(new v(this), new a0());
        }
    }

    /** The adapter: c() item count, e() view type, o() creates a holder, m() binds it. */
    public abstract static class g<VH extends d0> {
        private RecyclerView attached;

        public abstract int c();

        public int e(int position) {
            return 0;
        }

        public abstract void m(VH holder, int position);

        public abstract VH o(ViewGroup parent, int viewType);

        /** Data changed. */
        public final void h() {
            changed();
        }

        /** Items inserted. */
        public final void j(int positionStart, int itemCount) {
            changed();
        }

        /** Items removed. */
        public final void k(int positionStart, int itemCount) {
            changed();
        }

        private void changed() {
            if (attached != null) {
                attached.relayout();
            }
        }
    }

    /** The view holder. */
    public abstract static class d0 {
        final View view;

        public d0(View view) {
            this.view = view;
        }
    }

    /** The recycler: hands the layout manager the row container and a new bound view per position. */
    public static final class v {
        private final RecyclerView recyclerView;

        v(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        LinearLayout rows() {
            return recyclerView.rows;
        }

        int count() {
            return recyclerView.adapter == null ? 0 : recyclerView.adapter.c();
        }

        @SuppressWarnings("unchecked")
        View bind(int position) {
            g<d0> adapter = (g<d0>) recyclerView.adapter;
            d0 holder = adapter.o(recyclerView, adapter.e(position));
            adapter.m(holder, position);
            return holder.view;
        }
    }

    /** The layout state (nothing kept). */
    public static final class a0 {
        a0() {
        }
    }
}
