package mainpage

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import model.Booru
import quavomex.booru.hub.R
import viewmodel.MainViewModel

/**
 * Adds a booru, or edits the one in the arguments ("booru"): its name, scheme and host (with a
 * port where it has one), and the salt its sign-in hashes passwords with. A booru without a name,
 * scheme or host is not stored.
 */
class EditBooruDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val booru = arguments?.let { BundleCompat.getParcelable(it, "booru", Booru::class.java) }
        val view = layoutInflater.inflate(R.layout.dialog_edit_booru, null)
        val name = view.findViewById<EditText>(R.id.booru_name_input)
        val scheme = view.findViewById<EditText>(R.id.booru_scheme_input)
        val host = view.findViewById<EditText>(R.id.booru_host_input)
        val salt = view.findViewById<EditText>(R.id.booru_salt_input)
        // Filled in only on first creation. After a recreation, the fields keep the user's edits
        // restored from saved state.
        if (savedInstanceState == null) {
            name.setText(booru?.name)
            // A new booru starts with https.
            scheme.setText(booru?.scheme ?: "https")
            host.setText(booru?.host)
            salt.setText(booru?.hashSalt)
        }
        val viewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (booru == null) R.string.booru_add else R.string.booru_edit)
            .setView(view)
            .setPositiveButton(R.string.booru_save) { _, _ ->
                val values = listOf(name, scheme, host).map { it.text.toString().trim() }
                // Values are trimmed before this check, so whitespace alone counts as empty. If
                // any of the three is empty, the dialog closes and nothing is saved.
                if (values.none { it.isEmpty() }) {
                    // copy keeps the edited booru's other fields, such as its uid; a new booru
                    // starts from a blank one. The salt may be empty.
                    viewModel.saveBooru(
                        (booru ?: Booru(name = "", scheme = "", host = "")).copy(
                            name = values[0], scheme = values[1], host = values[2], hashSalt = salt.text.toString().trim()
                        )
                    )
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
