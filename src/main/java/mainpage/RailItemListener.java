package mainpage;

import com.google.android.material.navigationrail.NavigationRailView;

import quavomex.booru.hub.ui.main.MainActivity;

/**
 * The navigation rail's selections (and reselections) choose the main screen's page, as the
 * bottom navigation's do.
 */
public final class RailItemListener extends BottomItemListener {

    /**
     * Handles selections exactly as BottomItemListener does; only the view type differs.
     */
    public RailItemListener(MainActivity activity, NavigationRailView view) {
        super(activity, view);
    }
}
