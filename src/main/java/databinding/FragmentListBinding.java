package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import quavomex.booru.hub.widget.ColoredSwipeRefreshLayout;
import quavomex.booru.hub.widget.RecyclerViewInViewPager2;

import quavomex.booru.hub.R;

/** Views of layout/fragment_list. */
public final class FragmentListBinding implements ViewBinding {

    public final ColoredSwipeRefreshLayout refresh;
    public final RecyclerViewInViewPager2 list;

    private FragmentListBinding(ColoredSwipeRefreshLayout refresh) {
        this.refresh = refresh;
        this.list = refresh.findViewById(R.id.list);
    }

    @NonNull
    @Override
    public ColoredSwipeRefreshLayout getRoot() {
        return refresh;
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View root) {
        return new FragmentListBinding((ColoredSwipeRefreshLayout) root);
    }
}
