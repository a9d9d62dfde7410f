package runnables;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Merged runnables posted to views; the kind picks the body.
 */
public final class ViewRunnable implements Runnable {

    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // Only kind 8 is handled. Any other kind throws when the runnable runs, not when it is
        // posted.
        switch (kind) {
            case 8:
                // the toolbar is laid out now: the insets are dispatched again with its size known
                ViewCompat.requestApplyInsets(view);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
