/*
 * Acts as the initializer of a lazy value: invoke builds the downloads pager adapter for the owner
 * when kind is 6.
 */
package factories;

import kotlin.jvm.functions.Function0;

import pager.DownloadsPagerAdapter;

import quavomex.booru.hub.ui.download.DownloadsActivity;

/**
 * Merged lambdas that build a screen's pager adapter; the kind picks the screen.
 */
public final class PagerAdapterInitializer implements Function0<Object> {

    public final int kind;
    public final Object owner;

    public PagerAdapterInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6:
                // owner must be a DownloadsActivity here, or the cast throws.
                return new DownloadsPagerAdapter((DownloadsActivity) owner);
            default:
                // An unknown kind fails only when invoke runs, not when the object is built.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
