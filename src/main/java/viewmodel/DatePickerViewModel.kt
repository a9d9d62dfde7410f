package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import filters.FilterValue
import java.time.LocalDate

/** The day picked for the popular posts: the range it ends and the filter applied. */
class DatePickerViewModel : ViewModel() {

    /**
     * Null until a day is picked; the filter below is likewise unset at first.
     */
    val dateRange = MutableLiveData<Pair<LocalDate, LocalDate>>()

    val filter = MutableLiveData<FilterValue>()
}
