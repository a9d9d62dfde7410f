/*
 * Splits a space-separated tag string into single tags and binds one chip per tag; tapping a chip
 * passes that chip's text to the callback. The viewer's tag dialog and the search screen's tag
 * list both build one from a joined string.
 */
package screens;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import quavomex.booru.hub.R;

/**
 * Tags, one chip each: a post's in the viewer's tags list, the search's in its tags list; a tap
 * hands the tag to [onClick].
 */
public final class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagHolder> {

    public final String[] tags;
    public final Consumer<String> onClick;

    public TagsAdapter(String tags, Consumer<String> onClick) {
        // Blank text gives no chips instead of one empty tag, and runs of whitespace split once,
        // so " a  b " gives a and b.
        this.tags = tags.trim().isEmpty() ? new String[0] : tags.trim().split("\\s+");
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        String tag = tags[position];
        holder.text.setText(tag);
        // The listener is set again on every bind, so a recycled chip reports its current tag.
        holder.text.setOnClickListener(view -> onClick.accept(tag));
    }

    @Override
    public int getItemCount() {
        return tags.length;
    }

    public static final class TagHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TagHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
