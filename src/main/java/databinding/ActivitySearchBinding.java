/*
 * Holds the search screen's views, each found once by id under a LinearLayout root when inflate
 * builds the binding. Tags, history and results are three separate RecyclerViews, so each one
 * needs its own adapter and layout manager. A field is null if the layout lacks its id, and a root
 * of another type fails the cast in inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import quavomex.booru.hub.R;

/** Views of layout/activity_search. */
public final class ActivitySearchBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final RecyclerView tagsList;
    /**
     * Typed as a plain View, so callers can show, hide or pad it but need a cast for anything
     * specific to its widget.
     */
    public final View suggestions;
    public final MaterialButton searchButton;
    public final MaterialButton clearButton;
    public final MaterialButton btnDownloads;
    public final RecyclerView historyList;
    public final RecyclerView results;

    private ActivitySearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tagsList = rootView.findViewById(R.id.tags_list);
        this.suggestions = rootView.findViewById(R.id.suggestions);
        this.searchButton = rootView.findViewById(R.id.search_button);
        this.clearButton = rootView.findViewById(R.id.clear_button);
        this.btnDownloads = rootView.findViewById(R.id.btn_downloads);
        this.historyList = rootView.findViewById(R.id.history_list);
        this.results = rootView.findViewById(R.id.results);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySearchBinding((LinearLayout) inflater.inflate(R.layout.activity_search, null, false));
    }
}
