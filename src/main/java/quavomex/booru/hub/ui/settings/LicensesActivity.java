/*
 * Displays the app's third-party library licenses by placing AboutLibraries' LibsSupportFragment
 * below a toolbar. The fragment is added only on first creation, and the home arrow is routed
 * through the back dispatcher.
 */
package quavomex.booru.hub.ui.settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.MenuItem;

import base.BaseBindingActivity;

import kotlin.LazyKt;

import base.InsetsHandler;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

import databinding.ActivityLicensesBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import shared.BindingInflater;

import util.ViewInsets;

public final class LicensesActivity extends BaseBindingActivity {

    public static final int TAG_NONE = 0;

    public final Lazy binding;

    public LicensesActivity() {
        // Inflated on first getBinding call without locking, which onCreate makes from the UI
        // thread.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this, 5));
    }

    @Override
    public final ActivityLicensesBinding getBinding() {
        return (ActivityLicensesBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSupportActionBar(getBinding().toolbar);
        ViewInsets.applyInsets(getBinding().appBar, new InsetsHandler(13, this));
        // On recreation the fragment manager restores the existing fragment, and replacing it
        // would discard that restored instance.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(getBinding().fragmentContainer.getId(), new LibsSupportFragment());
            // The plain commit, not the state-loss variant: onCreate runs before any state is
            // saved.
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than home is left to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Sending the up arrow through the dispatcher runs any registered back callbacks, just as
        // the system back does, before falling back to finishing.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
