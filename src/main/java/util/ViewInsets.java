package util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Window insets for a view: the listener gets them now (if the view is attached) and on each
 * change.
 */
public final class ViewInsets {

    private ViewInsets() {
    }

    public static void applyInsets(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        // Asks for a dispatch now, since a view already attached would otherwise wait for the next
        // change.
        ViewCompat.requestApplyInsets(view);
    }
}
