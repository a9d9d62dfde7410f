package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quavomex.booru.hub.ui.post.PostsFragment;

/**
 * Merged listeners of the pages' views; the kind picks the body.
 */
public final class ViewListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final Object owner;

    public ViewListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 18:
                // posts page: pull to refresh loads the listing anew
                ((PostsFragment) owner).refreshPreviews();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
