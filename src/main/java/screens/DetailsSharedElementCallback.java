package screens;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

import model.Post;

import quavomex.booru.hub.ui.details.DetailsActivity;

/**
 * Maps the viewer's shared element to the picture of the open page, so the return transition
 * goes back to that post's preview rather than the first one's.
 */
public final class DetailsSharedElementCallback extends SharedElementCallback {

    public final int kind;
    public final DetailsActivity activity;

    public DetailsSharedElementCallback(int kind, DetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        // Before the adapter is set, or while the pager's position lies past the loaded items, the
        // default mapping is kept.
        if (activity.detailsAdapter == null
                || activity.getBinding().viewPager.getCurrentItem() >= activity.detailsAdapter.getItemCount()) {
            return;
        }
        Post post = activity.getCurrentDetails();
        View picture = post == null ? null
                : activity.getBinding().viewPager.findViewWithTag(DetailsAdapter.transitionName(post));
        // Both are cleared so no stale element animates. When no picture is found, nothing is
        // shared.
        names.clear();
        sharedElements.clear();
        if (picture != null) {
            names.add(picture.getTransitionName());
            sharedElements.put(picture.getTransitionName(), picture);
        }
    }
}
