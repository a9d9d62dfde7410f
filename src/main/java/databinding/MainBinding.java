/*
 * Looks up the main screen's views once, by id, right after the layout is inflated, and keeps them
 * in final fields so callers need no repeated lookups. The constructor is private, so inflate is
 * the only way to get one. inflate builds the view tree without a parent, and the caller attaches
 * getRoot itself, for example as the activity's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.tabs.TabLayout;

import quavomex.booru.hub.R;

/** Views of layout/activity_main; a phone's has the bottom navigation, a wide screen's the rail. */
public final class MainBinding implements ViewBinding {

    public final View rootView;
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ExtendedFloatingActionButton actionButton;
    /**
     * findViewById returns null when the inflated layout variant has no view with that id, so
     * these two fields must be null-checked before use.
     */
    @Nullable
    public final BottomNavigationView bottomNavigation;
    @Nullable
    public final NavigationRailView navigationRail;

    private MainBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.actionButton = rootView.findViewById(R.id.action_button);
        this.bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
        this.navigationRail = rootView.findViewById(R.id.navigation_rail);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is left detached, and the root's
        // layout parameters are not resolved against any container.
        return new MainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
