/*
 * Wraps a suggestions view that already exists instead of inflating one: bind looks up the tag
 * field and the list inside the given root and keeps them.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import quavomex.booru.hub.R;

/** Views of layout/suggestions: the tag field and the booru's tags that begin with its text. */
public final class SuggestionsBinding implements ViewBinding {

    public final View rootView;
    public final EditText tagInput;
    public final RecyclerView list;

    private SuggestionsBinding(View rootView) {
        this.rootView = rootView;
        this.tagInput = rootView.findViewById(R.id.tag_input);
        this.list = rootView.findViewById(R.id.suggestions_list);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must already contain both ids, since findViewById returns null for an id it does
     * not find and would leave that field null.
     */
    @NonNull
    public static SuggestionsBinding bind(@NonNull View root) {
        return new SuggestionsBinding(root);
    }
}
