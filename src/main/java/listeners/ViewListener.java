package listeners;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.search.SearchActivity;

import quavomex.booru.hub.ui.post.PostsFragment;

/**
 * Merged listeners of the pages' views; the kind picks the body.
 */
public final class ViewListener implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

    public final int kind;
    public final Object owner;

    public ViewListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Kinds are split by interface: 18 serves only onRefresh and 24 only onMenuItemClick. Any
        // other pairing throws.
        switch (kind) {
            case 18:
                // posts page: pull to refresh loads the listing anew
                ((PostsFragment) owner).refreshPreviews();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 24:
                // search: its menu keeps the tags as a Muzei entry, or clears the history
                if (item.getItemId() == R.id.action_muzei_add) {
                    ((SearchActivity) owner).getTagsViewModel().addMuzei();
                    // Shown right after addMuzei returns.
                    Toast.makeText((SearchActivity) owner, R.string.muzei_added, Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Any item other than the Muzei and clear-history items is left to other handlers.
                if (item.getItemId() != R.id.action_clear_history) {
                    return false;
                }
                ((SearchActivity) owner).getTagsViewModel().clearHistory();
                return true;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
