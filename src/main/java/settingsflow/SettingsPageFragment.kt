/*
 * Builds one settings page from the XML of the page passed in its arguments, then wires what that
 * page needs. The header page switches the current page of the view model it shares with the
 * activity. The appearance page applies the theme as it changes. The downloads page opens the
 * system folder picker and shows the picked tree. The Muzei page fills its list from the database.
 * Pages must be made through newInstance, since the page is read back from the arguments.
 */
package settingsflow

import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import kotlinx.coroutines.launch
import preferences.BooruSettings
import prefs.SettingsPage
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import storage.DownloadStorage
import theme.ThemeInitializer
import viewmodel.SettingsViewModel

/**
 * A page of the settings screen: the preferences of its XML, stored in the default shared
 * preferences, and what the page does beyond storing them.
 */
class SettingsPageFragment : PreferenceFragmentCompat() {

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was not made
     * by newInstance.
     */
    val page: SettingsPage
        get() = requireArguments().getSerializable(ARG_PAGE) as SettingsPage

    private val viewModel: SettingsViewModel by activityViewModels()

    // the system's folder picker; launchers are registered before the fragment is created
    private val treePicker = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { tree ->
        tree?.let(::keepTree)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(page.preferencesRes, rootKey)
        when (page) {
            // Each header preference is keyed by its page's enum name; a page with no such
            // preference in the XML is skipped by the null check.
            SettingsPage.HEADERS -> for (target in SettingsPage.entries) {
                findPreference<Preference>(target.name)?.setOnPreferenceClickListener {
                    viewModel.currentPage.value = target
                    true
                }
            }
            SettingsPage.APPEARANCE -> findPreference<Preference>(BooruSettings.KEY_THEME)!!
                .setOnPreferenceChangeListener { _, theme ->
                    ThemeInitializer.apply(theme as String)
                    // True lets the preference store the new value too, after the theme is
                    // applied.
                    true
                }
            SettingsPage.DOWNLOADS -> findPreference<Preference>(BooruSettings.KEY_DOWNLOAD_TREE)!!.apply {
                summary = treeSummary()
                setOnPreferenceClickListener {
                    // The stored tree, or null, is the picker's starting folder.
                    treePicker.launch(DownloadStorage.getTreeUri(requireContext()))
                    true
                }
            }
            SettingsPage.MUZEI -> showMuzeiEntries(findPreference(BooruSettings.KEY_MUZEI_UID)!!)
        }
    }

    /** Keeps the picked tree for the downloads and shows it. */
    private fun keepTree(tree: Uri) {
        DownloadStorage.setTreeUri(requireContext(), tree)
        findPreference<Preference>(BooruSettings.KEY_DOWNLOAD_TREE)?.summary = treeSummary()
    }

    /**
     * Shows the tree's document id, or a fixed text when no tree is stored.
     */
    private fun treeSummary(): String =
        DownloadStorage.getTreeUri(requireContext())?.let(DocumentsContract::getTreeDocumentId)
            ?: getString(R.string.settings_download_folder_none)

    /**
     * The Muzei entries, read from the database, to choose from; the choice is stored as the uid
     * the Muzei worker reads, a number, which a list preference does not store.
     */
    private fun showMuzeiEntries(preference: ListPreference) {
        preference.setSummaryProvider { preference.entry ?: getString(R.string.settings_muzei_entry_latest) }
        preference.setOnPreferenceChangeListener { _, uid ->
            preferenceManager.sharedPreferences!!.edit()
                .putLong(BooruSettings.KEY_MUZEI_UID, (uid as String).toLong()).apply()
            true
        }
        // Runs in the fragment's lifecycle scope, so the load is dropped if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            val database = BooruDatabase.getDatabase(requireContext())
            val entries = database.muzeiDao().getAll()
            preference.entries = entries.map { entry ->
                val booru = database.booruDao().getBooru(entry.booruUid)?.name
                if (booru == null) entry.tags else "${entry.tags} ($booru)"
            }.toTypedArray()
            // Values line up with the labels by index, both built from the same entries list.
            preference.entryValues = entries.map { it.uid.toString() }.toTypedArray()
            // If no entry has the stored uid, no entry is chosen and the summary falls back to the
            // latest-entry text.
            preference.value = BooruSettings(requireContext()).getMuzeiUid().toString()
            // With no entries there is nothing to pick, so the preference is greyed out.
            preference.isEnabled = entries.isNotEmpty()
        }
    }

    companion object {
        private const val ARG_PAGE = "page"

        /**
         * The platform recreates fragments with the same arguments, so the page survives
         * recreation.
         */
        fun newInstance(page: SettingsPage) = SettingsPageFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_PAGE, page) }
        }
    }
}
