package screens;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quavomex.booru.hub.R;

/**
 * A post's tags, one chip each, in the viewer's tags list.
 */
public final class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagHolder> {

    public final String[] tags;

    public TagsAdapter(String tags) {
        this.tags = tags.trim().isEmpty() ? new String[0] : tags.trim().split("\\s+");
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        holder.text.setText(tags[position]);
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
