/*
 * Hosts the settings screen, whose visible page is held in the retained SettingsViewModel's
 * currentPage and rendered by a collector launched at the end of onCreate. Back presses go through
 * a lifecycle-bound callback, and the toolbar's navigation icon has its own listener. When paused,
 * the activity dismisses every open preference dialog.
 */
package quavomex.booru.hub.ui.settings;

import androidx.lifecycle.ViewModelLazy;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceDialogFragmentCompat;

import android.os.Bundle;

import base.ActivityViewModelProducer;
import base.BaseBindingActivity;
import base.NavigationListener;

import kotlin.LazyKt;

import base.InsetsHandler;

import databinding.ActivitySettingsBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import prefs.SettingsPage;

import settingsflow.BackPressedHandler;
import settingsflow.SettingsCollector;

import shared.BindingInflater;

import util.LifecycleUtils;
import util.ViewInsets;

import viewmodel.SettingsViewModel;

import kotlin.jvm.internal.Reflection;

public final class SettingsActivity extends BaseBindingActivity {

    public static final int PLACEHOLDER_FLAGS = 0;

    public final Lazy binding;

    public final ViewModelLazy settingsViewModel;

    public SettingsActivity() {
        // Built on first getBinding call without locking, from the UI thread in onCreate.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this, 6));
        // Arguments follow ViewModelLazy's order: model class, store producer, factory producer,
        // extras producer.
        this.settingsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ActivityViewModelProducer(this, 17), new ActivityViewModelProducer(this, 16), new ActivityViewModelProducer(this, 18));
    }

    @Override
    public final ActivitySettingsBinding getBinding() {
        return (ActivitySettingsBinding) this.binding.getValue();
    }

    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) this.settingsViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getBinding().toolbar.setNavigationOnClickListener(new NavigationListener(19, this));
        ViewInsets.applyInsets(getBinding().rootView, new InsetsHandler(14, this));
        // Bound to this activity's lifecycle, the callback is active only while started and is
        // removed on destroy; the field is set by its initializer during construction, so it is
        // ready here.
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        // With the pane container present, the headers page is swapped for the appearance page.
        if (getSettingsViewModel().currentPage.getValue() == SettingsPage.HEADERS && getBinding().paneContainer != null) {
            // For example, on first open a layout with paneContainer moves from HEADERS to
            // APPEARANCE, while a layout whose paneContainer is null stays on HEADERS.
            getSettingsViewModel().currentPage.setValue(SettingsPage.APPEARANCE);
        }
        LifecycleUtils.launch(this, new SettingsCollector(this));
    }

    public final BackPressedHandler backPressedCallback = new BackPressedHandler(1, this);

    @Override
    public final void onPause() {
        super.onPause();
        // On pause, every hosted preference dialog (a page shows them in this activity's fragment
        // manager) is dismissed, so none is left open, or restored, without the user.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only fragments currently added to this manager are checked; other fragment types are
        // left open.
        for (Fragment fragment : fragments) {
            if (fragment instanceof PreferenceDialogFragmentCompat) {
                ((PreferenceDialogFragmentCompat) fragment).dismiss();
            }
        }
    }
}
