package base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import databinding.ActivityDetailsBinding;
import databinding.MainBinding;

import quavomex.booru.hub.R;

import quavomex.booru.hub.ui.details.DetailsActivity;
import quavomex.booru.hub.ui.main.MainActivity;

/**
 * Merged inset listeners of the screens and pages; the kind picks the screen or page.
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
        // Only the system bars are padded for. The keyboard and the display cutout are not in this
        // type.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        switch (kind) {
            case 1: {
                // viewer: the pictures run under the bars, the toolbar and buttons stay clear
                ActivityDetailsBinding binding = ((DetailsActivity) owner).getBinding();
                // The toolbar pads only its sides and top, and the bottom bar only its sides and
                // bottom.
                binding.toolbar.setPadding(bars.left, bars.top, bars.right, 0);
                binding.bottomBar.setPadding(bars.left, 0, bars.right, bars.bottom);
                // The insets are passed on unconsumed, so the pager's pictures can still read
                // them.
                return insets;
            }
            case 2:
            case 6:
            case 12:
            case 14:
                // downloads, search, login and settings: the whole screen stays clear of the
                // system bars
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // Consumed: the padding already clears the bars, so the children get no insets to
                // pad again.
                return WindowInsetsCompat.CONSUMED;
            case 3: {
                // main screen: the toolbar clears the status bar, the navigation the side and
                // bottom bars; the pages get the insets too
                MainBinding binding = ((MainActivity) owner).getBinding();
                // With a rail present, the rail takes the left inset, so the toolbar adds no left
                // padding.
                binding.toolbar.setPadding(binding.navigationRail != null ? 0 : bars.left, bars.top, bars.right, 0);
                if (binding.bottomNavigation != null) {
                    binding.bottomNavigation.setPadding(bars.left, 0, bars.right, bars.bottom);
                }
                if (binding.navigationRail != null) {
                    binding.navigationRail.setPadding(bars.left, bars.top, 0, bars.bottom);
                }
                return insets;
            }
            case 5: {
                // posts grid: its end scrolls clear of the navigation bar, unless a bottom
                // navigation already stands there
                int bottom = view.getRootView().findViewById(R.id.bottom_navigation) != null ? 0 : bars.bottom;
                // The grid's own side and top padding are kept, and only the bottom changes.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return insets;
            }
            case 13:
                // licences: the app bar stays clear of the status bar; the list below takes the
                // rest of the insets itself
                view.setPadding(bars.left, bars.top, bars.right, 0);
                return insets;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
