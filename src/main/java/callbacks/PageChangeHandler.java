package callbacks;

import androidx.viewpager2.widget.ViewPager2;

import quavomex.booru.hub.ui.details.DetailsActivity;

/**
 * Merged page-change callbacks of the pagers; the kind picks the body.
 */
public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {

    public final int kind;
    public final Object owner;

    public PageChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 2:
                // the viewer keeps the open page, for recreation and for the toolbar
                ((DetailsActivity) owner).getViewModel().currentPosition.setValue(position);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
