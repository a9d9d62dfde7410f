/*
 * Holds the downloads screen's views, each found once by id under a CoordinatorLayout root when
 * inflate builds the binding; a field is null if the layout lacks its id.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import quavomex.booru.hub.R;

/** Views of layout/activity_downloads. */
public final class ActivityDownloadsBinding implements ViewBinding {

    public final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * The button that ClickHandler kind 16 serves: its click removes the checked downloads.
     */
    public final ExtendedFloatingActionButton actionButton;

    private ActivityDownloadsBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.actionButton = rootView.findViewById(R.id.action_button);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is left for the screen to set as its content view,
        // and a root that is not a CoordinatorLayout fails the cast.
        return new ActivityDownloadsBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_downloads, null, false));
    }
}
