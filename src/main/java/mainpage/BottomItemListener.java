/*
 * Forwards both new selections and reselections of a navigation bar item to
 * MainActivity.selectPage, together with the bar that raised them. Tapping the item that is
 * already selected therefore runs the same page choice again.
 */
package mainpage;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

import quavomex.booru.hub.ui.main.MainActivity;

/**
 * The bottom navigation's selections (and reselections) choose the main screen's page.
 */
public class BottomItemListener implements NavigationBarView.OnItemSelectedListener,
        NavigationBarView.OnItemReselectedListener {

    public final MainActivity activity;
    public final NavigationBarView view;

    public BottomItemListener(MainActivity activity, NavigationBarView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        activity.selectPage(view, item);
        // Returning true makes the bar show the tapped item as selected.
        return true;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        activity.selectPage(view, item);
    }
}
