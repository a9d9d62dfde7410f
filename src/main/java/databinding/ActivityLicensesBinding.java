/*
 * Holds the licences screen's views: the app bar, the toolbar and a fragment container, each found
 * once by id under a LinearLayout root when inflate builds the binding. The root comes unattached,
 * for the screen to set as its content view, and a root of another type fails the cast in inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import quavomex.booru.hub.R;

/** Views of layout/activity_licenses. */
public final class ActivityLicensesBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    /**
     * What this area shows is a fragment placed in the container, not views of this layout.
     */
    public final FragmentContainerView fragmentContainer;

    private ActivityLicensesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.appBar = rootView.findViewById(R.id.app_bar);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.fragmentContainer = rootView.findViewById(R.id.fragment_container);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityLicensesBinding((LinearLayout) inflater.inflate(R.layout.activity_licenses, null, false));
    }
}
