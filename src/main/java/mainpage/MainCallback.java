/*
 * Serves the main screen as both the tab-title source for TabLayoutMediator and the toolbar's menu
 * listener, reading from and calling into the activity it holds. Tab titles come from the current
 * pages of the activity's pager adapter, looked up by position, so those pages must be set before
 * the mediator attaches. A menu tap does one of three things: it starts another screen, it opens a
 * picker or dialog, or it launches one of the activity's result launchers, whose results are
 * handled by their own callbacks.
 */
package mainpage;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import filters.FilterValue;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.download.DownloadsActivity;
import quavomex.booru.hub.ui.main.MainActivity;
import quavomex.booru.hub.ui.search.SearchActivity;
import quavomex.booru.hub.ui.settings.SettingsActivity;

/**
 * The main screen's tab titles and toolbar menu.
 */
public final class MainCallback implements TabLayoutMediator.TabConfigurationStrategy, Toolbar.OnMenuItemClickListener {

    public final MainActivity activity;

    public MainCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The position indexes the adapter's pages list, and the mediator asks only for positions
        // below getItemCount, which is that list's size.
        tab.setText(activity.pagerAdapter.pages.get(position).titleRes);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        } else if (id == R.id.action_pick_date) {
            // The date the picker hands back is wrapped in a FilterValue and applied as the
            // activity's filter.
            activity.showDatePicker(date -> activity.applyFilter(new FilterValue(date)));
        } else if (id == R.id.action_downloads) {
            activity.startActivity(new Intent(activity, DownloadsActivity.class));
        } else if (id == R.id.action_account) {
            activity.getSessionManager().open(activity);
        } else if (id == R.id.action_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if (id == R.id.action_import) {
            // The system file picker offers documents of either MIME type.
            activity.pickFileLauncher.launch(new String[]{"application/json", "text/plain"});
        } else if (id == R.id.action_backup) {
            // ACTION_CREATE_DOCUMENT asks the user where to create a new JSON document, with
            // boorus.json suggested as its name; CATEGORY_OPENABLE limits the choice to documents
            // that can be opened as a stream.
            activity.backupLauncher.launch(new Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/json")
                    .putExtra(Intent.EXTRA_TITLE, "boorus.json"));
        } else if (id == R.id.action_pro) {
            activity.showPurchaseDialog();
        } else {
            // An unhandled id returns false, so the toolbar can pass the item on to other
            // handlers.
            return false;
        }
        return true;
    }
}
