package base;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Merged listeners of the screens' toolbar navigation; the kind picks the body.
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
            case 17:
                // login: back, as the system's back does
                ((ComponentActivity) owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
