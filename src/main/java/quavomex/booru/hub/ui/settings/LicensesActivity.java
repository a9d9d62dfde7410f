package quavomex.booru.hub.ui.settings;

import Q0.N_2;
import Q0.a_2;

import android.os.Bundle;
import android.view.MenuItem;

import base.BaseBindingActivity;

import c4.T2_2;

import callbacks.InsetsHandler;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

import databinding.ActivityLicensesBinding;

import l6.e_2;
import l6.f_2;

import shared.BindingInflater;

import util.ViewInsets;

/**
 * Shows open-source license notices in a hosted library fragment.
 */
public final class LicensesActivity extends BaseBindingActivity {

    public static final int TAG_NONE = 0;

    public final e_2 binding;

    public LicensesActivity() {
        this.binding = T2_2.a(f_2.NONE, new BindingInflater(this, 5));
    }

    @Override
    public final ActivityLicensesBinding getBinding() {
        return (ActivityLicensesBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        H(getBinding().toolbar);
        ViewInsets.applyInsets(getBinding().appBar, new InsetsHandler(13));
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (bundle == null) {
            N_2 fragmentManager = z();
            a_2 transaction = new a_2(fragmentManager);
            transaction.i(getBinding().fragmentContainer.getId(), new LibsSupportFragment());
            // Commits the transaction; d(false) is taken here as the non-state-loss commit
            // variant.
            transaction.d(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The toolbar home button goes through the back dispatcher, so it behaves the same as
        // system back.
        n().b();
        return true;
    }
}
