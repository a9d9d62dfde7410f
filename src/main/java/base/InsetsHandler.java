package base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import databinding.ActivityDetailsBinding;

import quavomex.booru.hub.ui.details.DetailsActivity;

/**
 * Merged inset listeners of the screens; the kind picks the screen.
 */
public final class InsetsHandler implements OnApplyWindowInsetsListener {

    public final int kind;
    public final Object owner;

    public InsetsHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        switch (kind) {
            case 1: {
                // viewer: the pictures run under the bars, the toolbar and buttons stay clear
                ActivityDetailsBinding binding = ((DetailsActivity) owner).getBinding();
                binding.toolbar.setPadding(bars.left, bars.top, bars.right, 0);
                binding.bottomBar.setPadding(bars.left, 0, bars.right, bars.bottom);
                return insets;
            }
            case 2:
                // downloads: the whole screen stays clear of the system bars
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
