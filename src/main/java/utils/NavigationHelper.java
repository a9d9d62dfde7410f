package utils;

import com.google.android.material.navigation.NavigationBarView;

/**
 * The navigation's look as its selection changes.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** The selected item shows its label, the others their icon only. */
    public static void updateSelection(NavigationBarView view) {
        // Sets a mode rather than toggling labels, so calling it at each change gives the same
        // look.
        view.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_SELECTED);
    }
}
