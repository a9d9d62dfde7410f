package quavomex.booru.hub.ui.search;

import D.c_2;

import android.os.Build;
import android.os.Bundle;

import base.ActivityViewModelProducer;
import base.BaseBooruActivity;
import base.InsetsCallback;

import booru.Booru;

import c4.T2_2;

import com.google.android.material.button.MaterialButton;

import databinding.ActivitySearchBinding;
import databinding.SuggestionsBinding;

import history.HistoryAdapter;

import java.util.ArrayList;

import l6.e_2;
import l6.f_2;
import l6.k_2;

import listeners.ViewListener;

import o0.d_2;

import postlist.LazyValueProvider;

import searchpage.SearchActivityProvider;
import searchpage.SearchClickListener;
import searchpage.SearchCollector;

import shared.BindingInflater;

import tags.Tag;

import util.ButtonStyling;
import util.LifecycleUtils;
import util.ViewInsets;

import viewmodel.PostsViewModel;
import viewmodel.TagsViewModel;

import z6.q_2;

/**
 * Search screen; tags passed in the launch intent seed both the search and tags view models.
 */
public final class SearchActivity extends BaseBooruActivity {

    public static final int DEFAULT_FLAGS = 0;

    public final e_2 searchBinding;

    public final e_2 tagsAdapterHolder;

    public final c_2 searchViewModel;

    public final c_2 downloadsViewModel;

    public final e_2 binding;

    public final k_2 onTagsChanged;

    public final k_2 onSuggestionsChanged;

    public final k_2 onHistoryChanged;

    public final k_2 onDownloadsChanged;

    public SearchActivity() {
        f_2 mode = f_2.SYNCHRONIZED;
        // Lazy holders, created on first access; the page binding uses no locking because it is
        // only read on the main thread.
        this.searchBinding = T2_2.a(mode, new LazyValueProvider(this, 7));
        this.tagsAdapterHolder = T2_2.a(mode, new LazyValueProvider(this, 8));
        this.searchViewModel = new c_2(q_2.a(PostsViewModel.class), new ActivityViewModelProducer(this, 12), new SearchActivityProvider(this, 0), new ActivityViewModelProducer(this, 13));
        this.downloadsViewModel = new c_2(q_2.a(TagsViewModel.class), new ActivityViewModelProducer(this, 14), new SearchActivityProvider(this, 1), new ActivityViewModelProducer(this, 15));
        this.binding = T2_2.a(f_2.NONE, new BindingInflater(this, 4));
        this.onTagsChanged = new k_2(new SearchActivityProvider(this, 2));
        this.onSuggestionsChanged = new k_2(new SearchActivityProvider(this, 3));
        this.onHistoryChanged = new k_2(new SearchActivityProvider(this, 4));
        this.onDownloadsChanged = new k_2(new SearchActivityProvider(this, 5));
    }

    @Override
    public final Booru getBooru() {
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
        return (SuggestionsBinding) this.onSuggestionsChanged.getValue();
    }

    public final HistoryAdapter getHistoryAdapter() {
        return (HistoryAdapter) this.onHistoryChanged.getValue();
    }

    public final TagsViewModel getDownloadsViewModel() {
        return (TagsViewModel) this.downloadsViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Intent tags are applied only on a fresh start; after recreation the view models already
        // hold the restored state, and reapplying would overwrite user edits.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            ArrayList newTags;
            if (extras != null) {
                // Typed lookup on API 34 and above
                if (Build.VERSION.SDK_INT >= 34) {
                    newTags = d_2.c(extras, "tags", Tag.class);
                } else {
                    newTags = extras.getParcelableArrayList("tags");
                }
            } else {
                newTags = null;
            }
            // A missing extras bundle or absent "tags" key leaves both view models unchanged.
            if (newTags != null) {
                PostsViewModel searchViewModel = getSearchViewModel();
                searchViewModel.getClass();
                // The same list goes to both view models so the search and tags views begin from
                // identical tags.
                searchViewModel.tags.o(newTags);
                TagsViewModel downloadsViewModel = getDownloadsViewModel();
                downloadsViewModel.getClass();
                downloadsViewModel.tags.o(newTags);
            }
        }
        ActivitySearchBinding binding = getBinding();
        ViewInsets.applyInsets(binding.rootView, new InsetsCallback(6, this));
        // Set up before the collector starts, so history updates find the adapter ready.
        getHistoryAdapter().setup();
        getBinding().toolbar.setOnMenuItemClickListener(new ViewListener(24, this));
        getBinding().searchButton.setOnClickListener(new SearchClickListener(this, 1));
        getBinding().clearButton.setOnClickListener(new SearchClickListener(this, 2));
        getBinding().btnDownloads.setOnClickListener(new SearchClickListener(this, 0));
        MaterialButton btnDownloads = getBinding().btnDownloads;
        ButtonStyling.apply(btnDownloads);
        LifecycleUtils.launch(this, new SearchCollector(this, null));
    }
}
