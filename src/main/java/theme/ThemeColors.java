package theme;

import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Colours of the current theme, read through the view's context.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /**
     * Resolves a theme attribute to a colour; an attribute that references a colour resource (or a
     * state list) gives that resource's default colour.
     */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return ContextCompat.getColor(view.getContext(), value.resourceId);
        }
        return value.data;
    }
}
