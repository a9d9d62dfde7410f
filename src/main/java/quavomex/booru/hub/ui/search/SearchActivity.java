/*
 * Hosts a tag search screen with suggestions, history and a downloads button. On first creation
 * only, tags passed in the launching intent's "tags" extra are written into both the search model
 * and the tags model so they start out identical; after recreation the retained view models keep
 * whatever the user has changed. Both view models are activity-scoped lazies, and the bindings and
 * history adapter are built on first access through their getters. onCreate wires the toolbar and
 * buttons, then launches a collector that follows the activity's lifecycle.
 */
package quavomex.booru.hub.ui.search;

import androidx.lifecycle.ViewModelLazy;

import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import base.ActivityViewModelProducer;
import base.BaseBooruActivity;
import base.InsetsHandler;

import contracts.ResultContract;

import model.Booru;

import kotlin.LazyKt;

import databinding.ActivitySearchBinding;
import databinding.SuggestionsBinding;

import history.HistoryAdapter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import listeners.ViewListener;

import androidx.core.os.BundleCompat;

import searchpage.SearchActivityProvider;
import searchpage.SearchClickListener;
import searchpage.SearchCollector;

import shared.BindingInflater;

import storage.DownloadStorage;

import tags.Tag;

import util.ButtonStyling;
import util.LifecycleUtils;
import util.ViewInsets;

import viewmodel.PostsViewModel;
import viewmodel.TagsViewModel;

import kotlin.jvm.internal.Reflection;

public final class SearchActivity extends BaseBooruActivity {

    public static final int DEFAULT_FLAGS = 0;

    public final ViewModelLazy searchViewModel;

    public final ViewModelLazy tagsViewModel;

    public final Lazy binding;

    public final Lazy suggestionsBinding;

    public final Lazy historyAdapter;

    public final ActivityResultLauncher pickFolderLauncher;

    public SearchActivity() {
        // ViewModelLazy takes the model class, then the store, factory and extras producers, and
        // resolves the model on the first getSearchViewModel call.
        this.searchViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PostsViewModel.class), new ActivityViewModelProducer(this, 12), new SearchActivityProvider(this, 0), new ActivityViewModelProducer(this, 13));
        this.tagsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TagsViewModel.class), new ActivityViewModelProducer(this, 14), new SearchActivityProvider(this, 1), new ActivityViewModelProducer(this, 15));
        // With no locking, the binding must first be reached from a single thread; onCreate does
        // this on the UI thread.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this, 4));
        this.suggestionsBinding = LazyKt.lazy(new SearchActivityProvider(this, 3));
        this.historyAdapter = LazyKt.lazy(new SearchActivityProvider(this, 4));
        // The download folder, picked when a result's download finds none.
        this.pickFolderLauncher = registerForActivityResult(new ResultContract(2), DownloadStorage.keepPickedTree(this));
    }

    @Override
    public final Booru getBooru() {
        // Can be null when the search model has no current booru.
        return getSearchViewModel().currentBooru();
    }

    @Override
    public final ActivitySearchBinding getBinding() {
        return (ActivitySearchBinding) this.binding.getValue();
    }

    public final PostsViewModel getSearchViewModel() {
        return (PostsViewModel) this.searchViewModel.getValue();
    }

    public final SuggestionsBinding getSuggestionsBinding() {
        return (SuggestionsBinding) this.suggestionsBinding.getValue();
    }

    public final HistoryAdapter getHistoryAdapter() {
        return (HistoryAdapter) this.historyAdapter.getValue();
    }

    public final TagsViewModel getTagsViewModel() {
        return (TagsViewModel) this.tagsViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means recreation, where re-applying the intent's tags would overwrite
        // the user's edits kept in the retained models.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            ArrayList newTags;
            if (extras != null) {
                // Typed lookup on API 34 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Older releases fall back to the untyped lookup; both return null when the
                    // key is missing.
                    newTags = BundleCompat.getParcelableArrayList(extras, "tags", Tag.class);
                } else {
                    newTags = extras.getParcelableArrayList("tags");
                }
            } else {
                newTags = null;
            }
            if (newTags != null) {
                // The same list goes to both models, so search and the tag editor begin with
                // identical tags.
                getSearchViewModel().tags.setValue(newTags);
                getTagsViewModel().tags.setValue(newTags);
            }
        }
        ViewInsets.applyInsets(getBinding().rootView, new InsetsHandler(6, this));
        getHistoryAdapter().setup();
        getBinding().toolbar.setOnMenuItemClickListener(new ViewListener(24, this));
        getBinding().searchButton.setOnClickListener(new SearchClickListener(this, 1));
        getBinding().clearButton.setOnClickListener(new SearchClickListener(this, 2));
        getBinding().btnDownloads.setOnClickListener(new SearchClickListener(this, 0));
        ButtonStyling.apply(getBinding().btnDownloads);
        // Collection is tied to the activity's lifecycle and ends with it.
        LifecycleUtils.launch(this, new SearchCollector(this));
    }
}
