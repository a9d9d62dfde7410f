/*
 * A single class serves as both a tab configuration strategy and a toolbar menu listener, with
 * kind choosing the body. Kind 13 names the downloads screen's tabs, and kind 9 handles the
 * details screen's open-in-browser and share items. Each method accepts only its own kind, so any
 * other kind, including the one the other method handles, throws. owner is cast to the screen that
 * the kind belongs to.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import pager.DownloadsPagerAdapter;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.details.DetailsActivity;
import quavomex.booru.hub.ui.download.DownloadsActivity;

/**
 * Merged listeners of the screens; the kind picks the body.
 */
public final class ActivityListeners implements TabLayoutMediator.TabConfigurationStrategy,
        Toolbar.OnMenuItemClickListener {

    public final int kind;
    public final Object owner;

    public ActivityListeners(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 13: {
                // downloads: each tab is named after its page
                DownloadsPagerAdapter adapter = (DownloadsPagerAdapter)
                        ((DownloadsActivity) owner).pagerAdapter.getValue();
                // position indexes the adapter's pages list, so that list must have an entry for
                // every position the mediator asks about, or get throws.
                tab.setText(adapter.pages.get(position).titleRes);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 9: {
                // viewer: the open post's page on its booru, in the browser or shared
                DetailsActivity activity = (DetailsActivity) owner;
                String url = activity.getCurrentDetailsUrl();
                // With no URL, no item is handled; returning false leaves the click to other
                // handlers.
                if (url == null) {
                    return false;
                }
                if (item.getItemId() == R.id.action_open_browser) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                if (item.getItemId() == R.id.action_share) {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                    // createChooser makes the system list the apps that accept plain text under
                    // the share label, rather than going straight to a default app.
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.action_share)));
                    return true;
                }
                // Menu items other than these two are reported as unhandled.
                return false;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
