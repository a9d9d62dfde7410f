package pager;

import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import navigation.PagerItem;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.main.MainActivity;

/**
 * Merged page-change callbacks of the main screen; the kind picks the body.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {

    public final int kind;
    public final MainActivity activity;

    public PageCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 3: {
                // a day can be picked only on the popular posts' tab
                MenuItem pickDate = activity.getBinding().toolbar.getMenu().findItem(R.id.action_pick_date);
                // A position beyond the adapter's pages leaves the menu item as it is instead of
                // throwing.
                if (pickDate != null && position < activity.pagerAdapter.pages.size()) {
                    pickDate.setVisible(activity.pagerAdapter.pages.get(position).type == PagerItem.TYPE_POPULAR);
                }
                return;
            }
            default:
                // Only kind 3 has a body, so any other kind fails at the first page change rather
                // than doing nothing.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
