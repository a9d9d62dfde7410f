/*
 * Wraps a view already inflated from fragment_list rather than inflating one. BaseListFragment
 * passes that layout to its constructor, calls bind in onViewCreated and drops the binding in
 * onDestroyView. message and retry are the views that showLoadStates shows or hides.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import quavomex.booru.hub.widget.ColoredSwipeRefreshLayout;
import quavomex.booru.hub.widget.RecyclerViewInViewPager2;

import quavomex.booru.hub.R;

/** Views of layout/fragment_list. */
public final class FragmentListBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView message;
    public final Button retry;
    public final ColoredSwipeRefreshLayout refresh;
    public final RecyclerViewInViewPager2 list;

    private FragmentListBinding(LinearLayout root) {
        this.root = root;
        this.message = root.findViewById(R.id.message);
        this.retry = root.findViewById(R.id.retry);
        this.refresh = root.findViewById(R.id.refresh);
        this.list = root.findViewById(R.id.list);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View root) {
        // The view must be the layout's LinearLayout root or the cast throws; each call builds a
        // new binding and repeats the lookups.
        return new FragmentListBinding((LinearLayout) root);
    }
}
