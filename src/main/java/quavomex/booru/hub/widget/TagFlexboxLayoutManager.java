/*
 * Lays out RecyclerView items in rows that wrap onto new lines, stretching the items in each line
 * to the same cross size.
 */
package quavomex.booru.hub.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public final class TagFlexboxLayoutManager extends FlexboxLayoutManager {

    public TagFlexboxLayoutManager(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr,
                                   int defStyleRes) {
        // The fixed settings are applied after the base constructor, so they replace whatever
        // direction, wrap or alignment it set.
        super(context, attrs, defStyleAttr, defStyleRes);
        super.setFlexDirection(FlexDirection.ROW);
        super.setFlexWrap(FlexWrap.WRAP);
        super.setAlignItems(AlignItems.STRETCH);
    }
}
