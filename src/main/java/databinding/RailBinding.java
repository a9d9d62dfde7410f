/*
 * Holds the navigation rail header's inflated root and its one button, found once by id. inflate
 * creates the view detached, and the caller must add getRoot to the rail itself, because nothing
 * here attaches it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import quavomex.booru.hub.R;

/** Views of layout/rail_header, the navigation rail's header. */
public final class RailBinding implements ViewBinding {

    public final View rootView;
    public final MaterialButton headerButton;

    private RailBinding(View rootView) {
        this.rootView = rootView;
        this.headerButton = rootView.findViewById(R.id.header_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RailBinding inflate(@NonNull LayoutInflater inflater) {
        return new RailBinding(inflater.inflate(R.layout.rail_header, null, false));
    }
}
