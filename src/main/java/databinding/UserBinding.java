/*
 * Inflates the user screen's layout and keeps its root, typed as a LinearLayout, together with the
 * toolbar, avatar, name, id text and action list found in it by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import quavomex.booru.hub.R;

/** Views of layout/user. */
public final class UserBinding implements ViewBinding {

    /**
     * Typed as LinearLayout so getRoot can return the narrower type, which the ViewBinding
     * override may do because Java allows covariant return types.
     */
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ImageView avatar;
    public final TextView name;
    public final TextView id;
    public final RecyclerView actionList;

    private UserBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.avatar = rootView.findViewById(R.id.avatar);
        this.name = rootView.findViewById(R.id.name);
        this.id = rootView.findViewById(R.id.id);
        this.actionList = rootView.findViewById(R.id.action_list);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
        return new UserBinding((LinearLayout) inflater.inflate(R.layout.user, null, false));
    }
}
