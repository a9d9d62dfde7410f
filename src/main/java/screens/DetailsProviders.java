package screens;

import kotlin.jvm.functions.Function0;

import quavomex.booru.hub.ui.details.DetailsActivity;

/**
 * Merged lambdas of the viewer; the kind picks the body.
 */
public final class DetailsProviders implements Function0<Object> {

    public final DetailsActivity activity;
    public final int kind;

    public DetailsProviders(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Only kind 0 is handled; any other kind throws when invoked.
            case 0:
                // the view model's saved state holds the launch intent's extras
                return activity.getDefaultViewModelProviderFactory();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
