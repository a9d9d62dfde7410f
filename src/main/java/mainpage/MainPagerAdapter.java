/*
 * Maps a navigation page to its tabs and serves each tab as a fragment to a ViewPager2. pagesOf
 * builds the tab list, and show swaps it in only when the sequence of tab types changes.
 * getItemId, containsItem and createFragment all key fragments by tab type, so the pager keeps a
 * tab's fragment whenever that type survives a change. The pages field has no initial value and
 * every method here reads it, so it must be assigned before show or the adapter is used.
 */
package mainpage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import navigation.NavPage;
import navigation.PagerItem;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.post.PostsFragment;

/**
 * The main screen's tabs: the pages of the navigation page shown, each a fragment.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

    public ArrayList<PagerItem> pages;

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /** The tabs of a navigation page: the home page has the posts and the popular posts. */
    public static List<PagerItem> pagesOf(NavPage page) {
        List<PagerItem> items = new ArrayList<>();
        // HOME gives two tabs, posts then popular, and each other page gives one. StartupBlock
        // shows the tab strip only when the count is above one.
        switch (page) {
            case HOME:
                items.add(new PagerItem(PagerItem.TYPE_POSTS, R.string.title_posts));
                items.add(new PagerItem(PagerItem.TYPE_POPULAR, R.string.title_popular));
                break;
            case BOORUS:
                items.add(new PagerItem(PagerItem.TYPE_BOORUS, R.string.title_boorus));
                break;
            case DOWNLOADS:
                items.add(new PagerItem(PagerItem.TYPE_DOWNLOADS, R.string.title_downloads));
                break;
            case SAVED:
                items.add(new PagerItem(PagerItem.TYPE_SAVED, R.string.title_saved));
                break;
        }
        return items;
    }

    /** Shows these tabs, unless they are shown already. */
    public void show(List<PagerItem> items) {
        // Two lists count as the same when their sizes match and the types match at each position;
        // titles are not compared. For example, [POSTS, POPULAR] against [BOORUS] fails on size,
        // so the tabs are replaced.
        boolean same = items.size() == pages.size();
        for (int i = 0; same && i < items.size(); i++) {
            same = items.get(i).type == pages.get(i).type;
        }
        if (!same) {
            // A copy is stored, so later changes to the caller's list do not alter the adapter's
            // tabs.
            pages = new ArrayList<>(items);
            // A full change makes the pager ask for ids again. Fragments whose id is no longer
            // contained are removed, and fragments for new ids are created.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // The tab type serves as the stable item id, so no type may repeat within pages; no list
        // from pagesOf repeats one.
        return pages.get(position).type;
    }

    @Override
    public boolean containsItem(long itemId) {
        // This must agree with getItemId, because the pager uses it to decide whether a kept
        // fragment's id still belongs to the current tabs.
        for (PagerItem item : pages) {
            if (item.type == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (pages.get(position).type) {
            case PagerItem.TYPE_POSTS:
            case PagerItem.TYPE_POPULAR: {
                PostsFragment fragment = new PostsFragment();
                Bundle arguments = new Bundle();
                // Both post tabs use the same fragment class, and only the is_popular argument
                // tells them apart.
                arguments.putBoolean("is_popular", pages.get(position).type == PagerItem.TYPE_POPULAR);
                fragment.setArguments(arguments);
                return fragment;
            }
            case PagerItem.TYPE_BOORUS:
                return new BoorusFragment();
            case PagerItem.TYPE_DOWNLOADS:
                return new MediaFragment();
            default:
                // TYPE_SAVED ends up here, and so does any type not named above.
                return new SavedFragment();
        }
    }
}
