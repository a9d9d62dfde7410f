/*
 * Handles two different activity results of the main screen, switched on the kind given at
 * construction: 0 reports whether a purchase went through, and 1 writes a backup to the document
 * the user created. Both cast the result to ActivityResult and end with a snackbar.
 */
package mainpage

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.main.MainActivity
import stubs.billing.Billing

/**
 * Merged result callbacks of the main screen: 0 the purchase, 1 the backup file.
 */
class ResultCallback(private val activity: MainActivity, private val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // Counts as purchased only when the result has an intent whose extra is true; a
                // missing intent or a missing extra counts as unpaid.
                val purchased = (result as ActivityResult).data?.getBooleanExtra(Billing.EXTRA_PURCHASED, false) == true
                activity.showSnackbar(activity.getString(if (purchased) R.string.purchase_done else R.string.purchase_unpaid))
            }
            1 -> {
                // Only RESULT_OK with a document Uri goes on; a cancel returns without a message.
                val uri = (result as ActivityResult).takeIf { it.resultCode == Activity.RESULT_OK }?.data?.data ?: return
                activity.lifecycleScope.launch {
                    // The done message follows backup in the same coroutine, so an exception from
                    // backup means it is never shown.
                    activity.getMainViewModel().backup(uri)
                    activity.showSnackbar(activity.getString(R.string.backup_done))
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
