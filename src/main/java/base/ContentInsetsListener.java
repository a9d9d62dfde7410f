package base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import databinding.MainBinding;

import quavomex.booru.hub.ui.main.MainActivity;

/**
 * Merged inset listeners of the screens' content; the kind picks the screen.
 */
public final class ContentInsetsListener implements OnApplyWindowInsetsListener {

    public final int kind;
    public final Object owner;

    public ContentInsetsListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        switch (kind) {
            case 3: {
                // main screen: the toolbar clears the status bar, the navigation the side and
                // bottom bars; the pages get the insets too
                MainBinding binding = ((MainActivity) owner).getBinding();
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                binding.toolbar.setPadding(binding.navigationRail != null ? 0 : bars.left, bars.top, bars.right, 0);
                if (binding.bottomNavigation != null) {
                    binding.bottomNavigation.setPadding(bars.left, 0, bars.right, bars.bottom);
                }
                if (binding.navigationRail != null) {
                    binding.navigationRail.setPadding(bars.left, bars.top, 0, bars.bottom);
                }
                return insets;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
