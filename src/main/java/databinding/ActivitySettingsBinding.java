/*
 * Holds the settings screen's views, each found once by id under a LinearLayout root when inflate
 * builds the binding. settingsContainer and paneContainer are fragment containers, so they show
 * whatever fragments the screen places in them.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import quavomex.booru.hub.R;

/** Views of layout/activity_settings; paneContainer is there on a wide screen only. */
public final class ActivitySettingsBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final FragmentContainerView settingsContainer;
    /**
     * findViewById returns null where the inflated layout has no pane_container, so every use must
     * check it; it is the one field here marked Nullable.
     */
    @Nullable
    public final FragmentContainerView paneContainer;

    private ActivitySettingsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.settingsContainer = rootView.findViewById(R.id.settings_container);
        this.paneContainer = rootView.findViewById(R.id.pane_container);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySettingsBinding((LinearLayout) inflater.inflate(R.layout.activity_settings, null, false));
    }
}
