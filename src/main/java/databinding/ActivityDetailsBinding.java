/*
 * Holds the viewer's views, each found once by id under the root when the binding is built, and a
 * field is null if the layout lacks its id. The constructor is private, so inflate is the way to
 * get a binding. The screen then sets getRoot as its content view, and the inset listener pads
 * toolbar and bottomBar.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import quavomex.booru.hub.R;

/** Views of layout/activity_details. */
public final class ActivityDetailsBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ViewPager2 viewPager;
    public final MaterialToolbar toolbar;
    public final LinearLayout bottomBar;
    public final MaterialButton btnDetails;
    public final MaterialButton btnTags;
    public final MaterialButton btnDownload;
    public final MaterialButton btnFavorite;

    private ActivityDetailsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.bottomBar = rootView.findViewById(R.id.bottom_bar);
        this.btnDetails = rootView.findViewById(R.id.btn_details);
        this.btnTags = rootView.findViewById(R.id.btn_tags);
        this.btnDownload = rootView.findViewById(R.id.btn_download);
        this.btnFavorite = rootView.findViewById(R.id.btn_favorite);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the root waits for setContentView to
        // place it; a layout whose root is not a FrameLayout fails the cast.
        return new ActivityDetailsBinding((FrameLayout) inflater.inflate(R.layout.activity_details, null, false));
    }
}
