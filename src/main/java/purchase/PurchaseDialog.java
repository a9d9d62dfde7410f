package purchase;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.main.MainActivity;

import stubs.billing.Billing;

/**
 * Offers the pro version: it says whether it is paid for, and buying goes through the store,
 * whose answer the main screen shows.
 */
public final class PurchaseDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only the main screen can host this dialog, because its launcher receives the store's
        // answer. Any other host fails this cast.
        MainActivity activity = (MainActivity) requireActivity();
        return new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.action_pro)
                .setMessage(Billing.INSTANCE.getPurchased() ? R.string.purchase_done : R.string.purchase_unpaid)
                .setPositiveButton(R.string.action_buy,
                        (dialog, which) -> activity.purchaseLauncher.launch(Billing.INSTANCE.purchaseIntent(activity)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
