/*
 * Takes the file picker's result and, if a Uri came back, imports it through the main view model
 * on the activity's lifecycle scope, then shows the outcome in a snackbar.
 */
package mainpage

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.main.MainActivity

/** Imports the boorus of the backup file the user picked. */
class PickFileCallback(private val activity: MainActivity) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // A null result, as on a cancelled pick, returns here; a non-null result that is not a Uri
        // would throw ClassCastException.
        val uri = result as Uri? ?: return
        activity.lifecycleScope.launch {
            val message = try {
                // The import's return value fills the done message; any exception it throws puts
                // its message into the failure text instead.
                activity.getString(R.string.import_done, activity.getMainViewModel().import(uri))
            } catch (e: Exception) {
                activity.getString(R.string.import_failed, e.message)
            }
            activity.showSnackbar(message)
        }
    }
}
