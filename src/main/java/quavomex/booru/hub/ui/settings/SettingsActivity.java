package quavomex.booru.hub.ui.settings;

import D.c_2;

import Q0.G_2;
import Q0.v_2;

import android.os.Bundle;

import base.ActivityViewModelProducer;
import base.BaseBindingActivity;
import base.NavigationListener;

import c4.T2_2;

import callbacks.InsetsHandler;

import databinding.ActivitySettingsBinding;

import java.util.List;

import l6.e_2;
import l6.f_2;

import prefs.SettingsPage;

import settingsflow.SettingsCollector;

import shared.BindingInflater;

import util.LifecycleUtils;
import util.ViewInsets;

import viewmodel.SettingsViewModel;

import z6.q_2;

/**
 * Settings host; the selected page is kept in the view model so it survives recreation.
 */
public final class SettingsActivity extends BaseBindingActivity {

    public static final int PLACEHOLDER_FLAGS = 0;

    public final e_2 binding;

    public final c_2 settingsViewModel;

    public SettingsActivity() {
        this.binding = T2_2.a(f_2.NONE, new BindingInflater(this, 6));
        this.settingsViewModel = new c_2(q_2.a(SettingsViewModel.class), new ActivityViewModelProducer(this, 17), new ActivityViewModelProducer(this, 16), new ActivityViewModelProducer(this, 18));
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
        ViewInsets.applyInsets(getBinding().rootView, new InsetsHandler(14));
        // The back callback is registered with this activity as owner, so it is removed when the
        // activity is destroyed.
        n().a(this, this.backPressedCallback);
        // With the pane container present, the headers page is swapped for the appearance page.
        if (getSettingsViewModel().currentPage.getValue() == SettingsPage.HEADERS && getBinding().paneContainer != null) {
            getSettingsViewModel().currentPage.o(SettingsPage.APPEARANCE);
        }
        LifecycleUtils.launch(this, new SettingsCollector(this, null));
    }

    /**
     * Field initializer; it runs before onCreate, so the callback is ready when registered there.
     */
    public final G_2 backPressedCallback = new G_2(1, this);

    @Override
    public final void onPause() {
        super.onPause();
        // On pause, every hosted fragment of type n_2 gets a0() called on it, so each such page is
        // handled before the activity leaves the foreground.
        List fragments = z().c.j();
        for (v_2 fragment : (List<v_2>) fragments) {
            if (fragment instanceof Q0.n_2) {
                ((Q0.n_2) fragment).a0();
            }
        }
    }
}
