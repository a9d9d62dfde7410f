package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import prefs.SettingsPage

/** The settings screen's open page; kept here so that it survives recreation. */
class SettingsViewModel : ViewModel() {

    @JvmField
    val currentPage: MutableLiveData<SettingsPage> = MutableLiveData(SettingsPage.HEADERS)
}
