package quavomex.booru.hub.ui.post;

import D.c_2;

import O5.l_2;

import Q0.o_2;

import android.os.Bundle;
import android.view.View;

import b4.E4_2;

import base.BaseListFragment;
import base.InsetsCallback;
import base.ResultCallback;

import booru.Booru;

import c2.X0_2;

import c4.T2_2;

import callbacks.ViewModelProducer;

import common.FragmentValueFactory;

import l6.e_2;
import l6.f_2;

import listeners.ViewListener;

import quavomex.booru.hub.widget.ColoredSwipeRefreshLayout;
import quavomex.booru.hub.widget.RecyclerViewInViewPager2;

import postlist.DetailsReference;
import postlist.LazyValueProvider;
import postlist.PostsCollector;
import postlist.PreviewAdapter;
import postlist.ViewModelFactoryProducer;

import refs.PostFunctionReference;

import shared.PostActionCallback;

import util.LifecycleUtils;
import util.ViewInsets;

import viewmodel.PopularPostsViewModel;
import viewmodel.PostsViewModel;

import z6.j;

/**
 * Post list page; it shows either the normal posts or the popular posts, chosen once from the
 * fragment arguments.
 */
public final class PostsFragment extends BaseListFragment {

    public final e_2 contentBinding;

    public final e_2 swipeBinding;

    public final e_2 recyclerBinding;

    public final c_2 postsViewModel;

    public final c_2 popularViewModel;

    public boolean isPopular;

    public final PostActionCallback onPostAction;

    public final o_2 permissionLauncher;

    public PostsFragment() {
        // Each view binding is resolved lazily under synchronized mode, so it is created once on
        // first access.
        f_2 mode = f_2.SYNCHRONIZED;
        this.contentBinding = T2_2.a(mode, new FragmentValueFactory(this, 28));
        this.swipeBinding = T2_2.a(mode, new FragmentValueFactory(this, 29));
        this.recyclerBinding = T2_2.a(mode, new LazyValueProvider(this, 0));
        // Both view models are declared up front, but only the one picked by isPopular is ever
        // read through getActiveViewModel.
        this.postsViewModel = E4_2.a(this, z6.q_2.a(PostsViewModel.class), new ViewModelProducer(15, this), new ViewModelProducer(16, this), new ViewModelFactoryProducer(this, 0));
        this.popularViewModel = E4_2.a(this, z6.q_2.a(PopularPostsViewModel.class), new ViewModelProducer(17, this), new ViewModelProducer(18, this), new ViewModelFactoryProducer(this, 1));
        this.onPostAction = new PostActionCallback(1, this);
        // The permission launcher is registered in the constructor because activity result
        // launchers must be registered before the fragment is created.
        this.permissionLauncher = (o_2) S(new l_2(7), new ResultCallback(1));
    }

    // The popular tab keeps its own view model.
    public final PostsViewModel getActiveViewModel() {
        // Depends on isPopular, which is set in onCreate, so calls made before onCreate always get
        // the normal posts view model.
        return this.isPopular ? (PopularPostsViewModel) this.popularViewModel.getValue() : (PostsViewModel) this.postsViewModel.getValue();
    }

    @Override
    public final int getTitleRes() {
        return 2132017448;
    }

    @Override
    public final String getSubtitle() {
        Booru booru = getActiveViewModel().currentBooru();
        // The subtitle is null when no booru is selected.
        return booru != null ? booru.name : null;
    }

    public PreviewAdapter previewAdapter;

    @Override
    public final int getLayoutRes() {
        return 2131166039;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.c0;
        // Missing arguments leave isPopular false, so the page defaults to the normal posts.
        if (arguments != null) {
            this.isPopular = arguments.getBoolean("is_popular", false);
        }
    }

    public View rootView;

    @Override
    public final void onDestroyView() {
        // Marks the lifecycle callback as called.
        z0 = true;
        // Drops the root view so the destroyed view hierarchy is not held while the fragment stays
        // alive.
        this.rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        j.e(view, "view");
        super.onViewCreated(view, bundle);
        ViewInsets.applyInsets((RecyclerViewInViewPager2) requireBinding().b0, new InsetsCallback(5, this));
        // A new adapter is built on every view creation and bound to whichever view model is
        // active at that moment.
        this.previewAdapter = new PreviewAdapter(getActiveViewModel(), new PostFunctionReference(1, this, PostsFragment.class, "downloadPost", "downloadPost(Lonlymash/booru/hub/data/local/entity/Post;)V", 0, 12), new PostFunctionReference(1, this, PostsFragment.class, "favOrUnFavPost", "favOrUnFavPost(Lonlymash/booru/hub/data/local/entity/Post;)V", 0, 13), new DetailsReference(3, this, PostsFragment.class, "openDetails", "openDetails(Lonlymash/booru/hub/data/local/entity/Post;ILandroid/view/View;)V", 0));
        RecyclerViewInViewPager2 recyclerId = (RecyclerViewInViewPager2) requireBinding().b0;
        PreviewAdapter previewAdapter = this.previewAdapter;
        if (previewAdapter == null) {
            j.i("previewAdapter");
            throw null;
        }
        recyclerId.setAdapter(previewAdapter);
        ((ColoredSwipeRefreshLayout) requireBinding().c0).setOnRefreshListener(new ViewListener(18, this));
        // Collection is tied to t(), so it starts with this view and is not carried over to the
        // next one.
        LifecycleUtils.launch(t(), new PostsCollector(this, null));
    }

    @Override
    public final void reloadPreviews() {
        // Throws if called before onViewCreated has created the adapter; refreshPreviews and
        // isListEmpty follow the same rule.
        X0_2 previewAdapter = this.previewAdapter;
        if (previewAdapter == null) {
            j.i("previewAdapter");
            throw null;
        }
        previewAdapter.s();
    }

    @Override
    public final void refreshPreviews() {
        X0_2 previewAdapter = this.previewAdapter;
        if (previewAdapter == null) {
            j.i("previewAdapter");
            throw null;
        }
        previewAdapter.r();
    }

    @Override
    public final boolean isListEmpty() {
        X0_2 adapter = this.previewAdapter;
        if (adapter != null) {
            // The list is empty only when the adapter's item count is zero.
            return adapter.e.b() == 0;
        }
        j.i("previewAdapter");
        throw null;
    }
}
