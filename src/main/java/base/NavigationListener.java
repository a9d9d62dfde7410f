package base;

import android.view.View;

import androidx.activity.ComponentActivity;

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
        // Kinds 17 and 19 share a body, and the owner must be a ComponentActivity. The dispatcher
        // runs the registered back callbacks, so the arrow and back stay alike.
        switch (kind) {
            case 17:
            case 19:
                // login and settings: the arrow does what back does (in the settings a page goes
                // back to the headers)
                ((ComponentActivity) owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
