package screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import quavomex.booru.hub.ui.details.DetailsActivity;

/**
 * Merged end listeners of the viewer's background fades (0 in, 1 out): a finished fade is no
 * longer one to cancel.
 */
public final class FadeListener extends AnimatorListenerAdapter {

    public final DetailsActivity activity;
    public final int kind;

    public FadeListener(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
            case 1:
                // A fade that ends after a newer one started leaves the newer one in place.
                if (activity.fadeAnimator == animation) {
                    activity.fadeAnimator = null;
                }
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
