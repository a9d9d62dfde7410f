/*
 * A single Function0 class stands for several lazy initializers, and the kind given at
 * construction picks what invoke returns: the database for kind 24, or a SessionManager for kind
 * 25.
 */
package initializers;

import android.app.Activity;

import databinding.SessionManager;

import kotlin.jvm.functions.Function0;

import quavomex.booru.hub.data.local.db.BooruDatabase;
import quavomex.booru.hub.ui.main.MainActivity;

/**
 * Merged lazy initializers of the screens; the kind picks the body.
 */
public final class LazyInitializer implements Function0<Object> {

    public final Activity activity;
    public final int kind;

    public LazyInitializer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 24:
                return BooruDatabase.getDatabase(activity);
            case 25:
                // Needs the activity to be a MainActivity, or the cast throws ClassCastException.
                return new SessionManager((MainActivity) activity);
            default:
                // An unknown kind fails only when invoke runs.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
