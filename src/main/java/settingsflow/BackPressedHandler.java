package settingsflow;

import androidx.activity.OnBackPressedCallback;

import prefs.SettingsPage;

import quavomex.booru.hub.ui.settings.SettingsActivity;

/**
 * Merged back callbacks of the screens; the kind picks the body. Off until the screen turns it
 * on.
 */
public final class BackPressedHandler extends OnBackPressedCallback {

    public final int kind;
    public final Object owner;

    public BackPressedHandler(int kind, Object owner) {
        // Starts disabled, so back behaves as usual until the screen enables this callback.
        super(false);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        // owner must be of the type the kind's case casts to; any other kind throws.
        switch (kind) {
            case 1:
                // settings on a phone: back from a page goes to the headers
                ((SettingsActivity) owner).getSettingsViewModel().currentPage.setValue(SettingsPage.HEADERS);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
