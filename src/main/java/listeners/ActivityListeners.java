package listeners;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import pager.DownloadsPagerAdapter;

import quavomex.booru.hub.ui.download.DownloadsActivity;

/**
 * Merged listeners of the screens; the kind picks the body.
 */
public final class ActivityListeners implements TabLayoutMediator.TabConfigurationStrategy {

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
                tab.setText(adapter.pages.get(position).titleRes);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
