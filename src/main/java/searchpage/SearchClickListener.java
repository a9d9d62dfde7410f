/*
 * Handles the search screen's buttons by kind: downloading the posts the results grid has loaded,
 * running the search, and clearing the tags. Running the search moves any typed text into the
 * tags, records the tag list in history and hands it to the search view model, whose posts
 * SearchCollector shows.
 */
package searchpage;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import downloader.Downloads;

import model.Booru;
import model.Post;

import postlist.PreviewAdapter;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.search.SearchActivity;

import storage.DownloadStorage;

import tags.Tag;

/**
 * Merged click listeners of the search screen: 0 downloads the search's posts, 1 searches, 2
 * clears the tags.
 */
public final class SearchClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final int kind;

    public SearchClickListener(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Booru booru = activity.getBooru();
                // Nothing happens until the screen knows its booru.
                if (booru == null) {
                    return;
                }
                // Without a chosen download folder, only a message shows and no download starts.
                if (DownloadStorage.getTreeUri(activity) == null) {
                    Toast.makeText(activity, R.string.download_no_folder, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The snapshot's items are the posts already loaded into the grid, so only those
                // are queued, one download each.
                List<Post> posts = ((PreviewAdapter) activity.getBinding().results.getAdapter()).snapshot().getItems();
                for (Post post : posts) {
                    Downloads.downloadPost(activity, booru, post);
                }
                Toast.makeText(activity, R.string.download_started, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                // text typed without the keyboard's Done counts as a tag too; the search goes
                // into the history, and its posts show
                EditText input = activity.getSuggestionsBinding().tagInput;
                activity.getTagsViewModel().addTag(input.getText().toString());
                input.setText("");
                List<Tag> tags = activity.getTagsViewModel().tags.getValue();
                // The same list goes to history and to the search, so what is recorded matches
                // what is searched.
                activity.getTagsViewModel().addHistory(tags);
                activity.getSearchViewModel().tags.setValue(tags);
                return;
            }
            case 2:
                // Only the edited tags are emptied; the search view model's tags, and with them
                // the results shown, stay as they were.
                activity.getTagsViewModel().tags.setValue(java.util.Collections.emptyList());
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
