package base;

import android.view.View;

import quavomex.booru.hub.ui.settings.SettingsActivity;

/**
 * Merged toolbar navigation listeners of the screens; the kind picks the body.
 */
public final class NavigationListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public NavigationListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 19:
                // settings: the arrow does what back does, a page goes back to the headers
                ((SettingsActivity) owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
