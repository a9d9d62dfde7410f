package base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import quavomex.booru.hub.R;

/**
 * Merged inset listeners of the pages; the kind picks the page.
 */
public final class InsetsCallback implements OnApplyWindowInsetsListener {

    public final int kind;
    public final Object owner;

    public InsetsCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        switch (kind) {
            case 5: {
                // posts grid: its end scrolls clear of the navigation bar, unless a bottom
                // navigation already stands there
                int bottom = view.getRootView().findViewById(R.id.bottom_navigation) != null ? 0
                        : insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return insets;
            }
            case 6: {
                // search: the screen stays clear of the system bars
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
