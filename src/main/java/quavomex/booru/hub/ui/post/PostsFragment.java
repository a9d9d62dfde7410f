/*
 * Shows a paged grid of post previews for either the regular or the popular listing, chosen once
 * in onCreate from the "is_popular" argument. Both view models are declared lazily, and
 * getActiveViewModel resolves only the one that matches isPopular. The subtitle, opening a post,
 * downloading and favoriting all go through that model. onViewCreated builds the adapter, wiring
 * its three callbacks to downloadPost, favOrUnFavPost and openDetails, then starts collection on
 * the view's lifecycle. reloadPreviews, refreshPreviews and isListEmpty throw if they are called
 * before that adapter exists.
 */
package quavomex.booru.hub.ui.post;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentViewModelLazyKt;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import downloader.Downloads;

import model.Post;

import quavomex.booru.hub.ui.main.MainActivity;

import query.PostQuery;

import screens.DetailsIntents;

import base.BaseListFragment;
import base.InsetsHandler;
import base.ResultCallback;

import model.Booru;

import androidx.paging.PagingDataAdapter;

import callbacks.ViewModelProducer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Reflection;

import listeners.ViewListener;

import postlist.PostsCollector;
import postlist.PreviewAdapter;
import postlist.ViewModelFactoryProducer;

import util.LifecycleUtils;
import util.ViewInsets;

import viewmodel.PopularPostsViewModel;
import viewmodel.PostsViewModel;
import quavomex.booru.hub.R;


public final class PostsFragment extends BaseListFragment {

    /**
     * Not created until getValue is first called, so a fragment on the popular tab never builds
     * this model through getActiveViewModel.
     */
    public final Lazy postsViewModel;

    public final Lazy popularViewModel;

    /**
     * Stays false until onCreate reads the arguments, so if getActiveViewModel runs before that it
     * picks the regular posts model.
     */
    public boolean isPopular;

    public final ActivityResultLauncher permissionLauncher;

    public PostsFragment() {
        this.postsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PostsViewModel.class), new ViewModelProducer(15, this), new ViewModelProducer(16, this), new ViewModelFactoryProducer(this, 0));
        this.popularViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PopularPostsViewModel.class), new ViewModelProducer(17, this), new ViewModelProducer(18, this), new ViewModelFactoryProducer(this, 1));
        // Registering in the constructor meets the rule that activity-result launchers must be
        // registered before the fragment reaches its created state.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(1));
    }

    // The popular tab keeps its own view model.
    public final PostsViewModel getActiveViewModel() {
        // The popular model is returned through the PostsViewModel type, so PopularPostsViewModel
        // has to be a subclass of it for this cast and return to compile.
        return this.isPopular ? (PopularPostsViewModel) this.popularViewModel.getValue() : (PostsViewModel) this.postsViewModel.getValue();
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_posts;
    }

    @Override
    public final String getSubtitle() {
        Booru booru = getActiveViewModel().currentBooru();
        // Returns no subtitle while no booru is selected.
        return booru != null ? booru.name : null;
    }

    /**
     * Assigned in onViewCreated; until then it is null, and the three list methods below throw
     * instead of returning.
     */
    public PreviewAdapter previewAdapter;

    @Override
    public final int getItemWidthRes() {
        return R.dimen.autofit_preview_width;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key or missing arguments leave the regular listing.
            this.isPopular = arguments.getBoolean("is_popular", false);
        }
    }

    public View rootView;

    @Override
    public final void onDestroyView() {
        // Marks the lifecycle callback as called.
        super.onDestroyView();
        this.rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewInsets.applyInsets(requireBinding().list, new InsetsHandler(5, this));
        // The adapter receives the active model and three callbacks; each lambda returns Unit
        // because the adapter expects Kotlin function types.
        this.previewAdapter = new PreviewAdapter(getActiveViewModel(), post -> {
            downloadPost(post);
            return Unit.INSTANCE;
        }, post -> {
            favOrUnFavPost(post);
            return Unit.INSTANCE;
        }, (post, position, image) -> {
            openDetails(post, position, image);
            return Unit.INSTANCE;
        });
        requireBinding().list.setAdapter(this.previewAdapter);
        requireBinding().refresh.setOnRefreshListener(new ViewListener(18, this));
        // Collection is tied to the view's lifecycle, so it starts with this view and is not
        // carried over to the next one.
        LifecycleUtils.launch(getViewLifecycleOwner(), new PostsCollector(this));
    }

    @Override
    public final void reloadPreviews() {
        PagingDataAdapter previewAdapter = this.previewAdapter;
        if (previewAdapter == null) {
            throw new UninitializedPropertyAccessException("lateinit property previewAdapter has not been initialized");
        }
        // Only re-attempts loads that failed, leaving loaded pages in place, whereas
        // refreshPreviews reloads the listing from the start.
        previewAdapter.retry();
    }

    @Override
    public final void refreshPreviews() {
        PagingDataAdapter previewAdapter = this.previewAdapter;
        if (previewAdapter == null) {
            throw new UninitializedPropertyAccessException("lateinit property previewAdapter has not been initialized");
        }
        previewAdapter.refresh();
    }

    @Override
    public final boolean isListEmpty() {
        PagingDataAdapter adapter = this.previewAdapter;
        if (adapter != null) {
            // Also reports empty before the first page has arrived, because the count is still 0
            // then.
            return adapter.getItemCount() == 0;
        }
        throw new UninitializedPropertyAccessException("lateinit property previewAdapter has not been initialized");
    }

    /** Opens the viewer on this page's listing at the post's position, its preview shared. */
    public final void openDetails(Post post, int position, View view) {
        PostsViewModel viewModel = getActiveViewModel();
        Booru booru = viewModel.currentBooru();
        PostQuery query = viewModel.getCurrentQuery();
        // The viewer is located by booru and query, so without either one the tap does nothing.
        if (booru == null || query == null) {
            return;
        }
        // The preview's own transition name is used as the shared element name, which lets the
        // viewer match its image to this view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(), view, view.getTransitionName());
        // The viewer is given the booru uid, the query and the position rather than the post
        // itself, so it rebuilds the same listing and opens it at that index.
        startActivity(DetailsIntents.create(requireContext(), booru.uid, query, position), options.toBundle());
    }

    /** Downloads the post's file; without a download folder the user picks one first. */
    public final void downloadPost(Post post) {
        Booru booru = getActiveViewModel().currentBooru();
        if (booru == null) {
            return;
        }
        // The cast requires this fragment to be hosted by MainActivity, whose launcher handles the
        // folder pick; any other host throws ClassCastException.
        Downloads.downloadOrPickFolder(requireContext(), booru, post, ((MainActivity) requireActivity()).pickFolderLauncher);
    }

    public final void favOrUnFavPost(Post post) {
        // Goes through the active model, so a favorite toggled on the popular tab is handled by
        // the popular model.
        getActiveViewModel().toggleFavorite(post);
    }
}
