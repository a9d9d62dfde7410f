package callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Merged inset listeners that need nothing but the view; the kind picks the screen.
 */
public final class InsetsHandler implements OnApplyWindowInsetsListener {

    public final int kind;

    public InsetsHandler(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        switch (kind) {
            case 12:
                // login: the form stays clear of the system bars
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            case 13:
                // licences: the app bar stays clear of the status bar; the list below takes the
                // rest of the insets itself
                view.setPadding(bars.left, bars.top, bars.right, 0);
                return insets;
            case 14:
                // settings: the whole screen stays clear of the system bars
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
