/*
 * Shows posts one per page in a ViewPager backed by a DetailsAdapter, with a DetailsViewModel
 * holding the current position and config. On first launch it postpones the enter transition,
 * seeds the position from the "position" intent extra and fades the content background in from
 * transparent. On restore it sets the background to black at once. The fadeAnimator field holds
 * whichever fade is running, so finishAfterTransition and onDestroy can cancel it before another
 * fade starts or the activity goes away. getCurrentDetails reads the pager's current item from the
 * adapter, and getCurrentDetailsUrl turns that post into a page URL using the booru field.
 */
package quavomex.booru.hub.ui.details;

import callbacks.PageChangeHandler;

import viewmodel.DetailsViewModel;

import androidx.lifecycle.ViewModelLazy;


import base.ActivityProducer;
import base.BaseActivity;
import base.InsetsHandler;

import model.Booru;
import model.Post;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import util.PostPages;

import util.ButtonStyling;
import util.ViewInsets;
import kotlin.LazyKt;
import util.LifecycleUtils;

import android.transition.Transition;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import com.google.android.material.transition.platform.MaterialSharedAxis;

import databinding.ActivityDetailsBinding;

import listeners.ActivityListeners;


import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Reflection;

import shared.BindingInflater;
import screens.DetailsAdapter;
import screens.DetailsClickListener;
import screens.DetailsCollector;
import screens.DetailsProviders;
import screens.DetailsSharedElementCallback;
import screens.FadeListener;
import screens.FadeUpdateListener;

import contracts.ResultContract;

import storage.DownloadStorage;


public final class DetailsActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;
    
    /**
     * The binding is inflated on the first getBinding() call, without locking, and the same
     * instance is returned afterwards.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this, 0));
    /**
     * Assigned in onCreate; getCurrentDetails throws if it runs before that.
     */
    public DetailsAdapter detailsAdapter;
    /**
     * Holds the fade-in or fade-out that was started last, so it can be cancelled when a new fade
     * starts or the activity is destroyed.
     */
    public ValueAnimator fadeAnimator;

    /**
     * Returned by getBooru; while it is null, getCurrentDetailsUrl returns null.
     */
    public Booru booru;

    @Override
    public final Booru getBooru() {
        return booru;
    }

    public final PageChangeHandler pageChangeCallback;
    public final DetailsSharedElementCallback sharedElementCallback;
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher pickFolderLauncher;

    public DetailsActivity() {
        // Only describes how to build the view model; it is created on the first getViewModel()
        // call.
        this.viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(DetailsViewModel.class),
            new ActivityProducer(this, 2),
            new DetailsProviders(this, 0),
            new ActivityProducer(this, 3)
        );
        // Kept as a field because the same instance must be registered in onCreate and
        // unregistered in onDestroy.
        this.pageChangeCallback = new PageChangeHandler(2, this);
        this.sharedElementCallback = new DetailsSharedElementCallback(0, this);
        // The download folder, picked when the download button finds none.
        this.pickFolderLauncher = registerForActivityResult(new ResultContract(2), DownloadStorage.keepPickedTree(this));
    }

    @Override
    public final boolean shouldShowTitle() {
        return false;
    }

    @Override
    public final Transition getEnterTransitionSpec() {
        return new MaterialSharedAxis(MaterialSharedAxis.Z, true);
    }

    @Override
    public final Transition getExitTransitionSpec() {
        return new MaterialSharedAxis(MaterialSharedAxis.Z, true);
    }

    @Override
    public final ActivityDetailsBinding getBinding() {
        return (ActivityDetailsBinding) this.binding.getValue();
    }

    @Override
    public final void finishAfterTransition() {
        ActivityCompat.setEnterSharedElementCallback(this, this.sharedElementCallback);
        // Cancels a fade-in that may still be running, so only one animator changes the root at a
        // time; the fade-out always starts from 1 whatever value the fade-in had reached.
        ValueAnimator animator = this.fadeAnimator;
        if (animator != null) {
            animator.cancel();
        }

        final View root = findViewById(android.R.id.content);
        // Values fall from 1 to 0 over 300 ms and are handed to the update listener along with the
        // content root.
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f);
        fadeOut.setDuration(300L);
        fadeOut.addUpdateListener(new FadeUpdateListener(root, 0));
        fadeOut.addListener(new FadeListener(this, 1));
        fadeOut.start();
        this.fadeAnimator = fadeOut;
        
        // Called after the fade starts, so the fade and the return transition run together.
        super.finishAfterTransition();
    }

    public final Post getCurrentDetails() {
        DetailsAdapter adapter = this.detailsAdapter;
        if (adapter == null) {
            throw new UninitializedPropertyAccessException("lateinit property detailsAdapter has not been initialized");
        }
        int position = getBinding().viewPager.getCurrentItem();
        // The pager position can lie past the adapter's item count, for example 5 when only 3
        // items exist; null is then returned instead of peeking out of range.
        return position < adapter.getItemCount() ? (Post) adapter.peek(position) : null;
    }

    public final DetailsViewModel getViewModel() {
        return (DetailsViewModel) this.viewModel.getValue();
    }

    public final String getCurrentDetailsUrl() {
        Post post = getCurrentDetails();
        if (post == null) {
            return null;
        }
        // Without a booru no page URL can be built, so callers get null just as when no post is
        // shown.
        if (this.booru == null) {
            return null;
        }
        return PostPages.getPostPageUrl(this.booru, post.id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Postponed before super.onCreate and only on first launch; a restored instance does not
        // hold its enter transition back.
        if (savedInstanceState == null) {
            postponeEnterTransition();
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only set on first launch; after a restore the position already stored in the view
            // model is kept.
            getViewModel().currentPosition.setValue(getIntent().getIntExtra("position", 0));
        }
        final View root = findViewById(android.R.id.content);
        if (savedInstanceState != null) {
            // Opaque black at once on restore, since the fade-in only applies to the first launch.
            root.setBackgroundColor(Color.BLACK);
        } else {
            // Starts transparent, then the fade-in drives values from 0 to 1 over 500 ms through
            // the update listener.
            root.setBackgroundColor(Color.TRANSPARENT);
            ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
            fadeIn.setDuration(500L);
            fadeIn.addUpdateListener(new FadeUpdateListener(root, 1));
            fadeIn.addListener(new FadeListener(this, 0));
            fadeIn.start();
            this.fadeAnimator = fadeIn;
        }

        ViewInsets.applyInsets(getBinding().rootView, new InsetsHandler(1, this));
        getBinding().toolbar.setNavigationOnClickListener(new DetailsClickListener(this, 0));

        // The scheme is read once, when the adapter is built.
        String scheme = getViewModel().config.scheme.getValue();
        this.detailsAdapter = new DetailsAdapter(scheme, this);
        getBinding().viewPager.setAdapter(this.detailsAdapter);
        // Registered after the adapter is set; the same callback is removed in onDestroy.
        getBinding().viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
        LifecycleUtils.launch(this, new DetailsCollector(this));
        ButtonStyling.apply(getBinding().btnDetails);
        ButtonStyling.apply(getBinding().btnTags);
        ButtonStyling.apply(getBinding().btnDownload);
        ButtonStyling.apply(getBinding().btnFavorite);
        getBinding().btnDetails.setOnClickListener(new DetailsClickListener(this, 1));
        getBinding().btnTags.setOnClickListener(new DetailsClickListener(this, 2));
        getBinding().btnDownload.setOnClickListener(new DetailsClickListener(this, 3));
        getBinding().btnFavorite.setOnClickListener(new DetailsClickListener(this, 4));
        getBinding().toolbar.setOnMenuItemClickListener(new ActivityListeners(9, this));
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so the callback is not left attached to the pager of
        // a destroyed activity.
        getBinding().viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        ValueAnimator animator = this.fadeAnimator;
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }
}
