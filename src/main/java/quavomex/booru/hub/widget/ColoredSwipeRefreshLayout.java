/*
 * Colors the pull-to-refresh spinner from the view's theme, using its primary color for the arrow
 * and its surface color for the circle behind it.
 */
package quavomex.booru.hub.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.color.MaterialColors;
import quavomex.booru.hub.R;

public final class ColoredSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Both colors are resolved once, at inflation, from this view's context theme.
     */
    public ColoredSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // set color of progress indicator
        setColorSchemeColors(MaterialColors.getColor(this, R.attr.colorPrimary));

        // set color of progress background
        setProgressBackgroundColorSchemeColor(MaterialColors.getColor(this, R.attr.colorSurface));
    }
}
