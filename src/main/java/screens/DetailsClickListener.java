/*
 * Handles the viewer's button taps, choosing the action by kind. Back needs no post and finishes
 * with the return transition; every other kind first takes the post on the open page and does
 * nothing while there is none. Information and tags open dialogs, while download and favourite
 * hand the post to the activity's view model, the download together with the folder picker
 * launcher.
 */
package screens;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Date;

import model.Post;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.details.DetailsActivity;
import quavomex.booru.hub.ui.search.SearchActivity;

import tags.Tag;

/**
 * Merged click listeners of the viewer: 0 back, 1 the post's information, 2 its tags, 3 its
 * download, 4 its favourite.
 */
public final class DetailsClickListener implements View.OnClickListener {

    public final DetailsActivity activity;
    public final int kind;

    public DetailsClickListener(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Back comes before the post lookup so it works even when the open page has no post yet.
        if (kind == 0) {
            activity.finishAfterTransition();
            return;
        }
        Post post = activity.getCurrentDetails();
        if (post == null) {
            return;
        }
        switch (kind) {
            case 1:
                // A missing source shows as "-", and the epoch milliseconds in time become a Date
                // for the format string.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.details_title, post.id))
                        .setMessage(activity.getString(R.string.details_info, post.width, post.height, post.rating,
                                post.score, post.source != null ? post.source : "-", new Date(post.time), post.uploader))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            case 2: {
                // Inflated with no parent, since setView gives the dialog the list.
                RecyclerView tags = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.dialog_tags, null);
                // a tag opens the search for it
                tags.setAdapter(new TagsAdapter(post.tags, tag -> {
                    // The tapped tag goes to the search as a one-element list, with count 0, under
                    // the "tags" extra.
                    ArrayList<Tag> search = new ArrayList<>();
                    search.add(new Tag(tag, 0));
                    activity.startActivity(new Intent(activity, SearchActivity.class).putParcelableArrayListExtra("tags", search));
                }));
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.action_tags)
                        .setView(tags)
                        .show();
                return;
            }
            case 3:
                activity.getViewModel().download(activity, post, activity.pickFolderLauncher);
                return;
            case 4:
                activity.getViewModel().toggleFavorite(post);
                return;
            default:
                // A kind outside 1 to 4 throws only when a post is open, because the null check
                // returns first.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
